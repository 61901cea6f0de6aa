/*
 * Fills a ListView with one zone summary per TargetVsActModelClass, using the layout id given to
 * the constructor. getView inflates a row or reuses one and fills its zone name, target, finance
 * and lead texts. It then picks an icon and a colour for West, South, East and North. Finally it
 * sets a tap handler that opens Activity_StateWise for that zone, passing the period and country
 * given to the constructor.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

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
import com.aldalia.margpartner.bssActvity.activity.Activity_StateWise;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class TargetVsAchAdapter extends ArrayAdapter<TargetVsActModelClass> {

    private Context context;
    private int layoutResourceId;
    private List<TargetVsActModelClass> listItems;
    /**
     * Shared across calls: getView assigns it for the row being built and uses it at once, so its
     * value has meaning only within one getView call.
     */
    ViewHolder holder = null;
    int count;
    /**
     * Period and country the caller chose. Only monthname and strYear appear in the row texts; all
     * four are passed on unchanged as extras when a zone is tapped.
     */
    String strMonth = "", strYear = "", strCountry = "";
    String monthname = "";

    public TargetVsAchAdapter(Context context, int layoutResourceId, List<TargetVsActModelClass> data,
                              String strMonth, String strYear, String strCountry, String monthname) {
        // The list also goes to ArrayAdapter, but getView and getCount read listItems, which is
        // the same object.
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = data;
        this.count = count;
        this.strMonth = strMonth;
        this.strYear = strYear;
        this.strCountry = strCountry;
        this.monthname = monthname;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A new row gets a ViewHolder stored as its tag, so a reused row can get its views back
        // with getTag instead of searching again.
        if (row == null) {

            // context is cast to Activity to get its inflater, so the adapter must be built with
            // an Activity; any other Context throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            row.setTag(holder);
            holder.zone = (MyTextView_Roboto_Bold) row.findViewById(R.id.zone);
            holder.tv_tgtach = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_tgtach);
            holder.tv_finance = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_finance);
            holder.tv_lead = (MyTextView_Roboto_Regular) row.findViewById(R.id.tv_lead);
            holder.iv_image = (ImageView) row.findViewById(R.id.iv_image);

            holder.ll_click = (LinearLayout) row.findViewById(R.id.ll_click);

        } else {
            holder = (ViewHolder) row.getTag();

        }

        // All binding runs inside one try block. If a getter returns null, getZone for example,
        // the exception is printed and the row is returned as it is. Every later step, including
        // setting the click handler, is then skipped.
        try {
            // The zone name is shown in upper case, so "west" becomes WEST. The zone checks below
            // ignore case, so either form matches.
            holder.zone.setText(listItems.get(position).getZone().toUpperCase());
            // The lead text has no brackets here: its second line is monthname, a space, strYear,
            // then ": " and the month count.
            String lead = "Cumm Lead : " + listItems.get(position).getLeadfwComm() + "\n" + monthname + " " + strYear + ": " + listItems.get(position).getLeadfwMth();
            // Finance values go on three separate lines: Coll, A/c Bal and Limit.
            String finance = "Coll : " + listItems.get(position).getColl() + "\nA/c Bal : " + listItems.get(position).getAc_Bal() + "\nLimit : " + listItems.get(position).getLimit();
            // Target text: Tgt, then Act and MP on one line, then Ach% on a line of its own.
            String tgtach = "Tgt : " + listItems.get(position).getTgt() + "\nAct : " + listItems.get(position).getAct() + " | MP : " + listItems.get(position).getMP() + " \nAch% : " + listItems.get(position).getAch();
            holder.tv_tgtach.setText(tgtach);
            holder.tv_finance.setText(finance);
            holder.tv_lead.setText(lead);

            // Only these four names, in any case, set an image and colour. West is green and the
            // others are orange4. Any other zone keeps the layout's own image and colour, because
            // a row is never reused.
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

            // The listener reads listItems at the captured position when tapped, so the list must
            // still hold that index at that time.
            holder.ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Activity_StateWise.class);
                    // These keys (Zone, strMonth, strYear, strCountry) differ in case from those
                    // of the state list; the receiving screen has to read exactly these.
                    intent.putExtra("Zone", listItems.get(position).getZone());
                    intent.putExtra("strMonth", strMonth);
                    intent.putExtra("strYear", strYear);
                    intent.putExtra("monthname", monthname);
                    intent.putExtra("strCountry", strCountry);
                    context.startActivity(intent);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

    /**
     * Row count is the list size; ListView asks getView only for positions below it.
     */
    public int getCount() {
        return listItems.size();
    }

    // Rows are kept out of recycling, so a row is never reused for another position
    public int getViewTypeCount() {
        // ListView reads this once, when the adapter is set. One type works for any list size.
        return 1;

    }

    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;

    }

    /**
     * Static holder whose package-visible fields getView sets once per inflated row and reads on
     * every bind.
     */
    public static class ViewHolder {
        ImageView iv_image;
        MyTextView_Roboto_Regular tv_finance, tv_lead;
        MyTextView_Roboto_Bold zone;

        LinearLayout ll_click;

        MyTextView_Roboto_Regular tv_tgtach;

    }
}
