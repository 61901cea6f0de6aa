/*
 * Draws a bar chart of per-date values for one employee and partner over a date range taken from
 * the Intent. onCreate starts AddDailyWorkAsynctaskSaveEmp only when a connection exists, and
 * otherwise shows a warning dialog. The task clears the two parallel lists on the UI thread, fills
 * them from the "Data" array in the background, and then passes them to MPChartHelper.setBarChart.
 * If the call fails, it shows the internet error dialog, and on a non-success status it shows the
 * server message.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.mikephil.charting.charts.BarChart;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.common_mpchart.MPChartHelper;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class EmployeeDetailsGraph extends AppCompatActivity {
    String Emp_Id, Partner_Id, FromDate, ToDate;
    BarChart barChart;
    /**
     * The two lists run in parallel: entry i is the bar height for the label at index i in
     * BarEnteryLabels.
     */
    ArrayList<Float> BARENTRY = new ArrayList<>();
    ArrayList<String> BarEnteryLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_details_graph);

        barChart = (BarChart) findViewById(R.id.barchart);

        Intent I = getIntent();
        Emp_Id = I.getStringExtra("Emp_Id");
        Partner_Id = I.getStringExtra("Partner_Id");
        FromDate = I.getStringExtra("FromDate");
        ToDate = I.getStringExtra("ToDate");

        if (Utils.haveInternet(EmployeeDetailsGraph.this)) {
            new AddDailyWorkAsynctaskSaveEmp().execute();
        } else {
            new SweetAlertDialog(EmployeeDetailsGraph.this, SweetAlertDialog.WARNING_TYPE)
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

    class AddDailyWorkAsynctaskSaveEmp extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Both lists are cleared on the UI thread before the background fill, so each run
            // draws only its own data.
            BARENTRY.clear();
            BarEnteryLabels.clear();

        }

        @Override
        protected LeadModel doInBackground(String... params) {
            LeadModel model = null;
            try {

                model = WebServicesNew.graphReport(Emp_Id, Partner_Id, FromDate, ToDate);

                if (model == null) {
                    mServerResponse = "No";
                } else if (model != null && !model.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    JSONArray jsonArraylead = null;


                    jsonArraylead = model.getJsonObject().getJSONArray("Data");
                    // Row 0 is skipped. For each later row, column 0 becomes the label and column
                    // 1 the bar value, so a row ["x", "3"] adds label "x" and bar 3.0.
                    for (int i = 1; i < jsonArraylead.length(); i++) {


                        JSONArray json = jsonArraylead.getJSONArray(i);

                        String Date = json.optString(0);
                        String Count = json.optString(1);


                        BarEnteryLabels.add(json.optString(0));
                        // If column 1 is missing, optString gives "", and parseFloat throws on
                        // that or on any non-numeric text. The catch below then turns the whole
                        // load into the error dialog.
                        float entyrvalue = Float.parseFloat(String.valueOf(json.optString(1)));

                        BARENTRY.add(entyrvalue);
                    }

                } else {
                    mServerResponse = "Yes";
                    return model;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Setting "No" here matters because "Yes" may already be set when parsing fails
                // partway.
                mServerResponse = "No";
                return null;
            }
            return model;
        }

        @Override
        protected void onPostExecute(LeadModel model) {
            super.onPostExecute(model);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {

                    Utils.customDialog(EmployeeDetailsGraph.this, getResources().getString(R.string.internet));

                } else if (model.getStatus().equalsIgnoreCase("Success")) {
                    MPChartHelper.setBarChart(barChart, BarEnteryLabels, BARENTRY, "Graph", 11f, null);
                } else {
                    Toast.makeText(EmployeeDetailsGraph.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
