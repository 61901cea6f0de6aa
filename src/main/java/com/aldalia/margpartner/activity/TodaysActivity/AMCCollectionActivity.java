/*
 * Shows a list of AMC collection records loaded from the server for one employee, and a popup with
 * lead details when a row is tapped. On every resume, showData reads the logged-in user's
 * identifiers from the local tbl_newLogin table and builds a JSON filter. It hands that filter to
 * getAmcCollectionResponse, which posts it and binds the returned Details list to a new
 * AmcCollectionAdapter. The adapter calls back through IClickEventListner.onClickLeadDetails,
 * which posts the row's Lid with lead_type and shows the reply in a dialog. Both requests are
 * asynchronous, so the list and lead_type change only when a response arrives.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.IClickEventListner;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.LeadManagementDetailsList;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.LeadManagementLeadsDetailsResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AMCCollectionActivity extends AppCompatActivity implements IClickEventListner {
    private TextView tv_amc_collection;
    private RecyclerView recyclerView_amc_collection;
    private ImageView backarrow;
    /**
     * Backing list for the adapter; emptied before each list request and replaced by the server's
     * Details list when a Success response arrives.
     */
    private ArrayList<AmcCollectionDetailsResponse> amcCollectionDetailslist;
    private AmcCollectionAdapter amcCollectionAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    DataBase db;
    /**
     * These three are filled by showData from tbl_newLogin; they stay empty strings if the table
     * has no rows or the query throws, and are then sent as empty values.
     */
    String user_id = "";
    String usertype = "";
    String U_type = "";
    /**
     * Taken from the launching Intent's "employee_id" extra, so it is null when the extra is
     * absent; sent as EmployeeId in every list request.
     */
    private String employee_id;
    /**
     * Type of the first record in the latest non-empty successful load; sent with every detail
     * request, so it stays null until such a load arrives.
     */
    private String lead_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amc_collection);
        amcCollectionDetailslist = new ArrayList<>();
        employee_id = getIntent().getStringExtra("employee_id");
        tv_amc_collection = (TextView) findViewById(R.id.tv_amc_collection);
        recyclerView_amc_collection = (RecyclerView) findViewById(R.id.recyclerView_amc_collection);
        backarrow = (ImageView) findViewById(R.id.backarrow);

        recyclerView_amc_collection.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_amc_collection.setLayoutManager(mLayoutManager);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_amc_collection.setText("AMC Collection");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the list each time the screen comes back
        // to the foreground, for example after returning from another screen.
        showData();
    }

    private void showData() {
        db = new DataBase(AMCCollectionActivity.this);
        try {
            db.open();
            // The loop overwrites the fields on every row, so if the table holds several login
            // rows the values of the last row are the ones used.
            Cursor cursor = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // With no connection, no request is made and the list is not cleared; only an error alert
        // is shown.
        if (Utils.haveInternet(AMCCollectionActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Created_by", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);
                jsonObject.put("ActivityType", "AMC");
                // The keys are sent exactly as written here, including "fliter" with the value
                // "1"; DateFrom and DateTo go out as empty strings.
                jsonObject.put("fliter", "1");
                jsonObject.put("EmployeeId", employee_id);
                jsonObject.put("DateFrom", "");
                jsonObject.put("DateTo", "");
                // The request is sent only if every put succeeded, because a JSONException jumps
                // past this call.
                getAmcCollectionResponse(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            new SweetAlertDialog(AMCCollectionActivity.this, SweetAlertDialog.ERROR_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    private void getAmcCollectionResponse(JSONObject jsonObject) {
        // The progress dialog cannot be cancelled by the user and stays up until one of the two
        // callbacks dismisses it; its default look is replaced by the progreess layout on a
        // transparent window.
        final ProgressDialog mProgressDialog = ProgressDialog.show(AMCCollectionActivity.this, "", "Please wait..", true, false);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        mProgressDialog.getWindow().setBackgroundDrawable(colorDrawable);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Clearing the list and notifying the existing adapter empties the screen while the
        // request runs, so stale rows are not shown during loading.
        amcCollectionDetailslist.clear();
        if (amcCollectionAdapter != null) {
            amcCollectionAdapter.notifyDataSetChanged();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is why the callbacks can touch views directly.
        ApiClient.getInstance(AMCCollectionActivity.this).getAmcCollectionResponse(body).enqueue(new Callback<AmcCollectionResponse>() {
            @Override
            public void onResponse(Call<AmcCollectionResponse> call, Response<AmcCollectionResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A null body, as Retrofit gives for a non-2xx HTTP status, leaves the list empty
                // from the earlier clear and sets no adapter.
                if (response.body() != null) {
                    Gson gson=new Gson();
                    // The body is serialised back to JSON only so it can be printed to the
                    // console.
                    String object=gson.toJson(response.body());
                    System.out.println("object"+object);
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        // From here the field refers to the response's own list, not the list that
                        // was cleared earlier.
                        amcCollectionDetailslist=response.body().getDetails();
                        if (!amcCollectionDetailslist.isEmpty()) {
                            // lead_type is updated only when records arrive, so an empty result
                            // keeps the value from an earlier load.
                            lead_type=amcCollectionDetailslist.get(0).getType();
                        }
                        amcCollectionAdapter = new AmcCollectionAdapter(AMCCollectionActivity.this,amcCollectionDetailslist);
                        recyclerView_amc_collection.setAdapter(amcCollectionAdapter);
                    } else {
                        // On any status other than Success, the cleared list is bound, so the
                        // screen shows no rows.
                        amcCollectionAdapter = new AmcCollectionAdapter(AMCCollectionActivity.this,amcCollectionDetailslist);
                        recyclerView_amc_collection.setAdapter(amcCollectionAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AmcCollectionResponse> call, Throwable t) {
                // On a network failure, the dialog is dismissed and the list stays empty from the
                // earlier clear.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClickAssignUpdateButton(int position, int assignPositionId) {

    }

    @Override
    public void onClickLeadDetails(String lid) {
        // Called by the adapter when a row body is tapped; it passes the screen-wide lead_type,
        // not the tapped row's own Type.
        LeadManagementLeadsDetails(lid,lead_type);
    }

    @Override
    public void onClickSendLead(String holder_lid, String holder_channel_mobile, String holder_channel_email) {

    }

    @Override
    public void onClickUpdateButton(int position, String demoId) {

    }

    /*LeadManagement Details*/
    private void LeadManagementLeadsDetails(String lid, String lead_type) {
        // Posts {Lid, LeadType}; a Success status opens the details dialog, any other status shows
        // the server's Message in a long toast. No progress dialog is shown for this call.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("Lid",lid);
            jsonObject.put("LeadType",lead_type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(AMCCollectionActivity.this).getLeadManagementLeadsDetails(body).enqueue(new Callback<LeadManagementLeadsDetailsResponse>() {
            @Override
            public void onResponse(Call<LeadManagementLeadsDetailsResponse> call, Response<LeadManagementLeadsDetailsResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        ShowDetailsDialog(response.body().getDetails());
                    } else {
                        Toast.makeText(AMCCollectionActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<LeadManagementLeadsDetailsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the dialog only from the first entry of details. A field whose value is null keeps the
     * layout's default text, and an empty list opens the dialog with all defaults.
     */
    private void ShowDetailsDialog(ArrayList<LeadManagementDetailsList> details) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog cannot be cancelled, the back key does not close it; only btn_ok
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.details_diallog);
        TextView tv_clientName = (TextView) dialog.findViewById(R.id.tv_clientName);
        TextView tv_MobileNumber = (TextView) dialog.findViewById(R.id.tv_MobileNumber);
        TextView tv_EmailID = (TextView) dialog.findViewById(R.id.tv_EmailID);
        TextView tv_BusinessType = (TextView) dialog.findViewById(R.id.tv_BusinessType);
        TextView tv_GSTType = (TextView) dialog.findViewById(R.id.tv_GSTType);
        TextView tv_BusinessTrade = (TextView) dialog.findViewById(R.id.tv_BusinessTrade);
        TextView tv_WorkingStatus = (TextView) dialog.findViewById(R.id.tv_WorkingStatus);
        TextView tv_Software = (TextView) dialog.findViewById(R.id.tv_Software);
        TextView tv_remark = (TextView) dialog.findViewById(R.id.tv_remark);
        TextView tv_City = (TextView) dialog.findViewById(R.id.tv_City);
        TextView tv_District = (TextView) dialog.findViewById(R.id.tv_District);

        Button btn_ok=dialog.findViewById(R.id.btn_ok);
        if (details.size()>0) {

            if (details.get(0).getClientName()!=null) {
                tv_clientName.setText(details.get(0).getClientName());
            }
            if (details.get(0).getMobileNumber()!=null) {
                tv_MobileNumber.setText(details.get(0).getMobileNumber());
            }
            if (details.get(0).getEmailID()!=null) {
                tv_EmailID.setText(details.get(0).getEmailID());
            }

            if (details.get(0).getBusinessType()!=null) {
                tv_BusinessType.setText(details.get(0).getBusinessType());
            }
            if (details.get(0).getGSTType()!=null) {
                tv_GSTType.setText(details.get(0).getGSTType());
            }
            if (details.get(0).getBusinessTrade()!=null) {
                tv_BusinessTrade.setText(details.get(0).getBusinessTrade());
            }
            if (details.get(0).getWorkingStatus()!=null) {
                tv_WorkingStatus.setText(details.get(0).getWorkingStatus());
            }
            if (details.get(0).getSoftware()!=null) {
                tv_Software.setText(details.get(0).getSoftware());
            }

            if (details.get(0).getRemark()!=null) {
                tv_remark.setText(details.get(0).getRemark());
            }
            if (details.get(0).getCity()!=null) {
                tv_City.setText(details.get(0).getCity());
            }
            if (details.get(0).getDistrict()!=null) {
                tv_District.setText(details.get(0).getDistrict());
            }

        }
        dialog.show();
        // The listener is attached after show(); this still works because clicks are handled later
        // on the same main thread.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
