/*
 * Holds one party's details as sixteen strings, each kept exactly as set with no parsing or
 * checks. Activity_PartyList fills every field from one inner array of the service's Data reply,
 * column 0 through column 15 in field order. Adapterpartylist reads five of them: party name,
 * address, mobile, user count and AMC date. Counts and dates such as NoOfUser and AmcDate stay as
 * text, so arithmetic or sorting on them needs parsing first.
 */
package com.aldalia.margpartner.bssActvity.activity.partylist.partylistmodel;

public class PartyListmodel {
    /**
     * Declared in reply-column order, SWType at column 0 through PartyStatus at column 15; adding
     * a column means adding a field and a setter call at the matching index.
     */
    String SWType;
    String PartyName;
    String  Address;
    String Mobile;
    String EmailID;
    String User;
    String Type;
    String ContactPerson;
    String DueOn;
    String NoOfUser;
    String Days;
    String CUSTOMERID;
    String City;
    String AmcDate;
    String InstalDate;
    String PartyStatus;

    public String getSWType() {
        return SWType;
    }

    public void setSWType(String SWType) {
        this.SWType = SWType;
    }

    public String getPartyName() {
        return PartyName;
    }

    /**
     * Setters store the value as given, so empty strings pass through unchanged to the adapter.
     */
    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getUser() {
        return User;
    }

    public void setUser(String user) {
        User = user;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getDueOn() {
        return DueOn;
    }

    public void setDueOn(String dueOn) {
        DueOn = dueOn;
    }

    public String getNoOfUser() {
        return NoOfUser;
    }

    public void setNoOfUser(String noOfUser) {
        NoOfUser = noOfUser;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String days) {
        Days = days;
    }

    public String getCUSTOMERID() {
        return CUSTOMERID;
    }

    public void setCUSTOMERID(String CUSTOMERID) {
        this.CUSTOMERID = CUSTOMERID;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getAmcDate() {
        return AmcDate;
    }

    public void setAmcDate(String amcDate) {
        AmcDate = amcDate;
    }

    public String getInstalDate() {
        return InstalDate;
    }

    public void setInstalDate(String instalDate) {
        InstalDate = instalDate;
    }

    public String getPartyStatus() {
        return PartyStatus;
    }

    public void setPartyStatus(String partyStatus) {
        PartyStatus = partyStatus;
    }
}
