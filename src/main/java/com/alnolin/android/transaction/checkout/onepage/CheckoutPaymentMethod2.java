/*
 * Lets the user pick a checkout payment method, optionally spend a point balance, and hands the
 * choice back to the launching screen. onCreate reads the order inputs from the intent and loads
 * the stored payment methods. It drops unsupported codes, groups the rest into collapsible
 * category sections, and then starts one of two API calls: a fresh checkout quote, or payment data
 * for an existing order code. doOnApiCallSuccess copies the server's active flags, messages and
 * fees onto the local method objects, reads points, subtotal, voucher and COD limits, and restores
 * the last used method. calculate recomputes the total and point coverage whenever the selection
 * or the inputs change. initPayment validates the selection, writes the result extras into the
 * activity's own intent, and finishes.
 */
package com.alnolin.android.transaction.checkout.onepage;

import android.content.DialogInterface;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.Cart2;
import com.alnolin.android.cart.CheckoutCarts2;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.PaymentCategory;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.payment.CheckoutRecyclerPayment;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CheckoutPaymentMethod2 extends ApiSupportedActivity {
    /**
     * Selects the request for an existing order: getCall sends the order code and shipping method,
     * and the response goes through the same success handling as a fresh checkout.
     */
    public static final int INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA = 2;
    public static final String EXTRA_IS_CHOOSE_PAYMENT = "EXTRA_IS_CHOOSE_PAYMENT";
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    /**
     * Request code that onActivityResult reacts to by closing this screen.
     */
    public static final int INDICATOR_INTENT_SUCCESS_PORTER = 4;

    /**
     * Result extras that initPayment writes into the intent returned with RESULT_OK.
     */
    public static final String EXTRA_CHECKOUT_PAYMENT = "EXTRA_CHECKOUT_PAYMENT";
    public static final String EXTRA_CHECKOUT_SHIPPING_COST = "EXTRA_CHECKOUT_SHIPPING_COST";
    public static final String EXTRA_CHECKOUT_PACKING_KAYU = "EXTRA_CHECKOUT_PACKING_KAYU";
    public static final String EXTRA_CHECKOUT_K24KLIKPOINT = "EXTRA_CHECKOUT_K24KLIKPOINT";
    public static final String EXTRA_CHECKOUT_K24KLIKPOINT_FULL = "EXTRA_CHECKOUT_K24KLIKPOINT_FULL";
    public static final String EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE = "EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE";

    /**
     * Selects the fresh checkout request, built in getCall from the carts and the address.
     */
    public static final int INDICATOR_CALL_CHECKOUT_PAYMENT = 1;
    /**
     * Input extras read in onCreate; if any of these four is missing, an error dialog is shown
     * instead of the screen.
     */
    public static final String EXTRA_USER_ADDRESS = "EXTRA_USER_ADDRESS";
    public static final String EXTRA_CHECKOUT_CARTS = "EXTRA_CHECKOUT_CARTS";
    public static final String EXTRA_CHECKOUT_ACCOUNT = "EXTRA_CHECKOUT_ACCOUNT";
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";

    // public parameter
    public boolean forcePriceWithoutPromo = false;
    /**
     * Sent as doktersiaga_invoice_no in the checkout request, but only when it is non-empty.
     */
    public String dokterSiagaInvoiceNo;

    public ShippingMethod checkoutShipping;
    public ShippingRetrievalMethod checkoutShippingRetrieval;
    /**
     * True for the existing-order flow. In that flow three e-wallet codes are removed, the point
     * section is hidden without listeners, and the order-based API call is used.
     */
    public boolean isChoosePayment = false;
    /**
     * Set by calculate only when the points cover the grand total exactly; selectedPayment then
     * becomes paymentPoint.
     */
    public boolean useAlnoLinPointFull = false;
    /**
     * Recomputed on each calculate from the checkbox state and a balance above 100; returned to
     * the caller as EXTRA_CHECKOUT_K24KLIKPOINT.
     */
    public boolean checkoutAlnoLinPoint = true;
    public String orderCode = null;

    public CheckoutAddress checkoutAddress;
    public CheckoutCarts2 checkoutCarts;
    public Account account;

    /**
     * Methods loaded from the local database and filtered in onCreate. The category lists hold
     * these same objects, so the server values merged into them in doOnApiCallSuccess reach the
     * category adapters.
     */
    public List<PaymentMethod> paymentList;
    public List<PaymentCategory> paymentCategories = new ArrayList<>();
    public PaymentCategory selectedPaymentCategory = null;
    /**
     * A method built in code and never added to paymentList or any category; it stands in as the
     * selection while the points pay the whole amount.
     */
    public PaymentMethod paymentPoint = null;
    public PaymentMethod selectedPayment = null;
    /**
     * Last method picked through setSelectedPaymentPosition. calculate restores it when points are
     * unchecked, because selectedPayment may have been swapped for paymentPoint.
     */
    public PaymentMethod oldPayment = null;
    /**
     * Index of the category whose header matches "bayar di tempat" case-insensitively, counted in
     * category display order.
     */
    public int codPosition;
    /**
     * View id of the header of the last category that had methods.
     */
    public int lastPaymentCategoryIdentifier = 0;
    /**
     * Text from the server's blockcod field; it takes priority in the click handler of the
     * disabled COD header.
     */
    public String disableBlockUserCOD;
    /**
     * Formatted message for the maximum COD value. The disabled COD header shows it only for UNDER
     * ONE HOUR shipping.
     */
    public String disableMaxCodMessage = null;

    public CheckBox checkBoxAlnoLinPoint;
    public LinearLayout layoutAlnoLinPoint;
    public View viewAlnoLinPoint;
    public RelativeLayout layoutDefault;
    public NestedScrollView scrollView;
    public TextView textAlnoLinPoint;
    public TextView textAlnoLinPointFull;
    /**
     * Point balance from the response; 100 or less keeps the point section hidden and stops
     * calculate from applying points.
     */
    public double alnolinPointBalance = 0;
    /**
     * Per-order cap on points. It is used only when it is above 100 and below the balance, e.g. a
     * balance of 50000 with a cap of 20000 gives 20000.
     */
    public Double alnolinPointMaxUsage = null;
    /**
     * Compared in initPayment against the subtotal plus shipping, rounded up to a multiple of 100.
     */
    public double minimalBankTransfer = 10000;
    public LinearLayout layoutPayment;

    // calculation variables
    public double shippingCost = -1;
    /**
     * COD-specific shipping cost from the response; -1 means none was sent, and initPayment then
     * returns the normal shippingCost.
     */
    public double shippingCostCOD = -1;
    /**
     * Cached by every getSubtotal call; initPayment reads this cached value instead of
     * recomputing.
     */
    public double subtotal = 0;
    /**
     * When non-null, getSubtotal returns this server value instead of summing the carts.
     */
    public Double subtotalOverride; // diassign dari response
    /**
     * "nominal" means voucherValue is a fixed amount; any other type is treated as a percentage of
     * the subtotal.
     */
    public String voucherType;
    public double voucherValue = 0;
    /**
     * A negative value is skipped by calculate; onCreate reads the extra with default 0, so a
     * missing extra adds nothing.
     */
    public double checkoutPackingKayu = -1;

    @Override
    public String getTag() {
        return "CheckoutPaymentMethodActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_payment_method_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutPaymentMethodActivity");

        FirebaseAnalytics.getInstance(this).logEvent("checkout_choose_payment", new Bundle());

        checkoutAddress = getIntent().getParcelableExtra(EXTRA_USER_ADDRESS);
        checkoutCarts = getIntent().getParcelableExtra(EXTRA_CHECKOUT_CARTS);
        account = getIntent().getParcelableExtra(EXTRA_CHECKOUT_ACCOUNT);
        checkoutShipping = getIntent().getParcelableExtra(EXTRA_SHIPPING_METHOD);
        // Defaults to -1 when absent; calculate and initPayment treat -1 as no shipping cost.
        shippingCost = getIntent().getDoubleExtra(EXTRA_CHECKOUT_SHIPPING_COST, -1);
        checkoutPackingKayu = getIntent().getDoubleExtra(EXTRA_CHECKOUT_PACKING_KAYU, 0);
        isChoosePayment = getIntent().getBooleanExtra(EXTRA_IS_CHOOSE_PAYMENT, false);
        orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);


        Toolbar toolbar = findViewById(R.id.checkout_payment_method_activity_toolbar);
        initToolbar(toolbar, getString(R.string.checkout_payment_shipping_payment_text));

        Button button = findViewById(R.id.checkout_payment_method_button);
        checkBoxAlnoLinPoint = findViewById(R.id.checkout_payment_method_checkbox_k24klikpoint);
        layoutDefault = findViewById(R.id.checkout_payment_method_activity_layout_default);
        layoutAlnoLinPoint = findViewById(R.id.checkout_payment_method_k24klikpoint_layout);
        layoutPayment = findViewById(R.id.checkout_payment_method_payment_layout);
        scrollView = findViewById(R.id.checkout_payment_method_scroll);
        textAlnoLinPoint = findViewById(R.id.checkout_payment_method_text_k24klikpoint);
        textAlnoLinPointFull = findViewById(R.id.checkout_payment_method_text_k24klikpoint_full);
        viewAlnoLinPoint = findViewById(R.id.checkout_payment_method_view_k24klikpoint);

        // Loaded before the extras check, so a missing extra still reads the database but builds
        // no views.
        paymentList = getDbHelper().getPaymentMethodList();

        // Early return: the dialog's OK button calls onBackPressed. No category views, listeners
        // or API calls are set up in this case.
        if (account == null || checkoutAddress == null || checkoutCarts == null || checkoutShipping == null) {
            new MessageHelper(act()).setMessage("Terjadi kesalahan")
                    .setOkButton(act().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    })
                    .show();
            return;
        }

        // remove unsupported payment methods from the list
        Iterator<PaymentMethod> iterator = paymentList.iterator();
        // Removes through the iterator so the list can shrink while it is being walked; code
        // matching ignores case.
        while (iterator.hasNext()) {
            PaymentMethod payment = iterator.next();
            if (payment.getMetode().equalsIgnoreCase("FASAPAY")
                || payment.getMetode().equalsIgnoreCase("MUAMALAT")
                || payment.getMetode().equalsIgnoreCase("PERMATANET")
                || payment.getMetode().equalsIgnoreCase("CIMB CLICK")
                || (isChoosePayment && (payment.getMetode().equalsIgnoreCase("GOPAY") || payment.getMetode().equalsIgnoreCase("DANA") || payment.getMetode().equalsIgnoreCase("SHOPEEPAY")))
            ) {
                iterator.remove();
            }
        }

        // Groups methods by category text, matched exactly and case-sensitively, keeping
        // first-seen order. For example A("Bank"), B(no category), C("Bank") give "Bank"[A, C] and
        // "Lainnya"[B].
        for (PaymentMethod payment : paymentList) {
            if (payment.getCategory() == null || payment.getCategory().isEmpty()) {
                payment.setCategory("Lainnya");
            }

            boolean found = false;
            for (PaymentCategory paymentCategory : paymentCategories) {
                if (paymentCategory.getHeaderText().equals(payment.getCategory())) {
                    // same category already been added
                    paymentCategory.addToList(payment);
                    found = true;
                    break;
                }
            }

            if (!found) {
                PaymentCategory category = new PaymentCategory();
                category.setHeaderText(payment.getCategory());
                category.addToList(payment);
                paymentCategories.add(category);
            }
        }


        // Has an empty shipping list with status ALL, so it carries no shipping restriction of its
        // own.
        paymentPoint = new PaymentMethod();
        paymentPoint.setMetode("ALNOLIN POINT");
        paymentPoint.setName("ALNOLIN POINT");
        paymentPoint.setActive(true);
        paymentPoint.setMessage("");
        paymentPoint.setFixPrice(false);
        paymentPoint.setShippingStatus("ALL");
        paymentPoint.setShippingList(new String[]{});

        LinearLayout linearLayout = findViewById(R.id.checkout_payment_method_payment_linear);
        int paymentPos = 0;
        // Inflates one header-plus-recycler section per category, in the order the categories were
        // created.
        for (final PaymentCategory paymentCategory : paymentCategories) {
            final View layout = getLayoutInflater().inflate(R.layout.checkout_payment_category_layout, linearLayout, false);
            linearLayout.addView(layout);

            TextView categoryHeader = layout.findViewById(R.id.checkout_payment_category_header_text);
            ImageView paymentChevron = layout.findViewById(R.id.checkout_payment_category_chevron);

            // The count suffix appears only for several methods, e.g. "Bank (2)"; a single method
            // shows the plain header.
            if (paymentCategory.getList().size() > 1) {
                categoryHeader.setText(paymentCategory.getHeaderText() + " (" + paymentCategory.getList().size() + ")");
            } else {
                categoryHeader.setText(paymentCategory.getHeaderText());
            }

            final View header = layout.findViewById(R.id.checkout_payment_category_header);
            RecyclerView recyclerView = layout.findViewById(R.id.checkout_payment_category_recycler);

            if (paymentCategory.getList() != null && paymentCategory.getList().size() > 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(act()));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(new CheckoutRecyclerPayment(this, paymentCategory.getList()));
                // Tapping a header opens that category and selects its first method (see
                // setSelectedPaymentCategoryPosition).
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectedPaymentCategoryPosition(paymentCategory);
                    }
                });

                header.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                lastPaymentCategoryIdentifier = header.getId();
            } else {
                header.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

            // Keeps the section's views on the category so updatePayment, the success handler and
            // category selection can toggle them later.
            paymentCategory
                    .setHeader(header)
                    .setHeaderTextView(categoryHeader)
                    .setRecycler(recyclerView)
                    .setImageChevron(paymentChevron);

            if (paymentCategory.getHeaderText().equalsIgnoreCase("bayar di tempat")) {
                codPosition = paymentPos;
            }

            paymentPos++;
        }

        // First total uses the cart subtotal with no voucher and no points, because the server
        // values arrive only with the API response.
        calculate();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPayment();
            }
        });

        // Existing-order flow: the point section is hidden and its listeners are never attached,
        // so points stay unchecked here.
        if (isChoosePayment && orderCode != null) {
            layoutAlnoLinPoint.setVisibility(View.GONE);
            setProgressDialog(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA, getString(R.string.checkout_payment_shipping_loading_text_ohd_odd));
            setCallAllowReload(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA, true);
            initApiCall(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA);
        } else {
            setProgressDialog(INDICATOR_CALL_CHECKOUT_PAYMENT, getString(R.string.loading_title));
            setCallAllowReload(INDICATOR_CALL_CHECKOUT_PAYMENT, true);
            initApiCall(INDICATOR_CALL_CHECKOUT_PAYMENT);

            // Tapping the row toggles the checkbox by hand and then runs the same refresh as a
            // direct checkbox tap.
            layoutAlnoLinPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBoxAlnoLinPoint.isChecked()) {
                        checkBoxAlnoLinPoint.setChecked(false);
                    } else {
                        checkBoxAlnoLinPoint.setChecked(true);
                    }

                    refreshAlnoLinPoint();
                }
            });

            checkBoxAlnoLinPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshAlnoLinPoint();
                }
            });

            findViewById(R.id.checkout_payment_method_text_k24klikpoint_help).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MessageHelper(act()).setMessage("ini adalah jumlah maksimum point yang Anda dapat tukarkan hari ini untuk produk yang sedang dipilih.").show();
                }
            });
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        // Builds a flat map with bracketed keys such as troli[0][id]; each cart index i fills
        // matching troli and packingkayu entries.
        if (indicator == INDICATOR_CALL_CHECKOUT_PAYMENT) {
            Map<String, Object> data = new HashMap<>();

            // getSubtotal also refreshes the cached subtotal field as a side effect.
            double subtotal = getSubtotal();
            String tempData = "";
            List<Cart2> carts = checkoutCarts.getCartList();
            for (int i = 0; i < carts.size(); i++) {
                Cart2 temp = carts.get(i);
                String productId = temp.getProductId();
                // Accumulates "id-qty&" per cart using the unstripped product id, e.g.
                // "P1-2&BING_P2-1&"; the trailing ampersand is removed before encoding.
                tempData = tempData + temp.getProductId() + "-" + AppUtils.getInstance().standardNumberFormat(temp.getQuantity()) + "&";
                // Gift items are detected by the BING_ prefix or the isBingkisan flag. Their id is
                // sent without the prefix, and only non-gift items send a name.
                if (productId.startsWith("BING_")
                        || temp.isBingkisan) {
                    productId = productId.replace("BING_", "");
                    data.put("troli[" + i + "][is_bingkisan]", true);
                    data.put("packingkayu[items][" + i + "][is_bingkisan]", true);
                } else {
                    data.put("troli[" + i + "][name]", temp.getProductName());
                }

                data.put("troli[" + i + "][id]", productId);
                // Quantity and price are truncated to int, so fractional values lose their
                // decimals.
                data.put("troli[" + i + "][qty]", (int) Double.valueOf(temp.getQuantity()).doubleValue());
                data.put("troli[" + i + "][price]", (int) Double.valueOf(temp.getProductPrice()).doubleValue());

                data.put("packingkayu[items][" + i + "][id]", productId);
                data.put("packingkayu[items][" + i + "][qty]", (int) Double.valueOf(temp.getQuantity()).doubleValue());
                data.put("packingkayu[items][" + i + "][price]", (int) Double.valueOf(temp.getProductPrice()).doubleValue());
            }

            // The "&$" pattern removes only the final ampersand; an empty cart list encodes an
            // empty string.
            data.put("troliencoded", AppUtils.getInstance().base64encode(tempData.replaceAll("&$", "")));
            data.put("address[city_id]", checkoutAddress.getCityId());
            data.put("address[district_id]", checkoutAddress.getDistrictId());
            data.put("subtotal", subtotal);
            data.put("shipping_method", checkoutShipping.getMetode());

            // Coordinates are sent only when both are non-zero; an address with one zero
            // coordinate sends neither.
            if (checkoutAddress.getLatitude() != 0 && checkoutAddress.getLongitude() != 0) {
                data.put("address[latitude]", checkoutAddress.getLatitude());
                data.put("address[longitude]", checkoutAddress.getLongitude());
            }

            if (getDbHelper().getUserId() != null) {
                data.put("user_id", getDbHelper().getUserId());
            }

            // Guests send "baru". Logged-in users send "lain" plus the address id for another
            // address, otherwise "saya".
            if (getDbHelper().getUserId() == null) {
                data.put("address[address_type]", "baru");
            } else {
                if (checkoutAddress.isOther()) {
                    data.put("address[address_type]", "lain");
                    data.put("address[address_id]", checkoutAddress.getId());
                } else {
                    data.put("address[address_type]", "saya");
                }
            }

            if (forcePriceWithoutPromo) {
                data.put("force_price_without_promo", true);
            }

            if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                data.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
            }

            DebugUtils.getInstance().v(getTag(), "getCall: " + checkoutAddress.getCityId() + " | " + checkoutAddress.getDistrictId() + "|" + subtotal);

            return getApiService().checkoutNewPayment(data);
        }

        if (indicator == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA) {
            // Needs only the order code and the shipping method code; cart and address data are
            // not sent.
            return getApiService().chooseNewPayment(orderCode, checkoutShipping.getMetode());
        }

        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // Both requests return the same response shape and share this handling; other indicators
        // go to the superclass.
        if (indicator == INDICATOR_CALL_CHECKOUT_PAYMENT || indicator == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA) {
            // A missing body closes the screen without setting a result.
            if (response == null || response.body() == null) {
                DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: response object is null");
                finish();
                return;
            }

            if (response.body().has("shippingcod")) {
                shippingCostCOD = response.body().get("shippingcod").getAsDouble();
            }

            // A missing or null point object hides the point section; otherwise the balance is
            // read only if exist is true and balance is present.
            if (response.body().has("k24klikpoint")
                    && !response.body().get("k24klikpoint").isJsonNull()) {

                JsonObject k24klikpoint = response.body().get("k24klikpoint").getAsJsonObject();
                if (k24klikpoint.has("exist")
                        && k24klikpoint.get("exist").getAsBoolean()
                        && k24klikpoint.has("balance")) {
                    alnolinPointBalance = k24klikpoint.get("balance").getAsDouble();
                    // The text below is still filled even when the section is hidden for a small
                    // balance.
                    if (alnolinPointBalance <= 100) {
                        layoutAlnoLinPoint.setVisibility(View.GONE);
                        viewAlnoLinPoint.setVisibility(View.GONE);
                    }

                    // Shows the capped amount when a usable cap exists, e.g. a balance of 50000
                    // with max_usage 20000 shows 20000, while max_usage 80 shows 50000.
                    double alnolinPointToShow = alnolinPointBalance;
                    if (DataUtils.getInstance().isValid(k24klikpoint, "max_usage")) {
                        // limit poin berdasarkan produk yang dibeli (jika ada)
                        alnolinPointMaxUsage = k24klikpoint.get("max_usage").getAsDouble();
                        if (alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance) {
                            alnolinPointToShow = alnolinPointMaxUsage;
                        }
                    }

                    textAlnoLinPoint.setText(AppUtils.getInstance().currencyFormat(alnolinPointToShow));
                }

            } else {
                layoutAlnoLinPoint.setVisibility(View.GONE);
                viewAlnoLinPoint.setVisibility(View.GONE);
            }

            // Each of subtotal and voucher triggers its own recalculation, so the final total
            // reflects both in whichever order they are present.
            if (response.body().has("subtotal")) {
                subtotalOverride = response.body().get("subtotal").getAsDouble();
                calculate();
            }

            if (response.body().has("voucher_data")) {
                JsonObject voucherData = response.body().get("voucher_data").getAsJsonObject();
                voucherType = voucherData.get("jenis").getAsString();
                voucherValue = voucherData.get("value").getAsDouble();
                calculate();
            }

            if (response.body().has("blockcod") && !response.body().get("blockcod").getAsString().isEmpty()) {
                disableBlockUserCOD = response.body().get("blockcod").getAsString();
            }

            // The max-COD message is built only when cegah is true and value is positive; the
            // value is formatted as currency into the string resource.
            if (response.body().has("cegahkarenamaxcod")
                    && response.body().get("cegahkarenamaxcod").getAsJsonObject() != null
                    && response.body().get("cegahkarenamaxcod").getAsJsonObject().has("cegah")
                    && response.body().get("cegahkarenamaxcod").getAsJsonObject().get("cegah").getAsBoolean()
                    && response.body().get("cegahkarenamaxcod").getAsJsonObject().has("value")
                    && response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble() > 0) {
                disableMaxCodMessage = getString(R.string.checkout_payment_shipping_cod_disabled, AppUtils.getInstance().currencyFormat(response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble()));
            }

            // Merges server state into the local objects by exact code, using the first local
            // match. Server codes with no local method are ignored, and local methods the server
            // omits keep their previous state.
            List<PaymentMethod> payment = (List<PaymentMethod>) AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("payment"), new TypeToken<List<PaymentMethod>>() {
            }.getType());

            for (int i = 0; i < payment.size(); i++) {
                for (int j = 0; j < paymentList.size(); j++) {
                    if (payment.get(i).getMetode().equals(paymentList.get(j).getMetode())) {
                        paymentList.get(j).setActive(payment.get(i).isActive());
                        paymentList.get(j).setMessage(payment.get(i).getMessage());
                        paymentList.get(j).setFixPrice(payment.get(i).isFixPrice());
                        paymentList.get(j).setPromoShipping(payment.get(i).getPromoShipping());
                        paymentList.get(j).setPromoShippingExspress(payment.get(i).getPromoShippingExspress());
                        paymentList.get(j).biayaAdminData = payment.get(i).biayaAdminData;
                        break;
                    }
                }
            }

            // Applies the merged active flags to the views and clears the selection if the
            // selected method became inactive.
            updatePayment();

            // reset ke posisi awal
            for (PaymentCategory paymentCategory : paymentCategories) {
                // Collapses every section before the previous choice is reopened below.
                paymentCategory.getHeader().setSelected(false);
                paymentCategory.getRecycler().setVisibility(View.GONE);
            }

            // Restores a previous choice: the server's last_payment takes priority over the one
            // stored in Holder. Only an active method with that exact code is reselected.
            if (Holder.getInstance().getCheckoutPayment() != null || isChoosePayment) {
                String lastPaymentMethod = "";

                if (response.body().has("last_payment")) {
                    lastPaymentMethod = response.body().get("last_payment").getAsString();
                } else if (Holder.getInstance().getCheckoutPayment() != null) {
                    lastPaymentMethod = Holder.getInstance().getCheckoutPayment().getMetode();
                }

                for (final PaymentMethod paymentMethod : paymentList) {
                    if (paymentMethod != null && paymentMethod.getMetode().equals(lastPaymentMethod) && paymentMethod.isActive()) {
                        for (PaymentCategory paymentCategory : paymentCategories) {
                            if (paymentCategory.getList().contains(paymentMethod)) {
                                // Opening the category first selects its first method; the
                                // following call then overrides that with the remembered method.
                                setSelectedPaymentCategoryPosition(paymentCategory);
                            }
                        }

                        setSelectedPaymentPosition(paymentMethod);
                    }
                }
            }

            // Hides the default layout, revealing the loaded payment options.
            layoutDefault.setVisibility(View.GONE);
            return;
        }

        super.doOnApiCallSuccess(indicator, response);
    }

    /**
     * The grand total is subtotal plus shipping plus packing (each only if non-negative) minus the
     * voucher. For example 200000 + 15000 + 0 minus 10% of 200000 gives 195000.
     */
    private void calculate() {
        double voucherDiscount = 0;
        if (voucherType != null && voucherValue > 0) {
            if (voucherType.equals("nominal")) {
                voucherDiscount = voucherValue;
            } else {
                // The percentage discount is rounded to a whole amount, e.g. 7.5% of 99990 is
                // 7499.25, which becomes 7499.
                voucherDiscount = Math.round(voucherValue / 100 * getSubtotal());
            }
        }

        double grandTotal = getSubtotal();
        if (shippingCost >= 0) {
            grandTotal += shippingCost;
        }

        if (checkoutPackingKayu >= 0) {
            grandTotal += checkoutPackingKayu;
        }

        grandTotal -= voucherDiscount;

        // calculate alnolin point
        useAlnoLinPointFull = false;
        // useAlnoLinPointFull was just reset, so it ends up true only if this pass finds full
        // coverage.
        checkoutAlnoLinPoint = checkBoxAlnoLinPoint.isChecked() && alnolinPointBalance > 100;
        // Uses the same cap rule as the point display and initPayment: max usage only when above
        // 100 and below the balance.
        double poinToRemove = alnolinPointMaxUsage != null && alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance ? alnolinPointMaxUsage : alnolinPointBalance;
        if (checkoutAlnoLinPoint) {
            double poin;
            // For COD the points may not pay the shipping. With a grand total of 195000, shipping
            // of 15000 and a cap of 190000, poin is 180000, so the remaining 15000 keeps this from
            // being full coverage.
            if (selectedPayment != null && selectedPayment.getMetode().equals("COD") && poinToRemove < grandTotal) {
                if (poinToRemove >= (grandTotal - (shippingCost == -1 ? 0 : shippingCost))) {
                    poin = grandTotal - (shippingCost == -1 ? 0 : shippingCost);
                } else {
                    // When the points fall short, they are used in whole hundreds, e.g. a cap of
                    // 12345 uses 12300.
                    poin = poinToRemove - AppUtils.getInstance().mod(poinToRemove, 100);
                }
            } else if (poinToRemove >= grandTotal) {
                poin = grandTotal;
            } else {
                poin = poinToRemove - AppUtils.getInstance().mod(poinToRemove, 100);
            }

            // Full coverage requires an exact zero remainder; any leftover keeps the normal
            // payment list.
            useAlnoLinPointFull = (grandTotal - poin) == 0;
            if (useAlnoLinPointFull) {
                // Replaces the selection without touching oldPayment, so unchecking points later
                // brings the user's method back.
                selectedPayment = paymentPoint;
                LayoutUtils.getInstance().setVisibility(layoutPayment, false);
            }

        } else {
            // Points are off: the remembered method comes back (or none), and the payment list is
            // shown again.
            if (oldPayment != null) {
                selectedPayment = oldPayment;
            } else {
                selectedPayment = null;
            }

            if (layoutPayment.getVisibility() == View.GONE) {
                layoutPayment.setVisibility(View.VISIBLE);
            }
        }

        // The full-coverage note is shown exactly when the payment list is hidden.
        if (layoutPayment.getVisibility() == View.VISIBLE) {
            textAlnoLinPointFull.setVisibility(View.GONE);
        } else {
            textAlnoLinPointFull.setVisibility(View.VISIBLE);
        }
    }

    private void refreshAlnoLinPoint() {
        // With a zero balance a check is undone and no recalculation runs; any other state
        // recalculates.
        if (checkBoxAlnoLinPoint.isChecked() && alnolinPointBalance == 0) {
            checkBoxAlnoLinPoint.setChecked(false);
        } else {
            calculate();
        }
    }

    /**
     * Returns the selection only if a method is chosen and any bank transfer minimum is met;
     * otherwise it shows a message and stays open.
     */
    private void initPayment() {
        String errorMessage = "";
        if (selectedPayment == null) {
            errorMessage = getString(R.string.checkout_payment_shipping_payment_required);
        }


        if (errorMessage.isEmpty() && errorMessage.equals("")) {
            List<String> bankTransferOptions = Arrays.asList(new String[]{
                    "BANK TRANSFER",
                    "TRANSFER BCA",
                    "VA BCA",
                    "VA MANDIRI"
            });

            // Bank transfer codes need the cached subtotal plus shipping, rounded up to a multiple
            // of 100, to reach the minimum. For example 9950 rounds to 10000 and passes, while
            // 9850 rounds to 9900 and is rejected.
            if (bankTransferOptions.contains(selectedPayment.getMetode())) {
                double stotal = subtotal;
                if (shippingCost != -1) {
                    stotal += shippingCost;
                }

                double ceilSubtotal = (int) Math.ceil(stotal / 100) * 100; // bulatkan ke atas kelipatan 100
                if (ceilSubtotal < minimalBankTransfer) {
                    new MessageHelper(this).setMessage("Total transaksi Anda (" + AppUtils.getInstance().currencyFormat(ceilSubtotal) + ") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal " + AppUtils.getInstance().currencyFormat(minimalBankTransfer)).show();
                    return;
                }
            }

            // Recomputes the cap with the same rule as calculate, so the caller receives the
            // usable point amount.
            double poinToRemove = alnolinPointMaxUsage != null && alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance ? alnolinPointMaxUsage : alnolinPointBalance;

            // Result extras are added to the intent that launched this screen, and that intent is
            // then returned through setResult.
            getIntent().putExtra(EXTRA_CHECKOUT_PAYMENT, selectedPayment);
            // The COD shipping cost is returned only when the server sent one and the points do
            // not cover everything.
            if (selectedPayment.getMetode().equals("COD")
                    && shippingCostCOD >= 0
                    && !useAlnoLinPointFull) {
                // gunakan shipping cost yang khusus untuk COD
                getIntent().putExtra(EXTRA_CHECKOUT_SHIPPING_COST, shippingCostCOD);

            } else {
                getIntent().putExtra(EXTRA_CHECKOUT_SHIPPING_COST, shippingCost == -1 ? -1 : shippingCost);
            }

            getIntent().putExtra(EXTRA_CHECKOUT_K24KLIKPOINT, checkoutAlnoLinPoint);
            getIntent().putExtra(EXTRA_CHECKOUT_K24KLIKPOINT_FULL, useAlnoLinPointFull);
            getIntent().putExtra(EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE, poinToRemove);
            if (checkoutShipping != null) {
                getIntent().putExtra(EXTRA_SHIPPING_METHOD, checkoutShipping);
            }

            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            new MessageHelper(this).setMessage(errorMessage).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the success request code closes the screen; any other result is just passed to the
        // superclass.
        switch (requestCode) {
            case INDICATOR_INTENT_SUCCESS_PORTER:
                finish();
        }
    }

    /**
     * Accordion behaviour: collapses the previous category, expands this one and selects its first
     * method. A null argument only collapses.
     */
    public void setSelectedPaymentCategoryPosition(PaymentCategory paymentCategory) {
        // reset posisi
        if (selectedPaymentCategory != null) {
            selectedPaymentCategory.getHeader().setSelected(false);
            selectedPaymentCategory.getRecycler().setVisibility(View.GONE);
            selectedPaymentCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
        }

        selectedPaymentCategory = paymentCategory;
        if (selectedPaymentCategory != null) {
            if (selectedPaymentCategory.getHeader() != null) {
                selectedPaymentCategory.getHeader().setSelected(true);
                // The chevron background is cleared while a category is open; closing restores the
                // down chevron.
                selectedPaymentCategory.getImageChevron().setBackgroundResource(0);
            }

            if (selectedPaymentCategory.getRecycler() != null) {
                selectedPaymentCategory.getRecycler().setVisibility(View.VISIBLE);
            }

            // The first method is selected only if it is active; setSelectedPaymentPosition
            // ignores inactive ones.
            if (selectedPaymentCategory.getList() != null && selectedPaymentCategory.getList().size() >= 1) {
                setSelectedPaymentPosition(selectedPaymentCategory.getList().get(0));
            }
        }
    }

    /**
     * Returns the server override when present, otherwise the sum of the cart subtotals (0 without
     * carts), and caches the result in the subtotal field.
     */
    public double getSubtotal() {
        double subtotal = 0;
        if (subtotalOverride != null) {
            subtotal = subtotalOverride;

        } else {
            if (checkoutCarts != null) {
                for (Cart2 cart : checkoutCarts.getCartList()) {
                    subtotal += cart.getSubtotal();
                }
            }
        }

        this.subtotal = subtotal;
        return subtotal;
    }

    /**
     * Finds the list entry with the same code, keeping the last match, so a different object with
     * that code selects the list's own instance. Unknown or inactive codes are ignored.
     */
    public void setSelectedPaymentPosition(PaymentMethod selectedPayment) {
        PaymentMethod selectedPaymentTmp = null;
        for (PaymentMethod paymentMethod : paymentList) {
            if (paymentMethod.getMetode().equals(selectedPayment.getMetode())) {
                selectedPaymentTmp = paymentMethod;
            }
        }

        if (selectedPaymentTmp == null) {
            DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: selected payment is null");
            return;
        }

        if (!selectedPaymentTmp.isActive()) {
            return;
        }

        // Unchecks the previous radio so only one method appears chosen across all category lists.
        if (this.selectedPayment != null) {
            if (this.selectedPayment.getRadio() != null) {
                this.selectedPayment.getRadio().setChecked(false);
            }
        }

        this.selectedPayment = selectedPaymentTmp;
        // Also remembered in oldPayment so calculate can restore it after points stop covering the
        // total.
        this.oldPayment = selectedPaymentTmp;

        if (this.selectedPayment.getRadio() != null) {
            this.selectedPayment.getRadio().setChecked(true);
        }

        // Recalculates before storing, since a COD choice can change the point coverage.
        calculate();

        Holder.getInstance().setCheckoutPayment(this.selectedPayment);
        DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: " + this.selectedPayment.getMetode());
    }

    /**
     * Applies each method's active flag to its view and clears the selection (in Holder too) if
     * the selected code is now inactive.
     */
    public void updatePayment() {
        for (PaymentMethod paymentMethod : paymentList) {
            paymentMethod.setEnabled(act(), paymentMethod.isActive());
            if (selectedPayment != null) {
                if (selectedPayment.getMetode().equals(paymentMethod.getMetode()) && !paymentMethod.isActive()) {
                    if (selectedPayment.getRadio() != null) {
                        selectedPayment.getRadio().setChecked(false);
                    }

                    selectedPayment = null;
                    Holder.getInstance().setCheckoutPayment(selectedPayment);
                }
            }
        }

        for (PaymentCategory paymentCategory : paymentCategories) {
            // tandai kategori bayar di tempat jika COD nonaktif
            if (paymentCategory.getHeaderText().equalsIgnoreCase("Bayar di Tempat")) {
                // Looks only at the first method of the first category matching "Bayar di Tempat"
                // case-insensitively; the break stops after that category.
                boolean active = paymentCategory.getList().get(0).isActive();

                String code = paymentCategory.getList().get(0).getMetode();
                final View header = paymentCategory.getHeader();
                ImageView chevron = paymentCategory.getImageChevron();

                // An inactive COD greys out the header and replaces its click listener. The block
                // message takes priority, then the max-COD message for UNDER ONE HOUR shipping,
                // then a generic string.
                if (code.equals("COD") && !active) {
                    header.setBackgroundResource(R.drawable.payment_category_disabled);
                    chevron.setBackgroundResource(0);
                    header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (disableBlockUserCOD != null && !disableBlockUserCOD.isEmpty()) {
                                new MessageHelper(act()).setMessage(disableBlockUserCOD).show();
                            } else if (checkoutShipping.getMetode().equals("UNDER ONE HOUR") && disableMaxCodMessage != null) {
                                new MessageHelper(act()).setMessage(disableMaxCodMessage).show();
                            } else {
                                new MessageHelper(act()).setMessage(getString(R.string.checkout_payment_shipping_cod_disabled_because_non_ada)).show();
                            }
                        }
                    });
                }

                break;
            }
        }
    }
}
