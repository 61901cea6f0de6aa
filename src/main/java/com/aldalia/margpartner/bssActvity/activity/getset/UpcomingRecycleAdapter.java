/*
 * RecyclerView adapter that makes one row for each element of the supplied list. Each row is
 * inflated from item_upcoming_list and wrapped in a holder that looks up its title TextView once.
 * The list is kept by reference, so the row count follows its current size.
 */
package com.aldalia.margpartner.bssActvity.activity.getset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;

import java.util.List;

public class UpcomingRecycleAdapter extends RecyclerView.Adapter<UpcomingRecycleAdapter.MyViewHolder> {

    private List<HotelInnListModelClass> OfferList;

    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }

    public UpcomingRecycleAdapter(Context context, List<HotelInnListModelClass> OfferList) {
        this.OfferList = OfferList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upcoming_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        HotelInnListModelClass hilmc = OfferList.get(position);
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return OfferList.size();
    }
}
