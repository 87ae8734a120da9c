/*
 * Shows one web page in a WebView under a toolbar, using a URL and title from intent extras or the
 * field defaults. The WebViewClient keeps link navigation inside the view. It uses the
 * loadingFinished and redirect flags to keep the pull-to-refresh spinner running until the last
 * page of a redirect chain finishes. setWebView runs before loadData so the first load is already
 * tracked.
 */
package com.alnolin.android.transaction;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

public class SimpleWebViewActivity extends ApiSupportedActivity {
    public static final String INDICATOR_EXTRA_TITLE = "INDICATOR_EXTRA_TITLE";
    public static final String INDICATOR_EXTRA_URL = "INDICATOR_EXTRA_URL";

    /**
     * Shared by the WebViewClient callbacks: loadingFinished becomes true once a page that was not
     * redirected finishes, and redirect marks that a new URL was requested while a page was still
     * loading.
     */
    public boolean loadingFinished = true;
    public boolean redirect = false;

    public String url = "https://www.google.com";
    public String title = "AlnoLin";
    public Toolbar toolbar;
    public RelativeLayout defaultLayout;
    public SwipeRefreshLayout swipeContainer;
    public WebView webView;

    private void loadData() {
        webView.loadUrl(url);
        defaultLayout.setVisibility(View.GONE);
        swipeContainer.setVisibility(View.VISIBLE);
    }

    private void setWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Trace for page A redirecting to B: onPageStarted(A) clears loadingFinished, and
                // the override for B sets redirect. If A then reports finishing, that only resets
                // redirect and the spinner keeps running; B's finish sets loadingFinished and
                // stops it.
                if (!redirect) {
                    loadingFinished = true;
                }

                if (loadingFinished && !redirect) {
                    swipeContainer.setRefreshing(false);
                } else {
                    redirect = false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingFinished = false;
                swipeContainer.setRefreshing(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;
                view.loadUrl(urlNewString);
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_webviewer);
        DebugUtils.getInstance().v("onCreate: SimpleWebViewActivity");

        toolbar = findViewById(R.id.tools_webviewer_toolbar);
        defaultLayout = findViewById(R.id.tools_webviewer_layout_default);
        swipeContainer = findViewById(R.id.tools_webviewer_swipe);
        webView = findViewById(R.id.tools_webviewer_webview);

        // Each extra replaces its default only when getIntentExtra reports it; otherwise the
        // field's initial url and title stay.
        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_URL, String.class)) {
            url = getIntent().getStringExtra(INDICATOR_EXTRA_URL);
        }

        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_TITLE, String.class)) {
            title = getIntent().getStringExtra(INDICATOR_EXTRA_TITLE);
        }

        initToolbar(toolbar, title);
        setWebView();

        loadData();

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the url field, which holds the starting address rather than the
                // page the user navigated to.
                loadData();
            }
        });
    }
}
