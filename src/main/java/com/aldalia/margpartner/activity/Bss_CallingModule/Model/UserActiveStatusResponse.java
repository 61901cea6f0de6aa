/*
 * Status, message and a Details string with getters and setters. No constructor is declared, so
 * Java supplies the default one and all three fields start null.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule.Model;

public class UserActiveStatusResponse {
    private String Status;
    private String Message;
    private String Details;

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

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }
}
