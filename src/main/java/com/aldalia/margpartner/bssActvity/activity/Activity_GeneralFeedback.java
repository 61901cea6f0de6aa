/*
 * Lists the signed-in user's feedback entries from a web service and lets the user submit new
 * feedback through a dialog. onCreate reads the employee ID and user type from the local
 * tbl_newLogin table into user_id and usertype, then starts ListFeedback, which parses the reply
 * into generalFeedbackModels and hands it to the RecyclerView adapter. Tapping the Add label opens
 * a dialog whose spinner sets typefeedback and whose button starts AddInceAsync with the typed
 * remark. Both tasks read user_id and usertype, so they depend on onCreate having loaded them
 * first.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.adapter.GeneralFeedbackListAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.GeneralFeedbackModel;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

public class Activity_GeneralFeedback extends AppCompatActivity implements View.OnClickListener {
    MyTextView_Roboto_Medium text, tv_dwrlist;
    ImageView backarrow;
    RecyclerView recyclerview_generalfeedback;
    /**
     * Filled by ListFeedback.doInBackground on the background thread and read by the adapter in
     * onPostExecute; rows are only appended, never cleared, so each run of the task adds to what
     * is already here.
     */
    ArrayList<GeneralFeedbackModel> generalFeedbackModels = new ArrayList<>();

    ProgressDialog mProgressDialog;

    DataBase db;
    /**
     * Holds the most recent Add dialog so AddInceAsync can dismiss it after a successful submit;
     * each tap on Add replaces it with a new Dialog.
     */
    Dialog dialog;
    /**
     * Read by the submit check and sent by AddInceAsync; as a field it keeps its value across
     * dialogs until the spinner listener changes it.
     */
    String typefeedback = "";
    String user_id = "", usertype = "";
    /**
     * Spinner entries for the Add dialog; the list is final and shared, so onClick clears and
     * refills it each time the dialog is built.
     */
    final ArrayList<String> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__general_feedback);

        intvalue();
        db = new DataBase(Activity_GeneralFeedback.this);
        try {
            db.open();
            // The loop keeps only the last row's values; with no rows, user_id and usertype stay
            // "".
            Cursor c = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            if (c.moveToFirst()) {
                do {
                    user_id = c.getString(0);
                    usertype = c.getString(1);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception e) {
            // A failure while opening or reading the database is only logged, leaving user_id and
            // usertype as "" for both web calls.
            e.printStackTrace();
        }

        // Without connectivity only a toast appears and ListFeedback never runs, so the list stays
        // empty for this activity instance.
        if (Utils.haveInternet(Activity_GeneralFeedback.this))
           new ListFeedback().execute();
        else
            Toast.makeText(Activity_GeneralFeedback.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
    }

    private void intvalue() {
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        recyclerview_generalfeedback = (RecyclerView) findViewById(R.id.recyclerview_generalfeedback);
        tv_dwrlist = (MyTextView_Roboto_Medium) findViewById(R.id.tv_dwrlist);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(this);
        tv_dwrlist.setOnClickListener(this);
        tv_dwrlist.setVisibility(View.VISIBLE);
        tv_dwrlist.setText("      +  Add");
        text.setText("Feedback");
    }

    @Override
    public void onClick(View view) {
        // Comparing view identity routes both registered views through this one listener; a tap on
        // any other view does nothing.
        if (view == tv_dwrlist) {
            dialog = new Dialog(Activity_GeneralFeedback.this);
            dialog.setContentView(R.layout.feedback);
            // Clearing first keeps the three entries from piling up when Add is tapped again,
            // since arrayList outlives each dialog.
            arrayList.clear();
            MyTextView tv_login_new = (MyTextView) dialog.findViewById(R.id.tv_login_new);
            final EditText et_outputofvisit = (EditText) dialog.findViewById(R.id.et_outputofvisit);
            tv_login_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: connectivity, non-empty remark, then a chosen type. For
                    // example, an empty remark with no type selected shows only "Fill Details".
                    if (Utils.haveInternet(Activity_GeneralFeedback.this)) {
                        if (et_outputofvisit.getText().toString().length() > 0 ) {
                            // typefeedback is "" while the prompt at position 0 is selected.
                            if (typefeedback.equalsIgnoreCase("") || typefeedback.equalsIgnoreCase("Select Status")) {
                                Toast.makeText(Activity_GeneralFeedback.this, "Select Type", Toast.LENGTH_SHORT).show();
                            } else {
                                // The remark goes in as params[0]; typefeedback is not passed and
                                // is read by the task itself when it runs.
                                new AddInceAsync().execute(et_outputofvisit.getText().toString());
                            }
                        } else {
                            Toast.makeText(Activity_GeneralFeedback.this, "Fill Details", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Activity_GeneralFeedback.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Spinner spin = (Spinner) dialog.findViewById(R.id.spinnermonth);
            spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                    // Position 0 is the "Select Status" prompt and clears the type. The type sent is
                    // the position as text: "Suggestion" gives "1" and "Error" gives "2".
                    if (position > 0) {
                        typefeedback = String.valueOf(position);
                    } else {
                        typefeedback = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // Index order matters: the listener turns the spinner position straight into the type
            // sent, so inserting an entry would shift every code after it.
            arrayList.add(0, "Select Status");
            arrayList.add(1, "Suggestion");
            arrayList.add(2, "Error");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Activity_GeneralFeedback.this, android.R.layout.simple_spinner_dropdown_item, arrayList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(adapter);
            dialog.show();
        }
        if (view == backarrow) {
            finish();
        }
    }

    /**
     * mServerResponse is "No" when the service returns null or its rows cannot be read.
     * onPostExecute then shows the internet dialog instead of reading the status.
     */
    class ListFeedback extends AsyncTask<String, Void, LeadModel> {
        /**
         * Set in doInBackground on the background thread and read in onPostExecute on the main
         * thread after the task finishes.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable and not dismissed on an outside touch, so the screen stays blocked
            // until onPostExecute cancels it.
            mProgressDialog = ProgressDialog.show(Activity_GeneralFeedback.this, "", "Please wait..", true, false);
            // The transparent background lets the custom progreess layout set below show without
            // the default dialog frame; requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(mProgressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            try {
                // The varargs params are not used; the call takes user_id, usertype and the
                // literal "99".
                LeadModel salesResult = WebServicesNew.feedbackList(user_id, usertype, "99");

                if (null == salesResult) {
                    mServerResponse = "No";
                    return salesResult;
                } else if (salesResult != null && !salesResult.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";


                    try {
                        JSONArray jsonArrayMain = salesResult.getJsonObject().getJSONArray("FeedBackDetails");
                        // The loop starts at 1, so element 0 of FeedBackDetails never becomes a
                        // model. Each later element is itself an array read by column position 0
                        // to 16, and optString gives "" for a missing column rather than throwing.
                        for (int i = 1; i < jsonArrayMain.length(); i++) {
                            JSONArray jsonArray = jsonArrayMain.getJSONArray(i);
                            GeneralFeedbackModel generalFeedbackModel = new GeneralFeedbackModel();
                            generalFeedbackModel.setID(jsonArray.optString(0));
                            generalFeedbackModel.setUserID(jsonArray.optString(1));
                            generalFeedbackModel.setUserType(jsonArray.optString(2));
                            generalFeedbackModel.setUser_Type(jsonArray.optString(3));
                            generalFeedbackModel.setEmail(jsonArray.optString(4));
                            generalFeedbackModel.setName(jsonArray.optString(5));
                            generalFeedbackModel.setMobile(jsonArray.optString(6));
                            generalFeedbackModel.setRemark(jsonArray.optString(7));
                            generalFeedbackModel.setResEmail(jsonArray.optString(8));
                            generalFeedbackModel.setResponseRemark(jsonArray.optString(9));
                            generalFeedbackModel.setCreatedON(jsonArray.optString(10));
                            generalFeedbackModel.setResponseDate(jsonArray.optString(11));
                            generalFeedbackModel.setURL(jsonArray.optString(12));
                            generalFeedbackModel.setIsSend(jsonArray.optString(13));
                            generalFeedbackModel.setType(jsonArray.optString(14));
                            generalFeedbackModel.setCrdate(jsonArray.optString(15));
                            generalFeedbackModel.setReplyRemark(jsonArray.optString(16));
                            generalFeedbackModels.add(generalFeedbackModel);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // When a row fails to parse, null is returned and mServerResponse is set
                        // back to "No". Rows added before the failure stay in
                        // generalFeedbackModels.
                        mServerResponse = "No";
                        return null;
                    }
                } else {
                    // A "Failure" result keeps mServerResponse "Yes" and skips parsing, so
                    // onPostExecute shows its message in a toast.
                    mServerResponse = "Yes";
                }
                return salesResult;
            } catch (Exception e) {
                // Exceptions reaching here come from the service call or getStatus, before
                // mServerResponse becomes "Yes", so a null result always pairs with "No".
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(LeadModel status) {
            super.onPostExecute(status);
            //Hide the progress dialog
            mProgressDialog.cancel();
            try {
                // Since a null result always comes with "No", status is non-null in the branches
                // below. A status that is neither "Failure" nor "Success" still fills the list in
                // doInBackground but ends in the toast branch.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_GeneralFeedback.this, getResources().getString(R.string.internet));
                } else if (status.getStatus().equalsIgnoreCase("Success")) {


                    GeneralFeedbackListAdapter adapter = new GeneralFeedbackListAdapter(Activity_GeneralFeedback.this, generalFeedbackModels);
                    recyclerview_generalfeedback.setHasFixedSize(true);
                    LinearLayoutManager tlinearLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerview_generalfeedback.setLayoutManager(tlinearLayoutManager);
                    // This horizontal manager replaces the vertical one set just before, so items
                    // are laid out side by side.
                    recyclerview_generalfeedback.setLayoutManager(new LinearLayoutManager(Activity_GeneralFeedback.this, LinearLayoutManager.HORIZONTAL, false));
                    recyclerview_generalfeedback.setItemAnimator(new DefaultItemAnimator());
                    recyclerview_generalfeedback.setAdapter(adapter);


                } else {
                    Toast.makeText(Activity_GeneralFeedback.this, status.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Submits one remark with the current typefeedback for user_id and usertype; unlike
     * ListFeedback it shows no progress dialog while the call runs.
     */
    class AddInceAsync extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            // Only the first argument is used; it is the remark typed in the dialog.
            String reamrd = params[0];
            try {
                // typefeedback is read here on the background thread, so the value sent is
                // whatever is selected when the task runs, for example "2" when Error is chosen.
                LeadModel salesResult = WebServicesNew.feedbacksubmit(user_id, usertype, reamrd, typefeedback);

                // mServerResponse stays "No" for a null result or for an exception from the call
                // or getStatus, and onPostExecute then shows the internet dialog.
                if (null == salesResult) {
                    mServerResponse = "No";
                    return salesResult;
                } else if (salesResult != null && !salesResult.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                } else {
                    // A "Failure" status is returned with mServerResponse "Yes", so its message
                    // is shown.
                    mServerResponse = "Yes";
                    return salesResult;
                }

                return salesResult;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(LeadModel status) {
            super.onPostExecute(status);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_GeneralFeedback.this, getResources().getString(R.string.internet));
                } else {
                    // On "Success" the dialog closes and the server message shows; any other
                    // status shows the message but leaves the dialog open with its remark. The
                    // list behind the dialog is not reloaded here.
                    if (status.getStatus().equalsIgnoreCase("Success")) {
                        dialog.dismiss();
                        Toast.makeText(Activity_GeneralFeedback.this, status.getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(Activity_GeneralFeedback.this, status.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
