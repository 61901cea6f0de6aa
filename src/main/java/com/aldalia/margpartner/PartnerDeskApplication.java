package com.aldalia.margpartner;

import android.app.Application;

import com.aldalia.margpartner.activity.SplashActvity;

/**
 * The application. It opens the app's preferences store when the process starts, so a screen the
 * process is restored into, without the launcher running first, still reads and saves them.
 */
public class PartnerDeskApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SplashActvity.openPreferences(this);
    }
}
