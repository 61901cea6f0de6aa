/*
 * Shows a list of collapsible lead groups, each drawn as a header with a name and count above a
 * nested vertical list of that group's finalized leads. onBindViewHolder reads the group's open
 * flag to show or hide the nested list and pick the arrow icon. It then gives the nested list a
 * fresh FinalizedleadsAdapter built from the group's leads, the group's position, the user fields
 * and the shared details list. Tapping a header flips that group's flag in the shared list and
 * redraws every row, so the open state lives in the data rather than in the views.
 */
package com.aldalia.margpartner.activity.LeadManagment.FinalizedLeadsModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule.Assign_FinalizedListParentLead;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsListResonse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.IClickEventListner;

import java.util.ArrayList;

public class FinalizedLeadsParentAdapter extends RecyclerView.Adapter<FinalizedLeadsParentAdapter.ViewHolder> implements IClickEventListner {

    private Fragment fragment;
    /**
     * One row per element; the open flag on each element is the only state this adapter reads back
     * and changes.
     */
    private ArrayList<Assign_FinalizedListParentLead> assignLeadParentResponses;
    /**
     * Partner-type entries handed unchanged to every child adapter for its type spinner.
     */
    private ArrayList<DetailsListResonse> detailslist;
    private String user_id, usertype, U_type;

    /**
     * Holds only the child adapter created by the latest bind; each nested RecyclerView keeps its
     * own.
     */
    private FinalizedleadsAdapter adapter;

    /**
     * Reassigned in every ViewHolder constructor, so it ends up referring to the most recently
     * created holder's manager.
     */
    RecyclerView.LayoutManager mLayoutManager;

    public FinalizedLeadsParentAdapter(Fragment fragment, ArrayList<Assign_FinalizedListParentLead> assignLeadParentResponses,String user_id,String usertype,String U_type,ArrayList<DetailsListResonse> detailslist)
    {
        this.fragment = fragment;
        this.assignLeadParentResponses = assignLeadParentResponses;
        this.user_id=user_id;
        this.usertype=usertype;
        this.U_type=U_type;
        this.detailslist=detailslist;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating through fragment.getContext() needs the fragment to still be attached when
        // rows are created.
        View v = LayoutInflater.from(fragment.getContext()).inflate(R.layout.row_view_generate_parent_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Assign_FinalizedListParentLead response=assignLeadParentResponses.get(position);
        // A group named North with a count of 3 is shown as North(3).
        holder.generate_parent_tv.setText(response.getAssignName()+"("+response.getAssignCount()+")");

        // Open groups show the nested list with an up arrow, and closed groups collapse it with
        // GONE so it takes no space.
        if(response.getOpen()){
            holder.rl_generate.setVisibility(View.VISIBLE);
            holder.iv_arrow_status.setImageResource(R.drawable.arrow_up);
        }else{
            holder.rl_generate.setVisibility(View.GONE);
            holder.iv_arrow_status.setImageResource(R.drawable.arrow_down);

        }

        // The group position is passed down so a child's update click can report both the group
        // index and the lead index.
        adapter = new FinalizedleadsAdapter(fragment, response.getLead(),position,user_id,usertype,U_type,detailslist);
        holder.finalized_parent_recyclerView.setAdapter(adapter);

        holder.ll_generateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read through the list rather than through response, though both
                // refer to the same element.
                if(assignLeadParentResponses.get(position).getOpen()){
                    assignLeadParentResponses.get(position).setOpen(false);
                }else{
                    assignLeadParentResponses.get(position).setOpen(true);
                }
                // Rebinding every row re-reads all open flags and rebuilds every nested adapter.
                notifyDataSetChanged();
            }
        });


    }


    @Override
    public int getItemCount() {
        return assignLeadParentResponses.size();
    }

    @Override
    public void onClickUpdateButton(int position, String add_close) {

    }

    @Override
    public void onClickSendLead(String leadId,String partnerType, String partnerId) {

    }

    @Override
    public void onClickAssignUpdateButton(int parent_pos, int child_pos) {

    }

    @Override
    public void onClickLeadDetails(String Lid) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView generate_parent_tv;
        private RecyclerView finalized_parent_recyclerView;
        private RelativeLayout rl_generate;
        private LinearLayout ll_generateView;
        private ImageView iv_arrow_status;
        public ViewHolder(View itemView) {
            super(itemView);
            generate_parent_tv =((TextView)itemView.findViewById(R.id.generate_parent_tv));
            finalized_parent_recyclerView =(RecyclerView) itemView.findViewById(R.id.generate_parent_recyclerView);
            rl_generate=((RelativeLayout)itemView.findViewById(R.id.rl_generate));
            iv_arrow_status=((ImageView)itemView.findViewById(R.id.iv_arrow_status));
            ll_generateView=((LinearLayout)itemView.findViewById(R.id.ll_generateView));

            // The nested list declares a fixed size, so its own dimensions are not recalculated
            // when its item list changes.
            finalized_parent_recyclerView.setHasFixedSize(true);

            // Each holder gets its own LayoutManager, because one LayoutManager cannot be attached
            // to two RecyclerViews.
            mLayoutManager = new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false);
            finalized_parent_recyclerView.setLayoutManager(mLayoutManager);


        }
    }
}
