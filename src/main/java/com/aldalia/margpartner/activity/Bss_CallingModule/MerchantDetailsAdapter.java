/*
 * Lists a merchant's history entries using the calling-row layout. The serial number, merchant
 * name and merchant mobile number are filled in, and the date and edit controls are hidden. This
 * adapter sets no click handlers, so its rows are for display only.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSubMerchantEditResponse;

import java.util.ArrayList;

public class MerchantDetailsAdapter extends RecyclerView.Adapter<MerchantDetailsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Entries come from the history nested in the sub-merchant edit response.
     */
    private ArrayList<LeadSubMerchantEditResponse.MerchantHistoryResponse> calling_list;

    public MerchantDetailsAdapter(Context context, ArrayList<LeadSubMerchantEditResponse.MerchantHistoryResponse> list) {
        mContext = context;
        calling_list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_calling, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // The serial number is the position plus one, so the first entry shows 1.
        holder.tv_sn.setText(String.valueOf(position + 1));
        holder.tv_name.setText(calling_list.get(position).getMerchantName());
        // The sub-source slot is reused here to show the merchant's mobile number.
        holder.tv_subSource.setText(calling_list.get(position).getMerchantMobileNo());
        // These views are hidden on every bind, so a recycled row never shows a date or an edit
        // icon.
        holder.tv_date.setVisibility(View.GONE);
        holder.iv_edit.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return calling_list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_sn, tv_name, tv_subSource, tv_date;
        private ImageView iv_edit;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_sn = (TextView) itemView.findViewById(R.id.tv_sn);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_subSource = (TextView) itemView.findViewById(R.id.tv_subSource);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);


        }
    }

}
