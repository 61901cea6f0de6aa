/*
 * Supplies the fragments of a tab pager. Position 0 builds Fragment_EmployeeWise and position 1
 * builds Fragment_PartnerWISE, each created when the pager first asks for that page.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldalia.margpartner.bssActvity.activity.getset.Fragment_EmployeeWise;
import com.aldalia.margpartner.bssActvity.activity.getset.Fragment_PartnerWISE;

/**
 * Pages of the DWR analysis tabs: 0 = "Employee" (employee-wise search), 1 = "Partner" (partner-wise search).
 */
public class CategoryPagerAdapterMyTrip extends FragmentPagerAdapter {
    /**
     * getCount reports this value, while getItem builds pages only for positions 0 and 1.
     */
    int mNumOfTabs;

    public CategoryPagerAdapterMyTrip(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Fragment_EmployeeWise();
            case 1:
                return new Fragment_PartnerWISE();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
