/*
 * Verifies the partner's mobile number with a Firebase SMS code, then logs the partner into lead
 * management. onCreate reads the mobile number and partner code from tbl_AppUser and starts
 * verification. The callbacks built in initializeFirebase open the OTP dialog when a code is sent,
 * or fill it in when the code is retrieved automatically. The dialog reports back through
 * DialogEvents: submitOTP signs in with the code, and on success LoginUserAsyncTask calls the web
 * service, stores the user ID and a login flag in SQLite, and opens LeadManagementActivity. The
 * static dialogOTP is shared by the callbacks, the sign-in listener and cancelOTPDialogShow, while
 * mVerificationId and mResendToken hold what the latest onCodeSent delivered.
 */
package com.aldalia.margpartner.leadmanagement.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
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
import com.aldalia.margpartner.activity.DialogEvents;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.leadmanagement.utility.UtilsLM;
import com.aldalia.margpartner.services.WebServicesNew;

import org.json.JSONArray;

import java.util.concurrent.TimeUnit;

/**
 * Implements DialogEvents so the OTP dialog can hand the entered code, resend requests and cancels
 * back to this activity.
 */
public class SplashScreenActivity extends AppCompatActivity implements DialogEvents {
    /**
     * Static so the static cancelOTPDialogShow can reach it; it is null whenever no OTP dialog is
     * open, and each qualifying onCodeSent replaces it.
     */
    private static OTPDialogLead dialogOTP;
    // for firebase related stuff
    private FirebaseAuth mAuth;
    /**
     * Built in initializeFirebase and passed to both the first send and the resend, so every
     * outcome reports through the same three callbacks.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Stays "" until onCodeSent runs; each send, resends included, overwrites it, and submitOTP
     * always checks the code against it.
     */
    private String mVerificationId = "";
    /**
     * Null until the first onCodeSent; resendOTP passes it on so Firebase resends to the same
     * number.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Filled from tbl_AppUser in onCreate and left as "" if that read fails; used both for the OTP
     * number and for the lead-management login.
     */
    private String mPartnerCode = "";
    private String mPartnerMobileNumber = "";
    /**
     * Prefixed to the ten-digit number the OTP goes to, so "+91" + "9000000000" gives
     * "+919000000000".
     */
    private String add_countrycode = "+91";
    /**
     * Progress dialog that submitOTP and resendOTP each replace; the verification callbacks close
     * it, and it is null until one of those two runs, hence the null checks.
     */
    private SweetAlertDialog pDialog;

    /**
     * Created in LoginUserAsyncTask.onPreExecute; the verification callbacks also close it if it
     * is still showing.
     */
    private SweetAlertDialog mSweetAlertDialog;
    public static final int REQUEST_READ_PHONE_STATE = 1;
    private DataBase mDataBase;
    private DataBase db;
    private String LoggedIn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title bar
        setContentView(R.layout.activity_splash_screen);
        mDataBase = new DataBase(this);

        // Must run before startPhoneNumberVerification below, otherwise mCallbacks would still be
        // null when it is handed to Firebase.
        initializeFirebase();
        // The OTP goes to the signed-in user's mobile, and the lead login uses that number and the
        // partner code; with several tbl_AppUser rows the last one wins.
        try {
            mDataBase.open();
            Cursor c = mDataBase.getSingle("SELECT userMobile,PartnerCode FROM tbl_AppUser");
            if (c.moveToFirst()) {
                do {
                    mPartnerMobileNumber = c.getString(0);
                    mPartnerCode = c.getString(1);
                } while (c.moveToNext());
            }
            c.close();
            mDataBase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the table was empty or the read failed, the number sent is just "+91".
        startPhoneNumberVerification(add_countrycode + mPartnerMobileNumber);
    }


    // firebase methods
    private void startPhoneNumberVerification(String phoneNumber) {
        // Firebase answers through mCallbacks with onCodeSent, onVerificationCompleted or
        // onVerificationFailed, with callbacks tied to this activity's lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                mCallbacks);        // OnVerificationStateChangedCallbacks
    }

    /**
     * Only builds the auth instance and the callbacks; it starts no network work itself.
     */
    private void initializeFirebase() {
        mAuth = FirebaseAuth.getInstance();
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // Closes the progress dialog from a submit or resend before the code is filled in.
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing())
                    mSweetAlertDialog.dismiss();

