/*
 * Adapts a list of DetailsListResponse entries for a spinner-style widget, showing each entry's
 * name in one text view per row. The adapter keeps a reference to the caller's list rather than a
 * copy, so later changes to that list show after the widget refreshes.
 */
package com.aldalia.margpartner.activity.Enquiry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsListResonse;

import java.util.ArrayList;

public class SpinnerAssociateList extends BaseAdapter {
    Context mContext;
    ArrayList<DetailsListResonse> detailsListResonses;

    public SpinnerAssociateList( Context mContext, ArrayList<DetailsListResonse> detailsListResonses ) {
        this.mContext = mContext;
        this.detailsListResonses = detailsListResonses;

    }

    @Override
    public int getCount() {
        return detailsListResonses.size();
    }

    @Override
    public Object getItem( int i ) {
        // Returns the position itself, not the list entry, so callers must index the list to get
        // the selected entry.
        return i;
    }

    @Override
    public long getItemId( int i ) {
        return i;
    }

    @Override
    public View getView( int position, View view, ViewGroup viewGroup ) {
        // Reuses a recycled row when one is supplied and inflates a new one only when none exists.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            view = inflater.inflate( R.layout.listitem, null );
        }
        // The text view is looked up on every bind, because no holder caches it.
        TextView tv_spineer = view.findViewById( R.id.tv_spineer );

        tv_spineer.setText( detailsListResonses.get( position ).getName() );
        return view;
    }
}
