package com.aldalia.margpartner.utils;

import android.content.pm.PackageManager;

public abstract class PermissionUtil {
    /**
     * Empty results count as denied. Any single denial makes the whole set fail.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if(grantResults.length < 1){
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
