/*
 * Draws a bar chart of a user's report for the current month. UserId comes from the "UserId"
 * intent extra, and the month (as 1–12) and year come from the device calendar. When online, the
 * task requests dwrgraphReport and parses the "Graph" array into parallel lists of labels and
 * float values. On a "Success" status, onPostExecute hands these lists to
 * MPChartHelper.setBarChart; otherwise it shows the server message or a connectivity dialog.
 */
package com.aldalia.margpartner.bssActvity.activity;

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
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Dwr_DetailsGraph extends AppCompatActivity {
    BarChart barChart;
    String strmonth, stryear, UserId;
    /**
     * Parallel lists: the label at index i belongs to the value at the same index, and both are
     * refilled on each run.
     */
    ArrayList<Float> BARENTRY = new ArrayList<>();
    ArrayList<String> BarEnteryLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_details_graph);
        barChart = (BarChart) findViewById(R.id.barchart);
        UserId=getIntent().getStringExtra("UserId");
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March, which is 2, becomes "3" here.
        strmonth = String.valueOf(month + 1);
        stryear = String.valueOf(year);
        if (Utils.haveInternet(this)) {
            new AddDailyWorkAsynctaskSaveEmp().execute();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
            // Cleared on the UI thread before parsing, so a repeated run does not add bars twice.
            BARENTRY.clear();
            BarEnteryLabels.clear();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            try {

                LeadModel leadModel = WebServicesNew.dwrgraphReport(UserId, strmonth, stryear);
                if (leadModel == null) {
                    mServerResponse = "No";
                    return leadModel;
                } else {
                    if (leadModel != null) {
                        // On "Failure", mServerResponse becomes "Yes", so onPostExecute shows the
                        // server's message. The Toast branch below is reached for any status
                        // other than "Success".
                        if (leadModel.getStatus().equalsIgnoreCase("Failure")) {
                            mServerResponse = "Yes";
                            return leadModel;
                        } else {
                            mServerResponse = "Yes";
                            JSONObject jsonObject = leadModel.getJsonObject();

                            JSONArray jsonArray1 = jsonObject.getJSONArray("Graph");
                            // Starts at 1, so the element at index 0 is skipped. For example,
                            // [["Day","Count"],["1","4"],["2","7"]] gives labels "1","2" and
                            // values 4.0, 7.0.
                            for (int i = 1; i < jsonArray1.length(); i++) {
                                JSONArray jsonArray = jsonArray1.getJSONArray(i);
                                String xValueis = jsonArray.optString(0);
                                String yValueis = jsonArray.optString(1);
                                BarEnteryLabels.add(jsonArray.optString(0));
                                // parseFloat throws on an empty or non-numeric second entry. The
                                // catch then sets "No", so the chart is not drawn and the
                                // connectivity dialog appears.
                                BARENTRY.add(Float.parseFloat(String.valueOf(jsonArray.optString(1))));
                            }

                        }
                    }
                }
                return leadModel;
            } catch (Exception e) {
                e.printStackTrace();
                // Parse errors and a failed call are reported alike, because both end with "No".
                mServerResponse = "No";
                return null;
            }
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_Dwr_DetailsGraph.this, getResources().getString(R.string.internet));
                } else {
                    if (result.getStatus().equalsIgnoreCase("Success")) {
                        // Drawn only on "Success"; the lists are complete at this point because
                        // doInBackground finished before this callback.
                        MPChartHelper.setBarChart(barChart, BarEnteryLabels, BARENTRY, "Graph", 11f, null);


                    } else {

                        Toast.makeText(Activity_Dwr_DetailsGraph.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
