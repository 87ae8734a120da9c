/*
 * Shows a delivery tracking web page next to the courier's name and phone, with buttons to dial or
 * text that phone. onCreate takes the URL, name and phone from intent extras, keeping the field
 * defaults for any that are missing. It then sets up the WebView and calls loadData, which also
 * backs pull-to-refresh. The WebViewClient shares loadingFinished and redirect across its three
 * callbacks so the refresh spinner stops only when the last page of a redirect chain has finished.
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

public class TrackingGoSendActivity extends ApiSupportedActivity {

    public static final String INDICATOR_EXTRA_URL_GO_SEND = "INDICATOR_EXTRA_URL_GO_SEND";
    public static final String INDICATOR_EXTRA_DRIVER_NAME_GO_SEND = "INDICATOR_EXTRA_DRIVER_NAME_GO_SEND";
    public static final String INDICATOR_EXTRA_DRIVER_PHONE_GO_SEND = "INDICATOR_EXTRA_DRIVER_PHONE_GO_SEND";

    public Toolbar toolbar;
    public RelativeLayout defaultLayout;
    public WebView webView;
    public SwipeRefreshLayout swipeContainer;
    public TextView courierName;
    public TextView courierPhone;
    public ImageView btnCall;
    public ImageView btnMessage;

    /**
     * True when no page load is in progress; starts true before the first load.
     */
    public boolean loadingFinished = true;
    /**
     * Marks that a new URL was requested while a load was still running, so the next
     * onPageFinished belongs to a superseded page.
     */
    public boolean redirect = false;
    public String urlGoSend = "https://www.google.com";
    /**
     * Empty means no phone is known; the call and message buttons check this before acting.
     */
    public String phoneNumber = "";
    public String driverName = "";

    /**
     * ACTION_DIAL opens the dialer with the number filled in without placing the call;
     * resolveActivity returns null when no app handles it, and then nothing happens.
     */
    private void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void loadData() {
        webView.loadUrl(urlGoSend);
        // An empty name or phone shows as "-".
        courierName.setText(!driverName.isEmpty() && driverName != "" ? driverName : "-");
        courierPhone.setText(!phoneNumber.isEmpty() && phoneNumber != "" ? phoneNumber : "-");
        // Swaps the default layout for the swipe container holding the WebView.
        defaultLayout.setVisibility(View.GONE);
        swipeContainer.setVisibility(View.VISIBLE);
    }

    private void sendMessage(String phoneNumber) {
        // fromParts builds an sms: URI with the number as its scheme-specific part.
        Intent msgIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms",phoneNumber, null));
        try {
            startActivity(msgIntent);
        } catch (ActivityNotFoundException e) {
            // Without a messaging app, the tap does nothing instead of throwing.
        }
    }

    private void setWebView(){
        webView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                // Trace: page A starts (loadingFinished false), then a link to B arrives mid-load,
                // so redirect becomes true. A's finish leaves loadingFinished false and clears
                // redirect, keeping the spinner on. B's finish sets loadingFinished true and stops
                // the spinner.
                if (!redirect) {
                    loadingFinished = true;
                }

                if (loadingFinished && !redirect) {
                    swipeContainer.setRefreshing(false);
                } else {
                    redirect = false;
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingFinished = false;
                swipeContainer.setRefreshing(true);
            }

            // Loads every link inside this WebView itself and returns true, so the link is not
            // handed to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracking_gosend_activity);
        DebugUtils.getInstance().v("onCreate: TrackingGoSendActivity");

        toolbar = findViewById(R.id.tools_webviewer_toolbar);
        defaultLayout = findViewById(R.id.tools_webviewer_layout_default);
        swipeContainer = findViewById(R.id.tools_webviewer_swipe);
        webView = findViewById(R.id.tools_webviewer_webview);

        courierName = findViewById(R.id.tracking_gosend_activity_text_name);
        courierPhone = findViewById(R.id.tracking_gosend_activity_text_phone);
        btnCall = findViewById(R.id.tracking_gosend_activity_button_phone);
        btnMessage = findViewById(R.id.tracking_gosend_activity_button_message);

        initToolbar(toolbar, "Lacak Pengiriman Go-Send");

        // Each extra replaces its default only when getIntentExtra confirms it as a String.
        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_URL_GO_SEND, String.class)) {
            urlGoSend = getIntent().getStringExtra(INDICATOR_EXTRA_URL_GO_SEND);
        }

        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_DRIVER_NAME_GO_SEND, String.class)) {
            driverName = getIntent().getStringExtra(INDICATOR_EXTRA_DRIVER_NAME_GO_SEND);
        }

        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_DRIVER_PHONE_GO_SEND, String.class)) {
            phoneNumber = getIntent().getStringExtra(INDICATOR_EXTRA_DRIVER_PHONE_GO_SEND);
        }

        // The client must be set before loadData calls loadUrl, or the first load's callbacks
        // would not drive the spinner.
        setWebView();
        loadData();

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!phoneNumber.isEmpty()){
                    dialPhoneNumber(phoneNumber);
                } else {
                    Toast.makeText(act(), "Driver phone not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!phoneNumber.isEmpty()){
                    sendMessage(phoneNumber);
                } else {
                    Toast.makeText(act(), "Driver phone not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Pull-to-refresh reloads the URL and labels; the spinner state then follows the
        // WebViewClient callbacks.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }
}
