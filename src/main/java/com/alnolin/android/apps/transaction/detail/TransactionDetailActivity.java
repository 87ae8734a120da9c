/*
 * Shows the detail screen for one order and the actions the user can take on it. onCreate requires
 * a logged-in account. It then takes the order code either from an intent extra or from the
 * Transaction held in Holder, and loads the order from the API. Every request is keyed by an
 * integer indicator: getCall builds the Retrofit call for it, and doOnApiCallSuccess or
 * doOnApiCallFail handles the result for the same indicator. A successful load replaces the shared
 * transaction field, renders it through showLayout, and chains the refund-status and
 * digital-receipt requests. Buttons start other screens for a result, and onActivityResult either
 * reloads the order or replays a click once login succeeds. File downloads go through
 * DownloadManager, and a broadcast receiver reacts only to the download id stored in downloadId.
 */
package com.alnolin.android.apps.transaction.detail;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.home.notifikasi.pesan.DetailPesanActivity;
import com.alnolin.android.apps.init.model.Config;
import com.alnolin.android.apps.merchandise.Merchandise;
import com.alnolin.android.apps.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.rate.Nps;
import com.alnolin.android.apps.rate.NpsActivity;
import com.alnolin.android.apps.rate.RatingActivity;
import com.alnolin.android.apps.struk.StrukOnlineActivity;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.payment_confirmation.PaymentConfirmationActivity;
import com.alnolin.android.apps.transaction.refund.RefundActivity;
import com.alnolin.android.apps.transaction.success.NoRekeningActivity;
import com.alnolin.android.apps.transaction.success.SuccessPorter;
import com.alnolin.android.apps.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingGoSendActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingOjolNewActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingRaraActivity;
import com.alnolin.android.apps.voucher.InboxVoucherActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseWebViewActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.NotificationUtils;
import com.alnolin.android.tools.PreferenceManager;
import com.alnolin.android.tools.StringUtils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

//akan mengakomodasi Voucher 24 disini
public class TransactionDetailActivity extends ApiSupportedActivity {
    /**
     * Points at this activity. It is the context for the recommendation-letter download
     * destination and the host whose fragment manager shows the cancel bottom sheet.
     */
    TransactionDetailActivity thisTransactionDetailActivity;

    /**
     * Extra key for an order code. When it is present, onCreate loads by this code and ignores the
     * Transaction held in Holder.
     */
    public final static String
            INDICATOR_EXTRA_TRANSACTION_CODE = "INDICATOR_EXTRA_TRANSACTION_CODE"
            ;
    /**
     * Extra key read as a flag in showLayout. When it is set, prepareButtons is skipped, so no
     * action-button listeners are attached and the buttons keep whatever visibility they already
     * have.
     */
    public final static String
            INDICATOR_EXTRA_HIDE_BUTTONS = "INDICATOR_EXTRA_HIDE_BUTTONS";

    /**
     * Request indicators. Each value is matched in getCall and again in the success and failure
     * handlers, so every indicator must stay distinct from the others used with initApiCall.
     */
    private final static int INDICATOR_CALL_GET_TRANSACTION = 2;
    private final static int INDICATOR_CALL_CANCEL_TRANSACTION = 75;
    private final static int INDICATOR_CALL_CLOSE_ORDER = 76;
    public final static String INDICATOR_EXTRA_IS_FROM_CHECKOUT = "INDICATOR_EXTRA_IS_FROM_CHECKOUT";

    /**
     * Request codes for startActivityForResult. The RELOAD_IF_OK and SUCCESS_PORTER codes trigger
     * a reload in onActivityResult. The AFTER_LOGIN codes replay the matching button click when
     * login returns RESULT_OK.
     */
    private final static int INDICATOR_INTENT_RELOAD_IF_OK = 9;
    private final static int INDICATOR_INTENT_SUCCESS_PORTER = 11;
    private final static int INDICATOR_INTENT_AFTER_LOGIN_REPAY = 22;
    private final static int INDICATOR_INTENT_AFTER_LOGIN_CONFIRM = 23;
    private final static int INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT = 24;
    private final static int INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER = 25;

    public final static int INDICATOR_CALL_IS_REFUND = 26;

    public final static int INDICATOR_CALL_BUKASEND_SHIPPING_INFO = 28;
    public final static int INDICATOR_CALL_DIGITAL_STRUK = 29;
    public final static int INDICATOR_CALL_VOUCHER_CLAIM = 30;

    /**
     * Indicator for the NPS confirmation call that getCall builds from responseString and the
     * transaction's order code.
     */
    final int INDICATOR_POST = 1;

    Account account;

    /**
     * Views bound once in onCreate and refilled by showLayout and prepareProduct on every load.
     */
    TextView titleText, priceText, priceTextOld, quantityText, subtotalText,
            statusText, receiverText, addressText, paymentText, textTitleCloseOrder, labelBiller
            , textHintBiller, shipperText, noResiText, vaCodeText, textPenerimaADA, textHintApotek
            , textApotek, textPenerimaADAHint, noResiHint, textStatusPesanan;
    TextView ambilNoteText;
    TextView textViewNotes;

    ImageView imageView;
    
    View noResiButton, vaButton, separator1, separator2,viewKeterangan;
    
    RelativeLayout buttonCancel, buttonRepay, buttonConfirm, buttonRekening, buttonKie, buttonKomplain
            , buttonChangePayment, buttonViewResep, buttonCloseOrder, buttonReorder, buttonSigna, btnDigitalStruk;
    ConstraintLayout btnDownloadLetter;
    LinearLayout productLayout, shippingStatus;
    RelativeLayout layoutNoResi;
    SwipeRefreshLayout swipeLayoutMain;
    RecyclerView productRecyclerView, summaryRecyclerView, merchandiseRecyclerView;
    /**
     * tempTransactionCode is the order code sent by the get-transaction call, so it must be
     * non-null before loadTransaction runs. showLayout fills latitude and longitude as strings for
     * the map action.
     */
    String tempTransactionCode, latitude, longitude, resepImageUrl, dokterSiagaRemark;

    TextView textItemLain;
    TextView textHideItem;
    PackageManager packageManager;
    /**
     * Result of the most recent queryIntentActivities. It is cleared and replaced on every
     * tracking tap and only used to check whether any app can open the URL.
     */
    List<ResolveInfo> activities;
    Transaction transaction;

    DefaultCameraModule cameraModule;

    /**
     * View groups that LayoutUtils shows or hides together. onCreate fills them, apart from
     * estimasiViewList, which no shown code adds to.
     */
    List<View> estimasiViewList = new ArrayList<>();
    TextView ketApotek;
    TextView biayaKirimEstimasi;
    TextView ketOhd;
    TextView textOrderCode;
    TextView textOrderCodeHint;
    List<View> resiViewList = new ArrayList<>();
    List<View> vaViewList = new ArrayList<>();
    List<View> shipperViewList = new ArrayList<>();
    List<View> notesViewList = new ArrayList<>();
    List<View> pengantaranViewList = new ArrayList<>();
    List<View> billerViewList = new ArrayList<>();

    /**
     * Set from the checkout extra. When true, back navigation clears the stack to MenuActivity
     * instead of simply leaving this screen.
     */
    boolean isFromCheckout = false;

    /**
     * Reason sent with the cancel request. It stays "-" until cancelTransaction stores the reason
     * the user chose.
     */
    String alasanCancelTransaction = "-";
    String responseString;
    String driverGoSendName = "";
    String driverGoSendPhone = "";
    /**
     * Live-tracking URL taken from the load response or the shipping-history response. When it is
     * null or empty, the resi arrow falls back to ShippingStatusActivity.
     */
    String liveTracking;
    /**
     * MIME type of the download most recently started. The receiver reads it for the completion
     * notification and to decide whether to add a MediaStore image row.
     */
    private String fileType;
    AnimationDrawable caphyRunAnimation;

    /**
     * Timer pieces that hide the cancel button when the cancellation deadline arrives. onDestroy
     * removes any pending run.
     */
    private Handler buttonCancelHandler;
    private Runnable buttonCancelRunnable;
    boolean showShipper = false;
    /**
     * Id of the last enqueued download. A new enqueue overwrites it, so a completion broadcast for
     * an earlier download no longer matches and is ignored.
     */
    private long downloadId;
    private DownloadManager downloadManager;

    ConstraintLayout clVoucher24;
    AppCompatTextView tvVoucher24Title, tvVoucher24Date, tvVoucher24Claim;
    /**
     * Voucher card settings. onCreate overrides them from the stored config: the on/off flag, the
     * expiry in minutes and the nominal text.
     */
    boolean isConfigVoucher24Active = false;
    String voucherNominal = "Rp. 20.000";
    /**
     * Digits-only shipping cost written by prepareSummary and parsed into an int extra for
     * ChangePaymentActivity. It stays null when the shipping text is neither "Gratis" nor contains
     * "rp".
     */
    String shippingCost;
    int voucherExpiry = 2880; // 48 jam

    /**
     * Notification channel id. onCreate creates the channel, and the receiver reuses it for the
     * download-complete notification.
     */
    private final String channelDownload = "channel_download_transaction";

