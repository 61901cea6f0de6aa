/*
 * Sets the layout and title, then adds TodayActivityFragment to frame_container only on first
 * creation, because after a recreation the fragment manager restores the existing fragment and
 * adding another would stack a duplicate.
 */
package com.aldalia.margpartner.activity.TodaysActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aldalia.margpartner.R;

/**
 * Today's activity: hosts TodayActivityFragment (activity groups of the day with their lead counts).
 */
public class TodayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today);
        setTitle("Today's Activity");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new TodayActivityFragment()).commit();
        }
    }
}
