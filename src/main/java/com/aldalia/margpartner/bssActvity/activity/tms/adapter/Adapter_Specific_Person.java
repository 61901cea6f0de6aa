/*
 * Lists people by name in a RecyclerView and hands the tapped person's code and name back to the
 * owning fragment through its GetSpecificPerson interface, reusing the staff row layout.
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
import com.aldalia.margpartner.bssActvity.activity.tms.GetSpecificPerson;
import com.aldalia.margpartner.bssActvity.activity.tms.model.CreateTmsTicketModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class Adapter_Specific_Person extends RecyclerView.Adapter<Adapter_Specific_Person.MyViewHolder> {
    private List<CreateTmsTicketModel> moviesList;
    Fragment fragment;
    GetSpecificPerson interfacedataset;
    private LayoutInflater inflater;
    String strmonth = "";
    String stryear = "";

    /**
     * The fragment must implement GetSpecificPerson, or the cast below throws ClassCastException,
     * and it must be attached, since getActivity supplies the inflater's context.
     */
    public Adapter_Specific_Person(Fragment fragment, List<CreateTmsTicketModel> moviesList) {
        this.moviesList = moviesList;
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());

        interfacedataset = (GetSpecificPerson) fragment;

    }

    @Override
    public Adapter_Specific_Person.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflatestaff, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Adapter_Specific_Person.MyViewHolder holder, final int position) {
        // Only the name is shown; on tap, getValue receives the employee code first and the name
        // second, both read at the position captured when the row was bound.
        CreateTmsTicketModel movie = moviesList.get(position);
        holder.tv_staffname.setText(moviesList.get(position).getTktempname());

        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                interfacedataset.getValue(moviesList.get(position).getTktEmpcode(),moviesList.get(position).getTktempname());

            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the list size, so an empty list shows no rows.
        return moviesList.size();
    }


    /**
     * Uses the same view ids as the staff list holder, since both adapters inflate the
     * inflatestaff layout.
     */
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
}
