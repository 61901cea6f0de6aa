/*
 * Fetches the action history of one problem for the logged-in partner from a web service and shows
 * it in a list. onCreate reads the problem id from the launching intent and the partner id from
 * the local tbl_newLogin table. If a connection is available it starts PartnerHistoryAsyncTask;
 * otherwise a warning dialog closes the screen when confirmed. The task calls
 * WebServicesNew.MargPartnerHistory on a background thread and fills ticketHistoryModels from the
 * returned JSON array. On the UI thread it then sorts that list and binds it to the ListView only
 * when the status is Success. Both ids are fields read by the background thread, so they must be
 * set before execute.
 */
package com.aldalia.margpartner.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.ProblemHistoryListAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartnerHistoryActivity extends AppCompatActivity implements View.OnClickListener{

    ListView lv_ticket_history;
    SweetAlertDialog mSweetAlertDialog;
    LinearLayout ll_back;
    /**
     * Shared by the background task, which clears and refills it, and by onPostExecute, which
     * sorts it and passes it to the adapter.
     */
    ArrayList<TicketModel> ticketHistoryModels = new ArrayList<TicketModel>();
    ProblemHistoryListAdapter problemHistoryListAdapter;
    /**
     * mPartnerId stays null if tbl_newLogin has no rows or the read throws, and that null is still
     * sent to the service.
     */
    String mPartnerId,mProblemId;
    DataBase mDataBase;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_history);
        // Forces the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initializeAll();

        // This is null if the launching intent carries no problem_id extra.
        mProblemId = getIntent().getStringExtra("problem_id");

        try{
            mDataBase = new DataBase(this);
            mDataBase.open();

            String query1 = "SELECT Employee_ID FROM tbl_newLogin";
            Cursor mCursor1 = mDataBase.getSingle(query1);
            if(mCursor1.moveToFirst()){
                do{
                    // Each row overwrites mPartnerId, so when there are several login rows the
                    // last one read wins.
                    mPartnerId = mCursor1.getString(0);
                }while(mCursor1.moveToNext());
            }
            mCursor1.close();
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            // Closes the database whether or not the query threw.
            mDataBase.close();
        }

        // Without a connection the task never runs, and confirming the warning leaves the screen.
        if(Utils.haveInternet(PartnerHistoryActivity.this)) {
           new PartnerHistoryAsyncTask().execute();
        } else {
            SweetAlertDialog pDialog = new SweetAlertDialog(PartnerHistoryActivity.this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Internet is not available");
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    finish();
                }
            });
            pDialog.show();
        }
    }

    public void initializeAll(){
        ll_back = (LinearLayout)findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        lv_ticket_history = (ListView)findViewById(R.id.lv_ticket_history);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    class PartnerHistoryAsyncTask extends AsyncTask<String,Integer,CombineDataSetNew >{
        /**
         * Starts as "No" and becomes "Yes" only once the service returns a non-null result.
         * onPostExecute uses it to tell a missing response apart from a received one.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mSweetAlertDialog = new SweetAlertDialog(PartnerHistoryActivity.this,SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Loading...");
            // The progress dialog can be dismissed with back while the request keeps running in
            // the background.
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... strings) {
            CombineDataSetNew mCombineDataSetNew = null;
            try{
                mCombineDataSetNew = WebServicesNew.MargPartnerHistory(mProblemId,mPartnerId);

                if(mCombineDataSetNew == null){
                    mServerResponse = "No";
                } else if(mCombineDataSetNew != null){
                    mServerResponse = "Yes";

                    // A status of exactly "Failure." leaves the list as it was, and any other
                    // status is read as carrying rows.
                    if(mCombineDataSetNew.getStatus().equals("Failure.")){

                    }else {

                        JSONArray mJsonArray = mCombineDataSetNew.getJsonArray();
                        // The list is cleared before refilling so that a repeated run does not
                        // duplicate rows.
                        ticketHistoryModels.clear();

                        for(int i=0;i<mJsonArray.length();i++){
                            JSONObject mJsonObject = mJsonArray.getJSONObject(i);
                            TicketModel mTicketModels = new TicketModel();
                            // optString returns a default instead of throwing for a missing key,
                            // so a row with absent fields still becomes a TicketModel.
                            mTicketModels.setDate(mJsonObject.optString("CreatedOn"));
                            mTicketModels.setTicketID(mJsonObject.optString("ID"));
                            mTicketModels.setPartnerName(mJsonObject.optString("ActorName"));
                            mTicketModels.setStatus(mJsonObject.optString("Status"));
                            mTicketModels.setActionDate(mJsonObject.optString("ActionDate"));
                            mTicketModels.setDescription(mJsonObject.optString("Description"));
                            ticketHistoryModels.add(mTicketModels);
                        }
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
                // Any network or JSON exception returns null, and mServerResponse keeps whatever
                // value it had reached by then.
                return null;
            }
            return mCombineDataSetNew;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew mCombineDataSetNew) {
            super.onPostExecute(mCombineDataSetNew);

            // The same field holds the dialog shown in onPreExecute, and it may already be gone if
            // the user cancelled it.
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }
            // Only the "No" case shows the connectivity message; every other case goes on to the
            // status check.
            if (mServerResponse.equalsIgnoreCase("No")) {
                try {
                    Utils.customDialog(PartnerHistoryActivity.this, "Server is not reponding / Internet connectivity Issue");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                try{
                    // The status is compared ignoring case, so "success" also binds the list. Any
                    // other status leaves the list view without an adapter.
                    if(mCombineDataSetNew.getStatus().equalsIgnoreCase("Success")){
                        // Newest entries first
                        Collections.sort(ticketHistoryModels, new Comparator<TicketModel>() {
                            // Dates must follow the day-month-year hour:minute pattern to be
                            // parsed.
                            DateFormat f = new SimpleDateFormat("dd-MM-yyyy hh:mm");
                            @Override
                            public int compare(TicketModel o1, TicketModel o2) {
                                try {
                                    // The arguments are swapped (o2 against o1) to reverse the
                                    // natural order, so the later of two parsed dates sorts first.
                                    // A pair where either date fails to parse compares as equal.
                                    return f.parse(o2.getDate()).compareTo(f.parse(o1.getDate()));
                                } catch (ParseException e) {
                                    return 0;
                                }
                            }
                        });
                        problemHistoryListAdapter = new ProblemHistoryListAdapter(PartnerHistoryActivity.this,R.layout.history_listing_item,ticketHistoryModels);
                        lv_ticket_history.setAdapter(problemHistoryListAdapter);
                    }


                } catch (NullPointerException e) {
                    // Reached when the result passed in is null or its status is null. In that
                    // case the list view is left without an adapter.
                    e.printStackTrace();
                }
            }
        }
    }
}
