/*
 * Supplies the fragment for each tab of a pager, choosing the fragment class from the tab position
 * and the type string given at construction, and handing every created fragment the same argument
 * bundle. For type "action" the tabs are demo schedule, call-back and rejection; for "update" they
 * are demo done and reschedule, with the third position giving rejection. The tab count comes from
 * the caller and getItem does not check it.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldalia.margpartner.bssActvity.activity.getset.FragmentDemoDoneDemo;
import com.aldalia.margpartner.bssActvity.activity.getset.FragmentReschedule;

public  class AdapterAction  extends FragmentPagerAdapter {
    int mNoOfTabs;
    Bundle bundle=null;
    String type;

    /**
     * The type is compared ignoring case in getItem, so "Action" and "ACTION" pick the same
     * fragments.
     */
    public AdapterAction(FragmentManager fm, int NumOfTabs, Bundle bundle,String type) {
        super(fm);
        this.mNoOfTabs = NumOfTabs;
        this.bundle=bundle;
        this.type=type;
    }

    @Override
    public Fragment getItem(int position) {
        // Unmatched types fall through to the next tab's fragment
        switch (position) {
            case 0:
                if (type.equalsIgnoreCase("action")){
                    FragmentActionDemoSchedule tab3 = new FragmentActionDemoSchedule();
                    tab3.setArguments(bundle);
                    return tab3;
                }
                else if (type.equalsIgnoreCase("update")){
                    FragmentDemoDoneDemo tab1 = new FragmentDemoDoneDemo();
                    tab1.setArguments(bundle);
                    return tab1;
                }



            case 1:
                if (type.equalsIgnoreCase("update")){
                    FragmentReschedule tab2 = new FragmentReschedule();
                    tab2.setArguments(bundle);
                    return tab2;
                }
                else if (type.equalsIgnoreCase("action")){
                    FragmentActionCallBack tab4 = new FragmentActionCallBack();
                    tab4.setArguments(bundle);
                    return tab4;
                }
                // Position 2 gives the rejection fragment for any type, and position 1 also ends
                // here when its type is neither update nor action.
                case 2:
                FragmentActionRejection tab5 = new FragmentActionRejection();
                tab5.setArguments(bundle);
                return tab5;



            // Positions other than 0 to 2 return null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNoOfTabs;
    }
}
