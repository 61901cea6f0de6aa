/*
 * Fetches a partner-wise target-versus-achievement report for one state and month and lists it in
 * a RecyclerView. The month, year, country, state and month name come from the launching Intent,
 * and the user id and type come from the local login table. Once these fields are set, onCreate
 * starts the TgtAch task. Its background step clears and refills targetVsActModelClasses from the
 * web service response. onPostExecute then either binds that list to the adapter or shows a toast
 * or dialog.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.adapter.StateWiseReportTargetListAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class ActivityStateWiseReport extends AppCompatActivity {

    RecyclerView data_list;
    ProgressDialog mProgressDialog;
    MyTextView_Roboto_Medium text;
    ImageView backarrow;
    DataBase db;
    /**
     * The report filters default to empty strings but are overwritten in onCreate; an absent extra
     * leaves them null.
     */
    String strmonth = "";
    String stryear = "";
    String strcountry = "";
    String monthname = "";
    /**
     * Shared between the task's background step, which refills it, and the adapter built in
     * onPostExecute, which displays it.
     */
    ArrayList<TargetVsActModelClass> targetVsActModelClasses = new ArrayList<>();
    /**
     * Default to empty strings, so the service is still called with "" if the login table is empty
     * or cannot be read.
     */
    String user_id="",usertype="";
    String statename = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actvity_state_wise_report);
        db = new DataBase(this);
        Intent i = getIntent();
        strmonth = i.getStringExtra("strmonth");
        stryear = i.getStringExtra("stryear");
        strcountry = i.getStringExtra("strcountry");
        statename = i.getStringExtra("statename");
        monthname = i.getStringExtra("monthname");
        // Views must be bound before the task runs, because onPostExecute writes to data_list.
        intAll();
        try {
            db.open();
            String query = "SELECT Employee_ID,User_Type FROM tbl_newLogin";
            Cursor cursor = db.getAll(query);
            // Each row overwrites the previous values, so with several login rows the last row
            // read is the one used.
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the login lookup so the request carries the stored user id and type.
        callToLoad();
    }

    private void callToLoad() {
        Log.e("All Data ",
                " user_id >> " + user_id + " strmonth >> " + strmonth + " stryear >> " + stryear +
                        " strcountry > " + strcountry + " usertype >> " + usertype + " statename > " + statename);
        new ActivityStateWiseReport.TgtAch().execute();
    }

    private void intAll() {
        data_list = (RecyclerView) findViewById(R.id.data_list);
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        text.setText("Partner Wise Report");
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             finish();
                                         }
                                     }
        );
    }

    class TgtAch extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by back or by an outside touch, so the screen stays
            // blocked until onPostExecute dismisses it.
            mProgressDialog = ProgressDialog.show(ActivityStateWiseReport.this, "", "Please wait..",
                    true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected LeadModel doInBackground(String... voids) {
            LeadModel leadModel = null;
            try {
                db.open();
                // Clearing before the call means a failed or unreadable response leaves the list
                // empty rather than showing the previous result.
                targetVsActModelClasses.clear();
                leadModel = WebServicesNew.statewiseTgtService(user_id, strmonth, stryear, strcountry, usertype,statename);
                // A "Failure" status returns the model with mServerResponse set to "Yes", so
                // onPostExecute shows the server's message as a toast.
                if (leadModel == null) {
                    mServerResponse = "No";
                } else if (leadModel != null && leadModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    return leadModel;
                } else {
                    mServerResponse = "Yes";
                    try {
                        JSONArray jsonArray = leadModel.getJsonObject().getJSONArray("Partner");
                        // Index 0 of "Partner" is skipped; rows start at index 1, so an array of
                        // length 1 yields no rows.
                        for (int i = 1; i < jsonArray.length(); i++) {
                            TargetVsActModelClass targetModel = new TargetVsActModelClass();
                            // Each row is a positional array; optString returns "" for an absent
                            // index, so short rows fill the missing fields with empty strings.
                            JSONArray jsonArray2 = jsonArray.getJSONArray(i);
                            targetModel.setFIRMNAME(jsonArray2.optString(0));
                            targetModel.setLeadfwComm(jsonArray2.optString(1));
                            targetModel.setLeadfwMth(jsonArray2.optString(2));
                            targetModel.setTgt(jsonArray2.optString(3));
                            targetModel.setAct(jsonArray2.optString(4));
                            targetModel.setMP(jsonArray2.optString(5));
                            targetModel.setAch(jsonArray2.optString(6));
                            targetModel.setColl(jsonArray2.optString(7));
                            targetModel.setAc_Bal(jsonArray2.optString(8));
                            targetModel.setLimit(jsonArray2.optString(9));
                            targetModel.setSale_qty(jsonArray2.optString(10));
                            // Indices 11 to 13 are not read.
                            targetModel.setPERMOB(jsonArray2.optString(14));
                            targetVsActModelClasses.add(targetModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Setting "No" makes onPostExecute show the internet dialog instead of
                        // dereferencing the null result.
                        mServerResponse = "No";
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on every exit path, including the early returns.
                db.close();
            }
            return leadModel;
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            // Dismissed before any branch, so the dialog closes even when the result handling
            // throws.
            mProgressDialog.dismiss();
            try {
                // "No" covers a null response and a response that could not be read.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(ActivityStateWiseReport.this, getResources().getString(R.string.internet));
                } else {
                    // Any status other than "Success", including one that passed through the
                    // parsing branch, goes to the toast.
                    if (leadModel.getStatus().equalsIgnoreCase("Success")) {
                        StateWiseReportTargetListAdapter adapter = new StateWiseReportTargetListAdapter(ActivityStateWiseReport.this, targetVsActModelClasses, strmonth, stryear, monthname);                        data_list.setHasFixedSize(true);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        data_list.setLayoutManager(mLayoutManager);
                        data_list.setLayoutManager(new LinearLayoutManager(ActivityStateWiseReport.this, RecyclerView.VERTICAL, false));
                        data_list.setItemAnimator(new DefaultItemAnimator());
                        data_list.setAdapter(adapter);
                    } else {
                        Toast.makeText(ActivityStateWiseReport.this, leadModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
