package com.aldalia.margpartner.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.NewLoginActivity;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.database.DataBase;

/**
 * Launcher. Opens the partner home when a partner is logged in (tbl_CheckLogin), the employee hub
 * when an employee is (preference "status"), otherwise shows the first screen with the two logins. Also keeps the app's preferences (the default
 * SharedPreferences) behind two static methods that every screen uses.
 */
public class SplashActvity extends AppCompatActivity {
    private static SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isPartnerLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        if (!getPreferences("status", "").isEmpty()) {
            startActivity(new Intent(this, MenuDynamic.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_partner_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActvity.this, LoginActivity.class));
            }
        });
        findViewById(R.id.btn_employee_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActvity.this, NewLoginActivity.class));
            }
        });
    }

    private boolean isPartnerLoggedIn() {
        DataBase dataBase = new DataBase(this);
        Cursor cursor = dataBase.open().getSingle("SELECT userLogin FROM tbl_CheckLogin");
        try {
            for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
                if ("True".equals(cursor.getString(0))) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
            dataBase.close();
        }
    }

    /** Opens the store; the application does it when the process starts, before any screen. */
    public static void openPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored value, or defaultValue when there is none or the store is not ready. */
    public static String getPreferences(String key, String defaultValue) {
        try {
            return preferences.getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void savePreferences(String key, String value) {
        try {
            preferences.edit().putString(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
