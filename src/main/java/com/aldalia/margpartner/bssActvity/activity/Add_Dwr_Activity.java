/*
 * Builds a daily work report form and fills its choice lists from a web service. On start it reads
 * the employee id from the local login table, then runs a chain of background fetches:
 * AddInceAsync loads the partner list, its completion starts AddPartnerAsync, which binds the
 * purpose and partner spinners and then starts AwrDataTimeSlots. Choosing a partner fetches that
 * partner's entity list, and ticking the support box fetches the support list. The purpose,
 * partner, entity and support spinners each show a name list kept index-parallel to a LeadModel
 * list, so a selected position maps straight to an id. Saving first checks that the visit and
 * remark fields are filled in.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for the save and expand clicks, for selections on the purpose,
 * partner, entity and support spinners, and for the date picker result.
 */
public class Add_Dwr_Activity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener {

    LinearLayout lin_dwr, lin_mmp, lin_entity, lin_mmp_entity, lin_exist_detail, lin_hide_tmeat_leave, lin_hide_firstdetail;
    RelativeLayout rel_list;
    TextView dwr_list, new_dwr;
    ImageView first_img;

    EditText opp_loc;
    static TextView date_edit;
    EditText visit_edit, remark_edit, company_edit, number_edit, email_edit, support_type_edit, contact_edit;

    Spinner spinner_purpose, spinner_status, spinner_mmp, spinner_entity, spinner_support;
    Button Save_daily;
    CheckBox chk_spin_support;

    String type = "";
    String fromDate = "1";

    /**
     * Each name list here feeds a spinner adapter, and the ArrayList<LeadModel> filled in the same
     * loop holds the matching id at the same index, so both lists must be filled together and in
     * the same order.
     */
    ArrayList<String> loadItemsPurpose = new ArrayList<String>();
    ArrayList<String> loadItemsPurpose_id = new ArrayList<String>();
    ArrayList<String> loadCompName = new ArrayList<String>();
    ArrayList<String> loadCompName_id = new ArrayList<String>();
    ArrayList<String> loadDeptName = new ArrayList<String>();
    ArrayList<String> loadDeptid = new ArrayList<String>();
    ArrayList<String> loadSupportName = new ArrayList<String>();
    ArrayList<LeadModel> sArrayList = new ArrayList<LeadModel>();
    /**
     * Holds the id for each row of R.array.existing, by position: position 0 gives "0", position 1
     * gives "1".
     */
    ArrayList<String> loadExistId = new ArrayList<String>();

    /**
     * Expand state for first_img; it starts false, so the first tap collapses
     * lin_hide_firstdetail.
     */
    private boolean flag = false;
    String loadPurposeId = "";
    String loadCompId = "";
    String loadDeptId = "";
    String loadEntityId = "";
    String existId = "";

    String support_id="";
    String[] existing = null;

    /**
     * Set in onCreate from the local login table and sent with the time slot request; it stays
     * empty if that table has no rows.
     */
    String user_id = "";
    String UserId = "";

    DataBase db;
    private Toolbar toolbar;

