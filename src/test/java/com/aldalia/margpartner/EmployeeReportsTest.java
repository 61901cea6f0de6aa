/*
 * Robolectric tests that open each employee report from the hub, by its tiles or a drawer path,
 * and check the figures that appear on screen. shown flattens every visible TextView into one
 * string, depth-first with one line per view, so expected values are runs of consecutive lines,
 * and hidden subtrees add nothing. showing waits until a run appears, tapRow clicks the first
 * laid-out list child that shows a text, and tapMenu walks a drawer path one entry at a time. The
 * same hub tile opens different report screens depending on which employee logs in. The tall
 * screen qualifier makes lists lay out more rows as real children, and tapRow can only reach rows
 * that are laid out.
 */
package com.aldalia.margpartner;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.aldalia.margpartner.bssActvity.activity.Activation_Details;
import com.aldalia.margpartner.bssActvity.activity.ActivitySearching;
import com.aldalia.margpartner.bssActvity.activity.ActivityStateWiseReport;
import com.aldalia.margpartner.bssActvity.activity.Activity_EmpWiseTargetList;
import com.aldalia.margpartner.bssActvity.activity.Activity_MMP_Creation_Report;
import com.aldalia.margpartner.bssActvity.activity.Activity_MspMmp_WiseTargetVsAchivement;
import com.aldalia.margpartner.bssActvity.activity.Activity_Msp_WiseTargetVsAchivement;
import com.aldalia.margpartner.bssActvity.activity.Activity_StateWise;
import com.aldalia.margpartner.bssActvity.activity.Activity_SubmitedList;
import com.aldalia.margpartner.bssActvity.activity.Activity_TargetAchivement;
import com.aldalia.margpartner.bssActvity.activity.Activity_empwise_details;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.LeadDetailPartnerWise;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.LeadMainReportActivity;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.LeadReportStateWiseActivity;
import com.aldalia.margpartner.bssActvity.activity.amcanalytics.Activity_Amc_Amnalytics;
import com.aldalia.margpartner.bssActvity.activity.amcanalytics.Activity_Zonewise_Amc_Details;
import com.aldalia.margpartner.bssActvity.activity.new_activity.TargetDetailsActivity;
import com.aldalia.margpartner.bssActvity.activity.partylist.Activity_PartyList;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.ActivityMMP_WiseTargetVsAchivement;
import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The employee reports, each opened from the hub the way a user opens it. Figures come from stubs/server/data/reports_*.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class EmployeeReportsTest extends AppTestBase {

    /** The visible texts of the screen, one per line. */
    private static String shown(Activity a) {
        // Runs the main-looper work due within 50 ms, so updates posted by the screen land before
        // the views are read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view's own text comes before its children's, giving screen order for typical vertical
        // layouts.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        // The loop condition stops at once for a non-visible view or one that is not a ViewGroup,
        // so gone or invisible subtrees are skipped.
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Waits until the screen shows the text and returns it. */
    private static <T extends Activity> T showing(T a, String text) {
        // shown is recomputed on each poll, and each call also advances the looper by 50 ms.
        waitFor(() -> shown(a).contains(text));
        return a;
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity a, int list, String text) {
        ViewGroup rows = a.findViewById(list);
        // Only children currently attached to the list are searched, so rows scrolled off the
        // screen cannot be tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            collect(rows.getChildAt(i), sb);
            if (sb.toString().contains(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // Fails with the missing text, which is clearer than a later failure on the wrong screen.
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the drawer entries of the hub along the path (groups open on the way). */
    private static void tapMenu(MenuDynamic hub, String... path) {
        ListView menu = hub.findViewById(R.id.multiLevelMenu);
        for (String name : path) {
            int at = -1;
            // Every row is rendered afresh and compared by exact text; if two rows match, the last
            // one wins because at keeps being overwritten.
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                View row = menu.getAdapter().getView(i, null, menu);
                at = ((TextView) row.findViewById(R.id.dataItemName)).getText().toString().equals(name) ? i : at;
            }
            assertTrue("no menu entry " + name, at >= 0);
            // Tapping a group expands it, which is why the next name in the path can then be
            // found; for example "Reports", "AMC Analytics", "AMC Zone Wise" opens two groups and
            // then the entry.
            menu.performItemClick(null, at, at);
        }
    }

    @Test
    public void targetVsAchievementByZoneStatePartnerAndSearch() {
        MenuDynamic hub = loginAsEmployee();
        hub.findViewById(R.id.ll_target).performClick();
        // With the default login, the target tile opens the zone-wise screen; the other logins in
        // this class reach different screens through the same tile.
        Activity_TargetAchivement zones = showing(next(hub, Activity_TargetAchivement.class), "SOUTH");
        assertEquals("120", ((TextView) zones.findViewById(R.id.tv_target)).getText().toString());
        // The zone row reads 60 achieved out of a target of 75, which is the 80% shown.
        assertTrue(shown(zones).contains("WEST\nTgt : 75\nAct : 60 | MP : 59 \nAch% : 80"));
        tapRow(zones, R.id.grid_report, "WEST");
        Activity_StateWise states = next(zones, Activity_StateWise.class);
        assertTrue(shown(states).contains("Maharashtra\nTgt : 55\nAct : 44 | MP : 44 | Ach% : 80"));
        tapRow(states, R.id.data_list, "Gujarat");
        ActivityStateWiseReport partners = showing(next(states, ActivityStateWiseReport.class), "Sai Distributors\nTgt : 20");
        assertFalse(shown(partners).contains("Shree Traders"));

        zones.findViewById(R.id.iv_search).performClick();
        ActivitySearching search = next(zones, ActivitySearching.class);
        ((TextView) search.findViewById(R.id.search_src_text)).setText("gan");
        showing(search, "Ganga Pharma\nTgt : 10");
        assertTrue(shown(search).contains("Ganesh Agencies\nTgt : 25"));
        assertTrue(shown(search).contains("Limit : 200000\nCumm Lead : 3\n"));
        RecyclerView rows = search.findViewById(R.id.data_list);
        // The current dialog is recorded so that a new progress dialog can be told apart from it.
        Object lastDialog = ShadowDialog.getLatestDialog();
        backgroundOnly(() -> {
            ((TextView) search.findViewById(R.id.search_src_text)).setText("ganga");
            while (ShadowDialog.getLatestDialog() == lastDialog) { // until the debounced search starts and shows its progress
                Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            }
        });
        assertEquals(2, rows.getAdapter().getItemCount()); // the shown list changes only when the search posts its rows
        // After the rows are posted, only one partner matches "ganga".
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // Leaving within the second drops the waiting search: nothing is shown on the gone screen.
        ActivityController<ActivitySearching> again = Robolectric.buildActivity(ActivitySearching.class, search.getIntent()).setup();
        ((TextView) again.get().findViewById(R.id.search_src_text)).setText("gan");
        // Any progress dialog the search opened after this point would be a different object.
        Object before = ShadowDialog.getLatestDialog();
        again.pause().stop().destroy();
        // Two seconds is longer than the search delay, so a search that was still pending would
        // have run by now.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The latest dialog is still the same one, so the destroyed screen showed no progress
        // dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void activationDetailsForAPartnerEmployee() {
        MenuDynamic hub = loginAsEmployee("ravi.k", "Ravi@123");
        // For this employee the same tile opens the activation details, limited to this employee's
        // partners.
        hub.findViewById(R.id.ll_target).performClick();
        Activation_Details activations = showing(next(hub, Activation_Details.class), "L-60021");
        assertTrue(shown(activations).contains("Dadar Traders"));
        assertFalse(shown(activations).contains("Malleshwaram Pharma"));
    }

    @Test
    public void targetActivationAndGapByPinCode() {
        MenuDynamic hub = loginAsEmployee("priya.n", "Priya@123");
        hub.findViewById(R.id.ll_target).performClick();
        // Each row reads serial number, pin code, city and count, and the three rows come in that
        // order.
        showing(next(hub, TargetDetailsActivity.class), "1\n411001\nPune\n30\n2\n400001\nMumbai\n25\n3\n380001\nAhmedabad\n20");
        hub.findViewById(R.id.ll_activation).performClick();
        showing(next(hub, TargetDetailsActivity.class), "1\n411001\nPune\n24\n");
        hub.findViewById(R.id.ll_gap).performClick();
        // The gap row shows 20 and 16 followed by 4, which is the difference between the two
        // figures.
        showing(next(hub, TargetDetailsActivity.class), "3\n380001\nAhmedabad\n20\n16\n4\n");
    }

    @Test
    public void mspWiseWithItsMmpsAndMmpWise() {
        MenuDynamic hub = loginAsEmployee();
        tapMenu(hub, "Reports", "MSP Wise Tgt vs Ach");
        Activity_Msp_WiseTargetVsAchivement msps = showing(next(hub, Activity_Msp_WiseTargetVsAchivement.class), "Kaveri Systems");
        // An achievement of 64 against a target of 85 is about 75%, the ACH% shown.
        assertTrue(shown(msps).contains("Shree Traders\n8 | CUMM : 6\nTGT : 85\nACT : 64 | ACH% : 75"));
        tapRow(msps, R.id.data_list, "Shree Traders");
        Activity_MspMmp_WiseTargetVsAchivement mmps = showing(next(msps, Activity_MspMmp_WiseTargetVsAchivement.class), "Ganga Pharma");
        assertTrue(shown(mmps).contains("Ganesh Agencies"));
        // The MMP list contains only the tapped MSP's MMPs; others are left out.
        assertFalse(shown(mmps).contains("Chola Medicals"));

        tapMenu(hub, "MMP Wise Tgt vs Ach");
        ActivityMMP_WiseTargetVsAchivement own = showing(next(hub, ActivityMMP_WiseTargetVsAchivement.class), "Everest Traders\n1 | CUMM : 1\nTGT : 8");
        // The MMP-wise view for the employee's own list has no commission column.
        assertFalse(shown(own).contains("COMM.(%)"));
    }

    @Test
    public void employeeWiseTargetsAndTheirTeams() {
        MenuDynamic hub = loginAsEmployee();
        tapMenu(hub, "Reports", "Emp Wise Tgt vs Ach");
        Activity_EmpWiseTargetList team = showing(next(hub, Activity_EmpWiseTargetList.class), "Anil Rao");
        // The header holds the team's total target.
        assertEquals("128", ((TextView) team.findViewById(R.id.tv_target)).getText().toString());
        assertTrue(shown(team).contains("Priya Nair\nTgt : 75\nAct : 60 | Ach% :  80"));
        tapRow(team, R.id.data_list, "Priya Nair");
        showing(next(team, Activity_empwise_details.class), "Ravi Kumar\nTgt : 45");
    }

    @Test
    public void mmpCreationChecksUploadsAndListsTheRequest() {
        Application app = RuntimeEnvironment.getApplication();
        // The camera and storage permissions are granted up front, so taking and saving the
        // document photos does not stop at a permission prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Creates the external storage directory so that files the form writes there have a place
        // to go.
        Environment.getExternalStorageDirectory().mkdirs();
        MenuDynamic hub = loginAsEmployee();
        tapMenu(hub, "MMP Creation");
        Activity_MMP_Creation_Report form = next(hub, Activity_MMP_Creation_Report.class);
        form.findViewById(R.id.iv_submit).performClick();
        // Submitting an empty form marks the firm name as required and asks for the GST file.
        assertEquals("Require Field!", ((EditText) form.findViewById(R.id.et_firmname)).getError().toString());
        assertEquals("First Attach GST File!", ShadowToast.getTextOfLatestToast());

        // Each pair is the view that opens the photo chooser and the button that uploads the
        // chosen photo.
        int[][] documents = {{R.id.lin_aadhar, R.id.upload_aadhar}, {R.id.lin_pan, R.id.upload_pan}, {R.id.lin_gst, R.id.upload_gst}};
        for (int[] document : documents) {
            form.findViewById(document[0]).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            Intent camera = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
            // The bitmap is put under "data", the extra in which a camera intent returns its
            // thumbnail.
            Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            Shadows.shadowOf(form).receiveResult(camera, Activity.RESULT_OK, photo);
            form.findViewById(document[1]).performClick();
            // The upload button is hidden once the server accepts the file, and that is used as
            // the completion signal.
            waitFor(() -> form.findViewById(document[1]).getVisibility() == View.GONE);
        }
        // fields and values are parallel arrays, matched by index, so they must keep the same
        // length and order.
        int[] fields = {R.id.et_firmname, R.id.et_firmcomp, R.id.et_propwriter, R.id.et_street_add, R.id.et_state, R.id.et_city,
                R.id.et_pincode, R.id.et_tel_no, R.id.et_mobno_one, R.id.et_mob_no_two, R.id.et_business, R.id.et_brand_deal,
                R.id.et_partner_name, R.id.total_field_sale, R.id.total_tech_support, R.id.total_helpdesk};
        String[] values = {"Rohini Medicos", "Proprietorship", "Meena Kulkarni", "8 Tilak Road", "Maharashtra", "Satara", "415001",
                "02162230001", "9823000001", "9823000002", "Pharma", "Sun Pharma", "Shree Traders", "2", "1", "1"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        ((EditText) form.findViewById(R.id.et_email)).setText("rohini@firm.example");
        ((Spinner) form.findViewById(R.id.spinner_country)).setSelection(1);
        // Called only to let posted UI work settle before submitting; the returned text is
        // ignored.
        shown(form);
        form.findViewById(R.id.iv_submit).performClick();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("for Rohini Medicos submitted"));

        form.findViewById(R.id.tv_dwrlist).performClick();
        // The submitted request then appears in the list with the entered proprietor, city and
        // state.
        showing(next(form, Activity_SubmitedList.class), "Proprietor: Meena Kulkarni\nCity/State: Satara / Maharashtra");
    }

    @Test
    public void leadReportByZoneStateAndPartner() {
        MenuDynamic hub = loginAsEmployee();
        hub.findViewById(R.id.ll_lead).performClick();
        LeadMainReportActivity zones = showing(next(hub, LeadMainReportActivity.class), "NORTH");
        // The zone row's lead counts each carry a share of the total of 5, for example 1 out of 5
        // shown as 20%.
        assertTrue(shown(zones).contains("WEST\n5\n2\n | 1\n1 | 20%\n2 | 40%\n1 | 20%\n1 | 20%\n0 | 0%"));
        tapRow(zones, R.id.grid_report, "WEST");
        LeadReportStateWiseActivity states = showing(next(zones, LeadReportStateWiseActivity.class), "GUJARAT");
        tapRow(states, R.id.grid_report, "MAHARASHTRA");
        LeadDetailPartnerWise partners = showing(next(states, LeadDetailPartnerWise.class), "Ganesh Agencies");
        // The partner row shows code, status and lead count, with pending and accepted split out
        // below.
        assertTrue(shown(partners).contains("Shree Traders\nM501\nON\n2\n  Lead :  2\n  Pending :  1\n  Accepted :  1"));
    }

    @Test
    public void amcAnalyticsByZoneAndState() {
        MenuDynamic hub = loginAsEmployee();
        tapMenu(hub, "Reports", "AMC Analytics", "AMC Zone Wise");
        Activity_Amc_Amnalytics amc = showing(next(hub, Activity_Amc_Amnalytics.class), "Total  6");
        // The totals block comes first, then each zone with its count in brackets followed by its
        // four breakdown figures.
        assertTrue(shown(amc).contains("Total  6\nActive 4\nAmc Due  2\nRed Zone  1\nDeactive Zone  1\nWest   (3)\n2\n1\n1\n0\n"));
        tapRow(amc, R.id.rv_datalist, "West");
        showing(next(amc, Activity_Zonewise_Amc_Details.class), "Maharashtra   (2)\n2\n1\n0\n0\nGujarat   (1)\n0\n0\n1\n0");
    }

    @Test
    public void partyListAfterThePhoneOtp() {
        MenuDynamic hub = loginAsEmployee();
        tapMenu(hub, "Party List");
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_otp) != null);
        // The code entered is the one the phone-auth provider last sent.
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.et_otp).setText(PhoneAuthProvider.lastSentCode);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // The party list starts only after the code is checked, so the test waits for a started
        // activity.
        waitFor(() -> Shadows.shadowOf(hub).peekNextStartedActivity() != null);
        Activity_PartyList parties = showing(next(hub, Activity_PartyList.class), "Hazratganj Medicals");
        // Each party shows name, address, phone and number of users on consecutive lines.
        assertTrue(shown(parties).contains("Vaidya Medical Store\n12 FC Road\n9890000001\nNo. Of user : 2"));
    }
}
