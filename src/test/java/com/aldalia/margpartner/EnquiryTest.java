/*
 * Robolectric tests that drive the employee hub's enquiry, associate and eRetail lead screens and
 * check their validation toasts and field errors. After each save they read the records kept under
 * `server.data` to confirm what was stored. The helpers find views by their exact visible text,
 * searching depth first and skipping hidden subtrees. They tap dashboard tiles or drawer entries
 * by name and pump the main looper with `settle` while real time passes, so replies from
 * background work can arrive. Each test runs in order: it first triggers the validation failures,
 * then fills the fields, then checks the saved record.
 */
package com.aldalia.margpartner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.activity.Enquiry.AssociateDetailsActivity;
import com.aldalia.margpartner.activity.Enquiry.AssociatedListActivity;
import com.aldalia.margpartner.activity.Enquiry.EnquiryFormActivity;
import com.aldalia.margpartner.activity.Enquiry.MargFeaturesActivity;
import com.aldalia.margpartner.activity.EretailLeadModule.EretailLeadActivity;
import com.aldalia.margpartner.activity.EretailLeadModule.EretailLeadSecondActivity;
import com.aldalia.margpartner.bssActvity.activity.adapter.BaseItem;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EnquiryTest extends AppTestBase {

    /** Taps the hub's dashboard tile with this name. */
    private static void tile(MenuDynamic hub, String name) {
        // The loop compares each tile's menu name with no bound, so an absent name runs `getItem`
        // past the end and the test fails with the adapter's exception.
        GridView grid = hub.findViewById(R.id.grid_menu1);
        int i = 0;
        while (!name.equals(((LeadModel) grid.getAdapter().getItem(i)).getMenuName())) {
            i++;
        }
        // The item view is built fresh, with no convertView, and clicked directly, so only a click
        // listener that `getView` sets on the view can react; the grid's item-click listener is
        // not called.
        grid.getAdapter().getView(i, null, grid).performClick();
    }

    /** Taps the hub's drawer entry with this name. */
    private static void drawer(MenuDynamic hub, String name) {
        ListView list = hub.findViewById(R.id.multiLevelMenu);
        int i = 0;
        while (!name.equals(((BaseItem) list.getAdapter().getItem(i)).getMenu())) {
            i++;
        }
        // This goes to the ListView's item-click listener, passing position and id both as `i`.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** Lets the background calls end and the screens lay out. */
    private static void settle(long ms) {
        // Each pass moves the looper clock 50 ms and sleeps 20 ms of real time; `settle(200)`
        // makes about ten passes and moves the looper clock about 500 ms.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The shown view under root whose text is this, after the screen has laid out. */
    private static View shown(View root, String text) {
        View found = find(root, text);
        // The failure message lists every visible text, which shows what the screen held instead.
        assertTrue("not shown: " + text + " in " + texts(root), found != null);
        return found;
    }

    private static View find(View v, String text) {
        // An INVISIBLE or GONE view hides its whole subtree, so text inside a collapsed section
        // does not count as shown.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on the whole text, case-sensitive; buttons and edit texts are TextViews
        // too, so they can match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // Children are visited in index order and the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** All visible texts under root, in order. */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each text is followed by "|", so an expected "Manual|Computerised|" means two TextViews
        // that are adjacent in traversal order.
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Picks a spinner entry once the spinner holds it. */
    private static void pick(View root, int id, int position) {
        Spinner spinner = root.findViewById(id);
        // The spinner needs more than `position` entries; position 2 waits for at least three,
        // since the entries may arrive in a later reply.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        // The settle lets the selection listener run and gives any spinner that depends on this
        // one time to load.
        settle(100);
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // The settle comes first so the RecyclerView has laid out its rows; only attached children
        // are searched, so a row scrolled off screen is not found.
        settle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static String toast() {
        // Only the newest toast is kept, so a click that raises no toast leaves an earlier one in
        // place.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The OTP the server sent last to this mobile. */
    private static String otp(String mobile) throws Exception {
        JSONArray otps = server.data.object("enquiry_masters").getJSONArray("Otps");
        String otp = null;
        // Every matching entry overwrites `otp`, so the last code sent to the number wins; the
        // result is null if none matched.
        for (int i = 0; i < otps.length(); i++) {
            if (otps.getJSONObject(i).getString("MobileNumber").equals(mobile)) {
                otp = otps.getJSONObject(i).getString("Otp");
            }
        }
        return otp;
    }

    private static JSONObject enquiry(String field, String value) throws Exception {
        JSONArray all = server.data.object("enquiry_masters").getJSONArray("Enquiries");
        // The scan runs from the end, so the newest matching enquiry is returned; `optString`
        // yields "" for a missing field, so such records never match a non-empty value.
        for (int i = all.length() - 1; i >= 0; i--) {
            if (all.getJSONObject(i).optString(field).equals(value)) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError(field + "=" + value);
    }

    @Test
    public void newEnquiryWithFeaturesAndDemoFollowUp() throws Exception {
        MenuDynamic hub = loginAsEmployee();
        tile(hub, "Enquiry");
        EnquiryFormActivity form = next(hub, EnquiryFormActivity.class);
        waitFor(() -> find(root(form), "Retail") != null);
        settle(200);
        shown(root(form), "Retail").performClick();
        form.findViewById(R.id.tv_more).performClick();
        // Tapping More with only a trade chosen is refused until a type is chosen too.
        assertEquals("Please select Business Trade and Business Type", toast());
        shown(root(form), "Pharma").performClick();
        form.findViewById(R.id.tv_more).performClick();
        waitFor(() -> form.findViewById(R.id.ll_ItemNames_more).getVisibility() == View.VISIBLE);
        settle(200);
        String more = texts(form.findViewById(R.id.ll_ItemNames_more));
        // The extra features depend on the trade and type picked: the pharma retail items are
        // present and salesman orders is absent.
        assertTrue(more, more.contains("Batch and expiry|") && more.contains("Counter billing|") && !more.contains("Salesman orders"));
        assertTrue(more, more.contains("Manual|Computerised|") && !more.contains("Spreadsheet"));
        shown(root(form), "Computerised").performClick();
        settle(200);
        // "Spreadsheet" appears only after "Computerised" is tapped.
        shown(root(form), "Spreadsheet");
        type(root(form), R.id.editTextMobileNumber, "9833001122");
        form.findViewById(R.id.textViewShow).performClick();

        MargFeaturesActivity features = next(form, MargFeaturesActivity.class);
        settle(200);
        assertTrue(texts(root(features)), texts(root(features)).startsWith("Retail Pharma features"));
        features.findViewById(R.id.buttonEnquirySubmit).performClick();
        assertEquals("Please select demo status", toast());
        shown(root(features), "Interested").performClick();
        features.findViewById(R.id.buttonEnquirySubmit).performClick();
        assertEquals("Please select the date", toast());
        features.findViewById(R.id.iv_date_feature).performClick();
        // The date callback is called directly because the picker is not driven; the month is
        // zero-based, so 2 is March and is stored as "07-03-2031".
        features.onDateSet(null, 2031, 2, 7);
        features.findViewById(R.id.iv_clock_feature).performClick();
        features.onTimeSet(null, 11, 30, 0);
        type(root(features), R.id.tv_remarks, "Owner free after lunch");
        features.findViewById(R.id.buttonEnquirySubmit).performClick();
        // Submitting raises an OTP dialog, and the wait lasts until it is built with its input
        // field.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edittextVerify) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittextVerify)).setText(otp("9833001122"));
        dialog.findViewById(R.id.btn_yes).performClick();
        waitFor(features::isFinishing);
        assertEquals("Demo status saved: Interested", toast());
        JSONObject demo = enquiry("BusinessTradeId", "3");
        // "Interested" is stored as Demostatus "1".
        assertEquals("1", demo.getString("Demostatus"));
        assertEquals("07-03-2031 11:30 Owner free after lunch",
                demo.getString("Followup_Date") + " " + demo.getString("Followup_Time") + " " + demo.getString("Followup_Remarks"));

        // The features screen has finished, and the test goes on with the enquiry form it came
        // from.
        type(root(form), R.id.editTextShopName, "Lotus Chemists");
        form.findViewById(R.id.buttonEnquirySubmit).performClick();
        // A missing pin code shows as an error on the field, not as a toast.
        assertEquals("Please fill pin code", ((EditText) form.findViewById(R.id.editTextPinCode)).getError().toString());
        type(root(form), R.id.editTextPinCode, "110075");
        // As on a phone, the public Pictures folder lies in external storage (the photo provider's root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // A camera activity is registered for ACTION_IMAGE_CAPTURE so the capture intent resolves.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.example";
        camera.activityInfo.name = "Camera";
        Shadows.shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        form.findViewById(R.id.ll_phone).performClick();
        // This taps the first choice of the photo source alert.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent shot = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        // The camera must be given a content: Uri for its output, not a file path.
        assertEquals("content", ((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // Returning RESULT_OK marks the photo as taken, which shows as `Image` true in the saved
        // record.
        Shadows.shadowOf(form).receiveResult(shot, Activity.RESULT_OK, null);
        form.findViewById(R.id.buttonEnquirySubmit).performClick();
        waitFor(form::isFinishing);
        assertEquals("Enquiry saved for Lotus Chemists", toast());
        JSONObject saved = enquiry("ShopName", "Lotus Chemists");
        assertTrue(saved.getBoolean("Image"));
        // The fields are joined into one string so a mismatch shows all of them at once.
        assertEquals("9833001122 3 5 13 1159", saved.getString("MobileNumber") + " " + saved.getString("BusinessTradeId") + " "
                + saved.getString("BusinessTypeId") + " " + saved.getString("WorkingStatusId") + " " + saved.getString("Created_by"));
    }

    @Test
    public void addedAssociateShowsInTheListAndItsSearch() {
        MenuDynamic hub = loginAsEmployee();
        tile(hub, "Associate Details");
        AssociateDetailsActivity add = next(hub, AssociateDetailsActivity.class);
        View form = root(add);
        // The checks run in order: the name first, then the associate type once a name and mobile
        // are typed.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter associate name", toast());
        type(form, R.id.et_associate_name, "Deccan Infotech");
        type(form, R.id.et_mobile_number, "9811000002");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select associate type", toast());
        // The spinners are picked top to bottom because later ones can wait on entries loaded
        // after earlier picks.
        pick(form, R.id.spinner_associate_type, 2);
        pick(form, R.id.spinner_business_verticale, 1);
        pick(form, R.id.spinner_reporting_person, 2);
        pick(form, R.id.spinner_zone, 2);
        pick(form, R.id.spinner_state, 1);
        pick(form, R.id.spinner_city, 2);
        add.findViewById(R.id.btn_submit).performClick();
        // The duplicate check comes from a server reply, hence the wait; 9811000002 is already an
        // associate in the stored data.
        waitFor(() -> "Mobile number 9811000002 is already an associate".equals(toast()));
        type(form, R.id.et_mobile_number, "9811000044");
        type(form, R.id.et_email, "deccan@infotech.example");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        // Position 2 of the associate type spinner is reported here as "Implementer".
        assertEquals("Deccan Infotech added as Implementer", toast());

        drawer(hub, "Associates");
        AssociatedListActivity list = next(hub, AssociatedListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView_associated_list);
        waitFor(() -> rows.getAdapter() != null);
        // The list holds the stored "Anil Traders" as well as the associate just added.
        assertTrue(texts(rows), row(rows, "Anil Traders") != null && row(rows, "Deccan Infotech") != null);
        ((SearchView) list.findViewById(R.id.SearchView_associate)).setQuery("pune", true);
        // The query is submitted, and the list narrows to the two associates that match "pune".
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        settle(100);
        assertTrue(texts(rows), texts(rows).startsWith("Bharat Systems|") && !texts(rows).contains("Anil"));
        row(rows, "Deccan Infotech").performClick();
        String details = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The details dialog lists the fields in order; an empty field shows as "||".
        assertTrue(details, details.contains("Deccan Infotech|9811000044||deccan@infotech.example|West|Maharashtra|Pune||Pharma|Priya Nair|"));
    }

    private static JSONObject lead(String id) throws Exception {
        JSONArray leads = server.data.object("enquiry_eretail").getJSONArray("Leads");
        int i = 0;
        // There is no bound, so an unknown Id runs past the array's end and `getJSONObject`
        // throws.
        while (!leads.getJSONObject(i).getString("Id").equals(id)) {
            i++;
        }
        return leads.getJSONObject(i);
    }

    @Test
    public void eretailLeadsAreClaimedGivenADispositionAndReleased() throws Exception {
        MenuDynamic hub = loginAsEmployee();
        tile(hub, "eRetail Leads");
        EretailLeadActivity leads = next(hub, EretailLeadActivity.class);
        RecyclerView list = leads.findViewById(R.id.recyclerView_eretail_lead);
        waitFor(() -> list.getAdapter() != null);
        // Each counter's text ends in "|", which is stripped, so "2 0" means two pending and none
        // done.
        assertEquals("2 0", texts(leads.findViewById(R.id.tv_eretail_pending)).replace("|", "") + " "
                + texts(leads.findViewById(R.id.tv_eretail_done)).replace("|", ""));
        row(list, "Gupta Stores").findViewById(R.id.iv_eretail_edit).performClick();
        // Gupta Stores is already claimed in the stored data, so editing it only gives this toast.
        waitFor(() -> toast() != null && toast().startsWith("This lead has already been clicked by someone"));
        row(list, "Shree Medicos").findViewById(R.id.iv_eretail_edit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rb_reject) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_submit).performClick();
        // The disposition dialog checks the type first, then the details.
        assertEquals("Please select type", toast());
        ((RadioButton) dialog.findViewById(R.id.rb_demo_schedule)).setChecked(true);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please fill details", toast());
        type(dialog.getWindow().getDecorView(), R.id.ed_remark, "Demo at the shop");
        dialog.findViewById(R.id.iv_date).performClick();
        // Month 4 is May in the zero-based callback; it is stored as "2031-05-20".
        leads.onDateSet(null, 2031, 4, 20);
        // State position 1 is saved as StateId 21.
        pick(dialog.getWindow().getDecorView(), R.id.sp_state, 1);
        dialog.findViewById(R.id.btn_submit).performClick();
        // The done counter moving to 1 signals that the save reply was handled.
        waitFor(() -> texts(leads.findViewById(R.id.tv_eretail_done)).equals("1|"));
        assertEquals("Lead save successfully", toast());
        assertTrue(texts(list), !texts(list).contains("Shree Medicos"));
        JSONObject saved = lead("701");
        // The trailing space is an empty ClaimedBy, so saving the disposition releases the lead's
        // claim.
        assertEquals("2 21 2031-05-20 Demo at the shop ", saved.getString("DispositionId") + " " + saved.getString("StateId") + " "
                + saved.getString("DemoDate") + " " + saved.getString("Remark") + " " + saved.getString("ClaimedBy"));

        leads.findViewById(R.id.ll_eretail_appData).performClick();
        settle(100);
        // Choosing the "Website" source in the dialog reloads the list with City Pharma in it.
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Website").performClick();
        waitFor(() -> find(list, "City Pharma") != null);
        row(list, "City Pharma").findViewById(R.id.iv_eretail_edit).performClick();
        // Editing this lead opens the second lead screen instead of a dialog.
        waitFor(() -> Shadows.shadowOf(leads).peekNextStartedActivity() != null);
        EretailLeadSecondActivity lead = next(leads, EretailLeadSecondActivity.class);
        assertTrue(texts(root(lead)), texts(root(lead)).contains("City Pharma|9822000703|2025-01-12 09:05|"));
        lead.findViewById(R.id.iv_sms).performClick();
        // The SMS action reports its result by toast once the reply comes back.
        waitFor(() -> "SMS sent to 9822000703".equals(toast()));
        lead.findViewById(R.id.btn_eretail_submit).performClick();
        assertEquals("Please select dispostions", toast());
        lead.findViewById(R.id.ll_disposition).performClick();
        settle(100);
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Call Back").performClick();
        lead.findViewById(R.id.btn_eretail_submit).performClick();
        assertEquals("Please select date", toast());
        lead.findViewById(R.id.ll_Selectdate).performClick();
        // Month 0 is January, stored as "2031-1-5", without the zero padding of the demo date.
        lead.onDateSet(null, 2031, 0, 5);
        type(root(lead), R.id.et_eretail_remark, "Call after the 5th");
        lead.findViewById(R.id.btn_eretail_submit).performClick();
        waitFor(lead::isFinishing);
        // The result is handed back by hand so the list screen refreshes; City Pharma leaves it
        // and Nova Mart appears.
        Shadows.shadowOf(leads).receiveResult(Shadows.shadowOf(leads).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> find(list, "Nova Mart") != null && find(list, "City Pharma") == null);
        saved = lead("703");
        assertEquals("3 2031-1-5 Call after the 5th ", saved.getString("DispositionId") + " " + saved.getString("Callbackdate") + " "
                + saved.getString("Remark") + " " + saved.getString("ClaimedBy"));
    }
}
