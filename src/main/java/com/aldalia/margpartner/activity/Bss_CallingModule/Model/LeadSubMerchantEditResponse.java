/*
 * Holds a status reply plus one sub-merchant record: the parent merchant's name and number, the
 * sub-merchant's name, number and address, a remark, a creation string and the last disposition
 * ID. Two lists travel with it: disposition options as SubSourceTypeResponse and history rows as
 * the inner MerchantHistoryResponse. Every scalar is a String with no parsing or checks, and the
 * list getters return the stored references.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule.Model;

import java.util.ArrayList;

public class LeadSubMerchantEditResponse {
    private String Status;
    private String Message;
    private String MerchantName;
    private String MerchantMobileNo;
    private String SubMerchantName;
    private String SubMerchantMobileNo;
    private String Remark;
    /**
     * LastDispositionId is a String with no check against DispositionsList, so any matching of it
     * to a listed disposition is left to the caller.
     */
    private String LastDispositionId;
    /**
     * Createon keeps the creation value exactly as supplied, and no date parsing happens here.
     */
    private String Createon;
    private String SubMerchantAddress;
    /**
     * The field is named DispositionsList but its accessors are getDispositionList and
     * setDispositionList, so a lookup by field name and one by property name use different
     * spellings.
     */
    private ArrayList<SubSourceTypeResponse> DispositionsList;
    private ArrayList<MerchantHistoryResponse> MerchantHistory;

    public LeadSubMerchantEditResponse() {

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

    public String getSubMerchantMobileNo() {
        return SubMerchantMobileNo;
    }

    public void setSubMerchantMobileNo(String subMerchantMobileNo) {
        SubMerchantMobileNo = subMerchantMobileNo;
    }

    public String getCreateon() {
        return Createon;
    }

    public void setCreateon(String createon) {
        Createon = createon;
    }

    public String getSubMerchantAddress() {
        return SubMerchantAddress;
    }

    public void setSubMerchantAddress(String subMerchantAddress) {
        SubMerchantAddress = subMerchantAddress;
    }

    public String getLastDispositionId() {
        return LastDispositionId;
    }

    public void setLastDispositionId(String lastDispositionId) {
        LastDispositionId = lastDispositionId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public ArrayList<SubSourceTypeResponse> getDispositionList() {
        return DispositionsList;
    }

    public void setDispositionList(ArrayList<SubSourceTypeResponse> dispositionList) {
        DispositionsList = dispositionList;
    }

    public ArrayList<MerchantHistoryResponse> getMerchantHistory() {
        return MerchantHistory;
    }

    public void setMerchantHistory(ArrayList<MerchantHistoryResponse> merchantHistory) {
        MerchantHistory = merchantHistory;
    }

    /**
     * MerchantHistoryResponse is a non-static inner class, so each instance is bound to an
     * enclosing LeadSubMerchantEditResponse. Creating one takes outer.new
     * MerchantHistoryResponse(), and its no-argument constructor implicitly receives that outer
     * instance.
     */
    public class MerchantHistoryResponse {
        /**
         * History rows repeat the outer record's four name and number fields with no link between
         * them, so updating one side leaves the other unchanged.
         */
        private String MerchantName;
        private String MerchantMobileNo;
        private String SubMerchantName;
        private String SubMerchantMobileNo;

        public MerchantHistoryResponse() {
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

        public String getSubMerchantMobileNo() {
            return SubMerchantMobileNo;
        }

        public void setSubMerchantMobileNo(String subMerchantMobileNo) {
            SubMerchantMobileNo = subMerchantMobileNo;
        }
    }
}
