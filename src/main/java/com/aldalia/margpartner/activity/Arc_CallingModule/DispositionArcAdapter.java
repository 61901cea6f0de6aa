/*
 * Displays a list of SubSourceTypeResponse items as single text rows, colouring each row's text
 * colorPrimary when the item's status is true and b_black otherwise. Clicks are not handled here:
 * mFrom decides which hosting activity becomes each row's click listener, and each row carries its
 * list position (and, for "first", the mfromClick string) as view tags so that listener can read
 * back which row was tapped.
 */
package com.aldalia.margpartner.activity.Arc_CallingModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;

import java.util.ArrayList;

public class DispositionArcAdapter extends RecyclerView.Adapter<DispositionArcAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<SubSourceTypeResponse> dispositionList;
    /**
     * Picks the click wiring in onBindViewHolder: "first" or "second", compared ignoring case; it
     * must not be null, and any other value leaves rows with no listener.
     */
    private String mFrom;
    /**
     * Passed through unchanged as the key_name tag, and only when mFrom is "first".
     */
    private String mfromClick;

    public DispositionArcAdapter(Context mContext, ArrayList<SubSourceTypeResponse> dispositionList, String mFrom, String mfromClick) {
        this.mContext = mContext;
        this.dispositionList = dispositionList;
        this.mFrom = mFrom;
        this.mfromClick = mfromClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_view_disposition, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The colour is set in both branches on every bind because a recycled holder would
        // otherwise keep the colour of the row it showed before.
        if (dispositionList.get(position).getStatus() == true) {
            holder.tv_disposition.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.tv_disposition.setTextColor(mContext.getResources().getColor(R.color.b_black));
        }
        holder.tv_disposition.setText(dispositionList.get(position).getName());

        if (mFrom.equalsIgnoreCase("first")) {
            // mContext must be an ArcCallingActivity in this mode, or the cast throws
            // ClassCastException when a row is bound.
            holder.tv_disposition.setOnClickListener((ArcCallingActivity) mContext);
            // Position is stored at bind time; the listener reads it back under key_pos to know
            // which row was tapped.
            holder.tv_disposition.setTag(R.string.key_pos, position);
            holder.tv_disposition.setTag(R.string.key_name, mfromClick);
        } else if (mFrom.equalsIgnoreCase("second")) {
            // Same contract for ArcCallingSecondActivity, but no key_name tag is set in this mode.
            holder.tv_disposition.setOnClickListener((ArcCallingSecondActivity) mContext);
            holder.tv_disposition.setTag(R.string.key_pos, position);
        }

    }

    @Override
    public int getItemCount() {
        return dispositionList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_disposition;

        public ViewHolder(View itemview) {
            super(itemview);
            tv_disposition = itemview.findViewById(R.id.tv_disposition);
        }
    }

}
