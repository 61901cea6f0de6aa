package com.aldalia.margpartner.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.fragment.HomeFragment;

/**
 * Partner home, opened after a partner login or sign-up: hosts the five fragments of fragment/ in
 * its container, HomeFragment first.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            show(HomeFragment.newInstance("", ""));
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }
}
