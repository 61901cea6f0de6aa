/*
 * Shows a partner user's leads in two groups, Self and Assign, and lets the user filter, sort,
 * transfer and inspect them. Each refresh runs through showData, which reads the login row from
 * the local database and posts the current search, sort and date-range filters to the server. The
 * list reply is turned into a two-entry parent list for GenerateLeadsParentAdapter. The adapter
 * calls back through IClickEventListner to expand a row, transfer a lead or open a details dialog.
 * The filter fields, the login values and the shared employee list persist between calls, so every
 * later request reuses them.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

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

public class GenerateLeadsFragment extends Fragment implements IClickEventListner {

    /**
     * Login values copied from tbl_newLogin at the start of every showData call; they stay empty
     * until the first successful read and are reused by transfer requests.
     */
    String user_id = "", usertype = "", U_type = "";
    DataBase db;
    private RecyclerView recyclerView_list_generate_leads;
    private SearchView SearchView_generate;
    private ImageView iv_sort_generate, iv_date;
    GenerateLeadsParentAdapter generateLeadsAdapterMain;

    RecyclerView.LayoutManager mLayoutManager;
    private View view;
    /**
     * Raw groups from the last list response; they are cleared and then replaced by the response's
     * own lists on each successful reply.
     */
    private ArrayList<LeadManagmentSelfResponse> selflist = new ArrayList<>();
    private ArrayList<LeadManagmentSelfResponse> assignlist = new ArrayList<>();
    /**
     * Parent list handed to the adapter; after any non-null reply it holds exactly two entries,
     * Self at index 0 and Assign at index 1.
     */
    private ArrayList<LeadManagmentParentResponse> margeList = new ArrayList<>();
    /**
     * True means the next tap on the sort icon requests "desc"; each tap flips it.
     */
    private Boolean sort_order = true;
    /**
     * Last applied filters, all empty at start; every refresh, including the one after a transfer,
     * resends them so the list keeps its search, sort and date range.
     */
    private String sort_data = "", search_data = "", DateFrom = "", DateTo = "";
    /**
     * Lead type from the last list response, later sent with a details request.
     */
    private String lead_type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_generate_leads, container, false);

        recyclerView_list_generate_leads = view.findViewById(R.id.recyclerView_list_generate_leads);
        SearchView_generate = view.findViewById(R.id.SearchView_generate);
        iv_sort_generate = view.findViewById(R.id.iv_sort_generate);
        iv_date = view.findViewById(R.id.iv_date);


        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView_list_generate_leads.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_list_generate_leads.setLayoutManager(mLayoutManager);

        // Attaches the search and sort listeners before the view is returned, so user input can
        // trigger a reload as soon as the list is shown.
        onClick();

        // The date icon opens the range picker, whose submit button sets DateFrom and DateTo and
        // reloads.
        iv_date.setOnClickListener(v -> showDialog());


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every return to this screen reloads with the stored filters in "Resume" mode, the only
        // mode that shows a spinner and refetches the employee list.
        showData(search_data, sort_data, DateFrom, DateTo, "Resume");

    }


    /**
     * Rebuilds a date string from Date.toString() output (pattern "EEE MMM dd HH:mm:ss zzz yyyy")
     * as yyyy-MM-dd for the server's DateFrom and DateTo.
     */
    private String getDate(String I_DateTo) {

        // Date.toString() always uses English day and month names
        // The zone name is skipped; the day is read in the device zone, as Date.toString() wrote it.
        SimpleDateFormat spf = new SimpleDateFormat("MMM dd yyyy", Locale.US);
        Date newDate = null;
        try {
            // After splitting on spaces, index 1 is the month, index 2 the day and the last part
            // the year, so the weekday and time are dropped.
            String[] parts = I_DateTo.split(" ");
            newDate = spf.parse(parts[1] + " " + parts[2] + " " + parts[parts.length - 1]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        spf = new SimpleDateFormat("yyyy-MM-dd");
        String date = spf.format(newDate);
        System.out.println(date);
        return date;

    }

    private void onClick() {
        SearchView_generate.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Queries shorter than two characters are not sent on submit; search_data keeps
                // the previous value.
                if (query.length() >= 2) {
                    showData(query, sort_data, DateFrom, DateTo, "search");
                    search_data = query;

                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A one-character text triggers nothing. Clearing the box (length 0) reloads with
                // an empty search, so removing the text restores the unfiltered list.
                if (newText.length() >= 2) {
                    showData(newText, sort_data, DateFrom, DateTo, "search");
                    search_data = newText;
                } else if (newText.length() == 0) {
                    showData("", sort_data, DateFrom, DateTo, "search");
                    search_data = "";
                }
                return false;
            }
        });

        // The first tap asks for "desc" and turns the icon upside down; the next asks for "asc"
        // and turns it back, since a rotation of 360 looks the same as 0.
        iv_sort_generate.setOnClickListener(v -> {
            if (sort_order) {
                showData(search_data, "desc", DateFrom, DateTo, "sort");
                sort_data = "desc";
                sort_order = false;
                iv_sort_generate.setRotation(180);

            } else {
                showData(search_data, "asc", DateFrom, DateTo, "sort");
                sort_order = true;
                sort_data = "asc";
                iv_sort_generate.setRotation(360);
            }

        });


    }

    //get lead management data
    private void showData(String search, String sort, String dateFrom, String dateTo, String from) {
        // A new DataBase is opened on every call; if reading fails, the login fields keep their
        // previous values.
        db = new DataBase(getActivity());
        try {
            db.open();
            String query = "SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin";
            Cursor cursor = db.getAll(query);
            // All rows of tbl_newLogin are walked, so with several rows the last one supplies the
            // values.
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

        // Without a connection only a warning dialog appears; no request is sent and the shown
        // list stays as it was.
        if (Utils.haveInternet(getActivity())) {
            JSONObject object = new JSONObject();
            try {
                object.put("Created_by", user_id);
                object.put("Usertype", usertype);
                object.put("User_UType", U_type);
                object.put("DateFrom", dateFrom);
                object.put("DateTo", dateTo);
                object.put("Search", search);
                object.put("Sort", sort);

                // The employee list for the transfer picker is fetched only on "Resume". Search,
                // sort, date and post-transfer reloads reuse the list already held in
                // arrDetailListResponse.
                if (from.equalsIgnoreCase("Resume")) {
                    PartnerEmployeeDetails(object);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The list request gets its own object with the same seven fields, plus the mode
            // string that decides whether a spinner is shown.
            JSONObject obj = new JSONObject();
            try {
                obj.put("Created_by", user_id);
                obj.put("Usertype", usertype);
                obj.put("User_UType", U_type);
                obj.put("DateFrom", dateFrom);
                obj.put("DateTo", dateTo);
                obj.put("Search", search);
                obj.put("Sort", sort);
                getLeadManagementGenerateList(obj, from);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation);
            dialog.show();
        }
    }


    ProgressDialog mProgressDialog;

    private void getLeadManagementGenerateList(JSONObject object, String from) {
        // Only the "Resume" mode blocks the screen with a spinner; the other modes reload in the
        // background. The spinner is skipped when the fragment is detached.
        if (from.equalsIgnoreCase("Resume")) {
            if (getActivity() != null) {
                mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mProgressDialog.setCancelable(false);
                mProgressDialog.setContentView(R.layout.progreess);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Call<LeadManagmentResponse> call = ApiClient.getInstance(getActivity()).getLeadManagmentResponse(body);
        call.enqueue(new Callback<LeadManagmentResponse>() {
            @Override
            public void onResponse(Call<LeadManagmentResponse> call, Response<LeadManagmentResponse> response) {

                if (from.equalsIgnoreCase("Resume")) {
                    // The dialog may never have been created if the fragment was detached when the
                    // request started, hence the null check before dismissing.
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                }

                // The old groups are emptied before the body is checked, so they are empty
                // whenever no new data arrives.
                selflist.clear();
                assignlist.clear();
                margeList.clear();

                if (response.body() != null) {
                    String resData = new Gson().toJson(response.body());
                    System.out.println("object" + resData);
                    // Kept for onClickLeadDetails, which sends it as LeadType.
                    lead_type = response.body().getType();
                    if (response.body().getSelf() != null) {
                        selflist = response.body().getSelf();
                    }
                    if (response.body().getAssign() != null) {
                        assignlist = response.body().getAssign();
                    }

                    // Every lead row gets a reference to the same arrDetailListResponse. Because
                    // PartnerEmployeeDetails refills that list in place, rows still see the
                    // employee list even when its reply arrives after this one.
                    if (selflist.size() > 0) {
                        for (int i = 0; i < selflist.size(); i++) {
                            selflist.get(i).setDetailsListResonse(arrDetailListResponse);
                        }
                        // The Self group is added whether or not it has rows, so Self always sits
                        // at index 0 and Assign at index 1; onClickUpdateButton relies on those
                        // positions.
                        LeadManagmentParentResponse s2 = new LeadManagmentParentResponse();
                        s2.setName("Self");
                        s2.setLeadManagmentResponses(selflist);
                        margeList.add(s2);

                    } else {
                        LeadManagmentParentResponse s2 = new LeadManagmentParentResponse();
                        s2.setName("Self");
                        s2.setLeadManagmentResponses(selflist);
                        margeList.add(s2);
                    }

                    if (assignlist.size() > 0) {
                        for (int i = 0; i < assignlist.size(); i++) {
                            assignlist.get(i).setDetailsListResonse(arrDetailListResponse);
                        }
                        LeadManagmentParentResponse s1 = new LeadManagmentParentResponse();
                        s1.setName("Assign");
                        s1.setLeadManagmentResponses(assignlist);
                        margeList.add(s1);
                    } else {
                        LeadManagmentParentResponse s1 = new LeadManagmentParentResponse();
                        s1.setName("Assign");
                        s1.setLeadManagmentResponses(assignlist);
                        margeList.add(s1);
                    }


                    // A new adapter is built on each reply and receives the login values along
                    // with the parent list.
                    generateLeadsAdapterMain = new GenerateLeadsParentAdapter(GenerateLeadsFragment.this, margeList, user_id, usertype,U_type);
                    recyclerView_list_generate_leads.setAdapter(generateLeadsAdapterMain);
                    // Sets the pool limit for view type 0 to zero, so rows of that type are built
                    // fresh rather than reused from recycled views.
                    recyclerView_list_generate_leads.getRecycledViewPool().setMaxRecycledViews(0, 0);
                } else if (generateLeadsAdapterMain != null) {
                    generateLeadsAdapterMain.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<LeadManagmentResponse> call, Throwable t) {
                if (from.equalsIgnoreCase("Resume")) {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                }
                System.out.println("xxx failed");
            }
        });
    }


    ArrayList<DetailsListResonse> arrDetailListResponse = new ArrayList<>();

    /**
     * Called only from the "Resume" path, in parallel with the list request; the two replies may
     * arrive in either order.
     */
    private void PartnerEmployeeDetails(JSONObject object) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Call<DetailsResponse> call = ApiClient.getInstance(getActivity()).PartnerEmployeeDetails(body);
        call.enqueue(new Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {

                if (response.body() != null) {
                    // Refills the shared list in place with the server's list. A placeholder with
                    // ID "0" and the name "Assign to" is then put first, so real employees start at
                    // index 1.
                    arrDetailListResponse.clear();
                    arrDetailListResponse.addAll(response.body().getDetails());
                    DetailsListResonse details = new DetailsListResonse();
                    details.setID("0");
                    details.setName("Assign to");
                    arrDetailListResponse.add(0, details);

                }

            }

            @Override
            public void onFailure(Call<DetailsResponse> call, Throwable t) {
                // A failed employee fetch shows the error text but leaves the old employee list in
                // place.
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a lead transfer with its own local spinner, separate from the field used by list
     * reloads. The request carries the lead id, the sender's login values and the chosen
     * recipient.
     */
    private void partnerEmployeeLead(String lid, String assignTo, String assignToTypeId) {

        ProgressDialog mProgressDialog;
        mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        JSONObject object = new JSONObject();
        try {
            object.put("Lid", lid);
            object.put("AssignFrom", user_id);
            object.put("AssignFromTypeId", usertype);
            object.put("AssignFrom_UType", U_type);
            object.put("AssignTo", assignTo);
            object.put("AssignToTypeId", assignToTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Call<PartnerEmployeeTransferLeadResponse> call = ApiClient.getInstance(getActivity()).partnerEmployeeLead(body);
        call.enqueue(new Callback<PartnerEmployeeTransferLeadResponse>() {
            @Override
            public void onResponse(Call<PartnerEmployeeTransferLeadResponse> call, Response<PartnerEmployeeTransferLeadResponse> response) {

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    String resData = new Gson().toJson(response.body());
                    System.out.println("object" + resData);
                    // The status must equal "Success" exactly, with matching case. Only then is
                    // the list reloaded in "lead" mode, which runs without a spinner and keeps the
                    // current filters.
                    if (response.body().getStatus().equals("Success")) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        showData(search_data, sort_data, DateFrom, DateTo, "lead");
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }
                } else {
                    // A null body leaves no server message, so the HTTP response message is shown.
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PartnerEmployeeTransferLeadResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onClickUpdateButton(int pos, String from) {

        if (from.equals("Self")) {
            for (int i = 0; i < margeList.get(0).getLeadManagmentResponses().size(); i++) {
                if (i == pos) {
                    if (margeList.get(0).getLeadManagmentResponses().get(pos).getUpdateStatus()) {
                        margeList.get(0).getLeadManagmentResponses().get(pos).setUpdateStatus(false);
                    } else {
                        margeList.get(0).getLeadManagmentResponses().get(pos).setUpdateStatus(true);
                    }
                } else {
                    margeList.get(0).getLeadManagmentResponses().get(i).setUpdateStatus(false);
                }
            }
        } else {
            for (int i = 0; i < margeList.get(1).getLeadManagmentResponses().size(); i++) {
                if (i == pos) {
                    if (margeList.get(1).getLeadManagmentResponses().get(pos).getUpdateStatus()) {
                        margeList.get(1).getLeadManagmentResponses().get(pos).setUpdateStatus(false);
                    } else {
                        margeList.get(1).getLeadManagmentResponses().get(pos).setUpdateStatus(true);
                    }
                } else {
                    margeList.get(1).getLeadManagmentResponses().get(i).setUpdateStatus(false);
                }
            }

        }
        // The whole list is redrawn, because up to two rows can change at once.
        generateLeadsAdapterMain.notifyDataSetChanged();

    }

    //transfer lead employee
    @Override
    public void onClickSendLead(String id, String assignToTypeId, String assignToId) {
        // assignToId is sent as AssignTo and assignToTypeId as AssignToTypeId. The sender
        // fields always come from the stored login values.
        partnerEmployeeLead(id, assignToId, assignToTypeId);

    }

    /**
     * Empty, so calls to it change no state.
     */
    @Override
    public void onClickAssignUpdateButton(int pos, int from) {
    }

    @Override
    public void onClickLeadDetails(String id) {
        // Uses the lead type from the most recent list reply, which is null if none has arrived
        // yet.
        LeadManagementLeadsDetails(id, lead_type);
    }


    private void showDialog() {
        // Builds a date-range picker. Its submit button stores the first and last picked days as
        // the date filter and reloads.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.date_dialog);

        ImageView ivClose_calender = dialog.findViewById(R.id.ivClose_calender);

        // The picker spans ten years back to ten years ahead of today.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 10);

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -10);

        CalendarPickerView calendar = (CalendarPickerView) dialog.findViewById(R.id.calendar_view);
        LinearLayout ll_submit_date = (LinearLayout) dialog.findViewById(R.id.ll_submit_date);

        ivClose_calender.setOnClickListener(v -> dialog.dismiss());
        SimpleDateFormat mouthformate = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault());
        // RANGE mode lets the user pick a start and an end day; month headers use the device
        // locale.
        calendar.init(lastYear.getTime(), nextYear.getTime(), mouthformate)
                .inMode(CalendarPickerView.SelectionMode.RANGE);

        calendar.scrollToDate(new Date());
        dialog.show();
        ll_submit_date.setOnClickListener(v -> {
            // If nothing is picked, submitting just closes the dialog and the date filter stays as
            // it was.
            if (calendar.getSelectedDates().size() > 0) {
                List<Date> dates = calendar.getSelectedDates();
                // Selected dates come back in order, so index 0 is the start and the last index
                // the end; picking a single day makes DateFrom and DateTo equal.
                DateFrom = getDate(dates.get(0).toString());
                DateTo = getDate(dates.get(dates.size() - 1).toString());
                showData(search_data, sort_data, DateFrom, DateTo, "date");


            }
            dialog.dismiss();


        });


    }

    /**
     * Only the first entry of the list is shown. Null fields, or an empty list, leave the layout's
     * default text in place while the dialog still opens.
     */
    private void ShowDetailsDialog(ArrayList<LeadManagementDetailsList> details) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
        btn_ok.setOnClickListener(v -> dialog.dismiss());
    }

    //lead details
    private void LeadManagementLeadsDetails(String lid, String type) {
        // Builds the details request from the lead id and the stored lead type.
        JSONObject object = new JSONObject();
        try {
            object.put("Lid", lid);
            object.put("LeadType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Call<LeadManagementLeadsDetailsResponse> call = ApiClient.getInstance(getActivity()).getLeadManagementLeadsDetails(body);
        call.enqueue(new Callback<LeadManagementLeadsDetailsResponse>() {
            @Override
            public void onResponse(Call<LeadManagementLeadsDetailsResponse> call, Response<LeadManagementLeadsDetailsResponse> response) {

                if (response.body() != null) {

                    // Unlike the transfer reply, the status is compared here without regard to
                    // case.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        ShowDetailsDialog(response.body().getDetails());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }


                }

            }

            // A failed details request is ignored, so the tap produces no visible result.
            @Override
            public void onFailure(Call<LeadManagementLeadsDetailsResponse> call, Throwable t) {

            }
        });
    }
}
