/*
 * Shows a list of EretailDetailResponse items as text rows, coloured colorPrimary when an item's
 * status is true and b_black otherwise. Each row's TextView uses the hosting ArcCallingActivity as
 * its click listener and carries its position under the key_pos tag, so that activity's handler
 * can find which row was tapped; unlike DispositionArcAdapter there is no mode switch and no
 * key_name tag.
 */
package com.aldalia.margpartner.activity.Arc_CallingModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.EretailLeadModule.EretailDetailResponse;

import java.util.ArrayList;

public class PartnerArcAdapter extends RecyclerView.Adapter<PartnerArcAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<EretailDetailResponse> partnerList;

    public PartnerArcAdapter(Context mContext, ArrayList<EretailDetailResponse> partnerList) {
        this.mContext = mContext;
        this.partnerList = partnerList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_view_partner, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Colour is reset on each bind in both branches so a recycled holder does not keep a
        // previous row's colour.
        if (partnerList.get(position).getStatus() == true) {
            holder.tv_partner.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.tv_partner.setTextColor(mContext.getResources().getColor(R.color.b_black));
        }
        holder.tv_partner.setText(partnerList.get(position).getName());
        // mContext must be an ArcCallingActivity, or this cast throws ClassCastException when a
        // row is bound.
        holder.tv_partner.setOnClickListener((ArcCallingActivity) mContext);
        holder.tv_partner.setTag(R.string.key_pos, position);
    }

    @Override
    public int getItemCount() {
        return partnerList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_partner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_partner = itemView.findViewById(R.id.tv_partner);
        }
    }
}
