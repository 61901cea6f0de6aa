/*
 * Shows the partner's pending leads in a horizontally scrolling list, filtered by a date range
 * picked from a spinner or from two date pickers. A spinner choice or a chosen end date sets the
 * static fromDate and toDate, resets the page index and starts PartnerPendingLeadsAsyncTask. The
 * task reads the user id from the local login table, asks WebServicesNew for leads with type "0",
 * and turns each row of the returned Leads array into a LeadModel. On the UI thread the task
 * replaces the static partnerLeadsArray, rebuilds the adapter and hooks a bottom-reached listener
 * that fetches the next page from the last index the server sent. Tapping a row opens the detail
 * activity with that lead's fields as extras.
 */
package com.aldalia.margpartner.leadmanagement.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.aldalia.margpartner.leadmanagement.utility.UtilsLM;
import com.aldalia.margpartner.recyclerview_touch_listener.RecyclerTouchListener;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own spinner listener and as the click listener for the two date fields. Most state
 * sits in static fields, so the static picker dialogs and every instance see the same values.
 */
public class PendingFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * Shared by every instance: the rows now on screen. The adapter is handed this list and the
     * tap handler reads it by position, so the two stay in step only while the list is refilled in
     * place rather than reassigned.
     */
    public static List<LeadModel> partnerLeadsArray = new ArrayList<>();
    public static List<LeadModel> partnerLeadsFilterArray = new ArrayList<>();
    private List<LeadModel> leadItemsArray = new ArrayList<>();

    private RelativeLayout nothingFoundMessageHolder;
    private RecyclerView recyclerView;
    private SweetAlertDialog mSweetAlertDialog;
    private LeadAdapter adapter;
    private DataBase db;
    private ProgressBar mProgressBar;
    /**
     * Date range sent with each request. It is static so the end-date picker can set it, and each
     * spinner or end-picker choice overwrites both ends.
     */
    static String fromDate = "";
    static String toDate = "";
    /**
     * Page index sent with the request: "0" for the first page, and the server's last index when
     * the end of the list is reached.
     */
    private String mIndex = "0";
    /**
     * Last index from the most recent accepted response; it stays empty until one arrives.
     */
    private String mLastIndex = "";
    Spinner select_pending_spin;
    /**
     * Spinner labels from the select_all_type array; onItemSelected matches positions against
     * these labels.
     */
    String[] type = null;
    /**
     * Static so the static picker dialogs can write the chosen day into them. They point at the
     * views of the fragment whose view was made last.
     */
    static EditText txt_start_date_pending, txt_end_date_pending;
    private Button btn_start_date_pending, btn_end_date_pending;
    private LinearLayout len_pending_alldate;
    /**
     * Chosen custom range as year-month-day text. startDate is held until an end date is picked.
     */
    static String startDate = "", endDate = "";
    /** The fragment whose view was made last; the static end picker starts its fetch. */
    private static PendingFragment current;
    private Calendar calendar;
    public static final Random RANDOM = new Random();

    public PendingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PendingFragment.
     */
    public static PendingFragment newInstance(String param1, String param2) {
        PendingFragment fragment = new PendingFragment();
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
    public void onStart() {
        super.onStart();
        String actionDone = SplashScreenActivity.getPreferences("actionDone", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("a","2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending, container, false);
        // Recorded before anything else so the end-date picker, which has no fragment reference of
        // its own, can reach this instance's page index and start its task.
        current = this;
        calendar = Calendar.getInstance();
        nothingFoundMessageHolder = (RelativeLayout) view.findViewById(R.id.nothing_found_holder);
        nothingFoundMessageHolder.setVisibility(View.GONE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar_pending);
            // With a connection the range starts at the fixed early start and ends at the first
            // value of the Today filter, the same as the All choice. Without one only a warning is
            // shown, and the range keeps its earlier static values.
            if (UtilsLM.haveInternet(getActivity())) {
                try {
                    ArrayList<String> filterDate = Utils.getFilterDate("Today");
                    fromDate = "1991-01-01";
                    toDate = filterDate.get(0);
                } catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("Internet Not available!")
                        .setConfirmText("Yes")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
            }

        select_pending_spin = (Spinner) view.findViewById(R.id.select_pending_spinner);
        select_pending_spin.setOnItemSelectedListener(this);

        len_pending_alldate = (LinearLayout) view.findViewById(R.id.len_pending_alldate);
        btn_start_date_pending = (Button) view.findViewById(R.id.btn_start_date_pending);
        btn_end_date_pending = (Button) view.findViewById(R.id.btn_end_date_pending);
        txt_start_date_pending = (EditText) view.findViewById(R.id.txt_start_date_pending);
        txt_end_date_pending = (EditText) view.findViewById(R.id.txt_end_date_pending);
        txt_start_date_pending.setOnClickListener(this);
        txt_end_date_pending.setOnClickListener(this);

        // The view itself starts no fetch; the spinner's selection callback for position 0 is what
        // loads the first page.
        type = getResources().getStringArray(R.array.select_all_type);
        ArrayAdapter<String> types = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item, type);
        types.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_pending_spin.setAdapter(types);
        select_pending_spin.setSelection(0);

        // Rows are looked up in partnerLeadsArray by the tapped position, the same list the
        // adapter was built from. Any failure, such as a position past the end after the list was
        // cleared, is only printed.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    LeadModel leadModel = partnerLeadsArray.get(position);
                    // Both FreshOrTransferType and IsFreshOrTransfer carry the value of
                    // getIsFreshOrTransfer(); the type set from column 7 is not sent.
                    Intent intent = new Intent(getActivity(), PartnerLeadsDetailsActionActivity.class);
                    intent.putExtra("BussinessType", leadModel.getBussinessType());
                    intent.putExtra("District", leadModel.getDistrict());
                    intent.putExtra("City", leadModel.getCity());
                    intent.putExtra("Date", leadModel.getDate());
                    intent.putExtra("FreshOrTransferType", leadModel.getIsFreshOrTransfer());
                    intent.putExtra("ClientName", leadModel.getClientName());
                    intent.putExtra("MobileNo", leadModel.getMobileNo());
                    intent.putExtra("EmailID", leadModel.getEmailID());
                    intent.putExtra("LastAction", leadModel.getLastAction());
                    intent.putExtra("LastRemarks", leadModel.getLastRemarks());
                    intent.putExtra("LID", leadModel.getlID());
                    intent.putExtra("IsFreshOrTransfer", leadModel.getIsFreshOrTransfer());
                    intent.putExtra("RefreshCount", leadModel.getRefreshCount());
                    intent.putExtra("UserId", leadModel.getUserId());
                    intent.putExtra("isAcceptOrRejectType", leadModel.getIsAcceptOrReject());
                    String isAcceptOrRejectType = leadModel.getIsAcceptOrReject();
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return view;
    }

    /**
     * Passes the URI on only when a listener is set; onDetach clears it.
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        // Each branch checks both the position and that the array holds its label, so a reordered
        // or shorter label array skips the branch. With no branch taken the date fields keep their
        // state, and if they are hidden the previous range is fetched again.
        List cntn = Arrays.asList(type);

        if (pos == 0 && cntn.contains("All")) {
            // All ends at the first value of the Today filter and starts at the fixed early date,
            // so every older lead falls in range.
            ArrayList<String> filterDate = Utils.getFilterDate("Today");
            fromDate = "1991-01-01";
            toDate = filterDate.get(0);
            len_pending_alldate.setVisibility(View.GONE);
        } else if (pos == 1 && cntn.contains("Today")) {
            // The named ranges take both ends from Utils.getFilterDate with the same label:
            // element 0 as start and element 1 as end. The blank assignments before them are
            // overwritten at once.
            ArrayList<String> filterDate = Utils.getFilterDate("Today");
            fromDate = "";
            toDate = "";
            fromDate = filterDate.get(0);
            toDate = filterDate.get(1);
            len_pending_alldate.setVisibility(View.GONE);
        } else if (pos == 2 && cntn.contains("Yesterday")) {
            ArrayList<String> filterDate = Utils.getFilterDate("Yesterday");
            fromDate = "";
            toDate = "";
            fromDate = filterDate.get(0);
            toDate = filterDate.get(1);
            len_pending_alldate.setVisibility(View.GONE);
        } else if (pos == 3 && cntn.contains("This Week")) {
            ArrayList<String> filterDate = Utils.getFilterDate("This Week");
            fromDate = "";
            toDate = "";
            fromDate = filterDate.get(0);
            toDate = filterDate.get(1);
            len_pending_alldate.setVisibility(View.GONE);
        } else if (pos == 4 && cntn.contains("Last Week")) {
            ArrayList<String> filterDate = Utils.getFilterDate("Last Week");
            fromDate = "";
            toDate = "";
            fromDate = filterDate.get(0);
            toDate = filterDate.get(1);
            len_pending_alldate.setVisibility(View.GONE);
        } else if (pos == 5 && cntn.contains("This Month")) {
            ArrayList<String> filterDate = Utils.getFilterDate("This Month");
            fromDate = "";
            toDate = "";
            fromDate = filterDate.get(0);
            toDate = filterDate.get(1);
            len_pending_alldate.setVisibility(View.GONE);
        } else if (pos == 6 && cntn.contains("Last Month")) {
            ArrayList<String> filterDate = Utils.getFilterDate("Last Month");
            fromDate = "";
            toDate = "";
            fromDate = filterDate.get(0);
            toDate = filterDate.get(1);
            len_pending_alldate.setVisibility(View.GONE);
        } else if (pos == 7 && cntn.contains("Custom")) {
            // Custom clears the shown rows and reveals the date fields. No fetch starts here; the
            // end-date picker starts it once a date is picked.
            partnerLeadsArray.clear();
            len_pending_alldate.setVisibility(View.VISIBLE);
        }
        // Visibility is the signal for a fetch: any named range hid the date fields, so the list
        // restarts from page 0.
        if (len_pending_alldate.getVisibility() == View.GONE) {
            mIndex = "0";
            new PartnerPendingLeadsAsyncTask().execute();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View v) {
        // Both pickers are shown through the activity's framework fragment manager, because they
        // extend android.app.DialogFragment rather than the androidx one.
        if (v.getId() == R.id.txt_start_date_pending) {
            DialogFragment newFragment = new DatePickerFragment();
            newFragment.show(getActivity().getFragmentManager(), "Select date");
        } else if (v.getId() == R.id.txt_end_date_pending) {
            DialogFragment newFragmentEnd = new DatePickerFragmentEndDate();
            newFragmentEnd.show(getActivity().getFragmentManager(), "Select date");
        }
    }


    // Both pickers are static, as the fragment manager recreates them from instance state.
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on today's date; a start date picked earlier is not restored.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            return dpDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months run 0 to 11, so one is added for display and again for storage.
            // Only the month is zero-padded: month 3 with day 7 is stored ending in -03-7.
            txt_start_date_pending.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            month++;
            startDate = year + "-" + (month < 10 ? ("0" + month) : month) + "-" + dayOfMonth;
            Log.d("date", "date");
        }
    }


    public static class DatePickerFragmentEndDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            return dpDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Same conversion as the start picker, then the range is set from startDate and this
            // end date. If no start date was picked in this session, startDate is still empty or
            // holds the last one chosen.
            txt_end_date_pending.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            month++;
            endDate = year + "-" + (month < 10 ? ("0" + month) : month) + "-" + dayOfMonth;
            fromDate = "";
            toDate = "";
            fromDate = startDate;
            toDate = endDate;
            // Runs on the fragment recorded in current and restarts at page 0.
            current.mIndex = "0";
            current.new PartnerPendingLeadsAsyncTask().execute();
        }
    }

    /**
     * Shows the nothing-found holder when the list is empty and the list otherwise. On each call
     * it then builds a new adapter over the shared list with a horizontal layout manager.
     */
    private void callToLoadPartnerDetailsToList() {
        if (partnerLeadsArray.size() > 0 && !partnerLeadsArray.isEmpty()) {
            nothingFoundMessageHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            nothingFoundMessageHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        try {
            adapter = new LeadAdapter(partnerLeadsArray, getActivity(), "pending");
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The listener gets the adapter position reached, and only at position 100 or beyond
            // does it ask for the next page. The task replaces the list, so the next page takes
            // the place of the current rows.
            adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
                @Override
                public void onBottomReached(int position) {
                    if (position >= 100) {
                        /* For other pages */
                        mIndex = mLastIndex;
                        new PartnerPendingLeadsAsyncTask().execute();
                    }
                    Log.d("a","a");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each execution is a fresh instance holding its own rows, so repeated fetches do not share a
     * buffer. Only partnerLeadsArray, mIndex, mLastIndex and db are shared with the fragment.
     */
    class PartnerPendingLeadsAsyncTask extends AsyncTask<String, Void, LeadModel> {
        /**
         * Stays No when the service returns null or a Failure status. onPostExecute shows the
         * error dialog only in the null case, since Failure is handled before it.
         */
        String mServerResponse = "No";
        List<LeadModel> mLoadedLeads = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            // Rows are collected here and replace the shared list on the UI thread, so a later page
            // replaces the rows on screen rather than adding to them.
            mLoadedLeads.clear();
            LeadModel leadModel = null;
            String userId = "";
            try {
                // Reads every pUserID row and keeps the last. With no rows or a failure userId
                // stays empty and is still sent.
                db = new DataBase(getActivity());
                db.open();
                String query1 = "select pUserID from tbl_userLogin";
                Cursor cursor = db.getAll(query1);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        userId = cursor.getString(0);
                        Log.d("a","a");
                    } while (cursor.moveToNext());
                    cursor.close();
                    db.close();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            try {
                String type = "0";

                // Type "0" is sent for this list. mIndex picks the page and fromDate and toDate
                // pick the range, read as they stand when the task runs.
                leadModel = WebServicesNew.getPartnerLeads(userId, type, mIndex, fromDate, toDate);

                if (leadModel == null) {
                    mServerResponse = "No";
                    return leadModel;
                } else {
                    // Any status except Failure is accepted here, and mLastIndex is kept for the
                    // next bottom-reached fetch.
                    if (leadModel != null && !leadModel.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        mLastIndex = leadModel.getLastIndex();

                        JSONObject jsonObject = leadModel.getJsonObject();
                        JSONArray jsonArray = jsonObject.getJSONArray("Leads");

                        if (jsonArray.length() > 0) {
                            // Starts at index 1, so entry 0 of Leads is never turned into a lead.
                            // Each later entry is itself an array of fields read by position with
                            // optString, which gives an empty string for a missing position.
                            for (int k = 1; k < jsonArray.length(); k++) {
                                LeadModel leadItem = new LeadModel();
                                JSONArray jsonArrayFields = jsonArray.getJSONArray(k);
                                leadItem.setUserId(userId);
                                try {
                                    // Column 5 holds the date and time run together, day first. It
                                    // is reformatted to day, month name, two-digit year and
                                    // 12-hour time with AM or PM. If parsing fails the lead keeps
                                    // no date but is still added.
                                    String strCurrentDate = jsonArrayFields.optString(5);
                                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyyhh:mm:ss");
                                    Date newDate = format.parse(strCurrentDate);
                                    format = new SimpleDateFormat("dd MMM yy hh:mm a");
                                    String date = format.format(newDate);
                                    leadItem.setDate(date);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Columns 1 to 17 map to the model's fields in order; column 0 is
                                // not read.
                                leadItem.setlID(jsonArrayFields.optString(1));
                                leadItem.setBussinessType(jsonArrayFields.optString(2));
                                leadItem.setDistrict(jsonArrayFields.optString(3));
                                leadItem.setCity(jsonArrayFields.optString(4));
                                String district = jsonArrayFields.optString(4);
                                leadItem.setIsFreshOrTransfer(jsonArrayFields.optString(6));
                                leadItem.setFreshOrTransferType(jsonArrayFields.optString(7));
                                leadItem.setClientName(jsonArrayFields.optString(8));
                                leadItem.setMobileNo(jsonArrayFields.optString(9));
                                leadItem.setEmailID(jsonArrayFields.optString(10));
                                leadItem.setFreshOrTransferDate(jsonArrayFields.optString(11));
                                leadItem.setLastAction(jsonArrayFields.optString(12));
                                leadItem.setLastActionID(jsonArrayFields.optString(13));
                                leadItem.setLastRemarks(jsonArrayFields.optString(14));
                                leadItem.setDemoDate(jsonArrayFields.optString(15));
                                leadItem.setIsAcceptOrReject(jsonArrayFields.optString(16));
                                leadItem.setRefreshCount(jsonArrayFields.optString(17));

                                mLoadedLeads.add(leadItem);
                                Log.d("a","a");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The returned model carries the status onPostExecute checks; the rows travel
            // separately in mLoadedLeads.
            return leadModel;
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            mProgressBar.setVisibility(View.GONE);
            // Done on the UI thread so the list the adapter holds is never changed from the
            // background thread. The rows are replaced even when none were loaded.
            partnerLeadsArray.clear();
            partnerLeadsArray.addAll(mLoadedLeads);

            try {
                // Success clears the actionDone preference and shows the rows. Failure also shows
                // the list, which with no rows shows the nothing-found holder. A null model shows
                // the failure dialog. A status that is neither leaves the list view as it was,
                // though its backing rows are already replaced.
                if (leadModel != null && leadModel.getStatus().equalsIgnoreCase("Success")) {
                    SplashScreenActivity.savePreferences("actionDone", "");
                    callToLoadPartnerDetailsToList();
                    Log.d("a","a");
                } else if (leadModel != null && leadModel.getStatus().equalsIgnoreCase("Failure")) {
                    callToLoadPartnerDetailsToList();
                } else if (mServerResponse.equalsIgnoreCase("No")) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Failed")
                            .setContentText(getResources().getString(R.string.internet))
                            .show();
                }
            } catch (Exception e){
                e.printStackTrace();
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
}
