/*
 * Shows a list of LeadModel report entries in a RecyclerView, one save_partner_adapter row per
 * entry. onCreateViewHolder inflates a row, and MyViewHolder looks up its eight TextViews once.
 * onBindViewHolder then fills them from the entry at that position. Each field is shown with its
 * own label only when its value is non-empty and is hidden otherwise, so an entry whose values are
 * all empty leaves a row with nothing visible. The list is kept by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;

import java.util.ArrayList;

public class SaveAdapter extends RecyclerView.Adapter<SaveAdapter.MyViewHolder> {

    private Context context;
    /**
     * Backing list, the same object the caller passed in. onBindViewHolder reads it by position
     * and getItemCount reads its size.
     */
    private ArrayList<LeadModel> partnerList;

    public SaveAdapter(Context context, ArrayList<LeadModel> partnerList) {
        this.context = context;
        this.partnerList = partnerList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.save_partner_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LeadModel movie = partnerList.get(position);

        // Each block below follows one pattern. A non-empty value sets the view VISIBLE and writes
        // label plus value, and an empty one sets it GONE. Both branches set visibility because a
        // recycled holder may still carry the state of an earlier row. Only the exact empty string
        // hides a field: a remark of a single space still shows, as "Remarks ->  ". Every getter
        // must return non-null, since equalsIgnoreCase is called on the value itself.
        if (!movie.getsDwrReporMmpName().equalsIgnoreCase("")) {
            holder.tv_mmp_name.setVisibility(View.VISIBLE);
            holder.tv_mmp_name.setText("MMP Name -> " + movie.getsDwrReporMmpName());
        } else {
            holder.tv_mmp_name.setVisibility(View.GONE);
        }

        if (!movie.getsDwrReportsetDate().equalsIgnoreCase("")) {
            holder.tv_partner_date.setVisibility(View.VISIBLE);
            holder.tv_partner_date.setText("Date -> " + movie.getsDwrReportsetDate());
        } else {
            holder.tv_partner_date.setVisibility(View.GONE);
        }

        if (!movie.getsDwrReportentityDeatil().equalsIgnoreCase("")) {
            holder.tv_partner_detail.setVisibility(View.VISIBLE);
            holder.tv_partner_detail.setText("Partner Details -> " + movie.getsDwrReportentityDeatil());
        } else {
            holder.tv_partner_detail.setVisibility(View.GONE);
        }

        // Example: a location value of X shows "Opp Location -> X"; the label and the arrow are
        // fixed text.
        if (!movie.getsDwrReportLocation().equalsIgnoreCase("")) {
            holder.tv_location.setVisibility(View.VISIBLE);
            holder.tv_location.setText("Opp Location -> " + movie.getsDwrReportLocation());
        } else {
            holder.tv_location.setVisibility(View.GONE);
        }

        if (!movie.getsDwrReportOutput().equalsIgnoreCase("")) {
            holder.tv_output.setVisibility(View.VISIBLE);
            holder.tv_output.setText("Output Visit -> " + movie.getsDwrReportOutput());
        } else {
            holder.tv_output.setVisibility(View.GONE);

        }

        if (!movie.getsDwrReportSuppType().equalsIgnoreCase("")) {
            holder.tv_supp_type.setVisibility(View.VISIBLE);
            holder.tv_supp_type.setText("Support Type -> " + movie.getsDwrReportSuppType());
        } else {
            holder.tv_supp_type.setVisibility(View.GONE);

        }

        if (!movie.getsDwrReportSuppRequire().equalsIgnoreCase("")) {
            holder.tv_supp_req.setVisibility(View.VISIBLE);
            holder.tv_supp_req.setText("Support Require -> " + movie.getsDwrReportSuppRequire());
        } else {
            holder.tv_supp_req.setVisibility(View.GONE);
        }

        if (!movie.getsDwrReportRemark().equalsIgnoreCase("")) {
            holder.tv_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText("Remarks -> " + movie.getsDwrReportRemark());
        } else {
            holder.tv_remark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size directly, so an empty list shows no rows.
        return partnerList.size();
    }

    /**
     * Holds the eight label TextViews of one row so that binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_mmp_name, tv_partner_date, tv_partner_detail, tv_location, tv_output, tv_supp_type, tv_supp_req, tv_remark;


        /**
         * Each id must exist in save_partner_adapter; a missing one leaves that field null, and
         * binding it would then throw.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_mmp_name = view.findViewById(R.id.tv_mmp_name);
            tv_partner_date = view.findViewById(R.id.tv_partner_date);
            tv_partner_detail = view.findViewById(R.id.tv_partner_detail);
            tv_location = view.findViewById(R.id.tv_location);
            tv_output = view.findViewById(R.id.tv_output);
            tv_supp_type = view.findViewById(R.id.tv_supp_type);
            tv_supp_req = view.findViewById(R.id.tv_supp_req);
            tv_remark = view.findViewById(R.id.tv_remark);


        }
    }
}
