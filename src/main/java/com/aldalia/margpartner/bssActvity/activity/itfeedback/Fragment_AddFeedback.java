/*
 * Builds an IT feedback form whose spinners are filled from web services and whose entries are
 * sent back through a further web call. On creation it reads the employee ID and user type from
 * the local tbl_newLogin table. If the device is online, it runs two background tasks in sequence
 * that fill the project, issue type, priority and task priority spinners. Each spinner choice is
 * stored in a string field. The submit button checks those fields and the two text boxes before a
 * third task sends everything with the stored user values. One progress dialog field is shared by
 * the loading chain and the submit task, and each closes it when its last task finishes.
 */
package com.aldalia.margpartner.bssActvity.activity.itfeedback;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.itfeedback.feedbackmodel.Feedbackmodel;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_AddFeedback extends Fragment {
    View view;
    ProgressDialog mProgressDialog;
    MyTextView tv_submit;
    Spinner spinnerproject, spinnerissuetype, spinnerpriority, spinnertaskpriority;
    /**
     * Selected values, empty until the user picks a non-placeholder entry: an ID for project,
     * issue type and priority, but the displayed label for task priority; submit treats an empty
     * value as not chosen.
     */
    String strProject = "", strIssuetype = "", strpriority = "", strTaskpriority = "";
    EditText et_subject;
    EditText et_remark;
    /**
     * Model lists that run one index behind the matching display lists, because the display lists
     * carry a "Select" entry at index 0 that has no model.
     */
    ArrayList<Feedbackmodel> feedbackproject = new ArrayList<>();
    ArrayList<Feedbackmodel> feedbackproblem = new ArrayList<>();
    ArrayList<Feedbackmodel> feedbackprority = new ArrayList<>();
    ArrayList<Feedbackmodel> arrayproblemtype = new ArrayList<>();

    String UserId = "";
    String User_Type = "";
    DataBase db;
    /**
     * Display lists bound to the spinner adapters; after a successful load each starts with
     * "Select", so spinner position 0 means nothing is chosen.
     */
    ArrayList<String> projectname = new ArrayList<String>();
    ArrayList<String> problemtype = new ArrayList<String>();
    ArrayList<String> Priority = new ArrayList<String>();
    ArrayList<String> TaskPriority = new ArrayList<String>();

    public Fragment_AddFeedback() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmentfeedback, container, false);
        // Views must be looked up before the listeners below are attached to the spinners, or
        // those calls would run on null fields.
        intall();
        db = new DataBase(getActivity());
        try {
            db.open();
            // If the login table holds several rows, the loop keeps overwriting, so the last row's
            // ID and type are used; with no rows both stay empty strings.
            Cursor Cur_Value = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            if (Cur_Value.moveToFirst()) {
                do {
                    UserId = Cur_Value.getString(0);
                    User_Type = Cur_Value.getString(1);
                } while (Cur_Value.moveToNext());
            }
            Cur_Value.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Offline, no dialog is shown and no task starts, so the spinners stay without adapters
        // and submit cannot pass its checks.
        if (Utils.haveInternet(getActivity()) == true) {
            mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Starts the loading chain; getprojectdetails launches getotherdetails when it
            // finishes, and only that second task dismisses this dialog.
            new getprojectdetails().execute();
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
        spinnerproject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Position 0 is the "Select" placeholder, so it is skipped, and position p maps to
                // model index p - 1; for example, position 2 reads feedbackproject.get(1).
                if (position > 0) {
                    strProject = feedbackproject.get(position - 1).getID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerissuetype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                if (position > 0) {
                    strIssuetype = feedbackproblem.get(position - 1).getID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerpriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                if (position > 0) {
                    strpriority = feedbackprority.get(position - 1).getID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnertaskpriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                if (position > 0) {
                    // Unlike the other spinners there is no model list here; TaskPriority itself
                    // holds "Select" at 0, so the same position is used and the label is stored
                    // directly.
                    strTaskpriority = TaskPriority.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return view;
    }

    /**
     * Looks up the form views and wires the submit button, whose handler reads the selection
     * fields filled by the spinner listeners.
     */
    private void intall() {
        tv_submit = (MyTextView) view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveInternet(getActivity()) == true) {
                    // Checks run in a fixed order, and only the first missing item is reported by
                    // a toast; the request starts only when all six pass.
                    if (strProject.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Select Project", Toast.LENGTH_SHORT).show();
                    } else if (strIssuetype.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Select Issue type", Toast.LENGTH_SHORT).show();
                    } else if (strpriority.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Select Priority", Toast.LENGTH_SHORT).show();
                    } else if (strTaskpriority.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Select Task Priority", Toast.LENGTH_SHORT).show();
                    } else if (et_subject.getText().toString().length() == 0) {
                        Toast.makeText(getActivity(), "Fill Subject", Toast.LENGTH_SHORT).show();
                    } else if (et_remark.getText().toString().length() == 0) {
                        Toast.makeText(getActivity(), "Fill Remark", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is set up exactly as in onCreateView and is dismissed in
                        // submitdetails.onPostExecute.
                        mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
                        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setContentView(R.layout.progreess);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        new submitdetails().execute();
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
        });
        et_subject = (EditText) view.findViewById(R.id.et_subject);
        et_remark = (EditText) view.findViewById(R.id.et_remark);
        spinnerproject = (Spinner) view.findViewById(R.id.spinnerproject);
        spinnerissuetype = (Spinner) view.findViewById(R.id.spinnerissuetype);
        spinnerpriority = (Spinner) view.findViewById(R.id.spinnerpriority);
        spinnertaskpriority = (Spinner) view.findViewById(R.id.spinnertaskpriority);

    }

    /**
     * Loads the project list; its result decides both the project spinner contents and whether the
     * user sees a server message or the internet-error dialog.
     */
    class getprojectdetails extends AsyncTask<String, Void, LeadModel> {

        /**
         * Set to "Yes" whenever the service returned a readable reply, including a Failure status,
         * and left or reset to "No" when the reply was null or parsing threw.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected LeadModel doInBackground(String... unused) {
            // Both lists are cleared first so that a repeated load replaces the entries instead of
            // appending to them.
            projectname.clear();
            feedbackproject.clear();
            LeadModel task_result = null;
            try {
                task_result = WebServicesNew.getProhjectList(UserId, User_Type);
                if (task_result == null) {
                    mServerResponse = "No";
                    return task_result;
                }

                // Only a non-Failure status is parsed; a Failure reply skips parsing but still
                // counts as answered, so its message can be shown.
                if (task_result != null
                        && !task_result.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    JSONObject jobj = task_result.getJsonObject();

                    JSONArray jsonArray_Chart = jobj.getJSONArray("ProjectList");
                    // The placeholder is added only to the display list, which keeps projectname
                    // exactly one entry longer than feedbackproject.
                    projectname.add(0, "Select");
                    // The loop starts at 1, so element 0 of ProjectList is never read; for
                    // example, a 4-element array gives 3 projects and a 4-entry display list.
                    for (int i = 1; i < jsonArray_Chart.length(); i++) {
                        JSONArray object = jsonArray_Chart
                                .getJSONArray(i);

                        Feedbackmodel feedbackmodel = new Feedbackmodel();
                        // Each element is itself an array whose column 0 is stored as the ID and
                        // column 1 as the name.
                        projectname.add(object.optString(1));
                        feedbackmodel.setID(object.optString(0));
                        feedbackmodel.setProjectName(object.optString(1));
                        feedbackproject.add(feedbackmodel);

                    }
                } else {
                    mServerResponse = "Yes";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or call error is treated like a missing reply and reported as an
                // internet problem.
                mServerResponse = "No";
                return null;
            }
            return task_result;
        }

        @Override
        protected void onPostExecute(LeadModel task_result) {
            super.onPostExecute(task_result);
            try {
                // "No" means the service returned nothing or its reply could not be read, and it
                // is reported with the internet-error dialog rather than a server message.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    // Only a "Success" status binds the adapter; any other status shows the server
                    // message and leaves the spinner as it was.
                    if (task_result.getStatus().equalsIgnoreCase(
                            "Success")) {
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_dropdown_item,
                                projectname);
                        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerproject.setAdapter(adapter1);

                    } else {
                        Toast.makeText(getActivity(),
                                task_result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The next load runs whatever the outcome here, so the progress dialog opened in
            // onCreateView is always closed by getotherdetails.
            new getotherdetails().execute();

        }
    }

    /**
     * Loads issue types, priorities and task priorities from a single reply and then fills three
     * spinners at once.
     */
    class getotherdetails extends AsyncTask<String, Void, LeadModel> {

        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected LeadModel doInBackground(String... unused) {
            // All five filled lists are cleared before parsing so that a repeated load does not
            // duplicate entries.
            problemtype.clear();
            arrayproblemtype.clear();
            feedbackproblem.clear();
            Priority.clear();
            feedbackprority.clear();
            TaskPriority.clear();
            LeadModel task_result = null;
            try {
                task_result = WebServicesNew.getotherdetails();
                if (task_result == null) {
                    mServerResponse = "No";
                    return task_result;
                }

                if (task_result != null
                        && !task_result.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    JSONObject jobj = task_result.getJsonObject();

                    // All three arrays are fetched before any loop runs, so if one key is missing
                    // the exception path returns null and no spinner is filled.
                    JSONArray jsonArray_Chart = jobj.getJSONArray("ProblemType");
                    JSONArray jsonArray_Chart1 = jobj.getJSONArray("Priority");
                    JSONArray jsonArray_Chart2 = jobj.getJSONArray("TaskPriority");
                    problemtype.add(0, "Select");
                    // As with projects, each loop starts at index 1, and column 0 is the ID and
                    // column 1 the label.
                    for (int i = 1; i < jsonArray_Chart.length(); i++) {
                        JSONArray object = jsonArray_Chart
                                .getJSONArray(i);
                        Feedbackmodel feedbackmodel = new Feedbackmodel();
                        problemtype.add(object.optString(1));
                        feedbackmodel.setID(object.optString(0));
                        feedbackmodel.setProblemType(object.optString(1));
                        feedbackproblem.add(feedbackmodel);
                    }
                    Priority.add(0, "Select");
                    for (int i = 1; i < jsonArray_Chart1.length(); i++) {
                        JSONArray object = jsonArray_Chart1
                                .getJSONArray(i);

                        Feedbackmodel feedbackmodel = new Feedbackmodel();
                        Priority.add(object.optString(1));
                        feedbackmodel.setID(object.optString(0));
                        feedbackmodel.setName(object.optString(1));
                        feedbackprority.add(feedbackmodel);

                    }
                    TaskPriority.add(0, "Select");
                    // Task priorities keep only column 0 as the label and build no model list,
                    // matching the listener that stores the label itself.
                    for (int i = 1; i < jsonArray_Chart2.length(); i++) {
                        JSONArray object = jsonArray_Chart2
                                .getJSONArray(i);
                        TaskPriority.add(object.optString(0));
                    }

                } else {
                    mServerResponse = "Yes";
                }
            } catch (Exception e) {
                e.printStackTrace();
                mServerResponse = "No";
                return null;
            }
            return task_result;
        }

        @Override
        protected void onPostExecute(LeadModel task_result) {
            super.onPostExecute(task_result);
            try {
                // Closes the dialog opened in onCreateView; it is the first step in the try block
                // so that a later error cannot leave it open.
                mProgressDialog.dismiss();
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    if (task_result.getStatus().equalsIgnoreCase(
                            "Success")) {
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_dropdown_item,
                                problemtype);
                        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerissuetype.setAdapter(adapter1);
                        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_dropdown_item,
                                Priority);
                        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerpriority.setAdapter(adapter2);
                        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_dropdown_item,
                                TaskPriority);
                        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnertaskpriority.setAdapter(adapter3);
                    } else {
                        Toast.makeText(getActivity(),
                                task_result.getMessage(), Toast.LENGTH_SHORT).show();

                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Sends the filled-in form using the selection fields and the user values read in
     * onCreateView.
     */
    class submitdetails extends AsyncTask<String, Void, LeadModel> {

        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected LeadModel doInBackground(String... unused) {
            LeadModel task_result = null;
            try {
                // Reads both text boxes from the background thread; the validation in the submit
                // handler has already made sure they are not empty.
                task_result = WebServicesNew.submititfeedback(strProject, et_remark.getText().toString(),
                        "0", UserId, User_Type, strTaskpriority, strIssuetype,
                        et_subject.getText().toString(), strpriority);
                if (task_result == null) {
                    mServerResponse = "No";
                    return task_result;
                }

                if (task_result != null
                        && !task_result.getStatus().equalsIgnoreCase("Failure")) {
                    // Every non-null reply counts as answered, so its status alone decides between
                    // the success and error toasts.
                    mServerResponse = "Yes";

                } else {
                    mServerResponse = "Yes";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return task_result;
        }

        @Override
        protected void onPostExecute(LeadModel task_result) {
            super.onPostExecute(task_result);
            // Dismissed before the try block, so it closes even if reading the result throws.
            mProgressDialog.dismiss();
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    if (task_result.getStatus().equalsIgnoreCase(
                            "Success")) {
                        Toast.makeText(getActivity(),
                                task_result.getMessage(), Toast.LENGTH_SHORT).show();
                        // On success only the two text boxes are cleared; the spinner selections
                        // and stored IDs stay, so a further entry can reuse them.
                        et_remark.setText("");
                        et_subject.setText("");

                    } else {
                        Toast.makeText(getActivity(),
                                task_result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
