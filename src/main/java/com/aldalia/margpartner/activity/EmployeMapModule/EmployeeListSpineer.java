/*
 * An adapter that shows the name of each EretailDetailResponse in one row per list entry, for a
 * spinner or list. getView reuses a recycled row when it gets one and only rebinds the text, so
 * every row uses listitem and its tv_spineer view.
 */
package com.aldalia.margpartner.activity.EmployeMapModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.EretailLeadModule.EretailDetailResponse;

import java.util.ArrayList;

public class EmployeeListSpineer extends BaseAdapter {
    ArrayList<EretailDetailResponse> detailsListResonses;
    Context context;
    public EmployeeListSpineer(ArrayList<EretailDetailResponse> detailsListResonses, Context context) {
        this.detailsListResonses=detailsListResonses;
        this.context=context;
    }


    @Override
    public int getCount() {
        return detailsListResonses.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, boxed as an Integer, not the element at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view==null){
          LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root layout params in listitem are not applied.
            view=inflater.inflate(R.layout.listitem,null);
        }

        TextView text = (TextView)view.findViewById(R.id.tv_spineer);
        text.setText(detailsListResonses.get(i).getName());
        // Text size is in sp and is set on every bind, including recycled rows.
        text.setTextSize(14f);

        return view;
    }
}
