/*
 * Shows one row per TargetVsActModelClass using the mspwisetargetlistadpter layout. Binding sets
 * the firm name as given and builds labelled, upper-cased summary strings for leads, commission,
 * target against actual, collection, sale and quantity. It also attaches a tap handler to ll_click
 * that opens Activity_MspMmp_WiseTargetVsAchivement with the row's id and name plus the month and
 * year passed to the constructor. The mmp flag set at construction switches the whole list between
 * that tappable mode and one where taps do nothing and ll_layout is hidden.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.Activity_MspMmp_WiseTargetVsAchivement;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class MspWiseReportTargetListAdapter extends RecyclerView.Adapter<MspWiseReportTargetListAdapter.MyViewHolder> {

    private List<TargetVsActModelClass> moviesList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set once by the constructor. strmonth and stryear are forwarded on tap, and mmp "1" turns the
     * tap off and hides ll_layout.
     */
    String strmonth = "", stryear = "", mmp = "";

    /**
     * tv_state holds the firm name and ll_click takes the tap. The six text views receive the
     * composed summary strings.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_state;
        LinearLayout ll_click;

        public MyTextView_Roboto_Regular tv_lead, tv_tgtach, tv_finance, tv_sale, tv_arc, tv_comm;
        LinearLayout ll_layout;

        public MyViewHolder(View view) {
            super(view);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            ll_click = (LinearLayout) view.findViewById(R.id.ll_click);


            tv_lead = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_lead);
            tv_tgtach = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_tgtach);
            tv_finance = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_finance);
            tv_sale = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_sale);
            tv_arc = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_arc);
            tv_comm = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_comm);
            ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);


        }
    }


    /**
     * mmp must not be null, because both binding and the click handler call equalsIgnoreCase on
     * it.
     */
    public MspWiseReportTargetListAdapter(Context context, List<TargetVsActModelClass> moviesList, String strmonth, String stryear, String mmp) {

        this.moviesList = moviesList;
        this.context = context;
        this.strmonth = strmonth;
        this.stryear = stryear;
        this.mmp = mmp;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mspwisetargetlistadpter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        TargetVsActModelClass movie = moviesList.get(position);
        holder.tv_state.setText(moviesList.get(position).getFIRMNAME());

        // Both lead values share one line. For example, 5 and 12 give "5 | CUMM : 12" after the
        // upper-casing below.
        String strlead = moviesList.get(position).getLeadfwComm() + " | Cumm : " + moviesList.get(position).getLeadfwMth();
        // For example, a commission of 2.5 and an amount of 1000 give "COMM.(%) :  2.5 | AMT. :
        // 1000", which the upper-casing leaves unchanged.
        String strcomm = "COMM.(%) :" + "  " + moviesList.get(position).getComnisson() + " | " + "AMT. : " + moviesList.get(position).getCommAmt();


        // toUpperCase also changes any letters inside the values, not only the labels.
        holder.tv_comm.setText(strcomm.toUpperCase());

        holder.tv_lead.setText(strlead.toUpperCase());
        // The target text spans two lines. For example, target 10, actual 8 and ach 80 give "TGT :
        // 10", then "ACT : 8 | ACH% : 80".
        String strtarget = "Tgt : " + moviesList.get(position).getTarg() + "\n" + "Act : " + moviesList.get(position).getAct() + " | " + "Ach%" + " : " + moviesList.get(position).getACH();

        holder.tv_tgtach.setText(strtarget.toUpperCase());
        String strfinance = "Coll : " + moviesList.get(position).getColl();

        holder.tv_finance.setText(strfinance.toUpperCase());

        String strsale = "Qty : " + moviesList.get(position).getSale() + " | " + "Amt : " + moviesList.get(position).getSale_amt();

        holder.tv_sale.setText(strsale.toUpperCase());

        String strarc = "Qty : " + moviesList.get(position).getArcQty();

        holder.tv_arc.setText(strarc.toUpperCase());

        // The listener is replaced on every bind, and movie is the record read at bind time, so a
        // recycled row opens the record it now shows.
        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs at tap time. When mmp is "1", in any letter case, the row still
                // consumes the tap but opens nothing.
                if (!mmp.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(context, Activity_MspMmp_WiseTargetVsAchivement.class);
                    // Extra keys are case-sensitive strings, so renaming one changes what the
                    // receiving activity finds under it.
                    intent.putExtra("MspId", movie.getMSPID());
                    intent.putExtra("Mspname", movie.getFIRMNAME());

                    intent.putExtra("strmonth", strmonth);
                    intent.putExtra("stryear", stryear);


                    context.startActivity(intent);
                }
            }
        });

        // mmp is fixed for the adapter, so every row gets the same result. Only GONE is set here;
        // otherwise the layout's own visibility applies.
        if (mmp.equalsIgnoreCase("1")) {
            holder.ll_layout.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
