package com.alnolin.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CartActivityTest extends AppTest {

    private static SQLiteDatabaseHelper db() {
        return new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private static void add(String id, String name, double price, double qty) {
        db().upsertCart(RuntimeEnvironment.getApplication(), new Cart(id, null, null, name, price, null, 1, 10, 1, false,
                false, null, qty, price * qty, "Strip", true, 40, 0, "PLU" + id, null, null, null), true);
    }

    @Test
    public void showsTheCartWithItsTotal() {
        add("101", "Paracetamol 500 mg", 12000, 2);
        CartActivity cart = launch(CartActivity.class);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_activity_layout_main).getVisibility());
        assertTrue(cart.totalText.getText().toString().replaceAll("\\D", "").startsWith("24000"));
    }

    @Test
    public void emptyCartShowsTheEmptyLayout() {
        CartActivity cart = launch(CartActivity.class);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_activity_layout_empty).getVisibility());
    }

    @Test
    public void outOfStockItemIsTakenOut() {
        add("101", "Paracetamol 500 mg", 12000, 1);
        add("105", "Masker Medis isi 50", 35000, 1);
        launch(CartActivity.class);
        assertEquals(1, db().getCart().size());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("Masker"));
    }
}
