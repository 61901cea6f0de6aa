/*
 * Request body sent by CustomerDetailsCallActivity.SubmitDetails. It holds the logged-in user's id
 * and two type values read from the local login table, plus a list of name, mobile and pincode
 * entries.
 */
package com.aldalia.margpartner.activity.CustomerDetailsModule;

import java.util.ArrayList;

public class CustomerDetailRequest {
    private ArrayList<TruecallerListResponse> TrueCallerList;
    private String UserUType;
    private String UserTypeId;
    private String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getUserUType() {
        return UserUType;
    }

    public void setUserUType(String userUType) {
        this.UserUType = userUType;
    }

    public String getUserTypeId() {
        return UserTypeId;
    }

    public void setUserTypeId(String userTypeId) {
        this.UserTypeId = userTypeId;
    }

    public ArrayList<TruecallerListResponse> getTrueCallerList() {
        return TrueCallerList;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show up in this
     * request.
     */
    public void setTrueCallerList(ArrayList<TruecallerListResponse> truecallerListRespons) {
        this.TrueCallerList = truecallerListRespons;
    }


}
