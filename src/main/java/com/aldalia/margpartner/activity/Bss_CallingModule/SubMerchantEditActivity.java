/*
 * Records the outcome of a call to one sub-merchant. On creation it reads the sub-merchant and the
 * agent's number from the launching intent. It then takes the logged-in user's ID and type from
 * the local login table and posts them with the sub-merchant ID to a details service, whose answer
 * fills the history list and the disposition choices. The user picks a disposition from a bottom
 * sheet, may pick a follow-up date and time, and saves; a successful save closes the screen with
 * RESULT_OK. A separate call button asks a calling service to connect the agent's number with the
 * sub-merchant's number.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSaveResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSubMerchantEditResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSubMerchantListResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.SubSourceTypeResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click, date and time listener interfaces, so the disposition rows and both
 * pickers report straight back to this activity.
 */
public class SubMerchantEditActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private Calendar calendar;
    BottomSheetDialog dialog_disposition;
    RecyclerView recyclerView_disposition;
    RecyclerView mRecyclerView;
    private DispositionAdapter dispositionAdapter;
    /**
     * Set only when the launching intent carries the SubMerchant extra. showListData, the call
     * button and saveLead all read its ID or mobile number.
     */
    private LeadSubMerchantListResponse subMerchant;
    private TextView tv_Dispositions, tv_selectDate, tv_selectTime;
    private EditText etCustomerVoc;
    private LinearLayout ll_Selectdate, ll_SelectTime;
    /**
     * user_id and usertype are filled by showListData from the login table. dispositionID stays
     * empty until a row is tapped, and Save refuses to send while it is empty.
     */
    private String user_id = "", usertype = "", dispositionID = "";
    /**
     * The date and time stay empty until the pickers set them. saveLead joins them with a space,
     * so if neither is picked CallBackDate is sent as a single space. agentMobileNo stays empty
     * when the extra is absent.
     */
    private String DispFollowupDate = "", DispFollowupTime = "", agentMobileNo="";
    /**
     * Shared by the details, save and call requests; each callback dismisses whatever dialog this
     * field holds when the callback runs.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Empty until a successful details response replaces it. Each item's status flag marks the
     * current pick, and the flags stay on the objects between openings of the sheet.
     */
    private ArrayList<SubSourceTypeResponse> dispositionList;

    /**
     * Last picked date, with the month zero-based as Calendar expects. All three at zero means no
     * date has been picked, and OpenCalender then opens on today.
     */
    private int custom_year = 0, custom_month = 0, custom_date = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sub_merchant_calling);

        calendar = Calendar.getInstance();
        LinearLayout ll_Dispositions = findViewById(R.id.ll_Dispositions);
        ll_Selectdate = findViewById(R.id.ll_Selectdate);
        ll_SelectTime = findViewById(R.id.ll_SelectTime);
        tv_selectTime = findViewById(R.id.tv_selectTime);
        tv_selectDate = findViewById(R.id.tv_selectDate);
        tv_Dispositions = findViewById(R.id.tv_Dispositions);
        Button btnSave = findViewById(R.id.btn_edit_save);
        LinearLayout call = findViewById(R.id.iv_call);
        etCustomerVoc = findViewById(R.id.etCustomerVoc);
        TextView tv_mobile = findViewById(R.id.tv_mobile);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        dispositionList = new ArrayList<>();

        // Closing by the back arrow returns RESULT_OK with an empty intent, the same result as the
        // system back press and a successful save.
        findViewById(R.id.backarrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                SubMerchantEditActivity.this.setResult(Activity.RESULT_OK, intent);
                SubMerchantEditActivity.this.finish();
            }
        });

        if (getIntent().getStringExtra("AgentMobileNo") != null){
            agentMobileNo = getIntent().getStringExtra("AgentMobileNo");
        }

        if (getIntent().hasExtra("SubMerchant")) {

            // The whole sub-merchant is logged as JSON before its mobile number is shown.
            subMerchant = (LeadSubMerchantListResponse) getIntent().getSerializableExtra("SubMerchant");
            Log.e("subMerchant ", " " + new Gson().toJson(subMerchant));

            tv_mobile.setText(subMerchant.getSubMerchantMobileNo());
        }

        // Must run after subMerchant is read, because the details request carries its ID.
        showListData();

        ll_Dispositions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispositionDialog();
            }
        });

        ll_Selectdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the last picked date so the picker reopens on it; zeros make it open on
                // today.
                OpenCalender(custom_year, custom_month, custom_date);

            }


        });

        ll_SelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // Opens at the current hour, minute and second in 24-hour mode; the chosen time
                // arrives in onTimeSet.
                TimePickerDialog tpd = TimePickerDialog.newInstance(SubMerchantEditActivity.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), true);
                tpd.setThemeDark(true);
                tpd.vibrate(true);
                tpd.dismissOnPause(true);
                tpd.setAccentColor(Color.parseColor("#0070a3"));
                tpd.setTitle("Select Time");
                tpd.show(getSupportFragmentManager(), "Datepickerdialog");

            }


        });

        // The call request is sent only when the sub-merchant has a non-empty mobile number.
        call.setOnClickListener(view -> {
                if (subMerchant.getSubMerchantMobileNo().length() > 0) {
                    getCallApi();
                }
        });

        // Save checks connectivity first, then that a disposition was picked. The follow-up date
        // and time are not checked here, even for dispositions that show them.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.haveInternet(SubMerchantEditActivity.this)) {

                    new SweetAlertDialog(SubMerchantEditActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setContentText("Internet Not available!")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                } else if (dispositionID.length() == 0) {
                    Toast.makeText(SubMerchantEditActivity.this, "Please Select Dispositions", Toast.LENGTH_LONG).show();

                } else {
                    saveLead();
                }
            }
        });

    }


    /**
     * Handles taps on disposition rows. The row position is read from the view's tag under
     * R.string.key_pos and indexes dispositionList.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_disposition:
                int po = (int) view.getTag(R.string.key_pos);

                dispositionID = dispositionList.get(po).getID();
                String name = dispositionList.get(po).getName();
                tv_Dispositions.setText(name);
                // Only "Under Followup" and "Call Back", compared case-insensitively, show the
                // date and time rows. Hiding the rows does not clear an earlier date or time, so
                // saveLead still sends them.
                if (name.equalsIgnoreCase("Under Followup")) {
                    ll_Selectdate.setVisibility(View.VISIBLE);
                    ll_SelectTime.setVisibility(View.VISIBLE);

                } else if (name.equalsIgnoreCase("Call Back")) {
                    ll_Selectdate.setVisibility(View.VISIBLE);
                    ll_SelectTime.setVisibility(View.VISIBLE);

                } else {
                    ll_Selectdate.setVisibility(View.GONE);
                    ll_SelectTime.setVisibility(View.GONE);

                }
                // Clears every flag and then sets the tapped one, so at most one item is marked as
                // picked.
                for (int i = 0; i < dispositionList.size(); i++) {
                    dispositionList.get(i).setStatus(false);
                }
                dispositionList.get(po).setStatus(true);


                dialog_disposition.dismiss();
                // The adapter refresh is posted to the sheet's list, so it runs after the current
                // click handling has finished.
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
     * Builds a new bottom sheet and adapter on every opening, over whichever dispositionList is
     * current at that moment. If the details response has not arrived yet, the sheet shows the
     * initial empty list.
     */
    private void dispositionDialog() {
        dialog_disposition = new BottomSheetDialog(SubMerchantEditActivity.this);
        Objects.requireNonNull(dialog_disposition.getWindow()).setWindowAnimations(R.style.DialogAnimation);
        dialog_disposition.setContentView(R.layout.dialog_disposition);
        recyclerView_disposition = dialog_disposition.findViewById(R.id.recyclerView_disposition);
        ImageView iv_disposition_cross = dialog_disposition.findViewById(R.id.iv_disposition_cross);
        TextView tv_disposition_clear = dialog_disposition.findViewById(R.id.tv_disposition_clear);
        // Clear resets every status flag. It leaves dispositionID, the label and the date and time
        // rows unchanged, so Save still sends the earlier pick.
        tv_disposition_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dispositionList.size() > 0) {

                    for (int i = 0; i < dispositionList.size(); i++) {
                        dispositionList.get(i).setStatus(false);
                    }

                }
                recyclerView_disposition.post(new Runnable() {
                    @Override
                    public void run() {
                        dispositionAdapter.notifyDataSetChanged();
                    }
                });

                dialog_disposition.dismiss();

            }
        });
        iv_disposition_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_disposition.dismiss();
            }
        });
        recyclerView_disposition.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(SubMerchantEditActivity.this, RecyclerView.VERTICAL, false);
        recyclerView_disposition.setLayoutManager(mLayoutManager);
        dispositionAdapter = new DispositionAdapter(this, dispositionList);
        recyclerView_disposition.setAdapter(dispositionAdapter);
        dialog_disposition.show();
    }

    /**
     * Opens the date picker on the given date, or on today when all three values are zero.
     */
    public void OpenCalender(int year, int month, int date){
        Calendar now = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        DatePickerDialog dpd = null;
        // A date counts as given if any of the three parts is non-zero; the values come from
        // onDateSet.
        if (year > 0 || month > 0 || date > 0) {
            dpd = DatePickerDialog.newInstance(SubMerchantEditActivity.this, year, month, date);
            c2.set(Calendar.YEAR, year);
            c2.set(Calendar.DAY_OF_MONTH, date);
            c2.set(Calendar.MONTH, month);
        } else {

            dpd = DatePickerDialog.newInstance(SubMerchantEditActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            c2.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

        }
        // c3 is the current time with its day of month taken from calendar, which onCreate
        // captured. When the screen opened on the 5th and the picker opens in that same month,
        // days before the 5th cannot be picked.
        Calendar c3 = Calendar.getInstance();
        c3.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

        dpd.setMinDate(c3);
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Posts the chosen outcome as JSON. TxnId and OrderId carry the same value as Dispositionsid.
     * CallBackDate has the form YYYY-MM-DD H:M:S, with the time parts unpadded, e.g. 9:5:0 for
     * five past nine.
     */
    private void saveLead() {
        // Without internet nothing happens here; the Save handler has already shown the warning in
        // that case.
        if (Utils.haveInternet(SubMerchantEditActivity.this)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Updateby", user_id);
                jsonObject.put("Id", subMerchant.getID());
                jsonObject.put("Dispositionsid", dispositionID);
                jsonObject.put("CallBackDate", DispFollowupDate + " " + DispFollowupTime);
                jsonObject.put("TxnId", dispositionID);
                jsonObject.put("OrderId", dispositionID);
                jsonObject.put("DispositionsRemark", etCustomerVoc.getText().toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Cannot be cancelled by back or by an outside touch; it shows the progreess layout on
            // a transparent background until a callback dismisses it.
            mProgressDialog = ProgressDialog.show(SubMerchantEditActivity.this, "", "Please wait..", true, false);
            Objects.requireNonNull(mProgressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            ApiClient.getEretail(SubMerchantEditActivity.this).saveMerchantDetails(body).enqueue(new Callback<LeadSaveResponse>() {
                @Override
                public void onResponse(Call<LeadSaveResponse> call, Response<LeadSaveResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.e("Save Response ", new Gson().toJson(response.body()) + " ");

                    // With no body nothing more happens and the screen stays open. The server
                    // message is shown in both branches, but only a Status of "Success", compared
                    // case-insensitively, closes the screen with RESULT_OK.
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("Success")){
                            Toast.makeText(SubMerchantEditActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                            Intent intent = new Intent();
                            SubMerchantEditActivity.this.setResult(Activity.RESULT_OK, intent);
                            finish();
                        }else {
                            Toast.makeText(SubMerchantEditActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                }

                @Override
                public void onFailure(Call<LeadSaveResponse> call, Throwable t) {
                    // A network failure only dismisses the dialog; no message is shown.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            });

        }
    }

    /**
     * Loads the user's identity from the local database and then requests the sub-merchant details
     * with it.
     */
    private void showListData() {
        DataBase dataBase = new DataBase(SubMerchantEditActivity.this);

        try {
            dataBase.open();
            Cursor cursor = dataBase.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cursor.moveToFirst()) {
                // With several login rows the last row's values win. With none, user_id and
                // usertype stay empty and are sent that way.
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);

                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Utils.haveInternet(SubMerchantEditActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Userid", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("Id", subMerchant.getID());
                getList(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {

            new SweetAlertDialog(SubMerchantEditActivity.this, SweetAlertDialog.WARNING_TYPE)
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
     * Sends the details request. A "Success" response replaces the disposition choices and
     * attaches the history adapter; any other outcome leaves both unchanged.
     */
    private void getList(JSONObject jsonObject) {

        mProgressDialog = ProgressDialog.show(SubMerchantEditActivity.this, "", "Please wait..", true, false);
        Objects.requireNonNull(mProgressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getEretail(SubMerchantEditActivity.this).MerchantDetails(body).enqueue(new Callback<LeadSubMerchantEditResponse>() {
            @Override
            public void onResponse(Call<LeadSubMerchantEditResponse> call, Response<LeadSubMerchantEditResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Log.e("Response ", new Gson().toJson(response.body()) + " ");

                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {

                        // This replaces the field's reference. A sheet adapter built before this
                        // point keeps the old list, and the next dispositionDialog uses the new
                        // one.
                        dispositionList = response.body().getDispositionList();
                        MerchantDetailsAdapter adapter = new MerchantDetailsAdapter(SubMerchantEditActivity.this, response.body().getMerchantHistory());
                        mRecyclerView.setAdapter(adapter);


                    }
                }
            }

            @Override
            public void onFailure(Call<LeadSubMerchantEditResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }
        });

    }


    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // The parts are not zero-padded, e.g. 14:5:0 for 14:05:00; the same string is shown and
        // saved.
        DispFollowupTime = hourOfDay + ":" + minute + ":" + second;
        tv_selectTime.setText(DispFollowupTime);


    }

    /**
     * Receives the picked date with a zero-based month. It shows the date as DD-MM-YYYY and stores
     * it as YYYY-MM-DD for saving. For 7 March, monthOfYear arrives as 2, becomes 3, and yields
     * "07-03-" plus the year on screen and the year plus "-03-07" in DispFollowupDate.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        monthOfYear = monthOfYear + 1;
        String month, date;
        if (monthOfYear < 10) {
            month = "0" + monthOfYear;
        } else {
            month = "" + monthOfYear;
        }
        if (dayOfMonth < 10) {
            date = "0" + dayOfMonth;
        } else {
            date = "" + dayOfMonth;

        }
        tv_selectDate.setText(date + "-" + month + "-" + year);
        this.DispFollowupDate = year + "-" + month + "-" + date;
        custom_year = year;
        // Stored back zero-based so that OpenCalender can hand it straight to the picker.
        custom_month = monthOfYear - 1;
        custom_date = dayOfMonth;

    }

    /**
     * Asks the calling service to connect agentMobileNo with the sub-merchant's number. Success is
     * judged only by HTTP status 200, and the response body is not read.
     */
    private void getCallApi() {

        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        Objects.requireNonNull(mProgressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);


        ApiClient.getCallStaus(SubMerchantEditActivity.this).getCall(agentMobileNo, subMerchant.getSubMerchantMobileNo()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.code() == 200) {
                    Toast.makeText(SubMerchantEditActivity.this, "your request has been sent successfully so please wait for call", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(SubMerchantEditActivity.this, "your request not send,Please try again", Toast.LENGTH_LONG).show();

                }
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(SubMerchantEditActivity.this, "your request not send,Please try again", Toast.LENGTH_LONG).show();

                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }
        });


    }

    /**
     * Returns RESULT_OK with an empty intent, like the back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        SubMerchantEditActivity.this.setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
