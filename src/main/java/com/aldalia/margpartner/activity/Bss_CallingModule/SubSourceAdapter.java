/*
 * RecyclerView adapter that shows sub-source choices as a label with a checkbox. Each box takes
 * its checked state from the item's status flag. Every toggle is reported with the row position
 * and the new state to the hosting context, which must implement ISubSourceClickListner. The
 * adapter never writes the status flag itself; it only passes toggles to the listener.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;

import java.util.ArrayList;

public class SubSourceAdapter extends RecyclerView.Adapter<SubSourceAdapter.ViewHolder> {
    private ArrayList<SubSourceTypeResponse> subSourceTypeResponses;
    ISubSourceClickListner iSubSourceClickListner;
    private Context mContext;
    public SubSourceAdapter(Context context, ArrayList<SubSourceTypeResponse> subSourceTypeResponses) {
        this.mContext = context;
        this.subSourceTypeResponses = subSourceTypeResponses;

        // The cast runs at construction, so a Context that does not implement
        // ISubSourceClickListner fails here with ClassCastException.
        iSubSourceClickListner  = (ISubSourceClickListner)mContext;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_subsource, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_sub.setText(subSourceTypeResponses.get(position).getName());
        if (subSourceTypeResponses.get(position).getStatus()){
            holder.cb_sub.setChecked(true);
        }else {
            holder.cb_sub.setChecked(false);
        }

        // Reports the position captured at bind time together with the new checked state.
        holder.cb_sub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    iSubSourceClickListner.onClick(position, true);
                }else {
                    iSubSourceClickListner.onClick(position, false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return subSourceTypeResponses.size();
    }

    /**
     * The ID is the row position, so IDs follow positions rather than items.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Every position gets its own view type, so a holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_sub;
        private CheckBox cb_sub;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_sub = itemView.findViewById(R.id.tv_sub);
            cb_sub = itemView.findViewById(R.id.cb_sub);
        }

    }
}
