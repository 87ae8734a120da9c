/*
 * Opens a payment page in an in-app WebView, taking the address from the EXTRA_URL intent extra.
 * JavaScript is enabled and link navigation stays inside the same view through the nested client.
 * The back key steps back through the page history before it leaves the screen.
 */
package com.alnolin.android.konsultasi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

public class OvoPaymentWebView extends ApiSupportedActivity {

    public static final String EXTRA_URL = "EXTRA_URL";

    public String url;

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the chat screen's layout, which contains the WebView looked up below.
        setContentView(R.layout.konsultasi_chat_dokter);

        url = getIntent().getStringExtra(EXTRA_URL);

        DebugUtils.getInstance().v("link:" + url);

        webView = (WebView) findViewById(R.id.chat_konsultasi_web_view);

        webView.setWebViewClient(new myWebclient());
        // JavaScript is turned on before loadUrl, so the first page already runs its scripts.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView's history first and only closes the activity when there
        // is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The page start and finish callbacks only call through to the default behaviour.
     */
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
            // Loads every link inside this same view so navigation does not leave the app.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
