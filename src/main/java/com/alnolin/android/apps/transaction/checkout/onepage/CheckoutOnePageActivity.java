/*
 * Runs the one-page checkout screen. It loads the cart passed in the intent, asks the server which
 * shipping methods and outlet serve the selected address, and lets the user pick shipping,
 * payment, voucher, notes and receipt details; it then posts the order and opens the success
 * screen that matches the payment method. Every server request goes through initApiCall with an
 * INDICATOR_CALL_* code: getCall builds the request for that code, and doOnApiCallSuccess or
 * doOnApiCallFail handles the reply, usually by starting the next call or by running
 * calculateTotal. A new-shipping reply selects a shipping method, which reloads the payment list
 * once a payment is already chosen; choosing a payment triggers the payment-discount call, whose
 * reply triggers the voucher call when a booked voucher code is held. Prices, shipping cost,
 * voucher, points and fees live in fields of the activity, and calculateTotal rebuilds the summary
 * and totalPrice from them each time it runs.
 */
package com.alnolin.android.apps.transaction.checkout.onepage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.account.profile.ListAddressActivity;
import com.alnolin.android.apps.account.profile.ProfileActivity;
import com.alnolin.android.apps.apotek.ApotekKT;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.cart.RequestSubtitution;
import com.alnolin.android.apps.cart.Subtitution;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.apps.init.model.Config;
import com.alnolin.android.apps.merchandise.Merchandise;
import com.alnolin.android.apps.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.transaction.CheckoutCallObject;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.RequestProductActivity;
import com.alnolin.android.apps.transaction.ShippingMethod;
import com.alnolin.android.apps.transaction.ShippingRetrievalMethod;
import com.alnolin.android.apps.transaction.Voucher;
import com.alnolin.android.apps.transaction.checkout.InactiveCheckoutActivity;
import com.alnolin.android.apps.transaction.checkout.confirm.CheckoutConfirmProductRecyclerAdapter;
import com.alnolin.android.apps.transaction.checkout.confirm.CheckoutConfirmSummaryRecyclerAdapter;
import com.alnolin.android.apps.transaction.checkout.confirm.CheckoutVoucherActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.apps.transaction.success.SuccessBankTransferActivity;
import com.alnolin.android.apps.transaction.success.SuccessCodActivity;
import com.alnolin.android.apps.transaction.success.SuccessDanaActivity;
import com.alnolin.android.apps.transaction.success.SuccessGopayActivity;
import com.alnolin.android.apps.transaction.success.SuccessAlnoLinPointActivity;
import com.alnolin.android.apps.transaction.success.SuccessShopeepayActivity;
import com.alnolin.android.apps.transaction.success.SuccessWebViewActivity;
import com.alnolin.android.apps.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.apps.transaction.success.doku.SuccessDokuActivity;
import com.alnolin.android.apps.transaction.success.doku.SuccessVaActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.ConvertImage;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PreferenceManager;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.tools.StringUtils;
import com.alnolin.android.tools.TransactionUtils;
import com.tiktok.TikTokBusinessSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The initApiCall, getCall, doOnApiCallSuccess and doOnApiCallFail hooks come from
 * ApiSupportedActivity and are overridden below. Each override hands any code it does not handle
 * to the superclass in its default branch, so calls the superclass knows keep working.
 */
public class CheckoutOnePageActivity extends ApiSupportedActivity {

    /**
     * The INDICATOR_INTENT_*, INDICATOR_CHOOSE_* and INDICATOR_RESULT_* values are request codes
     * given to startActivityForResult and matched in onActivityResult. The INDICATOR_CALL_* values
     * select a request in getCall and its handler in doOnApiCallSuccess and doOnApiCallFail. Each
     * set is matched in its own switch, so a value only has to be unique within its own set.
     */
    private static final int INDICATOR_INTENT_CHOOSE_ADDRESS = 13;
    /**
     * When a result arrives for this request code, the screen just closes.
     */
    private static final int INDICATOR_INTENT_SUCCESS_PORTER = 12;
    private static final int INDICATOR_CHOOSE_SHIPPING_METHOD = 15;
    private static final int INDICATOR_CHOOSE_PAYMENT_METHOD = 16;
    private static final int INDICATOR_RESULT_INACTIVE_CHECKOUT = 2134;
    private static final int INDICATOR_CALL_CHECK_POTONGAN_PAYMENT = 6;
    private static final int INDICATOR_CALL_VOUCHER = 7;
    private static final int INDICATOR_INTENT_CHECK_VOUCHER = 17;
    private static final int INDICATOR_CALL_DO_CHECKOUT = 9;
    private static final int INDICATOR_CALL_CHECKOUT_PAYMENT = 8;
    private static final int INDICATOR_CALL_CHECKOUT_NEW_SHIPPING = 4;
    private static final int INDICATOR_CALL_SEND_SMART_TRIGGER = 10;
    private static final int INDICATOR_CALL_BIAYA_RESEP = 18;
    /**
     * Intent extra keys read in onCreate. Callers must use these constants rather than retyping
     * the text, because the key string of INDICATOR_EXTRA_PRESCRIPTION differs from the constant's
     * name.
     */
    public static final String INDICATOR_EXTRA_ADDRESS_NOTE = "INDICATOR_EXTRA_ADDRESS_NOTE";
    public static final String INDICATOR_EXTRA_REQUEST = "INDICATOR_EXTRA_REQUEST";
    public static final String INDICATOR_EXTRA_PRESCRIPTION = "INDICATOR_EXTRA_RESEP";
    public static final String INDICATOR_EXTRA_PRODUCT = "INDICATOR_EXTRA_PRODUCT";
    public static final String INDICATOR_EXTRA_VOUCHER = "INDICATOR_EXTRA_VOUCHER";
    public static final String INDICATOR_EXTRA_FROM_KONSULTASI = "INDICATOR_EXTRA_FROM_KONSULTASI";
    public static final String INDICATOR_EXTRA_NO_CONSUL = "INDICATOR_EXTRA_NO_CONSUL";
    public static final String INDICATOR_EXTRA_DOCTOR_NAME = "INDICATOR_EXTRA_DOCTOR_NAME";
    public static final String INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO = "INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO";
    /**
     * Call code for the substitution report, which is sent only after a checkout reply supplies
     * cartDetailId and only when productSubtitution is non-empty.
     */
    private static final int INDICATOR_CALL_SUBTITUTION_REPORT = 21;

    private static final int INDICATOR_INTENT_VERIFIED_NUMBER = 20;
    /**
     * Key under which the voucher screen's result tells whether the chosen voucher is a
     * fixed-price one. It sets voucherFixPrice, which decides whether the delivery line in the
     * summary is shown struck through.
     */
    public static final String INDICATOR_EXTRA_VOUCHER_FIX_PRICE = "INDICATOR_EXTRA_VOUCHER_FIX_PRICE";

    /**
     * Flags read from the intent in onCreate. With isFromRequest the screen only picks an address
     * and hands it on; isFromResep lets the screen stay open without a cart extra.
     */
    boolean isFromResep = false;
    boolean isFromRequest = false, isAdressShippingCalled = false,
            isNeedApotek = false,
            packingKayuEnabled = false, packingKayuMust = false, usePackingKayu = false;
    /**
     * Price read from packingkayu.harga in the new-shipping reply. It is added to the total only
     * while usePackingKayu is true and the cost is above zero, and it is added to the shown PAKET
     * REGULER price in setSelectedShippingRetrievalPosition.
     */
    double packingKayuCost = 0;
    /**
     * paketDisableMessage takes the data_name text of the produktidakbisapaket block when that
     * block reports success 1 with non-empty data. checkoutWaktuEstimasi holds a "yyyy-MM-dd
     * HH:mm" style time that is parsed for the pick-up display and sent with the order.
     */
    String paketDisableMessage = "",checkoutWaktuEstimasi;
    /**
     * Outlet details filled from the outlet of the new-shipping reply or from the shipping
     * screen's result, and all set to null when a reply carries no outlet. inputFieldAction
     * replaces a null id with "-" just before the checkout call. The name may carry a distance
     * suffix such as " (1.25 KM)".
     */
    String checkoutAmbilDiApotekId,
            checkoutAmbilDiApotekName,
            checkoutAmbilDiApotekAddress,
            checkoutAmbilDiApotekHourOpen,
            checkoutAmbilDiApotekHourClosed,
            isCheckoutAddress,
            noConsul;
    /**
     * checkoutAlnoLinPoint comes from the payment screen's result; while it is true,
     * calculateTotal deducts points and reads selectedPayment. allowVoucherWhenPoint comes from
     * the payment-discount reply and decides whether initVoucher still opens the voucher screen
     * while points are in use.
     */
    boolean checkoutAlnoLinPoint = false,
            deliveryFeeFixPrice = true, allowVoucherWhenPoint = false, isFromKonsultasi;
    /**
     * Point balance returned by the payment screen, with 0 when absent. calculateTotal caps the
     * deduction at this balance, rounded down to a multiple of 100.
     */
    double alnolinPointBalance = 0;
    /**
     * Amount the payment-discount reply takes off delivery when its fix_price is 0, and null
     * otherwise. calculateTotal subtracts it from realDeliveryValue only while deliveryFeeFixPrice
     * is false.
     */
    Double deliveryFeeValue = null;
    Voucher voucher;
    /**
     * voucherFixPrice comes from the voucher reply or the voucher screen. voucherCheck is set by
     * setVoucherLayout and cleared whenever address, shipping or payment changes. While it is
     * false, a held valid voucher is sent again for checking after payment-related replies.
     */
    boolean voucherFixPrice = false, voucherCheck = false;
    FirebaseAnalytics mFirebaseAnalytics;
    Product product;
    CheckoutCarts checkoutCarts;
    /**
     * When this URI is non-null, the checkout call becomes a multipart request carrying the image.
     * If no name arrives in the intent, resepImageName falls back to a fixed file name.
     */
    Uri resepImageUri;
    String resepImageName;
    SharedPreferences sharedPreferences;
    Address addressSelected;
    Account account;
    List<PaymentMethod> paymentList;
    /**
     * paketExpress is true while the chosen retrieval method is PAKET EKSPRES, and it makes the
     * checkout send the express type for the PAKET REGULER shipping method. allProcessDone is set
     * once a checkout reply has been handled.
     */
    boolean paketExpress = false, allProcessDone = false;
    int isNewAddress = 0;
    /**
     * When non-null, this replaces the sum of cart subtotals in getSubtotal. It is set from the
     * subtotal of the payment-discount reply, or from the subtotal of the new-shipping reply while
     * forcePriceWithoutPromo is on.
     */
    Double subtotalOverride;
    /**
     * Fee from the INDICATOR_CALL_BIAYA_RESEP reply, clamped to be at least 0 and reset to 0 when
     * that call fails. calculateTotal adds it after rounding, so it is never rounded itself.
     */
    double biayaResepDokterSiaga = 0;
    boolean forcePriceWithoutPromo = false;
    /**
     * Delivery price as chosen, before any payment-discount change: it is either the retrieval
     * method's price or the cost the payment screen returns. shippingCost starts equal to it and
     * may then be reduced, while calculateTotal and the voucher screen read this unreduced figure.
     */
    Double realDeliveryValue;
    /**
     * -1 means no delivery price is known. Requests then send the text null as the fee, and
     * calculateTotal leaves delivery out of the total and shows the default delivery text.
     */
    double shippingCost = -1;
    /**
     * Values from deliverysource and deliverysourcetype in the new-shipping reply, passed as extra
     * arguments to postCheckout. The type is set only when the source is non-empty.
     */
    String checkoutDeliverySource;
    String checkoutDeliverySourceType = "";
    /**
     * Receipt option sent with the receipt fields; a null value is sent as false.
     */
    Boolean checkoutkuitansiIncludeOngkir;
    /**
     * shippingSelected holds the metode text of the chosen retrieval method. It is "" before the
     * first reply and null after a reply in which no method is active. lastShipping is handed to
     * the shipping screen so it can mark the current choice.
     */
    String lastShipping = "", shippingSelected = "";
    String shippingName = "";
    String distanceType = "";
    /**
     * Display name of the chosen payment, or "" when none is chosen. An empty value blocks the
     * voucher and checkout buttons, and it stops a shipping change from reloading the payment
     * list.
     */
    String paymentSelected = "";
    /**
     * Booked voucher code, read from shared preferences at start and replaced by the voucher
     * screen's result. While it is non-empty, each payment-discount reply ends with a voucher call
     * that sends this code.
     */
    String voucherBookOnUse = "";
    /**
     * calculateTotal recomputes useAlnoLinPointFull on each run, and a true value sends the order
     * as BANK TRANSFER. loadPayment sets forceCOD, which makes the success handler treat the order
     * as COD. isDrySyrup is decided from cart tags in onCreate.
     */
    boolean useAlnoLinPointFull = false,
            forceCOD = false, isDrySyrup;
    /**
     * Discount from the payment-discount reply. It is applied only when no valid voucher is held
     * and points are off.
     */
    double potonganPayment = 0;
    /**
     * Sent as the order total in the checkout request and logged to analytics on success.
     */
    double totalPrice = Double.parseDouble("0");
    Double totalTermasukAlnolinPoints = null;
    /**
     * Lower bound that inputFieldAction enforces for bank-transfer and virtual-account methods.
     */
    double minimalBankTransfer = 10000;
    PaymentMethod selectedPayment = null;
    /**
     * shippingRetrievalList holds the methods from the new-shipping reply, each with its price and
     * active flag. shippingList is the local database list of ShippingMethod objects, and
     * selectedShipping is picked from it by metode.
     */
    List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    List<ShippingMethod> shippingList = new ArrayList<>();
    ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
    ShippingMethod selectedShipping = null;
    /**
     * Merchandise from the payment-discount reply; its recycler is given an adapter only when the
     * list is non-empty.
     */
    List<Merchandise> merchandiseList = new ArrayList<>();
    /**
     * Free-text values from the bottom sheets. Each is passed through filterAscii in
     * inputFieldAction before the checkout call; doctor may already hold the doctor-name extra
     * from the intent.
     */
    String preference = "", notesApotek = "", notesDriver = "", received = "", doctor = "";
    boolean fromResult = false;
    /**
     * Outlet that serves the order: built from local data when a pharmacy is needed, then replaced
     * or set to null by each new-shipping reply. Its name and distance feed the "sent from" text
     * and the confirmation dialog.
     */
    ApotekKT apotekResponse;
    /**
     * Address id extra, read in onCreate.
     */
    String addressId = "";

    /**
     * cartDetailId comes from the checkout reply and oldOutletSelected from the stored
     * substitution report; both go into the substitution report call. typeSelling,
     * productIdSimilar and idProductSelling end up holding the last cart line's values.
     */
    String cartDetailId, oldOutletSelected, smartTriggerOrderCode, dokterSiagaInvoiceNo, typeSelling, productIdSimilar, idProductSelling;
    RecyclerView summaryRecycler;
    RecyclerView merchandiseRecycler;
    LinearLayout addressLayout;
    View viewForcePriceWithoutPromo, buttonForcePriceWithoutPromo;
    RelativeLayout mainLayout, lSingleItem, layoutProductTitle;
    View layoutShipping, layoutPayment;
    RelativeLayout layoutVoucherText, layoutVoucherButton;
    LinearLayout layoutVoucher, layoutProductItem;
    Button mainButton;
    TextView titleText, priceText, priceTextOld, quantityText, subtotalText, seeMore, hideItem,
            textUserName, textUserAddress, textVoucher, textOrderCodeVBCA, labelPayment, labelVoucher, labelPaymentInstruction,
            textPilihAlamat, textEstimasi, textProductTitle;
    ImageView textRemoveVoucher, imageShipping, imgPayment, ivDrySyrupInfo;
    ConstraintLayout clPreference, clNotes, clReceipt, clDrySyrup;

    TextView tvPreference, tvNoteApotek, tvNoteDriver, tvReceived, tvDoctor;
    SwitchMaterial smDrySyrup;

    TextView selectedApotek;
    ImageView iconImgPayment, chevronPayment, imageViewProduct, imageProductTitle;
    RecyclerView productRecycler;
    Config config;
    ImageView ivLoadingGif, ivLoadingBackground;
    /**
     * True only when the config's finding-pharmacy flag is "1". It switches showLoadingScreen
     * between the full-screen image and the ordinary loading dialog.
     */
    boolean isUseFindingPharmacy;
    /**
     * Starts true and follows the dry-syrup switch; it is sent with the order only when the cart
     * holds a dry-syrup line.
     */
    boolean isDiluted = true;
    /**
     * True while the chosen retrieval method is the AMBIL DI APOTEK one; it switches the
     * confirmation dialog text and hides its change-address button.
     */
    boolean isADA = false;
    /**
     * Counts retries of the new-shipping call. Every such request this screen makes shares the
     * counter, so at most three retries happen in total.
     */
    int checkShippingCounter = 0;
    /**
     * Substitution entries from the stored report. When non-empty they are sent as JSON once a
     * checkout succeeds.
     */
    ArrayList<Subtitution> productSubtitution = new ArrayList<>();

    AppCompatTextView tvShippingTitle, tvShippingStrikeout, tvShippingContent, tvShippingApotek;
    TextView tvNotesTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: intent flags decide early exits, views are bound, local lists and
        // the stored address are loaded, and only then does the first new-shipping call start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_onepage_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutOnePageActivity");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        // An empty bundle is logged so each opening of this screen is counted.
        mFirebaseAnalytics.logEvent( "checkout_onepage", bundle);

