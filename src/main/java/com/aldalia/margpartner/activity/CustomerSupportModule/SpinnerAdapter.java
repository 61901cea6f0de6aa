/*
 * Binds a list of DispositionData to a spinner-style view with one row per entry, showing each
 * entry's Name in the tv_spineer TextView of the listitem layout.
 */
package com.aldalia.margpartner.activity.CustomerSupportModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalia.margpartner.R;

import java.util.ArrayList;

public  class SpinnerAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Held by reference, not copied; it must be non-null, because getCount calls size on it.
     */
    ArrayList<DispositionData> detailsListResonses;

    public SpinnerAdapter(Context mContext, ArrayList<DispositionData> detailsListResonses) {
        this.mContext = mContext;
        this.detailsListResonses = detailsListResonses;
    }

    @Override
    public int getCount() {
        return detailsListResonses.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the DispositionData, so a caller
        // that needs the entry must index the list with it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        View inflaterview = view;
        // A new row is inflated only when no recycled view is passed in; a reused row just
        // receives new text.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflaterview = inflater.inflate(R.layout.listitem, null);
        }
        TextView names_tv = (TextView) inflaterview.findViewById(R.id.tv_spineer);
        names_tv.setText(detailsListResonses.get(i).getName());
        return inflaterview;
    }
}
