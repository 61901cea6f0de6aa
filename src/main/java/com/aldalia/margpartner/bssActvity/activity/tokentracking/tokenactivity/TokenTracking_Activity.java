/*
 * Loads a list of problem tokens as soon as the screen opens, and offers a search icon that opens
 * SearchTokenHistoryTracking_Activity. onCreate binds the views with intAll and immediately starts
 * getTokenList. The task blocks the screen with a progress dialog and calls
 * WebServicesNew.getProblem off the main thread. It turns each Problems row into a GetProblem
 * holding a token number, remarks and status. onPostExecute hands the collected list to a
 * TokenListAdapter shown in a horizontal RecyclerView.
 */
package com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenadpter.TokenListAdapter;
import com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenmodel.GetProblem;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class TokenTracking_Activity extends AppCompatActivity {
    /**
     * Filled once by getTokenList and passed as it is to the adapter; rows are appended, which
     * works because the task runs once per onCreate.
     */
    ArrayList<GetProblem> getProblemArrayList = new ArrayList<>();
    ImageView backarrow,iv_submit;
    ProgressDialog mProgressDialog;
    RecyclerView recyclerview_problemList;
    MyTextView_Roboto_Medium text;
    LinearLayout ll_search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token_tracking_);
        intAll();
        // The request starts as soon as the views are bound; a null reply or a thrown error ends
        // in the internet dialog from onPostExecute.
        new getTokenList().execute();
    }

    private void intAll() {

        text =  findViewById(R.id.text);
        text.setText("Token Tracking");
        backarrow = (ImageView) findViewById(R.id.backarrow);
        recyclerview_problemList = (RecyclerView) findViewById(R.id.recyclerview_problemList);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        iv_submit =  findViewById(R.id.iv_submit);
        // Turns the layout's submit icon into a visible search button. The inline search row is
        // hidden, so searching happens on a separate screen.
        iv_submit.setBackgroundResource(R.drawable.searchicon);
        iv_submit.setVisibility(View.VISIBLE);
        ll_search=findViewById(R.id.ll_search);
        ll_search.setVisibility(View.GONE);
        iv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen without extras; the token is typed in there.
                Intent intent = new Intent(TokenTracking_Activity.this, SearchTokenHistoryTracking_Activity.class);
                startActivity(intent);
            }
        });
    }




    class getTokenList extends AsyncTask<String, Void, LeadModel> {
        /**
         * Stays No when the service returns null or when the request or parsing throws, and
         * onPostExecute shows that case as the internet dialog.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancellable dialog with the progreess layout keeps the screen blocked until
            // onPostExecute dismisses it.
            mProgressDialog = ProgressDialog.show(TokenTracking_Activity.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);


        }

        @Override
        protected LeadModel doInBackground(String... strings) {

            LeadModel variable = null;
            try {
                variable = WebServicesNew.getProblem();

                if (variable == null) {
                    mServerResponse = "No";

                    return variable;
                } else if (variable != null && !variable.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";

                    // Statuses other than Failure are parsed, but only Success later shows the
                    // list; any other status is reported through a toast.
                    JSONArray getAllcontactmanageJson = variable.getJsonObject().getJSONArray("Problems");
                    // the first row is skipped
                    for (int i = 1; i < getAllcontactmanageJson.length(); i++) {
                        // Positions 0 to 2 of each row are token number, remarks and status;
                        // optString gives a blank value for a missing position, so a one-item row
                        // keeps only its token number.
                        JSONArray getContact = getAllcontactmanageJson.getJSONArray(i);
                        GetProblem tokentrackingModel = new GetProblem();
                        tokentrackingModel.setTokenNo(getContact.optString(0));
                        tokentrackingModel.setRemarks(getContact.optString(1));
                        tokentrackingModel.setStatus(getContact.optString(2));

                        getProblemArrayList.add(tokentrackingModel);
                    }
                } else {
                    // Failure still counts as a reply, so onPostExecute shows the returned message
                    // rather than the internet dialog.
                    mServerResponse = "Yes";

                    return variable;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mServerResponse = "No";
                return null;
            }

            return variable;
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            try {
                // Dismissed before any branch, so the screen is unblocked whatever the outcome.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (mServerResponse.equalsIgnoreCase("No")) {
                   Utils.customDialog(TokenTracking_Activity.this, getResources().getString(R.string.internet));

                } else {
                    // result is not null here, because Yes is set only after a non-null reply.
                    if (result.getStatus().equalsIgnoreCase("Success")) {


                        TokenListAdapter userListAdapter = new TokenListAdapter(TokenTracking_Activity.this, getProblemArrayList);
                        recyclerview_problemList.setHasFixedSize(true);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerview_problemList.setLayoutManager(mLayoutManager);
                        // Replaces the manager set on the line above, so the token rows scroll
                        // horizontally.
                        recyclerview_problemList.setLayoutManager(new LinearLayoutManager(TokenTracking_Activity.this, LinearLayoutManager.HORIZONTAL, false));
                        recyclerview_problemList.setItemAnimator(new DefaultItemAnimator());
                        recyclerview_problemList.setAdapter(userListAdapter);


                    } else {
                        // Shown for Failure and for any other status that is not Success, using
                        // the service's own message.
                        Toast.makeText(TokenTracking_Activity.this, result.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            } catch (Exception e) {
                // An error while showing the results is printed, and the screen stays as it was.
                e.printStackTrace();

            }
        }
    }
}
