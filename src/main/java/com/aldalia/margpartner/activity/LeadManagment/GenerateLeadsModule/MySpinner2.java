/*
 * Does the same as MySpinner, but for PartnerListResonsePojo: each spinner row shows a partner's
 * name from the listitem layout. A recycled row view is reused when one is supplied, and only its
 * text changes. The list is held by reference.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldalia.margpartner.R;

import java.util.ArrayList;

public class MySpinner2 extends BaseAdapter {
    ArrayList<PartnerListResonsePojo> detailsListResonses;
    Fragment fragment;
    public MySpinner2(ArrayList<PartnerListResonsePojo> detailsListResonses, Fragment fragment) {
        this.detailsListResonses = detailsListResonses;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Count comes straight from the list, so the list must not be null; an empty list shows no
        // entries.
        return detailsListResonses.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem gives back the position as an Integer rather than the partner, so callers must
        // look the partner up in the list by index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView==null)
        {
            // The fragment must be attached when a new row is inflated, or getContext() returns
            // null and this line throws.
            LayoutInflater inflter = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // No parent is given, so layout parameters declared on the root of listitem are not
            // applied.
            convertView = inflter.inflate(R.layout.listitem, null);
        }
        TextView name = (TextView)convertView.findViewById(R.id.tv_spineer);
        name.setText(detailsListResonses.get(i).getName());
        return convertView;
    }

}
