/*
 * Binds Amcmodel rows to cards and makes each card open Activity_Zonewise_Amc_Details for that
 * row's zone. Each card shows the zone with its total in brackets, plus the risk zone, active, red
 * zone and deactive values. The list is stored by reference, not copied, so the caller owns it and
 * must notify the adapter after changing it.
 */
package com.aldalia.margpartner.bssActvity.activity.amcanalytics.amcadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.amcanalytics.Activity_Zonewise_Amc_Details;
import com.aldalia.margpartner.bssActvity.activity.amcanalytics.amcmodel.Amcmodel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;

import java.util.List;

public class AmcDetailsAdapter extends RecyclerView.Adapter<AmcDetailsAdapter.MyViewHolder> {

    /**
     * Held per instance. Click handlers start the activity from the context given to this
     * adapter's constructor.
     */
    private Context context;
    private List<Amcmodel> moviesList;
    String strmonth = "";
    String stryear = "";
    private LayoutInflater inflater;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        MyTextView_Roboto_Bold tv_zone;
        MyTextView_Roboto_Medium tv_riskzonevalue,tv_activezone, tv_redzonevalue,tv_deactivezonevalue;
        LinearLayout ll_click;
        public MyViewHolder(View view) {
            super(view);
            tv_zone= (MyTextView_Roboto_Bold) view.findViewById(R.id.tv_zone);
            tv_riskzonevalue = (MyTextView_Roboto_Medium) view.findViewById(R.id.tv_riskzonevalue);
            tv_activezone = (MyTextView_Roboto_Medium) view.findViewById(R.id.tv_activezone);
            tv_redzonevalue = (MyTextView_Roboto_Medium) view.findViewById(R.id.tv_redzonevalue);
            tv_deactivezonevalue = (MyTextView_Roboto_Medium) view.findViewById(R.id.tv_deactivezonevalue);
            ll_click=(LinearLayout)view.findViewById(R.id.ll_click);

        }
    }
    public AmcDetailsAdapter(Context context,List<Amcmodel> moviesList) {
        this.moviesList = moviesList;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from the parent's context with attachToRoot false, because
        // RecyclerView attaches each row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.amcdetailsadpater, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Amcmodel amcmodel = moviesList.get(position);
        // Example: zone "East" with total "15" reads "East   (15)", with three spaces before the
        // bracket; a null zone or total prints as the text "null".
        holder.tv_zone.setText(moviesList.get(position).getZone()+"   ("+moviesList.get(position).getTotal()+")");
        holder.tv_riskzonevalue.setText(moviesList.get(position).getRiskZone());
        holder.tv_activezone.setText(moviesList.get(position).getActive());
        holder.tv_redzonevalue.setText(moviesList.get(position).getRedZone());
        holder.tv_deactivezonevalue.setText(moviesList.get(position).getDeActive());
        // A new listener is set on every bind, replacing the one left from the view's previous
        // row, so a recycled card opens the zone it currently shows.
        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, Activity_Zonewise_Amc_Details.class);
                // Only the zone string is passed, under the "Zone" key that the detail activity
                // reads in onCreate.
                intent.putExtra("Zone",moviesList.get(position).getZone());
                context.startActivity(intent);

            }
        });

    }
    @Override
    public int getItemCount() {
        // Reads the stored list's current size, so a change the caller makes to that list shows up
        // once the adapter is notified.
        return moviesList.size();
    }
}
