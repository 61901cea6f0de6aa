/*
 * Fills a ListView with one text row per CombineDataSetNew item, showing the item's name. Rows are
 * recycled through a ViewHolder kept as the row's tag, so the lookup of the name view happens only
 * when a row is first inflated. A failure while setting the name is printed and the row is
 * returned as it was.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;

import java.util.List;

public class MenuListAdapter extends ArrayAdapter<CombineDataSetNew> {

    private Context context;
    private int layoutResourceId;
    private List<CombineDataSetNew> listItems;
    /**
     * Shared by all calls and reassigned in each getView, so it only refers to the row being
     * bound.
     */
    ViewHolder holder = null;
    int mSelectionId;

    public MenuListAdapter(Context context, int layoutResourceId, List<CombineDataSetNew> listItems) {
        super(context, layoutResourceId, listItems);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = listItems;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (convertView == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.tv_menuname = (TextView) row.findViewById(R.id.tv_menuname);

            // Tagging the row lets a recycled convertView reuse the cached holder.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        try {
            holder.tv_menuname.setText(listItems.get(position).getName());

        } catch (Exception e) {
            // The text is not cleared first, so if setting the name fails, a recycled row keeps
            // the name of the item it showed before.
            e.printStackTrace();
        }

        return row;
    }

    public static class ViewHolder {
        TextView tv_menuname;
    }
}
