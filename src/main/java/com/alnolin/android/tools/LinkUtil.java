/*
 * Supplies server base addresses, image folder paths and a header color, all chosen by the mode
 * string from getMode. getMode returns production, so only the production case or default branch
 * of each switch runs. Image-path getters add fixed folders to getImageBaseUrl. The product image
 * base goes through getConfigImageS3, which reloads the S3 redirect flag from the package's shared
 * preferences into configS3. getImageS3 reads that cached flag without reloading, so it reflects
 * whichever of getConfigImageS3 or setConfigImageS3 ran last. Access goes through a lazily built
 * singleton.
 */
package com.alnolin.android.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnolin.android.R;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class LinkUtil {
    private final String MODE_LOCAL = "local";
    private final String MODE_TESTSERVER = "testserver";
    private final String MODE_STAGING = "staging";
    public static final String MODE_PRODUCTION = "production";

    public final String DEFAULT_PAYMENT_GATEWAY_SUCCESS_URL_CONTAINS = "paymentGateway/success";

    public final String CHAT_WIDGET_URL = "http://v2.zopim.com/widget/livechat.html?api_calls=%5B%5D&hostname=m.shop.example&lang=id";

    /**
     * Evaluated during construction, so these follow the mode in effect when the singleton is
     * first built.
     */
    public final String IMAGE_URL_BANK_TRANSFER_BCA = getImageBaseUrl() + "/themes/booster/images/payment/BCA01.png";
    public final String IMAGE_URL_BANK_TRANSFER_MANDIRI = getImageBaseUrl() + "/themes/booster/images/payment/mandiri%2001.png";
    public final String IMAGE_URL_BANK_TRANSFER_BNI = getImageBaseUrl() + "/themes/booster/images/payment/BNI%2001.png";

    private static LinkUtil linkUtil;

    /**
     * Cached S3 redirect flag; it starts as the preference key text, which is neither "3" nor "4",
     * and is replaced on each getConfigImageS3 call.
     */
    private String configS3 = "s3_redirect_image_product";

    /**
     * The single switch point for every mode-dependent getter below.
     */
    public String getMode() {
        return MODE_PRODUCTION;
    }

    /**
     * Returns two base addresses per mode: for staging and production an http one at index 0 and
     * an https one at index 1, while local and test server repeat the same address.
     */
    public String[] getApiBaseUrl() {
        switch (getMode()) {
            case MODE_STAGING:
                return new String[] {"http://json.staging.shop.example/","https://json-staging.shop.example/"};
            case MODE_LOCAL:
                return new String[] {"http://devtunnel.example/","http://devtunnel.example/"};
            case MODE_TESTSERVER:
                return new String[] {"http://192.168.1.10/shop_webservice_testserver/","http://192.168.1.10/shop_webservice_testserver/"};
            default:
                return new String[] {"http://json.shop.example/","https://json.shop.example/"};
        }
    }

    public String getImageBaseUrl() {
        switch (getMode()) {
            case MODE_STAGING:
                return "https://staging.shop.example/";
            case MODE_LOCAL:
                return "http://10.0.2.2/";
            case MODE_TESTSERVER:
                return "http://192.168.1.10/shop/";
            default:
                return "https://www.shop.example/";
        }
    }

    public String getSearchBaseUrl() {
        return "https://search-service.shop.example/";
    }

    /**
     * Appends key and mid as query parameters without URL encoding, so callers must pass values
     * that are already valid in a query string.
     */
    public String getZopimLink(String key, String mid) {
        return CHAT_WIDGET_URL + "&key=" + key + "&mid=" + mid;
    }

    public String getOcrBaseUrl() {
        return "https://ocr.shop.example/";
    }

    /**
     * Gives the product folder under the image base, or an empty string when the stored S3 flag is
     * "3" or "4"; with a null context it returns the literal "0".
     */
    public String getImageProductBaseUrl(Context context) {
        return getConfigImageS3(context, getImageBaseUrl() + "images/product/", "");
    }

    public String getImageAlkesBaseUrl() {
        return getImageBaseUrl() + "images/alkes/";
    }

    public String getImageBingkisanBaseUrl() {
        return getImageBaseUrl() + "images/bingkisan/";
    }

    public String getImageMerchandiseBaseUrl() {
        return getImageBaseUrl() + "images/merchandise/";
    }

    public String getImagePaymentShippingBaseUrl() {
        return getImageBaseUrl();
    }

    public String getImageBuktiTrfBaseUrl() {
        return getImageBaseUrl() + "images/konfirmasi/";
    }


    /**
     * Compares the mode to staging case-insensitively, while getAlnoLinMobileBaseUrl uses an exact
     * match; in production both return their default.
     */
    public String getAlnoLinBaseUrl() {
        String ALNOLIN_BASE_URL = "https://www.shop.example/";
        if ("staging".equalsIgnoreCase(getMode())) {
            ALNOLIN_BASE_URL = "https://m-staging.shop.example/";
        }
        return ALNOLIN_BASE_URL;
    }

    public String getAlnoLinMobileBaseUrl() {
        String ALNOLIN_BASE_URL = "https://m.shop.example/";
        if (getMode().equals(MODE_STAGING)) {
            ALNOLIN_BASE_URL = "https://m-staging.shop.example/";
        }
        return ALNOLIN_BASE_URL;
    }

    /**
     * Each mode has its own header color resource; production gives red, and an unknown mode falls
     * back to blue.
     */
    public int getMenuHeaderColor() {
        switch (getMode()) {
            case MODE_STAGING:
                return R.color.colorPrimaryYellow;
            case MODE_LOCAL:
                return R.color.colorPrimaryViolet;
            case MODE_TESTSERVER:
                return R.color.colorPrimaryBlue;
            case MODE_PRODUCTION:
                return R.color.colorPrimaryRed;
            default:
                return R.color.colorPrimaryBlue;
        }
    }

    public void setConfigImageS3(String configS3) {
        this.configS3 = configS3;
    }

    /**
     * Reloads the flag from preferences named after the package on every call, with "0" when
     * unset, and stores it in configS3. Flags "3" and "4" return nphs and anything else returns s;
     * e.g. a stored "4" gives nphs and a missing key gives s. A null context returns "0" and
     * leaves configS3 unchanged.
     */
    public String getConfigImageS3(Context context, String s, String nphs) {
        if (context == null) return "0";
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        setConfigImageS3(preferences.getString("s3_redirect_image_product", "0"));
        if (configS3.equals("4") || configS3.equals("3")) {
            return nphs;
        }
        return s;
    }

    public String getImageS3(String s, String nphs) {

        // Same choice as getConfigImageS3, but it uses the cached flag; before any load this
        // returns s.
        if (configS3.equals("3") || configS3.equals("4")) {
            return nphs;
        }
        return s;
    }

    public static LinkUtil getInstance() {
        if (linkUtil == null) {
            linkUtil = new LinkUtil();
        }

        return linkUtil;
    }

    /** The "new_url" of a payment answer, or null when it has none. */
    public String extractNewUrlToString(Response<JsonObject> response) {
        // response must be non-null. An absent body, as Retrofit gives for an error response, a
        // missing key or a JSON null all give null.
        JsonObject body = response.body();
        return body != null && body.has("new_url") && !body.get("new_url").isJsonNull()
                ? body.get("new_url").getAsString() : null;
    }
}
