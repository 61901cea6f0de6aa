package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyEditText;
import com.aldalia.margpartner.utils.MyTextView;

/**
 * Sends the password typed by the user to the server, together with the employee id and user type
 * passed in the Intent, and reports the outcome. A click on tv_forget first checks connectivity.
 * It shows a progress dialog only when a connection is present, then runs Updatepassword. Its
 * onPostExecute dismisses that dialog and shows the server's message, or a generic internet dialog
 * when no usable response came back.
 */
public class ActivityUpdatePassword extends AppCompatActivity {
    MyEditText et_otp;
    MyTextView tv_forget;
    ProgressDialog mProgressDialog;
    /**
     * Set from the Intent in onCreate; null if the extra is absent.
     */
    String Employee_ID = "";
    String User_Type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        Intent i = getIntent();
        Employee_ID = i.getStringExtra("Employee_ID");
        User_Type = i.getStringExtra("User_Type");
        et_otp = (MyEditText) findViewById(R.id.et_otp);
        tv_forget = (MyTextView) findViewById(R.id.tv_forget);
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.haveInternet(ActivityUpdatePassword.this)) {
                    // The dialog is created here, before execute, because onPostExecute calls
                    // isShowing on it and would fail if the task ran first.
                    mProgressDialog = ProgressDialog.show(ActivityUpdatePassword.this, "", "Please wait..", true, false);
                    mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setContentView(R.layout.progreess);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    new Updatepassword().execute();
                } else {
                    // Without a connection no request is made and only a warning is shown.
                    new SweetAlertDialog(ActivityUpdatePassword.this, SweetAlertDialog.WARNING_TYPE)
                            .setContentText("Internet Not available!")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }).show();
                }

            }
        });

    }

    class Updatepassword extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected LeadModel doInBackground(String... params) {
            LeadModel loginModel = null;
            try {
                // The typed text from et_otp is sent as the new password value.
                loginModel = WebServicesNew.getUpdatePassword(Employee_ID, et_otp.getText().toString(), User_Type);
                // A "Failure" status sets mServerResponse to "Yes", so the server's message is
                // shown rather than the internet dialog.
                if (loginModel == null) {
                    mServerResponse = "No";
                } else if (loginModel != null && loginModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                } else {
                    mServerResponse = "Yes";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception leaves mServerResponse at "No", so onPostExecute shows the internet
                // dialog.
                return null;
            }
            return loginModel;
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(ActivityUpdatePassword.this, getResources().getString(R.string.internet));
                } else {
                    if (leadModel.getStatus().equalsIgnoreCase("Success")) {
                        // Only a successful update clears the field; on other statuses the text
                        // stays so it can be corrected and resent.
                        et_otp.setText("");
                        Toast.makeText(ActivityUpdatePassword.this, leadModel.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ActivityUpdatePassword.this, leadModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
