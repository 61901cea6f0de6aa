/*
 * Lists state rows in a RecyclerView with targetlistadpter rows, each holding a state name, a
 * target line, a finance line and a lead line. onBindViewHolder builds the texts from the
 * d-suffixed getters. It wires the whole row so that a tap opens ActivityStateWiseReport for that
 * state. The month, year, country and month name passed to the constructor are carried unchanged
 * into the intent as extras, so the next screen works with the same period and country.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.ActivityStateWiseReport;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class StateWiseTargetListAdapter extends RecyclerView.Adapter<StateWiseTargetListAdapter.MyViewHolder> {

    /**
     * Per adapter, the context it was constructed with; the row click starts the activity from it.
     */
    private Context context;
    /**
     * Period and country values handed on with every row tap. Of these, the adapter itself
     * displays only stryear, beside monthname, in the lead line.
     */
    String strmonth = "", stryear = "", strcountry = "";
    String monthname = "";
    private List<TargetVsActModelClass> moviesList;
    private LayoutInflater inflater;

    public StateWiseTargetListAdapter(Context context, List<TargetVsActModelClass> moviesList, String strmonth,
                                      String stryear, String strcountry, String monthname) {
        this.moviesList = moviesList;
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.strmonth = strmonth;
        this.stryear = stryear;
        this.strcountry = strcountry;
        this.monthname = monthname;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.targetlistadpter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final TargetVsActModelClass movie = moviesList.get(position);

        // Finance text uses getColld, getAc_Bald and getLimitd. For example, values 10, 5 and 20
        // give "Coll : 10\nA/c Bal : 5 | Limit : 20".
        final String coll = "Coll : " + moviesList.get(position).getColld() + "\nA/c Bal : " + moviesList.get(position).getAc_Bald() + " | Limit : " + moviesList.get(position).getLimitd();
        // Target text: Tgt on one line, then Act, MP and Ach% joined by " | ", each shown exactly
        // as the getter returns it.
        String report = "Tgt : " + moviesList.get(position).getTgtd() + "\nAct : " + moviesList.get(position).getActd() + " | MP : " + moviesList.get(position).getMPd() + " | Ach% : " + moviesList.get(position).getAchd();

        holder.tv_tgt_finance.setText(coll);
        holder.tv_tgt_report.setText(report);

        // Lead text pairs the cumulative count with the count for the chosen period, which is
        // labelled "(monthname stryear)".
        holder.tv_lead.setText("Cumm Lead : " + moviesList.get(position).getLeadfwComm() + "\n" + "(" + monthname + " " + stryear + ") : " + moviesList.get(position).getLeadfwMth());

        holder.tv_state.setText(moviesList.get(position).getMState());

        // The listener reads moviesList at the bound position only when tapped. The list must
        // still hold that index at tap time, because changing it without a notify can open the
        // wrong state or throw.
        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityStateWiseReport.class);
                // Extra keys are case-sensitive; the receiving screen has to read exactly
                // statename, strmonth, stryear, monthname and strcountry.
                intent.putExtra("statename", moviesList.get(position).getMState());
                intent.putExtra("strmonth", strmonth);
                intent.putExtra("stryear", stryear);
                intent.putExtra("monthname", monthname);
                intent.putExtra("strcountry", strcountry);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * ll_click is the tap target for the whole row; this holder has no call icon.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyTextView_Roboto_Regular tv_tgt_report;
        MyTextView_Roboto_Bold tv_state;
        public MyTextView_Roboto_Regular tv_tgt_finance, tv_lead;
        LinearLayout ll_click;

        public MyViewHolder(View view) {
            super(view);

            tv_tgt_report = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_tgt_report);
            tv_state = (MyTextView_Roboto_Bold) view.findViewById(R.id.tv_state);
            tv_tgt_finance = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_tgt_finance);
            ll_click = view.findViewById(R.id.ll_click);
            tv_lead = view.findViewById(R.id.tv_lead);

        }
    }
}
