/*
 * Shows today's demos or follow-ups for one employee, chosen by the "Activity_type" intent extra,
 * and opens a detail popup for a tapped lead. onCreate sets up the back arrow, the vertical list
 * and the title. Each onResume calls showData, which reads the logged-in user's identifiers from
 * the local login table, builds a JSON filter and, when online, passes it to getActivityGroupList.
 * That method posts the filter behind a blocking progress dialog and rebuilds the adapter from the
 * returned rows. A row tap comes back through onClickLeadDetails, which requests that lead's
 * details with lead_type and shows them in ShowDetailsDialog.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.IClickEventListner;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.LeadManagementDetailsList;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.LeadManagementLeadsDetailsResponse;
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

/**
 * Implements IClickEventListner because the adapter casts its context to that interface; only
 * onClickLeadDetails has a body here, the other callbacks are empty.
 */
public class DemoScheduleTodayActivity extends AppCompatActivity implements IClickEventListner {
    private RecyclerView recyclerView_demoSchudle_today;
    private ImageView backarrow;
    private TextView tv_demoSchudle_today;

    /**
     * Login identifiers copied from tbl_newLogin by showData and sent as the request's user
     * fields; they stay empty until the first read succeeds.
     */
    String user_id = "", usertype = "", U_type = "";

    DataBase db;
    /**
     * Activity_type and employee_id come from the launching intent, while lead_type is taken from
     * the first row of the latest successful load and sent with every detail request.
     */
    private String Activity_type,employee_id,lead_type;
    /**
     * After a successful load this field points at the server's list, so it and the current
     * adapter share one list.
     */
    private ArrayList<DemoScheduleDetailsResponse> demoScheduleDetaillist;
    DemoScheduleTodayAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_schedule_today);
        recyclerView_demoSchudle_today=findViewById(R.id.recyclerView_demoSchudle_today);
        tv_demoSchudle_today=findViewById(R.id.tv_demoSchudle_today);
        backarrow=findViewById(R.id.backarrow);
        demoScheduleDetaillist=new ArrayList<>();

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView_demoSchudle_today.setHasFixedSize(true);
        mLayoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView_demoSchudle_today.setLayoutManager(mLayoutManager);

         // Read once in onCreate and reused by every onResume reload; "Demo" and "Followup" are
         // matched ignoring case, and any other value leaves the layout's own title text.
         Activity_type = getIntent().getStringExtra("Activity_type");
         employee_id = getIntent().getStringExtra("employee_id");
        if(Activity_type.equalsIgnoreCase("Demo")){
            tv_demoSchudle_today.setText("Demo Schedule");

        }else if(Activity_type.equalsIgnoreCase("Followup")){
            tv_demoSchudle_today.setText("Followups");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the rows after the user returns from the update
        // screen that the adapter opens.
        showData(Activity_type);
    }


    /**
     * Runs in two steps: load the login identifiers from the local database, then build the
     * request JSON and fetch only if a connection is available.
     */
    private void showData(String activity_type) {
        db = new DataBase(DemoScheduleTodayActivity.this);
        try {
            db.open();
            // Each row overwrites the three fields, so with several login rows the last one is
            // used, and with none the fields keep their earlier values.
            Cursor cursor = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // A database error is only printed; the request below still goes out with whatever
            // identifiers are held.
            e.printStackTrace();
        }
        if (Utils.haveInternet(DemoScheduleTodayActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Created_by", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);
                jsonObject.put("ActivityType", activity_type);
                jsonObject.put("EmployeeId", employee_id);
                // Both dates are sent empty, so this screen never narrows the server's date range
                // itself.
                jsonObject.put("DateFrom", "");
                jsonObject.put("DateTo", "");
                getActivityGroupList(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // When offline only a warning is shown; the rows already on screen are left as they
            // were.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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

    private void getActivityGroupList(JSONObject jsonObject) {
        // The indeterminate progress dialog cannot be cancelled, so it blocks the screen until one
        // of the two callbacks dismisses it.
        final ProgressDialog mProgressDialog = ProgressDialog.show(DemoScheduleTodayActivity.this, "", "Please wait..", true, false);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        mProgressDialog.getWindow().setBackgroundDrawable(colorDrawable);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<DemoScheduleResponse> call = ApiClient.getInstance(this).getActivityGroupList(body);
        call.enqueue(new Callback<DemoScheduleResponse>() {
            @Override
            public void onResponse(Call<DemoScheduleResponse> call, Response<DemoScheduleResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Emptying the list first means a null body leaves an empty screen instead of
                // stale rows; because the adapter holds this same list, the notify redraws it
                // empty.
                demoScheduleDetaillist.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (response.body() != null) {
                    Gson gson = new Gson();
                    // The body is serialised only to print it; nothing reads this string
                    // afterwards.
                    String object = gson.toJson(response.body());
                    System.out.println("object" + object);

                    if (response.body().getStatus().equalsIgnoreCase("Success")){
                        // On success the field is replaced by the server's list and a new adapter
                        // is built around it, rather than copying rows into the old list.
                        demoScheduleDetaillist=response.body().getDetails();
                        if (!demoScheduleDetaillist.isEmpty()) {
                            // An empty result keeps the previous lead_type, so a later detail
                            // request would still send the old type.
                            lead_type = demoScheduleDetaillist.get(0).getType();
                        }
                        adapter=new DemoScheduleTodayAdapter(DemoScheduleTodayActivity.this,demoScheduleDetaillist);
                        recyclerView_demoSchudle_today.setAdapter(adapter);

                    }else {
                        // On a non-success status the adapter is rebuilt on the just-emptied list,
                        // so the screen shows no rows, and the server's message is toasted.
                        adapter=new DemoScheduleTodayAdapter(DemoScheduleTodayActivity.this,demoScheduleDetaillist);
                        recyclerView_demoSchudle_today.setAdapter(adapter);
                        Toast.makeText(DemoScheduleTodayActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }


                }
            }

            @Override
            public void onFailure(Call<DemoScheduleResponse> call, Throwable t) {
                // A failed call only closes the progress dialog; the rows stay unchanged and no
                // message is shown.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClickAssignUpdateButton(int parentPos, int sub_pos) {

    }

    @Override
    public void onClickUpdateButton(int parentPos, String leadId) {

    }

    @Override
    public void onClickSendLead(String email, String mobileNo, String message) {

    }

    /**
     * Every row sends the same lead_type, taken from the first row of the last load, together with
     * the tapped row's Lid.
     */
    @Override
    public void onClickLeadDetails(String lid) {
        LeadManagementLeadsDetails(lid,lead_type);
    }

    /**
     * Posts Lid and LeadType without a progress dialog; a failed call is ignored, and a success
     * opens the detail popup.
     */
    private void LeadManagementLeadsDetails(String lid, String leadType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Lid", lid);
            jsonObject.put("LeadType", leadType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<LeadManagementLeadsDetailsResponse> call = ApiClient.getInstance(DemoScheduleTodayActivity.this).getLeadManagementLeadsDetails(body);
        call.enqueue(new Callback<LeadManagementLeadsDetailsResponse>() {
            @Override
            public void onResponse(Call<LeadManagementLeadsDetailsResponse> call, Response<LeadManagementLeadsDetailsResponse> response) {
                if (response.body()!=null){
                    if (response.body().getStatus().equalsIgnoreCase("Success")){
                        ShowDetailsDialog(response.body().getDetails());
                    }else {
                        Toast.makeText(DemoScheduleTodayActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<LeadManagementLeadsDetailsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the popup from the first element only; a null field or an empty list keeps the
     * layout's own text, and since the dialog cannot be cancelled, btn_ok is the only way to close
     * it.
     */
    private void ShowDetailsDialog(ArrayList<LeadManagementDetailsList> details) {
        Dialog dialog=new Dialog(DemoScheduleTodayActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.details_diallog);

        TextView tv_clientName=dialog.findViewById(R.id.tv_clientName);
        TextView tv_MobileNumber=dialog.findViewById(R.id.tv_MobileNumber);
        TextView tv_EmailID=dialog.findViewById(R.id.tv_EmailID);
        TextView tv_BusinessType=dialog.findViewById(R.id.tv_BusinessType);
        TextView tv_GSTType=dialog.findViewById(R.id.tv_GSTType);
        TextView tv_BusinessTrade=dialog.findViewById(R.id.tv_BusinessTrade);
        TextView tv_WorkingStatus=dialog.findViewById(R.id.tv_WorkingStatus);
        TextView tv_Software=dialog.findViewById(R.id.tv_Software);
        TextView tv_remark=dialog.findViewById(R.id.tv_remark);
        TextView tv_City=dialog.findViewById(R.id.tv_City);
        TextView tv_District=dialog.findViewById(R.id.tv_District);

        Button btn_ok=dialog.findViewById(R.id.btn_ok);

        if (details.size()>0){
            if (details.get(0).getClientName()!=null){
                tv_clientName.setText(details.get(0).getClientName());
            }
            if (details.get(0).getMobileNumber() !=null){
                tv_MobileNumber.setText(details.get(0).getMobileNumber());
            }
            if (details.get(0).getEmailID() !=null){
                tv_EmailID.setText(details.get(0).getEmailID());
            }
            if (details.get(0).getBusinessType() !=null){
                tv_BusinessType.setText(details.get(0).getBusinessType());
            }
            if (details.get(0).getGSTType() !=null){
                tv_GSTType.setText(details.get(0).getGSTType());
            }
            if (details.get(0).getBusinessTrade() !=null){
                tv_BusinessTrade.setText(details.get(0).getBusinessTrade());
            }
            if (details.get(0).getWorkingStatus() !=null){
                tv_WorkingStatus.setText(details.get(0).getWorkingStatus());
            }
            if (details.get(0).getSoftware() !=null){
                tv_Software.setText(details.get(0).getSoftware());
            }
            if ( details.get(0).getRemark()!=null){
                tv_remark.setText(details.get(0).getRemark());
            }
            if (details.get(0).getCity() !=null){
                tv_City.setText(details.get(0).getCity());
            }
            if (details.get(0).getDistrict() !=null){
                tv_District.setText(details.get(0).getDistrict());
            }
        }

        dialog.show();

        // Setting the listener after show() still works because both run on the main thread before
        // any tap can be handled.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
