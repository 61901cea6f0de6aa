// Stand-in for the Zopim chat SDK's ZopimChatActivity (not served by any registry here): a screen that holds a ZopimChatFragment.
package com.zopim.android.sdk.prechat;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class ZopimChatActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ZopimChatFragment()).commit();
        }
    }
}
