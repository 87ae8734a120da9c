/*
 * Fetches a single block of terms text from the server and renders it as HTML in a WebView under a
 * pull-to-refresh container. loadData starts the spinner, declares "data" as required and launches
 * the request, and getCall maps the indicator to getKetentuanTransaksi. On success the "text"
 * member of the "data" object is wrapped in an HTML body and loaded into the WebView, and the
 * placeholder is hidden. The finish handler stops the spinner, and other indicators go to the base
 * class.
 */
package com.alnolin.android.bantuan;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseWebViewClient;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class KetentuanTransaksiActivity extends ApiSupportedActivity {

    private static final int INDICATOR_CALL_GET_KETENTUAN_TRANSAKSI = 71;

    public RelativeLayout defaultLayout;
    public SwipeRefreshLayout swipeContainer;
    public WebView webView;

    private void loadData() {
        swipeContainer.setRefreshing(true);
        setCallRequiredField(INDICATOR_CALL_GET_KETENTUAN_TRANSAKSI, "data");
        initApiCall(INDICATOR_CALL_GET_KETENTUAN_TRANSAKSI);
    }

    @Override
    public void doOnApiCallFinish(int indicator) {
        if (indicator == INDICATOR_CALL_GET_KETENTUAN_TRANSAKSI) {
            swipeContainer.setRefreshing(false);

        } else {
            super.doOnApiCallFinish(indicator);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_KETENTUAN_TRANSAKSI) {
            // "data" must be a JSON object holding a string "text"; for example "<p>A</p>" becomes
            // "<html><body><p>A</p></body></html>".
            String text = "<html><body>"
                    + response.body().get("data").getAsJsonObject().get("text").getAsString() + "</body></html>";
            // A null base URL makes the page load as about:blank, so relative links in the text
            // have nothing to resolve against; the content is read as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            defaultLayout.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);

        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_KETENTUAN_TRANSAKSI) {
            return getApiService().getKetentuanTransaksi();

        } else {
            return super.getCall(indicator);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_webviewer);

        DebugUtils.getInstance().v("onCreate: KetentuanTransaksiActivity");

        Toolbar toolbar = findViewById(R.id.tools_webviewer_toolbar);
        defaultLayout = findViewById(R.id.tools_webviewer_layout_default);
        swipeContainer = findViewById(R.id.tools_webviewer_swipe);
        webView = findViewById(R.id.tools_webviewer_webview);

        webView.setWebViewClient(new BaseWebViewClient());

        initToolbar(toolbar, getString(R.string.ketentuan_transaksi_title));
        // The first load runs before the refresh listener is set; only later swipes go through the
        // listener.
        loadData();
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

}
