/*
 * Robolectric tests of the calling screens, run against the replacement server that AppTestBase
 * starts. Each test logs in as the manager, opens a screen through its hub tile, and drives it by
 * clicking views and typing into fields. It then checks the lists and toasts on screen and also
 * what the server's data recorded. The app's network work finishes on other threads and posts back
 * to the main looper, so after each click that starts a reload the static helpers wait on a list,
 * the latest dialog or the latest toast through waitFor.
 */
package com.aldalia.margpartner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.activity.Arc_CallingModule.ArcCallingActivity;
import com.aldalia.margpartner.activity.Arc_CallingModule.ArcCallingSecondActivity;
import com.aldalia.margpartner.activity.Bss_CallingModule.Bss_CallingActivity;
import com.aldalia.margpartner.activity.Bss_CallingModule.CallingEditActivity;
import com.aldalia.margpartner.activity.Bss_CallingModule.SelectDataActivity;
import com.aldalia.margpartner.activity.Bss_CallingModule.SubMerchantCallingActivity;
import com.aldalia.margpartner.activity.Bss_CallingModule.SubMerchantEditActivity;
import com.aldalia.margpartner.activity.CustomerDetailsModule.CallRecivedService;
import com.aldalia.margpartner.activity.CustomerDetailsModule.CustomerDetailsCallActivity;
import com.aldalia.margpartner.activity.CustomerSupportModule.CustomerSupportActivity;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.leadmanagement.utility.UtilsLM;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric builds a fresh application for each test, so hubs and activities do not carry over;
 * the replacement server, started once per JVM in AppTestBase, is shared by all tests.
 */
@RunWith(RobolectricTestRunner.class)
public class CallingTest extends AppTestBase {

