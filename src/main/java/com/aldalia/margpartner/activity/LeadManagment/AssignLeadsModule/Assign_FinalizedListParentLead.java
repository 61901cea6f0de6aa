/*
 * One group of leads: a display name, a count kept as text, the leads themselves and an open flag
 * that AssignLeadsParentAdapter flips to expand or collapse the group.
 */
package com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule;

import java.util.ArrayList;

public class Assign_FinalizedListParentLead {
    private String AssignName;
    private String AssignCount;

    /**
     * Starts false, so each group shows collapsed when first bound.
     */
    private Boolean isOpen = false;

    /**
     * Null until setLead runs; the adapter passes it straight to the child adapter.
     */
    private ArrayList<Assign_FinalizedLead> Lead;

    public Boolean getOpen() {
        return isOpen;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public String getAssignName() {
        return AssignName;
    }

    public void setAssignName(String assignName) {
        AssignName = assignName;
    }

    public String getAssignCount() {
        return AssignCount;
    }

    public void setAssignCount(String assignCount) {
        AssignCount = assignCount;
    }

    public ArrayList<Assign_FinalizedLead> getLead() {
        return Lead;
    }

    public void setLead(ArrayList<Assign_FinalizedLead> lead) {
        Lead = lead;
    }
}
