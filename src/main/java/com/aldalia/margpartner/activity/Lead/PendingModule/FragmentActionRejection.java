/*
 * Lets the user transfer or reject one pending lead and posts that action. onCreateView reads Type
 * and LID from the arguments and, when online, ShowData loads the login identity from the
 * tbl_newLogin table and requests the lead's data. onData then fills the customer fields and the
 * partner-type spinner and picks the reject and transfer disposition ids. Ticking a radio button
 * sets vType and calls PartnerData with the matching id, which loads spinner_assignLead, and a
 * selection there sets disposition_id. The submit view sends a transfer or reject payload built
 * from these shared fields and closes the activity on success.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Enquiry.BaseFragment;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.ICallBackListner;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.LeadActionDataResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativeDataSpineer;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativelistResponse;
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
 * Acts as the click listener for the submit view and as the ICallBackListner whose onData receives
 * the lead's data.
 */
public class FragmentActionRejection extends BaseFragment implements View.OnClickListener, ICallBackListner {

    View view;
    RadioButton radio_transfer, radio_reject;
    Spinner spinnerstatus, spinner_assignLead;
    EditText et_customername, et_businesstype, et_mobilenumber, et_Remarks;

    ArrayList<String> loadDeptName = new ArrayList<>();
    ArrayList<LeadModel> arrayListDept = new ArrayList<>();
    ProgressDialog mProgressDialog;

    private RelativeLayout rv_status, rv_assignLead;

    Bundle bundle = null;
    /**
     * Type and LID come from the fragment arguments and are sent with every request. vType is "T"
     * or "R" and selects the submit payload; it starts as "T", so a submit with neither radio
     * button ticked goes out as a transfer.
     */
    String Type, LID, type = "1", strID = "", vType = "T";
    MyTextView tv_submit_new;
    DataBase db;
    /**
     * Login identity read by ShowData. These stay empty strings if the table has no row or
     * ShowData never ran because the device was offline, and PartnerData and SubmitData send them
     * as they are.
     */
    String user_id = "", usertype = "", U_type = "";
    private RepresentativeDataSpineer representativeDataSpineer, partnerDataSpineer;
    /**
     * partner_type is the ID picked in spinnerstatus, and reject_id and transfer_id are the first
     * and second entries of the server's disposition list. disposition_id is the pick in
     * spinner_assignLead and starts as null.
     */
    private String partner_type = "", transfer_id = "", reject_id = "", disposition_id;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        view = layoutInflater.inflate(R.layout.fragmentactionrejection, viewGroup, false);

        db = new DataBase(getActivity());
        spinnerstatus = (Spinner) view.findViewById(R.id.spinnerstatus);
        spinner_assignLead = (Spinner) view.findViewById(R.id.spinner_assignLead);

        tv_submit_new = (MyTextView) view.findViewById(R.id.tv_submit_new);
        tv_submit_new.setOnClickListener(this);
        et_customername = (EditText) view.findViewById(R.id.et_customername);
        et_businesstype = (EditText) view.findViewById(R.id.et_businesstype);
        et_mobilenumber = (EditText) view.findViewById(R.id.et_mobilenumber);

        radio_transfer = (RadioButton) view.findViewById(R.id.radio_transfer);
        radio_reject = (RadioButton) view.findViewById(R.id.radio_reject);
        rv_status = (RelativeLayout) view.findViewById(R.id.rv_status);
        rv_assignLead = (RelativeLayout) view.findViewById(R.id.rv_assignLead);

        // When getArguments returns null, the empty catch leaves Type and LID null. org.json's put
        // removes a key whose value is null, so later payloads simply leave out LeadType and the
        // lead id.
        this.bundle = getArguments();
        try {
            Type = this.bundle.getString("Type");
            LID = this.bundle.getString("LID");
        } catch (Exception e) {
        }

