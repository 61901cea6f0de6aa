/*
 * Shows a list of Details items, each row holding the item's master name and an arrow image, and
 * expands at most one row at a time to reveal a nested list of its CustomerSubMasterName entries.
 * Expansion state lives in each Details item's selected flag: the click handlers on the arrow and
 * the name flip it and clear it on every other item, then notifyDataSetChanged makes
 * onBindViewHolder redraw every row from those flags. An expanded row gets a fresh
 * MargSubFeaturesAdapter through setAdapterSubfeatures. ViewHolder.onClick reports the adapter
 * position to the context, cast to IViewHolderClicks.
 */
package com.aldalia.margpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.RetroModel.CustomerSubMasterName;
import com.aldalia.margpartner.RetroModel.Details;

import java.util.ArrayList;

public class MargFeaturesAdapter extends RecyclerView.Adapter<MargFeaturesAdapter.ViewHolder> {

    /**
     * Used to inflate rows, to build the nested list's layout manager and adapter, and as the
     * IViewHolderClicks target in ViewHolder.onClick.
     */
    private Context context;
    /**
     * Assigned only in ViewHolder.onClick, from the context, just before it is called.
     */
    IViewHolderClicks iViewHolderClicks;
    /**
     * Each item's selected flag is the row's expanded state, written by the click handlers and
     * read when binding.
     */
    private ArrayList<Details> enquiryArrayList;


    public MargFeaturesAdapter(Context context, ArrayList<Details> enquiryArrayList) {
        this.context = context;
        this.enquiryArrayList = enquiryArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.inflate_marg_enquiry_details, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        final Details details = enquiryArrayList.get(position);
        viewHolder.textViewFeatureName.setText(details.getMaster_Name());
        final ArrayList<CustomerSubMasterName> customerSubMasterName = details.getCustomerSubMasterName();


        /*tag the clickable views with the item position so the click handlers know which item to toggle*/
        viewHolder.imageViewArrowUP.setTag(position);
        viewHolder.textViewFeatureName.setTag(position);
        // Keeps at most one item selected: the tapped item toggles and every other item is
        // cleared. Example with three items where item 1 is expanded: tapping item 2 gives false,
        // false, true, and tapping item 2 again gives false, false, false. notifyDataSetChanged
        // rebinds all rows, so the row that was expanded before also collapses on screen.
        viewHolder.imageViewArrowUP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tag is rewritten on every bind, so a recycled view always carries the
                // position it was last bound to.
                int pos = (int) v.getTag();
                for (int i = 0; i < enquiryArrayList.size(); i++) {
                    if (i == pos) {
                        if (enquiryArrayList.get(i).isSelected()) {
                            enquiryArrayList.get(i).setSelected(false);
                        } else {
                            enquiryArrayList.get(i).setSelected(true);
                        }
                    } else {
                        enquiryArrayList.get(i).setSelected(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
        // Tapping the name runs the same toggle as the arrow, so both views expand or collapse the
        // row.
        viewHolder.textViewFeatureName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int pos = (int) v.getTag();

                for (int i = 0; i < enquiryArrayList.size(); i++) {
                    if (i == pos) {
                        if (enquiryArrayList.get(i).isSelected()) {
                            enquiryArrayList.get(i).setSelected(false);
                        } else {
                            enquiryArrayList.get(i).setSelected(true);
                        }
                    } else {
                        enquiryArrayList.get(i).setSelected(false);
                    }
                }
                notifyDataSetChanged();

            }
        });

        // A row with no sub-entries shows a transparent arrow and never expands, even if its flag
        // is set. getCustomerSubMasterName() must not return null here, or size() throws a
        // NullPointerException.
        if (enquiryArrayList.get(position).getCustomerSubMasterName().size() > 0) {
            if (details.isSelected()) {
                viewHolder.imageViewArrowUP.setImageResource(R.drawable.transparent);

                viewHolder.recyclerViewSubFeatures.setVisibility(View.VISIBLE);
                viewHolder.imageViewArrowUP.setImageResource(R.drawable.ic_expand_less);
                // A new layout manager and adapter are attached on every bind of an expanded row,
                // so the nested list always shows this item's entries and none from a recycled
                // row.
                setAdapterSubfeatures(viewHolder,customerSubMasterName);
            } else {
                viewHolder.imageViewArrowUP.setImageResource(R.drawable.transparent);

                // In the collapsed state the nested list is GONE, and the arrow ends on the
                // expand-more icon.
                viewHolder.recyclerViewSubFeatures.setVisibility(View.GONE);
                viewHolder.imageViewArrowUP.setImageResource(R.drawable.transparent);
                viewHolder.imageViewArrowUP.setImageResource(R.drawable.ic_expand_more);
            }
        } else {
            viewHolder.imageViewArrowUP.setImageResource(R.drawable.transparent);

            viewHolder.recyclerViewSubFeatures.setVisibility(View.GONE);
            viewHolder.imageViewArrowUP.setImageResource(R.drawable.transparent);

        }
    }

    /**
     * Replaces the nested RecyclerView's layout manager and adapter with a vertical list over the
     * given sub-entries. It is called only for rows whose item is selected.
     */
    private void setAdapterSubfeatures(final ViewHolder holder,final ArrayList<CustomerSubMasterName> customerSubMasterName) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.recyclerViewSubFeatures.setLayoutManager(layoutManager);
        MargSubFeaturesAdapter adapter = new MargSubFeaturesAdapter(context, customerSubMasterName);
        holder.recyclerViewSubFeatures.setAdapter(adapter);

    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return (enquiryArrayList == null) ? 0 : enquiryArrayList.size();
    }

    public interface IViewHolderClicks {
        void onItemCLick(int position);
    }

    /**
     * Caches the row's views, which are looked up once in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RecyclerView recyclerViewSubFeatures;
        TextView textViewFeatureName;
        ImageView imageViewArrowUP, imageViewArrowDown;

        public ViewHolder(View view) {
            super(view);
            recyclerViewSubFeatures = view.findViewById(R.id.recyclerViewSubFeatures);
            textViewFeatureName = view.findViewById(R.id.textViewFeatureName);
            imageViewArrowUP = view.findViewById(R.id.imageViewArrowUP);
            imageViewArrowDown = view.findViewById(R.id.imageViewArrowDown);
        }

        @Override
        public void onClick(View v) {
            // The context must implement IViewHolderClicks, or this cast throws
            // ClassCastException. The position passed on is the holder's current adapter position.
            iViewHolderClicks = (IViewHolderClicks) context;
            iViewHolderClicks.onItemCLick(getAdapterPosition());
        }
    }
}
