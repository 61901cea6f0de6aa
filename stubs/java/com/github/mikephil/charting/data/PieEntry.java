// Stand-in for MPAndroidChart's PieEntry (not served by any registry here): one slice's value with a data object.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }
}
