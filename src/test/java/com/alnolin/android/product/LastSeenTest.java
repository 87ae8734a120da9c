/*
 * Checks the recently seen products. Opening product details records them, and the product search
 * screen then lists them, opens a full list of them, and lets their cart quantity be changed in
 * place. Each test logs in and opens details through ProductDetailTest.open before it launches the
 * search screen, so the visits are recorded before that screen reads them.
 */
package com.alnolin.android.product;

import static com.alnolin.android.product.ProductDetailTest.count;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.search.ProductSearchActivity;
import com.alnolin.android.cart.CartActivityTest;
import com.alnolin.android.cart.CheckoutTest;

import org.junit.Test;

public class LastSeenTest extends AppTest {

    @Test
    public void seenProductsShownOnSearchAndInFull() {
        logInAsBudi();
        ProductDetailTest.open(101);
        ProductDetailTest.open(103);
        ProductSearchActivity search = launch(ProductSearchActivity.class);
        // Two details were opened, so both 101 and 103 appear here; a visit that was not recorded
        // would lower this count.
        assertEquals(2, count(search, R.id.product_list_activity_recycler));
        search.findViewById(R.id.btn_all_last_seen).performClick();
        // next yields the screen the "all" button started, and its own list holds the same two
        // products.
        Activity all = next(search);
        assertEquals(2, count(all, R.id.rv_content));
    }

    /** Minus on a seen product in the cart takes one off and shows the new quantity. */
    @Test
    public void minusOnASeenProductShowsTheNewQuantity() {
        logInAsBudi();
        ProductDetailActivity detail = ProductDetailTest.open(101);
        detail.findViewById(R.id.btn_buy_product).performClick();
        // Buy stores one unit and plus raises it to two, so the minus below should bring it back
        // to one.
        detail.findViewById(R.id.product_detail_activity_numberpicker_plus).performClick();
        ProductSearchActivity search = launch(ProductSearchActivity.class);
        // Row 0 is product 101, the only product seen in this test.
        View row = CheckoutTest.row(search.findViewById(R.id.product_list_activity_recycler), 0);
        CartActivityTest.tap(row.findViewById(R.id.product_list_recycler_card_numberpicker_minus));
        assertEquals(1.0, ProductDetailTest.db().getCart().get(0).getQuantity(), 0);
        // The row's number must follow the stored cart, not only the database value checked above.
        assertEquals("1", ((TextView) row.findViewById(R.id.product_list_recycler_card_numberpicker_text)).getText().toString());
    }
}