                // Auto-completion only fills in the code; sign-in still waits until the user
                // submits it from the dialog.
                if (dialogOTP != null) {
                    EditText et_OTP = dialogOTP.findViewById(R.id.et_otp);
                    // A credential from instant verification can carry no SMS code, in which case
                    // the field is left untouched.
                    if (credential.getSmsCode() != null) {
                        et_OTP.setText(credential.getSmsCode());
                    }
                } else {
                    OTPDialogLead dialogOTP = SplashScreenActivity.dialogOTP;
                }
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                if (e instanceof Exception) {
                    if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing())
                        mSweetAlertDialog.dismiss();
                    // No OTP dialog opens on this path, so a failed first send leaves the user
                    // with only this toast.
                    Toast.makeText(SplashScreenActivity.this,
                            "OTP Sending fail!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                // Save verification ID and resending token so we can use them later
                mVerificationId = verificationId;
                mResendToken = token;
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                // The dialog opens only for an ID longer than 10 characters; an 8-character ID
                // opens nothing, and the user is left with no way to enter a code.
                if (mVerificationId.length() > 10) {
                    dialogOTP = new OTPDialogLead(SplashScreenActivity.this, mVerificationId);
                    dialogOTP.show();
                }
            }
        };
    }


    /**
     * Kept in the app's preferences (SplashActvity's store), so what is saved here is what is read.
     */
    public static void savePreferences(String key, String value) {
        // Delegates to SplashActvity, so both activities share one key space.
        SplashActvity.savePreferences(key, value);
    }

    public static String getPreferences(String strVal, String strKey) {
        return SplashActvity.getPreferences(strVal, strKey);
    }


    @Override
    public void submitVerification(String s) {

    }

    @Override
    public void cancelOTPDialog() {
        // Closes and clears the shared static dialog.
        cancelOTPDialogShow();
    }

    /* !@interface Tell Activity that user click to submit OTP button */
    @Override
    public void submitOTP(String otp, String verificationId) {
        // A new progress dialog is made on each submit; it can be closed with back but not by
        // touching outside it.
        pDialog = new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setTitleText("OTP Verifying...");
        pDialog.setCancelable(true);
        pDialog.show();
        // The code is checked against the ID from the latest onCodeSent. verificationId is not
        // used here.
        verifyPhoneNumberWithCode(mVerificationId, otp); // submit OTP
    }


    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        // Only builds the credential locally; nothing reaches the network until
        // signInWithPhoneAuthCredential.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // Registering with the activity means Firebase drops this listener when the activity
        // stops.
        mAuth.signInWithCredential(credential).addOnCompleteListener(SplashScreenActivity.this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                // Looked up when sign-in finishes, because the dialog may already be gone by then,
                // for example after a back press.
                EditText et_OTP = dialogOTP != null ? dialogOTP.findViewById(R.id.et_otp) : null;
                if (task.isSuccessful()) {
                    // The progress dialog stays open on success until
                    // LoginUserAsyncTask.onPostExecute closes it.
                    new SplashScreenActivity.LoginUserAsyncTask().execute();
                } else {
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    // The error shows only while the OTP dialog still exists.
                    if (task.getException() instanceof Exception && et_OTP != null) {

                        et_OTP.setError("OTP verification fail!.");
                        // Created on the main thread, where this listener runs, so after 1500 ms
                        // the error is cleared and focus dropped on the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                et_OTP.setError(null);
                                et_OTP.clearFocus();
                            }
                        }, 1500);
                    }
                }
            }
        });
    }

    @Override
    public void resendOTP() {
        // Same setup as submitOTP with a different title; one of the verification callbacks closes
        // it.
        pDialog = new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setTitleText("Please wait...");
        pDialog.setCancelable(true);
        pDialog.show();
        // Rebuilds the same number that onCreate verified.
        String mobile = add_countrycode + mPartnerMobileNumber;
        resendVerificationCode(mobile, mResendToken);
    }

    private void resendVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken token) {
        // Same as the first send except for the token, which tells Firebase to send a fresh SMS
        // for this number.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                mCallbacks,        // OnVerificationStateChangedCallbacks
                token);

    }

    /**
     * Does nothing when no dialog is open; setting the field to null lets later calls and the
     * sign-in listener see that it is gone.
     */
    public static void cancelOTPDialogShow() {
        if (dialogOTP != null) {
            dialogOTP.dismiss();
            dialogOTP = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        cancelOTPDialogShow();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and any open OTP dialog is closed along
        // with it.
        super.onBackPressed();
        cancelOTPDialogShow();
    }


    /**
     * An inner class, so it reads the partner fields and the dialogs of the enclosing activity; it
     * is started only from the sign-in listener after submitOTP.
     */
    class LoginUserAsyncTask extends AsyncTask<String, Void, LeadModel> {

        /**
         * Becomes "Yes" only when a response whose status is not Failure arrives; onPostExecute
         * uses "No" to choose the connection-error message.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mSweetAlertDialog = new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Verifying your details...");
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            // Runs off the main thread and sends the IMEI together with the mobile number and
            // partner code.
            String mIMEINumber = UtilsLM.getIMEI(SplashScreenActivity.this);
            LeadModel mLeadModel = null;
            try {
                mLeadModel = WebServicesNew.loginLeadManagement(mPartnerMobileNumber, mPartnerCode, mIMEINumber);
                if (mLeadModel == null) {
                    mServerResponse = "No";
                } else {
                    if (mLeadModel != null && !mLeadModel.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                        // "Data" is an array whose element at index 1 is itself an array holding
                        // the user ID first, so Data [[…],["42",…]] gives "42"; optString gives ""
                        // if it is missing.
                        JSONArray mJsonArray = mLeadModel.getJsonObject().getJSONArray("Data");
                        JSONArray mJson1st = mJsonArray.getJSONArray(1);
                        String userID = mJson1st.optString(0);
                        // A separate try, so a database error still lets the model reach
                        // onPostExecute.
                        try {
                            // open Data base
                            db = new DataBase(SplashScreenActivity.this);
                            db.open();
                            ContentValues mContentValues = new ContentValues();
                            mContentValues.put("pUserID", userID);
                            db.insert("tbl_userLogin", mContentValues);
                            db.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d("a", "a");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mLeadModel;
        }

        @Override
        protected void onPostExecute(LeadModel mLeadModel) {
            super.onPostExecute(mLeadModel);
            // Three outcomes are handled: Success opens lead management, Failure shows the server
            // message, and a null model shows the connection message. A non-null model with any
            // other status matches none of them, and only the progress dialog closes.
            if (mSweetAlertDialog.isShowing())
                mSweetAlertDialog.dismiss();

            try {
                if (mLeadModel != null && mLeadModel.getStatus().equalsIgnoreCase("Success")) {
                    if (mSweetAlertDialog.isShowing())
                        mSweetAlertDialog.dismiss();

                    // pDialog is set here, because this task only starts after submitOTP created
                    // it.
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    cancelOTPDialog(); // cancel OTP dialog

                    // store the logged-in state in the sqlite data base
                    try {
                        // open Data base
                        db = new DataBase(SplashScreenActivity.this);
                        db.open();
                        ContentValues contentValues = new ContentValues();
                        // A row with "True" in tbl_CheckLoginLM records the lead-management login
                        // before the next screen opens.
                        contentValues.put("userLogin", "True");
                        db.insert("tbl_CheckLoginLM", contentValues);
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("a", "a");

                    Intent objIntent = new Intent(SplashScreenActivity.this, LeadManagementActivity.class);
                    startActivity(objIntent);
                    // Finishing removes this screen from the back stack, so back from lead
                    // management does not return to the OTP step.
                    finish();
                } else if (mLeadModel != null && mLeadModel.getStatus().equalsIgnoreCase("Failure")) {
                    new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Failure")
                            .setContentText(mLeadModel.getMessage())
                            .show();
                    if (mSweetAlertDialog.isShowing())
                        mSweetAlertDialog.dismiss();
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    cancelOTPDialog(); // cancel OTP dialog

                } else if (mServerResponse.equalsIgnoreCase("No")) {
                    // Reached when the web call returned nothing, for example because of an
                    // exception in doInBackground.
                    new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Failed")
                            .setContentText(getResources().getString(R.string.internet))
                            .show();
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
