/*
 * The pager gets a LeadAdapter built with a page count of 3 and the three fragments in tab order,
 * and the TabLayout is then bound to it. Titles are set by tab index after that binding, so the
 * fragment order passed to the adapter decides which title each page gets.
 */
package com.aldalia.margpartner.activity.LeadManagment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Lead.LeadAdapter;
import com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule.AssignLeadsFragment;
import com.aldalia.margpartner.activity.LeadManagment.FinalizedLeadsModule.FinalizedLeadsFragment;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.GenerateLeadsFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Lead management tabs: generated leads, assigned leads, finalized leads. The assigned tab loads when
 * it becomes the pager's current page, so it must not be the first tab.
 */
public class LeadManagmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_managment_activity);
        setTitle("Lead Management");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Fragment order here fixes tab indices 0 to 2; reordering it needs the setText calls
        // below changed to match.
        viewPager.setAdapter(new LeadAdapter(getSupportFragmentManager(), 3, new GenerateLeadsFragment(), new AssignLeadsFragment(), new FinalizedLeadsFragment()));
        // The pager keeps one page on each side of the current one created, so from the middle tab
        // all three pages are alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt works only after setupWithViewPager has made one tab per page, and titles set
        // afterwards are not replaced by the adapter's own page titles.
        tabLayout.getTabAt(0).setText("Generate Leads");
        tabLayout.getTabAt(1).setText("Assign Leads");
        tabLayout.getTabAt(2).setText("Finalized Leads");
    }
}
