/*
 * Shows per-pin-code rows in one of four column layouts, chosen by the type string given to the
 * constructor. getItemViewType maps that string to a code from 1 to 4, and onCreateViewHolder uses
 * the code to inflate the matching layout and build the matching holder. onBindViewHolder then
 * picks the set*ViewData method by holder class. All rows in one adapter share a layout, since the
 * choice ignores the row position.
 */
package com.aldalia.margpartner.bssActvity.activity.new_activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetModel;

import java.util.List;

public class TargetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, not copied, and the activity fills it before it creates this
     * adapter.
     */
    private List<TargetModel> targetModelList;
    /**
     * Must not be null, because the switch in getItemViewType throws NullPointerException on a
     * null String.
     */
    private String type;

    public TargetAdapter(String type, List<TargetModel> targetModelList) {
        this.targetModelList = targetModelList;
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {

        // Any string other than the three listed, including "New Lead", falls through to code 4
        // and the new-lead layout.
        switch (type) {
            case "Target":
                return 1;
            case "Activation":
                return 2;
            case "Gap":
                return 3;
            default:
                return 4;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int layoutId;
        // This switch and the one below must stay in step. Each holder looks up ids from its own
        // layout, and pairing a holder with a different layout would leave some of its fields
        // null.
        switch (viewType) {
            case 1:
                layoutId = R.layout.list_item_target;
                break;
            case 2:
                layoutId = R.layout.list_item_activation;
                break;
            case 3:
                layoutId = R.layout.list_item_gap;
                break;
            default:
                layoutId = R.layout.list_item_new_lead;
                break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        switch (viewType) {
            case 1:
                return new TargetHolder(view);
            case 2:
                return new ActivationHolder(view);
            case 3:
                return new GapHolder(view);
            default:
                return new NewLeadHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof chain covers every case, because onCreateViewHolder builds only these
        // four holder classes.
        if (holder instanceof TargetHolder)
            setTargetViewData((TargetHolder) holder);
        else if (holder instanceof ActivationHolder)
            setActivationViewData((ActivationHolder) holder);
        else if (holder instanceof GapHolder)
            setGapViewData((GapHolder) holder);
        else if (holder instanceof NewLeadHolder)
            setNewLeadViewData((NewLeadHolder) holder);
    }

    public void setTargetViewData(TargetHolder holder) {
        // The row is read through getAdapterPosition rather than the position argument. The serial
        // number is that index plus one, so index 0 shows "1".
        TargetModel targetModel = targetModelList.get(holder.getAdapterPosition());
        holder.tvSno.setText(String.valueOf(holder.getAdapterPosition() + 1));
        holder.tvPinCode.setText(targetModel.getPinCode());
        holder.tvDistrict.setText(targetModel.getDistrictName());
        holder.tvTarget.setText(targetModel.getTarget());
    }

    public void setActivationViewData(ActivationHolder holder) {
        TargetModel targetModel = targetModelList.get(holder.getAdapterPosition());
        holder.tvSno.setText(String.valueOf(holder.getAdapterPosition() + 1));
        holder.tvPinCode.setText(targetModel.getPinCode());
        holder.tvDistrict.setText(targetModel.getDistrictName());
        // Activation rows show the activation value where target rows show the target.
        holder.tvActivation.setText(targetModel.getActivation());
    }

    public void setGapViewData(GapHolder holder) {
        TargetModel targetModel = targetModelList.get(holder.getAdapterPosition());
        holder.tvSno.setText(String.valueOf(holder.getAdapterPosition() + 1));
        holder.tvPinCode.setText(targetModel.getPinCode());
        holder.tvDistrict.setText(targetModel.getDistrictName());
        // The gap layout is the only one that shows target, activation and gap together.
        holder.tvTarget.setText(targetModel.getTarget());
        holder.tvActivation.setText(targetModel.getActivation());
        holder.tvGap.setText(targetModel.getGap());
    }

    public void setNewLeadViewData(NewLeadHolder holder) {
        TargetModel targetModel = targetModelList.get(holder.getAdapterPosition());
        holder.tvSno.setText(String.valueOf(holder.getAdapterPosition() + 1));
        holder.tvPinCode.setText(targetModel.getPinCode());
        holder.tvDistrict.setText(targetModel.getDistrictName());
        // New-lead rows swap the target column for the new-lead value.
        holder.tvNewLead.setText(targetModel.getNewLead());
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return targetModelList.size();
    }

    /**
     * Holder for list_item_gap. All six ids must exist in that layout, since a missing id leaves
     * its field null and binding would then throw.
     */
    public static class GapHolder extends RecyclerView.ViewHolder {
        public TextView tvSno, tvPinCode, tvDistrict, tvTarget, tvActivation, tvGap;

        public GapHolder(@NonNull View itemView) {
            super(itemView);
            tvSno = itemView.findViewById(R.id.tvSno);
            tvPinCode = itemView.findViewById(R.id.tvPinCode);
            tvDistrict = itemView.findViewById(R.id.tvDistrict);
            tvTarget = itemView.findViewById(R.id.tvTarget);
            tvActivation = itemView.findViewById(R.id.tvActivation);
            tvGap = itemView.findViewById(R.id.tvGap);
        }
    }

    /**
     * Holder for list_item_new_lead, which is also used for any unrecognised type.
     */
    public static class NewLeadHolder extends RecyclerView.ViewHolder {
        public TextView tvSno, tvPinCode, tvDistrict, tvNewLead;

        public NewLeadHolder(@NonNull View itemView) {
            super(itemView);
            tvSno = itemView.findViewById(R.id.tvSno);
            tvPinCode = itemView.findViewById(R.id.tvPinCode);
            tvDistrict = itemView.findViewById(R.id.tvDistrict);
            tvNewLead = itemView.findViewById(R.id.tvNewLead);
        }
    }

    /**
     * Holder for list_item_activation, with the same three leading columns as the other holders.
     */
    public static class ActivationHolder extends RecyclerView.ViewHolder {
        public TextView tvSno, tvPinCode, tvDistrict, tvActivation;

        public ActivationHolder(@NonNull View itemView) {
            super(itemView);
            tvSno = itemView.findViewById(R.id.tvSno);
            tvPinCode = itemView.findViewById(R.id.tvPinCode);
            tvDistrict = itemView.findViewById(R.id.tvDistrict);
            tvActivation = itemView.findViewById(R.id.tvActivation);
        }

    }

    /**
     * Holder for list_item_target, and the ids it looks up must exist in that layout.
     */
    public static class TargetHolder extends RecyclerView.ViewHolder {
        public TextView tvSno, tvPinCode, tvDistrict, tvTarget;

        public TargetHolder(@NonNull View itemView) {
            super(itemView);
            tvSno = itemView.findViewById(R.id.tvSno);
            tvPinCode = itemView.findViewById(R.id.tvPinCode);
            tvDistrict = itemView.findViewById(R.id.tvDistrict);
            tvTarget = itemView.findViewById(R.id.tvTarget);
        }
    }
}
