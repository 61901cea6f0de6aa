// Stand-in for Play services' LocationServices (its fused provider needs Google Play services, which this machine lacks): hands out a client over Android's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
