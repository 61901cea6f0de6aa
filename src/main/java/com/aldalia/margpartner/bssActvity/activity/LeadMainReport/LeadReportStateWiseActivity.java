/*
 * Shows a lead report grid for one zone named by the caller, with the data fetched from the server
 * in the background. onCreate reads the zone, zone id, date-time and country from the launching
 * Intent and takes the user id and type from the local login table. When the device is online it
 * starts LoadLeadReport, and the submit button starts the same task again. The task parses the
 * reply into LeadDetailModel rows off the main thread, and onPostExecute hands them, with the zone
 * and request parameters, to a StateWiseLeadReportAdapter on the grid. mProgressDialog is shared
 * between the task's pre and post steps.
 */
package com.aldalia.margpartner.bssActvity.activity.LeadMainReport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.leadreportadapter.StateWiseLeadReportAdapter;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.modelleaddetail.LeadDetailModel;
import com.aldalia.margpartner.bssActvity.activity.getset.MonthGetSet;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

import java.util.ArrayList;

import org.json.JSONArray;

public class LeadReportStateWiseActivity extends AppCompatActivity implements View.OnClickListener {

    GridView grid_report;


    String user_id = "", usertype = "";

    ProgressDialog mProgressDialog;
    ArrayList<LeadModel> countory_value = new ArrayList<LeadModel>();
    ArrayList<String> country_id = new ArrayList<>();
    ArrayList<String> year = new ArrayList<>();
    ArrayList<String> months = new ArrayList<>();
    /**
     * strCountry starts as "1", but onCreate replaces it with the "strCountry" extra, which is
     * null when the launching Intent lacks it.
     */
    String strmonth = "", strYear = "", strCountry = "1";

    ArrayList<MonthGetSet> month = new ArrayList<>();
    Spinner spinneryear, spinnercountry, spinnerMonth;
    ImageView backarrow;

    ArrayList<LeadDetailModel> leadModels = new ArrayList<>();
    DataBase db;
    MyTextView_Roboto_Medium text;

    MyTextView btn_submit;
    RelativeLayout rv_first;

