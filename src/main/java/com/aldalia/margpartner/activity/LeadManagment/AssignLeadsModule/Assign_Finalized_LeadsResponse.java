/*
 * Top-level reply for the assigned leads screen: status, message and type strings, a group count,
 * and the list of groups that AssignLeadsParentAdapter displays.
 */
package com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule;

import java.util.ArrayList;

public class Assign_Finalized_LeadsResponse
{
    private String Status;
    private String Message;
    private String Type;
    /**
     * Kept as text; nothing here converts it or checks it against the size of Lead.
     */
    private String GroupCount;
    /**
     * Null until set, so callers must check it before handing it to an adapter that calls size on
     * it.
     */
    private ArrayList<Assign_FinalizedListParentLead> Lead;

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

    public ArrayList<Assign_FinalizedListParentLead> getLead() {
        return Lead;
    }

    public void setLead(ArrayList<Assign_FinalizedListParentLead> lead) {
        Lead = lead;
    }
}
