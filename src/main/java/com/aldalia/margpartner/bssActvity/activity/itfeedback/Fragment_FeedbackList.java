/*
 * Shows a feedback list screen that first loads two filter option lists from the web service and
 * then loads the feedback records that match the chosen filters. On creation the fragment reads
 * the user's ID and type from the local login table, wires the controls, and, if online, starts
 * getotherdetails behind a progress dialog. getotherdetails fills both filter spinners and then
 * always chains into getprojectdetails unless the first call failed outright. getprojectdetails
 * fetches the list using the current user and filter values and binds it to the RecyclerView. The
 * shared progress dialog stays up across this chain and is closed by whichever task ends it.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.itfeedback.feedadapter.Adapterfeedback;
import com.aldalia.margpartner.bssActvity.activity.itfeedback.feedbackmodel.Feedbackmodel;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The state below is shared between the UI listeners and the two background tasks, which read and
 * rebuild it.
 */
public class Fragment_FeedbackList extends Fragment {
    View view;
    ImageView iv_filter;
    LinearLayout ll_filter;
    RecyclerView rv_datalist;
    Spinner spinnerfitertype, spinnerfiterstatus;
    /**
     * Each filter has a model list holding IDs and a parallel label list shown in the spinner; a
     * label list always has one more entry, "Select", at its front.
     */
    ArrayList<Feedbackmodel> filtertype = new ArrayList<>();
    ArrayList<Feedbackmodel> filterstatus = new ArrayList<>();
    /**
     * Replaced with a new list on each list load, so an adapter built from an earlier result keeps
     * its own list.
     */
    ArrayList<Feedbackmodel> feedbackmodelArrayList = new ArrayList<>();
    ArrayList<String> arrayfiter = new ArrayList<>();
    ArrayList<String> arrayfiterstatus = new ArrayList<>();
    ProgressDialog mProgressDialog;
    RadioButton rv_it, rv_other;
    MyTextView tv_submit;
    DataBase db;
    /**
     * All IDs default to "0", which is what the list request sends when no login row is found or
     * no filter is picked.
     */
    String UserId = "0", User_Type= "0",strfiltertype = "0",strfilterstatus = "0",strselctiontype= "1";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_feedbacklist,container,false);
        db = new DataBase(getActivity());
        try {
            db.open();
            // If the login table has several rows, the loop below overwrites the values on each
            // row, so the last row read wins.
            Cursor cursor = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            // With no rows, or if opening or querying throws, UserId and User_Type keep their "0"
            // defaults.
            if (cursor.moveToFirst()) {
                do {
                    UserId = cursor.getString(0);
                    User_Type = cursor.getString(1);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        rv_it = (RadioButton) view.findViewById(R.id.rv_it);
        tv_submit = (MyTextView) view.findViewById(R.id.tv_submit);
        // Submit re-runs only the list request, using whatever filter IDs the spinners last set;
        // the filter options are not reloaded.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, no request starts and only a warning dialog is shown, so the current
                // list stays as it was.
                if (Utils.haveInternet(getActivity())) {
                    mProgressDialog = ProgressDialog.show(getActivity(), "",
                            "Please wait..", true,false);
                    mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setContentView(R.layout.progreess);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    // The dialog shown above is dismissed in getprojectdetails.onPostExecute.
                    new getprojectdetails().execute();
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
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
        rv_it.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton
                                                 buttonView, boolean isChecked) {
                if(rv_other.isChecked())
                {
                    strselctiontype= "1";
                }
            }
        });
        rv_other = (RadioButton) view.findViewById(R.id.rv_other);
        rv_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton
                                                 buttonView, boolean isChecked) {
                if(rv_other.isChecked())
                {
                    strselctiontype= "1";
                }
            }
        });
        iv_filter = (ImageView)view.findViewById(R.id.iv_filter);
        ll_filter = (LinearLayout) view.findViewById(R.id.ll_filter);
        // Tapping the filter icon only reveals the filter panel; nothing here hides it again.
        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_filter.setVisibility(View.VISIBLE);
            }
        });
        rv_datalist = (RecyclerView) view.findViewById(R.id.rv_datalist);
        spinnerfitertype = (Spinner) view.findViewById(R.id.spinnerfitertype);
        // Position 0 is the "Select" entry and maps to "0"; position p maps to filtertype[p-1].
        // For example, picking the third entry (position 2) sends filtertype.get(1).getID().
        spinnerfitertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The spinners have no adapter until getotherdetails succeeds, so this only runs
                // on positions from the loaded lists.
                if (position > 0) {
                    strfiltertype=filtertype.get(position-1).getID();
                }
                else {
                    strfiltertype = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerfiterstatus = (Spinner) view.findViewById(R.id.spinnerfiterstatus);
        // Same mapping as the type spinner: position 0 is "0", otherwise filterstatus.get(position
        // - 1).
        spinnerfiterstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position > 0) {
                    strfilterstatus=filterstatus.get(position-1).getID();
                }
                else {
                    strfilterstatus = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Startup load: filter options first, then the list, all under one progress dialog.
        if (Utils.haveInternet(getActivity())) {
            mProgressDialog = ProgressDialog.show(getActivity(), "",
                    "Please wait..", true,false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // getotherdetails chains into getprojectdetails itself, so the list request starts
            // only after the filters have been fetched.
            new getotherdetails().execute();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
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
        return view;
    }

    /**
     * Fetches the filter type and filter status options and fills the four filter lists that the
     * spinners and their listeners use.
     */
    class getotherdetails extends AsyncTask<String, Void, LeadModel> {
        /**
         * "No" means no usable reply (null model or an exception); "Yes" means a reply came back,
         * even one whose status is "Failure".
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            // The lists are cleared before the request, so a failed call leaves them empty instead
            // of holding stale entries.
            arrayfiter.clear();
            filtertype.clear();
            arrayfiterstatus.clear();
            filterstatus.clear();
            try {
                // Runs on the background thread; any JSON or network exception lands in the catch
                // below.
                LeadModel projectModel = WebServicesNew.getotherdetails();

                // A null model means no reply, which onPostExecute reports as an internet problem.
                if (projectModel == null) {
                    mServerResponse = "No";
                } else if (projectModel != null && (!projectModel.getStatus().equalsIgnoreCase("Failure"))) {
                    JSONArray FilterTypelst, FilterStatuslst;
                    JSONObject jsonObject = projectModel.getJsonObject();
                    mServerResponse = "Yes";
                    FilterTypelst = jsonObject.getJSONArray("FilterType");
                    FilterStatuslst = jsonObject.getJSONArray("FilterStatus");
                    // Row 0 of each array is skipped. Every later row is itself an array whose
                    // column 0 is the ID and column 1 the label. Each label list starts with
                    // "Select" (no filter), so label p matches model p-1.
                    arrayfiter.add("Select");
                    // Starting at index 1 skips row 0. optString yields an empty string for a
                    // missing column instead of throwing.
                    for (int i = 1; i < FilterTypelst.length(); i++) {
                        JSONArray topic = FilterTypelst.getJSONArray(i);
                        Feedbackmodel itopicpojo = new Feedbackmodel();
                        arrayfiter.add(topic.optString(1));
                        itopicpojo.setID(topic.optString(0));
                        itopicpojo.setProblemType(topic.optString(1));
                        filtertype.add(itopicpojo);
                    }
                    arrayfiterstatus.add("Select");
                    for (int i = 1; i < FilterStatuslst.length(); i++) {
                        JSONArray topic = FilterStatuslst.getJSONArray(i);
                        Feedbackmodel itopicpojo = new Feedbackmodel();
                        arrayfiterstatus.add(topic.optString(1));
                        itopicpojo.setID(topic.optString(0));
                        itopicpojo.setName(topic.optString(1));
                        filterstatus.add(itopicpojo);
                    }
                } else {
                    // A "Failure" reply counts as answered, so onPostExecute shows its message as
                    // a toast and still goes on to load the list.
                    mServerResponse = "Yes";
                }
                return projectModel;
            } catch (Exception e) {
                mServerResponse = "No";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel projectModel) {
            super.onPostExecute(projectModel);
            try {
                // Only this path closes the dialog here, because it stops the chain; every other
                // path leaves it open for getprojectdetails.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    mProgressDialog.dismiss();
                    Utils.customDialog(getActivity(),getResources().getString(R.string.internet));
                    return;
                } else {
                    // On "Success" both spinners get fresh adapters. Setting an adapter selects
                    // position 0, so the listeners reset both filter IDs to "0".
                    if (projectModel.getStatus().equalsIgnoreCase("Success")) {
                        ArrayAdapter adapterfitertypeitm = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, arrayfiter);
                        adapterfitertypeitm.setDropDownViewResource
                                (android.R.layout.simple_spinner_dropdown_item);
                        spinnerfitertype.setAdapter(adapterfitertypeitm);
                        ArrayAdapter adapterfiterstatusitm = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, arrayfiterstatus);
                        adapterfiterstatusitm.setDropDownViewResource
                                (android.R.layout.simple_spinner_dropdown_item);
                        spinnerfiterstatus.setAdapter(adapterfiterstatusitm);
                    } else {
                        Toast.makeText(getActivity(), projectModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached after both the success and the toast branches, so the list loads even if
                // the filter options were refused.
                new getprojectdetails().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Fetches the feedback list for the current user and filter IDs and shows it in rv_datalist.
     */
    class getprojectdetails extends AsyncTask<String, Void, LeadModel> {
        /**
         * Uses the same "No"/"Yes" meaning as getotherdetails: "No" only for a null model or an
         * exception.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            try {
                // A new list is started first, so a repeated search shows only the new results.
                feedbackmodelArrayList = new ArrayList<>();
                // Reads UserId, User_Type and both filter IDs at the moment the task runs, and
                // passes the fixed value "1" as the fourth argument.
                LeadModel projectModel = WebServicesNew.getFeedbacklist(UserId,User_Type,strfiltertype,"1",strfilterstatus);

                // A null model leads to the internet-problem dialog rather than an empty list.
                if (projectModel == null) {
                    mServerResponse = "No";
                } else if (projectModel != null && (!projectModel.getStatus().equalsIgnoreCase("Failure"))) {
                    JSONArray prjlst;
                    JSONObject jsonObject = projectModel.getJsonObject();
                    mServerResponse = "Yes";
                    prjlst = jsonObject.getJSONArray("ProjectList");
                    // Row 0 is skipped; each later row is an array whose columns 0 to 33 map in
                    // order onto the model's fields.
                    for (int i = 1; i < prjlst.length(); i++) {
                        JSONArray topic = prjlst.getJSONArray(i);
                        Feedbackmodel itopicpojo = new Feedbackmodel();
                        itopicpojo.setID(topic.optString(0));
                        itopicpojo.setActorID(topic.optString(1));
                        itopicpojo.setCreatedOn(topic.optString(2));
                        itopicpojo.setEmpID(topic.optString(3));
                        itopicpojo.setForword(topic.optString(4));
                        itopicpojo.setIsRead(topic.optString(5));
                        itopicpojo.setProjectName(topic.optString(6));
                        itopicpojo.setPriority(topic.optString(7));
                        itopicpojo.setSubject(topic.optString(8));
                        itopicpojo.setProblemTypeID(topic.optString(9));
                        itopicpojo.setProblemType(topic.optString(10));
                        itopicpojo.setShortRemark(topic.optString(11));
                        itopicpojo.setRemark(topic.optString(12));
                        itopicpojo.setFilePath(topic.optString(13));
                        itopicpojo.setName(topic.optString(14));
                        itopicpojo.setShortActorRemark(topic.optString(15));
                        itopicpojo.setAssignTo(topic.optString(16));
                        itopicpojo.setAssignTo1(topic.optString(17));
                        itopicpojo.setTxtpriority1(topic.optString(18));
                        itopicpojo.setPriority1(topic.optString(19));
                        itopicpojo.setActorRemark(topic.optString(20));
                        itopicpojo.setA_RemarkDate(topic.optString(21));
                        itopicpojo.setIsReadIT(topic.optString(22));
                        itopicpojo.setCr_ByStatus(topic.optString(23));
                        itopicpojo.setActorStatus(topic.optString(24));
                        itopicpojo.setActorStatus1(topic.optString(25));
                        itopicpojo.setProjectID1(topic.optString(26));
                        itopicpojo.setCreatedByStatus(topic.optString(27));
                        itopicpojo.setIT_DFile(topic.optString(28));
                        itopicpojo.setTokenNo(topic.optString(29));
                        itopicpojo.setExpectedDate(topic.optString(30));
                        itopicpojo.setJIRAID(topic.optString(31));
                        itopicpojo.setITName(topic.optString(32));
                        itopicpojo.setDueday(topic.optString(33));
                        // The model is added only after all 34 columns are read; a row that is not
                        // an array throws and ends the whole parse.
                        feedbackmodelArrayList.add(itopicpojo);
                    }
                } else {
                    // A "Failure" reply is treated as answered, so its message appears as a toast
                    // and the list is hidden.
                    mServerResponse = "Yes";
                }
                return projectModel;
            } catch (Exception e) {
                mServerResponse = "No";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel projectModel) {
            super.onPostExecute(projectModel);
            try {
                // The dialog is dismissed first, so it closes on every outcome of this last task
                // in the chain.
                mProgressDialog.dismiss();
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(),getResources().getString(R.string.internet));
                } else {
                    // projectModel is non-null here, because "Yes" is set only after a non-null
                    // reply.
                    if (projectModel.getStatus().equalsIgnoreCase("Success")) {
                        rv_datalist.setVisibility(View.VISIBLE);
                        // A new adapter is built around this run's list each time, replacing any
                        // adapter from an earlier search.
                        Adapterfeedback adapterdashboardlst = new Adapterfeedback(getActivity(), feedbackmodelArrayList);
                        rv_datalist.setHasFixedSize(true);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        rv_datalist.setLayoutManager(layoutManager);
                        rv_datalist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        rv_datalist.setItemAnimator(new DefaultItemAnimator());
                        rv_datalist.setNestedScrollingEnabled(false);
                        rv_datalist.setAdapter(adapterdashboardlst);
                    } else {
                        // On a non-success status the server's message is shown and the list view
                        // is hidden, not cleared.
                        Toast.makeText(getActivity(), projectModel.getMessage(), Toast.LENGTH_SHORT).show();
                        rv_datalist.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
