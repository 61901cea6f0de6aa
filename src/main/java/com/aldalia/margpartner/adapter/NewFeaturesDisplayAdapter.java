/*
 * Fills a ListView with new-feature entries from TicketModel: source, colored type, version (taken
 * from getTrade), formatted date and description. Two separate try blocks run in order. The first
 * fills all five fields, with the description uppercased after a prefix. The second then
 * overwrites the description with the raw text, coloring the first match of each word in the
 * static NewFeaturesActivity.val5 search text. Every position reports the ignored view type, so
 * rows are never recycled between items.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.NewFeaturesActivity;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewFeaturesDisplayAdapter extends ArrayAdapter<TicketModel> {

    private Context context;
    private int layoutResourceId;
    private List<TicketModel> listItems;
    ViewHolder holder = null;
    String Yes;
    int count;
    float value = 0;
    float finalvalue = 0;
    float ammountt = 0;

    List<String> categories1 = new ArrayList<String>();

    public NewFeaturesDisplayAdapter(Context context, int layoutResourceId, List<TicketModel> listItems) {
        super(context, layoutResourceId, listItems);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = listItems;
        this.count = count;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so it must be non-null.
        return listItems.size();

    }

    /**
     * Every position is of the ignored view type, so the list keeps no row for reuse and rows are
     * never shared between positions, however many items the list later holds. An empty list
     * still reports one type, since ListView refuses fewer.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {

        // The ignored type keeps ListView from holding rows for reuse, so each position gets its
        // own freshly inflated row.
        return IGNORE_ITEM_VIEW_TYPE;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        // Because of the ignored view type, the list passes no recycled view, and in practice
        // every call takes this branch.
        if (row == null) {

            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            row = inflater.inflate(layoutResourceId, parent, false);

                holder = new ViewHolder();

                row.setTag(holder);

                holder.tv_type = (TextView) row.findViewById(R.id.tv_type);

                holder.tv_source = (TextView) row.findViewById(R.id.tv_source);

                holder.tv_date = (TextView) row.findViewById(R.id.tv_date);

                holder.tv_version = (TextView) row.findViewById(R.id.tv_version);
                holder.tv_desc = (TextView) row.findViewById(R.id.tv_desc);
            }
         else {

            holder = (ViewHolder) row.getTag();
        }

            try {

                // Each value is uppercased, so a null field throws a NullPointerException here.
                // That skips the remaining fields of this block only, and the description is still
                // set by the block below.
                holder.tv_source.setText("Source " + listItems.get(position).getSource().toUpperCase());
                String maintain = "<font color=\"#0070a3\">"+listItems.get(position).getType().toUpperCase()+"</font>";

                holder.tv_type.setText(Html.fromHtml(maintain));

                holder.tv_version.setText("Version:"+listItems.get(position).getTrade().toUpperCase());

                // The date text is produced by Utility.changeFormat, so if that throws, the date
                // and description lines after it stay unset by this block.
                String outputDateStr = Utility.changeFormat(listItems.get(position).getDate());
                holder.tv_date.setText(outputDateStr);
                // This prefixed, uppercased description is visible only if the second block fails.
                // Otherwise it is replaced immediately by the raw or highlighted text.
                holder.tv_desc.setText("Desc:"+listItems.get(position).getDescription().toUpperCase());


            } catch (Exception e) {
                e.printStackTrace();

            }


            try {

                String full_query_text = listItems.get(position).getDescription();
                // val5 is a static field shared with NewFeaturesActivity, so each bind uses
                // whatever search text the activity last stored. Null or empty text means no
                // highlighting.
                if (NewFeaturesActivity.val5 != null && !NewFeaturesActivity.val5.isEmpty()) {

                    Spannable spannable = new SpannableString(full_query_text);

                    // highlight the first match of each search word in the description
                    String queries[] = NewFeaturesActivity.val5.split(" ");
                    for (String query : queries) {
                        // Matching ignores case by lowercasing both strings with Locale.US, and
                        // the span is placed at the same offsets in the original text. Example:
                        // the description "Stock Report" with val5 "report" gives startIndex 6 and
                        // endIndex 12, which colors "Report".
                        int startIndex = full_query_text.toLowerCase(Locale.US).indexOf(query.toLowerCase(Locale.US));
                        int endIndex = startIndex + query.length();

                        if (startIndex != -1) {
                            int highlightColor = Color.parseColor("#f4872c");
                            // A single empty state set matches every view state, so the highlight
                            // color applies whether or not the row is pressed or selected.
                            ColorStateList highSpan = new ColorStateList(new int[][]{new int[]{}}, new int[]{highlightColor});

                            // A size of -1 and a null family keep the view's own size and font;
                            // only the text color changes, over exactly the matched range.
                            spannable.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, -1, highSpan, null), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                    }
                    holder.tv_desc.setText(spannable);
                } else {
                    holder.tv_desc.setText(full_query_text);
                }

            } catch (Exception e) {

                // If highlighting fails, tv_desc keeps whatever text the first block set.
                e.printStackTrace();

            }


        return row;

    }

    /**
     * Caches the five text views. The constructor sets it as the row tag before the lookups.
     */
    public static class ViewHolder {

        TextView tv_type, tv_source, tv_date, tv_version, tv_desc;

    }


}
