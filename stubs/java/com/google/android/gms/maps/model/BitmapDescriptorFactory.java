// Stand-in for Google Maps' BitmapDescriptorFactory (not served by any registry here): marker icons as a drawable id or a hue in degrees.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
    public static final float HUE_ORANGE = 30f;
    public static final float HUE_YELLOW = 60f;
    public static final float HUE_GREEN = 120f;
    public static final float HUE_BLUE = 240f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor("hue " + hue);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor("drawable 0x" + Integer.toHexString(resourceId));
    }
}
