/*
 * Shows a horizontal list of ticket menu entries, each with an id, name and count, fetched from a
 * web service, and lets the user go back or open ticket creation. onCreate binds the views, reads
 * the employee id and user type from the local login table, then, if the device is online, shows a
 * blocking progress dialog and starts the background fetch; offline it shows a warning and fetches
 * nothing. The task fills the activity's shared tmsModels list off the main thread and, back on
 * the main thread, dismisses that dialog and either attaches an adapter over the list, toasts the
 * server message, or shows the internet dialog.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.activity;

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

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.bssActvity.activity.tms.adapter.Adapter_TmsMenu;
import com.aldalia.margpartner.bssActvity.activity.tms.model.TmsModel;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

import java.util.ArrayList;

import org.json.JSONArray;

public class Activity_Tms extends AppCompatActivity implements View.OnClickListener {
    RecyclerView rv_datalist;
    MyTextView tv_create_ticket;
    /**
     * Filled by the background task and handed to the adapter by reference; it is cleared at the
     * start of each fetch.
     */
    ArrayList<TmsModel> tmsModels = new ArrayList();
    ImageView backarrow;
    MyTextView_Roboto_Medium text;
    DataBase db;
    /**
     * Created in onCreate only when online, and before the task starts, because onPostExecute
     * dismisses it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Both stay empty when the login table has no rows or the query throws.
     */
    String user_id = "";
    String usertype = "";

    /**
     * Runs one fetch of the ticket menu; it takes no parameters, and its result is the raw
     * response model, or null when the call or parsing throws.
     */
    class getotherdetails extends AsyncTask<String, Void, LeadModel> {
        /**
         * "No" means no usable response came back, which leads to the internet dialog. Any
         * non-null response sets "Yes", including a Failure status, unless reading it throws.
         */
        String mServerResponse = "No";

        getotherdetails() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected LeadModel doInBackground(String... params) {
            // Clearing here runs on the background thread, so a repeat fetch starts from an empty
            // list instead of appending.
            Activity_Tms.this.tmsModels.clear();
            try {
                // The employee id comes from preferences under TmsEid, with an empty default, not
                // from the user_id loaded in onCreate.
                LeadModel mLeadModel = WebServicesNew.gettmscount(SplashActvity.getPreferences("TmsEid", ""));
                if (mLeadModel == null) {
                    this.mServerResponse = "No";
                } else if (mLeadModel == null || mLeadModel.getStatus().equalsIgnoreCase("Failure")) {
                    this.mServerResponse = "Yes";
                } else {
                    this.mServerResponse = "Yes";
                    JSONArray mJsonArray = mLeadModel.getJsonObject().getJSONArray("Menu");
                    // The loop starts at 1, so the first Menu entry never becomes a model; each
                    // later entry is an array whose first three values become id, name and count,
                    // with optString giving an empty string for a missing value. A Menu of three
                    // entries yields two models.
                    for (int i = 1; i < mJsonArray.length(); i++) {
                        JSONArray dataBreakupArry = mJsonArray.getJSONArray(i);
                        TmsModel mTmsModel = new TmsModel();
                        mTmsModel.setTktsmstid(dataBreakupArry.optString(0));
                        mTmsModel.setTktsname(dataBreakupArry.optString(1));
                        mTmsModel.setCounts(dataBreakupArry.optString(2));
                        Activity_Tms.this.tmsModels.add(mTmsModel);
                    }
                }
                return mLeadModel;
            } catch (Exception e) {
                e.printStackTrace();
                this.mServerResponse = "No";
                return null;
            }
        }

        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            try {
                // The dialog is dismissed first, so it closes whichever branch follows.
                Activity_Tms.this.mProgressDialog.dismiss();
                if (this.mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_Tms.this, Activity_Tms.this.getResources().getString(R.string.internet));
                } else if (result.getStatus().equalsIgnoreCase("Success")) {
                    Adapter_TmsMenu adapter = new Adapter_TmsMenu(Activity_Tms.this, Activity_Tms.this.tmsModels);
                    Activity_Tms.this.rv_datalist.setHasFixedSize(true);
                    Activity_Tms.this.rv_datalist.setLayoutManager(new LinearLayoutManager(Activity_Tms.this));
                    // This horizontal manager replaces the one set just above.
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Activity_Tms.this, LinearLayoutManager.HORIZONTAL, false);
                    Activity_Tms.this.rv_datalist.setLayoutManager(layoutManager);
                    Activity_Tms.this.rv_datalist.setItemAnimator(new DefaultItemAnimator());
                    Activity_Tms.this.rv_datalist.setAdapter(adapter);
                } else {
                    Toast.makeText(Activity_Tms.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__tms);
        this.db = new DataBase(this);
        intAll();
        try {
            this.db.open();
            // Every row overwrites the two fields, so with several rows the last one read wins.
            Cursor mCursor = this.db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            if (mCursor.moveToFirst()) {
                do {
                    this.user_id = mCursor.getString(0);
                    this.usertype = mCursor.getString(1);
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fetch starts only when Utils reports a connection; the early return skips the
        // offline warning below.
        if (Utils.haveInternet(this)) {
            this.mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
            // The transparent background leaves only the custom progress layout visible.
            this.mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.mProgressDialog.setCancelable(false);
            this.mProgressDialog.setContentView(R.layout.progreess);
            this.mProgressDialog.setCanceledOnTouchOutside(false);
            new getotherdetails().execute();
            return;
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText("Internet Not available!").setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        }).show();
    }

    private void intAll() {
        this.rv_datalist = (RecyclerView) findViewById(R.id.rv_datalist);
        this.tv_create_ticket = (MyTextView) findViewById(R.id.tv_create_ticket);
        this.backarrow = (ImageView) findViewById(R.id.backarrow);
        this.text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        this.text.setText("Task Management System");
        this.backarrow.setOnClickListener(this);
        this.tv_create_ticket.setOnClickListener(this);
    }

    /**
     * Two separate checks rather than else-if; a view can match at most one of them.
     */
    public void onClick(View v) {
        if (v == this.backarrow) {
            finish();
        }
        if (v == this.tv_create_ticket) {
            startActivity(new Intent(this, CreateTiket.class));
        }
    }
}