    /**
     * Each of these holds the parsed rows behind one spinner, read by position in onItemSelected.
     */
    ArrayList<LeadModel> arrayListPurpose = new ArrayList<LeadModel>();
    ArrayList<LeadModel> arrayListMMP = new ArrayList<LeadModel>();
    ArrayList<LeadModel> arrayListSupport = new ArrayList<LeadModel>();
    ArrayList<LeadModel> arrayListDept = new ArrayList<LeadModel>();
    Toolbar mToolbar;
    SweetAlertDialog mSweetAlertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__dwr_);

        mToolbar = (Toolbar) findViewById(R.id.toolbar_daily_work);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setTitle("Add Daily Work");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        db = new DataBase(Add_Dwr_Activity.this);
        try {
            db.open();
            // The loop overwrites user_id on each row, so with several login rows the last one
            // read wins.
            Cursor c5 = db.getAll("SELECT Employee_ID FROM tbl_newLogin");
            if (c5.moveToFirst()) {
                do {
                    user_id = c5.getString(0);
                } while (c5.moveToNext());
            }
            c5.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the database even when the query or cursor step throws.
            db.close();
        }
        // initView has to run before the fetch chain and before the checkbox listener below,
        // because both use views that are only looked up there; chk_spin_support is null until
        // then.
        initView();
        // When offline, no fetch starts, so every server-backed spinner stays empty until the
        // activity is opened again.
        if (Utils.haveInternet(Add_Dwr_Activity.this)) {
            new AddInceAsync().execute();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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

        chk_spin_support.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box enables spinner_support and support_type_edit and fetches the
                // support list. Unchecking it disables spinner_support and stops
                // support_type_edit from taking focus.
                if (b) {
                    spinner_support.setEnabled(true);
                    support_type_edit.setFocusable(true);
                    support_type_edit.setFocusableInTouchMode(true);
                    new AddTypeAsync().execute();
                } else {
                    spinner_support.setEnabled(false);
                    support_type_edit.setFocusable(false);
                    support_type_edit.setFocusableInTouchMode(false);
                }
            }
        });
    }

    /**
     * Looks up every view, wires the click and selection listeners, binds the fixed status list
     * and sets up the two tab headers that switch between the form and the list.
     */
    private void initView() {

        new_dwr = (TextView) findViewById(R.id.new_dwr);
        dwr_list = (TextView) findViewById(R.id.dwr_list);
        lin_dwr = (LinearLayout) findViewById(R.id.lin_dwr);
        rel_list = (RelativeLayout) findViewById(R.id.rel_list);
        first_img = (ImageView) findViewById(R.id.first_img);
        lin_hide_firstdetail = (LinearLayout) findViewById(R.id.lin_hide_firstdetail);


        date_edit = (TextView) findViewById(R.id.date_edit);
        opp_loc = (EditText) findViewById(R.id.opp_loc);
        support_type_edit = (EditText) findViewById(R.id.support_type_edit);
        visit_edit = (EditText) findViewById(R.id.visit_edit);
        remark_edit = (EditText) findViewById(R.id.remark_edit);
        company_edit = (EditText) findViewById(R.id.company_edit);
        number_edit = (EditText) findViewById(R.id.number_edit);
        email_edit = (EditText) findViewById(R.id.email_edit);
        contact_edit = (EditText) findViewById(R.id.contact_edit);

        spinner_purpose = (Spinner) findViewById(R.id.spinner_purpose);
        spinner_purpose.setOnItemSelectedListener(this);
        spinner_status = (Spinner) findViewById(R.id.spinner_status);
        spinner_support = (Spinner) findViewById(R.id.spinner_support);
        spinner_support.setOnItemSelectedListener(this);
        spinner_mmp = (Spinner) findViewById(R.id.spinner_mmp);
        spinner_mmp.setOnItemSelectedListener(this);
        spinner_entity = (Spinner) findViewById(R.id.spinner_entity);
        spinner_entity.setOnItemSelectedListener(this);

        chk_spin_support = (CheckBox) findViewById(R.id.chk_spin_support);

        Save_daily = (Button) findViewById(R.id.add_save_btn);

        lin_mmp = (LinearLayout) findViewById(R.id.lin_mmp);
        lin_entity = (LinearLayout) findViewById(R.id.lin_entity);
        lin_mmp_entity = (LinearLayout) findViewById(R.id.lin_mmp_entity);
        lin_exist_detail = (LinearLayout) findViewById(R.id.lin_exist_detail);

        lin_hide_tmeat_leave = (LinearLayout) findViewById(R.id.lin_hide_tmeat_leave);

        Save_daily.setOnClickListener(this);
        first_img.setOnClickListener(this);

        // The picker opens on today's date; the chosen date comes back through onDateSet.
        date_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        Add_Dwr_Activity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setThemeDark(true);
                dpd.vibrate(true);
                dpd.dismissOnPause(true);
                dpd.setAccentColor(Color.parseColor("#0070a3"));
                dpd.setTitle("Select Date");
                dpd.show(getSupportFragmentManager(), "Datepickerdialog");
            }
        });

        // The status spinner is the only one filled from a local resource rather than the server,
        // so it is usable offline.
        existing = getResources().getStringArray(R.array.existing);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Add_Dwr_Activity.this, android.R.layout.simple_spinner_dropdown_item, existing);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_status.setAdapter(dataAdapter);
        loadExistId.add("0");
        loadExistId.add("1");
        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                existId = loadExistId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The choice is made by comparing the shown item's text with "Existing": that value shows
        // the partner and entity section, and any other value shows the contact detail section. If
        // the array gains a row, loadExistId needs a matching entry or get(i) throws.
        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                existId = loadExistId.get(i);
                if (spinner_status.getSelectedItem().equals("Existing")) {
                    lin_mmp_entity.setVisibility(View.VISIBLE);
                    lin_exist_detail.setVisibility(View.GONE);
                } else {
                    lin_exist_detail.setVisibility(View.VISIBLE);
                    lin_mmp_entity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Shows the form, hides the list and swaps the highlight colours onto this header;
        // dwr_list below does the reverse.
        new_dwr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_list.setVisibility(View.GONE);
                lin_dwr.setVisibility(View.VISIBLE);
                dwr_list.setBackgroundColor(Color.parseColor("#ffffff"));
                dwr_list.setHintTextColor(Color.parseColor("#666666"));
                new_dwr.setBackgroundColor(Color.parseColor("#ff0099cc"));
                new_dwr.setHintTextColor(Color.parseColor("#ffffff"));
            }
        });

        dwr_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_list.setVisibility(View.VISIBLE);
                lin_dwr.setVisibility(View.GONE);
                new_dwr.setBackgroundColor(Color.parseColor("#ffffff"));
                new_dwr.setHintTextColor(Color.parseColor("#666666"));
                dwr_list.setBackgroundColor(Color.parseColor("#ff0099cc"));
                dwr_list.setHintTextColor(Color.parseColor("#ffffff"));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Save needs a connection before validation runs; without one it only shows the warning
        // dialog.
        switch (view.getId()) {
            case R.id.add_save_btn:
                if (Utils.haveInternet(Add_Dwr_Activity.this)) {
                    validation();
                } else {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
                break;
            case R.id.first_img:
                // Each branch sets flag to the value it already has, and the XOR below then flips
                // it, so taps alternate. Starting from false, the first tap closes the details and
                // leaves flag true, and the next tap opens them and leaves it false.
                if (flag) {
                    flag = true;
                    view.setBackgroundResource(R.drawable.ic_arrowexpand);
                    lin_hide_firstdetail.setVisibility(View.VISIBLE);
                } else {
                    flag = false;
                    view.setBackgroundResource(R.drawable.ic_arrowclose);
                    lin_hide_firstdetail.setVisibility(View.GONE);
                }
                flag ^= true;
                break;
        }
    }

    /**
     * Both fields are checked even when the first one fails, so each empty field shows its own
     * error. When both are empty, remark_edit ends up with focus because it asks last.
     */
    private void validation() {
        int cancel = 0;
        if (visit_edit.getText().toString().isEmpty()) {
            visit_edit.setError("Please fill Visit Details!");
            visit_edit.requestFocus();
            cancel = 1;
        }
        if (remark_edit.getText().toString().isEmpty()) {
            remark_edit.setError("Please fill Remarks!");
            remark_edit.requestFocus();
            cancel = 1;
        }
        if (cancel == 0) {
            new saveDetailsAsync().execute();
        } else {
            Toast.makeText(Add_Dwr_Activity.this, "Please Enter Required Details!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each branch reads the model at the same position in the list parallel to the spinner's
     * names. An index with no matching model throws, and the catch below leaves the previous id in
     * place.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (parent == spinner_purpose) {
                loadPurposeId = arrayListPurpose.get(position).getId();
                // The toast shows the raw purpose id on each purpose selection.
                Toast.makeText(this, loadPurposeId, Toast.LENGTH_SHORT).show();
            }
            if (parent == spinner_mmp) {
                // Each partner pick, including the first one reported once the adapter is set,
                // starts a new entity fetch for that partner.
                loadCompId = arrayListMMP.get(position).getC_id();
                new AddDailyWorkAsyncEntity().execute();
            }
            if (parent == spinner_entity) {
                // Cleared first so that, if the lookup below throws, no entity id from an earlier
                // partner stays behind.
                loadDeptId = "";
                loadDeptId = arrayListDept.get(position).getD_id();
            }
            if (parent==spinner_support){
                // The support id is read through the LeadModel department id field, which
                // AddTypeAsync fills.
                support_id=arrayListSupport.get(position).getDepartnemtId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker gives months from 0, so one is added before formatting.
        monthOfYear = monthOfYear + 1;
        String date = "";
        // Month and day are padded to two digits: monthOfYear 2 becomes 3 above, and with day 7
        // this gives year + "-03-07".
        date = "" + year + "-" + ((monthOfYear < 10) ? ("0" + (monthOfYear)) : (monthOfYear)) + "-" + ((dayOfMonth < 10) ? ("0" + dayOfMonth) : (dayOfMonth));
        // fromDate starts as "1". Each pick that differs from the stored date writes it to
        // date_edit and stores it in fromDate.
        if (!fromDate.equalsIgnoreCase(date)) {
            date_edit.setText(date);
            fromDate = date;
        }
    }

    /**
     * Fetches the employee's time slots for user_id and stores each row's date, start and end time
     * in sArrayList.
     */
    class AwrDataTimeSlots extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing here on the main thread, before doInBackground adds rows, stops slots from
            // an earlier run from being kept.
            sArrayList.clear();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel mData = null;
            try {
                mData = WebServicesNew.AwrDataTimeSlot(user_id);
                if (mData == null) {
                    mServerResponse = "No";
                } else {
                    // A null response or a "Failure" status leaves mServerResponse at "No", which
                    // onPostExecute turns into the R.string.internet dialog.
                    if (mData != null && !mData.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        JSONArray mDataArray = mData.getJsonObject().getJSONArray("TimeSlot");
                        // Parsing starts at index 1, so row 0 of the array is never read; an array
                        // of four rows gives three slots, each row read as date, start time and
                        // end time by column.
                        for (int i = 1; i < mDataArray.length(); i++) {
                            JSONArray mJsonObject = mDataArray.getJSONArray(i);
                            LeadModel mLeadModel;
                            mLeadModel = new LeadModel();
                            mLeadModel.setAwrDate(mJsonObject.optString(0));
                            mLeadModel.setStartTime(mJsonObject.optString(1));
                            mLeadModel.setEndTime(mJsonObject.optString(2));
                            sArrayList.add(mLeadModel);
                        }
                    } else {
                        return null;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return mData;
        }

        @Override
        protected void onPostExecute(LeadModel mData) {
            super.onPostExecute(mData);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Add_Dwr_Activity.this, getResources().getString(R.string.internet));
                } else {
                    // Any status other than "Success" that got past the "Failure" check is still
                    // parsed, and the server's message is shown.
                    if (!mData.getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(Add_Dwr_Activity.this, mData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs after validation passes; onPreExecute stores its progress dialog in the shared
     * mSweetAlertDialog so that onPostExecute can dismiss it.
     */
    class saveDetailsAsync extends AsyncTask<String,Void,LeadModel>{
        String mServerResponse="No";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mSweetAlertDialog = new SweetAlertDialog(Add_Dwr_Activity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Verifying your details...");
            // Being cancelable, the user can close the progress dialog before the task ends;
            // onPostExecute checks isShowing before dismissing.
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel mData = null;
            try {
                mServerResponse="No";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mData;
        }

        @Override
        protected void onPostExecute(LeadModel mData) {
            super.onPostExecute(mData);
            try {
                if(mServerResponse.equalsIgnoreCase("No")){
                    if(mSweetAlertDialog.isShowing()) {
                        mSweetAlertDialog.dismiss();
                    }
                    Utils.customDialog(Add_Dwr_Activity.this,getResources().getString(R.string.internet));
                }else {
                    if(mData.getStatus().equalsIgnoreCase("Success")){
                        if(mSweetAlertDialog.isShowing()) {
                            mSweetAlertDialog.dismiss();
                        }
                        Toast.makeText(Add_Dwr_Activity.this, mData.getMessage(), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(Add_Dwr_Activity.this, mData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Fetches the support list with request type "3" each time the support box is ticked, and
     * binds spinner_support when the status is "Success".
     */
    class AddTypeAsync extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // New list objects are made instead of clearing, so each tick starts the name and
            // model lists empty and keeps them the same length.
            loadSupportName = new ArrayList<String>();
            arrayListSupport = new ArrayList<LeadModel>();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel mData = null;
            try {
                mData = WebServicesNew.AwrData("3");
                if (mData == null) {
                    mServerResponse = "No";
                } else {
                    if (mData != null && !mData.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        JSONArray mDataArray = mData.getJsonObject().getJSONArray("Department List");
                        // Row 0 is skipped; in each later row, column 0 is the id and column 1 the
                        // name, which goes into both lists at the same index.
                        for (int i = 1; i < mDataArray.length(); i++) {
                            JSONArray mJsonObject = mDataArray.getJSONArray(i);
                            LeadModel mLeadModel;
                            mLeadModel = new LeadModel();
                            mLeadModel.setDepartnemtId(mJsonObject.optString(0));
                            mLeadModel.setDepartmentName(mJsonObject.optString(1));
                            loadSupportName.add(mJsonObject.optString(1));
                            arrayListSupport.add(mLeadModel);
                        }
                    } else {
                        return null;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return mData;
        }

        @Override
        protected void onPostExecute(LeadModel mData) {
            super.onPostExecute(mData);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Add_Dwr_Activity.this, getResources().getString(R.string.internet));
                } else {
                    if (mData.getStatus().equalsIgnoreCase("Success")) {
                        // A new adapter is built over the new list on each run, since the old
                        // adapter still points at the replaced list.
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Add_Dwr_Activity.this, android.R.layout.simple_spinner_dropdown_item, loadSupportName);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_support.setAdapter(dataAdapter);
                    } else {
                        Toast.makeText(Add_Dwr_Activity.this, mData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the entity list for the partner in loadCompId and binds spinner_entity; it runs
     * again on each partner selection.
     */
    class AddDailyWorkAsyncEntity extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Fresh lists here stop entities from a previously chosen partner from showing up
            // under the new one.
            loadDeptName = new ArrayList<String>();
            loadDeptid = new ArrayList<String>();
            arrayListDept = new ArrayList<LeadModel>();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel mData = null;
            try {
                // loadCompId is read on the background thread, so it holds whichever partner was
                // selected when the task started.
                mData = WebServicesNew.AwrDataEntity(loadCompId);
                if (mData == null) {
                    mServerResponse = "No";
                } else {
                    if (mData != null && !mData.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        JSONObject mJsonObj = mData.getJsonObject();
                        String Message = mJsonObj.getString("Message");
                        // With no records, a single placeholder row holding the message text is
                        // shown. It has no model in arrayListDept, so selecting it makes
                        // onItemSelected throw inside its try, and loadDeptId is left empty.
                        if (Message.equalsIgnoreCase("No Record Found")) {
                            loadDeptid.add("");
                            loadDeptName.add(Message);
                        } else {
                            JSONArray mDataArray =mJsonObj.getJSONArray("Data");
                            // As in the other fetches, row 0 is skipped and each later row gives
                            // the id in column 0 and the name in column 1.
                            for (int i = 1; i < mDataArray.length(); i++) {
                                JSONArray mJsonObject = mDataArray.getJSONArray(i);
                                LeadModel mLeadModel;
                                mLeadModel = new LeadModel();
                                loadDeptName.add(mJsonObject.optString(1));
                                mLeadModel.setD_id(mJsonObject.optString(0));
                                mLeadModel.setD_Name(mJsonObject.optString(1));
                                arrayListDept.add(mLeadModel);
                            }
                        }

                    } else {
                        return null;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return mData;
        }

        @Override
        protected void onPostExecute(LeadModel mData) {
            super.onPostExecute(mData);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Add_Dwr_Activity.this, getResources().getString(R.string.internet));
                } else {
                    // The adapter is replaced only on "Success"; any other status leaves the
                    // previous partner's entities on screen and shows the server message.
                    if (mData.getStatus().equalsIgnoreCase("Success")) {
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Add_Dwr_Activity.this, android.R.layout.simple_spinner_dropdown_item, loadDeptName);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_entity.setAdapter(dataAdapter);
                    } else {
                        Toast.makeText(Add_Dwr_Activity.this, mData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Second step of the startup chain: fetches the purpose list with request type "1", then binds
     * both the purpose spinner and the partner spinner, whose names AddInceAsync loaded.
     */
    class AddPartnerAsync extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            // Clearing both lists together on each run keeps the purpose names and models aligned
            // by index.
            loadItemsPurpose.clear();
            arrayListPurpose.clear();
            LeadModel mData = null;
            try {
                mData = WebServicesNew.AwrData("1");
                if (mData == null) {
                    mServerResponse = "No";
                } else {
                    if (mData != null && !mData.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        // Each purpose row keeps column 0 as the id read on selection and column 1
                        // as the shown name.
                        JSONArray mDataArray = mData.getJsonObject().getJSONArray("Incentive Task");
                        for (int i = 1; i < mDataArray.length(); i++) {
                            JSONArray mJsonObject = mDataArray.getJSONArray(i);
                            LeadModel mLeadModel;
                            mLeadModel = new LeadModel();
                            mLeadModel.setId(mJsonObject.optString(0));
                            mLeadModel.setTasks(mJsonObject.optString(1));
                            loadItemsPurpose.add(mJsonObject.optString(1));
                            arrayListPurpose.add(mLeadModel);
                        }
                    } else {
                        return null;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return mData;
        }

        @Override
        protected void onPostExecute(LeadModel mData) {
            super.onPostExecute(mData);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Add_Dwr_Activity.this, getResources().getString(R.string.internet));
                } else {
                    if (mData.getStatus().equalsIgnoreCase("Success")) {
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Add_Dwr_Activity.this, android.R.layout.simple_spinner_dropdown_item, loadItemsPurpose);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_purpose.setAdapter(dataAdapter);
                        // The partner names come from the earlier AddInceAsync run, so this
                        // binding depends on that task having finished first. Setting the adapter
                        // makes the spinner report its first partner as selected, which starts the
                        // entity fetch.
                        ArrayAdapter<String> mAdaptor = new ArrayAdapter<String>(Add_Dwr_Activity.this, android.R.layout.simple_spinner_dropdown_item, loadCompName);
                        mAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_mmp.setAdapter(mAdaptor);
                    } else {
                        Toast.makeText(Add_Dwr_Activity.this, mData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The time slot fetch starts whatever the purpose status was; only an exception
                // thrown earlier in this block skips it.
                new AwrDataTimeSlots().execute();
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }

    /**
     * First step of the startup chain: fetches the partner list with request type "2" and stores
     * the ids and names; binding them is left to AddPartnerAsync.
     */
    class AddInceAsync extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            loadItemsPurpose.clear();
            arrayListPurpose.clear();
            LeadModel mData = null;
            try {
                mData = WebServicesNew.AwrData("2");
                if (mData == null) {
                    mServerResponse = "No";
                } else {
                    if (mData != null && !mData.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        // Each partner row gives the id in column 0, used as loadCompId, and the
                        // name in column 1; row 0 is skipped.
                        JSONArray mDataArray = mData.getJsonObject().getJSONArray("Partner List");
                        for (int i = 1; i < mDataArray.length(); i++) {
                            JSONArray mJsonObject = mDataArray.getJSONArray(i);
                            LeadModel mLeadModel;
                            mLeadModel = new LeadModel();
                            mLeadModel.setC_id(mJsonObject.optString(0));
                            mLeadModel.setComp_Name(mJsonObject.optString(1));
                            arrayListMMP.add(mLeadModel);
                            loadCompName.add(mJsonObject.optString(1));
                        }
                    } else {
                        return null;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return mData;
        }

        @Override
        protected void onPostExecute(LeadModel mData) {
            super.onPostExecute(mData);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Add_Dwr_Activity.this, getResources().getString(R.string.internet));
                } else {
                    if (!mData.getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(Add_Dwr_Activity.this, mData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The next fetch starts even when this one failed, so the purpose list is still
                // requested when the partner list could not be loaded.
                new AddPartnerAsync().execute();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }
}
