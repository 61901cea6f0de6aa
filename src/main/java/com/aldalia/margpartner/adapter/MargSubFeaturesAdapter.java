/*
 * Shows a plain vertical list of CustomerSubMasterName entries, one text view per row holding the
 * sub master name. MargFeaturesAdapter creates a new instance for each expanded feature row and
 * sets it on that row's nested RecyclerView. There is no click handling and no state beyond the
 * list it is given.
 */
package com.aldalia.margpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.RetroModel.CustomerSubMasterName;

import java.util.ArrayList;

public class MargSubFeaturesAdapter extends RecyclerView.Adapter<MargSubFeaturesAdapter.ViewHolder> {

    private Context context;
    /**
     * Must be non-null: getItemCount calls size() on it without a check.
     */
    private ArrayList<CustomerSubMasterName> enquiryArrayList;


    public MargSubFeaturesAdapter(Context context, ArrayList<CustomerSubMasterName> enquiryArrayList) {
        this.context = context;
        this.enquiryArrayList = enquiryArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.inflate_marg_enquiry_sub_details, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Binding only sets the name, so a recycled holder always shows the entry at its new
        // position.
        final CustomerSubMasterName subMasterName = enquiryArrayList.get(position);
        viewHolder.textViewFeatureName.setText(subMasterName.getSub_Master_Name());

    }


    @Override
    public int getItemCount() {
        // A null list throws a NullPointerException here, unlike the null check in
        // MargFeaturesAdapter.
        return enquiryArrayList.size();
    }


    /**
     * Holds the single name view, which is looked up once in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewFeatureName;

        public ViewHolder(View view) {
            super(view);
            textViewFeatureName = view.findViewById(R.id.textViewFeatureName);
        }

    }

}
