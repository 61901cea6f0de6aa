/*
 * Lists a partner's pending support tickets from a web service, filtered by a status spinner,
 * searchable on the device and paged in as the user scrolls. onCreate builds both toolbars and the
 * spinner, then reads the employee id from the local login table into mLicenceId. Every spinner
 * selection starts PendingTicketsAsyncTask, which fetches the first page and replaces
 * pendingTicketModels. Scrolling to the bottom starts ProblemPendingScrolledListingAsyncTask,
 * which sends mIndex, the last index the server returned, and appends the next page. Search
 * filters pendingTicketModels into filteredTicketModels by ticket id or licence number, and
 * onResume reloads once after QueryActionActivity reports success.
 */
package com.aldalia.margpartner.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.PendingProblemListAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingTicketsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, AbsListView.OnScrollListener {

    Toolbar toolbar, searchtollbar;
    Menu search_menu;
    MenuItem item_search;
    Spinner select_type_spinner;
    /**
     * Only the position in this array reaches the service, as String.valueOf(mSelected); the
     * labels are display text.
     */
    String[] mTypeArray = {"All", "Open", "Close", "Reply"};
    /**
     * Spinner position of the current status filter, reused by the paging task so later pages keep
     * the same filter.
     */
    int mSelected;
    DataBase db;
    ListView lv_pending_tickets;
    TextView tv_total_queries;
    public PendingProblemListAdapter problemListAdapter;
    /**
     * mIndex holds the server's last index as a string, "0" before any load; it must stay numeric
     * because onScrollStateChanged parses it with Integer.parseInt.
     */
    String mLicenceId, mIndex = "0";
    TextView tv_no_record;
    /**
     * Full list shown when no search is active; the adapter is built directly over this list so
     * appended pages can appear through notifyDataSetChanged.
     */
    ArrayList<TicketModel> pendingTicketModels = new ArrayList<>();
    /**
     * Rebuilt on each search of two or more characters from pendingTicketModels.
     */
    ArrayList<TicketModel> filteredTicketModels = new ArrayList<>();
    /**
     * Holds only the rows of the latest scroll page until they are appended to
     * pendingTicketModels.
     */
    ArrayList<TicketModel> scrolledTicketModels = new ArrayList<>();

    SweetAlertDialog mSweetAlertDialog;
    SweetAlertDialog mSweetAlertDialog1;
    /**
     * Static, so it outlives this activity instance; it holds the last search text and is cleared
     * in onBackPressed.
     */
    public static String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_tickets);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Html.fromHtml applies the white font colour to the title text.
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>Pending Tickets</font>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setSearchtollbar();

        initializeAll();

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mTypeArray);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_type_spinner.setAdapter(typeAdapter);
        // Position 1 is "Open", so the first fetch asks for that status.
        select_type_spinner.setSelection(1);


        // If the login table has several rows the loop keeps the last id; with none, mLicenceId
        // stays null and is still sent to the service. Any failure is only logged.
        try {
            db = new DataBase(this);
            db.open();
            String query = "SELECT Employee_ID FROM tbl_newLogin";
            Cursor c = db.getAll(query);

            if (c.moveToFirst()) {
                do {
                    mLicenceId = c.getString(0);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before reloading so that one success triggers only one refresh.
        if (QueryActionActivity.sStatusQAA.equalsIgnoreCase("Success")) {
            QueryActionActivity.sStatusQAA = "";
            new PendingTicketsActivity.PendingTicketsAsyncTask().execute();
        } else {
            Log.d("a", "a");
        }

    }


    /**
     * Sets up the search toolbar: back navigation and collapsing the search item both hide it
     * again, with a reverse reveal on API 21 and later. Without a searchtoolbar view the search
     * menu and listeners are not set up.
     */
    public void setSearchtollbar() {

        searchtollbar = findViewById(R.id.searchtoolbar);
        if (searchtollbar != null) {

            searchtollbar.inflateMenu(R.menu.menu_search);
            search_menu = searchtollbar.getMenu();

            searchtollbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ViewAnimationUtils.createCircularReveal needs API 21, so older devices just
                    // hide the view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    } else
                        searchtollbar.setVisibility(View.GONE);
                }
            });

            item_search = search_menu.findItem(R.id.action_filter_search);
            MenuItemCompat.setOnActionExpandListener(item_search, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {

                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                        toolbar.setVisibility(View.VISIBLE);
                    } else
                        searchtollbar.setVisibility(View.GONE);

                    toolbar.setVisibility(View.VISIBLE);
                    return true;
                }
            });

            initSearchView();
        } else
            Log.d("toolbar1", "setSearchtollbar: NULL");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }


    /**
     * The search action hides the main toolbar, reveals the search toolbar from the right and
     * expands the search item so its text field opens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                circleReveal(R.id.searchtoolbar, 1, true, true);
                toolbar.setVisibility(View.GONE);

            } else
                searchtollbar.setVisibility(View.GONE);

            toolbar.setVisibility(View.GONE);


            item_search.expandActionView();

            return true;
        }
        return super.onOptionsItemSelected(item);


    }

    public void initSearchView() {


        // The SearchView is the action view of the search toolbar's menu item, so setSearchtollbar
        // must have filled search_menu first.
        final SearchView searchView = (SearchView) search_menu.findItem(R.id.action_filter_search).getActionView();

        searchView.setSubmitButtonEnabled(false);
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_close);
        final EditText txtSearch = searchView.findViewById(R.id.search_src_text);
        txtSearch.setHint("Search Ticket Id or Licence No");
        txtSearch.setHintTextColor(Color.DKGRAY);

        txtSearch.setTextColor(getResources().getColor(R.color.gray));
        // Tapping the text field clears it and restores the full list and its count.
        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSearch.setText("");
                problemListAdapter = new PendingProblemListAdapter(PendingTicketsActivity.this, R.layout.problem_listing_item, pendingTicketModels);
                lv_pending_tickets.setAdapter(problemListAdapter);
                tv_total_queries.setText("Total Tickets :" + pendingTicketModels.size());
            }
        });
        //Change SearchView cursor drawable
        AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        // Writes TextView's private mCursorDrawableRes field by reflection to set the cursor
        // drawable; if the field cannot be reached the exception is logged and the default cursor
        // stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.search_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                callSearch(query);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                callSearch(query);
                return true;
            }


            // Matching is a case-sensitive contains on the ticket id and the licence number. For
            // example, "12" matches ids "1201" and "4512" but not "300". An empty query restores
            // the full list, and a one-character query leaves the current adapter unchanged.
            public void callSearch(String query) {


                Log.i("query", "" + query);
                PendingTicketsActivity.query = query;


                if (query.length() >= 2) {

                    try {
                        filteredTicketModels.clear();
                        for (int i = 0; i < pendingTicketModels.size(); i++) {

                            String licenceNo = pendingTicketModels.get(i).getLicenceNo();

                            // A null licence number throws here; the catch logs it and the rows
                            // matched so far are still shown.
                            if (pendingTicketModels.get(i).getTicketID().contains(query) || licenceNo.contains(query)) {

                                filteredTicketModels.add(pendingTicketModels.get(i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A new adapter is set each time, so the list scrolls back to the top on every
                    // keystroke.
                    problemListAdapter = new PendingProblemListAdapter(PendingTicketsActivity.this, R.layout.problem_listing_item, filteredTicketModels);
                    lv_pending_tickets.setAdapter(problemListAdapter);
                    tv_total_queries.setText("Total Tickets :" + filteredTicketModels.size());

                } else if (query.length() < 1) {

                    problemListAdapter = new PendingProblemListAdapter(PendingTicketsActivity.this, R.layout.problem_listing_item, pendingTicketModels);
                    lv_pending_tickets.setAdapter(problemListAdapter);
                    tv_total_queries.setText("Total Tickets :" + pendingTicketModels.size());
                }
            }
        });

    }

    ///////////////////////////////    Material Circular Reveal   /////////////////////////////////////

    public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = findViewById(viewID);

        // Works out the reveal centre from the right edge. If the view is 1080 px wide, an action
        // button 144 px and the overflow 108 px, then posFromRight 1 gives 1080 - (144 - 72) =
        // 1008, and the overflow brings it to 900.
        int width = myView.getWidth();

        if (posFromRight > 0)
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        if (containsOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

        int cx = width;
        // The centre is vertically in the middle of the toolbar.
        int cy = myView.getHeight() / 2;

        Animator anim;
        // Showing grows the radius from 0 to width; hiding shrinks it from width back to 0.
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, (float) width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, 0);

        anim.setDuration(220);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the hide animation sets the view GONE once it ends; the show path makes it
                // visible before start so the growing circle can be seen.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.GONE);
                }
            }
        });

        // make the view visible and start the animation
        if (isShow)
            myView.setVisibility(View.VISIBLE);

        // start the animation
        anim.start();
    }

    ///////////////////////////////    Material Circular Reveal   /////////////////////////////////////


    @Override
    public void onBackPressed() {
        // Clears the static search text so a later visit starts without it.
        super.onBackPressed();

        query = "";
    }

    /**
     * Both listeners are this activity, which handles spinner selection and list scrolling itself.
     */
    public void initializeAll() {

        select_type_spinner = (Spinner) findViewById(R.id.select_type_spinner);
        select_type_spinner.setOnItemSelectedListener(this);
        lv_pending_tickets = (ListView) findViewById(R.id.lv_pending_tickets);
        lv_pending_tickets.setOnScrollListener(this);
        tv_total_queries = (TextView) findViewById(R.id.tv_total_queries);
        tv_no_record = (TextView) findViewById(R.id.tv_no_record);

    }

    /**
     * Each selection, including the one made at start, stores the position and reloads from the
     * first page. Offline, a warning appears and confirming it closes the activity.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int selection, long l) {

        if (Utils.haveInternet(PendingTicketsActivity.this)) {
            mSelected = selection;
            new PendingTicketsActivity.PendingTicketsAsyncTask().execute();
        } else {

            new SweetAlertDialog(PendingTicketsActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Internet is not available")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            finish();

                        }
                    })
                    .show();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        int currentIndex = Integer.parseInt(mIndex);

        if (scrollState == SCROLL_STATE_IDLE) {
            // getCount is the current adapter's row count, so with a filtered adapter in place the
            // bottom test uses the filtered rows.
            final int lastItem = lv_pending_tickets.getCount();

            final int lastVisible = lv_pending_tickets.getLastVisiblePosition();

            if (lv_pending_tickets.getLastVisiblePosition() >= lastItem - 1) {
                // Example: a first page of 20 rows with last index "20" gives size 20 == 20, so
                // the next page is requested; a reply of 15 rows with last index "20" stops
                // further requests.
                int mLastIndex = Integer.parseInt(mIndex);

                // load the next page only when the last page was full
                if (pendingTicketModels.size() == mLastIndex) {
                    if (Utils.haveInternet(PendingTicketsActivity.this)) {
                        new PendingTicketsActivity.ProblemPendingScrolledListingAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(PendingTicketsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet is not available")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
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
     * Fetches the first page for the current status and replaces the whole list. mServerResponse
     * stays "No" unless the service returned a non-null result.
     */
    class PendingTicketsAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {

        String mServerResponse = "No";
        ArrayList<TicketModel> loadedModels = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // The dialog goes into the activity field so onPostExecute can dismiss it; being
            // cancelable, the user can close it while the request runs.
            mSweetAlertDialog = new SweetAlertDialog(PendingTicketsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Loading...");
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();


            tv_no_record.setVisibility(View.GONE);

        }

        @Override
        protected CombineDataSetNew doInBackground(String... parms) {

            try {
                // The last argument "0" is the start index, so this task always asks for the first
                // page whatever mIndex holds.
                CombineDataSetNew cdsn = WebServicesNew.MargPartnerPendingProblems("1", mLicenceId, String.valueOf(mSelected), "0");

                if (cdsn == null) {
                    mServerResponse = "No";
                    return cdsn;
                } else if (cdsn != null) {

                    mServerResponse = "Yes";

                    JSONArray array = cdsn.getJsonArray();

                    // The rows are read into the task's own list on the background thread and
                    // replace pendingTicketModels in onPostExecute, where the adapter is rebuilt.
                    for (int i = 0; i < array.length(); i++) {

                        // optString gives an empty string for a missing key, but
                        // getString("Mobile") throws JSONException when it is absent, which ends
                        // the parse through the catch below.
                        JSONObject object = array.getJSONObject(i);
                        TicketModel ticketModel = new TicketModel();

                        ticketModel.setDate(object.optString("CreatedOn"));
                        ticketModel.setTicketID(object.optString("ID"));
                        ticketModel.setPartnerName(object.optString("ActorName"));
                        ticketModel.setClientName(object.optString("Name"));
                        ticketModel.setAddress(object.optString("Address"));
                        ticketModel.setProblemType(object.optString("ProblemType"));
                        ticketModel.setProblem(object.optString("Problem"));
                        ticketModel.setLicenceNo(object.optString("LicenceNo"));
                        ticketModel.setBranch(object.optString("BranchCode"));
                        ticketModel.setStatus(object.optString("StatusDesc"));
                        ticketModel.setContactNo(object.getString("Mobile"));


                        loadedModels.add(ticketModel);
                    }

                    return cdsn;
                } else return cdsn;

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


            // With no response the current list is left as it was and only an error dialog
            // appears.
            if (mServerResponse.equalsIgnoreCase("No")) {
                try {
                    Utils.customDialog(PendingTicketsActivity.this, "Server is not reponding / Internet connectivity Issue");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return;
            }
            // The list is replaced before the status check, so a non-Success status still changes
            // the data behind the current adapter without a redraw.
            pendingTicketModels.clear();
            pendingTicketModels.addAll(loadedModels);


            // A null result reaches getStatus; the NullPointerException is caught, leaving the
            // adapter unchanged.
            try {

                if (result.getStatus().equalsIgnoreCase("Success")) {

                    tv_total_queries.setVisibility(View.VISIBLE);
                    tv_total_queries.setText("Total Tickets :" + pendingTicketModels.size());
                    // The server's last index becomes the start index for the next scroll page and
                    // the page-full test in onScrollStateChanged.
                    mIndex = result.getLastIndex();

                    // Arguments are compared in reverse, so later CreatedOn dates sort first; a
                    // date that fails to parse compares equal, so such rows keep their relative
                    // order.
                    Collections.sort(pendingTicketModels, new Comparator<TicketModel>() {
                        DateFormat f = new SimpleDateFormat("dd-MM-yyyy hh:mm");

                        @Override
                        public int compare(TicketModel model1, TicketModel model2) {
                            try {
                                return f.parse(model2.getDate()).compareTo(f.parse(model1.getDate()));
                            } catch (ParseException e) {

                                return 0;
                            }
                        }
                    });


                    // An empty Success result shows the no-record text, which onPreExecute hid.
                    if (pendingTicketModels.size() == 0) {
                        tv_no_record.setVisibility(View.VISIBLE);
                    }
                    // The adapter is built over pendingTicketModels itself, which lets the scroll
                    // task show appended rows through notifyDataSetChanged.
                    problemListAdapter = new PendingProblemListAdapter(PendingTicketsActivity.this, R.layout.problem_listing_item, pendingTicketModels);
                    lv_pending_tickets.setAdapter(problemListAdapter);


                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches the page after mIndex for the current status and appends it to the list.
     */
    class ProblemPendingScrolledListingAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {

        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A dialog is made only when none exists, and onPostExecute nulls it after dismissing,
            // so overlapping scroll loads share one progress dialog.
            if (mSweetAlertDialog1 == null) {
                mSweetAlertDialog1 = new SweetAlertDialog(PendingTicketsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                mSweetAlertDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                mSweetAlertDialog1.setTitleText("Loading...");
                mSweetAlertDialog1.setCancelable(true);
                mSweetAlertDialog1.show();
            }
        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {

            try {
                // mIndex is the start index, so this page follows the last one loaded.
                CombineDataSetNew cdsn = WebServicesNew.MargPartnerPendingProblems("1", mLicenceId, String.valueOf(mSelected), mIndex);

                if (cdsn == null) {
                    mServerResponse = "No";
                    return cdsn;
                } else if (cdsn != null) {

                    mServerResponse = "Yes";

                    JSONArray array = cdsn.getJsonArray();

                    // Cleared on the background thread before each page, so only this page's rows
                    // are appended.
                    scrolledTicketModels.clear();
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.getJSONObject(i);
                        TicketModel ticketModel = new TicketModel();
                        ticketModel.setDate(object.optString("CreatedOn"));
                        ticketModel.setTicketID(object.optString("ID"));
                        ticketModel.setPartnerName(object.optString("ActorName"));
                        ticketModel.setClientName(object.optString("Name"));
                        ticketModel.setAddress(object.optString("Address"));
                        ticketModel.setProblemType(object.optString("ProblemType"));
                        ticketModel.setProblem(object.optString("Problem"));
                        ticketModel.setLicenceNo(object.optString("LicenceNo"));
                        ticketModel.setBranch(object.optString("BranchCode"));
                        ticketModel.setStatus(object.optString("StatusDesc"));
                        ticketModel.setContactNo(object.getString("Mobile"));

                        scrolledTicketModels.add(ticketModel);
                    }

                    return cdsn;
                } else return cdsn;

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew result) {

            super.onPostExecute(result);

            try {
                // If the dialog field is already null, the NullPointerException is caught and the
                // result is still handled.
                if (mSweetAlertDialog1.isShowing()) {
                    mSweetAlertDialog1.dismiss();
                    mSweetAlertDialog1 = null;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(PendingTicketsActivity.this, "Server is not reponding / Internet connectivity Issue");
                return;
            }

            try {

                // A null result or non-Success status leaves the list and mIndex unchanged; the
                // exception from a null result is caught below.
                if (result.getStatus().equalsIgnoreCase("Success")) {
                    mIndex = result.getLastIndex();
                    pendingTicketModels.addAll(scrolledTicketModels);
                    tv_total_queries.setText("Total Tickets :" + pendingTicketModels.size());

                    // Sorting the whole list after appending mixes the new rows in by date instead
                    // of leaving them at the end.
                    Collections.sort(pendingTicketModels, new Comparator<TicketModel>() {
                        DateFormat f = new SimpleDateFormat("dd-MM-yyyy hh:mm");

                        @Override
                        public int compare(TicketModel model1, TicketModel model2) {
                            try {
                                return f.parse(model2.getDate()).compareTo(f.parse(model1.getDate()));
                            } catch (ParseException e) {

                                return 0;
                            }
                        }
                    });

                    // Refreshes whichever adapter is current; one built over pendingTicketModels
                    // shows the new rows, while one built over filteredTicketModels keeps its
                    // filtered rows. A null adapter throws and the exception is only logged.
                    problemListAdapter.notifyDataSetChanged();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
