/*
 * Carries one flat record of text fields: identifiers for the record, a block of Service-prefixed
 * fields, a block of Customer-prefixed fields, and the same Status and Message pair that
 * CustomerDispositionResponse uses. Each field has a plain getter and setter with no checks,
 * conversion or defaults, so an unset field reads as null. Unlike the disposition reply, it has no
 * nested object and no lists.
 */
package com.aldalia.margpartner.activity.CustomerSupportModule;

public class CustomerSupportResponse {

    /**
     * These identify the record; LicenceNo is a separate field from CustomerLicenceNo below, and
     * the two are set independently.
     */
    private String MasterID;
    private String Branch;
    private String LicenceNo;
    /**
     * The Service-prefixed fields are declared here, but their accessors come after the customer
     * ones; this ordering has no effect on behavior.
     */
    private String ServiceName;
    private String ServiceCompanyName;
    private String ServiceMobile;
    private String ServiceOfficeNo;
    private String ServiceEmailId;
    private String ServiceDistrictState;
    /**
     * Customer-prefixed fields hold text exactly as set, with no trimming, formatting or
     * validation, so an empty string and null stay distinct.
     */
    private String CustomerName;
    private String CustomerAddress;
    private String CustomerCity;
    private String CustomerLicenceNo;
    private String CustomerMobileNo;
    private String CustomerEmailId;
    private String CustomerSoftwareTrade;
    private String CustomerSoftwareType;
    private String CustomerAssociated;
    /**
     * These two are also Strings, so any arithmetic on them requires the caller to parse the text
     * first and to handle a null or non-numeric value.
     */
    private String CustomerNoofUsers;
    private String CustomerAMCDueDays;
    /**
     * Status and Message mirror the pair in CustomerDispositionResponse, so code that checks a
     * reply's outcome reads them the same way on both types.
     */
    private String Status;
    private String Message;

    /**
     * Accessors map one-to-one onto fields: each getter returns the stored reference and each
     * setter overwrites it, with no side effects.
     */
    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getLicenceNo() {
        return LicenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        LicenceNo = licenceNo;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getCustomerCity() {
        return CustomerCity;
    }

    public void setCustomerCity(String customerCity) {
        CustomerCity = customerCity;
    }

    public String getCustomerLicenceNo() {
        return CustomerLicenceNo;
    }

    public void setCustomerLicenceNo(String customerLicenceNo) {
        CustomerLicenceNo = customerLicenceNo;
    }

    public String getCustomerMobileNo() {
        return CustomerMobileNo;
    }

    public void setCustomerMobileNo(String customerMobileNo) {
        CustomerMobileNo = customerMobileNo;
    }

    public String getCustomerEmailId() {
        return CustomerEmailId;
    }

    public void setCustomerEmailId(String customerEmailId) {
        CustomerEmailId = customerEmailId;
    }

    public String getCustomerSoftwareTrade() {
        return CustomerSoftwareTrade;
    }

    public void setCustomerSoftwareTrade(String customerSoftwareTrade) {
        CustomerSoftwareTrade = customerSoftwareTrade;
    }

    public String getCustomerSoftwareType() {
        return CustomerSoftwareType;
    }

    public void setCustomerSoftwareType(String customerSoftwareType) {
        CustomerSoftwareType = customerSoftwareType;
    }

    public String getCustomerAssociated() {
        return CustomerAssociated;
    }

    public void setCustomerAssociated(String customerAssociated) {
        CustomerAssociated = customerAssociated;
    }

    public String getCustomerNoofUsers() {
        return CustomerNoofUsers;
    }

    public void setCustomerNoofUsers(String customerNoofUsers) {
        CustomerNoofUsers = customerNoofUsers;
    }

    public String getCustomerAMCDueDays() {
        return CustomerAMCDueDays;
    }

    public void setCustomerAMCDueDays(String customerAMCDueDays) {
        CustomerAMCDueDays = customerAMCDueDays;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getServiceCompanyName() {
        return ServiceCompanyName;
    }

    public void setServiceCompanyName(String serviceCompanyName) {
        ServiceCompanyName = serviceCompanyName;
    }

    public String getServiceMobile() {
        return ServiceMobile;
    }

    public void setServiceMobile(String serviceMobile) {
        ServiceMobile = serviceMobile;
    }

    public String getServiceOfficeNo() {
        return ServiceOfficeNo;
    }

    public void setServiceOfficeNo(String serviceOfficeNo) {
        ServiceOfficeNo = serviceOfficeNo;
    }

    public String getServiceEmailId() {
        return ServiceEmailId;
    }

    public void setServiceEmailId(String serviceEmailId) {
        ServiceEmailId = serviceEmailId;
    }

    public String getServiceDistrictState() {
        return ServiceDistrictState;
    }

    public void setServiceDistrictState(String serviceDistrictState) {
        ServiceDistrictState = serviceDistrictState;
    }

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
}
