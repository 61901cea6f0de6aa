/*
 * Shows each selectable item's name as a row. Tapping a row puts that item's Name and ID as extras
 * in a RESULT_OK intent and finishes the hosting activity. The screen that launched the selection
 * then reads these extras from its activity result.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;

import java.util.ArrayList;

public class SelectDataAdapter extends RecyclerView.Adapter<SelectDataAdapter.ViewHolder> {

    /**
     * Held as an Activity rather than a Context because a tap calls setResult and finish on it.
     */
    private Activity mContext;
    private ArrayList<SubSourceTypeResponse> selectList;

    public SelectDataAdapter(Activity context, ArrayList<SubSourceTypeResponse> list) {
        mContext = context;
        selectList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_select_data, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tv_data.setText(selectList.get(position).getName());

        holder.tv_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The result carries only the name and the ID of the tapped entry.
                Intent intent = new Intent();
                intent.putExtra("Name", selectList.get(position).getName());
                intent.putExtra("ID", selectList.get(position).getID());
                mContext.setResult(Activity.RESULT_OK, intent);
                // Finishing straight after setResult hands the choice back at once. Leaving with
                // the back button instead returns no extras.
                mContext.finish();

            }
        });

    }

    @Override
    public int getItemCount() {
        return selectList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_data;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_data = (TextView) itemView.findViewById(R.id.tv_data);


        }
    }

}
