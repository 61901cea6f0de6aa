/*
 * Builds a monthly target-versus-achievement report for employees, fetched from a web service and
 * shown in a horizontally scrolling list. On start it reads the logged-in employee id and type
 * from the local login table, fills the month and year spinners with the current month and year,
 * and starts two background tasks: one loads employee names into the employee spinner, the other
 * fetches the report. The spinner listener only updates the shared fields strmonth, strYear,
 * user_id and username, and nothing is fetched again until the submit button starts a new report
 * task. That task reads those fields when it runs, and username decides whether per-employee rows
 * or summary rows are displayed.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.adapter.EmpWiseReportTargetListAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.MonthGetSet;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All three spinners share this activity as their listener, so onItemSelected tells them apart by
 * comparing the reporting view with each spinner field.
 */
public class Activity_EmpWiseTargetList extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Spinner spinnermonth, spinneremp, spinneryear;
    ImageView backarrow, iv_submit;
    MyTextView btn_submit;
    RecyclerView data_list;
    RelativeLayout rv_first;
    MyTextView_Roboto_Medium text;
    TextView tv_target, tv_total;
    /**
     * Labels for the employee spinner; after each load, index 0 is "All" and label n+1 is the name
     * of arrayListPurpose entry n.
     */
    ArrayList<String> loadItemsPurpose = new ArrayList<>();
    /**
     * Employees parsed from the service, kept one position behind their labels in
     * loadItemsPurpose.
     */
    ArrayList<LeadModel> arrayListPurpose = new ArrayList<>();
    /**
     * user_id starts as the logged-in employee and is replaced by the picked employee; both
     * services are called with it and usertype.
     */
    String user_id = "", usertype = "", username = "";
    ProgressDialog mProgressDialog;
    /**
     * Per-employee rows from the "Employee" array, displayed when no employee name is selected.
     */
    ArrayList<TargetVsActModelClass> mspWisearray = new ArrayList<>();
    /**
     * Rows from the "Summary" array, displayed when an employee is selected.
     */
    ArrayList<TargetVsActModelClass> empwiseSummary = new ArrayList<>();
    /**
     * Month entries whose id equals their list position and their Calendar.MONTH value.
     */
    ArrayList<MonthGetSet> month = new ArrayList<>();
    ArrayList<String> year = new ArrayList<>();
    ArrayList<String> months = new ArrayList<>();
    /**
     * strmonth holds a zero-based month index as text; targ and Act hold the totals read from the
     * "Count" array.
     */
    String targ = "", Act = "", strmonth = "", strYear = "", strempId = "", visible = "", empid = "";
    DataBase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__mmpwise_list);
        intAll();

        // Calendar.MONTH is zero-based, so April gives 3 and strmonth becomes "3".
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        strYear = String.valueOf(cal.get(Calendar.YEAR));
        strmonth = String.valueOf(month);

        db = new DataBase(Activity_EmpWiseTargetList.this);
        try {
            db.open();
            // If the login table has several rows, the loop leaves the values of the last one.
            Cursor curLogin = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            if (curLogin.moveToFirst()) {
                do {
                    user_id = curLogin.getString(0);
                    usertype = curLogin.getString(1);
                } while (curLogin.moveToNext());
            }
            curLogin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();

        // The month and year setup runs before the report task starts, because that task parses
        // strmonth and sends strYear.
        callTomonthValue();
        callToYearValue();
        callToLoad();
        // Each click starts a new report task with whatever month, year and employee the fields
        // hold at that moment; this path does not check for internet.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TgtAch().execute();
            }
        });

        if (Utils.haveInternet(Activity_EmpWiseTargetList.this)) {
            new TgtAch().execute();
        } else {
            new SweetAlertDialog(Activity_EmpWiseTargetList.this, SweetAlertDialog.WARNING_TYPE)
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

    /**
     * Binds the views and must run before the spinner setup methods, which set adapters on these
     * fields.
     */
    private void intAll() {
        btn_submit = findViewById(R.id.btn_submit);
        data_list = findViewById(R.id.data_list);
        rv_first = findViewById(R.id.rv_first);
        tv_target = findViewById(R.id.tv_target);
        tv_total = findViewById(R.id.tv_total);
        spinnermonth = findViewById(R.id.spinnermonth);
        spinneryear = findViewById(R.id.spinneryear);
        spinneremp = findViewById(R.id.spinneremp);

        // The listeners are attached before any adapter is set, so the selections made later in
        // callTomonthValue and callToYearValue are also reported to onItemSelected.
        spinneryear.setOnItemSelectedListener(this);
        spinnermonth.setOnItemSelectedListener(this);
        spinneremp.setOnItemSelectedListener(this);

        backarrow = findViewById(R.id.backarrow);
        iv_submit = findViewById(R.id.iv_submit);
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        text.setText("Emp Wise Tgt Vs Ach");
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void callToLoad() {
        if (Utils.haveInternet(Activity_EmpWiseTargetList.this)) {
            new AddPartnerAsync().execute();
        } else {
            new SweetAlertDialog(Activity_EmpWiseTargetList.this, SweetAlertDialog.WARNING_TYPE)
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
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (parent == spinnermonth) {
            if (pos >= 0) {
                // A month id equals its position, so picking April at position 3 stores "3".
                strmonth = month.get(pos).getId();
            }
        }
        if (parent == spinneryear) {
            if (pos >= 0) {
                strYear = spinneryear.getSelectedItem().toString();
            }
        }
        if (parent == spinneremp) {
            if (parent == spinneremp) {
                // Position 0 is the "All" label, so position 3 maps to arrayListPurpose index 2.
                if (pos > 0) {
                    user_id = arrayListPurpose.get(pos - 1).getE_id();
                    username = arrayListPurpose.get(pos - 1).getF_Name();
                } else {
                    // Choosing "All" clears username and reloads the logged-in employee's id and
                    // type, which makes the next report show per-employee rows for that user.
                    try {
                        username = "";
                        db = new DataBase(Activity_EmpWiseTargetList.this);
                        db.open();
                        Cursor curLogin = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
                        if (curLogin.moveToFirst()) {
                            do {
                                user_id = curLogin.getString(0);
                                usertype = curLogin.getString(1);
                            } while (curLogin.moveToNext());
                        }
                        curLogin.close();
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Fills the month spinner and preselects the current month; strYear and strmonth are set again
     * from the calendar here.
     */
    private void callTomonthValue() {
        Calendar cal = Calendar.getInstance();
        int currentMonth = cal.get(Calendar.MONTH);
        strYear = String.valueOf(cal.get(Calendar.YEAR));
        strmonth = String.valueOf(currentMonth);
        // Both lists are cleared first, so a repeated call does not duplicate entries.
        month.clear();
        months.clear();
        MonthGetSet monthGetset = new MonthGetSet();
        monthGetset.setId("0");
        monthGetset.setMonth("January");// List Of Data
        month.add(monthGetset);

        MonthGetSet monthGetset1 = new MonthGetSet();
        monthGetset1.setId("1");
        monthGetset1.setMonth("February");// List Of Data
        month.add(monthGetset1);

        MonthGetSet monthGetset2 = new MonthGetSet();
        monthGetset2.setId("2");
        monthGetset2.setMonth("March");// List Of Data
        month.add(monthGetset2);

        MonthGetSet monthGetset3 = new MonthGetSet();
        monthGetset3.setId("3");
        monthGetset3.setMonth("April");// List Of Data
        month.add(monthGetset3);

        MonthGetSet monthGetset4 = new MonthGetSet();
        monthGetset4.setId("4");
        monthGetset4.setMonth("May");// List Of Data
        month.add(monthGetset4);

        MonthGetSet monthGetset5 = new MonthGetSet();
        monthGetset5.setId("5");
        monthGetset5.setMonth("June");// List Of Data
        month.add(monthGetset5);

        MonthGetSet monthGetset6 = new MonthGetSet();
        monthGetset6.setId("6");
        monthGetset6.setMonth("July");// List Of Data
        month.add(monthGetset6);

        MonthGetSet monthGetset7 = new MonthGetSet();
        monthGetset7.setId("7");
        monthGetset7.setMonth("August");// List Of Data
        month.add(monthGetset7);

        MonthGetSet monthGetset8 = new MonthGetSet();
        monthGetset8.setId("8");
        monthGetset8.setMonth("September");// List Of Data
        month.add(monthGetset8);

        MonthGetSet monthGetset9 = new MonthGetSet();
        monthGetset9.setId("9");
        monthGetset9.setMonth("October");// List Of Data
        month.add(monthGetset9);

        MonthGetSet monthGetset10 = new MonthGetSet();
        monthGetset10.setId("10");
        monthGetset10.setMonth("November");// List Of Data
        month.add(monthGetset10);

        MonthGetSet monthGetset11 = new MonthGetSet();
        monthGetset11.setId("11");
        monthGetset11.setMonth("December");// List Of Data
        month.add(monthGetset11);

        // Labels are added in the same order as the month ids, so spinner position, id and
        // Calendar.MONTH all match.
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
        spinnermonth.setAdapter(Utils.loadSpinData(Activity_EmpWiseTargetList.this, android.R.layout.simple_spinner_dropdown_item, months));
        // With strmonth "3" the spinner selects position 3, "April".
        if (strmonth != null) {
            int mon = Integer.parseInt(strmonth);
            spinnermonth.setSelection(mon);
        }
    }

    /**
     * Preselects the entry that equals strYear. The current year is appended when it is not in the
     * list, so the year shown is the one the report is fetched for.
     */
    private void callToYearValue() {
        year.add(0, "2016");
        year.add(1, "2017");
        year.add(2, "2018");
        year.add(3, "2019");
        // In 2018 the list stays 2016 to 2019 and index 2 is selected; in a year after 2019 that
        // year is added as index 4 and selected.
        if (strYear != null && !year.contains(strYear)) {
            year.add(strYear);
        }
        spinneryear.setAdapter(Utils.loadSpinData(Activity_EmpWiseTargetList.this, android.R.layout.simple_spinner_dropdown_item, year));
        int indexYear = 0;
        if (strYear != null) {
            for (int i = 0; i < year.size(); i++) {
                if (year.get(i).equals(strYear)) {
                    indexYear = i;
                }
            }
            spinneryear.setSelection(indexYear);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Fetches the employees visible to user_id and usertype and fills the employee spinner with
     * "All" plus their names.
     */
    class AddPartnerAsync extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... params) {

            // The lists are reset before the request, so "All" is first even when the request
            // fails.
            loadItemsPurpose.clear();
            arrayListPurpose.clear();
            loadItemsPurpose.add(0, "All");

            try {
                LeadModel loginBean = WebServicesNew.empdata(user_id, usertype);

                if (loginBean == null) {
                    mServerResponse = "No";
                    return loginBean;
                }
                // A "Failure" status skips parsing; any other status reads the "EMP" array.
                if (loginBean != null && !loginBean.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    JSONObject jsonObj = loginBean.getJsonObject();
                    JSONArray jsonArray = jsonObj.getJSONArray("EMP");
                    // Rows are read from index 1, so the first inner array is skipped; column 0
                    // gives the id and column 1 the name.
                    for (int i = 1; i < jsonArray.length(); i++) {
                        JSONArray jsonEmp = jsonArray.getJSONArray(i);
                        LeadModel lms = new LeadModel();

                        lms.setE_id(jsonEmp.optString(0));
                        lms.setF_Name(jsonEmp.optString(1));
                        loadItemsPurpose.add(jsonEmp.optString(1));
                        arrayListPurpose.add(lms);
                    }
                    return loginBean;
                }
                // Reached on a "Failure" status: the response is marked "Yes" so onPostExecute
                // shows the bean's message rather than the internet dialog.
                mServerResponse = "Yes";
                return loginBean;
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception returns null with "No", which shows the internet dialog.
                mServerResponse = "No";
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel loginBean) {
            super.onPostExecute(loginBean);
            try {
                // "No" means the service returned nothing usable. Any other outcome has a bean whose
                // status decides between filling the spinner and showing its message.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_EmpWiseTargetList.this, getResources().getString(R.string.internet));
                } else {
                    // Only "Success" sets the adapter; a status that is neither "Success" nor
                    // "Failure" has its names parsed but still leads to the message toast.
                    if (loginBean.getStatus().equalsIgnoreCase("Success")) {
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Activity_EmpWiseTargetList.this, android.R.layout.simple_spinner_dropdown_item, loadItemsPurpose);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinneremp.setAdapter(dataAdapter);
                    } else {
                        Toast.makeText(Activity_EmpWiseTargetList.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the report for user_id, usertype, the one-based month and strYear, fills the two row
     * lists and the totals, then binds the list.
     */
    class TgtAch extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by touch or back, so the screen stays blocked until
            // onPostExecute dismisses it.
            mProgressDialog = ProgressDialog.show(Activity_EmpWiseTargetList.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected LeadModel doInBackground(String... params) {

            try {
                // The database is opened here and closed in the finally block on every path out of
                // the method.
                db.open();

                // Both lists are cleared so each run starts empty, even when parsing later fails.
                empwiseSummary.clear();
                mspWisearray.clear();
                // The service takes a one-based month, so strmonth "3" is sent as "4".
                int i = Integer.parseInt(strmonth);
                LeadModel loginBean = WebServicesNew.mspwiseTgtService(user_id, usertype, String.valueOf(i + 1), strYear);

                if (loginBean == null) {
                    mServerResponse = "No";
                    return loginBean;
                }
                if (loginBean != null && !loginBean.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    try {
                        JSONObject jsonObject = loginBean.getJsonObject();
                        // All three arrays must be present; if any is missing, getJSONArray
                        // throws, the inner catch marks "No" and null is returned.
                        JSONArray jsonArray = jsonObject.getJSONArray("Employee");
                        JSONArray jsonCount = jsonObject.getJSONArray("Count");
                        JSONArray jsonSummary = jsonObject.getJSONArray("Summary");

                        // Row 0 is skipped; columns 0 to 15 fill type, id, name, the two comment
                        // fields, target, actual, achievement, collection, balance, limit, sale,
                        // sale amount, the two arc fields and user type.
                        for (int j = 1; j < jsonArray.length(); j++) {
                            TargetVsActModelClass obj1 = new TargetVsActModelClass();
                            JSONArray jsonempwise = jsonArray.getJSONArray(j);
                            obj1.setUser_Type(jsonempwise.optString(0));
                            obj1.setE_id(jsonempwise.optString(1));
                            obj1.setF_Name(jsonempwise.optString(2));
                            obj1.setLeadfwComm(jsonempwise.optString(3));
                            obj1.setLeadFwComm1(jsonempwise.optString(4));
                            obj1.setTarg(jsonempwise.optString(5));
                            obj1.setAct(jsonempwise.optString(6));
                            obj1.setACH(jsonempwise.optString(7));
                            obj1.setColl(jsonempwise.optString(8));
                            obj1.setAc_Bal(jsonempwise.optString(9));
                            obj1.setLimit(jsonempwise.optString(10));
                            obj1.setSale(jsonempwise.optString(11));
                            obj1.setSale_amt(jsonempwise.optString(12));

                            obj1.setArcQty(jsonempwise.optString(13));
                            obj1.setArcAmt(jsonempwise.optString(14));

                            obj1.setUserType(jsonempwise.optString(15));

                            mspWisearray.add(obj1);
                        }
                        // Summary rows have no name column, so each takes the selected username;
                        // their columns 1 to 13 fill the same fields as employee columns 3 to 15.
                        for (int j = 1; j < jsonSummary.length(); j++) {
                            TargetVsActModelClass obj1 = new TargetVsActModelClass();
                            JSONArray jsonsummary = jsonSummary.getJSONArray(j);
                            obj1.setR_id(jsonsummary.optString(0));
                            obj1.setF_Name(username);
                            obj1.setLeadfwComm(jsonsummary.optString(1));
                            obj1.setLeadFwComm1(jsonsummary.optString(2));
                            obj1.setTarg(jsonsummary.optString(3));
                            obj1.setAct(jsonsummary.optString(4));
                            obj1.setACH(jsonsummary.optString(5));
                            obj1.setColl(jsonsummary.optString(6));
                            obj1.setAc_Bal(jsonsummary.optString(7));
                            obj1.setLimit(jsonsummary.optString(8));
                            obj1.setSale(jsonsummary.optString(9));
                            obj1.setSale_amt(jsonsummary.optString(10));

                            obj1.setArcQty(jsonsummary.optString(11));
                            obj1.setArcAmt(jsonsummary.optString(12));
                            obj1.setUserType(jsonsummary.optString(13));
                            empwiseSummary.add(obj1);
                        }
                        // Every row overwrites targ and Act, so the totals shown come from the
                        // last row.
                        for (int k = 1; k < jsonCount.length(); k++) {
                            JSONArray jsonpso = jsonCount.getJSONArray(k);
                            targ = jsonpso.optString(0);
                            Act = jsonpso.optString(1);
                        }
                        return loginBean;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mServerResponse = "No";
                        return null;
                    }
                } else {
                    // A "Failure" status returns the bean with "Yes", so onPostExecute shows its
                    // message.
                    mServerResponse = "Yes";
                    return loginBean;
                }
            } catch (Exception e) {
                // Exceptions from opening the database, parsing strmonth, the service call or
                // reading the status leave mServerResponse at "No" and return null.
                e.printStackTrace();
            } finally {
                db.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel loginBean) {
            super.onPostExecute(loginBean);
            // The dialog is closed before any branch, so it disappears whether the result is data,
            // a message or the internet dialog.
            mProgressDialog.dismiss();
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_EmpWiseTargetList.this, getResources().getString(R.string.internet));
                } else {
                    if (loginBean.getStatus().equalsIgnoreCase("Success")) {
                        tv_target.setText(targ);
                        tv_total.setText(Act);

                        // An empty username means "All" or no selection, so per-employee rows are
                        // listed; otherwise the summary rows carrying the chosen name are listed.
                        if (username.equalsIgnoreCase("")) {
                            EmpWiseReportTargetListAdapter orderAdapterNew = new EmpWiseReportTargetListAdapter(Activity_EmpWiseTargetList.this, mspWisearray, strmonth, strYear, username, user_id);
                            data_list.setHasFixedSize(true);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            data_list.setLayoutManager(mLayoutManager);
                            // The horizontal manager set last is the one the list uses, so rows
                            // scroll sideways.
                            data_list.setLayoutManager(new LinearLayoutManager(Activity_EmpWiseTargetList.this, LinearLayoutManager.HORIZONTAL, false));
                            data_list.setItemAnimator(new DefaultItemAnimator());
                            data_list.setAdapter(orderAdapterNew);
                        } else {
                            EmpWiseReportTargetListAdapter orderAdapterNew = new EmpWiseReportTargetListAdapter(Activity_EmpWiseTargetList.this, empwiseSummary, strmonth, strYear, username, user_id);
                            data_list.setHasFixedSize(true);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            data_list.setLayoutManager(mLayoutManager);
                            data_list.setLayoutManager(new LinearLayoutManager(Activity_EmpWiseTargetList.this, LinearLayoutManager.HORIZONTAL, false));
                            data_list.setItemAnimator(new DefaultItemAnimator());
                            data_list.setAdapter(orderAdapterNew);
                        }
                    } else {
                        // This message is only logged, so an empty result shows no toast and the
                        // list keeps its previous adapter.
                        if (loginBean.getMessage().equalsIgnoreCase("No Leads Found.")) {
                            Log.d("Success", "Success");
                        } else {
                            Toast.makeText(Activity_EmpWiseTargetList.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions here, such as a null bean status, are printed and leave the screen as
                // it was.
                e.printStackTrace();
            }
        }
    }

}
