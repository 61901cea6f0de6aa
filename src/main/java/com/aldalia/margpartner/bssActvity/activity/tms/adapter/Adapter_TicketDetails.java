/*
 * Renders a list of tickets, each row showing client, date, enquiry number, status name and
 * employee name, and opens Activity_TicketDetails for the tapped ticket. The ticket's id and type
 * travel as intent extras under the keys setTktid and TktTicketType, which are the keys a receiver
 * has to use to read them.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.tms.activity.Activity_TicketDetails;
import com.aldalia.margpartner.bssActvity.activity.tms.model.TmsModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class Adapter_TicketDetails extends RecyclerView.Adapter<Adapter_TicketDetails.MyViewHolder> {

    private Context context;
    String strmonth = "";
    String stryear = "";
   private  LayoutInflater inflater;
    private List<TmsModel> moviesList;

    /**
     * The list is kept by reference; each bind and each click reads it directly.
     */
    public Adapter_TicketDetails(Context context, List<TmsModel> moviesList) {
        this.moviesList = moviesList;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public Adapter_TicketDetails.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.infulateticketdetails, parent, false);

        return new Adapter_TicketDetails.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Adapter_TicketDetails.MyViewHolder holder, final int position) {
        // Two views, tv_clientname and tv_assignby, both get the client name; tv_proority gets
        // getTktsname and tv_assignedby gets getTktempname. The date gets a fixed Ticket Date :
        // prefix and the enquiry number is shown as is.
        TmsModel movie = moviesList.get(position);
        holder.tv_clientname.setText(moviesList.get(position).getTktclientname());
        holder.tv_ticketdate.setText("Ticket Date : " + moviesList.get(position).getTktcreatedon());
        holder.tv_ticketno.setText(moviesList.get(position).getTktenquiryno());
        holder.tv_assignby.setText(moviesList.get(position).getTktclientname());
        holder.tv_proority.setText(moviesList.get(position).getTktsname());
        holder.tv_assignedby.setText(moviesList.get(position).getTktempname());

        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The ticket is looked up at the position captured when the row was bound; if the
                // list changes without a rebind, a tap opens whatever ticket now sits at that
                // index.
                Intent intent = new Intent(context, Activity_TicketDetails.class);
                intent.putExtra("setTktid", moviesList.get(position).getTktid());
                intent.putExtra("TktTicketType", moviesList.get(position).getTktTicketType());
                // No new-task flag is added, so context needs to be an Activity. The field holds
                // the context this adapter was built with.
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; the size is read each time, so it follows the current list.
        return moviesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        MyTextView_Roboto_Regular tv_clientname, tv_ticketdate, tv_ticketno, tv_assignedby, tv_assignby, tv_proority, tv_remark;
        LinearLayout ll_click;

        public MyViewHolder(View view) {
            super(view);
            tv_clientname = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_clientname);
            tv_ticketdate = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_ticketdate);
            tv_ticketno = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_ticketno);
            tv_assignedby = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_assignedby);
            tv_assignby = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_assignby);
            tv_proority = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_proority);
            tv_remark = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_remark);
            ll_click = (LinearLayout) view.findViewById(R.id.ll_click);
        }
    }


}
