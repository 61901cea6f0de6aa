/*
 * Builds the SFA Xpert enquiry screen by inflating its layout, setting the heading text, and
 * looking up the company, person, mobile, email and field-force inputs, a list view and a submit
 * button. The found views are kept in fields so that later code in the activity can read and
 * change them.
 */
package com.aldalia.margpartner.activity.Enquiry;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;

public class SFAXpertEnquiryActivity extends AppCompatActivity {

    private TextView text;
    private EditText et_sfa_CompanyName;
    private EditText et_sfa_PersonName;
    private EditText et_sfa_MobileNumber;
    private EditText et_sfa_EmailId;
    private EditText et_sfa_filed_force;
    private RecyclerView recyclerView_sfa;
    private Button btn_sfa_submit;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView( R.layout.activity_sfa_xpert_enquiry );
        text = findViewById( R.id.text );
        // A fixed heading is set in code, which replaces any text the layout gives this view.
        text.setText( "Sfa Xpert Enquiry" );
        et_sfa_CompanyName = findViewById( R.id.et_sfa_CompanyName );
        et_sfa_PersonName = findViewById( R.id.et_sfa_PersonName );
        et_sfa_MobileNumber = findViewById( R.id.et_sfa_MobileNumber );
        et_sfa_EmailId = findViewById( R.id.et_sfa_EmailId );
        et_sfa_filed_force = findViewById( R.id.et_sfa_filed_force );
        recyclerView_sfa = findViewById( R.id.recyclerView_sfa );
        btn_sfa_submit = findViewById( R.id.btn_sfa_submit );
    }
}
