/*
 * Lets the user pick a payment method during checkout and hands the choice back to the caller
 * through the result intent. onCreate loads the stored methods from the local database, removes
 * some codes, groups the rest into categories with one inflated header and recycler each, then
 * starts one API call: a checkout quote built from the carts, or a lookup for an existing order
 * code. The success handler copies server flags onto the local methods, reads the point balance,
 * subtotal and voucher, and reselects the last payment. calculate() reruns whenever the selection,
 * checkbox or server data changes, and initPayment() checks the bank-transfer minimum before
 * returning.
 */
package com.alnolin.android.transaction.checkout.onepage;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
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
import com.alnolin.android.transaction.checkout.payment.BottomSheetPayment;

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

public class CheckoutPaymentMethod extends ApiSupportedActivity {

    /**
     * Request indicators passed to initApiCall; getCall and doOnApiCallSuccess branch on them, so
     * each value must stay distinct.
     */
    public static final int INDICATOR_CALL_CHECKOUT_PAYMENT = 1;
    public static final int INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA = 2;

    /**
     * Shipping cost and shipping method are read from the launching intent and written back into
     * it by initPayment before it is returned.
     */
    public static final String EXTRA_CHECKOUT_ACCOUNT = "EXTRA_CHECKOUT_ACCOUNT";
    public static final String EXTRA_CHECKOUT_CARTS = "EXTRA_CHECKOUT_CARTS";
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";
    public static final String EXTRA_USER_ADDRESS = "EXTRA_USER_ADDRESS";
    public static final String EXTRA_CHECKOUT_PAYMENT = "EXTRA_CHECKOUT_PAYMENT";
    /**
     * The three point extras are only written, by initPayment: whether points are used, whether
     * they cover the whole total, and the capped balance.
     */
    public static final String EXTRA_CHECKOUT_K24KLIKPOINT = "EXTRA_CHECKOUT_K24KLIKPOINT";
    public static final String EXTRA_CHECKOUT_K24KLIKPOINT_FULL = "EXTRA_CHECKOUT_K24KLIKPOINT_FULL";
    public static final String EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE = "EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE";
    public static final String EXTRA_CHECKOUT_SHIPPING_COST = "EXTRA_CHECKOUT_SHIPPING_COST";
    public static final String EXTRA_CHECKOUT_PACKING_KAYU = "EXTRA_CHECKOUT_PACKING_KAYU";

    /**
     * Choose-payment mode: GET_CHOOSE_PAYMENT_DATA is used only when EXTRA_ORDER_CODE is also
     * present; otherwise the normal checkout call runs.
     */
    public static final String EXTRA_IS_CHOOSE_PAYMENT = "EXTRA_IS_CHOOSE_PAYMENT";
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_DS_INVOICE = "EXTRA_DS_INVOICE";

    public CheckoutCarts checkoutCarts;
    public ShippingMethod checkoutShipping;
    public ShippingRetrievalMethod checkoutShippingRetrieval;
    public Account account;
    public CheckoutAddress checkoutAddress;

    public RelativeLayout layoutDefault;
    public NestedScrollView scrollView;

    public CheckBox checkBoxAlnoLinPoint;
    public LinearLayout layoutAlnoLinPoint;
    public LinearLayout layoutPayment;

    public TextView textAlnoLinPoint;
    public TextView textAlnoLinPointFull;
    public View viewAlnoLinPoint;

    /**
     * When true, getCall adds force_price_without_promo to the request body.
     */
    public boolean forcePriceWithoutPromo = false;
    /**
     * Also widens the removal filter in onCreate and lets doOnApiCallSuccess reselect a payment
     * even when Holder holds none.
     */
    public boolean isChoosePayment = false;

    /**
     * Both flags are recomputed by every calculate() run and returned as extras by initPayment.
     */
    public boolean useAlnoLinPointFull = false;
    public boolean checkoutAlnoLinPoint = true;

    public List<PaymentCategory> paymentCategories;
    public PaymentCategory selectedPaymentCategory;
    public int codPosition;
    /**
     * Overwritten for every non-empty category, so it keeps the id of the last header shown.
     */
    public int lastPaymentCategoryIdentifier = 0;
    public List<PaymentMethod> paymentList;
    /**
     * Built in onCreate but never added to paymentList, so setSelectedPaymentPosition cannot match
     * it; only calculate() assigns it, when points cover the total.
     */
    public PaymentMethod paymentPoint;
    /**
     * selectedPayment may be swapped for paymentPoint by calculate(); oldPayment keeps the last
     * real choice so unchecking the points box can restore it.
     */
    public PaymentMethod selectedPayment;
    public PaymentMethod oldPayment;
    public String voucherType;
    public double voucherValue;
    /**
     * Messages shown when the inactive COD header is tapped; see updatePayment for their order of
     * precedence.
     */
    public String disableMaxCodMessage;
    public String disableBlockUserCOD;
    public double alnolinPointBalance = 0;
    /**
     * Null until the server sends max_usage. The cap applies only when it is above 100 and below
     * the balance, the same rule in calculate, initPayment and the response handler.
     */
    public Double alnolinPointMaxUsage = null;
    /**
     * Compared against the rounded total of subtotal plus shipping in initPayment.
     */
    public double minimalBankTransfer = 10000;
    /**
     * -1 means no cost is known. Callers skip it in sums; shippingCostCOD stays -1 unless the
     * response has shippingcod.
     */
    public double shippingCost = -1;
    public double shippingCostCOD = -1;
    /**
     * Cache written by getSubtotal; initPayment reads this field rather than recomputing.
     */
    public double subtotal = 0;
    /**
     * When set from the response, it replaces the sum of the cart subtotals.
     */
    public Double subtotalOverride;

