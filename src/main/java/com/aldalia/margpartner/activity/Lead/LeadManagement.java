/*
 * Shows a user's leads in two modes chosen by a spinner: at position 0, a three-tab pager of
 * pending, callback and demo-schedule fragments; at any other position, a single list filled from
 * a filtered lead request. onCreate wires the views and builds the tabs, then getUserData loads
 * the login identifiers that every filter request sends. Selecting a spinner item runs
 * getDataFromApi, which maps the position to a filter keyword and hands a JSON body to
 * getFilteredLeadList; its callback fills allLeadList and rebinds a LeadPendingChildAdapter1. A
 * lead-detail request comes back through onClickLeadDetails, which fetches that lead and shows it
 * in a dialog.
 */
package com.aldalia.margpartner.activity.Lead;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Lead.CallBackModule.Fragment_CallBAck;
import com.aldalia.margpartner.activity.Lead.DemoScheduleModule.Fragment_DemoSchedule;
import com.aldalia.margpartner.activity.Lead.PendingModule.Fragment_Pending;
import com.aldalia.margpartner.activity.Lead.PendingModule.IClickPendingListner;
import com.aldalia.margpartner.activity.Lead.PendingModule.LeadPendingChildAdapter1;
import com.aldalia.margpartner.activity.Lead.PendingModule.LeadPendingChildResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.LeadPendingResponse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.LeadManagementDetailsList;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.LeadManagementLeadsDetailsResponse;
import com.aldalia.margpartner.bssActvity.activity.DemoSchduleInterdace;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DemoSchduleInterdace and IClickPendingListner so the activity itself can act as a
 * callback; the list adapter receives this activity as its first constructor argument.
 */
