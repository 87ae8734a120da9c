/*
 * Shows the payment instructions after an order is paid by virtual account. onCreate reads the
 * order, shipping, payment, account code, total and deadline extras, fills the views, and starts a
 * once-per-second countdown to the deadline. Copy buttons put the company code, account code or
 * order code on the clipboard and confirm with a snackbar. Other buttons open the transaction
 * detail, the payment-steps dialog or chat. Every close path here ends in finish(), which reads
 * the backToHome field set in onCreate to decide whether the menu screen is launched first, and
 * the screen closes at once if any required extra fails its check.
 */
package com.alnolin.android.transaction.success.doku;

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

import com.google.android.material.snackbar.Snackbar;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SuccessVaActivity extends ApiSupportedActivity {

    /**
     * Intent extra keys. onCreate checks the order, shipping, payment and account codes and the
     * deadline as strings, the total as a double, and the two flags as booleans, so callers must
     * put each value with that type.
     */
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_SHIPPING_METHOD = "INDICATOR_EXTRA_SHIPPING_METHOD";
    public static final String INDICATOR_EXTRA_PAYMENT_METHOD = "INDICATOR_EXTRA_PAYMENT_METHOD";
    public static final String INDICATOR_EXTRA_VA_CODE = "INDICATOR_EXTRA_VA_CODE";
    public static final String INDICATOR_EXTRA_COMPANY_CODE = "INDICATOR_EXTRA_COMPANY_CODE";
    public static final String INDICATOR_EXTRA_TOTAL = "INDICATOR_EXTRA_TOTAL";
    public static final String INDICATOR_EXTRA_DATE = "INDICATOR_EXTRA_DATE";
    public static final String INDICATOR_EXTRA_FROM_DETAIL_TRANSACTION = "INDICATOR_EXTRA_FROM_DETAIL_TRANSACTION";
    public static final String INDICATOR_EXTRA_BACK_TO_HOME = "INDICATOR_EXTRA_BACK_TO_HOME";

    /**
     * Read by finish(). It stays false when the required extras fail their check, so that early
     * close never launches the menu.
     */
    public Boolean backToHome = false;
    /**
     * Empty unless the company-code extra passes its check. An empty or null value hides the
     * company-code row, but its copy button still copies this field.
     */
    public String companyCode = "";
    /**
     * Holds the raw deadline text from the intent, then its human-readable form once it parses. If
     * parsing fails, the end-date view shows the raw text.
     */
    public String dateString;

    /**
     * Countdown views, rewritten on every timer tick.
     */
    public TextView textViewHour;
    public TextView textViewMinutes;
    public TextView textViewSecond;
    public TextView successInfoText;
    public TextView textKodeBiller;
    public ImageView iconPayment;


    public View containerView;
    public RelativeLayout layoutKodeBiller;

    @Override
    public void finish() {
        // The menu is started with NEW_TASK and CLEAR_TOP before super.finish(). An existing menu
        // instance in the task is then brought forward with the screens above it cleared, instead
        // of a new copy being stacked on top.
        if (backToHome) {
            Intent backToHome = new Intent(this, MenuActivity.class);
            backToHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(backToHome);
        }

        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_va);
        // The result is set to OK before the extras are checked, so a caller gets OK even when
        // this screen closes at once for missing data.
        setResult(RESULT_OK);

        // All six required extras must pass the getIntentExtra check with the given type. The
        // company code, back-to-home and from-detail flags are optional and are checked separately
        // below.
        if (
            getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)
            &&
            getIntentExtra(INDICATOR_EXTRA_SHIPPING_METHOD, String.class)
            &&
            getIntentExtra(INDICATOR_EXTRA_PAYMENT_METHOD, String.class)
            &&
            getIntentExtra(INDICATOR_EXTRA_VA_CODE, String.class)
            &&
            getIntentExtra(INDICATOR_EXTRA_TOTAL, Double.class)
            &&
            getIntentExtra(INDICATOR_EXTRA_DATE, String.class)
        ) {
            backToHome = getIntentExtra(INDICATOR_EXTRA_BACK_TO_HOME, Boolean.class);

            final String orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
            String shippingCode = getIntent().getStringExtra(INDICATOR_EXTRA_SHIPPING_METHOD);
            String paymentMethod = getIntent().getStringExtra(INDICATOR_EXTRA_PAYMENT_METHOD);
            final String vaCode = getIntent().getStringExtra(INDICATOR_EXTRA_VA_CODE);
            if (getIntentExtra(INDICATOR_EXTRA_COMPANY_CODE, String.class))
                companyCode = getIntent().getStringExtra(INDICATOR_EXTRA_COMPANY_CODE);
            // Final copy so the anonymous steps-button listener can capture the payment method.
            final String paymentMethod2 = paymentMethod;
            DebugUtils.getInstance().v("payment method:" + paymentMethod);

            // The 0.0 default is only a fallback, because the total already passed its type check
            // above.
            double totalValue = getIntent().getDoubleExtra(INDICATOR_EXTRA_TOTAL, 0.0D);
            String total = AppUtils.getInstance().currencyFormat(totalValue);
            dateString = getIntent().getStringExtra(INDICATOR_EXTRA_DATE);

            containerView = findViewById(R.id.success_va_parent);
            textViewHour = (TextView) findViewById(R.id.success_va_text_hour2);
            textViewMinutes = (TextView) findViewById(R.id.success_va_text_minute2);
            textViewSecond = (TextView) findViewById(R.id.success_va_text_second2);
            successInfoText = (TextView) findViewById(R.id.success_info_text);
            textKodeBiller = (TextView) findViewById(R.id.success_va_company_code_text_hint);
            layoutKodeBiller = (RelativeLayout) findViewById(R.id.success_va_company_code_text_layout);
            iconPayment = (ImageView) findViewById(R.id.icon_payment);

            TransactionUtils.getInstance().getPaymentImage(paymentMethod, act(), iconPayment);

            // For any shipping code other than the package code, the [shipping] placeholder in the
            // multiple-shipping message is replaced with that code's display text. The package
            // code keeps the layout's default info text.
            if (!shippingCode.equals("PAKET")) {
                String modifiedText = getString(R.string.success_info_miltiple_shipping).replace("[shipping]", TransactionUtils.getInstance().convertShippingTextStandardToDisplay(shippingCode));
                successInfoText.setText(modifiedText);
            }

            try {
                long now = System.currentTimeMillis();

                // The deadline must have the shape year-month-day hour:minute and is parsed in the
                // app locale. Any other shape throws ParseException and lands in the catch below.
                Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale()).parse(dateString);

                long difference = endDate.getTime() - now;

                // Ticks once per second for the time left until the deadline. Example: 3,725,000
                // ms left gives toHours 1, toMinutes 62 % 60 = 2 and toSeconds 3725 % 60 = 5,
                // shown as 01 02 05. Hours are not wrapped at 24, so 30 hours left shows 30.
                CountDownTimer countDownTimer = new CountDownTimer(difference, 1000) {
                    @Override
                    public void onTick(long l) {
                        textViewHour.setText(String.format(AppUtils.getInstance().getLocale(), "%02d", TimeUnit.MILLISECONDS.toHours(l)));
                        textViewMinutes.setText(String.format(AppUtils.getInstance().getLocale(), "%02d", TimeUnit.MILLISECONDS.toMinutes(l) % 60));
                        textViewSecond.setText(String.format(AppUtils.getInstance().getLocale(), "%02d", TimeUnit.MILLISECONDS.toSeconds(l) % 60));
                    }

                    // Nothing happens at zero, so the views keep the last ticked values.
                    @Override
                    public void onFinish() {

                    }
                };

                countDownTimer.start();
                // Only reached when parsing succeeded, so the end-date view gets the
                // human-readable deadline.
                dateString = AppUtils.getInstance().displayHumanDateFormat(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
                // Without a valid deadline the countdown block is hidden and no timer is started.
                LayoutUtils.getInstance().setVisibility(findViewById(R.id.success_va_layout_countdown), false);
            }

            // The header and the hint get the same bank label. Two method codes compared ignoring
            // case map to the first label, one more code compared exactly (case-sensitive) maps to
            // the second, and every other method falls to the third.
            LayoutUtils.getInstance().setText(findViewById(R.id.success_va_text_header), getString(R.string.va_header, paymentMethod.equalsIgnoreCase("VA MANDIRI") || paymentMethod.equalsIgnoreCase("VA MANDIRI API")? "Mandiri" : paymentMethod.equals("BRIVA") ? "BRI" : "BCA"));
            LayoutUtils.getInstance().setText(findViewById(R.id.success_va_text_hint), getString(R.string.va_hint_va_code, paymentMethod.equalsIgnoreCase("VA MANDIRI") || paymentMethod.equalsIgnoreCase("VA MANDIRI API")? "Mandiri" : paymentMethod.equals("BRIVA") ? "BRI" : "BCA"));
            LayoutUtils.getInstance().setText(findViewById(R.id.success_va_text_date_end), dateString);
            LayoutUtils.getInstance().setText(findViewById(R.id.success_va_text_va_code), vaCode);
            LayoutUtils.getInstance().setText(findViewById(R.id.success_va_text_order_code), orderCode);
            LayoutUtils.getInstance().setText(findViewById(R.id.success_va_text_total), total);

            // The company-code hint and its row are always shown or hidden together, so the row
            // never appears without its hint.
            if(companyCode != null && !companyCode.isEmpty()) {
                LayoutUtils.getInstance().setVisibility(textKodeBiller, true);
                LayoutUtils.getInstance().setVisibility(layoutKodeBiller, true);
                LayoutUtils.getInstance().setText(findViewById(R.id.success_company_code_text_va_code), companyCode);

            } else {
                LayoutUtils.getInstance().setVisibility(textKodeBiller, false);
                LayoutUtils.getInstance().setVisibility(layoutKodeBiller, false);
            }

            // Each copy listener puts one value on the clipboard under a fixed label and confirms
            // with a snackbar anchored on containerView.
            findViewById(R.id.success_va_copy_company_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipBoard.setPrimaryClip(ClipData.newPlainText("APOTIKU REKENING VIRTUAL ACCOUNT", companyCode));
                    Snackbar.make(containerView, getString(R.string.va_message_company_code_copied), Snackbar.LENGTH_SHORT).show();
                }
            });

            findViewById(R.id.success_va_copy_va_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipBoard.setPrimaryClip(ClipData.newPlainText("APOTIKU REKENING VIRTUAL ACCOUNT", vaCode));
                    Snackbar.make(containerView, getString(R.string.va_message_va_code_copied), Snackbar.LENGTH_SHORT).show();
                }
            });

            findViewById(R.id.success_va_copy_order_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipBoard.setPrimaryClip(ClipData.newPlainText("APOTIKU ORDER CODE", orderCode));
                    Snackbar.make(containerView, getString(R.string.va_message_order_code_copied), Snackbar.LENGTH_SHORT).show();
                }
            });

            View button = findViewById(R.id.success_va_transaction_detail_button);

            // When the from-detail flag passes its check, the detail button is hidden and gets no
            // listener. Otherwise it opens the detail for this order code with the hide-buttons
            // flag set.
            if (getIntentExtra(INDICATOR_EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class))
                LayoutUtils.getInstance().setVisibility(button, false);
            else {
                LayoutUtils.getInstance().setVisibility(button, true);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(act(), TransactionDetailActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
                        intent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
                        startActivity(intent);
                    }
                });
            }

            // This check ignores case, unlike the exact match in the header mapping above. For
            // this method the steps button is hidden, though the listener below is still attached.
            if(paymentMethod.equalsIgnoreCase("BRIVA")){
                findViewById(R.id.success_va_transaction_langkah_button).setVisibility(View.GONE);
            }
            else {
                findViewById(R.id.success_va_transaction_langkah_button).setVisibility(View.VISIBLE);
            }

            findViewById(R.id.success_va_transaction_langkah_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog picks its instruction text by exact match on the payment method,
                    // and it has text for only three method codes.
                    Intent intent = new Intent(act(), SuccessVaLangkahPembayaranDialog.class);
                    intent.putExtra(SuccessVaLangkahPembayaranDialog.EXTRA_PAYMENT_METHOD, paymentMethod2);
                    startActivity(intent);
                }
            });

            findViewById(R.id.success_va_chat_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatUtils.getInstance().initChat(act());
                }
            });

            // Both the result button and the toolbar logo go through finish(), so the back-to-home
            // rule applies to them too.
            findViewById(R.id.success_va_result_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            findViewById(R.id.success_va_logo_toolbar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else
            finish();
    }
}
