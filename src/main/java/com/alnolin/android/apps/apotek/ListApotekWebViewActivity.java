/*
 * Shows a remote pharmacy list page in a JavaScript-enabled WebView under a toolbar, hiding the
 * progress bar once a page finishes loading. Links open inside the same WebView, and the Back key
 * steps through the WebView's history before falling back to normal activity handling.
 */
package com.alnolin.android.apps.apotek;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;

public class ListApotekWebViewActivity extends ApiSupportedActivity {
    WebView webView ;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_list_apotek);

        webView = (WebView)findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar2);

        // Without a custom client, tapped links would leave the app for an external browser.
        webView.setWebViewClient(new myWebclient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.pharmacy-shop.example/list-apotek");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(toolbar, "List Apotek", true);
    }

    public class myWebclient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar after the first load; it is never shown again for later pages.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loads each tapped link in this WebView itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back steps through page history while there is any; once it is empty the key goes to the
        // default handling.
        if(webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }


}
