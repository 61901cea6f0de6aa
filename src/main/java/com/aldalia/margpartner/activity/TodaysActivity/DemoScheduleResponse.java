/*
 * Envelope for the demo schedule list: a Status and a Message string plus a Details list of
 * DemoScheduleDetailsResponse entries, each with a plain getter and setter. Details stays null
 * until it is set.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

import java.util.ArrayList;

public class DemoScheduleResponse {
    private String Status;
    private String Message;
    private ArrayList<DemoScheduleDetailsResponse> Details;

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

    public ArrayList<DemoScheduleDetailsResponse> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<DemoScheduleDetailsResponse> details) {
        Details = details;
    }
}
