/*
 * Shows lead groups as expandable rows, each with a header of the group name and lead count, and a
 * nested list of that group's leads bound by LeadPendingChildAdapter. Tapping a header flips the
 * group's open flag in the shared list and rebinds every row. Tapping the more icon raises that
 * group's paging step in value_add and rebinds. Each bind builds a new child adapter whose row
 * count comes from the group's size and paging step, so a long group grows 50 leads at a time.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

import android.util.SparseIntArray;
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

import java.util.ArrayList;

public class LeadPendingParentAdapter extends RecyclerView.Adapter<LeadPendingParentAdapter.ViewHolder> {
    private int count = 0;
    /**
     * Maps a group position to the extra leads added by More taps. Positions never tapped read as
     * 0 from SparseIntArray.
     */
    private SparseIntArray value_add = new SparseIntArray();
    RecyclerView.LayoutManager mLayoutManager;
    private Fragment mfragment;
    private String user_id, usertype, from_name;
    /**
     * Holds only the child adapter from the most recent bind; each nested list keeps its own
     * adapter.
     */
    private LeadPendingChildAdapter adapter;
    /**
     * Size of the most recently bound open group. It is used as the upper cap once a group has
     * been paged.
     */
    private int total_size = 0;

    private ArrayList<LeadPendingParentResponse> leadPendingParentList;

    public LeadPendingParentAdapter(Fragment mfragment, ArrayList<LeadPendingParentResponse> leadPendingParentList, String user_id, String usertype, String from_name) {
        this.mfragment = mfragment;
        this.leadPendingParentList = leadPendingParentList;
        this.user_id = user_id;
        this.usertype = usertype;
        this.from_name = from_name;
    }

    @NonNull
    @Override
    public LeadPendingParentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mfragment.getContext()).inflate(R.layout.row_view_generate_parent_list, parent, false);
        LeadPendingParentAdapter.ViewHolder holder = new LeadPendingParentAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final LeadPendingParentAdapter.ViewHolder holder, int position) {

        LeadPendingParentResponse response = leadPendingParentList.get(position);

        // The open flag lives on the response object, so it survives holder recycling and full
        // rebinds.
        if (response.getOpen()) {
            holder.rl_generate.setVisibility(View.VISIBLE);
            holder.iv_arrow_status.setImageResource(R.drawable.arrow_up);
            holder.parent_recyclerView.setVisibility(View.VISIBLE);
            total_size = response.getLeadPendingChildResponses().size();
        } else {
            holder.rl_generate.setVisibility(View.GONE);
            holder.iv_arrow_status.setImageResource(R.drawable.arrow_down);
            holder.parent_recyclerView.setVisibility(View.GONE);
        }

        // Child rows are shown in pages of 50
        count = response.getLeadPendingChildResponses().size();
        // value_add is kept per group position; 0 means the group has not been paged. Example with
        // 120 leads: the first bind shows 50. The first More tap sets value_add to 50, which gives
        // 100. The next tap sets value_add to 100, so 150 is capped to 120 and the button hides.
        if (value_add.get(position) == 0) {
            // A group of 50 leads or fewer shows all of them at once; for example, 30 leads gives
            // a count of 30.
            if (count > 50) {
                count = 50;
                holder.iv_addMore.setVisibility(View.VISIBLE);
            }
        } else {
            count = value_add.get(position) + 50;
            if (count > total_size){
                count = total_size;
                holder.iv_addMore.setVisibility(View.GONE);
            }
        }

        // A fresh child adapter on every bind makes the nested list match the current count and
        // lead list.
        adapter = new LeadPendingChildAdapter(mfragment, response.getLeadPendingChildResponses(), user_id, usertype, from_name,count);
        holder.parent_recyclerView.setAdapter(adapter);
        // Nested list tuning: fixed size, 25 off-screen rows kept in cache, and a high-quality
        // drawing cache.
        holder.parent_recyclerView.setHasFixedSize(true);
        holder.parent_recyclerView.setItemViewCacheSize(25);
        holder.parent_recyclerView.setDrawingCacheEnabled(true);
        holder.parent_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The header shows the group's full lead count even when fewer are listed; a group X with
        // 120 leads reads "X (120)".
        holder.parent_tv.setText(response.getName() + " (" + response.getLeadPendingChildResponses().size() + ")");
        // The bound position is stored as a tag so that the click handler toggles the group this
        // row showed.
        holder.ll_generateView.setTag(position);
        holder.ll_generateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                if (leadPendingParentList.get(pos).getOpen()) {
                    leadPendingParentList.get(pos).setOpen(false);
                } else {
                    leadPendingParentList.get(pos).setOpen(true);
                }
                // A full rebind is needed because the header arrow, the panel and the nested list
                // visibility all follow the open flag.
                notifyDataSetChanged();
            }
        });


        holder.iv_addMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap moves this group's paging from 50 to 100. Later taps add 50 more.
                int pos = holder.getAdapterPosition();
                value_add.put(pos, value_add.get(pos) + 50);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per group. Leads inside a group are counted by the child adapter, not here.
        return leadPendingParentList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView parent_tv;
        private RecyclerView parent_recyclerView;
        private RelativeLayout rl_generate;
        private ImageView iv_arrow_status;
        private LinearLayout ll_generateView;
        private ImageView iv_addMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            parent_tv = (TextView) itemView.findViewById(R.id.generate_parent_tv);
            parent_recyclerView = (RecyclerView) itemView.findViewById(R.id.generate_parent_recyclerView);
            rl_generate = (RelativeLayout) itemView.findViewById(R.id.rl_generate);
            iv_arrow_status = (ImageView) itemView.findViewById(R.id.iv_arrow_status);
            ll_generateView = (LinearLayout) itemView.findViewById(R.id.ll_generateView);
            iv_addMore = itemView.findViewById(R.id.iv_addMore);
            parent_recyclerView.setHasFixedSize(true);
            // Each holder gets its own vertical layout manager, because one LayoutManager cannot
            // be attached to two RecyclerViews. The shared field keeps only the latest one.
            mLayoutManager = new LinearLayoutManager(mfragment.getContext(), LinearLayoutManager.VERTICAL, false);
            parent_recyclerView.setLayoutManager(mLayoutManager);


        }
    }
}
