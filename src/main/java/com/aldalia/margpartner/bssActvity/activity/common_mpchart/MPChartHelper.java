package com.aldalia.margpartner.bssActvity.activity.common_mpchart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a bar chart with one bar per label: the labels under the x axis, the values over the bars
 * with at most two decimals.
 */
public class MPChartHelper {

    /**
     * Labels and values are paired by index. A null barColor keeps the chart's default colour.
     */
    public static void setBarChart(BarChart barChart, List<String> xAxisValue, List<Float> yAxisValue,
                                   String title, float xAxisTextSize, Integer barColor) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < yAxisValue.size(); i++) {
            entries.add(new BarEntry(i, yAxisValue.get(i)));
        }
        BarDataSet dataSet = new BarDataSet(entries, title);
        if (barColor != null) {
            dataSet.setColor(barColor);
        }
        dataSet.setValueFormatter(new MyValueFormatter());

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(xAxisTextSize);
        xAxis.setValueFormatter(new StringAxisValueFormatter(xAxisValue));
        barChart.getAxisLeft().setAxisMinimum(0);
        barChart.getDescription().setEnabled(false);

        barChart.setData(new BarData(dataSet));
        barChart.invalidate();
    }
}
