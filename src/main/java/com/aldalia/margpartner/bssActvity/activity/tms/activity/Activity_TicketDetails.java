/*
 * Loads one support ticket into an edit form and sends changes back to the server through four
 * AsyncTasks. onCreate reads the ticket id and type from the intent, binds the views, and, when
 * online, starts getotherdetails. That task parses replies, subscribers, the ticket row, the
 * disposition and attachments into shared lists and string fields, then starts getprioritylist,
 * which fills the department and priority spinners and the text fields. Choosing a department runs
 * getSpecificaperson to load its staff, and tapping submit runs getSubmit with the current form
 * values. The tasks share one mProgressDialog field, which is shown before a task starts and
 * dismissed in a later onPostExecute.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.bssActvity.activity.tms.adapter.Adapter_TicketChat;
import com.aldalia.margpartner.bssActvity.activity.tms.model.CreateTmsTicketModel;
import com.aldalia.margpartner.bssActvity.activity.tms.model.TmsModel;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_TicketDetails extends AppCompatActivity {

    /**
     * Tapping it resolves the chosen priority id and starts getSubmit.
     */
    LinearLayout ll_submit;
    ProgressDialog mProgressDialog;
    RecyclerView rv_chat;
    EditText edit_subcriber, edit_subject, edit_reviseddate;
    TextView text_empname;
    CheckBox checkbox_server, checkbox_outgoingcall;
    /**
     * Reply rows for the chat list. getotherdetails clears it before parsing and hands it to
     * Adapter_TicketChat.
     */
    ArrayList<TmsModel> tmsModels = new ArrayList<>();
    /**
     * Attachment rows, matched to replies by getTktttid. This class adds to it but never clears
     * it.
     */
    ArrayList<TmsModel> array_attachment = new ArrayList<>();
    ArrayList<TmsModel> arraysubcriver = new ArrayList<>();
    /**
     * Ticket rows are appended here, but the form reads the ticket values from the string fields
     * below.
     */
    ArrayList<TmsModel> arrayticketdetails = new ArrayList<>();
    /**
     * Department models in the same order as arrayList, minus its placeholder, so department
     * spinner position i maps to index i - 1.
     */
    ArrayList<CreateTmsTicketModel> createTmsTicketModels = new ArrayList<>();
    ArrayList<CreateTmsTicketModel> createTmsTicketModelsp = new ArrayList<>();
    /**
     * Staff of the selected department, refilled by each run of getSpecificaperson.
     */
    ArrayList<CreateTmsTicketModel> arraystaff = new ArrayList<>();
    /**
     * Department names for the spinner. getprioritylist inserts "Select Department" at index 0
     * after parsing.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Priority names and ids are kept parallel, and spinner position p maps to arrayListpid.get(p
     * - 1) because "Select Priority" sits at 0.
     */
    ArrayList<String> arrayListp = new ArrayList<>();
    ArrayList<String> arrayListpid = new ArrayList<>();
    /**
     * Subscriber names, joined with commas into edit_subcriber by getprioritylist.
     */
    ArrayList<String> stringarraysubscrivbername = new ArrayList<>();
    Spinner spinner_priority, spinner_department;
    RelativeLayout rv_department;
    /**
     * Values copied from the ticket and disposition rows in getotherdetails. strpriority and
     * strspinnerdepartment are then replaced by the user's choices and sent by getSubmit.
     */
    String strsubject = "";
    String strReviseddate = "";
    String strempname = "";
    String strdisposition = "";
    String strcatagoryid = "";
    String strpriority = "";
    String strspinnerdepartment = "";
    /**
     * Ticket id from the intent, used both to fetch the details and to identify the ticket on
     * submit.
     */
    String setTktid = "";
    /**
     * Ticket type from the intent. intAll calls equalsIgnoreCase on it, so callers must supply
     * this extra.
     */
    String TktTicketType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__ticket_details);
        // The extras are read before intAll because intAll uses TktTicketType to decide whether
        // the department row is shown.
        try {
            Intent intent = getIntent();
            setTktid = intent.getStringExtra("setTktid");
            TktTicketType = intent.getStringExtra("TktTicketType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        intAll();

        // Loading starts only when a connection exists. Offline, only a warning appears and the
        // form stays unfilled.
        if (Utils.haveInternet(Activity_TicketDetails.this)) {
            // This dialog stays up through getotherdetails and is dismissed by getprioritylist's
            // onPostExecute, which that task starts.
            mProgressDialog = ProgressDialog.show(Activity_TicketDetails.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            new getotherdetails().execute();
        } else {
            new SweetAlertDialog(Activity_TicketDetails.this, SweetAlertDialog.WARNING_TYPE)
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
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the placeholder, so strpriority then keeps its earlier value:
                // column 17 of the ticket row or an earlier pick. For example, position 2 gives
                // arrayListpid.get(1), the second priority id received.
                int pp = spinner_priority.getSelectedItemPosition();
                if (pp > 0) {
                    strpriority = arrayListpid.get(pp - 1);
                }
                // The dialog is replaced in the shared field, and getSubmit's onPostExecute
                // dismisses it.
                if (Utils.haveInternet(Activity_TicketDetails.this)) {
                    mProgressDialog = ProgressDialog.show(Activity_TicketDetails.this, "", "Please wait..", true, false);
                    mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setContentView(R.layout.progreess);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    new getSubmit().execute();
                } else {
                    new SweetAlertDialog(Activity_TicketDetails.this, SweetAlertDialog.WARNING_TYPE)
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
        });
    }

    /**
     * Binds the views, wires the department listener and sets the department row's visibility. It
     * needs TktTicketType to be set first.
     */
    private void intAll() {
        ll_submit = findViewById(R.id.ll_submit);
        checkbox_server = findViewById(R.id.checkbox_server);
        checkbox_outgoingcall = findViewById(R.id.checkbox_outgoingcall);
        edit_subcriber = findViewById(R.id.edit_subcriber);
        text_empname = findViewById(R.id.text_empname);
        edit_subject = findViewById(R.id.edit_subject);
        edit_reviseddate = findViewById(R.id.edit_reviseddate);
        rv_chat = findViewById(R.id.rv_chat);
        spinner_priority = findViewById(R.id.spinner_priority);
        spinner_department = findViewById(R.id.spinner_department);
        // Android also reports selections made in code, so the selection done in getprioritylist
        // can start a staff fetch too.
        spinner_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i - 1 skips the placeholder. For example, i = 3 reads createTmsTicketModels
                // index 2, the third department received.
                if (i > 0) {
                    strspinnerdepartment = createTmsTicketModels.get(i - 1).getTktcatmstid();

                    // Each selection starts its own fetch with a new dialog in the shared field,
                    // and getSpecificaperson dismisses it when done.
                    if (Utils.haveInternet(Activity_TicketDetails.this)) {
                        mProgressDialog = ProgressDialog.show(Activity_TicketDetails.this, "", "Please wait..", true, false);
                        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setContentView(R.layout.progreess);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        new getSpecificaperson().execute();
                    } else {
                        new SweetAlertDialog(Activity_TicketDetails.this, SweetAlertDialog.WARNING_TYPE)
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
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        rv_department = findViewById(R.id.rv_department);
        // A type of "1", in any letter case, hides the department row. Any other value shows it.
        if (TktTicketType.equalsIgnoreCase("1")) {
            rv_department.setVisibility(View.GONE);
        } else {
            rv_department.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the edited ticket and shows the server's message as a toast.
     */
    class getSubmit extends AsyncTask<String, Void, LeadModel> {
        /**
         * Stays "No" unless a response arrives, and onPostExecute treats "No" as a
         * lost connection.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel loanmodel = null;
            try {
                // Arguments are positional and must follow editticket's order: a fixed "2",
                // department id, strempname twice, priority id, revised date text, "0", "0",
                // subject text, subscriber text (the comma-joined names as shown), seven empty
                // strings, the stored TmsEid preference, then the ticket id.
                loanmodel = WebServicesNew.editticket("2", strspinnerdepartment, strempname, strempname, strpriority,
                        edit_reviseddate.getText().toString(), "0", "0", edit_subject.getText().toString(),
                        edit_subcriber.getText().toString(), "", "", "", "", "", "", "", SplashActvity.getPreferences("TmsEid", ""), setTktid);
                // Any non-null result sets "Yes", whether its status is success or failure. The
                // status is checked again in onPostExecute.
                if (loanmodel == null) {
                    mServerResponse = "No";
                } else if (loanmodel == null || loanmodel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                } else {
                    mServerResponse = "Yes";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception thrown by the call leaves mServerResponse at "No", so onPostExecute
                // shows the connection dialog and never reads the null result.
                return null;
            }
            return loanmodel;
        }

        @Override
        protected void onPostExecute(LeadModel loanmodel) {
            super.onPostExecute(loanmodel);
            // The dialog is dismissed before branching, so it closes on every outcome.
            mProgressDialog.dismiss();

            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_TicketDetails.this, getResources().getString(R.string.internet));
                } else {
                    // Both statuses show the server's message. Only a missing response gets the
                    // dialog.
                    if (loanmodel.getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(Activity_TicketDetails.this, loanmodel.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Activity_TicketDetails.this, loanmodel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the staff list for the department id in strspinnerdepartment into arraystaff.
     */
    class getSpecificaperson extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            // Cleared before the request, so the list holds only the latest department's staff, or
            // nothing if the call fails.
            arraystaff.clear();
            LeadModel loanmodel = null;
            try {
                loanmodel = WebServicesNew.getspicificperson(strspinnerdepartment);
                if (loanmodel == null) {
                    mServerResponse = "No";
                } else if (loanmodel == null || loanmodel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                } else {
                    mServerResponse = "Yes";
                    JSONObject jsonObject = loanmodel.getJsonObject();
                    JSONArray jsonArray = jsonObject.getJSONArray("Staff");
                    // Rows start at index 1, so the first row of "Staff" is not read.
                    for (int i = 1; i < jsonArray.length(); i++) {
                        JSONArray jsonArray2 = jsonArray.getJSONArray(i);
                        CreateTmsTicketModel createTmsTicketModel = new CreateTmsTicketModel();
                        // Column 0 is the staff id. Column 1 is stored as both the name and the
                        // employee code.
                        createTmsTicketModel.setTktstaffid(jsonArray2.optString(0));
                        createTmsTicketModel.setTktempname(jsonArray2.optString(1));
                        createTmsTicketModel.setTktEmpcode(jsonArray2.optString(1));
                        arraystaff.add(createTmsTicketModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return loanmodel;
        }

        @Override
        protected void onPostExecute(LeadModel loanmodel) {
            super.onPostExecute(loanmodel);
            // This dismisses the dialog shown by the department listener.
            mProgressDialog.dismiss();
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_TicketDetails.this, getResources().getString(R.string.internet));
                } else {
                    // A successful load shows nothing. Only a failure status shows the server's
                    // message.
                    if (loanmodel.getStatus().equalsIgnoreCase("Success")) {
                    } else {
                        Toast.makeText(Activity_TicketDetails.this, loanmodel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the full ticket by setTktid and parses its five tables into the shared lists and
     * string fields. Its onPostExecute then starts getprioritylist.
     */
    class getotherdetails extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            // Only the reply list is cleared here. The other lists are only appended to.
            tmsModels.clear();
            LeadModel loanmodel = null;
            try {
                loanmodel = WebServicesNew.getticketdetails(setTktid);
                if (loanmodel == null) {
                    mServerResponse = "No";
                } else if (loanmodel == null || loanmodel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                } else {
                    mServerResponse = "Yes";
                    JSONObject jsonObject = loanmodel.getJsonObject();
                    // getJSONArray throws if a key is absent. The catch then returns the non-null
                    // result with mServerResponse already "Yes", leaving any lists filled so far.
                    JSONArray jsonArray2 = jsonObject.getJSONArray("Replies");
                    JSONArray jsonArray3 = jsonObject.getJSONArray("Subscribers");
                    JSONArray jsonArray4 = jsonObject.getJSONArray("Tickets");
                    JSONArray jsonArray5 = jsonObject.getJSONArray("Disposition");
                    JSONArray jsonArray6 = jsonObject.getJSONArray("Attachments");

                    // Attachments are parsed first because the reply loop below looks them up. The
                    // later setter call wins, so each attachment is keyed by column 1 and named by
                    // column 3.
                    for (int i = 1; i < jsonArray6.length(); i++) {
                        JSONArray jsonArray7 = jsonArray6.getJSONArray(i);
                        TmsModel tmsModel = new TmsModel();
                        tmsModel.setTktttid(jsonArray7.optString(0));
                        tmsModel.setTktttid(jsonArray7.optString(1));
                        tmsModel.setTktattachmentname(jsonArray7.optString(2));
                        tmsModel.setTktattachmentname(jsonArray7.optString(3));
                        tmsModel.setTktcreatedon(jsonArray7.optString(4));
                        array_attachment.add(tmsModel);
                    }
                    // Each disposition row overwrites strdisposition, so column 3 of the last row
                    // decides which checkbox is ticked. The row models are not kept.
                    for (int i = 1; i < jsonArray5.length(); i++) {
                        JSONArray jsonArray7 = jsonArray5.getJSONArray(i);
                        TmsModel tmsModel = new TmsModel();
                        tmsModel.setTktdpid(jsonArray7.optString(0));
                        tmsModel.setTkttid(jsonArray7.optString(1));
                        tmsModel.setTktdpid(jsonArray7.optString(2));
                        tmsModel.setTktdpname(jsonArray7.optString(3));
                        strdisposition = jsonArray7.optString(3);
                    }
                    // Each ticket row overwrites the string fields, so the last row's values fill
                    // the form. Column 24 seeds both the department lookup and the department id
                    // sent on submit, and column 17 seeds the priority id.
                    for (int i = 1; i < jsonArray4.length(); i++) {
                        JSONArray jsonArray7 = jsonArray4.getJSONArray(i);
                        TmsModel tmsModel = new TmsModel();
                        tmsModel.setTktid(jsonArray7.optString(0));
                        tmsModel.setTktenquiryno(jsonArray7.optString(1));
                        tmsModel.setTktenquirysource(jsonArray7.optString(2));
                        tmsModel.setTktsubject(jsonArray7.optString(3));
                        strsubject = jsonArray7.optString(3);
                        tmsModel.setTktclientname(jsonArray7.optString(4));
                        tmsModel.setTktemail(jsonArray7.optString(5));
                        tmsModel.setTktrequirements(jsonArray7.optString(6));
                        tmsModel.setTktcreatedon(jsonArray7.optString(7));
                        tmsModel.setTktupdatedon(jsonArray7.optString(8));
                        tmsModel.setTktsname(jsonArray7.optString(9));
                        tmsModel.setTktcatname(jsonArray7.optString(10));
                        tmsModel.setTktcolor(jsonArray7.optString(11));
                        tmsModel.setTktempname(jsonArray7.optString(12));
                        strempname = jsonArray7.optString(12);
                        tmsModel.setTktpname(jsonArray7.optString(13));
                        tmsModel.setTktTicketType(jsonArray7.optString(14));
                        tmsModel.setTktshortcode(jsonArray7.optString(15));
                        tmsModel.setNoofSharedUsers(jsonArray7.optString(16));
                        tmsModel.setTktpriority(jsonArray7.optString(17));
                        tmsModel.setTktstatusid(jsonArray7.optString(18));
                        tmsModel.setTktmeetingdate(jsonArray7.optString(19));
                        tmsModel.setTktexpecteddate(jsonArray7.optString(20));
                        strReviseddate = jsonArray7.optString(20);
                        tmsModel.setTktduedate(jsonArray7.optString(21));
                        tmsModel.setTktraisedby(jsonArray7.optString(22));
                        tmsModel.setTktassignedtoid(jsonArray7.optString(23));
                        tmsModel.setTktcategoryid(jsonArray7.optString(24));
                        strcatagoryid = jsonArray7.optString(24);
                        strspinnerdepartment = jsonArray7.optString(24);
                        strpriority = jsonArray7.optString(17);
                        arrayticketdetails.add(tmsModel);
                    }
                    // Replies become chat entries. Where a setter is called twice, the later
                    // column wins: 19 for the private note and 20 for the message.
                    for (int i = 1; i < jsonArray2.length(); i++) {
                        JSONArray jsonArray7 = jsonArray2.getJSONArray(i);
                        TmsModel tmsModel = new TmsModel();
                        tmsModel.setTktttid(jsonArray7.optString(0));
                        tmsModel.setTktid(jsonArray7.optString(1));
                        tmsModel.setTkttitle(jsonArray7.optString(2));
                        tmsModel.setTktmessage(jsonArray7.optString(3));
                        tmsModel.setTktresponsebycustomer(jsonArray7.optString(4));
                        tmsModel.setTktresponseby(jsonArray7.optString(5));
                        tmsModel.setTktprivatenote(jsonArray7.optString(6));
                        tmsModel.setTktalertto(jsonArray7.optString(7));
                        tmsModel.setTkttimespent(jsonArray7.optString(8));
                        tmsModel.setTktttcreatedon(jsonArray7.optString(9));
                        tmsModel.setTktreplyid(jsonArray7.optString(10));
                        tmsModel.setTktenqid(jsonArray7.optString(11));
                        tmsModel.setTktrequestdetails(jsonArray7.optString(12));
                        tmsModel.setTktttupdatedon(jsonArray7.optString(13));
                        tmsModel.setTktisforward(jsonArray7.optString(14));
                        tmsModel.setTktforwardedto(jsonArray7.optString(15));
                        tmsModel.setTktforwardedcc(jsonArray7.optString(16));
                        tmsModel.setTktforwardedbcc(jsonArray7.optString(17));
                        tmsModel.setTktisreplysent(jsonArray7.optString(18));
                        tmsModel.setTktprivatenote(jsonArray7.optString(19));
                        tmsModel.setTktmessage(jsonArray7.optString(20));
                        tmsModel.setTktduedate(jsonArray7.optString(21));
                        tmsModel.setTktDDRemarks(jsonArray7.optString(22));

                        // Collects the names of attachments whose key equals this reply's column
                        // 0. A reply with no match gets an empty list. This is a linear scan of
                        // all attachments per reply.
                        ArrayList<String> statatt = new ArrayList();
                        statatt.clear();
                        for (int p = 0; p < array_attachment.size(); p++) {
                            if (array_attachment.get(p).getTktttid().equals(jsonArray7.optString(0))) {
                                statatt.add(array_attachment.get(p).getTktattachmentname());
                            }
                        }

                        tmsModel.setArAttachments(statatt);
                        tmsModels.add(tmsModel);
                    }
                    // Subscriber names are also gathered as plain strings so getprioritylist can
                    // show them in one field.
                    for (int i = 1; i < jsonArray3.length(); i++) {
                        JSONArray jsonArray7 = jsonArray3.getJSONArray(i);
                        TmsModel tmsModel = new TmsModel();
                        tmsModel.setTkttsid(jsonArray7.optString(0));
                        tmsModel.setTktid(jsonArray7.optString(1));
                        tmsModel.setTktsubscriberid(jsonArray7.optString(2));
                        tmsModel.setTktcreatedon(jsonArray7.optString(3));
                        tmsModel.setTktsharemessages(jsonArray7.optString(4));
                        tmsModel.setTktempname(jsonArray7.optString(5));
                        stringarraysubscrivbername.add(jsonArray7.optString(5));
                        arraysubcriver.add(tmsModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Returns the response rather than null, so onPostExecute can still read its
                // status.
                return loanmodel;
            }
            return loanmodel;
        }

        @Override
        protected void onPostExecute(LeadModel loanmodel) {
            super.onPostExecute(loanmodel);
            // The dialog is not dismissed here. It stays up until getprioritylist finishes.
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_TicketDetails.this, getResources().getString(R.string.internet));
                } else if (loanmodel.getStatus().equalsIgnoreCase("Success")) {
                    // The adapter gets both the replies, each already carrying its attachment
                    // names, and the full attachment list.
                    Adapter_TicketChat adapter_ticketChat = new Adapter_TicketChat(Activity_TicketDetails.this, tmsModels, array_attachment);
                    rv_chat.setHasFixedSize(true);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(Activity_TicketDetails.this);
                    rv_chat.setLayoutManager(mLayoutManager);
                    // This second layout manager replaces the first, so the chat list scrolls
                    // horizontally.
                    rv_chat.setLayoutManager(new LinearLayoutManager(Activity_TicketDetails.this, LinearLayoutManager.HORIZONTAL, false));
                    rv_chat.setItemAnimator(new DefaultItemAnimator());
                    rv_chat.setAdapter(adapter_ticketChat);
                } else {
                    Toast.makeText(Activity_TicketDetails.this, loanmodel.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Started on the connection-error, failure and success paths alike, so
                // getprioritylist is the task that dismisses the dialog in each of them.
                new getprioritylist().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads departments and priorities, then fills both spinners and the form fields from the
     * values getotherdetails captured.
     */
    class getprioritylist extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            // All five lists are cleared first, so a repeat run does not duplicate entries or
            // placeholders.
            arrayList.clear();
            createTmsTicketModels.clear();
            createTmsTicketModelsp.clear();
            arrayListp.clear();
            arrayListpid.clear();
            LeadModel loanmodel = null;
            try {
                loanmodel = WebServicesNew.getPriorityList();

                if (loanmodel == null) {
                    mServerResponse = "No";
                } else if (loanmodel == null || loanmodel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                } else {
                    mServerResponse = "Yes";
                    JSONObject jsonObject = loanmodel.getJsonObject();
                    JSONArray jsonArray = jsonObject.getJSONArray("Departments");
                    // Names and models are appended together, keeping arrayList and
                    // createTmsTicketModels parallel until the placeholder is inserted.
                    for (int i = 1; i < jsonArray.length(); i++) {
                        JSONArray jsonArray2 = jsonArray.getJSONArray(i);
                        CreateTmsTicketModel createTmsTicketModel = new CreateTmsTicketModel();
                        createTmsTicketModel.setTktcatmstid(jsonArray2.optString(0));
                        createTmsTicketModel.setTktcatname(jsonArray2.optString(1));
                        arrayList.add(jsonArray2.optString(1));
                        createTmsTicketModels.add(createTmsTicketModel);
                    }
                    JSONArray jsonArrayp = jsonObject.getJSONArray("Priority");
                    for (int i = 1; i < jsonArrayp.length(); i++) {
                        JSONArray jsonArray2p = jsonArrayp.getJSONArray(i);
                        CreateTmsTicketModel createTmsTicketModel = new CreateTmsTicketModel();
                        createTmsTicketModel.setTktpmstid(jsonArray2p.optString(0));
                        createTmsTicketModel.setTktpname(jsonArray2p.optString(1));
                        arrayListp.add(jsonArray2p.optString(1));
                        // The id is stored beside its name so that a spinner position can be
                        // turned back into an id on submit.
                        arrayListpid.add(jsonArray2p.optString(0));
                        createTmsTicketModelsp.add(createTmsTicketModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return loanmodel;
        }

        @Override
        protected void onPostExecute(LeadModel loanmodel) {
            super.onPostExecute(loanmodel);
            // This closes the dialog opened in onCreate, which getotherdetails left showing.
            mProgressDialog.dismiss();
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_TicketDetails.this, getResources().getString(R.string.internet));
                } else {
                    if (loanmodel.getStatus().equalsIgnoreCase("Success")) {
                        // The placeholder goes in only after parsing, which shifts every
                        // department by one position. That is why the listeners subtract 1.
                        arrayList.add(0, "Select Department");
                        ArrayAdapter adapter = new ArrayAdapter(Activity_TicketDetails.this, android.R.layout.simple_spinner_dropdown_item, arrayList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_department.setAdapter(adapter);
                        // The category id is looked up among the received departments and the
                        // matching position is selected. An id with no match selects the
                        // placeholder at 0.
                        int catid = 0;
                        for (int d = 0; d < createTmsTicketModels.size(); d++) {
                            if (createTmsTicketModels.get(d).getTktcatmstid().equals(strcatagoryid)) {
                                // Adding 1 skips the placeholder. A match at index 2 selects
                                // position 3.
                                catid = d + 1;
                                break;
                            }
                        }
                        spinner_department.setSelection(catid);
                        arrayListp.add(0, "Select Priority");
                        ArrayAdapter adapterp = new ArrayAdapter(Activity_TicketDetails.this, android.R.layout.simple_spinner_dropdown_item, arrayListp);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_priority.setAdapter(adapterp);
                        // Same for priority: column 17 of the ticket row is looked up among the
                        // received priority ids, with "Select Priority" at 0.
                        int catidp = arrayListpid.indexOf(strpriority) + 1;
                        // indexOf returns -1 when the id is not listed, which becomes position 0.
                        // A match at index 1 gives position 2.
                        spinner_priority.setSelection(catidp);
                        // These values come from getotherdetails, which always finishes before
                        // this task starts.
                        edit_subject.setText(strsubject);
                        edit_reviseddate.setText(strReviseddate);
                        text_empname.setText(strempname);
                        // Only this exact text, ignoring case, ticks the outgoing-call box. Any
                        // other disposition, including an empty one, ticks the server box.
                        if (strdisposition.equalsIgnoreCase("Outgoing calls not connecting")) {
                            checkbox_outgoingcall.setChecked(true);
                        } else {
                            checkbox_server.setChecked(true);
                        }
                    } else {
                        Toast.makeText(Activity_TicketDetails.this, loanmodel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Runs on both success and failure. The list's string form "[a, b]" loses its
                    // brackets to become "a, b".
                    edit_subcriber.setText(stringarraysubscrivbername.toString().replace("[", "").replace("]", ""));
                }
            } catch (Exception e) {
                // Any exception while filling the form is logged, and fields not yet set stay as
                // they were.
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }
}
