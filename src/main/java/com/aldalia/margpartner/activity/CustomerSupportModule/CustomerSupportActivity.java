/*
 * Runs a customer-support screen where an agent looks up a customer by licence or mobile number,
 * requests a call to a number, records a call outcome through four linked choice lists, and
 * toggles an active status on the server. onCreate binds the views and listeners, attaches the
 * four lists to their adapters, reads the logged-in user from the local database and starts the
 * first disposition load. Choosing a main disposition loads its problem types, and choosing a
 * problem type loads its sub-problem types, both through getDispositionData, while setAdapter
 * resets the dependent lists or the whole form. Search results fill fields that submitApiCalling
 * later sends with the chosen IDs.
 */
package com.aldalia.margpartner.activity.CustomerSupportModule;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.UserActiveStatusResponse;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerSupportActivity extends AppCompatActivity {
    private ImageView iv_activate_status;
    private EditText et_customer_licence_no, et_customer_number, et_mobile_number, et_problem_type;
    /**
     * The four spinners make up the disposition form. Main disposition and problem type have
     * listeners that load the list one level below them, while disposition and sub-problem have
     * none and are only read on submit.
     */
    private Spinner mSpinnerMainDisposition, mSpinnerDisposition, mSpinnerProblem, mSpinnerSubProblem;
    /**
     * Each adapter is built over the matching list below, and code that changes a list then calls
     * that adapter's notifyDataSetChanged so the spinner redraws.
     */
    private SpinnerAdapter mMainDispositionAdapter, mDispositionAdapter, mProblemAdapter, mSubProblemAdapter;
    private TextView tv_custDet_name, tv_custDet_city, tv_custDet_licence_no, tv_custDet_software_trade,
            tv_custDet_amcDate, tv_custDet_callNo, tv_ServDet_name, tv_ServDet_company_name, tv_ServDet_mobile;
    /**
     * Backing lists for the four spinners. After any load or reset, index 0 holds a placeholder
     * with ID "0" and name "Select", so a spinner position maps straight to a list index and
     * position 0 means nothing is chosen.
     */
    ArrayList<DispositionData> mMainDispositionList = new ArrayList<>();
    ArrayList<DispositionData> mDispositionList = new ArrayList<>();
    ArrayList<DispositionData> mProblemTypeList = new ArrayList<>();
    ArrayList<DispositionData> mSubProblemTypeList = new ArrayList<>();
    /**
     * Shared by every request: each request start overwrites it with a new dialog, and each
     * callback dismisses whichever dialog the field holds at that moment if it is still showing.
     */
    ProgressDialog mProgressDialog;
    /**
     * user_id, usertype and U_type come from the local login table, AgentMobileNo and ExtnID from
     * the first disposition load, and MasterID, LicenceNo and Branch from the last successful
     * customer search. The fields that start as "" keep that value until their source call
     * succeeds, and the call and submit requests send whatever they hold.
     */
    private String user_id, usertype, U_type, mobile_id = "", AgentMobileNo = "", ExtnID = "", MasterID = "", LicenceNo = "", Branch = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support);

        et_customer_licence_no = findViewById(R.id.et_customer_licence_no);
        et_customer_number = findViewById(R.id.et_customer_number);
        tv_custDet_name = findViewById(R.id.tv_custDet_name);
        tv_custDet_city = findViewById(R.id.tv_custDet_city);
        tv_custDet_licence_no = findViewById(R.id.tv_custDet_licence_no);
        tv_custDet_software_trade = findViewById(R.id.tv_custDet_software_trade);
        tv_custDet_amcDate = findViewById(R.id.tv_custDet_amcDate);
        tv_custDet_callNo = findViewById(R.id.tv_custDet_callNo);
        tv_ServDet_name = findViewById(R.id.tv_ServDet_name);
        tv_ServDet_company_name = findViewById(R.id.tv_ServDet_company_name);
        tv_ServDet_mobile = findViewById(R.id.tv_ServDet_mobile);
        et_mobile_number = findViewById(R.id.et_mobile_number);
        et_problem_type = findViewById(R.id.et_problem_type);
        mSpinnerMainDisposition = findViewById(R.id.mSpinnerMainDispostion);
        mSpinnerProblem = findViewById(R.id.mSpinnerProblem);
        mSpinnerSubProblem = findViewById(R.id.mSpinnerSubProblem);
        mSpinnerDisposition = findViewById(R.id.mSpinnerDispostion);
        TextView tv_mobileId = findViewById(R.id.tv_mobileId);
        // The device identifier is shown on screen and later sent as MobileId in the status
        // request.
        mobile_id = Utils.getIMEI(CustomerSupportActivity.this);
        tv_mobileId.setText(mobile_id);

        // Position 0 is the "Select" placeholder, so only a real choice starts a problem-type load
        // for it. Going back to 0 instead cuts the problem and sub-problem lists down to the
        // placeholder.
        mSpinnerMainDisposition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                Log.e("mSpiMainDisposition ", "Selected Item Position >>> " + pos);
                if (pos > 0)
                    getDispositionData("2");
                else
                    setAdapter("2");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same pattern one level down: a real problem type loads its sub-problem types, and the
        // placeholder resets only the sub-problem list.
        mSpinnerProblem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                Log.e("mSpinnerProblem ", "Selected Item Position >>> " + pos);
                if (pos > 0)
                    getDispositionData("3");
                else
                    setAdapter("3");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        iv_activate_status = findViewById(R.id.iv_activate_status);
        // The stored "status" is the value the next tap sends, and with nothing stored the first
        // tap sends "1". activateStatus flips the stored value only after a successful reply, so a
        // failed tap leaves it ready to be sent again.
        iv_activate_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getPreferences("status") != null && getPreferences("status").length() > 0)
                    activateStatus(getPreferences("status"));
                else
                    activateStatus("1");

            }
        });

        // Restores the icon from the stored value: "0" shows the activate icon, any other
        // non-empty value shows the deactivate icon, and with nothing stored the layout's own
        // image stays.
        if (getPreferences("status") != null && getPreferences("status").length() > 0) {
            if (getPreferences("status").equalsIgnoreCase("0"))
                iv_activate_status.setImageResource(R.drawable.icon_activate);
            else
                iv_activate_status.setImageResource(R.drawable.icon_deactivate);
        }
        ImageView iv_backarrow = findViewById(R.id.backarrow);
        iv_backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Button btn_search = findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either field is enough for a search. Input made only of whitespace counts as
                // empty.
                if (et_customer_licence_no.getText().toString().trim().length() > 0 ||
                        et_customer_number.getText().toString().trim().length() > 0)
                    showData();
                else
                    Toast.makeText(CustomerSupportActivity.this, "Please enter details", Toast.LENGTH_LONG).show();
            }
        });
        Button btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOnSubmit();
            }
        });
        Button btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel runs the full form reset, the same one applied after a successful submit.
                setAdapter("5");
            }
        });
        ImageView btn_call = findViewById(R.id.btn_call);
        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length is the only check: any 10 characters left after trimming pass.
                if (et_mobile_number.getText().toString().trim().length() == 10)
                    getCallApi();
                else
                    Toast.makeText(CustomerSupportActivity.this, "Please enter valid mobile number", Toast.LENGTH_LONG).show();
            }
        });

        // The adapters are attached before getDispositionData("1") runs, because its callback
        // calls notifyDataSetChanged on all four adapters.
        mMainDispositionAdapter = new SpinnerAdapter(CustomerSupportActivity.this, mMainDispositionList);
        mSpinnerMainDisposition.setAdapter(mMainDispositionAdapter);

        mDispositionAdapter = new SpinnerAdapter(CustomerSupportActivity.this, mDispositionList);
        mSpinnerDisposition.setAdapter(mDispositionAdapter);

        mProblemAdapter = new SpinnerAdapter(CustomerSupportActivity.this, mProblemTypeList);
        mSpinnerProblem.setAdapter(mProblemAdapter);

        mSubProblemAdapter = new SpinnerAdapter(CustomerSupportActivity.this, mSubProblemTypeList);
        mSpinnerSubProblem.setAdapter(mSubProblemAdapter);

        // getUserData runs first and synchronously, because getDispositionData builds its request
        // from user_id and usertype straight away.
        getUserData();
        getDispositionData("1");
    }

    /**
     * Copies Employee_ID, User_Type and U_type from tbl_newLogin into fields. The loop overwrites
     * the fields on each row, so with several rows the last one wins. With no rows, or if the
     * query throws, the fields keep their earlier values, which are null on a fresh activity
     * because they have no initializer.
     */
    private void getUserData() {
        DataBase dataBase = new DataBase(CustomerSupportActivity.this);
        try {
            dataBase.open();
            Cursor c = dataBase.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (c.moveToFirst()) {
                do {
                    user_id = c.getString(0);
                    usertype = c.getString(1);
                    U_type = c.getString(2);
                } while (c.moveToNext());
            }
            c.close();
            dataBase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a string from the private "activate_status" preferences file. A missing key or any
     * exception yields "", which callers treat as no stored value.
     */
    public String getPreferences(String key) {
        String result = "";
        try {
            SharedPreferences pref = getSharedPreferences("activate_status", MODE_PRIVATE);
            result = pref.getString(key, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes into the same "activate_status" file that getPreferences reads. apply() saves to disk
     * in the background, but a later getPreferences on the same file already sees the new value.
     */
    public void savePreferences(String key, String value) {
        try {
            SharedPreferences pref = getSharedPreferences("activate_status", MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString(key, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the requested status with the user identity, device ID and push token, and on a
     * "Success" reply moves the button to the opposite state. Example: status "1" succeeds, so the
     * activate icon shows and "0" is stored for the next tap; status "0" succeeds, so the
     * deactivate icon shows and "1" is stored.
     */
    private void activateStatus(String status) {
        // The dialog cannot be cancelled and is drawn from R.layout.progreess over a transparent
        // window, so it blocks the screen until a callback dismisses it. Every request in this
        // class sets up the same kind of dialog.
        mProgressDialog = ProgressDialog.show(CustomerSupportActivity.this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The push token saved under "refreshed_token" is read with "" as the default and sent as
        // NotificationID.
        String refresh_token = SplashActvity.getPreferences("refreshed_token", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Userid", user_id);
            jsonObject.put("Usertype", usertype);
            jsonObject.put("User_UType", U_type);
            jsonObject.put("MobileId", mobile_id);
            jsonObject.put("Status", status);
            jsonObject.put("NotificationID", refresh_token);
            jsonObject.put("CallingType", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is posted as an application/json body, the same way every request in this
        // class builds its payload.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        System.out.println("calling_data" + jsonObject.toString());
        ApiClient.getCalling(CustomerSupportActivity.this).getUserActiveStatus(body).enqueue(new Callback<UserActiveStatusResponse>() {
            @Override
            public void onResponse(Call<UserActiveStatusResponse> call, Response<UserActiveStatusResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A null body, as Retrofit gives for an HTTP error status, or a status other than
                // "Success" leaves both the icon and the stored status unchanged.
                if (response.body() != null) {
                    Log.e("response ", new Gson().toJson(response.body()));
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        // The branch depends on the status that was sent, captured from the
                        // parameter, not on anything in the reply.
                        if (status.equalsIgnoreCase("1")) {
                            iv_activate_status.setImageResource(R.drawable.icon_activate);
                            savePreferences("status", "0");
                        } else {
                            iv_activate_status.setImageResource(R.drawable.icon_deactivate);
                            savePreferences("status", "1");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserActiveStatusResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the search payload from the two inputs and passes it to getCustomerSupport when a
     * network is available; otherwise only a warning dialog appears. Name is always sent empty,
     * and the field texts go out as typed, without the trimming that the search button applies to
     * its check.
     */
    private void showData() {
        if (Utils.haveInternet(CustomerSupportActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Name", "");
                jsonObject.put("LicenceNo", et_customer_licence_no.getText().toString());
                jsonObject.put("MobileNumber", et_customer_number.getText().toString());
                getCustomerSupport(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            new cn.pedant.SweetAlert.SweetAlertDialog(CustomerSupportActivity.this, cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(cn.pedant.SweetAlert.SweetAlertDialog::dismissWithAnimation)
                    .show();
        }
    }

    /**
     * Posts the search and shows the result in the customer and service panels.
     */
    private void getCustomerSupport(JSONObject jsonObject) {
        mProgressDialog = ProgressDialog.show(CustomerSupportActivity.this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Log.e("jsonObject >>> ", jsonObject.toString());
        ApiClient.getCalling(this).getCusomerResponse(body).enqueue(new Callback<CustomerSupportResponse>() {
            @Override
            public void onResponse(Call<CustomerSupportResponse> call, Response<CustomerSupportResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    Log.e("response >>> ", new Gson().toJson(response.body()));
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        // These three values are kept for submitApiCalling, which sends them with
                        // the disposition. They are the only part of the search result that the
                        // submit uses.
                        MasterID = response.body().getMasterID();
                        LicenceNo = response.body().getLicenceNo();
                        Branch = response.body().getBranch();
                        // Each panel field is trimmed and updated only when its value is non-null.
                        // A null value leaves the text from the previous search in place.
                        if (response.body().getCustomerName() != null)
                            tv_custDet_name.setText(response.body().getCustomerName().trim());
                        if (response.body().getCustomerCity() != null)
                            tv_custDet_city.setText(response.body().getCustomerCity().trim());
                        if (response.body().getCustomerLicenceNo() != null)
                            tv_custDet_licence_no.setText(response.body().getCustomerLicenceNo().trim());
                        if (response.body().getCustomerMobileNo() != null)
                            tv_custDet_callNo.setText(response.body().getCustomerMobileNo().trim());
                        if (response.body().getCustomerSoftwareTrade() != null)
                            tv_custDet_software_trade.setText(response.body().getCustomerSoftwareTrade().trim());
                        if (response.body().getCustomerAMCDueDays() != null)
                            tv_custDet_amcDate.setText(response.body().getCustomerAMCDueDays().trim());
                        if (response.body().getServiceName() != null)
                            tv_ServDet_name.setText(response.body().getServiceName().trim());
                        if (response.body().getServiceCompanyName() != null)
                            tv_ServDet_company_name.setText(response.body().getServiceCompanyName().trim());
                        if (response.body().getServiceMobile() != null)
                            tv_ServDet_mobile.setText(response.body().getServiceMobile().trim());
                    } else {
                        // A reply other than "Success" shows the server message and clears the
                        // panels and the three stored IDs, so a later submit carries "" for them.
                        Toast.makeText(CustomerSupportActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        tv_custDet_name.setText("");
                        tv_custDet_city.setText("");
                        tv_custDet_licence_no.setText("");
                        tv_custDet_callNo.setText("");
                        tv_custDet_software_trade.setText("");
                        tv_custDet_amcDate.setText("");
                        tv_ServDet_name.setText("");
                        tv_ServDet_company_name.setText("");
                        tv_ServDet_mobile.setText("");
                        MasterID = "";
                        LicenceNo = "";
                        Branch = "";
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerSupportResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Resets list or form state by code: "1" and "2" cut the problem and sub-problem lists down to
     * the placeholder, "3" does so only for the sub-problem list, "4" fills empty lists after a
     * failed load, and "5" clears the whole form. It makes no network call.
     */
    private void setAdapter(String type) {
        // One placeholder object is built per call and may be added to several lists at once. No
        // code changes it after it is added.
        DispositionData dispositionData = new DispositionData();
        dispositionData.setID("0");
        dispositionData.setName("Select");
        switch (type) {
            case "1":
            case "2":
                // Clearing before adding leaves exactly one entry, so spinner position 0 stays
                // valid while no main disposition is chosen.
                mProblemTypeList.clear();
                mSubProblemTypeList.clear();
                mProblemTypeList.add(0, dispositionData);
                mSubProblemTypeList.add(0, dispositionData);

                mProblemAdapter.notifyDataSetChanged();
                mSubProblemAdapter.notifyDataSetChanged();
                break;
            case "3":
                mSubProblemTypeList.clear();
                mSubProblemTypeList.add(0, dispositionData);
                mSubProblemAdapter.notifyDataSetChanged();
                break;
            // Runs after a failed disposition load. It adds the placeholder only to lists that are
            // still empty, so lists already loaded keep their entries and positions.
            case "4":
                if (mMainDispositionList.isEmpty())
                    mMainDispositionList.add(0, dispositionData);
                if (mDispositionList.isEmpty())
                    mDispositionList.add(0, dispositionData);
                if (mProblemTypeList.isEmpty())
                    mProblemTypeList.add(0, dispositionData);
                if (mSubProblemTypeList.isEmpty())
                    mSubProblemTypeList.add(0, dispositionData);
                mProblemAdapter.notifyDataSetChanged();
                mSubProblemAdapter.notifyDataSetChanged();
                mMainDispositionAdapter.notifyDataSetChanged();
                mDispositionAdapter.notifyDataSetChanged();
                break;
            // This case resets selections and inputs but leaves the four lists as loaded. When the
            // main-disposition spinner was on a real entry, moving it back to 0 makes its listener
            // call setAdapter("2"), which then empties the problem lists.
            case "5":
                mSpinnerProblem.setSelection(0);
                mSpinnerSubProblem.setSelection(0);
                mSpinnerMainDisposition.setSelection(0);
                mSpinnerDisposition.setSelection(0);
                et_mobile_number.setText("");
                et_problem_type.setText("");
                et_customer_licence_no.setText("");
                et_customer_number.setText("");
                tv_custDet_name.setText("");
                tv_custDet_city.setText("");
                tv_custDet_licence_no.setText("");
                tv_custDet_callNo.setText("");
                tv_custDet_software_trade.setText("");
                tv_custDet_amcDate.setText("");
                tv_ServDet_name.setText("");
                tv_ServDet_company_name.setText("");
                tv_ServDet_mobile.setText("");
                // With these cleared, a submit made before a new search sends "" for the customer
                // IDs.
                MasterID = "";
                LicenceNo = "";
                Branch = "";
                break;
        }
    }

    /**
     * Loads one level of choices: type "1" loads the main disposition and disposition lists plus
     * agent details, "2" the problem types for the selected main disposition, and "3" the
     * sub-problem types for the selected problem type. SelectionType in the request equals the
     * type, and only the matching parent ID is non-zero. Any failure ends in setAdapter("4"), so
     * every list has at least its placeholder.
     */
    private void getDispositionData(String type) {
        if (Utils.haveInternet(CustomerSupportActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("UserID", user_id);
                jsonObject.put("UserTypeID", usertype);
                switch (type) {
                    case "1":
                        jsonObject.put("SelectionType", "1");
                        jsonObject.put("MainDispositionID", "0");
                        jsonObject.put("ProblemTypeID", "0");
                        break;
                    case "2":
                        // The spinner position indexes the list directly because both start with
                        // the placeholder. The listener calls this only for positions above 0, so
                        // a real ID is read. Example: with the list [Select, A, B] at position 2,
                        // B's ID is sent.
                        String main_disposition_id = mMainDispositionList.get(mSpinnerMainDisposition.getSelectedItemPosition()).getID();
                        jsonObject.put("SelectionType", "2");
                        jsonObject.put("MainDispositionID", main_disposition_id);
                        jsonObject.put("ProblemTypeID", "0");
                        break;
                    case "3":
                        String problem_type_id = mProblemTypeList.get(mSpinnerProblem.getSelectedItemPosition()).getID();
                        jsonObject.put("SelectionType", "3");
                        jsonObject.put("MainDispositionID", "0");
                        jsonObject.put("ProblemTypeID", problem_type_id);
                        break;
                    default:
                        break;
                }
                // The dialog appears only after the payload is built, so a JSONException above
                // skips both the dialog and the request.
                mProgressDialog = ProgressDialog.show(CustomerSupportActivity.this, "", "Please wait..", true, false);
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mProgressDialog.setCancelable(false);
                mProgressDialog.setContentView(R.layout.progreess);
                mProgressDialog.setCanceledOnTouchOutside(false);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                Log.e("object >>> ", jsonObject.toString());
                ApiClient.getCall(CustomerSupportActivity.this).getCustomerDispositionResponse(body).
                        enqueue(new retrofit2.Callback<CustomerDispositionResponse>() {
                            @Override
                            public void onResponse(Call<CustomerDispositionResponse> call, Response<CustomerDispositionResponse> response) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                if (response.body() != null) {
                                    Log.e("response >>> ", new Gson().toJson(response.body()));
                                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                                        // A fresh "Select" entry is inserted at index 0 after the
                                        // server items are added, which moves them to positions 1
                                        // and up.
                                        CustomerDispositionResponse.ResDetails resDetails = response.body().getResDetails();
                                        DispositionData dispositionData = new DispositionData();
                                        dispositionData.setID("0");
                                        dispositionData.setName("Select");
                                        switch (type) {
                                            // Type "1" appends to the lists without clearing them
                                            // first, and onCreate runs it once while they are
                                            // empty. It also stores the agent number used by
                                            // getCallApi and the extension sent on submit, and it
                                            // gives the problem lists only the placeholder until a
                                            // main disposition is chosen.
                                            case "1":
                                                AgentMobileNo = resDetails.getAgentMobileNo();
                                                ExtnID = resDetails.getExtnID();
                                                mMainDispositionList.addAll(resDetails.getMainDispositionList());
                                                mDispositionList.addAll(resDetails.getDispositionList());
                                                mMainDispositionList.add(0, dispositionData);
                                                mDispositionList.add(0, dispositionData);
                                                mProblemTypeList.add(0, dispositionData);
                                                mSubProblemTypeList.add(0, dispositionData);
                                                mMainDispositionAdapter.notifyDataSetChanged();
                                                mDispositionAdapter.notifyDataSetChanged();
                                                mProblemAdapter.notifyDataSetChanged();
                                                mSubProblemAdapter.notifyDataSetChanged();
                                                break;
                                            case "2":
                                                // Replacing the problem list makes any sub-problem
                                                // choice outdated, so the sub-problem list is reset
                                                // too and both spinners go back to the placeholder.
                                                mProblemTypeList.clear();
                                                mProblemTypeList.addAll(resDetails.getProblemTypeList());
                                                mProblemTypeList.add(0, dispositionData);
                                                mProblemAdapter.notifyDataSetChanged();
                                                mSubProblemTypeList.clear();
                                                mSubProblemTypeList.add(0, dispositionData);
                                                mSubProblemAdapter.notifyDataSetChanged();
                                                mSpinnerProblem.setSelection(0);
                                                mSpinnerSubProblem.setSelection(0);
                                                break;
                                            case "3":
                                                // Only the sub-problem list depends on a problem
                                                // type, so nothing else changes.
                                                mSubProblemTypeList.clear();
                                                mSubProblemTypeList.addAll(resDetails.getSubProblemTypeList());
                                                mSubProblemTypeList.add(0, dispositionData);
                                                mSubProblemAdapter.notifyDataSetChanged();
                                                mSpinnerSubProblem.setSelection(0);
                                                break;
                                        }
                                    } else {
                                        // A rejected request still leaves each empty list with a
                                        // placeholder, so no spinner ends up without items and
                                        // position 0 exists for the submit checks.
                                        setAdapter("4");
                                        Toast.makeText(CustomerSupportActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    setAdapter("4");
                                    Log.e("response >>> ", "else");
                                }
                            }

                            @Override
                            public void onFailure(Call<CustomerDispositionResponse> call, Throwable t) {
                                Log.e("onFailure >>> ", t.getMessage());
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                // Same recovery as a rejected reply, but with no message to the
                                // user.
                                setAdapter("4");
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Offline, nothing is loaded and the lists keep their current contents.
            new cn.pedant.SweetAlert.SweetAlertDialog(CustomerSupportActivity.this, cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(cn.pedant.SweetAlert.SweetAlertDialog::dismissWithAnimation)
                    .show();
        }
    }

    /**
     * Asks the call service to connect AgentMobileNo with the typed number; AgentMobileNo is ""
     * until the first disposition load has succeeded. The HTTP code alone decides the result: 200
     * shows the confirmation, any other code shows the retry message, and the body is not read.
     */
    private void getCallApi() {
        mProgressDialog = ProgressDialog.show(CustomerSupportActivity.this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        String destinationid = et_mobile_number.getText().toString().trim();
        Call<String> call = ApiClient.getCallStaus(CustomerSupportActivity.this).getCall(AgentMobileNo, destinationid);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200)
                    Toast.makeText(CustomerSupportActivity.this, "your request has been sent successfully so please wait for call", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(CustomerSupportActivity.this, "your request not send,Please try again", Toast.LENGTH_LONG).show();
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(CustomerSupportActivity.this, "your request not send,Please try again", Toast.LENGTH_LONG).show();
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Checks the form in a fixed order and reports only the first problem: main disposition,
     * problem type, sub-problem type, disposition, then description. Position 0 on any spinner
     * means the placeholder is still chosen.
     */
    private void clickOnSubmit() {
        String problem_type = et_problem_type.getText().toString().trim();
        if (mSpinnerMainDisposition.getSelectedItemPosition() == 0) {
            Toast.makeText(CustomerSupportActivity.this, "Please Select Main Disposition", Toast.LENGTH_LONG).show();
        } else if (mSpinnerProblem.getSelectedItemPosition() == 0) {
            Toast.makeText(CustomerSupportActivity.this, "Please Select Problem Type", Toast.LENGTH_LONG).show();
        } else if (mSpinnerSubProblem.getSelectedItemPosition() == 0) {
            Toast.makeText(CustomerSupportActivity.this, "Please Select Sub Problem Type", Toast.LENGTH_LONG).show();
        } else if (mSpinnerDisposition.getSelectedItemPosition() == 0) {
            Toast.makeText(CustomerSupportActivity.this, "Please Select Disposition", Toast.LENGTH_LONG).show();
        } else if (problem_type.length() < 10) {
            Log.e("length >>> ", problem_type.length() + " ");
            Toast.makeText(CustomerSupportActivity.this, "Please enter problem type in minimum 10 words", Toast.LENGTH_LONG).show();
        } else {
            submitApiCalling();
        }
    }

    /**
     * Reads the four chosen IDs by spinner position, which clickOnSubmit has already checked to be
     * above 0, and posts them with the user, the extension and the customer IDs from the last
     * search.
     */
    private void submitApiCalling() {
        if (Utils.haveInternet(CustomerSupportActivity.this)) {
            String main_disposition_id = mMainDispositionList.get(mSpinnerMainDisposition.getSelectedItemPosition()).getID();
            String disposition_id = mDispositionList.get(mSpinnerDisposition.getSelectedItemPosition()).getID();
            String problem_id = mProblemTypeList.get(mSpinnerProblem.getSelectedItemPosition()).getID();
            String sub_problem_id = mSubProblemTypeList.get(mSpinnerSubProblem.getSelectedItemPosition()).getID();
            String problem_name = et_problem_type.getText().toString().trim();
            JSONObject objDetails = new JSONObject();
            try {
                objDetails.put("UserID", user_id);
                objDetails.put("UserTypeID", usertype);
                // ActorTypeID carries the same user_id as UserID.
                objDetails.put("ActorTypeID", user_id);
                objDetails.put("ExtnID", ExtnID);
                objDetails.put("MasterID", MasterID);
                objDetails.put("LicenceNo", LicenceNo);
                objDetails.put("Branch", Branch);
                // The main disposition ID is sent under the key SubDispositionId.
                objDetails.put("SubDispositionId", main_disposition_id);
                objDetails.put("DispositionID", disposition_id);
                objDetails.put("ProblemTypeID", problem_id);
                objDetails.put("SubProblemTypeID", sub_problem_id);
                objDetails.put("Problem", problem_name);
                mProgressDialog = ProgressDialog.show(CustomerSupportActivity.this, "", "Please wait..", true, false);
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mProgressDialog.setCancelable(false);
                mProgressDialog.setContentView(R.layout.progreess);
                mProgressDialog.setCanceledOnTouchOutside(false);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), objDetails.toString());
                Log.e("object >>> ", objDetails.toString());
                ApiClient.getCall(CustomerSupportActivity.this).submitCustomerDisposition(body).
                        enqueue(new retrofit2.Callback<CustomerDispositionResponse>() {
                            @Override
                            public void onResponse(Call<CustomerDispositionResponse> call, Response<CustomerDispositionResponse> response) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                if (response.body() != null) {
                                    Log.e("response >>> ", new Gson().toJson(response.body()));
                                    // Only a "Success" reply resets the form. The server message
                                    // is shown either way, so a rejected submit keeps the entries
                                    // for correction.
                                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                                        setAdapter("5");
                                    }
                                    Toast.makeText(CustomerSupportActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<CustomerDispositionResponse> call, Throwable t) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the form is left untouched and only the warning appears.
            new cn.pedant.SweetAlert.SweetAlertDialog(CustomerSupportActivity.this, cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(cn.pedant.SweetAlert.SweetAlertDialog::dismissWithAnimation)
                    .show();
        }
    }
}
