/*
 * Binds each sub-merchant in the given list to a row_view_calling row showing a serial number,
 * name, mobile number and creation date. The edit icon in each row uses the hosting
 * SubMerchantCallingActivity as its click listener and is tagged with its position, so the
 * activity can look up the row. The context must be that activity, or the cast in onBindViewHolder
 * fails.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSubMerchantListResponse;

import java.util.ArrayList;

public class SubMerchantCallingAdapter extends RecyclerView.Adapter<SubMerchantCallingAdapter.ViewHolder> {
    private ArrayList<LeadSubMerchantListResponse> calling_list;
    private Context mContext;

    public SubMerchantCallingAdapter(Context context, ArrayList<LeadSubMerchantListResponse> callingList) {
        mContext = context;
        // The list is held by reference, so clearing it in the activity and calling
        // notifyDataSetChanged empties the rows.
        calling_list = callingList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.row_view_calling, parent, false);
        return new SubMerchantCallingAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SubMerchantCallingAdapter.ViewHolder holder, int position) {
        LeadSubMerchantListResponse onebeanItem = calling_list.get(position);

        // The serial number is 1-based: position 0 shows "1".
        holder.tv_sn.setText(String.valueOf(position + 1));
        holder.tv_name.setText(onebeanItem.getSubMerchantName());
        // This view shows the mobile number, not a sub-source.
        holder.tv_subSource.setText(onebeanItem.getSubMerchantMobileNo());
        holder.tv_date.setText(onebeanItem.getCreateon());


        holder.iv_edit.setOnClickListener((SubMerchantCallingActivity) mContext);
        // The activity reads key_pos to find the row; key_from is set alongside but the activity's
        // onClick reads only key_pos.
        holder.iv_edit.setTag(R.string.key_pos, position);
        holder.iv_edit.setTag(R.string.key_from, "Bss");
    }

    @Override
    public int getItemCount() {
        // Count comes straight from the shared list, so it changes whenever the activity clears or
        // replaces the contents it holds.
        return calling_list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_sn;
        private TextView tv_name;
        private TextView tv_subSource;
        private TextView tv_date;
        private ImageView iv_edit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_subSource = itemView.findViewById(R.id.tv_subSource);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_edit = itemView.findViewById(R.id.iv_edit);
        }
    }

}
