/*
 * Envelope for the AMC list request. The activity compares Status with "Success", ignoring case,
 * and binds Details to the list only when they match. When Gson serialises it, as the activity
 * does for logging, the capitalised field names are used unchanged as JSON keys.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

import java.util.ArrayList;

public class AmcCollectionResponse {
    private String Status;
    private String Message;
    private ArrayList<AmcCollectionDetailsResponse> Details;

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

    public ArrayList<AmcCollectionDetailsResponse> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<AmcCollectionDetailsResponse> details) {
        Details = details;
    }
}
