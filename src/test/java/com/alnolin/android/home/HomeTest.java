/*
 * Robolectric tests of the home screen and the screens opened from it, plus helpers that the cart
 * and checkout tests reuse. `home` logs in, marks the app as already run and lets the splash open
 * the home. `count` and `open` read and click list rows. The tests compare each tab's and each
 * list's row count with the stub server's data, and check that tiles, menu rows, extras and back
 * lead where they should.
 */
package com.alnolin.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.home.beranda.AllMenuActivity;
import com.alnolin.android.apps.home.infosehat.InfoSehatActivity;
import com.alnolin.android.apps.home.layanan.LayananActivity;
import com.alnolin.android.apps.home.pengaturan.TentangActivity;
import com.alnolin.android.apps.home.video.VideoActivity;
import com.alnolin.android.apps.konsultasi.HomeKonsultasiActivity;
import com.alnolin.android.apps.init.SplashActivity;
import com.alnolin.android.init.StartTest;
import com.alnolin.android.stubserver.Shop;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class HomeTest extends AppTest {

    public static MenuActivity home() {
        logInAsBudi();
        StartTest.notFirstRun();
        // The screen the splash starts is cast to MenuActivity, so this fails with
        // ClassCastException if the splash goes anywhere else.
        return (MenuActivity) next(launch(SplashActivity.class));
    }

    public static int count(Activity a, int id) {
        // Counts the adapter's items, not laid-out children, so rows off screen count too.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    public static Activity open(Activity a, int recycler, int row) {
        RecyclerView list = a.findViewById(recycler);
        // Scrolling and then laying out gives the row a holder; findViewHolderForAdapterPosition
        // returns null for a row that was never laid out.
        list.scrollToPosition(row);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
        // Returns the activity that the click started.
        return next(a);
    }

    @Test
    public void eachTabOpensWithItsData() {
        MenuActivity home = home();
        TabLayout tabs = home.findViewById(R.id.menu_activity_tabs);
        assertEquals(4, tabs.getTabCount());
        assertTrue(count(home, R.id.home_fragment_beranda_recycler) > 0);
        tabs.getTabAt(1).select();
        settle();
        // The second tab has one row per server feed post, and the third one row per in-process
        // order of user 1.
        assertEquals(server.list("feed").size(), count(home, R.id.home_fragment_feed_recycler));
        tabs.getTabAt(2).select();
        settle();
        assertEquals(Shop.orders(server, 1, "process").size(), count(home, R.id.home_fragment_pembelian_proses_recycler));
        tabs.getTabAt(3).select();
        settle();
        // Row 3 of the user list opens the services screen; row 1 of the other account list opens
        // the about screen.
        Activity layanan = open(home, R.id.home_fragment_akun_saya_user_recycler, 3);
        assertTrue(layanan instanceof LayananActivity && count(layanan, R.id.home_layanan_recycler) > 0);
        TentangActivity about = (TentangActivity) open(home, R.id.home_fragment_akun_saya_alnolin_recycler, 1);
        assertTrue(((TextView) about.findViewById(R.id.tentang_activity_text_main)).getText().length() > 0);
    }

    @Test
    public void feedPostWithALinkInItsShortTextShows() {
        MenuActivity home = home();
        ((TabLayout) home.findViewById(R.id.menu_activity_tabs)).getTabAt(1).select();
        settle();
        RecyclerView feed = home.findViewById(R.id.home_fragment_feed_recycler);
        // The test reads the last post in the feed.
        int last = feed.getAdapter().getItemCount() - 1;
        feed.scrollToPosition(last);
        feed.layout(0, 0, 1000, 2000);
        TextView text = feed.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.feed_description_display);
        assertTrue(text.getText().toString().startsWith("Vitamin C membantu"));
    }

    @Test
    public void orderHistoryButtonOpensThePurchasesTab() {
        home();
        // the extras that the order success screens pass
        Intent intent = new Intent().putExtra(MenuActivity.INDICATOR_EXTRA_SHOW_HISTORY, true).putExtra("INDICATOR_PILIH_APOTEK", true);
        MenuActivity menu = launch(MenuActivity.class, intent);
        TabLayout tabs = menu.findViewById(R.id.menu_activity_tabs);
        // The selected tab's title is the purchase-history string.
        assertEquals(menu.getString(R.string.home_tab_riwayat_pembelian), tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void backLeavesTheHome() {
        MenuActivity home = home();
        // Back on the home finishes it.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void allMenuOpensFromHome() {
        MenuActivity home = home();
        home.findViewById(R.id.all_category).performClick();
        Activity all = next(home);
        assertTrue(all instanceof AllMenuActivity);
        // There is at least one row per menu category in the server's home data.
        assertTrue(count(all, R.id.all_menu_recycler) >= server.object("home").getAsJsonArray("menu_category").size());
    }

    @Test
    public void bestServiceTileOpensConsultation() {
        MenuActivity home = home();
        RecyclerView tiles = home.findViewById(R.id.rv_best_service);
        // Laid out so position 1 has a holder; its title is checked before the tap that opens the
        // consultation screen.
        tiles.layout(0, 0, 1000, 2000);
        assertEquals("Konsultasi Dokter", ((TextView) tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(open(home, R.id.rv_best_service, 1) instanceof HomeKonsultasiActivity);
    }

    @Test
    public void infoSehatAndVideosListTheServersItems() {
        // Each list has one row per item of the matching array in the server's home data.
        assertEquals(server.object("home").getAsJsonArray("info_sehat").size(), count(launch(InfoSehatActivity.class), R.id.recyclerView));
        assertEquals(server.object("home").getAsJsonArray("video").size(), count(launch(VideoActivity.class), R.id.video_recycler));
    }
}
