/*
 * Shows a horizontal list of per-state counts for the zone named in the launching intent's "Zone"
 * extra. onCreate reads the stored login row to get the user id and type. When a connection is
 * available, it shows a blocking progress dialog and starts countamcdetails. That task calls
 * WebServicesNew.getcount off the UI thread, turns each "StateWise" row into an Amcmodel in the
 * shared ammodel list, and records the outcome in mServerResponse. onPostExecute then dismisses
 * the dialog and shows an error dialog, a toast, or the list bound to AmcZOneWiseDetailsAdapter.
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
import com.aldalia.margpartner.bssActvity.activity.amcanalytics.amcadapter.AmcZOneWiseDetailsAdapter;
import com.aldalia.margpartner.bssActvity.activity.amcanalytics.amcmodel.Amcmodel;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Zonewise_Amc_Details extends AppCompatActivity {
    RecyclerView rv_datalist;
    ImageView backarrow;
    DataBase db;
    /**
     * Both stay empty strings if the login table has no rows or the query throws, and the request
     * is still sent with those values.
     */
    String UserId = "";
    String User_Type = "";
    MyTextView_Roboto_Medium text;
    ArrayList<Amcmodel> ammodel = new ArrayList<>();
    /**
     * Null if the intent has no "Zone" extra; it is passed unchanged as the first argument to
     * getcount.
     */
    String Zone="";
    /**
     * Created only in the branch that also starts the task, so onPostExecute always has a dialog
     * to dismiss.
     */
    ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__statewise__amc__details);
        Zone=getIntent().getStringExtra("Zone");
        rv_datalist=(RecyclerView)findViewById(R.id.rv_datalist);
        backarrow=(ImageView)findViewById(R.id.backarrow);
        text = (MyTextView_Roboto_Medium)findViewById(R.id.text);
        text.setText("Amc Analytics (State Wise)");
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        db = new DataBase(Activity_Zonewise_Amc_Details.this);
        try {
            db.open();
            Cursor crr = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            // Each row overwrites the values from the previous one, so with several login rows the
            // last row read wins.
            if (crr.moveToFirst()) {
                do {
                    UserId = crr.getString(0);
                    User_Type = crr.getString(1);

                } while (crr.moveToNext());
            }
            crr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a connection no task starts, so the list stays empty and only the warning dialog
        // appears.
        if (Utils.haveInternet(Activity_Zonewise_Amc_Details.this)) {
            mProgressDialog = ProgressDialog.show(Activity_Zonewise_Amc_Details.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            new countamcdetails().execute();
        } else {
            new SweetAlertDialog(Activity_Zonewise_Amc_Details.this, SweetAlertDialog.WARNING_TYPE)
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
    class countamcdetails extends AsyncTask<String, Void, LeadModel> {
        LeadModel getDetails = null;
        /**
         * Stays "No" unless the reply is non-null and its status is not "Failure"
         * (case-insensitive); onPostExecute branches on this value.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            // runs on UI thread
            super.onPreExecute();

        }
        @Override
        protected LeadModel doInBackground(String... params) {
            try {


                // A blocking network call, which is why it runs in doInBackground; the second
                // argument is always an empty string here.
                getDetails = WebServicesNew.getcount(Zone,"",User_Type,UserId);

                if (getDetails == null) {

                    mServerResponse = "No";
                } else {
                    if (getDetails != null) {

                        // Any status other than "Failure" counts as a reply with data, including
                        // values other than "Success"; onPostExecute checks for "Success"
                        // separately.
                        if (!getDetails.getStatus().equalsIgnoreCase("Failure")) {
                            mServerResponse = "Yes";
                            JSONObject object = getDetails.getJsonObject();
                            // A missing "StateWise" key or a row that is not itself an array
                            // throws and ends in the catch below.
                            JSONArray jsonArray= object.getJSONArray("StateWise");
                            // row 0 is skipped
                            for (int i = 1; i < jsonArray.length(); i++) {
                                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                Amcmodel amcmodel = new Amcmodel();

                                // Columns are read by position, and optString gives an empty
                                // string for a missing column instead of throwing. For example,
                                // ["X","4","1","0","2","7"] fills zone X with active 4, red zone
                                // 1, deactive 0, risk zone 2 and total 7.
                                amcmodel.setZone(jsonArray1.optString(0));
                                amcmodel.setActive(jsonArray1.optString(1));
                                amcmodel.setRedZone(jsonArray1.optString(2));
                                amcmodel.setDeActive(jsonArray1.optString(3));
                                amcmodel.setRiskZone(jsonArray1.optString(4));
                                amcmodel.setTotal(jsonArray1.optString(5));
                                ammodel.add(amcmodel);

                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rows added before the error stay in ammodel, and mServerResponse is set to "No".
                getDetails = null;
                mServerResponse = "No";
            }

            return getDetails;



        }



        @Override
        protected void onPostExecute(LeadModel registrationModel) {

            super.onPostExecute(registrationModel);
            try {
                mProgressDialog.dismiss();
                // Trace: status "Failure" leaves "No" and shows the internet dialog; "Success"
                // shows the message and the list; any other status, such as "Pending", shows only
                // the message toast.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_Zonewise_Amc_Details.this,
                            getResources().getString(R.string.internet));
                } else {
                    if (registrationModel.getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(Activity_Zonewise_Amc_Details.this, registrationModel.getMessage(), Toast.LENGTH_SHORT).show();


                        // The adapter is built only after doInBackground has finished writing
                        // ammodel, and it holds that same list reference.
                        AmcZOneWiseDetailsAdapter mAdapter = new AmcZOneWiseDetailsAdapter(Activity_Zonewise_Amc_Details.this, ammodel);
                        rv_datalist.setHasFixedSize(true);
                        LinearLayoutManager Llm = new LinearLayoutManager(getApplicationContext());
                        rv_datalist.setLayoutManager(Llm);
                        rv_datalist.setLayoutManager(new LinearLayoutManager(Activity_Zonewise_Amc_Details.this, LinearLayoutManager.HORIZONTAL, false));
                        rv_datalist.setItemAnimator(new DefaultItemAnimator());
                        rv_datalist.setNestedScrollingEnabled(false);
                        rv_datalist.setAdapter(mAdapter);



                    }

                    else{

                        Toast.makeText(Activity_Zonewise_Amc_Details.this, registrationModel.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }


            } catch (Exception e) {
                // An exception in the UI update is printed and the screen is left as it stands.
                e.printStackTrace();
            }
        }
    }
}
