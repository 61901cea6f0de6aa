/*
 * Holds a status, a message and one Details string, which is plain text rather than a list; all
 * three stay null until set.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule.Model;

public class LeadSaveResponse {
    private String Status;
    private String Message;
    private String Details;

    public LeadSaveResponse() {

    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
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
}
