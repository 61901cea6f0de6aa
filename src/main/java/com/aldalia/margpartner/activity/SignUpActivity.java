/*
 * Runs partner sign-up: it checks the form, verifies the mobile number by Firebase phone auth with
 * an OTP dialog, then registers the partner with the server and fills the local DataBase tables
 * before opening MainActivity. Control passes from the registration button to checkConditions,
 * then to startPhoneNumberVerification and mCallbacks. After that, either auto-verification or
 * submitOTP and signInWithPhoneAuthCredential starts RegisterPartnerAsyncTask. That task starts
 * SendLoginSoftwareAsyncTask on success, which starts MargPartnerProblemAndStateAsyncTask, each
 * from onPostExecute. The tasks share the activity's mDataBase handle, the form values and
 * mSweetAlertDialog. The static dialogOTP records whether an OTP dialog is open.
 */
package com.aldalia.margpartner.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.OTPDialog;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;
import com.aldalia.margpartner.utils.Utility;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The DialogEvents methods implemented below (submitVerification, submitOTP, resendOTP,
 * cancelOTPDialog) are how OTP entry, resend and cancel reach this screen.
 */
public class SignUpActivity extends AppCompatActivity implements View.OnClickListener, DialogEvents {
    private FirebaseAuth mAuth;
    /**
     * Built in initializeFirebase, which onCreate runs before any click, so it is set by the time
     * startPhoneNumberVerification or resendVerificationCode pass it to Firebase.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Null until onCodeSent stores the token; resendOTP passes whatever value it holds at that
     * moment.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Filled by checkConditions on the main thread and read later by
     * RegisterPartnerAsyncTask.doInBackground when it builds the registration request.
     */
    private String mPartnerName = "", mPartnerMobileNumber = "";
    EditText et_your_name, et_your_mobile, et_licence_mobile;
    /**
     * Prepended to the typed mobile number before it goes to Firebase, in both the first request
     * and the resend.
     */
    private String add_countrycode = "+91";
    /**
     * Stays empty until onCodeSent; submitOTP pairs it with the typed code to build the
     * credential.
     */
    private String mVerificationId = "";
    /**
     * Static, so the static cancelOTPDialogShow can dismiss it. Null means no OTP dialog is open,
     * and onCodeSent creates one only while it is null.
     */
    private static OTPDialog dialogOTP;
    MyTextView signin1;
    /**
     * Partner code typed into et_licence_mobile; the first field checkConditions validates.
     */
    private String mLicenceOrMobileNo = "";
    Cursor cursor;
    /**
     * Hold the values of the last tbl_AppUser row read in onCreate; they stay "" when the table is
     * empty or the read fails.
     */
    String mPartnerId = "", mMobile = "";
    /**
     * Created in onCreate so it is never null, and replaced by submitOTP with a progress dialog;
     * resendOTP reuses whichever instance is current.
     */
    SweetAlertDialog pDialog;
    TextView tv_registration;
    /**
     * Opened in onCreate, then closed and replaced by RegisterPartnerAsyncTask; the two later
     * tasks reuse the replacement.
     */
    DataBase mDataBase;
    /**
     * Reassigned by checkConditions and again by RegisterPartnerAsyncTask.onPreExecute. The
     * Firebase callbacks and the later tasks dismiss whichever instance is current.
     */
    SweetAlertDialog mSweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);
        pDialog = new SweetAlertDialog(this);
        signin1 = findViewById(R.id.signin1);
        signin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear-task flags start LoginActivity as the only activity in a new task, so
                // Back cannot return to this screen.
                Intent in = new Intent(SignUpActivity.this, LoginActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();
            }
        });
        try {
            mDataBase = new DataBase(SignUpActivity.this);
            mDataBase.open();
            // The loop overwrites mPartnerId and mMobile on each row, so only the last row's
            // values remain. With no rows, moveToFirst fails and both stay "".
            cursor = mDataBase.getSingle("SELECT PartnerCode,userMobile FROM tbl_AppUser");
            if (cursor.moveToFirst()) {
                do {
                    mPartnerId = cursor.getString(0);
                    mMobile = cursor.getString(1);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A database failure is only logged; the screen still sets up its views and Firebase,
            // with the prefilled values left empty.
            e.printStackTrace();
        }
        // Views must exist before initializeFirebase, because the callbacks it builds dismiss
        // dialogs and read the OTP field.
        initializeAllViews();
        initializeFirebase();
    }

    private void initializeAllViews() {
        et_licence_mobile = (EditText) findViewById(R.id.et_licence_mobile);
        et_your_name = (EditText) findViewById(R.id.et_your_name);
        et_your_mobile = (EditText) findViewById(R.id.et_your_mobile);
        tv_registration = (TextView) findViewById(R.id.tv_registration);
        tv_registration.setOnClickListener(this);
        // Pressing Done on the name field runs the same validation as the button, but without the
        // haveInternet check that onClick performs first.
        et_your_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    checkConditions(); //Key Action Done Event
                }
                // Returning false leaves the event unconsumed, so the keyboard's default Done
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the registration text view is registered with this listener, so this branch covers
        // every click that arrives here.
        if (v == tv_registration) {
            try {
                if (Utils.haveInternet(this)) {
                    checkConditions(); //checking all the condition before sending request
                } else {
                    // Without connectivity, a warning dialog appears and no verification starts.
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads all three fields, then validates in order: partner code, mobile, name. Only the first
     * empty field gets an error and focus, and the other fields' errors are cleared. No length or
     * format check is made.
     */
    private void checkConditions() {
        mLicenceOrMobileNo = et_licence_mobile.getText().toString();
        mPartnerName = et_your_name.getText().toString();
        mPartnerMobileNumber = et_your_mobile.getText().toString();
        if (mLicenceOrMobileNo.isEmpty()) {
            et_licence_mobile.setError("Enter Partner Code");
            et_licence_mobile.requestFocus();
            et_your_mobile.setError(null);
            et_your_name.setError(null);
        } else if (mPartnerMobileNumber.isEmpty()) {
            et_licence_mobile.setError(null);
            et_your_name.setError(null);
            // Focus moves before the error is set, so the error popup is anchored on the field
            // that now has focus.
            et_your_mobile.requestFocus(View.FOCUS_BACKWARD);
            et_your_mobile.setError("Enter Mobile No.");
        } else if (mPartnerName.isEmpty()) {
            et_licence_mobile.setError(null);
            et_your_mobile.setError(null);
            et_your_name.requestFocus(View.FOCUS_BACKWARD);
            et_your_name.setError("Enter Name");
        } else {
            // This progress dialog stays up until a Firebase callback dismisses it. Outside
            // touches cannot cancel it, but the Back key can.
            mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setCanceledOnTouchOutside(false);
            mSweetAlertDialog.setTitleText("Verifying...");
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
            // For example, a typed mobile of 9000000000 is sent to Firebase as +919000000000.
            startPhoneNumberVerification(add_countrycode + mPartnerMobileNumber); // Starting FireBase Verification
        }
    }

    private void startPhoneNumberVerification(String phoneNumber) {
        // Asks Firebase to send a code, with a 60-second timeout. Results arrive on mCallbacks,
        // tied to this activity's lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                mCallbacks);        // OnVerificationStateChangedCallbacks
    }

    private void resendVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken token) {
        // Same request as startPhoneNumberVerification plus the token from onCodeSent, which asks
        // Firebase to resend within the existing verification.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                mCallbacks,         // OnVerificationStateChangedCallbacks
                token);             // ForceResendingToken from callbacks
    }

    private void initializeFirebase() {
        mAuth = FirebaseAuth.getInstance();
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                if (dialogOTP != null) {
                    EditText etOtp = dialogOTP.findViewById(R.id.et_otp);
                    // Instant verification can complete without any SMS, in which case getSmsCode
                    // returns null and the field is left untouched.
                    if (credential.getSmsCode() != null) {
                        etOtp.setText(credential.getSmsCode());
                    }
                } else if (dialogOTP == null) {
                    new RegisterPartnerAsyncTask().execute();

                }
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                if (e instanceof Exception) {
                    if (mSweetAlertDialog.isShowing()) {
                        mSweetAlertDialog.dismiss();
                    }
                    Toast.makeText(SignUpActivity.this, "OTP Sending fail!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                // Stored for later: submitOTP needs the id and resendOTP needs the token. A resend
                // replaces both.
                mVerificationId = verificationId;
                mResendToken = token;
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                // The OTP dialog opens only when the verification id is longer than 10 characters;
                // otherwise the progress dialog is left showing.
                if (mVerificationId.length() > 10) {
                    if (mSweetAlertDialog.isShowing()) {
                        mSweetAlertDialog.dismiss();
                    }
                    // A resend calls onCodeSent again while the dialog is still open, so this null
                    // check keeps a second dialog from stacking; only the id and token are
                    // refreshed.
                    if (dialogOTP == null) {
                        dialogOTP = new OTPDialog(SignUpActivity.this);
                        dialogOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogOTP.setCancelable(true);
                        // A transparent window background lets the dialog's own layout set its
                        // visible shape.
                        dialogOTP.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogOTP.show();
                    }
                }
            }
        };
    }

    /**
     * Dismisses and clears the shared dialog reference, so the next onCodeSent opens a fresh
     * dialog. Calling it with no dialog open does nothing.
     */
    public static void cancelOTPDialogShow() {
        if (dialogOTP != null) {
            dialogOTP.dismiss();
            dialogOTP = null;
        }
    }

    @Override
    public void submitVerification(String mobileNo) {

    }

    @Override
    public void submitOTP(String otp, String profileId) {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setTitleText("OTP Verifying...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Pairs the typed code with the id from the latest onCodeSent; before any code is sent,
        // mVerificationId is still "".
        verifyPhoneNumberWithCode(mVerificationId, otp);
    }

    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        // Builds a credential locally; whether the code is correct is only known when
        // signInWithCredential completes.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing closes the OTP dialog, so after returning the user must request a new code to
        // get the dialog again, though mVerificationId is kept.
        cancelOTPDialogShow();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        cancelOTPDialogShow();
    }

    @Override
    public void onBackPressed() {
        // The OTP dialog is closed after the default Back handling, which normally finishes this
        // activity.
        super.onBackPressed();
        cancelOTPDialogShow();
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // The OTP field is looked up before the result is checked, because the
                        // failure branch writes its error into that field.
                        final EditText et_otp = dialogOTP.findViewById(R.id.et_otp);
                        if (task.isSuccessful()) {
                            // A successful sign-in starts registration; pDialog stays up here, and
                            // only the registration task's failure branches dismiss it.
                            new RegisterPartnerAsyncTask().execute();
                        } else {
                            if (pDialog != null) {
                                pDialog.dismiss();
                            }
                            if (task.getException() instanceof Exception) {
                                et_otp.setError("OTP verification fail!.");
                                // The failure message stays on the OTP field for 1500 ms, then it
                                // is cleared and the field loses focus.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        et_otp.setError(null);
                                        et_otp.clearFocus();
                                    }
                                }, 1500);
                            }
                        }
                    }
                });
    }

    @Override
    public void resendOTP() {
        // Reuses the current pDialog, either the plain one from onCreate or the progress one from
        // submitOTP, as a wait indicator.
        pDialog.setTitleText("Please wait...");
        pDialog.show();
        // The number is read again from the field, so any edit made since the first request is
        // what gets resent.
        String mNumberFire = add_countrycode + et_your_mobile.getText().toString();
        resendVerificationCode(mNumberFire, mResendToken);
    }

    @Override
    public void cancelOTPDialog() {
        cancelOTPDialogShow();
    }

    // calling for Registration Partner
    class RegisterPartnerAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        /**
         * Stays "No" only when the web service returns null. onPostExecute uses it to tell a
         * network failure apart from a rejected registration.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces mSweetAlertDialog; this instance stays up through the next two tasks until
            // MargPartnerProblemAndStateAsyncTask or a failure branch dismisses it.
            mSweetAlertDialog = new SweetAlertDialog(SignUpActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Registering...");
            mSweetAlertDialog.setCanceledOnTouchOutside(false);
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {
            try {
                // The saved refreshed_token preference gets a fixed prefix, and the result goes
                // through Utility.convertToken before it is sent.
                String gcmId = "aND;" + SplashActvity.getPreferences("refreshed_token", "");
                Log.d("Refreshed Token", gcmId);
                String mTokenConvertTOHexaDec = Utility.convertToken(gcmId);
                // Sends the partner code, name and mobile number captured by checkConditions, plus
                // the converted token.
                CombineDataSetNew responsineJson = WebServicesNew.registerPartner(mLicenceOrMobileNo, mPartnerName, mPartnerMobileNumber, mTokenConvertTOHexaDec);
                if (responsineJson == null) {
                    mServerResponse = "No";
                    return responsineJson;
                }
                if (responsineJson != null) {
                    mServerResponse = "Yes";
                    boolean isSuccess;
                    try {
                        // Compared case-insensitively, so "SUCCESS" also counts. If reading the
                        // status throws, the response is returned without any local writes.
                        isSuccess = responsineJson.getStatus().equalsIgnoreCase("Success");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return responsineJson;
                    }
                    if (isSuccess) {
                        try {
                            // Deletes the database file named SetupDatabase, closes the old handle
                            // and opens a fresh DataBase, which the next two tasks reuse.
                            SignUpActivity.this.getApplicationContext().deleteDatabase("SetupDatabase");
                            if (mDataBase != null) {
                                mDataBase.close();
                            }
                            mDataBase = new DataBase(SignUpActivity.this);
                            mDataBase.open();
                            // Only the first element of each response array is used: getJsonArray
                            // feeds the login and user tables, and getJsonArray1 feeds
                            // tbl_Calling.
                            JSONArray jsonArray = responsineJson.getJsonArray();
                            JSONObject jsonsearch = jsonArray.getJSONObject(0);
                            JSONArray jsonArray1 = responsineJson.getJsonArray1();
                            // Delete-then-insert leaves tbl_LoginMaster with exactly the one row
                            // built below when both steps succeed.
                            mDataBase.deleteAll("tbl_LoginMaster");
                            ContentValues initialValues = new ContentValues();
                            initialValues.put("type", jsonsearch.getString("Type"));
                            initialValues.put("PartnerID", jsonsearch.getString("PartnerID"));
                            initialValues.put("userID", jsonsearch.getString("userID"));
                            initialValues.put("company", jsonsearch.getString("Company"));
                            initialValues.put("Cp_Name", jsonsearch.getString("Cp_Name"));
                            initialValues.put("licenceID", jsonsearch.getString("Cp_Name"));
                            initialValues.put("M_Address", jsonsearch.getString("M_Address"));
                            initialValues.put("P_Address", jsonsearch.getString("P_Address"));
                            initialValues.put("C_State", jsonsearch.getString("C_State"));
                            initialValues.put("StateID", jsonsearch.getString("StateID"));
                            initialValues.put("C_HQ", jsonsearch.getString("C_HQ"));
                            initialValues.put("P_No", jsonsearch.getString("P_No"));
                            initialValues.put("M_No", jsonsearch.getString("M_No"));
                            initialValues.put("E_id", jsonsearch.getString("E_id"));
                            initialValues.put("Status", jsonsearch.getString("Status"));
                            initialValues.put("PartnerCode", jsonsearch.getString("PartnerCode"));
                            initialValues.put("DealerType", jsonsearch.getString("DealerType"));
                            initialValues.put("SupportNo", jsonsearch.getString("SupportNo"));
                            initialValues.put("GstNo", jsonsearch.getString("GstNo"));
                            initialValues.put("TotalParties", jsonsearch.getString("TotalParties"));
                            initialValues.put("DealingTrade", jsonsearch.getString("DealingTrade"));
                            initialValues.put("UnderPartner", jsonsearch.getString("UnderPartner"));
                            initialValues.put("UserName", jsonsearch.getString("UserName"));
                            initialValues.put("userMobile", jsonsearch.getString("userMobile"));
                            initialValues.put("Otm_Name", jsonsearch.getString("Otm_Name"));
                            initialValues.put("Call_PhoneNo", jsonsearch.getString("Call_PhoneNo"));
                            // isLead is always written as "0"; it is not taken from the response.
                            initialValues.put("isLead", "0");
                            mDataBase.insert("tbl_LoginMaster", initialValues);
                            // tbl_AppUser is the table onCreate reads, so its replacement row
                            // becomes the partner code and mobile seen on the next launch.
                            mDataBase.deleteAll("tbl_AppUser");
                            ContentValues initialValues1 = new ContentValues();
                            initialValues1.put("PartnerID", jsonsearch.getString("PartnerID"));
                            initialValues1.put("PartnerCode", jsonsearch.getString("PartnerCode"));
                            initialValues1.put("M_No", jsonsearch.getString("M_No"));
                            initialValues1.put("Company", jsonsearch.getString("Company"));
                            initialValues1.put("type", jsonsearch.getString("Type"));
                            // Status and NotificationStatus always start at "0" for a new
                            // registration.
                            initialValues1.put("Status", "0");
                            initialValues1.put("NotificationStatus", "0");
                            initialValues1.put("UserName", jsonsearch.getString("UserName"));
                            initialValues1.put("userMobile", jsonsearch.getString("userMobile"));
                            initialValues1.put("Otm_Name", jsonsearch.getString("Otm_Name"));
                            initialValues1.put("Call_PhoneNo", jsonsearch.getString("Call_PhoneNo"));
                            mDataBase.insert("tbl_AppUser", initialValues1);
                            JSONObject jsonval = jsonArray1.getJSONObject(0);
                            mDataBase.deleteAll("tbl_Calling");
                            ContentValues values = new ContentValues();
                            values.put("sdntype", jsonval.getString("sdntype"));
                            values.put("sdnno", jsonval.getString("sdnno"));
                            mDataBase.insert("tbl_Calling", values);
                            // The company name and Cp_Name are also saved as preferences through
                            // SplashActvity, under "Partnername" and "licenceID".
                            SplashActvity.savePreferences("Partnername", jsonsearch.getString("Company"));
                            SplashActvity.savePreferences("licenceID", jsonsearch.getString("Cp_Name"));
                        } catch (Exception e) {
                            // A failure partway through is only logged. Tables written before the
                            // failure keep their new rows, and since the status was Success,
                            // onPostExecute still continues the chain.
                            e.printStackTrace();
                        }
                    }
                }
                return responsineJson;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when the outer try throws. mServerResponse may already be "Yes" at that
            // point.
            return null;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);
            // "No" shows the connectivity dialog, closes both progress dialogs and the OTP dialog,
            // and the user stays on this screen.
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(SignUpActivity.this, "Server is not reponding / Internet connectivity Issue");
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                cancelOTPDialog();
            } else if (combineDataSetNew.getStatus().equalsIgnoreCase("Success")) {
                // On Success, mSweetAlertDialog is left showing while the next task downloads the
                // software lists.
                new SendLoginSoftwareAsyncTask().execute();
            } else {
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                cancelOTPDialog();
                // Any non-Success status shows the server's own message after all dialogs are
                // closed.
                Toast.makeText(SignUpActivity.this, combineDataSetNew.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Getting Software From Server
    class SendLoginSoftwareAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        /**
         * Same meaning as in RegisterPartnerAsyncTask: "No" only when the service returned null.
         */
        String mServerResponse = "No";

        @Override
        protected CombineDataSetNew doInBackground(String... params) {
            CombineDataSetNew combineDataSetNew = null;
            try {
                // Fetches the software lists. getJsonArray rows go into tbl_softwaremaster and
                // getJsonArray1 rows into tbl_softwareproblem, each table cleared first.
                combineDataSetNew = WebServicesNew.login("SoftwareProblemMaster");
                if (combineDataSetNew == null) {
                    mServerResponse = "No";
                    return combineDataSetNew;
                }
                if (combineDataSetNew != null) {
                    mServerResponse = "Yes";
                    try {
                        // The handle opened by RegisterPartnerAsyncTask is opened again before
                        // use. Each value passes through Utils.replaceNullOne before insertion.
                        mDataBase.open();
                        mDataBase.deleteAll("tbl_softwaremaster");
                        JSONArray jsonArray = combineDataSetNew.getJsonArray();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonsearch = jsonArray.getJSONObject(i);
                            ContentValues initialValues1 = new ContentValues();
                            initialValues1.put("softname", Utils.replaceNullOne(jsonsearch.getString("softname")));
                            mDataBase.insert("tbl_softwaremaster", initialValues1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure in either section returns null, but mServerResponse is already
                        // "Yes". onPostExecute only checks the flag, so the chain still moves on.
                        return null;
                    }
                    try {
                        mDataBase.open();
                        mDataBase.deleteAll("tbl_softwareproblem");
                        JSONArray japro = combineDataSetNew.getJsonArray1();
                        // An empty array leaves tbl_softwareproblem empty after the delete.
                        for (int i = 0; i < japro.length(); i++) {
                            JSONObject jsonsearch = japro.getJSONObject(i);
                            ContentValues initialValues1 = new ContentValues();
                            initialValues1.put("ID", Utils.replaceNullOne(jsonsearch.getString("ID")));
                            initialValues1.put("software", Utils.replaceNullOne(jsonsearch.getString("software")));
                            initialValues1.put("prob_name", Utils.replaceNullOne(jsonsearch.getString("prob_name")));
                            mDataBase.insert("tbl_softwareproblem", initialValues1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return combineDataSetNew;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);
            // The "No" branch dismisses mSweetAlertDialog but not pDialog, then closes the OTP
            // dialog.
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(SignUpActivity.this, "Server is not reponding / Internet connectivity Issue");
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                cancelOTPDialog();
            } else {
                // Any non-"No" result, including a null from a failed database write, moves on to
                // the problem and state download.
                new MargPartnerProblemAndStateAsyncTask().execute();
            }
        }
    }

    // Getting ProblemState from Server
    class MargPartnerProblemAndStateAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        /**
         * Reaches "Yes" only after a non-null response from the service; onPostExecute branches on
         * it.
         */
        String mServerResponse = "No";

        @Override
        protected CombineDataSetNew doInBackground(String... params) {
            CombineDataSetNew combineDataSetNew = null;
            try {
                // Returns one JSON object holding three arrays, "Problem Trade", "Problem Type"
                // and "State". Each array replaces one local table.
                combineDataSetNew = WebServicesNew.margPartnerProblemAndState();
                JSONObject jsonObject = combineDataSetNew.getJsonObject();
                // A null result leaves mServerResponse at "No", so onPostExecute shows the
                // connectivity dialog.
                if (combineDataSetNew == null) {
                    mServerResponse = "No";
                    return combineDataSetNew;
                }
                if (combineDataSetNew != null) {
                    mServerResponse = "Yes";
                    try {
                        mDataBase.open();
                        mDataBase.deleteAll("tbl_problemTrade");
                        JSONArray jsonArray = jsonObject.getJSONArray("Problem Trade");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonsearch = jsonArray.getJSONObject(i);
                            ContentValues initialValues1 = new ContentValues();
                            initialValues1.put("Problem_Type_ID", Utils.replaceNullOne(jsonsearch.getString("Problem_Type_ID")));
                            initialValues1.put("Problem_Type", Utils.replaceNullOne(jsonsearch.getString("Problem_Type")));
                            mDataBase.insert("tbl_problemTrade", initialValues1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    try {
                        // The sections run in order; a failure in one returns null and skips the
                        // rest, but tables already replaced keep their new rows.
                        mDataBase.deleteAll("tbl_ProblemType");
                        JSONArray jsonArrayPT = jsonObject.getJSONArray("Problem Type");
                        for (int i = 0; i < jsonArrayPT.length(); i++) {
                            JSONObject jsonObjectPT = jsonArrayPT.getJSONObject(i);
                            ContentValues cvPT = new ContentValues();
                            cvPT.put("Problem_Status_ID", Utils.replaceNullOne(jsonObjectPT.getString("Problem_Status_ID")));
                            cvPT.put("Problem_Status", Utils.replaceNullOne(jsonObjectPT.getString("Problem_Status")));
                            cvPT.put("Problem_Status_Value", Utils.replaceNullOne(jsonObjectPT.getString("Problem_Status_Value")));
                            mDataBase.insert("tbl_ProblemType", cvPT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    try {
                        // State rows keep C_State and S_Name, each passed through
                        // Utils.replaceNullOne.
                        mDataBase.deleteAll("tbl_state");
                        JSONArray jsonArrayST = jsonObject.getJSONArray("State");
                        for (int i = 0; i < jsonArrayST.length(); i++) {
                            JSONObject jsonObjectST = jsonArrayST.getJSONObject(i);
                            ContentValues cvtblST = new ContentValues();
                            cvtblST.put("C_State", Utils.replaceNullOne(jsonObjectST.getString("C_State")));
                            cvtblST.put("S_Name", Utils.replaceNullOne(jsonObjectST.getString("S_Name")));
                            mDataBase.insert("tbl_state", cvtblST);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return combineDataSetNew;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);
            // The progress dialog from RegisterPartnerAsyncTask closes here on both outcomes.
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(SignUpActivity.this, "Server is not reponding / Internet connectivity Issue");
                cancelOTPDialog();
            } else {
                // On success, MainActivity starts, a userLogin "True" row goes into tbl_CheckLogin
                // through a separate local DataBase, then this screen finishes and
                // LoginActivity.finishLogin runs.
                Intent intent = new Intent(SignUpActivity.this, MainActivity.class);
                startActivity(intent);
                try {
                    DataBase mDataBase = new DataBase(SignUpActivity.this);
                    mDataBase.open();
                    ContentValues values = new ContentValues();
                    values.put("userLogin", "True");
                    // This is a plain insert with no delete first, so each completed sign-up adds
                    // another row.
                    mDataBase.insert("tbl_CheckLogin", values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cancelOTPDialog();
                finish();
                LoginActivity.finishLogin();
            }
        }
    }
}
