/*
 * Converts numbers to label text. The nullable overload returns the supplied default for null and
 * otherwise uses the double overload, which formats with the default-locale NumberFormat, at most
 * digit decimals and no grouping separators.
 */
package com.aldalia.margpartner.bssActvity.activity.common_mpchart;

import java.text.NumberFormat;

public class StringUtils {

    public static String double2String(Double d, int i, String def){
        if(d == null)
            return def;

        return double2String(d, i);
    }

    public static String double2String(double doubleValue, int digit) {
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(digit);
        numberInstance.setGroupingUsed(false);
        String result =  numberInstance.format(doubleValue);

        // Scans the fraction from its last digit for the first non-zero and cuts there, so "3.10"
        // becomes "3.1", while an all-zero fraction leaves only the integer part.
        if(result.contains(".")){
            String part0 = result.split("\\.")[0];
            String part1 = result.split("\\.")[1];
            for(int i = part1.length(); i > 0; i--){
                String s = part1.substring(i-1, i);
                if(!s.equals("0"))
                    return part0+"."+part1.substring(0, i);
            }
            result = part0;
        }
        return result;
    }
}
