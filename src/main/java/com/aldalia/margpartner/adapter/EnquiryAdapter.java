/*
 * Builds the enquiry form as a list of master groups, each a titled card holding a two-column
 * radio grid from EnquiryGridAdapter. Every group in enquiryArrayList gets a row, but mFrom
 * decides which rows are shown. "first" shows the Business Trade and Business Type groups. Any
 * other value shows GST Type, Working Status and Software, each only while its isShow flag is
 * false. Hidden rows keep their positions, so the masterPosition handed to a grid equals the
 * group's index in the list.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.modelclass.Enquiry;

import java.util.ArrayList;

public class EnquiryAdapter extends RecyclerView.Adapter<EnquiryAdapter.ViewHolder> {

    private ArrayList<Enquiry.Details> enquiryArrayList;
    private Activity activity;
    EnquiryGridAdapter enquiryGridAdapter;
    private String mFrom;

    public EnquiryAdapter(Activity activity, ArrayList<Enquiry.Details> enquiryArrayList, String mFrom) {
        this.activity = activity;
        this.enquiryArrayList = enquiryArrayList;
        this.mFrom = mFrom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.inflate_enquiry_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Enquiry.Details enquiry = enquiryArrayList.get(position);

        // Group names are matched case-insensitively against fixed titles; a group with any other
        // name is hidden in both modes.
        if (mFrom.equalsIgnoreCase("first")) {
            if (enquiry.getMasterName().equalsIgnoreCase("Business Trade") || enquiry.getMasterName().equalsIgnoreCase("Business Type")) {
                holder.textViewName.setText(enquiry.getMasterName());
                setGridAdapter(enquiry.getData(), holder, position);
                holder.layoutEnquiry_options.setVisibility(View.VISIBLE);
            } else {

                // Hidden rows set GONE explicitly because a recycled view may have been visible
                // for another group.
                holder.layoutEnquiry_options.setVisibility(View.GONE);
            }
        } else {
            if (enquiry.getMasterName().equalsIgnoreCase("GST Type") || enquiry.getMasterName().equalsIgnoreCase("Working Status") || enquiry.getMasterName().equalsIgnoreCase("Software")) {
                // An isShow of true hides a second-stage group; for example, a GST Type group with
                // isShow set stays hidden even though its name matches.
                if (!enquiry.isShow()) {
                    holder.textViewName.setText(enquiry.getMasterName());
                    setGridAdapter(enquiry.getData(), holder, position);
                    holder.layoutEnquiry_options.setVisibility(View.VISIBLE);
                } else {
                    holder.layoutEnquiry_options.setVisibility(View.GONE);
                }
            } else {
                holder.layoutEnquiry_options.setVisibility(View.GONE);
            }
        }


    }

    private void setGridAdapter(ArrayList<Enquiry.Details.Data> detailsArrayList, ViewHolder holder, int masterPosition) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        holder.recyclerViewItems.setLayoutManager(gridLayoutManager);
        holder.recyclerViewItems.setNestedScrollingEnabled(false);
        // The grid is always tagged "enquiry" here, whatever mFrom holds, so "enquiry" is the
        // value the grid reports to the listener.
        enquiryGridAdapter = new EnquiryGridAdapter(activity, detailsArrayList, masterPosition, "enquiry");
        holder.recyclerViewItems.setAdapter(enquiryGridAdapter);
        holder.layoutEnquiry.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return enquiryArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        RecyclerView recyclerViewItems;
        RelativeLayout layoutEnquiry;
        LinearLayout layoutEnquiry_options;

        public ViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.textViewName);
            recyclerViewItems = view.findViewById(R.id.recyclerViewItems);
            layoutEnquiry = view.findViewById(R.id.layoutEnquiry);
            layoutEnquiry_options = view.findViewById(R.id.layoutEnquiry_options);
        }
    }
}
