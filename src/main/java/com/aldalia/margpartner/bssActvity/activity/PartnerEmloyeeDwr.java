/*
 * Collects a daily work report from five text fields and sends it to the server through
 * WebServicesNew.savepartnerdwr. onCreate reads the employee id from the local tbl_newLogin table
 * before intAll wires the views, so user_id is set before any submit can happen. A submit checks
 * connectivity and empty fields, then saveDetailsAsync shows a blocking progress dialog, sends the
 * fields with the current date-time, and in onPostExecute clears the form on "Success" or shows
 * the server's message. The "Dwr List" header link opens PartnerEmployeeDwrList.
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
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

/**
 * One onClick handles both the submit button and the list link, while the back arrow has its own
 * listener that just finishes the screen.
 */
public class PartnerEmloyeeDwr extends AppCompatActivity implements View.OnClickListener {

    DataBase db;
    ImageView backarrow;
    EditText et_contactperson, et_purpose, et_placeofwork, et_remark, et_mobile;
    MyTextView_Roboto_Medium text;
    MyTextView tv_submit;
    MyTextView_Roboto_Medium tv_dwrgraph;
    String user_id;
    /**
     * Shared with saveDetailsAsync: it is created in onPreExecute and dismissed in every branch of
     * onPostExecute.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_emloyee_dwr);

        db = new DataBase(this);

        try {
            db.open();
            Cursor c;
            String query = "SELECT Employee_ID FROM tbl_newLogin";
            c = db.getAll(query);
            // The loop overwrites user_id on each row, so the last row wins; an empty table leaves
            // user_id null, and that null is what gets sent.
            if (c.moveToFirst()) {
                do {
                    user_id = (c.getString(0));

                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the database even when the query throws, but then the
            // cursor close above is skipped.
            db.close();
        }

        intAll();

    }

    private void intAll() {

        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);

        tv_dwrgraph = (MyTextView_Roboto_Medium) findViewById(R.id.tv_dwrgraph);
        tv_dwrgraph.setText("Dwr List");
        tv_dwrgraph.setVisibility(View.VISIBLE);
        tv_dwrgraph.setOnClickListener(this);
        et_contactperson = (EditText) findViewById(R.id.et_contactperson);
        et_purpose = (EditText) findViewById(R.id.et_purpose);
        et_placeofwork = (EditText) findViewById(R.id.et_placeofwork);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_mobile = (EditText) findViewById(R.id.et_mobile);

        tv_submit = (MyTextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        text.setText("Dality Work Report");
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {

        if (view == tv_submit) {
            // Connectivity is checked before validation, so when offline the warning appears even
            // if fields are empty.
            if (Utils.haveInternet(PartnerEmloyeeDwr.this)) {

                // The fields are checked in the order contact, mobile, purpose, place, remark, and
                // only the first empty one gets an error per tap. Text of only spaces is not equal
                // to "" and counts as filled.
                if (et_contactperson.getText().toString().equalsIgnoreCase("")) {
                    et_contactperson.setError("Fill Details");
                } else if (et_mobile.getText().toString().equalsIgnoreCase("")) {
                    et_mobile.setError("Fill Details");
                } else if (et_purpose.getText().toString().equalsIgnoreCase("")) {
                    et_purpose.setError("Fill Details");
                } else if (et_placeofwork.getText().toString().equalsIgnoreCase("")) {
                    et_placeofwork.setError("Fill Details");
                } else if (et_remark.getText().toString().equalsIgnoreCase("")) {
                    et_remark.setError("Fill Details");
                } else {
                    // The task takes no parameters and reads the text fields itself.
                    new PartnerEmloyeeDwr.saveDetailsAsync().execute();
                }

            } else {

                new SweetAlertDialog(PartnerEmloyeeDwr.this, SweetAlertDialog.WARNING_TYPE)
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
        // This is a separate if rather than else-if, but a view can match only one of the two
        // fields.
        if (view == tv_dwrgraph) {
            Intent intent = new Intent(PartnerEmloyeeDwr.this, PartnerEmployeeDwrList.class);
            startActivity(intent);
        }
    }


    class saveDetailsAsync extends AsyncTask<String, Void, LeadModel> {


        /**
         * Starts as "No", so a null result or an exception leaves it "No"; only a model whose
         * status is not "Failure" sets "Yes".
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled, has a transparent window and the progreess layout,
            // and stays up until onPostExecute dismisses it.
            mProgressDialog = ProgressDialog.show(PartnerEmloyeeDwr.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected LeadModel doInBackground(String... params) {

            try {

                // Arguments go in the order user id, contact, place, purpose, mobile, remark,
                // which differs from the validation order, followed by the current date-time and
                // two fixed coordinate strings.
                LeadModel mLeadModel = WebServicesNew.savepartnerdwr(user_id, et_contactperson.getText().toString(), et_placeofwork.getText().toString(),
                        et_purpose.getText().toString(), et_mobile.getText().toString(), et_remark.getText().toString(), Utils.getCurretDateTime(), "72.8888", "78.33333");

                if (mLeadModel == null) {
                    mServerResponse = "No";

                    return mLeadModel;

                } else if (mLeadModel != null && !mLeadModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                }
                return mLeadModel;


            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(LeadModel mLeadModel) {
            super.onPostExecute(mLeadModel);

            try {
                // "No" covers three cases: no response, an exception, and a "Failure" status.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.customDialog(PartnerEmloyeeDwr.this, getResources().getString(R.string.internet));
                } else
                    {
                    // Any status other than "Success" or "Failure" lands in the else branch, which
                    // shows the message and keeps the form filled.
                    if (mLeadModel.getStatus().equalsIgnoreCase("Success")) {

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Fields are cleared only on success, so after an error the user's input
                        // stays for another try.
                        et_contactperson.setText("");
                        et_placeofwork.setText("");
                        et_purpose.setText("");
                        et_mobile.setText("");
                        et_remark.setText("");
                        Toast.makeText(PartnerEmloyeeDwr.this, mLeadModel.getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(PartnerEmloyeeDwr.this, mLeadModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
