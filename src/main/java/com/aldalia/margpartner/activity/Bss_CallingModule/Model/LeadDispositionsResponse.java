/*
 * Groups a status, a separate ShowStatus string, a message, and four lists of
 * SubSourceTypeResponse: business types, trade types, software requirements and dispositions. All
 * four lists share one element type, so only the field holding a list tells them apart. Getters
 * return the stored list references and setters keep the caller's list without copying, so both
 * sides see later changes.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule.Model;

import java.util.ArrayList;

public class LeadDispositionsResponse {
    private String Status;
    /**
     * ShowStatus is a second status string held apart from Status, and the class keeps no link
     * between the two.
     */
    private String ShowStatus;
    private String Message;
    /**
     * Each list stays null until its setter runs, so callers must treat a null list and an empty
     * list as different states.
     */
    private ArrayList<SubSourceTypeResponse> BusinessTypes;
    private ArrayList<SubSourceTypeResponse> TradeTypes;
    private ArrayList<SubSourceTypeResponse> SoftwareRequirement;
    private ArrayList<SubSourceTypeResponse> Dispositions;

    public LeadDispositionsResponse() {
    }

    public String getShowStatus() {
        return ShowStatus;
    }

    public void setShowStatus(String showStatus) {
        ShowStatus = showStatus;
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

    public ArrayList<SubSourceTypeResponse> getBusinessTypes() {
        return BusinessTypes;
    }

    public void setBusinessTypes(ArrayList<SubSourceTypeResponse> businessTypes) {
        BusinessTypes = businessTypes;
    }

    public ArrayList<SubSourceTypeResponse> getTradeTypes() {
        return TradeTypes;
    }

    public void setTradeTypes(ArrayList<SubSourceTypeResponse> tradeTypes) {
        TradeTypes = tradeTypes;
    }

    public ArrayList<SubSourceTypeResponse> getSoftwareRequirement() {
        return SoftwareRequirement;
    }

    public void setSoftwareRequirement(ArrayList<SubSourceTypeResponse> softwareRequirement) {
        SoftwareRequirement = softwareRequirement;
    }

    public ArrayList<SubSourceTypeResponse> getDispositions() {
        return Dispositions;
    }

    public void setDispositions(ArrayList<SubSourceTypeResponse> dispositions) {
        Dispositions = dispositions;
    }
}
