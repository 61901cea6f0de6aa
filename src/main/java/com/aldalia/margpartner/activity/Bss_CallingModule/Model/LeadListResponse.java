/*
 * One lead row: its ID, mobile number, name, sub-source, a date, and a follow-up date and time
 * kept as two strings. Nothing is parsed, so Date and the follow-up fields keep whatever format
 * the sender supplied.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule.Model;

public class LeadListResponse {
    private String ID;
    private String MobileNo;
    private String Name;
    private String SubSource;
    private String Date;
    /**
     * Follow-up date and time are split, so a caller needing one moment must join both, and either
     * may be null on its own.
     */
    private String DispFollowupDate;
    private String DispFollowupTime;

    public LeadListResponse() {
    }

    public String getDispFollowupDate() {
        return DispFollowupDate;
    }

    public void setDispFollowupDate(String dispFollowupDate) {
        DispFollowupDate = dispFollowupDate;
    }

    public String getDispFollowupTime() {
        return DispFollowupTime;
    }

    public void setDispFollowupTime(String dispFollowupTime) {
        DispFollowupTime = dispFollowupTime;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getID() {
        return ID;
    }

    /**
     * setID takes the parameter iD and writes the uppercase ID field.
     */
    public void setID(String iD) {
        ID = iD;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSubSource() {
        return SubSource;
    }

    public void setSubSource(String subSource) {
        SubSource = subSource;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
