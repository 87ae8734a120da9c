/*
 * Shows the pending-payment screen for an e-wallet order by reading the order code, payment token
 * and total price from the Intent and showing the order code and, if known, the formatted price.
 * The pay button opens the redirection URL built from baseUrlGopay plus the token in an external
 * viewer. The check-payment button shows loading and starts initApiCall with
 * INDICATOR_CALL_VERIFY_PAYMENT; getCall supplies the verifyPayment request for that indicator,
 * and both result callbacks dismiss the loading. When it is opened from transaction detail, the
 * home button is hidden and the pay button and guidance text follow EXTRA_ALLOW_REPAY.
 */
package com.alnolin.android.apps.transaction.success;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessGopayActivity extends ApiSupportedActivity {

    public static final String EXTRA_TOKEN_CODE = "EXTRA_TOKEN_CODE";
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_TOTAL_PRICE = "EXTRA_TOTAL_PRICE";
    public static final String EXTRA_FROM_CHECKOUT = "EXTRA_FROM_CHECKOUT";
    public static final String EXTRA_FROM_DETAIL_TRANSACTION = "EXTRA_FROM_DETAIL_TRANSACTION";
    public static final String EXTRA_ALLOW_REPAY = "EXTRA_ALLOW_REPAY";

    Button buttonLiveChat, buttonToHome, buttonCobaLagi, buttonPay, buttonCheckPayment;
    TextView textViewNote, textViewPanduan;

    /**
     * The payment token is appended directly to this base to form the full redirection link.
     */
    String baseUrlGopay = "https://app.lorsaria.com/snap/v4/redirection/";
    String orderCode = null, gpToken = null;
    /**
     * -1 means no price was supplied; any negative value hides both the price and its label.
     */
    Double totalPrice = -1d;
    Address selectedAddress;

    /**
     * Identifies the verify-payment request in getCall and in both result callbacks.
     */
    private static final int INDICATOR_CALL_VERIFY_PAYMENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_gopay_activity);

        if (getIntentExtra(EXTRA_ORDER_CODE, String.class))
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);

        if (getIntentExtra(EXTRA_TOKEN_CODE, String.class))
            gpToken = getIntent().getStringExtra(EXTRA_TOKEN_CODE);

        // getDoubleExtra falls back to the same -1 sentinel, so a missing value still hides the
        // price.
        if (getIntentExtra(EXTRA_TOTAL_PRICE, Double.class))
            totalPrice = getIntent().getDoubleExtra(EXTRA_TOTAL_PRICE, -1d);

        setLayout("MAIN", findViewById(R.id.layoutMain));
        setLayout("FAIL", findViewById(R.id.layoutFail));

        textViewNote = findViewById(R.id.textViewNote);
        textViewPanduan = findViewById(R.id.textview_panduan);
        buttonCobaLagi = findViewById(R.id.buttonCobaLagi);
        buttonPay = findViewById(R.id.buttonPay);
        buttonLiveChat = findViewById(R.id.buttonChat);
        buttonCheckPayment = findViewById(R.id.buttonCheckPayment);
        buttonToHome = findViewById(R.id.buttonToHome);

        // The repay mode swaps the note text and ties the visibility of the guidance and pay
        // button to whether the allow-repay extra is reported.
        if (getIntentExtra(EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class)){
            LayoutUtils.getInstance().setVisibility(buttonToHome, false);
            LayoutUtils.getInstance().setText(textViewNote, getString(R.string.gopay_keterangan_bayar_ulang));
            LayoutUtils.getInstance().setVisibility(textViewPanduan, getIntentExtra(EXTRA_ALLOW_REPAY, Boolean.class));
            LayoutUtils.getInstance().setText(textViewPanduan, getString(R.string.gopay_keterangan_bayar_ulang));
            LayoutUtils.getInstance().setVisibility(buttonPay, getIntentExtra(EXTRA_ALLOW_REPAY, Boolean.class));
            LayoutUtils.getInstance().setText(buttonPay,"ULANGI PEMBAYARAN");
        }

        // From API 33 the type-checked getParcelableExtra overload is used; older devices use the
        // untyped form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            selectedAddress = getIntent().getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", Address.class);
        else
            selectedAddress = getIntent().getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED");
        LayoutUtils.getInstance().setText(findViewById(R.id.textViewOrderCode), orderCode);

        // Example: 150000.0 is shown through currencyFormat with its label, and the default -1
        // hides both views.
        if ((totalPrice != null) && (totalPrice >= 0)){
            LayoutUtils.getInstance().setText(findViewById(R.id.textViewTotalPrice), AppUtils.getInstance().currencyFormat(totalPrice));
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPrice), true);
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPriceLabel), true);
        } else {
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPrice), false);
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.textViewTotalPriceLabel), false);
        }

        buttonPay.setOnClickListener(view->hitMidtrans());
        buttonLiveChat.setOnClickListener(view->ChatUtils.getInstance().initChat(act()));

        // Payment check is not offered for "CONS" orders
        if (orderCode != null && !orderCode.isEmpty() && !orderCode.contains("CONS")) {
            // Example: "ORD123" shows the button, while "X-CONS-9", null or an empty code hides
            // it.
            buttonCheckPayment.setVisibility(View.VISIBLE);
            buttonCheckPayment.setOnClickListener(view->doCheckPayment());
        } else {
            buttonCheckPayment.setVisibility(View.GONE);
        }

        buttonToHome.setOnClickListener(view-> onBackPressed());
    }

    private void hitMidtrans(){
        // ACTION_VIEW hands the URI to whichever installed app handles such links, so payment
        // happens outside this activity.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrlGopay+gpToken));
        this.startActivity(intent);
    }

    private void doCheckPayment(){
        showLoading();
        initApiCall(INDICATOR_CALL_VERIFY_PAYMENT);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        // Other indicators are passed on to the base class so that shared requests still resolve.
        if (indicator == INDICATOR_CALL_VERIFY_PAYMENT)
            return getApiService().verifyPayment(orderCode);
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        // The loading dialog opened by doCheckPayment is closed before the base class handles the
        // failure message.
        dismissLoading();
        super.doOnApiCallFail(indicator, message);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        dismissLoading();
        if (indicator == INDICATOR_CALL_VERIFY_PAYMENT) {
            // Each step is null-checked, so a missing body, a missing "data" key or a JSON-null
            // "data" ends in data == null.
            final JsonObject json = response != null ? response.body() : null;
            final JsonObject data = (json == null || !json.has("data") || json.get("data").isJsonNull())
                    ? null : json.getAsJsonObject("data");
            // With no data the check ends silently, with no toast and no navigation.
            if (data == null) return;
            // An unverified payment only shows a toast; a verified one opens
            // TransactionDetailActivity for this order and leaves this screen open underneath.
            if (!data.get("verify").getAsBoolean()) {
                LayoutUtils.getInstance().customToast(act(), ContextCompat.getString(act(), R.string.payment_unverify));
            } else {
                final Intent intent = new Intent(act(), TransactionDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
                startActivity(intent);
            }
            // Returning here keeps the base class from handling the verify-payment result a second
            // time.
            return;
        }
        super.doOnApiCallSuccess(indicator, response);
    }

    @Override
    public void onBackPressed() {
        // Coming from checkout, back asks first: "Beranda" opens MenuActivity with clear-top and
        // finishes this screen, while "Tetap disini" leaves the user on this screen.
        if (getIntentExtra(EXTRA_FROM_CHECKOUT, Boolean.class)) {
            new MessageHelper(this)
                    .setMessage("Anda dapat melakukan pembayaran di halaman history / detail transaksi")
                    .setOkButton("Beranda", (dialogInterface, i) -> {
                        Intent intent = new Intent(act(), MenuActivity.class);
                        intent.putExtra("INDICATOR_PILIH_APOTEK", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    })
                    .setCancelButton("Tetap disini")
                    .show();
        } else {
            // Outside the checkout flow, back falls to the default behaviour of the base activity.
            super.onBackPressed();
        }
    }
}
