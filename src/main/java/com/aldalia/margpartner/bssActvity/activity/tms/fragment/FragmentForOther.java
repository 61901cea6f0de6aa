/*
 * Builds and submits a ticket from a form: the view is inflated, the logged-in employee is read
 * from the local database, and department and priority lists are fetched to fill two spinners.
 * Picking a department fetches its staff into a list whose selection comes back through getValue.
 * A search dialog fetches people to share with, and each pick comes back through setdata. An image
 * from the camera or gallery is saved to external storage and can be uploaded. Choices are stored
 * in fields, and getSubmit reads them all when the submit view is tapped. Each network call runs
 * in an AsyncTask: doInBackground fills lists and onPostExecute binds them to views on the main
 * thread.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.tms.DataSet;
import com.aldalia.margpartner.bssActvity.activity.tms.GetSpecificPerson;
import com.aldalia.margpartner.bssActvity.activity.tms.adapter.AdapterStaffList;
import com.aldalia.margpartner.bssActvity.activity.tms.adapter.Adapter_Specific_Person;
import com.aldalia.margpartner.bssActvity.activity.tms.model.CreateTmsTicketModel;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;
import com.aldalia.margpartner.services.JSONParserForTms;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentForOther extends Fragment implements GetSpecificPerson, DatePickerDialog.OnDateSetListener, DataSet {
    LinearLayout ll_submit, ll_attachfile, ll_submitfile;
    Dialog dialog;
    CheckBox checkbox_ticketinchrge;
    RecyclerView rv_specificperson, recyclerView;
    Spinner spinner_priority, spinner_department;
    /**
     * Category id of the chosen department row. It is sent on submit and used to fetch staff, and
     * stays empty until a row past the placeholder is picked.
     */
    String strspinnerdepartment = "";
    TextView tv_selected_specific_person;
    CheckBox checkbox_specificperson;
    EditText et_date, edit_subject, edit_desc, et_share;
    ImageView iv_opencalender, iv_search;
    /**
     * Department models in the order they were read. arrayList holds their names with a
     * placeholder at index 0, so spinner position p maps to index p-1 here.
     */
    ArrayList<CreateTmsTicketModel> createTmsTicketModels = new ArrayList<CreateTmsTicketModel>();
    /**
     * Priority models, lined up with arrayListp in the same way as the department lists (spinner
     * position p maps to index p-1).
     */
    ArrayList<CreateTmsTicketModel> createTmsTicketModelsp = new ArrayList<CreateTmsTicketModel>();
    /**
     * Staff of the selected department, filled by getSpecificaperson and shown in
     * rv_specificperson.
     */
    ArrayList<CreateTmsTicketModel> arraystaff = new ArrayList<CreateTmsTicketModel>();
    ArrayList<String> arrayList = new ArrayList<String>();
    ArrayList<String> arrayListp = new ArrayList<String>();
    ProgressDialog mProgressDialog;
    /**
     * Results of the most recent successful share search. Each success replaces this list instead
     * of appending to it.
     */
    ArrayList<CreateTmsTicketModel> stafflist = new ArrayList();
    ProgressBar mprogress;
    /**
     * Last share search query. Its starting value is what the first search uses when the dialog
     * opens before anything is typed.
     */
    String strvaiue = "Jordan";
    /**
     * Assignment mode sent on submit: "1" after the specific-person box is checked, "2" after the
     * ticket-in-charge box is checked. Unchecking a box leaves the last value in place.
     */
    String strSpecificPerson = "1";
    /**
     * Staff id of the chosen assignee, set only by getValue and sent on submit.
     */
    String strassigneid = "";
    /**
     * Priority id sent on submit, or empty while the priority placeholder is selected.
     */
    String spinnerpriority = "";
    DataBase db;
    /**
     * Employee id and user type from the login table, left as empty strings if that read fails;
     * UserId is the last argument of the submit call.
     */
    String UserId = "", User_Type = "";
    /**
     * Names picked in the share search, in pick order. Duplicates are kept, and the list is
     * cleared after a successful submit.
     */
    ArrayList<String> arrayLista = new ArrayList();
    MyTextView_Roboto_Regular total_adhaar_card;
    private File destination = null;
    Bitmap bitmap;
    /**
     * fileName is the name returned by the upload service and sent with the ticket. filename is
     * the local file name shown on screen.
     */
    String fileName = "";
    String filename = "";
    /**
     * Absolute path of the saved image. uploadImage does nothing but show a message while this is
     * empty.
     */
    String imagePath = "";
    String str_data_aadhar = "";
    private final int PICK_IMAGE_CAMERA = 1, PICK_IMAGE_GALLERY = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragmentforother, container, false);
        // Reads every login row in turn, so UserId and User_Type end up holding the last row's
        // values. Any failure is only logged, and both stay empty.
        db = new DataBase(getActivity());
        try {
            db.open();
            Cursor cursor2 = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            if (cursor2.moveToFirst()) {
                do {
                    UserId = cursor2.getString(0);
                    User_Type = cursor2.getString(1);

                } while (cursor2.moveToNext());
            }
            cursor2.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        spinner_department = v.findViewById(R.id.spinner_department);
        ll_submit = v.findViewById(R.id.ll_submit);
        ll_attachfile = v.findViewById(R.id.ll_attachfile);
        ll_submitfile = v.findViewById(R.id.ll_submitfile);
        // The upload button is made visible once an image has been saved, and hidden again after a
        // successful upload.
        ll_submitfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.haveInternet(getActivity())) {
                    uploadImage();
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }

            }
        });
        ll_attachfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIntentFile();
            }
        });
        spinner_priority = v.findViewById(R.id.spinner_priority);
        total_adhaar_card = v.findViewById(R.id.total_adhaar_card);
        rv_specificperson = v.findViewById(R.id.rv_specificperson);
        et_date = v.findViewById(R.id.et_date);
        edit_subject = v.findViewById(R.id.edit_subject);
        edit_desc = v.findViewById(R.id.edit_desc);
        et_share = v.findViewById(R.id.et_share);
        checkbox_specificperson = v.findViewById(R.id.checkbox_specificperson);
        checkbox_ticketinchrge = v.findViewById(R.id.checkbox_ticketinchrge);
        tv_selected_specific_person = v.findViewById(R.id.tv_selected_specific_person);
        iv_opencalender = v.findViewById(R.id.iv_opencalender);
        iv_search = v.findViewById(R.id.iv_search);
        // Submit shows a non-cancelable progress dialog first, because getSubmit.onPostExecute
        // dismisses mProgressDialog without a null check.
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveInternet(getActivity())) {
                    // mProgressDialog is one field shared by getprioritylist, getSpecificaperson
                    // and getSubmit. Each show replaces the reference that the next onPostExecute
                    // dismisses.
                    mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
                    mProgressDialog.getWindow()
                            .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setContentView(R.layout.progreess);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    new getSubmit().execute();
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
        });

        // Each tap builds a new dialog. The mprogress and recyclerView fields point into it, and
        // getsharelist writes to them. The dialog is shown only when a search succeeds.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.search_dialog);
                mprogress = dialog.findViewById(R.id.mprogress);
                recyclerView = dialog.findViewById(R.id.rv_searchemail);
                EditText et_search = dialog.findViewById(R.id.et_search);
                et_search.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Searches start only once the text has 3 or more characters. Every later
                        // change starts another getsharelist, and each one that succeeds rebinds
                        // the list and shows the dialog.
                        if (s.toString().length() > 2) {

                            mprogress.setVisibility(View.VISIBLE);
                            new getsharelist().execute(s.toString());

                        }

                    }
                });

                // Runs a first search with the current strvaiue, so the dialog has content before
                // the user types.
                if (Utils.haveInternet(getActivity())) {
                    mprogress.setVisibility(View.VISIBLE);
                    new getsharelist().execute(strvaiue);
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
        });
        iv_opencalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = null;

                // Starts the picker on today's date; this fragment receives the chosen date in
                // onDateSet.
                dpd = DatePickerDialog.newInstance(FragmentForOther.this, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH));
                dpd.setThemeDark(true);
                dpd.vibrate(true);
                dpd.dismissOnPause(true);
                dpd.setAccentColor(Color.parseColor("#0070a3"));
                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");


            }
        });


        // The two checkboxes work as an either/or pair. Checking one unchecks the other, and that
        // triggers the other's listener.
        checkbox_specificperson.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking hides the staff list and the chosen-name label but leaves
                // strSpecificPerson and strassigneid unchanged.
                if (checkbox_specificperson.isChecked()) {

                    rv_specificperson.setVisibility(View.VISIBLE);
                    tv_selected_specific_person.setVisibility(View.GONE);
                    // Unchecking the other box runs its listener, which acts only when checked, so
                    // nothing more happens there.
                    checkbox_ticketinchrge.setChecked(false);
                    strSpecificPerson = "1";
                } else {
                    rv_specificperson.setVisibility(View.GONE);
                    tv_selected_specific_person.setVisibility(View.GONE);
                    rv_specificperson.setVisibility(View.GONE);
                }
            }
        });

        spinner_priority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // position 0 is the "Select Priority" placeholder
                if (arg2 > 0) {
                    // Example: spinner position 2 reads createTmsTicketModelsp.get(1), the second
                    // priority row taken from the response.
                    spinnerpriority = createTmsTicketModelsp.get(arg2 - 1).getTktpmstid();

                } else {
                    spinnerpriority = "";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Checking clears and hides the chosen-name label and hides the staff list. strassigneid
        // keeps any earlier pick.
        checkbox_ticketinchrge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkbox_ticketinchrge.isChecked()) {
                    tv_selected_specific_person.setText("");
                    tv_selected_specific_person.setVisibility(View.GONE);
                    rv_specificperson.setVisibility(View.GONE);
                    // This runs the specific-person listener's unchecked branch, which hides the
                    // list again.
                    checkbox_specificperson.setChecked(false);
                    strSpecificPerson = "2";
                }

            }
        });
        spinner_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // position 0 is the "Select Department" placeholder
                if (arg2 > 0) {
                    // Every real department pick stores its id and refetches that department's
                    // staff. Going back to the placeholder keeps the previous id.
                    strspinnerdepartment = createTmsTicketModels.get(arg2 - 1).getTktcatmstid();
                    if (Utils.haveInternet(getActivity())) {
                        mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
                        mProgressDialog.getWindow()
                                .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setContentView(R.layout.progreess);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        new getSpecificaperson().execute();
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

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // The departments and priorities load once, when the view is created. Without a connection
        // the spinners get no adapter and only a warning is shown.
        if (Utils.haveInternet(getActivity())) {
            mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
            mProgressDialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            new getprioritylist().execute();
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
        return v;
    }


    /**
     * Selection callback taking a staff id and a display name. It records the assignee, shows the
     * name in place of the list and hides the list.
     */
    @Override
    public void getValue(String s, String str) {
        strassigneid = s;
        tv_selected_specific_person.setVisibility(View.VISIBLE);
        tv_selected_specific_person.setText(str);
        rv_specificperson.setVisibility(View.GONE);

    }

    /**
     * Builds a yyyy-MM-dd string. For example, monthOfYear 8 and dayOfMonth 5 give the year
     * followed by "-09-05".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date;
        // monthOfYear is zero-based
        if (monthOfYear < 9) {
            date = String.valueOf(year) + "-0" + (monthOfYear + 1);
        } else {
            date = String.valueOf(year) + "-" + (monthOfYear + 1);
        }
        // Days 1 to 9 get a leading zero, so dayOfMonth 9 gives "-09" and 10 gives "-10".
        if (dayOfMonth <= 9) {
            date = date + "-0" + dayOfMonth;
        } else {
            date = date + "-" + dayOfMonth;
        }
        et_date.setText(date);

    }

    /**
     * Fetches departments and priorities in one request and fills four field lists that
     * onPostExecute binds to the two spinners.
     */
    class getprioritylist extends AsyncTask<String, Void, LeadModel> {
        /**
         * Becomes "Yes" only when a response arrives whose status isn't "Failure". A null
         * response, a "Failure" status or an exception thrown before that point leaves "No", and
         * onPostExecute then shows the connection message.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            // All four lists are cleared before refilling, so running the task again does not
            // duplicate rows.
            arrayList.clear();
            createTmsTicketModels.clear();
            createTmsTicketModelsp.clear();
            arrayListp.clear();
            try {

                LeadModel jsonCommanclass = WebServicesNew.getPriorityList();
                if (jsonCommanclass == null) {
                    mServerResponse = "No";
                    return jsonCommanclass;
                }
                if (jsonCommanclass != null) {
                    if (!jsonCommanclass.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        JSONObject jsonObject = jsonCommanclass.getJsonObject();
                        JSONArray departmentarray = jsonObject.getJSONArray("Departments");
                        // Row 0 is skipped. Each row from index 1 is an array whose [0] is the id
                        // and [1] is the name, so a "Departments" array of 4 rows gives 3
                        // departments.
                        for (int i = 1; i < departmentarray.length(); i++) {
                            JSONArray arrayqualification = departmentarray.getJSONArray(i);
                            CreateTmsTicketModel createTmsTicketModel = new CreateTmsTicketModel();
                            createTmsTicketModel.setTktcatmstid(arrayqualification.optString(0));
                            createTmsTicketModel.setTktcatname(arrayqualification.optString(1));
                            arrayList.add(arrayqualification.optString(1));
                            createTmsTicketModels.add(createTmsTicketModel);

                        }
                        JSONArray arrayprioritayarray = jsonObject.getJSONArray("Priority");
                        // Same layout as the departments: priority rows from index 1 hold [id,
                        // name].
                        for (int i = 1; i < arrayprioritayarray.length(); i++) {
                            JSONArray arrayqualificationp = arrayprioritayarray.getJSONArray(i);
                            CreateTmsTicketModel createTmsTicketModel = new CreateTmsTicketModel();
                            createTmsTicketModel.setTktpmstid(arrayqualificationp.optString(0));
                            createTmsTicketModel.setTktpname(arrayqualificationp.optString(1));
                            arrayListp.add(arrayqualificationp.optString(1));
                            createTmsTicketModelsp.add(createTmsTicketModel);

                        }

                    }
                }
                // An exception after mServerResponse became "Yes" returns null; the getStatus call
                // in onPostExecute then throws, and the catch there logs it.
                return jsonCommanclass;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }


        }

        @Override
        protected void onPostExecute(LeadModel jsonCommanclass) {
            super.onPostExecute(jsonCommanclass);
            mProgressDialog.dismiss();
            try {

                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    // Only a "Success" status, in any letter case, binds the spinners. Any other
                    // status that isn't "Failure" still sets "Yes" but only shows the server
                    // message.
                    if (jsonCommanclass.getStatus().equalsIgnoreCase("Success")) {
                        // Placing the placeholder at index 0 shifts every name by one. The spinner
                        // listeners undo that shift with position-1.
                        arrayList.add(0, "Select Department");
                        final ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(),
                                android.R.layout.simple_spinner_dropdown_item, arrayList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_department.setAdapter(dataAdapter);

                        arrayListp.add(0, "Select Priority");
                        final ArrayAdapter dataAdapterp = new ArrayAdapter(getActivity(),
                                android.R.layout.simple_spinner_dropdown_item, arrayListp);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_priority.setAdapter(dataAdapterp);
                    } else {
                        Toast.makeText(getActivity(), jsonCommanclass.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the staff of the department in strspinnerdepartment and shows them in
     * rv_specificperson.
     */
    class getSpecificaperson extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected LeadModel doInBackground(String... strings) {

            // Cleared first so each department pick shows only that department's staff.
            arraystaff.clear();
            try {

                LeadModel jsonCommanclass = WebServicesNew.getspicificperson(strspinnerdepartment);
                if (jsonCommanclass == null) {
                    mServerResponse = "No";
                    return jsonCommanclass;
                }
                if (jsonCommanclass != null) {
                    if (!jsonCommanclass.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        JSONObject jsonObject = jsonCommanclass.getJsonObject();
                        JSONArray arrayprioritayarray = jsonObject.getJSONArray("Staff");
                        // Row 0 is skipped. Each later row gives the staff id from [0], and [1] is
                        // stored as both the name and the code.
                        for (int i = 1; i < arrayprioritayarray.length(); i++) {
                            JSONArray arrayqualificationp = arrayprioritayarray.getJSONArray(i);
                            CreateTmsTicketModel createTmsTicketModel = new CreateTmsTicketModel();
                            createTmsTicketModel.setTktstaffid(arrayqualificationp.optString(0));
                            createTmsTicketModel.setTktempname(arrayqualificationp.optString(1));
                            createTmsTicketModel.setTktEmpcode(arrayqualificationp.optString(1));
                            arraystaff.add(createTmsTicketModel);

                        }

                    }
                }
                return jsonCommanclass;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }


        }

        @Override
        protected void onPostExecute(LeadModel jsonCommanclass) {
            super.onPostExecute(jsonCommanclass);
            mProgressDialog.dismiss();
            try {

                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    if (jsonCommanclass.getStatus().equalsIgnoreCase("Success")) {
                        // The adapter is given this fragment as its callback target.
                        Adapter_Specific_Person adapter_specific_person = new Adapter_Specific_Person(FragmentForOther.this, arraystaff);
                        rv_specificperson.setHasFixedSize(true);
                        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                        rv_specificperson.setLayoutManager(llm);
                        // This second layout manager replaces the one set just above, so the list
                        // scrolls horizontally.
                        rv_specificperson.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        rv_specificperson.setItemAnimator(new DefaultItemAnimator());
                        rv_specificperson.setAdapter(adapter_specific_person);


                    } else {
                        Toast.makeText(getActivity(), jsonCommanclass.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }

    /**
     * Searches people to share with for a query and shows the matches in the search dialog's list.
     */
    class getsharelist extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";
        /**
         * Per-task result list, so a task that fails or has not finished leaves stafflist as it
         * was.
         */
        ArrayList<CreateTmsTicketModel> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            // The query is stored back into strvaiue, so the next dialog opens with the last query
            // searched.
            strvaiue = strings[0];
            // Each run collects its results in found; stafflist takes them on the main thread.
            try {

                LeadModel jsonCommanclass = WebServicesNew.getshareList(strvaiue);
                if (jsonCommanclass == null) {
                    mServerResponse = "No";
                    return jsonCommanclass;
                }
                if (jsonCommanclass != null) {
                    if (!jsonCommanclass.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        JSONObject jsonObject = jsonCommanclass.getJsonObject();
                        JSONArray arrayStaff = jsonObject.getJSONArray("Staff");
                        // As in the other tasks, row 0 is skipped; later rows give the staff id
                        // from [0] and a display value from [1].
                        for (int i = 1; i < arrayStaff.length(); i++) {
                            JSONArray arrayqualificationp = arrayStaff.getJSONArray(i);
                            CreateTmsTicketModel createTmsTicketModel = new CreateTmsTicketModel();
                            createTmsTicketModel.setTktstaffid(arrayqualificationp.optString(0));
                            createTmsTicketModel.setColumn1(arrayqualificationp.optString(1));
                            found.add(createTmsTicketModel);

                        }


                    }
                }
                return jsonCommanclass;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }


        }

        @Override
        protected void onPostExecute(LeadModel jsonCommanclass) {
            super.onPostExecute(jsonCommanclass);
            // Hides the spinner in the search dialog whatever the outcome.
            mprogress.setVisibility(View.GONE);
            try {

                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    if (jsonCommanclass.getStatus().equalsIgnoreCase("Success")) {
                        // The adapter is rebuilt from this run's results; the list it replaces is
                        // not reused.
                        stafflist = found;
                        AdapterStaffList addapter = new AdapterStaffList(FragmentForOther.this, stafflist);
                        recyclerView.setHasFixedSize(true);
                        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(llm);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(addapter);
                        // The dialog is first shown here, so a failed first search leaves it
                        // unseen.
                        dialog.show();

                    } else {
                        Toast.makeText(getActivity(), jsonCommanclass.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback for a picked share name. It appends the name, writes all picked names into et_share
     * and closes the search dialog.
     */
    @Override
    public void setdata(String staffName) {
        arrayLista.add(staffName);
        // List.toString joins the names with ", " inside brackets, and the replaces drop the
        // brackets: picks "A" then "B" give "A, B". Any hand edit to et_share is overwritten by
        // the next pick.
        et_share.setText(arrayLista.toString().replace("[", "").replace("]", ""));
        dialog.dismiss();
    }

    /**
     * Sends the ticket with the values gathered in the fields; a success clears the form.
     */
    class getSubmit extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            try {

                // Form text is read when the task runs. fileName stays empty unless an upload
                // response supplied one, and the literal arguments are passed as they stand.
                LeadModel jsonCommanclass = WebServicesNew.submitticker("2", strspinnerdepartment, strSpecificPerson, strassigneid, spinnerpriority, et_date.getText().toString(), "0", "0", edit_subject.getText().toString(), et_share.getText().toString(), edit_desc.getText().toString(), fileName, "", "", "", "", "", UserId);
                if (jsonCommanclass == null) {
                    mServerResponse = "No";
                    return jsonCommanclass;
                }
                if (jsonCommanclass != null) {
                    // As in the other tasks, any status except "Failure" counts as a response, and
                    // onPostExecute decides by "Success".
                    if (!jsonCommanclass.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";

                    }
                }
                return jsonCommanclass;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }


        }

        @Override
        protected void onPostExecute(LeadModel jsonCommanclass) {
            super.onPostExecute(jsonCommanclass);
            mProgressDialog.dismiss();
            try {

                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    // A success clears the text fields, arrayLista and fileName. The spinners,
                    // checkboxes and assignee keep their values for the next ticket.
                    if (jsonCommanclass.getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(getActivity(), jsonCommanclass.getMessage(), Toast.LENGTH_SHORT).show();
                        arrayLista.clear();
                        fileName = "";
                        edit_desc.setText("");
                        edit_subject.setText("");
                        et_date.setText("");
                        et_share.setText("");

                    } else {
                        Toast.makeText(getActivity(), jsonCommanclass.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }


    /*
     * Upload file
     */

    private void showIntentFile() {
        selectImage();
    }

    /**
     * Options are told apart by their label text. Camera and gallery both return through
     * onActivityResult.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    dialog.dismiss();
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(i, PICK_IMAGE_CAMERA);

                } else if (options[item].equals("Choose From Gallery")) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PICK_IMAGE_GALLERY);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();
    }

    /**
     * requestCode and resultCode are not checked. Any result carrying a Bitmap under the "data"
     * extra, or else an image at the returned URI (gallery), is the attachment. ACTION_IMAGE_CAPTURE
     * returns that extra when no output URI is given; other results return early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The camera returns a bitmap in the "data" extra. The gallery result has no such extra,
        // so the URI branch below loads the picked image.
        bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        if (bitmap == null && data.getData() != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 40 in memory before being written out.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);


        Log.e("Activity", "Pick from Camera::>>> ");

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The path is fixed, so each new image overwrites the previous one at the same location.
        destination = new File(Environment
                .getExternalStorageDirectory() + File.separator + "test.jpg");

        FileOutputStream fo;
        try {
            // createNewFile returns false when the file already exists. The FileOutputStream then
            // truncates it, so the write still replaces its contents.
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The upload button appears only once the file exists. A write failure returns early and
        // leaves imagePath at its previous value.
        if(destination.exists()){
            ll_submitfile.setVisibility(View.VISIBLE);
        }

        imagePath = destination.getAbsolutePath();
        // Takes the part after the last "/", which is the fixed file name given above.
        filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        total_adhaar_card.setText(filename);
        str_data_aadhar = filename;
    }

    /**
     * Uploads the saved image from imagePath. A response that carries "FileName" stores that name
     * in fileName, which getSubmit then sends.
     */
    void uploadImage() {
        if (!TextUtils.isEmpty(imagePath)) {
            new AsyncTask<Void, Integer, Boolean>() {

                ProgressDialog progressDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage(getString(R.string.string_title_upload_progressbar_));
                    progressDialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    try {
                        JSONObject jsonObject = JSONParserForTms.uploadImage(imagePath);
                        if (jsonObject != null) {
                            // fileName is set before the status is checked, so it is kept even
                            // when the status isn't "Success". A missing key throws JSONException,
                            // and the task returns false.
                            fileName = jsonObject.getString("FileName");
                            boolean suc = jsonObject.getString("Status").equals("Success");
                            return suc;
                        }
                    } catch (JSONException e) {
                        Log.i("TAG", "Error : " + e.getLocalizedMessage());
                    }
                    return false;
                }

                @Override
                protected void onPostExecute(Boolean a) {
                    super.onPostExecute(a);
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    // Hiding the button after success stops the same file from being uploaded
                    // twice from this view, until a new image is saved.
                    if (a) {
                        Toast.makeText(getActivity(), R.string.string_upload_success, Toast.LENGTH_LONG).show();
                        ll_submitfile.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getActivity(), R.string.string_upload_fail, Toast.LENGTH_LONG).show();
                    }
                }
            }.execute();
        } else {
            Toast.makeText(getActivity(), R.string.string_message_to_attach_file, Toast.LENGTH_LONG).show();
        }
    }

}
