/*
 * Shows one enquiry group's options as radio buttons with at most one checked. Each tap is passed
 * to the hosting activity through EnquiryClickListener, together with the group's masterPosition,
 * the option's ID and the mfrom tag. The chosen index is kept in sSelected, starting at -1 for
 * none, and each bind sets a button's checked state from it.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Enquiry.EnquiryClickListener;
import com.aldalia.margpartner.modelclass.Enquiry;

import java.util.ArrayList;

public class EnquiryGridAdapter extends RecyclerView.Adapter<EnquiryGridAdapter.ViewHolder> {

    private ArrayList<Enquiry.Details.Data> enquiryArrayList;
    private Activity context;
    private int masterPosition;
    private EnquiryClickListener enquiryClickListener;
    private int sSelected = -1;
    private String mfrom;

    public EnquiryGridAdapter(Activity context, ArrayList<Enquiry.Details.Data> enquiryArrayList, int masterPosition, String mfrom) {

        this.context = context;
        this.enquiryArrayList = enquiryArrayList;
        this.masterPosition = masterPosition;
        // The cast is unguarded, so an activity that does not implement EnquiryClickListener makes
        // construction throw ClassCastException.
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


        final Enquiry.Details.Data enquiry = enquiryArrayList.get(position);

        // The tag carries the bound position, so the click handler reads the index of the option
        // this view currently shows.
        holder.radioButtonEnquiry.setTag(position);
        holder.radioButtonEnquiry.setText(enquiry.getName());


        if (sSelected == position) {
            holder.radioButtonEnquiry.setChecked(true);

        } else {
            holder.radioButtonEnquiry.setChecked(false);

        }

        holder.radioButtonEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new index is stored before the callback, so both the listener and the
                // following rebind see it. The rebind then clears the earlier choice; for example,
                // the check moves from option 1 to option 3.
                sSelected = (int) v.getTag();


                enquiryClickListener.enquiryClick(masterPosition, sSelected,
                        holder.radioButtonEnquiry.isChecked(), holder.radioButtonEnquiry, enquiry.getID(), mfrom);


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
