/*
 * Lets a user record the outcome of a product demo: it shows the feature list and demo-status
 * options passed in through the intent, collects an optional follow-up date, time and remarks, and
 * posts them to the server. Submitting runs a fixed chain: the submit button checks the chosen
 * status and inputs, sendMobile asks the server to send an OTP to the intent's mobile number,
 * openDialog collects the code, sendOtp verifies it, and only then does submitEnquiry build the
 * JSON that submitDetails posts. State is shared through fields: enquiryClick sets the chosen
 * status and shows or hides the follow-up rows, the picker callbacks fill the date and time text
 * and remember the last picks, and getUserDetails supplies the creator fields from the local login
 * table. Each network call shows a non-cancelable progress dialog that its callbacks dismiss.
 */
package com.aldalia.margpartner.activity.Enquiry;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.RetroModel.DemoList;
import com.aldalia.margpartner.RetroModel.Details;
import com.aldalia.margpartner.RetroModel.MargFeatures;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.adapter.DemoAdapter;
import com.aldalia.margpartner.adapter.MargFeaturesAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MargFeaturesActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,EnquiryClickListener
,MargFeaturesAdapter.IViewHolderClicks {

    private RecyclerView recyclerViewItemNames;
    private Button buttonEnquirySubmit;
    private RadioButton radioButton, radioButtonFutureQuery,radioButtonInterseted,radioButtonNotIntrested;
    private Toolbar toolbar;
    private  RecyclerView recyclerview_demo_items;
    /**
     * Record id from the "id" extra, sent as "Id" in the final submission; null if the extra is
     * missing.
     */
    private  String id ="";
    private String heading = "" ;
    private String mYoutubeLink = "";
    private String mEmployee_Id = "";
    private String mUserType = "";
    private String U_type = "";
    private RelativeLayout layoutEnquiry;
    /**
     * Gate read by submitEnquiry; initListner sets it to true whatever workingType holds.
     */
    private boolean istrue=false ;
    private ArrayList<Details> detailsArrayList;
    private ArrayList<DemoList> demoListArrayList;
    /**
     * Id of the last demo status tapped, passed in by enquiryClick and sent as "Demostatus".
     */
    String mDemoId ="";
    DataBase db;
    /**
     * Only sendMobile uses this field; the other request methods show their own local progress
     * dialog.
     */
    ProgressDialog mProgressDialog;
    private RelativeLayout rl_date,rl_time;
    private ImageView iv_date_feature , iv_clock_feature;
    TextView tv_date , tv_time;
    TextView tv_remarks;
    Uri selecteImage ;
    /**
     * Captured once in onCreate; OpenCalender reads its day of month to set the picker's minimum
     * date.
     */
    Calendar calendar;
    boolean workingType = false;
    /**
     * Null until a demo status is tapped; true means the status needs a follow-up date and time,
     * false means it does not.
     */
    private Boolean click_status = null;
    private TextView tv_followup;
    /**
     * From the "Mobile_number" extra; the OTP is sent to and verified against this number.
     */
    private String Mobile_number ;


    /**
     * Last date and time picked, with 0 meaning "nothing picked yet"; custom_month is zero-based
     * like Calendar.MONTH.
     */
    private int custom_year = 0 ;
    private int custom_month = 0 ;
    private int custom_date = 0 ;
    private int custom_hour = 0 ;
    private int custom_minute = 0 ;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marg_features);
        calendar = Calendar.getInstance();
        // Order matters: user details and intent values must be loaded before initListner,
        // setToolbar and setMargAdapter read them, and intialize must find the views before any
        // listener or adapter is attached.
        getUserDetails();
        getValues();
        intialize();
        initListner();
        setToolbar();
        setMargAdapter();
    }

    private void getValues() {
        // A missing extra leaves its field null; setToolbar handles a null heading and
        // playYouTubeVedeo a null link.
        Intent intent = getIntent() ;
        if(intent != null ){
            workingType = intent.getBooleanExtra("workingType",false);
            id = intent.getStringExtra("id");
            heading = intent.getStringExtra("heading");
            Mobile_number = intent.getStringExtra("Mobile_number");
            mYoutubeLink =  intent.getStringExtra("youtubeLink");
            // Both lists arrive as Serializable extras and are cast unchecked; they stay null when
            // the extra is absent.
            detailsArrayList= (ArrayList<Details>) intent.getSerializableExtra("mastername");
            demoListArrayList = (ArrayList<DemoList>) intent.getSerializableExtra("demoList");
        }
    }

    /**
     * Reads every row of the login table and overwrites the fields each time, so the last row's
     * values win; with an empty table or any exception the fields stay "".
     */
    public void getUserDetails() {
        try {

            db = new DataBase(this);
            db.open();
            Cursor cursor = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cursor.moveToFirst()) {
                do {
                    mEmployee_Id = cursor.getString(0);
                    mUserType = cursor.getString(1);
                    U_type = cursor.getString(2);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }catch (Exception e){
            e.printStackTrace();;
        }
    }


    private void setToolbar() {

        // Wraps the heading in a white font tag so the title renders white; a null heading gives a
        // blank white title.
        if(heading != null){
            toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>"+ heading +" </font>"));

        }else {
            toolbar.setTitle(Html.fromHtml("<font color='#ffffff'> </font>"));
        }
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is available here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The toolbar's back arrow simply closes this screen.
                finish();

            }
        });
    }

    private void intialize() {
        layoutEnquiry = findViewById(R.id.layoutEnquiry);
        toolbar = findViewById(R.id.toolbar);
        buttonEnquirySubmit = findViewById(R.id.buttonEnquirySubmit);
        // Clearing the transformation method stops the button's default all-caps transform, so the
        // label shows as written.
        buttonEnquirySubmit.setTransformationMethod(null);
        recyclerViewItemNames = findViewById(R.id.recyclerViewItemNames);
        recyclerview_demo_items = findViewById(R.id.recyclerview_demo_items);
        rl_date = findViewById(R.id.rl_date);
        rl_time = findViewById(R.id.rl_time);
        tv_date = findViewById(R.id.tv_date);
        tv_time = findViewById(R.id.tv_time);
        tv_remarks = findViewById(R.id.tv_remarks);
        iv_date_feature = findViewById(R.id.iv_date_feature);
        iv_clock_feature = findViewById(R.id.iv_clock_feature);
        tv_followup = findViewById(R.id.tv_followup);



        iv_date_feature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the last picked date so the picker reopens there; all zeros make
                // OpenCalender fall back to today.
                OpenCalender(custom_year,custom_month,custom_date);
            }
        });



        iv_clock_feature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenClock(custom_hour,custom_minute);
            }
        });
    }

    private void initListner() {
        buttonEnquirySubmit.setOnClickListener(this);
        // Both branches show the enquiry layout and set istrue, so workingType does not change
        // what the screen does.
        if (workingType == true) {
            layoutEnquiry.setVisibility(View.VISIBLE);
            istrue = true;
        } else {
            layoutEnquiry.setVisibility(View.VISIBLE);
            istrue= true;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonEnquirySubmit:
                // Submission needs a demo status first; click_status is only set by enquiryClick.
                if (click_status != null ) {
                    if (click_status) {
                        // Follow-up statuses need both the date and time rows filled before the
                        // OTP step starts.
                        if (tv_date.getText().toString().equals("")) {
                            Toast.makeText(this, "Please select the date", Toast.LENGTH_LONG).show();
                        } else if (tv_time.getText().toString().equals("")) {
                            Toast.makeText(this, "Please select the time", Toast.LENGTH_LONG).show();
                        }else {
                            // The number must be non-null and exactly 10 characters long; for
                            // example a 9-character or missing number only shows the toast and
                            // sends nothing.
                            if(Mobile_number != null && Mobile_number.length() == 10){
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("MobileNumber",Mobile_number);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Starts the OTP chain; the enquiry itself is only posted after
                                // sendOtp verifies the code.
                                sendMobile(jsonObject);
                            }else {
                                Toast toast = Toast.makeText(this, "Please enter valid mobile number", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    } else {
                        // Statuses without follow-up skip the date and time checks but still
                        // require the same mobile verification.
                        if(Mobile_number != null && Mobile_number.length() == 10){
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("MobileNumber",Mobile_number);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendMobile(jsonObject);
                        }else {
                            Toast toast = Toast.makeText(this, "Please enter valid mobile number", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }

                } else {
                    Toast.makeText(this, "Please select demo status", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.menu_enquiry, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The YouTube menu item opens the demo link from the intent.
        if (item.getItemId() == R.id.action_youtube) {
            playYouTubeVedeo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the link with whatever app handles ACTION_VIEW. With no youtubeLink extra, or with no
     * app to handle the link, nothing is opened.
     */
    public void playYouTubeVedeo(){
        if (mYoutubeLink == null || mYoutubeLink.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mYoutubeLink));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void submitEnquiry() {
        // istrue is always true once initListner has run, so the payload is built on every call.
        if (istrue) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Id", id);
                jsonObject.put("Demostatus", mDemoId);
                // Date and time are sent as the text shown: dd-MM-yyyy from onDateSet and HH:mm
                // from onTimeSet, or empty strings when the rows were never filled.
                jsonObject.put("Followup_Date", tv_date.getText().toString() );
                jsonObject.put("Followup_Time", tv_time.getText().toString() );
                jsonObject.put("Followup_Remarks", tv_remarks.getText().toString());
                // The creator fields come from getUserDetails and are "" if the login table could
                // not be read.
                jsonObject.put("Created_by", mEmployee_Id);
                jsonObject.put("Usertype", mUserType);
                jsonObject.put("User_UType", U_type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            submitDetails(jsonObject);


        } else {

            Toast.makeText(this, "Please select atleast one option from all given fields", Toast.LENGTH_SHORT).show();
        }
    }

    public void OpenClock(int hour , int minute) {
        TimePickerDialog tpd = null ;
        Calendar now = Calendar.getInstance();
        // A stored pick reopens the dialog there, e.g. hour 14, minute 30 opens at 14:30; a stored
        // 00:00 counts as "nothing picked" and opens at the current time instead.
        if(hour > 0 || minute > 0) {
            tpd = TimePickerDialog.newInstance(this, hour, minute, true);
        }else{
            tpd = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        }
        tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        // In the wdullaer picker this sets selectable steps of 1 hour, 5 minutes and 10 seconds,
        // so minutes can only be picked in 5-minute steps.
        tpd.setTimeInterval(1, 5, 10);

        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d("TimePicker", "Dialog was cancelled");
            }
        });
        tpd.show(getSupportFragmentManager(), "Timepickerdialog");
    }


    public void OpenCalender(int year , int month , int date){
        DatePickerDialog dpd = null ;
        Calendar leadCalendar = null ;
        Calendar now = Calendar.getInstance();
        // Any stored part above zero reopens the picker on the stored date; a January pick still
        // works because the year is non-zero.
        if(year > 0 || month > 0 || date > 0) {
            dpd = DatePickerDialog.newInstance(this, year, month, date);
            leadCalendar = Calendar.getInstance();
            leadCalendar.set(Calendar.YEAR , year);
            leadCalendar.set(Calendar.DAY_OF_MONTH, date);
             leadCalendar.set(Calendar.MONTH, month);

        }else{
            dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            leadCalendar = Calendar.getInstance();
            leadCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        }
        // The minimum is the current month and year with the day of month taken from when this
        // screen was created, so earlier days cannot be picked.
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setMinDate(minDate);
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
    }






    private void submitDetails(JSONObject jsonObject) {
        // The JSON object is sent as the raw request body with an application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // If no API client is available, nothing is shown and the submission is silently dropped.
        if (ApiClient.getInstance(this) != null) {
            final ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            Call<MargFeatures> call = ApiClient.getInstance(this).submitDemoDetails( body, null);
            call.enqueue(new Callback<MargFeatures>() {
                @Override
                public void onResponse(Call<MargFeatures> call, Response<MargFeatures> response) {

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A response with no parsed body, for example an error status, only asks the
                    // user to retry.
                    if (response.body() == null) {
                        Toast.makeText(MargFeaturesActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Compared case-insensitively, so "success" and "SUCCESS" also count.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        // CLEAR_TOP brings back an existing EnquiryFormActivity instead of
                        // stacking a new one, and finish removes this screen from the back stack.
                        startActivity(new Intent(MargFeaturesActivity.this, EnquiryFormActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                        Toast.makeText(MargFeaturesActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(MargFeaturesActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }
                }

                @Override
                public void onFailure(Call<MargFeatures> call, Throwable t) {
                    // A network failure only dismisses the dialog and logs the error; the user
                    // sees no message.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();

                }
            });
        }
    }


    private void setMargAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewItemNames.setLayoutManager(layoutManager);
        // set adapter
        MargFeaturesAdapter margFeaturesAdapter = new MargFeaturesAdapter(this, detailsArrayList);
        recyclerViewItemNames.setAdapter(margFeaturesAdapter);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerview_demo_items.setLayoutManager(mLayoutManager);
        recyclerview_demo_items.setNestedScrollingEnabled(false);
        DemoAdapter adapter = new DemoAdapter(this, demoListArrayList,"");
        recyclerview_demo_items.setAdapter(adapter);
    }

    private void sendSms(JSONObject jsonObject) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        if (ApiClient.getInstance(this) != null) {
            final ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            Call<MargFeatures> call = ApiClient.getInstance(this).sendSms(body);
            call.enqueue(new Callback<MargFeatures>() {
                @Override
                public void onResponse(Call<MargFeatures> call, Response<MargFeatures> response) {

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Any status other than 404 is read through response.body(); a 404 instead
                    // shows a fixed "No Data Found" toast after reading the error body.
                    if (response.code() != 404) {
                        if (response.body().getStatus().equalsIgnoreCase("Success")) {
                            Toast toast = Toast.makeText(MargFeaturesActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT);
                            toast.show();
                            toast.setGravity(Gravity.CENTER, 0,0);

                        } else {
                            Toast toast = Toast.makeText(MargFeaturesActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT);
                            toast.show();
                            toast.setGravity(Gravity.CENTER, 0,0);

                        }
                    }
                    if (response.code() == 404) {
                        Gson gson = new GsonBuilder().create();
                        MargFeatures signIn = new MargFeatures();
                        try {
                            signIn = gson.fromJson(response.errorBody().string(), MargFeatures.class);

                            Toast toast = Toast.makeText(MargFeaturesActivity.this, "No Data Found", Toast.LENGTH_SHORT);
                            toast.show();
                            toast.setGravity(Gravity.CENTER, 0,0);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<MargFeatures> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    t.printStackTrace();

                }
            });
        }
    }
    @Override
    public void onItemCLick(int position) {
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date ;
        String month , day ;
        // monthOfYear is zero-based, so 1 is added before padding.
        int mon = monthOfYear + 1;
        if(mon < 10){
            month = "0"+mon;
        }else {
            month = ""+mon;

        }
        if(dayOfMonth < 10){
            day = "0"+(dayOfMonth);
        }else {
            day = ""+(dayOfMonth);

        }

        // Example: day 7 with monthOfYear 2 becomes "07-03-" followed by the year, the dd-MM-yyyy
        // form that submitEnquiry sends.
        date = day+"-"+month+"-"+year;
        tv_date.setText(date);
        custom_year = year;
        custom_month = monthOfYear;
        custom_date = dayOfMonth;

    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String hour , min;

        if(hourOfDay < 10){
            hour = "0"+(hourOfDay);
        }else {
            hour = ""+(hourOfDay);

        }
        if(minute < 10){
            min = "0"+(minute);
        }else {
            min = ""+(minute);

        }
        // Only hours 0 to 5 are refused; the text field keeps its previous value in that case.
        if(hourOfDay < 6 ){
            Toast.makeText(this, "You can't select time between 11 P.M. to 6 A.M.", Toast.LENGTH_LONG).show();
        }else {
            tv_time.setText(hour + ":" + min);
        }
        // The pick is remembered even when refused, so the clock reopens at the refused time.
        custom_hour = hourOfDay;
        custom_minute = minute;


    }

    @Override
    public void enquiryClick(int parent_pos, int position,boolean isCheck,RadioButton radioButton, String id,String from) {
        // A demo-status tap: "Interested" and "Future Query" need a follow-up date and time.
        mDemoId = id;
        // position indexes demoListArrayList, so the adapter's positions must line up with that
        // list.
        String demoName = demoListArrayList.get(position).geName();
        this.click_status = demoName.equalsIgnoreCase("Interested") || demoName.equalsIgnoreCase("Future Query");
        // Hiding the rows does not clear their text, so a date picked earlier is still sent if the
        // user switches to a status without follow-up.
        rl_date.setVisibility(this.click_status ? View.VISIBLE : View.GONE);
        rl_time.setVisibility(this.click_status ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view has focus hides the soft keyboard, then the event is passed on
        // normally.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }


    private void sendMobile(JSONObject jsonObject) {
        if (ApiClient.getInstance(this) != null) {
             // Assigned to the field rather than a local, so the callbacks below dismiss whichever
             // dialog the field holds when they run.
             mProgressDialog = ProgressDialog.show(this, "",
                    this.getResources().getString(R.string.wait), true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            Call<MargFeatures> call = ApiClient.getInstance(this).sendOtp( body );
            call.enqueue(new Callback<MargFeatures>() {
                @Override
                public void onResponse(Call<MargFeatures> call, Response<MargFeatures> response) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Status 500, status 404 and any response without a body show the server-error
                    // toast. Any other code is read through response.body().
                    if (response.code() != 500 && response.code() != 404 && response.body() != null) {
                        // A null status is treated as a failure, so the server's message is shown
                        // instead of the OTP dialog.
                        if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("Success")) {
                            // Only a successful send opens the code entry dialog.
                            openDialog();
                        } else {
                            Utils.customDialog(MargFeaturesActivity.this, response.body().getMessage());
                        }
                    } else {
                        Toast toast = Toast.makeText(MargFeaturesActivity.this, "Internel server error", Toast.LENGTH_SHORT);
                        toast.show();
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                }

                @Override
                public void onFailure(Call<MargFeatures> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A network failure shows the exception's message as a toast.
                    Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    private void sendOtp(JSONObject jsonObject , Dialog dialog) {
        if (ApiClient.getInstance(this) != null) {
            final ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(this, "",
                    this.getResources().getString(R.string.wait), true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            Call<MargFeatures> call = ApiClient.getInstance(this).otpVerification( body );
            call.enqueue(new Callback<MargFeatures>() {
                @Override
                public void onResponse(Call<MargFeatures> call, Response<MargFeatures> response) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Without a body the OTP dialog stays open so the user can try the code again.
                    if (response.body() == null) {
                        Toast.makeText(MargFeaturesActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A verified code triggers the enquiry submission and then closes the OTP
                    // dialog.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        Toast toast = showtoast(MargFeaturesActivity.this,getResources().getString(R.string.mobile_verify), Toast.LENGTH_SHORT);
                        // showtoast returns null only when given a null context.
                        if (toast != null) {
                            toast.show();
                        }
                        submitEnquiry();
                        dialog.cancel();
                    } else {
                        // After a failed check the dialog can be dismissed, and the server's
                        // message is shown over it.
                        dialog.setCancelable(true);
                        Utils.customDialog(MargFeaturesActivity.this, response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<MargFeatures> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            });
        }
    }

    private void openDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dailog);
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        // Getting the width of the current device which the app is running
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        // Getting the height of the current device which the app is running
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.35);
        // Setting the width and the height of popup
        dialog.getWindow().setLayout(width, height);
        dialog.show();
        // These views come from the dialog's own layout, so they are looked up after
        // dialog.show().
        EditText edittextVerify = (EditText) dialog.findViewById(R.id.edittextVerify);
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        ImageView imageView_close = (ImageView) dialog.findViewById(R.id.imageView_close);
        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The code is sent as typed, even when empty; each tap starts a new verification
                // request.
                String otp = edittextVerify.getText().toString();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("MobileNumber",Mobile_number);
                    jsonObject.put("Otp",otp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendOtp(jsonObject,dialog);
            }
        });
    }
    private Toast showtoast(Context mcontext, String error_message, int duration) {
        // With a null context no toast is built and null is returned, so callers must check before
        // calling show().
        if (mcontext != null) {
            final Toast toast = Toast.makeText(mcontext, error_message, duration);
            // Text toasts have no view where the system draws them (targetSdk 30+, Robolectric): shown unstyled.
            if (toast.getView() == null) {
                return toast;
            }
            View v = toast.getView();
            // Restyles the default toast view with a custom background and white, centred 12sp
            // text.
            v.setBackgroundResource(R.drawable.toast_background);
            TextView tv = (TextView) v.findViewById(android.R.id.message);
            tv.setTextColor(mcontext.getResources().getColor(R.color.white));
            tv.setTextSize(12);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(20, 5, 20, 5);
            toast.setView(v);
            toast.setGravity(Gravity.CENTER, 0, 0);

            return toast;
        } else {
            return null;
        }
    }


}
