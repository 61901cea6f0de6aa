/*
 * Status reply carrying an agent mobile number, a list of LeadSubMerchantListResponse rows and a
 * list of dispositions.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule.Model;

import java.util.ArrayList;

public class LeadSubMerchantResponse {
    private String Status;
    private String Message;
    private String AgentMobileNo;
    /**
     * Details and DispositionsList have getters only, getSubMerchantList and getDispositionList.
     * With no setters, these lists can be filled only by reflection and otherwise stay null.
     */
    private ArrayList<LeadSubMerchantListResponse> Details;
    private ArrayList<SubSourceTypeResponse> DispositionsList;

    public LeadSubMerchantResponse() {

    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getAgentMobileNo() {
        return AgentMobileNo;
    }

    public void setAgentMobileNo(String agentMobileNo) {
        AgentMobileNo = agentMobileNo;
    }

    public ArrayList<LeadSubMerchantListResponse> getSubMerchantList() {
        return Details;
    }

    public ArrayList<SubSourceTypeResponse> getDispositionList() {
        return DispositionsList;
    }
}
