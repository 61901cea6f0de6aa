/*
 * Shows Leadmodelnew records in a RecyclerView, one demolead row each, with the demo date and
 * time, mobile number and client name. The holder finds the three text views once, and
 * onBindViewHolder copies the record at the position into them. The list is kept as passed in, and
 * its size is the row count.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.getset.Leadmodelnew;

import java.util.List;

public class LeadDemoAdapter extends RecyclerView.Adapter<LeadDemoAdapter.MyViewHolder> {

    private List<Leadmodelnew> moviesList;
    private Context context;
    private LayoutInflater inflater;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_demodatetime, tv_mobile, tv_cname;


        public MyViewHolder(View view) {
            super(view);
            tv_demodatetime = (TextView) view.findViewById(R.id.tv_demodatetime);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            tv_cname = (TextView) view.findViewById(R.id.tv_cname);


        }
    }


    public LeadDemoAdapter(Context context, List<Leadmodelnew> moviesList) {

        this.moviesList = moviesList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against parent without attaching, which leaves that step to
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.demolead, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Each bind overwrites all three fields, so a recycled row never shows an earlier lead's
        // text.
        holder.tv_demodatetime.setText(moviesList.get(position).getDemoDateTime());
        holder.tv_mobile.setText(moviesList.get(position).getMobileNo());
        holder.tv_cname.setText(moviesList.get(position).getClientName());


    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
