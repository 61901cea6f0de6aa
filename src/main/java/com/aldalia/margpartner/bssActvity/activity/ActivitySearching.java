/*
 * Runs a partner-wise report search as the user types. The intent supplies month, year, country
 * and month name, and each edit of the search field restarts a one-second timer. When the timer
 * ends with non-empty text, a TgtAch task calls WebServicesNew.searchWiseTgtService with the
 * logged-in user's id and type plus the search text. Rows parsed from the "Partner" array collect
 * in the task's own list and are copied into the list the StateWiseReportTargetListAdapter wraps,
 * but only in onPostExecute. A blank field empties the list without any request.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.adapter.StateWiseReportTargetListAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySearching extends AppCompatActivity {
    RecyclerView data_list;
    SearchView mSearchView;
    ImageView backarrow;
    ProgressDialog mProgressDialog;
    DataBase db;
    MyTextView_Roboto_Medium text;
    /**
     * Read from the intent extras and passed unchanged to both the adapter and the service. Any
     * extra the caller omitted is null.
     */
    String strmonth = "", stryear = "", strcountry = "", monthname = "";
    SearchView.SearchAutoComplete search_src_text;
    /**
     * A single timer is reused across keystrokes. It is created on the first edit and restarted on
     * each later edit.
     */
    CountDownTimer timer;
    StateWiseReportTargetListAdapter target;
    /**
     * Only changed on the UI thread, in the timer's onFinish and in onPostExecute, so the adapter
     * never sees it change mid-layout.
     */
    ArrayList<TargetVsActModelClass> targetVsActModelClasses = new ArrayList<>();
    String user_id = "";
    String usertype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_report);
        db = new DataBase(this);
        Intent intent = getIntent();
        strmonth = intent.getStringExtra("strmonth");
        stryear = intent.getStringExtra("stryear");
        strcountry = intent.getStringExtra("strcountry");
        monthname = intent.getStringExtra("monthname");
        // Must come after the extras are read, because intAll builds the adapter with strmonth,
        // stryear and monthname.
        intAll();
        // Must follow intAll, which is where search_src_text is looked up.
        onSearch();

        try {
            db.open();
            String query = "SELECT Employee_ID,User_Type FROM tbl_newLogin";
            Cursor c = db.getAll(query);
            // The last row of tbl_newLogin decides the id and type. If the table is empty, both
            // stay "".
            if (c.moveToFirst()) {
                do {
                    user_id = c.getString(0);
                    usertype = c.getString(1);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSearch() {
        search_src_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("Searching  Text >>> ", " " + editable + " ");
                callToLoad();
            }
        });
    }

    // Debounces typing: the search runs once input has paused for a second.
    private void callToLoad() {
        // Typing "a", "b", "c" less than a second apart cancels and restarts the same countdown
        // each time. Only one search, for "abc", runs a second after the last key. onTick does
        // nothing because only the end of the countdown matters.
        if (timer == null) {
            timer = new CountDownTimer(1000, 200) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // The text is read when the countdown ends, not when the key was typed, so the
                    // search uses the latest input.
                    String name = search_src_text.getText().toString().trim();
                    if (name.length() > 0) {
                        new TgtAch(name).execute();
                    } else {
                        // A field that is empty or only spaces clears the shown rows and makes no
                        // network call.
                        targetVsActModelClasses.clear();
                        target.notifyDataSetChanged();
                    }

                }

            };
        } else {
            timer.cancel();
        }
        timer.start();
    }

    // A search still waiting on the timer is dropped when the screen goes.
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void intAll() {
        mSearchView = (SearchView) findViewById(R.id.mSearchView);
        // Finds the SearchView's internal text field by the AppCompat id, so the TextWatcher sees
        // every edit.
        search_src_text = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        data_list = (RecyclerView) findViewById(R.id.data_list);
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        text.setText("Partner Wise Report");
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySearching.this.finish();
            }
        });
        // The adapter wraps targetVsActModelClasses directly. The task refills that same list on
        // the UI thread and notifies it.
        target = new StateWiseReportTargetListAdapter(this, targetVsActModelClasses, strmonth, stryear, monthname);
        data_list.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        data_list.setLayoutManager(llm);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ActivitySearching.this, LinearLayoutManager.VERTICAL, false);
        data_list.setLayoutManager(mLayoutManager);
        data_list.setItemAnimator(new DefaultItemAnimator());
        data_list.setAdapter(target);
    }

    /**
     * Each task keeps its own search text and its own found list, so two tasks never fill the same
     * row buffer.
     */
    class TgtAch extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No", searchText;
        ArrayList<TargetVsActModelClass> found = new ArrayList<>();

        public TgtAch(String name) {
            this.searchText = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Dismisses the dialog from an earlier task if one is still showing, so only one
            // progress dialog is ever on screen.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = ProgressDialog.show(ActivitySearching.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            try {
                db.open();
                LeadModel model = WebServicesNew.searchWiseTgtService(user_id, strmonth, stryear, strcountry, usertype, searchText);
                if (model == null) {
                    mServerResponse = "No";
                } else {
                    mServerResponse = "Yes";
                    if (!model.getStatus().equalsIgnoreCase("Failure")) {
                        try {
                            JSONObject jsonObject = model.getJsonObject();
                            JSONArray View_leadBssTarget = jsonObject.getJSONArray("Partner");
                            // Index 0 of "Partner" is skipped. Each later array supplies positions
                            // 0 to 10 to the eleven setters in order and position 14 to setPERMOB;
                            // positions 11 to 13 are not read.
                            for (int i = 1; i < View_leadBssTarget.length(); i++) {
                                TargetVsActModelClass targetModel = new TargetVsActModelClass();
                                JSONArray array = View_leadBssTarget.getJSONArray(i);
                                targetModel.setFIRMNAME(array.optString(0));
                                targetModel.setLeadfwComm(array.optString(1));
                                targetModel.setLeadfwMth(array.optString(2));
                                targetModel.setTgt(array.optString(3));
                                targetModel.setAct(array.optString(4));
                                targetModel.setMP(array.optString(5));
                                targetModel.setAch(array.optString(6));
                                targetModel.setColl(array.optString(7));
                                targetModel.setAc_Bal(array.optString(8));
                                targetModel.setLimit(array.optString(9));
                                targetModel.setSale_qty(array.optString(10));
                                targetModel.setPERMOB(array.optString(14));
                                found.add(targetModel);
                            }
                            db.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            model = null;
                        }
                    }
                }
                return model;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(LeadModel model) {
            super.onPostExecute(model);
            mProgressDialog.dismiss();
            // The rows were read into found off the UI thread; the list the adapter shows
            // changes only here.
            targetVsActModelClasses.clear();
            targetVsActModelClasses.addAll(found);
            target.notifyDataSetChanged();
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    // A null reply from the service shows the internet error dialog over the
                    // already emptied list.
                    Utils.customDialog(ActivitySearching.this, getResources().getString(R.string.internet));
                } else {
                    if (model.getStatus().equalsIgnoreCase("Success")) {
                        target.notifyDataSetChanged();
                    } else {
                        target.notifyDataSetChanged();
                        // A status other than "Success" shows the server's message next to
                        // whatever rows were parsed.
                        Toast.makeText(ActivitySearching.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
