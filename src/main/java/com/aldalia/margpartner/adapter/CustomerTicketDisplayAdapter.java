/*
 * Binds TicketModel items into ticketlist rows of a RecyclerView. onBindViewHolder sets the ticket
 * id, created-on date and problem, and shows one of two icon pairs based on the status. It also
 * wires clicks: the icons give either a toast or an action dialog that hands typed text to
 * TicketListActivity.callToAction, and two layouts open ReplyChatActivity with the ticket's
 * fields. Last, the ticket id and problem are redrawn with search terms from the static
 * TicketListActivity.val5 highlighted.
 */
package com.aldalia.margpartner.adapter;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.ReplyChatActivity;
import com.aldalia.margpartner.activity.TicketListActivity;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.utility.Utils;

import java.util.List;
import java.util.Locale;

public class CustomerTicketDisplayAdapter extends RecyclerView.Adapter<CustomerTicketDisplayAdapter.MyViewHolder> {
    private List<TicketModel> moviesList;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Looks up every view of one ticketlist row once, when the holder is created; onBindViewHolder
     * only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_ticketId, tv_problem, tv_createdOn, icondone, iconpending,iconactionpending,iconActionDone;
        LinearLayout lv_rplytext,recylerview_ticket;

        public MyViewHolder(View view) {
            super(view);
            tv_ticketId = (TextView) view.findViewById(R.id.tv_ticketId);
            tv_problem = (TextView) view.findViewById(R.id.tv_problem);
            tv_createdOn = (TextView) view.findViewById(R.id.tv_createdOn);
            icondone = (TextView) view.findViewById(R.id.icondone);
            iconpending = (TextView) view.findViewById(R.id.iconpending);
            iconactionpending = (TextView) view.findViewById(R.id.iconactionpending);
            iconActionDone = (TextView) view.findViewById(R.id.iconActionDone);
            lv_rplytext = (LinearLayout) view.findViewById(R.id.lv_rplytext);
           recylerview_ticket=(LinearLayout) view.findViewById(R.id.recylerview_ticket);

            // Makes the whole row clickable and focusable in touch mode. No listener is set on
            // itemView itself, only on the inner layouts and icons.
            itemView.setClickable(true);
            itemView.setFocusableInTouchMode(true);



        }
    }


    public CustomerTicketDisplayAdapter(Context context,List<TicketModel> moviesList) {
        this.moviesList = moviesList;
        this.context=context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticketlist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every listener below captures this item, so a click acts on the ticket bound here even
        // if the list changes before the click.
        final TicketModel movie = moviesList.get(position);
        // The texts are set unmodified. The ticket id and problem are set again by the highlight
        // steps at the end, so these values remain only when those steps fail before their
        // setText.
        holder.tv_ticketId.setText(movie.getTicketID());
        holder.tv_createdOn.setText(movie.getCreatedOn());
        holder.tv_problem.setText(movie.getProblem());
         // The status passes through Utils.replaceNull before the comparison. "1" in any case
         // shows icondone and iconActionDone; any other value shows iconpending and
         // iconactionpending. Both branches set all four icons, so a reused holder carries no
         // visibility over from its previous item.
         if(Utils.replaceNull(movie.getStatus()).equalsIgnoreCase("1")){
             holder.icondone.setVisibility(View.VISIBLE);
             holder.iconpending.setVisibility(View.GONE);
             holder.iconactionpending.setVisibility(View.GONE);
             holder.iconActionDone.setVisibility(View.VISIBLE);
         }else{
             holder.iconpending.setVisibility(View.VISIBLE);
             holder.icondone.setVisibility(View.GONE);
             holder.iconactionpending.setVisibility(View.VISIBLE);
             holder.iconActionDone.setVisibility(View.GONE);
         }

        // iconActionDone appears only for status "1" and only shows a toast.
        holder.iconActionDone.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "Ticket Closed", Toast.LENGTH_SHORT).show();
            }
        } );

        // Shown for any status other than "1". The dialog shows the ticket id. Send passes the
        // typed text, even when empty, with the fixed value "1" to the static callToAction and
        // then dismisses the dialog, while cancel only dismisses it.
        holder.iconactionpending.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);

                dialog.setContentView(R.layout.action_dialog);
                TextView tv_id = (TextView) dialog.findViewById(R.id.tv_id);
                final EditText edit_txt = (EditText) dialog.findViewById(R.id.edit_txt);
                Button btnaction_send = (Button) dialog.findViewById(R.id.btnaction_send);
                Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
                tv_id.setText("Ticket Id  "+movie.getTicketID());

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                btnaction_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String desc = edit_txt.getText().toString();
                        TicketListActivity.callToAction(movie.getTicketID(),desc,"1");
                        dialog.dismiss();
                    }
                });
                dialog.show();


            }
        } );

        holder.lv_rplytext.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both layouts start ReplyChatActivity with extras under the keys status,
                // ticketId, createdon and problem. Any exception while adding them is logged, and
                // the activity still starts with whatever extras were added before the failure.
                Intent intent=new Intent( context,ReplyChatActivity.class );
                try{
                    intent.putExtra( "status",movie.getStatus() );
                    intent.putExtra( "ticketId",movie.getTicketID() );
                    intent.putExtra( "createdon",movie.getCreatedOn() );
                    intent.putExtra( "problem",movie.getProblem() );
                }catch (Exception e){
                    e.printStackTrace();
                }

                context.startActivity( intent );
            }
        } );

        holder.recylerview_ticket.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent( context,ReplyChatActivity.class );
                try{
                    String name=movie.getStatus();
                    intent.putExtra( "status",movie.getStatus() );
                    intent.putExtra( "ticketId",movie.getTicketID() );
                    intent.putExtra( "createdon",movie.getCreatedOn() );
                    intent.putExtra( "problem",movie.getProblem() );
                }catch (Exception e){
                    e.printStackTrace();
                }

                context.startActivity( intent );
            }
        } );

        // Highlights each search term of val5 in the ticket id. val5 is split on single spaces,
        // and each term is marked only at its first case-insensitive match, with both sides
        // lowercased using Locale.US. For example val5 "sync 7" and id "A7-SYNC" mark "sync" at 3
        // to 7 and "7" at 1 to 2 in orange. val5 is read only here, so a new search appears only
        // after rows are bound again.
        try {
            String complete_string = movie.getTicketID();
            if (TicketListActivity.val5 != null && !(TicketListActivity.val5).isEmpty()) {
                String[] str_val = (TicketListActivity.val5).split(" ");
                Spannable highlightedText = new SpannableString(complete_string);
                for (String s : str_val) {
                    int spanStart = complete_string.toLowerCase(Locale.US).indexOf(s.toLowerCase(Locale.US));
                    int spanEnd = spanStart + s.length();
                    if (spanStart != -1) {
                        final int[] color = {0};
                        color[0] = Color.parseColor("#f4872c");
                        // One empty state set matches every state, so the color always applies.
                        // The null family, NORMAL style, -1 size and null link color leave
                        // everything but the color unchanged.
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

         // Same highlighting for the problem text. A null problem with a search set throws at the
         // SpannableString; the error is logged, and the text set at the start of the method
         // stays.
         try {
            String complete_string = movie.getProblem();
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
    }

    @Override
    public int getItemCount() {
        // Reports the size of the list given to the constructor, the same list onBindViewHolder
        // reads by position.
        return moviesList.size();
    }


}
