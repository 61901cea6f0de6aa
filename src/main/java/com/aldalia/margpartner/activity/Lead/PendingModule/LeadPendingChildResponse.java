/*
 * Data holder for one lead row: id, date, status, client name, mobile and email, type, lead type
 * and pincode. Each field is a string with a plain getter and setter. The child adapters read it
 * to fill a row, and pass Lid and Type when opening details or a follow-up screen. A LeadStatus of
 * "1" is what lets the row's action button show.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

public class LeadPendingChildResponse {

    private String Lid;
    /**
     * Compared with "1" by the adapters to decide whether the action button is visible.
     */
    private String LeadStatus;

    private String LeadDate;

    public String getLid() { return Lid; }

    public void setLid(String value) { this.Lid = value; }

    public String getLeadDate() { return LeadDate; }

    public void setLeadDate(String value) { this.LeadDate = value; }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getClientMobileNo() { return ClientMobileNo; }

    public void setClientMobileNo(String value) { this.ClientMobileNo = value; }

    public String getClientEmailId() {
        return ClientEmailId;
    }

    public void setClientEmailId(String clientEmailId) {
        ClientEmailId = clientEmailId;
    }

    public String getLeadStatus() {
        return LeadStatus;
    }

    public void setLeadStatus(String leadStatus) {
        LeadStatus = leadStatus;
    }

    private String ClientMobileNo;
    private String ClientName;
    private String ClientEmailId;

    private String Type;

    /**
     * Type, not LeadType, is the value passed on to detail and follow-up screens. LeadType is only
     * displayed.
     */
    public String getType() { return Type; }

    public void setType(String value) { this.Type = value; }

    public String getLeadType() {
        return LeadType;
    }

    public void setLeadType(String leadType) {
        LeadType = leadType;
    }

    private String LeadType;

    public String getPincode() { return Pincode; }

    public void setPincode(String value) { this.Pincode = value; }

    private String Pincode;
}
