/*
 * Turns each chart value into a label with at most two decimals and trailing zeros dropped, using
 * StringUtils.double2String, so 3.50 shows as 3.5; the entry, index and viewport are ignored.
 */
package com.aldalia.margpartner.bssActvity.activity.common_mpchart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
            String mVaule = StringUtils.double2String(value,2);
            return mVaule;
        }
    }
