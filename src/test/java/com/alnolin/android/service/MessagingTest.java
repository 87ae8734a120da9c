/*
 * Feeds push messages to BaseMessagingService and checks the notification it posts, where that
 * notification's content intent leads once SplashActivity routes it, and that a new token reaches
 * the server. receive() runs each message on its own thread, waits for it to end and reads back
 * the last posted notification, so every test shares one path from message to notification. The
 * app and db fields use the same Robolectric application as the screens, so db reads what the
 * screens stored. Before each test the user is logged in and the FIRSTRUN preference is set false;
 * with that, the tests expect the splash to open MenuActivity.
 */
package com.alnolin.android.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.home.notifikasi.pesan.DetailPesanActivity;
import com.alnolin.android.apps.init.SplashActivity;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

public class MessagingTest extends AppTest {
    Application app = RuntimeEnvironment.getApplication();
    SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(app);

    @Before
    public void login() {
        logInAsBudi();
        // commit() writes synchronously, so the flag is in place before any screen reads it.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("com.alnolin.android.FIRSTRUN", false).commit();
    }

    @Test
    public void pushOpensSplashThatRoutesToTheOrderThread() {
        Notification n = receive(new RemoteMessage.Builder("shop@fcm.googleapis.com").addData("message_title", "Apotek Malioboro")
                .addData("message", "Pesanan Anda siap").addData("order_code", "ORD-1001").build());
        assertEquals("Pesanan Anda siap", n.extras.getString(Notification.EXTRA_TEXT));
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ORD-1001", intent.getStringExtra("INDICATOR_EXTRA_MESSAGE_ORDER_CODE"));

        // The splash gets the notification's own intent and must pass the order code on: first to
        // MenuActivity, which then opens DetailPesanActivity with the code under a different extra
        // key.
        Activity menu = next(launch(SplashActivity.class, intent));
        assertEquals(MenuActivity.class, menu.getClass());
        // the home screen keeps the badge: the user's unread notifications on the server
        assertEquals(3, (int) db.getNotifAll());
        Activity thread = next(menu);
        assertEquals(DetailPesanActivity.class, thread.getClass());
        assertEquals("ORD-1001", thread.getIntent().getStringExtra("INDICATOR_EXTRA_ORDER_CODE"));
        // the thread shows the order's messages from the server
        View row = ((RecyclerView) thread.findViewById(R.id.detail_pesan_activity_recycler)).getChildAt(0);
        assertEquals("Pesanan Anda sedang kami siapkan.", ((TextView) row.findViewById(R.id.detail_pesan_text)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newTokenIsSentToTheServer() {
        launch(MenuActivity.class);
        Robolectric.setupService(BaseMessagingService.class).onNewToken("token-1");
        // settle() lets the send finish before the server's firebase_tokens map is read.
        settle();
        assertEquals("token-1", ((Map<String, String>) server.state.get("firebase_tokens")).get("1"));
    }

    /** Hands the service a message (off the main thread, as the host does) and returns what it posted last. */
    Notification receive(RemoteMessage msg) {
        BaseMessagingService service = Robolectric.setupService(BaseMessagingService.class);
        // onMessageReceived runs off the main thread, and idleUntil keeps polling until that
        // thread has ended.
        Thread t = new Thread(() -> service.onMessageReceived(msg));
        t.start();
        idleUntil(() -> !t.isAlive());
        java.util.List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Notifications add up over a test. A message that posts nothing, sent after one that did,
        // would still return the earlier notification, so only the first call of a test can show
        // "nothing posted" as null.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void productPushCarriesItsIdAndConsultationResultPostsNothing() {
        // A consultation-result push must post no notification; it is sent first so that receive()
        // returns null rather than an earlier notification.
        assertEquals(null, receive(new RemoteMessage.Builder("shop@fcm.googleapis.com").addData("message_title", "Hasil").addData("activity_name", "doktersiaga_konsul_result")
                .addData("konsul_result", "1").addData("doktersiaga_invoice_no", "INV-1").addData("message", "x").build()));
        Notification n = receive(new RemoteMessage.Builder("shop@fcm.googleapis.com").addData("message_title", "Promo")
                .addData("message", "Vitamin C").addData("activity_name", "product").addData("product_id", "101").build());
        // A product push passes its product_id, here "101", on through the content intent.
        assertEquals("101", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("INDICATOR_EXTRA_ACTIVITY_PASS_ID"));
    }

    @Test
    public void dataOnlyPushWithoutTitleIsStillShown() {
        // No message_title is set, yet the message text must still be posted.
        Notification n = receive(new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("message", "Pesanan Anda siap").addData("order_code", "ORD-1001").build());
        assertEquals("Pesanan Anda siap", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushLinkToProductWithPercentInItsNameOpensTheProduct() {
        // The link's last path segment is "diskon-50%25-101". The product opened must take id 101
        // from its end, and the name DISKON 50% 101: the segment decoded, hyphens turned to
        // spaces, upper-cased.
        Notification n = receive(new RemoteMessage.Builder("shop@fcm.googleapis.com").addData("message_title", "Promo")
                .addData("message", "Diskon hari ini").addData("message_link", "https://www.shop.example/p/obat/diskon-50%25-101").build());
        Activity menu = next(launch(SplashActivity.class, shadowOf(n.contentIntent).getSavedIntent()));
        while (shadowOf(menu).getNextStartedActivity() != null) ; // the home's own starts (the location permission)
        // The product screen is looked for only after the home's latest alert dialog is accepted
        // and the queue has settled.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Activity product = next(menu);
        assertEquals(ProductDetailActivity.class, product.getClass());
        assertEquals(101, product.getIntent().getIntExtra("INDICATOR_EXTRA_PRODUCT_ID", 0));
        assertEquals("DISKON 50% 101", product.getIntent().getStringExtra("INDICATOR_EXTRA_PRODUCT_NAME"));
    }
}
