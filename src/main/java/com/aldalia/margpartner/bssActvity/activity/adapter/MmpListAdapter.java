/*
 * Lists ModelMmpList records in a RecyclerView using the mmplistadpter row layout. For each
 * position it shows the requester, the proprietor, and the city and state, each behind a fixed
 * label. It also picks a status icon from the record's step status. The list passed to the
 * constructor is the one read for both binding and item count.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.getset.ModelMmpList;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class MmpListAdapter extends RecyclerView.Adapter<MmpListAdapter.MyViewHolder> {

    private List<ModelMmpList> moviesList;
    private Context context;
    private LayoutInflater inflater;
    String strmonth = "", stryear = "", strcountry = "";

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyTextView_Roboto_Regular tv_reqby, tv_propriter, tv_city;

        ImageView iv_status;

        public MyViewHolder(View view) {
            super(view);
            tv_reqby = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_reqby);
            tv_propriter = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_propriter);

            tv_city = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_city);

            iv_status = (ImageView) view.findViewById(R.id.iv_status);


        }
    }


    /**
     * Stores the caller's list without copying, so later changes to it appear once the adapter is
     * notified and rebinds.
     */
    public MmpListAdapter(Context context, List<ModelMmpList> moviesList) {
        this.moviesList = moviesList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mmplistadpter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelMmpList modelAddOrder = moviesList.get(position);
        // Labels are prepended here, so the getters supply only bare values.
        holder.tv_reqby.setText("Req by: " + moviesList.get(position).getF_Name());
        holder.tv_propriter.setText("Proprietor: " + moviesList.get(position).getProprietor());
        // City and state are joined with " / " behind one label. For example, city X and state Y
        // show as "City/State: X / Y". A null part prints as "null" through string concatenation.
        holder.tv_city.setText("City/State: " + moviesList.get(position).getCity() + " / " + moviesList.get(position).getState());

        // Step status "0" to "3" selects ic_01 to ic_04 in that order. The checks are separate
        // ifs, but only one can match. Any other value leaves the image cleared. getStepStatus() must
        // not return null.
        holder.iv_status.setImageDrawable(null);
        if (moviesList.get(position).getStepStatus().equalsIgnoreCase("0")) {
            holder.iv_status.setImageResource(R.drawable.ic_01);
        }
        if (moviesList.get(position).getStepStatus().equalsIgnoreCase("1")) {
            holder.iv_status.setImageResource(R.drawable.ic_02);
        }
        if (moviesList.get(position).getStepStatus().equalsIgnoreCase("2")) {
            holder.iv_status.setImageResource(R.drawable.ic_03);
        }
        if (moviesList.get(position).getStepStatus().equalsIgnoreCase("3")) {

            holder.iv_status.setImageResource(R.drawable.ic_04);
        }


    }

    @Override
    public int getItemCount() {
        // Row count is re-read from the stored list on each call.
        return moviesList.size();
    }
}
