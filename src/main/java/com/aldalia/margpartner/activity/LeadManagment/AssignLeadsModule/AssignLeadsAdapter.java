package com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule;

import androidx.fragment.app.Fragment;

import com.aldalia.margpartner.activity.LeadManagment.FinalizedLeadsModule.FinalizedleadsAdapter;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsListResonse;

import java.util.ArrayList;

/**
 * Adapter for the leads inside one assigned group. The rows are the same as the finalized ones
 * (update toggle, partner type and partner spinners, send, dial), so it reuses that adapter; the
 * fragment must implement IClickEventListner.
 */
public class AssignLeadsAdapter extends FinalizedleadsAdapter {

    public AssignLeadsAdapter(Fragment fragment, ArrayList<Assign_FinalizedLead> listResponse, int parent_pos, String userId, String userType, String U_type, ArrayList<DetailsListResonse> detailsListResonses) {
        super(fragment, listResponse, parent_pos, userId, userType, U_type, detailsListResonses);
    }
}
