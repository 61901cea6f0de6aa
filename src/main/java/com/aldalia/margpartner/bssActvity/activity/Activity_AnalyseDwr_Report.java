package com.aldalia.margpartner.bssActvity.activity;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.adapter.CategoryPagerAdapterMyTrip;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;

/**
 * Shows a two-tab screen, "Employee" and "Partner", whose tabs are kept in step with a two-page
 * ViewPager. onCreate adds a divider between the tabs, builds the tabs, applies fonts and wires
 * the pager. Two listeners keep the pager and tabs in step. A swipe selects the matching tab. A
 * tab selection moves the pager and calls setCustomFontAndStyle, which makes the selected tab's
 * text bold. All tab and pager setup runs only when the TabLayout's first child is a LinearLayout.
 */
public class Activity_AnalyseDwr_Report extends AppCompatActivity {
    MyTextView_Roboto_Medium text;
    ImageView backarrow;
    private Typeface mTypeface,
            mTypefaceBold;
    private TabLayout tabLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acivity__analyse_dwr__report);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             finish();

                                         }
                                     }
        );
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        text.setText("Daily Work Report");

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // The first child is the strip holding the tab views; both the divider and the font loops
        // depend on this layout.
        View slidingTabStrip = tabLayout.getChildAt(0);
        if (slidingTabStrip instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) slidingTabStrip;
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

            // Here starts the divider creation
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.view_line));
            // A 2 by 1 pixel drawable; drawn between tabs, it forms a thin vertical line with 20
            // pixels of padding at the top and bottom.
            drawable.setSize(2, 1);
            linearLayout.setDividerPadding(20);
            linearLayout.setDividerDrawable(drawable);
            // ends here
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.addTab(tabLayout.newTab().setText("Employee"));
            tabLayout.addTab(tabLayout.newTab().setText("Partner"));

            Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            // Walks each tab view and sets every TextView inside it to the regular face.
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(typeface, Typeface.NORMAL);
                    }
                }
            }
            // Passing 0 marks the first tab as selected, matching the pager's starting page.
            setCustomFontAndStyle(tabLayout, 0);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            //Creating the PagerAdapter
            final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
            // The 2 must match the number of tabs added above, since tab positions are used
            // directly as page indices.
            CategoryPagerAdapterMyTrip adapter = new CategoryPagerAdapterMyTrip(getSupportFragmentManager(), 2);
            viewPager.setAdapter(adapter);
            // With a limit of 1 and two pages, the page that is not shown stays alive, so
            // switching tabs does not recreate it.
            viewPager.setOffscreenPageLimit(1);

            // A swipe selects the matching tab, which fires onTabSelected below, so fonts are
            // updated for swipes as well as taps.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    setCustomFontAndStyle(tabLayout, tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }
    }

    /**
     * Gives the tab at mCurrentTabPosition a bold Roboto Medium face and every other tab the plain
     * one. For example, with position 1, tab 0 gets the plain face and tab 1 gets bold. The
     * typeface is loaded from assets on every call.
     */
    private void setCustomFontAndStyle(TabLayout mTabLayout, Integer mCurrentTabPosition) {
        mTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Medium.ttf");
        mTypefaceBold = Typeface.create(mTypeface, Typeface.BOLD);

        ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    // The Integer is unboxed for the comparison, so a null position would throw
                    // here.
                    if (j == mCurrentTabPosition) {
                        ((TextView) tabViewChild).setTypeface(mTypefaceBold, Typeface.NORMAL);
                    } else {
                        ((TextView) tabViewChild).setTypeface(mTypeface, Typeface.NORMAL);
                    }
                }
            }
        }
    }

}
