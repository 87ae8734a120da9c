/*
 * Shows an FSoft web page, by default the fixed shop address or the URL from the launching intent,
 * in a WebView inside a pull-to-refresh container. A custom WebViewClient loads every link in the
 * same view. Two flags keep the refresh spinner running until a chain of redirects has finished.
 * Back, the Home menu item and Logout all restart MenuActivity as a fresh task, and Logout first
 * removes the FSoft session keys from the private preferences.
 */
package com.alnolin.android.fsoft;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.DebugUtils;

public class FSoftWebViewActivity extends ApiSupportedActivity
{
    public static final String      INDICATOR_EXTRA_URL      = "INDICATOR_EXTRA_URL";
    /**
     * loadingFinished is false while any page load is in progress. redirect marks a navigation
     * that began before the previous load finished.
     */
    public boolean                  loadingFinished = true;
    public boolean                  redirect = false;

    public Toolbar                  toolbar;
    public MenuItem                 menuItemHome;
    public MenuItem                 menuItemLogout;
    public RelativeLayout           defaultLayout;
    public SwipeRefreshLayout       swipeContainer;
    public WebView                  webView;

    /**
     * Pull-to-refresh reloads this field, not the page navigated to, so refreshing returns to the
     * starting URL.
     */
    public String url     = "https://www.pharmacy-shop.example";

    private void loadData()
    {
        webView.loadUrl(url);
        // Swaps the placeholder layout for the web content once a load has been requested.
        defaultLayout.setVisibility(View.GONE);
        swipeContainer.setVisibility(View.VISIBLE);
    }

    private void setWebView()
    {
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                loadingFinished = false;
                swipeContainer.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Trace for page A redirecting to B: A starts, and the link to B arrives while
                // loading, which sets redirect. When A finishes, redirect keeps loadingFinished
                // false and the else branch clears redirect. When B finishes, the spinner stops.
                if(!redirect)
                    loadingFinished = true;

                if(loadingFinished && !redirect)
                    swipeContainer.setRefreshing(false);
                else
                    redirect = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // A navigation while the previous page is still loading counts as a redirect.
                if(!loadingFinished)
                    redirect = true;

                loadingFinished = false;
                // Returning true after loading here means every link, including external ones,
                // opens in this WebView.
                view.loadUrl(url);
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(this, MenuActivity.class);
        // Clearing the task leaves MenuActivity as the only screen, so Back never returns to the
        // previous activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_webviewer);
        DebugUtils.getInstance().v("onCreate: FSoftWebViewActivity");

        toolbar        = findViewById(R.id.tools_webviewer_toolbar);
        defaultLayout  = findViewById(R.id.tools_webviewer_layout_default);
        swipeContainer = findViewById(R.id.tools_webviewer_swipe);
        webView        = findViewById(R.id.tools_webviewer_webview);

        initToolbar(toolbar, "FSoft", false);

        // The intent URL replaces the default only when getIntentExtra reports a String extra
        // under this key.
        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_URL, String.class))
            url = getIntent().getStringExtra(INDICATOR_EXTRA_URL);

        setWebView();
        loadData();
        // Pulling down reloads the starting URL and shows the spinner again through onPageStarted.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadData();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_home_logout, menu);
        menuItemHome = menu.findItem(R.id.menu_home_logout_home);
        menuItemLogout = menu.findItem(R.id.menu_home_logout_logout);
        menuItemHome.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Home behaves exactly like Back and opens MenuActivity as a fresh task.
                onBackPressed();
                return false;
            }
        });
        menuItemLogout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
                // Putting null under a key removes it, which ends the session that
                // FSoftLoginActivity stored.
                editor.putString("SESSION_FSOFT", null);
                editor.putString("ID_FSOFT", null);
                editor.apply();
                editor.commit();
                onBackPressed();
                return false;
            }
        });
        // The menu is shown only if the base implementation returns true.
        return super.onCreateOptionsMenu(menu);
    }
}
