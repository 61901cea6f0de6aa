/*
 * Holds one lead row: an ID, a licence number, a mobile number and a user type, all Strings with
 * plain getters and setters and no checks.
 */
package com.aldalia.margpartner.activity.Arc_CallingModule;

public class ECallingLeadResponseList {
    private String ID;
    private String LicenceNo;
    private String MobileNo;
    private String UserType;

    public String getID() {
        return ID;
    }

    /**
     * The parameter shares the field's name, hence this.ID.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLicenceNo() {
        return LicenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        LicenceNo = licenceNo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
