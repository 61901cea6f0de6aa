/*
 * Holds one row of the lead reports: a zone or state name and ID, partner identity, and lead
 * counts and percentages by status, all as strings. The members are plain getters and setters. The
 * state-wise adapter joins these strings into its row text without converting them, and forwards
 * the zone name and ID to the partner-wise detail screen.
 */
package com.aldalia.margpartner.bssActvity.activity.LeadMainReport.modelleaddetail;

public class LeadDetailModel {
    /**
     * Shown upper-cased, compared with West, South, East and North to pick the row color, and
     * forwarded as the State extra; a null value stops a state-wise row from binding.
     */
    String Zone;
    /**
     * Forwarded to the detail screen as the Zoneid extra.
     */
    String ZoneId;
    String totalLead;
    /**
     * This is the field that getTotalLead and setTotalLead read and write.
     */
    String TotalLead;
    String partnerName;
    String TotReject;
    /**
     * The state-wise adapter appends the percent sign to this and the other percentage fields
     * itself, so a stored "25" is shown as "25%".
     */
    String RejectPer;
    /**
     * LeadOn and LeadOff are shown together in one row, with LeadOff after a " | " separator.
     */
    String LeadOn;
    String LeadOff;
    String TotPending;
    String PendingPerc;
    String TotTransfered;


    public String getZoneId() {
        return ZoneId;
    }

    public void setZoneId(String zoneId) {
        ZoneId = zoneId;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getLeadOn() {
        return LeadOn;
    }

    public void setLeadOn(String leadOn) {
        LeadOn = leadOn;
    }

    public String getLeadOff() {
        return LeadOff;
    }

    public void setLeadOff(String leadOff) {
        LeadOff = leadOff;
    }

    public String getTotPending() {
        return TotPending;
    }

    public void setTotPending(String totPending) {
        TotPending = totPending;
    }

    public String getPendingPerc() {
        return PendingPerc;
    }

    public void setPendingPerc(String pendingPerc) {
        PendingPerc = pendingPerc;
    }


    String TotAccept;


    public String getTotAccept() {
        return TotAccept;
    }

    public void setTotAccept(String totAccept) {
        TotAccept = totAccept;
    }

    public String getAcceptPerc() {
        return AcceptPerc;
    }

    public void setAcceptPerc(String acceptPerc) {
        AcceptPerc = acceptPerc;
    }

    String AcceptPerc;
    String TotAutoReject;

    public String getTotAutoReject() {
        return TotAutoReject;
    }

    public void setTotAutoReject(String totAutoReject) {
        TotAutoReject = totAutoReject;
    }

    /**
     * The only field that is not a string; it is read through isStatus.
     */
    boolean Status;
    String MargId;
    String AutoRejectPer;
    String PartnerID;
    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(String partnerId) {
        PartnerID = partnerId;
    }

    public String getAutoRejectPer() {
        return AutoRejectPer;
    }

    public void setAutoRejectPer(String autoRejectPer) {
        AutoRejectPer = autoRejectPer;
    }

    public String getMargId() {
        return MargId;
    }

    public void setMargId(String margId) {
        MargId = margId;
    }

    public String getTotReject() {
        return TotReject;
    }

    public void setTotReject(String totReject) {
        TotReject = totReject;
    }

    public String getRejectPer() {
        return RejectPer;
    }

    String LeadStatus;

    public String getLeadStatus() {
        return LeadStatus;
    }

    public void setLeadStatus(String leadStatus) {
        LeadStatus = leadStatus;
    }

    String PartnerName;

    public String getPartnerName() {
        return PartnerName;
    }

    public void setPartnerName(String partnerName) {
        PartnerName = partnerName;
    }

    public void setRejectPer(String rejectPer) {
        RejectPer = rejectPer;
    }

    public String getTotTransfered() {
        return TotTransfered;
    }

    public void setTotTransfered(String totTransfered) {
        TotTransfered = totTransfered;
    }

    public String getTransferedPer() {
        return TransferedPer;
    }

    public void setTransferedPer(String transferedPer) {
        TransferedPer = transferedPer;
    }

    String TransferedPer;


    public String getTotalLead() {
        return TotalLead;
    }

    public void setTotalLead(String totalLead) {
        TotalLead = totalLead;
    }
}
