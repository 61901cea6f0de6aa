/*
 * Single lead record with id, date, client mobile, name and email, status and type. All fields are
 * strings reached through plain getters and setters. It matches LeadPendingChildResponse except
 * that it has no lead type or pincode field.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

public class LeadResponse {

    private String Lid;

    public String getLid() { return Lid; }

    public void setLid(String value) { this.Lid = value; }

    private String LeadDate;

    public String getLeadDate() { return LeadDate; }

    public void setLeadDate(String value) { this.LeadDate = value; }

    private String ClientMobileNo;

    public String getClientMobileNo() {
        return ClientMobileNo;
    }

    public void setClientMobileNo(String value) {
        this.ClientMobileNo = value;
    }

    private String ClientName;

    public String getClientName() { return ClientName; }

    public void setClientName(String value) { this.ClientName = value; }

    private String ClientEmailId;

    public String getClientEmailId() { return ClientEmailId; }

    public void setClientEmailId(String value) { this.ClientEmailId = value; }

    /**
     * A plain string status. The pending adapters treat the value "1" on their own row type as the
     * one that allows an action.
     */
    private String LeadStatus;

    public String getLeadStatus() {
        return LeadStatus;
    }

    public void setLeadStatus(String value) {
        this.LeadStatus = value;
    }

    private String Type;

    public String getType() { return Type; }

    public void setType(String value) { this.Type = value; }
}
