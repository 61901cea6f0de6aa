/*
 * Shows the logged-in user's support tickets in a RecyclerView, read from local SQLite tables and
 * fetched from the web service when those tables hold no rows or when refresh is tapped. onCreate
 * reads the login type and licence ID from tbl_LoginMaster. Type "p" uses the customer ticket
 * tables with CustomerTicketDisplayAdapter, and any other type uses tbl_PartnerTicket with
 * PartnerTicketDisplayAdapter. Each loading AsyncTask calls WebServicesNew off the main thread,
 * replaces its tables when the status is good, and reloads the shared ticketlist on the main
 * thread once any response arrives. The static callToAction posts one ticket action through static
 * fields and relies on act, which onCreate sets; a search toolbar, revealed by a circular
 * animation, filters the list as the user types.
 */
package com.aldalia.margpartner.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.CustomerTicketDisplayAdapter;
import com.aldalia.margpartner.adapter.PartnerTicketDisplayAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.divider.DividerItemDecoration;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketListActivity extends AppCompatActivity {

    /**
     * Main toolbar; the load methods rewrite its title with the current row count.
     */
    Toolbar toolbar;
    ListView lv_ticket;
    DataBase mDataBase;
    /**
     * Adapter for type "p" lists. Each display call replaces it with a new instance over
     * ticketlist.
     */
    private CustomerTicketDisplayAdapter mAdapter;
    /**
     * Adapter for partner lists. callSearch only notifies it, so callToDisplayPartnerTicket must
     * have run first to create it.
     */
    private PartnerTicketDisplayAdapter mpAdapter;


    RecyclerView recyclerView;
    Toolbar searchtollbar;
    Menu search_menu;
    MenuItem item_search;
    /**
     * Latest search text, written on every query change. Being static, it keeps its value across
     * instances of this screen.
     */
    public static String val5="";

    /**
     * Last SyncDate read for the licence and sent with both ticket requests. Only the type "p"
     * branch of onCreate reads it, so for other types it keeps whatever the static field already
     * held, "" in a fresh process.
     */
    static String syncDate = "";
    /**
     * PartnerID from tbl_LoginMaster; when that table has several rows, the last row the cursor
     * returns wins.
     */
    String mLicenceID = "";
    /**
     * Static reference to the current screen, set in onCreate. The static action task uses it for
     * its dialogs, and the load methods use it as the database context.
     */
    static Activity act;
    ImageView iv_refresh;
    /**
     * Login type. "p", compared ignoring case, selects the customer-ticket path. An empty login
     * table leaves it "", which selects the partner path.
     */
    String mType = "";
    /**
     * Arguments passed from callToAction to callTopActionAsyncTask. doInBackground reads them only
     * when it runs, so it sees the values of the latest callToAction call at that moment.
     */
    static String ticid = "", des = "", action = "";

    /**
     * Holds the last ID read from whichever table was queried most recently, so each cursor loop
     * overwrites it. An empty value is read as "no cached rows", which triggers a server fetch.
     * callToLoadTicket reuses it after the partner check, so the partner and customer checks share
     * this one value. It belongs to this screen, so a reopened screen starts from "".
     */
    String Tickeid = "";
    /**
     * Progress dialog shared by all three tasks. Each onPreExecute replaces it, and each
     * onPostExecute dismisses whichever instance is current.
     */
    static SweetAlertDialog mSweetAlertDialog;
    /**
     * Single list shared by both adapters. The load methods clear and refill it, and callSearch
     * narrows it in place.
     */
    ArrayList<TicketModel> ticketlist = new ArrayList<>();

    /**
     * Set to true when a partner ticket fetch starts.
     */
    boolean refresh_clicked = false;


    /**
     * Sets up both toolbars, reads the login row, then picks a path by type. Partner users get
     * cached rows or a fetch. For type "p" it reads the sync date, and callToLoadTicket at the end
     * then shows or fetches customer tickets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Initial title without a count; it is replaced once a load method has filled ticketlist.
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>Ticket List </font>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        // The search toolbar needs neither act nor the database until the user types, so it can be
        // wired before they are set.
        setSearchtollbar();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must be set before the queries below, which open DataBase(act).
        act = this;
        mDataBase = new DataBase(this);
        lv_ticket = (ListView) findViewById(R.id.lv_ticket);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (Utils.haveInternet(TicketListActivity.this)) {
                        // Refresh only acts for type "p", where it refetches customer tickets. For
                        // other types, with internet available, a tap does nothing.
                        if (mType.equalsIgnoreCase("p")) {
                            new LoadCustomerTicketAsyncTask().execute();
                        }
                    } else {
                        new SweetAlertDialog(TicketListActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setContentText("Internet Not available!")
                                .setConfirmText("Ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerView = findViewById(R.id.call_back_view);

        try {
            mDataBase = new DataBase(act);
            mDataBase.open();

            String selectQuery2 = "SELECT type,PartnerID FROM tbl_LoginMaster";
            Cursor c2 = null;
            c2 = mDataBase.getSingle(selectQuery2);
            // The loop keeps overwriting, so the values of the last login row returned win.
            if (c2.moveToFirst()) {
                do {
                    mType = c2.getString(0);
                    mLicenceID = c2.getString(1);
                } while (c2.moveToNext());
            }
            c2.close();
            mDataBase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mDataBase = new DataBase(this);
            mDataBase.open();

            // Type "p" only records the sync date here; its list is loaded later by
            // callToLoadTicket.
            if (mType.equalsIgnoreCase("p")) {
                String selectQuery = "SELECT PartnerID FROM tbl_LoginMaster";
                Cursor c = null;
                c = mDataBase.getAll(selectQuery);
                if (c.moveToFirst()) {
                    do {
                        mLicenceID = c.getString(0);


                        // The licence ID is placed inside quotes in the SQL text. syncDate ends up
                        // as the SyncDate of the last row returned for the last licence.
                        String selectQuery1 = "SELECT SyncDate FROM tbl_syncDate where LicenceId='" + mLicenceID + "' ";
                        Cursor c1 = null;
                        c1 = mDataBase.getAll(selectQuery1);
                        if (c1.moveToFirst()) {
                            do {
                                syncDate = c1.getString(0);
                            } while (c1.moveToNext());
                        }
                        c1.close();
                    } while (c.moveToNext());
                }
                c.close();
                mDataBase.close();
            } else {
                // Partner path: any row in tbl_PartnerTicket counts as cached data, and its
                // LicenceNo lands in Tickeid.
                mDataBase.open();
                try {
                    String selectQuery7 = "SELECT LicenceNo FROM tbl_PartnerTicket";
                    Cursor c7 = null;
                    c7 = mDataBase.getSingle(selectQuery7);
                    if (c7.moveToFirst()) {
                        do {
                            Tickeid = c7.getString(0);
                        } while (c7.moveToNext());
                    }
                    c7.close();
                    mDataBase.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // "" means the cursor returned no rows, so the list must come from the server.
                // That is only possible with a connection, and otherwise a warning dialog is
                // shown.
                if (Tickeid.equalsIgnoreCase("")) {
                    if (Utils.haveInternet(TicketListActivity.this)) {
                        new LoadPartnerTicketAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(TicketListActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setContentText("Internet Not available!")
                                .setConfirmText("Ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }

                } else {
                    // Cached rows exist, so they are shown without a network call.
                    callToLoadPartnerTicket();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Runs for every type. For non-"p" users it only overwrites Tickeid from the customer
            // table and does nothing further.
            callToLoadTicket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For type "p", the partner branch of onCreate never wrote Tickeid, so it is still "" here
     * unless tbl_CustomerTicketMaster has rows. "" starts a fetch, or a warning when offline. Any
     * row shows the cached list instead.
     */
    private void callToLoadTicket() {
        try {
            mDataBase = new DataBase(act);
            mDataBase.open();

            String selectQuery2 = "SELECT ticketID FROM tbl_CustomerTicketMaster";
            Cursor c2 = null;
            c2 = mDataBase.getSingle(selectQuery2);
            if (c2.moveToFirst()) {
                do {
                    Tickeid = c2.getString(0);
                } while (c2.moveToNext());
            }
            c2.close();
            mDataBase.close();

            if (mType.equalsIgnoreCase("p")) {
                if (Tickeid.equalsIgnoreCase("")) {
                    if (Utils.haveInternet(TicketListActivity.this)) {
                        new LoadCustomerTicketAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(TicketListActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setContentText("Internet Not available!")
                                .setConfirmText("Ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }
                } else {
                    try {
                        callToLoadCustomerTicket();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static task that posts one action for a ticket. It shows progress on act, sends ticid, des
     * and action through WebServicesNew.laodaction, then toasts the server's admin level text, or
     * shows an error dialog when no response came back.
     */
    static class callTopActionAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {

        /**
         * Stays "No" unless a non-null response arrives. onPostExecute checks this flag, not
         * result, to choose between the error dialog and the toast.
         */
        String mServerResponse = "No";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mSweetAlertDialog = new SweetAlertDialog(act, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Loading");
            // Back can dismiss the dialog, but nothing here cancels the task, so the request still
            // completes.
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();

        }

        @Override
        protected CombineDataSetNew doInBackground(String... urls) {
            CombineDataSetNew Response = null;
            try {

                // Runs on a background thread and reads the static fields as they are at this
                // moment.
                Response = WebServicesNew.laodaction(ticid, des, action);

                if (Response == null) {
                    mServerResponse = "No";
                    return Response;
                } else if (Response != null) {
                    mServerResponse = "Yes";
                    if (Response != null) {
                        String mResponse = Response.getAdmin_level();

                        if (mResponse.equalsIgnoreCase("Sucess")) {

                        }
                    }
                    return Response;
                } else
                    return null;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew result) {
            super.onPostExecute(result);

            // The user may already have dismissed the dialog, so it is dismissed only while
            // showing.
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(act, "Server is not reponding / Internet connectivity Issue");

            } else {
                try {
                    // The server's admin level string is used directly as the toast message.
                    Toast.makeText(act,result.getAdmin_level(),Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the arguments in static fields and starts the task. AsyncTask.execute must be called
     * on the main thread.
     */
    public static void callToAction(String ticketID, String action_desc, String action_id) {

        ticid = ticketID;
        des = action_desc;
        action = action_id;

        new callTopActionAsyncTask().execute();
    }


    /**
     * Rebuilds ticketlist from tbl_CustomerTicketMaster, then shows it with a fresh customer
     * adapter. Each ticket's status is the actionId of the last tbl_CustomerDescriptionMaster row
     * the cursor returns for it. For example, rows with actionIds 1, 2, 4 give status 4. A ticket
     * with no description rows keeps TicketModel's default status.
     */
    private void callToLoadCustomerTicket() {
        try {
            ticketlist.clear();
            mDataBase = new DataBase(act);
            mDataBase.open();

            String selectQuery = "SELECT ticketID,createdOn,problem FROM tbl_CustomerTicketMaster";
            Cursor c = null;
            c = mDataBase.getAll(selectQuery);
            if (c.moveToFirst()) {
                do {
                    TicketModel mTicket = new TicketModel();
                    mTicket.setTicketID(c.getString(0));
                    mTicket.setCreatedOn(c.getString(1));
                    mTicket.setProblem(c.getString(2));

                    String tickeid = c.getString(0);
                    // One extra query per ticket, joining description rows to the ticket by
                    // ticketID.
                    String selectQuery1 = "SELECT actionId FROM tbl_CustomerDescriptionMaster where ticketID='" + tickeid + "' ";
                    Cursor c1 = null;
                    c1 = mDataBase.getAll(selectQuery1);
                    if (c1.moveToFirst()) {
                        do {
                            mTicket.setStatus(c1.getString(0));
                        } while (c1.moveToNext());
                    }
                    ticketlist.add(mTicket);
                } while (c.moveToNext());
            }


            // Example: five ticket rows give the title "Ticket List 5".
            toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>Ticket List "+ticketlist.size()+" </font>"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Runs even when the query above failed, so the adapter shows whatever ticketlist
            // holds at that point.
            callToDisplayCustomerTicket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ticketlist from tbl_PartnerTicket alone; status comes from its own Status column,
     * not a details table. It runs from onCreate, after a partner fetch, and on every keystroke of
     * a partner search.
     */
    private void callToLoadPartnerTicket() {
        try {
            ticketlist.clear();
            mDataBase = new DataBase(act);
            mDataBase.open();

            String selectQuery = "SELECT LicenceNo,createdOn,Name,ProblemType,Address,Problem,Status FROM tbl_PartnerTicket";
            Cursor c = null;
            c = mDataBase.getAll(selectQuery);
            if (c.moveToFirst()) {
                do {
                    TicketModel mTicket = new TicketModel();
                    mTicket.setLicenceNo(c.getString(0));
                    mTicket.setCreatedOn(c.getString(1));
                    mTicket.setName(c.getString(2));
                    mTicket.setProblemType(c.getString(3));
                    mTicket.setAddress(c.getString(4));
                    mTicket.setProblem(c.getString(5));
                    mTicket.setStatus(c.getString(6));

                    ticketlist.add(mTicket);
                } while (c.moveToNext());
            }

            // The count reflects all cached partner rows. callSearch narrows the list afterwards
            // without updating the title.
            toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>Ticket List "+ticketlist.size()+" </font>"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            callToDisplayPartnerTicket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter and layout manager over ticketlist on each call. Changes made to
     * ticketlist afterwards only appear after this runs again or mAdapter is notified.
     */
    private void callToDisplayCustomerTicket() {

        mAdapter = new CustomerTicketDisplayAdapter(TicketListActivity.this, ticketlist);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(TicketListActivity.this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Same setup for partner rows. The mpAdapter created here is the one callSearch notifies after
     * filtering.
     */
    private void callToDisplayPartnerTicket() {

        mpAdapter = new PartnerTicketDisplayAdapter(TicketListActivity.this, ticketlist);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(TicketListActivity.this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mpAdapter);
    }

    /**
     * Fetches customer tickets for mLicenceID since syncDate. On "Sucess" it appends the server
     * time to tbl_syncDate, replaces tbl_CustomerTicketMaster with getJsonArray rows and
     * tbl_CustomerDescriptionMaster with getJsonArray1 rows. onPostExecute then reloads the list
     * from those tables.
     */
    class LoadCustomerTicketAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {

        CombineDataSetNew Response = null;
        /**
         * "No" marks that no response was received; onPostExecute reads it after doInBackground
         * has finished.
         */
        String mServerResponse = "No";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Any failure building the dialog is caught, so the fetch still starts.
            try {
                mSweetAlertDialog = new SweetAlertDialog(TicketListActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                mSweetAlertDialog.setTitleText("Loading");
                mSweetAlertDialog.setCancelable(true);
                mSweetAlertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected CombineDataSetNew doInBackground(String... urls) {

            try {

                // Sends the licence ID and the stored sync date.
                Response = WebServicesNew.laodTicket(mLicenceID, "", syncDate, "0");

                if (Response == null) {
                    mServerResponse = "No";
                    return Response;
                } else if (Response != null) {
                    mServerResponse = "Yes";
                    mDataBase = new DataBase(TicketListActivity.this);
                    if (Response != null) {
                        String mResponse = Response.getAdmin_level();

                        // Only this word, ignoring case, is treated as success. Any other admin
                        // level shows a retry dialog with that text and leaves the tables
                        // unchanged.
                        if (mResponse.equalsIgnoreCase("Sucess")) {


                            try {
                                mDataBase.open();
                                ContentValues CV12 = new ContentValues();
                                // Each success inserts a new sync row rather than updating one;
                                // onCreate later takes the last row returned for the licence.
                                CV12.put("SyncDate", Response.getDateTime());
                                CV12.put("LicenceId", mLicenceID);
                                mDataBase.insert("tbl_syncDate", CV12);
                                mDataBase.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Response.getJosnObj();

                            try {
                                JSONArray myArray = Response.getJsonArray();
                                // An empty array leaves the old rows in place. A non-empty one
                                // deletes every row first. For example, 3 tickets from the server
                                // replace 10 cached ones, leaving 3.
                                if (myArray.length() > 0) {
                                    mDataBase = new DataBase(TicketListActivity.this);
                                    mDataBase.open();
                                    mDataBase.deleteAll("tbl_CustomerTicketMaster");
                                    for (int i = 0; i < myArray.length(); i++) {
                                        JSONObject Details = myArray.getJSONObject(i);
                                        ContentValues CV = new ContentValues();

                                        // Every key here is required. A missing key throws and
                                        // ends this loop through the outer catch, keeping the rows
                                        // already inserted, and the description step below still
                                        // runs.
                                        CV.put("ticketID", Details.getString("TicketID"));
                                        CV.put("problemType", Details.getString("ProblemType"));
                                        CV.put("problem", Details.getString("Problem"));
                                        CV.put("status", Details.getString("Status"));
                                        CV.put("createdOn", Details.getString("CreatedOn"));

                                        mDataBase.insert("tbl_CustomerTicketMaster", CV);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                JSONArray myArray1 = Response.getJsonArray1();
                                if (myArray1.length() > 0) {
                                    mDataBase = new DataBase(TicketListActivity.this);
                                    mDataBase.open();
                                    mDataBase.deleteAll("tbl_CustomerDescriptionMaster");
                                    for (int i = 0; i < myArray1.length(); i++) {
                                        JSONObject Details1 = myArray1.getJSONObject(i);
                                        ContentValues CV1 = new ContentValues();

                                        // ID and TicketID must be present; only ActorID is
                                        // optional in this loop.
                                        Details1.getString("ID");
                                        CV1.put("ID", Details1.getString("ID"));
                                        CV1.put("ticketId", Details1.getString("TicketID"));

                                        // A missing ActorID is stored as "" instead of dropping
                                        // the row.
                                        try {
                                            Details1.getString("ActorID");
                                            CV1.put("actorId", Details1.getString("ActorID"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CV1.put("actorId", "");
                                        }

                                        CV1.put("description", Details1.getString("Description"));
                                        CV1.put("actionId", Details1.getString("ActionID"));
                                        CV1.put("createdOn", Details1.getString("CreatedOn"));

                                        mDataBase.insert("tbl_CustomerDescriptionMaster", CV1);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            final String val2 = Response.getAdmin_level();
                            // doInBackground runs off the main thread, so the dialog is posted to
                            // the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.customDialog(TicketListActivity.this, "Please try again: " + val2);
                                }
                            });

                        }
                    }
                    // Returned for both success and failure statuses, so onPostExecute reloads
                    // from the tables either way.
                    return Response;
                } else
                    return null;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew result) {
            super.onPostExecute(result);

            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }
            // Shown when no response came back at all, including an exception thrown before the
            // flag was set.
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(act, "Server is not reponding / Internet connectivity Issue");
            } else {

                try {
                    // Reloads from the freshly written tables, or from the old rows if the server
                    // reported a failure.
                    callToLoadCustomerTicket();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Fetches the tickets assigned to the logged-in partner and their details, and replaces the
     * local tables.
     */
    class LoadPartnerTicketAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {

        /**
         * Response object from the partner ticket call; mServerResponse below records whether one
         * arrived.
         */
        CombineDataSetNew Response = null;
        String mServerResponse = "No";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mSweetAlertDialog = new SweetAlertDialog(TicketListActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Loading");
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
            refresh_clicked = true;

        }

        @Override
        protected CombineDataSetNew doInBackground(String... urls) {
            try {

                // syncDate is sent as it stands, which for non-"p" users was never read from
                // tbl_syncDate in onCreate.
                Response = WebServicesNew.AssignlaodTicket(mLicenceID, syncDate, "0", "0", "1");

                if (Response == null) {
                    mServerResponse = "No";
                    return Response;
                } else if (Response != null) {
                    mServerResponse = "Yes";
                    mDataBase = new DataBase(TicketListActivity.this);
                    if (Response != null) {
                        String mResponse = Response.getAdmin_level();

                        // This call signals success with "Completed", and unlike the customer
                        // fetch it stores no sync date.
                        if (mResponse.equalsIgnoreCase("Completed")) {

                            Response.getJosnObj();

                            try {
                                JSONArray myArray = Response.getJsonArray();
                                // Same replacement rule as the customer fetch: an empty array
                                // keeps the cached rows, and a non-empty one clears the table
                                // first.
                                if (myArray.length() > 0) {
                                    mDataBase = new DataBase(TicketListActivity.this);
                                    mDataBase.open();
                                    mDataBase.deleteAll("tbl_PartnerTicket");
                                    for (int i = 0; i < myArray.length(); i++) {
                                        JSONObject Details = myArray.getJSONObject(i);
                                        ContentValues CV = new ContentValues();

                                        // All twelve keys are required. A missing one ends the
                                        // loop and keeps the rows inserted so far.
                                        CV.put("RowNo", Details.getString("RowNo"));
                                        CV.put("ID", Details.getString("ID"));
                                        CV.put("LicenceNo", Details.getString("LicenceNo"));
                                        CV.put("BranchCode", Details.getString("BranchCode"));
                                        CV.put("ProblemType", Details.getString("ProblemType"));
                                        CV.put("Problem", Details.getString("Problem"));
                                        CV.put("CreatedOn", Details.getString("CreatedOn"));
                                        CV.put("Name", Details.getString("Name"));
                                        CV.put("PartnerName", Details.getString("PartnerName"));
                                        CV.put("Address", Details.getString("Address"));
                                        CV.put("MARGCode", Details.getString("MARGCode"));
                                        CV.put("Status", Details.getString("Status"));

                                        mDataBase.insert("tbl_PartnerTicket", CV);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                JSONArray myArray1 = Response.getJsonArray1();
                                if (myArray1.length() > 0) {
                                    mDataBase = new DataBase(TicketListActivity.this);
                                    mDataBase.open();
                                    // Details are stored in their own table. Unlike the customer
                                    // path, ActorID is required here, so a row without it ends the
                                    // loop.
                                    mDataBase.deleteAll("tbl_PartnerTicketDetails");
                                    for (int i = 0; i < myArray1.length(); i++) {
                                        JSONObject Details1 = myArray1.getJSONObject(i);
                                        ContentValues CV1 = new ContentValues();

                                        CV1.put("RowNo", Details1.getString("RowNo"));
                                        CV1.put("ID", Details1.getString("ID"));
                                        CV1.put("TicketID", Details1.getString("TicketID"));
                                        CV1.put("ActorID", Details1.getString("ActorID"));
                                        CV1.put("Description", Details1.getString("Description"));
                                        CV1.put("ActionID", Details1.getString("ActionID"));
                                        CV1.put("CreatedOn", Details1.getString("CreatedOn"));

                                        mDataBase.insert("tbl_PartnerTicketDetails", CV1);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            final String val2 = Response.getAdmin_level();
                            // Posted to the UI thread because this code runs in the background.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.customDialog(TicketListActivity.this, "Please try again: " + val2);
                                }
                            });

                        }
                    }

                    return Response;
                } else
                    return null;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew result) {
            super.onPostExecute(result);

            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }

            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(act, "Server is not reponding / Internet connectivity Issue");

            }  else {
                try {
                    // Reloads the list from tbl_PartnerTicket whenever a response arrived,
                    // whatever its status.
                    callToLoadPartnerTicket();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu, which holds action_search, visible.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * The search item opens the search toolbar and expands its SearchView. Other items fall
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_search:
                // ViewAnimationUtils.createCircularReveal exists from API 21, so older devices
                // just show the toolbar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    circleReveal(R.id.searchtoolbar, 1, true, true);
                else
                    searchtollbar.setVisibility(View.VISIBLE);

                // Expanding the action view opens the SearchView so the user can type at once.
                item_search.expandActionView();


                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Wires the search toolbar from the layout: its menu, a back arrow that hides it, and a
     * collapse listener that hides it too. If the layout has no such toolbar, it only logs, and
     * item_search and search_menu stay null.
     */
    public void setSearchtollbar() {
        searchtollbar = findViewById(R.id.searchtoolbar);
        if (searchtollbar != null) {
            searchtollbar.inflateMenu(R.menu.menu_search);

            search_menu = searchtollbar.getMenu();

            // Back on the search toolbar hides it with the reverse animation, or with GONE before
            // API 21.
            searchtollbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    } else
                        searchtollbar.setVisibility(View.GONE);
                }
            });


            item_search = search_menu.findItem(R.id.action_filter_search);


            // Collapsing the search item also hides the toolbar, so back and collapse both end in
            // the same state.
            MenuItemCompat.setOnActionExpandListener(item_search, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    } else
                        searchtollbar.setVisibility(View.GONE);
                    return true; // Return true to collapse action view
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true; // Return true to expand action view
                }
            });

            // Needs search_menu, which is assigned above.
            initSearchView();
        } else
            Log.d("toolbar", "setSearchtollbar: NULL");
    }

    /**
     * Styles the SearchView's close icon, hint and text colours, sets its cursor drawable, and
     * attaches the listener that filters on each change.
     */
    public void initSearchView() {

        final SearchView searchView =
                (SearchView) search_menu.findItem(R.id.action_filter_search).getActionView();

        // Enable/Disable Submit button in the keyboard
        searchView.setSubmitButtonEnabled(false);

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close);

        // set hint and the text colors
        EditText txtSearch = ((EditText) searchView.findViewById(R.id.search_src_text));
        txtSearch.setHint("Search..");
        txtSearch.setHintTextColor(Color.DKGRAY);
        txtSearch.setTextColor(getResources().getColor(R.color.colorPrimary));

        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);

        try {
            // mCursorDrawableRes is a private TextView field. If it cannot be found or set, the
            // exception is printed and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.search_cursor); // custom cursor drawable via reflection
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit only drops focus; filtering has already happened on each text change.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke reloads from the database, so the filter always starts from the
                // full table and never from a previous result.
                callSearch(s);
                val5=s;
                return true;
            }

            // Other users search their partner tickets: the partner table reloaded and narrowed to
            // rows whose licence number or problem holds the text, ignoring case, as the partner
            // list shows them. Type "p" queries the customer ticket tables and shows them with the
            // customer adapter. An empty query gives '%%', which matches every row with non-null
            // values. SQLite LIKE ignores ASCII case, and % or _ typed by the user still act as
            // wildcards.
            public void callSearch(String query) {
                if (!mType.equalsIgnoreCase("p")) {
                    callToLoadPartnerTicket();
                    // Walks backwards so a removal never shifts an index not yet visited. For
                    // example, with four items, removing index 2 leaves 0 and 1 where they are.
                    for (int i = ticketlist.size() - 1; i >= 0; i--) {
                        TicketModel ticket = ticketlist.get(i);
                        // Matches against licence number and problem joined by a newline. For
                        // example, LicenceNo "AB12" with problem "Printer jam" matches "b12" or
                        // "JAM", but a query spanning both fields matches only if it contains the
                        // newline.
                        if (!(ticket.getLicenceNo() + "\n" + ticket.getProblem()).toLowerCase().contains(query.toLowerCase())) {
                            ticketlist.remove(i);
                        }
                    }
                    // ticketlist is the same object the adapter holds, so a notify is enough to
                    // redraw.
                    mpAdapter.notifyDataSetChanged();
                    return;
                }
                try {
                    // Cleared before the query, so a failed query leaves an empty list for the
                    // display below.
                    ticketlist.clear();

                    mDataBase.open();
                    // escape quotes so the search text cannot break out of the SQL literal
                    String safeQuery = query.replace("'", "''");
                    String selectQuery = "SELECT ticketID,createdOn,problem FROM tbl_CustomerTicketMaster where ticketID like'%" + safeQuery + "%' or problem like'%" + safeQuery + "%' ";
                    Cursor c = null;
                    c = mDataBase.getAll(selectQuery);
                    if (c.moveToFirst()) {
                        do {
                            TicketModel mTicket = new TicketModel();
                            mTicket.setTicketID(c.getString(0));
                            mTicket.setCreatedOn(c.getString(1));
                            mTicket.setProblem(c.getString(2));


                            String tickeid = c.getString(0);
                            // Status follows the same last-row rule as callToLoadCustomerTicket.
                            String selectQuery1 = "SELECT actionId FROM tbl_CustomerDescriptionMaster where ticketID='" + tickeid + "' ";
                            Cursor c1 = null;
                            c1 = mDataBase.getAll(selectQuery1);
                            if (c1.moveToFirst()) {
                                do {
                                    mTicket.setStatus(c1.getString(0));
                                } while (c1.moveToNext());
                            }
                            c1.close();

                            ticketlist.add(mTicket);
                        } while (c.moveToNext());
                    }
                    c.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A new customer adapter over the filtered list replaces the old one.
                    callToDisplayCustomerTicket();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finds the circle's centre on the toolbar's right side and reveals or hides the toolbar
     * around it. posFromRight is used only as a count of action-button widths taken off the right
     * edge. The end radius is the resulting x, so the circle always reaches the left edge.
     */
    public void circleReveal(int viewID, final int posFromRight, boolean containOverflow, final boolean isShow) {

        // Each caller in this class passes posFromRight 1 and containOverflow true, so the example
        // below matches the real centre.
        final View myView = findViewById(viewID);

        int width = myView.getWidth();

        // Example: width 1080 px, action button min width 144 px, overflow width 108 px,
        // posFromRight 1. 1080 - (1*144 - 144/2) = 1008, then minus 108 gives cx = 900 and radius
        // 900. The right edge is only 180 px away, so it is covered too.
        if (posFromRight > 0)
            width -= posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) - getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2;

        if (containOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);


        int cx = width;
        // The circle's centre sits at the vertical middle of the toolbar.
        int cy = myView.getHeight() / 2;

        Animator anim;
        // Showing grows the circle from radius 0 to width; hiding shrinks it from width back to 0.
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, (float) width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, 0);

        // Duration in milliseconds.
        anim.setDuration(220);


        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the hide path acts at the end, making the toolbar INVISIBLE once the circle
                // has closed, so it stays visible while shrinking. Unlike the GONE used before API
                // 21, INVISIBLE keeps its layout space.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // make the view visible and start the animation
        if (isShow)
            myView.setVisibility(View.VISIBLE);

        // For a show, the view was made visible just above, so the reveal is drawn from the first
        // frame.
        anim.start();


    }
}
