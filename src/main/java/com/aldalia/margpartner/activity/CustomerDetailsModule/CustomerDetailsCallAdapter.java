/*
 * Binds a list of contact entries to RecyclerView rows, each showing a name, a mobile number and a
 * pincode. The row count and the text come straight from the list passed to the constructor.
 */
package com.aldalia.margpartner.activity.CustomerDetailsModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;

import java.util.ArrayList;

public class CustomerDetailsCallAdapter extends RecyclerView.Adapter<CustomerDetailsCallAdapter.ViewHolder> {
    private ArrayList<TruecallerListResponse> list;
    private Context mContext;

    /**
     * Keeps the given list object itself rather than a copy; the item count and the binding both
     * read from it directly.
     */
    public CustomerDetailsCallAdapter(Context mContext, ArrayList<TruecallerListResponse> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while still applying
        // the parent's layout parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_customer_details,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null field clears the view's existing text.
        if (list.get(position).getName() != null)
            holder.tv_Call_Name.setText(list.get(position).getName());
        else
            holder.tv_Call_Name.setText("");

        if (list.get(position).getMobile() != null)
            holder.tv_Call_mobile.setText(list.get(position).getMobile());
        else
            holder.tv_Call_mobile.setText("");

        if (list.get(position).getPincode() != null)
            holder.tv_call_picCode.setText(list.get(position).getPincode());
        else
            holder.tv_call_picCode.setText("");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's three text views, found once per inflated row so rebinding doesn't search
     * the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Call_mobile, tv_Call_Name, tv_call_picCode;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_Call_Name = itemView.findViewById(R.id.tv_Call_Name);
            tv_Call_mobile = itemView.findViewById(R.id.tv_Call_mobile);
            tv_call_picCode = itemView.findViewById(R.id.tv_call_picCode);
        }
    }
}
