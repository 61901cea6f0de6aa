/*
 * Screen opened from the incoming-call alert to show and save customer details for the caller's
 * number. onCreate reads the number, clears the app's notifications, stops CallRecivedService and
 * calls showData. showData loads the logged-in user from tbl_newLogin, then, if online, calls
 * getList to look up the number. The reply fills six text views. The Save button sends the stored
 * login values with the list field to the insert endpoint, and the screen closes only on a Success
 * reply.
 */
package com.aldalia.margpartner.activity.CustomerDetailsModule;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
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

public class CustomerDetailsCallActivity extends AppCompatActivity {

    private CustomerDetailsCallAdapter customerDetailsCallAdapter;
    private TextView cust_detail_name, tv_licenceNumber, tv_firmName, tv_amcDueDate, tv_SoftwarType, tv_cityName;
    /**
     * Entries sent as TrueCallerList by SubmitDetails; created empty in onCreate.
     */
    private ArrayList<TruecallerListResponse> list;
    /**
     * Number from the launching intent; it is null if the extra is absent.
     */
    private String Mobile_Number;
    DataBase db;
    ProgressDialog mProgressDialog;
    /**
     * Login values filled by showData from tbl_newLogin and later sent by SubmitDetails; they stay
     * empty when the table has no rows.
     */
    String user_id = "";
    String usertype = "";
    String U_type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_details_call);
        ImageView ivCross = findViewById(R.id.ivCross);
        cust_detail_name = findViewById(R.id.cust_detail_name);
        tv_licenceNumber = findViewById(R.id.tv_licenceNumber);
        tv_firmName = findViewById(R.id.tv_firmName);
        tv_amcDueDate = findViewById(R.id.tv_amcDueDate);
        tv_SoftwarType = findViewById(R.id.tv_SoftwarType);
        tv_cityName = findViewById(R.id.tv_cityName);
        Button btn_Save = findViewById(R.id.btn_Save);
        // Read before showData runs, because showData puts it into the lookup request.
        Mobile_Number = getIntent().getStringExtra("Mobile_Number");
        list = new ArrayList<>();

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitDetails();
            }
        });

        // Opening the screen removes all of this app's notifications and stops CallRecivedService,
        // which ends its foreground call alert. Any error here is only printed, and the screen
        // still loads.
        try {
            NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancelAll();
            Intent intent = new Intent(this, CallRecivedService.class);
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the views are looked up, because the lookup callback writes into them.
        showData();
    }

    private void showData() {
        db = new DataBase(CustomerDetailsCallActivity.this);
        Cursor cursor = null;
        try {
            db.open();
            String qry = "SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin";
            cursor = db.getAll(qry);
            // Each row overwrites all three values, so with several rows the last row is kept.
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        // Without a connection, only a warning dialog is shown and the detail views keep their
        // layout text.
        if (Utils.haveInternet(this)) {
            JSONObject object = new JSONObject();
            try {
                // For the number 12345 the body is {"MobileNumber":"12345"}. A null number removes
                // the key, so {} is sent.
                object.put("MobileNumber", Mobile_Number);
                getList(object);
                Log.e("Activity in  ", "Mobile_Number " + Mobile_Number);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else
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

    }

    /**
     * Posts the JSON body to the lookup call and fills the six detail views from a successful
     * reply, showing a blocking progress dialog until either callback runs.
     */
    private void getList(JSONObject object) {
        // The dialog is indeterminate and can't be cancelled, so the screen waits until a callback
        // dismisses it.
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The JSON text is sent unchanged with an application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Call<GetTruecallerLicenceDataResponse> call = ApiClient.getCalling(this).getTrueCallerResponse(body);
        call.enqueue(new Callback<GetTruecallerLicenceDataResponse>() {
            @Override
            public void onResponse(Call<GetTruecallerLicenceDataResponse> call, Response<GetTruecallerLicenceDataResponse> response) {
                // The dialog is dismissed first, whatever the reply contains.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Views are filled only when Status equals Success in any letter case; any other
                // reply leaves them as they were.
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("Success")) {
                    cust_detail_name.setText(response.body().getCustomerName());
                    tv_licenceNumber.setText(response.body().getLicenceNumber());
                    tv_firmName.setText(response.body().getFirmName());
                    tv_amcDueDate.setText(response.body().getAMCDueDate());
                    tv_SoftwarType.setText(response.body().getSoftwareType());
                    tv_cityName.setText(response.body().getCityName());
                }
            }

            @Override
            public void onFailure(Call<GetTruecallerLicenceDataResponse> call, Throwable t) {
                // On a network failure the dialog closes and nothing else changes.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the login values read by showData and the list field to the insert endpoint, with no
     * progress dialog.
     */
    private void SubmitDetails() {
        CustomerDetailRequest request = new CustomerDetailRequest();
        request.setUserId(user_id);
        request.setUserUType(usertype);
        request.setUserTypeId(U_type);
        request.setTrueCallerList(list);
        Call<InsertTruecallerLicenceDataResponse> call = ApiClient.getCalling(this).InsertTruecallerLicenceData(request);
        call.enqueue(new Callback<InsertTruecallerLicenceDataResponse>() {
            @Override
            public void onResponse(Call<InsertTruecallerLicenceDataResponse> call, Response<InsertTruecallerLicenceDataResponse> response) {
                // Only on success is the server message shown and the screen closed. Otherwise the
                // screen stays open and a short message is shown.
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("Success")) {
                    Toast.makeText(CustomerDetailsCallActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    System.out.println("Not Success");
                    Toast.makeText(CustomerDetailsCallActivity.this, "Details not saved", Toast.LENGTH_LONG).show();
                }
            }

            // A failed request shows the same message as a non-success reply and leaves the screen
            // open.
            @Override
            public void onFailure(Call<InsertTruecallerLicenceDataResponse> call, Throwable t) {
                System.out.println("faileed");
                Toast.makeText(CustomerDetailsCallActivity.this, "Details not saved", Toast.LENGTH_LONG).show();
            }
        });
    }
}
