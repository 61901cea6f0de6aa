/*
 * Shows a form for transferring or rejecting one lead and sends the user's choice to the server.
 * onCreateView reads the lead type and id from the fragment arguments, and ShowData loads the
 * logged-in user from the local tbl_newLogin table before asking for the lead's details. When
 * those details arrive through onUpdateData, ShowUiData fills the fields and stores the reject and
 * transfer disposition ids. PartnerData then loads the assign list for the selected radio button,
 * and SubmitData posts the remark with the chosen id. All of these steps share the user, lead and
 * selection fields below, so the later requests depend on the earlier ones having filled them.
 */
package com.aldalia.margpartner.activity.TodaysActivity.TodayActivityLeadUpdateModule;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Enquiry.BaseFragment;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.ICallBackListner;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.LeadActionDataResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativeDataSpineer;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativelistResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.InsertLeadActionResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.PartnerListResponse;
import com.aldalia.margpartner.activity.TodaysActivity.LeadUpdateDataResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ICallBackListner so that lead-update results come back into onUpdateData. The submit
 * view's clicks are routed to onClick.
 */
public class RejectTodayAcFragment extends BaseFragment implements View.OnClickListener,ICallBackListner {
    View view;
    Spinner spinnerstatus,spinner_assignLead;
    MyTextView tv_submit_new;
    DataBase db;
    EditText et_customername,et_businesstype,et_mobilenumber,et_Remarks;
    private RepresentativeDataSpineer partnerDataSpineer,representativeDataSpineer;
    ArrayList<String> loadDeptName = new ArrayList<>();
    ArrayList<LeadModel> arrayListDept = new ArrayList<>();
    Bundle bundle = null;
    /**
     * vType is "T" for transfer or "R" for reject and decides which payload SubmitData builds. It
     * starts as "T" to match the transfer radio, which is checked at startup. user_id, usertype
     * and U_type stay empty strings until ShowData reads them from the login table.
     */
    String Type, LID,type = "1",strID="",vType="T",user_id="", usertype="",U_type = "";
    RadioButton radio_transfer,radio_reject;
    private RelativeLayout rv_status,rv_assignLead;
    /**
     * partner_type is the ID picked in spinnerstatus and is sent as ParnterType by PartnerData.
     * disposition_id is the ID picked in spinner_assignLead and is what SubmitData sends.
     */
    private String partner_type="",disposition_id;
    ProgressDialog mProgressDialog;
    /**
     * Both ids stay empty until ShowUiData reads them from the disposition list. A lead whose list
     * has only one entry keeps transfer_id as "".
     */
    private String transfer_id = "",reject_id = "";
    private LinearLayout ll_spineerStatus;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmentactionrejection,container,false);
        db = new DataBase(getActivity());
        spinnerstatus = (Spinner) view.findViewById(R.id.spinnerstatus);
        spinner_assignLead = (Spinner) view.findViewById(R.id.spinner_assignLead);
        tv_submit_new = (MyTextView) view.findViewById(R.id.tv_submit_new);
        tv_submit_new.setOnClickListener(this);
        et_customername = (EditText) view.findViewById(R.id.et_customername);
        et_businesstype = (EditText) view.findViewById(R.id.et_businesstype);
        et_mobilenumber = (EditText) view.findViewById(R.id.et_mobilenumber);
        radio_transfer = (RadioButton) view.findViewById(R.id.radio_transfer);
        // The transfer radio is checked here, before its listener is attached below, so this
        // default does not start a PartnerData request; ShowUiData makes that first request
        // instead.
        radio_transfer.setChecked(true);
        radio_reject = (RadioButton) view.findViewById(R.id.radio_reject);
        ll_spineerStatus = view.findViewById(R.id.ll_spineerStatus);
        rv_status = view.findViewById(R.id.rv_status);
        rv_assignLead = view.findViewById(R.id.rv_assignLead);
        radio_transfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The radios are unchecked by hand rather than grouped. Unchecking radio_reject
                // fires its own listener, but that listener only acts when its button is checked,
                // so the two listeners never call each other in a loop.
                if (radio_transfer.isChecked()){
                    radio_reject.setChecked(false);
                    if (Utils.haveInternet(getActivity())) {
                        vType = "T";

                        // In transfer mode both the status row and the assign row are visible. The
                        // list is reloaded with the transfer disposition id.
                        rv_status.setVisibility(View.VISIBLE);
                        rv_assignLead.setVisibility(View.VISIBLE);
                        PartnerData(transfer_id);
                    }else {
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
        });
        radio_reject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (radio_reject.isChecked()){
                    radio_transfer.setChecked(false);
                    if (Utils.haveInternet(getActivity())) {
                        vType = "R";
                        // Reject mode hides the status row, so spinnerstatus is not shown. The
                        // assign list is reloaded with the reject disposition id.
                        rv_status.setVisibility(View.GONE);
                        rv_assignLead.setVisibility(View.VISIBLE);
                        PartnerData(reject_id);
                    }else {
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
        });

        et_Remarks = (EditText) view.findViewById(R.id.et_Remarks);

        if (Utils.haveInternet(getActivity())) {
            bundle = getArguments();

            // If there are no arguments, the NullPointerException is swallowed and Type and LID
            // stay null. They are then passed to ShowData as null.
            try {
                Type = bundle.getString("Type");
                LID = bundle.getString("LID");

            } catch (Exception e) {

            }

            ShowData(Type, LID);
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


        return view;
    }

    /**
     * Loads the user's identity and then requests the lead's details. Every later request reuses
     * user_id, usertype and U_type, so this must run before PartnerData or SubmitData can send a
     * filled-in user.
     */
    private void ShowData(String type, String lID) {

        db = new DataBase(getActivity());

        try {
            db.open();
            Cursor act_details = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");

            // The loop walks every row and overwrites the fields each time, so with several login
            // rows the last row wins. An empty table leaves the empty-string defaults in place.
            if (act_details.moveToFirst()) {
                do {
                    user_id = act_details.getString(0);
                    usertype = act_details.getString(1);
                    U_type = act_details.getString(2);

                } while (act_details.moveToNext());
            }
            act_details.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the database even when the query throws. Any error is
            // only printed, and the request below still goes out with whatever values were read.
            db.close();
        }
        if (Utils.haveInternet(getActivity())) {

            JSONObject jsonObject_login = new JSONObject();
            try {
                jsonObject_login.put("Created_by", user_id);
                jsonObject_login.put("Usertype", usertype);
                jsonObject_login.put("User_UType", U_type);
                jsonObject_login.put("LeadType", type);
                jsonObject_login.put("Lid", lID);

                // The finished request object is handed to getLeadUpdateData; the lead details
                // later come back through onUpdateData.
                getLeadUpdateData(jsonObject_login);


            } catch (JSONException e) {
                e.printStackTrace();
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

    @Override
    public void onClick(View v) {
        if (Utils.haveInternet(getActivity())) {
            // The remark is the only field checked before submitting. An empty remark gets an
            // inline error and sends nothing; any non-empty text, even spaces, passes.
            if (et_Remarks.getText().toString().length() == 0){
                et_Remarks.setError("Fill Details");
            }
            else {
                SubmitData();
            }
        }else {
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

    @Override
    public void onUpdateData(Boolean status, LeadUpdateDataResponse updatedataResponses) {
        if (status){
            ShowUiData(updatedataResponses.getName(), updatedataResponses.getBusinessType(),
                    updatedataResponses.getMobileNo(),
                    updatedataResponses.getPartnerEmployeeListType(),
                    updatedataResponses.getRejectDispostionType()
            );
        }
    }

    /**
     * Fills the read-only lead fields and binds spinnerstatus to the partner employee list. It
     * then stores the disposition ids and loads the first assign list.
     */
    public void ShowUiData(String customerName, String businessType, String mobileNo,
                           ArrayList<RepresentativelistResponse> partnerEmployeeListType,
                           ArrayList<RepresentativelistResponse> rejectDispositionTypes
    ) {

        et_customername.setText(customerName);
        et_businesstype.setText(businessType);
        et_mobilenumber.setText(mobileNo);
        representativeDataSpineer = new RepresentativeDataSpineer(partnerEmployeeListType,getActivity());
        spinnerstatus.setAdapter(representativeDataSpineer);

        // first entry holds the reject disposition id, second the transfer disposition id
        if (rejectDispositionTypes != null){
            if (rejectDispositionTypes.size() > 0 && rejectDispositionTypes.get(0).getID() != null){
                reject_id = rejectDispositionTypes.get(0).getID();
            }
            // The transfer radio is made visible only when a second disposition entry exists. For
            // example, a list of one entry sets reject_id, leaves transfer_id as "", and leaves
            // the transfer radio's visibility as set by the layout.
            if (rejectDispositionTypes.size() > 1){
                radio_transfer.setVisibility(View.VISIBLE);
                if (rejectDispositionTypes.get(1).getID() != null){
                    transfer_id = rejectDispositionTypes.get(1).getID();
                }
            }
        }

        // The first assign list is loaded with transfer_id because transfer is the default mode.
        // partner_type at this point is whatever spinnerstatus has already reported, or "" if
        // nothing has been selected yet.
        PartnerData(transfer_id);
        spinnerstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes the same list the adapter was built from, so
                // position 2 picks the third entry's ID. Changing this selection does not reload
                // the assign list; only a radio change or ShowUiData does.
                RepresentativelistResponse stateObj_fromarray = partnerEmployeeListType.get(position);
                partner_type = stateObj_fromarray.getID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Asks the server for the assign options of one disposition type. The lead and user come from
     * the fields, and the parameter picks which disposition is sent as RejectDispostionType. On
     * success, DispositionSpineer rebinds spinner_assignLead.
     */
    private void PartnerData(String type) {
        JSONObject jsonObject_login = new JSONObject();
        try {

            jsonObject_login.put("vUserID", user_id);
            jsonObject_login.put("vUserType", usertype);
            jsonObject_login.put("User_UType", U_type);
            jsonObject_login.put("vType", "Disposition");
            jsonObject_login.put("LeadType", Type);
            jsonObject_login.put("vleadId", LID);
            jsonObject_login.put("RejectDispostionType", type);
            jsonObject_login.put("ParnterType", partner_type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON object is sent as a raw application/json body. If a put failed above, the body
        // simply lacks the keys that come after the failing one.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject_login.toString());
        ApiClient.getInstance(getActivity()).getPartnerList(body).enqueue(new Callback<PartnerListResponse>() {
            @Override
            public void onResponse(Call<PartnerListResponse> call, Response<PartnerListResponse> response) {
                // A null body leaves spinner_assignLead with its previous list and disposition_id
                // with its previous value, and shows the user nothing.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")){
                        DispositionSpineer(response.body().getDetails());

                    }else {
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<PartnerListResponse> call, Throwable t) {
                // On a network failure the assign spinner is cleared and disposition_id is nulled,
                // so a later submit carries no stale id from the previous list.
                disposition_id = null;
                spinner_assignLead.setAdapter(null);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load list, please try again", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    /**
     * Binds the returned list to spinner_assignLead. Selecting an entry stores that entry's ID in
     * disposition_id, which SubmitData sends, so the chosen id always comes from the list
     * currently shown.
     */
    private void DispositionSpineer(ArrayList<RepresentativelistResponse> representativelistResponses) {

        partnerDataSpineer = new RepresentativeDataSpineer(representativelistResponses,getActivity());

        spinner_assignLead.setAdapter(partnerDataSpineer);
        spinner_assignLead.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RepresentativelistResponse stateObj_fromarray = representativelistResponses.get(position);
                disposition_id = stateObj_fromarray.getID();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Builds the submit payload from vType. Transfer sends disposition_id as both AssignTo and
     * vDispostionID and adds vUserType; reject leaves out both AssignTo and vUserType. With
     * org.json, putting a null disposition_id removes the key instead of sending a null value.
     */
    private void SubmitData() {
        JSONObject jsonObject_login = new JSONObject();
        if (vType.equalsIgnoreCase("T")){
            try {
                jsonObject_login.put("vleadId", LID);
                jsonObject_login.put("vUserID", user_id);
                jsonObject_login.put("vType", "T");
                jsonObject_login.put("vUserType", usertype);
                jsonObject_login.put("AssignTo", disposition_id);
                jsonObject_login.put("vremark", et_Remarks.getText().toString());
                jsonObject_login.put("vDispostionID", disposition_id);
                jsonObject_login.put("LeadType", Type);
                jsonObject_login.put("User_UType", U_type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            try {
                jsonObject_login.put("vleadId", LID);
                jsonObject_login.put("vType", "R");
                jsonObject_login.put("vremark", et_Remarks.getText().toString());
                jsonObject_login.put("vDispostionID", disposition_id);
                jsonObject_login.put("LeadType", Type);
                jsonObject_login.put("vUserID", user_id);
                jsonObject_login.put("User_UType", U_type);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        // The dialog cannot be cancelled by the user, so the user waits until one of the two
        // callbacks below closes it.
        mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject_login.toString());
        ApiClient.getInstance(getActivity()).getInsertLeadAction(body).enqueue(new Callback<InsertLeadActionResponse>() {
            @Override
            public void onResponse(Call<InsertLeadActionResponse> call, Response<InsertLeadActionResponse> response) {
                // The dialog is dismissed before the getActivity check, so it is closed even when
                // the fragment has already left its activity.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (getActivity() == null) {
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")){
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                         // Only a "Success" status closes the hosting activity. Any other status
                         // shows the server's message and leaves the form open so the user can
                         // change the input and submit again.
                         getActivity().finish();
                    }else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<InsertLeadActionResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A failure is printed to stdout and shown to the user.
                System.out.println("xxx failed");
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to submit, please try again", Toast.LENGTH_LONG).show();
                }

            }
        });
    }
    /**
     * Required by ICallBackListner; this screen takes no action on lead-action data.
     */
    @Override
    public void onData(Boolean status, LeadActionDataResponse leadActionDataResponses) {
    }
}
