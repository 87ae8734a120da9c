/*
 * Shows the result screen for one order paid through an external app or web link. It keeps the
 * order code and its origin in config params, so the screen can be rebuilt when it is reopened
 * without extras. onCreate reads the extras, falls back to the stored values and may start request
 * 71; callDefault lets only one such request run at a time, and getCall turns it into
 * shopeepayPayment(orderCode). doOnApiCallSuccess branches on the flags in the response, and
 * redirect links reach doPayment once the user has pressed pay. onResume repeats the status
 * request after each return, and onBackPressed chooses between a plain back, going home, or asking
 * first.
 */
package com.alnolin.android.transaction.success;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessShopeepayActivity extends ApiSupportedActivity {

    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_TOTAL_PRICE = "EXTRA_TOTAL_PRICE";
    public static final String EXTRA_REDIRECT_URL_APP = "EXTRA_REDIRECT_URL_APP";
    public static final String EXTRA_REDIRECT_URL_HTTP = "EXTRA_REDIRECT_URL_HTTP";
    public static final String EXTRA_FROM_DETAIL_TRANSACTION = "EXTRA_FROM_DETAIL_TRANSACTION";

    /**
     * Order being paid. It comes from the extra or, when that is missing or empty, from
     * LAST_SHOPEEPAY_ORDER_CODE, and it is the only argument sent with request 71.
     */
    public String orderCode = null;
    /**
     * Stays null when the extra is absent. A read of -1, the default passed to getDoubleExtra,
     * hides the price rows in onCreate.
     */
    public Double totalPrice = null;
    /**
     * Payment links. Both may start null or empty and are filled later from redirect_url_app and
     * redirect_url_http in a request 71 response.
     */
    public String redirectUrlApp = null;
    public String redirectUrlHttp = null;

    /**
     * Set when onCreate has already started request 71, or is leaving, so the onResume right after
     * it does not start the request again. It is cleared after each response or failure.
     */
    public boolean calledOnCreate = false;

    public Button buttonPay;
    public Button buttonChat;
    public Button buttonToHome;
    public Button buttonToTransactionDetail;
    public TextView textViewNote;
    public TextView textViewSuccess;

    /**
     * True once the user has pressed pay. A later response that brings redirect links then opens
     * them at once through doPayment.
     */
    public boolean paymentAutoProcess = false;
    /**
     * Set by a payment_success response. It stops onResume from polling and makes back go home.
     */
    public boolean paymentSucceed = false;
    /**
     * Set when the server reports the payment invalid, so onBackPressed goes home without the
     * confirm dialog.
     */
    public boolean forceBack = false;

    /**
     * Keeps at most one request 71 in flight. callDefault sets it and both response handlers clear
     * it.
     */
    public boolean callDefaultOnProgress = false;
    /**
     * When true, back simply pops this screen. The value is stored so that a launch without extras
     * keeps the same behaviour.
     */
    public boolean fromTransactionDetail = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.success_shopeepay_activity);

        if (getIntentExtra(EXTRA_ORDER_CODE, String.class)) {
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
        }

        if (getIntentExtra(EXTRA_TOTAL_PRICE, Double.class)) {
            totalPrice = getIntent().getDoubleExtra(EXTRA_TOTAL_PRICE, -1);
        }

        if (getIntentExtra(EXTRA_REDIRECT_URL_APP, String.class)) {
            redirectUrlApp = getIntent().getStringExtra(EXTRA_REDIRECT_URL_APP);
        }

        if (getIntentExtra(EXTRA_REDIRECT_URL_HTTP, String.class)) {
            redirectUrlHttp = getIntent().getStringExtra(EXTRA_REDIRECT_URL_HTTP);
        }

        // The stored value counts too. A later launch without the extra is still treated as coming
        // from the transaction detail if LAST_SHOPEEPAY_FROM_TRANS_DETAIL is "1".
        fromTransactionDetail = getIntentExtra(EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class) ||
                getDbHelper().getConfigParam("LAST_SHOPEEPAY_FROM_TRANS_DETAIL", "0").equals("1");

        // With no order code, nothing can be queried. The screen runs its back handling and
        // returns before any view is bound.
        if (orderCode == null || orderCode.isEmpty()) {
            orderCode = getDbHelper().getConfigParam("LAST_SHOPEEPAY_ORDER_CODE");
            if (orderCode == null || orderCode.isEmpty()) {
                // Stops onResume from starting a request for an order that does not exist.
                calledOnCreate = true;
                onBackPressed();
                return;
            }
        }

        textViewNote = (TextView) findViewById(R.id.textViewNote);
        textViewSuccess = (TextView) findViewById(R.id.textViewSuccess);

        buttonPay = (Button) findViewById(R.id.buttonPay);
        buttonChat = (Button) findViewById(R.id.buttonChat);
        buttonToHome = (Button) findViewById(R.id.buttonToHome);
        buttonToTransactionDetail = (Button) findViewById(R.id.buttonToTransactionDetail);

        // Saved only once a code is known, so the fallback above finds the latest order and its
        // origin next time.
        getDbHelper().setConfigParam("LAST_SHOPEEPAY_ORDER_CODE", orderCode);
        getDbHelper().setConfigParam("LAST_SHOPEEPAY_FROM_TRANS_DETAIL",
                fromTransactionDetail ? "1" : "0");

        // With no usable link, request 71 starts here and calledOnCreate blocks the repeat in
        // onResume. Otherwise calledOnCreate stays false and the first onResume starts the
        // request. Example: app link "" with HTTP link "" takes the second branch, while app link
        // "" with a non-empty HTTP link takes neither branch.
        if (redirectUrlApp == null) {
            calledOnCreate = true;
            showLoading();
            callDefault();
        } else if (redirectUrlApp.isEmpty() && (redirectUrlHttp == null || redirectUrlHttp.isEmpty())) {
            calledOnCreate = true;
            showLoading();
            callDefault();
        }

        // Only the extra itself switches to the repay labels. The stored flag alone does not
        // change them, though it still changes how back behaves.
        if (getIntentExtra(EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class)) {
            LayoutUtils.getInstance().setText(
                    textViewNote,
                    getString(R.string.shopeepay_keterangan_bayar_ulang)
            );

            LayoutUtils.getInstance().setVisibility(buttonToTransactionDetail, false);

            LayoutUtils.getInstance().setText(
                    buttonPay,
                    "ULANGI PEMBAYARAN"
            );

            LayoutUtils.getInstance().setText(
                    buttonToHome,
                    "KEMBALI"
            );
        }

        LayoutUtils.getInstance().setText(
                findViewById(R.id.textViewOrderCode),
                orderCode
        );

        // !(totalPrice >= 0) also catches NaN. A price of -1 or -5.0 hides both price views, while
        // 0.0 shows a formatted zero.
        if (totalPrice == null || !(totalPrice >= 0)) {
            LayoutUtils.getInstance().setVisibility(
                    findViewById(R.id.textViewTotalPrice),
                    false
            );

            LayoutUtils.getInstance().setVisibility(
                    findViewById(R.id.textViewTotalPriceLabel),
                    false
            );
        } else {
            LayoutUtils.getInstance().setText(
                    findViewById(R.id.textViewTotalPrice),
                    AppUtils.getInstance().currencyFormat(totalPrice)
            );

            LayoutUtils.getInstance().setVisibility(
                    findViewById(R.id.textViewTotalPrice),
                    true
            );

            LayoutUtils.getInstance().setVisibility(
                    findViewById(R.id.textViewTotalPriceLabel),
                    true
            );
        }

        buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks that the user wants to pay, so the response that brings redirect links
                // opens them through doPayment.
                paymentAutoProcess = true;
                showLoading();
                callDefault(); //If already in progress, will be skip
            }
        });

        buttonChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatUtils.getInstance().initChat(act());
            }
        });

        buttonToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        buttonToTransactionDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order code is the only data passed to the detail screen here, together with
                // the flag that hides its buttons.
                Intent intent = new Intent(act(), TransactionDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
                intent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to this screen, for example from the payment app or the browser, asks for
        // the status again until a success is recorded. The first resume after onCreate is skipped
        // when onCreate has already asked.
        if (!paymentSucceed && !calledOnCreate) {
            showLoading();
            callDefault();
        }
    }

    private void callDefault() {
        // A second call while one is pending is dropped, so the pending response alone decides the
        // next step.
        if (callDefaultOnProgress) {
            return;
        }

        callDefaultOnProgress = true;
        // getCall below supplies the network call for type 71.
        initApiCall(71);
    }

    private void toHome() {
        Intent intent = new Intent(act(), MenuActivity.class);
        // NEW_TASK with CLEAR_TOP removes any screens above an existing MenuActivity, and finish()
        // closes this one too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void doOnApiCallFail(int requestType, String message) {
        dismissLoading();

        // Releasing the guard lets the pay button or the next onResume try again.
        if (requestType == 71) {
            callDefaultOnProgress = false;
        }

        super.doOnApiCallFail(requestType, message);

        // Cleared so the next onResume asks for the status again.
        calledOnCreate = false;
    }

    @Override
    public void doOnApiCallSuccess(int requestType, Response<JsonObject> response) {
        dismissLoading();

        if (requestType == 71) {
            // The flags are checked in order: invalid, then success, then redirect links,
            // otherwise a generic error. A body with several flags set follows the first one that
            // matches.
            if (DataUtils.getInstance().isValid(response.body(), "payment_not_valid") && response.body().get("payment_not_valid").getAsBoolean()) {
                new MessageHelper(this)
                        .setMessage("Pembayaran shopeepay sudah tidak valid")
                        .setOkButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                forceBack = true;
                                onBackPressed();
                            }
                        })
                        .show();
            } else if (DataUtils.getInstance().isValid(response.body(), "payment_success") && response.body().get("payment_success").getAsBoolean()) {
                // Stops further polling in onResume. Hiding the note and the pay and chat buttons
                // leaves only the success text and the navigation buttons.
                paymentSucceed = true;

                LayoutUtils.getInstance().setVisibility(textViewNote, false);
                LayoutUtils.getInstance().setVisibility(textViewSuccess, true);
                LayoutUtils.getInstance().setVisibility(buttonPay, false);
                LayoutUtils.getInstance().setVisibility(buttonChat, false);
            } else if (DataUtils.getInstance().isValid(response.body(), "redirect_url_app") ||
                    DataUtils.getInstance().isValid(response.body(), "redirect_url_http")) {

                // Each link replaces the stored one only if the response holds it. A missing key
                // keeps the old value.
                if (DataUtils.getInstance().isValid(response.body(), "redirect_url_app")) {
                    redirectUrlApp = response.body().get("redirect_url_app").getAsString();
                }

                if (DataUtils.getInstance().isValid(response.body(), "redirect_url_http")) {
                    redirectUrlHttp = response.body().get("redirect_url_http").getAsString();
                }

                // Without a pay tap the links are only stored; the user opens them later with
                // buttonPay.
                if (paymentAutoProcess) {
                    doPayment();
                }
            } else {
                new MessageHelper(this)
                        .setMessage("Terjadi kesalahan, silakan coba beberapa saat lagi...")
                        .setOkButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onBackPressed();
                            }
                        })
                        .show();
            }

            // Released after every type 71 response, whichever branch ran, even while a dialog is
            // still on screen.
            callDefaultOnProgress = false;
            calledOnCreate = false;
        } else {
            super.doOnApiCallSuccess(requestType, response);
        }
    }

    public void doPayment() {
        // With no link of either kind, the links are fetched first. paymentAutoProcess makes the
        // response call doPayment again.
        if (redirectUrlApp == null || redirectUrlApp.isEmpty()) {
            if (redirectUrlHttp == null || redirectUrlHttp.isEmpty()) {
                paymentAutoProcess = true;
                showLoading();
                callDefault(); //If already in progress, will be skip
                return;
            }
        }

        // Cleared before a link is opened, so a later response does not open it a second time.
        paymentAutoProcess = false;

        if (redirectUrlApp != null && !redirectUrlApp.isEmpty()) {
            // The app link is used only when one of the listed packages is installed. Otherwise
            // the HTTP link is tried.
            if (AppUtils.getInstance().isPackageInstalled("com.shopee.id", getPackageManager()) ||
                    AppUtils.getInstance().isPackageInstalled("com.shopee.sg", getPackageManager()) ||
                    AppUtils.getInstance().isPackageInstalled("com.shopee.vn", getPackageManager()) ||
                    AppUtils.getInstance().isPackageInstalled("com.shopee.ph", getPackageManager()) ||
                    AppUtils.getInstance().isPackageInstalled("com.shopee.my", getPackageManager())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrlApp)));
                return;
            }
        }

        if (redirectUrlHttp != null && !redirectUrlHttp.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrlHttp)));
            return;
        }

        // Reached only when an app link exists, no listed package is installed and there is no
        // HTTP link.
        Toast.makeText(
                this,
                "Aplikasi Shopee belum terinstall, silakan install terlebih dahulu untuk melanjutkan proses pembayaran",
                Toast.LENGTH_LONG
        ).show();
    }

    @Override
    public Call<JsonObject> getCall(int requestType) {
        if (requestType == 71) {
            return getApiService().shopeepayPayment(orderCode);
        }

        return super.getCall(requestType);
    }

    @Override
    public void onBackPressed() {
        // Opened from the transaction detail, back returns there with no dialog.
        if (fromTransactionDetail) {
            super.onBackPressed();
            return;
        }

        // Otherwise a dialog lets the user go home or stay on this screen.
        if (paymentSucceed || forceBack) {
            toHome();
        } else {
            new MessageHelper(this)
                    .setMessage("Anda dapat melakukan pembayaran di halaman history / detail transaksi")
                    .setOkButton(
                            "Beranda",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    toHome();
                                }
                            }
                    )
                    .setCancelButton("Tetap disini")
                    .show();
        }
    }
}
