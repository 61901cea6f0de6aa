/*
 * Robolectric tests that drive the employee map, the team picker and the near-customer search the
 * way a user does, then check what the screens render. deviceAt plants a GPS fix and the location
 * permission, and it must run before the screen under test reads the position. openMap reaches the
 * map through the hub drawer. mapShows polls the first child TextView of the map fragment until a
 * wanted fragment of text appears, and returns that text. page follows the started web screen to
 * the URL it loaded and fetches that page from the server, so assertions run on what the server
 * actually returned.
 */
package com.aldalia.margpartner;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.activity.EmployeMapModule.EmployeMapActivity;
import com.aldalia.margpartner.activity.EmployeeTreeModule.EmployeeWebData;
import com.aldalia.margpartner.activity.EmployeeTreeModule.HierarchyDataActivity;
import com.aldalia.margpartner.activity.EmployeeTreeModule.NearCustomerActivity;
import com.aldalia.margpartner.bssActvity.activity.adapter.BaseItem;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.services.WebServicesNew;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmployeeMapTest extends AppTestBase {

    /** Puts the device at this place, as its GPS would, with the location permission granted. */
    private static void deviceAt(double latitude, double longitude) {
        // The fix is stored under the GPS provider, so only last-known-location lookups for that
        // provider see it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The permission is granted before the fix is planted, so the app's permission check
        // passes when it asks for the location.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Taps the hub drawer's Employee Map entry. */
    private static EmployeMapActivity openMap(MenuDynamic hub) {
        ListView menu = hub.findViewById(R.id.multiLevelMenu);
        // Every adapter row is checked with no break, so each row whose BaseItem menu name matches
        // gets clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("Employee Map".equals(((BaseItem) menu.getAdapter().getItem(i)).getMenu())) {
                // getView with a null convert view builds a fresh row to pass to performItemClick;
                // the position and the id are both i.
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        return next(hub, EmployeMapActivity.class);
    }

    /** What the map stand-in shows once it shows the text asked for. */
    private static String mapShows(EmployeMapActivity map, String part) {
        // Assumes the map container's fragment has a ViewGroup root whose first child is the
        // TextView that receives the rendered markers.
        Fragment fragment = map.getSupportFragmentManager().findFragmentById(R.id.map);
        TextView text = (TextView) ((ViewGroup) fragment.getView()).getChildAt(0);
        // The text is filled in later than the screen opens, so the helper polls until the part
        // appears and only then reads the full text.
        waitFor(() -> text.getText().toString().contains(part));
        return text.getText().toString();
    }

    /**
     * The month is zero-based: pickDate(map, 2025, 0, 14) selects 14 January, which the first test
     * expects to see as "14-01-2025".
     */
    private static void pickDate(EmployeMapActivity map, int year, int month, int day) {
        map.findViewById(R.id.ll_dateSelection).performClick();
        // The picker is attached as a fragment after the click, so the helper waits for its tag
        // before casting and using it.
        waitFor(() -> map.getSupportFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog picker = (DatePickerDialog) map.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(year, month, day);
        // Selecting a day alone is not enough; pressing OK is what delivers the date back to the
        // map screen.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    }

    @Test
    public void ownMapShowsTheSentLocationAndTheDaysFilteredPoints() {
        // The fix is planted before login, so the location that login sends carries 28.5355.
        deviceAt(28.5355, 77.391);
        MenuDynamic hub = loginAsEmployee();
        // Waits until the server's employee_hub record holds the sent latitude, so the map does
        // not open before that upload lands.
        waitFor(() -> server.data.object("employee_hub").optJSONArray("Locations").toString().contains("28.5355"));
        EmployeMapActivity map = openMap(hub);
        // The device's own position is drawn with hue 120, and the camera is centred on it at zoom
        // 12.
        assertTrue(mapShows(map, "(28.5355, 77.391) [hue 120.0]").contains("Camera at (28.5355, 77.391) zoom 12.0"));
        pickDate(map, 2025, 0, 14);
        assertEquals("14-01-2025", ((TextView) map.findViewById(R.id.tv_date_selected)).getText().toString());
        mapShows(map, "Office (28.6139, 77.209) [hue 120.0]");
        ((CheckBox) map.findViewById(R.id.cb_dwr)).setChecked(true);
        // Checking the DWR box adds that day's points, each drawn with hue 60.
        mapShows(map, "Sunrise Accounts (28.6328, 77.2197) [hue 60.0]");
        ((CheckBox) map.findViewById(R.id.cb_location)).setChecked(false);
        ((CheckBox) map.findViewById(R.id.cb_tour)).setChecked(true);
        String shown = mapShows(map, "Market Road (28.6519, 77.1909) [hue 240.0]");
        // With the location box cleared, the hue-120 "Office" point must no longer be drawn.
        assertTrue(shown, !shown.contains("Office"));
        // The enquiry filter is hidden on the employee's own map; the team-member test shows it
        // once someone else is picked.
        assertEquals(View.GONE, map.findViewById(R.id.cb_enquiry).getVisibility());
    }

    @Test
    public void teamMemberShowsTheRouteAndTheDistance() {
        EmployeMapActivity map = openMap(loginAsEmployee());
        map.findViewById(R.id.ll_team).performClick();
        HierarchyDataActivity team = next(map, HierarchyDataActivity.class);
        ListView list = team.findViewById(R.id.lv_hierarchy);
        waitFor(() -> list.getAdapter() != null);
        // The hierarchy list keeps its order, so positions 0 and 1 are checked by name.
        assertEquals("Priya Nair", list.getAdapter().getItem(0));
        assertEquals("Ravi Kumar", list.getAdapter().getItem(1));
        // Tapping row 0 picks the first team member, which sets the hierarchy screen's result
        // intent.
        list.performItemClick(null, 0, 0);
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is handed back to the map for the request it started.
        Shadows.shadowOf(map).receiveResult(Shadows.shadowOf(map).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, Shadows.shadowOf(team).getResultIntent());
        pickDate(map, 2025, 0, 15);
        ((CheckBox) map.findViewById(R.id.cb_enquiry)).setChecked(true);
        String shown = mapShows(map, "Green Mart");
        // A timed visit point is drawn with a drawable icon instead of a hue.
        assertTrue(shown, shown.contains("09:30 (18.5204, 73.8567) [drawable"));
        assertTrue(shown, shown.contains("Green Mart (18.5314, 73.8446) [hue 30.0]"));
        // The route is one line through all three of that day's points.
        assertTrue(shown, shown.contains("Line through 3 points"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_distance).getVisibility());
        // The distance bar becomes visible, and the value has two decimals followed by " KM".
        assertEquals("10.16 KM", ((TextView) map.findViewById(R.id.tv_distance)).getText().toString());
    }

    /** The page that the customer screen the activity opened shows, as the server serves it. */
    private static String page(Activity from) throws Exception {
        // The web screen is started after the search completes, so the helper waits until an
        // activity has been started.
        waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        EmployeeWebData web = next(from, EmployeeWebData.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        String url = Shadows.shadowOf(view).getLastLoadedUrl();
        // The URL must begin with the nearby-customer endpoint followed by "NC"; any query it
        // carries decides what the server returns.
        assertTrue(url, url.startsWith(WebServicesNew.NearbyCustomer_url + "NC"));
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter makes next() return the whole stream as one token; an empty body
            // would make next() throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void nearCustomersByLocationAndTypesAndByPinCode() throws Exception {
        deviceAt(28.6304, 77.2177);
        NearCustomerActivity near = CallingTest.tile("Near Customers", NearCustomerActivity.class);
        near.findViewById(R.id.mSpinner).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView rows = types.findViewById(R.id.recyclerView_list_dialog);
        // The customer-type list loads after the dialog opens; three types are expected.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The RecyclerView needs a layout pass before findViewHolderForAdapterPosition returns
        // holders instead of null.
        rows.layout(0, 0, 1000, 2000);
        ((CheckBox) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_customer_type)).setChecked(false);
        types.findViewById(R.id.btn_submit).performClick();
        // Two of the three types remain checked, so the label shows the first type name followed
        // by "and 1 more".
        assertEquals("Retailer and 1 more", ((TextView) near.findViewById(R.id.mSpinner)).getText().toString().trim());
        near.findViewById(R.id.btn_submit).performClick();
        String found = page(near);
        // Only customers of the checked types near the planted fix come back; the matching one is
        // 331 m away.
        assertTrue(found, found.contains("Sunrise Traders (Retailer, 110001) 331 m") && !found.contains("City Pharma") && !found.contains("Green Mart"));

        ((EditText) near.findViewById(R.id.ed_pinCode)).setText("110005");
        near.findViewById(R.id.btnSubmit_pinCode).performClick();
        found = page(near);
        // A pin-code search returns the customers of that pin code and leaves out those found near
        // the device.
        assertTrue(found, found.contains("Green Mart") && found.contains("Northern Distributors") && !found.contains("Sunrise"));
    }
}
