/*
 * Shows a target-versus-achievement table for one month and year, fetched for the logged-in
 * employee. onCreate reads the employee ID and user type from the local login table, wires the
 * views, fills the month spinner with the current month, starts an asynchronous year-list request
 * and at once runs TgtAch. TgtAch calls the web service on a background thread, parses the
 * returned rows into mspWisearray and, back on the UI thread, binds them to a horizontal
 * RecyclerView. The spinners only update strmonth and strYear through onItemSelected; a new
 * request is made only when the submit button is tapped.
 */
package com.aldalia.margpartner;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.bssActvity.activity.adapter.MspWiseReportTargetListAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.MonthGetSet;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.adapter.LinearLayoutManagerWrapper;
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

public class ActivityMMP_WiseTargetVsAchivement extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    MyTextView btn_submit;
    RecyclerView data_list;
    ImageView backarrow;
    ImageView iv_submit;
    MyTextView_Roboto_Medium text;
    /**
     * TgtAch fills a new list on its background thread and stores it here, and that list object is
     * passed to the adapter, so every request replaces what the adapter holds.
     */
    ArrayList<TargetVsActModelClass> mspWisearray = new ArrayList<>();
    /**
     * Year sent to the service as text; set from the calendar, then from the year spinner.
     */
    String strYear = "";
    /**
     * Zero-based month index as text ("0" for January) once callTomonthValue has run; TgtAch adds
     * one before sending.
     */
    String strmonth = "";
    String Mspname = "";
    /**
     * Employee_ID of the last row read from tbl_newLogin; stays empty if the table has no rows.
     */
    String user_id = "";
    String usertype = "";
    /**
     * Holds id/name pairs whose positions match the month spinner, so onItemSelected can look up
     * the id by position.
     */
    ArrayList<MonthGetSet> month = new ArrayList<>();
    ArrayList<String> months = new ArrayList<>();
    Spinner spinneryear, spinnermonth;
  /**
   * Year spinner entries: a "Select year" placeholder at index 0, followed by the years the server
   * returned.
   */
  ArrayList<String> year = new ArrayList<>();

    /**
     * Shared with TgtAch, which shows it in onPreExecute and dismisses it in onPostExecute.
     */
    ProgressDialog mProgressDialog;
    String visible = "0";
    DataBase db;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity__msp__wise_target_vs_achivement);

    Calendar c = Calendar.getInstance();
    // Calendar.MONTH is zero-based, so March gives 2 and strmonth "3" here; callTomonthValue later
    // overwrites both fields.
    int mMonth = c.get(Calendar.MONTH);
    strYear = String.valueOf(c.get(Calendar.YEAR));
    strmonth = String.valueOf(mMonth + 1);


    db = new DataBase(this);
    try {
      db.open();
      Cursor c1 = db
          .getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");

      if (c1.moveToFirst()) {
        // Every row overwrites user_id and usertype, so with several logins the last row wins.
        do {
          user_id = c1.getString(0);
          usertype=c1.getString(1);

        } while (c1.moveToNext());
      }
      c1.close();
    } catch (Exception e) {
      // A failed query is only logged, and the activity goes on with whatever values were read.
      e.printStackTrace();
    }
    db.close();
    // Must run before callTomonthValue and callToYearValue, which use the spinner fields it
    // assigns.
    intAll();

    callTomonthValue();
    // Returns at once; the year spinner is filled later when the response arrives, so the first
    // TgtAch below uses the calendar year.
    getYear();

    // The first load uses the current month and year and does not check connectivity, unlike the
    // submit button.
    new TgtAch().execute();


  }

  private void intAll() {

    btn_submit = (MyTextView)findViewById(R.id.btn_submit);
    data_list = (RecyclerView)findViewById(R.id.data_list);
    text = (MyTextView_Roboto_Medium)findViewById(R.id.text);
    spinneryear = (Spinner) findViewById(R.id.spinneryear);
    spinneryear.setOnItemSelectedListener(this);
    spinnermonth = (Spinner) findViewById(R.id.spinnermonth);
    spinnermonth.setOnItemSelectedListener(this);
    backarrow = (ImageView)findViewById(R.id.backarrow);
    iv_submit = (ImageView)findViewById(R.id.iv_submit);
    iv_submit.setVisibility(View.GONE);
    btn_submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only this button starts a new request; changing the spinners alone does not reload the
        // table.
        if (Utils.haveInternet(ActivityMMP_WiseTargetVsAchivement.this)) {
          new TgtAch().execute();
        } else {
          new SweetAlertDialog(ActivityMMP_WiseTargetVsAchivement.this, SweetAlertDialog.WARNING_TYPE)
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
    });

    iv_submit.setImageResource(R.drawable.ic_filter);
    backarrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    text.setText("MMP Wise Tgt Vs Ach");

  }

  /**
   * Runs one report request; mServerResponse tells onPostExecute whether a usable reply came back
   * ("Yes") or not ("No"), apart from the result object.
   */
  class TgtAch extends AsyncTask<String, Void, LeadModel> {
    String mServerResponse = "No";

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      mProgressDialog = ProgressDialog.show(ActivityMMP_WiseTargetVsAchivement.this, "", "Please wait..", true, false);
      mProgressDialog.getWindow().setBackgroundDrawable(
          new ColorDrawable(Color.TRANSPARENT));
      mProgressDialog.setCancelable(false);
      mProgressDialog.setContentView(R.layout.progreess);
      mProgressDialog.setCanceledOnTouchOutside(false);

    }

    @Override
    protected LeadModel doInBackground(String... aaa) {

      try {
        mspWisearray = new ArrayList<>();
        // strmonth is zero-based, so the service gets 1 to 12: December, id "11", is sent as "12".
        int month = Integer.parseInt(strmonth)+1;

        LeadModel jsonObject = WebServicesNew.MspMMpWise(user_id,month+"",strYear);
        if (jsonObject == null) {

          mServerResponse = "No";
          return jsonObject;
        }
        else  if (jsonObject != null && (!jsonObject.getStatus().equalsIgnoreCase("Failure"))) {

          mServerResponse = "Yes";
          mspWisearray.clear();
          try {
            JSONArray jArray = jsonObject.getJsonObject().getJSONArray("MSPWiseMMP");
            // Row 0 of MSPWiseMMP is never read; each later row is a positional array of thirteen
            // values, and optString gives an empty string for a missing index.
            for (int i = 1; i < jArray.length(); i++) {

              TargetVsActModelClass itemDataClass = new TargetVsActModelClass();
              JSONArray jArr = jArray.getJSONArray(i);
              itemDataClass.setFIRMNAME(jArr.optString(0));
              itemDataClass.setLeadfwComm(jArr.optString(1));
              itemDataClass.setLeadfwMth(jArr.optString(2));
              itemDataClass.setTarg(jArr.optString(3));
              itemDataClass.setAct(jArr.optString(4));
              itemDataClass.setACH(jArr.optString(5));
              itemDataClass.setColl(jArr.optString(6));
              itemDataClass.setAc_Bal(jArr.optString(7));
              itemDataClass.setLimit(jArr.optString(8));
              itemDataClass.setSale(jArr.optString(9));
              itemDataClass.setSale_amt(jArr.optString(10));
              itemDataClass.setArcQty(jArr.optString(11));
              itemDataClass.setArcAmt(jArr.optString(12));
              mspWisearray.add(itemDataClass);
            }
            return jsonObject;
          } catch (Exception e) {
            // A malformed array discards the whole result, which onPostExecute then reports as a
            // connection problem.
            e.printStackTrace();
            mServerResponse = "No";
            return null;
          }
        }
        else {
          // A Failure status still counts as a reply, so onPostExecute shows its message instead
          // of the connection dialog.
          mServerResponse = "Yes";
        return jsonObject;
        }
      } catch (Exception e) {
        // An exception thrown before mServerResponse changes, such as from the service call,
        // leaves it at "No" and returns null.
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(final LeadModel result) {
      super.onPostExecute(result);
      mProgressDialog.dismiss();
      try {
        // "No" covers both a null reply and a parse failure; returning here keeps result, which
        // may be null, from being read.
        if (mServerResponse.equalsIgnoreCase("No")) {
          Utils.customDialog(ActivityMMP_WiseTargetVsAchivement.this, getResources().getString(R.string.internet));
          return;
        }
        // Only a Success status, ignoring case, binds the list; any other non-Failure status falls
        // through to the toast.
        if (result.getStatus().equalsIgnoreCase("Success")) {
          // The adapter gets strmonth and strYear as they stand now, zero-based month included,
          // and the spinners can change them while the request runs.
          MspWiseReportTargetListAdapter mAdap = new MspWiseReportTargetListAdapter(ActivityMMP_WiseTargetVsAchivement.this, mspWisearray,strmonth,strYear,"1");
          data_list.setHasFixedSize(true);
          LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
          data_list.setLayoutManager(layoutManager);
          // Replaces the vertical manager set just above, so rows are laid out horizontally.
          data_list.setLayoutManager(new LinearLayoutManagerWrapper(ActivityMMP_WiseTargetVsAchivement.this, LinearLayoutManager.HORIZONTAL, false));
          data_list.setItemAnimator(new DefaultItemAnimator());
          data_list.setAdapter(mAdap);


        }
        else {

          Toast.makeText(ActivityMMP_WiseTargetVsAchivement.this,result.getMessage(),Toast.LENGTH_SHORT).show();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }


    }


  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (parent == spinnermonth) {
      // the month list has no placeholder entry, so January (position 0) is a real choice
      if (position >= 0) {
        strmonth = month.get(position).getId();

      }
    }

    if ( parent == spinneryear) {
      // Position 0 is the "Select year" placeholder, so picking it keeps the previous strYear.
      if (position > 0) {
        strYear = spinneryear.getSelectedItem().toString();

      }
    }


  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

  /**
   * Builds twelve month entries with ids "0" to "11" and selects the current month; strmonth is
   * reset to the zero-based calendar month, so in March it becomes "2" and position 2 is selected.
   */
  private void callTomonthValue() {
    Calendar c = Calendar.getInstance();
    int mMonth = c.get(Calendar.MONTH);
    strYear = String.valueOf(c.get(Calendar.YEAR));
    strmonth = String.valueOf(mMonth);
    month.clear();
    months.clear();
    MonthGetSet getSet = new MonthGetSet();
    getSet.setId("0");
    getSet.setMonth("January");
    month.add(getSet);


    getSet = new MonthGetSet();
    getSet.setId("1");
    getSet.setMonth("February");
    month.add(getSet);

    getSet = new MonthGetSet();
    getSet.setId("2");
    getSet.setMonth("March");
    month.add(getSet);

    getSet = new MonthGetSet();
    getSet.setId("3");
    getSet.setMonth("April");
    month.add(getSet);

    getSet = new MonthGetSet();
    getSet.setId("4");
    getSet.setMonth("May");
    month.add(getSet);

    getSet = new MonthGetSet();
    getSet.setId("5");
    getSet.setMonth("June");
    month.add(getSet);

    getSet = new MonthGetSet();
    getSet.setId("6");
    getSet.setMonth("July");
    month.add(getSet);

    getSet = new MonthGetSet();
    getSet.setId("7");
    getSet.setMonth("August");
    month.add(getSet);

    getSet = new MonthGetSet();
    getSet.setId("8");
    getSet.setMonth("September");
    month.add(getSet);

    getSet = new MonthGetSet();
    getSet.setId("9");
    getSet.setMonth("October");
    month.add(getSet);

    getSet = new MonthGetSet();
    getSet.setId("10");
    getSet.setMonth("November");
    month.add(getSet);

    getSet = new MonthGetSet();
    getSet.setId("11");
    getSet.setMonth("December");
    month.add(getSet);

    months.add(0,"January");
    months.add(1,"February");
    months.add(2,"March");
    months.add(3,"April");
    months.add(4,"May");
    months.add(5,"June");
    months.add(6,"July");
    months.add(7,"August");
    months.add(8,"September");
    months.add(9,"October");
    months.add(10,"November");
    months.add(11,"December");

    // months and month share positions, so the spinner index picked is also the index into month.
    spinnermonth.setAdapter(Utils.loadSpinData(this, android.R.layout.simple_spinner_dropdown_item, months));
    if (strmonth!=null){
      int select =Integer.parseInt(strmonth);
      spinnermonth.setSelection(select);
    }


  }

  /**
   * Fetches the year list asynchronously; on Success it rebuilds year with the placeholder first
   * and fills the spinner, while a null body, another status or a failed call leaves the spinner
   * unchanged.
   */
  private void getYear() {
    final Call<YearListResponse> call = ApiClient.getYear(ActivityMMP_WiseTargetVsAchivement.this).getyearList();
    call.enqueue(new Callback<YearListResponse>() {
      @Override
      public void onResponse(Call<YearListResponse> call, Response<YearListResponse> response) {

        if (response.body() != null) {
          if (response.body().getStatus().equalsIgnoreCase("Success")) {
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
        System.out.println("failed");
      }
    });
  }

  /**
   * Binds the year list to the spinner and selects position 0, the placeholder, so strYear keeps
   * its calendar value until the user picks a year.
   */
  private void callToYearValue() {
    spinneryear.setAdapter(Utils.loadSpinData(this, android.R.layout.simple_spinner_dropdown_item, year));
    if (strYear!=null){
      for (int i=0;i<year.size();i++){

        if (year.get(i).equals(strYear)){

        }
      }
      spinneryear.setSelection(0);
    }

  }
}
