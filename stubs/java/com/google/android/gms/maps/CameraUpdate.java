// Stand-in for Google Maps' CameraUpdate (not served by any registry here): where the map should look, as text.
package com.google.android.gms.maps;

public class CameraUpdate {
    private final String description;

    CameraUpdate(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
