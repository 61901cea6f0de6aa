/*
 * Shows each PiModel as three labelled lines (name, mobile and city) in a row inflated from
 * list_show_pichart_value.
 */
package com.aldalia.margpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.modelclass.PiModel;

import java.util.ArrayList;
import java.util.List;

public class PiChartAdapter extends ArrayAdapter<PiModel> {
    List<PiModel> categories1=new ArrayList<>();
    private Context context;

    public PiChartAdapter(Context context, List<PiModel> categories) {
        // Resource 0 is passed because getView below inflates its own layout. The list handed to
        // the superclass is the same one stored in categories1.
        super(context, 0, categories);
        this.context = context;
        this.categories1=categories;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused as they are. The three TextViews are still looked up on every
        // call because no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_show_pichart_value, parent, false);

        }

        PiModel mCategory = categories1.get(position);

        TextView tv_name = convertView.findViewById(R.id.tv_piname);
        TextView tv_mob = convertView.findViewById(R.id.tv_pimob);
        TextView tv_city = convertView.findViewById(R.id.tv_picity);

        // The labels are plain prefixes, so a null field shows as, for example, "City ->null".
        tv_name.setText("Name ->" +mCategory.getPiName());
        tv_mob.setText("Mobile ->" +mCategory.getPiMob());
        tv_city.setText("City ->" +mCategory.getPiCity());

        return convertView;
    }


}
