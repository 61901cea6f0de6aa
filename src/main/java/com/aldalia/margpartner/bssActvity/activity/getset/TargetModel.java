/*
 * Holds one row of seven text values: pinCode, newLead, districtName, target, activation, pinCode1
 * and gap. All are Strings that are stored and returned unchanged. Values that look numeric, such
 * as target or gap, stay as text, so any arithmetic needs parsing by the caller.
 */
package com.aldalia.margpartner.bssActvity.activity.getset;

public class TargetModel {
    String pinCode;
    String newLead;
    String districtName;
    String target;
    String activation;
    /**
     * A separate field from pinCode; setting one leaves the other unchanged and null until it is
     * set.
     */
    String pinCode1;
    String gap;

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getNewLead() {
        return newLead;
    }

    public void setNewLead(String newLead) {
        this.newLead = newLead;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getActivation() {
        return activation;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public String getPinCode1() {
        return pinCode1;
    }

    public void setPinCode1(String pinCode1) {
        this.pinCode1 = pinCode1;
    }

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }
}
