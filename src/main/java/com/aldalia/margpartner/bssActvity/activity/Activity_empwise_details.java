/*
 * Shows a per-employee target-versus-actual report for one month. onCreate reads the period, ids
 * and title from the launching Intent, then starts TgtAch only when a connection is present;
 * otherwise it shows a warning dialog and loads nothing. TgtAch calls the web service off the UI
 * thread and turns each data row of the "Employee" JSON array into a TargetVsActModelClass held in
 * mspWisearray. Its onPostExecute then does one of three things: it hands that list to
 * EmpWiseReportTargetListAdapter, shows the server message, or shows the internet error dialog.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.aldalia.margpartner.bssActvity.activity.adapter.EmpWiseReportTargetListAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class Activity_empwise_details extends AppCompatActivity {
    RecyclerView data_list;
    ArrayList<TargetVsActModelClass> mspWisearray = new ArrayList<>();
    /**
     * Each field starts as "", but getStringExtra returns null for any key the Intent lacks. So
     * username must be present and month must parse as an int, or the load falls through to the
     * error dialog.
     */
    String month = "", year = "", eid = "", type = "", name = "", username = "", user_id = "";
    MyTextView_Roboto_Medium                                                                    text;
    ImageView                                                                   backarrow;

    ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empwise_details);

        Intent intent = getIntent();
        month = intent.getStringExtra("month");
        username = intent.getStringExtra("username");
        user_id = intent.getStringExtra("user_id");
        year = intent.getStringExtra("year");
        eid = intent.getStringExtra("eid");
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        data_list = (RecyclerView) findViewById(R.id.data_list);
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text.setText(name);


        if (Utils.haveInternet(this)) {
            new TgtAch().execute();
        } else {
            new SweetAlertDialog(Activity_empwise_details.this, SweetAlertDialog.WARNING_TYPE)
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
     * mServerResponse starts as "No" and becomes "Yes" only once a non-null response with a
     * readable status arrives. Any failure before that point therefore ends in the internet error
     * dialog.
     */
    class TgtAch extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            mProgressDialog = ProgressDialog.show(Activity_empwise_details.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected LeadModel doInBackground(String... params) {
            LeadModel model = null;
            try {
                // The list is cleared first so a repeated run does not append to rows from an
                // earlier one.
                mspWisearray.clear();
                int month1 = Integer.parseInt(month);
                // A non-empty username sends user_id as the id, and an empty one sends eid. Both
                // branches send the month as one more than the extra, so "3" is sent as "4".
                if (!username.equalsIgnoreCase("")) {

                    model = WebServicesNew.mspwiseTgtService(user_id, type, "" + String.valueOf(month1 + 1), year);
                } else {

                    model = WebServicesNew.mspwiseTgtService(eid, type, String.valueOf(month1 + 1), year);
                }
                // A status of "Failure", in any letter case, skips parsing but still counts as a
                // server reply, so onPostExecute shows that response's message.
                if (model == null) {
                    mServerResponse = "No";
                } else if (model != null && !model.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    JSONArray jsonArrayemp = null;

                    try {
                        jsonArrayemp = model.getJsonObject().getJSONArray("Employee");
                        // The loop starts at index 1, so the first entry is never read as a row.
                        // Each later entry must itself be an array, or getJSONArray throws and the
                        // whole load is treated as failed.
                        for (int j = 1; j < jsonArrayemp.length(); j++) {

                            TargetVsActModelClass model1 = new TargetVsActModelClass();

                            JSONArray json = jsonArrayemp.getJSONArray(j);

                            // optString gives "" for a missing position, so a short row leaves its
                            // later fields empty instead of failing. Columns 0 to 15 map in order
                            // onto the setters below.
                            String User_Type = json.optString(0);
                            model1.setUser_Type(User_Type);
                            String e_id = json.optString(1);
                            model1.setE_id(e_id);
                            String F_Name = json.optString(2);
                            model1.setF_Name(F_Name);
                            String L_F_Comm = json.optString(3);
                            model1.setLeadfwComm(L_F_Comm);
                            String L_F_Comm1 = json.optString(4);
                            model1.setLeadFwComm1(L_F_Comm1);
                            String TARG = json.optString(5);
                            model1.setTarg(TARG);
                            String ACT = json.optString(6);
                            model1.setAct(ACT);
                            String ACH = json.optString(7);
                            model1.setACH(ACH);
                            String COLL = json.optString(8);
                            model1.setColl(COLL);
                            String AC_BALINCR = json.optString(9);
                            model1.setAc_Bal(AC_BALINCR);
                            String limit = json.optString(10);
                            model1.setLimit(limit);

                            String Sale = json.optString(11);
                            model1.setSale(Sale);

                            String Sale_amt = json.optString(12);
                            model1.setSale_amt(Sale_amt);

                            String Arcqty = json.optString(13);
                            model1.setArcQty(Arcqty);
                            String Arcamt = json.optString(14);
                            model1.setArcAmt(Arcamt);
                            String UserType = json.optString(15);
                            model1.setUserType(UserType);

                            mspWisearray.add(model1);

                        }

                    } catch (Exception e) {
                        // A parse error returns null with "No", which leads to the error dialog.
                        // Rows added before the error stay in mspWisearray.
                        e.printStackTrace();
                        mServerResponse = "No";
                        return null;
                    }
                } else {
                    mServerResponse = "Yes";

                }
            } catch (Exception e) {
                // This catch is reached only before "Yes" is set, for example on a bad month, a
                // null username or a null status. So "No" stays in place and the error dialog
                // follows.
                e.printStackTrace();
                return null;
            }

            return model;
        }

        @Override
        protected void onPostExecute(LeadModel model) {
            super.onPostExecute(model);
            // The dialog is dismissed first so it closes on every outcome, including when a later
            // step throws.
            mProgressDialog.dismiss();
            try {
                // A "Success" status builds the list. Any other status, such as "Failure" or an
                // unexpected value, shows the server message as a toast.
                if (mServerResponse.equalsIgnoreCase("No")) {

                    Utils.customDialog(Activity_empwise_details.this, getResources().getString(R.string.internet));

                } else if (model.getStatus().equalsIgnoreCase("Success")) {
                    // The adapter receives the month exactly as it came in the Intent, not the
                    // incremented value that was sent to the service.
                    EmpWiseReportTargetListAdapter adapter = new EmpWiseReportTargetListAdapter(Activity_empwise_details.this, mspWisearray, month, year, username, user_id);
                    data_list.setHasFixedSize(true);
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    data_list.setLayoutManager(llm);
                    // This horizontal manager is set last and replaces the vertical one, so the
                    // rows scroll sideways.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Activity_empwise_details.this, LinearLayoutManager.HORIZONTAL, false);
                    data_list.setLayoutManager(mLayoutManager);
                    data_list.setItemAnimator(new DefaultItemAnimator());
                    data_list.setAdapter(adapter);
                } else {
                    Toast.makeText(Activity_empwise_details.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
