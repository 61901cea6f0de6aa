/*
 * Models a status-and-message reply whose payload is a nested ResDetails holding four lists of
 * DispositionData options plus two text values. Callers read the outer Status and Message, then
 * reach the lists through getResDetails. Each list can be handed to a SpinnerAdapter, which shows
 * the Name of each entry. Nothing here fills in defaults, so every field stays null until its
 * setter runs.
 */
package com.aldalia.margpartner.activity.CustomerSupportModule;

import java.util.ArrayList;

public class CustomerDispositionResponse {

    private String Status;
    private String Message;
    /**
     * Reached only through getResDetails and setResDetails, whose names do not follow the field
     * name Details.
     */
    private ResDetails Details;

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

    public ResDetails getResDetails() {
        return Details;
    }

    public void setResDetails(ResDetails resDetails) {
        Details = resDetails;
    }

    public static class ResDetails {

        /**
         * The four lists are kept by reference as passed in, with no copy and no null check, so
         * changing a list obtained from a getter changes this object too.
         */
        private ArrayList<DispositionData> MainDispositionList;
        private ArrayList<DispositionData> DispositionList;
        private ArrayList<DispositionData> ProblemTypeList;
        private ArrayList<DispositionData> SubProblemTypeList;
        private String AgentMobileNo;
        private String ExtnID;

        public ArrayList<DispositionData> getMainDispositionList() {
            return MainDispositionList;
        }

        public void setMainDispositionList(ArrayList<DispositionData> mainDispositionList) {
            MainDispositionList = mainDispositionList;
        }

        public ArrayList<DispositionData> getDispositionList() {
            return DispositionList;
        }

        public void setDispositionList(ArrayList<DispositionData> dispositionList) {
            DispositionList = dispositionList;
        }

        public ArrayList<DispositionData> getProblemTypeList() {
            return ProblemTypeList;
        }

        public void setProblemTypeList(ArrayList<DispositionData> problemTypeList) {
            ProblemTypeList = problemTypeList;
        }

        public ArrayList<DispositionData> getSubProblemTypeList() {
            return SubProblemTypeList;
        }

        public void setSubProblemTypeList(ArrayList<DispositionData> subProblemTypeList) {
            SubProblemTypeList = subProblemTypeList;
        }

        public String getAgentMobileNo() {
            return AgentMobileNo;
        }

        public void setAgentMobileNo(String agentMobileNo) {
            AgentMobileNo = agentMobileNo;
        }

        public String getExtnID() {
            return ExtnID;
        }

        public void setExtnID(String extnID) {
            ExtnID = extnID;
        }
    }
}
