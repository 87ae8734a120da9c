/*
 * Lets the user pick how to pay at checkout. It reads the cart, address, shipping and point flags
 * from the launching Intent, and groups the locally stored payment methods into categories, each
 * with its own header view. It then posts the cart and address to the checkout payment endpoint.
 * The response switches methods on or off, sets the point balance, voucher and COD limits, and
 * preselects the last used method. calculate() works out the grand total and how much of the point
 * balance covers it. It swaps selectedPayment to the built-in point method when points cover
 * everything, and initPayment() writes the result back into the launching Intent.
 */
package com.alnolin.android.apps.transaction.checkout.onepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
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
import com.alnolin.android.apps.transaction.checkout.payment.BottomSheetPayment;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Picks the payment method for checkout and hands the choice back to the caller through its own
 * launching Intent with RESULT_OK. It also works out how much of the ALNOLIN POINT balance covers
 * the total.
 */
public class CheckoutPaymentMethodActivity extends ApiSupportedActivity {

    /**
     * These keys are used both ways. The caller's values are read from them in onCreate, and
     * initPayment writes the chosen payment, shipping cost and point flags back into the same
     * Intent under the same keys.
     */
    public static final String EXTRA_USER_ADDRESS = "EXTRA_USER_ADDRESS";
    public static final String EXTRA_CHECKOUT_CARTS = "EXTRA_CHECKOUT_CARTS";
    public static final String EXTRA_CHECKOUT_ACCOUNT = "EXTRA_CHECKOUT_ACCOUNT";
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";
    public static final String EXTRA_CHECKOUT_PAYMENT = "EXTRA_CHECKOUT_PAYMENT";
    public static final String EXTRA_CHECKOUT_SHIPPING_COST = "EXTRA_CHECKOUT_SHIPPING_COST";
    public static final String EXTRA_CHECKOUT_PACKING_KAYU = "EXTRA_CHECKOUT_PACKING_KAYU";
    public static final String EXTRA_CHECKOUT_K24KLIKPOINT = "EXTRA_CHECKOUT_K24KLIKPOINT";
    public static final String EXTRA_CHECKOUT_K24KLIKPOINT_FULL = "EXTRA_CHECKOUT_K24KLIKPOINT_FULL";
    public static final String EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE = "EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE";
    public static final String EXTRA_DS_INVOICE_NO = "EXTRA_DS_INVOICE_NO";
    public static final String EXTRA_DS_INVOICE_NOMINAL = "EXTRA_DS_INVOICE_NOMINAL";
    /**
     * Passed to initApiCall and matched again in getCall and doOnApiCallSuccess to find this
     * screen's request.
     */
    private static final int INDICATOR_CALL_CHECKOUT_PAYMENT = 1;
    /**
     * Request code checked in onActivityResult; when it comes back, the screen finishes whatever
     * the result code is.
     */
    private static final int INDICATOR_INTENT_SUCCESS_PORTER = 4;
    Address checkoutAddress;
    CheckoutCarts checkoutCarts;
    boolean forcePriceWithoutPromo = false;
    Account        account;
    ShippingMethod checkoutShipping;
    RelativeLayout layoutDefault;
    LinearLayout layoutAlnoLinPoint;
    NestedScrollView scrollView;
    TextView       textAlnoLinPoint;
    TextView       textAlnoLinPointFull;
    View viewAlnoLinPoint;
    TextView       tvHint;
    CheckBox               checkBoxAlnoLinPoint;
    LinearLayout layoutPayment;
    BottomSheetPayment bottomSheetPayment;
    /**
     * Index in paymentCategories of the category whose header equals "bayar di tempat" in any
     * letter case; it stays 0 if there is no such category.
     */
    int codPosition;//posisi kategori Bayar di Tempat
    String dokterSiagaInvoiceNo;//kalau valuenya ga null, artinya customer sedang melakukan pembelian produk layanan dokter siaga
    double dokterSiagaInvoiceNominal = 0;//kalau valuenya lebih dari 0, artinya customer sedang melakukan pembelian produk layanan dokter siaga
    /**
     * Reset to false at the start of each calculate() and set again there.
     */
    boolean useAlnoLinPointFull = false;//kalau value ini true, Pembayaran maka akan disamain dengan total transaksi
    /**
     * Starts from the caller's extra, but calculate() overwrites it with "checkbox checked and
     * balance above 100", so initPayment sends back the recomputed value.
     */
    boolean checkoutAlnoLinPoint = true;
    int lastPaymentCategoryIdentifier = 0;
    double alnolinPointBalance = 0;
    /**
     * Stays null until the response carries max_usage. It caps the usable points only when it is
     * above 100 and below the balance.
     */
    Double alnolinPointMaxUsage = null;
    /**
     * Compared in initPayment against the total rounded up to a multiple of 100, for the four
     * transfer methods only.
     */
    double minimalBankTransfer = 10000;
    /**
     * -1 means no shipping cost is known. Totals then add nothing, and the -1 is passed back
     * unchanged.
     */
    double shippingCost = -1;
    /**
     * Server's COD shipping price. It stays -1 unless the response has "shippingcod", and it
     * replaces shippingCost in the result only for COD without full point coverage.
     */
    double shippingCostCOD = -1;
    /**
     * Cache written by every getSubtotal() call. initPayment reads this cached value rather than
     * calling getSubtotal() again.
     */
    double subtotal = 0;
    double voucherValue = 0;//kalau voucher value lebih dari 0 artinya customer sedang menggunakan kode promo
    /**
     * Added to the total only when it is 0 or more.
     */
    double checkoutPackingKayu = -1;
    String voucherType;//Voucher type null artinya customer tidak ada menggunakan kode promo
    /**
     * Shown first when a disabled COD header is tapped, ahead of the max-COD message.
     */
    String disableBlockUserCOD;
    String disableMaxCodMessage = null;
    List<PaymentMethod> paymentList;//untuk nyimpan data dari db
    List<PaymentCategory> paymentCategories;//untuk nyimpan data payment yang modelnya udah nested
    PaymentCategory selectedPaymentCategory = null;//untuk bantu dalam menyimpan Payment Category yang sedang dipilih
    /**
     * Built-in method that never enters paymentList. calculate() assigns it as selectedPayment
     * only when points pay the whole total.
     */
    PaymentMethod paymentPoint = null;
    PaymentMethod selectedPayment = null;
    /**
     * Once the response supplies "subtotal", getSubtotal() returns this value instead of summing
     * the carts.
     */
    Double subtotalOverride;//buat override subtotal
    /**
     * Last method the user picked. calculate() puts it back when points are unticked or no longer
     * cover the total.
     */
    PaymentMethod oldPayment = null;//kalau saat tadi ada payment yang dipilih, maka akan disimpan di sini

