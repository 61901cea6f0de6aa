/*
 * Each spinner row is a listitem layout whose tv_spineer text is the entry's Name, and a row the
 * spinner recycles is reused instead of inflated again. getItem returns the position rather than
 * the entry, so a selection maps back to the list by index.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule.CallBack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalia.margpartner.R;

import java.util.ArrayList;

/**
 * Spinner adapter showing one name per entry; position i is list index i.
 */
public class RepresentativeDataSpineer extends BaseAdapter {
    ArrayList<RepresentativelistResponse> representativelist;
    Context context;

    public RepresentativeDataSpineer(ArrayList<RepresentativelistResponse> representativelist, Context context) {
        this.representativelist = representativelist;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, since the spinner asks for the count before any row is
        // drawn.
        return representativelist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the entry: getItem(2) gives 2, and the
        // caller uses representativelist.get(2).
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflation happens only when there is no recycled row; a reused row just has its text
        // rewritten.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listitem, null);
        }
        TextView text = (TextView) view.findViewById(R.id.tv_spineer);
        text.setText(representativelist.get(i).getName());
        return view;
    }
}
