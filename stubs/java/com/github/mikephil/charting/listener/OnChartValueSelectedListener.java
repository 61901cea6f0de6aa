// Stand-in for MPAndroidChart's OnChartValueSelectedListener (not served by any registry here): told when a value of a chart is tapped, or a tap hits none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
