/*
 * Lists general feedback records in a RecyclerView, one row per GeneralFeedbackModel, with each
 * row inflated from generalfeedbackinfulate. The holder looks up the row's text views once.
 * onBindViewHolder then copies the record at the given position into those views, and it shows the
 * response date and its heading only when that date is non-empty. The adapter keeps the caller's
 * list as passed, so row count and content follow whatever that list holds when the RecyclerView
 * next binds.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.getset.GeneralFeedbackModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class GeneralFeedbackListAdapter extends RecyclerView.Adapter<GeneralFeedbackListAdapter.MyViewHolder> {

    private List<GeneralFeedbackModel> generalFeedbackModelList;
    private Context context;
    private LayoutInflater inflater;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * dateheading is the label for the response date, and binding shows and hides it together
         * with tv_rescdate.
         */
        public MyTextView_Roboto_Bold tv_username,dateheading;
        public MyTextView_Roboto_Regular tv_email,tv_createdon,tv_type,tv_desc,tv_rescdate,tv_responseremark;


        /**
         * Each view is found once when the holder is created, so rebinding a recycled row only
         * sets text and visibility.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_username=(MyTextView_Roboto_Bold)view.findViewById(R.id.tv_username);
            tv_email=(MyTextView_Roboto_Regular)view.findViewById(R.id.tv_email);
            tv_createdon=(MyTextView_Roboto_Regular)view.findViewById(R.id.tv_createdon);
            tv_type=(MyTextView_Roboto_Regular)view.findViewById(R.id.tv_type);
            tv_desc=(MyTextView_Roboto_Regular)view.findViewById(R.id.tv_desc);
            tv_rescdate=(MyTextView_Roboto_Regular)view.findViewById(R.id.tv_rescdate);
            tv_responseremark=(MyTextView_Roboto_Regular)view.findViewById(R.id.tv_responseremark);

            dateheading=(MyTextView_Roboto_Bold)view.findViewById(R.id.dateheading);
        }
    }


    public GeneralFeedbackListAdapter(Context context, List<GeneralFeedbackModel> generalFeedbackModelList) {

        this.generalFeedbackModelList = generalFeedbackModelList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params to the row but
        // leaves attaching it to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.generalfeedbackinfulate, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GeneralFeedbackModel generalFeedbackModel= generalFeedbackModelList.get(position);

        holder.tv_username.setText(generalFeedbackModelList.get(position).getName());
        holder.tv_email.setText(generalFeedbackModelList.get(position).getEmail());
        holder.tv_createdon.setText(generalFeedbackModelList.get(position).getCreatedON());
        holder.tv_type.setText(generalFeedbackModelList.get(position).getType());
        holder.tv_desc.setText(generalFeedbackModelList.get(position).getRemark());
        holder.tv_rescdate.setText(generalFeedbackModelList.get(position).getResponseDate());
        holder.tv_responseremark.setText(generalFeedbackModelList.get(position).getResponseRemark());


        // An empty response date hides both the date and its heading. getResponseDate() must not
        // return null here, since equalsIgnoreCase is called on it.
        if (generalFeedbackModelList.get(position).getResponseDate().equalsIgnoreCase("")){
            holder.tv_rescdate.setVisibility(View.GONE);
            holder.dateheading.setVisibility(View.GONE);
        }else {
            // A recycled holder may still carry GONE from an earlier row, so both views are set
            // visible again for a row that has a date.
            holder.tv_rescdate.setVisibility(View.VISIBLE);
            holder.dateheading.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return generalFeedbackModelList.size();
    }
}
