/*
 * Lists the notifications stored in the local tbl_NotificationMaster table, after first setting
 * the status of every row whose status is '0' to "1". onCreate runs the two database passes in
 * order, and each pass opens and closes its own DataBase. It then hands the collected
 * NotificationModel list to the adapter. Because the update runs first, the listing query already
 * sees the changed rows.
 */
package com.aldalia.margpartner.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.NotificationListingAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.NotificationModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends AppCompatActivity{

    Toolbar toolbar;
    NotificationListingAdapter notificationListingAdapter;
    ListView lv_notification_listing;
    /**
     * Filled only in onCreate, and stays empty if the read fails, so the list view then shows no
     * rows.
     */
    List<NotificationModel> notifications = new ArrayList<NotificationModel>();
    DataBase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>Notification List</font>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        // The toolbar's up arrow only closes this screen and does nothing else.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try{
            db = new DataBase(this);
            db.open();

            // One value set is reused for every matched row, so each unread row ends up with
            // status "1".
            ContentValues mContentValues1 = new ContentValues();
            mContentValues1.put("status","1");
            String query1 = "SELECT _id FROM tbl_NotificationMaster WHERE status='0'";
            Cursor cursor1 = db.getAll(query1);
            if(cursor1.moveToFirst()){
                do{
                    String _id = cursor1.getString(0);
                    // The id is wrapped in single quotes before it is passed, so it is matched as
                    // a text literal. An exception on any row jumps to the catch and skips the
                    // rows after it.
                    db.update1("tbl_NotificationMaster",mContentValues1, "_id", "'" + _id + "'", "sd", true);
                }while(cursor1.moveToNext());
            }
            cursor1.close();
            db.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            db = new DataBase(this);
            db.open();
            // There is no WHERE or ORDER BY, so every row is listed in the order the query returns
            // it, including the rows just updated.
            String query = "SELECT title,message,createdOn FROM tbl_NotificationMaster";
            Cursor cursor = db.getAll(query);
            if(cursor.moveToFirst()){
                do{
                    NotificationModel notificationModel = new NotificationModel();
                    // Columns are read by position and follow the SELECT list: 0 is title, 1 is
                    // message and 2 is createdOn.
                    notificationModel.setTitle(cursor.getString(0));
                    notificationModel.setMessage(cursor.getString(1));
                    notificationModel.setTime(cursor.getString(2));

                    notifications.add(notificationModel);
                }while(cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        lv_notification_listing = (ListView)findViewById(R.id.lv_notification_listing);
        // The adapter is built even if both database blocks failed, in which case the list is
        // simply empty.
        notificationListingAdapter = new NotificationListingAdapter(NotificationListActivity.this,R.layout.notification_listing,notifications);
        lv_notification_listing.setAdapter(notificationListingAdapter);
    }
}
