/*
 * Fills a list of pending tickets, one card per TicketModel, and reads the search text from
 * PendingTicketsActivity.query at bind time. When a query is set, each space-separated word found
 * in the ticket ID is coloured orange; otherwise the ID is rendered through Html.fromHtml. The
 * status sets the badge colour. Tapping the card opens a history screen for closed tickets, or the
 * action screen for any other status. The adapter only reads the list and the static query, so its
 * owner must call notifyDataSetChanged when either changes.
 */
package com.aldalia.margpartner.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.PartnerHistoryActivity;
import com.aldalia.margpartner.activity.PendingTicketsActivity;
import com.aldalia.margpartner.activity.QueryActionActivity;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.utils.MyTextView_One;
import com.aldalia.margpartner.utils.MyTextView_Three;
import com.aldalia.margpartner.utils.Utility;

import java.util.List;
import java.util.Locale;

@SuppressWarnings("ALL")

public class PendingProblemListAdapter extends ArrayAdapter<TicketModel> {

    private Context context;
    private int layoutResourceId;
    private List<TicketModel> listItems;

    /**
     * Shared across getView calls and overwritten each time with the holder of the row being
     * bound. It carries no state from one row to the next.
     */
    ViewHolder holder = null;
    int mSelectionId;


    /**
     * Views of one row, stored as the row's tag so a recycled row skips its findViewById lookups.
     */
    public static class ViewHolder
    {
        MyTextView_Three tv_ticket_id;
        Button btn_history;
        MyTextView_One tv_partner_name,tv_client_name,tv_address,tv_problem_type,tv_problem,tv_status;
        CardView cardview;
    }

    public PendingProblemListAdapter(Context context, int layoutResourceId, List<TicketModel> listItems) {
        super(context, layoutResourceId, listItems);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = listItems;
    }


    @SuppressLint("ResourceType")
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = null;

        if(convertView==null)
        {
            // Requires the context to be an Activity. This cast sits outside the try, so any other
            // context type throws a ClassCastException here.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();

            holder.tv_ticket_id=row.findViewById(R.id.tv_ticket_id);
            holder.tv_partner_name =row.findViewById(R.id.tv_partner_name);
            holder.tv_status=row.findViewById(R.id.tv_status);
            holder.tv_client_name =row.findViewById(R.id.tv_client_name);
            holder.tv_address =row.findViewById(R.id.tv_address);
            holder.tv_problem_type=row.findViewById(R.id.tv_problem_type);
            holder.tv_problem =row.findViewById(R.id.tv_problem);
            holder.cardview=row.findViewById(R.id.card_view);


            // The tag is what the else branch reads back when the row is recycled.
            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            row = convertView;
        }

        // All binding runs in one try. An exception, for example from a null ticket ID, is only
        // printed, and the row is returned with whatever was bound before it.
        try {
            // To change date fromat
            String mDate = listItems.get(position).getDate();
            String changeDate = Utility.changeFormat2(mDate);
            String result = listItems.get(position).getTicketID();

            // The query is split on single spaces, and each word's first case-insensitive match in
            // the ID is coloured. For ID "TK1024" and query "k10", indexOf returns 1 and endIndex
            // is 4, so characters 1 to 3 ("K10") turn orange.
            if (PendingTicketsActivity.query != null && !PendingTicketsActivity.query.isEmpty()) {
                Spannable spannable = new SpannableString(result);

                for (String word : PendingTicketsActivity.query.split(" ")) {
                    // Lower-casing both sides with Locale.US keeps the match independent of the
                    // device locale. Only the first occurrence of each word is marked.
                    int startIndex = result.toLowerCase(Locale.US).indexOf(word.toLowerCase(Locale.US));
                    int endIndex = word.length() + startIndex;

                    if (startIndex != -1) {
                        int color = Color.parseColor("#f4872c");
                        // A single empty state set makes the colour apply in every view state.
                        ColorStateList csl = new ColorStateList(new int[][]{new int[]{}},
                                new int[]{color});
                        // A null family, size -1 and a null link colour leave those attributes to
                        // the TextView, so only the text colour changes.
                        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, -1, csl, null);

                        spannable.setSpan(highlightSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }

                holder.tv_ticket_id.setText(TextUtils.concat(spannable));

            } else {
                holder.tv_ticket_id.setText(Html.fromHtml(listItems.get(position).getTicketID()));
            }


            holder.tv_partner_name.setText(Html.fromHtml(listItems.get(position).getPartnerName()));
            holder.tv_status.setText(listItems.get(position).getStatus());
            // Only "Open", ignoring case, gets the red background. Every other status, including
            // null, gets green.
            if("Open".equalsIgnoreCase(listItems.get(position).getStatus())) {
                holder.tv_status.setBackgroundResource(R.drawable.red_button_rect);
            }else{
                holder.tv_status.setBackgroundResource(R.drawable.green_button_rect);
            }
            // A null client name or licence number is concatenated as the text "null".
            holder.tv_client_name.setText(listItems.get(position).getClientName() +" ( Licence_no "+
                    listItems.get(position).getLicenceNo()+" )");

            // Both branches set visibility because a recycled row may still be hidden from an
            // earlier ticket that had no address.
            if (TextUtils.isEmpty(listItems.get(position).getAddress())){
                holder.tv_address.setVisibility(View.GONE);
            }else {
                holder.tv_address.setVisibility(View.VISIBLE);
                holder.tv_address.setText(Html.fromHtml(listItems.get(position).getAddress() ));
            }

            holder.tv_problem_type.setText(listItems.get(position).getProblemType());
            holder.tv_problem.setText(listItems.get(position).getProblem());

            String result1 = listItems.get(position).getLicenceNo();

            if (PendingTicketsActivity.query != null && !PendingTicketsActivity.query.isEmpty()) {
                Spannable spannable1 = new SpannableString(result1);

                for (String word : PendingTicketsActivity.query.split(" ")) {
                    int startIndex1 = result1.toLowerCase(Locale.US).indexOf(word.toLowerCase(Locale.US));
                    int endIndex1 = word.length() + startIndex1;

                    if (startIndex1 != -1) {
                        int color = Color.parseColor("#f4872c");
                        ColorStateList csl = new ColorStateList(new int[][]{new int[]{}},
                                new int[]{color});
                        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, -1, csl, null);

                        spannable1.setSpan(highlightSpan, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
            }



            // A new listener is set on every bind. It captures this call's position and looks the
            // ticket up again at click time.
            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only "Close", ignoring case, goes to the history screen keyed by ticket ID.
                    // Any other status, null included, opens the action screen with the problem
                    // type, contact number and ticket ID in a bundle.
                    if ("Close".equalsIgnoreCase(listItems.get(position).getStatus())){

                        Intent intent = new Intent(context, PartnerHistoryActivity.class);
                        intent.putExtra("problem_id", listItems.get(position).getTicketID());
                        context.startActivity(intent);
                    }else {

                        Intent i = new Intent(context, QueryActionActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("problem", listItems.get(position).getProblemType());
                        bundle.putString("mobile", listItems.get(position).getContactNo());
                        bundle.putString("ticket_id", listItems.get(position).getTicketID());
                        i.putExtras(bundle);
                        context.startActivity(i);
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row;
    }


}
