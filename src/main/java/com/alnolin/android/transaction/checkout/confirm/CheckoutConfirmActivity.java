/*
 * Final checkout confirmation screen: it reads the cart, account, address, shipping and payment
 * choices from intent extras, shows them with a price summary, and lets the user add a note,
 * kuitansi details and a voucher before placing the order. The last step of onCreate asks the
 * server for the deduction data. That response can change checkoutShippingCost, potonganPayment,
 * subtotalOverride, cart prices and biayaResepDokterSiaga, and it can start a check of a voucher
 * code remembered in shared preferences. calculateSummary turns these shared fields into the
 * summary rows, totalPrice, the points deduction and the forceCOD and useAlnoLinPointFull flags;
 * it runs again whenever the voucher or server data changes. The main button validates the totals,
 * optionally rescales and saves the resep image, and posts the checkout. On success it logs
 * analytics, clears local cart and voucher state, and opens a success screen chosen by the payment
 * method.
 */
package com.alnolin.android.transaction.checkout.confirm;

import android.content.Context;
import android.content.DialogInterface;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.merchandise.Merchandise;
import com.alnolin.android.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.ResepHelper;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.CheckoutCallObject;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.transaction.success.SuccessBankTransferActivity;
import com.alnolin.android.transaction.success.SuccessCodActivity;
import com.alnolin.android.transaction.success.SuccessDanaActivity;
import com.alnolin.android.transaction.success.SuccessGopayActivity;
import com.alnolin.android.transaction.success.SuccessAlnoLinPointActivity;
import com.alnolin.android.transaction.success.SuccessShopeepayActivity;
import com.alnolin.android.transaction.success.SuccessWebViewActivity;
import com.alnolin.android.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.transaction.success.doku.SuccessDokuActivity;
import com.alnolin.android.transaction.success.doku.SuccessVaActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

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
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Class untuk checkout confirmation
 */
public class CheckoutConfirmActivity extends ApiSupportedActivity{
    /**
     * Intent extra keys shared with the screens that start this activity and with
     * CheckoutVoucherActivity; the voucher picker's result is read back here with
     * INDICATOR_EXTRA_VOUCHER and INDICATOR_EXTRA_VOUCHER_FIX_PRICE.
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_ACCOUNT = "INDICATOR_EXTRA_CHECKOUT_ACCOUNT";
    public static final String INDICATOR_EXTRA_CHECKOUT_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_ADDRESS";
    /**
     * Carries the outlet id. When it is absent, onCreate stores "-" instead. Its check also
     * decides whether the _NAME extra is read at all.
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED";
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED = "INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED";
    public static final String INDICATOR_EXTRA_CHECKOUT_PAYMENT = "INDICATOR_EXTRA_CHECKOUT_PAYMENT";
    public static final String INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU = "INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING = "INDICATOR_EXTRA_CHECKOUT_SHIPPING";
    /**
     * A value of -1, which is also the default when the extra is missing, marks shipping as
     * handled elsewhere. Such shipping is shown as transaction_pengiriman_handled, adds nothing to
     * totals and goes to the server as the string "null".
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST = "INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST";
    public static final String INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS = "INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL = "INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL";
    public static final String INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT = "INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT";
    public static final String INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE = "INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE";
    public static final String INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_FULL = "INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_FULL";
    public static final String INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE = "INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE";
    public static final String INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE = "INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE";
    public static final String INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI = "INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI";
    public static final String INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER = "INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER";
    /**
     * An empty path is normalised to null in onCreate, so it counts as no resep and no upload
     * happens.
     */
    public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH = "INDICATOR_EXTRA_RESEP_IMAGE_PATH";
    public static final String INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO = "INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO";
    public static final String INDICATOR_EXTRA_VOUCHER = "INDICATOR_EXTRA_VOUCHER";
    public static final String INDICATOR_EXTRA_VOUCHER_FIX_PRICE = "INDICATOR_EXTRA_VOUCHER_FIX_PRICE";
    public static final String INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO = "INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO";

    /**
     * Request indices for the base class call machinery: getCall builds the request for each, and
     * doOnApiCallSuccess and both doOnApiCallFail overloads branch on the same values.
     */
    public static final int INDICATOR_CALL_CHECK_POTONGAN_PAYMENT = 1;
    public static final int INDICATOR_CALL_DO_CHECKOUT = 2;
    public static final int INDICATOR_CALL_SEND_SMART_TRIGGER = 3;
    public static final int INDICATOR_CALL_VOUCHER = 5;

    /**
     * Activity request code for the voucher picker, numbered apart from the call indices;
     * onActivityResult reacts only to this code.
     */
    public static final int INDICATOR_INTENT_CHECK_VOUCHER = 4;

    /**
     * Filled from intent extras in onCreate and read when every request is built. checkoutCarts is
     * the one object changed later, when the deduction response overrides product prices.
     */
    public Account checkoutAccount;
    public CheckoutAddress checkoutAddress;
    public CheckoutCarts checkoutCarts;
    /**
     * Note text, where null or empty means no note. The note panel's save button sets it, its
     * delete button sets it to null, and inputFieldAction passes it through filterAscii again
     * before checkout.
     */
    public String checkoutKeterangan;
    public String checkoutDeliverySource;
    public String checkoutDeliverySourceType;
    public String checkoutAmbilDiApotekId;
    public String checkoutAmbilDiApotekHourOpen;
    public String checkoutAmbilDiApotekHourClosed;
    public String checkoutAmbilDiApotekName;
    public String checkoutAmbilDiApotekAddress;
    public String checkoutWaktuEstimasi;
    /**
     * Both flags are only compared with 1 later, so the -1 defaults and any other value count as
     * false.
     */
    public int checkoutIsNewAddress;
    public int checkoutIsUnregistered;
    public PaymentMethod checkoutPayment;
    /**
     * Packing cost added after shipping in the header row and in calculateSummary; a shipping
     * discount larger than the shipping cost can reduce it there, but never below 0.
     */
    public double checkoutPackingKayu;
    public ShippingMethod checkoutShipping;
    /**
     * Shipping cost used for totals. It starts equal to the intent value, and each deduction
     * response first resets it to realDeliveryValue and then applies update_shipping_cost, so
     * repeated responses never stack discounts.
     */
    public double checkoutShippingCost;
    public ShippingRetrievalMethod checkoutShippingRetrieval;

    /**
     * kuitansi fields stay null until saved and go back to null on delete. Checkout sends them
     * only when checkoutkuitansiNama is non-empty and is not the text "null" in any letter case.
     */
    public String checkoutkuitansiNama;
    public Boolean checkoutkuitansiIncludeOngkir;
    public String checkoutkuitansiNamaDokter;

    public TextView textAddressType;
    public TextView textEstimasi;
    public TextView textObatResepNote;
    public TextView textOrderCodeVBCA;
    public TextView textProductTitle;
    public TextView textPaymentMethod;
    public TextView textRemoveVoucher;
    public TextView textShippingMethod;
    public TextView textShippingValue;
    public TextView textTakenDate;
    public TextView textTakenTime;
    public TextView textTotal;
    public TextView textVoucher;

    public ImageView imageProductTitle;
    public ImageView imageShippingMethod;
    public ImageView imagePaymentMethod;

    /**
     * Filled from the deduction response's merchandise data; the merchandise recycler is only set
     * up when this list is non-empty.
     */
    public List<Merchandise> merchandiseList = new ArrayList<>();

    public RecyclerView merchandiseRecycler;
    public RecyclerView productRecycler;
    public RecyclerView summaryRecycler;

    public View buttonKeterangan;
    public ImageView buttonKeteranganIcon;
    public View buttonkuitansi;
    public ImageView buttonkuitansiIcon;

    public View noteLayout;
    public EditText noteEditText;
    public View noteButtonClose;
    public View noteButtonDelete;
    public View noteButtonSave;
    public View kuitansiLayout;
    public EditText kuitansiEditTextName;
    public CheckBox kuitansiCheckboxIncludeOngkir;
    public EditText kuitansiEditTextNameDokter;
    public View kuitansiButtonClose;
    public View kuitansiButtonDelete;
    public View kuitansiButtonSave;

    public RelativeLayout layoutDefault;
    public RelativeLayout layoutProductTitle;
    public LinearLayout layoutProductItem;
    public LinearLayout layoutAddress;
    public LinearLayout layoutTakenDateTime;
    public RelativeLayout layoutVoucher;
    public RelativeLayout layoutVoucherButton;
    public RelativeLayout layoutVoucherText;

    /**
     * Path of the resep image. uploadFile replaces it with the path of the rescaled PNG copy it
     * writes, and that copy is uploaded and then deleted after a successful checkout.
     */
    public String resepImagePath;
    /**
     * File name used both for the multipart file part and for resep_file_name; uploadFile takes it
     * from the last path segment.
     */
    public String resepImageName;

    public SharedPreferences sharedPreferences;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Indikator klik poin dipakai atau tidak
     */
    public boolean checkoutAlnoLinPoint = true;

    /**
     * Indikator voucher dapat digunakan ketika poin dipakai
     */
    public boolean allowVoucherWhenPoint = false;


    /**
     * Indikator ongkir pakai value dari K24 atau natural
     */
    public boolean deliveryFeeFixPrice = true;

    /**
     * Force COD karena total jadi 0 akibat voucher
     */
    public boolean forceCOD = false;

    /**
     * Seluruh total dibayar dengan k24klikpoint
     */
    public boolean useAlnoLinPointFull = false;

    /**
     * Cek voucher nominal atau fixprice
     */
    public boolean voucherFixPrice = false;

    /**
     * Nilai potongan ongkir dari api, dipakai jika ongkir tidak fix price
     */
    public Double deliveryFeeValue = null;

    /**
     * Saldo k24klikpoin pasien
     */
    public Double alnolinPointBalance = null;

    /**
     * Total harga setelah potongan dari k24klikpoin
     */
    public Double totalTermasukAlnolinPoints = null;

    /**
     * Harga ongkir real
     */
    public Double realDeliveryValue = null;

    /**
     * Voucher in use, from the picker result or from the stored-code check. calculateSummary
     * applies it to the subtotal when isOkAndJenisAndValid("voucher") holds, and to shipping when
     * isOkAndJenisAndValid("ongkir") holds.
     */
    public Voucher voucher;

