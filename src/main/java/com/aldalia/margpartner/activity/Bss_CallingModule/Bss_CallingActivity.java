/*
 * Shows a calling agent's lead queue and lets the agent toggle an active status, filter leads by
 * sub-source and disposition, and open a lead for editing. On create it reads the login identity
 * from the local database. When the stored status is "0" it then posts that identity with the
 * current filters through showData and getApiData. Those calls fill the lead list, the time list
 * and the counters, and on the first load also the filter option lists. The two bottom-sheet
 * dialogs and both click callbacks change the shared SubSourceId, DispostionsID and list fields
 * and then call showData again. Returning from the edit screen releases the edited lead and
 * reloads.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadListResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadProcessResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSaveResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.UserActiveStatusResponse;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as click listener for views inside its adapters (edit icons and disposition rows, told
 * apart by view id) and, through ISubSourceClickListner, for sub-source rows.
 */
public class Bss_CallingActivity extends AppCompatActivity implements View.OnClickListener, ISubSourceClickListner {
    private RecyclerView recyclerView_calling_list;
    RecyclerView recyclerView_sub_source,recyclerView_disposition;
    RecyclerView.LayoutManager mLayoutManager;
    private Bss_CallingAdapter adapter;
    private SubSourceAdapter subSourceAdapter;
    private DispositionAdapter dispositionAdapter;
    private TextView tv_pending,tv_followup,tv_done,tv_mobileId,tv_ID,tv_date,tv_lead;
    private ImageView iv_activate_status,backarrow;
    ProgressDialog mProgressDialog;
    BottomSheetDialog dialog,dialog_disposition;
    private LinearLayout ll_lead,ll_SubSource,ll_disposition;
    DataBase db ;
    /**
     * The identity fields stay "" if the database read fails. SubSourceId and DispostionsID are
     * the filters sent with every lead request, "0" when nothing is chosen. LID holds the ID of
     * the lead last opened for editing, so leadReleased can name it.
     */
    String user_id = "",usertype = "",U_type = "",SubSourceId = "0",DispostionsID = "0",LID = "";
    /**
     * callinglist backs the main lead adapter and is replaced by reference on each successful
     * load; LeadTimelist backs the time view and is only replaced when the server returns a
     * non-empty time list.
     */
    private ArrayList<LeadListResponse> callinglist,LeadTimelist;
    private  LeadTimeAdapter lead_adapter;
    /**
     * Both lists are filled only by a "first" load, and they also carry each row's checked status
     * between loads, so selections survive "click" refreshes.
     */
    private ArrayList<SubSourceTypeResponse> subSourceTypeList,dispositionList;
    /**
     * mobile_id is the device identifier from Utils.getIMEI, shown on screen and sent with each
     * request; AgentMobileNo comes from the last successful lead response and is passed on to the
     * edit screen.
     */
    private  String mobile_id = "",AgentMobileNo="";
    /**
     * Repeating timer started by getTime and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the activity window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.activity_bss_calling);
        ll_lead=(LinearLayout)findViewById(R.id.ll_lead);
        ll_SubSource=(LinearLayout)findViewById(R.id.ll_SubSource);
        ll_disposition=(LinearLayout)findViewById(R.id.ll_disposition);
        iv_activate_status=findViewById(R.id.iv_activate_status);
        tv_date=findViewById(R.id.tv_date);
        tv_pending=findViewById(R.id.tv_pending);
        tv_followup=findViewById(R.id.tv_followup);
        tv_done=findViewById(R.id.tv_done);
        tv_lead=findViewById(R.id.tv_lead);
        tv_mobileId=findViewById(R.id.tv_mobileId);
        tv_ID=findViewById(R.id.tv_ID);
        tv_ID.setVisibility(View.VISIBLE);
        tv_mobileId.setVisibility(View.VISIBLE);
        mobile_id = Utils.getIMEI(Bss_CallingActivity.this);
        tv_mobileId.setText(mobile_id);
        backarrow=findViewById(R.id.backarrow);

        // Starts the once-per-second timer; its task runs on the timer's own thread and touches no
        // views.
        getTime();

        recyclerView_calling_list = (RecyclerView)findViewById(R.id.recyclerView_calling_list);
        recyclerView_calling_list.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(Bss_CallingActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_calling_list.setLayoutManager(mLayoutManager);

        // The lists start empty so the size checks in the dialogs and click handlers work before
        // any response has arrived.
        callinglist = new ArrayList<>();
        LeadTimelist = new ArrayList<>();
        subSourceTypeList = new ArrayList<>();
        dispositionList = new ArrayList<>();

        db = new DataBase(this);

        // Reads the logged-in identity. If the table holds several rows, the loop leaves the last
        // row's values in the fields. Any exception leaves them "", and requests then go out with
        // an empty identity.
        try {
            db.open();
            Cursor cur = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cur.moveToFirst()) {
                do {
                    user_id = cur.getString(0);
                    usertype = cur.getString(1);
                    U_type = cur.getString(2);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });


        // Stored "0" means the agent is active, so lead data loads at once with the "first" flag,
        // which also fills the filter lists. Any other non-empty value shows the inactive icon and
        // loads nothing. An empty value leaves the layout's default icon.
        if (getPreferences("status")!=null && getPreferences("status").length()>0) {
            if (getPreferences("status").equalsIgnoreCase("0")){
                iv_activate_status.setImageResource(R.drawable.icon_activate);
                showData("first");
            }
            else {
                iv_activate_status.setImageResource(R.drawable.icon_deactivate);
            }

        }

        // Resetting to "" lets the Submit loop in dialog build the ID list from scratch. Closing
        // the sheet without submitting leaves it "", which showData sends as "0".
        ll_SubSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubSourceId = "";
                dialog();
            }
        });

        ll_disposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispostion_dialog();
            }
        });

        // Sends the stored status unchanged, and activateStatus flips it on success. With no
        // stored value "1" is sent, which activates the agent.
        iv_activate_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getPreferences("status")!=null && getPreferences("status").length()>0){
                    activateStatus(getPreferences("status"));
                }
                else {
                    activateStatus("1");
                }

            }
        });

        // Switches the shared list view to the time-based leads without a request; the next
        // successful load puts the main lead adapter back.
        ll_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_date.setText("Time");
                lead_adapter=new LeadTimeAdapter(Bss_CallingActivity.this,LeadTimelist);
                recyclerView_calling_list.setAdapter(lead_adapter);
            }
        });
    }

    /**
     * Builds a new bottom sheet on each call over the shared dispositionList. Picking a row is
     * handled in onClick(View) under tv_disposition, which sets DispostionsID to that row's ID.
     */
    private void dispostion_dialog()
    {
        dialog_disposition = new BottomSheetDialog(Bss_CallingActivity.this);
        dialog_disposition.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog_disposition.setContentView(R.layout.dialog_disposition);

        recyclerView_disposition = (RecyclerView)dialog_disposition.findViewById(R.id.recyclerView_disposition);

        ImageView iv_cross = (ImageView)dialog_disposition.findViewById(R.id.iv_disposition_cross);
        TextView tv_clear = (TextView) dialog_disposition.findViewById(R.id.tv_disposition_clear);

        // Clear unchecks every disposition, resets the filter to "0" and reloads at once. The
        // sub-source Clear, by contrast, only resets the selection.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dispositionList.size()>0){
                    for (int i=0;i<dispositionList.size();i++){
                        dispositionList.get(i).setStatus(false);
                    }
                }
                DispostionsID ="0";
                // notifyDataSetChanged is posted to the RecyclerView so it runs after the current
                // click event rather than inside it.
                recyclerView_disposition.post(new Runnable() {
                    @Override
                    public void run() {
                        dispositionAdapter.notifyDataSetChanged();
                    }
                });
                dialog_disposition.dismiss();
                showData("click");
            }
        });
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_disposition.dismiss();
            }
        });
        recyclerView_disposition.setHasFixedSize(true);
        // mLayoutManager is reused as a scratch field; each RecyclerView keeps the instance it was
        // handed.
        mLayoutManager = new LinearLayoutManager(Bss_CallingActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_disposition.setLayoutManager(mLayoutManager);
        dispositionAdapter = new DispositionAdapter(Bss_CallingActivity.this, dispositionList);
        recyclerView_disposition.setAdapter(dispositionAdapter);

        dialog_disposition.show();

    }


    /**
     * Builds the sub-source sheet. Row taps come back through onClick(int, Boolean), which updates
     * subSourceTypeList, and Submit turns the checked rows into SubSourceId.
     */
    private void dialog() {

        dialog = new BottomSheetDialog(Bss_CallingActivity.this);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.setContentView(R.layout.dialog_subsource);

        recyclerView_sub_source = (RecyclerView)dialog.findViewById(R.id.recyclerView_sub_source);

        Button btn_submit = (Button) dialog.findViewById(R.id.btn_subSource_submit);
        ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
        TextView tv_clear = (TextView) dialog.findViewById(R.id.tv_clear);

        recyclerView_sub_source.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(Bss_CallingActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_sub_source.setLayoutManager(mLayoutManager);
        // Index 0 is overwritten with a "Check All" entry whose ID is "", so whatever the server
        // put at index 0 is replaced. With an empty list no adapter is set and the sheet shows no
        // rows.
        SubSourceTypeResponse response = new SubSourceTypeResponse();
        response.setID("");
        response.setName("Check All");
        if (subSourceTypeList.size()>0){
            subSourceTypeList.set(0,response);
            subSourceAdapter = new SubSourceAdapter(Bss_CallingActivity.this, subSourceTypeList);
            recyclerView_sub_source.setAdapter(subSourceAdapter);
        }

        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The loop appends each checked ID after a comma to the current SubSourceId. Because the
        // header click reset it to "", checking rows with IDs 5 and 7 gives ",5,7". A checked
        // "Check All" sets it to its own empty ID first, giving the same result. After Clear it
        // starts from "0", so the same picks give "0,5,7".
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                for (int i = 0; i < subSourceTypeList.size(); i++) {
                    if (subSourceTypeList.get(i).getStatus()) {
                        if (i == 0){
                            SubSourceId = subSourceTypeList.get(i).getID();
                        }
                        else {
                            SubSourceId = SubSourceId + "," + subSourceTypeList.get(i).getID();
                        }
                    }
                }
                showData("click");
            }
        });

        // Clear only unchecks the rows and sets the filter to "0" when the list is non-empty. The
        // sheet stays open and nothing reloads until Submit.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   if (subSourceTypeList.size()>0){
                       for (int i=0;i<subSourceTypeList.size();i++){
                           subSourceTypeList.get(i).setStatus(false);
                      }
                       SubSourceId ="0";
                       recyclerView_sub_source.post(new Runnable() {
                           @Override
                           public void run() {
                               subSourceAdapter.notifyDataSetChanged();
                           }
                       });
                   }
            }
        });
        dialog.show();
    }

    /**
     * Builds the lead request from the identity and the current filters and passes from on to
     * getApiData, where "first" also refreshes the filter lists. With no connection only a warning
     * dialog is shown and no state changes.
     */
    private void showData(String from) {

        if (Utils.haveInternet(Bss_CallingActivity.this)) {
            JSONObject json = new JSONObject();

            try {
                json.put("Userid", user_id);
                json.put("Usertype", usertype);
                json.put("User_UType", U_type);
                json.put("MobileId", mobile_id);
                // An empty SubSourceId (nothing checked, or the sheet closed without Submit) is
                // sent as "0".
                if (SubSourceId.length()>0){
                    json.put("SubSourceId", SubSourceId);
                }
                else {
                    json.put("SubSourceId", "0");
                }
                json.put("DispostionsID", DispostionsID);
                getApiData(json,from);
            }
            catch(JSONException e) {
                e.printStackTrace();
            }

        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText("Internet Not available!").setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
        }
    }

    /**
     * Shows a blocking progress dialog, empties the current lead list, then posts the request
     * asynchronously. The callback dismisses the dialog whether the call succeeds or fails.
     */
    private void getApiData(JSONObject json, String from) {

        // The dialog cannot be cancelled by back or outside touches, so the agent cannot trigger
        // another request until a callback dismisses it.
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        RequestBody input = RequestBody.create(MediaType.parse("application/json"), json.toString());

        // Emptying the list before the call clears the old rows while loading. If the request
        // fails or returns a non-success status, the list stays empty.
        if (callinglist.size()>0){
            callinglist.clear();
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }

        Call<LeadProcessResponse> compleanListCall = ApiClient.getCalling(this).getLeadProcess(input);
        compleanListCall.enqueue(new Callback<LeadProcessResponse>() {
            @Override
            public void onResponse(Call<LeadProcessResponse> call, Response<LeadProcessResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {

                    // Only a "Success" status changes any state; other statuses just end the wait.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        callinglist = response.body().getLeadList();
                        // An empty or missing time list keeps the previous one, so the time view
                        // can still show leads from an earlier load.
                        if (response.body().getLeadTimeList()!=null && response.body().getLeadTimeList().size()>0){
                            LeadTimelist = response.body().getLeadTimeList();
                        }
                        AgentMobileNo = response.body().getAgentMobileNo();

                        // The filter option lists are replaced only on the first load, which keeps
                        // the checked status set in the sheets across later "click" reloads.
                        if (from.equalsIgnoreCase("first")) {
                            subSourceTypeList = response.body().getSubSourceType();
                            //disposition Item
                            dispositionList = response.body().getDispostionList();
                        }
                        // Each counter is updated only when the server sends it; a missing count
                        // keeps the old text.
                        if (response.body().getPendingCount() != null) {
                            tv_pending.setText(response.body().getPendingCount());
                        }

                        if (response.body().getFollowupCount() != null) {
                            tv_followup.setText(response.body().getFollowupCount());
                        }

                        if (response.body().getDoneCount() != null) {
                            tv_done.setText(response.body().getDoneCount());
                        }
                        if (response.body().getFollowupTimeCount()!=null){
                            tv_lead.setText(response.body().getFollowupTimeCount());
                        }
                        // A new adapter is built over the new list reference, because the old
                        // adapter still holds the previous list. This also replaces the time
                        // adapter if ll_lead had switched to it.
                        adapter = new Bss_CallingAdapter(Bss_CallingActivity.this, callinglist);
                        recyclerView_calling_list.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<LeadProcessResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the stored status with the push token from SplashActvity and CallingType 7. On
     * success, a sent "1" means the agent is now active: the icon changes, "0" is stored and a
     * "first" load runs. Any other sent value means now inactive: "1" is stored and the lead data
     * is cleared. On failure or a non-success status only the progress dialog is dismissed, so the
     * stored status is unchanged.
     */
    private void activateStatus(String status) {
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        String token =SplashActvity.getPreferences("refreshed_token", "");
        JSONObject json = new JSONObject();

        try {
            json.put("Userid", user_id);
            json.put("Usertype", usertype);
            json.put("User_UType", U_type);
            json.put("MobileId",mobile_id);
            json.put("Status", status);
            json.put("NotificationID", token);
            json.put("CallingType", 7);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody input = RequestBody.create(MediaType.parse("application/json"), json.toString());
        System.out.println("calling_data" + json.toString());
        Call<UserActiveStatusResponse> compleanListCall = ApiClient.getCalling(this).getUserActiveStatus(input);
        compleanListCall.enqueue(new Callback<UserActiveStatusResponse>() {
            @Override
            public void onResponse(Call<UserActiveStatusResponse> call, Response<UserActiveStatusResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    Log.e("response ", new Gson().toJson(response.body()));
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        if (status.equalsIgnoreCase("1")){
                            iv_activate_status.setImageResource(R.drawable.icon_activate);
                            savePreferences("status", "0");
                            showData("first");
                        }
                        else{
                            iv_activate_status.setImageResource(R.drawable.icon_deactivate);
                            savePreferences("status", "1");
                            // The lists are cleared in place and the adapters notified, so views
                            // still bound to these list objects show no rows. The time list, the
                            // dispositions and tv_lead are left as they were.
                            callinglist.clear();
                            subSourceTypeList.clear();
                            tv_pending.setText("");
                            tv_followup.setText("");
                            tv_done.setText("");
                            if (subSourceAdapter!=null){
                                subSourceAdapter.notifyDataSetChanged();
                            }
                            if (adapter!=null){
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<UserActiveStatusResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Stores a string in the private "activate_status" preferences file. Only the "status" key is
     * used, and errors are only printed.
     */
    public void savePreferences(String key, String value) {
        try {
            // apply() writes in the background, but later reads in this
            // process already see the new value.
            SharedPreferences sharedPref = getSharedPreferences("activate_status", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the key is absent or reading fails, so the callers' length check is what
     * detects an unset status.
     */
    public String getPreferences(String key) {
        String state = "";
        try {
            SharedPreferences sharedPref =  getSharedPreferences("activate_status", MODE_PRIVATE);
            state = sharedPref.getString(key, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Handles clicks forwarded from the adapters. Each view carries its row index under key_pos,
     * and edit icons also carry their source list under key_from.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.iv_edit:
                String source = (String) v.getTag(R.string.key_from);

                // A "Bss" tag picks the main lead list and any other tag the time list. The index
                // is read from that list, so it must match the list the row was built from. LID is
                // remembered so the lead can be released when the edit screen returns.
                if (source.equalsIgnoreCase("Bss")){
                    if (callinglist.size()>0){
                        int pos = (int) v.getTag(R.string.key_pos);
                        Intent intent = new Intent(Bss_CallingActivity.this,CallingEditActivity.class);
                        intent.putExtra("Name", callinglist.get(pos).getName());
                        intent.putExtra("Mobile", callinglist.get(pos).getMobileNo());
                        intent.putExtra("Date", callinglist.get(pos).getDate());
                        intent.putExtra("LID", callinglist.get(pos).getID());
                        intent.putExtra("AgentMobileNo", AgentMobileNo);
                        LID = callinglist.get(pos).getID();

                        startActivityForResult(intent,1);
                    }
                }
                else {
                    if (LeadTimelist.size()>0){
                        int pos = (int) v.getTag(R.string.key_pos);
                        Intent intent = new Intent(Bss_CallingActivity.this,CallingEditActivity.class);
                        intent.putExtra("Name", LeadTimelist.get(pos).getName());
                        intent.putExtra("Mobile", LeadTimelist.get(pos).getMobileNo());
                        intent.putExtra("Date", LeadTimelist.get(pos).getDate());
                        intent.putExtra("LID", LeadTimelist.get(pos).getID());
                        intent.putExtra("AgentMobileNo", AgentMobileNo);
                        LID = LeadTimelist.get(pos).getID();
                        startActivityForResult(intent,1);

                    }
                }

                break;
            // Disposition choice is single-select: every row is unchecked, the tapped one is
            // checked, and the list reloads at once filtered by its ID.
            case R.id.tv_disposition:
                int pos = (int) v.getTag(R.string.key_pos);
                DispostionsID = dispositionList.get(pos).getID();
                for (int i=0;i<dispositionList.size();i++){
                    dispositionList.get(i).setStatus(false);
                }
                dispositionList.get(pos).setStatus(true);

                dialog_disposition.dismiss();
                showData("click");
                recyclerView_disposition.post(new Runnable() {
                          @Override
                          public void run() {
                              dispositionAdapter.notifyDataSetChanged();
                          }
                      });
                break;
        }
    }

    /**
     * Position 0 is the "Check All" row that dialog places at index 0, so toggling it sets every
     * row, itself included, to the same state. Any other position changes only that row.
     */
    @Override
    public void onClick(int position, Boolean status) {
        if (position ==0){
            for (int i=0;i<subSourceTypeList.size();i++){
                subSourceTypeList.get(i).setStatus(status);
            }
        }
        else {
            subSourceTypeList.get(position).setStatus(status);
        }

        recyclerView_sub_source.post(new Runnable() {
            @Override
            public void run() {
                subSourceAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Posts the last edited lead's LID with CallingType "8" to release it. The result is only
     * printed, and nothing on screen changes.
     */
    private void leadReleased() {

        JSONObject json = new JSONObject();

        try {
            json.put("Userid", user_id);
            json.put("Usertype", usertype);
            json.put("User_UType", U_type);
            json.put("LID",LID);
            json.put("CallingType", "8");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody input = RequestBody.create(MediaType.parse("application/json"), json.toString());

        Call<LeadSaveResponse> compleanListCall = ApiClient.getCalling(this).LeadReleased(input);
        compleanListCall.enqueue(new Callback<LeadSaveResponse>() {
            @Override
            public void onResponse(Call<LeadSaveResponse> call, Response<LeadSaveResponse> response) {

                if (response.body() != null) {
                    System.out.println("save");
                }
            }

            @Override
            public void onFailure(Call<LeadSaveResponse> call, Throwable t) {
                System.out.println("failed");
            }
        });
    }

    /**
     * Runs for any request or result code, including a cancelled edit screen, so every return
     * releases LID and reloads with the current filters. The reload does not wait for the release
     * call to finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        leadReleased();
        showData("click");
    }

    /**
     * Cancelling the timer stops its background thread; otherwise the task would keep running
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Every second, on the timer's thread, computes the hours and minutes since 07:00 and prints
     * them. Both times are parsed from "HH:mm" text, so they share the same base day and seconds
     * are dropped.
     */
    private void getTime(){
        try {
            int delay = 0; // delay for 0 sec.
            int period = 1000; // repeat every sec.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try{
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat formaterCurrent=new SimpleDateFormat("HH:mm");
                        Date currentTime=formaterCurrent.parse(formaterCurrent.format(calendar.getTime()));

                        SimpleDateFormat formater = new SimpleDateFormat("HH:mm");

                        Date startTime = formater.parse("07:00");

                        // At 09:45 the difference is 9,900,000 ms, giving 2 hours and 165 % 60 =
                        // 45 minutes, printed as "2:45". Minutes are not padded, so 09:05 prints
                        // "2:5". Before 07:00 the difference is negative: 06:30 gives 0 hours and
                        // -30 minutes, "0:-30".
                        long AccountStarttimeEnd=currentTime.getTime() - startTime.getTime();

                        int Accountstarthours   = Math.toIntExact(AccountStarttimeEnd / (60 * 60 * 1000));
                        int Accountstartminutes = Math.toIntExact(AccountStarttimeEnd / (60 * 1000)) % 60;

                        String finaltime = Accountstarthours+":"+Accountstartminutes;
                        System.out.println("Timer"+finaltime);


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, delay, period);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
