/*
 * Shows an MSP-wise target vs achievement report for a chosen month and year. onCreate binds the
 * views and fills the month spinner from a fixed list. It then asks the server for the year list
 * asynchronously, reads the logged-in employee id and user type from the local login table, and
 * starts a TgtAch task; the submit button starts another task with the spinner choices. The
 * spinner listener writes strmonth and strYear, which TgtAch reads on its background thread when
 * it calls WebServicesNew.MspWise. TgtAch parses the "MSP" array into rows and, on a "Success"
 * status, shows them in a horizontal RecyclerView.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.bssActvity.activity.adapter.MspWiseReportTargetListAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.MonthGetSet;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.modelclass.YearListResponse;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnItemSelectedListener so one callback serves both spinners, which it tells apart by
 * comparing the AdapterView with each spinner field.
 */
public class Activity_Msp_WiseTargetVsAchivement extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    MyTextView btn_submit;
    
    RecyclerView data_list;
    /**
     * Backing list handed to the adapter; it is replaced only in onPostExecute, on the main
     * thread, from the task's own rows list.
     */
    ArrayList<TargetVsActModelClass> mspWisearray = new ArrayList<>();

    DataBase db;
    ImageView backarrow;
    /**
     * The period sent to the server: strmonth is the one-based month as text, for example "3" for
     * March, and both values start from today's date in onCreate.
     */
    String strYear = "", strmonth = "";
    MyTextView_Roboto_Medium text;
    
    ImageView iv_submit;
    RelativeLayout rv_first;
    
    Spinner spinneryear, spinnermonth;
    
    /**
     * Filled by callToLoad from tbl_newLogin; they stay "" if the table is empty or the read
     * fails, and are then sent as empty strings.
     */
    String usertype = "", user_id = "";
    /**
     * month holds id/name pairs so a spinner position maps to a one-based id; months holds only
     * the names shown in the spinner, in the same order.
     */
    ArrayList<MonthGetSet> month = new ArrayList<>();
    ArrayList<String> months = new ArrayList<>();
    ArrayList<String> year = new ArrayList<>();
    
    String visible = "0";
    /**
     * Zero-based current month, used only as the initial month spinner position.
     */
    String strmoths;
    /**
     * Shared by the task's pre- and post-execute steps so the dialog shown before the request can
     * be dismissed after it.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__msp__wise_target_vs_achivement);
        
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based: in March it gives 2, so strmonth becomes "3" for the
        // server and strmoths "2" for the spinner index.
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        strYear = String.valueOf(year);
        strmonth = String.valueOf(month + 1);
        strmoths = String.valueOf(month);
        
        // intAll must bind the spinners before callTomonthValue sets an adapter on spinnermonth;
        // getYear only enqueues a request, so its reply can arrive after the first TgtAch has
        // already started with the current year.
        intAll();
        callTomonthValue();
        getYear();
        callToLoad();
        
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveInternet(Activity_Msp_WiseTargetVsAchivement.this)) {
                    // The heading is refreshed from the spinner-driven values so it names the
                    // period about to be fetched.
                    text.setText("Msp Target vs Achievement(" + strmonth + " / " + strYear + ")");
                    // A new task is created on each click because an AsyncTask instance can be
                    // executed only once.
                    new TgtAch().execute();
                    
                } else {
                    SweetAlertDialog sd = new SweetAlertDialog(Activity_Msp_WiseTargetVsAchivement.this, SweetAlertDialog.WARNING_TYPE);
                    sd.setContentText("Internet Not available!").setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
                }
            }
        });
    }
    
    /**
     * Loads the user identity and then starts the first fetch. If the login table holds several
     * rows, the loop leaves the values of the last one. A failed database read is only logged, and
     * the request still goes out with whatever values the fields hold.
     */
    private void callToLoad() {
        db = new DataBase(this);
        
        try {
            db.open();
            Cursor cur_login = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            if (cur_login.moveToFirst()) {
                do {
                    user_id = cur_login.getString(0);
                    usertype = cur_login.getString(1);
                    
                    
                } while (cur_login.moveToNext());
            }
            cur_login.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Utils.haveInternet(Activity_Msp_WiseTargetVsAchivement.this)) {
            new TgtAch().execute();
            
        } else {
            SweetAlertDialog sd = new SweetAlertDialog(Activity_Msp_WiseTargetVsAchivement.this, SweetAlertDialog.WARNING_TYPE);
            sd.setContentText("Internet Not available!").setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
        }
    }
    
    /**
     * Binds the views. The heading is first drawn with today's month and year because no spinner
     * choice has been applied yet, and both spinners report to this activity as their listener.
     */
    private void intAll() {
        btn_submit = (MyTextView) findViewById(R.id.btn_submit);
        data_list = (RecyclerView) findViewById(R.id.data_list);
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        
        text.setText("Msp Target vs Achievement(" + strmonth + " / " + strYear + ")");
        
        rv_first = (RelativeLayout) findViewById(R.id.rv_first);
        spinneryear = (Spinner) findViewById(R.id.spinneryear);
        spinneryear.setOnItemSelectedListener(this);
        
        spinnermonth = (Spinner) findViewById(R.id.spinnermonth);
        spinnermonth.setOnItemSelectedListener(this);
        
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        
    }
    
    /**
     * Both lists are cleared first, so calling this again rebuilds them instead of appending a
     * second set of twelve months.
     */
    private void callTomonthValue() {
        month.clear();
        months.clear();
        MonthGetSet arr = new MonthGetSet();
        arr.setId("1");
        arr.setMonth("January");
        month.add(arr);
        MonthGetSet arr1 = new MonthGetSet();
        arr1.setId("2");
        arr1.setMonth("February");
        month.add(arr1);
        MonthGetSet arr2 = new MonthGetSet();
        arr2.setId("3");
        arr2.setMonth("March");
        month.add(arr2);
        MonthGetSet arr3 = new MonthGetSet();
        arr3.setId("4");
        arr3.setMonth("April");
        month.add(arr3);
        MonthGetSet arr4 = new MonthGetSet();
        arr4.setId("5");
        arr4.setMonth("May");
        month.add(arr4);
        MonthGetSet arr5 = new MonthGetSet();
        arr5.setId("6");
        arr5.setMonth("June");
        month.add(arr5);
        MonthGetSet arr6 = new MonthGetSet();
        arr6.setId("7");
        arr6.setMonth("July");
        month.add(arr6);
        MonthGetSet arr7 = new MonthGetSet();
        arr7.setId("8");
        arr7.setMonth("August");
        month.add(arr7);
        MonthGetSet arr8 = new MonthGetSet();
        arr8.setId("9");
        arr8.setMonth("September");
        month.add(arr8);
        MonthGetSet arr9 = new MonthGetSet();
        arr9.setId("10");
        arr9.setMonth("October");
        month.add(arr9);
        MonthGetSet arr10 = new MonthGetSet();
        arr10.setId("11");
        arr10.setMonth("November");
        month.add(arr10);
        MonthGetSet arr11 = new MonthGetSet();
        arr11.setId("12");
        arr11.setMonth("December");
        month.add(arr11);
        
        months.add(0, "January");
        months.add(1, "February");
        months.add(2, "March");
        months.add(3, "April");
        months.add(4, "May");
        months.add(5, "June");
        months.add(6, "July");
        months.add(7, "August");
        months.add(8, "September");
        months.add(9, "October");
        months.add(10, "November");
        months.add(11, "December");
        
        spinnermonth.setAdapter(Utils.loadSpinData(this, android.R.layout.simple_spinner_dropdown_item, months));
        
        // Selecting the zero-based current month fires onItemSelected, which sets strmonth from
        // the matching id: position 2 gives "3", the same value onCreate already set.
        if (strmoths != null) {
            int moth = Integer.parseInt(strmoths);
            spinnermonth.setSelection(moth);
        }
        
    }
    
    /**
     * Retrofit delivers this callback on the main thread. Only a non-null body with status
     * "Success" rebuilds the list and sets up the year spinner; any other reply leaves that
     * spinner without an adapter, and a network failure shows the internet message.
     */
    private void getYear() {
        Call<YearListResponse> callme = ApiClient.getYear(Activity_Msp_WiseTargetVsAchivement.this).getyearList();
        callme.enqueue(new Callback<YearListResponse>() {
            @Override
            public void onResponse(Call<YearListResponse> call, Response<YearListResponse> response) {
                
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        year.clear();
                        // Placeholder at index 0; onItemSelected ignores position 0, so choosing
                        // it never overwrites strYear.
                        year.add(0, "Select year");
                        
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            year.add(response.body().getData().get(i).getYear());
                        }
                        callToYearValue();
                    }
                    
                }
            }
            
            @Override
            public void onFailure(Call<YearListResponse> call, Throwable t) {
                System.out.println("failed");
                Utils.customDialog(Activity_Msp_WiseTargetVsAchivement.this, getResources().getString(R.string.internet));
            }
        });
    }
    
    /**
     * Selects the entry equal to strYear: with the list ["Select year", A, B] and strYear equal to
     * B, position 2 is chosen. With no match it falls back to the placeholder and strYear keeps
     * its value.
     */
    private void callToYearValue() {
        spinneryear.setAdapter(Utils.loadSpinData(Activity_Msp_WiseTargetVsAchivement.this, android.R.layout.simple_spinner_dropdown_item, year));
        if (strYear != null) {
            for (int i = 0; i < year.size(); i++) {
                if (year.get(i).equals(strYear)) {
                    spinneryear.setSelection(i);
                    return;
                }
            }
            spinneryear.setSelection(0);
        }
        
    }
    
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // for spinner Month
        if (adapterView == spinnermonth) {
            if (position >= 0) {
                strmonth = month.get(position).getId();
            }
        }
        
        if (adapterView == spinneryear) {
            if (position > 0) {
                strYear = spinneryear.getSelectedItem().toString();
            }
        }
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    
    }
    
    /**
     * Fetches and parses the report for the current user and period. mServerResponse stays "No"
     * when there is no usable reply (a null model, an exception or a parse error), and
     * onPostExecute then shows the internet message; "Yes" means the server answered, and its
     * status is checked in onPostExecute.
     */
    class TgtAch extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";
        /**
         * Filled on the background thread and copied into mspWisearray only on the main thread.
         */
        ArrayList<TargetVsActModelClass> rows = new ArrayList<>();
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The non-cancelable dialog with a custom layout on a transparent background blocks
            // further taps while the request runs.
            mProgressDialog = ProgressDialog.show(Activity_Msp_WiseTargetVsAchivement.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        
        @Override
        protected LeadModel doInBackground(String... voids) {
            try {
                rows.clear();
                // Reads the activity's user and period fields from the background thread, using
                // whatever values they hold at this moment.
                LeadModel model1 = WebServicesNew.MspWise(user_id, usertype, strmonth, strYear);
                if (model1 == null) {
                    mServerResponse = "No";
                } else {
                    // A "Failure" status still counts as a reply, so its server message is toasted
                    // later instead of the internet message.
                    if (model1.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                    } else {
                        mServerResponse = "Yes";
                        
                        try {
                            JSONArray jb = model1.getJsonObject().getJSONArray("MSP");
                            // row 0 is skipped
                            for (int i = 1; i < jb.length(); i++) {
                                TargetVsActModelClass model = new TargetVsActModelClass();
                                JSONArray jsonArray = jb.getJSONArray(i);
                                // Each row is a positional array, from index 0 (firm name) to
                                // index 15 (MSP id). optString yields "" for a missing index, so
                                // short rows still produce a model.
                                model.setFIRMNAME(jsonArray.optString(0));
                                model.setLeadfwComm(jsonArray.optString(1));
                                model.setLeadfwMth(jsonArray.optString(2));
                                model.setTarg(jsonArray.optString(3));
                                model.setAct(jsonArray.optString(4));
                                model.setACH(jsonArray.optString(5));
                                model.setColl(jsonArray.optString(6));
                                model.setAc_Bal(jsonArray.optString(7));
                                model.setLimit(jsonArray.optString(8));
                                model.setSale(jsonArray.optString(9));
                                model.setSale_amt(jsonArray.optString(10));
                                model.setArcQty(jsonArray.optString(11));
                                model.setArcAmt(jsonArray.optString(12));
                                model.setComnisson(jsonArray.optString(13));
                                model.setCommAmt(jsonArray.optString(14));
                                model.setMSPID(jsonArray.optString(15));
                                rows.add(model);
                            }
                            
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A malformed array discards the whole response, so no partial rows
                            // are shown.
                            mServerResponse = "No";
                            return null;
                        }
                    }
                    
                    return model1;
                    
                }
                
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return null;
        }
        
        @Override
        protected void onPostExecute(LeadModel s) {
            super.onPostExecute(s);
            mProgressDialog.dismiss();
            try {
                // "No" maps to the generic R.string.internet message, whatever the actual cause
                // was.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_Msp_WiseTargetVsAchivement.this, getResources().getString(R.string.internet));
                } else {
                    // On success the server message is toasted, the list is swapped, and a new
                    // adapter is built each time with the period that was fetched.
                    if (s.getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(Activity_Msp_WiseTargetVsAchivement.this, s.getMessage(), Toast.LENGTH_SHORT).show();
                        
                        mspWisearray.clear();
                        mspWisearray.addAll(rows);
                        MspWiseReportTargetListAdapter adapter = new MspWiseReportTargetListAdapter(Activity_Msp_WiseTargetVsAchivement.this, mspWisearray, strmonth, strYear, "");
                        
                        data_list.setHasFixedSize(true);
                        
                        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                        data_list.setLayoutManager(llm);
                        // This second layout manager replaces the first, so the table scrolls
                        // horizontally.
                        data_list.setLayoutManager(new LinearLayoutManager(Activity_Msp_WiseTargetVsAchivement.this, LinearLayoutManager.HORIZONTAL, false));
                        data_list.setItemAnimator(new DefaultItemAnimator());
                        data_list.setAdapter(adapter);
                        
                    } else {
                        // Any other status only shows the server message, and the table from the
                        // previous fetch stays on screen.
                        Toast.makeText(Activity_Msp_WiseTargetVsAchivement.this, s.getMessage(), Toast.LENGTH_SHORT).show();
                        
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
    }
}
