/*
 * Holds ten string values describing one work entry: contact, place, purpose, phone, remarks, work
 * time, coordinates and a creation value. Every field is plain text, accessed only through its
 * getter and setter, with no parsing or validation, so an unset field reads as null.
 */
package com.aldalia.margpartner.bssActvity.activity.getset;

public class DwrList {
    String Employee_ID;
    String ContactPerson;
    String PlaceofWork;
    String Purpose;
    String MobileNo;
    String Remarks;
    /**
     * The work time and createdon are separate text fields; neither is parsed nor derived from the
     * other.
     */
    String WorkDateTime;
    /**
     * Coordinates stay as strings, so callers must convert them before any numeric use.
     */
    String latitude;
    /**
     * The accessor pair keeps the spelling longnitude, so callers must use getLongnitude and
     * setLongnitude.
     */
    String longnitude;
    String createdon;

    public String getEmployee_ID() {
        return Employee_ID;
    }

    public void setEmployee_ID(String employee_ID) {
        Employee_ID = employee_ID;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getPlaceofWork() {
        return PlaceofWork;
    }

    public void setPlaceofWork(String placeofWork) {
        PlaceofWork = placeofWork;
    }

    public String getPurpose() {
        return Purpose;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getWorkDateTime() {
        return WorkDateTime;
    }

    public void setWorkDateTime(String workDateTime) {
        WorkDateTime = workDateTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongnitude() {
        return longnitude;
    }

    public void setLongnitude(String longnitude) {
        this.longnitude = longnitude;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }
}
