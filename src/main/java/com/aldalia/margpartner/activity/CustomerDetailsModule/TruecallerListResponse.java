/*
 * One contact entry made of a name, a mobile number and a pincode. It is used in the request and
 * lookup-reply lists and shown one per row by CustomerDetailsCallAdapter, which shows a null field
 * as empty text.
 */
package com.aldalia.margpartner.activity.CustomerDetailsModule;

public class TruecallerListResponse {
    private String Name, Mobile, Pincode;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }
}
