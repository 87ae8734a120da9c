/*
 * Shows a delivery-tracking web page in a WebView, with the courier's name and phone above it and
 * buttons that dial or text that phone. onCreate lets intent extras override the default URL,
 * name, phone and service name. It then installs the WebView client before loadData loads the URL
 * and fills the labels. Pulling to refresh runs loadData again. The client shares the
 * loadingFinished and redirect flags across its callbacks so the refresh spinner stops only when a
 * page finishes without a redirect pending.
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

public class TrackingOjolNewActivity extends ApiSupportedActivity {
    public static final String INDICATOR_EXTRA_DRIVER_NAME = "INDICATOR_EXTRA_DRIVER_NAME";
    public static final String INDICATOR_EXTRA_DRIVER_PHONE = "INDICATOR_EXTRA_DRIVER_PHONE";
    public static final String INDICATOR_EXTRA_URL = "INDICATOR_EXTRA_URL";
    public static final String INDICATOR_OJOL_NAME = "INDICATOR_OJOL_NAME";

    TextView courierName, courierPhone;
    WebView webView;
    Toolbar toolbar;
    RelativeLayout defaultLayout;
    SwipeRefreshLayout swipeContainer;
    ImageView btnCall, btnMessage;

    /**
     * Starts true so the first intercepted navigation is not mistaken for a redirect; the WebView
     * callbacks below are the only code that changes it.
     */
    boolean loadingFinished = true;
    boolean redirect = false;

    //data intent extra
    String url = "https://www.google.com";
    /**
     * Left empty when no phone extra is given, which makes both contact buttons show a toast
     * instead of launching an app.
     */
    String phoneNumber = "";
    String driverName = "";
    String ojolName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracking_gosend_activity);

        toolbar = findViewById(R.id.toolbar);
        defaultLayout = findViewById(R.id.tools_webviewer_layout_default);
        swipeContainer = findViewById(R.id.tools_webviewer_swipe);
        webView = findViewById(R.id.tools_webviewer_webview);
        courierName = findViewById(R.id.tracking_gosend_activity_text_name);
        courierPhone = findViewById(R.id.tracking_gosend_activity_text_phone);
        btnCall = findViewById(R.id.tracking_gosend_activity_button_phone);
        btnMessage = findViewById(R.id.tracking_gosend_activity_button_message);

        // Each extra replaces its default only when getIntentExtra returns true for it; otherwise
        // the field keeps its initial value.
        if(getIntentExtra(getIntent(), INDICATOR_EXTRA_URL, String.class)){
            url = getIntent().getStringExtra(INDICATOR_EXTRA_URL);
        }

        if(getIntentExtra(getIntent(), INDICATOR_EXTRA_DRIVER_NAME, String.class)){
            driverName = getIntent().getStringExtra(INDICATOR_EXTRA_DRIVER_NAME);
        }

        if(getIntentExtra(getIntent(), INDICATOR_EXTRA_DRIVER_PHONE, String.class)){
            phoneNumber = getIntent().getStringExtra(INDICATOR_EXTRA_DRIVER_PHONE);
        }

        if(getIntentExtra(getIntent(), INDICATOR_OJOL_NAME, String.class)){
            ojolName = getIntent().getStringExtra(INDICATOR_OJOL_NAME);
        }

        DebugUtils.getInstance().v("onCreate: Tracking" + ojolName + "NewActivity");

        // An empty ojolName leaves the title as the fixed prefix with a trailing space.
        initToolbar(toolbar, "Lacak Pengiriman " + ojolName, true);

        // Must run before loadData so the first load already goes through the custom client with
        // JavaScript enabled.
        setWebView();

        loadData();

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!phoneNumber.isEmpty()){
                    dialPhoneNumber(phoneNumber);
                }else{
                    LayoutUtils.getInstance().customToast(act(), "Driver phone not found");
                }
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!phoneNumber.isEmpty()){
                    sendMessage(phoneNumber);
                }else{
                    LayoutUtils.getInstance().customToast(act(), "Driver phone not found");
                }
            }
        });

        // Refresh reloads the URL from the intent, not whatever page the user navigated to, and
        // rewrites both labels.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void setWebView(){
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // A navigation that arrives while another page is still loading marks a redirect,
                // so the abandoned page's onPageFinished does not stop the spinner.
                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;
                // Loading the URL here and returning true keeps every link inside this WebView.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(
                    WebView view, String url, Bitmap favicon) {
                loadingFinished = false;
                swipeContainer.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Trace: A starts (loadingFinished false), redirects to B before finishing
                // (redirect true), A finishes (flag kept false, redirect reset), then B finishes
                // (loadingFinished true, spinner off).
                if(!redirect){
                    loadingFinished = true;
                }

                if(loadingFinished && !redirect){
                    swipeContainer.setRefreshing(false);
                } else{
                    redirect = false;
                }
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void loadData(){

        webView.loadUrl(url);
        // Empty values are shown as "-".
        courierName.setText(! driverName.isEmpty() ? driverName : "-");
        courierPhone.setText(! phoneNumber.isEmpty() ? phoneNumber : "-");

        defaultLayout.setVisibility(View.GONE);
        swipeContainer.setVisibility(View.VISIBLE);
    }

    private void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // Dials only when some app can handle the intent; otherwise the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void sendMessage(String phoneNumber){
        // Building the URI from parts places the number as the scheme-specific part without
        // hand-formatting "sms:".
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            // Without a handling app, the tap does nothing instead of throwing.
        }
    }
}
