/*
 * Bundles a status reply with an agent mobile number, four counters and four lists: sub-source
 * types, dispositions, and two lists of LeadListResponse rows in LeadList and LeadTimeList. The
 * counters are Strings, so arithmetic or numeric formatting needs the caller to parse them and to
 * handle null or non-numeric text there. The class does not check that any count matches the size
 * of a list. Lists pass by reference through the getters and setters, so callers share one list
 * object.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule.Model;

import java.util.ArrayList;

public class LeadProcessResponse {
    private String Status;
    private String Message;
    private String AgentMobileNo;
    /**
     * Integer.parseInt throws NumberFormatException on a null or blank count string, so guard each
     * counter before parsing it.
     */
    private String PendingCount;
    private String FollowupCount;
    private String DoneCount;
    private String FollowupTimeCount;
    private ArrayList<SubSourceTypeResponse> SubSourceType;
    private ArrayList<LeadListResponse> LeadList;
    /**
     * LeadTimeList uses the same LeadListResponse type as LeadList, so only the field a row sits
     * in shows which list it came from.
     */
    private ArrayList<LeadListResponse> LeadTimeList;
    /**
     * The field and both accessors share the spelling DispostionList, so renaming one without the
     * others breaks any code that refers to it by name.
     */
    private ArrayList<SubSourceTypeResponse> DispostionList;

    public LeadProcessResponse() {
    }

    public String getFollowupTimeCount() {
        return FollowupTimeCount;
    }

    public void setFollowupTimeCount(String followupTimeCount) {
        FollowupTimeCount = followupTimeCount;
    }

    public String getAgentMobileNo() {
        return AgentMobileNo;
    }

    public void setAgentMobileNo(String agentMobileNo) {
        AgentMobileNo = agentMobileNo;
    }

    public ArrayList<SubSourceTypeResponse> getDispostionList() {
        return DispostionList;
    }

    public void setDispostionList(ArrayList<SubSourceTypeResponse> dispostionList) {
        DispostionList = dispostionList;
    }

    public ArrayList<LeadListResponse> getLeadTimeList() {
        return LeadTimeList;
    }

    public void setLeadTimeList(ArrayList<LeadListResponse> leadTimeList) {
        LeadTimeList = leadTimeList;
    }

    public String getDoneCount() {
        return DoneCount;
    }

    public void setDoneCount(String doneCount) {
        DoneCount = doneCount;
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

    public String getFollowupCount() {
        return FollowupCount;
    }

    public void setFollowupCount(String followupCount) {
        FollowupCount = followupCount;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<SubSourceTypeResponse> getSubSourceType() {
        return SubSourceType;
    }

    public void setSubSourceType(ArrayList<SubSourceTypeResponse> subSourceType) {
        SubSourceType = subSourceType;
    }

    public ArrayList<LeadListResponse> getLeadList() {
        return LeadList;
    }

    public void setLeadList(ArrayList<LeadListResponse> leadList) {
        LeadList = leadList;
    }
}
