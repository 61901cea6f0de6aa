/*
 * Fetches the signed-in user's parties from a web service and shows them in a list. onCreate reads
 * the employee id and user type from the local login table. If the device is online, it opens a
 * blocking progress dialog and starts loadpartylist. That task's background step calls
 * WebServicesNew.getpartylist with those two values and turns each row of the reply's Data array
 * into a PartyListmodel in the shared partyListmodels list. onPostExecute then closes the dialog
 * and either binds that list through Adapterpartylist or reports the failure.
 */
package com.aldalia.margpartner.bssActvity.activity.partylist;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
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

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.partylist.partylistadpter.Adapterpartylist;
import com.aldalia.margpartner.bssActvity.activity.partylist.partylistmodel.PartyListmodel;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class Activity_PartyList extends AppCompatActivity {

    DataBase db;
    RecyclerView rv_partylist;
    MyTextView_Roboto_Medium text;
    ImageView backarrow;
    /**
     * Filled by loadpartylist on its background thread, then handed as the same list object to the
     * adapter once the reply succeeds.
     */
    ArrayList<PartyListmodel> partyListmodels=new ArrayList<>();
    /**
     * Sent to the party-list service; both keep their initial values if the login table has no
     * rows or the query throws.
     */
    String user_id="",usertype="";
    ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__party_list);
        db=new DataBase(this);
        intAll();
        try {
            db.open();
            String sql="SELECT Employee_ID,User_Type FROM tbl_newLogin";
            Cursor cur=db.getAll(sql);
            // Each row overwrites the two values, so with several login rows the last one is used.
            if (cur.moveToFirst()){
                do {
                    user_id=cur.getString(0);
                    usertype=cur.getString(1);
                }while (cur.moveToNext());
            }
            cur.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The dialog and the task start only when online; offline, only a warning is shown and the
        // list stays empty.
        if (Utils.haveInternet(Activity_PartyList.this)) {

            // Indeterminate and not cancellable, so the user waits until onPostExecute dismisses
            // it.
            mProgressDialog = ProgressDialog.show(Activity_PartyList.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            new loadpartylist().execute();
        }
        else {
            new SweetAlertDialog(Activity_PartyList.this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener((sweetAlertDialog) -> {
                        sweetAlertDialog.dismissWithAnimation();
                    })
                    .show();
        }

    }

    private void intAll() {
        rv_partylist=findViewById(R.id.rv_partylist);
        text=findViewById(R.id.text);
        text.setText("Party List");
        backarrow=findViewById(R.id.backarrow);
        backarrow.setOnClickListener(v -> {
            Activity_PartyList.this.finish();
        });
    }

    /**
     * Fetches and parses off the main thread, then updates the UI; mServerResponse tells
     * onPostExecute whether any reply model arrived.
     */
    class loadpartylist extends AsyncTask<String, Void, LeadModel> {

        /**
         * "No" means no model came back, reported as a connection problem; "Yes" means the service
         * answered, whatever its status.
         */
        String mServerResponse = "No";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected LeadModel doInBackground(String... strings) {
            try {
                LeadModel devices = WebServicesNew.getpartylist(user_id,usertype);

                if (devices==null){
                    mServerResponse = "No";
                    return devices;
                }else if (devices != null) {
                    // A Failure reply is not parsed; onPostExecute shows its message instead.
                    if (devices.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                    } else {
                        mServerResponse = "Yes";

                        // Data is an array of arrays; each inner array is one party with its
                        // fields in a fixed column order.
                        JSONArray jsonArray = devices.getJsonObject().getJSONArray("Data");
                        // Reading starts at index 1, so element 0 of Data never becomes a party: a
                        // Data of length 4 gives three models, from rows 1 to 3.
                        for (int k = 1; k < jsonArray.length(); k++) {
                            JSONArray array = jsonArray.getJSONArray(k);
                            PartyListmodel pm=new PartyListmodel();

                            // Columns 0 to 15 map one to one onto the setters; optString returns
                            // an empty string for a missing column instead of throwing.
                            pm.setSWType(array.optString(0));
                            pm.setPartyName(array.optString(1));
                            pm.setAddress(array.optString(2));
                            pm.setMobile(array.optString(3));
                            pm.setEmailID(array.optString(4));
                            pm.setUser(array.optString(5));
                            pm.setType(array.optString(6));
                            pm.setContactPerson(array.optString(7));
                            pm.setDueOn(array.optString(8));
                            pm.setNoOfUser(array.optString(9));
                            pm.setDays(array.optString(10));

                            pm.setCUSTOMERID(array.optString(11));
                            pm.setCity(array.optString(12));
                            pm.setAmcDate(array.optString(13));
                            pm.setInstalDate(array.optString(14));
                            pm.setPartyStatus(array.optString(15));

                            partyListmodels.add(pm);
                        }


                    }
                }
                return devices;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            try {
                // Dismissed first so the dialog closes before either the failure dialog or the
                // toast appears.
                mProgressDialog.dismiss();
                if(mServerResponse.equalsIgnoreCase("No")){
                    Utils.customDialog(Activity_PartyList.this, getResources().getString(R.string.internet));
                }
                else{
                    // Only a Success status builds the list; any other status shows the server's
                    // message as a toast.
                    if (result.getStatus().equalsIgnoreCase("Success")) {
                        // set recycleview
                        Adapterpartylist adapterpartylist=new Adapterpartylist(Activity_PartyList.this,partyListmodels);
                        rv_partylist.setHasFixedSize(true);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Activity_PartyList.this);
                        rv_partylist.setLayoutManager(layoutManager);
                        rv_partylist.setLayoutManager(new LinearLayoutManager(Activity_PartyList.this, LinearLayoutManager.HORIZONTAL, false));
                        rv_partylist.setItemAnimator(new DefaultItemAnimator());
                        rv_partylist.setAdapter(adapterpartylist);

                    }else {
                        Toast.makeText(Activity_PartyList.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }




            } catch(Exception ex) {
                ex.printStackTrace();
            }

        }

    }


}
