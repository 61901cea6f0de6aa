/*
 * Robolectric tests of the partner-side lead management. They cover enabling it from the home
 * screen with an OTP, loading each status tab's leads for a chosen period, and accepting or
 * rejecting from the lead detail. They also cover call and email actions, the lead login screen,
 * the screen shown for a ringing call, and the OTP dialog's resend countdown. OTP codes are read
 * from `PhoneAuthProvider.lastSentCode` after a send. The accept and reject flows talk to the list
 * through the "actionDone" preference. Leads are opened with a real touch sequence on the list
 * instead of `performClick`.
 */
package com.aldalia.margpartner;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.activity.LoginActivity;
import com.aldalia.margpartner.activity.MainActivity;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.bssActvity.activity.adapter.BaseItem;
import com.aldalia.margpartner.bssActvity.activity.partylist.Activity_PartyList;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.activity.IncomingCallActivity;
import com.aldalia.margpartner.leadmanagement.activity.LeadManagementActivity;
import com.aldalia.margpartner.leadmanagement.activity.OTPDialogLead;
import com.aldalia.margpartner.leadmanagement.activity.PartnerLeadsDetailsActionActivity;
import com.aldalia.margpartner.leadmanagement.activity.SplashScreenActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.PhoneAuthProvider;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeadManagementTest extends AppTestBase {
    /**
     * These are positions in a page's period spinner: today, this week, and the custom range that
     * reveals the start and end date fields.
     */
    private static final int TODAY = 1, THIS_WEEK = 3, CUSTOM = 7;

    /**
     * Partner login, then the home's lead tile: "Enable Lead?", the OTP the partner's phone got, the lead login.
     * The home finishes itself on the way and is taken down as the system would (its OTP dialog is cleared on pause).
     * HomeFragment keeps that dialog in a static field, which outlives a test's app: a pause and resume of the new
     * home first clears one a home of an earlier test left behind.
     */
    private static LeadManagementActivity openLeadManagement() {
        LoginActivity login = loginAsPartner();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup().pause().resume();
        MainActivity home = controller.get();
        home.findViewById(R.id.ll_lead_management).performClick();
        // This confirms the "Enable Lead?" prompt, which triggers sending the OTP.
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OTPDialogLead);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.et_otp)).setText(PhoneAuthProvider.lastSentCode);
        otp.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        LeadManagementActivity lm = next(home, LeadManagementActivity.class);
        // The home finishes itself once the lead screen starts.
        assertTrue(home.isFinishing());
        controller.pause().stop().destroy();
        return lm;
    }

    /** Selects a tab and returns its page's view. */
    private static View tab(LeadManagementActivity lm, int index) {
        ((TabLayout) lm.findViewById(R.id.tab_layout_lm)).getTabAt(index).select();
        // The idle lets the selected page's fragment attach before it is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The fragment is matched by a class-name prefix indexed by tab, so the prefixes must stay
        // in tab order 0 to 4; `get()` throws if none is attached.
        Fragment page = lm.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().startsWith(new String[]{"Pending", "Accepted", "RejectList", "AutoRejct", "AllList"}[index]))
                .findFirst().get();
        return page.getView();
    }

    /** Picks a period in the page's spinner and waits for its leads (client names) to show. */
    private static List<String> period(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        ((Spinner) page.findViewById(R.id.select_reject_spinner)).setSelection(position, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The progress bar going GONE is taken as the end of the load.
        waitFor(() -> page.findViewById(R.id.progressBar_reject).getVisibility() == View.GONE);
        return names(list);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A hidden list or one with no adapter yields an empty list.
        for (int i = 0; list.getVisibility() == View.VISIBLE && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and laid out before its holder is read, since
            // `findViewHolderForAdapterPosition` returns null for rows not laid out.
            list.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_home_client_name)).getText().toString());
        }
        return names;
    }

    /** Today's leads of a tab: taps the row of the named client and opens the lead detail it starts. */
    private static PartnerLeadsDetailsActionActivity openLead(LeadManagementActivity lm, int tab, String client) {
        View page = tab(lm, tab);
        period(page, TODAY);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        int position = names(list).indexOf(client);
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The centre is taken in the list's coordinates, as `dispatchTouchEvent` expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and up 50 ms apart go through the list's touch handling, so touch listeners on
        // the RecyclerView see the tap, which `performClick` on the row would bypass.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return next(lm, PartnerLeadsDetailsActionActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachTabLoadsItsLeadsForThePeriod() {
        LeadManagementActivity lm = openLeadManagement();
        List<String> pending = period(tab(lm, 0), TODAY);
        assertTrue(pending.contains("Sharma Pharma"));
        // Leads of the other statuses are not in Pending.
        assertTrue(!pending.contains("Bansal Fabrics") && !pending.contains("Khanna Medicals") && !pending.contains("Arora Chemists"));
        assertTrue(period(tab(lm, 1), TODAY).contains("Arora Chemists"));
        assertTrue(period(tab(lm, 2), TODAY).contains("Jain Hardware"));
        // Exactly one lead is auto-rejected today.
        assertEquals(List.of("Mehta Stores"), period(tab(lm, 3), TODAY));
        // The All tab holds the leads of every status.
        assertTrue(period(tab(lm, 4), TODAY).containsAll(List.of("Sharma Pharma", "Arora Chemists", "Jain Hardware", "Mehta Stores")));
    }

    @Test
    public void customRangeComesFromTheDatePicker() {
        LeadManagementActivity lm = openLeadManagement();
        View page = tab(lm, 0);
        ((Spinner) page.findViewById(R.id.select_reject_spinner)).setSelection(CUSTOM, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Choosing the custom period shows the row of start and end date fields.
        assertEquals(View.VISIBLE, page.findViewById(R.id.len_reject_alldate).getVisibility());
        for (int id : new int[]{R.id.txt_start_date_reject, R.id.txt_end_date_reject}) {
            page.findViewById(id).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Each date field opens the picker as a fragment tagged "Datepickerdialog".
            DatePickerDialog picker = (DatePickerDialog) lm.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
            Calendar day = Calendar.getInstance();
            // The start is 45 days back and the end 35 days back; `Calendar` months are
            // zero-based, the same as the picker's callback expects.
            day.add(Calendar.DATE, id == R.id.txt_start_date_reject ? -45 : -35);
            picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            // OK commits the chosen day to the field.
            picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && page.findViewById(R.id.progressBar_reject).getVisibility() == View.GONE);
        assertEquals(List.of("Bansal Fabrics"), names(list));
        // The end date is written as yyyy-MM-dd.
        assertTrue(((EditText) page.findViewById(R.id.txt_end_date_reject)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void acceptFromTheDetailMovesTheLeadToAccepted() {
        LeadManagementActivity lm = openLeadManagement();
        PartnerLeadsDetailsActionActivity detail = openLead(lm, 0, "Kapoor Medicos");
        assertEquals("Pharma Retail", text(detail, R.id.tv_bussiness_type));
        assertEquals("Fresh", text(detail, R.id.tv_lead_type));
        assertEquals("9811000001", text(detail, R.id.tv_mobile_no));
        assertEquals("kapoor@client.example", text(detail, R.id.tv_email));
        assertEquals("Wants a demo", text(detail, R.id.tv_last_remarks));
        detail.findViewById(R.id.btn_accept).performClick();
        // The accept stores "refreshList" under "actionDone".
        waitFor(() -> "refreshList".equals(SplashActvity.getPreferences("actionDone", "")));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Lead accepted successfully!", dialog().getTitleText());
        assertTrue(period(tab(lm, 1), TODAY).contains("Kapoor Medicos"));
        // The default "x" shows the key now holds "", so the list cleared it when it refreshed.
        assertEquals("", SplashActvity.getPreferences("actionDone", "x"));
        // Even over this week, the accepted lead is no longer pending.
        assertTrue(!period(tab(lm, 0), THIS_WEEK).contains("Kapoor Medicos"));
    }

    @Test
    public void rejectFromTheDetailMovesTheLeadToRejected() {
        LeadManagementActivity lm = openLeadManagement();
        PartnerLeadsDetailsActionActivity detail = openLead(lm, 0, "Gupta Traders");
        // "NA" is shown when the lead has had no earlier action.
        assertEquals("NA", text(detail, R.id.tv_last_action));
        detail.findViewById(R.id.btn_reject).performClick();
        waitFor(() -> "refreshList".equals(SplashActvity.getPreferences("actionDone", "")));
        assertTrue(period(tab(lm, 2), TODAY).contains("Gupta Traders"));
    }

    @Test
    public void acceptedAndAutoRejectedLeadsOfferNoAction() {
        LeadManagementActivity lm = openLeadManagement();
        PartnerLeadsDetailsActionActivity detail = openLead(lm, 1, "Arora Chemists");
        assertEquals("Lead already accepted", text(detail, R.id.tv_lead_type_footer));
        // For an accepted lead, the footer's action buttons are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_sale_cart_footer).getVisibility());
        detail = openLead(lm, 3, "Mehta Stores");
        assertEquals("Lead auto rejected", text(detail, R.id.tv_lead_type_footer));
        detail.findViewById(R.id.btn_accept).performClick();
        // The hidden accept button is clicked directly; an auto-rejected lead refuses it with a
        // toast.
        assertEquals("Lead already Auto Rejected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callAndEmailOpenTheirAppsOrSayWhatIsMissing() {
        LeadManagementActivity lm = openLeadManagement();
        PartnerLeadsDetailsActionActivity detail = openLead(lm, 1, "Arora Chemists");
        // With CALL_PHONE granted, the call intent is started directly.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.ll_call).performClick();
        Intent call = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9811000005", call.getDataString());
        detail.findViewById(R.id.ll_email).performClick();
        // Email is started through a chooser, and the wrapped intent carries the address as the
        // mailto part.
        Intent mail = Shadows.shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("arora@client.example", mail.getData().getSchemeSpecificPart());

        detail = openLead(lm, 0, "Sharma Pharma");
        detail.findViewById(R.id.iv_mobile_call).performClick();
        // Sharma Pharma has no mobile or email, so both actions give a toast instead.
        assertEquals("No Contact Available", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.iv_email).performClick();
        assertEquals("No Email Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leadLoginScreenLogsInWithUserIdAndPassword() {
        com.aldalia.margpartner.leadmanagement.activity.LoginActivity login =
                Robolectric.buildActivity(com.aldalia.margpartner.leadmanagement.activity.LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_user_login).performClick();
        // An empty user id is reported on the TextInputLayout, not as a toast.
        assertEquals("User Id should not be empty",
                ((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.til_user_id)).getError().toString());
        ((EditText) login.findViewById(R.id.et_user_id)).setText("asha");
        ((EditText) login.findViewById(R.id.et_user_password)).setText("wrong");
        login.findViewById(R.id.btn_user_login).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && "Failure".equals(dialog().getTitleText()));
        assertEquals("Invalid user id or password", dialog().getContentText());
        ((EditText) login.findViewById(R.id.et_user_password)).setText("asha@123");
        login.findViewById(R.id.btn_user_login).performClick();
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        next(login, LeadManagementActivity.class);
        // After a successful login the user's id and company are stored in the local tbl_userLogin
        // table.
        android.database.Cursor c = new DataBase(login).open().getSingle("select pUserID, CompanyName from tbl_userLogin");
        assertTrue(c.moveToFirst());
        assertEquals("501 Sunrise Traders", c.getString(0) + " " + c.getString(1));
    }

    @Test
    public void ringingCallShowsTheCallersCustomerDetails() {
        Activity login = loginAsPartner();
        // A ringing state broadcast with the caller's number triggers the lookup of the customer.
        Intent ring = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+919000000002");
        login.sendBroadcast(ring);
        waitFor(() -> "sucesssss".equals(ShadowToast.getTextOfLatestToast()));
        // The call screen is started from the application, not from the login activity.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), started.getComponent().getClassName());
        IncomingCallActivity call = Robolectric.buildActivity(IncomingCallActivity.class, started).setup().get();
        assertEquals("Deshmukh Stores", text(call, R.id.cust_detail_name));
        assertEquals("L-55002", text(call, R.id.cust_detail_licno));
        assertEquals("Maharashtra", text(call, R.id.sprovide_state));
        android.view.ViewGroup toolbar = call.findViewById(R.id.toolbar_inc_calls);
        // Tapping the toolbar's image button leaves the call screen for the main screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        next(call, MainActivity.class);
        // An idle state broadcast ends the call state, and the idle drains its work.
        login.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void otpDialogRefusesAnEmptyCodeAndAcceptsTheResentOne() {
        MenuDynamic hub = loginAsEmployee();
        ListView menu = hub.findViewById(R.id.multiLevelMenu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("Party List".equals(((BaseItem) menu.getAdapter().getItem(i)).getMenu())) {
                // Tapping "Party List" raises the confirm prompt that leads to the OTP.
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OTPDialogLead);
        OTPDialogLead otp = (OTPDialogLead) ShadowDialog.getLatestDialog();
        EditText code = otp.findViewById(R.id.et_otp);
        otp.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please input OTP", code.getError().toString());
        // Resend stays hidden while the countdown runs.
        assertEquals(View.GONE, otp.findViewById(R.id.tv_resendotp).getVisibility());

        // Moving the clock 61 seconds ends the countdown, which hides the timer.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.GONE, otp.findViewById(R.id.txt_otptimer).getVisibility());
        String first = PhoneAuthProvider.lastSentCode;
        code.setText(first);
        // A resend clears the typed code, restarts the timer, hides resend and sends a new code.
        otp.findViewById(R.id.tv_resendotp).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", code.getText().toString());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.txt_otptimer).getVisibility());
        assertEquals(View.GONE, otp.findViewById(R.id.tv_resendotp).getVisibility());
        assertTrue(!PhoneAuthProvider.lastSentCode.equals(first));
        code.setText(PhoneAuthProvider.lastSentCode);
        otp.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> Shadows.shadowOf(hub).peekNextStartedActivity() != null);
        // The right code opens the party list and closes the dialog.
        assertEquals(Activity_PartyList.class.getName(), Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!otp.isShowing());
    }

    @Test
    public void leadSplashVerifiesTheSignedInUsersMobileAndLogsInAsHim() {
        // The login's started intent is consumed, and the lead splash is built separately.
        Shadows.shadowOf(loginAsPartner()).getNextStartedActivity();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OTPDialogLead);
        OTPDialogLead otp = (OTPDialogLead) ShadowDialog.getLatestDialog();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        otp.findViewById(R.id.tv_resendotp).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The first and last codes logged were sent to the same number, so the resend goes to the
        // signed-in user's mobile.
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("PhoneAuthProvider");
        assertTrue(sent.get(0).msg.startsWith("Verification code for +919000000011:"));
        assertTrue(sent.get(sent.size() - 1).msg.startsWith("Verification code for +919000000011:"));
        ((EditText) otp.findViewById(R.id.et_otp)).setText(PhoneAuthProvider.lastSentCode);
        otp.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        // A valid code takes the splash straight to lead management.
        assertEquals(LeadManagementActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
