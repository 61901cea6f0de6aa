package com.aldalia.margpartner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.aldalia.margpartner.activity.LoginActivity;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.services.ServerAddress;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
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

    /** Runs the main looper until the condition holds (background tasks run on real threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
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
}
