/*
 * Shows ticket categories as tappable rows, each with a name, a count and an icon picked from the
 * name. The adapter keeps the list passed to its constructor and reads it directly when counting
 * and binding rows. RecyclerView inflates each row through onCreateViewHolder, and
 * onBindViewHolder fills it from the list item at that position. Tapping a row opens
 * ActivityDetails_Menu with that item's tktsmstid as the "menuid" extra.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.itfeedback.activity.ActivityDetails_Menu;
import com.aldalia.margpartner.bssActvity.activity.tms.model.TmsModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class Adapter_TmsMenu extends RecyclerView.Adapter<Adapter_TmsMenu.MyViewHolder> {
    private Context context;
    private List<TmsModel> moviesList;
    private LayoutInflater inflater;
    String strmonth = "", stryear = "";

    public Adapter_TmsMenu(Context context, List<TmsModel> moviesList) {
        this.moviesList = moviesList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The row is inflated against the parent without attaching it, because RecyclerView adds
        // the view itself; attaching it here as well would fail.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.infulatetmsmenu, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        TmsModel tmsModel = moviesList.get(position);

        holder.tv_menuname.setText(moviesList.get(position).getTktsname());
        holder.tv_count.setText(moviesList.get(position).getCounts());

        // Names are compared ignoring case, and each label is checked on its own. A name that
        // matches none of them shows no image.
        holder.iv_img.setImageDrawable(null);
        if (moviesList.get(position).getTktsname().equalsIgnoreCase("All")) {
            holder.iv_img.setImageResource(R.drawable.allticket);

        }
        if (moviesList.get(position).getTktsname().equalsIgnoreCase("Inbox")) {
            holder.iv_img.setImageResource(R.drawable.inbox);

        }

        if (moviesList.get(position).getTktsname().equalsIgnoreCase("Under Process")) {
            holder.iv_img.setImageResource(R.drawable.underprocess);

        }
        if (moviesList.get(position).getTktsname().equalsIgnoreCase("On Hold")) {
            holder.iv_img.setImageResource(R.drawable.onhold);

        }
        // Closed rows get the same icon as All, so these two categories look the same and differ
        // only in their text.
        if (moviesList.get(position).getTktsname().equalsIgnoreCase("Closed")) {
            holder.iv_img.setImageResource(R.drawable.allticket);

        }
        if (moviesList.get(position).getTktsname().equalsIgnoreCase("Follow Up")) {
            holder.iv_img.setImageResource(R.drawable.followup);

        }
        if (moviesList.get(position).getTktsname().equalsIgnoreCase("Meeting")) {
            holder.iv_img.setImageResource(R.drawable.meeting);
        }


        // The listener captures the position passed to this bind call. On tap it reads the list at
        // that index, so the extra comes from whatever item sits there at click time.
        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, ActivityDetails_Menu.class);
                i.putExtra("menuid", moviesList.get(position).getTktsmstid());
                context.startActivity(i);

            }
        });

    }

    /**
     * The view lookups run once per inflated row, and the holder keeps the results for every later
     * bind of that row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        MyTextView_Roboto_Regular tv_menuname, tv_count;
        LinearLayout ll_click;
        ImageView iv_img;

        public MyViewHolder(View view) {
            super(view);

            tv_menuname = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_menuname);
            tv_count = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_count);
            ll_click = (LinearLayout) view.findViewById(R.id.ll_click);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);


        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return moviesList.size();
    }


}
