/*
 * Mutable holder for one record's text fields: id, creation date, names, firm, proprietor, city,
 * state, phone numbers, email, step status, requester and remarks. Every field is a String with a
 * getter and setter that store and return the value unchanged, with no checks or conversion, so
 * null or empty values pass straight through. The fields are package-private, so classes in this
 * package can also read them directly.
 */
package com.aldalia.margpartner.bssActvity.activity.getset;

public class ModelMmpList {

    String id;
    String DateOfCreation;
    String F_Name;
    String FirmName;
    String Proprietor;
    String City;
    String State;
    String TelNo;
    String Mobile1;
    String Email;
    String StepStatus;
    String RequesterID;
    String StatusRemarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateOfCreation() {
        return DateOfCreation;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the field can
     * be assigned without this; the other capitalized fields work the same way.
     */
    public void setDateOfCreation(String dateOfCreation) {
        DateOfCreation = dateOfCreation;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmName(String firmName) {
        FirmName = firmName;
    }

    /**
     * The accessor keeps the field's underscore; F_Name and FirmName are separate values, and
     * setting one never changes the other.
     */
    public String getF_Name() {
        return F_Name;
    }

    public void setF_Name(String f_Name) {
        F_Name = f_Name;
    }

    public String getProprietor() {
        return Proprietor;
    }

    public void setProprietor(String proprietor) {
        Proprietor = proprietor;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getTelNo() {
        return TelNo;
    }

    public void setTelNo(String telNo) {
        TelNo = telNo;
    }

    public String getMobile1() {
        return Mobile1;
    }

    public void setMobile1(String mobile1) {
        Mobile1 = mobile1;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getStepStatus() {
        return StepStatus;
    }

    public void setStepStatus(String stepStatus) {
        StepStatus = stepStatus;
    }

    public String getRequesterID() {
        return RequesterID;
    }

    public void setRequesterID(String requesterID) {
        RequesterID = requesterID;
    }

    public String getStatusRemarks() {
        return StatusRemarks;
    }

    public void setStatusRemarks(String statusRemarks) {
        StatusRemarks = statusRemarks;
    }
}
