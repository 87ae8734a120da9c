/*
 * Shows a biller page in a WebView by posting the logged-in account's encoded credentials and a
 * target url to a client url. onCreate needs three string extras and, if any is missing, returns
 * to MenuActivity instead. Otherwise it sets up a BillerWebViewClient with a certificate read from
 * a raw resource. It then loads a self-submitting HTML form built by webView_ClientPost and
 * configures JavaScript, DOM storage, mixed content and cookies. The back key also clears back to
 * MenuActivity and finishes this activity.
 */
package com.alnolin.android.apps.biller;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.MenuActivity;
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

    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_URL_CLIENT = "EXTRA_URL_CLIENT";
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";

    WebView webView;
    public String url, urlClient, orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_web_view_activity);

        // The three values are read only when each getIntentExtra check passes for String.
        if(getIntentExtra(EXTRA_ORDER_CODE, String.class) && getIntentExtra(EXTRA_URL, String.class) && getIntentExtra(EXTRA_URL_CLIENT, String.class)) {
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            url = getIntent().getStringExtra(EXTRA_URL);
            urlClient = getIntent().getStringExtra(EXTRA_URL_CLIENT);
            DebugUtils.getInstance().v("onCreate: BillerWebViewActivity: " + orderCode);

            BillerWebViewClient client = new BillerWebViewClient();
            client.setParent(this);
            // If the certificate cannot be opened or parsed, the error is logged and the client is
            // used without a certificate.
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                InputStream caInput = getResources().openRawResource(R.raw.my_cert);
                Certificate ca = cf.generateCertificate(caInput);
                caInput.close();
                client.setCertificate(ca);
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.getInstance().e("BillerWebViewActivity:: " + e.getMessage());
            }

            webView = findViewById(R.id.success_web_view_activity_webview);
            Account account = getDbHelper().getLoggedinAccount();

            Map<String, String> postParams = new HashMap<>();
            // The key is built in two rounds: username and password are each encoded with
            // base64encode, joined with '#', and the joined string is encoded again on the next
            // line.
            String b64 = AppUtils.getInstance().base64encode(account.getUsername()) + "#" + AppUtils.getInstance().base64encode(account.getPassword());
            postParams.put("key", AppUtils.getInstance().base64encode(b64));
            // The target url travels as a form field, while urlClient is the form's action.
            postParams.put("url", url);

            webView_ClientPost(webView, urlClient, postParams.entrySet());

            webView.setWebViewClient(client);
            webView.setWebChromeClient(new WebChromeClient());

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            customBackPressed();
        }

    }

    // Loads an auto-submitting HTML form that posts the given fields to the url
    private void webView_ClientPost(WebView webView, String url, Collection<Map.Entry<String, String>> postData) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head></head>");
        sb.append("<body onload='form1.submit()'>");
        // Every attribute value goes through htmlAttribute, so quotes, ampersands and angle
        // brackets in the url, keys or values are escaped inside the single-quoted attributes.
        sb.append(String.format("<form id='form1' action='%s' method='%s'>", htmlAttribute(url), "post"));
        for (Map.Entry<String, String> item : postData) {
            sb.append(String.format("<input name='%s' type='hidden' value='%s' />", htmlAttribute(item.getKey()), htmlAttribute(item.getValue())));
        }
        sb.append("</form></body></html>");
        // The markup goes to loadData as base64, so characters such as '#' or '%' in it are not
        // read as url syntax.
        String encodedHtml = Base64.encodeToString(sb.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_PADDING);
        webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64");
    }

    /**
     * Null becomes an empty attribute value; for example, a null url gives an empty form action.
     */
    private static String htmlAttribute(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                customBackPressed();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the missing-extras path in onCreate and the back key, so both leave by clearing to
     * MenuActivity.
     */
    private void customBackPressed() {
        AppUtils.getInstance().clearStartActivity(act(), MenuActivity.class);
        finish();
    }

}
