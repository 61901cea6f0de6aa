/*
 * Binds a list of activation records into RecyclerView rows, each showing the Date, LicNo, I_Name
 * and CouponNO values of one record. onCreateViewHolder inflates the row layout, and the holder
 * caches its four text views. onBindViewHolder then copies the record at the bound position into
 * those views.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.getset.Activation_Model;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class ActivationListAdapter extends RecyclerView.Adapter<ActivationListAdapter.MyViewHolder> {
    /**
     * Context passed in when this adapter is created.
     */
    private Context context;
    /**
     * Read by position on every bind and sized in getItemCount; after the caller changes it, the
     * adapter has to be notified before RecyclerView redraws.
     */
    private List<Activation_Model> generalFeedbackModelList;
    private LayoutInflater inflater;


    /**
     * Looks up the four text views once, when a row is created, so rebinding a recycled row does
     * not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {

        public MyTextView_Roboto_Bold tv_date;
        public MyTextView_Roboto_Regular tv_licno, tv_partyname,tv_coupon;



        public MyViewHolder(View view) {
            super(view);


            tv_date = (MyTextView_Roboto_Bold) view.findViewById(R.id.tv_date);
            tv_licno = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_licno);
            tv_partyname = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_partyname);
            tv_coupon = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_coupon);

        }



    }


    public ActivationListAdapter(Context contex,List<Activation_Model> generalFeedbackModelList) {
        this.generalFeedbackModelList = generalFeedbackModelList;
        context = contex;
        inflater = LayoutInflater.from(contex);
    }


    @Override
    public ActivationListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, since RecyclerView adds the row
        // itself; passing the parent lets the row's layout parameters resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activationlistinfulate, parent, false);

        return new ActivationListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ActivationListAdapter.MyViewHolder holder, final int position) {
        final Activation_Model generalmodel = generalFeedbackModelList.get(position);
        // All four fields are rewritten on each bind, so a recycled row never keeps text from its
        // previous position.
        holder.tv_date.setText(generalFeedbackModelList.get(position).getDate());
        holder.tv_licno.setText(generalFeedbackModelList.get(position).getLicNo());
        holder.tv_partyname.setText(generalFeedbackModelList.get(position).getI_Name());
        holder.tv_coupon.setText(generalFeedbackModelList.get(position).getCouponNO());

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return generalFeedbackModelList.size();
    }


}
