/*
 * Shows a delivery's tracking page in a WebView, along with the driver's name and phone taken from
 * Intent extras, and lets the user call or text that phone. onCreate reads the extras into fields,
 * sets up the WebView client, and then calls loadData, which loads the URL and fills the driver
 * views; pull-to-refresh runs loadData again. The WebViewClient callbacks share the
 * loadingFinished and redirect flags, which keep the refresh spinner on until the last page of a
 * redirect chain has finished.
 */
package com.alnolin.android.transaction.tracking;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

public class TrackingOjolNewActivity extends ApiSupportedActivity {

    public static final String INDICATOR_EXTRA_URL = "INDICATOR_EXTRA_URL";
    public static final String INDICATOR_OJOL_NAME = "INDICATOR_OJOL_NAME";
    public static final String INDICATOR_EXTRA_DRIVER_NAME = "INDICATOR_EXTRA_DRIVER_NAME";
    public static final String INDICATOR_EXTRA_DRIVER_PHONE = "INDICATOR_EXTRA_DRIVER_PHONE";

    public RelativeLayout defaultLayout;
    public SwipeRefreshLayout swipeContainer;
    public WebView webView;
    public Toolbar toolbar;

    public TextView courierName;
    public TextView courierPhone;
    public ImageView btnCall;
    public ImageView btnMessage;

    /**
     * Only the WebViewClient callbacks change loadingFinished and redirect; loadingFinished starts
     * true, so no load counts as pending before the first page starts.
     */
    public boolean loadingFinished = true;
    public boolean redirect = false;

    /**
     * This page is loaded when the launching Intent carries no URL extra.
     */
    public String url = "https://www.google.com";
    public String phoneNumber = "";
    public String driverName = "";
    public String ojolName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracking_gosend_activity);

        this.toolbar = (Toolbar) findViewById(R.id.tools_webviewer_toolbar);
        this.defaultLayout = (RelativeLayout) findViewById(R.id.tools_webviewer_layout_default);
        this.swipeContainer = (SwipeRefreshLayout) findViewById(R.id.tools_webviewer_swipe);
        this.webView = (WebView) findViewById(R.id.tools_webviewer_webview);

        this.courierName = (TextView) findViewById(R.id.tracking_gosend_activity_text_name);
        this.courierPhone = (TextView) findViewById(R.id.tracking_gosend_activity_text_phone);
        this.btnCall = (ImageView) findViewById(R.id.tracking_gosend_activity_button_phone);
        this.btnMessage = (ImageView) findViewById(R.id.tracking_gosend_activity_button_message);

        // Each extra overwrites its field only when getIntentExtra returns true for it; otherwise
        // the field keeps its default, so an empty phone makes the call and message buttons show a
        // toast instead.
        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_URL, String.class)) {
            this.url = getIntent().getStringExtra(INDICATOR_EXTRA_URL);
        }

        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_DRIVER_NAME, String.class)) {
            this.driverName = getIntent().getStringExtra(INDICATOR_EXTRA_DRIVER_NAME);
        }

        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_DRIVER_PHONE, String.class)) {
            this.phoneNumber = getIntent().getStringExtra(INDICATOR_EXTRA_DRIVER_PHONE);
        }

        if (getIntentExtra(getIntent(), INDICATOR_OJOL_NAME, String.class)) {
            this.ojolName = getIntent().getStringExtra(INDICATOR_OJOL_NAME);
        }

        DebugUtils.getInstance().v("onCreate: Tracking" + this.ojolName + "NewActivity");

        this.initToolbar(this.toolbar, "Lacak Pengiriman " + this.ojolName);

        // The client is set before loadData's first loadUrl, so that first load's callbacks
        // already drive the refresh spinner.
        setWebView();
        loadData();

        this.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneNumber.isEmpty())
                    dialPhoneNumber(phoneNumber);
                else
                    Toast.makeText(act(), "Driver phone not found", Toast.LENGTH_SHORT).show();
            }
        });

        this.btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneNumber.isEmpty())
                    sendMessage(phoneNumber);
                else
                    Toast.makeText(act(), "Driver phone not found", Toast.LENGTH_SHORT).show();
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void setWebView() {
        webView.setWebViewClient(new WebViewClient() {

            // Example: page A is still loading when it redirects to B, so shouldOverrideUrlLoading
            // has set redirect; A's finish then only clears redirect and leaves the spinner on,
            // and B's finish sees redirect false, marks loading done and stops the spinner.
            @Override
            public void onPageFinished(WebView view, String url) {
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

            // The new URL is loaded here and true is returned, so links and redirects stay inside
            // this WebView; a URL requested while a load is still unfinished is flagged as a
            // redirect.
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

    /**
     * Runs on create and on every pull-to-refresh: it reloads the stored URL, shows "-" for a
     * missing name or phone, and swaps the default layout for the swipe container.
     */
    private void loadData() {
        webView.loadUrl(this.url);
        this.courierName.setText(driverName.isEmpty() ? "-" : driverName);
        this.courierPhone.setText(phoneNumber.isEmpty() ? "-" : phoneNumber);
        this.defaultLayout.setVisibility(View.GONE);
        this.swipeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call; if no app handles
     * ACTION_DIAL, the tap does nothing.
     */
    private void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * The sms URI opens a messaging app already addressed to the number.
     */
    private void sendMessage(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a messaging app, the tap does nothing instead of throwing.
        }
    }

}
