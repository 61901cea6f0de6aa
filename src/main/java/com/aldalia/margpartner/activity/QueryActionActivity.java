/*
 * Lets a partner act on a ticket whose problem, mobile and ticket id arrive as intent extras. The
 * partner types remarks, and the action is sent with status "0" from the open button or "1" from
 * the close button. The partner id is read from the local login table, and the HTTP call runs in
 * PartnerActionAsyncTask. When a reply parses, its Status string is toasted and stored in
 * sStatusQAA, and the screen closes. A 60-second CountDownTimer switches the UI between a
 * countdown label and a resend link.
 */
package com.aldalia.margpartner.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryActionActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_problem;
    EditText et_remarks, et_mobile, et_otp;
    TextView tv_resend, tv_otp_status;
    ImageView iv_cross;
    Button btn_submit,btn_submit_with_open,btn_submit_with_close;
    LinearLayout ll_otp;
    SweetAlertDialog mSweetAlertDialog,mSweetAlertDialog1;
    RelativeLayout rl_cross;
    View viewDivider;
    /**
     * mStatus is assigned by a click handler just before the task starts and is read on the
     * background thread, so it must be set before execute. mRecievedOtp starts empty.
     */
    String mProblem = "", mMobile = "", mRecievedOtp = "", mTicketId="",mStatus="";
    /**
     * Static, so the last server Status outlives this activity after it finishes.
     */
    public static String sStatusQAA = "";
    DataBase db;
    /**
     * Stays null when tbl_newLogin has no rows, and is then passed to the server as null.
     */
    String mPartnerId;
    CountDownTimer countDownTimer; // built in android class
    // CountDownTimer used and
    // to disable resend OTP button
    // for 1 minute

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_action);

        db = new DataBase(this);
        try {
            db.open();
            // The loop overwrites the value on each row, so when there are several login rows the
            // last Employee_ID wins.
            Cursor cursor = db.getAll("SELECT Employee_ID FROM tbl_newLogin");
            if (cursor.moveToFirst()) {
                do {
                    mPartnerId = cursor.getString(0);

                } while (cursor.moveToNext());
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // getExtras returns null for an intent without extras, so the launcher must supply
        // problem, mobile and ticket_id.
        Bundle mQueryIntent = getIntent().getExtras();
        mProblem = mQueryIntent.getString("problem");
        mMobile = mQueryIntent.getString("mobile");
        mTicketId = mQueryIntent.getString("ticket_id");

        // Must run after the extras are read, because it copies mMobile and mProblem into the
        // views.
        initializeAll();

        // Runs 60,000 ms in total with a tick every 1,000 ms. The label counts down from about 60
        // seconds, and then onFinish hides it and shows the resend link.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_otp_status.setText((millisUntilFinished / 1000) + " seconds");
            }

            public void onFinish() {
                tv_otp_status.setVisibility(View.GONE);
                tv_resend.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    public void initializeAll() {
        tv_problem = (TextView) findViewById(R.id.tv_problem);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        tv_otp_status = (TextView) findViewById(R.id.tv_otp_status);   // OTP RECEIVED WITH ONLY 1 MINUTE TIME
        et_otp = (EditText) findViewById(R.id.et_otp);
        btn_submit_with_open = (Button)findViewById(R.id.btn_submit_with_open);
        btn_submit_with_close = (Button)findViewById(R.id.btn_submit_with_close);
        btn_submit_with_open.setOnClickListener(this);
        btn_submit_with_close.setOnClickListener(this);
        et_mobile.setText(mMobile);
        tv_problem.setText(mProblem);

        et_remarks = (EditText) findViewById(R.id.et_remarks);
        tv_resend = (TextView) findViewById(R.id.tv_resend);
        tv_resend.setOnClickListener(this);

        rl_cross = (RelativeLayout) findViewById(R.id.rl_cross);
        rl_cross.setOnClickListener(this);


        ll_otp = (LinearLayout) findViewById(R.id.ll_otp);  // for otp

        btn_submit = (Button) findViewById(R.id.btn_submit);  // submit button

        viewDivider = (View)findViewById(R.id.view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_with_open:
                if (Utils.haveInternet(this)) {
                    // The timer starts before validation, so it runs even when the form is
                    // rejected.
                    countDownTimer.start(); // for resend within 60 seconds.
                    // Only the first empty field gets an error, checking remarks first and then
                    // mobile. The mobile branch also clears a stale remarks error.
                    if (et_remarks.getText().toString().isEmpty()) {
                        et_remarks.setError("Fill Remarks");
                    } else if (et_mobile.getText().toString().isEmpty()) {
                        et_remarks.setError(null);
                        et_mobile.setError("Fill Mobile");
                    }else{
                        ll_otp.setVisibility(View.GONE);  // otp view gone.
                        btn_submit.setVisibility(View.GONE);  // submit button gone.
                        viewDivider.setVisibility(View.VISIBLE);
                        // This status value is the only difference between this branch and the
                        // close-button branch.
                        mStatus="0";
                        String mPartnerRemarks=et_remarks.getText().toString();
                        new PartnerActionAsyncTask().execute(mPartnerRemarks);
                    }
                }else{
                    // Without connectivity, confirming this warning finishes the whole activity
                    // and discards the typed input.
                    SweetAlertDialog mdialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Internet is not available").
                                    setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            finish();
                                        }
                                    });
                    mdialog.show();
                }

                break;
            case R.id.btn_submit_with_close:
                if (Utils.haveInternet(this)) {
                    countDownTimer.start(); // for resend within 60 seconds.
                    if (et_remarks.getText().toString().isEmpty()) {
                        et_remarks.setError("Fill Remarks");
                    } else if (et_mobile.getText().toString().isEmpty()) {
                        et_remarks.setError(null);
                        et_mobile.setError("Fill Mobile");
                    }else{
                        ll_otp.setVisibility(View.GONE);  // otp view gone.
                        btn_submit.setVisibility(View.GONE);  // submit button gone.
                        viewDivider.setVisibility(View.VISIBLE);
                        mStatus="1";
                        String mPartnerRemarks=et_remarks.getText().toString();
                        new PartnerActionAsyncTask().execute(mPartnerRemarks);
                    }
                }else{
                    SweetAlertDialog mdialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Internet is not available").
                                    setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            finish();
                                        }
                                    });
                    mdialog.show();
                }

                break;
            case R.id.tv_resend: // resend button
                if (Utils.haveInternet(this)) {
                    // Resend only restores the countdown and re-checks the fields; this branch
                    // sends no request.
                    tv_otp_status.setVisibility(View.VISIBLE);
                    tv_otp_status.setBackgroundResource(R.drawable.border);
                    tv_resend.setVisibility(View.GONE);
                    countDownTimer.start(); // for resend within 60 seconds.
                    if (et_remarks.getText().toString().isEmpty()) {
                        et_remarks.setError("Fill Remarks");
                    } else if (et_mobile.getText().toString().isEmpty()) {
                        et_remarks.setError(null);
                        et_mobile.setError("Fill Mobile");
                    }
                }else{
                    SweetAlertDialog mdialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Internet is not available").
                                    setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            finish();
                                        }
                                    });
                    mdialog.show();
                }
                break;
            case R.id.rl_cross:
                QueryActionActivity.this.finish();
                break;
        }
    }

    /**
     * Unlike the two status buttons, this path also requires a typed OTP equal to mRecievedOtp. It
     * sends whatever mStatus was last assigned, which is "" if neither status button has run.
     */
    public void Submit(View v) {
        if (Utils.haveInternet(this)) {   // check for internet connectivity

            if (et_remarks.getText().toString().isEmpty()) {
                et_remarks.setError("Fill Remarks");
            } else if (et_mobile.getText().toString().isEmpty()) {
                et_remarks.setError(null);
                et_mobile.setError("Fill Mobile");
            } else if (et_otp.getText().toString().isEmpty()) {
                et_mobile.setError(null);
                et_otp.setError("Fill OTP");
            } else if (!et_otp.getText().toString().equals(mRecievedOtp)) {
                Toast.makeText(this, "Error in matching OTP", Toast.LENGTH_LONG).show();
            } else if (et_otp.getText().toString().equals(mRecievedOtp)) {


                String mPartnerRemarks=et_remarks.getText().toString();
                new PartnerActionAsyncTask().execute(mPartnerRemarks);
            }

        }
    }


    /**
     * The progress dialog is shown on the UI thread, the network call runs off it, and the reply
     * is handled back on the UI thread.
     */
    class PartnerActionAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {

        /**
         * The "No" default covers both a null reply and an exception from partnerAction, because
         * in either case the "Yes" assignment is never reached.
         */
        String mServerResponse = "No";
        CombineDataSetNew responseModal = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mSweetAlertDialog = new SweetAlertDialog(QueryActionActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Please Wait");
            // Cancelable, so the user can close the spinner with back. The task keeps running, and
            // onPostExecute still handles the reply.
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {

            try {
                //Send request
                String mPartnerRemarks=params[0];

                // Reads mTicketId, mPartnerId and mStatus from the outer activity on the
                // background thread.
                responseModal = WebServicesNew.partnerAction(mTicketId,mPartnerId,mPartnerRemarks,mStatus);

                if (responseModal == null) {
                    mServerResponse = "No";
                } else if (responseModal != null) {
                    mServerResponse = "Yes";

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return responseModal;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew responseModal) {
            super.onPostExecute(responseModal);

            // The isShowing check covers a spinner the user already dismissed.
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }

            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(QueryActionActivity.this, "Server is not reponding / Internet connectivity Issue");
            } else {
                JSONObject responseMessage = responseModal.getJsonObject();


                try {
                    // This local mStatus shadows the field, so the status code sent with the
                    // request is left unchanged.
                    String mStatus = responseMessage.getString("Status");
                    sStatusQAA = responseMessage.getString("Status");
                    Toast.makeText(QueryActionActivity.this, mStatus, Toast.LENGTH_LONG).show();

                    // Reached only after Status is read. A reply without "Status" throws
                    // JSONException, which skips the toast and finish and leaves the screen open.
                    QueryActionActivity.this.finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
