/*
 * Fills a list with one row per entry of lead statistics and opens a partner-wise detail screen
 * when a row is tapped. The constructor stores the list together with a zone, a date-time string,
 * a country, a user ID and a user type. getView reads one LeadDetailModel per position and writes
 * its counts and percentages into the row's text views. It then tints the zone name by compass
 * direction and wires a click that passes the row's zone and ID, plus the stored values, on as
 * Intent extras.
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

import androidx.core.content.ContextCompat;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.LeadDetailPartnerWise;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.modelleaddetail.LeadDetailModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class StateWiseLeadReportAdapter extends ArrayAdapter<LeadDetailModel> {

    /**
     * Reassigned on every getView call, so it only refers to the row being bound in that call.
     */
    ViewHolder holder = null;
    /**
     * Must be an Activity, because getView casts it to Activity to get a layout inflater; it also
     * starts the detail screen.
     */
    private Context context;
    private int layoutResourceId;
    private List<LeadDetailModel> listItems;
    /**
     * This value and the four strings below are not used for display; they are only passed
     * unchanged to the detail screen as Intent extras.
     */
    String Zone;
    String dattime;
    String strCountry;
    String user_id;
    String usertype;
    int count;

    public StateWiseLeadReportAdapter(Context context, int layoutResourceId, List<LeadDetailModel> listItems, String zone, String dattime,String strCountry,String user_id,String usertype) {
        super(context, layoutResourceId, listItems);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = listItems;
        this.Zone = zone;
        this.dattime = dattime;
        this.strCountry=strCountry;
        this.user_id=user_id;
        this.usertype=usertype;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A new row gets its holder attached by tag before its views are looked up, so the else
        // branch can recover the holder from any row built here.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            row.setTag(holder);

            holder.zone = (MyTextView_Roboto_Bold) row.findViewById(R.id.zone);
            // Black is the default tint and stays for any zone that none of the four compass
            // checks below matches.
            holder.zone.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.tv_transfer = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_transfer);
            holder.tv_autorejected = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_autorejected);
            holder.tv_rejected = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_rejected);
            holder.tv_acceptedlead = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_acceptedlead);
            holder.tv_pendinglead = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_pendinglead);
            holder.tv_totallead = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_totallead);
            holder.tv_stotal = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_stotal);
            holder.tv_stotalpercent = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_stotalpercent);
            holder.iv_image = (ImageView) row.findViewById(R.id.iv_image);
            // The icon starts hidden; the zone checks below change its drawable but never its
            // visibility.
            holder.iv_image.setVisibility(View.INVISIBLE);
            holder.ll_click = (LinearLayout) row.findViewById(R.id.ll_click);
        } else {
            holder = (ViewHolder) row.getTag();

        }

        // Any exception while binding is printed and swallowed, for example a null zone reaching
        // toUpperCase. Fields after the failing step stay unset, and no click listener is attached
        // to that row.
        try {

            holder.zone.setText(listItems.get(position).getZone().toUpperCase());
            holder.tv_totallead.setText(listItems.get(position).getTotalLead());
            // LeadOff is shown after a separator next to LeadOn, so LeadOn "7" and LeadOff "3"
            // read as "7" and " | 3".
            holder.tv_stotalpercent.setText(" | " + listItems.get(position).getLeadOff());
            holder.tv_stotal.setText(listItems.get(position).getLeadOn());
            // Each status line joins a count and a percentage, so TotPending "12" with PendingPerc
            // "40" shows "12 | 40%".
            holder.tv_pendinglead.setText(listItems.get(position).getTotPending() + " | " + listItems.get(position).getPendingPerc() + "%");

            holder.tv_acceptedlead.setText(listItems.get(position).getTotAccept() + " | " + listItems.get(position).getAcceptPerc() + "%");
            holder.tv_rejected.setText(listItems.get(position).getTotReject() + " | " + listItems.get(position).getRejectPer() + "%");
            holder.tv_autorejected.setText(listItems.get(position).getTotAutoReject() + " | " + listItems.get(position).getAutoRejectPer() + "%");
            holder.tv_transfer.setText(listItems.get(position).getTotTransfered()+ " | " + listItems.get(position).getTransferedPer() + "%");
            // Zone names are compared ignoring case, so "west" and "WEST" both match; West gets
            // green, and the other three directions all get orange.
            if (listItems.get(position).getZone().equalsIgnoreCase("West")) {
                holder.iv_image.setImageResource(R.drawable.west);
                holder.zone.setTextColor(ContextCompat.getColor(context, R.color.green_complete));
            }
            if (listItems.get(position).getZone().equalsIgnoreCase("South")) {
                holder.iv_image.setImageResource(R.drawable.south);
                holder.zone.setTextColor(ContextCompat.getColor(context, R.color.orange4));
            }
            if (listItems.get(position).getZone().equalsIgnoreCase("East")) {
                holder.iv_image.setImageResource(R.drawable.east);
                holder.zone.setTextColor(ContextCompat.getColor(context, R.color.orange4));
            }
            if (listItems.get(position).getZone().equalsIgnoreCase("North")) {
                holder.iv_image.setImageResource(R.drawable.north);
                holder.zone.setTextColor(ContextCompat.getColor(context, R.color.orange4));
            }
            // A new listener is set on each bind; it captures this call's position and reads the
            // item again when the row is tapped.
            holder.ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,LeadDetailPartnerWise.class);
                    // The row's own zone is sent under the State key, while the adapter-wide zone
                    // from the constructor goes under Zone.
                    intent.putExtra("State",listItems.get(position).getZone());
                    intent.putExtra("Zone",Zone);
                    intent.putExtra("Zoneid",listItems.get(position).getZoneId());
                    intent.putExtra("dattime",dattime);
                    intent.putExtra("strCountry",strCountry);
                    intent.putExtra("user_id",user_id);
                    intent.putExtra("usertype",usertype);
                    context.startActivity(intent);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        return row;
    }

    @Override
    public int getViewTypeCount() {
        // A single declared type; the per-position answer below takes every row out of recycling
        // anyway.
        return 1;
    }

    /**
     * Rows are left out of recycling, so every convertView is null and each row is built fresh for
     * its position.
     */
    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }


    @Override
    public int getCount() {
        // Reads the size of the held list each time, so it follows whatever that list contains
        // when the ListView asks.
        int countpage = listItems.size();
        return countpage;

    }


    /**
     * Caches a row's views so each is looked up once, when the row is inflated.
     */
    public static class ViewHolder {
        LinearLayout ll_click;
        MyTextView_Roboto_Bold zone;
        MyTextView_Roboto_Regular tv_transfer;
        MyTextView_Roboto_Regular tv_autorejected;
        MyTextView_Roboto_Regular tv_rejected;
        MyTextView_Roboto_Regular tv_acceptedlead;
        MyTextView_Roboto_Regular tv_pendinglead;
        MyTextView_Roboto_Regular tv_totallead;
        MyTextView_Roboto_Regular tv_stotal;
        MyTextView_Roboto_Regular tv_stotalpercent;
        ImageView iv_image;




    }
}
