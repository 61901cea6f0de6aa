/*
 * Shows a horizontally scrolling list of leads fetched from the server for a chosen date range,
 * and opens a detail screen when a lead is tapped. Picking a preset in the spinner turns it into a
 * from/to pair through Utils.getFilterDate and starts PartnerPendingLeadsAsyncTask. Picking Custom
 * empties the list and reveals two date fields, and choosing the end date starts the fetch. The
 * task reads the user id from the local login table, requests leads of type "3" from
 * WebServicesNew with the shared paging index and dates, and turns each returned row into a
 * LeadModel. On success the rows replace leadItemsArrayReject, which both the adapter and the tap
 * handler read, and a bottom-reached callback can move the paging index forward and run the task
 * again.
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
 * Implements OnDateSetListener so that both date fields share one onDateSet callback; the fromdate
 * flag tells that callback which field opened the picker.
 */
public class AutoRejctListFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    EditText txt_end_date_reject, txt_start_date_reject;
    LinearLayout len_reject_alldate;
    Spinner select_reject_spin;
    DataBase db;
    /**
     * Label of the spinner entry selected last; onPostExecute checks it to keep the custom date
     * row visible after a fetch.
     */
    String strSpinnervalue = "";
    /**
     * Spinner labels loaded from R.array.select_all_type; onItemSelected indexes this array by
     * position, so it must hold the same entries, in the same order, as the spinner adapter.
     */
    String[] type = null;
    private TextView tv_privacy;
    /**
     * Rows shown by the list. The adapter is built on this same list object and the tap handler
     * reads it by position, so it is cleared and refilled in place rather than replaced.
     */
    private List<LeadModel> leadItemsArrayReject = new ArrayList<>();
    /**
     * mIndex is the paging index sent with each request; mLastIndex holds the index the server
     * returned with the latest successful page and becomes mIndex when the user scrolls far
     * enough.
     */
    private String mIndex = "0", mLastIndex = "";
    private ProgressBar mProgressBar;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    RecyclerView recyclerView;
    private LeadAdapter adapter;
    private RelativeLayout nothingFoundMessageHolder;
    /**
     * Range sent to the server: the pair from Utils.getFilterDate for presets, or yyyy-MM-dd
     * strings from the picker for Custom.
     */
    String fromDate = "", toDate = "";
    /**
     * A flag, not a date: "1" while the start field's picker is open and "2" for the end field;
     * onDateSet branches on it.
     */
    String fromdate = "0";
    String strtoDate = "0";

    public AutoRejctListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AutoRejctListFragment.
     */
    public static AutoRejctListFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle so that they survive recreation of the fragment; onCreate
        // reads them back.
        AutoRejctListFragment fragment = new AutoRejctListFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reject, container, false);
        // The database helper is created here, but it is opened and closed for each request inside
        // the background task.
        db = new DataBase(getActivity());

        nothingFoundMessageHolder = (RelativeLayout) view.findViewById(R.id.nothing_found_holder);
        txt_start_date_reject = (EditText) view.findViewById(R.id.txt_start_date_reject);
        txt_end_date_reject = (EditText) view.findViewById(R.id.txt_end_date_reject);

        // Opening the picker for the start field only records which field asked; the chosen value
        // is handled in onDateSet.
        txt_start_date_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate = "1";
                Calendar now = Calendar.getInstance();
                // The picker starts at today's date and reports the choice back to this fragment's
                // onDateSet.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        AutoRejctListFragment.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setThemeDark(true);
                dpd.vibrate(true);
                // dismissOnPause closes the dialog when the host pauses, so a choice left
                // unfinished is dropped rather than delivered later.
                dpd.dismissOnPause(true);
                dpd.setAccentColor(Color.parseColor("#0070a3"));
                dpd.setTitle("Select Date");
                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
            }
        });


        txt_end_date_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same picker as the start field, but flagged "2" so that the chosen day becomes
                // the end of the range and starts a fetch.
                fromdate = "2";
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        AutoRejctListFragment.this,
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

        // The empty-result message starts hidden; only a response whose status is not Success
        // shows it.
        nothingFoundMessageHolder.setVisibility(View.GONE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Taps are detected through RecyclerTouchListener and mapped to a position in
        // leadItemsArrayReject, so that list has to match what the adapter shows.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A stale position, for instance after the list was cleared for Custom, throws
                // here and is only logged, so the tap does nothing.
                try {
                    LeadModel model = leadItemsArrayReject.get(position);

                    // Each field of the tapped lead is passed to the detail screen as a string
                    // extra under the key shown.
                    Intent intent = new Intent(getActivity(), PartnerLeadsDetailsActionActivity.class);
                    intent.putExtra("BussinessType", model.getBussinessType());
                    intent.putExtra("District", model.getDistrict());
                    intent.putExtra("City", model.getCity());
                    intent.putExtra("Date", model.getDate());
                    intent.putExtra("FreshOrTransferType", model.getFreshOrTransferType());
                    intent.putExtra("ClientName", model.getClientName());
                    intent.putExtra("MobileNo", model.getMobileNo());
                    intent.putExtra("EmailID", model.getEmailID());
                    intent.putExtra("LastAction", model.getLastAction());
                    intent.putExtra("LastRemarks", model.getLastRemarks());
                    intent.putExtra("LID", model.getlID());
                    intent.putExtra("IsFreshOrTransfer", model.getIsFreshOrTransfer());
                    intent.putExtra("RefreshCount", model.getRefreshCount());
                    intent.putExtra("UserId", model.getUserId());
                    intent.putExtra("isAcceptOrRejectType", model.getIsAcceptOrReject());
                    model.getIsAcceptOrReject();

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        len_reject_alldate = (LinearLayout) view.findViewById(R.id.len_reject_alldate);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar_reject);
        select_reject_spin = (Spinner) view.findViewById(R.id.select_reject_spinner);
        // Every selection restarts from page "0" with an empty range, and the branch for that
        // label then fills the range in.
        select_reject_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // type[position] relies on type having been loaded, which happens below, before
                // the adapter is attached.
                strSpinnervalue = type[position];
                mIndex = "0";
                fromDate = "";
                toDate = "";
                // This Month is tested in its own if statement; the chain that starts at Today
                // cannot also match that label, so each selection starts at most one fetch.
                if (strSpinnervalue.equalsIgnoreCase("This Month")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    // The range is read from the returned list as the from date at index 0 and the
                    // to date at index 1.
                    ArrayList<String> strList = Utils.getFilterDate("This Month");
                    fromDate = "";
                    toDate = "";
                    fromDate = strList.get(0);
                    toDate = strList.get(1);
                    // Without a connection no request is made and the list keeps its current rows;
                    // the warning only offers a button that dismisses it.
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();

                                    }
                                })
                                .show();
                    }
                }
                // Today, Yesterday, This Week, Last Week and Last Month follow the same steps:
                // hide the custom row, take the range from Utils.getFilterDate, and fetch if a
                // connection is available.
                if (strSpinnervalue.equalsIgnoreCase("Today")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> strList = Utils.getFilterDate("Today");
                    fromDate = strList.get(0);
                    toDate = strList.get(1);
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();

                                    }
                                })
                                .show();
                    }
                } else if (strSpinnervalue.equalsIgnoreCase("Yesterday")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> strList = Utils.getFilterDate("Yesterday");
                    fromDate = "";
                    toDate = "";
                    fromDate = strList.get(0);
                    toDate = strList.get(1);
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();

                                    }
                                })
                                .show();
                    }
                } else if (strSpinnervalue.equalsIgnoreCase("This Week")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> strList = Utils.getFilterDate("This Week");
                    fromDate = "";
                    toDate = "";
                    fromDate = strList.get(0);
                    toDate = strList.get(1);
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();

                                    }
                                })
                                .show();
                    }
                } else if (strSpinnervalue.equalsIgnoreCase("Last Week")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> strList = Utils.getFilterDate("Last Week");
                    fromDate = "";
                    toDate = "";
                    fromDate = strList.get(0);
                    toDate = strList.get(1);
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();

                                    }
                                })
                                .show();
                    }
                } else if (strSpinnervalue.equalsIgnoreCase("Last Month")) {
                    len_reject_alldate.setVisibility(View.GONE);
                    ArrayList<String> strList = Utils.getFilterDate("Last Month");
                    fromDate = "";
                    toDate = "";
                    fromDate = strList.get(0);
                    toDate = strList.get(1);
                    if (Utils.haveInternet(getActivity())) {
                        new PartnerPendingLeadsAsyncTask().execute();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Internet Not available!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();

                                    }
                                })
                                .show();
                    }
                } else if (strSpinnervalue.equalsIgnoreCase("Custom")) {
                    // Custom does not fetch. It empties the shown rows and waits for the end date
                    // in onDateSet. Because fromDate and toDate were reset above, the request goes
                    // out with an empty start if only an end date is picked.
                    leadItemsArrayReject.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    len_reject_alldate.setVisibility(View.VISIBLE);

                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Loading the labels before attaching the adapter lets the spinner make its first
        // selection, for position 0, once it is displayed, and that selection starts the first
        // fetch.
        type = getResources().getStringArray(R.array.select_all_type);
        ArrayAdapter<CharSequence> type_adapter = new ArrayAdapter<CharSequence>(getActivity(), android.R.layout.simple_spinner_dropdown_item, type);
        type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_reject_spin.setAdapter(type_adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Forwards the uri only when a listener is set; onDetach clears it.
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

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based
        String date = year + "-" + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);

        // A start date only fills the field and fromDate; nothing is fetched until the end date is
        // chosen.
        if (fromdate.equalsIgnoreCase("1")) {
            txt_start_date_reject.setText(date);
            fromDate = date;
        } else if (fromdate.equalsIgnoreCase("2")) {
            // Choosing the end date resets paging to the first page and fetches with whatever
            // fromDate holds at that moment.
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
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();

                            }
                        })
                        .show();
            }
        }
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

    /**
     * Runs one lead request off the main thread. onPreExecute and onPostExecute work on the views,
     * and doInBackground does the database read, the network call and the parsing. An AsyncTask
     * can run only once, so every fetch creates a new instance.
     */
    class PartnerPendingLeadsAsyncTask extends AsyncTask<String, Void, LeadModel> {

        /**
         * Stays "No" unless a model came back and its status was read; "No" makes onPostExecute
         * show the failure dialog.
         */
        String mServerResponse = "No";
        /**
         * Rows parsed by this run only. They are copied into the shared list on the main thread,
         * so the adapter's list is never changed from the background thread.
         */
        List<LeadModel> pageLeads = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides a previous empty message and shows the progress bar; onPostExecute hides the
            // progress bar again whatever the outcome.
            nothingFoundMessageHolder.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            // Each run collects its rows in pageLeads, and onPostExecute copies them into the
            // shared list on a success, including a paging run from onBottomReached. A new page
            // therefore replaces the rows already shown rather than appending to them.
            String EmployeeID = "";
            Cursor c12 = null;
            try {
                db.open();
                c12 = db.getSingle("select pUserID from tbl_userLogin");
                // If several login rows exist, the last row's pUserID wins. If there are no
                // rows or the query throws, EmployeeID stays empty and the request is still sent.
                if (c12 != null && c12.moveToFirst()) {
                    do {
                        EmployeeID = c12.getString(0);
                    } while (c12.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c12 != null) c12.close();
                // Runs even when open or the query threw, so the database is closed before the
                // network call.
                db.close();
            }

            LeadModel model = null;
            try {
                // mIndex is the paging position sent to the server. It is "0" for a new range and
                // is only moved forward by onBottomReached.
                model = WebServicesNew.getPartnerLeads(EmployeeID, "3", mIndex, fromDate, toDate);
                // A null model means there was no usable response. Returning it makes
                // onPostExecute show the failure dialog; its status check then throws and is
                // caught, so the list is left as it was.
                if (model == null) {
                    mServerResponse = "No";
                    return model;
                }
                // Any status other than Failure is parsed here, but onPostExecute displays the
                // rows only when the status is Success.
                if (!model.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    // Saved for paging; onBottomReached copies it into mIndex for the next
                    // request.
                    mLastIndex = model.getLastIndex();
                    LeadModel child1;
                    JSONArray jsonArray = model.getJsonObject().getJSONArray("Leads");
                    String jResult;
                    // Rows start at index 1, so element 0 of Leads never becomes a lead. Each row
                    // is itself an array read by column position, and column 0 is not used.
                    for (int i = 1; i < jsonArray.length(); i++) {
                        child1 = new LeadModel();
                        JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                        child1.setUserId(EmployeeID);
                        try {
                            // Column 5 holds a date and time with no separator between the year
                            // and the hour. A value in another form fails to parse and leaves the
                            // date unset for that lead, while the other columns are still read.
                            jResult = jsonArray1.optString(5);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyyhh:mm:ss");
                            Date dt = sdf.parse(jResult);
                            // The date is shown as the day, the short month name, a two-digit year
                            // and a 12-hour time with an AM/PM marker.
                            child1.setDate(new SimpleDateFormat("dd MMM yy hh:mm a").format(dt));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // optString returns an empty string for a missing column, so a short row
                        // gives empty fields instead of failing.
                        child1.setlID(jsonArray1.optString(1));
                        child1.setBussinessType(jsonArray1.optString(2));
                        child1.setDistrict(jsonArray1.optString(3));
                        child1.setCity(jsonArray1.optString(4));
                        jsonArray1.optString(4);
                        child1.setIsFreshOrTransfer(jsonArray1.optString(6));
                        child1.setFreshOrTransferType(jsonArray1.optString(7));
                        child1.setClientName(jsonArray1.optString(8));
                        child1.setMobileNo(jsonArray1.optString(9));
                        child1.setEmailID(jsonArray1.optString(10));
                        child1.setFreshOrTransferDate(jsonArray1.optString(11));
                        child1.setLastAction(jsonArray1.optString(12));
                        child1.setLastActionID(jsonArray1.optString(13));
                        child1.setLastRemarks(jsonArray1.optString(14));
                        child1.setDemoDate(jsonArray1.optString(15));
                        child1.setIsAcceptOrReject(jsonArray1.optString(16));
                        child1.setRefreshCount(jsonArray1.optString(17));

                        pageLeads.add(child1);
                      Log.d("a", "a");

                    }
                    return model;
                }
                // A Failure status still counts as an answer: no failure dialog is shown, and
                // onPostExecute shows the empty message instead.
                mServerResponse = "Yes";
                return model;

            } catch (Exception e) {
                // An exception during parsing keeps the rows parsed so far in pageLeads, and
                // mServerResponse is already "Yes", so a Success status shows a partial list. An
                // exception before the status check leaves "No" in place and brings up the failure
                // dialog.
                e.printStackTrace();
                return model;
            }
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            mProgressBar.setVisibility(View.GONE);
            // The dialog needs a live activity; if the fragment has been detached, getActivity()
            // returns null and the dialog is skipped.
            if (mServerResponse.equalsIgnoreCase("No") && getActivity() != null) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Failed")
                        .setContentText(getResources().getString(R.string.internet))
                        .show();
            }
            try {
                // Only the status Success, ignoring case, fills the list; a null leadModel throws
                // here and ends in the catch below.
                if (leadModel.getStatus().equalsIgnoreCase("Success"))
                {
                    // Keeps the custom row visible when the range came from the date fields.
                    if (strSpinnervalue.equalsIgnoreCase("Custom")) {
                        len_reject_alldate.setVisibility(View.VISIBLE);
                    }
                    nothingFoundMessageHolder.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Clears the actionDone preference each time a page is shown.
                    SplashScreenActivity.savePreferences("actionDone", "");
                    // Clearing and refilling the same list object keeps the tap handler in step
                    // with the new adapter.
                    leadItemsArrayReject.clear();
                    leadItemsArrayReject.addAll(pageLeads);
                    // A new adapter and a new horizontal layout manager are set on every success,
                    // so the list starts again at its first item.
                    adapter = new LeadAdapter(leadItemsArrayReject, getActivity(), "autoReject");
                    recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);

                    try {
                        // The callback belongs to the adapter just created, so only the page shown
                        // most recently can trigger the next request.
                        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
                            @Override
                            public void onBottomReached(int position) {
                                // Positions below 100 never page. Reaching item 100 or later sends
                                // mLastIndex as the next index and starts another task.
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

                } else {

                    // Any status other than Success hides the list and shows the empty message,
                    // and the rows in leadItemsArrayReject stay as they were.
                    nothingFoundMessageHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
