/*
 * Lists LeadModel visit entries in a RecyclerView using the dwr_list layout. onCreateViewHolder
 * inflates a row, and MyViewHolder caches eleven text views. onBindViewHolder copies ten getter
 * values straight into those views and derives a status label for the eleventh. No field is hidden
 * or given a label prefix, so an empty value simply shows as blank text.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.ArrayList;

public class SaveAdapter1 extends RecyclerView.Adapter<SaveAdapter1.MyViewHolder> {

    private Context context;
    private ArrayList<LeadModel> partnerList;

    public SaveAdapter1(Context context, ArrayList<LeadModel> partnerList) {
        this.context = context;
        this.partnerList = partnerList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dwr_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LeadModel movie = partnerList.get(position);


        // Values are set as given, with no empty check. Every bind overwrites every field, so a
        // recycled holder keeps nothing from its earlier row.
        holder.tv_date.setText(movie.getDate());
        holder.tv_hourid.setText(movie.getHourValue());
        holder.tv_ticketID.setText(movie.getTicket());
        holder.tv_purpose.setText(movie.getTaskName());
        holder.tv_location.setText(movie.getOppLocation());
        holder.tv_mmpname.setText(movie.getMMPName());
        // The entity column is filled from getContactPerson.
        holder.tv_entity.setText(movie.getContactPerson());
        holder.tv_remark.setText(movie.getRemarks());
        holder.tv_supportreq.setText(movie.getSupportRequire());
        holder.tv_stype.setText(movie.getSupportType());

        // Status is derived from the entity status. Only the string "1" gives Existing, and any
        // other value, including empty, gives New; for example "0" and "2" both show New. A null
        // status would throw at this call.
        if (movie.getEntityStatus().equalsIgnoreCase("1")) {
            holder.tv_status.setText("Existing");
        } else {
            holder.tv_status.setText("New");
        }

    }

    @Override
    public int getItemCount() {
        // One row per list element. The list is the caller's own object, so changes to it need a
        // notify call before they show.
        return partnerList.size();
    }

    /**
     * Cached lookups for one dwr_list row. tv_status gets its text from the check in
     * onBindViewHolder, not from a model getter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextView_Roboto_Regular tv_date;
        MyTextView_Roboto_Regular tv_hourid;
        MyTextView_Roboto_Regular tv_ticketID, tv_status, tv_entity, tv_remark, tv_stype, tv_supportreq, tv_location, tv_purpose, tv_mmpname;


        public MyViewHolder(View view) {
            super(view);

            tv_date = view.findViewById(R.id.tv_date);
            tv_hourid = view.findViewById(R.id.tv_hourid);
            tv_ticketID = view.findViewById(R.id.tv_ticketID);
            tv_purpose = view.findViewById(R.id.tv_purpose);
            tv_location = view.findViewById(R.id.tv_location);
            tv_status = view.findViewById(R.id.tv_status);

            tv_mmpname = view.findViewById(R.id.tv_mmpname);
            tv_entity = view.findViewById(R.id.tv_entity);
            tv_remark = view.findViewById(R.id.tv_remark);
            tv_stype = view.findViewById(R.id.tv_stype);
            tv_supportreq = view.findViewById(R.id.tv_supportreq);
        }
    }
}
