/*
 * Binds a list of TicketModel items into ticket rows for a ListView-style widget. getView inflates
 * a row once, keeps its views in a ViewHolder stored as the row's tag, clears the row, then fills
 * the created-on date, ticket id and problem and picks one of two icon sets from the status.
 * Clicks on the row's two layouts open ReplyChatActivity with the ticket's fields, and one icon
 * opens a dialog whose send button hands the typed text to TicketListActivity.callToAction. Last,
 * the ticket id and problem are redrawn with every search term from the static
 * TicketListActivity.val5 highlighted.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.ReplyChatActivity;
import com.aldalia.margpartner.activity.TicketListActivity;
import com.aldalia.margpartner.modelclass.TicketModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategoryDisplayAdapter extends ArrayAdapter<TicketModel> {
    private final Context context;
    /**
     * The same list passed to the superclass; getCount and every lookup in getView and in the
     * click listeners read from it by position.
     */
    private List<TicketModel> listItems;
    private int layoutResourceId;
    String Yes;
    int count;
    List<String> categories1 = new ArrayList<String>();
    float value = 0.0f;
    float finalvalue = 0.0f;
    float ammountt = 0.0f;
    View row;

    public CategoryDisplayAdapter(Context context, int layoutResourceId, List<TicketModel> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = data;
        this.count= count;
    }

    /**
     * Caches the views of one inflated ticketlist row, so findViewById runs only when a new row is
     * inflated and not on every reuse.
     */
    public static class ViewHolder {

        TextView tv_ticketId;
        TextView tv_problem;
        TextView tv_createdOn;
        TextView iconrplyp;
        TextView iconrplya;
        TextView iconFav;
        LinearLayout ll_text;
        LinearLayout ll_second;
        TextView iconFavEmpty;
        TextView iconFullStar;
        TextView iconEmptyStar;

    }


    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        if (convertView == null) {
            // The context is cast to Activity to get its inflater, so the adapter must be built
            // with an Activity. Any other Context throws ClassCastException here, outside the try
            // blocks.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // The layout is always ticketlist; the layout id given to the constructor is only
            // passed to the superclass.
            rowView = inflater.inflate(R.layout.ticketlist, parent, false);
            holder = new ViewHolder();

            holder.tv_createdOn = (TextView) rowView.findViewById(R.id.tv_createdOn);

            holder.tv_ticketId = (TextView) rowView.findViewById(R.id.tv_ticketId);

            holder.tv_problem = (TextView) rowView.findViewById(R.id.tv_problem);
            holder.iconFav = (TextView) rowView.findViewById(R.id.iconFav);
            holder.iconFavEmpty = (TextView) rowView.findViewById(R.id.iconFavEmpty);
            holder.iconFullStar = (TextView) rowView.findViewById(R.id.iconFullStar);
            holder.iconEmptyStar = (TextView) rowView.findViewById(R.id.iconEmptyStar);
            holder.iconrplyp = (TextView) rowView.findViewById(R.id.iconrplyp);
            holder.iconrplya = (TextView) rowView.findViewById(R.id.iconrplya);
            holder.ll_text = (LinearLayout) rowView.findViewById(R.id.ll_text);
            holder.ll_second = (LinearLayout) rowView.findViewById(R.id.ll_second);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        // Any exception in this block, such as a null created-on date, ticket id, problem or
        // status, is only logged. Every step after the failing one is then skipped for this row,
        // including the click listeners. The row is cleared first, so a skipped step leaves it
        // blank rather than showing the previous item.
        holder.tv_createdOn.setText("");
        holder.tv_ticketId.setText("");
        holder.tv_problem.setText("");
        holder.iconFav.setVisibility( View.GONE );
        holder.iconFavEmpty.setVisibility( View.GONE );
        holder.iconFullStar.setVisibility( View.GONE );
        holder.iconEmptyStar.setVisibility( View.GONE );
        holder.iconrplya.setVisibility( View.GONE );
        holder.iconrplyp.setVisibility( View.GONE );
        holder.iconEmptyStar.setOnClickListener( null );
        holder.ll_text.setOnClickListener( null );
        holder.ll_second.setOnClickListener( null );
        holder.iconrplyp.setOnClickListener( null );
        holder.iconrplya.setOnClickListener( null );
        holder.iconFullStar.setOnClickListener( null );
        try {
            // These uppercase, prefixed texts are replaced by the highlight steps further down
            // whenever those steps reach their setText. They stay on screen only if a later step
            // throws first. For example a problem "no sync" shows here as "Problem - NO SYNC" and
            // then as plain "no sync".
            holder.tv_createdOn.setText(listItems.get(pos).getCreatedOn().toUpperCase());
            holder.tv_ticketId.setText("Ticket Id -"+listItems.get(pos).getTicketID().toUpperCase());
            holder.tv_problem.setText("Problem - "+listItems.get(pos).getProblem().toUpperCase());

            // Status "1" in any case shows iconFav, iconEmptyStar and iconrplya. Every other
            // value, an empty string included, shows iconFavEmpty, iconFullStar and iconrplyp
            // instead.
            if (listItems.get(pos).getStatus().equalsIgnoreCase("1")){
                holder.iconFav.setVisibility( View.VISIBLE );
                holder.iconEmptyStar.setVisibility( View.VISIBLE );
                holder.iconFavEmpty.setVisibility( View.GONE );
                holder.iconFullStar.setVisibility( View.GONE );
                holder.iconrplya.setVisibility( View.VISIBLE );
                holder.iconrplyp.setVisibility( View.GONE );

            }else {
                holder.iconFavEmpty.setVisibility( View.VISIBLE );
                holder.iconEmptyStar.setVisibility( View.GONE );
                holder.iconFullStar.setVisibility( View.VISIBLE );
                holder.iconrplyp.setVisibility( View.VISIBLE );
                holder.iconFav.setVisibility( View.GONE );
                holder.iconrplya.setVisibility( View.GONE );
            }
            // iconEmptyStar is visible only for status "1", and for that state it only shows this
            // toast rather than the action dialog.
            holder.iconEmptyStar.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "Ticket Closed", Toast.LENGTH_SHORT).show();
                }
            } );
            // Both text layouts open ReplyChatActivity with the same four extras under the keys
            // ticketId, createdon, problem and status. The item is read from listItems by the
            // captured position when the click happens, not when the row was bound, so a list
            // changed since binding supplies that position's current item.
            holder.ll_text.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent= new Intent( context, ReplyChatActivity.class );
                    intent.putExtra( "ticketId", listItems.get( pos ).getTicketID() );
                    intent.putExtra( "createdon", listItems.get( pos ).getCreatedOn());
                    intent.putExtra( "problem", listItems.get( pos ).getProblem() );
                    intent.putExtra( "status", listItems.get( pos ).getStatus() );
                    context.startActivity( intent );
                }
            } );
            holder.ll_second.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent( context,ReplyChatActivity.class );
                    intent.putExtra( "status",listItems.get( pos ).getStatus() );
                    intent.putExtra( "ticketId",listItems.get( pos ).getTicketID() );
                    intent.putExtra( "createdon",listItems.get( pos ).getCreatedOn() );
                    intent.putExtra( "problem",listItems.get( pos ).getProblem() );
                    context.startActivity( intent );
                }
            } );
            holder.iconrplyp.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows only the row position, for example "4" for the fifth row.
                    Toast.makeText( context,String.valueOf( pos ),Toast.LENGTH_LONG ).show();
                }
            } );
            holder.iconrplya.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Joins the position, five commas and the ticket id; position 2 with ticket id
                    // T9 gives "2,,,,,T9".
                    Toast.makeText( context,String.valueOf( pos).concat(",,,,,"+listItems.get( pos ).getTicketID()),Toast.LENGTH_LONG ).show();
                }
            } );
            // Visible only when the status is not "1". Opens a dialog built from action_dialog
            // that shows the ticket id; cancel only dismisses it.
            holder.iconFullStar.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialog = new Dialog(context);

                    dialog.setContentView(R.layout.action_dialog);
                    TextView tv_id = (TextView) dialog.findViewById(R.id.tv_id);
                    final EditText edit_txt = (EditText) dialog.findViewById(R.id.edit_txt);
                    Button btnaction_send = (Button) dialog.findViewById(R.id.btnaction_send);
                    Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
                    tv_id.setText("Ticket Id  "+listItems.get(pos).getTicketID());

                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    btnaction_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The typed text is sent as it is, even when empty, together with the
                            // fixed value "1". The dialog is dismissed once callToAction returns.
                            String desc = edit_txt.getText().toString();
                            TicketListActivity.callToAction(listItems.get(pos).getTicketID(),desc,"1");
                            dialog.dismiss();
                        }
                    });
                    dialog.show();


                }
            } );

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Redraws the ticket id with the search terms from the static TicketListActivity.val5
        // highlighted. The terms come from splitting val5 on single spaces, and each is marked
        // once, at its first case-insensitive occurrence. For example val5 "ab 12" and ticket id
        // "XAB123": "ab" is found at 1 and spans 1 to 3, "12" at 3 and spans 3 to 5, and both
        // ranges turn orange. val5 is read only while binding, so a new search shows up only once
        // rows are bound again.
        try {
            String complete_string = listItems.get(pos).getTicketID();
            if (TicketListActivity.val5 != null && !(TicketListActivity.val5).isEmpty()) {
                String[] str_val = (TicketListActivity.val5).split(" ");
                Spannable highlightedText = new SpannableString(complete_string);
                for (String s : str_val) {
                    // Both sides are lowercased with Locale.US, so the match does not depend on
                    // the device's language rules.
                    int spanStart = complete_string.toLowerCase(Locale.US).indexOf(s.toLowerCase(Locale.US));
                    int spanEnd = spanStart + s.length();
                    if (spanStart != -1) {
                        final int[] color = {0};
                        color[0] = Color.parseColor("#f4872c");
                        // A single empty state set matches every view state, so the list always
                        // yields this one color. The null family, NORMAL style, -1 size and null
                        // link color are passed so that only the text color changes.
                        int[][] states = new int[][]{new int[]{}};
                        int[] colors = new int[]{color[0]};
                        ColorStateList myList = new ColorStateList(states, colors);
                        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, -1, myList, null);
                        highlightedText.setSpan(highlightSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                holder.tv_ticketId.setText(highlightedText);

            } else {
                holder.tv_ticketId.setText(complete_string);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Applies the same search highlighting to the problem text. A null problem throws at the
        // SpannableString when a search is set, or clears the text when none is set. Either way
        // the ticket id set above stays.
        try {
            String complete_string = listItems.get(pos).getProblem();
            if (TicketListActivity.val5 != null && !(TicketListActivity.val5).isEmpty()) {
                String[] str_val = (TicketListActivity.val5).split(" ");
                Spannable highlightedText = new SpannableString(complete_string);
                for (String s : str_val) {
                    int spanStart = complete_string.toLowerCase(Locale.US).indexOf(s.toLowerCase(Locale.US));
                    int spanEnd = spanStart + s.length();
                    if (spanStart != -1) {
                        final int[] color = {0};
                        color[0] = Color.parseColor("#f4872c");
                        int[][] states = new int[][]{new int[]{}};
                        int[] colors = new int[]{color[0]};
                        ColorStateList myList = new ColorStateList(states, colors);
                        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, -1, myList, null);
                        highlightedText.setSpan(highlightSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                holder.tv_problem.setText(highlightedText);

            } else {
                holder.tv_problem.setText(complete_string);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.iconrplya.setTag(pos);

        return rowView;
    }

    @Override
    public int getCount() {
        // Counts the same list that getView reads, so positions past its end are never requested.
        return listItems.size();
    }
}
