/*
 * Shows one token's history as a scrolling list of cards, one card per TokenHistorymodel entry.
 * RecyclerView calls onCreateViewHolder to inflate a card and look up its text views once in
 * MyViewHolder. It then calls onBindViewHolder to fill that card from the entry at a given
 * position in the list passed to the constructor.
 */
package com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenadpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenmodel.TokenHistorymodel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;

import java.util.List;

@SuppressWarnings("deprecation")
public class TokenHistoryListAdapter extends RecyclerView.Adapter<TokenHistoryListAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * Backing list: each index maps to one card and getItemCount returns its size, so it must not
     * be null when the adapter is attached.
     */
    private List<TokenHistorymodel> tokenHistorymodels;
    /**
     * The context passed to this adapter's constructor.
     */
    private Context context;
String strmonth="",stryear="";


    public TokenHistoryListAdapter(Context context, List<TokenHistorymodel> tokenHistorymodels) {
        this.tokenHistorymodels = tokenHistorymodels;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false gives the card layout params from the
        // RecyclerView but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.token_history_list_infulate, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
      // String concatenation turns a null remark into the text "null" after the label instead of
      // throwing.
      holder.tv_remark.setText("Remark : "+tokenHistorymodels.get(position).getRemarks());
      holder.tv_status.setText(tokenHistorymodels.get(position).getStatus());
      holder.tv_lastupdatedon.setText("Last Updated : "+tokenHistorymodels.get(position).getLastActionDate());

      holder.tv_usertype.setText(tokenHistorymodels.get(position).getUserType());
      holder.tv_name.setText(tokenHistorymodels.get(position).getName());
      holder.tv_date.setText("Date :  "+tokenHistorymodels.get(position).getDate());
      // Status must be non-null because equalsIgnoreCase is called on it. "Open", "open" or "OPEN"
      // all give the red background, and any other value, such as "Closed", gives green. Both
      // branches set a background, so a recycled card never keeps the previous entry's colour.
      if(tokenHistorymodels.get(position). getStatus().equalsIgnoreCase("Open")){
          holder.tv_status.setBackgroundResource(R.drawable.red_button_rect);
      }
     else {
          holder.tv_status.setBackgroundResource(R.drawable.green_button_rect);
      }

    }

    @Override
    public int getItemCount() {

        return tokenHistorymodels.size();
    }

    /**
     * Caches the card's views so that binding a recycled card does no lookups. The casts require
     * the inflated layout to declare these ids with the matching custom text view types.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextView_Roboto_Bold tv_name,tv_date,tv_usertype,tv_status;
        MyTextView_Roboto_Medium  tv_remark,tv_lastupdatedon;
        LinearLayout ll_click;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_name=(MyTextView_Roboto_Bold)convertView.findViewById(R.id.tv_name);
            tv_date=(MyTextView_Roboto_Bold)convertView.findViewById(R.id.tv_date);
            tv_usertype=(MyTextView_Roboto_Bold)convertView.findViewById(R.id.tv_usertype);
            tv_status=(MyTextView_Roboto_Bold)convertView.findViewById(R.id.tv_status);
            tv_remark=(MyTextView_Roboto_Medium) convertView.findViewById(R.id.tv_remark);
            tv_lastupdatedon=(MyTextView_Roboto_Medium) convertView.findViewById(R.id.tv_lastupdatedon);




        }
    }

}
