/*
 * Runs the payment step of checkout: the buyer picks a payment method, may spend a point balance,
 * and sees a summary of the total. onCreate reads the checkout state from intent extras, groups
 * the locally stored payment methods into category views and starts one server call;
 * doOnApiCallSuccess merges the server's per-method status and pricing into that list, stores COD
 * cost, points, voucher and COD block messages, then restores an earlier choice. calculateSummary
 * rebuilds the total whenever the selection, points or voucher change, sharing selectedPayment,
 * oldPayment and the Holder singleton with the selection methods. inputFieldAction then forwards
 * everything to CheckoutConfirmActivity, or, when an order code was given, posts the new method
 * and opens SuccessPorter.
 */
package com.alnolin.android.apps.transaction.checkout.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.transaction.PaymentCategory;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.ShippingMethod;
import com.alnolin.android.apps.transaction.ShippingRetrievalMethod;
import com.alnolin.android.apps.transaction.Voucher;
import com.alnolin.android.apps.transaction.checkout.confirm.CheckoutConfirmActivity;
import com.alnolin.android.apps.transaction.checkout.confirm.CheckoutConfirmSummaryRecyclerAdapter;
import com.alnolin.android.apps.transaction.success.SuccessPorter;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.MessageHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Works in two modes. Normal checkout needs cart, account and address extras and posts cart data
 * for payment options. Choose-payment mode starts when an order code extra is present; it changes
 * the method of an existing order and returns RESULT_OK once the server accepts.
 */
public class CheckoutPaymentShippingActivity extends ApiSupportedActivity {

    /**
     * Read into dokterSiagaInvNo, which only greys out and disables the COD category header in
     * updatePayment. It is a different key from INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO, whose
     * value is sent to the server and forwarded to the confirm screen.
     */
    public static final String EXTRA_DS_INVOICE = "EXTRA_DS_INVOICE";
    /**
     * Presence of this extra switches the screen into choose-payment mode and lets onCreate skip
     * the required checkout extras check.
     */
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    /**
     * These keys are read in onCreate and most are written back unchanged onto the
     * CheckoutConfirmActivity intent, so both screens must keep the same key strings.
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_ACCOUNT = "INDICATOR_EXTRA_CHECKOUT_ACCOUNT";
    public static final String INDICATOR_EXTRA_CHECKOUT_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME";
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    public static final String INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE = "INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE";
    public static final String INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE = "INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED = "INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED";
    public static final String INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU = "INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU";
    public static final String INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS = "INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING = "INDICATOR_EXTRA_CHECKOUT_SHIPPING";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST = "INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL = "INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL";
    public static final String INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI = "INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI";
    public static final String INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO = "INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO";
    public static final String INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO = "INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO";
    public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH = "INDICATOR_EXTRA_RESEP_IMAGE_PATH";
    public static final String INDICATOR_EXTRA_SUBTOTAL = "INDICATOR_EXTRA_SUBTOTAL";
    public static final String INDICATOR_EXTRA_VOUCHER = "INDICATOR_EXTRA_VOUCHER";
    public static final String INDICATOR_EXTRA_VOUCHER_FIX_PRICE = "INDICATOR_EXTRA_VOUCHER_FIX_PRICE";
    /**
     * Indicators passed to initApiCall; getCall builds the request and doOnApiCallSuccess handles
     * the reply for each one.
     */
    private static final int INDICATOR_CALL_CHECKOUT_PAYMENT = 1;
    private static final int INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA = 2;
    private static final int INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA = 3;
    /**
     * Request code for SuccessPorter; onActivityResult finishes this screen for any result on it.
     */
    private static final int INDICATOR_INTENT_SUCCESS_PORTER = 4;
    /**
     * Request code whose result carries a Voucher parcel and a fix-price flag, handled in
     * onActivityResult.
     */
    private static final int INDICATOR_INTENT_CHECK_VOUCHER = 17;

    CheckoutCarts checkoutCarts;
    Account checkoutAccount;
    /**
     * Both checkout flags default to -1 when their extra is missing and are forwarded as they are.
     * codPosition holds the index in paymentCategories of the category whose header reads "bayar
     * di tempat".
     */
    int checkoutIsUnregistered, checkoutIsNewAddress, codPosition;
    ShippingMethod checkoutShipping;
    Address checkoutAddress;
    ShippingRetrievalMethod checkoutShippingRetrieval;
    String orderCode, resepImagePath, checkoutAmbilDiApotekId, checkoutAmbilDiApotekName, checkoutAmbilDiApotekAddress, checkoutWaktuEstimasi, dokterSiagaInvNo, dokterSiagaInvoiceNo,
            checkoutDeliverySource, checkoutDeliverySourceType;
    /**
     * A value of 1 selects the express promo-shipping branch in calculateSummary and the "express"
     * package in the choose-payment post; it defaults to -1.
     */
    int checkoutPaketExpress;
    /**
     * subtotalFromDetail defaults to -1; any positive value replaces the cart sum in getSubtotal.
     */
    double checkoutPackingKayu, subtotalFromDetail;
    Account account;
    /**
     * Both flags are recomputed on every calculateSummary run, so the initial true is overwritten
     * before it is read by inputFieldAction.
     */
    boolean checkoutAlnoLinPoint = true, useAlnoLinPointFull;
    boolean isChoosePayment = false;
    /**
     * alnolinPointMaxUsage stays null until the server sends max_usage. subtotalOverride holds the
     * server "subtotal" and is the fallback total price for virtual-account payments.
     */
    Double alnolinPointMaxUsage = null, subtotalOverride;
    /**
     * minimalBankTransfer is the lowest rounded total accepted for bank-transfer methods in
     * inputFieldAction and is also forwarded to the confirm screen.
     */
    double alnolinPointBalance = 0d, minimalBankTransfer = 10000d;
    CheckBox checkBoxAlnoLinPoint;
    LinearLayout layoutAlnoLinPoint;
    NestedScrollView scrollView;
    RecyclerView summaryRecycler;
    RelativeLayout layoutDefault;
    /**
     * A shipping cost of -1 means unknown: the summary shows the handled text instead of a price
     * and nothing is added to the total. shippingCostCOD stays -1 until the server sends
     * "shippingcod". The subtotal field is written by getSubtotal and read by the bank-transfer
     * minimum check.
     */
    double shippingCost = -1d, shippingCostCOD = -1d, subtotal = 0d, voucherValue = 0d;
    String checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed;
    TextView textAlnoLinPoint, textAlnoLinPointFull, textTotal, textVoucher;
    ImageView textRemoveVoucher;
    /**
     * Receives the view id of each visible category header in turn, so it ends up holding the last
     * one created.
     */
    int lastPaymentCategoryIdentifier = 0;
    /**
     * selectedPayment is the method in effect now; oldPayment is the last method chosen through
     * setSelectedPaymentPosition and is restored when points are unchecked; paymentPoint is a
     * synthetic method that replaces the selection when points cover the whole total.
     */
    PaymentCategory selectedPaymentCategory = null;
    PaymentMethod selectedPayment = null, oldPayment = null, paymentPoint = null;
    String voucherType;
    View viewAlnoLinPoint;
    LinearLayout layoutPayment, layoutVoucher;
    RelativeLayout layoutVoucherText, layoutVoucherButton;
    /**
     * The voucher fields are set together in onActivityResult when a voucher result arrives.
     */
    boolean forcePriceWithoutPromo = false, voucherFixPrice = false, voucherCheck = false;
    Voucher voucher;

