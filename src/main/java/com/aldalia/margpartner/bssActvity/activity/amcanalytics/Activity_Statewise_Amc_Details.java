/*
 * Shows AMC figures broken down by state for one zone, with the zone name read from the "Zone"
 * intent extra. onCreate reads the user id and type from the local login table. It then sends them
 * with the zone in a background request, whose "StateWise" rows fill ammodel. When the task
 * finishes, the list is shown vertically through AmcDetailsAdapter. Without a connection only a
 * warning dialog appears and nothing is loaded.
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
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Statewise_Amc_Details extends AppCompatActivity {
    ImageView backarrow;
    DataBase db;
    ProgressDialog mProgressDialog;
    /**
     * Zone is null when the launching intent has no "Zone" extra; it is sent unchanged as the
     * second argument of the count request.
     */
    String UserId = "", User_Type = "", Zone = "";
    RecyclerView rv_datalist;
    ArrayList<Amcmodel> ammodel = new ArrayList<>();
    MyTextView_Roboto_Medium text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__statewise__amc__details);
        Zone = getIntent().getStringExtra("Zone");
        rv_datalist=findViewById(R.id.rv_datalist);
        backarrow = findViewById(R.id.backarrow);
        text = findViewById(R.id.text);
        text.setText("Amc Analytics (State Wise)");
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        db = new DataBase(this);
        try {
            db.open();
            // As on the zone screen, when the login table has several rows the id and type of the
            // last one are kept.
            Cursor userData = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            if (userData.moveToFirst()) {
                do {
                    UserId = userData.getString(0);
                    User_Type = userData.getString(1);
                } while (userData.moveToNext());
            }
            userData.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The progress dialog is created only on this branch, and onPostExecute dismisses it, so
        // the task is started only after the dialog exists.
        if (Utils.haveInternet(this)){
            mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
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
     * Parses the state-wise counts into ammodel on a background thread; onPostExecute then hands
     * ammodel to the adapter on the main thread.
     */
    class countamcdetails extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... param) {
            try {
                // Passing the zone as the second argument is what narrows the server response to
                // that zone's states.
                LeadModel details = WebServicesNew.getcount("",Zone,User_Type,UserId);
                if (details == null) {
                    mServerResponse = "No";
                } else if ((details != null) && !details.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    JSONObject jsonObj = details.getJsonObject();
                    // Only the "StateWise" array is read; this screen has no totals labels.
                    JSONArray jsonArray=jsonObj.getJSONArray("StateWise");

                    // Index 0 is skipped. Each later row keeps the ZoneWise column order: first
                    // column stored through setZone, then active, red zone, deactive, risk and
                    // total.
                    for (int i = 1; i < jsonArray.length(); i++) {
                        JSONArray jsonArray2 = jsonArray.getJSONArray(i);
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
                // A parsing error resets the flag, so it gets the same internet error dialog as a
                // missing response.
                mServerResponse = "No";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
            try {
                // "No" covers both a null response and an exception in doInBackground; in either
                // case result is not read.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_Statewise_Amc_Details.this, getResources().getString(R.string.internet));
                } else {
                    if (result.getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(Activity_Statewise_Amc_Details.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        AmcDetailsAdapter adapter = new AmcDetailsAdapter(Activity_Statewise_Amc_Details.this, ammodel);
                        rv_datalist.setHasFixedSize(true);
                        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        rv_datalist.setLayoutManager(layoutManager);
                        // This vertical manager replaces the one set on the line above, so states
                        // are listed top to bottom.
                        rv_datalist.setLayoutManager(new LinearLayoutManager(Activity_Statewise_Amc_Details.this, LinearLayoutManager.VERTICAL, false));
                        rv_datalist.setItemAnimator(new DefaultItemAnimator());
                        rv_datalist.setNestedScrollingEnabled(false);
                        rv_datalist.setAdapter(adapter);
                    } else {
                        Toast.makeText(Activity_Statewise_Amc_Details.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
