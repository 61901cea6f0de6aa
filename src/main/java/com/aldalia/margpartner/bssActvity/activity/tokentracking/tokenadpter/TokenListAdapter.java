/*
 * Lists tokens as cards showing the token number, status and remark, and opens that token's
 * history when a card is tapped. onCreateViewHolder inflates a card and caches its views in
 * MyViewHolder. onBindViewHolder fills the card from the GetProblem at that position and attaches
 * a click listener. The listener starts TokenHistoryTracking_Activity with the token number under
 * the extra key "vTokenNumber", and the receiving screen must read it by that same key.
 */
package com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenadpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenactivity.TokenHistoryTracking_Activity;
import com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenmodel.GetProblem;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;

import java.util.List;

@SuppressWarnings("deprecation")
public class TokenListAdapter extends RecyclerView.Adapter<TokenListAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<GetProblem> problemlist;
    /**
     * Per instance, holding the context this adapter was constructed with. The
     * click handler starts activities from that context, not from the row's own.
     */
    private Context context;
String strmonth="",stryear="";


    /**
     * The list is kept by reference, so later changes to it appear only after the caller notifies
     * the adapter.
     */
    public TokenListAdapter(Context context, List<GetProblem> problemlist) {
        this.problemlist = problemlist;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.token_list_infulate, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
    final GetProblem current = problemlist.get(position);
      // A token number of "1024" is shown as "Token no.  1024", keeping the two spaces from the
      // literal.
      holder.tv_tokennum.setText("Token no.  "+problemlist.get(position).getTokenNo());
      holder.tv_status.setText(problemlist.get(position).getStatus());
      holder.tv_remark.setText("Remark : "+problemlist.get(position).getRemarks());
      // Status must be non-null here. A case-insensitive match on "Open" gives red and every other
      // status gives green. Setting a background in each branch stops a recycled card from keeping
      // a stale colour.
      if(problemlist.get(position). getStatus().equalsIgnoreCase("Open")){
          holder.tv_status.setBackgroundResource(R.drawable.red_button_rect);
      }
     else {
          holder.tv_status.setBackgroundResource(R.drawable.green_button_rect);
      }
       // Each bind replaces the card's earlier listener, so a recycled card does not open the
       // token it showed before.
       holder.ll_click.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Opens the history of the tapped token
               Intent intent = new Intent(context, TokenHistoryTracking_Activity.class);
               // The extra is the token number String read from the list at the position this card
               // was bound for.
               intent.putExtra("vTokenNumber",  problemlist.get(position).getTokenNo());
               context.startActivity(intent);
           }
       });
    }

    @Override
    public int getItemCount() {
        return problemlist.size();
    }


    /**
     * ll_click must exist in the layout as a LinearLayout, because binding calls
     * setOnClickListener on it with no null check.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextView_Roboto_Bold tv_tokennum,tv_status;
        MyTextView_Roboto_Medium tv_remark;
        LinearLayout ll_click;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_tokennum=(MyTextView_Roboto_Bold)convertView.findViewById(R.id.tv_tokennum);
            tv_status=(MyTextView_Roboto_Bold)convertView.findViewById(R.id.tv_status);
            tv_remark=(MyTextView_Roboto_Medium) convertView.findViewById(R.id.tv_remark);
            ll_click=(LinearLayout)convertView.findViewById(R.id.ll_click);


        }
    }

}
