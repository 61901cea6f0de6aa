/*
 * Gson model of the year-list reply: Status and the Data array of YearListData, filled from the
 * JSON keys of those names and read back through the two getters.
 */
package com.aldalia.margpartner.modelclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of YearList: status and the selectable years.
 */
public class YearListResponse {
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Data")
    @Expose
    private List<YearListData> Data;

    public String getStatus() {
        return Status;
    }

    public List<YearListData> getData() {
        return Data;
    }
}
