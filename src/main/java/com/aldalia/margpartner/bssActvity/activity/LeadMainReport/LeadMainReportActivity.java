/*
 * Shows a lead report grid for a chosen month, year and country. onCreate binds the views, sets
 * the period to the current month and year, loads the year list through a Retrofit call and builds
 * the fixed month list, reads the logged-in employee id and user type from tbl_newLogin, then
 * starts loadcountry and LoadLeadReport. Spinner selections only update the shared fields
 * strmonth, strYear and strCountry, and tapping btn_submit fetches the report again with them.
 * LoadLeadReport turns strYear and strmonth into a yyyyMM period, parses the returned Data rows
 * into LeadDetailModel objects and hands them, with the period, country and user fields, to
 * LeadReportAdapter for grid_report.
 */
package com.aldalia.margpartner.bssActvity.activity.LeadMainReport;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.leadreportadapter.LeadReportAdapter;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.modelleaddetail.LeadDetailModel;
import com.aldalia.margpartner.bssActvity.activity.getset.MonthGetSet;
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
 * The activity is its own click and spinner listener, so each callback tells its source apart by
 * comparing the view or adapter reference.
 */
public class LeadMainReportActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    ImageView backarrow;
    MyTextView_Roboto_Medium text;
    DataBase db;
    /**
     * Filled from the last row of tbl_newLogin in onCreate; they stay empty if the query fails or
     * the table has no rows.
     */
    String user_id = "", usertype = "";
    /**
     * Holds the country models in the same order as country_id but without its placeholder, so
     * spinner position i maps to index i - 1 here.
     */
    ArrayList<LeadModel> countory_value = new ArrayList<>();
    /**
     * Labels for the country spinner, with "Select Country" at index 0.
     */
    ArrayList<String> country_id = new ArrayList<>();
    /**
     * Labels for the year spinner, with "Select year" at index 0.
     */
    ArrayList<String> year = new ArrayList<>();
    /**
     * Month names for the spinner, built in the same order as month so one spinner position
     * indexes both lists.
     */
    ArrayList<String> months = new ArrayList<>();
    /**
     * strmonth holds a zero-based month index as text ("0" is January); LoadLeadReport parses it
     * with Integer.parseInt, so it must stay numeric.
     */
    String strmonth = "", strYear = "";
    /**
     * strCountry starts as "1" and is what the report sends until a country selection replaces it.
     */
    String strCountry = "1", strTgt = "", strAct = "";
    Spinner spinneryear, spinnercountry;
    ProgressDialog mProgressDialog;
    ArrayList<MonthGetSet> month = new ArrayList<>();
    Spinner spinnerMonth;
    /**
     * Name of the selected month; it is only assigned in onItemSelected.
     */
    String strmonth1;
    /**
     * yyyyMM period of the latest report request, also passed to LeadReportAdapter.
     */
    String dattime = "";
    MyTextView btn_submit;
    GridView grid_report;
    /**
     * Replaced with a new list at the start of each report run.
     */
    ArrayList<LeadDetailModel> leadModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_main_report);
        // Must run first: the month and year helpers set adapters on spinners that intall looks
        // up.
        intall();
        getCuurentMonthandyear();
        // Asynchronous; its callback selects the spinner entry equal to strYear, which
        // getCuurentMonthandyear has already set.
        getYear();
        callTomonthValue();

        db = new DataBase(this);
        try {
            // db is opened here and left open; LoadLeadReport closes it in its finally block.
            db.open();
            String sql = "SELECT Employee_ID,User_Type FROM tbl_newLogin";
            Cursor cc = db.getAll(sql);
            // Each row overwrites the fields, so the last row wins.
            if (cc.moveToFirst()) {
                do {
                    user_id = cc.getString(0);
                    usertype = cc.getString(1);
                } while (cc.moveToNext());
            }
            cc.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (Utils.haveInternet(LeadMainReportActivity.this)) {
            // Both tasks use execute(), and the first report is sent with whatever strCountry
            // holds when its background step runs, the default "1" unless a selection has already
            // replaced it.
            new loadcountry().execute();
        } else {
            new SweetAlertDialog(LeadMainReportActivity.this, SweetAlertDialog.WARNING_TYPE).setContentText("Internet Not available!").setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            })
                    .show();
        }

        if (Utils.haveInternet(LeadMainReportActivity.this)) {
            new LoadLeadReport().execute();
        } else {
            new SweetAlertDialog(LeadMainReportActivity.this, SweetAlertDialog.WARNING_TYPE).setContentText("Internet Not available!").setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            })
                    .show();
        }
    }

    private void intall() {
        grid_report = findViewById(R.id.grid_report);
        spinneryear = findViewById(R.id.spinneryear);
        spinneryear.setOnItemSelectedListener(this);
        spinnercountry = findViewById(R.id.spinnercountry);
        spinnercountry.setOnItemSelectedListener(this);
        spinnerMonth = findViewById(R.id.spinnerMonth);
        spinnerMonth.setOnItemSelectedListener(this);
        backarrow = findViewById(R.id.backarrow);
        text = findViewById(R.id.text);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        text.setText("Lead Report");

        // The back arrow closes the activity.
        backarrow.setOnClickListener(v -> finish());
    }

    @Override
    public void onClick(View view) {
        // Reruns the report with the current strmonth, strYear and strCountry values.
        if (view == btn_submit) {
            if (Utils.haveInternet(LeadMainReportActivity.this)) {
                new LoadLeadReport().execute();
            } else {
                new SweetAlertDialog(LeadMainReportActivity.this, SweetAlertDialog.WARNING_TYPE).setContentText("Internet Not available!").setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                        .show();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // One listener serves all three spinners.
        if (adapterView == spinnerMonth) {
            // The month list has no placeholder, so position 0 (January) is a real choice.
            if (i >= 0) {
                strmonth = month.get(i).getId();
                strmonth1 = month.get(i).getMonth();
            }
        }
        if (adapterView == spinneryear) {
            // Position 0 is "Select year", so choosing it keeps the previous strYear.
            if (i > 0) {

                strYear = spinneryear.getSelectedItem().toString();
            }
        }
        if (adapterView == spinnercountry) {
            if (i > 0) {
                // position 0 is the "Select Country" placeholder
                try {
                    // Example: selecting position 3 reads countory_value index 2; if that lookup
                    // throws, the first country's code is used instead.
                    strCountry = countory_value.get(i - 1).getCountory_code();
                } catch (Exception e) {
                    strCountry = countory_value.get(0).getCountory_code();
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void getYear() {
        ApiClient.getYear(LeadMainReportActivity.this).getyearList().enqueue(new Callback<YearListResponse>() {
            @Override
            public void onResponse(Call<YearListResponse> call, Response<YearListResponse> response) {
                // Retrofit delivers Android callbacks on the main thread, so the spinner can be
                // updated here; only a "Success" status (any case) refreshes the list, and a null
                // body or other status leaves it unchanged.
                if (response.body() != null) {
                    String status = response.body().getStatus();
                    if (status.equalsIgnoreCase("Success")) {
                        year.clear();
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
                // A failed call is only logged, and the year spinner keeps whatever adapter it
                // had.
                System.out.println("failed");
            }
        });
    }

    /**
     * Selects the last entry equal to strYear; if none matches, h stays 0 and the placeholder
     * shows while strYear keeps its value, since onItemSelected ignores position 0.
     */
    private void callToYearValue() {
        spinneryear.setAdapter(Utils.loadSpinData(LeadMainReportActivity.this, android.R.layout.simple_spinner_dropdown_item, year));

        if (strYear != null) {
            int h = 0;
            for (int i = 0; i < year.size(); i++) {
                if (year.get(i).equals(strYear)) {
                    h = i;
                }
            }
            spinneryear.setSelection(h);
        }
    }

    private void callTomonthValue() {
        // Recomputes strYear and strmonth from the calendar, just as getCuurentMonthandyear does.
        Calendar ci = Calendar.getInstance();
        int thisMonth = ci.get(Calendar.MONTH);
        int thisYear = ci.get(Calendar.YEAR);
        strYear = String.valueOf(thisYear);
        // Calendar.MONTH is zero-based, so March gives "2", matching the ids below and the spinner
        // positions.
        strmonth = String.valueOf(thisMonth);
        month.clear();
        months.clear();
        // Each id is the zero-based position as text, so month.get(i).getId() equals
        // String.valueOf(i).
        MonthGetSet mm = new MonthGetSet();
        mm.setId("0");
        mm.setMonth("January");
        month.add(mm);
        MonthGetSet mm1 = new MonthGetSet();
        mm1.setId("1");
        mm1.setMonth("February");
        month.add(mm1);
        MonthGetSet mm2 = new MonthGetSet();
        mm2.setId("2");
        mm2.setMonth("March");
        month.add(mm2);
        MonthGetSet mm3 = new MonthGetSet();
        mm3.setId("3");
        mm3.setMonth("April");
        month.add(mm3);
        MonthGetSet mm4 = new MonthGetSet();
        mm4.setId("4");
        mm4.setMonth("May");
        month.add(mm4);
        MonthGetSet mm5 = new MonthGetSet();
        mm5.setId("5");
        mm5.setMonth("June");
        month.add(mm5);
        MonthGetSet mm6 = new MonthGetSet();
        mm6.setId("6");
        mm6.setMonth("July");
        month.add(mm6);
        MonthGetSet mm7 = new MonthGetSet();
        mm7.setId("7");
        mm7.setMonth("August");
        month.add(mm7);
        MonthGetSet mm8 = new MonthGetSet();
        mm8.setId("8");
        mm8.setMonth("September");
        month.add(mm8);
        MonthGetSet mm9 = new MonthGetSet();
        mm9.setId("9");
        mm9.setMonth("October");
        month.add(mm9);
        MonthGetSet mm10 = new MonthGetSet();
        mm10.setId("10");
        mm10.setMonth("November");
        month.add(mm10);
        MonthGetSet mm11 = new MonthGetSet();
        mm11.setId("11");
        mm11.setMonth("December");
        month.add(mm11);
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
        spinnerMonth.setAdapter(Utils.loadSpinData(LeadMainReportActivity.this, android.R.layout.simple_spinner_dropdown_item, months));

        if (strmonth != null) {
            // Example: strmonth "2" selects March at position 2.
            int monthss = Integer.parseInt(strmonth);
            spinnerMonth.setSelection(monthss);
        }
    }

    /**
     * Stores the current year and zero-based month as text in strYear and strmonth.
     */
    private void getCuurentMonthandyear() {
        Calendar ci = Calendar.getInstance();
        int thisMonth = ci.get(Calendar.MONTH);
        int thisYear = ci.get(Calendar.YEAR);
        strYear = String.valueOf(thisYear);
        strmonth = String.valueOf(thisMonth);
    }

    /**
     * Fetches the country list off the main thread and fills country_id and countory_value for the
     * country spinner.
     */
    class loadcountry extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both lists are cleared on the main thread before the background step fills them.
            country_id.clear();
            countory_value.clear();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel listItemsModel = null;
            try {
                listItemsModel = WebServicesNew.GetcountoryCode();
                // A null result keeps mServerResponse at "No", which shows the connectivity
                // dialog.
                if (listItemsModel == null) {
                    mServerResponse = "No";
                    return listItemsModel;
                }
                // Any status other than "Failure" is parsed; "Failure" returns null with
                // mServerResponse still "No".
                if (listItemsModel != null && !listItemsModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    JSONArray vehicle = listItemsModel.getJsonObject().getJSONArray("Country");
                    country_id.add(0, "Select Country");
                    // row 0 is skipped
                    for (int i = 1; i < vehicle.length(); i++) {
                        // Each row is an array whose index 0 is the country code and index 1 its
                        // label.
                        JSONArray jsonArray = vehicle.getJSONArray(i);
                        LeadModel listItemsModel1 = new LeadModel();
                        listItemsModel1.setCountory_code(jsonArray.optString(0));
                        listItemsModel1.setCountory_value(jsonArray.optString(1));
                        country_id.add(jsonArray.optString(1));
                        countory_value.add(listItemsModel1);
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mServerResponse = "No";
                return null;
            }
            return listItemsModel;
        }

        @Override
        protected void onPostExecute(LeadModel listItemsModel) {
            super.onPostExecute(listItemsModel);
            try {
                // "No" covers a null result, a "Failure" status and any exception in the
                // background step.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(LeadMainReportActivity.this, getResources().getString(R.string.internet));
                } else {
                    // A status that is neither "Failure" nor "Success" leaves the parsed lists
                    // unused and only shows the server message.
                    if (listItemsModel.getStatus().equalsIgnoreCase("Success")) {
                        spinnercountry.setAdapter(Utils.loadSpinData(LeadMainReportActivity.this, android.R.layout.simple_spinner_dropdown_item, country_id));
                        // Position 1 is the first real country, and its selection sets strCountry
                        // from countory_value index 0 through onItemSelected.
                        spinnercountry.setSelection(1);
                    } else {
                        Toast.makeText(LeadMainReportActivity.this, listItemsModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the yyyyMM period, fetches the lead details for it off the main thread, and shows
     * them in grid_report.
     */
    class LoadLeadReport extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable progress dialog is kept in a field and dismissed in onPostExecute.
            mProgressDialog = ProgressDialog.show(LeadMainReportActivity.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel listItemsModel = null;
            try {
                // A new list is filled on each run and passed to the adapter.
                leadModels = new ArrayList<>();
                String datetime = "";
                // Example: strmonth "8" (September) gives month1 9 and strYear + "09"; strmonth
                // "9" takes the other branch and gives strYear + "10".
                int month = Integer.parseInt(strmonth);

                // period as yyyyMM, month index is zero-based
                if (month < 9) {
                    int month1 = month + 1;
                    datetime = strYear + "0" + month1;
                    dattime = datetime;
                } else {
                    datetime = strYear + (month + 1);
                    dattime = datetime;
                }

                // Sends the period together with the selected country and the user id and type
                // read in onCreate.
                listItemsModel = WebServicesNew.Leaddetails("1", strCountry, user_id, usertype, dattime, "", "");

                if (listItemsModel != null) {
                    mServerResponse = "Yes";
                } else {
                    mServerResponse = "No";
                    return listItemsModel;
                }
                // If getStatus() or the JSON parsing throws here, null is returned and
                // mServerResponse is reset to "No", so onPostExecute shows the connectivity dialog
                // and the grid keeps its previous adapter.
                if (listItemsModel != null && !listItemsModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";

                    // Each row has 15 columns, mapped in order from index 0 to index 14 onto the
                    // LeadDetailModel setters.
                    JSONArray vehicle = listItemsModel.getJsonObject().getJSONArray("Data");
                    // row 0 is skipped
                    for (int i = 1; i < vehicle.length(); i++) {
                        LeadDetailModel leadDetailModel = new LeadDetailModel();

                        JSONArray jsonArray = vehicle.getJSONArray(i);

                        leadDetailModel.setZoneId(jsonArray.optString(0));
                        leadDetailModel.setZone(jsonArray.optString(1));
                        leadDetailModel.setLeadOn(jsonArray.optString(2));
                        leadDetailModel.setLeadOff(jsonArray.optString(3));
                        leadDetailModel.setTotPending(jsonArray.optString(4));
                        leadDetailModel.setPendingPerc(jsonArray.optString(5));
                        leadDetailModel.setTotAccept(jsonArray.optString(6));
                        leadDetailModel.setAcceptPerc(jsonArray.optString(7));
                        leadDetailModel.setTotAutoReject(jsonArray.optString(8));
                        leadDetailModel.setAutoRejectPer(jsonArray.optString(9));
                        leadDetailModel.setTotReject(jsonArray.optString(10));
                        leadDetailModel.setRejectPer(jsonArray.optString(11));
                        leadDetailModel.setTotTransfered(jsonArray.optString(12));
                        leadDetailModel.setTransferedPer(jsonArray.optString(13));
                        leadDetailModel.setTotalLead(jsonArray.optString(14));

                        leadModels.add(leadDetailModel);
                    }
                } else {
                    // On "Failure", leadModels stays empty and mServerResponse is "Yes", so
                    // onPostExecute shows "No data found" with an empty grid.
                    mServerResponse = "Yes";
                }
            } catch (Exception e) {
                e.printStackTrace();
                mServerResponse = "No";
                return null;
            } finally {
                // Closes the database opened in onCreate on every path, including the early null
                // return and exceptions.
                db.close();
            }
            return listItemsModel;
        }

        @Override
        protected void onPostExecute(LeadModel listItemsModel) {
            super.onPostExecute(listItemsModel);
            // Dismissed before any status check so the dialog closes whatever the outcome.
            mProgressDialog.dismiss();
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(LeadMainReportActivity.this, getResources().getString(R.string.internet));
                } else {
                    // Both branches set an adapter on the current list, so rows from an earlier
                    // period are always replaced, by an empty grid when no data came back.
                    if (listItemsModel.getStatus().equalsIgnoreCase("Success")) {
                        LeadReportAdapter leadReportAdapter = new LeadReportAdapter(LeadMainReportActivity.this, R.layout.leadreport_grid, leadModels, dattime, strCountry, user_id, usertype);
                        grid_report.setAdapter(leadReportAdapter);
                    } else {
                        Toast.makeText(LeadMainReportActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                        LeadReportAdapter leadReportAdapter = new LeadReportAdapter(LeadMainReportActivity.this, R.layout.leadreport_grid, leadModels, dattime, strCountry, user_id, usertype);
                        grid_report.setAdapter(leadReportAdapter);
                    }
                }
            } catch (Exception e) {
                // If reading the status throws, it is only logged and the grid keeps its previous
                // adapter.
                e.printStackTrace();
            }
        }
    }
}
