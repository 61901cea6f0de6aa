/*
 * Robolectric tests of the support screens: queries, pending tickets, the ticket list and its
 * chat, raising tickets, department calls and the feedback form. Each test drives the screens by
 * clicks and typed text, and polls with waitFor while background server calls finish. Results are
 * checked in three places: the text of list rows flattened by row(), the server's stored data
 * (server.data), and the app database and preferences. tile() enters through the partner home, and
 * start() builds screens directly after a login.
 */
package com.aldalia.margpartner;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.activity.DepartmentListActivity;
import com.aldalia.margpartner.activity.FeedbackFormActivity;
import com.aldalia.margpartner.activity.LoginActivity;
import com.aldalia.margpartner.activity.MainActivity;
import com.aldalia.margpartner.activity.PartnerHistoryActivity;
import com.aldalia.margpartner.activity.PendingTicketsActivity;
import com.aldalia.margpartner.activity.ProblemListActivity;
import com.aldalia.margpartner.activity.QueryActionActivity;
import com.aldalia.margpartner.activity.RaiseProblemActivity;
import com.aldalia.margpartner.activity.RaiseTicketActivity;
import com.aldalia.margpartner.activity.ReplyChatActivity;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.activity.TicketListActivity;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.database.DataBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SupportTest extends AppTestBase {

    /** The texts of every TextView a list row shows. */
    private static String row(View row) {
        // Depth-first concatenation of TextView texts, each one followed by '|', so assertions can
        // match a sequence such as a ticket id followed by its status. Visibility is checked only
        // on the TextView itself, not on its parents.
        StringBuilder sb = new StringBuilder();
        if (row instanceof TextView && row.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) row).getText()).append('|');
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                sb.append(row(((ViewGroup) row).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static View rowContaining(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null recycled view makes the adapter build a fresh row each time, so rows are
            // found without any layout pass. The null returned when nothing matches is what
            // waitFor polls on.
            View v = list.getAdapter().getView(i, null, list);
            if (row(v).contains(text)) {
                return v;
            }
        }
        return null;
    }

    /** The replacement server's copy of a ticket. */
    private static JSONObject ticket(String id) throws Exception {
        // Linear search by the "ID" field. When no ticket matches it returns null, and lastAction
        // then throws a NullPointerException.
        JSONArray tickets = server.data.array("support_tickets");
        for (int i = 0; i < tickets.length(); i++) {
            if (tickets.getJSONObject(i).getString("ID").equals(id)) {
                return tickets.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject lastAction(String ticketId) throws Exception {
        JSONArray actions = ticket(ticketId).getJSONArray("Transaction");
        // The newest action is the last element of the Transaction array. An empty array makes
        // getJSONObject(-1) throw a JSONException.
        return actions.getJSONObject(actions.length() - 1);
    }

    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" while no dialog is up, so waitFor can poll before the dialog appears.
        // Otherwise the latest dialog must be a SweetAlert that has a title view.
        return d == null || !d.isShowing() ? "" : ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    /** Logs in as the seeded partner and taps the partner home's tile that opens the screen. */
    private static <T extends Activity> T tile(int id, Class<T> type) {
        // Each call logs in again, so every test starts from a fresh partner session.
        MainActivity home = next(loginAsPartner(), MainActivity.class);
        home.findViewById(id).performClick();
        return next(home, type);
    }

    /** Screens nothing in the app opens: built after the partner login, as the login leaves the app. */
    private static <T extends Activity> T start(Class<T> type) {
        // An explicit intent naming the class is passed, as the launcher or another screen would
        // provide.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void queriesShowByCategory() {
        ProblemListActivity list = tile(R.id.ll_queries, ProblemListActivity.class);
        Spinner categories = list.findViewById(R.id.selction_type_spinner);
        // The categories load in the background, so the test waits until all five are in the
        // adapter.
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 5);
        // Each category row shows its name followed by its count, here 1.
        assertTrue(row(categories.getAdapter().getView(4, null, categories)).startsWith("Disapproved Problem|1"));
        categories.setSelection(4);
        ListView rows = list.findViewById(R.id.lv_marg_partner_listing);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        assertTrue(row(rows.getAdapter().getView(0, null, rows)).contains("Sharma Stores"));
    }

    @Test
    public void raisedQueryShowsAsPending() {
        ProblemListActivity list = tile(R.id.ll_queries, ProblemListActivity.class);
        list.findViewById(R.id.ll_create_tickets).performClick();
        RaiseProblemActivity raise = next(list, RaiseProblemActivity.class);
        ((EditText) raise.findViewById(R.id.et_your_name)).setText("Kapoor Chemists");
        ((EditText) raise.findViewById(R.id.et_city_name)).setText("Delhi");
        ((EditText) raise.findViewById(R.id.et_mobile_number)).setText("98765");
        Shadows.shadowOf(raise).clickMenuItem(R.id.actionraiseTicket);
        // A five-digit number fails the phone check, and the error is set on the field before
        // anything is sent.
        assertEquals("Invalid phone!", ((EditText) raise.findViewById(R.id.et_mobile_number)).getError().toString());
        ((EditText) raise.findViewById(R.id.et_mobile_number)).setText("9876543210");
        Shadows.shadowOf(raise).clickMenuItem(R.id.actionraiseTicket);
        // With a valid phone number, the empty description is the next field to be rejected.
        assertEquals("Please fill", ((EditText) raise.findViewById(R.id.et_form_edit_text)).getError().toString());
        ((EditText) raise.findViewById(R.id.et_form_edit_text)).setText("GST & TDS totals differ");
        raise.findViewById(R.id.rb_report).performClick();
        Shadows.shadowOf(raise).clickMenuItem(R.id.actionraiseTicket);
        // Submitting goes to the server, so the test waits until the success dialog's title shows.
        waitFor(() -> dialogTitle().equals("Query Raised"));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the dialog starts a new ProblemListActivity instead of returning to the old
        // one.
        ProblemListActivity again = next(raise, ProblemListActivity.class);
        Spinner categories = again.findViewById(R.id.selction_type_spinner);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 5);
        categories.setSelection(2);
        ListView rows = again.findViewById(R.id.lv_marg_partner_listing);
        waitFor(() -> rowContaining(rows, "Kapoor Chemists") != null);
        // The new row shows the description followed by the type chosen with the radio button.
        assertTrue(row(rowContaining(rows, "Kapoor Chemists")).contains("GST & TDS totals differ|Report|"));
    }

    @Test
    public void pendingTicketActionAndHistory() throws Exception {
        PendingTicketsActivity pending = tile(R.id.ll_pending_tickets, PendingTicketsActivity.class);
        ListView rows = pending.findViewById(R.id.lv_pending_tickets);
        waitFor(() -> rows.getAdapter() != null && rowContaining(rows, "T-5004") != null);
        waitForBackgroundWork(); // a second first-page load (the spinner's first choice) refills the list under the taps
        rowContaining(rows, "T-5004").findViewById(R.id.card_view).performClick();
        QueryActionActivity action = next(pending, QueryActionActivity.class);
        // The action screen is prefilled with the mobile number stored on the tapped ticket.
        assertEquals("9000000103", ((EditText) action.findViewById(R.id.et_mobile)).getText().toString());
        action.findViewById(R.id.btn_submit_with_close).performClick();
        // Closing without remarks is refused with an error on the remarks field.
        assertEquals("Fill Remarks", ((EditText) action.findViewById(R.id.et_remarks)).getError().toString());
        ((EditText) action.findViewById(R.id.et_remarks)).setText("Stock re-posted, please check");
        action.findViewById(R.id.btn_submit_with_close).performClick();
        // The screen finishes only after the server accepts the action, and the server's copy then
        // shows the ticket as closed.
        waitFor(action::isFinishing);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals("Close", ticket("T-5004").getString("StatusDesc"));

        Spinner type = pending.findViewById(R.id.select_type_spinner);
        // Spinner position 2 lists the closed tickets, where the ticket now shows with its Close
        // status.
        type.setSelection(2);
        waitFor(() -> rowContaining(rows, "T-5004|Close|") != null);
        rowContaining(rows, "T-5004|Close|").findViewById(R.id.card_view).performClick();
        // Tapping a closed ticket opens its history rather than the action screen, and the first
        // entry is the remark just sent.
        PartnerHistoryActivity history = next(pending, PartnerHistoryActivity.class);
        ListView entries = history.findViewById(R.id.lv_ticket_history);
        waitFor(() -> entries.getAdapter() != null);
        assertTrue(row(entries.getAdapter().getView(0, null, entries)).contains("Stock re-posted, please check"));
    }

    private static View ticketRow(RecyclerView list, String ticketId) {
        // Only attached children are scanned, so a row scrolled out of view is not found, unlike
        // with rowContaining.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (row(list.getChildAt(i)).contains(ticketId)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void ticketConversationReplyAndClose() throws Exception {
        loginAsPartner();
        TicketListActivity tickets = start(TicketListActivity.class);
        RecyclerView list = tickets.findViewById(R.id.call_back_view);
        waitFor(() -> ticketRow(list, "T-5001") != null);
        // Tapping the reply text opens the ticket's conversation.
        ticketRow(list, "T-5001").findViewById(R.id.lv_rplytext).performClick();
        ReplyChatActivity chat = next(tickets, ReplyChatActivity.class);
        ListView messages = chat.findViewById(R.id.lv_chat_list);
        // Message index 1 holds the server's reply. Sending appends a third message once the
        // server call returns.
        assertTrue(row(messages.getAdapter().getView(1, null, messages)).contains("Please check the printer setup"));
        ((EditText) chat.findViewById(R.id.et_message)).setText("Setup checked, still blank");
        chat.findViewById(R.id.iv_send).performClick();
        waitFor(() -> messages.getAdapter().getCount() == 3);
        assertTrue(row(messages.getAdapter().getView(2, null, messages)).contains("Setup checked, still blank"));

        // The action icon opens a dialog, and sending from it records an action on the server's
        // copy of the ticket.
        ticketRow(list, "T-5001").findViewById(R.id.iconactionpending).performClick();
        Dialog action = ShadowDialog.getLatestDialog();
        ((EditText) action.findViewById(R.id.edit_txt)).setText("Solved by the customer");
        action.findViewById(R.id.btnaction_send).performClick();
        waitFor(() -> "Sucess".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Solved by the customer", lastAction("T-5001").getString("Description"));
        // The last transaction carries the typed description with action id "1".
        assertEquals("1", lastAction("T-5001").getString("ActionID"));

        // Opened again it shows the kept tickets; opened after they were cleared, it fetches them again.
        start(TicketListActivity.class);
        new DataBase(tickets).open().deleteAll("tbl_CustomerTicketMaster");
        RecyclerView again = start(TicketListActivity.class).findViewById(R.id.call_back_view);
        waitFor(() -> ticketRow(again, "T-5001") != null);
    }

    @Test
    public void ticketsAssignedToThePartner() {
        LoginActivity login = openPartnerLogin();
        typePartnerLogin(login, "P2002", "9000000021");
        // The login is complete once it has queued its next screen; that screen itself is not
        // built.
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        TicketListActivity tickets = start(TicketListActivity.class);
        RecyclerView list = tickets.findViewById(R.id.call_back_view);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(row(list.getChildAt(0)).contains("Licence No.  L-3301"));
        // The toolbar title carries the number of tickets assigned to the signed-in partner, here
        // 2.
        assertEquals("Ticket List 2", tickets.getSupportActionBar().getTitle().toString().trim());

        // The search narrows the partner's own tickets.
        Toolbar bar = tickets.findViewById(R.id.searchtoolbar);
        ((SearchView) bar.getMenu().findItem(R.id.action_filter_search).getActionView()).setQuery("3302", false);
        // Setting the query filters asynchronously, so the test waits until both the adapter and
        // the attached rows show just the one matching licence.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && row(list.getChildAt(0)).contains("Licence No.  L-3302"));
    }

    @Test
    public void raiseTicketScreen() throws Exception {
        loginAsPartner();
        RaiseTicketActivity raise = start(RaiseTicketActivity.class);
        ((Spinner) raise.findViewById(R.id.spinner_product)).setSelection(1);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Shadows.shadowOf(raise).clickMenuItem(R.id.actionraiseTicket);
        // With no problem chosen, the submit is refused with a toast.
        assertEquals("Select problem", ShadowToast.getTextOfLatestToast());
        ((Spinner) raise.findViewById(R.id.spinner_problem)).setSelection(2);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) raise.findViewById(R.id.et_desc)).setText("Stock differs after the update");
        ((EditText) raise.findViewById(R.id.et_name)).setText("Asha Verma");
        ((EditText) raise.findViewById(R.id.et_address)).setText("12 Market Road");
        Shadows.shadowOf(raise).clickMenuItem(R.id.actionraiseTicket);
        waitFor(() -> dialogTitle().equals("SucessFully Submit"));
        // The new ticket's id is taken from the dialog text by removing its fixed prefix.
        String token = ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString()
                .replace("Your Tocken Id = ", "");
        assertEquals("Stock differs after the update", lastAction(token).getString("Description"));
        TicketListActivity tickets = start(TicketListActivity.class);
        RecyclerView list = tickets.findViewById(R.id.call_back_view);
        waitFor(() -> {
            // ticketRow sees only attached rows, so each poll scrolls to the last item and lets 50
            // ms of looper time pass, letting the newest ticket attach.
            list.scrollToPosition(list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ticketRow(list, token) != null;
        });
        // The new row shows the name of the problem chosen in the spinner.
        assertTrue(row(ticketRow(list, token)).contains("Stock mismatch"));
    }

    private static DepartmentListActivity departments() {
        Application app = RuntimeEnvironment.getApplication();
        // CALL_PHONE is granted before the screen opens, so its permission check passes without a
        // prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        DepartmentListActivity departments = tile(R.id.ll_call, DepartmentListActivity.class);
        // The screen downloads the rating options, and the test waits until all eight are stored.
        waitFor(() -> single(app, "SELECT count(*) FROM tbl_PartnerRating").equals("8"));
        return departments;
    }

    private static void tapDepartment(DepartmentListActivity departments, String name) {
        // Throws a NullPointerException if no row mentions the department.
        rowContaining(departments.findViewById(R.id.lv_department_listing), name).findViewById(R.id.card_view).performClick();
    }

    @Test
    public void departmentsDialAndAskForFeedback() {
        DepartmentListActivity departments = departments();
        tapDepartment(departments, "Technical");
        // The first tap dials the department's number and saves the department name as call_type.
        Intent dial = Shadows.shadowOf(departments).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01140002001", dial.getDataString());
        assertEquals("Technical", SplashActvity.getPreferences("call_type", ""));
        tapDepartment(departments, "Support");
        // The second tap, after a call was started, opens the feedback form instead of dialling.
        FeedbackFormActivity form = next(departments, FeedbackFormActivity.class);
        form.onBackPressed();
        // Back from the form starts MenuDynamic.
        assertEquals(MenuDynamic.class.getName(), Shadows.shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    private static void phone(Application app, String state, String number) {
        // Passing a number sends an outgoing-call broadcast, and passing null sends a phone-state
        // broadcast. Both extras are always set, including the null one.
        Intent intent = new Intent(number == null ? "android.intent.action.PHONE_STATE" : "android.intent.action.NEW_OUTGOING_CALL");
        intent.putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
        app.sendBroadcast(intent);
        // Broadcast delivery is posted, so the looper is drained for the receivers to run.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackAfterASupportCall() throws Exception {
        DepartmentListActivity departments = departments();
        tapDepartment(departments, "Support");
        assertEquals("tel:01140003001", Shadows.shadowOf(departments).getNextStartedActivity().getDataString());
        Application app = RuntimeEnvironment.getApplication();
        // The outgoing call, then off-hook, then idle make one finished call, and its end opens
        // the feedback form from the application context.
        phone(app, null, "01140003001");
        phone(app, TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        phone(app, TelephonyManager.EXTRA_STATE_IDLE, null);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackFormActivity.class.getName(), opened.getComponent().getClassName());
        FeedbackFormActivity form = Robolectric.buildActivity(FeedbackFormActivity.class, opened).setup().get();
        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(1);
        LinearLayout options = form.findViewById(R.id.ll_checkbox);
        // A one-star rating shows two options, read in the order they appear.
        assertEquals("Call was not answered|Problem was not understood|", row(options));
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting with no option ticked is refused with a toast.
        assertEquals("Please select atleast one option", ShadowToast.getTextOfLatestToast());
        options.getChildAt(1).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(form::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        // A successful submit resets the feedback preference to "false".
        assertEquals("false", SplashActvity.getPreferences("feedback", ""));
        JSONArray sent = server.data.object("support_ratings").getJSONArray("Feedback");
        JSONObject feedback = sent.getJSONObject(sent.length() - 1);
        // The last record the server received holds the ticked option's id, the rating as "1.0"
        // and a call status of "0".
        assertEquals("[12]|1.0|0", feedback.getString("vSatisfactionID") + "|" + feedback.getString("vRating") + "|" + feedback.getString("vCallStatus"));
    }
}
