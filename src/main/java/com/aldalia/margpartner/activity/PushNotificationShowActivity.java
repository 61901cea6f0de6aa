/*
 * Shows an incoming push message as a modal dialog over a transparent, untitled window. The title
 * and body come from the launching intent's "Title" and "Message" extras. The confirm button
 * brings MainActivity to the front and finishes this screen, while cancel only finishes it.
 */
package com.aldalia.margpartner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;

public class PushNotificationShowActivity extends Activity {
    SweetAlertDialog swt;
    String title = "",message = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_push_notification_show);
        // A transparent window background leaves only the dialog visible, not an empty activity
        // window.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        try {
            title = "";
            message = "";
            // getStringExtra returns null when an extra is absent, so the dialog can receive null
            // text instead of the empty defaults.
            title = getIntent().getStringExtra("Title");
            message = getIntent().getStringExtra("Message");
        } catch (Exception e) {
            title = "eOrder";
            message = e.getMessage();
        }
        try {
            swt = new SweetAlertDialog(PushNotificationShowActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
            swt.setTitleText(title);
            swt.setContentText(message);
            swt.setCustomImage(R.drawable.mp);
            swt.setConfirmText("Open App");
            swt.setCancelText("Close");
            swt.showCancelButton(true);
            // Back presses and outside taps cannot dismiss the dialog, so the two buttons are the
            // only exits, and each of them finishes the activity.
            swt.setCancelable(false);
            swt.setCanceledOnTouchOutside(false);
            swt.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    Intent intent = new Intent(PushNotificationShowActivity.this, MainActivity.class);
                    // CLEAR_TOP removes activities above an existing MainActivity in its task
                    // instead of stacking a second copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    PushNotificationShowActivity.this.finish();
                }
            });
            swt.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.cancel();
                    PushNotificationShowActivity.this.finish();
                }
            });
            swt.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
