/*
 * Lists DwrList records in a RecyclerView, one partnerdwrlist row each. The holder finds five text
 * views once. Binding sets the contact person and work date-time as given, and it prefixes
 * purpose, mobile and remark with a label. The caller's list is stored and read directly for both
 * rows and count.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.getset.DwrList;

import java.util.List;

public class PartnerDwrAdapter extends RecyclerView.Adapter<PartnerDwrAdapter.MyViewHolder> {

    private List<DwrList> moviesList;
    private Context context;
    private LayoutInflater inflater;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_contactperson, tv_datetime, tv_purpose, tv_mobileno, tv_remark;


        public MyViewHolder(View view) {
            super(view);
            tv_contactperson = (TextView) view.findViewById(R.id.tv_contactperson);
            tv_datetime = (TextView) view.findViewById(R.id.tv_datetime);
            tv_purpose = (TextView) view.findViewById(R.id.tv_purpose);
            tv_mobileno = (TextView) view.findViewById(R.id.tv_mobileno);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);

        }
    }


    public PartnerDwrAdapter(Context context, List<DwrList> moviesList) {

        this.moviesList = moviesList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with parent for layout params but not attached, since RecyclerView
        // adds it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.partnerdwrlist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        holder.tv_contactperson.setText(moviesList.get(position).getContactPerson());
        holder.tv_datetime.setText(moviesList.get(position).getWorkDateTime());
        // Concatenation turns a null value into "null" behind its label. For example, a missing
        // purpose reads "Purpose : null".
        holder.tv_purpose.setText("Purpose : " + moviesList.get(position).getPurpose());
        holder.tv_mobileno.setText("Mobile : " + moviesList.get(position).getMobileNo());
        holder.tv_remark.setText("Remark : " + moviesList.get(position).getRemarks());

    }

    @Override
    public int getItemCount() {
        // Size of the stored list, re-read on each call, so additions show once the adapter is
        // notified.
        return moviesList.size();
    }
}
