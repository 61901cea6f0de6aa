// Stand-in for MPAndroidChart's PieDataSet (not served by any registry here): the slices of a pie; spacing and text size are kept out of the plain text view.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float space) {
        // Slices are listed as text, so there is no gap to draw.
    }

    public void setValueTextSize(float size) {
        // The chart's text size applies to every line.
    }
}
