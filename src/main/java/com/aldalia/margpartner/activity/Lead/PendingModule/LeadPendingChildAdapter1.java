/*
 * Binds lead rows the same way as LeadPendingChildAdapter, but the host is an AppCompatActivity.
 * The activity is the inflation context, the IClickPendingListner that receives row taps, and the
 * starter of the dialer and follow-up screens. The number of rows comes from the count passed in.
 * Which action screen a row opens depends on from_name.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.TodaysActivity.TodayActivityLeadUpdateModule.TodayActivityLeadUpdateActivity;
import com.aldalia.margpartner.bssActvity.activity.LeadActionFragment;

import java.util.ArrayList;

public class LeadPendingChildAdapter1 extends RecyclerView.Adapter<LeadPendingChildAdapter1.ViewHolder> {
    private int count = 0;

    private ArrayList<LeadPendingChildResponse> leadPendingChildlist;
    /**
     * Host activity. It is used for inflation and for starting intents, and it is cast to the
     * click listener.
     */
    private AppCompatActivity mActivity;
    /**
     * Screen key compared ignoring case. It decides whether the action button can show and where
     * it leads.
     */
    private String from_name;
    private IClickPendingListner iClickPendingListner;

    public LeadPendingChildAdapter1(AppCompatActivity activity, ArrayList<LeadPendingChildResponse> leadPendingChildlist, String from_name, int count) {
        this.mActivity = activity;
        this.leadPendingChildlist = leadPendingChildlist;
        this.from_name = from_name;
        // The activity must implement IClickPendingListner, or this cast throws ClassCastException
        // when the adapter is built.
        iClickPendingListner= (IClickPendingListner) activity;
        this.count = count;

    }

    @NonNull
    @Override
    public LeadPendingChildAdapter1.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.assign_leads_item_view, parent, false);
        LeadPendingChildAdapter1.ViewHolder holder = new LeadPendingChildAdapter1.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LeadPendingChildAdapter1.ViewHolder holder, final int position) {
        // Holders are recycled between rows, so text, button state and listeners are cleared
        // before each bind.
        holder.btn_action.setText("Action");
        holder.btn_action.setBackgroundResource(R.drawable.lead_action_btn);
        holder.btn_action.setVisibility(View.GONE);
        holder.tv_date.setText("");
        holder.tv_name.setText("");
        holder.tv_number.setText("");
        holder.tvType.setText("");
        holder.tvPincode.setText("");
        holder.ll_mainView.setOnClickListener(null);
        holder.iv_call.setOnClickListener(null);
        holder.btn_action.setOnClickListener(null);


        try {
            // Positions at or beyond the list end, reachable when count exceeds the list size, are
            // left in the cleared, blank state.
            if (leadPendingChildlist.size() > position) {
                final LeadPendingChildResponse pojo = leadPendingChildlist.get(position);
                // The action button is a candidate only on CallBack, NewLead, DemoSchedule and
                // Pending screens. On any other key it stays hidden.
                if(from_name.equalsIgnoreCase("CallBack")||from_name.equalsIgnoreCase("NewLead")||from_name.equalsIgnoreCase("DemoSchedule")||from_name.equalsIgnoreCase("Pending")){

                    // Putting the literal first means a null status hides the button instead of
                    // throwing. A status of "1" shows the button.
                    if("1".equalsIgnoreCase(pojo.getLeadStatus())){  holder.btn_action.setVisibility(View.VISIBLE);}
                    else{holder.btn_action.setVisibility(View.GONE);}

                }

                else
                {
                    holder.btn_action.setVisibility(View.GONE);
                }



                holder.tv_date.setText(pojo.getLeadDate());
                holder.tv_name.setText(pojo.getClientName());
                holder.tv_number.setText(pojo.getClientMobileNo());
                holder.tvType.setText(pojo.getLeadType());
                holder.tvPincode.setText(pojo.getPincode());

                // The host activity decides how to open details, using the lead's Lid and Type.
                holder.ll_mainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iClickPendingListner.onClickLeadDetails(pojo.getLid(),pojo.getType());
                    }
                });

                holder.iv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in, without placing
                        // the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + pojo.getClientMobileNo()));
                        mActivity.startActivity(intent);
                    }
                });

                holder.btn_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Pending and CallBack go to LeadActionFragment, and DemoSchedule goes to
                        // TodayActivityLeadUpdateActivity. A NewLead button tap starts nothing.
                        if(from_name.equalsIgnoreCase("Pending")||from_name.equalsIgnoreCase("CallBack")){
                            // The lead's type and id travel as extras under the keys Type and LID.
                            Intent intent = new Intent(mActivity, LeadActionFragment.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("Type", pojo.getType());
                            bundle.putString("LID", pojo.getLid());
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        }
                        else if(from_name.equalsIgnoreCase("DemoSchedule")){
                            Intent intent = new Intent(mActivity, TodayActivityLeadUpdateActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("Type", pojo.getType());
                            bundle.putString("LID",pojo.getLid());
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);

                        }

                    }
                });


            }



        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The count fixed at construction, not the list size, sets how many rows are laid out.
        return count;
    }

    public void setLoading(int loading){
    }

    /**
     * Caches each row's views from assign_leads_item_view. The action button is the view with id
     * btn_update.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_name,tv_number,tvType,tvPincode;
        Button btn_action;
        ImageView iv_call;
        LinearLayout ll_mainView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            btn_action = itemView.findViewById(R.id.btn_update);
            iv_call = itemView.findViewById(R.id.iv_call);
            ll_mainView = itemView.findViewById(R.id.ll_mainView);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            tvPincode = (TextView) itemView.findViewById(R.id.tvPincode);

        }
    }
}
