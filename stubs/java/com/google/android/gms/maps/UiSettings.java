// Stand-in for Google Maps' UiSettings (not served by any registry here): the zoom-controls switch; the text map has no controls to show.
package com.google.android.gms.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
