/*
 * Lists feature records from the local SQLite table tbl_NewFeaturesMaster and narrows them as the
 * user types. When the view is created, a table that has rows is read in the background by
 * calllToLoad. An empty table is refilled from the server by callltoSubmitAsyncTask, which
 * rewrites the table and then chains into calllToLoad; with no connection a warning is shown
 * instead. Typing runs a LIKE query on the UI thread, and clearing the field reloads every row.
 * The static tasks and callToSubmitUpdate reach the view through static fields, so onCreateView
 * must run first.
 */
package com.aldalia.margpartner.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
 * A {@link Fragment} that lists the new features and lets the user filter them by description.
 * Use the {@link NewFeaturesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewFeaturesFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These are static so the static task classes can reach them. Every onCreateView overwrites
     * act and lv_fetureslist with the newest activity and list view, and each query on the UI
     * thread reassigns mDataBase.
     */
    static ListView lv_fetureslist;
    static DataBase mDataBase;
    ImageView btn_cross;
    EditText et_desc;
    public static Activity act;
    /**
     * Shared backing list for every adapter this fragment sets: each load or filter clears it,
     * refills it and then builds a new adapter over it.
     */
    static ArrayList<TicketModel> newFeatures = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    public static SweetAlertDialog pDialog;
    /**
     * Holds the first word of the latest filter text; the ORDER BY reuses it so that rows
     * beginning with it come first.
     */
    public static String val5 = "";
    /**
     * Sent to the server by callltoSubmitAsyncTask. Only callToSubmitUpdate sets it, so a fetch
     * started from onCreateView sends whatever value it last held.
     */
    static String currentDate = "";
    /**
     * Holds the last ID read from the table in onCreateView. It stays empty when the table has no
     * rows or the read fails, which sends onCreateView down the server path.
     */
    String Tickeid = "";


    private OnFragmentInteractionListener mListener;

    public NewFeaturesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewFeaturesFragment.
     */
    public static NewFeaturesFragment newInstance(String param1, String param2) {
        // The parameters go into the arguments Bundle so the system can restore them when it
        // recreates the fragment; onCreate reads them back.
        NewFeaturesFragment fragment = new NewFeaturesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    // Doubles single quotes so the text can sit inside an SQL string literal.
    private static String escapeSql(String value) {
        // For example, O'Neil becomes O''Neil, so the quote cannot close the literal that the
        // query text wraps around the value.
        return value.replace("'", "''");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_new_features, container, false);
        act = getActivity();

        lv_fetureslist=(ListView)view.findViewById(R.id.lv_fetureslist);
        btn_cross=(ImageView)view.findViewById(R.id.btn_cross);
        et_desc=(EditText)view.findViewById(R.id.et_desc);

        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text takes the else branch and reloads the full list. Text containing two
                // consecutive spaces leaves the list unchanged, so split(" ") below never yields
                // an empty word between two others.
                if (et_desc.getText().length() > 0) {
                    if(!et_desc.getText().toString().contains("  ")) {
                        if(et_desc.getText().length()>0) {

                            // filtering the local feature list
                            try{
                                newFeatures.clear();
                                String mBase1="";
                                String mBase2="";
                                String mBase="";
                                String strfirstvalue="";
                                String strsecondvalue="";
                                String strthirdvalue="";
                                String strfourthvalue="";

                                // Trace for "abc/def ghi": parts[1] is "def ghi", so mBase1
                                // becomes "DEF GHI%" and mBase2 becomes "def ghi". Stripping - / .
                                // ^ : , gives "abcdef ghi", and removing mBase2 leaves "abc". Text
                                // after the slash only gates that removal and never reaches the
                                // query.
                                mBase=et_desc.getText().toString();
                                if(mBase.contains("/"))
                                {
                                    String [] parts=mBase.split("/");
                                    // With nothing after the slash, as in "abc/", split drops the
                                    // trailing empty part and parts[1] throws. Both values then
                                    // stay empty, so only the punctuation is stripped.
                                    try {mBase1 = parts[1].trim().toUpperCase() + "%";
                                        mBase2=parts[1].trim();}
                                    catch (Exception e) {
                                        mBase1 ="";
                                        mBase2 ="";
                                    }

                                    try {
                                        mBase = mBase.replaceAll("[\\-\\/\\.\\^:,]", "");
                                        if(!mBase1.equalsIgnoreCase(""))
                                        {
                                            mBase=mBase.replaceAll(mBase2,"");
                                        }
                                    }
                                    catch (Exception e)
                                    {

                                    }
                                }


                                // Only the first three space-separated words are used. A missing
                                // second or third word throws ArrayIndexOutOfBoundsException,
                                // which leaves that pattern empty, so its clause is skipped below.
                                String[] arr1 = mBase.split(" ");
                                // A row matches when the first word starts the description
                                // ("ABC%") or starts any later word after a space ("% ABC%").
                                // SQLite LIKE ignores ASCII case, so upper-casing the pattern does
                                // not narrow the matches.
                                strfirstvalue = arr1[0].trim().toUpperCase() + "%";
                                val5 = arr1[0].trim();
                                strsecondvalue = "% " + arr1[0].trim().toUpperCase() + "%";
                                try {
                                    strthirdvalue = "% " + arr1[1].trim().toUpperCase() + "%";
                                } catch (Exception e) {
                                    strthirdvalue ="";
                                }
                                try {
                                    strfourthvalue = "% " + arr1[2].trim().toUpperCase() + "%";
                                } catch (Exception e) {
                                    strfourthvalue ="";
                                }
                                mDataBase = new DataBase(getActivity());
                                mDataBase.open();
                                String query = "SELECT ID,date,type,trade,description,source,setupdate FROM tbl_NewFeaturesMaster where 1=1";
                                if(!strfirstvalue.equalsIgnoreCase(""))
                                {
                                    query =
                                            query + " AND (description LIKE '" + escapeSql(strfirstvalue) + "' OR description LIKE '" + escapeSql(strsecondvalue) +"')";
                                }
                                // Each further word adds an AND clause that matches only after a
                                // space, never at the very start of the description. For example,
                                // with "bill print" a row must match bill as above and must also
                                // contain " print".
                                if(!strthirdvalue.equalsIgnoreCase(""))
                                {
                                    query =
                                            query + " AND description LIKE '" + escapeSql(strthirdvalue)+"'";
                                }
                                if(!strfourthvalue.equalsIgnoreCase(""))
                                {
                                    query =
                                            query + " AND description LIKE '" + escapeSql(strfourthvalue)+"'";
                                }
                                // entries starting with the first word come first
                                query = query + " ORDER BY case lower(substr(description,1,length('"+escapeSql(val5)+"'))) when lower('"+escapeSql(val5)+"') then 1 else 2 end,description";
                                // With val5 "bill", "Bill print" ranks 1 and "New bill" ranks 2
                                // under the ORDER BY above; rows within each rank are sorted by
                                // description.
                                Cursor cursor = mDataBase.getAll(query);
                                // A query with no matches skips the loop and leaves newFeatures
                                // empty, so the list is shown empty.
                                if (cursor.moveToFirst()) {
                                    do {

                                        TicketModel mModel = new TicketModel();
                                        mModel.setId(cursor.getString(0));
                                        mModel.setDate(cursor.getString(1));
                                        mModel.setType(cursor.getString(2));
                                        mModel.setTrade(cursor.getString(3));
                                        mModel.setDescription(cursor.getString(4));
                                        mModel.setSource(cursor.getString(5));
                                        newFeatures.add(mModel);
                                    } while (cursor.moveToNext());
                                }


                                cursor.close();
                                mDataBase.close();
                            } catch (Exception e) {
                                // On a failure the list keeps any rows added before it, and the
                                // adapter below is still rebuilt over them.
                                e.printStackTrace();
                            }


                            try {

                                // Rebuilding the adapter over the shared list is what makes the
                                // ListView show the new rows.
                                NewFeaturesDisplayAdapter mAdapter = new NewFeaturesDisplayAdapter(act, R.layout.newfeatureslist, newFeatures);
                                lv_fetureslist.setAdapter(mAdapter);
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                else
                {
                    // Clearing the field shows a progress dialog and reloads all rows in the
                    // background; calllToLoad dismisses this dialog when it finishes.
                    pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText("Loading");
                    pDialog.setCancelable(false);
                    pDialog.show();
                    new calllToLoad().execute();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        try{

        // Reads every ID but keeps only the last one, since the decision below only needs to know
        // whether any row exists.
        mDataBase = new DataBase(getActivity());
        mDataBase.open();

        String query = "SELECT ID FROM tbl_NewFeaturesMaster";
        Cursor cursor2 = mDataBase.getSingle(query);
        if (cursor2.moveToFirst()) {
            do {
                Tickeid = cursor2.getString(0);

            } while (cursor2.moveToNext());
        }
        cursor2.close();
        mDataBase.close();

    }
        catch (Exception e)
    {
        e.printStackTrace();
    }
        // features already stored locally are shown from the database, otherwise they are fetched from the server
        if(Tickeid!=null&&!Tickeid.equalsIgnoreCase("")) {
            pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);
            pDialog.show();
            new calllToLoad().execute();
        }
        else
        {
            // The server fetch starts only when a connection is available. Its dialog stays open
            // until the chained calllToLoad dismisses it after a successful fetch, or until the
            // fetch's own failure path dismisses it.
            if (Utils.haveInternet(getActivity())) {
                pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                pDialog.show();
                new callltoSubmitAsyncTask().execute();

            }
            else
            {
                // Without a connection nothing is loaded, and the list stays as inflated.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setContentText("Internet Not available!")
                        .setConfirmText("Ok,got it!")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        }

        return view;
    }

    /**
     * Matches only descriptions that end with strsearch: for example, "print" matches "bill print"
     * but not "print bill". It runs one unsorted query and replaces the list with the result.
     */
    private void callToSearch(String strsearch) {
        try{
            newFeatures.clear();
            mDataBase = new DataBase(getActivity());
            mDataBase.open();
            String query = "SELECT ID,date,type,trade,description,source,setupdate FROM tbl_NewFeaturesMaster where description LIKE '%"+escapeSql(strsearch)+"'";
            Cursor cursor = mDataBase.getAll(query);
            if (cursor.moveToFirst()) {
                do {

                    TicketModel mModel = new TicketModel();
                    mModel.setId(cursor.getString(0));
                    mModel.setDate(cursor.getString(1));
                    mModel.setType(cursor.getString(2));
                    mModel.setTrade(cursor.getString(3));
                    mModel.setDescription(cursor.getString(4));
                    mModel.setSource(cursor.getString(5));
                    newFeatures.add(mModel);
                } while (cursor.moveToNext());
            }


            cursor.close();
            mDataBase.close();

            NewFeaturesDisplayAdapter mAdapter = new NewFeaturesDisplayAdapter(act, R.layout.newfeatureslist, newFeatures);
            lv_fetureslist.setAdapter(mAdapter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point for a refresh, which needs act from an earlier onCreateView. currentDate
     * is set from Utils.getCurrentDate1() before the task reads it in the background.
     */
    public static void callToSubmitUpdate() {
        pDialog = new SweetAlertDialog(act, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("please wait while we are loading feature list.");
        pDialog.setCancelable(false);
        pDialog.show();
        currentDate = Utils.getCurrentDate1();
        new callltoSubmitAsyncTask().execute();

    }

    /**
     * Reads every row off the UI thread into its own list and moves them into the shared list only
     * in onPostExecute, on the UI thread. doInBackground returns null on every path, so
     * onPostExecute ignores its argument.
     */
    static class calllToLoad extends AsyncTask<String, Integer, CombineDataSetNew> {
        ArrayList<TicketModel> loaded = new ArrayList<>();

        public calllToLoad() {
            super();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {
            try {
                DataBase mDataBase = new DataBase(act); // its own connection: the search opens and closes the field meanwhile
                mDataBase.open();

                Cursor cursor = mDataBase.getAll("SELECT ID,date,type,trade,description,source,setupdate FROM tbl_NewFeaturesMaster");

                if (cursor.moveToFirst()) {
                    do {

                        TicketModel mModel = new TicketModel();
                        mModel.setId(cursor.getString(0));
                        mModel.setDate(cursor.getString(1));
                        mModel.setType(cursor.getString(2));
                        mModel.setTrade(cursor.getString(3));
                        mModel.setDescription(cursor.getString(4));
                        mModel.setSource(cursor.getString(5));
                        loaded.add(mModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                mDataBase.close();

            } catch (Exception e) {
                try{
                    e.printStackTrace();

                }
                catch (Exception ee)
                {
                    ee.printStackTrace();
                }
                // A failure partway through still leaves the rows read before it in loaded, and
                // onPostExecute shows them.
                return null;
            }
            return null;
        }


        @Override
        protected void onPostExecute(CombineDataSetNew mGsonObject) {
            super.onPostExecute(mGsonObject);

            // Every path that starts this task shows pDialog first: the empty-field reload, the
            // onCreateView load, and callltoSubmitAsyncTask, which is itself started only after a
            // dialog is shown.
            if (pDialog.isShowing())
                pDialog.dismiss();

            // The rows were read off the UI thread; the list the shown adapter holds changes here.
            newFeatures.clear();
            newFeatures.addAll(loaded);
            NewFeaturesDisplayAdapter mAdapter = new NewFeaturesDisplayAdapter(act, R.layout.newfeatureslist, newFeatures);
            lv_fetureslist.setAdapter(mAdapter);

        }
    }
    /**
     * Fetches features from the server, replaces the table's contents with them, then chains into
     * calllToLoad to show them.
     */
    static class callltoSubmitAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        CombineDataSetNew mServerObject = null;

        public callltoSubmitAsyncTask() {
            super();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {
            try {
                // A null response leaves the table untouched and returns null, which leads to the
                // "No Update Record" toast.
                mServerObject=WebServicesNew.NewFeatures(currentDate);

                if (mServerObject != null) {
                    try {
                        DataBase mDataBase = new DataBase(act);
                        mDataBase.open();
                        // All old rows are deleted before the inserts. A failure partway, such as
                        // an object missing one of the keys below (getString throws
                        // JSONException), leaves only the rows inserted so far and returns null.
                        mDataBase.deleteAll("tbl_NewFeaturesMaster");
                        JSONArray mJsonArray = mServerObject.getJsonArray();

                        for (int i = 0; i < mJsonArray.length(); i++) {
                            JSONObject key = mJsonArray.getJSONObject(i);

                            ContentValues mContentValues = new ContentValues();
                            mContentValues.put("ID", Utils.replaceNullOne(key.getString("ID")));
                            mContentValues.put("date", Utils.replaceNullOne(key.getString("DATE")));
                            mContentValues.put("type", Utils.replaceNullOne(key.getString("Type")));
                            mContentValues.put("trade", Utils.replaceNullOne(key.getString("Trade")));
                            mContentValues.put("description", Utils.replaceNullOne(key.getString("Description")));
                            mContentValues.put("source", Utils.replaceNullOne(key.getString("Source")));
                            mContentValues.put("setupdate", Utils.replaceNullOne(key.getString("Setupdate")));
                            // Each row also records the local time of this fetch, taken from
                            // Utils.getCurrentDate1().
                            mContentValues.put("dateTime", Utils.getCurrentDate1());
                            mDataBase.insert("tbl_NewFeaturesMaster", mContentValues);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // The result is non-null only after every row was inserted; onPostExecute uses that to
            // choose between reloading and the toast.
            return mServerObject;
        }


        @Override
        protected void onPostExecute(CombineDataSetNew mGsonObject) {
            super.onPostExecute(mGsonObject);

            if (mGsonObject != null) {
                // The dialog stays open here; the chained calllToLoad dismisses it after reading
                // the new rows.
                new calllToLoad().execute();
            }
            else
            {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                if(mGsonObject==null)
                    Toast.makeText(act, "No Update Record", Toast.LENGTH_SHORT).show();

            }

        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for passing interaction events from this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
