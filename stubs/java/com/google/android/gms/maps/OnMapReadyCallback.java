// Stand-in for Google Maps' OnMapReadyCallback (not served by any registry here): receives the map once its fragment is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