    /**
     * onCreate reads the extra with a default of 0, so after creation an absent extra adds nothing
     * instead of being skipped as -1.
     */
    public double checkoutPackingKayu = -1;

    public BottomSheetPayment bottomSheetPayment;

    public String orderCode = null;

    /**
     * Both hold the same invoice extra: the first is sent in the checkout request, the second
     * disables the COD header in updatePayment.
     */
    public String dokterSiagaInvoiceNo;
    public String dokterSiagaInvNo;

    /**
     * Request code for onActivityResult; any result under this code closes the activity.
     */
    public static final int INDICATOR_INTENT_SUCCESS_PORTER = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        paymentCategories = new ArrayList<>();
        voucherType = null;
        voucherValue = 0;
        selectedPayment = null;
        selectedPaymentCategory = null;
        oldPayment = null;
        disableMaxCodMessage = null;
        orderCode = null;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.checkout_payment_method_activity);

        DebugUtils.getInstance().v("onCreate: " + getTag());

        // Logs checkout_choose_payment with an empty bundle every time the activity is created,
        // recreation included.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("checkout_choose_payment", bundle);

        // These parcelables may be null if the caller omits them; getCall dereferences
        // checkoutCarts, checkoutAddress and checkoutShipping without checks, so callers must
        // supply them.
        checkoutAddress = getIntent().getParcelableExtra(EXTRA_USER_ADDRESS);
        checkoutCarts = getIntent().getParcelableExtra(EXTRA_CHECKOUT_CARTS);
        account = getIntent().getParcelableExtra(EXTRA_CHECKOUT_ACCOUNT);
        checkoutShipping = getIntent().getParcelableExtra(EXTRA_SHIPPING_METHOD);

        // Shipping defaults to -1 (unknown), while packing defaults to 0, which calculate() adds
        // as zero.
        shippingCost = getIntent().getDoubleExtra(EXTRA_CHECKOUT_SHIPPING_COST, -1);
        checkoutPackingKayu = getIntent().getDoubleExtra(EXTRA_CHECKOUT_PACKING_KAYU, 0);
        isChoosePayment = getIntent().getBooleanExtra(EXTRA_IS_CHOOSE_PAYMENT, false);
        orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);

        dokterSiagaInvNo = getIntent().getStringExtra(EXTRA_DS_INVOICE);
        dokterSiagaInvoiceNo = dokterSiagaInvNo;

        Toolbar toolbar = (Toolbar) findViewById(R.id.checkout_payment_method_activity_toolbar);
        initToolbar(toolbar, getString(R.string.checkout_payment_shipping_payment_text));

        Button buttonSave = (Button) findViewById(R.id.checkout_payment_method_button);

        checkBoxAlnoLinPoint = (CheckBox)
                findViewById(R.id.checkout_payment_method_checkbox_k24klikpoint);
        layoutDefault = (RelativeLayout) findViewById(R.id.checkout_payment_method_activity_layout_default);

        layoutAlnoLinPoint = (LinearLayout) findViewById(R.id.checkout_payment_method_k24klikpoint_layout);
        layoutPayment = (LinearLayout) findViewById(R.id.checkout_payment_method_payment_layout);
        scrollView = (NestedScrollView) findViewById(R.id.checkout_payment_method_scroll);

        textAlnoLinPoint = (TextView) findViewById(R.id.checkout_payment_method_text_k24klikpoint);
        textAlnoLinPointFull = (TextView) findViewById(R.id.checkout_payment_method_text_k24klikpoint_full);
        viewAlnoLinPoint = (View) findViewById(R.id.checkout_payment_method_view_k24klikpoint);

        // The same objects are later mutated in place by the server response and shared with the
        // category lists built below.
        paymentList = getDbHelper().getPaymentMethodList();

        // An explicit Iterator is needed because remove() during a for-each loop would throw
        // ConcurrentModificationException.
        Iterator paymentIterator = paymentList.iterator();
        while (paymentIterator.hasNext()) {
            PaymentMethod temp = (PaymentMethod) paymentIterator.next();
            // Four codes are always removed; three more are removed only when isChoosePayment is
            // set. Matching ignores case.
            if (temp.getMetode().equalsIgnoreCase("FASAPAY")
                    || temp.getMetode().equalsIgnoreCase("MUAMALAT")
                    || temp.getMetode().equalsIgnoreCase("PERMATANET")
                    || temp.getMetode().equalsIgnoreCase("CIMB CLICK")
                    || (isChoosePayment && (temp.getMetode().equalsIgnoreCase("GOPAY") || temp.getMetode().equalsIgnoreCase("DANA")|| temp.getMetode().equalsIgnoreCase("SHOPEEPAY")))) {

                paymentIterator.remove();
            }
        }

        // Categories are created in first-seen order with a linear search. Header matching uses
        // case-sensitive equals, so methods tagged A, B, A give [A(2), B(1)], and differently
        // cased names would split into separate categories.
        for (PaymentMethod method : paymentList) {
            // A null or empty category falls into "Lainnya", so every method belongs to some
            // category.
            if (method.getCategory() == null || method.getCategory().isEmpty()) {
                method.setCategory("Lainnya");
            }

            boolean found = false;
            for (PaymentCategory category : paymentCategories) {
                if (category.getHeaderText().equals(method.getCategory())) {
                    category.addToList(method);

                    found = true;
                    break;
                }
            }
            if (!found) {
                PaymentCategory temp = new PaymentCategory();
                temp.setHeaderText(method.getCategory());
                temp.addToList(method);

                paymentCategories.add(temp);
            }
        }

        // for ALNOLIN Point
        paymentPoint = new PaymentMethod();
        // Marked active with shipping status ALL and an empty shipping list; it stands in as the
        // selection whenever points pay the whole total.
        paymentPoint.setMetode("ALNOLIN POINT");
        paymentPoint.setName("ALNOLIN POINT");
        paymentPoint.setActive(true);
        paymentPoint.setMessage("");
        paymentPoint.setFixPrice(false);
        paymentPoint.setShippingStatus("ALL");
        paymentPoint.setShippingList(new String[] {});

        LinearLayout paymentLinear = (LinearLayout) findViewById(R.id.checkout_payment_method_payment_linear);
        // count is the category index, used only to record codPosition.
        int count = 0;
        for (final PaymentCategory category : paymentCategories) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params; addView then attaches it once.
            View view = getLayoutInflater().inflate(R.layout.checkout_payment_category_layout, paymentLinear, false);
            paymentLinear.addView(view);

            TextView paymentHeader = (TextView) view.findViewById(R.id.text_header_payment);
            TextView header = (TextView) view.findViewById(R.id.checkout_payment_category_header_text);
            ImageView chevronImage = (ImageView) view.findViewById(R.id.checkout_payment_category_chevron);
            header.setText("Pilih " + category.getHeaderText());
            paymentHeader.setText(category.getHeaderText());
            View headerLayout = (View) view.findViewById(R.id.checkout_payment_category_header);
            final RecyclerView recycler = (RecyclerView) view.findViewById(R.id.checkout_payment_category_recycler);

            // Categories built above always hold at least one method; the else branch hides both
            // the header and the recycler for an empty list.
            if (category.getList() != null && category.getList().size() > 0) {
                headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap opens a new bottom sheet listing only this category's methods.
                        showBottomSheet(category.getList(), category.getHeaderText());
                    }
                });

                headerLayout.setVisibility(View.VISIBLE);
                lastPaymentCategoryIdentifier = headerLayout.getId();
            } else {
                headerLayout.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
            }

            // Keeping the views on the category lets setSelectedPaymentCategoryPosition and the
            // response handler restyle and collapse them later.
            category.setHeader(headerLayout)
                    .setHeaderTextView(header)
                    .setRecycler(recycler)
                    .setImageChevron(chevronImage);

            // Matched ignoring case; codPosition stays 0 if no header matches.
            if (category.getHeaderText().equalsIgnoreCase("bayar di tempat")) {
                codPosition = count;
            }

            count++;
        }

        // This first run happens before any server data: the balance is 0 and oldPayment is null,
        // so points are unused and the selection is cleared.
        calculate();

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPayment();
            }
        });

        // Add listener
        if (isChoosePayment && orderCode != null) {
            // In order-code mode the points row is hidden and none of the point listeners below
            // are attached, so the checkbox cannot be toggled.
            layoutAlnoLinPoint.setVisibility(View.GONE);

            setProgressDialog(
                    INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA,
                    getString(R.string.checkout_payment_shipping_loading_text_ohd_odd)
            );
            // Allowing reload lets the base class retry the same indicator; getCall rebuilds the
            // body from the current fields on each attempt.
            setCallAllowReload(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA, true);
            initApiCall(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA);
        } else {
            setProgressDialog(
                    INDICATOR_CALL_CHECKOUT_PAYMENT,
                    getString(R.string.loading_title)
            );
            setCallAllowReload(INDICATOR_CALL_CHECKOUT_PAYMENT, true);
            initApiCall(INDICATOR_CALL_CHECKOUT_PAYMENT);

            // The row toggles the checkbox by hand. A tap on the checkbox itself toggles it
            // natively, so both paths end in refreshAlnoLinPoint.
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

            // The help icon only shows a fixed explanation of the point amount.
            findViewById(R.id.checkout_payment_method_text_k24klikpoint_help)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new MessageHelper(act())
                                    .setMessage("ini adalah jumlah maksimum point yang Anda dapat tukarkan hari ini untuk produk yang sedang dipilih.")
                                    .show();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the porter request code is handled, and it finishes whatever the result code is. No
        // setResult happens on this path, so the caller gets the Android default, RESULT_CANCELED.
        switch (requestCode) {
            case INDICATOR_INTENT_SUCCESS_PORTER:
                finish();
                break;
        }
    }

    /**
     * The sheet is handed this activity along with the list and header text.
     */
    private void showBottomSheet(List<PaymentMethod> paymentMethods, String header) {
        bottomSheetPayment = new BottomSheetPayment()
                .setActivity(this)
                .setPayment(paymentMethods)
                .setPaymentHeader(header);
        bottomSheetPayment.show(getSupportFragmentManager());
    }

    /**
     * Restores the previous category's collapsed look (unselected, green border, black text, down
     * chevron), then expands the new one and preselects its first method. Passing null only
     * collapses the current category.
     */
    public void setSelectedPaymentCategoryPosition(PaymentCategory position) {
        if (selectedPaymentCategory != null) {
            selectedPaymentCategory.getHeader().setSelected(false);
            selectedPaymentCategory.getRecycler().setVisibility(View.GONE);
            selectedPaymentCategory.getHeader().setBackgroundResource(R.drawable.borderline_rounded_green);
            selectedPaymentCategory.getHeaderTextView().setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlack));
            selectedPaymentCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
        }
        selectedPaymentCategory = position;

        if (selectedPaymentCategory != null) {
            if (selectedPaymentCategory.getRecycler() != null) {
                selectedPaymentCategory.getRecycler().setVisibility(View.VISIBLE);
            }

            // set default payment
            if (selectedPaymentCategory.getList() != null && selectedPaymentCategory.getList().size() >= 1) {
                // If that first method is inactive, setSelectedPaymentPosition returns without
                // changing the current selection.
                setSelectedPaymentPosition(selectedPaymentCategory.getList().get(0));
            }
        }
    }

    /**
     * Matches by method code rather than by identity, so the argument may be a separate object;
     * without a break, the last entry with a matching code wins. Unknown codes are logged and
     * inactive ones are ignored.
     */
    public void setSelectedPaymentPosition(PaymentMethod position) {
        PaymentMethod foundMethod = null;
        for (PaymentMethod current : paymentList) {
            if (current.getMetode().equals(position.getMetode())) {
                foundMethod = current;
            }
        }

        if (foundMethod == null) {
            DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: selected payment is null");
            return;
        }

        if (!foundMethod.isActive()) {
            return;
        }

        if (selectedPayment != null && selectedPayment.getRadio() != null) {
            selectedPayment.getRadio().setChecked(false);
        }
        selectedPayment = foundMethod;
        // Recording oldPayment here is what lets calculate() restore this choice after
        // paymentPoint has replaced it.
        oldPayment = selectedPayment;
        if (selectedPayment.getRadio() != null) {
            selectedPayment.getRadio().setChecked(true);
        }
        // calculate() may replace selectedPayment with paymentPoint when points cover the total,
        // and since Holder is set afterwards, Holder then stores paymentPoint.
        calculate();
        // Holder keeps the choice beyond this activity; doOnApiCallSuccess reads its code to
        // reselect the method on a later visit.
        Holder.getInstance().setCheckoutPayment(selectedPayment);

        DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: " + selectedPayment.getMetode());
    }

    /**
     * A checked box with a zero balance is unchecked without recalculating. A balance between 1
     * and 100 still recalculates, but calculate() ignores points at or below 100.
     */
    private void refreshAlnoLinPoint() {
        if (!checkBoxAlnoLinPoint.isChecked() || alnolinPointBalance != 0) {
            calculate();
        } else {
            checkBoxAlnoLinPoint.setChecked(false);
        }
    }

    /**
     * Side effect: also refreshes the cached subtotal field. Cart subtotals of 20,000 and 25,500
     * give 45,500 unless the server sent a subtotal override.
     */
    public double getSubtotal() {
        double total = 0.0;
        if (subtotalOverride != null) {
            total = subtotalOverride;
        } else {
            if (checkoutCarts != null) {
                for (Cart cart : checkoutCarts.getCartList()) {
                    total += cart.getSubtotal();
                }
            }
        }
        subtotal = total;
        return total;
    }

    /**
     * The only validation is that a payment is selected, plus the bank-transfer minimum; on
     * success the result is set and the activity finishes.
     */
    public void initPayment() {
        String error = "";
        if (selectedPayment == null) {
            error = getString(R.string.checkout_payment_shipping_payment_required);
        }

        if (error.isEmpty() && error.equals("")) {
            List<String> bankTransfers = Arrays.asList(
                    "BANK TRANSFER",
                    "TRANSFER BCA",
                    "VA BCA",
                    "VA MANDIRI"
            );

            // contains() is exact and case-sensitive, so only these four codes, spelled exactly
            // so, trigger the minimum check.
            if (bankTransfers.contains(selectedPayment.getMetode())) {
                // The voucher and points are not subtracted here. Shipping -1 counts as 0.
                // Subtotal 9,850 rounds up to 9,900, which is below 10,000 and fails; 9,901 rounds
                // up to 10,000 and passes.
                double price = subtotal + (shippingCost == -1 ? 0 : shippingCost);
                price = (int) Math.ceil(price / 100) * 100;

                if (price < minimalBankTransfer) {
                    error = "Total transaksi Anda ("
                            + AppUtils.getInstance().currencyFormat(price)
                            + ") tidak mencukupi untuk metode pembayaran yang dipilih."
                            + " Minimal " + AppUtils.getInstance().currencyFormat(minimalBankTransfer);

                    new MessageHelper(this)
                            .setMessage(error)
                            .show();
                    return;
                }
            }

            // The same cap as in calculate(): a balance of 5,000 with max_usage 2,000 sends 2,000,
            // while max_usage 50 leaves 5,000.
            double point = alnolinPointBalance;
            if (alnolinPointMaxUsage != null && alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance) {
                point = alnolinPointMaxUsage;
            }

            // The extras go into the launching intent, which is then returned, so the result also
            // carries every input extra the caller sent.
            getIntent().putExtra(EXTRA_CHECKOUT_PAYMENT, selectedPayment);

            // The COD shipping cost replaces the normal one only for COD, only if the server sent
            // shippingcod, and only when points do not pay everything.
            if (selectedPayment.getMetode().equals("COD") && shippingCostCOD >= 0 && !useAlnoLinPointFull) {
                getIntent().putExtra(EXTRA_CHECKOUT_SHIPPING_COST, shippingCostCOD);
            } else {
                getIntent().putExtra(EXTRA_CHECKOUT_SHIPPING_COST, shippingCost == -1 ? -1 : shippingCost);
            }

            getIntent().putExtra(EXTRA_CHECKOUT_K24KLIKPOINT, checkoutAlnoLinPoint);
            getIntent().putExtra(EXTRA_CHECKOUT_K24KLIKPOINT_FULL, useAlnoLinPointFull);
            getIntent().putExtra(EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE, point);

            if (checkoutShipping != null) {
                getIntent().putExtra(EXTRA_SHIPPING_METHOD, checkoutShipping);
            }
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else {
            // Reached only when no payment is selected.
            new MessageHelper(this)
                    .setMessage(error)
                    .show();
        }
    }

    /**
     * Total = subtotal + shipping (when not -1) + packing (when >= 0) − voucher. A percentage
     * voucher takes voucherValue percent of the subtotal: 10 on 45,000 → 4,500. Points count only
     * when the box is checked and the balance is above 100. The balance is capped by
     * alnolinPointMaxUsage only when that cap is above 100 and below the balance.
     */
    private void calculate() {
        double voucherValueCalculated = 0;

        // Any voucherType other than "nominal" is treated as a percentage. A zero or negative
        // value gives no discount.
        if (voucherType != null && voucherValue > 0) {
            if (voucherType.equals("nominal")) {
                voucherValueCalculated = voucherValue;
            } else {
                // Math.round gives whole currency: 12.5 percent of 45,500 is 5,687.5, which
                // becomes 5,688.
                voucherValueCalculated = Math.round(
                        voucherValue / 100 * getSubtotal()
                );
            }
        }

        double checkoutAlnoLinPointTotal = getSubtotal();

        if (shippingCost >= 0) {
            checkoutAlnoLinPointTotal += shippingCost;
        }

        if (checkoutPackingKayu >= 0) {
            checkoutAlnoLinPointTotal += checkoutPackingKayu;
        }

        checkoutAlnoLinPointTotal -= voucherValueCalculated;

        // Both flags are reset on every run, so a stale full-coverage state never survives a
        // recalculation.
        useAlnoLinPointFull = false;

        checkoutAlnoLinPoint = false;
        // A balance of exactly 100 does not count, matching the response handler, which hides the
        // row at 100 or below.
        if (checkBoxAlnoLinPoint.isChecked() && alnolinPointBalance > 100) {
            checkoutAlnoLinPoint = true;
        }

        double balance = alnolinPointBalance;
        if (alnolinPointMaxUsage != null && alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance) {
            balance = alnolinPointMaxUsage;
        }

        if (checkoutAlnoLinPoint) {
            // points used, rounded down to a multiple of 100 when they don't cover the total
            double pointUsage;
            // For COD with a balance short of the total, points go toward the goods and shipping
            // is left to be paid. Total 60,000 with shipping 10,000 and balance 55,000 uses
            // 50,000.
            if (selectedPayment != null && selectedPayment.getMetode().equals("COD")
                    && balance < checkoutAlnoLinPointTotal) {
                if (balance >= checkoutAlnoLinPointTotal - (shippingCost == -1 ? 0 : shippingCost)) {
                    pointUsage = checkoutAlnoLinPointTotal - (shippingCost == -1 ? 0 : shippingCost);
                } else {
                    pointUsage = balance - AppUtils.getInstance().mod(balance, 100);
                }
            } else {
                // Outside that COD case, a balance of 70,000 against a total of 60,000 uses
                // exactly 60,000.
                if (balance >= checkoutAlnoLinPointTotal) {
                    pointUsage = checkoutAlnoLinPointTotal;
                } else {
                    pointUsage = balance - AppUtils.getInstance().mod(balance, 100);
                }
            }

            // Exact double equality. In the COD sub-case the shipping amount stays unpaid, so that
            // path cannot reach full coverage while its entry condition holds.
            useAlnoLinPointFull = checkoutAlnoLinPointTotal - pointUsage == 0;

            // oldPayment is left untouched here, so unchecking the box later restores the real
            // method.
            if (useAlnoLinPointFull) {
                selectedPayment = paymentPoint;
                LayoutUtils.getInstance().setVisibility(layoutPayment, false);
            }
        } else {
            // Unchecked or ineligible points bring back the last real choice, or no selection at
            // all.
            if (oldPayment != null) {
                selectedPayment = oldPayment;
            } else {
                selectedPayment = null;
            }

            if (layoutPayment.getVisibility() == View.GONE) {

                layoutPayment.setVisibility(View.VISIBLE);
            }
        }

        // The full-coverage notice is shown exactly when the method list is hidden.
        if (layoutPayment.getVisibility() == View.VISIBLE) {
            textAlnoLinPointFull.setVisibility(View.GONE);
        } else {
            textAlnoLinPointFull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_CHECKOUT_PAYMENT) {
            // The body uses bracketed form keys with a running index i shared by the troli and
            // packingkayu entries, so each product's entries line up by position.
            Map<String, Object> body = new HashMap<>();
            double subtotal = getSubtotal();
            String troli = "";
            List<Cart> carts = checkoutCarts.getCartList();
            for (int i = 0; i < carts.size(); i++) {
                Cart temp = carts.get(i);
                // The troli string joins product id and formatted quantity pairs with "&"; the
                // trailing separator is removed after the loop, then the string is base64-encoded.
                troli += temp.getProductId()
                        + "-"
                        + AppUtils.getInstance().standardNumberFormat(temp.getQuantity())
                        + "&";

                String productId = temp.getProductId();

                // Items with the BING_ prefix or the isBingkisan flag are sent without the prefix
                // and flagged in both arrays; their name is not sent.
                if (productId.startsWith("BING_") || temp.isBingkisan) {
                    productId = productId.replace("BING_", "");
                    body.put("troli[" + i + "][is_bingkisan]", true);
                    // add for packing kayu
                    body.put("packingkayu[items][" + i +"][is_bingkisan]", true);
                } else {
                    body.put("troli[" + i + "][name]", temp.getProductName());
                }
                body.put("troli[" + i + "][id]", productId);
                // Quantity and price are truncated to int by intValue, so fractional amounts lose
                // their decimals.
                body.put("troli[" + i + "][qty]", Double.valueOf(temp.getQuantity()).intValue());
                body.put("troli[" + i + "][price]", Double.valueOf(temp.getProductPrice()).intValue());

                // add for packing kayu
                body.put("packingkayu[items][" + i +"][id]", productId);
                body.put("packingkayu[items][" + i +"][qty]", Double.valueOf(temp.getQuantity()).intValue());
                body.put("packingkayu[items][" + i +"][price]", Double.valueOf(temp.getProductPrice()).intValue());
            }
            // The regex anchors on the end, so only the final separator goes; with no carts the
            // string stays empty.
            troli = troli.replaceAll("&$", "");
            body.put("troliencoded", AppUtils.getInstance().base64encode(troli));

            body.put("address[city_id]", checkoutAddress.getCityId());
            body.put("address[district_id]", checkoutAddress.getDistrictId());
            body.put("subtotal", subtotal);

            body.put("shipping_method", checkoutShipping.getMetode());

            // Coordinates are sent only when both are nonzero; a point on the equator or the prime
            // meridian is omitted.
            if (checkoutAddress.getLatitude() != 0 && checkoutAddress.getLongitude() != 0) {
                body.put("address[latitude]", checkoutAddress.getLatitude());
                body.put("address[longitude]", checkoutAddress.getLongitude());
            }

            if (getDbHelper().getUserId() != null) {
                body.put("user_id", getDbHelper().getUserId());
            }

            // Without a user id the address is sent as "baru"; logged-in users send "lain" with
            // the address id for another address, or "saya" otherwise.
            if (getDbHelper().getUserId() == null) {
                body.put("address[address_type]", "baru");
            } else {
                if (checkoutAddress.isOther()) {
                    body.put("address[address_type]", "lain");
                    body.put("address[address_id]", checkoutAddress.getId());
                } else {
                    body.put("address[address_type]", "saya");
                }
            }

            if (forcePriceWithoutPromo) {
                body.put("force_price_without_promo", true);
            }

            // add dokter siaga_invoice no
            if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                body.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
            }

            DebugUtils.getInstance().v(getTag(), "getCall: "
                    + checkoutAddress.getCityId()
                    + " | " + checkoutAddress.getDistrictId()
                    + "|" + subtotal
            );

            return getApiService().checkoutNewPayment(body);
        } else if (indicator == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA) {
            // This call needs only the order code and the shipping method code; carts and address
            // are not used.
            return getApiService().chooseNewPayment(orderCode, checkoutShipping.getMetode());
        }

        // Unknown indicators fall through to the base class.
        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // Both calls share one response format and are handled the same way.
        if (indicator == INDICATOR_CALL_CHECKOUT_PAYMENT
                || indicator == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA) {
            // An empty response closes the screen without setting a result.
            if (response == null || response.body() == null) {
                DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: response object is null");
                finish();

                return;
            }

            if (response.body().has("shippingcod")) {
                shippingCostCOD = response.body().get("shippingcod").getAsDouble();
            }

            // A missing or null point object hides the row. If exist is false or balance is
            // absent, the row stays visible with a balance of 0, and refreshAlnoLinPoint unchecks
            // any tick.
            if (response.body().has("k24klikpoint") && !response.body().get("k24klikpoint").isJsonNull()) {
                JsonObject point = response.body().get("k24klikpoint").getAsJsonObject();
                if (point.has("exist") && point.get("exist").getAsBoolean()
                        && point.has("balance")) {
                    alnolinPointBalance = point.get("balance").getAsDouble();

                    if (alnolinPointBalance <= 100) {
                        layoutAlnoLinPoint.setVisibility(View.GONE);
                        viewAlnoLinPoint.setVisibility(View.GONE);
                    }

                    // The displayed amount uses the same cap as calculate(): balance 8,000 with
                    // max_usage 3,000 shows 3,000.
                    double pointUsage = alnolinPointBalance;
                    if (DataUtils.getInstance().isValid(point, "max_usage")) {
                        alnolinPointMaxUsage = point.get("max_usage").getAsDouble();

                        if (alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance) {
                            pointUsage = alnolinPointMaxUsage;
                        }
                    }

                    textAlnoLinPoint.setText(
                            AppUtils.getInstance().currencyFormat(pointUsage)
                    );
                }
            } else {
                layoutAlnoLinPoint.setVisibility(View.GONE);
                viewAlnoLinPoint.setVisibility(View.GONE);
            }

            if (response.body().has("subtotal")) {
                // Recalculates at once so the cached subtotal and the point coverage reflect the
                // server figure.
                subtotalOverride = response.body().get("subtotal").getAsDouble();

                calculate();
            }

            // When a voucher is present it triggers a second calculate() run, so the discount is
            // applied on top of any subtotal override.
            if (response.body().has("voucher_data")) {
                JsonObject data = response.body().get("voucher_data").getAsJsonObject();
                voucherType = data.get("jenis").getAsString();
                voucherValue = data.get("value").getAsDouble();

                calculate();
            }

            if (response.body().has("blockcod") && !response.body().get("blockcod").getAsString().isEmpty()) {
                disableBlockUserCOD = response.body().get("blockcod").getAsString();
            }

            // The max-COD message is built only when cegah is true and value is positive, with
            // value formatted as currency.
            if (response.body().has("cegahkarenamaxcod")) {
                if (response.body().get("cegahkarenamaxcod").getAsJsonObject() != null) {
                    if (response.body().get("cegahkarenamaxcod").getAsJsonObject().has("cegah") && response.body().get("cegahkarenamaxcod").getAsJsonObject().get("cegah").getAsBoolean()
                        && response.body().get("cegahkarenamaxcod").getAsJsonObject().has("value") && response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble() > 0) {
                        disableMaxCodMessage = getString(R.string.checkout_payment_shipping_cod_disabled, AppUtils.getInstance().currencyFormat(response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble()));
                    }
                }
            }

            // Server entries are matched to local ones by method code. Local methods with no match
            // keep their database values, and server entries with no local match are ignored.
            List<PaymentMethod> updated = AppUtils.getInstance().gsonFormatter()
                    .fromJson(response.body().get("payment"), new TypeToken<List<PaymentMethod>>() {}.getType());

            for (int i = 0; i < updated.size(); i++) {
                for (int z = 0; z < paymentList.size(); z++) {
                    if (updated.get(i).getMetode().equals(paymentList.get(z).getMetode())) {
                        paymentList.get(z).setActive(updated.get(i).isActive());
                        paymentList.get(z).setMessage(updated.get(i).getMessage());
                        paymentList.get(z).setFixPrice(updated.get(i).isFixPrice());
                        paymentList.get(z).setPromoShipping(updated.get(i).getPromoShipping());
                        paymentList.get(z).setPromoShippingExspress(updated.get(i).getPromoShippingExspress());
                        paymentList.get(z).biayaAdminData = updated.get(i).biayaAdminData;
                        break;
                    }
                }
            }

            // Applies the new active flags to the views, then clears the selection if it became
            // inactive.
            updatePayment();

            // Every category is collapsed here, but selectedPaymentCategory still points to the
            // old one until the reselection below changes it.
            for (PaymentCategory category : paymentCategories) {
                category.getHeader().setSelected(false);
                category.getRecycler().setVisibility(View.GONE);
            }

            // The code to reselect comes from last_payment in the response, else the code held in
            // Holder, else an empty string that matches nothing.
            if (Holder.getInstance().getCheckoutPayment() != null || isChoosePayment) {
                // last payment
                String lastPayment =
                        response.body().has("last_payment") ?
                                response.body().get("last_payment").getAsString()
                        :
                        Holder.getInstance().getCheckoutPayment() != null ?
                                Holder.getInstance().getCheckoutPayment().getMetode() : "";

                for (PaymentMethod method : paymentList) {
                    if (method != null
                            && method.getMetode().equals(lastPayment)
                            && method.isActive()) {
                        // The categories hold the same objects as paymentList, so contains finds
                        // the category that owns this method.
                        for (PaymentCategory paymentCategory : paymentCategories) {
                            if (paymentCategory.getList().contains(method)) {
                                setSelectedPaymentCategoryPosition(paymentCategory);
                            }
                        }
                        setSelectedPaymentPosition(method);
                    }
                }
            }

            // The default overlay is hidden only after all response data has been applied.
            layoutDefault.setVisibility(View.GONE);

            return;
        }

        super.doOnApiCallSuccess(indicator, response);
    }

    /**
     * Sets each method's view enabled or disabled from its active flag, then drops the selection,
     * and clears Holder, if the selected method became inactive.
     */
    public void updatePayment() {
        for (final PaymentMethod payment : paymentList) {
            payment.setEnabled(act(), payment.isActive());

            if (selectedPayment != null
                    && selectedPayment.getMetode().equals(payment.getMetode())
                    && !payment.isActive()) {
                if (selectedPayment.getRadio() != null) {
                    selectedPayment.getRadio().setChecked(false);
                }
                selectedPayment = null;
                Holder.getInstance().setCheckoutPayment(selectedPayment);
            }
        }

        for (final PaymentCategory paymentCategory : paymentCategories) {
            if (paymentCategory.getHeaderText().equalsIgnoreCase("Bayar di Tempat")) {
                // Takes the first method of the "Bayar di Tempat" category as the COD entry;
                // category lists built in onCreate are never empty.
                boolean isActive = paymentCategory.getList().get(0).isActive();
                String metode = paymentCategory.getList().get(0).getMetode();
                View view = paymentCategory.getHeader();
                ImageView image = paymentCategory.getImageChevron();
                // With an invoice number the COD header is greyed out and disabled even when COD
                // is active.
                if (dokterSiagaInvNo != null && !dokterSiagaInvNo.isEmpty()) {
                    DebugUtils.getInstance().v("Dokter siaga invoice:" + dokterSiagaInvNo);
                    view.setBackgroundResource(R.drawable.payment_category_disabled);
                    image.setBackgroundResource(0);
                    view.setEnabled(false);
                }
                if (metode.equals("COD") && !isActive) {
                    view.setBackgroundResource(R.drawable.payment_category_disabled);
                    image.setBackgroundResource(0);
                    // This replaces the header's listener that opened the bottom sheet. The
                    // message shown is blockcod first, then the max-COD message only for UNDER ONE
                    // HOUR shipping, else a generic string.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (
                                disableBlockUserCOD != null
                                && !disableBlockUserCOD.isEmpty()) {
                                new MessageHelper(act())
                                        .setMessage(disableBlockUserCOD)
                                        .show();
                            } else if (checkoutShipping.getMetode().equals("UNDER ONE HOUR") &&
                                    disableMaxCodMessage != null) {
                                new MessageHelper(act())
                                        .setMessage(disableMaxCodMessage)
                                        .show();
                            } else {
                                new MessageHelper(act())
                                        .setMessage(getString(R.string.checkout_payment_shipping_cod_disabled_because_non_ada))
                                        .show();
                            }
                        }
                    });
                }
                // Only the first category matching the header, ignoring case, is handled.
                break;
            }
        }
    }

    @Override
    public String getTag() {
        // Tag used in debug logs.
        return "CheckoutPaymentMethodActivity";
    }
}
