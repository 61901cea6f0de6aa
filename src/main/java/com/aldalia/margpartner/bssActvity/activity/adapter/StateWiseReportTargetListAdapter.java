/*
 * Shows one row per TargetVsActModelClass in a RecyclerView, using targetlistadpter rows that hold
 * a firm name, a target line, a finance line and a lead line. onBindViewHolder builds each text by
 * joining getter values with fixed labels. It also wires the row's call icon to open the phone
 * dialer on the entry's mobile number. The month name and year given to the constructor appear in
 * the lead line's period label.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class StateWiseReportTargetListAdapter extends RecyclerView.Adapter<StateWiseReportTargetListAdapter.MyViewHolder> {

    /**
     * Per adapter, the context it was constructed with; the dial click uses it.
     */
    private Context context;
    String strmonth = "";
    String stryear = "";
    /**
     * Month label shown in the lead line together with stryear; for example monthname M and
     * stryear Y give "(M Y)".
     */
    String monthname = "";
    private List<TargetVsActModelClass> moviesList;
    private LayoutInflater inflater;

    public StateWiseReportTargetListAdapter(Context context, List<TargetVsActModelClass> moviesList, String strmonth, String stryear, String monthname) {
        this.moviesList = moviesList;
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.strmonth = strmonth;
        this.stryear = stryear;

        this.monthname = monthname;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.targetlistadpter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // movie is final so the click listener below can capture it and dial this row's number.
        // The text lines re-read the list at the same position.
        final TargetVsActModelClass movie = moviesList.get(position);
        // Finance text on two lines: "Coll : c", then "A/c Bal : b | Limit : l". For example,
        // values 10, 5 and 20 give "Coll : 10\nA/c Bal : 5 | Limit : 20". These use the plain
        // getters, not the d-suffixed ones of the state list.
        final String coll = "Coll : " + moviesList.get(position).getColl() + "\nA/c Bal : " + moviesList.get(position).getAc_Bal() + " | Limit : " + moviesList.get(position).getLimit();
        // Target text: Tgt on the first line, then Act, Mp and Ach% joined by " | ". Values are
        // shown as returned, with no formatting or percent sign added.
        String report = "Tgt : " + moviesList.get(position).getTgt() + "\nAct : " + moviesList.get(position).getAct() + " | Mp : " + moviesList.get(position).getMP() + " | Ach% : " + moviesList.get(position).getAch();

        holder.tv_tgt_finance.setText(coll);
        holder.tv_tgt_report.setText(report);
        holder.tv_state.setText(moviesList.get(position).getFIRMNAME());

        // As in the state-level list, the cumulative line shows getLeadfwComm and the
        // "(monthname stryear)" line shows getLeadfwMth.
        holder.tv_lead.setText("Cumm Lead : " + moviesList.get(position).getLeadfwComm() + "\n" + "(" + monthname + " " + stryear + ") : " + moviesList.get(position).getLeadfwMth());

        // The icon is set on every bind, so each row shows the call drawable whatever the layout's
        // default is.
        holder.iv_call_sale.setImageResource(R.drawable.call);

        // A new listener replaces the old one on each bind, so a recycled holder dials its current
        // row's number rather than an earlier row's.
        holder.iv_call_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + movie.getPERMOB()));
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * ll_click is looked up but gets no listener here; only iv_call_sale reacts to a tap.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyTextView_Roboto_Regular tv_tgt_report;
        MyTextView_Roboto_Bold tv_state;
        public MyTextView_Roboto_Regular tv_tgt_finance, tv_lead;
        LinearLayout ll_click;
        ImageView iv_call_sale;

        public MyViewHolder(View view) {
            super(view);

            tv_tgt_report = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_tgt_report);
            tv_state = (MyTextView_Roboto_Bold) view.findViewById(R.id.tv_state);
            tv_tgt_finance = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_tgt_finance);
            ll_click = view.findViewById(R.id.ll_click);
            tv_lead = view.findViewById(R.id.tv_lead);
            iv_call_sale = view.findViewById(R.id.iv_call_sale);

        }
    }
}
