/*
 * Shows dispositions in a RecyclerView and colours each row by its status flag. The adapter sends
 * row taps to the hosting activity that mFrom names. With "first", taps go to EretailLeadActivity,
 * and the row carries its position and the mfromClick value as tags. With "second", taps go to
 * EretailLeadSecondActivity, and only the position is tagged. With any other value, no listener is
 * attached. The Context passed in must be the activity that matches mFrom, or the cast fails when
 * a row is bound.
 */
package com.aldalia.margpartner.activity.EretailLeadModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;

import java.util.ArrayList;

public class DispositionEretailAdapter extends RecyclerView.Adapter<DispositionEretailAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<DispositionListResponse> DispositionList;
    /**
     * Selects which activity handles taps; it must be non-null because equalsIgnoreCase is called
     * on it.
     */
    private String mFrom;
    /**
     * Passed to the "first" activity through the key_name tag so that it can tell which action
     * produced the tap.
     */
    private String mfromClick;

    public DispositionEretailAdapter( Context mContext, ArrayList<DispositionListResponse> dispositionList, String fromclick, String fromClick_DispositionSubmit) {
        this.mContext = mContext;
        DispositionList = dispositionList;
        mFrom = fromclick;
        mfromClick = fromClick_DispositionSubmit;

    }

    @NonNull
    @Override
    public DispositionEretailAdapter.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        View view = LayoutInflater.from( mContext ).inflate( R.layout.row_view_disposition, parent, false );

        return new ViewHolder( view );
    }

    @Override
    public void onBindViewHolder( @NonNull DispositionEretailAdapter.ViewHolder holder, int position ) {
        // True-status rows use the primary colour and the others use black; both branches set a
        // colour because a recycled holder may still carry the colour of another row.
        if (DispositionList.get( position ).getStatus()) {
            holder.tv_disposition.setTextColor( mContext.getResources().getColor( R.color.colorPrimary ) );
        } else {
            holder.tv_disposition.setTextColor( mContext.getResources().getColor( R.color.b_black ) );
        }
        holder.tv_disposition.setText( DispositionList.get( position ).getName() );
        if (mFrom.equalsIgnoreCase( "first" )) {
            holder.tv_disposition.setOnClickListener( (EretailLeadActivity) mContext );
            // The listener reads this tag to find which entry was tapped; it is reset on every
            // bind because holders are reused for other positions.
            holder.tv_disposition.setTag( R.string.key_pos, position );
            holder.tv_disposition.setTag( R.string.key_name, mfromClick );

        } else if (mFrom.equalsIgnoreCase( "second" )) {
            holder.tv_disposition.setOnClickListener( (EretailLeadSecondActivity) mContext );
            holder.tv_disposition.setTag( R.string.key_pos, position );

        }
    }


    @Override
    public int getItemCount() {
        return DispositionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_disposition;

        public ViewHolder( View itemView ) {
            super( itemView );
            tv_disposition = (TextView) itemView.findViewById( R.id.tv_disposition );
        }
    }
}
