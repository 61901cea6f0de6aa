/*
 * Shows the demolayout screen when created and nothing more; the activity keeps no state and
 * handles no input.
 */
package com.aldalia.margpartner.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aldalia.margpartner.R;

public class Praroop extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.demolayout);
    }
}
