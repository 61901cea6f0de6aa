/*
 * Builds a dashboard menu list from LeadModel entries, showing each entry's name in capitals and
 * choosing its icon from the menu ID string. IDs 12 through 20 also reveal a label that
 * startAnimation makes blink. A tap passes the row's menu ID to the hosting activity, which the
 * constructor requires to implement ClickListner. Each position is its own view type, so the
 * ListView only hands back a row that was built for that same position.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.leadmanagement.adapter.ClickListner;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;

import java.util.List;

public class AdapterMenuDashBoard extends ArrayAdapter<LeadModel> {

    /**
     * Reassigned on every getView call, so it only refers to the row being bound in that call.
     */
    ViewHolder holder = null;
    /**
     * Used to inflate rows, load drawables, run the animation on the UI thread and receive clicks.
     */
    private Activity context;
    private int layoutResourceId;
    private List<LeadModel> listItems;
    int count;private ClickListner clickListner;

    public AdapterMenuDashBoard(Activity context, int layoutResourceId, List<LeadModel> listItems) {
        super(context, layoutResourceId, listItems);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = listItems;
        this.count = count;
        // Because of this cast, the activity passed in must implement ClickListner; otherwise
        // construction fails with a ClassCastException.
        clickListner = (ClickListner) context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A new row gets its holder attached by tag before its views are looked up, so the else
        // branch can recover the holder later.
        if (row == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            row.setTag(holder);

            holder.tv_menuname = (TextView) row.findViewById(R.id.tv_menuname);
            holder.tv_new = (TextView) row.findViewById(R.id.tv_new);
            holder.ll_online_payment = (LinearLayout) row.findViewById(R.id.ll_online_payment);
            holder.iv_imgl = (ImageView) row.findViewById(R.id.iv_img1);

        } else {
            holder = (ViewHolder) row.getTag();

        }

        try {
            // A null menu name or ID throws inside this try. The exception is printed and the icon
            // choice is skipped, but the click listener below is still attached.
            holder.tv_menuname.setText(listItems.get(position).getMenuName().toUpperCase());


            // Digit strings compare the same with or without case. IDs 1 and 11 set the image
            // content, while every other matched ID sets the background; an ID that no branch
            // matches keeps whatever the layout gives the icon.
            if (listItems.get(position).getMenuID().equalsIgnoreCase("1")) {
                holder.iv_imgl.setImageDrawable(context.getDrawable(R.drawable.ic_chat));
            } else if (listItems.get(position).getMenuID().equalsIgnoreCase("11")) {
                holder.iv_imgl.setImageDrawable(context.getDrawable(R.drawable.token_tracking));
            } else if (listItems.get(position).getMenuID().equalsIgnoreCase("2")) {
                holder.iv_imgl.setBackgroundResource(R.drawable.ic_call);
            }
            else if (listItems.get(position).getMenuID().equalsIgnoreCase("4")) {
                holder.iv_imgl.setBackgroundResource(R.drawable.ic_queries);
                }
            else  if (listItems.get(position).getMenuID().equalsIgnoreCase("5")) {
                holder.iv_imgl.setBackgroundResource(R.drawable.ic_email);

                }else if (listItems.get(position).getMenuID().equalsIgnoreCase("6")) {
                holder.iv_imgl.setBackgroundResource(R.drawable.ic_new_updates);
                }
                else if (listItems.get(position).getMenuID().equalsIgnoreCase("7")) {
                holder.iv_imgl.setBackgroundResource(R.drawable.askme);
                }
                else if (listItems.get(position).getMenuID().equalsIgnoreCase("8")) {
                holder.iv_imgl.setBackgroundResource(R.drawable.ic_care_portal);

                }
                else if (listItems.get(position).getMenuID().equalsIgnoreCase("3")) {
                holder.iv_imgl.setBackgroundResource(R.drawable.ic_tickets);
                }
                    else if (listItems.get(position).getMenuID().equalsIgnoreCase("9")) {
                        holder.iv_imgl.setBackgroundResource(R.drawable.tms);
                    }

                    else if (listItems.get(position).getMenuID().equalsIgnoreCase("10")) {
                        holder.iv_imgl.setBackgroundResource(R.drawable.feedback);
                    }
                    else if (listItems.get(position).getMenuID().equalsIgnoreCase("13")) {
                        holder.iv_imgl.setBackgroundResource(R.drawable.find_business);
                        holder.tv_new.setVisibility(View.VISIBLE);
                        startAnimation(holder.tv_new);

                    }

                    else if (listItems.get(position).getMenuID().equalsIgnoreCase("12")) {
                        holder.iv_imgl.setBackgroundResource(R.drawable.ic_enquiry_icon);
                        holder.tv_new.setVisibility(View.VISIBLE);
                        startAnimation(holder.tv_new);

                    }
                     else if (listItems.get(position).getMenuID().equalsIgnoreCase("14")) {
                        holder.iv_imgl.setBackgroundResource(R.drawable.network);
                        holder.tv_new.setVisibility(View.VISIBLE);
                        startAnimation(holder.tv_new);

                    }
                     else if (listItems.get(position).getMenuID().equalsIgnoreCase("15")) {
                        holder.iv_imgl.setBackgroundResource(R.drawable.ic_tickets);
                        holder.tv_new.setVisibility(View.VISIBLE);
                        startAnimation(holder.tv_new);

                    }

                    else if (listItems.get(position).getMenuID().equalsIgnoreCase("16")) {
                        holder.iv_imgl.setBackgroundResource(R.drawable.lead_icon);
                        holder.tv_new.setVisibility(View.VISIBLE);
                        startAnimation(holder.tv_new);

                    }
                    else if (listItems.get(position).getMenuID().equalsIgnoreCase("17")) {
                        holder.iv_imgl.setBackgroundResource(R.drawable.lead_icon);
                        holder.tv_new.setVisibility(View.VISIBLE);
                        startAnimation(holder.tv_new);

                    }
                    else if (listItems.get(position).getMenuID().equalsIgnoreCase("18")) {
                        holder.iv_imgl.setBackgroundResource(R.drawable.lead_icon);
                        holder.tv_new.setVisibility(View.VISIBLE);
                        startAnimation(holder.tv_new);

                    }
                    else if (listItems.get(position).getMenuID().equalsIgnoreCase("19")) {
                        holder.iv_imgl.setBackgroundResource(R.drawable.lead_icon);
                        holder.tv_new.setVisibility(View.VISIBLE);
                        startAnimation(holder.tv_new);

                    }
                    else if (listItems.get(position).getMenuID().equalsIgnoreCase("20")) {
                        holder.iv_imgl.setBackgroundResource(R.drawable.lead_icon);
                        holder.tv_new.setVisibility(View.VISIBLE);
                        startAnimation(holder.tv_new);

                    }




        }catch (Exception e){
            e.printStackTrace();
        }

        // Attached outside the try so the row stays tappable even when binding fails; it reads the
        // menu ID at tap time.
        holder.ll_online_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clickListner.clicklistnerlayout(listItems.get(position).getMenuID());
            }
        });
        return row;
    }

    private void startAnimation(View view) {
        // runOnUiThread runs the block at once when the caller is already on the UI thread, as
        // getView is, and posts it there from any other thread.
        context.runOnUiThread(new  Runnable() {
            @Override
            public void run() {
                // Fades from invisible to fully opaque; with REVERSE and INFINITE repeats it then
                // fades back out and in without end, so one full blink takes 2000 ms.
                Animation anime = new AlphaAnimation(0.0f, 1.0f);
                anime.setDuration(1000); //You can manage the blinking time with this parameter
                // Delays the start of the fade by 80 ms.
                anime.setStartOffset(80);
                anime.setRepeatMode(Animation.REVERSE);
                anime.setRepeatCount(Animation.INFINITE);
                view.startAnimation(anime);
            }
        });
    }

    @Override
    public int getViewTypeCount() {
        // Gives one type per row, so 20 entries give 20 types; an empty list still reports 1,
        // because ListView rejects a count below one.
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        // The type equals the position, so a recycled row only returns to the position it was
        // built for and keeps its icon and label state.
        return position;
    }


    @Override
    public int getCount() {
        int countpage = listItems.size();
        return countpage;

    }




    /**
     * Caches a row's views so each is looked up once, when the row is inflated.
     */
    public static class ViewHolder {

        TextView tv_menuname,tv_new;

        LinearLayout ll_online_payment;

        ImageView iv_imgl;




    }

}
