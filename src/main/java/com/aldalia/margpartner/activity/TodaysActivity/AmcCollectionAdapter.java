/*
 * Binds AmcCollectionDetailsResponse records to row_view_amc_collection rows for the AMC list.
 * Each row shows the party, item, licence and date text. Tapping the icon opens the phone dialer
 * with the record's Mobile, and tapping the row body passes the record's Lid to the hosting
 * activity through IClickEventListner. The adapter keeps the caller's list reference, so later
 * changes to that list appear on screen only after a notify call.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.IClickEventListner;

import java.util.ArrayList;

public class AmcCollectionAdapter extends RecyclerView.Adapter<AmcCollectionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Same list object the activity passed in; the activity's clear() plus notifyDataSetChanged()
     * relies on this sharing to empty the screen.
     */
    private ArrayList<AmcCollectionDetailsResponse> amcCollectionDetailsResponses;
    private IClickEventListner iClickEventListnerItemsParent;
    public AmcCollectionAdapter(Context mContext, ArrayList<AmcCollectionDetailsResponse> amcCollectionDetailslist) {
        this.mContext=mContext;
        this.amcCollectionDetailsResponses=amcCollectionDetailslist;
        // The context must implement IClickEventListner; any other context throws a
        // ClassCastException here, so only such an activity can create this adapter.
        iClickEventListnerItemsParent = (IClickEventListner) mContext;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_view_amc_collection, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position comes from RecyclerView and lies between 0 and getItemCount()-1 of the shared
        // list.
        AmcCollectionDetailsResponse pojo=amcCollectionDetailsResponses.get(position);
            holder.tv_PartyName.setText(pojo.getPartyName());
            holder.tv_ItemName.setText(pojo.getItemName());
            holder.tv_Licences.setText(pojo.getLicences());
            holder.tv_amc_due_date.setText(pojo.getDate());

            // Both listeners are set again on every bind, so a recycled holder never keeps the
            // previous record's number or Lid.
            holder.iv_amc_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call, and no call permission is needed. A null Mobile produces
                    // the text "tel:null".
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + pojo.getMobile()));
                    mContext.startActivity(intent);
                }
            });

            holder.ll_view_amc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iClickEventListnerItemsParent.onClickLeadDetails(pojo.getLid());
                }
            });

    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list on every call, so it always matches what the activity
        // last put into that list.
        return amcCollectionDetailsResponses.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tv_PartyName;
        private TextView tv_ItemName;
        private TextView tv_Licences;
        private TextView tv_amc_due_date;
        private LinearLayout ll_view_amc;
        private ImageView iv_amc_collection;
        private Button btn_amc_collection;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_PartyName = (TextView) itemView.findViewById(R.id.tv_PartyName);
            tv_ItemName = (TextView) itemView.findViewById(R.id.tv_ItemName);
            tv_Licences = (TextView) itemView.findViewById(R.id.tv_Licences);
            tv_amc_due_date = (TextView) itemView.findViewById(R.id.tv_amc_due_date);
            ll_view_amc = (LinearLayout) itemView.findViewById(R.id.ll_view_amc);
            btn_amc_collection=itemView.findViewById(R.id.btn_amc_collection);
            iv_amc_collection=itemView.findViewById(R.id.iv_amc_collection);
        }
    }
}