    /**
     * Both values come from the launching Intent. Zone becomes the screen title and is passed to
     * the adapter, and Zoneid is sent with the web request.
     */
    String Zoneid = "", Zone = "";
    /**
     * Date-time string from the Intent, sent with each request and forwarded to the adapter.
     */
    String dattime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_main_report);
      try {
          Intent  i = getIntent();
          Zone = i.getStringExtra("Zone");
          Zoneid = i.getStringExtra("Zoneid");
          dattime = i.getStringExtra("dattime");

          strCountry = i.getStringExtra("strCountry");
          user_id = i.getStringExtra("user_id");
          usertype = i.getStringExtra("usertype");
      }catch (Exception e){
          e.printStackTrace();
        }
        // This must run after the extras are read, because intall() puts Zone into the title view.
        intall();

        db = new DataBase(LeadReportStateWiseActivity.this);
        try {
            db.open();
            // Every row of the login table is visited and each one overwrites user_id and
            // usertype, so the last row wins. When the table has rows, these replace the values
            // from the Intent; when it is empty, the Intent values stay.
            Cursor c1 = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            if (c1.moveToFirst()) {
                do {
                    user_id = c1.getString(0);
                    usertype = c1.getString(1);

                } while (c1.moveToNext());
            }
            c1.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The report loads once on start when online. Otherwise only a warning is shown, and the
        // grid stays empty until submit is pressed with a connection.
        if (Utils.haveInternet(LeadReportStateWiseActivity.this)) {
            new LoadLeadReport().execute();
        } else {
            new SweetAlertDialog(LeadReportStateWiseActivity.this, SweetAlertDialog.WARNING_TYPE)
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
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }

    private void intall() {
        grid_report = (GridView) findViewById(R.id.grid_report);

        spinneryear = (Spinner) findViewById(R.id.spinneryear);
        spinnercountry = (Spinner) findViewById(R.id.spinnercountry);
        spinnerMonth = (Spinner) findViewById(R.id.spinnerMonth);

        backarrow = (ImageView) findViewById(R.id.backarrow);
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);

        btn_submit = (MyTextView) findViewById(R.id.btn_submit);
        rv_first = (RelativeLayout) findViewById(R.id.rv_first);
        // The rv_first section starts hidden, and nothing in this class shows it again.
        rv_first.setVisibility(View.GONE);

        btn_submit.setOnClickListener(this);


        text.setText(Zone);

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }



    @Override
    public void onClick(View view) {


        // Only the submit button is registered with this listener, and a tap reloads the report
        // with the same parameters onCreate used.
        if (view == btn_submit) {


            if (Utils.haveInternet(LeadReportStateWiseActivity.this)) {
                new LoadLeadReport().execute();
            } else {
                new SweetAlertDialog(LeadReportStateWiseActivity.this, SweetAlertDialog.WARNING_TYPE)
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
    }

    /**
     * Fetches and parses the zone's report. A null result means the reply could not be read, while
     * mServerResponse stays "No" only when the web call returned no model.
     */
    class LoadLeadReport extends AsyncTask<String, Void, LeadModel> {

        String mServerResponse = "No";
        ArrayList<LeadDetailModel> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This non-cancelable dialog with a custom layout blocks input until onPostExecute
            // dismisses it.
            mProgressDialog = ProgressDialog.show(LeadReportStateWiseActivity.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel model = null;
            try {
                // Rows are collected in this task's own list and handed to the grid in
                // onPostExecute, so the list the current adapter holds is not changed here.
                rows.clear();
                // The first argument "2" and the trailing empty string are fixed values; the rest
                // are the fields filled in onCreate.
                model = WebServicesNew.Leaddetails("2", strCountry, user_id, usertype, dattime, Zoneid, "");


                if (model == null) {
                    mServerResponse = "No";
                } else {

                    if (model != null) {
                        // A "Failure" status still sets "Yes", so only a null model counts as
                        // "No"; any other status has its Data parsed.
                        if (!model.getStatus().equalsIgnoreCase("Failure")) {
                            mServerResponse = "Yes";
                            try {
                                JSONArray jsonArray = model.getJsonObject().getJSONArray("Data");
                                // row 0 is skipped
                                for (int i = 1; i < jsonArray.length(); i++) {

                                    LeadDetailModel leadDetailModel = new LeadDetailModel();
                                    // Each inner array is positional: 0 is the zone id, 1 the zone
                                    // name, 2 and 3 lead on and off, then count and percentage
                                    // pairs for pending, accepted, auto-rejected, rejected and
                                    // transferred, and 14 the total. For example, a Data array of
                                    // 4 inner arrays yields 3 rows.
                                    JSONArray array1 = jsonArray.getJSONArray(i);


                                    leadDetailModel.setZoneId(array1.optString(0));
                                    leadDetailModel.setZone(array1.optString(1));
                                    leadDetailModel.setLeadOn(array1.optString(2));
                                    leadDetailModel.setLeadOff(array1.optString(3));

                                    leadDetailModel.setTotPending(array1.optString(4));
                                    leadDetailModel.setPendingPerc(array1.optString(5));
                                    leadDetailModel.setTotAccept(array1.optString(6));
                                    leadDetailModel.setAcceptPerc(array1.optString(7));
                                    leadDetailModel.setTotAutoReject(array1.optString(8));
                                    leadDetailModel.setAutoRejectPer(array1.optString(9));
                                    leadDetailModel.setTotReject(array1.optString(10));
                                    leadDetailModel.setRejectPer(array1.optString(11));
                                    leadDetailModel.setTotTransfered(array1.optString(12));
                                    leadDetailModel.setTransferedPer(array1.optString(13));
                                    leadDetailModel.setTotalLead(array1.optString(14));
                                    rows.add(leadDetailModel);
                                }


                            } catch (Exception e) {

                                e.printStackTrace();
                                // A parse error drops the whole reply, including rows already
                                // read, and onPostExecute then shows the generic message.
                                return null;
                            }
                        } else {
                            mServerResponse = "Yes";
                        }

                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {

                db.close();
            }

            return model;
        }

        @Override
        protected void onPostExecute(LeadModel orderGetSet) {
            super.onPostExecute(orderGetSet);
            mProgressDialog.dismiss();
            try {
                // "No" means no model came back at all, and a null result means the reply could
                // not be read; both show the generic message from R.string.internet.
                if (mServerResponse.equalsIgnoreCase("No") || orderGetSet == null) {
                    String toast_string = getResources().getString(R.string.internet);
                    Utils.customDialog(LeadReportStateWiseActivity.this, toast_string);
                } else {
                    // Only "Success", in any case, fills the grid. Any other status, including
                    // "Failure", shows the server's message as a toast and leaves the previous
                    // grid in place.
                    if (orderGetSet.getStatus().equalsIgnoreCase("Success")) {


                        // The grid gets a new adapter on each successful load instead of the old
                        // adapter being updated.
                        leadModels = rows;
                        StateWiseLeadReportAdapter status = new StateWiseLeadReportAdapter(LeadReportStateWiseActivity.this, R.layout.leadreport_grid, leadModels, Zone, dattime,strCountry,user_id,usertype);
                        grid_report.setAdapter(status);
                    } else {

                        Toast.makeText(LeadReportStateWiseActivity.this, orderGetSet.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}