    /**
     * The order of steps matters. The category header, recycler and chevron views are attached to
     * each PaymentCategory before the API call starts, because doOnApiCallSuccess and
     * updatePayment dereference them when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_payment_method_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutPaymentMethodActivity");

        FirebaseAnalytics.getInstance(this).logEvent("checkout_choose_payment", new Bundle());

        paymentCategories = new ArrayList<>();

        checkoutAddress = getIntent().getParcelableExtra(EXTRA_USER_ADDRESS);
        checkoutCarts = getIntent().getParcelableExtra(EXTRA_CHECKOUT_CARTS);
        account = getIntent().getParcelableExtra(EXTRA_CHECKOUT_ACCOUNT);
        checkoutShipping = getIntent().getParcelableExtra(EXTRA_SHIPPING_METHOD);
        // The -1 default keeps the "no shipping cost" marker that calculate() and initPayment test
        // for.
        shippingCost = getIntent().getDoubleExtra(EXTRA_CHECKOUT_SHIPPING_COST, -1);
        checkoutPackingKayu = getIntent().getDoubleExtra(EXTRA_CHECKOUT_PACKING_KAYU, 0);
        dokterSiagaInvoiceNo = getIntent().getStringExtra(EXTRA_DS_INVOICE_NO);
        dokterSiagaInvoiceNominal = getIntent().getDoubleExtra(EXTRA_DS_INVOICE_NOMINAL, 0);
        // Defaults to false, so the point checkbox starts unticked unless the caller asks for it.
        checkoutAlnoLinPoint = getIntent().getBooleanExtra(EXTRA_CHECKOUT_K24KLIKPOINT, false);

        initToolbar((Toolbar) findViewById(R.id.toolbar), getString(R.string.checkout_payment_shipping_payment_text), true);

        Button button = findViewById(R.id.checkout_payment_method_button);
        checkBoxAlnoLinPoint = findViewById(R.id.checkout_payment_method_checkbox_k24klikpoint);
        layoutDefault = findViewById(R.id.checkout_payment_method_activity_layout_default);
        layoutAlnoLinPoint = findViewById(R.id.checkout_payment_method_k24klikpoint_layout);
        layoutPayment = findViewById(R.id.checkout_payment_method_payment_layout);
        scrollView = findViewById(R.id.checkout_payment_method_scroll);
        textAlnoLinPoint = findViewById(R.id.checkout_payment_method_text_k24klikpoint);
        textAlnoLinPointFull = findViewById(R.id.checkout_payment_method_text_k24klikpoint_full);
        viewAlnoLinPoint = findViewById(R.id.checkout_payment_method_view_k24klikpoint);
        tvHint = findViewById(R.id.tv_hint);

        String hint = "*Pastikan menggunakan <font color='red'><b>bank yang sama</b></font> saat memilih pembayaran Transfer ke Virtual Account, agar pembayaran terverifikasi!";
        tvHint.setText(HtmlCompat.fromHtml(hint, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // paymentList is the master list. The categories below hold these same objects, so when
        // the response later updates entries in place, matched by metode, the change shows in
        // every category.
        paymentList = getDbHelper().getPaymentMethodList();

        //remove payment satuan
        paymentList.removeIf(payment -> payment.getMetode().equalsIgnoreCase("FASAPAY") || payment.getMetode().equalsIgnoreCase("MUAMALAT")
                || payment.getMetode().equalsIgnoreCase("PERMATANET") || payment.getMetode().equalsIgnoreCase("CIMB CLICK"));

        //list di data payment menjadi Data Category
        for (PaymentMethod payment : paymentList) {
            // Methods with a null or empty category go under "Lainnya", so each method ends up in
            // some category.
            if (payment.getCategory() == null || payment.getCategory().isEmpty()) {
                payment.setCategory("Lainnya");
            }

            // Linear search by exact, case-sensitive header text. Categories keep the order in
            // which they first appear: methods with categories A, B, A give [A with two methods, B
            // with one].
            boolean existing = false;
            for (PaymentCategory cat : paymentCategories) {
                if (cat.getHeaderText().equals(payment.getCategory())) {
                    cat.addToList(payment);
                    existing = true;
                    break;
                }
            }

            if (!existing) {
                PaymentCategory newCategory = new PaymentCategory();
                newCategory.setHeaderText(payment.getCategory());
                newCategory.addToList(payment);
                paymentCategories.add(newCategory);
            }
        }

        // Never added to paymentList. Because of that, setSelectedPaymentPosition cannot find or
        // select it, and only calculate() can.
        paymentPoint = new PaymentMethod();
        paymentPoint.setMetode("ALNOLIN POINT");
        paymentPoint.setName("ALNOLIN POINT");
        paymentPoint.setActive(true);
        paymentPoint.setMessage("");
        paymentPoint.setFixPrice(false);
        paymentPoint.setShippingStatus("ALL");
        paymentPoint.setShippingList(new String[0]);

        LinearLayout groupLayout = findViewById(R.id.checkout_payment_method_payment_linear);
        int indexCategory = 0;
        // One inflated header per category, in the same order as paymentCategories.
        for (PaymentCategory cat : paymentCategories) {
            View view = getLayoutInflater().inflate(R.layout.checkout_payment_category_layout, groupLayout, false);
            groupLayout.addView(view);
            TextView textPaymentCategory = view.findViewById(R.id.text_header_payment);
            TextView textHeader = view.findViewById(R.id.checkout_payment_category_header_text);
            ImageView imageChevron = view.findViewById(R.id.checkout_payment_category_chevron);

            textHeader.setText("Pilih " + cat.getHeaderText());

            textPaymentCategory.setText(cat.getHeaderText());

            //isi recycler layout
            View header = view.findViewById(R.id.checkout_payment_category_header);
            RecyclerView recycler = view.findViewById(R.id.checkout_payment_category_recycler);

            if (cat.getList() != null && !cat.getList().isEmpty()) {
                // Opens the sheet for this category. updatePayment may later replace this listener
                // on the COD header.
                header.setOnClickListener(view1 -> showBottomSheet(cat.getList(), cat.getHeaderText()));
                header.setVisibility(View.VISIBLE);
                // Overwritten on every pass, so it ends up holding the header id of the last
                // category with methods.
                lastPaymentCategoryIdentifier = header.getId();
            } else {
                //sembunyikan category yang memang sedang tidak ada list-nya
                header.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
            }

            // The category keeps its views so that selection and updatePayment can restyle them
            // later without looking them up again.
            cat.setHeader(header)
                    .setHeaderTextView(textHeader)
                    .setRecycler(recycler)
                    .setImageChevron(imageChevron);

            if (cat.getHeaderText().equalsIgnoreCase("bayar di tempat")) {
                codPosition = indexCategory;
            }
            indexCategory++;
        }

        // initPayment may show a message and return without finishing, so the button can be
        // pressed again.
        button.setOnClickListener(view -> {
            initPayment();
        });

        findViewById(R.id.checkout_payment_method_text_k24klikpoint_help).setOnClickListener(view -> {
            MessageHelper message = new MessageHelper(act());
            message.setMessage("ini adalah jumlah maksimum point yang Anda dapat tukarkan hari ini untuk produk yang sedang dipilih.").show();
        });

        // The loading state lasts until doOnApiCallSuccess or doOnApiCallFail dismisses it.
        showLoading();
        initApiCall(INDICATOR_CALL_CHECKOUT_PAYMENT);

        layoutAlnoLinPoint.setOnClickListener(v -> {
            // A tap on the row toggles the checkbox by hand. A tap on the checkbox toggles itself,
            // so its own listener only recomputes.
            checkBoxAlnoLinPoint.setChecked(!checkBoxAlnoLinPoint.isChecked());
            refreshAlnoLinPoint();
        });

        checkBoxAlnoLinPoint.setOnClickListener(view -> refreshAlnoLinPoint());
    }

    /**
     * First the previous category is restored to its collapsed look: recycler hidden, green
     * border, black text, down chevron. Then the new one is expanded and its first method is
     * selected. Passing null only collapses the previous category.
     */
    public void setSelectedPaymentCategoryPosition(PaymentCategory cat) {

        if (selectedPaymentCategory != null) {
            selectedPaymentCategory.getHeader().setSelected(false);
            selectedPaymentCategory.getRecycler().setVisibility(View.GONE);
            selectedPaymentCategory.getHeader().setBackgroundResource(R.drawable.borderline_rounded_green);
            selectedPaymentCategory.getHeaderTextView().setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlack));
            selectedPaymentCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
        }

        selectedPaymentCategory = cat;
        if (selectedPaymentCategory != null) {

            if (selectedPaymentCategory.getRecycler() != null)
                selectedPaymentCategory.getRecycler().setVisibility(View.VISIBLE);
            if (selectedPaymentCategory.getList() != null && !selectedPaymentCategory.getList().isEmpty()) {//pastikan recycler tersebut memang tidak kosong sebelum memilih opsi
                setSelectedPaymentPosition(selectedPaymentCategory.getList().get(0));
            }
        }
    }

    /**
     * With a balance of exactly 0 the tick is undone and calculate() is not run, so the earlier
     * totals stay. A balance between 0 and 100 stays ticked, but calculate() still treats the
     * points as unused.
     */
    private void refreshAlnoLinPoint() {
        if (checkBoxAlnoLinPoint.isChecked()) {
            if (alnolinPointBalance == 0) {
                checkBoxAlnoLinPoint.setChecked(false);
            } else {
                calculate();
            }
        } else {
            calculate();
        }
    }

    /**
     * The given method is resolved to the paymentList entry with the same metode, and the last
     * match wins, so radio and active state come from the master list. An unknown or inactive
     * method returns and leaves the current selection alone.
     */
    public void setSelectedPaymentPosition(PaymentMethod payment) {

        PaymentMethod temp = null;
        for (PaymentMethod method : paymentList) {
            if (method.getMetode().equals(payment.getMetode()))
                temp = method;
        }
        if (temp == null) {
            DebugUtils.getInstance().v(TAG, "setSelectedPaymentPosition: selected payment is null");
            return;
        }

        if (!temp.isActive()) {//Disini kita cek lagi, apakah  selectedPayment ada dalam paymentList dan statusnya aktif?
            return;
        }

        if (selectedPayment != null && selectedPayment.getRadio() != null) {
            selectedPayment.getRadio().setChecked(false);
        }

        selectedPayment = temp;
        // Remembered so that calculate() can restore this choice after points stop covering the
        // total.
        oldPayment = selectedPayment;
        if (selectedPayment.getRadio() != null) {
            selectedPayment.getRadio().setChecked(true);
        }

        // calculate() may replace selectedPayment with paymentPoint. Holder is updated after it,
        // so Holder gets whatever calculate() leaves.
        calculate();

        Holder.getInstance().setCheckoutPayment(selectedPayment);
        DebugUtils.getInstance().v(TAG, "setSelectedPaymentPosition: " + selectedPayment.getMetode());
    }

    /**
     * Carts of 20000 and 15000 give 35000, unless the server override is set. Each call also
     * refreshes the cached subtotal field.
     */
    public double getSubtotal() {
        double result = 0;
        if(subtotalOverride != null){
            result = subtotalOverride;
        }
        else if (checkoutCarts != null) {
            for (Cart cart : checkoutCarts.getCartList()) {
                result += cart.getSubtotal();
            }
        }

        subtotal = result;
        return result;
    }

    public void updatePayment() {

        //update payment list
        for (PaymentMethod method : paymentList) {
            // Each method's enabled look follows its server-given active flag.
            method.setEnabled(act(), method.isActive());
            // If the selected method has become inactive, its radio is cleared and the selection
            // is dropped, both here and in Holder. oldPayment is left as it is.
            if (selectedPayment != null && selectedPayment.getMetode().equals(method.getMetode()) && !method.isActive()) {//jika metode yang dipilih ternyata tidak aktif, maka set select payment menjadi null
                //set radio button menjadi unselected
                if (selectedPayment.getRadio() != null)
                    selectedPayment.getRadio().setChecked(false);
                selectedPayment = null;
                Holder.getInstance().setCheckoutPayment(selectedPayment);
            }
        }

        //update Payment yang di disable
        for (PaymentCategory cat : paymentCategories) {
            // The break at the end means only the first category named "Bayar di Tempat", in any
            // case, is handled.
            if (!cat.getHeaderText().equalsIgnoreCase("Bayar di Tempat"))//kita cek dulu apakah category memiliki nested dalam Bayar di Tempat
                continue;

            // The category's first method stands for COD in the checks below.
            boolean isActiveCOD = cat.getList().get(0).isActive();
            String nameCOD = cat.getList().get(0).getMetode();
            View header = cat.getHeader();
            ImageView imageChevron = cat.getImageChevron();

            //Cegah COD ketika checkout produk dokter siaga
            if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                DebugUtils.getInstance().v("Dokter siaga invoice:" + dokterSiagaInvoiceNo);
                header.setBackgroundResource(R.drawable.payment_category_disabled);//bg warna abu2
                imageChevron.setBackgroundResource(0);
                header.setEnabled(false);
            }

            // An inactive COD replaces the sheet-opening listener with one that explains why. It
            // checks in order: the block message, then the max-COD message for "UNDER ONE HOUR"
            // shipping, then the generic string.
            if (nameCOD.equals("COD") && !isActiveCOD) {
                header.setBackgroundResource(R.drawable.payment_category_disabled);//bg warna abu2
                imageChevron.setBackgroundResource(0);
                header.setOnClickListener(view -> {
                    if (disableBlockUserCOD != null && !disableBlockUserCOD.isEmpty()) {
                        MessageHelper message = new MessageHelper(act());
                        message.setMessage(disableBlockUserCOD).show();
                    } else if (checkoutShipping.getMetode().equals("UNDER ONE HOUR") && disableMaxCodMessage != null) {
                        new MessageHelper(act()).setMessage(disableMaxCodMessage).show();
                    } else {
                        MessageHelper message = new MessageHelper(act());
                        message.setMessage(getString(R.string.checkout_payment_shipping_cod_disabled_because_non_ada)).show();
                    }
                });
            }
            break;
        }
    }

    /**
     * checkoutAddress and checkoutShipping are dereferenced here, so both must be non-null when
     * the request is built.
     */
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_CHECKOUT_PAYMENT) {
            //kita buat data kosong untuk map
            Map<String, Object> data = new HashMap<>();

            // Each cart adds "id-qty&". For two carts the string becomes id1-qty1&id2-qty2 once
            // the regex &$ strips the final "&", and it is then base64-encoded.
            StringBuilder troli = new StringBuilder();

            double subtotal = getSubtotal();
            if (checkoutCarts != null) {
                List<Cart> carts = checkoutCarts.getCartList();
                for (int i = 0; i < carts.size(); i++) {
                    Cart cart = carts.get(i);
                    troli.append(cart.getProductId())
                            .append("-")
                            .append(AppUtils.getInstance().standardNumberFormat(cart.getQuantity()))
                            .append("&");
                    //set is bingkisan
                    String cartId = cart.getProductId();
                    // Gift rows drop every "BING_" from the id and are flagged is_bingkisan in
                    // both troli and packingkayu, with no name. The troli string above still uses
                    // the unchanged id.
                    if (cartId.startsWith("BING_") || cart.isBingkisan) {
                        cartId = cartId.replace("BING_", "");
                        data.put("troli[" + i + "][is_bingkisan]", true);
                        data.put("packingkayu[items][" + i + "][is_bingkisan]", true);
                    } else {
                        data.put("troli[" + i + "][name]", cart.getProductName());
                    }
                    data.put("troli[" + i + "][id]", cartId);
                    // Quantity and price are cut to int by intValue, so 2.7 becomes 2.
                    data.put("troli[" + i + "][qty]", Double.valueOf(cart.getQuantity()).intValue());
                    data.put("troli[" + i + "][price]", Double.valueOf(cart.getProductPrice()).intValue());

                    //data packing kayu
                    data.put("packingkayu[items][" + i + "][id]", cartId);
                    data.put("packingkayu[items][" + i + "][qty]", Double.valueOf(cart.getQuantity()).intValue());
                    data.put("packingkayu[items][" + i + "][price]", Double.valueOf(cart.getProductPrice()).intValue());
                }
            }

            data.put("troliencoded", AppUtils.getInstance().base64encode(troli.toString().replaceAll("&$", "")));
            if (checkoutAddress.getCityId() != null && !checkoutAddress.getCityId().isEmpty())
                data.put("address[city_id]", checkoutAddress.getCityId());
            if (checkoutAddress.getDistrictId() != null && !checkoutAddress.getDistrictId().isEmpty())
                data.put("address[district_id]", checkoutAddress.getDistrictId());
            // This is the local value from getSubtotal(): the cart sum on the first request, or
            // the server override if a response has already set it.
            data.put("subtotal", subtotal);
            data.put("shipping_method", checkoutShipping.getMetode());

            // Coordinates are sent only when both are non-null and nonzero.
            if (checkoutAddress.getLatitude() != null && checkoutAddress.getLatitude() != 0 && checkoutAddress.getLongitude() != null && checkoutAddress.getLongitude() != 0) {
                data.put("address[latitude]", checkoutAddress.getLatitude());
                data.put("address[longitude]", checkoutAddress.getLongitude());
            }

            if (getDbHelper().getUserId() != null) {
                data.put("user_id", getDbHelper().getUserId());
            }

            // address_type is "baru" with no user id. With a user id it is "lain" plus address_id
            // when the address has an id, otherwise "saya".
            if (getDbHelper().getUserId() == null) {
                data.put("address[address_type]", "baru");
            } else {
                if (checkoutAddress.getId() != null) {
                    data.put("address[address_type]", "lain");
                    data.put("address[address_id]", checkoutAddress.getId());
                } else {
                    data.put("address[address_type]", "saya");
                }
            }

            if (forcePriceWithoutPromo)
                data.put("force_price_without_promo", true);

            if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                data.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
            }

            DebugUtils.getInstance().v(TAG, "getCall: " + checkoutAddress.getCityId() + " | " + checkoutAddress.getDistrictId() + "|" + subtotal);
            return getApiService().checkoutNewPayment(data);
        }
        return super.getCall(indicator);
    }

    /**
     * Fields are applied in order, and points, subtotal and voucher each trigger calculate(). The
     * calculate() call after preselection decides the final totals. A null response or body
     * finishes the screen.
     */
    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        dismissLoading();
        if (indicator == INDICATOR_CALL_CHECKOUT_PAYMENT) {
            if (response != null && response.body() != null) {

                if (response.body().has("shippingcod")) {
                    shippingCostCOD = response.body().get("shippingcod").getAsDouble();
                }

                // A missing or JSON-null k24klikpoint hides the point row. If "exist" is false or
                // the balance is absent, the row stays shown and the balance keeps its earlier
                // value.
                if (!response.body().has("k24klikpoint") || response.body().get("k24klikpoint").isJsonNull()) {
                    layoutAlnoLinPoint.setVisibility(View.GONE);
                    viewAlnoLinPoint.setVisibility(View.GONE);
                } else {
                    JsonObject k24klikpointObject = response.body().get("k24klikpoint").getAsJsonObject();
                    if (k24klikpointObject.has("exist") && k24klikpointObject.get("exist").getAsBoolean()) {
                        if (k24klikpointObject.has("balance")) {
                            alnolinPointBalance = k24klikpointObject.get("balance").getAsDouble();

                            // A balance of 100 or less hides the row. calculate() also ignores
                            // such a balance, because it requires more than 100.
                            if (alnolinPointBalance <= 100) {
                                layoutAlnoLinPoint.setVisibility(View.GONE);
                                viewAlnoLinPoint.setVisibility(View.GONE);
                            }

                            double pointDisplay = alnolinPointBalance;

                            // A balance of 50000 with max_usage 20000 shows 20000. A max_usage of
                            // 80, or one at or above the balance, is ignored and 50000 is shown.
                            if (DataUtils.getInstance().isValid(k24klikpointObject, "max_usage")) {
                                alnolinPointMaxUsage = k24klikpointObject.get("max_usage").getAsDouble();
                                if (alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance)
                                    pointDisplay = alnolinPointMaxUsage;
                            }

                            textAlnoLinPoint.setText(AppUtils.getInstance().currencyFormat(pointDisplay));
                            // Restores the caller's tick state; totals are recomputed only when it
                            // is ticked.
                            checkBoxAlnoLinPoint.setChecked(checkoutAlnoLinPoint);
                            if (checkoutAlnoLinPoint) {
                                calculate();
                            }
                        }
                    }
                }

                if (response.body().has("subtotal")) {
                    subtotalOverride = response.body().get("subtotal").getAsDouble();
                    calculate();
                }

                if (response.body().has("voucher_data")) {
                    JsonObject voucherData = response.body().get("voucher_data").getAsJsonObject();
                    // "nominal" means a fixed amount off. Any other type is treated as a
                    // percentage in calculate().
                    voucherType = voucherData.get("jenis").getAsString();
                    voucherValue = voucherData.get("value").getAsDouble();
                    calculate();
                }

                if (response.body().has("blockcod") && !response.body().get("blockcod").getAsString().isEmpty()) {
                    disableBlockUserCOD = response.body().get("blockcod").getAsString();
                }

                // The max-COD message is built only when "cegah" is true and "value" is above 0.
                if (response.body().has("cegahkarenamaxcod") && response.body().get("cegahkarenamaxcod").getAsJsonObject() != null) {
                    if (response.body().get("cegahkarenamaxcod").getAsJsonObject().has("cegah") && response.body().get("cegahkarenamaxcod").getAsJsonObject().get("cegah").getAsBoolean())
                        if (response.body().get("cegahkarenamaxcod").getAsJsonObject().has("value") && response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble() > 0)
                            disableMaxCodMessage = getString(R.string.checkout_payment_shipping_cod_disabled, AppUtils.getInstance().currencyFormat(response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble()));
                }

                // Server entries are merged into paymentList by metode, stopping at the first
                // match. Server entries with no local match are ignored, and local entries the
                // server leaves out keep their stored state.
                List<PaymentMethod> temp = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("payment"), new TypeToken<List<PaymentMethod>>() {
                }.getType());

                for (int i = 0; i < temp.size(); i++) {
                    for (int j = 0; j < paymentList.size(); j++) {
                        if (temp.get(i).getMetode().equals(paymentList.get(j).getMetode())) {
                            paymentList.get(j).setActive(temp.get(i).isActive());
                            paymentList.get(j).setMessage(temp.get(i).getMessage());
                            paymentList.get(j).setFixPrice(temp.get(i).isFixPrice());
                            paymentList.get(j).setPromoShipping(temp.get(i).getPromoShipping());
                            paymentList.get(j).setPromoShippingExspress(temp.get(i).getPromoShippingExspress());
                            paymentList.get(j).biayaAdminData = temp.get(i).biayaAdminData;
                            break;
                        }
                    }
                }
                updatePayment();

                // All categories are collapsed before any preselection, so at most the restored
                // method's category ends up expanded.
                for (PaymentCategory cat : paymentCategories) {
                    cat.getHeader().setSelected(false);
                    cat.getRecycler().setVisibility(View.GONE);
                }

                //set active value
                if (Holder.getInstance().getCheckoutPayment() != null) {
                    String lastPayment = response.body().has("last_payment") ? response.body().get("last_payment").getAsString() : Holder.getInstance().getCheckoutPayment() != null ? Holder.getInstance().getCheckoutPayment().getMetode() : "";

                    for (PaymentMethod method : paymentList) {
                        if (method != null && method.getMetode().equals(lastPayment) && method.isActive()) {
                            for (PaymentCategory cat : paymentCategories) {
                                // contains() checks each category for the matching method, and
                                // every category holding it is expanded in turn.
                                if (cat.getList().contains(method))
                                    setSelectedPaymentCategoryPosition(cat);
                            }
                            setSelectedPaymentPosition(method);
                        }
                    }
                }
                calculate();
                layoutDefault.setVisibility(View.GONE);

            } else {
                DebugUtils.getInstance().v(TAG, "doOnApiCallSuccess: response object is null");
                finish();
            }
            return;
        }

        super.doOnApiCallSuccess(indicator, response);
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        dismissLoading();
        super.doOnApiCallFail(indicator, message);
    }

    /**
     * Example of the total: a 10% voucher on items of 35000 gives Math.round(0.1 × 35000) = 3500
     * off. The discount comes from items only. Shipping of 9000, packing of 0 and no invoice
     * nominal then give 35000 + 9000 + 0 − 3500 = 40500.
     */
    private void calculate() {
        double discount = 0;
        if (voucherType != null && voucherValue > 0) {
            if (voucherType.equals("nominal")) {
                discount = voucherValue;
            } else {
                discount = Math.round(voucherValue / 100f * getSubtotal());
            }
        }

        double subtotal = getSubtotal();
        if (shippingCost >= 0) {
            subtotal += shippingCost;
        }

        if (checkoutPackingKayu >= 0) {
            subtotal += checkoutPackingKayu;
        }

        if (dokterSiagaInvoiceNominal > 0)
            subtotal += dokterSiagaInvoiceNominal;

        double grandTotal = subtotal - discount;
        useAlnoLinPointFull = false;
        // Points count only when ticked and the balance is above 100; initPayment returns this
        // recomputed flag.
        checkoutAlnoLinPoint = checkBoxAlnoLinPoint.isChecked() && alnolinPointBalance > 100;

        // Same cap rule as the point display: max_usage applies only when it is above 100 and
        // below the balance.
        double pointValue = alnolinPointBalance;
        if (alnolinPointMaxUsage != null && alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance) {
            pointValue = alnolinPointMaxUsage;
        }

        if (checkoutAlnoLinPoint) {
            double diff = 0;

            //kalau pilihan payment adalah COD dan point lebih kecil dari total transaksi, ongkir tidak dibayar dengan point
            if (selectedPayment != null && selectedPayment.getMetode().equals("COD") && pointValue < grandTotal) {
                if (pointValue >= grandTotal - (shippingCost == -1 ? 0 : shippingCost))
                    diff = grandTotal - (shippingCost == -1 ? 0 : shippingCost);
                else {
                    double modResult = AppUtils.getInstance().mod(pointValue, 100);
                    diff = pointValue - modResult;
                }
            } else if (pointValue >= grandTotal) {
                diff = grandTotal;
            } else {
                double modResult = AppUtils.getInstance().mod(pointValue, 100);
                diff = pointValue - modResult;
            }

            // Full coverage means the points equal the total exactly. In the COD branch that
            // happens only when shipping is 0 or unknown.
            useAlnoLinPointFull = (grandTotal - diff == 0);

            if (useAlnoLinPointFull) {
                selectedPayment = paymentPoint;
                LayoutUtils.getInstance().setVisibility(layoutPayment, false);
            } else {
                // Points no longer cover everything, so the built-in point method is swapped back
                // for the user's earlier choice.
                if (selectedPayment == paymentPoint) {
                    selectedPayment = oldPayment;
                }
                layoutPayment.setVisibility(View.VISIBLE);
            }

        } else {
            if (oldPayment != null) {//kalau user berubah pikiran mencentang dan menghilangkan centang ALNOLIN POINT, maka kembalikan payment option sesuai dengan yang sebelumnya
                selectedPayment = oldPayment;
            } else {
                selectedPayment = null;
            }

            if (layoutPayment.getVisibility() == View.GONE) {
                layoutPayment.setVisibility(View.VISIBLE);
            }
        }

        // The full-points note is shown exactly when the payment section isn't VISIBLE, which the
        // branches above decide.
        if (layoutPayment.getVisibility() == View.VISIBLE) {
            textAlnoLinPointFull.setVisibility(View.GONE);
        } else {
            textAlnoLinPointFull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The "payment required" message is the only condition on message, so a non-empty message
     * means nothing is selected.
     */
    public void initPayment() {
        String message = "";

        if (selectedPayment == null)
            message = getString(R.string.checkout_payment_shipping_payment_required);

        if (!message.isEmpty()) {
            MessageHelper msg = new MessageHelper(this);
            msg.setMessage(message).show();
            return;
        }
        // For these four methods, a cached subtotal plus shipping of 9950 rounds up to 10000 and
        // passes, while 9850 rounds to 9900 and is blocked. Discount, packing and the invoice
        // nominal are not counted here.
        if (Arrays.asList("BANK TRANSFER", "TRANSFER BCA", "VA BCA", "VA MANDIRI").contains(selectedPayment.getMetode())) {
            double totalTrx = subtotal + (shippingCost == -1 ? 0 : shippingCost);
            double roundUp = (int) Math.ceil(totalTrx / 100) * 100;
            if (roundUp < minimalBankTransfer) {
                MessageHelper helper = new MessageHelper(this);
                helper.setMessage("Total transaksi Anda (" + AppUtils.getInstance().currencyFormat(roundUp) + ") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal " + AppUtils.getInstance().currencyFormat(minimalBankTransfer)).show();
                return;
            }
        }

        double pointValue = alnolinPointBalance;

        if (alnolinPointMaxUsage != null && alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance) {
            pointValue = alnolinPointMaxUsage;
        }

        // Results go into this activity's own launching Intent, which setResult hands back. The
        // caller therefore gets its original extras with these added or replaced.
        getIntent().putExtra(EXTRA_CHECKOUT_PAYMENT, selectedPayment);

        // The COD shipping price is sent only for COD, when the server gave one and points don't
        // pay everything. Otherwise the original shippingCost, or -1, goes back.
        if (selectedPayment.getMetode().equals("COD") && shippingCostCOD >= 0 && !useAlnoLinPointFull)
            getIntent().putExtra(EXTRA_CHECKOUT_SHIPPING_COST, shippingCostCOD);
        else
            getIntent().putExtra(EXTRA_CHECKOUT_SHIPPING_COST, shippingCost == -1 ? -1 : shippingCost);

        getIntent().putExtra(EXTRA_CHECKOUT_K24KLIKPOINT, checkoutAlnoLinPoint);
        getIntent().putExtra(EXTRA_CHECKOUT_K24KLIKPOINT_FULL, useAlnoLinPointFull);
        // This is the capped usable balance, not the amount calculate() actually applied.
        getIntent().putExtra(EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE, pointValue);

        if (checkoutShipping != null)
            getIntent().putExtra(EXTRA_SHIPPING_METHOD, checkoutShipping);

        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDICATOR_INTENT_SUCCESS_PORTER) {
            finish();
        }
    }

    /**
     * Opens the sheet listing one category's methods under its header text.
     */
    private void showBottomSheet(final List<PaymentMethod> payments, final String headerText) {
        // A new sheet is built on every open, and the field keeps only the latest one.
        bottomSheetPayment = new BottomSheetPayment();
        bottomSheetPayment.setActivity(this)
                .setPayment(payments)
                .setPaymentHeader(headerText);
        bottomSheetPayment.show(getSupportFragmentManager());
    }
}
