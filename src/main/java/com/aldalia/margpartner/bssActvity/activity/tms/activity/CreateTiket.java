/*
 * Sets up a ticket creation screen with two tabs, For Self and For Others, backed by a two-page
 * ViewPager. onCreate styles the tab strip with middle dividers, adds the tabs, sets every tab
 * label to the regular font and then puts tab 0 in the medium font. Swiping the pager moves the
 * selected tab through the page change listener, and tapping a tab moves the pager and calls
 * setCustomFontAndStyle to restyle the labels, so the two stay in step.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.activity;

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
import com.aldalia.margpartner.bssActvity.activity.tms.adapter.CreateTicketAdapter;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;

public class CreateTiket extends AppCompatActivity {
    ImageView backarrow;
    MyTextView_Roboto_Medium text;
    ImageView iv_submit;

    private Typeface mTypeface;
    private Typeface mTypefaceBold;
    private TabLayout tabLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createticket);
        this.backarrow = (ImageView) findViewById(R.id.backarrow);
        this.iv_submit = (ImageView) findViewById(R.id.iv_submit);
        this.backarrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CreateTiket.this.finish();
            }
        });
        this.text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        this.text.setText("Create Ticket");
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        View firstTab = this.tabLayout.getChildAt(0);
        // All setup below, including adding the tabs and wiring the pager, runs only when the tab
        // layout's first child is a LinearLayout; otherwise the screen shows no tabs and the pager
        // gets no adapter.
        if (firstTab instanceof LinearLayout) {
            LinearLayout tabStrip = (LinearLayout) firstTab;
            // Dividers appear only between tabs, not at the ends.
            tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.view_line));
            // The 2 by 1 pixel drawable sets each divider's size, and the padding of 20 insets it
            // at top and bottom.
            drawable.setSize(2, 1);
            tabStrip.setDividerPadding(20);
            tabStrip.setDividerDrawable(drawable);
            // The tabs share the available width.
            this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            this.tabLayout.addTab(this.tabLayout.newTab().setText("For Self"));
            this.tabLayout.addTab(this.tabLayout.newTab().setText("For Others"));
            Typeface mFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            // Each child of the strip is cast to ViewGroup, so every tab view must be one; only
            // TextView children get the font.
            ViewGroup vg = (ViewGroup) this.tabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(mFont, Typeface.NORMAL);
                    }
                }
            }
            // Runs after the regular font pass, so tab 0 starts out in the medium font, matching
            // the pager's first page.
            setCustomFontAndStyle(this.tabLayout, 0);
            this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
            // The page count of 2 matches the two tabs added above.
            viewPager.setAdapter(new CreateTicketAdapter(getSupportFragmentManager(), 2));
            // Keeps one page on either side alive, so with two pages both stay loaded.
            viewPager.setOffscreenPageLimit(1);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
            this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    CreateTiket.this.setCustomFontAndStyle(CreateTiket.this.tabLayout, tab.getPosition());
                }

                public void onTabUnselected(TabLayout.Tab tab) {
                }

                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    /**
     * Reloads both fonts from assets on every call, then walks the same strip structure as
     * onCreate: the TextView in the tab at curPosition gets the medium font and every other tab's
     * gets the regular one. With curPosition 1, tab 0 becomes regular and tab 1 medium.
     * curPosition is unboxed for the comparison, so a null value would throw.
     */
    private void setCustomFontAndStyle(TabLayout tabLayout, Integer curPosition) {
        this.mTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        this.mTypefaceBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    if (j == curPosition) {
                        ((TextView) tabViewChild).setTypeface(this.mTypefaceBold, Typeface.NORMAL);
                    } else {
                        ((TextView) tabViewChild).setTypeface(this.mTypeface, Typeface.NORMAL);
                    }
                }
            }
        }
    }
}
