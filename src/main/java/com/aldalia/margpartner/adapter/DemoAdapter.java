/*
 * Wraps all demo statuses in one card titled "Demo Status", whose body is a two-column grid of
 * radio buttons served by DemoGridAdapter. getItemCount is fixed at 1, so onBindViewHolder only
 * runs with position 0, and that value reaches the grid as masterPosition. The mfrom tag passes
 * through unchanged to the grid, which reports it with each selection.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.RetroModel.DemoList;

import java.util.ArrayList;

public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.ViewHolder> {


    private ArrayList<DemoList> demoListArrayList;
    private Activity activity;
    DemoGridAdapter enquiryGridAdapter;
    String mfrom;

    public DemoAdapter(Activity activity, ArrayList<DemoList> demoListArrayList, String mfrom) {
        this.activity = activity;
        this.demoListArrayList = demoListArrayList;
        this.mfrom = mfrom;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.inflate_enquiry_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.textViewName.setText("Demo Status");

        // Each bind builds a fresh DemoGridAdapter. The selected item lives inside that grid
        // adapter, so the selection returns to none whenever this row is rebound.
        setGridAdapter(demoListArrayList, holder, position);



    }

    private void setGridAdapter(ArrayList<DemoList> demoListArrayList, ViewHolder holder, int masterPosition) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        holder.recyclerViewItems.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the inner grid does not scroll on its own inside the outer
        // list.
        holder.recyclerViewItems.setNestedScrollingEnabled(false);
        enquiryGridAdapter = new DemoGridAdapter(activity, demoListArrayList, masterPosition, mfrom);
        holder.recyclerViewItems.setAdapter(enquiryGridAdapter);
        holder.layoutEnquiry.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        RecyclerView recyclerViewItems;
        RelativeLayout layoutEnquiry;


        public ViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.textViewName);
            recyclerViewItems = view.findViewById(R.id.recyclerViewItems);
            layoutEnquiry = view.findViewById(R.id.layoutEnquiry);


        }
    }
}
