/*
 * Feeds the lead screen's ViewPager with three fragments that the caller builds and passes in,
 * returning the same instances by tab position; the page count also comes from the caller rather
 * than from the fragments.
 */
package com.aldalia.margpartner.activity.Lead;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class LeadAdapter extends FragmentPagerAdapter {
    int mNoOfTabs;
    Fragment pendingFragment;
    Fragment callBackFragment;
    Fragment demoScheduleFragment;


    public LeadAdapter(FragmentManager fm, int NumOfTabs, Fragment pendingFragment, Fragment callBackFragment, Fragment demoScheduleFragment) {
        super(fm);
        this.mNoOfTabs = NumOfTabs;
        this.pendingFragment = pendingFragment;
        this.callBackFragment = callBackFragment;
        this.demoScheduleFragment = demoScheduleFragment;

    }

    /**
     * Position 0 returns the pending fragment, 1 the callback fragment and 2 the demo-schedule
     * fragment; any other index yields null, so the count passed in must not exceed 3.
     */
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return pendingFragment;
            case 1:
                return callBackFragment;
            case 2:
                return demoScheduleFragment;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNoOfTabs;
    }
}
