/*
 * Shows a points terms page. It fetches content from the ketentuanpoin endpoint, wraps the first
 * entry's "text" field in a minimal HTML body, and renders it in a WebView inside a
 * swipe-to-refresh container. onCreate binds the views and calls loadData, which turns on the
 * refresh spinner and starts the request. The indicator passed to initApiCall is the key that
 * getCall and both callbacks compare against. Pulling to refresh repeats the same loadData path.
 */
package com.alnolin.android.k24klikpoint.snk;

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

public class AlnolinPointSnkActivity extends ApiSupportedActivity {

    /**
     * This screen's only request. getCall and both callbacks compare against it, and any other
     * value is passed to the superclass.
     */
    private static final int INDICATOR_CALL_GET_DATA = 71;

    public RelativeLayout defaultLayout;
    public SwipeRefreshLayout swipeContainer;

    public WebView webView;

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_webviewer);
        DebugUtils.getInstance().v("onCreate: AlnolinPointSnkActivity");

        toolbar = findViewById(R.id.tools_webviewer_toolbar);
        defaultLayout = findViewById(R.id.tools_webviewer_layout_default);
        swipeContainer = findViewById(R.id.tools_webviewer_swipe);
        webView = findViewById(R.id.tools_webviewer_webview);
        webView.setWebViewClient(new BaseWebViewClient());

        initToolbar(toolbar, getString(R.string.k24klikpoint_snk_title));

        // The first fetch is started here, before the refresh listener is attached, so it always
        // runs once on creation without any user action.
        loadData();
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        swipeContainer.setRefreshing(true);

        // Registers "data" as the required response field for this call through the base class,
        // before the call is started.
        setCallRequiredField(INDICATOR_CALL_GET_DATA, "data");
        initApiCall(INDICATOR_CALL_GET_DATA);
    }

    @Override
    public void doOnApiCallFinish(int indicator) {
        if(indicator == INDICATOR_CALL_GET_DATA) {
            // The spinner is stopped in the finish callback rather than in the success path, so it
            // is tied to the end of the call.
            swipeContainer.setRefreshing(false);
        } else {
            super.doOnApiCallFinish(indicator);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if(indicator == INDICATOR_CALL_GET_DATA) {
            // Each check guards the next: "data" must exist, be non-null and hold at least one
            // element, and that first element must have "text". For example, {"data":[]} fails the
            // size check, so the screen finishes with a toast.
            if(response.body().has("data") && !response.body().get("data").isJsonNull()
                    && response.body().get("data").getAsJsonArray().size() > 0
                    && response.body().get("data").getAsJsonArray().get(0).getAsJsonObject().has("text")) {
                String data = "<html><body>" +
                        response.body().get("data").getAsJsonArray().get(0).getAsJsonObject().get("text").getAsString() + "</body></html>";

                // Both the base URL and the history URL are null, so the built string is rendered
                // as UTF-8 HTML with no page origin.
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

                // The default layout is hidden and the content shown only after the HTML has been
                // handed to the WebView.
                defaultLayout.setVisibility(View.GONE);
                swipeContainer.setVisibility(View.VISIBLE);
            } else {
                finishWithToast("Terjadi kesalahan, silakan coba beberapa saat lagi");
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if(indicator == INDICATOR_CALL_GET_DATA) {
            return getApiService().ketentuanpoin();
        }
        return super.getCall(indicator);
    }
}
