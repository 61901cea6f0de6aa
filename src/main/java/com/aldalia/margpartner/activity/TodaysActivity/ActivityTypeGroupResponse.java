/*
 * Response envelope that pairs a Status string and a Message string with a Details list of
 * ActivityTypeGroupDetailsResponse entries. Details stays null until it is set, so code that loops
 * over it needs a check first.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

import java.util.ArrayList;

public class ActivityTypeGroupResponse {
    private String Status;
    private String Message;
    private ArrayList<ActivityTypeGroupDetailsResponse> Details;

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

    public ArrayList<ActivityTypeGroupDetailsResponse> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<ActivityTypeGroupDetailsResponse> details) {
        Details = details;
    }
}
