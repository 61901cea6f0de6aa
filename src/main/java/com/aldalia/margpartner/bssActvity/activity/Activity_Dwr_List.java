/*
 * Shows the logged-in employee's DWR entries in a scrolling list. onCreate reads the employee ID
 * from the local login table. If the device is online, it then shows a modal progress dialog and
 * starts the background task that fetches the list for that ID. The task clears and refills the
 * shared saveEmpList from the response rows and sets mServerResponse. onPostExecute reads that
 * flag to show an internet error dialog, bind the rows to the RecyclerView, or toast the server
 * message. The floating button opens Activity_Dwr.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.adapter.SaveAdapter1;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class Activity_Dwr_List extends AppCompatActivity {
    MyTextView_Roboto_Medium text;
    RecyclerView listViewEmp;
    ImageView backarrow;
    FloatingActionButton fab;
    ProgressDialog mProgressDialog;
    SaveAdapter1 saveAdapterEmp;
    /**
     * Cleared in onPreExecute, filled on the background thread in doInBackground, then handed to
     * the adapter in onPostExecute. The clear means a second run does not append to old rows.
     */
    ArrayList<LeadModel> saveEmpList = new ArrayList<>();
    /**
     * Stays empty if the login table has no rows or the query throws, and the request is still
     * sent with that empty value.
     */
    String UserId = "";
    DataBase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__dwr__list);

        listViewEmp = findViewById(R.id.lv_emp_save);
        backarrow = findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after setContentView, since intAll looks up the title and button views in that
        // layout.
        intAll();

        db = new DataBase(this);
        Cursor cursor = null;
        try {
            db.open();
            // With several rows the loop overwrites UserId on each pass, so the last row's
            // Employee_ID is the one used.
            String q = "SELECT Employee_ID FROM tbl_newLogin";
            cursor = db.getAll(q);
            if (cursor.moveToFirst()) {
                do {
                    UserId = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is still null if open or getAll throws, hence the check before closing;
            // the database is closed either way.
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        if (Utils.haveInternet(Activity_Dwr_List.this)) {
            // The task is started only in this branch, right after mProgressDialog is assigned, so
            // onPostExecute always finds a dialog to dismiss. The dialog cannot be cancelled, so
            // the screen stays blocked until then.
            mProgressDialog = ProgressDialog.show(Activity_Dwr_List.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            // Swapping in the progreess layout over a transparent window background shows that
            // layout in place of the stock message.
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            new AddDailyWorkAsynctaskSaveEmp().execute();

        } else {
            // Offline, no request is made and the list stays empty; confirming the warning only
            // closes it and leaves this screen open.
            new SweetAlertDialog(Activity_Dwr_List.this, SweetAlertDialog.WARNING_TYPE)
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
     * Sets the title and wires the floating button to open Activity_Dwr. This screen is not
     * finished, so going back returns to it, but its list is fetched only from onCreate.
     */
    private  void intAll(){
        text = findViewById(R.id.text);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activity_Dwr_List.this, Activity_Dwr.class);
                startActivity(i);
            }
        });
        text.setText("DWR List");
    }

    /**
     * Returns the response model to onPostExecute, while the parsed rows go into the activity's
     * saveEmpList rather than the result.
     */
    class AddDailyWorkAsynctaskSaveEmp extends AsyncTask<String, Void, LeadModel> {
        LeadModel output = null;
        /**
         * This stays "No" for a null response or rows that cannot be read, and onPostExecute then
         * shows the internet dialog. A "Failure" status sets "Yes", so its message is shown.
         */
        String mServerResponse = "No";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            saveEmpList.clear();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            try {
                output = WebServicesNew.DWRList(UserId);
                if (output == null) {
                    mServerResponse = "No";
                    return output;
                }
                // Any status other than "Failure" is parsed, "Success" included. A null status
                // makes equalsIgnoreCase throw, and the catch turns that into the "No" result.
                if ((output != null) && (!(output.getStatus()).equalsIgnoreCase("Failure"))) {
                    mServerResponse = "Yes";
                    // Rows start at index 1, so the element at index 0 never becomes an entry. For
                    // example, an array of 4 elements yields 3 entries, and one of 0 or 1 elements
                    // yields none. Each element must itself be an array, or getJSONArray throws.
                    JSONArray jsonArray = output.getJsonObject().getJSONArray("DWR List");
                    for (int i = 1; i < jsonArray.length(); i++) {
                        JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                        LeadModel quotation = new LeadModel();
                        // Columns are read by position, 0 through 28. optString gives an empty
                        // string for a missing or null column, so a short row still yields an
                        // entry with blank fields.
                        quotation.setId(jsonArray1.optString(0));
                        quotation.setDate(jsonArray1.optString(1));
                        quotation.setTask(jsonArray1.optString(2));
                        quotation.setTaskName(jsonArray1.optString(3));
                        quotation.setEntityStatus(jsonArray1.optString(4));
                        quotation.setMMP(jsonArray1.optString(5));
                        quotation.setMMPName(jsonArray1.optString(6));
                        quotation.setEntityId(jsonArray1.optString(7));
                        quotation.setCompanyName(jsonArray1.optString(8));
                        quotation.setContactPerson(jsonArray1.optString(9));
                        quotation.setContactNo(jsonArray1.optString(10));
                        quotation.setEmail(jsonArray1.optString(11));
                        quotation.setSupportRequire(jsonArray1.optString(12));
                        quotation.setSuppDeptName(jsonArray1.optString(13));
                        quotation.setSupportType(jsonArray1.optString(14));
                        quotation.setOutput(jsonArray1.optString(15));
                        quotation.setRemarks(jsonArray1.optString(16));
                        quotation.setTicket(jsonArray1.optString(17));
                        quotation.setFOS_ActionDate(jsonArray1.optString(18));
                        quotation.setFOS_Action(jsonArray1.optString(19));
                        quotation.setFOS_Remarks(jsonArray1.optString(20));
                        quotation.setEntity(jsonArray1.optString(21));
                        quotation.setOppLocation(jsonArray1.optString(22));
                        quotation.setStartTime(jsonArray1.optString(23));
                        quotation.setEndTime(jsonArray1.optString(24));
                        quotation.setHourValue(jsonArray1.optString(25));
                        quotation.setTravelingFrom(jsonArray1.optString(26));
                        quotation.setTravelingTo(jsonArray1.optString(27));
                        quotation.setMMPDetails(jsonArray1.optString(28));

                        saveEmpList.add(quotation);
                    }
                } else {
                    mServerResponse = "Yes";
                    return output;
                }

            } catch (Exception e) {
                // Rows added before the exception stay in saveEmpList, but with the flag at "No"
                // they are never bound to the list.
                e.printStackTrace();
                mServerResponse = "No";
                return null;
            }
            return output;
        }

        @Override
        protected void onPostExecute(LeadModel output1) {
            super.onPostExecute(output1);
            // Dismissed before any branch, so the dialog closes on every outcome.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_Dwr_List.this, getResources().getString(R.string.internet));
                } else {
                    // output1 is non-null here, since a parsing error sets the flag back to "No".
                    if (output1.getStatus().equalsIgnoreCase("Success")) {
                        // A new adapter is built over saveEmpList each time a "Success" response
                        // arrives.
                        saveAdapterEmp = new SaveAdapter1(Activity_Dwr_List.this, saveEmpList);
                        listViewEmp.setHasFixedSize(true);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        listViewEmp.setLayoutManager(layoutManager);
                        // This call replaces the layout manager set on the line above, so the list
                        // lays out vertically from the top.
                        listViewEmp.setLayoutManager(new LinearLayoutManager(Activity_Dwr_List.this, LinearLayoutManager.VERTICAL, false));
                        listViewEmp.setItemAnimator(new DefaultItemAnimator());
                        listViewEmp.setAdapter(saveAdapterEmp);

                    } else {
                        // Reached for any status other than "Success", "Failure" included.
                        Toast.makeText(Activity_Dwr_List.this, output1.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                // Exceptions here are only logged; the dialog is already closed and the list stays
                // as it was.
                e.printStackTrace();
            }
        }
    }
}
