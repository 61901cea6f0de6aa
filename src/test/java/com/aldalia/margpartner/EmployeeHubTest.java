/*
 * Exercises the employee side of the app under Robolectric against server, whose stored data the
 * tests read back. It covers login and logout, the hub's cards, tiles, drawer and charts, rating,
 * OTP-guarded screens, location upload, and password change and reset. Screens a tap starts are
 * read through started, which removes the intent it returns. Waits use peekNextStartedActivity
 * instead, so the intent is still there for started or next afterwards. Because the password tests
 * change passwords on the server, hubOf looks up the current one before logging in, and log counts
 * are checked against a value read first.
 */
package com.aldalia.margpartner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aldalia.margpartner.activity.CustomChatActivity;
import com.aldalia.margpartner.activity.Lead.LeadManagement;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.bssActvity.activity.Activation_Details;
import com.aldalia.margpartner.bssActvity.activity.ActivityUpdatePassword;
import com.aldalia.margpartner.bssActvity.activity.Activity_ChangePassword;
import com.aldalia.margpartner.bssActvity.activity.Activity_Dwr_List;
import com.aldalia.margpartner.bssActvity.activity.Activity_SubmitOtp;
import com.aldalia.margpartner.bssActvity.activity.Activity_TargetAchivement;
import com.aldalia.margpartner.bssActvity.activity.FrogetPassword_Actvity;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.LeadMainReportActivity;
import com.aldalia.margpartner.bssActvity.activity.NewLoginActivity;
import com.aldalia.margpartner.bssActvity.activity.PartnerEmployeeDwrList;
import com.aldalia.margpartner.bssActvity.activity.adapter.BaseItem;
import com.aldalia.margpartner.bssActvity.activity.amcanalytics.Activity_Amc_Amnalytics;
import com.aldalia.margpartner.bssActvity.activity.new_activity.TargetDetailsActivity;
import com.aldalia.margpartner.bssActvity.activity.partylist.Activity_PartyList;
import com.aldalia.margpartner.bssActvity.activity.tms.activity.Activity_Tms;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MenuActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class EmployeeHubTest extends AppTestBase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String started(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reports the next
        // screen started, and a second call for the same tap returns null. Null also means nothing
        // was started.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The employee's password as the server holds it now (the password tests change it). */
    private static JSONObject employee(String user) throws Exception {
        // Reads the live employees array, so after a password test it returns the changed
        // password. An unknown user fails the test with the name as its message.
        JSONArray all = server.data.array("employees");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("User_Name").equals(user)) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError(user);
    }

    private static MenuDynamic hubOf(String user) throws Exception {
        return loginAsEmployee(user, employee(user).getString("Password"));
    }

    /** Taps the drawer row with this name, as the user would. */
    private static void tapMenu(MenuDynamic hub, String name) {
        ListView list = hub.findViewById(R.id.multiLevelMenu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on the menu name of the adapter's BaseItem, not on a rendered label, and
            // clicks through the ListView so the list's item-click listener runs. A name absent
            // from the rows as they stand fails the test.
            if (name.equals(((BaseItem) list.getAdapter().getItem(i)).getMenu())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        fail("no menu entry " + name);
    }

    private static void tapTile(MenuDynamic hub, String name) {
        GridView grid = hub.findViewById(R.id.grid_menu1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((LeadModel) grid.getAdapter().getItem(i)).getMenuName())) {
                // The click goes to a freshly built item view, not through the GridView, so it
                // reaches only a listener the adapter sets on that view.
                grid.getAdapter().getView(i, null, grid).performClick();
                return;
            }
        }
        fail("no tile " + name);
    }

    /** What the server keeps in employee_hub.json's list of that name. */
    private static String kept(String list) {
        // Reads under server.data's lock, so the read does not interleave with other code locking
        // the same object. optJSONArray gives null for a missing list, so the list must exist.
        synchronized (server.data) {
            return server.data.object("employee_hub").optJSONArray(list).toString();
        }
    }

    private static int logs(String type) {
        // Counts entries by splitting the JSON text on the exact key-value text. The -1 limit
        // keeps trailing empty pieces, so "a X b X" splits into three pieces and gives 2, where
        // the default limit would drop the last piece and give 1. The match is case-sensitive, so
        // "In" and "out" are counted apart.
        return kept("Logs").split("\"vType\":\"" + type + "\"", -1).length - 1;
    }

    /** The text of that view in the latest dialog once the app has put one there (the SweetAlert messages). */
    private static String sweetText(int id) {
        // Waits until the latest dialog has this view with some text, since the message may not be
        // there yet when the triggering call returns.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(id) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).length() > 0);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void loginFillsTheLoginTableAndTheHubSyncsFromTheServer() throws Exception {
        // Counted before login, so the check holds however many check-ins the server already kept.
        int checkIns = logs("In");
        MenuDynamic hub = loginAsEmployee();
        assertEquals("1159", single(hub, "SELECT Employee_ID FROM tbl_newLogin"));
        assertEquals("True", SplashActvity.getPreferences("status", ""));
        assertEquals(checkIns + 1, logs("In"));
        // The name label holds the user name, a blank line and the full name in brackets.
        assertEquals("karan.m\n\n[Karan Mehta]", text(hub, R.id.tv_username));
        assertEquals("120", text(hub, R.id.tv_target));
        assertEquals("84", text(hub, R.id.tv_activation));
        assertEquals("50 / 12.5", text(hub, R.id.tv_sales));
        assertEquals("Avg. cost : 25000.0", text(hub, R.id.tv_avg));
        assertEquals("11", text(hub, R.id.tv_licencse));
        assertEquals("6", text(hub, R.id.tv_subparty));
        assertEquals("9", single(hub, "SELECT count(*) FROM tbl_parrentMenu"));
        assertEquals("2", single(hub, "SELECT count(*) FROM tbl_subChildMenu"));
        // After the download fills the menu tables, the drawer shows 10 rows and the tile grid
        // shows 20.
        assertEquals(10, ((ListView) hub.findViewById(R.id.multiLevelMenu)).getAdapter().getCount());
        assertEquals(20, ((GridView) hub.findViewById(R.id.grid_menu1)).getAdapter().getCount());
        assertEquals("3", single(hub, "SELECT count(*) FROM tbl_state"));
        assertEquals("Sync successfully", ShadowToast.getTextOfLatestToast());

        // The menu screen downloads the signed-in employee's menu again.
        Robolectric.buildActivity(MenuActivity.class).setup();
        waitForBackgroundWork();
        // The counts stay at 9 and 2 after the second download, so its rows must not be added on
        // top of the first ones.
        assertEquals("9", single(hub, "SELECT count(*) FROM tbl_parrentMenu"));
        assertEquals("2", single(hub, "SELECT count(*) FROM tbl_subChildMenu"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() {
        NewLoginActivity login = openEmployeeLogin();
        // Each empty field gets its own error. The wrong password then brings the server's message
        // into the SweetAlert content text and starts no screen.
        typeEmployeeLogin(login, "", "x");
        assertEquals("Fill User ID", ((EditText) login.findViewById(R.id.et_user_id)).getError().toString());
        typeEmployeeLogin(login, "karan.m", "");
        assertEquals("Fill Password", ((EditText) login.findViewById(R.id.et_password)).getError().toString());
        typeEmployeeLogin(login, "karan.m", "wrong");
        assertEquals("Invalid password", sweetText(cn.pedant.SweetAlert.R.id.content_text));
        assertNull(started(login));
    }

    @Test
    public void secondStartOpensTheHubAndLogoutShowsTheFirstScreenAgain() throws Exception {
        // Logged in on the login screen as the process is restored into it, with no launcher run first.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        typeEmployeeLogin(login, "karan.m", "Karan@123");
        // This wait takes the intent off the queue, so the hub is opened afresh through launch
        // rather than from that intent.
        waitFor(() -> Shadows.shadowOf(login).getNextStartedActivity() != null);
        MenuDynamic hub = openHub(launch());
        assertEquals(2, MenuDynamic.youtubeList.size());
        // Logout must start the login screen, clear the status preference and the login table, and
        // send one "out" log, which may arrive later and is waited for.
        int checkOuts = logs("out");
        Shadows.shadowOf(hub).clickMenuItem(R.id.action_logout);
        assertEquals(NewLoginActivity.class.getName(), started(hub));
        assertEquals("", SplashActvity.getPreferences("status", ""));
        assertEquals("0", single(hub, "SELECT count(*) FROM tbl_newLogin"));
        waitFor(() -> logs("out") == checkOuts + 1);
        // After logout, a new launch starts no further screen.
        assertNull(started(launch()));
    }

    @Test
    public void drawerGroupsExpandAndLeavesOpenTheirScreens() {
        MenuDynamic hub = loginAsEmployee();
        // Tapping the Reports group opens it in place. Target vs Achievement starts a screen, AMC
        // Analytics is a nested group that starts nothing, and AMC Zone Wise under it starts the
        // analytics screen. Tapping Reports again returns the drawer to the 10 rows it had after
        // login.
        tapMenu(hub, "Reports");
        tapMenu(hub, "Target vs Achievement");
        assertEquals(Activity_TargetAchivement.class.getName(), started(hub));
        tapMenu(hub, "AMC Analytics");
        assertNull(started(hub));
        tapMenu(hub, "AMC Zone Wise");
        assertEquals(Activity_Amc_Amnalytics.class.getName(), started(hub));
        tapMenu(hub, "Reports");
        assertEquals(10, ((ListView) hub.findViewById(R.id.multiLevelMenu)).getAdapter().getCount());
    }

    @Test
    public void tilesAndManagerCardsOpenTheirScreens() {
        MenuDynamic hub = loginAsEmployee();
        tapTile(hub, "TMS");
        assertEquals(Activity_Tms.class.getName(), started(hub));
        tapTile(hub, "Chat");
        // The Chat tile asks for a department first; choosing accounts sends "accounts" as
        // departmentType to the chat screen.
        Dialog options = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) options.findViewById(R.id.rb_accounts)).setChecked(true);
        options.findViewById(R.id.btn_ok).performClick();
        Intent chat = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(CustomChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("accounts", chat.getStringExtra("departmentType"));
        hub.findViewById(R.id.ll_target).performClick();
        assertEquals(Activity_TargetAchivement.class.getName(), started(hub));
        hub.findViewById(R.id.ll_lead).performClick();
        assertEquals(LeadMainReportActivity.class.getName(), started(hub));
        hub.findViewById(R.id.ll_lead_management).performClick();
        assertEquals(LeadManagement.class.getName(), started(hub));
    }

    @Test
    public void fieldAndPartnerEmployeesGetTheirOwnCards() throws Exception {
        // priya.n sees the gap card instead of the lead card. The gap card starts
        // TargetDetailsActivity with type "Gap", and the DWR card goes straight to the list.
        MenuDynamic field = hubOf("priya.n");
        assertEquals(View.VISIBLE, field.findViewById(R.id.ll_gap_new_lead).getVisibility());
        assertEquals(View.GONE, field.findViewById(R.id.ll_lead).getVisibility());
        assertEquals("15", text(field, R.id.tv_gap));
        field.findViewById(R.id.ll_gap).performClick();
        Intent gap = Shadows.shadowOf(field).getNextStartedActivity();
        assertEquals(TargetDetailsActivity.class.getName(), gap.getComponent().getClassName());
        assertEquals("Gap", gap.getStringExtra("type"));
        field.findViewById(R.id.ll_dwr).performClick();
        assertEquals(Activity_Dwr_List.class.getName(), started(field));
        Shadows.shadowOf(field).clickMenuItem(R.id.action_logout);
        assertEquals(NewLoginActivity.class.getName(), started(field));

        // For ravi.k the target card opens Activation_Details and the DWR card opens the partner
        // employee list.
        MenuDynamic partner = hubOf("ravi.k");
        partner.findViewById(R.id.ll_target).performClick();
        assertEquals(Activation_Details.class.getName(), started(partner));
        partner.findViewById(R.id.ll_dwr).performClick();
        assertEquals(PartnerEmployeeDwrList.class.getName(), started(partner));
    }

    @Test
    public void chartsShowTheirDataAndASliceTapNamesItsEmployee() {
        MenuDynamic hub = loginAsEmployee();
        // The charts are read through their text, which must show the bar value, while the pie's
        // text must start with 25.3 after a marker.
        assertTrue(text(hub, R.id.barChart).contains("989.21"));
        TextView pie = hub.findViewById(R.id.idPieChart);
        assertTrue(pie.getText().toString().startsWith("\u25A0 25.3"));
        // An ACTION_UP at x 5, one pixel below the top padding, lands on the first line of the
        // pie's text, and the toast names that entry's employee and sales.
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, pie.getTotalPaddingTop() + 1, 0));
        assertEquals("Employee Mitch\nSales: $25.3K", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoCardPlaysTheFirstVideoAndKeepsItsFavourite() {
        MenuDynamic hub = loginAsEmployee();
        // The video card shows the first video's title and plays hub0001. Tapping unfavourite
        // stores favouriteStatus 1 for it and shows the favourite view.
        assertEquals("Getting started", text(hub, R.id.tv_title));
        assertEquals("Video hub0001 playing", ((TextView) ((android.view.ViewGroup) hub.findViewById(R.id.youtube_layout)).getChildAt(0)).getText().toString());
        hub.findViewById(R.id.ll_unfavourite).performClick();
        assertEquals("1", single(hub, "SELECT favouriteStatus FROM tbl_videoFavourite WHERE videoId = 'hub0001'"));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_favourite).getVisibility());
    }

    @Test
    public void rateUsSendsTheRatingThatTheServerKeeps() throws Exception {
        MenuDynamic hub = loginAsEmployee();
        tapMenu(hub, "Rate Us");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rating form is read by child position: the RatingBar at 0 and the remark field at 1.
        LinearLayout form = (LinearLayout) Shadows.shadowOf(dialog).getView();
        ((RatingBar) form.getChildAt(0)).setRating(4);
        ((EditText) form.getChildAt(1)).setText("Menu is easy to use");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Thank you for rating us", sweetText(cn.pedant.SweetAlert.R.id.title_text));
        JSONArray ratings = server.data.object("employee_hub").getJSONArray("Ratings");
        // The newest rating is the last array entry. The server keeps the rating as the string "4"
        // and keeps the rater's full name rather than the user id.
        JSONObject last = ratings.getJSONObject(ratings.length() - 1);
        assertEquals("4", last.getString("iRating"));
        assertEquals("Menu is easy to use", last.getString("Remark"));
        assertEquals("Karan Mehta", last.getString("UserName"));
    }

    @Test
    public void partyListOpensAfterThePhoneOtp() {
        MenuDynamic hub = loginAsEmployee();
        tapMenu(hub, "Party List");
        // Confirms the first SweetAlert, then waits for the OTP dialog to appear.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_otp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        EditText code = otp.findViewById(R.id.et_otp);
        // Enters a code that surely differs from the one sent: 111111 when the sent code is
        // 000000, otherwise 000000.
        code.setText("000000".equals(PhoneAuthProvider.lastSentCode) ? "111111" : "000000");
        otp.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> code.getError() != null);
        assertEquals("OTP verification fail!.", code.getError().toString());
        code.setText(PhoneAuthProvider.lastSentCode);
        otp.findViewById(R.id.btn_submit).performClick();
        // peek leaves the intent in place for started to take.
        waitFor(() -> Shadows.shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(Activity_PartyList.class.getName(), started(hub));
    }

    @Test
    public void locationWorkSendsTheDevicesLocation() {
        // Sets a last known GPS fix before login, so the location work after login has a position
        // to send.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.209);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        loginAsEmployee();
        // The latitude is matched as a quoted string, and the user id is 1159, the Employee_ID
        // that karan.m's login stores.
        waitFor(() -> kept("Locations").contains("\"Latitude\":\"28.6139\""));
        assertTrue(kept("Locations").contains("\"Userid\":\"1159\""));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        // The current password is read from the server because another test may already have
        // changed it. The new password is the old one with 9 appended.
        String old = employee("priya.n").getString("Password");
        MenuDynamic hub = hubOf("priya.n");
        Shadows.shadowOf(hub).clickMenuItem(R.id.action_chnagepassword);
        Activity_ChangePassword change = next(hub, Activity_ChangePassword.class);
        ((EditText) change.findViewById(R.id.et_currentpassword)).setText(old);
        ((EditText) change.findViewById(R.id.et_newpassword)).setText(old + "9");
        ((EditText) change.findViewById(R.id.et_confirimpassword)).setText(old + "9");
        change.findViewById(R.id.btn_submit).performClick();
        // After the change, the screen starts the login screen and clears the status preference.
        // The old password is then refused and the new one logs in as 2207.
        waitFor(() -> Shadows.shadowOf(change).peekNextStartedActivity() != null);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        NewLoginActivity login = next(change, NewLoginActivity.class);
        assertEquals("", SplashActvity.getPreferences("status", ""));
        typeEmployeeLogin(login, "priya.n", old);
        assertEquals("Invalid password", sweetText(cn.pedant.SweetAlert.R.id.content_text));
        typeEmployeeLogin(login, "priya.n", old + "9");
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("2207", single(openHub(login), "SELECT Employee_ID FROM tbl_newLogin"));
    }

    @Test
    public void forgottenPasswordIsResetThroughTheOtp() throws Exception {
        NewLoginActivity login = openEmployeeLogin();
        login.findViewById(R.id.tv_forget_password).performClick();
        FrogetPassword_Actvity forgot = next(login, FrogetPassword_Actvity.class);
        ((EditText) forgot.findViewById(R.id.et_password)).setText("priya.n@staff.example");
        forgot.findViewById(R.id.tv_forget).performClick();
        waitFor(() -> Shadows.shadowOf(forgot).peekNextStartedActivity() != null);
        // The OTP travels as the OTP extra of the next screen's intent; peek leaves that intent
        // for next to open.
        String sent = Shadows.shadowOf(forgot).peekNextStartedActivity().getStringExtra("OTP");
        Activity_SubmitOtp otp = next(forgot, Activity_SubmitOtp.class);
        ((EditText) otp.findViewById(R.id.et_otp)).setText(sent + "0");
        otp.findViewById(R.id.tv_forget).performClick();
        assertEquals("OTP Doesn't Match", ShadowToast.getTextOfLatestToast());
        ((EditText) otp.findViewById(R.id.et_otp)).setText(sent);
        otp.findViewById(R.id.tv_forget).performClick();
        ActivityUpdatePassword update = next(otp, ActivityUpdatePassword.class);
        ((EditText) update.findViewById(R.id.et_otp)).setText("Reset#" + sent);
        update.findViewById(R.id.tv_forget).performClick();
        waitFor(() -> "Password updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The reset password logs priya.n in as Employee_ID 2207.
        assertEquals("2207", single(loginAsEmployee("priya.n", "Reset#" + sent), "SELECT Employee_ID FROM tbl_newLogin"));
    }
}
