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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeadsTest extends AppTestBase {
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the hub's drawer group, then its entry. */
    private static void drawer(MenuDynamic hub, String group, String entry) {
        ListView menu = hub.findViewById(R.id.multiLevelMenu);
        for (String name : new String[]{group, entry}) {
            int i = 0;
            for (View item = menu.getAdapter().getView(0, null, menu);
                 !name.equals(((TextView) item.findViewById(R.id.dataItemName)).getText().toString()); ) {
                item = menu.getAdapter().getView(++i, null, menu);
            }
            menu.performItemClick(null, i, i);
        }
    }

    /** Builds the activity that the given one started last, keeping its controller (to pause and resume it). */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lead management from the hub's "Lead Management" tile. */
    private static ActivityController<LeadManagement> leadManagement() {
        MenuDynamic hub = loginAsEmployee();
        GridView tiles = hub.findViewById(R.id.grid_menu1);
        View tile = tiles.getAdapter().getView(0, null, tiles);
        for (int i = 1; !"Lead Management".equalsIgnoreCase(((TextView) tile.findViewById(R.id.tv_menuname)).getText().toString()); i++) {
            tile = tiles.getAdapter().getView(i, null, tiles);
        }
        tile.findViewById(R.id.ll_online_payment).performClick();
        return open(hub, LeadManagement.class);
    }

    /** The view of the activity's fragment of that type (a pager page is first scrolled to). */
    private static View page(AppCompatActivity screen, Class<? extends Fragment> type, int tab) {
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(tab);
        idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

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
        View[] rows = new View[list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(h, i);
            rows[i] = h.itemView;
        }
        return rows;
    }

    private static String shown(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows(list)) {
            sb.append(texts(row)).append('\n');
        }
        return sb.toString();
    }

    /** The row showing the text, once the list shows it. */
    private static View row(RecyclerView list, String text) {
        waitFor(() -> shown(list).contains(text));
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void select(View root, int id, int position) {
        Spinner s = root.findViewById(id);
        waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > position);
        s.setSelection(position);
        idle();
    }

    /** Taps the date icon and picks today in the date picker. */
    private static void pickToday(AppCompatActivity screen, View page) {
        page.findViewById(R.id.iv_opencalender).performClick();
        idle();
        Calendar now = Calendar.getInstance();
        DatePickerDialog picker = dialog(screen, DatePickerDialog.class);
        picker.onDayOfMonthSelected(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    /** Taps the clock icon and sets the time picker's hands to the time. */
    private static void pickTime(AppCompatActivity screen, View page, int hour, int minute) {
        page.findViewById(R.id.iv_watch).performClick();
        idle();
        TimePickerDialog picker = dialog(screen, TimePickerDialog.class);
        ((RadialPickerLayout) picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(hour, minute));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    private static <T extends Fragment> T dialog(AppCompatActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void submit(Activity screen, View page, int id, String toast) {
        page.findViewById(id).performClick();
        waitFor(screen::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static JSONObject lead(String lid) throws Exception {
        JSONArray leads = server.data.array("leads_list");
        for (int i = 0; ; i++) {
            if (leads.getJSONObject(i).getString("Lid").equals(lid)) {
                return leads.getJSONObject(i);
            }
        }
    }

    private static String error(View page, int id) {
        CharSequence error = ((EditText) page.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static TextView dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.findViewById(id);
    }

    @Test
    public void tabsStatusFilterAndLeadDetails() {
        MenuDynamic hub = loginAsEmployee();
        drawer(hub, "Leads", "Lead Management");
        LeadManagement lm = open(hub, LeadManagement.class).get();
        View held = row(lm.findViewById(R.id.recyclerView_pending_leads), "Kohli Garments");
        assertEquals(View.GONE, held.findViewById(R.id.btn_update).getVisibility());
        View callBack = row(page(lm, com.aldalia.margpartner.activity.Lead.CallBackModule.Fragment_CallBAck.class, 1)
                .findViewById(R.id.recyclerView_callBack_leads), "Rana Jewellers");
        assertTrue(texts(callBack).contains("9200000114|Enquiry|201301"));
        assertEquals(View.VISIBLE, callBack.findViewById(R.id.btn_update).getVisibility());
        row(page(lm, com.aldalia.margpartner.activity.Lead.DemoScheduleModule.Fragment_DemoSchedule.class, 2)
                .findViewById(R.id.recyclerView_demoSchedule_leads), "Malhotra Traders");

        select(lm.getWindow().getDecorView(), R.id.mSpinner, 4);
        assertEquals(View.GONE, lm.findViewById(R.id.mLayoutTab).getVisibility());
        assertEquals("Demo Done", ((TextView) lm.findViewById(R.id.tv_title)).getText().toString());
        View done = row(lm.findViewById(R.id.mRecyclerView), "Chawla Electronics");
        assertFalse(shown(lm.findViewById(R.id.mRecyclerView)).contains("Gupta Medicals"));
        assertTrue(((TextView) lm.findViewById(R.id.tv_total_lead)).getText().toString().startsWith("Total : "));
        done.findViewById(R.id.ll_mainView).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_EmailID) != null);
        assertEquals("chawla@shop.example", dialogText(R.id.tv_EmailID).getText().toString());
        assertEquals("Electronics", dialogText(R.id.tv_BusinessType).getText().toString());
        assertEquals("East Delhi", dialogText(R.id.tv_District).getText().toString());
    }
    /** Opens the Action screen of the row that shows the name, waiting for the tab's page to show the lead. */
    private static LeadActionFragment action(Activity lm, RecyclerView list, String name, Class<? extends Fragment> tab, int position) {
        row(list, name).findViewById(R.id.btn_update).performClick();
        LeadActionFragment action = open(lm, LeadActionFragment.class).get();
        View page = page(action, tab, position);
        waitFor(() -> name.equals(((TextView) page.findViewById(R.id.et_customername)).getText().toString()));
        return action;
    }

    @Test
    public void scheduleDemoFromAPendingLead() throws Exception {
        ActivityController<LeadManagement> lm = leadManagement();
        LeadActionFragment action = action(lm.get(), lm.get().findViewById(R.id.recyclerView_pending_leads), "Gupta Medicals", FragmentActionDemoSchedule.class, 0);
        View form = page(action, FragmentActionDemoSchedule.class, 0);
        form.findViewById(R.id.tv_submit_new).performClick();
        assertEquals("Fill Details", error(form, R.id.et_date));
        select(form, R.id.spineer_representatername, 2);
        assertEquals("Deepa Rao", ((TextView) form.findViewById(R.id.et_representatername)).getText().toString());
        pickToday(action, form);
        pickTime(action, form, 11, 30);
        type(form, R.id.et_remark, "Bring the price list");
        submit(action, form, R.id.tv_submit_new, "Demo scheduled successfully");
        JSONObject lead = lead("L101");
        assertEquals("DemoSchedule|" + TODAY + "|11:30|R2", lead.get("Status") + "|" + lead.get("DemoDate") + "|" + lead.get("DemoTime") + "|" + lead.get("RepresentativeId"));

        lm.pause().resume();
        assertFalse(shown(lm.get().findViewById(R.id.recyclerView_pending_leads)).contains("Gupta Medicals"));
        row(page(lm.get(), com.aldalia.margpartner.activity.Lead.DemoScheduleModule.Fragment_DemoSchedule.class, 2)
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
        assertEquals("Callback|" + TODAY + " 9:5", lead("L102").get("Status") + "|" + lead("L102").get("CallbackDate"));

        lm.pause().resume();
        RecyclerView callBacks = page(lm.get(), com.aldalia.margpartner.activity.Lead.CallBackModule.Fragment_CallBAck.class, 1)
                .findViewById(R.id.recyclerView_callBack_leads);
        row(callBacks, "Verma Stores");
        action = action(lm.get(), callBacks, "Sethi Hardware", FragmentActionRejection.class, 2);
        form = page(action, FragmentActionRejection.class, 2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.radio_transfer).getVisibility());
        select(form, R.id.spinner_assignLead, 0);
        form.findViewById(R.id.tv_submit_new).performClick();
        assertEquals("Fill Details", error(form, R.id.et_Remarks));
        type(form, R.id.et_Remarks, "Pune branch handles it");
        submit(action, form, R.id.tv_submit_new, "Lead transferred successfully");
        assertEquals("Pending|2207", lead("L104").get("Status") + "|" + lead("L104").get("Owner"));

        action = action(lm.get(), callBacks, "Bhatia Opticals", FragmentActionRejection.class, 2);
        form = page(action, FragmentActionRejection.class, 2);
        form.findViewById(R.id.radio_reject).performClick();
        View reasons = form;
        waitFor(() -> ((Spinner) reasons.findViewById(R.id.spinner_assignLead)).getCount() == 3);
        select(form, R.id.spinner_assignLead, 1);
        type(form, R.id.et_Remarks, "Has a licence of another product");
        submit(action, form, R.id.tv_submit_new, "Lead rejected");
        assertEquals("Rejected|Uses other software", lead("L105").get("Status") + "|" + lead("L105").get("RejectReason"));
        lm.pause().resume();
        waitFor(() -> !shown(callBacks).contains("Bhatia Opticals") && !shown(callBacks).contains("Sethi Hardware"));
    }
}
