/*
 * Confirms a checkout: it reads the cart, account, address, shipping and payment choices from
 * Intent extras, shows them with a price summary, and submits the order. Right after the views are
 * set up, a discount call (CHECK_POTONGAN_PAYMENT) runs; its response can change the shipping
 * cost, subtotal, product prices and fees, and can start a voucher call for a voucher saved in
 * SharedPreferences. calculateSummary is the single place that turns the shared price fields into
 * the displayed total and into totalPrice, totalTermasukAlnolinPoints, forceCOD and
 * useAlnoLinPointFull. The main button runs inputFieldAction, then uploadFile when a prescription
 * image is attached, then the DO_CHECKOUT call. Its success handler clears the cart, opens a
 * success screen chosen by payment method, and sets allProcessDone so that onResume leaves for
 * MenuActivity.
 */
package com.alnolin.android.apps.transaction.checkout.confirm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.merchandise.Merchandise;
import com.alnolin.android.apps.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.apps.transaction.CheckoutCallObject;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.ShippingMethod;
import com.alnolin.android.apps.transaction.ShippingRetrievalMethod;
import com.alnolin.android.apps.transaction.Voucher;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.apps.transaction.success.SuccessBankTransferActivity;
import com.alnolin.android.apps.transaction.success.SuccessCodActivity;
import com.alnolin.android.apps.transaction.success.SuccessDanaActivity;
import com.alnolin.android.apps.transaction.success.SuccessGopayActivity;
import com.alnolin.android.apps.transaction.success.SuccessAlnoLinPointActivity;
import com.alnolin.android.apps.transaction.success.SuccessShopeepayActivity;
import com.alnolin.android.apps.transaction.success.SuccessWebViewActivity;
import com.alnolin.android.apps.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.apps.transaction.success.doku.SuccessVaActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.ResepHelper;
import com.alnolin.android.tools.TransactionUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each request goes through the base class by call index: getCall builds the request, and
 * doOnApiCallSuccess or doOnApiCallFail handles the result for the same index. State is kept in
 * fields that onCreate fills from extras and that later responses and dialogs change. Any change
 * to a price input must be followed by calculateSummary, because the checkout request and the
 * success routing read the values it derives.
 */
public class CheckoutConfirmActivity extends ApiSupportedActivity {

    /**
     * Extra keys used between this screen, the screens that start it and CheckoutVoucherActivity.
     * Each key's string equals its constant name.
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_ACCOUNT = "INDICATOR_EXTRA_CHECKOUT_ACCOUNT";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK";
    public static final String INDICATOR_EXTRA_CHECKOUT_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED = "INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT = "INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT";
    public static final String INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU = "INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU";
    public static final String INDICATOR_EXTRA_CHECKOUT_PAYMENT = "INDICATOR_EXTRA_CHECKOUT_PAYMENT";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING = "INDICATOR_EXTRA_CHECKOUT_SHIPPING";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST = "INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL = "INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE = "INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE";
    public static final String INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE = "INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE";
    public static final String INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI = "INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI";
    public static final String INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS = "INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_FULL = "INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_FULL";
    public static final String INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE = "INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE";
    /**
     * onActivityResult reads these two keys by their literal strings, which equal these constant
     * values.
     */
    public static final String INDICATOR_EXTRA_VOUCHER = "INDICATOR_EXTRA_VOUCHER";
    public static final String INDICATOR_EXTRA_VOUCHER_FIX_PRICE = "INDICATOR_EXTRA_VOUCHER_FIX_PRICE";
    public static final String INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER = "INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER";
    public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH = "INDICATOR_EXTRA_RESEP_IMAGE_PATH";
    public static final String INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO = "INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO";
    public static final String INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO = "INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO";

    /**
     * Call indices that getCall and the two result handlers branch on.
     * INDICATOR_INTENT_CHECK_VOUCHER is a startActivityForResult request code rather than a call,
     * and its value is distinct from every call index.
     */
    private static final int
            INDICATOR_CALL_CHECK_POTONGAN_PAYMENT = 1,
            INDICATOR_CALL_DO_CHECKOUT = 2,
            INDICATOR_CALL_SEND_SMART_TRIGGER = 3;
    private static final int INDICATOR_INTENT_CHECK_VOUCHER = 4;
    private static final int INDICATOR_CALL_VOUCHER = 5;

    /**
     * Replaced by the merchandise data list from the discount response when that response flags it
     * as existing.
     */
    List<Merchandise> merchandiseList = new ArrayList<>();

    TextView
            textShippingMethod,
            textShippingValue,
            textPaymentMethod,
            textTotal,
            textTakenDate,
            textTakenTime,
            textAddressType,
            textEstimasi,
            textOrderCodeVBCA,
            textProductTitle,
            textVoucher,
            textRemoveVoucher,
            textObatResepNote;

    RecyclerView
            summaryRecycler,
            productRecycler,
            merchandiseRecycler;

    ImageView
            imageProductTitle,
            imageShippingMethod,
            imagePaymentMethod,
            buttonKeteranganIcon,
            buttonkuitansiIcon;

    View
            buttonKeterangan,
            noteLayout,
            noteButtonClose,
            noteButtonDelete,
            noteButtonSave,
            buttonkuitansi,
            kuitansiLayout,
            kuitansiButtonClose,
            kuitansiButtonDelete,
            kuitansiButtonSave;

    EditText
            kuitansiEditTextName,
            kuitansiEditTextNameDokter;

    CheckBox kuitansiCheckboxIncludeOngkir;

    LinearLayout
            layoutProductItem,
            layoutTakenDateTime,
            layoutAddress;

    EditText noteEditText;

    RelativeLayout
            layoutProductTitle,
            layoutDefault,
            layoutVoucher,
            layoutVoucherButton,
            layoutVoucherText;

    /**
     * The Intent values are kept here for the whole screen. The discount response can change
     * checkoutCarts in place through priceOverride.
     */
    CheckoutCarts checkoutCarts;
    Account checkoutAccount;
    PaymentMethod checkoutPayment;
    ShippingMethod checkoutShipping;
    ShippingRetrievalMethod checkoutShippingRetrieval;
    Address checkoutAddress;
    String checkoutAmbilDiApotekId;
    String checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed;
    String checkoutWaktuEstimasi;
    String checkoutAmbilDiApotekName, checkoutAmbilDiApotekAddress;
    String checkoutDeliverySource;
    String checkoutDeliverySourceType;
    /**
     * Read with a default of -1 and only ever compared with 1, so a missing or unexpected value
     * counts as false.
     */
    int checkoutIsUnregistered;
    int checkoutIsNewAddress;
    /**
     * Set from the checkout response's order code just before SEND_SMART_TRIGGER starts, and read
     * by getCall for that call.
     */
    String smartTriggerOrderCode;
    /**
     * The initializer is never used, because onCreate always overwrites this from the extra with a
     * default of false.
     */
    boolean checkoutAlnoLinPoint = true;
    /**
     * Comes from the discount response. When points are in use, the voucher button opens the
     * voucher screen only if this is true.
     */
    boolean allowVoucherWhenPoint = false;
    /**
     * Added to the total only when positive. A shipping-type voucher or a delivery discount larger
     * than the shipping cost can reduce the shown packing amount down to zero.
     */
    double checkoutPackingKayu;
    /**
     * -1 means no shipping cost was given. The screen then shows the "handled" text and adds no
     * shipping to the total. The discount response replaces this with the adjusted cost, computed
     * from realDeliveryValue.
     */
    double checkoutShippingCost;
    /**
     * Stays true unless the discount response reports fix_price 0. When false, calculateSummary
     * shows the original cost struck through beside the discounted one.
     */
    boolean deliveryFeeFixPrice = true;
    /**
     * Written by calculateSummary. When true, the checkout success handler routes to the COD
     * success screen whatever payment method was picked.
     */
    boolean forceCOD = false;
    boolean paketExpress = false;
    /**
     * Recomputed on every calculateSummary run. When true, the order is submitted as BANK TRANSFER
     * and routed to the points success screen.
     */
    boolean useAlnoLinPointFull = false;
    String checkoutKeterangan;
    boolean voucherFixPrice = false;
    /**
     * deliveryFeeValue is the shipping discount from the server. alnolinPointBalance is -1 when
     * its extra is absent. totalTermasukAlnolinPoints is the total after points and before any
     * admin fee. realDeliveryValue keeps the shipping cost from the Intent unchanged, so later
     * adjustments always start from it.
     */
    Double
            deliveryFeeValue = null,
            alnolinPointBalance = null,
            totalTermasukAlnolinPoints = null,
            realDeliveryValue = null;
    /**
     * minimalBankTransfer keeps 10000 unless the extra overrides it. potonganPayment is set only
     * from the discount response. totalPrice is the total before points and before any admin fee,
     * as calculateSummary leaves it.
     */
    double
            minimalBankTransfer = 10000d,
            potonganPayment = 0d,
            totalPrice = 0d;
    Voucher voucher;
    /**
     * Null means no receipt data is saved; the delete button returns it to null. Readers treat
     * null as false.
     */
    Boolean
            checkoutkuitansiIncludeOngkir;
    String
            checkoutkuitansiNama,
            checkoutkuitansiNamaDokter;
    boolean forcePriceWithoutPromo = false;
    String resepImagePath, resepImageName;
    /**
     * When set, getSubtotal returns this value instead of summing the cart lines, even when it is
     * zero.
     */
    Double subtotalOverride;
    /**
     * Loaded from the VOUCHER_BOOK_ON_USE preference. It is cleared in memory when the voucher
     * proves invalid, and the preference keys are removed after a successful checkout.
     */
    String voucherBookOnUse = "";
    SharedPreferences sharedPreferences;
    /**
     * Set from biaya_resep in the discount response and clamped to at least zero. It is added
     * after rounding to 100, so the rounding never covers it.
     */
    double biayaResepDokterSiaga = 0d;
    String dokterSiagaInvoiceNo;

