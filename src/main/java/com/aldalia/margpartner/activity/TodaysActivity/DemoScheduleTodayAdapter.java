/*
 * Binds one row per DemoScheduleDetailsResponse, showing the lead date, client name, email and
 * mobile number. Each row offers three actions: the update button opens
 * TodayActivityLeadUpdateActivity with the row's Type and LID, the call icon opens the dialer with
 * the mobile number, and a tap on the row body passes the Lid to the hosting screen's
 * onClickLeadDetails. The adapter keeps the list reference it is given, so changes the activity
 * makes to that list appear after a notifyDataSetChanged.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.IClickEventListner;
import com.aldalia.margpartner.activity.TodaysActivity.TodayActivityLeadUpdateModule.TodayActivityLeadUpdateActivity;

import java.util.ArrayList;

public class DemoScheduleTodayAdapter extends RecyclerView.Adapter<DemoScheduleTodayAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<DemoScheduleDetailsResponse> demoScheduleResponses;
    private IClickEventListner iClickEventListnerItemsParent;

    public DemoScheduleTodayAdapter(Context mContext, ArrayList<DemoScheduleDetailsResponse> demoScheduleResponses) {
        this.mContext = mContext;
        this.demoScheduleResponses = demoScheduleResponses;
        // The cast requires the context to implement IClickEventListner; any other context throws
        // ClassCastException here, when the adapter is created.
        iClickEventListnerItemsParent= (IClickEventListner) mContext;
    }

    @NonNull
    @Override
    public DemoScheduleTodayAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_demo_schedule_today, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DemoScheduleTodayAdapter.ViewHolder holder, int position) {

        // Listeners are set again on every bind and capture this row's item, so a recycled holder
        // always acts on the item it currently shows.
        DemoScheduleDetailsResponse pojo=demoScheduleResponses.get(position);

        holder.tv_demo_date.setText(pojo.getLeadDate());
        holder.tv_demo_name.setText(pojo.getClientName());
        holder.tv_demo_email_id.setText(pojo.getClientEmailId());
        holder.tv_number.setText(pojo.getClientMobileNo());

        holder.btn_demo_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "Type" and "LID" keys are what the update screen receives; because it is
                // started from the hosting activity, returning from it runs that activity's
                // onResume reload.
                Intent intent=new Intent(mContext, TodayActivityLeadUpdateActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("Type",pojo.getType());
                bundle.putString("LID",pojo.getLid());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        holder.iv_demo_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Intent intent=new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+pojo.getClientMobileNo()));
                mContext.startActivity(intent);
            }
        });

        holder.ll_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               iClickEventListnerItemsParent.onClickLeadDetails(pojo.getLid());
            }
        });

    }

    @Override
    public int getItemCount() {
        return demoScheduleResponses.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets text and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_demo_date,tv_demo_name,tv_demo_email_id,tv_number;
        private Button btn_demo_update;
        private ImageView iv_demo_call;
        private LinearLayout ll_View;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_demo_date=itemView.findViewById(R.id.tv_demo_date);
            tv_demo_name=itemView.findViewById(R.id.tv_demo_name);
            tv_demo_email_id=itemView.findViewById(R.id.tv_demo_email_id);
            tv_number=itemView.findViewById(R.id.tv_number);
            btn_demo_update=itemView.findViewById(R.id.btn_demo_update);
            iv_demo_call=itemView.findViewById(R.id.iv_demo_call);
            ll_View=itemView.findViewById(R.id.ll_View);
        }
    }
}
