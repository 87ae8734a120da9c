/*
 * Tests order screens against the orders the stub server holds. These include the order detail
 * opened as a notification would open it, and its cancel, refund, close, payment-change, receipt
 * and tracking actions. Other screens are reached from the purchases tab, from checkout and from
 * code entry. Small helpers read a label, fetch an order or its cartdetail from the server's
 * orders list, and confirm the last dialog. Tests set fields on those server objects before
 * opening a screen, and read them afterwards to check what an action sent.
 */
package com.alnolin.android.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.cart.CheckoutTest;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.transaction.detail.ShippingStatusActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailOfflineActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailProsesActivity;
import com.alnolin.android.apps.transaction.refund.RefundStatusActivity;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.stubserver.Shop;
import com.alnolin.android.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alnolin.android.apps.resep.ResepResultActivity;
import com.alnolin.android.apps.voucher.InboxVoucherActivity;
import com.alnolin.android.home.HomeTest;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.alnolin.android.apps.rate.BottomSheetRating;
import com.alnolin.android.apps.rate.NpsActivity;
import com.alnolin.android.apps.struk.StrukOnlineActivity;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.apps.transaction.detail.ChangePaymentActivity;
import com.alnolin.android.apps.transaction.detail.KieActivity;
import com.alnolin.android.apps.transaction.payment_confirmation.PaymentConfirmationCodeActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingRaraActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends AppTest {

    /**
     * Each call opens a new helper on the application context, so it reads the same local database
     * the app uses.
     */
    static SQLiteDatabaseHelper db() {
        return new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @Before
    public void logIn() {
        HomeTest.home(); // the start keeps the served config and methods
    }

    /** The order detail as a notification opens it. */
    static TransactionDetailActivity detail(String code) {
        return launch(TransactionDetailActivity.class, new Intent().putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", code));
    }

    static String text(Object in, int id) {
        // Accepts either an activity or a view, looks the id up in it and returns that TextView's
        // text. A missing id or a view that is not a TextView throws.
        return ((TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((android.view.View) in).findViewById(id))).getText().toString();
    }

    static JsonObject order(int index) {
        // Indexes into the server's orders list. As the tests below use it, index 0 is ORD-1001,
        // index 1 is ORD-0990 and index 3 is ORD-1004.
        return StubServer.get().list("orders").get(index).getAsJsonObject();
    }

    /** Clicks the positive button of the dialog shown last. */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void inStorePurchaseOpensFromPurchasesTab() {
        MenuActivity home = launch(MenuActivity.class);
        ((ViewPager) home.findViewById(R.id.menu_activity_viewpager)).setCurrentItem(2);
        settle();
        ((ViewPager) home.findViewById(R.id.fragment_pembelian_view_pager)).setCurrentItem(1);
        settle();
        RecyclerView list = home.findViewById(R.id.home_fragment_pembelian_riwayat_recycler);
        // Measuring and laying the list out at 1000 by 5000 pixels lets its rows bind, so position
        // 0 has a holder to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("#INV-0950", text(row.itemView, R.id.transaction_list_recycler_code));
        row.itemView.findViewById(R.id.transaction_list_recycler_button_detail).performClick();
        Activity offline = next(home);
        assertTrue(offline instanceof TransactionDetailOfflineActivity);
        // The list shows the code with a leading #, while the offline detail shows it without.
        assertEquals("INV-0950", text(offline, R.id.tvInvoiceCodeBody));
        assertEquals("Apotek Malioboro", text(offline, R.id.tvApotekBody));
    }

    /** An order placed at checkout to the address picked there: its detail shows that address, offers no refund, and cancels it. */
    @Test
    public void placedOrderShowsPickedAddressAndIsCancelled() {
        CheckoutTest.buy();
        Activity checkout = CheckoutTest.checkout();
        checkout.findViewById(R.id.text_pilih_alamat_lain).performClick();
        Activity addresses = next(checkout);
        // Row 2 of the address list is the address the order detail is expected to show later.
        CheckoutTest.row(addresses.findViewById(R.id.list_address_recycler), 2).performClick();
        addresses.findViewById(R.id.list_address_button).performClick();
        CheckoutTest.back(checkout, addresses);
        CheckoutTest.pay(checkout);
        checkout.findViewById(R.id.checkout_onepage_confirm_main_button).performClick();
        // After the confirm dialog's negative button, the new order is read at index 5 of the
        // server's list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        settle();
        TransactionDetailActivity a = detail(cartdetail(5).get("order_code").getAsString());
        assertEquals("Menunggu Pembayaran", text(a, R.id.textViewTransactionStatus));
        assertEquals("Jl. Cikini Raya No. 5, Cikini, Menteng, Jakarta Pusat", text(a, R.id.textViewAlamatPengiriman));
        assertEquals(View.GONE, a.findViewById(R.id.btn_ajukan_refund).getVisibility());
        cancel(a);
        // Status id 5 is what the server holds after the cancel, and the detail finishes itself.
        assertEquals(5, Shop.statusId(order(5)));
        assertTrue(a.isFinishing());
    }

    /** An order placed at checkout is cancelled from its in-process detail too. */
    @Test
    public void placedOrderIsCancelledFromInProcessDetail() {
        CheckoutTest.buy();
        Activity checkout = CheckoutTest.checkout();
        CheckoutTest.pay(checkout);
        checkout.findViewById(R.id.checkout_onepage_confirm_main_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        settle();
        // The in-process detail gets the same code extra that detail uses.
        TransactionDetailProsesActivity a = launch(TransactionDetailProsesActivity.class, new Intent().putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", cartdetail(5).get("order_code").getAsString()));
        cancel(a);
        assertEquals(5, Shop.statusId(order(5)));
    }

    /** Cancels the order shown by the detail screen, with a reason. */
    private static void cancel(Activity a) {
        // The cancel button opens a sheet; settle lets it show before the note is typed into the
        // latest dialog.
        a.findViewById(R.id.transaction_detail_button_cancel).performClick();
        settle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.transaction_cancel_bottomsheet_note)).setText("Salah pesan");
        ShadowDialog.getLatestDialog().findViewById(R.id.transaction_cancel_bottomsheet_button_main).performClick();
        settle();
    }

    /** An order that waits for its prescription opens the prescription sheet from its in-process detail. */
    @Test
    public void prescriptionSheetOpensFromInProcessDetail() {
        // Order 0 is flagged as waiting for a prescription before its screen opens.
        order(0).getAsJsonObject("data").addProperty("upload_resep", true);
        TransactionDetailProsesActivity a = launch(TransactionDetailProsesActivity.class, new Intent().putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", "ORD-1001"));
        a.findViewById(R.id.transaction_detail_button_uploadresep).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void waybillOpensShippingHistoryOfItsCourier() {
        // Each courier value is set on order 0 before a fresh detail opens, so each pass checks
        // the shipping history screen for that courier, which must show one row.
        for (String courier : new String[]{"JNE", "J&T", "ANTERAJA"}) {
            cartdetail(0).addProperty("shipper", courier);
            TransactionDetailActivity a = detail("ORD-1001");
            a.findViewById(R.id.imageViewNoResiArrow).performClick();
            ShippingStatusActivity s = (ShippingStatusActivity) next(a);
            assertEquals(1, ((RecyclerView) s.findViewById(R.id.shipping_status_activity_recycler)).getAdapter().getItemCount());
        }
    }

    @Test
    public void lateOrderVoucherIsClaimedOnce() {
        TransactionDetailActivity a = detail("ORD-1004");
        // ORD-1004's detail offers the voucher before the order is closed.
        assertTrue(text(a, R.id.tv_voucher24_date).startsWith("Dapatkan voucher"));
        a.findViewById(R.id.transaction_detail_button_closeorder).performClick();
        yes();
        // Closing starts the survey, which is taken off the queue here so that the later next call
        // sees the inbox.
        shadowOf(a).getNextStartedActivity(); // the survey
        a.findViewById(R.id.tv_voucher24_claim).performClick();
        settle();
        assertEquals("Voucher sudah kamu klaim", text(a, R.id.tv_voucher24_title));
        // After the claim, user 1 holds 3 entries in that voucher list. A second click on the same
        // label opens the voucher inbox rather than claiming again.
        assertEquals(3, server.object("vouchers").getAsJsonObject("users").getAsJsonObject("1").getAsJsonArray("alnolin").size());
        a.findViewById(R.id.tv_voucher24_claim).performClick();
        assertTrue(next(a) instanceof InboxVoucherActivity);
    }

    @Test
    public void uploadedPrescriptionIsFollowed() {
        // The server is given one uploaded prescription for user 1 at address 1, which the result
        // screen then follows to its detail.
        server.state.put("resep", JsonParser.parseString("[{'user_id':1,'address_id':'1','resep':'R00001'}]"));
        ResepResultActivity r = launch(ResepResultActivity.class, new Intent().putExtra("INDICATOR_EXTRA_PRESCRIPTION_ID", "R00001"));
        r.findViewById(R.id.btn_check_status).performClick();
        Activity d = next(r);
        assertEquals("Budi Santoso", text(d, R.id.textViewNamaPenerimaResep));
        assertEquals("Resep Diproses", text(d, R.id.textViewTransactionStatusResep));
    }

    @Test
    public void paymentMethodOfUnpaidOrderIsChanged() {
        TransactionDetailActivity a = detail("ORD-1001");
        a.findViewById(R.id.transaction_detail_button_changepayment).performClick();
        ChangePaymentActivity c = (ChangePaymentActivity) next(a);
        // initPayment is called directly with the method read from the local database, and yes
        // confirms the dialog shown last.
        c.initPayment(db().getPaymentMethod("VA BCA"));
        yes();
        assertEquals("VA BCA", cartdetail(0).get("payment_method").getAsString());
        assertTrue(c.isFinishing());
    }

    /** LinkAja, off when the app started and turned on by the shop since, is offered beside VA BCA. */
    @Test
    public void paymentMethodTurnedOnSinceStartIsOffered() {
        // Entry 4 of the served payment methods is off while home runs again, then switched on
        // again only on the server.
        JsonObject linkAja = server.object("background").getAsJsonArray("payment").get(4).getAsJsonObject();
        linkAja.addProperty("active", false);
        HomeTest.home();
        linkAja.addProperty("active", true);
        TransactionDetailActivity a = detail("ORD-1001");
        a.findViewById(R.id.transaction_detail_button_changepayment).performClick();
        RecyclerView list = next(a).findViewById(R.id.rv_change_payment);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // Counts the methods inside each laid-out section headed "Pembayaran Online", keeping the
        // last match. The expected 2 is the entry switched back on plus one other.
        int online = 0;
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.text_header_payment).equals("Pembayaran Online"))
                online = ((RecyclerView) list.getChildAt(i).findViewById(R.id.checkout_payment_category_recycler)).getAdapter().getItemCount();
        assertEquals(2, online);
    }

    @Test
    public void drugInformationFormIsSent() {
        TransactionDetailActivity a = detail("ORD-0990");
        a.findViewById(R.id.transaction_detail_button_kie).performClick();
        // ORD-0990 is order 1, and the complaint typed here lands in that order's kie object.
        KieActivity k = (KieActivity) next(a);
        assertEquals("Budi Santoso", text(k, R.id.kie_edittext_nama));
        ((EditText) k.findViewById(R.id.kie_edittext_keluhan)).setText("Batuk");
        k.findViewById(R.id.kie_button_submit).performClick();
        settle();
        assertEquals("Batuk", order(1).getAsJsonObject("kie").get("keluhan").getAsString());
    }

    @Test
    public void closingDeliveredOrderAsksForSurvey() {
        TransactionDetailActivity a = detail("ORD-1004");
        a.findViewById(R.id.transaction_detail_button_closeorder).performClick();
        yes();
        // ORD-1004 is order 3, and confirming the close sets its status id to 4.
        assertEquals(4, Shop.statusId(order(3)));
        NpsActivity n = (NpsActivity) next(a);
        n.findViewById(R.id.btn_send).performClick();
        settle();
        // The survey is sent without choosing a score, and the server then holds 10 for it.
        assertEquals(10, order(3).get("nps").getAsInt());
        // The rating sheet is the survey screen's first fragment, and its next button leads to the
        // home.
        BottomSheetRating sheet = (BottomSheetRating) n.getSupportFragmentManager().getFragments().get(0);
        sheet.getDialog().findViewById(R.id.btn_next).performClick();
        assertTrue(next(n) instanceof MenuActivity);
    }

    @Test
    public void courierOfDeliveryIsTracked() {
        TransactionDetailActivity a = detail("ORD-1004");
        a.findViewById(R.id.imageViewShipperArrow).performClick();
        TrackingRaraActivity r = (TrackingRaraActivity) next(a);
        assertEquals("Joko", text(r, R.id.tracking_rara_activity_text_name));
        // With order 3 set to status 2, a fresh tracking screen built from the same intent reports
        // that no driver has been found.
        setStatus(3, 2);
        assertEquals("Driver belum ditemukan", text(launch(TrackingRaraActivity.class, r.getIntent()), R.id.tracking_rara_activity_text_error_driver));
    }

    static JsonObject cartdetail(int index) {
        // Orders keep their cart fields under data.cartdetail, which several tests read and change
        // directly.
        return order(index).getAsJsonObject("data").getAsJsonObject("cartdetail");
    }

    static void setStatus(int index, int status) {
        cartdetail(index).addProperty("cart_status_id", status);
    }

    @Test
    public void orderCodeIsTracked() {
        TrackingActivity t = launch(TrackingActivity.class);
        ((EditText) t.findViewById(R.id.tracking_activity_code)).setText("ORD-0990");
        t.findViewById(R.id.tracking_activity_button).performClick();
        settle();
        // Tracking ORD-0990 by code opens its detail, which shows it as finished.
        assertEquals("Selesai", text(next(t), R.id.textViewTransactionStatus));
    }

    @Test
    public void finishedOrderHasDigitalReceipt() {
        // Unfinished ORD-1001 hides the receipt button. Finished ORD-0990 shows it, and its
        // receipt lists two products.
        assertEquals(View.GONE, detail("ORD-1001").findViewById(R.id.btn_digital_struk).getVisibility());
        TransactionDetailActivity a = detail("ORD-0990");
        a.findViewById(R.id.btn_digital_struk).performClick();
        StrukOnlineActivity s = (StrukOnlineActivity) next(a);
        assertEquals("STR-0990", text(s, R.id.text_kode_order));
        assertEquals(2, ((RecyclerView) s.findViewById(R.id.list_product)).getAdapter().getItemCount());
    }

    static void fill(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void transferIsConfirmedByOrderCode() {
        PaymentConfirmationCodeActivity c = launch(PaymentConfirmationCodeActivity.class);
        fill(c, R.id.payment_confirmation_code_activity_order_code, "ORD-1001");
        c.findViewById(R.id.payment_confirmation_code_activity_main_button).performClick();
        settle();
        // The form opened by the code has each of its three spinners set to its second entry.
        Activity form = next(c);
        for (int id : new int[]{R.id.payment_confirmation_from, R.id.payment_confirmation_to, R.id.payment_confirmation_method})
            ((Spinner) form.findViewById(id)).setSelection(1);
        // The date is typed as day-month-year, and the server holds it as year-month-day, so
        // 02-05-2024 becomes 2024-05-02.
        fill(form, R.id.payment_confirmation_date, "02-05-2024");
        fill(form, R.id.payment_confirmation_name, "Budi Santoso");
        fill(form, R.id.payment_confirmation_total, "33000");
        form.findViewById(R.id.payment_confirmation_main_button).performClick();
        settle();
        assertTrue(text(next(form), R.id.transaction_payment_confirmation_success_title_text).contains("ORD-1001"));
        // After the confirmation, order 0's status id is 2.
        assertEquals(2, Shop.statusId(order(0)));
        assertEquals("2024-05-02", order(0).getAsJsonArray("confirmations").get(0).getAsJsonObject().get("tanggal_kirim").getAsString());
    }

    @Test
    public void refundIsRequestedAndFollowed() {
        Activity form = sendRefundForm();
        // The request sets order 2's status id to 28. The status screen shows its first check
        // step, and its detail repeats the account number and bank.
        assertEquals(28, Shop.statusId(order(2)));
        Activity status = next(form);
        assertEquals(View.VISIBLE, status.findViewById(R.id.status_refund_view_step_check_1).getVisibility());
        status.findViewById(R.id.textLihatDetailRefund).performClick();
        Activity detail = next(status);
        assertEquals("9876543210", text(detail, R.id.nomor_rekening));
        assertEquals("BCA", text(detail, R.id.nama_bank));
    }

    /** The shop refuses a second refund request of the same order: the form stays, with the shop's message, and no status screen opens. */
    @Test
    public void refusedRefundRequestStaysOnForm() {
        Activity form = sendRefundForm();
        // The first request succeeds and its status screen is taken here. The second is refused,
        // so next returns null and only a toast carries the message.
        assertTrue(next(form) instanceof RefundStatusActivity);
        form.findViewById(R.id.btn_kirim_refund).performClick();
        settle();
        assertEquals(null, next(form));
        assertEquals("Pesanan tidak dapat direfund", text(ShadowToast.getLatestToast().getView(), R.id.toastText));
    }

    /** Opens order 2's refund form from its detail, as a notification opens it, fills it in and sends it. */
    private Activity sendRefundForm() {
        // Order 2 is marked refunded on today's local date, written as yyyy-MM-dd, before its
        // detail opens and is expected to show the refund button.
        cartdetail(2).addProperty("refunded_date", java.time.LocalDate.now().toString());
        // opened as a notification opens it: the detail hands its order on to the refund screen
        TransactionDetailActivity a = detail(cartdetail(2).get("order_code").getAsString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_ajukan_refund).getVisibility());
        a.findViewById(R.id.btn_ajukan_refund).performClick();
        Activity form = next(a);
        fill(form, R.id.edt_txt_nm_pemilik_rek, "Budi Santoso");
        fill(form, R.id.edt_txt_no_rek, "9876543210");
        fill(form, R.id.edt_txt_cabang, "Malioboro");
        fill(form, R.id.edt_txt_kota, "Yogyakarta");
        fill(form, R.id.edt_txt_alasan, "Stok habis");
        ((CheckBox) form.findViewById(R.id.checkBox2)).setChecked(true);
        form.findViewById(R.id.btn_kirim_refund).performClick();
        settle();
        return form;
    }
}
