/*
 * Lists scheduled-demo leads in a RecyclerView with the same callback row layout. Each row has an
 * expandable detail area and an Update button that opens the lead-update screen for that lead.
 * Each item's status flag is the row's open state: binding shows or hides the bottom section from
 * it, and a header tap rewrites the flags across the shared list before a full rebind.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.LeadUpdateFragment;
import com.aldalia.margpartner.bssActvity.activity.getset.Leadmodelnew;

import java.util.List;

public class DemoSchduleAdapter extends  RecyclerView.Adapter<DemoSchduleAdapter.MyViewHolder>{

    /**
     * This is the caller's own list, so flags set by the header click stay on these objects across
     * rebinds and scrolling.
     */
    private List<Leadmodelnew> moviesList;

    /**
     * Used as the starting context for the Intent that opens the lead-update screen.
     */
    private Context context;
    private LayoutInflater inflater;


    public DemoSchduleAdapter(Context context, List<Leadmodelnew> moviesList) {
        this.moviesList = moviesList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Finds each child view once per created row. The header comes from id ll_click and the detail
     * area from ll_bootom.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  tv_customername,tv_customermobile,tv_customerleaddate,tv_leaddate,tv_email,tv_busineest,tv_district,tv_city;
        Button btn_action;
        LinearLayout ll_bootom,ll_top;
        public MyViewHolder(View view) {
            super(view);
            tv_customername=view.findViewById(R.id.tv_customername);
            tv_customermobile=view.findViewById(R.id.tv_customermobile);
            tv_customerleaddate=view.findViewById(R.id.tv_customerleaddate);
            tv_leaddate=view.findViewById(R.id.tv_leaddate);
            tv_email=view.findViewById(R.id.tv_email);
            tv_busineest=view.findViewById(R.id.tv_busineest);
            tv_district=view.findViewById(R.id.tv_district);
            tv_city=view.findViewById(R.id.tv_city);
            ll_bootom=view.findViewById(R.id.ll_bootom);
            ll_top=view.findViewById(R.id.ll_click);
            btn_action=view.findViewById(R.id.btn_action);
            // A fixed label set once per holder, since binding never changes it.
            btn_action.setText("Update");
        }


    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the callback layout, so that layout must contain every id the holder looks up.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.callback, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_customername.setText(moviesList.get(position).getClientName());
        holder.tv_customermobile.setText(moviesList.get(position).getMobileNo());
        // Unlike the callback list, the first date view shows the demo date and time, while the
        // second keeps the landing date.
        holder.tv_customerleaddate.setText(moviesList.get(position).getDemoDateTime());
        holder.tv_leaddate.setText(moviesList.get(position).getLandingDate());
        holder.tv_email.setText(moviesList.get(position).getEmailID());
        holder.tv_busineest.setText(moviesList.get(position).getBusinessType());
        holder.tv_district.setText(moviesList.get(position).getDistrict());
        holder.tv_city.setText(moviesList.get(position).getCity());
        // Visibility is set in both cases because a recycled row keeps whatever visibility its
        // last item left.
        if (moviesList.get(position).isStatus()) {
            holder.ll_bootom.setVisibility(View.VISIBLE);


        } else {
            holder.ll_bootom.setVisibility(View.GONE);
        }
        holder.btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry name, business type, the same mobile number shown in the row,
                // and LID under fixed keys.
                Intent in = new Intent(context, LeadUpdateFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("Customername", moviesList.get(position).getClientName());
                bundle.putString("Businesstype", moviesList.get(position).getBusinessType());
                bundle.putString("Mobilenumber", moviesList.get(position).getMobileNo());
                bundle.putString("LID", moviesList.get(position).getLID());
                in.putExtras(bundle);
                context.startActivity(in);
            }
        });
        holder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the whole list, so opening one row closes every other, and tapping an open
                // row closes it. For example, with three items and row 0 open, a tap on row 0
                // leaves all three flags false.
                for (int index = 0; index < moviesList.size(); index++) {
                    if (index == position) {
                        if (moviesList.get(position).isStatus()) {
                            moviesList.get(position).setStatus(false);

                        } else {
                            moviesList.get(position).setStatus(true);
                        }
                    } else {
                        moviesList.get(index).setStatus(false);
                    }

                }
                // Rebinds everything because rows other than the tapped one may have changed.
                notifyDataSetChanged();
            }
        });


    }

    /**
     * The row count follows the list's current size.
     */
    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
