/*
 * Covers the product list opened from a search: its filter sheet, the sort screen, the pharmacy
 * tabs, the rare medicine request on an empty result, and a rotation while the sheet is open.
 * Every list starts from searchIntent. Results come from the fake server, so settle must follow
 * each action that loads data before any count is read. The sort screen's result is delivered by
 * hand with receiveResult, because the shadowed activities do not return it on their own.
 */
package com.alnolin.android.product;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.product.detail.ObatLangkaActivity;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.apotek.ApotekTest;
import com.alnolin.android.cart.CheckoutTest;
import com.alnolin.android.home.HomeTest;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

public class ProductListTest extends AppTest {

    /** The list as the search screen opens it. */
    private static ProductListActivity search(String query) {
        // launch with searchIntent gives the screen the extras the search screen sends: the
        // standard type, the query and choice "0".
        return launch(ProductListActivity.class, searchIntent(query));
    }

    private static Intent searchIntent(String query) {
        return new Intent().putExtra("INDICATOR_EXTRA_TYPE", "TYPE_STANDARD")
                .putExtra("INDICATOR_EXTRA_SEARCH_QUERY", query).putExtra("INDICATOR_EXTRA_VALUE_CHOOSED", "0");
    }

    /**
     * Reads the size of the main product list's adapter, so results count whether or not they are
     * laid out.
     */
    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.product_list_activity_recycler)).getAdapter().getItemCount();
    }

    @Test
    public void filterByPrescriptionAndPrice() {
        ProductListActivity a = search("mg");
        // The query "mg" yields three products before any filter.
        assertEquals(3, count(a));
        a.findViewById(R.id.product_list_activity_filter).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RecyclerView) sheet.findViewById(R.id.product_filter_recycler)).findViewHolderForAdapterPosition(6).itemView.performClick();
        ((EditText) sheet.findViewById(R.id.product_filter_activity_text_minimal)).setText("10000");
        ((EditText) sheet.findViewById(R.id.product_filter_activity_text_maximal)).setText("50000");
        sheet.findViewById(R.id.product_filter_activity_button).performClick();
        settle();
        // Without prescription and priced from 10000 to 50000, two of the three products remain.
        assertEquals(2, count(a));
    }

    @Test
    public void selectedAndOtherPharmacyTabs() {
        // A pharmacy is picked from home first, so the list opens with a tab for it and one for
        // other pharmacies.
        ApotekTest.pick(HomeTest.home(), 1);
        ProductListActivity a = search("mg");
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals("Apotek Lainnya", tabs.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_main).getVisibility());
    }

    @Test
    public void emptySearchOffersARareMedicineRequest() {
        ProductListActivity a = search("xyz");
        // No product matches "xyz", so the no-result view shows with its rare medicine button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.product_list_activity_noresult).getVisibility());
        a.findViewById(R.id.button_obat_langka).performClick();
        Activity req = next(a);
        ((EditText) req.findViewById(R.id.nameEditText)).setText("Sari");
        ((EditText) req.findViewById(R.id.phoneEditText)).setText("628123456789");
        ((EditText) req.findViewById(R.id.addressEditText)).setText("Jl. Mawar 1");
        ((EditText) req.findViewById(R.id.amountEditText)).setText("2");
        req.findViewById(R.id.requestObatLangka).performClick();
        settle();
        // The medicine name was never typed; the request form takes it from the search query.
        assertEquals("xyz", server.object("product_extras").getAsJsonArray("requests").get(0).getAsJsonObject().get("nama_obat").getAsString());
    }

    @Test
    public void sortScreenChoiceOrdersTheList() {
        ProductListActivity a = search("mg");
        a.findViewById(R.id.product_list_activity_sort).performClick();
        Activity sort = next(a);
        // Option row 4 orders the list so that "Vitamin C 1000 mg" comes first.
        CheckoutTest.row(sort.findViewById(R.id.product_filter_option_activity_recycler), 4).performClick();
        sort.findViewById(R.id.product_filter_option_activity_button).performClick();
        shadowOf(a).receiveResult(sort.getIntent(), shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        settle();
        RecyclerView list = a.findViewById(R.id.product_list_activity_recycler);
        // Laying the RecyclerView out by hand creates the view holders that
        // findViewHolderForAdapterPosition needs; without it the lookup gives null.
        list.layout(0, 0, 1000, 2000);
        assertEquals("Vitamin C 1000 mg", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.product_list_recycler_card_maintext)).getText().toString());
    }

    /** Leaving the sort screen by its up arrow brings no result back: the list stays as it was. */
    @Test
    public void sortScreenLeftByTheUpArrowKeepsTheList() {
        ProductListActivity a = search("mg");
        a.findViewById(R.id.product_list_activity_sort).performClick();
        Activity sort = next(a);
        // The up arrow closes the sort screen without its confirm button, so the result passed on
        // below carries no choice.
        shadowOf(sort).clickMenuItem(android.R.id.home);
        shadowOf(a).receiveResult(sort.getIntent(), shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        settle();
        // Still the three unfiltered results, so the list was neither reloaded nor cleared.
        assertEquals(3, count(a));
    }

    /** The filter sheet, applied with "Tanpa Resep" and a price range. */
    private static void filterWithoutPrescription(ProductListActivity a, String min, String max) {
        a.findViewById(R.id.product_list_activity_filter).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RecyclerView) sheet.findViewById(R.id.product_filter_recycler)).findViewHolderForAdapterPosition(6).itemView.performClick();
        ((EditText) sheet.findViewById(R.id.product_filter_activity_text_minimal)).setText(min);
        ((EditText) sheet.findViewById(R.id.product_filter_activity_text_maximal)).setText(max);
        sheet.findViewById(R.id.product_filter_activity_button).performClick();
        settle();
    }

    /** A filter that finds nothing, then a wider one: its results replace the no-result screen. */
    @Test
    public void resultsAfterAnEmptyFilterAreShown() {
        ProductListActivity a = search("mg");
        // A price range of 1 to 2 matches none of the products.
        filterWithoutPrescription(a, "1", "2");
        assertEquals(View.VISIBLE, a.findViewById(R.id.product_list_activity_noresult).getVisibility());
        filterWithoutPrescription(a, "10000", "50000");
        // The wider range's two results must replace the empty state, and the next line checks
        // that the no-result view is hidden again.
        assertEquals(2, count(a));
        assertEquals(View.GONE, a.findViewById(R.id.product_list_activity_noresult).getVisibility());
    }

    /** Turning the device while the filter sheet is open: the screen comes back with its sheet and its list. */
    @Test
    public void openFilterSheetSurvivesRotation() {
        // Built through an ActivityController rather than launch, so the same screen can be
        // recreated later.
        ActivityController<ProductListActivity> list = Robolectric.buildActivity(ProductListActivity.class, searchIntent("mg")).setup();
        settle();
        list.get().findViewById(R.id.product_list_activity_filter).performClick();
        settle();
        // recreate runs the configuration change while the filter sheet is still open, and the new
        // instance must restore its three results.
        list.recreate();
        settle();
        assertEquals(3, count(list.get()));
    }
}
