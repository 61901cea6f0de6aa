/*
 * Shows one calling lead fetched from the server and lets the agent record an outcome for it.
 * onCreate reads the LID, AgentMobileNo and Mobile extras, then showData loads the login identity
 * from the local table and calls getList, which fills the read-only views and replaces
 * dispositionList. Tapping the disposition row opens a bottom sheet over that list, and its row
 * clicks come back through onClick; those clicks set DispostionsID, disposition_status and
 * date_new, which the submit handler checks before LeadSave posts the result. The call and SMS
 * icons trigger separate requests that only show toasts, and every exit path sets RESULT_OK before
 * finishing.
 */
package com.aldalia.margpartner.activity.Arc_CallingModule;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;
import com.aldalia.margpartner.activity.EretailLeadModule.EretailLeadActionResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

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
 * Acts as its own click listener for disposition rows, told apart by view id, and as the date
 * picker's callback for the call-back date.
 */
public class ArcCallingSecondActivity extends AppCompatActivity implements View.OnClickListener , DatePickerDialog.OnDateSetListener {
    /**
     * text holds the screen title; most others are filled from the getList response, while
     * tv_client_feedback and tv_Remarks are read as agent input when submitting.
     */
    private TextView text,tv_name,tv_companyName,tv_MobileNo,tv_basicAmt,tv_TotalAmt,tv_finalAmt,tv_NoUsers,tv_allowedUsers,tv_arc_Name,
            tv_arc_Mobile,tv_arc_licenceNo,tv_arc_amDate,tv_disposition,tv_client_feedback,tv_Remarks,tv_disposition_date;

    private Button btn_arc_submit;
    private LinearLayout ll_disposition,ll_client_feedback,ll_Remarks,ll_disposition_date;
    /**
     * All four requests reuse this one field, so each callback dismisses whatever dialog the field
     * holds when that response arrives.
     */
    ProgressDialog mProgressDialog;
    /**
     * Starts empty and is replaced by the server list in getList; the sheet builds its adapter
     * from whichever list this field holds when it opens, so opening it before the response
     * arrives shows no rows.
     */
    private ArrayList<SubSourceTypeResponse> dispositionList;
    private DispositionArcAdapter dispositionAdapter;
    private BottomSheetDialog dialog_disposition;
    RecyclerView recyclerView_disposition;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Filled from tbl_newLogin by showData and sent as the identity fields in the load, save and
     * SMS requests; they stay empty strings if that table has no row.
     */
    String user_id = "", usertype = "",U_type="";

