/*
 * Shows a target-versus-achievement report for one month, year and country, fetched from the
 * server as totals plus a zone grid. onCreate reads the user's identity from the local login
 * table, fills the month spinner, then requests the year and country lists asynchronously and
 * starts the report task. Spinner selections only update the shared fields strmonth (a 0-based
 * month index), strYear and strCountry. The submit button reruns the report with these fields, and
 * the search icon passes them on. The report task fills the zone list and total strings in the
 * background, and its onPostExecute binds them to the views.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.bssActvity.activity.adapter.TargetVsAchAdapter;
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
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the back arrow, submit button and search icon, and as the
 * selection listener for all three spinners, telling them apart by comparing the view or spinner
 * reference.
 */
public class Activity_TargetAchivement extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    Spinner spinneryear, spinnerMonth, spinnercountry;
    ArrayList<String> year = new ArrayList<String>();
    ArrayList<String> months = new ArrayList<String>();
    /**
     * month holds id/name pairs whose id string equals the list position, while months holds just
     * the names at the same positions for the spinner adapter.
     */
    ArrayList<MonthGetSet> month = new ArrayList<MonthGetSet>();
    ArrayList<TargetVsActModelClass> targetVsActModelClasses = new ArrayList<>();
    /**
     * countory_value holds one LeadModel per country with no placeholder, while country_id holds
     * the spinner labels with "Select Country" at index 0, so spinner position p matches
     * countory_value index p - 1.
     */
    ArrayList<LeadModel> countory_value=new ArrayList<LeadModel>();
    ArrayList<String> country_id=new ArrayList<String>();
    /**
     * strCountry starts as "1" and is what a report request sends until a country is picked;
     * strmonth holds the 0-based month index as text; strTgt and strAct, like strLead and
     * strFinance below, are written by the report task's background step and read in its
     * onPostExecute.
     */
    String strmonth = "", strYear = "", strCountry = "1", user_id = "", usertype = "", strTgt = "", strAct = "",U_type="",visible="0";
    GridView grid_report;
    String strmonth1, strmoths = "";
    MyTextView btn_submit;
    MyTextView_Roboto_Medium text;
    ImageView backarrow, iv_submit, iv_search;
    RelativeLayout rv_first;
    DataBase db;
    ProgressDialog mProgressDialog;
    TextView tv_target, tv_total,tv_Lead,tv_Finance;
    String strLead, strFinance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_targetwisereport);

        iv_search = (ImageView) findViewById(R.id.iv_search);
        tv_target = (TextView) findViewById(R.id.tv_target);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_Lead = (TextView) findViewById(R.id.tv_Lead);
        tv_Finance = (TextView) findViewById(R.id.tv_Finance);
        grid_report = (GridView) findViewById(R.id.grid_report);
        spinnercountry = (Spinner) findViewById(R.id.spinnercountry);
        spinnercountry.setOnItemSelectedListener(this);
        spinneryear = (Spinner) findViewById(R.id.spinneryear);
        spinneryear.setOnItemSelectedListener(this);
        spinnerMonth = (Spinner) findViewById(R.id.spinnerMonth);
        spinnerMonth.setOnItemSelectedListener(this);
        iv_search.setVisibility(View.VISIBLE);
        iv_search.setOnClickListener(this);
        // The year request is asynchronous; spinneryear is looked up before it so the callback can
        // fill that spinner whenever the reply arrives.
        getYear();
        db = new DataBase(this);
        try {
            db.open();
            // If the table has several rows the loop leaves the last row's values; with no rows,
            // or if the query throws, user_id, usertype and U_type stay empty strings and are sent
            // that way to the report service.
            Cursor c = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (c.moveToFirst()) {
                do {
                    user_id = c.getString(0);
                    usertype = c.getString(1);
                    U_type = c.getString(2);

                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // intAll must run before getCuurentMonthandyear, because that method writes the title into
        // text, which stays null until intAll looks it up.
        intAll();
        getCuurentMonthandyear();
        // Setting the month adapter and selection here makes the spinner report the current month
        // through onItemSelected, which keeps strmonth in step with the list ids.
        callTomonthValue();

        // Without a connection only the warning is shown: the country list and the report are not
        // requested, though getYear above was already enqueued regardless.
        if (Utils.haveInternet(this)) {
            new mmpRequestCountry().execute();
            // This first report uses the current month and year and whatever strCountry holds when
            // the request is built, starting from "1"; the chosen country is applied only once
            // mmpRequestCountry has finished and set the spinner.
            CallToLoadService();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText("Internet Not available!").setConfirmText(
                    "Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            }).show();
        }
    }

    /**
     * Calendar.MONTH is 0-based, so in March strmonth becomes "2", the same value as the March
     * entry's id and spinner position.
     */
    private void getCuurentMonthandyear() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        strYear = String.valueOf(calendar.get(Calendar.YEAR));
        strmonth = String.valueOf(month);
        text.setText("Tgt vs Ach");
    }

    /**
     * Both lists are cleared first so a repeat call does not duplicate entries; ids are the
     * positions 0 to 11, which lets onItemSelected read month.get(pos).getId() and lets other code
     * index months with the parsed strmonth.
     */
    private void callTomonthValue() {
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH);
        strYear = String.valueOf(calendar.get(Calendar.YEAR));
        strmonth = String.valueOf(currentMonth);
        month.clear();
        months.clear();
        MonthGetSet mData = new MonthGetSet();
        mData.setId("0");
        mData.setMonth("January");
        month.add(mData);

        mData = new MonthGetSet();
        mData.setId("1");
        mData.setMonth("February");
        month.add(mData);

        mData = new MonthGetSet();
        mData.setId("2");
        mData.setMonth("March");
        month.add(mData);

        mData = new MonthGetSet();
        mData.setId("3");
        mData.setMonth("April");
        month.add(mData);

        mData = new MonthGetSet();
        mData.setId("4");
        mData.setMonth("May");
        month.add(mData);

        mData = new MonthGetSet();
        mData.setId("5");
        mData.setMonth("June");
        month.add(mData);

        mData = new MonthGetSet();
        mData.setId("6");
        mData.setMonth("July");
        month.add(mData);

        mData = new MonthGetSet();
        mData.setId("7");
        mData.setMonth("August");
        month.add(mData);

        mData = new MonthGetSet();
        mData.setId("8");
        mData.setMonth("September");
        month.add(mData);

        mData = new MonthGetSet();
        mData.setId("9");
        mData.setMonth("October");
        month.add(mData);

        mData = new MonthGetSet();
        mData.setId("10");
        mData.setMonth("November");
        month.add(mData);

        mData = new MonthGetSet();
        mData.setId("11");
        mData.setMonth("December");
        month.add(mData);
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
        spinnerMonth.setAdapter(Utils.loadSpinData(Activity_TargetAchivement.this, android.R.layout.simple_spinner_dropdown_item, months));
        if (strmonth != null) {
            // With strmonth "2" the spinner is set to position 2, March.
            int mPosition = Integer.parseInt(strmonth);
            spinnerMonth.setSelection(mPosition);

        }
    }

    /**
     * Called from the year callback once year is filled; the loop keeps the last index whose text
     * equals strYear, and if none matches, position 0, the "Select year" placeholder, is selected
     * and strYear keeps its current value because onItemSelected ignores position 0.
     */
    private void callToYearValue() {

        spinneryear.setAdapter(Utils.loadSpinData(Activity_TargetAchivement.this, android.R.layout.simple_spinner_dropdown_item, year));
        if (strYear != null) {
            int productsPos = 0;
            for (int i = 0; i < year.size(); i++) {
                if (year.get(i).equals(strYear)) {
                    productsPos = i;
                }
            }
            spinneryear.setSelection(productsPos);

        }
    }


    private void CallToLoadService() {
        // The list is cleared here on the UI thread and again in the task's background step before
        // it is refilled.
        targetVsActModelClasses.clear();
        new TgtAch().execute();
    }

    /**
     * Looks up the title, submit button and header views and wires the back arrow and submit
     * button to onClick; the search icon is wired in onCreate.
     */
    private void intAll() {
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        btn_submit = (MyTextView) findViewById(R.id.btn_submit);
        rv_first = (RelativeLayout) findViewById(R.id.rv_first);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        iv_submit = (ImageView) findViewById(R.id.iv_submit);
        backarrow.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        iv_submit = (ImageView) findViewById(R.id.iv_submit);
    }

    @Override
    public void onClick(View view) {
        // The three checks are separate ifs, and at most one matches because each compares against
        // a different view.
        if (view == backarrow) {
            finish();
        }
        if (view == btn_submit) {
            // Spinner changes alone do not reload; this rerun sends whatever strmonth, strYear and
            // strCountry hold now.
            CallToLoadService();
        }
        if (view == iv_search) {
            Log.e("Onclick ", "iv_search");
            // strmonth is the 0-based index, so "2" gives searchmonth "March" from months.
            int mthValue = Integer.parseInt(strmonth);

            String searchmonth = months.get(mthValue);

            Intent i_search = new Intent(Activity_TargetAchivement.this, ActivitySearching.class);
            i_search.putExtra("statename", "");
            // ActivitySearching gets the 1-based month it sends (March as "3") together with its name.
            i_search.putExtra("strmonth", String.valueOf(mthValue + 1));
            i_search.putExtra("stryear", strYear);
            i_search.putExtra("monthname", searchmonth);
            i_search.putExtra("strcountry", strCountry);
            startActivity(i_search);

        }
    }

    public void onItemSelected(AdapterView<?> spin, View v, int pos,
                               long l) {
        if (spin == spinnerMonth) {
            // Every month position is a real month, so position 0 (January) is accepted, unlike
            // the year and country spinners whose position 0 is a placeholder.
            if (pos >= 0) {
                strmonth = month.get(pos).getId();
                strmonth1 = month.get(pos).getMonth();
            }
        }
        if (spin == spinneryear) {
            if (pos > 0) {
                strYear = spinneryear.getSelectedItem().toString();
            }
        }


        if (spin == spinnercountry) {
            if (pos > 0) {
                try {
                    // Position 1 maps to countory_value index 0 because country_id carries the
                    // extra "Select Country" label; if pos - 1 is out of range the first country's
                    // code is used instead.
                    strCountry = countory_value.get(pos - 1).getCountory_code();
                } catch (Exception e) {
                    strCountry = countory_value.get(0).getCountory_code();
                }
            }
        }

    }

    public void onNothingSelected(AdapterView<?> arg0) {

    }


    /**
     * Retrofit delivers this callback on the main thread, so it can set the spinner adapter
     * directly; year is rebuilt with "Select year" at index 0 only when the body exists and its
     * status is "Success" ignoring case, otherwise the year spinner is left as it was.
     */
    private void getYear(){
        Call<YearListResponse>callBack=   ApiClient.getYear(this).getyearList();
        callBack.enqueue(new Callback<YearListResponse>() {
            @Override
            public void onResponse(Call<YearListResponse> call, Response<YearListResponse> response) {
                if (response.body()!=null && response.body().getStatus().equalsIgnoreCase("Success")) {
                    year.clear();
                    year.add(0, "Select year");
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        String yearValue = response.body().getData().get(i).getYear();
                        year.add(yearValue);
                    }
                    callToYearValue();
                }
            }

            @Override
            public void onFailure(Call<YearListResponse> call, Throwable t) {
                System.out.println("failed");
                // Only a failed call shows the internet dialog; a reply with another status is
                // ignored silently.
                Utils.customDialog(Activity_TargetAchivement.this, getResources().getString(R.string.internet));
            }
        });
    }


    /**
     * Loads the country list off the UI thread; mServerResponse "No" marks a null response or a
     * parse error and makes onPostExecute show the internet dialog without touching the null
     * result.
     */
    class mmpRequestCountry extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing both lists together on the UI thread before the background step refills
            // them keeps their indexes aligned.
            country_id.clear();
            countory_value.clear();
        }

        protected LeadModel doInBackground(String... arg0) {
            // get message from server and return it
            try {

                LeadModel responseModel = WebServicesNew.GetcountoryCode();
                /*
                 * 'No' for no server response 'Yes' for response
                 */
                if (responseModel == null) {
                    mServerResponse = "No";
                } else if (responseModel != null && !responseModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    try {

                        // Each row is itself a JSON array with the country code at index 0 and its
                        // display name at index 1.
                        JSONArray Items = responseModel.getJsonObject().getJSONArray("Country");

                        // The placeholder goes at index 0 so that spinner position p matches
                        // countory_value index p - 1 in onItemSelected.
                        country_id.add(0, "Select Country");
                        // row 0 is skipped
                        for (int i = 1; i < Items.length(); i++) {
                            JSONArray Json_Olid_Detail = Items.getJSONArray(i);
                            LeadModel leadModel = new LeadModel();

                            leadModel.setCountory_code(Json_Olid_Detail.optString(0));
                            leadModel.setCountory_value(Json_Olid_Detail.optString(1));

                            country_id.add(Json_Olid_Detail.optString(1));
                            countory_value.add(leadModel);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mServerResponse = "No";
                        return null;
                    }
                    return responseModel;
                } else {
                    // A "Failure" status still counts as a server reply, so onPostExecute shows
                    // its message as a toast instead of the internet dialog.
                    mServerResponse = "Yes";
                    return responseModel;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_TargetAchivement.this, getResources().getString(R.string.internet));
                } else {
                    // process message

                    if (result.getStatus().equalsIgnoreCase("Success")) {
                        spinnercountry.setAdapter(Utils.loadSpinData(Activity_TargetAchivement.this, android.R.layout.simple_spinner_dropdown_item, country_id));
                        // Selecting position 1 picks the first real country, and the resulting
                        // onItemSelected call stores its code in strCountry.
                        spinnercountry.setSelection(1);

                    } else {
                        Toast.makeText(Activity_TargetAchivement.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Loads the report for the selected month, year and country; a null response or an exception
     * while parsing leaves or sets mServerResponse "No" and returns null, which onPostExecute
     * turns into the internet dialog.
     */
    class TgtAch extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            // update display
            super.onPreExecute();

            // The dialog cannot be cancelled or closed by touching outside, so the user waits
            // until onPostExecute dismisses it.
            mProgressDialog = ProgressDialog.show(Activity_TargetAchivement.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        protected LeadModel doInBackground(String... arg0) {
            // get message from server and return it
            LeadModel responseModel;
            try {
                targetVsActModelClasses.clear();

                // Totals are reset before the request so a failed or partial reply does not leave
                // values from the previous load on screen.
                strTgt = "";
                strAct = "";
                strLead = "";
                strFinance="";

                // The database stays open for the whole request and is closed in the finally block
                // on every path out of the try.
                db = new DataBase(Activity_TargetAchivement.this);
                db.open();
                // The server expects a 1-based month: strmonth "2" is sent as "3" for March.
                int month = Integer.parseInt(strmonth) + 1;

                responseModel = WebServicesNew.TgtService(user_id, String.valueOf(month), strYear, strCountry, usertype, U_type);
                /*
                 * 'No' for no server response 'Yes' for response
                 */
                if (responseModel == null) {
                    mServerResponse = "No";
                } else if (responseModel != null && !responseModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    try {

                        String table = "tbl_zoneWiseReport";
                        // The table is emptied before the arrays are read, so a reply missing
                        // "State", "Zone" or "Total Count" leaves it empty and ends in the "No"
                        // path.
                        db.deleteAll(table);
                        JSONObject newMspInfo = responseModel.getJsonObject();
                        JSONArray Items1 = newMspInfo.getJSONArray("State");
                        JSONArray Items = newMspInfo.getJSONArray("Zone");

                        JSONArray Items2 = newMspInfo.getJSONArray("Total Count");

                        // row 0 of each array is skipped
                        for (int i = 1; i < Items.length(); i++) {
                            // Each zone row is a JSON array read by position, index 0 the zone
                            // through index 9 the limit, into one grid item.
                            TargetVsActModelClass targetVsActModelClass = new TargetVsActModelClass();
                            JSONArray Json_Olid_Detail = Items.getJSONArray(i);
                            targetVsActModelClass.setZone(Json_Olid_Detail.optString(0));
                            targetVsActModelClass.setLeadfwComm(Json_Olid_Detail.optString(1));
                            targetVsActModelClass.setLeadfwMth(Json_Olid_Detail.optString(2));
                            targetVsActModelClass.setTgt(Json_Olid_Detail.optString(3));
                            targetVsActModelClass.setAct(Json_Olid_Detail.optString(4));
                            targetVsActModelClass.setMP(Json_Olid_Detail.optString(5));
                            targetVsActModelClass.setAch(Json_Olid_Detail.optString(6));
                            targetVsActModelClass.setColl(Json_Olid_Detail.optString(7));
                            targetVsActModelClass.setAc_Bal(Json_Olid_Detail.optString(8));
                            targetVsActModelClass.setLimit(Json_Olid_Detail.optString(9));
                            targetVsActModelClasses.add(targetVsActModelClass);
                        }
                        for (int i = 1; i < Items1.length(); i++) {
                            // Each state row has its own try, so one bad row is skipped while the
                            // others are still inserted; state rows go only to tbl_zoneWiseReport,
                            // not to the grid.
                            try {
                                JSONArray Json_Olid_Detail = Items1.getJSONArray(i);
                                ContentValues cv = new ContentValues();
                                cv.put("Zone", Json_Olid_Detail.optString(0));
                                cv.put("MState", Json_Olid_Detail.optString(1));
                                cv.put("leadfwComm", Json_Olid_Detail.optString(2));
                                cv.put("leadfwMth", Json_Olid_Detail.optString(3));
                                cv.put("Tgt", Json_Olid_Detail.optString(4));

                                cv.put("Act", Json_Olid_Detail.optString(5));
                                cv.put("MP", Json_Olid_Detail.optString(6));
                                cv.put("Ach", Json_Olid_Detail.optString(7));
                                cv.put("Coll", Json_Olid_Detail.optString(8));

                                try {
                                    cv.put("Ac_Bal", Json_Olid_Detail.optString(9));
                                    cv.put("Limitd", Json_Olid_Detail.optString(10));


                                    db.insert(table, cv);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Each pass overwrites the totals, so only the last row's columns 0, 1, 5
                        // and 6 end up as target, actual, lead and finance.
                        for (int i = 1; i < Items2.length(); i++) {
                            JSONArray Json_Olid_Detail = Items2.getJSONArray(i);
                            strTgt = Json_Olid_Detail.optString(0);
                            strAct = Json_Olid_Detail.optString(1);
                            strLead=Json_Olid_Detail.optString(5);
                            strFinance=Json_Olid_Detail.optString(6);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mServerResponse = "No";
                        return null;
                    }
                } else {
                    // A "Failure" reply returns the model with the list already cleared, so
                    // onPostExecute shows its message and an empty grid.
                    mServerResponse = "Yes";
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                db.close();
            }
            return responseModel;
        }

        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            // The dialog is dismissed first so it closes on every path, including the
            // internet-dialog branch and exceptions below.
            mProgressDialog.dismiss();
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_TargetAchivement.this, getResources().getString(R.string.internet));
                } else {
                    // process message

                    if (result.getStatus().equalsIgnoreCase("Success")) {

                        tv_target.setText(strTgt);
                        tv_total.setText(strAct);
                        tv_Lead.setText(strLead);
                        tv_Finance.setText(strFinance);
                        Toast.makeText(Activity_TargetAchivement.this, result.getStatus(), Toast.LENGTH_SHORT).show();

                        // mt and mth are the same 0-based index; with strmonth "2" the adapter
                        // gets month "3" and the name "March".
                        int mt = Integer.valueOf(strmonth);
                        int mth = Integer.parseInt(strmonth);
                        int m = mth + 1;
                        String sh2 = months.get(mt);
                        TargetVsAchAdapter adapter = new TargetVsAchAdapter(Activity_TargetAchivement.this, R.layout.tagt_ach_grid,
                                targetVsActModelClasses, String.valueOf(m), strYear, strCountry, sh2);
                        grid_report.setAdapter(adapter);

                    } else {
                        // Any status other than "Success" clears the totals and shows the grid
                        // with no month and no month name.
                        Toast.makeText(Activity_TargetAchivement.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        tv_target.setText("");
                        tv_total.setText("");
                        tv_Lead.setText("");
                        tv_Finance.setText("");
                        TargetVsAchAdapter adapter = new TargetVsAchAdapter(Activity_TargetAchivement.this, R.layout.tagt_ach_grid,
                                targetVsActModelClasses, "", strYear, strCountry,"");
                        grid_report.setAdapter(adapter);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
