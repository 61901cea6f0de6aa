/*
 * Shows a list of lead groups, where each row has the group name with its lead count and a nested
 * vertical list of that group's leads. When a row is bound, a new GenerateLeadsAdapter is built
 * from the group's leads and name, with this adapter as its click listener and the three user
 * strings from the constructor passed through. The four IClickEventListner callbacks are empty
 * here, so any event delivered to this adapter is ignored. Row views are inflated with the
 * fragment's context, so the fragment must be attached while rows are created.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;

import java.util.ArrayList;

public class GenerateLeadsParentAdapter extends RecyclerView.Adapter<GenerateLeadsParentAdapter.ViewHolder> implements IClickEventListner {
    private Fragment fragment;
    /**
     * Holds only the child adapter from the most recent bind; each bind overwrites it, so it does
     * not track every row.
     */
    private GenerateLeadsAdapter adapter;
    /**
     * Overwritten for each new ViewHolder; each nested list keeps its own manager and this field
     * only points to the last one made.
     */
    RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<LeadManagmentParentResponse> leadManagmentParentResponses;
    private String user_id, usertype, U_type;

    public GenerateLeadsParentAdapter(Fragment leadManagementFragment, ArrayList<LeadManagmentParentResponse> leadManagmentParentResponses, String user_id, String usertype, String u_type) {
        this.fragment = leadManagementFragment;
        this.leadManagmentParentResponses = leadManagmentParentResponses;
        this.user_id = user_id;
        this.usertype = usertype;
        U_type = u_type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.row_view_generate_parent_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LeadManagmentParentResponse leadManagmentParentResponse = leadManagmentParentResponses.get(position);
        // Label is name plus count, e.g. a group "Pending" with 3 leads shows "Pending (3)"; a
        // null lead list would throw here.
        holder.generate_parent_tv.setText(leadManagmentParentResponse.getName() + " ("+ leadManagmentParentResponse.getLeadManagmentResponses().size() +")");
        // A new child adapter is made on every bind, including recycled rows, so nested list state
        // is rebuilt from the group's list each time.
        adapter = new GenerateLeadsAdapter(fragment, leadManagmentParentResponse.getLeadManagmentResponses(), leadManagmentParentResponse.getName(), this, user_id, usertype, U_type);
        holder.generate_parent_recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickUpdateButton(int position, String groupName) {

    }

    @Override
    public void onClickAssignUpdateButton(int parentPosition, int childPosition) {

    }

    @Override
    public void onClickSendLead(String leadId, String assignToTypeId, String assignToId) {

    }

    @Override
    public void onClickLeadDetails(String lid) {

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, or RecyclerView's first size query
        // throws.
        return leadManagmentParentResponses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView generate_parent_tv;
        private RecyclerView generate_parent_recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            generate_parent_tv = itemView.findViewById(R.id.generate_parent_tv);
            generate_parent_recyclerView = itemView.findViewById(R.id.generate_parent_recyclerView);
            generate_parent_recyclerView.setHasFixedSize(true);
            // Each nested RecyclerView needs its own LayoutManager, because one manager instance
            // cannot be attached to two RecyclerViews.
            mLayoutManager = new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false);
            generate_parent_recyclerView.setLayoutManager(mLayoutManager);
        }
    }
}
