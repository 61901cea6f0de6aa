/*
 * Shows the message thread of one ticket and lets the user post a reply. The ticket ID, status,
 * creation date and problem arrive as Intent extras. The thread is read from the local table
 * tbl_CustomerDescriptionMaster. Sending runs callTopActionAsyncTask, which posts the message
 * through WebServicesNew.laodaction. If that succeeds it starts the nested callToRefreshAsyncTask.
 * That task fetches the thread with loadchat, replaces the ticket's local rows with the server's,
 * and redraws the list from the database. Both tasks share the mSweetAlertDialog field for their
 * progress dialogs.
 */
package com.aldalia.margpartner.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.ChatDisplayAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <h1>ReplyChatActivity</h1>
 * <p>
 * Class for send  and recive ticket.
 * </p>
 *
 */

public class ReplyChatActivity extends AppCompatActivity{

    ImageView iv_send;
    private Toolbar toolbar;
    EditText et_message;
    ListView lv_chat_list;
    /**
     * Filled from the Intent extras in onCreate; createdon and problem are only shown by the info
     * menu item.
     */
    String ticketID = "", createdon = "", problem = "", status = "";
    ArrayList<TicketModel> ticketlist = new ArrayList<>();
    /**
     * Captured when send is tapped and read by the background task, so later edits do not change a
     * message already being sent.
     */
    private String mMessage = "";
    SweetAlertDialog mSweetAlertDialog;
    DataBase mDataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rply_chat);
        toolbar = findViewById(R.id.appbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        Intent intent = getIntent();
        ticketID = intent.getStringExtra("ticketId");
        // Passed through Utils.replaceNull before the equalsIgnoreCase check below.
        status = Utils.replaceNull(intent.getStringExtra("status"));
        // Uses the ticketId extra directly, so the launching screen must supply it or toUpperCase
        // throws.
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>Ticket Id : " + ticketID.toUpperCase() + "  </font>"));
        createdon = intent.getStringExtra("createdon");
        problem = intent.getStringExtra("problem");
        mDataBase = new DataBase(this);

        lv_chat_list = findViewById(R.id.lv_chat_list);
        iv_send = findViewById(R.id.iv_send);
        et_message = findViewById(R.id.et_message);
        // Status "1" hides the reply box and send button, so the ticket can only be read.
        if (status.equalsIgnoreCase("1")) {
            iv_send.setVisibility(View.GONE);
            et_message.setVisibility(View.GONE);
        } else {
            iv_send.setVisibility(View.VISIBLE);
            et_message.setVisibility(View.VISIBLE);
        }
        iv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    mMessage = et_message.getText().toString();
                    Log.d("a", "a");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without connectivity only a warning is shown and the typed message is kept.
                if (Utils.haveInternet(ReplyChatActivity.this)) {
                    new callTopActionAsyncTask().execute();
                } else {
                    new SweetAlertDialog(ReplyChatActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setContentText("Internet Not available!")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            }
        });
        // Shows the locally stored thread at once; the server is contacted only after a send.
        callToLoadChat();
    }


    /**
     * Builds the list only from the local table; a failed query leaves an empty list, which is
     * still given to a new adapter.
     */
    private void callToLoadChat() {
        try {
            ticketlist.clear();
            mDataBase.open();
            // Doubles single quotes so the ID stays a valid SQL literal; for example, A'B becomes
            // 'A''B'.
            String qry = "Select actorId,description From tbl_CustomerDescriptionMaster Where ticketId='" + ticketID.replace("'", "''") + "' ";
            Cursor cursorLoadChat = mDataBase.getAll(qry);

            if (cursorLoadChat.moveToFirst()) {
                do {
                    TicketModel obj = new TicketModel();
                    // Passes the actor ID through Utils.replaceNull before the adapter gets it.
                    obj.setActorId(Utils.replaceNull(cursorLoadChat.getString(0)));
                    obj.setDescription(cursorLoadChat.getString(1));
                    ticketlist.add(obj);
                } while ((cursorLoadChat.moveToNext()));
            }
            cursorLoadChat.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatDisplayAdapter chatDisplayAdapter = new ChatDisplayAdapter(ReplyChatActivity.this, R.layout.chatlist, ticketlist);
        lv_chat_list.setAdapter(chatDisplayAdapter);
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menudetails, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.actioninfo) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(createdon)
                    .setContentText(problem)
                    .show();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Inner class, so it reads ticketID and mMessage from the activity.
     */
    public class callTopActionAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mSweetAlertDialog = new SweetAlertDialog(ReplyChatActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Loading...");
            // Cancelable, unlike the progress dialog on the raise-ticket screen.
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {

            try {
                CombineDataSetNew result = WebServicesNew.laodaction(ticketID, mMessage, "0");
                if (result == null) {
                    mServerResponse = "No";
                } else if (result != null) {
                    mServerResponse = "Yes";
                    if (result != null) {
                        // A non-null reply still counts as failure unless getAdmin_level is
                        // "Sucess", compared ignoring case.
                        if (!result.getAdmin_level().equalsIgnoreCase("Sucess")) {
                            mServerResponse = "No";
                        }
                    }


                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(CombineDataSetNew aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses its own dialog before the refresh task stores a new one in the same field.
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }


            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(ReplyChatActivity.this, "Server is not reponding / Internet connectivity Issue");
            } else {
                // Refreshes only after a successful send, so the new message appears from the
                // server's copy and not from local input.
                new callToRefreshAsyncTask().execute();
            }

        }

        /**
         * Has its own mServerResponse, which hides the outer task's field of the same name.
         */
        public class callToRefreshAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
            String mServerResponse = "No";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mSweetAlertDialog = new SweetAlertDialog(ReplyChatActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                mSweetAlertDialog.setTitleText("Loading...");
                mSweetAlertDialog.setCancelable(true);
                mSweetAlertDialog.show();
            }

            @Override
            protected CombineDataSetNew doInBackground(String... params) {

                try {
                    CombineDataSetNew result = WebServicesNew.loadchat(ticketID);
                    if (result == null) {
                        mServerResponse = "No";
                    } else if (result != null) {
                        mServerResponse = "Yes";

                        // Creates the database handle if it has not been set, before any write.
                        if (mDataBase == null) {
                            mDataBase = new DataBase(ReplyChatActivity.this);
                        }
                        boolean isSucess = false;
                        if (result != null) {
                            if (result.getAdmin_level().equalsIgnoreCase("Sucess")) {
                                isSucess = true;
                            }
                        }
                        if (isSucess) {
                            try {
                                JSONArray jArrayDescription = result.getJsonArray();
                                // An empty array leaves the existing local rows in place instead
                                // of clearing the thread.
                                if (jArrayDescription.length() > 0) {
                                    mDataBase.open();
                                    // Deletes this ticket's old rows before inserting, so the
                                    // table mirrors the server's list; the ID is passed already
                                    // wrapped in quotes.
                                    mDataBase.deleteMultiple("tbl_CustomerDescriptionMaster", "ticketId", "'" + ticketID + "'", true);
                                    for (int i = 0; i < jArrayDescription.length(); i++) {
                                        JSONObject jObjDescription = jArrayDescription.getJSONObject(i);
                                        ContentValues cv = new ContentValues();
                                        // org.json getString throws when the key is absent, so a
                                        // row without ID stops the loop here.
                                        jObjDescription.getString("ID");
                                        cv.put("ID", jObjDescription.getString("ID"));
                                        cv.put("ticketId", jObjDescription.getString("TicketID"));
                                        // Only ActorID may be missing; it is stored as an empty
                                        // string, while any other missing key jumps to the outer
                                        // catch and keeps the rows inserted so far.
                                        try {
                                            jObjDescription.getString("ActorID");
                                            cv.put("actorId", jObjDescription.getString("ActorID"));
                                        } catch (Exception e) {
                                            cv.put("actorId", "");
                                        }
                                        cv.put("description", jObjDescription.getString("Description"));
                                        cv.put("actionId", jObjDescription.getString("ActionID"));
                                        cv.put("createdOn", jObjDescription.getString("CreatedOn"));
                                        mDataBase.insert("tbl_CustomerDescriptionMaster", cv);


                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

            }

            @Override
            protected void onPostExecute(CombineDataSetNew aVoid) {
                super.onPostExecute(aVoid);

                // On failure the typed message is not cleared, so the user can send it again.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    if (mSweetAlertDialog.isShowing()) {
                        mSweetAlertDialog.dismiss();
                    }
                    Utils.customDialog(ReplyChatActivity.this, "Server is not reponding / Internet connectivity Issue");
                    return;
                }

                try {
                    et_message.setText("");
                    // Reloads the list from the rows just written rather than from the server
                    // result.
                    callToLoadChat();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(mSweetAlertDialog.isShowing()){
                    mSweetAlertDialog.dismiss();}

            }
        }
    }

}
