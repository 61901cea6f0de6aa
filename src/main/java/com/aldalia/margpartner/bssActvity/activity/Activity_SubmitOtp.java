/*
 * Checks an OTP typed by the user against the one passed in the intent. On a match it opens
 * ActivityUpdatePassword and passes on the employee id and user type it received.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.utils.MyEditText;
import com.aldalia.margpartner.utils.MyTextView;

public class Activity_SubmitOtp extends AppCompatActivity {
    MyEditText et_otp;
    MyTextView tv_forget;
    String OTP = "";
    String Employee_ID = "";
    String User_Type = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__submit_otp);
        Intent i = getIntent();
        OTP=i.getStringExtra("OTP");
        User_Type=i.getStringExtra("User_Type");
        Employee_ID=i.getStringExtra("Employee_ID");
        tv_forget = (MyTextView) findViewById(R.id.tv_forget);
        et_otp = (MyEditText) findViewById(R.id.et_otp);
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact and case-sensitive, with no trimming. If the "OTP" extra
                // was absent, OTP is null and equals always returns false, so every attempt shows
                // the mismatch toast. This screen is not finished on success, so it stays on the
                // back stack.
                if (et_otp.getText().toString().equals(OTP)){
                    Intent intent=new Intent(Activity_SubmitOtp.this,ActivityUpdatePassword.class);
                    intent.putExtra("Employee_ID",Employee_ID);
                    intent.putExtra("User_Type",User_Type);
                    startActivity(intent);
                }else {
                    Toast.makeText(Activity_SubmitOtp.this, "OTP Doesn't Match", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
