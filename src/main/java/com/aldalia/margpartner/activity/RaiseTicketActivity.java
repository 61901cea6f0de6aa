/*
 * Builds a support-ticket form from local data. The product spinner is filled from
 * tbl_softwaremaster, and choosing a product fills the problem spinner from tbl_softwareproblem.
 * The toolbar submit action checks connectivity, then calls the static callToSubmitRequest. That
 * method reads the licence ID, checks the selections and the three text fields in order, and
 * starts callltoSubmit, which sends the ticket to WebServicesNew and shows the returned token ID.
 * Views, the database handle, the activity reference and the current selections are static fields
 * so the static submit method and the static nested task can reach them. This means onCreate must
 * run before any submit.
 */
package com.aldalia.margpartner.activity;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

/**
 * Raise Ticket Screen.
 */
public class RaiseTicketActivity extends AppCompatActivity{
    Toolbar toolbar;
    /**
     * Set in onCreate and used as the Context by the static submit path and by callltoSubmit.
     */
    public static Activity act;
    public static SweetAlertDialog pDialog;
    public static EditText et_desc, et_name, et_address;
    public static DataBase db;
    public static Spinner spinner_problem, spinner_product;
    /**
     * Static, so it outlives a single instance of the screen; onCreate and callToLoadProblem clear
     * it before refilling.
     */
    static ArrayList<String> softwareloadprblm = new ArrayList<>();
    /**
     * Holds the same product rows as softwareloadspinner but without the placeholder.
     */
    ArrayList<TicketModel> softwareload = new ArrayList<>();
    /**
     * Problem rows in query order, kept in step with softwareloadprblm so a spinner position maps
     * to the matching ID.
     */
    ArrayList<TicketModel> softwareprblm = new ArrayList<>();
    ArrayList<String> softwareloadspinner = new ArrayList<>();
    static TextInputLayout tildesc, txname, txaddress;
    public static String Tickeid="";
    static String LicenceID = "";
    /**
     * Starts at the placeholder and is only overwritten when a real problem is picked, so submit
     * fails until one has been chosen.
     */
    public static String softwareprblmvalue = "Select problem";
    public static String software_value = "";
    /**
     * Holds the literal "Select problem" whenever the problem spinner is on its placeholder, which
     * callToSubmitRequest treats as no selection.
     */
    public static String SoftwareProblemId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_ticket);
        toolbar = findViewById(R.id.toolbar);
        // Html.fromHtml renders the title text in white.
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>Raise Ticket </font>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        db = new DataBase(this);
        // Must be assigned before any static method or task here runs, since they build dialogs
        // and databases from it.
        act = this;
        et_desc = findViewById(R.id.et_desc);
        et_name = findViewById(R.id.et_name);
        et_address = findViewById(R.id.et_address);
        tildesc = (TextInputLayout) findViewById(R.id.tildesc);
        txname = (TextInputLayout) findViewById(R.id.txname);
        txaddress = (TextInputLayout) findViewById(R.id.txaddress);

        spinner_product = (Spinner) findViewById(R.id.spinner_product);
        spinner_problem = (Spinner) findViewById(R.id.spinner_problem);

        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clears the validation error set by callToSubmitRequest as soon as the user edits
                // the field; the two watchers below do the same for name and address.
                tildesc.setError(null);
            }
             @Override
             public void afterTextChanged(Editable s) {

             }
         });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                txname.setError(null);
            }
             @Override
             public void afterTextChanged(Editable s) {

             }
         });
        et_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                txaddress.setError(null);
            }
             @Override
             public void afterTextChanged(Editable s) {

             }
         });

        try {
            // Clears the static list so no entries remain from an earlier instance before products
            // are loaded.
            softwareloadprblm.clear();
            softwareload.clear();
            db = new DataBase(this);
            db.open();
            String qryLoadSoftware = "SELECT softname FROM tbl_softwaremaster";
            Cursor cursor = db.getAll(qryLoadSoftware);
            if (cursor.moveToFirst()) {
                do {
                    TicketModel model = new TicketModel();

                    model.setSoftwarename(cursor.getString(0));

                    softwareload.add(model);
                    // Gets the same column as the model above, so both lists stay in the same
                    // order.
                    softwareloadspinner.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The placeholder is inserted at index 0 after loading, so spinner position n is product
        // row n-1.
        softwareloadspinner.add(0,"Select product");
        ArrayAdapter dataAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, softwareloadspinner);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        spinner_product.setAdapter(dataAdapter);

        spinner_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               software_value = spinner_product.getSelectedItem().toString();
                // Spinners also report their initial position 0, so this check keeps the
                // placeholder from triggering a problem lookup.
                if(!software_value.equalsIgnoreCase("Select product"))
               callToLoadProblem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_problem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              // Position 0 is the "Select Problem" placeholder added in callToLoadProblem.
              if(position>0){
                  // Shifts by one for the placeholder; for example, position 2 reads
                  // softwareprblm.get(1), the second row the query returned.
                  SoftwareProblemId = softwareprblm.get(position-1).getId();
                  softwareprblmvalue = spinner_problem.getSelectedItem().toString();
              }else {
                  SoftwareProblemId = "Select problem";
              }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Static so the options menu can call it without an instance; relies on act and the static
     * views set in onCreate. It reports only the first failing check.
     */
    public static void callToSubmitRequest() {
        try {
            db = new DataBase(act);
            try {
                db.open();
                String qryLogin = "SELECT licenceID FROM tbl_LoginMaster";
                Cursor cursor = db.getAll(qryLogin);
                // Loops over all login rows, so LicenceID ends up as the last row's value.
                if (cursor.moveToFirst()) {
                    do {
                        LicenceID = cursor.getString(0);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the database in finally so it is released even when the query throws.
                db.close();
            }
            // Checks run in this order: product, problem text, problem ID, description, name,
            // address; each failure shows one message and nothing is sent.
            if(software_value.equalsIgnoreCase("Select product")){
                Toast.makeText(act,"Select product first",Toast.LENGTH_SHORT).show();
            }else if(softwareprblmvalue.equalsIgnoreCase("Select problem")){
                Toast.makeText(act,"Select problem",Toast.LENGTH_SHORT).show();
            }else if(SoftwareProblemId.equalsIgnoreCase("Select problem")){
                Toast.makeText(act,"Select problem",Toast.LENGTH_SHORT).show();
            }else if(et_desc.getText().toString().length()==0){
                tildesc.setError("Fill Desc.");
            }
            else if(et_name.getText().toString().length()==0){
                txname.setError("Fill Name");
            } else if(et_address.getText().toString().length()==0){
                txaddress.setError("Fill Address");
            } else{
                new callltoSubmit().execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static nested task, so it has no activity reference of its own and reads everything from the
     * static fields.
     */
    static class callltoSubmit extends AsyncTask<String, Integer, CombineDataSetNew> {
        /**
         * Stays "No" unless the web call returns a non-null result; an exception leaves it "No".
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new SweetAlertDialog(act, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText("Loading...");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {

            try {
                // Sends the licence ID, the selected problem ID and the three text fields, with
                // empty strings in the other argument positions.
                CombineDataSetNew result = WebServicesNew.MargPartnerSupportEntryNew(LicenceID, "", SoftwareProblemId, et_desc.getText().toString(), et_name.getText().toString(), et_address.getText().toString(), "", "");
                if (result == null) {
                    mServerResponse = "No";
                } else if (result != null) {
                    mServerResponse = "Yes";
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(CombineDataSetNew result) {
            super.onPostExecute(result);
            // Dismisses the progress dialog before either outcome dialog is shown.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // When this is "Yes", result is non-null, so getId below is only reached with a result.
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(act, "Server is not reponding / Internet connectivity Issue");
            } else {
                new SweetAlertDialog(act, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("SucessFully Submit")
                        .setContentText("Your Tocken Id = "+result.getId())
                        .setConfirmText("Ok!")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Clears the form after the user confirms; resetting both spinners
                                // to 0 fires their listeners, which put SoftwareProblemId and
                                // software_value back to placeholders.
                                sDialog.dismissWithAnimation();
                                et_name.setText("");
                                et_address.setText("");
                                et_desc.setText("");
                                spinner_problem.setSelection(0);
                                spinner_product.setSelection(0);
                            }
                        })
                        .show();

            }

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.raiseticket_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Submitting needs connectivity; without it only a warning dialog appears and nothing is
        // validated.
        if (id == R.id.actionraiseTicket) {
            if (Utils.haveInternet(this)) {
                callToSubmitRequest();
            } else {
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

            // Returns true to mark the item as handled; any other item returns false.
            return true;
        }
        return false;
    }

    /**
     * Reloads both problem lists for software_value and installs a new adapter, which puts the
     * problem spinner back on the placeholder.
     */
    private void callToLoadProblem() {
        try {
            db = new DataBase(RaiseTicketActivity.act);
            db.open();
            softwareprblm.clear();
            softwareloadprblm.clear();
            // Doubles single quotes so the name stays a valid SQL literal; for example, A'B
            // becomes 'A''B'.
            String qryLoadSoftware = "SELECT ID,prob_name FROM tbl_softwareproblem where software ='" + software_value.replace("'", "''") + "'";
            Cursor cursor = db.getAll(qryLoadSoftware);
            if (cursor.moveToFirst()) {
                do {
                    TicketModel model = new TicketModel();
                    model.setId(cursor.getString(0));
                    model.setSoftwareprblm(cursor.getString(1));
                    softwareprblm.add(model);
                    softwareloadprblm.add(cursor.getString(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
            // When the product has no problems of its own, rows whose software column is "ALL" are
            // used instead.
            if (softwareprblm.isEmpty()) {
                String qryLoadSoftwareALL = "SELECT ID,prob_name FROM tbl_softwareproblem where software ='" + "ALL" + "'";
                Cursor cursorAll = db.getAll(qryLoadSoftwareALL);
                if (cursorAll.moveToFirst()) {
                    do {
                        TicketModel model = new TicketModel();
                        model.setId(cursorAll.getString(0));
                        model.setSoftwareprblm(cursorAll.getString(1));
                        softwareprblm.add(model);
                        softwareloadprblm.add(cursorAll.getString(1));
                    } while (cursorAll.moveToNext());
                }
                cursorAll.close();
            }

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Added even when the queries fail, so position 0 is always the placeholder and the
        // position-1 mapping above holds.
        softwareloadprblm.add(0,"Select Problem");
        ArrayAdapter dataAdapter = new ArrayAdapter(RaiseTicketActivity.this, android.R.layout.simple_spinner_item, softwareloadprblm);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_problem.setAdapter(dataAdapter);
    }

}
