/*
 * Reply to the lookup in CustomerDetailsCallActivity.getList. Status decides whether the reply is
 * used. Only when it equals Success in any letter case are the customer name, licence number, firm
 * name, AMC due date, software type and city name copied into the screen. The reply also carries a
 * message and a list of name, mobile and pincode entries.
 */
package com.aldalia.margpartner.activity.CustomerDetailsModule;

import java.util.ArrayList;

public class GetTruecallerLicenceDataResponse {
    /**
     * All values are kept as strings and shown unchanged, so AMCDueDate keeps whatever format the
     * reply uses.
     */
    private String Status, Message, LicenceNumber, CustomerName, FirmName, AMCDueDate,
            SoftwareType, CityName;
    private ArrayList<TruecallerListResponse> TrueCallerList;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getLicenceNumber() {
        return LicenceNumber;
    }

    public void setLicenceNumber(String licenceNumber) {
        this.LicenceNumber = licenceNumber;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        this.CustomerName = customerName;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmName(String firmName) {
        this.FirmName = firmName;
    }

    public String getAMCDueDate() {
        return AMCDueDate;
    }

    public void setAMCDueDate(String AmcDueDate) {
        this.AMCDueDate = AmcDueDate;
    }

    public String getSoftwareType() {
        return SoftwareType;
    }

    public void setSoftwareType(String softwareType) {
        this.SoftwareType = softwareType;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public ArrayList<TruecallerListResponse> getTrueCallerList() {
        return TrueCallerList;
    }

    public void setTrueCallerList(ArrayList<TruecallerListResponse> trueCallerList) {
        this.TrueCallerList = trueCallerList;
    }
}
