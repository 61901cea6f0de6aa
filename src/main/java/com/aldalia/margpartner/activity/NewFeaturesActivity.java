/*
 * Lists the rows of the local tbl_NewFeaturesMaster table and lets the user narrow them with a
 * type spinner and a free-text search over the description. onCreate wires the views, and when the
 * table yields no ID and a connection exists it starts callltoSubmitAsyncTask; the refresh menu
 * starts the same task after a confirmation dialog. That task downloads the records, rewrites the
 * table, stores the sync time and then runs calllToLoad to refill the list from the table. The
 * spinner handler either queries one type directly or, at position 0, reloads every row, while the
 * text watcher builds LIKE queries from up to three typed words. These paths share static fields
 * (act, pDialog, newFeatures, lv_fetureslist, val5), so onCreate must have run before any task or
 * handler uses them.
 */
package com.aldalia.margpartner.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.NewFeaturesDisplayAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to list all the New Features in form of Tickets.
 */
public class NewFeaturesActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private static final String TAG = "NewFeaturesActivity";
    /**
     * Set in onCreate and used as the Context by both async tasks and by every adapter built here;
     * being static, it refers to the most recently created instance of this activity.
     */
    public static Activity act;
    /**
     * Shared progress dialog: each task's onPreExecute replaces it with a new one, and each
     * onPostExecute dismisses whichever dialog the field holds at that moment.
     */
    public static SweetAlertDialog pDialog;
    /**
     * First word of the search text, reused by the ORDER BY clause so that descriptions starting
     * with it sort first; set to a single space when the search box is emptied.
     */
    public static String val5 = "";
    /**
     * List behind the adapter after a search or a full load; it is cleared and refilled in place,
     * so the adapter and this field always share one list object.
     */
    static ArrayList<TicketModel> newFeatures = new ArrayList<TicketModel>();
    /**
     * Filled only by callToFilterType, so a type filter and a text search never overwrite each
     * other's rows.
     */
    static ArrayList<TicketModel> searched_Features = new ArrayList<TicketModel>();
    /**
     * Reassigned by each handler and by onCreate, which open and close it in turn; the async tasks
     * use their own local DataBase instead.
     */
    static DataBase mDataBase;
    static ListView lv_fetureslist;
    static String str = "";
    Toolbar toolbar;
    ImageView btn_cross;
    EditText et_desc;
    Spinner select_type_spinner;
    String Tickeid = "";
    /**
     * Current spinner filter. "All" selects the unfiltered search query; any other value is
     * inserted as the type condition of the search.
     */
    String type = "";

    //Doubles single quotes so typed text can't break out of SQL string literals
    private static String escapeSql(String value) {
        // For example it's becomes it''s, which SQLite reads back as one quote once the callers
        // wrap the value in single quotes.
        return value.replace("'", "''");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_features);
        toolbar = findViewById(R.id.toolbar);
        // The title is HTML so the text renders white; the load task and the type filter later
        // append the row count to the same markup.
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>New Updates</font>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        act = NewFeaturesActivity.this;
        // Starts unfiltered so that a search typed before any spinner choice uses the query
        // without a type condition.
        type = "All";
        select_type_spinner = (Spinner) findViewById(R.id.select_type_spinner);
        select_type_spinner.setOnItemSelectedListener(this);
        lv_fetureslist = (ListView) findViewById(R.id.lv_fetureslist);
        btn_cross = (ImageView) findViewById(R.id.btn_cross);
        et_desc = (EditText) findViewById(R.id.et_desc);

        // Every keystroke reruns the whole query on the UI thread; only onTextChanged does work,
        // the other two callbacks are empty.
        et_desc.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // An empty box takes the else branch below, which reloads every row; a non-empty
                // box runs one of the two search queries.
                if (et_desc.getText().length() > 0) {

                    // Text containing a double space is ignored completely, so the list keeps
                    // whatever it showed before that keystroke.
                    if (!et_desc.getText().toString().contains("  ") && et_desc.getText().length() > 0) {
                        try {
                            // Both branches build the same search keys; they differ only in the
                            // opening WHERE condition of the query.
                            if (type.equals("All")) {
                                try {
                                    // The shared list is emptied before the query, so if anything
                                    // below throws, the adapter set afterwards shows only the rows
                                    // added before the failure.
                                    newFeatures.clear();
                                    String searchPatter = et_desc.getText().toString();
                                    String srch_key15 = "";
                                    String srch_key16 = "";
                                    // Text after the first slash is dropped from the search.
                                    // Example: "abc/def ghi" gives srch_key16 "def ghi"; removing
                                    // the punctuation gives "abcdef ghi", and removing srch_key16
                                    // leaves "abc". With "abc/" the split has one element, the
                                    // index throws, and both keys stay empty.
                                    if (searchPatter.contains("/")) {
                                        String[] strArr21 = searchPatter.split("/");
                                        try {
                                            srch_key15 = strArr21[1].trim().toUpperCase() + "%";
                                            srch_key16 = strArr21[1].trim();
                                        } catch (Exception e) {
                                            srch_key15 = "";
                                            srch_key16 = "";
                                        }

                                        try {
                                            // Removes each of the characters - / . ^ : and comma
                                            // before the text after the slash is cut out.
                                            searchPatter = searchPatter.replaceAll("[\\-\\/\\.\\^:,]", "");
                                            if (!srch_key15.equalsIgnoreCase("")) {
                                                // srch_key16 is used as a regular expression and
                                                // every occurrence is removed, not only the trailing
                                                // one; a pattern error is caught just below and
                                                // leaves the punctuation-free text.
                                                searchPatter = searchPatter.replaceAll(srch_key16, "");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    // Splitting on a single space yields the words; trailing empty
                                    // strings are dropped, but a leading space makes the first
                                    // word empty, so " abc" gives srch_key1 "%" and srch_key11 "%
                                    // ABC%".
                                    String[] strArr = searchPatter.split(" ");
                                    // The first word may match at the start of the description
                                    // (srch_key1) or at the start of any later word (srch_key,
                                    // with a space before it). Example: "pay" gives "PAY%" and "%
                                    // PAY%".
                                    final String srch_key1 = strArr[0].trim().toUpperCase() + "%";
                                    val5 = (strArr[0].trim());
                                    final String srch_key = "% " + strArr[0].trim().toUpperCase() + "%";
                                    // The second and third words match only after a space, so they
                                    // never match at the very start of the description.
                                    String srch_key11 = "";
                                    String srch_key12 = "";
                                    try {
                                        // A missing second word throws here, and the empty key
                                        // makes the matching AND condition below be skipped.
                                        srch_key11 = "% " + strArr[1].trim().toUpperCase() + "%";
                                    } catch (Exception e) {
                                        srch_key11 = "";
                                    }

                                    try {
                                        srch_key12 = "% " + strArr[2].trim().toUpperCase() + "%";
                                    } catch (Exception e) {
                                        srch_key12 = "";
                                    }


                                    // A fresh DataBase is opened and closed for every keystroke.
                                    mDataBase = new DataBase(NewFeaturesActivity.this);
                                    mDataBase.open();

                                    //selects records matching the search text
                                    String query = "SELECT ID,date,type,trade,description,source,setupdate FROM tbl_NewFeaturesMaster where 1=1";

                                    // The query starts with where 1=1 so each condition can be
                                    // appended with AND. srch_key1 always ends in %, so this first
                                    // condition is always added.
                                    if (!srch_key1.equalsIgnoreCase(""))
                                        query += " AND (description LIKE '" + escapeSql(srch_key1) + "' OR description LIKE '" + escapeSql(srch_key) + "')";

                                    if (!srch_key11.equalsIgnoreCase(""))
                                        query += " AND description LIKE '" + escapeSql(srch_key11) + "'";

                                    if (!srch_key12.equalsIgnoreCase(""))
                                        query += " AND description LIKE '" + escapeSql(srch_key12) + "'";


                                    // Rows whose description begins with val5, compared in lower
                                    // case, get rank 1 and the rest rank 2; each group is then
                                    // sorted by description. Example: with val5 "pay", "Payment
                                    // mode" comes before "New pay option".
                                    Cursor cur = mDataBase.getAll(query + " ORDER BY case lower(substr(description,1,length('" + escapeSql(val5) + "'))) when lower('" + escapeSql(val5) + "') then 1 else 2 end,description");


                                    // Columns are read by position, so indexes 0 to 5 follow the
                                    // SELECT list order: ID, date, type, trade, description,
                                    // source.
                                    if (cur.moveToFirst()) {
                                        do {
                                            TicketModel newFeatureObj = new TicketModel();
                                            newFeatureObj.setId(cur.getString(0));
                                            newFeatureObj.setDate(cur.getString(1));
                                            newFeatureObj.setType(cur.getString(2));
                                            newFeatureObj.setTrade(cur.getString(3));
                                            newFeatureObj.setDescription(cur.getString(4));
                                            newFeatureObj.setSource(cur.getString(5));

                                            newFeatures.add(newFeatureObj);
                                        } while (cur.moveToNext());
                                    }
                                    cur.close();
                                    mDataBase.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Same key building as the "All" branch; only the query's opening
                                // condition differs.
                                try {
                                    newFeatures.clear();
                                    String searchPatter = et_desc.getText().toString();
                                    String srch_key15 = "";
                                    String srch_key16 = "";
                                    // Same slash handling as in the "All" branch: text after the
                                    // first slash is removed from the search.
                                    if (searchPatter.contains("/")) {
                                        String[] strArr21 = searchPatter.split("/");
                                        try {
                                            srch_key15 = strArr21[1].trim().toUpperCase() + "%";
                                            srch_key16 = strArr21[1].trim();
                                        } catch (Exception e) {
                                            srch_key15 = "";
                                            srch_key16 = "";
                                        }

                                        try {
                                            searchPatter = searchPatter.replaceAll("[\\-\\/\\.\\^:,]", "");
                                            if (!srch_key15.equalsIgnoreCase("")) {
                                                searchPatter = searchPatter.replaceAll(srch_key16, "");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    // Same word split as above: up to three words become LIKE
                                    // keys, and val5 takes the first.
                                    String[] strArr = searchPatter.split(" ");
                                    final String srch_key1 = strArr[0].trim().toUpperCase() + "%";
                                    val5 = (strArr[0].trim());
                                    final String srch_key = "% " + strArr[0].trim().toUpperCase() + "%";
                                    String srch_key11 = "";
                                    String srch_key12 = "";
                                    try {
                                        srch_key11 = "% " + strArr[1].trim().toUpperCase() + "%";
                                    } catch (Exception e) {
                                        srch_key11 = "";
                                    }

                                    try {
                                        srch_key12 = "% " + strArr[2].trim().toUpperCase() + "%";
                                    } catch (Exception e) {
                                        srch_key12 = "";
                                    }

                                    // As in the other branch, a new DataBase is opened for this
                                    // one query and closed after the rows are read.
                                    mDataBase = new DataBase(NewFeaturesActivity.this);
                                    mDataBase.open();

                                    //selects records of the chosen type matching the search text
                                    String query = "SELECT ID,date,type,trade,description,source,setupdate FROM tbl_NewFeaturesMaster where type='"+type+"'";

                                    // The type condition replaces where 1=1, so these conditions
                                    // are appended after it with AND in the same way.
                                    if (!srch_key1.equalsIgnoreCase(""))
                                        query += " AND (description LIKE '" + escapeSql(srch_key1) + "' OR description LIKE '" + escapeSql(srch_key) + "')";

                                    if (!srch_key11.equalsIgnoreCase(""))
                                        query += " AND description LIKE '" + escapeSql(srch_key11) + "'";

                                    if (!srch_key12.equalsIgnoreCase(""))
                                        query += " AND description LIKE '" + escapeSql(srch_key12) + "'";


                                    // Same ranking as the unfiltered search: descriptions starting
                                    // with val5 first, then alphabetical.
                                    Cursor cur = mDataBase.getAll(query + " ORDER BY case lower(substr(description,1,length('" + escapeSql(val5) + "'))) when lower('" + escapeSql(val5) + "') then 1 else 2 end,description");


                                    if (cur.moveToFirst()) {
                                        do {
                                            TicketModel newFeatureObj = new TicketModel();
                                            newFeatureObj.setId(cur.getString(0));
                                            newFeatureObj.setDate(cur.getString(1));
                                            newFeatureObj.setType(cur.getString(2));
                                            newFeatureObj.setTrade(cur.getString(3));
                                            newFeatureObj.setDescription(cur.getString(4));
                                            newFeatureObj.setSource(cur.getString(5));

                                            newFeatures.add(newFeatureObj);
                                        } while (cur.moveToNext());
                                    }
                                    cur.close();
                                    mDataBase.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }


                            //Setting up the Custom Adapter.
                            NewFeaturesDisplayAdapter sfdAdapter = null;
                            try {
                                try {
                                    // A new adapter is built over newFeatures on every search;
                                    // unlike the load task and the type filter, this path leaves
                                    // the toolbar count as it was.
                                    sfdAdapter = new NewFeaturesDisplayAdapter(act, R.layout.newfeatureslist, newFeatures);
                                    lv_fetureslist.setAdapter(sfdAdapter);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Clearing the box reloads every row through calllToLoad, whatever type the
                    // spinner currently shows.
                    val5 = " ";
                    new calllToLoad().execute();

                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });


        //Setting Content for the Type Filter Spinner
        String[] selectType = this.getResources().getStringArray(R.array.select_type);
        // Spinner entries come from the select_type array; onItemSelected reads position 0 as the
        // unfiltered entry and any other position as a type value.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, selectType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_type_spinner.setAdapter(adapter);

        //Checking presence of records in the choosen tables
        String checkTable = "";
        try {

            // checkTable ends up holding the ID of the last row read, so it stays empty only when
            // the query returns no row or that ID is an empty string.
            mDataBase = new DataBase(NewFeaturesActivity.this);
            mDataBase.open();
            Cursor cursor = mDataBase.getSingle("SELECT ID FROM tbl_NewFeaturesMaster");

            if (cursor.moveToFirst()) {
                do {
                    checkTable = cursor.getString(0);
                } while (cursor.moveToNext());
            }


            cursor.close();
            mDataBase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //checking table is blank or not
        if (checkTable.isEmpty()) {

            // A download starts only when the table is empty; when rows exist, onCreate itself
            // puts nothing into the list.
            if (Utils.haveInternet(NewFeaturesActivity.this)) {
                //loads the corresponding api
                new callltoSubmitAsyncTask().execute();
            } else {
                // Without a connection the user only sees a warning; nothing retries the download
                // later.
                new SweetAlertDialog(NewFeaturesActivity.this, SweetAlertDialog.WARNING_TYPE)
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
        }
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the refresh action handled below.
        getMenuInflater().inflate(R.menu.featurerefresh_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.actionrefresh) {
            // The last stored sync time is shown in the confirmation text; it is empty when no
            // sync has succeeded yet.
            final String lastDate = SplashActvity.getPreferences("sync_date", "");
            if (Utils.haveInternet(NewFeaturesActivity.this)) {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Sync ?")
                        .setContentText("Last Synced on : " + lastDate)
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Confirming starts the same download task that onCreate uses for
                                // an empty table.
                                callToSubmitUpdate();
                                sDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .show();
            } else {
                new SweetAlertDialog(NewFeaturesActivity.this, SweetAlertDialog.WARNING_TYPE)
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
            // The refresh item is consumed here; any other item goes to the default handling.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Controls Sync operation of overflowmenu
    public void callToSubmitUpdate() {

        //loads the corresponding api
        new callltoSubmitAsyncTask().execute();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the unfiltered entry ("All" again for the search). Any higher position is
        // read as a type value and filtered on.
        if (position > 0) {
            // The spinner adapter holds the select_type strings, so the selected item can be cast
            // to String and used directly as the type value.
            type = (String) parent.getItemAtPosition(position);
            // Shows the chosen type at once; the same value also restricts later text searches.
            callToFilterType(type);
        } else {
            // Resets the search filter and reloads the full list, but only when the table has
            // rows; with an empty table the download started in onCreate fills the list instead.
            type = "All";
            //Checking presence of records in the choosen tables
            String checkTable = "";
            try {

                mDataBase = new DataBase(NewFeaturesActivity.this);
                mDataBase.open();
                Cursor cursor = mDataBase.getSingle("SELECT ID FROM tbl_NewFeaturesMaster");

                if (cursor.moveToFirst()) {
                    do {
                        checkTable = cursor.getString(0);
                    } while (cursor.moveToNext());
                }


                cursor.close();
                mDataBase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //checking table is blank or not
            if (!checkTable.isEmpty()) {
                // Reloads every row, newest first, replacing any type filter or search result
                // shown before.
                new calllToLoad().execute();
            }
        }
    }

    /**
     * Reads every row of the given type into searched_Features and shows them in a new adapter,
     * with the count appended to the toolbar title. The parameter shadows the type field, which
     * onItemSelected has already set to the same value.
     */
    public void callToFilterType(final String type) {
        try {
            mDataBase = new DataBase(NewFeaturesActivity.this);
            mDataBase.open();

            // Cleared first so rows from an earlier type choice never remain in the list.
            searched_Features.clear();
            //selects records of the chosen type
            String query = "SELECT ID,date,type,trade,description,source,setupdate FROM tbl_NewFeaturesMaster WHERE type='" + type + "'";

            // The type text is inserted into the query as it stands; rows come back in the table's
            // own order, since no ORDER BY is added.
            Cursor cur = mDataBase.getAll(query);

            if (cur.moveToFirst()) {
                do {
                    TicketModel newFeatureObj = new TicketModel();
                    newFeatureObj.setId(cur.getString(0));
                    newFeatureObj.setDate(cur.getString(1));
                    newFeatureObj.setType(cur.getString(2));
                    newFeatureObj.setTrade(cur.getString(3));
                    newFeatureObj.setDescription(cur.getString(4));
                    newFeatureObj.setSource(cur.getString(5));

                    searched_Features.add(newFeatureObj);
                } while (cur.moveToNext());
            }

            // The count shows the number of rows of this type, for example "New Updates 12".
            toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>New Updates</font> " + searched_Features.size()));

            int r_id = R.layout.newfeatureslist;
            NewFeaturesDisplayAdapter sfdAdapter = null;
            // The list now shows searched_Features, so newFeatures stays out of view until the
            // next search or load.
            sfdAdapter = new NewFeaturesDisplayAdapter(act, r_id, searched_Features);
            lv_fetureslist.setAdapter(sfdAdapter);
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // ASYNC TASK TO LOAD FEATURE DATA FROM THE LOCAL TABLE
    class calllToLoad extends AsyncTask<String, Integer, CombineDataSetNew> {
        /**
         * Per-task list filled on the background thread and copied into newFeatures on the UI
         * thread, so the shown list is never changed from the background.
         */
        ArrayList<TicketModel> loaded = new ArrayList<TicketModel>();

        /**
         * The progress dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
         */
        protected void onPreExecute() {
            super.onPreExecute();

            // Assigned to the static field, so a task started while another is running replaces
            // the dialog the first one will later dismiss.
            pDialog = new SweetAlertDialog(NewFeaturesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected CombineDataSetNew doInBackground(String... arg0) {

            try {

                // The static act is used as the context here, and the rows are read into loaded on
                // the background thread; newFeatures is refilled in onPostExecute. The tasks read
                // on their own connection: the spinner and search handlers open and close the
                // mDataBase field meanwhile.
                DataBase mDataBase = new DataBase(act);
                mDataBase.open();

                //selects all records, newest first
                String query = "SELECT ID,date,type,trade,description,source,setupdate FROM tbl_NewFeaturesMaster Order by date DESC";

                // Ordered by the date column as stored, which is the text copied from the DATE key
                // of the download.
                Cursor cur = mDataBase.getAll(query);

                if (cur.moveToFirst()) {
                    do {
                        TicketModel newFeatureObj = new TicketModel();
                        newFeatureObj.setId(cur.getString(0));
                        newFeatureObj.setDate(cur.getString(1));
                        newFeatureObj.setType(cur.getString(2));
                        newFeatureObj.setTrade(cur.getString(3));
                        newFeatureObj.setDescription(cur.getString(4));
                        newFeatureObj.setSource(cur.getString(5));

                        loaded.add(newFeatureObj);
                    } while (cur.moveToNext());
                }

                // The cursor and connection are closed only when reading succeeds; an exception
                // goes straight to the catch below, and loaded keeps the rows read so far.
                cur.close();
                mDataBase.close();

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // The result is always null. onPostExecute reads loaded, which this method filled,
            // instead.
            return null;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew result) {
            super.onPostExecute(result);

            // Dismisses the current dialog only while it is still showing.
            if (pDialog.isShowing())
                pDialog.dismiss();

            //clears the array from old elements
            newFeatures.clear();
            // Cleared and refilled instead of replaced, so newFeatures stays the same list object
            // the search watcher later fills.
            newFeatures.addAll(loaded);
            // The title shows the total number of rows, for example "New Updates 25".
            toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>New Updates</font> " + newFeatures.size()));

            NewFeaturesDisplayAdapter sfdAdapter = null;
            sfdAdapter = new NewFeaturesDisplayAdapter(act, R.layout.newfeatureslist, newFeatures);
            lv_fetureslist.setAdapter(sfdAdapter);

            // The row count is stored as text under FeatureCount each time the full list is
            // loaded.
            SplashActvity.savePreferences("FeatureCount", String.valueOf(newFeatures.size()));
        }
    }

    //ASYNC TASK TO FETCH DATA FROM WEB-API
    class callltoSubmitAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        /**
         * Result flag that onPostExecute reads: it starts as "No", becomes "Yes" once a response
         * arrives, and turns back to "No" when writing the rows fails.
         */
        String mServerResponse = "No";
        /**
         * Holds the last reply from the service; it is also the value doInBackground returns on
         * success.
         */
        CombineDataSetNew Response = null;

        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new SweetAlertDialog(NewFeaturesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText("Syncing...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... sUrl) {

            // A stored sync time chooses the second branch, but both branches make the same
            // request and rewrite the table in the same way.
            String lastSync = SplashActvity.getPreferences("sync_date", "");

            if (lastSync.isEmpty()) {
                try {

                    // The request is made with an empty argument; a null reply leaves the flag
                    // "No" and returns straight away.
                    Response = WebServicesNew.NewFeatures("");
                    if (Response == null) {
                        mServerResponse = "No";
                        return Response;
                    }

                    if (Response != null) {
                        // This flag is set before the table is rewritten and turns back to "No" when
                        // a row fails. onPostExecute checks only this flag, not the returned value.
                        mServerResponse = "Yes";
                        try {

                            DataBase mDataBase = new DataBase(act);
                            mDataBase.open();

                            // Every old row is deleted before any new row is inserted. Example: a
                            // reply of 10 rows whose fourth lacks "Type" leaves only rows 1 to 3
                            // in the table, and the flag ends as "No".
                            mDataBase.deleteAll("tbl_NewFeaturesMaster");

                            JSONArray jsonArray = Response.getJsonArray();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);

                                ContentValues values = new ContentValues();
                                // JSON keys are case-sensitive and differ from the column names,
                                // e.g. "DATE" maps to date. A missing key throws JSONException,
                                // which ends the loop in the catch below and fails the sync.
                                values.put("ID", Utils.replaceNullOne(jsonObj.getString("ID")));
                                values.put("date", Utils.replaceNullOne(jsonObj.getString("DATE")));
                                values.put("type", Utils.replaceNullOne(jsonObj.getString("Type")));
                                values.put("trade", Utils.replaceNullOne(jsonObj.getString("Trade")));
                                values.put("description", Utils.replaceNullOne(jsonObj.getString("Description")));
                                values.put("source", Utils.replaceNullOne(jsonObj.getString("Source")));
                                values.put("setupdate", Utils.replaceNullOne(jsonObj.getString("Setupdate")));
                                // dateTime records the local time of this download rather than a
                                // value taken from the reply.
                                values.put("dateTime", Utils.getCurrentDate1());

                                // One insert per JSON object, in the order the array returns them.
                                mDataBase.insert("tbl_NewFeaturesMaster", values);

                            }

                            return Response;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            mServerResponse = "No";
                            return null;
                        }
                    } else {
                        return null;
                    }
                } catch (Exception ex) {
                    // An exception thrown by the request itself lands here with the flag still
                    // "No", so the failure dialog is shown.
                    ex.printStackTrace();
                    return null;
                }
            } else {
                try {
                    String lastDate = SplashActvity.getPreferences("sync_date", "");

                    // Same request and rewrite as the first-sync branch; lastDate read just above
                    // is not passed to the service.
                    Response = WebServicesNew.NewFeatures("");
                    if (Response == null) {
                        mServerResponse = "No";
                        return Response;
                    }

                    if (Response != null) {
                        mServerResponse = "Yes";
                        try {

                            DataBase mDataBase = new DataBase(act);
                            mDataBase.open();

                            mDataBase.deleteAll("tbl_NewFeaturesMaster");

                            JSONArray jsonArray = Response.getJsonArray();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);

                                ContentValues values = new ContentValues();
                                values.put("ID", Utils.replaceNullOne(jsonObj.getString("ID")));
                                values.put("date", Utils.replaceNullOne(jsonObj.getString("DATE")));
                                values.put("type", Utils.replaceNullOne(jsonObj.getString("Type")));
                                values.put("trade", Utils.replaceNullOne(jsonObj.getString("Trade")));
                                values.put("description", Utils.replaceNullOne(jsonObj.getString("Description")));
                                values.put("source", Utils.replaceNullOne(jsonObj.getString("Source")));
                                values.put("setupdate", Utils.replaceNullOne(jsonObj.getString("Setupdate")));
                                values.put("dateTime", Utils.getCurrentDate1());

                                mDataBase.insert("tbl_NewFeaturesMaster", values);

                            }

                            return Response;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            mServerResponse = "No";
                            return null;
                        }
                    } else {
                        return null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }

        }

        /**
         * Runs on the UI thread after either branch and decides between the failure dialog and a
         * reload.
         */
        @Override
        protected void onPostExecute(CombineDataSetNew result) {
            super.onPostExecute(result);

            // Dismisses the "Syncing..." dialog before either outcome is shown.
            if (pDialog.isShowing())
                pDialog.dismiss();

            // "No" remains when the service returned null or threw before a response arrived, or
            // is set when a row of the reply failed. In that case sync_date is left unchanged.
            if (mServerResponse.equalsIgnoreCase("No")) {
                String message = "Server is not reponding / Internet connectivity Issue";
                Utils.customDialog(act, message);
            } else {
                // The new sync time is what the refresh dialog shows next and what selects the
                // second branch of doInBackground on the next sync.
                String dateTime = Utils.getCurrentDate1();
                SplashActvity.savePreferences("sync_date", dateTime);

                // Reloads the list from the rewritten table, which starts a fresh progress dialog
                // of its own.
                new calllToLoad().execute();
            }
        }
    }
}
