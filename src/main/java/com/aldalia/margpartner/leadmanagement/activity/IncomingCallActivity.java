/*
 * Fills a customer-details screen from a static list that is only read here, never filled.
 * onCreate sets up the toolbar, binds the views through initView, then copies six fields of the
 * first customer into text views. initView has to run before that copy, since the view fields are
 * null until it assigns them.
 */
package com.aldalia.margpartner.leadmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.MainActivity;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.leadmanagement.utility.UtilsLM;

import java.util.List;

/**
 * Shows a customer's details for an incoming call. The views are bound in initView, and the
 * customer list is read from a shared static holder; its first customer is shown.
 */
public class IncomingCallActivity extends AppCompatActivity {

ImageView cdetail_img,service_img,corr_img;
LinearLayout lin_hide_custdetail,lin_hide_servicedetail,hide_corr_detail;
Toolbar mToolbar,mSearchToolbar;
List<LeadModel> partnerList;


    private TextView
            cust_detail_licno,
    cust_detal_address,
    cust_detail_name,
    cust_detail_pno,
    cust_detail_softrade,
    cust_detail_softype,
    cust_detail_associated,
    cust_detail_no_usres,
    cust_detail_amc_date,
    cust_detail_call_no,
            sprovide_state;
    private boolean flag=false;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_new_incoming_call);

            mToolbar = (Toolbar) findViewById(R.id.toolbar_inc_calls);
            // The toolbar title is cleared before it becomes the action bar and set again
            // afterwards, so the text shown is the one set after setSupportActionBar.
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            mToolbar.setTitle("Customer Details");
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A custom backnew drawable replaces the default arrow; the navigation listener set
            // below on the toolbar handles taps on it.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts a new MainActivity on each tap without finishing this one, so this
                    // screen stays on the back stack beneath it.
                    startActivity(new Intent(IncomingCallActivity.this,MainActivity.class));
                }
            });

        initView();

        // The holder must be non-null here, or isEmpty throws; when it holds several customers,
        // only index 0 is shown.
        partnerList = UtilsLM.CustomeIncomingCallDetails.customerIncomingList;
        // With an empty list, every text view keeps whatever text the layout gives it.
        if (!partnerList.isEmpty()) {
            LeadModel customer = partnerList.get(0);
            // Only these six views get values; the other bound text views are left as laid out.
            cust_detail_name.setText(customer.getFirmName());
            cust_detail_licno.setText(customer.getLicenceNo());
            cust_detal_address.setText(customer.getBranchDetail());
            cust_detail_pno.setText(customer.getPhoneNo());
            cust_detail_softrade.setText(customer.getTradeDetail());
            sprovide_state.setText(customer.getStateDetail());
        }

        }


/**
 * Must run after setContentView, because before a layout is set findViewById would find none of
 * these ids.
 */
private void initView(){
    cdetail_img = (ImageView) findViewById(R.id.cdetail_img);
    service_img = (ImageView) findViewById(R.id.service_img);
    corr_img = (ImageView) findViewById(R.id.corr_img);

    lin_hide_custdetail = (LinearLayout) findViewById(R.id.lin_hide_custdetail);
    lin_hide_servicedetail = (LinearLayout) findViewById(R.id.lin_hide_servicedetail);
    hide_corr_detail = (LinearLayout) findViewById(R.id.hide_corr_detail);

    cust_detail_licno=(TextView)findViewById(R.id.cust_detail_licno);
    cust_detal_address = (TextView) findViewById(R.id.cust_detal_address);


    // Customer Name
    cust_detail_name = (TextView) findViewById(R.id.cust_detail_name);
    cust_detail_pno = (TextView) findViewById(R.id.cust_detail_pno);
    cust_detail_softrade = (TextView) findViewById(R.id.cust_detail_softrade);
    cust_detail_softype = (TextView) findViewById(R.id.cust_detail_softype);
    cust_detail_associated = (TextView) findViewById(R.id.cust_detail_associated);
    cust_detail_no_usres = (TextView) findViewById(R.id.cust_detail_no_usres);
    cust_detail_amc_date = (TextView) findViewById(R.id.cust_detail_amc_date);
    cust_detail_call_no = (TextView) findViewById(R.id.cust_detail_call_no);
    sprovide_state = (TextView) findViewById(R.id.sprovide_state);
}

}
