/*
 * Opens a payment page from the intent URL in a WebView, with JavaScript and cookies enabled,
 * third-party cookies included. An OvoWebViewClient receives this activity and the success URL
 * substring from the intent. The back key steps back through the page history before it leaves the
 * screen.
 */
package com.alnolin.android.apps.konsultasi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

public class OvoPaymentWebView extends ApiSupportedActivity {
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_SUCCESS_URL_CONTAINS = "EXTRA_SUCCESS_URL_CONTAINS";

    WebView webView;
    String url, successUrlContain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_chat_dokter);

        url = getIntent().getStringExtra(EXTRA_URL);
        // A missing extra gives null, which replaces the client's default success substring.
        successUrlContain = getIntent().getStringExtra(EXTRA_SUCCESS_URL_CONTAINS);
        DebugUtils.getInstance().v("link:" + url);

        webView = (WebView) findViewById(R.id.chat_konsultasi_web_view);

        webView.setWebViewClient(new myWebclient());
        webView.getSettings().setJavaScriptEnabled(true);

        OvoWebViewClient ovoWebViewClient = new OvoWebViewClient();
        ovoWebViewClient.setParent(this);
        ovoWebViewClient.setSuccessUrlContain(successUrlContain);

        webView.loadUrl(url);
        // This client replaces myWebclient set above, so it is the one installed once onCreate
        // returns.
        webView.setWebViewClient(ovoWebViewClient);
        webView.setWebChromeClient(new WebChromeClient());

        webView.getSettings().setJavaScriptEnabled(true);
        // Cached copies are used only while still valid. Otherwise the page is loaded from the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    public class myWebclient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the requested URL in this same view.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates within the page history while there is one; otherwise the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
