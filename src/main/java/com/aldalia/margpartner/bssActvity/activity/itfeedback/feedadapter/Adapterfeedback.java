/*
 * Binds a list of feedback records to rows of a RecyclerView. The constructor keeps the caller's
 * list, and onCreateViewHolder inflates one row layout per holder. MyViewHolder looks up its five
 * text views once, and onBindViewHolder writes the record at the bound position into them.
 */
package com.aldalia.margpartner.bssActvity.activity.itfeedback.feedadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.itfeedback.feedbackmodel.Feedbackmodel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;

import java.util.List;

public class Adapterfeedback extends RecyclerView.Adapter<Adapterfeedback.MyViewHolder> {

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it appear only
     * after the owner calls a notify method.
     */
    private List<Feedbackmodel> moviesList;
    String strmonth="";
    String stryear="";
    private LayoutInflater inflater;
    private Context context;

    /**
     * Each view is looked up once when the row is created, so rebinding a recycled row needs no
     * more lookups. Every id must exist in adpterfeedbacklist, because findViewById returns null
     * for a missing id and binding would then throw.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextView_Roboto_Medium tv_tokennumber,tv_priority,tv_subject,tv_issuetype,tv_t1priority;

        public MyViewHolder(View view) {
            super(view);

            tv_tokennumber = (MyTextView_Roboto_Medium) view.findViewById(R.id.tv_tokennumber);
            tv_priority = (MyTextView_Roboto_Medium) view.findViewById(R.id.tv_priority);
            tv_subject = (MyTextView_Roboto_Medium) view.findViewById(R.id.tv_subject);
            tv_issuetype = (MyTextView_Roboto_Medium) view.findViewById(R.id.tv_issuetype);
            tv_t1priority = (MyTextView_Roboto_Medium) view.findViewById(R.id.tv_t1priority);

        }
    }


    public Adapterfeedback(Context context1,List<Feedbackmodel> moviesList) {

        this.moviesList = moviesList;
        this.context=context1;
        inflater = LayoutInflater.from(context1);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row layout params from the parent but leaves
        // attaching it to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adpterfeedbacklist, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Feedbackmodel movie = moviesList.get(position);

         // Only the token and issue type get a label prefix. A null token number shows as "Token
         // No : null", because string concatenation turns null into "null".
         holder.tv_tokennumber.setText("Token No : "+moviesList.get(position).getTokenNo());
        holder.tv_priority.setText(moviesList.get(position).getPriority());
        // The subject view is filled from the project name, not from the record's Subject field.
        holder.tv_subject.setText(moviesList.get(position).getProjectName());
        holder.tv_issuetype.setText("Issue Type : "+moviesList.get(position).getProblemType());
        // The T.Priority line reads Priority1, a field separate from the Priority shown in the
        // plain priority view.
        holder.tv_t1priority.setText("T.Priority : " + moviesList.get(position).getPriority1());


    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return moviesList.size();
    }

}
