/*
 * Renders a ticket's history as cards showing date, ticket ID, partner name, status, action date
 * and description. Each value is built as HTML so that labels and values can carry separate font
 * colours. Rows are recycled through a ViewHolder stored in the row tag. All binding runs inside
 * one try that prints and swallows any exception.
 */
package com.aldalia.margpartner.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.utils.Utility;

import java.util.List;

@SuppressWarnings("ALL")

public class ProblemHistoryListAdapter extends ArrayAdapter<TicketModel> {

    private Context context;
    private int layoutResourceId;
    private List<TicketModel> listItems;

    /**
     * Reassigned on every getView call to the holder of the row being bound.
     */
    ViewHolder holder = null;
    int mSelectionId;

    /**
     * Black HTML label prefixes. Each is joined in front of the raw value and parsed with
     * Html.fromHtml, so any markup inside a value is interpreted as well.
     */
    String mLicenceNo = "<font color=\"#000000\">Licence No : </font>";
    String mDate = "<font color=\"#000000\">Date : </font>";
    String mticketId = "<font color=\"#000000\">Ticket Id : </font>";
    String mStatus = "<font color=\"#000000\">Status : </font>";
    String mPartner = "<font color=\"#000000\">Partner Name : </font>";
    String mActionDate="<font color=\"#000000\">Action Date :</font>";
    String mDescription="<font color=\"#000000\">Description :</font>";

    public static class ViewHolder
    {
        TextView tv_date,tv_ticket_id,tv_partner_name,tv_status,tv_description,tv_action_date;
        CardView cardview;
    }

    public ProblemHistoryListAdapter(Context context, int layoutResourceId, List<TicketModel> listItems) {
        super(context, layoutResourceId, listItems);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = listItems;
    }


    @SuppressLint("ResourceType")
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if(row==null)
        {
            // The context must be an Activity. The cast runs before the try, so any other context
            // type throws here.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();

            holder.tv_date =row.findViewById(R.id.tv_date);
            holder.tv_ticket_id =row.findViewById(R.id.tv_ticket_id);
            holder.tv_partner_name =row.findViewById(R.id.tv_partner_name);
            holder.tv_status= row.findViewById(R.id.tv_status);
            holder.tv_description=row.findViewById(R.id.tv_description);
            holder.tv_action_date= row.findViewById(R.id.tv_action_date);
            holder.cardview= row.findViewById(R.id.card_view);


            row.setTag(holder);
        }
        else
        {
            // A recycled row keeps its old text until each setText below runs.
            holder = (ViewHolder)row.getTag();
        }

        // If any step throws, the exception is printed and the remaining views keep the text from
        // the row's previous binding.
        try {
                // To change date fromat
            String mDate = listItems.get(position).getDate();
            // The local mDate above shadows the label field of the same name, so the label is
            // reached through ProblemHistoryListAdapter.this.
            String changeDate = Utility.changeFormat2(mDate);
            holder.tv_date.setText(Html.fromHtml(ProblemHistoryListAdapter.this.mDate +changeDate));
            listItems.get(position).getTicketID();
            holder.tv_ticket_id.setText(Html.fromHtml(mticketId+listItems.get(position).getTicketID() ));
            holder.tv_partner_name.setText(Html.fromHtml(mPartner+listItems.get(position).getPartnerName()));
            // Status gets its own blue font tag instead of a black label. This local also shadows
            // the mStatus field.
            String  mStatus = "<font color=\"#0070a3\">" + listItems.get(position).getStatus() + "</font>";
            holder.tv_status.setText(Html.fromHtml(mStatus));

                listItems.get(position).getActionDate();
                holder.tv_action_date.setText(Html.fromHtml(ProblemHistoryListAdapter.this.mActionDate+listItems.get(position).getActionDate() ));
                holder.tv_description.setText(Html.fromHtml(ProblemHistoryListAdapter.this.mDescription+listItems.get(position).getDescription() ));


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row;
    }


}
