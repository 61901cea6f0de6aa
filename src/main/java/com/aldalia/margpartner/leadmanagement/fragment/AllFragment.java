/*
 * Shows a list of leads with a date-range filter and opens a lead's detail screen when its row is
 * tapped. A spinner choice, the default setup in onCreateView and onStart, and the end-date picker
 * each write the static fromDate and toDate strings. The "Custom" choice clears the lead list and
 * shows a date row whose text fields open two static picker dialogs; these dialogs write back into
 * the static EditTexts and the startDate and endDate strings. Row taps read from the static
 * partnerLeadsArray by position, so that list must stay in the same order as the adapter's rows.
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
import com.aldalia.margpartner.leadmanagement.interfaces.OnBottomReachedListener;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.recyclerview_touch_listener.RecyclerTouchListener;
import com.aldalia.margpartner.leadmanagement.utility.UtilsLM;
import com.aldalia.margpartner.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AllFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AllFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    public static final Random RANDOM = new Random();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static so the static nested picker dialogs can write into them; every onCreateView call
     * points them at the newly inflated view.
     */
    private static EditText txt_start_date_all, txt_end_date_all;
    /**
     * Shared static list that row taps index into by adapter position; selecting "Custom" empties
     * it.
     */
    public static List<LeadModel> partnerLeadsArray = new ArrayList<>();
    private SweetAlertDialog mSweetAlertDialog;
    private String mParam1;
    private String mParam2;
    private Spinner select_all_spin;
    /**
     * The active filter range as date strings, overwritten by spinner selection, onCreateView,
     * onStart and the end-date picker.
     */
    private static String fromDate = "", toDate = "";
    private RecyclerView recyclerView;
    private LeadAdapter adapter;
    private RelativeLayout nothingFoundMessageHolder;
    /**
     * mIndex starts at "4"; the bottom-reached listener replaces it with mLastIndex.
     */
    private String mIndex = "4", mLastIndex = "";
    private ProgressBar mProgressBar;
    private OnFragmentInteractionListener mListener;
    private Button btn_start_date_all, btn_end_date_all;
    private DataBase db;
    private String[] type = null;
    private LinearLayout len_alldate;
    /**
     * Filled by the two picker dialogs; the end-date picker copies both into fromDate and toDate.
     */
    private static String startDate = "", endDate = "";

    public AllFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AllFragment.
     */
    public static AllFragment newInstance(String param1, String param2) {
        // The two strings go into the arguments bundle so they survive fragment recreation;
        // onCreate reads them back.
        AllFragment fragment = new AllFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

     @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor, and then both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all, container, false);

        nothingFoundMessageHolder = (RelativeLayout) view.findViewById(R.id.nothing_found_holder_all);
        nothingFoundMessageHolder.setVisibility(View.GONE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_all);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar_all);

        len_alldate = (LinearLayout) view.findViewById(R.id.len_all_alldate);
        select_all_spin = (Spinner) view.findViewById(R.id.select_all_spinner);
        // Registered before the adapter and selection are set, so the initial selection reaches
        // onItemSelected.
        select_all_spin.setOnItemSelectedListener(this);

        btn_start_date_all = (Button) view.findViewById(R.id.btn_start_date_all);
        btn_end_date_all = (Button) view.findViewById(R.id.btn_end_date_all);


        txt_start_date_all = (EditText) view.findViewById(R.id.txt_start_date_all);
        txt_end_date_all = (EditText) view.findViewById(R.id.txt_end_date_all);
        txt_start_date_all.setOnClickListener(this);
        txt_end_date_all.setOnClickListener(this);

        // The order of this array must match the positions that onItemSelected tests.
        type = getResources().getStringArray(R.array.select_all_type);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, type);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_all_spin.setAdapter(adapter);
        // Position 0 selects the "All" range when the array has that entry first.
        select_all_spin.setSelection(0);


        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // Assumes adapter row positions map one-to-one onto partnerLeadsArray; an
                    // index out of range throws, is caught below, and the tap then does nothing.
                    LeadModel mLeadModel = partnerLeadsArray.get(position);
                    Intent intent = new Intent(getActivity(), PartnerLeadsDetailsActionActivity.class);
                    intent.putExtra("BussinessType", mLeadModel.getBussinessType());
                    intent.putExtra("District", mLeadModel.getDistrict());
                    intent.putExtra("City", mLeadModel.getCity());
                    intent.putExtra("Date", mLeadModel.getDate());
                    intent.putExtra("FreshOrTransferType", mLeadModel.getIsFreshOrTransfer());
                    intent.putExtra("ClientName", mLeadModel.getClientName());
                    intent.putExtra("MobileNo", mLeadModel.getMobileNo());
                    intent.putExtra("EmailID", mLeadModel.getEmailID());
                    intent.putExtra("LastAction", mLeadModel.getLastAction());
                    intent.putExtra("LastRemarks", mLeadModel.getLastRemarks());
                    intent.putExtra("LID", mLeadModel.getlID());
                    // Same value as the "FreshOrTransferType" extra above, sent again under a
                    // second key.
                    intent.putExtra("IsFreshOrTransfer", mLeadModel.getIsFreshOrTransfer());

                    intent.putExtra("RefreshCount", mLeadModel.getRefreshCount());
                    intent.putExtra("UserId",mLeadModel.getUserId());
                    intent.putExtra("isAcceptOrRejectType", mLeadModel.getIsAcceptOrReject());
                    mLeadModel.getIsAcceptOrReject();

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        try {
            // this.adapter is the LeadAdapter field, not the local ArrayAdapter named adapter
            // above; any exception from this call is caught and logged, so view creation
            // continues.
            this.adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
                @Override
                public void onBottomReached(int position) {
                    // Only when position reaches 100 or more is mLastIndex copied into mIndex and
                    // the list refreshed.
                    if (position >= 100) {
                        mIndex = mLastIndex;
                        AllFragment.this.adapter.notifyDataSetChanged();
                    }
                    Log.d("a", "a");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a connection the range defaults to the "All" span; without one only a warning
        // dialog appears and the range is left as it was.
        if (UtilsLM.haveInternet(getActivity())) {
            try {
                ArrayList<String> dateList = Utils.getFilterDate("Today");
                // A fixed early start date so the range covers every lead up to the first date
                // that the "Today" filter returns.
                fromDate = "1991-01-01";
                toDate = dateList.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            SweetAlertDialog dialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            dialog1.setTitleText("Internet Not available!");
            dialog1.setConfirmText("Yes");
            dialog1.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            });
            dialog1.show();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the default range only when the stored "actionDone" preference equals
        // "refreshList"; any other value just logs.
        if ((SplashScreenActivity.getPreferences("actionDone", "")).equals("refreshList")) {
            if (UtilsLM.haveInternet(getActivity())) {
                try {
                    ArrayList<String> dateList = Utils.getFilterDate("Today");
                    fromDate = "1991-01-01";
                    toDate = dateList.get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                SweetAlertDialog dialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                dialog1.setTitleText("Internet Not available!");
                dialog1.setConfirmText("Yes");
                dialog1.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                dialog1.show();
            }
        } else {
            Log.d("a", "list load first time");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("a", "2");
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing while mListener is null.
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
        // Cleared on detach so no callback reaches an activity the fragment has left.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Both pickers are platform android.app.DialogFragments, so they are shown through the
        // activity's platform FragmentManager rather than the androidx one.
        if (v.getId() == R.id.txt_start_date_all) {

            DialogFragment newFragment = new DatePickerFragment();
            newFragment.show(getActivity().getFragmentManager(), "Select date");

        } else if (v.getId() == R.id.txt_end_date_all) {
            DialogFragment newFragment = new DatePickerFragmentEndDate();
            newFragment.show(getActivity().getFragmentManager(), "Select date");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each branch needs both the position and its label to be present in type, so an array
        // with different labels or order leaves the range unchanged.
        List<String> fruits = Arrays.asList(type);

        if (position == 0 && fruits.contains("All")) {
            // "All" uses only element 0 of the "Today" list, as the end of a range that starts at
            // the fixed early date.
            ArrayList<String> dateList = Utils.getFilterDate("Today");
            fromDate = "1991-01-01";
            toDate = dateList.get(0);
            len_alldate.setVisibility(View.GONE);
        } else if (position == 1 && fruits.contains("Today")) {

            // Other presets take elements 0 and 1 of Utils.getFilterDate as start and end; for
            // example, position 3 with "This Week" present sets fromDate to element 0 and toDate
            // to element 1 of the "This Week" list.
            ArrayList<String> dateList = Utils.getFilterDate("Today");
            fromDate = "";
            toDate = "";
            fromDate = dateList.get(0);
            toDate = dateList.get(1);
            len_alldate.setVisibility(View.GONE);

        } else if (position == 2 && fruits.contains("Yesterday")) {
            ArrayList<String> dateList = Utils.getFilterDate("Yesterday");
            fromDate = "";
            toDate = "";
            fromDate = dateList.get(0);
            toDate = dateList.get(1);
            len_alldate.setVisibility(View.GONE);
        } else if (position == 3 && fruits.contains("This Week")) {
            ArrayList<String> dateList = Utils.getFilterDate("This Week");
            fromDate = "";
            toDate = "";
            fromDate = dateList.get(0);
            toDate = dateList.get(1);
            len_alldate.setVisibility(View.GONE);
        } else if (position == 4 && fruits.contains("Last Week")) {
            ArrayList<String> dateList = Utils.getFilterDate("Last Week");
            fromDate = "";
            toDate = "";
            fromDate = dateList.get(0);
            toDate = dateList.get(1);
            len_alldate.setVisibility(View.GONE);
        } else if (position == 5 && fruits.contains("This Month")) {
            ArrayList<String> dateList = Utils.getFilterDate("This Month");
            fromDate = "";
            toDate = "";
            fromDate = dateList.get(0);
            toDate = dateList.get(1);
            len_alldate.setVisibility(View.GONE);
        } else if (position == 6 && fruits.contains("Last Month")) {
            ArrayList<String> dateList = Utils.getFilterDate("Last Month");
            fromDate = "";
            toDate = "";
            fromDate = dateList.get(0);
            toDate = dateList.get(1);
            len_alldate.setVisibility(View.GONE);
        } else if (position == 7 && fruits.contains("Custom")) {
            // "Custom" empties the shared list and shows the date row; the range is then set by
            // the pickers and is not changed here.
            partnerLeadsArray.clear();
            len_alldate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Static, as the fragment manager recreates it from instance state; it writes into the static
     * startDate and text field.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            return dialog;
        }


        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker reports a zero-based month, so 1 is added for display; for example, month
            // 2 and day 5 show as "5/3/" followed by the year.
            txt_start_date_all.setText(day + "/" + (month + 1) + "/" + year);
            int month_s = month + 1;
            // The month is zero-padded to two digits and the day is not; month 2 and day 5 give
            // year + "-03-5", and month 10 gives "11" with no pad.
            startDate = year + "-" + (month_s < 10 ? "0" + month_s : month_s) + "-" + day;
            Log.d("date", "date");
        }
    }

    public static class DatePickerFragmentEndDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);

            return dialog;
        }


        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Same d/m/year display as the start picker, using the one-based month.
            txt_end_date_all.setText(day + "/" + (month + 1) + "/" + year);
            int month_s = month + 1;
            endDate = year + "-" + (month_s < 10 ? "0" + month_s : month_s) + "-" + day;

            fromDate = "";
            toDate = "";
            // Copies the stored startDate, so if no start date was picked this run, fromDate gets
            // whatever startDate held before, which may be empty.
            fromDate = startDate;
            toDate = endDate;
        }
    }

    /**
     * Builds a new LeadAdapter over the shared list with the "all" tag and a horizontal
     * LinearLayoutManager, then switches between the list and the empty message.
     */
    private void callToLoadPartnerDetailsToList() {

        try {
            Log.e("all", "callToLoadPartnerDetailsToList");
            // Assigns the field that the bottom-reached listener in onCreateView refers to.
            adapter = new LeadAdapter(partnerLeadsArray, getActivity(), "all");
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both checks test the same thing; a non-empty list shows the RecyclerView, and an empty
        // one shows the "nothing found" holder.
        if (partnerLeadsArray.size() > 0 && !partnerLeadsArray.isEmpty()) {
            Log.e("all", "if");
            nothingFoundMessageHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            Log.e("all", "else");
            nothingFoundMessageHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
