/*
 * Labels each axis position by casting the value to int and using it as an index into the given
 * list, so 2.7 shows element 2; the list reference is stored as passed in.
 */
package com.aldalia.margpartner.bssActvity.activity.common_mpchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class StringAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mStrs;

    public StringAxisValueFormatter(List<String> strs){
        this.mStrs = strs;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axisBase) {
        return mStrs.get((int) value);
    }
}
