/*
 * Holds the server's reply for a lead-update screen: a status and message, the lead's name,
 * business type and mobile number, and four lists of RepresentativelistResponse entries for first
 * dispositions, second dispositions, reject disposition types and partner employees. No field is
 * initialised or checked, so each getter returns null until its setter runs or the reply fills it.
 * Field names keep their capitalised spelling, including "Dispostion".
 */
package com.aldalia.margpartner.activity.TodaysActivity;

import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativelistResponse;

import java.util.ArrayList;

public class LeadUpdateDataResponse {

    private String Status;
    private String Message;
    private String Name;
    private String BusinessType;
    private String MobileNo;
    /**
     * All four lists use RepresentativelistResponse as the element type, so one row type serves
     * both the disposition choices and the employee list.
     */
    private ArrayList<RepresentativelistResponse> Dispostion;
    private ArrayList<RepresentativelistResponse> SecondDispostion;
    private ArrayList<RepresentativelistResponse> RejectDispostionType;
    private ArrayList<RepresentativelistResponse> PartnerEmployeeListType;

    /**
     * Returns the stored list reference as is, so changes made by the caller also change this
     * response's list.
     */
    public ArrayList<RepresentativelistResponse> getRejectDispostionType() {
        return RejectDispostionType;
    }

    public void setRejectDispostionType(ArrayList<RepresentativelistResponse> rejectDispostionType) {
        RejectDispostionType = rejectDispostionType;
    }

    public ArrayList<RepresentativelistResponse> getPartnerEmployeeListType() {
        return PartnerEmployeeListType;
    }

    public void setPartnerEmployeeListType(ArrayList<RepresentativelistResponse> partnerEmployeeListType) {
        PartnerEmployeeListType = partnerEmployeeListType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(String BusinessType) {
        this.BusinessType = BusinessType;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public ArrayList<RepresentativelistResponse> getDispostion() {
        return Dispostion;
    }

    public void setDispostion(ArrayList<RepresentativelistResponse> Dispostion) {
        this.Dispostion = Dispostion;
    }

    public ArrayList<RepresentativelistResponse> getSecondDispostion() {
        return SecondDispostion;
    }

    public void setSecondDispostion(ArrayList<RepresentativelistResponse> SecondDispostion) {
        this.SecondDispostion = SecondDispostion;
    }
}
