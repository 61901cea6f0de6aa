/*
 * Plain data holder for one associate's details: name, mobile and alternate numbers, type, email,
 * zone, state, city, address, business vertical, reporting person and image URL, each a String
 * read and written through a getter and setter with no checks or conversion.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

/**
 * Every field stays null until its setter is called, and setters store null or empty values
 * unchanged, so readers must handle both.
 */
public class AssociateDataResponse {
    private String AssociateName;

    private String MobileNumber;

    private String AlternateNumber;

    private String AssociateType;

    private String AssociateEmail;

    private String Zone;

    private String State;

    private String City;

    private String Address;

    private String BusinessVerticale;

    private String ReportingPerson;

    private String Image_Url;

    /**
     * Getters and setters follow the capitalized field names; each setter's parameter differs from
     * its field only in case, so the bare assignment targets the field without needing this.
     */
    public String getAssociateName() {
        return AssociateName;
    }

    public void setAssociateName(String associateName) {
        AssociateName = associateName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getAlternateNumber() {
        return AlternateNumber;
    }

    public void setAlternateNumber(String alternateNumber) {
        AlternateNumber = alternateNumber;
    }

    public String getAssociateType() {
        return AssociateType;
    }

    public void setAssociateType(String associateType) {
        AssociateType = associateType;
    }

    public String getAssociateEmail() {
        return AssociateEmail;
    }

    public void setAssociateEmail(String associateEmail) {
        AssociateEmail = associateEmail;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBusinessVerticale() {
        return BusinessVerticale;
    }

    public void setBusinessVerticale(String businessVerticale) {
        BusinessVerticale = businessVerticale;
    }

    public String getReportingPerson() {
        return ReportingPerson;
    }

    public void setReportingPerson(String reportingPerson) {
        ReportingPerson = reportingPerson;
    }

    /**
     * The underscore in the field name carries into the accessor names getImage_Url and
     * setImage_Url.
     */
    public String getImage_Url() {
        return Image_Url;
    }

    public void setImage_Url(String image_Url) {
        Image_Url = image_Url;
    }
}
