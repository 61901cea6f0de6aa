/*
 * Holds one history entry, with every field a String, including both dates, so any formatting
 * comes from whoever sets them. TokenHistoryListAdapter reads the name, remarks, date, status,
 * user type and last action date to fill a card. ID and UserTypeID are stored and returned here,
 * but that adapter does not read them.
 */
package com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenmodel;

public class TokenHistorymodel {
    String Name,Remarks,Date,Status,UserType,ID,LastActionDate,UserTypeID;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLastActionDate() {
        return LastActionDate;
    }

    public void setLastActionDate(String lastActionDate) {
        LastActionDate = lastActionDate;
    }

    public String getUserTypeID() {
        return UserTypeID;
    }

    public void setUserTypeID(String userTypeID) {
        UserTypeID = userTypeID;
    }
}
