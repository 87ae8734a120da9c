/*
 * Runs the payment step for an order. onCreate reads the order code, an optional total and an
 * optional checkout URL, and if no URL was given it requests one with INDICATOR_CALL_PAYMENT. The
 * payment response either marks the order paid, stores a checkout URL or shows an error. doPayment
 * opens the stored URL, or requests it first and sets paymentAutoProcess so the URL opens as soon
 * as it arrives. A separate verify request opens TransactionDetailActivity once the server reports
 * the payment verified, while paymentSucceed and EXTRA_FROM_DETAIL_TRANSACTION decide where back
 * leads.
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

public class SuccessDanaActivity extends ApiSupportedActivity {

    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_TOTAL_PRICE = "EXTRA_TOTAL_PRICE";
    public static final String EXTRA_FROM_DETAIL_TRANSACTION = "EXTRA_FROM_DETAIL_TRANSACTION";
    public static final String EXTRA_DANA_CHECKOUT_URL = "EXTRA_DANA_CHECKOUT_URL";

    /**
     * Indicator values passed to initApiCall and matched in getCall and doOnApiCallSuccess to tell
     * the payment request from the verification request.
     */
    private static final int INDICATOR_CALL_PAYMENT = 1;
    private static final int INDICATOR_CALL_VERIFY_PAYMENT = 2;

    TextView textViewNote;
    TextView textViewSuccess;

    Button buttonPay;
    Button buttonChat;
    Button buttonCheckPayment;
    Button buttonToHome;
    Button buttonToTransactionDetail;

    String orderCode = null;
    /**
     * Boxed so that null can mean no total was passed; the visibility check in onCreate relies on
     * this.
     */
    Double totalPrice = null;
    String danaCheckoutUrl = null;

    /**
     * Set by doPayment when pay is tapped before a checkout URL exists, so the payment response
     * opens the URL at once instead of only storing it.
     */
    boolean paymentAutoProcess = false;
    /**
     * Set only when the payment response reports success; it lets back go straight home without
     * the reminder dialog.
     */
    boolean paymentSucceed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.success_dana_activity);

        if (getIntentExtra(EXTRA_ORDER_CODE, String.class)) {
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
        }

        if (getIntentExtra(EXTRA_TOTAL_PRICE, Double.class)) {
            // The -1 default applies only if the extra is missing, and a negative total is hidden
            // below.
            totalPrice = getIntent().getDoubleExtra(EXTRA_TOTAL_PRICE, -1);
        }

        if (getIntentExtra(EXTRA_DANA_CHECKOUT_URL, String.class)) {
            danaCheckoutUrl = getIntent().getStringExtra(EXTRA_DANA_CHECKOUT_URL);
        }

        // An absent or empty order code means no request can be made, so the screen leaves through
        // onBackPressed.
        if (orderCode != null && !orderCode.isEmpty()) {
            textViewNote = findViewById(R.id.textViewNote);
            textViewSuccess = findViewById(R.id.textViewSuccess);

            buttonPay = findViewById(R.id.buttonPay);
            buttonChat = findViewById(R.id.buttonChat);
            buttonCheckPayment = findViewById(R.id.buttonCheckPayment);
            buttonToHome = findViewById(R.id.buttonToHome);
            buttonToTransactionDetail = findViewById(R.id.buttonToTransactionDetail);

            // No checkout URL passed in: request one from the server
            if (danaCheckoutUrl == null || danaCheckoutUrl.isEmpty()) {
                // Both doOnApiCallFail and doOnApiCallSuccess dismiss this loading indicator;
                // paymentAutoProcess is still false here, so a URL fetched now is only stored.
                showLoading();

                initApiCall(INDICATOR_CALL_PAYMENT);
            }

            // When opened from a transaction's detail page, the detail button is hidden and the
            // pay and home buttons are relabelled.
            if (getIntentExtra(EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class)) {
                LayoutUtils.getInstance().setVisibility(buttonToTransactionDetail, false);

                LayoutUtils.getInstance().setText(buttonPay, "ULANGI PEMBAYARAN");
                LayoutUtils.getInstance().setText(buttonToHome, "KEMBALI");
            }

            LayoutUtils.getInstance().setText(findViewById(R.id.textViewOrderCode), orderCode);

            // The negated comparison also hides the total for NaN, since NaN >= 0 is false; for
            // example a missing extra gives -1 and hides both views, while 0 is shown as formatted
            // currency.
            if (totalPrice == null || !(totalPrice >= 0)) {
                LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPrice), false);
                LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPriceLabel), false);
            } else {
                LayoutUtils.getInstance().setText(findViewById(R.id.textViewTotalPrice), AppUtils.getInstance().currencyFormat(totalPrice));
                LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPrice), true);
                LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPriceLabel), true);
            }

            buttonPay.setOnClickListener(view -> doPayment());
            buttonChat.setOnClickListener(view -> ChatUtils.getInstance().initChat(act()));
            if (orderCode != null && !orderCode.isEmpty()) {
                buttonCheckPayment.setVisibility(View.VISIBLE);
                buttonCheckPayment.setOnClickListener(v -> doCheckPayment());
            } else {
                buttonCheckPayment.setVisibility(View.GONE);
            }
            buttonToHome.setOnClickListener(view -> onBackPressed());
            // This path passes INDICATOR_EXTRA_HIDE_BUTTONS and does not finish this screen, so
            // back from the detail returns here.
            buttonToTransactionDetail.setOnClickListener(view -> {
                Intent intent = new Intent(act(), TransactionDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
                intent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
                startActivity(intent);
            });
        } else {
            onBackPressed();
        }
    }

    @Override
    protected Call<JsonObject> getCall(int indicatorApi) {
        if (indicatorApi == INDICATOR_CALL_PAYMENT) {
            return getApiService().danaPayment(orderCode);
        } else if (indicatorApi == INDICATOR_CALL_VERIFY_PAYMENT) {
            return getApiService().verifyPayment(orderCode);
        }

        return super.getCall(indicatorApi);
    }

    @Override
    protected void doOnApiCallFail(int indicatorApi, String errorMessage) {
        // Clears the loading shown by onCreate or doCheckPayment before the superclass handles the
        // error.
        dismissLoading();

        super.doOnApiCallFail(indicatorApi, errorMessage);
    }

    @Override
    protected void doOnApiCallSuccess(int indicatorApi, Response<JsonObject> response) {
        dismissLoading();

        if (indicatorApi == INDICATOR_CALL_PAYMENT) {
            // payment_success takes priority over a checkout URL when both are present; success
            // hides the note and the pay and chat buttons and shows the success text.
            if (DataUtils.getInstance().isValid(response.body(), "payment_success") && response.body().get("payment_success").getAsBoolean()) {
                paymentSucceed = true;

                LayoutUtils.getInstance().setVisibility(textViewNote, false);
                LayoutUtils.getInstance().setVisibility(textViewSuccess, true);
                LayoutUtils.getInstance().setVisibility(buttonPay, false);
                LayoutUtils.getInstance().setVisibility(buttonChat, false);
            } else if (DataUtils.getInstance().isValid(response.body(), "dana_checkout_url")) {
                danaCheckoutUrl = response.body().get("dana_checkout_url").getAsString();

                // Only a pay tap made while no URL was known opens the URL now; the initial
                // request from onCreate just stores it.
                if (paymentAutoProcess) {
                    doPayment();
                }
            } else {
                // Any other body shows a retry message that includes the HTTP status code.
                new MessageHelper(this).setMessage("Terjadi kesalahan pembayaran Dana (" +
                        response.code() + "), silakan coba beberapa saat lagi...").show();
            }
        } else if (indicatorApi == INDICATOR_CALL_VERIFY_PAYMENT) {
            JsonObject data = null;
            // When the response or body is null, or data is missing or JSON null, nothing further
            // happens.
            JsonObject body = response != null ? response.body() : null;
            if (body != null && body.has("data") && !body.get("data").isJsonNull())
                data = body.getAsJsonObject("data");
            if (data != null) {
                // A false verify flag shows the unverified toast; a true one opens the transaction
                // detail for orderCode.
                boolean verify = data.get("verify").getAsBoolean();
                if (!verify) {
                    LayoutUtils.getInstance().customToast(act(), ContextCompat.getString(act(), R.string.payment_unverify));
                } else {
                    Intent intent = new Intent(act(), TransactionDetailActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
                    startActivity(intent);
                }
            }
        } else {
            super.doOnApiCallSuccess(indicatorApi, response);
        }
    }

    private void doCheckPayment() {
        showLoading();

        initApiCall(INDICATOR_CALL_VERIFY_PAYMENT);
    }

    /**
     * With a known URL, opens it through ACTION_VIEW; otherwise requests one and flags
     * paymentAutoProcess so the response opens it.
     */
    public void doPayment() {
        if (danaCheckoutUrl != null && !danaCheckoutUrl.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(danaCheckoutUrl)));
        } else {
            paymentAutoProcess = true;

            initApiCall(INDICATOR_CALL_PAYMENT);
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from a transaction detail, back just finishes and returns there; after a
        // successful payment it goes home; otherwise a dialog is shown whose OK button goes home
        // and whose cancel button keeps this screen.
        if (getIntentExtra(EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class)) {
            finish();
        } else if (paymentSucceed) {
            toHome();
        } else {
            new MessageHelper(this).setMessage("Anda dapat melakukan pembayaran di halaman history / detail transaksi")
                    .setOkButton("Beranda", (dialog, which) -> toHome())
                    .setCancelButton("Tetap disini")
                    .show();
        }
    }

    /**
     * Restarts MenuActivity with INDICATOR_PILIH_APOTEK, clearing activities above it in the task,
     * then finishes this screen.
     */
    private void toHome() {
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.putExtra("INDICATOR_PILIH_APOTEK", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
