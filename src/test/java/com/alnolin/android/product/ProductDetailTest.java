/*
 * Drives the product detail screen and supplies helpers that other product tests import. open
 * starts the detail with the extras a product list passes, text and count read a TextView or a
 * RecyclerView adapter's size, and db opens the app's SQLite helper to read the stored cart. The
 * tests cover a full detail followed by a purchase, an unknown product, an out-of-stock product,
 * and a request that runs through an address choice to a stored order. Each result is read back
 * from the screen, the local cart, the started intents or the fake server.
 */
package com.alnolin.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.product.detail.ImageDetailActivity;
import com.alnolin.android.apps.product.detail.ObatLangkaActivity;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.transaction.success.SuccessRequestProductActivity;
import com.alnolin.android.cart.CartActivityTest;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends AppTest {

    /**
     * A new helper is built on each call over the application context, so every read sees what the
     * screens wrote to the database.
     */
    static SQLiteDatabaseHelper db() {
        return new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** The detail as a product list opens it. */
    public static ProductDetailActivity open(int id) {
        // The name extra is only "PLU" plus the id; the title shown comes from the product data,
        // as the first test's title check shows.
        return launch(ProductDetailActivity.class, new Intent().putExtra("INDICATOR_EXTRA_PRODUCT_ID", id)
                .putExtra("INDICATOR_EXTRA_PRODUCT_NAME", "PLU" + id).putExtra("INDICATOR_EXTRA_IS_SELECTED_APOTEK", true));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int count(Activity a, int id) {
        // Counts the adapter's items rather than the laid-out children, so the count holds even
        // before the list is drawn.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void detailWithImagesRelatedSoldCountBlogsThenAddToCart() {
        logInAsBudi();
        ProductDetailActivity a = open(101);
        assertEquals("Paracetamol 500 mg (per Strip)", text(a, R.id.product_detail_activity_title));
        assertEquals(1, count(a, R.id.product_detail_activity_related_recycler));
        assertEquals("120 terjual", text(a, R.id.text_product_sold));
        assertEquals(1, count(a, R.id.product_detail_activity_blog_recycler));
        ViewGroup slider = a.findViewById(R.id.slider);
        ((ViewGroup) slider.getChildAt(0)).getChildAt(0).performClick();
        Activity images = next(a);
        assertTrue(images instanceof ImageDetailActivity);
        a.findViewById(R.id.btn_buy_product).performClick();
        // One tap on buy stores a single unit; the zero delta makes the double comparison exact.
        assertEquals(1.0, db().getCart().get(0).getQuantity(), 0);
        // the screen shows the stored cart again: the quantity picker in place of the button, and the total
        assertTrue(a.findViewById(R.id.product_detail_activity_numberpicker_layout).isShown());
        assertEquals("Rp 12.000", text(a, R.id.product_detail_activity_total_text));
    }

    @Test
    public void unknownProductClosesAndAsksTheListToDropIt() {
        ProductDetailActivity a = open(999);
        assertTrue(a.isFinishing());
        // The screen finishes at once and sets a result flag that tells the calling list to remove
        // the product.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("INDICATOR_EXTRA_REMOVE_PRODUCT", false));
    }

    @Test
    public void outOfStockProductOffersARequest() {
        ProductDetailActivity a = open(105);
        assertEquals("Request Obat", text(a, R.id.text_beli_produk));
        a.findViewById(R.id.btn_buy_product).performClick();
        // getNextStartedActivity returns the intent without starting the screen, so the target and
        // its extra can be checked directly.
        Intent req = shadowOf(a).getNextStartedActivity();
        assertEquals(ObatLangkaActivity.class.getName(), req.getComponent().getClassName());
        assertEquals(1, req.getIntExtra("INDICATOR_EXTRA_IS_REQUEST_OOS", 0));
    }

    /** A product the shop takes requests for: from its detail the address is picked and the request stored as an order. */
    @Test
    public void requestFromTheDetailIsStoredAsAnOrder() {
        launch(MenuActivity.class, logInAsBudi()); // the home screen the login opens stores the shop's config (new_checkout)
        ProductDetailActivity a = open(105);
        a.findViewById(R.id.product_detail_activity_request).performClick();
        // The request button opens checkout, and checkout in turn starts the address list.
        Activity checkout = next(a);
        Activity list = next(checkout);
        RecyclerView addresses = list.findViewById(R.id.list_address_recycler);
        // The address at position 1 is picked and then confirmed with the list's button.
        addresses.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewById(R.id.list_address_button).performClick();
        // Robolectric does not carry a result back between started activities, so the address
        // list's result is handed to checkout by hand; checkout then opens the request screen.
        shadowOf(checkout).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Activity request = next(checkout);
        // Raises the requested quantity before the request is sent.
        CartActivityTest.tap(request.findViewById(R.id.request_product_activity_numberpicker_plus));
        request.findViewById(R.id.request_product_activity_send_request).performClick();
        settle();
        Activity success = next(request);
        assertTrue(success instanceof SuccessRequestProductActivity);
        // The newest order on the server is the one just made, and its code must match the one the
        // success screen received.
        String code = server.list("orders").get(server.list("orders").size() - 1).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("cartdetail").get("order_code").getAsString();
        assertEquals(code, success.getIntent().getStringExtra("EXTRA_ORDER_CODE"));
    }
}
