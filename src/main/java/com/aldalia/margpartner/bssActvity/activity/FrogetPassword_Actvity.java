/*
 * Starts password recovery from an email address. Tapping tv_forget checks that the field holds a
 * well-formed address, shows a blocking progress dialog, and runs the forgetpassword task when a
 * connection exists. The task sends the address to the service and reads Employee_ID and User_Type
 * from the "User" rows. On "Success" it opens Activity_SubmitOtp with the returned OTP and those
 * two values. Other outcomes close the dialog and show either the server message or the internet
 * error dialog.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utils.MyEditText;
import com.aldalia.margpartner.utils.MyTextView;
import com.aldalia.margpartner.utils.Utils;

import org.json.JSONArray;

public class FrogetPassword_Actvity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These fields are written by the background task and read in onPostExecute to fill the extras
     * for the OTP screen. They stay "" if no data row arrives.
     */
    String Employee_ID = "", User_Type = "";
    ProgressDialog mProgressDialog;
    MyEditText et_password;
    MyTextView tv_forget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_froget_password__actvity);
        intAll();
    }

    private void intAll() {
        et_password = (MyEditText) findViewById(R.id.et_password);
        tv_forget = (MyTextView) findViewById(R.id.tv_forget);
        tv_forget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_forget) {

            String email = et_password.getText().toString();
            // Empty input, or input that Patterns.EMAIL_ADDRESS does not fully match, marks the
            // field with an error and sends no request.
            if (email.equalsIgnoreCase("") || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                et_password.setError("Fill Valid EmailID!");
            } else {

                if (Utils.haveInternet(FrogetPassword_Actvity.this)) {
                    // The dialog is shown here, before execute, because forgetpassword has no
                    // onPreExecute. Every branch of onPostExecute dismisses it.
                    mProgressDialog = ProgressDialog.show(FrogetPassword_Actvity.this, "", "Please wait..", true, false);
                    mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setContentView(R.layout.progreess);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    new forgetpassword().execute();
                } else {
                    // With no connection, only a toast is shown and no dialog is opened.
                    Toast.makeText(FrogetPassword_Actvity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    class forgetpassword extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected LeadModel doInBackground(String... params) {
            LeadModel model = null;
            try {

                // The address is read again from the field at call time instead of reusing the
                // value checked in onClick.
                model = WebServicesNew.forgetpassword(et_password.getText().toString());
                if (model == null) {
                    mServerResponse = "No";
                } else if (model != null && !model.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    JSONArray jsonArrayemp = null;

                    try {
                        jsonArrayemp = model.getJsonObject().getJSONArray("User");
                        // Row 0 is skipped, and each later row overwrites both fields, so with
                        // several rows the last one wins. Column 0 gives Employee_ID and column 2
                        // gives User_Type.
                        for (int j = 1; j < jsonArrayemp.length(); j++) {

                            LeadModel model1 = new LeadModel();

                            JSONArray json = jsonArrayemp.getJSONArray(j);

                            Employee_ID = json.optString(0);
                            User_Type = json.optString(2);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mServerResponse = "No";
                        // A parse error returns null with "No", which leads to the error dialog.
                        return null;
                    }
                } else {
                    mServerResponse = "Yes";

                }
            } catch (Exception e) {
                // This catch runs before "Yes" is set, for example on a failed call or a null
                // status. The flag stays "No", so the error dialog appears.
                e.printStackTrace();
                return null;
            }

            return model;
        }

        @Override
        protected void onPostExecute(LeadModel model) {
            super.onPostExecute(model);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    // Each branch checks isShowing before dismissing, so a dialog that is already
                    // closed is left alone.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.customDialog(FrogetPassword_Actvity.this, getResources().getString(R.string.internet));

                } else if (model.getStatus().equalsIgnoreCase("Success")) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(FrogetPassword_Actvity.this, model.getMessage(), Toast.LENGTH_SHORT).show();

                    // The OTP comes from the response model, while the employee id and user type
                    // come from the parsed "User" row. This screen stays on the back stack beneath
                    // the OTP screen.
                    Intent i = new Intent(FrogetPassword_Actvity.this, Activity_SubmitOtp.class);
                    i.putExtra("OTP", model.getOTP());
                    i.putExtra("Employee_ID", Employee_ID);
                    i.putExtra("User_Type", User_Type);
                    startActivity(i);

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Any status other than "Success" or a failed call ends here, with the
                    // server's message as a toast.
                    Toast.makeText(FrogetPassword_Actvity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
