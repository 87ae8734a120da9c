/*
 * Opens the questions for product 101 from its detail, asks a new one through the add screen, and
 * reads it back from the fake server's product_extras tanyajawab array.
 */
package com.alnolin.android.product;

import static com.alnolin.android.product.ProductDetailTest.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;

import com.google.gson.JsonArray;

import org.junit.Test;

public class TanyaJawabTest extends AppTest {

    @Test
    public void questionsListedFromTheDetailThenOneAsked() {
        logInAsBudi();
        ProductDetailActivity detail = ProductDetailTest.open(101);
        detail.findViewById(R.id.product_detail_activity_tanyajawab_button).performClick();
        Activity list = next(detail);
        // Two questions exist before one is asked.
        assertEquals(2, count(list, R.id.recyclerview));
        // The menu item named menu_add_rating opens the question form here.
        shadowOf(list).clickMenuItem(R.id.menu_add_rating);
        Activity add = next(list);
        ((EditText) add.findViewById(R.id.edittext_main)).setText("Boleh untuk ibu hamil?");
        add.findViewById(R.id.button_kirim).performClick();
        settle();
        JsonArray all = server.object("product_extras").getAsJsonArray("tanyajawab");
        // The new question is stored third, after the two listed, and is tied to the product whose
        // detail it came from.
        assertEquals("Boleh untuk ibu hamil?", all.get(2).getAsJsonObject().get("text").getAsString());
        assertEquals(101, all.get(2).getAsJsonObject().get("product_id").getAsInt());
    }
}
