/*
 * Lets the user pick one value from a server-supplied list: a business type, trade type, software
 * requirement, disposition or reason, chosen by the "from" extra. On create it reads the logged-in
 * user's details from the local tbl_newLogin table and builds a JSON request from them and the
 * lead ID. For "reasons" the request goes to the reasons endpoint together with the chosen
 * disposition ID; for every other value it goes to the dispositions endpoint. The returned list is
 * shown through a SelectDataAdapter, and tapping a row hands that row's name and ID back to the
 * calling screen as the activity result.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadDispositionsReasonsResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadDispositionsResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;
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

public class SelectDataActivity extends AppCompatActivity {

    private RecyclerView recyclerView_select_data;
    private TextView tv_header;
    private ImageView backarrow, iv_activate_status;
    RecyclerView.LayoutManager mLayoutManager;
    private SelectDataAdapter adapter;
    /**
     * Holds the list currently shown. Each response replaces it with the response's list instead
     * of filling it in place.
     */
    private ArrayList<SubSourceTypeResponse> SelectList;
    ProgressDialog mProgressDialog;
    /**
     * Set from the launching intent. from picks which list to load, DispostionID is sent only for
     * reasons, and LID identifies the lead.
     */
    private String from, DispostionID, LID;

    DataBase db;
    /**
     * Filled from the login table by showData. These stay empty strings if no row is found or the
     * query fails.
     */
    String user_id = "";
    String usertype = "";
    String U_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_data);

        recyclerView_select_data = (RecyclerView) findViewById(R.id.recyclerView_select_data);
        tv_header = (TextView) findViewById(R.id.tv_header);
        iv_activate_status = (ImageView) findViewById(R.id.iv_activate_status);

        iv_activate_status.setVisibility(View.GONE);

        SelectList = new ArrayList<>();

        recyclerView_select_data.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_select_data.setLayoutManager(mLayoutManager);

        // from must be present, because it is compared with equalsIgnoreCase below and again in
        // the response handler, and those calls throw on null.
        from = getIntent().getStringExtra("from");
        DispostionID = getIntent().getStringExtra("DispostionID");
        LID = getIntent().getStringExtra("LID");

        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        showData();

        // A from value that matches none of these leaves the header text as the layout defines it.
        if (from.equalsIgnoreCase("businees_type")) {
            tv_header.setText("Select Businees Type");
        } else if (from.equalsIgnoreCase("trade_type")) {
            tv_header.setText("Select Trade Type");
        } else if (from.equalsIgnoreCase("software_requirement")) {
            tv_header.setText("Select Software Requirement");
        } else if (from.equalsIgnoreCase("dispositions")) {
            tv_header.setText("Select Dispositions");
        } else if (from.equalsIgnoreCase("reasons")) {
            tv_header.setText("Select Reasons");
        }


    }

    private void showData() {

        db = new DataBase(this);
        Cursor cc = null;
        try {
            db.open();
            // If the table holds several rows, the loop overwrites the fields on each pass, so the
            // last row's values are used.
            cc = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cc.moveToFirst()) {
                do {
                    user_id = cc.getString(0);
                    usertype = cc.getString(1);
                    U_type = cc.getString(2);


                } while (cc.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor and the database are closed even when the query throws. In that case the
            // user fields stay empty but the network request still goes out.
            if (cc != null) {
                cc.close();
            }
            db.close();
        }


        // Without a connection no request is sent and the list stays empty; the warning dialog can
        // only be dismissed.
        if (Utils.haveInternet(this)) {

            JSONObject jsonObject = new JSONObject();
            try {
                // Reasons depend on the chosen disposition, so only this request sends the real
                // DispostionID. Every other list is requested from the same dispositions endpoint
                // with "0".
                if (from.equalsIgnoreCase("reasons")) {
                    jsonObject.put("Userid", user_id);
                    jsonObject.put("Usertype", usertype);
                    jsonObject.put("User_UType", U_type);
                    jsonObject.put("DispostionID", DispostionID);
                    jsonObject.put("LID", LID);
                    getReasons(jsonObject);
                } else {
                    jsonObject.put("Userid", user_id);
                    jsonObject.put("Usertype", usertype);
                    jsonObject.put("User_UType", U_type);
                    jsonObject.put("DispostionID", "0");
                    jsonObject.put("LID", LID);
                    getList(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            new SweetAlertDialog(SelectDataActivity.this, SweetAlertDialog.WARNING_TYPE)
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

    private void getList(JSONObject jsonObject) {

        // The dialog is indeterminate and cannot be cancelled, so the user waits until the
        // callback dismisses it on either a response or a failure.
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true,
                false);
        // The transparent background leaves only the custom progreess layout visible.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        // Replacing the content after show() swaps the default spinner and message for the custom
        // progreess layout.
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());

        // The list is cleared first. If from matches none of the four branches below, the adapter
        // is then built on this empty list.
        SelectList.clear();

        ApiClient.getCalling(this).getLeadDispositions(body).enqueue(new Callback<LeadDispositionsResponse>() {
            @Override
            public void onResponse(Call<LeadDispositionsResponse> call, Response<LeadDispositionsResponse> response) {

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                // A null body, such as one from an error status, leaves any earlier adapter in
                // place.
                if (response.body() != null) {

                    // One endpoint returns all four lists, and from selects which one is shown.
                    if (from.equalsIgnoreCase("businees_type")) {
                        SelectList = response.body().getBusinessTypes();
                    } else if (from.equalsIgnoreCase("trade_type")) {
                        SelectList = response.body().getTradeTypes();
                    } else if (from.equalsIgnoreCase("software_requirement")) {
                        SelectList = response.body().getSoftwareRequirement();
                    } else if (from.equalsIgnoreCase("dispositions")) {
                        SelectList = response.body().getDispositions();
                    }

                    // A new adapter is created for each response because SelectList now refers to
                    // a different list object than any earlier adapter holds.
                    adapter = new SelectDataAdapter(SelectDataActivity.this, SelectList);
                    recyclerView_select_data.setAdapter(adapter);

                }
            }

            @Override
            public void onFailure(Call<LeadDispositionsResponse> call, Throwable t) {

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });

    }

    private void getReasons(JSONObject jsonObject) {

        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true,
                false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());

        // Unlike getList, this does not clear SelectList before the request; the response's
        // details replace it when they arrive.
        ApiClient.getCalling(this).LeadDispositionsReasons(body).enqueue(new Callback<LeadDispositionsReasonsResponse>() {
            @Override
            public void onResponse(Call<LeadDispositionsReasonsResponse> call, Response<LeadDispositionsReasonsResponse> response) {

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (response.body() != null) {

                    // getDetails supplies the reasons list for the chosen disposition.
                    SelectList = response.body().getDetails();
                    adapter = new SelectDataAdapter(SelectDataActivity.this, SelectList);
                    recyclerView_select_data.setAdapter(adapter);

                }
            }

            @Override
            public void onFailure(Call<LeadDispositionsReasonsResponse> call, Throwable t) {

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });

    }

}
