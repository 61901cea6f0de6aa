/*
 * Robolectric tests drive the TMS, IT feedback, token tracking, general feedback and support
 * centre screens by tapping, typing and picking spinner items, then check the text the screens
 * show and the records in server.data. The static helpers flatten views into "|"-joined text
 * (shown, all), find and click items by that text (tile, drawer, tap), and set inputs (pick,
 * type). Each test chains them from the hub that loginAsEmployee returns down to the screen under
 * test. The helpers wait with waitFor before reading adapters instead of assuming they are set
 * when a screen opens.
 */
package com.aldalia.margpartner;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.activity.FeedbackFormActivity;
import com.aldalia.margpartner.bssActvity.activity.Activity_Calling;
import com.aldalia.margpartner.bssActvity.activity.Activity_GeneralFeedback;
import com.aldalia.margpartner.bssActvity.activity.itfeedback.activity.ActivityDetails_Menu;
import com.aldalia.margpartner.bssActvity.activity.itfeedback.activity.Activity_ItFeedback;
import com.aldalia.margpartner.bssActvity.activity.tms.activity.Activity_TicketDetails;
import com.aldalia.margpartner.bssActvity.activity.tms.activity.Activity_Tms;
import com.aldalia.margpartner.bssActvity.activity.tms.activity.CreateTiket;
import com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenactivity.SearchTokenHistoryTracking_Activity;
import com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenactivity.TokenHistoryTracking_Activity;
import com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenactivity.TokenTracking_Activity;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * RobolectricTestRunner runs these tests on the JVM with Android shadows, which is what lets
 * ShadowToast, ShadowDialog and Shadows.shadowOf be queried here.
 */
@RunWith(RobolectricTestRunner.class)
public class TmsTest extends AppTestBase {

    /** Taps the hub's dashboard tile with that name and builds the screen it opens. */
    static <T extends Activity> T tile(MenuDynamic hub, String name, Class<T> type) {
        GridView grid = hub.findViewById(R.id.grid_menu1);
        int i = 0;
        // Each check inflates a new row through getView with a null convertView, so the name comes
        // from the adapter's binding, not from on-screen views; the match ignores case, so "TMS"
        // would also match a tile labelled "Tms".
        while (!((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_menuname)).getText().toString().equalsIgnoreCase(name)) {
            i++;
        }
        // The row at index i is inflated again and its ll_online_payment container is clicked, so
        // the click reaches whatever listener the adapter sets on that container while binding.
        grid.getAdapter().getView(i, null, grid).findViewById(R.id.ll_online_payment).performClick();
        return next(hub, type);
    }

    /** Taps the hub's drawer entry with that name and builds the screen it opens. */
    static <T extends Activity> T drawer(MenuDynamic hub, String name, Class<T> type) {
        ListView menu = hub.findViewById(R.id.multiLevelMenu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            // Adding "|" to the name means only a whole label matches: "IT Feedback" does not
            // match a row whose text is "IT Feedback List|".
            if (shown(item).contains(name + "|")) {
                // performItemClick goes to the ListView's item click listener, with both position
                // and id set to i.
                menu.performItemClick(item, i, i);
                return next(hub, type);
            }
        }
        // Reached only after every drawer entry has been checked without a match.
        throw new AssertionError("no drawer entry " + name);
    }

    /** Every text a view shows, "|"-separated. */
    static String shown(View v) {
        if (v instanceof TextView) {
            // A TextView ends the recursion; Button, EditText and CheckBox are TextViews too, so
            // their text is included.
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is neither a TextView nor
        // a ViewGroup, such as an ImageView, adds "" to the result.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        // Children are visited depth-first in child order, so a card holding a title "Call" and an
        // icon gives "Call|".
        return sb.toString();
    }

    /** The rows of a recycler once its adapter is set, each bound into a fresh row view. */
    static View[] rows(RecyclerView list) {
        // Waits for the adapter, since the screens can set it after they open.
        waitFor(() -> list.getAdapter() != null);
        View[] views = new View[list.getAdapter().getItemCount()];
        for (int i = 0; i < views.length; i++) {
            // Each row is built by the adapter's own create and bind calls, so every item is
            // returned, including those that would be off screen; the views are not attached to
            // the list.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            views[i] = holder.itemView;
        }
        return views;
    }

    static String all(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows(list)) {
            // One line per row: for a row with texts "A" and "B" the result is "A|B|\n", and an
            // empty list gives "".
            sb.append(shown(row)).append('\n');
        }
        return sb.toString();
    }

