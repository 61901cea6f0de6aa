/*
 * Lists e-retail leads, one row each, showing a 1-based serial number, name, mobile number and
 * type. The row's edit icon sends taps to EretailLeadActivity, which can find the tapped lead from
 * the key_pos tag. The Context passed in must therefore be an EretailLeadActivity, or the cast
 * fails when a row is bound.
 */
package com.aldalia.margpartner.activity.EretailLeadModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;

import java.util.ArrayList;

public class EretailLeadAdapter extends RecyclerView.Adapter<EretailLeadAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<EretailListResponse> eretailLeadList;

    public EretailLeadAdapter(Context mContext, ArrayList<EretailListResponse> eretailLeadList) {
        this.mContext = mContext;
        this.eretailLeadList = eretailLeadList;
    }

    @NonNull
    @Override
    public EretailLeadAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_eretail_lead, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EretailLeadAdapter.ViewHolder holder, int position) {

        EretailListResponse eretailListResponse = eretailLeadList.get(position);

        // The serial is shifted by one, so position 0 shows "1". It is turned into a String
        // because setText with an int would look it up as a resource id.
        holder.tv_eretail_sn.setText(String.valueOf(position+1));
        holder.tv_eretail_name.setText(eretailListResponse.getName());
        holder.tv_eretail_phone.setText(eretailListResponse.getMobileNo());
        holder.tv_eretail_userType.setText(eretailListResponse.getType());
        // The activity acts as the click listener for every row, so one handler serves all edit
        // icons.
        holder.iv_eretail_edit.setOnClickListener((EretailLeadActivity)mContext);
        // The tag is set on every bind because a recycled holder may have held another position.
        holder.iv_eretail_edit.setTag(R.string.key_pos,position);


    }


    @Override
    public int getItemCount() {
        return eretailLeadList.size();
    }

    /**
     * Caches the row's views once, so binding does not search the view tree again for each row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_eretail_sn;
        TextView tv_eretail_name;
        TextView tv_eretail_userType;
        TextView tv_eretail_phone;
        ImageView iv_eretail_edit;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_eretail_sn = (TextView) itemView.findViewById(R.id.tv_eretail_sn);
            tv_eretail_name = (TextView) itemView.findViewById(R.id.tv_eretail_name);
            tv_eretail_userType = (TextView) itemView.findViewById(R.id.tv_eretail_userType);
            tv_eretail_phone = (TextView) itemView.findViewById(R.id.tv_eretail_phone);
            iv_eretail_edit = (ImageView) itemView.findViewById(R.id.iv_eretail_edit);
        }
    }
}
