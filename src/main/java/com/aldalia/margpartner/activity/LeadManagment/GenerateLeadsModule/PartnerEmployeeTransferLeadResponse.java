/*
 * Holds only a status string and a message string, both null until set, and no lead or employee
 * data.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

public class PartnerEmployeeTransferLeadResponse {
    private String Status, Message;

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
