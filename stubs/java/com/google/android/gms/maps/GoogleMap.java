// Stand-in for Google Maps' GoogleMap (not served by any registry here): keeps the markers, lines and camera it is given and shows them as text lines (title and coordinates).
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    final List<MarkerOptions> markers = new ArrayList<>();
    final List<PolylineOptions> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraUpdate camera;
    TextView view;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        show();
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        show();
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
        show();
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        show();
    }

    void show() {
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            text.append(marker).append('\n');
        }
        for (PolylineOptions line : polylines) {
            text.append(line).append('\n');
        }
        if (camera != null) {
            text.append(camera);
        }
        view.setText(text);
    }
}
