/*
 * Robolectric tests of the screens shown after an order is placed, each launched straight from the
 * extras that the checkout or an order's detail screen passes. A porter screen forwards to the
 * screen for a given payment method, and `next` picks up that screen. The tests follow the wallet,
 * ATM code, card challenge, virtual-account steps, web gateway and transfer-account screens
 * against the stub server's unpaid answers.
 */
package com.alnolin.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.transaction.success.SuccessDanaActivity;
import com.alnolin.android.apps.transaction.success.NoRekeningActivity;
import com.alnolin.android.apps.transaction.success.SuccessPorter;
import com.alnolin.android.apps.transaction.success.SuccessWebViewActivity;
import com.alnolin.android.apps.transaction.success.doku.SuccessVaActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The payment methods' success screens, opened with the extras the checkout or the order's detail passes. */
public class SuccessScreensTest extends AppTest {

    /**
     * A wallet's success screen, with the extras the checkout passes, shows the order; its gateway answers unpaid:
     * paying opens its page, checking the payment says it is not verified.
     */
    @Test
    public void walletPaymentStaysUnpaid() {
        // Order code, shipping method and total are the extras that the checkout passes.
        Activity dana = launch(SuccessDanaActivity.class, new Intent().putExtra("EXTRA_ORDER_CODE", "ORD-1001")
                .putExtra("EXTRA_SHIPPING_METHOD", "LANGSUNG").putExtra("EXTRA_TOTAL_PRICE", 33000.0));
        assertEquals("ORD-1001", ((TextView) dana.findViewById(R.id.textViewOrderCode)).getText().toString());
        dana.findViewById(R.id.buttonPay).performClick();
        // Pay starts a screen whose data URI carries order_code=ORD-1001.
        assertTrue(shadowOf(dana).getNextStartedActivity().getDataString().contains("order_code=ORD-1001"));
        dana.findViewById(R.id.buttonCheckPayment).performClick();
        settle();
        // The check answers with a custom toast whose toastText view holds the unverified-payment
        // string.
        assertEquals(dana.getString(R.string.payment_unverify), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString());
    }

    /** Porter (from the order's detail) hands ATM BERSAMA to Doku; its steps make an ATM code for the unpaid order. */
    @Test
    public void dokuAtmStepsGiveAPaymentCode() {
        // The porter forwards on opening, so next of its launch is the screen for the ATM BERSAMA
        // method.
        Activity doku = next(launch(SuccessPorter.class, new Intent().putExtra("INDICATOR_EXTRA_ORDER_CODE", "ORD-1001")
                .putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", "ATM BERSAMA").putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", "PAKET REGULER")));
        assertEquals("ORD-1001", ((TextView) doku.findViewById(R.id.success_doku_activity_order_code)).getText().toString());
        // The main button opens the ATM steps; their button asks the server, and the code appears
        // on the screen after that.
        doku.findViewById(R.id.success_doku_main_button).performClick();
        Activity atm = next(doku);
        atm.findViewById(R.id.success_doku_bayar_atm_button).performClick();
        settle();
        Activity code = next(atm);
        // The code is compared as text to a fixed value.
        assertEquals("885600000001", ((TextView) code.findViewById(R.id.success_doku_bayar_atm_result_payment_code)).getText().toString());
    }

    /** Mandiri Clickpay: the card number typed digit by digit stands as 4-4-4-4 and gives its last ten digits as challenge 1. */
    @Test
    public void mandiriClickpayTakesChallengeFromTypedCard() {
        Activity doku = next(launch(SuccessPorter.class, new Intent().putExtra("INDICATOR_EXTRA_ORDER_CODE", "ORD-1001")
                .putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", "MANDIRI CLICKPAY").putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", "PAKET REGULER")));
        doku.findViewById(R.id.success_doku_main_button).performClick();
        settle();
        Activity clickpay = next(doku);
        EditText card = clickpay.findViewById(R.id.doku_mandiri_clickpay_cardNumber);
        // Digits are appended one at a time so the field's formatting runs after each digit.
        for (char digit : "4617001234567890".toCharArray()) {
            card.append(String.valueOf(digit));
        }
        // Sixteen digits become four groups of four with three dashes, 19 characters in all.
        assertEquals("4617-0012-3456-7890", card.getText().toString());
        // The challenge is digits 7 to 16 of the card, 1234567890, with the dashes left out.
        assertEquals("1234567890", ((TextView) clickpay.findViewById(R.id.doku_mandiri_clickpay_challengeValue1)).getText().toString());
    }

    @Test
    public void vaStepsWebViewAndAccounts() {
        Activity va = launch(SuccessVaActivity.class, new Intent().putExtra("INDICATOR_EXTRA_ORDER_CODE", "ORD-1001")
                .putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", "VA BCA").putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", "PAKET REGULER")
                .putExtra("INDICATOR_EXTRA_VA_CODE", "12345").putExtra("INDICATOR_EXTRA_TOTAL", 33000.0).putExtra("INDICATOR_EXTRA_DATE", "2099-01-01 10:00"));
        // The steps button opens a dialog screen whose text names the bank's ATM steps.
        va.findViewById(R.id.success_va_transaction_langkah_button).performClick();
        assertTrue(((TextView) next(va).findViewById(R.id.base_dialog_text)).getText().toString().contains("ATM BCA"));
        String url = server.baseUrl() + "gateway/pay?order_code=ORD-1001";
        // All three URL extras point at the stub server's gateway page for ORD-1001.
        Activity web = launch(SuccessWebViewActivity.class, new Intent().putExtra("EXTRA_ORDER_CODE", "KS-1").putExtra("EXTRA_NEW_URL", url).putExtra("EXTRA_TARGET_URL", url)
                .putExtra("EXTRA_GATEWAY_URL", url).putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success").putExtra("EXTRA_IS_FINISH", true));
        // The web view's last load is that same URL.
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.success_web_view_activity_webview)).getLastLoadedUrl());
        // The transfer method lists exactly one account.
        RecyclerView banks = launch(NoRekeningActivity.class, new Intent().putExtra("EXTRA_PAYMENT_METHOD", "TRANSFER BCA")).findViewById(R.id.no_rekening_recycler);
        assertEquals(1, banks.getAdapter().getItemCount());
    }
}
