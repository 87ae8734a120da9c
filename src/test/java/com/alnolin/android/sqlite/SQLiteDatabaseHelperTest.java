package com.alnolin.android.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.cart.Cart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SQLiteDatabaseHelperTest {
    private final Context ctx = ApplicationProvider.getApplicationContext();
    private final SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(ctx);

    private static Cart cart(String id, double qty) {
        return new Cart(id, null, null, "Obat", 1000, null, 0, 10, 2, false, false, null, qty, 0, null,
                false, 50, 0, null, null, null, null);
    }

    @Test
    public void logsInAndOut() {
        assertNull(db.getUserId());
        db.setLogin(new Account(7, "ani", "secret", null, null, null, null, null, null, null, 0, 0,
                "Ibu", "Ani", "S", "F", null, "0812", true, null, "REF", null, null));
        assertEquals("7", db.getUserId());
        db.setPasswordAccount(7, "other");
        assertEquals("other", db.getLoggedinAccount().getPassword());
        db.removeLogin(ctx);
        assertNull(db.getLoggedinAccount());
    }

    @Test
    public void keepsCartQuantities() {
        db.upsertCart(ctx, cart("1", 2), true);
        db.upsertCart(ctx, cart("1", 2), true);
        assertEquals(4, db.getProductQuantityInCart("1"));
        db.upsertCart(ctx, cart("1", 9), false);
        db.subtractCart(cart("1", 0));
        assertEquals(7, db.getProductQuantityInCart("1"));
        db.updateCartMaxMultipleQtyAndValidate("1", 5, 2);
        assertEquals(4, db.getProductQuantityInCart("1"));
        db.upsertCart(ctx, cart("BING_3", 1), true);
        assertEquals(2, db.getCart().size());
        db.removeCart(cart("1", 0));
        assertEquals(0, db.getProductQuantityInCart("1"));
        db.clearCart();
        assertTrue(db.getCart().isEmpty());
    }

    @Test
    public void keepsConfigAndApotek() {
        assertEquals("d", db.getConfigParam("k", "d"));
        db.setConfigParam("k", 5000.0);
        assertEquals("5000", db.getConfigParam("k"));
        assertNull(db.getApotekName());
        db.insertPilihApotek(3, "Apotek A", "12", 1, "1,2", 1.5, 1, "");
        assertEquals(3, (int) db.getApotekId());
        assertEquals(12, db.getOutletCode());
        db.deletePilihApotek();
        assertEquals(0, (int) db.getApotekId());
    }
}
