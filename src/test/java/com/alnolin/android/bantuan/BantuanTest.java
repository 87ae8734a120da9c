/*
 * Checks the help centre and its pages: the terms lists, the FAQ, the newer category-based help
 * and the how-to-buy pager. row measures a RecyclerView at a fixed 1080 by 4000 size and lays it
 * out so that view holders exist before a row is clicked or read. text reads a TextView inside a
 * row. helpCentre reaches the help screen the way a user does, from the last row of the services
 * screen. Whether that row opens BantuanActivity or BantuanV2Activity depends on config stored
 * earlier, which is why the v2 test logs in first.
 */
package com.alnolin.android.bantuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.bantuan.BantuanActivity;
import com.alnolin.android.apps.bantuan.BantuanFaqActivity;
import com.alnolin.android.apps.bantuan.CaraPembelianActivity;
import com.alnolin.android.apps.bantuan.KetentuanLayananActivity;
import com.alnolin.android.apps.bantuan.KetentuanPenggunaanActivity;
import com.alnolin.android.apps.bantuan.KetentuanTransaksiActivity;
import com.alnolin.android.apps.bantuan.v2.BantuanV2Activity;
import com.alnolin.android.apps.bantuan.v2.BantuanV2ItemActivity;
import com.alnolin.android.apps.home.layanan.LayananActivity;
import com.alnolin.android.home.HomeTest;

import org.junit.Test;

public class BantuanTest extends AppTest {

    static View row(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        // EXACTLY specs pin the size. The tall 4000 pixel height lets the rows a test asks for get
        // bound, since a row outside the laid-out area has no view holder and the lookup would
        // return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The help row of the services screen (the last one) opens the help centre that the config names. */
    static Activity helpCentre() {
        LayananActivity layanan = launch(LayananActivity.class);
        // Counting the rows and taking count - 1 keeps the click on the last row even when rows
        // are added above it.
        row(layanan, R.id.home_layanan_recycler, HomeTest.count(layanan, R.id.home_layanan_recycler) - 1).performClick();
        return next(layanan);
    }

    @Test
    public void helpCentreOpensTermsAndFaq() {
        BantuanActivity help = (BantuanActivity) helpCentre();
        // The array order must match the help list's row order, because row i is clicked and
        // expected to open screens[i].
        Class<?>[] screens = {KetentuanTransaksiActivity.class, KetentuanPenggunaanActivity.class, KetentuanLayananActivity.class, BantuanFaqActivity.class};
        for (int i = 0; i < screens.length; i++) {
            row(help, R.id.bantuan_activity_recycler, i).performClick();
            Activity page = next(help);
            assertEquals(screens[i], page.getClass());
            // Index 0 is skipped because the first page uses the web-viewer layout, as the swipe
            // id in the next test shows. The list-layout checks only apply to the other three.
            if (i > 0) {
                assertEquals(View.GONE, page.findViewById(R.id.bantuan_list_activity_layout_default).getVisibility());
                // Two entries means the page split its served text into two rows; the default
                // empty layout is gone at the same time.
                assertEquals(2, ((RecyclerView) page.findViewById(R.id.bantuan_list_activity_recycler)).getAdapter().getItemCount());
            }
        }
    }

    /** Each page of the help centre stops its refresh spinner once its text has loaded. */
    @Test
    public void helpPagesStopSpinningOnceLoaded() {
        BantuanActivity help = (BantuanActivity) helpCentre();
        for (int i = 0; i < 4; i++) {
            row(help, R.id.bantuan_activity_recycler, i).performClick();
            Activity page = next(help);
            // The first page's refresh spinner lives in the web-viewer layout, while the others
            // use the list layout's swipe view.
            int swipe = i == 0 ? R.id.tools_webviewer_swipe : R.id.bantuan_list_activity_swipe;
            assertFalse(((SwipeRefreshLayout) page.findViewById(swipe)).isRefreshing());
        }
    }

    @Test
    public void termsOfServiceSplitEachEntryAtItsHeading() {
        KetentuanLayananActivity terms = launch(KetentuanLayananActivity.class);
        View first = row(terms, R.id.bantuan_list_activity_recycler, 0);
        // trim drops the whitespace left around the heading and its body where each entry was
        // split.
        assertEquals("Layanan Antar", text(first, R.id.bantuan_list_recycler_text_main).trim());
        assertEquals("Pesanan diantar oleh kurir apotek.", text(first, R.id.bantuan_list_recycler_text_sub).trim());
        BantuanFaqActivity faq = launch(BantuanFaqActivity.class);
        assertEquals("Pesanan dikirim dari apotek terdekat dalam 1-3 jam.", text(row(faq, R.id.bantuan_list_activity_recycler, 1), R.id.bantuan_list_recycler_text_sub).trim());
    }

    @Test
    public void helpCentreV2ListsActiveCategoriesAndTheirItems() {
        HomeTest.home(); // the start keeps the served switch_bantuan_v2
        BantuanV2Activity help = (BantuanV2Activity) helpCentre();
        // Only the active categories are counted, so the expected 2 holds only if the served data
        // marks exactly two as active.
        assertEquals(2, ((RecyclerView) help.findViewById(R.id.bantuan_v2_activity_recycler)).getAdapter().getItemCount());
        View first = row(help, R.id.bantuan_v2_activity_recycler, 0);
        assertEquals("Pemesanan", text(first, R.id.bantuan_v2_list_category));
        first.performClick();
        BantuanV2ItemActivity items = (BantuanV2ItemActivity) next(help);
        // The subtitle is read from the decor view because the text helper takes a View, not an
        // Activity.
        assertEquals("Cara memesan produk", text(items.getWindow().getDecorView(), R.id.bantuan_v2_item_textview_subtitle));
        // The row is fetched before the count check so that the list is already laid out when its
        // adapter is asked.
        View item = row(items, R.id.bantuan_v2_item_activity_recycler, 0);
        assertEquals(2, ((RecyclerView) items.findViewById(R.id.bantuan_v2_item_activity_recycler)).getAdapter().getItemCount());
        item.performClick();
        // The row is looked up again instead of reusing item, so the check reads whichever view
        // holder is bound after the click.
        assertEquals(View.VISIBLE, row(items, R.id.bantuan_v2_item_activity_recycler, 0).findViewById(R.id.hidden_view).getVisibility());
    }

    /** Swiping through how-to-buy shows each page's picture and text, three pages in all. */
    @Test
    public void howToBuyHasThreePages() {
        CaraPembelianActivity how = launch(CaraPembelianActivity.class);
        ViewPager pager = how.findViewById(R.id.cara_pembelian_activity_viewpager);
        // Each pair is the drawable and string resource expected on page i; the first and third
        // pages share the same pair.
        int[][] pages = {{R.drawable.cart_tutorial_light, R.string.lipsum}, {R.drawable.cart_tutorial, R.string.address_long_placeholder},
                {R.drawable.cart_tutorial_light, R.string.lipsum}};
        assertEquals(pages.length, pager.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            // Passing false skips the smooth scroll, so the page is current at once and settle
            // only has to run the fragment work.
            pager.setCurrentItem(i, false);
            settle();
            View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            // getCreatedFromResId on the drawable's shadow gives the resource the image was
            // inflated from, which is compared with the expected drawable id.
            assertEquals(pages[i][0], shadowOf(((ImageView) page.findViewById(R.id.cara_pembelian_page_image)).getDrawable()).getCreatedFromResId());
            assertEquals(how.getString(pages[i][1]), text(page, R.id.cara_pembelian_page_text));
        }
    }
}
