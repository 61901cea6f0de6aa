/*
 * One lead row with client name, mobile, email, lead id, date and status, plus per-row UI state.
 * That state is an update flag, a partner spinner flag, a selected spinner position and two option
 * lists whose element types match MySpinner and MySpinner2. LeadManagmentResponse uses this class
 * for both its Self and Assign lists. Only getters and setters are present, with no validation.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

import java.util.ArrayList;

public class LeadManagmentSelfResponse {
    private String Lid, LeadDate, ClientMobileNo, ClientName, ClientEmailId, LeadStatus;
    /**
     * Both flags start false, but the setters accept null, and unboxing a null Boolean into a
     * boolean throws NullPointerException.
     */
    private Boolean updateStatus = false, PartnerSpinnerStatus = false;
    /**
     * Defaults to 0, the first option; any value is stored as given, so a position past the list's
     * end only fails when used as an index.
     */
    private int spinner_position;
    /**
     * Both option lists start empty, not null, so adapters built on them report a count of 0 until
     * they are filled or replaced.
     */
    private ArrayList<DetailsListResonse> detailsListResonse = new ArrayList<>();
    private ArrayList<PartnerListResonsePojo> PartnerListResonse = new ArrayList<>();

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

    /**
     * Returns the live list, not a copy, so callers that add partners change this row's data.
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