        isFromResep = getIntentExtra(INDICATOR_EXTRA_PRESCRIPTION, Boolean.class);
        isFromRequest = getIntentExtra(INDICATOR_EXTRA_REQUEST, Boolean.class);
        isFromKonsultasi = getIntent().getBooleanExtra(INDICATOR_EXTRA_FROM_KONSULTASI, false);
        isCheckoutAddress = getIntent().getStringExtra(INDICATOR_EXTRA_ADDRESS_NOTE);
        noConsul = getIntent().getStringExtra(INDICATOR_EXTRA_NO_CONSUL);
        addressId = getIntent().getStringExtra("INDICATOR_EXTRA_ADDRESS_ID");

        isNeedApotek = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_NEED_APOTEK", false);

        // The stored report is parsed with "{}" as the fallback, so a missing entry yields an
        // object with empty fields. When the report parses to an object, its outlet id and any
        // substitution list are kept for the report sent after checkout.
        RequestSubtitution requestSubtitution = new Gson().fromJson(PreferenceManager.INSTANCE.getString(this,"subtitution_report", "{}"), RequestSubtitution.class);
        if (requestSubtitution != null) {
            oldOutletSelected = requestSubtitution.getOutletId();
            if (requestSubtitution.getSubtitution() != null) productSubtitution = requestSubtitution.getSubtitution();
        }

        DebugUtils.getInstance().v("checkout address:" + isCheckoutAddress);
        DebugUtils.getInstance().v("fromKonsultasi:" + isFromKonsultasi);

        // An incoming doctor name pre-fills the receipt sheet and is sent with the receipt fields.
        if (getIntent().getStringExtra(INDICATOR_EXTRA_DOCTOR_NAME) != null) {
            doctor = getIntent().getStringExtra(INDICATOR_EXTRA_DOCTOR_NAME);
        }

        // Without a cart extra the screen stays open only for the prescription or request flows;
        // otherwise it closes before binding any view.
        if (!getIntentExtra("INDICATOR_EXTRA_CHECKOUT_CART", Parcelable.class) && !isFromResep && !isFromRequest) {
            finish();
            return;
        }

        // The product extra is read before the request branch because that flow forwards it to the
        // request screen.
        product = getIntent().getParcelableExtra(INDICATOR_EXTRA_PRODUCT);
        // A request has no cart: the address is picked first and handed to the request screen
        // (onActivityResult).
        if (isFromRequest) {
            account = getDbHelper().getLoggedinAccount();
            goToAddress();
            return;
        }
        checkoutCarts = getIntent().getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART");
        // A cart is required even in the prescription flow.
        if (checkoutCarts == null) {
            LayoutUtils.getInstance().customToast(this, "Cart kosong!");
            finish();
            return;
        }

        // Start-of-checkout analytics report the number of cart lines. The TikTok call is wrapped
        // in try because building the JSONObject can throw a checked exception, and a failure is
        // only logged.
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle params = new Bundle();
        params.putString("fb_content_type", "android_initiated_checkout");
        params.putString("fb_num_items", String.valueOf(checkoutCarts.getCartList().size()));
        logger.logEvent("fb_mobile_initiated_checkout", params);

        try {
            JSONObject params2 = new JSONObject();
            params2.put("content_type", "initiated_checkout");
            params2.put("num_items", String.valueOf(checkoutCarts.getCartList().size()));
            TikTokBusinessSdk.trackEvent("Checkout", params2);
        } catch (Exception e) {
            Log.e(TAG, "TikTokBusinessSdk : ", e);
        }


        // Prescription image extras; a non-null URI later turns the checkout into a multipart
        // upload.
        resepImageUri = getIntent().getParcelableExtra("INDICATOR_EXTRA_PRESCRIPTION_URI");
        resepImageName = getIntent().getStringExtra("INDICATOR_EXTRA_PRESCRIPTION_NAME");
        if (resepImageName == null) {
            resepImageName = "image_prescription.jpg";
        }