    /**
     * Lowest total after points allowed for the bank transfer and the two VA methods;
     * INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER overrides it when present.
     */
    public double minimalBankTransfer = 10000;
    /**
     * Amount from the deduction response. calculateSummary subtracts it only when neither a
     * subtotal voucher nor points are in use.
     */
    public double potonganPayment = 0;
    /**
     * Total before points and admin fee, including rounding and biaya resep. It is written by
     * calculateSummary, sent with the checkout and logged to analytics.
     */
    public double totalPrice = 0;

    public boolean forcePriceWithoutPromo = false;
    /**
     * Subtotal supplied by the server. When it is set, getSubtotal returns it instead of summing
     * the carts, and price overrides on the carts no longer change the subtotal.
     */
    public Double subtotalOverride;

    /**
     * Code read from shared preferences key VOUCHER_BOOK_ON_USE. When it is non-empty it is
     * checked right after the deduction response. This field is cleared when that check fails, and
     * the preference is removed after a successful checkout.
     */
    public String voucherBookOnUse = "";

    /**
     * Comes from the deduction response, with negative values clamped to 0. It is added after
     * rounding, so it is never rounded itself.
     */
    public double biayaResepDokterSiaga = 0;

    /**
     * Order code for the background smart-trigger call; it is set just before that call starts.
     */
    public String smartTriggerOrderCode;

    /**
     * Sent with both the deduction request and the checkout, but only when non-empty.
     */
    public String dokterSiagaInvoiceNo;

    /**
     * Only matters for PAKET shipping, where true sends type paket "express" and false sends
     * "regular".
     */
    public boolean paketExpress;

    //deteksi status apakah proses sudah berakhir dengan hasil checkout/redirect gateway
    public boolean allProcessDone = false;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context with ViewPumpContextWrapper before the base activity attaches
        // it, so layouts inflated here go through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the voucher picker's result is handled. Any result code is accepted as long as data
        // is present and carries a voucher; otherwise the current voucher stays in place.
        if(requestCode == INDICATOR_INTENT_CHECK_VOUCHER && data != null) {
            Voucher newVoucher = data.getParcelableExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_VOUCHER);

            if(newVoucher != null) {
                voucher = newVoucher;
                // voucherFixPrice decides whether calculateSummary shows a single shipping row or
                // a struck-through original followed by the discounted value.
                voucherFixPrice = data.getBooleanExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_VOUCHER_FIX_PRICE, false);

                textRemoveVoucher.setVisibility(View.VISIBLE);
                textVoucher.setText(voucher.getKode());
                layoutVoucherButton.setVisibility(View.GONE);
                layoutVoucherText.setVisibility(View.VISIBLE);

