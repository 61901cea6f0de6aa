/*
 * Drives the daily work report screens under Robolectric: an employee logs in, reaches each form
 * through the hub's drawer or its DWR card, fills spinners and text fields, saves, and then checks
 * what the list and report screens show. The helpers turn widgets into plain inputs and outputs.
 * menu and pick act as a user would. rows flattens every row of a RecyclerView into one string of
 * texts, each ended by '|', and the assertions search that string with contains.
 */
package com.aldalia.margpartner;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.bssActvity.activity.Activity_AnalyseDwr_Report;
import com.aldalia.margpartner.bssActvity.activity.Activity_Dwr;
import com.aldalia.margpartner.bssActvity.activity.Activity_Dwr_List;
import com.aldalia.margpartner.bssActvity.activity.Activity_Dwr_Report;
import com.aldalia.margpartner.bssActvity.activity.EmployeeDetailsGraph;
import com.aldalia.margpartner.bssActvity.activity.PartnerEmloyeeDwr;
import com.aldalia.margpartner.bssActvity.activity.PartnerEmployeeDwrList;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.google.android.material.tabs.TabLayout;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DwrTest extends AppTestBase {

    /** Opens the hub's drawer entries by their names, as a user taps them (group first, then its entry). */
    private static void menu(MenuDynamic hub, String... names) {
        // Each name is searched from row 0 again after the previous click. The loop has no upper
        // bound, so every name must be on a row of the list as it stands after the clicks before
        // it. Passing "Daily Work" then "Add DWR" first opens the group and then its entry.
        ListView list = hub.findViewById(R.id.multiLevelMenu);
        for (String name : names) {
            int i = 0;
            while (!name.equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.dataItemName)).getText().toString())) {
                i++;
            }
            // The click goes through the ListView, with the row's position used as both position
            // and id, so the list's item-click listener handles it as it would a real tap.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
    }

    /**
     * Sets the text in one go instead of typing keys, so it works on any TextView, including plain
     * labels such as tv_date, not only on EditText fields.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void pick(View root, int id, int position) {
        Spinner s = root.findViewById(id);
        // Waits until the adapter holds more than position entries, since it may be set or filled
        // only after the screen opens.
        waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > position);
        // The false turns off the selection animation. Idling the main looper then runs the posted
        // selection callback, so whatever depends on the choice happens before the next step.
        s.setSelection(position, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** All texts shown in a recycler's rows. */
    private static String rows(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A new holder of view type 0 is made and bound for each position, so rows the
            // RecyclerView never laid out are read too. This assumes the adapter has a single view
            // type.
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(h, i);
            texts(h.itemView, sb);
        }
        return sb.toString();
    }

    /**
     * Walks children depth first, in their order. A TextView, including an EditText or Button, is
     * read but not descended into; any other kind of view adds nothing.
     */
    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            // Each text is followed by '|', so two neighbouring labels holding the date and 1:30
            // read "2025-01-14|1:30|".
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void addDwrShowsInTheList() {
        MenuDynamic hub = loginAsEmployee();
        menu(hub, "Daily Work", "Add DWR");
        Activity_Dwr form = next(hub, Activity_Dwr.class);
        // Only the task is picked before saving, so the empty et_output field is refused with its
        // own error.
        pick(form.getWindow().getDecorView(), R.id.spinner_task, 1);
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("Please fill Visit Details!", ((EditText) form.findViewById(R.id.et_output)).getError().toString());
        // The 11:00 to 12:00 slot is refused with a toast as already filled and the form stays
        // open. 16:00 to 17:30 is then accepted, and the list row's 1:30 is the span between those
        // times.
        save(form, "11:00", "12:00");
        assertEquals("Time slot already filled", ShadowToast.getTextOfLatestToast());
        save(form, "16:00", "17:30");
        waitFor(form::isFinishing);
        assertEquals("DWR saved", ShadowToast.getTextOfLatestToast());

        hub.findViewById(R.id.ll_dwr).performClick();
        Activity_Dwr_List list = next(hub, Activity_Dwr_List.class);
        String shown = rows(list.findViewById(R.id.lv_emp_save));
        assertTrue(shown, shown.contains("2025-01-14|1:30|") && shown.contains("Call back Friday") && shown.contains("Sunrise Traders"));
    }

    /** Fills the form with a visit on 2025-01-14 at the given times and taps Save. */
    private static void save(Activity_Dwr form, String start, String end) {
        // Every spinner is picked again on each call, so a second save on the same form still
        // sends full details; only the times differ between calls.
        View root = form.getWindow().getDecorView();
        pick(root, R.id.spinner_task, 1);
        pick(root, R.id.spinner_status, 2);
        pick(root, R.id.spinner_entity, 1);
        type(root, R.id.et_output, "Order booked");
        type(root, R.id.et_remark, "Call back Friday");
        type(root, R.id.tv_date, "2025-01-14");
        type(root, R.id.tv_stime, start);
        type(root, R.id.tv_etime, end);
        form.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void firstDwrTurnsTheHubsCardToTheList() {
        MenuDynamic hub = loginAsEmployee("anil.r", "Anil@123");
        // anil.r starts with a DWR count of 0, and with none saved the hub's card opens the form
        // rather than the list.
        waitFor(() -> "0".equals(((TextView) hub.findViewById(R.id.tv_dwr)).getText().toString()));
        hub.findViewById(R.id.ll_dwr).performClick();
        Activity_Dwr form = next(hub, Activity_Dwr.class);
        save(form, "10:00", "11:00");
        waitFor(form::isFinishing);
        // A fresh launch builds a new hub, so the count is read again. After one save it shows 1,
        // and the card now leads to Activity_Dwr_List.
        MenuDynamic again = openHub(launch());
        waitFor(() -> "1".equals(((TextView) again.findViewById(R.id.tv_dwr)).getText().toString()));
        again.findViewById(R.id.ll_dwr).performClick();
        next(again, Activity_Dwr_List.class);
    }

    @Test
    public void partnerEmployeeDwr() {
        MenuDynamic hub = loginAsEmployee("ravi.k", "Ravi@123");
        menu(hub, "Daily Work", "Add DWR");
        PartnerEmloyeeDwr form = next(hub, PartnerEmloyeeDwr.class);
        View root = form.getWindow().getDecorView();
        type(root, R.id.et_contactperson, "Asha Verma");
        // Only the contact person is filled, so the first submit stops at the mobile field with
        // "Fill Details".
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("Fill Details", ((EditText) form.findViewById(R.id.et_mobile)).getError().toString());
        type(root, R.id.et_mobile, "9000000011");
        type(root, R.id.et_purpose, "Year-end stock");
        type(root, R.id.et_placeofwork, "Sunrise Traders");
        type(root, R.id.et_remark, "Counted");
        form.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "DWR saved".equals(ShadowToast.getTextOfLatestToast()));
        // tv_dwrgraph opens the partner list, whose row shows the purpose just saved. Its fab
        // leads back to the form, and the hub's DWR card opens the same list.
        form.findViewById(R.id.tv_dwrgraph).performClick();
        PartnerEmployeeDwrList list = next(form, PartnerEmployeeDwrList.class);
        String shown = rows(list.findViewById(R.id.rv_list));
        assertTrue(shown, shown.contains("Purpose : Year-end stock"));
        list.findViewById(R.id.fab).performClick();
        next(list, PartnerEmloyeeDwr.class);
        hub.findViewById(R.id.ll_dwr).performClick();
        next(hub, PartnerEmployeeDwrList.class);
    }

    /** Picks the given positions in a search page's spinners, types the range and taps Submit. */
    private static void search(View root, int[] spinners, int[] positions, String from, String to) {
        // spinners and positions are paired by index, so positions needs at least as many entries
        // as spinners.
        for (int i = 0; i < spinners.length; i++) {
            pick(root, spinners[i], positions[i]);
        }
        // The dates and Submit are looked up under the first spinner's parent. When several tab
        // pages share the same ids, this fills the page holding those spinners rather than the
        // first match in the window.
        View page = (View) root.findViewById(spinners[0]).getParent();
        type(page, R.id.et_fromdate, from);
        type(page, R.id.et_Todate, to);
        page.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void dwrAnalysis() {
        MenuDynamic hub = loginAsEmployee();
        menu(hub, "Daily Work", "DWR Analysis");
        Activity_AnalyseDwr_Report tabs = next(hub, Activity_AnalyseDwr_Report.class);
        View root = tabs.getWindow().getDecorView();
        search(root, new int[]{R.id.spinnerdepartment, R.id.spinneremployee}, new int[]{1, 1}, "2025-01-01", "2025-01-31");
        Activity_Dwr_Report report = next(tabs, Activity_Dwr_Report.class);
        String shown = rows(report.findViewById(R.id.lv_emp_save));
        assertTrue(shown, shown.contains("Output Visit -> Renewal agreed") && shown.contains("Demo given"));
        report.findViewById(R.id.tv_dwrlist).performClick();
        EmployeeDetailsGraph graph = next(report, EmployeeDetailsGraph.class);
        BarChart chart = graph.findViewById(R.id.barchart);
        waitFor(() -> chart.getText().length() > 0);
        assertTrue(chart.getText().toString(), chart.getText().toString().contains("2025-01-15: 1"));

        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        search(root, new int[]{R.id.spinnerZone, R.id.spinnerstate, R.id.spinnerpartner}, new int[]{2, 1, 1}, "2025-01-01", "2025-01-31");
        report = next(tabs, Activity_Dwr_Report.class);
        assertEquals("Partner Wise Dwr Report", ((TextView) report.findViewById(R.id.text)).getText().toString());
        shown = rows(report.findViewById(R.id.lv_emp_save));
        assertTrue(shown, shown.contains("Staff trained") && !shown.contains("Demo given"));
    }
}
