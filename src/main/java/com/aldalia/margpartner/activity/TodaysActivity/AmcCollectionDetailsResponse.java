/*
 * Data holder for one AMC collection record, as carried in AmcCollectionResponse.Details; every
 * value is a string, including Date and Licences. The adapter shows PartyName, ItemName, Licences
 * and Date, dials Mobile and forwards Lid. The activity reads Type from the first record only, as
 * the lead type for detail requests.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

public class AmcCollectionDetailsResponse {

    private String Lid;
    /**
     * Shown as-is in the due-date field, with no parsing or formatting.
     */
    private String Date;
    private String Licences;
    private String PartyName;
    private String Mobile;
    private String Users;
    private String Version;
    private String ItemName;
    /**
     * Only the first record's Type is ever read, so values in later records do not affect detail
     * requests.
     */
    private String Type;

    public String getLid() {
        return Lid;
    }

    public void setLid(String lid) {
        Lid = lid;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getLicences() {
        return Licences;
    }

    public void setLicences(String licences) {
        Licences = licences;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getUsers() {
        return Users;
    }

    public void setUsers(String users) {
        Users = users;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
