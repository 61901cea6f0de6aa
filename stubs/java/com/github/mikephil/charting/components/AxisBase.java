// Stand-in for MPAndroidChart's AxisBase (not served by any registry here): an axis' label formatter (the text chart names each bar with it); its range and text size are not used, as no axis is drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {
    private IAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setTextSize(float size) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
