/*
 * Reply to SubmitDetails: when Status equals Success in any letter case, Message is shown in a
 * toast and the screen closes.
 */
package com.aldalia.margpartner.activity.CustomerDetailsModule;

public class InsertTruecallerLicenceDataResponse {
    private String Status,Message;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }
}
