/*
 * Fills ticket rows for a ListView from a list of TicketModel. The mSelectionId set at
 * construction picks which of the checked, checked-status, checked-remark, solved and tech-remark
 * groups a row shows. Each call to getView reuses or inflates a row, with its views cached in a
 * ViewHolder stored as the row's tag. It then clears every text field, fills date, remark, party
 * name and status, and sets the visibility and text of the optional groups for the selection. Any
 * exception during filling is printed and the row is returned as far as it got.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.utils.Utility;

import java.util.List;

public class MargPartnerListingAdapter extends ArrayAdapter<TicketModel> {

    private Context context;
    private int layoutResourceId;
    private List<TicketModel> listItems;
    /**
     * Shared by all calls and overwritten at the start of each getView, so it only refers to the
     * row currently being bound.
     */
    ViewHolder holder = null;
    /**
     * Values 1 to 4 each choose a set of visible groups. Any other value changes no visibility, so
     * rows keep the layout's defaults.
     */
    int mSelectionId;

    public MargPartnerListingAdapter(Context context, int layoutResourceId, List<TicketModel> listItems, int SelectionId) {
        super(context, layoutResourceId, listItems);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = listItems;
        this.mSelectionId = SelectionId;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (convertView == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.tv_date = (TextView) row.findViewById(R.id.tv_date);
            holder.tv_remarks = (TextView) row.findViewById(R.id.tv_remarks);
            holder.tv_party_name = (TextView) row.findViewById(R.id.tv_party_name);
            holder.tv_status = (TextView) row.findViewById(R.id.tv_status);
            holder.tv_checked = (TextView) row.findViewById(R.id.tv_checked);
            holder.ll_checked = (LinearLayout) row.findViewById(R.id.ll_checked);
            holder.tv_checked_status = (TextView) row.findViewById(R.id.tv_checked_status);
            holder.ll_checked_status = (LinearLayout) row.findViewById(R.id.ll_checked_status);
            holder.tv_checked_remark = (TextView) row.findViewById(R.id.tv_checked_remark);
            holder.ll_checked_remark = (LinearLayout) row.findViewById(R.id.ll_checked_remark);
            holder.tv_solved = (TextView) row.findViewById(R.id.tv_solved);
            holder.ll_solved = (LinearLayout) row.findViewById(R.id.ll_solved);
            holder.tv_tech_remark = (TextView) row.findViewById(R.id.tv_tech_remark);
            holder.ll_tech_remark = (LinearLayout) row.findViewById(R.id.ll_tech_remark);
            holder.cardView = (CardView) row.findViewById(R.id.card_view);
            // The holder is stored on the row, so a recycled convertView skips the findViewById
            // lookups.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Any exception while binding, such as a null field, is only logged. The row's text
        // fields are cleared first, so a recycled row does not show text from the item it
        // displayed before.
        holder.tv_date.setText("");
        holder.tv_remarks.setText("");
        holder.tv_party_name.setText("");
        holder.tv_status.setText("");
        holder.tv_checked.setText("");
        holder.tv_checked_status.setText("");
        holder.tv_checked_remark.setText("");
        holder.tv_solved.setText("");
        holder.tv_tech_remark.setText("");
        try {
            // If formatting or any later step throws, the fields after that step keep the blank
            // text set above.
            String outputDateStr = Utility.changeFormat1(listItems.get(position).getDate());
            holder.tv_date.setText(outputDateStr);
            if (mSelectionId == 4) {
                holder.tv_remarks.setText(Html.fromHtml(listItems.get(position).getRemark()));
            } else {
                holder.tv_remarks.setText(Html.fromHtml((listItems.get(position).getRemark())));
            }
            holder.tv_party_name.setText(Html.fromHtml(listItems.get(position).getName()));
            // The test ignores case: a status such as "Open Bugs" is shown as plain text, while
            // any other status is wrapped in a font tag and rendered in that color.
            if (listItems.get(position).getStatus().toLowerCase().contains("bugs")) {

                if (listItems.get(position).getStatus().equals("null")) {
                    holder.tv_status.setText("");
                }
                holder.tv_status.setText(listItems.get(position).getStatus());
            } else {

                String maintain = "<font color=\"#0070a3\">" + listItems.get(position).getStatus() + "</font>";
                // A status holding the literal text "null" is shown blank rather than as that
                // word.
                if (listItems.get(position).getStatus().equals("null")) {
                    maintain = "";
                }
                holder.tv_status.setText(Html.fromHtml(maintain));
            }


            // Selection 1 shows the checked, checked-status and checked-remark groups with their
            // HTML-rendered values and hides the solved and tech-remark groups.
            if (mSelectionId == 1) {
                holder.tv_checked.setVisibility(View.VISIBLE);
                holder.ll_checked.setVisibility(View.VISIBLE);
                holder.tv_checked.setText(Html.fromHtml((listItems.get(position).getChecked())));
                holder.tv_checked_status.setVisibility(View.VISIBLE);
                holder.ll_checked_status.setVisibility(View.VISIBLE);
                holder.tv_checked_status.setText(Html.fromHtml((listItems.get(position).getCheckedStatus())));
                holder.tv_checked_remark.setVisibility(View.VISIBLE);
                holder.ll_checked_remark.setVisibility(View.VISIBLE);
                holder.tv_checked_remark.setText(Html.fromHtml((listItems.get(position).getCheckedRemark())));
                holder.tv_solved.setVisibility(View.GONE);
                holder.ll_solved.setVisibility(View.GONE);
                holder.tv_tech_remark.setVisibility(View.GONE);
                holder.ll_tech_remark.setVisibility(View.GONE);
            } else if (mSelectionId == 2) {
                holder.tv_checked.setVisibility(View.GONE);
                holder.ll_checked.setVisibility(View.GONE);
                holder.tv_checked_status.setVisibility(View.GONE);
                holder.ll_checked_status.setVisibility(View.GONE);
                holder.tv_checked_remark.setVisibility(View.VISIBLE);
                holder.ll_checked_remark.setVisibility(View.GONE);
                holder.tv_solved.setVisibility(View.GONE);
                holder.ll_solved.setVisibility(View.GONE);
                holder.tv_tech_remark.setVisibility(View.GONE);
                holder.ll_tech_remark.setVisibility(View.GONE);
            } else if (mSelectionId == 3) {
                holder.tv_checked.setVisibility(View.GONE);
                holder.ll_checked.setVisibility(View.GONE);
                holder.tv_checked_status.setVisibility(View.GONE);
                holder.ll_checked_status.setVisibility(View.GONE);
                holder.tv_checked_remark.setVisibility(View.VISIBLE);
                holder.ll_checked_remark.setVisibility(View.GONE);
                holder.tv_solved.setVisibility(View.VISIBLE);
                holder.ll_solved.setVisibility(View.VISIBLE);
                holder.tv_solved.setText(Html.fromHtml((listItems.get(position).getSolved())));
                holder.tv_tech_remark.setVisibility(View.VISIBLE);
                holder.ll_tech_remark.setVisibility(View.VISIBLE);

                holder.tv_tech_remark.setText(Html.fromHtml((listItems.get(position).getTechRemark())));
            } else if (mSelectionId == 4) {//disapproved
                holder.tv_checked.setVisibility(View.GONE);
                holder.ll_checked.setVisibility(View.GONE);
                holder.tv_checked_status.setVisibility(View.VISIBLE);
                holder.ll_checked_status.setVisibility(View.VISIBLE);
                holder.tv_checked_status.setText(Html.fromHtml((listItems.get(position).getCheckedStatus())));
                holder.tv_checked_remark.setVisibility(View.VISIBLE);
                holder.ll_checked_remark.setVisibility(View.GONE);
                holder.tv_solved.setVisibility(View.GONE);
                holder.ll_solved.setVisibility(View.GONE);
                holder.tv_tech_remark.setVisibility(View.VISIBLE);
                holder.ll_tech_remark.setVisibility(View.VISIBLE);
                holder.tv_tech_remark.setText(Html.fromHtml((listItems.get(position).getDisapproveRemark())));

            }
        } catch (Exception e) {
            // The exception is only printed: the row is still returned, with the fields that were
            // already set and blanks for the rest.
            e.printStackTrace();
        }

        return row;
    }

    /**
     * Caches the row's views: the text views and the LinearLayout containers whose visibility is
     * toggled per selection.
     */
    public static class ViewHolder {
        TextView tv_date, tv_remarks, tv_party_name, tv_status, tv_checked, tv_checked_status, tv_checked_remark, tv_solved, tv_tech_remark;
        LinearLayout ll_checked, ll_checked_status, ll_checked_remark, ll_solved, ll_tech_remark;
        CardView cardView;
    }
}
