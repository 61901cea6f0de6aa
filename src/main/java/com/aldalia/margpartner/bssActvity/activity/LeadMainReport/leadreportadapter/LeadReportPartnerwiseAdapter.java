/*
 * Shows one card per partner in a RecyclerView, with a header of totals and a detail section that
 * expands on tap. The expanded state lives in each LeadDetailModel's status flag rather than in
 * the views, so it survives view recycling; onBindViewHolder reads it to show or hide ll_bootom.
 * Tapping a card flips its flag and clears every other flag, so after a tap at most one card is
 * open, and then notifyDataSetChanged rebinds all cards. The adapter changes the models in the
 * list it was given, so the caller sees the new flags.
 */
package com.aldalia.margpartner.bssActvity.activity.LeadMainReport.leadreportadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.modelleaddetail.LeadDetailModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;

import java.util.ArrayList;
import java.util.List;

public class LeadReportPartnerwiseAdapter extends RecyclerView.Adapter< LeadReportPartnerwiseAdapter.MyViewHolder > {

    /**
     * The context this adapter was constructed with. It is
     * used here only for colour lookups.
     */
    private Context context;
    /**
     * The list is used directly rather than copied, and the click handler writes status flags into
     * its models.
     */
    private List<LeadDetailModel> moviesList;
    private LayoutInflater inflater;
    String strmonth = "", stryear = "";
    ArrayList<LeadDetailModel> list = new ArrayList<>();
    LeadDetailModel l;

    public  LeadReportPartnerwiseAdapter(Context context, List<LeadDetailModel> moviesList) {
        this.moviesList = moviesList;
        this.context = context;
        this.inflater = LayoutInflater.from( context );
    }
    /**
     * Every card uses the leadpartnerdetailsadpater layout; viewType is ignored because there is a
     * single card type.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view.
        View v = LayoutInflater.from( parent.getContext() )
                .inflate(R.layout.leadpartnerdetailsadpater, parent, false);

        MyViewHolder vh = new MyViewHolder( v );
        return vh;
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final LeadDetailModel movie = moviesList.get( position );
        holder.tv_partnername.setText( moviesList.get( position ).getPartnerName() );
        holder.tv_margid.setText( moviesList.get( position ).getMargId() );
        // Header lines show a label and count only, while the detail rows below show the count
        // with a percentage, for example "4 | 20%".
        holder.tv_lead.setText( "  Lead :  "+moviesList.get( position ).getTotalLead() );
        holder.tv_plead.setText( "  Pending :  "+moviesList.get( position ).getTotPending() );

        holder.tv_alead.setText( "  Accepted :  "+moviesList.get( position ).getTotAccept() );
        holder.tv_rlead.setText( "  Rejected :  "+moviesList.get( position ).getTotReject() );
        holder.tv_aulead.setText( "  Auto Rejected :  "+moviesList.get( position ).getTotAutoReject() );
        holder.tv_trlead.setText( "  Transfer :  "+moviesList.get( position ).getTotTransfered() );

        holder.tv_stotal.setText( moviesList.get( position ).getLeadStatus());

        // Only "ON", in any case, gets the on colour, and any other status, including empty, gets
        // the off colour. Both branches set a colour, so a recycled card never keeps the previous
        // one.
        if (moviesList.get( position ).getLeadStatus().equalsIgnoreCase( "ON" )){
            holder.tv_stotal.setTextColor( context.getResources().getColor( R.color.on) );
        }else {
            holder.tv_stotal.setTextColor( context.getResources().getColor( R.color.off) );
        }


        holder.tv_pendinglead.setText(moviesList.get( position ).getTotPending()+" | "+ moviesList.get( position ).getPendingPerc()+"%");
        holder.tv_acceptedlead.setText(moviesList.get( position ).getTotAccept()+" | "+ moviesList.get( position ).getAcceptPerc()+"%");
        holder.tv_rejected.setText(moviesList.get( position ).getTotReject()+" | "+ moviesList.get( position ).getRejectPer()+"%");
        holder.tv_rejected.setText(moviesList.get( position ).getTotReject()+" | "+ moviesList.get( position ).getRejectPer()+"%");
        holder.tv_autorejected.setText(moviesList.get( position ).getTotAutoReject()+" | "+ moviesList.get( position ).getAutoRejectPer()+"%");

        holder.tv_transfer.setText(moviesList.get( position ).getTotTransfered()+" | "+ moviesList.get( position ).getTransferedPer()+"%");
        holder.tv_totallead.setText( moviesList.get( position ).getTotalLead());
        // Visibility is set on both paths for the same recycling reason: the holder may last have
        // shown an expanded card.
        if (moviesList.get( position ).isStatus()) {
            holder.ll_bootom.setVisibility( View.VISIBLE );
        } else {
            holder.ll_bootom.setVisibility( View.GONE );

        }
        // The listener captures position at bind time, and notifyDataSetChanged rebinds every card
        // after each tap, so the captured positions are refreshed.
        holder.ll_click.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // toggle the tapped row and collapse all others
                for (int i = 0; i < moviesList.size(); i++) {
                    if (i == position) {
                        if (moviesList.get( position ).isStatus()) {
                            moviesList.get( position ).setStatus( false );
                        } else {
                            moviesList.get( position ).setStatus( true );
                        }
                    } else {
                        moviesList.get( i ).setStatus( false );
                    }

                }
                notifyDataSetChanged();
            }
        } );
    }
    @Override
    public int getItemCount() {
        return moviesList.size();
    }
    /**
     * Looks up every view of a card once, when the holder is created, so binding does no view
     * searches.
     */
    public class  MyViewHolder extends RecyclerView.ViewHolder  {

