/*
 * Loads and edits one calling lead. The lead's name, mobile, query date, lead id and agent number
 * arrive as intent extras, and the logged-in user's ids are read from the local tbl_newLogin
 * table. showListData then asks the server whether this user may work on the lead and hides the
 * form if not. Business type, trade type, software requirement, disposition and reason are chosen
 * in SelectDataActivity and come back through onActivityResult by request codes 1 to 5. A
 * six-digit pin code lookup fills the location ids, and saveLead posts every field with its
 * current or default value. The back arrow, back key, successful save and blocked-user dialog all
 * finish with RESULT_OK.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadCountryPincodeResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSaveResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for both picker dialogs, so picked values arrive in onDateSet
 * and onTimeSet below.
 */
public class CallingEditActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private LinearLayout ll_PinCode, ll_business_type, ll_Trade_Type, ll_Software_Requirement, ll_Dispositions, ll_Reasons, ll_Selectdate, ll_mainView,
            ll_SelectTime;
    private TextView tv_Business_Type, tv_trade_type, tv_software_Requirement, tv_Dispositions, tv_Reasons, tv_selectDate, tv_name, tv_mobile, tv_selectTime;
    private CheckBox cb_calldrop;
    private EditText ed_pinCode, ed_firmName;
    private Button btn_edit_save;
    private ImageView iv_activate_status, backarrow;
    Calendar calendar;
    private ImageView iv_call;
    DataBase db;
    ProgressDialog mProgressDialog;

    /**
     * Filled from the last row of tbl_newLogin by showListData and again by showData, and sent as
     * Userid, Usertype and User_UType in every request body.
     */
    String user_id = "", usertype = "", U_type = "";
    private Dialog dialog;
    /**
     * Stays empty until a disposition is picked or the call-drop box is ticked; the save button
     * refuses to save while it is empty, and the reasons picker receives it so it can depend on
     * the chosen disposition.
     */
    String DispostionID = "";
    /**
     * These ids and names are sent as they stand if the user never opens the matching picker, so
     * an untouched business type, trade, requirement or reason goes out as "0" or an empty name.
     */
    String BusinessTypeId = "0";
    String TradeId = "0";
    String SoftwareRequirementId = "0";
    String SoftwareRequirementName = "";
    String ReasonsID = "0";
    String ReasonsName = "";
    /**
     * Set to "1" while the call-drop box is ticked and back to "0" when it is unticked; sent as
     * DropCall.
     */
    String DropCall = "0";
    /**
     * The location ids keep these defaults until a pin code lookup returns Success, so a lead
     * saved without a lookup carries "0" ids and a single-space city name. Name, Mobile, Date and
     * LID stay null if their intent extras are missing.
     */
    private String Name, Mobile, Date, CountryID = "0", StateID = "0", DistrictID = "0", CityName = " ", CityID = "0", LID, DispFollowupDate = "";
    /**
     * AgentMobileNo is the number the click-to-call request connects from; DispFollowupTime stays
     * empty until a time is picked and is then written unpadded by onTimeSet.
     */
    private String AgentMobileNo = "", DispFollowupTime = "";
    /**
     * Holds the message of the lead status check; only "Allowed" keeps the form visible.
     */
    private String ShowStatus = "";
    /**
     * The last date picked, with a zero-based month. All three stay 0 until onDateSet runs, and
     * OpenCalender treats that as "no date yet" and opens on today.
     */
    private int custom_year = 0;
    private int custom_month = 0;
    private int custom_date = 0;
    /**
     * The name of the current disposition; the call-drop box sets it directly and the disposition
     * picker result also sets it.
     */
    private String select_dispositions = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_calling);

        // Captured once at creation; OpenCalender takes the earliest selectable day of the month
        // from it.
        calendar = Calendar.getInstance();

        ll_PinCode = findViewById(R.id.ll_PinCode);

        ll_business_type = findViewById(R.id.ll_business_type);
        ll_Trade_Type = findViewById(R.id.ll_Trade_Type);
        ll_Software_Requirement = findViewById(R.id.ll_Software_Requirement);
        ll_Dispositions = findViewById(R.id.ll_Dispositions);
        ll_Reasons = findViewById(R.id.ll_Reasons);
        ll_Selectdate = findViewById(R.id.ll_Selectdate);
        ll_mainView = findViewById(R.id.ll_mainView);
        ll_SelectTime = findViewById(R.id.ll_SelectTime);

        tv_Business_Type = findViewById(R.id.tv_Business_Type);
        tv_trade_type = findViewById(R.id.tv_trade_type);
        tv_software_Requirement = findViewById(R.id.tv_software_Requirement);
        tv_Dispositions = findViewById(R.id.tv_Dispositions);
        tv_Reasons = findViewById(R.id.tv_Reasons);
        tv_selectDate = findViewById(R.id.tv_selectDate);
        tv_name = findViewById(R.id.tv_name);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_selectTime = findViewById(R.id.tv_selectTime);

        cb_calldrop = findViewById(R.id.cb_calldrop);

        ed_pinCode = findViewById(R.id.ed_pinCode);
        ed_firmName = findViewById(R.id.ed_firmName);

        btn_edit_save = findViewById(R.id.btn_edit_save);
        iv_activate_status = findViewById(R.id.iv_activate_status);
        iv_call = findViewById(R.id.iv_call);


        // The activation status icon is never shown on this screen.
        iv_activate_status.setVisibility(View.GONE);

        backarrow = findViewById(R.id.backarrow);
        // Leaving by the back arrow returns RESULT_OK with an empty intent, the same result the
        // back key and a successful save give.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }
        });

        // Each extra is copied only when present, so a missing one leaves the field at its
        // declared value and the view at its layout text.
        if (getIntent().getStringExtra("Name") != null) {
            Name = getIntent().getStringExtra("Name");
            tv_name.setText(Name);
        }

        if (getIntent().getStringExtra("Mobile") != null) {
            Mobile = getIntent().getStringExtra("Mobile");
            tv_mobile.setText(Mobile);
        }

        if (getIntent().getStringExtra("Date") != null) {
            Date = getIntent().getStringExtra("Date");
        }

        if (getIntent().getStringExtra("LID") != null) {
            LID = getIntent().getStringExtra("LID");
        }

        if (getIntent().getStringExtra("AgentMobileNo") != null) {
            AgentMobileNo = getIntent().getStringExtra("AgentMobileNo");
        }

        // Reads the user ids and starts the access check before any listener is wired. The check
        // is asynchronous, so the form stays in its layout state until the server answers.
        showListData();

        // Each picker row starts SelectDataActivity with a "from" key naming the list and its own
        // request code: 1 business type, 2 trade, 3 software requirement, 4 disposition, 5 reason.
        // onActivityResult dispatches on those same codes.
        ll_business_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CallingEditActivity.this, SelectDataActivity.class);
                intent.putExtra("from", "businees_type");
                intent.putExtra("DispostionID", "");
                intent.putExtra("LID", LID);
                startActivityForResult(intent, 1);
            }
        });

        ll_Trade_Type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CallingEditActivity.this, SelectDataActivity.class);
                intent.putExtra("from", "trade_type");
                intent.putExtra("DispostionID", "");
                intent.putExtra("LID", LID);
                startActivityForResult(intent, 2);
            }
        });
        ll_Software_Requirement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CallingEditActivity.this, SelectDataActivity.class);
                intent.putExtra("from", "software_requirement");
                intent.putExtra("DispostionID", "");
                intent.putExtra("LID", LID);
                startActivityForResult(intent, 3);
            }
        });

        ll_Dispositions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CallingEditActivity.this, SelectDataActivity.class);
                intent.putExtra("from", "dispositions");
                intent.putExtra("DispostionID", "");
                intent.putExtra("LID", LID);
                startActivityForResult(intent, 4);
            }
        });
        // Unlike the other pickers, the reasons list receives the current disposition id. It is
        // empty if no disposition has been chosen yet.
        ll_Reasons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CallingEditActivity.this, SelectDataActivity.class);
                intent.putExtra("from", "reasons");
                intent.putExtra("DispostionID", DispostionID);
                intent.putExtra("LID", LID);
                startActivityForResult(intent, 5);
            }
        });

        // Ticking the box forces the disposition to "Under Followup" with id "6" and reveals the
        // follow-up date and time rows. Because the name was just set, the first branch is the one
        // taken. Unticking hides the rows and resets DropCall but leaves the forced disposition in
        // place.
        cb_calldrop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_Dispositions.setText("Under Followup");
                    select_dispositions = "Under Followup";
                    DispostionID = "6";
                    if (select_dispositions.equalsIgnoreCase("Under Followup")) {
                        ll_Selectdate.setVisibility(View.VISIBLE);
                        ll_SelectTime.setVisibility(View.VISIBLE);
                    } else if (select_dispositions.equalsIgnoreCase("Call Back")) {
                        ll_Selectdate.setVisibility(View.VISIBLE);
                        ll_SelectTime.setVisibility(View.VISIBLE);
                    } else {
                        ll_Selectdate.setVisibility(View.GONE);
                        ll_SelectTime.setVisibility(View.GONE);
                    }
                    DropCall = "1";
                } else {
                    ll_Selectdate.setVisibility(View.GONE);
                    ll_SelectTime.setVisibility(View.GONE);
                    DropCall = "0";
                }
            }
        });


        // Reopens the calendar on the last picked date, or on today when none has been picked.
        ll_Selectdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenCalender(custom_year, custom_month, custom_date);
            }
        });

        // The time picker always starts at the current time in 24-hour mode, ignoring any earlier
        // pick; its result lands in onTimeSet.
        ll_SelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        CallingEditActivity.this,
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        now.get(Calendar.SECOND),
                        true
                );
                tpd.setThemeDark(true);
                tpd.vibrate(true);
                tpd.dismissOnPause(true);

                // Accent colour for the time picker dialog.
                tpd.setAccentColor(Color.parseColor("#0070a3"));
                tpd.setTitle("Select Time");
                tpd.show(getSupportFragmentManager(), "Datepickerdialog");
            }
        });

        // Asks the server to place a call between the agent number and the lead's mobile. Nothing
        // happens for an empty mobile.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Mobile.length() > 0) {
                    getCallApi();
                }
            }
        });


        // Saving needs a network connection and a disposition. Every other field is optional and
        // is sent with its default when left untouched.
        btn_edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveInternet(CallingEditActivity.this)) {
                    if (DispostionID.length() == 0) {
                        Toast.makeText(CallingEditActivity.this, "Please Select Dispositions", Toast.LENGTH_LONG).show();
                    } else {
                        saveLead();
                    }
                } else {

                    new SweetAlertDialog(CallingEditActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setContentText("Internet Not available!").setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }).show();

                }

            }
        });

        // The lookup fires each time the text becomes exactly six characters long, so editing one
        // digit of a complete pin code triggers a fresh request.
        ed_pinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the length is checked here; the server decides validity and answers with a
                // non-Success status for an unknown pin.
                if (s.length() == 6) {
                    showData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping the pin code row repeats the lookup for an already complete six-character entry,
        // for example after dismissing the result dialog.
        ll_PinCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ed_pinCode.getText().toString().length() == 6) {
                    showData();
                }
            }
        });


    }

    /**
     * Results are matched by request code alone. When a picker returns without data, data is null,
     * the exception is caught, and every field keeps its previous value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // For each code, the Name extra updates the visible label and the ID extra updates the
            // id sent on save; either one may be missing independently.
            if (requestCode == 1) {
                if (data.getStringExtra("Name") != null) {
                    String name = data.getStringExtra("Name");
                    tv_Business_Type.setText(name);
                }
                if (data.getStringExtra("ID") != null) {
                    BusinessTypeId = data.getStringExtra("ID");
                }

            } else if (requestCode == 2) {
                if (data.getStringExtra("Name") != null) {
                    String name = data.getStringExtra("Name");
                    tv_trade_type.setText(name);
                }
                if (data.getStringExtra("ID") != null) {
                    TradeId = data.getStringExtra("ID");
                }
            } else if (requestCode == 3) {
                if (data.getStringExtra("Name") != null) {
                    String name = data.getStringExtra("Name");
                    tv_software_Requirement.setText(name);
                    SoftwareRequirementName = data.getStringExtra("Name");
                }
                if (data.getStringExtra("ID") != null) {
                    SoftwareRequirementId = data.getStringExtra("ID");
                }
            } else if (requestCode == 4) {
                // "Under Followup" and "Call Back" reveal the follow-up date and time rows, and
                // any other disposition hides them. Hiding does not clear a date or time already
                // picked, so those values are still sent on save.
                if (data.getStringExtra("Name") != null) {
                    String name = data.getStringExtra("Name");
                    tv_Dispositions.setText(name);
                    select_dispositions = data.getStringExtra("Name");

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
                }
                // The id is what unlocks the save button and is passed on to the reasons picker.
                if (data.getStringExtra("ID") != null) {
                    DispostionID = data.getStringExtra("ID");
                }
            } else if (requestCode == 5) {
                if (data.getStringExtra("Name") != null) {
                    String name = data.getStringExtra("Name");
                    tv_Reasons.setText(name);
                    ReasonsName = data.getStringExtra("Name");

                }
                if (data.getStringExtra("ID") != null) {
                    ReasonsID = data.getStringExtra("ID");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the date picker on the given day if any part is positive, otherwise on today. The
     * month is zero-based, as stored by onDateSet; for example, day 5 with month index 2 reopens
     * on the fifth of the third month.
     */
    public void OpenCalender(int year, int month, int day) {
        DatePickerDialog datepickerdialog;
        Calendar s_d = Calendar.getInstance();
        Calendar max_d = Calendar.getInstance();



        // Any positive part counts as a stored date, so the zero defaults mean nothing has been
        // picked yet.
        if (year > 0 || month > 0 || day > 0) {
            datepickerdialog = DatePickerDialog.newInstance(CallingEditActivity.this, year,
                    month, day);
            max_d.set(Calendar.YEAR, year);
            max_d.set(Calendar.DAY_OF_MONTH, day);
            max_d.set(Calendar.MONTH, month);
        } else {
             datepickerdialog = DatePickerDialog.newInstance(CallingEditActivity.this, s_d.get(Calendar.YEAR),
                    s_d.get(Calendar.MONTH), s_d.get(Calendar.DAY_OF_MONTH));
            max_d.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        }

        // The lower bound is the current month and year with the day of month taken from the
        // creation-time calendar, so on an ordinary day nothing earlier than the day the screen
        // opened can be picked.
        Calendar min_d = Calendar.getInstance();
        min_d.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

        datepickerdialog.setMinDate(min_d);
        datepickerdialog.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Re-reads the user ids from the local login table, then posts the typed pin code to the
     * location lookup. A missing connection shows a warning instead.
     */
    private void showData() {
        db = new DataBase(this);
        Cursor cursor = null;
        try {
            db.open();
            cursor = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");

            // Every row is visited and overwrites the fields, so with several login rows the last
            // one wins.
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before the database so that the read finishes before the
            // connection is released, even when the query throws.
            db.close();
        }
        if (Utils.haveInternet(CallingEditActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Userid", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);
                jsonObject.put("Pincode", ed_pinCode.getText().toString());
                LeadCountryPincode(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            new SweetAlertDialog(CallingEditActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!").setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();

        }
    }


    /**
     * Sends the pin code lookup asynchronously. Only a Success status overwrites the five location
     * fields that saveLead sends, and then shows them in a dialog. A null body or a network
     * failure does nothing, so earlier location values survive.
     */
    private void LeadCountryPincode(JSONObject jsonObject) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), (jsonObject.toString()));
        Call<LeadCountryPincodeResponse> call = ApiClient.getCalling(this).LeadCountryPincode(body);
        call.enqueue(new Callback<LeadCountryPincodeResponse>() {
            @Override
            public void onResponse(Call<LeadCountryPincodeResponse> call, Response<LeadCountryPincodeResponse> response) {
                if (response.body() != null) {
                    // Any status other than Success, compared case-insensitively, is reported as
                    // an invalid pin code.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        CountryID = response.body().getCountryID();
                        StateID = response.body().getStateID();
                        DistrictID = response.body().getDistrictID();
                        CityName = response.body().getCityName();
                        CityID = response.body().getCityID();
                        dialog(response.body());
                    } else {
                        Toast.makeText(CallingEditActivity.this, "Please enter valid pin code", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LeadCountryPincodeResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Builds a fresh dialog for each successful lookup and keeps it in a field so the OK button
     * can dismiss it. A name missing from the response leaves that label at its layout text.
     */
    private void dialog(LeadCountryPincodeResponse body) {
        dialog = new Dialog(CallingEditActivity.this);
        dialog.setContentView(R.layout.dialog_pincode);
        // Stretches the dialog to full width; this must come after setContentView so it applies to
        // the inflated layout.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView tv_pinCode = (TextView) dialog.findViewById(R.id.tv_pinCode);
        TextView tv_Country = (TextView) dialog.findViewById(R.id.tv_Country);
        TextView tv_State = (TextView) dialog.findViewById(R.id.tv_State);
        TextView tv_City = (TextView) dialog.findViewById(R.id.tv_City);
        TextView tv_District = (TextView) dialog.findViewById(R.id.tv_District);
        Button btn_Ok = (Button) dialog.findViewById(R.id.btn_Ok);


        tv_pinCode.setText(ed_pinCode.getText().toString());
        if (body.getCountryName() != null) {
            tv_Country.setText(body.getCountryName());
        }
        if (body.getStateName() != null) {
            tv_State.setText(body.getStateName());
        }
        if (body.getCityName() != null) {
            tv_City.setText(body.getCityName());
        }
        if (body.getDistrictName() != null) {
            tv_District.setText(body.getDistrictName());
        }


        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts the whole form. The check on the network is repeated here, and without a connection
     * the method simply returns. Field values are taken at call time, so picks made while the
     * request is in flight are not included.
     */
    private void saveLead() {
        if (Utils.haveInternet(CallingEditActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Userid", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);
                jsonObject.put("LID", LID);
                jsonObject.put("Name", Name);
                jsonObject.put("MobileNo", Mobile);
                jsonObject.put("Pincode", ed_pinCode.getText().toString());
                jsonObject.put("CountryID", CountryID);
                jsonObject.put("StateID", StateID);
                jsonObject.put("DistrictID", DistrictID);
                jsonObject.put("CityName", CityName);
                jsonObject.put("CityID", CityID);
                jsonObject.put("FirmName", ed_firmName.getText().toString());
                jsonObject.put("BusinessTypeId", BusinessTypeId);
                jsonObject.put("TradeId", TradeId);
                jsonObject.put("SoftwareRequirementId", SoftwareRequirementId);
                jsonObject.put("SoftwareRequirementName", SoftwareRequirementName);
                jsonObject.put("DispositionsId", DispostionID);
                jsonObject.put("ReasonsID", ReasonsID);
                jsonObject.put("ReasonsName", ReasonsName);
                // QueryDate is the Date intent extra passed through unchanged; the follow-up date
                // and time are empty strings unless they were picked.
                jsonObject.put("QueryDate", Date);
                jsonObject.put("DispFollowupDate", DispFollowupDate);
                jsonObject.put("DropCall", DropCall);
                jsonObject.put("DispFollowupTime", DispFollowupTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A non-cancellable progress dialog with a custom layout blocks the screen until
            // either callback dismisses it.
            mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
            mProgressDialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);


            RequestBody body = RequestBody.create(MediaType.parse("application/json"), (jsonObject.toString()));
            Call<LeadSaveResponse> call = ApiClient.getCalling(CallingEditActivity.this).LeadSave(body);
            call.enqueue(new Callback<LeadSaveResponse>() {
                @Override
                public void onResponse(Call<LeadSaveResponse> call, Response<LeadSaveResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.body() != null) {
                        // On Success the server message is shown and the screen closes with
                        // RESULT_OK. Any other status keeps the user here with the server's
                        // message, and a null body dismisses the progress dialog silently.
                        if (response.body().getStatus().equalsIgnoreCase("Success")) {
                            Toast.makeText(CallingEditActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            Intent i = new Intent();
                            setResult(RESULT_OK, i);
                            finish();
                        } else {
                            Toast.makeText(CallingEditActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<LeadSaveResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(CallingEditActivity.this, "Lead not saved, Please try again", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Loads the user ids, which saveLead also relies on, and asks the server whether this lead may
     * be worked on now. The request includes the lead id and a fixed CallingType of "8".
     */
    private void showListData() {
        db = new DataBase(this);
        Cursor cursor = null;
        try {
            db.open();
            cursor = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");

            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);

                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        if (Utils.haveInternet(CallingEditActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Userid", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);
                jsonObject.put("LID", LID);
                jsonObject.put("CallingType", "8");
                getList(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            new SweetAlertDialog(CallingEditActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!").setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();

        }
    }

    /**
     * Runs the access check behind a blocking progress dialog. On a network failure the dialog is
     * dismissed and the form keeps whatever visibility its layout gives it.
     */
    private void getList(JSONObject jsonObject) {
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), (jsonObject.toString()));
        Call<LeadSaveResponse> call = ApiClient.getCalling(this).CheckLeadActiveStatus(body);
        call.enqueue(new Callback<LeadSaveResponse>() {
            @Override
            public void onResponse(Call<LeadSaveResponse> call, Response<LeadSaveResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    ShowStatus = response.body().getMessage();
                    // Only the exact message "Allowed", ignoring case, shows the form. Any other
                    // message hides it and offers a dialog whose OK button closes the screen with
                    // RESULT_OK.
                    if (ShowStatus.equalsIgnoreCase("Allowed")) {
                        ll_mainView.setVisibility(View.VISIBLE);
                    } else {
                        ll_mainView.setVisibility(View.GONE);

                        new SweetAlertDialog(CallingEditActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setContentText("Another user active")
                                .setConfirmText("Ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        Intent i = new Intent();
                                        setResult(RESULT_OK, i);
                                        finish();
                                    }
                                }).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<LeadSaveResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the time without zero padding, so 9 hours, 5 minutes and 0 seconds becomes "9:5:0".
     * The text is shown as is and sent as DispFollowupTime.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        DispFollowupTime = hourOfDay + ":" + minute + ":" + second;
        tv_selectTime.setText(DispFollowupTime);
    }

    /**
     * The picker gives a zero-based month, so it is shifted by one before padding. For example,
     * month index 2 and day 5 become "03" and "05", displayed as "05-03-year" and sent as
     * "year-03-05" in DispFollowupDate.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        String _month = "", _day = "";
        month = month + 1;
        if (month < 10) {
            _month = "0" + month;
        } else {
            _month = "" + month;
        }

        if (day < 10) {
            _day = "0" + day;
        } else {
            _day = "" + day;
        }

        String strDate = _day + "-" + _month + "-" + year;
        tv_selectDate.setText(strDate);

        DispFollowupDate = year + "-" + _month + "-" + _day;

        // Stored so the next OpenCalender call reopens on this day.
        custom_year = year;
        // the picker expects a zero-based month
        custom_month = month - 1;
        custom_date = day;

    }

    /**
     * Sends the agent number and the lead's mobile to the call-status service. Only HTTP 200
     * counts as accepted; any other code or a transport failure shows the retry message.
     */
    private void getCallApi() {
        Call<String> call = ApiClient.getCallStaus(CallingEditActivity.this).getCall(AgentMobileNo, Mobile);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    Toast.makeText(CallingEditActivity.this, "your request has been sent successfully so please wait for call", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(CallingEditActivity.this, "your request not send,Please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(CallingEditActivity.this, "your request not send,Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * The result has to be set before super.onBackPressed finishes the activity, or the caller
     * would not receive RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        super.onBackPressed();
        finish();
    }
}