                // Recomputes totals with the new voucher; this can turn forceCOD or
                // useAlnoLinPointFull on or off.
                calculateSummary();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_confirm_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutConfirmActivity");
        // Private preferences named after the package. The same preferences have the three voucher
        // keys removed after a successful checkout.
        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        voucherBookOnUse = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");
        // All eight checks must pass. Otherwise the activity finishes before any view is bound,
        // because later code uses the cart, address, payment and shipping without null checks.
        if(!getIntentExtra(INDICATOR_EXTRA_CHECKOUT_CART, Parcelable.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, int.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT, Parcelable.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, int.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS, Parcelable.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_PAYMENT, Parcelable.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING, Parcelable.class)
                || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU, double.class)) {
            DebugUtils.getInstance().v(getTag(), "onCreate: holder invalid, dumping activity");
            this.finish();
            return;
        }

        checkoutAccount = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT);
        checkoutAddress = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS);
        checkoutAmbilDiApotekId = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK);
        checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);
        // The -1 defaults count as false, because both values are only compared with 1.
        checkoutIsNewAddress = getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, -1);
        checkoutIsUnregistered = getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, -1);
        // The field starts as true, but the extra always overwrites it here, so a missing extra
        // means points are off.
        checkoutAlnoLinPoint = getIntent().getBooleanExtra(INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT, false);
        checkoutPackingKayu = getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU, 0);
        checkoutPayment = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_PAYMENT);
        checkoutShipping = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING);
        checkoutShippingCost = getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, -1);
        // Keeps the intent value as the undiscounted shipping cost. checkoutShippingCost may be
        // reduced later, while the voucher request, the voucher picker and a checkout with a
        // voucher use this value.
        realDeliveryValue = checkoutShippingCost;
        checkoutShippingRetrieval = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL);
        // -1 when missing. calculateSummary caps the points deduction at this balance.
        alnolinPointBalance = getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE, -1);
        paketExpress = getIntent().getBooleanExtra(INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS, false);
        useAlnoLinPointFull = getIntent().getBooleanExtra(INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_FULL, false);
        // Placeholder outlet id used when none was passed; CheckoutCallObject receives this "-".
        if(checkoutAmbilDiApotekId == null) {
            checkoutAmbilDiApotekId = "-";
        }

        // Opening hours are read only as a pair, and the pickup address shows them only when
        // DataUtils accepts both strings.
        if (getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN,String.class)
                && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED,String.class)) {
            checkoutAmbilDiApotekHourOpen = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN);
            checkoutAmbilDiApotekHourClosed = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED);
        }

        // The outlet name is read when the outlet id extra passes the check, not when the name key
        // itself does.
        if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK, String.class)) {
            checkoutAmbilDiApotekName = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME);
        }

        if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS, String.class)) {
            checkoutAmbilDiApotekAddress = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS);
        }

        if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE, String.class)) {
            checkoutDeliverySource = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE);
        }

        if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE, String.class)) {
            checkoutDeliverySourceType = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE);
        }

        if(getIntentExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI, String.class)) {
            checkoutWaktuEstimasi = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI);
        }

        // minimalBankTransfer keeps its 10000 default unless this extra is present.
        if(getIntentExtra(INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER, Double.class)) {
            minimalBankTransfer = getIntent().getDoubleExtra(INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER, minimalBankTransfer);
        }

        if(getIntentExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_RESEP_IMAGE_PATH, String.class)) {
            resepImagePath = getIntent().getStringExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_RESEP_IMAGE_PATH);
        }

        // An empty path becomes null, so inputFieldAction, getCall and the success handler all
        // treat it as no resep.
        if(resepImagePath != null && resepImagePath.isEmpty()) {
            resepImagePath = null;
        }

        // Stores what getIntentExtra returns for this key; the extra's own boolean value is never
        // read.
        forcePriceWithoutPromo = getIntentExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO, Boolean.class);

        if(getIntentExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO, String.class)) {
            dokterSiagaInvoiceNo = getIntent().getStringExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO);
        }

        initToolbar((Toolbar) findViewById(R.id.checkout_confirm_toolbar), this.getString(R.string.checkout_step_3));

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Button mainButton = (Button) findViewById(R.id.checkout_confirm_main_button);

        TextView receiverAddressText = (TextView) findViewById(R.id.checkout_confirm_receiver_address);
        TextView receiverNameText = (TextView) findViewById(R.id.checkout_confirm_receiver_name);

        layoutAddress = (LinearLayout) findViewById(R.id.checkout_confirm_address_layout);
        layoutTakenDateTime = (LinearLayout) findViewById(R.id.checkout_confirm_date_time_layout);
        layoutDefault = (RelativeLayout) findViewById(R.id.checkout_confirm_layout_default);
        layoutProductTitle = (RelativeLayout) findViewById(R.id.checkout_confirm_product_title_layout);
        layoutProductItem = (LinearLayout) findViewById(R.id.checkout_confirm_product_item_layout);
        layoutVoucher = (RelativeLayout) findViewById(R.id.checkout_confirm_voucher_layout);
        layoutVoucherButton = (RelativeLayout) findViewById(R.id.checkout_confirm_voucher_layout_button);
        layoutVoucherText = (RelativeLayout) findViewById(R.id.checkout_confirm_voucher_layout_text);

        textAddressType = (TextView) findViewById(R.id.checkout_confirm_text_address_type);
        textEstimasi = (TextView) findViewById(R.id.checkout_confirm_pengiriman_estimasi);
        textObatResepNote = (TextView) findViewById(R.id.checkout_confirm_obat_resep);
        textOrderCodeVBCA = (TextView) findViewById(R.id.checkout_confirm_text_vabca_alert);
        textProductTitle = (TextView) findViewById(R.id.checkout_confirm_product_title);
        textPaymentMethod = (TextView) findViewById(R.id.checkout_confirm_text_payment_method);
        textRemoveVoucher = (TextView) findViewById(R.id.checkout_confirm_text_remove_voucher);
        textShippingMethod = (TextView) findViewById(R.id.checkout_confirm_text_shipping_method);
        textShippingValue = (TextView) findViewById(R.id.checkout_confirm_text_shipping_value);
        textTakenDate = (TextView) findViewById(R.id.checkout_confirm_text_date);
        textTakenTime = (TextView) findViewById(R.id.checkout_confirm_text_time);
        textTotal = (TextView) findViewById(R.id.checkout_confirm_total);
        textVoucher = (TextView) findViewById(R.id.checkout_confirm_text_voucher);

        imageProductTitle = (ImageView) findViewById(R.id.checkout_confirm_image_product_title);
        imageShippingMethod = (ImageView) findViewById(R.id.checkout_confirm_image_shipping_method);
        imagePaymentMethod = (ImageView) findViewById(R.id.checkout_confirm_image_payment_method);

        merchandiseRecycler = (RecyclerView) findViewById(R.id.checkout_confirm_merchandise_recycler);
        productRecycler = (RecyclerView) findViewById(R.id.checkout_confirm_product_recycler);
        summaryRecycler = (RecyclerView) findViewById(R.id.checkout_confirm_summary_recycler);

        buttonKeterangan = findViewById(R.id.checkout_confirm_button_notes);
        buttonKeteranganIcon = (ImageView) findViewById(R.id.checkout_confirm_button_notes_icon);
        buttonkuitansi = findViewById(R.id.checkout_confirm_button_kuitansi);
        buttonkuitansiIcon = (ImageView) findViewById(R.id.checkout_confirm_button_kuitansi_icon);
        noteLayout = findViewById(R.id.note_layout);
        noteEditText = (EditText) findViewById(R.id.note_edittext);
        noteButtonClose = findViewById(R.id.note_button_close);
        noteButtonDelete = findViewById(R.id.note_button_delete);
        noteButtonSave = findViewById(R.id.note_button_save);
        kuitansiLayout = findViewById(R.id.kuitansi_layout);
        kuitansiEditTextName = (EditText) findViewById(R.id.kuitansi_edittext_name);
        kuitansiCheckboxIncludeOngkir = (CheckBox) findViewById(R.id.kuitansi_checkbox_include_ongkir);
        kuitansiEditTextNameDokter = (EditText) findViewById(R.id.kuitansi_edittext_name_dokter);
        kuitansiButtonClose = findViewById(R.id.kuitansi_button_close);
        kuitansiButtonDelete = findViewById(R.id.kuitansi_button_delete);
        kuitansiButtonSave = findViewById(R.id.kuitansi_button_save);

        // Entry point for choosing a voucher. While points are in use it only shows a message,
        // unless the deduction response set allowVoucherWhenPoint; until that response arrives the
        // flag is false.
        layoutVoucherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkoutAlnoLinPoint && !allowVoucherWhenPoint) {
                    new MessageHelper(act())
                            .setMessage(getString(R.string.checkout_confirm_voucher_disabled))
                            .show();
                } else {
                    // The picker gets the account, cart, guest flag, payment, shipping, and
                    // realDeliveryValue as the shipping cost, so it always sees the cost before
                    // any server adjustment.
                    Intent checkVoucherIntent = new Intent(act(), CheckoutVoucherActivity.class);
                    checkVoucherIntent.putExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_CHECKOUT_ACCOUNT, checkoutAccount);
                    checkVoucherIntent.putExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
                    checkVoucherIntent.putExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, checkoutIsUnregistered);
                    checkVoucherIntent.putExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_CHECKOUT_PAYMENT, checkoutPayment);
                    checkVoucherIntent.putExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_CHECKOUT_SHIPPING, checkoutShipping);
                    checkVoucherIntent.putExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, realDeliveryValue);
                    if(forcePriceWithoutPromo && subtotalOverride != null) {
                        checkVoucherIntent.putExtra(CheckoutConfirmActivity.INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, realDeliveryValue);
                    }
                    // The chosen voucher comes back through onActivityResult under
                    // INDICATOR_INTENT_CHECK_VOUCHER.
                    startActivityForResult(checkVoucherIntent, INDICATOR_INTENT_CHECK_VOUCHER);
                }
            }
        });

        // Removal asks for confirmation first. Only the yes button clears the voucher and restores
        // the entry button; the no button leaves everything as it was.
        textRemoveVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MessageHelper(act())
                        .setMessage(getString(R.string.remove_voucher))
                        .setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The voucher is cleared before calculateSummary runs, so the
                                // rows, the totals and forceCOD fall back to the no-voucher case.
                                voucher = null;
                                textRemoveVoucher.setVisibility(View.GONE);
                                textVoucher.setText("");
                                layoutVoucherButton.setVisibility(View.VISIBLE);
                                layoutVoucherText.setVisibility(View.GONE);

                                calculateSummary();
                            }
                        })
                        .setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        });

        // The receiver lines start from the checkout address. The "AMBIL DI APOTEK" branch below
        // swaps in the outlet name and address only when those extras were given.
        receiverNameText.setText(checkoutAddress.getName());
        receiverAddressText.setText(checkoutAddress.getAddressString(act()));

        if(checkoutShipping.getName().equals("AMBIL DI APOTEK")){

            textAddressType.setText(getString(R.string.checkout_confirm_outlet_title));
            if(checkoutAmbilDiApotekName != null) {
                receiverNameText.setText(checkoutAmbilDiApotekName);
            }
            if(checkoutAmbilDiApotekAddress != null) {
                String tempAlamat = checkoutAmbilDiApotekAddress;
                // Hours go on a new line only when both strings are valid; for example, open
                // "08:00" and closed "21:00" append a line ending "08:00 - 21:00".
                if(DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed)) {
                    tempAlamat = tempAlamat
                            + "\nJam Operasional: "
                            + checkoutAmbilDiApotekHourOpen
                            + " - "
                            + checkoutAmbilDiApotekHourClosed;
                }
                receiverAddressText.setText(tempAlamat);
            }
        }

        // Toggles the product list between VISIBLE and GONE and flips the chevron to match; a list
        // in any other visibility state is left as it is.
        layoutProductTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(layoutProductItem.getVisibility() == View.VISIBLE) {
                    layoutProductItem.setVisibility(View.GONE);
                    imageProductTitle.setBackgroundResource(R.drawable.chevron_down_layout);
                } else if(layoutProductItem.getVisibility() == View.GONE) {
                    layoutProductItem.setVisibility(View.VISIBLE);
                    imageProductTitle.setBackgroundResource(R.drawable.chevron_up_layout);
                }
            }
        });

        // The cart count fills the [amount] placeholder, so three cart entries put "(3)" into the
        // title.
        textProductTitle.setText(getString(R.string.checkout_confirm_product_title).replace("[amount]", "(" + checkoutCarts.getCartList().size() + ")"));

        productRecycler.setLayoutManager(new LinearLayoutManager(act()));
        productRecycler.setHasFixedSize(true);
        // The adapter receives the same cart list that the deduction response may later reprice;
        // notifyDataSetChanged is called after such an override.
        productRecycler.setAdapter(new CheckoutConfirmProductRecyclerAdapter(act(), checkoutCarts.getCartList()));

        TransactionUtils.getInstance().getShippingImage(checkoutShippingRetrieval, act(), imageShippingMethod);

        // For pickup, the date and time come from checkoutWaktuEstimasi in yyyy-MM-dd HH:mm form.
        // If it is null or fails to parse, the shipping retrieval name is shown instead, and the
        // shipping value is the same fixed text either way.
        if(checkoutShipping.getMetode().equals("AMBIL DI APOTEK")) {
            // tanggal ambil di apotek
            layoutTakenDateTime.setVisibility(View.VISIBLE);
            textShippingMethod.setVisibility(View.GONE);

            SimpleDateFormat ISO = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
            SimpleDateFormat NICE_DATE = new SimpleDateFormat("EEEE, dd MMM yyyy", AppUtils.getInstance().getLocale());
            SimpleDateFormat NICE_TIME = new SimpleDateFormat("HH:mm", AppUtils.getInstance().getLocale());
            Date date = null;
            try {
                if(checkoutWaktuEstimasi != null) {
                    date = ISO.parse(checkoutWaktuEstimasi);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(date != null) {
                textTakenDate.setText(NICE_DATE.format(date));
                textTakenTime.setText("Pukul " + NICE_TIME.format(date));
            } else {
                textShippingMethod.setVisibility(View.VISIBLE);
                textShippingMethod.setText(checkoutShippingRetrieval.getName());
            }
            textShippingValue.setText("Gratis");
        } else {
            textShippingMethod.setVisibility(View.VISIBLE);
            textShippingMethod.setText(checkoutShippingRetrieval.getName());
            // -1 is the handled sentinel. Otherwise the header shows shipping plus packing from
            // the intent, e.g. 15000 + 5000 shown as 20000, before any server adjustment.
            if(checkoutShippingCost == -1) {
                textShippingValue.setText(getString(R.string.transaction_pengiriman_handled));
            } else {
                textShippingValue.setText(AppUtils.getInstance().currencyFormat(checkoutShippingCost + checkoutPackingKayu));
            }
        }

        DebugUtils.getInstance().v(getTag(), "onCreate: image url " + checkoutShipping.getUrlLogo() +" | " + checkoutPayment.getUrlLogo());

        // Opens the note panel prefilled with the saved note. Close and the backdrop keep the
        // saved value, delete clears it, and each of them hides the panel through hideKeterangan.
        buttonKeterangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteEditText.setText(checkoutKeterangan);
                LayoutUtils.getInstance().setVisibility(noteLayout, true);
            }
        });

        noteButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeterangan();
            }
        });

        noteButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkoutKeterangan = null;
                hideKeterangan();
            }
        });

        noteButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save rejects the note when filterAscii would change it, so the user has to
                // remove those characters; text is stored only when it already passes the filter.
                String notes = noteEditText.getText().toString();

                // filter notes
                if(!notes.equals(AppUtils.getInstance().filterAscii(notes))) {
                    new MessageHelper(act())
                            .setMessage(getString(R.string.transaction_checkout_notes_error_ascii))
                            .show();
                    return;
                }

                checkoutKeterangan = noteEditText.getText().toString();
                hideKeterangan();
            }
        });

        findViewById(R.id.note_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeterangan();
            }
        });

        // Opens the kuitansi panel with the saved values; a null include-shipping flag shows as
        // unchecked.
        buttonkuitansi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kuitansiEditTextName.setText(checkoutkuitansiNama);
                kuitansiCheckboxIncludeOngkir.setChecked(checkoutkuitansiIncludeOngkir == null ? false : checkoutkuitansiIncludeOngkir.booleanValue());
                kuitansiEditTextNameDokter.setText(checkoutkuitansiNamaDokter);
                LayoutUtils.getInstance().setVisibility(kuitansiLayout, true);
            }
        });

        kuitansiButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKuitansi();
            }
        });

        kuitansiButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkoutkuitansiNama = null;
                checkoutkuitansiIncludeOngkir = null;
                checkoutkuitansiNamaDokter = null;
                hideKuitansi();
            }
        });

        // Unlike the note, kuitansi names are filtered silently instead of being rejected, and the
        // checkbox state is stored as a non-null Boolean.
        kuitansiButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkoutkuitansiNama = AppUtils.getInstance().filterAscii(kuitansiEditTextName.getText().toString());
                checkoutkuitansiIncludeOngkir = kuitansiCheckboxIncludeOngkir.isChecked();
                checkoutkuitansiNamaDokter = AppUtils.getInstance().filterAscii(kuitansiEditTextNameDokter.getText().toString());
                hideKuitansi();
            }
        });

        findViewById(R.id.kuitansi_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKuitansi();
            }
        });

        // The layout manager has to be set before calculateSummary attaches the first summary
        // adapter.
        summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
        summaryRecycler.setHasFixedSize(true);
        // This first summary uses only intent values; the deduction response may recompute it.
        calculateSummary();

        // Placing the order goes through inputFieldAction, which does nothing while the note or
        // kuitansi panel is open.
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });

        // The deduction call starts as the last step of onCreate, after every view and listener
        // exists, because its success handler writes to them. "ada" is registered as the required
        // field for this call, and reloading it is allowed.
        setProgressDialog(CheckoutConfirmActivity.INDICATOR_CALL_CHECK_POTONGAN_PAYMENT, this.getString(R.string.checkout_confirm_potongan_payment_loading));
        setCallRequiredField(CheckoutConfirmActivity.INDICATOR_CALL_CHECK_POTONGAN_PAYMENT, "ada");
        setCallAllowReload(CheckoutConfirmActivity.INDICATOR_CALL_CHECK_POTONGAN_PAYMENT, true);
        initApiCall(CheckoutConfirmActivity.INDICATOR_CALL_CHECK_POTONGAN_PAYMENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // allProcessDone is set just before a success screen opens. Coming back here therefore
        // opens MenuActivity with the screens above it cleared and finishes this one, instead of
        // showing the confirmed order again.
        if (allProcessDone) {
            Intent i = new Intent(this, MenuActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        } else {
            // Otherwise the page is tracked as "Konfirmasi" on every resume.
            AppUtils.getInstance().addTrackingPage(act(), "Konfirmasi");
        }
    }

    /**
     * Hides the panel and keyboard without touching checkoutKeterangan; callers save or clear the
     * note first, then the icons are refreshed.
     */
    private void hideKeterangan() {
        LayoutUtils.getInstance().setVisibility(noteLayout, false);
        LayoutUtils.getInstance().hideKeyboard(act(), noteEditText);

        refreshNoteAndKuitansiIcon();
    }

    /**
     * Same as hideKeterangan for the kuitansi panel; either edit text may hold focus, so the
     * keyboard is hidden for each.
     */
    private void hideKuitansi() {
        LayoutUtils.getInstance().setVisibility(kuitansiLayout, false);
        LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextName);
        LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextNameDokter);

        refreshNoteAndKuitansiIcon();
    }

    /**
     * The note icon shows a check when the note is non-empty. The kuitansi icon shows a check when
     * the kuitansi name is non-empty, whatever the other two kuitansi fields hold.
     */
    private void refreshNoteAndKuitansiIcon() {
        buttonKeteranganIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(CheckoutConfirmActivity.this, (checkoutKeterangan != null && !checkoutKeterangan.isEmpty() ? R.drawable.ic_check : R.drawable.ic_note_add_primary)));
        buttonkuitansiIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(CheckoutConfirmActivity.this, (checkoutkuitansiNama == null || checkoutkuitansiNama.isEmpty() ? R.drawable.ic_assignment_primary_24dp : R.drawable.ic_check)));
    }

    /**
     * Runs on the calling thread between showLoading and dismissLoading, then starts the checkout
     * call only if a file was written.
     */
    private void uploadFile() {
        DebugUtils.getInstance().v(getTag() + ":: uploadFile");
        showLoading(getString(R.string.resep_processing_text));

        // The first pass decodes bounds only, so the sample size toward RESEP_RESOLUTION is chosen
        // before any pixels load; the second pass decodes the scaled bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resepImagePath, options);

        options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(resepImagePath, options);
        // The bitmap is rotated with the original path, before resepImagePath is replaced below.
        bitmap = AppUtils.getInstance().rotateImage(bitmap, resepImagePath);

        // The name is the last path segment, so ".../Pictures/img_01.jpg" gives "img_01.jpg";
        // "resep.png" is only the starting value.
        String[] tempExplode = resepImagePath.split(Pattern.quote("/"));
        resepImageName = "resep.png";
        if(tempExplode.length > 0) {
            resepImageName = tempExplode[tempExplode.length - 1];
        }
        resepImageName = resepImageName.trim();

        FileOutputStream out = null;
        boolean bitmapReady = false;
        try {
            // The rescaled image is written as PNG to a new media file, and resepImagePath then
            // points at it, so the upload and the later delete both use this copy.
            final File photo = AppUtils.getInstance().getOutputMediaFile(this.getApplicationContext(), resepImageName);
            if(photo == null) {
                DebugUtils.getInstance().e(getTag(), "uploadFile: picture file path failed");
            } else {
                out = new FileOutputStream(photo);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                resepImagePath = photo.getAbsolutePath();
                DebugUtils.getInstance().e(getTag(), "uploadFile: " + resepImagePath);
                bitmapReady = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The bitmap is recycled once written, since only the file is needed after this.
        if(bitmap != null) {
            bitmap.recycle();
        }

        dismissLoading();

        // bitmapReady stays false when no output file was given or writing threw. In that case the
        // user is told and no checkout starts.
        if(bitmapReady) {
            setProgressDialog(INDICATOR_CALL_DO_CHECKOUT, getString(R.string.checkout_confirm_do_checkout_loading));
            initApiCall(INDICATOR_CALL_DO_CHECKOUT);
        } else {
            new MessageHelper(this)
                    .setTitle("Oops")
                    .setMessage("Gambar resep yang Anda pilih tidak valid, silakan cek ulang dari halaman troli")
                    .show();
        }
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();
        // The main button is ignored while either overlay panel is showing.
        if(this.noteLayout.getVisibility() != View.VISIBLE && this.kuitansiLayout.getVisibility() != View.VISIBLE) {
            // jika menggunakan bank transfer, validasi minimal nominal bank tf
            if(Arrays.asList(
                            "BANK TRANSFER",
                            "TRANSFER BCA",
                            "VA BCA",
                            "VA MANDIRI"
                    ).contains(checkoutPayment.getMetode())
                    && totalTermasukAlnolinPoints < minimalBankTransfer
                    && !useAlnoLinPointFull) {
                // Example: a total after points of 8000 against the default minimum of 10000
                // blocks the four listed methods, unless the whole order is paid with points.
                new MessageHelper(this).setMessage(
                        "Total transaksi Anda ("
                                + AppUtils.getInstance().currencyFormat(totalTermasukAlnolinPoints)
                                +") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal "
                                + AppUtils.getInstance().currencyFormat(minimalBankTransfer)
                ).show();
            } else {
                // ascii check
                checkoutKeterangan = AppUtils.getInstance().filterAscii(checkoutKeterangan);
                // Free-text fields are filtered once more here, so every value reaches the request
                // in filtered form.
                checkoutkuitansiNama = AppUtils.getInstance().filterAscii(checkoutkuitansiNama);
                checkoutkuitansiNamaDokter = AppUtils.getInstance().filterAscii(checkoutkuitansiNamaDokter);

                // With a resep image the checkout call starts from uploadFile after the image is
                // written; without one it starts directly.
                if(resepImagePath != null && !resepImagePath.isEmpty()) {
                    uploadFile();
                } else {
                    setProgressDialog(INDICATOR_CALL_DO_CHECKOUT, this.getString(R.string.checkout_confirm_do_checkout_loading));
                    initApiCall(INDICATOR_CALL_DO_CHECKOUT);
                }
            }
        }
    }

    @Override
    public Call<JsonObject> getCall(int requestIndex) {
        if(requestIndex == INDICATOR_CALL_CHECK_POTONGAN_PAYMENT){

            Map<String, Object> field = new HashMap<>();
            // user_id is sent only for registered checkouts that have an account.
            if(checkoutIsUnregistered != 1 && checkoutAccount != null) {
                //guest tidak punya db id
                field.put("user_id", checkoutAccount.getID());
            }
            field.put("metodePembayaran", checkoutPayment.getMetode());
            field.put("metodePengiriman", checkoutShipping.getMetode());

            // index mengikuti posisi di troli, bingkisan dilewati
            int index = 0;
            // Items keep their cart position as index, so skipped entries leave gaps: carts [A,
            // BING_x, B] post items[0] and items[2]. Product ids without the BING_ prefix must
            // parse as int, or parseInt throws.
            for(Cart cart: checkoutCarts.getCartList()) {
                String productId = cart.getProductId();
                if(!productId.startsWith("BING_") && !cart.isBingkisan) {
                    field.put("items[" + index + "][id]", AppUtils.getInstance().standardNumberFormat(Integer.parseInt(productId)));
                    field.put("items[" + index + "][qty]", AppUtils.getInstance().standardNumberFormat(cart.getQuantity()));
                }
                index++;
            }

            String userId = getDbHelper().getUserId();
            // For the two VA methods, a registered checkout also sends the user id from the local
            // database.
            if(checkoutIsUnregistered != 1 && userId != null
                    && (
                    checkoutPayment.getMetode().equals("VA BCA") || checkoutPayment.getMetode().equals("VA MANDIRI")
            )) {
                field.put("checkVaBcaWithUserId", userId);
            }

            if(forcePriceWithoutPromo) {
                field.put("force_price_without_promo", true);
            }

            if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                field.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
            }

            return getApiService().postPotonganPayment(field);
        } else if(requestIndex == INDICATOR_CALL_VOUCHER) {
            // The voucher is cleared before the check is sent, so a failing check leaves no
            // voucher applied.
            voucher = null;
            Map<String, Object> body = new HashMap<>();
            body.put("voucher", voucherBookOnUse);
            // Subtotal uses the server override when the deduction response supplied one.
            body.put("subtotal", getSubtotal());
            body.put("delivery", checkoutShipping.getMetode());
            // bisa jadi gratis ongkir
            String shippingType = "null";
            // Shipping goes as the undiscounted realDeliveryValue, or as the string "null" when it
            // holds the -1 handled sentinel.
            if(realDeliveryValue >= 0){
                shippingType = AppUtils.getInstance().standardNumberFormat(realDeliveryValue);
            }
            body.put("feeship", shippingType);
            body.put("payment", checkoutPayment.getMetode());
            body.put("email", checkoutAccount.getUsername());
            // login is "0" for guests and "1" otherwise.
            body.put("login", checkoutIsUnregistered == 1 ? "0" : "1");

            int index = 0;
            // Unlike the deduction request, every entry is sent here. Bingkisan entries lose the
            // BING_ prefix and get is_bingkisan, and quantities are truncated to int, so 2.0
            // becomes 2.
            for(Cart cart: checkoutCarts.getCartList()) {
                String productId = cart.getProductId();
                if(cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                    productId = productId.replace("BING_", "");
                    body.put("troli[" + index + "][is_bingkisan]", true);
                }

                body.put("troli[" + index + "][id]", productId);
                body.put("troli[" + index + "][qty]", Double.valueOf(cart.getQuantity()).intValue());

                index++;
            }
            return getApiService().voucher(body);
        } else if(requestIndex == INDICATOR_CALL_DO_CHECKOUT) {
            // The shipping cost is "null" for the handled sentinel, otherwise the possibly
            // discounted checkoutShippingCost.
            String shippingCost = "null";
            if(checkoutShippingCost >= 0) {
                shippingCost = AppUtils.getInstance().standardNumberFormat(checkoutShippingCost);
            }
            // jika pakai voucher, kirim ongkir asli
            if(voucher != null && realDeliveryValue != null && realDeliveryValue >= 0) {
                // This replaces the value that update_shipping_cost reduced in the deduction
                // response.
                shippingCost = AppUtils.getInstance().standardNumberFormat(realDeliveryValue);
            }
            // Built from the current fields. totalPrice is the pre-points total last computed by
            // calculateSummary, which already reflects the current voucher because every voucher
            // change reruns it.
            CheckoutCallObject checkoutCallObject = new CheckoutCallObject()
                    .init()
                    .setCheckoutIsUnregistered(checkoutIsUnregistered == 1)
                    .setCheckoutAccount(checkoutAccount)
                    .setCheckoutAddress(checkoutAddress, this)
                    .setCheckoutCart(checkoutCarts.getCartList())
                    .setPaymentMethod(checkoutPayment)
                    .setShippingMethod(checkoutShipping)
                    .setShippingCost(shippingCost)
                    .setPackingKayu(checkoutPackingKayu)
                    .setAmbilDiApotekId(checkoutAmbilDiApotekId)
                    .setIsNewAddress(checkoutIsNewAddress == 1)
                    .setPotonganPayment(potonganPayment)
                    .setVoucher(voucher)
                    .setTotalPrice(totalPrice)
                    .setWaktuEstimasi(checkoutWaktuEstimasi)
                    .setAndroidVersion(AppUtils.getInstance().getVersionNow(this));

            // pakai bank transfer saja ketika menggunakan poin penuh
            if(useAlnoLinPointFull) {
                // Full points goes to the server as BANK TRANSFER. The success handler routes the
                // same order as ALNOLIN POINT.
                checkoutCallObject.setPaymentMethod("BANK TRANSFER");
            }

            // Type paket is set only for PAKET shipping.
            if(checkoutShipping.getMetode().equals("PAKET") && paketExpress) {
                checkoutCallObject.setTypePaket("express");
            } else if(checkoutShipping.getMetode().equals("PAKET")) {
                checkoutCallObject.setTypePaket("regular");
            }

            // Only the flag is set here; the amount of points is not part of this request.
            if(checkoutAlnoLinPoint) {
                checkoutCallObject.usingAlnoLinPoint = true;
            }

            // Notes equal to "null" in any letter case are dropped, like empty ones.
            if(checkoutKeterangan != null && !checkoutKeterangan.isEmpty() && !checkoutKeterangan.toLowerCase().equals("null")) {
                checkoutCallObject.setNotes(AppUtils.getInstance().filterAscii(checkoutKeterangan));
            }

            if(checkoutkuitansiNama != null && !checkoutkuitansiNama.isEmpty() && !checkoutkuitansiNama.toLowerCase().equals("null")) {
                checkoutCallObject.setKuitansi(
                        AppUtils.getInstance().filterAscii(checkoutkuitansiNama),
                        checkoutkuitansiIncludeOngkir == null ? false : checkoutkuitansiIncludeOngkir.booleanValue(),
                        checkoutkuitansiNamaDokter
                );
            }

            if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                checkoutCallObject.setDokterSiagaInvoiceNo(dokterSiagaInvoiceNo);
            }

            // A checkout with a resep image is sent as multipart: the CheckoutCallObject request
            // bodies plus with_resep "1", resep_file_name, and the file part named "file". Only
            // the other branch adds force_price_without_promo and the delivery source arguments.
            if(resepImagePath != null) {
                File filePart = new File(resepImagePath);
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), filePart);
                MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", resepImageName, fileBody);

                Map<String, RequestBody> checkoutField = checkoutCallObject.getRequests();
                checkoutField.put("with_resep", RequestBody.create(MediaType.parse("text/plain"), "1"));
                checkoutField.put("resep_file_name", RequestBody.create(MediaType.parse("text/plain"), resepImageName));

                // checkout dengan resep dikirim sebagai multipart
                return ApiServiceGenerator.createService(act(), ApiService.class, true).postCheckout(checkoutField, fileToUpload);
            } else {
                Map<String, Object> field = checkoutCallObject.getFields();
                if(forcePriceWithoutPromo) {
                    field.put("force_price_without_promo", true);
                }
                return getApiService().postCheckout(field, checkoutDeliverySource, checkoutDeliverySourceType);
            }
        } else if(requestIndex == INDICATOR_CALL_SEND_SMART_TRIGGER) {
            // Fire-and-forget background call; its success goes to the base handler.
            return getApiService().sendSmartTrigger(smartTriggerOrderCode);
        } else {
            return super.getCall(requestIndex);
        }
    }

    @Override
    public void doOnApiCallSuccess(int requestIndex, Response<JsonObject> response) {

        // Each section of the deduction response is optional. Any change that affects totals sets
        // doCalculateSummary, so the summary is rebuilt once at the end.
        if(requestIndex == INDICATOR_CALL_CHECK_POTONGAN_PAYMENT) {
            boolean doCalculateSummary = false;
            // ada must be "1" and potongan must be present; otherwise potonganPayment keeps its
            // value.
            if(response.body().get("ada").getAsString().equals("1") && response.body().has("potongan")) {
                potonganPayment = response.body().get("potongan").getAsDouble();
                doCalculateSummary = true;
            }

            //merchandise stuff [start]
            // ambil exist dan data dari merchadise
            if(
                    response.body().has("merchandise")
                            && response.body().get("merchandise").getAsJsonObject().has("exist")
                            && response.body().get("merchandise").getAsJsonObject().get("exist").getAsBoolean()
                            && response.body().get("merchandise").getAsJsonObject().has("data")) {
                // Merchandise is shown only when exist is true and data holds a non-empty list.
                merchandiseList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("merchandise").getAsJsonObject().get("data"), new TypeToken<ArrayList<Merchandise>>() {}.getType());
                if(merchandiseList.size() > 0) {
                    merchandiseRecycler.setLayoutManager(new LinearLayoutManager(act()));
                    merchandiseRecycler.setHasFixedSize(false);
                    merchandiseRecycler.setAdapter(new MerchandiseRecyclerAdapter(act(), merchandiseList));
                }
            }
            //merchandise stuff [end]

            // update ongkir, cek gratis ongkir
            checkoutShippingCost = realDeliveryValue;
            // checkoutShippingCost was just reset to realDeliveryValue, so a repeated response
            // adjusts the original cost rather than an already adjusted one. The block needs a
            // non-negative cost and all three keys.
            if(
                    checkoutShippingCost >= 0
                            && response.body().has("update_shipping_cost")
                            && response.body().get("update_shipping_cost").getAsJsonObject().has("fix_price")
                            && response.body().get("update_shipping_cost").getAsJsonObject().has("percentage")
                            && response.body().get("update_shipping_cost").getAsJsonObject().has("value")
                    ) {

                // fix_price 0 means value or percentage is a discount off the cost, kept in
                // deliveryFeeValue for calculateSummary. A non-zero fix_price means the result is
                // the new cost outright.
                if(response.body().get("update_shipping_cost").getAsJsonObject().get("fix_price").getAsInt() == 0) {
                    deliveryFeeFixPrice = false;
                    //ongkir tidak fix price, cateatan: value dari ongkir untuk ongkir tidak fix price, value menjadi biaya potongan
                    if(response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()){
                        // Example: value 5000 on cost 20000 leaves 15000. Value 25000 exceeds the
                        // cost, so the cost becomes 0 while deliveryFeeValue keeps 25000.
                        if(response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble() <= checkoutShippingCost) {
                            checkoutShippingCost -= response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                        } else {
                            checkoutShippingCost = 0;
                        }
                        deliveryFeeValue = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                    } else {
                        // Example: cost 20000 with percentage 25 gives a discount of 5000 and a
                        // cost of 15000.
                        double realFeeShip = checkoutShippingCost * (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble() / 100);
                        checkoutShippingCost = checkoutShippingCost - realFeeShip;
                        deliveryFeeValue = realFeeShip;
                    }
                } else {
                    if(response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()){
                        // Fixed price: value becomes the cost, or the cost is scaled by
                        // percentage, so 20000 at 50 becomes 10000. deliveryFeeFixPrice is not
                        // changed in this branch.
                        checkoutShippingCost = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                    } else {
                        checkoutShippingCost = checkoutShippingCost * (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble() / 100);
                    }
                }
                doCalculateSummary = true;
            }

            if(
                    response.body().has("vabca_ordercode_tobe_removed")
                            && !response.body().get("vabca_ordercode_tobe_removed").getAsString().isEmpty()
                    ){
                // When the response names a pending VA order, a tappable notice appears that opens
                // that order's transaction detail with its buttons hidden.
                final String orderCodeVaBca = response.body().get("vabca_ordercode_tobe_removed").getAsString();
                if (this.textOrderCodeVBCA != null) {
                    LayoutUtils.getInstance().setText(this.textOrderCodeVBCA, this.getString(R.string.checkout_confirm_vabca_ordercode_default_text, orderCodeVaBca));
                    LayoutUtils.getInstance().setVisibility(this.textOrderCodeVBCA, true);
                    textOrderCodeVBCA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(act(), TransactionDetailActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCodeVaBca);
                            intent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
                            startActivity(intent);
                        }
                    });
                }
            }

            // Read from every deduction response; it decides whether the voucher button works
            // while points are used.
            this.allowVoucherWhenPoint = DataUtils.getInstance().getAsBool(response.body(), "allow_voucher_when_point");

            if(DataUtils.getInstance().isValid(response.body(), "subtotal")) {
                subtotalOverride = (Double) response.body().get("subtotal").getAsDouble();
                doCalculateSummary = true;
            }

            // Cart prices are overridden in place and the product list is redrawn; getSubtotal
            // sums these prices unless subtotalOverride is set.
            if(DataUtils.getInstance().isValid(response.body(), "product_price_override")) {
                JsonObject override = response.body().get("product_price_override").getAsJsonObject();
                checkoutCarts.priceOverride(override);
                productRecycler.getAdapter().notifyDataSetChanged();
            }

            //calculate biaya resep
            if(DataUtils.getInstance().isValid(response.body(), "biaya_resep")) {
                biayaResepDokterSiaga = response.body().get("biaya_resep").getAsDouble();
                if(biayaResepDokterSiaga < 0) {
                    biayaResepDokterSiaga = 0.0d;
                }
                doCalculateSummary = true;
            }

            if(doCalculateSummary) {
                calculateSummary();
            }
            this.layoutDefault.setVisibility(View.GONE);

            // A remembered voucher code is checked only after the deduction data is in, because
            // its request uses getSubtotal and realDeliveryValue.
            if(voucherBookOnUse != null && !voucherBookOnUse.isEmpty()) {
                setProgressDialog(CheckoutConfirmActivity.INDICATOR_CALL_VOUCHER, getString(R.string.loading));
                this.initApiCall(CheckoutConfirmActivity.INDICATOR_CALL_VOUCHER);
            }
        } else if(requestIndex == INDICATOR_CALL_VOUCHER) {

            boolean validVoucher = false;
            // A voucher is built only when status, jenis and biaya are all present. Its code is
            // the stored one, not a value from the response.
            if(response.body().has("status") && response.body().has("jenis") && response.body().has("biaya")) {
                voucher = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Voucher.class);
                voucher.setKode(voucherBookOnUse);
                validVoucher = voucher.isOk();
            }

            // fix_price is read even when the voucher turns out invalid.
            if(response.body().has("fix_price") && response.body().get("fix_price").getAsString().equals("1")) {
                voucherFixPrice = true;
            } else{
                voucherFixPrice = false;
            }

            // For an invalid voucher, the stored code is forgotten for this screen and the user is
            // told; voucher itself was already set to null when the request was built.
            if (validVoucher) {
                textRemoveVoucher.setVisibility(View.VISIBLE);
                textVoucher.setText(voucher.getKode());
                layoutVoucherButton.setVisibility(View.GONE);
                layoutVoucherText.setVisibility(View.VISIBLE);

                calculateSummary();

                Toast.makeText(CheckoutConfirmActivity.this, "Voucher digunakan", Toast.LENGTH_LONG).show();
            } else {
                voucherBookOnUse = "";
                new MessageHelper(this).setMessage("Voucher yang sedang digunakan tidak valid.").show();
            }
        } else if(requestIndex == CheckoutConfirmActivity.INDICATOR_CALL_DO_CHECKOUT) {
            // order_code is read unconditionally. The server's total_price replaces totalPrice
            // only when present and non-negative, and only the screens that take a total receive
            // it.
            String orderCode = response.body().get("order_code").getAsString();
            String checkoutPaymentMethod = checkoutPayment.getMetode();
            String checkoutShippingMethod = checkoutShipping.getMetode();

            Double finalTotalPrice = totalPrice;
            if(response.body().has("total_price") && !response.body().get("total_price").isJsonNull()) {
                if (response.body().get("total_price").getAsDouble() >= 0) {
                    finalTotalPrice = response.body().get("total_price").getAsDouble();
                }
            }

            // panggil smart trigger
            if(orderCode != null && !orderCode.isEmpty()) {
                // The smart trigger is allowed to run in the background, so it does not hold up
                // the success screen.
                smartTriggerOrderCode = orderCode;
                setCallAllowOnBackground(CheckoutConfirmActivity.INDICATOR_CALL_SEND_SMART_TRIGGER, true);
                initApiCall(CheckoutConfirmActivity.INDICATOR_CALL_SEND_SMART_TRIGGER);
            }

            // force COD karena total jadi 0 akibat voucher
            if(forceCOD) {
                checkoutPaymentMethod = "COD";
            }

            // pakai poin penuh
            if(useAlnoLinPointFull) {
                checkoutPaymentMethod = "ALNOLIN POINT";
            }

            // The account is rebuilt from the response's user_id and the checkout account's
            // profile, then stored as the logged-in user; this also happens after a guest
            // checkout.
            Account user = new Account();
            user.setID(AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("user_id"), Integer.TYPE));
            user.setUsername(checkoutAccount.getUsername());
            user.setPassword(checkoutAccount.getPasswordDecrypted());
            user.setName(checkoutAccount.getName());
            user.setLastName(checkoutAccount.getLastName());
            user.setGender(checkoutAccount.getGender());
            user.setPrefix(checkoutAccount.getPrefix());
            user.setMobilePhone(checkoutAccount.getMobilePhone());
            user.setMobilePhoneVerified(checkoutAccount.getMobilePhoneVerified());

            getDbHelper().setLogin(user);

            // kodeVA stays empty except for that one VA method with a non-empty va_code; it only
            // feeds the analytics event.
            String kodeVA = "";
            if(checkoutPaymentMethod.equalsIgnoreCase("VA BCA") && response.body().has("va_code") && !response.body().get("va_code").isJsonNull() && !response.body().get("va_code").getAsString().isEmpty()) {
                kodeVA = response.body().get("va_code").getAsString();
            }

            // kirim ke analytics
            Bundle params = new Bundle();
            // Both analytics events log totalPrice, the local pre-points total, not
            // finalTotalPrice from the server.
            params.putString("metode_pengiriman", checkoutShippingMethod);
            params.putString("metode_pembayaran", checkoutPaymentMethod);
            params.putString("kode_order", orderCode);
            params.putDouble("total", totalPrice);
            params.putString("kode_va_bca", kodeVA);
            mFirebaseAnalytics.logEvent("sukses_checkout", params);

            // kirim ke facebook
            Bundle parametersFB = new Bundle();
            // The same order is also logged to AppEventsLogger as a purchase event, with English
            // parameter names.
            parametersFB.putString("shipping_method", checkoutShippingMethod);
            parametersFB.putString("payment_method", checkoutPaymentMethod);
            parametersFB.putString("order_code", orderCode);
            parametersFB.putDouble("total", totalPrice);
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            logger.logEvent("purchase", parametersFB);

            // The local cart and the remembered voucher keys are cleared only after the server has
            // accepted the order.
            getDbHelper().clearCart();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("VOUCHER_BOOK_ON_USE_ID");
            editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
            editor.remove("VOUCHER_BOOK_ON_USE");
            editor.apply();
            editor.commit();

            if(resepImagePath != null && !resepImagePath.isEmpty()) {
                // Deletes the rescaled copy that uploadFile wrote, since resepImagePath points at
                // it by now.
                new ResepHelper(this).delete(resepImagePath);
            }

            // Set before the success screen opens, so onResume leaves this screen when the user
            // comes back.
            allProcessDone = true;

            // The success screen is chosen by the adjusted method name, compared ignoring case.
            // Methods not listed fall through to the web view branch at the end.
            if(checkoutPaymentMethod.equalsIgnoreCase("COD")) {
                Intent i = new Intent(act(), SuccessCodActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_SHIPPING_METHOD", checkoutShippingMethod);
                if(checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty()) {
                    i.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);
                }
                startActivity(i);
            } else if(checkoutPaymentMethod.equalsIgnoreCase("BANK TRANSFER")) {
                Intent i = new Intent(act(), SuccessBankTransferActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_SHIPPING_METHOD", checkoutShippingMethod);
                startActivity(i);
            } else if (checkoutPaymentMethod.equalsIgnoreCase("TRANSFER BCA")) {
                Intent i = new Intent(act(), SuccessBankTransferActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_SHIPPING_METHOD", checkoutShippingMethod);
                i.putExtra("EXTRA_PAYMENT_METHOD", "TRANSFER BCA");
                startActivity(i);
            } else if (
                    checkoutPaymentMethod.equalsIgnoreCase("DOKU")
                            || checkoutPaymentMethod.equalsIgnoreCase("KARTU KREDIT")
                            || checkoutPaymentMethod.equalsIgnoreCase("OCBC")
                            || checkoutPaymentMethod.equalsIgnoreCase("ATM BERSAMA")
                            || checkoutPaymentMethod.equalsIgnoreCase("PROMO BNI")
                            || checkoutPaymentMethod.equalsIgnoreCase("BNI DEBIT ONLINE")
                            || checkoutPaymentMethod.equalsIgnoreCase("BUKOPIN")
                            || checkoutPaymentMethod.equalsIgnoreCase("MAYBANK")
                            || checkoutPaymentMethod.equalsIgnoreCase("MANDIRI CLICKPAY")
            ) {
                // This group of card and bank methods shares one success screen and passes the
                // method name along.
                Intent i = new Intent(act(), SuccessDokuActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_PAYMENT_METHOD", checkoutPaymentMethod);
                i.putExtra("EXTRA_SHIPPING_METHOD", checkoutShippingMethod);
                startActivity(i);
            } else if (checkoutPaymentMethod.equalsIgnoreCase("BEBASBAYAR")) {
                Intent i = new Intent(act(), SuccessBebasbayarActivity.class);
                i.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                i.putExtra("INDICATOR_EXTRA_IS_FROM_CHECKOUT", true);
                startActivity(i);
            } else if(
                    checkoutPaymentMethod.equalsIgnoreCase("VA BCA")
                            || checkoutPaymentMethod.equalsIgnoreCase("VA MANDIRI")
            ) {
                // The VA code falls back to "-", and the expiry falls back to two days from now in
                // yyyy-MM-dd HH:mm form when the server sends none.
                String vaCode = "-";
                if(response.body().has("va_code") && !response.body().get("va_code").isJsonNull() && !response.body().get("va_code").getAsString().isEmpty()) {
                    vaCode = response.body().get("va_code").getAsString();
                }
                String expireDate = "";
                if(response.body().has("expire_date") && !response.body().get("expire_date").isJsonNull() && !response.body().get("expire_date").getAsString().isEmpty()) {
                    expireDate = response.body().get("expire_date").getAsString();
                } else {
                    // default kadaluarsa 2 hari dari sekarang
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis());
                    c.add(Calendar.DATE, 2);
                    expireDate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale()).format(c.getTime());
                }
                Intent i = new Intent(this, SuccessVaActivity.class);
                i.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                i.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", checkoutShippingMethod);
                i.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", checkoutPaymentMethod);
                i.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                i.putExtra("INDICATOR_EXTRA_DATE", expireDate);
                i.putExtra("INDICATOR_EXTRA_TOTAL", finalTotalPrice);
                i.putExtra("INDICATOR_EXTRA_BACK_TO_HOME", true);
                startActivity(i);
            } else if (checkoutPaymentMethod.equalsIgnoreCase("ALNOLIN POINT")) {
                // Full-points orders reach this branch, even though they were sent to the server
                // as BANK TRANSFER.
                Intent i = new Intent(act(), SuccessAlnoLinPointActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_PATIENT_NAME", checkoutAccount.getPrefix() + " " + checkoutAccount.getName() + " " + checkoutAccount.getLastName());
                i.putExtra("EXTRA_SHIPPING_METHOD", checkoutShippingMethod);
                if(checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty()) {
                    i.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);
                }
                startActivity(i);
            } else if(checkoutPaymentMethod.equalsIgnoreCase("GOPAY")) {
                Intent i = new Intent(act(), SuccessGopayActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_TOTAL_PRICE", finalTotalPrice);
                startActivity(i);
            } else if(checkoutPaymentMethod.equalsIgnoreCase("DANA")) {
                Intent i = new Intent(act(), SuccessDanaActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_TOTAL_PRICE", finalTotalPrice);
                if(DataUtils.getInstance().isValid(response.body(), "dana_checkout_url")) {
                    i.putExtra("EXTRA_DANA_CHECKOUT_URL", response.body().get("dana_checkout_url").getAsString());
                }
                startActivity(i);
            } else if(checkoutPaymentMethod.equalsIgnoreCase("SHOPEEPAY")) {
                Intent i = new Intent(act(), SuccessShopeepayActivity.class);
                i.putExtra("EXTRA_ORDER_CODE", orderCode);
                i.putExtra("EXTRA_TOTAL_PRICE", finalTotalPrice);
                if(DataUtils.getInstance().isValid(response.body(), "redirect_url_app")) {
                    i.putExtra("EXTRA_REDIRECT_URL_APP", response.body().get("redirect_url_app").getAsString());
                }
                if(DataUtils.getInstance().isValid(response.body(), "redirect_url_http")) {
                    i.putExtra("EXTRA_REDIRECT_URL_HTTP", response.body().get("redirect_url_http").getAsString());
                }
                startActivity(i);
            } else {
                // Any other method opens the web view, and gateway_url and url must both be
                // present. new_url, when sent, replaces the gateway URL, and EXTRA_ORDER_CODE
                // carries success_url, or the order code when success_url is missing or empty.
                Intent i = new Intent(act(), SuccessWebViewActivity.class);
                String gatewayUrl = response.body().get("gateway_url").getAsString();
                String targetUrl = response.body().get("url").getAsString();
                String newUrl = null;
                if(response.body().has("new_url")) {
                    newUrl = response.body().get("new_url").getAsString();
                }
                String successUrl = response.body().has("success_url") && response.body().get("success_url").getAsString() != null && !response.body().get("success_url").getAsString().isEmpty() ? response.body().get("success_url").getAsString() : orderCode;
                i.putExtra("EXTRA_ORDER_CODE", successUrl);
                i.putExtra("EXTRA_PAYMENT_METHOD", checkoutPaymentMethod);
                if(newUrl != null) {
                    i.putExtra("EXTRA_NEW_URL", newUrl);
                } else {
                    i.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
                }
                i.putExtra("EXTRA_TARGET_URL", targetUrl);
                i.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");
                startActivity(i);
            }
        } else {
            super.doOnApiCallSuccess(requestIndex, response);
        }
    }

    @Override
    public void doOnApiCallFail(int requestIndex, Response<JsonObject> response) {
        // For a failed checkout, the user-facing message is built from error_user or message
        // before the string overload runs.
        if(requestIndex == CheckoutConfirmActivity.INDICATOR_CALL_DO_CHECKOUT) {
            // The one-argument overload from the base class runs first, before any message is
            // built.
            this.doOnApiCallFail(requestIndex);
            DebugUtils.getInstance().v(getTag(), "doOnApiCallFail: callindex " + requestIndex + " response " + response);
            String errorMessage = "";
            // error_user is read as an object of string arrays, so
            // {"email":["a","b"],"phone":["c"]} gives "a\nb\nc\n", trimmed to "a\nb\nc". Any other
            // shape is logged and keeps whatever was gathered before the failure.
            if(response.body().has("error_user")) {
                try {
                    Set<Map.Entry<String, JsonElement>> entrySet = response.body().get("error_user").getAsJsonObject().entrySet();
                    for (Map.Entry<String, JsonElement> entry : entrySet) {
                        for(JsonElement json: entry.getValue().getAsJsonArray()) {
                            errorMessage += json.getAsString() + "\n";
                        }
                    }
                } catch (Exception e) {
                    // error_user bukan json
                    DebugUtils.getInstance().v(getTag(), "error_user not a json");
                }
            } else if(response.body().has("message")) {
                errorMessage = response.body().get("message").getAsString();
            }

            errorMessage = errorMessage.trim();

            // An empty message falls back to the generic format error string, then goes through
            // the string overload, which hands checkout failures to the base class.
            this.doOnApiCallFail(requestIndex, errorMessage.isEmpty() ? this.getString(R.string.connection_error_message_json_falseformat) : errorMessage);
        } else {
            super.doOnApiCallFail(requestIndex, response);
        }
    }

    @Override
    public void doOnApiCallFail(int requestIndex, String message) {
        // A failed voucher check forgets the stored code and tells the user; every other call gets
        // the base handling.
        if(requestIndex == INDICATOR_CALL_VOUCHER) {
            voucherBookOnUse = "";
            new MessageHelper(this).setMessage("Voucher yang sedang digunakan tidak valid.").show();
        } else {
            super.doOnApiCallFail(requestIndex, message);
        }
    }

    /**
     * subtotal dari override api jika ada, jika tidak jumlah subtotal troli
     */
    private double getSubtotal() {
        // Example: carts with subtotals 12000 and 8000 give 20000 unless the server sent an
        // override; with no carts the result is 0.
        double subtotal = 0;
        if(subtotalOverride != null) {
            subtotal = subtotalOverride;
        } else {
            if(checkoutCarts != null) {
                for (Cart cart : checkoutCarts.getCartList()) {
                    subtotal += cart.getSubtotal();
                }
            }
        }

        return subtotal;
    }

    /**
     * Rebuilds the summary rows, the total text, totalPrice, totalTermasukAlnolinPoints,
     * useAlnoLinPointFull and forceCOD from the current state. It reads checkoutShippingCost,
     * realDeliveryValue, potonganPayment and the voucher without changing them, so calling it
     * again with the same state gives the same rows and totals.
     */
    private void calculateSummary() {
        // subtotal
        double subtotal = 0;
        boolean cek = true;

        // voucherOk covers any valid voucher and later drives forceCOD; useVoucher covers only the
        // subtotal kind.
        boolean voucherOk = voucher != null && voucher.isOk();
        boolean useVoucher = voucherOk && voucher.isOkAndJenisAndValid("voucher");
        // Reset on every run, so the flag reflects only the current totals.
        useAlnoLinPointFull = false;
        // The server deduction is applied only when neither a subtotal voucher nor points are in
        // use.
        boolean usePotonganCabang = !useVoucher && !checkoutAlnoLinPoint && potonganPayment > 0;

        // Local copies are used so shipping and packing can be adjusted for display and totals
        // without touching the fields.
        double shippingCost = checkoutShippingCost;
        double packingKayu = checkoutPackingKayu;
        // usePaketKayu comes from the original packing cost, so the packing row still shows when
        // discounts bring it to 0.
        boolean usePaketKayu = packingKayu > 0;

        String ongkir;
        // -1 means no struck-through shipping row and no leftover shipping discount.
        double strikeOutOngkir = -1;
        double realShippingCost = -1;
        String handledDeliveryText = this.getString(R.string.transaction_pengiriman_handled);
        // slip karena pakai ongkir -1 sebagai handled by merchant
        if(shippingCost >= 0) {
            // pakai voucher gratis ongkir
            if(
                    voucher != null
                            && voucher.isOkAndJenisAndValid("ongkir")
            ) {
                realShippingCost = realDeliveryValue; // real ongkir
                shippingCost = voucher.getBiaya(); // set nominal potongan ongkir dari vouchers
                ongkir = AppUtils.getInstance().summaryDoubleToString(shippingCost, false, true);
                // sisa potongan voucher mengurangi packing kayu
                if(voucher.getSisaPotonganVoucher() != null) {
                    // Example: packing 10000 with a leftover voucher amount of 4000 leaves 6000,
                    // and a leftover above 10000 gives 0.
                    packingKayu = packingKayu - voucher.getSisaPotonganVoucher();
                    if (packingKayu < 0) {
                        packingKayu = 0;
                    }
                }
            } else if(!deliveryFeeFixPrice && deliveryFeeValue != null && realDeliveryValue != null) {
                // Non-fixed server discount: real 20000 with discount 5000 gives shipping 15000,
                // while a discount of 25000 gives shipping 0 and 5000 left over, which then comes
                // off packing.
                realShippingCost = realDeliveryValue;
                if(deliveryFeeValue > realDeliveryValue) {
                    strikeOutOngkir = deliveryFeeValue - realDeliveryValue;
                    shippingCost = 0;
                } else {
                    shippingCost = realDeliveryValue - deliveryFeeValue;
                    strikeOutOngkir = -1;
                }
                ongkir = AppUtils.getInstance().summaryDoubleToString(shippingCost, false, true);

                if(strikeOutOngkir != -1) {
                    packingKayu = packingKayu - strikeOutOngkir;
                    if (packingKayu < 0) {
                        packingKayu = 0;
                    }
                }
            } else {
                // Without any discount source, the adjusted cost is shown with the same
                // four-argument formatter the packing row uses.
                ongkir = AppUtils.getInstance().summaryDoubleToString(shippingCost, false, true, true);
            }
        } else {
            // The -1 sentinel shows the handled text and adds nothing to the total.
            ongkir = handledDeliveryText;
        }

        //mulai hitungan sekarang
        subtotal = this.getSubtotal();

        double totalPrice = 0;

        // Example: subtotal 50000 with a 60000 subtotal voucher gives 0, and with a 20000 voucher
        // gives 30000.
        double discountableSubtotal = subtotal;
        if(useVoucher) {
            if(discountableSubtotal > voucher.getBiaya()) {
                discountableSubtotal -= voucher.getBiaya();
            } else {
                discountableSubtotal = 0;
            }
        }

        // Only positive shipping is added, so the -1 sentinel never lowers the total.
        if(shippingCost > 0) {
            totalPrice = discountableSubtotal + shippingCost;
        } else {
            totalPrice = discountableSubtotal;
        }

        if(packingKayu >= 0) {
            totalPrice += packingKayu;
        }

        // The deduction is taken after shipping and packing are already in.
        if(usePotonganCabang) {
            totalPrice = totalPrice - potonganPayment;
        }


        // pembulatan
        double pembulatanTotal = 0;
        // Rounds up to the next 100, reading mod as the remainder: 123450 leaves 50, so
        // pembulatanTotal is 50 and the total becomes 123500, while an exact multiple adds
        // nothing.
        double tempTotal = AppUtils.getInstance().mod(totalPrice, 100);
        if(tempTotal > 0) {
            pembulatanTotal = 100 - tempTotal;
        }
        double totalSebelumDikurangiPoin = totalPrice + pembulatanTotal;
        // pembulatanSubtotal carries the same rounding on the discounted subtotal; points for COD
        // use it instead of the full total.
        double pembulatanSubtotal = discountableSubtotal + pembulatanTotal;

        calculateBiayaResep:{
            // biaya resep
            if(biayaResepDokterSiaga > 0) {
                // Biaya resep is added after rounding, so it can leave the total off a multiple of
                // 100.
                totalSebelumDikurangiPoin = totalSebelumDikurangiPoin + biayaResepDokterSiaga;
                pembulatanSubtotal = pembulatanSubtotal + biayaResepDokterSiaga;
            }

        }

        // Each row holds a label, a value text and a style marker for
        // CheckoutConfirmSummaryRecyclerAdapter. "TRANSACTION_SUMMARY_STRIKE_TROUGH" is the only
        // non-empty marker used here.
        List<String[]> summary = new ArrayList<>();
        String[] item;

        putSubtotal:{
            item = new String[3];
            item[0] = this.getString(R.string.transaction_subtotal);
            // The subtotal row shows the undiscounted subtotal; each discount gets its own row
            // below.
            item[1] = AppUtils.getInstance().summaryDoubleToString(subtotal, false);
            item[2] = "";
            summary.add(item);
        }

        usingPotonganCabang:{
            if(usePotonganCabang) {
                item = new String[3];
                item[0] = this.getString(R.string.transaction_potongan);
                item[1] = AppUtils.getInstance().summaryDoubleToString(potonganPayment, true);
                item[2] = "";
                summary.add(item);
            }
        }

        if(useVoucher) {
            item = new String[3];
            item[0] = this.getString(R.string.transaction_voucher);
            item[1] = AppUtils.getInstance().summaryDoubleToString(voucher.getBiaya(), true);
            item[2] = "";
            summary.add(item);
        }

        // realShippingCost is set only in the two discount branches, so a struck-through original
        // appears only when a shipping discount applied and voucherFixPrice is false.
        if(realShippingCost >= 0) {
            if(this.voucherFixPrice) {
                item = new String[3];
                item[0] = this.getString(R.string.transaction_pengiriman);
                item[1] = ongkir;
                item[2] = "";
                summary.add(item);
            } else {
                // ongkir asli dicoret, diikuti ongkir setelah potongan
                item = new String[3];
                item[0] = this.getString(R.string.transaction_pengiriman);
                item[1] = AppUtils.getInstance().summaryDoubleToString(realShippingCost, false);
                item[2] = "TRANSACTION_SUMMARY_STRIKE_TROUGH";
                summary.add(item);

                item = new String[3];
                // The blank label puts the discounted value right under the struck-through
                // original.
                item[0] = "";
                item[1] = ongkir;
                item[2] = "";
                summary.add(item);
            }
        } else{
            // ongkir tanpa coretan
            item = new String[3];
            item[0] = this.getString(R.string.transaction_pengiriman);
            item[1] = ongkir;
            item[2] = "";
            summary.add(item);
        }

        if (usePaketKayu) {
            item = new String[3];
            item[0] = this.getString(R.string.transaction_packing_kayu);
            // Shows packing after any leftover shipping discount has been taken off it.
            item[1] = AppUtils.getInstance().summaryDoubleToString(packingKayu, false, true, true);
            item[2] = "";
            summary.add(item);
        }

        item = new String[3];
        // The rounding row appears only when something was added.
        if(pembulatanTotal > 0) {
            item[0] = this.getString(R.string.transaction_pembulatan);
            item[1] = AppUtils.getInstance().summaryDoubleToString(pembulatanTotal, false);
            item[2] = "";
            summary.add(item);
        }

        //calculate biaya resep
        calculateBiayaResep:{
            if(biayaResepDokterSiaga > 0) {
                item = new String[3];
                item[0] = this.getString(R.string.transaction_biaya_resep);
                item[1] = AppUtils.getInstance().summaryDoubleToString(biayaResepDokterSiaga, false);
                item[2] = "";
                summary.add(item);
            }
        }

        // totalPrice keeps the total before points and admin fee, which is the value the checkout
        // sends.
        this.totalPrice = totalSebelumDikurangiPoin;

        // jika menggunakan AlnoLinPoint
        double alnolinPointValue = 0;
        double totalSetelahPoin = totalSebelumDikurangiPoin;
        if(checkoutAlnoLinPoint) {
            // untuk COD poin hanya memotong subtotal
            alnolinPointValue = pembulatanSubtotal;
            // For every method except COD, points can cover the whole total, including shipping
            // and biaya resep.
            if(!checkoutPayment.getMetode().equals("COD")) {
                alnolinPointValue = totalSebelumDikurangiPoin;
            }
            if(alnolinPointBalance < alnolinPointValue) {
                // Points are capped at the balance rounded down to 100, so a balance of 12345
                // against 50000 gives 12300.
                alnolinPointValue = alnolinPointBalance - AppUtils.getInstance().mod(alnolinPointBalance, 100);
            }
            // Points reaching the whole pre-points total switch to full points. The request then
            // goes out as BANK TRANSFER, and the success screen treats it as ALNOLIN POINT.
            if((totalSebelumDikurangiPoin - alnolinPointValue) <= 0) {
                useAlnoLinPointFull = true;
            }
            // Only a positive deduction gets a row and lowers the total.
            if(alnolinPointValue > 0) {
                item = new String[3];
                item[0] = this.getString(R.string.transaction_menggunakan_alnolin_point);
                item[1] = AppUtils.getInstance().summaryDoubleToString(alnolinPointValue, true);
                item[2] = "";
                summary.add(item);
                totalSetelahPoin -= alnolinPointValue;
            }
        }
        // This points-adjusted total, before admin fee, is what inputFieldAction checks against
        // minimalBankTransfer.
        totalTermasukAlnolinPoints = totalSetelahPoin;

        // apabila keadaan berikut
        // - user memakai voucher
        // - dengan voucher tersebut, total pembelian jadi 0 yang artinya bukan menggunakan poin penuh
        // maka harus menggunakan COD aja
        // kasih tau user
        if(voucherOk && totalTermasukAlnolinPoints <= 0 && !useAlnoLinPointFull) {
            // forceCOD needs !useAlnoLinPointFull, so the two flags are never both true after this
            // method. On success, forceCOD records the method as COD.
            textPaymentMethod.setText(getResources().getString(R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase());
            TransactionUtils.getInstance().getPaymentImage("COD", act(), imagePaymentMethod);
            forceCOD = true;
        } else {
            forceCOD = false;
        }

        cek = false;
        // cek turns on the estimate text and goes to the summary adapter only for COD with UNDER
        // ONE HOUR or LANGSUNG shipping and a positive adjusted cost.
        if(checkoutPayment.getMetode().equals("COD") && (checkoutShipping.getMetode().equals("UNDER ONE HOUR") || checkoutShipping.getMetode().equals("LANGSUNG")) && shippingCost > 0){
            cek = true;
        }

        //biaya admin
        if(checkoutPayment != null && checkoutPayment.biayaAdminData != null && checkoutPayment.biayaAdminData.value != null && checkoutPayment.biayaAdminData.value > 0) {
            // The admin fee applies only with a positive value: "nominal" adds the value as it is,
            // "persen" builds an estimate from totalSetelahPoin divided by 100 and rounded up, and
            // any other type adds nothing.
            Double biayaAdmin = null;
            if(checkoutPayment.biayaAdminData.type.equals("nominal")) {
                biayaAdmin = checkoutPayment.biayaAdminData.value;
                item = new String[3];
                item[0] = "Biaya Admin";
                item[1] = AppUtils.getInstance().summaryDoubleToString(biayaAdmin);
                item[2] = "";
                summary.add(item);
            } else if(checkoutPayment.biayaAdminData.type.equals("persen")) {
                biayaAdmin = checkoutPayment.biayaAdminData.value * totalSetelahPoin;
                biayaAdmin = biayaAdmin / 100;
                biayaAdmin = Math.ceil(biayaAdmin) * 100;
                item = new String[3];
                item[0] = "Biaya Admin (estimasi)";
                item[1] = AppUtils.getInstance().summaryDoubleToString(biayaAdmin);
                item[2] = "";
                summary.add(item);
            }
            if(biayaAdmin != null) {
                // The admin fee goes into the displayed total only; totalPrice and
                // totalTermasukAlnolinPoints leave it out.
                totalSetelahPoin += biayaAdmin;
            }
        }

        //show estimasi
        LayoutUtils.getInstance().setVisibility(this.textEstimasi, cek);

        // The shown total is after points and includes the admin fee.
        textTotal.setText(AppUtils.getInstance().summaryDoubleToString(totalSetelahPoin, false, true));
        summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), summary, cek));

        // With full points the payment shows the points label and image; otherwise it shows the
        // chosen method's name and image.
        if(useAlnoLinPointFull) {
            textPaymentMethod.setText("ALNOLIN POINT");
            TransactionUtils.getInstance().getPaymentImage("ALNOLIN POINT", act(), imagePaymentMethod);
        } else {
            textPaymentMethod.setText(checkoutPayment.getName());
            TransactionUtils.getInstance().getPaymentImage(checkoutPayment, act(), imagePaymentMethod);
        }
    }
}
