/*
 * Shows the payment screen for a DANA order and keeps track of whether it has been paid. Request
 * 71, built in getCall, asks for the order's payment state, and doOnApiCallSuccess either marks
 * the payment done and hides the pay and chat buttons, or stores the checkout URL that doPayment
 * opens in an external viewer. paymentAutoProcess connects the two: a pay tap with no URL yet
 * starts request 71, and the URL is opened when its reply comes in. onResume fetches the status
 * again, so returning from the payment page updates the screen. Back behaviour depends on the
 * detail-transaction extra and on paymentSucceed.
 */
package com.alnolin.android.transaction.success;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessDanaActivity extends ApiSupportedActivity {
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_TOTAL_PRICE = "EXTRA_TOTAL_PRICE";
    public static final String EXTRA_DANA_CHECKOUT_URL = "EXTRA_DANA_CHECKOUT_URL";
    /**
     * When getIntentExtra reports this extra, back behaves normally and the buttons are relabelled
     * for a retry.
     */
    public static final String EXTRA_FROM_DETAIL_TRANSACTION= "EXTRA_FROM_DETAIL_TRANSACTION";

    public String orderCode = null;
    public TextView textViewNote;
    public TextView textViewSuccess;
    public Button buttonPay;
    public Button buttonChat;
    public Button buttonToHome;
    public Button buttonToTransactionDetail;

    /**
     * Stays null when no total extra is given, which hides the price row in onCreate.
     */
    public Double totalPrice = null;

    /**
     * Filled from the intent or from a request-71 reply; null or empty means doPayment must fetch
     * it first.
     */
    public String danaCheckoutUrl = null;
    /**
     * Set only when doPayment had to request the URL, and cleared before opening it, so later
     * replies such as those from onResume do not reopen the payment page.
     */
    public boolean paymentAutoProcess = false;
    /**
     * Once true, back goes straight home without the reminder dialog.
     */
    public boolean paymentSucceed = false;

    private void toHome() {
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void doOnApiCallFail(int callIndicator, String message) {
        // Hides the loading indicator shown before request 71, so a failed request does not leave
        // it on screen.
        dismissLoading();
        super.doOnApiCallFail(callIndicator, message);
    }
    @Override
    public void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response) {
        dismissLoading();
        // 71: DANA payment status / checkout url
        if (callIndicator == 71) {
            // A true payment_success takes priority over any checkout URL in the same reply;
            // isValid checks the key before getAsBoolean reads it.
            if (DataUtils.getInstance().isValid(response.body(), "payment_success")
                    && response.body().get("payment_success").getAsBoolean()) {
                paymentSucceed = true;
                LayoutUtils.getInstance().setVisibility(textViewNote, false);
                LayoutUtils.getInstance().setVisibility(textViewSuccess, true);
                LayoutUtils.getInstance().setVisibility(buttonPay, false);
                LayoutUtils.getInstance().setVisibility(buttonChat, false);
            } else if (DataUtils.getInstance().isValid(response.body(), "dana_checkout_url")) {
                danaCheckoutUrl = response.body().get("dana_checkout_url").getAsString();
                if (paymentAutoProcess) {
                    paymentAutoProcess = false;
                    doPayment();
                }
            } else {
                (new MessageHelper(this)).setMessage("Terjadi kesalahan, silakan coba beberapa saat lagi...").show();
            }
        } else {
            super.doOnApiCallSuccess(callIndicator, response);
        }
    }
    public void doPayment() {
        // An empty string counts as missing, so an empty URL from the intent also leads to a
        // fetch.
        if (danaCheckoutUrl != null && !danaCheckoutUrl.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(danaCheckoutUrl)));
        } else {
            // No checkout url yet: fetch it and open it once it arrives
            paymentAutoProcess = true;
            // Unlike onCreate and onResume, this fetch shows no loading indicator, though the
            // reply handlers still dismiss one.
            initApiCall(71);
        }
    }

    @Override
    public Call<JsonObject> getCall(int callIndicator) {
        if (callIndicator == 71) {
            // Only the order code is sent, and the handler reads payment_success or
            // dana_checkout_url from the reply.
            return getApiService().danaPayment(orderCode);
        } else {
            return super.getCall(callIndicator);
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from the transaction detail, back simply returns there whatever the payment
        // state.
        if (getIntentExtra(EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class)) {
            super.onBackPressed();
        } else {
            // Before payment succeeds, leaving needs confirmation: the OK button goes home and the
            // cancel button keeps the user on this screen.
            if (paymentSucceed) {
                toHome();
            } else {
                (new MessageHelper(this))
                        .setMessage("Anda dapat melakukan pembayaran di halaman history / detail transaksi")
                        .setOkButton("Beranda", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                toHome();
                            }
                        }).setCancelButton("Tetap disini").show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_dana_activity);

        if (this.getIntentExtra(EXTRA_ORDER_CODE, String.class)) {
            this.orderCode = this.getIntent().getStringExtra(EXTRA_ORDER_CODE);
        }

        if (this.getIntentExtra(EXTRA_TOTAL_PRICE, Double.class)) {
            // The -1 default is negative, so if it is ever used the price row is hidden by the
            // check below.
            this.totalPrice = this.getIntent().getDoubleExtra(EXTRA_TOTAL_PRICE, -1);
        }

        if (this.getIntentExtra(EXTRA_DANA_CHECKOUT_URL, String.class)) {
            this.danaCheckoutUrl = this.getIntent().getStringExtra(EXTRA_DANA_CHECKOUT_URL);
        }

        // No request can be built without an order code, so the screen is left before any views
        // are looked up.
        if (orderCode == null || orderCode.isEmpty()) {
            this.onBackPressed();
            return;
        }

        textViewNote = (TextView) findViewById(R.id.textViewNote);
        textViewSuccess = (TextView) findViewById(R.id.textViewSuccess);
        buttonPay = (Button) findViewById(R.id.buttonPay);
        buttonChat = (Button) findViewById(R.id.buttonChat);
        buttonToHome = (Button) findViewById(R.id.buttonToHome);
        buttonToTransactionDetail = (Button) findViewById(R.id.buttonToTransactionDetail);

        // With no URL in the intent the status is fetched at once, and onResume asks for it again
        // when the activity resumes.
        if (danaCheckoutUrl == null || danaCheckoutUrl.isEmpty()) {
            showLoading();
            initApiCall(71);
        }

        // Opened from the detail screen, the detail button is hidden, and pay and home are
        // relabelled as retry and back.
        if (this.getIntentExtra(EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class)) {
            LayoutUtils.getInstance().setVisibility(buttonToTransactionDetail, false);
            LayoutUtils.getInstance().setText(buttonPay, "ULANGI PEMBAYARAN");
            LayoutUtils.getInstance().setText(buttonToHome, "KEMBALI");
        }

        LayoutUtils.getInstance().setText(findViewById(R.id.textViewOrderCode), orderCode);

        // Only a non-negative total is shown: 150000.0 is formatted by currencyFormat, while null
        // or -1 hides both the amount and its label.
        if (totalPrice != null && totalPrice >= 0) {
            LayoutUtils.getInstance().setText(findViewById(R.id.textViewTotalPrice), AppUtils.getInstance().currencyFormat(totalPrice));
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.textViewTotalPrice), true);
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.textViewTotalPriceLabel), true);
        } else {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.textViewTotalPrice), false);
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.textViewTotalPriceLabel), false);
        }

        buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPayment();
            }
        });
        buttonChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtils.getInstance().initChat(act());
            }
        });
        buttonToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed, so the same home and confirmation rules apply.
                onBackPressed();
            }
        });
        buttonToTransactionDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act(), TransactionDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
                // This screen is not finished, so back from the detail returns here; both extras
                // use literal string keys.
                intent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the payment status whenever the screen comes back
        showLoading();
        initApiCall(71);
    }
}
