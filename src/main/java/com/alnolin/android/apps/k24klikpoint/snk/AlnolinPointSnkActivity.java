/*
 * Fetches HTML text from the ketentuanpoin endpoint and shows it in a WebView. onCreate binds the
 * views and the toolbar, then starts one API call under INDICATOR_CALL_POINT. That indicator is
 * matched in getCall, which supplies the Retrofit call, and in doOnApiCallSuccess, which renders
 * the text or closes the screen. Any other indicator goes to the superclass in both methods.
 */
package com.alnolin.android.apps.k24klikpoint.snk;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseWebViewClient;
import com.alnolin.android.tools.DebugUtils;

import retrofit2.Call;
import retrofit2.Response;

public class AlnolinPointSnkActivity extends ApiSupportedActivity {
    private static final int INDICATOR_CALL_POINT = 1;

    Toolbar toolbar;
    RelativeLayout defaultLayout;
    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tools_webviewer);
        DebugUtils.getInstance().v("onCreate: AlnolinPointSnkActivity");



        toolbar = findViewById( R.id.toolbar );
        defaultLayout = findViewById( R.id.tools_webviewer_layout_default );
        webView = findViewById( R.id.tools_webviewer_webview);
        webView.setWebViewClient(new BaseWebViewClient());

        initToolbar( toolbar, getString( R.string.k24klikpoint_snk_title ), true );
        // The call starts only after the views are bound, because the success handler writes to
        // webView and defaultLayout.
        loadData();
    }

    private void loadData () {
        initApiCall( INDICATOR_CALL_POINT );
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_POINT) {
            return getApiService().ketentuanpoin();
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_POINT) {

            // Each check guards the next one: data must exist, must not be JSON null, must hold at
            // least one element, and that first element must carry text. For example, {"data":[]}
            // fails the size check and closes the screen.
            if (response.body().has("data")
                    && !response.body().get("data").isJsonNull()
                    && response.body().get("data").getAsJsonArray().size() > 0
                    && response.body().get("data").getAsJsonArray().get(0).getAsJsonObject().has("text")
            ) {
                // Only the first element's text is used. It is wrapped in a bare html and body so
                // a fragment renders as a full page.
                String htmlText = "<html><body>" + response.body().get("data").getAsJsonArray().get(0).getAsJsonObject().get("text").getAsString() + "</body></html>";

                webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
                // The default layout is hidden only on this path. On the error path it stays
                // visible until the activity finishes.
                defaultLayout.setVisibility( View.GONE );
            } else {
                // The message includes response.code(), which is 200 when the request succeeded
                // but the body had no usable text.
                finishWithToast( "Terjadi kesalahan penentuan poin (" + response.code() + "), silakan coba beberapa saat lagi" );
            }

            // Returning here keeps the superclass handler from also handling this indicator.
            return;
        }

        super.doOnApiCallSuccess(indicator, response);
    }
}
