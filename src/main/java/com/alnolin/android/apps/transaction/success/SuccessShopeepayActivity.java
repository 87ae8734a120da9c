/*
 * Shows an order after a Shopeepay checkout, fetches the payment state for its order code, and
 * lets the user open the payment link, check the payment, chat or leave. The order code comes from
 * the intent or, failing that, from the code last stored in the local config. It is stored again,
 * so a later launch without extras resumes the same order. Each fetch runs through callDefault,
 * getCall and one of the two doOnApiCall callbacks, which set the flags that onResume and
 * onBackPressed read. A fetch runs when the screen first shows, and again on every return to it
 * until the payment is reported as succeeded.
 */
package com.alnolin.android.apps.transaction.success;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessShopeepayActivity extends ApiSupportedActivity {

    /**
     * Config key that holds the current order code, so the screen can recover it when started
     * without EXTRA_ORDER_CODE.
     */
    public static final String CONFIG_LAST_SHOPEEPAY_ORDER_CODE = "LAST_SHOPEEPAY_ORDER_CODE";

    public static final String EXTRA_FROM_DETAIL_TRANSACTION = "EXTRA_FROM_DETAIL_TRANSACTION";
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_TOTAL_PRICE = "EXTRA_TOTAL_PRICE";
    public static final String EXTRA_REDIRECT_URL_HTTP = "EXTRA_REDIRECT_URL_HTTP";

    /**
     * Indicators passed to initApiCall and handed back to getCall and the result callbacks, to
     * tell the two requests apart.
     */
    private static final int INDICATOR_CALL_PAYMENT = 1;
    private static final int INDICATOR_CALL_VERIFY_PAYMENT = 2;

    String orderCode = null;
    Double totalPrice = null;
    String redirectUrl = null;

    /**
     * Set when onCreate has already started a fetch or is leaving, so the onResume that follows
     * onCreate does not start a second one. It is cleared once a payment fetch finishes.
     */
    boolean calledOnCreate = false;

    /**
     * When true, a payment response that carries a redirect URL opens it at once through
     * doPayment. When false, the URL is only stored.
     */
    boolean paymentAutoProcess = false;
    boolean paymentSucceed = false;

    /**
     * Makes the next back press go straight home without the confirmation dialog. It is set after
     * an invalid payment or after the payment link was opened.
     */
    boolean forceBack = false;

    /**
     * Keeps at most one payment request in flight. It is reset in both result callbacks for the
     * payment indicator.
     */
    boolean callDefaultOnProgress = false;

    boolean fromTransactionDetail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.success_shopeepay_activity);

        if (getIntentExtra(EXTRA_ORDER_CODE, String.class)) {
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
        }

        if (getIntentExtra(EXTRA_TOTAL_PRICE, Double.class)) {
            // A missing extra leaves totalPrice null, and the -1 default is treated as missing
            // too, because only values of zero or more are shown.
            totalPrice = getIntent().getDoubleExtra(EXTRA_TOTAL_PRICE, -1);
        }

        if (getIntentExtra(EXTRA_REDIRECT_URL_HTTP, String.class)) {
            redirectUrl = getIntent().getStringExtra(EXTRA_REDIRECT_URL_HTTP);
        }

        fromTransactionDetail = getIntent().getBooleanExtra(EXTRA_FROM_DETAIL_TRANSACTION, false);

        // With no usable code in the intent, fall back to the stored one. If that is empty too,
        // leave at once; calledOnCreate stops the onResume that still follows from fetching with a
        // null code. This return comes before the views are bound, and neither onBackPressed nor
        // toHome touches them.
        if (orderCode == null || orderCode.isEmpty()) {
            orderCode = getDbHelper().getConfigParam(CONFIG_LAST_SHOPEEPAY_ORDER_CODE);

            if (orderCode == null || orderCode.isEmpty()) {
                calledOnCreate = true;
                onBackPressed();
                return;
            }
        }

        textViewNote = findViewById(R.id.textViewNote);
        textViewSuccess = findViewById(R.id.textViewSuccess);

        buttonPay = findViewById(R.id.buttonPay);
        buttonChat = findViewById(R.id.buttonChat);
        buttonCheckPayment = findViewById(R.id.buttonCheckPayment);
        buttonToHome = findViewById(R.id.buttonToHome);
        buttonToTransactionDetail = findViewById(R.id.buttonToTransactionDetail);

        // Stored even when it came from the intent, so the last opened order replaces any earlier
        // one.
        getDbHelper().setConfigParam(CONFIG_LAST_SHOPEEPAY_ORDER_CODE, orderCode);

        // Without a redirect URL the payment call is made now to obtain one. With a URL already
        // given, calledOnCreate stays false and the onResume that follows makes the same call, so
        // either way one fetch runs on first display.
        if (redirectUrl == null || redirectUrl.isEmpty()) {
            calledOnCreate = true;
            showLoading();
            callDefault();
        }

        // When opened again from the transaction detail, the buttons are relabelled for a retry
        // and the link back to the detail screen is hidden.
        if (fromTransactionDetail) {
            LayoutUtils.getInstance().setText(textViewNote, getString(R.string.shopeepay_keterangan_bayar_ulang));

            LayoutUtils.getInstance().setVisibility(buttonToTransactionDetail, false);
            LayoutUtils.getInstance().setText(buttonPay, "ULANGI PEMBAYARAN");
            LayoutUtils.getInstance().setText(buttonToHome, "KEMBALI");
        }

        LayoutUtils.getInstance().setText(findViewById(R.id.textViewOrderCode), orderCode);

        // Example: 25000.0 is passed through currencyFormat and shown with its label, while null
        // or the -1 default hides both views.
        if (totalPrice != null && totalPrice >= 0) {
            LayoutUtils.getInstance().setText(findViewById(R.id.textViewTotalPrice), AppUtils.getInstance().currencyFormat(totalPrice));
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPrice), true);
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPriceLabel), true);
        } else {
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPrice), false);
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPriceLabel), false);
        }

        buttonPay.setOnClickListener(v -> {
            // Marks this fetch as started by the user, so the redirect URL in the response is
            // opened right away instead of only stored.
            paymentAutoProcess = true;
            showLoading();
            callDefault();
        });

        buttonChat.setOnClickListener(v -> ChatUtils.getInstance().initChat(act()));

        if (this.orderCode != null && !this.orderCode.isEmpty()) {
            buttonCheckPayment.setVisibility(View.VISIBLE);
            buttonCheckPayment.setOnClickListener(view -> doCheckPayment());
        } else {
            buttonCheckPayment.setVisibility(View.GONE);
        }

        buttonToHome.setOnClickListener(v -> onBackPressed());

        // Opens the detail screen with its buttons hidden, unlike the one opened after a verified
        // payment.
        buttonToTransactionDetail.setOnClickListener(v -> {
            Intent intent = new Intent(act(), TransactionDetailActivity.class);
            intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", this.orderCode);
            intent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and on every return, for example from the app that handled the
        // payment link, so the status refreshes until it succeeds. It is skipped once when
        // onCreate has already started a fetch or is leaving.
        if (!paymentSucceed && !calledOnCreate) {
            showLoading();
            callDefault();
        }
    }

    private void callDefault() {
        // Returns without a request while one is still pending. Only the payment callbacks clear
        // the flag.
        if (callDefaultOnProgress) {
            return;
        }
        callDefaultOnProgress = true;

        initApiCall(INDICATOR_CALL_PAYMENT);
    }

    private void doCheckPayment() {
        // Unlike callDefault, this has no in-flight guard.
        showLoading();
        initApiCall(INDICATOR_CALL_VERIFY_PAYMENT);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        // Maps each indicator to its request for the current orderCode. Any other indicator is
        // left to the base class.
        if (indicator == INDICATOR_CALL_PAYMENT) {
            return getApiService().shopeepayPayment(orderCode);
        }

        if (indicator == INDICATOR_CALL_VERIFY_PAYMENT) {
            return getApiService().verifyPayment(orderCode);
        }

        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        dismissLoading();

        // Only the payment request uses the in-flight guard, so only it is reset. calledOnCreate
        // is cleared so the next onResume tries again.
        if (indicator == INDICATOR_CALL_PAYMENT) {
            callDefaultOnProgress = false;
        }

        super.doOnApiCallFail(indicator, message);

        calledOnCreate = false;
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        dismissLoading();

        if (indicator == INDICATOR_CALL_PAYMENT) {
            JsonObject jsonObject = response.body();
            DataUtils dataUtils = DataUtils.getInstance();

            // Checked in this order: an invalid payment wins over a success flag, then comes a
            // redirect URL, and anything else ends in an error dialog that shows the HTTP status
            // code, such as (500).
            if (jsonObject != null && dataUtils.isValid(jsonObject, "payment_not_valid") && jsonObject.get("payment_not_valid").getAsBoolean()) {
                new MessageHelper(this)
                        .setMessage("Pembayaran shopeepay sudah tidak valid")
                        .setOkButton("OK", (dialog, which) -> {
                            forceBack = true;
                            onBackPressed();
                        })
                        .show();
            } else if (jsonObject != null && dataUtils.isValid(jsonObject, "payment_success") && jsonObject.get("payment_success").getAsBoolean()) {
                // Stops onResume from fetching again and lets back go straight home. The pay and
                // chat buttons are hidden once nothing is left to pay.
                paymentSucceed = true;

                LayoutUtils.getInstance().setVisibility(textViewNote, false);
                LayoutUtils.getInstance().setVisibility(textViewSuccess, true);
                LayoutUtils.getInstance().setVisibility(buttonPay, false);
                LayoutUtils.getInstance().setVisibility(buttonChat, false);
            } else if (dataUtils.isValid(jsonObject, "redirect_url_http")) {

                if (jsonObject != null && dataUtils.isValid(jsonObject, "redirect_url_http")) {
                    redirectUrl = jsonObject.get("redirect_url_http").getAsString();
                }

                // The URL is only opened for a fetch started by the pay button or doPayment.
                // Fetches from onCreate and onResume just keep it for a later tap.
                if (paymentAutoProcess) {
                    doPayment();
                }
            } else {
                new MessageHelper(this)
                        .setMessage("Terjadi kesalahan pembayaran Shopee (" + response.code() + "), silakan coba beberapa saat lagi...")
                        .setOkButton("OK", (dialog, which) -> onBackPressed())
                        .show();
            }

            // Cleared for every payment outcome, including the dialog cases, so the next tap or
            // resume can fetch again.
            callDefaultOnProgress = false;

            calledOnCreate = false;
        }

        // For the verify result, the flag sits under "data". Without "data" nothing happens, a
        // false verify shows a toast, and a true one opens the transaction detail. This branch
        // returns before the base handler.
        if (indicator == INDICATOR_CALL_VERIFY_PAYMENT) {
            Intent intent;
            JsonObject jsonObject = response != null ? response.body() : null;


            if (jsonObject != null && jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                jsonObject = jsonObject.getAsJsonObject("data");
            } else {
                return;
            }

            if (!jsonObject.get("verify").getAsBoolean()) {
                LayoutUtils.getInstance().customToast(act(), ContextCompat.getString(act(), R.string.payment_unverify));
                return;
            }

            intent = new Intent(act(), TransactionDetailActivity.class);
            intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
            startActivity(intent);
            return;
        }

        // Payment results, and any indicator not handled above, also reach the base handler.
        super.doOnApiCallSuccess(indicator, response);
    }

    /**
     * With a URL, the link is opened with ACTION_VIEW in whatever app handles it, and forceBack
     * makes the later back press go home. Without a URL, a fetch starts with paymentAutoProcess
     * set, and the response calls back here once it carries redirect_url_http.
     */
    public void doPayment() {
        if (redirectUrl != null && !redirectUrl.isEmpty()) {
            paymentAutoProcess = false;
            forceBack = true;
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(redirectUrl)));
        } else {
            paymentAutoProcess = true;
            showLoading();
            callDefault();
        }
    }

    TextView textViewNote;
    TextView textViewSuccess;
    Button buttonPay;
    Button buttonChat;
    Button buttonCheckPayment;
    Button buttonToHome;
    Button buttonToTransactionDetail;

    @Override
    public void onBackPressed() {
        // Three outcomes: go home after success or forceBack, do a plain back when opened from the
        // transaction detail, or otherwise show a dialog that offers home or staying.
        if (paymentSucceed || forceBack) {
            toHome();
            return;
        }

        if (fromTransactionDetail) {
            super.onBackPressed();
            return;
        }

        new MessageHelper(this)
                .setMessage("Anda dapat melakukan pembayaran di halaman history / detail transaksi")
                .setOkButton("Beranda", (dialog, which) -> toHome())
                .setCancelButton("Tetap disini")
                .show();
    }

    private void toHome() {
        Intent startMain = new Intent(act(), MenuActivity.class);
        startMain.putExtra("INDICATOR_PILIH_APOTEK", true);
        // CLEAR_TOP brings an existing MenuActivity forward and drops the activities above it, and
        // this screen is finished as well.
        startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        finish();
    }
}
