/*
 * Hosts a WebView for a payment page. It either loads a given URL directly or posts the logged-in
 * account's encoded credentials and a target URL to a gateway through a generated form. onCreate
 * picks one of three sets of extras and builds a SuccessWebViewClient with the success marker and
 * a certificate read from a raw resource. It then loads the page and turns on JavaScript, cache
 * and cookies. The back key walks the WebView history and leaves through customBackPressed, which
 * either finishes or returns home depending on the repay and choose-payment flags.
 */
package com.alnolin.android.transaction.success;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SuccessWebViewActivity extends ApiSupportedActivity {

    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_GATEWAY_URL = "EXTRA_GATEWAY_URL";
    public static final String EXTRA_NEW_URL = "EXTRA_NEW_URL";
    public static final String EXTRA_TARGET_URL = "EXTRA_TARGET_URL";
    public static final String EXTRA_IS_REPAY = "EXTRA_IS_REPAY";
    public static final String EXTRA_SUCCESS_URL_CONTAINS = "EXTRA_SUCCESS_URL_CONTAINS";
    public static final String EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD";
    public static final String EXTRA_IS_CHOOSE_PAYMENT = "EXTRA_IS_CHOOSE_PAYMENT";

    public String orderCode;
    public String gatewayUrl;
    public String newUrl;
    public String targetUrl;
    public String successUrlContain;
    public boolean isRepay;
    public boolean isChoosePayment;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_web_view_activity);

        // newUrl wins over gatewayUrl when both full sets are present. The third case needs only
        // newUrl and leaves orderCode and successUrlContain null, so the client keeps its default
        // marker.
        if (getIntentExtra(EXTRA_NEW_URL, String.class) &&
                getIntentExtra(EXTRA_TARGET_URL, String.class) &&
                getIntentExtra(EXTRA_ORDER_CODE, String.class) &&
                getIntentExtra(EXTRA_SUCCESS_URL_CONTAINS, String.class)) {

            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            newUrl = getIntent().getStringExtra(EXTRA_NEW_URL);
            targetUrl = getIntent().getStringExtra(EXTRA_TARGET_URL);
            successUrlContain = getIntent().getStringExtra(EXTRA_SUCCESS_URL_CONTAINS);

        } else if (getIntentExtra(EXTRA_GATEWAY_URL, String.class) &&
                getIntentExtra(EXTRA_TARGET_URL, String.class) &&
                getIntentExtra(EXTRA_ORDER_CODE, String.class) &&
                getIntentExtra(EXTRA_SUCCESS_URL_CONTAINS, String.class)) {

            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            gatewayUrl = getIntent().getStringExtra(EXTRA_GATEWAY_URL);
            targetUrl = getIntent().getStringExtra(EXTRA_TARGET_URL);
            successUrlContain = getIntent().getStringExtra(EXTRA_SUCCESS_URL_CONTAINS);

        } else if (getIntentExtra(EXTRA_NEW_URL, String.class)) {
            newUrl = getIntent().getStringExtra(EXTRA_NEW_URL);
            targetUrl = getIntent().getStringExtra(EXTRA_TARGET_URL);
        } else {
            // With no usable extras the screen leaves at once. isRepay and isChoosePayment are
            // still false at this point, so this always goes to MenuActivity.
            customBackPressed();
            return;
        }

        DebugUtils.getInstance().v("onCreate: SuccessWebViewActivity: " + orderCode);

        isRepay = getIntentExtra(EXTRA_IS_REPAY, Boolean.class);
        isChoosePayment = getIntentExtra(EXTRA_IS_CHOOSE_PAYMENT, Boolean.class);

        if (newUrl != null) {
            DebugUtils.getInstance().v(getTag(), "onCreate: newUrl : " + newUrl);
        }

        DebugUtils.getInstance().v(getTag(), "onCreate: gatewayUrl : " + gatewayUrl);
        DebugUtils.getInstance().v(getTag(), "onCreate: targetUrl : " + targetUrl);

        SuccessWebViewClient client = new SuccessWebViewClient();
        client.setParent(this);
        client.setSuccessUrlContain(successUrlContain);

        // A failure while reading or parsing the certificate is only logged. The client then has
        // no certificate set, and the page still loads.
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            InputStream caInput = getResources().openRawResource(R.raw.my_cert);
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);

            } finally {
                caInput.close();
            }

            client.setCertificate(ca);

        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.getInstance().e("SuccessWebViewActivity:: " + e.getMessage());
        }

        // The host rewrite touches only targetUrl, which is used only in the gateway post; newUrl
        // is loaded unchanged.
        if (targetUrl != null && targetUrl.toLowerCase().contains("km.local")) {
            targetUrl = targetUrl.replace("km.local", "10.0.2.2");
        }

        webView = (WebView) findViewById(R.id.success_web_view_activity_webview);
        if (gatewayUrl != null) {
            // Only the gateway path reads the logged-in account.
            Account loggedAccount = getDbHelper().getLoggedinAccount();

            Map<String, String> postData = new HashMap<>();
            // key is base64 of (base64 of the username, then "#", then the stored encrypted
            // password). For username u and stored value p this is base64(base64("u") + "#" + p).
            postData.put(
                "key", AppUtils.getInstance().base64encode(
                    AppUtils.getInstance().base64encode(loggedAccount.getUsername())
                    + "#" + loggedAccount.getPasswordEncrypted()
                )
            );
            postData.put("url", targetUrl);

            webView_ClientPost(webView, gatewayUrl, postData.entrySet());
        } else {
            webView.loadUrl(newUrl);
        }

        webView.setWebViewClient(client);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached copies even when they are stale and uses the
        // network only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        CookieManager.getInstance().setAcceptCookie(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie acceptance is set per WebView and is available only from API 21.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    // Loads an auto-submitting HTML form that POSTs the given fields to url
    private void webView_ClientPost(WebView webView, String url, Collection<Map.Entry<String, String>> postData) {
        // The action and every key and value are HTML-escaped, so a quote in a value cannot break
        // out of the single-quoted attributes.
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head></head>");
        sb.append("<body onload='form1.submit()'>");
        sb.append(String.format(
            "<form id='form1' action='%s' method='%s'>", TextUtils.htmlEncode(String.valueOf(url)), "post")
        );

        for (Map.Entry<String, String> item : postData) {
            sb.append(String.format(
                "<input name='%s' type='hidden' value='%s' />",
                TextUtils.htmlEncode(String.valueOf(item.getKey())),
                TextUtils.htmlEncode(String.valueOf(item.getValue()))
            ));
        }

        sb.append("</form></body></html>");

        // The page is passed as base64 so that characters such as # and % are not read as URL
        // syntax by loadData. Its history entry then starts with data:text/html, which onKeyDown
        // checks for.
        webView.loadData(Base64.encodeToString(sb.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), "text/html; charset=utf-8", "base64");
    }

    @Override
    public String getTag() {
        return "SuccessWebViewActivity";
    }

    private void customBackPressed() {
        // Repay and choose-payment flows were opened on top of another screen, so finishing
        // returns to it.
        if (isRepay || isChoosePayment) {
            finish();
            return;
        }

        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Looks one step back in history. At index 0 the lookup of -1 yields null, which
            // leaves prevUrl empty.
            WebBackForwardList history = webView.copyBackForwardList();
            WebHistoryItem prevItem = history.getItemAtIndex(history.getCurrentIndex() - 1);

            String prevUrl = "";
            if (prevItem != null) {
                prevUrl = prevItem.getUrl();
            }

            // A previous entry that is the generated form would submit again on load, so the
            // screen is left instead. Only the goBack branch returns true; the other two still
            // pass the event to super.onKeyDown.
            if (prevUrl != null && prevUrl.startsWith("data:text/html")) {
                customBackPressed();
            }
            else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            else {
                customBackPressed();
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
