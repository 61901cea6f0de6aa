package com.aldalia.margpartner.activity.Lead.PendingModule;

import java.util.ArrayList;

/**
 * Group row of the pending-lead list: a name, its leads and whether the group is open.
 */
public class LeadPendingParentResponse {
    private String Name;
    private boolean Open;
    private ArrayList<LeadPendingChildResponse> LeadPendingChildResponses;

    public String getName() {
        return Name;
    }

    public boolean getOpen() {
        return Open;
    }

    public void setOpen(boolean open) {
        Open = open;
    }

    public ArrayList<LeadPendingChildResponse> getLeadPendingChildResponses() {
        return LeadPendingChildResponses;
    }
}
