/*
 * Shows the leads that have a demo scheduled, reloading the list each time the fragment resumes.
 * ShowData reads the login identity from tbl_newLogin into three fields, then
 * getLeadDemoScheduleList posts them as JSON and builds a LeadPendingChildAdapter labelled
 * "DemoSchedule" from the reply. The adapter calls back into this fragment through
 * IClickPendingListner. onClickLeadDetails then requests that lead's details and shows the first
 * record in a dialog. The identity fields are shared between the database read and the adapter, so
 * the read has to finish before the request is built.
 */
package com.aldalia.margpartner.activity.Lead.DemoScheduleModule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Lead.PendingModule.IClickPendingListner;
import com.aldalia.margpartner.activity.Lead.PendingModule.LeadPendingChildAdapter;
import com.aldalia.margpartner.activity.Lead.PendingModule.LeadPendingChildResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.LeadPendingResponse;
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
 * Acts as the row-click listener for LeadPendingChildAdapter, turning a tap on a demo-schedule
 * lead into a details request.
 */
public class Fragment_DemoSchedule extends Fragment implements IClickPendingListner {

    DataBase db;
    RecyclerView.LayoutManager mLayoutManager;
    private ProgressDialog mProgressDialog = null;
    View view;
    private RecyclerView recyclerView_demoSchedule_leads;
    private TextView tv_total_lead;
    private LinearLayout ll_schedule_leads;
    private Boolean data_show = false;

