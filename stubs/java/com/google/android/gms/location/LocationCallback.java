// Stand-in for Play services' LocationCallback (Play services' location API is replaced here): receives the fixes a client requested.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
