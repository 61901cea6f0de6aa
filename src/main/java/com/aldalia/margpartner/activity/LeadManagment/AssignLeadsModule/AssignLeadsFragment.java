/*
 * Shows the signed-in user's leads grouped by assignee and lets the user search, sort, filter by
 * date, hand a lead to another employee, or view one lead's details. ShowData reads the user's IDs
 * from the local login table and posts them, with the current filters, to the assign-leads
 * endpoint. Each reply refills arrayAssignList and installs a new AssignLeadsParentAdapter. A
 * "Resume" load also fetches the employee list into arrDetailListResponse, which every adapter
 * shares. The adapter reports clicks back through IClickEventListner, and a successful hand-over
 * triggers another reload that keeps the remembered filters.
 */
package com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule;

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

public class AssignLeadsFragment extends Fragment implements IClickEventListner {

    private View view;
    private RecyclerView recyclerView_assignleads;
    private AssignLeadsParentAdapter assignParentAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * One entry per assignee group. Each response clears and refills this same instance, which is
     * passed to every new adapter. onClickAssignUpdateButton indexes into it by parent and child
     * position, so those positions must match the list as it stands now.
     */
    ArrayList<Assign_FinalizedListParentLead> arrayAssignList;
    private ImageView iv_sort_assign,iv_date_assign;
    private SearchView searchView_assign;
    /**
     * Overwritten for each group in the response loop, so after a reply it holds the lead list of
     * the last group.
     */
    ArrayList<Assign_FinalizedLead> arraylist;
    DataBase db;
    /**
     * Filled from tbl_newLogin at the start of every ShowData and empty until then. They are sent
     * as the requester in list loads and as the sender when a lead is handed over.
     */
    String user_id = "",usertype ="",U_type ="";
    /**
     * Shown only for "Resume" loads, and only while the fragment has an activity.
     */
    ProgressDialog mProgressDialog;
    private String lead_type;
    /**
     * True means the next tap on the sort icon requests "desc".
     */
    private Boolean sort_order = true;
    /**
     * The last chosen search, sort and date filters. They stay empty strings until chosen, so
     * early requests send empty values. The dates are held as yyyy-MM-dd text.
     */
    private String sort_data = "";
    private String search_data = "";
    private String DateFrom = "";
    private String DateTo = "";

