/*
 * Shows the signed-in partner's leads for a chosen date range in a sideways-scrolling list, and
 * opens a details screen when a lead is tapped. Picking a spinner entry fills fromDate and toDate.
 * Named ranges take them from Utils.getFilterDate, while "Custom" takes them from two date pickers
 * that report back through onDateSet. Each fetch runs PartnerPendingLeadsAsyncTask, which reads
 * the user id from the local database, calls the web service with the range and mIndex, and turns
 * the returned rows into LeadModel objects. On success the task swaps those rows into
 * leadItemsArrayReject, rebuilds the adapter, and registers a bottom listener that fetches again
 * from the server's last index.
 */
package com.aldalia.margpartner.leadmanagement.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.activity.PartnerLeadsDetailsActionActivity;
import com.aldalia.margpartner.leadmanagement.activity.SplashScreenActivity;
import com.aldalia.margpartner.leadmanagement.adapter.LeadAdapter;
import com.aldalia.margpartner.leadmanagement.adapter.LinearLayoutManagerWrapper;
import com.aldalia.margpartner.leadmanagement.interfaces.OnBottomReachedListener;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.recyclerview_touch_listener.RecyclerTouchListener;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * The fragment is itself the date picker's callback: both date fields pass it to
 * DatePickerDialog.newInstance, and every chosen date arrives in onDateSet.
 */
