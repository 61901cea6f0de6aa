/*
 * Covers start-up and partner login. On a first run the splash shows the login buttons; once a
 * partner has logged in, it goes straight to the home. The tests also check what a successful
 * login writes to local tables and preferences, a login rebuilt from stored data after the
 * check-login row is deleted, and the refusals for an unknown partner code and for empty fields.
 */
package com.aldalia.margpartner;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalia.margpartner.activity.LoginActivity;
import com.aldalia.margpartner.activity.MainActivity;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.database.DataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartnerLoginTest extends AppTestBase {

    @Test
    public void firstStartShowsTheLogins() {
        SplashActvity splash = launch();
        assertEquals("Partner Login", ((TextView) splash.findViewById(R.id.btn_partner_login)).getText().toString());
        // On a first run the splash starts nothing and waits for a login choice.
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void partnerLoginFillsTheTablesAndOpensTheHome() {
        LoginActivity login = loginAsPartner();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Sunrise Traders", single(login, "SELECT company FROM tbl_LoginMaster"));
        assertEquals("Asha Verma", single(login, "SELECT UserName FROM tbl_AppUser"));
        assertEquals("01140003001", single(login, "SELECT sdnno FROM tbl_Calling"));
        // Login stores the server's reference lists locally: three software rows, four problems
        // and three states.
        assertEquals("3", single(login, "SELECT count(*) FROM tbl_softwaremaster"));
        assertEquals("4", single(login, "SELECT count(*) FROM tbl_softwareproblem"));
        assertEquals("3", single(login, "SELECT count(*) FROM tbl_state"));
        assertEquals("True", single(login, "SELECT userLogin FROM tbl_CheckLogin"));
        assertEquals("Sunrise Traders", SplashActvity.getPreferences("Partnername", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void secondStartGoesStraightToTheHome() {
        // The home intent started by the login is popped and discarded; only the splash's own
        // intent is checked.
        Shadows.shadowOf(loginAsPartner()).getNextStartedActivity();
        SplashActvity splash = launch();
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedPartnerLogsInWithoutTheServer() {
        loginAsPartner();
        // Removing only the check-login row keeps the stored partner data, so the login screen
        // prefills the code from it.
        new DataBase(RuntimeEnvironment.getApplication()).open().deleteAll("tbl_CheckLogin");
        LoginActivity login = openPartnerLogin();
        assertEquals("P1001", ((EditText) login.findViewById(R.id.et_licence_mobile)).getText().toString());
        login.findViewById(R.id.tv_login).performClick();
        // The home intent is present right after the click, with no wait, because this login is
        // completed locally.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownPartnerShowsTheServersMessage() {
        LoginActivity login = openPartnerLogin();
        typePartnerLogin(login, "P9999", "9000000011");
        // The server's message for an unknown code arrives asynchronously, so the test waits for a
        // toast before reading it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Partner code P9999 is not registered", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyCall() {
        LoginActivity login = openPartnerLogin();
        // Each empty field gets its own error message, and neither attempt starts an activity.
        typePartnerLogin(login, "", "9000000011");
        assertEquals("Enter Partner Code", ((EditText) login.findViewById(R.id.et_licence_mobile)).getError().toString());
        typePartnerLogin(login, "P1001", "");
        assertEquals("Enter Mobile No.", ((EditText) login.findViewById(R.id.et_your_mobile)).getError().toString());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }
}
