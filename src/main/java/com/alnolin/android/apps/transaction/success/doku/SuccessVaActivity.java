/*
 * Shows the confirmation screen for an order paid by virtual account. It reads the order, payment,
 * amount and deadline from the launching Intent, fills the views, and runs a once-per-second
 * countdown to the payment deadline. Buttons copy codes to the clipboard, open the transaction
 * detail, the payment-steps dialog or chat, and ask the server whether payment has arrived. The
 * payment check runs doCheckPayment, then initApiCall with an indicator that getCall maps to the
 * verify request, and ends in doOnApiCallSuccess or doOnApiCallFail, which both close the loading
 * indicator. The timer is kept in a field so onDestroy can cancel it, and finish opens the home
 * menu when backToHome was requested.
 */
package com.alnolin.android.apps.transaction.success.doku;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.TransactionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessVaActivity extends ApiSupportedActivity {

    /**
     * Intent extra keys for callers. Order, shipping, payment, VA code, total (a Double) and date
     * are required by onCreate; company code, back-to-home and from-detail are optional.
     */
    public static final String INDICATOR_EXTRA_VA_CODE = "INDICATOR_EXTRA_VA_CODE";
    public static final String INDICATOR_EXTRA_COMPANY_CODE = "INDICATOR_EXTRA_COMPANY_CODE";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_SHIPPING_METHOD = "INDICATOR_EXTRA_SHIPPING_METHOD";
    public static final String INDICATOR_EXTRA_PAYMENT_METHOD = "INDICATOR_EXTRA_PAYMENT_METHOD";
    public static final String INDICATOR_EXTRA_TOTAL = "INDICATOR_EXTRA_TOTAL";
    public static final String INDICATOR_EXTRA_DATE = "INDICATOR_EXTRA_DATE";
    public static final String INDICATOR_EXTRA_BACK_TO_HOME = "INDICATOR_EXTRA_BACK_TO_HOME";
    public static final String INDICATOR_EXTRA_FROM_DETAIL_TRANSACTION = "INDICATOR_EXTRA_FROM_DETAIL_TRANSACTION";

    TextView
        textViewHour,
        textViewMinutes,
        textViewSecond,
        successInfoText,
        textKodeBiller;
    RelativeLayout layoutKodeBiller;
    ImageView iconPayment;

    View containerView;

    /**
     * Holds the raw deadline from the Intent in yyyy-MM-dd HH:mm form and is replaced by the
     * human-readable form once parsing succeeds. If parsing fails, the raw text is what the
     * end-date view shows.
     */
    String dateString;

    /**
     * Kept so onDestroy can cancel it; it stays null when the date fails to parse or onCreate
     * exits early.
     */
    CountDownTimer countDownTimer;

    /**
     * Read from the Intent in onCreate and checked in finish to decide whether to open the home
     * menu. It stays false if onCreate exits early for a missing extra.
     */
    Boolean backToHome = false;

    /**
     * Request indicator passed to initApiCall and matched in getCall and in both result callbacks.
     */
    private static final int INDICATOR_CALL_VERIFY_PAYMENT = 1;
    String orderCode = null;
    /**
     * Empty unless the optional company-code extra is present; an empty value hides the
     * company-code row.
     */
    String companyCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.success_va);
        // The result is set to OK before validation, so the caller sees RESULT_OK even when the
        // screen closes at once for a missing extra.
        setResult(RESULT_OK);

        // A missing required extra closes the screen immediately. backToHome is still false at
        // this point, so the overridden finish does not open the menu.
        if (
            !getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class) ||
            !getIntentExtra(INDICATOR_EXTRA_SHIPPING_METHOD, String.class) ||
            !getIntentExtra(INDICATOR_EXTRA_PAYMENT_METHOD, String.class) ||
            !getIntentExtra(INDICATOR_EXTRA_VA_CODE, String.class) ||
            !getIntentExtra(INDICATOR_EXTRA_TOTAL, Double.class) ||
            !getIntentExtra(INDICATOR_EXTRA_DATE, String.class)

        ){finish(); return;}

        backToHome = getIntentExtra(INDICATOR_EXTRA_BACK_TO_HOME, Boolean.class);

        orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        String shippingMethod = getIntent().getStringExtra(INDICATOR_EXTRA_SHIPPING_METHOD);
        String paymentMethod = getIntent().getStringExtra(INDICATOR_EXTRA_PAYMENT_METHOD);
        String vaCode = getIntent().getStringExtra(INDICATOR_EXTRA_VA_CODE);
        if(getIntentExtra(INDICATOR_EXTRA_COMPANY_CODE, String.class)) {
            companyCode = getIntent().getStringExtra(INDICATOR_EXTRA_COMPANY_CODE);
        }
        DebugUtils.getInstance().v("payment method:"+paymentMethod);
        // The total is formatted as currency text once and reused for the total view below.
        String total = AppUtils.getInstance().currencyFormat(getIntent().getDoubleExtra(INDICATOR_EXTRA_TOTAL, 0));

        dateString = getIntent().getStringExtra(INDICATOR_EXTRA_DATE);


        containerView = findViewById(R.id.success_va_parent);
        textViewHour = findViewById(R.id.success_va_text_hour2);
        textViewMinutes = findViewById(R.id.success_va_text_minute2);
        textViewSecond = findViewById(R.id.success_va_text_second2);
        successInfoText = findViewById(R.id.success_info_text);
        textKodeBiller = findViewById(R.id.success_va_company_code_text_hint);
        layoutKodeBiller = findViewById(R.id.success_va_company_code_text_layout);
        iconPayment = findViewById(R.id.icon_payment);

        TransactionUtils.getInstance().getPaymentImage(paymentMethod, act(), iconPayment);

        // Only shipping values other than this literal get the alternative info text, with its
        // [shipping] placeholder replaced by the display form of the method; otherwise the
        // layout's default text stays.
        if(!shippingMethod.equals("PAKET REGULER")) {
            successInfoText.setText(getString(R.string.success_info_miltiple_shipping).replace("[shipping]", TransactionUtils.getInstance().convertShippingTextStandardToDisplay(shippingMethod)));
        }


        try {
            long currentTime = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
            Date dateNow = format.parse(dateString);
            // Milliseconds from now to the deadline. This is zero or negative once the deadline
            // has passed; CountDownTimer then finishes without ticking, and the digit views keep
            // their layout text.
            long timeLeft = dateNow.getTime() - currentTime;
            // Ticks once per second. Example: 3,725,000 ms left gives hours 1, minutes 62 % 60 = 2
            // and seconds 3,725 % 60 = 5, shown as 01, 02, 05. Hours are not wrapped, so 25 hours
            // left shows 25.
            countDownTimer = new CountDownTimer(timeLeft, 1000) {
                public void onTick(long millisUntilFinished) {
                    textViewHour.setText(String.format(AppUtils.getInstance().getLocale(), "%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                    textViewMinutes.setText(String.format(AppUtils.getInstance().getLocale(), "%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60));
                    textViewSecond.setText(String.format(AppUtils.getInstance().getLocale(), "%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                }

                public void onFinish() {

                }
            }.start();

            dateString = AppUtils.getInstance().displayHumanDateFormat(dateNow);
        } catch (ParseException e) {
            // A deadline that does not match the pattern hides the whole countdown block, and
            // dateString keeps the raw text for the end-date view.
            e.printStackTrace();
            LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.success_va_layout_countdown), false);
        }

        // Header and hint pick the same bank label from the payment method. Two method values,
        // compared ignoring case, give the first label; an exact match on a third value gives the
        // second; every other method falls back to the last label.
        LayoutUtils.getInstance().setText(
            findViewById(R.id.success_va_text_header),
            getString(
                R.string.va_header,
                (paymentMethod.equalsIgnoreCase("VA MANDIRI") || paymentMethod.equalsIgnoreCase("VA MANDIRI API"))?"Mandiri":((paymentMethod.equals("BRIVA"))?"BRI":"BCA")
            )
        );

        LayoutUtils.getInstance().setText(
            findViewById(R.id.success_va_text_hint),
            getString(
                R.string.va_hint_va_code,
                (paymentMethod.equalsIgnoreCase("VA MANDIRI") || paymentMethod.equalsIgnoreCase("VA MANDIRI API"))?"Mandiri":((paymentMethod.equals("BRIVA"))?"BRI":"BCA")
            )
        );

        LayoutUtils.getInstance().setText(
            findViewById(R.id.success_va_text_date_end),
            dateString
        );

        LayoutUtils.getInstance().setText(
            findViewById(R.id.success_va_text_va_code),
            vaCode
        );

        LayoutUtils.getInstance().setText(
            findViewById(R.id.success_va_text_order_code),
            orderCode
        );

        LayoutUtils.getInstance().setText(
            findViewById(R.id.success_va_text_total),
            total
        );

        // The company-code hint and row are shown only for a non-empty code; otherwise both are
        // hidden.
        if (companyCode != null && !companyCode.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(
                textKodeBiller,
                true
            );

            LayoutUtils.getInstance().setVisibility(
                layoutKodeBiller,
                true
            );

            LayoutUtils.getInstance().setText(
                findViewById(R.id.success_company_code_text_va_code),
                companyCode
            );
        } else {

            LayoutUtils.getInstance().setVisibility(
                    textKodeBiller,
                    false
            );

            LayoutUtils.getInstance().setVisibility(
                    layoutKodeBiller,
                    false
            );

        }


        // Each of the three copy buttons puts its code on the clipboard as plain text and confirms
        // with a short Snackbar anchored on containerView. The company-code listener is registered
        // even when its row is hidden.
        findViewById(R.id.success_va_copy_company_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("ALNOLIN REKENING VIRTUAL ACCOUNT", companyCode);
                clipboard.setPrimaryClip(clip);
                Snackbar.make(containerView, getString(R.string.va_message_company_code_copied), Snackbar.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.success_va_copy_va_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("ALNOLIN REKENING VIRTUAL ACCOUNT", vaCode);
                clipboard.setPrimaryClip(clip);
                Snackbar.make(containerView, getString(R.string.va_message_va_code_copied), Snackbar.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.success_va_copy_order_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("ALNOLIN ORDER CODE", orderCode);
                clipboard.setPrimaryClip(clip);
                Snackbar.make(containerView, getString(R.string.va_message_order_code_copied), Snackbar.LENGTH_SHORT).show();
            }
        });

        View transactionDetailButton = findViewById(R.id.success_va_transaction_detail_button);
        // When opened from the transaction detail, the detail button is hidden. Otherwise it opens
        // the detail for this order with its buttons hidden.
        if(getIntentExtra(INDICATOR_EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class)) {
            LayoutUtils.getInstance().setVisibility(transactionDetailButton, false);
        } else {
            LayoutUtils.getInstance().setVisibility(transactionDetailButton, true);

            transactionDetailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(act(), TransactionDetailActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
                    intent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
                    startActivity(intent);
                }
            });
        }

        // One payment method, matched ignoring case, has its steps button hidden; the steps dialog
        // has no instruction branch for that value. The listener below is attached in either case.
        if(paymentMethod.equalsIgnoreCase("BRIVA"))
            findViewById(R.id.success_va_transaction_langkah_button).setVisibility(View.GONE);
        else
            findViewById(R.id.success_va_transaction_langkah_button).setVisibility(View.VISIBLE);

        findViewById(R.id.success_va_transaction_langkah_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), SuccessVaLangkahPembayaranDialog.class);
                intent.putExtra(SuccessVaLangkahPembayaranDialog.EXTRA_PAYMENT_METHOD, paymentMethod);
                startActivity(intent);
            }
        });

        findViewById(R.id.success_va_chat_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatUtils.getInstance().initChat(act());
            }
        });

        View buttonCheckPayment = findViewById(R.id.buttonCheckPayment);
        // The button is looked up with a null check, so a layout without it still works. It is
        // shown only when there is an order code to verify.
        if (buttonCheckPayment != null) {
            if (orderCode != null && !orderCode.isEmpty()) {
                buttonCheckPayment.setVisibility(View.VISIBLE);
                buttonCheckPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doCheckPayment();
                    }
                });
            } else {
                buttonCheckPayment.setVisibility(View.GONE);
            }
        }

        // Both the result button and the toolbar icon go through the overridden finish, so the
        // home redirect applies to them too.
        findViewById(R.id.success_va_result_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.ivToolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shows the loading indicator before starting the request; both callbacks below dismiss it.
     */
    private void doCheckPayment() {
        showLoading();
        initApiCall(INDICATOR_CALL_VERIFY_PAYMENT);
    }

    @Override
    protected Call<JsonObject> getCall(int callIndicator) {
        if (callIndicator == INDICATOR_CALL_VERIFY_PAYMENT) {
            return getApiService().verifyPayment(orderCode);
        }
        return super.getCall(callIndicator);
    }
    @Override
    protected void doOnApiCallFail(int indicator, String errorMessage) {
        dismissLoading();
        super.doOnApiCallFail(indicator, errorMessage);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        dismissLoading();

        if (indicator == INDICATOR_CALL_VERIFY_PAYMENT) {
            JsonObject responseData = null;
            if (response != null && response.body() != null &&
                    response.body().has("data") &&
                    !response.body().get("data").isJsonNull()) {
                responseData = response.body().getAsJsonObject("data");
            }

            if (responseData != null) {
                    boolean verify = responseData.get("verify").getAsBoolean();
                    if (verify) {
                        Intent intent = new Intent(act(), TransactionDetailActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
                        startActivity(intent);
                    } else {
                        LayoutUtils.getInstance().customToast(act(), ContextCompat.getString(act(), R.string.payment_unverify));
                    }
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if(backToHome) {
            Intent intent = new Intent(act(), MenuActivity.class);
            intent.putExtra("INDICATOR_PILIH_APOTEK", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        super.finish();
    }
}
