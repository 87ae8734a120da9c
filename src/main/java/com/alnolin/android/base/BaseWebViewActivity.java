/*
 * Shows one web page or image inside an activity. onCreate reads the URL extra, sets up the inner
 * WebViewClient and a page-load timeout, then either loads the page in the WebView or, when the
 * photo extra is present, loads the URL as an image with Glide. The inner client records success
 * or failure in webviewSuccess and sends page finishes, main-frame errors, SSL errors and the
 * timeout through pageFinished, which swaps the loading, reload and content views on the UI
 * thread. Back and home navigation both check isFromDSO, which only initStatus sets, and
 * Factory.launch builds the start intent.
 */
package com.alnolin.android.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.RedirectHelper;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Objects;

public class BaseWebViewActivity extends ApiSupportedActivity {

    public static final String EXTRA_URL = "EXTRA_URL";
    /**
     * Intent extra key; when the extra is present, the URL is shown as an image instead of a page.
     */
    public static final String isFotoResep = "isFotoResep";

    /**
     * Page or image address from the intent; onCreate may rewrite its host, and the back handler
     * and pageFinished read it later.
     */
    String url;
    String fotoResep;

    SwipeRefreshLayout swipeContainer;

    View defaultLayout;
    View errorLayout;
    View errorLayout2;
    WebView webView;
    ImageView imageView;

