/*
 * Lets the user pick a new date and time for a lead's demo, add a remark, and send the reschedule
 * to the server. When the fragment becomes visible it reads the lead type and id from its
 * arguments, loads the logged-in user's id and types from the local tbl_newLogin table, and
 * requests that lead's details; onUpdateData then fills the read-only customer name, business type
 * and mobile fields. The date and time pickers report back through onDateSet and onTimeSet, which
 * write the chosen values into et_date and et_time. Pressing submit checks both fields and runs
 * DemoReschedule, which posts the values off the main thread and closes the host activity on
 * success.
 */
package com.aldalia.margpartner.bssActvity.activity.getset;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Enquiry.BaseFragment;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.ICallBackListner;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.LeadActionDataResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.InsertLeadActionResponse;
import com.aldalia.margpartner.activity.TodaysActivity.LeadUpdateDataResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for both picker dialogs and for the ICallBackListner lead-data callbacks,
 * so each result comes back to a method of this fragment.
 */
public class FragmentReschedule extends BaseFragment implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener,ICallBackListner{

    View view;
    MyTextView tv_submit_reschudle;
    EditText et_remark,et_customername,et_businesstype,et_mobilenumber,et_date,et_time;
    ProgressDialog mProgressDialog;
    Bundle bundle=null;
    /**
     * Lead id and lead type, taken from the fragment arguments in setMenuVisibility; they stay
     * empty until the fragment has been shown once.
     */
    String LID ="";
    /**
     * Employee id, user type and U_type of the logged-in user, read from tbl_newLogin in ShowData
     * and sent with each request.
     */
    String user_id ="";
    String usertype  ="";
    String Type="";
    String U_type = "";
    DataBase db;
    ImageView iv_opencalender,iv_watch;
    /**
     * Date in the form returned by Utils.newFormat; DemoReschedule joins it with the time text.
     */
    String senddate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment_reschedule_demo_schedule, container, false);
        db = new DataBase(getActivity());
        tv_submit_reschudle = (MyTextView) view.findViewById(R.id.tv_submit_reschudle);
        // The handler reads et_date and et_time only when clicked, after onCreateView has assigned
        // them further down, so their later lookup is not a problem.
        tv_submit_reschudle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utils.haveInternet(getActivity())) {
                    // An empty date or time puts an error on that field and stops before any
                    // request is made.
                    if(et_date.getText().toString().length() == 0){
                        et_date.setError("Fill Details");
                        return;
                    }
                    if(et_time.getText().toString().length() == 0){
                        et_time.setError("Fill Details");
                        return;
                    }
                    // Rebuilt from the field text on every submit, so the value sent always
                    // matches what the field shows.
                    senddate = Utils.newFormat(et_date.getText().toString());
                    new DemoReschedule().execute();
                }else{
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setContentText("Internet Not available!")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            }
        });
        et_remark = (EditText)view.findViewById(R.id.et_remark);
        et_customername = (EditText)view.findViewById(R.id.et_customername);
        et_businesstype = (EditText)view.findViewById(R.id.et_businesstype);
        et_mobilenumber = (EditText)view.findViewById(R.id.et_mobilenumber);
        iv_watch = (ImageView)view.findViewById(R.id.iv_watch);
        iv_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The picker opens at the current hour and minute in 24-hour mode and reports back
                // to onTimeSet.
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        FragmentReschedule.this,
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        now.get(Calendar.MILLISECOND),
                        true
                );
                tpd.setThemeDark(true);
                tpd.vibrate(true);
                tpd.dismissOnPause(true);
                tpd.setAccentColor(Color.parseColor("#0070a3"));
                tpd.setTitle("Select Time");
                tpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
            }
        });
        iv_opencalender = (ImageView)view.findViewById(R.id.iv_opencalender);
        iv_opencalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // Opens at today's date and reports back to onDateSet.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        FragmentReschedule.this,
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
        // These two lookups come after the click handlers are set, which is fine because the
        // handlers read the fields only when clicked.
        et_date = (EditText)view.findViewById(R.id.et_date);
        et_time= (EditText)view.findViewById(R.id.et_time);
        return view;
    }
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Loads data each time the fragment becomes visible, not when it is created, so a
        // pager-hosted fragment fetches its lead only when selected.
        if (menuVisible) {
            bundle=getArguments();
            // A missing arguments bundle throws here and is ignored, leaving Type and LID at their
            // previous values before ShowData runs.
            try {
                Type=bundle.getString("Type");
                LID=bundle.getString("LID");
            } catch (Exception e) {
            }
            ShowData(Type,LID);
        }
        super.setMenuVisibility(menuVisible);
    }
    private void ShowData(String type, String lID) {
        db = new DataBase(getActivity());
        Cursor cursor = null;
        try {
            db.open();
            cursor = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cursor.moveToFirst()) {
                // Every row overwrites the three fields, so with several login rows the last one
                // wins; an empty table leaves them unchanged.
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        // The lead request is built only when a connection exists; otherwise a dismissible warning
        // is shown and the fields stay empty.
        if (Utils.haveInternet(getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Created_by",user_id);
                jsonObject.put("Usertype",usertype);
                jsonObject.put("User_UType",U_type);
                jsonObject.put("LeadType",type);
                jsonObject.put("Lid",lID);//Pass Lead id.
                getLeadUpdateData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so it is incremented first and padded to two digits, e.g.
        // index 2 becomes "03"; the day is not padded.
        String date = dayOfMonth + "-" + (++monthOfYear < 10 ? "0" + monthOfYear : "" + monthOfYear) + "-" + year;
        // The submit handler checks et_date's text and rebuilds senddate from it before
        // DemoReschedule sends senddate.
        senddate = Utils.newFormat(date);
        et_date.setText(date);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String time = hourOfDay + ":" + minute + ":" + second;
        // Hour and minute are zero-padded to two digits, e.g. 9 and 5 become "09:05"; the seconds
        // argument is not shown.
        String hour = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String min = minute < 10 ? "0" + minute : "" + minute;
        // Hours 0 through 5 are rejected with a toast and et_time keeps its previous value, so
        // submit still fails if it was empty.
        if(hourOfDay < 6){
            Toast.makeText(getActivity(), "You can't select time between 11 P.M. to 6 A.M.", Toast.LENGTH_LONG).show();
        }else{
            et_time.setText(hour+":"+min);
        }
    }

    private void SubmitData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vleadId",LID);
            jsonObject.put("vType","CB");
            jsonObject.put("vUserID",user_id);
            jsonObject.put("vUserType",usertype);
            jsonObject.put("User_UType",U_type);
            jsonObject.put("LeadType",Type);
            jsonObject.put("vremark",et_remark.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(getActivity()).getInsertLeadAction(body).enqueue(new Callback<InsertLeadActionResponse>() {
            @Override
            public void onResponse(Call<InsertLeadActionResponse> call, final Response<InsertLeadActionResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if(response.body()!=null){
                    if(response.body().getStatus().equalsIgnoreCase("Success")){
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }else{
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<InsertLeadActionResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                System.out.println("xxx failed");
            }
        });
    }

    @Override
    public void onUpdateData(Boolean status, LeadUpdateDataResponse results) {
        // Fills the three customer fields from the lead details; status is not checked before
        // results is read.
        ShowUiData(results.getName(),results.getBusinessType(),results.getMobileNo());
    }

    @Override
    public void onData(Boolean status, LeadActionDataResponse results) {

    }

    public void ShowUiData(String cust_name,String business_type,String mobile_no){
        et_customername.setText(cust_name);
        et_businesstype.setText(business_type);
        et_mobilenumber.setText(mobile_no);
    }

    /**
     * Sends the "RS" reschedule request with WebServicesNew on a background thread and reports the
     * result on the main thread, sharing mProgressDialog with the rest of the fragment.
     */
    class DemoReschedule extends AsyncTask<String,Void,LeadModel>{
        // "Yes" once the server returned a model, "No" otherwise
        String mServerResponse ="No";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The dialog can be closed with back, but not by touching outside it; closing it does
            // not cancel the task.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            try{
                // Combines the reformatted date with the time text, e.g. senddate followed by "
                // 09:05".
                String dateTime = senddate+" "+et_time.getText().toString();
                LeadModel leadModel = WebServicesNew.submitLeadDemoReschedule("RS",
                        LID,user_id,dateTime,et_remark.getText().toString());
                // Any model returned from the server, whatever its status, sets "Yes"; a null
                // model sets "No".
                if(leadModel != null){
                    if(leadModel.getStatus().equalsIgnoreCase("Failure")){
                        mServerResponse ="Yes";
                    }else{
                        mServerResponse ="Yes";
                    }
                }else{
                    mServerResponse ="No";
                }
                return leadModel;
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            // Dismissed before the result is checked, so the progress dialog closes on every
            // outcome.
            mProgressDialog.dismiss();
            try{
                // "No" means no model came back, so the connection message from R.string.internet
                // is shown instead of a server message.
                if(mServerResponse.equalsIgnoreCase("No")){
                    Utils.customDialog(getActivity(),getResources().getString(R.string.internet));
                }else{
                    // Only a "Success" status, in any letter case, clears the form and finishes
                    // the host activity; any other status shows the server's message and keeps the
                    // user's input for another try.
                    if(leadModel.getStatus().equalsIgnoreCase("Success")){
                        Toast.makeText(getActivity(), leadModel.getMessage(), Toast.LENGTH_SHORT).show();
                        et_remark.setText("");
                        et_date.setText("");
                        et_time.setText("");
                        getActivity().finish();
                    }else{
                        Toast.makeText(getActivity(), leadModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
