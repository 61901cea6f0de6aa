/*
 * Fills a ListView with partner contact rows from TicketModel: mobile number, contact number,
 * email, name and address, all uppercased. Each row's call icon checks call permission through
 * CheckPermissionForMarshmallo on the stored Activity. If the check passes, it starts an
 * ACTION_CALL to the item's mobile number; otherwise it asks that class to request the permission.
 * Views are cached in a ViewHolder stored as the row's tag, and nothing is cleared between binds.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.marshmallowPermission.CheckPermissionForMarshmallo;
import com.aldalia.margpartner.modelclass.TicketModel;

import java.util.ArrayList;
import java.util.List;

public class PartnerDisplayAdapter extends ArrayAdapter<TicketModel> {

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
    /**
     * Used only for the permission check and request. Inflating rows and starting the call go
     * through context.
     */
    Activity act;

    public PartnerDisplayAdapter(Context context, int layoutResourceId, List<TicketModel> listItems, Activity act) {
        super(context, layoutResourceId, listItems);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = listItems;
        this.count = count;
        this.act = act;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so it must be non-null.
        return listItems.size();

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;

        if (row == null) {

            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();

            row.setTag(holder);

            holder.tv_createdOn = (TextView) row.findViewById(R.id.tv_createdOn);

            holder.tv_ticketId = (TextView) row.findViewById(R.id.tv_ticketId);

            holder.tv_problem = (TextView) row.findViewById(R.id.tv_problem);
            holder.tv_email = (TextView) row.findViewById(R.id.tv_email);
            holder.tv_ContactPerson = (TextView) row.findViewById(R.id.tv_ContactPerson);
            holder.tv_ContactAddress = (TextView) row.findViewById(R.id.tv_ContactAddress);
            holder.iv_call = (ImageView) row.findViewById(R.id.iv_call);
        } else {

            holder = (ViewHolder) row.getTag();
        }

        try {

            // The view names do not match their contents: tv_createdOn shows the mobile number,
            // tv_ContactPerson the contact number, and tv_ticketId the name.
            holder.tv_createdOn.setText(listItems.get(position).getMobileNo().toUpperCase());

            holder.tv_ContactPerson.setText(listItems.get(position).getContactNo().toUpperCase());

            holder.tv_email.setText(listItems.get(position).getEmail().toUpperCase());

            holder.tv_ticketId.setText(listItems.get(position).getName().toUpperCase());

            holder.tv_ContactAddress.setText(listItems.get(position).getAddress().toUpperCase());
            // A new listener replaces the old one on every bind and captures this call's final
            // position. A recycled row therefore always dials the item it was most recently bound
            // to.
            holder.iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckPermissionForMarshmallo check = new CheckPermissionForMarshmallo();
                    if (check.checkPermission(act)) {

                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // ACTION_CALL places the call directly rather than opening the dialer, and
                        // the platform throws a SecurityException if the CALL_PHONE permission is
                        // not held.
                        intent.setData(Uri.parse("tel:" + listItems.get(position).getMobileNo()));
                        context.startActivity(intent);
                    } else {

                        check.requestPermission(act);

                    }


                }
            });

        } catch (Exception e) {

            // Fields are never cleared, so if a null field makes toUpperCase throw, a recycled row
            // keeps the earlier item's later fields and its call listener, which dials that
            // earlier item's number.
            e.printStackTrace();

        }


        return row;

    }

    /**
     * Caches the row's text views and the call icon.
     */
    public static class ViewHolder {

        TextView tv_createdOn, tv_ticketId, tv_ContactPerson, tv_ContactAddress, tv_problem, tv_email;
        ImageView iv_call;

    }


}
