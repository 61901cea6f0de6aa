/*
 * Shows one MSP's target-versus-achievement rows for a given month and year in a horizontal list.
 * onCreate takes the month, year, MSP ID and MSP name from the starting Intent, sets up the views
 * and starts TgtAch at once. TgtAch clears and refills mspWisearray from the service on a
 * background thread, then builds the adapter on the main thread. onItemSelected can overwrite
 * strmonth and strYear from the two spinners, but TgtAch is started only from onCreate.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.adapter.MspWiseReportTargetListAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.MonthGetSet;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

public class Activity_MspMmp_WiseTargetVsAchivement extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    ImageView backarrow, iv_submit;
    MyTextView btn_submit;
    RecyclerView data_list;
    MyTextView_Roboto_Medium text;
    DataBase db;
    RelativeLayout rv_first;
    /**
     * Cleared and refilled by TgtAch on the background thread, then handed to the adapter in
     * onPostExecute.
     */
    ArrayList<TargetVsActModelClass> mspWisearray = new ArrayList<>();
    Spinner spinneryear, spinnermonth;
    ProgressDialog mProgressDialog;
    String strYear = "";
    String strmonth = "";
        String Mspname ="";
    String user_id = "";
    /**
     * Read by position in onItemSelected, so its entries must line up with the month spinner's
     * items, including the entry at position 0.
     */
    ArrayList<MonthGetSet> month = new ArrayList<>();
    ArrayList<String> months = new ArrayList<>();
    ArrayList<String> year = new ArrayList<>();
    String  visible ="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__msp__wise_target_vs_achivement);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and these values go unchanged into the
        // service call and the adapter.
        strmonth = intent.getStringExtra("strmonth");
        strYear = intent.getStringExtra("stryear");
        user_id = intent.getStringExtra("MspId");
        Mspname = intent.getStringExtra("Mspname");
        intAll();
        // No connectivity check comes first; a failed or null call ends in the internet dialog.
        new TgtAch().execute();


    }

    private void intAll() {
        btn_submit = findViewById(R.id.btn_submit);
        data_list = findViewById(R.id.data_list);
        text = findViewById(R.id.text);
        rv_first = findViewById(R.id.rv_first);
        // The filter row and the filter icon are hidden, while the spinner listeners are still
        // registered.
        rv_first.setVisibility(View.GONE);
        spinneryear = findViewById(R.id.spinneryear);
        spinneryear.setOnItemSelectedListener(this);
        spinnermonth = findViewById(R.id.spinnermonth);
        spinnermonth.setOnItemSelectedListener(this);
        backarrow = findViewById(R.id.backarrow);
        iv_submit = findViewById(R.id.iv_submit);
        iv_submit.setVisibility(View.GONE);
        iv_submit.setImageResource(R.drawable.ic_filter);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        text.setText(Mspname);



    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (parent == spinnermonth) {
            // Position 0 is ignored, so the first entry never clears the current month or year.
            // For example, picking position 3 sets strmonth to month.get(3).getId(), while the
            // year is taken as the selected item's text.
            if (position > 0) {
                strmonth = month.get(position).getId();

            }
        }
        if (parent == spinneryear) {
            if (position > 0) {
                strYear = spinneryear.getSelectedItem().toString();

            }
        }

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Fetches the MSP-wise rows for user_id, strmonth and strYear. mServerResponse stays "No" when
     * the service returns null or its rows cannot be parsed.
     */
    class TgtAch extends AsyncTask<String, Void, LeadModel> {
        /**
         * Written by doInBackground and read by onPostExecute after the task finishes.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(Activity_MspMmp_WiseTargetVsAchivement.this, "", "Please wait..", true, false);
            Objects.requireNonNull(mProgressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            try {
                // Clearing before the call keeps a rerun from appending a second copy of the rows.
                mspWisearray.clear();
                // user_id holds the MSP ID from the Intent and is sent with the current strmonth
                // and strYear.
                LeadModel salesResult = WebServicesNew.MspMMpWise(user_id, strmonth, strYear);

                if (null == salesResult) {
                    mServerResponse = "No";
                    return salesResult;
                } else if (salesResult != null && !salesResult.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";


                    try {
                        JSONArray jsonArrayMain = salesResult.getJsonObject().getJSONArray("MSPWiseMMP");
                        // Element 0 of MSPWiseMMP is skipped; each later element is an array read
                        // by column position 0 to 12, with optString giving "" for a missing
                        // column.
                        for (int i = 1; i < jsonArrayMain.length(); i++) {
                            JSONArray jsonArray = jsonArrayMain.getJSONArray(i);
                            TargetVsActModelClass item = new TargetVsActModelClass();
                            item.setFIRMNAME(jsonArray.optString(0));
                            item.setLeadfwComm(jsonArray.optString(1));
                            item.setLeadfwMth(jsonArray.optString(2));
                            item.setTarg(jsonArray.optString(3));
                            item.setAct(jsonArray.optString(4));
                            item.setACH(jsonArray.optString(5));
                            item.setColl(jsonArray.optString(6));
                            item.setAc_Bal(jsonArray.optString(7));
                            item.setLimit(jsonArray.optString(8));
                            item.setSale(jsonArray.optString(9));
                            item.setSale_amt(jsonArray.optString(10));
                            item.setArcQty(jsonArray.optString(11));
                            item.setArcAmt(jsonArray.optString(12));
                            mspWisearray.add(item);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // When a row fails to parse, mServerResponse is set back to "No" and null is
                        // returned. The rows parsed before the failure remain in mspWisearray.
                        mServerResponse = "No";
                        return null;
                    }
                } else {
                    // A "Failure" status keeps "Yes" and skips parsing, so onPostExecute shows the
                    // server's message.
                    mServerResponse = "Yes";
                }
                return salesResult;
            } catch (Exception e) {
                // Exceptions reaching here come from the call or getStatus, before "Yes" is set,
                // so a null status always arrives with "No" and the branches in onPostExecute
                // never read a null status.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(LeadModel status) {
            super.onPostExecute(status);
            //Hide the progress dialog
            mProgressDialog.dismiss();
            try {
                // The internet dialog is shown for a null or unparsable service result. Statuses other than
                // "Success" show the server's message instead.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_MspMmp_WiseTargetVsAchivement.this, getResources().getString(R.string.internet));
                } else if (status.getStatus().equalsIgnoreCase("Success")) {


                    // Besides the rows, the adapter gets strmonth, strYear and the literal "1".
                    MspWiseReportTargetListAdapter adapter = new MspWiseReportTargetListAdapter(Activity_MspMmp_WiseTargetVsAchivement.this, mspWisearray,strmonth,strYear,"1");
                    data_list.setHasFixedSize(true);
                    LinearLayoutManager tlinearLayoutManager = new LinearLayoutManager(getApplicationContext());
                    data_list.setLayoutManager(tlinearLayoutManager);
                    // This horizontal manager replaces the one set just before, so rows are laid
                    // out side by side.
                    data_list.setLayoutManager(new LinearLayoutManager(Activity_MspMmp_WiseTargetVsAchivement.this, LinearLayoutManager.HORIZONTAL, false));
                    data_list.setItemAnimator(new DefaultItemAnimator());
                    data_list.setAdapter(adapter);


                } else {
                    Toast.makeText(Activity_MspMmp_WiseTargetVsAchivement.this, status.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
