/*
 * Carries one lead's details as String fields plus a boolean status flag, with a getter and a
 * setter for each that store and return the value as given. Nothing is set on construction, so
 * every String reads null and status reads false until their setters run.
 */
package com.aldalia.margpartner.bssActvity.activity.getset;

/**
 * <h2>Leadmodelnew</h2>
 *
 * <p>
 *     It is the model class of {@link Leadmodelnew} which used as pogo class
 * </p>
 */
public class Leadmodelnew {


    String Type;
    /**
     * All these fields are package-private, so code in the same package can bypass the accessors;
     * a value written either way is seen by the other.
     */
    String LID, MobileNo, ClientName, EmailID, DemoDateTime, IsFreshOrTransfer, RefreshCount, DemoScheduleRemark,
            RepresentatorName, RepresentatorMobile, IsAcceptOrReject, CallBackDate, MobileNo1, IsShow, City, BusinessType, LandingDate;
    String ICICI, District,CustomerAddress;


    public String getType() {
        return Type;
    }

    /**
     * status is a primitive, so this returns false, never null, before setStatus is called.
     */
    public boolean isStatus() {
        return status;
    }

    boolean status;

    public String getCallBackDate() {
        return CallBackDate;
    }

    /**
     * Most setters name their parameter lid whatever the field is; each still stores into the
     * field its own name points to, here CallBackDate.
     */
    public void setCallBackDate(String lid) {
        CallBackDate = lid;
    }
    public String getIsAcceptOrReject() {
        return IsAcceptOrReject;
    }

    public void setIsAcceptOrReject(String lid) {
        IsAcceptOrReject = lid;
    }

    public String getIsShow() {
        return IsShow;
    }

    public void setIsShow(String lid) {
        IsShow = lid;
    }
    public String getMobileNo1() {
        return MobileNo1;
    }

    /**
     * MobileNo1 is separate from MobileNo; setting either leaves the other untouched.
     */
    public void setMobileNo1(String lid) {
        MobileNo1 = lid;
    }

    public void setStatus(boolean s) {
        status = s;
    }

    /**
     * Type has its getter near the top of the class and its setter here; both work on the same
     * field.
     */
    public void setType(String type) {
        Type = type;
    }

    public String getLID() {
        return LID;
    }

    public void setLID(String lid) {
        LID = lid;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String lid) {
        MobileNo = lid;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String lid) {
        ClientName = lid;
    }
    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String lid) {
        EmailID = lid;
    }
    public String getDemoDateTime() {
        return DemoDateTime;
    }

    public void setDemoDateTime(String lid) {
        DemoDateTime = lid;
    }
    public String getIsFreshOrTransfer() {
        return IsFreshOrTransfer;
    }

    public void setIsFreshOrTransfer(String lid) {
        IsFreshOrTransfer = lid;
    }
    public String getRefreshCount() {
        return RefreshCount;
    }

    public void setRefreshCount(String lid) {
        RefreshCount = lid;
    }
    public String getDemoScheduleRemark() {
        return DemoScheduleRemark;
    }

    public void setDemoScheduleRemark(String lid) {
        DemoScheduleRemark = lid;
    }
    public String getRepresentatorName() {
        return RepresentatorName;
    }

    public void setRepresentatorName(String lid) {
        RepresentatorName = lid;
    }
    public String getCustomerAddress() {
        return CustomerAddress;
    }

    /**
     * CustomerAddress is declared with ICICI and District, apart from the other lead fields, but
     * is handled the same way.
     */
    public void setCustomerAddress(String lid) {
        CustomerAddress = lid;
    }

    public String getRepresentatorMobile() {
        return RepresentatorMobile;
    }

    public void setRepresentatorMobile(String lid) {
        RepresentatorMobile = lid;
    }
    public String getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(String lid) {
        BusinessType = lid;
    }
    public String getCity() {
        return City;
    }

    public void setCity(String lid) {
        City = lid;
    }
    public String getDistrict() {
        return District;
    }

    public void setDistrict(String lid) {
        District = lid;
    }
    public String getLandingDate() {
        return LandingDate;
    }

    public void setLandingDate(String lid) {
        LandingDate = lid;
    }
    public String getICICI() {
        return ICICI;
    }

    /**
     * Like every setter here, this keeps the value as given, including null or an empty string,
     * with no checks.
     */
    public void setICICI(String lid) {
        ICICI = lid;
    }
}
