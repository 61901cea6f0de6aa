/*
 * Collects a support query from the user and sends it to a web service in the background. onCreate
 * fills the problem-trade spinner, the login's state, partner id and user type, a one-entry state
 * spinner and the nine problem-type radio buttons from local database tables. The three radio
 * groups act as one choice. The checked button's text is kept in mProblemType and turned into an
 * id through problem_type_map when the query is submitted. The toolbar action checks connectivity,
 * then submitPartnerQuery validates the fields in order and starts
 * MargPartnerQueriesEntryAsyncTask. That task shows a progress dialog held in a static field of
 * TicketListActivity and, on a reply, leads to ProblemListActivity.
 */
package com.aldalia.margpartner.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own listener for the three radio groups and for touches on the name field.
 */
public class RaiseProblemActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnTouchListener {

    Toolbar toolbar;
    Spinner problem_trade_spinner;
    EditText et_your_name,et_city_name, et_mobile_number, et_form_edit_text;
    TextView current_date;
    Button btn_submit;
    /**
     * Set by the trade spinner's selection listener; stays null if tbl_problemTrade yields no
     * rows, since nothing can then be selected.
     */
    String mProblemTradeId;
    Spinner state_name_spinner;
    RadioGroup rg_row1, rg_row2, rg_row3;
    RadioButton rb_bugs, rb_bugs_name, rb_devp_urgent, rb_devp_normal, rb_Other,  rb_new_vat_form,  rb_vat_bug ,  rb_data_related, rb_report;
    int mCheckedId;
    /**
     * Filled in the same cursor order as problem_trade_ids, so one spinner position indexes both
     * the shown name and its id.
     */
    ArrayList<String> problem_trade_name = new ArrayList<>();
    ArrayList<String> problem_trade_ids = new ArrayList<>();
    DataBase db;
    /**
     * Maps C_State to S_Name; used only to look up the name for mStateId.
     */
    Map<String,String> state_names_map = new HashMap<>();
    ArrayList<String> state_names = new ArrayList<>();
    String mStateId= "";
    /**
     * Label used as the key into problem_type_map when no radio button is ever checked; if no
     * tbl_ProblemType row has this label, the lookup gives null.
     */
    String mProblemType = "Bugs";
    String mPartnerId;
    String mProblemTypeId = "0";
    String type;
    /**
     * Problem_Status label to Problem_Status_Value, so a checked button's text can be turned back
     * into the value sent to the service.
     */
    Map<String,String>  problem_type_map = new HashMap<>();
    /**
     * Tracks which radio row holds the current check; the handlers keep exactly one of the three
     * true, starting with row 1.
     */
    boolean mRow1 = true;
    boolean mRow2 = false;
    boolean mRow3 =  false;
    /**
     * Labels from tbl_ProblemType in cursor order; setRadioButtonsText reads positions 0 to 8.
     */
    ArrayList<String> problem_status = new ArrayList<>();
    /**
     * Static, so this flag is shared by every instance of the activity.
     */
    private static volatile boolean isChecking = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden; onTouch switches the mode to visible once the name field is
        // touched.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_ticket_problem);
        db = new DataBase(this);
        initializeAll();
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>Raise Query </font>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each database block catches its own exception, so a failed query leaves its list or
        // fields empty and the screen still opens.
        try {
            db.open();
            Cursor cursor = db.getAll("SELECT Problem_Type_ID,Problem_Type FROM tbl_problemTrade");
            problem_trade_name.clear();
            problem_trade_ids.clear();

            if (cursor.moveToFirst()) {
                do {
                    problem_trade_ids.add(cursor.getString(0));
                    problem_trade_name.add(cursor.getString(1));
                } while (cursor.moveToNext());

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();

        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, problem_trade_name);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        problem_trade_spinner.setAdapter(adapter);
        problem_trade_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as an index into the parallel id list.
                mProblemTradeId = problem_trade_ids.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        try {
            db = new DataBase(this);
            db.open();
            Cursor cursor = db.getAll("SELECT state_Id,Employee_ID,User_Type FROM tbl_newLogin");
            // With several login rows, the loop keeps the values from the last one.
            if (cursor.moveToFirst()) {
                do {
                    mStateId = cursor.getString(0);
                    mPartnerId = cursor.getString(1);
                    type = cursor.getString(2);
                } while (cursor.moveToNext());

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            db.open();
            Cursor cursor = db.getAll("SELECT C_State,S_Name FROM tbl_state");
            if (cursor.moveToFirst()) {
                do {
                    // A repeated C_State overwrites the earlier name.
                    state_names_map.put(cursor.getString(0),cursor.getString(1));
                } while (cursor.moveToNext());

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // mStateId holds the state_Id of the last tbl_newLogin row, so the state spinner only ever
        // offers that one state. If tbl_state has no matching C_State (a partner login writes no
        // tbl_newLogin row), the single entry is empty.
        String mState_Name = Utils.replaceNull(state_names_map.get(mStateId));
        state_names.add(mState_Name);
        ArrayAdapter<String> state_name_spinner_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, state_names);
        state_name_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state_name_spinner.setAdapter(state_name_spinner_adapter);

        try {
            db.open();
            Cursor cursor = db.getAll("SELECT Problem_Status_Value,Problem_Status FROM tbl_ProblemType");
            if (cursor.moveToFirst()) {
                do {
                    problem_status.add(cursor.getString(1));
                    // A repeated label keeps the last Problem_Status_Value read.
                    problem_type_map.put(cursor.getString(1),cursor.getString(0));
                } while (cursor.moveToNext());

            }
            cursor.close();
            // Runs inside the try, so with fewer than nine rows the IndexOutOfBoundsException is
            // caught here; buttons from the failing index on keep their layout text.
            setRadioButtonsText();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Must run after setContentView, because every lookup here searches the inflated layout; it
     * also wires the touch and check listeners and puts today's date in current_date.
     */
    public void initializeAll() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        problem_trade_spinner = (Spinner) findViewById(R.id.problem_trade_spinner);
        et_your_name = (EditText) findViewById(R.id.et_your_name);
        et_your_name.setOnTouchListener(this);
        state_name_spinner = (Spinner) findViewById(R.id.state_name_spinner);
        et_city_name = (EditText)findViewById(R.id.et_city_name);
        et_form_edit_text = (EditText) findViewById(R.id.et_form_edit_text);
        rg_row1 = (RadioGroup) findViewById(R.id.rg_row1);
        rg_row2 = (RadioGroup) findViewById(R.id.rg_row2);
        rg_row3 = (RadioGroup) findViewById(R.id.rg_row3);
        rg_row1.setOnCheckedChangeListener(this);
        rg_row2.setOnCheckedChangeListener(this);
        rg_row3.setOnCheckedChangeListener(this);
        current_date = (TextView) findViewById(R.id.current_date);
        current_date.setText(Utils.getCurrentDate2());
        et_mobile_number = (EditText) findViewById(R.id.et_mobile_number);
        rb_bugs = (RadioButton) findViewById(R.id.rb_bugs);
        rb_bugs_name = (RadioButton) findViewById(R.id.rb_bugs_name);
        rb_devp_urgent = (RadioButton) findViewById(R.id.rb_devp_urgent);
        rb_devp_normal = (RadioButton) findViewById(R.id.rb_devp_normal);
        rb_Other = (RadioButton) findViewById(R.id.rb_Other);
        rb_new_vat_form = (RadioButton) findViewById(R.id.rb_new_vat_form);
        rb_vat_bug = (RadioButton) findViewById(R.id.rb_vat_bug);
        rb_data_related = (RadioButton) findViewById(R.id.rb_data_related);
        rb_report = (RadioButton) findViewById(R.id.rb_report);

    }
    /**
     * Precondition: problem_status holds at least nine labels. Index 0 goes to rb_bugs and index 8
     * to rb_report, so the button order follows the row order of tbl_ProblemType.
     */
    public void setRadioButtonsText(){
        rb_bugs.setText(problem_status.get(0));
        rb_bugs_name.setText(problem_status.get(1));
        rb_devp_urgent.setText(problem_status.get(2));
        rb_devp_normal.setText(problem_status.get(3));
        rb_Other.setText(problem_status.get(4));
        rb_new_vat_form.setText(problem_status.get(5));
        rb_vat_bug.setText(problem_status.get(6));
        rb_data_related.setText(problem_status.get(7));
        rb_report.setText(problem_status.get(8));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.raiseticket_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only this item is handled; any other item returns false.
        if (id == R.id.actionraiseTicket) {

            // Without connectivity only a warning dialog shows and nothing is sent.
            if(Utils.haveInternet(RaiseProblemActivity.this)){
                submitPartnerQuery();
            }else {
                new SweetAlertDialog(RaiseProblemActivity.this, SweetAlertDialog.WARNING_TYPE)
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

            return true;
        }

        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The three groups act as one: checking a button in one row clears the other rows.
        // isChecking keeps the clearCheck() callbacks from being handled as a new selection.
        switch (group.getId()) {
            case R.id.rg_row1:
                // clearCheck on another group re-enters this method with checkedId -1, which skips
                // the update. For example, with row 1 checked and a row 2 button tapped, the row 2
                // case clears row 1, the nested row 1 call does nothing, and mProblemType becomes
                // the tapped button's text.
                if(checkedId != -1) {
                    if (isChecking) {
                        isChecking = false;
                        if (mRow2) {
                            rg_row2.clearCheck();
                        } else if (mRow3) {
                            rg_row3.clearCheck();
                        }
                        mRow1 = true;
                        mRow2 = false;
                        mRow3 = false;
                        // The label is stored rather than the view id, because problem_type_map is
                        // keyed by the text loaded from tbl_ProblemType.
                        RadioButton row = (RadioButton) findViewById(checkedId);
                        mProblemType =  row.getText().toString();
                    }
                }
                isChecking = true;
                break;
            case R.id.rg_row2:
                if(checkedId != -1) {
                    if (isChecking) {
                        isChecking = false;
                        if (mRow1) {
                            rg_row1.clearCheck();
                        } else if (mRow3) {
                            rg_row3.clearCheck();
                        }
                        mRow1 = false;
                        mRow2 = true;
                        mRow3 = false;
                        RadioButton row = (RadioButton) findViewById(checkedId);
                        mProblemType =  row.getText().toString();
                    }
                }
                isChecking = true;
                break;
            case R.id.rg_row3:
                if(checkedId != -1) {
                    if (isChecking) {
                        isChecking = false;
                        if (mRow1) {
                            rg_row1.clearCheck();
                        } else if (mRow2) {
                            rg_row2.clearCheck();
                        }
                        mRow1 = false;
                        mRow2 = false;
                        mRow3 = true;
                        RadioButton row = (RadioButton) findViewById(checkedId);
                        mProblemType =  row.getText().toString();
                    }
                }
                isChecking = true;
                break;
            default:
                break;
        }//end of switch statement
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. It marks that field and
     * clears the error of the field checked just before it, and builds the request only when every
     * check passes.
     */
    public void submitPartnerQuery(){
        if (et_your_name.getText().toString().isEmpty()) {
            et_your_name.requestFocus(View.FOCUS_BACKWARD);
            et_your_name.setError("Please fill");
        } else if (et_city_name.getText().toString().isEmpty()) {
            et_city_name.requestFocus(View.FOCUS_BACKWARD);
            et_city_name.setError("Please fill");
            et_your_name.setError(null);
        } else if (et_mobile_number.getText().toString().isEmpty()) {
            et_mobile_number.requestFocus(View.FOCUS_BACKWARD);
            et_mobile_number.setError("Please fill");
            et_city_name.setError(null);
        } else if(Patterns.PHONE.matcher(et_mobile_number.getText().toString()).matches() && et_mobile_number.getText().toString().length() >= 10){

            if (et_form_edit_text.getText().toString().isEmpty()) {
                et_mobile_number.setError(null);
                et_form_edit_text.setError("Please fill");
                et_form_edit_text.requestFocus(View.FOCUS_BACKWARD);
            }else {
                // Converts the checked button's label to its Problem_Status_Value just before
                // sending.
                mProblemTypeId = problem_type_map.get(mProblemType);
                // Argument order matters: doInBackground reads index 0 as name, 1 as city, 2 as
                // query text and 3 as mobile number.
                new MargPartnerQueriesEntryAsyncTask().execute(et_your_name.getText().toString(),et_city_name.getText().toString(),et_form_edit_text.getText().toString(),et_mobile_number.getText().toString());
            }
        }else {
            et_city_name.setError(null);
            et_mobile_number.setError("Invalid phone!");
            et_mobile_number.requestFocus(View.FOCUS_BACKWARD);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false in every case, so the touch still reaches the field's own handling for
        // focus and cursor.
        if (v.getId() == R.id.et_your_name) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        return false;
    }

    /**
     * Runs the submission off the main thread, reading the ids and type fields of the enclosing
     * activity directly.
     */
    class MargPartnerQueriesEntryAsyncTask extends AsyncTask<String,Integer, CombineDataSetNew> {

        /**
         * Starts as No and becomes Yes only when the service returns a non-null result, so a null
         * reply and a thrown exception both lead to the error dialog.
         */
        String mServerResponse = "No";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is stored in a static field of TicketListActivity, so onPostExecute acts
            // on whatever dialog that field holds when it runs.
            TicketListActivity.mSweetAlertDialog = new SweetAlertDialog(RaiseProblemActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            TicketListActivity.mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            TicketListActivity.mSweetAlertDialog.setTitleText("Please wait");
            // Cancelling closes only the dialog; nothing here stops the background call, which
            // still reaches onPostExecute.
            TicketListActivity.mSweetAlertDialog.setCancelable(true);
            TicketListActivity.mSweetAlertDialog.show();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... strings) {
            try{
                // The four typed values are interleaved with mProblemTradeId, mStateId,
                // mProblemTypeId, type and mPartnerId in the order the service call expects.
                CombineDataSetNew mCombineDataSetNew = WebServicesNew.MargPartnerQueriesEntry(strings[0],mProblemTradeId,mStateId,strings[1],mProblemTypeId,strings[2],type,mPartnerId,strings[3]);
                if(mCombineDataSetNew == null){
                    mServerResponse = "No";
                    return mCombineDataSetNew;
                }else if(mCombineDataSetNew != null){
                    mServerResponse  = "Yes";
                    return mCombineDataSetNew;
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew mCombineDataSetNew) {
            super.onPostExecute(mCombineDataSetNew);
            // Guarded because the cancelable dialog may already have been closed by the user.
            if(TicketListActivity.mSweetAlertDialog.isShowing()){
                TicketListActivity.mSweetAlertDialog.dismiss();
            }
            if (mServerResponse.equalsIgnoreCase("No")){
                Utils.customDialog(RaiseProblemActivity.this, "Server is not reponding / Internet connectivity Issue");
            }else {
                // getStatus is reached only on the Yes path, where the result is non-null.
                new SweetAlertDialog(RaiseProblemActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Query Raised")
                        .setContentText(mCombineDataSetNew.getStatus())
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Confirming opens ProblemListActivity and closes this screen, the
                                // same route that onBackPressed takes.
                                startActivity(new Intent(RaiseProblemActivity.this,ProblemListActivity.class));
                                finish();
                            }
                        })
                        .show();
            }


        }

    }

    @Override
    public void onBackPressed(){
        // Back opens ProblemListActivity instead of simply returning, while the toolbar arrow only
        // finishes this screen.
        startActivity(new Intent(RaiseProblemActivity.this,ProblemListActivity.class));
        finish();
    }

}
