/*
 * Reply carrying a Details list of RepresentativelistResponse entries plus status and message
 * strings, each with a plain getter and setter.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativelistResponse;

import java.util.ArrayList;

public class PartnerListResponse {

    /**
     * No default list is created, so Details stays null until it is set.
     */
    private ArrayList<RepresentativelistResponse> Details;

    public ArrayList<RepresentativelistResponse> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<RepresentativelistResponse> value) {
        this.Details = value;
    }

    private String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }
}
