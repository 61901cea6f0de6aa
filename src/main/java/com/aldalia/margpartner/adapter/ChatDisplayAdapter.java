/*
 * Shows each TicketModel's description as a chat bubble and reuses rows through a ViewHolder kept
 * in the row tag. Rows are inflated from the layout id given to the constructor. The actor id
 * decides the bubble drawable and which side of the row it sits on.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.modelclass.TicketModel;

import java.util.ArrayList;
import java.util.List;

public class ChatDisplayAdapter extends ArrayAdapter<TicketModel> {
    private  Context context;
    private List<TicketModel> listItems;
    private int layoutResourceId;
    String Yes;
    int count;
    List<String> categories1 = new ArrayList<String>();
    /**
     * Shared by all calls. Each getView overwrites it, so it only points at the row bound most
     * recently.
     */
    ViewHolder holder = null;
    float value = 0.0f;
    float finalvalue = 0.0f;
    float ammountt = 0.0f;

    public ChatDisplayAdapter(Context context, int layoutResourceId, List<TicketModel> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = data;

    }

    public static class ViewHolder {

        TextView tv_createdOn;
        LinearLayout lv_layout;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (convertView == null) {
            // Needs the context to be an Activity; the cast throws ClassCastException for any
            // other Context.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            v = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();

            // Tagging before the lookups works because the same holder object is filled in right
            // after.
            v.setTag(holder);
            holder.tv_createdOn = (TextView) v.findViewById(R.id.tv_createdOn);
            holder.lv_layout =(LinearLayout) v.findViewById(R.id.lv_layout);

        } else {
            holder = (ViewHolder) v.getTag();
        }

        try {
            // A failure in this block is only logged. Any step not reached leaves the recycled row
            // showing its previous text or bubble.
            holder.tv_createdOn.setText(listItems.get(position).getDescription());
            // The text "null", in any case, puts the message on the right with bubble_in. Anything
            // else puts it on the left with bubble_out. A real null is treated like the text "null".
            if (listItems.get(position).getActorId() == null
                    || listItems.get(position).getActorId().equalsIgnoreCase("null")){
                holder.tv_createdOn.setBackgroundResource( R.drawable.bubble_in );
                holder.lv_layout.setGravity( Gravity.RIGHT );
            }else {
                holder.tv_createdOn.setBackgroundResource( R.drawable.bubble_out );
                holder.lv_layout.setGravity( Gravity.LEFT );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }
}