public class AllListFragment extends Fragment implements DatePickerDialog.OnDateSetListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TextView tv_privacy;

    /**
     * Filled from the arguments bundle in onCreate when newInstance built the fragment; without
     * arguments both stay null.
     */
    private String mParam1;
    private String mParam2;


    /**
     * Target of onButtonPressed; set back to null in onDetach so a detached host is no longer
     * called.
     */
    private OnFragmentInteractionListener mListener;
    RecyclerView recyclerView;
    DataBase db;


    /**
     * Replaced by a new LeadAdapter on every successful fetch and null until the first one, which
     * is why the Custom branch checks it before notifying.
     */
    private LeadAdapter adapter;

    private RelativeLayout nothingFoundMessageHolder;
    /**
     * Label of the current spinner choice, read again in onPostExecute to keep the custom date row
     * visible after a Custom fetch.
     */
    String  strSpinnervalue="";
    Spinner select_reject_spin;
    EditText txt_start_date_reject,txt_end_date_reject;
    LinearLayout len_reject_alldate;
    /**
     * Shown in onPreExecute and hidden at the start of onPostExecute, whatever the outcome.
     */
    private ProgressBar mProgressBar;
    /**
     * Spinner labels from R.array.select_all_type. The selection listener indexes this array by
     * position, so it must be loaded before the spinner gets its adapter.
     */
    String[]type=null;
    /**
     * Start index sent to the server. Every new range resets it to "0", and the bottom listener
     * replaces it with mLastIndex to ask for the next page.
     */
    private String mIndex = "0";
    /**
     * Last index reported by the most recent successful response; empty until then.
     */
    private String mLastIndex = "";
    /**
     * Range bounds sent with every request. Named ranges take both from Utils.getFilterDate.
     * Custom fills them from the pickers in the zero-padded year-month-day form built in
     * onDateSet.
     */
    String fromDate="",toDate="";
    // which date field the picker fills: "1" = start, "2" = end
    String fromdate = "0";
    String strtoDate = "0";
    /**
     * Backs both the adapter and the tap handler, so a tapped position maps straight to the lead
     * at that index.
     */
    private List<LeadModel> leadItemsArrayReject = new ArrayList<>();
    public AllListFragment() {
    }
    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2 so they survive re-creation of the
     * fragment and are read back in onCreate.
     */
    public static AllListFragment newInstance(String param1, String param2) {
        AllListFragment fragment = new AllListFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up and wired with listeners before the spinner gets its adapter,
        // because attaching the adapter lets the spinner report its first selection, and that
        // selection starts the first fetch.
        View view = inflater.inflate(R.layout.fragment_reject, container, false);
        // A fresh DataBase for each view; the fetch task opens and closes it around its single
        // query.
        db=new DataBase(getActivity());
        nothingFoundMessageHolder=(RelativeLayout)view.findViewById(R.id.nothing_found_holder);
        txt_start_date_reject=(EditText)view.findViewById(R.id.txt_start_date_reject);
        txt_end_date_reject=(EditText)view.findViewById(R.id.txt_end_date_reject);
        txt_start_date_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the start field as the target before the picker opens, so onDateSet only
                // records fromDate and does not fetch yet.
                fromdate="1";
                // The picker always opens on the current day, whatever the field already shows.
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        AllListFragment.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setThemeDark(true);
                dpd.vibrate(true);
                dpd.dismissOnPause(true);
                dpd.setAccentColor(Color.parseColor("#0070a3"));
                dpd.setTitle("Select Date");
                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
            }
        });
        txt_end_date_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the end field as the target; choosing a date here is what starts the
                // custom fetch in onDateSet.
                fromdate="2";
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        AllListFragment.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setThemeDark(true);
                dpd.vibrate(true);
                dpd.dismissOnPause(true);
                dpd.setAccentColor(Color.parseColor("#0070a3"));
                dpd.setTitle("Select Date");
                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
            }
        });
        // Stays hidden until a fetch finishes with a status other than Success.
        nothingFoundMessageHolder.setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        //list title onclick
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // position comes from the touch listener and indexes the same list the adapter
                    // shows; a position outside the list throws and is caught below, so the tap
                    // does nothing.
                    LeadModel leadModel = leadItemsArrayReject.get(position);
                    // Lead fields travel as extras under these fixed keys; renaming a key here
                    // changes what the details screen receives.
                    Intent intent = new Intent(getActivity(), PartnerLeadsDetailsActionActivity.class);
                    intent.putExtra("BussinessType",leadModel.getBussinessType());
                    intent.putExtra("District",leadModel.getDistrict());
                    intent.putExtra("City",leadModel.getCity());
                    intent.putExtra("Date",leadModel.getDate());
                    intent.putExtra("FreshOrTransferType",leadModel.getFreshOrTransferType());
                    intent.putExtra("ClientName",leadModel.getClientName());
                    intent.putExtra("MobileNo",leadModel.getMobileNo());
                    intent.putExtra("EmailID",leadModel.getEmailID());
                    intent.putExtra("LastAction",leadModel.getLastAction());
                    intent.putExtra("LastRemarks",leadModel.getLastRemarks());
                    intent.putExtra("LID",leadModel.getlID());
                    intent.putExtra("IsFreshOrTransfer",leadModel.getIsFreshOrTransfer());
                    intent.putExtra("RefreshCount",leadModel.getRefreshCount());
                    intent.putExtra("UserId",leadModel.getUserId());
                    intent.putExtra("isAcceptOrRejectType",leadModel.getIsAcceptOrReject());
                    String isAcceptOrReject = leadModel.getIsAcceptOrReject();

                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Row holding the two custom date fields; hidden for every named range and shown for
        // Custom.
        len_reject_alldate=(LinearLayout)view.findViewById(R.id.len_reject_alldate);
        mProgressBar=(ProgressBar)view.findViewById(R.id.progressBar_reject);
        select_reject_spin=(Spinner)view.findViewById(R.id.select_reject_spinner);

        select_reject_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection starts a new range: the label is looked up by position, paging
                // resets to "0", and the old bounds are cleared before a branch below sets new
                // ones.
                strSpinnervalue = type[i];
                mIndex = "0";
                fromDate = "";
                toDate = "";
                // The six named ranges differ only in the label handed to Utils.getFilterDate.
                // Each hides the custom date row, fills both bounds and fetches only when
                // Utils.haveInternet reports a connection. A label matching no branch only resets
                // the bounds and index and fetches nothing.
                if (strSpinnervalue.equalsIgnoreCase("This Month")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    // getFilterDate is read as a list holding the start at index 0 and the end at
                    // index 1.
                    ArrayList<String> dateList = Utils.getFilterDate("This Month");
                    fromDate = "";
                    toDate = "";
                    fromDate = dateList.get(0);
                    toDate = dateList.get(1);
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        // Offline, nothing is fetched and the list keeps what it showed before;
                        // the dialog's button only dismisses it.
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else if (strSpinnervalue.equalsIgnoreCase("Today")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> dateList = Utils.getFilterDate("Today");
                    fromDate = dateList.get(0);
                    toDate = dateList.get(1);
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else if (strSpinnervalue.equalsIgnoreCase("Yesterday")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> dateList = Utils.getFilterDate("Yesterday");
                    fromDate = "";
                    toDate = "";
                    fromDate = dateList.get(0);
                    toDate = dateList.get(1);
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else if (strSpinnervalue.equalsIgnoreCase("This Week")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> dateList = Utils.getFilterDate("This Week");
                    fromDate = "";
                    toDate = "";
                    fromDate = dateList.get(0);
                    toDate = dateList.get(1);
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else if (strSpinnervalue.equalsIgnoreCase("Last Week")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> dateList = Utils.getFilterDate("Last Week");
                    fromDate = "";
                    toDate = "";
                    fromDate = dateList.get(0);
                    toDate = dateList.get(1);
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else if (strSpinnervalue.equalsIgnoreCase("Last Month")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> dateList = Utils.getFilterDate("Last Month");
                    fromDate = "";
                    toDate = "";
                    fromDate = dateList.get(0);
                    toDate = dateList.get(1);
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else if (strSpinnervalue.equalsIgnoreCase("Custom")) {
                    // No fetch happens here. The list is emptied and the date row shown, and
                    // loading waits until an end date is picked. Before any successful fetch,
                    // adapter is still null, so only the backing list is cleared.
                    leadItemsArrayReject.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    len_reject_alldate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Loaded after the listener is set but before the adapter, so type is already filled when
        // the first selection reaches the listener.
        type = getResources().getStringArray(R.array.select_all_type);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                type);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_reject_spin.setAdapter(dataAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Forwards the uri only when a listener is set; after onDetach this does nothing.
     */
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
     * Each run is a new instance with its own mLoaded list and response flag. mIndex, fromDate and
     * toDate are read from the fragment when doInBackground runs, not when execute is called.
     */
    class PartnerPendingLeadsAsyncTask extends AsyncTask<String, Void,LeadModel> {

        /**
         * Stays "No" when the service returns null or throws before a response is read, and
         * onPostExecute then shows the failure dialog. Any non-null response sets "Yes", including
         * one whose status is Failure.
         */
        String mServerResponse = "No";
        /**
         * Filled only on the background thread and copied into the shared list in onPostExecute,
         * so the adapter's list changes only on the UI thread.
         */
        private final List<LeadModel> mLoaded = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the empty-state message and shows progress before the request starts.
            nothingFoundMessageHolder.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            // Rows are collected into this task's own list and copied into the shared list on the
            // UI thread. Each successful response therefore replaces the displayed leads,
            // including when a further page is requested from the bottom listener.
            String mUserId="";
            // Every row of tbl_userLogin is walked and the last pUserID read wins; with no rows
            // mUserId stays empty and is still sent to the service.
            Cursor c1 = null;
            try {
                db.open();
                c1 = db.getSingle("select pUserID from tbl_userLogin");
                if (c1 != null && c1.moveToFirst()) {
                    do {
                        mUserId = c1.getString(0);

                    } while (c1.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            } finally {
                if (c1 != null) {
                    c1.close();
                }
                // Closed in finally so a failed query does not leave the database open during the
                // network call.
                db.close();
            }
            LeadModel leadModel = null;
            try {

                // mIndex is "0" for a new range; only the bottom-reached listener advances it.
                leadModel = WebServicesNew.getPartnerLeads(mUserId, "4", mIndex,fromDate,toDate);
                if (leadModel == null) {
                    mServerResponse = "No";
                } else {
                    if (leadModel != null) {
                        // A Failure status still counts as a response, so no failure dialog
                        // appears; onPostExecute shows the nothing-found holder instead because
                        // the status is not Success.
                        if (leadModel.getStatus().equalsIgnoreCase("Failure")) {
                            mServerResponse = "Yes";

                        } else {
                            mServerResponse = "Yes";
                            // Kept for the bottom listener, which copies it into mIndex to request
                            // the next page.
                            mLastIndex = leadModel.getLastIndex();
                            // A missing "Leads" key throws into the outer catch, leaving mLoaded
                            // empty while mServerResponse is already "Yes".
                            JSONArray jsonArray = leadModel.getJsonObject().getJSONArray("Leads");
                            // row 0 is skipped
                            for (int i = 1; i < jsonArray.length(); i++) {
                                LeadModel mleadModel = new LeadModel();
                                // Each lead row is a positional array: 1 id, 2 business type, 3
                                // district, 4 city, 5 date, and 6 to 17 the remaining fields in
                                // the order set below. Position 0 of a row is not read.
                                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                mleadModel.setUserId(mUserId);


                                try {
                                    // The server's date runs the year straight into the hour, as
                                    // the pattern "dd-MM-yyyyhh:mm:ss" expects. It is re-rendered
                                    // as "dd MMM yy hh:mm a". If parsing fails the lead gets no
                                    // date but is still added.
                                    String date = jsonArray1.optString(5);
                                    SimpleDateFormat formator = new SimpleDateFormat("dd-MM-yyyyhh:mm:ss");
                                    Date datelocal = formator.parse(date);
                                    formator = new SimpleDateFormat("dd MMM yy hh:mm a");
                                    date = formator.format(datelocal);

                                    mleadModel.setDate(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mleadModel.setlID(jsonArray1.optString(1));
                                mleadModel.setBussinessType(jsonArray1.optString(2));
                                mleadModel.setDistrict(jsonArray1.optString(3));
                                mleadModel.setCity(jsonArray1.optString(4));
                                String type = jsonArray1.optString(4);
                                mleadModel.setIsFreshOrTransfer(jsonArray1.optString(6));
                                mleadModel.setFreshOrTransferType(jsonArray1.optString(7));
                                mleadModel.setClientName(jsonArray1.optString(8));
                                mleadModel.setMobileNo(jsonArray1.optString(9));
                                mleadModel.setEmailID(jsonArray1.optString(10));
                                mleadModel.setFreshOrTransferDate(jsonArray1.optString(11));
                                mleadModel.setLastAction(jsonArray1.optString(12));
                                mleadModel.setLastActionID(jsonArray1.optString(13));
                                mleadModel.setLastRemarks(jsonArray1.optString(14));
                                mleadModel.setDemoDate(jsonArray1.optString(15));
                                mleadModel.setIsAcceptOrReject(jsonArray1.optString(16));
                                mleadModel.setRefreshCount(jsonArray1.optString(17));
                                mLoaded.add(mleadModel);
                                Log.d("a", "a");
                            }
                        }
                    }
                }


            } catch (Exception e) {
                // An exception partway through the array keeps the rows parsed so far in mLoaded,
                // and they are still shown if the status was Success.
                e.printStackTrace();
            }

            // The raw response is returned so onPostExecute can read its status; the parsed rows
            // travel separately in mLoaded.
            return leadModel;

        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            mProgressBar.setVisibility(View.GONE);
            // getActivity() is checked because the fragment may have been detached while the
            // request ran.
            if(mServerResponse.equalsIgnoreCase("No") && getActivity() != null){
                SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Failed")
                        .setContentText(getResources().getString(R.string.internet));
                sweetAlertDialog.show();
            }

            try {
                // When the task returned null, this call throws and the catch below absorbs it, so
                // only the failure dialog shows and the list keeps its previous content.
                if (leadModel.getStatus().equalsIgnoreCase("Success")) {
                    if (strSpinnervalue.equalsIgnoreCase("Custom")) {
                        len_reject_alldate.setVisibility(View.VISIBLE);
                    }
                    nothingFoundMessageHolder.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Stores an empty string under "actionDone" after each successful load.
                    SplashScreenActivity.savePreferences("actionDone","");
                    leadItemsArrayReject.clear();
                    leadItemsArrayReject.addAll(mLoaded);
                    // A new adapter and layout manager are built on every success, so the bottom
                    // listener below is registered on the adapter that is actually shown.
                    adapter = new LeadAdapter(leadItemsArrayReject, getActivity(), "all");
                    // Leads scroll sideways: the wrapper gets RecyclerView.HORIZONTAL with no
                    // reversal.
                    recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), RecyclerView.HORIZONTAL, false));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);
                    try {
                        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
                            @Override
                            public void onBottomReached(int position) {
                                // load the next page from the last index the server returned
                                if (position >= 100) {
                                    mIndex = mLastIndex;

                                    new PartnerPendingLeadsAsyncTask().execute();
                                }
                                Log.d("a", "a");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // Any status other than Success, Failure included, hides the list and shows
                    // the nothing-found holder.
                    nothingFoundMessageHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }

    /**
     * Builds a zero-padded year-month-day string. monthOfYear is zero-based, so monthOfYear 2 with
     * dayOfMonth 7 gives "-03-07" after the year.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = year + "-" + ((monthOfYear + 1 < 10) ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + ((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth);
        // A start date only records fromDate and fills the field; the fetch waits for the end
        // date.
        if(fromdate.equalsIgnoreCase("1")) {
            txt_start_date_reject.setText(date);
            fromDate=date;
        }else if(fromdate.equalsIgnoreCase("2")){
            // Choosing the end date resets paging and fetches at once with whatever fromDate
            // holds, which is empty if no start date was picked since the last spinner selection.
            toDate=date;
            mIndex = "0";
            txt_end_date_reject.setText(date);
            if (Utils.haveInternet(getActivity())) {
                new PartnerPendingLeadsAsyncTask().execute();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Internet Not available!")
                        .setConfirmText("Yes")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .show();
            }

        }
    }

    /**
     * Host callback reached through onButtonPressed, which passes the Uri on unchanged.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
