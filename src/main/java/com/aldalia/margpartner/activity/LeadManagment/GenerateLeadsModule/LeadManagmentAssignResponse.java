/*
 * One lead entry with client contact fields and lead status, plus state for a form row. That row
 * state is an update flag, a selected spinner position and two option lists whose element types
 * match MySpinner and MySpinner2. It has the same fields as LeadManagmentSelfResponse except the
 * partner spinner flag. Only getters and setters are present, with no checks.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

import java.util.ArrayList;

public class LeadManagmentAssignResponse {
    private String Lid, LeadDate, ClientMobileNo, ClientName, ClientEmailId, LeadStatus;
    /**
     * The Boolean wrapper starts at false, so the getter gives false rather than null unless
     * setUpdateStatus(null) is called.
     */
    private Boolean updateStatus = false;
    /**
     * Defaults to 0, the first option; it is not checked against the size of either option list.
     */
    private int spinner_position;
    /**
     * Both lists start empty rather than null, so size() and iteration work before any setter
     * runs; passing null to a setter brings back null.
     */
    private ArrayList<DetailsListResonse> detailsListResonse = new ArrayList<>();
    private ArrayList<PartnerListResonsePojo> PartnerListResonse = new ArrayList<>();

    public int getSpinner_position() {
        return spinner_position;
    }

    public void setSpinner_position(int spinner_position) {
        this.spinner_position = spinner_position;
    }

    /**
     * Returns the stored list itself, so adding to it changes this entry's options directly.
     */
    public ArrayList<PartnerListResonsePojo> getPartnerListResonse() {
        return PartnerListResonse;
    }

    public void setPartnerListResonse(ArrayList<PartnerListResonsePojo> partnerListResonse) {
        PartnerListResonse = partnerListResonse;
    }

    public ArrayList<DetailsListResonse> getDetailsListResonse() {
        return detailsListResonse;
    }

    public void setDetailsListResonse(ArrayList<DetailsListResonse> detailsListResonse) {
        this.detailsListResonse = detailsListResonse;
    }

    public Boolean getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(Boolean updateStatus) {
        this.updateStatus = updateStatus;
    }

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
