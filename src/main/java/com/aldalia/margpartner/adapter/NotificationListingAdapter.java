/*
 * Binds each notification to one row of a list: getView takes the notification at the row's
 * position and writes its title, message and time into three text views of the caller-supplied
 * layout. It reuses a recycled row when the list offers one.
 */
package com.aldalia.margpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.modelclass.NotificationModel;

import java.util.List;

/**
 * One row per stored notification: title, message and time, inflated from the layout the caller
 * passes in.
 */
public class NotificationListingAdapter extends ArrayAdapter<NotificationModel> {
    private Context context;
    private int layoutRes;
    /**
     * This is the same list handed to ArrayAdapter, so getView here and the adapter's count read
     * one list. Changes to it show only after the usual ArrayAdapter refresh.
     */
    private List<NotificationModel> notifications;

    public NotificationListingAdapter(Context context, int layoutRes, List<NotificationModel> notifications) {
        super(context, layoutRes, notifications);
        this.context = context;
        this.layoutRes = layoutRes;
        this.notifications = notifications;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is offered. A reused row keeps its old
        // views, but all three texts are overwritten below, so no earlier values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }

        NotificationModel notification = notifications.get(position);

        TextView tv_title = convertView.findViewById(R.id.tv_notification_title);
        TextView tv_message = convertView.findViewById(R.id.tv_notification_message);
        TextView tv_time = convertView.findViewById(R.id.tv_notification_time);

        tv_title.setText(notification.getTitle());
        tv_message.setText(notification.getMessage());
        tv_time.setText(notification.getTime());

        return convertView;
    }
}