    /** Logs in as the manager, taps the hub's dashboard tile of that name and builds the screen it opens. */
    static <T extends Activity> T tile(String name, Class<T> type) {
        // Each call makes a full new login, so no test reuses another test's hub.
        MenuDynamic hub = loginAsEmployee();
        GridView grid = hub.findViewById(R.id.grid_menu1);
        // The adapter builds a fresh view for each tile instead of reading the grid's children, so
        // a tile is found even if the grid has not laid it out yet.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (((TextView) tile.findViewById(R.id.tv_menuname)).getText().toString().equalsIgnoreCase(name)) {
                // The tile's click listener sits on its ll_online_payment layout, not on the name
                // text.
                tile.findViewById(R.id.ll_online_payment).performClick();
                return next(hub, type);
            }
        }
        // Reached when no tile name matches, for example when the logged-in user's menu lacks that
        // entry.
        throw new AssertionError("no tile " + name);
    }

    /** Opens the calling screen from its tile and taps the status icon (first use: activate), which loads the leads. */
    static <T extends Activity> T active(String name, Class<T> type, int list) {
        T screen = tile(name, type);
        screen.findViewById(R.id.iv_activate_status).performClick();
        // The list fills only after activation, so a count above zero is the sign that the leads
        // arrived; count gives -1 while no adapter is set.
        waitFor(() -> count(screen.findViewById(list)) > 0);
        return screen;
    }

    static int count(RecyclerView list) {
        // -1 means no adapter yet, which lets callers tell "not loaded" from "loaded and empty"
        // (0).
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position, int id) {
        // A view holder exists only once the RecyclerView has laid that position out, so waiting
        // avoids a null right after the list changed.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row at the position of the latest bottom sheet's list and waits until the list that reloads has its answer. */
    static void pick(int position, int id) {
        // The zone, disposition, partner and day sheets all reuse the recyclerView_disposition
        // list id, so one helper serves all of them.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_disposition), position, id).performClick();
        settle();
    }

    /** Taps Clear on the latest bottom sheet, then waits as pick does. */
    static void clear() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disposition_clear).performClick();
        settle();
    }

    /** Waits until the latest dialog (the progress dialog of a reload, if one started) is closed. */
    static void settle() {
        // The dialog is captured once, before the wait, so a dialog that opens later does not
        // change which one is awaited.
        Dialog last = ShadowDialog.getLatestDialog();
        waitFor(() -> !last.isShowing());
    }

    /** Taps OK on the date or time picker the activity shows. */
    static void okPicker(AppCompatActivity activity) {
        // The picker fragment appears only after the click's transaction runs, so it is awaited
        // first; the time picker is found under the same tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // Waiting for the fragment to go shows that OK dismissed it and its result reached the
        // activity.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog") == null);
    }

    static void waitToast(String text) {
        // A toast from a network reply appears later, so the latest toast text is polled; an
        // earlier toast with other text does not end the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void arcLeadListFiltersByZoneDispositionAndActiveStatus() throws Exception {
        ArcCallingActivity arc = active("ARC Calling", ArcCallingActivity.class, R.id.recyclerView_arc_calling);
        RecyclerView leads = arc.findViewById(R.id.recyclerView_arc_calling);
        // The unfiltered size, used later to check that Clear brings back every lead.
        int pending = count(leads);
        arc.findViewById(R.id.ll_arc_disposition).performClick();
        // Disposition row 4 leaves only lead L-2002.
        pick(4, R.id.tv_disposition);
        assertEquals(Collections.singletonList("L-2002"), texts(leads, R.id.tv_licencseNo));
        arc.findViewById(R.id.ll_arc_disposition).performClick();
        clear();
        assertEquals(pending, count(leads));
        // The partner list depends on a zone, so before a zone is chosen the tap only shows a
        // toast.
        arc.findViewById(R.id.ll_arc_partners).performClick();
        assertEquals("Please select zone", ShadowToast.getTextOfLatestToast());
        arc.findViewById(R.id.ll_arc_zones).performClick();
        pick(0, R.id.tv_disposition);
        // Zone row 0 holds L-1001 and L-1002.
        assertEquals(Arrays.asList("L-1001", "L-1002"), texts(leads, R.id.tv_licencseNo));
        arc.findViewById(R.id.ll_arc_partners).performClick();
        assertEquals("Sunrise Traders", rowText(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_disposition), 0, R.id.tv_partner));
        pick(0, R.id.tv_partner);
        arc.findViewById(R.id.ll_arc_days).performClick();
        pick(0, R.id.tv_disposition);
        // Partner row 0 and day row 0 narrow the zone's leads to L-1001.
        assertEquals(Collections.singletonList("L-1001"), texts(leads, R.id.tv_licencseNo));
        // A second tap deactivates the screen: the list empties, the pending text goes blank and
        // the server's active entry for this screen's key becomes "0".
        arc.findViewById(R.id.iv_activate_status).performClick();
        waitFor(() -> count(leads) == 0);
        assertEquals("", text(arc, R.id.tv_arc_pending));
        assertEquals("0", server.data.object("calling_log").getJSONObject("active").getString("1159/8"));
    }

    @Test
    public void arcLeadCallSmsAndDisposition() throws Exception {
        ArcCallingActivity arc = active("ARC Calling", ArcCallingActivity.class, R.id.recyclerView_arc_calling);
        // The mobile id shown is one to five digits.
        assertTrue(text(arc, R.id.tv_mobileId).matches("\\d{1,5}"));
        RecyclerView leads = arc.findViewById(R.id.recyclerView_arc_calling);
        arc.findViewById(R.id.ll_arc_zones).performClick();
        pick(1, R.id.tv_disposition);
        // Zone row 1 holds only L-2001, so row 0 below is that lead.
        assertEquals(Collections.singletonList("L-2001"), texts(leads, R.id.tv_licencseNo));
        row(leads, 0, R.id.iv_arc_edit).performClick();
        ArcCallingSecondActivity lead = next(arc, ArcCallingSecondActivity.class);
        waitFor(() -> text(lead, R.id.tv_arc_Name).length() > 0);
        assertEquals("Patil Agencies", text(lead, R.id.tv_arc_Name));
        assertEquals("4720", text(lead, R.id.tv_finalAmt));
        // Entry 2 of the server's ARC leads is the lead just opened; opening it marks it as held
        // by the employee whose id sits in the app's login table.
        JSONObject held = server.data.object("calling_arc").getJSONArray("leads").getJSONObject(2);
        assertEquals(single(arc, "SELECT Employee_ID FROM tbl_newLogin"), held.getString("HeldBy"));
        lead.findViewById(R.id.iv_arc_call).performClick();
        waitToast("your request has been sent successfully so please wait for call");
        JSONArray calls = server.data.object("calling_log").getJSONArray("calls");
        // Each click-to-call request is logged by the server, so the newest entry must carry this
        // lead's number.
        assertEquals("9811000003", calls.getJSONObject(calls.length() - 1).getString("outboundnum"));
        lead.findViewById(R.id.iv_sms).performClick();
        waitToast("SMS sent to 9811000003");
        // Submit checks its fields in order, each with its own toast: disposition, then date (the
        // row shown for disposition 0), then feedback.
        lead.findViewById(R.id.btn_arc_submit).performClick();
        assertEquals("Please select Dispositions", ShadowToast.getTextOfLatestToast());
        lead.findViewById(R.id.ll_disposition).performClick();
        pick(0, R.id.tv_disposition);
        assertEquals(View.VISIBLE, lead.findViewById(R.id.ll_disposition_date).getVisibility());
        lead.findViewById(R.id.btn_arc_submit).performClick();
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        lead.findViewById(R.id.ll_disposition_date).performClick();
        okPicker(lead);
        lead.findViewById(R.id.btn_arc_submit).performClick();
        assertEquals("Please enter feedback", ShadowToast.getTextOfLatestToast());
        ((EditText) lead.findViewById(R.id.tv_client_feedback)).setText("Will renew next week");
        ((EditText) lead.findViewById(R.id.tv_Remarks)).setText("Call after payday");
        lead.findViewById(R.id.btn_arc_submit).performClick();
        waitToast("Disposition saved successfully");
        assertTrue(lead.isFinishing());
        JSONObject saved = server.data.object("calling_arc").getJSONArray("leads").getJSONObject(2);
        assertEquals("1", saved.getString("DispositionId"));
        // OK on the untouched picker keeps today's date, so CallBackDate is today in yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), saved.getString("CallBackDate"));
        // Robolectric does not return results between activities by itself; handing the finished
        // lead's result to the list makes it reload without the disposed lead.
        Shadows.shadowOf(arc).receiveResult(lead.getIntent(), Shadows.shadowOf(lead).getResultCode(), null);
        waitFor(() -> count(leads) == 0);
        waitFor(() -> {
            // The server thread writes server.data while this thread reads it, so the read holds
            // the same lock until the hold on the lead is released.
            synchronized (server.data) {
                return held.optString("HeldBy").isEmpty();
            }
        });
    }

    static List<String> texts(RecyclerView list, int id) {
        // Collects the text of the given view from each row in adapter order; row waits until each
        // position has a view holder.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            out.add(rowText(list, i, id));
        }
        return out;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /** Taps the row of the picker CallingEditActivity opened and hands its answer back. */
    static void select(CallingEditActivity edit, int id, int position) {
        edit.findViewById(id).performClick();
        SelectDataActivity picker = next(edit, SelectDataActivity.class);
        RecyclerView rows = picker.findViewById(R.id.recyclerView_select_data);
        // Waits until the picker holds more than position rows, so the tap has a row to hit.
        waitFor(() -> count(rows) > position);
        row(rows, position, R.id.tv_data).performClick();
        // The picker's result intent is handed back by hand, as Robolectric does not deliver it.
        Shadows.shadowOf(edit).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    @Test
    public void bssLeadListFiltersBySubSourceAndDisposition() {
        Bss_CallingActivity bss = active("BSS Calling", Bss_CallingActivity.class, R.id.recyclerView_calling_list);
        RecyclerView leads = bss.findViewById(R.id.recyclerView_calling_list);
        int pending = count(leads);
        // The pending counter shows the full list size as text.
        assertEquals(text(bss, R.id.tv_pending), "" + pending);
        bss.findViewById(R.id.ll_disposition).performClick();
        pick(0, R.id.tv_disposition);
        // Disposition row 0 leaves only Sunita Rao.
        assertEquals(Collections.singletonList("Sunita Rao"), texts(leads, R.id.tv_name));
        // ll_lead switches the view: the date column header becomes "Time", the lead counter
        // matches the list and rows show times such as 11:30:0.
        bss.findViewById(R.id.ll_lead).performClick();
        assertEquals("Time", text(bss, R.id.tv_date));
        assertEquals(text(bss, R.id.tv_lead), "" + count(leads));
        assertTrue(texts(leads, R.id.tv_date).contains("11:30:0"));
        bss.findViewById(R.id.ll_disposition).performClick();
        clear();
        assertEquals(pending, count(leads));
        bss.findViewById(R.id.ll_SubSource).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView sources = sheet.findViewById(R.id.recyclerView_sub_source);
        // Row 0 of the sub-source sheet is "Check All"; after row 1 is ticked and the sheet
        // submitted, one lead fewer shows and every remaining row comes from Website.
        assertEquals("Check All", rowText(sources, 0, R.id.tv_sub));
        row(sources, 1, R.id.cb_sub).performClick();
        sheet.findViewById(R.id.btn_subSource_submit).performClick();
        settle();
        assertEquals(Collections.nCopies(pending - 1, "Website"), texts(leads, R.id.tv_subSource));
    }

    @Test
    public void bssLeadOpenWithAnotherUserIsNotEditable() {
        Bss_CallingActivity bss = active("BSS Calling", Bss_CallingActivity.class, R.id.recyclerView_calling_list);
        RecyclerView leads = bss.findViewById(R.id.recyclerView_calling_list);
        // The row is found by name, so the test does not depend on the list order; this lead is
        // held by another user.
        row(leads, texts(leads, R.id.tv_name).indexOf("Imran Khan"), R.id.iv_edit).performClick();
        CallingEditActivity edit = next(bss, CallingEditActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // A held lead hides the main view and shows an alert, and its confirm button closes the
        // screen.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_mainView).getVisibility());
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Another user active", ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void bssCallOutcomeIsSavedAndLeavesThePendingList() throws Exception {
        Bss_CallingActivity bss = active("BSS Calling", Bss_CallingActivity.class, R.id.recyclerView_calling_list);
        RecyclerView leads = bss.findViewById(R.id.recyclerView_calling_list);
        int pending = count(leads);
        row(leads, texts(leads, R.id.tv_name).indexOf("Vikram Singh"), R.id.iv_edit).performClick();
        CallingEditActivity edit = next(bss, CallingEditActivity.class);
        waitFor(() -> edit.findViewById(R.id.ll_mainView).getVisibility() == View.VISIBLE);
        // Save without a disposition is refused before any picker has been used.
        edit.findViewById(R.id.btn_edit_save).performClick();
        assertEquals("Please Select Dispositions", ShadowToast.getTextOfLatestToast());
        // Business type row 1 is Wholesale, which is saved as BusinessTypeId 2.
        select(edit, R.id.ll_business_type, 1);
        assertEquals("Wholesale", text(edit, R.id.tv_Business_Type));
        select(edit, R.id.ll_Dispositions, 1);
        assertEquals("Call Back", text(edit, R.id.tv_Dispositions));
        select(edit, R.id.ll_Reasons, 0);
        assertEquals("Busy, call later", text(edit, R.id.tv_Reasons));
        ((EditText) edit.findViewById(R.id.ed_pinCode)).setText("110001");
        // Typing a pin code starts a lookup whose reply opens a dialog with the state; OK accepts
        // it, and the city from the same reply is saved as New Delhi.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_State) != null);
        assertEquals("Delhi", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_State)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok).performClick();
        // The date and time pickers are accepted as they open, and the time is saved as h:m:s in
        // DispFollowupTime.
        edit.findViewById(R.id.ll_Selectdate).performClick();
        okPicker(edit);
        edit.findViewById(R.id.ll_SelectTime).performClick();
        okPicker(edit);
        edit.findViewById(R.id.iv_call).performClick();
        waitToast("your request has been sent successfully so please wait for call");
        edit.findViewById(R.id.btn_edit_save).performClick();
        waitToast("Lead saved successfully");
        // Vikram Singh is entry 0 of the server's BSS leads; DispositionId 8 is the Call Back row
        // picked above.
        JSONObject saved = server.data.object("calling_bss").getJSONArray("leads").getJSONObject(0);
        assertEquals("8", saved.getString("DispositionId"));
        assertEquals("New Delhi", saved.getString("CityName"));
        assertEquals("2", saved.getString("BusinessTypeId"));
        assertTrue(saved.getString("DispFollowupTime").matches("\\d+:\\d+:\\d+"));
        Shadows.shadowOf(bss).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(), null);
        // After the result is handed back, the list reloads without the saved lead.
        waitFor(() -> count(leads) == pending - 1);
    }

    @Test
    public void subMerchantHistoryCallAndDisposition() throws Exception {
        SubMerchantCallingActivity list = tile("Sub-Merchant Calling", SubMerchantCallingActivity.class);
        RecyclerView subs = list.findViewById(R.id.recyclerView_calling_list);
        waitFor(() -> count(subs) > 0);
        // The screen opens on the New disposition filter.
        assertEquals("New", text(list, R.id.tv_Dispositions));
        int fresh = count(subs);
        assertEquals("City Pharma Branch 2", rowText(subs, 0, R.id.tv_name));
        row(subs, 0, R.id.iv_edit).performClick();
        SubMerchantEditActivity edit = next(list, SubMerchantEditActivity.class);
        RecyclerView history = edit.findViewById(R.id.mRecyclerView);
        waitFor(() -> count(history) > 0);
        // The opened sub-merchant's history list begins with City Pharma.
        assertEquals("City Pharma", rowText(history, 0, R.id.tv_name));
        edit.findViewById(R.id.iv_call).performClick();
        waitToast("your request has been sent successfully so please wait for call");
        JSONArray calls = server.data.object("calling_log").getJSONArray("calls");
        assertEquals("9833000101", calls.getJSONObject(calls.length() - 1).getString("outboundnum"));
        edit.findViewById(R.id.btn_edit_save).performClick();
        assertEquals("Please Select Dispositions", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.ll_Dispositions).performClick();
        // Disposition row 2 is saved as DispositionId 3.
        pick(2, R.id.tv_disposition);
        ((EditText) edit.findViewById(R.id.etCustomerVoc)).setText("Wants a demo on Monday");
        edit.findViewById(R.id.btn_edit_save).performClick();
        waitToast("Details saved successfully");
        JSONObject saved = server.data.object("calling_submerchants").getJSONArray("submerchants").getJSONObject(0);
        assertEquals("3", saved.getString("DispositionId"));
        // After the save, this sub-merchant has two history entries.
        assertEquals(2, saved.getJSONArray("history").length());
        Shadows.shadowOf(list).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(), null);
        // The saved row leaves the New list; filtering by disposition row 2 then shows it (Branch
        // 2) with Branch 3.
        waitFor(() -> count(subs) == fresh - 1);
        list.findViewById(R.id.ll_disposition).performClick();
        pick(2, R.id.tv_disposition);
        assertEquals(Arrays.asList("City Pharma Branch 2", "City Pharma Branch 3"), texts(subs, R.id.tv_name));
    }

    @Test
    public void customerSupportLookupCallAndSubmit() throws Exception {
        CustomerSupportActivity cs = tile("Customer Support", CustomerSupportActivity.class);
        Spinner main = cs.findViewById(R.id.mSpinnerMainDispostion);
        // The spinner holds more than one entry once the main dispositions have loaded.
        waitFor(() -> main.getAdapter().getCount() > 1);
        cs.findViewById(R.id.btn_search).performClick();
        // Search with every field empty only shows a toast.
        assertEquals("Please enter details", ShadowToast.getTextOfLatestToast());
        ((EditText) cs.findViewById(R.id.et_customer_licence_no)).setText("L-9999");
        // An unknown licence gets "No customer found" once the lookup answers.
        cs.findViewById(R.id.btn_search).performClick();
        waitToast("No customer found");
        ((EditText) cs.findViewById(R.id.et_customer_licence_no)).setText("L-1001");
        cs.findViewById(R.id.btn_search).performClick();
        waitFor(() -> text(cs, R.id.tv_custDet_name).length() > 0);
        assertEquals("Gupta Medicos", text(cs, R.id.tv_custDet_name));
        ((EditText) cs.findViewById(R.id.et_mobile_number)).setText("981100000");
        // Nine digits fail the mobile check; with ten digits the call request goes out.
        cs.findViewById(R.id.btn_call).performClick();
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) cs.findViewById(R.id.et_mobile_number)).setText("9811000001");
        cs.findViewById(R.id.btn_call).performClick();
        waitToast("your request has been sent successfully so please wait for call");
        cs.findViewById(R.id.btn_save).performClick();
        // Save checks the main disposition first.
        assertEquals("Please Select Main Disposition", ShadowToast.getTextOfLatestToast());
        // Passing false selects without animation; each choice loads the next spinner, so problem
        // and sub-problem are each awaited until they hold three entries.
        main.setSelection(1, false);
        Spinner problem = cs.findViewById(R.id.mSpinnerProblem);
        waitFor(() -> problem.getAdapter().getCount() == 3);
        problem.setSelection(1, false);
        Spinner sub = cs.findViewById(R.id.mSpinnerSubProblem);
        waitFor(() -> sub.getAdapter().getCount() == 3);
        sub.setSelection(2, false);
        ((Spinner) cs.findViewById(R.id.mSpinnerDispostion)).setSelection(1, false);
        ((EditText) cs.findViewById(R.id.et_problem_type)).setText("Key lost");
        // "Key lost" fails the problem-type check, and the longer text below passes it.
        cs.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter problem type in minimum 10 words", ShadowToast.getTextOfLatestToast());
        ((EditText) cs.findViewById(R.id.et_problem_type)).setText("Licence key lost after reinstall");
        cs.findViewById(R.id.btn_save).performClick();
        waitToast("Call details saved successfully");
        JSONArray saved = server.data.object("calling_support").getJSONArray("calls");
        JSONObject call = saved.getJSONObject(saved.length() - 1);
        // The saved call carries the customer's MasterID, sub-problem 112 and extension 201.
        assertEquals("5001", call.getString("MasterID"));
        assertEquals("112", call.getString("SubProblemTypeID"));
        assertEquals("201", call.getString("ExtnID"));
        // A successful save clears the customer details.
        assertEquals("", text(cs, R.id.tv_custDet_name));
        cs.findViewById(R.id.iv_activate_status).performClick();
        waitFor(() -> cs.getSharedPreferences("activate_status", 0).getString("status", "").equals("0"));
        // After the tap, the activate_status preference holds "0" and the server's active entry
        // for this screen's key reads "1".
        assertEquals("1", server.data.object("calling_log").getJSONObject("active").getString("1159/7"));
    }

    @Test
    public void incomingCallShowsTheCustomer() {
        loginAsEmployee();
        Application app = RuntimeEnvironment.getApplication();
        // Looks up the caller's number and starts CallRecivedService; Robolectric only records
        // started services, so the test builds the service from that intent.
        UtilsLM.getCustomerList(app, "9811000001");
        waitFor(() -> Shadows.shadowOf(app).peekNextStartedService() != null);
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        CallRecivedService service = Robolectric.buildService(CallRecivedService.class, started).create().startCommand(0, 1).get();
        // startCommand posts a foreground notification, and its full-screen intent opens the
        // customer details screen.
        Notification alert = Shadows.shadowOf(service).getLastForegroundNotification();
        Intent shown = Shadows.shadowOf(alert.fullScreenIntent).getSavedIntent();
        CustomerDetailsCallActivity details = Robolectric.buildActivity(CustomerDetailsCallActivity.class, shown).setup().get();
        waitFor(() -> text(details, R.id.cust_detail_name).length() > 0);
        assertEquals("Gupta Medicos", text(details, R.id.cust_detail_name));
        assertEquals("L-1001", text(details, R.id.tv_licenceNumber));
        // Save closes the details screen.
        details.findViewById(R.id.btn_Save).performClick();
        waitFor(details::isFinishing);
    }
}
