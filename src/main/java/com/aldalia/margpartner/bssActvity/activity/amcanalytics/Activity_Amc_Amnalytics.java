/*
 * Shows AMC counts for the logged-in user: overall totals in five labelled text views and a
 * horizontal list with one card per zone. onCreate reads the user id and type from the local login
 * table before intAll starts the background request, because the request sends both values. The
 * AsyncTask fills the count strings and the ammodel list off the main thread. onPostExecute then
 * reads those fields to update the labels and hand the list to AmcDetailsAdapter.
 */
package com.aldalia.margpartner.bssActvity.activity.amcanalytics;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.amcanalytics.amcadapter.AmcDetailsAdapter;
import com.aldalia.margpartner.bssActvity.activity.amcanalytics.amcmodel.Amcmodel;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Black;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Amc_Amnalytics extends AppCompatActivity {
    DataBase db;
    ProgressDialog mProgressDialog;
    ImageView backarrow;
    RecyclerView rv_datalist;
    /**
     * The five count strings are written by countamcdetails.doInBackground from the "Total" array
     * and only displayed in onPostExecute; they stay empty if the request fails.
     */
    String totalcount = "", RiskZone = "", activezone = "", redzone = "", deactivezone = "", UserId = "", User_Type = "";
    MyTextView_Roboto_Black tv_total, tv_deactive, tv_riskzone, tv_active, tv_redzone;
    /**
     * Rows from the "ZoneWise" array are added here on the background thread and passed to the
     * adapter only after the task finishes.
     */
    ArrayList<Amcmodel> ammodel = new ArrayList<>();
    MyTextView_Roboto_Medium text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__amc__amnalytics);
        db = new DataBase(this);
        try {
            db.open();
            Cursor userData = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            if (userData.moveToFirst()) {
                // Every row of tbl_newLogin is visited, so when there are several rows the id and
                // type of the last one are kept.
                do {
                    UserId = userData.getString(0);
                    User_Type = userData.getString(1);
                } while (userData.moveToNext());
            }
            userData.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        intAll();
    }
    private void intAll() {
        backarrow = findViewById(R.id.backarrow);
        text = findViewById(R.id.text);
        text.setText("Amc Analytics");
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_datalist=findViewById(R.id.rv_datalist);
        tv_total = findViewById(R.id.tv_total);
        tv_deactive = findViewById(R.id.tv_deactive);
        tv_riskzone = findViewById(R.id.tv_riskzone);
        tv_active = findViewById(R.id.tv_active);
        tv_redzone = findViewById(R.id.tv_redzone);
        // Without a connection only the warning dialog appears; no request is made and the labels
        // and list stay unfilled.
        if (Utils.haveInternet(this)){
            mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
            // The transparent background shows only the progreess layout, not the dialog frame.
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            new countamcdetails().execute();
        }else {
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

    /**
     * Runs the count request off the main thread and parses it into this activity's fields; the
     * progress dialog opened in intAll must exist before execute, since onPostExecute dismisses
     * it.
     */
    class countamcdetails extends AsyncTask<String, Void, LeadModel> {
        /**
         * "No" makes onPostExecute show the internet error dialog; it becomes "Yes" once a
         * response with a status other than "Failure" arrives.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... param) {
            try {
                // The first two arguments are empty here, while the state-wise screen passes a
                // zone as the second one; the user type and id come from the login table read in
                // onCreate.
                LeadModel details = WebServicesNew.getcount("","",User_Type,UserId);
                if (details == null) {
                    mServerResponse = "No";
                } else if ((details != null) && !details.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    JSONObject jsonObj = details.getJsonObject();
                    JSONArray jsonArray=jsonObj.getJSONArray("Total");
                    JSONArray jsonArray1=jsonObj.getJSONArray("ZoneWise");

                    // Index 0 is skipped. Each later entry overwrites the five counts, so with
                    // entries 0, 1 and 2 only entry 2's values are shown.
                    for (int i = 1; i < jsonArray.length(); i++) {
                        JSONArray jsonArray2 = jsonArray.getJSONArray(i);
                        // In "Total" the column order is active, red zone, deactive, AMC due
                        // (RiskZone), total. Index 3 goes to RiskZone and index 2 to deactivezone,
                        // so the assignment order does not follow the indexes.
                        activezone=jsonArray2.optString(0);
                        redzone=jsonArray2.optString(1);
                        RiskZone=jsonArray2.optString(3);
                        deactivezone=jsonArray2.optString(2);
                        totalcount=jsonArray2.optString(4);
                    }

                    // "ZoneWise" rows use a different order from "Total": zone name, active, red
                    // zone, deactive, risk, total. A row ["West","5","2","1","3","11"] becomes a
                    // card with zone West, active 5 and total 11.
                    for (int i = 1; i < jsonArray1.length(); i++) {
                        JSONArray jsonArray2 = jsonArray1.getJSONArray(i);
                        Amcmodel amcmodel=new Amcmodel();
                        amcmodel.setZone(jsonArray2.optString(0));
                        amcmodel.setActive(jsonArray2.optString(1));
                        amcmodel.setRedZone(jsonArray2.optString(2));
                        amcmodel.setDeActive(jsonArray2.optString(3));
                        amcmodel.setRiskZone(jsonArray2.optString(4));
                        amcmodel.setTotal(jsonArray2.optString(5));
                        ammodel.add(amcmodel);
                    }
                }

                return details;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            // The dialog is closed before any branch runs, so it also goes away on failure.
            mProgressDialog.dismiss();
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_Amc_Amnalytics.this, getResources().getString(R.string.internet));
                } else {
                    // Any status other than "Failure" got past doInBackground, but only "Success"
                    // fills the labels and list; any other status just shows the server message.
                    if (result.getStatus().equalsIgnoreCase("Success")) {
                        tv_total.setText("Total  "+totalcount);
                        tv_riskzone.setText("Amc Due  "+RiskZone);
                        tv_active.setText("Active "+activezone);
                        tv_redzone.setText("Red Zone  "+redzone);
                        tv_deactive.setText("Deactive Zone  "+deactivezone);
                        Toast.makeText(Activity_Amc_Amnalytics.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        AmcDetailsAdapter adapter = new AmcDetailsAdapter(Activity_Amc_Amnalytics.this, ammodel);
                        rv_datalist.setHasFixedSize(true);
                        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        rv_datalist.setLayoutManager(layoutManager);
                        // This second layout manager replaces the one set just above, so the zone
                        // cards scroll horizontally.
                        rv_datalist.setLayoutManager(new LinearLayoutManager(Activity_Amc_Amnalytics.this, LinearLayoutManager.HORIZONTAL, false));
                        rv_datalist.setItemAnimator(new DefaultItemAnimator());
                        rv_datalist.setNestedScrollingEnabled(false);
                        rv_datalist.setAdapter(adapter);
                    } else {
                        Toast.makeText(Activity_Amc_Amnalytics.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
