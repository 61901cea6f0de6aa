/*
 * Shows a list of auto-rejected leads with a spinner of date-range presets and two date fields for
 * a custom range. A preset choice, a picked end date, the first view build, or a return with
 * "refreshList" stored under "actionDone" writes the static fromDate/toDate pair. Most of these
 * paths then call callToLoadPartnerDetailsToList, which rebuilds the adapter over
 * leadItemsArrayAutoReject and switches between the list and the empty-state holder. Tapping a row
 * copies that lead's fields into an Intent for the details activity. The nested picker dialogs are
 * static and reach the fragment only through its static fields, so they write into whichever date
 * views the latest onCreateView bound.
 */
package com.aldalia.margpartner.leadmanagement.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.aldalia.margpartner.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own listener for both spinner selection and taps on the two date fields, so all
 * range changes go through onItemSelected and onClick below.
 */
public class AutoRejectFragment extends Fragment implements Spinner.OnItemSelectedListener, View.OnClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * With ARG_PARAM1, the Bundle keys used by newInstance to store and onCreate to read the
     * arguments; both sides must use the same constants for the values to come back.
     */
    private static final String ARG_PARAM2 = "param2";
    public static final Random RANDOM = new Random();

    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;
    private ProgressBar mProgressBar;

    private RecyclerView recyclerView;
    private RelativeLayout nothingFoundMessageHolder;
    private SweetAlertDialog mSweetAlertDialog;
    private DataBase db;
    private LeadAdapter adapter;
    private Spinner select_autoreject_spin;
    /**
     * Backs every adapter built in callToLoadPartnerDetailsToList, and the row tap listener
     * indexes into it by adapter position, so the list and what is drawn must stay in step; the
     * Custom choice clears it.
     */
    private List<LeadModel> leadItemsArrayAutoReject = new ArrayList<>();
    /**
     * Static so the static nested pickers can write the range; the value is shared by every
     * instance of this fragment and outlives its view.
     */
    private static String fromDate = "";
    private static String toDate = "";
    private String mIndex = "3";
    private String mLastIndex = "";
    private Button btn_start_date_autoreject, btn_end_date_autoreject;
    private LinearLayout len_autoreject_alldate;
    private Calendar calendar;
    /**
     * Static so DatePickerFragment and DatePickerFragmentEndDate can set their text; reassigned in
     * each onCreateView, so a picker writes into the views of the most recently built view.
     */
    static EditText txt_start_date_autoreject, txt_end_date_autoreject;
    /**
     * Held here until the end picker copies it into fromDate; if no start was picked it is "" (or
     * a start left from an earlier pick, since it is static), and fromDate gets that value.
     */
    private static String startDate = "";
    private static String endDate = "";
    /**
     * Spinner labels loaded in onCreateView; onItemSelected checks them, so it is null until the
     * view has been built.
     */
    private String[] type = null;

    public AutoRejectFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AutoRejectFragment.
     */
    public static AutoRejectFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle, which the framework keeps when it recreates the fragment;
        // onCreate reads them back.
        AutoRejectFragment fragment = new AutoRejectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment came from newInstance; the bare constructor
        // leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Reloads only when another screen has stored "refreshList" under "actionDone"; any other
     * value just logs. The range is reset to the fixed lower bound through the first date
     * Utils.getFilterDate("Today") returns, replacing any spinner choice made earlier.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Load values from SharedPreferences Method Call
        if (SplashScreenActivity.getPreferences("actionDone", "").equals("refreshList")) {
            // Offline, the list is left untouched and a warning dialog is shown whose only button
            // dismisses it.
            boolean isConnected = UtilsLM.haveInternet(getActivity());
            if (isConnected) {
                // If reading the helper's list throws after fromDate is set, the exception is
                // printed and swallowed, leaving fromDate changed while toDate keeps its old
                // value.
                try {
                    ArrayList<String> arrList = Utils.getFilterDate("Today");
                    fromDate = "1991-01-01";
                    toDate = arrList.get(0);
                    callToLoadPartnerDetailsToList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        } else {
            Log.d("a", "list load first time");
        }
    }

    /**
     * Binds views, fills the spinner from R.array.select_all_type, sets the default all-time range
     * when online, wires row taps and draws the list once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_reject, container, false);
        calendar = Calendar.getInstance();
        nothingFoundMessageHolder = (RelativeLayout) view.findViewById(R.id.nothing_found_holder);
        // Hidden until callToLoadPartnerDetailsToList decides from the list size which of the two
        // views to show.
        nothingFoundMessageHolder.setVisibility(View.GONE);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar_autoreject);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        select_autoreject_spin = (Spinner) view.findViewById(R.id.select_autoreject_spinner);
        select_autoreject_spin.setOnItemSelectedListener(this);
        len_autoreject_alldate = (LinearLayout) view.findViewById(R.id.len_autoreject_alldate);
        btn_start_date_autoreject = (Button) view.findViewById(R.id.btn_start_date_autoreject);
        btn_end_date_autoreject = (Button) view.findViewById(R.id.btn_end_date_autoreject);
        txt_start_date_autoreject = (EditText) view.findViewById(R.id.txt_start_date_autoreject);
        txt_end_date_autoreject = (EditText) view.findViewById(R.id.txt_end_date_autoreject);
        // Taps on either date field reach onClick, which opens the matching picker dialog.
        txt_start_date_autoreject.setOnClickListener(this);
        txt_end_date_autoreject.setOnClickListener(this);
        type = getResources().getStringArray(R.array.select_all_type);

        ArrayAdapter<String> spinnerAdapter;
        spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, type);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_autoreject_spin.setAdapter(spinnerAdapter);
        // Position 0 is the "All" branch of onItemSelected when that label is in the array,
        // matching the default range set just below.
        select_autoreject_spin.setSelection(0);
        boolean isConnected = UtilsLM.haveInternet(getActivity());
        // The default range is set only when online; offline a dismiss-only warning appears and
        // the static range keeps whatever an earlier instance or handler left there.
        if (isConnected) {
            try {
                ArrayList<String> arrList = Utils.getFilterDate("Today");
                fromDate = "1991-01-01";
                toDate = arrList.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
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

            // make recyclerview touch events
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                    recyclerView, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    try {
                        // The position indexes leadItemsArrayAutoReject directly; an out-of-range
                        // position throws, the catch below prints it, and the tap opens nothing.
                        LeadModel leadModel = leadItemsArrayAutoReject.get(position);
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
                        // The same fresh-or-transfer value is also sent under
                        // "FreshOrTransferType" above, so the extras carry it under both keys.
                        intent.putExtra("IsFreshOrTransfer", leadModel.getIsFreshOrTransfer());
                        intent.putExtra("RefreshCount", leadModel.getRefreshCount());
                        intent.putExtra("UserId", leadModel.getUserId());
                        intent.putExtra("isAcceptOrRejectType", leadModel.getIsAcceptOrReject());
                        leadModel.getIsAcceptOrReject();
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Long presses do nothing.
                @Override
                public void onLongClick(View view, int position) {
                }
            }));
        // Runs whatever the connectivity, so offline the empty-state holder or the current list is
        // still drawn.
        callToLoadPartnerDetailsToList();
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

    /**
     * Each tap builds a fresh picker dialog; both kinds share the tag "Select date" in the
     * framework FragmentManager.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_start_date_autoreject) {
            DialogFragment newFragment = new AutoRejectFragment.DatePickerFragment();
            newFragment.show(getActivity().getFragmentManager(), "Select date");
        } else if (v.getId() == R.id.txt_end_date_autoreject) {
            DialogFragment newFragment = new AutoRejectFragment.DatePickerFragmentEndDate();
            newFragment.show(getActivity().getFragmentManager(), "Select date");
        }
    }

    /**
     * Each branch needs both its position and its label somewhere in the array, so a renamed
     * resource falls through every branch, the old range is kept, and only the redraw at the end
     * runs. Example: position 2 with "Yesterday" present sets fromDate and toDate to the first and
     * second dates Utils.getFilterDate("Yesterday") returns and hides the custom date row.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        List<String> str1 = Arrays.asList(type);
        if (position == 0 && str1.contains("All")) {
            ArrayList<String> arrList = Utils.getFilterDate("Today");
            // "All" keeps the fixed lower bound and takes only the first "Today" date as its end,
            // unlike the other presets, which take both ends from the helper.
            fromDate = "1991-01-01";
            toDate = arrList.get(0);
            len_autoreject_alldate.setVisibility(View.GONE);
        } else if (position == 1 && str1.contains("Today")) {
            ArrayList<String> arrList = Utils.getFilterDate("Today");
            fromDate = "";
            toDate = "";
            fromDate = arrList.get(0);
            toDate = arrList.get(1);
            len_autoreject_alldate.setVisibility(View.GONE);
        } else if (position == 2 && str1.contains("Yesterday")) {
            ArrayList<String> arrList = Utils.getFilterDate("Yesterday");
            fromDate = "";
            toDate = "";
            fromDate = arrList.get(0);
            toDate = arrList.get(1);
            len_autoreject_alldate.setVisibility(View.GONE);
        } else if (position == 3 && str1.contains("This Week")) {
            ArrayList<String> arrList = Utils.getFilterDate("This Week");
            fromDate = "";
            toDate = "";
            fromDate = arrList.get(0);
            toDate = arrList.get(1);
            len_autoreject_alldate.setVisibility(View.GONE);
        } else if (position == 4 && str1.contains("Last Week")) {
            ArrayList<String> arrList = Utils.getFilterDate("Last Week");
            fromDate = "";
            toDate = "";
            fromDate = arrList.get(0);
            toDate = arrList.get(1);
            len_autoreject_alldate.setVisibility(View.GONE);
        } else if (position == 5 && str1.contains("This Month")) {
            ArrayList<String> arrList = Utils.getFilterDate("This Month");
            fromDate = "";
            toDate = "";
            fromDate = arrList.get(0);
            toDate = arrList.get(1);
            len_autoreject_alldate.setVisibility(View.GONE);
        } else if (position == 6 && str1.contains("Last Month")) {
            ArrayList<String> arrList = Utils.getFilterDate("Last Month");
            fromDate = "";
            toDate = "";
            fromDate = arrList.get(0);
            toDate = arrList.get(1);
            len_autoreject_alldate.setVisibility(View.GONE);
        } else if (position == 7 && str1.contains("Custom")) {
            // Custom empties the list and shows the date row; the range itself is left until the
            // end-date picker sets it.
            leadItemsArrayAutoReject.clear();
            len_autoreject_alldate.setVisibility(View.VISIBLE);
        }
        // Runs after every selection, including positions that matched no branch.
        callToLoadPartnerDetailsToList();
    }

    /**
     * Redraws from the current contents of leadItemsArrayAutoReject: a non-empty list shows the
     * RecyclerView, an empty one shows the nothing-found holder instead. Every call replaces the
     * adapter, built in "autoReject" mode, and sets a new horizontal layout manager, then attaches
     * a bottom-reached listener to that new adapter.
     */
    private void callToLoadPartnerDetailsToList() {
        if ((leadItemsArrayAutoReject.size() > 0 && !leadItemsArrayAutoReject.isEmpty())) {
            nothingFoundMessageHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            nothingFoundMessageHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Any failure while building the adapter is printed; adapter then keeps its previous
        // instance, or stays null on the first call, and the next block's catch absorbs a null.
        try {
            adapter = new LeadAdapter(leadItemsArrayAutoReject, getActivity(), "autoReject");
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            adapter.setOnBottomReachedListener(new OnBottomReachedListener() {

                @Override
                public void onBottomReached(int position) {

                    // Example: a reported position of 99 changes nothing but the log; 100 or more
                    // replaces mIndex with mLastIndex, which starts as "".
                    if (position >= 100) {
                        mIndex = mLastIndex;
                    }
                    Log.d("a", "a");
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing to do; the last range and list stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Static, as the fragment manager recreates it from instance state; onDateSet writes the
     * fragment's static fields. It extends the framework DialogFragment, so it has to be shown
     * through the activity's framework FragmentManager, as onClick does.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Opens on the current day each time, not on a previously picked start date.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Passing this as the listener routes the chosen day to onDateSet below.
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        /**
         * Writes the chosen day into the shared start field and into the fragment's startDate.
         * fromDate and toDate stay as they are until an end date is set.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            txt_start_date_autoreject.setText(day + "/" + (month + 1) + "/" + year);
            // month is zero-based; pad single-digit months with a leading zero
            if (month + 1 < 10) {
                // Example: year Y, month index 2 and day 5 give the text 5/3/Y and startDate
                // Y-03-5; the day gets no padding.
                startDate = year + "-0" + (month + 1) + "-" + day;
            } else {
                // Example: month index 10 and day 21 give Y-11-21, needing no extra zero.
                startDate = year + "-" + (month + 1) + "-" + day;
            }
            Log.d("date", "date");
        }
    }

    /**
     * Same dialog as the start picker, but setting the end date also commits the custom range by
     * copying startDate and endDate into fromDate and toDate. It only stores the range; it does
     * not redraw the list.
     */
    public static class DatePickerFragmentEndDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Opens on the current day, independent of any start date already chosen.
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            txt_end_date_autoreject.setText(day + "/" + (month + 1) + "/" + year);
            // month is zero-based; pad single-digit months with a leading zero
            if (month + 1 < 10) {
                // Example: month index 0 and day 9 give endDate Y-01-9, the same padding rule as
                // the start date.
                endDate = year + "-0" + (month + 1) + "-" + day;
            } else {
                endDate = year + "-" + (month + 1) + "-" + day;
            }
            // Relies on the start date having been picked first; otherwise fromDate takes whatever
            // startDate holds, "" or a start kept from an earlier pick.
            fromDate = "";
            toDate = "";
            fromDate = startDate;
            toDate = endDate;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
