/*
 * RecyclerView adapter that shows one check box per CustomTypeList entry, labelled with the type
 * name and ticked from the entry's Open flag. The adapter never writes Open itself. It only
 * reports a change through IClickListner with the row's adapter position, so a tick survives
 * rebinding only if the host updates that entry's Open. The list is held by reference, so the
 * host's changes show after it calls a notify method.
 */
package com.aldalia.margpartner.activity.EmployeeTreeModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;

import java.util.ArrayList;

/**
 * Customer-type rows with a check box each. Ticking or unticking reports the row position to the
 * hosting context, which must implement IClickListner and keeps the selection.
 */
public class MultilSelectionAdapter extends RecyclerView.Adapter<MultilSelectionAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<CustomTypeList> typeList;
    private IClickListner iClickListner;

    public MultilSelectionAdapter(Context mContext, ArrayList<CustomTypeList> typeList) {
        this.mContext = mContext;
        this.typeList = typeList;
        // The cast fails with ClassCastException right away, in the constructor, when the context
        // does not implement IClickListner.
        this.iClickListner = (IClickListner) mContext;
    }

    @NonNull
    @Override
    public MultilSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_multi_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MultilSelectionAdapter.ViewHolder holder, int position) {
        CustomTypeList customType = typeList.get(position);

        holder.cb_customer_type.setText(customType.getName());
        // The listener is removed before the state is restored, so rebinding a recycled row does
        // not report a click.
        holder.cb_customer_type.setOnCheckedChangeListener(null);
        // The tick comes from the stored Open flag, not from the recycled view, so a reused row
        // never shows the previous item's state.
        holder.cb_customer_type.setChecked(customType.getOpen());
        holder.cb_customer_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the click happens rather than captured at bind time,
                // so it still matches after items move; it can be NO_POSITION (-1) while a layout
                // update is pending.
                iClickListner.onClick(holder.getAdapterPosition(), isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox cb_customer_type;

        public ViewHolder(View itemView) {
            super(itemView);
            cb_customer_type = (CheckBox) itemView.findViewById(R.id.cb_customer_type);
        }
    }
}
