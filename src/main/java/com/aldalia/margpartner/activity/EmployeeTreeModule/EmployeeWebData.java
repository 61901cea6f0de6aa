/*
 * Builds a full-screen WebView in code, with no layout file, and loads a page whose address is the
 * fixed near-customer base plus the Key extra.
 */
package com.aldalia.margpartner.activity.EmployeeTreeModule;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldalia.margpartner.services.WebServicesNew;

/**
 * Shows the near-customer page for the "Key" that GetNearCustomer returned.
 */
public class EmployeeWebData extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The Key extra is appended to the base address as it is, with nothing encoded or added
        // between them.
        webView.loadUrl(WebServicesNew.NearbyCustomer_url + getIntent().getStringExtra("Key"));
    }
}