        // The lead is only requested when online; offline, only a warning is shown and no request
        // is made.
        if (Utils.haveInternet(getActivity())) {
            ShowData(Type, LID);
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
        // Each radio listener fires on both check and uncheck. The isChecked guard makes only the
        // newly ticked button act, and it unticks the other button by hand to keep the two choices
        // exclusive.
        radio_transfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (radio_transfer.isChecked()) {
                    type = "2";
                    radio_reject.setChecked(false);
                    if (Utils.haveInternet(getActivity())) {
                        vType = "T";
                        // Transfer shows both the partner-type row and the assign row, then
                        // reloads the assign list for transfer_id. That id is still "" if onData
                        // has not supplied a second disposition entry.
                        rv_status.setVisibility(View.VISIBLE);
                        rv_assignLead.setVisibility(View.VISIBLE);
                        PartnerData(transfer_id);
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
        });

        radio_reject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (radio_reject.isChecked()) {
                    radio_transfer.setChecked(false);
                    if (Utils.haveInternet(getActivity())) {
                        // Reject hides the partner-type row but keeps the assign row, and reloads
                        // the assign list with reject_id. partner_type keeps its last value and is
                        // still sent.
                        vType = "R";
                        rv_status.setVisibility(View.GONE);
                        rv_assignLead.setVisibility(View.VISIBLE);
                        PartnerData(reject_id);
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
        });

        et_Remarks = (EditText) view.findViewById(R.id.et_Remarks);
        return view;
    }

