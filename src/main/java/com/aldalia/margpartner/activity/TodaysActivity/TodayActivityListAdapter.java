/*
 * Binds activity group rows for a RecyclerView, each showing the group's name followed by its lead
 * count in parentheses. Tapping a row opens one of two detail screens chosen by the group's
 * activity type, passing that type and the employee ID given at construction. The adapter reads
 * the list it was given directly, so that list's size drives getItemCount.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;

import java.util.ArrayList;

public class TodayActivityListAdapter extends RecyclerView.Adapter<TodayActivityListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ActivityTypeGroupDetailsResponse> activityTypeGroupDetailsResponses;
    private String employee_id;

    /**
     * The list is kept by reference, not copied; the fragment builds a new adapter for each
     * response rather than notifying this one.
     */
    public TodayActivityListAdapter(Context mContext, ArrayList<ActivityTypeGroupDetailsResponse> activityTypeGroupDetailsResponses, String employee_id) {
        this.mContext = mContext;
        this.activityTypeGroupDetailsResponses = activityTypeGroupDetailsResponses;
        this.employee_id = employee_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_today_activity_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final ActivityTypeGroupDetailsResponse pojo = activityTypeGroupDetailsResponses.get(i);
        // A group named X with a count of 3 shows as "X (3)".
        viewHolder.activity_name.setText(pojo.getName() + " (" + pojo.getCountLead() + ")");
        viewHolder.ll_today_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Demo and Followup types, in any letter case, open the schedule screen, and any
                // other type opens the collection screen; both receive the same two extras.
                if (pojo.getActivityType().equalsIgnoreCase("Demo") || pojo.getActivityType().equalsIgnoreCase("Followup")) {
                    Intent intent = new Intent(mContext, DemoScheduleTodayActivity.class);
                    intent.putExtra("Activity_type", pojo.getActivityType());
                    intent.putExtra("employee_id", employee_id);
                    // Started from the Context given at construction, which the fragment supplies
                    // as its host activity.
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, AMCCollectionActivity.class);
                    intent.putExtra("Activity_type", pojo.getActivityType());
                    intent.putExtra("employee_id", employee_id);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return activityTypeGroupDetailsResponses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView activity_name;
        private LinearLayout ll_today_activity;

        public ViewHolder(View itemView) {
            super(itemView);
            activity_name = itemView.findViewById(R.id.activity_name);
            ll_today_activity = itemView.findViewById(R.id.ll_today_activity);
        }
    }
}
