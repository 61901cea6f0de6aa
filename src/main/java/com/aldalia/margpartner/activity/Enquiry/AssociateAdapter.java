/*
 * RecyclerView adapter that draws each associate as name, mobile number and type, and makes the
 * whole row the click target. The click is not handled here. Instead the row's listener is the
 * hosting AssociatedListActivity, obtained by casting mContext, which fails with
 * ClassCastException on the first bind under any other context. The row carries its position as a
 * tag so the host can find the associate again. The list is held by reference, so the host changes
 * rows by editing that list and notifying the adapter.
 */
package com.aldalia.margpartner.activity.Enquiry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.AssociateDataResponse;

import java.util.ArrayList;

/**
 * Associate list rows. A row tap goes to AssociatedListActivity.onClick, which finds the associate
 * through the key_pos tag, so this adapter works only when hosted by that activity.
 */
public class AssociateAdapter extends RecyclerView.Adapter<AssociateAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<AssociateDataResponse> associateList;

    public AssociateAdapter(Context mContext, ArrayList<AssociateDataResponse> associateList) {
        this.mContext = mContext;
        this.associateList = associateList;
    }

    @NonNull
    @Override
    public AssociateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_associate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssociateAdapter.ViewHolder holder, int position) {
        AssociateDataResponse associate = associateList.get(position);

        // Each bind sets every text again, so a recycled row never keeps the previous associate's
        // values.
        holder.tv_associate_name.setText(associate.getAssociateName());
        holder.tv_associate_mobile.setText(associate.getMobileNumber());
        holder.tv_associate_type.setText(associate.getAssociateType());
        // The tag is reset on every bind because holders are recycled across positions.
        holder.ll_view_associate.setOnClickListener((AssociatedListActivity) mContext);
        // setTag(int, Object) needs an app resource id as its key, hence R.string.key_pos; the
        // position is boxed to an Integer for the host to read back.
        holder.ll_view_associate.setTag(R.string.key_pos, position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size each time it is asked.
        return associateList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_view_associate;
        TextView tv_associate_name;
        TextView tv_associate_mobile;
        TextView tv_associate_type;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_view_associate = (LinearLayout) itemView.findViewById(R.id.ll_view_associate);
            tv_associate_name = (TextView) itemView.findViewById(R.id.tv_associate_name);
            tv_associate_mobile = (TextView) itemView.findViewById(R.id.tv_associate_mobile);
            tv_associate_type = (TextView) itemView.findViewById(R.id.tv_associate_type);
        }
    }
}
