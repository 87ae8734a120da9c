/*
 * Tests wishlist boxes: creating one from a product detail and putting the product in it, listing,
 * opening and deleting boxes, and taking a product out of a box with a double tap. State is read
 * back through boxes, which fetches the fake server's wishlists array on every call, so each
 * assertion sees the latest writes.
 */
package com.alnolin.android.product;

import static com.alnolin.android.product.ProductDetailTest.count;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.wishlist.WishlistActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WishlistTest extends AppTest {

    private JsonArray boxes() {
        return server.object("product_extras").getAsJsonArray("wishlists");
    }

    private static View row(RecyclerView list) {
        // settle runs first, so the adapter has its items and the row at position 0 is bound
        // before it is looked up.
        settle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void productGoesIntoANewBoxFromItsDetail() {
        logInAsBudi();
        ProductDetailActivity detail = ProductDetailTest.open(102);
        detail.findViewById(R.id.product_detail_activity_button_wishlist).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's add button opens a second dialog for naming a new box, so the
        // getLatestDialog below returns that dialog.
        sheet.findViewById(R.id.button_add).performClick();
        settle();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edittext_main)).setText("Vitamin Keluarga");
        add.findViewById(R.id.button_save).performClick();
        // The sheet stays open after saving, and its first row is tapped to put the product into a
        // box.
        row(sheet.findViewById(R.id.recyclerview)).findViewById(R.id.layout_main).performClick();
        settle();
        // The fixture already holds one box, so the new box is stored second.
        JsonObject box = boxes().get(1).getAsJsonObject();
        assertEquals("Vitamin Keluarga", box.get("label").getAsString());
        assertEquals(102, box.getAsJsonArray("product_ids").get(0).getAsInt());
    }

    @Test
    public void boxesListedOpenedAndRemoved() {
        logInAsBudi();
        WishlistActivity a = launch(WishlistActivity.class);
        // One box exists at the start.
        assertEquals(1, count(a, R.id.recyclerview));
        View box = row(a.findViewById(R.id.recyclerview));
        box.findViewById(R.id.container).performClick();
        Activity products = next(a);
        // Opening the box shows a product list that holds its one product.
        assertEquals(1, count(products, R.id.product_list_activity_recycler));
        // The row still belongs to the first screen's list, so its remove button can be tapped
        // after the product list has opened.
        box.findViewById(R.id.buttonRemove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, boxes().size());
        // With no boxes left, the empty view shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_empty).getVisibility());
    }

    /** A product's remove button tapped twice while its row leaves the box's list takes it out once, without a crash. */
    @Test
    public void productTakenOutOfBoxByADoubleTap() {
        logInAsBudi();
        WishlistActivity a = launch(WishlistActivity.class);
        row(a.findViewById(R.id.recyclerview)).findViewById(R.id.container).performClick();
        Activity products = next(a);
        View remove = row(products.findViewById(R.id.product_list_activity_recycler)).findViewById(R.id.product_list_recycler_card_image_remove);
        remove.performClick();
        // The second tap comes before settle, while the row is still leaving the list.
        remove.performClick();
        settle();
        // The box's one product is removed once, leaving the box empty.
        assertEquals(0, boxes().get(0).getAsJsonObject().getAsJsonArray("product_ids").size());
    }
}
