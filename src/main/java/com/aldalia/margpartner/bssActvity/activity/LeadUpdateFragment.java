package com.aldalia.margpartner.bssActvity.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Lead.PendingModule.AdapterAction;
import com.google.android.material.tabs.TabLayout;

/**
 * Despite its name an Activity: the "Update" screen of a lead with a scheduled demo. Its tabs are the
 * AdapterAction pages in "update" mode (demo done, reschedule, transfer / reject); the intent extras
 * ("LID" with the customer's name, business and mobile) are every tab's arguments. A tab that saves
 * finishes this screen.
 */
public class LeadUpdateFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_update_fragment);
        setTitle("Lead Update");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new AdapterAction(getSupportFragmentManager(), 3, getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle(), "update"));
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Demo Done");
        tabLayout.getTabAt(1).setText("Reschedule");
        tabLayout.getTabAt(2).setText("Transfer / Reject");
    }
}
