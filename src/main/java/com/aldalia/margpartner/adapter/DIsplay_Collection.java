/*
 * Shows lead records as expandable cards: tapping a card's header opens its detail section and
 * closes every other card, and an action button opens LeadActionFragment for that lead. Each
 * Leadmodelnew's status flag holds whether its card is open. onBindViewHolder reads the flag to
 * set the detail section's visibility, and the header listener writes it and then rebinds every
 * row. The list is kept by reference, so the caller's list and this adapter share those flags.
 */
package com.aldalia.margpartner.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.DemoSchduleInterdace;
import com.aldalia.margpartner.bssActvity.activity.LeadActionFragment;
import com.aldalia.margpartner.bssActvity.activity.getset.Leadmodelnew;

import java.util.List;

public class DIsplay_Collection extends RecyclerView.Adapter<DIsplay_Collection.ViewHolder> {
    String SelectedTrollye="";
    DemoSchduleInterdace demoSchduleInterdace;
    private List<Leadmodelnew> generalModelList;
    private Context context;

    public DIsplay_Collection(Context context, List<Leadmodelnew> generalModelList ) {

        this.generalModelList = generalModelList;
        this.context = context;
        // The cast succeeds only when the context implements DemoSchduleInterdace; otherwise the
        // ClassCastException is caught and printed, and demoSchduleInterdace stays null.
        try {
            demoSchduleInterdace = (DemoSchduleInterdace) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public DIsplay_Collection.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.callback, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_customername.setText(generalModelList.get(position).getClientName());
        holder.tv_customermobile.setText(generalModelList.get(position).getMobileNo());
        holder.tv_customerleaddate.setText(generalModelList.get(position).getDemoDateTime());
        holder.tv_leaddate.setText(generalModelList.get(position).getLandingDate());
        holder.tv_email.setText(generalModelList.get(position).getEmailID());
        holder.tv_busineest.setText(generalModelList.get(position).getBusinessType());
        holder.tv_district.setText(generalModelList.get(position).getDistrict());
        holder.tv_city.setText(generalModelList.get(position).getCity());
        // The extras use the keys Customername, Businesstype, Mobilenumber and LID. The number
        // sent comes from getMobileNo1, not from the getMobileNo shown in the row.
        holder.btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context, LeadActionFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("Customername", generalModelList.get(position).getClientName());
                bundle.putString("Businesstype", generalModelList.get(position).getBusinessType());
                bundle.putString("Mobilenumber", generalModelList.get(position).getMobileNo1());
                bundle.putString("LID", generalModelList.get(position).getLID());
                i.putExtras(bundle);
                context.startActivity(i);
            }
        });


        // Both branches must set visibility because row views are recycled; a view reused from an
        // open card would otherwise stay open.
        if (generalModelList.get(position).isStatus()) {
            holder.ll_bootom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bootom.setVisibility(View.GONE);
        }
        holder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggle the tapped row and collapse all others
                for (int i=0; i<generalModelList.size(); i++){

                    // Example: with three rows where row 1 is open, tapping row 2 sets row 2 to
                    // true and rows 0 and 1 to false. Tapping row 2 again sets it to false, which
                    // leaves every card closed.
                    if (i==position){

                        if (generalModelList.get(position).isStatus()) {
                            generalModelList.get(position).setStatus(false);
                        } else {
                            generalModelList.get(position).setStatus(true);

                        }

                    }else{
                        generalModelList.get(i).setStatus(false);

                    }

                }


                // A full rebind is needed because the loop can change the flag of any row, not
                // only the tapped one.
                notifyDataSetChanged();

            }
        });


    }







    @Override
    public int getItemCount() {
        return generalModelList.size();
    }

    /**
     * Caches the row's views; ll_top is the clickable header (R.id.ll_click) and ll_bootom is the
     * detail section it toggles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_customername, tv_customermobile,tv_customerleaddate,tv_leaddate, tv_email, tv_busineest,tv_district,tv_city;
        LinearLayout ll_bootom, ll_top;
        Button btn_action;
        View view;

        public ViewHolder(View view) {
            super(view);
            tv_customername = view.findViewById(R.id.tv_customername);
            tv_customermobile = view.findViewById(R.id.tv_customermobile);
            tv_customerleaddate = view.findViewById(R.id.tv_customerleaddate);
            tv_leaddate = view.findViewById(R.id.tv_leaddate);
            tv_email = view.findViewById(R.id.tv_email);
            tv_busineest = view.findViewById(R.id.tv_busineest);
            tv_district = view.findViewById(R.id.tv_district);
            tv_city = view.findViewById(R.id.tv_city);
            ll_bootom = view.findViewById(R.id.ll_bootom);
            ll_top= view.findViewById(R.id.ll_click);
            btn_action=view.findViewById(R.id.btn_action);

        }
    }


}
