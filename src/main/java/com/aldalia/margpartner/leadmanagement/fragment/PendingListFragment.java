/*
 * Shows pending leads for a date range that the user picks from a spinner of preset ranges or from
 * two date pickers, and loads each range from a web service on a background task. Choosing a
 * preset, or picking an end date, resets the page index and starts PartnerPendingLeadsAsyncTask.
 * That task reads the stored user id from the local database, calls WebServicesNew.getPartnerLeads
 * with the range and the index, and turns the response rows into LeadModel objects. Back on the UI
 * thread, a successful result replaces the shared list, rebuilds the adapter and registers a
 * bottom-reached listener that fetches the next page. Tapping a row opens a details activity with
 * that lead's fields as extras.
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the date picker's callback, so both date fields route their picks through onDateSet.
 */
public class PendingListFragment extends Fragment implements DatePickerDialog.OnDateSetListener{

    public static final Random RANDOM = new Random();
    /**
     * Keys under which newInstance stores its two strings in the arguments Bundle and onCreate
     * reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Local database handle, created in onCreateView; the background task opens it and closes it
     * around its user id query.
     */
    DataBase db;
    Spinner select_reject_spin;
    EditText txt_start_date_reject, txt_end_date_reject;
    /**
     * Text of the current spinner entry. onPostExecute checks it too, so that a successful load
     * keeps the custom date row visible while "Custom" is selected.
     */
    String strSpinnervalue = "";
    /**
     * Spinner labels loaded from R.array.select_all_type in onCreateView, before the spinner gets
     * its adapter, so type[position] is set by the time any selection is reported.
     */
    String[] type = null;
    RecyclerView recyclerView;
    private String mParam1;
    private String mParam2;
    /**
     * Only nulled in onDetach and checked in onButtonPressed; no code here assigns it.
     */
    private OnFragmentInteractionListener mListener;
    private ProgressBar mProgressBar;
    private RelativeLayout nothingFoundMessageHolder;
    private LeadAdapter adapter;
    private TextView tv_privacy;
    /**
     * Start index sent to the lead service. It begins at "0" and is replaced by mLastIndex when
     * the list is scrolled to its end, so later fetches ask for the next page. A new spinner
     * choice or end date sets it back to "0".
     */
    private String mIndex = "0";
    /**
     * Index returned by the last successful response; the bottom-reached listener copies it into
     * mIndex to request the following page.
     */
    private String mLastIndex = "";
    /**
     * Range sent with every request. Presets fill both from Utils.getFilterDate, and the custom
     * pickers fill them as yyyy-MM-dd strings. Each spinner change first empties them.
     */
    String fromDate = "", toDate = "";
    /**
     * Row holding the two custom date fields; only shown for the "Custom" choice.
     */
    LinearLayout len_reject_alldate;

    /**
     * Backing list shared by the adapter and the row click handler, so a tapped position indexes
     * the same rows that are drawn. It is only replaced in place (clear then addAll), never
     * reassigned.
     */
    private List<LeadModel> leadItemsArrayReject = new ArrayList<>();

    // which date field opened the picker: "1" start, "2" end
    String fromdate ="0",strtoDate="0";
    public PendingListFragment() {
        // Required empty public constructor
    }

