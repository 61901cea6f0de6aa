/*
 * Shows the current user's pending leads in a list and opens a details dialog on request. Every
 * onResume calls ShowData, which reads the login identity from tbl_newLogin and, when online,
 * posts it to the pending-leads endpoint. The reply fills allLeadList and the total count, and a
 * fresh LeadPendingChildAdapter is attached with this fragment as its IClickPendingListner.
 * onClickLeadDetails requests one lead's details by lid and lead type and, on a Success reply,
 * shows the first detail record in a dialog.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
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

public class Fragment_Pending extends Fragment implements IClickPendingListner {

    private RecyclerView recyclerView_pending_leads;
    private TextView tv_total_lead;
    View view;
    DataBase db;

    /**
     * Backing list reused across loads. It is cleared before each request, refilled from the reply
     * and then handed to a new adapter.
     */
    private ArrayList<LeadPendingChildResponse> allLeadList;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Login identity read by ShowData and sent with the list request; user_id and usertype are
     * also passed to the adapter.
     */
    String user_id = "", usertype = "", U_type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_pendinglead, container, false);

        recyclerView_pending_leads = (RecyclerView) view.findViewById(R.id.recyclerView_pending_leads);
        tv_total_lead = (TextView) view.findViewById(R.id.tv_total_lead);

        allLeadList = new ArrayList<>();
        recyclerView_pending_leads.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_pending_leads.setLayoutManager(mLayoutManager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only on creation, refreshes the list each time the
        // fragment comes back into view.
        ShowData();

    }

    private void ShowData() {
        // The DataBase helper is created once per fragment instance and reused on later resumes.
        if (db == null) {
            db = new DataBase(getActivity());
        }
        try {
            db.open();
            Cursor cursor = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            // With several login rows, the last row's values remain. A database error is printed
            // and keeps the earlier values.
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Utils.haveInternet(getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Created_by", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);

                getLeadPendingList(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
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


    private void getLeadPendingList(JSONObject jsonObject) {
        // Clearing first stops repeated loads from adding the same leads twice.
        allLeadList.clear();
        final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Log.e("Pending Json >> ", " " + jsonObject.toString() + " ");
        ApiClient.getInstance(getActivity()).getLeadManagementPendingLeads(body).enqueue(new Callback<LeadPendingResponse>() {
            @Override
            public void onResponse(Call<LeadPendingResponse> call, Response<LeadPendingResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    Gson gson = new Gson();
                    String object = gson.toJson(response.body());
                    Log.e("Pending ", "response >>> " + object);
                    System.out.println("object" + object);
                    // Only a Success status updates the total and the list. Otherwise the list
                    // stays empty from the clear above, and tv_total_lead keeps its earlier text.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        tv_total_lead.setText("Total : " + response.body().getGroupCount());
                        if (response.body().getLeads() != null) {
                            allLeadList.addAll(response.body().getLeads());
                        }
                    }
                    // A new adapter is attached for every non-null reply, so a failed status still
                    // shows an empty list. For example, status "Failed" gives an adapter over 0
                    // items. The last argument is the list size at this moment.
                    LeadPendingChildAdapter adapter = new LeadPendingChildAdapter(Fragment_Pending.this, allLeadList, user_id, usertype, "Pending", allLeadList.size());
                    recyclerView_pending_leads.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<LeadPendingResponse> call, Throwable t) {
                // On failure only the dialog is removed; the RecyclerView keeps its previous
                // adapter.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows only the first record in details. A null field leaves that view with its layout text,
     * and an empty list opens the dialog with every layout default. The dialog cannot be
     * cancelled, so btn_ok is what closes it.
     */
    private void ShowDetailsDialog(ArrayList<LeadManagementDetailsList> details) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.details_diallog);

        TextView tv_clientName = (TextView) dialog.findViewById(R.id.tv_clientName);
        TextView tv_MobileNumber = (TextView) dialog.findViewById(R.id.tv_MobileNumber);
        TextView tv_EmailID = (TextView) dialog.findViewById(R.id.tv_EmailID);
        TextView tv_BusinessType = (TextView) dialog.findViewById(R.id.tv_BusinessType);
        TextView tv_GSTType = (TextView) dialog.findViewById(R.id.tv_GSTType);
        TextView tv_BusinessTrade = (TextView) dialog.findViewById(R.id.tv_BusinessTrade);
        TextView tv_WorkingStatus = (TextView) dialog.findViewById(R.id.tv_WorkingStatus);
        TextView tv_Software = (TextView) dialog.findViewById(R.id.tv_Software);
        TextView tv_remark = (TextView) dialog.findViewById(R.id.tv_remark);
        TextView tv_City = (TextView) dialog.findViewById(R.id.tv_City);
        TextView tv_District = (TextView) dialog.findViewById(R.id.tv_District);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

        if (details.size() > 0) {
            if (details.get(0).getClientName() != null) {
                tv_clientName.setText(details.get(0).getClientName());
            }
            if (details.get(0).getMobileNumber() != null) {
                tv_MobileNumber.setText(details.get(0).getMobileNumber());
            }
            if (details.get(0).getEmailID() != null) {
                tv_EmailID.setText(details.get(0).getEmailID());
            }
            if (details.get(0).getBusinessType() != null) {
                tv_BusinessType.setText(details.get(0).getBusinessType());
            }
            if (details.get(0).getGSTType() != null) {
                tv_GSTType.setText(details.get(0).getGSTType());
            }
            if (details.get(0).getBusinessTrade() != null) {
                tv_BusinessTrade.setText(details.get(0).getBusinessTrade());
            }
            if (details.get(0).getWorkingStatus() != null) {
                tv_WorkingStatus.setText(details.get(0).getWorkingStatus());
            }
            if (details.get(0).getSoftware() != null) {
                tv_Software.setText(details.get(0).getSoftware());
            }
            if (details.get(0).getRemark() != null) {
                tv_remark.setText(details.get(0).getRemark());
            }
            if (details.get(0).getCity() != null) {
                tv_City.setText(details.get(0).getCity());
            }
            if (details.get(0).getDistrict() != null) {
                tv_District.setText(details.get(0).getDistrict());
            }
        }

        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Fetches one lead's details without a progress dialog. A failed call or a non-Success reply
     * shows nothing.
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
        ApiClient.getInstance(getActivity()).getLeadManagementLeadsDetails(body).enqueue(new Callback<LeadManagementLeadsDetailsResponse>() {
            @Override
            public void onResponse(Call<LeadManagementLeadsDetailsResponse> call, Response<LeadManagementLeadsDetailsResponse> response) {
                // The getActivity check stops a Dialog from being built without a context after
                // the fragment has detached.
                if (getActivity() != null && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        ShowDetailsDialog(response.body().getDetails());
                    }
                }
            }

            @Override
            public void onFailure(Call<LeadManagementLeadsDetailsResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClickLeadDetails(String lid, String leadType) {
        LeadManagementLeadsDetails(lid, leadType);
    }
}