    /**
     * Messages shown when the disabled COD header is tapped; the block message takes priority over
     * the max-COD message.
     */
    String disableBlockUserCOD;
    String disableMaxCodMessage = null;

    /**
     * paymentList is loaded from the local database, filtered, and then each entry is placed in
     * exactly one PaymentCategory.
     */
    List<PaymentMethod> paymentList;
    List<PaymentCategory> paymentCategories = new ArrayList<>();

    /**
     * Tag used by this class for its debug log lines.
     */
    @Override
    public String getTag() {
        return "CheckoutPaymentShippingActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_payment_shipping_activity);

        DebugUtils.getInstance().v("onCreate: CheckoutPaymentShippingActivity");

        // Logs a "checkout" analytics event on every creation, including recreation after a
        // configuration change.
        FirebaseAnalytics.getInstance(CheckoutPaymentShippingActivity.this)
                .logEvent("checkout", new Bundle());

        // An order code marks choose-payment mode; the flag is set before the extras check below
        // so that check can be bypassed.
        if (getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)) {
            orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
            isChoosePayment = true;
        }

        //getting account
        account = getDbHelper().getLoggedinAccount();

        //getting checkout carts, if this parameter is valid
        if((getIntentExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_CART,
                Parcelable.class) &&
                getIntentExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED,
                        int.class) &&
                getIntentExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_ACCOUNT,
                        Parcelable.class) &&
                getIntentExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS,
                        int.class) &&
                getIntentExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_ADDRESS,
                        Parcelable.class)) || isChoosePayment) {

            checkoutAccount = getIntent().getParcelableExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_ACCOUNT);
            checkoutAddress = getIntent().getParcelableExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_ADDRESS);
            checkoutAmbilDiApotekAddress = getIntent().getStringExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS);
            checkoutAmbilDiApotekId = getIntent().getStringExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK);
            checkoutAmbilDiApotekName = getIntent().getStringExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME);
            checkoutDeliverySource = getIntent().getStringExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE);
            checkoutDeliverySourceType = getIntent().getStringExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE);

            checkoutCarts = getIntent().getParcelableExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_CART);

            // -1 is the default for both flags so an absent extra is distinguishable from 0.
            checkoutIsNewAddress = getIntent().getIntExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, -1);
            checkoutIsUnregistered = getIntent().getIntExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, -1);
            checkoutShipping = getIntent().getParcelableExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_SHIPPING);
            checkoutShippingRetrieval = getIntent().getParcelableExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL);
            // A default of -1 keeps the "unknown shipping" meaning used throughout the summary and
            // request code.
            shippingCost = getIntent().getDoubleExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, -1);
            // Packing defaults to 0, which calculateSummary adds to the total harmlessly and never
            // shows as a row.
            checkoutPackingKayu = getIntent().getDoubleExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU, 0d);

            checkoutPaketExpress = getIntent().getIntExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS, -1);

            dokterSiagaInvNo = getIntent().getStringExtra(EXTRA_DS_INVOICE);
            // A default of -1 is not positive, so getSubtotal falls back to summing the carts.
            subtotalFromDetail = getIntent().getDoubleExtra(INDICATOR_EXTRA_SUBTOTAL, -1);

            // Opening and closing hours are taken only as a pair; one without the other is ignored
            // and neither is forwarded.
            if (getIntentExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN, String.class) &&
                    getIntentExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED, String.class)) {
                checkoutAmbilDiApotekHourOpen = getIntent().getStringExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN);
                checkoutAmbilDiApotekHourClosed = getIntent().getStringExtra(CheckoutPaymentShippingActivity.INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED);
            }

            if (getIntentExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH, String.class))
                resepImagePath = getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH);

            // An empty path is normalised to null so later checks only need a null test.
            if (resepImagePath != null && resepImagePath.isEmpty())
                resepImagePath = null;

            if (getIntentExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI, String.class))
                checkoutWaktuEstimasi = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI);
            // Unlike the other extras, this flag takes the result of getIntentExtra itself rather
            // than a getBooleanExtra read.
            forcePriceWithoutPromo = getIntentExtra(INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO,
                    Boolean.class);

            if (getIntentExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO, String.class)) {
                dokterSiagaInvoiceNo = getIntent().getStringExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO);
            }

            //assign to toolbar
            initToolbar((Toolbar) findViewById(R.id.toolbar),
                    getString(R.string.checkout_step_2), true);

            //checkout button widget
            Button buttonCheckoutPayment = findViewById(R.id.checkout_payment_shipping_button);
            checkBoxAlnoLinPoint = findViewById(R.id.checkout_payment_shipping_activity_checkbox_k24klikpoint);
            layoutDefault = findViewById(R.id.checkout_payment_shipping_activity_layout_default);
            layoutAlnoLinPoint = findViewById(R.id.checkout_payment_shipping_activity_k24klikpoint_layout);
            layoutPayment = findViewById(R.id.checkout_payment_shipping_activity_payment_layout);
            scrollView = findViewById(R.id.checkout_payment_shipping_activity_scroll);
            summaryRecycler = findViewById(R.id.checkout_address_activity_summary_recycler);
            textAlnoLinPoint = findViewById(R.id.checkout_payment_shipping_activity_text_k24klikpoint);
            textAlnoLinPointFull = findViewById(R.id.checkout_payment_shipping_activity_text_k24klikpoint_full);
            textTotal = findViewById(R.id.checkout_payment_shipping_activity_text_total);
            viewAlnoLinPoint = findViewById(R.id.checkout_payment_shipping_activity_view_k24klikpoint);
            layoutVoucher = findViewById(R.id.checkout_onepage_voucher_layout);
            layoutVoucherButton = findViewById(R.id.checkout_onepage_voucher_layout_button);
            layoutVoucherText = findViewById(R.id.checkout_onepage_voucher_layout_text);
            textRemoveVoucher = findViewById(R.id.checkout_onepage_text_remove_voucher);
            textVoucher = findViewById(R.id.checkout_onepage_text_voucher);

            // The list from the database is filtered and regrouped below, and later updated in
            // place by the server merge.
            paymentList = getDbHelper().getPaymentMethodList();

            DebugUtils.getInstance().v("ds inv:" + dokterSiagaInvNo);

            // With no checkout account the point row and its divider are hidden from the start.
            if (checkoutAccount == null) {
                layoutAlnoLinPoint.setVisibility(View.GONE);
                viewAlnoLinPoint.setVisibility(View.GONE);
            }

            //remove payment methods not offered on this screen
            paymentList.removeIf(paymentMethod ->
                    paymentMethod.getMetode().equalsIgnoreCase("FASAPAY") ||
                            paymentMethod.getMetode().equalsIgnoreCase("MUAMALAT") ||
                            paymentMethod.getMetode().equalsIgnoreCase("PERMATANET") ||
                            paymentMethod.getMetode().equalsIgnoreCase("CIMB CLICK") ||
                            (isChoosePayment && (paymentMethod.getMetode().equalsIgnoreCase("GOPAY") ||
                                    paymentMethod.getMetode().equalsIgnoreCase("DANA") ||
                                    paymentMethod.getMetode().equalsIgnoreCase("SHOPEEPAY"))));

            // Groups methods by category text in first-seen order. A method without a category
            // goes under "Lainnya". Matching is case-sensitive. Example: A in X, B without
            // category, C in X gives X with A and C, then "Lainnya" with B.
            for (PaymentMethod paymentMethod : paymentList) {
                boolean founded = false;

                if (paymentMethod.getCategory() == null || paymentMethod.getCategory().isEmpty()) {
                    paymentMethod.setCategory("Lainnya");
                }

                for (PaymentCategory paymentCategory : paymentCategories) {
                    if (paymentCategory.getHeaderText().equals(paymentMethod.getCategory())) {
                        paymentCategory.addToList(paymentMethod);
                        founded = true;
                        break;
                    }
                }

                if (!founded) {
                    PaymentCategory paymentCategory = new PaymentCategory();
                    paymentCategory.setHeaderText(paymentMethod.getCategory());
                    paymentCategory.addToList(paymentMethod);
                    paymentCategories.add(paymentCategory);
                }
            }

            // The synthetic point method is kept out of paymentList, so setSelectedPaymentPosition
            // cannot select it; only calculateSummary assigns it when points pay everything.
            paymentPoint = new PaymentMethod();
            paymentPoint.setMetode("ALNOLIN POINT");
            paymentPoint.setName("ALNOLIN POINT");
            paymentPoint.setActive(true);
            paymentPoint.setMessage("");
            paymentPoint.setFixPrice(false);
            paymentPoint.setShippingStatus("ALL");
            paymentPoint.setShippingList(new String[]{});

            // index follows the order of paymentCategories, so codPosition is the category's
            // position in that list.
            int index = 0;
            LinearLayout paymentParentLayout = findViewById(R.id.checkout_payment_shipping_activity_payment_linear);
            for (PaymentCategory paymentCategory : paymentCategories) {

                //inflate category view
                View paymentCategoryView = getLayoutInflater().inflate(R.layout.checkout_payment_category_layout,
                        paymentParentLayout, false);
                paymentParentLayout.addView(paymentCategoryView);

                //set category name
                TextView textHeader = paymentCategoryView.findViewById(R.id.checkout_payment_category_header_text);
                ImageView imageChevron = paymentCategoryView.findViewById(R.id.checkout_payment_category_chevron);

                // A category with two or more methods shows its count, for example "X (2)"; a
                // single-method category shows the plain header text.
                if (paymentCategory.getList().size() > 1) {
                    textHeader.setText(paymentCategory.getHeaderText() + " (" + paymentCategory.getList().size() + ")");
                } else {
                    textHeader.setText(paymentCategory.getHeaderText());
                }

                //set category header
                View headerPayment = paymentCategoryView.findViewById(R.id.checkout_payment_category_header);

                //set recycler
                RecyclerView recyclerPayment = paymentCategoryView.findViewById(R.id.checkout_payment_category_recycler);
                // A category with no methods gets no adapter and no click listener and stays
                // hidden.
                if (paymentCategory.getList() != null && !paymentCategory.getList().isEmpty()) {

                    recyclerPayment.setLayoutManager(new LinearLayoutManager(act()));
                    recyclerPayment.setHasFixedSize(true);

                    recyclerPayment.setAdapter(new CheckoutRecyclerPayment(CheckoutPaymentShippingActivity.this, paymentCategory.getList()));

                    // Tapping a header expands that category and selects its first method through
                    // setSelectedPaymentCategoryPosition.
                    headerPayment.setOnClickListener(v -> {
                        setSelectedPaymentCategoryPosition(paymentCategory);
                    });

                    headerPayment.setVisibility(View.VISIBLE);
                    recyclerPayment.setVisibility(View.VISIBLE);
                    lastPaymentCategoryIdentifier = headerPayment.getId();
                } else {
                    headerPayment.setVisibility(View.GONE);
                    recyclerPayment.setVisibility(View.GONE);
                }

                // Keeping the views on the category lets setSelectedPaymentCategoryPosition,
                // updatePayment and the collapse loop in doOnApiCallSuccess reach them later.
                paymentCategory.setHeader(headerPayment).
                        setHeaderTextView(textHeader).
                        setRecycler(recyclerPayment).
                        setImageChevron(imageChevron);

                // Case-insensitive match; updatePayment finds the COD category with the same text,
                // so a header text change must be made in both places.
                if (paymentCategory.getHeaderText().equalsIgnoreCase("bayar di tempat")) {
                    codPosition = index;
                }

                index++;
            }

            summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
            summaryRecycler.setHasFixedSize(true);

            //set summary
            calculateSummary();

            //checkout button listener
            buttonCheckoutPayment.setOnClickListener((v) -> inputFieldAction());

            // Choose-payment mode hides the point row, relabels the button and loads data for the
            // existing order; the point listeners below are attached only in normal checkout.
            if (isChoosePayment) {
                layoutAlnoLinPoint.setVisibility(View.GONE);
                buttonCheckoutPayment.setText("Ubah Metode");

                setProgressDialog(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA,
                        getString(R.string.checkout_payment_shipping_loading_text_ohd_odd));
                setCallAllowReload(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA, true);
                initApiCall(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA);
            } else {
                //show loading
                setProgressDialog(INDICATOR_CALL_CHECKOUT_PAYMENT,
                        getString(R.string.checkout_payment_shipping_loading_text_ohd_odd));
                setCallAllowReload(INDICATOR_CALL_CHECKOUT_PAYMENT, true);
                initApiCall(INDICATOR_CALL_CHECKOUT_PAYMENT);

                //alnolin point body layout click listener
                layoutAlnoLinPoint.setOnClickListener(view -> {
                    checkBoxAlnoLinPoint.setChecked(!checkBoxAlnoLinPoint.isChecked());
                    refreshAlnoLinPoint();
                });

                //alnolin point checkbox listener
                checkBoxAlnoLinPoint.setOnClickListener(view -> refreshAlnoLinPoint());

                // The help icon shows a fixed explanation of the point limit.
                findViewById(R.id.checkout_payment_shipping_activity_text_k24klikpoint_help).setOnClickListener(v -> {
                    MessageHelper messageHelper = new MessageHelper(act());
                    messageHelper.setMessage("ini adalah jumlah maksimum point yang Anda dapat tukarkan hari ini untuk produk yang sedang dipilih.");
                    messageHelper.show();
                });
            }
        } else {
            // Reached when required extras are missing outside choose-payment mode; the screen
            // closes without showing anything.
            DebugUtils.getInstance().v(getTag(), "onCreate: holder invalid, dumping activity");
            finish();
        }
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * A positive detail subtotal wins over the cart sum; with neither, the result is 0. Carts of
     * 15000 and 5000 with no detail subtotal give 20000. The value is also stored in the subtotal
     * field for the bank-transfer check.
     */
    public double getSubtotal() {
        double subtotal = 0;

        if (subtotalFromDetail > 0) {
            subtotal = subtotalFromDetail;
        } else if (checkoutCarts != null) {
            for (Cart cart : checkoutCarts.getCartList())
                subtotal += cart.getSubtotal();
        }

        this.subtotal = subtotal;

        return subtotal;
    }

    /**
     * Builds the summary rows and total. Besides that, it resets useAlnoLinPointFull and
     * checkoutAlnoLinPoint and may change selectedPayment and the visibility of the method list.
     * It needs the views from onCreate to be looked up first.
     */
    private void calculateSummary() {

        //set additional shipping cost
        String shippingString = getString(R.string.transaction_pengiriman_handled);
        // A negative cost keeps the handled text; a known cost, including 0, is formatted as a
        // price.
        if (shippingCost >= 0d) {
            shippingString = AppUtils.getInstance().summaryDoubleToString(shippingCost, false, true, true);
        }

        //hitung voucher
        double voucher = 0d;
        // "nominal" vouchers subtract their value directly; any other type is a percentage of the
        // goods subtotal, rounded. 10 percent of 123456 is 12345.6, rounded to 12346.
        if (voucherType != null && voucherValue > 0d) {
            if (voucherType.equals("nominal")) {
                voucher = voucherValue;
            } else {
                voucher = voucherValue / 100.0 * getSubtotal();
                voucher = Math.round(voucher);
            }
        }

        // Running total is goods plus known shipping plus packing minus voucher. Goods 20000,
        // shipping 5000, packing 0 and voucher 2000 give 23000.
        double subtotal = getSubtotal();
        if (shippingCost >= 0d)
            subtotal += shippingCost;

        if (checkoutPackingKayu >= 0)
            subtotal += checkoutPackingKayu;

        subtotal = subtotal - voucher;

        double alnolinPointBalanceFinal;

        useAlnoLinPointFull = false;
        // Points count only when the box is checked and the balance is above 100.
        checkoutAlnoLinPoint = checkBoxAlnoLinPoint.isChecked() && alnolinPointBalance > 100d;
        // The server cap applies only when it is above 100 and below the balance. Balance 5000
        // with cap 3000 gives 3000; with cap 80 or 6000 the full 5000 is usable.
        if (alnolinPointMaxUsage != null && alnolinPointMaxUsage > 100d && alnolinPointMaxUsage < alnolinPointBalance) {
            alnolinPointBalanceFinal = alnolinPointMaxUsage;
        } else {
            alnolinPointBalanceFinal = alnolinPointBalance;
        }

        double alnolinPointBalanceUsed = 0;
        if (checkoutAlnoLinPoint) {

            // With COD chosen and points below the total, points may not pay the shipping part.
            // Total 25000 with shipping 5000: points of 21000 use exactly 20000; points of 12345
            // are rounded down to 12300.
            if (selectedPayment != null && selectedPayment.getMetode().equals("COD") && alnolinPointBalanceFinal < subtotal) {
                double additionalShipping = shippingCost;
                if (additionalShipping == -1d)
                    additionalShipping = 0d;

                if (alnolinPointBalanceFinal >= subtotal - additionalShipping) {
                    alnolinPointBalanceUsed = subtotal - additionalShipping;
                } else {
                    double mod = AppUtils.getInstance().mod(alnolinPointBalanceFinal, 100d);
                    alnolinPointBalanceUsed = alnolinPointBalanceFinal - mod;
                }
            } else {
                // Elsewhere points may pay the whole total; otherwise they are rounded down to a
                // multiple of 100. Total 20000 with points 25000 uses 20000.
                if (alnolinPointBalanceFinal >= subtotal) {
                    alnolinPointBalanceUsed = subtotal;
                } else {
                    double mod = AppUtils.getInstance().mod(alnolinPointBalanceFinal, 100d);
                    alnolinPointBalanceUsed = alnolinPointBalanceFinal - mod;
                }
            }

            // Full use needs an exact zero remainder; it swaps the selection to the synthetic
            // point method and hides the method list.
            useAlnoLinPointFull = subtotal - alnolinPointBalanceUsed == 0;
            if (useAlnoLinPointFull) {
                selectedPayment = paymentPoint;
                layoutPayment.setVisibility(View.GONE);
            }
        } else {
            // Unchecked points restore the last user-chosen method, which may still be null before
            // any choice.
            selectedPayment = oldPayment != null ? oldPayment : null;
            if (layoutPayment.getVisibility() == View.GONE) {
                layoutPayment.setVisibility(View.VISIBLE);
            }
        }

        // The full-points notice is shown exactly when the method list is hidden.
        if (layoutPayment.getVisibility() == View.VISIBLE) {
            textAlnoLinPointFull.setVisibility(View.GONE);
        } else {
            textAlnoLinPointFull.setVisibility(View.VISIBLE);
        }

        // Each row is label, value and a style marker, where the marker is empty or the
        // strike-through constant.
        List<String[]> summaryDatas = new ArrayList<>();

        summaryDatas.add(new String[]{
                getString(R.string.transaction_subtotal), AppUtils.getInstance().summaryDoubleToString(getSubtotal()), ""}
        );

        if (voucherType != null && voucherValue > 0d) {
            summaryDatas.add(new String[]{
                    getString(R.string.transaction_voucher), AppUtils.getInstance().summaryDoubleToString(voucher, true), ""}
            );
        }

        // When full points are not in effect but the selection was cleared, the last user choice
        // still drives shipping and admin rows.
        PaymentMethod selected = selectedPayment;
        if (selectedPayment == null) {
            selected = oldPayment != null ? oldPayment : null;
        }

        if (selected != null) {
            // Under full points with COD or the point method, the total is rebuilt from goods,
            // known shipping and packing, and the points row below subtracts from it.
            if ((selected.getMetode().equals("COD") || selected.getMetode().equals("ALNOLIN POINT")) && useAlnoLinPointFull) {
                double tempSubtotal = getSubtotal();
                if (shippingCost >= 0d) {
                    tempSubtotal += shippingCost;
                }
                if (checkoutPackingKayu >= 0d) {
                    tempSubtotal += checkoutPackingKayu;
                }
                subtotal = tempSubtotal;
                summaryDatas.add(new String[]{getString(R.string.transaction_pengiriman),
                        AppUtils.getInstance().summaryDoubleToString(shippingCost), ""});
            } else if (selected.getPromoShipping() != null && checkoutPaketExpress != 1) {
                double tempSubtotal = getSubtotal();
                if (selected.getPromoShipping() >= 0d) {
                    tempSubtotal += selected.getPromoShipping();
                }
                if (checkoutPackingKayu >= 0d) {
                    tempSubtotal += checkoutPackingKayu;
                }
                subtotal = tempSubtotal;
                if (selected.isFixPrice()) {
                    summaryDatas.add(new String[]{getString(R.string.transaction_pengiriman),
                            AppUtils.getInstance().summaryDoubleToString(selected.getPromoShipping()), ""});
                } else {
                    summaryDatas.add(new String[]{getString(R.string.transaction_pengiriman),
                            shippingString,
                            AppUtils.getInstance().TRANSACTION_SUMMARY_STRIKE_TROUGH});
                    summaryDatas.add(new String[]{"",
                            AppUtils.getInstance().summaryDoubleToString(selected.getPromoShipping(), false, true), ""});
                }
            } else if (selected.getPromoShippingExspress() != null && checkoutPaketExpress == 1) {
                double tempSubtotal = getSubtotal();
                if (selected.getPromoShippingExspress() >= 0d) {
                    tempSubtotal += selected.getPromoShippingExspress();
                }
                if (checkoutPackingKayu >= 0d) {
                    tempSubtotal += checkoutPackingKayu;
                }
                subtotal = tempSubtotal;
                if (selected.isFixPrice()) {
                    summaryDatas.add(new String[]{getString(R.string.transaction_pengiriman),
                            AppUtils.getInstance().summaryDoubleToString(selected.getPromoShippingExspress()), ""});
                } else {
                    summaryDatas.add(new String[]{getString(R.string.transaction_pengiriman),
                            shippingString,
                            AppUtils.getInstance().TRANSACTION_SUMMARY_STRIKE_TROUGH});
                    summaryDatas.add(new String[]{"",
                            AppUtils.getInstance().summaryDoubleToString(selected.getPromoShippingExspress()), ""});
                }
            } else if (shippingCostCOD >= 0 && selected.getMetode().equals("COD")) {
                double tempSubtotal = getSubtotal();
                if (shippingCostCOD >= 0d) {
                    tempSubtotal += shippingCostCOD;
                }
                if (checkoutPackingKayu >= 0d) {
                    tempSubtotal += checkoutPackingKayu;
                }
                subtotal = tempSubtotal;
                summaryDatas.add(new String[]{getString(R.string.transaction_pengiriman),
                        AppUtils.getInstance().summaryDoubleToString(shippingCostCOD), ""});
            } else {
                summaryDatas.add(new String[]{getString(R.string.transaction_pengiriman),
                        shippingString, ""});
            }
        } else {
            summaryDatas.add(new String[]{getString(R.string.transaction_pengiriman),
                    shippingString, ""});
        }

        // Packing is already in the total whenever it is non-negative; the row appears only for a
        // positive amount.
        if (checkoutPackingKayu > 0d) {
            summaryDatas.add(new String[]{getString(R.string.transaction_packing_kayu),
                    AppUtils.getInstance().summaryDoubleToString(checkoutPackingKayu, false, true, true), ""});
        }

        // The used points are shown as a deduction and taken off the total after all shipping
        // branches have set it.
        if (checkoutAlnoLinPoint && alnolinPointBalanceUsed > 0d) {
            summaryDatas.add(new String[]{getString(R.string.transaction_menggunakan_alnolin_point),
                    AppUtils.getInstance().summaryDoubleToString(alnolinPointBalanceUsed, true), ""});
            subtotal -= alnolinPointBalanceUsed;
        }

        // Admin fee: "nominal" adds the fixed value; "persen" computes ceil(value × total / 100) ×
        // 100 on the current total, so 1.5 on 20001 gives ceil(300.015) = 301, then 30100. Any
        // other type adds nothing.
        if (selected != null &&
                selected.biayaAdminData != null &&
                selected.biayaAdminData.value != null &&
                selected.biayaAdminData.value > 0d) {
            Double biayaAdmin = null;
            if (selected.biayaAdminData.type.equals("nominal")) {
                biayaAdmin = selected.biayaAdminData.value;
                summaryDatas.add(new String[]{"Biaya Admin",
                        AppUtils.getInstance().summaryDoubleToString(biayaAdmin),
                        ""});
            } else if (selected.biayaAdminData.type.equals("persen")) {
                biayaAdmin = Math.ceil(selected.biayaAdminData.value * subtotal / 100d) * 100;
                summaryDatas.add(new String[]{"Biaya Admin (estimasi)",
                        AppUtils.getInstance().summaryDoubleToString(biayaAdmin),
                        ""});
            }

            if (biayaAdmin != null) {
                subtotal += biayaAdmin;
            }
        }

        //set total
        textTotal.setText(AppUtils.getInstance().summaryDoubleToString(subtotal, false, true));

        // A fresh adapter is set on each run, replacing the previous rows entirely.
        summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), summaryDatas, false));
    }

    /**
     * Checking the box with a zero balance is undone without recomputing. Balances between 0 and
     * 100 pass here, but calculateSummary then ignores them.
     */
    private void refreshAlnoLinPoint() {
        if (checkBoxAlnoLinPoint.isChecked() && alnolinPointBalance == 0d) {
            checkBoxAlnoLinPoint.setChecked(false);
            return;
        }

        calculateSummary();
    }

    /**
     * Accordion behaviour: collapses the previous category and restores its chevron, expands the
     * new one and clears its chevron, then selects the first method. Passing null only collapses.
     */
    public void setSelectedPaymentCategoryPosition(PaymentCategory paymentCategory) {

        if (selectedPaymentCategory != null) {
            selectedPaymentCategory.getHeader().setSelected(false);
            selectedPaymentCategory.getRecycler().setVisibility(View.GONE);
            selectedPaymentCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
        }

        selectedPaymentCategory = paymentCategory;

        if (selectedPaymentCategory != null) {
            if (selectedPaymentCategory.getHeader() != null) {
                selectedPaymentCategory.getHeader().setSelected(true);
                selectedPaymentCategory.getImageChevron().setBackgroundResource(0);
            }

            if (selectedPaymentCategory.getRecycler() != null) {
                selectedPaymentCategory.getRecycler().setVisibility(View.VISIBLE);
            }

            if (selectedPaymentCategory.getList() != null) {
                if (!selectedPaymentCategory.getList().isEmpty()) {
                    setSelectedPaymentPosition(selectedPaymentCategory.getList().get(0));
                }
            }
        }

    }

    /**
     * Resolves the method by metode against paymentList, so an object from an adapter maps to the
     * current list entry; when names repeat the last match wins. Unknown or inactive methods are
     * ignored.
     */
    public void setSelectedPaymentPosition(PaymentMethod paymentMethod) {

        PaymentMethod selectedPayment = null;
        for (PaymentMethod payment : paymentList) {
            if (payment.getMetode().equals(paymentMethod.getMetode())) {
                selectedPayment = payment;
            }
        }

        if (selectedPayment == null) {
            DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: selected payment is null");
            return;
        }

        if (!selectedPayment.isActive()) {
            return;
        }

        //remove checked item
        if (this.selectedPayment != null) {
            if (this.selectedPayment.getRadio() != null)
                this.selectedPayment.getRadio().setChecked(false);
        }

        //set selected item
        this.selectedPayment = selectedPayment;
        // oldPayment is updated only here, which is why it represents the user's last explicit
        // choice.
        oldPayment = selectedPayment;

        //set checked item
        if (this.selectedPayment.getRadio() != null)
            this.selectedPayment.getRadio().setChecked(true);

        //set summary
        calculateSummary();

        // calculateSummary runs first and may swap in the synthetic point method, so Holder stores
        // whatever selection it leaves; doOnApiCallSuccess reads this later to restore a choice.
        Holder.getInstance().setCheckoutPayment(this.selectedPayment);

        DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: " + this.selectedPayment.getMetode());
    }

    /**
     * Applies each method's active flag to its row and clears a selection the server has made
     * inactive, both locally and in Holder. It then styles only the first COD category found.
     */
    public void updatePayment() {

        for (PaymentMethod payment : paymentList) {
            payment.setEnabled(act(), payment.isActive());

            if (selectedPayment != null && selectedPayment.getMetode().equals(payment.getMetode()) && !payment.isActive()) {
                if (selectedPayment.getRadio() != null) {
                    selectedPayment.getRadio().setChecked(false);
                }

                selectedPayment = null;

                Holder.getInstance().setCheckoutPayment(selectedPayment);

                DebugUtils.getInstance().v("metode bayar selected:" + payment.getMetode());
            }
        }

        for (PaymentCategory category : paymentCategories) {
            if (category.getHeaderText().equalsIgnoreCase("Bayar di Tempat")) {
                // The first method in the category decides whether COD is active.
                boolean activeCod = category.getList().get(0).isActive();
                String metode = category.getList().get(0).getMetode();

                View header = category.getHeader();
                ImageView imageChevron = category.getImageChevron();

                // An invoice from the EXTRA_DS_INVOICE extra disables the header outright,
                // independent of COD status.
                if (dokterSiagaInvNo != null && !dokterSiagaInvNo.isEmpty()) {
                    DebugUtils.getInstance().v("Dokter siaga invoice:" + dokterSiagaInvNo);
                    header.setBackgroundResource(R.drawable.payment_category_disabled);
                    imageChevron.setBackgroundResource(0);
                    header.setEnabled(false);
                }

                // An inactive COD greys the header and replaces its click listener, so tapping
                // explains the reason instead of expanding. The message priority is block message,
                // then max-COD message for "UNDER ONE HOUR" shipping, then a generic text.
                if (metode.equals("COD") && !activeCod) {
                    header.setBackgroundResource(R.drawable.payment_category_disabled);
                    imageChevron.setBackgroundResource(0);
                    header.setOnClickListener(v -> {

                        if (disableBlockUserCOD != null && !disableBlockUserCOD.isEmpty()) {
                            MessageHelper messageHelper = new MessageHelper(act());
                            messageHelper.setMessage(disableBlockUserCOD);
                            messageHelper.show();

                        } else {
                            if (checkoutShipping.getMetode().equals("UNDER ONE HOUR") && disableMaxCodMessage != null) {
                                MessageHelper message = new MessageHelper(act());
                                message.setMessage(disableMaxCodMessage);
                                message.show();
                            } else {
                                MessageHelper message = new MessageHelper(act());
                                message.setMessage(getString(R.string.checkout_payment_shipping_cod_disabled_because_non_ada));
                                message.show();
                            }
                        }

                    });
                }

                break;
            }
        }
    }

    /**
     * Requires a selection, then checks the bank-transfer minimum, then either posts the change
     * for an existing order or opens the confirm screen.
     */
    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();

        //empty the error message
        String errorMessage = "";

        //if payment is not selected
        if (selectedPayment == null)
            errorMessage = getString(R.string.checkout_payment_shipping_payment_required);

        if (!errorMessage.isEmpty()) {
            //build message helper
            MessageHelper messageHelper = new MessageHelper(CheckoutPaymentShippingActivity.this);
            messageHelper.setMessage(errorMessage);
            messageHelper.show();
        } else {
            List<String> va_bank_transfer = Arrays.asList(new String[]{
                    "BANK TRANSFER",
                    "TRANSFER BCA",
                    "VA BCA",
                    "VA MANDIRI",
            });

            //cek minimal bank transfer
            if (va_bank_transfer.contains(selectedPayment.getMetode())) {
                // Uses the subtotal field from the last getSubtotal call plus known shipping,
                // rounded up to the next 100. Goods 9850 with unknown shipping give 9900, below
                // 10000, so the user is told and nothing proceeds.
                double value = subtotal + (shippingCost == -1d ? 0d : shippingCost);
                value = (int) Math.ceil(value / 100d) * 100;
                if (value < minimalBankTransfer) {
                    //build message helper
                    MessageHelper messageHelper = new MessageHelper(CheckoutPaymentShippingActivity.this);
                    messageHelper.setMessage("Total transaksi Anda (" + AppUtils.getInstance().currencyFormat(value) + ") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal " + AppUtils.getInstance().currencyFormat(minimalBankTransfer));
                    messageHelper.show();
                    return;
                }
            }

            // Choose-payment mode skips the confirm screen and sends the new method for the order
            // directly.
            if (isChoosePayment) {
                initApiCall(INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA);
            } else {

                // Same cap rule as calculateSummary, so the balance forwarded matches the one
                // shown.
                double alnolinPointBalanceFinal = alnolinPointBalance;
                if (alnolinPointMaxUsage != null && alnolinPointMaxUsage > 100d && alnolinPointMaxUsage < alnolinPointBalance) {
                    alnolinPointBalanceFinal = alnolinPointMaxUsage.doubleValue();
                }

                //proceed to new activity
                Intent confirmActivity = new Intent(act(), CheckoutConfirmActivity.class);
                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT, checkoutAccount);
                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS, checkoutAddress);
                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK, checkoutAmbilDiApotekId);
                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS, checkoutAmbilDiApotekAddress);
                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME, checkoutAmbilDiApotekName);

                if (DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed)) {
                    confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN, checkoutAmbilDiApotekHourOpen);
                    confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED, checkoutAmbilDiApotekHourClosed);
                }

                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE, checkoutDeliverySource);
                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE, checkoutDeliverySourceType);

                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, checkoutIsUnregistered);
                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, checkoutIsNewAddress);
                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU, checkoutPackingKayu);

                confirmActivity.putExtra("INDICATOR_EXTRA_CHECKOUT_PAYMENT", selectedPayment);
                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING, checkoutShipping);

                // The server COD cost is forwarded only for COD without full points; otherwise the
                // base cost or -1 goes forward.
                if (selectedPayment.getMetode().equals("COD") && shippingCostCOD >= 0 && !useAlnoLinPointFull) {
                    confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, shippingCostCOD);
                } else {
                    confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, shippingCost != -1 ? shippingCost : -1d);
                }

                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL, checkoutShippingRetrieval);
                confirmActivity.putExtra("INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER", minimalBankTransfer);
                // Express is forwarded as a boolean, not as the raw int read from the intent.
                confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS, checkoutPaketExpress == 1);

                if (resepImagePath != null && !resepImagePath.isEmpty())
                    confirmActivity.putExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH, resepImagePath);

                confirmActivity.putExtra("INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT", checkoutAlnoLinPoint);
                confirmActivity.putExtra("INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_FULL", useAlnoLinPointFull);

                // The estimate is forwarded only for "AMBIL DI APOTEK" shipping; this reads
                // checkoutShipping, so that extra must be present.
                if (checkoutWaktuEstimasi != null && checkoutShipping.getMetode().equals("AMBIL DI APOTEK"))
                    confirmActivity.putExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI, checkoutWaktuEstimasi);

                confirmActivity.putExtra("INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE", alnolinPointBalanceFinal);

                if (forcePriceWithoutPromo) confirmActivity.putExtra(INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO,
                        true);

                if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty())
                    confirmActivity.putExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO, dokterSiagaInvoiceNo);

                startActivity(confirmActivity);
            }
        }
    }

    /**
     * Builds the request for each indicator; unknown indicators fall back to the superclass.
     */
    @Override
    protected Call<JsonObject> getCall(int indicator) {

        switch (indicator) {
            case INDICATOR_CALL_CHECKOUT_PAYMENT: {

                // Parameters use bracketed keys such as "troli[0][id]", giving the server a nested
                // structure from a flat map.
                Map<String, Object> params = new HashMap<>();
                StringBuilder troli = new StringBuilder();

                double subtotal = getSubtotal();

                for (int i = 0; i < checkoutCarts.getCartList().size(); i++) {

                    Cart cart = checkoutCarts.getCartList().get(i);

                    // Each cart adds "id-quantity&" to a string that is base64 encoded once the
                    // trailing "&" is removed; two carts give "A-q1&B-q2". The id here is appended
                    // before the gift prefix is removed.
                    troli.append(cart.getProductId()).
                            append("-").
                            append(AppUtils.getInstance().standardNumberFormat(cart.getQuantity())).
                            append("&");

                    String productId = cart.getProductId();
                    // Gift items, marked by the prefix or the flag, are sent without the prefix
                    // and flagged in both item lists, and their name is omitted.
                    if (productId.startsWith("BING_") || cart.isBingkisan) {

                        productId = productId.replace("BING_", "");

                        params.put("troli[" + i + "][is_bingkisan]", true);
                        params.put("packingkayu[items][" + i + "][is_bingkisan]", true);
                    } else {
                        params.put("troli[" + i + "][name]", cart.getProductName());
                    }
                    params.put("troli[" + i + "][id]", productId);
                    // Quantity and price are truncated to int, so 2.9 becomes 2.
                    params.put("troli[" + i + "][qty]", Double.valueOf(cart.getQuantity()).intValue());
                    params.put("troli[" + i + "][price]", Double.valueOf(cart.getProductPrice()).intValue());
                    params.put("packingkayu[items][" + i + "][id]", productId);
                    params.put("packingkayu[items][" + i + "][qty]", Double.valueOf(cart.getQuantity()).intValue());
                    params.put("packingkayu[items][" + i + "][price]", Double.valueOf(cart.getProductPrice()).intValue());
                }

                params.put("troliencoded", new StringBuilder(AppUtils.getInstance().
                        base64encode(troli.toString().
                                replaceAll("&$", "")))
                        .toString());
                params.put("address[city_id]", checkoutAddress.getCityId());
                params.put("address[district_id]", checkoutAddress.getDistrictId());
                params.put("subtotal", subtotal);
                params.put("shipping_method", checkoutShipping.getMetode());

                //additional parameters
                if (checkoutAddress.getLatitude() != 0d && checkoutAddress.getLongitude() != 0d) {

                    params.put("address[latitude]", checkoutAddress.getLatitude());
                    params.put("address[longitude]", checkoutAddress.getLongitude());
                }

                if (getDbHelper().getUserId() != null) {
                    params.put("user_id", getDbHelper().getUserId());
                }

                // Guests send address type "baru"; logged-in users send "lain" with the id for a
                // stored address, or "saya" when the address has no id.
                if (getDbHelper().getUserId() == null) {
                    params.put("address[address_type]", "baru");
                } else {
                    if (checkoutAddress.getId() != null) {
                        params.put("address[address_type]", "lain");
                        params.put("address[address_id]", checkoutAddress.getId());
                    } else {
                        params.put("address[address_type]", "saya");
                    }
                }

                if (forcePriceWithoutPromo)
                    params.put("force_price_without_promo", true);

                if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty())
                    params.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);

                //log details
                DebugUtils.getInstance().v(getTag(),
                        "getCall: " +
                                checkoutAddress.getCityId() + " | " +
                                checkoutAddress.getDistrictId() + "|" +
                                subtotal
                );
                return getApiService().checkoutNewPayment(params);
            }
            case INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA: {
                // Fetches data for the existing order by order code and the shipping method name.
                return getApiService().chooseNewPayment(orderCode, checkoutShipping.getMetode());
            }
            case INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA: {
                // Packing is sent only for "PAKET" with a positive amount, formatted with no
                // decimals; DecimalFormat's default half-even rounding turns 2500.6 into "2501".
                String packingKayu = null;
                if (checkoutShipping.getMetode().equals("PAKET") && checkoutPackingKayu > 0d)
                    packingKayu = new DecimalFormat("#").format(checkoutPackingKayu);

                // Empty unless pickup shipping has a store id, which is then base64 encoded.
                String ambilDiApotek = "";
                if (checkoutShipping.getMetode().equals("AMBIL DI APOTEK") && checkoutAmbilDiApotekId != null)
                    ambilDiApotek = AppUtils.getInstance().base64encode(checkoutAmbilDiApotekId);

                // Package type stays null for methods other than "PAKET".
                String paket = null;
                if (checkoutShipping.getMetode().equals("PAKET") && checkoutPaketExpress == 1) {
                    paket = "express";
                } else if (checkoutShipping.getMetode().equals("PAKET")) {
                    paket = "regular";
                }

                return getApiService().postChoosePaymentData(
                        orderCode,
                        selectedPayment.getMetode(),
                        checkoutShipping.getMetode(),
                        AppUtils.getInstance().standardNumberFormat(shippingCost),
                        packingKayu,
                        ambilDiApotek,
                        paket
                );
            }
            default: {
                return super.getCall(indicator);
            }
        }
    }

    /**
     * Both load indicators share one handler; the post indicator opens SuccessPorter.
     */
    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {

        switch (indicator) {
            case INDICATOR_CALL_CHECKOUT_PAYMENT:
            case INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA: {
                //if response or body is null (meaning there was something wrong in the middle way)
                //we shall finish this activity
                if (response == null || response.body() == null) {
                    DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: response object is null");
                    finish();
                } else {
                    DebugUtils.getInstance().v("test metode bayar");

                    layoutVoucher.setOnClickListener(v -> {
                    });

                    //get shipping cod cost
                    if (response.body().has("shippingcod")) {
                        shippingCostCOD = response.body().get("shippingcod").getAsDouble();
                    }

                    //get alnolin points
                    if (response.body().has("k24klikpoint") && !response.body().get("k24klikpoint").isJsonNull()) {
                        JsonObject alnolinPoint = response.body().get("k24klikpoint").getAsJsonObject();
                        if (alnolinPoint.has("exist") && alnolinPoint.get("exist").getAsBoolean()) {

                            //set alnolin point balance
                            if (alnolinPoint.has("balance")) {
                                alnolinPointBalance = alnolinPoint.get("balance").getAsDouble();

                                if (alnolinPointBalance <= 100d) {
                                    layoutAlnoLinPoint.setVisibility(View.GONE);
                                    viewAlnoLinPoint.setVisibility(View.GONE);
                                }

                                double alnolinPointBalanceFinal = alnolinPointBalance;
                                if (DataUtils.getInstance().isValid(alnolinPoint, "max_usage")) {
                                    alnolinPointMaxUsage = Double.valueOf(alnolinPoint.get("max_usage").getAsDouble());
                                    if (alnolinPointMaxUsage > 100d && alnolinPointMaxUsage < alnolinPointBalance) {
                                        alnolinPointBalanceFinal = alnolinPointMaxUsage.doubleValue();
                                    }
                                }

                                textAlnoLinPoint.setText(AppUtils.getInstance().currencyFormat(alnolinPointBalanceFinal));
                            }
                        }
                    } else {
                        // A missing or null points object hides the point row and its divider.
                        layoutAlnoLinPoint.setVisibility(View.GONE);
                        viewAlnoLinPoint.setVisibility(View.GONE);
                    }

                    // The summary is recomputed here and again after a voucher, so each change
                    // shows at once.
                    if (response.body().has("subtotal")) {
                        subtotalOverride = response.body().get("subtotal").getAsDouble();

                        //set summary
                        calculateSummary();
                    }

                    // The voucher object must carry "jenis" and "value"; these feed the voucher
                    // branch of calculateSummary.
                    if (response.body().has("voucher_data")) {
                        JsonObject voucherObject = response.body().get("voucher_data").getAsJsonObject();
                        voucherType = voucherObject.get("jenis").getAsString();
                        voucherValue = voucherObject.get("value").getAsDouble();

                        //set summary
                        calculateSummary();
                    }

                    // Only a non-empty message is kept, so an empty string leaves the generic COD
                    // text in effect.
                    if (response.body().has("blockcod")) {
                        if (!response.body().get("blockcod").getAsString().isEmpty()) {
                            disableBlockUserCOD = response.body().get("blockcod").getAsString();
                        }
                    }

                    // The max-COD message is built only when "cegah" is true and the limit value
                    // is positive; that value is formatted into the string resource.
                    if (response.body().has("cegahkarenamaxcod")) {
                        if (response.body().get("cegahkarenamaxcod").getAsJsonObject() != null) {
                            if (response.body().get("cegahkarenamaxcod").getAsJsonObject().has("cegah")) {
                                if (response.body().get("cegahkarenamaxcod").getAsJsonObject().get("cegah").getAsBoolean()) {
                                    if (response.body().get("cegahkarenamaxcod").getAsJsonObject().has("value")) {
                                        if (response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble() > 0) {
                                            disableMaxCodMessage = getString(R.string.checkout_payment_shipping_cod_disabled, AppUtils.getInstance().currencyFormat(response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble()));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //inflate payment list from request response
                    List<PaymentMethod> paymentActive = AppUtils.getInstance().gsonFormatter().
                            fromJson(response.body().get("payment"),
                                    new TypeToken<List<PaymentMethod>>() {
                                    }.getType());

                    // Each server method updates the first local method with the same metode; two
                    // named methods are skipped and keep their database values. Server methods
                    // with no local match are ignored, and local methods absent from the reply
                    // keep their previous state.
                    for (int i = 0; i < paymentActive.size(); i++) {
                        for (int j = 0; j < paymentList.size(); j++) {

                            //copy status and pricing from the server data of the matching method
                            if (paymentActive.get(i).getMetode().equals(paymentList.get(j).getMetode()) &&
                                    !paymentActive.get(i).getMetode().equalsIgnoreCase("GOPAY") &&
                                    !paymentActive.get(i).getMetode().equalsIgnoreCase("KARTU KREDIT")) {
                                paymentList.get(j).setActive(paymentActive.get(i).isActive());
                                paymentList.get(j).setMessage(paymentActive.get(i).getMessage());
                                paymentList.get(j).setFixPrice(paymentActive.get(i).isFixPrice());
                                paymentList.get(j).setPromoShipping(paymentActive.get(i).getPromoShipping());
                                paymentList.get(j).setPromoShippingExspress(paymentActive.get(i).getPromoShippingExspress());
                                paymentList.get(j).biayaAdminData = paymentActive.get(i).biayaAdminData;
                                break;
                            }
                        }
                    }

                    // Runs after the merge so active flags and COD styling reflect the server
                    // data.
                    updatePayment();

                    //collapse all
                    for (PaymentCategory category : paymentCategories) {
                        category.getHeader().setSelected(false);
                        category.getRecycler().setVisibility(View.GONE);
                    }

                    // Restores a choice in choose-payment mode or when an earlier one exists in
                    // Holder; the server's "last_payment" wins over the Holder value. Only an
                    // active match is reselected: its category is expanded, which first selects
                    // that category's first method, and then the exact method is selected.
                    if (Holder.getInstance().getCheckoutPayment() != null || isChoosePayment) {
                        //set previous selected payment
                        String lastPaymentChoosed = "";
                        if (response.body().has("last_payment")) {
                            lastPaymentChoosed = response.body().get("last_payment").getAsString();
                        } else if (Holder.getInstance().getCheckoutPayment() != null) {
                            lastPaymentChoosed = Holder.getInstance().getCheckoutPayment().getMetode();
                        }

                        for (PaymentMethod payment : paymentList) {
                            if (payment != null) {
                                if (payment.getMetode().equals(lastPaymentChoosed) && payment.isActive()) {
                                    for (PaymentCategory category : paymentCategories) {
                                        if (category.getList().contains(payment)) {
                                            setSelectedPaymentCategoryPosition(category);
                                        }
                                    }

                                    setSelectedPaymentPosition(payment);
                                }
                            }
                        }
                    }

                    // The default layout is hidden only after a full successful parse; on a null
                    // body the screen finishes instead.
                    layoutDefault.setVisibility(View.GONE);
                }
                break;
            }
            case INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA: {
                // RESULT_OK is set before SuccessPorter opens, so the caller receives it once this
                // screen finishes.
                setResult(RESULT_OK);

                Intent intent = new Intent(act(), SuccessPorter.class);
                intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", selectedPayment.getMetode());
                intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", checkoutShipping.getMetode());
                intent.putExtra("INDICATOR_EXTRA_IS_CHOOSE_PAYMENT", true);

                // Virtual-account style methods also pass payment details, each with a fallback:
                // code "-", expiry null, company code empty, and total from the server subtotal or
                // else the computed goods subtotal.
                if (selectedPayment.getMetode().equalsIgnoreCase("VA BCA") ||
                        selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI") ||
                        selectedPayment.getMetode().equalsIgnoreCase("BRIVA") ||
                        selectedPayment.getMetode().equalsIgnoreCase("VA BCA API") ||
                        selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI API")
                ) {
                    String vaCode = "-";
                    String expireDate = null;
                    String companyCode = "";
                    double totalPrice = subtotalOverride != null ? subtotalOverride : getSubtotal();

                    if (Objects.requireNonNull(response.body()).has("va_code") && !response.body().get("va_code").isJsonNull() && !response.body().get("va_code").getAsString().isEmpty()) {
                        vaCode = response.body().get("va_code").getAsString();
                    }

                    if (response.body().has("expire_date") && !response.body().get("expire_date").isJsonNull() && !response.body().get("expire_date").getAsString().isEmpty()) {
                        expireDate = response.body().get("expire_date").getAsString();
                    }

                    if (response.body().has("company_code") && !response.body().get("company_code").isJsonNull() && !response.body().get("company_code").getAsString().isEmpty()) {
                        companyCode = response.body().get("company_code").getAsString();
                    }

                    // A non-negative total_price from the reply replaces the fallback, so a total
                    // of 0 is kept.
                    if (response.body().has("total_price") && !response.body().get("total_price").isJsonNull() && response.body().get("total_price").getAsDouble() >= 0d) {
                        totalPrice = response.body().get("total_price").getAsDouble();
                    }

                    intent.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                    intent.putExtra("INDICATOR_EXTRA_COMPANY_CODE", companyCode);
                    intent.putExtra("INDICATOR_EXTRA_VA_EXPIRE_DATE", expireDate);
                    intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", totalPrice);
                }
                // onActivityResult finishes this screen when SuccessPorter returns, whatever its
                // result.
                startActivityForResult(intent, INDICATOR_INTENT_SUCCESS_PORTER);
                break;
            }
            default: {
                super.doOnApiCallSuccess(indicator, response);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After SuccessPorter this screen always closes; a voucher result is applied only with
        // RESULT_OK and a non-null Voucher.
        if (requestCode == INDICATOR_INTENT_SUCCESS_PORTER) {
            finish();
        } else if (requestCode == INDICATOR_INTENT_CHECK_VOUCHER) {
            if (resultCode == RESULT_OK && data != null) {
                Voucher mVoucher = data.getParcelableExtra(INDICATOR_EXTRA_VOUCHER);

                if (mVoucher != null) {
                    voucher = mVoucher;

                    voucherFixPrice = data.getBooleanExtra(INDICATOR_EXTRA_VOUCHER_FIX_PRICE, false);

                    textRemoveVoucher.setVisibility(View.VISIBLE);
                    textVoucher.setText(voucher.getKode());
                    layoutVoucherButton.setVisibility(View.GONE);
                    layoutVoucher.setBackgroundResource(R.drawable.border_voucher_new);
                    layoutVoucherText.setVisibility(View.VISIBLE);
                    // The voucher row switches from button to code text, and the summary is
                    // rebuilt so the total reflects the new state.
                    voucherCheck = true;
                    calculateSummary();
                }
            }
        }
    }
}
