package com.aldalia.margpartner.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aldalia.margpartner.R;

/**
 * Partner home, opened after a partner login or sign-up.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
