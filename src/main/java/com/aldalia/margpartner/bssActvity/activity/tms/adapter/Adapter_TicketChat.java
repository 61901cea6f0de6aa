/*
 * Renders ticket conversation entries, one row per message with its text, creation date and
 * attachment names.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.tms.model.TmsModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.List;

public class Adapter_TicketChat extends RecyclerView.Adapter<Adapter_TicketChat.MyViewHolder> {

    private Context context;
    String strmonth = "";
    String stryear = "";
    String val = "";
    private LayoutInflater inflater;
    private List<TmsModel> moviesList;
    private List<TmsModel> attach;

    /**
     * The attach list is stored, but the row count and all bound values come from moviesList.
     */
    public Adapter_TicketChat(Context context, List<TmsModel> moviesList,List<TmsModel> attach) {
        this.moviesList = moviesList;
        this.attach = attach;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public Adapter_TicketChat.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.infulate_ticketchat, parent, false);

        return new Adapter_TicketChat.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Adapter_TicketChat.MyViewHolder holder, final int position) {
        // A failure in any step is caught, so the steps before it keep their new values and the
        // rest keep whatever the recycled holder showed before.
        try {
            holder.tv_message.setText(moviesList.get(position).getTktmessage());
            // The date is shown as the model returns it, after a fixed Date : prefix.
            holder.tv_date.setText("Date : " + moviesList.get(position).getTktttcreatedon());
            // Every [ and ] is removed from the attachments' text form, so a list printing as
            // [a.pdf, b.jpg] shows as a.pdf, b.jpg; brackets inside a name are removed too.
            holder.tv_attchment.setText(moviesList.get(position).getArAttachments().toString().
                    replace("[", "").replace("]", ""));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return moviesList.size() ;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        MyTextView_Roboto_Regular tv_message, tv_date, tv_attchment;
        LinearLayout ll_click;

        public MyViewHolder(View view) {
            super(view);
            tv_message = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_message);
            tv_date = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_date);
            tv_attchment = (MyTextView_Roboto_Regular) view.findViewById(R.id.tv_attchment);
        }
    }


}
