/*
 * checkPermission reports whether CALL_PHONE is already granted. requestPermission shows the
 * system prompt, and the user's answer arrives in the activity's onRequestPermissionsResult with
 * request code 101.
 */
package com.aldalia.margpartner.marshmallowPermission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime check and request of the phone-call permission used by the call buttons.
 */
public class CheckPermissionForMarshmallo {

    /**
     * The activity's onRequestPermissionsResult must compare the request code with this value to
     * tell this request from others.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 101;

    public boolean checkPermission(Activity activity) {
        // True only for PERMISSION_GRANTED, so a denied permission and one never asked for both
        // give false.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                CALL_PHONE_REQUEST_CODE);
    }
}
