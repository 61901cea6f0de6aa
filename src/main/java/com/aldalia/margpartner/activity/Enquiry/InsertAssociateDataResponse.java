/*
 * Plain holder for a Status and Message string pair, each with a getter and a setter.
 */
package com.aldalia.margpartner.activity.Enquiry;

public class InsertAssociateDataResponse {
    private String Status;

    private String Message;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

}
