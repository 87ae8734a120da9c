/*
 * Walks catalogue screens reached from the home's category menu: medical equipment by level, gift
 * bundles with their detail, and the link page. It reuses the count and text helpers from
 * ProductDetailTest. It also uses HomeTest.open to click a row of the home's list.
 */
package com.alnolin.android.product;

import static com.alnolin.android.product.ProductDetailTest.count;
import static com.alnolin.android.product.ProductDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.alkes.AlatKesehatanActivity;
import com.alnolin.android.apps.bingkisan.BingkisanActivity;
import com.alnolin.android.apps.linktree.LinktreeActivity;
import com.alnolin.android.home.HomeTest;

import org.junit.Test;

public class CatalogueTest extends AppTest {

    /**
     * Takes the first holder without a layout pass, so the list must already be laid out when this
     * is called.
     */
    private static View row(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(0).itemView;
    }

    /** The home's menu of categories: Demam, Batuk, Vitamin, Alat Kesehatan, Promo. */
    static Activity menu(int row) {
        // Rows follow the order listed above, so 3 opens medical equipment and 4 opens the promo
        // screen.
        return HomeTest.open(HomeTest.home(), R.id.home_fragment_beranda_recycler, row);
    }

    @Test
    public void medicalEquipmentByLevel() {
        AlatKesehatanActivity a = (AlatKesehatanActivity) menu(3);
        assertEquals(1, count(a, R.id.level_1_recycler));
        // The first level-1 row holds a nested level-2 list. Its first child's button opens a
        // product list that must contain one product.
        View level2 = ((RecyclerView) row(a, R.id.level_1_recycler).findViewById(R.id.recyler_level_2)).getChildAt(0);
        level2.findViewById(R.id.btn_level_2).performClick();
        Activity products = next(a);
        assertEquals(1, count(products, R.id.product_list_activity_recycler));
    }

    @Test
    public void giftBundlesListAndDetail() {
        Activity promo = menu(4);
        assertEquals(View.VISIBLE, promo.findViewById(R.id.voucher_book_activity_button_bingkisan_see_all).getVisibility());
        promo.findViewById(R.id.voucher_book_activity_button_bingkisan_see_all).performClick();
        BingkisanActivity a = (BingkisanActivity) next(promo);
        // Seven bundles are listed. Row 0's detail link opens a bundle titled as asserted, with
        // two items.
        assertEquals(7, count(a, R.id.bingkisan_activity_recycler));
        row(a, R.id.bingkisan_activity_recycler).findViewById(R.id.bingkisan_recycler_link_detail).performClick();
        Activity detail = next(a);
        assertEquals("Paket Sehat Keluarga", text(detail, R.id.bingkisan_detail_activity_title));
        assertEquals(2, count(detail, R.id.bingkisan_detail_activity_recycler));
    }

    @Test
    public void linkPageOpensWhatsApp() {
        LinktreeActivity a = launch(LinktreeActivity.class);
        // Live chat is hidden on the link page. The btn_wa button must start an intent whose data
        // host is wa.me.
        assertEquals(View.GONE, a.findViewById(R.id.btn_live_chat).getVisibility());
        a.findViewById(R.id.btn_wa).performClick();
        assertEquals("wa.me", shadowOf(a).getNextStartedActivity().getData().getHost());
    }
}
