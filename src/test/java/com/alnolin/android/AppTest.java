package com.alnolin.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.stubserver.StubServer;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: a fresh stub web service for each test, and the steps a user's session takes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected StubServer server;

    /** The seed user of the stub server, as the login screen stores it. */
    public static Account budi() {
        return new Account(1, "budi", "rahasia123",
                "1", "34", "3471", "347101", "3471011001", "Sosromenduran", "55271", -7.7925, 110.3658, "Bp", "Budi",
                "Santoso", "L", "Jl. Malioboro No. 10", "6281398765432", true, null, "BUDI01", null, null);
    }

    /** The host's part: Android starts the manifest's providers (Firebase's default app) before any screen. */
    @Before
    public void startServer() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alnolin.android.firebaseinitprovider");
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.alnolin.android.FacebookInitProvider");
        server = StubServer.start();
    }

    /**
     * A process starts its Application once: Firebase's apps go with the test's Application, and so do the file
     * provider's roots, which it keeps per process and each test's files lie elsewhere.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        FirebaseApp.clearInstancesForTest();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until done holds, giving the stub server's answers time to arrive (10 s at most). */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Opens a screen the way the program opens it, and lets its first calls finish. */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent());
    }

    /** The screen that from started last, opened in its turn (null if it started none). */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The seed user logs in on the program's login screen, which stores the account; returns the screen it opens next. */
    public static Intent logInAsBudi() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_activity_username)).setText(budi().getUsername());
        ((EditText) login.findViewById(R.id.login_activity_password)).setText(budi().getPassword());
        login.findViewById(R.id.login_activity_button_login).performClick();
        settle();
        assertTrue(idleUntil(() -> new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication()).getLoggedinAccount() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        shadowOf(login).clearNextStartedActivities();
        return next;
    }

    /** Runs the main looper until the app has made no call to the stub server for 300 ms (10 s at most). */
    public static void settle() {
        int[] seen = {-1};
        long[] since = {0};
        idleUntil(() -> {
            int count = StubServer.get().calls();
            long now = System.currentTimeMillis();
            if (count != seen[0] || StubServer.get().busy()) {
                seen[0] = count;
                since[0] = now;
            }
            return now - since[0] >= 300;
        });
    }
}
