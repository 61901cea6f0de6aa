/*
 * Holds six string values set and read only through the getter and setter pairs. Nothing is parsed
 * or validated, so the date stays as raw text and any field never set reads as null.
 */
package com.aldalia.margpartner.bssActvity.activity.getset;

public class Activation_Model {
    /**
     * The date is kept as whatever text the caller supplies; no format is enforced here.
     */
    String date;
    String LicNo;
    String I_Name;
    String CouponNO;
    String Code;
    String Remark;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLicNo() {
        return LicNo;
    }

    public void setLicNo(String licNo) {
        LicNo = licNo;
    }

    public String getI_Name() {
        return I_Name;
    }

    public void setI_Name(String i_Name) {
        I_Name = i_Name;
    }

    public String getCouponNO() {
        return CouponNO;
    }

    public void setCouponNO(String couponNO) {
        CouponNO = couponNO;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
