/*
 * Signs an employee in with user id and password and caches the answer for the rest of the app.
 * LoginAsync sends the credentials with the device IMEI. On a Success answer it replaces
 * tbl_newLogin's contents with the first data row of the "User" array and stores the employee id
 * and a login flag in preferences, then the screen opens MenuDynamic and closes. A missing answer
 * shows the network dialog, and any other answer its message.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import org.json.JSONArray;

/**
 * Employee login (user id + password). A successful NewPartnerLogin answer is stored as the one row of
 * tbl_newLogin, which every employee screen reads, the preference "status" is set so the next launch
 * goes straight to MenuDynamic, and MenuDynamic is opened.
 */
public class NewLoginActivity extends AppCompatActivity implements View.OnClickListener {

    EditText et_user_id, et_password;
    Button btn_login;
    TextView tv_forget_password;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of the same login.
     */
    SweetAlertDialog mSweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        setTitle("Employee Login");
        et_user_id = (EditText) findViewById(R.id.et_user_id);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        btn_login.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_forget_password) {
            startActivity(new Intent(this, FrogetPassword_Actvity.class));
        } else if (v == btn_login) {
            // The id is trimmed both for this check and for the request. The password is only
            // checked for being empty and is sent as typed, spaces included.
            if (et_user_id.getText().toString().trim().isEmpty()) {
                et_user_id.setError("Fill User ID");
            } else if (et_password.getText().toString().isEmpty()) {
                et_password.setError("Fill Password");
            } else if (Utils.haveInternet(this)) {
                // params[0] is the trimmed id and params[1] the password, the order doInBackground
                // reads.
                new LoginAsync().execute(et_user_id.getText().toString().trim(), et_password.getText().toString());
            } else {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setContentText("Internet Not available!")
                        .setConfirmText("Ok")
                        .show();
            }
        }
    }

    class LoginAsync extends AsyncTask<String, Void, LeadModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mSweetAlertDialog = new SweetAlertDialog(NewLoginActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Verifying your details...");
            mSweetAlertDialog.setCancelable(false);
            mSweetAlertDialog.show();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            LeadModel user = WebServicesNew.newLogin(params[0], params[1], Utils.getIMEI(NewLoginActivity.this), "", "1");
            // Storage happens on the background thread before onPostExecute opens MenuDynamic, so
            // the menu's screens find tbl_newLogin already filled.
            if (user != null && user.getStatus().equalsIgnoreCase("Success")) {
                DataBase db = new DataBase(NewLoginActivity.this);
                try {
                    // "User" rows: Employee_ID, Department_ID, User_Type, Employee_Name, state_Id, U_type,
                    // Mobile, Marg_id, User_Name (row 0 is the header row).
                    JSONArray rows = user.getJsonObject().getJSONArray("User");
                    // Index 1 is the first data row after the header. A missing row throws and is
                    // handled below.
                    JSONArray row = rows.getJSONArray(1);
                    ContentValues values = new ContentValues();
                    values.put("Employee_ID", row.optString(0));
                    values.put("Department_ID", row.optString(1));
                    values.put("Pwd", params[1]);
                    values.put("User_Type", row.optString(2));
                    values.put("Employee_Name", row.optString(3));
                    values.put("state_Id", row.optString(4));
                    values.put("U_type", row.optString(5));
                    values.put("Mobile", row.optString(6));
                    values.put("Marg_id", row.optString(7));
                    values.put("User_Name", row.optString(8));
                    db.open();
                    // Deleting first keeps tbl_newLogin at one row, so screens that loop over it
                    // read only this login.
                    db.deleteAll("tbl_newLogin");
                    db.insert("tbl_newLogin", values);
                    SplashActvity.savePreferences("TmsEid", row.optString(0));
                    // A status of "True" lets the next launch skip this login screen.
                    SplashActvity.savePreferences("status", "True");
                } catch (Exception e) {
                    e.printStackTrace();
                    // A Success answer whose data cannot be stored becomes a failure, so the user
                    // sees an error instead of entering the menu without a cached login.
                    user.setStatus("Failure");
                    user.setMessage("Login details not received");
                } finally {
                    db.close();
                }
            }
            return user;
        }

        @Override
        protected void onPostExecute(LeadModel user) {
            super.onPostExecute(user);
            // The dialog is dismissed before any branch, so it never stays over the menu or the
            // error.
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }
            if (user == null) {
                Utils.customDialog(NewLoginActivity.this, getResources().getString(R.string.internet));
            } else if (user.getStatus().equalsIgnoreCase("Success")) {
                startActivity(new Intent(NewLoginActivity.this, MenuDynamic.class));
                finish();
            } else {
                new SweetAlertDialog(NewLoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Failure")
                        .setContentText(user.getMessage())
                        .show();
            }
        }
    }
}
