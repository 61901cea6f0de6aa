package com.aldalia.margpartner;

import com.aldalia.margpartner.activity.LoginActivity;
import com.aldalia.margpartner.activity.MainActivity;
import com.aldalia.margpartner.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartnerHomeTest extends AppTestBase {

    /** Logs in as the seeded partner and builds the partner home the login opened. */
    static MainActivity home() {
        LoginActivity login = loginAsPartner();
        return next(login, MainActivity.class);
    }

    @Test
    public void loginOpensTheHomeWithHomeFragment() {
        MainActivity home = home();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }
}
