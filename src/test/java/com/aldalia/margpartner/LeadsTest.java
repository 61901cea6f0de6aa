/*
 * Drives the app's lead screens end to end under Robolectric and checks each result in two places:
 * what the screens show, and the lead records held in the base class's server data. Each test logs
 * in through the base class and opens a screen from the hub's drawer, a hub tile or an adapter row
 * built by hand. It then fills and submits forms and asserts both the toast and the stored record.
 * The helpers turn RecyclerView rows and spinner entries into "|"-separated text, so rows can be
 * found by substring. Activities are followed through the intents they start, pager pages by their
 * fragment type, and dialogs through the fragment manager or the latest shown dialog. Asynchronous
 * work is waited on through the base class's waitFor or by draining the main looper with idle().
 */
package com.aldalia.margpartner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldalia.margpartner.activity.Lead.CallBackModule.Fragment_CallBAck;
import com.aldalia.margpartner.activity.Lead.DemoScheduleModule.Fragment_DemoSchedule;
import com.aldalia.margpartner.activity.Lead.LeadManagement;
import com.aldalia.margpartner.activity.Lead.PendingModule.FragmentActionCallBack;
import com.aldalia.margpartner.activity.Lead.PendingModule.FragmentActionDemoSchedule;
import com.aldalia.margpartner.activity.Lead.PendingModule.FragmentActionRejection;
import com.aldalia.margpartner.activity.TodaysActivity.AMCCollectionActivity;
import com.aldalia.margpartner.activity.TodaysActivity.DemoScheduleTodayActivity;
import com.aldalia.margpartner.activity.TodaysActivity.TodayActivity;
import com.aldalia.margpartner.activity.TodaysActivity.TodayActivityLeadUpdateModule.DemoScheduleTodayAcFragment;
import com.aldalia.margpartner.activity.TodaysActivity.TodayActivityLeadUpdateModule.RejectTodayAcFragment;
import com.aldalia.margpartner.activity.TodaysActivity.TodayActivityLeadUpdateModule.TodayActivityLeadUpdateActivity;
import com.aldalia.margpartner.adapter.DIsplay_Collection;
import com.aldalia.margpartner.bssActvity.activity.LeadActionFragment;
import com.aldalia.margpartner.bssActvity.activity.LeadUpdateFragment;
import com.aldalia.margpartner.bssActvity.activity.adapter.CallBackAdapter;
import com.aldalia.margpartner.bssActvity.activity.adapter.DemoSchduleAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.FragmentDemoDoneDemo;
import com.aldalia.margpartner.bssActvity.activity.getset.FragmentReschedule;
import com.aldalia.margpartner.bssActvity.activity.getset.Leadmodelnew;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each test gets a simulated Android environment and shares the login, waitFor and server data of
 * AppTestBase; tests rely on the lead records and names held there.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest extends AppTestBase {
    /**
     * Computed once at class load with the JVM's default locale and time zone, as a four-digit
     * year and two-digit month and day joined by dashes. Tests that compare stored dates assume
     * the run does not cross midnight after this point.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

    /**
     * Runs the tasks already queued on the main looper, so work that a click posts (showing a
     * dialog, a fragment transaction, a page change, a spinner callback) has taken effect before
     * the next step looks at the views.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the hub's drawer group, then its entry. */
    private static void drawer(MenuDynamic hub, String group, String entry) {
        // The drawer is a ListView; its rows are inflated straight from the adapter rather than
        // read from the screen, so items not laid out can still be matched.
        ListView menu = hub.findViewById(R.id.multiLevelMenu);
        // The group is searched and clicked before the entry is searched, so the entry is looked
        // up in the adapter only after the group click; the order of the two names matters.
        for (String name : new String[]{group, entry}) {
            int i = 0;
            // Scans positions from 0 until a row's label equals the name exactly. There is no end
            // check, so a name missing from the menu only stops when the adapter's getView fails.
            for (View item = menu.getAdapter().getView(0, null, menu);
                 !name.equals(((TextView) item.findViewById(R.id.dataItemName)).getText().toString()); ) {
                item = menu.getAdapter().getView(++i, null, menu);
            }
            // The click goes through the ListView with a null view and the position used as the
            // item id, which is enough to run its item click listener.
            menu.performItemClick(null, i, i);
        }
    }

    /** Builds the activity that the given one started last, keeping its controller (to pause and resume it). */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Shadows record every started intent, and this takes the next one not yet read. Each
        // started activity can therefore be opened once, and something must have been started or
        // getComponent fails on a null intent.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Comparing class names first makes a wrong navigation fail with a clear message instead
        // of a mismatched build.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps its extras, which the target screens read;
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lead management from the hub's "Lead Management" tile. */
    private static ActivityController<LeadManagement> leadManagement() {
        // The same hub, reached through its tile grid instead of the drawer used in the first
        // test.
        MenuDynamic hub = loginAsEmployee();
        GridView tiles = hub.findViewById(R.id.grid_menu1);
        View tile = tiles.getAdapter().getView(0, null, tiles);
        // Tiles are matched by label ignoring case, starting from position 0 (inflated before the
        // loop) and going on from position 1. As with the drawer, the tile must exist.
        for (int i = 1; !"Lead Management".equalsIgnoreCase(((TextView) tile.findViewById(R.id.tv_menuname)).getText().toString()); i++) {
            tile = tiles.getAdapter().getView(i, null, tiles);
        }
        // The click goes to the tile's inner layout, which holds the click listener, and not to
        // the tile root.
        tile.findViewById(R.id.ll_online_payment).performClick();
        return open(hub, LeadManagement.class);
    }

    /** The view of the activity's fragment of that type (a pager page is first scrolled to). */
    private static View page(AppCompatActivity screen, Class<? extends Fragment> type, int tab) {
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(tab);
        // Page fragments are created when the pager moves to them, and only after the looper runs;
        // without idle() the fragment could still be missing from the manager.
        idle();
        // Returns the first fragment of the type in the activity's support fragment manager, so
        // each type is expected to appear once per screen.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Flattens a view tree depth-first into the texts of its TextViews, each followed by "|".
     * EditTexts and buttons count because they are TextViews, and other leaf views add nothing.
     * For example, a row holding TextViews "A" and "B" inside nested layouts gives "A|B|".
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Every row of the list, bound as the list binds it. */
    private static View[] rows(RecyclerView list) {
        // A null adapter gives zero rows, so callers see an empty list instead of an exception.
        View[] rows = new View[list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            // A fresh holder of view type 0 is created and bound for every position, so all items
            // are seen whatever the screen has laid out. The returned views are not attached to
            // the list, and the tests click them directly.
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(h, i);
            rows[i] = h.itemView;
        }
        return rows;
    }

    /**
     * One line per row, rows in adapter order, so a substring test covers the whole list.
     */
    private static String shown(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows(list)) {
            sb.append(texts(row)).append('\n');
        }
        return sb.toString();
    }

    /** The row showing the text, once the list shows it. */
    private static View row(RecyclerView list, String text) {
        // Waits until any row contains the text, since lists fill after their data arrives.
        // Matching is by substring, so "Demo Schedule (" finds a group label whatever count
        // follows it.
        waitFor(() -> shown(list).contains(text));
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Sets the text directly, without key events; listeners that react to text changes still see
     * it.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Waits until the adapter holds the position, since spinners are filled asynchronously;
     * position 2 needs at least three entries. idle() then lets the posted selection callback run
     * before the caller goes on.
     */
    private static void select(View root, int id, int position) {
        Spinner s = root.findViewById(id);
        waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > position);
        s.setSelection(position);
        idle();
    }

    /** Taps the date icon and picks today in the date picker. */
    private static void pickToday(AppCompatActivity screen, View page) {
        // The date icon opens the picker as a dialog fragment, which exists only after idle() runs
        // the transaction.
        page.findViewById(R.id.iv_opencalender).performClick();
        idle();
        Calendar now = Calendar.getInstance();
        DatePickerDialog picker = dialog(screen, DatePickerDialog.class);
        // Calendar's months are zero-based, and the same values are passed on unchanged to the
        // picker.
        picker.onDayOfMonthSelected(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The date only reaches the screen's listener when OK is tapped; idle() then applies what
        // the listener posts.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    /** Taps the clock icon and sets the time picker's hands to the time. */
    private static void pickTime(AppCompatActivity screen, View page, int hour, int minute) {
        page.findViewById(R.id.iv_watch).performClick();
        idle();
        // The time is set on the picker's radial layout and confirmed with OK. The screens store
        // what they receive, for example hour 9 and minute 5 as "9:5" in a later assertion.
        TimePickerDialog picker = dialog(screen, TimePickerDialog.class);
        ((RadialPickerLayout) picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(hour, minute));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    /**
     * Finds a shown dialog fragment by type in the support fragment manager, the same way page()
     * finds pager pages, failing with the type's name if none is there.
     */
    private static <T extends Fragment> T dialog(AppCompatActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The form is expected to finish its activity once the server accepts the submission. Only
     * after that is the latest toast compared, so the toast checked is the one shown on success.
     */
    private static void submit(Activity screen, View page, int id, String toast) {
        page.findViewById(id).performClick();
        waitFor(screen::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** A copy of the lead as the server now holds it. */
    private static JSONObject lead(String lid) throws Exception {
        synchronized (server.data) {
            JSONArray leads = server.data.array("leads_list");
            // There is no end check: a missing lid ends when getJSONObject is asked for an index
            // past the end and throws a JSONException.
            for (int i = 0; ; i++) {
                if (leads.getJSONObject(i).getString("Lid").equals(lid)) {
                    // The round trip through a string gives an independent copy, so later changes
                    // to the server's data do not alter what a test already read.
                    return new JSONObject(leads.getJSONObject(i).toString());
                }
            }
        }
    }

    /**
     * Returns the field's validation error as a string, or null when none is set.
     */
    private static String error(View page, int id) {
        CharSequence error = ((EditText) page.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** A text of the lead details dialog, once it shows. */
    private static String detail(int id) {
        // The details dialog is recognised as the latest shown dialog that contains btn_ok; that
        // waits out both its creation and its layout.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void tabsStatusFilterAndLeadDetails() {
        MenuDynamic hub = loginAsEmployee();
        drawer(hub, "Leads", "Lead Management");
        LeadManagement lm = open(hub, LeadManagement.class).get();
        View held = row(lm.findViewById(R.id.recyclerView_pending_leads), "Kohli Garments");
        // Rows in the pending list hide their update button, while call-back rows show it.
        assertEquals(View.GONE, held.findViewById(R.id.btn_update).getVisibility());
        View callBack = row(page(lm, Fragment_CallBAck.class, 1)
                .findViewById(R.id.recyclerView_callBack_leads), "Rana Jewellers");
        // Adjacent texts of the row, joined by "|" in layout order, show that the fields appear in
        // that order.
        assertTrue(texts(callBack).contains("9200000114|Enquiry|201301"));
        assertEquals(View.VISIBLE, callBack.findViewById(R.id.btn_update).getVisibility());
        row(page(lm, Fragment_DemoSchedule.class, 2)
                .findViewById(R.id.recyclerView_demoSchedule_leads), "Malhotra Traders");

        // Position 4 of the status spinner selects the "Demo Done" status. The tabs are hidden and
        // one list with a total label takes their place, and it leaves out leads of other
        // statuses.
        select(lm.getWindow().getDecorView(), R.id.mSpinner, 4);
        assertEquals(View.GONE, lm.findViewById(R.id.mLayoutTab).getVisibility());
        assertEquals("Demo Done", ((TextView) lm.findViewById(R.id.tv_title)).getText().toString());
        View done = row(lm.findViewById(R.id.mRecyclerView), "Chawla Electronics");
        assertFalse(shown(lm.findViewById(R.id.mRecyclerView)).contains("Gupta Medicals"));
        assertTrue(((TextView) lm.findViewById(R.id.tv_total_lead)).getText().toString().startsWith("Total : "));
        // Tapping a row's main view opens the details dialog; each detail() call reads one of its
        // fields.
        done.findViewById(R.id.ll_mainView).performClick();
        assertEquals("chawla@shop.example", detail(R.id.tv_EmailID));
        assertEquals("Electronics", detail(R.id.tv_BusinessType));
        assertEquals("East Delhi", detail(R.id.tv_District));
    }
    /** Opens the Action screen of the row that shows the name, waiting for the tab's page to show the lead. */
    private static LeadActionFragment action(Activity lm, RecyclerView list, String name, Class<? extends Fragment> tab, int position) {
        // Opens the Action screen from the row's update button. The screen is an activity despite
        // its name, so it is followed through the started intent.
        row(list, name).findViewById(R.id.btn_update).performClick();
        LeadActionFragment action = open(lm, LeadActionFragment.class).get();
        View page = page(action, tab, position);
        // The form fills its customer name once the lead is loaded; waiting for it keeps later
        // steps from acting on an empty form.
        waitFor(() -> name.equals(((TextView) page.findViewById(R.id.et_customername)).getText().toString()));
        return action;
    }

    @Test
    public void scheduleDemoFromAPendingLead() throws Exception {
        ActivityController<LeadManagement> lm = leadManagement();
        LeadActionFragment action = action(lm.get(), lm.get().findViewById(R.id.recyclerView_pending_leads), "Gupta Medicals", FragmentActionDemoSchedule.class, 0);
        View form = page(action, FragmentActionDemoSchedule.class, 0);
        // Submitting an empty form puts the "Fill Details" error on the date field before any
        // request is made.
        form.findViewById(R.id.tv_submit_new).performClick();
        assertEquals("Fill Details", error(form, R.id.et_date));
        // Choosing a representative in the spinner also fills the name text field, checked on the
        // next line.
        select(form, R.id.spineer_representatername, 2);
        assertEquals("Deepa Rao", ((TextView) form.findViewById(R.id.et_representatername)).getText().toString());
        pickToday(action, form);
        pickTime(action, form, 11, 30);
        type(form, R.id.et_remark, "Bring the price list");
        submit(action, form, R.id.tv_submit_new, "Demo scheduled successfully");
        JSONObject lead = lead("L101");
        // One joined string compares status, demo date, demo time and representative id in a
        // single assertion.
        assertEquals("DemoSchedule|" + TODAY + "|11:30|R2", lead.get("Status") + "|" + lead.get("DemoDate") + "|" + lead.get("DemoTime") + "|" + lead.get("RepresentativeId"));

        // Pausing and resuming the kept controller runs the screen's resume path. After it, the
        // lead must have moved from the pending list to the demo schedule tab.
        lm.pause().resume();
        assertFalse(shown(lm.get().findViewById(R.id.recyclerView_pending_leads)).contains("Gupta Medicals"));
        row(page(lm.get(), Fragment_DemoSchedule.class, 2)
                .findViewById(R.id.recyclerView_demoSchedule_leads), "Gupta Medicals");
    }

    @Test
    public void callBackTransferAndReject() throws Exception {
        ActivityController<LeadManagement> lm = leadManagement();
        LeadActionFragment action = action(lm.get(), lm.get().findViewById(R.id.recyclerView_pending_leads), "Verma Stores", FragmentActionCallBack.class, 1);
        View form = page(action, FragmentActionCallBack.class, 1);
        form.findViewById(R.id.tv_submit_new).performClick();
        assertEquals("Fill Details", error(form, R.id.et_date));
        pickToday(action, form);
        pickTime(action, form, 9, 5);
        submit(action, form, R.id.tv_submit_new, "Call back saved");
        // The stored call-back date is the day and the time joined by a space; minute 5 appears as
        // "9:5", without padding.
        assertEquals("Callback|" + TODAY + " 9:5", lead("L102").get("Status") + "|" + lead("L102").get("CallbackDate"));

        lm.pause().resume();
        RecyclerView callBacks = page(lm.get(), Fragment_CallBAck.class, 1)
                .findViewById(R.id.recyclerView_callBack_leads);
        row(callBacks, "Verma Stores");
        // The same Action screen, opened from the call-back list, on its third tab.
        action = action(lm.get(), callBacks, "Sethi Hardware", FragmentActionRejection.class, 2);
        form = page(action, FragmentActionRejection.class, 2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.radio_transfer).getVisibility());
        // Choosing an assignee while the transfer option is on leads to the "Lead transferred
        // successfully" toast. The remark is still required and is checked by the empty submit
        // just after.
        choose(form, R.id.spinner_assignLead, "Priya Nair");
        form.findViewById(R.id.tv_submit_new).performClick();
        assertEquals("Fill Details", error(form, R.id.et_Remarks));
        type(form, R.id.et_Remarks, "Pune branch handles it");
        submit(action, form, R.id.tv_submit_new, "Lead transferred successfully");
        // A transferred lead goes back to Pending under the new owner's id.
        assertEquals("Pending|2207", lead("L104").get("Status") + "|" + lead("L104").get("Owner"));

        action = action(lm.get(), callBacks, "Bhatia Opticals", FragmentActionRejection.class, 2);
        form = page(action, FragmentActionRejection.class, 2);
        // The reject radio is tapped only after the spinner has loaded. The same spinner then
        // lists reasons instead of people, and choose() waits until it does.
        choose(form, R.id.spinner_assignLead, "Priya Nair");
        form.findViewById(R.id.radio_reject).performClick();
        choose(form, R.id.spinner_assignLead, "Uses other software");
        type(form, R.id.et_Remarks, "Has a licence of another product");
        submit(action, form, R.id.tv_submit_new, "Lead rejected");
        assertEquals("Rejected|Uses other software", lead("L105").get("Status") + "|" + lead("L105").get("RejectReason"));
        lm.pause().resume();
        // Both leads must leave the call-back list after resume. The list view found before the
        // resume is reused, so it must still be the one on screen.
        waitFor(() -> !shown(callBacks).contains("Bhatia Opticals") && !shown(callBacks).contains("Sethi Hardware"));
    }
    /**
     * Reads a TextView's text by id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the button of a row of one of the lead adapters that no screen of the app builds (the hub as its host). */
    private static void tapRow(MenuDynamic hub, RecyclerView.Adapter<?> adapter) {
        // The hub is the list's context, so activities that the adapter starts are recorded on the
        // hub, and open(hub, ...) finds them.
        RecyclerView list = new RecyclerView(hub);
        list.setLayoutManager(new LinearLayoutManager(hub));
        list.setAdapter(adapter);
        // Only the first row is built and clicked; callers pass adapters holding one lead.
        rows(list)[0].findViewById(R.id.btn_action).performClick();
    }

    /**
     * A lead with only its id and client name set; the other fields stay at their defaults, which
     * the screens tested here accept.
     */
    private static List<Leadmodelnew> one(String lid, String name) {
        Leadmodelnew lead = new Leadmodelnew();
        lead.setLID(lid);
        lead.setClientName(name);
        return Collections.singletonList(lead);
    }

    @Test
    public void demoDoneAndRescheduleFromTheDemoScheduleList() throws Exception {
        MenuDynamic hub = loginAsEmployee();
        tapRow(hub, new DemoSchduleAdapter(hub, one("L106", "Arora Pharma")));
        LeadUpdateFragment update = open(hub, LeadUpdateFragment.class).get();
        View done = page(update, FragmentDemoDoneDemo.class, 0);
        waitFor(() -> "Arora Pharma".equals(text(done, R.id.et_customername)));
        // Choosing entry 2 and then entry 0 returns the spinner to its first entry. Submitting in
        // that state is refused with a toast instead of a field error.
        select(done, R.id.sp_dispositions, 2);
        select(done, R.id.sp_dispositions, 0);
        done.findViewById(R.id.tv_submit_new).performClick();
        assertEquals("Please select the Dispositions.", ShadowToast.getTextOfLatestToast());
        select(done, R.id.sp_dispositions, 1);
        type(done, R.id.et_remark, "Owner liked the stock module");
        submit(update, done, R.id.tv_submit_new, "Call back saved");
        // Saving a disposition from the demo done page stores the lead as a call back together
        // with the disposition code.
        assertEquals("Callback|21", lead("L106").get("Status") + "|" + lead("L106").get("Disposition"));

        tapRow(hub, new DemoSchduleAdapter(hub, one("L107", "Malhotra Traders")));
        update = open(hub, LeadUpdateFragment.class).get();
        View again = page(update, FragmentReschedule.class, 1);
        waitFor(() -> "Malhotra Traders".equals(text(again, R.id.et_customername)));
        // The reschedule page has its own submit id and, like the other forms, requires a date.
        again.findViewById(R.id.tv_submit_reschudle).performClick();
        assertEquals("Fill Details", error(again, R.id.et_date));
        pickToday(update, again);
        pickTime(update, again, 16, 45);
        submit(update, again, R.id.tv_submit_reschudle, "Demo rescheduled");
        assertEquals("DemoSchedule|" + TODAY + "|16:45", lead("L107").get("Status") + "|" + lead("L107").get("DemoDate") + "|" + lead("L107").get("DemoTime"));
    }

    @Test
    public void leadActionOpensFromEachCallersExtras() {
        MenuDynamic hub = loginAsEmployee();
        tapRow(hub, new CallBackAdapter(hub, one("L114", "Rana Jewellers")));
        LeadActionFragment action = open(hub, LeadActionFragment.class).get();
        View page = page(action, FragmentActionDemoSchedule.class, 0);
        waitFor(() -> "Rana Jewellers".equals(text(page, R.id.et_customername)));
        tapRow(hub, new DIsplay_Collection(hub, one("L114", "Rana Jewellers")));
        action = open(hub, LeadActionFragment.class).get();
        View rejection = page(action, FragmentActionRejection.class, 2);
        waitFor(() -> "Rana Jewellers".equals(text(rejection, R.id.et_customername)));
    }

    /**
     * Today's Activity opened from the hub's drawer.
     */
    private static TodayActivity todaysActivity() {
        MenuDynamic hub = loginAsEmployee();
        drawer(hub, "Leads", "Today's Activity");
        return open(hub, TodayActivity.class).get();
    }

    /** Picks one day as the range in the date dialog and submits it. */
    private static void pickDay(int year, int month, int day) {
        // The date range dialog holds a ListView of months, each item being a Calendar.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView calendar = dialog.findViewById(R.id.calendar_view);
        int i = 0;
        // Finds the month by year and month. If tomorrow is the first of a new month, the add() in
        // the calling test has already rolled the month, and in December the year as well, so the
        // search lands on that entry.
        while (((Calendar) calendar.getAdapter().getItem(i)).get(Calendar.YEAR) != year
                || ((Calendar) calendar.getAdapter().getItem(i)).get(Calendar.MONTH) != month) {
            i++;
        }
        View days = calendar.getAdapter().getView(i, null, calendar);
        // Each pass taps every touchable cell whose text is the day number. The two passes make
        // that day both the start and the end of the range. Every touchable in the month view must
        // be a TextView for the cast to hold.
        for (int tap = 0; tap < 2; tap++) {
            for (View cell : days.getTouchables()) {
                if (((TextView) cell).getText().toString().equals(String.valueOf(day))) {
                    cell.performClick();
                }
            }
        }
        // The range only applies when the dialog's submit layout is tapped.
        dialog.findViewById(R.id.ll_submit_date).performClick();
    }

    @Test
    public void todaysActivityByEmployeeAndDates() {
        TodayActivity today = todaysActivity();
        RecyclerView groups = today.findViewById(R.id.recyclerView_today_activity);
        row(groups, "AMC Collection (1)");
        assertTrue(shown(groups).contains("Demo Schedule (") && shown(groups).contains("Followups ("));
        assertEquals(View.VISIBLE, today.findViewById(R.id.ll_spineer_today).getVisibility());
        // Position 1 of the employee spinner changes the counts, for example AMC collections drop
        // from 1 to 0.
        select(today.getWindow().getDecorView(), R.id.spineer_today_activity, 1);
        row(groups, "AMC Collection (0)");
        assertTrue(shown(groups).contains("Demo Schedule (1)"));
        today.findViewById(R.id.iv_date_selection).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // With tomorrow as the whole range, the demo count is 0 while the AMC collection count is
        // 1.
        pickDay(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        row(groups, "Demo Schedule (0)");
        assertTrue(shown(groups).contains("AMC Collection (1)"));
    }

    @Test
    public void todaysDemosAndAmcCollections() {
        TodayActivity today = todaysActivity();
        RecyclerView groups = today.findViewById(R.id.recyclerView_today_activity);
        row(groups, "Demo Schedule (").performClick();
        DemoScheduleTodayActivity demos = open(today, DemoScheduleTodayActivity.class).get();
        assertEquals("Demo Schedule", text(demos.getWindow().getDecorView(), R.id.tv_demoSchudle_today));
        View demo = row(demos.findViewById(R.id.recyclerView_demoSchudle_today), "Malhotra Traders");
        assertTrue(texts(demo).contains("|Malhotra Traders|malhotra@shop.example|9200000107|"));
        // The call icon starts a dial intent whose data is the lead's phone number with the "tel:"
        // scheme.
        demo.findViewById(R.id.iv_demo_call).performClick();
        assertEquals("tel:9200000107", Shadows.shadowOf(demos).getNextStartedActivity().getDataString());
        demo.findViewById(R.id.ll_View).performClick();
        assertEquals("FMCG Distribution", detail(R.id.tv_BusinessType));
        // The details dialog is closed before the next list is opened, so later detail() calls
        // read the new dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        row(groups, "AMC Collection (").performClick();
        AMCCollectionActivity collections = open(today, AMCCollectionActivity.class).get();
        View amc = row(collections.findViewById(R.id.recyclerView_amc_collection), "Sunrise Traders");
        // The row must start with name, product, licence and today's date, in that order.
        assertTrue(texts(amc).startsWith("Sunrise Traders|Billing Gold|L-1001|" + TODAY + "|"));
        amc.findViewById(R.id.iv_amc_collection).performClick();
        assertEquals("tel:9000000010", Shadows.shadowOf(collections).getNextStartedActivity().getDataString());
        amc.findViewById(R.id.ll_view_amc).performClick();
        assertEquals("Billing Gold 9.2", detail(R.id.tv_Software));
        assertEquals("sunrise@partner.example", detail(R.id.tv_EmailID));
    }

    @Test
    public void todaysLeadUpdateFinalizeAndTransfer() throws Exception {
        TodayActivity today = todaysActivity();
        row(today.findViewById(R.id.recyclerView_today_activity), "Demo Schedule (").performClick();
        DemoScheduleTodayActivity demos = open(today, DemoScheduleTodayActivity.class).get();
        RecyclerView list = demos.findViewById(R.id.recyclerView_demoSchudle_today);
        row(list, "Saini Auto Parts").findViewById(R.id.btn_demo_update).performClick();
        TodayActivityLeadUpdateActivity update = open(demos, TodayActivityLeadUpdateActivity.class).get();
        View form = page(update, DemoScheduleTodayAcFragment.class, 0);
        waitFor(() -> "Saini Auto Parts".equals(text(form, R.id.et_customername)));
        RecyclerView choices = form.findViewById(R.id.recyclerView_Dispostion);
        // Disposition choices form a RecyclerView. Choosing "Followup" shows the date row and
        // makes the date required.
        row(choices, "Followup").performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_date).getVisibility());
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("Fill Details", error(form, R.id.et_date));
        // "Finalized" hides the date row and asks for a licence number instead. "L-12" is rejected
        // and "L-556677" is accepted.
        row(choices, "Finalized").performClick();
        assertEquals(View.GONE, form.findViewById(R.id.ll_date).getVisibility());
        type(form, R.id.et_licence_number, "L-12");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please fill valid licence number", error(form, R.id.et_licence_number));
        type(form, R.id.et_licence_number, "L-556677");
        select(form, R.id.spineer_Dispostion, 1);
        type(form, R.id.et_remark, "Paid for two users");
        submit(update, form, R.id.tv_submit, "Lead updated successfully");
        JSONObject lead = lead("L110");
        assertEquals("DemoFinalize|L-556677|22", lead.get("Status") + "|" + lead.get("Licence") + "|" + lead.get("Disposition"));

        row(list, "Kapoor Books").findViewById(R.id.btn_demo_update).performClick();
        update = open(demos, TodayActivityLeadUpdateActivity.class).get();
        // The second page of the same update screen handles transfers, here to a partner rather
        // than an employee.
        View transfer = page(update, RejectTodayAcFragment.class, 1);
        waitFor(() -> "Kapoor Books".equals(text(transfer, R.id.et_customername)));
        choose(transfer, R.id.spinner_assignLead, "Lakeview Softech");
        type(transfer, R.id.et_Remarks, "Partner covers this area");
        submit(update, transfer, R.id.tv_submit_new, "Lead transferred successfully");
        // After a transfer to a partner, the lead is Pending and its Owner holds the partner's id.
        assertEquals("Pending|102", lead("L111").get("Status") + "|" + lead("L111").get("Owner"));
    }

    /** Selects the spinner's entry of that name, once the spinner lists it. */
    private static void choose(View root, int id, String name) {
        // Spinner entries are compared whole, as "name|". For example, entries "A" and "AB" give
        // lines "A|" and "AB|", and looking for "A" matches only the first. An entry whose view
        // holds more than one text never matches.
        waitFor(() -> Arrays.asList(shown(root, id).split("\n")).contains(name + "|"));
        // The index of the first matching line is the spinner position, since shown() lists
        // entries in adapter order.
        select(root, id, Arrays.asList(shown(root, id).split("\n")).indexOf(name + "|"));
    }

    /** The entries of a spinner. */
    private static String shown(View root, int id) {
        // Each entry is the adapter's getView (the closed spinner's view, not the dropdown view),
        // flattened by texts() and ended with a newline; a spinner without an adapter gives an
        // empty string.
        Spinner s = root.findViewById(id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
            sb.append(texts(s.getAdapter().getView(i, null, s))).append('\n');
        }
        return sb.toString();
    }
}
