/*
 * Binds each PartyListmodel in the list it is given to one row of the infulatepartylist layout,
 * showing party name, address, mobile, user count and AMC date. The list object is kept as passed,
 * not copied, and its size sets the row count.
 */
package com.aldalia.margpartner.bssActvity.activity.partylist.partylistadpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.partylist.partylistmodel.PartyListmodel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class Adapterpartylist extends RecyclerView.Adapter<Adapterpartylist.MyViewHolder>{

    /**
     * Same list object the activity filled; a row position indexes straight into it.
     */
    private List<PartyListmodel> moviesList;
    private Context context;
    private LayoutInflater inflater;
    String strmonth="",stryear="";

    /**
     * Looks up the five text views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextView_Roboto_Bold tv_licenseNO;
        MyTextView_Roboto_Regular tv_address,tv_mob,tv_nofuser,tv_amcdate;
        public MyViewHolder(View view) {
            super(view);
            tv_licenseNO=view.findViewById(R.id.tv_licenseNO);
            tv_address=view.findViewById(R.id.tv_address);
            tv_mob=view.findViewById(R.id.tv_mob);
            tv_nofuser=view.findViewById(R.id.tv_nofuser);
            tv_amcdate=view.findViewById(R.id.tv_amcdate);

        }
    }
    public Adapterpartylist(Context context,List<PartyListmodel> moviesList) {
        this.moviesList = moviesList;
        // context belongs to this adapter instance only.
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, since RecyclerView adds the
        // row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.infulatepartylist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PartyListmodel pm=moviesList.get(position);

        // The party name goes into the license view. The labelled lines concatenate, so NoOfUser
        // "5" shows "No. Of user : 5" and a null one shows "No. Of user : null".
        holder.tv_licenseNO.setText(moviesList.get(position).getPartyName());
        holder.tv_address.setText(moviesList.get(position).getAddress());
        holder.tv_mob.setText(moviesList.get(position).getMobile());
        holder.tv_nofuser.setText("No. Of user : " +moviesList.get(position).getNoOfUser());
        holder.tv_amcdate.setText("Amc Date: "+moviesList.get(position).getAmcDate());

    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
