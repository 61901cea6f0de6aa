/*
 * Shows one row per entry of a target-versus-actual list and packs target, collection, sale and
 * outstanding figures into four text views. Rows whose user type is "1" get a grey background and
 * always open the employee-wise details screen for that entry. Other rows open it only when the
 * adapter was built with a non-empty username. The month and year given to the constructor go to
 * every screen it opens, while the username and user id are passed only for rows of other types.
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
import com.aldalia.margpartner.bssActvity.activity.Activity_empwise_details;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class EmpWiseReportTargetListAdapter extends RecyclerView.Adapter<EmpWiseReportTargetListAdapter.MyViewHolder> {

    private List<TargetVsActModelClass> moviesList;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Filter values handed in by the creating screen. The constructor replaces these empty
     * defaults with its arguments.
     */
    String strmonth = "", stryear = "", username = "", user_id = "";

    public EmpWiseReportTargetListAdapter(Context context, List<TargetVsActModelClass> moviesList, String strmonth, String stryear, String username, String user_id) {
        this.moviesList = moviesList;
        this.context = context;
        this.strmonth = strmonth;
        this.stryear = stryear;
        this.username = username;
        this.user_id = user_id;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Looks up the row views once per created row. ll_click is both the background that gets
     * recoloured and the tap target.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_state;
        public MyTextView_Roboto_Regular tv_tgt_report, tv_tgt_finance, tv_tgt_sale, tv_tgt_arcdue;
        LinearLayout ll_click;


        public MyViewHolder(View view) {
            super(view);
            tv_state = view.findViewById(R.id.tv_state);
            ll_click = view.findViewById(R.id.ll_click);
            tv_tgt_report = view.findViewById(R.id.tv_tgt_report);
            tv_tgt_finance = view.findViewById(R.id.tv_tgt_finance);
            tv_tgt_sale = view.findViewById(R.id.tv_tgt_sale);
            tv_tgt_arcdue = view.findViewById(R.id.tv_tgt_arcdue);

        }


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empwisetargetlistadpter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_state.setText(moviesList.get(position).getF_Name());
        // Display strings are built by concatenation, so a null getter value prints as "null". For
        // example, Targ 100, Act 80 and ACH 80 give "Tgt : 100" on one line and "Act : 80 | Ach% :
        // 80" on the next.
        String text_tgt = "Tgt : " + moviesList.get(position).getTarg() + "\n" + "Act : " + moviesList.get(position).getAct() + " | " + "Ach% :  " + moviesList.get(position).getACH();
        String text_arc = "Coll : " + moviesList.get(position).getColl() + " \n" + "A/c Bal : " + moviesList.get(position).getAc_Bal() + " | " + "Limit% :  " + moviesList.get(position).getLimit();
        String text_sale = "Qty : " + moviesList.get(position).getSale() + " | " + "Amt : " + moviesList.get(position).getSale_amt();
        String text_report = "Qty : " + moviesList.get(position).getArcQty() + " , " + "Amt :  " + moviesList.get(position).getArcAmt();
        // Mind the pairing: the collection string goes to tv_tgt_finance, the target string to
        // tv_tgt_report, the sale figures to tv_tgt_sale and the arc figures to tv_tgt_arcdue.
        holder.tv_tgt_finance.setText(text_arc);
        holder.tv_tgt_report.setText(text_tgt);
        holder.tv_tgt_sale.setText(text_sale);
        holder.tv_tgt_arcdue.setText(text_report);
        // Both branches set a background because a recycled row would otherwise keep the previous
        // row's colour. equalsIgnoreCase is called on the returned value, so getUserType must not
        // return null.
        if (moviesList.get(position).getUserType().equalsIgnoreCase("1")) {
            holder.ll_click.setBackgroundResource(R.color.main_grey_lt);
        } else {
            holder.ll_click.setBackgroundResource(R.color.white);
        }
        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type "1" rows pass empty user id and username, so the next screen receives the
                // entry only through name, eid, type, month and year.
                if (moviesList.get(position).getUserType().equalsIgnoreCase("1")) {
                    Intent in = new Intent(context, Activity_empwise_details.class);
                    in.putExtra("month", strmonth);
                    in.putExtra("name", moviesList.get(position).getF_Name());
                    in.putExtra("year", stryear);
                    in.putExtra("user_id", "");
                    in.putExtra("username", "");
                    in.putExtra("eid", moviesList.get(position).getE_id());
                    in.putExtra("type", moviesList.get(position).getUserType());
                    context.startActivity(in);
                } else {
                    // Other rows open only when this adapter holds a username; with an empty one,
                    // a tap does nothing. The check needs username to be non-null, and the
                    // constructor's user_id and username are then passed along.
                    if (!username.equalsIgnoreCase("")) {
                        Intent in = new Intent(context, Activity_empwise_details.class);
                        in.putExtra("month", strmonth);
                        in.putExtra("name", moviesList.get(position).getF_Name());
                        in.putExtra("year", stryear);
                        in.putExtra("user_id", user_id);
                        in.putExtra("username", username);
                        in.putExtra("eid", moviesList.get(position).getE_id());
                        in.putExtra("type", moviesList.get(position).getUserType());
                        context.startActivity(in);
                    }

                }


            }
        });


    }

    /**
     * The row count follows the shared list's current size.
     */
    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
