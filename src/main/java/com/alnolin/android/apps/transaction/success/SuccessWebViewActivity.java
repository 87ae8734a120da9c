/*
 * Hosts a payment flow in a WebView and decides where the user goes when it ends. onCreate accepts
 * one of three sets of intent extras. It then either loads newUrl directly, or posts the logged-in
 * user's key and the target URL to a gateway through a generated form page. SuccessWebViewClient
 * watches navigation and leaves for the transaction detail when a URL contains the success marker,
 * while page scripts call back through an object exposed as ANDROID. The flags isFinish, isRepay,
 * isChoosePayment and isWebView decide whether back only closes this screen or returns to the home
 * menu.
 */
package com.alnolin.android.apps.transaction.success;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SuccessWebViewActivity extends ApiSupportedActivity {
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_TARGET_URL = "EXTRA_TARGET_URL";
    public static final String EXTRA_GATEWAY_URL = "EXTRA_GATEWAY_URL";
    public static final String EXTRA_NEW_URL = "EXTRA_NEW_URL";
    public static final String EXTRA_SUCCESS_URL_CONTAINS = "EXTRA_SUCCESS_URL_CONTAINS";
    public static final String EXTRA_IS_REPAY = "EXTRA_IS_REPAY";
    public static final String EXTRA_IS_CHOOSE_PAYMENT = "EXTRA_IS_CHOOSE_PAYMENT";
    public static final String EXTRA_IS_FINISH = "EXTRA_IS_FINISH";

    public static final String EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD";

    /**
     * Public because SuccessWebViewClient reads it when the success URL is reached. It is null
     * when the screen is started with the third set of extras.
     */
    public String orderCode;
    String targetUrl;
    String newUrl;
    String gatewayUrl;
    /**
     * Substring that marks the success URL. It is passed to the client, which keeps its own
     * default when this is null.
     */
    String successUrlContain;

    boolean isFinish = false;
    boolean isRepay = false;
    boolean isChoosePayment = false;
    /**
     * Set from the page through isWebview. When true, back skips the WebView history and
     * customBackPressed only finishes.
     */
    boolean isWebView = false;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_web_view_activity);

        // Three sets of extras are tried in order: new URL, target, order code and marker; then
        // gateway, target, order code and marker; then just target and gateway. In the last set
        // the order code stays null and the marker may be absent. Anything else leaves at once
        // through customBackPressed, which goes home because no flag is set yet.
        if(getIntentExtra(EXTRA_NEW_URL, String.class)
                && getIntentExtra(EXTRA_TARGET_URL, String.class)
                && getIntentExtra(EXTRA_ORDER_CODE, String.class)
                && getIntentExtra(EXTRA_SUCCESS_URL_CONTAINS, String.class)
        ){
            this.newUrl = getIntent().getStringExtra(EXTRA_NEW_URL);
            this.targetUrl = getIntent().getStringExtra(EXTRA_TARGET_URL);
            this.orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            this.successUrlContain = getIntent().getStringExtra(EXTRA_SUCCESS_URL_CONTAINS);
        } else if (getIntentExtra(EXTRA_GATEWAY_URL, String.class)
                && getIntentExtra(EXTRA_TARGET_URL, String.class)
                && getIntentExtra(EXTRA_ORDER_CODE, String.class)
                && getIntentExtra(EXTRA_SUCCESS_URL_CONTAINS, String.class)
        ){
            this.gatewayUrl = getIntent().getStringExtra(EXTRA_GATEWAY_URL);
            this.targetUrl = getIntent().getStringExtra(EXTRA_TARGET_URL);
            this.orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            this.successUrlContain = getIntent().getStringExtra(EXTRA_SUCCESS_URL_CONTAINS);
        } else if (getIntentExtra(EXTRA_TARGET_URL, String.class)
                && getIntentExtra(EXTRA_GATEWAY_URL, String.class)) {
            this.targetUrl = getIntent().getStringExtra(EXTRA_TARGET_URL);
            this.gatewayUrl = getIntent().getStringExtra(EXTRA_GATEWAY_URL);
            this.successUrlContain = getIntent().getStringExtra(EXTRA_SUCCESS_URL_CONTAINS);
        } else {
            customBackPressed();
            return;
        }

        DebugUtils.getInstance().v("onCreate: SuccessWebViewActivity: "+orderCode);

        this.isRepay = getIntentExtra(EXTRA_IS_REPAY, Boolean.class);
        this.isChoosePayment = getIntentExtra(EXTRA_IS_CHOOSE_PAYMENT, Boolean.class);
        this.isFinish = getIntentExtra(EXTRA_IS_FINISH, Boolean.class);

        if(this.newUrl != null){
            DebugUtils.getInstance().v(TAG, "onCreate: newUrl : "+newUrl);
        }
        DebugUtils.getInstance().v(TAG, "onCreate: targetUrl : "+targetUrl);
        DebugUtils.getInstance().v(TAG, "onCreate: gatewayUrl : "+gatewayUrl);

        WebViewClient webViewClient = new SuccessWebViewClient();
        ((SuccessWebViewClient) webViewClient).setParent(this);
        ((SuccessWebViewClient) webViewClient).setSuccessUrlContain(successUrlContain);
        // Reads an X.509 certificate from the raw resource and gives it to the client. The stream
        // is closed even if parsing fails, and any error is only logged, which leaves the client
        // without a certificate.
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = getResources()
                    .openRawResource(R.raw.my_cert);
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }
            ((SuccessWebViewClient) webViewClient).setCertificate(ca);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.getInstance().e( "SuccessWebViewActivity:: " + e.getMessage());
        }

        // Replaces that host name in the target URL with a fixed address before the URL is used.
        if(targetUrl.toLowerCase().contains("devhost.example")){
            targetUrl = targetUrl.replace("devhost.example", "10.0.2.2");
        }

        webView = findViewById(R.id.success_web_view_activity_webview);
        // A non-empty newUrl is opened as is. Otherwise the target URL is posted to the gateway,
        // and gatewayUrl defaults to the base URL plus Gateway/index when not given. Both posting
        // paths read account.getUserId(), so a logged-in account must exist there.
        if (newUrl != null && !newUrl.isEmpty()){
            webView.loadUrl(newUrl);
        }else if(gatewayUrl != null){
            Account account = getDbHelper().getLoggedinAccount();

            Map<String, String> values =  new HashMap<String, String>(){{
                // The posted key is the user id as a string, encoded with base64encode.
                put("key", AppUtils.getInstance().base64encode(String.valueOf(account.getUserId())));
                put("url", targetUrl);
            }};

            webView_ClientPost(webView, gatewayUrl, values.entrySet());
        } else {
            if (this.gatewayUrl == null) {
                this.gatewayUrl = LinkUtil.getInstance().getAlnoLinBaseUrl() + "Gateway/index";
            }

            Account account = getDbHelper().getLoggedinAccount();

            Map<String, String> values =  new HashMap<String, String>(){{
                put("key", AppUtils.getInstance().base64encode(String.valueOf(account.getUserId())));
                put("url", targetUrl);
            }};

            webView_ClientPost(webView, this.gatewayUrl, values.entrySet());
        }


        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());

        // JavaScript must be on, both for the generated form, which submits itself from its onload
        // handler, and for the bridge below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Methods marked @JavascriptInterface can be called from page scripts as
        // ANDROID.methodName(...), and the WebView runs them on its own thread, not the UI thread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void statusPembayaran(String param) {
                LayoutUtils.getInstance().customToast(SuccessWebViewActivity.this,"Tolong selesaikan pembayaran terlebih dahulu.");
            }

            @JavascriptInterface
            public void actionback() {
                customBackPressed();
            }

            @JavascriptInterface
            public void isWebview(int status) {
                // Example: isWebview(1) sets the flag and any other value clears it. Both cases
                // show a toast with the value appended.
                isWebView = status == 1 ? true : false;
                LayoutUtils.getInstance().customToast(SuccessWebViewActivity.this,"Order sukses!"+status);
            }

        }, "ANDROID");

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Cookies are accepted, including third-party ones for this WebView.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    // Builds an auto-submitting HTML form that posts the given values to the url.
    private void webView_ClientPost(WebView webView, String url, Collection<Map.Entry<String, String>> postData) {
        // Example: the two entries, key and url, become two hidden inputs with those names inside
        // form1, which posts itself as soon as the page loads.
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head></head>");
        sb.append("<body onload='form1.submit()'>");
        // Values are HTML-escaped so a quote in the URL or the key cannot end the single-quoted
        // attributes. A null value is formatted as the text null.
        sb.append(String.format("<form id='form1' action='%s' method='%s'>", escapeHtml(url), "post"));
        for (Map.Entry<String, String> item : postData) {
            sb.append(String.format("<input name='%s' type='hidden' value='%s' />", escapeHtml(item.getKey()), escapeHtml(item.getValue())));
        }
        sb.append("</form></body></html>");
        // Base64 keeps characters such as # and % in the page intact. The page's URL then starts
        // with data:text/html, which onKeyDown looks for.
        webView.loadData(Base64.encodeToString(sb.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), "text/html; charset=utf-8", "base64");
    }

    // Escapes a value for use inside a quoted HTML attribute.
    private static String escapeHtml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back normally walks the WebView history, but never back onto the generated form
            // page, since returning there would post the form again. Example: with history form,
            // gateway, payment and current index 2, it goes back to the gateway page. At index 1
            // the previous item is the data: page, so the screen is left instead. At index 0, the
            // lookup at -1 gives null, nextUrl stays empty and canGoBack is false, so it also
            // leaves.
            if(!isFinish && !isWebView) {
                WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
                WebHistoryItem nextItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);
                String nextUrl = "";
                if (nextItem != null) {
                    nextUrl = nextItem.getUrl();
                }

                if(!nextUrl.startsWith("data:text/html")) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                customBackPressed();
            }else {
                customBackPressed();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void customBackPressed() {
        // With any of the four flags set, this screen only finishes and returns to the one below.
        // Otherwise it opens the home menu, clearing the activities above it, and finishes.
        if (isRepay || isChoosePayment || isFinish || isWebView) {
            finish();
        } else {
            Intent startMain = new Intent(act(), MenuActivity.class);
            startMain.putExtra("INDICATOR_PILIH_APOTEK", true);
            startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        customBackPressed();
    }
}
