/*
 * Login screen for a partner account. onCreate reads the stored partner code and mobile from
 * tbl_AppUser and fills the two fields with them. A tap on tv_login, or the keyboard's Done
 * action, either signs in offline when the entry matches that stored row, or validates the fields
 * and runs a chain of three AsyncTasks: partner login, software lists, then problem and state
 * lists. Each task clears and refills local tables through the shared mDataBase and starts the
 * next task. The progress dialog that the first task opens is dismissed by whichever task ends the
 * chain, and the last task records the login and opens MainActivity.
 */
package com.aldalia.margpartner.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;
import com.aldalia.margpartner.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that tv_login's taps, and the keyboard Done action forwarded
 * from et_your_mobile, arrive at onClick(View).
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    EditText et_licence_mobile, et_your_mobile;
    SweetAlertDialog mSweetAlertDialog;
    /**
     * Hold the values read from tbl_AppUser in onCreate. They stay empty when no row exists or the
     * query fails, and onClick compares the typed text with them.
     */
    String mPartnerId = "", mMobile = "";
    /**
     * Set in checkConditions from the partner code field and saved to preferences under the same
     * name.
     */
    private String mLicenceOrMobileNo;
    /**
     * Opened in onCreate and reused by all three background tasks, which call open() again before
     * they write.
     */
    DataBase mDataBase;
    /**
     * Kept open for the activity's lifetime because onClick reads getCount() from it to decide
     * between the offline and online paths. onDestroy closes it.
     */
    Cursor cursor;
    TextView zoo;
    TextView tv_login;
    MyTextView create;
    /**
     * Assigned in onCreate so the static finishLogin can finish the latest LoginActivity instance
     * without a reference to it. It is null until the first onCreate.
     */
    static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        activity = this;
        zoo = findViewById(R.id.zoo);
        create = findViewById(R.id.create);
        // Opens sign-up on top of this screen without finishing it, so Back returns here.
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(i);
            }
        });

        int screenSize = this.getResources().getConfiguration().screenLayout;

        mDataBase = new DataBase(this);
        // A failure anywhere in this block is only logged and leaves mPartnerId and mMobile empty,
        // so the fields start blank.
        try {
            mDataBase = new DataBase(this);
            mDataBase.open();
            cursor = mDataBase.getSingle("SELECT PartnerCode,userMobile FROM tbl_AppUser");
            // Every row overwrites the two fields, so with several rows the last one read is the
            // one shown and compared. For example, with rows (P1, 111) and (P2, 222) the fields
            // get P2 and 222.
            if (cursor.moveToFirst()) {
                do {
                    mPartnerId = cursor.getString(0);
                    mMobile = cursor.getString(1);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the query so the stored values are already in the fields when they are filled
        // in.
        initializeAllViews();
    }

    @Override
    protected void onDestroy() {
        // The cursor can be null when the query in onCreate threw.
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }

    // initialize all the views in xml
    private void initializeAllViews() {
        et_licence_mobile = (EditText) findViewById(R.id.et_licence_mobile);
        et_your_mobile = (EditText) findViewById(R.id.et_your_mobile);
        // Prefills the stored credentials, so a returning user who changes nothing takes the
        // offline path in onClick.
        et_licence_mobile.setText(mPartnerId);
        et_your_mobile.setText(mMobile);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        et_your_mobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action follows the same path as a tap on tv_login, including
                // the stored-credentials comparison and the internet check.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    LoginActivity.this.onClick(tv_login);
                }
                // Returning false reports the action as not consumed, so the editor's default Done
                // handling still runs after the login attempt.
                return false;
            }
        });
    }

    /**
     * Builds a two-button dialog. "GOTO SETTINGS" closes it and opens this app's settings page,
     * and "Cancel" only closes it.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // handle click events
    @Override
    public void onClick(View v) {
        // Only tv_login is handled. Any other view passed here is ignored.
        if (v == tv_login) {
            try {
                // A stored tbl_AppUser row means a user has logged in before on this device, so
                // matching input can sign in without the network.
                if (cursor.getCount() > 0) {
                    // The comparison ignores case, so a stored code AB12 matches typed ab12. Both
                    // fields must match for the offline path.
                    if (et_licence_mobile.getText().toString().equalsIgnoreCase(mPartnerId)
                            && et_your_mobile.getText().toString().equalsIgnoreCase(mMobile)) {
                        try {
                            // Records the login locally. A failure here is only logged, and
                            // MainActivity still opens.
                            DataBase base = new DataBase(LoginActivity.this);
                            base.open();
                            ContentValues cv = new ContentValues();
                            cv.put("userLogin", "True");
                            base.insert("tbl_CheckLogin", cv);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen from the back stack.
                        finish();
                    } else {
                        // When the input differs from the stored user, the user must confirm
                        // before anything goes online. The online chain then clears and rewrites
                        // the local tables it fills.
                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setContentText("You are trying to login with different credentials Your all offline data will be  deleted on confirmation.")
                                .setCancelText("No")
                                .setConfirmText("Yes")
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        if (Utils.haveInternet(LoginActivity.this)) {
                                            // Passes the confirmation dialog so checkConditions
                                            // dismisses it only after validation passes. If a
                                            // field is empty, the dialog stays open beside the
                                            // field error.
                                            checkConditions(sDialog);
                                        } else {
                                            new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.WARNING_TYPE)
                                                    .setContentText("Internet Not available!Internet Not available!")
                                                    .setConfirmText("Ok")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sDialog) {
                                                            sDialog.dismissWithAnimation();
                                                        }
                                                    }).show();
                                        }
                                    }
                                }).show();
                    }
                } else {
                    // No stored user means there is nothing to compare against, so the code goes
                    // straight to validation and the online login, with no dialog to dismiss.
                    if (Utils.haveInternet(LoginActivity.this)) {
                        checkConditions(null);
                    } else {
                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.WARNING_TYPE)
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
            } catch (Exception e) {
                // Any exception in the click handling, including one from the cursor, is only
                // logged, and the tap then has no visible effect.
                e.printStackTrace();
            }
        }
    }

    /**
     * Check the values which user enter
     *
     * @param dialog parameter is the dialog instance
     */
    private void checkConditions(SweetAlertDialog dialog) {
        mLicenceOrMobileNo = et_licence_mobile.getText().toString();
        // The partner code is saved before validation, so an empty entry is saved as well.
        SplashActvity.savePreferences("mLicenceOrMobileNo", mLicenceOrMobileNo);
        // The partner code is checked first. Each branch clears the other field's error so only
        // one message shows at a time.
        if (et_licence_mobile.getText().toString().isEmpty()) {
            et_licence_mobile.setError("Enter Partner Code");
            et_licence_mobile.requestFocus();
            et_your_mobile.setError(null);
        } else if (et_your_mobile.getText().toString().isEmpty()) {
            et_licence_mobile.setError(null);
            et_your_mobile.setError("Enter Mobile No.");
            et_your_mobile.requestFocus();
        } else {
            // Starts the chain only when both fields are non-empty. The dialog is dismissed after
            // the task is queued, and only when the caller supplied one.
            new LoginPartnerAsyncTask().execute();
            if (dialog != null) {
                dialog.dismissWithAnimation();
            }
        }
    }

    /**
     * Calling Partner login task if everything goes well
     */
    class LoginPartnerAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        /**
         * Becomes "Yes" as soon as the server returns any result, and returns to "No" if the local
         * tables cannot be rewritten. onPostExecute checks this flag first, because the returned
         * data set may be null when it is "No".
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Stored in the activity field rather than locally because the later tasks in the
            // chain dismiss it. Being cancelable lets Back hide it while the tasks keep running.
            mSweetAlertDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Verifying your details...");
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... strings) {
            CombineDataSetNew combineDataSetNew;
            try {
                // Prefixes the saved refreshed_token preference, empty by default, with "aND;"
                // before Utility.convertToken transforms it.
                String strToken = Utility.convertToken("aND;" + SplashActvity.getPreferences("refreshed_token", ""));
                // Joins the typed mobile and the token with a pipe. For example, mobile 9876543210
                // and token T give "9876543210|T", which is sent with the partner code.
                String mobileNoAndToken = et_your_mobile.getText().toString() + "|" + strToken;
                // The fields are read here on the background thread, so text edited after the tap
                // but before this point is what gets sent.
                combineDataSetNew = WebServicesNew.Login(et_licence_mobile.getText().toString(), mobileNoAndToken);
                if (combineDataSetNew == null) {
                    mServerResponse = "No";
                    return combineDataSetNew;
                } else if (combineDataSetNew != null) {
                    // Set as soon as any result arrives. A non-Success status skips all table
                    // writes and returns the data set, so onPostExecute can show the server's
                    // message.
                    mServerResponse = "Yes";
                    try {
                        if (combineDataSetNew.getStatus().equalsIgnoreCase("Success")) {
                            // The user record is the first object of getJsonArray(). The calling
                            // record used below is the first object of getJsonArray1().
                            JSONObject jsonObject = combineDataSetNew.getJsonArray().getJSONObject(0);
                            JSONArray jsonArray = combineDataSetNew.getJsonArray1();
                            // Each table below is cleared and then given one row, in this order:
                            // tbl_LoginMaster, tbl_AppUser, tbl_Calling. A missing JSON key stops
                            // the sequence there. Tables already rewritten keep their new row,
                            // later ones keep their old rows, and the chain stops with an error.
                            mDataBase.open();
                            mDataBase.deleteAll("tbl_LoginMaster");
                            ContentValues cvLoginMaster = new ContentValues();
                            cvLoginMaster.put("type", jsonObject.getString("Type"));
                            cvLoginMaster.put("PartnerID", jsonObject.getString("PartnerID"));
                            cvLoginMaster.put("userID", jsonObject.getString("userID"));
                            cvLoginMaster.put("company", jsonObject.getString("Company"));
                            cvLoginMaster.put("Cp_Name", jsonObject.getString("Cp_Name"));
                            cvLoginMaster.put("licenceID", jsonObject.getString("Cp_Name"));
                            cvLoginMaster.put("M_Address", jsonObject.getString("M_Address"));
                            cvLoginMaster.put("P_Address", jsonObject.getString("P_Address"));
                            cvLoginMaster.put("C_State", jsonObject.getString("C_State"));
                            cvLoginMaster.put("StateID", jsonObject.getString("StateID"));
                            cvLoginMaster.put("C_HQ", jsonObject.getString("C_HQ"));
                            cvLoginMaster.put("P_No", jsonObject.getString("P_No"));
                            cvLoginMaster.put("M_No", jsonObject.getString("M_No"));
                            cvLoginMaster.put("E_id", jsonObject.getString("E_id"));
                            cvLoginMaster.put("Status", jsonObject.getString("Status"));
                            cvLoginMaster.put("PartnerCode", jsonObject.getString("PartnerCode"));
                            cvLoginMaster.put("DealerType", jsonObject.getString("DealerType"));
                            cvLoginMaster.put("SupportNo", jsonObject.getString("SupportNo"));
                            cvLoginMaster.put("GstNo", jsonObject.getString("GstNo"));
                            cvLoginMaster.put("TotalParties", jsonObject.getString("TotalParties"));
                            cvLoginMaster.put("DealingTrade", jsonObject.getString("DealingTrade"));
                            cvLoginMaster.put("UnderPartner", jsonObject.getString("UnderPartner"));
                            cvLoginMaster.put("UserName", jsonObject.getString("UserName"));
                            cvLoginMaster.put("userMobile", jsonObject.getString("userMobile"));
                            cvLoginMaster.put("Otm_Name", jsonObject.getString("Otm_Name"));
                            cvLoginMaster.put("Call_PhoneNo", jsonObject.getString("Call_PhoneNo"));
                            cvLoginMaster.put("isLead", "0");
                            // Each table gets exactly one row per login, because deleteAll runs
                            // before each insert.
                            mDataBase.insert("tbl_LoginMaster", cvLoginMaster);
                            mDataBase.deleteAll("tbl_AppUser");
                            ContentValues cvAppUser = new ContentValues();
                            cvAppUser.put("PartnerID", jsonObject.getString("PartnerID"));
                            cvAppUser.put("PartnerCode", jsonObject.getString("PartnerCode"));
                            cvAppUser.put("M_No", jsonObject.getString("M_No"));
                            cvAppUser.put("type", jsonObject.getString("Type"));
                            cvAppUser.put("Company", jsonObject.getString("Company"));
                            cvAppUser.put("Status", "0");
                            cvAppUser.put("NotificationStatus", "0");
                            cvAppUser.put("UserName", jsonObject.getString("UserName"));
                            cvAppUser.put("userMobile", jsonObject.getString("userMobile"));
                            cvAppUser.put("Otm_Name", jsonObject.getString("Otm_Name"));
                            cvAppUser.put("Call_PhoneNo", jsonObject.getString("Call_PhoneNo"));
                            mDataBase.insert("tbl_AppUser", cvAppUser);
                            JSONObject object = jsonArray.getJSONObject(0);
                            mDataBase.deleteAll("tbl_Calling");
                            ContentValues cv = new ContentValues();
                            cv.put("sdntype", object.getString("sdntype"));
                            cv.put("sdnno", object.getString("sdnno"));
                            mDataBase.insert("tbl_Calling", cv);
                            // These preferences are written only after all three tables have been
                            // rewritten, so a failure earlier leaves the old preference values.
                            SplashActvity.savePreferences("Partnername", jsonObject.getString("Company"));
                            SplashActvity.savePreferences("licenceID", jsonObject.getString("Cp_Name"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Resetting the flag makes onPostExecute show the connectivity dialog
                        // instead of reading a status from the null result.
                        mServerResponse = "No";
                        return null;
                    }
                }
            } catch (Exception e) {
                // Reached when building the token or the web call throws. The flag is still "No"
                // then, so onPostExecute takes the error branch.
                e.printStackTrace();
                return null;
            }
            return combineDataSetNew;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew shipperDataSetNew) {
            super.onPostExecute(shipperDataSetNew);
            // The flag is checked before shipperDataSetNew is used, because the data set is null
            // on every "No" path.
            if (mServerResponse.equalsIgnoreCase("No")) {
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                Utils.customDialog(LoginActivity.this, "Server is not reponding / Internet connectivity Issue");
            } else if (shipperDataSetNew.getStatus().equalsIgnoreCase("Success")) {
                SplashActvity.savePreferences("feedback", "");
                new SendLoginSoftwareAsyncTask().execute();
            } else {
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                // Any status other than Success ends the chain here, with the server's own message
                // in a toast.
                Toast.makeText(LoginActivity.this, shipperDataSetNew.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Calling Send Login Software AsyncTask after login without any exception
     */
    class SendLoginSoftwareAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        /**
         * There is no onPreExecute here. This task runs under the progress dialog opened by
         * LoginPartnerAsyncTask.
         */
        String mServerResponse = "No";

        @Override
        protected CombineDataSetNew doInBackground(String... strings) {
            CombineDataSetNew combineDataSetNew;
            try {
                combineDataSetNew = WebServicesNew.login("SoftwareProblemMaster");
                if (combineDataSetNew == null) {
                    mServerResponse = "No";
                    return combineDataSetNew;
                } else if (combineDataSetNew != null) {
                    // Set before the tables are written. A later failure returns null but leaves
                    // "Yes", so onPostExecute still starts the next task.
                    mServerResponse = "Yes";
                    try {
                        mDataBase.open();
                        // tbl_softwaremaster is cleared, then gets one row per element of
                        // getJsonArray(). An empty array leaves the table empty.
                        mDataBase.deleteAll("tbl_softwaremaster");
                        JSONArray jsonArray = combineDataSetNew.getJsonArray();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ContentValues cvSoftwareMaster = new ContentValues();
                            cvSoftwareMaster.put("softname", Utils.replaceNullOne(jsonObject.getString("softname")));
                            mDataBase.insert("tbl_softwaremaster", cvSoftwareMaster);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    // A separate try means a failure in the block above returns before
                    // tbl_softwareproblem is touched, so that table keeps its old rows.
                    try {
                        mDataBase.open();
                        // tbl_softwareproblem is refilled from getJsonArray1() with one row per
                        // element, each passed through Utils.replaceNullOne.
                        mDataBase.deleteAll("tbl_softwareproblem");
                        JSONArray jsonArray = combineDataSetNew.getJsonArray1();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ContentValues cvSoftwareProblem = new ContentValues();
                            cvSoftwareProblem.put("ID", Utils.replaceNullOne(jsonObject.getString("ID")));
                            cvSoftwareProblem.put("software", Utils.replaceNullOne(jsonObject.getString("software")));
                            cvSoftwareProblem.put("prob_name", Utils.replaceNullOne(jsonObject.getString("prob_name")));
                            mDataBase.insert("tbl_softwareproblem", cvSoftwareProblem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return combineDataSetNew;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew shipperDataSetNew) {
            super.onPostExecute(shipperDataSetNew);
            // Only a null result from the web call, or an exception before it returns, leads here.
            // In that case the progress dialog is closed and the chain stops.
            if (mServerResponse.equalsIgnoreCase("No")) {
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                Utils.customDialog(LoginActivity.this, "Server is not reponding / Internet connectivity Issue");
            } else {
                new MargPartnerProblemAndStateAsyncTask().execute();
            }
        }
    }

    /**
     * Calling MargPartnerProblem And State AsyncTask after login without any exception
     */
    class MargPartnerProblemAndStateAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        /**
         * As in the previous task, this flag turns "Yes" once a result arrives and stays "Yes"
         * even if a table write below fails.
         */
        String mServerResponse = "No";

        @Override
        protected CombineDataSetNew doInBackground(String... strings) {
            CombineDataSetNew combineDataSetNew;
            try {
                combineDataSetNew = WebServicesNew.margPartnerProblemAndState();
                JSONObject jsonObject = combineDataSetNew.getJsonObject();
                if (combineDataSetNew == null) {
                    mServerResponse = "No";
                    return combineDataSetNew;
                } else if (combineDataSetNew != null) {
                    mServerResponse = "Yes";
                    try {
                        mDataBase.open();
                        // Three named arrays of the response object, "Problem Trade", "Problem
                        // Type" and "State", are each cleared and refilled in that order. A
                        // failure in one returns and leaves the later tables with their old rows.
                        mDataBase.deleteAll("tbl_problemTrade");
                        JSONArray jsonArray = jsonObject.getJSONArray("Problem Trade");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("Problem_Type_ID", Utils.replaceNullOne(object.getString("Problem_Type_ID")));
                            cv.put("Problem_Type", Utils.replaceNullOne(object.getString("Problem_Type")));
                            mDataBase.insert("tbl_problemTrade", cv);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    try {
                        // mDataBase is still open from the open() call in the first block, so no
                        // second open() is made here.
                        mDataBase.deleteAll("tbl_ProblemType");
                        JSONArray jsonArray = jsonObject.getJSONArray("Problem Type");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("Problem_Status_ID", Utils.replaceNullOne(object.getString("Problem_Status_ID")));
                            cv.put("Problem_Status", Utils.replaceNullOne(object.getString("Problem_Status")));
                            cv.put("Problem_Status_Value", Utils.replaceNullOne(object.getString("Problem_Status_Value")));
                            mDataBase.insert("tbl_ProblemType", cv);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    try {
                        mDataBase.deleteAll("tbl_state");
                        JSONArray jsonArray = jsonObject.getJSONArray("State");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            ContentValues cv = new ContentValues();
                            cv.put("C_State", Utils.replaceNullOne(object.getString("C_State")));
                            cv.put("S_Name", Utils.replaceNullOne(object.getString("S_Name")));
                            mDataBase.insert("tbl_state", cv);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return combineDataSetNew;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);
            // This task ends the chain, so the progress dialog is closed on both outcomes before
            // the result is checked.
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(LoginActivity.this, "Server is not reponding / Internet connectivity Issue");
            } else {
                // MainActivity is started before tbl_CheckLogin is written. A failed insert is
                // only logged and does not stop the navigation or finish().
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(i);
                try {
                    DataBase base = new DataBase(LoginActivity.this);
                    base.open();
                    ContentValues cv = new ContentValues();
                    cv.put("userLogin", "True");
                    base.insert("tbl_CheckLogin", cv);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Finishing removes the login screen so Back from MainActivity does not return to
                // it.
                finish();
            }
        }
    }

    /**
     * Finishes whichever instance onCreate last stored in activity. Calling it before any onCreate
     * has run dereferences null.
     */
    public static void finishLogin() {
        activity.finish();
    }

    // navigating user to app settings
    private void openSettings() {
        // Opens the system details page for this app's own package, which is built from
        // getPackageName().
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Uses request code 101.
        startActivityForResult(intent, 101);
    }
}
