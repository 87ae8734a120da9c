package com.alnolin.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.tools.AppUtils;

import androidx.recyclerview.widget.RecyclerView;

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

    private static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Plus stops at the server's max quantity (10 for product 101), minus steps down, the bin takes the item out. */
    @Test
    public void quantityKeepsToTheMaxAndTheItemIsRemoved() {
        add("101", "Paracetamol 500 mg", 12000, 9);
        CartActivity cart = launch(CartActivity.class);
        RecyclerView list = cart.findViewById(R.id.cart_activity_recycler);
        View row = list.getChildAt(0);
        tap(row.findViewById(R.id.cart_recycler_numberpicker_plus));
        tap(row.findViewById(R.id.cart_recycler_numberpicker_plus));
        assertEquals(10, db().getProductQuantityInCart("101"));
        tap(row.findViewById(R.id.cart_recycler_numberpicker_minus));
        assertEquals(9, db().getProductQuantityInCart("101"));
        assertTrue(cart.totalText.getText().toString().replaceAll("\\D", "").startsWith("108000"));
        row.findViewById(R.id.cart_recycler_delete_swipe).performClick();
        settle();
        assertTrue(db().getCart().isEmpty());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_activity_layout_empty).getVisibility());
    }

    @Test
    public void belowTheMinimumPurchaseCheckoutStops() {
        server.object("background").addProperty("minimum", 50000);
        add("101", "Paracetamol 500 mg", 12000, 2);
        CartActivity cart = launch(CartActivity.class);
        cart.findViewById(R.id.cart_activity_button_bayar).performClick();
        assertEquals(cart.getString(R.string.cart_bayar_kurang).replace("[price]", AppUtils.getInstance().currencyFormat(50000.0)),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
