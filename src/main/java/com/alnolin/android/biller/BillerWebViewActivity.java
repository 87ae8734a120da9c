/*
 * Shows a biller page in a WebView after posting the logged-in account's credentials and a target
 * URL to a client URL. onCreate needs three string extras. If any is missing it returns to the
 * menu. Otherwise it prepares a BillerWebViewClient with a certificate read from a raw resource,
 * builds the post data and loads an auto-submitting HTML form through webView_ClientPost. Back
 * always goes to MenuActivity with the activities above it cleared, instead of stepping through
 * web history.
 */
package com.alnolin.android.biller;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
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

public class BillerWebViewActivity extends ApiSupportedActivity {

    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_URL_CLIENT = "EXTRA_URL_CLIENT";
    public String orderCode;
    public String url;
    public String urlClient;
    public WebView webView;

    @Override
    public String getTag() { return "BillerWebViewActivity"; }

    /**
     * CLEAR_TOP drops any activities above an existing MenuActivity, and finish removes this
     * screen, so the web page is not left on the back stack.
     */
    private void customBackPressed() {
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a page whose body submits a hidden-field form on load, so the WebView sends a POST
     * that loadData alone would not. Every attribute goes through htmlAttribute, so quotes or
     * angle brackets in the URL, keys or values cannot break the markup. For example, entries
     * key=K and url=U become two hidden inputs named key and url. The page is encoded as UTF-8
     * bytes, then base64, and loaded with the base64 encoding flag.
     */
    private void webView_ClientPost(WebView webView, String url, Collection<Map.Entry<String, String>> postData) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head></head>");
        sb.append("<body onload='form1.submit()'>");
        sb.append(String.format("<form id='form1' action='%s' method='%s'>", htmlAttribute(url), "post"));
        for (Map.Entry<String, String> item : postData) {
            sb.append(String.format("<input name='%s' type='hidden' value='%s' />", htmlAttribute(item.getKey()), htmlAttribute(item.getValue())));
        }
        sb.append("</form></body></html>");
        String encodedHtml = Base64.encodeToString(sb.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_PADDING);
        webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64");
    }

    /**
     * Null becomes an empty attribute. Anything else has characters such as < and ' replaced by
     * HTML entities.
     */
    private static String htmlAttribute(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_web_view_activity);

        // Each extra is checked through getIntentExtra. A failure for any one of them sends the
        // user back to the menu and no page is loaded.
        if (!getIntentExtra(EXTRA_ORDER_CODE, String.class) || !getIntentExtra(EXTRA_URL, String.class)
                || !getIntentExtra(EXTRA_URL_CLIENT, String.class)) {
            customBackPressed();
        }
        else {
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            url = getIntent().getStringExtra(EXTRA_URL);
            urlClient = getIntent().getStringExtra(EXTRA_URL_CLIENT);
            DebugUtils.getInstance().v("onCreate: BillerWebViewActivity: " + orderCode);

            final BillerWebViewClient webViewClient = new BillerWebViewClient();
            webViewClient.setParent(this);

            // A failure to open or parse the certificate is only logged, and the client then runs
            // without a certificate set.
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                InputStream caInput = getResources().openRawResource(R.raw.my_cert);
                Certificate ca;
                ca = cf.generateCertificate(caInput);
                caInput.close();
                webViewClient.setCertificate(ca);
            }
            catch (Exception e) {
                e.printStackTrace();
                DebugUtils.getInstance().e("BillerWebViewActivity:: " + e.getMessage());
            }

            webView = findViewById(R.id.success_web_view_activity_webview);
            final Account mAccount = getDbHelper().getLoggedinAccount();

            Map<String, String> data = new HashMap<String, String>();
            // The key is built in three steps: the username is base64-encoded, joined with "#" to
            // the stored encrypted password, and the whole string is base64-encoded again.
            data.put("key", AppUtils.getInstance().base64encode(AppUtils.getInstance().base64encode(mAccount.getUsername()) + "#" + mAccount.getPasswordEncrypted()));
            data.put("url", url);
            // The form is posted to urlClient and carries url as a field, so the page at urlClient
            // decides what is shown next.
            webView_ClientPost(webView, urlClient, data.entrySet());
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            CookieManager mCookieManager = CookieManager.getInstance();
            mCookieManager.setAcceptCookie(true);

            // setAcceptThirdPartyCookies only exists from Lollipop (API 21) on, hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mCookieManager.setAcceptThirdPartyCookies(webView, true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the menu, and the key event is still passed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            customBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
