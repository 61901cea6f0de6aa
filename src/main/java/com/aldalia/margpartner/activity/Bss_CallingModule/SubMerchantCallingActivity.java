/*
 * Shows a list of sub-merchants fetched from the server for the current user, filtered by a chosen
 * disposition, and lets the user open a row for editing. The login row read from the local
 * database in onCreate supplies the user fields that searchCallingData packs into a JSON body, and
 * getDataFromApi posts it and rebuilds the list adapter from the reply. The first reply also fills
 * dispositionList and selects entry 0 without a second request. Later picks in the bottom-sheet
 * dialog go through selectDisposition, which reloads. A successful return from the edit screen
 * also reloads.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSubMerchantListResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSubMerchantResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubMerchantCallingActivity extends AppCompatActivity implements View.OnClickListener, ISubSourceClickListner {
    private ImageView backarrow;
    private LinearLayout ll_disposition, ll_submit;
    private TextView tvDispositions;
    private TextView tv_ID;
    private TextView tv_mobileId;
    ProgressDialog mProgressDialog;
    BottomSheetDialog dialog_disposition;
    RecyclerView recyclerView_disposition;
    DataBase db;
    /**
     * DispostionsID starts at "1", so the first request sends "1" before any disposition list has
     * arrived; LID is set to the ID of the row last opened for editing.
     */
    String user_id = "", usertype = "", U_type = "", DispostionsID = "1", LID = "";
    private String mobile_id = "";
    RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView_calling_list;
    private SubMerchantCallingAdapter adapter;
    private ArrayList<LeadSubMerchantListResponse> callinglist;
    private DispositionAdapter dispositionAdapter;
    private ArrayList<SubSourceTypeResponse> dispositionList;
    /**
     * Refreshed from every successful response and handed to the edit screen together with the
     * selected row.
     */
    private String AgentMobileNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pins the activity window to the bottom of the screen.
        this.getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.activity_sub_merchant_calling);

        ll_disposition = findViewById(R.id.ll_disposition);
        ll_submit = findViewById(R.id.ll_submit);
        tvDispositions = findViewById(R.id.tv_Dispositions);
        tv_mobileId = findViewById(R.id.tv_mobileId);
        tv_ID = findViewById(R.id.tv_ID);

        tv_ID.setVisibility(View.VISIBLE);
        tv_mobileId.setVisibility(View.VISIBLE);
        // The value from Utils.getIMEI is only displayed here; the request sends ANDROID_ID as the
        // device ID instead.
        mobile_id = Utils.getIMEI(this);
        tv_mobileId.setText(mobile_id);

        backarrow = findViewById(R.id.backarrow);
        recyclerView_calling_list = findViewById(R.id.recyclerView_calling_list);
        recyclerView_calling_list.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_calling_list.setLayoutManager(mLayoutManager);
        callinglist = new ArrayList<>();
        dispositionList = new ArrayList<>();
        db = new DataBase(this);
        // If the login query fails, the exception is printed and the three user fields keep their
        // empty defaults, so the first request still goes out with empty values.
        try {
            db.open();
            String query_login = "SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin";
            Cursor cursorlogin = db.getAll(query_login);
            if (cursorlogin.moveToFirst()) {
                // When tbl_newLogin holds several rows, the loop keeps the last row's values; when
                // it is empty, the fields stay "".
                do {
                    user_id = cursorlogin.getString(0);
                    usertype = cursorlogin.getString(1);
                    U_type = cursorlogin.getString(2);
                } while (cursorlogin.moveToNext());
            }
            cursorlogin.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_disposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispostion_dialog();
            }
        });

        // true marks the first load, which skips the disposition check and lets the reply fill
        // dispositionList.
        searchCallingData(true);

        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCallingData(false);
            }
        });
    }

    private void searchCallingData(Boolean isFirst) {
        // Without a connection, only a warning dialog is shown and no request is made.
        if (!Utils.haveInternet(this)) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            // "0" means no disposition is selected (set by "clear")
            if (DispostionsID.equals("0") && !isFirst) {
                Toast.makeText(SubMerchantCallingActivity.this, "Please Select Disposition", Toast.LENGTH_SHORT).show();
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    jsonObject.put("Userid", user_id);
                    jsonObject.put("Usertype", usertype);
                    jsonObject.put("User_UType", U_type);
                    jsonObject.put("Dispositionsid", DispostionsID);
                    jsonObject.put("DeviceID", android_id);
                    // Only reached when every put succeeds; a JSON error is printed and no
                    // progress dialog or request follows.
                    getDataFromApi(isFirst, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getDataFromApi(Boolean isFirst, JSONObject jsonObject) {
        // The dialog cannot be cancelled by the user, so both callbacks must dismiss it.
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        Log.e("jsonObject  >>>>>>> ", new Gson().toJson(jsonObject) + " ");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The old rows are cleared before the call and the adapter is notified, because
        // callinglist is the adapter's backing list; if the call fails, the list stays empty.
        if (callinglist.size() > 0) {
            callinglist.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        ApiClient.getEretail(this).SubMerchantCallingDetail(body).enqueue(new Callback<LeadSubMerchantResponse>() {
            @Override
            public void onResponse(Call<LeadSubMerchantResponse> call, Response<LeadSubMerchantResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.e("Response ", new Gson().toJson(response.body()) + " ");
                // A null body or any status other than "Success" (case ignored) leaves the cleared
                // list on screen with no message.
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("Success")) {
                    if (isFirst) {
                        // The disposition list is replaced only on the first load, so selection
                        // flags set later survive reloads.
                        dispositionList = response.body().getDispositionList();
                    }
                    AgentMobileNo = response.body().getAgentMobileNo();
                    callinglist = response.body().getSubMerchantList();
                    // A new adapter is built around the new list on each success instead of
                    // notifying the old one.
                    adapter = new SubMerchantCallingAdapter(SubMerchantCallingActivity.this, callinglist);
                    recyclerView_calling_list.setAdapter(adapter);

                    if (isFirst && dispositionList.size() > 0) {
                        // Selects entry 0 with skipReload true, so its ID and name fill the header
                        // without sending a second request.
                        selectDisposition(true, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<LeadSubMerchantResponse> call, Throwable t) {
                // A failure is only logged; the progress dialog is closed and the list stays
                // cleared.
                Log.e("Response ", t.getMessage() + " ");
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    private void dispostion_dialog() {
        // A new dialog is built on each open, and its adapter wraps the shared dispositionList, so
        // flags set by the activity show the next time it opens.
        dialog_disposition = new BottomSheetDialog(this);
        dialog_disposition.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog_disposition.setContentView(R.layout.dialog_disposition);

        recyclerView_disposition = dialog_disposition.findViewById(R.id.recyclerView_disposition);
        ImageView iv_disposition_cross = dialog_disposition.findViewById(R.id.iv_disposition_cross);
        TextView tv_disposition_clear = dialog_disposition.findViewById(R.id.tv_disposition_clear);

        tv_disposition_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same false value clears every flag and is passed as isFirst. With
                // DispostionsID now "0", searchCallingData shows the "Please Select Disposition"
                // toast instead of sending a request.
                Boolean isCallForClearAll = false;
                if (dispositionList.size() > 0) {
                    for (int i = 0; i < dispositionList.size(); i++) {
                        dispositionList.get(i).setStatus(isCallForClearAll);
                    }
                }
                DispostionsID = "0";

                // post defers the refresh until the view has processed the current changes;
                // dispositionAdapter here is the one this dialog created.
                recyclerView_disposition.post(new Runnable() {
                    @Override
                    public void run() {
                        dispositionAdapter.notifyDataSetChanged();
                    }
                });

                dialog_disposition.dismiss();

                searchCallingData(isCallForClearAll);
            }
        });

        iv_disposition_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_disposition.dismiss();
            }
        });

        recyclerView_disposition.setHasFixedSize(true);
        // Reassigns the shared mLayoutManager field to the dialog's manager; the calling list
        // keeps the manager it was given in onCreate.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_disposition.setLayoutManager(mLayoutManager);
        dispositionAdapter = new DispositionAdapter(this, dispositionList);
        recyclerView_disposition.setAdapter(dispositionAdapter);
        dialog_disposition.show();
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from rows that register the activity as their listener; the key_pos tag
        // holds the row index.
        switch (v.getId()) {
            case R.id.iv_edit:
                // The size check avoids indexing into a list that was just cleared by a reload in
                // progress.
                if (callinglist.size() > 0) {
                    int position = (int) v.getTag(R.string.key_pos);
                    Intent intent = new Intent(this, SubMerchantEditActivity.class);
                    intent.putExtra("SubMerchant", callinglist.get(position));
                    intent.putExtra("AgentMobileNo", AgentMobileNo);
                    LID = callinglist.get(position).getID();
                    // Request code 1 is not checked on return; any RESULT_OK result triggers a
                    // reload.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_disposition:
                int position = (int) v.getTag(R.string.key_pos);
                selectDisposition(false, position);
                break;
        }
    }

    /**
     * skipReload set to true skips the reload. Exactly one entry is left with status true.
     * position must be a valid index into dispositionList.
     */
    private void selectDisposition(Boolean skipReload, int position) {
        // The ID drives the next request, and the name is shown in the header.
        DispostionsID = dispositionList.get(position).getID();
        tvDispositions.setText(dispositionList.get(position).getName());

        for (int i = 0; i < dispositionList.size(); i++) {
            dispositionList.get(i).setStatus(false);
        }

        dispositionList.get(position).setStatus(true);

        // dialog_disposition is null until the dialog is first opened, for example during the
        // automatic selection after the first load, so the dismiss and refresh are skipped then.
        if (dialog_disposition != null) {
            dialog_disposition.dismiss();
            recyclerView_disposition.post(new Runnable() {
                @Override
                public void run() {
                    dispositionAdapter.notifyDataSetChanged();
                }
            });
        }
        // Picks made in the dialog pass false and reload at once with the new ID.
        if (!skipReload) {
            searchCallingData(false);
        }
    }

    // Position 0 applies the status to every disposition
    @Override
    public void onClick(int position, Boolean status) {
        // Example: onClick(0, true) sets every entry's flag to true, while onClick(2, false)
        // clears only entry 2. No adapter refresh or ID change happens here.
        if (position == 0) {
            for (int i = 0; i < dispositionList.size(); i++) {
                dispositionList.get(i).setStatus(status);
            }
        } else {
            dispositionList.get(position).setStatus(status);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the current disposition whenever the edit screen reports success, whatever
        // the request code.
        if (resultCode == RESULT_OK) {
            searchCallingData(false);
        }
    }
}
