/*
 * Robolectric tests of the manager's Lead Assignment screen, covering its generated, assigned and
 * finalized tabs. They check filtering by date range, search, sort, grouped rows with counts, the
 * details dialog, and transferring a lead to a partner or employee. A page is read as its visible
 * texts, one per line, after idling the main looper. Lead rows are found through their client-name
 * TextView, and every step finds the row again because rebinding can replace the views.
 */
package com.aldalia.margpartner;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.aldalia.margpartner.activity.LeadManagment.LeadManagmentActivity;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.google.android.material.tabs.TabLayout;
import com.savvi.rangedatepicker.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The 2000dp tall screen qualifier gives the lists room to lay out many rows at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LeadAssignmentTest extends AppTestBase {

    /** Logs in as the manager, opens the drawer's "Leads" > "Lead Assignment" and the given tab. */
    private static LeadManagmentActivity open(int tab) {
        MenuDynamic hub = loginAsEmployee();
        ListView menu = hub.findViewById(R.id.multiLevelMenu);
        // "Leads" is tapped first to expand its group; "Lead Assignment" is searched for only
        // after that, because the expansion changes the list.
        for (String name : new String[]{"Leads", "Lead Assignment"}) {
            int at = 0;
            while (!((TextView) menu.getAdapter().getView(at, null, menu).findViewById(R.id.dataItemName)).getText().toString().equals(name)) {
                at++;
            }
            // No item view is passed, so the listener gets only the position and id.
            menu.performItemClick(null, at, at);
        }
        LeadManagmentActivity screen = next(hub, LeadManagmentActivity.class);
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        return screen;
    }

    /** The visible texts under the view, one per line. */
    private static String shown(View v) {
        // The idle lets pending binds and posted work apply before the texts are read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        StringBuilder sb = new StringBuilder();
        // The predicate always returns false, so every visible view is visited and only the
        // collected texts are used.
        find(v, c -> {
            if (c instanceof TextView) {
                sb.append(((TextView) c).getText()).append('\n');
            }
            return false;
        });
        return sb.toString();
    }

    /** The first visible view under the view that passes the test. */
    private static View find(View v, Predicate<View> test) {
        // Visibility is checked before the predicate, so hidden views and their subtrees are never
        // tested.
        if (v.getVisibility() == View.VISIBLE && test.test(v)) {
            return v;
        }
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first visible view with the id whose text starts with the given one. */
    private static View find(View v, int id, String text) {
        // Only views with the id are cast, so the id must belong to a TextView.
        return find(v, c -> c.getId() == id && ((TextView) c).getText().toString().startsWith(text));
    }

    /** The row of a lead in the list, by its client's name. */
    private static View lead(View list, String client) {
        waitFor(() -> find(list, R.id.tv_name, client) != null);
        // The row is taken as the grandparent of the name TextView, which ties this helper to the
        // row's layout nesting.
        return (View) find(list, R.id.tv_name, client).getParent().getParent();
    }

    /** Opens a group of the list by its name. */
    private static void expand(View list, String group) {
        waitFor(() -> find(list, R.id.generate_parent_tv, group) != null);
        ((View) find(list, R.id.generate_parent_tv, group).getParent()).performClick();
    }

    /**
     * Picks the spinner's entry with that name, again whenever a late reply refills the spinner (a Spinner may report
     * one choice twice, so the row asks for the same list twice), until the choice holds.
     */
    private static void pick(View row, int spinner, String name) {
        Spinner s = row.findViewById(spinner);
        // `held` counts consecutive checks in which the choice has stayed; a reselection resets
        // it, so five quiet checks in a row are needed. If a refill undoes the choice after three
        // checks, the count starts again at zero.
        int[] held = {0};
        waitFor(() -> {
            // The search stops once the spinner already shows the name, so a held choice is not
            // selected again.
            for (int i = 0; i < s.getAdapter().getCount() && !name.equals(selected(s)); i++) {
                if (((TextView) s.getAdapter().getView(i, null, s)).getText().toString().equals(name)) {
                    s.setSelection(i);
                    held[0] = 0;
                }
            }
            // The idle inside `shown` lets late replies refill the spinner between checks.
            shown(row);
            return name.equals(selected(s)) && ++held[0] >= 5;
        });
    }

    private static String selected(Spinner s) {
        int at = s.getSelectedItemPosition();
        // This returns null for no selection (-1) and for a position left beyond the count after a
        // refill.
        return at < 0 || at >= s.getAdapter().getCount() ? null : ((TextView) s.getAdapter().getView(at, null, s)).getText().toString();
    }

    /** Opens the lead's Update panel, picks the kind and the person, taps Send and waits for the server's answer. */
    private static void transfer(View list, String client, String type, String whom) {
        lead(list, client).findViewById(R.id.btn_update).performClick();
        // The idle lets the opened Update panel lay out its spinners.
        shown(list);
        pick(lead(list, client), R.id.spineer_PartnerType, type);
        pick(lead(list, client), R.id.spineer_partnerList, whom);
        lead(list, client).findViewById(R.id.ll_sendPartnerLead).performClick();
        waitFor(() -> ("Lead transferred to " + whom).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the lead's row and returns the details dialog's text. */
    private static String details(View row) {
        row.findViewById(R.id.ll_mainView).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_clientName) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        String text = shown(d.getWindow().getDecorView());
        // The dialog is closed with OK so later dialog lookups see a new one.
        d.findViewById(R.id.btn_ok).performClick();
        return text;
    }

    /** Picks the days so many days before today as the first and last of the range dialog, and submits it. */
    private static void pickRange(int firstDaysAgo, int lastDaysAgo) {
        CalendarPickerView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendar_view);
        for (int daysAgo : new int[]{firstDaysAgo, lastDaysAgo}) {
            LocalDate day = LocalDate.now().minusDays(daysAgo);
            LocalDate min = LocalDate.now().minusYears(10);
            // The calendar's adapter has one page per month, starting ten years before today's
            // month; a day in today's month is page 120, and one in the month before is page 119.
            int month = (day.getYear() - min.getYear()) * 12 + day.getMonthValue() - min.getMonthValue();
            // Only TextViews with a click listener match, which keeps the pick to day cells and
            // away from other text showing the same number.
            find(calendar.getAdapter().getView(month, null, calendar), c -> c instanceof TextView && c.hasOnClickListeners()
                    && ((TextView) c).getText().toString().equals(String.valueOf(day.getDayOfMonth()))).performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_submit_date).performClick();
    }

    @Test
    public void generatedLeadsForADateRangeWithDetailsAndTransferToAPartner() {
        LeadManagmentActivity screen = open(0);
        View list = screen.findViewById(R.id.recyclerView_list_generate_leads);
        waitFor(() -> shown(list).contains("Sharma Medicos") && shown(list).contains("Iyer Stores"));

        screen.findViewById(R.id.iv_date).performClick();
        // The range runs from seven days ago to today.
        pickRange(7, 0);
        waitFor(() -> !shown(list).contains("Sharma Medicos"));
        String patel = LocalDate.now().minusDays(3) + "\nPatel Hardware";
        // The Self group header with its count is followed by the lead's fields and the Update
        // button, then the empty Assign group.
        assertTrue(shown(list), shown(list).startsWith("Self (1)\n" + patel + "\npatel@shop.example\n9300000202\nUpdate\nAssign (0)"));

        String details = details(lead(list, "Patel Hardware"));
        assertTrue(details, details.contains("Patel Hardware\n9300000202\npatel@shop.example\nHardware\nComposition\nWholesale\nNew\nExcel"));

        transfer(list, "Patel Hardware", "Partner", "Kaveri Systems");
        // After the transfer, the lead moves from Self to Assign and both counts change.
        waitFor(() -> shown(list).startsWith("Self (0)\nAssign (1)\n" + patel));
    }

    @Test
    public void assignedLeadsSearchSortAndReassignToAnEmployee() {
        LeadManagmentActivity screen = open(1);
        View list = screen.findViewById(R.id.recyclerView_list_assign_leads);
        waitFor(() -> shown(list).contains("Priya Nair(") && shown(list).contains("Ganesh Agencies(1)"));

        screen.findViewById(R.id.iv_sort_assign).performClick();
        // Each tap on sort flips the order of the groups.
        waitFor(() -> shown(list).indexOf("Ganesh Agencies") < shown(list).indexOf("Priya Nair"));
        screen.findViewById(R.id.iv_sort_assign).performClick();
        waitFor(() -> shown(list).indexOf("Priya Nair") < shown(list).indexOf("Ganesh Agencies"));

        SearchView search = screen.findViewById(R.id.searchView_assign);
        search.setQuery("nothing like it", false);
        // A search with no match empties the list and shows "No Record Found".
        waitFor(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()) && shown(list).isEmpty());
        search.setQuery("desai", false);
        waitFor(() -> shown(list).equals("Ganesh Agencies(1)\n"));

        expand(list, "Ganesh Agencies");
        // Send with no one picked sends nothing; the panel is closed again before the transfer.
        lead(list, "Desai Opticals").findViewById(R.id.btn_update).performClick();
        shown(list);
        lead(list, "Desai Opticals").findViewById(R.id.ll_sendPartnerLead).performClick();
        lead(list, "Desai Opticals").findViewById(R.id.btn_update).performClick();
        // The kind picked stays picked when the rows are bound again (closing and opening the panel).
        lead(list, "Desai Opticals").findViewById(R.id.btn_update).performClick();
        // The kind is picked, and the panel is then closed and opened again to check that the
        // choice holds.
        pick(lead(list, "Desai Opticals"), R.id.spineer_PartnerType, "Employee");
        lead(list, "Desai Opticals").findViewById(R.id.btn_update).performClick();
        lead(list, "Desai Opticals").findViewById(R.id.btn_update).performClick();
        shown(list);
        assertEquals("Employee", selected(lead(list, "Desai Opticals").findViewById(R.id.spineer_PartnerType)));
        lead(list, "Desai Opticals").findViewById(R.id.btn_update).performClick();
        transfer(list, "Desai Opticals", "Employee", "Anil Rao");
        // After the reassignment only Anil Rao's group is left.
        waitFor(() -> shown(list).equals("Anil Rao(1)\n"));
    }

    @Test
    public void finalizedLeadsGroupedWithDetails() {
        LeadManagmentActivity screen = open(2);
        View list = screen.findViewById(R.id.recyclerView_list_finalized_leads);
        waitFor(() -> shown(list).equals("Anil Rao(1)\nRavi Kumar(1)\n"));
        expand(list, "Ravi Kumar");
        // Finalized leads show no Update button.
        assertEquals(View.GONE, lead(list, "Kapoor Garments").findViewById(R.id.btn_update).getVisibility());
        String details = details(lead(list, "Kapoor Garments"));
        assertTrue(details, details.contains("Kapoor Garments\n9300000206\nkapoor@shop.example\nGarments\nRegular\nRetail\nWorking\nNone\nTwo users\nAhmedabad"));
    }
}
