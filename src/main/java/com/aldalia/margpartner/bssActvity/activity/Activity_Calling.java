/*
 * Shows a support-center screen that lists departments with their phone numbers, loaded from a web
 * service for the logged-in employee. onCreate reads Employee_ID and User_Type from the local
 * tbl_newLogin table. When online, it shows a progress dialog and runs CallToLoadCallingService,
 * whose background step fills the shared departmentList. That task's onPostExecute then binds the
 * list to the ListView through DepartmentListingAdapter. Separately, and whether or not the device
 * is online, MargPartnerRatingQuestionsAsyncTask fetches rating questions and replaces the rows of
 * tbl_PartnerRating. onResume opens the feedback form whenever the "feedback" preference reads
 * "true".
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.FeedbackFormActivity;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.adapter.DepartmentListingAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Calling extends AppCompatActivity {

    ImageView backarrow;
    MyTextView_Roboto_Medium text;
    ListView lv_department_listing;
    ArrayList<TicketModel> departmentList = new ArrayList<>();
    ProgressDialog mProgressDialog;
    DataBase dataBase;
    /**
     * user_id starts as "", so the service call receives an empty id when no login row is read,
     * while usertype stays null in that case.
     */
    String user_id="",usertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__calling);
        dataBase = new DataBase(this);
        try {
            // The database opened here is not closed in onCreate; it stays open until onDestroy,
            // and any exception in this block is only printed, so the screen still loads.
            dataBase.open();
            Cursor cursor = null;
            // Every row is visited, but each one overwrites the last, so the final row's
            // Employee_ID and User_Type are kept; with no rows, the defaults above remain.
            cursor = dataBase.getAll("SELECT Employee_ID,User_Type" +
                    " FROM tbl_newLogin");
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
        lv_department_listing = (ListView) findViewById(R.id.lv_department_listing);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        text.setText("Support Center");
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The progress dialog is created only on this branch, and CallToLoadCallingService is
        // started only here, so the dialog always exists when that task's onPostExecute dismisses
        // it.
        if (Utils.haveInternet(this)) {
            mProgressDialog = ProgressDialog.show(Activity_Calling.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            // Calling setContentView after show replaces the default spinner with
            // R.layout.progreess, drawn on the transparent window set just above.
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            new CallToLoadCallingService().execute();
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

        // Runs even when the internet check failed; a null response then leads to the
        // server/internet dialog in its onPostExecute.
        new MargPartnerRatingQuestionsAsyncTask().execute();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default "" means a missing key never opens the form; the check runs on every resume,
        // not only the first.
        if(SplashActvity.getPreferences("feedback","").equalsIgnoreCase("true")){
            Intent i = new Intent(this, FeedbackFormActivity.class);
            startActivity(i);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the connection that onCreate opened and left open.
        if (dataBase != null) {
            dataBase.close();
        }
        super.onDestroy();
    }

    /**
     * Its result value is not read in onPostExecute; the screen is driven only by departmentList,
     * which doInBackground fills.
     */
    class CallToLoadCallingService extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing on the UI thread before the background work starts keeps a repeated run
            // from appending duplicate departments.
            departmentList.clear();

        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            try {

                LeadModel mLeadModel = WebServicesNew.callToLoadCalling(user_id);
                if (mLeadModel == null) {
                    mServerResponse = "No";
                    return mLeadModel;
                } else if (mLeadModel != null) {
                    // On a "Failure" status nothing is added, so the adapter below is bound to an
                    // empty list.
                    if (mLeadModel.getStatus().equalsIgnoreCase("Failure")) {
                        return null;
                    } else {
                        mServerResponse = "Yes";
                        JSONArray jsonArray = mLeadModel.getJsonArray();
                        // Each element is itself an array read by position: index 0 is the
                        // department and index 1 is the mobile number. optString gives "" for a
                        // missing index, so ["Sales"] yields department "Sales" with mobile "".
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray jsonRecord = jsonArray.getJSONArray(i);
                            TicketModel model = new TicketModel();

                            model.setDepartment(jsonRecord.optString(0));
                            model.setMobileNo(jsonRecord.optString(1));

                            // The list is filled on the background thread and is read only after
                            // onPostExecute runs on the UI thread.
                            departmentList.add(model);
                        }
                    }
                }
                return mLeadModel;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(LeadModel mLeadModel) {
            super.onPostExecute(mLeadModel);
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            // The adapter is built on every outcome. After a failure it shows an empty list, and
            // after an exception it shows whatever rows were added before the exception.
            DepartmentListingAdapter departmentListingAdapter= new DepartmentListingAdapter(Activity_Calling.this,R.layout.marg_partner_department_listing,departmentList);
            lv_department_listing.setAdapter(departmentListingAdapter);

        }
    }

    public class MargPartnerRatingQuestionsAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {

        String mServerResponse = "No";

        public MargPartnerRatingQuestionsAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {

            try {
                CombineDataSetNew combineDataSet = WebServicesNew.margPartnerRatingQuestion();

                if (combineDataSet == null) {
                    mServerResponse = "No";
                    return combineDataSet;
                } else if (combineDataSet != null) {

                    mServerResponse = "Yes";
                    // A separate DataBase instance, closed in the finally below, so this task does
                    // not touch the activity's dataBase field.
                    DataBase dataBase = new DataBase(Activity_Calling.this);
                    try {
                        dataBase.open();
                        // Deleting first makes tbl_PartnerRating hold only the latest response. If
                        // a later row fails, the table keeps just the rows inserted before the
                        // failure.
                        dataBase.deleteAll("tbl_PartnerRating");

                        JSONArray jsonArray = combineDataSet.getJsonArray();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            // getString throws when a key is missing, which ends the loop through
                            // the inner catch. The JSON key "Id" is stored in column "ID".
                            cv.put("ID", jsonObject.getString("Id"));
                            cv.put("Type", jsonObject.getString("Type"));
                            cv.put("Rating", jsonObject.getString("Rating"));
                            cv.put("RatingQus", jsonObject.getString("RatingQus"));
                            dataBase.insert("tbl_PartnerRating", cv);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        dataBase.close();
                    }
                }
                return combineDataSet;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(CombineDataSetNew result) {
            super.onPostExecute(result);
            // Only a null response, or an exception thrown by the web-service call itself, leaves
            // "No". A failure while writing rows happens after "Yes" is set, so no dialog appears.
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(Activity_Calling.this, "Server is not reponding / Internet connectivity Issue");
            }
        }
    }
}
