/*
 * Lists ChatListModel entries in a RecyclerView as two kinds of rows, chosen per item by whether
 * its session text is empty. Items with a session become header rows showing the session time and
 * session. Items without one become message bubbles placed right or left by visitor type.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.leadmanagement.model.ChatListModel;

import java.util.ArrayList;

public class ChatListRecyclerAdapter extends RecyclerView.Adapter {

    private Activity context;
    private ArrayList<ChatListModel> arrayList;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    public ChatListRecyclerAdapter(Activity context, ArrayList<ChatListModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * A non-empty session gives VIEW_ITEM and an empty one gives VIEW_PROG; onCreateViewHolder
     * maps these to the header and message layouts. A null session throws here, and this call has
     * no catch.
     */
    @Override
    public int getItemViewType(int position) {
        if (arrayList.get(position).getSession().length() > 0)
            return VIEW_ITEM;
        else
            return VIEW_PROG;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        // VIEW_ITEM inflates chat_list_session into a ViewHolderHeader; every other type inflates
        // chat_row_data into a ViewHolderRow.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_session, parent, false);
            vh = new ViewHolderHeader(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_data, parent, false);

            vh = new ViewHolderRow(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {


        // The holder's class, fixed in onCreateViewHolder from the view type, picks the branch. A
        // header reads like "10:30  Morning": the session time, two spaces, then the session.
        if (holder instanceof ViewHolderHeader) {
            ((ViewHolderHeader) holder).txtDateChat.setText(arrayList.get( pos ).getSessionTime() + "  " + arrayList.get( pos ).getSession());
        }else {
             try{
                 ((ViewHolderRow) holder).tv_msg.setText(arrayList.get( pos ).getMessage());
                 // CHAT_MSG_VISITOR in any case gives bubble_in on the right; any other type gives
                 // bubble_out on the left. A null visitor type throws after the message text is
                 // set, so that row keeps the background and gravity from its previous binding.
                 if (arrayList.get(pos).getVisitorType().equalsIgnoreCase("CHAT_MSG_VISITOR")){
                     ((ViewHolderRow) holder).tv_msg.setBackgroundResource( R.drawable.bubble_in );
                     ((ViewHolderRow) holder).lv_layout.setGravity( Gravity.RIGHT );
                 }else {
                     ((ViewHolderRow) holder).tv_msg.setBackgroundResource( R.drawable.bubble_out );
                     ((ViewHolderRow) holder).lv_layout.setGravity( Gravity.LEFT );
                 }
             }catch (Exception e){
                 e.printStackTrace();
             }
        }

    }

    private class ViewHolderHeader extends RecyclerView.ViewHolder {
        private TextView txtDateChat, txtSession;

        public ViewHolderHeader(View itemView) {
            super( itemView );
            txtDateChat = itemView.findViewById( R.id.txtDateChat );


        }
    }

    private class ViewHolderRow extends RecyclerView.ViewHolder {
        private TextView tv_visitor_id, tv_visitor_name, tv_msg_from, tv_msg;
        private LinearLayout lv_layout;
        public ViewHolderRow(View itemView) {
            super( itemView );
            tv_msg = itemView.findViewById( R.id.tv_msg );
            lv_layout=itemView.findViewById( R.id.lv_layout );

        }
    }

}
