/*
 * Records the outcome of one e-retail lead. The lead id, name, number, registration date and
 * filter type arrive as intent extras, the user's id and types come from the local login table,
 * and the list of dispositions is fetched from the server. Picking a disposition in a bottom sheet
 * sets DispostionsID and disposition_type, and a "Call Back" choice reveals a date row whose
 * picker fills DispFollowupDate. Submitting posts everything to the save endpoint and, on a
 * "Success" status, finishes with RESULT_OK. A separate icon asks the server to send an SMS for
 * the lead.
 */
package com.aldalia.margpartner.activity.EretailLeadModule;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as a View.OnClickListener, whose onClick reads a row position from a view tag, and as
 * the date picker's callback, which OpenCalender passes as this. Both callbacks write into the
 * selection state kept in the fields below.
 */
public class EretailLeadSecondActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private LinearLayout ll_disposition, ll_Selectdate;
    private TextView tv_disposition, tv_registration_time, tv_eretail_Name, tv_eretail_Mobile;
    private TextView tv_selectDate;
    private EditText ed_eretail_feedback, et_eretail_remark;
    /**
     * Replaced wholesale by the server's list in getlist. Until that response arrives it is the
     * empty list made in onCreate, so the bottom sheet shows no rows.
     */
    private ArrayList<DispositionListResponse> DispositionList;
    private BottomSheetDialog dialog_disposition;
    private RecyclerView recyclerView_disposition;
    RecyclerView.LayoutManager mLayoutManager;
    private DispositionEretailAdapter dispositionAdapter;
    private Button btn_eretail_submit;
    private ImageView backarrow, iv_sms, iv_eretail_call;
    DataBase db;
    ProgressDialog mProgressDialog;
    /**
     * Filled by showData from the local login table and sent with every request. They stay empty
     * if the query fails or returns no rows.
     */
    String user_id = "", usertype = "", U_type = "";
    /**
     * Follow-up date as year-month-day with unpadded 1-based month and day. It is set only by
     * onDateSet and sent only when the disposition is "Call Back".
     */
    String DispFollowupDate = "";
    /**
     * Empty means no disposition is chosen, which the submit button rejects.
     */
    private String DispostionsID = "";
    private String LID = "", name = "", number = "", RegestrationDate = "", FliterType = "";
    Calendar calendar;
    /**
     * Last picked date, zero until a pick. The month stays zero-based as the picker reports it, so
     * OpenCalender can reopen on that exact date.
     */
    private int custom_year = 0, custom_month= 0, custom_date = 0;
    /**
     * Name of the chosen disposition, compared case-insensitively with "Call Back" to decide
     * whether a follow-up date is required.
     */
    private  String disposition_type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_second_eretail_lead);

        ll_disposition=findViewById(R.id.ll_disposition);

        tv_disposition=findViewById(R.id.tv_disposition);

        ed_eretail_feedback=findViewById(R.id.ed_eretail_feedback);

        et_eretail_remark=findViewById(R.id.et_eretail_remark);

        tv_registration_time=findViewById(R.id.tv_registration_time);
        tv_eretail_Name=findViewById(R.id.tv_eretail_Name);
        tv_eretail_Mobile=findViewById(R.id.tv_eretail_Mobile);

        btn_eretail_submit=findViewById(R.id.btn_eretail_submit);
        ll_Selectdate=findViewById(R.id.ll_Selectdate);
        iv_sms=findViewById(R.id.iv_sms);
        iv_eretail_call=findViewById(R.id.iv_eretail_call);
        tv_selectDate =  findViewById(R.id.tv_selectDate);
        // Captured once at creation; OpenCalender uses its day of month as the earliest selectable
        // day.
        calendar = Calendar.getInstance();

        DispositionList=new ArrayList<>();

        backarrow=findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent=new Intent();
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });

        // Each extra is copied only when present, so a missing one leaves its field as the empty
        // string rather than null.
        if (getIntent().getStringExtra("LID") != null) {
            LID = getIntent().getStringExtra("LID");
        }

        if (getIntent().getStringExtra("name") != null) {
            name=getIntent().getStringExtra("name") ;
            tv_eretail_Name.setText(name);
        }
        if (getIntent().getStringExtra("number") != null) {
            number=getIntent().getStringExtra("number") ;
            tv_eretail_Mobile.setText(number);
        }

        if (getIntent().getStringExtra("RegestrationDate") != null) {
            RegestrationDate=getIntent().getStringExtra("RegestrationDate") ;
            tv_registration_time.setText(RegestrationDate);
        }

        if (getIntent().getStringExtra("FliterType") != null) {
            FliterType=getIntent().getStringExtra("FliterType") ;
        }

        // Runs after LID is read because the disposition request sends it.
        showData();

        iv_eretail_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:"+number));
                startActivity(i);
            }
        });


        ll_disposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispostion_dialog();
            }
        });

        btn_eretail_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order is a disposition first, then a date only for "Call Back"; any
                // other disposition saves directly.
                if (DispostionsID.length()==0){
                    Toast.makeText(EretailLeadSecondActivity.this, "Please select dispostions", Toast.LENGTH_LONG).show();
                }
                else if (disposition_type.equalsIgnoreCase("Call Back")){
                    if (DispFollowupDate.length() > 0) {
                        LeadSave(LID, DispostionsID);
                    } else {
                        Toast.makeText(EretailLeadSecondActivity.this, "Please select date", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    LeadSave(LID, DispostionsID);
                }
            }
        });

        ll_Selectdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenCalender(custom_year,custom_month,custom_date);
            }
        });

        iv_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smsApi();
            }
        });
    }

    /**
     * Opens the picker on the last picked date if one exists, otherwise on today. The test uses OR
     * because a January pick stores month 0 while the year is still above zero. The minimum date
     * is the current month with its day set to the day captured in onCreate, so earlier days
     * cannot be chosen.
     */
    public void OpenCalender(int mYear, int mMonth, int mDay) {

        Calendar now = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();

        DatePickerDialog dpd;

        if (mYear > 0 || mMonth > 0 || mDay > 0){

            dpd = DatePickerDialog.newInstance(
                    this,
                    mYear,
                    mMonth,
                    mDay
            );
            maxCal.set(Calendar.YEAR, mYear);
            maxCal.set(Calendar.DAY_OF_MONTH, mDay);
            maxCal.set(Calendar.MONTH, mMonth);
        }
        else {
            dpd = DatePickerDialog.newInstance(
                    this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            maxCal.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH));
        }

        Calendar minCal = Calendar.getInstance();
        minCal.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH));

        dpd.setMinDate(minCal);
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Reads the login rows. If the table holds several rows, the loop leaves the last one's
     * values. Exceptions are only printed, so the request can still go out with empty user fields.
     */
    private void showData(){
        db = new DataBase(EretailLeadSecondActivity.this);
        try {
            db.open();
            String login = "SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin";
            Cursor lo = db.getAll(login);
            if (lo.moveToFirst()) {
                do {
                    user_id = lo.getString(0);
                    usertype = lo.getString(1);
                    U_type = lo.getString(2);
                } while (lo.moveToNext());
            }
            lo.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Without a connection the disposition list is never fetched and only a warning is shown.
        // Nothing here retries later.
        if (Utils.haveInternet(EretailLeadSecondActivity.this)) {
            JSONObject jObject = new JSONObject();
            try {
                jObject.put("Userid", user_id);
                jObject.put("Usertype", usertype);
                jObject.put("User_UType", U_type);
                jObject.put("LId", LID);
                getlist(jObject);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        else {
            new SweetAlertDialog(EretailLeadSecondActivity.this, SweetAlertDialog.WARNING_TYPE)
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

    /**
     * Shows a non-cancelable progress dialog, then posts the JSON body asynchronously, and both
     * callbacks dismiss the dialog. A null body or a failure leaves the previous list in place
     * without any message.
     */
    private void getlist(JSONObject jObject) {
        mProgressDialog = ProgressDialog.show(EretailLeadSecondActivity.this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObject.toString());
        Call<EretailLeadDispositionResponse> orderApiCall = ApiClient.getEretail(EretailLeadSecondActivity.this).getEretailLeadDisposition(body);
        orderApiCall.enqueue(new Callback<EretailLeadDispositionResponse>() {
            @Override
            public void onResponse(Call<EretailLeadDispositionResponse> call, Response<EretailLeadDispositionResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    // The field is reassigned, so an adapter built earlier keeps the old list.
                    // dispostion_dialog builds a fresh adapter each time it opens, and that
                    // adapter uses this list.
                    DispositionList = response.body().getDispositionList();
                }
            }

            @Override
            public void onFailure(Call<EretailLeadDispositionResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the chosen disposition, remark and feedback for the lead. DemoDate and StateId are
     * always sent empty, and Callbackdate carries DispFollowupDate only when disposition_type is
     * "Call Back". A JSONException is printed, and the object built so far is still sent.
     */
    private void LeadSave(String LID, String dispositions){
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("Userid", user_id);
            jObject.put("Usertype", usertype);
            jObject.put("User_UType", U_type);
            jObject.put("LId",LID);
            jObject.put("DispositionId", dispositions);
            jObject.put("Remark", et_eretail_remark.getText().toString());
            jObject.put("DemoDate", "");
            jObject.put("StateId", "");
            jObject.put("ClientFeedback",ed_eretail_feedback.getText().toString());
            jObject.put("FliterType",FliterType);
            jObject.put("Callbackdate",disposition_type.equalsIgnoreCase("Call Back") ? DispFollowupDate : "");
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObject.toString());
        mProgressDialog = ProgressDialog.show(EretailLeadSecondActivity.this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        Call<EretailLeadActionResponse> orderApiCall = ApiClient.getEretail(EretailLeadSecondActivity.this).EretailLeadsave(body);
        orderApiCall.enqueue(new Callback<EretailLeadActionResponse>() {
            @Override
            public void onResponse(Call<EretailLeadActionResponse> call, Response<EretailLeadActionResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    // Only a status of "Success", in any letter case, closes the screen with
                    // RESULT_OK. Any other status keeps the screen open for another try, while a
                    // null body just dismisses the dialog.
                    if(response.body().getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(EretailLeadSecondActivity.this, "Lead save successfully", Toast.LENGTH_LONG).show();
                        Intent returnIntent=new Intent();
                        setResult(RESULT_OK,returnIntent);
                        finish();
                    }
                    else {
                        Toast.makeText(EretailLeadSecondActivity.this, "Lead not save", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EretailLeadActionResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                System.out.println("failed");
                Toast.makeText(EretailLeadSecondActivity.this, "Lead not save", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a new bottom sheet and adapter on every open over the current DispositionList.
     * Selection lives in each item's status flag, so it carries over from one opening to the next.
     */
    private void dispostion_dialog() {
        dialog_disposition = new BottomSheetDialog(EretailLeadSecondActivity.this);
        dialog_disposition.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog_disposition.setContentView(R.layout.dialog_disposition);

        recyclerView_disposition = (RecyclerView) dialog_disposition.findViewById(R.id.recyclerView_disposition);
        ImageView iv_disposition_cross = (ImageView) dialog_disposition.findViewById(R.id.iv_disposition_cross);
        TextView tv_disposition_clear = (TextView) dialog_disposition.findViewById(R.id.tv_disposition_clear);
        TextView tv_arc_title = (TextView)dialog_disposition.findViewById(R.id.tv_arc_title);
        tv_arc_title.setText("Disposition");

        // Clear unmarks every item and empties DispostionsID and the label, so submit will ask for
        // a disposition again.
        tv_disposition_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < DispositionList.size(); i++) {
                    DispositionList.get(i).setStatus(false);
                }
                // The adapter refresh is queued on the list view rather than run inside the click
                // handler.
                recyclerView_disposition.post(new Runnable() {
                    @Override
                    public void run() {
                        dispositionAdapter.notifyDataSetChanged();
                    }
                });
                dialog_disposition.dismiss();
                DispostionsID="";
                tv_disposition.setText("");
            }
        });
        iv_disposition_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_disposition.dismiss();
            }
        });
        recyclerView_disposition.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(EretailLeadSecondActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_disposition.setLayoutManager(mLayoutManager);
        dispositionAdapter = new DispositionEretailAdapter(EretailLeadSecondActivity.this, DispositionList,"second","disposition");
        recyclerView_disposition.setAdapter(dispositionAdapter);
        dialog_disposition.show();
    }

    /**
     * Reads the row position from the R.string.key_pos tag, which must hold an Integer index into
     * DispositionList. It stores that item's id and name, shows the date row only for "Call Back",
     * and marks the item as the single selected one.
     */
    @Override
    public void onClick(View v) {

        int pos = (int) v.getTag(R.string.key_pos);

        DispostionsID = DispositionList.get(pos).getID();

        disposition_type = DispositionList.get(pos).getName();

        // Switching away from "Call Back" hides the date row but keeps DispFollowupDate. LeadSave
        // then sends an empty Callbackdate instead.
        if(DispositionList.get(pos).getName().equalsIgnoreCase("Call Back")){

            ll_Selectdate.setVisibility(View.VISIBLE);
        }
        else {
            ll_Selectdate.setVisibility(View.GONE);
        }

        tv_disposition.setText(DispositionList.get(pos).getName());

        // Clearing every flag before setting one keeps exactly one item selected.
        for (int i = 0; i < DispositionList.size(); i++) {
            DispositionList.get(i).setStatus(false);
        }
        DispositionList.get(pos).setStatus(true);
        dialog_disposition.dismiss();
        recyclerView_disposition.post(new Runnable() {
            @Override
            public void run() {
                dispositionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server to send an SMS for the lead and toasts the server's message. A failure or a
     * null body only dismisses the progress dialog. The lead id goes under the key LID here,
     * against LId in the other two requests.
     */
    private void smsApi(){
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("Userid", user_id);
            jObject.put("Usertype", usertype);
            jObject.put("User_UType", U_type);
            jObject.put("LID", LID);
            jObject.put("FliterType",FliterType);

        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        mProgressDialog = ProgressDialog.show(EretailLeadSecondActivity.this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObject.toString());
        Call<EretailLeadActionResponse> orderApiCall = ApiClient.getEretail(EretailLeadSecondActivity.this).EretailSendSms(body);
        orderApiCall.enqueue(new Callback<EretailLeadActionResponse>() {
            @Override
            public void onResponse(Call<EretailLeadActionResponse> call, Response<EretailLeadActionResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    Toast.makeText(EretailLeadSecondActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<EretailLeadActionResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Returns RESULT_OK even when nothing was saved, the same as the back arrow.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent=new Intent();
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    /**
     * Formats the pick two ways: zero-padded day-month-year for the label and unpadded
     * year-month-day for DispFollowupDate. For day 5 and month index 2 the label reads
     * 05-03-<year> and the stored value <year>-3-5. The raw zero-based month is kept in
     * custom_month for reopening the picker.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {

        // month arrives zero-based; the picker state keeps it that way, the text uses 1-12
        int displayMonth = month + 1;

        String Custommonth = "";

        if (displayMonth < 10) {
            Custommonth = "0" + displayMonth;
        } else {
            Custommonth = "" + displayMonth;
        }

        String CustomDate = "";

        if (day < 10) {
            CustomDate = "0" + day;
        } else {
            CustomDate = "" + day;
        }

        tv_selectDate.setText(CustomDate+"-"+Custommonth +"-"+year);

        custom_year=year;
        custom_month=month;
        custom_date=day;
        DispFollowupDate = custom_year + "-" + displayMonth + "-" + custom_date;
    }
}
