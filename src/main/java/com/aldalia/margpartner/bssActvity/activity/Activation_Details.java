/*
 * Shows the activation details for the logged-in employee. onCreate reads Employee_ID and
 * User_Type from tbl_newLogin and, when a connection is available, runs ListFeedback. That task
 * calls WebServicesNew.activationdetails with the id and "1" on a background thread and fills
 * activation_models from the "Activations" array. onPostExecute dismisses the progress dialog and,
 * on a "Success" status, attaches an ActivationListAdapter. Otherwise it shows an error dialog or
 * the server's message. The recycler view is looked up after the task starts, which works because
 * onPostExecute runs on the UI thread only after onCreate returns.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.database.Cursor;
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

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.adapter.ActivationListAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.Activation_Model;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class Activation_Details extends AppCompatActivity {
    MyTextView_Roboto_Medium text;
    ImageView backarrow;
    RecyclerView recyclerview_details;
    ProgressDialog mProgressDialog;
    DataBase db;
    /**
     * Filled from tbl_newLogin in onCreate. It stays "" if the table is empty or the read throws,
     * and it is sent to the service as is.
     */
    String user_id = "";
    String usertype = "";
    /**
     * Filled on the background thread and handed to the adapter only in onPostExecute.
     */
    ArrayList<Activation_Model> activation_models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation__details);
        intAll();
        db = new DataBase(this);
        String query = "";
        try {
            db.open();
            query = "SELECT Employee_ID,User_Type FROM tbl_newLogin";
            Cursor c = db.getAll(query);
            try {
            // Each row overwrites the two fields, so the last row of tbl_newLogin decides the
            // values.
            if (c.moveToFirst()) {
                do {
                    user_id = c.getString(0);
                    usertype = c.getString(1);
                } while (c.moveToNext());
            }
            } finally {
                // The inner finally closes the cursor even if a getString throws. The outer
                // finally then closes the database.
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // Without a connection only a toast is shown, and the list never gets an adapter.
        if (Utils.haveInternet(Activation_Details.this)) {
            new ListFeedback().execute();
        } else {
            Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }

        recyclerview_details = (RecyclerView) findViewById(R.id.recyclerview_details);


    }

    /**
     * Sets the header text and makes the back arrow finish the screen.
     */
    private void intAll() {
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        text.setText("Target Vs Activation");
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activation_Details.this.finish();
            }
        });
    }


    /**
     * mServerResponse carries the outcome to onPostExecute. It is "No" for a null reply or a parse
     * error, and "Yes" otherwise, including a "Failure" status.
     */
    class ListFeedback extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled and shows the progreess layout on a transparent
            // window, so the user waits until onPostExecute cancels it.
            mProgressDialog = ProgressDialog.show(Activation_Details.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            try {
                LeadModel model = WebServicesNew.activationdetails(user_id, "1");
                if (model == null) {
                    mServerResponse = "No";
                } else {
                    if (model != null &&
                            !model.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        try {
                            JSONArray parantArray = model.getJsonObject().getJSONArray("Activations");
                            // Index 0 of "Activations" is skipped. Each later inner array maps
                            // positions 0 to 5 to the six setters in order, so an array of 4
                            // entries yields 3 models.
                            for (int i = 1; i < parantArray.length(); i++) {
                                Activation_Model payment_model = new Activation_Model();
                                JSONArray childArray = parantArray.getJSONArray(i);
                                payment_model.setDate(childArray.optString(0));
                                payment_model.setLicNo(childArray.optString(1));
                                payment_model.setI_Name(childArray.optString(2));
                                payment_model.setCouponNO(childArray.optString(3));
                                payment_model.setCode(childArray.optString(4));
                                payment_model.setRemark(childArray.optString(5));
                                activation_models.add(payment_model);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error nulls the model and sets "No", so the error dialog is
                            // shown. Rows added before the error stay in the list but are never
                            // displayed.
                            model = null;
                            mServerResponse = "No";
                        }
                    } else {
                        // A "Failure" reply skips parsing but still counts as "Yes", so
                        // onPostExecute shows the server's message as a toast.
                        mServerResponse = "Yes";
                    }
                }
                return model;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(LeadModel model) {
            super.onPostExecute(model);
            mProgressDialog.cancel();
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activation_Details.this, getResources().getString(R.string.internet));
                } else {
                    // Only a status equal to "Success", ignoring case, builds the list. Any other
                    // status shows the message.
                    if (model.getStatus().equalsIgnoreCase("Success")) {
                        ActivationListAdapter adapter = new ActivationListAdapter(Activation_Details.this, activation_models);
                        recyclerview_details.setHasFixedSize(true);
                        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                        recyclerview_details.setLayoutManager(llm);
                        // The layout manager set last is the one in effect, so the rows scroll
                        // horizontally.
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Activation_Details.this, LinearLayoutManager.HORIZONTAL, false);
                        recyclerview_details.setLayoutManager(mLayoutManager);
                        recyclerview_details.setItemAnimator(new DefaultItemAnimator());
                        recyclerview_details.setAdapter(adapter);
                    } else {
                        Toast.makeText(Activation_Details.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                // Any error while showing the result, such as a null status, is only logged and
                // the screen stays empty.
                e.printStackTrace();
            }

        }
    }
}
