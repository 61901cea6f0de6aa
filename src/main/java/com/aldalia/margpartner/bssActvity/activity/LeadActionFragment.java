package com.aldalia.margpartner.bssActvity.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Lead.PendingModule.AdapterAction;
import com.google.android.material.tabs.TabLayout;

/**
 * Despite its name an Activity: the "Action" screen of one pending / call-back lead. Its tabs are the
 * AdapterAction pages in "action" mode (schedule demo, call back, transfer / reject); the intent extras
 * ("Type", "LID", or "LID" with the customer's name, business and mobile, or none: an empty bundle) are
 * every tab's arguments. A tab that saves finishes this screen.
 */
public class LeadActionFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_action_fragment);
        setTitle("Lead Action");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new AdapterAction(getSupportFragmentManager(), 3, getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle(), "action"));
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Demo Schedule");
        tabLayout.getTabAt(1).setText("Call Back");
        tabLayout.getTabAt(2).setText("Transfer / Reject");
    }
}
