/*
 * Shows a one-time-code entry dialog with a 60-second countdown that gates a resend link, and
 * passes submit, resend and close actions to the DialogEvents object, which is the Context the
 * dialog was built with. onCreate inflates the layout, binds views, attaches click listeners and
 * starts the countdown in that order, because each step uses views bound by the one before. The
 * countdown and the resend link take turns: while counting, the timer text shows and the link is
 * hidden; when the countdown finishes or a code is submitted, the link returns.
 */
package com.aldalia.margpartner.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.DialogEvents;

import java.util.concurrent.TimeUnit;

public class OTPDialog extends Dialog implements View.OnClickListener {
    private Button btn_submit;
    private EditText et_otp;
    private TextView tv_resendotp, txt_otptimer;
    private CountDownTimer countDownTimer;
    private Context context;
    private DialogEvents dialogEvents;
    private ImageView img_close;
    private static final String FORMAT = "%02d:%02d";

    public OTPDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_otp);

        // The context must implement DialogEvents, or this cast throws ClassCastException when the
        // dialog is created.
        dialogEvents = (DialogEvents) context;
        initView();
        onClickView();
        startTimer();

    }

    private void onClickView() {
        img_close.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_resendotp.setOnClickListener(this);
    }

    private void initView() {
        et_otp = (EditText) findViewById(R.id.et_otp);
        tv_resendotp = (TextView) findViewById(R.id.tv_resendotp);
        txt_otptimer = (TextView) findViewById(R.id.txt_otptimer);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        img_close = (ImageView) findViewById(R.id.img_close);

        tv_resendotp.setVisibility(View.GONE);
        txt_otptimer.setVisibility(View.GONE);
        tv_resendotp.setText(Html.fromHtml("<u>" + "Resend OTP" + "</u>"));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Cancelling first keeps onFinish from changing views after close; this method
                // does not dismiss the dialog itself.
                dialogEvents.cancelOTPDialog();
                break;
            case R.id.btn_submit:
                // The countdown is stopped before the input is checked, so an empty submit also
                // ends it.
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                    txt_otptimer.setText("");
                    txt_otptimer.setVisibility(View.GONE);
                }
                String otp = et_otp.getText().toString().trim();
                if (otp.length() > 0) {
                    // The second argument is a fixed string, passed with every submission.
                    dialogEvents.submitOTP(otp, "zzzrtrtr");
                    tv_resendotp.setVisibility(View.VISIBLE);
                    tv_resendotp.setClickable(true);
                } else {
                    et_otp.setError("Please input OTP");
                }
                break;
            case R.id.tv_resendotp:
                et_otp.setText("");
                dialogEvents.resendOTP();
                // Made unclickable here and clickable again in onFinish or when a submit shows
                // the link, so resend cannot be requested again during the countdown.
                tv_resendotp.setClickable(false);
                startTimer();
                break;
        }
    }

    private void startTimer() {
        txt_otptimer.setVisibility(View.VISIBLE);
        tv_resendotp.setVisibility(View.GONE);

        // Runs 60000 ms in total, ticking every 1000 ms. Each tick shows the remaining time as
        // mm:ss, with the hour subtraction keeping minutes below 60. For example, 59000 ms gives 0
        // minutes and 59 seconds, shown as "00:59".
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {

                txt_otptimer.setText("" + String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));


            }

            public void onFinish() {
                txt_otptimer.setVisibility(View.GONE);
                tv_resendotp.setVisibility(View.VISIBLE);
                et_otp.setFocusable(true);
                tv_resendotp.setClickable(true);


            }

        }.start();
    }

}
