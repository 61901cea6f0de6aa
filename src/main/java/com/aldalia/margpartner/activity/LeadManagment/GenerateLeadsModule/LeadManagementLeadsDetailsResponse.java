/*
 * Pairs a status and message with a list of LeadManagementDetailsList entries; all three are null
 * until set.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

import java.util.ArrayList;

public class LeadManagementLeadsDetailsResponse {
    private String Status;
    private String Message;
    /**
     * The getter returns this same list object, so a caller's changes to it show up here.
     */
    private ArrayList<LeadManagementDetailsList> Details;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<LeadManagementDetailsList> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<LeadManagementDetailsList>  details) {
        Details = details;
    }
}
