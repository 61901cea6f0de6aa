/*
 * Renders an expandable list of lead groups. Each row shows a group's name and count and, when the
 * group is open, a nested vertical list of its leads backed by a FinalizedleadsAdapter. The open
 * or closed state lives in the shared group objects, not in the views. Tapping a header flips that
 * group's flag and redraws every row, so expanding and collapsing depend only on what
 * onBindViewHolder reads back from the list.
 */
package com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.LeadManagment.FinalizedLeadsModule.FinalizedleadsAdapter;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsListResonse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.IClickEventListner;

import java.util.ArrayList;

public class AssignLeadsParentAdapter extends RecyclerView.Adapter<AssignLeadsParentAdapter.ViewHolder> implements IClickEventListner {
    private ArrayList<Assign_FinalizedLead> assign_finalizedLeads = new ArrayList<>();
    private Fragment fragment;
    /**
     * Overwritten by every ViewHolder constructor, so it only refers to the layout manager of the
     * most recently created holder.
     */
    RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<Assign_FinalizedListParentLead> assignLeadParentResponses;
    private String user_id;
    private String usertype;
    private String U_type;
    /**
     * Replaced on every bind, so it holds the child adapter of whichever row was bound last.
     */
    private FinalizedleadsAdapter adapter;

    private ArrayList<DetailsListResonse> detailslist;

    /**
     * The group list is kept by reference, so open flags set here are visible to the caller and
     * the caller's later edits show up after a refresh; the ids and the details list are handed
     * unchanged to each child adapter.
     */
    public AssignLeadsParentAdapter(Fragment fragment1, ArrayList<Assign_FinalizedListParentLead> parentResponses, String user_id, String usertype, String U_type,
                              ArrayList<DetailsListResonse> detailslist) {
        this.fragment = fragment1;
        this.assignLeadParentResponses = parentResponses;
        this.user_id = user_id;
        this.usertype = usertype;
        this.U_type = U_type;
        this.detailslist = detailslist;

    }

    @NonNull
    @Override
    public AssignLeadsParentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while layout params
        // still come from the parent.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.row_view_generate_parent_list, parent, false);
        return new AssignLeadsParentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignLeadsParentAdapter.ViewHolder holder, final int position) {
        final Assign_FinalizedListParentLead parent_obj = assignLeadParentResponses.get(position);
        // Name and count are joined with no space, e.g. "Team A" and "5" give "Team A(5)"; a null
        // count prints as "null".
        holder.generate_parent_tv.setText(parent_obj.getAssignName() + "(" + parent_obj.getAssignCount() + ")");
        // Both branches set visibility and arrow because holders are recycled; a holder reused
        // from an open row would otherwise keep its panel shown.
        if (parent_obj.getOpen()) {
            holder.rl_generate.setVisibility(View.VISIBLE);
            holder.iv_arrow_status.setImageResource(R.drawable.arrow_up);
        } else {
            holder.rl_generate.setVisibility(View.GONE);
            holder.iv_arrow_status.setImageResource(R.drawable.arrow_down);
        }

        // A fresh child adapter is built on each bind over this group's leads, with the group's
        // position passed along.
        adapter = new FinalizedleadsAdapter(fragment, parent_obj.getLead(), position, user_id, usertype, U_type, detailslist);
        holder.assign_parent_recyclerView.setAdapter(adapter);
        // The listener captures the bind-time position; this stays correct because every toggle
        // rebinds all rows and replaces the captured values.
        holder.ll_generateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assignLeadParentResponses.get(position).getOpen()) {
                    assignLeadParentResponses.get(position).setOpen(false);
                } else {
                    assignLeadParentResponses.get(position).setOpen(true);
                }
                // A full refresh rebinds every row and rebuilds every child adapter, not just the
                // tapped group.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per group; the list passed to the constructor must not be null.
        return assignLeadParentResponses.size();
    }

    @Override
    public void onClickUpdateButton(int position, String flag) {

    }

    @Override
    public void onClickAssignUpdateButton(int groupPosition, int childPosition) {

    }

    @Override
    public void onClickLeadDetails(String client_id) {

    }

    @Override
    public void onClickSendLead(String mobileNo, String arrayList,String templateFlag) {

    }

    /**
     * Inner, not static, because it reads the enclosing fragment and writes mLayoutManager.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView generate_parent_tv;
        private RecyclerView assign_parent_recyclerView;
        private RelativeLayout rl_generate;
        private ImageView iv_arrow_status;
        private LinearLayout ll_generateView;

        public ViewHolder(View itemView) {
            super(itemView);
            generate_parent_tv = itemView.findViewById(R.id.generate_parent_tv);
            assign_parent_recyclerView = itemView.findViewById(R.id.generate_parent_recyclerView);
            rl_generate = itemView.findViewById(R.id.rl_generate);
            iv_arrow_status = itemView.findViewById(R.id.iv_arrow_status);
            ll_generateView = itemView.findViewById(R.id.ll_generateView);
            assign_parent_recyclerView.setHasFixedSize(true);
            // Each nested list gets its own LinearLayoutManager, since one layout manager can
            // serve only one RecyclerView.
            mLayoutManager = new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false);
            assign_parent_recyclerView.setLayoutManager(mLayoutManager);
        }
    }
}
