/*
 * Holds one lead's client and status fields together with per-row UI state: whether a partner
 * spinner is shown, its selected index and an update flag. It also carries a details list and a
 * partner list. Flags start false and lists start empty, so reads before any setter return usable
 * values.
 */
package com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule;

import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsListResonse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.PartnerListResonsePojo;

import java.util.ArrayList;

public class Assign_FinalizedLead {
    private String Lid;
    private String LeadDate;
    private String ClientMobileNo;
    private String ClientName;
    private String ClientEmailId;
    private String LeadStatus;
    /**
     * Boxed Booleans start false; unboxing a getter result only fails if a setter has stored null.
     */
    private Boolean PartnerSpinnerStatus = false, updateStatus = false;
    /**
     * Defaults to 0, the first spinner entry, until a selection is stored.
     */
    private int spinner_position;
    /**
     * Both lists start empty so callers can iterate before any setter runs; the setters store the
     * caller's list by reference and may replace it with null.
     */
    private ArrayList<DetailsListResonse> detailsListResonse = new ArrayList<>();
    private ArrayList<PartnerListResonsePojo> PartnerListResonse = new ArrayList<>();

    public Boolean getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(Boolean updateStatus) {
        this.updateStatus = updateStatus;
    }

    public Boolean getPartnerSpinnerStatus() {
        return PartnerSpinnerStatus;
    }

    public void setPartnerSpinnerStatus(Boolean partnerSpinnerStatus) {
        PartnerSpinnerStatus = partnerSpinnerStatus;
    }

    public int getSpinner_position() {
        return spinner_position;
    }

    public void setSpinner_position(int spinner_position) {
        this.spinner_position = spinner_position;
    }

    public ArrayList<DetailsListResonse> getDetailsListResonse() {
        return detailsListResonse;
    }

    public void setDetailsListResonse(ArrayList<DetailsListResonse> detailsListResonse) {
        this.detailsListResonse = detailsListResonse;
    }

    public ArrayList<PartnerListResonsePojo> getPartnerListResonse() {
        return PartnerListResonse;
    }

    public void setPartnerListResonse(ArrayList<PartnerListResonsePojo> partnerListResonse) {
        PartnerListResonse = partnerListResonse;
    }

    /**
     * All string fields stay null until set; nothing here parses or checks them.
     */
    public String getLid() {
        return Lid;
    }

    public void setLid(String lid) {
        Lid = lid;
    }

    public String getLeadDate() {
        return LeadDate;
    }

    public void setLeadDate(String leadDate) {
        LeadDate = leadDate;
    }

    public String getClientMobileNo() {
        return ClientMobileNo;
    }

    public void setClientMobileNo(String clientMobileNo) {
        ClientMobileNo = clientMobileNo;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getClientEmailId() {
        return ClientEmailId;
    }

    public void setClientEmailId(String clientEmailId) {
        ClientEmailId = clientEmailId;
    }

    public String getLeadStatus() {
        return LeadStatus;
    }

    public void setLeadStatus(String leadStatus) {
        LeadStatus = leadStatus;
    }
}
