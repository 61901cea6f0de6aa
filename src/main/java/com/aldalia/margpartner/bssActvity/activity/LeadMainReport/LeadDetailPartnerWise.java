/*
 * Shows a per-partner lead report for one state and zone, fetched from a web service and listed in
 * a horizontal RecyclerView. onCreate reads the intent extras, binds the views through intall,
 * then starts LoadLeadReport only when a connection is present. The task fills the shared
 * leadModels list in the background, and onPostExecute hands it to callTosetAdapter. A TextWatcher
 * on the search box filters leadModels by partner name into a fresh list on every edit and
 * replaces the adapter with one built over the matches.
 */
package com.aldalia.margpartner.bssActvity.activity.LeadMainReport;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.leadreportadapter.LeadReportPartnerwiseAdapter;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.modelleaddetail.LeadDetailModel;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class LeadDetailPartnerWise extends AppCompatActivity {

    RecyclerView rv_datalist;
    ProgressDialog mProgressDialog;
    /**
     * Start as empty strings but are overwritten in onCreate with the intent extras, which come
     * back null for any extra the caller did not put.
     */
    String Zoneid = "", Zone = "", State = "";
    /**
     * Full result set: cleared and refilled by LoadLeadReport, then read by the search filter as
     * its source.
     */
    ArrayList<LeadDetailModel> leadModels = new ArrayList<>();
    LeadReportPartnerwiseAdapter target;
    ImageView iv_map, backarrow;
    MyTextView_Roboto_Medium text;
    LinearLayout ll_first;
    TextView tv_state;
    EditText edit_token;
    String dattime,strCountry,user_id,usertype;
    /**
     * Rebuilt from scratch on every text change, so it only ever holds the matches for the current
     * query.
     */
    ArrayList<LeadDetailModel> leadModelssearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_detail_partner_wise);

        // Any exception while reading extras is only printed, so the fields keep whatever values
        // were assigned before the failure.
        try {
            Intent intent = getIntent();
            State = intent.getStringExtra("State");
            Zone = intent.getStringExtra("Zone");
            Zoneid = intent.getStringExtra("Zoneid");
            dattime = intent.getStringExtra("dattime");
            strCountry = intent.getStringExtra("strCountry");
            user_id = intent.getStringExtra("user_id");
            usertype = intent.getStringExtra("usertype");
            } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run after the extras are read, because intall shows State and calls
        // equalsIgnoreCase on Zone, which needs Zone to be non-null.
        intall();

        // Offline, no request is made and leadModels stays empty, so the search box then filters
        // an empty list.
        if (Utils.haveInternet(this)) {
            new LoadLeadReport().execute();
        } else {
            new SweetAlertDialog(LeadDetailPartnerWise.this, SweetAlertDialog.WARNING_TYPE)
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


        edit_token.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The match is case-insensitive, because both sides are uppercased. For example,
                // the query "ab" matches the name "Cable" as "AB" inside "CABLE". An empty query
                // matches every row, since contains("") is true.
                leadModelssearch = new ArrayList<>();
                leadModelssearch.clear();
                for (int i = 0; i < leadModels.size(); i++) {
                    if (leadModels.get(i).getPartnerName().toUpperCase().contains(edit_token.getText().toString().toUpperCase())) {
                        // Each match is copied into a new model with status reset to false, so the
                        // filtered list does not share objects with leadModels.
                        LeadDetailModel item = new LeadDetailModel();
                        item.setPartnerName(leadModels.get(i).getPartnerName());
                        item.setPartnerID(leadModels.get(i).getPartnerID());
                        item.setPartnerName(leadModels.get(i).getPartnerName());
                        item.setMargId(leadModels.get(i).getMargId());
                        item.setLeadStatus(leadModels.get(i).getLeadStatus());
                        item.setTotPending(leadModels.get(i).getTotPending());
                        item.setPendingPerc(leadModels.get(i).getPendingPerc());
                        item.setTotAccept(leadModels.get(i).getTotAccept());
                        item.setAcceptPerc(leadModels.get(i).getAcceptPerc());
                        item.setTotAutoReject(leadModels.get(i).getTotAutoReject());
                        item.setAutoRejectPer(leadModels.get(i).getAutoRejectPer());
                        item.setTotReject(leadModels.get(i).getTotReject());
                        item.setRejectPer(leadModels.get(i).getRejectPer());
                        item.setTotTransfered(leadModels.get(i).getTotTransfered());
                        item.setTransferedPer(leadModels.get(i).getTransferedPer());
                        item.setTotalLead(leadModels.get(i).getTotalLead());
                        item.setStatus(false);
                        leadModelssearch.add(item);
                    }
                }
                // A new adapter and layout manager are installed on each keystroke rather than
                // updating the existing adapter.
                callTosetAdapter(leadModelssearch);
            }
        });
    }

    private void intall() {

        tv_state = (TextView) findViewById(R.id.tv_state);
        ll_first = (LinearLayout) findViewById(R.id.ll_first);
        // Hides the soft keyboard on any touch of the container. Returning false leaves the event
        // unconsumed, so child views still receive it.
        ll_first.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        edit_token = (EditText) findViewById(R.id.edit_token);
        text.setText(State);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_datalist = (RecyclerView) findViewById(R.id.rv_datalist);
        iv_map = (ImageView) findViewById(R.id.iv_map);
        // Only "North" and "East" set a map image, compared without case. Any other zone keeps
        // whatever image the layout supplies.
        if (Zone.equalsIgnoreCase("North")) {
            iv_map.setImageResource(R.drawable.north);
        } else if (Zone.equalsIgnoreCase("East")) {
            iv_map.setImageResource(R.drawable.east);
        }

        if (Zone.equalsIgnoreCase("North")) {
            iv_map.setImageResource(R.drawable.north);
        }
        if (Zone.equalsIgnoreCase("North")) {
            iv_map.setImageResource(R.drawable.north);
        }

        tv_state.setText(State);
    }

    /**
     * Builds a new LeadReportPartnerwiseAdapter over the given list and attaches it. The full list
     * and the filtered list both go through here.
     */
    private void callTosetAdapter(ArrayList<LeadDetailModel> leadModelsa) {

        target = new LeadReportPartnerwiseAdapter(LeadDetailPartnerWise.this, leadModelsa);
        rv_datalist.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        rv_datalist.setLayoutManager(llm);
        // This second setLayoutManager replaces the vertical manager set just above, so the list
        // scrolls horizontally.
        rv_datalist.setLayoutManager(new LinearLayoutManager(LeadDetailPartnerWise.this, LinearLayoutManager.HORIZONTAL, false));
        rv_datalist.setItemAnimator(new DefaultItemAnimator());
        rv_datalist.setAdapter(target);

    }


    /**
     * Fetches and parses the report off the main thread. mServerResponse starts as "No" and stays
     * so unless a non-null response is read.
     */
    class LoadLeadReport extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Blocks the screen with a non-cancelable dialog using a custom layout on a
            // transparent window until onPostExecute dismisses it.
            mProgressDialog = ProgressDialog.show(LeadDetailPartnerWise.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected LeadModel doInBackground(String... args) {
            try {
                // Cleared first so that running the task again replaces the rows instead of
                // appending to them.
                leadModels.clear();
                // Passes the literal "3" and an empty string alongside the zone, country, user,
                // user type and date taken from the intent.
                LeadModel leadModel = WebServicesNew.Leaddetails("3",strCountry,user_id,usertype,dattime,"",Zoneid);

                // Three outcomes. A null response gives "No". A status other than "Failure" gives
                // "Yes" and its rows are parsed. A "Failure" status gives "Yes" with the model
                // returned unparsed, so onPostExecute can show its message.
                if (leadModel == null) {
                    mServerResponse = "No";
                } else if (leadModel != null && !leadModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    try {
                        JSONArray jsonArray = leadModel.getJsonObject().getJSONArray("Data");
                        // Starts at index 1, so element 0 of "Data" never becomes a row. Each
                        // later element is itself an array whose columns are read by position.
                        for (int i = 1; i < jsonArray.length(); i++) {

                            LeadDetailModel item = new LeadDetailModel();
                            JSONArray objectArray = jsonArray.getJSONArray(i);
                            // optString yields "" for a missing or null column instead of
                            // throwing, so a short row still produces a model with blank fields.
                            item.setPartnerID(objectArray.optString(0));
                            item.setPartnerName(objectArray.optString(1).replaceAll("", ""));
                            item.setMargId(objectArray.optString(2));
                            item.setLeadStatus(objectArray.optString(3));
                            item.setTotPending(objectArray.optString(4));
                            item.setPendingPerc(objectArray.optString(5));
                            item.setTotAccept(objectArray.optString(6));
                            item.setAcceptPerc(objectArray.optString(7));
                            item.setTotAutoReject(objectArray.optString(8));
                            item.setAutoRejectPer(objectArray.optString(9));
                            item.setTotReject(objectArray.optString(10));
                            item.setRejectPer(objectArray.optString(11));
                            item.setTotTransfered(objectArray.optString(12));
                            item.setTransferedPer(objectArray.optString(13));
                            item.setTotalLead(objectArray.optString(14));
                            item.setStatus(false);

                            leadModels.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse error returns null and sets mServerResponse to "No", so
                        // onPostExecute shows the error dialog instead of the list.
                        leadModel = null;
                        mServerResponse = "No";
                    }
                } else {
                    mServerResponse = "Yes";
                }
                return leadModel;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel lasrechnagelocRanking) {
            super.onPostExecute(lasrechnagelocRanking);
            // Dismissed before any branch, so the dialog closes whether the list, a toast or the
            // error dialog follows.
            mProgressDialog.dismiss();
            try {
                // "No" means the call returned null, threw before a response was read, or its rows
                // failed to parse, and it is reported as a connectivity problem.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(LeadDetailPartnerWise.this, getResources().getString(R.string.internet));
                } else {
                    // Only "Success" shows the list. Any other status toasts the server message.
                    // For example, a status of "Pending" is parsed in the background because it is
                    // not "Failure", yet here it still lands in the toast branch.
                    if (lasrechnagelocRanking.getStatus().equalsIgnoreCase("Success")) {
                        callTosetAdapter(leadModels);
                    } else {
                        Toast.makeText(LeadDetailPartnerWise.this, lasrechnagelocRanking.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                // Exceptions here, such as a null status, are only printed, so the screen is left
                // without a list or a message.
                e.printStackTrace();
            }
        }
    }
}
