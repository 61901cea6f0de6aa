/*
 * Carries a status and message, pending and done counts, an agent mobile number, a list of lead
 * rows and three option lists (dispositions, days, zones) that all use the SubSourceTypeResponse
 * item type. It is a plain holder: setters keep the given references, getters return them, and
 * every field is null until set.
 */
package com.aldalia.margpartner.activity.Arc_CallingModule;

import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;

import java.util.ArrayList;

public class ECallingLeadResponse {
    private String Status;
    private String Message;
    /**
     * Counts are Strings; parse them before showing totals or comparing them.
     */
    private String PendingCount;
    private String DoneCount;
    private String AgentMobileNo;
    /**
     * Each entry is an ECallingLeadResponseList row; check for null before iterating or handing it
     * to an adapter.
     */
    private ArrayList<ECallingLeadResponseList> LeadList;
    /**
     * Same item type and field spelling as the list in ECallingLeadProcessDetailsResponse, so
     * either can feed DispositionArcAdapter.
     */
    private ArrayList<SubSourceTypeResponse> DispostionList;
    private ArrayList<SubSourceTypeResponse> DaysList;
    private ArrayList<SubSourceTypeResponse> ZoneList;

    public ArrayList<SubSourceTypeResponse> getZoneList() {
        return ZoneList;
    }

    public void setZoneList(ArrayList<SubSourceTypeResponse> zoneList) {
        ZoneList = zoneList;
    }

    public ArrayList<SubSourceTypeResponse> getDaysList() {
        return DaysList;
    }

    public void setDaysList(ArrayList<SubSourceTypeResponse> daysList) {
        DaysList = daysList;
    }

    public String getAgentMobileNo() {
        return AgentMobileNo;
    }

    public void setAgentMobileNo(String agentMobileNo) {
        AgentMobileNo = agentMobileNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPendingCount() {
        return PendingCount;
    }

    public void setPendingCount(String pendingCount) {
        PendingCount = pendingCount;
    }

    public String getDoneCount() {
        return DoneCount;
    }

    public void setDoneCount(String doneCount) {
        DoneCount = doneCount;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<ECallingLeadResponseList> getLeadList() {
        return LeadList;
    }

    public void setLeadList(ArrayList<ECallingLeadResponseList> leadList) {
        LeadList = leadList;
    }

    public ArrayList<SubSourceTypeResponse> getDispostionList() {
        return DispostionList;
    }

    public void setDispostionList(ArrayList<SubSourceTypeResponse> dispostionList) {
        DispostionList = dispostionList;
    }
}
