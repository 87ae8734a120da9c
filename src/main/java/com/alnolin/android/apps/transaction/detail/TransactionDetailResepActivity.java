/*
 * Shows a single prescription transaction: its status, receiver name, address and image, plus a
 * running-figure progress marker placed by elapsed time. When the intent carries a transaction
 * code, the data is fetched from the API. Otherwise the transaction already stored in Holder is
 * shown without a request. Loading goes through the ApiSupportedActivity flow: loadTransaction
 * calls initApiCall, getCall builds the request for the indicator, and doOnApiCallSuccess parses
 * the JSON into a Transaction and renders it with showLayoutResep. Both back navigation paths go
 * through toHome.
 */
package com.alnolin.android.apps.transaction.detail;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.home.notifikasi.pesan.DetailPesanActivity;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.Arrays;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class TransactionDetailResepActivity extends ApiSupportedActivity {

    /**
     * This indicator is the only request type this screen issues. It is matched in getCall and
     * doOnApiCallSuccess; any other indicator falls through to the parent class.
     */
    private static final int INDICATOR_CALL_GET_TRANSACTION = 1;

    public static final String INDICATOR_EXTRA_TRANSACTION_CODE = "INDICATOR_EXTRA_TRANSACTION_CODE";

    Account account;
    TextView resepAddress;
    ImageView resepImage;
    SwipeRefreshLayout resepLayout;
    TextView resepName;
    TextView resepStatus;
    Transaction transaction;
    View defaultLayout, viewProgress;
    MenuItem menuItemCart;
    Button btnChat;
    /**
     * tempTransactionCode is the code sent with the API request and passed to the chat screen.
     * urlImage holds the image address from the last rendered transaction.
     */
    String tempTransactionCode, urlImage = "";
    /**
     * When true, leaving the screen rebuilds the home menu instead of just closing this screen.
     */
    boolean isFromUploadResep = false;

    Guideline guidelineProgress;
    AnimationDrawable caphyRunAnimation;
    ImageView imageViewCaphyRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transaction_detail_resep_activity);

        // The logged-in account is required because its user id goes into the request. Without an
        // account, the screen shows a message and closes.
        this.account = getDbHelper().getLoggedinAccount();
        if (this.account == null) {
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(this.getString(R.string.transaction_detail_invalid)).show();
            this.finish();
            // The early return stops the rest of setup, including the request that would read the
            // missing account.
            return;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        defaultLayout = findViewById(R.id.layoutDefault);
        guidelineProgress = findViewById(R.id.guidelineProgressResep);
        imageViewCaphyRun = findViewById(R.id.imageViewCaphyRunResep);
        resepAddress = (TextView) findViewById(R.id.textViewAlamatPengirimanResep);
        resepImage = (ImageView) findViewById(R.id.imageViewResep);
        resepLayout = (SwipeRefreshLayout) findViewById(R.id.layoutMainResep);
        resepName = (TextView) findViewById(R.id.textViewNamaPenerimaResep);
        resepStatus = (TextView) findViewById(R.id.textViewTransactionStatusResep);
        viewProgress = findViewById(R.id.viewProgressResep);
        btnChat    = findViewById(R.id.btn_chat);

        // The main layout stays hidden until showLayoutResep has data to fill it.
        resepLayout.setVisibility(View.GONE);

        initToolbar(toolbar, "Resep", true);

        isFromUploadResep = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_FROM_UPLOAD_PRESCRIPTION", false);

        toolbar.setNavigationOnClickListener(view -> toHome());

        // A code in the intent means a fresh fetch. With no code, the Holder transaction is
        // rendered directly, and if Holder has no transaction the screen closes without a message.
        if (getIntentExtra(INDICATOR_EXTRA_TRANSACTION_CODE, String.class)) {
            this.tempTransactionCode = getIntent().getStringExtra(INDICATOR_EXTRA_TRANSACTION_CODE);
            this.loadTransaction();

        } else {
            Holder holder = Holder.getInstance();
            this.transaction = holder.getTransaction();

            if (this.transaction != null) {
                DebugUtils.getInstance().v("onCreate: TransactionDetailResepActivity: " + this.transaction.getOrderCode());
                this.tempTransactionCode = this.transaction.getOrderCode();
                showLayoutResep();
            } else {
                this.finish();
            }
        }

        // The chat button reads tempTransactionCode when tapped, so it uses whichever code the
        // last load or refresh set.
        btnChat.setOnClickListener(view -> {
            Intent intent = new Intent(act(), DetailPesanActivity.class);
            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", tempTransactionCode);
            startActivity(intent);
        });

        resepLayout.setOnRefreshListener(() -> {
            // On refresh, the order code of the loaded transaction is preferred over the intent
            // code. No request is made when neither code is known.
            if (null != this.transaction) this.tempTransactionCode = this.transaction.getOrderCode();

            if (null != this.tempTransactionCode) {
                loadTransaction();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBadgeCount(this, menuItemCart);

        // The animation exists only after showLayoutResep has shown the progress marker. It is
        // restarted here and stopped in onPause.
        if (caphyRunAnimation != null)
            caphyRunAnimation.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (caphyRunAnimation != null) caphyRunAnimation.stop();
    }

    @Override
    public void onBackPressed() {
        toHome();
    }

    private void loadTransaction() {
        DebugUtils.getInstance().v("onCreate: TransactionDetailResepActivity: " + this.tempTransactionCode);
        // The refresh spinner is turned on here and turned off in doOnApiCallSuccess.
        resepLayout.setRefreshing(true);
        this.setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, this.getString(R.string.transaction_detail_loading_text));
        this.initApiCall(INDICATOR_CALL_GET_TRANSACTION);
    }

    @Override
    protected Call<JsonObject> getCall(int indicatorApiCall) {
        if (INDICATOR_CALL_GET_TRANSACTION == indicatorApiCall) {
            // The code is trimmed of surrounding whitespace, and the numeric user id is sent as a
            // string.
            return getApiService().getTransactionResep(this.tempTransactionCode.trim(), String.valueOf(this.account.getUserId()));
        }

        return super.getCall(indicatorApiCall);
    }

    @Override
    protected void doOnApiCallSuccess(int indicatorApiCall, Response<JsonObject> response) {

        if (INDICATOR_CALL_GET_TRANSACTION == indicatorApiCall) {
            resepLayout.setRefreshing(false);
            // The response body is parsed with the shared Gson formatter. A body that yields null
            // makes showLayoutResep show the invalid message and close the screen.
            this.transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);
            showLayoutResep();

        } else {
            super.doOnApiCallSuccess(indicatorApiCall, response);
        }
    }

    private void showLayoutResep(){
        if (this.transaction == null) {
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(this.getString(R.string.transaction_detail_invalid)).show();
            this.finish();
            return;
        }

        urlImage = transaction.urlImageResep;

        defaultLayout.setVisibility(View.GONE);
        resepLayout.setVisibility(View.VISIBLE);

        resepStatus.setText(this.transaction.getCartStatus());
        resepName.setText(this.transaction.getReceiverName());
        resepAddress.setText(this.transaction.getAddressNote());

        // The progress marker is hidden first and shown again only if every check below passes.
        // This also clears a marker left over from an earlier load during a refresh.
        LayoutUtils.getInstance().setVisibility(viewProgress, false);

        // The marker needs both timestamps. The shipping method must not be "AMBIL DI APOTEK" or
        // "PAKET REGULER", and the trimmed, lower-cased status must not be in the list below. The
        // checks run in sequence, and each later one runs only if the earlier ones passed.
        boolean isStatusShowProgressBar = null != this.transaction.progressBarStart && null != this.transaction.progressBarEnd;
        if (isStatusShowProgressBar) {
            isStatusShowProgressBar = !this.transaction.getShippingMethod().equalsIgnoreCase("AMBIL DI APOTEK");

            // The entries are compared against the trimmed, lower-cased status, so any new entry
            // must be written in lowercase to ever match.
            final String[] statusNotShowProgressBar = new String[]{
                    "transaksi selesai",
                    "transaksi gagal",
                    "rarang retur",
                    "refund",
                    "pemesanan gagal, dana diproses refund",
                    "pesanan ditunda, tunggu konfirmasi hc",
                    "pemesanan gagal, dana tersimpan menjadi voucher",
                    "pengiriman ditunda, pemesan tidak dapat dihubungi. silakan konfirmasi melalui live chat",
                    "pengiriman ditunda, menunggu upload resep",
                    "pengiriman ditunda, menunggu konfirmasi produk dari pemesan",
                    "pengiriman ditunda, menunggu konfirmasi balik dari pemesan",
                    "pemesanan gagal, dana tersimpan menjadi point"
            };

            if (isStatusShowProgressBar)
                isStatusShowProgressBar = !Arrays.asList(statusNotShowProgressBar).contains(this.transaction.getCartStatus().trim().toLowerCase());

            if (isStatusShowProgressBar)
                isStatusShowProgressBar = !this.transaction.getShippingMethod().equalsIgnoreCase("PAKET REGULER");

            if (isStatusShowProgressBar) {
                // The marker position is elapsed time divided by total span, clamped between 0.1
                // and 0.9. For example, with start at 0 and end at 10 hours, at 5 hours it sits at
                // 0.5. Before the start, the negative result becomes 0.1, and after the end it
                // becomes 0.9.
                float progressBarStart = this.transaction.progressBarStart.getTime();
                float progressBarEnd = this.transaction.progressBarEnd.getTime();
                float currentTimeDifference = new Date().getTime() - progressBarStart;
                float timeDifferenceRange = progressBarEnd - progressBarStart;
                float percentage = Math.min(Math.max(currentTimeDifference / timeDifferenceRange, 0.1f), 0.9f);

                // Setting guidePercent moves the guideline that the running image is constrained
                // to, which places the marker along the bar.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guidelineProgress.getLayoutParams();
                layoutParams.guidePercent = percentage;
                guidelineProgress.setLayoutParams(layoutParams);

                // The cast only works if the image view's background is an AnimationDrawable.
                // Keeping the reference lets onResume and onPause control the animation.
                caphyRunAnimation = (AnimationDrawable) imageViewCaphyRun.getBackground();
                caphyRunAnimation.start();

                LayoutUtils.getInstance().setVisibility(viewProgress, true);
            }
        }

        // The image is loaded only when the transaction supplies a non-empty URL. A failed load
        // falls back to the placeholder.
        if (urlImage!=null && !urlImage.isEmpty()) {

            Glide.with(this)
                    .load(urlImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.product_placeholder)
                    .dontAnimate()
                    .into(resepImage);
        }
    }

    private void toHome() {
        // After a prescription upload, the menu screen is started with the same flag, and
        // finishAffinity closes this screen together with the screens below it in the task.
        if (isFromUploadResep) {
            Intent intent = new Intent(this, MenuActivity.class);
            intent.putExtra("INDICATOR_EXTRA_IS_FROM_UPLOAD_PRESCRIPTION", true);
            startActivity(intent);
            finishAffinity();

        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);

        // The cart item is stored so onResume can refresh its badge later.
        menuItemCart = menu.findItem(R.id.menu_main_cart);
        setBadgeCount(this, menuItemCart);

        return super.onCreateOptionsMenu(menu);
    }
}
