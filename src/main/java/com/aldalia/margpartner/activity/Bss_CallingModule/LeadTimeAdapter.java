/*
 * Binds lead records into RecyclerView rows using the same row layout as the BSS calling list,
 * except that the date column shows each lead's follow-up time. Edit-icon clicks go to the hosting
 * Bss_CallingActivity, tagged with the row index and the source "Lead". The call icon opens the
 * dialer with the lead's mobile number.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadListResponse;

import java.util.ArrayList;

public class LeadTimeAdapter extends RecyclerView.Adapter<LeadTimeAdapter.ViewHolder> {

    /**
     * Must be a Bss_CallingActivity, because the edit icon's listener is this context cast to that
     * type.
     */
    private Context mContext;
    private ArrayList<LeadListResponse> lead_list;

    public LeadTimeAdapter(Context context, ArrayList<LeadListResponse> list) {
        mContext = context;
        lead_list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_calling, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        LeadListResponse LeadTime = lead_list.get(position);
        holder.tv_sn.setText(String.valueOf(position + 1));
        holder.tv_name.setText(LeadTime.getName());
        holder.tv_subSource.setText(LeadTime.getSubSource());
        // In this list the date slot holds the follow-up time instead of the lead date.
        holder.tv_date.setText(LeadTime.getDispFollowupTime());

        holder.iv_edit.setOnClickListener((Bss_CallingActivity) mContext);
        holder.iv_edit.setTag(R.string.key_pos, position);
        // The tag "Lead" lets the activity's shared click handler tell this list's rows apart from
        // the rows that Bss_CallingAdapter tags "Bss".
        holder.iv_edit.setTag(R.string.key_from, "Lead");

        holder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // The number is read from the list when the icon is tapped, not when the row is
                // bound.
                callIntent.setData(Uri.parse("tel:" + lead_list.get(position).getMobileNo()));
                mContext.startActivity(callIntent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return lead_list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_sn, tv_name, tv_subSource, tv_date;
        private ImageView iv_edit, iv_call;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_sn = (TextView) itemView.findViewById(R.id.tv_sn);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_subSource = (TextView) itemView.findViewById(R.id.tv_subSource);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
            iv_call = (ImageView) itemView.findViewById(R.id.iv_call);


        }
    }

}
