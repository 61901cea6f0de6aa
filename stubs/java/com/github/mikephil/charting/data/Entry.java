// Stand-in for MPAndroidChart's Entry (not served by any registry here): one chart value at an x position, with an optional data object.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Entry x: " + x + " y: " + y + (data == null ? "" : " data: " + data);
    }
}
