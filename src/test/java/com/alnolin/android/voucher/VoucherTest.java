/*
 * Robolectric tests that drive the voucher and promo screens with real clicks and check list
 * sizes, button visibility, a shared preference and cart quantities in the local database. Each
 * test starts logged in through the @Before hook, then opens a screen by launching an activity or
 * through the HomeTest and ProductDetailTest helpers, and follows each started screen with next().
 * Lists are always read through list(), so queued main-looper work has run and the RecyclerView
 * has view holders to click. The expected counts are fixed numbers tied to what the logged-in
 * user's data holds.
 */
package com.alnolin.android.voucher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.voucher.InboxVoucherActivity;
import com.alnolin.android.apps.voucher.voucherbook.VoucherBookNewActivity;
import com.alnolin.android.home.HomeTest;
import com.alnolin.android.product.ProductDetailTest;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class VoucherTest extends AppTest {

    /**
     * Runs before every test, so each one starts with the same logged-in user.
     */
    @Before
    public void login() {
        logInAsBudi();
    }

    /**
     * Returns a RecyclerView whose rows can be clicked; without the layout step,
     * findViewHolderForAdapterPosition gives null and the tests fail with a NullPointerException.
     */
    private static RecyclerView list(Activity a, int id) {
        // Lets the main looper run work posted within 50 ms, such as adapter loads, before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView r = a.findViewById(id);
        r.measure(0, 0);
        // Layout bounds of 1000 by 3000 pixels are large enough that the first rows get bound view
        // holders, which is what the click steps need.
        r.layout(0, 0, 1000, 3000);
        return r;
    }

    @Test
    public void inboxListsShopAndPartnerVouchersAndOutlets() {
        InboxVoucherActivity inbox = launch(InboxVoucherActivity.class);
        RecyclerView r = list(inbox, R.id.voucher_alnolin_fragment_recycler);
        assertEquals(3, r.getAdapter().getItemCount());
        // Clicks the outlet button inside the second row (position 1), not the row itself.
        r.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.voucher_list_recycler_view_outlet).performClick();
        Activity outlets = next(inbox);
        assertEquals(2, list(outlets, R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void voucherBookDetailPutsVoucherInUse() {
        // The cast throws ClassCastException if the fifth home item opens another screen.
        VoucherBookNewActivity promo = (VoucherBookNewActivity) HomeTest.open(HomeTest.home(), R.id.home_fragment_beranda_recycler, 4); // the menu's Promo
        assertEquals(3, list(promo, R.id.voucher_book_activity_recycler_voucher).getAdapter().getItemCount());
        // The promo screen shows 3 vouchers, and "see all" opens the full book of 4.
        promo.findViewById(R.id.voucher_book_activity_button_see_all).performClick();
        Activity book = next(promo);
        RecyclerView r = list(book, R.id.recyclerView);
        assertEquals(4, r.getAdapter().getItemCount());
        r.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(book);
        detail.findViewById(R.id.buttonMain).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buttonRemove).getVisibility());
        // Using the voucher stores its code under VOUCHER_BOOK_ON_USE in the package-named private
        // preferences; the "" default makes the assert fail rather than throw if nothing was
        // stored.
        assertEquals("HEMAT20", detail.getSharedPreferences(detail.getPackageName(), Context.MODE_PRIVATE)
                .getString("VOUCHER_BOOK_ON_USE", ""));
    }

    /** On the product page, using a second voucher turns the first one's page back to "use". */
    @Test
    public void productVoucherPagesFollowTheVoucherInUse() {
        ViewPager pager = ProductDetailTest.open(104).findViewById(R.id.viewPagerVoucherBook);
        page(pager, "Diskon Rp 20.000").findViewById(R.id.buttonMain).performClick();
        page(pager, "Diskon 10% Vitamin").findViewById(R.id.buttonMain).performClick();
        // Pages are looked up again after settle(), not reused, so the asserts read the state
        // after the second click.
        settle();
        assertEquals(View.VISIBLE, page(pager, "Diskon Rp 20.000").findViewById(R.id.buttonMain).getVisibility());
        assertEquals(View.INVISIBLE, page(pager, "Diskon Rp 20.000").findViewById(R.id.buttonRemove).getVisibility());
    }

    /**
     * Scans only the pages the ViewPager has as children at that moment, matching on the textMain
     * text, and fails with the voucher name if none matches.
     */
    private static View page(ViewPager pager, String voucher) {
        for (int i = 0; i < pager.getChildCount(); i++)
            if (voucher.contentEquals(((TextView) pager.getChildAt(i).findViewById(R.id.textMain)).getText())) return pager.getChildAt(i);
        throw new AssertionError(voucher);
    }

    /** Turning the device re-creates the inbox's first tab; it still lists the user's vouchers. */
    @Test
    public void inboxKeepsVoucherListAfterRotation() {
        // setup() takes the activity through create, start and resume, so the first tab is shown
        // before recreate().
        ActivityController<InboxVoucherActivity> inbox = Robolectric.buildActivity(InboxVoucherActivity.class).setup();
        settle();
        // recreate() destroys and rebuilds the activity as a configuration change would;
        // inbox.get() afterwards returns the new instance.
        inbox.recreate();
        settle();
        assertEquals(3, list(inbox.get(), R.id.voucher_alnolin_fragment_recycler).getAdapter().getItemCount());
    }

    /** A promo product bought, taken back to none and bought again shows the quantity its cart holds. */
    @Test
    public void promoProductBoughtAgainShowsCartQuantity() {
        VoucherBookNewActivity promo = (VoucherBookNewActivity) HomeTest.open(HomeTest.home(), R.id.home_fragment_beranda_recycler, 4); // the menu's Promo
        View row = list(promo, R.id.voucher_book_activity_recycler_product).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.promo_list_product_card_buy).performClick();
        View minus = row.findViewById(R.id.promo_list_product_card_numberpicker_minus);
        // The minus control gets a raw ACTION_DOWN then ACTION_UP pair instead of performClick, so
        // a touch listener on it sees a full press as well as any click handling.
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        row.findViewById(R.id.promo_list_product_card_buy).performClick();
        // The expected text comes from the database, not a fixed number, so the card's counter
        // must match whatever quantity the cart holds for product 101.
        assertEquals(String.valueOf(new SQLiteDatabaseHelper(promo).getProductQuantityInCart("101")),
                ((TextView) row.findViewById(R.id.promo_list_product_card_numberpicker_text)).getText().toString());
    }

    /** A gift bundle already in the cart when the promo screen opens, taken back to none, is bought again. */
    @Test
    public void promoBundleInCartTakenToNoneIsBoughtAgain() {
        MenuActivity home = HomeTest.home();
        VoucherBookNewActivity promo = (VoucherBookNewActivity) HomeTest.open(home, R.id.home_fragment_beranda_recycler, 4); // the menu's Promo
        // Buying on a first promo screen puts the bundle in the cart before the second screen
        // opens.
        list(promo, R.id.voucher_book_activity_recycler_bingkisan).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.promo_list_bingkisan_card_buy).performClick();
        // Opened from the same home screen, so this second promo screen starts with the bundle
        // already in the cart.
        VoucherBookNewActivity again = (VoucherBookNewActivity) HomeTest.open(home, R.id.home_fragment_beranda_recycler, 4);
        View row = list(again, R.id.voucher_book_activity_recycler_bingkisan).findViewHolderForAdapterPosition(0).itemView;
        View minus = row.findViewById(R.id.promo_list_bingkisan_card_numberpicker_minus);
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        row.findViewById(R.id.promo_list_bingkisan_card_buy).performClick();
        // Traced: quantity 1 from the first buy, 0 after one minus, and 1 again after buying, so
        // the cart must hold exactly 1 of BING_1.
        assertEquals(1, new SQLiteDatabaseHelper(again).getProductQuantityInCart("BING_1"));
    }
}
