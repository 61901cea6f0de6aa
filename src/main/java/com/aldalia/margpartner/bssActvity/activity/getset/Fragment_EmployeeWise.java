/*
 * Lets the user choose a department, then an employee in that department, plus a from date and a
 * to date, and then starts Activity_Dwr_Report with those values. On creation it binds the views,
 * and if the device is online it starts a background request that fills the department spinner.
 * Picking a department stores its id and starts a second request that fills the employee spinner,
 * and picking an employee stores that id. Each calendar icon sets dateType before it opens a
 * picker, so that onDateSet writes the chosen date into the matching field. Submit checks
 * connectivity, department, both dates and employee, in that order, before it launches the report.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class Fragment_EmployeeWise extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener
        ,  DatePickerDialog.OnDateSetListener{
    View view;
    Spinner spinnerdepartment, spinneremployee;
    /**
     * Spinner labels, with the "Select Department" placeholder at index 0; deptSpin holds the
     * matching models without a placeholder, so spinner position i maps to deptSpin index i - 1.
     */
    ArrayList<String> loadItemDept = new ArrayList<>();
    /**
     * Employee labels and their models (deptEmp), with the same offset-by-one mapping as the
     * department lists.
     */
    ArrayList<String> loadPartnerList = new ArrayList<>();
    ArrayList<LeadModel> saveEmpList = new ArrayList<>();
    ArrayList<LeadModel> deptSpin = new ArrayList<>();
    ArrayList<LeadModel> deptEmp = new ArrayList<>();

    ImageView iv_opencalenderfrom, iv_opencalenderto;
    EditText et_fromdate, et_Todate;
    MyTextView btn_submit;
    /**
     * An empty string means nothing has been chosen yet; submit refuses to proceed while either id
     * is empty.
     */
    String strDptId = "", strEmpId = "";
    /**
     * Holds "1" for the from field and "2" for the to field; the click handler sets it before a
     * picker opens, and both onDateSet implementations read it to decide which field to fill.
     */
    String dateType = "1";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_employee, container, false);
        intAll();
        // Runs after intAll because the department task's onPostExecute sets an adapter on
        // spinnerdepartment, which must already be bound.
        callToLoad();
        return view;
    }

    private void callToLoad() {
        if (Utils.haveInternet(getActivity())) {
            new AddDailyWorkAsync().execute();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    }).show();
        }
    }

    private void intAll() {
        spinnerdepartment = view.findViewById(R.id.spinnerdepartment);
        spinnerdepartment.setOnItemSelectedListener(this);

        spinneremployee = view.findViewById(R.id.spinneremployee);
        spinneremployee.setOnItemSelectedListener(this);

        iv_opencalenderfrom = view.findViewById(R.id.iv_opencalenderfrom);
        iv_opencalenderto = view.findViewById(R.id.iv_opencalenderto);
        iv_opencalenderto.setOnClickListener(this);
        iv_opencalenderfrom.setOnClickListener(this);
        et_fromdate = view.findViewById(R.id.et_fromdate);
        et_Todate = view.findViewById(R.id.et_Todate);
        btn_submit = view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    /**
     * Fetches the department list; mServerResponse stays "No" only when the service returns null,
     * and onPostExecute uses that flag to tell a missing response apart from a server-side status.
     */
    class AddDailyWorkAsync extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the shared department lists first so that a repeated load does not append
            // duplicates behind the existing entries.
            loadItemDept.clear();
            deptSpin.clear();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            try {
                // Same service as the employee request, but with "1" instead of "2" as the second
                // argument and no department id.
                LeadModel model = WebServicesNew.GetDepartmentAndEmployee("0", "1", "0");
                if (model == null) {
                    mServerResponse = "No";
                    return model;
                } else {
                    if (model != null && !model.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        JSONArray jsonArray = model.getJsonObject().getJSONArray("Department");
                        // The placeholder takes index 0, so the real department names start at
                        // spinner position 1.
                        loadItemDept.add(0, "Select Department");
                        // Starts at 1, so row 0 of the Department array is never read; in each
                        // later row, element 0 is the id and element 1 is the shown name. A
                        // three-row array gives the placeholder plus two names, and two entries in
                        // deptSpin.
                        for (int i = 1; i < jsonArray.length(); i++) {
                            JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                            LeadModel idTypeList = new LeadModel();
                            idTypeList.setDept_id(jsonArray1.optString(0));
                            idTypeList.setDept_value(jsonArray1.optString(1));
                            loadItemDept.add(jsonArray1.optString(1));
                            deptSpin.add(idTypeList);
                        }
                        return model;
                    } else {
                        // A "Failure" status still counts as a server answer, so the user sees the
                        // server's message instead of the connectivity dialog.
                        mServerResponse = "Yes";
                        return model;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(LeadModel model) {
            super.onPostExecute(model);
            try {
                // Reached with "No" only when the service returned null; any other outcome is
                // handled by checking the model's status.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    // Only "Success" fills the spinner; any other status shows the server
                    // message instead.
                    if (model.getStatus().equalsIgnoreCase("Success")) {
                        spinnerdepartment.setAdapter(Utils.loadSpinData(getActivity(), android.R.layout.simple_spinner_dropdown_item, loadItemDept));

                    } else {
                        Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the placeholder: choosing it leaves strDptId unchanged and starts no
        // request. For example, position 2 reads deptSpin index 1.
        if (adapterView == spinnerdepartment) {
            if (i > 0) {
                strDptId = deptSpin.get(i - 1).getDept_id();
                // Each real department choice starts a fresh employee fetch using the strDptId
                // just set.
                new AddDailyWorkAsynctask().execute();
            }
        }
        if (adapterView == spinneremployee) {
            if (i > 0) {
                strEmpId = deptEmp.get(i - 1).getEmp_id();
            } else {
                strEmpId = "";
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        if (view == iv_opencalenderto) {
            // Set before showing the picker, because the shared onDateSet callback has no other
            // way to know which field was requested.
            dateType = "2";
            Calendar now = Calendar.getInstance();
            com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                    this,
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
        if (view == iv_opencalenderfrom) {
            dateType = "1";
            Calendar now = Calendar.getInstance();
            com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                    this,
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
        // Validation stops at the first missing value: department and employee show a toast, while
        // the date fields show an inline error.
        if (view == btn_submit) {
            if (Utils.haveInternet(getActivity())) {
                if (!strDptId.equalsIgnoreCase("")) {
                    if (et_fromdate.getText().toString().length() != 0) {
                        if (et_Todate.getText().toString().length() != 0) {
                            if (!strEmpId.equalsIgnoreCase("")) {
                                Intent intent = new Intent(getActivity(), Activity_Dwr_Report.class);
                                intent.putExtra("Emp_Id", strEmpId);
                                // The partner id is always sent as "0" from this screen; only the
                                // employee id and the two dates vary.
                                intent.putExtra("Partner_Id", "0");
                                intent.putExtra("FromDate", et_fromdate.getText().toString());
                                intent.putExtra("ToDate", et_Todate.getText().toString());
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), "Select Employee", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            et_Todate.setError("Select To Date");
                        }
                    } else {
                        et_fromdate.setError("Select From Date");
                    }
                } else {
                    Toast.makeText(getActivity(), "Select Department", Toast.LENGTH_SHORT).show();
                }
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setContentText("Internet Not available!")
                        .setConfirmText("Ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
            }
        }
    }

    /**
     * Formats the picked date as year-month-day with a two-digit month and day. The month index is
     * zero-based, so a month index of 2 and a day of 5 become "-03-05" after the year.
     */
    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String monthDate = "", monthstr = "", strYear = "";
        strYear = String.valueOf(year);
        monthOfYear = monthOfYear + 1;
        if (monthOfYear <= 9) {
            monthstr = "0" + monthOfYear;
        } else {
            monthstr = "" + monthOfYear;
        }
        monthDate = strYear + "-" + monthstr;
        if (dayOfMonth <= 9) {
            monthDate = monthDate + "-0" + dayOfMonth + "";
        } else
            monthDate = monthDate + "-" + dayOfMonth + "";
        // Any dateType other than "1" or "2" leaves both fields unchanged.
        if (dateType.equalsIgnoreCase("1")) {
            et_fromdate.setText(monthDate);
        } else if (dateType.equalsIgnoreCase("2")) {
            et_Todate.setText(monthDate);
        }
    }

    /**
     * Fetches the employees of the department in strDptId. Results are first collected in the
     * task's own lists and are copied into the shared lists only on "Success" in onPostExecute, so
     * deptEmp and the new adapter are replaced together on the UI thread.
     */
    class AddDailyWorkAsynctask extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";
        ArrayList<String> empNames = new ArrayList<>();
        ArrayList<LeadModel> empList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Empties the shared employee lists as soon as a new department is chosen, so an
            // earlier department's employees are not kept.
            loadPartnerList.clear();
            deptEmp.clear();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            try {
                // Reads strDptId at execution time, so it uses whichever department was selected
                // most recently before the task ran.
                LeadModel model = WebServicesNew.GetDepartmentAndEmployee(strDptId, "2", "1159");
                if (model == null) {
                    mServerResponse = "No";
                    return model;
                } else {
                    if (model != null && !model.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        JSONArray jsonArray = model.getJsonObject().getJSONArray("Employee");
                        empNames.add(0, "Select Employee");
                        // As with departments, row 0 of the Employee array is skipped, and each
                        // later row supplies the id at element 0 and the name at element 1.
                        for (int i = 1; i < jsonArray.length(); i++) {
                            JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                            LeadModel idTypeList = new LeadModel();
                            idTypeList.setEmp_id(jsonArray1.optString(0));
                            idTypeList.setEmp_value(jsonArray1.optString(1));
                            empNames.add(jsonArray1.optString(1));
                            empList.add(idTypeList);
                        }
                        return model;
                    } else {
                        mServerResponse = "Yes";
                        return model;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(LeadModel model) {
            super.onPostExecute(model);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    if (model.getStatus().equalsIgnoreCase("Success")) {
                        // Replaces the contents of the shared lists instead of the list objects,
                        // so that the positions used in onItemSelected line up with the new
                        // adapter.
                        loadPartnerList.clear();
                        loadPartnerList.addAll(empNames);
                        deptEmp.clear();
                        deptEmp.addAll(empList);
                        spinneremployee.setAdapter(Utils.loadSpinData(getActivity(), android.R.layout.simple_spinner_dropdown_item, loadPartnerList));

                    } else {
                        Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Date picker built on the platform dialog. It writes the date as day/month/year without zero
     * padding into the field chosen by the outer fragment's dateType.
     */
    public class DatePickerFragment extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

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
            // The month is zero-based here as well, so a month index of 2 and a day of 5 produce
            // "5/3/" followed by the year.
            String currentDateString = day + "/" + (month + 1) + "/" + year;
            if (dateType.equalsIgnoreCase("1")) {
                et_fromdate.setText(currentDateString);
            } else if (dateType.equalsIgnoreCase("2")) {
                et_Todate.setText(currentDateString);
            }
        }
    }
}
