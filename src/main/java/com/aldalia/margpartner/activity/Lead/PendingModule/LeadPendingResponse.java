/*
 * Reply carrying two lists of LeadPendingChildResponse, Leads and PartnerEmployee, alongside
 * status, message, group count and employee-status strings. Every field is exposed through a plain
 * getter and setter.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

import java.util.ArrayList;

public class LeadPendingResponse {


    private ArrayList<LeadPendingChildResponse> Leads;

    public String getShowemployeestatus() {
        return Showemployeestatus;
    }

    public void setShowemployeestatus(String value) {
        this.Showemployeestatus = value;
    }

    private String Showemployeestatus;

    public ArrayList<LeadPendingChildResponse> getPartnerEmployee() {
        return PartnerEmployee;
    }

    public void setPartnerEmployee(ArrayList<LeadPendingChildResponse> value) {
        this.PartnerEmployee = value;
    }

    private String Status;
    private ArrayList<LeadPendingChildResponse> PartnerEmployee;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    /**
     * GroupCount is kept as a string, so any numeric use needs parsing by the reader.
     */
    private String GroupCount;

    public String getGroupCount() { return GroupCount; }

    public void setGroupCount(String value) { this.GroupCount = value; }

    public ArrayList<LeadPendingChildResponse> getLeads() { return Leads; }

    public void setLeads(ArrayList<LeadPendingChildResponse> value) { this.Leads = value; }
}
