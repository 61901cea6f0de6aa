// Stand-in for MPAndroidChart's Description (not served by any registry here): a chart's description switch; the plain text chart shows no description.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