    /* Firebase Analytics */
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set just before a success screen is started. onResume then closes this screen instead of
     * showing it again for an order already placed.
     */
    boolean allProcessDone = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * After a completed checkout, coming back to this screen opens MenuActivity with NEW_TASK and
     * CLEAR_TOP and finishes this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(allProcessDone) {
            Intent intent = new Intent(this, MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Checks the required extras, copies all extras into fields, wires the views and the note and
     * receipt overlays, draws an initial summary from the Intent values, and starts the discount
     * call. If any required extra fails the getIntentExtra check, the activity finishes without
     * any setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_confirm_activity);

        DebugUtils.getInstance().v("onCreate: CheckoutConfirmActivity");

        // The preferences file is named after the package. The booked voucher code is read before
        // any call, so the discount success handler can decide whether to chain the voucher call.
        sharedPreferences = getSharedPreferences(getPackageName(),Context.MODE_PRIVATE); //Mendapatkan sharedPreferences
        voucherBookOnUse = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");

        // getIntentExtra is given the key and the expected type. Any failure finishes the
        // activity, and the else branch keeps the rest of setup from running on missing data.
        if(!getIntentExtra(INDICATOR_EXTRA_CHECKOUT_CART, Parcelable.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, int.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT, Parcelable.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, int.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS, Parcelable.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_PAYMENT, Parcelable.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING, Parcelable.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU, double.class)
        ){
            DebugUtils.getInstance().v(getTag(), "onCreate: holder invalid, dumping activity");
            finish();
        }else{
            /* Get Intent Value */
            checkoutAccount = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT);
            checkoutAddress = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS);
            checkoutAmbilDiApotekId = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK);
            checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);
            checkoutIsNewAddress = getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, -1);
            checkoutIsUnregistered = getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, -1);
            // The extra is named K24KLIKPOINT but drives the points flag. Without the extra, no
            // points are used.
            checkoutAlnoLinPoint = getIntent().getBooleanExtra(INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT, false);
            checkoutPackingKayu = getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU, 0);
            checkoutPayment = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_PAYMENT);
            checkoutShipping = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING);
            // The -1 default flows into calculateSummary and getCall, both of which treat a
            // negative cost as "no shipping cost".
            checkoutShippingCost = getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, -1);
            checkoutShippingRetrieval = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL);
            // Autoboxes the cost as it was before any server adjustment. The discount handler
            // resets checkoutShippingCost from this value, so repeated responses do not stack
            // discounts.
            realDeliveryValue = checkoutShippingCost;
            alnolinPointBalance = getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE, -1);
            paketExpress = getIntent().getBooleanExtra(INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS, false);
            useAlnoLinPointFull = getIntent().getBooleanExtra(INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_FULL, false);

            // "-" stands in as the pickup outlet id sent with the checkout when no outlet was
            // chosen.
            if(checkoutAmbilDiApotekId == null){
                checkoutAmbilDiApotekId = "-";
            }

            // The opening hours are used only when both extras pass the check; otherwise both stay
            // null and the address is shown without hours.
            if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN, String.class)
                    && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED, String.class)) {
                checkoutAmbilDiApotekHourOpen = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN);
                checkoutAmbilDiApotekHourClosed = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED);
            }

            // The outlet name is read only when the outlet id extra is present, not when the name
            // extra alone is.
            if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK, String.class)){
                checkoutAmbilDiApotekName = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME);
            }

            if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS, String.class)){
                checkoutAmbilDiApotekAddress = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS);
            }

            if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE, String.class)){
                checkoutDeliverySource = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE);
            }

            if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE, String.class)){
                checkoutDeliverySourceType = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE);
            }

            if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI, String.class)) {
                checkoutWaktuEstimasi = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI);
            }

            // When the extra is absent, the field keeps its 10000 default.
            if(getIntentExtra(INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER, Double.class)){
                minimalBankTransfer = getIntent().getDoubleExtra(INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER, minimalBankTransfer);
            }

            if(getIntentExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH, String.class)){
                resepImagePath = getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH);
            }

            // An empty path is treated as no image, so inputFieldAction skips uploadFile and
            // getCall sends the non-multipart checkout.
            if(resepImagePath != null && resepImagePath.isEmpty()){
                resepImagePath = null;
            }

            forcePriceWithoutPromo = getIntentExtra(INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO, Boolean.class);

            if(getIntentExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO, String.class)){
                dokterSiagaInvoiceNo = getIntent().getStringExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO);
            }
            /* End Get Intent Value */

            initToolbar((Toolbar) findViewById(R.id.toolbar), getString(R.string.checkout_step_3), true);

            /* Firebase Analytics */
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            Button mainButton = findViewById(R.id.checkout_confirm_main_button);
            TextView textAddressReceiverAddress = findViewById(R.id.checkout_confirm_receiver_address);
            TextView textAddressReceiverName = findViewById(R.id.checkout_confirm_receiver_name);

            layoutAddress = findViewById(R.id.checkout_confirm_address_layout);
            layoutTakenDateTime = findViewById(R.id.checkout_confirm_date_time_layout);
            layoutDefault = findViewById(R.id.checkout_confirm_layout_default);
            layoutProductTitle = findViewById(R.id.checkout_confirm_product_title_layout);
            layoutProductItem = findViewById(R.id.checkout_confirm_product_item_layout);
            layoutVoucher = findViewById(R.id.checkout_confirm_voucher_layout);
            layoutVoucherButton = findViewById(R.id.checkout_confirm_voucher_layout_button);
            layoutVoucherText = findViewById(R.id.checkout_confirm_voucher_layout_text);
            textAddressType = findViewById(R.id.checkout_confirm_text_address_type);
            textEstimasi = findViewById(R.id.checkout_confirm_pengiriman_estimasi);
            textObatResepNote = findViewById(R.id.checkout_confirm_obat_resep);
            textOrderCodeVBCA = findViewById(R.id.checkout_confirm_text_vabca_alert);
            textProductTitle = findViewById(R.id.checkout_confirm_product_title);
            textPaymentMethod = findViewById(R.id.checkout_confirm_text_payment_method);
            textRemoveVoucher = findViewById(R.id.checkout_confirm_text_remove_voucher);
            textShippingMethod = findViewById(R.id.checkout_confirm_text_shipping_method);
            textShippingValue = findViewById(R.id.checkout_confirm_text_shipping_value);
            textTakenDate = findViewById(R.id.checkout_confirm_text_date);
            textTakenTime = findViewById(R.id.checkout_confirm_text_time);
            textTotal = findViewById(R.id.checkout_confirm_total);
            textVoucher = findViewById(R.id.checkout_confirm_text_voucher);
            imageProductTitle = findViewById(R.id.checkout_confirm_image_product_title);
            imageShippingMethod = findViewById(R.id.checkout_confirm_image_shipping_method);
            imagePaymentMethod = findViewById(R.id.checkout_confirm_image_payment_method);
            merchandiseRecycler = findViewById(R.id.checkout_confirm_merchandise_recycler);
            productRecycler = findViewById(R.id.checkout_confirm_product_recycler);
            summaryRecycler = findViewById(R.id.checkout_confirm_summary_recycler);
            buttonKeterangan = findViewById(R.id.checkout_confirm_button_notes);
            buttonKeteranganIcon = findViewById(R.id.checkout_confirm_button_notes_icon);
            buttonkuitansi = findViewById(R.id.checkout_confirm_button_kuitansi);
            buttonkuitansiIcon = findViewById(R.id.checkout_confirm_button_kuitansi_icon);
            noteLayout = findViewById(R.id.note_layout);
            noteEditText = findViewById(R.id.note_edittext);
            noteButtonClose = findViewById(R.id.note_button_close);
            noteButtonDelete = findViewById(R.id.note_button_delete);
            noteButtonSave = findViewById(R.id.note_button_save);

            kuitansiLayout = findViewById(R.id.kuitansi_layout);
            kuitansiEditTextName = findViewById(R.id.kuitansi_edittext_name);
            kuitansiCheckboxIncludeOngkir = findViewById(R.id.kuitansi_checkbox_include_ongkir);
            kuitansiEditTextNameDokter = findViewById(R.id.kuitansi_edittext_name_dokter);
            kuitansiButtonClose = findViewById(R.id.kuitansi_button_close);
            kuitansiButtonDelete = findViewById(R.id.kuitansi_button_delete);
            kuitansiButtonSave = findViewById(R.id.kuitansi_button_save);

            // With points in use and the server not allowing vouchers, the button only shows a
            // message. Otherwise it opens CheckoutVoucherActivity with the original shipping cost.
            // The chosen voucher comes back in onActivityResult under
            // INDICATOR_INTENT_CHECK_VOUCHER.
            layoutVoucherButton.setOnClickListener(view -> {
                if(checkoutAlnoLinPoint && !allowVoucherWhenPoint){
                    new MessageHelper(act())
                            .setMessage(getString(R.string.checkout_confirm_voucher_disabled))
                            .show();
                }else{
                    Intent intent = new Intent(act(), CheckoutVoucherActivity.class);
                    intent.putExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT, checkoutAccount);
                    intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
                    intent.putExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, checkoutIsUnregistered);
                    intent.putExtra(INDICATOR_EXTRA_CHECKOUT_PAYMENT, checkoutPayment);
                    intent.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING, checkoutShipping);
                    intent.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, realDeliveryValue);

                    if(forcePriceWithoutPromo) {
                        if(subtotalOverride != null) {
                            intent.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, realDeliveryValue);
                        }
                    }

                    startActivityForResult(intent, INDICATOR_INTENT_CHECK_VOUCHER);
                }
            });

            // After confirmation, the voucher is dropped, the button layout returns in place of
            // the voucher text, and the summary is recalculated without it. Cancelling does
            // nothing.
            textRemoveVoucher.setOnClickListener(v -> {
                new MessageHelper(act())
                        .setMessage(getString(R.string.remove_voucher))
                        .setOkButton(getString(R.string.yes), (dialog, which) -> {
                            voucher = null;
                            textRemoveVoucher.setVisibility(View.GONE);
                            textVoucher.setText("");
                            layoutVoucherButton.setVisibility(View.VISIBLE);
                            layoutVoucherText.setVisibility(View.GONE);
                            calculateSummary();
                        })
                        .setCancelButton(getString(R.string.no), (dialog, which) -> {

                        })
                        .show();
            });

            // The delivery address is shown by default. For outlet pickup, the outlet name and
            // address replace it when they were passed.
            textAddressReceiverName.setText(checkoutAddress.getName());
            textAddressReceiverAddress.setText(checkoutAddress.getAddressString());

            if(checkoutShipping.getName().equals("AMBIL DI APOTEK")){
                textAddressType.setText(getString(R.string.checkout_confirm_outlet_title));

                if(checkoutAmbilDiApotekName != null){
                    textAddressReceiverName.setText(checkoutAmbilDiApotekName);
                }

                if(checkoutAmbilDiApotekAddress != null){
                    // The hours line is appended only when both hour strings are valid, for
                    // example the address followed by "\nJam Operasional: 08:00 - 21:00".
                    textAddressReceiverAddress.setText(
                            DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed) ?
                                    checkoutAmbilDiApotekAddress+"\nJam Operasional: "+checkoutAmbilDiApotekHourOpen+" - "+checkoutAmbilDiApotekHourClosed :
                                    checkoutAmbilDiApotekAddress
                    );
                }
            }

            // Toggles the product list between VISIBLE and GONE and flips the chevron. A list in
            // any other visibility state is left unchanged.
            layoutProductTitle.setOnClickListener(view -> {
                if(layoutProductItem.getVisibility() == View.VISIBLE){
                    layoutProductItem.setVisibility(View.GONE);
                    imageProductTitle.setBackgroundResource(R.drawable.chevron_down_layout);
                }else if(layoutProductItem.getVisibility() == View.GONE){
                    layoutProductItem.setVisibility(View.VISIBLE);
                    imageProductTitle.setBackgroundResource(R.drawable.chevron_up_layout);
                }
            });

            // "[amount]" in the title becomes the line count in parentheses; a cart with 3 lines
            // gives "(3)".
            textProductTitle.setText(getString(R.string.checkout_confirm_product_title)
                    .replace("[amount]", "("+checkoutCarts.getCartList().size()+")"));
            productRecycler.setLayoutManager(new LinearLayoutManager(act()));
            productRecycler.setHasFixedSize(true);
            productRecycler.setAdapter(new CheckoutConfirmProductRecyclerAdapter(act(), checkoutCarts.getCartList()));

            /* Apply Logo */
            TransactionUtils.getInstance().getShippingImage(checkoutShippingRetrieval, imageShippingMethod);

            // For pickup, the estimate string is parsed as "yyyy-MM-dd HH:mm" and split into a
            // long date line and a "Pukul HH:mm" line, so a time of 14:30 shows "Pukul 14:30". If
            // the estimate is missing or fails to parse, the retrieval method name is shown
            // instead. Pickup shipping always reads "Gratis".
            if(checkoutShipping.getMetode().equals("AMBIL DI APOTEK")){
                layoutTakenDateTime.setVisibility(View.VISIBLE);
                textShippingMethod.setVisibility(View.GONE);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
                SimpleDateFormat dateFormatDate = new SimpleDateFormat("EEEE, dd MMM yyyy", AppUtils.getInstance().getLocale());
                SimpleDateFormat dateFormatTime = new SimpleDateFormat("HH:mm", AppUtils.getInstance().getLocale());

                Date date = null;
                if(checkoutWaktuEstimasi != null){
                    try {
                        date = dateFormat.parse(checkoutWaktuEstimasi);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if(date != null){
                    textTakenDate.setText(dateFormatDate.format(date));
                    textTakenTime.setText("Pukul "+dateFormatTime.format(date));
                }else{
                    textShippingMethod.setVisibility(View.VISIBLE);
                    textShippingMethod.setText(checkoutShippingRetrieval.getName());
                }
                textShippingValue.setText("Gratis");
            }else{
                textShippingMethod.setVisibility(View.VISIBLE);
                textShippingMethod.setText(checkoutShippingRetrieval.getName());
                // -1 shows the "handled" text. Otherwise the line shows shipping plus packing, so
                // 15000 shipping with 5000 packing displays 20000. This value is not updated
                // later, whereas the summary rows are.
                if(checkoutShippingCost == -1){
                    textShippingValue.setText(getString(R.string.transaction_pengiriman_handled));
                }else{
                    textShippingValue.setText(AppUtils.getInstance().currencyFormat(
                            checkoutShippingCost + checkoutPackingKayu
                            )
                    );
                }
            }
            DebugUtils.getInstance().v(getTag(), "onCreate: image url "+checkoutShipping.getUrlLogo()+" | "+checkoutPayment.getUrlLogo());

            // The overlay opens with the saved note. The note is only saved by the save button, so
            // closing or tapping the backdrop discards edits.
            buttonKeterangan.setOnClickListener(view -> {
                noteEditText.setText(checkoutKeterangan);
                LayoutUtils.getInstance().setVisibility(noteLayout, true);
            });

            noteButtonClose.setOnClickListener(view -> {
                hideKeterangan();
            });

            noteButtonDelete.setOnClickListener(view -> {
                checkoutKeterangan = null;
                hideKeterangan();
            });

            // Text that filterAscii would change is rejected with a message instead of being
            // saved, so a stored note always passes through filterAscii unchanged.
            noteButtonSave.setOnClickListener(view -> {
                String text = noteEditText.getText().toString();
                if(!text.equals(AppUtils.getInstance().filterAscii(text))){
                    new MessageHelper(act())
                            .setMessage(getString(R.string.transaction_checkout_notes_error_ascii))
                            .show();
                }else{
                    checkoutKeterangan = noteEditText.getText().toString();
                    hideKeterangan();
                }
            });

            View noteBackLayout = findViewById(R.id.note_back_layout);
            noteBackLayout.setOnClickListener(view -> {
                hideKeterangan();
            });
            /* End Note */

            buttonkuitansi.setOnClickListener(view -> {
                kuitansiEditTextName.setText(checkoutkuitansiNama);
                kuitansiCheckboxIncludeOngkir.setChecked(checkoutkuitansiIncludeOngkir != null && checkoutkuitansiIncludeOngkir);
                kuitansiEditTextNameDokter.setText(checkoutkuitansiNamaDokter);
                LayoutUtils.getInstance().setVisibility(kuitansiLayout, true);
            });

            kuitansiButtonClose.setOnClickListener(view -> {
                hideKuitansi();
            });

            kuitansiButtonDelete.setOnClickListener(view -> {
                checkoutkuitansiNama = null;
                checkoutkuitansiIncludeOngkir = null;
                checkoutkuitansiNamaDokter = null;
                hideKuitansi();
            });

            // Both names are saved already filtered by filterAscii, and the checkbox state becomes
            // a non-null Boolean.
            kuitansiButtonSave.setOnClickListener(view -> {
                checkoutkuitansiNama = AppUtils.getInstance().filterAscii(kuitansiEditTextName.getText().toString());
                checkoutkuitansiIncludeOngkir = kuitansiCheckboxIncludeOngkir.isChecked();
                checkoutkuitansiNamaDokter = AppUtils.getInstance().filterAscii(kuitansiEditTextNameDokter.getText().toString());
                hideKuitansi();
            });

            View kuitansiBackLayout = findViewById(R.id.kuitansi_back_layout);
            kuitansiBackLayout.setOnClickListener(view -> {
                hideKuitansi();
            });
            /* End Kuitansi */

            summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
            summaryRecycler.setHasFixedSize(true);
            calculateSummary();

            mainButton.setOnClickListener(view -> {
                inputFieldAction();
            });

            /* Setup Loading */
            setProgressDialog(INDICATOR_CALL_CHECK_POTONGAN_PAYMENT, getString(R.string.checkout_confirm_potongan_payment_loading));

            /* Setup Call */
            setCallRequiredField(INDICATOR_CALL_CHECK_POTONGAN_PAYMENT, "ada");
            // "ada" is registered as this call's required field; doOnApiCallSuccess reads "ada"
            // without a has() check. Reload is allowed for this call, and the success handler
            // resets the shipping cost first, so a reload recomputes rather than compounds.
            setCallAllowReload(INDICATOR_CALL_CHECK_POTONGAN_PAYMENT, true);

            initApiCall(INDICATOR_CALL_CHECK_POTONGAN_PAYMENT);
        }
    }

    /**
     * Every way of closing the note overlay goes through here, so the keyboard is hidden and the
     * note icon reflects the saved state.
     */
    private void hideKeterangan(){
        LayoutUtils.getInstance().setVisibility(noteLayout, false);
        LayoutUtils.getInstance().hideKeyboard(act(), noteEditText);

        refreshNoteAndKuitansiIcon();
    }

    /**
     * Hides the keyboard for both receipt text fields, whichever one had focus.
     */
    private void hideKuitansi(){
        LayoutUtils.getInstance().setVisibility(kuitansiLayout, false);
        LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextName);
        LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextNameDokter);

        refreshNoteAndKuitansiIcon();
    }

    /**
     * An icon shows a check only when its saved text is non-empty. The receipt icon depends on the
     * receipt name alone, not on the doctor name or the checkbox.
     */
    private void refreshNoteAndKuitansiIcon(){
        buttonKeteranganIcon.setImageDrawable(
                ContextCompat.getDrawable(
                        this,
                        checkoutKeterangan != null && !checkoutKeterangan.isEmpty() ? R.drawable.ic_check : R.drawable.ic_note_add_primary
                )
        );
        buttonkuitansiIcon.setImageDrawable(
                ContextCompat.getDrawable(
                        this,
                        checkoutkuitansiNama != null && !checkoutkuitansiNama.isEmpty() ? R.drawable.ic_check : R.drawable.ic_assignment_primary_24dp
                )
        );
    }

    /**
     * A server override wins outright. Otherwise the cart lines are summed, so lines of 10000 and
     * 25000 give 35000. No carts give 0.
     */
    private double getSubtotal(){
        double subtotal = 0;
        if(subtotalOverride != null){
            subtotal = subtotalOverride;
        }else{
            if(checkoutCarts != null) {
                for (Cart cart : checkoutCarts.getCartList()) {
                    subtotal = subtotal + cart.getSubtotal();
                }
            }
        }

        return subtotal;
    }

    /**
     * Recomputes every summary row, the displayed total and payment label, and the fields
     * totalPrice, totalTermasukAlnolinPoints, forceCOD and useAlnoLinPointFull. The order is:
     * subtotal minus a product voucher, plus shipping, plus packing, minus the payment discount,
     * rounded up to 100, plus the prescription fee, minus points, plus the admin fee. It runs at
     * startup, after voucher changes and after the discount response.
     */
    private void calculateSummary(){
        // voucherOk accepts any voucher that isOk. Only the "voucher" type lowers the subtotal;
        // the "ongkir" type is handled in the shipping branch below.
        boolean voucherOk = voucher != null && voucher.isOk();
        boolean usingVoucher = voucherOk && voucher.isOkAndJenisAndValid("voucher");

        // The payment discount is skipped whenever a product voucher or points are in use, so the
        // two never stack.
        boolean usingPotonganPayment = !usingVoucher && !checkoutAlnoLinPoint && potonganPayment > 0;

        // Starts from the possibly server-adjusted cost. The branches below may replace it with a
        // voucher price or a value recomputed from realDeliveryValue.
        double shippingCost = checkoutShippingCost;

        boolean usingPackingKayu = checkoutPackingKayu > 0;

        double usingVoucherPackingKayu = checkoutPackingKayu;

        // A negative cost keeps the "handled" label, and the later shippingCost >= 0 check keeps
        // it out of the total.
        String shippingValue = getString(R.string.transaction_pengiriman_handled);
        boolean usingShippingCost = checkoutShippingCost >= 0;
        Double deliveryFeeStrikeTroughValue = null;

        if(usingShippingCost){
            // A shipping voucher sets shipping to its biaya and shows the original cost struck
            // through. Any leftover voucher amount comes off packing, floored at zero: with 20000
            // packing, a leftover of 5000 leaves 15000 and a leftover of 30000 leaves 0.
            if(voucher != null && voucher.isOkAndJenisAndValid("ongkir")){
                deliveryFeeStrikeTroughValue = realDeliveryValue;
                shippingCost = voucher.getBiaya();
                shippingValue = AppUtils.getInstance().summaryDoubleToString(shippingCost, false, true);

                if(voucher.getSisaPotonganVoucher() != null){
                    usingVoucherPackingKayu = usingVoucherPackingKayu - voucher.getSisaPotonganVoucher();
                    if(usingVoucherPackingKayu < 0){
                        usingVoucherPackingKayu = 0;
                    }
                }
            }else{
                // A non-fixed server discount is applied again to the original cost. Shipping
                // 20000 with a 5000 discount gives 15000. A 25000 discount gives 0 shipping, and
                // the extra 5000 comes off packing.
                if(!deliveryFeeFixPrice && deliveryFeeValue != null && realDeliveryValue != null){
                    deliveryFeeStrikeTroughValue = realDeliveryValue;

                    Double remainingShippingValue = null;
                    if(deliveryFeeValue > realDeliveryValue){
                        remainingShippingValue = deliveryFeeValue - realDeliveryValue;
                        shippingCost = 0;
                    }else{
                        shippingCost = realDeliveryValue - deliveryFeeValue;
                    }
                    shippingValue = AppUtils.getInstance().summaryDoubleToString(shippingCost, false, true);

                    if(remainingShippingValue != null){
                        usingVoucherPackingKayu = usingVoucherPackingKayu - remainingShippingValue;
                        if(usingVoucherPackingKayu < 0){
                            usingVoucherPackingKayu = 0;
                        }
                    }
                }else{
                    // A fixed price, or no discount data, shows the current cost unchanged with no
                    // strike-through row.
                    shippingValue = AppUtils.getInstance().summaryDoubleToString(shippingCost, false, true, true);
                }
            }
        }

        double priceTemp = 0d + getSubtotal();

        // A product voucher is capped at the subtotal. A 50000 voucher on a 35000 subtotal leaves
        // 0, never a negative amount.
        if(usingVoucher){
            if(priceTemp > voucher.getBiaya()){
                priceTemp = priceTemp - voucher.getBiaya();
            }else{
                priceTemp = 0;
            }
        }

        // Subtotal after voucher, the base of the point value for COD
        double priceAfterVoucher = priceTemp;

        // Shipping enters the total only when known; the "handled" case adds nothing.
        if(shippingCost >= 0){
            priceTemp = priceTemp + shippingCost;
        }

        // The packing amount added is the one after voucher or discount leftovers, not the raw
        // extra value.
        if(usingPackingKayu){
            priceTemp = priceTemp + usingVoucherPackingKayu;
        }

        if(usingPotonganPayment){
            priceTemp = priceTemp - potonganPayment;
        }

        double pembulatanValue = 0d;

        // Rounds the running total up to the next multiple of 100: 123450 has a remainder of 50,
        // so 50 is added for 123500. An exact multiple adds nothing.
        double modHundred = AppUtils.getInstance().mod(priceTemp, 100);
        if(modHundred > 0){
            pembulatanValue = 100 - modHundred;
        }

        priceTemp = priceTemp + pembulatanValue;

        // The COD point base also includes the rounding amount, but excludes shipping, packing and
        // the payment discount. Points under COD therefore cannot pay for delivery.
        double usingAlnoLinPointValueThatMoneyCanBuy = priceAfterVoucher + pembulatanValue;

        // The fee goes into both the total and the COD point base after rounding, so it can be
        // paid with points.
        if(biayaResepDokterSiaga > 0) {
            priceTemp = priceTemp + biayaResepDokterSiaga;
            usingAlnoLinPointValueThatMoneyCanBuy = usingAlnoLinPointValueThatMoneyCanBuy + biayaResepDokterSiaga;
        }

        double usingAlnoLinPointValue = 0d;
        // A snapshot taken before points are deducted. It becomes totalPrice, which the checkout
        // request and the analytics event use.
        double totalPriceTemp = priceTemp;

        // Reset first, so a full-points state from an earlier run does not survive a change such
        // as removing a voucher.
        useAlnoLinPointFull = false;

        if(checkoutAlnoLinPoint){
            double alnoLinPointValueUse = usingAlnoLinPointValueThatMoneyCanBuy;
            // Outside COD, points may cover the whole rounded total, including shipping and
            // packing.
            if(!checkoutPayment.getMetode().equals("COD")){
                alnoLinPointValueUse = totalPriceTemp;
            }

            // The whole base is covered only when the balance reaches it. Otherwise the balance is
            // rounded down to a multiple of 100 before use; for example, a balance of 12,345 uses
            // 12,300. alnolinPointBalance is -1 when the extra was absent, and that yields a
            // negative value, which is never shown.
            if(alnolinPointBalance >= alnoLinPointValueUse){
                usingAlnoLinPointValue = alnoLinPointValueUse;
            }else{
                usingAlnoLinPointValue = alnolinPointBalance - AppUtils.getInstance().mod(alnolinPointBalance, 100);
            }

            // Points pay for everything when nothing is left after them. The screen then shows
            // ALNOLIN POINT, and checkout sends BANK TRANSFER as the method.
            useAlnoLinPointFull = (priceTemp - usingAlnoLinPointValue <= 0);
        }

        // Each row holds a label, a value and a style tag. The adapter receives
        // "TRANSACTION_SUMMARY_STRIKE_TROUGH" in the tag to draw that row struck through.
        List<String[]> summaryList = new ArrayList<>();
        // The subtotal row shows getSubtotal, the cart sum or the server override, before any
        // voucher is taken off.
        summaryList.add(new String[]{getString(R.string.transaction_subtotal), AppUtils.getInstance().summaryDoubleToString(getSubtotal(), false), ""});
        if(usingPotonganPayment){
            summaryList.add(new String[]{getString(R.string.transaction_potongan), AppUtils.getInstance().summaryDoubleToString(potonganPayment, true), ""});
        }
        if(usingVoucher){
            summaryList.add(new String[]{getString(R.string.transaction_voucher), AppUtils.getInstance().summaryDoubleToString(voucher.getBiaya(), true), ""});
        }

        // With a strike-through value and no fixed-price voucher, shipping takes two rows: the
        // original cost struck through, then the new value under a blank label. A fixed-price
        // voucher shows only the new value.
        if(deliveryFeeStrikeTroughValue != null && deliveryFeeStrikeTroughValue >= 0){
            if(voucherFixPrice){
                summaryList.add(new String[]{getString(R.string.transaction_pengiriman), shippingValue, ""});
            }else{
                summaryList.add(new String[]{getString(R.string.transaction_pengiriman), AppUtils.getInstance().summaryDoubleToString(deliveryFeeStrikeTroughValue, false), "TRANSACTION_SUMMARY_STRIKE_TROUGH"});
                summaryList.add(new String[]{"", shippingValue, ""});
            }
        }else{
            summaryList.add(new String[]{getString(R.string.transaction_pengiriman), shippingValue, ""});
        }

        // The packing row shows the amount after any voucher or discount leftover, so it can show
        // zero while the raw extra was positive.
        if(usingPackingKayu){
            summaryList.add(new String[]{getString(R.string.transaction_packing_kayu), AppUtils.getInstance().summaryDoubleToString(usingVoucherPackingKayu, false, true, true), ""});
        }

        if(pembulatanValue > 0){
            summaryList.add(new String[]{getString(R.string.transaction_pembulatan), AppUtils.getInstance().summaryDoubleToString(pembulatanValue, false), ""});
        }

        if(biayaResepDokterSiaga > 0){
            summaryList.add(new String[]{getString(R.string.transaction_biaya_resep), AppUtils.getInstance().summaryDoubleToString(biayaResepDokterSiaga, false), ""});
        }

        // Stored before the points deduction and before the admin fee.
        totalPrice = totalPriceTemp;

        // A zero or negative points value, as with an absent balance, adds no row and leaves the
        // total unchanged.
        if(checkoutAlnoLinPoint && usingAlnoLinPointValue > 0){
            summaryList.add(new String[]{getString(R.string.transaction_menggunakan_alnolin_point), AppUtils.getInstance().summaryDoubleToString(usingAlnoLinPointValue, true), ""});
            priceTemp = priceTemp - usingAlnoLinPointValue;
        }

        // The value inputFieldAction compares with the bank transfer minimum: after points, before
        // the admin fee.
        totalTermasukAlnolinPoints = priceTemp;

        // When a valid voucher takes the payable amount to zero or below and points do not cover
        // it, forceCOD makes the checkout success handler route to the COD screen.
        if(voucherOk && priceTemp <= 0 && !useAlnoLinPointFull){
            textPaymentMethod.setText(getResources().getString(R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase());

            //Update Image
            TransactionUtils.getInstance().getPaymentImage("COD", act(), imagePaymentMethod);

            forceCOD = true;
        }else{
            forceCOD = false;
        }

        boolean showEstimasi = false;

        // The estimate note appears only for COD with UNDER ONE HOUR or LANGSUNG delivery and a
        // positive shipping cost. The flag also goes to the summary adapter.
        if(
                checkoutPayment.getMetode().equals("COD")
                        &&
                        (
                                checkoutShipping.getMetode().equals("UNDER ONE HOUR")
                                        || checkoutShipping.getMetode().equals("LANGSUNG")
                        )
                        && shippingCost > 0
        ){
            showEstimasi = true;
        }

        //Biaya admin
        Double value = null;

        // The admin fee is added only to the displayed total, after the points deduction. It is
        // therefore never covered by points, and it is absent from totalPrice and
        // totalTermasukAlnolinPoints.
        if(
                checkoutPayment != null
                    && checkoutPayment.biayaAdminData != null
                    && checkoutPayment.biayaAdminData.value != null
                    && checkoutPayment.biayaAdminData.value > 0
        ){
            // A "nominal" fee is added as given. The "persen" fee is computed from the post-points
            // total and labelled as an estimate. Any other type adds nothing.
            if(checkoutPayment.biayaAdminData.type.equals("nominal")){
                value = checkoutPayment.biayaAdminData.value;
                summaryList.add(new String[]{"Biaya Admin", AppUtils.getInstance().summaryDoubleToString(value), ""});
            }else if(checkoutPayment.biayaAdminData.type.equals("persen")){
                value = Math.ceil(checkoutPayment.biayaAdminData.value * priceTemp / 100) * 100;
                summaryList.add(new String[]{"Biaya Admin (estimasi)", AppUtils.getInstance().summaryDoubleToString(value), ""});
            }

            if(value != null){
                priceTemp = priceTemp + value;
            }
        }

        LayoutUtils.getInstance().setVisibility(textEstimasi, showEstimasi);
        // The displayed total includes the admin fee, unlike totalPrice and
        // totalTermasukAlnolinPoints.
        textTotal.setText(AppUtils.getInstance().summaryDoubleToString(priceTemp, false, true));
        summaryRecycler.setAdapter(
                new CheckoutConfirmSummaryRecyclerAdapter(
                        act(),
                        summaryList,
                        showEstimasi
                )
        );

        // Full points coverage replaces the chosen method's label and logo with ALNOLIN POINT;
        // otherwise the chosen method is shown.
        if(useAlnoLinPointFull){
            textPaymentMethod.setText("ALNOLIN POINT");
            TransactionUtils.getInstance().getPaymentImage("ALNOLIN POINT", act(), imagePaymentMethod);
        }else{
            textPaymentMethod.setText(checkoutPayment.getName());
            TransactionUtils.getInstance().getPaymentImage(checkoutPayment, act(), imagePaymentMethod);
        }
    }

    /**
     * Applies the voucher returned by CheckoutVoucherActivity. A null result or a result without a
     * voucher, as on back navigation, keeps the current voucher and summary unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case INDICATOR_INTENT_CHECK_VOUCHER:{
                if(data != null){
                    Voucher v = data.getParcelableExtra("INDICATOR_EXTRA_VOUCHER");
                    if(v != null){
                        voucher = v;
                        // The fix-price flag decides whether calculateSummary shows a
                        // struck-through shipping row.
                        voucherFixPrice = data.getBooleanExtra("INDICATOR_EXTRA_VOUCHER_FIX_PRICE", false);

                        textRemoveVoucher.setVisibility(View.VISIBLE);
                        textVoucher.setText(voucher.getKode());
                        layoutVoucherButton.setVisibility(View.GONE);
                        layoutVoucherText.setVisibility(View.VISIBLE);
                        calculateSummary();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the request for each call index from the current fields. The voucher branch also
     * clears the applied voucher as a side effect, so a failed lookup leaves no voucher in use.
     */
    @Override
    protected Call<JsonObject> getCall(int callIndex) {
        if(callIndex == INDICATOR_CALL_CHECK_POTONGAN_PAYMENT){
            Map<String, Object> fields = new HashMap<>();

            // The user id is sent only for registered checkouts, and only when an account object
            // exists.
            if(checkoutIsUnregistered != 1) {
                if (checkoutAccount != null) {
                    fields.put("user_id", checkoutAccount.getUserId());
                }
            }

            fields.put("metodePembayaran", checkoutPayment.getMetode());
            fields.put("metodePengiriman", checkoutShipping.getMetode());

            // Gift lines, marked by a "BING_" id or the isBingkisan flag, are skipped, but keys
            // keep the cart index. Carts [A, BING_B, C] therefore send items[0] and items[2].
            // Other product ids must parse as integers, or Integer.parseInt throws.
            for(int i = 0; i < checkoutCarts.getCartList().size(); i++) {
                String productId = checkoutCarts.getCartList().get(i).getProductId();
                if(!productId.startsWith("BING_") && !checkoutCarts.getCartList().get(i).isBingkisan) {
                    fields.put("items[" + i + "][" + "id" + "]", AppUtils.getInstance().standardNumberFormat(Integer.parseInt(productId)));
                    fields.put("items[" + i + "][" + "qty" + "]", AppUtils.getInstance().standardNumberFormat(checkoutCarts.getCartList().get(i).getQuantity()));
                }
            }

            String userId = getDbHelper().getUserId();
            // The VA check is requested only for VA BCA or VA MANDIRI, and only for a registered
            // user with a stored id.
            if(checkoutIsUnregistered != 1
                    && userId != null
                    && (checkoutPayment.getMetode().equals("VA BCA")
                        || checkoutPayment.getMetode().equals("VA MANDIRI")
                    )
            ){
                fields.put("checkVaBcaWithUserId", userId);
            }

            if(forcePriceWithoutPromo){
                fields.put("force_price_without_promo", true);
            }

            if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()){
                fields.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
            }

            return getApiService().postPotonganPayment(fields);
        }else if(callIndex == INDICATOR_CALL_VOUCHER){
            voucher = null;

            Map<String, Object> fields = new HashMap<>();
            fields.put("voucher", voucherBookOnUse);
            fields.put("subtotal", getSubtotal());
            fields.put("delivery", checkoutShipping.getMetode());
            fields.put("feeship", realDeliveryValue >= 0 ? AppUtils.getInstance().standardNumberFormat(realDeliveryValue) : "null");
            fields.put("payment", checkoutPayment.getMetode());
            fields.put("email", checkoutAccount.getUsername());
            fields.put("login", checkoutIsUnregistered == 1 ? "0" : "1");

            for(int i = 0; i < checkoutCarts.getCartList().size(); i++){
                Cart c = checkoutCarts.getCartList().get(i);
                String cartProductId = c.getProductId();
                // Gift lines are sent with the "BING_" prefix removed and an is_bingkisan flag,
                // unlike the discount call, which omits them. Quantities are truncated to int, so
                // 2.0 becomes 2.
                if(c.getProductId().startsWith("BING_") || c.isBingkisan) {
                    cartProductId = cartProductId.replace("BING_", "");
                    fields.put("troli[" + i + "][" + "is_bingkisan" + "]", true);
                }
                fields.put("troli["+i+"]["+"id"+"]", cartProductId);
                fields.put("troli["+i+"]["+"qty"+"]", (int) Double.valueOf(c.getQuantity()).doubleValue());
            }

            return getApiService().voucher(fields);
        }else if(callIndex == INDICATOR_CALL_DO_CHECKOUT){
            // Sends the adjusted cost, except that with any voucher set and a known original cost,
            // the original realDeliveryValue is sent. With an original 20000 discounted to 15000,
            // a checkout without a voucher sends 15000 and one with a voucher sends 20000.
            String usingCheckoutShippingCost = checkoutShippingCost >= 0 ? AppUtils.getInstance().standardNumberFormat(checkoutShippingCost) : "null";

            if(voucher != null && realDeliveryValue != null && realDeliveryValue >=0){
                usingCheckoutShippingCost = AppUtils.getInstance().standardNumberFormat(realDeliveryValue);
            }

            CheckoutCallObject checkoutCall = new CheckoutCallObject();
            checkoutCall.init()
                    .setCheckoutIsUnregistered(checkoutIsUnregistered == 1)
                    .setCheckoutAccount(checkoutAccount)
                    .setCheckoutAddress(checkoutAddress)
                    .setCheckoutCart(checkoutCarts.getCartList())
                    .setPaymentMethod(checkoutPayment)
                    .setShippingMethod(checkoutShipping)
                    .setShippingCost(usingCheckoutShippingCost)
                    .setPackingKayu(checkoutPackingKayu)
                    .setAmbilDiApotekId(checkoutAmbilDiApotekId)
                    .setIsNewAddress(checkoutIsNewAddress == 1)
                    .setPotonganPayment(potonganPayment)
                    .setVoucher(voucher)
                    .setTotalPrice(totalPrice)
                    .setWaktuEstimasi(checkoutWaktuEstimasi)
                    .setAndroidVersion(AppUtils.getInstance().getVersionNow(this))
            ;

            // Full points coverage submits BANK TRANSFER as the method, though the success routing
            // later treats the order as ALNOLIN POINT.
            if(useAlnoLinPointFull){
                checkoutCall.setPaymentMethod("BANK TRANSFER");
            }

            // Only PAKET shipping carries a package type; express applies when the express extra
            // was true.
            if(checkoutShipping.getMetode().equals("PAKET") && paketExpress){
                checkoutCall.setTypePaket("express");
            }else if(checkoutShipping.getMetode().equals("PAKET")){
                checkoutCall.setTypePaket("regular");
            }

            if(checkoutAlnoLinPoint){
                checkoutCall.usingAlnoLinPoint = true;
            }

            // Empty notes and the literal string "null" in any case are left out of the request.
            if(checkoutKeterangan != null && !checkoutKeterangan.isEmpty() && !checkoutKeterangan.equalsIgnoreCase("null")){ //Note
                checkoutCall.setNotes(AppUtils.getInstance().filterAscii(checkoutKeterangan));
            }
            if(checkoutkuitansiNama != null && !checkoutkuitansiNama.isEmpty() && !checkoutkuitansiNama.equalsIgnoreCase("null")){ //Kuitansi
                String name = AppUtils.getInstance().filterAscii(checkoutkuitansiNama);
                boolean includeOngkir = checkoutkuitansiIncludeOngkir != null && checkoutkuitansiIncludeOngkir;

                checkoutCall.setKuitansi(name, includeOngkir, checkoutkuitansiNamaDokter);
            }

            if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()){
                checkoutCall.setDokterSiagaInvoiceNo(dokterSiagaInvoiceNo);
            }

            // Without an image, the builder's fields go out as a form with the delivery source
            // values as separate arguments. With an image, the multipart request omits those
            // source values and the promo flag.
            if(resepImagePath == null){
                Map<String, Object> field = checkoutCall.getFields();

                if(forcePriceWithoutPromo){
                    field.put("force_price_without_promo", true);
                }

                return getApiService().postCheckout(field, checkoutDeliverySource, checkoutDeliverySourceType);
            }else{
                // By this point uploadFile has replaced resepImagePath with the saved PNG copy and
                // set resepImageName, and that name is used for both the file part and
                // resep_file_name.
                File file = new File(resepImagePath);
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData( "file", resepImageName, fileBody );

                Map<String, RequestBody> requestBodyMap = checkoutCall.getRequests();
                requestBodyMap.put("with_resep", RequestBody.create(MediaType.parse("text/plain"), "1"));
                requestBodyMap.put("resep_file_name", RequestBody.create(MediaType.parse("text/plain"), resepImageName));

                // The multipart request uses a service built by ApiServiceGenerator with true as
                // its last argument, not getApiService().
                return ApiServiceGenerator.createService(act(), ApiService.class, true)
                        .postCheckout(requestBodyMap,
                                filePart
                        );

            }
        }else if(callIndex == INDICATOR_CALL_SEND_SMART_TRIGGER){
            return getApiService().sendSmartTrigger(smartTriggerOrderCode);
        }else{
            return super.getCall(callIndex);
        }
    }

    /**
     * A failed checkout shows the server's text: every string in each error_user array joined by
     * newlines, so {"email":["a","b"]} gives "a\nb". Otherwise the message field is used, and an
     * empty result falls back to the format-error string. A null body makes requireNonNull throw.
     * Other calls go to the base class.
     */
    @Override
    protected void doOnApiCallFail(int callIndex, Response<JsonObject> response) {
        if(callIndex == INDICATOR_CALL_DO_CHECKOUT){
            doOnApiCallFail(callIndex);

            DebugUtils.getInstance().v(getTag(), "doOnApiCallFail: callindex "+callIndex+" response "+response);

            StringBuilder errorMsg = new StringBuilder();
            if (Objects.requireNonNull(response.body()).has("error_user")) {
                try {
                    // A non-object error_user, or a non-array entry, lands in the catch; messages
                    // collected up to that point are kept.
                    for(Map.Entry<String,JsonElement> entry : response.body().get("error_user").getAsJsonObject().entrySet()){
                        for(JsonElement jsonElement : entry.getValue().getAsJsonArray()) {
                            errorMsg.append(jsonElement.getAsString()).append("\n");
                        }
                    }
                }catch (Exception e){
                    DebugUtils.getInstance().v(getTag(), "error_user not a json");
                }
            }else if(response.body().has("message")){
                errorMsg = new StringBuilder(response.body().get("message").getAsString());
            }

            StringBuilder errorMsgTrimmed = new StringBuilder(errorMsg.toString().trim());
            doOnApiCallFail(callIndex, (errorMsgTrimmed.length() == 0 ? new StringBuilder(getString(R.string.connection_error_message_json_falseformat)) : errorMsgTrimmed).toString());
        }else{
            super.doOnApiCallFail(callIndex, response);
        }
    }

    /**
     * A failed voucher lookup forgets the booked code for this screen only; the preference keeps
     * it until a checkout succeeds.
     */
    @Override
    protected void doOnApiCallFail(int callIndex, String message) {
        if(callIndex == INDICATOR_CALL_VOUCHER){
            voucherBookOnUse = "";

            new MessageHelper(this)
                    .setMessage("Voucher yang sedang digunakan tidak valid.")
                    .show();
        }else{
            super.doOnApiCallFail(callIndex, message);
        }
    }

    /**
     * Discount success applies server data to the price fields and recalculates once, then may
     * chain the voucher call. Voucher success applies the voucher. Checkout success clears the
     * cart and the booked voucher, starts the smart trigger and opens a success screen chosen by
     * payment method.
     */
    @Override
    protected void doOnApiCallSuccess(int callIndex, Response<JsonObject> response) {
        if(callIndex == INDICATOR_CALL_CHECK_POTONGAN_PAYMENT){
            boolean recalculate = false;

            // The discount applies only when "ada" is the string "1" and a potongan value is
            // present.
            if (Objects.requireNonNull(response.body()).get("ada").getAsString().equals("1")) {
                if (response.body().has("potongan")) {
                    potonganPayment = response.body().get("potongan").getAsDouble();

                    recalculate = true;
                }
            }

            if(response.body().has("merchandise")){
                if(response.body().get("merchandise").getAsJsonObject().has("exist")){
                    if(response.body().get("merchandise").getAsJsonObject().get("exist").getAsBoolean()){

                        if(response.body().get("merchandise").getAsJsonObject().has("data")){
                            merchandiseList = AppUtils.getInstance().gsonFormatter().fromJson(
                                    response.body().get("merchandise").getAsJsonObject().get("data"),
                                    new TypeToken<ArrayList<Merchandise>>(){}.getType()
                            );

                            // The merchandise list is shown only when the parsed data is
                            // non-empty; otherwise the recycler stays without an adapter.
                            if(!merchandiseList.isEmpty()){
                                merchandiseRecycler.setLayoutManager(new LinearLayoutManager(act()));
                                merchandiseRecycler.setHasFixedSize(false);
                                merchandiseRecycler.setAdapter(new MerchandiseRecyclerAdapter(act(), merchandiseList));
                            }
                        }

                    }
                }
            }

            // Every response starts from the original Intent cost, so reloading this call applies
            // the server's shipping rule once rather than on top of an earlier result.
            checkoutShippingCost = realDeliveryValue;

            if (checkoutShippingCost >= 0) {
                if(response.body().has("update_shipping_cost")){
                    // A shipping update is applied only when fix_price, percentage and value are
                    // all present, and only when the cost is known (not negative).
                    if(
                            response.body().get("update_shipping_cost").getAsJsonObject().has("fix_price")
                            && response.body().get("update_shipping_cost").getAsJsonObject().has("percentage")
                            && response.body().get("update_shipping_cost").getAsJsonObject().has("value")
                    ){
                        // fix_price 0 is a discount. A flat value comes off the cost, floored at
                        // zero: 20000 minus 5000 gives 15000, and a 25000 value gives 0, while
                        // deliveryFeeValue keeps the full 25000 for calculateSummary. A percentage
                        // of 10 takes 2000 off 20000, leaving 18000.
                        if(response.body().get("update_shipping_cost").getAsJsonObject().get("fix_price").getAsInt() == 0){ //Bukan harga fix
                            deliveryFeeFixPrice = false;
                            if(response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()) {
                                if(response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble() <= checkoutShippingCost){
                                    checkoutShippingCost = checkoutShippingCost - response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                                }else{
                                    checkoutShippingCost = 0;
                                }
                                deliveryFeeValue = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                            }else{ //Pakai hitung persen
                                double hitungPersen = (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble() / 100) * checkoutShippingCost;
                                checkoutShippingCost = checkoutShippingCost - hitungPersen;
                                deliveryFeeValue = hitungPersen;
                            }
                        } else {
                            // Any other fix_price sets the cost outright: the value replaces it,
                            // or the percentage of it becomes the cost, so 50 on 20000 gives
                            // 10000. deliveryFeeFixPrice stays true, so no strike-through row is
                            // shown.
                            if(response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()) {
                                checkoutShippingCost = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                            } else{
                                checkoutShippingCost = (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble() / 100) * checkoutShippingCost;
                            }
                        }
                        recalculate = true;
                    }
                }
            }

            // When the server names an order code, a notice shows it and opens that order's detail
            // screen with buttons hidden.
            if (response.body().has("vabca_ordercode_tobe_removed")
                    && !response.body().get("vabca_ordercode_tobe_removed").getAsString().isEmpty())
            {
                final String orderCode = response.body().get("vabca_ordercode_tobe_removed").getAsString();
                if(textOrderCodeVBCA != null){
                    LayoutUtils.getInstance().setText(
                            textOrderCodeVBCA,
                            getString(R.string.checkout_confirm_vabca_ordercode_default_text, orderCode)
                    );

                    LayoutUtils.getInstance().setVisibility(textOrderCodeVBCA, true);

                    textOrderCodeVBCA.setOnClickListener(view -> {
                        Intent transactionIntent = new Intent(act(), TransactionDetailActivity.class);
                        transactionIntent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
                        transactionIntent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
                        startActivity(transactionIntent);
                    });
                }
            }

            allowVoucherWhenPoint = DataUtils.getInstance().getAsBool(response.body(), "allow_voucher_when_point");

            if(DataUtils.getInstance().isValid(response.body(), "subtotal")) {
                subtotalOverride = response.body().get("subtotal").getAsDouble();
                recalculate = true;
            }

            // Prices are overridden in the cart lines in place, and the product list is refreshed
            // to show them.
            if(DataUtils.getInstance().isValid(response.body(), "product_price_override")){
                JsonObject productPriceOverride = response.body().get("product_price_override").getAsJsonObject();
                checkoutCarts.priceOverride(productPriceOverride);
                Objects.requireNonNull(productRecycler.getAdapter()).notifyDataSetChanged();
            }

            if(DataUtils.getInstance().isValid(response.body(), "biaya_resep")){
                biayaResepDokterSiaga = response.body().get("biaya_resep").getAsDouble();

                if(biayaResepDokterSiaga < 0){
                    biayaResepDokterSiaga = 0;
                }

                recalculate = true;
            }

            // Recalculates once for all the changes above, and only when at least one of them
            // happened.
            if(recalculate) {
                calculateSummary();
            }

            layoutDefault.setVisibility(View.GONE);

            // The booked voucher is checked only after this response, so getSubtotal already
            // returns any server subtotal when the voucher call is built.
            if(voucherBookOnUse != null && !voucherBookOnUse.isEmpty()) {
                setProgressDialog(INDICATOR_CALL_VOUCHER, getString(R.string.loading));
                initApiCall(INDICATOR_CALL_VOUCHER);
            }
        }else if(callIndex == INDICATOR_CALL_VOUCHER){
            // A voucher is built only when status, jenis and biaya are all present. It carries the
            // booked code, and it counts as applied only if isOk.
            boolean success = false;
            if (Objects.requireNonNull(response.body()).has("status") &&
                    response.body().has("jenis") && response.body().has("biaya")
            ) {
                voucher = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Voucher.class);
                voucher.setKode(voucherBookOnUse);

                success = voucher.isOk();
            }

            // Read whatever the outcome; only the string "1" counts as a fixed price.
            voucherFixPrice = response.body().has("fix_price") && response.body().get("fix_price").getAsString().equals("1");

            if(success){
                textRemoveVoucher.setVisibility(View.VISIBLE);
                textVoucher.setText(voucher.getKode());
                layoutVoucherButton.setVisibility(View.GONE);
                layoutVoucherText.setVisibility(View.VISIBLE);
                calculateSummary();

                Toast.makeText(this, "Voucher digunakan", Toast.LENGTH_LONG).show();
            }else{
                voucherBookOnUse = "";

                new MessageHelper(this)
                        .setMessage("Voucher yang sedang digunakan tidak valid.")
                        .show();
            }
        }else if (callIndex == INDICATOR_CALL_DO_CHECKOUT) {
            // order_code is read without a has() check, so a success body without it throws.
            final String orderCode = Objects.requireNonNull(response.body()).get("order_code").getAsString();

            String checkoutPaymentMethod = checkoutPayment.getMetode();
            String checkoutShippingMethod = checkoutShipping.getMetode();

            // The success screens get the server's total_price when it is present and
            // non-negative; otherwise they get the local total, which excludes the admin fee.
            Double usingTotalPrice = totalPrice;
            if(
                    response.body().has("total_price")
                            && !response.body().get("total_price").isJsonNull()
                            && response.body().get("total_price").getAsDouble() >= 0
            ){
                usingTotalPrice = response.body().get("total_price").getAsDouble();
            }

            // The smart trigger is started for a non-empty order code and marked as allowed to run
            // in the background, as this screen is about to be left.
            if(orderCode != null && !orderCode.isEmpty()){
                smartTriggerOrderCode = orderCode;
                setCallAllowOnBackground(INDICATOR_CALL_SEND_SMART_TRIGGER, true);
                initApiCall(INDICATOR_CALL_SEND_SMART_TRIGGER);
            }

            // Full points is checked after forceCOD, so it wins when both are set.
            if (forceCOD) {
                checkoutPaymentMethod = "COD";
            }

            if(useAlnoLinPointFull){
                checkoutPaymentMethod = "ALNOLIN POINT";
            }

            /* Firebase Analytics */
            String analyticsVACode = "";

            if(checkoutPaymentMethod.equalsIgnoreCase("VA BCA")
                    && response.body().has("va_code")
                    && !response.body().get("va_code").isJsonNull()
                    && !response.body().get("va_code").getAsString().isEmpty()){
                analyticsVACode = response.body().get("va_code").getAsString();
            }

            // The event logs the local totalPrice, not the server total, together with the routed
            // method name.
            Bundle bundle = new Bundle();
            bundle.putString("metode_pengiriman", checkoutShippingMethod);
            bundle.putString("metode_pembayaran", checkoutPaymentMethod);
            bundle.putString("kode_order", orderCode);
            bundle.putDouble("total", totalPrice);
            bundle.putString("kode_va_bca", analyticsVACode);

            mFirebaseAnalytics.logEvent("sukses_checkout", bundle);

            // The cart, the booked voucher keys and the local prescription image are all removed
            // before navigation, so none of them carries into a later checkout.
            getDbHelper().clearCart();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("VOUCHER_BOOK_ON_USE_ID");
            editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
            editor.remove("VOUCHER_BOOK_ON_USE");
            editor.apply();
            editor.commit();

            if(resepImagePath != null && !resepImagePath.isEmpty()){
                new ResepHelper(this).delete(resepImagePath);
            }

            // Set before the success activity starts, so onResume closes this screen when the user
            // comes back to it.
            allProcessDone = true;

            // Routes on the effective method after the COD and points overrides. Methods not
            // matched below fall through to the web-payment screen.
            if (checkoutPaymentMethod.equalsIgnoreCase("COD")) {
                Intent intent = new Intent(act(), SuccessCodActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_SHIPPING_METHOD", checkoutShippingMethod);
                if(checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty()) {
                    intent.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);
                }
                startActivity(intent);
            }
            //SUKSES TRANSFER VIA REKENING BANK
            else if (checkoutPaymentMethod.equalsIgnoreCase("BANK TRANSFER")) {
                Intent intent = new Intent(act(), SuccessBankTransferActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_SHIPPING_METHOD", checkoutShippingMethod);
                startActivity(intent);
            }
            //SUKSES MELAKUKAN TRANSFER BCA
            else if (checkoutPaymentMethod.equalsIgnoreCase("TRANSFER BCA")) {
                Intent intent = new Intent(act(), SuccessBankTransferActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_SHIPPING_METHOD", checkoutShippingMethod);
                intent.putExtra("EXTRA_PAYMENT_METHOD", "TRANSFER BCA");
                startActivity(intent);
            }
            //SUKSES PEMBELIAN MENGGUNAKAN BEBASBAYAR
            else if (checkoutPaymentMethod.equalsIgnoreCase("BEBASBAYAR")) {
                Intent intent = new Intent(act(), SuccessBebasbayarActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("INDICATOR_EXTRA_IS_FROM_CHECKOUT", true);
                startActivity(intent);
            }
            //SUKSES MELAKUKAN PEMBELIAN VIA VA BCA / MANDIRI
            else if(checkoutPaymentMethod.equalsIgnoreCase("VA BCA")
                    || checkoutPaymentMethod.equalsIgnoreCase("VA MANDIRI")) {  //Jika metode pembayaran virtual account
                //START VIRTUAL ACCOUNT
                String vaCode = "-";
                // VA success uses the server's expire_date. Without one, the date shown is now
                // plus two days in "yyyy-MM-dd HH:mm".
                String tglTransaksi = "";
                if(response.body().has("va_code")
                        && !response.body().get("va_code").isJsonNull()
                        && !response.body().get("va_code").getAsString().isEmpty()) {
                    vaCode = response.body().get("va_code").getAsString();
                }

                if(response.body().has("expire_date")
                        && !response.body().get("expire_date").isJsonNull()
                        && !response.body().get("expire_date").getAsString().isEmpty()) {
                    tglTransaksi = response.body().get("expire_date").getAsString();
                }else{
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    calendar.add(Calendar.DAY_OF_MONTH, 2);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
                    tglTransaksi = dateFormat.format(calendar.getTime());
                }

                Intent intent1 = new Intent(this, SuccessVaActivity.class);
                intent1.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                intent1.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", checkoutShippingMethod);
                intent1.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", checkoutPaymentMethod);
                intent1.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                intent1.putExtra("INDICATOR_EXTRA_DATE", tglTransaksi);
                intent1.putExtra("INDICATOR_EXTRA_TOTAL", usingTotalPrice);
                intent1.putExtra("INDICATOR_EXTRA_BACK_TO_HOME", true);
                startActivity(intent1);
            } else if (checkoutPaymentMethod.equalsIgnoreCase("ALNOLIN POINT")) {
                Intent intent = new Intent(act(), SuccessAlnoLinPointActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                // The name is built from prefix, first and last name with single spaces, so a null
                // part appears as the text "null".
                intent.putExtra("EXTRA_PATIENT_NAME", checkoutAccount.getPrefix()+" "+checkoutAccount.getName()+" "+checkoutAccount.getLastName());
                intent.putExtra("EXTRA_SHIPPING_METHOD", checkoutShippingMethod);
                if(checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty()) {
                    intent.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);
                }
                startActivity(intent);
            } else if (checkoutPaymentMethod.equalsIgnoreCase("GOPAY")) {
                Intent intent = new Intent(act(), SuccessGopayActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_TOTAL_PRICE", usingTotalPrice);
                startActivity(intent);
            } else if (checkoutPaymentMethod.equalsIgnoreCase("DANA")) {
                Intent intent = new Intent(act(), SuccessDanaActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_TOTAL_PRICE", usingTotalPrice);

                if(DataUtils.getInstance().isValid(response.body(), "dana_checkout_url")){
                    intent.putExtra("EXTRA_DANA_CHECKOUT_URL", response.body().get("dana_checkout_url").getAsString());
                }

                startActivity(intent);
            } else if (checkoutPaymentMethod.equalsIgnoreCase("SHOPEEPAY")) {
                Intent intent = new Intent(act(), SuccessShopeepayActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_TOTAL_PRICE", usingTotalPrice);

                if(DataUtils.getInstance().isValid(response.body(), "redirect_url_app")){
                    intent.putExtra("EXTRA_REDIRECT_URL_APP", response.body().get("redirect_url_app").getAsString());
                }

                if(DataUtils.getInstance().isValid(response.body(), "redirect_url_http")){
                    intent.putExtra("EXTRA_REDIRECT_URL_HTTP", response.body().get("redirect_url_http").getAsString());
                }

                startActivity(intent);
            } else  {
                Intent intent = new Intent(act(), SuccessWebViewActivity.class);
                String url = response.body().get("gateway_url").getAsString();
                String urlTarget = response.body().get("url").getAsString();
                String newUrl = null;
                String succesUrlContains = "paymentGateway/success";

                if(response.body().has("new_url")){
                    newUrl = response.body().get("new_url").getAsString();
                }

                // A non-empty success_url is passed in the order code extra instead of the order
                // code itself.
                if(
                        response.body().has("success_url")
                                && response.body().get("success_url").getAsString() != null
                                && !response.body().get("success_url").getAsString().isEmpty()
                ){
                    intent.putExtra("EXTRA_ORDER_CODE", response.body().get("success_url").getAsString());
                }else {
                    intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                }

                intent.putExtra("EXTRA_PAYMENT_METHOD", checkoutPaymentMethod);
                if(newUrl != null){
                    intent.putExtra("EXTRA_NEW_URL", newUrl);
                }else{
                    intent.putExtra("EXTRA_GATEWAY_URL", url);
                }
                intent.putExtra("EXTRA_TARGET_URL", urlTarget);
                intent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", succesUrlContains);
                startActivity(intent);
            }
        } else {
            super.doOnApiCallSuccess(callIndex, response);
        }
    }

    /**
     * Validates and starts checkout. Taps are ignored while the note or receipt overlay is open.
     * Bank transfer and VA methods need the post-points total to reach the minimum: with a 10000
     * minimum, 8000 shows a message, unless points cover everything.
     */
    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();

        if(noteLayout.getVisibility() == View.VISIBLE || kuitansiLayout.getVisibility() == View.VISIBLE){
            return;
        }

        List<String> paymentList = Arrays.asList("BANK TRANSFER", "TRANSFER BCA", "VA BCA", "VA MANDIRI");

        if(paymentList.contains(checkoutPayment.getMetode()) && totalTermasukAlnolinPoints < minimalBankTransfer && !useAlnoLinPointFull){
            new MessageHelper(this)
                    .setMessage("Total transaksi Anda ("+ AppUtils.getInstance().currencyFormat(totalTermasukAlnolinPoints)+") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal "+AppUtils.getInstance().currencyFormat(minimalBankTransfer))
                    .show();
        }else{
            // The saved texts are filtered again right before submitting, whatever path set them.
            checkoutKeterangan = AppUtils.getInstance().filterAscii(checkoutKeterangan);
            checkoutkuitansiNama = AppUtils.getInstance().filterAscii(checkoutkuitansiNama);
            checkoutkuitansiNamaDokter = AppUtils.getInstance().filterAscii(checkoutkuitansiNamaDokter);

            // With an image attached, uploadFile saves a resized copy first and starts the
            // checkout itself on success.
            if(resepImagePath != null && !resepImagePath.isEmpty()){
                uploadFile();
            }else{
                setProgressDialog(INDICATOR_CALL_DO_CHECKOUT, getString(R.string.checkout_confirm_do_checkout_loading));
                initApiCall(INDICATOR_CALL_DO_CHECKOUT);
            }
        }
    }

    /**
     * Saves a downsampled, rotated PNG copy of the prescription image, points resepImagePath at
     * that copy and sets resepImageName, then starts the checkout. If saving fails, it shows a
     * message and sends nothing.
     */
    private void uploadFile(){
        DebugUtils.getInstance().v(getTag()+":: uploadFile");

        showLoading(getString(R.string.resep_processing_text));

        boolean successSaveImage = true;

        Bitmap thumbnail;
        FileOutputStream fos = null;

        //Low Resolution
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions; calculateInSampleSize uses them so the
        // second decode loads a reduced bitmap bounded by RESEP_RESOLUTION.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resepImagePath, options);
        options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        thumbnail = BitmapFactory.decodeFile(resepImagePath,options);

        //Rotate Image
        thumbnail = AppUtils.getInstance().rotateImage(thumbnail, resepImagePath);

        // The file name is the last path segment, so "/a/b/photo.jpg" gives "photo.jpg".
        // "resep.png" is used only when the split yields no segments.
        String pathItems[] = resepImagePath.split(Pattern.quote("/"));

        resepImageName = "resep.png";
        if(pathItems.length > 0){
            resepImageName = pathItems[pathItems.length - 1];
        }
        resepImageName = resepImageName.trim();

        try {
            File pictureFile = AppUtils.getInstance().getOutputMediaFile(resepImageName);
            if (pictureFile == null) {
                DebugUtils.getInstance().e(getTag(), "uploadFile: picture file path failed");
                successSaveImage = false;
            } else {
                fos = new FileOutputStream(pictureFile);
                // The copy is written as PNG at quality 100. From here on, resepImagePath refers
                // to the copy, which getCall uploads.
                thumbnail.compress(Bitmap.CompressFormat.PNG,100, fos);
                resepImagePath = pictureFile.getAbsolutePath();
                DebugUtils.getInstance().e(getTag(), "uploadFile: "+resepImagePath);
            }
        } catch(Exception e){
            e.printStackTrace();
            successSaveImage = false;
        } finally {
            try {
                if (fos != null) fos.close();
            } catch(IOException e1){
                e1.printStackTrace();
            }
        }

        // The bitmap is recycled once it has been written out; it is not used after this point.
        if(thumbnail != null){
            thumbnail.recycle();
        }

        // The loading indicator is dismissed before the checkout call, which shows its own
        // progress dialog.
        dismissLoading();

        if(successSaveImage){
            setProgressDialog(INDICATOR_CALL_DO_CHECKOUT, getString(R.string.checkout_confirm_do_checkout_loading));
            initApiCall(INDICATOR_CALL_DO_CHECKOUT);
        }else{
            new MessageHelper(this)
                    .setTitle("Oops")
                    .setMessage("Gambar resep yang Anda pilih tidak valid, silakan cek ulang dari halaman troli")
                    .show();
        }
    }
}
