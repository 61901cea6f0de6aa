/*
 * Binds per-zone lead totals into grid cells and makes each cell a link to the state-wise report.
 * getView inflates or recycles a row, keeping its views in a ViewHolder stored as the row's tag,
 * fills counts paired with percentages, and picks an image and text colour by zone name. A tap on
 * a cell starts LeadReportStateWiseActivity with that row's zone and zone id, plus the date-time,
 * country, user id and user type given to the constructor. The context must be an Activity, since
 * getView casts it to get the layout inflater.
 */
package com.aldalia.margpartner.bssActvity.activity.LeadMainReport.leadreportadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.LeadReportStateWiseActivity;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.modelleaddetail.LeadDetailModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class LeadReportAdapter extends ArrayAdapter<LeadDetailModel> {
    private Context context;
    private int layoutResourceId;
    private List<LeadDetailModel> listItems;
    int count = 0;
    /**
     * The adapter holds a single holder reference, and getView reassigns it on every call before
     * use, so it always points at the row being bound.
     */
    ViewHolder holder = null;
    /**
     * Request parameters carried unchanged into the Intent of each tap.
     */
    String dattime, strCountry,user_id,usertype;

    public LeadReportAdapter(Context context, int layoutResourceId,  List<LeadDetailModel> listItems,  String dattime, String strCountry,String user_id,String usertype) {
        super(context, layoutResourceId, listItems);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = listItems;

        this.dattime = dattime;
        this.strCountry = strCountry;
        this.user_id = user_id;
        this.usertype = usertype;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;


        // A null convertView gets a fresh layout and holder. A recycled one reuses the holder from
        // its tag, so findViewById runs only once per row view.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            row.setTag(holder);
            holder.zone = (MyTextView_Roboto_Bold) row.findViewById(R.id.zone);
            holder.tv_transfer = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_transfer);
            holder.tv_autorejected = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_autorejected);
            holder.tv_rejected = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_rejected);
            holder.tv_acceptedlead = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_acceptedlead);
            holder.tv_pendinglead = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_pendinglead);
            holder.tv_totallead = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_totallead);
            holder.tv_stotal = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_stotal);
            holder.tv_stotalpercent = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_stotalpercent);

            holder.iv_image = (ImageView) row.findViewById(R.id.iv_image);
            holder.ll_click = (LinearLayout) row.findViewById(R.id.ll_click);


        } else {
            holder = (ViewHolder) row.getTag();
        }
        // Any exception while binding is printed, and the row is returned with whatever was set
        // before it.
        try {


            holder.zone.setText(listItems.get(position).getZone().toUpperCase());
            holder.tv_totallead.setText(listItems.get(position).getTotalLead());
            // Lead-on goes into tv_stotal and lead-off into tv_stotalpercent with a leading
            // separator, so a lead-off of "2" shows as " | 2".
            holder.tv_stotalpercent.setText(" | "+listItems.get(position).getLeadOff());
            holder.tv_stotal.setText(listItems.get(position).getLeadOn());
            // Each status cell shows the count, then the percentage; pending "12" with "30" reads
            // "12 | 30%". The % sign is appended here.
            holder.tv_pendinglead.setText(listItems.get(position).getTotPending()+" | "+listItems.get(position).getPendingPerc()+"%");
            holder.tv_acceptedlead.setText(listItems.get(position).getTotAccept()+" | "+listItems.get(position).getAcceptPerc()+"%");

            holder.tv_rejected.setText(listItems.get(position).getTotReject()+" | "+listItems.get(position).getRejectPer()+"%");

            holder.tv_autorejected.setText(listItems.get(position).getTotAutoReject()+" | "+listItems.get(position).getAutoRejectPer()+"%");

            holder.tv_transfer.setText(listItems.get(position).getTotTransfered()+" | "+listItems.get(position).getTransferedPer()+"%");
            // Zone names are matched ignoring case. A name other than these four keeps the
            // image and text colour already on the row.
            if (listItems.get(position).getZone().equalsIgnoreCase("West"))
            {
                holder.iv_image.setImageResource(R.drawable.west);
                holder.zone.setTextColor(context.getResources().getColor(R.color.green_complete));

            }
            if (listItems.get(position).getZone().equalsIgnoreCase("South"))
            {
                holder.iv_image.setImageResource(R.drawable.south);
                holder.zone.setTextColor(context.getResources().getColor(R.color.orange4));

            }
            if (listItems.get(position).getZone().equalsIgnoreCase("East"))
            {
                holder.iv_image.setImageResource(R.drawable.east);
                holder.zone.setTextColor(context.getResources().getColor(R.color.orange4));
            }
            if (listItems.get(position).getZone().equalsIgnoreCase("North"))
            {
                holder.iv_image.setImageResource(R.drawable.north);
                holder.zone.setTextColor(context.getResources().getColor(R.color.orange4));
            }

            // A new listener is set on each bind, so a recycled view opens the zone now at this
            // position, not the one it first showed.
            holder.ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LeadReportStateWiseActivity.class);
                    intent.putExtra("Zone", listItems.get(position).getZone());
                    intent.putExtra("Zoneid", listItems.get(position).getZoneId());
                    intent.putExtra("dattime", dattime);
                    intent.putExtra("strCountry", strCountry);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("usertype", usertype);
                    context.startActivity(intent);
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }


    @Override
    public int getCount() {
        // Counts come from the list held here, which is the same list given to the ArrayAdapter
        // super constructor.
        return listItems.size();
    }

    public static class ViewHolder {
        MyTextView_Roboto_Bold zone ;
        MyTextView_Roboto_Regular tv_pendinglead,tv_transfer,tv_autorejected,tv_rejected,tv_acceptedlead,tv_totallead,tv_stotal,tv_stotalpercent;
        ImageView iv_image;
        LinearLayout ll_click;
    }

    /**
     * All rows share one view type, so a recycled convertView may come from any position and is
     * rebound in getView.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