    /** Taps the row that shows the text. */
    static void tap(RecyclerView list, String text) {
        for (View row : rows(list)) {
            // The first row whose text contains the match is clicked, which is why callers pass
            // "Inbox|" with the trailing bar.
            if (shown(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        // The failure message lists every row's text.
        throw new AssertionError(text + " not in " + all(list));
    }

    static void pick(View root, int id, int position) {
        Spinner s = root.findViewById(id);
        // Waits until the spinner has more than position items, so that position is valid when it
        // is selected.
        waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > position);
        // animate false sets the selection without an animation.
        s.setSelection(position, false);
        // Idling the main looper runs the selection callbacks queued there before the caller's
        // next step reads the result.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText notifies any TextWatcher on the field; the share search in
     * createTicketsForSelfAndOthers is driven this way.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Waits for a toast matching the text; later waits need a newer toast. */
    static void toast(String text) {
        // matches tests the whole text as a regex, so callers can pass patterns like "Ticket
        // TKT\\d+ created"; before any toast, String.valueOf gives "null", which no pattern used
        // here matches.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches(text));
        // Clearing the recorded toasts means the next toast call cannot match this same toast
        // again.
        ShadowToast.reset();
    }

    /** The TMS menu's count for an entry. */
    static int count(Activity_Tms tms, String entry) {
        for (View row : rows(tms.findViewById(R.id.rv_datalist))) {
            // The entry name must be equal, not contained, so "All" does not match a longer label.
            if (((TextView) row.findViewById(R.id.tv_menuname)).getText().toString().equals(entry)) {
                // The count text is parsed as an int; text that is not a number throws
                // NumberFormatException.
                return Integer.parseInt(((TextView) row.findViewById(R.id.tv_count)).getText().toString());
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    static JSONObject ticket(String field, String value) throws Exception {
        JSONArray tickets = server.data.object("tms_tickets").getJSONArray("Tickets");
        for (int i = 0; i < tickets.length(); i++) {
            // Returns the first ticket whose field equals the value as a string.
            if (tickets.getJSONObject(i).getString(field).equals(value)) {
                return tickets.getJSONObject(i);
            }
        }
        // Reached only when no ticket matches.
        throw new AssertionError("no ticket with " + field + " " + value);
    }

    @Test
    public void ticketListDetailsAndUpdate() throws Exception {
        Activity_Tms tms = tile(loginAsEmployee(), "TMS", Activity_Tms.class);
        // Both counts are joined into one string so that a failure shows both values at once.
        assertEquals("1|1", count(tms, "Under Process") + "|" + count(tms, "Closed"));
        tap(tms.findViewById(R.id.rv_datalist), "Inbox|");
        ActivityDetails_Menu inbox = next(tms, ActivityDetails_Menu.class);
        // The inbox row's text lists ticket number, name and date in the order the adapter binds
        // them.
        assertTrue(all(inbox.findViewById(R.id.rv_datalist)).contains("TKT1001|Priya Nair|Ticket Date : 2025-01-10 10:30|"));
        tap(inbox.findViewById(R.id.rv_datalist), "TKT1001|");
        Activity_TicketDetails details = next(inbox, Activity_TicketDetails.class);
        // Waits until the loaded ticket has filled the subject, then idles so the spinner
        // selections set from it settle before they are read.
        waitFor(() -> ((TextView) details.findViewById(R.id.edit_subject)).length() > 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Karan Mehta|Sales|High|Ravi Kumar", ((TextView) details.findViewById(R.id.text_empname)).getText() + "|"
                + ((Spinner) details.findViewById(R.id.spinner_department)).getSelectedItem() + "|"
                + ((Spinner) details.findViewById(R.id.spinner_priority)).getSelectedItem() + "|"
                + ((TextView) details.findViewById(R.id.edit_subcriber)).getText());
        assertTrue(((CheckBox) details.findViewById(R.id.checkbox_outgoingcall)).isChecked());
        // The chat list holds exactly one row: message, date and attachment name.
        assertEquals("January price list still shows the old rates|Date : 2025-01-10 10:30|pricelist.pdf|\n", all(details.findViewById(R.id.rv_chat)));

        // type takes a root view, so the activity's decor view is passed for fields in the
        // activity's own layout.
        type(details.getWindow().getDecorView(), R.id.edit_subject, "Dealer price list for February");
        type(details.getWindow().getDecorView(), R.id.edit_reviseddate, "2025-02-03");
        // Priority position 1 is saved as priority "1" in the check below.
        pick(details.getWindow().getDecorView(), R.id.spinner_priority, 1);
        details.findViewById(R.id.ll_submit).performClick();
        // The toast names the edited ticket, whose id "1001" is looked up next.
        toast("Ticket TKT1001 updated");
        JSONObject t = ticket("id", "1001");
        // The stored record must show the new subject, the new expected date and the new priority.
        assertEquals("Dealer price list for February|2025-02-03|1159|1", t.getString("subject") + "|" + t.getString("expected")
                + "|" + t.getString("assignedTo") + "|" + t.getString("priority"));
    }

    @Test
    public void createTicketsForSelfAndOthers() throws Exception {
        MenuDynamic hub = loginAsEmployee();
        Activity_Tms tms = tile(hub, "TMS", Activity_Tms.class);
        // The "All" count before any ticket is created, compared after both are created.
        int before = count(tms, "All");
        tms.findViewById(R.id.tv_create_ticket).performClick();
        CreateTiket create = next(tms, CreateTiket.class);
        // CreateTiket holds two pages; index 0 is the self form and index 1 the others form.
        waitFor(() -> create.getSupportFragmentManager().getFragments().size() == 2);
        View self = create.getSupportFragmentManager().getFragments().get(0).getView();
        Fragment othersPage = create.getSupportFragmentManager().getFragments().get(1);

        // For self: a photo is taken and uploaded, a colleague found in the share search.
        self.findViewById(R.id.ll_attachfile).performClick();
        // The attach option dialog is the latest dialog; its first item starts the camera, as the
        // next assertion checks.
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 0, 0);
        Intent camera = Shadows.shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera result returns a 4x4 bitmap in the "data" extra, the form in which
        // IMAGE_CAPTURE returns a thumbnail.
        Shadows.shadowOf(create).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The upload button is visible only once an image has been attached.
        assertEquals(View.VISIBLE, self.findViewById(R.id.ll_submitfile).getVisibility());
        self.findViewById(R.id.ll_submitfile).performClick();
        toast("Upload successful");
        // Position 3 shows "High" and is saved as priority "3", as the checks below show.
        pick(self, R.id.spinnerpriority, 3);
        type(self, R.id.edit_subject, "Renew trade licence");
        type(self, R.id.edit_Desc, "Licence expires in March");
        type(self, R.id.et_date, "2025-03-01");
        self.findViewById(R.id.iv_search).performClick();
        // The search icon opens the share dialog; the test waits until it is showing before
        // reading it.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        type(share.getWindow().getDecorView(), R.id.et_search, "priya"); // searched as typed
        RecyclerView staff = share.findViewById(R.id.rv_searchemail);
        // Typing "priya" must narrow the search list to exactly one person before the tap.
        waitFor(() -> staff.getAdapter() != null && staff.getAdapter().getItemCount() == 1);
        tap(staff, "Priya Nair");
        // Tapping the search result writes the person's name back into the self form's share
        // field.
        assertEquals("Priya Nair", ((TextView) self.findViewById(R.id.et_share)).getText().toString());
        self.findViewById(R.id.ll_submit).performClick();
        toast("Ticket TKT\\d+ created");
        // The priority selection is still shown after the ticket is submitted.
        assertEquals("High", ((Spinner) self.findViewById(R.id.spinnerpriority)).getSelectedItem());
        JSONObject mine = ticket("subject", "Renew trade licence");
        // A self ticket is stored as type "1", with the colleague's id in shareTo and the photo as
        // "test.jpg" in the first reply's files.
        assertEquals("1|1159|1159|3|[\"2207\"]|[\"test.jpg\"]", mine.getString("type") + "|" + mine.getString("raisedBy") + "|"
                + mine.getString("assignedTo") + "|" + mine.getString("priority") + "|" + mine.getJSONArray("shareTo") + "|"
                + mine.getJSONArray("replies").getJSONObject(0).getJSONArray("files"));

        // For others: a department, then one of its people.
        ((TabLayout) create.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The others page's view is read after its tab is selected.
        View others = othersPage.getView();
        pick(others, R.id.spinner_department, 1);
        pick(others, R.id.spinner_priority, 2);
        type(others, R.id.edit_subject, "Install billing update");
        type(others, R.id.edit_desc, "Counter 2 needs version 4.2");
        CheckBox specific = others.findViewById(R.id.checkbox_specificperson), inCharge = others.findViewById(R.id.checkbox_ticketinchrge);
        specific.setChecked(true);
        inCharge.setChecked(true);
        // Checking the in-charge box clears the specific-person box, so the two boxes exclude each
        // other.
        assertTrue(inCharge.isChecked() && !specific.isChecked());
        // The specific-person box is checked again so that a person can be chosen from its list.
        specific.setChecked(true);
        tap(others.findViewById(R.id.rv_specificperson), "Jordan Pereira");
        assertEquals("Jordan Pereira", ((TextView) others.findViewById(R.id.tv_selected_specific_person)).getText().toString());
        others.findViewById(R.id.ll_submit).performClick();
        toast("Ticket TKT\\d+ created");
        JSONObject theirs = ticket("subject", "Install billing update");
        // A ticket for others is stored as type "2", with the department and priority positions
        // picked above.
        assertEquals("2|1|4410|2", theirs.getString("type") + "|" + theirs.getString("dept") + "|" + theirs.getString("assignedTo") + "|" + theirs.getString("priority"));

        // Opening the TMS tile again from the same hub builds a new screen with fresh counts.
        Activity_Tms again = tile(hub, "TMS", Activity_Tms.class);
        // Both created tickets are counted under "All".
        assertEquals(before + 2, count(again, "All"));
        tap(again.findViewById(R.id.rv_datalist), "Inbox|");
        String inbox = all(next(again, ActivityDetails_Menu.class).findViewById(R.id.rv_datalist));
        // Passing inbox as the message shows the whole list on failure.
        assertTrue(inbox, inbox.contains("TKT" + mine.getString("id") + "|Karan Mehta|") && inbox.contains("TKT" + theirs.getString("id") + "|"));
    }

    @Test
    public void itFeedbackRaisedAndListed() throws Exception {
        Activity_ItFeedback it = drawer(loginAsEmployee(), "IT Feedback", Activity_ItFeedback.class);
        // The feedback screen holds two pages: index 0 adds feedback and index 1 lists it.
        waitFor(() -> it.getSupportFragmentManager().getFragments().size() == 2);
        View add = it.getSupportFragmentManager().getFragments().get(0).getView();
        View list = it.getSupportFragmentManager().getFragments().get(1).getView();
        pick(add, R.id.spinnerproject, 1);
        add.findViewById(R.id.tv_submit).performClick();
        // With only a project chosen, submit stops at the issue-type check before any other field.
        toast("Select Issue type");
        pick(add, R.id.spinnerissuetype, 1);
        pick(add, R.id.spinnerpriority, 3);
        pick(add, R.id.spinnertaskpriority, 2);
        type(add, R.id.et_subject, "Order sync stuck");
        add.findViewById(R.id.tv_submit).performClick();
        // With every spinner and the subject set, the remark is the only field left to fail.
        toast("Fill Remark");
        type(add, R.id.et_remark, "Orders from yesterday are not synced");
        add.findViewById(R.id.tv_submit).performClick();
        toast("Feedback submitted, token IT\\d+");
        JSONArray sent = server.data.object("tms_feedback").getJSONArray("ITFeedback");
        // The last stored feedback is the one just sent; its token is looked for in the list
        // later.
        String token = sent.getJSONObject(sent.length() - 1).getString("TokenNo");
        // A second feedback in the same visit, under another project.
        pick(add, R.id.spinnerproject, 2);
        type(add, R.id.et_subject, "Invoice totals wrong");
        type(add, R.id.et_remark, "Totals differ from the print");
        add.findViewById(R.id.tv_submit).performClick();
        toast("Feedback submitted, token IT\\d+");
        // The two stored projects "1" and "2" match the spinner positions picked.
        assertEquals("1|2", sent.getJSONObject(sent.length() - 2).getString("Project") + "|" + sent.getJSONObject(sent.length() - 1).getString("Project"));

        ((TabLayout) it.findViewById(R.id.tab_layout)).getTabAt(1).select();
        list.findViewById(R.id.iv_filter).performClick();
        // The filter icon shows the filter panel.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_filter).getVisibility());
        pick(list, R.id.spinnerfitertype, 1);
        pick(list, R.id.spinnerfiterstatus, 1);
        // Position 1 in each filter spinner is "Bug" and "Open".
        assertEquals("Bug|Open", ((Spinner) list.findViewById(R.id.spinnerfitertype)).getSelectedItem() + "|"
                + ((Spinner) list.findViewById(R.id.spinnerfiterstatus)).getSelectedItem());
        RecyclerView rows = list.findViewById(R.id.rv_datalist);
        RecyclerView.Adapter<?> old = rows.getAdapter();
        list.findViewById(R.id.tv_submit).performClick();
        // Applying the filter sets a new adapter, so the test waits until the adapter object
        // differs from the old one.
        waitFor(() -> rows.getAdapter() != old);
        String shown = all(rows);
        // The filtered list must hold the new token and IT1001, and must leave out IT1002.
        assertTrue(shown, shown.contains("Token No : " + token + "|Partner App|Issue Type : Bug|High|T.Priority : Urgent|")
                && shown.contains("Token No : IT1001|") && !shown.contains("IT1002"));
    }

    @Test
    public void tokenHistory() {
        MenuDynamic hub = loginAsEmployee();
        // The "Token Tracking" tile opens the search screen, not the token list.
        SearchTokenHistoryTracking_Activity search = tile(hub, "Token Tracking", SearchTokenHistoryTracking_Activity.class);
        search.findViewById(R.id.tv_go).performClick();
        // An empty token is refused first.
        toast("Fill Token Number");
        type(search.getWindow().getDecorView(), R.id.edit_token, "IT9999");
        search.findViewById(R.id.tv_go).performClick();
        // An unknown token gives a not-found toast that names the token.
        toast("Token number IT9999 not found");
        // The lower-case token still finds its history.
        type(search.getWindow().getDecorView(), R.id.edit_token, "it1002");
        search.findViewById(R.id.tv_go).performClick();
        // One line per history entry, oldest first as listed.
        assertEquals("Karan Mehta|Employee|Date :  2025-01-03 16:05|Open|Remark : Mailbox quota|Last Updated : 2025-01-04 10:00|\n"
                + "IT Desk|IT|Date :  2025-01-04 10:00|Closed|Remark : Quota raised to 10 GB|Last Updated : 2025-01-04 10:00|\n",
                all(search.findViewById(R.id.recyclerview_problemList)));

        // The token list: nothing in the app opens it (see the README); it loads as it opens.
        TokenTracking_Activity tokens = Robolectric.buildActivity(TokenTracking_Activity.class).setup().get();
        // The token list is read right after the activity is set up.
        RecyclerView list = tokens.findViewById(R.id.recyclerview_problemList);
        assertTrue(all(list).contains("Token no.  IT1002|Closed|Remark : Please raise my mailbox quota|"));
        tap(list, "IT1002");
        // Tapping a token row opens that token's history.
        TokenHistoryTracking_Activity history = next(tokens, TokenHistoryTracking_Activity.class);
        assertTrue(all(history.findViewById(R.id.recyclerview_problemList)).contains("Remark : Quota raised to 10 GB|"));
        // The icon on the token list opens the search screen.
        tokens.findViewById(R.id.iv_submit).performClick();
        next(tokens, SearchTokenHistoryTracking_Activity.class);
    }
    @Test
    public void generalFeedbackSentAndKept() {
        MenuDynamic hub = loginAsEmployee();
        // The drawer entry opens the general feedback list.
        Activity_GeneralFeedback feedback = drawer(hub, "General Feedback", Activity_GeneralFeedback.class);
        assertTrue(all(feedback.findViewById(R.id.recyclerview_generalfeedback))
                .contains("Add a dark theme|Response date|2025-01-06 09:30|Planned for the next release|"));
        // This control opens the add-feedback dialog, which the following lines read as the latest
        // dialog.
        feedback.findViewById(R.id.tv_dwrlist).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.tv_login_new).performClick();
        // Submit checks the details text before the type.
        toast("Fill Details");
        // The dialog's field is reached through its root view because type looks the id up from a
        // root.
        type(add.findViewById(R.id.et_outputofvisit).getRootView(), R.id.et_outputofvisit, "Hub takes long to open");
        add.findViewById(R.id.tv_login_new).performClick();
        toast("Select Type");
        // Type position 2 is stored as "Error", as the final check shows.
        pick(add.findViewById(R.id.spinnermonth).getRootView(), R.id.spinnermonth, 2);
        add.findViewById(R.id.tv_login_new).performClick();
        toast("Thank you for your feedback");
        // A successful submit closes the dialog.
        assertTrue(!add.isShowing());

        // The "Feedback" tile opens the same activity class, whose list now holds the new entry
        // with the user's name, email and type.
        String kept = all(tile(hub, "Feedback", Activity_GeneralFeedback.class).findViewById(R.id.recyclerview_generalfeedback));
        assertTrue(kept, kept.contains("|Karan Mehta|karan.m@staff.example|Error|Hub takes long to open|"));
    }

    @Test
    public void supportCentre() throws Exception {
        MenuDynamic hub = loginAsEmployee();
        Activity_Calling calling = tile(hub, "Support Center", Activity_Calling.class);
        ListView departments = calling.findViewById(R.id.lv_department_listing);
        waitFor(() -> departments.getAdapter() != null);
        // Each department row shows its name and a "Call" label.
        assertEquals("Technical Support|Call|", shown(departments.getAdapter().getView(0, null, departments)));
        assertEquals("Accounts|Call|", shown(departments.getAdapter().getView(1, null, departments)));
        String questions = String.valueOf(server.data.object("support_ratings").getJSONArray("Rating").length());
        // Waits until the rating questions served have been stored in the app's local
        // tbl_PartnerRating table, one row per question.
        waitFor(() -> questions.equals(single(calling, "SELECT COUNT(*) FROM tbl_PartnerRating")));

        // The call permission is granted first, so the tap below starts the dialler.
        Shadows.shadowOf(calling.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        departments.getAdapter().getView(0, null, departments).findViewById(R.id.card_view).performClick();
        Intent dial = Shadows.shadowOf(calling).getNextStartedActivity();
        // The dial intent carries the department's tel: number.
        assertEquals(Intent.ACTION_DIAL + " tel:9200000001", dial.getAction() + " " + dial.getData());
        // Back from the call, the support centre asks for the call's feedback.
        Activity_Calling again = tile(hub, "Support Center", Activity_Calling.class);
        // Reopening the support centre starts FeedbackFormActivity to ask about the call.
        assertEquals(FeedbackFormActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
