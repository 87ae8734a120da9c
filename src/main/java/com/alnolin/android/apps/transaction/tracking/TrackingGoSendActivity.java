/*
 * Shows a courier tracking web page in a WebView next to the driver's name and phone, with call
 * and SMS buttons for that phone. onCreate reads the URL, name and phone from three string intent
 * extras, falling back to a fixed URL and empty strings. It then installs the WebView client
 * through setWebView before loadData loads the page and fills the text views. Pull-to-refresh
 * calls loadData again with the same values. The client's loadingFinished and redirect flags,
 * shared across its three callbacks, decide when the refresh spinner stops so that it keeps
 * spinning through redirects.
 */
package com.alnolin.android.apps.transaction.tracking;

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

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

public class TrackingGoSendActivity extends ApiSupportedActivity {
    /**
     * Keys for the three extras a caller may set; any missing one leaves its field at the default
     * below.
     */
    public static final String INDICATOR_EXTRA_URL_GO_SEND = "INDICATOR_EXTRA_URL_GO_SEND";
    public static final String INDICATOR_EXTRA_DRIVER_NAME_GO_SEND = "INDICATOR_EXTRA_DRIVER_NAME_GO_SEND";
    public static final String INDICATOR_EXTRA_DRIVER_PHONE_GO_SEND = "INDICATOR_EXTRA_DRIVER_PHONE_GO_SEND";

    RelativeLayout defaultLayout;
    WebView webView;
    SwipeRefreshLayout swipeContainer;
    /**
     * Starts true because nothing is loading yet; together with redirect it is read and written
     * only by the WebViewClient callbacks.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    Toolbar toolbar;
    TextView courierName;
    TextView courierPhone;
    ImageView btnCall;
    ImageView btnMessage;
    /**
     * Loaded when the caller supplies no URL extra.
     */
    String urlGoSend = "https://www.google.com";
    /**
     * An empty phone means no driver phone: both buttons check isEmpty and toast instead of firing
     * an intent.
     */
    String phoneNumber = "";
    String driverName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracking_gosend_activity);
        DebugUtils.getInstance().v("onCreate: TrackingGoSendActivity");

        toolbar = findViewById(R.id.toolbar);
        defaultLayout = findViewById(R.id.tools_webviewer_layout_default);
        swipeContainer = findViewById(R.id.tools_webviewer_swipe);
        webView = findViewById(R.id.tools_webviewer_webview);

        courierName = findViewById(R.id.tracking_gosend_activity_text_name);
        courierPhone = findViewById(R.id.tracking_gosend_activity_text_phone);
        btnCall = findViewById(R.id.tracking_gosend_activity_button_phone);
        btnMessage = findViewById(R.id.tracking_gosend_activity_button_message);


        initToolbar(toolbar, "Lacak Pengiriman Go-Send", true);

        // Each extra is read only when the base class's getIntentExtra check passes for a String
        // value under that key.
        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_URL_GO_SEND, String.class)) {
            urlGoSend = getIntent().getStringExtra(INDICATOR_EXTRA_URL_GO_SEND);
        }

        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_DRIVER_NAME_GO_SEND, String.class)) {
            driverName = getIntent().getStringExtra(INDICATOR_EXTRA_DRIVER_NAME_GO_SEND);
        }

        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_DRIVER_PHONE_GO_SEND, String.class)) {
            phoneNumber = getIntent().getStringExtra(INDICATOR_EXTRA_DRIVER_PHONE_GO_SEND);
        }

        // The client must be installed before loadData, so that the first page load already drives
        // the spinner and in-page navigation.
        setWebView();
        loadData();

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneNumber.isEmpty()){
                    dialPhoneNumber(phoneNumber);
                } else {
                    LayoutUtils.getInstance().customToast(act(),"Driver phone not found");
                }
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneNumber.isEmpty()) {
                    sendMessage(phoneNumber);
                } else {
                    LayoutUtils.getInstance().customToast(act(),"Driver phone not found");
                }
            }
        });

        // Refresh reloads the URL and rewrites the same name and phone; the extras are not read
        // again.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void setWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                loadingFinished = false;
                swipeContainer.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Trace: page A starts, and a redirect to B arrives before A finishes, setting
                // redirect. A's finish then leaves loadingFinished false and clears redirect, so
                // the spinner keeps going. B's finish sees no redirect, sets loadingFinished, and
                // stops the spinner.
                if (!redirect) {
                    loadingFinished = true;
                }

                if (loadingFinished && !redirect) {
                    swipeContainer.setRefreshing(false);
                } else {
                    redirect = false;
                }
            }
        });

        // JavaScript is enabled so scripts on the tracking page can run.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void loadData() {
        webView.loadUrl(urlGoSend);

        // An empty value shows "-" instead of a blank label.
        courierName.setText(driverName.isEmpty() ? "-" : (driverName != "" ? driverName : "-"));
        courierPhone.setText(phoneNumber.isEmpty() ? "-" : (phoneNumber != "" ? phoneNumber : "-"));


        // The default layout is hidden and the swipe container with the WebView is shown on every
        // load, including refreshes.
        defaultLayout.setVisibility(View.GONE);
        swipeContainer.setVisibility(View.VISIBLE);
    }

    private void dialPhoneNumber(String phoneNumber) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // with no app to handle it, nothing happens.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }

    }


    private void sendMessage(String phoneNumber) {
        // The sms: URI opens a messaging app addressed to the driver's number.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a messaging app, the tap does nothing instead of throwing.
        }
    }
}
