/*
 * Builds a two-page pager. LeadAdapter receives the page count and the two feedback fragments,
 * setupWithViewPager creates one tab per page, and the tab titles are set afterwards.
 */
package com.aldalia.margpartner.bssActvity.activity.itfeedback.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Lead.LeadAdapter;
import com.aldalia.margpartner.bssActvity.activity.itfeedback.Fragment_AddFeedback;
import com.aldalia.margpartner.bssActvity.activity.itfeedback.Fragment_FeedbackList;
import com.google.android.material.tabs.TabLayout;

/**
 * IT feedback: tab "Add Feedback" raises a feedback, tab "Feedback List" lists the user's feedbacks.
 */
public class Activity_ItFeedback extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_it_feedback);
        setTitle("IT Feedback");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The count is 2, and the third fragment slot is passed as null.
        viewPager.setAdapter(new LeadAdapter(getSupportFragmentManager(), 2, new Fragment_AddFeedback(), new Fragment_FeedbackList(), null));
        tabLayout.setupWithViewPager(viewPager);
        // The titles must be set after setupWithViewPager, because that call builds the tabs from
        // the adapter. getTabAt returns null for any index at or beyond the tab count, so both
        // indexes rely on the count of 2.
        tabLayout.getTabAt(0).setText("Add Feedback");
        tabLayout.getTabAt(1).setText("Feedback List");
    }
}
