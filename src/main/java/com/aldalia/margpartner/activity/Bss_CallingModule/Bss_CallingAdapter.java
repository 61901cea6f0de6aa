/*
 * Binds a list of lead records into the rows of a RecyclerView, one row per entry in the list
 * passed to the constructor. Each row shows a serial number that starts at 1, plus the lead's
 * name, sub-source and date. The edit icon hands its clicks to the hosting Bss_CallingActivity.
 * The call icon opens the phone dialer with the lead's mobile number. The adapter keeps the
 * caller's list itself rather than a copy, so later changes to that list appear once the caller
 * notifies the adapter.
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

public class Bss_CallingAdapter extends RecyclerView.Adapter<Bss_CallingAdapter.ViewHolder> {

    /**
     * Must be a Bss_CallingActivity, because onBindViewHolder casts it to that type to receive
     * edit-icon clicks.
     */
    private Context mContext;
    private ArrayList<LeadListResponse> calling_list;

    public Bss_CallingAdapter(Context context, ArrayList<LeadListResponse> list) {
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

        LeadListResponse LeadList = calling_list.get(position);
        // The serial number is the position plus one, so the first row reads 1 and the tenth row
        // reads 10.
        holder.tv_sn.setText(String.valueOf(position + 1));
        holder.tv_name.setText(LeadList.getName());
        holder.tv_subSource.setText(LeadList.getSubSource());
        holder.tv_date.setText(LeadList.getDate());

        holder.iv_edit.setOnClickListener((Bss_CallingActivity) mContext);
        // The activity's shared click handler tells rows apart by these tags: key_pos holds the
        // row index and key_from "Bss" marks this list as the source.
        holder.iv_edit.setTag(R.string.key_pos, position);
        holder.iv_edit.setTag(R.string.key_from, "Bss");

        holder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only fills in the dialer with the number; the user still has to
                // place the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // The number is read from the list at click time, so the dialer gets what the
                // entry holds when the icon is tapped.
                callIntent.setData(Uri.parse("tel:" + calling_list.get(position).getMobileNo()));
                mContext.startActivity(callIntent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return calling_list.size();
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
