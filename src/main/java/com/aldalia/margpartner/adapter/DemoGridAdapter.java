/*
 * Lists demo statuses as radio buttons with at most one checked, and reports each tap to the
 * hosting activity through EnquiryClickListener. The checked index is kept in sSelected rather
 * than in the views. Every bind works out each button's state from it, and a tap updates it and
 * then rebinds the whole grid.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.RetroModel.DemoList;
import com.aldalia.margpartner.activity.Enquiry.EnquiryClickListener;

import java.util.ArrayList;

public class DemoGridAdapter extends RecyclerView.Adapter<DemoGridAdapter.ViewHolder> {

    private ArrayList<DemoList> enquiryArrayList;
    private Activity context;
    private int masterPosition;
    private EnquiryClickListener enquiryClickListener;
    /**
     * -1 means nothing is selected, so no button is checked until the first tap.
     */
    private int sSelected = -1;
    String mfrom;

    public DemoGridAdapter(Activity context, ArrayList<DemoList> enquiryArrayList, int masterPosition, String mfrom) {

        this.context = context;
        this.enquiryArrayList = enquiryArrayList;
        this.masterPosition = masterPosition;
        // The cast is unguarded, so an activity that does not implement EnquiryClickListener makes
        // the constructor throw ClassCastException.
        enquiryClickListener = (EnquiryClickListener) context;
        this.mfrom = mfrom;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.inflate_enquiry_row_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final DemoList demoStatus = enquiryArrayList.get(position);

        // The tag carries the bound position, so the click handler reads the position of the item
        // this view currently shows.
        holder.radioButtonEnquiry.setTag(position);
        holder.radioButtonEnquiry.setText(demoStatus.geName());


        if (sSelected == position) {
            holder.radioButtonEnquiry.setChecked(true);

        } else {
            holder.radioButtonEnquiry.setChecked(false);

        }

        holder.radioButtonEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sSelected = (int) v.getTag();


                enquiryClickListener.enquiryClick(masterPosition, sSelected,
                        holder.radioButtonEnquiry.isChecked(), holder.radioButtonEnquiry, demoStatus.getId(), mfrom);


                // The rebind unchecks the earlier choice. For example, tapping index 0 and then
                // index 2 leaves only index 2 checked.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return enquiryArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButtonEnquiry;

        public ViewHolder(View view) {
            super(view);
            radioButtonEnquiry = view.findViewById(R.id.radioButtonEnquiry);
        }
    }
}
