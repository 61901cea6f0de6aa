/*
 * Carries a status and message together with customer fields, a second contact's fields, a payment
 * breakdown, an SMS text and a list of disposition options. Every value, including amounts, counts
 * and dates, is kept as a String, so any arithmetic or date handling must parse it first and cope
 * with null or non-numeric text. There is no logic: each setter stores its argument as given and
 * each getter returns it, with every field null until set.
 */
package com.aldalia.margpartner.activity.Arc_CallingModule;

import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;

import java.util.ArrayList;

public class ECallingLeadProcessDetailsResponse {
    /**
     * Text, unlike the item status that the adapters compare to true, so callers compare strings
     * rather than test a flag.
     */
    private String Status;
    private String Message;
    private String CustomerName;
    private String CustomerLicenceNo;
    private String CustomerAddress;
    /**
     * A date held as plain text; its format is not checked here.
     */
    private String CustomerAMCDueDate;
    /**
     * A day count as text; parse it before comparing or computing with it.
     */
    private String CustomerDueDays;
    private String CustomerMobileNo;
    private String CustomerEmail;
    /**
     * User counts appear here and again in PaymentNoofUsers and PaymentAllowedUsers; they are held
     * independently and nothing here keeps them consistent.
     */
    private String CustomerNofUsers;
    private String CustomerSoftwareType;
    private String CustomerCompanyName;
    /**
     * The Service fields form a contact separate from the Customer fields above.
     */
    private String ServiceName;
    private String ServiceMobileNo;
    private String ServiceCompanyName;
    private String ServiceEmailID;
    private String ServiceCityState;
    /**
     * The payment fields from here to FinalAmount are all Strings; nothing in this class relates
     * them, so any total built from them must be computed and checked by the caller.
     */
    private String PaymentBasicAmount;
    private String PaymentNoofUsers;
    private String PaymentExtraUsersAmt;
    private String PaymentTotalAmount;
    private String PaymentAllowedUsers;
    private String PaymentGST;
    private String FinalAmount;
    /**
     * Stored as received; nothing here builds or formats it.
     */
    private String SMSContent;
    /**
     * Items are the same type DispositionArcAdapter renders; the adapter calls size() on the list
     * it gets, so pass an empty list rather than this field while it is still null.
     */
    private ArrayList<SubSourceTypeResponse> DispostionList;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerLicenceNo() {
        return CustomerLicenceNo;
    }

    public void setCustomerLicenceNo(String customerLicenceNo) {
        CustomerLicenceNo = customerLicenceNo;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getCustomerAMCDueDate() {
        return CustomerAMCDueDate;
    }

    public void setCustomerAMCDueDate(String customerAMCDueDate) {
        CustomerAMCDueDate = customerAMCDueDate;
    }

    public String getCustomerDueDays() {
        return CustomerDueDays;
    }

    public void setCustomerDueDays(String customerDueDays) {
        CustomerDueDays = customerDueDays;
    }

    public String getCustomerMobileNo() {
        return CustomerMobileNo;
    }

    public void setCustomerMobileNo(String customerMobileNo) {
        CustomerMobileNo = customerMobileNo;
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        CustomerEmail = customerEmail;
    }

    public String getCustomerNofUsers() {
        return CustomerNofUsers;
    }

    public void setCustomerNofUsers(String customerNofUsers) {
        CustomerNofUsers = customerNofUsers;
    }

    public String getCustomerSoftwareType() {
        return CustomerSoftwareType;
    }

    public void setCustomerSoftwareType(String customerSoftwareType) {
        CustomerSoftwareType = customerSoftwareType;
    }

    public String getCustomerCompanyName() {
        return CustomerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        CustomerCompanyName = customerCompanyName;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getServiceMobileNo() {
        return ServiceMobileNo;
    }

    public void setServiceMobileNo(String serviceMobileNo) {
        ServiceMobileNo = serviceMobileNo;
    }

    public String getServiceCompanyName() {
        return ServiceCompanyName;
    }

    public void setServiceCompanyName(String serviceCompanyName) {
        ServiceCompanyName = serviceCompanyName;
    }

    public String getServiceEmailID() {
        return ServiceEmailID;
    }

    public void setServiceEmailID(String serviceEmailID) {
        ServiceEmailID = serviceEmailID;
    }

    public String getServiceCityState() {
        return ServiceCityState;
    }

    public void setServiceCityState(String serviceCityState) {
        ServiceCityState = serviceCityState;
    }

    public String getPaymentBasicAmount() {
        return PaymentBasicAmount;
    }

    public void setPaymentBasicAmount(String paymentBasicAmount) {
        PaymentBasicAmount = paymentBasicAmount;
    }

    public String getPaymentNoofUsers() {
        return PaymentNoofUsers;
    }

    public void setPaymentNoofUsers(String paymentNoofUsers) {
        PaymentNoofUsers = paymentNoofUsers;
    }

    public String getPaymentExtraUsersAmt() {
        return PaymentExtraUsersAmt;
    }

    public void setPaymentExtraUsersAmt(String paymentExtraUsersAmt) {
        PaymentExtraUsersAmt = paymentExtraUsersAmt;
    }

    public String getPaymentTotalAmount() {
        return PaymentTotalAmount;
    }

    public void setPaymentTotalAmount(String paymentTotalAmount) {
        PaymentTotalAmount = paymentTotalAmount;
    }

    public String getPaymentAllowedUsers() {
        return PaymentAllowedUsers;
    }

    public void setPaymentAllowedUsers(String paymentAllowedUsers) {
        PaymentAllowedUsers = paymentAllowedUsers;
    }

    public String getPaymentGST() {
        return PaymentGST;
    }

    public void setPaymentGST(String paymentGST) {
        PaymentGST = paymentGST;
    }

    public String getFinalAmount() {
        return FinalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        FinalAmount = finalAmount;
    }

    public String getSMSContent() {
        return SMSContent;
    }

    /**
     * The parameter shadows the field, hence this.SMSContent; the other setters use a lowercase
     * parameter and assign the field directly.
     */
    public void setSMSContent(String SMSContent) {
        this.SMSContent = SMSContent;
    }

    /**
     * Returns the stored list itself, so an adapter built on it shares the same instance.
     */
    public ArrayList<SubSourceTypeResponse> getDispostionList() {
        return DispostionList;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes through either reference are seen by
     * both.
     */
    public void setDispostionList(ArrayList<SubSourceTypeResponse> dispostionList) {
        DispostionList = dispostionList;
    }
}
