/*
 * Shows one month's target, activation, gap or new-lead figures for the logged-in user, chosen by
 * the "type" intent extra. onCreate reads that extra through intAll, takes the current month and
 * year, loads the user's ids from the local login table and, when online, starts ListData.
 * ListData calls the web service off the main thread and turns each response row into a
 * TargetModel whose column order depends on the type. On success it hands the filled list to a
 * TargetAdapter built with the same type. The fields set in onCreate and intAll are the request
 * parameters that doInBackground reads later.
 */
package com.aldalia.margpartner.bssActvity.activity.new_activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetModel;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class TargetDetailsActivity extends AppCompatActivity {

    ProgressDialog mProgressDialog;
    ImageView backarrow;
    DataBase db;
    RecyclerView recyclerview_details;

    /**
     * The same value picks the header layout here and the row layout in TargetAdapter.
     */
    String type = "";
    MyTextView_Roboto_Medium text;
    String user_id = "";
    String usertype = "";
    String strYear = "";
    String strmonth = "";
    String uType = "";
    /**
     * A one-letter code sent to the service, set from type in intAll. It stays empty for an
     * unknown type.
     */
    String typeData = "";

    /**
     * Filled on the background thread and handed to the adapter on the main thread in
     * onPostExecute.
     */
    ArrayList<TargetModel> targetModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_details);

        // intAll runs before the request starts, so type and typeData are already set when
        // ListData reads them.
        intAll();

        final Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so the value is shifted by one: March gives 2, which is
        // sent as "3".
        int month = calendar.get(Calendar.MONTH);
        strYear = String.valueOf(calendar.get(Calendar.YEAR));
        strmonth = String.valueOf(month + 1);

        db = new DataBase(this);
        try {
            db.open();
            // If the table holds several rows, the loop keeps the last one. If it holds none, or
            // the query fails, the three ids stay empty strings and are still sent.
            Cursor cursor = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    uType = cursor.getString(2);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a connection only a toast appears, and the list stays empty.
        if (Utils.haveInternet(this)) {
            Log.e("user_id >>", user_id + ", usertype >> " + usertype + ", uType " + uType);
            new ListData().execute();
        } else {
            Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    private void intAll() {
        recyclerview_details = findViewById(R.id.mRecyclerView);

        // The extra must be present, because the switch below throws NullPointerException on a
        // null String.
        type = getIntent().getStringExtra("type");
        text = findViewById(R.id.text);
        text.setText(type);
        backarrow = findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });

        // Each known type shows its own column header and sets the code sent to the service. For
        // example, "Gap" shows mLayoutGap and sends "G".
        switch (type) {
            case "Target":
                findViewById(R.id.mLayoutTarget).setVisibility(View.VISIBLE);
                typeData = "T";
                break;
            case "Activation":
                findViewById(R.id.mLayoutActivation).setVisibility(View.VISIBLE);
                typeData = "A";
                break;
            case "Gap":
                findViewById(R.id.mLayoutGap).setVisibility(View.VISIBLE);
                typeData = "G";
                break;
            case "New Lead":
                findViewById(R.id.mLayoutNewLead).setVisibility(View.VISIBLE);
                typeData = "L";
                break;
            default:
                break;
        }
    }

    private void setDataInAdapter() {
        TargetAdapter mAdapter = new TargetAdapter(type, targetModels);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip a relayout.
        recyclerview_details.setHasFixedSize(true);
        recyclerview_details.setItemAnimator(new DefaultItemAnimator());
        recyclerview_details.setAdapter(mAdapter);
    }

    /**
     * Returns the service result. A null result together with mServerResponse "No" stands for a
     * failed call or an unreadable list.
     */
    class ListData extends AsyncTask<String, Void, LeadModel> {

        /**
         * "No" means no usable response came back, and onPostExecute then shows the internet dialog.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The final false argument makes the dialog non-cancelable. The calls below repeat
            // that for back presses and outside taps.
            mProgressDialog = ProgressDialog.show(TargetDetailsActivity.this, "", "Please wait..", true, false);
            // The transparent background leaves only the custom progress layout set below visible.
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            // Calling setContentView after show replaces the default spinner with the app's
            // progress layout.
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            LeadModel objCusL = null;
            try {
                // Runs on a worker thread, so both the network call and the parsing stay off the
                // main thread.
                objCusL = WebServicesNew.targetDetails(user_id, usertype, uType, typeData, strmonth, strYear);

                if (objCusL == null) {

                    mServerResponse = "No";
                } else {
                    // A "Failure" status still counts as a response, so onPostExecute shows the
                    // server's message instead of the internet dialog.
                    if (objCusL == null || objCusL.getStatus().equalsIgnoreCase("Failure")) {

                        mServerResponse = "Yes";
                    } else {
                        mServerResponse = "Yes";
                        try {
                            JSONArray jsonArray = objCusL.getJsonObject().getJSONArray("List");
                            // the first row of the list is skipped
                            for (int i = 1; i < jsonArray.length(); i++) {
                                TargetModel targetModel = new TargetModel();
                                // Each list entry is itself an array of columns. optString returns
                                // an empty string for a missing index instead of throwing.
                                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                // The column order differs by type. A Gap row [c0, c1, c2, c3, c4]
                                // becomes pin c0, activation c1, gap c2, target c3 and district
                                // c4.
                                if (type.equals("Target")) {
                                    targetModel.setPinCode(jsonArray1.optString(0));
                                    targetModel.setDistrictName(jsonArray1.optString(1));
                                    targetModel.setTarget(jsonArray1.optString(2));
                                } else if (type.equals("Activation")) {
                                    targetModel.setPinCode(jsonArray1.optString(0));
                                    targetModel.setActivation(jsonArray1.optString(1));
                                    targetModel.setDistrictName(jsonArray1.optString(2));
                                } else if (type.equals("Gap")) {
                                    targetModel.setPinCode(jsonArray1.optString(0));
                                    targetModel.setActivation(jsonArray1.optString(1));
                                    // Index 2 holds the gap value.
                                    targetModel.setTarget(jsonArray1.optString(3));
                                    targetModel.setDistrictName(jsonArray1.optString(4));
                                    // The gap value is read from its column.
                                    targetModel.setGap(jsonArray1.optString(2));
                                } else {
                                    // This branch handles "New Lead" and any other type, and it
                                    // never reads index 2.
                                    targetModel.setPinCode(jsonArray1.optString(0));
                                    targetModel.setNewLead(jsonArray1.optString(1));
                                    targetModel.setDistrictName(jsonArray1.optString(3));
                                }
                                targetModels.add(targetModel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // With a null result, "No" makes onPostExecute show the error dialog.
                            mServerResponse = "No";
                            objCusL = null;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                objCusL = null;
            }
            return objCusL;
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            // The dialog closes before any outcome is shown, so it never stays over the error
            // dialog or the toast.
            mProgressDialog.cancel();
            try {

                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(TargetDetailsActivity.this, getResources().getString(R.string.internet));

                } else if (result.getStatus().equalsIgnoreCase("Success")) {
                    // Only a "Success" status builds the adapter from the rows parsed in
                    // doInBackground.
                    setDataInAdapter();
                } else {
                    // Any other status, including "Failure", shows the server's message as a toast
                    // and leaves the list empty.
                    Toast.makeText(TargetDetailsActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
