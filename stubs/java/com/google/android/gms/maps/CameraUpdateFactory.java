// Stand-in for Google Maps' CameraUpdateFactory (not served by any registry here): makes a camera position of a point and zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate("Camera at " + latLng + " zoom " + zoom);
    }
}
