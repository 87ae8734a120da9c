/*
 * Hosts a consultation chat page in a WebView with JavaScript enabled while following the
 * consultation's status through the API. onCreate reads the URL, consultation id and from-summary
 * flag from the intent, loads the page, and starts the first status request. Unless the screen was
 * opened from the summary, each status reply either opens KonsultasiRiwayatActivity when c_status
 * is 4 or issues the same request again. Requests therefore repeat back to back until that status
 * appears. Back presses walk the WebView's history before leaving the activity.
 */
package com.alnolin.android.konsultasi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class ChatKonsultasiWebViewActivity extends ApiSupportedActivity {

    /**
     * The only indicator here. getCall maps it to getConsultationById using idKonsul.
     */
    public static final int INDICATOR_CALL_STATUS_CONSUL = 1;
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_KONSUL_ID = "EXTRA_KONSUL_ID";
    /**
     * Intent extra keys. EXTRA_KONSUL_ID is also reused to pass the id on to the history screen.
     */
    public static final String EXTRA_IS_FROM_SUMMARY = "EXTRA_IS_FROM_SUMMARY";

    public String url, idKonsul;
    public int status;
    public boolean fromSummary;
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_chat_dokter);

        url = getIntent().getStringExtra(EXTRA_URL);
        idKonsul = getIntent().getStringExtra(EXTRA_KONSUL_ID);
        // Defaults to false, so a caller that omits this extra gets the status-following
        // behaviour.
        fromSummary = getIntent().getBooleanExtra(EXTRA_IS_FROM_SUMMARY, false);
        DebugUtils.getInstance().v("link:"+url);

        webView = (WebView) findViewById(R.id.chat_konsultasi_web_view);
        //Wajib ditambahkan agar hyperlink terbuka di WebView, bukan di Browser HP
        webView.setWebViewClient(new myWebclient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        initApiCall(INDICATOR_CALL_STATUS_CONSUL);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if(indicator == INDICATOR_CALL_STATUS_CONSUL) {
            // Requires the response to hold a "data" object with an integer c_status. The value is
            // stored whatever the fromSummary setting.
            status = response.body().get("data").getAsJsonObject().get("c_status").getAsInt();

            // When opened from the summary, nothing happens after the status is stored, and no
            // further request is made.
            if(!fromSummary) {
                if(status == 4) {
                    Intent intent = new Intent(act(), KonsultasiRiwayatActivity.class);
                    intent.putExtra(EXTRA_KONSUL_ID, idKonsul);
                    startActivity(intent);
                } else {
                    doUpdateStatus();
                }
            }
        }
    }

    /**
     * Starts another status request with no delay. Its reply comes back to doOnApiCallSuccess,
     * which forms the repeat loop.
     */
    private void doUpdateStatus() {
        initApiCall(INDICATOR_CALL_STATUS_CONSUL);
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if(indicator == INDICATOR_CALL_STATUS_CONSUL) {
            return getApiService().getConsultationById(idKonsul);
        }

        return super.getCall(indicator);
    }

    /*Membuat class yang mewarisi WebViewClient*/
    public class myWebclient extends WebViewClient
    {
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
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
