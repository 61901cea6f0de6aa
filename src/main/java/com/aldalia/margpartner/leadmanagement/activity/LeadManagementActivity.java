/*
 * Builds the lead-status pager from two parallel arrays. pages holds the five fragments, and
 * titles holds their tab labels at the same index. The anonymous FragmentPagerAdapter serves both
 * by position, setupWithViewPager creates the tabs from getPageTitle, and scrollable mode gives
 * the five labels room.
 */
package com.aldalia.margpartner.leadmanagement.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.leadmanagement.fragment.AcceptedListFragment;
import com.aldalia.margpartner.leadmanagement.fragment.AllListFragment;
import com.aldalia.margpartner.leadmanagement.fragment.AutoRejctListFragment;
import com.aldalia.margpartner.leadmanagement.fragment.PendingListFragment;
import com.aldalia.margpartner.leadmanagement.fragment.RejectListFragment;

/**
 * Partner lead-management home: one tab per lead status (pending, accepted, rejected, auto
 * rejected, all), each page a list fragment that loads its own leads.
 */
public class LeadManagementActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_management);
        tabLayout = findViewById(R.id.tab_layout_lm);
        viewPager = findViewById(R.id.pager_lm);

        // Each fragment is created once, here. FragmentPagerAdapter calls getItem only for a page
        // the fragment manager does not hold yet, and each call returns the instance from this
        // array.
        final Fragment[] pages = {new PendingListFragment(), new AcceptedListFragment(), new RejectListFragment(),
                new AutoRejctListFragment(), new AllListFragment()};
        // Must match pages in length and order, because getPageTitle reads it at the same
        // position. For example, position 3 is AutoRejctListFragment with the title "Auto
        // Rejected".
        final String[] titles = {"Pending", "Accepted", "Rejected", "Auto Rejected", "All"};

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                // The count comes from pages, so a fragment added without a matching title would
                // make getPageTitle index past the end of titles.
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Must be set so each label keeps its natural width; otherwise five tabs are squeezed into
        // the screen width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
    }
}
