/*
 * Lets the user schedule a demo for one lead and send it to the server. onCreateView wires the
 * views, reads the lead type and id from the arguments and calls ShowData, which loads the
 * logged-in user from the local login table and requests the lead's details. onData receives those
 * details and ShowUiData fills the form and the representative spinner. The date and time pickers
 * report back through onDateSet and onTimeSet, which keep the chosen values in fields so the
 * pickers reopen on them. The submit button checks connectivity and the two required fields, then
 * SubmitData posts the whole form as JSON.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Enquiry.BaseFragment;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.ICallBackListner;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.LeadActionDataResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativeDataSpineer;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativelistResponse;
import com.aldalia.margpartner.activity.TodaysActivity.LeadUpdateDataResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentActionDemoSchedule extends BaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, ICallBackListner {
    View view;

    MyTextView tv_submit_new;

    ImageView iv_watch;

    ImageView iv_opencalender;

    EditText et_time;

    EditText et_customername;

    EditText et_businesstype;

    EditText et_mobilenumber;

    EditText et_representatername;

    EditText et_representatermobile;


    Spinner spineer_representatername;

    LinearLayout ll_representatername;

    EditText et_date;

    EditText et_address;

    EditText et_remark;
    Calendar calendar;
    Bundle bundle = null;
    String Type, LID;
    DataBase db;
    String user_id = "", usertype = "", U_type = "";
    private RepresentativeDataSpineer representativeDataSpineer;
    private String vrepId;
    /**
     * All start at 0, which the pickers read as "nothing picked yet". custom_month keeps the
     * picker's 0-based month, not the displayed one.
     */
    private int custom_year = 0, custom_month = 0, custom_date = 0, custom_hour = 0, custom_minute = 0;
    /**
     * Server form of the picked date, set only in onDateSet; it stays null until a date has been
     * picked.
     */
    String senddate;
    ProgressDialog mProgressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmentactiondemoschdule, container, false);
        tv_submit_new = (MyTextView) view.findViewById(R.id.tv_submit_new);
        iv_watch = (ImageView) view.findViewById(R.id.iv_watch);
        calendar = Calendar.getInstance();

        iv_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenClock(custom_hour, custom_minute);
            }
        });

        iv_opencalender = (ImageView) view.findViewById(R.id.iv_opencalender);
        iv_opencalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenCalender(custom_year, custom_month, custom_date);
            }
        });
        et_time = (EditText) view.findViewById(R.id.et_time);
        et_customername = (EditText) view.findViewById(R.id.et_customername);
        et_businesstype = (EditText) view.findViewById(R.id.et_businesstype);
        et_mobilenumber = (EditText) view.findViewById(R.id.et_mobilenumber);
        et_representatername = (EditText) view.findViewById(R.id.et_representatername);
        et_representatermobile = (EditText) view.findViewById(R.id.et_representatermobile);
        spineer_representatername = (Spinner) view.findViewById(R.id.spineer_representatername);
        ll_representatername = (LinearLayout) view.findViewById(R.id.ll_representatername);
        et_date = (EditText) view.findViewById(R.id.et_date);
        et_address = (EditText) view.findViewById(R.id.et_address);
        et_remark = (EditText) view.findViewById(R.id.et_remark);
        // The fragment must be created with arguments holding "Type" and "LID"; without them
        // getArguments returns null and the next line throws.
        bundle = getArguments();
        Type = bundle.getString("Type");
        LID = bundle.getString("LID");
        // ShowData runs before the submit listener is set, so user_id, usertype and U_type are
        // normally read before any submit.
        ShowData(Type, LID);

        tv_submit_new.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (Utils.haveInternet(getActivity())) {

                    // Date is checked before time, so only the first empty field gets an error; a
                    // second press is needed to see the time error.
                    if (et_date.getText().toString().length() == 0) {
                        et_date.setError("Fill Details");
                    } else if (et_time.getText().toString().length() == 0) {
                        et_time.setError("Fill Details");
                    } else {
                        SubmitData();
                    }

                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setContentText("Internet Not available!")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }).show();
                }
            }
        });


        return view;
    }

    public void OpenCalender(int year, int month, int date) {
        final Calendar cDefault = Calendar.getInstance();
        final Calendar cSelectedDate;
        DatePickerDialog dpd;
        cSelectedDate = Calendar.getInstance();
        // All three values still being 0 means no date has been picked, so the dialog opens on
        // today; after a pick the year is above 0 and the last pick is shown again.
        if (year <= 0 && month <= 0 && date <= 0) {
            dpd = DatePickerDialog.newInstance(
                    this,
                    cDefault.get(Calendar.YEAR),
                    cDefault.get(Calendar.MONTH),
                    cDefault.get(Calendar.DATE)
            );
            cSelectedDate.set(Calendar.DATE, calendar.get(Calendar.DATE));
        } else {
            dpd = DatePickerDialog.newInstance(
                    this,
                    year,
                    month,
                    date
            );
            cSelectedDate.set(Calendar.YEAR, year);
            cSelectedDate.set(Calendar.DATE, date);
            cSelectedDate.set(Calendar.MONTH, month);
        }
        // Earliest selectable day is today's calendar with its day of month taken from calendar,
        // which was captured in onCreateView, so days before then cannot be picked.
        Calendar mindate = Calendar.getInstance();
        mindate.set(Calendar.DATE, calendar.get(Calendar.DATE));
        dpd.setMinDate(mindate);
        dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");

    }

    public void OpenClock(int hour, int minute) {
        final Calendar cDefault = Calendar.getInstance();
        TimePickerDialog tpd;
        // Both being 0 means no time was picked, so the dialog opens at the current time. A pick
        // of exactly 00:00 also counts as none and reopens at the current time.
        if (hour <= 0 && minute <= 0) {
            tpd = TimePickerDialog.newInstance(
                    this,
                    cDefault.get(Calendar.HOUR_OF_DAY),
                    cDefault.get(Calendar.MINUTE),
                    true
            );
        } else {
            // The last pick is shown again, even one that onTimeSet rejected, because onTimeSet
            // stores the hour and minute either way.
            tpd = TimePickerDialog.newInstance(
                    this,
                    hour,
                    minute,
                    true
            );
        }

        tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        // Hours move in steps of 1, minutes in steps of 5 and seconds in steps of 10, so a minute
        // like 07 cannot be picked.
        tpd.setTimeInterval(1, 5, 10);
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("TimePicker", "Dialog was cancelled");
            }
        });
        tpd.show(getActivity().getSupportFragmentManager(), "Timepickerdialog");

    }

    private void ShowData(String type, String leadid) {
        db = new DataBase(getActivity());
        try {
            db.open();


            Cursor c = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            try {
                if (c.moveToFirst()) {
                    // Every row is read but each overwrites the last, so the values of the final
                    // row win; with no rows the fields stay empty strings.
                    do {
                        user_id = c.getString(0);
                        usertype = c.getString(1);
                        U_type = c.getString(2);
                    } while (c.moveToNext());
                }
            } finally {
                c.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (Utils.haveInternet(getActivity())) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Created_by", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);
                jsonObject.put("LeadType", type);
                jsonObject.put("Lid", leadid);

                // The lead's details come back through the listener; onData is where this fragment
                // receives them.
                getLeadActionData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    }).show();
        }
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // The picker's month is 0-based: index 2 becomes 3 and is padded to "03", while the day is
        // not padded, so day 7 gives "7-03-<year>".
        month = month + 1;
        String formattedMonth = "" + month;

        if (month < 10) {

            formattedMonth = "0" + month;
        }

        String sdate = day + "-" + formattedMonth + "-" + year;
        // The display text stays in et_date, while the converted form from Utils.newFormat is what
        // SubmitData sends as vdemoDate.
        senddate = Utils.newFormat(sdate);
        et_date.setText(sdate);

        custom_year = year;
        // Stored back as 0-based so OpenCalender can pass it straight to the picker.
        custom_month = month - 1;
        custom_date = day;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String time = hourOfDay + ":" + minute;
        String formattedhourOfDay = "" + hourOfDay;
        String formattedminute = "" + minute;

        // Both parts are zero-padded so 9:05 shows as "09:05" rather than "9:5".
        if (hourOfDay < 10) {

            formattedhourOfDay = "0" + hourOfDay;
        }
        if (minute < 10) {

            formattedminute = "0" + minute;
        }
        // Hours 0 to 5 are rejected with a toast and et_time keeps its earlier text; for example
        // 05:10 is refused and 06:00 is accepted.
        if (hourOfDay < 6) {
            Toast.makeText(getActivity(), "You can't select time between 11 P.M. to 6 A.M.", Toast.LENGTH_LONG).show();
        } else {
            et_time.setText(formattedhourOfDay + ":" + formattedminute);
        }
        custom_hour = hourOfDay;
        custom_minute = minute;
    }


    /**
     * Called only after the date and time fields are non-empty and connectivity was checked; it
     * builds the request from the current form text and the user fields that ShowData read.
     */
    private void SubmitData() {
        JSONObject jsonObject = new JSONObject();

        try {
            // "DS" is the action type code sent for this demo-schedule screen.
            jsonObject.put("vType", "DS");
            jsonObject.put("vUserID", user_id);
            jsonObject.put("vUserType", usertype);
            jsonObject.put("User_UType", U_type);
            jsonObject.put("LeadType", Type);
            jsonObject.put("vaddress", et_address.getText().toString());
            jsonObject.put("vbType", et_businesstype.getText().toString());
            jsonObject.put("vmobNo", et_mobilenumber.getText().toString());
            jsonObject.put("vdemoDate", senddate);
            jsonObject.put("vdemoTime", et_time.getText().toString());
            // vrepId is null when no representative is picked or the placeholder row is chosen;
            // org.json drops a key put with a null value, so vrepId is then left out of the
            // request.
            jsonObject.put("vrepId", vrepId);
            jsonObject.put("vremark", et_remark.getText().toString());
            jsonObject.put("vrepMobNo", et_representatermobile.getText().toString());
            jsonObject.put("vleadId", LID);
            jsonObject.put("vrepName", et_representatername.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog cannot be cancelled or dismissed by touch, which blocks a second submit until
        // the call ends.
        mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
        // The transparent background leaves only the custom progreess layout visible.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        // Replacing the content view after show swaps the default spinner text for the custom
        // layout.
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        RequestBody strmsg = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(getActivity()).getInsertLeadAction(strmsg).enqueue(new Callback<InsertLeadActionResponse>() {
            @Override
            public void onResponse(Call<InsertLeadActionResponse> call, Response<InsertLeadActionResponse> response) {
                // The dialog is dismissed first on every path of the response, so the screen is
                // never left blocked.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A null body, as with a non-2xx HTTP status, only dismisses the dialog, with no
                // message and the form unchanged.
                if (response.body() != null) {

                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    System.out.println("object" + json);

                    // The status is compared without case, so "success" and "SUCCESS" also close
                    // the screen.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // On success the hosting activity is finished, which also removes this
                        // fragment.
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<InsertLeadActionResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A network failure is logged and a message is shown. The form stays filled,
                // so the user can press submit again.
                System.out.println("xxx failed");
                Toast.makeText(getActivity(), "Schedule not saved. Please try again.", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onData(Boolean isSuccess, LeadActionDataResponse response) {

        // On failure the form fields are left empty and the spinner row stays hidden.
        if (isSuccess) {
            ShowUiData(response.getName(), response.getBusinessType(), response.getMobileNo(), response.getRepresentativelist());
        }
    }

    @Override
    public void onUpdateData(Boolean isSuccess, LeadUpdateDataResponse response) {

    }

    /**
     * Fills the lead fields and, when a representative list is given, a spinner whose first row is
     * a placeholder; with no list the spinner row is not shown and the representative name is
     * typed by hand.
     */
    public void ShowUiData(String name, String businesstype, String mobile, ArrayList<RepresentativelistResponse> Representativelist) {
        et_customername.setText(name);
        et_businesstype.setText(businesstype);
        et_mobilenumber.setText(mobile);
        if (Representativelist != null) {
            ll_representatername.setVisibility(View.VISIBLE);
            RepresentativelistResponse representativelistResponse = new RepresentativelistResponse();
            representativelistResponse.setID("");
            representativelistResponse.setName("Add Representative Name");
            // The placeholder is inserted into the caller's list at index 0, so spinner positions
            // match list indexes: position 3 is list item 3.
            Representativelist.add(0, representativelistResponse);
            representativeDataSpineer = new RepresentativeDataSpineer(Representativelist, getActivity());
            spineer_representatername.setAdapter(representativeDataSpineer);
            spineer_representatername.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing the placeholder clears the typed name and vrepId.
                    if (position == 0) {
                        et_representatername.setText("");
                        vrepId = null;
                    } else {
                        // The name is copied into et_representatername and sent as vrepName, while
                        // the item's ID becomes vrepId.
                        et_representatername.setText(Representativelist.get(position).getName());
                        vrepId = Representativelist.get(position).getID();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            // Without a list there is no spinner choice, so vrepId stays null and only the typed
            // name and mobile describe the representative.
            et_representatername.setEnabled(true);
        }
    }
}
