/*
 * Shows a prescription transaction: its status, receiver name, address and prescription image,
 * plus an animated progress marker for some ongoing deliveries. The transaction comes from the API
 * when an order code is passed in the intent, or from the shared Holder when it is not; both paths
 * end in showLayoutResep. Loading follows the ApiSupportedActivity cycle. loadTransaction starts a
 * call by indicator, and getCall builds the request from tempTransactionCode and the logged-in
 * account id. doOnApiCallSuccess then parses the body into a Transaction and renders it, and
 * doOnApiCallFinish stops the refresh spinner. Pull-to-refresh runs the same cycle with the
 * current order code.
 */
package com.alnolin.android.transaction.detail;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.Transaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class TransactionDetailResepActivity extends ApiSupportedActivity {

    public static final String INDICATOR_EXTRA_TRANSACTION_CODE = "INDICATOR_EXTRA_TRANSACTION_CODE";

    public ImageView resepImage;
    public Transaction transaction;
    public Account account;
    /**
     * Order code used for the API request and for page tracking. It is filled from the intent
     * extra, from the Holder transaction, or from the last loaded transaction when the user
     * refreshes.
     */
    public String tempTransactionCode;
    public String urlImage = "";

    /**
     * Indicator that ties loadTransaction, getCall, doOnApiCallSuccess and doOnApiCallFinish to
     * the same request.
     */
    public static final int INDICATOR_CALL_GET_TRANSACTION = 1;

    public View defaultLayout;
    public ImageView imageViewCaphyRun;
    public SwipeRefreshLayout resepLayout;
    public TextView resepAddress;
    public TextView resepStatus;
    public TextView resepName;
    public View viewProgress;
    public Guideline guidelineProgress;

    /**
     * Kept in a field so that onResume and onPause can restart and stop the marker animation once
     * showLayoutResep has created it.
     */
    public AnimationDrawable caphyRunAnimation;

    public MenuItem menuItemCart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transaction_detail_resep_activity);

        // A logged-in account is required because the request carries the account id. Without one,
        // the screen shows an error and closes before any view is looked up.
        account = getDbHelper().getLoggedinAccount();
        if (account == null) {
            new MessageHelper(this).setMessage(getString(R.string.transaction_detail_invalid)).show();
            finish();

            return;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        defaultLayout = findViewById(R.id.layoutDefault);
        resepLayout = (SwipeRefreshLayout) findViewById(R.id.layoutMainResep);
        resepAddress = (TextView) findViewById(R.id.textViewAlamatPengirimanResep);
        resepStatus = (TextView) findViewById(R.id.textViewTransactionStatusResep);
        resepImage = findViewById(R.id.imageViewResep);
        resepName = findViewById(R.id.textViewNamaPenerimaResep);

        viewProgress = findViewById(R.id.viewProgressResep);
        guidelineProgress = (Guideline) findViewById(R.id.guidelineProgressResep);
        imageViewCaphyRun = (ImageView) findViewById(R.id.imageViewCaphyRunResep);

        // The main content stays hidden until showLayoutResep has data to render, and the default
        // layout shows in the meantime.
        resepLayout.setVisibility(View.GONE);

        initToolbar(toolbar, "Resep");

        if (getIntentExtra(INDICATOR_EXTRA_TRANSACTION_CODE, String.class)) {
            tempTransactionCode = getIntent().getStringExtra(INDICATOR_EXTRA_TRANSACTION_CODE);

            loadTransaction();
        } else {
            // Without an order code extra, the screen relies on a transaction left in the Holder
            // singleton. If there is none, it backs out instead of rendering.
            transaction = Holder.getInstance().getTransaction();

            if (transaction == null) {
                onBackPressed();
            }else{
                DebugUtils.getInstance().v("onCreate: TransactionDetailResepActivity: " + transaction.getOrderCode());
                tempTransactionCode = transaction.getOrderCode();
                showLayoutResep();
            }
        }

        ((SwipeRefreshLayout) findViewById(R.id.layoutMainResep)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh prefers the order code of the transaction already loaded, then falls
                // back to the code from the intent. With neither code, nothing is requested.
                if (transaction != null) {
                    tempTransactionCode = transaction.getOrderCode();
                }

                if (tempTransactionCode != null) {
                    loadTransaction();
                }
            }
        });
    }

    /**
     * Shows the swipe spinner and a progress dialog, then starts the request. tempTransactionCode
     * must be non-null by now because getCall trims it.
     */
    private void loadTransaction() {
        DebugUtils.getInstance().v("onCreate: TransactionDetailResepActivity: " + tempTransactionCode);
        ((SwipeRefreshLayout) findViewById(R.id.layoutMainResep)).setRefreshing(true);
        setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
        initApiCall(INDICATOR_CALL_GET_TRANSACTION);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);

        menuItemCart = menu.findItem(R.id.menu_main_cart);
        setBadgeCount(this, menuItemCart);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppUtils.getInstance().addTrackingPage(act(),
                "Transaction Detail Resep (Code : " + tempTransactionCode + ")");

        // Refreshes the cart badge on each resume so that changes made on other screens show up
        // when the user returns.
        setBadgeCount(this, menuItemCart);

        // Restarts the marker animation only if showLayoutResep has already created it, which
        // mirrors the stop in onPause.
        if (caphyRunAnimation != null) {
            caphyRunAnimation.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (caphyRunAnimation != null) {
            caphyRunAnimation.stop();
        }
    }

    private void showLayoutResep() {
        // Both the Holder path and the API path arrive here. A missing transaction, for example a
        // response body that parsed to null, ends the screen with an error message.
        if (transaction == null) {
            new MessageHelper(this).setMessage(getString(R.string.transaction_detail_invalid)).show();
            finish();

            return;
        }

        urlImage = transaction.urlImageResep;

        defaultLayout.setVisibility(View.GONE);
        resepLayout.setVisibility(View.VISIBLE);

        resepStatus.setText(transaction.getCartStatus(act()));
        resepName.setText(transaction.getReceiverName());
        resepAddress.setText(transaction.getAddressNote());

        // Hidden first, so that rendering again after a refresh removes the marker when its
        // conditions no longer hold.
        LayoutUtils.getInstance().setVisibility(viewProgress, false);
        // The marker is shown only when both progress times exist and the shipping method is
        // neither "AMBIL DI APOTEK" nor "PAKET". The status, trimmed and lowercased, must also be
        // outside the listed finished, failed, refunded and postponed statuses.
        if (transaction.progressBarStart != null &&
                transaction.progressBarEnd != null &&
                !transaction.getShippingMethod().equalsIgnoreCase("AMBIL DI APOTEK") &&
                !Arrays.asList("transaksi selesai", "transaksi gagal", "rarang retur", "refund",
                        "pemesanan gagal, dana diproses refund", "pesanan ditunda, tunggu konfirmasi hc",
                        "pemesanan gagal, dana tersimpan menjadi voucher",
                        "pengiriman ditunda, pemesan tidak dapat dihubungi. silakan konfirmasi melalui live chat",
                        "pengiriman ditunda, menunggu upload resep", "pengiriman ditunda, menunggu konfirmasi produk dari pemesan",
                        "pengiriman ditunda, menunggu konfirmasi balik dari pemesan","pemesanan gagal, dana tersimpan menjadi point").
                        contains(transaction.getCartStatus(act()).trim().toLowerCase()) &&
                !transaction.getShippingMethod().equalsIgnoreCase("PAKET")) {

            float start = transaction.progressBarStart.getTime();
            float end = transaction.progressBarEnd.getTime();
            float now = (new Date()).getTime();
            // Gives the fraction of the window from progressBarStart to progressBarEnd that has
            // passed, limited to 0.1 to 0.9. With a start at 10:00, an end at 11:00 and now at
            // 10:30, the fraction is 0.5. Before 10:00 the negative value becomes 0.1, and after
            // 11:00 the value becomes 0.9.
            float distance = (now - start) / (end - start);
            if (distance < 0.1) {
                distance = 0.1f;
            } else if (distance > 0.9) {
                distance = 0.9f;
            }

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guidelineProgress.getLayoutParams();
            // Moving the guideline to that percentage places the running figure along the progress
            // bar.
            params.guidePercent = distance;
            guidelineProgress.setLayoutParams(params);

            // The image view's background has to be an AnimationDrawable for this cast to work.
            caphyRunAnimation = (AnimationDrawable) imageViewCaphyRun.getBackground();
            caphyRunAnimation.start();

            LayoutUtils.getInstance().setVisibility(viewProgress, true);
        }

        // The prescription image is loaded only when the transaction carries a URL. The
        // placeholder is also used on error, and dontAnimate turns off the load animation.
        if (urlImage != null && !urlImage.isEmpty()) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                    .load(urlImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.product_placeholder))
                    .error(R.drawable.product_placeholder))
                    .dontAnimate())
                    .into(resepImage);
        }
    }

    @Override
    public void doOnApiCallFinish(int indicator) {
        super.doOnApiCallFinish(indicator);

        // Runs after both success and failure, so the spinner always stops once the call ends.
        if (indicator == INDICATOR_CALL_GET_TRANSACTION) {
            ((SwipeRefreshLayout) findViewById(R.id.layoutMainResep)).setRefreshing(false);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION) {
            JsonObject responseBody = response.body();
            // The body is parsed with the shared Gson formatter, and the result replaces the
            // current transaction before it is rendered.
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(responseBody, Transaction.class);

            showLayoutResep();
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION) {
            // The order code is trimmed before it is sent, and the account id is passed as a
            // string.
            return getApiService().getTransactionResep(tempTransactionCode.trim(), String.valueOf(account.getID()));
        } else {
            return super.getCall(indicator);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String getTag() {
        return "TransactionDetailResepActivity";
    }

}
