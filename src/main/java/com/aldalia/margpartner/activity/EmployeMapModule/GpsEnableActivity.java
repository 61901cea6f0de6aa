/*
 * Shows a dialog, over a transparent window with no title bar, that asks the user to turn on
 * location services, and closes the activity however the dialog ends. Yes opens the system
 * location settings screen and finishes. No cancels the dialog and finishes. Back triggers the
 * cancel listener, which also finishes. The activity keeps no state and does not check whether
 * location is already on; it asks each time it is created.
 */
package com.aldalia.margpartner.activity.EmployeMapModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;

import com.aldalia.margpartner.R;

public class GpsEnableActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_push_notification_show);
        // The transparent background leaves only the dialog visible over the previous screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        showSettingsAlert();

    }


    public void showSettingsAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("GPS is not Enabled!");

        builder.setMessage("Do you want to turn on GPS?");

        builder.setPositiveButton("Yes",


                new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {


                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                        // The settings screen starts with these flags, and finish runs right after
                        // so this activity is not left behind it.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                        finish();
                    }

                });

        builder.setNegativeButton("No",

                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // cancel also runs the cancel listener, which calls finish as well.
                        dialog.cancel();
                        finish();
                    }

                });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {

                finish();
            }

        });

        builder.create().show();

    }

}
