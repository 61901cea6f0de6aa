/*
 * Lets the logged-in user change their password through a web service and, on success, clears
 * local data and sends the user back to login. onCreate reads Employee_ID and User_Type from
 * tbl_newLogin and then closes the database. Submit requires the new and confirm fields to match
 * and the device to be online, then runs AddDailyWorkAsynctaskSaveEmp. That task sends the user
 * type, id, current password and confirmed password. Its onPostExecute either reports a
 * connectivity problem, shows the server message, or on "Success" deletes "SetupDatabase", empties
 * the "status" preference and opens NewLoginActivity.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

public class Activity_ChangePassword extends AppCompatActivity implements View.OnClickListener {

    MyTextView btn_submit;
    EditText et_currentpassword,et_confirimpassword,et_newpassword;
    ImageView backarrow;
    MyTextView_Roboto_Medium text;
    ProgressDialog mProgressDialog;
    DataBase db;
    /**
     * Both start as "", so empty strings are sent to the service if tbl_newLogin has no row.
     */
    String user_id="",usertype="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__change_password);
        db = new DataBase(this);
        // Views are wired before the database read, so the screen is usable even if that read
        // fails.
        intAll();

        Cursor cursor = null;
        try {
            db.open();
            // Every row overwrites the previous values, so the last row read determines the user
            // sent to the server.
            cursor = db.getAll("SELECT Employee_ID,User_Type" +
                    " FROM tbl_newLogin");
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor if an exception skipped the close above, and always closes the
            // database; the success path later reopens db before deleting data.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }
    }

    private void intAll() {
        et_currentpassword = (EditText)findViewById(R.id.et_currentpassword);
        et_confirimpassword = (EditText)findViewById(R.id.et_confirimpassword);
        et_newpassword = (EditText)findViewById(R.id.et_newpassword);

        backarrow = (ImageView) findViewById(R.id.backarrow);
        btn_submit = (MyTextView) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        text.setText("Change Password");
        backarrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // These are two independent checks rather than an else-if, but only one can match because
        // the two views are different.
        if (v == backarrow) {
            finish();
        }if (v == btn_submit) {
            // The comparison is exact and case-sensitive, and two empty fields count as a match.
            // The current-password field is not checked locally.
            if(et_newpassword.getText().toString().equals(et_confirimpassword.getText().toString()))
            {
                if (Utils.haveInternet(this)) {
                    new AddDailyWorkAsynctaskSaveEmp().execute();
                } else {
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
            }
            else {
                Toast.makeText(this, "Confirm password Not Match", Toast.LENGTH_SHORT).show();
            }

        }
    }




    class AddDailyWorkAsynctaskSaveEmp extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created in onPreExecute on the UI thread, so the dialog appears before the request
            // starts and is dismissed in onPostExecute.
            mProgressDialog = ProgressDialog.show(Activity_ChangePassword.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            try {

                // The confirm field is sent as the new password; onClick allowed this run only
                // when it equals the new-password field.
                LeadModel leadModel = WebServicesNew.changepassword(usertype, user_id, et_currentpassword.getText().toString(), et_confirimpassword.getText().toString());
                // Any non-null response sets "Yes", whether its status is "Failure" or not.
                // onPostExecute then shows the server's message instead of the connectivity
                // dialog.
                if (leadModel == null) {
                    mServerResponse = "No";
                    return leadModel;
                } else {
                    if (leadModel != null) {
                        if (leadModel.getStatus().equalsIgnoreCase("Failure")) {
                            mServerResponse = "Yes";
                            return leadModel;
                        } else {
                            mServerResponse = "Yes";
                            return leadModel;
                        }
                    }
                }
                return leadModel;
            } catch (Exception e) {
                // An exception here leaves mServerResponse at "No", so it is reported the same way
                // as a null response.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_ChangePassword.this, getResources().getString(R.string.internet));
                } else {
                    // Only "Success", compared ignoring case, triggers the logout sequence; any
                    // other status just shows the server's message.
                    if (result.getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(Activity_ChangePassword.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        et_currentpassword.setText("");
                        et_confirimpassword.setText("");
                        et_newpassword.setText("");
                        try {
                            db.open();
                            // Removes the database file named "SetupDatabase" through the
                            // application context; the db open and close around it are on the
                            // field instance.
                            getApplicationContext().deleteDatabase("SetupDatabase");
                            db.close();

                            // The preference is emptied before NewLoginActivity starts, and finish
                            // removes this screen from the back stack.
                            SplashActvity.savePreferences("status", "");
                            Intent i = new Intent(Activity_ChangePassword.this, NewLoginActivity.class);
                            startActivity(i);
                            finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }  else {

                        Toast.makeText(Activity_ChangePassword.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
