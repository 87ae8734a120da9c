/*
 * Covers the product questions screen reached from product 101's detail. One test lists its
 * questions and then asks a new one, which the server stores with the product id. The other opens
 * the comment form of an answered question and checks that the answer and date arrive with it.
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
import com.alnolin.android.apps.product.tanyajawab.TanyaJawabActivity;
import com.alnolin.android.apps.product.tanyajawab.TanyaJawabAddActivity;

import com.google.gson.JsonArray;

import org.junit.Test;

public class TanyaJawabTest extends AppTest {

    @Test
    public void questionsListedFromTheDetailThenOneAsked() {
        logInAsBudi();
        ProductDetailActivity detail = ProductDetailTest.open(101);
        detail.findViewById(R.id.product_detail_activity_tanyajawab_button).performClick();
        Activity list = next(detail);
        // Product 101 starts with four questions, so the one asked below is expected at index 4 of
        // the server's list.
        assertEquals(4, count(list, R.id.recyclerview));
        // The add item of the options menu opens the ask form.
        shadowOf(list).clickMenuItem(R.id.menu_add_rating);
        Activity add = next(list);
        ((EditText) add.findViewById(R.id.edittext_main)).setText("Boleh untuk ibu hamil?");
        add.findViewById(R.id.button_kirim).performClick();
        settle();
        JsonArray all = server.object("product_extras").getAsJsonArray("tanyajawab");
        assertEquals("Boleh untuk ibu hamil?", all.get(4).getAsJsonObject().get("text").getAsString());
        assertEquals(101, all.get(4).getAsJsonObject().get("product_id").getAsInt());
    }

    @Test
    public void commentOnTheFirstQuestionGetsItsAnswer() {
        logInAsBudi();
        ProductDetailActivity detail = ProductDetailTest.open(101);
        detail.findViewById(R.id.product_detail_activity_tanyajawab_button).performClick();
        TanyaJawabActivity list = (TanyaJawabActivity) next(detail);
        // The holder at adapter position 1 is the question tested here. Its comment button hands
        // its answer text and date to the add form.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_komentar).performClick();
        TanyaJawabAddActivity add = (TanyaJawabAddActivity) next(list);
        assertEquals("Aman, gunakan sediaan sirup untuk anak.", add.jawabanText);
        assertEquals("2024-01-11 10:00:00", add.getIntent().getStringExtra(TanyaJawabAddActivity.EXTRA_GET_DATE));
    }
}
