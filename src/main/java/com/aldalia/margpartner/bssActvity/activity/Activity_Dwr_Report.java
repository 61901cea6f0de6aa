/*
 * Shows a DWR report for one employee or a partner over a date range given in the starting Intent,
 * and links to a graph screen with the same filters. onCreate copies the extras into fields and
 * titles the screen by whether Emp_Id is "0". callToLoad then starts the background fetch when
 * online. The task refills saveEmpList from the response rows, keeping eight positional columns
 * per row. onPostExecute uses mServerResponse and the returned model to show an internet dialog,
 * bind the rows, or toast the server message.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.aldalia.margpartner.bssActvity.activity.adapter.SaveAdapter;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class Activity_Dwr_Report extends AppCompatActivity {
    RecyclerView listViewEmp;
    ProgressDialog mProgressDialog;
    SaveAdapter saveAdapterEmp;
    /**
     * These four fields are the filters for both the report request and the graph screen; each is
     * null if its extra is absent.
     */
    String Emp_Id = "";
    String Partner_Id = "";
    String FromDate = "";
    String ToDate = "";

    MyTextView_Roboto_Medium tv_dwrlist,text;
    ImageView backarrow;

    ArrayList<LeadModel> saveEmpList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__dwr__report);
        Intent iin = getIntent();
        backarrow = findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listViewEmp = findViewById(R.id.lv_emp_save);
        text = findViewById(R.id.text);
        tv_dwrlist = findViewById(R.id.tv_dwrlist);
        tv_dwrlist.setVisibility(View.VISIBLE);
        tv_dwrlist.setText("Graph");
        // The click reads the fields only when tapped, so it passes the values copied from the
        // Intent below even though the listener is registered first.
        tv_dwrlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activity_Dwr_Report.this, EmployeeDetailsGraph.class);
                i.putExtra("Emp_Id", Emp_Id);
                i.putExtra("Partner_Id", Partner_Id);
                i.putExtra("FromDate", FromDate);
                i.putExtra("ToDate", ToDate);
                startActivity(i);
            }
        });
        Emp_Id = iin.getStringExtra("Emp_Id");
        Partner_Id = iin.getStringExtra("Partner_Id");
        FromDate = iin.getStringExtra("FromDate");
        ToDate = iin.getStringExtra("ToDate");


        // Emp_Id "0" selects the partner-wise title, and any other value, for example "17",
        // selects the employee-wise one. All four values go to the request unchanged.
        if(!(Emp_Id).equalsIgnoreCase("0")){
            text.setText("Emp Wise Dwr Report");
        }else{
            text.setText("Partner Wise Dwr Report");
        }

        callToLoad();
    }

    /**
     * Starts the task only when online, after assigning the progress dialog that onPostExecute
     * dismisses. Offline, only a warning appears and nothing is requested.
     */
    private void callToLoad() {
        if (Utils.haveInternet(Activity_Dwr_Report.this)) {
            mProgressDialog = ProgressDialog.show(Activity_Dwr_Report.this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            new AddDailyWorkAsynctaskSaveEmp().execute();

        } else {
            new SweetAlertDialog(Activity_Dwr_Report.this, SweetAlertDialog.WARNING_TYPE)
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

    class AddDailyWorkAsynctaskSaveEmp extends AsyncTask<String, Void, LeadModel> {
        LeadModel output = null;
        /**
         * Unlike the list screen, a "Failure" status leaves this at "No", so onPostExecute shows
         * the internet dialog rather than the server's message.
         */
        String mServerResponse = "No";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            saveEmpList.clear();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            try {
                output = WebServicesNew.dwrPartnerDetailSave(Emp_Id,Partner_Id,FromDate,ToDate);
                if (output == null) {
                    mServerResponse = "No";
                    return output;
                }
                if ((output != null) && (!(output.getStatus()).equalsIgnoreCase("Failure"))) {
                    mServerResponse = "Yes";
                    // Rows start at index 1, so index 0 is skipped. Each element must itself be an
                    // array, or getJSONArray throws and the task returns null.
                    JSONArray jsonArray = output.getJsonObject().getJSONArray("Data");
                    for (int i = 1; i < jsonArray.length(); i++) {
                        JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                        LeadModel quotation = new LeadModel();
                        // Only columns 1, 4, 6, 14, 16, 17, 18 and 24 are kept, read by position.
                        // optString gives an empty string for a column a row lacks, such as column
                        // 24 in a 20-element row.
                        quotation.setsDwrReporMmpName(jsonArray1.optString(6));
                        quotation.setsDwrReportsetDate(jsonArray1.optString(1));
                        quotation.setsDwrReportentityDeatil(jsonArray1.optString(4));
                        quotation.setsDwrReportLocation(jsonArray1.optString(24));
                        quotation.setsDwrReportOutput(jsonArray1.optString(17));
                        quotation.setsDwrReportSuppType(jsonArray1.optString(14));
                        quotation.setsDwrReportSuppRequire(jsonArray1.optString(16));
                        quotation.setsDwrReportRemark(jsonArray1.optString(18));

                        saveEmpList.add(quotation);
                    }
                } else {
                    // Returns null with the flag still "No", which onPostExecute handles like a
                    // lost connection.
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return output;
        }

        @Override
        protected void onPostExecute(LeadModel output1) {
            super.onPostExecute(output1);
            // Closed first, so the dialog goes away whatever the result.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_Dwr_Report.this, getResources().getString(R.string.internet));
                } else {
                    // Any status other than "Success", once past the "Failure" check, reaches the
                    // toast with the server's message.
                    if (output1.getStatus().equalsIgnoreCase("Success")) {
                        saveAdapterEmp = new SaveAdapter(Activity_Dwr_Report.this, saveEmpList);
                        listViewEmp.setHasFixedSize(true);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        listViewEmp.setLayoutManager(layoutManager);
                        // Replaces the layout manager set on the line above, leaving a vertical
                        // list laid out from the top.
                        listViewEmp.setLayoutManager(new LinearLayoutManager(Activity_Dwr_Report.this, LinearLayoutManager.VERTICAL, false));
                        listViewEmp.setItemAnimator(new DefaultItemAnimator());
                        listViewEmp.setAdapter(saveAdapterEmp);

                    } else {
                        Toast.makeText(Activity_Dwr_Report.this, output1.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                // Errors while binding the list or showing the toast are only logged.
                e.printStackTrace();
            }
        }
    }
}
