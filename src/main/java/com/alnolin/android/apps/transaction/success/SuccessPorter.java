/*
 * Routes a completed checkout to the success screen that matches its payment method, using the
 * order code, payment method and shipping method read from the launching intent. Most branches
 * copy selected extras onto a new intent, start that screen in a cleared task and finish. The
 * card-gateway branches and the repay web view instead start their screen for a result, which
 * onActivityResult passes back as RESULT_OK or RESULT_CANCELED. Any method name not matched falls
 * through to a repay-link request: getCall builds it from the order code, and doOnApiCallSuccess
 * opens a web view screen with the returned URLs.
 */
package com.alnolin.android.apps.transaction.success;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.init.model.Config;
import com.alnolin.android.apps.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.apps.transaction.success.doku.SuccessDokuActivity;
import com.alnolin.android.apps.transaction.success.doku.SuccessVaActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PreferenceManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessPorter extends ApiSupportedActivity {

    /**
     * Extra keys read by this router; several are reused unchanged as keys on the intent sent to
     * the VA screen.
     */
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_PAYMENT_METHOD = "INDICATOR_EXTRA_PAYMENT_METHOD";
    public static final String INDICATOR_EXTRA_VA_CODE = "INDICATOR_EXTRA_VA_CODE";
    public static final String INDICATOR_EXTRA_COMPANY_CODE = "INDICATOR_EXTRA_COMPANY_CODE";
    public static final String INDICATOR_EXTRA_VA_EXPIRE_DATE = "INDICATOR_EXTRA_VA_EXPIRE_DATE";
    public static final String INDICATOR_EXTRA_TOTAL_PRICE = "INDICATOR_EXTRA_TOTAL_PRICE";
    public static final String INDICATOR_EXTRA_SHIPPING_METHOD = "INDICATOR_EXTRA_SHIPPING_METHOD";
    public static final String INDICATOR_EXTRA_MIDTRANS_ALLOW_REPAY = "INDICATOR_EXTRA_MIDTRANS_ALLOW_REPAY";

    public static final String INDICATOR_EXTRA_IS_REPAY = "INDICATOR_EXTRA_IS_REPAY";
    public static final String INDICATOR_EXTRA_IS_CHOOSE_PAYMENT = "INDICATOR_EXTRA_IS_CHOOSE_PAYMENT";
    public static final String EXTRA_TOKEN_CODE = "EXTRA_TOKEN_CODE";

    /**
     * Request code for the child screens started for a result; onActivityResult treats only this
     * code together with RESULT_OK as success.
     */
    private static final int INDICATOR_INTENT_RELOAD_IF_OK = 9;

    /**
     * Ties the repay-link request together across setProgressDialog, initApiCall, getCall and
     * doOnApiCallSuccess.
     */
    private static final int INDICATOR_CALL_GET_REPAY_LINK = 4;

    /**
     * Set in onCreate; orderCode, paymentMethodString and isRepay are read again when the
     * repay-link response arrives.
     */
    String orderCode;
    String paymentMethodString;
    String shippingMethodString;
    String transactionToken;
    Address selectedAddress;

    boolean isRepay;
    boolean isChoosePayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three extras are required; if any is missing, the router backs out through
        // onBackPressed without routing.
        if (getIntentExtra(INDICATOR_EXTRA_PAYMENT_METHOD, String.class)
                && getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)
                && getIntentExtra(INDICATOR_EXTRA_SHIPPING_METHOD, String.class)) {
            orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
            paymentMethodString = getIntent().getStringExtra(INDICATOR_EXTRA_PAYMENT_METHOD);
            shippingMethodString = getIntent().getStringExtra(INDICATOR_EXTRA_SHIPPING_METHOD);
            // The stored config defaults to an empty JSON object; the null check in the card
            // branch below still guards against Gson returning null.
            String configRaw = PreferenceManager.INSTANCE.getString(this, "config", "{}");
            Config config = new Gson().fromJson(configRaw, Config.class);


            isRepay = getIntent().getBooleanExtra(INDICATOR_EXTRA_IS_REPAY,false);
            isChoosePayment = getIntent().getBooleanExtra(INDICATOR_EXTRA_IS_CHOOSE_PAYMENT,false);

            // The typed getParcelableExtra overload exists only from API 33, so older releases use
            // the untyped call and a cast. The result is null when the address extra is absent.
            if (Build.VERSION.SDK_INT >= 33) { //Tiramisu
                //For API level 33 and higher
                selectedAddress = getIntent().getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", Address.class);
            } else {
                //API level 32 and below
                selectedAddress = (Address) getIntent().getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED");
            }

            // Only the wallet branch that also sends the address forwards this token.
            transactionToken = getIntent().getStringExtra("EXTRA_TOKEN_CODE");
            // The first branches match names ignoring case, but the VA and wallet branches further
            // down use equals, so their names must match exactly. For example, "va bca" skips the
            // VA branch and ends in the repay-link request.
            if (paymentMethodString.equalsIgnoreCase("COD")) {
                Intent intent = new Intent(act(), SuccessCodActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodString);
                // NEW_TASK combined with CLEAR_TASK leaves the success screen as the only activity
                // in a fresh task, so back cannot return to checkout; finish() then closes this
                // router.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (paymentMethodString.equalsIgnoreCase("BANK TRANSFER")) {
                Intent intent = new Intent(act(), SuccessBankTransferActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodString);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (paymentMethodString.equalsIgnoreCase("DOKU")) {
                Intent intent = new Intent(act(), SuccessDokuActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_PAYMENT_METHOD", paymentMethodString);
                intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodString);

                intent.putExtra("EXTRA_IS_REPAY", isRepay);
                intent.putExtra("EXTRA_IS_CHOOSE_PAYMENT", isChoosePayment);

                // Unlike the cleared-task branches, this one keeps the router open and waits for a
                // result, which onActivityResult relays to this router's caller.
                startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
            } else if (
                    (paymentMethodString.equalsIgnoreCase("KARTU KREDIT") && (config != null &&  "doku".equalsIgnoreCase(config.getSwitchApiGatewayCreditCard())))
                    || (paymentMethodString.equalsIgnoreCase("OCBC"))
                    || (paymentMethodString.equalsIgnoreCase("ATM BERSAMA"))
                    || (paymentMethodString.equalsIgnoreCase("PROMO BNI"))
                    || (paymentMethodString.equalsIgnoreCase("BNI DEBIT ONLINE"))
                    || (paymentMethodString.equalsIgnoreCase("BUKOPIN"))
                    || (paymentMethodString.equalsIgnoreCase("MAYBANK"))
                    || (paymentMethodString.equalsIgnoreCase("MANDIRI CLICKPAY"))) {
                // Card payments reach this branch only when the config's card-gateway switch
                // equals the literal in the condition, ignoring case. Otherwise they fall through
                // to the repay-link request.
                Intent intent = new Intent(act(), SuccessDokuActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_PAYMENT_METHOD", paymentMethodString);
                intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodString);

                intent.putExtra("EXTRA_IS_REPAY", isRepay);
                intent.putExtra("EXTRA_IS_CHOOSE_PAYMENT", isChoosePayment);


                startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
            } else if (paymentMethodString.equalsIgnoreCase("BEBASBAYAR")) {
                Intent intent = new Intent(act(), SuccessBebasbayarActivity.class);
                // This screen receives only the order code, and under the INDICATOR_ key rather
                // than EXTRA_ORDER_CODE.
                intent.putExtra(INDICATOR_EXTRA_ORDER_CODE, orderCode);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (paymentMethodString.equals("VA BCA")
                    || paymentMethodString.equals("VA MANDIRI")
                    || paymentMethodString.equals("BRIVA")
                    || paymentMethodString.equals("VA BCA API")
                    || paymentMethodString.equals("VA MANDIRI API")) {

                // A missing VA code is shown as "-", and a missing company code is sent as an
                // empty string.
                String vaCode = "-";
                if (getIntentExtra(INDICATOR_EXTRA_VA_CODE, String.class))
                    vaCode = getIntent().getStringExtra(INDICATOR_EXTRA_VA_CODE);

                String vaExpire;
                if (getIntentExtra(INDICATOR_EXTRA_VA_EXPIRE_DATE, String.class))
                    vaExpire = getIntent().getStringExtra(INDICATOR_EXTRA_VA_EXPIRE_DATE);
                else {
                    // Without a supplied expiry, the deadline is set to now plus two days and
                    // formatted as yyyy-MM-dd HH:mm in the app locale. Calendar.add carries across
                    // month ends, so a day 30 start in a 31-day month lands on day 1 of the next
                    // month.
                    Calendar expiredCalendar = Calendar.getInstance();
                    expiredCalendar.setTimeInMillis(System.currentTimeMillis());
                    expiredCalendar.add(Calendar.DAY_OF_MONTH, 2);
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
                    vaExpire = dateFormat.format(expiredCalendar.getTime());
                }

                String companyCode = "";
                if (getIntentExtra(INDICATOR_EXTRA_COMPANY_CODE, String.class))
                    companyCode = getIntent().getStringExtra(INDICATOR_EXTRA_COMPANY_CODE);

                // The total stays 0 unless the extra passes the getIntentExtra check.
                double totalPrice = 0d;
                if (getIntentExtra(INDICATOR_EXTRA_TOTAL_PRICE, Double.class))
                    totalPrice = getIntent().getDoubleExtra(INDICATOR_EXTRA_TOTAL_PRICE, 0d);

                Intent intent = new Intent(this, SuccessVaActivity.class);
                intent.putExtra(INDICATOR_EXTRA_ORDER_CODE, orderCode);
                intent.putExtra(INDICATOR_EXTRA_SHIPPING_METHOD, shippingMethodString);
                intent.putExtra(INDICATOR_EXTRA_PAYMENT_METHOD, paymentMethodString);
                intent.putExtra(INDICATOR_EXTRA_VA_CODE, vaCode);
                intent.putExtra(INDICATOR_EXTRA_COMPANY_CODE, companyCode);
                intent.putExtra("INDICATOR_EXTRA_DATE", vaExpire);
                // The (Double) cast makes Java pick the Serializable putExtra overload instead of
                // the primitive double one.
                intent.putExtra("INDICATOR_EXTRA_TOTAL", (Double) totalPrice);

                intent.putExtra("INDICATOR_EXTRA_BACK_TO_HOME", true);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (paymentMethodString.equals("GOPAY")) {

                // This wallet branch always sends a total, 0 when none was supplied, while the
                // next two branches omit it.
                double totalPrice = 0d;
                if (getIntentExtra(INDICATOR_EXTRA_TOTAL_PRICE, Double.class))
                    totalPrice = getIntent().getDoubleExtra(INDICATOR_EXTRA_TOTAL_PRICE, 0d);
                Intent intent = new Intent(this, SuccessGopayActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_TOTAL_PRICE", (Double) totalPrice);
                intent.putExtra("EXTRA_TOKEN_CODE", transactionToken);
                intent.putExtra("EXTRA_FROM_DETAIL_TRANSACTION", true);

                // EXTRA_ALLOW_REPAY is added, always as true, only when the incoming allow-repay
                // extra passes the getIntentExtra check.
                if (getIntentExtra(INDICATOR_EXTRA_MIDTRANS_ALLOW_REPAY, Boolean.class))
                    intent.putExtra("EXTRA_ALLOW_REPAY", true);

                // selectedAddress is null when the address extra was absent, so it is forwarded
                // only when present.
                if(selectedAddress != null){
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", selectedAddress);
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (paymentMethodString.equals("DANA")) {

                // A boxed Double that starts as null lets the total be left off entirely instead
                // of being sent as 0.
                Double totalPrice = null;
                if (getIntentExtra(INDICATOR_EXTRA_TOTAL_PRICE, Double.class))
                    totalPrice = getIntent().getDoubleExtra(INDICATOR_EXTRA_TOTAL_PRICE, 0d);
                Intent intent = new Intent(this, SuccessDanaActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_FROM_DETAIL_TRANSACTION", true);

                if (totalPrice != null)
                    intent.putExtra("EXTRA_TOTAL_PRICE", totalPrice);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (paymentMethodString.equals("SHOPEEPAY")) {

                Double totalPrice = null;
                if (getIntentExtra(INDICATOR_EXTRA_TOTAL_PRICE, Double.class))
                    totalPrice = getIntent().getDoubleExtra(INDICATOR_EXTRA_TOTAL_PRICE, 0d);
                Intent intent = new Intent(this, SuccessShopeepayActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_FROM_DETAIL_TRANSACTION", true);
                if (totalPrice != null)
                    intent.putExtra("EXTRA_TOTAL_PRICE", totalPrice);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                // Every other method name, including card payments not routed above, needs a
                // payment link from the server. The progress dialog is keyed by the same indicator
                // as the call.
                setProgressDialog(INDICATOR_CALL_GET_REPAY_LINK, getString(R.string.success_porter_loading_repay));
                initApiCall(INDICATOR_CALL_GET_REPAY_LINK);
            }


        } else
            onBackPressed();
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_REPAY_LINK) {
            // The repay link is requested for the order code stored in onCreate.
            return getApiService().getRepay(orderCode);
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_REPAY_LINK) {
            // Both keys must be present; a body missing either one shows a format error and backs
            // out.
            if (response.body() != null && response.body().has("gateway_url") && response.body().has("url")) {
                Intent intent = new Intent(act(), SuccessWebViewActivity.class);
                String gatewayUrl = response.body().get("gateway_url").getAsString();
                String url = response.body().get("url").getAsString();
                // A URL that LinkUtil extracts from the response takes precedence: when it is
                // non-null it is sent as EXTRA_NEW_URL, and the gateway URL is not sent.
                String newUrl = LinkUtil.getInstance().extractNewUrlToString(response);


                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_PAYMENT_METHOD", paymentMethodString);
                if (newUrl != null) {
                    intent.putExtra("EXTRA_NEW_URL", newUrl);
                } else {
                    intent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
                }
                intent.putExtra("EXTRA_TARGET_URL", url);
                intent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");

                intent.putExtra("EXTRA_IS_REPAY", isRepay);

                intent.putExtra("EXTRA_IS_REPAY", isRepay);

                // The result comes back to onActivityResult under the same request code as the
                // card-gateway screens.
                startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
            } else {
                new MessageHelper(this).setMessage(getString(R.string.connection_error_message_json_falseformat)).show();
                onBackPressed();
            }
        } else
            super.doOnApiCallSuccess(indicator, response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under this request code reports success. Any other code or result,
        // including a child closed with back, reports RESULT_CANCELED, and the router finishes
        // either way.
        if (requestCode == INDICATOR_INTENT_RELOAD_IF_OK) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
                return;
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