    /**
     * Sent only in the getList request as MobileId.
     */
    private String mobile_id="";
    /**
     * DispostionsID "0" means no disposition is chosen, and the submit handler refuses to save
     * while it is "0". LID comes from the intent extra and is sent with every JSON request.
     */
    String DispostionsID = "0",LID="";
    /**
     * Mobile has no default, unlike the others, so it stays null when the extra is absent. It is
     * the customer number passed to the call and save requests.
     */
    private String AgentMobileNo="",Mobile;
    /**
     * All zero means no date has been picked yet. After a pick, custom_month holds the zero-based
     * month so the values can be handed straight back to the picker.
     */
    private int  custom_year=0 ,custom_month=0, custom_date=0 ;
    /**
     * Call-back date as year-month-day sent as CallBackDate; empty means none. It is cleared
     * whenever a disposition that does not need a date is chosen.
     */
    private String date_new ="";
    Calendar calendar;
    /**
     * "yes" when the chosen disposition needs a call-back date, otherwise "No"; the submit handler
     * compares it ignoring case.
     */
    private String disposition_status = "No";
    private ImageView backarrow,iv_sms,iv_arc_call,iv_activate_status ;
    DataBase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_arc_calling);

        text = findViewById(R.id.text);

        tv_name = findViewById(R.id.tv_name);
        tv_companyName = findViewById(R.id.tv_companyName);
        tv_MobileNo = findViewById(R.id.tv_MobileNo);
        tv_basicAmt = findViewById(R.id.tv_basicAmt);
        tv_TotalAmt = findViewById(R.id.tv_TotalAmt);
        tv_finalAmt = findViewById(R.id.tv_finalAmt);
        tv_NoUsers = findViewById(R.id.tv_NoUsers);
        tv_allowedUsers = findViewById(R.id.tv_allowedUsers);

        iv_sms = findViewById(R.id.iv_sms);
        iv_arc_call = findViewById(R.id.iv_arc_call);

        ll_disposition = findViewById(R.id.ll_disposition);
        ll_client_feedback = findViewById(R.id.ll_client_feedback);
        ll_Remarks = findViewById(R.id.ll_Remarks);

        tv_arc_Name = findViewById(R.id.tv_arc_Name);
        tv_arc_Mobile = findViewById(R.id.tv_arc_Mobile);
        tv_arc_licenceNo = findViewById(R.id.tv_arc_licenceNo);
        tv_arc_amDate = findViewById(R.id.tv_arc_amDate);
        tv_disposition_date = findViewById(R.id.tv_disposition_date);
        ll_disposition_date = findViewById(R.id.ll_disposition_date);
        tv_disposition = findViewById(R.id.tv_disposition);
        tv_client_feedback = findViewById(R.id.tv_client_feedback);
        tv_Remarks = findViewById(R.id.tv_Remarks);
        iv_activate_status = findViewById(R.id.iv_activate_status);
        iv_activate_status.setVisibility(View.GONE);
        backarrow = findViewById(R.id.backarrow);
        // The back arrow ends the screen with RESULT_OK, just as onBackPressed and a successful
        // save do.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        text.setText("ARC Calling");
        dispositionList = new ArrayList<>();
        calendar = Calendar.getInstance();
        btn_arc_submit = findViewById(R.id.btn_arc_submit);
        mobile_id = Utils.getIMEI(ArcCallingSecondActivity.this);
        // The extras are read before showData runs, because the load request sends LID.
        if (getIntent().getStringExtra("LID") != null) {
            LID = getIntent().getStringExtra("LID");
        }
        if (getIntent().getStringExtra("AgentMobileNo") != null) {
            AgentMobileNo = getIntent().getStringExtra("AgentMobileNo");
        }
        if (getIntent().getStringExtra("Mobile") != null) {
            Mobile = getIntent().getStringExtra("Mobile");
        }

        showData();

        ll_disposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispostion_dialog();
            }
        });
        // Checks run in a fixed order and stop at the first gap. For example, choosing "Call Back"
        // with no date picked shows "Please select date" even if feedback and remarks are filled;
        // a disposition without a date skips the date check and needs only feedback and remarks.
        btn_arc_submit.setOnClickListener(v -> {
            if (DispostionsID.equalsIgnoreCase("0")) {
                Toast.makeText(ArcCallingSecondActivity.this, "Please select Dispositions", Toast.LENGTH_LONG).show();
            }
            else if(disposition_status.equalsIgnoreCase("yes")) {
                if(date_new.length()==0){
                    Toast.makeText(ArcCallingSecondActivity.this, "Please select date", Toast.LENGTH_LONG).show();

                }else if(tv_client_feedback.getText().toString().length()==0){
                    Toast.makeText(ArcCallingSecondActivity.this, "Please enter feedback", Toast.LENGTH_LONG).show();

                }else if(tv_Remarks.getText().toString().length()==0){
                    Toast.makeText(ArcCallingSecondActivity.this, "Please enter remarks", Toast.LENGTH_LONG).show();

                }else {
                    LeadSave();
                }

            }
            else if(tv_client_feedback.getText().toString().length()==0){
                Toast.makeText(ArcCallingSecondActivity.this, "Please enter feedback", Toast.LENGTH_LONG).show();

            }else if(tv_Remarks.getText().toString().length()==0){
                Toast.makeText(ArcCallingSecondActivity.this, "Please enter remarks", Toast.LENGTH_LONG).show();

            }else {
                LeadSave();
            }
        });
        iv_arc_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCallApi();
            }
        });

        iv_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smsApi();
            }
        });
        // Opens the picker at the last picked date, or at today when none has been picked.
        ll_disposition_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenCalender(custom_year, custom_month, custom_date);
            }
        });
    }

    /**
     * Loads the identity from the local database first, because the load request needs it, then
     * fetches the lead details. DispostionsID is still "0" at this point unless a disposition was
     * already chosen.
     */
    private void showData() {
        db = new DataBase(this);
        try {
            db.open();
            String str = "SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin";
            Cursor cursor = db.getAll(str);
            // Each row overwrites the three values, so if the table holds several rows the last
            // one read wins.
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);

                } while (cursor.moveToNext());

            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database is closed in finally, so it also closes when the query throws.
            db.close();
        }
        // Without a connection only a warning is shown: no request is made, the detail views stay
        // blank, and dispositionList stays empty.
        if (Utils.haveInternet(this)) {
            JSONObject orderObj = new JSONObject();
            try {
                orderObj.put("Userid", user_id);
                orderObj.put("Usertype", usertype);
                orderObj.put("User_UType", U_type);
                orderObj.put("MobileId", mobile_id);
                orderObj.put("DispostionsID", DispostionsID);
                orderObj.put("LID", LID);

                getList(orderObj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText("Internet Not available!").setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();

                }
            }).show();
        }

    }
    /**
     * Builds a new sheet and a new adapter on each open. The chosen item is remembered only
     * through each item's status flag, so reopening shows the previous selection.
     */
    private void dispostion_dialog() {
        dialog_disposition = new BottomSheetDialog(this);
        dialog_disposition.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog_disposition.setContentView(R.layout.dialog_disposition);
        recyclerView_disposition = dialog_disposition.findViewById(R.id.recyclerView_disposition);
        ImageView iv_disposition_cross = dialog_disposition.findViewById(R.id.iv_disposition_cross);
        TextView tv_disposition_clear = dialog_disposition.findViewById(R.id.tv_disposition_clear);
        // Clear unmarks every item, resets DispostionsID to "0" so submit is blocked again, hides
        // the date row and closes the sheet.
        tv_disposition_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < dispositionList.size(); i++) {
                    dispositionList.get(i).setStatus(false);
                }
                // The refresh is queued on the RecyclerView's message queue instead of being
                // called inline.
                recyclerView_disposition.post(new Runnable() {
                    public void run() {
                        dispositionAdapter.notifyDataSetChanged();
                    }
                });
                DispostionsID = "0";
                ll_disposition_date.setVisibility(View.GONE);

                dialog_disposition.dismiss();
            }
        });
        iv_disposition_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_disposition.dismiss();
            }
        });
        recyclerView_disposition.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView_disposition.setLayoutManager(mLayoutManager);

        dispositionAdapter = new DispositionArcAdapter(ArcCallingSecondActivity.this, dispositionList, "second","");
        recyclerView_disposition.setAdapter(dispositionAdapter);
        dialog_disposition.show();

    }

    /**
     * Shows a progress dialog that cannot be cancelled, posts the JSON to the lead-details
     * endpoint, and fills the views only when the body's status equals "Success" ignoring case;
     * any other status leaves the screen unchanged.
     */
    private void getList(JSONObject orderObj) {
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        // The JSON object is sent as a raw body with the application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), orderObj.toString());
        Call<ECallingLeadProcessDetailsResponse> call = ApiClient.getCalling(this).ECallingLeadProcessDetails(body);

        call.enqueue(new Callback<ECallingLeadProcessDetailsResponse>() {
            @Override
            public void onResponse(Call<ECallingLeadProcessDetailsResponse> call, Response<ECallingLeadProcessDetailsResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("Success")) {

                    tv_name.setText(response.body().getServiceName());
                    tv_companyName.setText(response.body().getServiceCompanyName());
                    tv_MobileNo.setText(response.body().getServiceMobileNo());
                    tv_basicAmt.setText(response.body().getPaymentBasicAmount());
                    tv_TotalAmt.setText(response.body().getPaymentTotalAmount());
                    tv_finalAmt.setText(response.body().getFinalAmount());
                    tv_NoUsers.setText(response.body().getPaymentNoofUsers());
                    tv_allowedUsers.setText(response.body().getPaymentAllowedUsers());

                    tv_arc_Name.setText(response.body().getCustomerName());
                    tv_arc_Mobile.setText(response.body().getCustomerMobileNo());
                    tv_arc_licenceNo.setText(response.body().getCustomerLicenceNo());
                    tv_arc_amDate.setText(response.body().getCustomerAMCDueDate());
                    // Replacing the reference affects only the next opening of the sheet, because
                    // each opening reads the field afresh.
                    dispositionList = response.body().getDispostionList();
                }

            }

            @Override
            public void onFailure(Call<ECallingLeadProcessDetailsResponse> call, Throwable t) {
                // A network failure only closes the progress dialog; the user gets no message and
                // the views stay blank.
                System.out.println("failed");
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the chosen disposition, feedback, remarks and call-back date (an empty string when
     * none applies). A "Success" status toasts the server message and closes the screen with
     * RESULT_OK; any other status toasts the message and keeps the screen open for a retry.
     */
    private void LeadSave() {
        JSONObject orderObj = new JSONObject();
        try {
            orderObj.put("Userid",user_id);
            orderObj.put("Usertype",usertype);
            orderObj.put("User_UType",U_type);
            orderObj.put("LID", LID);
            orderObj.put("DispositionId",DispostionsID);
            orderObj.put("Mobileno",Mobile);
            orderObj.put("ClientFeedback",tv_client_feedback.getText().toString());
            orderObj.put("Remarks", tv_Remarks.getText().toString());
            orderObj.put("CallBackDate", date_new);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog replaces its content with a custom layout on a transparent window
        // background, and neither back nor an outside touch dismisses it.
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), orderObj.toString());
        Call<EretailLeadActionResponse> call = ApiClient.getCalling(this).ECallingSave(body);
        call.enqueue(new Callback<EretailLeadActionResponse>() {
            @Override
            public void onResponse(Call<EretailLeadActionResponse> call, Response<EretailLeadActionResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    if(response.body().getStatus().equalsIgnoreCase("Success")) {
                         Toast.makeText(ArcCallingSecondActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                         Toast.makeText(ArcCallingSecondActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            // A failed request only closes the progress dialog; the screen stays open with its
            // inputs intact.
            @Override
            public void onFailure(Call<EretailLeadActionResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }
    /**
     * Handles only views with the tv_disposition id; the row's list position is read from the tag
     * stored under R.string.key_pos.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_disposition) {
            int pos = (int) view.getTag(R.string.key_pos);

            // These dispositions need a call-back date
            if(dispositionList.get(pos).getName().equalsIgnoreCase("Call Back")|| dispositionList.get(pos).getName().equalsIgnoreCase("Interested") ||dispositionList.get(pos).getName().equalsIgnoreCase("Not reachable/Not picked")) {
                ll_disposition_date.setVisibility(View.VISIBLE);
                disposition_status = "yes";

            }else {
                ll_disposition_date.setVisibility(View.GONE);
                date_new ="";
                disposition_status = "No";
            }
            tv_disposition.setText(dispositionList.get(pos).getName());
            DispostionsID = dispositionList.get(pos).getID();
            // Every item is unmarked before the tapped one is marked, so at most one item is
            // selected at a time.
            for (int i = 0; i < dispositionList.size(); i++) {
                dispositionList.get(i).setStatus(false);
            }
            dispositionList.get(pos).setStatus(true);
            // Relies on dialog_disposition, which exists because these clicks come from rows
            // inside that sheet.
            dialog_disposition.dismiss();
            recyclerView_disposition.post(new Runnable() {
                public void run() {
                    dispositionAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Opens at today when year, month and day are all zero or below; otherwise it opens at the
     * stored date. The earliest allowed day is the day of the month saved in calendar at onCreate,
     * in the current month and year, so earlier days cannot be chosen.
     */
    private void OpenCalender(final int year, final int month, final int day) {
        DatePickerDialog datePickerDialog;
        Calendar now = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        // All three values must be zero or below; after any pick custom_date is at least 1, so the
        // stored date is used.
        if (year <= 0 && month <= 0 && day <= 0) {
            datePickerDialog = DatePickerDialog.newInstance(ArcCallingSecondActivity.this
                    , now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

            calendar1.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

        } else {
            datePickerDialog = DatePickerDialog.newInstance(ArcCallingSecondActivity.this, year, month, day);
            calendar1.set(Calendar.YEAR, year);
            calendar1.set(Calendar.DAY_OF_MONTH,day);
            calendar1.set(Calendar.MONTH,month);
        }

        Calendar min_date_c = Calendar.getInstance();//For MIN_DATE
        min_date_c.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setMinDate(min_date_c);

        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
    }
    /**
     * The picker reports a zero-based month, so one is added before padding. For example, month 2
     * and day 5 in year Y give the label "05-03-Y", send "Y-03-05", and store custom_month 2 and
     * custom_date 5.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        String m = "" + monthOfYear;
        if (monthOfYear < 10) {
            m = "0" + m;
        }
        String dayOfmonth = dayOfMonth + "";
        if (dayOfMonth < 10) {
            dayOfmonth = "0" + dayOfMonth;
        }
        String text = dayOfmonth + "-" + m + "-" + year;
        date_new = year + "-" + m + "-" + dayOfmonth;
        tv_disposition_date.setText(text);
        custom_year = year;
        custom_month = monthOfYear-1;
        custom_date = dayOfMonth;

    }
    /**
     * Sends the agent and customer numbers to the call endpoint. Success is judged only by HTTP
     * code 200, and the body is ignored; any other code and any network failure show the same
     * retry message.
     */
    private void getCallApi() {
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        Call<String> call = ApiClient.getCallStaus(this).getCall(AgentMobileNo, Mobile);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.code() == 200) {
                    Toast.makeText(ArcCallingSecondActivity.this, "your request has been sent successfully so please wait for call", Toast.LENGTH_LONG).show();

                } else {
                        Toast.makeText(ArcCallingSecondActivity.this, "your request not send,Please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(ArcCallingSecondActivity.this, "your request not send,Please try again", Toast.LENGTH_LONG).show();

            }
        });

    }
    /**
     * Sends the identity fields and LID to the SMS endpoint and toasts the server's message
     * whatever its status; a network failure only closes the progress dialog.
     */
    private void smsApi() {
        JSONObject orderObj = new JSONObject();
        try {
            orderObj.put("Userid",user_id);
            orderObj.put("Usertype",usertype);
            orderObj.put("User_UType",U_type);
            orderObj.put("LID", LID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), orderObj.toString());
        Call<EretailLeadActionResponse> call = ApiClient.getCalling(this).ECallingSendSms(body);
        call.enqueue(new Callback<EretailLeadActionResponse>() {
            @Override
            public void onResponse(Call<EretailLeadActionResponse> call, Response<EretailLeadActionResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                          Toast.makeText(ArcCallingSecondActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<EretailLeadActionResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });

    }
    /**
     * Finishes with RESULT_OK instead of calling the default back handling, so the caller gets the
     * same result as from the back arrow.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