public class LeadManagement extends AppCompatActivity implements DemoSchduleInterdace, IClickPendingListner {
    ImageView backarrow;
    private TabLayout tabLayout;
    MyTextView_Roboto_Medium text;
    private TextView tv_title, tv_total_lead;
    Spinner mSpinner;
    private RecyclerView mRecyclerView;
    Fragment pendingFragment;
    Fragment callBackFragment;
    Fragment demoScheduleFragment;
    /**
     * getUserData fills these three from the login table; they stay empty strings if the table has
     * no rows or the query fails, and are sent unchanged in every filter request.
     */
    private String user_id = "";
    private String usertype = "";
    private String U_type = "";
    /**
     * Created once and shared by every adapter built in getFilteredLeadList; it is cleared and
     * refilled in place on each fetch, never replaced.
     */
    private ArrayList<LeadPendingChildResponse> allLeadList;
    /**
     * Created by the first filtered fetch and reused by LeadManagementLeadsDetails, which is why
     * that path checks for null before showing it.
     */
    private ProgressDialog mProgressDialog = null;
    LeadPendingChildAdapter1 adapter;
    LinearLayout mLayoutTab, mLayoutSpinnerData;
    /**
     * Label handed to the list adapter; it is set from the spinner position only when a response
     * arrives, so the empty adapter built before a request carries the previous label, or an empty
     * string on the first fetch.
     */
    String selectedType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_managment);
        backarrow = findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        text = findViewById(R.id.text);
        text.setText(R.string.lead_management_txt);

        tv_title = findViewById(R.id.tv_title);
        tv_total_lead = findViewById(R.id.tv_total_lead);
        tabLayout = findViewById(R.id.tab_layout);
        mSpinner = findViewById(R.id.mSpinner);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mLayoutTab = findViewById(R.id.mLayoutTab);
        mLayoutSpinnerData = findViewById(R.id.mLayoutSpinnerData);


        allLeadList = new ArrayList<>();

        // Built once here and handed to LeadAdapter, which returns these same instances by
        // position.
        pendingFragment = new Fragment_Pending();
        callBackFragment = new Fragment_CallBAck();
        demoScheduleFragment = new Fragment_DemoSchedule();

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Log.e("mSpinner ", "Selected Item Position >>> " + position);
                // Position 0 restores the tabbed pager; every other position hides the tabs,
                // titles the list with the chosen item's text and refetches, so switching between
                // filters always reloads from the server.
                if (position == 0) {
                    mLayoutTab.setVisibility(View.VISIBLE);
                    mLayoutSpinnerData.setVisibility(View.GONE);
                } else {
                    mLayoutTab.setVisibility(View.GONE);
                    mLayoutSpinnerData.setVisibility(View.VISIBLE);
                    tv_title.setText("" + mSpinner.getSelectedItem().toString());
                    getDataFromApi();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Draw divider lines between the tabs
        View slidingTabStrip = tabLayout.getChildAt(0);
        // Everything below, including tab creation and the ViewPager adapter, runs only when the
        // TabLayout's first child is a LinearLayout; otherwise the screen gets no tabs and the
        // pager no adapter, though getUserData still runs.
        if (slidingTabStrip instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) slidingTabStrip;
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable dividerDrawable = new GradientDrawable();
            dividerDrawable.setColor(getResources().getColor(R.color.view_line));
            // Gives a divider 2 pixels wide; the LinearLayout stretches it to its own height minus
            // the 20-pixel divider padding at the top and bottom.
            dividerDrawable.setSize(2, 1);
            linearLayout.setDividerPadding(20);
            linearLayout.setDividerDrawable(dividerDrawable);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            // Tab order must match LeadAdapter.getItem: 0 pending, 1 callback, 2 demo schedule.
            tabLayout.addTab(tabLayout.newTab().setText("Pending"));
            tabLayout.addTab(tabLayout.newTab().setText("CallBack"));
            tabLayout.addTab(tabLayout.newTab().setText("Demo Schedule"));

            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            // Walks the children of each tab view and sets the regular Roboto face on its text
            // label; only TextView children are touched, so any icon views are left alone.
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(font, Typeface.NORMAL);
                    }
                }
            }

            // Tab 0 is selected by default, so it gets the medium face here and reads as active
            // before any tab event fires.
            setCustomFontAndStyle(tabLayout, 0);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            final ViewPager viewPager1 = findViewById(R.id.pager);
            // A count of 3 matches the three tabs and the three indices getItem handles.
            LeadAdapter adapter = new LeadAdapter(getSupportFragmentManager(), 3, pendingFragment, callBackFragment, demoScheduleFragment);
            viewPager1.setAdapter(adapter);
            // Keeps one page on each side of the current one built; pages further away have their
            // views torn down and rebuilt when revisited.
            viewPager1.setOffscreenPageLimit(1);
            // Swiping the pager selects the matching tab, and the listener below moves the pager
            // when a tab is tapped, so the two stay in step both ways; tab selections caused by a
            // swipe also reach onTabSelected, which moves the bold label.
            viewPager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager1.setCurrentItem(tab.getPosition());
                    setCustomFontAndStyle(tabLayout, tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // Loads the identifiers that getDataFromApi later puts into every filter request.
        getUserData();
    }

    /**
     * Reads the cached login row from tbl_newLogin. The do-while overwrites the three fields on
     * each row, so with several rows the last one wins and with no rows the fields keep their
     * empty defaults. The finally block closes the cursor and the database even when the query
     * throws.
     */
    private void getUserData() {
        DataBase db = new DataBase(this);
        Cursor cursor = null;
        try {
            db.open();
            String quearys = "SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin";
            cursor = db.getAll(quearys);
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
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

    }

    /**
     * Sets the medium Roboto face on the label of the tab at position and the regular face on
     * every other label; both fonts are loaded from assets again on each call.
     */
    private void setCustomFontAndStyle(TabLayout tabLayout, Integer position) {
        Typeface tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    if (j == position) {
                        ((TextView) tabViewChild).setTypeface(tfBold, Typeface.NORMAL);
                    } else {
                        ((TextView) tabViewChild).setTypeface(tfNormal, Typeface.NORMAL);
                    }
                }
            }
        }
    }

    /**
     * Maps spinner positions 1 to 6 to the filter keyword sent to the server; for example,
     * position 3 sends DemoSchedule. Any other position sends an empty filter, though
     * onItemSelected calls this only for positions other than 0.
     */
    private void getDataFromApi() {
        String statusType = "";
        switch (mSpinner.getSelectedItemPosition()) {
            case 1:
                statusType = "NewLead";
                break;
            case 2:
                statusType = "Callback";
                break;
            case 3:
                statusType = "DemoSchedule";
                break;
            case 4:
                statusType = "DemoDone";
                break;
            case 5:
                statusType = "Followup";
                break;
            case 6:
                statusType = "DemoFinalize";
                break;
            default:
                statusType = "";
                break;
        }

        // With no connection no request is made and an error alert is shown instead; the list
        // keeps whatever it last displayed.
        if (Utils.haveInternet(this)) {
            JSONObject json_main = new JSONObject();
            try {
                json_main.put("Created_by", user_id);
                json_main.put("Usertype", usertype);
                json_main.put("User_UType", U_type);
                // The key is sent spelled as Fliter, so renaming it changes the JSON body the
                // server receives.
                json_main.put("Fliter", statusType);
                getFilteredLeadList(json_main);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    /**
     * Shows a blocking progress dialog, empties the list and binds an empty adapter so old rows
     * disappear during the call, then sends the JSON body asynchronously through Retrofit.
     */
    private void getFilteredLeadList(JSONObject json_main) {
        // ProgressDialog.show both creates and displays the dialog; each fetch makes a new one and
        // overwrites the field.
        mProgressDialog = ProgressDialog.show(LeadManagement.this, "", "Please wait..", true, false);
        Objects.requireNonNull(mProgressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        // Replaces the default progress content with the progreess layout on a transparent window,
        // and neither the back key nor an outside touch can dismiss it.
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);


        allLeadList.clear();
        tv_total_lead.setText("Total : 0");
        // The list size, 0 at this point, is passed separately, so after the list changes a new
        // adapter is built with the new size instead of notifying this one.
        adapter = new LeadPendingChildAdapter1(LeadManagement.this, allLeadList, selectedType, allLeadList.size());
        mRecyclerView.setAdapter(adapter);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json_main.toString());
        Log.e("LeadManagement ", "response >>> " + json_main);
        Call<LeadPendingResponse> call = ApiClient.getInstance(LeadManagement.this).getLeadManagementFilterLeads(requestBody);
        call.enqueue(new Callback<LeadPendingResponse>() {
            @Override
            public void onResponse(Call<LeadPendingResponse> call, Response<LeadPendingResponse> response) {
                // Dismisses the dialog first so it never stays up, whatever the response holds.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A null body, as Retrofit returns for a non-2xx HTTP status, leaves the empty
                // list and the Total : 0 set before the call.
                if (response.body() != null) {
                    Log.e("LeadManagement ", "response >>> " + new Gson().toJson(response.body()));

                    // Only a Success status adds rows and sets the total from the group count; any
                    // other status still reaches the rebuild below with the list empty.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        tv_total_lead.setText("Total : " + response.body().getGroupCount());
                        if (response.body().getLeads() != null) {
                            allLeadList.addAll(response.body().getLeads());
                        }
                    }

                    // Adapter label by spinner position; these labels differ from the request
                    // keywords, for example position 1 sends NewLead but labels rows Pending, and
                    // any other position keeps the previous label.
                    switch (mSpinner.getSelectedItemPosition()) {
                        case 1:
                            selectedType = "Pending";
                            break;
                        case 2:
                            selectedType = "CallBack";
                            break;
                        case 3:
                            selectedType = "DemoSchedule";
                            break;
                        case 4:
                            selectedType = "DemoDone";
                            break;
                        case 5:
                            selectedType = "Followup";
                            break;
                        case 6:
                            selectedType = "DemoFinalize";
                            break;
                        default:
                            break;
                    }

                    // Rebinds with the filled list; for example, 12 returned leads give an adapter
                    // built with a count of 12.
                    adapter = new LeadPendingChildAdapter1(LeadManagement.this, allLeadList, selectedType, allLeadList.size());
                    mRecyclerView.setAdapter(adapter);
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
     * Required by DemoSchduleInterdace; this activity takes no action on the message.
     */
    @Override
    public void passvalue(String msg) {

    }

    /**
     * Fills the detail dialog from the first entry only; a null field keeps the text set in the
     * layout, and an empty list shows the dialog with those layout defaults. The dialog cannot be
     * cancelled by the back key or an outside touch, so btn_ok is the only way to close it.
     */
    private void ShowDetailsDialog(ArrayList<LeadManagementDetailsList> details) {
        Dialog dialog = new Dialog(LeadManagement.this);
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

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * IClickPendingListner callback; forwards the lead id and its type to the details request.
     */
    @Override
    public void onClickLeadDetails(String mSelectedId, String leadType) {
        LeadManagementLeadsDetails(mSelectedId, leadType);
    }

    /**
     * Sends Lid and LeadType as JSON, and on a Success status opens ShowDetailsDialog with the
     * returned details.
     */
    private void LeadManagementLeadsDetails(String Lid, String LeadType) {
        // Reuses the dialog made by the last filtered fetch; if no fetch has run yet, the request
        // goes out with no progress indicator.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        JSONObject json_name = new JSONObject();
        try {
            json_name.put("Lid", Lid);
            json_name.put("LeadType", LeadType);
        } catch (JSONException e) {
            e.printStackTrace();
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json_name.toString());
        Log.e("Lead Details Json >> ", " " + json_name.toString() + " ");
        Call<LeadManagementLeadsDetailsResponse> call = ApiClient.getInstance(LeadManagement.this).getLeadManagementLeadsDetails(requestBody);
        call.enqueue(new Callback<LeadManagementLeadsDetailsResponse>() {
            @Override
            public void onResponse(Call<LeadManagementLeadsDetailsResponse> call, Response<LeadManagementLeadsDetailsResponse> response) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    // On a null body or any status other than Success, nothing happens beyond
                    // dismissing the dialog.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        ShowDetailsDialog(response.body().getDetails());
                    }
                }
            }

            @Override
            public void onFailure(Call<LeadManagementLeadsDetailsResponse> call, Throwable t) {
                // A failed call also only dismisses the dialog, with no message shown.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });

    }
}
