/*
 * Wraps a list of associate records with a status and message; Details holds the records
 * themselves and, like the other fields, is null until set, so callers must check it before
 * iterating.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

import java.util.ArrayList;

public class AssociateResponse {
    private String Status;

    private String Message;

    private ArrayList<AssociateDataResponse> Details;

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

    public ArrayList<AssociateDataResponse> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<AssociateDataResponse> details) {
        Details = details;
    }
}
