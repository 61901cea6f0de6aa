/*
 * Lets the user pick a zone, then a state, then a partner from three chained spinners, plus a from
 * date and a to date, and then opens Activity_Dwr_Report with those values. onCreateView wires the
 * views and starts the zone fetch. Picking a zone starts the state fetch, and picking a state
 * starts the partner fetch, each through WebServicesNew.DwrZoneDetails. The chosen ids live in
 * strZone, strstate and strPartnerId, which the fetch tasks read and the submit handler checks in
 * order. onDateSet fills both date fields, using dateType to know which icon opened the picker.
 */
package com.aldalia.margpartner.bssActvity.activity.getset;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.Activity_Dwr_Report;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class Fragment_PartnerWISE extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener, com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {

    View view;
    Spinner spinnerZone, spinnerstate, spinnerpartner;
    /**
     * Each label list below holds a placeholder at index 0 followed by one label per model, so the
     * model for spinner position p sits at index p - 1 of the matching model list.
     */
    ArrayList<String> zoneListId = new ArrayList<>();
    ArrayList<LeadModel> zoneList = new ArrayList<>();
    ArrayList<String> stateListId = new ArrayList<>();
    ArrayList<LeadModel> stateList = new ArrayList<>();
    ArrayList<String> partnerId = new ArrayList<>();
    ArrayList<LeadModel> partnerList = new ArrayList<>();
    ArrayList<LeadModel> savePartnerData = new ArrayList<>();
    String strZone = "";
    String strstate = "";
    /**
     * Has no initial value, so it stays null until a state or partner choice sets it; the submit
     * handler turns null into an empty string before checking it.
     */
    String strPartnerId;
    EditText et_fromdate, et_Todate;
    ImageView iv_opencalenderfrom, iv_opencalenderto;
    /**
     * The calendar icon clicks set this to "1" or "2" just before a picker opens; onDateSet then
     * writes to the from field for "1" and to the to field for "2".
     */
    String dateType = "1";
    MyTextView btn_submit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // intAll must run after this inflate, because it looks up every view in the stored view.
        view = inflater.inflate(R.layout.fragment_partnerwise, container, false);
        intAll();
        // Only the zone list is fetched here; the state and partner spinners stay empty until a
        // zone, and then a state, are picked.
        if (Utils.haveInternet(getActivity())) {
            new AddDailyWorkAsynctaskZoneVise().execute();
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
        return view;
    }

    /**
     * Finds the spinners, date fields, calendar icons and submit button and registers this
     * fragment as the listener for each of them, so onItemSelected and onClick tell the sources
     * apart by comparing against these fields.
     */
    private void intAll() {

        spinnerZone = (Spinner) view.findViewById(R.id.spinnerZone);
        spinnerstate = (Spinner) view.findViewById(R.id.spinnerstate);
        spinnerpartner = (Spinner) view.findViewById(R.id.spinnerpartner);
        spinnerZone.setOnItemSelectedListener(this);
        spinnerstate.setOnItemSelectedListener(this);
        spinnerpartner.setOnItemSelectedListener(this);

        et_fromdate = (EditText) view.findViewById(R.id.et_fromdate);
        et_Todate = (EditText) view.findViewById(R.id.et_Todate);
        iv_opencalenderfrom = (ImageView) view.findViewById(R.id.iv_opencalenderfrom);
        iv_opencalenderto = (ImageView) view.findViewById(R.id.iv_opencalenderto);
        iv_opencalenderto.setOnClickListener(this);
        iv_opencalenderfrom.setOnClickListener(this);
        btn_submit = (MyTextView) view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the placeholder label, so each branch skips it and the earlier choice
        // stays in place. For example, with zoneList holding zones A and B, picking position 2
        // sets strZone to the id of B.
        if (parent == spinnerZone) {

            if (position > 0) {
                strZone = zoneList.get(position - 1).getZoneId();
                // A new zone clears the state and partner ids, so submit asks for a state again
                // until one is picked from the newly loaded list.
                strstate = "";
                strPartnerId = "";
                new AddDailyWorkAsynctaskStateVise().execute();
            }
        }
        if (parent == spinnerstate) {
            if (position > 0) {
                strstate = stateList.get(position - 1).getStateListId();
                // The partner id is cleared for the same reason before the partners for strstate
                // are fetched.
                strPartnerId = "";
                new AddDailyWorkAsynctaskPartnerVise().execute();
            }
        }
        if (parent == spinnerpartner) {

            if (position > 0) {
                strPartnerId = partnerList.get(position - 1).getPartnerId();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {


    }

    @Override
    public void onClick(View v) {
        // The two icon branches differ only in dateType; each opens a picker seeded with today's
        // date and with this fragment as its date listener.
        if (v == iv_opencalenderto) {
            dateType = "2";
            Calendar now = Calendar.getInstance();

            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    Fragment_PartnerWISE.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );

            dpd.setThemeDark(true);
            dpd.vibrate(true);
            dpd.dismissOnPause(true);

            dpd.setAccentColor(Color.parseColor("#0070a3"));

            dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
        }

        if (v == iv_opencalenderfrom) {
            dateType = "1";
            Calendar now = Calendar.getInstance();

            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    Fragment_PartnerWISE.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );

            dpd.setThemeDark(true);
            dpd.vibrate(true);
            dpd.dismissOnPause(true);

            dpd.setAccentColor(Color.parseColor("#0070a3"));

            dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
        }

        // Checks run in a fixed order and stop at the first gap: internet, zone, state, from date,
        // to date, then partner. Each gap shows its own toast or field error, and the report
        // activity starts only when every check passes.
        if (v == btn_submit) {
            if (Utils.haveInternet(getActivity())) {
                if (!strZone.equalsIgnoreCase("")) {
                    if (!strstate.equalsIgnoreCase("")) {

                        if (et_fromdate.getText().toString().length() != 0) {

                            if (et_Todate.getText().toString().length() != 0) {
                                // strPartnerId is null here if no state or partner was ever
                                // picked.
                                if (strPartnerId == null) {
                                    strPartnerId = "";
                                }
                                if (!strPartnerId.equalsIgnoreCase("")) {

                                    Intent intent = new Intent(getActivity(), Activity_Dwr_Report.class);
                                    // Emp_Id is sent as "0" while Partner_Id carries the picked
                                    // partner; the dates go as the text shown in the fields.
                                    intent.putExtra("Emp_Id", "0");
                                    intent.putExtra("Partner_Id", strPartnerId);
                                    intent.putExtra("FromDate", et_fromdate.getText().toString());
                                    intent.putExtra("ToDate", et_Todate.getText().toString());
                                    startActivity(intent);
                                } else {


                                    Toast.makeText(getActivity(), "Select Partner", Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                et_Todate.setError("Fill Date");
                            }
                        } else {
                            et_fromdate.setError("Fill Date");
                        }
                    } else {
                        Toast.makeText(getActivity(), "Select State", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Selct Zone", Toast.LENGTH_SHORT).show();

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

    }

    /**
     * Loads the zones. onPreExecute empties the shared zone lists on the UI thread, doInBackground
     * fills them directly while parsing, and onPostExecute binds zoneListId to spinnerZone only
     * when the status is "Success".
     */
    class AddDailyWorkAsynctaskZoneVise extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        protected void onPreExecute() {
            super.onPreExecute();
            zoneListId.clear();
            zoneList.clear();
        }

        protected LeadModel doInBackground(String... params) {
            try {

                // The three tasks pass "1", "2" and "3" as the second argument and read "Zone",
                // "State" and "Partner" from the reply in turn; the first argument is "0" here and
                // the chosen parent id in the other two.
                LeadModel dwr = WebServicesNew.DwrZoneDetails("0", "1");
                if (dwr == null) {
                    mServerResponse = "No";
                    return dwr;
                }

                // A "Failure" status sets "Yes", so onPostExecute shows the server's message. A
                // null reply or an exception leaves "No" and shows the internet dialog.
                if (dwr != null && !dwr.getStatus().equalsIgnoreCase("Failure")) {

                    JSONArray movies;
                    mServerResponse = "Yes";
                    zoneListId.add(0, "Select Zone");
                    movies = dwr.getJsonObject().getJSONArray("Zone");

                    // Rows start at index 1, so row 0 of the array is never read. Each row is an
                    // array whose item 0 becomes the id and item 1 the label; rows [r0, ["7","X"]]
                    // give zoneListId ["Select Zone","X"] and one model in zoneList with id "7".
                    for (int i = 1; i < movies.length(); i++) {
                        JSONArray c = movies.getJSONArray(i);
                        LeadModel temp2 = new LeadModel();
                        temp2.setZoneId(c.optString(0));
                        temp2.setZoneType(c.optString(1));
                        zoneListId.add(c.optString(1));
                        zoneList.add(temp2);
                    }

                    return dwr;
                } else {
                    mServerResponse = "Yes";
                    return dwr;
                }
            } catch (Exception i) {
                i.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(LeadModel result) {

            super.onPostExecute(result);
            try {
                // Any status other than "Success" falls through to a toast of the server message.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else if (result.getStatus().equalsIgnoreCase("Success")) {
                    spinnerZone.setAdapter(Utils.loadSpinData(getActivity(), android.R.layout.simple_spinner_dropdown_item, zoneListId));
                } else {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the states for strZone. Unlike the zone task, it parses into its own stateNames and
     * states lists and copies them into the shared lists only on "Success", so the shared lists
     * stay empty from onPreExecute until then and are filled on the UI thread.
     */
    class AddDailyWorkAsynctaskStateVise extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";
        ArrayList<String> stateNames = new ArrayList<>();
        ArrayList<LeadModel> states = new ArrayList<>();

        protected void onPreExecute() {
            super.onPreExecute();
            stateListId.clear();
            stateList.clear();
        }

        protected LeadModel doInBackground(String... params) {
            try {

                // strZone is read here on the background thread when the task runs, not when the
                // task is created.
                LeadModel dwr = WebServicesNew.DwrZoneDetails(strZone, "2");
                if (dwr == null) {
                    mServerResponse = "No";
                    return dwr;
                }

                if (dwr != null && !dwr.getStatus().equalsIgnoreCase("Failure")) {

                    JSONArray movies;
                    mServerResponse = "Yes";
                    movies = dwr.getJsonObject().getJSONArray("State");
                    stateNames.add(0, "Select State");

                    // Uses the same row layout as the zones: row 0 is skipped, item 0 is the state
                    // id and item 1 its label.
                    for (int i = 1; i < movies.length(); i++) {
                        JSONArray c = movies.getJSONArray(i);
                        LeadModel temp2 = new LeadModel();
                        temp2.setStateListId(c.optString(0));
                        temp2.setStateList(c.optString(1));
                        stateNames.add(c.optString(1));
                        states.add(temp2);
                    }

                    return dwr;
                } else {
                    mServerResponse = "Yes";
                    return dwr;
                }
            } catch (Exception i) {
                i.printStackTrace();
            }

            // Reached only after an exception. If it came after mServerResponse was set to "Yes",
            // onPostExecute's status read on this null throws inside its try and nothing is shown.
            return null;
        }

        protected void onPostExecute(LeadModel result) {

            super.onPostExecute(result);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else if (result.getStatus().equalsIgnoreCase("Success")) {
                    // Clearing again before addAll makes the shared lists hold only the rows from
                    // this reply.
                    stateListId.clear();
                    stateListId.addAll(stateNames);
                    stateList.clear();
                    stateList.addAll(states);
                    spinnerstate.setAdapter(Utils.loadSpinData(getActivity(), android.R.layout.simple_spinner_dropdown_item, stateListId));
                } else {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the partners for strstate with the same buffer-then-copy steps as the state task,
     * binding partnerId to spinnerpartner on "Success".
     */
    class AddDailyWorkAsynctaskPartnerVise extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";
        ArrayList<String> partnerNames = new ArrayList<>();
        ArrayList<LeadModel> partners = new ArrayList<>();

        protected void onPreExecute() {
            super.onPreExecute();
            partnerId.clear();
            partnerList.clear();
        }

        protected LeadModel doInBackground(String... params) {
            try {

                LeadModel dwr = WebServicesNew.DwrZoneDetails(strstate, "3");
                if (dwr == null) {
                    mServerResponse = "No";
                    return dwr;
                }

                if (dwr != null && !dwr.getStatus().equalsIgnoreCase("Failure")) {

                    JSONArray movies;
                    mServerResponse = "Yes";
                    movies = dwr.getJsonObject().getJSONArray("Partner");
                    partnerNames.add(0, "Select Parnter");
                    // Item 0 of each row becomes the partner id that submit sends, and item 1
                    // becomes the label shown in the spinner.
                    for (int i = 1; i < movies.length(); i++) {
                        JSONArray c = movies.getJSONArray(i);
                        LeadModel temp2 = new LeadModel();
                        temp2.setPartnerId(c.optString(0));
                        temp2.setPartnerList(c.optString(1));
                        partnerNames.add(c.optString(1));
                        partners.add(temp2);
                    }

                    return dwr;
                } else {
                    mServerResponse = "Yes";
                    return dwr;
                }
            } catch (Exception i) {
                i.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(LeadModel result) {

            super.onPostExecute(result);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else if (result.getStatus().equalsIgnoreCase("Success")) {
                    // partnerId holds the labels shown, not ids; the ids live in partnerList and
                    // are read by position - 1 in onItemSelected.
                    partnerId.clear();
                    partnerId.addAll(partnerNames);
                    partnerList.clear();
                    partnerList.addAll(partners);
                    spinnerpartner.setAdapter(Utils.loadSpinData(getActivity(), android.R.layout.simple_spinner_dropdown_item, partnerId));
                } else {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // Builds a yyyy-MM-dd string. monthOfYear is zero-based, so 1 is added, and a month or day
        // below 10 gets a leading zero; monthOfYear 2 and dayOfMonth 5 give "-03-05" after the
        // year.
        String strDate = String.valueOf(year);
        int month = monthOfYear + 1;
        if (month <= 9) {
            strDate = strDate + "-0" + month;
        } else {
            strDate = strDate + "-" + month;
        }
        if (dayOfMonth <= 9)
            strDate = strDate + "-0" + dayOfMonth;
        else
            strDate = strDate + "-" + dayOfMonth;
        // A dateType other than "1" or "2" leaves both fields unchanged.
        if (dateType.equalsIgnoreCase("1"))
            et_fromdate.setText(strDate);
        else if (dateType.equalsIgnoreCase("2"))

            et_Todate.setText(strDate);
    }

    /**
     * A picker on the framework dialog that writes to the same date fields as onDateSet above and
     * reads the outer dateType; it opens on today's date.
     */
    public class DatePickerFragment extends android.app.DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new android.app.DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Unlike the main picker, this builds day/month/year with no zero padding, so day 5 of
            // zero-based month 2 gives "5/3/" followed by the year.
            String date = day + "/" + (month + 1) + "/" + year;
            if (dateType.equalsIgnoreCase("1"))
                et_fromdate.setText(date);
            else if (dateType.equalsIgnoreCase("2"))

                et_Todate.setText(date);
        }
    }
}
