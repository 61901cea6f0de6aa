/*
 * Shows one partner lead passed in through Intent extras and lets the user accept or reject it,
 * call its number or email it. onCreate binds the views, copies the extras into fields, picks
 * which footer to show from the isAcceptOrRejectType extra and fills the text views. A click on
 * accept or reject sets mAcceptReject and the progress message, then starts
 * AcceptRejectLeadsAsyncTask. That task reads those fields, along with the lead id, user id,
 * fresh-or-transfer flag and refresh count, on a background thread and calls
 * WebServicesNew.acceptOrRejectLeads. Its result leads to an error dialog, a toast with the server
 * message, or a success dialog whose OK finishes the activity.
 */
package com.aldalia.margpartner.leadmanagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.marshmallowPermission.CheckPermissionForMarshmallo;
import com.aldalia.margpartner.services.WebServicesNew;

/**
 * The activity is its own click listener, so one onClick serves every view registered in
 * initializeAllViews and tells them apart by reference.
 */
public class PartnerLeadsDetailsActionActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private TextView tv_name;
    private TextView tv_date;
    private TextView tv_city;
    private TextView tv_district;
    private TextView tv_mobile_no;
    private TextView tv_email;
    private TextView tv_bussiness_type;
    private TextView tv_lead_type;
    private TextView tv_last_action;
    private TextView tv_last_remarks;
    private TextView tv_lead_type_footer;

    private ImageView iv_mobile_call;
    private ImageView iv_email;

    private LinearLayout ll_call;
    private LinearLayout ll_email;
    private Button btn_accept;
    private Button btn_reject;

    /**
     * Only one of these footers is visible at a time: ll_sale_cart_footer while the lead is still
     * open, and ll_sale_cart_footer2 when tv_lead_type_footer shows a final status.
     */
    private LinearLayout ll_sale_cart_footer, ll_sale_cart_footer2;

    /**
     * These empty defaults are replaced in onCreate by getStringExtra, which gives null for any
     * extra the Intent lacks, and the "" checks in callToLoadToSetData throw on such a null.
     */
    private String mBussinessType = "";
    private String mDistrict = "";
    private String mCity = "";
    private String mDate = "";
    private String mFreshOrTransferType = "";
    private String mClientName = "";
    private String mMobileNo = "";
    private String mEmailID = "";
    private String mLastAction = "";
    /**
     * Unlike the other fields it has no default, so it stays null until onCreate assigns it.
     */
    private String mLastRemarks;
    private String mLID = "";
    private String mUserId = "";
    /**
     * Holds "1" for accept or "2" for reject; onClick sets it just before the task starts, and
     * onPostExecute reads it again to choose the success text.
     */
    private String mAcceptReject = "";
    private String mAcceptRejectPorgressMsg = "";
    private String mIsFreshOrTransfer = "";
    private String mRefreshCount = "";

    /**
     * Kept as a field because onPreExecute creates and shows the progress dialog and onPostExecute
     * must find the same instance to dismiss it.
     */
    private SweetAlertDialog mSweetAlertDialog;

    /**
     * Incremented on each tick of the success CountDownTimer and set back to -1 when that timer
     * finishes.
     */
    private int i = -1;
    private String mIsAcceptOrRejectType = "";
    /**
     * Success text chosen in onPostExecute and read later, when the timer finishes, to title the
     * success dialog.
     */
    private String msg = "";

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_leads_details_action);

        toolbar = findViewById(R.id.tb_partner_leads);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>Partner Leads</font>"));
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Views must be bound before the extras are read, because the status branch below changes
        // footer visibility and callToLoadToSetData writes to the text views; both would hit null
        // fields otherwise.
        initializeAllViews();

        try {
            Intent intent = getIntent();
            mBussinessType = intent.getStringExtra("BussinessType");
            mDistrict = intent.getStringExtra("District");
            mCity = intent.getStringExtra("City");
            mDate = intent.getStringExtra("Date");
            mFreshOrTransferType = intent.getStringExtra("FreshOrTransferType");
            mClientName = intent.getStringExtra("ClientName");
            mMobileNo = intent.getStringExtra("MobileNo");
            mEmailID = intent.getStringExtra("EmailID");
            mLastAction = intent.getStringExtra("LastAction");
            mLastRemarks = intent.getStringExtra("LastRemarks");
            mLID = intent.getStringExtra("LID");
            mUserId = intent.getStringExtra("UserId");
            mIsFreshOrTransfer = intent.getStringExtra("IsFreshOrTransfer");
            mRefreshCount = intent.getStringExtra("RefreshCount");
            // A missing isAcceptOrRejectType extra leaves this null. The equalsIgnoreCase below
            // then throws, the catch swallows it, and callToLoadToSetData never runs, so the text
            // views keep their layout text.
            mIsAcceptOrRejectType = intent.getStringExtra("isAcceptOrRejectType");
            Log.d("a","a");

            // Matching ignores case. "Accepted", "2", "Auto Rejected" and "1" each hide the action
            // footer and show a fixed message; for example "1" shows "Lead already accepted". Any
            // other value, including "", keeps the action footer visible.
            if( mIsAcceptOrRejectType.equalsIgnoreCase("Accepted")){
                ll_sale_cart_footer.setVisibility(View.GONE);
                ll_sale_cart_footer2.setVisibility(View.VISIBLE);
                tv_lead_type_footer.setText("Lead  accepted");
            }
            else if(mIsAcceptOrRejectType.equalsIgnoreCase("2")) {
                ll_sale_cart_footer.setVisibility(View.GONE);
                ll_sale_cart_footer2.setVisibility(View.VISIBLE);
                tv_lead_type_footer.setText("Lead  Rejected");
            }else if(mIsAcceptOrRejectType.equalsIgnoreCase("Auto Rejected")){
                ll_sale_cart_footer.setVisibility(View.GONE);
                ll_sale_cart_footer2.setVisibility(View.VISIBLE);
                tv_lead_type_footer.setText("Lead auto rejected");
            }else if( mIsAcceptOrRejectType.equalsIgnoreCase("1")){
                ll_sale_cart_footer.setVisibility(View.GONE);
                ll_sale_cart_footer2.setVisibility(View.VISIBLE);
                tv_lead_type_footer.setText("Lead already accepted");
            }
            else{
                ll_sale_cart_footer.setVisibility(View.VISIBLE);
                ll_sale_cart_footer2.setVisibility(View.GONE);
            }
            // Reached only if every extra read and status check above finished without throwing.
            callToLoadToSetData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each stored field into its text view and shows "NA" when the field is empty; for
     * example mCity = "" shows "NA" in tv_city. The checks compare only with "", so a null field
     * throws at its own check, and the catch leaves that view and every later one unset.
     */
    private void callToLoadToSetData () {
        try {
            if (!mClientName.equals("")) {
                tv_name.setText(mClientName);
            } else {
                tv_name.setText("NA");
            }

            if (!mDate.equals("")) {
                tv_date.setText(mDate);
            } else {
                tv_date.setText("NA");
            }

            if (!mCity.equals("")) {
                tv_city.setText(mCity);
            } else {
                tv_city.setText("NA");
            }

            if (!mDistrict.equals("")) {
                tv_district.setText(mDistrict);
            } else {
                tv_district.setText("NA");
            }

            if (!mMobileNo.equals("")) {
                tv_mobile_no.setText(mMobileNo);
            } else {
                tv_mobile_no.setText("NA");
            }

            if (!mEmailID.equals("")) {
                tv_email.setText(mEmailID);
            } else {
                tv_email.setText("NA");
            }

            if (!mBussinessType.equals("")) {
                tv_bussiness_type.setText(mBussinessType);
            } else {
                tv_bussiness_type.setText("NA");
            }

            if (!mFreshOrTransferType.equals("")) {
                tv_lead_type.setText(mFreshOrTransferType);
            } else {
                tv_lead_type.setText("NA");
            }

            if (!mLastAction.equals("")) {
                tv_last_action.setText(mLastAction);
            } else {
                tv_last_action.setText("NA");
            }

            if (!mLastRemarks.equals("")) {
                tv_last_remarks.setText(mLastRemarks);
            } else {
                tv_last_remarks.setText("NA");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this activity as the click listener for the buttons, icons, call and email rows
     * and both footers; onClick has no branch for the footers, so their clicks do nothing. It ends
     * with the action footer visible and the status footer gone, which onCreate keeps for any
     * unmatched status.
     */
    private void initializeAllViews () {
        tv_name = findViewById(R.id.tv_name);
        tv_date = findViewById(R.id.tv_date);
        tv_city = findViewById(R.id.tv_city);
        tv_district = findViewById(R.id.tv_district);
        tv_mobile_no = findViewById(R.id.tv_mobile_no);
        tv_email = findViewById(R.id.tv_email);
        tv_bussiness_type = findViewById(R.id.tv_bussiness_type);
        tv_lead_type = findViewById(R.id.tv_lead_type);
        tv_last_action = findViewById(R.id.tv_last_action);
        tv_last_remarks = findViewById(R.id.tv_last_remarks);
        tv_lead_type_footer = findViewById(R.id.tv_lead_type_footer);

        iv_mobile_call = findViewById(R.id.iv_mobile_call);

        btn_accept = findViewById(R.id.btn_accept);
        btn_reject = findViewById(R.id.btn_reject);
        btn_accept.setOnClickListener(this);
        btn_reject.setOnClickListener(this);

        iv_mobile_call.setOnClickListener(this);
        iv_email = findViewById(R.id.iv_email);
        iv_email.setOnClickListener(this);

        ll_call = findViewById(R.id.ll_call);
        ll_call.setOnClickListener(this);

        ll_email = findViewById(R.id.ll_email);
        ll_email.setOnClickListener(this);

        ll_sale_cart_footer = findViewById(R.id.ll_sale_cart_footer);
        ll_sale_cart_footer.setOnClickListener(this);

        ll_sale_cart_footer2 = findViewById(R.id.ll_sale_cart_footer2);
        ll_sale_cart_footer2.setOnClickListener(this);

        ll_sale_cart_footer.setVisibility(View.VISIBLE);
        ll_sale_cart_footer2.setVisibility(View.GONE);
    }

    @Override
    public void onClick (View view) {
        // Each branch compares the clicked view by reference with the fields bound in
        // initializeAllViews; a view matching none of them falls through with no effect.
        if (view == btn_accept) {
            try {
                // Accept is refused with a toast only for "Accepted", "Auto Rejected" and "1". Any
                // other status, for example "2" or "", sets mAcceptReject to "1" and starts the
                // request.
                if( mIsAcceptOrRejectType.equalsIgnoreCase("Accepted")){
                    Toast.makeText(this,"Lead already accepted", Toast.LENGTH_SHORT).show();
                }
                else if( mIsAcceptOrRejectType.equalsIgnoreCase("Auto Rejected")){
                    Toast.makeText(this,"Lead already Auto Rejected", Toast.LENGTH_SHORT).show();
                }
                else if( mIsAcceptOrRejectType.equalsIgnoreCase("1")){
                    Toast.makeText(this,"Lead already accepted", Toast.LENGTH_SHORT).show();
                }
                else {
                    mAcceptRejectPorgressMsg = "Accepting your leads...";
                    mAcceptReject = "1";
                    // The task reads mAcceptReject and mAcceptRejectPorgressMsg straight from the
                    // activity, so both must be set before execute is called.
                    new AcceptRejectLeadsAsyncTask().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == btn_reject) {
            try {
                if( mIsAcceptOrRejectType.equalsIgnoreCase("Accepted")){
                    Toast.makeText(this,"Lead already accepted", Toast.LENGTH_SHORT).show();
                }
                else if( mIsAcceptOrRejectType.equalsIgnoreCase("Auto Rejected")){
                    Toast.makeText(this,"Lead already Auto Rejected", Toast.LENGTH_SHORT).show();
                }
                else if( mIsAcceptOrRejectType.equalsIgnoreCase("1")){
                    Toast.makeText(this,"Lead already accepted", Toast.LENGTH_SHORT).show();
                }
                else{
                    mAcceptRejectPorgressMsg = "Rejecting your leads...";
                    mAcceptReject = "2";
                    new AcceptRejectLeadsAsyncTask().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == iv_mobile_call) {
            try {
                if (!mMobileNo.equals("")) {
                    CheckPermissionForMarshmallo checkPermissionForMarshmallo = new CheckPermissionForMarshmallo();
                    if (checkPermissionForMarshmallo.checkPermission(this)) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mMobileNo));
                        startActivity(intent);
                    } else {
                        checkPermissionForMarshmallo.requestPermission(this);
                    }
                } else {
                    Toast.makeText(PartnerLeadsDetailsActionActivity.this, "No Contact Available", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == ll_call) {
            try {
                if (!mMobileNo.equals("")) {
                    CheckPermissionForMarshmallo checkPermissionForMarshmallo = new CheckPermissionForMarshmallo();
                    if (checkPermissionForMarshmallo.checkPermission(this)) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mMobileNo));
                        startActivity(intent);
                    } else {
                        checkPermissionForMarshmallo.requestPermission(this);
                    }
                } else {
                    Toast.makeText(PartnerLeadsDetailsActionActivity.this, "No Contact Available", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == ll_email) {
            try {
                if (!mEmailID.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mEmailID, null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Help - eOwner App");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } else {
                    Toast.makeText(PartnerLeadsDetailsActionActivity.this, "No Email Available", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == iv_email) {
            try {
                if (!mEmailID.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mEmailID, null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Help - eOwner App");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } else {
                    Toast.makeText(PartnerLeadsDetailsActionActivity.this, "No Email Available", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * As an inner class it reads and writes the activity's fields, including mSweetAlertDialog, i
     * and msg; execute is called with no arguments, and doInBackground does not read its params.
     */
    class AcceptRejectLeadsAsyncTask extends AsyncTask<String, Void, LeadModel> {

        /**
         * Becomes "Yes" only when the server returns a model whose status is not "Failure". It
         * stays "No" for a null result, a "Failure" status or an exception, and onPostExecute
         * treats all of these as failure.
         */
        private String mServerResponse = "No";

        @Override
        protected void onPreExecute () {
            super.onPreExecute();
            mSweetAlertDialog = new SweetAlertDialog(PartnerLeadsDetailsActionActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText(mAcceptRejectPorgressMsg);
            mSweetAlertDialog.setCancelable(false);
            mSweetAlertDialog.show();
        }

        @Override
        protected LeadModel doInBackground (String... strings) {
            LeadModel mLeadModel = null;
            try {
                // Lead payload: lead id | fresh-or-transfer flag | refresh count
                String mData = mLID + "|" + mIsFreshOrTransfer + "|" + mRefreshCount;
                // For example mLID "101", mIsFreshOrTransfer "1" and mRefreshCount "3" give mData
                // "101|1|3", sent together with mAcceptReject and mUserId.
                mLeadModel = WebServicesNew.acceptOrRejectLeads(mAcceptReject, mUserId, mData);
                if (mLeadModel == null) {
                    mServerResponse = "No";
                } else if (mLeadModel != null && !mLeadModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                } else {
                    // For a "Failure" status the model is dropped and mServerResponse stays "No",
                    // so onPostExecute shows the generic failure dialog, not the server's message.
                    mLeadModel = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mLeadModel = null;
            }
            return mLeadModel;
        }

        @Override
        protected void onPostExecute (LeadModel mLeadModel) {
            super.onPostExecute(mLeadModel);
            try {
                // Dismissal sits in its own try block so a problem closing the progress dialog
                // cannot skip the result handling below.
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A null result, a "Failure" status and an exception all end here with the same
                // error dialog, whose text comes from R.string.internet.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    new SweetAlertDialog(PartnerLeadsDetailsActionActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Failed")
                            .setContentText(getResources().getString(R.string.internet))
                            .show();
                } else {
                    // In this branch the status is neither null nor "Failure". Only "Success"
                    // counts as done; any other status shows the server's message in a toast and
                    // leaves the activity open.
                    if (mLeadModel.getStatus().equalsIgnoreCase("Success")) {
                        // Stores "refreshList" under the key "actionDone" through
                        // SplashScreenActivity.savePreferences before the success dialog appears.
                        SplashScreenActivity.savePreferences("actionDone", "refreshList");
                        if (mAcceptReject.equals("1")) {
                            msg = "Lead accepted successfully!";
                        } else if (mAcceptReject.equals("2")) {
                            msg = "Lead rejected successfully!";
                        }

                        // A non-cancelable "Loading" dialog is shown first and turned into the
                        // success dialog by the timer below; its confirm listener finishes the
                        // activity once the OK button exists.
                        final SweetAlertDialog pDialog = new SweetAlertDialog(PartnerLeadsDetailsActionActivity.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("Loading");
                        pDialog.show();
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick (SweetAlertDialog sweetAlertDialog) {
                                finish();
                            }
                        });

                        // The timer runs for 50 ms with a 10 ms interval, and onTick increments i
                        // each time. onFinish resets i to -1 and switches the dialog to
                        // SUCCESS_TYPE, titled with msg and confirmed by "OK".
                        new CountDownTimer(50, 10) {
                            public void onTick (long millisUntilFinished) {
                                i++;
                            }

                            public void onFinish () {
                                i = -1;
                                pDialog.setTitleText(msg)
                                        .setConfirmText("OK")
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            }
                        }.start();
                    } else {
                        // Used for any status other than "Success" and "Failure": the server's
                        // message is shown as a short toast, and no refresh flag is saved.
                        Toast.makeText(PartnerLeadsDetailsActionActivity.this, mLeadModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