        MyTextView_Roboto_Bold tv_partnername;
        MyTextView_Roboto_Medium tv_margid, tv_lead;
        LinearLayout ll_bootom, ll_click;
        MyTextView_Roboto_Regular tv_stotal,tv_stotalpercent;
        MyTextView_Roboto_Regular tv_pendinglead,tv_transfer,tv_autorejected,tv_rejected,tv_acceptedlead,tv_totallead;
        MyTextView_Roboto_Medium tv_trlead, tv_aulead, tv_rlead, tv_alead, tv_plead;

        public  MyViewHolder(View itemView) {

            super( itemView );
            tv_partnername = (MyTextView_Roboto_Bold) itemView.findViewById( R.id.tv_partnername );
            tv_margid = (MyTextView_Roboto_Medium) itemView.findViewById( R.id.tv_margid );
            tv_lead = (MyTextView_Roboto_Medium) itemView.findViewById( R.id.tv_lead );
            tv_plead = (MyTextView_Roboto_Medium) itemView.findViewById( R.id.tv_plead );
            tv_rlead = (MyTextView_Roboto_Medium) itemView.findViewById( R.id.tv_rlead );
            tv_alead = (MyTextView_Roboto_Medium) itemView.findViewById( R.id.tv_alead );
            tv_aulead = (MyTextView_Roboto_Medium) itemView.findViewById( R.id.tv_aulead );
            tv_trlead = (MyTextView_Roboto_Medium) itemView.findViewById( R.id.tv_trlead );
            tv_stotal = (MyTextView_Roboto_Regular) itemView.findViewById( R.id.tv_stotal );
            tv_pendinglead = (MyTextView_Roboto_Regular) itemView.findViewById( R.id.tv_pendinglead );
            tv_acceptedlead = (MyTextView_Roboto_Regular) itemView.findViewById( R.id.tv_acceptedlead );
            tv_rejected = (MyTextView_Roboto_Regular) itemView.findViewById( R.id.tv_rejected );
            tv_autorejected = (MyTextView_Roboto_Regular) itemView.findViewById( R.id.tv_autorejected );
            tv_transfer = (MyTextView_Roboto_Regular) itemView.findViewById( R.id.tv_transfer );
            tv_totallead = (MyTextView_Roboto_Regular) itemView.findViewById( R.id.tv_totallead );
            ll_bootom = (LinearLayout) itemView.findViewById( R.id.ll_bootom );
            ll_click = (LinearLayout) itemView.findViewById( R.id.ll_click );
        }

    }

}
