/*
 * Checks the notification screens against both the stub server and the local SQLite counters that
 * feed the home's badges. It covers order updates expanded or marked read, offers, the message
 * inbox with replies, and the guest prompt. Each test first opens home so the database holds the
 * badge counts. After each action it compares the server's read flags with those database
 * counters.
 */
package com.alnolin.android.notifikasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.home.notifikasi.NotifikasiActivity;
import com.alnolin.android.apps.home.notifikasi.NotifikasiPenawaranActivity;
import com.alnolin.android.apps.home.notifikasi.pesan.DetailPesanActivity;
import com.alnolin.android.apps.home.notifikasi.pesan.PesanActivity;
import com.alnolin.android.home.HomeTest;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NotifikasiTest extends AppTest {
    /**
     * Reads the badge counters and removes the login. A new helper is created before every test.
     */
    SQLiteDatabaseHelper db;

    @Before
    public void login() {
        db = new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication());
        HomeTest.home(); // the home screen keeps the counts of its badge call
    }

    /** Row pos of a list, laid out. */
    static View row(View list, int pos) {
        RecyclerView rv = (RecyclerView) list;
        // Measuring exactly 1080 by 4000 and then laying out gives the list real bounds. Holders
        // for visible positions are then bound, so the lookup does not return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Finds a notification by id in the server store and returns its read flag, so assertions see
     * what the app reported to the server rather than just the screen.
     */
    boolean read(int id) {
        return server.find("notifications", "id", id).get("read").getAsBoolean();
    }

    @Test
    public void expandingAnOrderUpdateReadsIt() {
        NotifikasiActivity n = launch(NotifikasiActivity.class);
        View list = n.findViewById(R.id.notifikasi_activity_update_pesanan_recycler);
        View first = row(list, 0);
        assertEquals("# ORD-1001", text(first, R.id.notifikasi_recycler_text));
        assertEquals("Menunggu Pembayaran", text(first, R.id.notifikasi_recycler_text_description));
        assertEquals(View.VISIBLE, first.findViewById(R.id.notifikasi_recycler_mark).getVisibility());
        // The first order row is unread and its chevron is clicked. The second row's chevron must
        // be invisible.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.notifikasi_recycler_chevron).getVisibility());
        first.findViewById(R.id.notifikasi_recycler_chevron).performClick();
        settle();
        assertTrue(read(1));
        // After expanding, the total counter must be 2 and the order counter 0.
        assertEquals(2, (int) db.getNotifAll());
        assertEquals(0, (int) db.getNotifOrder());
    }

    @Test
    public void readAllClearsOrderUpdates() {
        NotifikasiActivity n = launch(NotifikasiActivity.class);
        n.findViewById(R.id.notif_read_all).performClick();
        settle();
        assertTrue(read(1));
        assertEquals(2, (int) db.getNotifAll());
        assertEquals(View.GONE, row(n.findViewById(R.id.notifikasi_activity_update_pesanan_recycler), 0)
                .findViewById(R.id.notifikasi_recycler_mark).getVisibility());
    }

    @Test
    public void guestSeesLoginPrompt() {
        // Removing the login before launch makes the update list show the not-logged-in string in
        // its empty view.
        db.removeLogin(RuntimeEnvironment.getApplication());
        NotifikasiActivity n = launch(NotifikasiActivity.class);
        assertEquals(n.getString(R.string.notifikasi_update_pesanan_not_login), text(n.getWindow().getDecorView(), R.id.notifikasi_activity_update_pesanan_empty));
    }

    @Test
    public void openingAnOfferReadsIt() {
        NotifikasiActivity n = launch(NotifikasiActivity.class);
        n.findViewById(R.id.penawaran_alnolin_layout).performClick();
        NotifikasiPenawaranActivity p = (NotifikasiPenawaranActivity) next(n);
        View list = p.findViewById(R.id.rv_notification);
        // Two offers are listed, but only one is counted unread before the first is opened.
        // Opening it marks offer 7 read and hides its mark.
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());
        assertEquals(1, (int) db.getNotifPenawaran());
        View first = row(list, 0);
        assertEquals("Promo Vitamin", text(first, R.id.tv_title));
        first.findViewById(R.id.cl_content).performClick();
        settle();
        assertTrue(read(7));
        assertEquals(View.GONE, row(p.findViewById(R.id.rv_notification), 0).findViewById(R.id.v_mark).getVisibility());
    }

    @Test
    public void readsAndRepliesToAMessageThread() {
        PesanActivity inbox = launch(PesanActivity.class);
        // One thread must be active and one inactive, with the active list sized to its single
        // row.
        assertEquals(1, inbox.listPesan.size());
        assertEquals(1, inbox.listPesanInactive.size());
        // the active list is as high as its one thread, as the screen lays it out
        View first = inbox.pesanRecycler.getChildAt(0);
        assertTrue(first.getHeight() > 0);
        assertEquals(first.getHeight(), inbox.pesanRecycler.getHeight());
        assertEquals("Apotek Malioboro", text(first, R.id.pesan_title));
        first.performClick();
        settle();
        // Opening the thread marks notification 4 read and brings the direct-message counter to 0.
        assertTrue(read(4));
        assertEquals(0, (int) db.getNotifDirectMessages());
        DetailPesanActivity detail = (DetailPesanActivity) next(inbox);
        RecyclerView messages = detail.findViewById(R.id.detail_pesan_activity_recycler);
        assertEquals("Pesanan Anda sedang kami siapkan.", text(row(messages, 0), R.id.detail_pesan_text));
        int calls = server.calls();
        detail.findViewById(R.id.detail_pesan_activity_send).performClick();
        settle();
        assertEquals(calls, server.calls()); // an empty reply is not sent
        ((EditText) detail.findViewById(R.id.detail_pesan_activity_message)).setText("Terima kasih");
        detail.findViewById(R.id.detail_pesan_activity_send).performClick();
        settle();
        assertEquals("Terima kasih", text(row(messages, 1), R.id.detail_pesan_text));
        // The sent reply must be stored on the server as a notification whose from field is User.
        assertEquals("User", server.find("notifications", "message", "Terima kasih").get("from").getAsString());
    }

    @Test
    public void menusMarkAllOffersAndMessagesRead() {
        NotifikasiPenawaranActivity offers = launch(NotifikasiPenawaranActivity.class);
        // Each screen's menu item marks its own kind read: offer 7 through the offers menu and
        // thread 4 through the inbox menu. After that the inbox row's mark must be gone and the
        // total counter must be 2.
        shadowOf(offers).clickMenuItem(R.id.menu_read_all);
        settle();
        assertTrue(read(7));
        PesanActivity inbox = launch(PesanActivity.class);
        shadowOf(inbox).clickMenuItem(R.id.menu_tandai_dibaca);
        settle();
        assertTrue(read(4));
        assertEquals(2, (int) db.getNotifAll());
        assertEquals(View.GONE, inbox.pesanRecycler.getChildAt(0).findViewById(R.id.pesan_mark).getVisibility());
    }
}
