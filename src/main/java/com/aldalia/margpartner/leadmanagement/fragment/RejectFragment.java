/*
 * Lists leads fetched from a web service for a chosen date range, and opens a details screen when
 * one is tapped. A spinner picks a preset range or a custom one. A preset choice fills the static
 * fromDate/toDate bounds and starts PartnerPendingLeadsAsyncTask. The custom choice waits for the
 * end-date picker, which copies the picked dates into those bounds and starts the task on the
 * fragment held in current. The task reads the user ID from the local database, calls the service
 * and parses each lead row into a page buffer; on the UI thread it swaps that page into the shared
 * list and rebuilds the adapter. Reaching position 100 starts another task for the next page,
 * using the last index the service returned.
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

public class RejectFragment extends Fragment implements AdapterView.OnItemSelectedListener,View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private DataBase db;
    private RelativeLayout nothingFoundMessageHolder;
    private LeadAdapter adapter;
    /**
     * Shared list behind the adapter and the tap handler. The adapter wraps this same object, so
     * it is changed only by applyPage (replace) and by the Custom spinner choice (clear).
     */
    private List<LeadModel> leadItemsArrayReject = new ArrayList<>();

    private ProgressBar mProgressBar;
    private SweetAlertDialog mSweetAlertDialog;
    private OnFragmentInteractionListener mListener;

    /**
     * The date bounds are static, so they are shared by every instance and by the static picker
     * classes. The background task reads them when it calls the service, not when it is created.
     */
    Spinner select_reject_spin;static String fromDate = "";static String toDate = "";
    /**
     * Static so the static picker dialogs can write the chosen dates into the fields of the last
     * created view.
     */
    static EditText txt_start_date_reject=null, txt_end_date_reject=null;
    private LinearLayout len_reject_alldate;
    private Button btn_start_date_reject;
    private Button btn_end_date_reject;
    private Calendar calendar;
    /**
     * Page index sent to the service; onPreExecute resets it to "2" for every fetch that is not a
     * next-page fetch.
     */
    private String mIndex = "2";
    /**
     * Set from each non-Failure response and copied into mIndex when the bottom-reached listener
     * asks for the next page.
     */
    private String mLastIndex = "";
    public static final Random RANDOM = new Random();
    /**
     * Spinner labels; onItemSelected checks both the position and the presence of the matching
     * label here.
     */
    String[] type=null;
    /**
     * Picked dates in year-month-day form, with the month padded to two digits and the day not
     * padded.
     */
    static String startDate="",endDate="";
    /** The fragment whose view was made last; the static end picker starts its fetch. */
    private static RejectFragment current;

    /**
     * Puts both strings into the argument bundle; onCreate copies them back into mParam1 and
     * mParam2.
     */
    public static RejectFragment newInstance(String param1, String param2) {
        RejectFragment fragment = new RejectFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reject, container, false);
        // Recorded so the static end-date picker can start a fetch on this instance.
        current = this;
        calendar = Calendar.getInstance();
        nothingFoundMessageHolder = (RelativeLayout) view.findViewById(R.id.nothing_found_holder);
        nothingFoundMessageHolder.setVisibility(View.GONE);
        select_reject_spin=(Spinner)view.findViewById(R.id.select_reject_spinner);
        select_reject_spin.setOnItemSelectedListener(this);
        len_reject_alldate=(LinearLayout)view.findViewById(R.id.len_reject_alldate);
        btn_start_date_reject =(Button)view.findViewById(R.id.btn_start_date_reject);
        btn_end_date_reject =(Button)view.findViewById(R.id.btn_end_date_reject);
        txt_start_date_reject =(EditText)view.findViewById(R.id.txt_start_date_reject);
        txt_end_date_reject =(EditText)view.findViewById(R.id.txt_end_date_reject);
        txt_start_date_reject.setOnClickListener(this);
        txt_end_date_reject.setOnClickListener(this);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar_reject);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        type=getResources().getStringArray(R.array.select_all_type);
        ArrayAdapter<String> YearAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,type);
        YearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_reject_spin.setAdapter(YearAdapter);
        select_reject_spin.setSelection(0);
        // Initial load runs only with a connection. It covers everything from the fixed start
        // "1991-01-01" up to the first value of the "Today" filter. Without a connection only a
        // warning dialog is shown and the list stays empty.
        if (UtilsLM.haveInternet(getActivity())) {
            try {
                ArrayList<String> stringArrayList = Utils.getFilterDate("Today");
                fromDate = "1991-01-01";
                toDate = stringArrayList.get(0);
                PartnerPendingLeadsAsyncTask getLeadsAsyncTask = new PartnerPendingLeadsAsyncTask();
                getLeadsAsyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("Internet Not available!").setConfirmText("Yes").setConfirmClickListener(
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    }).show();
        }
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // The position indexes the shared list. After a Custom selection clears it,
                    // get throws, the catch swallows the exception and the tap does nothing.
                    LeadModel model = leadItemsArrayReject.get(position);
                    Intent intent=new Intent(getActivity(), PartnerLeadsDetailsActionActivity.class);
                    intent.putExtra("BussinessType",model.getBussinessType());
                    intent.putExtra("District",model.getDistrict());
                    intent.putExtra("City",model.getCity());
                    intent.putExtra("Date",model.getDate());
                    intent.putExtra("FreshOrTransferType",model.getIsFreshOrTransfer());
                    intent.putExtra("ClientName",model.getClientName());
                    intent.putExtra("MobileNo",model.getMobileNo());
                    intent.putExtra("EmailID",model.getEmailID());
                    intent.putExtra("LastAction",model.getLastAction());

                    intent.putExtra("LastRemarks",model.getLastRemarks());
                    intent.putExtra("LID",model.getlID());
                    intent.putExtra("IsFreshOrTransfer",model.getIsFreshOrTransfer());
                    intent.putExtra("RefreshCount",model.getRefreshCount());
                    intent.putExtra("UserId",model.getUserId());
                    intent.putExtra("isAcceptOrRejectType",model.getIsAcceptOrReject());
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
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onClick(View v) {
        // The start field only records a date. The end field's picker also starts the fetch. Both
        // pickers are platform DialogFragments, so they use the activity's platform fragment
        // manager.
        int id = v.getId();
        if (id == R.id.txt_start_date_reject) {
            DialogFragment newFragment = new DatePickerFragment();
            newFragment.show(getActivity().getFragmentManager(), "Select date");
}else if (id == R.id.txt_end_date_reject) {
            DialogFragment newFragment = new DatePickerFragmentEndDate();
            newFragment.show(getActivity().getFragmentManager(), "Select date");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        List<String> stock_lst = Arrays.asList(type);
        // Each branch needs both the position and its label somewhere in type. If the array order
        // differs, no branch runs and the list is left as is. For example, position 3 with "This
        // Week" present fetches from element 0 to element 1 of getFilterDate("This Week").
        if (position == 0 && stock_lst.contains("All")) {
            // "All" uses the same bounds as the initial load: the fixed start date up to the first
            // value of today's filter.
            ArrayList<String> stringArrayList = Utils.getFilterDate("Today");
            fromDate = "1991-01-01";
            toDate = stringArrayList.get(0);
            PartnerPendingLeadsAsyncTask getLeadsAsyncTask = new PartnerPendingLeadsAsyncTask();
            getLeadsAsyncTask.execute();
            len_reject_alldate.setVisibility(View.GONE);
        } else if (position == 1 && stock_lst.contains("Today")) {
            ArrayList<String> stringArrayList = Utils.getFilterDate("Today");
            fromDate = "";
            toDate = "";
            fromDate = stringArrayList.get(0);
            toDate = stringArrayList.get(1);
            PartnerPendingLeadsAsyncTask getLeadsAsyncTask = new PartnerPendingLeadsAsyncTask();
            getLeadsAsyncTask.execute();
            len_reject_alldate.setVisibility(View.GONE);
        } else if (position == 2 && stock_lst.contains("Yesterday")) {
            ArrayList<String> stringArrayList = Utils.getFilterDate("Yesterday");
            fromDate = "";
            toDate = "";
            fromDate = stringArrayList.get(0);
            toDate = stringArrayList.get(1);
            PartnerPendingLeadsAsyncTask getLeadsAsyncTask = new PartnerPendingLeadsAsyncTask();
            getLeadsAsyncTask.execute();
            len_reject_alldate.setVisibility(View.GONE);
        } else if (position == 3 && stock_lst.contains("This Week")) {
            ArrayList<String> stringArrayList = Utils.getFilterDate("This Week");
            fromDate = "";
            toDate = "";
            fromDate = stringArrayList.get(0);
            toDate = stringArrayList.get(1);
            PartnerPendingLeadsAsyncTask getLeadsAsyncTask = new PartnerPendingLeadsAsyncTask();
            getLeadsAsyncTask.execute();
            len_reject_alldate.setVisibility(View.GONE);
        } else if (position == 4 && stock_lst.contains("Last Week")) {
            ArrayList<String> stringArrayList = Utils.getFilterDate("Last Week");
            fromDate = "";
            toDate = "";
            fromDate = stringArrayList.get(0);
            toDate = stringArrayList.get(1);
            PartnerPendingLeadsAsyncTask getLeadsAsyncTask = new PartnerPendingLeadsAsyncTask();
            getLeadsAsyncTask.execute();
            len_reject_alldate.setVisibility(View.GONE);
        }else if (position == 5 && stock_lst.contains("This Month")) {
            ArrayList<String> stringArrayList = Utils.getFilterDate("This Month");
            fromDate = "";
            toDate = "";
            fromDate = stringArrayList.get(0);
            toDate = stringArrayList.get(1);
            PartnerPendingLeadsAsyncTask getLeadsAsyncTask = new PartnerPendingLeadsAsyncTask();
            getLeadsAsyncTask.execute();
            len_reject_alldate.setVisibility(View.GONE);
        } else if (position == 6 && stock_lst.contains("Last Month")) {
            ArrayList<String> stringArrayList = Utils.getFilterDate("Last Month");
            fromDate = "";
            toDate = "";
            fromDate = stringArrayList.get(0);
            toDate = stringArrayList.get(1);
            PartnerPendingLeadsAsyncTask getLeadsAsyncTask = new PartnerPendingLeadsAsyncTask();
            getLeadsAsyncTask.execute();
            len_reject_alldate.setVisibility(View.GONE);
        } else if (position == 7 && stock_lst.contains("Custom")) {
            // Custom starts no fetch. It empties the list and shows the date row; the end-date
            // picker triggers the load.
            leadItemsArrayReject.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            len_reject_alldate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The start picker opens on today's date and only records startDate; it starts no fetch. Both
     * pickers are static, as the fragment manager recreates them from instance state.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }
        /**
         * The month arrives zero-based, so one is added. For month 2 and day 5 the field shows
         * "5/3/" plus the year and startDate ends in "-03-5"; month 9 becomes "10" with no
         * padding.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            txt_start_date_reject.setText(day + "/" + (month+1) + "/" + year);
            startDate=year+"-"+((month+1) < 10 ? "0" + (month+1):(month+1))+"-"+day ;
            Log.d("date","date");
        }
    }
    public static class DatePickerFragmentEndDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            txt_end_date_reject.setText(day + "/" + (month+1) + "/" + year);
           // Same format as startDate, for example month 0 and day 12 give "-01-12".
           endDate=year+"-"+((month+1) < 10 ? "0" + (month+1):(month+1))+"-"+day ;
            fromDate = "";
            toDate = "";
            // startDate is whatever the start picker last stored in this process. It is "" if the
            // start picker was never used, so the fetch then runs with an empty from bound.
            fromDate =startDate;
            toDate = endDate;
            // current.new binds the task to the fragment whose view was made last, so the results
            // and progress bar go to that view.
            PartnerPendingLeadsAsyncTask getLeadsAsyncTask = current.new PartnerPendingLeadsAsyncTask();
            getLeadsAsyncTask.execute();
        }
    }

    /**
     * Inner, non-static task, so it reads and writes the fragment's mIndex, mLastIndex, list and
     * views. onPreExecute and onPostExecute run on the UI thread; doInBackground runs off it and
     * touches only local data, the database and pageItems.
     */
    class PartnerPendingLeadsAsyncTask extends AsyncTask<String, Void, LeadModel> {

        /**
         * Stays "No" for a null response or a Failure status, and becomes "Yes" once a non-Failure
         * status is seen. onPostExecute uses it to decide whether to show the error dialog.
         */
        String  mServerResponse = "No";

        /**
         * Set by the bottom-reached listener before execute so that onPreExecute keeps the mIndex
         * it copied from mLastIndex.
         */
        boolean nextPage = false;
        /**
         * Per-task buffer filled in the background, so the shared list is never written off the UI
         * thread.
         */
        private final List<LeadModel> pageItems = new ArrayList<>();

        /**
         * Replaces rather than appends, and is called only from onPostExecute on the UI thread.
         */
        private void applyPage() {
            leadItemsArrayReject.clear();
            leadItemsArrayReject.addAll(pageItems);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!nextPage) mIndex = "2";
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            // Rows are collected into pageItems and replace the list on the UI thread, so a page
            // loaded from the bottom-reached listener shows only that page.
            String userIDValue = "";
            LeadModel leadModel = null;

            Cursor cursor = null;
            try {
                // The db field is reassigned for each task and closed in the finally block, even
                // when the query throws.
                db = new DataBase(getActivity());
                db.open();
                cursor = db.getSingle("select pUserID from tbl_userLogin");

                // The loop keeps the last row's pUserID. An empty table or a query error leaves
                // userIDValue as "", and the service is still called with it.
                if (cursor != null && cursor.moveToFirst()) {

                    do {
                        userIDValue = cursor.getString(0);
                    } while (cursor.moveToNext());
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
                if (db != null) db.close();
            }


            try {
                // Arguments are the user ID, the fixed "2", the page index and the static date
                // bounds as they stand at this moment. A filter change made after execute but
                // before this call therefore changes what this task fetches.
                leadModel = WebServicesNew.getPartnerLeads(userIDValue, "2", mIndex, fromDate, toDate);

               if (leadModel == null) {
                    mServerResponse = "No";
                   return leadModel;
                }
               if (leadModel != null) {
                    // Any status other than Failure, case-insensitively, is parsed. On Failure
                    // nothing is parsed, pageItems stays empty and mServerResponse stays "No".
                    if (!leadModel.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                       mLastIndex = leadModel.getLastIndex();
                       JSONArray jsonArray = leadModel.getJsonObject().getJSONArray("Leads");
                       // Row 0 of the Leads array is skipped. An array of length 4 yields rows 1
                       // to 3, so three leads; length 0 or 1 yields none. An exception partway
                       // through leaves pageItems with the rows parsed so far.
                       for (int i = 1; i < jsonArray.length(); i++) {
                            LeadModel arrayItem = new LeadModel();
                            JSONArray jsonArray11 = jsonArray.getJSONArray(i);
                           arrayItem.setUserId(userIDValue);

                            try {
                                // Column 5 holds date and time run together, with a 12-hour hour
                                // field. If parsing fails the lead keeps no date, and the
                                // remaining columns are still filled.
                                String dateValue = (jsonArray11.optString(5));
                                Date date = new SimpleDateFormat("dd-MM-yyyyhh:mm:ss").parse(dateValue);
                                SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM yy hh:mm a");
                                String finalString = newFormat.format(date);
                                arrayItem.setDate(finalString);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Columns 1 to 17 map to the model's fields in order, and column 0 is
                            // never read. optString returns "" for a missing column, so a short
                            // row does not throw.
                            arrayItem.setlID(jsonArray11.optString(1));
                            arrayItem.setBussinessType(jsonArray11.optString(2));
                            arrayItem.setDistrict(jsonArray11.optString(3));
                            arrayItem.setCity(jsonArray11.optString(4));
                            jsonArray11.optString(4);

                            arrayItem.setIsFreshOrTransfer(jsonArray11.optString(6));
                            arrayItem.setFreshOrTransferType(jsonArray11.optString(7));
                            arrayItem.setClientName(jsonArray11.optString(8));
                            arrayItem.setMobileNo(jsonArray11.optString(9));
                            arrayItem.setEmailID(jsonArray11.optString(10));
                            arrayItem.setFreshOrTransferDate(jsonArray11.optString(11));
                            arrayItem.setLastAction(jsonArray11.optString(12));
                            arrayItem.setLastActionID(jsonArray11.optString(13));
                            arrayItem.setLastRemarks(jsonArray11.optString(14));
                            arrayItem.setDemoDate(jsonArray11.optString(15));
                            arrayItem.setIsAcceptOrReject(jsonArray11.optString(16));
                            arrayItem.setRefreshCount(jsonArray11.optString(17));

                            pageItems.add(arrayItem);
                            Log.d("a","a");
                        }
                    }
                }
            } catch (Exception j) {
                j.printStackTrace();
            }
            return leadModel;
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);

            mProgressBar.setVisibility(View.GONE);

            try {
                // A null result maps to "", so it falls through to the mServerResponse check. That
                // value is "No" after a null response, so the error dialog is shown.
                String jsonStatus = result != null ? result.getStatus() : "";

                if (jsonStatus.equalsIgnoreCase("Success")) {
                    // The "actionDone" preference is cleared only on a Success status.
                    SplashScreenActivity.savePreferences("actionDone", "");
                    applyPage();
                    callToLoadPartnerDetailsToList();
                } else if (jsonStatus.equalsIgnoreCase("Failure")) {
                    applyPage();
                    callToLoadPartnerDetailsToList();
                }else if (mServerResponse.equalsIgnoreCase("No")) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText("Failed").setContentText(getResources().getString(R.string.internet)).show();
                }
            } catch (Exception f) {
                f.printStackTrace();
            }

        }

    }


    /**
     * Toggles between the nothing-found holder and the list based on the shared list's size. It
     * then builds a fresh adapter and layout on every call and attaches the next-page trigger.
     */
    private void callToLoadPartnerDetailsToList() {
        if (leadItemsArrayReject.size() > 0 && !leadItemsArrayReject.isEmpty() ) {
            nothingFoundMessageHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            nothingFoundMessageHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        try {
            // A new adapter is created each time over the same list object. The bottom-reached
            // listener below belongs to this adapter; earlier adapters are dropped with their
            // listeners.
            adapter = new LeadAdapter(leadItemsArrayReject, getActivity(),"reject");
            // Leads scroll horizontally.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManagerWrapper(getActivity(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        } catch (Exception s) {
            s.printStackTrace();
        }

        try {
            adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
                @Override
                public void onBottomReached(int position) {
                    // load the next page once the list is long enough
                    if(position >= 100){
                        // mIndex takes the last index from the most recent non-Failure response.
                        // nextPage must be set before execute, or onPreExecute would reset mIndex
                        // to "2". Each call at position 100 or more starts another task.
                        mIndex = mLastIndex;
                        PartnerPendingLeadsAsyncTask getLeadsAsyncTask = new PartnerPendingLeadsAsyncTask();
                        getLeadsAsyncTask.nextPage = true;
                        getLeadsAsyncTask.execute();
                    }

                    Log.d("a","a");
                }
            });
        } catch (Exception j) {
            j.printStackTrace();
        }
    }
}
