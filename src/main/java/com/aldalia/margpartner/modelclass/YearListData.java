/*
 * Gson fills Year from the JSON key "Year" for one year-list entry, and getYear returns it
 * unchanged.
 */
package com.aldalia.margpartner.modelclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One year of the YearList reply.
 */
public class YearListData {
    @SerializedName("Year")
    @Expose
    private String Year;

    public String getYear() {
        return Year;
    }
}
