/*
 * One row of a sub-merchant list: an ID, merchant and sub-merchant names and numbers, a creation
 * string, a callback date and a follow-up time. It implements Serializable, so a row can be
 * written and read back with Java object serialization, and all of its fields are Strings. The
 * public no-argument constructor leaves every field null until a setter runs.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule.Model;

import java.io.Serializable;

public class LeadSubMerchantListResponse implements Serializable {
    /**
     * The field is Id but the accessors are getID and setID, so the field name and the property
     * name differ in case.
     */
    private String Id;
    private String MerchantName;
    private String MerchantMobileNo;
    private String SubMerchantName;
    private String SubMerchantMobileNo;
    private String Createon;
    /**
     * CallbackDate and DispFollowupTime are separate strings, so a full follow-up moment needs
     * both, and either may be null on its own.
     */
    private String CallbackDate;
    private String DispFollowupTime;

    public LeadSubMerchantListResponse() {
    }

    public String getCreateon() {
        return Createon;
    }

    public void setCreateon(String createon) {
        Createon = createon;
    }

    public String getCallbackDate() {
        return CallbackDate;
    }

    public void setCallbackDate(String callbackDate) {
        CallbackDate = callbackDate;
    }

    public String getDispFollowupTime() {
        return DispFollowupTime;
    }

    public void setDispFollowupTime(String dispFollowupTime) {
        DispFollowupTime = dispFollowupTime;
    }

    public String getSubMerchantMobileNo() {
        return SubMerchantMobileNo;
    }

    public void setSubMerchantMobileNo(String subMerchantMobileNo) {
        SubMerchantMobileNo = subMerchantMobileNo;
    }

    public String getID() {
        return Id;
    }

    public void setID(String iD) {
        Id = iD;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getMerchantMobileNo() {
        return MerchantMobileNo;
    }

    public void setMerchantMobileNo(String merchantMobileNo) {
        MerchantMobileNo = merchantMobileNo;
    }

    public String getSubMerchantName() {
        return SubMerchantName;
    }

    public void setSubMerchantName(String subMerchantName) {
        SubMerchantName = subMerchantName;
    }
}
