/*
 * Shows the history of one token number that the starting Intent passes in the extra vTokenNumber,
 * and fetches it as soon as the screen opens. onCreate reads the extra and binds the views through
 * intAll. It then either starts getTokenhistory or, when offline, shows a warning and leaves the
 * list empty. The task blocks the screen with a progress dialog and loads the ProblemHistory rows
 * for vTokenNumber off the main thread into tokenHistorymodelArrayList. onPostExecute hands that
 * list to a TokenHistoryListAdapter in a horizontal RecyclerView, and the search row of the layout
 * is hidden.
 */
package com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenactivity;

import android.app.ProgressDialog;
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

public class TokenHistoryTracking_Activity extends AppCompatActivity {


    /**
     * Filled by the task and read by onPostExecute. Rows are appended rather than the list being
     * replaced, which works because the task runs once per onCreate.
     */
    ArrayList<TokenHistorymodel> tokenHistorymodelArrayList = new ArrayList<>();
    ImageView backarrow;
    ProgressDialog mProgressDialog;
    RecyclerView recyclerview_problemList;
    MyTextView_Roboto_Medium text;
    String vTokenNumber = "";
    LinearLayout ll_search;
    ImageView iv_submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token_tracking_);
        try {
            // The extra is read before intAll, because intAll writes vTokenNumber into the header
            // text.
            vTokenNumber = getIntent().getStringExtra("vTokenNumber");
        } catch (Exception e) {
            e.printStackTrace();

        }
        intAll();

        // The fetch is attempted only here, at creation; when offline no request is made on this
        // screen and the list stays empty.
        if (Utils.haveInternet(this)) {

            new getTokenhistory().execute();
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

    private void intAll() {

        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        // The header shows the token number instead of a fixed title.
        text.setText(vTokenNumber);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        // The search row is hidden; the token comes only from the Intent.
        ll_search.setVisibility(View.GONE);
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
         * This is "No" when the service returned null or when the request or reading its reply threw.
         * onPostExecute then shows the internet dialog.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancellable dialog with the progreess layout blocks the screen until
            // onPostExecute dismisses it.
            mProgressDialog = ProgressDialog.show(TokenHistoryTracking_Activity.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);


        }

        @Override
        protected LeadModel doInBackground(String... strings) {

            LeadModel variable = null;
            try {
                // Uses the token captured in onCreate, not any text from the views.
                variable = WebServicesNew.getProblemhistory(vTokenNumber);
                if (variable == null) {
                    mServerResponse = "No";

                    return variable;
                } else if (variable != null && !variable.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";

                    // Any status other than Failure is parsed, but only Success later shows the
                    // list; any other status is reported through a toast.
                    JSONArray getAllcontactmanageJson = variable.getJsonObject().getJSONArray("ProblemHistory");
                    // the first row is skipped
                    for (int i = 1; i < getAllcontactmanageJson.length(); i++) {
                        // Positions 0 to 7 of each row map to name, remarks, date, status, user
                        // type, ID, last action date and user type ID. optString leaves a missing
                        // position blank, so a row of 5 items leaves the last three fields blank.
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
                    // Failure still counts as a reply, so onPostExecute shows the returned message
                    // in a toast rather than the internet dialog.
                    mServerResponse = "Yes";

                    return variable;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A missing ProblemHistory array or a row that is not an array also ends here, so
                // a malformed reply is reported as no connection.
                mServerResponse = "No";
                return null;
            }

            return variable;
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            try {
                // Dismissed first, so the screen is unblocked whatever branch follows.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (mServerResponse.equalsIgnoreCase("No")) {
                   Utils.customDialog(TokenHistoryTracking_Activity.this, getResources().getString(R.string.internet));

                } else {
                    // result cannot be null here, because Yes is set only after a non-null reply.
                    if (result.getStatus().equalsIgnoreCase("Success")) {


                        TokenHistoryListAdapter userListAdapter = new TokenHistoryListAdapter(TokenHistoryTracking_Activity.this, tokenHistorymodelArrayList);
                        recyclerview_problemList.setHasFixedSize(true);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerview_problemList.setLayoutManager(mLayoutManager);
                        // Replaces the manager set on the line above, so the rows scroll
                        // horizontally.
                        recyclerview_problemList.setLayoutManager(new LinearLayoutManager(TokenHistoryTracking_Activity.this, LinearLayoutManager.HORIZONTAL, false));
                        recyclerview_problemList.setItemAnimator(new DefaultItemAnimator());
                        recyclerview_problemList.setAdapter(userListAdapter);


                    } else {
                        // Shown for Failure and for any other status that is not Success.
                        Toast.makeText(TokenHistoryTracking_Activity.this, result.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            } catch (Exception e) {
                // An error while showing the results is printed and leaves the screen unchanged.
                e.printStackTrace();

            }
        }
    }
}
