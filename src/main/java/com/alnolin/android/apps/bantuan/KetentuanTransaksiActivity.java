/*
 * Loads the transaction terms as one HTML fragment and renders it in a WebView, with
 * pull-to-refresh. loadData sets the spinner and starts the request keyed by
 * INDICATOR_CALL_LOAD_TERM. getCall maps that code to getKetentuanTransaksi, and the two result
 * handlers branch on it, passing other codes to the superclass. On success, the "text" member of
 * the "data" object is wrapped in html and body tags and loaded directly. A null body or a failed
 * call stops the spinner and shows a toast.
 */
package com.alnolin.android.apps.bantuan;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseWebViewClient;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import retrofit2.Call;
import retrofit2.Response;

// method and class to display KETENTUAN_TRANSAKSI activity
public class KetentuanTransaksiActivity extends ApiSupportedActivity {
    // initialize widgets as object
    RelativeLayout defaultLayout;
    WebView webView;
    SwipeRefreshLayout swipeContainer;

    // declare indicator api call
    private static final int INDICATOR_CALL_LOAD_TERM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the shared web viewer layout, so the ids below carry the tools_webviewer prefix
        // rather than this screen's name.
        setContentView(R.layout.tools_webviewer);
        DebugUtils.getInstance().v("onCreate: KetentuanTransaksiActivity");

        // initialize toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        // initialize widgets id
        defaultLayout = findViewById(R.id.tools_webviewer_layout_default);
        swipeContainer = findViewById(R.id.tools_webviewer_swipe);
        webView = findViewById(R.id.tools_webviewer_webview);

        // initialize webview client and toolbar
        webView.setWebViewClient(new BaseWebViewClient());
        initToolbar(toolbar, getString(R.string.ketentuan_transaksi_title), true);

        // load data
        loadData();

        // initialize listener
        swipeContainer.setOnRefreshListener(this::loadData);
    }

    // method to load data
    private void loadData() {
        // set loading
        swipeContainer.setRefreshing(true);

        // call api
        initApiCall(INDICATOR_CALL_LOAD_TERM);
    }

    @Override
    protected Call<JsonObject> getCall(int apiCallCode) {
        switch (apiCallCode) {
            case INDICATOR_CALL_LOAD_TERM:
                return getApiService().getKetentuanTransaksi();
            default:
                return super.getCall(apiCallCode);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int apiCallCode, Response<JsonObject> response) {
        switch (apiCallCode) {
            case INDICATOR_CALL_LOAD_TERM:
                if (response.body() != null) {
                    // get json object
                    JsonObject obj = response.body();
                    // The reply must have "data" as an object with a string "text" member. For
                    // example, text "<p>Fee</p>" becomes "<html><body><p>Fee</p></body></html>",
                    // which is then loaded as UTF-8 text/html with a null base URL, which the
                    // WebView treats as about:blank.
                    String htmlData = "<html><body>"
                            + obj.get("data").getAsJsonObject().get("text").getAsString()
                            + "</body></html>";

                    // set object to webview
                    webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);

                    // stop refreshing
                    swipeContainer.setRefreshing(false);

                    // set layout
                    defaultLayout.setVisibility(View.GONE);
                    // Only success swaps the placeholder for the web content; each refresh reloads
                    // the WebView with the new HTML.
                    swipeContainer.setVisibility(View.VISIBLE);
                } else {
                    // A null body reuses the failure path, so the spinner stops and the empty-data
                    // message shows.
                    doOnApiCallFail(apiCallCode, ContextCompat.getString(this, R.string.error_empty_data));
                }
                break;
            default:
                super.doOnApiCallSuccess(apiCallCode, response);
                break;
        }
    }

    @Override
    protected void doOnApiCallFail(int apiCallCode, String message) {
        switch (apiCallCode) {
            case INDICATOR_CALL_LOAD_TERM:
                // stop refreshing
                swipeContainer.setRefreshing(false);

                // show error message
                LayoutUtils.getInstance().customToast(this, message);
                break;
            default:
                super.doOnApiCallFail(apiCallCode, message);
                break;
        }
    }
}
