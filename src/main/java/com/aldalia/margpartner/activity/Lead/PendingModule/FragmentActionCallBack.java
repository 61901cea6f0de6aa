/*
 * Lets the user schedule a call-back for a lead: on creation it reads the lead type and id from
 * the fragment arguments, loads the user's login ids from the local database and requests the
 * lead's details, which fill the customer name, business type and mobile fields when onData
 * reports success. The calendar and clock icons open picker dialogs whose results arrive in
 * onDateSet and onTimeSet, which fill the date and time fields and remember the picks so the
 * pickers reopen on them. Submitting posts the lead id, picked date and time, remark and login ids
 * as JSON with type CB, then closes the activity on a success status.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Enquiry.BaseFragment;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.ICallBackListner;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.LeadActionDataResponse;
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

/**
 * The fragment is its own date and time picker listener, so the picks come back into this
 * fragment's fields through onDateSet and onTimeSet.
 */
public class FragmentActionCallBack extends BaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, ICallBackListner {
    View view;
    MyTextView tv_submit_new;
    EditText et_customername, et_businesstype, et_mobilenumber, et_date, et_time, et_remark;
    ImageView iv_watch, iv_opencalender;
    Bundle bundle=null;
    String LID="";

    String user_id="";
    String usertype="";
    String Type="";
    /**
     * Holds the picked date as reformatted by Utils.newFormat; it stays null until a date is
     * picked, and SubmitData sends it as vdemoDate.
     */
    String senddate;
    String U_type="";
    Calendar calendar;
    String Customername;
    String Businesstype;
    String Mobilenumber;
    ProgressDialog mProgressDialog;
    DataBase db;
    /**
     * Last picked date and time, with the month zero-based as the picker uses it; all zero means
     * nothing has been picked yet, which the pickers treat as "open on now".
     */
    private int custom_year=0,custom_month=0,custom_date=0,custom_hour=0,custom_minute=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
         view=inflater.inflate(R.layout.fragmentactioncallback,parent,false);
        db = new DataBase(getActivity());

