/*
 * Shows a list of partner leads for a chosen date range and opens a details screen when a lead is
 * tapped; the leads are fetched with type argument "1" and displayed by LeadAdapter in its
 * "accepted" mode. A spinner either picks a preset range, which Utils turns into from and to
 * dates, or switches to a custom range entered through two date pickers. Both paths reset the page
 * index and start PartnerPendingLeadsAsyncTask. The task reads the stored user id from the local
 * database, requests one page of leads from WebServicesNew and parses each lead array into a
 * LeadModel. Its onPostExecute copies the results into leadItemsArrayReject, the list shared by
 * the adapter and the click handler, and rebuilds the adapter on success. The fields fromDate,
 * toDate, mIndex and mLastIndex carry the query state between the UI callbacks and the task.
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
import org.json.JSONObject;

public class AcceptedListFragment extends Fragment implements DatePickerDialog.OnDateSetListener{
    /**
     * Keys under which newInstance stores its two strings in the arguments bundle and onCreate
     * reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Receiver for onButtonPressed. onDetach sets it to null, and onButtonPressed does nothing
     * while it is null.
     */
    private OnFragmentInteractionListener mListener;
    private ProgressBar mProgressBar;
    private RelativeLayout nothingFoundMessageHolder;
    private TextView tv_privacy;
    RecyclerView recyclerView;
    /**
     * Label of the current spinner entry. onPostExecute checks it for "Custom" so that the custom
     * date row stays visible after a fetch.
     */
    String strSpinnervalue = "";
    /**
     * Spinner labels loaded from R.array.select_all_type. onItemSelected turns a selected position
     * into its label through this array.
     */
    String[] type = null;
    /**
     * Null until the first successful fetch, and created anew by every later success, so each call
     * to notifyDataSetChanged is guarded by a null check.
     */
    private LeadAdapter adapter;
    /**
     * Start index of the page sent to the server. Every new filter resets it to "0", and the
     * paging listener sets it to mLastIndex.
     */
    private String mIndex = "0";
    /**
     * Last index reported by the latest successful response. It is written on the task's worker
     * thread and read later by the paging listener.
     */
    private String mLastIndex = "";
    /**
     * Range bounds sent with each request. A preset or the two date pickers fill them, and each
     * spinner selection clears them first.
     */
    String fromDate = "";
    String toDate = "";
    Spinner select_reject_spin;
    /**
     * The one list read by both the adapter and the item click handler. It is only cleared and
     * refilled in place and never replaced, so the adapter always sees the current items.
     */
    private List<LeadModel> leadItemsArrayReject = new ArrayList<>();
    DataBase db;
    EditText txt_start_date_reject;
    EditText txt_end_date_reject;
    LinearLayout len_reject_alldate;


    /**
     * Tells onDateSet which field the open picker belongs to: "1" means the start date and "2"
     * means the end date.
     */
    String fromdate = "";
    public AcceptedListFragment() {

    }


    /**
     * Puts both strings in the arguments bundle rather than in fields, so onCreate can read them
     * back when the system re-creates the fragment.
     */
    public static AcceptedListFragment newInstance(String param1, String param2) {
        AcceptedListFragment fragment = new AcceptedListFragment();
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
        View view = inflater.inflate(R.layout.fragment_reject, container, false);
        // The database object is created once per view here. The task opens and closes it around
        // each query.
        db = new DataBase(getActivity());
        nothingFoundMessageHolder = view.findViewById(R.id.nothing_found_holder);
        txt_start_date_reject = view.findViewById(R.id.txt_start_date_reject);
        txt_end_date_reject = view.findViewById(R.id.txt_end_date_reject);

        // Picking a start date only records it. No fetch starts until the end date is chosen.
        txt_start_date_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate = "1";
                Calendar now = Calendar.getInstance();

                // The picker opens on today's date and reports the chosen date through this
                // fragment's onDateSet.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        AcceptedListFragment.this,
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
            public void onClick(View v) {
                // Routes the next onDateSet call to the end-date branch, which also starts the
                // fetch.
                fromdate = "2";
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        AcceptedListFragment.this,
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
        // The empty message stays hidden until a fetch returns a status other than Success.
        nothingFoundMessageHolder.setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Handle item clicks through RecyclerTouchListener and open the lead details
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                try {
                    // The position indexes the same list the adapter shows. An out-of-range
                    // position throws, the exception is caught below, and the tap does nothing.
                    LeadModel leadModelObj = leadItemsArrayReject.get(position);
                    // Each field of the tapped lead goes to the details activity as a string extra
                    // under a fixed key.
                    Intent intent = new Intent(getActivity(), PartnerLeadsDetailsActionActivity.class);
                    intent.putExtra("BussinessType", leadModelObj.getBussinessType());
                    intent.putExtra("District", leadModelObj.getDistrict());
                    intent.putExtra("City", leadModelObj.getCity());
                    intent.putExtra("Date", leadModelObj.getDate());
                    intent.putExtra("FreshOrTransferType", leadModelObj.getFreshOrTransferType());
                    intent.putExtra("ClientName", leadModelObj.getClientName());
                    intent.putExtra("MobileNo", leadModelObj.getMobileNo());
                    intent.putExtra("EmailID", leadModelObj.getEmailID());
                    intent.putExtra("LastAction", leadModelObj.getLastAction());
                    intent.putExtra("LastRemarks", leadModelObj.getLastRemarks());
                    intent.putExtra("LID", leadModelObj.getlID());
                    intent.putExtra("IsFreshOrTransfer", leadModelObj.getIsFreshOrTransfer());
                    intent.putExtra("RefreshCount", leadModelObj.getRefreshCount());
                    intent.putExtra("UserId", leadModelObj.getUserId());
                    intent.putExtra("isAcceptOrRejectType", leadModelObj.getIsAcceptOrReject());
                    leadModelObj.getIsAcceptOrReject();
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Row holding the two custom date fields. It is visible only while the spinner is on
        // "Custom".
        len_reject_alldate = view.findViewById(R.id.len_reject_alldate);

        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar_reject);
        select_reject_spin = view.findViewById(R.id.select_reject_spinner);
        select_reject_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection resets the page index and both dates before branching. A custom
                // range chosen earlier therefore never carries into a preset query. An entry that
                // matches none of the labels below leaves the dates empty and fetches nothing.
                strSpinnervalue = type[position];
                mIndex = "0";
                fromDate = "";
                toDate = "";
                if (strSpinnervalue.equalsIgnoreCase("This Month")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    // Utils.getFilterDate returns a list whose first element is used as the from
                    // date and whose second element is used as the to date. Each preset branch
                    // below follows the same steps with its own label.
                    ArrayList<String> arrlist = Utils.getFilterDate("This Month");
                    fromDate = "";
                    toDate = "";
                    fromDate = arrlist.get(0);
                    toDate = arrlist.get(1);

                    // Without internet only a warning dialog appears, and the list keeps whatever
                    // it showed before.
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
                } else if (strSpinnervalue.equalsIgnoreCase("Today")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> arrlist = Utils.getFilterDate("Today");
                    fromDate = arrlist.get(0);
                    toDate = arrlist.get(1);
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
                    ArrayList<String> arrlist = Utils.getFilterDate("Yesterday");
                    fromDate = "";
                    toDate = "";
                    fromDate = arrlist.get(0);
                    toDate = arrlist.get(1);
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
                    ArrayList<String> arrlist = Utils.getFilterDate("This Week");
                    fromDate = "";
                    toDate = "";
                    fromDate = arrlist.get(0);
                    toDate = arrlist.get(1);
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
                    ArrayList<String> arrlist = Utils.getFilterDate("Last Week");
                    fromDate = "";
                    toDate = "";
                    fromDate = arrlist.get(0);
                    toDate = arrlist.get(1);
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
                    ArrayList<String> arrlist = Utils.getFilterDate("Last Month");
                    fromDate = "";
                    toDate = "";
                    fromDate = arrlist.get(0);
                    toDate = arrlist.get(1);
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
                    // "Custom" empties the shown list right away and starts no fetch. The request
                    // is sent from onDateSet once an end date is picked.
                    leadItemsArrayReject.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    len_reject_alldate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // type has to be assigned before the adapter is attached, because the selection listener
        // reads type[position].
        type = getResources().getStringArray(R.array.select_all_type);

        ArrayAdapter<String> select_timedates_adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, type);
        //setting adapter to spinner
        select_timedates_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_reject_spin.setAdapter(select_timedates_adapter);

        return view;
    }

    @Override
    public void onStart() {

        super.onStart();

    }

    /**
     * Forwards the uri to mListener only when one is set. Otherwise the call has no effect.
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
        // Drops the listener reference so that it is not held after the fragment leaves its
        // activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so one is added. Month and day are padded to two
        // digits: monthOfYear 2 gives "03" and dayOfMonth 7 gives "07", while values of 10 or more
        // are appended unchanged.
        String date = year + "-" +
                ((monthOfYear + 1 < 10) ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" +
                ((dayOfMonth < 10) ? ("0" + dayOfMonth) : (dayOfMonth));


        // An unknown marker value matches neither branch and changes nothing.
        if (fromdate.equalsIgnoreCase("1")) {
            txt_start_date_reject.setText(date);
            fromDate = date;
        } else if (fromdate.equalsIgnoreCase("2")) {
            // Choosing the end date triggers the fetch with whatever fromDate holds at that
            // moment. If no start date was picked since the last spinner selection, that is the
            // value onItemSelected cleared.
            toDate = date;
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
     * Runs one page request: the user id lookup and the network call happen off the main thread,
     * and the views are updated in onPostExecute. Each execute uses a new instance. When tasks
     * overlap, the one that finishes last decides what the list shows.
     */
    class PartnerPendingLeadsAsyncTask extends AsyncTask<String, Void, LeadModel> {
        /**
         * Stays "No" until a model comes back from the server. onPostExecute shows the failure
         * dialog only while it is "No".
         */
        String mServerResponse = "No";
        /**
         * Buffer that belongs to this task instance alone, so items from two overlapping tasks
         * never mix inside one buffer.
         */
        private final List<LeadModel> mLoadedItems = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nothingFoundMessageHolder.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            // New results are collected in mLoadedItems here on the worker thread and copied into
            // the list the adapter holds in onPostExecute, on the main thread.
            String emp_id = "";
            try {
                db.open();
                // If several login rows exist, the last row's pUserID is used. With no row or
                // a failed query, emp_id stays "" and the request is still sent.
                Cursor cur = db.getSingle("select pUserID from tbl_userLogin");
                // Iterates over every row, overwriting emp_id each time.
                if (cur != null && cur.moveToFirst()) {
                    do {
                        emp_id = (cur.getString(0));
                    } while (cur.moveToNext());
                }
                if (cur != null) {
                    cur.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.close();
            }
            LeadModel leadModel = null;
            try {

                // mIndex, fromDate and toDate are read here, when the background work runs, not
                // when the task was created.
                leadModel = WebServicesNew.getPartnerLeads(emp_id, "1", mIndex, fromDate, toDate);
                if (leadModel == null) {
                    mServerResponse = "No";
                } else {
                    // A "Failure" status still counts as a reply. mServerResponse becomes "Yes",
                    // so no error dialog appears, no items are added, and onPostExecute shows the
                    // empty message.
                    if (leadModel.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                    } else {
                        mServerResponse = "Yes";
                        // Saved before parsing, so a later parsing error does not lose the index
                        // used for paging.
                        mLastIndex = leadModel.getLastIndex();
                        JSONObject jsonObject = leadModel.getJsonObject();
                        JSONArray leadsJsonArray = jsonObject.getJSONArray("Leads");

                        // Entry 0 of the Leads array is skipped. Each later entry is itself an
                        // array whose fields are read by position.
                        for (int i = 1; i < leadsJsonArray.length(); i++) {

                            LeadModel leadModelObj = new LeadModel();
                            JSONArray singleLeadJsonArray = leadsJsonArray.getJSONArray(i);

                            // Each lead carries the same emp_id that was sent with the request,
                            // and the click handler passes it on as UserId.
                            leadModelObj.setUserId(emp_id);
                            try {
                                // Position 5 holds date and time with no separator between them,
                                // in the form "dd-MM-yyyyhh:mm:ss". It is rewritten as "dd MMM yy
                                // hh:mm a". If parsing fails, the date stays unset and the lead is
                                // still added.
                                String dt = singleLeadJsonArray.optString(5);
                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyyhh:mm:ss");
                                Date date = sdf1.parse(dt);
                                SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yy hh:mm a");
                                leadModelObj.setDate(sdf2.format(date));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // optString does not throw when a position is missing, so a short lead
                            // array still produces a model. Position 0 of each lead is never read.
                            leadModelObj.setlID(singleLeadJsonArray.optString(1));
                            leadModelObj.setBussinessType(singleLeadJsonArray.optString(2));
                            leadModelObj.setDistrict(singleLeadJsonArray.optString(3));
                            leadModelObj.setCity(singleLeadJsonArray.optString(4));
                            leadModelObj.setIsFreshOrTransfer(singleLeadJsonArray.optString(6));
                            leadModelObj.setFreshOrTransferType(singleLeadJsonArray.optString(7));
                            leadModelObj.setClientName(singleLeadJsonArray.optString(8));
                            leadModelObj.setMobileNo(singleLeadJsonArray.optString(9));
                            leadModelObj.setEmailID(singleLeadJsonArray.optString(10));
                            leadModelObj.setFreshOrTransferDate(singleLeadJsonArray.optString(11));
                            leadModelObj.setLastAction(singleLeadJsonArray.optString(12));
                            leadModelObj.setLastActionID(singleLeadJsonArray.optString(13));
                            leadModelObj.setLastRemarks(singleLeadJsonArray.optString(14));
                            leadModelObj.setDemoDate(singleLeadJsonArray.optString(15));
                            leadModelObj.setIsAcceptOrReject(singleLeadJsonArray.optString(16));
                            leadModelObj.setRefreshCount(singleLeadJsonArray.optString(17));
                            mLoadedItems.add(leadModelObj);
                            Log.d("a", "a");
                        }
                    }
                }

            } catch (Exception e) {
                // An exception partway through the loop keeps the items parsed so far. Because
                // mServerResponse was already set to "Yes", those items are shown and no error
                // dialog appears.
                e.printStackTrace();
            }
            return leadModel;
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            // The list is refreshed before the status check, so on "Failure" the old items are
            // removed before the empty message appears.
            mProgressBar.setVisibility(View.GONE);
            // Clearing and refilling the list in place keeps the list object the adapter holds, so
            // notifyDataSetChanged is enough to refresh what is shown.
            leadItemsArrayReject.clear();
            leadItemsArrayReject.addAll(mLoadedItems);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // "No" means no model came back at all, either null or an exception in the call.
            // getStatus on the null model then throws inside the try below, so the list is left
            // empty and the empty view keeps its previous state.
            if (mServerResponse.equalsIgnoreCase("No") && getActivity() != null) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Failed")
                        .setContentText(getResources().getString(R.string.internet))
                        .show();
            }


            try {
                if (result.getStatus().equalsIgnoreCase("Success")) {
                    // Keeps the date row visible for a custom range. Fetches started from a preset
                    // already hid the row in onItemSelected.
                    if (strSpinnervalue.equalsIgnoreCase("Custom")) {
                        len_reject_alldate.setVisibility(View.VISIBLE);
                    }
                    nothingFoundMessageHolder.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // Stores an empty string under the key "actionDone" on every successful fetch.
                    SplashScreenActivity.savePreferences("actionDone", "");
                    {
                        // A new adapter and layout manager are created on every success, which
                        // also resets the scroll position. Items are laid out horizontally.
                        adapter = new LeadAdapter(leadItemsArrayReject, getActivity(), "accepted");
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                        try {
                            // The paging listener is registered on the new adapter each time,
                            // because the previous adapter and its listener are discarded.
                            adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
                                @Override
                                public void onBottomReached(int position) {
                                    // Paging: only when the adapter reports position 100 or more
                                    // does the next request start from the server's last index.
                                    // onPostExecute clears the list first, so the new page
                                    // replaces the shown items instead of extending them.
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
                    }

                } else {

                    // Any status other than "Success", including "Failure", hides the list and
                    // shows the empty message.
                    nothingFoundMessageHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
