package com.aldalia.margpartner;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EmployeeHubTest extends AppTestBase {

    private static String text(MenuDynamic hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    @Test
    public void employeeLoginOpensTheHubWithTheServersMenu() {
        MenuDynamic hub = loginAsEmployee();
        assertEquals("1159", single(hub, "SELECT Employee_ID FROM tbl_newLogin"));
        assertEquals("True", SplashActvity.getPreferences("status", ""));
        assertEquals("karan.m\n\n[Karan Mehta]", text(hub, R.id.tv_username));
        assertEquals(10, ((ListView) hub.findViewById(R.id.multiLevelMenu)).getAdapter().getCount());
        assertEquals(20, ((GridView) hub.findViewById(R.id.grid_menu1)).getAdapter().getCount());
        assertEquals("120", text(hub, R.id.tv_target));
    }
}
