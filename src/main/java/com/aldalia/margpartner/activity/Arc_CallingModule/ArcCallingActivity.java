/*
 * Shows a list of calling leads that the user can filter by disposition, zone, days and partner,
 * and switches the user's active status on the server. onCreate reads the login identity from the
 * local database. If the stored "status_check" preference is "0", it then loads the leads with
 * showData("first"), and that response also fills the disposition, zone and days lists behind the
 * bottom-sheet pickers. Each pick or clear changes one or more filter id fields and calls
 * showData("click"), which rebuilds the request from every filter field and swaps in a new lead
 * adapter. Choosing a zone also reloads the partner list in the background. Editing a lead opens a
 * second activity, and on return the lead is released on the server and the list is reloaded.
 */
package com.aldalia.margpartner.activity.Arc_CallingModule;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSaveResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.UserActiveStatusResponse;
import com.aldalia.margpartner.activity.EretailLeadModule.EretailDetailResponse;
import com.aldalia.margpartner.activity.EretailLeadModule.EretailLeadActionResponse;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArcCallingActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView text, tv_arc_pending, tv_arc_done, tv_mobileId, tv_ID;
    RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView_arc_calling;
    private ArcCallingAdapter arcCallingAdapter;
    /**
     * Holds the list from the most recent successful lead response, replaced on every load. Row
     * positions from click tags index into whichever list was loaded last.
     */
    private ArrayList<ECallingLeadResponseList> LeadList;
    private LinearLayout ll_arc_disposition, ll_arc_zones, ll_arc_days, ll_arc_partners;
    private BottomSheetDialog dialog_disposition;
    /**
     * Picker sources. They are replaced only by a "first" load, so a "click" reload keeps their
     * selection flags. Each dialog builds its adapter from the list that is current when the
     * dialog opens.
     */
    private ArrayList<SubSourceTypeResponse> dispositionList, zoneList, daysList;
    private DispositionArcAdapter dispositionAdapter, zoneAdapter, daysAdapter;
    RecyclerView recyclerView_disposition, recyclerView_zone, recyclerView_days, recyclerView_partner;
    ProgressDialog mProgressDialog;
    String user_id = "";
    String usertype = "";
    String U_type = "";
    private String mobile_id = "";
    private String AgentMobileNo = "";
    /**
     * "0" is the value sent when no disposition is picked. Clearing the disposition picker,
     * choosing a zone or clearing the zone picker all reset it to "0".
     */
    String DispostionsID = "0";
    /**
     * An empty string means no zone is chosen. The partner picker will not open while this is
     * empty, because partners are loaded per zone.
     */
    String ZoneID = "";
    /**
     * "0" is sent when no day filter is picked, and clearing the days picker restores it.
     */
    String daysID = "0";
    /**
     * "0" means no partner filter. Every zone change or zone clear resets it, so a partner from an
     * earlier zone is never sent with a new zone.
     */
    String PartnerId = "0";
    private ImageView backarrow;
    private ImageView iv_activate_status;
    DataBase db;
    private PartnerArcAdapter partnerArcAdapter;
    /**
     * Filled only by getParnerList's asynchronous response and starts empty. Opening the partner
     * picker before that response arrives shows the previous zone's partners, or none at all.
     */
    private ArrayList<EretailDetailResponse> partnerList;
    /**
     * Id of the lead last opened for editing. It is set before the edit screen starts so that
     * leadReleased can send it when control comes back.
     */
    String LID = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.activity_arc_calling);
        text = (TextView) findViewById(R.id.text);
        tv_arc_pending = (TextView) findViewById(R.id.tv_arc_pending);
        tv_arc_done = (TextView) findViewById(R.id.tv_arc_done);
        iv_activate_status = (ImageView) findViewById(R.id.iv_activate_status);
        tv_mobileId = (TextView) findViewById(R.id.tv_mobileId);
        tv_ID = (TextView) findViewById(R.id.tv_ID);
        ll_arc_disposition = (LinearLayout) findViewById(R.id.ll_arc_disposition);
        ll_arc_zones = (LinearLayout) findViewById(R.id.ll_arc_zones);
        ll_arc_partners = (LinearLayout) findViewById(R.id.ll_arc_partners);
        ll_arc_days = (LinearLayout) findViewById(R.id.ll_arc_days);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView_arc_calling = (RecyclerView) findViewById(R.id.recyclerView_arc_calling);
        text.setText("ARC Calling");
        tv_mobileId.setVisibility(View.VISIBLE);
        tv_ID.setVisibility(View.VISIBLE);
        // The device id from Utils.getIMEI is shown on screen and sent as MobileId in the list and
        // status requests.
        mobile_id = Utils.getIMEI(this);
        tv_mobileId.setText(mobile_id);
        recyclerView_arc_calling.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView_arc_calling.setLayoutManager(mLayoutManager);
        dispositionList = new ArrayList<>();
        zoneList = new ArrayList<>();
        daysList = new ArrayList<>();
        LeadList = new ArrayList<>();
        partnerList = new ArrayList<>();
        db = new DataBase(this);
        // Calling_Module created object of Database helper class
        Cursor cursor = null;
        try {
            db.open();
            // If the table holds several rows, the loop overwrites the fields on each row, so the
            // last row's identity wins. If the table is empty, user_id, usertype and U_type stay
            // "" and are sent that way.
            String str_Activity_Check = "SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin";
            cursor = db.getAll(str_Activity_Check);
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            // Closing in finally releases the cursor and the database even when the query throws.
            db.close();
        }
        // getPreferences returns "" when nothing has been saved yet. On a first run the icon keeps
        // its layout default and no leads load until the user taps it to activate.
        if (getPreferences("status_check") != null && getPreferences("status_check").length() > 0) {
            if (getPreferences("status_check").equalsIgnoreCase("0")) {
                iv_activate_status.setImageResource(R.drawable.icon_activate);
                // "first" makes the response also replace the disposition, zone and days picker
                // lists, not just the leads.
                showData("first");
            } else
                iv_activate_status.setImageResource(R.drawable.icon_deactivate);

        }
        ll_arc_disposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispostion_dialog();
            }
        });
        ll_arc_zones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zone_dialog();
            }
        });
        ll_arc_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                days_dialog();
            }
        });
        ll_arc_partners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Partners depend on the selected zone, so the picker needs a non-empty ZoneID.
                if (ZoneID.length()>0)
                    partner_dialog();
                else Toast.makeText(ArcCallingActivity.this, "Please select zone", Toast.LENGTH_LONG).show();

            }
        });
        iv_activate_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored value is sent as the requested status. A stored "0" (active) sends
                // "0", which deactivates and then stores "1". A stored "1" sends "1", which
                // activates and then stores "0". With nothing stored, "1" is sent to activate.
                if (getPreferences("status_check") != null && getPreferences("status_check").length() > 0)
                    activateStatus(getPreferences("status_check"));
                else activateStatus("1");

            }
        });

    }

    private void zone_dialog() {
        // All four pickers share the single dialog_disposition field. Dismissing it, both here and
        // in onClick, acts on whichever sheet was opened last.
        dialog_disposition = new BottomSheetDialog(ArcCallingActivity.this);
        dialog_disposition.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog_disposition.setContentView(R.layout.dialog_zone);
        recyclerView_zone = (RecyclerView) dialog_disposition.findViewById(R.id.recyclerView_disposition);
        ImageView iv_disposition_cross = (ImageView) dialog_disposition.findViewById(R.id.iv_disposition_cross);
        TextView tv_disposition_clear = (TextView) dialog_disposition.findViewById(R.id.tv_disposition_clear);
        TextView tv_arc_title = (TextView) dialog_disposition.findViewById(R.id.tv_arc_title);
        tv_arc_title.setText("Zones");
        tv_disposition_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the zone also drops the partner and disposition filters, because both
                // were chosen under the old zone. The reload then runs with ZoneId "", PartnerId
                // "0" and DispostionsID "0".
                Boolean fillStatus = false;
                for (int i = 0; i < zoneList.size(); i++) {
                    zoneList.get(i).setStatus(fillStatus);
                }
                // Posting defers the refresh onto the RecyclerView's message queue instead of
                // notifying from inside the click handler.
                recyclerView_zone.post(new Runnable() {
                    @Override
                    public void run() {
                        zoneAdapter.notifyDataSetChanged();
                    }
                });
                dialog_disposition.dismiss();
                ZoneID = "";
                PartnerId = "0";
                for (int j = 0; j < dispositionList.size(); j++) {
                    dispositionList.get(j).setStatus(fillStatus);
                }
                DispostionsID = "0";
                // This starts an asynchronous partner reload with an empty zone id. It is not
                // awaited, so showData below may finish first.
                getParnerList(ZoneID);

                showData("click");
            }
        });
        iv_disposition_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_disposition.dismiss();
            }
        });
        recyclerView_zone.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView_zone.setLayoutManager(mLayoutManager);
        // The "zones" tag string is one of the three values onClick compares against the clicked
        // view's key_name tag to tell zone, day and disposition rows apart.
        zoneAdapter = new DispositionArcAdapter(this, zoneList, "first","zones");
        recyclerView_zone.setAdapter(zoneAdapter);
        dialog_disposition.show();
    }

    private void days_dialog() {
        dialog_disposition = new BottomSheetDialog(ArcCallingActivity.this);
        dialog_disposition.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog_disposition.setContentView(R.layout.dialog_zone);
        recyclerView_days = (RecyclerView) dialog_disposition.findViewById(R.id.recyclerView_disposition);
        ImageView iv_disposition_cross = (ImageView) dialog_disposition.findViewById(R.id.iv_disposition_cross);
        TextView tv_disposition_clear = (TextView) dialog_disposition.findViewById(R.id.tv_disposition_clear);
        TextView tv_arc_title = (TextView) dialog_disposition.findViewById(R.id.tv_arc_title);
        tv_arc_title.setText("Days");
        tv_disposition_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing days resets only the day filter. Zone, partner and disposition filters
                // stay as they are for the reload.
                for (int i = 0; i < daysList.size(); i++) {
                    daysList.get(i).setStatus(false);
                }
                recyclerView_days.post(new Runnable() {
                    @Override
                    public void run() {
                        daysAdapter.notifyDataSetChanged();
                    }
                });
                dialog_disposition.dismiss();
                daysID = "0";
                showData("click");
            }
        });
        iv_disposition_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_disposition.dismiss();
            }
        });
        recyclerView_days.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView_days.setLayoutManager(mLayoutManager);
        // Uses the dialog_zone layout like the zone picker. The "days" string matches onClick's
        // days branch.
        daysAdapter = new DispositionArcAdapter(this, daysList, "first","days");
        recyclerView_days.setAdapter(daysAdapter);
        dialog_disposition.show();
    }

    private void dispostion_dialog() {
        dialog_disposition = new BottomSheetDialog(ArcCallingActivity.this);
        dialog_disposition.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog_disposition.setContentView(R.layout.dialog_disposition);
        recyclerView_disposition = (RecyclerView) dialog_disposition.findViewById(R.id.recyclerView_disposition);
        ImageView iv_disposition_cross = (ImageView) dialog_disposition.findViewById(R.id.iv_disposition_cross);
        TextView tv_disposition_clear = (TextView) dialog_disposition.findViewById(R.id.tv_disposition_clear);
        TextView tv_arc_title = (TextView) dialog_disposition.findViewById(R.id.tv_arc_title);
        tv_arc_title.setText("Disposition");
        tv_disposition_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the disposition resets only DispostionsID to "0" and reloads with the
                // other filters unchanged.
                for (int i = 0; i < dispositionList.size(); i++) {
                    dispositionList.get(i).setStatus(false);
                }
                recyclerView_disposition.post(new Runnable() {
                    @Override
                    public void run() {
                        dispositionAdapter.notifyDataSetChanged();
                    }
                });
                dialog_disposition.dismiss();
                DispostionsID = "0";
                showData("click");
            }
        });
        iv_disposition_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_disposition.dismiss();
            }
        });
        recyclerView_disposition.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView_disposition.setLayoutManager(mLayoutManager);
        // Unlike the zone and days pickers, this one uses the dialog_disposition layout. The
        // "disposition" string matches onClick's third branch.
        dispositionAdapter = new DispositionArcAdapter(this, dispositionList, "first","disposition");
        recyclerView_disposition.setAdapter(dispositionAdapter);
        dialog_disposition.show();
    }

    // Partner Dialog

    private void partner_dialog() {
        dialog_disposition = new BottomSheetDialog(ArcCallingActivity.this);
        dialog_disposition.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog_disposition.setContentView(R.layout.dialog_disposition);
        recyclerView_partner = (RecyclerView) dialog_disposition.findViewById(R.id.recyclerView_disposition);
        ImageView iv_disposition_cross = (ImageView) dialog_disposition.findViewById(R.id.iv_disposition_cross);
        TextView tv_disposition_clear = (TextView) dialog_disposition.findViewById(R.id.tv_disposition_clear);
        TextView tv_arc_title = (TextView) dialog_disposition.findViewById(R.id.tv_arc_title);
        tv_arc_title.setText("Partners");
        tv_disposition_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing partners resets PartnerId to "0" but keeps ZoneID, so the partner list
                // stays valid for a later pick.
                for (int i = 0; i < partnerList.size(); i++) {
                    partnerList.get(i).setStatus(false);
                }
                recyclerView_partner.post(new Runnable() {
                    @Override
                    public void run() {
                        partnerArcAdapter.notifyDataSetChanged();
                    }
                });
                dialog_disposition.dismiss();
                PartnerId = "0";
                showData("click");
            }
        });
        iv_disposition_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_disposition.dismiss();
            }
        });
        recyclerView_partner.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView_partner.setLayoutManager(mLayoutManager);
        // The adapter wraps the partnerList instance that exists when the dialog opens. A later
        // getParnerList response assigns a new list and does not update this adapter.
        partnerArcAdapter = new PartnerArcAdapter(this, partnerList);
        recyclerView_partner.setAdapter(partnerArcAdapter);
        dialog_disposition.show();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each row view carries its list index as an Integer
        // tag under key_pos, which is cast back to int here.
        switch (v.getId()) {
            case R.id.tv_disposition:
                int pos1 = (int) v.getTag(R.string.key_pos);
                String name1 = (String) v.getTag(R.string.key_name);
                // Example: picking the zone at position 2 sets ZoneID to that row's id and
                // PartnerId and DispostionsID to "0". It also unmarks every disposition and zone,
                // marks only zone 2, starts the partner reload and then reloads the leads.
                if (name1.equalsIgnoreCase("zones")) {
                    ZoneID = zoneList.get(pos1).getID();
                    PartnerId = "0";
                    // The partner reload is started before showData, but both calls are
                    // asynchronous and neither waits for the other.
                    getParnerList(ZoneID);
                    for (int i = 0; i < dispositionList.size(); i++) {
                        dispositionList.get(i).setStatus(false);
                    }
                    DispostionsID = "0";
                    for (int j = 0; j < zoneList.size(); j++) {
                        zoneList.get(j).setStatus(false);
                    }
                    zoneList.get(pos1).setStatus(true);
                    dialog_disposition.dismiss();
                    showData("click");
                    recyclerView_zone.post(new Runnable() {
                        @Override
                        public void run() {
                            zoneAdapter.notifyDataSetChanged();
                        }
                    });

                } else if (name1.equalsIgnoreCase("days")) {
                    // Choosing a day keeps exactly one day marked and leaves the zone, partner and
                    // disposition filters unchanged.
                    daysID = daysList.get(pos1).getID();
                    for (int j = 0; j < daysList.size(); j++) {
                        daysList.get(j).setStatus(false);
                    }
                    daysList.get(pos1).setStatus(true);
                    dialog_disposition.dismiss();
                    showData("click");
                    recyclerView_days.post(new Runnable() {
                        @Override
                        public void run() {
                            daysAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (name1.equalsIgnoreCase("disposition")) {
                    // Choosing a disposition keeps exactly one marked and reloads with the current
                    // zone, days and partner filters.
                    DispostionsID = dispositionList.get(pos1).getID();
                    for (int j = 0; j < dispositionList.size(); j++) {
                        dispositionList.get(j).setStatus(false);
                    }
                    dispositionList.get(pos1).setStatus(true);
                    dialog_disposition.dismiss();
                    showData("click");
                    recyclerView_disposition.post(new Runnable() {
                        @Override
                        public void run() {
                            dispositionAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case R.id.tv_partner:
                int pos2 = (int) v.getTag(R.string.key_pos);
                // The index refers to partnerList as it stood when the partner dialog's adapter
                // was built.
                PartnerId = partnerList.get(pos2).getID();
                for (int i = 0; i < partnerList.size(); i++) {
                    partnerList.get(i).setStatus(false);
                }
                partnerList.get(pos2).setStatus(true);
                dialog_disposition.dismiss();
                showData("click");
                recyclerView_partner.post(new Runnable() {
                    @Override
                    public void run() {
                        partnerArcAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.iv_arc_edit:
                int pos = (int) v.getTag(R.string.key_pos);
                // LID is stored before the edit screen starts so that onActivityResult can release
                // this lead on return.
                LID=LeadList.get(pos).getID();
                Intent intent = new Intent(ArcCallingActivity.this, ArcCallingSecondActivity.class);
                intent.putExtra("LID", LeadList.get(pos).getID());
                intent.putExtra("AgentMobileNo", AgentMobileNo);
                intent.putExtra("Mobile", LeadList.get(pos).getMobileNo());
                // Request code 2 is passed, but onActivityResult does not check it or the result
                // code.
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Builds the lead request from the current identity and all four filter fields, so every pick
     * sends the complete filter set. clickStatus is passed through to decide whether the picker
     * lists are replaced too.
     */
    private void showData(String clickStatus) {
        if (Utils.haveInternet(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Userid", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);
                jsonObject.put("MobileId", mobile_id);
                jsonObject.put("DispostionsID", DispostionsID);
                jsonObject.put("PartnerId", PartnerId);
                // When no zone is chosen, the ZoneId key is still present, with an empty string.
                if (ZoneID.length()> 0)
                    jsonObject.put("ZoneId", ZoneID);
                else
                    jsonObject.put("ZoneId", "");

                jsonObject.put("Days", daysID);
                getList(jsonObject, clickStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without internet, only a warning is shown. No request is made, and the leads, counts
            // and filters stay as they were.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    private void getList(JSONObject jsonObject, String clickStatus) {
        int lstSize = LeadList.size();
        // A modal, non-cancellable progress dialog blocks the screen until onResponse or onFailure
        // dismisses it. It is stored in a shared field that activateStatus also uses.
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // enqueue runs the call off the main thread. Retrofit on Android delivers the callbacks on
        // the main thread, so they can touch views directly.
        Call<ECallingLeadResponse> loginCall = ApiClient.getCalling(this).ECallingLeadProcess(body);
        loginCall.enqueue(new Callback<ECallingLeadResponse>() {
            @Override
            public void onResponse(Call<ECallingLeadResponse> call, Response<ECallingLeadResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    // Only a "Success" status updates the screen. A null body or any other status
                    // just dismisses the progress dialog and leaves the old list.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        AgentMobileNo = response.body().getAgentMobileNo();
                        tv_arc_pending.setText(response.body().getPendingCount());
                        tv_arc_done.setText(response.body().getDoneCount());
                        LeadList = response.body().getLeadList();
                        // Only a "first" load replaces the picker lists. A "click" reload keeps
                        // them so the user's selection flags survive.
                        if (clickStatus.equalsIgnoreCase("first")) {
                            dispositionList = response.body().getDispostionList();
                            zoneList = response.body().getZoneList();
                            daysList = response.body().getDaysList();
                        }
                        // A new adapter is built each time rather than notifying the old one,
                        // because LeadList now points at a different list.
                        arcCallingAdapter = new ArcCallingAdapter(ArcCallingActivity.this, LeadList);
                        recyclerView_arc_calling.setAdapter(arcCallingAdapter);
                    }

                }
            }

            @Override
            public void onFailure(Call<ECallingLeadResponse> call, Throwable t) {
                // A failure only logs and dismisses the progress dialog, leaving the previous
                // leads and counts on screen.
                System.out.println("failed");
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }
    /**
     * Loads the partners for one zone without a progress dialog or internet check. Callers reset
     * PartnerId to "0" before calling.
     */
    private void getParnerList(String ZoneId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Userid", user_id);
            jsonObject.put("Usertype", usertype);
            jsonObject.put("User_UType", U_type);
            jsonObject.put("ZoneId", ZoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<EretailLeadActionResponse> loginCall = ApiClient.getCalling(this).ECallingFliter(body);
        loginCall.enqueue(new Callback<EretailLeadActionResponse>() {
            @Override
            public void onResponse(Call<EretailLeadActionResponse> call, Response<EretailLeadActionResponse> response) {
                // The list is replaced only on a non-null body. On failure or an empty body, the
                // previous zone's partners remain.
                if (response.body() != null)
                    partnerList = response.body().getDetails();
            }

            @Override
            public void onFailure(Call<EretailLeadActionResponse> call, Throwable t) {

            }
        });
    }
    /**
     * Sends the requested active status ("1" to activate, anything else to deactivate on success),
     * together with the push token and calling type. The screen updates to match the new state.
     */
    private void activateStatus(String status) {
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The push token is read from SplashActvity's stored preferences and defaults to "" when
        // none is saved.
        String tokenId = SplashActvity.getPreferences("refreshed_token", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Userid", user_id);
            jsonObject.put("Usertype", usertype);
            jsonObject.put("User_UType", U_type);
            jsonObject.put("MobileId", mobile_id);
            jsonObject.put("Status", status);
            jsonObject.put("NotificationID", tokenId);
            // The same CallingType value is sent in leadReleased.
            jsonObject.put("CallingType", "8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        System.out.println("calling_data" + jsonObject.toString());
        Call<UserActiveStatusResponse> loginCall = ApiClient.getCalling(this).getUserActiveStatus(body);
        loginCall.enqueue(new Callback<UserActiveStatusResponse>() {
            @Override
            public void onResponse(Call<UserActiveStatusResponse> call, Response<UserActiveStatusResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        // Once activation succeeds, "0" is stored so the next launch loads leads
                        // automatically, and the leads and picker lists are fetched with "first".
                        if (status.equalsIgnoreCase("1")) {
                            iv_activate_status.setImageResource(R.drawable.icon_activate);
                            savePreferences("status_check", "0");
                            showData("first");
                        } else {
                            iv_activate_status.setImageResource(R.drawable.icon_deactivate);
                            // Once deactivation succeeds, "1" is stored and the leads,
                            // dispositions and counts are cleared. The zone and day lists and the
                            // filter id fields are kept.
                            savePreferences("status_check", "1");
                            LeadList.clear();
                            if (arcCallingAdapter != null)
                                arcCallingAdapter.notifyDataSetChanged();
                            dispositionList.clear();
                            tv_arc_pending.setText("");
                            tv_arc_done.setText("");
                            if (arcCallingAdapter != null)
                                arcCallingAdapter.notifyDataSetChanged();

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
     * Writes to the private "activate" preferences file. apply commits in memory at once and saves
     * to disk in the background.
     */
    public void savePreferences(String key, String value) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("activate", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the key is missing or reading fails, so callers can test the length instead
     * of handling exceptions.
     */
    public String getPreferences(String key) {
        String value = "";
        try {
            SharedPreferences sp = getSharedPreferences("activate", MODE_PRIVATE);
            value = sp.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    /**
     * Releases the lead last opened for editing, using LID set in onClick. The call runs in the
     * background, and its outcome is only printed and never shown to the user.
     */
    private void leadReleased() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Userid", user_id);
            jsonObject.put("Usertype", usertype);
            jsonObject.put("User_UType", U_type);
            jsonObject.put("LID", LID);
            jsonObject.put("CallingType", "8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<LeadSaveResponse> loginCall = ApiClient.getCalling(this).LeadReleased(body);
        loginCall.enqueue(new Callback<LeadSaveResponse>() {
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
     * Runs on every return from the edit screen, whether it was cancelled or not. Both the release
     * and the refresh are enqueued asynchronously, so the refreshed list may be requested before
     * the server has handled the release.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        leadReleased();
        showData("click");
    }
}
