/*
 * Lists staff names in a RecyclerView and reports a tapped name back to the fragment that owns the
 * list through its DataSet interface.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.tms.DataSet;
import com.aldalia.margpartner.bssActvity.activity.tms.model.CreateTmsTicketModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class AdapterStaffList extends RecyclerView.Adapter<AdapterStaffList.MyViewHolder> {
    private List<CreateTmsTicketModel> moviesList;
    Fragment fragment;
    DataSet interfacedataset;
    private LayoutInflater inflater;
    String strmonth = "";
    String stryear = "";




    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        MyTextView_Roboto_Regular tv_staffname;
        LinearLayout ll_click;

        public MyViewHolder(View view) {
            super(view);
            tv_staffname = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_staffname);
            ll_click = (LinearLayout) view.findViewById(R.id.ll_click);

        }
    }


    /**
     * The fragment must implement DataSet, or the cast below throws ClassCastException; the list
     * is kept by reference, so later binds read whatever the caller has put in it.
     */
    public AdapterStaffList(Fragment fragment, List<CreateTmsTicketModel> moviesList) {
        this.moviesList = moviesList;
        this.fragment = fragment;
        // Needs an attached fragment, since getActivity supplies the context here.
        inflater = LayoutInflater.from(fragment.getActivity());

        interfacedataset = (DataSet) fragment;

    }

    @Override
    public AdapterStaffList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflatestaff, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterStaffList.MyViewHolder holder, final int position) {
        // Each row shows getColumn1, and a tap on the row passes that same value to setdata. The
        // click listener reads the list at the position captured at bind time, so if the list
        // changes without a rebind, the tap reports whatever now sits at that index.
        CreateTmsTicketModel movie = moviesList.get(position);
        holder.tv_staffname.setText(moviesList.get(position).getColumn1());

        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                interfacedataset.setdata(moviesList.get(position).getColumn1());

            }
        });

    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