    /**
     * Reads every row of tbl_newLogin, so with several rows the last row's values win. A database
     * error is printed and leaves the earlier values in place.
     */
    private void ShowData(String type, String lid) {

        // A new DataBase is created on every call, replacing the one made in onCreateView.
        db = new DataBase(getActivity());
        try {
            db.open();
            Cursor cursor = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (cursor.moveToFirst()) {
                do {
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Utils.haveInternet(getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Created_by", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);
                jsonObject.put("LeadType", type);
                jsonObject.put("Lid", lid);

                // Reached only when every put succeeds, since a JSONException skips the request.
                getLeadActionData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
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

    @Override
    public void onClick(View v) {
        if (Utils.haveInternet(getActivity())) {
            // Only an empty remark blocks submission; a remark made only of spaces passes this
            // length check.
            if (et_Remarks.getText().toString().length() == 0) {
                et_Remarks.setError("Fill Details");
            } else {
                SubmitData();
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

    @Override
    public void onData(Boolean isData, LeadActionDataResponse response) {
        // When isData is false, nothing on screen changes.
        if (isData) {
            ShowUiData(response.getName(), response.getBusinessType(), response.getMobileNo(), response.getPartnerEmployeeListType(), response.getRejectDispostionType());
        }
    }

    /**
     * Fills the customer fields and sets up the two disposition ids. For example, a disposition
     * list [A, B] gives reject_id = A and transfer_id = B and makes the transfer button visible. A
     * list [A] sets only reject_id, leaving transfer_id as "" and the transfer button's visibility
     * unchanged.
     */
    public void ShowUiData(String name, String businessType, String mobileNo, final ArrayList<RepresentativelistResponse> representativelistResponse, ArrayList<RepresentativelistResponse> rejectDispostionType) {
        et_customername.setText(name);
        et_businesstype.setText(businessType);
        et_mobilenumber.setText(mobileNo);

        if (representativelistResponse != null) {
            representativeDataSpineer = new RepresentativeDataSpineer(representativelistResponse, getActivity());
            spinnerstatus.setAdapter(representativeDataSpineer);
            // Defaults partner_type to the first entry so PartnerData has a value before any pick.
            // The catch covers an empty list and leaves partner_type unchanged.
            try {
                partner_type = representativelistResponse.get(0).getID();
            } catch (Exception e) {
                e.printStackTrace();
            }
            spinnerstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Each partner-type pick requests the assign list again with transfer_id,
                    // because the partner type is part of that request.
                    partner_type = representativelistResponse.get(position).getID();
                    PartnerData(transfer_id);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        if (rejectDispostionType != null && !rejectDispostionType.isEmpty()) {
            // A null ID leaves the earlier reject_id in place instead of overwriting it with null.
            if (rejectDispostionType.get(0).getID() != null) {
                reject_id = rejectDispostionType.get(0).getID();
            }
            if (rejectDispostionType.size() > 1) {
                radio_transfer.setVisibility(View.VISIBLE);
                if (rejectDispostionType.get(1).getID() != null) {
                    transfer_id = rejectDispostionType.get(1).getID();
                }
            }
        }
    }

    @Override
    public void onUpdateData(Boolean isData, LeadUpdateDataResponse response) {

    }

    /**
     * Loads the assign-lead spinner for a disposition id. The literal "Disposition" sent as vType
     * here is unrelated to the vType field. A failure or a non-"Success" reply clears the list and
     * disposition_id.
     */
    private void PartnerData(String transfer_id) {

        // The parameter shadows the transfer_id field, so RejectDispostionType carries whichever
        // id the caller passed. That is transfer_id from the transfer path and the partner-type
        // spinner, and reject_id from the reject path.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("vUserID", user_id);
            jsonObject.put("vUserType", usertype);
            jsonObject.put("User_UType", U_type);
            jsonObject.put("vType", "Disposition");
            jsonObject.put("LeadType", Type);
            jsonObject.put("vleadId", LID);
            jsonObject.put("RejectDispostionType", transfer_id);
            // partner_type is sent in both modes; in reject mode it keeps whatever value was last
            // set while the partner-type row was in use.
            jsonObject.put("ParnterType", partner_type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // On Android, Retrofit runs these callbacks on the main thread by default, so the spinner
        // can be updated directly here.
        ApiClient.getInstance(getActivity()).getPartnerList(body).enqueue(new Callback<PartnerListResponse>() {
            @Override
            public void onResponse(Call<PartnerListResponse> call, Response<PartnerListResponse> response) {
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("Success")) {
                    DispositionSpineer(response.body().getDetails());
                } else {
                    disposition_id = null;
                    spinner_assignLead.setAdapter(null);
                }
            }

            @Override
            public void onFailure(Call<PartnerListResponse> call, Throwable t) {
                disposition_id = null;
                spinner_assignLead.setAdapter(null);
            }
        });
    }

    /**
     * Replaces the assign spinner's adapter with the new list. disposition_id changes only when
     * the spinner reports a selection, so until then it holds the last selected ID.
     */
    private void DispositionSpineer(final ArrayList<RepresentativelistResponse> representativelistResponse) {

        partnerDataSpineer = new RepresentativeDataSpineer(representativelistResponse, getActivity());
        spinner_assignLead.setAdapter(partnerDataSpineer);
        spinner_assignLead.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                disposition_id = representativelistResponse.get(position).getID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void SubmitData() {

        JSONObject jsonObject = new JSONObject();
        // Transfer sends disposition_id both as AssignTo and as vDispostionID and includes
        // vUserType. Reject sends it only as vDispostionID and leaves out vUserType. If
        // disposition_id is null, org.json's put removes the key, so those fields are absent from
        // the body.
        if (vType.equalsIgnoreCase("T")) {
            try {

                jsonObject.put("vleadId", LID);
                jsonObject.put("vUserID", user_id);
                jsonObject.put("vType", "T");
                jsonObject.put("vUserType", usertype);
                jsonObject.put("AssignTo", disposition_id);
                jsonObject.put("vremark", et_Remarks.getText().toString());
                jsonObject.put("vDispostionID", disposition_id);
                jsonObject.put("LeadType", Type);
                jsonObject.put("User_UType", U_type);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.put("vleadId", LID);
                jsonObject.put("vType", "R");
                jsonObject.put("vremark", et_Remarks.getText().toString());
                jsonObject.put("vDispostionID", disposition_id);
                jsonObject.put("LeadType", Type);
                jsonObject.put("vUserID", user_id);
                jsonObject.put("User_UType", U_type);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Blocks the screen until a reply or failure arrives. The dialog cannot be closed by back
        // or an outside touch, and its content is swapped for the custom progress layout on a
        // transparent window.
        mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(getActivity()).getInsertLeadAction(body).enqueue(new Callback<InsertLeadActionResponse>() {
            @Override
            public void onResponse(Call<InsertLeadActionResponse> call, Response<InsertLeadActionResponse> response) {
                // The dialog is dismissed before the getActivity check, so it is removed even when
                // the fragment has already been detached.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (getActivity() == null) {
                    return;
                }
                if (response.body() != null) {
                    Gson gson = new Gson();
                    String object = gson.toJson(response.body());
                    System.out.println("object" + object);

                    // Only a "Success" status closes the hosting activity. Any other status, a
                    // null body or a failure removes the dialog, leaves the form as it was and
                    // shows a message.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), "Action not saved, please try again", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Action not saved, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<InsertLeadActionResponse> call, Throwable t) {
                // Network and conversion failures end here. The toast is skipped once the fragment
                // has no activity.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                System.out.println("xxx failed");
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Action not saved, please try again", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