        // An invoice number switches on the prescription-fee call, the receipt option and the
        // back-button behaviour, and it is sent with every price request.
        if (getIntentExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO, String.class)) {
            dokterSiagaInvoiceNo = getIntent().getStringExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO);
        }

        initToolbar(findViewById(R.id.toolbar), getString(R.string.checkout_step_3), true);

        ivLoadingGif = findViewById(R.id.iv_loading_gif);
        ivLoadingBackground = findViewById(R.id.iv_loading_background);
        mainLayout = findViewById(R.id.checkout_onepage_confirm_main_layout);


        summaryRecycler = findViewById(R.id.checkout_onepage_confirm_summary_recycler);
        addressLayout = findViewById(R.id.checkout_onepage_address_layout);

        viewForcePriceWithoutPromo = findViewById(R.id.checkout_onepage_force_promo_outlet_layout);
        buttonForcePriceWithoutPromo = findViewById(R.id.checkout_onepage_force_promo_outlet_button);

        textUserName = findViewById(R.id.checkout_onepage_address_activity_text_user_name);
        textUserAddress = findViewById(R.id.checkout_onepage_address_activity_user_address);

        lSingleItem = findViewById(R.id.checkout_confirm_product_recycler_foreground);
        productRecycler = findViewById(R.id.checkout_onepage_confirm_product_recycler);
        textProductTitle = findViewById(R.id.checkout_onepage_confirm_product_title);
        imageProductTitle = findViewById(R.id.checkout_onepage_confirm_image_product_title);

        merchandiseRecycler = findViewById(R.id.checkout_onepage_confirm_merchandise_recycler);

        layoutProductTitle = findViewById(R.id.checkout_onepage_confirm_product_title_layout);
        layoutProductItem = findViewById(R.id.checkout_onepage_confirm_product_item_layout);

        layoutShipping = findViewById(R.id.checkout_onepage_confirm_shipping_layout);
        imageShipping = findViewById(R.id.checkout_onepage_confirm_image_shipping_method);

        tvShippingTitle = findViewById(R.id.tvShippingTitle);
        tvShippingStrikeout = findViewById(R.id.tvShippingStrikeout);
        tvShippingContent = findViewById(R.id.tvShippingContent);
        tvShippingApotek = findViewById(R.id.tvShippingApotek);

        labelPaymentInstruction = findViewById(R.id.checkout_onepage_label_payment_method);
        labelPayment = findViewById(R.id.checkout_onepage_confirm_text_payment_method);
        imgPayment = findViewById(R.id.checkout_onepage_confirm_image_payment_method);
        chevronPayment = findViewById(R.id.checkout_onepage_action_payment);

        layoutPayment = findViewById(R.id.checkout_onepage_confirm_payment_layout);
        textOrderCodeVBCA = findViewById(R.id.checkout_onepage_confirm_text_vabca_alert);

        layoutVoucher = findViewById(R.id.checkout_onepage_voucher_layout);
        layoutVoucherButton = findViewById(R.id.checkout_onepage_voucher_layout_button);
        layoutVoucherText = findViewById(R.id.checkout_onepage_voucher_layout_text);
        textRemoveVoucher = findViewById(R.id.checkout_onepage_text_remove_voucher);
        textVoucher = findViewById(R.id.checkout_onepage_text_voucher);
        textEstimasi = findViewById(R.id.checkout_onepage_confirm_pengiriman_estimasi);
        labelVoucher = findViewById(R.id.checkout_onepage_label_voucher);
        mainButton = findViewById(R.id.checkout_onepage_confirm_main_button);

        clPreference = findViewById(R.id.rl_preference);
        clNotes = findViewById(R.id.rl_notes);
        clReceipt = findViewById(R.id.rl_receipt);
        tvPreference = findViewById(R.id.tv_preference_value);
        tvNoteApotek = findViewById(R.id.tv_notes_apotek);
        tvNoteDriver = findViewById(R.id.tv_notes_driver);
        tvReceived = findViewById(R.id.tv_receipt_value);
        tvDoctor = findViewById(R.id.tv_receipt_doctor);

        selectedApotek = findViewById(R.id.text_selected_apotek);
        imageViewProduct = findViewById(R.id.checkout_confirm_product_recycler_image);
        titleText = findViewById(R.id.checkout_confirm_product_recycler_title);
        priceText = findViewById(R.id.checkout_confirm_product_recycler_price);
        priceTextOld = findViewById(R.id.checkout_confirm_product_recycler_price_old);
        quantityText = findViewById(R.id.checkout_confirm_product_recycler_quantity);
        subtotalText = findViewById(R.id.checkout_confirm_product_recycler_subtotal);
        seeMore = findViewById(R.id.text_item_lain);
        hideItem = findViewById(R.id.text_hide_item);

        textPilihAlamat = findViewById(R.id.text_pilih_alamat_lain);
        iconImgPayment = findViewById(R.id.img_pembayaran);
        clDrySyrup = findViewById(R.id.cl_dry_syrup);
        smDrySyrup = findViewById(R.id.sm_dry_syrup);
        ivDrySyrupInfo = findViewById(R.id.iv_dry_syrup_info);
        tvNotesTitle = findViewById(R.id.tv_notes_title);

        // Config is read from preferences with "{}" as the fallback. The full-screen
        // finding-pharmacy loading mode is used only when its flag is "1".
        config = new Gson().fromJson(PreferenceManager.INSTANCE.getString(this, "config", "{}"), Config.class);
        isUseFindingPharmacy = "1".equalsIgnoreCase(config != null ? config.getGifFindingPharmacy() : "0");
        // loading

        Glide.with(this).load(R.drawable.finding_pharmacy)
                .placeholder(R.drawable.finding_pharmacy)
                .error(R.drawable.finding_pharmacy)
                .into(ivLoadingGif);

        // Loading starts before the first request; loadShipping or the failure handlers hide it
        // again.
        showLoadingScreen(true);

        // Shipping and payment lists come from the local database. Later replies set flags on
        // these same PaymentMethod objects, and selectedShipping is matched against shippingList
        // by metode.
        shippingList = getDbHelper().getShippingMethodList();
        paymentList = getDbHelper().getPaymentMethodList();
        account = getDbHelper().getLoggedinAccount();

        // The outlet id, name and code come from the user's selected outlet, falling back to the
        // default outlet when none is stored (an id of 0 or less, or a null name or code). The
        // new-shipping reply later replaces this object.
        if (isNeedApotek) {
            int outletId = getDbHelper().getSelectedApotekId() > 0 ? getDbHelper().getSelectedApotekId() : getDbHelper().getApotekId();
            String outletName = getDbHelper().getSelectedApotekName() != null ? getDbHelper().getSelectedApotekName() : getDbHelper().getApotekName();
            String outletCode = getDbHelper().getSelectedApotekCode() != null ? getDbHelper().getSelectedApotekCode() : String.valueOf(getDbHelper().getOutletCode());
            double outletDistance = getDbHelper().getJarakApotek();
            apotekResponse = new ApotekKT(outletId, outletCode, null, null, outletName, outletDistance, null, null, null, null);
        }

        // One pulse animation runs on both the shipping and payment rows to draw attention to
        // them.
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.test_button);
        layoutShipping.startAnimation(pulse);
        layoutPayment.startAnimation(pulse);

        if (checkoutCarts != null) {
            List<Cart> cardList = checkoutCarts.getCartList();
            // Each pass overwrites the same three fields, so after the loop they hold the last
            // cart line's values.
            for (int i = 0; i < cardList.size(); i++) {
                typeSelling = checkoutCarts.getCartList().get(i).getTypeSelling();
                productIdSimilar = checkoutCarts.getCartList().get(i).getProductSimilarId();
                idProductSelling = checkoutCarts.getCartList().get(i).getProductId();
            }
            LayoutUtils.getInstance().setVisibility(layoutProductTitle, true);
            LayoutUtils.getInstance().setVisibility(layoutProductItem, true);
            // The chevron toggles the item block between VISIBLE and GONE and swaps its arrow
            // image to match.
            imageProductTitle.setOnClickListener(view -> {
                if (layoutProductItem.getVisibility() == View.VISIBLE) {
                    LayoutUtils.getInstance().setVisibility(layoutProductItem, false);
                    imageProductTitle.setBackgroundResource(R.drawable.chevron_down_layout);
                } else if (layoutProductItem.getVisibility() == View.GONE) {
                    LayoutUtils.getInstance().setVisibility(layoutProductItem, true);
                    imageProductTitle.setBackgroundResource(R.drawable.chevron_up_layout);
                }
            });

            // Only the first cart line is shown in the summary row. A bingkisan line (BING_ prefix
            // or flag) uses a different image base URL.
            String imageUrl = "";
            if (!checkoutCarts.getCartList().isEmpty() && (checkoutCarts.getCartList().get(0).getProductId().startsWith("BING_") || checkoutCarts.getCartList().get(0).isBingkisan)) {
                imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + checkoutCarts.getCartList().get(0).getImage();
            } else {
                imageUrl = LinkUtil.getInstance().getImageProductBaseUrl(this) + checkoutCarts.getCartList().get(0).getImage();
            }

            // Glide runs only for a non-empty URL that is not the literal text null; a load
            // failure shows the noimage drawable.
            if (!imageUrl.isEmpty() && !imageUrl.equals("null")) {
                Glide.with(this).load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(imageViewProduct);
            }

            titleText.setText(checkoutCarts.getCartList().get(0).getProductNameWithSatuan());
            priceText.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getProductPrice()));

            // The old price is shown, struck through, only when it exists and is higher than the
            // current price.
            if (checkoutCarts.getCartList().get(0).getProductPriceOld() != null && checkoutCarts.getCartList().get(0).getProductPrice() < checkoutCarts.getCartList().get(0).getProductPriceOld()) {
                LayoutUtils.getInstance().setVisibility(priceTextOld, true);
                priceTextOld.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getProductPriceOld()));
                priceTextOld.setPaintFlags(priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                LayoutUtils.getInstance().setVisibility(priceTextOld, false);
            }

            // Quantity is rounded for display, so a quantity of 2.0 in a given unit shows as x 2
            // followed by the unit in brackets.
            quantityText.setText("x " + Math.round(checkoutCarts.getCartList().get(0).getQuantity()) + " (" + checkoutCarts.getCartList().get(0).getSatuan() + ")");
            subtotalText.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getSubtotal()));

            // With more than one line, the see-more link shows the count of the other lines (4
            // lines show 3) and the title chevron appears. With one line both stay hidden.
            if (checkoutCarts.getCartList().size() > 1) {
                int tmp = checkoutCarts.getCartList().size() - 1;
                seeMore.setVisibility(View.VISIBLE);
                seeMore.setText("Lihat [amount] item lainnya".replace("[amount]", tmp+""));
                LayoutUtils.getInstance().setVisibility(imageProductTitle, true);
            } else {
                seeMore.setVisibility(View.GONE);
                LayoutUtils.getInstance().setVisibility(imageProductTitle, false);
            }

            // Expanding builds a new adapter over the cart list each time and hides the
            // single-item row. Hiding only swaps visibility and leaves the adapter in place.
            seeMore.setOnClickListener(view -> {
                seeMore.setVisibility(View.GONE);
                hideItem.setVisibility(View.VISIBLE);
                productRecycler.setVisibility(View.VISIBLE);
                productRecycler.setLayoutManager(new LinearLayoutManager(this));
                productRecycler.setHasFixedSize(true);
                productRecycler.setAdapter(new CheckoutConfirmProductRecyclerAdapter(
                        CheckoutOnePageActivity.this, checkoutCarts.getCartList()
                ));
                lSingleItem.setVisibility(View.GONE);
            });

            hideItem.setOnClickListener(view -> {
                seeMore.setVisibility(View.VISIBLE);
                hideItem.setVisibility(View.GONE);
                productRecycler.setVisibility(View.GONE);
                lSingleItem.setVisibility(View.VISIBLE);
            });
        } else {
            LayoutUtils.getInstance().setVisibility(layoutProductTitle, false);
            LayoutUtils.getInstance().setVisibility(layoutProductItem, false);
            LayoutUtils.getInstance().customToast(this, "Produk cart kosong!");
        }

        // The link text is underlined with a span over its whole length.
        SpannableString content = new SpannableString("Pilih Alamat Lainnya");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        textPilihAlamat.setText(content);
        textPilihAlamat.setOnClickListener(view -> goToAddress());

        // The booked voucher code is read from the package-named preferences; removeVoucher clears
        // this key and two related keys.
        sharedPreferences = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        voucherBookOnUse = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");

        // The layout manager is set once here, while each calculateTotal run replaces the summary
        // adapter.
        summaryRecycler.setLayoutManager(new LinearLayoutManager(this));
        summaryRecycler.setHasFixedSize(true);

        // An early total using only the cart subtotal, so the summary is filled before any reply
        // arrives.
        calculateTotal();

        layoutShipping.setOnClickListener(view -> {
            initShippingMethod();
        });
        layoutPayment.setOnClickListener(view -> {
            initPaymentMethod();
        });
        layoutVoucher.setOnClickListener(view -> {
            initVoucher();
        });
        // Removing a voucher asks first. On yes it resets the voucher row, clears the stored
        // voucher keys through removeVoucher and recomputes the total.
        textRemoveVoucher.setOnClickListener(view -> {
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(getString(R.string.remove_voucher))
                    .setOkButton(getString(R.string.yes), (dialog, which) -> {
                        voucher = null;
                        textRemoveVoucher.setVisibility(View.GONE);
                        textVoucher.setText("");
                        layoutVoucherButton.setVisibility(View.VISIBLE);
                        layoutVoucherText.setVisibility(View.GONE);
                        layoutVoucher.setBackgroundResource(R.drawable.borderline_rounded_green);
                        removeVoucher();
                        calculateTotal();
                    })
                    .setCancelButton(getString(R.string.no), (dialog, which) -> {})
                    .show();
        });

        // Forcing prices without promo repeats the new-shipping request with
        // force_price_without_promo set. The reply's subtotal then becomes subtotalOverride.
        buttonForcePriceWithoutPromo.setOnClickListener(v -> {
            forcePriceWithoutPromo = true;
            showLoadingScreen(true);
            initApiCall(INDICATOR_CALL_CHECKOUT_NEW_SHIPPING);
        });

        mainButton.setOnClickListener(view -> initCheckout());

        // Holder values left from an earlier checkout are cleared, so the voucher call and the
        // payment reply read only data from this screen.
        Holder.getInstance().checkoutNewShippingResult = null;
        Holder.getInstance().setCheckoutPayment(null);
        shippingSelected = "";
        shippingName = "";
        // The default preference text is set both in the field and in the view, so it is sent even
        // if the sheet is never opened.
        preference = "Hubungi saya untuk penggantian";
        tvPreference.setText("Hubungi saya untuk penggantian");
        // The preference sheet returns the chosen text; an empty or null value hides the line
        // while still storing that value.
        clPreference.setOnClickListener(v -> {
            new BottomSheetPreference()
                    .setPreferenceText(preference)
                    .setOnPreferenceConfirmedListener(preference -> {
                        this.preference = preference;

                        if (preference != null && !preference.isEmpty()) {
                            tvPreference.setText(preference);
                            tvPreference.setVisibility(View.VISIBLE);
                        } else {
                            tvPreference.setVisibility(View.GONE);
                        }
                    })
                    .show(this.getSupportFragmentManager());
        });
        // The notes sheet returns both notes together. Each line is shown with its label only when
        // its note is non-empty.
        clNotes.setOnClickListener(v -> {
            new BottomSheetNotes()
                    .setNoteApotek(notesApotek)
                    .setNoteDriver(notesDriver)
                    .setOnNoteConfirmedListener((notesApotek, notesDriver) -> {
                        this.notesApotek = notesApotek;
                        this.notesDriver = notesDriver;

                        tvNoteApotek.setVisibility(this.notesApotek != null && !this.notesApotek.isEmpty() ? View.VISIBLE : View.GONE);
                        if (tvNoteApotek.getVisibility() == View.VISIBLE) {
                            tvNoteApotek.setText("Apotek K24 : " + this.notesApotek);
                        }

                        tvNoteDriver.setVisibility(this.notesDriver != null && !this.notesDriver.isEmpty() ? View.VISIBLE : View.GONE);
                        if (tvNoteDriver.getVisibility() == View.VISIBLE) {
                            tvNoteDriver.setText("Kurir : " + this.notesDriver);
                        }
                    })
                    .show(this.getSupportFragmentManager());
        });
        // The receipt sheet's third argument is true only outside the consultation flow and with a
        // blank or missing invoice number. The sheet returns the received-from name and the
        // doctor, and each line is shown only when its value is non-empty.
        clReceipt.setOnClickListener(v -> {
            new BottomSheetReceipt()
                    .setReceiptText(received, doctor, !isFromKonsultasi && (dokterSiagaInvoiceNo == null || dokterSiagaInvoiceNo.isBlank()))
                    .setOnReceiptConfirmedListener((received, doctor) -> {
                                this.received = received;
                                this.doctor = doctor;

                                if (received != null && !received.isEmpty()) {
                                    tvReceived.setText("Telah diterima dari : " + received);
                                    tvReceived.setVisibility(View.VISIBLE);
                                } else {
                                    tvReceived.setVisibility(View.GONE);
                                }

                                if (this.doctor != null && !this.doctor.isEmpty()) {
                                    tvDoctor.setText("Dokter : " + doctor);
                                    tvDoctor.setVisibility(View.VISIBLE);
                                } else {
                                    tvDoctor.setVisibility(View.GONE);
                                }
                            }
                    )
                    .show(this.getSupportFragmentManager());
        });

        // Info dialog that cannot be cancelled by touch or back; only its OK button closes it.
        ivDrySyrupInfo.setOnClickListener(v -> {
            View vLayout = getLayoutInflater().inflate(R.layout.dialog_dry_syrup, null);
            Button btnOk = vLayout.findViewById(R.id.btn_ok);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(vLayout);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();

            btnOk.setOnClickListener(ok -> {
                dialog.dismiss();
            });

            dialog.show();
        });

        // The switch writes isDiluted, which is sent only for dry-syrup carts.
        smDrySyrup.setOnCheckedChangeListener((v, isChecked) -> {
            isDiluted = isChecked;
        });

        // A cart counts as dry syrup when any line's tag contains "dry syrup" in any letter case.
        // Only then is the toggle shown and the diluted flag sent.
        isDrySyrup = false;
        for (Cart cart : checkoutCarts.getCartList()) {
            if (cart.getTag() != null
                    && !cart.getTag().isEmpty() && !cart.getTag().isBlank()
                    && cart.getTag().toLowerCase().contains("dry syrup")
            ) {
                isDrySyrup = true;
                break;
            }
        }

        if (isDrySyrup) {
            clDrySyrup.setVisibility(View.VISIBLE);
        } else {
            clDrySyrup.setVisibility(View.GONE);
        }

        // The last chosen address is read with "{}" as the fallback, so addressSelected is an
        // Address object even when none was stored. The request builders read its fields without a
        // null check.
        addressSelected = new Gson().fromJson(PreferenceManager.INSTANCE.getString(this, "address_selected", "{}"), Address.class);

        showAddressSelected();

        // First server request; its reply chooses the shipping method and starts the rest of the
        // chain.
        initApiCall(INDICATOR_CALL_CHECKOUT_NEW_SHIPPING);
    }

    @Override
    protected Call<JsonObject> getCall(int indicatorCall) {
        // Each case builds a form map for its endpoint. Cases read the current field values, so a
        // call must start only after the fields it needs are set, as described at each case.
        switch (indicatorCall) {
            case INDICATOR_CALL_CHECKOUT_NEW_SHIPPING:
                // Each cart line i becomes troli[i][...] and packingkayu[items][i][...] fields. A
                // bingkisan line loses its BING_ prefix and sends is_bingkisan instead of a name.
                // Quantity and price are cast to int, so 2.5 becomes 2 and 12999.9 becomes 12999.
                Map<String, Object> map = new HashMap<>();
                StringBuilder troli = new StringBuilder();
                double subtotal = getSubtotal();
                if (checkoutCarts != null) {
                    List<Cart> cartList = checkoutCarts.getCartList();
                    if (cartList != null && !cartList.isEmpty()) {
                        for (int i = 0; i < cartList.size(); i++) {
                            Cart cart = cartList.get(i);
                            troli.append(cart.getProductId())
                                    .append("-").append(AppUtils.getInstance().standardNumberFormat(cart.getQuantity()))
                                    .append("&");

                            String itemId = cart.getProductId();

                            if (itemId.startsWith("BING_") || cart.isBingkisan) {
                                itemId = itemId.replace("BING_", "");
                                map.put("troli[" + i + "][is_bingkisan]", true);
                                map.put("packingkayu[items][" + i + "][is_bingkisan]", true);
                            } else {
                                map.put("troli[" + i + "][name]", cart.getProductName());
                            }

                            map.put("troli[" + i + "][id]", itemId);
                            map.put("troli[" + i + "][qty]", (int) cart.getQuantity());
                            map.put("troli[" + i + "][price]", (int) cart.getProductPrice());

                            map.put("packingkayu[items][" + i + "][id]", itemId);
                            map.put("packingkayu[items][" + i + "][qty]", (int) cart.getQuantity());
                            map.put("packingkayu[items][" + i + "][price]", (int) cart.getProductPrice());
                        }
                    }
                }
                // The &$ pattern removes only the final separator before base64 encoding; an empty
                // cart sends the encoding of an empty string.
                map.put("troliencoded", AppUtils.getInstance().base64encode(troli.toString().replaceAll("&$", "")) + "");
                map.put("subtotal", subtotal);
                // account must be non-null here; it is the logged-in account loaded in onCreate.
                map.put("user_id", account.getUserId());
                // Location fields are sent only when the address has them set.
                if (addressSelected.getCityId() != null)
                    map.put("address[city_id]", addressSelected.getCityId());
                if (addressSelected.getDistrictId() != null)
                    map.put("address[district_id]", addressSelected.getDistrictId());
                if (addressSelected.getLatitude() != null)
                    map.put("address[latitude]", addressSelected.getLatitude());
                if (addressSelected.getLongitude() != null)
                    map.put("address[longitude]", addressSelected.getLongitude());
                map.put("android_version", String.valueOf(AppUtils.getInstance().getVersionNow(this)));
                // A saved address (with an id) is sent as lain with its id; a current-location
                // address as currentLocation; anything else as saya.
                if (addressSelected.getId() != null) {
                    map.put("address[address_type]", "lain");
                    map.put("address[address_id]", addressSelected.getId());
                } else if (Boolean.TRUE.equals(addressSelected.isCurrent())) {
                    map.put("address[address_type]", "currentLocation");
                } else {
                    map.put("address[address_type]", "saya");
                }

                if (forcePriceWithoutPromo) {
                    map.put("force_price_without_promo", true);
                }
                if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                    map.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
                }
                // Only a voucher marked as VoucherAstra goes with the shipping request. Choosing
                // such a voucher on the voucher screen re-runs this call.
                if (voucher != null) {
                    if (voucher.isVoucherAstra()) {
                        map.put("voucher_code", voucher.getKode());
                    }
                }

                return getApiService().checkoutNewShipping(map);
            // Built after a shipping method is set. It lists the cart in the same troli and
            // packingkayu form, then adds the shipping method and the user and address details.
            case INDICATOR_CALL_CHECKOUT_PAYMENT:
                Map<String, Object> mapPayment = new HashMap<>();
                StringBuilder items = new StringBuilder();
                double subtotalCheckoutPayment = getSubtotal();

                List<Cart> cartList = checkoutCarts.getCartList();
                for (int i = 0; i < cartList.size(); i++) {
                    Cart cart = cartList.get(i);
                    items.append(cart.getProductId()).append("-").append(AppUtils.getInstance().standardNumberFormat(cart.getQuantity())).append("&");
                    String productId = cart.getProductId();

                    if (productId.startsWith("BING_") || cart.isBingkisan) {
                        productId = productId.replace("BING_", "");
                        mapPayment.put("troli[" + i + "][is_bingkisan]", true);
                        mapPayment.put("packingkayu[items][" + i + "][is_bingkisan]", true);
                    } else {
                        mapPayment.put("troli[" + i + "][name]", cart.getProductName());
                    }

                    mapPayment.put("troli[" + i + "][id]", productId);
                    mapPayment.put("troli[" + i + "][qty]", (int) cart.getQuantity());
                    mapPayment.put("troli[" + i + "][price]", (int) cart.getProductPrice());

                    mapPayment.put("packingkayu[items][" + i + "][id]", productId);
                    mapPayment.put("packingkayu[items][" + i + "][qty]", (int) cart.getQuantity());
                    mapPayment.put("packingkayu[items][" + i + "][price]", (int) cart.getProductPrice());
                }

                mapPayment.put("troliencoded", AppUtils.getInstance().base64encode(items.toString().replaceAll("&$", "")) + "");
                if (addressSelected.getCityId() != null) mapPayment.put("address[city_id]", addressSelected.getCityId());
                if (addressSelected.getDistrictId() != null) mapPayment.put("address[district_id]", addressSelected.getDistrictId());
                mapPayment.put("subtotal", subtotalCheckoutPayment);

                // selectedShippingRetrievalMethod must already be set. The loop stops at the first
                // entry whose metode equals the choice, or at the first PAKET REGULER entry when
                // the choice is PAKET REGULER or PAKET EKSPRES. With no match, selectedShipping
                // ends as the last entry. Example: choice PAKET EKSPRES over [LANGSUNG, PAKET
                // REGULER] picks PAKET REGULER.
                for(ShippingMethod n : shippingList){
                    if (selectedShippingRetrievalMethod.getMetode().equals(n.getMetode())) {
                        selectedShipping = n;
                        break;
                    } else if ((selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER") ||
                        selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES")) &&
                        n.getMetode().equals("PAKET REGULER")) {
                        selectedShipping = n;
                        break;
                    } else {
                        selectedShipping = n;
                    }
                }
                mapPayment.put("shipping_method", selectedShipping.getMetode());

                // Latitude and longitude are sent only when both are present and non-zero.
                if (addressSelected.getLatitude() != null && addressSelected.getLongitude() != null
                        && addressSelected.getLatitude() != 0 && addressSelected.getLongitude() != 0) {
                    mapPayment.put("address[latitude]", addressSelected.getLatitude());
                    mapPayment.put("address[longitude]", addressSelected.getLongitude());
                }
                // Without a user id the address is sent as baru and no user_id is sent. Unlike the
                // shipping request, a current-location address here falls to saya.
                if (getDbHelper().getUserId() != null) mapPayment.put("user_id", getDbHelper().getUserId());

                if (getDbHelper().getUserId() == null) {
                    mapPayment.put("address[address_type]", "baru");
                } else if (addressSelected.getId() != null){
                    mapPayment.put("address[address_type]", "lain");
                    mapPayment.put("address[address_id]", addressSelected.getId());
                } else {
                    mapPayment.put("address[address_type]", "saya");
                }
                if (forcePriceWithoutPromo) {
                    mapPayment.put("force_price_without_promo", true);
                }
                if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                    mapPayment.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
                }

                return getApiService().checkoutNewPayment(mapPayment);
            // Needs selectedPayment and selectedShipping. Bingkisan lines are skipped but keep
            // their index, so items[] can have gaps such as 0 and 2. Other ids must parse as
            // integers or parseInt throws.
            case INDICATOR_CALL_CHECK_POTONGAN_PAYMENT:
                Map<String, Object> mapPotonganPayment = new HashMap<>();
                mapPotonganPayment.put("user_id", account.getUserId());
                mapPotonganPayment.put("metodePembayaran", selectedPayment.getMetode());
                mapPotonganPayment.put("metodePengiriman", selectedShipping.getMetode());

                for (int i = 0; i < checkoutCarts.getCartList().size(); i++) {
                    String productId = checkoutCarts.getCartList().get(i).getProductId();
                    if (!productId.startsWith("BING_") && !checkoutCarts.getCartList().get(i).isBingkisan) {
                        mapPotonganPayment.put("items[" + i + "][id]", AppUtils.getInstance().standardNumberFormat(Integer.parseInt(productId)));
                        mapPotonganPayment.put("items[" + i + "][qty]", AppUtils.getInstance().standardNumberFormat(checkoutCarts.getCartList().get(i).getQuantity()));
                    }
                }

                String userIdAlnoLin = getDbHelper().getUserId();
                // For the four virtual-account methods, the user id is also sent under
                // checkVaBcaWithUserId; the VA order code in the reply is shown from that field.
                if (userIdAlnoLin != null && (selectedPayment.getMetode().equals("VA BCA") ||
                    selectedPayment.getMetode().equals("VA MANDIRI") ||
                    selectedPayment.getMetode().equals("VA BCA API") ||
                    selectedPayment.getMetode().equals("VA MANDIRI API"))) {
                    mapPotonganPayment.put("checkVaBcaWithUserId", userIdAlnoLin);
                }

                if (forcePriceWithoutPromo) {
                    mapPotonganPayment.put("force_price_without_promo", true);
                }
                if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                    mapPotonganPayment.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
                }

                return getApiService().postPotonganPayment(mapPotonganPayment);

            // The outlet id is taken from the stored new-shipping reply when it has one. voucher
            // is cleared before the request, so an invalid or failed reply leaves no voucher
            // applied.
            case INDICATOR_CALL_VOUCHER:
                String outletIdVoucher = null;
                String deliveryValue = "null";

                if (Holder.getInstance().checkoutNewShippingResult != null) {
                    JsonObject jsonObject = Holder.getInstance().checkoutNewShippingResult;
                    if (jsonObject != null && jsonObject.has("outlet") && !jsonObject.get("outlet").isJsonNull() && jsonObject.get("outlet").getAsJsonObject().has("id")) {
                        outletIdVoucher = jsonObject.get("outlet").getAsJsonObject().get("id").getAsString();
                    }
                }

                voucher = null;
                Map<String, Object> mapVoucher = new HashMap<>();
                mapVoucher.put("voucher", voucherBookOnUse);
                mapVoucher.put("subtotal", getSubtotal());
                mapVoucher.put("delivery", selectedShipping.getMetode());

                // feeship is the text null while shippingCost is negative, otherwise the formatted
                // cost.
                if (shippingCost >= 0) {
                    deliveryValue = AppUtils.getInstance().standardNumberFormat(shippingCost);
                }

                mapVoucher.put("feeship", deliveryValue);
                mapVoucher.put("payment", selectedPayment.getMetode());
                // The request needs selectedShipping, selectedPayment and account to be set, which
                // initVoucher and the voucher replies guarantee by only running after a payment
                // choice.
                mapVoucher.put("email", account.getUsername());

                if (outletIdVoucher != null && !outletIdVoucher.isBlank()) mapVoucher.put("outlet_id", Integer.valueOf(outletIdVoucher));

                mapVoucher.put("login", "1");
                // Voucher lines carry only id, quantity and the bingkisan flag, with no name or
                // price.
                String itemId;
                for (int i = 0; i < checkoutCarts.getCartList().size(); i++) {
                    Cart cart = checkoutCarts.getCartList().get(i);
                    itemId = cart.getProductId();
                    if (checkoutCarts.getCartList().get(i).getProductId().startsWith("BING_") || checkoutCarts.getCartList().get(i).isBingkisan) {
                        itemId = itemId.replace("BING_", "");
                        mapVoucher.put("troli["+i+"][is_bingkisan]", true);
                    }
                    mapVoucher.put("troli[" + i + "][id]", itemId);
                    mapVoucher.put("troli[" + i + "][qty]", (int) cart.getQuantity());
                }
                return getApiService().voucher(mapVoucher);
            // Delivery sent is shippingCost, except that while a voucher is held and
            // realDeliveryValue is at least 0 that unreduced value is sent. Example: real 20,000
            // reduced to 15,000 by a payment discount sends 20,000 with a voucher and 15,000
            // without.
            case INDICATOR_CALL_DO_CHECKOUT:
                String finalDeliveryValue;
                if (shippingCost >= 0) {
                    finalDeliveryValue = AppUtils.getInstance().standardNumberFormat(shippingCost);
                } else {
                    finalDeliveryValue = "null";
                }
                if (voucher != null) {
                    if (realDeliveryValue != null && realDeliveryValue >=0){
                        finalDeliveryValue = AppUtils.getInstance().standardNumberFormat(realDeliveryValue);
                    }
                }

                // The builder collects the whole order. Packing cost is sent only while
                // usePackingKayu is on, and isNewAddress counts as true only when it equals 1.
                CheckoutCallObject object = new CheckoutCallObject()
                        .init()
                        .setCheckoutIsUnregistered(false)
                        .setCheckoutAccount(account)
                        .setCheckoutAddress(addressSelected)
                        .setCheckoutCart(checkoutCarts.getCartList())
                        .setPaymentMethod(selectedPayment)
                        .setShippingMethod(selectedShipping)
                        .setShippingCost(finalDeliveryValue)
                        .setPackingKayu(usePackingKayu ? packingKayuCost : 0)
                        .setIsNewAddress(isNewAddress == 1)
                        .setPotonganPayment(potonganPayment)
                        .setVoucher(voucher)
                        .setTotalPrice(totalPrice)
                        .setWaktuEstimasi(checkoutWaktuEstimasi)
                        .setAndroidVersion(AppUtils.getInstance().getVersionNow(this))
                        .isDefaultAddress(Boolean.TRUE.equals(addressSelected.isCurrent()));

                // A pharmacy choice is sent when an outlet code is stored locally and
                // shippingSelected is not PAKET REGULER. The name falls back to "" without an
                // outlet.
                if (getDbHelper().getOutletCode() > 0 && !shippingSelected.equalsIgnoreCase("PAKET REGULER")) {
                    object.setPilihApotek(true);
                    object.setNamaApotek(apotekResponse != null ? apotekResponse.getName() : "");
                } else {
                    object.setPilihApotek(false);
                }

                // The pick-up outlet id is sent only when it holds visible text; inputFieldAction
                // has already turned null into "-".
                if (checkoutAmbilDiApotekId != null && !checkoutAmbilDiApotekId.isEmpty() && !checkoutAmbilDiApotekId.isBlank()) {
                    object.setAmbilDiApotekId(checkoutAmbilDiApotekId);
                }

                if (noConsul != null) {
                    object.setNoConsul(noConsul);
                }

                // distanceType keeps the distance_type of the last new-shipping reply, or "" when
                // none came.
                if (distanceType != null) object.setDistanceType(distanceType);

                // Orders paid fully with points are sent as BANK TRANSFER. The success screen is
                // still chosen as ALNOLIN POINT below.
                if (useAlnoLinPointFull) {
                    object.setPaymentMethod("BANK TRANSFER");
                }

                // The package type is set only for the PAKET REGULER shipping method: express
                // while paketExpress is on, regular otherwise.
                if (selectedShipping.getMetode().equals("PAKET REGULER") && paketExpress) {
                    object.setTypePaket("express");
                } else if (selectedShipping.getMetode().equals("PAKET REGULER")) {
                    object.setTypePaket("regular");
                }

                if (checkoutAlnoLinPoint) {
                    object.usingAlnoLinPoint = true;
                }

                // Optional extras are added only when non-empty. Notes that equal the text null in
                // any case are left out, and notes pass through filterAscii again here.
                if (preference != null && !preference.isEmpty()) {
                    object.setPreference(preference);
                }

                if (isDrySyrup) {
                    object.setDiluted(String.valueOf(isDiluted));
                }

                if (notesApotek != null && !notesApotek.isEmpty() && !"null".equalsIgnoreCase(notesApotek)) {
                    object.setNotes(AppUtils.getInstance().filterAscii(notesApotek));
                }

                if (notesDriver != null && !notesDriver.isEmpty() && !"null".equalsIgnoreCase(notesDriver)) {
                    object.setCourierNotes(AppUtils.getInstance().filterAscii(notesDriver));
                }

                // Receipt fields are always sent, even when empty.
                object.setKuitansi(received, checkoutkuitansiIncludeOngkir != null && checkoutkuitansiIncludeOngkir, doctor);
                if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                    object.setDokterSiagaInvoiceNo(dokterSiagaInvoiceNo);
                }

                DebugUtils.getInstance().v(TAG, "Total Price: " + totalPrice);
                object.setCheckoutVersion("2");

                // The country id defaults to "1" when the built field is empty or "0".
                Map<String, Object> fields = object.getFields();

                String countryIdString = String.valueOf(fields.get("model[country_id]"));
                if (countryIdString.isEmpty() || countryIdString.equals("0")) {
                    fields.put("model[country_id]", "1");
                }

                // Without a prescription image the form request goes through the shared service,
                // carrying the delivery source values.
                if (resepImageUri == null) {
                    if (forcePriceWithoutPromo) {
                        fields.put("force_price_without_promo", true);
                    }

                    DebugUtils.getInstance().v(TAG, "Total Price: " + totalPrice);
                    return getApiService().postCheckout(fields, checkoutDeliverySource, checkoutDeliverySourceType);
                } else {
                    // With an image, the URI is converted to a JPEG file and sent as the file part
                    // under resepImageName. Text parts come from getRequests plus with_resep 1 and
                    // the file name, and a separately created ApiService instance sends them.
                    File file;

                    ConvertImage convertImage = new ConvertImage();
                    file = convertImage.convertUriToJpegJava(this, resepImageUri);

                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", resepImageName, requestBody);

                    Map<String, RequestBody> requestBody2 = object.getRequests();

                    requestBody2.put("with_resep", RequestBody.create("1", MediaType.parse("text/plain")));
                    requestBody2.put("resep_file_name", RequestBody.create(resepImageName, MediaType.parse("text/plain")));

                    ApiService newService = ApiServiceGenerator.createService(this, ApiService.class, true);
                    return newService.postCheckout(requestBody2, filePart);
                }
            // Sends the order code saved from the checkout reply.
            case INDICATOR_CALL_SEND_SMART_TRIGGER:
                return getApiService().sendSmartTrigger(smartTriggerOrderCode);

            // The fee request lists the prescription products from the local database, not
            // checkoutCarts, and carries the invoice number with biaya_resep true.
            case INDICATOR_CALL_BIAYA_RESEP:
                Map<String, Object> mapBiayaResep = new HashMap<>();

                List<Cart> cartBiayaResepList = getDbHelper().getProductListResep();
                for (int i = 0; i < cartBiayaResepList.size(); i++) {
                    Cart cart = cartBiayaResepList.get(i);
                    String productId = cart.getProductId();

                    if (productId.startsWith("BING_") || cart.isBingkisan) {
                        productId = productId.replace("BING_", "");
                        mapBiayaResep.put("troli[" + i + "][is_bingkisan]", true);
                    } else {
                        mapBiayaResep.put("troli[" + i + "][name]", cart.getProductName());
                    }

                    mapBiayaResep.put("troli[" + i + "][id]", productId);
                    mapBiayaResep.put("troli[" + i + "][qty]", (int) cart.getQuantity());
                    mapBiayaResep.put("troli[" + i + "][price]", (int) cart.getProductPrice());
                }

                if (getDbHelper().getUserId() != null) {
                    mapBiayaResep.put("user_id", getDbHelper().getUserId());
                }

                mapBiayaResep.put("invoice_no", dokterSiagaInvoiceNo);
                mapBiayaResep.put("biaya_resep", true);
                return getApiService().dokterSiagaBiayaResep(mapBiayaResep);
            // Needs cartDetailId from the checkout reply; the list is sent as one JSON string.
            case INDICATOR_CALL_SUBTITUTION_REPORT:
                String subtitutionReport = new Gson().toJson(productSubtitution);
                return getApiService().postSubtitutionReport(cartDetailId, oldOutletSelected, subtitutionReport);

            default:
                return super.getCall(indicatorCall);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicatorCall, Response<JsonObject> response) {
        // Each branch stores what the reply carries and then starts the next call or refreshes the
        // totals, so the order of calls in the overview is set here.
        switch (indicatorCall) {
            case INDICATOR_CALL_CHECKOUT_NEW_SHIPPING:
                // Without a body the screen cannot offer shipping, so it closes.
                if (response == null || response.body() == null) {
                    showLoadingScreen(false);
                    DebugUtils.getInstance().v(TAG, "doOnApiCallSuccess: response object is null");
                    finish();
                    return;
                }
                // The whole reply is kept in Holder so the voucher request can read the outlet id
                // from it.
                Holder.getInstance().checkoutNewShippingResult = response.body();

                // Handle tracking delivery
                if (response.body().has("deliverysource") && !response.body().get("deliverysource").getAsString().isEmpty()) {
                    checkoutDeliverySource = response.body().get("deliverysource").getAsString();
                    if (response.body().has("deliverysourcetype") && !response.body().get("deliverysourcetype").getAsString().isEmpty()) {
                        checkoutDeliverySourceType = response.body().get("deliverysourcetype").getAsString();
                    }
                }

                // Handle apotek data

                JsonObject jsonObject = null;

                // A JSON-null or missing outlet clears every outlet field below, including the
                // pick-up estimate.
                if (response.body().has("outlet") && !response.body().get("outlet").isJsonNull()) {
                    jsonObject = response.body().get("outlet").getAsJsonObject();
                }

                if (jsonObject != null) {
                    apotekResponse = AppUtils.getInstance().gsonFormatter().fromJson(jsonObject, ApotekKT.class);
                    checkoutAmbilDiApotekId = apotekResponse != null ? String.valueOf(apotekResponse.getId()) : "0";
                    checkoutAmbilDiApotekName = apotekResponse != null ? apotekResponse.getName() : "";
                    checkoutAmbilDiApotekAddress = apotekResponse != null ? apotekResponse.getAddress() : "";

                    // Outside the consultation flow the name gets a two-decimal distance, e.g.
                    // 1.254 gives " (1.25 KM)".
                    if (!isFromKonsultasi) {
                        if (apotekResponse != null && apotekResponse.getDistance() != null) {
                            checkoutAmbilDiApotekName += " (" + String.format("%.2f", apotekResponse.getDistance()) + " KM)";
                        }
                    }

                    // For a NON 24 jam outlet with both hours known, the estimate becomes today's
                    // date plus the opening hour, e.g. the date then 08:00. Otherwise the hours
                    // are cleared and any earlier estimate stays.
                    if (apotekResponse != null && apotekResponse.getShiftKirim() != null &&
                            apotekResponse.getShiftKirim().equalsIgnoreCase("NON 24 jam") &&
                            apotekResponse.getJamBuka() != null &&
                            apotekResponse.getJamTutup() != null) {

                        checkoutAmbilDiApotekHourOpen = apotekResponse.getJamBuka();
                        checkoutAmbilDiApotekHourClosed = apotekResponse.getJamTutup();

                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", AppUtils.getInstance().getLocale());
                        String cleanDate = formatter.format(calendar.getTime());
                        checkoutWaktuEstimasi = cleanDate + " " + checkoutAmbilDiApotekHourOpen;
                    } else {
                        checkoutAmbilDiApotekHourOpen = null;
                        checkoutAmbilDiApotekHourClosed = null;
                    }
                } else {
                    apotekResponse = null;
                    checkoutWaktuEstimasi = null;
                    checkoutAmbilDiApotekId = null;
                    checkoutAmbilDiApotekName = null;
                    checkoutAmbilDiApotekAddress = null;
                    checkoutAmbilDiApotekHourOpen = null;
                    checkoutAmbilDiApotekHourClosed = null;
                }

                // The packingkayu block and its harga are read without checks. usePackingKayu is
                // turned on when isPackingKayu is 1; the shipping screen's result and a non-PAKET
                // REGULER choice can turn it off.
                JsonObject jsonPaketan = response.body().get("packingkayu").getAsJsonObject();
                packingKayuCost = jsonPaketan.get("harga").getAsDouble();
                packingKayuEnabled = jsonPaketan.has("isPackingKayu") && jsonPaketan.get("isPackingKayu").getAsInt() == 1;
                packingKayuMust = false;

                // The message is kept only when success is "1" and both data and data_name are
                // non-empty.
                if (response.body().has("produktidakbisapaket") && response.body().get("produktidakbisapaket").getAsJsonObject().has("success") && response.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1")
                        && response.body().get("produktidakbisapaket").getAsJsonObject().has("data") && !response.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty()
                        && response.body().get("produktidakbisapaket").getAsJsonObject().has("data_name") && !response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()) {
                    paketDisableMessage = response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString();
                }

                // Handle shipping data
                JsonArray shippingMethodArray = response.body().get("shippingmethod").getAsJsonArray();
                shippingRetrievalList = AppUtils.getInstance().gsonFormatter().fromJson(shippingMethodArray, new TypeToken<List<ShippingRetrievalMethod>>(){}.getType());

                // Insert response in db
                shippingSelected = null;
                getDbHelper().deleteOhdStatus();
                for (int i = 0; i < shippingRetrievalList.size(); i++) {
                    getDbHelper().insertOhdStatus(
                            shippingRetrievalList.get(i).getMetode(),
                            shippingRetrievalList.get(i).isActive());
                    // shippingSelected becomes the metode of the first active method, replacing
                    // any earlier choice. When none is active it stays null, and loadShipping then
                    // opens the inactive-checkout screen.
                    if (shippingSelected == null && shippingRetrievalList.get(i).isActive()) {
                        shippingSelected = shippingRetrievalList.get(i).getMetode();
                    }
                }
                if (packingKayuEnabled || packingKayuMust) {
                    usePackingKayu = true;
                }

                // The force-price toggle shows only when the local force_promo_config is "1" and
                // the reply's flag is true.
                boolean showForcePromoOutlet =
                        DataUtils.getInstance().isValid(response.body(), "show_toggle_force_price_without_promo")
                        && response.body().get("show_toggle_force_price_without_promo").getAsBoolean();

                if (this.getDbHelper().getConfigParam("force_promo_config", "").equals("1")) {
                    LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, showForcePromoOutlet);
                } else {
                    LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, false);
                }

                // When prices are forced, the server subtotal replaces the cart sum and the
                // summary is redrawn at once.
                if (forcePriceWithoutPromo && response.body().has("subtotal")) {
                    subtotalOverride = response.body().get("subtotal").getAsDouble();
                    calculateTotal();
                }
                isAdressShippingCalled = true;

                if (response.body().has("distance_type")) {
                    distanceType = response.body().get("distance_type").getAsString();
                }

                // loadShipping picks the method and starts the next step. showAddressSelected runs
                // after it because the notes title depends on shippingSelected.
                loadShipping();
                showAddressSelected();
                break;
            case INDICATOR_CALL_CHECK_POTONGAN_PAYMENT:
                // The ada field must be present. The discount applies only when ada is "1" and
                // potongan exists; otherwise it resets to 0.
                if (Objects.requireNonNull(response.body()).get("ada").getAsString().equals("1") &&
                    response.body().has("potongan")) {
                    potonganPayment = response.body().get("potongan").getAsDouble();
                } else {
                    potonganPayment = 0;
                }

                // Merchandise shows only when exist is true and data is present; any other reply
                // clears the adapter.
                if (response.body().has("merchandise") && response.body().get("merchandise").getAsJsonObject().has("exist") && response.body().get("merchandise").getAsJsonObject().get("exist").getAsBoolean() && response.body().get("merchandise").getAsJsonObject().has("data")) {
                    merchandiseList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("merchandise").getAsJsonObject().get("data"), new TypeToken<ArrayList<Merchandise>>(){}.getType());
                    if (!merchandiseList.isEmpty()) {
                        merchandiseRecycler.setLayoutManager(new LinearLayoutManager(this));
                        merchandiseRecycler.setHasFixedSize(false);
                        merchandiseRecycler.setAdapter(new MerchandiseRecyclerAdapter(this, merchandiseList));
                    }
                } else {
                    merchandiseRecycler.setAdapter(null);
                }

                // shippingCost restarts from realDeliveryValue on every reply, so an earlier
                // adjustment is not applied twice. From 20,000 with fix_price 0: value 5,000
                // leaves 15,000; value 25,000 leaves 0; percentage 25 takes 5,000. With another
                // fix_price, the value replaces the cost, or the percentage of it does (50 gives
                // 10,000).
                shippingCost  = realDeliveryValue;
                deliveryFeeFixPrice = true;
                deliveryFeeValue = null;
                if (shippingCost >= 0 && response.body().has("update_shipping_cost") &&
                    response.body().get("update_shipping_cost").getAsJsonObject().has("fix_price") &&
                    response.body().get("update_shipping_cost").getAsJsonObject().has("percentage") &&
                    response.body().get("update_shipping_cost").getAsJsonObject().has("value")
                ) {
                    if (response.body().get("update_shipping_cost").getAsJsonObject().get("fix_price").getAsInt() == 0) {
                        // Each payment response resets this first. While it is false,
                        // calculateTotal works from realDeliveryValue minus deliveryFeeValue.
                        deliveryFeeFixPrice = false;

                        if (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()) {
                            if (response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble() <= shippingCost) {
                                shippingCost -= response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                            } else {
                                shippingCost = 0;
                            }
                            deliveryFeeValue = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                        } else {
                            deliveryFeeValue = (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble() / 100) * shippingCost;
                            shippingCost -= deliveryFeeValue;
                        }
                    } else {
                        if (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()) {
                            shippingCost = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                        } else {
                            shippingCost = (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble() / 100) * shippingCost;
                        }
                    }
                }

                // Display vabca ordercode & navigation if necessary
                if (response.body().has("vabca_ordercode_tobe_removed") && !response.body().get("vabca_ordercode_tobe_removed").getAsString().isEmpty()) {
                    // The link opens that order's detail with its action buttons hidden.
                    String ordercode_tobe_removed = response.body().get("vabca_ordercode_tobe_removed").getAsString();

                    if (textOrderCodeVBCA != null) {
                        LayoutUtils.getInstance().setText(textOrderCodeVBCA, getString(R.string.checkout_confirm_vabca_ordercode_default_text, ordercode_tobe_removed));
                        LayoutUtils.getInstance().setVisibility(textOrderCodeVBCA, true);
                        textOrderCodeVBCA.setOnClickListener(view -> {
                            Intent intent = new Intent(this, TransactionDetailActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", ordercode_tobe_removed);
                            intent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
                            startActivity(intent);
                        });
                    }
                } else {
                    textOrderCodeVBCA.setText("");
                    LayoutUtils.getInstance().setVisibility(textOrderCodeVBCA, false);
                }

                // Read on every reply, so it follows the current payment choice.
                allowVoucherWhenPoint = DataUtils.getInstance().getAsBool(response.body(), "allow_voucher_when_point");

                if (DataUtils.getInstance().isValid(response.body(), "subtotal")) {
                    subtotalOverride = response.body().get("subtotal").getAsDouble();
                }

                // Price overrides change the cart objects in place, and an open product list is
                // refreshed to show them.
                if (DataUtils.getInstance().isValid(response.body(), "product_price_override")) {
                    JsonObject overrideProductMap = response.body().get("product_price_override").getAsJsonObject();
                    checkoutCarts.priceOverride(overrideProductMap);
                    if (productRecycler.getAdapter() != null) productRecycler.getAdapter().notifyDataSetChanged();
                }

                // A booked code is checked with the server. Otherwise a held valid voucher not yet
                // confirmed since the last change is validated, and in all other cases the totals
                // are redrawn.
                if (voucherBookOnUse != null && !voucherBookOnUse.isEmpty()) {
                    showLoading();
                    initApiCall(INDICATOR_CALL_VOUCHER);
                } else {
                    if (!voucherCheck && voucher != null && voucher.isOk()) {
                        validateVoucher();
                    } else {
                        calculateTotal();
                    }
                }

                break;
            case INDICATOR_CALL_VOUCHER:
                boolean valid = false;
                // A voucher counts as valid only when status, jenis and biaya are all present and
                // isOk() passes. Its code is the booked code sent with the request.
                if (Objects.requireNonNull(response.body()).has("status") && response.body().has("jenis") && response.body().has("biaya")) {
                    voucher = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Voucher.class);
                    voucher.setKode(voucherBookOnUse);
                    valid = voucher.isOk();
                }
                // fix_price "1" marks a fixed-price voucher, and the summary then shows only the
                // final delivery figure.
                voucherFixPrice = response.body().has("fix_price") && (response.body().get("fix_price").getAsString()).equals("1");
                // The superstore_message text decides the VoucherAstra flag: a non-blank message
                // is shown and sets it, otherwise the standard success message is shown and it is
                // cleared.
                if (valid) {
                    setVoucherLayout();
                    if (response.body().has("superstore_message") && !response.body().get("superstore_message").getAsString().isBlank()) {
                        new MessageHelper(this).setMessage(response.body().get("superstore_message").getAsString()).show();
                        voucher.setVoucherAstra(true);
                    } else {
                        new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_success)).show();
                        voucher.setVoucherAstra(false);
                    }
                } else {
                    // An invalid reply drops the voucher and its fixed-price flag and resets the
                    // voucher row, while voucherBookOnUse keeps the code. The server's fail
                    // message is shown when it has one.
                    voucher = null;
                    voucherFixPrice = false;

                    textRemoveVoucher.setVisibility(View.GONE);
                    textVoucher.setText("");
                    layoutVoucherButton.setVisibility(View.VISIBLE);
                    layoutVoucherText.setVisibility(View.GONE);

                    if (response.body().has("voucher_fail_message") && !response.body().get("voucher_fail_message").isJsonNull() && response.body().get("voucher_fail_message").getAsString() != null && !response.body().get("voucher_fail_message").getAsString().isEmpty()) {
                        new MessageHelper(this).setMessage(response.body().get("voucher_fail_message").getAsString()).show();
                    } else {
                        new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_failed)).show();
                    }
                }

                calculateTotal();
                dismissLoading();
                break;
            case INDICATOR_CALL_CHECKOUT_PAYMENT:
                if (response != null && response.body() != null) {
                    java.lang.reflect.Type paymentType = new TypeToken<List<PaymentMethod>>(){}.getType();
                    List<PaymentMethod> tmpList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("payment"), paymentType);

                    // Flags from the reply are copied onto the matching local PaymentMethod, found
                    // by metode, so the payment screen and admin-fee logic see current values.
                    // Methods missing from the reply keep their old flags.
                    for (int i = 0; i < tmpList.size(); i++) {
                        for (int j = 0; j < paymentList.size(); j++) {
                            if (tmpList.get(i).getMetode().equals(paymentList.get(j).getMetode())) {
                                paymentList.get(j).setActive(tmpList.get(i).isActive());
                                paymentList.get(j).setMessage(tmpList.get(i).getMessage());
                                paymentList.get(j).setFixPrice(tmpList.get(i).isFixPrice());
                                paymentList.get(j).setPromoShipping(tmpList.get(i).getPromoShipping());
                                paymentList.get(j).setPromoShippingExspress(tmpList.get(i).getPromoShippingExspress());
                                paymentList.get(j).biayaAdminData = tmpList.get(i).biayaAdminData;
                                break;
                            }
                        }
                    }
                    // When Holder holds a previous payment, the method named by last_payment (or
                    // that payment's metode) is checked. If the reply marks it inactive, the
                    // selection is cleared and the user is told to choose again.
                    if (Holder.getInstance().getCheckoutPayment() != null) {
                        String paymentMetodeName = response.body().has("last_payment") ? response.body().get("last_payment").getAsString() : (Holder.getInstance().getCheckoutPayment() != null ? Holder.getInstance().getCheckoutPayment().getMetode() : "");
                        for (PaymentMethod payment : tmpList) {
                            if (payment != null && payment.getMetode().equals(paymentMetodeName) && !payment.isActive()) {
                                selectedPayment = null;
                                paymentSelected = "";
                                labelPayment.setText("");
                                layoutPayment.setBackgroundResource(R.drawable.border_primary_rounded);
                                chevronPayment.setImageResource(R.drawable.ic_chevron_right_green_48dp);
                                LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, true);
                                LayoutUtils.getInstance().setVisibility(imgPayment, false);

                                new MessageHelper(this).setMessage("Metode pembayaran yang Anda pilih sebelumnya tidak dapat digunakan. Mohon pilih metode pembayaran lainnya").show();
                            }
                        }
                    }
                    // Same follow-up as after the discount reply, except that no booked-code check
                    // is made here.
                    if (!voucherCheck && voucher != null && voucher.isOk()) {
                        validateVoucher();
                    } else {
                        calculateTotal();
                    }
                } else {
                    DebugUtils.getInstance().v(TAG, "doOnApiCallSuccess: response object is null");
                    finish();
                }
                break;
            case INDICATOR_CALL_DO_CHECKOUT:
                // cart_detail_id and order_code must be present; the report call starts at once
                // when substitutions exist.
                cartDetailId = Objects.requireNonNull(response.body()).get("cart_detail_id").getAsString();

                if (productSubtitution != null && !productSubtitution.isEmpty()) {
                    initApiCall(INDICATOR_CALL_SUBTITUTION_REPORT);
                }

                String orderCode = Objects.requireNonNull(response.body()).get("order_code").getAsString();
                String tokenCode = response.body().has("token") && !response.body().get("token").isJsonNull()? Objects.requireNonNull(response.body()).get("token").getAsString() : "";
                String paymentMetode = selectedPayment.getMetode();
                String shippingMetode = selectedShipping.getMetode();

                // A non-negative total_price from the server replaces totalPrice for analytics and
                // the success screens.
                Double totalPriceCheckout = totalPrice;
                if (response.body().has("total_price") && !response.body().get("total_price").isJsonNull() && response.body().get("total_price").getAsDouble() >= 0) {
                    totalPriceCheckout = response.body().get("total_price").getAsDouble();
                }

                if (orderCode != null && !orderCode.isEmpty()) {
                    smartTriggerOrderCode = orderCode;
                    initApiCall(INDICATOR_CALL_SEND_SMART_TRIGGER);
                }

                // Overrides decide which success screen opens: full points win over COD because
                // they are applied last.
                if (forceCOD) {
                    paymentMetode = "COD";
                }
                if (useAlnoLinPointFull) {
                    paymentMetode = "ALNOLIN POINT";
                }

                // The virtual-account code is read for analytics only for VA BCA and stays ""
                // otherwise.
                String vaCode = "";
                if (paymentMetode.equalsIgnoreCase("VA BCA") && response.body().has("va_code") && !response.body().get("va_code").isJsonNull() && !response.body().get("va_code").getAsString().isEmpty()) {
                    vaCode = response.body().get("va_code").getAsString();
                }

                Bundle bundle = new Bundle();
                bundle.putString("metode_pengiriman", shippingMetode);
                bundle.putString("metode_pembayaran", paymentMetode);
                bundle.putString("kode_order", orderCode);
                bundle.putDouble("total", totalPrice);
                bundle.putString("kode_va_bca", vaCode);
                mFirebaseAnalytics.logEvent("sukses_checkout", bundle);

                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                Bundle params = new Bundle();
                params.putString("fb_content_type", "android_purchased");
                params.putString("fb_content_id", String.valueOf(cartDetailId));
                params.putString("fb_content", String.valueOf(totalPriceCheckout));
                params.putString("fb_payment_info_available", paymentMetode);
                // The purchase is logged in IDR; totalPriceCheckout must be a finite number for
                // BigDecimal.
                logger.logPurchase(new BigDecimal(totalPriceCheckout), Currency.getInstance("IDR"), params);


                try {
                    JSONObject params2 = new JSONObject();
                    params2.put("content_id", String.valueOf(cartDetailId));
                    params2.put("content_type", "purchased");
                    params2.put("payment_total", String.valueOf(totalPriceCheckout));
                    params2.put("payment_info", paymentMetode);
                    TikTokBusinessSdk.trackEvent("Purchase", params2);
                } catch (Exception e) {
                    Log.e(TAG, "TikTokBusinessSdk : ", e);
                }

                // The local cart and the stored voucher are cleared before leaving, so returning
                // to the cart shows it empty.
                getDbHelper().clearCart();
                removeVoucher();

                dismissLoading();
                allProcessDone = true;
                // The success screen is chosen by comparing paymentMetode without case. A card
                // payment reaches the gateway screen only when the config's credit-card switch
                // equals the literal in that condition; otherwise it reaches the final web-view
                // branch.
                if (paymentMetode.equalsIgnoreCase("COD")) {
                    Intent codIntent = new Intent(this, SuccessCodActivity.class);
                    codIntent.putExtra("EXTRA_ORDER_CODE", orderCode);
                    codIntent.putExtra("EXTRA_SHIPPING_METHOD", shippingMetode);

                    if (checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty()) {
                        codIntent.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);
                    }
                    startActivity(codIntent);
                } else if (paymentMetode.equalsIgnoreCase("BANK TRANSFER")) {
                    Intent okIntent = new Intent(this, SuccessBankTransferActivity.class);
                    okIntent.putExtra("EXTRA_ORDER_CODE", orderCode);
                    okIntent.putExtra("EXTRA_SHIPPING_METHOD", shippingMetode);
                    startActivity(okIntent);
                } else if (paymentMetode.equalsIgnoreCase("TRANSFER BCA")) {
                    Intent okIntent = new Intent(this, SuccessBankTransferActivity.class);
                    okIntent.putExtra("EXTRA_ORDER_CODE", orderCode);
                    okIntent.putExtra("EXTRA_SHIPPING_METHOD", shippingMetode);
                    okIntent.putExtra("EXTRA_PAYMENT_METHOD", "TRANSFER BCA");
                    startActivity(okIntent);
                } else if (paymentMetode.equalsIgnoreCase("DOKU") || (paymentMetode.equalsIgnoreCase("KARTU KREDIT") &&
                        "doku".equalsIgnoreCase(config != null ? config.getSwitchApiGatewayCreditCard() : ""))||
                    paymentMetode.equalsIgnoreCase("OCBC") || paymentMetode.equalsIgnoreCase("ATM BERSAMA") ||
                    paymentMetode.equalsIgnoreCase("PROMO BNI") || paymentMetode.equalsIgnoreCase("BNI DEBIT ONLINE") ||
                    paymentMetode.equalsIgnoreCase("BUKOPIN") || paymentMetode.equalsIgnoreCase("MAYBANK") || paymentMetode.equalsIgnoreCase("MANDIRI CLICKPAY")) {
                    Intent dokuIntent = new Intent(act(), SuccessDokuActivity.class);
                    dokuIntent.putExtra("EXTRA_ORDER_CODE", orderCode);
                    dokuIntent.putExtra("EXTRA_PAYMENT_METHOD", paymentMetode);
                    dokuIntent.putExtra("EXTRA_SHIPPING_METHOD", shippingMetode);
                    startActivity(dokuIntent);
                } else if (paymentMetode.equalsIgnoreCase("BEBASBAYAR")) {
                    Intent bebasbayarIntent = new Intent(this, SuccessBebasbayarActivity.class);
                    bebasbayarIntent.putExtra("INDICATOR_EXTRA_ORDER_CODE",orderCode);
                    bebasbayarIntent.putExtra("INDICATOR_EXTRA_IS_FROM_CHECKOUT",true);
                    startActivity(bebasbayarIntent);
                } else if (paymentMetode.equalsIgnoreCase("VA BCA") || paymentMetode.equalsIgnoreCase("VA MANDIRI") || paymentMetode.equalsIgnoreCase("BRIVA") || paymentMetode.equalsIgnoreCase("VA BCA API")|| paymentMetode.equalsIgnoreCase("VA MANDIRI API")) {
                    String vaCode2 = "-";
                    if (response.body().has("va_code") && !response.body().get("va_code").isJsonNull() && !response.body().get("va_code").getAsString().isEmpty()) {
                        vaCode2 = response.body().get("va_code").getAsString();
                    }

                    String companyCode = "";
                    if (response.body().has("company_code") && !response.body().get("company_code").isJsonNull() && !response.body().get("company_code").getAsString().isEmpty()) {
                        companyCode = response.body().get("company_code").getAsString();
                    }

                    // Without an expiry date from the server, the screen is given now plus two
                    // days, formatted "yyyy-MM-dd HH:mm".
                    String expireDate;
                    if (response.body().has("expire_date") && !response.body().get("expire_date").isJsonNull() && !response.body().get("expire_date").getAsString().isEmpty()) {
                        expireDate = response.body().get("expire_date").getAsString();
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.add(Calendar.DAY_OF_MONTH, 2);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
                        expireDate = formatter.format(calendar.getTime());
                    }

                    Intent okIntent = new Intent(this, SuccessVaActivity.class);
                    okIntent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                    okIntent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", shippingMetode);
                    okIntent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", paymentMetode);
                    okIntent.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode2);
                    okIntent.putExtra("INDICATOR_EXTRA_COMPANY_CODE", companyCode);
                    okIntent.putExtra("INDICATOR_EXTRA_DATE", expireDate);
                    okIntent.putExtra("INDICATOR_EXTRA_TOTAL", totalPriceCheckout);
                    okIntent.putExtra("INDICATOR_EXTRA_BACK_TO_HOME", true);
                    startActivity(okIntent);
                } else if (paymentMetode.equalsIgnoreCase("ALNOLIN POINT")) {
                    Intent alnoLinPointIntent = new Intent(this, SuccessAlnoLinPointActivity.class);
                    alnoLinPointIntent.putExtra("EXTRA_ORDER_CODE", orderCode);
                    alnoLinPointIntent.putExtra("EXTRA_PATIENT_NAME", account.getName() + " " + account.getLastName());
                    alnoLinPointIntent.putExtra("EXTRA_SHIPPING_METHOD", shippingMetode);

                    if (checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty()) {
                        alnoLinPointIntent.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);
                    }

                    startActivity(alnoLinPointIntent);
                } else if (paymentMetode.equalsIgnoreCase("GOPAY")) {
                    Intent okIntent = new Intent(act(), SuccessGopayActivity.class);
                    okIntent.putExtra("EXTRA_ORDER_CODE",orderCode);
                    okIntent.putExtra("EXTRA_TOKEN_CODE",tokenCode);
                    okIntent.putExtra("EXTRA_TOTAL_PRICE", totalPriceCheckout);
                    okIntent.putExtra("EXTRA_FROM_CHECKOUT", true);
                    okIntent.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", addressSelected);
                    startActivity(okIntent);
                } else if (paymentMetode.equalsIgnoreCase("DANA")) {
                    Intent okIntent = new Intent(this, SuccessDanaActivity.class);
                    okIntent.putExtra("EXTRA_ORDER_CODE",orderCode);
                    okIntent.putExtra("EXTRA_TOTAL_PRICE", totalPriceCheckout);
                    if (DataUtils.getInstance().isValid(response.body(), "dana_checkout_url")) {
                        okIntent.putExtra("EXTRA_DANA_CHECKOUT_URL", response.body().get("dana_checkout_url").getAsString());
                    }
                    startActivity(okIntent);
                } else if (paymentMetode.equalsIgnoreCase("SHOPEEPAY")) {
                    Intent spayIntent = new Intent(this, SuccessShopeepayActivity.class);
                    spayIntent.putExtra("EXTRA_ORDER_CODE",orderCode);
                    spayIntent.putExtra("EXTRA_TOTAL_PRICE",totalPriceCheckout);

                    if (DataUtils.getInstance().isValid(response.body(), "redirect_url_http")) {
                        spayIntent.putExtra("EXTRA_REDIRECT_URL_HTTP", response.body().get("redirect_url_http").getAsString());
                    }
                    startActivity(spayIntent);
                } else {
                    // Any other method opens a web view. gateway_url and url must be present;
                    // new_url is sent instead of the gateway URL when present. A non-empty
                    // success_url replaces the order code extra, and success is detected by the
                    // paymentGateway/success substring.
                    Intent webviewIntent = new Intent(this, SuccessWebViewActivity.class);

                    String gatewayUrl = response.body().get("gateway_url").getAsString();
                    String targetUrl = response.body().get("url").getAsString();
                    String newUrl = null;
                    LinkUtil.getInstance();


                    if (response.body().has("new_url")) {
                        newUrl = response.body().get("new_url").getAsString();
                    }

                    if (response.body().has("success_url") && response.body().get("success_url").getAsString() != null && !response.body().get("success_url").getAsString().isEmpty()) {
                        orderCode = response.body().get("success_url").getAsString();
                    }

                    webviewIntent.putExtra("EXTRA_ORDER_CODE", orderCode);
                    webviewIntent.putExtra("EXTRA_PAYMENT_METHOD", paymentMetode);

                    if (newUrl != null) {
                        webviewIntent.putExtra("EXTRA_NEW_URL", newUrl);
                    } else {
                        webviewIntent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
                    }

                    webviewIntent.putExtra("EXTRA_TARGET_URL", targetUrl);
                    webviewIntent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");

                    startActivity(webviewIntent);
                }

                break;
            case INDICATOR_CALL_BIAYA_RESEP:
                // A negative fee is clamped to 0; a missing fee keeps the previous value.
                if (DataUtils.getInstance().isValid(response.body(), "biaya_resep")) {
                    biayaResepDokterSiaga = Objects.requireNonNull(response.body()).get("biaya_resep").getAsDouble();
                    if (biayaResepDokterSiaga < 0) biayaResepDokterSiaga = 0;
                }

                calculateTotal();
                break;
            default:
                super.doOnApiCallSuccess(indicatorCall, response);
                break;
        }
    }

    @Override
    protected void doOnApiCallFail(int indicatorCall, String errorText) {
        // Most failures hide loading first, and several close the screen, because later steps
        // depend on the data these calls load.
        switch (indicatorCall) {
            case INDICATOR_CALL_CHECKOUT_NEW_SHIPPING:
                // Up to three retries, then a dialog that cannot be dismissed except by its
                // button, which closes the screen.
                if (checkShippingCounter < 3) {
                    checkShippingCounter++;
                    showLoadingScreen(true);
                    initApiCall(INDICATOR_CALL_CHECKOUT_NEW_SHIPPING);
                } else {
                    showLoadingScreen(false);
                    new MessageHelper(this)
                            .setDismissable(false)
                            .setMessage("Gagal mendapatkan metode pembayaran.\nSilakan coba lagi.")
                            .setOkButton("Tutup", (dialog, which) -> finish())
                            .show();
                }
                break;
            // Without a fee, the total is redrawn with 0 and the user is told.
            case INDICATOR_CALL_BIAYA_RESEP:
                showLoadingScreen(false);
                biayaResepDokterSiaga = 0;
                calculateTotal();
                new MessageHelper(this).setMessage("Tidak ditemukan biaya resep").show();
                break;
            // A failed voucher check drops the booked code and resets the voucher row before
            // redrawing the total.
            case INDICATOR_CALL_VOUCHER:
                showLoadingScreen(false);
                voucherBookOnUse = "";
                voucherFixPrice = false;
                textRemoveVoucher.setVisibility(View.GONE);
                textVoucher.setText("");
                layoutVoucherButton.setVisibility(View.VISIBLE);
                layoutVoucherText.setVisibility(View.GONE);
                calculateTotal();
                new MessageHelper(this)
                        .setMessage("Voucher yang sedang digunakan tidak valid.")
                        .show();
                break;
            case INDICATOR_CALL_DO_CHECKOUT:
                dismissLoading();
                showLoadingScreen(false);
                new MessageHelper(this)
                    .setMessage(errorText)
                    .show();
                break;
            // Failures of these calls close the screen after a toast, including the background
            // smart-trigger and substitution-report calls sent after a successful checkout.
            case INDICATOR_CALL_CHECKOUT_PAYMENT:
            case INDICATOR_CALL_CHECK_POTONGAN_PAYMENT:
            case INDICATOR_CALL_SEND_SMART_TRIGGER:
            case INDICATOR_CALL_SUBTITUTION_REPORT:
                showLoadingScreen(false);
                LayoutUtils.getInstance().customToast(this, errorText);
                finish();
                break;
            default:
                showLoadingScreen(false);
                super.doOnApiCallFail(indicatorCall, errorText);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result restarts only the part of the request chain it affects.
        switch (requestCode) {
            case INDICATOR_INTENT_SUCCESS_PORTER:
                finish();
                break;
            case INDICATOR_INTENT_CHOOSE_ADDRESS:
                // In the request flow, the picked address goes to the request screen, which
                // replaces this one; without a pick the screen closes.
                if (isFromRequest) {
                    if (resultCode == RESULT_OK) {
                        Intent intent = new Intent(this, RequestProductActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", (Address) data.getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED"));
                        intent.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
                        intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", false);
                        startActivity(intent);
                    }
                    finish();
                } else if (resultCode == RESULT_OK) {
                    showLoadingScreen(true);
                    addressSelected = data.getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED");
                    // save address selected to sharedPrefs
                    PreferenceManager.INSTANCE.putString(this, "address_selected", new Gson().toJson(addressSelected));
                    showAddressSelected();
                    voucherCheck = false;
                    initApiCall(INDICATOR_CALL_CHECKOUT_NEW_SHIPPING);
                }
                break;
            case INDICATOR_CHOOSE_SHIPPING_METHOD:
                // The shipping screen returns the method, packing choice, estimate and pick-up
                // outlet. A non-empty method re-runs loadShipping, which also reloads payment or
                // totals.
                if (resultCode == RESULT_OK) {
                    showLoading();
                    String selectedMethodShipping = data.getStringExtra("EXTRA_SHIPPING_SELECTED");
                    usePackingKayu = data.getBooleanExtra("EXTRA_PACKING_KAYU", false);

                    checkoutWaktuEstimasi = data.getStringExtra("EXTRA_WAKTU_ESTIMASI");

                    checkoutAmbilDiApotekId = data.getStringExtra("EXTRA_APOTEK_ID");
                    checkoutAmbilDiApotekName = data.getStringExtra("EXTRA_APOTEK_NAME");
                    checkoutAmbilDiApotekAddress = data.getStringExtra("EXTRA_APOTEK_ADDRESS");

                    DebugUtils.getInstance().v("Get selectedMethodShipping " + selectedMethodShipping);
                    DebugUtils.getInstance().v("Get checkoutAmbilDiApotekName " + checkoutAmbilDiApotekName);
                    DebugUtils.getInstance().v("Get checkoutAmbilDiApotekId " + checkoutAmbilDiApotekId);
                    if (selectedMethodShipping != null && !selectedMethodShipping.isEmpty()) {
                        shippingSelected = selectedMethodShipping;
                        voucherCheck = false;
                        if (selectedMethodShipping.equals("PAKET REGULER")) {
                            fromResult = true;
                        }
                        loadShipping();
                        showAddressSelected();
                    }
                    dismissLoading();
                }
                break;
            case INDICATOR_CHOOSE_PAYMENT_METHOD:
                // The payment screen returns the payment, possibly a new shipping method, the
                // delivery cost (-1 when absent) and the point options. The discount call then
                // recomputes fees from these.
                if (resultCode == RESULT_OK) {
                    selectedPayment = data.getParcelableExtra("EXTRA_CHECKOUT_PAYMENT");
                    if (data.getParcelableExtra("EXTRA_SHIPPING_METHOD") != null) {
                        selectedShipping = data.getParcelableExtra("EXTRA_SHIPPING_METHOD");
                    }
                    realDeliveryValue = shippingCost = data.getDoubleExtra("EXTRA_CHECKOUT_SHIPPING_COST", -1);
                    useAlnoLinPointFull = data.getBooleanExtra("EXTRA_CHECKOUT_K24KLIKPOINT_FULL", false);
                    checkoutAlnoLinPoint = data.getBooleanExtra("EXTRA_CHECKOUT_K24KLIKPOINT", false);
                    alnolinPointBalance = data.getDoubleExtra("EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE", 0);
                    voucherCheck = false;
                    initApiCall(INDICATOR_CALL_CHECK_POTONGAN_PAYMENT);
                }
                break;
            case INDICATOR_INTENT_CHECK_VOUCHER:
                // A voucher from the voucher screen becomes the booked code. A VoucherAstra
                // voucher re-runs the new-shipping call; any other voucher only redraws the
                // totals.
                if (resultCode == RESULT_OK && data != null) {
                    Voucher tmpVoucher = data.getParcelableExtra(INDICATOR_EXTRA_VOUCHER);
                    if (tmpVoucher != null) {
                        voucher = tmpVoucher;
                        voucherFixPrice = data.getBooleanExtra(INDICATOR_EXTRA_VOUCHER_FIX_PRICE, false);
                        voucherBookOnUse = voucher.getKode();
                        setVoucherLayout();
                        if (voucher.isVoucherAstra()) {
                            showLoadingScreen(true);
                            initApiCall(INDICATOR_CALL_CHECKOUT_NEW_SHIPPING);
                        } else {
                            calculateTotal();
                        }
                    }
                }
                break;
            case INDICATOR_RESULT_INACTIVE_CHECKOUT:
                // The inactive-checkout screen returns an action: address opens the address list,
                // chat starts a chat, cart closes this screen, and remove deletes non-packet lines
                // from the cart and database before closing. An empty action shows an error toast.
                if (RESULT_OK != resultCode || data == null) break;
                String INDICATOR_EXTRA_INACTIVE_CHECKOUT = "INDICATOR_EXTRA_INACTIVE_CHECKOUT";
                String actionType = data.getStringExtra(INDICATOR_EXTRA_INACTIVE_CHECKOUT);
                if (actionType == null || actionType.isEmpty()) {
                    LayoutUtils.getInstance().customToast(this,
                            ContextCompat.getString(this, R.string.error_oops));
                    return;
                }

                final String ADDRESS_CHECKOUT_TYPE = "address";
                final String REMOVE_LIST_CHECKOUT_TYPE = "remove";
                final String CHAT_CHECKOUT_TYPE = "chat";
                final String CHECKOUT_ITEM_CHECKOUT_TYPE = "cart";
                switch (actionType) {
                    case ADDRESS_CHECKOUT_TYPE:
                        goToAddress();
                        break;
                    case CHAT_CHECKOUT_TYPE:
                        ChatUtils.getInstance().initChat(this);
                        break;
                    case CHECKOUT_ITEM_CHECKOUT_TYPE:
                        finish();
                        break;
                    case REMOVE_LIST_CHECKOUT_TYPE:
                        Iterator<Cart> cartIterator = checkoutCarts.getCartList().iterator();
                        while (cartIterator.hasNext()) {
                            Cart cart = cartIterator.next();
                            if (!cart.getPacket()) {
                                cartIterator.remove();
                                getDbHelper().removeCart(cart);
                            }
                        }
                        finish();
                        break;
                }
                break;
            case INDICATOR_INTENT_VERIFIED_NUMBER:
                // After the profile screen, OK reloads the account and resumes the checkout check.
                // Cancel clears the payment and points and explains why.
                if (RESULT_OK == resultCode) {
                    this.account = getDbHelper().getLoggedinAccount();
                    inputFieldAction();
                } else if (resultCode == RESULT_CANCELED) {
                    useAlnoLinPointFull = false;
                    checkoutAlnoLinPoint = false;
                    selectedPayment = null;
                    paymentSelected = "";
                    labelPayment.setText("");
                    layoutPayment.setBackgroundResource(R.drawable.border_primary_rounded);
                    chevronPayment.setImageResource(R.drawable.ic_chevron_right_green_48dp);
                    LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, true);
                    LayoutUtils.getInstance().setVisibility(imgPayment, false);
                    calculateTotal();

                    MessageHelper messageHelper = new MessageHelper(this);
                    messageHelper.setTitle("Pesan")
                            .setMessage(getString(R.string.checkout_verify_mobile_phone_fail))
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the chosen retrieval method, maps it to a ShippingMethod, sets the delivery price and
     * starts the next step. It is called by loadShipping, so it runs after every new-shipping
     * reply and every shipping choice.
     */
    public void setSelectedShippingRetrievalPosition(ShippingRetrievalMethod item) {
        selectedShippingRetrievalMethod = item;
        String imageUrl;
        if (item.getMetode().equalsIgnoreCase("AMBIL DI APOTEK")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
            SimpleDateFormat targetFormatter = new SimpleDateFormat("EEEE, dd MMM yyyy", AppUtils.getInstance().getLocale());
            SimpleDateFormat hourTargetFormatter = new SimpleDateFormat("HH:mm", AppUtils.getInstance().getLocale());
            // Without an estimate, pick-up time defaults to two hours from now.
            if ((checkoutWaktuEstimasi == null || checkoutWaktuEstimasi.isEmpty())) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR_OF_DAY, 2);
                checkoutWaktuEstimasi = formatter.format(calendar.getTime());
            }

            Date date = null;
            String targetDate;
            String targetHour;

            tvShippingTitle.setText("Waktu Pengambilan");
            try {
                // A parse failure leaves date null and hides the time line. The estimate must be
                // in "yyyy-MM-dd HH:mm" form, shown as a weekday date plus the hour.
                date = formatter.parse(checkoutWaktuEstimasi);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                targetDate = targetFormatter.format(date);
                targetHour = hourTargetFormatter.format(date);
                tvShippingContent.setVisibility(View.VISIBLE);
                tvShippingContent.setText(targetDate+"\nPukul "+ targetHour);
            } else {
                tvShippingContent.setVisibility(View.GONE);
            }
            if (checkoutAmbilDiApotekName != null) {
                tvShippingApotek.setVisibility(View.VISIBLE);
                tvShippingApotek.setText(checkoutAmbilDiApotekName);
            } else {
                tvShippingApotek.setVisibility(View.GONE);
            }

            tvShippingStrikeout.setVisibility(View.GONE);
        } else {
            tvShippingApotek.setVisibility(View.GONE);
            Log.i("Selected Shipping", item.getMetode());
            tvShippingTitle.setText(item.getName());
            // Only PAKET REGULER adds the packing cost to the shown price, and only while
            // usePackingKayu is on. Example: 15,000 plus 20,000 shows 35,000.
            String pricesp =
                    item.getMetode().equalsIgnoreCase("PAKET REGULER") ? (usePackingKayu ?
                            AppUtils.getInstance().currencyFormat(item.getPrice()+packingKayuCost) :
                            AppUtils.getInstance().currencyFormat(item.getPrice())):
                            AppUtils.getInstance().currencyFormat(item.getPrice());
            // A struck-through old price is shown only when it is present and above zero.
            if (item.getStrikeoutPrice() != null && item.getStrikeoutPrice() > 0) {
                tvShippingStrikeout.setVisibility(View.VISIBLE);
                tvShippingStrikeout.setText(StringUtils.getInstance().getRedStrikeText(AppUtils.getInstance().currencyFormat(item.getStrikeoutPrice())));
            } else {
                tvShippingStrikeout.setVisibility(View.GONE);
            }
            tvShippingContent.setText(pricesp);
        }

        // Packing applies only to PAKET REGULER, so any other choice turns it off.
        if (!item.getMetode().equals("PAKET REGULER"))
            usePackingKayu = false;

        paketExpress = selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES");
        // Same matching as in the payment request: exact metode, then PAKET REGULER for either
        // package type, else the last entry.
        for(ShippingMethod n : shippingList){
            if (selectedShippingRetrievalMethod.getMetode().equals(n.getMetode())) {
                selectedShipping = n;
                break;
            } else if ((selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER") ||
                selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES")) &&
                n.getMetode().equals("PAKET REGULER")) {
                selectedShipping = n;
                break;
            } else {
                selectedShipping = n;
            }
        }

        // Both delivery fields restart from the item's price, which drops any earlier
        // payment-discount change.
        realDeliveryValue = shippingCost = item.getPrice();

        LayoutUtils.getInstance().setVisibility(imageShipping, true);
        // The active or inactive image is loaded according to the method's flag.
        imageUrl = item.isActive() ? item.getImageActive() : item.getImageNonActive();
        Glide.with(imageShipping)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageShipping);

        setApotekName(item);

        DebugUtils.getInstance().v(TAG, "setSelectedShippingRetrievalPosition: " + item.getName());

        // With a payment chosen, the payment list is reloaded. Without one, an invoice number
        // loads the prescription fee; otherwise the totals are redrawn.
        if (!paymentSelected.isEmpty()) initApiCall(INDICATOR_CALL_CHECKOUT_PAYMENT);
        else if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) initApiCall(INDICATOR_CALL_BIAYA_RESEP);
        else calculateTotal();
    }

    /**
     * Chooses which retrieval method to use. It takes the active one whose metode equals
     * shippingSelected (case-insensitive), else the first active one; with shippingSelected empty
     * or null it takes the first active one. With none active it opens the inactive-checkout
     * screen.
     */
    public void loadShipping() {
        ShippingRetrievalMethod availableShipping = null;
        for (ShippingRetrievalMethod retrieval : shippingRetrievalList) {
            if (shippingSelected == null || shippingSelected.isEmpty()) {
                if (retrieval.isActive()) {
                    availableShipping = retrieval;
                    break;
                }
                DebugUtils.getInstance().v("availableShipping : false");
                continue;
            }
            // A match found in a later pass replaces a fallback set by an earlier pass, because
            // the outer loop keeps going until a match breaks it.
            if (retrieval.getMetode() != null &&
                       retrieval.getMetode().equalsIgnoreCase(shippingSelected) &&
                       retrieval.isActive()) {
                availableShipping = retrieval;
                break;
            }
            // selected method is unavailable, fall back to the first active one
            for (ShippingRetrievalMethod shippingRetrieval : shippingRetrievalList) {
                if (shippingRetrieval.isActive()) {
                    availableShipping = shippingRetrieval;
                    break;
                }
                DebugUtils.getInstance().v("shippingRetrieval_" + shippingRetrieval.isActive());
            }
        }

        if (availableShipping != null) {
            setSelectedShippingRetrievalPosition(availableShipping);

            shippingName = availableShipping.getName();
            shippingSelected = availableShipping.getMetode();
            lastShipping = shippingSelected;

            layoutShipping.setBackgroundResource(R.drawable.bg_gradient_color);
            layoutShipping.setVisibility(View.VISIBLE);
        } else {
            imageShipping.setVisibility(View.GONE);
            tvShippingTitle.setText("Metode Pengiriman");
            tvShippingContent.setText("Tidak ada metode yang tersedia");
            toInactiveCheckout();
        }

        // Set after the selection so the confirmation dialog and checkout use the final method.
        isADA = "AMBIl DI APOTEK".equalsIgnoreCase(shippingSelected);
        updateViewNotes();
        showLoadingScreen(false);
    }

    /**
     * The name shows with the phone number on a second line. For a current-location address with
     * any method other than AMBIL DI APOTEK, the notes title gets a red asterisk, matching the
     * driver-note rule in initCheckout.
     */
    private void showAddressSelected() {
        if (addressSelected != null) {
            textUserName.setText(addressSelected.getName() + " " + addressSelected.getLastName()+"\n"+addressSelected.getMobilePhone());
            textUserAddress.setText(addressSelected.getAddressString());


            if (Boolean.TRUE.equals(addressSelected.isCurrent()) && !"AMBIL DI APOTEK".equals(shippingSelected)) {
                tvNotesTitle.setText(HtmlCompat.fromHtml("Catatan untuk Apotek atau Kurir <font color=\"#FF0000\">*</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                tvNotesTitle.setText("Catatan untuk Apotek atau Kurir");
            }
        }
    }

    /**
     * Opens the address list with the current account and address. The result comes back under
     * INDICATOR_INTENT_CHOOSE_ADDRESS.
     */
    private void goToAddress() {
        Intent intentAddress = new Intent(this, ListAddressActivity.class);
        intentAddress.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
        intentAddress.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", addressSelected);
        intentAddress.putExtra("INDICATOR_EXTRA_IS_FROM_CHECKOUT", true);
        startActivityForResult(intentAddress, INDICATOR_INTENT_CHOOSE_ADDRESS);
    }

    /**
     * The cast needs getCartList to return an ArrayList instance at runtime. The screen's answer
     * comes back under INDICATOR_RESULT_INACTIVE_CHECKOUT.
     */
    private void toInactiveCheckout() {
        final Intent intent = new Intent(this, InactiveCheckoutActivity.class);
        intent.putParcelableArrayListExtra("INDICATOR_EXTRA_CHECKOUT_CART", (ArrayList<? extends Parcelable>) checkoutCarts.getCartList());
        startActivityForResult(intent, INDICATOR_RESULT_INACTIVE_CHECKOUT);
    }

    /**
     * Sets the "sent from" text. PAKET REGULER and a null item use the generic outlet text; AMBIL
     * DI APOTEK uses the pick-up outlet name; other methods use apotekResponse with a two-decimal
     * distance when known.
     */
    private void setApotekName(ShippingRetrievalMethod item) {
        if (item != null) {
            if (item.getMetode().equalsIgnoreCase("PAKET REGULER")) {
                selectedApotek.setText("Produk tersedia dan akan dikirim dari : \nApotek K-24 pilihan.");
            } else if (item.getMetode().equalsIgnoreCase("AMBIL DI APOTEK")) {
                selectedApotek.setText("Produk tersedia dan akan dikirim dari : \n"+checkoutAmbilDiApotekName);
            } else {
                if (apotekResponse != null && apotekResponse.getName() != null) {
                    String distance = apotekResponse.getDistance() != null ? (" ("+ String.format("%.2f", apotekResponse.getDistance())+ " KM)") : "";
                    selectedApotek.setText("Produk tersedia dan akan dikirim dari : \n"+apotekResponse.getName()+distance);
                } else {
                    selectedApotek.setText("Produk tersedia dan akan dikirim dari : \nApotek K-24 pilihan.");
                }
            }
        } else {
            selectedApotek.setText("Produk tersedia dan akan dikirim dari : \nApotek K-24 pilihan.");
        }
    }

    /**
     * The server subtotal wins when set; otherwise cart line subtotals are summed, giving 0
     * without a cart.
     */
    public double getSubtotal() {
        if (subtotalOverride != null) return subtotalOverride;
        double subtotal = 0;
        if (checkoutCarts != null) {
            for (Cart cart : checkoutCarts.getCartList()) {
                subtotal += cart.getSubtotal();
            }
        }

        return subtotal;
    }

    /**
     * Shows the booked code and sets voucherCheck, so the next payment reply does not re-check the
     * voucher.
     */
    private void setVoucherLayout() {
        textRemoveVoucher.setVisibility(View.VISIBLE);
        textVoucher.setText(voucherBookOnUse);
        layoutVoucherButton.setVisibility(View.GONE);
        layoutVoucher.setBackgroundResource(R.drawable.border_voucher_new);
        layoutVoucherText.setVisibility(View.VISIBLE);
        voucherCheck = true;
    }

    /**
     * Clears the voucher fields and the three stored voucher keys, so a later opening starts
     * without a booked code.
     */
    private void removeVoucher() {
        voucher = null;
        voucherFixPrice = false;
        voucherCheck = false;
        voucherBookOnUse = "";
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("VOUCHER_BOOK_ON_USE_ID");
        editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
        editor.remove("VOUCHER_BOOK_ON_USE");
        editor.apply();
        editor.commit();
    }

    /**
     * Updates the payment row for the chosen method. forceCOD is set when a valid voucher brings
     * the total to 0 or below without full points; it is then read by the checkout reply.
     * paymentSelected ends as ALNOLIN POINT with full points, otherwise the method's name.
     */
    private void loadPayment(double totalHarga) {
        if (selectedPayment != null) {
            boolean isVoucherOk = voucher != null && voucher.isOk();
            layoutPayment.setBackgroundResource(R.drawable.borderline_rounded_green);
            chevronPayment.setImageResource(R.drawable.ic_chevron_right_48dp);
            LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, false);
            LayoutUtils.getInstance().setVisibility(imgPayment, true);
            LayoutUtils.getInstance().setVisibility(iconImgPayment, false);
            if (isVoucherOk && totalHarga <= 0 && !useAlnoLinPointFull) {
                labelPayment.setText(ContextCompat.getString(this, R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase());
                paymentSelected = ContextCompat.getString(this, R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase();
                TransactionUtils.getInstance().getPaymentImage("COD", this, imgPayment);
                forceCOD = true;
            } else {
                forceCOD = false;
            }

            if (useAlnoLinPointFull) {
                labelPayment.setText("ALNOLIN POINT");
                paymentSelected = "ALNOLIN POINT";
                TransactionUtils.getInstance().getPaymentImage("ALNOLIN POINT", this, imgPayment);
            } else {
                labelPayment.setText(selectedPayment.getName());
                paymentSelected = selectedPayment.getName();
                TransactionUtils.getInstance().getPaymentImage(selectedPayment, this, imgPayment);
            }
        } else {
            paymentSelected = "";
        }

        showLoadingScreen(false);
    }

    /**
     * Rebuilds the summary and totals from the current fields. The order is subtotal minus
     * voucher, delivery, rounding, prescription fee, then discount, packing, points and admin fee.
     * totalPrice changes only while a payment is selected.
     */
    public void calculateTotal() {
        // The voucher lowers the subtotal only when it is OK and its jenis is voucher. usePotongan
        // then needs no such voucher, points off and a positive discount.
        boolean isVoucherOk = voucher != null && voucher.isOk() && voucher.isOkAndJenisAndValid("voucher");
        boolean usePotongan = !isVoucherOk && !checkoutAlnoLinPoint && potonganPayment > 0;
        double deliverycost = shippingCost;
        boolean usePaketan = usePackingKayu && packingKayuCost > 0;
        double packingCost = packingKayuCost;

        String deliveryText = getString(R.string.transaction_pengiriman_handled);
        double deliveryOriginal = -1;
        // When both a delivery price and realDeliveryValue are known, the ongkir-voucher and fee
        // branches set deliveryOriginal, the struck-through figure. Otherwise deliveryOriginal
        // stays -1 and a single delivery line is shown.
        if (deliverycost >= 0 && realDeliveryValue != null) {

            // For an ongkir voucher, the voucher's biaya is taken as the delivery cost itself.
            // Real 18,000 with biaya 5,000 shows 18,000 struck through and 5,000 charged.
            if (voucher != null && voucher.isOkAndJenisAndValid("ongkir")) {
                deliveryOriginal = realDeliveryValue;
                deliverycost = voucher.getBiaya();
                deliveryText = AppUtils.getInstance().summaryDoubleToString(deliverycost, false, true);

                if (voucher.getSisaPotonganVoucher() != null) {
                    // This lowers the packing cost for this calculation only, and stops at 0.
                    packingCost -= voucher.getSisaPotonganVoucher();
                    if (packingCost < 0) packingCost = 0;
                }
            } else {
                // The fee is taken from realDeliveryValue, not from the already reduced
                // shippingCost. Real 10,000 with a 4,000 fee charges 6,000; a 12,000 fee charges 0
                // and takes the 2,000 excess off the packing cost.
                if (!deliveryFeeFixPrice && deliveryFeeValue != null) {
                    if (realDeliveryValue != null) {
                        deliveryOriginal = realDeliveryValue;
                        
                        Double plusValue = null;
                        if (deliveryFeeValue > realDeliveryValue) {
                            plusValue = deliveryFeeValue - realDeliveryValue;
                            deliverycost = 0;
                        } else {
                            deliverycost = realDeliveryValue - deliveryFeeValue;
                        }
                        deliveryText = AppUtils.getInstance().summaryDoubleToString(deliverycost, false, true);

                        if (plusValue != null) {
                            packingCost -= plusValue;
                            if (packingCost < 0) packingCost = 0;
                        }
                    } else {
                        deliveryText = AppUtils.getInstance().summaryDoubleToString(deliverycost, false, true, true);
                    }
                } else {
                    deliveryText = AppUtils.getInstance().summaryDoubleToString(deliverycost, false, true, true);
                }
            }
        } else if (deliverycost >= 0) {
            deliveryText = AppUtils.getInstance().summaryDoubleToString(deliverycost, false, true, true);
        }



        // A voucher larger than the subtotal floors it at 0, e.g. 30,000 with a 50,000 voucher
        // gives 0.
        double pendingTotalPrice = 0 + getSubtotal();
        if (isVoucherOk) {
            if (pendingTotalPrice > voucher.getBiaya()) {
                pendingTotalPrice -= voucher.getBiaya();
            } else {
                pendingTotalPrice = 0;
            }
        }

        double totalHarga = pendingTotalPrice;
        // A negative cost (unknown delivery) adds nothing.
        if (deliverycost >0 || deliverycost == 0) {
            totalHarga += deliverycost;
        }

        // round the total up to the next 100
        double sisa = AppUtils.getInstance().mod(totalHarga, 100);
        double pembulatan = 0;
        if (sisa > 0) pembulatan = 100 - sisa;

        totalHarga += pembulatan;

        // subTotal is the discounted subtotal plus rounding, without delivery; points for COD are
        // capped at it.
        double subTotal = pendingTotalPrice + pembulatan;

        // The prescription fee is added after rounding, so it is never rounded.
        if (biayaResepDokterSiaga > 0) {
            totalHarga += biayaResepDokterSiaga;
            subTotal += biayaResepDokterSiaga;
        }

        double pointUsed = 0;
        // Reset on every run, so full-point status always follows the current figures.
        useAlnoLinPointFull = false;
        if (checkoutAlnoLinPoint) {
            // For COD, points can cover at most subTotal, which leaves delivery out. For every
            // other method they can cover the whole total. selectedPayment must be non-null
            // whenever checkoutAlnoLinPoint is true.
            pointUsed = this.selectedPayment.getMetode().equals("COD") ? subTotal : totalHarga;
            // With too small a balance, the points used are the balance rounded down to 100s, e.g.
            // 25,070 uses 25,000. Full points hold when the total minus points is 0 or less.
            if (!(alnolinPointBalance >= pointUsed)) {
                pointUsed = alnolinPointBalance - AppUtils.getInstance().mod(alnolinPointBalance, 100);
            }

            useAlnoLinPointFull = (totalHarga - pointUsed) <= 0;
        }

        List<String[]> displayValue = new ArrayList<>();
        displayValue.add(new String[]{getString(R.string.transaction_subtotal) , AppUtils.getInstance().summaryDoubleToString(getSubtotal(), false) , ""});

        // The discount comes off after the points amount was fixed, so points were sized on the
        // total before the discount.
        if (usePotongan) {
            totalHarga -= potonganPayment;
            displayValue.add(new String[]{getString(R.string.transaction_potongan), AppUtils.getInstance().summaryDoubleToString(potonganPayment, true) , ""});
        }

        if (isVoucherOk) {
            displayValue.add(new String[]{getString(R.string.transaction_voucher) , AppUtils.getInstance().summaryDoubleToString(voucher.getBiaya(), true) , ""});
        }

        // With a struck-through original, the summary shows it and then the charged figure on a
        // second row, unless the voucher is fixed-price, which shows one row.
        if (deliveryOriginal >= 0) {
            if (voucherFixPrice) {
                displayValue.add(new String[]{getString(R.string.transaction_pengiriman), deliveryText, ""});
            } else {
                String deliveryOriginalText = AppUtils.getInstance().summaryDoubleToString(deliveryOriginal, false);
                displayValue.add(new String[]{getString(R.string.transaction_pengiriman), deliveryOriginalText, "TRANSACTION_SUMMARY_STRIKE_TROUGH"});
                displayValue.add(new String[]{"", deliveryText, ""});
            }
        } else {
            displayValue.add(new String[]{getString(R.string.transaction_pengiriman), deliveryText, ""});
        }

        // Packing is added after rounding, so it is not rounded.
        if (usePaketan) {
            totalHarga += packingCost;
            displayValue.add(new String[]{getString(R.string.transaction_packing_kayu) , AppUtils.getInstance().summaryDoubleToString(packingCost, false, true, true) , ""});
        }

        if (pembulatan > 0) {
            displayValue.add(new String[]{getString(R.string.transaction_pembulatan) , AppUtils.getInstance().summaryDoubleToString(pembulatan, false) , ""});
        }

        DebugUtils.getInstance().v("Biaya Resep:"+biayaResepDokterSiaga);
        if (biayaResepDokterSiaga > 0) {
            displayValue.add(new String[]{getString(R.string.transaction_biaya_resep) , AppUtils.getInstance().summaryDoubleToString(biayaResepDokterSiaga, false) , ""});
        }

        // Points come off last before the admin fee.
        if (checkoutAlnoLinPoint && pointUsed > 0) {
            displayValue.add(new String[]{getString(R.string.transaction_menggunakan_alnolin_point) , AppUtils.getInstance().summaryDoubleToString(pointUsed, true) , ""});
            totalHarga -= pointUsed;
        }

        if (selectedPayment != null) {
            // usingCOD is true for COD with UNDER ONE HOUR or LANGSUNG shipping and a delivery
            // cost above 0. It shows the estimate note and changes the summary adapter;
            // selectedShipping must be set.
            boolean usingCOD = selectedPayment.getMetode().equals("COD") && (selectedShipping.getMetode().equals("UNDER ONE HOUR") || selectedShipping.getMetode().equals("LANGSUNG")) && (deliverycost > 0);
            
            // The admin fee applies only for a positive value. persen multiplies the value by the
            // running total and rounds up to 100 (0.015 of 201,000 is 3,015, charged as 3,100);
            // nominal adds the value; any other type adds nothing.
            if (selectedPayment.biayaAdminData != null && selectedPayment.biayaAdminData.value != null && selectedPayment.biayaAdminData.value > 0) {
                Double biayaAdmin = null;
                switch (selectedPayment.biayaAdminData.type) {
                    case "persen":
                        biayaAdmin = selectedPayment.biayaAdminData.value * totalHarga;
                        biayaAdmin = Math.ceil(biayaAdmin / 100) * 100;
                        break;
                    case "nominal":
                        biayaAdmin = selectedPayment.biayaAdminData.value;
                        break;
                }
                
                if (biayaAdmin != null) {
                    displayValue.add(new String[]{"Biaya Admin (estimasi)" , AppUtils.getInstance().summaryDoubleToString(biayaAdmin) , ""});
                    totalHarga += biayaAdmin;
                }
            }

            // totalPrice and totalTermasukAlnolinPoints change only while a payment is selected.
            // The checkout request and the minimum-transfer check read these values, not the
            // figure on screen.
            totalPrice = totalHarga;
            totalTermasukAlnolinPoints = totalHarga;

            // loadPayment receives the final total, so its forceCOD check sees voucher, fees and
            // points.
            loadPayment(totalHarga);
            LayoutUtils.getInstance().setVisibility( textEstimasi, usingCOD);
            displayValue.add(new String[]{getString(R.string.transaction_total) , AppUtils.getInstance().currencyFormat(totalHarga) , ""});
            summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(this ,displayValue, usingCOD));
        } else {
            // Without a payment, totalPrice keeps its last value and no admin fee is shown.
            displayValue.add(new String[]{getString(R.string.transaction_total) , AppUtils.getInstance().currencyFormat(totalHarga) , ""});
            summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(this ,displayValue, false));
        }
    }

    /**
     * Only the initial "" opens the inactive-checkout screen. Once a reply has set
     * shippingSelected, even to null, the shipping screen opens with the last method, packing
     * choice, address and cart.
     */
    private void initShippingMethod() {
        if (Objects.equals(shippingSelected, "")) {
            toInactiveCheckout();
        } else {
            Intent intentShipping = new Intent(this, CheckoutShippingMethodActivity.class);
            intentShipping.putExtra("EXTRA_LAST_SHIPPING", lastShipping);
            intentShipping.putExtra("EXTRA_PACKING_KAYU", usePackingKayu);
            intentShipping.putExtra("EXTRA_USER_ADDRESS", addressSelected);
            intentShipping.putExtra("EXTRA_CHECKOUT_CARTS", checkoutCarts);
            startActivityForResult(intentShipping, INDICATOR_CHOOSE_SHIPPING_METHOD);
        }
    }

    /**
     * Payment needs a shipping method first. The payment screen is sent the delivery cost, the
     * prescription fee and the packing cost, or -1 when packing is off.
     */
    private void initPaymentMethod() {
        if (selectedShipping == null) {
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(getString(R.string.checkout_address_shipping_retrieval_required)).show();
        } else {
            Intent paymentMethod = new Intent(this, CheckoutPaymentMethodActivity.class);
            paymentMethod.putExtra("EXTRA_USER_ADDRESS", addressSelected);
            paymentMethod.putExtra("EXTRA_CHECKOUT_CARTS", checkoutCarts);
            paymentMethod.putExtra("EXTRA_CHECKOUT_ACCOUNT", account);
            paymentMethod.putExtra("EXTRA_SHIPPING_METHOD", selectedShipping);
            paymentMethod.putExtra("EXTRA_CHECKOUT_K24KLIKPOINT", checkoutAlnoLinPoint);
            paymentMethod.putExtra("EXTRA_DS_INVOICE_NO", dokterSiagaInvoiceNo);
            paymentMethod.putExtra("EXTRA_DS_INVOICE_NOMINAL", biayaResepDokterSiaga);
            paymentMethod.putExtra("EXTRA_CHECKOUT_SHIPPING_COST", shippingCost);
            paymentMethod.putExtra("EXTRA_CHECKOUT_PACKING_KAYU", usePackingKayu ? packingKayuCost : -1);
            startActivityForResult(paymentMethod, INDICATOR_CHOOSE_PAYMENT_METHOD);
        }
    }

    /**
     * The voucher screen needs a shipping and a payment choice. While points are on, it opens only
     * if the last payment reply allowed vouchers.
     */
    private void initVoucher() {
        StringStyleBuilder builder = new StringStyleBuilder();
        if (shippingSelected == null || shippingSelected.isEmpty()) {
            builder.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
        } else if (paymentSelected == null || paymentSelected.isEmpty()) {
            builder.addRegular("Mohon pilih metode pembayaran terlebih dahulu");
        }

        SpannableStringBuilder invalidMessage = builder.get();
        if (invalidMessage != null && invalidMessage.length() > 0) {
            new MessageHelper(this).setMessage(invalidMessage).show();
        } else if (checkoutAlnoLinPoint && !allowVoucherWhenPoint) {
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(getString(R.string.checkout_confirm_voucher_disabled)).show();
        } else {
            Intent intent = new Intent(this, CheckoutVoucherActivity.class);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PAYMENT", selectedPayment);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING", selectedShipping);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", realDeliveryValue);
            if (forcePriceWithoutPromo && subtotalOverride != null) {
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", realDeliveryValue);
            }
            startActivityForResult(intent, INDICATOR_INTENT_CHECK_VOUCHER);
        }
    }

    /**
     * Rejects null and four placeholder numbers; any other text, even malformed, passes.
     */
    private boolean isValidPhoneNumber(String number) {
        if (number == null) return false;
        List<String> invalidNumber = Arrays.asList(
                "08123456789",
                "628123456789",
                "081234567890",
                "6281234567890"
        );
        return !invalidNumber.contains(number);
    }

    /**
     * The dialog cannot be dismissed without its button. The button opens the profile screen,
     * whose result returns under INDICATOR_INTENT_VERIFIED_NUMBER.
     */
    private void showInvalidPhoneDialog() {
        new MessageHelper(this)
                .setMessage("Nomor handphone kakak tidak valid, mohon untuk diganti dulu ya kak")
                .setDismissable(false)
                .setOkButton(getString(R.string.yes), (dialog, which) -> {
                    final Intent profileIntent = new Intent(CheckoutOnePageActivity.this, ProfileActivity.class);
                    profileIntent.putExtra("INDICATOR_EXTRA_FROM_CHECKOUT", true);
                    startActivityForResult(profileIntent, INDICATOR_INTENT_VERIFIED_NUMBER);
                })
                .show();
    }

    /**
     * Checks run in order: shipping chosen, payment chosen, then a driver note for a
     * current-location address with any method other than AMBIL DI APOTEK. Only the first failing
     * rule is shown, and the phone check comes after all three pass.
     */
    private void initCheckout() {
        StringStyleBuilder builder = new StringStyleBuilder();
        if (shippingSelected == null || shippingSelected.isEmpty()) {
            builder.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
        } else if (paymentSelected == null || paymentSelected.isEmpty()) {
            builder.addRegular("Mohon pilih metode pembayaran terlebih dahulu");
        } else if (Boolean.TRUE.equals(addressSelected.isCurrent()) && !"AMBIL DI APOTEK".equals(shippingSelected) && notesDriver.isEmpty()) {
            builder.addRegular("Mohon tambahkan catatan untuk kurir terlebih dahulu");
        }

        SpannableStringBuilder invalidMessage = builder.get();
        if (invalidMessage != null && invalidMessage.length() > 0) {
            new MessageHelper(this)
                    .setMessage(invalidMessage)
                    .show();
        } else {
            if (account != null && !isValidPhoneNumber(account.getMobilePhone())) {
                showInvalidPhoneDialog();
                return;
            }

            continuePaying();
        }
    }

    /**
     * Shows a confirmation that cannot be cancelled. LANJUT runs inputFieldAction; outside
     * pick-up, UBAH ALAMAT reopens the address list instead.
     */
    private void continuePaying() {
        // The generic outlet text is shown for PAKET REGULER or without a named outlet.
        String apotekName = "Apotek K-24 Pilihan";
        if (!Objects.equals(selectedShipping.getMetode(), "PAKET REGULER") && apotekResponse != null && apotekResponse.getName() != null && !apotekResponse.getName().isEmpty() && !apotekResponse.getName().isBlank()) {
            apotekName = apotekResponse.getName();
        }

        SpannableStringBuilder dialogText;

        // For pick-up, the dialog names the preparing outlet and its address; otherwise it names
        // the sending outlet and the shown recipient and address.
        if (isADA) {
            dialogText = (SpannableStringBuilder) Html.fromHtml(
                    "<div style='text-align:center'>" +
                            "<b><span style='color:red;'>" +
                            "Produk disiapkan dari:<br>" +
                            checkoutAmbilDiApotekName +
                            "</span></b>" +
                            "</div>" +
                            "<b>Metode Pengiriman: </b><br>" +
                            shippingName +
                            "<br><br>" +
                            "<b>Alamat Apotek: </b><br>" +
                            checkoutAmbilDiApotekAddress + ".<br><br>" +
                            "Pastikan semua data sudah sesuai. Apabila ada kesalahan data, pesanan akan diproses sesuai Ketentuan Transaksi yang berlaku.<br><br>" +
                            "Jika sudah sesuai, silakan tekan Lanjut.",
                    Html.FROM_HTML_MODE_LEGACY);
        } else {
            dialogText = (SpannableStringBuilder) Html.fromHtml(
                    "<div style='text-align:center'>" +
                            "<b><span style='color:red;'>" +
                            "Produk dikirim dari:<br>" +
                            apotekName +
                            "</span></b>" +
                            "</div>" +
                            "<b>Metode Pengiriman: </b><br>" +
                            shippingName +
                            "<br><br>" +
                            "<b>Detail Pengiriman: </b><br>" +
                            textUserName.getText() + "<br>" + textUserAddress.getText() + "." +
                            "<br><br>" +
                            "Pastikan semua data sudah sesuai. Apabila ada kesalahan data, pesanan akan diproses sesuai Ketentuan Transaksi yang berlaku.<br><br>" +
                            "Jika sudah sesuai, silakan tekan Lanjut.",
                            Html.FROM_HTML_MODE_LEGACY);
        }

        View contentView = getLayoutInflater().inflate(R.layout.dialog_base_piled_button, null);
        AppCompatTextView tvContent = contentView.findViewById(R.id.tv_content);
        AppCompatTextView btnPrimary = contentView.findViewById(R.id.btn_positive);
        AppCompatTextView btnSecondary = contentView.findViewById(R.id.btn_negative);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);

        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        tvContent.setText(dialogText);

        btnSecondary.setVisibility(View.VISIBLE);
        btnSecondary.setText("LANJUT");
        btnSecondary.setOnClickListener(v -> {
            dialog.dismiss();
            inputFieldAction();
        });

        if (!isADA) {
            btnPrimary.setVisibility(View.VISIBLE);
            btnPrimary.setText("UBAH ALAMAT");
            btnPrimary.setOnClickListener(v -> {
                dialog.dismiss();
                goToAddress();
            });
        } else {
            btnPrimary.setVisibility(View.GONE);
        }

        dialog.show();
    }

    /**
     * In finding-pharmacy mode the loading image covers the screen and the toolbar and main layout
     * are hidden; otherwise the shared loading dialog is used.
     */
    private void showLoadingScreen(boolean isLoading) {
        if (isUseFindingPharmacy) {
            if (isLoading) {
                ivLoadingGif.setVisibility(View.VISIBLE);
                ivLoadingBackground.setVisibility(View.VISIBLE);
                findViewById(R.id.appBarToolbar).setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
            } else {
                ivLoadingGif.setVisibility(View.GONE);
                ivLoadingBackground.setVisibility(View.GONE);
                findViewById(R.id.appBarToolbar).setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (isLoading) {
                showLoading();
            } else {
                dismissLoading();
            }
        }
    }

    /**
     * Last gate before ordering: it needs selectedPayment, and its total is set only by a
     * calculateTotal run with a payment chosen. On success it cleans the free-text fields and
     * sends the checkout call.
     */
    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();

        List<String> needMinimalTrf = Arrays.asList(
                "BANK TRANSFER",
                "TRANSFER BCA",
                "VA BCA",
                "VA MANDIRI",
                "VA BCA API",
                "VA MANDIRI API"
        );

        // Bank-transfer and VA methods need a final total of at least 10,000, unless points cover
        // the order. A 9,500 total with VA BCA is stopped here. totalTermasukAlnolinPoints is null
        // until calculateTotal has run with a payment selected.
        if (needMinimalTrf.contains(selectedPayment.getMetode()) && totalTermasukAlnolinPoints < minimalBankTransfer && !useAlnoLinPointFull) {
            new MessageHelper(this)
                    .setMessage("Total transaksi Anda (" + AppUtils.getInstance().currencyFormat(totalTermasukAlnolinPoints) + ") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal " + AppUtils.getInstance().currencyFormat(minimalBankTransfer))
                    .show();
        } else {
            if (checkoutAmbilDiApotekId == null) checkoutAmbilDiApotekId = "-";

            // Free texts are filtered here so the same cleaned values are stored and sent.
            preference = AppUtils.getInstance().filterAscii(preference);
            notesApotek = AppUtils.getInstance().filterAscii(notesApotek);
            notesDriver = AppUtils.getInstance().filterAscii(notesDriver);
            received = AppUtils.getInstance().filterAscii(received);
            doctor = AppUtils.getInstance().filterAscii(doctor);

            showLoading();
            initApiCall(INDICATOR_CALL_DO_CHECKOUT);
        }
    }

    /**
     * The voucher call runs only while the voucher row shows a code; otherwise the user is asked
     * to fill it in and the totals are redrawn.
     */
    private void validateVoucher() {
        if (textVoucher.getText() != null && !textVoucher.getText().toString().trim().isEmpty()) {
            initApiCall(INDICATOR_CALL_VOUCHER);
        } else {
            showLoadingScreen(false);
            String emptyFieldMessage = String.format(getString(R.string.field_empty), getString(R.string.checkout_confirm_hint_voucher_small));
            new MessageHelper(this).setMessage(emptyFieldMessage).show();
            calculateTotal();
        }
    }

    @Override
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage,"Title", null);
        return Uri.parse(path);
    }

    /**
     * Read by other classes to know whether the current method is pick-up.
     */
    public boolean isADA() {
        return isADA;
    }

    /**
     * Shows the driver note line only when a note exists; called after each shipping change.
     */
    private void updateViewNotes() {
        tvNoteDriver.setVisibility(this.notesDriver != null && !this.notesDriver.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * With an invoice number the screen closes at once and logs an exit event. Otherwise a
     * non-dismissable confirmation closes it, first clearing the cart in the consultation flow.
     */
    @Override
    public void onBackPressed() {
        if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("exit_approved", bundle);
            super.onBackPressed();
        } else {
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(getString(R.string.checkout_cancel_alert)).setDismissable(false)
                    .setOkButton(getString(R.string.yes), (dialog, which) -> {
                        if (isFromKonsultasi) {
                            getDbHelper().clearCart();
                        }
                        finish();
                    })
                    .setCancelButton(getString(R.string.no))
                    .show();
        }
    }

    /**
     * Every menu item, including the toolbar's up arrow, goes through the same back confirmation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
