// Stand-in for Google Maps' BitmapDescriptor (not served by any registry here): names the marker icon (a drawable id or a colour hue) as text.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    private final String name;

    BitmapDescriptor(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
