/*
 * Binds lead rows inside a fragment, filling each row's date, name, mobile number, type and
 * pincode from a LeadPendingChildResponse. A tap on a row goes back to the fragment through
 * IClickPendingListner. The phone icon opens the dialer with the client's number. The action
 * button opens a follow-up screen chosen by from_name. The row count comes from the count passed
 * in rather than from the list size, so a caller can show only the first part of a longer list;
 * LeadPendingParentAdapter uses this to page each group's leads.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.TodaysActivity.TodayActivityLeadUpdateModule.TodayActivityLeadUpdateActivity;
import com.aldalia.margpartner.bssActvity.activity.LeadActionFragment;

import java.util.ArrayList;

public class LeadPendingChildAdapter extends RecyclerView.Adapter<LeadPendingChildAdapter.ViewHolder> {
    /**
     * Number of rows reported to RecyclerView. It can be smaller than the list, so that only the
     * leading part of the list is shown.
     */
    private int count = 0;
    private String name;
    private ArrayList<LeadPendingChildResponse> leadPendingChildlist;
    private String userId, userType;
    /**
     * Host fragment. It supplies the Context for inflating rows and starting activities, and it is
     * also cast to the click listener.
     */
    private Fragment mfragment;
    /**
     * Screen key such as Pending, CallBack, DemoSchedule or NewLead, compared ignoring case. It
     * decides whether the action button may show and which screen it opens.
     */
    private String from_name;
    private IClickPendingListner iClickPendingListner;

    public LeadPendingChildAdapter(Fragment mfragment, ArrayList<LeadPendingChildResponse> leadPendingChildlist, String userId, String userType, String from_name, int count) {
        this.mfragment = mfragment;
        this.leadPendingChildlist = leadPendingChildlist;
        this.userId = userId;
        this.userType = userType;
        this.from_name = from_name;
        // The fragment must implement IClickPendingListner, or this cast throws ClassCastException
        // as soon as the adapter is built.
        iClickPendingListner= (IClickPendingListner) mfragment;
        this.count = count;

    }

    @NonNull
    @Override
    public LeadPendingChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item layout, so viewType is not consulted.
        View view = LayoutInflater.from(mfragment.getContext()).inflate(R.layout.assign_leads_item_view, parent, false);
        LeadPendingChildAdapter.ViewHolder holder = new LeadPendingChildAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LeadPendingChildAdapter.ViewHolder holder, final int position) {
        // Text, background and listeners are reset on every bind because holders are recycled
        // between rows.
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


        // Any exception while binding, for example a null from_name or lead status, is printed,
        // and the row keeps the cleared state set above.
        try {
            if (leadPendingChildlist.size() >= position) {
                final LeadPendingChildResponse pojo = leadPendingChildlist.get(position);
                // The action button can appear only on these four screens, and only for leads
                // whose status is "1". For example, a NewLead row with status "1" shows it, while
                // a row with status "2" hides it.
                if(from_name.equalsIgnoreCase("CallBack")||from_name.equalsIgnoreCase("DemoSchedule")||from_name.equalsIgnoreCase("NewLead")||from_name.equalsIgnoreCase("Pending")){

                    if(pojo.getLeadStatus().equalsIgnoreCase("1")){  holder.btn_action.setVisibility(View.VISIBLE);}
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


                // Opening the lead's details is left to the host fragment, which receives the
                // lead's Lid and Type.
                holder.ll_mainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iClickPendingListner.onClickLeadDetails(pojo.getLid(),pojo.getType());
                    }
                });

                holder.iv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL only fills the number into the dialer, so this tap places no
                        // call by itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + pojo.getClientMobileNo()));
                        mfragment.startActivity(intent);
                    }
                });

                holder.btn_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Pending and CallBack open LeadActionFragment, and DemoSchedule opens
                        // TodayActivityLeadUpdateActivity. Any other key, including NewLead,
                        // starts nothing on tap.
                        if(from_name.equalsIgnoreCase("Pending")||from_name.equalsIgnoreCase("CallBack")){
                            // The target is started through an explicit Intent, with the lead's
                            // type and id under the keys Type and LID.
                            Intent intent = new Intent(mfragment.getContext(), LeadActionFragment.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("Type", pojo.getType());
                            bundle.putString("LID", pojo.getLid());
                            intent.putExtras(bundle);
                            mfragment.startActivity(intent);
                        }
                        else if(from_name.equalsIgnoreCase("DemoSchedule")){
                            Intent intent = new Intent(mfragment.getContext(), TodayActivityLeadUpdateActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("Type", pojo.getType());
                            bundle.putString("LID",pojo.getLid());
                            intent.putExtras(bundle);
                            mfragment.startActivity(intent);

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
        // Returns the count given at construction, so the caller controls how many leads are
        // shown, whatever the list size.
        return count;
    }

    public void setLoading(int loading){
    }

    /**
     * Looks up each row's views once so that binding does not search the layout again. The action
     * button is the view with id btn_update.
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