    /**
     * Standard fragment factory: the strings travel in the arguments Bundle, which the framework
     * keeps across re-creation, instead of through constructor parameters.
     */
    public static PendingListFragment newInstance(String param1, String param2) {
        PendingListFragment fragment = new PendingListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor, so both
        // params stay null in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reject, container, false);
        // A new DataBase is made on every view creation and used later from the background thread.
        db = new DataBase(getActivity());
        nothingFoundMessageHolder = (RelativeLayout) view.findViewById(R.id.nothing_found_holder);

        txt_start_date_reject = (EditText)view.findViewById(R.id.txt_start_date_reject);
        txt_end_date_reject = (EditText)view.findViewById(R.id.txt_end_date_reject);

        // Sets the flag to "1" before the picker opens, so onDateSet knows the pick is the start
        // date. The dialog opens on today's date.
        txt_start_date_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate ="1";
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(PendingListFragment.this,now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH), // Initial month
                        now.get(Calendar.DAY_OF_MONTH)// Inital day
                );
                dpd.setThemeDark(true);
                dpd.vibrate(true);
                // Closes the dialog when the hosting activity pauses, so a picker is not left
                // showing across a pause.
                dpd.dismissOnPause(true);
                dpd.setAccentColor(Color.parseColor("#0070a3"));
                dpd.setTitle("Select Date");
                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
            }
        });
        // Same dialog as the start field, but the flag "2" makes onDateSet store the end date and
        // start a fetch.
        txt_end_date_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate ="2";
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(PendingListFragment.this,now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH), // Initial month
                        now.get(Calendar.DAY_OF_MONTH)// Inital day
                );
                dpd.setThemeDark(true);
                dpd.vibrate(true);
                dpd.dismissOnPause(true);
                dpd.setAccentColor(Color.parseColor("#0070a3"));
                dpd.setTitle("Select Date");
                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
            }
        });

        // Hidden until a load finishes without a "Success" status.
        nothingFoundMessageHolder.setVisibility(View.GONE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Clicks are caught by a touch listener on the RecyclerView rather than in the adapter.
        // The position is used directly against leadItemsArrayReject.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Any exception, such as a position that is no longer in the list after a reload,
                // is caught and printed, and no activity starts.
                try {
                    LeadModel user = leadItemsArrayReject.get(position);
                    Intent intent;
                    String isAcceptOrReject = "";
                    // Copies each displayed field of the lead into extras, so the details screen
                    // gets the lead's data without a new fetch.
                    intent = new Intent(getActivity(), PartnerLeadsDetailsActionActivity.class);
                    intent.putExtra("BussinessType", user.getBussinessType());
                    intent.putExtra("District", user.getDistrict());
                    intent.putExtra("City", user.getCity());
                    intent.putExtra("Date", user.getDate());
                    intent.putExtra("FreshOrTransferType", user.getFreshOrTransferType());
                    intent.putExtra("ClientName", user.getClientName());
                    intent.putExtra("MobileNo", user.getMobileNo());
                    intent.putExtra("EmailID", user.getEmailID());
                    intent.putExtra("LastAction", user.getLastAction());
                    intent.putExtra("LastRemarks", user.getLastRemarks());
                    intent.putExtra("LID", user.getlID());
                    intent.putExtra("IsFreshOrTransfer", user.getIsFreshOrTransfer());
                    intent.putExtra("RefreshCount", user.getRefreshCount());
                    intent.putExtra("UserId", user.getUserId());
                    intent.putExtra("isAcceptOrRejectType", user.getIsAcceptOrReject());

                    isAcceptOrReject = user.getIsAcceptOrReject();

                    // Starts the details screen for the tapped lead, carrying the extras copied
                    // above.
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        len_reject_alldate = (LinearLayout)view.findViewById(R.id.len_reject_alldate);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar_reject);
        select_reject_spin = (Spinner)view.findViewById(R.id.select_reject_spinner);
        // The listener is attached before the adapter. A Spinner reports its first selection after
        // layout, so the first entry of the array drives the first load.
        select_reject_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Every change restarts paging at "0" and clears the range before the chosen
                // branch fills it in again.
                strSpinnervalue = type[position];
                mIndex = "0";

                fromDate = "";
                toDate = "";

                // This test stands alone. The "Today" test below starts a new if/else-if chain,
                // and "Custom" is tested on its own after that. Each label matches at most one
                // branch, so a choice fires at most one fetch.
                if(strSpinnervalue.equalsIgnoreCase("This Month")) {

                    len_reject_alldate.setVisibility(View.GONE);
                    // getFilterDate returns the range as a two-element list: index 0 is the start,
                    // and index 1 is the end.
                    ArrayList<String> filterDate = Utils.getFilterDate("This Month");
                    fromDate = "";
                    toDate = "";
                    fromDate = filterDate.get(0);
                    toDate = filterDate.get(1);

                    // The fetch runs only when Utils.haveInternet reports a connection. Otherwise
                    // a warning dialog is shown and the list keeps its previous rows.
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

                // The preset branches below repeat the same steps: hide the custom date row, take
                // the range from getFilterDate for that label, then fetch or warn.
                if(strSpinnervalue.equalsIgnoreCase("Today"))
                {
                    len_reject_alldate.setVisibility(View.GONE);

                    ArrayList<String> filterDate = Utils.getFilterDate("Today");
                    fromDate = filterDate.get(0);
                    toDate = filterDate.get(1);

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
                else if(strSpinnervalue.equalsIgnoreCase("Yesterday"))
                {
                    len_reject_alldate.setVisibility(View.GONE);

                    ArrayList<String> filterDate = Utils.getFilterDate("Yesterday");
                    fromDate = "";
                    toDate = "";
                    fromDate = filterDate.get(0);
                    toDate = filterDate.get(1);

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
                else if(strSpinnervalue.equalsIgnoreCase("This Week"))
                {
                    len_reject_alldate.setVisibility(View.GONE);

                    ArrayList<String> filterDate = Utils.getFilterDate("This Week");
                    fromDate = "";
                    toDate = "";
                    fromDate = filterDate.get(0);
                    toDate = filterDate.get(1);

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
                else if(strSpinnervalue.equalsIgnoreCase("Last Week"))
                {
                    len_reject_alldate.setVisibility(View.GONE);

                    ArrayList<String> filterDate = Utils.getFilterDate("Last Week");
                    fromDate = "";
                    toDate = "";
                    fromDate = filterDate.get(0);
                    toDate = filterDate.get(1);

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
                else if(strSpinnervalue.equalsIgnoreCase("Last Month"))
                {
                    len_reject_alldate.setVisibility(View.GONE);

                    ArrayList<String> filterDate = Utils.getFilterDate("Last Month");
                    fromDate = "";
                    toDate = "";
                    fromDate = filterDate.get(0);
                    toDate = filterDate.get(1);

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


                // "Custom" does not fetch. It empties the list and shows the date row, and the
                // load waits for an end date in onDateSet. The null check covers a choice made
                // before any load has built the adapter.
                if(strSpinnervalue.equalsIgnoreCase("Custom"))
                {
                    leadItemsArrayReject.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    len_reject_alldate.setVisibility(View.VISIBLE);
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Uses the same simple_spinner_dropdown_item layout for both the closed spinner and its
        // drop-down list.
        type = getResources().getStringArray(R.array.select_all_type);
        ArrayAdapter<String> dataAdapterType = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, type);
        dataAdapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_reject_spin.setAdapter(dataAdapterType);

        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Forwards the Uri to the host only while a listener is set; otherwise the call does nothing.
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
        // Drops the host reference so the fragment does not keep a detached activity.
        mListener = null;
    }
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Builds a yyyy-MM-dd string and pads the month and day to two digits. The picker's month
        // is zero-based, so monthOfYear 2 becomes "03" and dayOfMonth 7 becomes "07".
        String date = "" + year + "-" + (monthOfYear + 1 < 10 ? "0" + (monthOfYear+1) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);

        // A start pick only stores the date. It does not fetch, so changing the start after the
        // end needs a new end pick to reload.
        if(fromdate.equalsIgnoreCase("1"))
        {
            txt_start_date_reject.setText(date);
            fromDate = date;
        }
        else if(fromdate.equalsIgnoreCase("2"))
        {
            // The end pick resets paging and fetches with whatever fromDate holds. If no start was
            // picked since "Custom" was chosen, fromDate is the empty string the spinner set.
            toDate =date;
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
     * Callback a host activity can implement to receive a Uri from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * One instance handles one fetch of the current range at the current index. It has its own
     * response flag and row buffer, so parallel tasks do not write rows into each other.
     */
    class PartnerPendingLeadsAsyncTask extends AsyncTask<String, Void, LeadModel> {
        /**
         * Stays "No" unless the service returns a model, and onPostExecute shows the failure
         * dialog when it is "No". An exception from the service call leaves it at "No" as well.
         */
        String mServerResponse = "No";
        List<LeadModel> loadedLeads = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nothingFoundMessageHolder.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            // Returned as-is to onPostExecute, which reads its status; it stays null when the
            // service gives nothing back.
            LeadModel modelLead = null;
            // Rows are collected in loadedLeads and copied into leadItemsArrayReject on the UI
            // thread after a success, so after a page fetch the list holds only that page's rows.

            String employeeId = "";
            Cursor cursor = null;
            try {
                // The database is opened and closed within this method, and the finally block
                // closes the cursor and the database even when the query throws.
                db.open();

                String selectUserQuery = "select pUserID from tbl_userLogin";
                cursor = db.getSingle(selectUserQuery);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Keeps the pUserID of the last row read. If the table has no rows,
                        // the request still goes out with the initial employeeId.
                        do {

                            employeeId = cursor.getString(0);

                        } while (cursor.moveToNext());
                    }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (cursor != null) cursor.close();
                db.close();
            }
            try {
                // Sends the user id, a literal "0", the current page index and the date range. The
                // fields are read on this background thread as they stand when the call is made.
                modelLead = WebServicesNew.getPartnerLeads(employeeId, "0", mIndex,fromDate,toDate);
                if (modelLead == null) {
                    mServerResponse = "No";
                    return modelLead;
                } else if (modelLead != null) {
                    // A "Failure" status still counts as a reply, so no error dialog appears. No
                    // rows are parsed, and onPostExecute shows the empty message instead.
                    if (modelLead.getStatus().equalsIgnoreCase("Failure"))
                    {
                        mServerResponse = "Yes";
                    }
                    else
                    {
                        mServerResponse = "Yes";
                        // Stored before parsing, so the next page index is kept even if a row
                        // fails to parse below.
                        mLastIndex = modelLead.getLastIndex();
                        JSONObject jsonObjectLead = modelLead.getJsonObject();
                        JSONArray jsonArrayLead;
                        // Each entry of "Leads" is itself an array of columns read by position.
                        // Column 0 of a row is never read.
                        jsonArrayLead = jsonObjectLead.getJSONArray("Leads");


                        // row 0 is skipped
                        for (int i = 1; i < jsonArrayLead.length(); i++) {

                            LeadModel lead = new LeadModel();
                            JSONArray jsonArray1;
                                jsonArray1 = jsonArrayLead.getJSONArray(i);

                                lead.setUserId(employeeId);
                                try {
                                    String dateUpdated = jsonArray1.optString(5);
                                    // Parses column 5 as day-month-year with the time attached
                                    // directly after the year, then reformats it as "dd MMM yy
                                    // hh:mm a". If parsing fails, the lead has no date set but is
                                    // still added.
                                    SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyyhh:mm:ss");
                                    Date newDate = spf.parse(dateUpdated);
                                    spf = new SimpleDateFormat("dd MMM yy hh:mm a");
                                    dateUpdated = spf.format(newDate);
                                    lead.setDate(dateUpdated);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Column map: 1 lid, 2 business type, 3 district, 4 city, 6 and 7
                                // fresh or transfer flag and type, 8 to 10 client contact, 11 to
                                // 17 the remaining dates, last action, remarks, accept or reject
                                // flag and refresh count. optString returns an empty string for a
                                // missing column instead of throwing.
                                lead.setlID(jsonArray1.optString(1));
                                lead.setBussinessType(jsonArray1.optString(2));
                                lead.setDistrict(jsonArray1.optString(3));
                                lead.setCity(jsonArray1.optString(4));
                                String dateStr = jsonArray1.optString(4);
                                lead.setIsFreshOrTransfer(jsonArray1.optString(6));
                                lead.setFreshOrTransferType(jsonArray1.optString(7));
                                lead.setClientName(jsonArray1.optString(8));
                                lead.setMobileNo(jsonArray1.optString(9));
                                lead.setEmailID(jsonArray1.optString(10));
                                lead.setFreshOrTransferDate(jsonArray1.optString(11));
                                lead.setLastAction(jsonArray1.optString(12));
                                lead.setLastActionID(jsonArray1.optString(13));
                                lead.setLastRemarks(jsonArray1.optString(14));
                                lead.setDemoDate(jsonArray1.optString(15));
                                lead.setIsAcceptOrReject(jsonArray1.optString(16));
                                lead.setRefreshCount(jsonArray1.optString(17));

                                // Only the local buffer is touched here; the shared list changes
                                // on the UI thread in onPostExecute.
                                loadedLeads.add(lead);
                                Log.d("a", "a");
                        }

                    }

                }
            }catch (Exception e) {
                // A JSON error stops parsing. mServerResponse is already "Yes" and the model is
                // still returned, so the rows parsed up to that point are shown.
                e.printStackTrace();
            }
            return modelLead;
        }
        @Override
        protected void onPostExecute(LeadModel model) {
            super.onPostExecute(model);
            // Runs on the UI thread. The progress bar is hidden whatever the outcome.
            mProgressBar.setVisibility(View.GONE);
            // The getActivity check skips the dialog when the fragment is no longer attached to an
            // activity.
            if (mServerResponse.equalsIgnoreCase("No") && getActivity() != null) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Failed")
                        .setContentText(getResources().getString(R.string.internet))
                        .show();
            }
            try {
                // Only "Success" fills the list; any other status shows the empty message. A null
                // model throws here and lands in the catch below, leaving the views unchanged.
                if (model.getStatus().equalsIgnoreCase("Success")) {


                    if(strSpinnervalue.equalsIgnoreCase("Custom"))
                    {
                        len_reject_alldate.setVisibility(View.VISIBLE);
                    }

                    nothingFoundMessageHolder.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // Stores an empty value under "actionDone" through SplashScreenActivity each
                    // time a load succeeds.
                    SplashScreenActivity.savePreferences("actionDone", "");
                    // Replaces rather than appends, so the view holds only the rows of the page
                    // just fetched.
                    leadItemsArrayReject.clear();
                    leadItemsArrayReject.addAll(loadedLeads);

                    // A new adapter and layout manager are built on every success. The list
                    // scrolls horizontally through LinearLayoutManagerWrapper.
                    adapter = new LeadAdapter(leadItemsArrayReject, getActivity(),"pending");
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);

                    try {
                        // Set on each new adapter, because the previous adapter and its listener
                        // are replaced on every load.
                        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
                            @Override
                            public void onBottomReached(int position) {
                                // Only a bottom reached at position 100 or later loads more. For
                                // example, position 99 does nothing, while position 100 requests
                                // the page that starts at mLastIndex.
                                if (position >= 100) {
                                    mIndex = mLastIndex;
                                    new PartnerPendingLeadsAsyncTask().execute();
                                }
                                Log.d("a", "a");
                            }
                        });
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else {
                    // Shown both for a non-"Success" status and for any reply that is not a
                    // success, while the list view itself is hidden.
                    nothingFoundMessageHolder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