    /**
     * Handles DownloadManager completion broadcasts. It dismisses the loading dialog, posts a
     * notification, and for image downloads inserts a MediaStore image row.
     */
    private final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id extra reads as -1.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The broadcast covers every download on the device, so only the id this screen stored
            // is handled.
            if (downloadId == id) {
                dismissLoading();
                // DownloadManager returns null here when the download failed, and the null check
                // below then skips the MediaStore insert.
                Uri downloadedFileUri = downloadManager.getUriForDownloadedFile(downloadId);
                NotificationUtils.showDownloadCompletedNotification(TransactionDetailActivity.this, channelDownload, downloadId, downloadedFileUri, fileType);
                if (fileType.contains("image")){
                    if (downloadedFileUri != null && downloadedFileUri.getPath() != null) {
                        File downloadedFile = new File(downloadedFileUri.getPath());
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        // From API 29 the row is placed with RELATIVE_PATH under Pictures. Older
                        // versions record the file's absolute path in the DATA column.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Gunakan RELATIVE_PATH untuk Android 10 ke atas
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                        } else {
                            // Untuk versi sebelum Android 10, gunakan DATA
                            values.put(MediaStore.MediaColumns.DATA, downloadedFile.getAbsolutePath());
                        }

                        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The account check runs before any view is bound. Without a logged-in account the screen
        // shows the invalid-transaction message and finishes, and the return stops the rest of
        // setup, because getCall later reads account's user id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_detail_activity);

        thisTransactionDetailActivity = this;

        account = getDbHelper().getLoggedinAccount();
        if (account == null) {
            new MessageHelper(TransactionDetailActivity.this).setMessage(getString(R.string.transaction_detail_invalid)).show();
            finish();
            return;
        }

        // Installs a global ViewPump interceptor so Calligraphy applies the fontPath attribute to
        // views inflated after this point.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath)
                                .build()))
                .build());

        Toolbar toolbar               = findViewById(R.id.toolbar);

        swipeLayoutMain               = findViewById(R.id.swipeLayoutMain);

        statusText                    = findViewById(R.id.textViewTransactionStatus);
        receiverText                  = findViewById(R.id.textViewNamaPenerima);
        addressText                   = findViewById(R.id.textViewAlamatPengiriman);
        paymentText                   = findViewById(R.id.textViewPaymentMethod);

        shipperText                   = findViewById(R.id.textViewShipper);
        noResiText                    = findViewById(R.id.textViewNoResi);
        vaCodeText                    = findViewById(R.id.textViewVaCode);
        ambilNoteText                 = findViewById(R.id.textViewOrderCodeNote);
        ketApotek                     = findViewById(R.id.textKeterangan);
        ketOhd                        = findViewById(R.id.textKeteranganOhd);
        textHintApotek                = findViewById(R.id.textViewApotek);
        textApotek                    = findViewById(R.id.textViewTextApotek);
        textTitleCloseOrder           = findViewById(R.id.text_title_close_order);
        textOrderCodeHint             = findViewById(R.id.textViewOrderCodeHint);
        textOrderCode                 = findViewById(R.id.textViewOrderCode);
        textPenerimaADAHint           = findViewById(R.id.textViewNamaPenerimaADAHint);
        textPenerimaADA               = findViewById(R.id.textViewNamaPenerimaADA);
        layoutNoResi                  = findViewById(R.id.layoutNoResi);
        noResiHint                    = findViewById(R.id.textViewNoResiHint);
        noResiButton                  = findViewById(R.id.imageViewNoResiArrow);
        vaButton                      = findViewById(R.id.imageViewVaCodeArrow);

        productLayout                 = findViewById (R.id.product_layout);
        productRecyclerView           = findViewById(R.id.recyclerViewProduct);
        merchandiseRecyclerView       = findViewById(R.id.recyclerViewMerchandise);
        summaryRecyclerView           = findViewById(R.id.recyclerViewPricing);

        shippingStatus                = findViewById(R.id.imageViewShipperArrow);
        biayaKirimEstimasi            = findViewById(R.id.transaction_detail_pengiriman_estimasi);

        buttonRekening                = findViewById(R.id.transaction_detail_button_norekening);
        buttonViewResep               = findViewById(R.id.transaction_detail_button_viewresep);
        buttonSigna                   = findViewById(R.id.transaction_detail_button_signa);
        btnDownloadLetter             = findViewById(R.id.transaction_detail_button_download);
        buttonRepay                   = findViewById(R.id.transaction_detail_button_repay);
        buttonConfirm                 = findViewById(R.id.transaction_detail_button_confirm);
        buttonChangePayment           = findViewById(R.id.transaction_detail_button_changepayment);
        buttonKomplain                = findViewById(R.id.transaction_detail_button_komplain);
        buttonCloseOrder              = findViewById(R.id.transaction_detail_button_closeorder);
        buttonKie                     = findViewById(R.id.transaction_detail_button_kie);
        buttonReorder                 = findViewById(R.id.transaction_detail_button_reorder);
        buttonCancel                  = findViewById(R.id.transaction_detail_button_cancel);
        // refundButton is the Button field declared below getCall. It starts hidden or shown only
        // as the refund check decides.
        refundButton                   = findViewById(R.id.btn_ajukan_refund);

        textStatusPesanan       = findViewById(R.id.textView4);


        labelBiller                   = findViewById(R.id.textViewPaymentMethodBiller);
        textHintBiller                = findViewById(R.id.textViewBiller);
        imageArrowBiller              = findViewById(R.id.imageViewBillerArrow);
        buttonTransactionStatusTrack  = findViewById(R.id.buttonTransactionStatusTrack);
        separator2                    = findViewById(R.id.separator2);
        separator1                    = findViewById(R.id.separator1);
        viewKeterangan                = findViewById(R.id.view_keterangan);
        imageView                     = findViewById(R.id.transaction_detail_product_recycler_image);
        titleText                     = findViewById(R.id.transaction_detail_product_recycler_title);
        priceText                     = findViewById(R.id.transaction_detail_product_recycler_price);
        priceTextOld                  = findViewById(R.id.transaction_detail_product_recycler_price_old);
        quantityText                  = findViewById(R.id.transaction_detail_product_recycler_quantity);
        subtotalText                  = findViewById(R.id.transaction_detail_product_recycler_subtotal);

        textItemLain                 = findViewById(R.id.text_item_lain);
        textHideItem                 = findViewById(R.id.text_hide_item);


        labelBiller = findViewById(R.id.textViewPaymentMethodBiller);
        textHintBiller = findViewById(R.id.textViewBiller);
        imageArrowBiller = findViewById(R.id.imageViewBillerArrow);

        btnDigitalStruk = findViewById(R.id.btn_digital_struk);
        clVoucher24 = findViewById(R.id.cl_voucher24_late);
        tvVoucher24Title = findViewById(R.id.tv_voucher24_title);
        tvVoucher24Date = findViewById(R.id.tv_voucher24_date);
        tvVoucher24Claim = findViewById(R.id.tv_voucher24_claim);
        textViewNotes = findViewById(R.id.textViewCheckoutNote);

        // The layout params are the view's own object, so the refund handler can change topMargin
        // on this same object.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textStatusPesanan.getLayoutParams();
        textStatusPesanan.setLayoutParams(params);

        // Grouping views lets LayoutUtils toggle a whole section with one call. The resi group
        // includes its container layout, so hiding the group hides the tappable area too.
        resiViewList.add(noResiText);
        resiViewList.add(noResiButton);
        resiViewList.add(noResiHint);
        resiViewList.add(layoutNoResi);

        vaViewList.add(vaCodeText);
        vaViewList.add(vaButton);

        billerViewList.add(labelBiller);
        billerViewList.add(textHintBiller);
        billerViewList.add(imageArrowBiller);

        // The delivery section is hidden as one group for pickup orders and shown for every other
        // shipping method.
        pengantaranViewList.add(findViewById(R.id.separator1));
        pengantaranViewList.add(findViewById(R.id.textViewTitlePengiriman));
        pengantaranViewList.add(findViewById(R.id.textViewNamaPenerimaHint));
        pengantaranViewList.add(receiverText);
        pengantaranViewList.add(findViewById(R.id.textViewAlamatPengirimanHint));
        pengantaranViewList.add(addressText);

        shipperViewList.add(shipperText);
        shipperViewList.add(findViewById(R.id.textViewShipperHint));
        shipperViewList.add(findViewById(R.id.imageViewShipperArrow));


        notesViewList.add(textViewNotes);
        notesViewList.add(findViewById(R.id.textViewCheckoutNoteHint));

        cameraModule = new DefaultCameraModule();

        isFromCheckout                = getIntentExtra(INDICATOR_EXTRA_IS_FROM_CHECKOUT, Boolean.class);

        // Each list gets its own adapter type here. prepareProduct, prepareMerchandise and
        // prepareSummary cast getAdapter back to these exact types, so changing an adapter here
        // breaks those casts.
        productRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setAdapter(new TransactionDetailProductRecyclerAdapter(act()));

        merchandiseRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
        merchandiseRecyclerView.setHasFixedSize(true);
        merchandiseRecyclerView.setAdapter(new MerchandiseRecyclerAdapter(act()));

        summaryRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
        summaryRecyclerView.setHasFixedSize(true);
        summaryRecyclerView.setAdapter(new TransactionDetailSummaryRecyclerAdapter(act()));

        packageManager = getPackageManager();

        // There are two entry paths: an explicit order-code extra, or the Transaction the previous
        // screen put in Holder. Both paths end by fetching fresh data, since showLayout runs only
        // from the load's success handler.
        if (getIntentExtra(INDICATOR_EXTRA_TRANSACTION_CODE, String.class)) {
            tempTransactionCode = getIntent().getStringExtra(INDICATOR_EXTRA_TRANSACTION_CODE);
            DebugUtils.getInstance().v(
                    "onCreate: TransactionDetailActivity: "+tempTransactionCode
            );
            initToolbar(toolbar, "#"+tempTransactionCode, true);
            loadTransaction();
        } else {
            transaction                   = Holder.getInstance().getTransaction();
            if (transaction !=null)
            {
                DebugUtils.getInstance().v(
                        "onCreate: TransactionDetailActivity: "+transaction.getOrderCode()
                );
                initToolbar(toolbar, "#"+transaction.getOrderCode(), true);

                // The shipping-estimate label appears only on the Holder path, for COD orders
                // shipped UNDER ONE HOUR or LANGSUNG. The shipping method is null-checked first,
                // but the payment method is not.
                if (transaction.getShippingMethod() != null && (transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG")) && transaction.getPaymentMethod().equals("COD")){
                    biayaKirimEstimasi.setVisibility(View.VISIBLE);
                } else {
                    biayaKirimEstimasi.setVisibility(View.GONE);
                }
                
                tempTransactionCode = transaction.getOrderCode();
                loadTransaction();
            }else {
                // With no code and no held transaction there is nothing to load, so the screen
                // goes back, which follows the checkout-aware onBackPressed below.
                onBackPressed();
            }
        }

        // Taps are ignored until a transaction with an order code is loaded. After that, the order
        // code is passed to the message-detail screen.
        buttonTransactionStatusTrack.setOnClickListener(v ->
        {
            if ((transaction != null) && (transaction.getOrderCode() != null)) {
                Intent intent = new Intent(act(), DetailPesanActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                startActivity(intent);
            }
        });

        // The refund screen receives the order through the Holder singleton, not through intent
        // extras.
        refundButton.setOnClickListener(v -> {
            if ((transaction != null) && (transaction.getOrderCode() != null)) {
                Holder.getInstance().setTransaction(transaction);
                startActivity(new Intent(act(), RefundActivity.class));
            }
        });


        // A refresh prefers the loaded transaction's order code. Before the first load succeeds,
        // it reuses the code from the intent or from Holder.
        swipeLayoutMain.setOnRefreshListener(() -> {
            if (transaction != null)
            {
                tempTransactionCode = transaction.getOrderCode();
            }
            if (tempTransactionCode != null)
            {
                loadTransaction();
            }
        });

        // The config JSON comes from preferences and defaults to "{}". That default gives a Config
        // with no values, so the checks below keep their defaults.
        Config configNilai = new Gson().fromJson(PreferenceManager.INSTANCE.getString(this, "config", "{}"), Config.class);

        // Only "1", in any letter case, turns the late-delivery voucher card on. A missing config
        // counts as "0".
        isConfigVoucher24Active = "1".equalsIgnoreCase(configNilai != null ? configNilai.getConfigOnOffFreeVoucherOhd() : "0");
        String voucherLamaHoldVoucher = (configNilai != null ? configNilai.getVoucherOhdClaimButton() : null);

        // jika voucherLamaHoldVoucher tidak null dan minimal punya 1 karakter dan sudah berjenis int lakukan perkalian dengan 60 = jam ke menit
        if (voucherLamaHoldVoucher != null && !voucherLamaHoldVoucher.trim().isEmpty()) {
            try {
                // The config value is in hours. For example, "3" becomes 180 minutes, and a
                // non-numeric value keeps the 2880-minute default and is logged.
                voucherExpiry = Integer.parseInt(voucherLamaHoldVoucher) * 60;
            } catch (NumberFormatException e) {
                Log.e(TAG, "voucherExpiry parse error", e);
            }
        }

        if (configNilai != null && configNilai.getVoucherOhdCategoryUpdate() != null){
            // Keeps the text after the last dash. For example, "x-y-z" gives "z", and a value with
            // no dash is used whole.
            String[] arrVchNom = configNilai.getVoucherOhdCategoryUpdate().split("-");
            voucherNominal = arrVchNom[arrVchNom.length-1];
        }
        NotificationUtils.createNotificationChannel(this, channelDownload);

        // The receiver needs downloadManager to resolve the finished file's Uri, so both are set
        // up before any download can be started from the buttons.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        ContextCompat.registerReceiver(this, onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The animation runs only while the screen is in the foreground. Both hooks check for null
        // because the field starts unset.
        if(caphyRunAnimation != null){
            caphyRunAnimation.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(caphyRunAnimation != null){
            caphyRunAnimation.stop();
        }
    }

    /**
     * The loading dialog is skipped during a pull-to-refresh, because the swipe layout already
     * shows its own spinner. The success and failure handlers clear both indicators.
     */
    private void loadTransaction() {
        if (!swipeLayoutMain.isRefreshing()) {
            showLoading();
        }

        initApiCall(INDICATOR_CALL_GET_TRANSACTION);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_POST) {
            // Falls back to user id 1 when there is no account or no user id.
            return getApiService().npsConfirmation(account != null && account.getUserId() != null ? account.getUserId() : 1 , transaction.getOrderCode(),responseString);
        } else if (indicator == INDICATOR_CALL_GET_TRANSACTION) {
            // Trims the stored order code and sends the app version with it. This relies on
            // onCreate having already required a logged-in account.
            return getApiService().getTransaction(tempTransactionCode.trim(), String.valueOf(account.getUserId()), AppUtils.getInstance().getVersionNow(act()));
        } else if (indicator == INDICATOR_CALL_CANCEL_TRANSACTION) {
            return getApiService().cancelTransaction(transaction.getOrderCode(), alasanCancelTransaction);
        } else if (indicator == INDICATOR_CALL_CLOSE_ORDER) {
            return getApiService().closeOrder(transaction.getOrderCode());
        } else if (indicator == INDICATOR_CALL_IS_REFUND) {
            if(account != null){
                if(transaction.getOrderCode() != null){
                    return getApiService().getRefundUserAndroid(transaction.getOrderCode());
                }else {
                    return super.getCall(indicator);
                }
            }else {
                return super.getCall(indicator);
            }
        }else if (indicator == INDICATOR_CALL_DIGITAL_STRUK){
            return getApiService().getDigitalStruk(transaction.getOrderCode());
        }else if (indicator == INDICATOR_CALL_VOUCHER_CLAIM){
            // Voucher claim uses the detail id and order code from the nested data object rather
            // than the top-level order code.
            return getApiService().voucherClaim(transaction.getData().getDetail().getId(), transaction.getData().getDetail().getOrderCode());
        } else {
            return super.getCall(indicator);
        }
    }

    ImageView imageArrowBiller;

    Button refundButton;

    Button buttonTransactionStatusTrack;


    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        Type apiReturnTypeNps;
        if (indicator == INDICATOR_CALL_GET_TRANSACTION) {
            // The new Transaction replaces the field entirely. Click listeners added on earlier
            // loads read the field when tapped, so they act on the newest data.
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(),Transaction.class);

            if (transaction != null &&
                    transaction.getData().getPcRecommendationLetterUrl() != null)
            {
                btnDownloadLetter.setVisibility(View.VISIBLE);
                // fileType is set before enqueueing so the completion receiver knows this is a
                // PDF. The file goes to the app-specific external Downloads folder, named after
                // the letter value.
                btnDownloadLetter.setOnClickListener(v ->{
                    showLoading();
                    fileType = "application/pdf";
                    String fName = transaction.getData().getPcRecommendationLetterUrl();
                    String fileUrl = "https://files.example/images/resep/" + fName;

                    Uri uri = Uri.parse(fileUrl);

                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setTitle("Downloading File");
                    request.setDescription("Downloading file from " + fName);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setDestinationInExternalFilesDir(thisTransactionDetailActivity, Environment.DIRECTORY_DOWNLOADS, fName);

                    downloadId = downloadManager.enqueue(request);
                });
            } else {btnDownloadLetter.setVisibility(View.GONE);}

            // The raw "data" object is read directly for the tracking URLs, which are taken here
            // instead of from the Transaction.
            JsonObject responseObject = response.body().get("data").getAsJsonObject();
            // The refund check is requested only when the switch_refund_user_app config is "1" and
            // the cart status id is 28 or 11. Otherwise refundButton keeps its earlier visibility.
            if (getDbHelper().getConfigParam("switch_refund_user_app", "").equals("1") && (transaction.getCartStatusId() == 28 || transaction.getCartStatusId() == 11)){
                initApiCall(INDICATOR_CALL_IS_REFUND);
            }
            // The first tracking key wins. If it is present, the second key is not consulted even
            // when the first holds JSON null, which gives an empty string. If neither key is
            // present, liveTracking keeps its previous value.
            if (responseObject.has("grab_url")) {
                if (responseObject.get("grab_url").isJsonNull() || responseObject.get("grab_url") == null) {
                    liveTracking = "";
                } else {
                    liveTracking = responseObject.get("grab_url").getAsString();
                }
            } else if (responseObject.has("gosend_url")) {
                if (responseObject.get("gosend_url").isJsonNull() || responseObject.get("gosend_url") == null) {
                    liveTracking = "";
                } else {
                    liveTracking = responseObject.get("gosend_url").getAsString();
                }
            }
            // Rendering comes first, and only then are the refresh spinner and loading dialog
            // cleared.
            showLayout();

            swipeLayoutMain.setRefreshing(false);
            dismissLoading();
        } else if (indicator == INDICATOR_CALL_IS_REFUND){
            // An isRefund of 0 hides the refund button and sets a 33 top margin on the status
            // text's params. Any other value leads to the refund-date checks below.
            int IS_REFUND = response.body().get("isRefund").getAsInt();
            
            DebugUtils.getInstance().v("call api is refund");

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textStatusPesanan.getLayoutParams();

            if (IS_REFUND == 0){
                refundButton.setVisibility(View.GONE);
                params.topMargin = 33;
            } else {
                JsonObject jsonResponse = response.body();

                // The cart_detail_refund object is found either at the top level or inside "data".
                if (jsonResponse.has("data") && jsonResponse.get("data").isJsonObject()) {
                    jsonResponse = jsonResponse.getAsJsonObject("data");
                }

                if (jsonResponse.has("cart_detail_refund")){
                    String date = jsonResponse.getAsJsonObject("cart_detail_refund").get("refunded_date").getAsString();

                    // Works on day-only strings, so time of day is ignored. A refund dated day D
                    // keeps the button eligible through D+2 and hides it from D+3 on. If the
                    // refunded date fails to parse, the calendar keeps the current time, so the
                    // deadline becomes today plus two days.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    Date presentDate = new Date();

                    try {
                        calendar.setTime(Objects.requireNonNull(formatter.parse(date)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    calendar.add(Calendar.DATE, 2);

                    String plusDateBanget = formatter.format(calendar.getTime());
                    String presentDateFormat = formatter.format(presentDate);

                    try {
                        Date minPresentDate = formatter.parse(plusDateBanget);
                        Date presentDateInside = formatter.parse(presentDateFormat);
            
                        if (presentDateInside.after(minPresentDate)) {
                            refundButton.setVisibility(View.GONE);
                        } else if (!act().getDbHelper().getConfigParam("switch_refund_user_app", "").equals("1") || this.transaction.getPaymentMethod().equalsIgnoreCase("ALNOLIN POINT") || (this.transaction.getCartStatusId() != 28 && this.transaction.getCartStatusId() != 11)) {
                            refundButton.setVisibility(View.GONE);
                            params.topMargin = 33;
                        } else {
                            refundButton.setVisibility(View.VISIBLE);
                            // A visible button gets a 160 top margin on the status text to leave
                            // room for it. The hidden branches above use 33.
                            params.topMargin = 160;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (indicator == INDICATOR_CALL_DIGITAL_STRUK){
              // The button appears whenever the receipt call succeeds. The response's "success"
              // flag is checked only on tap, and a value of "false" makes the tap do nothing.
              btnDigitalStruk.setVisibility(View.VISIBLE);
              btnDigitalStruk.setOnClickListener(view -> {
                  JsonObject jsonObject = response.body();
                  if (!Objects.requireNonNull(jsonObject).get("success").getAsString().equals("false")){
                      Intent intent = new Intent(act(), StrukOnlineActivity.class);
                      intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                      startActivity(intent);
                  }
              });
        }else if(indicator == INDICATOR_CALL_VOUCHER_CLAIM){
            // Logs a claim_voucher_OHD analytics event, then reloads so the voucher card
            // re-renders from the server's claimed state.
            Bundle bundle = new Bundle();
            bundle.putString("content_type", "Button");
            bundle.putString("item_name", "Tombol Claim");
            FirebaseAnalytics.getInstance(this).logEvent("claim_voucher_OHD", bundle);
            dismissLoading();
            LayoutUtils.getInstance().customToast(this, "Klaim voucher sukses!");
            loadTransaction();
        } else if (indicator == INDICATOR_CALL_BUKASEND_SHIPPING_INFO){
            // Walks the shipping history and detail entries. liveTracking ends up as the last
            // live-tracking value found, because each entry overwrites the one before.
            JsonObject data = Objects.requireNonNull(response.body()).get("response").getAsJsonObject().get("data").getAsJsonObject();
            apiReturnTypeNps = new TypeToken<Collection<ShippingStatusBukasend>>(){}.getType();
            List<ShippingStatusBukasend> ShippingStatusbukasend = AppUtils.getInstance().gsonFormatter().fromJson(data.get("shipping_history").getAsJsonArray(),apiReturnTypeNps);
            for (int i = 0; i < ShippingStatusbukasend.size(); i++) {

                String status = ShippingStatusbukasend.get(i).getStatus();
                String date = ShippingStatusbukasend.get(i).getDate();

                List<ShippingStatusBukasendDetail> detailStatus = ShippingStatusbukasend.get(i).getDetailStatus();

                for (int j = 0; j < detailStatus.size(); j++) {

                    List<AdditionalInfoBukasend> addInfo = detailStatus.get(j).getAddInfo();

                    if (!addInfo.isEmpty()) {

                        for (int k = 0; k < addInfo.size(); k++) {

                            liveTracking = addInfo.get(k).getLiveTracking();
                            DebugUtils.getInstance().v("Get live tracking "+liveTracking);
                        }
                    }
                }

                ShippingStatusBukasend statuses = new ShippingStatusBukasend();
                statuses.setStatus(status);
                statuses.setDate(date);

            }
        }
         else if (indicator == INDICATOR_CALL_CANCEL_TRANSACTION) {
            // A successful cancel returns RESULT_OK to the caller and closes this screen without
            // reloading.
            dismissLoading();

            setResult(RESULT_OK);
            finish();
        } else if (indicator == INDICATOR_CALL_CLOSE_ORDER){
            // Closing an order always reloads the detail first. The NPS or rating screens below
            // then start on top of this activity.
            setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
            initApiCall(INDICATOR_CALL_GET_TRANSACTION);

            JsonObject result = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);

            BaseActivity activity = act();

            if (activity != null) {

                // Only the first NPS entry is used. Its extra data (rated-on-store flag and share
                // prefix, options and suffix) is serialized to JSON on the Nps, then read back to
                // fill NpsActivity's extras.
                if(result != null && result.has("nps") && !result.get("nps").isJsonNull()) {

                    apiReturnTypeNps = new TypeToken<List<Nps>>(){}.getType();
                    List<Nps> npsList = AppUtils.getInstance().gsonFormatter().fromJson(result.get("nps"),apiReturnTypeNps);

                    if (!npsList.isEmpty()) {
                        Nps nps = npsList.get(0);
                        
                        Nps.AdditionalData data = new Nps.AdditionalData();
                        if (DataUtils.getInstance().getAsBool(result, "user_has_rated_on_store")) {
                            data.hasRatedOnStore = true;
                        }
                        
                        if (DataUtils.getInstance().isValid(result, "data_for_share_feature")) {
                            JsonObject vShareFeatureData = result.get("data_for_share_feature").getAsJsonObject();
                            if (DataUtils.getInstance().isValidString(vShareFeatureData, "prefix")) {
                                data.sharePrefix = vShareFeatureData.get("prefix").getAsString();
                            }
                            if (DataUtils.getInstance().isValidString(vShareFeatureData, "options")) {
                                data.shareOptions = vShareFeatureData.get("options").getAsString();
                            }
                            if (DataUtils.getInstance().isValidString(vShareFeatureData, "suffix")) {
                                data.shareSuffix = vShareFeatureData.get("suffix").getAsString();
                            }
                        }
                        
                        nps.additionalData = new Gson().toJson(data);
                        DebugUtils.getInstance().v("test nps:"+nps.additionalData);

                        List<Nps> safeNpsList = new ArrayList<>();
                        safeNpsList.add(nps);
                        Intent intent = new Intent(act(), NpsActivity.class);
                        intent.putParcelableArrayListExtra("EXTRA_NPS", new ArrayList<>(safeNpsList));
                        DebugUtils.getInstance().v("NPS:"+safeNpsList.size());
                        
                        Nps.AdditionalData additionalData = AppUtils.getInstance().gsonFormatter().fromJson(nps.additionalData, Nps.AdditionalData.class);
                        if (additionalData.hasRatedOnStore != null && additionalData.hasRatedOnStore) {
                            intent.putExtra(NpsActivity.EXTRA_HAS_RATED_ON_STORE, true);
                        }
                        if (additionalData.sharePrefix != null) {
                            intent.putExtra(NpsActivity.EXTRA_SHARE_PREFIX, additionalData.sharePrefix);
                        }
                        if (additionalData.shareSuffix != null) {
                            intent.putExtra(NpsActivity.EXTRA_SHARE_SUFFIX, additionalData.shareSuffix);
                        }
                        if (additionalData.shareOptions != null) {
                            intent.putExtra(NpsActivity.EXTRA_SHARE_OPTIONS, additionalData.shareOptions);
                        }

                        if (!activity.isFinishing()) {
                            activity.startActivity(intent);
                            // Returning after starting the NPS screen means the rating screen
                            // below is never opened in the same response.
                            return;
                        }
                    }
                }

                // The rating screen opens only when user_has_good_survey is present, not JSON null
                // and true, and no NPS screen was started.
                if (result != null && result.has("user_has_good_survey") && !result.get("user_has_good_survey").isJsonNull() && result.get("user_has_good_survey").getAsBoolean()) {
                    if (!activity.isFinishing()) {
                        activity.startActivity(new Intent(this, RatingActivity.class));
                    }
                }
            }

        }else
        {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String errorMessage) {
        swipeLayoutMain.setRefreshing(false);
        dismissLoading();

        if (indicator == INDICATOR_CALL_CANCEL_TRANSACTION) {
            LayoutUtils.getInstance().customToast(TransactionDetailActivity.this,"Pembatalan transaksi gagal");
        } else if (indicator == INDICATOR_CALL_IS_REFUND || indicator == INDICATOR_CALL_DIGITAL_STRUK)
        {
            if (indicator == INDICATOR_CALL_DIGITAL_STRUK)
            {
                btnDigitalStruk.setVisibility(View.GONE);
            }
        }
        else
            super.doOnApiCallFail(indicator, errorMessage);
    }

    private void showLayout() {
        // Fills every section from the current transaction. The method is called after each
        // successful load, so each section resets views and listeners that an earlier load may
        // have set.
        if(transaction == null)
        {
            new MessageHelper(TransactionDetailActivity.this).setMessage(getString(R.string.transaction_detail_invalid)).show();
            finish();
            return;
        }

        DebugUtils.getInstance().v("Detail Address:"+transaction.getAddressDetail());

        textOrderCode.setText(transaction.getOrderCode());
        statusText.setText(transaction.getCartStatus());


        // Order Status
        if (transaction.getCartStatusId() == 5){
            statusText.setTextColor(ContextCompat.getColor(this,R.color.colorMedicallDark));
            vaCodeText.setVisibility(View.GONE);
        }else if (transaction.getCartStatusId() == 4 || transaction.getCartStatusId() == 23){
            statusText.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
            vaCodeText.setVisibility(View.GONE);
        }else if (transaction.getCartStatusId() == 1){
            statusText.setTextColor(ContextCompat.getColor(this,R.color.colorPromo));
        }

        // The phone is appended in parentheses only when it is non-empty, for example "NAME
        // (PHONE)".
        String phone = (transaction.getMobilePhone() == null || Objects.equals(transaction.getMobilePhone(), "")) ? "" : (" (" + transaction.getMobilePhone() + ")");
        receiverText.setText(transaction.getReceiverName() + phone);
        // The address detail goes on a new line in parentheses only when the address_note_android
        // config is "1", the detail is non-empty, and the shipping method is null or PAKET.
        String detailAddress = "1".equalsIgnoreCase(getDbHelper().getConfigParam("address_note_android"))
                && transaction.getAddressDetail() != null
                && !Objects.equals(transaction.getAddressDetail(), "")
                && (transaction.getShippingMethod() == null || transaction.getShippingMethod().equalsIgnoreCase("PAKET"))
                ? "\n(" + transaction.getAddressDetail() + ")" : "";
        addressText.setText(transaction.getAddress() + detailAddress);

        // The prescription URL resets on each render. The remark below is overwritten only by a
        // non-empty value, so an empty one keeps the previous remark.
        resepImageUrl = "";
        if (transaction.getImageResep() != null && !transaction.getImageResep().equals("")){
            resepImageUrl =  transaction.getImageResep();
        }

        if (transaction.getDokterSiagaRemark() != null && !transaction.getDokterSiagaRemark().equals("")){
            dokterSiagaRemark = transaction.getDokterSiagaRemark();
        }

        PaymentMethod paymentMethod = getDbHelper().getPaymentMethod(transaction.getPaymentMethod());
        // Shows the local display name for the payment method code, or the raw code when no stored
        // method matches it.
        paymentText.setText(paymentMethod != null ? paymentMethod.getName() : transaction.getPaymentMethod());

        // A non-null verification URL turns the payment text into a link that opens the URL in
        // TrackingGoSendActivity.
        if (Objects.nonNull(transaction.getVerificationUrl())){
            paymentText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            paymentText.setOnClickListener(view -> {
                Intent intent = new Intent(act(), TrackingGoSendActivity.class);
                intent.putExtra(TrackingGoSendActivity.INDICATOR_EXTRA_URL_GO_SEND, transaction.getVerificationUrl());
                startActivity(intent);
            });
        }

        String label;
        // Pickup orders show the order code, the pickup notes and a separate receiver line, and
        // hide the whole delivery group. Delivery orders do the opposite. The label chosen here
        // becomes the outlet row's hint below.
        if (transaction.getShippingMethod() != null && transaction.getShippingMethod().equalsIgnoreCase("AMBIL DI APOTEK")){
            LayoutUtils.getInstance().setVisibility(textOrderCodeHint,true);
            LayoutUtils.getInstance().setVisibility(textOrderCode,true);
            LayoutUtils.getInstance().setVisibility(ambilNoteText,true);
            LayoutUtils.getInstance().setVisibility(ketApotek,true);
            LayoutUtils.getInstance().setVisibility(ketOhd,true);
            LayoutUtils.getInstance().setVisibility(viewKeterangan,false);
            LayoutUtils.getInstance().setVisibility(textPenerimaADAHint,true);
            LayoutUtils.getInstance().setVisibility(textPenerimaADA,true);
            LayoutUtils.getInstance().setVisibility(pengantaranViewList, false);
            textPenerimaADA.setText(transaction.getReceiverName());
            textTitleCloseOrder.setText("Pesanan Diambil");
            label = getString(R.string.transaction_to_apotek);
        }else {
            LayoutUtils.getInstance().setVisibility(textOrderCodeHint,false);
            LayoutUtils.getInstance().setVisibility(textOrderCode,false);
            LayoutUtils.getInstance().setVisibility(ambilNoteText,false);
            LayoutUtils.getInstance().setVisibility(ketApotek,false);
            LayoutUtils.getInstance().setVisibility(ketOhd,true);
            LayoutUtils.getInstance().setVisibility(textPenerimaADAHint,false);
            LayoutUtils.getInstance().setVisibility(textPenerimaADA,false);
            LayoutUtils.getInstance().setVisibility(pengantaranViewList,true);
            label = getString(R.string.transaction_from_apotek);
        }

        // A non-empty pengajuan_komplain config value replaces the complaint note text.
        if (!getDbHelper().getConfigParam("pengajuan_komplain", "").isEmpty()){
            ketOhd.setText(getDbHelper().getConfigParam("pengajuan_komplain", ""));
        }

        // The outlet row needs both coordinates. The outlet name only decides whether the row is
        // shown, and latitude and longitude are stored for the map action either way.
        if (transaction.getOutletLat() != null && transaction.getOutletLong() != null)
        {
            if (transaction.getOutletName() != null && !transaction.getOutletName().isEmpty())
            {
                LayoutUtils.getInstance().setVisibility(textHintApotek,true);
                LayoutUtils.getInstance().setVisibility(textApotek,true);
                textHintApotek.setText(label);
                textApotek.setText("Apotek "+transaction.getOutletName());
            }else
            {
                LayoutUtils.getInstance().setVisibility(textHintApotek,false);
                LayoutUtils.getInstance().setVisibility(textApotek,false);
            }
            latitude = String.valueOf(transaction.getOutletLat());
            longitude = String.valueOf(transaction.getOutletLong());
        }else
        {
            LayoutUtils.getInstance().setVisibility(textHintApotek,false);
            LayoutUtils.getInstance().setVisibility(textApotek,false);
        }

        // prepareSummary fills shippingCost, which the change-payment click in prepareButtons
        // reads later.
        prepareProduct();
        prepareMerchandise();
        prepareSummary();

        swipeLayoutMain.setVisibility(View.VISIBLE);

        showShipper = (!(transaction.getShipper() == null || transaction.getShipper().isEmpty()));

        // The resi section needs a non-empty resi, the shipping method PAKET REGULER or PAKET, and
        // a non-empty shipper. In that case the separate shipper row is hidden, because the resi
        // hint already names the shipper.
        if (transaction.getNoResi() != null && (!transaction.getNoResi().isEmpty()) && transaction.getShippingMethod() != null && (transaction.getShippingMethod().equalsIgnoreCase("PAKET REGULER") || transaction.getShippingMethod().equalsIgnoreCase("PAKET")) && transaction.getShipper() != null && !transaction.getShipper().isEmpty())
        {
            LayoutUtils.getInstance().setVisibility(resiViewList,true);
            LayoutUtils.getInstance().setVisibility(shipperViewList,false);
            LayoutUtils.getInstance().setVisibility(viewKeterangan,true);
            noResiText.setText(transaction.getNoResi());
            layoutNoResi.setOnClickListener(view -> {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("ALNOLIN NO RESI TRANSAKSI", transaction.getNoResi());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(noResiButton, getString(R.string.transaction_resi_copied), Snackbar.LENGTH_SHORT).show();
            });

            noResiButton.setOnClickListener(view -> {
                DebugUtils.getInstance().v("cek live tracking:"+liveTracking);
                // A non-empty live-tracking URL opens in whatever app handles it, or shows a toast
                // when none does. Otherwise the in-app ShippingStatusActivity opens, with the resi
                // sent as both resi and booking code.
                if ((!Objects.equals(liveTracking, "")) && liveTracking != null) {
                    Uri uri = Uri.parse(liveTracking);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);

                    if (activities != null)
                    {
                        activities.clear();
                    }

                    activities = packageManager.queryIntentActivities(intent, 0);
                    if (!activities.isEmpty()) {
                        startActivity(intent);
                    }
                    else {
                        LayoutUtils.getInstance().customToast(TransactionDetailActivity.this,"Gagal memuat halaman, coba update browser Anda!");
                    }
                }else {
                    Intent intent = new Intent(act(), ShippingStatusActivity.class);
                    intent.putExtra(ShippingStatusActivity.INDICATOR_EXTRA_NO_RESI, transaction.getNoResi());
                    intent.putExtra(ShippingStatusActivity.INDICATOR_EXTRA_COURIER, transaction.getShipper());
                    intent.putExtra(ShippingStatusActivity.INDICATOR_EXTRA_ORDER_CODE, transaction.getOrderCode());
                    intent.putExtra(ShippingStatusActivity.INDICATOR_EXTRA_BOOKING_CODE, transaction.getNoResi());
                    startActivity(intent);
                }
            });
            noResiHint.setText("No. Resi Pengiriman "+transaction.getShipper());
        }
        else{
            LayoutUtils.getInstance().setVisibility(resiViewList,false);
            if (showShipper) {
                LayoutUtils.getInstance().setVisibility(shipperViewList,true);
                shipperText.setText(transaction.getShipper());
            }else
            {
                LayoutUtils.getInstance().setVisibility(shipperViewList,false);
            }
            // Drops any resi-arrow listener from a previous render, so a tap cannot reach data
            // that no longer qualifies.
            noResiButton.setOnClickListener(null);
        }

        // The tracking source is chosen in order: a go-send URL, then a grab id, then a rabbit id,
        // and the first match wins. With none of them the tracking row is hidden.
        if ((transaction.getGoSendUrl() != null) && (!transaction.getGoSendUrl().isEmpty())) {

            if ((transaction.getGoSendDriverName() != null) && (!transaction.getGoSendDriverName().isEmpty())) {
                driverGoSendName = transaction.getGoSendDriverName();
            }

            if ((transaction.getGoSendDriverPhone() != null) && (!transaction.getGoSendDriverPhone().isEmpty())) {
                driverGoSendPhone = transaction.getGoSendDriverPhone();
            }
            if (showShipper) {
                shippingStatus.setVisibility(View.VISIBLE);
            }
            shippingStatus.setOnClickListener(v -> {
                if(transaction.getGoSendUrl() != null){
                    Uri uri = Uri.parse(transaction.getGoSendUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);

                    if (activities != null)
                    {
                        activities.clear();
                    }

                    activities = packageManager.queryIntentActivities(intent, 0);
                    if (!activities.isEmpty()) {
                        startActivity(intent);
                    }
                    else {
                        LayoutUtils.getInstance().customToast(TransactionDetailActivity.this,"Gagal memuat halaman, coba update browser Anda!");
                    }
                } else {
                    new AlertDialog.Builder(act())
                            .setMessage("Tunggu sebentar ya, kami sedang mencari Driver untuk Kakak!")
                            .setNegativeButton("CLOSE", null)
                            .show();
                }
            });
        } else if ((transaction.getGrabId() != null) && (!transaction.getGrabId().isEmpty())){
            // When the new_tracking_ojol config is "1" and no tracking URL exists yet, showShipper
            // is cleared so this render does not show the row.
            if (act().getDbHelper().getConfigParam("new_tracking_ojol","").equals("1")) {
                if ((transaction.getGrabUrl() == null) || (transaction.getGrabUrl().isEmpty())) {
                    showShipper = false;
                }
            }

            if (showShipper) {
                shippingStatus.setVisibility(View.VISIBLE);
            }
            shippingStatus.setOnClickListener(v -> {
                // Without a URL yet, the tap shows a dialog asking the user to wait while a driver
                // is found.
                if (transaction.getGrabUrl() != null) {
                    Uri uri = Uri.parse(transaction.getGrabUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    if (activities != null) {
                        activities.clear();
                    }

                    activities = packageManager.queryIntentActivities(intent, 0);
                    if (!activities.isEmpty()) {
                        startActivity(intent);
                    } else {
                        LayoutUtils.getInstance().customToast(TransactionDetailActivity.this, "Gagal memuat halaman, coba update browser Anda!");
                    }
                } else {
                    new AlertDialog.Builder(act())
                            .setMessage("Tunggu sebentar ya, kami sedang mencari Driver untuk Kakak!")
                            .setNegativeButton("CLOSE", null)
                            .show();
                }
            });
        } else if ((transaction.getRabbitId() != null) && (!transaction.getRabbitId().isEmpty())){
            if (act().getDbHelper().getConfigParam("new_tracking_ojol","").equals("1")) {
                if ((transaction.getRabbitUrl() == null) || (transaction.getRabbitUrl().isEmpty())) {
                    showShipper = false;
                }
            }

            if (showShipper) {
                shippingStatus.setVisibility(View.VISIBLE);
            }
            shippingStatus.setOnClickListener(v -> {
                // The same config chooses between the web-based tracking screen, fed with the
                // rabbit URL and driver data, and TrackingRaraActivity opened by tracking id.
                if (act().getDbHelper().getConfigParam("new_tracking_ojol","").equals("1")) {
                    initTrackingNewOjol(transaction.getRabbitUrl(), transaction.getRabbitDriverName(), transaction.getRabbitDriverPhone(), "RARA");
                } else {
                    Intent intent = new Intent(act(), TrackingRaraActivity.class);
                    intent.putExtra(TrackingRaraActivity.INDICATOR_EXTRA_TRACKING_ID, transaction.getRabbitId());
                    startActivity(intent);
                }
            });
        } else {
            shippingStatus.setVisibility(View.GONE);
        }


        // The VA and biller views and listeners are reset before the payment checks, so a
        // refreshed order without a VA code keeps nothing from the previous render.
        LayoutUtils.getInstance().setVisibility(vaViewList,false);
        LayoutUtils.getInstance().setVisibility(vaButton,false);
        vaButton.setOnClickListener(null);
        imageArrowBiller.setOnClickListener(null);
        // VA details appear only for these five payment codes, compared case-insensitively, and
        // only when a VA code exists.
        if (transaction.getPaymentMethod().equalsIgnoreCase("VA BCA")
                || transaction.getPaymentMethod().equalsIgnoreCase("VA MANDIRI")
                || transaction.getPaymentMethod().equalsIgnoreCase("BRIVA")
                || transaction.getPaymentMethod().equalsIgnoreCase("VA BCA API")
                || transaction.getPaymentMethod().equalsIgnoreCase("VA MANDIRI API"))
        {
            if (transaction.getVaCode() != null)
            {
                LayoutUtils.getInstance().setText(vaCodeText, transaction.getVaCode());
                LayoutUtils.getInstance().setVisibility(vaViewList,true);
                // Status ids 4, 23 and 5 hide the code and arrow even though the VA group was just
                // shown.
                if (transaction.getCartStatusId() == 4
                        || transaction.getCartStatusId() == 23
                        || transaction.getCartStatusId() == 5)
                {
                    LayoutUtils.getInstance().setVisibility(vaCodeText,false);
                    LayoutUtils.getInstance().setVisibility(vaButton,false);
                }

                if (transaction.getBillerCode() != null && !transaction.getBillerCode().isEmpty()){
                    LayoutUtils.getInstance().setText(textHintBiller,transaction.getBillerCode());
                    LayoutUtils.getInstance().setVisibility(billerViewList,true);
                }else {
                    LayoutUtils.getInstance().setVisibility(billerViewList, false);
                }

                // An active VA shows the copy arrow and also makes the biller code copyable. An
                // inactive VA only gets copy listeners on the VA code and its arrow.
                if (transaction.isVaActive()) {
                    LayoutUtils.getInstance().setVisibility(vaButton, true);
                    vaButton.setOnClickListener(view -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
                        clipboard.setPrimaryClip(clip);
                        Snackbar.make(vaButton, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                    });
                    vaCodeText.setOnClickListener(view -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
                        clipboard.setPrimaryClip(clip);
                        Snackbar.make(vaCodeText, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                    });
                    textHintBiller.setOnClickListener(view -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("ALNOLIN KODE BILLER", transaction.getBillerCode());
                        clipboard.setPrimaryClip(clip);
                        Snackbar.make(textHintBiller, getString(R.string.va_message_company_code_copied), Snackbar.LENGTH_SHORT).show();
                    });
                    imageArrowBiller.setOnClickListener(view -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("ALNOLIN KODE BILLER", transaction.getBillerCode());
                        clipboard.setPrimaryClip(clip);
                        Snackbar.make(imageArrowBiller, getString(R.string.va_message_company_code_copied), Snackbar.LENGTH_SHORT).show();
                    });
                }else {
                    vaButton.setOnClickListener(view -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
                        clipboard.setPrimaryClip(clip);
                        Snackbar.make(vaButton, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                    });
                    vaCodeText.setOnClickListener(view -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
                        clipboard.setPrimaryClip(clip);
                        Snackbar.make(vaCodeText, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                    });
                }

            }
        }

        // The estimate views start hidden. They are shown only for delivery orders that have both
        // progress bounds and a status outside the excluded set.
        LayoutUtils.getInstance().setVisibility(estimasiViewList,false);
        if ((transaction.progressBarStart != null && transaction.progressBarEnd != null)
                && (transaction.getShippingMethod() != null && !transaction.getShippingMethod().equalsIgnoreCase("AMBIL DI APOTEK"))) {

            // The status is trimmed and lowercased before the list check. Prefix checks also catch
            // variants, so " Transaksi Gagal (x) " is excluded through its prefix.
            List<String> excludedStatuses = Arrays.asList(
                    "transaksi selesai", "transaksi gagal", "rarang retur", "refund",
                    "pemesanan gagal, dana diproses refund", "pesanan ditunda, tunggu konfirmasi hc",
                    "pemesanan gagal, dana tersimpan menjadi voucher",
                    "pengiriman ditunda, pemesan tidak dapat dihubungi. silakan konfirmasi melalui live chat",
                    "pengiriman ditunda, menunggu upload resep",
                    "pengiriman ditunda, menunggu konfirmasi produk dari pemesan",
                    "pengiriman ditunda, menunggu konfirmasi balik dari pemesan",
                    "pemesanan gagal, dana tersimpan menjadi point"
            );

            // Normalize transaction status to lowercase and trim
            String status = transaction.getCartStatus().trim().toLowerCase();

            // Check if status is NOT in the excluded list and doesn't start with specific prefixes
            if (!excludedStatuses.contains(status) &&
                    !status.startsWith("transaksi selesai") &&
                    !status.startsWith("transaksi gagal")) {

                // Make the view visible
                LayoutUtils.getInstance().setVisibility(estimasiViewList, true);
            }
        }



    String notes = transaction.getNotes();
        // The notes group is hidden unless the transaction has non-empty notes.
        LayoutUtils.getInstance().setVisibility(notesViewList,false);
        if (notes != null && (!notes.isEmpty())){
            LayoutUtils.getInstance().setText(textViewNotes,notes);
            LayoutUtils.getInstance().setVisibility(notesViewList,true);
        }

        // The voucher card shows only when the config switch is on and shipping is UNDER ONE HOUR.
        // Without a paid time it is hidden. With a paid time but no closed time, it shows the paid
        // time plus 24 minutes.
        if (isConfigVoucher24Active && "UNDER ONE HOUR".equalsIgnoreCase(transaction.getShippingMethod())){
            LayoutUtils.getInstance().setVisibility(clVoucher24, true);
            String orderPaidDate = transaction.getOrderPaidDate();
            String orderClosed = transaction.getOrderClosed();
            if (orderPaidDate != null && !orderPaidDate.isEmpty()){
                if (orderClosed != null && !orderClosed.isEmpty()){
                    // Paid-to-closed under 24 minutes shows the delivery time. For example, paid
                    // at 10:00:00 and closed at 10:20:00 gives 20 minutes. A parse failure also
                    // yields 0 and takes this branch.
                    if (timeDifference(orderPaidDate, orderClosed) < 24){
                        tvVoucher24Title.setText("\uD83C\uDF89 Pesanan AlnoLin kamu sampai dalam "+timeDifference(orderPaidDate, orderClosed)+" menit!");
                        tvVoucher24Date.setText("Hanya di AlnoLin, pesan obat bisa diantar 24 Menit Sampai!");
                        tvVoucher24Claim.setVisibility(View.INVISIBLE);
                    } else if (transaction.getData().getDetail().getGotVoucher24() != null && transaction.getData().getDetail().getGotVoucher24().equalsIgnoreCase("2")){
                        tvVoucher24Title.setText("Voucher sudah kamu klaim");
                        tvVoucher24Date.setText("Kamu telah klaim voucher sebesar "+voucherNominal+" cek voucher Anda!");
                        tvVoucher24Claim.setVisibility(View.VISIBLE);
                        tvVoucher24Claim.setText("Voucher\nSaya");
                        tvVoucher24Claim.setOnClickListener(v -> startActivity(new Intent(this, InboxVoucherActivity.class)));
                    } else if (timeDifference(orderClosed, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date())) < voucherExpiry){
                        tvVoucher24Title.setText("Selamat kamu mendapatkan voucher!");
                        tvVoucher24Date.setText("Pesanan kamu sampai lebih dari 24 menit, Klaim vouchernya sebelum "+addMinutes(orderClosed, voucherExpiry));
                        tvVoucher24Claim.setVisibility(View.VISIBLE);
                        tvVoucher24Claim.setText("Klaim");
                        tvVoucher24Claim.setOnClickListener(v -> {
                            showLoading();
                            initApiCall(INDICATOR_CALL_VOUCHER_CLAIM);
                            LayoutUtils.getInstance().customToast(this, "Klaim");
                        });
                    } else {
                        tvVoucher24Title.setText("Selamat kamu mendapatkan voucher!");
                        tvVoucher24Date.setText("Pesanan kamu sampai lebih dari 24 menit, Klaim vouchernya sebelum "+addMinutes(orderClosed, voucherExpiry));
                        tvVoucher24Claim.setVisibility(View.VISIBLE);
                        tvVoucher24Claim.setText("Klaim");
                        tvVoucher24Claim.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryGrayDarker));
                        tvVoucher24Claim.setOnClickListener(v -> {
                            new MessageHelper(this).setTitle("Maaf").setMessage("Klaim vouchermu sudah kadaluwarsa").setDismissable(false).setOkButton(ContextCompat.getString(this,R.string.ok)).show();
                        });
                    }
                } else {
                    tvVoucher24Date.setText("Dapatkan voucher "+voucherNominal+" jika pesanan belum tiba pada "+addMinutes(orderPaidDate, 24));
                    tvVoucher24Claim.setVisibility(View.INVISIBLE);
                }
            } else {
                LayoutUtils.getInstance().setVisibility(clVoucher24, false);
            }

        }else {
            LayoutUtils.getInstance().setVisibility(clVoucher24, false);
        }

        // The action buttons are prepared only when the hide-buttons extra is not set. The
        // digital-receipt request below is sent on every render.
        if (!getIntentExtra(INDICATOR_EXTRA_HIDE_BUTTONS, Boolean.class)) {
            prepareButtons();
        }
        initApiCall(INDICATOR_CALL_DIGITAL_STRUK);
    }

    /**
     * Adds minutes to a "yyyy-MM-dd HH:mm:ss" time and formats the result as day, Indonesian month
     * name, year and time. For example, 10:00:00 plus 24 gives 10:24:00 on the same day.
     * Unparseable input is returned unchanged.
     */
    private String addMinutes(String closedDateStr, int minutesToAdd) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", new Locale("in", "ID"));

        try {
            Date inputDate = inputFormat.parse(closedDateStr);
            if (inputDate != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(inputDate);
                calendar.add(Calendar.MINUTE, minutesToAdd);
                Date newDate = calendar.getTime();
                return outputFormat.format(newDate);

            }
        } catch (ParseException e) {
            return closedDateStr;
        }
        return closedDateStr;
    }

    /**
     * Returns whole minutes from the first time to the second. Integer division drops the
     * remainder, so 90 seconds gives 1, and the result is negative when the second time is
     * earlier. Any parse failure returns 0.
     */
    private int timeDifference(String orderPaidDate, String orderClosed) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", AppUtils.getInstance().getLocale());
            Date date1 = dateFormat.parse(orderPaidDate);
            Date date2 = dateFormat.parse(orderClosed);

            if (date1 != null && date2 != null) {
                long diffInMinutes = (date2.getTime() - date1.getTime()) / (60 * 1000);
                return (int) diffInMinutes;
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }



    /**
     * Each action button is either shown with a fresh listener or hidden, based on the
     * transaction's flags and fields. The buttons that need login route through LoginActivity, and
     * onActivityResult replays their clicks.
     */
    private void prepareButtons() {

        // The signa button opens the prescription page in the in-app web view when the data
        // carries a non-empty URL.
        if (transaction.getData() != null && transaction.getData().dokterSiagaViewSignaUrl != null && !transaction.getData().dokterSiagaViewSignaUrl.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(buttonSigna, true);
            buttonSigna.setOnClickListener(view -> {
                DebugUtils.getInstance().v("resep url:"+transaction.getData().dokterSiagaViewSignaUrl);
                Intent intent = new Intent(act(), BaseWebViewActivity.class);
                intent.putExtra(BaseWebViewActivity.EXTRA_URL, transaction.getData().dokterSiagaViewSignaUrl);
                startActivity(intent);
            });
        } else {
            LayoutUtils.getInstance().setVisibility(buttonSigna, false);
        }

        // The prescription download is offered only when the detail's resep contains "CONS-" and
        // the cart status id is 4.
        if (transaction.getData() != null && transaction.getData().getDetail() != null && transaction.getData().getDetail().getResep() != null && transaction.getData().getDetail().getResep().contains("CONS-") && transaction.getCartStatusId() == 4) {
            LayoutUtils.getInstance().setVisibility(buttonViewResep, true);
            buttonViewResep.setOnClickListener(view -> {
                showLoading();
                //File Url
                String fileUrl = "https://files.example/images/resep-tebus/" + transaction.getData().getDetail().getResep();
                fileType = "image/*";

                Uri uri = Uri.parse(fileUrl);

                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setTitle("Downloading File");
                request.setDescription("Downloading " + transaction.getData().getDetail().getResep());
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, transaction.getData().getDetail().getResep());

                request.setMimeType("image/jpeg");

                downloadId = downloadManager.enqueue(request);
            });
          } else {
            LayoutUtils.getInstance().setVisibility(buttonViewResep, false);
        }

        LayoutUtils.getInstance().setVisibility(buttonKomplain, !getIntentExtra(INDICATOR_EXTRA_HIDE_BUTTONS, Boolean.class));
        buttonKomplain.setOnClickListener(view -> {
            // The complaint button hands off to AppUtils.chatWA, passing this activity as the
            // context.
            AppUtils.getInstance().chatWA(this);
        });

        if (transaction.showRekening())
        {
            buttonRekening.setOnClickListener(view -> {
                // setResult(RESULT_OK) marks this screen's own result before leaving, so its
                // caller sees OK even if the user backs out later. The confirm, repay and
                // close-order flows do the same.
                act().setResult(RESULT_OK);

                Intent intent = new Intent(act(), NoRekeningActivity.class);
                // The payment method is passed on only for the TRANSFER BCA code. Other codes open
                // NoRekeningActivity without it.
                if (transaction.getPaymentMethod().equals("TRANSFER BCA"))
                {
                    intent.putExtra(NoRekeningActivity.EXTRA_PAYMENT_METHOD, transaction.getPaymentMethod());
                }
                startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
            });
            LayoutUtils.getInstance().setVisibility(buttonRekening, true);
        }else
        {
            LayoutUtils.getInstance().setVisibility(buttonRekening, false);
        }

        if (transaction.showUlangiPembayaran())
        {
            buttonRepay.setOnClickListener(view -> {
                // With no logged-in account, login opens with a request code that onActivityResult
                // uses to replay this click. The listener then checks the login again.
                if (getDbHelper().getLoggedinAccount() == null) {
                    Intent intent = new Intent(act(), LoginActivity.class);
                    intent.putExtra(LoginActivity.INDICATOR_EXTRA_RETURN_FROM_LOGIN, true);
                    startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_REPAY);
                    return;
                }

                act().setResult(RESULT_OK);

                Double totalPrice = transaction.getTotal();

                Intent intent = new Intent(act(), SuccessPorter.class);
                intent.putExtra(SuccessPorter.INDICATOR_EXTRA_ORDER_CODE, transaction.getOrderCode());
                intent.putExtra(SuccessPorter.INDICATOR_EXTRA_PAYMENT_METHOD, transaction.getPaymentMethod());
                intent.putExtra(SuccessPorter.INDICATOR_EXTRA_SHIPPING_METHOD, transaction.getShippingMethod());
                intent.putExtra(SuccessPorter.INDICATOR_EXTRA_SHIPPING_METHOD, transaction.getShippingMethod());
                intent.putExtra(SuccessPorter.INDICATOR_EXTRA_TOTAL_PRICE, totalPrice);
                intent.putExtra(SuccessPorter.INDICATOR_EXTRA_IS_REPAY, true);
                intent.putExtra(SuccessPorter.EXTRA_TOKEN_CODE, transaction.midtransToken);

                // The repay screen always receives the token. The allow-repay flag is added only
                // for the GOPAY code with a non-empty token.
                if (transaction.getPaymentMethod().equals("GOPAY")
                        && (transaction.midtransToken != null && !transaction.midtransToken.isEmpty()))
                {
                    intent.putExtra(SuccessPorter.INDICATOR_EXTRA_MIDTRANS_ALLOW_REPAY, true);
                }

                startActivityForResult(intent, INDICATOR_INTENT_SUCCESS_PORTER);
            });
            LayoutUtils.getInstance().setVisibility(buttonRepay, true);
        }else
        {
            LayoutUtils.getInstance().setVisibility(buttonRepay, false);
        }

        if (transaction.showKonfirmasiPembayaran()) {
            buttonConfirm.setOnClickListener(view -> {

                if (getDbHelper().getLoggedinAccount() == null) {
                    Intent intent = new Intent(act(), LoginActivity.class);
                    intent.putExtra(LoginActivity.INDICATOR_EXTRA_RETURN_FROM_LOGIN, true);
                    startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CONFIRM);
                    return;
                }

                act().setResult(RESULT_OK);

                // The BEBASBAYAR payment code has its own confirmation screen. Every other code
                // uses PaymentConfirmationActivity with the transaction id and order code.
                if (transaction.getPaymentMethod().equals("BEBASBAYAR"))
                {
                    Intent intent = new Intent(act(), SuccessBebasbayarActivity.class);
                    intent.putExtra(SuccessBebasbayarActivity.INDICATOR_EXTRA_ORDER_CODE, transaction.getOrderCode());
                    startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
                }else
                {
                    Intent intent = new Intent(act(), PaymentConfirmationActivity.class);
                    intent.putExtra(PaymentConfirmationActivity.INDICATOR_EXTRA_ID, transaction.getId());
                    intent.putExtra(PaymentConfirmationActivity.INDICATOR_EXTRA_ORDER_CODE, transaction.getOrderCode());
                    intent.putExtra(PaymentConfirmationActivity.INDICATOR_EXTRA_IS_FROM_TRANSACTION_DETAIL, true);

                    startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonConfirm, true);
        }else
        {
            LayoutUtils.getInstance().setVisibility(buttonConfirm, false);
        }

        if (transaction.showGantiPembayaran()) {
            LayoutUtils.getInstance().setVisibility(buttonChangePayment, true);

            // Seconds left before a payment change is allowed. Any positive wait greys the button.
            // The wait is computed again on tap, because time may have passed since rendering.
            long timeOutChangePayment = changePaymentTimeOut(transaction.getTimeOutGantiPembayaran());

            if (timeOutChangePayment > 0) {
                buttonChangePayment.setBackgroundResource(R.drawable.border_rounded_primary_gray);
            } else {
                buttonChangePayment.setBackgroundResource(R.drawable.border_rounded_green);
            }

            buttonChangePayment.setOnClickListener(view -> {
                // This check reads the account field set in onCreate, not the database, unlike the
                // other login-guarded buttons.
                if (account == null) {
                    Intent intent = new Intent(act(), LoginActivity.class);
                    intent.putExtra(LoginActivity.INDICATOR_EXTRA_RETURN_FROM_LOGIN, true);
                    startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT);
                    return;
                }

                long timeOutChangePaymentButton = changePaymentTimeOut(transaction.getTimeOutGantiPembayaran());

                if (timeOutChangePaymentButton > 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_change_payment_history,null);
                    builder.setView(dialogView);

                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);

                    AppCompatTextView tvCountDown = dialogView.findViewById(R.id.tv_countdown);
                    AppCompatButton btnDialogPositive = dialogView.findViewById(R.id.btn_positive);

                    // Counts down the remaining wait in one-second ticks. For example, 3725
                    // seconds left shows 01:02:05. When the countdown ends the button turns green,
                    // but the user still has to tap it again to proceed.
                    CountDownTimer countDownTimer = new CountDownTimer(timeOutChangePaymentButton * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long totalSeconds = millisUntilFinished / 1000;
                            long hours = totalSeconds / 3600;
                            long minutes = (totalSeconds % 3600) / 60;
                            long seconds = totalSeconds % 60;

                            String fmt = String.format(Locale.getDefault(),"%02d:%02d:%02d",hours,minutes,seconds);
                            tvCountDown.setText(fmt);
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onFinish() {
                            tvCountDown.setText("00.00.00");
                            buttonChangePayment.setBackgroundResource(R.drawable.border_rounded_green);
                        }
                    }.start();

                    btnDialogPositive.setOnClickListener(positive -> {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        dialog.dismiss();
                    });
                    dialog.show();
                    return;
                }

                Intent intent = new Intent(act(), ChangePaymentActivity.class);
                intent.putExtra(ChangePaymentActivity.INTENT_ORDER_CODE, transaction.getOrderCode());
                // A null or non-digit shippingCost throws NumberFormatException, which is logged.
                // The shipping-cost extra is then simply left out.
                try {
                    intent.putExtra(ChangePaymentActivity.INTENT_SHIPPING_COST, Integer.valueOf(shippingCost));
                } catch (NumberFormatException e) {
                    Log.e(TAG, "shippingCost parse error", e);
                }
                if (transaction.getShippingMethod() != null && (!transaction.getShippingMethod().isEmpty())) {
                    intent.putExtra(ChangePaymentActivity.INTENT_SHIPPING_METHOD, transaction.getShippingMethod());
                }
                startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
            });
        } else {
            LayoutUtils.getInstance().setVisibility(buttonChangePayment, false);
        }

        if (transaction.showCloseOrder())
        {
            buttonCloseOrder.setOnClickListener(view -> {
                if (getDbHelper().getLoggedinAccount() == null) {
                    Intent intent = new Intent(act(), LoginActivity.class);
                    intent.putExtra(LoginActivity.INDICATOR_EXTRA_RETURN_FROM_LOGIN, true);
                    startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER);
                    return;
                }

                String dialogTitle = getString(R.string.transaction_close_order_button_text);
                String dialogMessage = getString(R.string.transaction_close_order_confirm);

                // Pickup orders reword the close-order dialog as a picked-up confirmation. The
                // confirm button sets RESULT_OK and calls the close-order API.
                if (transaction.getShippingMethod() != null && transaction.getShippingMethod().equalsIgnoreCase("AMBIL DI APOTEK")){
                    dialogTitle = "Pesanan Diambil";
                    dialogMessage = "Apakah anda sudah mengambil pesanan?";
                }

                new AlertDialog.Builder(act())
                        .setTitle(dialogTitle)
                        .setMessage(dialogMessage)
                        .setPositiveButton(getString(R.string.sudah), (dialog, i) -> {
                            act().setResult(RESULT_OK);

                            setProgressDialog(INDICATOR_CALL_CLOSE_ORDER, "Menyimpan data");
                            initApiCall(INDICATOR_CALL_CLOSE_ORDER);
                        })
                        .setNegativeButton(getString(R.string.belum), null)
                        .show();
            });
            LayoutUtils.getInstance().setVisibility(buttonCloseOrder, true);
        }else
        {
            LayoutUtils.getInstance().setVisibility(buttonCloseOrder, false);
        }

        if (transaction.allowPesanUlang())
        {
            buttonReorder.setOnClickListener(view -> {

                // Reorder passes the whole product list to AppUtils.addToCart, using this activity
                // as the context.
                AppUtils.getInstance().addToCart(act(), transaction.getProductList());
            });
            LayoutUtils.getInstance().setVisibility(buttonReorder, true);
        }else
        {
            LayoutUtils.getInstance().setVisibility(buttonReorder, false);
        }

        if (transaction.showKieForm())
        {
            buttonKie.setOnClickListener(view -> {
                Intent intent = new Intent(act(), KieActivity.class);
                intent.putExtra(KieActivity.INDICATOR_EXTRA_ORDER_CODE, transaction.getOrderCode());
                startActivity(intent);
            });
            LayoutUtils.getInstance().setVisibility(buttonKie, true);
        }else
        {
            LayoutUtils.getInstance().setVisibility(buttonKie, false);
        }

        // The cancel button appears only while the max-cancel time is in the future. The delay
        // until it auto-hides is the remaining milliseconds, for example 90000 when 90 seconds
        // remain.
        boolean showButtonCancel = transaction.getMaxCancel() != null && transaction.getMaxCancel().after(new Date());
        if (showButtonCancel)
        {
            long maxCanceTimestamp = transaction.getMaxCancel().getTime() - new Date().getTime();
            buttonCancel.setOnClickListener(view -> {
                new TransactionCancelBottomSheet().setActivity(thisTransactionDetailActivity).setOrderCode(transaction.getOrderCode()).show(
                        thisTransactionDetailActivity.getSupportFragmentManager());
            });
            LayoutUtils.getInstance().setVisibility(buttonCancel, true);

            // Hide the cancel button once the cancellation deadline passes
            buttonCancelHandler = new Handler();
            // Hides the cancel button when the deadline passes. The Handler is bound to the main
            // thread's looper, because prepareButtons runs on the UI thread.
            buttonCancelRunnable = new Runnable() {
                @Override
                public void run() {
                    LayoutUtils.getInstance().setVisibility(buttonCancel, false);
                    buttonCancelHandler.removeCallbacks(this);
                }
            };

            buttonCancelHandler.postDelayed(buttonCancelRunnable, maxCanceTimestamp);
            LayoutUtils.getInstance().setVisibility(buttonCancel, true);
        }else
        {
            LayoutUtils.getInstance().setVisibility(buttonCancel, false);
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss.SSSSSS" time and returns the whole seconds from now until
     * then, clamped at 0. For example, a time one minute ahead gives 60. A null value or any other
     * format also gives 0, which callers treat as no wait.
     */
    private long changePaymentTimeOut (String timeOut_Date) {
        try {
            String serverTimeStamp = timeOut_Date;
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS");

            LocalDateTime parseToLocalDatetime = LocalDateTime.parse(serverTimeStamp, format);
            LocalDateTime localDateTime = LocalDateTime.now();

            Duration duration = Duration.between(localDateTime, parseToLocalDatetime);

            return Math.max(duration.getSeconds(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Opens TrackingOjolNewActivity only when the URL is non-empty. A null or empty driver name,
     * phone or provider name is sent as an empty string.
     */
    public void initTrackingNewOjol(String url, String driverName, String driverPhone, String ojolName) {

        if((url != null) && !(url.isEmpty()))
        {
            String vDriverName = "";
            String vDriverPhone = "";
            String vOjolName = "";

            if((driverName != null) && !(driverName.isEmpty()))
            {
                vDriverName = driverName;
            }

            if((driverPhone != null) && !(driverPhone.isEmpty()))
            {
                vDriverPhone = driverPhone;
            }

            if((ojolName != null) && !(ojolName.isEmpty()))
            {
                vOjolName = ojolName;
            }

            Intent intent = new Intent(act(), TrackingOjolNewActivity.class);
            intent.putExtra("INDICATOR_EXTRA_URL", url);
            intent.putExtra(TrackingOjolNewActivity.INDICATOR_EXTRA_DRIVER_NAME, vDriverName);
            intent.putExtra(TrackingOjolNewActivity.INDICATOR_EXTRA_DRIVER_PHONE, vDriverPhone);
            intent.putExtra("INDICATOR_OJOL_NAME", vOjolName);

            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reload follows RELOAD_IF_OK returning RESULT_OK, or any return from SUCCESS_PORTER
        // whatever its result code. It needs a loaded transaction with an order code.
        if (((requestCode == INDICATOR_INTENT_RELOAD_IF_OK) && (resultCode == RESULT_OK)) || (requestCode == INDICATOR_INTENT_SUCCESS_PORTER)) {

            if ((transaction != null) && (transaction.getOrderCode() != null)) {
                tempTransactionCode = transaction.getOrderCode();

                setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
                initApiCall(INDICATOR_CALL_GET_TRANSACTION);
            }

        } else if ((requestCode == INDICATOR_INTENT_AFTER_LOGIN_CONFIRM) && (resultCode == RESULT_OK)) {

            // The after-login codes replay the original button click. That listener checks the
            // login again and then continues its normal flow.
            buttonConfirm.callOnClick();

        } else  if ((requestCode == INDICATOR_INTENT_AFTER_LOGIN_REPAY) && (resultCode == RESULT_OK)) {

            buttonRepay.callOnClick();

        } else if ((requestCode == INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT) && (resultCode == RESULT_OK)) {

            buttonChangePayment.callOnClick();

        } else if ((requestCode == INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER) && (resultCode == RESULT_OK)) {

            buttonCloseOrder.callOnClick();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        
        getMenuInflater().inflate(R.menu.menu_only, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Removes a pending cancel-button hide so it does not run after the activity is destroyed.
        if (buttonCancelHandler != null && buttonCancelRunnable != null){
            buttonCancelHandler.removeCallbacks(buttonCancelRunnable);
        }
        super.onDestroy();
    }

    /**
     * The first product appears in the fixed row, and the full list goes to the recycler only when
     * expanded. For example, 3 products show "Lihat 2 item lainnya", and a single product hides
     * that link.
     */
    private void prepareProduct() {
        List<Cart> productList = transaction.getProductList();

        if ((productList != null) && (!productList.isEmpty())) {

            String imageUrl = "";
            // Gift products use a different image base URL. They are recognised either by a
            // "BING_" id prefix or by the isBingkisan flag.
            if (productList.get(0).getProductId().startsWith("BING_") || productList.get(0).isBingkisan) {
                imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + productList.get(0).getImage();
            } else {
                imageUrl = LinkUtil.getInstance().getImageProductBaseUrl(act()) + productList.get(0).getImage();
            }

            // Glide loading is skipped while the activity is finishing. The placeholder and error
            // drawables cover slow or failed loads.
            if (!imageUrl.isEmpty() && !imageUrl.equals("null") && !isFinishing()) {
                Glide.with(TransactionDetailActivity.this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.product_placeholder).error(R.drawable.noimage).into(imageView);
            }

            imageView.setOnClickListener(view -> {
                Intent intent = new Intent(act(), ProductDetailActivity.class);
                intent.putExtra(ProductDetailActivity.INDICATOR_EXTRA_PRODUCT_ID, productList.get(0).getProductId());
                intent.putExtra(ProductDetailActivity.INDICATOR_EXTRA_PRODUCT_NAME, productList.get(0).getProductName());
                startActivity(intent);
            });

            titleText.setOnClickListener(view -> {
                Intent intent = new Intent(act(), ProductDetailActivity.class);
                intent.putExtra(ProductDetailActivity.INDICATOR_EXTRA_PRODUCT_ID, productList.get(0).getProductId());
                intent.putExtra(ProductDetailActivity.INDICATOR_EXTRA_PRODUCT_NAME, productList.get(0).getProductName());
                startActivity(intent);
            });

            titleText.setText(productList.get(0).getProductNameWithSatuan());
            priceText.setText(AppUtils.getInstance().currencyFormat(productList.get(0).getProductPrice()));

            // The old price is struck through only when it exists and is higher than the current
            // price.
            if (productList.get(0).getProductPriceOld() != null && productList.get(0).getProductPrice() < productList.get(0).getProductPriceOld()) {
                LayoutUtils.getInstance().setVisibility(priceTextOld, true);
                priceTextOld.setText(AppUtils.getInstance().currencyFormat(productList.get(0).getProductPriceOld().doubleValue()));
                priceTextOld.setPaintFlags(priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                LayoutUtils.getInstance().setVisibility(priceTextOld, false);
            }

            // Quantity is rounded to a whole number and followed by the unit in parentheses, for
            // example "x 2 (box)".
            quantityText.setText("x " + Math.round(productList.get(0).getQuantity()) + " (" + productList.get(0).getSatuan() + ")");
            subtotalText.setText(AppUtils.getInstance().currencyFormat(productList.get(0).getSubtotal()));

            int lastIndex = productList.size() - 1;
            textItemLain.setText("Lihat "+lastIndex+ " item lainnya");

            if (lastIndex == 0) {
                textItemLain.setVisibility(View.GONE);
            }

            textItemLain.setOnClickListener(view -> {
                textItemLain.setVisibility(View.GONE);
                textHideItem.setVisibility(View.VISIBLE);
                productLayout.setVisibility(View.GONE);
                ((TransactionDetailProductRecyclerAdapter) Objects.requireNonNull(productRecyclerView.getAdapter())).setProductList(productList);
                // The expanded list repeats the first product, so the single fixed row is hidden
                // while it shows.
                productRecyclerView.getAdapter().notifyDataSetChanged();
                productRecyclerView.setVisibility(View.VISIBLE);


            });

            textHideItem.setOnClickListener(view -> {
                textItemLain.setVisibility(View.VISIBLE);
                textHideItem.setVisibility(View.GONE);
                productLayout.setVisibility(View.VISIBLE);
                productRecyclerView.setVisibility(View.GONE);


            });
        }
    }

    private void prepareMerchandise() {
        List<Merchandise> merchandiseList = transaction.getMerchandiseList();

        ((MerchandiseRecyclerAdapter) Objects.requireNonNull(merchandiseRecyclerView.getAdapter())).setMerchandiseList(merchandiseList);
        // Passes the merchandise list to the adapter as it is. Any empty or null case is left to
        // MerchandiseRecyclerAdapter.
        merchandiseRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void prepareSummary() {
        // Each summary row holds a label, a value and a style flag for
        // TransactionDetailSummaryRecyclerAdapter. A row is added only when its value string is
        // non-empty. The total row is always added last with the IS_TOTAL flag.
        List<String[]> summaries = new ArrayList<>();

        if (!transaction.getSubtotalString().isEmpty()) {
            summaries.add(new String[]{ getString(R.string.transaction_subtotal), transaction.getSubtotalString(), "" });
        }

        if (!transaction.getPotonganString().isEmpty()) {
            summaries.add(new String[]{ getString(R.string.transaction_potongan), transaction.getPotonganString(), "" });
        }

        if (!transaction.getVoucherString().isEmpty()) {
            summaries.add(new String[]{ getString(R.string.transaction_voucher), transaction.getVoucherString(), "" });
        }

        if (!transaction.getPengirimanStringAlterZeroToGratis(this).isEmpty()) {
            // When there is a pre-promo shipping price and the payment is not ALNOLIN POINT, the
            // original price shows struck through and an unlabeled second row shows the final
            // price. COD with UNDER ONE HOUR or LANGSUNG uses the strike-through-with-note style.
            // ALNOLIN POINT shows only the pre-promo price.
            if (!transaction.getPengirimanBeforePromo().isEmpty()) {
                if (transaction.getPaymentMethod().equals("ALNOLIN POINT")) {
                    summaries.add(new String[]{getString(R.string.transaction_pengiriman), transaction.getPengirimanBeforePromo(), ""});
                } else {
                    if (transaction.getShippingMethod() != null && (transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG")) && transaction.getPaymentMethod().equals("COD")){
                        summaries.add(new String[]{getString(R.string.transaction_pengiriman), transaction.getPengirimanBeforePromo(), TransactionDetailSummaryRecyclerAdapter.TRANSACTION_SUMMARY_STRIKE_TROUGH_NOTE});
                    } else {
                        summaries.add(new String[]{ getString(R.string.transaction_pengiriman), transaction.getPengirimanBeforePromo(), TransactionDetailSummaryRecyclerAdapter.TRANSACTION_SUMMARY_STRIKE_TROUGH });
                    }
                    summaries.add(new String[]{ "", transaction.getPengirimanStringAlterZeroToGratis(this), "" });
                }

                String pengirimanStr = transaction.getPengirimanBeforePromo();
                if (pengirimanStr != null) {
                    // shippingCost is derived from the displayed text. "Gratis" gives "0", "Rp
                    // 15.000" keeps only its digits as "15000", and any other text leaves the
                    // previous value.
                    if (pengirimanStr.equalsIgnoreCase("Gratis")) {
                        shippingCost = "0";
                    } else if (pengirimanStr.toLowerCase().contains("rp")) {
                        shippingCost = pengirimanStr.replaceAll("[^0-9]", "");
                    }
                }
            } else {
                if (transaction.getShippingMethod() != null && (transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG")) && transaction.getPaymentMethod().equals("COD")){
                    summaries.add(new String[]{getString(R.string.transaction_pengiriman), transaction.getPengirimanStringAlterZeroToGratis(this), TransactionDetailSummaryRecyclerAdapter.TRANSACTION_SUMMARY_NOTE});
                } else {
                    summaries.add(new String[]{ getString(R.string.transaction_pengiriman), transaction.getPengirimanStringAlterZeroToGratis(this), "" });
                }

                String pengirimanStr = transaction.getPengirimanStringAlterZeroToGratis(this);
                if (pengirimanStr != null) {
                    if (pengirimanStr.equalsIgnoreCase("Gratis")) {
                        shippingCost = "0";
                    } else if (pengirimanStr.toLowerCase().contains("rp")) {
                        shippingCost = pengirimanStr.replaceAll("[^0-9]", "");
                    }
                }
            }
        }

        // The wooden-packing row is added when there is a packing string, or when packing was
        // discounted to zero. In that case the value reads as free.
        if (!transaction.getPackingKayuString().isEmpty() || transaction.isPackingKayuTerpotong()) {
            DebugUtils.getInstance().v(TAG, "prepareSummary: "+transaction.getPackingKayuString()+"|"+transaction.isPackingKayuTerpotong());
            summaries.add(new String[]{ getString(R.string.transaction_packing_kayu), transaction.getPackingKayuStringAlterZeroToGratis(), "" });
        }

        if (!transaction.getBiayaResepString().isEmpty()) {
            summaries.add(new String[]{ "Biaya Resep", transaction.getBiayaResepString(), "" });
        }

        if (!transaction.getPembulatanString().isEmpty()) {
            summaries.add(new String[]{ getString(R.string.transaction_pembulatan), transaction.getPembulatanString(), "" });
        }

        if (!transaction.getKodeBcaString().isEmpty()) {
            summaries.add(new String[]{ getString(R.string.transaction_kode_bca), transaction.getKodeBcaString(), "" });
        }

        if (!transaction.getBiayaAdminString().isEmpty()) {
            // The admin-fee label depends on the payment method, through StringUtils.
            summaries.add(new String[]{ getString(StringUtils.getInstance().getBiayaAdminLabelRes(transaction.getPaymentMethod())), transaction.getBiayaAdminString(), "" });
        }
        if (!transaction.getJasaLayananString().isEmpty()) {
            summaries.add(new String[]{ "Biaya Layanan", transaction.getJasaLayananString(), "" });
        }
        if (!transaction.getPotonganPointString().isEmpty()) {
            summaries.add(new String[]{ getString(R.string.transaction_menggunakan_alnolin_point), transaction.getPotonganPointString(), "" });
        }

        summaries.add(new String[]{ getString(R.string.transaction_total), transaction.getTotalStringAlterZeroToGratis(), TransactionDetailSummaryRecyclerAdapter.TRANSACTION_SUMMARY_IS_TOTAL });

        ((TransactionDetailSummaryRecyclerAdapter) Objects.requireNonNull(summaryRecyclerView.getAdapter())).setSummaries(summaries);
        summaryRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Stores the reason before starting the request, because getCall reads alasanCancelTransaction
     * when it builds the cancel call.
     */
    public void cancelTransaction(String reason) {
        alasanCancelTransaction = reason;
        showLoading();
        initApiCall(INDICATOR_CALL_CANCEL_TRANSACTION);
    }

    @Override
    public void onBackPressed() {
        // Coming from checkout, back clears the stack to MenuActivity so the user does not return
        // to the finished checkout flow.
        if (isFromCheckout) {
            AppUtils.getInstance().clearStartActivity(act(), MenuActivity.class);
        } else {
            super.onBackPressed();
        }
    }

    public void actionTransactionDetailToOutletMap(View view) {
        // Uses the coordinates stored by showLayout. Without outlet coordinates they are null, and
        // the URI contains "null". It tries the Google Maps app first and falls back to a Google
        // Maps web search for the same point.
        Uri locationUri = Uri.parse("geo:"+this.latitude+","+this.longitude+"?q="+this.latitude+","+this.longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, locationUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            String mapsUrl = "https://www.google.com/maps/search/?api=1&query=" + this.latitude + "," + this.longitude;
            Uri webIntentUri = Uri.parse(mapsUrl);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webIntentUri);
            startActivity(webIntent);
        }
    }
}
