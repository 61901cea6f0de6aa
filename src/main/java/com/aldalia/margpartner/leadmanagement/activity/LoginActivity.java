/*
 * Signs a user in to lead management through a web service and records the outcome in the local
 * database. The login button's click validates both fields, checks connectivity and starts
 * LoginUserAsyncTask. The task reads the credentials from this activity's fields rather than from
 * its parameters. Its background step calls WebServicesNew.loginUser and stores the user's name
 * and company; its main-thread step writes a logged-in flag and opens LeadManagementActivity on
 * Success, or shows an error dialog on Failure or on no reply.
 */
package com.aldalia.margpartner.leadmanagement.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_device_id;
    private EditText et_user_id, et_user_password;
    private TextInputLayout til_user_id, til_user_password;
    private Button btn_user_login;
    /**
     * Shared with LoginUserAsyncTask: onClick writes the trimmed user id and password here before
     * execute(), and doInBackground reads them.
     */
    private String pUserName = "";
    private String pPassword = "";
    /**
     * doInBackground resets both fields before the call, so loginUser always receives empty
     * strings for them.
     */
    private String pIMEI = "";
    private String pDeviceId = "";
    private TelephonyManager telephonyManager;
    /**
     * Matched in onRequestPermissionsResult; results for any other request code are ignored.
     */
    private final int REQUEST_READ_PHONE_STATE = 111;
    private DataBase db;
    private SweetAlertDialog mSweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_login);
        initializedAll();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // An empty result array, as for a cancelled request, or a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setText();
                }
        }
    }

    private void setText() {
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method returns before reading the device id, leaving the
        // label unchanged.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        tv_device_id.setText("Device Id : " + telephonyManager.getDeviceId());
    }

    @Override
    public void onClick(View v) {
        if (v == btn_user_login) {

            try {

                pUserName = et_user_id.getText().toString().trim();
                pPassword = et_user_password.getText().toString().trim();

                // Only the first problem is reported: with both fields empty, only the user id
                // shows an error. Input made only of spaces trims to empty and counts as missing.
                if (pUserName.equals("")) {
                    til_user_id.setError("User Id should not be empty");
                } else if (pPassword.equals("")) {
                    til_user_password.setError("Password should not be empty");
                } else {
                    // Both errors are cleared only once both fields pass, so an error from an
                    // earlier click stays until then.
                    til_user_id.setErrorEnabled(false);
                    til_user_password.setErrorEnabled(false);

                    if (Utils.haveInternet(this)) {

                        try {
                            pUserName = et_user_id.getText().toString().trim();
                            pPassword = et_user_password.getText().toString().trim();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A fresh task is built per click because an AsyncTask instance can be
                        // executed only once.
                        new LoginUserAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    class LoginUserAsyncTask extends AsyncTask<String, Void, LeadModel> {

        /**
         * Becomes "Yes" only for a reply that isn't null and isn't Failure. onPostExecute checks
         * it only after Success and Failure are ruled out, so a Failure reply shows the server's
         * message instead.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mSweetAlertDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Verifying your details...");
            // The user can dismiss the spinner without stopping the task, which is why
            // onPostExecute checks isShowing before dismissing.
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            pIMEI = "";
            pDeviceId = "";

            LeadModel user = null;

            try {
                user = WebServicesNew.loginUser(pUserName, pPassword, pIMEI, pDeviceId);

                if (user == null) {
                    mServerResponse = "No";
                } else if (user == null || user.getStatus().equalsIgnoreCase("Failure")) {

                } else {
                    mServerResponse = "Yes";

                    // Expects "Pending" to be an array whose element 1 is itself an array holding
                    // role, name and company by position. A missing key or a non-array element
                    // throws into the outer catch after mServerResponse is already "Yes", so no
                    // tbl_userLogin row is written but the user is still returned.
                    JSONObject Jobj=user.getJsonObject();
                    JSONArray partnerArray = Jobj.getJSONArray("Pending");
                    JSONArray partnerArray1 = partnerArray.getJSONArray(1);
                    String Role= partnerArray1.optString(0);
                    String Name=partnerArray1.optString(1);
                    String CompanyName=partnerArray1.optString(2);

                    try {
                        // Opened and closed on the background thread; a failed insert is only
                        // logged and doesn't stop the login.
                        db = new DataBase(LoginActivity.this);
                        db.open();
                        ContentValues values = new ContentValues();
                        values.put("CompanyName",CompanyName);
                        values.put("pUserID",Name);
                        db.insert("tbl_userLogin", values);
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("a","a");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return user;
        }

        @Override
        protected void onPostExecute(LeadModel user) {
            super.onPostExecute(user);
            if (mSweetAlertDialog.isShowing())
                mSweetAlertDialog.dismiss();

            try {
                // Navigation depends only on the Success status, so a Success reply whose Pending
                // data failed to parse still gets here. A status that is neither Success nor
                // Failure shows nothing, because mServerResponse is then "Yes".
                if (user != null && user.getStatus().equalsIgnoreCase("Success")) {
                    try {

                        db = new DataBase(LoginActivity.this);
                        db.open();
                        ContentValues values = new ContentValues();
                        values.put("userLogin","True");
                        db.insert("tbl_CheckLoginLM", values);
                        db.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("a","a");
                    Intent intent = new Intent(LoginActivity.this, LeadManagementActivity.class);


                    startActivity(intent);
                    // finish removes the login screen, so going back from LeadManagementActivity
                    // doesn't return here.
                    finish();
                } else if (user != null && user.getStatus().equalsIgnoreCase("Failure")) {
                    new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Failure")
                            .setContentText(user.getMessage())
                            .show();
                } else if (mServerResponse.equalsIgnoreCase("No")) {
                    // Reached when the reply is null, whether the service returned null or
                    // loginUser threw, because mServerResponse then stays "No".
                    new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Failed")
                            .setContentText(getResources().getString(R.string.internet))
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializedAll() {
        et_user_id = findViewById(R.id.et_user_id);
        et_user_password = findViewById(R.id.et_user_password);
        til_user_id = findViewById(R.id.til_user_id);
        til_user_password = findViewById(R.id.til_user_password);
        btn_user_login = findViewById(R.id.btn_user_login);
        btn_user_login.setOnClickListener(this);
    }

}
