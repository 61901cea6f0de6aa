/*
 * An activity whose only behavior is showing the activity_kotlin_class layout when created.
 */
package com.aldalia.margpartner.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aldalia.margpartner.R

class KotlinClass : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass call comes first, as Android requires, before the view is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kotlin_class)
    }
}
