// Stand-in for MPAndroidChart's BarData (not served by any registry here): the bar series of a chart, their bar width, and side-by-side grouping.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** (barWidth + barSpace) for each series, plus groupSpace. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return (barWidth + barSpace) * dataSets.size() + groupSpace;
    }
}
