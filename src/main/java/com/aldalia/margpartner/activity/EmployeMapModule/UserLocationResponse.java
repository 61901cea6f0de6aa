/*
 * Gson model of the UserLocationList reply, read only through its getters.
 */
package com.aldalia.margpartner.activity.EmployeMapModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of UserLocationList: status and the location points.
 */
public class UserLocationResponse {
    @SerializedName("Status")
    @Expose
    private String Status;
    /**
     * Gson leaves this null when the reply has no Details key.
     */
    @SerializedName("Details")
    @Expose
    private ArrayList<UserLocationDetailsResponse> Details;

    public String getStatus() {
        return Status;
    }

    public ArrayList<UserLocationDetailsResponse> getDetails() {
        return Details;
    }
}
