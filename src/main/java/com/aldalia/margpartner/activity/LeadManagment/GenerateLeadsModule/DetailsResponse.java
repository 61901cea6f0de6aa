/*
 * Holds a Status, a Message and a Details list; the lead adapter fills a row's partner spinner
 * only when Status equals Success ignoring case, copying each entry's ID and Name.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

import java.util.ArrayList;

public class DetailsResponse {
    private ArrayList<DetailsListResonse> Details;

    private String Status;

    private String Message;

    public ArrayList<DetailsListResonse> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<DetailsListResonse> details) {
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
