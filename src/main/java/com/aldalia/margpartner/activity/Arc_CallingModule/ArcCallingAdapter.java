/*
 * Binds each lead in the list to one row layout, showing a 1-based serial number, the licence
 * number, the user type and the mobile number. It also makes the hosting activity the click
 * listener of each row's edit icon and tags the icon with the row position, so that one shared
 * handler can tell which lead was tapped.
 */
package com.aldalia.margpartner.activity.Arc_CallingModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;

import java.util.ArrayList;

public class ArcCallingAdapter extends RecyclerView.Adapter<ArcCallingAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held as passed in; the row count and each bind read this list directly.
     */
    private ArrayList<ECallingLeadResponseList> LeadList;


    /**
     * mContext must be an ArcCallingActivity, because onBindViewHolder casts it to use as the edit
     * icon's listener; any other Context throws ClassCastException on the first bind.
     */
    public ArcCallingAdapter(Context mContext, ArrayList<ECallingLeadResponseList> leadList) {
        this.mContext = mContext;
        this.LeadList = leadList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_arc_calling, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ECallingLeadResponseList d = LeadList.get(position);
        // The serial is the position plus one, so the first row shows "1". Appending "" makes it a
        // String, since setText(int) would treat the number as a resource id.
        holder.tv_arc_sn.setText((position + 1) + "");
        holder.tv_licencseNo.setText(d.getLicenceNo());
        holder.tv_userType.setText(d.getUserType());
        holder.tv_phone.setText(d.getMobileNo());

        holder.iv_arc_edit.setOnClickListener((ArcCallingActivity) mContext);
        // Stores the position under the key R.string.key_pos so the activity's onClick can read
        // which row's icon was tapped; binding a recycled row overwrites the tag.
        holder.iv_arc_edit.setTag(R.string.key_pos, position);

    }

    @Override
    public int getItemCount() {
        return LeadList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_arc_sn, tv_licencseNo, tv_userType, tv_phone;
        private ImageView iv_arc_edit;

        public ViewHolder(View view) {
            super(view);
            tv_arc_sn = (TextView) view.findViewById(R.id.tv_arc_sn);
            tv_licencseNo = (TextView) view.findViewById(R.id.tv_licencseNo);
            tv_userType = (TextView) view.findViewById(R.id.tv_userType);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);

            iv_arc_edit = (ImageView) view.findViewById(R.id.iv_arc_edit);

        }
    }

}
