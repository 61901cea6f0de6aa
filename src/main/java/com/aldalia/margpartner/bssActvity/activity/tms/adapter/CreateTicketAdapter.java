/*
 * Supplies the create-ticket pager with a newly created fragment for each position it asks for.
 * The page count comes from the caller.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldalia.margpartner.bssActvity.activity.tms.fragment.FragmentForOther;
import com.aldalia.margpartner.bssActvity.activity.tms.fragment.FragmentForSelf;

/**
 * Pages of the create-ticket tabs: 0 = "For Self", 1 = "For Others".
 */
public class CreateTicketAdapter extends FragmentPagerAdapter {
    /**
     * Returned unchanged by getCount. getItem builds pages only for positions 0 and 1.
     */
    int mNumOfTabs;

    public CreateTicketAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentForSelf();
            case 1:
                return new FragmentForOther();
            default:
                // Any position other than 0 or 1 gets no fragment.
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
