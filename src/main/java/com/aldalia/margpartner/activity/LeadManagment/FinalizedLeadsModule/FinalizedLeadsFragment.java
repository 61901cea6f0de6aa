/*
 * Shows the logged-in user's finalized leads, grouped by assignee, in a list the user can search,
 * sort and filter by a date range, and lets them reassign a lead or open its details. Every
 * refresh goes through ShowData, which reads the login identity from the local tbl_newLogin table,
 * checks connectivity and posts a JSON request whose reply rebuilds the list adapter. The search
 * text, sort direction and date range are kept in fields, so each new query carries the other
 * filters with it. The first load also fetches the employee list, which the adapter shares, and
 * the lead type from the latest list reply is reused when a lead's details are requested.
 */
package com.aldalia.margpartner.activity.LeadManagment.FinalizedLeadsModule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule.Assign_FinalizedListParentLead;
import com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule.Assign_Finalized_LeadsResponse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsListResonse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsResponse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.IClickEventListner;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.LeadManagementDetailsList;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.LeadManagementLeadsDetailsResponse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.PartnerEmployeeTransferLeadResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The list adapter calls back into the IClickEventListner methods below with positions and ids
 * taken from the rows it binds.
 */
public class FinalizedLeadsFragment extends Fragment implements IClickEventListner {
    /**
     * Bound to the adapter. It is cleared and refilled in place on each list response, never
     * replaced.
     */
    ArrayList<Assign_FinalizedListParentLead> arrayFinalizedList;
    private FinalizedLeadsParentAdapter finalizedLeadsParentAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    private SearchView SearchView_finalized;
    /**
     * Filled from the last row of tbl_newLogin on every ShowData call. They stay empty strings if
     * that table has no rows or cannot be read.
     */
    String user_id = "", usertype = "", U_type = "";
    DataBase db;
    ProgressDialog mProgressDialog;

    private RecyclerView recyclerView_finalized_leads;
    private ImageView iv_sort_finalized, iv_date_finalized;
    /**
     * True means the next tap on the sort icon sorts descending; each tap flips it.
     */
    private Boolean sort_order = true;
    /**
     * Remembered filters, sent again with every later search, sort or date request. Empty strings
     * mean no filter.
     */
    private String sort_data = "";
    private String search_data = "";
    private String DateFrom = "", DateTo = "";
    /**
     * Employee choices shared with every adapter built here. After the first fetch, index 0 is
     * always a placeholder with ID "0".
     */
    ArrayList<DetailsListResonse> arrDetailListResponse = new ArrayList<>();

    private View view;
    /**
     * Taken from the latest successful list response. It stays null until one arrives, and then it
     * is sent as LeadType with detail requests.
     */
    private String lead_type;

