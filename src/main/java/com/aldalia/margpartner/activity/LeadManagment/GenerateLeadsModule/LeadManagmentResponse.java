/*
 * Top-level lead listing result: a status, a message, a type, a group count and two lists named
 * Self and Assign. Both lists hold LeadManagmentSelfResponse entries.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

import java.util.ArrayList;

public class LeadManagmentResponse {
    /**
     * GroupCount is a String, so it must be parsed before any arithmetic; null or non-numeric text
     * fails at that point.
     */
    private String Status, Message, Type, GroupCount;
    /**
     * Unlike the lists inside each entry, these two start null until set.
     */
    private ArrayList<LeadManagmentSelfResponse> Self, Assign;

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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getGroupCount() {
        return GroupCount;
    }

    public void setGroupCount(String groupCount) {
        GroupCount = groupCount;
    }

    public ArrayList<LeadManagmentSelfResponse> getSelf() {
        return Self;
    }

    public void setSelf(ArrayList<LeadManagmentSelfResponse>  self) {
        Self = self;
    }

    public ArrayList<LeadManagmentSelfResponse>  getAssign() {
        return Assign;
    }

    public void setAssign(ArrayList<LeadManagmentSelfResponse>  assign) {
        Assign = assign;
    }

}
