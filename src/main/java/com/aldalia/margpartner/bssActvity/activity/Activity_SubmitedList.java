/*
 * Shows the list of records returned by the Mmp list web service for the employee id stored in the
 * local login table. onCreate reads that id from the database, binds the back arrow and title, and
 * then either starts the TgtAch task or shows a warning when there is no connection. TgtAch calls
 * the service off the UI thread and fills the shared mspWisearray with one ModelMmpList per row of
 * the reply's "MMPList" array. Its onPostExecute then either binds that list to the RecyclerView,
 * shows the server message as a toast, or shows the connection error dialog. The task's
 * mServerResponse flag decides which of these paths is taken.
 */
package com.aldalia.margpartner.bssActvity.activity;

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
import com.aldalia.margpartner.bssActvity.activity.adapter.MmpListAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.ModelMmpList;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_SubmitedList extends AppCompatActivity {

    ImageView backarrow;
    RecyclerView lv_emp_save;
    ProgressDialog mProgressDialog;

    /**
     * Both stay empty strings if the login table has no rows, and the service is then called with
     * an empty id.
     */
    String user_id = "",usertype="";
    DataBase db;

    /**
     * Cleared and filled in doInBackground on a worker thread, then handed to the adapter in
     * onPostExecute on the UI thread.
     */
    ArrayList<ModelMmpList> mspWisearray = new ArrayList<>();
    MyTextView_Roboto_Medium text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__submited_list);

        db = new DataBase(this);
        try {
            db.open();
            Cursor mCursor1 = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            // Every row is visited, so with several login rows the values of the last row are
            // kept.
            if (mCursor1. moveToFirst()) {
                do {
                    user_id = mCursor1.getString(0);
                    usertype = mCursor1.getString(1);

                } while (mCursor1.moveToNext());
            }
            mCursor1.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the database is closed even when the query throws.
        db.close();
        // Must come before the task starts, because onPostExecute uses lv_emp_save found here.
        intAll();
        if (Utils.haveInternet(Activity_SubmitedList.this)) {
            new TgtAch().execute();
        } else {
            new SweetAlertDialog(Activity_SubmitedList.this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();


        }
    }



    private void intAll() {
        lv_emp_save = (RecyclerView) findViewById(R.id.lv_emp_save);

        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        text.setText("Mmp List");
    }

    /**
     * Returns the LeadModel for a reply the UI should act on, or null, with mServerResponse
     * recording which case applies.
     */
    class TgtAch extends AsyncTask<String, Void, LeadModel> {
        /**
         * Starts as "No", so any path that returns before setting it ends in the connection error
         * dialog.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown as indeterminate and not cancelable, so the user cannot dismiss it while the
            // request runs; onPostExecute dismisses it.
            mProgressDialog = ProgressDialog.show(Activity_SubmitedList.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            mProgressDialog.setCancelable(false);
            // Replaces the dialog's default content with the custom progress layout, and the
            // transparent window background lets that layout show alone.
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);

        }

        protected LeadModel doInBackground(String... params) {

            try {
                // Empties rows from an earlier run so a repeated call does not show duplicates.
                mspWisearray.clear();
                LeadModel mfcPlanmodel = WebServicesNew.MmpList( user_id);

                if (mfcPlanmodel == null) {
                    mServerResponse = "No";
                    return null;
                } else {
                    if (mfcPlanmodel != null) {

                        // Any status counts as a reply, even if it is not "Success". A "Failure"
                        // status is returned with mServerResponse "Yes", so its message is shown.
                        if (!mfcPlanmodel.getStatus().equalsIgnoreCase("Failure")) {
                            mServerResponse = "Yes";

                            try {
                                JSONObject jsonObjectAdvance = mfcPlanmodel.getJsonObject();
                                // Throws if the key is missing or is not an array, which sends
                                // control to the catch below and yields "No".
                                JSONArray jsonArray = jsonObjectAdvance.getJSONArray("MMPList");


                                // row 0 is skipped
                                for (int i = 1; i < jsonArray.length(); i++) {

                                    ModelMmpList advanceTag = new ModelMmpList();
                                    // Each row must itself be a JSON array whose columns are read
                                    // by position; a row that is an object throws and discards the
                                    // whole reply.
                                    JSONArray jsonArray1 = jsonArray.getJSONArray(i);

                                    // optString gives an empty string for a missing index, so a
                                    // row with only 11 columns gets empty RequesterID and
                                    // StatusRemarks rather than an error.
                                    advanceTag.setId(jsonArray1.optString(0));
                                    advanceTag.setDateOfCreation(jsonArray1.optString(1));
                                    advanceTag.setFirmName(jsonArray1.optString(2));
                                    advanceTag.setF_Name(jsonArray1.optString(3));
                                    advanceTag.setProprietor(jsonArray1.optString(4));
                                    advanceTag.setCity(jsonArray1.optString(5));
                                    advanceTag.setState(jsonArray1.optString(6));
                                    advanceTag.setTelNo(jsonArray1.optString(7));
                                    advanceTag.setMobile1(jsonArray1.optString(8));
                                    advanceTag.setEmail(jsonArray1.optString(9));
                                    advanceTag.setStepStatus(jsonArray1.optString(10));
                                    advanceTag.setRequesterID(jsonArray1.optString(11));
                                    advanceTag.setStatusRemarks(jsonArray1.optString(12));

                                    mspWisearray.add(advanceTag);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Rows parsed before the failure stay in mspWisearray but are
                                // never bound, because the null result leads to the error dialog.
                                mServerResponse = "No";
                                return null;

                            }
                        } else {
                            mServerResponse = "Yes";
                            return mfcPlanmodel;
                        }

                    } else {
                        return null;
                    }
                }

                // Reached only for a non-"Failure" status after the whole array was read, so
                // onPostExecute still checks for "Success".
                return mfcPlanmodel;
            } catch (Exception ex) {
                // mServerResponse is still "No" here, so a reply whose status is null, for
                // example, ends in the connection error dialog.
                ex.printStackTrace();

            }
            return null;
        }


        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            // Dismissed first so the dialog never stays up, whichever branch follows.
            mProgressDialog.dismiss();
            try {

                // "No" covers a null reply and a list that cannot be read. In both cases the
                // result is null, so it must be checked before getStatus().
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_SubmitedList.this, getResources().getString(R.string.internet));
                } else {
                    // Only "Success" shows the list; any other status, including a parsed
                    // non-"Failure" one, shows the server message as a toast.
                    if (result.getStatus().equalsIgnoreCase("Success")) {

                        MmpListAdapter mAdapter = new MmpListAdapter(Activity_SubmitedList.this, mspWisearray);
                        lv_emp_save.setHasFixedSize(true);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                        lv_emp_save.setLayoutManager(linearLayoutManager);
                        // This horizontal manager is the one left in effect, since it replaces the
                        // vertical one set just above.
                        lv_emp_save.setLayoutManager(new LinearLayoutManager(Activity_SubmitedList.this, LinearLayoutManager.HORIZONTAL, false));
                        lv_emp_save.setItemAnimator(new DefaultItemAnimator());
                        lv_emp_save.setAdapter(mAdapter);

                    } else {
                        Toast.makeText(Activity_SubmitedList.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
