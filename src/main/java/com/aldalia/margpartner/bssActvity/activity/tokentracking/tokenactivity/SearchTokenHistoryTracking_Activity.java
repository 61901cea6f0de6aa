/*
 * Lets the user type a token number and fetch that token's history from the web service, shown as
 * rows in a horizontal list. Pressing tv_go checks that the field is not empty and that the device
 * is online, then starts getTokenhistory. The task shows a blocking progress dialog and calls
 * WebServicesNew.getProblemhistory with the typed text off the main thread. It turns the
 * ProblemHistory rows into TokenHistorymodel objects and, back on the main thread, hands them to a
 * TokenHistoryListAdapter. The task and the activity share tokenHistorymodelArrayList and
 * mProgressDialog, and AsyncTask's ordering makes the list complete before onPostExecute reads it.
 */
package com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenactivity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenadpter.TokenHistoryListAdapter;
import com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenmodel.TokenHistorymodel;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class SearchTokenHistoryTracking_Activity extends AppCompatActivity {


    /**
     * Holds the rows of the latest search; doInBackground swaps in a new list before filling it,
     * and onPostExecute gives that list to the adapter.
     */
    ArrayList<TokenHistorymodel> tokenHistorymodelArrayList = new ArrayList<>();
    ImageView backarrow;
    ProgressDialog mProgressDialog;
    RecyclerView recyclerview_problemList;
    MyTextView_Roboto_Medium text;
    String vTokenNumber = "";
    TextView tv_go;    EditText edit_token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token_tracking_);
        // intAll binds tv_go and edit_token, so it has to run before the listener is attached and
        // before onClick reads the field.
        intAll();

        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused; a token made only of spaces has a length above
                // zero and is still sent. With text present, the internet check decides between
                // starting the task and showing a warning.
                if (edit_token.getText().length()>0){                    if (Utils.haveInternet(SearchTokenHistoryTracking_Activity.this)) {

                    // A new task object is made for each search because an AsyncTask instance can
                    // be executed only once.
                    new getTokenhistory().execute();
                } else {
                    // When offline nothing is sent, and confirming the dialog only closes it.
                    new SweetAlertDialog(SearchTokenHistoryTracking_Activity.this, SweetAlertDialog.WARNING_TYPE)
                            .setContentText("Internet Not available!")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();

                }}else {
                    Toast.makeText(SearchTokenHistoryTracking_Activity.this,"Fill Token Number",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void intAll() {


        text =  findViewById(R.id.text);
        edit_token =  findViewById(R.id.edit_token);
        tv_go =  findViewById(R.id.tv_go);
        text.setText("Serach Token History");
        backarrow = (ImageView) findViewById(R.id.backarrow);
        recyclerview_problemList = (RecyclerView) findViewById(R.id.recyclerview_problemList);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           finish();
            }
        });

    }


    class getTokenhistory extends AsyncTask<String, Void, LeadModel> {
        /**
         * This is "No" when the service returned null or the reply could not be read.
         * onPostExecute then shows the internet dialog.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by back or by an outside touch, so the screen stays
            // blocked until onPostExecute dismisses it.
            mProgressDialog = ProgressDialog.show(SearchTokenHistoryTracking_Activity.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);


        }

        @Override
        protected LeadModel doInBackground(String... strings) {

            LeadModel variable = null;
            try {
                // The field is read when the task runs, so the text at that moment is the token
                // that gets searched.
                variable = WebServicesNew.getProblemhistory(edit_token.getText().toString());

                if (variable == null) {
                    mServerResponse = "No";

                    return variable;
                } else if (variable != null && !variable.getStatus().equalsIgnoreCase("Failure")) {
                    // Each search fills a fresh list, so the adapter showing the previous results
                    // keeps its own list untouched.
                    tokenHistorymodelArrayList = new ArrayList<>();
                    mServerResponse = "Yes";

                    // Any status other than Failure is parsed here, but onPostExecute shows the
                    // list only for Success; a status such as Pending is parsed and then reported
                    // through a toast.
                    JSONArray getAllcontactmanageJson = variable.getJsonObject().getJSONArray("ProblemHistory");
                    // the first row is skipped
                    for (int i = 1; i < getAllcontactmanageJson.length(); i++) {
                        // Each row is an array whose positions 0 to 7 map to name, remarks, date,
                        // status, user type, ID, last action date and user type ID. optString
                        // gives a blank value instead of throwing, so a row of 3 items leaves the
                        // last five fields blank.
                        JSONArray getContact = getAllcontactmanageJson.getJSONArray(i);
                        TokenHistorymodel tokenHistorymodel = new TokenHistorymodel();
                        tokenHistorymodel.setName(getContact.optString(0));
                        tokenHistorymodel.setRemarks(getContact.optString(1));
                        tokenHistorymodel.setDate(getContact.optString(2));
                        tokenHistorymodel.setStatus(getContact.optString(3));
                        tokenHistorymodel.setUserType(getContact.optString(4));
                        tokenHistorymodel.setID(getContact.optString(5));
                        tokenHistorymodel.setLastActionDate(getContact.optString(6));

                        tokenHistorymodel.setUserTypeID(getContact.optString(7));
                        tokenHistorymodelArrayList.add(tokenHistorymodel);
                    }
                } else {
                    // A Failure status still counts as a server reply, so onPostExecute shows the
                    // returned message rather than the internet dialog.
                    mServerResponse = "Yes";

                    return variable;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A thrown request, a missing ProblemHistory array or a row that is not an array
                // all end here and are reported as no connection.
                mServerResponse = "No";
                return null;
            }

            return variable;
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            try {
                // The dialog is closed before any branch, so the screen is unblocked whichever
                // outcome follows.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (mServerResponse.equalsIgnoreCase("No")) {
                   Utils.customDialog(SearchTokenHistoryTracking_Activity.this, getResources().getString(R.string.internet));

                } else {
                    // result is not null here because Yes is set only after a non-null reply.
                    if (result.getStatus().equalsIgnoreCase("Success")) {


                        // A fresh adapter is built each time so it is bound to the list made by
                        // this search.
                        TokenHistoryListAdapter userListAdapter = new TokenHistoryListAdapter(SearchTokenHistoryTracking_Activity.this, tokenHistorymodelArrayList);
                        recyclerview_problemList.setHasFixedSize(true);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerview_problemList.setLayoutManager(mLayoutManager);
                        // This call replaces the manager set just above, so the rows scroll
                        // horizontally.
                        recyclerview_problemList.setLayoutManager(new LinearLayoutManager(SearchTokenHistoryTracking_Activity.this, LinearLayoutManager.HORIZONTAL, false));
                        recyclerview_problemList.setItemAnimator(new DefaultItemAnimator());
                        recyclerview_problemList.setAdapter(userListAdapter);


                    } else {
                        // Reached for Failure and for any other status that is not Success; the
                        // service's own message is shown.
                        Toast.makeText(SearchTokenHistoryTracking_Activity.this, result.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            } catch (Exception e) {
                // An error while showing the results is printed, and the screen stays as it was.
                e.printStackTrace();

            }
        }
    }
}
