package com.alnolin.android.product;

import static com.alnolin.android.product.ProductDetailTest.count;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.search.ProductSearchActivity;

import org.junit.Test;

public class LastSeenTest extends AppTest {

    @Test
    public void seenProductsShownOnSearchAndInFull() {
        logInAsBudi();
        ProductDetailTest.open(101);
        ProductDetailTest.open(103);
        ProductSearchActivity search = launch(ProductSearchActivity.class);
        assertEquals(2, count(search, R.id.product_list_activity_recycler));
        search.findViewById(R.id.btn_all_last_seen).performClick();
        Activity all = next(search);
        assertEquals(2, count(all, R.id.rv_content));
    }
}
