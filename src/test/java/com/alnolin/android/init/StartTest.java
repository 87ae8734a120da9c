/*
 * Drives the launch path from the splash screen under Robolectric and checks where it leads: the
 * welcome pager on a first run, home with banners and products later, the update screen when the
 * stub server reports a newer version, and a toast and exit when config is missing. Each test
 * edits the stub server's JSON or the shared preferences before launching, so the splash sees the
 * changed data when it starts.
 */
package com.alnolin.android.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.init.SplashActivity;
import com.alnolin.android.apps.init.UpdateActivity;
import com.alnolin.android.apps.init.WelcomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    /**
     * Writes false under the first-run key of the preferences file named after the package.
     * commit() writes synchronously, so the flag is stored before any splash launched afterwards
     * reads it. Tests call it before launch.
     */
    public static void notFirstRun() {
        Context c = ApplicationProvider.getApplicationContext();
        c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("com.alnolin.android.FIRSTRUN", false).commit();
    }

    @Test
    public void firstLaunchShowsWelcomeThenHome() {
        Activity welcome = next(launch(SplashActivity.class));
        assertTrue(welcome instanceof WelcomeActivity);
        ((ViewPager) welcome.findViewById(R.id.welcome_view_pager)).setCurrentItem(4);
        View finish = welcome.findViewById(R.id.welcome_button_finish);
        assertEquals(View.VISIBLE, finish.getVisibility());
        finish.performClick();
        assertTrue(next(welcome) instanceof MenuActivity);
    }

    @Test
    public void laterStartShowsBannersAndProducts() {
        notFirstRun();
        Activity home = next(launch(SplashActivity.class));
        assertTrue(home instanceof MenuActivity);
        // The slider's first child is cast to its ViewPager, and two banners are expected from the
        // stub data.
        ViewPager banners = (ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.slider)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        RecyclerView promo = home.findViewById(R.id.product_promo_recycler);
        assertTrue(promo.getAdapter().getItemCount() > 0);
    }

    @Test
    public void criticalVersionRoutesToUpdate() {
        notFirstRun();
        // The version entry is edited before launch, so the splash sees version 9.0.0 marked
        // critical. With critical set, the update screen's later button must be gone.
        JsonObject version = server.object("background").getAsJsonObject("version");
        version.addProperty("version", "9.0.0");
        version.addProperty("critical", true);
        Activity update = next(launch(SplashActivity.class));
        assertTrue(update instanceof UpdateActivity);
        assertEquals(View.GONE, update.findViewById(R.id.btn_later).getVisibility());
    }

    @Test
    public void optionalUpdateOffersLaterOverHome() {
        notFirstRun();
        // This is the same newer version but not critical, so the splash starts both the update
        // screen and home.
        server.object("background").getAsJsonObject("version").addProperty("version", "9.0.0");
        Activity splash = launch(SplashActivity.class);
        // the splash starts the update screen, then home (started last, so taken first)
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Activity update = next(splash);
        assertTrue(update instanceof UpdateActivity);
        // Choosing later only finishes the update screen and leaves home beneath it.
        update.findViewById(R.id.btn_later).performClick();
        assertTrue(update.isFinishing());
    }

    @Test
    public void failedConfigClosesTheApp() {
        // With no config entry, the splash shows the custom toast and finishes itself. The toast's
        // text sits in its toastText view.
        server.object("background").remove("config");
        Activity splash = launch(SplashActivity.class);
        assertEquals("Failed to get data!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString());
        assertTrue(splash.isFinishing());
    }

    /** A notification is tapped while the splash still waits for the shop's config: home opens with its message. */
    @Test
    public void notificationDuringStartStillOpensHome() {
        notFirstRun();
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class).create();
        // The notification extra is delivered through newIntent after create but before start, so
        // it arrives while the splash is still waiting. Home must still open and carry the same
        // title extra.
        start.newIntent(new Intent().putExtra("INDICATOR_EXTRA_MESSAGE_TITLE", "Promo hari ini"));
        start.start().postCreate(null).resume().visible();
        settle();
        Intent opened = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Promo hari ini", opened.getStringExtra("INDICATOR_EXTRA_MESSAGE_TITLE"));
    }
}
