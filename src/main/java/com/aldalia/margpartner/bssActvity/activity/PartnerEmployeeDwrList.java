/*
 * Shows the logged-in employee's daily work reports, fetched from the server, as a vertical list.
 * onCreate wires the views in intAll, reads the employee id and two user-type columns from
 * tbl_newLogin, and only then starts loaddwrlist if the device is online, so the task runs with
 * the values read. loaddwrlist calls WebServicesNew.getpartnerdwr and turns each inner array of
 * the "DWR" JSON array into a DwrList appended to dwrLists. On "Success", onPostExecute binds that
 * list to a PartnerDwrAdapter. The floating button opens the PartnerEmloyeeDwr form for type "2"
 * users.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.adapter.PartnerDwrAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.DwrList;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class PartnerEmployeeDwrList extends AppCompatActivity {
    RecyclerView rv_list;
    MyTextView_Roboto_Medium text;
    ProgressDialog mProgressDialog;
    ImageView backarrow;

    DataBase db;
    /**
     * The defaults are empty strings, so an empty login table sends an empty id and makes both fab
     * type checks fail.
     */
    String user_id = "", userType = "", U_type = "";
    /**
     * Filled on the background thread and read only in onPostExecute, after doInBackground has
     * finished; it is never cleared, and each new screen instance starts with an empty list.
     */
    ArrayList<DwrList> dwrLists = new ArrayList<>();
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_employee_dwr_list);


        // intAll runs before the database read, which works because the fab listener reads
        // userType and U_type only when clicked.
        intAll();

        db = new DataBase(this);

        try {
            db.open();
            Cursor c;
            // The getString indices 0, 1 and 2 below depend on this column order.
            String query = "SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin";
            c = db.getAll(query);
            if (c.moveToFirst()) {
                do {
                    user_id = (c.getString(0));
                    userType = (c.getString(1));
                    U_type = (c.getString(2));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // When offline no task starts, so the list stays empty behind the warning.
        if (Utils.haveInternet(PartnerEmployeeDwrList.this)) {
            new loaddwrlist().execute();

        } else {
            new SweetAlertDialog(PartnerEmployeeDwrList.this, SweetAlertDialog.WARNING_TYPE)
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

    private void intAll() {
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text.setText("Dwr List");
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form opens for userType or U_type "2", the users the hub sends here; for
                // any other type the button does nothing.
                if (userType.equalsIgnoreCase("2")) {
                    Intent intent = new Intent(PartnerEmployeeDwrList.this, PartnerEmloyeeDwr.class);
                    startActivity(intent);
                } else if (U_type.equalsIgnoreCase("2")) {
                    Intent intent = new Intent(PartnerEmployeeDwrList.this, PartnerEmloyeeDwr.class);
                    startActivity(intent);

                }
            }
        });
    }


    class loaddwrlist extends AsyncTask<String, Void, LeadModel> {

        /**
         * Unlike the save task, a "Failure" status also sets "Yes" here, so only a null result or
         * an exception leaves "No".
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = ProgressDialog.show(PartnerEmployeeDwrList.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected LeadModel doInBackground(String... params) {

            try {

                LeadModel mLeadModel = WebServicesNew.getpartnerdwr(user_id);

                if (mLeadModel == null) {
                    mServerResponse = "No";

                    return mLeadModel;

                } else if (mLeadModel != null && !mLeadModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    try {
                        // Each element must itself be a JSONArray with positional fields 0 to 9,
                        // from employee id to created-on. optString returns "" for a missing
                        // index, so a short row yields empty fields instead of throwing.
                        JSONArray simpleArray = mLeadModel.getJsonObject().getJSONArray("DWR");
                        // The index starts at 1, so element 0 never becomes a row; for example, a
                        // four-element array gives three list items.
                        for (int i = 1; i < simpleArray.length(); i++) {

                            DwrList mOrderList = new DwrList();
                            JSONArray c = simpleArray.getJSONArray(i);

                            mOrderList.setEmployee_ID(c.optString(0));
                            mOrderList.setContactPerson(c.optString(1));
                            mOrderList.setPlaceofWork(c.optString(2));
                            mOrderList.setPurpose(c.optString(3));
                            mOrderList.setMobileNo(c.optString(4));
                            mOrderList.setRemarks(c.optString(5));
                            mOrderList.setWorkDateTime(c.optString(6));
                            mOrderList.setLatitude(c.optString(7));
                            mOrderList.setLongnitude(c.optString(8));
                            mOrderList.setCreatedon(c.optString(9));
                            dwrLists.add(mOrderList);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;

                    }

                } else {
                    // This marks the response as received, so onPostExecute shows the server's
                    // message.
                    mServerResponse = "Yes";

                }
                return mLeadModel;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(LeadModel mLeadModel) {
            super.onPostExecute(mLeadModel);

            try {
                // The dialog is dismissed before branching, so it closes on every outcome that
                // reaches this line.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(PartnerEmployeeDwrList.this, getResources().getString(R.string.internet));
                } else {
                    // Only "Success" binds the list; any other status shows the server's message
                    // instead.
                    if (mLeadModel.getStatus().equalsIgnoreCase("Success")) {
                        PartnerDwrAdapter adapter = new PartnerDwrAdapter(PartnerEmployeeDwrList.this, dwrLists);
                        rv_list.setHasFixedSize(true);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                        rv_list.setLayoutManager(linearLayoutManager);
                        // This is the manager in effect when the list draws: vertical and not
                        // reversed, so rows appear top to bottom in dwrLists order.
                        rv_list.setLayoutManager(new LinearLayoutManager(PartnerEmployeeDwrList.this, LinearLayoutManager.VERTICAL, false));
                        rv_list.setItemAnimator(new DefaultItemAnimator());
                        // The adapter is given dwrLists itself, the same list the task filled.
                        rv_list.setAdapter(adapter);

                    } else {
                        Toast.makeText(PartnerEmployeeDwrList.this, mLeadModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
