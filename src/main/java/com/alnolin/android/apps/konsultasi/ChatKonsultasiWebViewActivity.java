/*
 * Shows a chat page from a URL in a WebView while polling the consultation's status through the
 * API. loadPage configures the WebView and starts the poll once. Each failed status call, and each
 * successful one when the screen was not opened from a summary and the status is not 4, posts the
 * next request on pollHandler one second later. onDestroy removes those posts. Status 4 opens
 * KonsultasiRiwayatActivity and closes this screen. MyWebChromeClient opens an image picker, and
 * onActivityResult delivers the pick to whichever file callback is pending.
 */
package com.alnolin.android.apps.konsultasi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ChatKonsultasiWebViewActivity extends ApiSupportedActivity {

    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_KONSUL_ID = "EXTRA_KONSUL_ID";
    public static final String EXTRA_IS_FROM_SUMMARY = "EXTRA_IS_FROM_SUMMARY";

    private static final int INDICATOR_CALL_STATUS_CONSUL = 1;

    // the ValueCallback for a single picked file
    private ValueCallback<Uri> fileUploadCallback;

    // the ValueCallback for picked files as an array
    private ValueCallback<Uri[]> fileUploadCallbackArray;

    // the request code to pick the file
    private final static int FILECHOOSER_RESULTCODE = 1;

    WebView webView;
    String idKonsul;
    String url;
    /**
     * Holds the latest c_status from the poll. It is 0 when the response had no body.
     */
    int status;
    boolean fromSummary;
    /**
     * Set by a back press and cleared 2000 ms later. A second press within that window finishes
     * the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Lets refresh taps reload the page without starting a second poll loop.
     */
    boolean isPolling;
    /**
     * Created without a looper, so it is bound to the thread that builds the activity (the main
     * thread), and posted status requests run there.
     */
    private final Handler pollHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.konsultasi_chat_dokter);

        url = getIntent().getStringExtra(EXTRA_URL);
        idKonsul = getIntent().getStringExtra(EXTRA_KONSUL_ID);
        // Defaults to false when the extra is absent. In that case the poll keeps running and can
        // hand off to the history screen.
        fromSummary = getIntent().getBooleanExtra(EXTRA_IS_FROM_SUMMARY, false);

        DebugUtils.getInstance().v("link:"+url);

        webView = findViewById(R.id.chat_konsultasi_web_view);

        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        AppCompatImageView ivRefresh = findViewById(R.id.iv_refresh);

        // The back icon calls onBackPressed directly. Unlike the hardware key, it does not step
        // back through WebView history first.
        ivBack.setOnClickListener(v -> onBackPressed());
        ivRefresh.setOnClickListener(v -> {
            loadPage();
        });

        loadPage();

    }

    /**
     * Clients and settings are applied again on every call. Only the first call starts the status
     * request, which keeps rescheduling itself until the screen is destroyed.
     */
    private void loadPage(){
        webView.setWebViewClient(new myWebclient());
        webView.setWebChromeClient(new MyWebChromeClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl(url);

        if (!isPolling) {
            isPolling = true;
            doUpdateStatus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The hardware back key first walks back through WebView history. Only when there is none
        // does it fall through to the default back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_STATUS_CONSUL) {
            // idKonsul comes from EXTRA_KONSUL_ID, so every poll fetches the same consultation.
            return getApiService().getConsultationById(idKonsul);
        }

        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_STATUS_CONSUL) {

            JsonObject dataObject = null;
            if (response.body() != null){
                // Expects the body to hold a data object with an integer c_status.
                dataObject = response.body().get("data").getAsJsonObject();
            }
            // A missing body yields status 0. Like any status other than 4, it schedules another
            // poll.
            int status = dataObject != null
                    ? dataObject.get("c_status").getAsInt()
                    : 0;

            this.status = status;

            // When opened from a summary, nothing is posted, so polling stops after the first
            // successful response.
            if (!fromSummary) {
                // Status 4 passes the consultation id to KonsultasiRiwayatActivity and finishes.
                // No poll is posted, so the loop ends here.
                if (status == 4){
                    Intent intent = new Intent(act(), KonsultasiRiwayatActivity.class);
                    intent.putExtra("EXTRA_KONSUL_ID", idKonsul);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other status, for example 2, asks again after 1000 ms. This post is what
                    // keeps the loop alive.
                    pollHandler.postDelayed(this::doUpdateStatus, 1000);
                }
            }

            return;
        }

        super.doOnApiCallSuccess(indicator, response);
    }

    @Override
    protected void doOnApiCallFail(int indicator, String errMessage) {

        // After showing the error the status is requested again after 1000 ms.
        if (indicator == INDICATOR_CALL_STATUS_CONSUL) {
            LayoutUtils.getInstance().customToast(this, errMessage);
            pollHandler.postDelayed(this::doUpdateStatus, 1000);
            return;
        }

        super.doOnApiCallFail(indicator, errMessage);
    }

    /**
     * Starts one status request. The success and fail handlers decide whether another one follows.
     */
    private void doUpdateStatus() {
        initApiCall(INDICATOR_CALL_STATUS_CONSUL);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending post on this handler, including queued status requests, so none of
        // them start after the activity is gone.
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
        }

        this.doubleBackToExitPressedOnce = true;
        LayoutUtils.getInstance().customToast(this, "Please click BACK again to exit");

        // This reset is posted on a separate main-looper handler, so the cleanup in onDestroy does
        // not cancel it.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> doubleBackToExitPressedOnce= false, 2000);
    }

    public static class myWebclient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        /**
         * Loads every link inside this WebView, then returns the default result.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * Declared as an inner class so it can store the callbacks in the activity's fields and start
     * the picker from the activity.
     */
    public class MyWebChromeClient extends WebChromeClient {

        /**
         * Serves the single-Uri callback. The picker accepts only images and opens through a
         * system chooser under FILECHOOSER_RESULTCODE.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            fileUploadCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        /**
         * These overloads are not overrides. Both ignore acceptType and capture and delegate to
         * the single-argument version.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier callback that is still pending is answered with null first, so that
            // request is closed before the new one replaces it.
            if (fileUploadCallbackArray != null) {
                fileUploadCallbackArray.onReceiveValue(null);
            }
            fileUploadCallbackArray = filePathCallback;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            // Returning true tells the WebView that this client will deliver the result through
            // filePathCallback.
            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The array callback is checked first. The single-Uri callback receives the result only
        // when no array callback is pending.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (fileUploadCallbackArray != null){
                if (resultCode == Activity.RESULT_OK) {

                    // The array has one element, which stays null if the result carried no data
                    // string. For example, an OK result with a null intent delivers [null].
                    Uri[] results = new Uri[1];

                    if (intent != null) {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results[0] = Uri.parse(dataString);
                        }
                    }

                    fileUploadCallbackArray.onReceiveValue(results);

                } else {
                    // A cancelled or other non-OK result is answered with null, which the WebView
                    // treats as no file chosen.
                    fileUploadCallbackArray.onReceiveValue(null);
                }

                // Cleared after delivery, so a later result or chooser request will not answer it
                // again.
                fileUploadCallbackArray = null;

            } else if (fileUploadCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri result = intent == null ? null : intent.getData();
                    fileUploadCallback.onReceiveValue(result);
                } else {
                    fileUploadCallback.onReceiveValue(null);
                }

                // Cleared after delivery, so a later result under this request code is not sent to
                // a callback that was already used.
                fileUploadCallback = null;

            }
        }
    }

}
