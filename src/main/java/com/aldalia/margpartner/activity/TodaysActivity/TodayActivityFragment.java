/*
 * Shows activity groups with their lead counts for the logged-in user, optionally narrowed to one
 * employee and a date range. Each resume reloads the login fields from the local database and
 * requests the employee list. That response fills a spinner, and a spinner selection (or a
 * non-Success employee reply) triggers the activity group request, whose result backs a
 * RecyclerView of TodayActivityListAdapter rows. The date icon opens a range picker whose range is
 * stored in DateFrom and DateTo and reused by every later request. ShowData is the single entry
 * point, and its mode string decides which of the two requests it sends.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativeDataSpineer;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativelistResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.PartnerListResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayActivityFragment extends Fragment {
    /**
     * Login fields that ShowData reads from tbl_newLogin on each load; they stay empty strings if
     * the query fails before the first read.
     */
    String user_id = "";
    String usertype = "";
    String U_type = "";
    RecyclerView.LayoutManager mLayoutManager;
    DataBase db;
    ProgressDialog mProgressDialog;
    private TodayActivityListAdapter activityListAdapter;
    private RecyclerView recyclerView_today_activity;
    /**
     * Current rows for the RecyclerView; on success it is replaced by the response's list, so this
     * field and the adapter share one list.
     */
    private ArrayList<ActivityTypeGroupDetailsResponse> activityTypeGroupDetaillist;
    private View view;
    private Spinner spineer_today_activity;
    private ArrayList<RepresentativelistResponse> representativelist;
    private RepresentativeDataSpineer representativeDataSpineer;
    /**
     * Date range in yyyy-MM-dd form from the picker; empty strings until a range is submitted, and
     * sent that way in requests.
     */
    private String DateFrom = "", DateTo = "";
    private ImageView iv_date_selection;
    private LinearLayout ll_spineer_today;
    /**
     * ID of the employee picked in the spinner, "" for the placeholder; handed to each new adapter
     * and from there to the screens its rows open.
     */
    private String employee_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_today_activity, container, false);
        recyclerView_today_activity = view.findViewById(R.id.recyclerView_today_activity);
        spineer_today_activity = view.findViewById(R.id.spineer_today_activity);
        iv_date_selection = view.findViewById(R.id.iv_date_selection);
        ll_spineer_today = view.findViewById(R.id.ll_spineer_today);
        recyclerView_today_activity.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_today_activity.setLayoutManager(mLayoutManager);
        activityTypeGroupDetaillist = new ArrayList<>();
        representativelist = new ArrayList<>();
        iv_date_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the employee list is requested here (mode "first"); the activity groups load once
        // the spinner reports a selection or the employee reply lacks Success. The date fields
        // persist, so a resume keeps the last chosen range.
        ShowData("", "first", DateFrom, DateTo);
    }

    //load login details, then fetch the employee list (first call) or the activity type group list
    private void ShowData(String employee_id, String s, String dateFrom, String dateto) {
        if (db == null) {
            db = new DataBase(getActivity());
        }
        try {
            db.open();
            // If tbl_newLogin holds several rows, the loop leaves the last row's values in the
            // fields.
            Cursor cs = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cs.moveToFirst()) {
                do {
                    user_id = cs.getString(0);
                    usertype = cs.getString(1);
                    U_type = cs.getString(2);
                } while (cs.moveToNext());
            }
            cs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a connection neither request is sent; only a warning dialog appears.
        if (Utils.haveInternet(getActivity())) {
            JSONObject object = new JSONObject();
            try {
                object.put("Created_by", user_id);
                object.put("Usertype", usertype);
                object.put("User_UType", U_type);
                // The employee_id parameter, not the field of the same name, goes into the
                // request; the spinner handler passes the new ID before it updates the field.
                object.put("EmployeeId", employee_id);
                object.put("DateFrom", dateFrom);
                object.put("DateTo", dateto);
                // Any mode other than "first" ("spineer" and "click" behave alike) sends the
                // activity group request; "first" sends only the employee list request below.
                if (!s.equalsIgnoreCase("first")) {
                    getActivityTypeGroupList(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The employee request carries only the three login fields, with no employee or dates.
            JSONObject object_emp = new JSONObject();
            try {
                object_emp.put("Created_by", user_id);
                object_emp.put("Usertype", usertype);
                object_emp.put("User_UType", U_type);

                if (s.equalsIgnoreCase("first")) {
                    getEmployeeList(object_emp);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    private void getActivityTypeGroupList(JSONObject object) {
        if (getActivity() != null) {
            // The progress dialog is modal and not cancelable; both callbacks dismiss it, and
            // their null check covers the case where the fragment had no activity when this ran.
            mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        final RequestBody requestbody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        ApiClient.getInstance(getActivity())
                .getActivityTypeGroupList(requestbody)
                .enqueue(new Callback<ActivityTypeGroupResponse>() {
                    @Override
                    public void onResponse(Call<ActivityTypeGroupResponse> call, Response<ActivityTypeGroupResponse> response) {
                        if (null != mProgressDialog && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Stops before touching views if the fragment was detached while the
                        // request was in flight.
                        if (getActivity() == null) {
                            return;
                        }
                        // Cleared before the status check, so a non-Success reply binds an empty
                        // list.
                        activityTypeGroupDetaillist.clear();
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            String object = gson.toJson(response.body());
                            System.out.println("object" + object);
                            if (response.body().getStatus().equalsIgnoreCase("Success")) {
                                activityTypeGroupDetaillist = response.body().getDetails();
                                // A new adapter is built for each response. It captures the
                                // employee_id field, which the spinner handler has already set,
                                // because this callback runs only after that handler returns.
                                activityListAdapter = new TodayActivityListAdapter(getActivity(), activityTypeGroupDetaillist, employee_id);
                                recyclerView_today_activity.setAdapter(activityListAdapter);
                                // A "Show" message reveals the employee spinner row; nothing in
                                // this class hides it again.
                                if (response.body().getMessage().equalsIgnoreCase("Show")) {
                                    ll_spineer_today.setVisibility(View.VISIBLE);
                                }
                            } else {
                                activityListAdapter = new TodayActivityListAdapter(getActivity(), activityTypeGroupDetaillist, employee_id);
                                recyclerView_today_activity.setAdapter(activityListAdapter);
                                // The server's message becomes the toast text.
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ActivityTypeGroupResponse> call, Throwable t) {
                        // On network failure the dialog is dismissed, but the list keeps its
                        // previous rows.
                        if (null != mProgressDialog && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }

    //get Employee List
    private void getEmployeeList(JSONObject object_emp) {
        // Cleared before the request; on success the field is replaced by the response list rather
        // than refilled.
        representativelist.clear();
        final RequestBody requestbody_lead = RequestBody.create(MediaType.parse("application/json"), object_emp.toString());
        ApiClient.getInstance(getActivity())
                .getActivityGroupEmployeeList(requestbody_lead)
                .enqueue(new Callback<PartnerListResponse>() {
                    @Override
                    public void onResponse(Call<PartnerListResponse> call, Response<PartnerListResponse> response) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.body() != null) {
                            Gson gson_lead = new Gson();
                            String str = gson_lead.toJson(response.body());
                            System.out.println("object" + str);
                            if (response.body().getStatus().equalsIgnoreCase("Success")) {
                                representativelist = response.body().getDetails();
                                EmployeeDataSet(representativelist);
                            } else {
                                // Without a Success status no spinner is built, so the activity
                                // groups load directly with no employee filter.
                                ShowData("", "spineer", DateFrom, DateTo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PartnerListResponse> call, Throwable t) {

                    }
                });

    }

    //Spineer Employee
    private void EmployeeDataSet(final ArrayList<RepresentativelistResponse> representativelist) {
        if (representativelist != null) {
            RepresentativelistResponse pojo = new RepresentativelistResponse();
            pojo.setID("");
            pojo.setName("Employee");
            // The placeholder with an empty ID sits at position 0, so spinner positions above zero
            // map straight onto real employees in this same list.
            representativelist.add(0, pojo);
            representativeDataSpineer = new RepresentativeDataSpineer(representativelist, getActivity());
            spineer_today_activity.setAdapter(representativeDataSpineer);
        }
        spineer_today_activity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder: the list reloads unfiltered and the stored
                // employee is cleared. Any other position reloads filtered by that employee and
                // keeps the stored date range.
                if (i > 0) {
                    RepresentativelistResponse pojo = representativelist.get(i);
                    ShowData(pojo.getID(), "click", DateFrom, DateTo);
                    employee_id = pojo.getID();
                } else {
                    ShowData("", "spineer", DateFrom, DateTo);
                    employee_id = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    private void showDialog() {
        // Not cancelable, so the dialog closes only through the submit view. That view also closes
        // it when nothing is selected, and the old range stays.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.date_dialog);
        // The picker spans ten years either side of the current date.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 10);
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -10);
        CalendarPickerView calendar = dialog.findViewById(R.id.calendar_view);
        LinearLayout ll_submit_date = dialog.findViewById(R.id.ll_submit_date);
        calendar.init(minDate.getTime(), maxDate.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                        .inMode(CalendarPickerView.SelectionMode.RANGE);
        calendar.scrollToDate(new Date());
        dialog.show();

        ll_submit_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (calendar.getSelectedDates().size() > 0) {
                    List<Date> dates = calendar.getSelectedDates();
                    // The first and last selected dates become the bounds; picking a single day
                    // makes both equal.
                    DateFrom = getDate(dates.get(0).toString());
                    DateTo = getDate(dates.get(dates.size() - 1).toString());
                    // Sends the chosen employee's ID ("" for none). The range stays in the fields,
                    // so later spinner and resume loads reuse it.
                    ShowData(employee_id, "click", DateFrom, DateTo);
                }
                dialog.dismiss();


            }
        });

    }

    /**
     * Turns a Date.toString() string back into a Date and formats it as yyyy-MM-dd. A string of
     * day name, month name, day, time, zone and year becomes year-month-day with a two-digit month
     * and day.
     */
    private String getDate(String date) {
        // Date.toString() always uses English day and month names
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        Date date1 = null;
        try {
            date1 = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Locale.US keeps the digits ASCII whatever the device locale.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String s = dateFormat1.format(date1);
        System.out.println(s);
        return s;

    }

}
