/*
 * Data holder for one scheduled demo lead: an identifier, the lead date, the client's mobile
 * number, name and email, the lead status and a type. All are kept as strings, each with a getter
 * and a setter.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

public class DemoScheduleDetailsResponse {
    private String Lid;
    /**
     * Kept as text, so sorting or comparing dates requires the caller to parse it first.
     */
    private String LeadDate;
    private String ClientMobileNo;
    private String ClientName;
    private String ClientEmailId;
    private String LeadStatus;
    /**
     * Accepts any string; no value is checked against a fixed set here.
     */
    private String Type;

    public String getLid() {
        return Lid;
    }

    public void setLid(String lid) {
        Lid = lid;
    }

    public String getLeadDate() {
        return LeadDate;
    }

    public void setLeadDate(String leadDate) {
        LeadDate = leadDate;
    }

    public String getClientMobileNo() {
        return ClientMobileNo;
    }

    public void setClientMobileNo(String clientMobileNo) {
        ClientMobileNo = clientMobileNo;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
