/*
 * Holds the status and message strings of a lead-action reply, each read and written through a
 * plain getter and setter.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

public class InsertLeadActionResponse {

    private String Status;

    public String getStatus() { return Status; }

    public void setStatus(String value) { this.Status = value; }

    private String Message;

    public String getMessage() { return Message; }

    public void setMessage(String value) { this.Message = value; }
}
