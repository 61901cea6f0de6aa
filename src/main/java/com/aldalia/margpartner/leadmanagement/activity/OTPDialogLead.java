/*
 * Collects a one-time code and reports each button press to the opening activity through
 * DialogEvents. onCreate obtains that listener by casting the context, then binds the views, loads
 * a mobile number for the call icon and starts the countdown. The countdown and the resend link
 * take turns: startTimer shows the timer and hides the link, while onFinish or a submit hides the
 * timer and shows the link again. Calling the stored number goes through a runtime permission
 * check and a confirm dialog.
 */
package com.aldalia.margpartner.leadmanagement.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.DialogEvents;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.marshmallowPermission.CheckPermissionForMarshmallo;

import java.util.concurrent.TimeUnit;

/**
 * Dialog for OTP entry. It forwards submit, cancel and resend to the DialogEvents implemented by
 * the activity that opens it (MenuDynamic, MainActivity), and shows a 60-second countdown before
 * resend is offered.
 */
public class OTPDialogLead extends Dialog implements View.OnClickListener {

    private Activity activity;
    private Context context;
    private Button btn_submit, btn_cancel;
    private EditText et_otp;
    private TextView tv_resendotp, txt_otptimer;
    private CountDownTimer countDownTimer;
    private ImageView iv_call;
    private String mMobile = "";
    /**
     * Two-digit minutes and seconds, so 45000 ms left shows as "00:45".
     */
    private static final String FORMAT = "%02d:%02d";

    private DialogEvents dialogEvents;
    private DataBase db;

    private String verificationid="";

    public OTPDialogLead() {
        super(null);
    }

    /**
     * The activity is both the dialog's context and the receiver of its events. The
     * verification id is passed along with every submit.
     */
    public OTPDialogLead(Activity c,final String mVerificationid) {
        super(c);
        try {
            verificationid=mVerificationid;
            context = c;
            activity = c;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpdialog_lead);
        try {
            // Throws ClassCastException if the activity doesn't implement DialogEvents; the catch
            // then skips binding and the timer, so no click listeners get set.
            dialogEvents = (DialogEvents) context;
            initializeViews();
            getMobileNumber();
            startTimer();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getMobileNumber() {
        try {
            db = new DataBase(context);
            db.open();
            // Each row overwrites mMobile, so the last row's M_No wins; with no rows, mMobile
            // keeps its initial value.
            Cursor cursor = db.getAll("SELECT M_No,Company FROM tbl_AppUser");

            if(cursor.moveToFirst()) {
                do {
                    mMobile=cursor.getString(0);
                } while(cursor.moveToNext());
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeViews() {
        et_otp = (EditText) findViewById(R.id.et_otp);
        tv_resendotp = (TextView) findViewById(R.id.tv_resendotp);
        txt_otptimer = (TextView) findViewById(R.id.txt_otptimer);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        iv_call = (ImageView) findViewById(R.id.iv_call);
        // Both views start hidden; startTimer, called right after from onCreate, makes the timer
        // visible.
        tv_resendotp.setVisibility(View.GONE);
        txt_otptimer.setVisibility(View.GONE);
        tv_resendotp.setText(Html.fromHtml("<u>Resend OTP</u>"));
        btn_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        tv_resendotp.setOnClickListener(this);
        iv_call.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_submit) {
            String enterdOTP = et_otp.getText().toString().trim();
            // An empty or all-space entry only sets an error on the field; nothing is forwarded
            // and the timer keeps running.
            if(enterdOTP.length() > 0) {
                // Cancelling here means onFinish won't fire later, so the resend link is shown
                // directly below instead.
                if(countDownTimer != null){
                    countDownTimer.cancel();
                    txt_otptimer.setText("");
                    txt_otptimer.setVisibility(View.GONE);
                }
                dialogEvents.submitOTP(enterdOTP,verificationid);
                tv_resendotp.setVisibility(View.VISIBLE);
                tv_resendotp.setClickable(true);
            }
            else {
                et_otp.setError("Please input OTP");
            }
        } else if (v == btn_cancel) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The dialog doesn't dismiss itself here.
            dialogEvents.cancelOTPDialog();
        } else if (v == tv_resendotp) {
            // Resend is visible only after the timer finished or a submit cancelled it, so
            // startTimer below doesn't overlap an earlier countdown. Clearing the field drops the
            // old code before a new one arrives.
            et_otp.setText("");
            dialogEvents.resendOTP();
            tv_resendotp.setClickable(false);
            startTimer();
        }else if(v == iv_call){
            CheckPermissionForMarshmallo checkPermissionForMarshmallo = new CheckPermissionForMarshmallo();
            // Without the permission no call is placed; the permission is requested, and the user
            // must tap the icon again after granting it.
            if (checkPermissionForMarshmallo.checkPermission(activity)) {

                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Do you want to call?")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // ACTION_CALL places the call at once rather than opening the
                                // dialer, which is why the permission check above is required.
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + mMobile));
                                context.startActivity(callIntent);
                            }
                        })

                        .show();
            }
            else{
                checkPermissionForMarshmallo.requestPermission(activity);
            }

        }
    }

    private void startTimer(){
        txt_otptimer.setVisibility(View.VISIBLE);
        tv_resendotp.setVisibility(View.GONE);

        // 60000 ms in total with a tick every 1000 ms; the first tick comes right away with about
        // 60000 ms left, showing "01:00".
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Minutes within the hour and seconds within the minute come from subtracting the
                // larger unit. For 59000 ms that gives 0 − 0 = 0 minutes and 59 − 0 = 59 seconds,
                // so "00:59".
                txt_otptimer.setText("" + String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                txt_otptimer.setVisibility(View.GONE);
                tv_resendotp.setVisibility(View.VISIBLE);
                // Makes resend clickable again as it reappears, since a previous resend click had
                // switched that off.
                et_otp.setFocusable(true);
                tv_resendotp.setClickable(true);
            }
        }.start();
    }

}