        calendar = Calendar.getInstance();
        tv_submit_new=view.findViewById(R.id.tv_submit_new);
        tv_submit_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text of the date and time fields is checked here; the remark may be
                // left empty.
                if (Utils.haveInternet(getActivity())){
                    if (et_date.getText().toString().length()==0){
                        et_date.setError("Fill Details");
                    }
                    else if (et_time.getText().toString().length()==0) {
                        et_time.setError("Fill Details");
                    }
                    else{
                        SubmitData();
                    }

                }
                else{
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setContentText("Internet Not available!").setConfirmText("Ok");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    }).show();
                }
            }
        });
        et_remark=view.findViewById(R.id.et_remark);
        et_customername=view.findViewById(R.id.et_customername);
        et_businesstype=view.findViewById(R.id.et_businesstype);
        et_mobilenumber=view.findViewById(R.id.et_mobilenumber);
        et_customername.setText(Customername);
        et_businesstype.setText(Businesstype);
        et_mobilenumber.setText(Mobilenumber);
        iv_watch=view.findViewById(R.id.iv_watch);

        // If the arguments are null, getString throws, the empty catch swallows it, and Type and
        // LID keep their empty defaults.
        bundle = this.getArguments();
        try {
            Type=bundle.getString("Type");
            LID = bundle.getString("LID");
        }
        catch (Exception e){

        }
        // ShowData also loads the login ids that SubmitData sends. SubmitData reads them again
        // before sending, so being offline here does not leave them empty.
        if (Utils.haveInternet(getActivity()))
        {
            ShowData(Type,LID);
        }
        else {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setContentText("Internet Not available!").setConfirmText("Ok");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            }).show();
        }
        iv_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the last picked time, or zeros if none, so the clock reopens where the
                // user left it.
                OpenClock(custom_hour,custom_minute);
            }
        });
        iv_opencalender=view.findViewById(R.id.iv_opencalender);
        iv_opencalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenCalender(custom_year,custom_month,custom_date);
            }
        });
        // These two fields are assigned only at the end, but the submit listener and picker
        // callbacks read them later, after onCreateView has returned.
        et_date=view.findViewById(R.id.et_date);
        et_time=view.findViewById(R.id.et_time);
        return view;
    }

    public void OpenCalender(int customyear, int custommonth, int customdate){
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd =null;
        // Any nonzero part means a date was already picked, so the picker reopens on it;
        // custom_month is 0 for January, but the year is then nonzero, so the test still holds.
        if (customyear>0||custommonth>0||customdate>0)
        {
            dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                    this,customyear,custommonth,customdate);
            calendar.set(Calendar.YEAR, customyear);
            calendar.set(Calendar.DAY_OF_MONTH, customdate);
            calendar.set(Calendar.MONTH, custommonth);
        }
        else{
            dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                    this,
                    now.get(Calendar.YEAR), // Initial year selection
                    now.get(Calendar.MONTH), // Initial month selection
                    now.get(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, this.calendar.get(Calendar.DAY_OF_MONTH));
        }
        // The earliest selectable day uses the current month and year with the day of month from
        // the calendar taken in onCreateView, so days before that cannot be chosen.
        Calendar calendarmin = Calendar.getInstance();
        calendarmin.set(Calendar.DAY_OF_MONTH, this.calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setMinDate(calendarmin);
        dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");

    }

    public  void OpenClock(int customHour, int customMinute){
        Calendar now = Calendar.getInstance();
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd=null;

        // Zero hour and minute are read as nothing picked, so a pick of exactly 00:00 reopens on
        // the current time instead.
        if (customHour>0||customMinute>0)
        {
            tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                    this,customHour,customMinute, true);
        }
        else{
            tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                    this,
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE),
                    true
            );
        }

        tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        // Sets the picker's selection steps to 1 hour, 5 minutes and 10 seconds.
        tpd.setTimeInterval(1,5,10);
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("TimePicker", "Dialog was cancelled");
            }
        });
        tpd.show(getActivity().getSupportFragmentManager(), "Timepickerdialog");

    }

    /**
     * Builds the request body from the freshly reloaded login ids plus the lead type and id and
     * passes it to getLeadActionData; if a put throws, the error is only logged and no request is
     * made.
     */
    private void ShowData(String type,String lID) {
        db = new DataBase(getActivity());
        loadLoginIds();
        if (Utils.haveInternet(getActivity())){
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("Created_by", user_id);
                jsonBody.put("Usertype", usertype);
                jsonBody.put("User_UType",U_type);
                jsonBody.put("LeadType", type);
                jsonBody.put("Lid", lID);

                getLeadActionData(jsonBody);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else{
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setContentText("Internet Not available!").setConfirmText("Ok");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            }).show();
        }

    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based: monthOfYear 2 becomes 3 and is padded to "03", while
        // dayOfMonth 7 stays "7", giving "7-03-" followed by the year.
        monthOfYear = monthOfYear + 1;
        String date = dayOfMonth + "-" + (monthOfYear <10?"0"+monthOfYear:""+(monthOfYear)) + "-" + year;
        String formatteddate=Utils.newFormat(date);
        // The field shows the day-month-year text, while senddate keeps the Utils.newFormat form
        // of it for the request.
        senddate=formatteddate;
        et_date.setText(date);
        custom_year=year;
        // Stored back as zero-based so OpenCalender can pass it straight to the picker.
        custom_month=monthOfYear-1;
        custom_date=dayOfMonth;
    }
    @Override
    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {
        // Neither part is padded: hour 9 and minute 5 show as "9:5", and this text is what
        // SubmitData sends as vdemoTime.
        String time=hourOfDay+":"+minute;
        et_time.setText(time);
        custom_hour=hourOfDay;
        custom_minute=minute;
    }

    @Override
    public void onData(Boolean flag, LeadActionDataResponse data) {
        // A false flag leaves the fields as they were.
        if (flag)
        {
            ShowUiData(data.getName(),data.getBusinessType(),data.getMobileNo(),data.getRepresentativelist());
        }
    }

    @Override
    public void onUpdateData(Boolean flag, LeadUpdateDataResponse data) {

    }

    /**
     * Replaces whatever these fields were given during onCreateView with the values from the lead
     * response.
     */
    public void ShowUiData(String name,String businessType,String mobileNo,ArrayList<RepresentativelistResponse>Representativelist){
        et_customername.setText(name);
        et_businesstype.setText(businessType);
        et_mobilenumber.setText(mobileNo);
    }

    /**
     * The submit check tests only the text of et_date and et_time. senddate comes from the earlier
     * picker step, and user_id, usertype and U_type are read from the login table here.
     */
    private void SubmitData() {
        loadLoginIds();
        JSONObject jsonBody=new JSONObject();
        try {
            jsonBody.put("vleadId",LID);
            // CB marks this action as a call-back; the ids and lead type match those ShowData
            // sends.
            jsonBody.put("vType","CB");
            jsonBody.put("vUserID",user_id);
            jsonBody.put("vUserType",usertype);
            jsonBody.put("User_UType", U_type);
            jsonBody.put("LeadType", Type);
            jsonBody.put("vdemoDate",senddate);
            jsonBody.put("vdemoTime",et_time.getText().toString());
            jsonBody.put("vremark",et_remark.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Back presses and outside touches cannot cancel the dialog, so it stays up until
        // onResponse or onFailure dismisses it.
        mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonBody.toString());
        ApiClient.getInstance(getActivity()).getInsertLeadAction(body).enqueue(new Callback<InsertLeadActionResponse>() {
            @Override
            public void onResponse(Call<InsertLeadActionResponse> call, Response<InsertLeadActionResponse> response) {
                if(mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
                // A null body, as Retrofit gives for a non-2xx reply, only dismisses the dialog
                // and shows no message.
                if (response.body() != null) {
                    String object = new Gson().toJson(response.body());
                    System.out.println("object" + object);
                    // The status is compared ignoring case; only Success finishes the host
                    // activity, while any other status shows the server message and leaves the
                    // form open for another try.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }
                    else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }
                }}

            @Override
            public void onFailure(Call<InsertLeadActionResponse> call, Throwable t) {
                // The isShowing check guards the dismiss, as in onResponse.
                if(mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
                System.out.println("xxx failed");
                Toast.makeText(getActivity(), "Call-back not saved. Please try again.", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Reads every row of tbl_newLogin and keeps the last row's values; with no rows, or if the
     * query throws, the three ids keep what they held before, which starts as empty strings.
     */
    private void loadLoginIds() {
        try {
            db.open();
            Cursor cur = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cur.moveToFirst()) {
                do {
                    user_id = cur.getString(0);
                    usertype = cur.getString(1);
                    U_type = cur.getString(2);
                } while (cur.moveToNext());
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
