/*
 * A plain data holder for one lead's details: business type, software, working status, client
 * name, contact, GST type, trade, location and a remark. Every field is a String with a getter and
 * setter, no validation and no derived values. It is the element type of the Details list in
 * LeadManagementLeadsDetailsResponse. A field that is never set reads back as null.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

public class LeadManagementDetailsList {
    /**
     * Mobile number and pincode are stored as text, so leading zeros survive and nothing checks
     * that they are digits.
     */
    private String BusinessType, Software, MobileNumber, WorkingStatus, ClientName, EmailID, GSTType, BusinessTrade, City, District, Pincode, Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(String businessType) {
        BusinessType = businessType;
    }

    public String getGSTType() {
        return GSTType;
    }

    /**
     * The parameter has the same name as the field, so "this." is required to assign the field
     * rather than the parameter.
     */
    public void setGSTType(String GSTType) {
        this.GSTType = GSTType;
    }

    public String getBusinessTrade() {
        return BusinessTrade;
    }

    public void setBusinessTrade(String businessTrade) {
        BusinessTrade = businessTrade;
    }

    public String getWorkingStatus() {
        return WorkingStatus;
    }

    public void setWorkingStatus(String workingStatus) {
        WorkingStatus = workingStatus;
    }

    public String getSoftware() {
        return Software;
    }

    public void setSoftware(String software) {
        Software = software;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }
}
