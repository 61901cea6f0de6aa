/*
 * Loads and lists the tickets of one TMS menu entry. onCreate checks connectivity and starts
 * getTickets with the "menuid" extra. The task shows a progress dialog that cannot be cancelled
 * and fetches and parses the tickets into the shared tmsModels list on a background thread. Back
 * on the main thread it dismisses the dialog and then binds that list to Adapter_TicketDetails,
 * shows the server's message, or shows the internet dialog. Without connectivity only a warning
 * dialog appears and nothing is fetched.
 */
package com.aldalia.margpartner.bssActvity.activity.itfeedback.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.bssActvity.activity.tms.adapter.Adapter_TicketDetails;
import com.aldalia.margpartner.bssActvity.activity.tms.model.TmsModel;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Tickets of one TMS menu entry (extra "menuid", e.g. Inbox or Under Process) for the TMS user of the
 * "TmsEid" preference. A row opens Activity_TicketDetails.
 */
public class ActivityDetails_Menu extends AppCompatActivity {
    RecyclerView rv_datalist;
    /**
     * Written only in doInBackground and read only in onPostExecute, which AsyncTask runs after
     * doInBackground returns, so the two threads never touch it at the same time.
     */
    ArrayList<TmsModel> tmsModels = new ArrayList<TmsModel>();
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it covers the whole network call.
     */
    SweetAlertDialog mSweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_menu);
        setTitle("Tickets");
        rv_datalist = (RecyclerView) findViewById(R.id.rv_datalist);
        rv_datalist.setLayoutManager(new LinearLayoutManager(this));
        if (Utils.haveInternet(this)) {
            new getTickets().execute(getIntent().getStringExtra("menuid"));
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .show();
        }
    }

    /**
     * Takes the menu id as its single parameter and hands the raw LeadModel reply to
     * onPostExecute, which decides what to show from it.
     */
    class getTickets extends AsyncTask<String, Void, LeadModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mSweetAlertDialog = new SweetAlertDialog(ActivityDetails_Menu.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Please wait..");
            mSweetAlertDialog.setCancelable(false);
            mSweetAlertDialog.show();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            // The TMS employee id comes from the "TmsEid" preference and falls back to an empty
            // string when unset. params[0] is the menu id that onCreate passed to execute.
            LeadModel mLeadModel = WebServicesNew.getTicketDetails(SplashActvity.getPreferences("TmsEid", ""), params[0]);
            try {
                if (mLeadModel != null && mLeadModel.getStatus().equalsIgnoreCase("Success")) {
                    // Rows as in the "Tickets" rows of GetTicket; row 0 is the header row.
                    JSONArray mJsonArray = mLeadModel.getJsonObject().getJSONArray("Tickets");
                    // Starting at 1 skips the header row. An array of length 3 gives tickets from
                    // rows 1 and 2, and an array holding only the header gives an empty list.
                    for (int i = 1; i < mJsonArray.length(); i++) {
                        JSONArray row = mJsonArray.getJSONArray(i);
                        TmsModel mTmsModel = new TmsModel();
                        // Columns are read by position, so this mapping must match the server's
                        // column order. optString returns an empty string for a missing column, so
                        // a short row gives blank fields instead of throwing.
                        mTmsModel.setTktid(row.optString(0));
                        mTmsModel.setTktenquiryno(row.optString(1));
                        mTmsModel.setTktclientname(row.optString(4));
                        mTmsModel.setTktcreatedon(row.optString(7));
                        mTmsModel.setTktsname(row.optString(9));
                        mTmsModel.setTktempname(row.optString(12));
                        mTmsModel.setTktTicketType(row.optString(14));
                        tmsModels.add(mTmsModel);
                    }
                }
            } catch (Exception e) {
                // A parse failure is only logged. Rows added before it stay in tmsModels, and the
                // reply is still returned, so onPostExecute still decides by its status.
                e.printStackTrace();
            }
            return mLeadModel;
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            mSweetAlertDialog.dismiss();
            // A null reply is reported with the R.string.internet message rather than a server
            // message.
            if (result == null) {
                Utils.customDialog(ActivityDetails_Menu.this, getResources().getString(R.string.internet));
            } else if (result.getStatus().equalsIgnoreCase("Success")) {
                rv_datalist.setAdapter(new Adapter_TicketDetails(ActivityDetails_Menu.this, tmsModels));
            } else {
                // Any status other than "Success" shows the server's own message and leaves the
                // list without an adapter.
                Toast.makeText(ActivityDetails_Menu.this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
