package com.aldalia.margpartner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.aldalia.margpartner.activity.LoginActivity;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.bssActvity.activity.NewLoginActivity;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.services.ServerAddress;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Shared test setup: the replacement server runs once per JVM on a free port, and the app's one
 * address setting points at it before any app class that reads it is loaded.
 */
public abstract class AppTestBase {
    /** The replacement server (its data shows what the app's calls wrote). */
    protected static StubServer server;

    static {
        if (System.getProperty(ServerAddress.PROPERTY) == null) {
            try {
                server = new StubServer(new File("stubs/server/data"));
                int port = server.start(0);
                System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + port);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Retrofit answers on the main looper (as on a phone) only if it first starts on a "Dalvik" VM.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    /** A phone always has an ANDROID_ID, from which the app makes its device id; Robolectric's device has none. */
    @Before
    public void setUpDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c8a1d3b7e9046");
    }

    /** Runs the main looper until the condition holds (background tasks run on real threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until no AsyncTask runs or waits and nothing on the main looper is due. */
    protected static void waitForBackgroundWork() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() && Shadows.shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the action, then waits until the AsyncTask work it started is done without running the main looper, so what that work posts back has not run yet. */
    protected static void backgroundOnly(Runnable action) {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = tasks.getCompletedTaskCount();
        action.run();
        long end = System.currentTimeMillis() + 60000;
        while (tasks.getCompletedTaskCount() == done || tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The first column of the first row the query gives in the app's database. */
    protected static String single(Context context, String sql) {
        Cursor c = new DataBase(context).open().getSingle(sql);
        assertTrue(sql, c.moveToFirst());
        return c.getString(0);
    }

    /** Starts the app from its launcher, as the system does. */
    protected static SplashActvity launch() {
        return Robolectric.buildActivity(SplashActvity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /** Builds the activity that the given one started last, with that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types a partner code and mobile on the partner login screen and taps Login. */
    protected static void typePartnerLogin(LoginActivity login, String code, String mobile) {
        ((EditText) login.findViewById(R.id.et_licence_mobile)).setText(code);
        ((EditText) login.findViewById(R.id.et_your_mobile)).setText(mobile);
        login.findViewById(R.id.tv_login).performClick();
    }

    /** Logs in from the launcher as the seeded partner P1001 and waits until the partner home is started. */
    protected static LoginActivity loginAsPartner() {
        LoginActivity login = openPartnerLogin();
        typePartnerLogin(login, "P1001", "9000000011");
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** The partner login screen, reached from the first screen. */
    protected static LoginActivity openPartnerLogin() {
        SplashActvity splash = launch();
        splash.findViewById(R.id.btn_partner_login).performClick();
        return next(splash, LoginActivity.class);
    }

    /** Logs in from the launcher as the seeded manager karan.m and returns the hub, its startup sync done. */
    protected static MenuDynamic loginAsEmployee() {
        return loginAsEmployee("karan.m", "Karan@123");
    }

    /** Logs in from the launcher as the given employee and returns the hub, its startup sync done. */
    protected static MenuDynamic loginAsEmployee(String userId, String password) {
        NewLoginActivity login = openEmployeeLogin();
        typeEmployeeLogin(login, userId, password);
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return openHub(login);
    }

    /** The employee login screen, reached from the first screen. */
    protected static NewLoginActivity openEmployeeLogin() {
        SplashActvity splash = launch();
        splash.findViewById(R.id.btn_employee_login).performClick();
        return next(splash, NewLoginActivity.class);
    }

    /** Types a user id and password on the employee login screen and taps Login. */
    protected static void typeEmployeeLogin(NewLoginActivity login, String userId, String password) {
        ((EditText) login.findViewById(R.id.et_user_id)).setText(userId);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Builds the hub that the given activity started and waits until its startup sync (menu, masters, videos) has ended. */
    protected static MenuDynamic openHub(Activity from) {
        startWorkManager();
        MenuDynamic hub = next(from, MenuDynamic.class);
        Dialog sync = ShadowDialog.getLatestDialog();
        waitFor(() -> !sync.isShowing());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    /**
     * The hub schedules its location work on resume. On a phone WorkManager starts from the merged manifest's
     * startup provider; here each test's app gets its own (background executor, in-memory store).
     */
    private static void startWorkManager() {
        WorkManagerImpl current = WorkManagerImpl.getInstance();
        if (current == null || current.getApplicationContext() != RuntimeEnvironment.getApplication()) {
            Configuration config = new Configuration.Builder().build();
            WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), config,
                    new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        }
    }
}