    /**
     * Starts empty and is refilled in place from the PartnerEmployeeDetails response. Each parent adapter
     * receives whatever list this field holds at the moment the adapter is built.
     */
    ArrayList<DetailsListResonse> arrDetailListResponse = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_assign_leads, container, false);

        arrayAssignList = new ArrayList<>();
        arraylist = new ArrayList<>();
        recyclerView_assignleads = (RecyclerView) view.findViewById(R.id.recyclerView_list_assign_leads);
        searchView_assign = (SearchView) view.findViewById(R.id.searchView_assign);
        iv_sort_assign = (ImageView) view.findViewById(R.id.iv_sort_assign);
        iv_date_assign = (ImageView) view.findViewById(R.id.iv_date_assign);
        recyclerView_assignleads.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView_assignleads.setLayoutManager(mLayoutManager);
        // Listeners are wired here, but nothing loads until setMenuVisibility(true) or a user
        // action calls ShowData.
        onClick();
        return view;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        // Each call with true triggers a full "Resume" reload: the employee list, the progress
        // dialog and the leads with the remembered filters.
        if (visible) {    // call api here
            ShowData(search_data, sort_data,DateFrom,DateTo,"Resume");
        }
        super.setMenuVisibility(visible);
    }

    private void onClick() {

        searchView_assign.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query shorter than two characters does nothing. The request uses the
                // query directly, so search_data is saved only for later reloads.
                if (query.length() >= 2) {
                    ShowData(query, sort_data,DateFrom,DateTo,"search");
                    search_data = query;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A one-character query neither reloads nor updates search_data. Clearing the box
                // reloads with an empty term and resets search_data.
                if (newText.length() >= 2) {
                    ShowData(newText, sort_data,DateFrom,DateTo,"search");
                    search_data = newText;
                } else if (newText.length() == 0) {
                    ShowData(newText, sort_data,DateFrom,DateTo,"search");
                    search_data = newText;
                }

                return false;
            }


        });
        iv_sort_assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alternates desc and asc on each tap. Rotation 180 flips the icon, and 360 shows
                // it the same as 0, restoring the original look.
                if (sort_order){
                    ShowData(search_data, "desc",DateFrom,DateTo,"sort");

                    sort_data = "desc";
                    sort_order = false;
                    iv_sort_assign.setRotation(180);
                }else {
                    ShowData(search_data, "asc",DateFrom,DateTo,"sort");

                    sort_data = "asc";
                    sort_order = true;
                    iv_sort_assign.setRotation(360);
                }
            }
        });

        iv_date_assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }


    /**
     * The parameters shadow the fields of the same names. Only status "Resume" fetches the
     * employee list and shows the progress dialog. "search", "sort", "date" and "lead" reload the
     * list silently.
     */
    private void ShowData(String search_data, String sort_data,String DateFrom,String DateTo,String status) {

        db = new DataBase(getActivity());
        try {
            db.open();
            // With several login rows, the loop leaves the last row's values. With none, the
            // previous values (initially empty) remain. A read exception is printed, and the
            // request still goes out with whatever values are held.
            Cursor cursor = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cursor.moveToFirst()){
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);
                }while (cursor.moveToNext());

            }
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // When offline, only a warning is shown; no request is sent and the current list stays.
        if (Utils.haveInternet(getActivity())) {

            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("Created_by", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);
                if (status.equalsIgnoreCase("Resume")){
                    PartnerEmployeeDetails(jsonObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A separate object is built so the employee-details request carries only the user
            // fields, not the filters.
            JSONObject jsonObject1 = new JSONObject();
            try {

                jsonObject1.put("Created_by", user_id);
                jsonObject1.put("Usertype", usertype);
                jsonObject1.put("User_UType", U_type);
                jsonObject1.put("DateFrom", DateFrom);
                jsonObject1.put("DateTo", DateTo);
                jsonObject1.put("Search", search_data);
                jsonObject1.put("Sort", sort_data);
                getAssignLeadsList(jsonObject1,status);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            pDialog.setContentText("Internet Not available!")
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

    private void getAssignLeadsList(JSONObject jsonObject,String status) {
        if (status.equalsIgnoreCase("Resume")){
            if (getActivity()!=null) {
                mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mProgressDialog.setCancelable(false);
                mProgressDialog.setContentView(R.layout.progreess);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
        }

        RequestBody requestBodyLocation = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        ApiClient.getInstance(getActivity()).getAssignLeadResponse(requestBodyLocation).enqueue(new Callback<Assign_Finalized_LeadsResponse>() {
            @Override
            public void onResponse(Call<Assign_Finalized_LeadsResponse> call, Response<Assign_Finalized_LeadsResponse> response) {
                // Dismissal is guarded because the dialog is created only for "Resume" loads, and
                // only when an activity was attached.
                if (status.equalsIgnoreCase("Resume")){
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
                // The list is cleared before the body is checked. A reply without a body therefore
                // empties the view, and no new adapter is installed.
                arrayAssignList.clear();
                if (assignParentAdapter != null) {
                    assignParentAdapter.notifyDataSetChanged();
                }
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {

                        // Debug print of the whole response as JSON.
                        String object = new Gson().toJson(response.body());
                        System.out.println("object" + object);

                        // Kept for onClickLeadDetails, which sends it with every detail request.
                        // It stays null until a successful load.
                        lead_type = response.body().getType();
                        // Each group becomes a parent item carrying its name, its count and the
                        // response's own list of child leads.
                        for (int i = 0; i < response.body().getLead().size(); i++) {
                            Assign_FinalizedListParentLead item = new Assign_FinalizedListParentLead();
                            item.setAssignName(response.body().getLead().get(i).getAssignName());
                            item.setAssignCount(response.body().getLead().get(i).getAssignCount());
                            item.setLead(response.body().getLead().get(i).getLead());
                            arraylist = response.body().getLead().get(i).getLead();
                            arrayAssignList.add(item);
                        }
                        // A fresh adapter is built for every successful reply. It receives the
                        // current arrDetailListResponse instance, which PartnerEmployeeDetails
                        // later fills in place.
                        assignParentAdapter = new AssignLeadsParentAdapter(AssignLeadsFragment.this,
                                arrayAssignList,user_id,usertype,U_type,arrDetailListResponse);
                        recyclerView_assignleads.setAdapter(assignParentAdapter);
                        // A pool size of 0 for view type 0 means rows of that type are never taken
                        // from the recycled pool. Each new row is created and bound from scratch.
                        recyclerView_assignleads.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    }else {
                        // On a non-success status, the server message is shown and an adapter is
                        // installed over the already-cleared list, so the view shows nothing.
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                        assignParentAdapter = new AssignLeadsParentAdapter(AssignLeadsFragment.this,
                                arrayAssignList,user_id,usertype,U_type,arrDetailListResponse);
                        recyclerView_assignleads.setAdapter(assignParentAdapter);
                        recyclerView_assignleads.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<Assign_Finalized_LeadsResponse> call, Throwable t) {
                // On a network failure, the list is not cleared, so the previous rows stay on
                // screen.
                if (status.equalsIgnoreCase("Resume")){
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }
        });

    }

    @Override
    public void onClickUpdateButton(int position, String msg) {
    }

    @Override
    public void onClickSendLead(String leadId, String assignToTypeId, String assignToId) {
        partnerEmployeeLead(leadId, assignToId, assignToTypeId);

    }

    @Override
    public void onClickAssignUpdateButton(int parentPosition, int childPosition) {
        // Flips the child lead's update flag, then refreshes the whole adapter so the row redraws
        // in its new state.
        if (arrayAssignList.get(parentPosition).getLead().get(childPosition).getUpdateStatus()){
            arrayAssignList.get(parentPosition).getLead().get(childPosition).setUpdateStatus(false);
        }else {
            arrayAssignList.get(parentPosition).getLead().get(childPosition).setUpdateStatus(true);
        }

        assignParentAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClickLeadDetails(String leadId) {
        // Uses the type from the last successful list response.
        LeadManagementLeadsDetails(leadId,lead_type);
    }

    /**
     * When a reply has a body, this replaces the contents of arrDetailListResponse in place, so
     * adapters already holding the list see the new employees after the notify. A placeholder with
     * ID "0" and name "Assign to" is inserted at index 0, so real employees start at index 1. For
     * example, three employees from the server give a list of size four. On failure, the list
     * keeps its earlier contents.
     */
    private void PartnerEmployeeDetails(JSONObject jsonObject) {

        RequestBody requestBodyLocation = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        ApiClient.getInstance(getActivity()).PartnerEmployeeDetails(requestBodyLocation).enqueue(new Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {
                if (response.body() != null) {
                    arrDetailListResponse.clear();
                    arrDetailListResponse.addAll(response.body().getDetails());
                    DetailsListResonse objResponse = new DetailsListResonse();
                    objResponse.setID("0");
                    objResponse.setName("Assign to");
                    arrDetailListResponse.add(0, objResponse);
                    if (assignParentAdapter != null) {
                        assignParentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<DetailsResponse> call, Throwable t) {

            }
        });

    }

    /**
     * This uses its own local progress dialog, shadowing the field. The dialog is always shown and
     * is dismissed on either response or failure. AssignFrom fields come from the stored login
     * values, and AssignTo fields come from the adapter's selection.
     */
    private void partnerEmployeeLead(String leadId, String assignToId, String employeeTypeId) {
        ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("Lid", leadId);
            jsonObject.put("AssignFrom",user_id);
            jsonObject.put("AssignFromTypeId",usertype);
            jsonObject.put("AssignFrom_UType",U_type);
            jsonObject.put("AssignTo",assignToId);
            jsonObject.put("AssignToTypeId",employeeTypeId);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody requestBodyLocation = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(getActivity()).partnerEmployeeLead(requestBodyLocation).enqueue(new Callback<PartnerEmployeeTransferLeadResponse>() {
            @Override
            public void onResponse(Call<PartnerEmployeeTransferLeadResponse> call, Response<PartnerEmployeeTransferLeadResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Debug print of the response as JSON; a missing body prints as "null".
                String object = new Gson().toJson(response.body());
                System.out.println("object" + object);

                if (response.body() != null) {
                    // This check is case-sensitive, unlike the list and detail responses, which
                    // use equalsIgnoreCase.
                    if (response.body().getStatus().equals("Success")) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // On success, reloads with status "lead", so the list refreshes with the
                        // current filters without a second dialog or an employee reload.
                        ShowData(search_data, sort_data,DateFrom,DateTo,"lead");
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Without a body, shows the HTTP status message from the response.
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PartnerEmployeeTransferLeadResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Opens a range picker spanning ten years before and after the current moment, scrolled to
     * today. The close icon dismisses without touching DateFrom or DateTo.
     */
    private void showDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.date_dialog);
        ImageView ivClose = dialog.findViewById(R.id.ivClose_calender);

        Calendar maxxDate = Calendar.getInstance();
        maxxDate.add(Calendar.YEAR, 10);
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -10);
        final CalendarPickerView calendar = dialog.findViewById(R.id.calendar_view);
        LinearLayout ll_submit_date = dialog.findViewById(R.id.ll_submit_date);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        calendar.init(minDate.getTime(), maxxDate.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        calendar.scrollToDate(new Date());
        dialog.show();

        ll_submit_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In RANGE mode the selected dates come back in order, so the first and last give
                // the bounds. A single tapped day gives equal DateFrom and DateTo. With nothing
                // selected, submit just closes the dialog and keeps the old filters.
                if (calendar.getSelectedDates().size()>0){
                    List<Date> listDates = calendar.getSelectedDates();
                    // The date fields are stored before the reload, so later searches and sorts
                    // keep this range.
                    DateFrom = getDate(listDates.get(0).toString());
                    DateTo = getDate(listDates.get(listDates.size()-1).toString());
                    ShowData(search_data, sort_data,DateFrom,DateTo,"date");
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Converts Date.toString() text back into a Date by parsing it with the matching pattern, then
     * formats it as yyyy-MM-dd. For example, a date printed with the pattern "EEE MMM dd HH:mm:ss
     * zzz yyyy" comes out as its year-month-day part.
     */
    private String getDate(String DateString) {

        Date date = null;
        // Date.toString() always produces English day and month names
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        try {
            date = dateFormat.parse(DateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // No locale is given, so the device default locale is used for this output format.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = dateFormat1.format(date);
        System.out.println(strDate);

        return strDate;
    }

    /**
     * Fills the dialog from the first element only. Fields that are null keep the layout's default
     * text, and an empty list shows the dialog with all defaults. The dialog cannot be cancelled,
     * so only OK closes it.
     */
    private void ShowDetailsDialog(ArrayList<LeadManagementDetailsList> arraylist) {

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
        if (arraylist.size() > 0) {
            if (arraylist.get(0).getClientName() != null) {
                tv_clientName.setText(arraylist.get(0).getClientName());
            }
            if (arraylist.get(0).getMobileNumber() != null) {
                tv_MobileNumber.setText(arraylist.get(0).getMobileNumber());
            }
            if (arraylist.get(0).getEmailID() != null) {
                tv_EmailID.setText(arraylist.get(0).getEmailID());
            }
            if (arraylist.get(0).getBusinessType() != null) {
                tv_BusinessType.setText(arraylist.get(0).getBusinessType());
            }
            if (arraylist.get(0).getGSTType() != null) {
                tv_GSTType.setText(arraylist.get(0).getGSTType());
            }
            if (arraylist.get(0).getBusinessTrade() != null) {
                tv_BusinessTrade.setText(arraylist.get(0).getBusinessTrade());
            }
            if (arraylist.get(0).getWorkingStatus() != null) {
                tv_WorkingStatus.setText(arraylist.get(0).getWorkingStatus());
            }
            if (arraylist.get(0).getSoftware() != null) {
                tv_Software.setText(arraylist.get(0).getSoftware());
            }
            if (arraylist.get(0).getRemark() != null) {
                tv_remark.setText(arraylist.get(0).getRemark());
            }
            if (arraylist.get(0).getCity() != null) {
                tv_City.setText(arraylist.get(0).getCity());
            }
            if (arraylist.get(0).getDistrict() != null) {
                tv_District.setText(arraylist.get(0).getDistrict());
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
     * Posts the lead ID with the type from the last list load. A success status opens the details
     * dialog, and any other status shows the server message. A missing body or a network failure
     * shows nothing.
     */
    private void LeadManagementLeadsDetails(String leadId, String type) {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("Lid", leadId);
            jsonObject.put("LeadType", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBodyLocation = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(getActivity()).getLeadManagementLeadsDetails(requestBodyLocation).enqueue(new Callback<LeadManagementLeadsDetailsResponse>() {
            @Override
            public void onResponse(Call<LeadManagementLeadsDetailsResponse> call, Response<LeadManagementLeadsDetailsResponse> response) {

                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        ShowDetailsDialog(response.body().getDetails());
                    }else {
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LeadManagementLeadsDetailsResponse> call, Throwable t) {

            }
        });

    }
}
