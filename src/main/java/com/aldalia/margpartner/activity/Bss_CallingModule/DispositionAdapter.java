/*
 * Shows the disposition choices as a list of text rows. Each row is coloured by its status flag,
 * and every row's clicks go to one listener on the hosting activity. That activity may be
 * Bss_CallingActivity, SubMerchantCallingActivity or SubMerchantEditActivity. The listener finds
 * the tapped entry through the position stored as a tag on the row.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;

import java.util.ArrayList;

public class DispositionAdapter extends RecyclerView.Adapter<DispositionAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<SubSourceTypeResponse> dispositionList;

    public DispositionAdapter(Context context, ArrayList<SubSourceTypeResponse> list) {
        mContext = context;
        dispositionList = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_disposition, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A true status draws the entry in the primary colour and false draws it in black. Because
        // both branches set a colour, a recycled row never keeps the colour of its previous entry.
        if (dispositionList.get(position).getStatus()){
            holder.tv_disposition.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            holder.tv_disposition.setTextColor(mContext.getResources().getColor(R.color.b_black));
        }
        holder.tv_disposition.setText(dispositionList.get(position).getName());
        // The hosting activity may be any of the calling screens; try each in turn
        try {
            // A failed cast throws ClassCastException, which passes control to the next activity
            // type. If the context is none of the three types, the last cast's exception leaves
            // this method.
            holder.tv_disposition.setOnClickListener((Bss_CallingActivity) mContext);
        } catch (Exception e) {
            try {
                holder.tv_disposition.setOnClickListener((SubMerchantCallingActivity) mContext);
            } catch (Exception e2) {
                holder.tv_disposition.setOnClickListener((SubMerchantEditActivity) mContext);
            }
        }

        // The shared listener reads this tag to learn which entry in the list was tapped.
        holder.tv_disposition.setTag(R.string.key_pos, position);



    }

    @Override
    public int getItemCount() {
        return dispositionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_disposition;

        public ViewHolder(View itemView) {
            super(itemView);

             tv_disposition = (TextView) itemView.findViewById(R.id.tv_disposition);

        }
    }

}
