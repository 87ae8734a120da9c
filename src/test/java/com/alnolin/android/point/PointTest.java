/*
 * Drives the points screens against the shared stub server, with the user logged in before each
 * test. pointsHome builds the points home so its first frame is drawn before the server answers.
 * entry reaches a game-tab screen the way a user does, starting from the home's point card. points
 * reads the balance back from the server, so a test can check what a screen's action changed
 * there. A starting balance of 25000 underlies every expected number below.
 */
package com.alnolin.android.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.k24klikpoint.dailypoint.DailyPointActivity;
import com.alnolin.android.apps.k24klikpoint.home.AlnoLinPointHomeActivity;
import com.alnolin.android.apps.k24klikpoint.kado.KadoActivity;
import com.alnolin.android.apps.k24klikpoint.snk.AlnolinPointSnkActivity;
import com.alnolin.android.home.HomeTest;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.stubserver.Shop;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class PointTest extends AppTest {

    @Before
    public void login() {
        logInAsBudi();
    }

    /** The points home; its first frame comes before the server's answer, as on a device. */
    private AlnoLinPointHomeActivity pointsHome(Intent intent) {
        ActivityController<AlnoLinPointHomeActivity> c = Robolectric.buildActivity(AlnoLinPointHomeActivity.class, intent);
        // Setup runs, and the main looper idles 50 ms, while the server object's lock is held.
        // This keeps the activity's first frame ahead of anything that waits on that lock. settle
        // runs only after the lock is released.
        synchronized (server) {
            c.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        settle();
        return c.get();
    }

    /** An entry of the points home's game tab, the points home opened from the home's point card. */
    private Activity entry(int id) {
        // Going through the home's barcode button hands the points home the intent the home really
        // started, not an empty one.
        MenuActivity home = HomeTest.home();
        home.findViewById(R.id.barcode_button).performClick();
        AlnoLinPointHomeActivity points = pointsHome(shadowOf(home).getNextStartedActivity());
        points.gameFragment.getView().findViewById(id).performClick();
        // The started activity is read from the points home, since the game-tab entry is what
        // launched it.
        return next(points);
    }

    private int points() {
        // Reads the point field of user 1 from the server's state. Checks therefore compare
        // against what the server holds, not what a screen displays.
        return Shop.user(server, 1).get("point").getAsInt();
    }

    @Test
    public void homeShowsBalanceHistoryAndCard() {
        Activity home = pointsHome(new Intent());
        // The "25ribu" label for 25000 points, the two history rows and the member number saved in
        // the local config all follow from the first answer.
        assertEquals("AlnoLin Points anda: 25ribu", ((TextView) home.findViewById(R.id.k24klikpoint_home_text)).getText().toString());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.k24klikpoint_history_fragment_recycler_main)).getAdapter().getItemCount());
        assertEquals("M-000123", new SQLiteDatabaseHelper(home).getConfigParam("CONFIG_K24KLIKPOINT_MEMBER_NO"));
    }

    @Test
    public void gameChanceOfAnOrderIsListed() {
        AlnoLinPointHomeActivity home = pointsHome(new Intent());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.k24klikpoint_game_fragment_chance_sub_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void dailyCheckInOnceADay() {
        DailyPointActivity game = (DailyPointActivity) entry(R.id.k24klikpoint_history_activity_button_mainkan);
        game.findViewById(R.id.k24klikpoint_dailypoint_button_jump).performClick();
        game.findViewById(R.id.k24klikpoint_dailypoint_button_jump).performClick();
        // The two jump clicks start the game. Then 21 seconds of main-looper time let its delayed
        // steps run through to the summary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        settle();
        assertEquals(View.VISIBLE, game.findViewById(R.id.k24klikpoint_dailypoint_layout_summary_container).getVisibility());
        String got = ((TextView) game.findViewById(R.id.k24klikpoint_dailypoint_textview_summary_result)).getText().toString();
        // The summary's first character is dropped before parsing. For example, a summary of
        // "+300" gives 300, so the server must then hold 25300.
        assertEquals(25000 + Integer.parseInt(got.substring(1)), points());
        // A second launch on the same day finishes at once, and that is what makes the check-in
        // once a day.
        assertTrue(launch(DailyPointActivity.class).isFinishing());
    }

    @Test
    public void giftOpensAndShowsItsReward() {
        KadoActivity kado = (KadoActivity) entry(R.id.k24klikpoint_history_activity_button_kado);
        kado.findViewById(R.id.kado_activity_button_pay).performClick();
        settle();
        // Paying costs 200 and the gift gives 500, so 25000 - 200 + 500 = 25300. The next line
        // expects that same figure as a string in the local config.
        assertEquals(25000 - 200 + 500, points());
        assertEquals("25300", new SQLiteDatabaseHelper(kado).getConfigParam("CONFIG_K24KLIKPOINT_BALANCE"));
        kado.findViewById(R.id.kado_activity_image_kado).performClick();
        // Two seconds of looper time let the reveal run to its end, so the alpha of 1 and the
        // zero-width left helper are final values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View reward = kado.findViewById(R.id.kado_activity_layout_reward);
        assertEquals(1f, reward.getAlpha(), 0f);
        assertEquals(0, kado.findViewById(R.id.kado_activity_layout_reward_helper_left).getWidth());
        TextView header = kado.findViewById(R.id.kado_activity_text_reward_header);
        assertTrue(header.isShown());
        assertEquals("Selamat!", header.getText().toString());
        assertEquals("Kamu mendapat 500 poin", ((TextView) kado.findViewById(R.id.kado_activity_text_reward_description)).getText().toString());
        kado.findViewById(R.id.kado_activity_image_reward_close).performClick();
        settle();
        // Closing hides the reward layout and shows the pay button again, so another gift can be
        // paid for.
        assertEquals(View.GONE, reward.getVisibility());
        assertTrue(kado.findViewById(R.id.kado_activity_button_pay).isShown());
    }

    @Test
    public void termsAreShown() {
        AlnolinPointSnkActivity snk = launch(AlnolinPointSnkActivity.class);
        // The default fallback layout stays hidden. The web view is loaded with the server's
        // ketentuan text wrapped in html and body tags.
        assertEquals(View.GONE, snk.findViewById(R.id.tools_webviewer_layout_default).getVisibility());
        assertEquals("<html><body>" + server.object("points").get("ketentuan").getAsString() + "</body></html>",
                shadowOf((WebView) snk.findViewById(R.id.tools_webviewer_webview)).getLastLoadDataWithBaseURL().data);
    }
}
