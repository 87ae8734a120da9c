/*
 * Robolectric tests of the cart screen. Each test seeds cart rows straight into the app's SQLite
 * cart with `add`, or buys through the product and pharmacy screens, then opens `CartActivity`
 * against the stub server. The tests check totals, quantity limits, removal, the minimum-purchase
 * rule, the terms note, prescription and substitution flows, and a tap on Bayar before the server
 * has answered. `tap` is shared with other tests for views that act on raw touches.
 */
package com.alnolin.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.resep.ContohResepActivity;
import com.alnolin.android.apotek.ApotekTest;
import com.alnolin.android.home.HomeTest;
import com.alnolin.android.product.ProductDetailTest;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.stubserver.Shop;
import com.google.gson.JsonObject;
import com.alnolin.android.tools.AppUtils;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CartActivityTest extends AppTest {

    /**
     * Each call makes a new helper on the test application; the tests seed and read the cart
     * through it.
     */
    private static SQLiteDatabaseHelper db() {
        return new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Seeds a row that needs no prescription.
     */
    private static void add(String id, String name, double price, double qty) {
        add(id, name, price, qty, false);
    }

    /**
     * Writes one row before the activity starts, with subtotal price * qty (12000 at qty 2 stores
     * 24000) and a PLU built from the id, such as PLU101.
     */
    private static void add(String id, String name, double price, double qty, boolean resep) {
        db().upsertCart(RuntimeEnvironment.getApplication(), new Cart(id, null, null, name, price, null, 1, 10, 1, resep,
                false, null, qty, price * qty, "Strip", true, 40, 0, "PLU" + id, null, null, null), true);
    }

    @Test
    public void showsTheCartWithItsTotal() {
        add("101", "Paracetamol 500 mg", 12000, 2);
        CartActivity cart = launch(CartActivity.class);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_activity_layout_main).getVisibility());
        // Non-digits are stripped first, so a shown total such as Rp 24.000 becomes 24000;
        // startsWith leaves room for any digits the format adds after it.
        assertTrue(cart.totalText.getText().toString().replaceAll("\\D", "").startsWith("24000"));
    }

    @Test
    public void emptyCartShowsTheEmptyLayout() {
        // Nothing is seeded, so the cart opens with no rows.
        CartActivity cart = launch(CartActivity.class);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_activity_layout_empty).getVisibility());
    }

    @Test
    public void outOfStockItemIsTakenOut() {
        add("101", "Paracetamol 500 mg", 12000, 1);
        add("105", "Masker Medis isi 50", 35000, 1);
        // Opening the cart is the only action: by the time launch returns, 105 is gone from the
        // database and the latest dialog names it.
        launch(CartActivity.class);
        assertEquals(1, db().getCart().size());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("Masker"));
    }

    /**
     * Sends a press and a release at (0, 0) as raw touch events, for views that act on touches,
     * which performClick does not deliver.
     */
    public static void tap(View v) {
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
        // From 9 the first plus reaches 10; the second is held at the max, so the stored quantity
        // stays 10.
        tap(row.findViewById(R.id.cart_recycler_numberpicker_plus));
        tap(row.findViewById(R.id.cart_recycler_numberpicker_plus));
        assertEquals(10, db().getProductQuantityInCart("101"));
        tap(row.findViewById(R.id.cart_recycler_numberpicker_minus));
        assertEquals(9, db().getProductQuantityInCart("101"));
        // After one minus the total is 9 × 12000 = 108000.
        assertTrue(cart.totalText.getText().toString().replaceAll("\\D", "").startsWith("108000"));
        row.findViewById(R.id.cart_recycler_delete_swipe).performClick();
        // The removal and the switch to the empty layout are awaited before the checks.
        settle();
        assertTrue(db().getCart().isEmpty());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_activity_layout_empty).getVisibility());
    }

    @Test
    public void belowTheMinimumPurchaseCheckoutStops() {
        // Raises the minimum to 50000, above the 2 × 12000 = 24000 cart.
        server.object("background").addProperty("minimum", 50000);
        add("101", "Paracetamol 500 mg", 12000, 2);
        CartActivity cart = launch(CartActivity.class);
        cart.findViewById(R.id.cart_activity_button_bayar).performClick();
        // The expected text is the string resource with its [price] mark replaced by 50000 in the
        // app's currency format.
        assertEquals(cart.getString(R.string.cart_bayar_kurang).replace("[price]", AppUtils.getInstance().currencyFormat(50000.0)),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // No checkout screen was started.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /**
     * Bayar tapped before the shop has answered the cart's minimum check (a slow connection; the
     * server answers only once the test lets go of it): the cart is opened anew, no crash.
     */
    @Test
    public void payBeforeTheCartHasLoadedOpensItAgain() {
        add("101", "Paracetamol 500 mg", 12000, 2);
        CartActivity cart;
        // Setup and the click both run inside the lock, so Bayar is handled before any answer
        // arrives; settle after the block lets the held answer through.
        synchronized (server) {
            cart = Robolectric.buildActivity(CartActivity.class, new Intent()).setup().get();
            cart.findViewById(R.id.cart_activity_button_bayar).performClick();
        }
        settle();
        // The screen started is the cart itself, opened again.
        assertEquals(CartActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    /** The info icon shows the cart's terms, with the minimum purchase when there is one. */
    @Test
    public void notesShowTheMinimumPurchase() {
        server.object("background").addProperty("minimum", 50000);
        add("101", "Paracetamol 500 mg", 12000, 2);
        CartActivity cart = launch(CartActivity.class);
        // The info icon is looked up inside the toolbar.
        cart.findViewById(R.id.appBarToolbar).findViewById(R.id.iv_info).performClick();
        android.app.Dialog note = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, note.findViewById(R.id.l_default_note).getVisibility());
        assertEquals(View.VISIBLE, note.findViewById(R.id.cart_note_minimum_layout).getVisibility());
    }

    /** The terms note names the shop's minimum purchase (Rp 10.000 at the stub server), not only says there is one. */
    @Test
    public void notesNameTheMinimumAmount() {
        add("101", "Paracetamol 500 mg", 12000, 2);
        CartActivity cart = launch(CartActivity.class);
        cart.findViewById(R.id.appBarToolbar).findViewById(R.id.iv_info).performClick();
        TextView minimum = ShadowDialog.getLatestDialog().findViewById(R.id.cart_note_minimum);
        assertTrue(minimum.getText().toString().contains("Rp 10.000"));
    }

    /** A prescription item leads from Bayar to the prescription sheet, and "have a prescription" to its upload. */
    @Test
    public void prescriptionItemsSheetLeadsToUpload() {
        add("104", "Amoxicillin 500 mg", 20000, 1, true);
        CartActivity cart = launch(CartActivity.class);
        cart.findViewById(R.id.cart_activity_button_bayar).performClick();
        // settle lets the prescription sheet appear, so the latest dialog is that sheet.
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_yes).performClick();
        assertEquals(ContohResepActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An item out of stock at the pharmacy the user then chooses: Bayar first warns (packet warning), and the item
     * offers its substitutes there; the picked one takes its place.
     */
    @Test
    public void outOfStockAtThePharmacyIsSubstituted() {
        // deepCopy leaves product 102 unchanged while the copy becomes 106 with its own PLU.
        JsonObject alt = Shop.product(server, 102).deepCopy();
        alt.addProperty("id", 106);
        alt.addProperty("plu_baru", "PLU106");
        server.list("products").add(alt);
        // Five of 106 are stocked at the pharmacy at index 1, the one picked below.
        server.list("apotek").get(1).getAsJsonObject().getAsJsonObject("stock").addProperty("106", 5);
        MenuActivity home = HomeTest.home(); // the home keeps the served config
        // Buying 102 from its detail screen is what puts it in the cart.
        ProductDetailTest.open(102).findViewById(R.id.btn_buy_product).performClick();
        ApotekTest.pick(home, 1); // Apotek Kaliurang
        CartActivity cart = launch(CartActivity.class);
        cart.findViewById(R.id.cart_activity_button_bayar).performClick();
        settle();
        // btn_confirm accepts the warning before the row offers its substitutes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        CheckoutTest.row(cart.findViewById(R.id.cart_activity_recycler), 0).findViewById(R.id.tv_subtitution).performClick();
        settle();
        // The first substitute in the sheet's list is picked.
        CheckoutTest.row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_products), 0).findViewById(R.id.cl_content).performClick();
        settle();
        // The only cart row now holds 106 in place of 102.
        assertEquals("106", db().getCart().get(0).getProductId());
    }
}
