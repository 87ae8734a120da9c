/*
 * Robolectric tests of the checkout path that follows the cart, together with helpers that other
 * tests reuse. Before each test, `logIn` opens the home and buys five strips of product 101, so
 * every checkout starts from that cart. `checkout` opens the one-page checkout on the stored cart.
 * `next`, `back` and `row` move between screens: a screen is opened, its result is handed back to
 * the screen that started it, and list rows are laid out so they can be clicked. The tests drive
 * payment, vouchers, notes, shipping, inactive shipping, order requests and a camera photo. They
 * check what the stub server stored and what the screens show.
 */
package com.alnolin.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.apps.resep.ResepDisplayDialog;
import com.alnolin.android.apps.transaction.Voucher;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.transaction.checkout.InactiveCheckoutActivity;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutPaymentMethodActivity;
import com.alnolin.android.apps.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.home.HomeTest;
import com.alnolin.android.product.ProductDetailTest;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.stubserver.Shop;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

public class CheckoutTest extends AppTest {

    static SQLiteDatabaseHelper db() {
        return new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** The start stores the config and methods (SplashActivity); then the user buys a product. */
    @Before
    public void logIn() {
        // Every test therefore begins logged in with five of product 101 in the cart.
        HomeTest.home();
        buy();
    }

    /** Five strips of paracetamol bought on its detail (Rp 60.000, above the vouchers' minimum). */
    public static void buy() {
        Activity detail = ProductDetailTest.open(101);
        detail.findViewById(R.id.btn_buy_product).performClick();
        // i runs 1 to 4, four plus taps on top of the one strip the buy button adds: 5 × 12000 =
        // 60000.
        for (int i = 1; i < 5; i++) detail.findViewById(R.id.product_detail_activity_numberpicker_plus).performClick();
    }

    /** The picked screen's result handed back to the screen that started it. */
    public static void back(Activity from, Activity picked) {
        // The picked activity's own intent is used as the request, and its result code and data
        // are replayed to the starter; settle then lets the starter act on them.
        shadowOf(from).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        settle();
    }

    /** Picks VA BCA on the payment screen the checkout opens. */
    public static void pay(Activity checkout) {
        checkout.findViewById(R.id.checkout_onepage_confirm_payment_layout).performClick();
        // next returns the screen the checkout just started, cast to the payment screen.
        CheckoutPaymentMethodActivity pay = (CheckoutPaymentMethodActivity) next(checkout);
        // The selection is set directly from the first stored method of that name rather than by
        // tapping a row.
        pay.setSelectedPaymentPosition(db().getPaymentMethodList("VA BCA").get(0));
        pay.findViewById(R.id.checkout_payment_method_button).performClick();
        // The checkout shows the chosen method only once the result has been handed back.
        back(checkout, pay);
    }

    @Test
    public void cartCheckoutPlacesTheOrder() {
        CartActivity cart = launch(CartActivity.class);
        cart.findViewById(R.id.cart_activity_button_bayar).performClick();
        // The dialog that Bayar raises is accepted with its positive button, and the checkout
        // opens as the next screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Activity checkout = next(cart);
        pay(checkout);
        checkout.findViewById(R.id.checkout_onepage_voucher_layout).performClick();
        Activity voucher = next(checkout);
        ((EditText) voucher.findViewById(R.id.checkout_voucher_edit_text_voucher)).setText("HEMAT10");
        // The code is checked with the server; the message's OK (button1) then closes it.
        voucher.findViewById(R.id.checkout_voucher_button_check).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
        // The voucher screen's result carries the checked voucher to the checkout.
        back(checkout, voucher);
        checkout.findViewById(R.id.checkout_onepage_confirm_main_button).performClick();
        // The confirmation dialog's negative button leads on to placing the order here.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        settle();
        Activity success = next(checkout);
        // The newest entry in the server's orders list is the order just placed.
        JsonObject order = server.list("orders").get(server.list("orders").size() - 1).getAsJsonObject();
        String code = order.getAsJsonObject("data").getAsJsonObject("cartdetail").get("order_code").getAsString();
        assertEquals(code, ((TextView) success.findViewById(R.id.success_va_text_order_code)).getText().toString());
        assertTrue(db().getCart().isEmpty());
        // The stored voucher amount is exactly 10000 (delta 0), against the 60000 cart from buy.
        assertEquals(10000, Shop.num(order.getAsJsonObject("data"), "voucher"), 0);
    }

    /** The one-page checkout as the cart opens it. */
    public static Activity checkout() {
        // Wraps the current cart rows, so it must run after buy for the checkout to have items.
        CheckoutCarts carts = new CheckoutCarts();
        carts.setCartList(db().getCart());
        // The extras are the ones the cart passes, so the cart screen itself is skipped.
        return launch(CheckoutOnePageActivity.class, new Intent().putExtra("INDICATOR_EXTRA_CHECKOUT_CART", carts).putExtra("INDICATOR_EXTRA_IS_NEED_APOTEK", false));
    }

    /** A row of a list, the list laid out on a full screen (stand-in layouts stack many views above it). */
    public static View row(RecyclerView rv, int position) {
        // Measuring exactly 1080 by 4000 and laying out makes the list create its child views;
        // without this, getChildAt returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // getChildAt counts laid-out children, not adapter positions; the two match here only
        // because the list starts unscrolled at position 0.
        return rv.getChildAt(position);
    }

    /** The bottom sheet a click opens. */
    static Dialog sheet(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
        // The newest dialog is the sheet only if the click opened one.
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void notesPreferenceAndReceiptSheets() {
        Activity checkout = checkout();
        Dialog sheet = sheet(checkout, R.id.rl_notes);
        ((EditText) sheet.findViewById(R.id.et_apotek_note)).setText(" Titip satpam ");
        sheet.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Apotek K24 : Titip satpam", text(checkout, R.id.tv_notes_apotek));
        sheet = sheet(checkout, R.id.rl_preference);
        sheet.findViewById(R.id.cl_delete_product).performClick();
        sheet.findViewById(R.id.btn_confirm).performClick();
        // The shown value equals the chosen option's own title, read back from the sheet.
        assertEquals(((TextView) sheet.findViewById(R.id.tv_delete_title)).getText().toString(), text(checkout, R.id.tv_preference_value));
        sheet = sheet(checkout, R.id.rl_receipt);
        ((EditText) sheet.findViewById(R.id.et_received)).setText("PT Sehat");
        sheet.findViewById(R.id.btn_confirm).performClick();
        // The receipt value is the typed name after a fixed prefix.
        assertEquals("Telah diterima dari : PT Sehat", text(checkout, R.id.tv_receipt_value));
    }

    /** Pick-up at a pharmacy: the outlet list offers those that stock the cart, nearest first. */
    @Test
    public void shippingMethodWithOutletAndTime() {
        Activity checkout = checkout();
        checkout.findViewById(R.id.checkout_onepage_confirm_shipping_layout).performClick();
        Activity ship = next(checkout);
        // Row 2 of the shipping list is the pick-up method.
        View pickup = row(ship.findViewById(R.id.shipping_method_list), 2);
        // The row itself is tapped before its change-outlet button.
        pickup.findViewById(R.id.checkout_shipping_retrieval_recycler_parent).performClick();
        pickup.findViewById(R.id.checkout_shipping_retrieval_recycler_button_change_outlet).performClick();
        Activity outlets = next(ship);
        // Three outlets stock the cart.
        assertEquals(3, ((RecyclerView) outlets.findViewById(R.id.list_outlet_activity_recycler)).getAdapter().getItemCount());
        // Index 1 of the nearest-first list is the outlet the last assertion names.
        row(outlets.findViewById(R.id.list_outlet_activity_recycler), 1).performClick();
        outlets.findViewById(R.id.list_outlet_button).performClick();
        back(ship, outlets);
        ship.findViewById(R.id.shipping_method_activity_edit_shipping_time).performClick();
        Activity time = next(ship);
        android.widget.Spinner day = time.findViewById(R.id.checkout_waktu_estimasi_spinner_date);
        day.setSelection(1); // tomorrow
        // setSelection alone reports to the listener only on a later layout, so the listener is
        // called directly with position and id 1.
        day.getOnItemSelectedListener().onItemSelected(day, null, 1, 1);
        time.findViewById(R.id.checkout_waktu_estimasi_button_ok).performClick();
        // OK sets RESULT_OK before the result is handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(time).getResultCode());
        back(ship, time);
        // Confirming shipping and handing its result back puts the chosen outlet on the checkout.
        ship.findViewById(R.id.checkout_shipping_method_button).performClick();
        back(checkout, ship);
        assertTrue(text(checkout, R.id.text_selected_apotek).contains("Apotek Malioboro"));
    }

    @Test
    public void noActiveShippingOpensInactiveCheckout() {
        // Every shipping method in the server's checkout data is marked inactive.
        server.object("checkout").getAsJsonArray("shipping").forEach(m -> m.getAsJsonObject().addProperty("active", false));
        Activity checkout = checkout();
        // With none active, the checkout starts the inactive screen on opening, with no tap.
        Activity inactive = next(checkout);
        assertTrue(inactive instanceof InactiveCheckoutActivity);
        inactive.findViewById(R.id.inactive_checkout_activity_button_troli).performClick();
        // The result of the inactive screen's cart button, handed back, makes the checkout finish.
        back(checkout, inactive);
        assertTrue(checkout.isFinishing());
    }

    /** BebasBayar shows the order's reference; its gateway answers that the payment code is unpaid. */
    @Test
    public void bebasBayarStaysUnpaid() {
        // The reference asserted below is not among the extras, so the screen obtains it for
        // ORD-1001.
        Activity bb = launch(SuccessBebasbayarActivity.class, new Intent().putExtra("INDICATOR_EXTRA_ORDER_CODE", "ORD-1001")
                .putExtra("INDICATOR_EXTRA_IS_FROM_CHECKOUT", true));
        assertEquals("BB100001", text(bb, R.id.success_bebasbayar_activity_order_reff));
        ((EditText) bb.findViewById(R.id.success_bebasbayar_activity_payment_code)).setText("123456");
        bb.findViewById(R.id.success_bebasbayar_activity_payment_code_button).performClick();
        settle();
        // The gateway's answer shows on the next started screen, a dialog screen with
        // base_dialog_text.
        assertEquals("Pembayaran belum diterima", text(next(bb), R.id.base_dialog_text));
        // The screen stays open after the unpaid answer.
        assertTrue(!bb.isFinishing());
    }

    /** A voucher of the user's inbox, tapped on the voucher screen, is checked as a shipping cut. */
    @Test
    public void inboxVoucherIsAShippingCut() {
        Activity checkout = checkout();
        pay(checkout);
        checkout.findViewById(R.id.checkout_onepage_voucher_layout).performClick();
        Activity voucher = next(checkout);
        // The use button of the first inbox voucher is tapped; row lays the list out first.
        row(voucher.findViewById(R.id.checkout_voucher_activity_recycler), 0).findViewById(R.id.voucher_list_recycler_button).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
        // The voucher returns as a parcelable extra of the voucher screen's result.
        Voucher v = shadowOf(voucher).getResultIntent().getParcelableExtra("INDICATOR_EXTRA_VOUCHER");
        // The (int) cast drops the fraction, so a cost of 10000.0 reads 10000; code, type and cost
        // are joined with spaces.
        assertEquals("ONGKIR10 ongkir 10000", v.getKode() + " " + v.getJenis() + " " + (int) v.getBiaya());
    }

    /** A voucher code checked on the voucher screen, then left by back instead of the message's OK, still goes to the checkout. */
    @Test
    public void checkedVoucherLeftByBackReachesTheCheckout() {
        Activity checkout = checkout();
        pay(checkout);
        checkout.findViewById(R.id.checkout_onepage_voucher_layout).performClick();
        Activity voucher = next(checkout);
        // the host's part: a screen started for a result knows the screen that started it
        shadowOf(voucher).setCallingActivity(checkout.getComponentName());
        ((EditText) voucher.findViewById(R.id.checkout_voucher_edit_text_voucher)).setText("HEMAT10");
        voucher.findViewById(R.id.checkout_voucher_button_check).performClick();
        settle();
        // The result has to be set already, since neither the cancel nor back passes through the
        // message's OK.
        ShadowDialog.getLatestDialog().cancel(); // back closes the message first
        voucher.onBackPressed();
        back(checkout, voucher);
        // The checkout shows the code once the result from the back press is handed to it.
        assertEquals("HEMAT10", text(checkout, R.id.checkout_onepage_text_voucher));
    }

    /** A product not sold now is requested (from the promo book, after the address): the request is stored as an order. */
    @Test
    public void requestProductIsStored() {
        // The address and product extras are the server's JSON for the first address and product
        // 105, turned into the app's model classes by Gson.
        Activity request = launch(com.alnolin.android.apps.transaction.RequestProductActivity.class, new Intent()
                .putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", new Gson().fromJson(server.list("addresses").get(0), com.alnolin.android.apps.account.model.Address.class))
                .putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", new Gson().fromJson(Shop.product(server, 105), com.alnolin.android.apps.product.objects.Product.class))
                .putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", false));
        // A touch tap raises the requested quantity by one.
        CartActivityTest.tap(request.findViewById(R.id.request_product_activity_numberpicker_plus));
        request.findViewById(R.id.request_product_activity_send_request).performClick();
        settle();
        JsonObject order = server.list("orders").get(server.list("orders").size() - 1).getAsJsonObject();
        // The next screen's order code matches the newest server order, so the request was stored.
        assertEquals(next(request).getIntent().getStringExtra("EXTRA_ORDER_CODE"), order.getAsJsonObject("data").getAsJsonObject("cartdetail").get("order_code").getAsString());
    }

    /** The camera's photo for a request is shown for a check; turned down there, the request goes without it. */
    @Test
    public void requestProductAfterTurningDownTheCameraPhoto() throws Exception {
        Activity request = launch(com.alnolin.android.apps.transaction.RequestProductActivity.class, new Intent()
                .putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", new Gson().fromJson(server.list("addresses").get(0), com.alnolin.android.apps.account.model.Address.class))
                .putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", new Gson().fromJson(Shop.product(server, 105), com.alnolin.android.apps.product.objects.Product.class))
                .putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", false));
        CartActivityTest.tap(request.findViewById(R.id.request_product_activity_numberpicker_plus));
        // The camera button first asks for permissions.
        request.findViewById(R.id.request_product_activity_image_camera).performClick();
        // the user allows the camera, and the camera app writes its photo where it is asked to
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        // The asked permissions are granted on the application, then the result callback is fed by
        // hand; 0 is PackageManager.PERMISSION_GRANTED, once per entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0, 0});
        ShadowActivity.IntentForResult camera = shadowOf(request).getNextStartedActivityForResult();
        // The output Uri that the activity put on the camera intent tells where the photo must be
        // written.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri path loses its leading /pictures/ and is resolved under the external files
        // directory, so /pictures/a.jpg becomes a.jpg there; three bytes are written so the file
        // exists.
        Files.write(new File(request.getExternalFilesDir(null), output.getPath().replaceFirst("^/pictures/", "")).toPath(), new byte[]{1, 2, 3});
        // The camera result is delivered with RESULT_OK, which leads to the preview.
        shadowOf(request).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        settle();
        Activity preview = next(request);
        assertTrue(preview instanceof ResepDisplayDialog);
        preview.findViewById(R.id.resep_display_cancel).performClick();
        back(request, preview);
        // After the preview is turned down, the chosen-image text is hidden.
        assertEquals(View.GONE, request.findViewById(R.id.image_choosen_text).getVisibility());
        request.findViewById(R.id.request_product_activity_send_request).performClick();
        settle();
        JsonObject order = server.list("orders").get(server.list("orders").size() - 1).getAsJsonObject();
        assertEquals(next(request).getIntent().getStringExtra("EXTRA_ORDER_CODE"), order.getAsJsonObject("data").getAsJsonObject("cartdetail").get("order_code").getAsString());
    }
}
