/*
 * Follows product ratings from the detail screen: the list of reviews with its average, reporting
 * a review, and editing the user's own review, which is written to the fake server's
 * product_extras ratings. Reporting collapses the report form and expands a success message by
 * changing layout heights, which the test reads directly.
 */
package com.alnolin.android.product;

import static com.alnolin.android.product.ProductDetailTest.count;
import static com.alnolin.android.product.ProductDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.home.HomeTest;

import com.google.gson.JsonObject;

import org.junit.Test;

public class ProductRatingTest extends AppTest {

    @Test
    public void ratingsListedThenTheUsersOwnEdited() {
        HomeTest.home(); // the start keeps the served switch_ulasan_on
        ProductDetailActivity detail = ProductDetailTest.open(101);
        detail.findViewById(R.id.product_detail_activity_rating_main_button).performClick();
        Activity list = next(detail);
        assertEquals(1, count(list, R.id.product_rating_recyclerview));
        // A single rating of 5 gives an average shown as "5".
        assertEquals("5", text(list, R.id.product_rating_rating_value));
        // Row 0 is the only review in the list.
        View row = ((RecyclerView) list.findViewById(R.id.product_rating_recyclerview)).getChildAt(0);
        row.findViewById(R.id.rating_report_text).performClick();
        row.findViewById(R.id.report_comment_button).performClick();
        // A height of 0 hides the report form once the report is sent.
        assertEquals(0, row.findViewById(R.id.report_comment_layout).getLayoutParams().height);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the success message now takes its full
        // height.
        assertEquals(-2, row.findViewById(R.id.report_success_coment_layout).getLayoutParams().height);
        // The edit action in the options menu opens the add screen for the user's own review.
        shadowOf(list).clickMenuItem(R.id.menu_edit);
        Activity add = next(list);
        ((RatingBar) add.findViewById(R.id.product_rating_add_rating_bar)).setRating(4);
        ((EditText) add.findViewById(R.id.edittext_title)).setText("Lumayan");
        ((EditText) add.findViewById(R.id.edittext_comment)).setText("Cukup membantu.");
        add.findViewById(R.id.button_kirim).performClick();
        settle();
        // Entry 0 of the stored ratings must carry the sent rating of 4 and the new title.
        JsonObject r = server.object("product_extras").getAsJsonArray("ratings").get(0).getAsJsonObject();
        assertEquals(4, r.get("rate").getAsInt());
        assertEquals("Lumayan", r.get("judul").getAsString());
    }
}
