package com.alnolin.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.transaction.success.SuccessAlnoLinPointActivity;
import com.alnolin.android.apps.transaction.success.SuccessBankTransferActivity;
import com.alnolin.android.apps.transaction.success.SuccessCodActivity;
import com.alnolin.android.apps.transaction.success.SuccessDanaActivity;
import com.alnolin.android.apps.transaction.success.SuccessGopayActivity;
import com.alnolin.android.apps.transaction.success.NoRekeningActivity;
import com.alnolin.android.apps.transaction.success.SuccessPorter;
import com.alnolin.android.apps.transaction.success.SuccessShopeepayActivity;
import com.alnolin.android.apps.transaction.success.SuccessWebViewActivity;
import com.alnolin.android.apps.transaction.success.doku.SuccessVaActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Each payment method's success screen, opened with the extras the checkout passes, shows the placed order. */
public class SuccessScreensTest extends AppTest {

    private static String shown(Class<? extends Activity> screen, int view, Intent extras) {
        Activity a = launch(screen, extras.putExtra("EXTRA_ORDER_CODE", "ORD-1001").putExtra("EXTRA_SHIPPING_METHOD", "LANGSUNG"));
        return ((TextView) a.findViewById(view)).getText().toString();
    }

    @Test
    public void eachSuccessScreenShowsTheOrder() {
        assertEquals("ORD-1001", shown(SuccessCodActivity.class, R.id.success_cod_activity_order_code, new Intent()));
        assertEquals("ORD-1001", shown(SuccessBankTransferActivity.class, R.id.success_bank_transfer_activity_order_code,
                new Intent().putExtra("EXTRA_PAYMENT_METHOD", "TRANSFER BCA")));
        assertEquals("ORD-1001", shown(SuccessAlnoLinPointActivity.class, R.id.success_k24klikpoint_activity_order_code,
                new Intent().putExtra("EXTRA_PATIENT_NAME", "Budi Santoso")));
        assertEquals("ORD-1001", shown(SuccessGopayActivity.class, R.id.textViewOrderCode, new Intent()
                .putExtra("EXTRA_TOKEN_CODE", "").putExtra("EXTRA_TOTAL_PRICE", 33000.0).putExtra("EXTRA_FROM_CHECKOUT", true)));
        assertEquals("ORD-1001", shown(SuccessDanaActivity.class, R.id.textViewOrderCode, new Intent().putExtra("EXTRA_TOTAL_PRICE", 33000.0)));
    }

    /** A wallet gateway answers unpaid: paying opens its page, checking the payment says it is not verified. */
    @Test
    public void walletPaymentStaysUnpaid() {
        Activity dana = launch(SuccessDanaActivity.class, new Intent().putExtra("EXTRA_ORDER_CODE", "ORD-1001"));
        dana.findViewById(R.id.buttonPay).performClick();
        assertTrue(shadowOf(dana).getNextStartedActivity().getDataString().contains("order_code=ORD-1001"));
        dana.findViewById(R.id.buttonCheckPayment).performClick();
        settle();
        assertEquals(dana.getString(R.string.payment_unverify), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString());
        assertEquals("ORD-1001", shown(SuccessShopeepayActivity.class, R.id.textViewOrderCode, new Intent().putExtra("EXTRA_TOTAL_PRICE", 33000.0)));
    }

    /** Porter (from the order's detail) hands ATM BERSAMA to Doku; its steps make an ATM code for the unpaid order. */
    @Test
    public void dokuAtmStepsGiveAPaymentCode() {
        Activity doku = next(launch(SuccessPorter.class, new Intent().putExtra("INDICATOR_EXTRA_ORDER_CODE", "ORD-1001")
                .putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", "ATM BERSAMA").putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", "PAKET REGULER")));
        assertEquals("ORD-1001", ((TextView) doku.findViewById(R.id.success_doku_activity_order_code)).getText().toString());
        doku.findViewById(R.id.success_doku_main_button).performClick();
        Activity atm = next(doku);
        atm.findViewById(R.id.success_doku_bayar_atm_button).performClick();
        settle();
        Activity code = next(atm);
        assertEquals("885600000001", ((TextView) code.findViewById(R.id.success_doku_bayar_atm_result_payment_code)).getText().toString());
    }

    @Test
    public void vaStepsWebViewAndAccounts() {
        Activity va = launch(SuccessVaActivity.class, new Intent().putExtra("INDICATOR_EXTRA_ORDER_CODE", "ORD-1001")
                .putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", "VA BCA").putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", "PAKET REGULER")
                .putExtra("INDICATOR_EXTRA_VA_CODE", "12345").putExtra("INDICATOR_EXTRA_TOTAL", 33000.0).putExtra("INDICATOR_EXTRA_DATE", "2099-01-01 10:00"));
        va.findViewById(R.id.success_va_transaction_langkah_button).performClick();
        assertTrue(((TextView) next(va).findViewById(R.id.base_dialog_text)).getText().toString().contains("ATM BCA"));
        String url = server.baseUrl() + "gateway/pay?order_code=ORD-1001";
        Activity web = launch(SuccessWebViewActivity.class, new Intent().putExtra("EXTRA_NEW_URL", url).putExtra("EXTRA_TARGET_URL", url)
                .putExtra("EXTRA_GATEWAY_URL", url).putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success").putExtra("EXTRA_IS_FINISH", true));
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.success_web_view_activity_webview)).getLastLoadedUrl());
        RecyclerView banks = launch(NoRekeningActivity.class, new Intent().putExtra("EXTRA_PAYMENT_METHOD", "TRANSFER BCA")).findViewById(R.id.no_rekening_recycler);
        assertEquals(1, banks.getAdapter().getItemCount());
    }
}
