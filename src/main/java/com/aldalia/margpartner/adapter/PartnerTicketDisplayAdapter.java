/*
 * Binds a list of TicketModel entries into a RecyclerView, one row per ticket inflated from
 * partnerticketlist. The adapter reads the list it was given on every bind and count, so the
 * caller must keep that list and call a notify method after changing it.
 */
package com.aldalia.margpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.utility.Utils;

import java.util.List;

public class PartnerTicketDisplayAdapter extends RecyclerView.Adapter<PartnerTicketDisplayAdapter.MyViewHolder> {

    /**
     * Stored by reference in the constructor. getItemCount and onBindViewHolder both index into
     * it, so it must not be null.
     */
    private List<TicketModel> moviesList;
    /**
     * Per adapter, the context it was constructed with.
     */
    private Context context;
    private LayoutInflater inflater;

    /**
     * Caches the four TextViews of one inflated row so binding avoids repeated findViewById
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_licenseNO,tv_name,tv_adress,tv_problem;

        public MyViewHolder(View view) {
            super(view);
            tv_licenseNO = view.findViewById(R.id.tv_licenseNO);
            tv_adress = view.findViewById(R.id.tv_adress);
            tv_name = view.findViewById(R.id.tv_name);
            tv_problem= view.findViewById(R.id.tv_problem);
        }
    }


    public PartnerTicketDisplayAdapter(Context context,List<TicketModel> moviesList) {
        this.moviesList = moviesList;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself. The parent is
        // still passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.partnerticketlist, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        TicketModel movie = moviesList.get(position);
        // Licence number and creation time share one line. For example, licence L-7 created at T
        // gives "Licence No.  L-7  T".
        holder.tv_licenseNO.setText("Licence No.  "+movie.getLicenceNo()+"  "+movie.getCreatedOn());

        holder.tv_name.setText(movie.getName()+"   Problem Type :-  "+movie.getProblemType());
        holder.tv_adress.setText("Address  :- "+ movie.getAddress());
        holder.tv_problem.setText("Problem :-  "+ movie.getProblem());
        Utils.replaceNull(movie.getStatus());

    }


    @Override
    public int getItemCount() {
        return moviesList.size();
    }


}
