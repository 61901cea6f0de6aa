/*
 * Each navigation button replaces the fragment in R.id.container through show(), which also
 * rebuilds the options menu. onCreateOptionsMenu then inflates a menu chosen by the shown
 * fragment's type, and menu taps call static submit methods on that fragment's class. OTP dialog
 * callbacks are forwarded by casting the fragment currently in the container.
 */
package com.aldalia.margpartner.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.fragment.HomeFragment;
import com.aldalia.margpartner.fragment.NewFeaturesFragment;
import com.aldalia.margpartner.fragment.PartnerDetailsFragment;
import com.aldalia.margpartner.fragment.RaiseTicketFragment;
import com.aldalia.margpartner.fragment.SettingFragment;

/**
 * Partner home, opened after a partner login or sign-up: hosts the five fragments of fragment/ in
 * its container, HomeFragment first, with a button for each. The options menu raises the shown
 * fragment's submit, and the OTP dialog HomeFragment opens reports back here.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, DialogEvents {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Falls back to the app name when the "Partnername" preference is absent or the store is
        // not open, because getPreferences returns the default in both cases.
        setTitle(SplashActvity.getPreferences("Partnername", getString(R.string.app_name)));
        findViewById(R.id.nav_home).setOnClickListener(this);
        findViewById(R.id.nav_partner_details).setOnClickListener(this);
        findViewById(R.id.nav_new_features).setOnClickListener(this);
        findViewById(R.id.nav_settings).setOnClickListener(this);
        findViewById(R.id.nav_raise_ticket).setOnClickListener(this);
        // On recreation the fragment manager restores the last shown fragment itself, so Home is
        // added only on a first launch.
        if (savedInstanceState == null) {
            show(HomeFragment.newInstance("", ""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_partner_details:
                show(PartnerDetailsFragment.newInstance("", ""));
                break;
            case R.id.nav_new_features:
                show(NewFeaturesFragment.newInstance("", ""));
                break;
            case R.id.nav_settings:
                show(SettingFragment.newInstance("", ""));
                break;
            case R.id.nav_raise_ticket:
                show(RaiseTicketFragment.newInstance("", ""));
                break;
            // nav_home has no case of its own; it and any unlisted id show Home.
            default:
                show(HomeFragment.newInstance("", ""));
        }
    }

    /**
     * commitNow runs the replace synchronously, so shown() already returns the new fragment when
     * the menu is rebuilt. Each call creates a fresh fragment, even when the tapped one is already
     * shown.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        invalidateOptionsMenu();
    }

    /**
     * Returns null until the first show() has committed.
     */
    private Fragment shown() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Home and Settings get no items. PartnerDetails and RaiseTicket share one menu and
        // therefore one action id, so onOptionsItemSelected tells them apart by the shown
        // fragment.
        if (shown() instanceof NewFeaturesFragment) {
            getMenuInflater().inflate(R.menu.featurerefresh_menu, menu);
        } else if (shown() instanceof PartnerDetailsFragment || shown() instanceof RaiseTicketFragment) {
            getMenuInflater().inflate(R.menu.raiseticket_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // actionrefresh is inflated only while NewFeaturesFragment is shown, which is why the
        // static call needs no type check.
        if (item.getItemId() == R.id.actionrefresh) {
            NewFeaturesFragment.callToSubmitUpdate();
            return true;
        } else if (item.getItemId() == R.id.actionraiseTicket) {
            if (shown() instanceof PartnerDetailsFragment) {
                PartnerDetailsFragment.callToSubmitPartnerDetails();
            } else {
                RaiseTicketFragment.callToSubmitRequest();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * These three callbacks cast the shown fragment to DialogEvents. Any other fragment in the
     * container throws ClassCastException, and an empty container throws NullPointerException.
     */
    @Override
    public void cancelOTPDialog() {
        ((DialogEvents) shown()).cancelOTPDialog();
    }

    @Override
    public void submitOTP(String otp, String verificationId) {
        ((DialogEvents) shown()).submitOTP(otp, verificationId);
    }

    @Override
    public void resendOTP() {
        ((DialogEvents) shown()).resendOTP();
    }

    /**
     * Mobile-number verification requests are ignored here and forwarded nowhere.
     */
    @Override
    public void submitVerification(String mobileNo) {
    }
}
