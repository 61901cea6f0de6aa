// Stand-in for Play services' FusedLocationProviderClient (needs Google Play services, which this machine lacks): answers from Android's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Activity activity) {
        manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The last fix of the GPS provider, else of the network provider; null when neither has one. */
    @SuppressWarnings("MissingPermission")
    public Task<Location> getLastLocation() {
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return Tasks.forResult(last != null ? last : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
    }

    /** Passes each new fix of the provider that the request's priority names to the callback, on the looper (main when null). */
    @SuppressWarnings("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        listeners.put(callback, listener);
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager.requestLocationUpdates(provider, request.interval, 0, listener, looper != null ? looper : Looper.getMainLooper());
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
    }
}
