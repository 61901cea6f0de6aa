/*
 * Gson fills these fields from the JSON keys named in each @SerializedName, and the class has
 * getters only, so its values come solely from deserialization. The three lists share one element
 * type, so the same spinner or radio-row code can show any of them. Status is held as the server's
 * text and is not turned into a boolean here.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule.CallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of LeadActionData: the lead's name, business type and mobile number and the option lists
 * of the action screens.
 */
public class LeadActionDataResponse {
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("BusinessType")
    @Expose
    private String BusinessType;
    @SerializedName("MobileNo")
    @Expose
    private String MobileNo;
    /**
     * Gson leaves a list null when its key is missing from the reply, so callers must check before
     * iterating.
     */
    @SerializedName("Representativelist")
    @Expose
    private ArrayList<RepresentativelistResponse> Representativelist;
    @SerializedName("PartnerEmployeeListType")
    @Expose
    private ArrayList<RepresentativelistResponse> PartnerEmployeeListType;
    /**
     * The key spelling must match the server's JSON exactly; correcting it would stop this list
     * from binding.
     */
    @SerializedName("RejectDispostionType")
    @Expose
    private ArrayList<RepresentativelistResponse> RejectDispostionType;

    public String getStatus() {
        return Status;
    }

    public String getName() {
        return Name;
    }

    public String getBusinessType() {
        return BusinessType;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public ArrayList<RepresentativelistResponse> getRepresentativelist() {
        return Representativelist;
    }

    public ArrayList<RepresentativelistResponse> getPartnerEmployeeListType() {
        return PartnerEmployeeListType;
    }

    public ArrayList<RepresentativelistResponse> getRejectDispostionType() {
        return RejectDispostionType;
    }
}
