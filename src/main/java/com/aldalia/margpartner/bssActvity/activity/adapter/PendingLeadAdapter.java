/*
 * Lists Leadmodelnew records in a RecyclerView with the callback row layout, and each row shows
 * client details and an action button. A row shows ll_bootom when its record's status flag is
 * true. Tapping the top area flips that flag for the tapped row, clears it on every other row and
 * redraws the list, so after any tap at most one row is open. The action button opens
 * LeadActionFragment, passing client name, business type, getMobileNo1() and the lead id in a
 * bundle. The button's background depends on whether the shown mobile number contains an asterisk.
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
import com.aldalia.margpartner.bssActvity.activity.LeadActionFragment;
import com.aldalia.margpartner.bssActvity.activity.getset.Leadmodelnew;

import java.util.List;

public class PendingLeadAdapter extends RecyclerView.Adapter<PendingLeadAdapter.MyViewHolder> {

    private List<Leadmodelnew> moviesList;
    private Context context;
    private LayoutInflater inflater;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_customername, tv_customermobile, tv_customerleaddate, tv_leaddate, tv_email,
                tv_busineest, tv_district, tv_city;

        LinearLayout ll_bootom, ll_top;

        Button btn_action;


        public MyViewHolder(View view) {
            super(view);
            tv_customername = (TextView) view.findViewById(R.id.tv_customername);
            tv_customermobile = (TextView) view.findViewById(R.id.tv_customermobile);
            tv_customerleaddate = (TextView) view.findViewById(R.id.tv_customerleaddate);
            tv_leaddate = (TextView) view.findViewById(R.id.tv_leaddate);
            tv_email = (TextView) view.findViewById(R.id.tv_email);
            tv_busineest = (TextView) view.findViewById(R.id.tv_busineest);
            tv_district = (TextView) view.findViewById(R.id.tv_district);
            tv_city = (TextView) view.findViewById(R.id.tv_city);


            ll_bootom = (LinearLayout) view.findViewById(R.id.ll_bootom);
            // ll_top is bound to the R.id.ll_click view, and it is the tap target that expands or
            // collapses the row.
            ll_top = (LinearLayout) view.findViewById(R.id.ll_click);

            btn_action = (Button) view.findViewById(R.id.btn_action);


        }
    }


    public PendingLeadAdapter(Context context, List<Leadmodelnew> moviesList) {

        this.moviesList = moviesList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.callback, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        holder.tv_customername.setText(moviesList.get(position).getClientName());
        holder.tv_customermobile.setText(moviesList.get(position).getMobileNo());
        holder.tv_customerleaddate.setText(moviesList.get(position).getLandingDate());
        holder.tv_leaddate.setText(moviesList.get(position).getLandingDate());
        holder.tv_email.setText(moviesList.get(position).getEmailID());
        holder.tv_busineest.setText(moviesList.get(position).getBusinessType());
        holder.tv_district.setText(moviesList.get(position).getDistrict());
        holder.tv_city.setText(moviesList.get(position).getCity());

        // A mobile number containing '*' selects roundtwo and any other selects roundone. Both
        // branches set a background, so a recycled row never keeps the old one. getMobileNo() must
        // not return null.
        if (moviesList.get(position).getMobileNo().contains("*")) {
            holder.btn_action.setBackgroundResource(R.drawable.roundtwo);
        } else {
            holder.btn_action.setBackgroundResource(R.drawable.roundone);
        }


        holder.btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LeadActionFragment.class);
                Bundle bundle = new Bundle();
                // position is the index captured when this row was bound, and the bundle reads the
                // list at that index when tapped.
                bundle.putString("Customername", moviesList.get(position).getClientName());
                bundle.putString("Businesstype", moviesList.get(position).getBusinessType());
                // The bundle carries getMobileNo1(), not the getMobileNo() value shown in the row.
                bundle.putString("Mobilenumber", moviesList.get(position).getMobileNo1());
                bundle.putString("LID", moviesList.get(position).getLID());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Visibility is set in both branches, so a recycled holder reflects this record's flag,
        // not the previous one's.
        if (moviesList.get(position).isStatus()) {
            holder.ll_bootom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bootom.setVisibility(View.GONE);
        }

        holder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle the tapped row and collapse all the others
                for (int i = 0; i < moviesList.size(); i++) {


                    // For example, with rows 0 and 2 open and row 2 tapped, row 2 flips to closed
                    // and row 0 is cleared, leaving none open. Tapping a closed row opens only
                    // that row.
                    if (i == position) {
                        if (moviesList.get(position).isStatus()) {
                            moviesList.get(position).setStatus(false);
                        } else {
                            moviesList.get(position).setStatus(true);
                        }
                    } else {
                        moviesList.get(i).setStatus(false);
                    }
                }
                // notifyDataSetChanged rebinds every visible row. That rebind is what applies the
                // new ll_bootom visibility to the tapped row and to any row it closed.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
