/*
 * Collects and posts one daily work report for the employee whose row is read from tbl_newLogin.
 * On open, LoadListsAsync fetches tasks, partners and this employee's reported time slots in one
 * background pass and fills the task and partner spinners. Picking a partner starts EntityAsync,
 * which swaps in that partner's entities, and ticking support loads the departments. The status
 * spinner toggles between partner/entity pickers for "Existing" and free-text company fields. Save
 * runs validation, which refuses a time range overlapping a loaded slot of the same date, then
 * SaveAsync posts the report and closes the screen on success.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

/**
 * Daily work report entry of the logged-in employee. On open it loads the task list, the partner (MMP)
 * list and the time slots this employee has already reported. "Existing" shows the partner and entity
 * pickers (picking a partner loads its entities), any other status the fields of a new entity; ticking
 * support loads the departments. Save checks the required fields and that the time does not overlap a
 * reported slot of that date, then posts the report (AddDWR).
 */
public class Activity_Dwr extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * pickerTarget remembers which text view opened the date or time picker, so the single
     * onDateSet or onTimeSet callback writes into that view.
     */
    TextView tv_date, tv_stime, tv_etime, tv_notification_date, pickerTarget;
    Spinner spinner_task, spinner_status, spinner_mmp, spinner_entity, spinner_support;
    LinearLayout lin_mmp_entity, lin_exist_detail;
    EditText et_company, et_contact, et_mobile, et_email, et_support_type, et_opp_location, et_travel_from, et_travel_to, et_output, et_remark;
    CheckBox chk_support, chk_notification, chk_partner_meeting;
    Button btn_save;

    /**
     * These are filled from the last row of tbl_newLogin in onCreate and sent with every request.
     * They stay empty if that table has no row.
     */
    String user_id = "", usertype = "", U_type = "";
    /**
     * These hold the ids chosen through the spinners. Only these values, not spinner positions,
     * reach SaveAsync.
     */
    String taskId = "", partnerId = "", entityId = "", entityName = "", deptId = "";
    /**
     * Each ids/names pair is parallel: index i of the names list is what a spinner shows, and
     * index i of the ids list is what selecting it stores.
     */
    ArrayList<String> taskIds = new ArrayList<String>(), taskNames = new ArrayList<String>();
    ArrayList<String> partnerIds = new ArrayList<String>(), partnerNames = new ArrayList<String>();
    ArrayList<String> entityIds = new ArrayList<String>(), entityNames = new ArrayList<String>();
    ArrayList<String> deptIds = new ArrayList<String>(), deptNames = new ArrayList<String>();
    /** Reported slots: date, start, end. */
    ArrayList<String[]> timeSlots = new ArrayList<String[]>();
    /**
     * This is true while LoadListsAsync runs. validation refuses to save until it clears, so the
     * overlap check never runs against a half-filled timeSlots list.
     */
    boolean slotsLoading = false;
    SweetAlertDialog mSweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dwr);
        setTitle("Daily Work Report");
        DataBase db = new DataBase(this);
        try {
            db.open();
            Cursor c = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            // The loop visits every row, so if more than one exists the last row's values are
            // kept. NewLoginActivity writes a single row.
            if (c.moveToFirst()) {
                do {
                    user_id = c.getString(0);
                    usertype = c.getString(1);
                    U_type = c.getString(2);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        initView();
        if (Utils.haveInternet(this)) {
            // The flag is set before the task starts, so a save tapped meanwhile waits. Without
            // internet it stays false and timeSlots stays empty, so isSlotTaken finds no overlap.
            slotsLoading = true;
            new LoadListsAsync().execute();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .show();
        }
    }

    private void initView() {
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_stime = (TextView) findViewById(R.id.tv_stime);
        tv_etime = (TextView) findViewById(R.id.tv_etime);
        tv_notification_date = (TextView) findViewById(R.id.tv_notification_date);
        spinner_task = (Spinner) findViewById(R.id.spinner_task);
        spinner_status = (Spinner) findViewById(R.id.spinner_status);
        spinner_mmp = (Spinner) findViewById(R.id.spinner_mmp);
        spinner_entity = (Spinner) findViewById(R.id.spinner_entity);
        spinner_support = (Spinner) findViewById(R.id.spinner_support);
        lin_mmp_entity = (LinearLayout) findViewById(R.id.lin_mmp_entity);
        lin_exist_detail = (LinearLayout) findViewById(R.id.lin_exist_detail);
        et_company = (EditText) findViewById(R.id.et_company);
        et_contact = (EditText) findViewById(R.id.et_contact);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_email = (EditText) findViewById(R.id.et_email);
        et_support_type = (EditText) findViewById(R.id.et_support_type);
        et_opp_location = (EditText) findViewById(R.id.et_opp_location);
        et_travel_from = (EditText) findViewById(R.id.et_travel_from);
        et_travel_to = (EditText) findViewById(R.id.et_travel_to);
        et_output = (EditText) findViewById(R.id.et_output);
        et_remark = (EditText) findViewById(R.id.et_remark);
        chk_support = (CheckBox) findViewById(R.id.chk_support);
        chk_notification = (CheckBox) findViewById(R.id.chk_notification);
        chk_partner_meeting = (CheckBox) findViewById(R.id.chk_partner_meeting);
        btn_save = (Button) findViewById(R.id.btn_save);

        // The report date defaults to today, in the same yyyy-MM-dd form that onDateSet writes and
        // isSlotTaken matches against stored slot dates.
        tv_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
        tv_date.setOnClickListener(this);
        tv_stime.setOnClickListener(this);
        tv_etime.setOnClickListener(this);
        tv_notification_date.setOnClickListener(this);
        chk_support.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        spinner_task.setOnItemSelectedListener(this);
        spinner_status.setOnItemSelectedListener(this);
        spinner_mmp.setOnItemSelectedListener(this);
        spinner_entity.setOnItemSelectedListener(this);
        spinner_support.setOnItemSelectedListener(this);
        // onItemSelected compares the selected text with "Existing", so that entry of the array
        // must keep exactly that text.
        spinner_status.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.existing)));
    }

    @Override
    public void onClick(View v) {
        Calendar now = Calendar.getInstance();
        // Both date fields share one picker, and pickerTarget routes the result. The picker opens
        // at today, not at the field's current value.
        if (v == tv_date || v == tv_notification_date) {
            pickerTarget = (TextView) v;
            DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
                    .show(getSupportFragmentManager(), "Datepickerdialog");
        } else if (v == tv_stime || v == tv_etime) {
            pickerTarget = (TextView) v;
            // The true argument gives a 24-hour picker, matching the HH:mm strings that validation
            // compares.
            TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
                    .show(getSupportFragmentManager(), "Timepickerdialog");
        } else if (v == chk_support) {
            // Departments load only when the list is still empty. A failed load leaves deptIds
            // empty, so the next tick retries. Unticking needs nothing here, because SaveAsync
            // sends the department fields only while the box is ticked.
            if (chk_support.isChecked() && deptIds.isEmpty()) {
                new SupportAsync().execute();
            }
        } else if (v == btn_save) {
            validation();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. Zero padding keeps the text in the default
        // date's form; for example, month 0, day 5 gives "-01-05".
        pickerTarget.setText(String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Seconds are dropped. Padding makes string order match time order: 9:05 becomes "09:05",
        // which sorts before "10:00", whereas unpadded "9:05" would sort after it.
        pickerTarget.setText(String.format("%02d:%02d", hourOfDay, minute));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == spinner_task) {
            // position is used directly as an index into the parallel id list, so the spinner
            // items must line up one to one with taskIds.
            taskId = taskIds.get(position);
        } else if (parent == spinner_status) {
            // This switches which block the user fills. Values left in the hidden block stay in
            // their views, but SaveAsync sends only the fields of the chosen mode.
            boolean existing = spinner_status.getSelectedItem().equals("Existing");
            lin_mmp_entity.setVisibility(existing ? View.VISIBLE : View.GONE);
            lin_exist_detail.setVisibility(existing ? View.GONE : View.VISIBLE);
        } else if (parent == spinner_mmp) {
            partnerId = partnerIds.get(position);
            // Every partner selection refetches the entities. EntityAsync then clears entityId, so
            // an entity picked under another partner is not carried over.
            new EntityAsync().execute(partnerId);
        } else if (parent == spinner_entity) {
            entityId = entityIds.get(position);
            entityName = entityNames.get(position);
        } else if (parent == spinner_support) {
            deptId = deptIds.get(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void validation() {
        // Both text checks run before the chain below, so both fields can show their errors at
        // once.
        int cancel = 0;
        if (et_output.getText().toString().isEmpty()) {
            et_output.setError("Please fill Visit Details!");
            cancel = 1;
        }
        if (et_remark.getText().toString().isEmpty()) {
            et_remark.setError("Please fill Remarks!");
            cancel = 1;
        }
        String date = tv_date.getText().toString(), start = tv_stime.getText().toString(), end = tv_etime.getText().toString();
        if (cancel == 1) {
            Toast.makeText(this, "Please Enter Required Details!", Toast.LENGTH_SHORT).show();
        } else if (start.isEmpty() || end.isEmpty() || end.compareTo(start) <= 0) {
            Toast.makeText(this, "Select Start and End Time", Toast.LENGTH_SHORT).show();
        } else if (slotsLoading) {
            Toast.makeText(this, "Please wait, loading time slots..", Toast.LENGTH_SHORT).show();
        } else if (isSlotTaken(date, start, end)) {
            Toast.makeText(this, "Time slot already filled", Toast.LENGTH_SHORT).show();
        } else if (!Utils.haveInternet(this)) {
            Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        } else {
            new SaveAsync().execute();
        }
    }

    /** True when start..end on date overlaps a slot already reported (times are "HH:mm"). */
    private boolean isSlotTaken(String date, String start, String end) {
        for (String[] slot : timeSlots) {
            // startsWith lets a stored date with a trailing time still match the picked day. A
            // clash needs start before the slot's end and end after its start. With slot
            // 10:00–11:00, a range of 10:30–12:00 clashes, while 11:00–12:00 does not because
            // "11:00" < "11:00" is false, so back-to-back reports are allowed.
            if (slot[0].startsWith(date) && start.compareTo(slot[2]) < 0 && end.compareTo(slot[1]) > 0) {
                return true;
            }
        }
        return false;
    }

    /** Reads [id, name] rows (row 0 is the header row). */
    private static void readRows(LeadModel model, String key, ArrayList<String> ids, ArrayList<String> names) throws Exception {
        // A missing key throws to the caller's catch, leaving the lists as filled so far.
        JSONArray rows = model.getJsonObject().getJSONArray(key);
        // The loop starts at 1 to skip the header row. optString gives "" for a missing cell, so
        // each row still adds one id and one name and the lists stay equal in length.
        for (int i = 1; i < rows.length(); i++) {
            ids.add(rows.getJSONArray(i).optString(0));
            names.add(rows.getJSONArray(i).optString(1));
        }
    }

    private String[] lastLocation() {
        // Both values stay empty strings when there is no stored fix or the lookup fails, and the
        // report is then posted without coordinates.
        String[] latLng = {"", ""};
        try {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first, and the network provider only when GPS has no stored fix.
            // Neither call requests a new fix.
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            latLng[0] = String.valueOf(location.getLatitude());
            latLng[1] = String.valueOf(location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    class LoadListsAsync extends AsyncTask<String, Void, LeadModel> {

        @Override
        protected LeadModel doInBackground(String... strings) {
            // The three requests run one after another on the background thread. They fill the
            // activity's lists directly, before onPostExecute touches the spinners.
            LeadModel tasks = WebServicesNew.AwrData("1");
            LeadModel partners = WebServicesNew.AwrData("2");
            LeadModel slots = WebServicesNew.AwrDataTimeSlot(user_id);
            // A null answer from any of the three abandons the whole load. No list is filled, and
            // onPostExecute shows the network dialog.
            if (tasks == null || partners == null || slots == null) {
                return null;
            }
            try {
                // Each list is read only when its own answer says Success, so a failed partner or
                // slot answer just leaves that list empty.
                if (tasks.getStatus().equalsIgnoreCase("Success")) {
                    readRows(tasks, "Incentive Task", taskIds, taskNames);
                }
                if (partners.getStatus().equalsIgnoreCase("Success")) {
                    readRows(partners, "Partner List", partnerIds, partnerNames);
                }
                if (slots.getStatus().equalsIgnoreCase("Success")) {
                    JSONArray rows = slots.getJsonObject().getJSONArray("TimeSlot");
                    for (int i = 1; i < rows.length(); i++) {
                        JSONArray row = rows.getJSONArray(i);
                        timeSlots.add(new String[]{row.optString(0), row.optString(1), row.optString(2)});
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the tasks answer decides what onPostExecute reports.
            return tasks;
        }

        @Override
        protected void onPostExecute(LeadModel mData) {
            super.onPostExecute(mData);
            // The flag is cleared before the null check, so after a failed load saving is no
            // longer held back and is checked against an empty slot list.
            slotsLoading = false;
            if (mData == null) {
                Utils.customDialog(Activity_Dwr.this, getResources().getString(R.string.internet));
                return;
            }
            if (!mData.getStatus().equalsIgnoreCase("Success")) {
                Toast.makeText(Activity_Dwr.this, mData.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both spinners are set even after a non-Success message, showing whatever was loaded.
            spinner_task.setAdapter(Utils.loadSpinData(Activity_Dwr.this, 0, taskNames));
            spinner_mmp.setAdapter(Utils.loadSpinData(Activity_Dwr.this, 0, partnerNames));
        }
    }

    class EntityAsync extends AsyncTask<String, Void, LeadModel> {
        /**
         * The lists are collected here and swapped into the activity on the UI thread, so the
         * entity spinner and entityIds change together.
         */
        ArrayList<String> ids = new ArrayList<String>(), names = new ArrayList<String>();

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel mData = WebServicesNew.AwrDataEntity(strings[0]);
            try {
                if (mData != null && mData.getStatus().equalsIgnoreCase("Success")
                        && !mData.getJsonObject().optString("Message").equalsIgnoreCase("No Record Found")) {
                    readRows(mData, "Data", ids, names);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mData;
        }

        @Override
        protected void onPostExecute(LeadModel mData) {
            super.onPostExecute(mData);
            // This also runs when the request failed, which gives an empty entity spinner.
            entityIds = ids;
            entityNames = names;
            // The fields are cleared so the previous partner's entity is not saved with the new
            // partner. Selecting an item from the new list refills them.
            entityId = "";
            entityName = "";
            spinner_entity.setAdapter(Utils.loadSpinData(Activity_Dwr.this, 0, entityNames));
        }
    }

    class SupportAsync extends AsyncTask<String, Void, LeadModel> {
        ArrayList<String> ids = new ArrayList<String>(), names = new ArrayList<String>();

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel mData = WebServicesNew.AwrData("3");
            try {
                if (mData != null && mData.getStatus().equalsIgnoreCase("Success")) {
                    readRows(mData, "Department List", ids, names);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mData;
        }

        @Override
        protected void onPostExecute(LeadModel mData) {
            super.onPostExecute(mData);
            // On failure deptIds is left untouched, so a later tick of the support box asks again.
            if (mData == null) {
                Utils.customDialog(Activity_Dwr.this, getResources().getString(R.string.internet));
            } else {
                deptIds = ids;
                deptNames = names;
                spinner_support.setAdapter(Utils.loadSpinData(Activity_Dwr.this, 0, deptNames));
            }
        }
    }

    class SaveAsync extends AsyncTask<String, Void, LeadModel> {
        /**
         * These initializers run on the UI thread when validation constructs SaveAsync, so the
         * mode and the location are fixed at save time, before the progress dialog shows.
         */
        boolean existing = spinner_status.getSelectedItem().equals("Existing");
        String[] latLng = lastLocation();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mSweetAlertDialog = new SweetAlertDialog(Activity_Dwr.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Please wait..");
            mSweetAlertDialog.setCancelable(false);
            mSweetAlertDialog.show();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            // For "Existing", the call sends flag "1" with the partner, entity id and entity name,
            // and blanks the contact, mobile and email. Otherwise it sends "0", blank ids, and the
            // typed company as the name. Unticked support, notification or meeting boxes send
            // empty values or "0".
            return WebServicesNew.saveAwrReport(user_id, tv_date.getText().toString(), taskId,
                    existing ? "1" : "0",
                    existing ? partnerId : "",
                    existing ? entityId : "",
                    existing ? entityName : et_company.getText().toString(),
                    existing ? "" : et_contact.getText().toString(),
                    existing ? "" : et_mobile.getText().toString(),
                    existing ? "" : et_email.getText().toString(),
                    chk_support.isChecked() ? deptId : "",
                    chk_support.isChecked() ? et_support_type.getText().toString() : "",
                    et_output.getText().toString(), et_remark.getText().toString(), et_opp_location.getText().toString(),
                    tv_stime.getText().toString(), tv_etime.getText().toString(),
                    chk_notification.isChecked() ? "1" : "0",
                    chk_notification.isChecked() ? tv_notification_date.getText().toString() : "",
                    et_travel_from.getText().toString(), et_travel_to.getText().toString(),
                    chk_partner_meeting.isChecked() ? "1" : "0",
                    usertype, U_type, latLng[0], latLng[1]);
        }

        @Override
        protected void onPostExecute(LeadModel mData) {
            super.onPostExecute(mData);
            mSweetAlertDialog.dismiss();
            if (mData == null) {
                Utils.customDialog(Activity_Dwr.this, getResources().getString(R.string.internet));
            } else if (mData.getStatus().equalsIgnoreCase("Success")) {
                Toast.makeText(Activity_Dwr.this, mData.getMessage(), Toast.LENGTH_SHORT).show();
                // Only a Success answer closes the screen. Any other answer keeps the form filled
                // so the user can retry.
                finish();
            } else {
                Toast.makeText(Activity_Dwr.this, mData.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
