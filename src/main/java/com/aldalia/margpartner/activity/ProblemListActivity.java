/*
 * Shows a user's problem tickets in a list, grouped by a status picked in the top spinner and then
 * narrowed by a Bugs / Development / Others category spinner. On start it reads the employee id
 * from the local login table and fetches per-status counts to fill the status spinner. Each status
 * choice fetches page zero of tickets on an AsyncTask, parses them into TicketModel objects, sorts
 * them newest first and rebuilds the category spinner with counts. Scrolling to the bottom fetches
 * further pages from the offset kept in mIndex and appends them, and a category choice filters the
 * loaded tickets into a separate list bound to a fresh adapter. The tasks share state through
 * activity fields, chiefly ticketModels, mSelectionId, mIndex and status_value, and keep their
 * progress dialog in a static field of TicketListActivity.
 */
package com.aldalia.margpartner.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.MargPartnerListingAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as listener for both spinners, the list's scroll events and the create-ticket row.
 * Its onItemSelected reacts only to the status spinner; the category spinner also starts with this
 * listener but gets its own once a listing has loaded.
 */
public class ProblemListActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, AbsListView.OnScrollListener,View.OnClickListener {
    ListView lv_marg_partner_listing;
    MargPartnerListingAdapter adapter;
    Spinner selection_type_spinner,selection_problem_type_spinner;
    TextView tv_no_record;
    LinearLayout ll_create_tickets;
    String[] mProblemTypeArray ={"Select","Approval Status","Approval Pending","Solved Problem","Disapproved Problem"};
    String[] mProblemSelectionTypeArray ={"All","Bugs","Development","Others"};
    /**
     * Position chosen in the status spinner. 0 is the "Select" row added by the details task; 1 to
     * 4 choose which JSON fields the listing tasks parse and are passed to
     * MargPartnerListingAdapter with the list.
     */
    int mSelectionId;
    /**
     * mIndex holds the server's last index as decimal text. It starts at "0", is replaced after
     * each successful load, is sent as the paging offset and is compared with ticketModels.size()
     * before another page is requested. mLicenceId holds the employee id read in onCreate.
     */
    String mSelectionTypeId = "",mRef_Id = "",mIndex = "0",mLicenceId = "";
    /**
     * Full list of loaded tickets for the current status; the listing task replaces its contents
     * in place and the scroll task appends to it.
     */
    ArrayList<TicketModel> ticketModels = new ArrayList<>();
    /**
     * Holds only the most recent page; it is filled on the background thread and merged into
     * ticketModels on the UI thread.
     */
    ArrayList<TicketModel> scrolledTicketModels = new ArrayList<>();
    /**
     * Category subset of ticketModels, shown while a category other than "All" is selected.
     */
    ArrayList<TicketModel> filteredTicketModels = new ArrayList<>();
    /**
     * Part of the latest page that matches the active category; it is rebuilt only when
     * status_value is not "All".
     */
    ArrayList<TicketModel> filteredScrolledTicketModels = new ArrayList<>();
    /**
     * Progress dialog for page loads. It is non-null while one is showing, so page loads that
     * overlap share one dialog.
     */
    SweetAlertDialog mSweetAlertDialog1 = null;
    /**
     * Active category: "All", "Bugs", "Development" or "Others". It resets to "All" on each status
     * change, and page loads read it to decide which lists to extend.
     */
    String status_value = "All";
    /**
     * Status names and their counts, kept as two parallel lists for the status spinner. The
     * CustomAdapter keeps these same list objects, so clearing or adding to them changes the
     * spinner's rows.
     */
    ArrayList<String> problemType = new ArrayList<>();
    ArrayList<String> problemTypeCount = new ArrayList<>();
    /**
     * Category labels and counts for the category spinner, rebuilt after each first-page load in
     * the same order as the category positions.
     */
    ArrayList<String> type = new ArrayList<>();
    ArrayList<String> count = new ArrayList<>();
    /**
     * Ticket tally per category, reset to zero before each count.
     */
    HashMap<String,Integer> hashMap = new HashMap<>();
    Toolbar toolbar;
    DataBase db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_list);
        initializeAll();
        // Html.fromHtml lets the font tag set the title text to white.
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>List Queries </font>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Every row of tbl_newLogin is walked and each one overwrites mLicenceId, so the last
        // row's Employee_ID wins. With no rows, or if the query throws, mLicenceId stays empty and
        // is still sent to the server.
        try {
            db = new DataBase(ProblemListActivity.this);
            db.open();
            Cursor licencecursor = db.getAll("SELECT Employee_ID FROM tbl_newLogin");
            if (licencecursor.moveToFirst()) {
                do {
                    mLicenceId = licencecursor.getString(0);
                } while (licencecursor.moveToNext());
            }
            licencecursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bound early to the still-empty ticketModels, so adapter is non-null before any task
        // calls notifyDataSetChanged on it. mSelectionId is still 0 here.
        adapter = new MargPartnerListingAdapter(ProblemListActivity.this,
                R.layout.marg_partner_listing_item, ticketModels,mSelectionId);
        lv_marg_partner_listing.setAdapter(adapter);
        // Only the status counts are fetched here. The ticket list itself loads when the status
        // spinner reports a selection, after the details task has given it an adapter.
        if (Utils.haveInternet(ProblemListActivity.this)) {
            new MargPartnerListingDetailsAsyncTask().execute();
        } else {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ProblemListActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
            sweetAlertDialog.show();
        }

    }

    /**
     * Looks up the views and attaches the listeners. It must run after setContentView and before
     * onCreate uses toolbar.
     */
    public void initializeAll()
    {
        toolbar = findViewById(R.id.toolbar);
        selection_type_spinner = (Spinner) findViewById(R.id.selction_type_spinner);
        selection_type_spinner.setOnItemSelectedListener(ProblemListActivity.this);
        selection_problem_type_spinner =  findViewById(R.id.selection_problem_type_spinner);
        selection_problem_type_spinner.setOnItemSelectedListener(ProblemListActivity.this);

        lv_marg_partner_listing = (ListView) findViewById(R.id.lv_marg_partner_listing);
        lv_marg_partner_listing.setOnScrollListener(ProblemListActivity.this);

        tv_no_record = (TextView) findViewById(R.id.tv_no_record);
        ll_create_tickets = (LinearLayout) findViewById(R.id.ll_create_tickets);
        ll_create_tickets.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Events from the category spinner also arrive here until its own listener is installed,
        // and they are ignored.
        if(parent.getId() == R.id.selction_type_spinner) {
            mSelectionId = position;
            if (Utils.haveInternet(ProblemListActivity.this)) {
                // The category spinner is shown only for a real status, positions 1 to 4. Position
                // 0 hides it but still triggers a load, and that load parses no rows because no
                // parsing branch matches 0.
                if(mSelectionId>0) {
                    selection_problem_type_spinner.setVisibility(View.VISIBLE);
                }
                else
                {
                    selection_problem_type_spinner.setVisibility(View.GONE);
                }
                // Always asks for the first page with offset "0". mIndex is not reset here; it is
                // overwritten only when this load succeeds.
                String data [] = { String.valueOf(mSelectionId),mLicenceId,"0"};
                new MargPartnerListingAsyncTask().execute(data);
                // This runs on the UI thread before the task's onPostExecute can run, so the new
                // listing starts with no category filter.
                status_value = "All";
            } else {
                // Offline: the confirm button closes the dialog and also finishes the activity.
                new SweetAlertDialog(ProblemListActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Internet is not available")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                finish();
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        int mCurrentIndex = Integer.parseInt(mIndex);
        // Only acts once scrolling has stopped.
        if (scrollState == SCROLL_STATE_IDLE) {
            int count = lv_marg_partner_listing.getCount();
            int mDisplayCount = lv_marg_partner_listing.getLastVisiblePosition();
            // The list counts as being at its end when the last visible position reaches the last
            // adapter row; for example, 20 rows give count - 1 = 19. These are the rows the list
            // shows, which are the filtered rows while a category is active.
            if (lv_marg_partner_listing.getLastVisiblePosition() >= count - 1) {
                // Load the next page once the last loaded page was complete
                int mMax = Integer.parseInt(mIndex);
                // For example, a first load that returns lastIndex "20" and produces 20 tickets
                // gives 20 == 20, so the page at offset "20" is requested. If 17 tickets had been
                // parsed instead, nothing is fetched. This check always uses the full ticketModels
                // size.
                if (ticketModels.size() == mMax) {
                    if (Utils.haveInternet(ProblemListActivity.this)) {
                        String data [] = { String.valueOf(mSelectionId),mLicenceId,mIndex};
                        // Sends the current mIndex as the offset, along with the status position
                        // and employee id.
                        new MargPartnerScrolledListingAsyncTask().execute(data);
                    } else {
                        new SweetAlertDialog(ProblemListActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet is not available")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        finish();
                                    }
                                })
                                .show();
                    }

                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Loads the first page for the chosen status and rebuilds the list and the category spinner.
     * params are the status position and the employee id, and the offset it sends is always "0".
     */
    class MargPartnerListingAsyncTask extends AsyncTask<String,Integer,CombineDataSetNew>{
        /**
         * Stays "No" unless a non-null response arrives. loadedModels stays null if the response
         * is null, if its status is exactly "Failure.", or if an exception occurs before parsing
         * starts; in those cases onPostExecute leaves ticketModels as it is.
         */
        String mServerResponse = "No";
        ArrayList<TicketModel> loadedModels = null;
        /**
         * Remembers the dialog this task put into the shared static field, so onPostExecute clears
         * that field only if no later task has replaced it.
         */
        SweetAlertDialog mDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tv_no_record.setVisibility(View.GONE);
            // A dialog is always created and stored here, but only positions 1 to 4 build a second
            // one and show it. For position 0 the hidden first one is what mDialog tracks.
            TicketListActivity.mSweetAlertDialog = new SweetAlertDialog(ProblemListActivity.this,
                    SweetAlertDialog.PROGRESS_TYPE);

           if(mSelectionId>0)
           {
               TicketListActivity.mSweetAlertDialog = new SweetAlertDialog(ProblemListActivity.this,
                       SweetAlertDialog.PROGRESS_TYPE);
               TicketListActivity.mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
               TicketListActivity.mSweetAlertDialog.setTitleText("Loading");
               TicketListActivity.mSweetAlertDialog.setCancelable(true);
               TicketListActivity.mSweetAlertDialog.show();
           }
            mDialog = TicketListActivity.mSweetAlertDialog;
        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {
            try {
                // These writes to activity fields run on the background thread.
                mSelectionTypeId = params[0];
                mRef_Id = params[1];
                CombineDataSetNew Response = WebServicesNew.MargPartnerListing(mSelectionTypeId,mRef_Id,"0");
                if (Response == null) {
                    mServerResponse = "No";
                } else if (Response != null) {
                    mServerResponse = "Yes";
                    // A status of exactly "Failure." returns before parsing. Since that status is
                    // not "Sucess", onPostExecute then takes its branch that empties the lists.
                    if(Response.getStatus().equals("Failure."))
                        return Response;
                    JSONArray jsonArray = Response.getJsonArray();
                    JSONObject jsonObject = null;
                    // Created before parsing starts. If a JSON error occurs midway, the rows
                    // parsed so far stay in it and null is returned; onPostExecute copies those
                    // rows and then clears ticketModels in its failure branch.
                    loadedModels = new ArrayList<>();
                    // Each status position maps different server fields onto TicketModel. Position
                    // 1 adds the checked date, remark and status; 2 keeps only the four common
                    // fields; 3 adds the solved date and tech remark; 4 adds the checked status
                    // and uses Tech_Remarks as the disapprove remark. optString returns an empty
                    // string for a missing key instead of throwing.
                    if (mSelectionId == 1) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            TicketModel model = new TicketModel();
                            model.setDate(jsonObject.optString("CreateDate"));
                            model.setRemark(jsonObject.optString("Remarks"));
                            model.setName(jsonObject.optString("PartyName"));
                            model.setStatus(jsonObject.optString("Status"));
                            model.setChecked(jsonObject.optString("date"));
                            model.setCheckedRemark(jsonObject.optString("Tech_Remarks"));
                            model.setCheckedStatus(jsonObject.optString("CheckedStatus"));
                            loadedModels.add(model);
                        }
                    }
                    else if (mSelectionId == 2) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            TicketModel model = new TicketModel();
                            model.setDate(jsonObject.optString("CreateDate"));
                            model.setRemark(jsonObject.optString("Remarks"));
                            model.setName(jsonObject.optString("PartyName"));
                            model.setStatus(jsonObject.optString("Status"));
                            loadedModels.add(model);
                        }
                    }
                    else if (mSelectionId == 3) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            TicketModel model = new TicketModel();
                            model.setDate(jsonObject.optString("CreateDate"));
                            model.setRemark(jsonObject.optString("Remarks"));
                            model.setName(jsonObject.optString("PartyName"));
                            model.setStatus(jsonObject.optString("Status"));
                            model.setSolved(jsonObject.optString("SolvedDate"));
                            model.setTechRemark(jsonObject.optString("Tech_Remarks"));
                            loadedModels.add(model);
                        }
                    }
                    else if (mSelectionId == 4) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            TicketModel model = new TicketModel();
                            model.setDate(jsonObject.optString("CreateDate"));
                            model.setRemark(jsonObject.optString("Remarks"));
                            model.setName(jsonObject.optString("PartyName"));
                            model.setStatus(jsonObject.optString("Status"));
                            model.setCheckedStatus(jsonObject.optString("CheckedStatus"));
                            model.setDisapproveRemark(jsonObject.optString("Tech_Remarks"));
                            loadedModels.add(model);
                        }
                    }
                }
                return Response;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);
            // Closes whichever dialog the static field holds now, even if another task created it.
            if(TicketListActivity.mSweetAlertDialog != null && TicketListActivity.mSweetAlertDialog.isShowing()) {
                TicketListActivity.mSweetAlertDialog.dismiss();
            }
            // The field is cleared only if it still holds this task's dialog, so a later task's
            // reference is not lost.
            if (TicketListActivity.mSweetAlertDialog == mDialog) {
                TicketListActivity.mSweetAlertDialog = null;
            }
            // The contents are replaced in place, so adapters built on ticketModels keep pointing
            // at the same list object.
            if (loadedModels != null) {
                ticketModels.clear();
                ticketModels.addAll(loadedModels);
            }

            // Reached when the response was null. The early return leaves the list and the
            // category spinner unchanged.
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(ProblemListActivity.this, "Server is not reponding / Internet connectivity Issue");
                return;
            }
            // The status must equal "Sucess", ignoring case. Any other status, or a null result
            // caused by an exception, goes to the branch that empties the lists.
            if (combineDataSetNew != null && combineDataSetNew.getStatus().equalsIgnoreCase("Sucess")) {
                mIndex = combineDataSetNew.getLastIndex();
                // Sorts newest first by parsing dates in dd/MM/yyyy form. Because the strings are
                // parsed rather than compared as text, a later date sorts higher even when its day
                // number is smaller. If either date fails to parse, the pair compares as equal.
                Collections.sort(ticketModels, new Comparator<TicketModel>() {
                    private final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

                    @Override
                    public int compare(TicketModel one, TicketModel other) {
                        try {
                            return dateFormat.parse(other.getDate()).compareTo(dateFormat.parse(one.getDate()));
                        } catch (ParseException e) {
                            return 0;
                        }
                    }
                });
                // A new adapter is built so that its list mode follows the new mSelectionId.
                adapter = new MargPartnerListingAdapter(ProblemListActivity.this,
                        R.layout.marg_partner_listing_item, ticketModels,mSelectionId);
                lv_marg_partner_listing.setAdapter(adapter);

                // Each ticket is counted once, using case-sensitive matching. A status containing
                // "Bug" (which also covers "Bugs") goes to Bugs; otherwise one containing "Dev"
                // goes to Development; anything else goes to Others. For example, the statuses
                // "Bug Fix", "Development" and "Query" give counts of 1, 1 and 1.
                hashMap.clear();
                hashMap.put("Bugs",0);
                hashMap.put("Development",0);
                hashMap.put("Others",0);
                for (int i=0; i<ticketModels.size(); i++)
                {
                    if(ticketModels.get(i).getStatus().contains("Bugs") ||
                            ticketModels.get(i).getStatus().contains("Bug"))
                    {
                        int x = hashMap.get("Bugs");
                        hashMap.put("Bugs",x+1);
                    }

                    else if(ticketModels.get(i).getStatus().contains("Dev"))
                    {
                        int x = hashMap.get("Development");
                        hashMap.put("Development",x+1);
                    }

                    else if(!ticketModels.get(i).getStatus().contains("Bugs") &&
                            !ticketModels.get(i).getStatus().contains("Bug") &&
                            !ticketModels.get(i).getStatus().contains("Dev"))
                    {
                        int x = hashMap.get("Others");
                        hashMap.put("Others",x+1);
                    }
                }
                // Rebuilt as "All" with a blank count, followed by the three tallies, matching
                // positions 1 to 3 of the listener below. Any earlier CustomAdapter holds these
                // same list objects.
                type.clear();
                count.clear();
                type.add("All");
                count.add("");
                type.add("Bugs");
                type.add("Development");
                type.add("Others");
                count.add(String.valueOf(hashMap.get("Bugs")));
                count.add(String.valueOf(hashMap.get("Development")));
                count.add(String.valueOf(hashMap.get("Others")));
                CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), type, count);
                selection_problem_type_spinner.setAdapter(customAdapter);
                // Puts the category back to "All" whenever a listing reloads. The listener set
                // next replaces the activity as this spinner's listener.
                selection_problem_type_spinner.setSelection(0);
                selection_problem_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if(position>0) {
                            // getItemAtPosition returns CustomAdapter.getItem, which is null, so
                            // the value is then set from the position: 1 is Bugs, 2 is Development
                            // and 3 is Others.
                            status_value = (String) parent.getItemAtPosition(position);
                            if (position == 1)
                                status_value = "Bugs";
                            else if (position == 2)
                                status_value = "Development";
                            else if (position == 3)
                                status_value = "Others";

                            // The filter task reads ticketModels on a background thread and binds
                            // the subset when it finishes.
                            new MargPartnerFilterListingAsyncTask().execute(status_value);
                        }
                        else
                        {
                            // Position 0 shows the full ticketModels list again through a new
                            // adapter.
                            status_value = "All";
                            adapter = new MargPartnerListingAdapter(ProblemListActivity.this,
                                    R.layout.marg_partner_listing_item, ticketModels,mSelectionId);
                            lv_marg_partner_listing.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                if (ticketModels.size() == 0) {
                    tv_no_record.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                // Empties both lists and refreshes the current adapter, which may be bound to
                // either list. The no-record text stays hidden because onPreExecute hid it.
                ticketModels.clear();
                filteredTicketModels.clear();
                adapter.notifyDataSetChanged();
            }



        }
    }

    /**
     * Fetches the next page at offset mIndex and merges it into the lists that status_value
     * selects. params are the status position and employee id, as for the first page.
     */
    class MargPartnerScrolledListingAsyncTask extends AsyncTask<String,Integer,CombineDataSetNew>{
        String mServerResponse = "No";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tv_no_record.setVisibility(View.GONE);
            // A dialog is created only if none is showing, so a second page load started during
            // the first does not stack another one.
            if(mSweetAlertDialog1 == null) {
                mSweetAlertDialog1 = new SweetAlertDialog(ProblemListActivity.this,
                        SweetAlertDialog.PROGRESS_TYPE);
                mSweetAlertDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                mSweetAlertDialog1.setTitleText("Loading");
                mSweetAlertDialog1.setCancelable(true);
                mSweetAlertDialog1.show();
            }
        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {
            try {
                mSelectionTypeId = params[0];
                mRef_Id = params[1];
                // Reads mIndex on the background thread; the UI thread changes it only in
                // onPostExecute.
                CombineDataSetNew Response = WebServicesNew.MargPartnerListing(mSelectionTypeId,mRef_Id,mIndex);
                if (Response == null) {
                    mServerResponse = "No";
                } else if (Response != null) {
                    mServerResponse = "Yes";
                    // A status of exactly "Failure" returns before parsing, so
                    // scrolledTicketModels still holds the previous page. That status is not
                    // "Sucess", so onPostExecute merges nothing.
                    if(Response.getStatus().equals("Failure"))
                        return Response;
                    JSONArray jsonArray = Response.getJsonArray();
                    JSONObject jsonObject = null;
                    // Cleared so that it holds only this page. The per-position parsing matches
                    // the first-page task.
                    scrolledTicketModels.clear();
                    if (mSelectionId == 1) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            TicketModel model = new TicketModel();
                            model.setDate(jsonObject.optString("CreateDate"));
                            model.setRemark(jsonObject.optString("Remarks"));
                            model.setName(jsonObject.optString("PartyName"));
                            model.setStatus(jsonObject.optString("Status"));
                            model.setChecked(jsonObject.optString("date"));
                            model.setCheckedRemark(jsonObject.optString("Tech_Remarks"));
                            model.setCheckedStatus(jsonObject.optString("CheckedStatus"));
                            scrolledTicketModels.add(model);
                        }
                    }
                    else if (mSelectionId == 2) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            TicketModel model = new TicketModel();
                            model.setDate(jsonObject.optString("CreateDate"));
                            model.setRemark(jsonObject.optString("Remarks"));
                            model.setName(jsonObject.optString("PartyName"));
                            model.setStatus(jsonObject.optString("Status"));
                            scrolledTicketModels.add(model);
                        }
                    }
                    else if (mSelectionId == 3) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            TicketModel model = new TicketModel();
                            model.setDate(jsonObject.optString("CreateDate"));
                            model.setRemark(jsonObject.optString("Remarks"));
                            model.setName(jsonObject.optString("PartyName"));
                            model.setStatus(jsonObject.optString("Status"));
                            model.setSolved(jsonObject.optString("SolvedDate"));
                            model.setTechRemark(jsonObject.optString("Tech_Remarks"));
                            scrolledTicketModels.add(model);
                        }
                    }
                    else if (mSelectionId == 4) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            TicketModel model = new TicketModel();
                            model.setDate(jsonObject.optString("CreateDate"));
                            model.setRemark(jsonObject.optString("Remarks"));
                            model.setName(jsonObject.optString("PartyName"));
                            model.setStatus(jsonObject.optString("Status"));
                            model.setCheckedStatus(jsonObject.optString("CheckedStatus"));
                            model.setDisapproveRemark(jsonObject.optString("Tech_Remarks"));
                            scrolledTicketModels.add(model);
                        }
                    }

                    // While a category is active, the new page is also filtered with the same
                    // contains rules used for the category counts. For "All",
                    // filteredScrolledTicketModels is left untouched.
                    if(status_value.equals("Bugs"))
                    {
                        filteredScrolledTicketModels.clear();
                        for (int k = 0 ; k<scrolledTicketModels.size(); k++)
                        {
                            if(scrolledTicketModels.get(k).getStatus().contains("Bugs") ||
                                    scrolledTicketModels.get(k).getStatus().contains("Bug"))
                            {
                                TicketModel model = scrolledTicketModels.get(k);
                                filteredScrolledTicketModels.add(model);
                            }
                        }
                    }
                    else if(status_value.equals("Development"))
                    {
                        filteredScrolledTicketModels.clear();
                        for (int k = 0 ; k<scrolledTicketModels.size(); k++)
                        {
                            if(scrolledTicketModels.get(k).getStatus().contains("Dev"))
                            {
                                TicketModel model = scrolledTicketModels.get(k);
                                filteredScrolledTicketModels.add(model);
                            }
                        }
                    }
                    else if(status_value.equals("Others"))
                    {
                        filteredScrolledTicketModels.clear();
                        for (int k = 0 ; k<scrolledTicketModels.size(); k++)
                        {
                            if(!scrolledTicketModels.get(k).getStatus().contains("Bugs") &&
                                    !scrolledTicketModels.get(k).getStatus().contains("Bug") &&
                                    !scrolledTicketModels.get(k).getStatus().contains("Dev"))
                            {
                                TicketModel model = scrolledTicketModels.get(k);
                                filteredScrolledTicketModels.add(model);
                            }
                        }
                    }
                }
                return Response;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);
            try {
                // The NullPointerException catch lets the merge go on if the dialog field is null.
                // Resetting the field to null lets the next page load create its own dialog.
                if (mSweetAlertDialog1.isShowing()) {
                    mSweetAlertDialog1.dismiss();
                }
                mSweetAlertDialog1 = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // A null response shows the connectivity message and leaves mIndex and the lists
            // unchanged.
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(ProblemListActivity.this, "Server is not reponding / Internet connectivity Issue");
                return;
            }
            try {
                // A null result, caused by an exception in the background, throws here and is
                // caught below, so nothing is merged and mIndex is kept.
                if (combineDataSetNew.getStatus().equalsIgnoreCase("Sucess")) {
                    // Advances the offset, so the next bottom-of-list check compares
                    // ticketModels.size() with the new value.
                    mIndex = combineDataSetNew.getLastIndex();
                    // With no category, the page joins ticketModels and the whole list is
                    // re-sorted newest first. notifyDataSetChanged refreshes the current adapter,
                    // which after a first load or an "All" choice is bound to ticketModels.
                    if(status_value.equals("All")) {
                        ticketModels.addAll(scrolledTicketModels);
                        Collections.sort(ticketModels, new Comparator<TicketModel>() {
                            private final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

                            @Override
                            public int compare(TicketModel one, TicketModel other) {
                                try {
                                    return dateFormat.parse(other.getDate()).compareTo(dateFormat.parse(one.getDate()));
                                } catch (ParseException e) {
                                    return 0;
                                }
                            }
                        });

                        adapter.notifyDataSetChanged();
                        if (ticketModels.size() == 0) {
                            tv_no_record.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        // With a category active, the page is appended to ticketModels without
                        // re-sorting, and only filteredTicketModels, which the filter task's
                        // adapter shows, is extended and sorted. ticketModels keeps its append
                        // order until the next first-page load sorts it.
                        ticketModels.addAll(scrolledTicketModels);
                        filteredTicketModels.addAll(filteredScrolledTicketModels);
                        Collections.sort(filteredTicketModels, new Comparator<TicketModel>() {
                            private final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

                            @Override
                            public int compare(TicketModel one, TicketModel other) {
                                try {
                                    return dateFormat.parse(other.getDate()).compareTo(dateFormat.parse(one.getDate()));
                                } catch (ParseException e) {
                                    return 0;
                                }
                            }
                        });

                        adapter.notifyDataSetChanged();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the create-ticket row registers this listener. It opens RaiseProblemActivity and
     * finishes this activity, so going back does not return to this list.
     */
    @Override
    public void onClick(View view) {
        startActivity(new Intent(ProblemListActivity.this, RaiseProblemActivity.class));
        finish();
    }
    /**
     * Builds the subset of ticketModels for one category off the UI thread and binds it. The task
     * always returns null, and onPostExecute does not use that result.
     */
    class MargPartnerFilterListingAsyncTask extends AsyncTask<String,Integer,CombineDataSetNew>{
        /**
         * Private to each task instance, and copied into the shared filteredTicketModels only on
         * the UI thread.
         */
        ArrayList<TicketModel> mFiltered = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tv_no_record.setVisibility(View.GONE);
        }

        @Override
        protected CombineDataSetNew doInBackground(String... strings) {
            String text = strings[0];
            // Uses the same matching rules as the category counts. Any text other than the three
            // categories leaves mFiltered empty.
            if(text.equals("Bugs"))
            {
                mFiltered.clear();
                for (int i = 0 ; i<ticketModels.size(); i++)
                {
                    if(ticketModels.get(i).getStatus().contains("Bugs") ||
                            ticketModels.get(i).getStatus().contains("Bug"))
                    {
                        TicketModel model = ticketModels.get(i);
                        mFiltered.add(model);
                    }
                }

            }
            else if(text.equals("Development"))
            {
                mFiltered.clear();
                for (int j = 0 ; j<ticketModels.size(); j++)
                {
                    if(ticketModels.get(j).getStatus().contains("Dev"))
                    {
                        TicketModel model = ticketModels.get(j);
                        mFiltered.add(model);
                    }
                }

            }
            else if(text.equals("Others"))
            {
                mFiltered.clear();
                for (int k = 0 ; k<ticketModels.size(); k++)
                {
                    if(!ticketModels.get(k).getStatus().contains("Bugs") &&
                            !ticketModels.get(k).getStatus().contains("Bug") &&
                            !ticketModels.get(k).getStatus().contains("Dev"))
                    {
                        TicketModel model = ticketModels.get(k);
                        mFiltered.add(model);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);
            // Copied into the shared list rather than binding mFiltered, because later page loads
            // extend filteredTicketModels.
            filteredTicketModels.clear();
            filteredTicketModels.addAll(mFiltered);
            // Both branches bind the same new adapter; only the empty case also shows the
            // no-record text.
            if(filteredTicketModels.size() == 0)
            {
                tv_no_record.setVisibility(View.VISIBLE);
                adapter = new MargPartnerListingAdapter(ProblemListActivity.this,
                        R.layout.marg_partner_listing_item, filteredTicketModels,mSelectionId);
                lv_marg_partner_listing.setAdapter(adapter);
            }
            else
            {
                adapter = new MargPartnerListingAdapter(ProblemListActivity.this,
                        R.layout.marg_partner_listing_item, filteredTicketModels,mSelectionId);
                lv_marg_partner_listing.setAdapter(adapter);
            }
        }
    }
    /**
     * Spinner adapter over two parallel lists that give each row a label and a count. counts must
     * have at least as many entries as types, or getView fails. It keeps the lists it is given, so
     * later clears and adds to them change its rows.
     */
    private class CustomAdapter extends BaseAdapter {
        Context context;
        ArrayList<String> types;
        ArrayList<String> counts;
        LayoutInflater inflter;

        public CustomAdapter(Context applicationContext, ArrayList<String> type,ArrayList<String> count) {
            this.context = applicationContext;
            this.types = type;
            this.counts = count;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            // The number of rows comes from types alone.
            return types.size();
        }

        @Override
        public Object getItem(int i) {
            // Always null, so getItemAtPosition on a spinner using this adapter also gives null.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call and ignores the recycled view. BaseAdapter's
            // default getDropDownView calls this method, so the dropdown rows look the same.
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            TextView type = (TextView) view.findViewById(R.id.tv_type);
            TextView count = (TextView) view.findViewById(R.id.tv_count);
            type.setText(types.get(i));
            count.setText(counts.get(i));
            return view;
        }
    }
    /**
     * ArrayAdapter subclass whose overrides only call the superclass, so it behaves exactly like
     * ArrayAdapter with the given row layout and text view id.
     */
    public class MyAdapter extends ArrayAdapter {

        public MyAdapter(Context context, int resource, int textViewResourceId, List objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * Fetches status names and their ticket counts for the employee, fills the status spinner and
     * then opens its dropdown.
     */
    class MargPartnerListingDetailsAsyncTask extends AsyncTask<String,Integer, CombineDataSetNew>{
        CombineDataSetNew Response;
        String mServerResponse = "";
        /**
         * Tracks the dialog this task stored in the shared static field, for the same conditional
         * clearing used by the listing task.
         */
        SweetAlertDialog mDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            TicketListActivity.mSweetAlertDialog = new SweetAlertDialog(ProblemListActivity.this,
                    SweetAlertDialog.PROGRESS_TYPE);
            TicketListActivity.mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            TicketListActivity.mSweetAlertDialog.setTitleText("Loading");
            TicketListActivity.mSweetAlertDialog.setCancelable(true);
            TicketListActivity.mSweetAlertDialog.show();
            mDialog = TicketListActivity.mSweetAlertDialog;

        }

        @Override
        protected CombineDataSetNew doInBackground(String... strings) {
            // Uses mLicenceId, which onCreate set before starting this task.
            Response = WebServicesNew.MargPartnerListingDetails(mLicenceId);
           // A null response leaves problemType and problemTypeCount as they were, which on first
           // start is empty.
           if (Response == null) {
                mServerResponse = "No";
            } else if (Response != null) {
                mServerResponse = "Yes";
                // Both lists are cleared before refilling. getString throws JSONException for a
                // missing key; the catch is inside the loop, so later rows are still read.
                problemType.clear();
                problemTypeCount.clear();
                JSONArray jsonArray = Response.getJsonArray();
                JSONObject jsonObject = null;

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        problemType.add(jsonObject.getString("name"));
                        problemTypeCount.add(jsonObject.getString("reccount"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            return Response;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);
            if(TicketListActivity.mSweetAlertDialog != null && TicketListActivity.mSweetAlertDialog.isShowing()) {
                TicketListActivity.mSweetAlertDialog.dismiss();
            }
            if (TicketListActivity.mSweetAlertDialog == mDialog) {
                TicketListActivity.mSweetAlertDialog = null;
            }
            // "Select" with a blank count is put in front, so the statuses from the server occupy
            // positions 1 onward; that position becomes mSelectionId when chosen.
            problemType.add(0, "Select");
            problemTypeCount.add(0,"");
            CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), problemType, problemTypeCount);
            selection_type_spinner.setAdapter(customAdapter);
            // Opens the dropdown right away so the user picks a status without tapping the
            // spinner.
            selection_type_spinner.performClick();
        }
    }
}
