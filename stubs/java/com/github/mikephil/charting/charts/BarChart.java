// Stand-in for MPAndroidChart's BarChart (not served by any registry here): a TextView that lists each bar as a line "■ name: value" (name from the x axis' formatter, else the series), the square in the bar's colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends TextView {
    private final XAxis xAxis = new XAxis();
    private final AxisBase axisLeft = new AxisBase();
    private final Description description = new Description();
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int s = 0; s < data.getDataSets().size(); s++) {
            BarDataSet set = data.getDataSets().get(s);
            String name = set.getLabel() == null || set.getLabel().isEmpty() ? "Series " + (s + 1) : set.getLabel();
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry entry = set.getEntries().get(i);
                if (text.length() > 0) {
                    text.append('\n');
                }
                int start = text.length();
                text.append("\u25A0");
                text.setSpan(new ForegroundColorSpan(set.getColor(i)), start, start + 1, 0);
                text.append(" ").append(xAxis.getValueFormatter() == null ? name
                        : xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis)).append(": ")
                        .append(set.getValueFormatter() == null ? String.valueOf(entry.getY())
                                : set.getValueFormatter().getFormattedValue(entry.getY(), entry, s, null));
            }
        }
        setText(text);
    }

    public BarData getBarData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public AxisBase getAxisLeft() {
        return axisLeft;
    }

    public Description getDescription() {
        return description;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // The bars are listed as lines, one per entry, so there is nothing to place side by side.
    }
}
