/*
 * Renders each disposition as a radio button row whose checked state comes from the item's
 * selected flag, and forwards taps by position to the owning fragment. The adapter never changes
 * selection itself; the fragment updates the shared list and calls notifyDataSetChanged.
 */
package com.aldalia.margpartner.activity.TodaysActivity.TodayActivityLeadUpdateModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativelistResponse;

import java.util.ArrayList;

public class DispostionRadioAdapter extends RecyclerView.Adapter<DispostionRadioAdapter.ViewHolder>{
    private Fragment mContext;
    private ArrayList<RepresentativelistResponse> representativelist;
    private IRadioDispostionClick iRadioDispostionClick;

    public DispostionRadioAdapter(Fragment mContext, ArrayList<RepresentativelistResponse> representativelist) {
        this.mContext = mContext;
        this.representativelist = representativelist;
        // The fragment passed in must implement IRadioDispostionClick, or this cast throws
        // ClassCastException when the adapter is built.
        this.iRadioDispostionClick=(IRadioDispostionClick)mContext;
    }

    @Override
    public DispostionRadioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getContext()).inflate(R.layout.row_view_dispostion_radio, parent, false);
        return new DispostionRadioAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       final RepresentativelistResponse response=representativelist.get(position);
        holder.radioButton_dispostion.setText(response.getName());
        // Both branches are needed because a recycled row keeps the checked state of the row it
        // last showed.
        if(response.isSelected()){
            holder.radioButton_dispostion.setChecked(true);
        }
        else{
            holder.radioButton_dispostion.setChecked(false);
        }
        holder.radioButton_dispostion.setOnClickListener(new View.OnClickListener() {
            @Override
               public void onClick(View view) {
                // Reports the position captured at bind time; the fragment rebinds all rows after
                // each tap through notifyDataSetChanged.
                iRadioDispostionClick.onRadioClick(position);
                }
           });
    }

    @Override
    public int getItemCount() {
        return representativelist.size();
    }

    /**
     * Caches the row's single radio button so binding avoids repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton_dispostion;
        public ViewHolder(View itemView) {
            super(itemView);
            radioButton_dispostion = (RadioButton) itemView.findViewById(R.id.radioButton_dispostion);
        }
    }
}
