/*
 * Pairs a group label with its list of LeadManagmentSelfResponse rows. The setter stores the list
 * reference as given, so the caller and the group share one list, and the getter returns null
 * until it is set.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

import java.util.ArrayList;

/**
 * Group row of the generated-leads list: a name ("Self", "Assign") and its leads.
 */
public class LeadManagmentParentResponse {
    private String Name;
    private ArrayList<LeadManagmentSelfResponse> LeadManagmentResponses;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<LeadManagmentSelfResponse> getLeadManagmentResponses() {
        return LeadManagmentResponses;
    }

    public void setLeadManagmentResponses(ArrayList<LeadManagmentSelfResponse> leadManagmentResponses) {
        LeadManagmentResponses = leadManagmentResponses;
    }
}