    /**
     * Only initStatus sets this; when true, back shows a toast and the home action falls through
     * to that toast instead of leaving.
     */
    private boolean isFromDSO = false;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tools_webviewer);
        DebugUtils.getInstance().v(TAG, "onCreate: ");

        // Everything below runs only when the intent carries the URL extra; otherwise the activity
        // finishes at once.
        if (getIntentExtra(EXTRA_URL, String.class)) {
            url = getIntent().getStringExtra(EXTRA_URL);

            if (getIntentExtra(isFotoResep, String.class))
                fotoResep = getIntent().getStringExtra(isFotoResep);

            Toolbar toolbar = findViewById(R.id.toolbar);
            defaultLayout = findViewById(R.id.tools_webviewer_layout_default);
            errorLayout = findViewById(R.id.tools_webviewer_layout_reload);
            errorLayout2 = findViewById(R.id.tools_webviewer_reload);
            webView = findViewById(R.id.tools_webviewer_webview);
            imageView = findViewById(R.id.image_view);

            // Defaults to true, so the toolbar is set up unless a caller explicitly passes false.
            if (getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_USE_TOOLBAR", true)) {
                initToolbar(toolbar, "", true);
            }
            else {
                //pasang toolbar tanpa drawer lalu sembunyikan
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }

            // The builder setters return the client itself, so the activity and refresh layout are
            // attached before the client is handed to the WebView.
            WebViewClient webViewClient = new WebViewClient()
                    .setActivity(this)
                    .setSwipeRefreshLayout(swipeContainer);

            // The handler and timeout runnable must exist before loadUrl, because onPageStarted
            // posts the runnable on this handler.
            uiHandler = new Handler(Looper.getMainLooper());
            pageTimeoutRunnable = () -> {
                // A visible default layout means no finish has been reported yet, so the timeout
                // marks the load as failed and shows the reload view.
                if (defaultLayout != null && defaultLayout.getVisibility() == View.VISIBLE) {
                    webViewClient.webviewSuccess = false;
                    webViewClient.pageFinished();
                }
            };

            // Reads an X.509 certificate from a raw resource and passes it to the client; any
            // failure is logged, and the page still loads without it.
            try {
                // Load Certificate form raw res (.cer)
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                InputStream caInput = getResources().openRawResource(R.raw.my_cert);
                Certificate ca = cf.generateCertificate(caInput);
                caInput.close();
                webViewClient.setCertificate(ca);
            }
            catch (Exception e) {
                e.printStackTrace();
                DebugUtils.getInstance().e("SuccessWebViewActivity:: " + e.getMessage());
            }

            if (url.toLowerCase().contains("dev.example")) {
                url = url.replace("dev.example", "10.0.2.2");
            }

            webView.setWebViewClient(webViewClient);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            // Lets an HTTPS page load HTTP subresources instead of blocking them.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            webView.getSettings().setDatabaseEnabled(true);

            webView.getSettings().setGeolocationEnabled(true);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    // Asks the user on each request; the third invoke argument is false, so the
                    // answer is not remembered for the origin.
                    new AlertDialog.Builder(act())
                            .setMessage(origin + " ingin mengakses lokasi Anda.")
                            .setPositiveButton(R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                            .setNegativeButton(R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                            .show();
                }
            });

            CookieManager.getInstance().setAcceptCookie(true);
            // Third-party cookies are a per-WebView setting, so this is tied to this webView
            // instance.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

            DebugUtils.getInstance().v("Foto Resep:" + fotoResep);
            DebugUtils.getInstance().v("chat url:" + url);

            // In image mode, the loading and reload views are hidden right away, because no
            // WebView page callbacks will fire to hide them.
            if (fotoResep != null) {
                defaultLayout.setVisibility(View.GONE);
                errorLayout2.setVisibility(View.GONE);
                // DiskCacheStrategy.ALL caches both the original and the decoded image on disk.
                Glide.with(act()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
            else {
                webView.loadUrl(url);
            }
        }
        else {
            DebugUtils.getInstance().v(TAG, "finish: invalid extra");
            finish();
        }
    }
    private Runnable pageTimeoutRunnable;
    private Handler uiHandler;

    /**
     * Must be called after the action bar exists; requireNonNull throws if getSupportActionBar
     * returns null.
     */
    public void initStatus(boolean isFromDSO){
        this.isFromDSO = isFromDSO;
        if (isFromDSO)
            Objects.requireNonNull(getSupportActionBar()).hide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_home_only, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_home_only_home) {
            actionBaseWebViewToHome(null);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Checks run in priority order: blocked mode, then the success page, then WebView history,
        // then closing the activity.
        if (isFromDSO){
            LayoutUtils.getInstance().customToast(this, "Tolong tunggu sampai resep selesai disiapkan.");
        } else if (url.contains("pharmacy.example/linkAja/success")) {
            actionBaseWebViewToHome(null);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Lets callers force a finish, skipping the history and blocked-mode checks of the no-argument
     * version.
     */
    public void onBackPressed(boolean finish) {
        if (finish) {
            finish();
        } else{
            onBackPressed();
        }
    }

    public void actionBaseWebViewOpenInBrowser(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // First tries the package named here; if no activity handles that, it clears the package
        // so any handler for the URL can open it.
        try {
            intent.setPackage("com.android.chrome");
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            startActivity(intent);
        }

        // The activity closes after handing off the URL.
        finish();
    }

    public void actionBaseWebViewToHome(View view) {
        // In blocked mode, onBackPressed only shows the wait toast, so the home action does not
        // leave the activity.
        if (isFromDSO){
            onBackPressed();
        } else {
            MenuActivity.Factory.launch(this);
        }
    }

    /**
     * Each run reloads and then schedules itself again, so the page reloads every 3 seconds until
     * the activity is finishing or destroyed.
     */
    public void reload() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (isFinishing() || isDestroyed()) return;
            webView.reload();
            reload();
        }, 3000);
    }

    public static class Factory {

        public static void launch(Context context, String url) {
            if (url.contains("pharmacy.example/blog/")) {
                url = url.replace("http://", "https://").replace("//pharmacy", "//www.pharmacy");
                url += (url.contains("?") ? "&" : "?") + "redirect=1";
            }
            Intent intent = new Intent(context, BaseWebViewActivity.class);
            intent.putExtra(EXTRA_URL, url);
            context.startActivity(intent);
        }
    }

    /**
     * An inner class that reads the outer activity's layouts, url, uiHandler and
     * pageTimeoutRunnable directly.
     */
    class WebViewClient extends BaseWebViewClient {

        private SwipeRefreshLayout swipeRefreshLayout;
        private BaseWebViewActivity activity;
        /**
         * Starts true, is reset to true on each handled URI, and is set false by main-frame
         * errors, SSL errors and the timeout; pageFinished reads it to choose between content and
         * the reload view.
         */
        private boolean webviewSuccess = true;

        public WebViewClient setActivity(BaseWebViewActivity activity) {
            this.activity = activity;
            return this;
        }

        public WebViewClient setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
            this.swipeRefreshLayout = swipeRefreshLayout;
            return this;
        }

        @Override
        public boolean handleUri(WebView view, Uri uri) {
            DebugUtils.getInstance().v(TAG, "handleUri: " + uri.toString());

            // Each new navigation clears any earlier failure before the redirect is attempted.
            webviewSuccess = true;
            // RedirectHelper is tried only while the activity is alive; if it does not handle the
            // URI, the base class decides.
            return (
                    activity != null && !activity.isFinishing() &&
                            new RedirectHelper(activity)
                                    .setUri(uri)
                                    .showWebPageIfFail(false)
                                    .redirectHandled())

                    || super.handleUri(view, uri);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Start a timeout to finish loading if page doesn't load after 3 minutes
            try {
                // Removing the pending timeout first keeps one timer per navigation, so a redirect
                // chain restarts the 180000 ms window instead of stacking timers.
                uiHandler.removeCallbacks(pageTimeoutRunnable);
            }
            catch (Exception ignored) {}
            uiHandler.postDelayed(pageTimeoutRunnable, 180000);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // super runs first; the timeout is then cancelled so it cannot override this result
            // later.
            super.onPageFinished(view, url);
            // Cancel the timeout and notify UI that page finished
            try {
                uiHandler.removeCallbacks(pageTimeoutRunnable);
            }
            catch (Exception ignored) {}
            pageFinished();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only treat errors for main frame as fatal
            if (request.isForMainFrame()) {
                // Routes to the legacy four-argument overload below, which marks the failure.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
            else {
                DebugUtils.getInstance().v(TAG, "onReceivedError(request): subresource error ignored (not main frame)");
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Only treat HTTP errors for main frame with 4xx/5xx status codes as fatal
            if (request.isForMainFrame() && errorResponse != null && errorResponse.getStatusCode() >= 400) {
                // A main-frame status of 400 or above counts as a failure even though the page
                // body arrived.
                webviewSuccess = false;
                pageFinished();
            }
            else {
                DebugUtils.getInstance().v(TAG, "onReceivedHttpError: ignored (not main frame or status < 400)");
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Treat SSL errors as page failure and cancel the load; log for debugging.
            DebugUtils.getInstance().v(TAG, "onReceivedSslError: treating SSL error as page failure");
            webviewSuccess = false;
            try {
                // Cancelling makes the WebView abandon the load instead of proceeding.
                handler.cancel();
            }
            catch (Exception ignored) {}
            pageFinished();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            webviewSuccess = false;
            pageFinished();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Links to the messaging service are sent to its app and not loaded; returning false
            // lets the WebView load every other URL itself.
            if (url.contains("https://wa.me/") || url.contains("https://api.whatsapp.com/")) {
                openWhatsApp(url);
                return true; // Indicate that we handled the URL
            }

            // Default behavior: let WebView handle the URL
            return false;
        }

        private void openWhatsApp(String url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage("com.whatsapp");
                startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                // Falls back to the business variant of the app; if that also fails, a toast
                // reports that the app is not installed.
                try {
                    // Try WhatsApp Business if WhatsApp is not installed
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setPackage("com.whatsapp.w4b");
                    startActivity(intent);
                }
                catch (Exception ex) {
                    // WhatsApp is not installed, show a toast message
                    LayoutUtils.getInstance().customToast(activity, "WhatsApp tidak terpasang!");
                }
            }
        }

        /**
         * Can be reached from WebView callbacks and the timeout, so all view changes are posted to
         * the UI thread.
         */
        private void pageFinished() {
            activity.runOnUiThread(() -> {
                LayoutUtils.getInstance().setVisibility(defaultLayout, false);
                //halaman ini tidak pernah menampilkan layout error
                if (url.contains("partner-clinic.example")) {
                    LayoutUtils.getInstance().setVisibility(errorLayout, false);
                }
                else {
                    LayoutUtils.getInstance().setVisibility(errorLayout, !webviewSuccess);
                }
                // The content container is shown only on success, so a failure leaves just the
                // reload view visible.
                LayoutUtils.getInstance().setVisibility(swipeContainer, webviewSuccess);

                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }
}
