package com.aldalia.margpartner.activity.TodaysActivity.TodayActivityLeadUpdateModule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Lead.LeadAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Updates one lead of the demo schedule / today's activity: tab "Update" (demo done, follow-up,
 * finalize) and tab "Transfer / Reject". The intent extras ("Type", "LID") are both tabs' arguments;
 * a tab that saves finishes this screen.
 */
public class TodayActivityLeadUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_activity_lead_update);
        setTitle("Lead Update");
        Fragment updateFragment = new DemoScheduleTodayAcFragment();
        updateFragment.setArguments(getIntent().getExtras());
        Fragment rejectFragment = new RejectTodayAcFragment();
        rejectFragment.setArguments(getIntent().getExtras());
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new LeadAdapter(getSupportFragmentManager(), 2, updateFragment, rejectFragment, null));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Update");
        tabLayout.getTabAt(1).setText("Transfer / Reject");
    }
}