    public FinalizedLeadsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_finalized_leads, container, false);
        arrayFinalizedList = new ArrayList<Assign_FinalizedListParentLead>();
        recyclerView_finalized_leads = view.findViewById(R.id.recyclerView_list_finalized_leads);
        SearchView_finalized = view.findViewById(R.id.SearchView_finalized);
        iv_sort_finalized = view.findViewById(R.id.iv_sort_finalized);
        iv_date_finalized = view.findViewById(R.id.iv_date_finalized);
        recyclerView_finalized_leads.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_finalized_leads.setLayoutManager(mLayoutManager);
        // "Resume" is the only action that shows the progress dialog and also fetches the employee
        // list.
        ShowData(search_data, sort_data, DateFrom, DateTo, "Resume");
        onClick();
        return view;
    }

    private void onClick() {

        SearchView_finalized.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query_search) {
                // Submitting needs at least two characters; a shorter query is ignored and the
                // list is left as it was.
                if (query_search.length() >= 2) {
                    ShowData(query_search, sort_data, DateFrom, DateTo, "search");
                    search_data = query_search;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query_search) {
                // Reloads once there are two or more characters, or when the box is cleared, so
                // clearing brings back the unfiltered list. A single character does nothing.
                // Returning false leaves the SearchView's own handling in place.
                if (query_search.length() >= 2) {
                    ShowData(query_search, sort_data, DateFrom, DateTo, "search");
                    search_data = query_search;
                } else if (query_search.length() == 0) {
                    ShowData(query_search, sort_data, DateFrom, DateTo, "search");
                    search_data = query_search;
                }

                return false;
            }
        });

        iv_sort_finalized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap sends "desc" and turns the icon upside down; the next sends "asc"
                // and turns it back, since 360 degrees looks the same as 0.
                if (sort_order) {
                    ShowData(search_data, "desc", DateFrom, DateTo, "sort");
                    sort_data = "desc";
                    sort_order = false;
                    iv_sort_finalized.setRotation(180);
                } else {
                    ShowData(search_data, "asc", DateFrom, DateTo, "sort");
                    sort_order = true;
                    sort_data = "asc";
                    iv_sort_finalized.setRotation(360);
                }
            }
        });

        iv_date_finalized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        // Only defers to the base class, so menu visibility behaves as in a plain Fragment.
        super.setMenuVisibility(visible);
    }

    /**
     * The parameters shadow the fields of the same names, so the request uses what the caller
     * passes. Each caller stores the new value in its field itself, after or before the call.
     */
    private void ShowData(String search_data, String sort_data, String DateFrom, String DateTo, String action) {
        db = new DataBase(getActivity());

        try {
            db.open();
            // The loop keeps overwriting the three fields, so with several rows the last row wins.
            // Any exception here is printed, and the request still goes out with the old values.
            Cursor c3 = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (c3.moveToFirst()) {
                do {
                    user_id = c3.getString(0);
                    usertype = c3.getString(1);
                    U_type = c3.getString(2);

                } while (c3.moveToNext());
            }
            c3.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a connection, neither request is sent and the list keeps what it showed before.
        if (!Utils.haveInternet(getActivity())) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            //service call
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("Created_by", user_id);
                jsonObject2.put("Usertype", usertype);
                jsonObject2.put("User_UType", U_type);

                // The employee list is loaded only on the initial load. Search, sort and date
                // reloads reuse the one already held.
                if (action.equalsIgnoreCase("Resume")) {
                    PartnerEmployeeDetails(jsonObject2);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Every list request sends all the filters together, so, for example, a sort keeps the
            // current search text and date range.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Created_by", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);
                jsonObject.put("DateFrom", DateFrom);
                jsonObject.put("DateTo", DateTo);
                jsonObject.put("Search", search_data);
                jsonObject.put("Sort", sort_data);
                getFinalizedLeadsList(jsonObject, action);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void getFinalizedLeadsList(JSONObject jsonObject, final String action) {
        // Only the initial load blocks the screen with a non-cancelable dialog. Search, sort and
        // date reloads update the list quietly.
        if (action.equalsIgnoreCase("Resume")) {
            // The fragment may already be detached when this runs, so the dialog is only built
            // while an activity is present.
            if (getActivity() != null) {
                mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mProgressDialog.setCancelable(false);
                mProgressDialog.setContentView(R.layout.progreess);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(getActivity()).getFinalizedLeadResponse(body).enqueue(new Callback<Assign_Finalized_LeadsResponse>() {
            @Override
            public void onResponse(Call<Assign_Finalized_LeadsResponse> call, Response<Assign_Finalized_LeadsResponse> response) {
                if (action.equalsIgnoreCase("Resume")) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
                // The list is emptied before the body is checked. A reply with no body, such as an
                // HTTP error, therefore leaves the screen showing an empty list.
                arrayFinalizedList.clear();
                if (finalizedLeadsParentAdapter != null)
                    finalizedLeadsParentAdapter.notifyDataSetChanged();
                if (response.body() != null) {
                    Gson gson = new Gson();
                    String object = gson.toJson(response.body());
                    System.out.println("object" + object);
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        lead_type = response.body().getType();
                        // Copies only the assignee name, its count and its child lead list into a
                        // new parent row. The child list object is passed on as returned by the
                        // parser.
                        for (int i = 0; i < response.body().getLead().size(); i++) {
                            Assign_FinalizedListParentLead assign_finalizedListParentLead = new Assign_FinalizedListParentLead();
                            assign_finalizedListParentLead.setAssignName(response.body().getLead().get(i).getAssignName());
                            assign_finalizedListParentLead.setAssignCount(response.body().getLead().get(i).getAssignCount());
                            assign_finalizedListParentLead.setLead(response.body().getLead().get(i).getLead());
                            arrayFinalizedList.add(assign_finalizedListParentLead);
                        }
                        // A fresh adapter is built on every successful reply. It gets the shared
                        // employee list and the user identity for its assign actions.
                        finalizedLeadsParentAdapter = new FinalizedLeadsParentAdapter(FinalizedLeadsFragment.this, arrayFinalizedList, user_id, usertype, U_type, arrDetailListResponse);
                        recyclerView_finalized_leads.setAdapter(finalizedLeadsParentAdapter);
                        // Views of type 0 are not kept in the recycled pool, so rows that leave
                        // the screen are not reused for later rows.
                        recyclerView_finalized_leads.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    } else {
                        // On a non-success status the server message is shown. An adapter over the
                        // now empty list is still attached, so the old rows disappear.
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        finalizedLeadsParentAdapter = new FinalizedLeadsParentAdapter(FinalizedLeadsFragment.this, arrayFinalizedList, user_id, usertype, U_type, arrDetailListResponse);
                        recyclerView_finalized_leads.setAdapter(finalizedLeadsParentAdapter);
                        recyclerView_finalized_leads.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    }


                }

            }

            @Override
            public void onFailure(Call<Assign_Finalized_LeadsResponse> call, Throwable t) {
                // A network failure only closes the dialog. The list was not cleared, so earlier
                // results stay visible.
                if (action.equalsIgnoreCase("Resume")) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * The callback gives the type id before the employee id, while partnerEmployeeLead takes them
     * the other way round. The order here swaps them to match.
     */
    @Override
    public void onClickSendLead(String lead_Id, String assignToTypeId, String EmployeeId) {
        //service call
        partnerEmployeeLead(lead_Id, EmployeeId, assignToTypeId);
    }

    /**
     * Intentionally left without action on this screen.
     */
    @Override
    public void onClickUpdateButton(int parentPosition, String updateType) {
    }

    @Override
    public void onClickAssignUpdateButton(int itemPosition, int childitemPosition) {
        // Flips the child lead's update flag and redraws every row. Both indices must be valid for
        // the current list. The adapter is always set by then, because it is the one raising this
        // callback.
        if (arrayFinalizedList.get(itemPosition).getLead().get(childitemPosition).getUpdateStatus()) {
            arrayFinalizedList.get(itemPosition).getLead().get(childitemPosition).setUpdateStatus(false);

        } else {
            arrayFinalizedList.get(itemPosition).getLead().get(childitemPosition).setUpdateStatus(true);
        }
        finalizedLeadsParentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickLeadDetails(String leadId) {
        //service call
        LeadManagementLeadsDetails(leadId, lead_type);
    }

    // Partner Employee Details
    private void PartnerEmployeeDetails(JSONObject jsonObject) {
        // Posts the same identity fields used for the list, with no filters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(getActivity()).PartnerEmployeeDetails(body).enqueue(new Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {
                if (response.body() != null) {
                    // The list is refilled in place, so adapters built earlier see the new
                    // entries as well.
                    arrDetailListResponse.clear();
                    // Refilled in place so that an adapter already attached sees the new employees
                    // once it is notified below.
                    arrDetailListResponse.addAll(response.body().getDetails());
                    // The placeholder goes in front after the server entries are added. For
                    // example, a reply of [A, B] becomes ["Assign to" with ID "0", A, B].
                    DetailsListResonse s = new DetailsListResonse();
                    s.setID("0");
                    s.setName("Assign to");
                    arrDetailListResponse.add(0, s);
                    if (finalizedLeadsParentAdapter != null)
                        finalizedLeadsParentAdapter.notifyDataSetChanged();
                }
            }

            // A failure is ignored, and the list keeps whatever it held before, possibly nothing.
            @Override
            public void onFailure(Call<DetailsResponse> call, Throwable t) {
            }
        });
    }

    //partner Employee assign lead
    private void partnerEmployeeLead(String lead_Id, String EmployeeId, String assignToTypeId) {
        // The new assignee and their type come from the callback. The sender is always the
        // logged-in user read by ShowData.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Lid", lead_Id);
            jsonObject.put("AssignFrom", user_id);
            jsonObject.put("AssignFromTypeId", usertype);
            jsonObject.put("AssignFrom_UType", U_type);
            jsonObject.put("AssignTo", EmployeeId);
            jsonObject.put("AssignToTypeId", assignToTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(getActivity()).partnerEmployeeLead(body).enqueue(new Callback<PartnerEmployeeTransferLeadResponse>() {
            @Override
            public void onResponse(Call<PartnerEmployeeTransferLeadResponse> call, Response<PartnerEmployeeTransferLeadResponse> response) {
                if (response.body() != null) {
                    Gson gson = new Gson();
                    String object = gson.toJson(response.body());
                    System.out.println("object" + object);
                    // Both outcomes show the server's message. The list is not reloaded, so the
                    // moved lead stays visible until the next refresh.
                    if (response.body().getStatus().equals("Success")) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    // no body on an unsuccessful HTTP response, show the status message instead
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PartnerEmployeeTransferLeadResponse> call, Throwable t) {
                // A transport failure, such as no connection or a timeout, shows the exception's
                // message.
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    private void showDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.date_dialog);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose_calender);
        // The picker allows dates from ten years before today up to ten years after it.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 10);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -10);
        final CalendarPickerView calendar = dialog.findViewById(R.id.calendar_view);
        final LinearLayout llSubmitDate = dialog.findViewById(R.id.ll_submit_date);
        // RANGE mode lets the user pick a start and an end day. Picking one day gives a
        // one-element selection.
        calendar.init(lastYear.getTime(), nextYear.getTime(),
                new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        calendar.scrollToDate(new Date());
        dialog.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        /*
         * Submit Button Click Logic
         *
         * */
        llSubmitDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first and last selected dates become the range. With a single day, both
                // bounds are that day. If nothing is picked, the filter is left unchanged and the
                // dialog just closes.
                if (calendar.getSelectedDates().size() > 0) {
                    List<Date> dates = calendar.getSelectedDates();
                    // The dates pass through toString and are parsed back, so getDate must read
                    // exactly the Date.toString layout.
                    DateFrom = getDate(dates.get(0).toString());
                    DateTo = getDate(dates.get(dates.size() - 1).toString());
                    ShowData(search_data, sort_data, DateFrom, DateTo, "date");
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Reparses a Date.toString string and writes it again as year-month-day, padded with zeros,
     * for the request's DateFrom and DateTo fields.
     */
    private String getDate(String date) {

        // Date.toString() always writes English day and month names
        SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);

        // Stays null if parsing fails. The error is printed and formatting is still attempted.
        Date fromDate = null;

        try {
            fromDate = inputFormat.parse(date);

        } catch (ParseException e) {

            e.printStackTrace();

        }


        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        String stt = outputFormat.format(fromDate);

        System.out.println(stt);
        return stt;

    }


    /**
     * Only the first entry of Details is shown, so the list must hold at least one element. A null
     * field keeps whatever text the layout already had.
     */
    private void ShowDetailsDialog(ArrayList<LeadManagementDetailsList> Details) {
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
        TextView tv_City = dialog.findViewById(R.id.tv_City);
        TextView tv_District = dialog.findViewById(R.id.tv_District);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);

        if (Details.get(0).getClientName() != null) tv_clientName.setText(Details.get(0).getClientName());
        if (Details.get(0).getMobileNumber() != null) tv_MobileNumber.setText(Details.get(0).getMobileNumber());
        if (Details.get(0).getEmailID() != null) tv_EmailID.setText(Details.get(0).getEmailID());
        if (Details.get(0).getBusinessType() != null) tv_BusinessType.setText(Details.get(0).getBusinessType());
        if (Details.get(0).getGSTType() != null) tv_GSTType.setText(Details.get(0).getGSTType());
        if (Details.get(0).getBusinessTrade() != null) tv_BusinessTrade.setText(Details.get(0).getBusinessTrade());
        if (Details.get(0).getWorkingStatus() != null) tv_WorkingStatus.setText(Details.get(0).getWorkingStatus());
        if (Details.get(0).getSoftware() != null) tv_Software.setText(Details.get(0).getSoftware());
        if (Details.get(0).getRemark() != null) tv_remark.setText(Details.get(0).getRemark());
        if (Details.get(0).getCity() != null) tv_City.setText(Details.get(0).getCity());
        if (Details.get(0).getDistrict() != null) tv_District.setText(Details.get(0).getDistrict());

        // The dialog cannot be canceled by back or outside touches; the OK button is the only way
        // to close it.
        dialog.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    private void LeadManagementLeadsDetails(String leadId, String lead_type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The lead id comes from the tapped row, and the type from the last list reply.
            jsonObject.put("Lid", leadId);
            jsonObject.put("LeadType", lead_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(getActivity()).getLeadManagementLeadsDetails(body).enqueue(new Callback<LeadManagementLeadsDetailsResponse>() {
            @Override
            public void onResponse(Call<LeadManagementLeadsDetailsResponse> call, Response<LeadManagementLeadsDetailsResponse> response) {
                // A reply with no body is ignored without any message. A body with a non-success
                // status shows the server's message instead of the dialog.
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        ShowDetailsDialog(response.body().getDetails());
                    } else {

                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LeadManagementLeadsDetailsResponse> call, Throwable t) {
                // Transport failures show the exception's message, as the assign request does.
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
