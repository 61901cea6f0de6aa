/*
 * Sets up the Dms Xpert enquiry screen. It inflates the activity_sfa_xpert_enquiry layout and sets
 * the header text. It keeps references to the company, person, mobile, email and field force
 * inputs, the list and the submit button.
 */
package com.aldalia.margpartner.activity.Enquiry;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;

public class DmsXpertEnquiryActivity extends AppCompatActivity {
    private Button btn_sfa_submit;
    private TextView text;
    private RecyclerView recyclerView_sfa;
    private EditText et_sfa_CompanyName, et_sfa_PersonName, et_sfa_MobileNumber, et_sfa_EmailId, et_sfa_filed_force;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view ids looked up below belong to this layout, which is why they carry the sfa
        // prefix.
        setContentView(R.layout.activity_sfa_xpert_enquiry);
        text=(TextView) findViewById(R.id.text);
        text.setText("Dms Xpert Enquiry");
        et_sfa_CompanyName = (EditText) findViewById(R.id.et_sfa_CompanyName);
        et_sfa_PersonName = (EditText) findViewById(R.id.et_sfa_PersonName);
        et_sfa_MobileNumber = (EditText) findViewById(R.id.et_sfa_MobileNumber);
        et_sfa_EmailId = (EditText) findViewById(R.id.et_sfa_EmailId);
        et_sfa_filed_force = (EditText) findViewById(R.id.et_sfa_filed_force);
        recyclerView_sfa = (RecyclerView) findViewById(R.id.recyclerView_sfa);
        btn_sfa_submit = (Button) findViewById(R.id.btn_sfa_submit);

    }
}
