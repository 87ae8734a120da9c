/*
 * Shows one web page inside the app with a toolbar title and pull-to-refresh. onCreate reads an
 * optional URL and title from the launching intent, keeping the field defaults when they are
 * absent, then installs a WebViewClient and loads the page. The client callbacks share the
 * loadingFinished and redirect flags so that the refresh spinner keeps running across a redirect
 * and stops only when the final page finishes.
 */
package com.alnolin.android.apps.transaction;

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

public class SimpleWebViewActivity extends ApiSupportedActivity{
    //view
    RelativeLayout defaultLayout;
    SwipeRefreshLayout swipeContainer;
    WebView webView;
    Toolbar toolbar;
    //value
    boolean loadingFinished = true;
    boolean redirect = false;
    String url = "https://www.google.com";
    String title = "AlnoLin";
    //extra
    public static final String INDICATOR_EXTRA_URL = "INDICATOR_EXTRA_URL";
    public static final String INDICATOR_EXTRA_TITLE = "INDICATOR_EXTRA_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_webviewer);
        DebugUtils.getInstance().v("onCreate: SimpleWebViewActivity");
        toolbar = findViewById(R.id.toolbar);
        defaultLayout = findViewById(R.id.tools_webviewer_layout_default);
        swipeContainer = findViewById(R.id.tools_webviewer_swipe);
        webView = findViewById(R.id.tools_webviewer_webview);
        //get intent
        if(getIntentExtra(getIntent(), INDICATOR_EXTRA_URL, String.class))
            url = getIntent().getStringExtra(INDICATOR_EXTRA_URL);
        if(getIntentExtra(getIntent(), INDICATOR_EXTRA_TITLE, String.class))
            title = getIntent().getStringExtra(INDICATOR_EXTRA_TITLE);
        //init view
        initToolbar(toolbar, title, true);
        //set webview
        setWebView();
        //load data
        loadData();
        //set swipecontainer
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A pull reloads the url field, not the page the user has navigated to, because link
            // navigation never updates that field.
            @Override public void onRefresh() {
                loadData();
            }
        });
    }

    private void setWebView(){
        webView.setWebViewClient(new WebViewClient() {
            // The url parameter shadows the field, so followed links are not stored. Returning
            // true after loadUrl keeps every link inside this WebView, and a navigation that
            // arrives before the previous load finished is flagged as a redirect.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(!loadingFinished) redirect = true;
                loadingFinished = false;
                view.loadUrl(url);
                return true;
            }

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingFinished = false;
                swipeContainer.setRefreshing(true);
            }

            @Override public void onPageFinished(WebView view, String url) {
                // Example: page A starts, then redirects to B before finishing, which sets
                // redirect. A's finish sees redirect, so it leaves the spinner on and clears the
                // flag. B's finish then sets loadingFinished and stops the spinner.
                if(!redirect) loadingFinished = true;
                if(loadingFinished && !redirect) {
                    swipeContainer.setRefreshing(false);
                } else redirect = false;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void loadData(){
        webView.loadUrl(url);
        // The default layout is hidden and the swipe container shown as soon as the load is
        // requested, not when it completes.
        defaultLayout.setVisibility(View.GONE);
        swipeContainer.setVisibility(View.VISIBLE);
    }

}
