/*
 * Drives the partner home screen, and the screens reached from it, through Robolectric. Each test
 * checks what a UI action leaves behind: values in the app's SQLite tables, entries in the fake
 * server's JSON data, and the dialogs or activities it starts. Most tests start from home() and
 * then act through small helpers that read text, type into fields, click menu items and advance
 * the main looper. Results that arrive after a click, such as server replies, list loads and
 * dialogs, are awaited with waitFor instead of being read at once. The one test that empties the
 * server's video list puts the original array back in a finally block.
 */
package com.aldalia.margpartner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldalia.margpartner.activity.AskMeActivity;
import com.aldalia.margpartner.activity.CarePortalActivity;
import com.aldalia.margpartner.activity.CustomChatActivity;
import com.aldalia.margpartner.activity.DepartmentListActivity;
import com.aldalia.margpartner.activity.LoginActivity;
import com.aldalia.margpartner.activity.MainActivity;
import com.aldalia.margpartner.activity.NewFeaturesActivity;
import com.aldalia.margpartner.activity.PendingTicketsActivity;
import com.aldalia.margpartner.activity.ProblemListActivity;
import com.aldalia.margpartner.activity.PushNotificationShowActivity;
import com.aldalia.margpartner.activity.SignUpActivity;
import com.aldalia.margpartner.leadmanagement.activity.LeadManagementActivity;
import com.aldalia.margpartner.leadmanagement.activity.OTPDialogLead;
import com.aldalia.margpartner.utility.OTPDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.PhoneAuthProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartnerHomeTest extends AppTestBase {

    /** Logs in as the seeded partner P1001 and builds the partner home the login opened. */
    private static MainActivity home() {
        return next(loginAsPartner(), MainActivity.class);
    }

    /**
     * Passes the Robolectric application as the context to the base class's overload, so a query
     * can be run without an activity at hand; the single value comes back as a string, which is
     * why favourites compare against "1" and "0".
     */
    private static String single(String sql) {
        return single(RuntimeEnvironment.getApplication(), sql);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Returns null rather than an empty string when no error is set, so a cleared error and an
     * error with empty text stay distinguishable.
     */
    private static String error(Activity a, int id) {
        CharSequence e = ((TextInputLayout) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * Anything that is not a Dialog is cast to Activity, so passing another kind of object throws
     * ClassCastException. setText fires the field's text watchers, which the feature filter test
     * relies on when it reads the list right after typing.
     */
    private static void type(Object screen, int id, String value) {
        View v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        ((EditText) v).setText(value);
    }

    /**
     * Goes through the shadow rather than the real menu, so the activity's item handler runs
     * synchronously within this call.
     */
    private static void menu(Activity a, int id) {
        Shadows.shadowOf(a).clickMenuItem(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the main looper run its layout passes (a spinner reports its selection after one). */
    private static void idle() {
        // Runs the tasks already posted to the main looper, plus any delayed ones that fall due
        // within the next second of the shadow clock.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void select(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // setSelection alone does not deliver the selection callback, so the looper is run before
        // the next menu click reads the chosen item.
        idle();
    }

    /** The class name of the activity that the given one started last. */
    private static String started(Activity a) {
        // getNextStartedActivity removes the intent from the shadow's queue; a later call returns
        // the next intent or null, and a null here throws NullPointerException.
        return Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Because started() removes the intent, successive taps on the same activity each see only the
     * intent their own click produced.
     */
    private static String tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return started(a);
    }

    @Test
    public void homeShowsThePartnerAndTheVideoOfTheDay() {
        MainActivity home = home();
        assertEquals("Sunrise Traders", home.getTitle().toString());
        // The title arrives after the home's data loads, so it is awaited rather than asserted
        // directly.
        waitFor(() -> text(home, R.id.tv_title).equals("Getting started"));
        waitFor(() -> ((TextView) ((ViewGroup) home.findViewById(R.id.youtube_layout)).getChildAt(0)).getText().toString()
                .equals("Video hub0001 playing"));
        assertEquals("More Videos", text(home, R.id.tv_more));

        // The same database row serves both buttons: unfavourite writes 1 and reveals the
        // favourite button, which writes 0 again.
        home.findViewById(R.id.ll_unfavourite).performClick();
        assertEquals("1", single("SELECT favouriteStatus FROM tbl_videoFavourite WHERE videoId='hub0001'"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_favourite).getVisibility());
        home.findViewById(R.id.ll_favourite).performClick();
        assertEquals("0", single("SELECT favouriteStatus FROM tbl_videoFavourite WHERE videoId='hub0001'"));

        home.findViewById(R.id.ll_share).performClick();
        // Sharing starts a chooser; the share intent itself travels inside it as EXTRA_INTENT,
        // which is where the video link is read from.
        Intent share = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.example/watch?v=hub0001", share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.ll_info).performClick();
        assertEquals("Getting started", text(ShadowDialog.getLatestDialog(), R.id.title_text));
    }

    @Test
    public void homeOpensWhenTheServerHasNoVideo() throws Exception {
        JSONObject hub = server.data.object("employee_hub");
        JSONArray videos = hub.getJSONArray("Videos");
        // Replaces the array on the shared server object; the original reference is kept so the
        // finally block can put the same list back.
        hub.put("Videos", new JSONArray());
        try {
            MainActivity home = home();
            // Lets any pending background loading finish, so the title check sees the home after
            // it has handled the empty video list.
            waitForBackgroundWork();
            assertEquals("Sunrise Traders", home.getTitle().toString());
        } finally {
            hub.put("Videos", videos);
        }
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        MainActivity home = home();
        assertEquals(NewFeaturesActivity.class.getName(), tap(home, R.id.ll_new_feature));
        assertEquals(ProblemListActivity.class.getName(), tap(home, R.id.ll_queries));
        assertEquals(DepartmentListActivity.class.getName(), tap(home, R.id.ll_call));
        assertEquals(PendingTicketsActivity.class.getName(), tap(home, R.id.ll_pending_tickets));
        assertEquals(AskMeActivity.class.getName(), tap(home, R.id.ll_ask_me));
        assertEquals(CarePortalActivity.class.getName(), tap(home, R.id.ll_marg_care_portal));
        // Online payment does not start an activity directly; it opens a department dialog, and
        // only the choice plus OK starts the chat with departmentType set.
        home.findViewById(R.id.ll_online_payment).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        chat.findViewById(R.id.rb_accounts).performClick();
        chat.findViewById(R.id.btn_ok).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CustomChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("accounts", intent.getStringExtra("departmentType"));
        home.findViewById(R.id.ll_send_email).performClick();
        Intent mail = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Matches the partner mobile, a comma, then 13 digits whose first digit is 1, for example
        // "9000000011,1234567890123".
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).matches("9000000011,1\\d{12}"));
    }

    @Test
    public void leadManagementIsEnabledWithTheResentOtp() {
        MainActivity home = home();
        home.findViewById(R.id.ll_lead_management).performClick();
        assertEquals("Enable Lead?", text(ShadowDialog.getLatestDialog(), R.id.title_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OTPDialogLead);
        Dialog otp = ShadowDialog.getLatestDialog();
        // Captures the first code before it is resent, so the test can later prove that this stale
        // code is refused.
        String first = PhoneAuthProvider.lastSentCode;
        // Advances the main looper 61 seconds before tapping resend, so any countdown the dialog
        // has posted has run out.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        otp.findViewById(R.id.tv_resendotp).performClick();
        idle();
        type(otp, R.id.et_otp, first);
        otp.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ((EditText) otp.findViewById(R.id.et_otp)).getError() != null);
        assertEquals("OTP verification fail!.", ((EditText) otp.findViewById(R.id.et_otp)).getError().toString());

        type(otp, R.id.et_otp, PhoneAuthProvider.lastSentCode);
        otp.findViewById(R.id.btn_submit).performClick();
        // peek leaves the intent queued, so started(home) can still pop it for the class-name
        // check.
        waitFor(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LeadManagementActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
        // After a successful OTP, the lead-management login values are written locally: user 501,
        // a check-login flag and isLead set to 1.
        assertEquals("501", single("SELECT pUserID FROM tbl_userLogin"));
        assertEquals("True", single("SELECT userLogin FROM tbl_CheckLoginLM"));
        assertEquals("1", single("SELECT isLead FROM tbl_LoginMaster"));

        // Once enabled, the tile logs in to lead management without another OTP.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.ll_lead_management).performClick();
        waitFor(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LeadManagementActivity.class.getName(), started(again));
    }

    @Test
    public void partnerDetailsByLicenceNumber() {
        MainActivity home = home();
        home.findViewById(R.id.nav_partner_details).performClick();
        // With the licence field still empty, the search reports an error on its layout instead of
        // querying.
        menu(home, R.id.actionraiseTicket);
        assertEquals("Fill Licence No.", error(home, R.id.tilname));

        type(home, R.id.ticketstatus_edit_text, "204705");
        menu(home, R.id.actionraiseTicket);
        ListView list = home.findViewById(R.id.lv_partnerDetails);
        waitFor(() -> list.getAdapter() != null);
        // A known licence yields exactly one row; its name and mobile are read from an adapter
        // view built on demand.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("SUNRISE TRADERS", ((TextView) row.findViewById(R.id.tv_ticketId)).getText().toString());
        assertEquals("9000000010", ((TextView) row.findViewById(R.id.tv_createdOn)).getText().toString());

        type(home, R.id.ticketstatus_edit_text, "999999");
        menu(home, R.id.actionraiseTicket);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // An unknown licence produces an alert dialog, not an empty list.
        assertEquals("No record found", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void newFeaturesAreSyncedShownAndFiltered() {
        MainActivity home = home();
        home.findViewById(R.id.nav_new_features).performClick();
        ListView list = home.findViewById(R.id.lv_fetureslist);
        waitFor(() -> list.getAdapter() != null);
        // The first open syncs three features from the server into tbl_NewFeaturesMaster, and the
        // list shows all of them.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("3", single("SELECT count(*) FROM tbl_NewFeaturesMaster"));

        type(home, R.id.et_desc, "stock");
        // Typing filters case-insensitively within the list: "stock" keeps one row and "payroll"
        // keeps none.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Stock report by batch and expiry", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_desc)).getText().toString());
        type(home, R.id.et_desc, "payroll");
        assertEquals(0, list.getAdapter().getCount());

        menu(home, R.id.actionrefresh);
        // Refresh brings back all three rows even though "payroll" is still typed in the filter
        // field.
        waitFor(() -> list.getAdapter().getCount() == 3);

        type(home, R.id.et_desc, "stock");
        // Clearing the filter text is done through backgroundOnly, so the reload's rows should not
        // reach the list until its posted work runs.
        backgroundOnly(() -> type(home, R.id.et_desc, ""));
        assertEquals(1, list.getAdapter().getCount()); // the shown list changes only when the reload posts its rows
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void settingsTurnPushNotificationsOnAndOff() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.nav_settings).performClick();
        // Opening settings registers this device on the server's first licence; the server's
        // "Success" toast is awaited before the device count is checked.
        waitFor(() -> "Success".equals(toast()));
        assertEquals(1, server.data.array("home_licences").getJSONObject(0).getJSONObject("devices").length());
        assertEquals("1", single("SELECT pushStatus FROM tbl_pushnotifSetting"));
        View toggle = home.findViewById(R.id.toggleButton1);
        toggle.performClick();
        // Two taps in a row leave the stored status at 0.
        toggle.performClick();
        assertEquals("0", single("SELECT pushStatus FROM tbl_pushnotifSetting"));
        home.findViewById(R.id.nav_home).performClick();
        home.findViewById(R.id.nav_settings).performClick(); // reopened, the choice stays off
        assertEquals("0", single("SELECT pushStatus FROM tbl_pushnotifSetting"));
        // The toast is cleared so that the closing wait sees the toast from this toggle rather
        // than the earlier "Success".
        ShadowToast.reset();
        // The toggle is looked up again after the settings screen is reopened, instead of reusing
        // the earlier reference.
        toggle = home.findViewById(R.id.toggleButton1);
        toggle.performClick();
        assertEquals("1", single("SELECT pushStatus FROM tbl_pushnotifSetting"));
        // Toggling back on updates the existing settings row rather than inserting a second one.
        assertEquals("1", single("SELECT count(*) FROM tbl_pushnotifSetting"));
        waitFor(() -> "Success".equals(toast()));
    }

    @Test
    public void raiseTicketChecksEachFieldThenShowsTheToken() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.nav_raise_ticket).performClick();
        idle();
        // Each submit stops at the first missing input, in a fixed order: product, problem,
        // description, name, then address. The first two are reported by toast, the rest as field
        // errors.
        menu(home, R.id.actionraiseTicket);
        assertEquals("Select product first", toast());
        select(home, R.id.spinner_product, 1);
        menu(home, R.id.actionraiseTicket);
        assertEquals("Select problem", toast());
        // Position 2 in the problem spinner is the problem the server ticket later records as
        // "Stock mismatch".
        select(home, R.id.spinner_problem, 2);
        menu(home, R.id.actionraiseTicket);
        assertEquals("Fill Desc.", error(home, R.id.tildesc));
        type(home, R.id.et_desc, "Stock does not match after a sale");
        menu(home, R.id.actionraiseTicket);
        assertEquals("Fill Name", error(home, R.id.txname));
        type(home, R.id.et_name, "Asha Verma");
        menu(home, R.id.actionraiseTicket);
        assertEquals("Fill Address", error(home, R.id.txaddress));
        type(home, R.id.et_address, "12 Market Road");
        menu(home, R.id.actionraiseTicket);
        waitFor(() -> text(ShadowDialog.getLatestDialog(), R.id.title_text).equals("SucessFully Submit"));
        // Removes the fixed prefix from the dialog's message to get the bare token id, which must
        // equal the ID of the newest server ticket.
        String token = text(ShadowDialog.getLatestDialog(), R.id.content_text).replace("Your Tocken Id = ", "");
        JSONArray tickets = server.data.array("support_tickets");
        JSONObject ticket = tickets.getJSONObject(tickets.length() - 1);
        assertEquals(token, ticket.getString("ID"));
        // The four ticket fields are joined with "|" so that one assertion checks them all.
        assertEquals("L-1001|101|Stock mismatch|Asha Verma", ticket.getString("LicenceNo") + "|" + ticket.getString("PartnerID")
                + "|" + ticket.getString("Problem") + "|" + ticket.getString("Name"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Confirming the success dialog clears the description field, leaving the form ready for
        // another ticket.
        assertEquals("", text(home, R.id.et_desc));
    }

    @Test
    public void signUpWithThePhoneOtpOpensTheHome() {
        LoginActivity login = openPartnerLogin();
        login.findViewById(R.id.create).performClick();
        SignUpActivity signUp = next(login, SignUpActivity.class);
        type(signUp, R.id.et_licence_mobile, "P1001");
        type(signUp, R.id.et_your_name, "Kiran Rao");
        type(signUp, R.id.et_your_mobile, "9000000019");
        signUp.findViewById(R.id.tv_registration).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OTPDialog);
        Dialog otp = ShadowDialog.getLatestDialog();
        type(otp, R.id.et_otp, PhoneAuthProvider.lastSentCode);
        otp.findViewById(R.id.btn_submit).performClick();
        // The home opens only after the OTP check completes, so the test waits for an intent to
        // appear instead of reading it at once.
        waitFor(() -> Shadows.shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(signUp));
        assertEquals("Kiran Rao", single("SELECT UserName FROM tbl_AppUser WHERE userMobile='9000000019'"));
        assertEquals("L-1001", single("SELECT licenceID FROM tbl_LoginMaster"));
        assertEquals("True", single("SELECT userLogin FROM tbl_CheckLogin"));
        assertTrue(login.isFinishing());
        // The new mobile must be present in the server's partners list as well as in the local
        // user table.
        assertTrue(server.data.array("partners").toString().contains("\"userMobile\":\"9000000019\""));
    }

    @Test
    public void pushPopupOpensTheHome() {
        loginAsPartner();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushNotificationShowActivity.class)
                .putExtra("Title", "New update").putExtra("Message", "Version 7.2 is out");
        // The dialog is built from the intent's Title and Message extras while the activity is set
        // up.
        PushNotificationShowActivity popup = Robolectric.buildActivity(PushNotificationShowActivity.class, push).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New update", text(dialog, R.id.title_text));
        assertEquals("Version 7.2 is out", text(dialog, R.id.content_text));
        dialog.findViewById(R.id.confirm_button).performClick();
        Intent intent = Shadows.shadowOf(popup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Confirming the dialog starts the home and finishes the popup activity.
        assertTrue(popup.isFinishing());
    }
}