    /**
     * A single list instance that every adapter built here receives. It is emptied when each
     * request starts and refilled only on a Success reply.
     */
    private ArrayList<LeadPendingChildResponse> allLeadList;
    /**
     * Identity sent with the list request and passed to the adapter. The values start empty, so an
     * unread login table sends empty strings.
     */
    String user_id = "", usertype = "", U_type = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_demo_schedule, container, false);

        recyclerView_demoSchedule_leads = view.findViewById(R.id.recyclerView_demoSchedule_leads);
        tv_total_lead = view.findViewById(R.id.tv_total_lead);
        ll_schedule_leads = view.findViewById(R.id.ll_schedule_leads);

        allLeadList = new ArrayList<>();

        recyclerView_demoSchedule_leads.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_demoSchedule_leads.setLayoutManager(mLayoutManager);

        return view;
    }

    /**
     * Reloads on every resume, so returning from another screen triggers a fresh request behind a
     * new progress dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        ShowData();
    }

    private void ShowData() {
        db = new DataBase(getActivity());
        try {
            db.open();
            // The loop leaves the last row's values in the fields. With no rows, the fields keep
            // their earlier values.
            String sql1 = "SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin";
            Cursor cursor = db.getAll(sql1);
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a connection no request is sent, the previous adapter stays attached, and a
        // warning dialog appears instead.
        if (Utils.haveInternet(getActivity())) {
            JSONObject object_new = new JSONObject();
            try {
                object_new.put("Created_by", user_id);
                object_new.put("Usertype", usertype);
                object_new.put("User_UType", U_type);
                getLeadDemoScheduleList(object_new);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setContentText("Internet Not available!").setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();

        }
    }

    /**
     * Sends the demo-schedule request behind a blocking progress dialog
     * and rebuilds the adapter from the response.
     */
    private void getLeadDemoScheduleList(JSONObject object_new) {
        // The dialog is only created while attached. Otherwise the field keeps its previous value,
        // which the null and isShowing checks in both callbacks allow for.
        if (getActivity() != null) {
            mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            // Swaps in the custom progress layout after showing. The transparent window background
            // leaves only that layout visible.
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        // Emptied up front so that a repeated resume does not stack duplicate leads onto the
        // previous results.
        allLeadList.clear();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object_new.toString());

        Log.e("DemoSchedule Json >> ", " " + object_new.toString() + " ");

        ApiClient.getInstance(getActivity()).getLeadManagementDemoScheduleLeads(body).enqueue(new Callback<LeadPendingResponse>() {
            @Override
            public void onResponse(Call<LeadPendingResponse> call, Response<LeadPendingResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (response.body() != null) {

                    String object = new Gson().toJson(response.body());
                    Log.e("DemoSchedule ", "response >>> " + object);
                    // Prints the same JSON to standard output as well as to the log.
                    System.out.println("object" + object);

                    // On any other status the list stays empty from the clear above, and an empty
                    // adapter is still attached. The header visibility is left unchanged.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        // Shows the server's group count, which is not computed from the list and
                        // may differ from the number of rows.
                        tv_total_lead.setText("Total : " + response.body().getGroupCount());
                        ll_schedule_leads.setVisibility(View.VISIBLE);

                        if (response.body().getLeads() != null) {
                            allLeadList.addAll(response.body().getLeads());
                        }

                    }

                    // A fresh adapter on every reply, passing the "DemoSchedule" label and the row
                    // count; for example, five leads give 5.
                    LeadPendingChildAdapter adapter = new LeadPendingChildAdapter(Fragment_DemoSchedule.this, allLeadList, user_id, usertype, "DemoSchedule", allLeadList.size());

                    recyclerView_demoSchedule_leads.setAdapter(adapter);

                }

            }

            @Override
            public void onFailure(Call<LeadPendingResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Uses only the first details entry. A null field keeps the layout's own text, and an empty
     * list opens the dialog with every default untouched.
     */
    private void ShowDetailsDialog(ArrayList<LeadManagementDetailsList> detailsLists) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled by back press or an outside tap; btn_ok is its only close
        // path.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.details_diallog);

        TextView tv_clientName = dialog.findViewById(R.id.tv_clientName);
        TextView tv_MobileNumber = dialog.findViewById(R.id.tv_MobileNumber);
        TextView tv_EmailID = dialog.findViewById(R.id.tv_EmailID);
        TextView tv_BusinessType = dialog.findViewById(R.id.tv_BusinessType);
        TextView tv_GSTType = dialog.findViewById(R.id.tv_GSTType);
        TextView tv_BusinessTrade = dialog.findViewById(R.id.tv_BusinessTrade);
        TextView tv_WorkingStatus = dialog.findViewById(R.id.tv_WorkingStatus);
        TextView tv_Software = dialog.findViewById(R.id.tv_Software);
        TextView tv_remark = dialog.findViewById(R.id.tv_remark);
        TextView tv_City = dialog.findViewById(R.id.tv_City);
        TextView tv_District = dialog.findViewById(R.id.tv_District);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);

        if (detailsLists.size() > 0) {


            if (detailsLists.get(0).getClientName() != null) {
                tv_clientName.setText(detailsLists.get(0).getClientName());
            }

            if (detailsLists.get(0).getMobileNumber() != null) {
                tv_MobileNumber.setText(detailsLists.get(0).getMobileNumber());
            }

            if (detailsLists.get(0).getEmailID() != null) {
                tv_EmailID.setText(detailsLists.get(0).getEmailID());
            }

            if (detailsLists.get(0).getBusinessType() != null) {
                tv_BusinessType.setText(detailsLists.get(0).getBusinessType());
            }

            if (detailsLists.get(0).getGSTType() != null) {
                tv_GSTType.setText(detailsLists.get(0).getGSTType());
            }

            if (detailsLists.get(0).getBusinessTrade() != null) {
                tv_BusinessTrade.setText(detailsLists.get(0).getBusinessTrade());
            }

            if (detailsLists.get(0).getWorkingStatus() != null) {
                tv_WorkingStatus.setText(detailsLists.get(0).getWorkingStatus());
            }

            if (detailsLists.get(0).getSoftware() != null) {
                tv_Software.setText(detailsLists.get(0).getSoftware());
            }

            if (detailsLists.get(0).getRemark() != null) {
                tv_remark.setText(detailsLists.get(0).getRemark());
            }

            if (detailsLists.get(0).getCity() != null) {
                tv_City.setText(detailsLists.get(0).getCity());
            }

            if (detailsLists.get(0).getDistrict() != null) {
                tv_District.setText(detailsLists.get(0).getDistrict());
            }


        }

        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts the lead id and type to the details endpoint without a progress dialog or internet
     * check. A failed call does nothing.
     */
    private void LeadManagementLeadsDetails(String lid, String leadType) {
        final JSONObject object = new JSONObject();
        try {
            object.put("Lid", lid);
            object.put("LeadType", leadType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        ApiClient.getInstance(getActivity()).getLeadManagementLeadsDetails(body).enqueue(new Callback<LeadManagementLeadsDetailsResponse>() {
            @Override
            public void onResponse(Call<LeadManagementLeadsDetailsResponse> call, Response<LeadManagementLeadsDetailsResponse> response) {
                // Requires an attached activity, since the dialog is built on getActivity(), and a
                // Success status before opening the dialog.
                if (getActivity() != null && response.body() != null && response.body().getStatus().equalsIgnoreCase("Success")) {
                    ShowDetailsDialog(response.body().getDetails());
                }
            }

            @Override
            public void onFailure(Call<LeadManagementLeadsDetailsResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Entry point from the adapter's row click. It forwards the lead id and type to the details
     * request.
     */
    @Override
    public void onClickLeadDetails(String lid, String leadType) {
        LeadManagementLeadsDetails(lid, leadType);
    }
}
