/*
 * Routes a finished checkout to the success screen that matches its payment method. onCreate reads
 * the order code, payment method and shipping method from the launching intent, and leaves through
 * onBackPressed if any of the three is missing. It then matches the payment method string. Most
 * branches start a destination activity with CLEAR_TOP|NEW_TASK and finish at once. The card and
 * bank-gateway group starts its screen for a result instead. Any other method falls through to an
 * API call for a repay link: getCall supplies that request, doOnApiCallSuccess opens a web view
 * with the returned URLs, and onActivityResult passes OK or CANCELED back to this activity's
 * caller and finishes. The fields set in onCreate are read by both callbacks, so they must be
 * filled before initApiCall runs.
 */
package com.alnolin.android.transaction.success;

import android.content.Intent;
import android.os.Bundle;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.transaction.success.doku.SuccessDokuActivity;
import com.alnolin.android.transaction.success.doku.SuccessVaActivity;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessPorter extends ApiSupportedActivity {
    /* START: CALL INDICATOR AREA */
    public static final int INDICATOR_CALL_GET_REPAY_LINK = 4;
    /* END: CALL INDICATOR AREA */

    /* START: EXTRA AREA */
    public static final String EXTRA_PAKET_EXPRESS = "EXTRA_PAKET_EXPRESS";
    /* END: EXTRA AREA */


    /* START: INDICATOR INTENT AREA */
    public static final String INDICATOR_EXTRA_PAYMENT_METHOD = "INDICATOR_EXTRA_PAYMENT_METHOD";
    /**
     * Company code, VA code, VA expiry and total price are optional extras. The codes and expiry
     * are read only on the virtual-account branch, and the total is read on the VA, GOPAY, DANA
     * and SHOPEEPAY branches.
     */
    public static final String INDICATOR_EXTRA_COMPANY_CODE = "INDICATOR_EXTRA_COMPANY_CODE";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_SHIPPING_METHOD = "INDICATOR_EXTRA_SHIPPING_METHOD";
    public static final String INDICATOR_EXTRA_VA_CODE = "INDICATOR_EXTRA_VA_CODE";
    public static final String INDICATOR_EXTRA_VA_EXPIRE_DATE = "INDICATOR_EXTRA_VA_EXPIRE_DATE";
    public static final String INDICATOR_EXTRA_TOTAL_PRICE = "INDICATOR_EXTRA_TOTAL_PRICE";
    /**
     * Only the presence of this extra matters: the GOPAY branch checks it with getIntentExtra and
     * forwards a fixed true without reading the value.
     */
    public static final String INDICATOR_EXTRA_MIDTRANS_ALLOW_REPAY = "INDICATOR_EXTRA_MIDTRANS_ALLOW_REPAY";

    /**
     * Optional flags that default to false when absent. They are copied into isRepay and
     * isChoosePayment and passed on to the DOKU and web view screens.
     */
    public static final String INDICATOR_EXTRA_IS_REPAY = "INDICATOR_EXTRA_IS_REPAY";
    public static final String INDICATOR_EXTRA_IS_CHOOSE_PAYMENT = "INDICATOR_EXTRA_IS_CHOOSE_PAYMENT";

    /**
     * Request code for every startActivityForResult in this class; onActivityResult turns the
     * child's outcome into this activity's own result.
     */
    public static final int INDICATOR_INTENT_RELOAD_IF_OK = 9;
    /* END: INDICATOR INTENT AREA */

    /* START: PROPERTY AREA */
    //GUIDE
    //GET DATA FROM INTENT
    public String orderCode;
    /**
     * Set in onCreate only after the three required extras pass the check. getCall reads
     * orderCode, and doOnApiCallSuccess reads orderCode, paymentMethodString and isRepay.
     */
    public String paymentMethodString;
    public String shippingMethodString;
    public boolean isRepay;
    public boolean isChoosePayment;

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> result) {
        switch (indicator) {
            case INDICATOR_CALL_GET_REPAY_LINK:
                // Both keys are read without a check below, so a response missing either one shows
                // a format-error message and leaves instead of failing on a missing element.
                if (!result.body().has("gateway_url") ||
                        !result.body().has("url")) {
                    //GUIDE
                    //JIKA NANTI RESPONSE BERUBAH FORMAT, JADI SALAH
                    new MessageHelper(this)
                            .setMessage(getString(R.string.connection_error_message_json_falseformat))
                            .show();
                    onBackPressed();
                    return;
                }
                Intent intent = new Intent(act(), SuccessWebViewActivity.class);
                String gatewayUrl = result.body().get("gateway_url").getAsString();
                String targetUrl = result.body().get("url").getAsString();
                // new_url is optional. When present it replaces the gateway URL, so the web view
                // receives exactly one of EXTRA_NEW_URL or EXTRA_GATEWAY_URL.
                String newUrl = null;
                if(result.body().has("new_url")){
                    newUrl = result.body().get("new_url").getAsString();
                }
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_PAYMENT_METHOD", paymentMethodString);
                if(newUrl != null){
                    intent.putExtra("EXTRA_NEW_URL", newUrl);
                }else{
                    intent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
                }
                intent.putExtra("EXTRA_TARGET_URL", targetUrl);
                intent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");
                intent.putExtra("EXTRA_IS_REPAY", isRepay);
                intent.putExtra("EXTRA_IS_REPAY", isRepay);
                // Started for a result and not finished here, so this activity stays on the stack
                // until onActivityResult relays the outcome.
                startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
                break;
            default:
                super.doOnApiCallSuccess(indicator, result);
                break;
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_GET_REPAY_LINK:
                // Depends on orderCode having been set in onCreate before initApiCall; any other
                // indicator is handled by the base class.
                return getApiService().getRepay(orderCode);
            default:
                return super.getCall(indicator);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every path ends in finish. Only RESULT_OK from a request-code-9 child is reported as
        // RESULT_OK; a back press there, or any other request code, reports RESULT_CANCELED to the
        // caller.
        if (requestCode == INDICATOR_INTENT_RELOAD_IF_OK) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three extras must be present as strings. Otherwise nothing is read and the screen is
        // left through onBackPressed in the else branch.
        if (getIntentExtra(INDICATOR_EXTRA_PAYMENT_METHOD, String.class) &&
                getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class) &&
                getIntentExtra(INDICATOR_EXTRA_SHIPPING_METHOD, String.class)) {

            orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
            paymentMethodString = getIntent().getStringExtra(INDICATOR_EXTRA_PAYMENT_METHOD);
            shippingMethodString = getIntent().getStringExtra(INDICATOR_EXTRA_SHIPPING_METHOD);
            isRepay = getIntent().getBooleanExtra(INDICATOR_EXTRA_IS_REPAY, false);
            isChoosePayment = getIntent().getBooleanExtra(INDICATOR_EXTRA_IS_CHOOSE_PAYMENT, false);

            // COD, BANK TRANSFER, the DOKU group and BEBASBAYAR are matched case-insensitively,
            // while the VA, GOPAY, DANA and SHOPEEPAY names use equals. For example, "gopay" in
            // lower case matches none of the branches and ends in the repay-link call at the
            // bottom.
            if (paymentMethodString.equalsIgnoreCase("COD")) {
                Intent cod = new Intent(act(), SuccessCodActivity.class);
                cod.putExtra("EXTRA_ORDER_CODE", orderCode);
                cod.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodString);
                // CLEAR_TOP with NEW_TASK followed by finish makes the success screen replace this
                // router, so nothing returns here.
                cod.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(cod);
                finish();
            } else if (paymentMethodString.equalsIgnoreCase("BANK TRANSFER")) {
                Intent bt = new Intent(act(), SuccessBankTransferActivity.class);
                bt.putExtra("EXTRA_ORDER_CODE", orderCode);
                bt.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodString);
                bt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(bt);
                finish();
            } else if (paymentMethodString.equalsIgnoreCase("DOKU") ||
                    paymentMethodString.equalsIgnoreCase("KARTU KREDIT") ||
                    paymentMethodString.equalsIgnoreCase("OCBC") ||
                    paymentMethodString.equalsIgnoreCase("ATM BERSAMA") ||
                    paymentMethodString.equalsIgnoreCase("PROMO BNI") ||
                    paymentMethodString.equalsIgnoreCase("BNI DEBIT ONLINE") ||
                    paymentMethodString.equalsIgnoreCase("BUKOPIN") ||
                    paymentMethodString.equalsIgnoreCase("MAYBANK") ||
                    paymentMethodString.equalsIgnoreCase("MANDIRI CLICKPAY")
                ) {
                // These card and bank-gateway methods share SuccessDokuActivity. This is the only
                // branch that starts a screen for a result without calling finish, so this
                // activity waits in onActivityResult.
                Intent browser = new Intent(act(), SuccessDokuActivity.class);
                browser.putExtra("EXTRA_ORDER_CODE", orderCode);
                browser.putExtra("EXTRA_PAYMENT_METHOD", paymentMethodString);
                browser.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodString);
                browser.putExtra("EXTRA_IS_REPAY", isRepay);
                browser.putExtra("EXTRA_IS_CHOOSE_PAYMENT", isChoosePayment);
                startActivityForResult(browser, INDICATOR_INTENT_RELOAD_IF_OK);
            } else if(paymentMethodString.equalsIgnoreCase("BEBASBAYAR")){
                Intent bebasBayar = new Intent(act(), SuccessBebasbayarActivity.class);
                // Unlike the other destinations, the order code goes under the
                // INDICATOR_EXTRA_ORDER_CODE key here, not EXTRA_ORDER_CODE.
                bebasBayar.putExtra(INDICATOR_EXTRA_ORDER_CODE, orderCode);
                bebasBayar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(bebasBayar);
                finish();
            } else if(paymentMethodString.equals("VA BCA")
                    || paymentMethodString.equals("VA MANDIRI")
                    || paymentMethodString.equals("BRIVA")
                    || paymentMethodString.equals("VA BCA API")
                    || paymentMethodString.equals("VA MANDIRI API")){

                // Missing VA extras get defaults: "-" for the code, an empty company code and a
                // total of 0.0.
                String vaCode = "-";
                if(getIntentExtra(INDICATOR_EXTRA_VA_CODE, String.class)){
                    vaCode = getIntent().getStringExtra(INDICATOR_EXTRA_VA_CODE);
                }
                String expireDate;
                if(getIntentExtra(INDICATOR_EXTRA_VA_EXPIRE_DATE, String.class)){
                    expireDate = getIntent().getStringExtra(INDICATOR_EXTRA_VA_EXPIRE_DATE);
                }else{
                    // No expiry given: default to two days from now
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    calendar.add(Calendar.DATE, 2);
                    // With the app's locale and the pattern yyyy-MM-dd HH:mm, a run at 10:15 on
                    // the 3rd of a month gives the 5th at 10:15, with no seconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
                    expireDate = sdf.format(calendar.getTime());
                }
                String companyCode = "";
                if(getIntentExtra(INDICATOR_EXTRA_COMPANY_CODE, String.class)){
                    companyCode = getIntent().getStringExtra(INDICATOR_EXTRA_COMPANY_CODE);
                }
                Double total = 0.0;
                if(getIntentExtra(INDICATOR_EXTRA_TOTAL_PRICE, Double.class)){
                    total = getIntent().getDoubleExtra(INDICATOR_EXTRA_TOTAL_PRICE, 0d);
                }

                // The VA screen takes INDICATOR_-prefixed keys. The expiry goes under
                // INDICATOR_EXTRA_DATE, and BACK_TO_HOME is always true here.
                Intent va = new Intent(this, SuccessVaActivity.class);
                va.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                va.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", shippingMethodString);
                va.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", paymentMethodString);

                va.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                va.putExtra("INDICATOR_EXTRA_COMPANY_CODE", companyCode);
                va.putExtra("INDICATOR_EXTRA_DATE", expireDate);
                va.putExtra("INDICATOR_EXTRA_TOTAL", total);
                va.putExtra("INDICATOR_EXTRA_BACK_TO_HOME", true);
                va.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(va);
                finish();
            } else if(paymentMethodString.equals("GOPAY")){
                // GOPAY always sends a total, which is 0.0 when none was given. DANA and SHOPEEPAY
                // start from null instead.
                Double total = 0.0;
                if(getIntentExtra(INDICATOR_EXTRA_TOTAL_PRICE, Double.class)){
                    total = getIntent().getDoubleExtra(INDICATOR_EXTRA_TOTAL_PRICE, 0d);
                }

                Intent gopay = new Intent(this, SuccessGopayActivity.class);
                gopay.putExtra("EXTRA_ORDER_CODE", orderCode);
                gopay.putExtra("EXTRA_TOTAL_PRICE", total);
                gopay.putExtra("EXTRA_FROM_DETAIL_TRANSACTION", true);
                if(getIntentExtra(INDICATOR_EXTRA_MIDTRANS_ALLOW_REPAY, Boolean.class)){
                    gopay.putExtra("EXTRA_ALLOW_REPAY", true);
                }
                gopay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(gopay);
                finish();
            } else if(paymentMethodString.equals("DANA")){
                // Starting from null keeps "no total given" apart from a real 0.0, so
                // EXTRA_TOTAL_PRICE is added only when the launching intent carried one.
                Double total = null;
                if(getIntentExtra(INDICATOR_EXTRA_TOTAL_PRICE, Double.class)){
                    total = getIntent().getDoubleExtra(INDICATOR_EXTRA_TOTAL_PRICE, 0d);
                }

                Intent dana = new Intent(this, SuccessDanaActivity.class);
                dana.putExtra("EXTRA_ORDER_CODE", orderCode);
                dana.putExtra("EXTRA_FROM_DETAIL_TRANSACTION", true);
                if(total != null){
                    dana.putExtra("EXTRA_TOTAL_PRICE", total);
                }
                dana.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dana);
                finish();
            } else if(paymentMethodString.equals("SHOPEEPAY")){
                Double total = null;
                if(getIntentExtra(INDICATOR_EXTRA_TOTAL_PRICE, Double.class)){
                    total = getIntent().getDoubleExtra(INDICATOR_EXTRA_TOTAL_PRICE, 0d);
                }

                Intent shopeepay = new Intent(this, SuccessShopeepayActivity.class);
                shopeepay.putExtra("EXTRA_ORDER_CODE", orderCode);
                shopeepay.putExtra("EXTRA_FROM_DETAIL_TRANSACTION", true);
                if(total != null){
                    shopeepay.putExtra("EXTRA_TOTAL_PRICE", total);
                }
                shopeepay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(shopeepay);
                finish();
            } else {
                // Fallback for every other method: the progress dialog is registered for the repay
                // indicator before initApiCall, and the response is handled in doOnApiCallSuccess.
                setProgressDialog(INDICATOR_CALL_GET_REPAY_LINK,
                        getString(R.string.success_porter_loading_repay));
                initApiCall(INDICATOR_CALL_GET_REPAY_LINK);
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the page under a fixed tracking name each time the activity resumes, not just on
        // first creation.
        AppUtils.getInstance().addTrackingPage(act(), "Checkout 4 Sukses");
    }
}
