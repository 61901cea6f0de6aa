/*
 * Shows the user's rejected leads in a list, filtered by a date range that comes either from a
 * spinner preset or from two date pickers, and fetched page by page from a web service. A preset
 * fills fromDate and toDate through Utils.getFilterDate and starts PartnerPendingLeadsAsyncTask at
 * offset "0". Choosing Custom empties the list and waits for an end date, and picking that date in
 * onDateSet starts the fetch. The task reads the login user id from the local database, calls
 * WebServicesNew.getPartnerLeads and turns each JSON row into a LeadModel off the main thread. On
 * success it swaps those rows into leadItemsArrayReject and builds a new LeadAdapter, and the
 * fields mIndex, mLastIndex, fromDate and toDate carry state between the spinner, the pickers, the
 * task and the bottom-reached listener.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldalia.margpartner.leadmanagement.adapter.LinearLayoutManagerWrapper;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.activity.PartnerLeadsDetailsActionActivity;
import com.aldalia.margpartner.leadmanagement.activity.SplashScreenActivity;
import com.aldalia.margpartner.leadmanagement.adapter.LeadAdapter;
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
 * Implements OnDateSetListener so that both date pickers report to the same onDateSet, which uses
 * fromdate to tell them apart.
 */
public class RejectListFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Set to null in onDetach; onButtonPressed forwards a Uri to it only while it is non-null.
     */
    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ProgressBar mProgressBar;
    RecyclerView recyclerView;
    private TextView tv_privacy;
    private RelativeLayout nothingFoundMessageHolder;
    private LeadAdapter adapter;
    private String mParam1;
    private String mParam2;
    DataBase db;
    Spinner select_reject_spin;
    /**
     * Label of the current spinner choice; onPostExecute checks it for "Custom" to keep the date
     * row visible after a fetch.
     */
    String strSpinnervalue="";
    /**
     * Spinner labels loaded from R.array.select_all_type and indexed by the position the spinner
     * reports.
     */
    String[] type = null;
    LinearLayout len_reject_alldate;
    /**
     * Page offset sent to the web service as a string; every new range resets it to "0".
     */
    private String mIndex = "0";
    /**
     * Offset the server returned with the last page; the bottom-reached listener copies it into
     * mIndex before fetching again.
     */
    private String mLastIndex = "";
    EditText txt_start_date_reject,txt_end_date_reject;
    /**
     * Range sent with every fetch, set either by a preset branch or by the pickers in onDateSet.
     */
    String fromDate="",toDate="";
    /**
     * Rows shared by the adapter and the tap handler; a successful fetch replaces their contents
     * and choosing Custom empties them.
     */
    private List<LeadModel> leadItemsArrayReject = new ArrayList<>();
    /**
     * fromdate records which picker was opened: "1" for the start date, "2" for the end date, and
     * "0" before either is tapped, in which case onDateSet ignores the pick.
     */
    String fromdate="0", strtoDate="0";

    /**
     * Stores both strings in the arguments Bundle, which onCreate reads back, so they return when
     * the system recreates the fragment.
     */
    public static RejectListFragment newInstance(String param1, String param2) {
        RejectListFragment fragment = new RejectListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public RejectListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the empty constructor has no arguments, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_reject, container, false);
        // The database is opened and closed around each query in doInBackground rather than held
        // open for the fragment's life.
        db=new DataBase(getActivity());
        nothingFoundMessageHolder = (RelativeLayout)view.findViewById(R.id.nothing_found_holder);
        txt_start_date_reject = (EditText)view.findViewById(R.id.txt_start_date_reject);
        txt_end_date_reject = (EditText)view.findViewById(R.id.txt_end_date_reject);
        txt_start_date_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this pick as the start date before the dialog opens, so onDateSet knows
                // which field to fill.
                fromdate="1";
                Calendar now = Calendar.getInstance();
                // The dialog opens on today's date and reports its result to this fragment's
                // onDateSet.
                DatePickerDialog dpd = DatePickerDialog.newInstance(RejectListFragment.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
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
            public void onClick(View v) {
                // Marks this pick as the end date; only this pick starts a fetch.
                fromdate="2";
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(RejectListFragment.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setThemeDark(true);
                dpd.vibrate(true);
                dpd.dismissOnPause(true);
                dpd.setAccentColor(Color.parseColor("#0070a3"));
                dpd.setTitle("Select Date");
                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
            }
        });
        // Stays hidden until a fetch returns a status other than Success.
        nothingFoundMessageHolder.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // position indexes the same list the adapter shows; if it is out of range the
                    // exception is caught and the tap does nothing.
                    LeadModel mLeadModel = leadItemsArrayReject.get(position);
                    Intent intent = new Intent(getActivity(),PartnerLeadsDetailsActionActivity.class);
                    intent.putExtra("BussinessType", mLeadModel.getBussinessType());
                    intent.putExtra("District", mLeadModel.getDistrict());
                    intent.putExtra("City", mLeadModel.getCity());
                    intent.putExtra("Date", mLeadModel.getDate());
                    intent.putExtra("FreshOrTransferType", mLeadModel.getFreshOrTransferType());
                    intent.putExtra("ClientName",mLeadModel.getClientName());
                    intent.putExtra("MobileNo",mLeadModel.getMobileNo());
                    intent.putExtra("EmailID",mLeadModel.getEmailID());
                    intent.putExtra("LastAction",mLeadModel.getLastAction());
                    intent.putExtra("LastRemarks",mLeadModel.getLastRemarks());
                    // UserId is the login user id that doInBackground stamped on every row.
                    intent.putExtra("LID",mLeadModel.getlID());
                    intent.putExtra("IsFreshOrTransfer",mLeadModel.getIsFreshOrTransfer());
                    intent.putExtra("RefreshCount",mLeadModel.getRefreshCount());
                    intent.putExtra("UserId",mLeadModel.getUserId());
                    intent.putExtra("isAcceptOrRejectType",mLeadModel.getIsAcceptOrReject());
                    mLeadModel.getIsAcceptOrReject();
                    startActivity(intent);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        len_reject_alldate =(LinearLayout) view.findViewById(R.id.len_reject_alldate);
        mProgressBar = view.findViewById(R.id.progressBar_reject);
        select_reject_spin = (Spinner)view.findViewById(R.id.select_reject_spinner);

        select_reject_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This indexes type, so type must be filled before the spinner can report a
                // selection. It is, because the adapter is set only after type is filled.
                strSpinnervalue = type[position];
                // Any new choice restarts paging and clears the previous range before a branch
                // fills it in.
                mIndex = "0";
                fromDate="";
                toDate="";
                // Each preset branch follows one pattern: hide the custom date row, take the start
                // and end from items 0 and 1 of Utils.getFilterDate, then fetch if online or show
                // a warning dialog otherwise.
                if( strSpinnervalue.equalsIgnoreCase("This Month"))
                {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> filterDateList = Utils.getFilterDate("This Month");
                    fromDate="";
                    toDate="";
                    fromDate=filterDateList.get(0);
                    toDate=filterDateList.get(1);
                    if(Utils.haveInternet(getActivity())){
                        new PartnerPendingLeadsAsyncTask().execute();
                    }else{
                        // Offline, the range is still set but nothing is fetched, and the rows
                        // already on screen stay there.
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
                // Starts an else-if chain separate from the "This Month" test above; because the
                // labels differ, at most one preset branch runs for a selection.
                if( strSpinnervalue.equalsIgnoreCase("Today"))
                {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> filterDateList = Utils.getFilterDate("Today");

                    fromDate=filterDateList.get(0);
                    toDate=filterDateList.get(1);
                    if(Utils.haveInternet(getActivity())){
                        new PartnerPendingLeadsAsyncTask().execute();
                    }else{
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
                else if( strSpinnervalue.equalsIgnoreCase("Yesterday"))
                {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> filterDateList = Utils.getFilterDate("Yesterday");
                    fromDate="";
                    toDate="";
                    fromDate=filterDateList.get(0);
                    toDate=filterDateList.get(1);
                    if(Utils.haveInternet(getActivity())){
                        new PartnerPendingLeadsAsyncTask().execute();
                    }else{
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

                else if( strSpinnervalue.equalsIgnoreCase("This Week"))
                {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> filterDateList = Utils.getFilterDate("This Week");
                    fromDate="";
                    toDate="";
                    fromDate=filterDateList.get(0);
                    toDate=filterDateList.get(1);
                    if(Utils.haveInternet(getActivity())){
                        new PartnerPendingLeadsAsyncTask().execute();
                    }else{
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
                else if( strSpinnervalue.equalsIgnoreCase("Last Week"))
                {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> filterDateList = Utils.getFilterDate("Last Week");
                    fromDate="";
                    toDate="";
                    fromDate=filterDateList.get(0);
                    toDate=filterDateList.get(1);
                    if(Utils.haveInternet(getActivity())){
                        new PartnerPendingLeadsAsyncTask().execute();
                    }else{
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

                else if( strSpinnervalue.equalsIgnoreCase("Last Month"))
                {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> filterDateList = Utils.getFilterDate("Last Month");
                    fromDate="";
                    toDate="";
                    fromDate=filterDateList.get(0);
                    toDate=filterDateList.get(1);
                    if(Utils.haveInternet(getActivity())){
                        new PartnerPendingLeadsAsyncTask().execute();
                    }else{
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

               // Custom is tested on its own; a label that matches none of the branches only
               // resets mIndex and the range.
               if( strSpinnervalue.equalsIgnoreCase("Custom"))
                {
                    // The list is emptied and the adapter notified, so the old rows go at once. The
                    // fetch waits until an end date is picked.
                    leadItemsArrayReject.clear();
                    // adapter here is the LeadAdapter field, which is null until the first
                    // successful fetch.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    len_reject_alldate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        type = getResources().getStringArray(R.array.select_all_type);
        // This local shadows the LeadAdapter field from here on; the listener above was declared
        // earlier and still refers to the field.
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item, type);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        select_reject_spin.setAdapter(adapter);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Forwards the Uri to mListener only while it is set; otherwise the call does nothing.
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
     * Callback for passing interaction events from this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    /**
     * monthOfYear is zero-based, so it is shifted by one, and month and day are zero-padded to two
     * digits: month 0 and day 5 give year-01-05.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = year+"-"+
                ((monthOfYear + 1 < 10) ? ("0"+(monthOfYear+1)) : (monthOfYear+1))+"-"+
                ((dayOfMonth < 10) ? (("0"+dayOfMonth)) : (dayOfMonth));

        // Picking the start date only stores it, and no fetch happens until the end date is
        // picked. If only the end date is picked after choosing Custom, fromDate is still the
        // empty string the spinner set and is sent as such.
        if(fromdate.equalsIgnoreCase("1")) {

            txt_start_date_reject.setText(date);
            fromDate = date;
        }
        else if(fromdate.equalsIgnoreCase("2")) {
           toDate = date;
           // A new end date starts a new range, so paging restarts at "0".
           mIndex = "0";
            txt_end_date_reject.setText(date);
            if(Utils.haveInternet(getActivity())){
                new PartnerPendingLeadsAsyncTask().execute();
            }else{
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
     * Fetches one page of rejected leads for the current fromDate/toDate range and rebuilds the
     * list. Every successful fetch replaces leadItemsArrayReject rather than appending, including
     * the next-page fetch.
     */
    class PartnerPendingLeadsAsyncTask extends AsyncTask<String, Void, LeadModel> {
        /**
         * Becomes "Yes" once a non-null reply's status has been read, including a Failure status;
         * it stays "No" when the service returns null or a call throws before that point.
         */
        String mServerResponse = "No";
        /**
         * Filled only by doInBackground and read only by onPostExecute, which AsyncTask runs after
         * it, so the two never touch it at the same time.
         */
        List<LeadModel> fetched = new ArrayList<>();

        /**
         * Runs on the main thread before the background work, hiding the empty message and showing
         * the progress bar until onPostExecute.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            nothingFoundMessageHolder.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            // Rows are collected in fetched here. The shared list keeps its rows until
            // onPostExecute replaces them on the main thread.
            LeadModel mLeadModel = null;
            String empid="";
            Cursor cr = null;
            try {
                db.open();
                // If tbl_userLogin has several rows, the last pUserID read wins. If it has
                // none, empid stays empty and is still sent.
                cr = db.getSingle("select pUserID from tbl_userLogin");
                if (cr != null && cr.moveToFirst()) {
                    do {
                        empid = cr.getString(0);
                    } while (cr.moveToNext());
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            } finally {
                // The cursor and the database are closed even when the query throws.
                if (cr != null) cr.close();
                db.close();
            }
            try {
                // The page offset is mIndex, "0" for a new range and then advanced by the
                // bottom-reached listener. The dates are sent in the form built by
                // Utils.getFilterDate or onDateSet.
                mLeadModel = WebServicesNew.getPartnerLeads(empid,"2",mIndex,fromDate,toDate);

                if(mLeadModel == null)
                {
                    mServerResponse = "No";
                } else {
                    // A Failure status still counts as a reply: no rows are parsed, and
                    // onPostExecute shows the empty message because the status is not Success.
                    if(mLeadModel==null||mLeadModel.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";

                    } else if(mLeadModel != null) {
                        mServerResponse = "Yes";
                        // Saved for the next page even if later row parsing throws.
                        mLastIndex = mLeadModel.getLastIndex();
                        JSONArray ja = mLeadModel.getJsonObject().getJSONArray("Leads");
                        // Each element of Leads is itself an array of columns read by position;
                        // the loop starts at index 1, so element 0 is never turned into a row.
                        for (int i = 1; i < ja.length(); i++) {
                            LeadModel lModel = new LeadModel();
                            JSONArray jsonArray = ja.getJSONArray(i);
                            lModel.setUserId(empid);
                            try
                            {
                                // Column 5 holds the timestamp in the first pattern, and it is
                                // reformatted into day, short month, two-digit year and 12-hour
                                // time. If parsing fails, the row keeps no date but its other
                                // columns are still read.
                                String olddatestring =jsonArray.optString(5);
                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyyhh:mm:ss");
                                Date date = formatter.parse(olddatestring);
                                formatter = new SimpleDateFormat("dd MMM yy hh:mm a");
                                String newDate = formatter.format(date);
                                lModel.setDate(newDate);
                            } catch (Exception ee){
                                ee.printStackTrace();
                            }


                            // The remaining columns map one to one by position: 1 is the lead id,
                            // 2 to 4 the business type and place fields, and 6 onward the type,
                            // client, contact, action and refresh fields. optString gives an empty
                            // string for a missing column.
                            lModel.setlID(jsonArray.optString(1));
                            lModel.setBussinessType(jsonArray.optString(2));
                            lModel.setDistrict(jsonArray.optString(3));
                            lModel.setCity(jsonArray.optString(4));
                            String date = jsonArray.optString(4);
                            lModel.setIsFreshOrTransfer(jsonArray.optString(6));
                            lModel.setFreshOrTransferType(jsonArray.optString(7));
                            lModel.setClientName(jsonArray.optString(8));
                            lModel.setMobileNo(jsonArray.optString(9));
                            lModel.setEmailID(jsonArray.optString(10));
                            lModel.setFreshOrTransferDate(jsonArray.optString(11));
                            lModel.setLastAction(jsonArray.optString(12));
                            lModel.setLastActionID(jsonArray.optString(13));
                            lModel.setLastRemarks(jsonArray.optString(14));
                            lModel.setDemoDate(jsonArray.optString(15));
                            lModel.setIsAcceptOrReject(jsonArray.optString(16));
                            lModel.setRefreshCount(jsonArray.optString(17));
                            // If a later row throws, the outer catch ends the loop, and the rows
                            // already added here are still shown when the status is Success.
                            fetched.add(lModel);
                            Log.d("a", "a");
                        }

                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

            // The returned model carries only the reply's status and paging data; the rows reach
            // onPostExecute through fetched.
            return mLeadModel;
        }

        /**
         * Runs on the main thread, after doInBackground has filled fetched. A success copies it
         * into leadItemsArrayReject.
         */
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            mProgressBar.setVisibility(View.GONE);
            // getActivity is checked because the fragment may have been detached while the task
            // ran.
            if(mServerResponse.equalsIgnoreCase("No") && getActivity() != null) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Failed")
                        .setContentText(getResources().getString(R.string.internet))
                        .show();
            }else {
                try {
                    // Any status other than Success, including Failure, takes the else branch and
                    // shows the nothing-found message.
                    if (result.getStatus().equalsIgnoreCase("Success")) {
                        // Keeps the custom date row visible so the user can change the range
                        // again.
                        if (strSpinnervalue.equalsIgnoreCase("Custom")) {
                            len_reject_alldate.setVisibility(View.VISIBLE);
                        }
                        nothingFoundMessageHolder.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Stores an empty actionDone preference on every successful fetch.
                        SplashScreenActivity.savePreferences("actionDone", "");
                        // Clear followed by addAll keeps the same list object, which both the tap
                        // handler and the new adapter read.
                        leadItemsArrayReject.clear();
                        leadItemsArrayReject.addAll(fetched);
                        // A new adapter and a new layout manager are set on every success, and the
                        // layout manager scrolls horizontally.
                        adapter = new LeadAdapter(leadItemsArrayReject, getActivity(), "reject");
                        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                        try {
                            adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
                                @Override
                                public void onBottomReached(int position) {
                                    // Paging starts only once the adapter reports a position of
                                    // 100 or more: a report of 99 does nothing, while 100 sets
                                    // mIndex to the server's last index and starts another task.
                                    if (position >= 100) {
                                        mIndex = mLastIndex;
                                        new PartnerPendingLeadsAsyncTask().execute();
                                    }
                                    Log.d("a", "a");
                                }
                            });
                        } catch (Exception dd) {
                            dd.printStackTrace();
                        }

                    } else {
                        // On a non-success status the old rows stay in leadItemsArrayReject, but
                        // the list view is hidden.
                        nothingFoundMessageHolder.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception dd) {
                    dd.printStackTrace();
                }

            }
        }
    }
}
