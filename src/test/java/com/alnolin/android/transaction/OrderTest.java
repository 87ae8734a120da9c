package com.alnolin.android.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.transaction.detail.ShippingStatusActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.stubserver.Shop;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrderTest extends AppTest {

    @Before
    public void logIn() {
        new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication()).setLogin(new Account(1, "budi", "rahasia123", null, null, null, null, null, null, null, 0, 0,
                "Bp", "Budi", "Santoso", "male", null, "6281234567890", true, "1990-05-17", "BUDI01", null, null));
    }

    private static Intent withExtra(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    @Test
    public void orderFromNotificationIsShownAndCancelled() {
        TransactionDetailActivity a = launch(TransactionDetailActivity.class, withExtra("INDICATOR_EXTRA_TRANSACTION_CODE", "ORD-1001"));
        assertEquals("Menunggu Pembayaran", ((TextView) a.findViewById(R.id.textViewTransactionStatus)).getText().toString());
        a.cancelTransaction("Salah pesan");
        settle();
        assertEquals(5, Shop.statusId(server.list("orders").get(0).getAsJsonObject()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void shippingHistoryComesFromStoredStatus() {
        ShippingStatusActivity a = launch(ShippingStatusActivity.class, withExtra(ShippingStatusActivity.INDICATOR_EXTRA_NO_RESI, "RESI1001"));
        RecyclerView list = a.findViewById(R.id.shipping_status_activity_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
