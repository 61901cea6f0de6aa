/*
 * Wraps a status, a message and a list of SubSourceTypeResponse entries in Details.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule.Model;

import java.util.ArrayList;

public class LeadDispositionsReasonsResponse {
    private String Status;
    private String Message;
    /**
     * Details stays null, not empty, until set, and the getter returns the stored reference, so
     * changes made through it alter this object.
     */
    private ArrayList<SubSourceTypeResponse> Details;

    public LeadDispositionsReasonsResponse() {
    }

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

    public ArrayList<SubSourceTypeResponse> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<SubSourceTypeResponse> details) {
        Details = details;
    }

}
