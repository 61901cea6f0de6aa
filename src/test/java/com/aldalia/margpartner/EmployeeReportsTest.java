package com.aldalia.margpartner;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalia.margpartner.bssActvity.activity.ActivitySearching;
import com.aldalia.margpartner.bssActvity.activity.ActivityStateWiseReport;
import com.aldalia.margpartner.bssActvity.activity.Activity_StateWise;
import com.aldalia.margpartner.bssActvity.activity.Activity_TargetAchivement;
import com.aldalia.margpartner.database.DataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class EmployeeReportsTest extends AppTestBase {

    /** The visible texts of the screen, one per line. */
    private static String shown(Activity a) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static void signIn(String id, String type) {
        ContentValues cv = new ContentValues();
        cv.put("Employee_ID", id);
        cv.put("User_Type", type);
        cv.put("U_type", "1");
        new DataBase(RuntimeEnvironment.getApplication()).open().insert("tbl_newLogin", cv);
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void targetsByZoneDrillDownAndSearch() {
        signIn("1159", "1");
        Activity_TargetAchivement zones = start(Activity_TargetAchivement.class);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        try { waitFor(() -> { String t = shown(zones); System.out.println("LOOP " + System.currentTimeMillis() + " " + t.replace('\n', '/')); return t.contains("WEST"); }); } finally {
            ViewGroup g = zones.findViewById(R.id.grid_report);
            System.out.println("ADAPTER " + g + " " + ((android.widget.GridView) g).getAdapter() + " children " + g.getChildCount() + " h=" + g.getHeight());
            System.out.println("SHOWN " + shown(zones)); }
        System.out.println(shown(zones));
        assertEquals("120", ((TextView) zones.findViewById(R.id.tv_target)).getText().toString());
        ViewGroup grid = zones.findViewById(R.id.grid_report);
        grid.getChildAt(0).performClick();
        Activity_StateWise states = next(zones, Activity_StateWise.class);
        System.out.println(shown(states));
        ViewGroup list = states.findViewById(R.id.data_list);
        list.getChildAt(0).performClick();
        ActivityStateWiseReport partners = next(states, ActivityStateWiseReport.class);
        waitFor(() -> shown(partners).contains("Ganesh Agencies"));
        System.out.println(shown(partners));
        zones.findViewById(R.id.iv_search).performClick();
        ActivitySearching search = next(zones, ActivitySearching.class);
        ((TextView) search.findViewById(R.id.search_src_text)).setText("gan");
        waitFor(() -> shown(search).contains("Ganga Pharma"));
        System.out.println(shown(search));
        assertTrue(shown(search).contains("Tgt : 25"));
    }
}
