/*
 * Runs the payment step of checkout: it reads the order context from intent extras, groups stored
 * payment methods into collapsible categories, asks the server which methods are active and which
 * shipping, point and voucher values apply, and keeps an order summary current. When an order code
 * extra is present it works in choose-payment mode, fetching and posting a new method for that
 * order before opening SuccessPorter; otherwise it forwards everything to CheckoutConfirmActivity.
 * getCall builds each request and doOnApiCallSuccess applies each response, both keyed by the
 * INDICATOR_CALL values. calculateSummary alone derives the total and is rerun after every change,
 * so its views must be bound before its first call.
 */
package com.alnolin.android.transaction.checkout.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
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
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.transaction.PaymentCategory;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.confirm.CheckoutConfirmActivity;
import com.alnolin.android.transaction.checkout.confirm.CheckoutConfirmSummaryRecyclerAdapter;
import com.alnolin.android.transaction.checkout.confirm.CheckoutVoucherActivity;
import com.alnolin.android.transaction.success.SuccessPorter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/*
 * Checkout step for choosing a payment method and showing the order summary
 */

public class CheckoutPaymentShippingActivity extends ApiSupportedActivity {

    /**
     * Values 1 to 3 identify API calls in getCall and doOnApiCallSuccess; 4 and 17 are request
     * codes matched in onActivityResult.
     */
    public static final int INDICATOR_CALL_CHECKOUT_PAYMENT = 1;
    public static final int INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA = 2;
    public static final int INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA = 3;
    public static final int INDICATOR_INTENT_SUCCESS_PORTER = 4;
    public static final int INDICATOR_INTENT_CHECK_VOUCHER = 17;
    /**
     * Intent extra keys shared with the surrounding checkout screens; many are read in onCreate
     * and written again into the CheckoutConfirmActivity or CheckoutVoucherActivity intents.
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_ACCOUNT = "INDICATOR_EXTRA_CHECKOUT_ACCOUNT";
    public static final String INDICATOR_EXTRA_CHECKOUT_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED";
    public static final String INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME = "INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME";
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    public static final String INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE = "INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE";
    public static final String INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE = "INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED = "INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING = "INDICATOR_EXTRA_CHECKOUT_SHIPPING";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL = "INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL";
    public static final String INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST = "INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST";
    public static final String INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU = "INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU";
    public static final String INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS = "INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI = "INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH = "INDICATOR_EXTRA_RESEP_IMAGE_PATH";
    public static final String INDICATOR_EXTRA_SUBTOTAL = "INDICATOR_EXTRA_SUBTOTAL";
    public static final String INDICATOR_EXTRA_VOUCHER = "INDICATOR_EXTRA_VOUCHER";
    public static final String INDICATOR_EXTRA_VOUCHER_FIX_PRICE = "INDICATOR_EXTRA_VOUCHER_FIX_PRICE";
    /**
     * Read into dokterSiagaInvNo, which only disables the COD category header in updatePayment;
     * the separate INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO value is the one sent to the API and to
     * the confirm screen.
     */
    public static final String EXTRA_DS_INVOICE = "EXTRA_DS_INVOICE";
    public static final String INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO = "INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO";
    public static final String INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO = "INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO";
    // GUI
    public CheckBox checkBoxAlnoLinPoint;
    /**
     * Index, in paymentCategories order, of the category whose header text equals bayar di tempat
     * ignoring case; it is assigned while categories are inflated in onCreate.
     */
    public int codPosition;
    public LinearLayout layoutAlnoLinPoint;
    public LinearLayout layoutPayment;
    public NestedScrollView scrollView;
    public RecyclerView summaryRecycler;
    public TextView textAlnoLinPoint;
    public TextView textAlnoLinPointFull;
    public TextView textTotal;

    // Layout
    public RelativeLayout layoutDefault;

    // Voucher
    public LinearLayout layoutVoucher;
    public RelativeLayout layoutVoucherButton;
    public RelativeLayout layoutVoucherText;
    public TextView textVoucher;
    public ImageView textRemoveVoucher;

    /**
     * Shown when a disabled COD header is tapped on UNDER ONE HOUR shipping; stays null unless the
     * server's cegahkarenamaxcod object has cegah true and a positive value.
     */
    public String disableMaxCodMessage = null;
    public View viewAlnoLinPoint;

    // Data
    public Account account;
    public CheckoutAddress checkoutAddress;
    public Account checkoutAccount;
    /**
     * Recomputed by every calculateSummary run as checkbox state and balance above 100;
     * initVoucher and the confirm intent read whatever the last run left.
     */
    public boolean checkoutAlnoLinPoint = true;
    public String checkoutAmbilDiApotekAddress;
    public String checkoutAmbilDiApotekHourClosed;
    public String checkoutAmbilDiApotekHourOpen;
    /**
     * Pickup location id; it is base64-encoded into the choose-payment post only when the shipping
     * method is AMBIL DI APOTEK.
     */
    public String checkoutAmbilDiApotekId;
    public String checkoutAmbilDiApotekName;
    public CheckoutCarts checkoutCarts;
    public String checkoutDeliverySource, checkoutDeliverySourceType;
    public int checkoutIsNewAddress;
    public int checkoutIsUnregistered;
    public ShippingMethod checkoutShipping;
    public ShippingRetrievalMethod checkoutShippingRetrieval;
    /**
     * Packing cost from the intent, 0 when absent; added to totals when not negative but listed as
     * its own summary row only when positive.
     */
    public double checkoutPackingKayu;
    public String dokterSiagaInvoiceNo;
    public String checkoutWaktuEstimasi;
    /**
     * True when an order code extra was supplied; it switches onCreate, inputFieldAction and the
     * response handler to choose-payment behaviour.
     */
    public boolean isChoosePayment = false;
    /**
     * Point balance from the server; stays 0 until the checkout response arrives, and is treated
     * as unusable unless above 100.
     */
    public double alnolinPointBalance = 0;
    /**
     * Optional cap from the server; it replaces the balance only when above 100 and below the
     * balance, e.g. balance 50000 with cap 20000 uses 20000, while a cap of 80 or 60000 leaves
     * 50000.
     */
    public Double alnolinPointMaxUsage = null;
    /**
     * Lowest rounded amount accepted for bank transfer methods in inputFieldAction; also forwarded
     * to the confirm screen.
     */
    public double minimalBankTransfer = 10000;
    /**
     * Costs start at -1, meaning no value was given; the summary tests for >= 0 before adding them
     * and shows a string resource for unknown shipping. subtotal is overwritten by each
     * getSubtotal call.
     */
    public double shippingCost = -1, shippingCostCOD = -1, subtotal = 0, voucherValue = 0;
    /**
     * Subtotal given by the intent, -1 when absent; getSubtotal uses it only when positive.
     */
    public double subtotalFromDetail;
    public List<PaymentMethod> paymentList;
    public List<PaymentCategory> paymentCategories;
    /**
     * View id of the last category header inflated with at least one method.
     */
    public int lastPaymentCategoryIdentifier = 0;
    public PaymentCategory selectedPaymentCategory = null;
    /**
     * paymentPoint is built in onCreate outside paymentList; calculateSummary makes it the
     * selected method when points cover the whole total.
     */
    public PaymentMethod selectedPayment = null, paymentPoint;
    /**
     * Last method the user chose; calculateSummary restores it as selectedPayment when points are
     * switched off.
     */
    public PaymentMethod oldPayment = null;
    public Voucher voucher;
    public boolean forcePriceWithoutPromo = false;
    public boolean voucherFixPrice = false;

    /**
     * Set true once a voucher comes back from CheckoutVoucherActivity; nothing in this class sets
     * it false again.
     */
    public boolean voucherCheck = false;
    /**
     * Server message explaining a per-account COD block; shown first when the disabled COD header
     * is tapped.
     */
    public String disableBlockUserCOD;
    public String orderCode;
    public String voucherType;
    public String resepImagePath;
    public int checkoutPaketExpress;
    /**
     * Subtotal sent by the server; initVoucher checks it and it is the default VA total after the
     * choose-payment post.
     */
    public Double subtotalOverride;
    public String dokterSiagaInvNo;
    /**
     * True when points alone bring the total to exactly 0; it hides the method list and decides
     * which shipping cost goes to the confirm screen.
     */
    public boolean useAlnoLinPointFull;

    /**
     * The category list must exist before onCreate groups methods into it.
     */
    public CheckoutPaymentShippingActivity() {
        paymentCategories = new ArrayList<>();
    }

    /**
     * Derives the total and summary rows from subtotal, shipping, packing, voucher, points, the
     * chosen method's promo shipping and admin cost, and also switches selectedPayment between
     * paymentPoint and oldPayment and shows or hides the method list. Example outside COD with no
     * promo: subtotal 100000, shipping 15000, no packing and a 10 percent voucher give a 10000
     * discount and total 105000; a 37250 point balance is below that, so 37250 minus its remainder
     * 250 leaves 37000 points used and 68000 shown.
     */
    private void calculateSummary() {
        // Summary
        String shipping = getString(R.string.transaction_pengiriman_handled);
        // Points used start at 0, so the point row and its subtraction are skipped unless a branch
        // below sets them.
        double discount = 0, total = 0, alnolinPointUsed = 0;
        // With shipping at -1 the row keeps the string resource instead of a formatted amount.
        if (shippingCost >= 0) {
            shipping = AppUtils.getInstance().summaryDoubleToString(shippingCost, false, true, true);
        }
        // Voucher discount
        if (voucherType != null && voucherValue > 0) {
            // Any type other than nominal is a percentage of the subtotal, rounded to whole units:
            // 10 percent of 123456 gives round(12345.6) = 12346.
            if (voucherType.equals("nominal")) {
                discount = voucherValue;
            } else {
                discount = Math.round((voucherValue / 100) * getSubtotal());
            }
        }

        // Running total: subtotal, then shipping and packing when known, then minus the voucher
        // discount.
        total = getSubtotal();
        if (shippingCost >= 0) {
            total = total + shippingCost;
        }
        // Packing kayu
        if (checkoutPackingKayu >= 0) {
            total = total + checkoutPackingKayu;
        }
        // Subtract voucher
        if (voucherType != null && voucherValue > 0) {
            if (voucherType.equals("nominal")) {
                total = total - voucherValue;
            } else {
                total = total - discount;
            }
        }
        // Both flags are recomputed from scratch so that unchecking the box or a balance change
        // cannot leave earlier point state behind.
        useAlnoLinPointFull = false;
        // A balance of 100 or less never counts as using points, even with the box checked.
        checkoutAlnoLinPoint = checkBoxAlnoLinPoint.isChecked() && alnolinPointBalance > 100;
        // Use max usage if needed
        double alnolinPointBalanceUsed = alnolinPointMaxUsage != null && alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance ? alnolinPointMaxUsage : alnolinPointBalance;
        // The COD branch applies only when the usable balance is below the total. If it still
        // covers the total minus shipping, points pay everything except shipping: total 105000,
        // shipping 15000 and balance 95000 use 90000. Otherwise the balance is rounded down to a
        // multiple of 100. Either way a positive remainder is left, so this branch cannot make
        // useAlnoLinPointFull true.
        if (checkoutAlnoLinPoint) {
            //1. jika pilih metode cod
            if (selectedPayment != null && selectedPayment.getMetode().equals("COD") && alnolinPointBalanceUsed < total) {
                //2. jika point >= total - shipping maka point digunakan sebesar total - shipping
                if (alnolinPointBalanceUsed >= total - (shippingCost == -1 ? 0 : shippingCost)) {
                    alnolinPointUsed = total - (shippingCost == -1 ? 0 : shippingCost);
                }
                //3. jika point < total - shipping maka point digunakan sesuai point yang dimiliki dengan kelipatan 100
                else {
                    double mod = AppUtils.getInstance().mod(alnolinPointBalanceUsed, 100.0);
                    alnolinPointUsed = alnolinPointBalanceUsed - mod;
                }

            }
            //2. jika bukan metode cod kerjakan seperti bawah (seperti biasanya)
            else if (alnolinPointBalanceUsed >= total) {
                // Points cover the whole total (for COD too, when the balance reaches it), so the
                // remainder becomes 0.
                alnolinPointUsed = total;
            }
            // Use kelipatan 100
            else {
                // Only whole hundreds are spent: a usable balance of 37250 leaves a remainder of
                // 250 and uses 37000.
                double mod = AppUtils.getInstance().mod(alnolinPointBalanceUsed, 100.0);
                alnolinPointUsed = alnolinPointBalanceUsed - mod;
            }

            // An exact zero remainder switches the order to the point-only method and hides the
            // method list; this branch does not show the list again while the box stays checked.
            useAlnoLinPointFull = total - alnolinPointUsed == 0;
            if (useAlnoLinPointFull) {
                selectedPayment = paymentPoint;
                layoutPayment.setVisibility(View.GONE);
            }
        }
        //kkp (tidak dicentang)
        else {
            // Unchecked: the user's last real choice comes back, or no method if none was made,
            // and the method list is shown again.
            if (oldPayment != null) {
                selectedPayment = oldPayment;
            } else {
                selectedPayment = null;
            }
            if (layoutPayment.getVisibility() == View.GONE) {
                layoutPayment.setVisibility(View.VISIBLE);
            }
        }
        // The full-point note and the method list are always shown alternately, one visible and
        // the other gone.
        if (layoutPayment.getVisibility() == View.VISIBLE) {
            textAlnoLinPointFull.setVisibility(View.GONE);
        } else {
            textAlnoLinPointFull.setVisibility(View.VISIBLE);
        }
        // Build rows
        List<String[]> rows = new ArrayList<>();
        // Each row is label, amount text and a style key; the third column carries the
        // strike-through key for undiscounted shipping.
        rows.add(new String[]{getString(R.string.transaction_subtotal), AppUtils.getInstance().summaryDoubleToString(getSubtotal()), ""});
        if (voucherType != null && voucherValue > 0) {
            rows.add(new String[]{getString(R.string.transaction_voucher), AppUtils.getInstance().summaryDoubleToString(discount, true), ""});
        }
        // Rows follow selectedPayment, falling back to oldPayment when it is null.
        PaymentMethod current = null;
        if (selectedPayment != null) {
            current = selectedPayment;
        } else if (oldPayment != null) {
            current = oldPayment;
        }
        // When points pay in full with COD or the point method, total is rebuilt as subtotal,
        // shipping and packing, and the points are subtracted from it further down.
        if (current != null) {
            //jika payment = cod dn kkp digunakan = total
            if ((current.getMetode().equals("COD") || current.getMetode().equals("ALNOLIN POINT")) && useAlnoLinPointFull) {
                total = getSubtotal();
                if (shippingCost >= 0) {
                    total = total + shippingCost;
                }
                if (checkoutPackingKayu >= 0) {
                    total = total + checkoutPackingKayu;
                }
                rows.add(new String[]{getString(R.string.transaction_pengiriman), AppUtils.getInstance().summaryDoubleToString(shippingCost), ""});
            } else {
                // The regular promo applies when checkoutPaketExpress is not 1 and the express
                // promo when it is 1; each rebuilds total from subtotal, that promo and packing. A
                // fix-price method shows only the promo amount, others show normal shipping struck
                // through with the promo on a second row.
                if (current.getPromoShipping() != null && checkoutPaketExpress != 1) {
                    total = getSubtotal();
                    if (current.getPromoShipping() >= 0) {
                        total = total + current.getPromoShipping();
                    }
                    if (checkoutPackingKayu >= 0) {
                        total = total + checkoutPackingKayu;
                    }
                    if (current.isFixPrice()) {
                        rows.add(new String[]{getString(R.string.transaction_pengiriman), AppUtils.getInstance().summaryDoubleToString(current.getPromoShipping()), ""});
                    } else {
                        rows.add(new String[]{getString(R.string.transaction_pengiriman), shipping, "TRANSACTION_SUMMARY_STRIKE_TROUGH"});
                        rows.add(new String[]{"", AppUtils.getInstance().summaryDoubleToString(current.getPromoShipping(), false, true), ""});
                    }
                } else if (current.getPromoShippingExspress() != null && checkoutPaketExpress == 1) {
                    total = getSubtotal();
                    if (current.getPromoShippingExspress() >= 0) {
                        total = total + current.getPromoShippingExspress();
                    }
                    if (checkoutPackingKayu >= 0) {
                        total = total + checkoutPackingKayu;
                    }
                    if (current.isFixPrice()) {
                        rows.add(new String[]{getString(R.string.transaction_pengiriman), AppUtils.getInstance().summaryDoubleToString(current.getPromoShippingExspress()), ""});
                    } else {
                        rows.add(new String[]{getString(R.string.transaction_pengiriman), shipping, "TRANSACTION_SUMMARY_STRIKE_TROUGH"});
                        rows.add(new String[]{"", AppUtils.getInstance().summaryDoubleToString(current.getPromoShippingExspress()), ""});
                    }
                } else {
                    //metode bayar cod
                    if (shippingCostCOD >= 0 && current.getMetode().equals("COD")) {
                        // For COD with a server COD shipping cost, that cost replaces normal
                        // shipping in both the total and the row.
                        total = getSubtotal();
                        if (shippingCostCOD >= 0) {
                            total = total + shippingCostCOD;
                        }
                        //pack kayu
                        if (checkoutPackingKayu >= 0) {
                            total = total + checkoutPackingKayu;
                        }
                        rows.add(new String[]{getString(R.string.transaction_pengiriman), AppUtils.getInstance().summaryDoubleToString(shippingCostCOD), ""});
                    }
                    //shipping
                    else {
                        // Otherwise the total keeps the normal shipping added at the start.
                        rows.add(new String[]{getString(R.string.transaction_pengiriman), shipping, ""});
                    }
                }
            }
        } else {
            rows.add(new String[]{getString(R.string.transaction_pengiriman), shipping, ""});
        }
        // Packing gets a row only when positive, although a value of 0 was already added above
        // without effect.
        if (checkoutPackingKayu > 0) {
            rows.add(new String[]{getString(R.string.transaction_packing_kayu), AppUtils.getInstance().summaryDoubleToString(checkoutPackingKayu, false, true, true), ""});
        }
        // Points come off after all shipping branches, so they are subtracted from whichever total
        // those produced.
        if (checkoutAlnoLinPoint && alnolinPointUsed > 0) {
            rows.add(new String[]{getString(R.string.transaction_menggunakan_alnolin_point), AppUtils.getInstance().summaryDoubleToString(alnolinPointUsed, true), ""});
            total = total - alnolinPointUsed;
        }

        // Admin cost applies only for the current method with a positive value; nominal adds the
        // value as is, persen derives an estimated amount from the running total after points, and
        // any other type adds nothing.
        if (current != null && current.biayaAdminData != null && current.biayaAdminData.value != null && current.biayaAdminData.value > 0) {
            Double adminCost = null;
            if (current.biayaAdminData.type.equals("nominal")) {
                adminCost = current.biayaAdminData.value;
                rows.add(new String[]{"Biaya Admin", AppUtils.getInstance().summaryDoubleToString(adminCost), ""});
            } else if (current.biayaAdminData.type.equals("persen")) {
                adminCost = Math.ceil((total * current.biayaAdminData.value) / 100) * 100;
                rows.add(new String[]{"Biaya Admin (estimasi)", AppUtils.getInstance().summaryDoubleToString(adminCost), ""});
            }
            if (adminCost != null) total += adminCost;
        }
        // The adapter is replaced on every call rather than updated in place.
        textTotal.setText(AppUtils.getInstance().summaryDoubleToString(total, false, true));
        summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), rows, false));
    }

    /**
     * Opens CheckoutVoucherActivity for a result after checking that a method is chosen and points
     * are not in use; each refusal is shown as a message instead. The result arrives in
     * onActivityResult under INDICATOR_INTENT_CHECK_VOUCHER.
     */
    private void initVoucher() {
        StringStyleBuilder builder = new StringStyleBuilder();
        //1 validate payment
        if (selectedPayment == null || selectedPayment.equals("")) {
            builder.addRegular("Mohon pilih metode pembayaran terlebih dahulu");
        }
        // An empty builder means no validation message was added.
        SpannableStringBuilder result = builder.get();
        if (result != null && result.length() > 0) {
            new MessageHelper(this).setMessage(result).show();
        } else {
            // Vouchers and points exclude each other here: while points are active the voucher
            // screen is not opened.
            if (checkoutAlnoLinPoint) {
                new MessageHelper(act()).setMessage(getString(R.string.checkout_confirm_voucher_disabled)).show();
            } else {
                //launch activity voucher
                Intent intent = new Intent(act(), CheckoutVoucherActivity.class);
                // The voucher screen gets the logged-in account, not checkoutAccount, plus the
                // current cart, method, shipping method and shipping cost.
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT, account);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, checkoutIsUnregistered);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PAYMENT", selectedPayment);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING, checkoutShipping);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, shippingCost);
                if (forcePriceWithoutPromo) {
                    if (subtotalOverride != null) {
                        intent.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, shippingCost);
                    }
                }
                startActivityForResult(intent, INDICATOR_INTENT_CHECK_VOUCHER);
            }
        }
    }

    /**
     * Wraps the base context with ViewPump so view inflation passes through its interceptors.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Applies the response for one call indicator: both load calls fill point, voucher, COD and
     * method data and restore an earlier selection, while the post call moves on to SuccessPorter.
     * Other indicators go to the superclass.
     */
    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_CHECKOUT_PAYMENT || indicator == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA) {
            // Without a body no methods can be offered, so the screen closes.
            if (response == null || response.body() == null) {
                DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: response object is null");
                finish();
            } else {
                DebugUtils.getInstance().v("test metode bayar");
                // Voucher layout click does nothing here
                layoutVoucher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // COD shipping cost stays -1 unless the server sends it.
                if (response.body().has("shippingcod")) {
                    shippingCostCOD = response.body().get("shippingcod").getAsDouble();
                }

                // Set AlnoLinPoint
                if (response.body().has("k24klikpoint") && !response.body().get("k24klikpoint").isJsonNull()) {
                    // Point data counts only when exist is true and a balance is present;
                    // otherwise earlier values and visibility stay as they were.
                    JsonObject jsonBody = response.body().get("k24klikpoint").getAsJsonObject();
                    if (jsonBody.has("exist") && jsonBody.get("exist").getAsBoolean() && jsonBody.has("balance")) {
                        alnolinPointBalance = jsonBody.get("balance").getAsDouble();
                        // Balances of 100 or less hide the point option, matching the above-100
                        // rule in calculateSummary.
                        if (alnolinPointBalance <= 100) { // Hide if less than or equal 100
                            layoutAlnoLinPoint.setVisibility(View.GONE);
                            viewAlnoLinPoint.setVisibility(View.GONE);
                        }

                        // Set text
                        double calculateAlnoLinPoint = alnolinPointBalance;
                        // The shown amount is the cap when it lies between 100 and the balance:
                        // balance 50000 with max_usage 20000 shows 20000, with max_usage 60000
                        // shows 50000.
                        if (DataUtils.getInstance().isValid(jsonBody, "max_usage")) {
                            alnolinPointMaxUsage = jsonBody.get("max_usage").getAsDouble();
                            calculateAlnoLinPoint = alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance ? alnolinPointMaxUsage : alnolinPointBalance;
                        }
                        textAlnoLinPoint.setText(AppUtils.getInstance().currencyFormat(calculateAlnoLinPoint));
                    }
                }
                // not exist
                else {
                    // A missing or null point object hides the option entirely.
                    layoutAlnoLinPoint.setVisibility(View.GONE);
                    viewAlnoLinPoint.setVisibility(View.GONE);
                }

                // The server subtotal is stored and the summary redrawn at once; calculateSummary
                // itself reads getSubtotal, while subtotalOverride feeds initVoucher and the VA
                // total.
                if (response.body().has("subtotal")) {
                    subtotalOverride = response.body().get("subtotal").getAsDouble();
                    calculateSummary();
                }

                // voucher_data must carry jenis and value; jenis nominal is an amount, anything
                // else a percentage in calculateSummary.
                if (response.body().has("voucher_data")) {
                    JsonObject jsonBody = response.body().get("voucher_data").getAsJsonObject();
                    voucherType = jsonBody.get("jenis").getAsString();
                    voucherValue = jsonBody.get("value").getAsDouble();

                    calculateSummary();
                }

                // Block COD 1 Account
                if (response.body().has("blockcod") && !response.body().get("blockcod").getAsString().isEmpty()) {
                    // An empty blockcod string leaves any earlier message in place.
                    disableBlockUserCOD = response.body().get("blockcod").getAsString();
                }

                // Block COD 2 Regulation
                if (response.body().has("cegahkarenamaxcod") && response.body().get("cegahkarenamaxcod").getAsJsonObject() != null) {
                    // The max-COD message is built only when cegah is true and value is positive,
                    // with the value formatted as currency into the string resource.
                    if (response.body().get("cegahkarenamaxcod").getAsJsonObject().has("cegah") && response.body().get("cegahkarenamaxcod").getAsJsonObject().get("cegah").getAsBoolean() && response.body().get("cegahkarenamaxcod").getAsJsonObject().has("value") && response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble() > 0) {
                        disableMaxCodMessage = getString(R.string.checkout_payment_shipping_cod_disabled, AppUtils.getInstance().currencyFormat(response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble()));
                    }
                }

                // Server flags are merged into the locally stored methods by metode, so the radio
                // views and categories built in onCreate keep their objects. Server methods
                // unknown locally are ignored, local methods missing from the response keep their
                // previous values, and the break stops at the first local match.
                List<PaymentMethod> result = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("payment"), new TypeToken<List<PaymentMethod>>() {
                }.getType());
                for (int r = 0; r < result.size(); r++) {
                    for (int p = 0; p < paymentList.size(); p++) {
                        if (result.get(r).getMetode().equals(paymentList.get(p).getMetode())) {
                            paymentList.get(p).setActive(result.get(r).isActive());
                            paymentList.get(p).setMessage(result.get(r).getMessage());
                            paymentList.get(p).setFixPrice(result.get(r).isFixPrice());
                            paymentList.get(p).setPromoShipping(result.get(r).getPromoShipping());
                            paymentList.get(p).setPromoShippingExspress(result.get(r).getPromoShippingExspress());
                            paymentList.get(p).biayaAdminData = result.get(r).biayaAdminData;
                            break;
                        }
                    }
                }

                // Check is enabled
                updatePayment();

                // Reset data
                for (PaymentCategory paymentCategory : paymentCategories) {
                    // All categories are collapsed before the restore below, so at most the
                    // restored category ends up open.
                    paymentCategory.getHeader().setSelected(false);
                    paymentCategory.getRecycler().setVisibility(View.GONE);
                }

                // Set last used payment as selected (if any) or current selected payment
                if (Holder.getInstance().getCheckoutPayment() != null || isChoosePayment) {
                    // Restore runs only in choose-payment mode or when Holder already holds a
                    // method; last_payment from the server wins over the held method, and an empty
                    // string matches no method.
                    String lastUsed = "";
                    if (response.body().has("last_payment")) {
                        lastUsed = response.body().get("last_payment").getAsString();
                    } else if (Holder.getInstance().getCheckoutPayment() != null) {
                        lastUsed = Holder.getInstance().getCheckoutPayment().getMetode();
                    }

                    for (PaymentMethod method : paymentList) {
                        if (method != null && method.getMetode().equals(lastUsed) && method.isActive()) {
                            // Selecting the category first picks its first method; the call after
                            // the loop then replaces that with the restored method, so this order
                            // matters.
                            for (PaymentCategory category : paymentCategories) {
                                if (category.getList().contains(method)) {
                                    setSelectedPaymentCategoryPosition(category);
                                }
                            }
                            setSelectedPaymentPosition(method);
                        }
                    }
                }

                // Set GUI
                layoutDefault.setVisibility(View.GONE);
            }
        } else if (indicator == INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA) {
            // RESULT_OK is set before SuccessPorter opens; its return in onActivityResult closes
            // this screen.
            setResult(RESULT_OK);
            Intent intent = new Intent(act(), SuccessPorter.class);
            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
            intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", selectedPayment.getMetode());
            intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", checkoutShipping.getMetode());
            intent.putExtra("INDICATOR_EXTRA_IS_CHOOSE_PAYMENT", true);
            // Only these virtual-account metode values, compared ignoring case, get payment
            // details; other methods open SuccessPorter with just the order, method, shipping and
            // choose-payment extras.
            if (selectedPayment.getMetode().equalsIgnoreCase("VA BCA") || selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI") || selectedPayment.getMetode().equalsIgnoreCase("BRIVA") || selectedPayment.getMetode().equalsIgnoreCase("VA BCA API") || selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI API")) {
                // Defaults used when a field is missing or empty: code "-", company "", expiry
                // null. totalPrice starts from subtotalOverride (or getSubtotal when it is absent)
                // unless the response gives a value >= 0.
                String vaCode = "-";
                String companyCode = "";
                String expireDate = null;

                if (response.body().has("va_code") && !response.body().get("va_code").isJsonNull() && !response.body().get("va_code").getAsString().isEmpty()) {
                    vaCode = response.body().get("va_code").getAsString();
                }
                if (response.body().has("expire_date") && !response.body().get("expire_date").isJsonNull() && !response.body().get("expire_date").getAsString().isEmpty()) {
                    expireDate = response.body().get("expire_date").getAsString();
                }
                if (response.body().has("company_code") && !response.body().get("company_code").isJsonNull() && !response.body().get("company_code").getAsString().isEmpty()) {
                    companyCode = response.body().get("company_code").getAsString();
                }
                // Example: with no total_price and subtotalOverride 150000 the total is 150000; a
                // total_price of 0 is accepted because the check is >= 0.
                double totalPrice = subtotalOverride != null ? subtotalOverride : getSubtotal();
                if (response.body().has("total_price") && !response.body().get("total_price").isJsonNull() && response.body().get("total_price").getAsDouble() >= 0) {
                    totalPrice = response.body().get("total_price").getAsDouble();
                }
                intent.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                intent.putExtra("INDICATOR_EXTRA_COMPANY_CODE", companyCode);
                intent.putExtra("INDICATOR_EXTRA_VA_EXPIRE_DATE", expireDate);
                intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", totalPrice);
            }
            startActivityForResult(intent, INDICATOR_INTENT_SUCCESS_PORTER);
        } else {
            // Remaining indicators are handled by ApiSupportedActivity.
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Builds the Retrofit call for each indicator from the current fields; it needs the cart,
     * address and shipping loaded in onCreate, which the checkout and post branches dereference.
     */
    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_CHECKOUT_PAYMENT) {
            // Calculate subtotal
            Map<String, Object> params = new HashMap<>();
            // getSubtotal also rewrites the subtotal field as a side effect.
            double subtotal = getSubtotal();

            // Carts
            String cart = "";
            List<Cart> carts = checkoutCarts.getCartList();
            // Each cart line is sent twice, as troli[i] and packingkayu[items][i] with the same
            // id, and quantity and price truncated to int, so a price of 12500.9 is sent as 12500.
            for (int r = 0; r < carts.size(); r++) {
                Cart item = carts.get(r);

                // Build encoded cart text
                cart = cart + item.getProductId() + "-" + AppUtils.getInstance().standardNumberFormat(item.getQuantity()) + "&";

                // Set params
                String index = String.valueOf(r);
                String productId = item.getProductId();

                // Bingkisan
                if (productId.startsWith("BING_") || item.isBingkisan) {
                    // Gift items, marked by the BING_ prefix or isBingkisan, send the id without
                    // that prefix and a flag instead of a name: BING_123 is sent as 123.
                    productId = productId.replace("BING_", "");
                    params.put("troli[" + index + "][is_bingkisan]", true);
                    params.put("packingkayu[items][" + index + "][is_bingkisan]", true);
                } else {
                    params.put("troli[" + index + "][name]", item.getProductName());
                }
                params.put("troli[" + index + "][id]", productId);
                params.put("troli[" + index + "][qty]", Double.valueOf(item.getQuantity()).intValue());
                params.put("troli[" + index + "][price]", Double.valueOf(item.getProductPrice()).intValue());

                // For packing box
                params.put("packingkayu[items][" + index + "][id]", productId);
                params.put("packingkayu[items][" + index + "][qty]", Double.valueOf(item.getQuantity()).intValue());
                params.put("packingkayu[items][" + index + "][price]", Double.valueOf(item.getProductPrice()).intValue());
            }
            // Lines are joined as id-quantity followed by an ampersand; the trailing ampersand is
            // removed before base64, so two items become id-qty&id-qty.
            params.put("troliencoded", AppUtils.getInstance().base64encode(cart.replaceAll("&$", "")));

            // Shipping
            params.put("address[city_id]", checkoutAddress.getCityId());
            params.put("address[district_id]", checkoutAddress.getDistrictId());
            params.put("subtotal", subtotal);
            params.put("shipping_method", checkoutShipping.getMetode());

            // Coordinates are sent only when both are non-zero.
            if (checkoutAddress.getLatitude() != 0 && checkoutAddress.getLongitude() != 0) {
                params.put("address[latitude]", checkoutAddress.getLatitude());
                params.put("address[longitude]", checkoutAddress.getLongitude());
            }

            // Guests without a stored user id send address type baru; signed-in users send lain
            // with the address id for an other address, or saya.
            if (getDbHelper().getUserId() != null) {
                params.put("user_id", getDbHelper().getUserId());
            }
            if (getDbHelper().getUserId() == null) {
                params.put("address[address_type]", "baru");
            } else if (checkoutAddress.isOther()) {
                params.put("address[address_type]", "lain");
                // Set address id for OTHER (param)
                params.put("address[address_id]", checkoutAddress.getId());
            } else {
                params.put("address[address_type]", "saya");
            }

            // Optional flags are added only when set, so the request omits them otherwise.
            if (forcePriceWithoutPromo) {
                params.put("force_price_without_promo", true);
            }

            if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                params.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
            }

            DebugUtils.getInstance().v(getTag(), "getCall: " + checkoutAddress.getCityId() + " | " + checkoutAddress.getDistrictId() + "|" + subtotal);

            // Call API
            return getApiService().checkoutNewPayment(params);
        } else if (indicator == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA) {
            // The choose-payment load needs only the order code and the shipping metode.
            return getApiService().chooseNewPayment(orderCode, checkoutShipping.getMetode());
        } else if (indicator == INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA) {
            // Posting a new method: the packing amount goes only for PAKET with positive packing,
            // e.g. 15000.0 as 15000; the pickup id is base64-encoded only for AMBIL DI APOTEK and
            // is otherwise an empty string; express or regular goes only for PAKET, null
            // otherwise.
            String bingkisanJoin = null;
            String ambilDiApotek = "";
            String packingExpress;
            if (checkoutShipping.getMetode().equals("PAKET") && checkoutPackingKayu > 0) {
                bingkisanJoin = new DecimalFormat("#").format(checkoutPackingKayu);
            }
            if (checkoutShipping.getMetode().equals("AMBIL DI APOTEK")) {
                if (checkoutAmbilDiApotekId != null) {
                    ambilDiApotek = AppUtils.getInstance().base64encode(checkoutAmbilDiApotekId);
                }
            }
            if (checkoutShipping.getMetode().equals("PAKET") && checkoutPaketExpress == 1) {
                packingExpress = "express";
            } else if (checkoutShipping.getMetode().equals("PAKET")) {
                packingExpress = "regular";
            } else {
                packingExpress = null;
            }

            // shippingCost passes through standardNumberFormat even when it is -1.
            return getApiService().postChoosePaymentData(orderCode, selectedPayment.getMetode(), checkoutShipping.getMetode(), AppUtils.getInstance().standardNumberFormat(shippingCost), bingkisanJoin, ambilDiApotek, packingExpress);
        } else {
            return super.getCall(indicator);
        }
    }

    /*
     * Kalau pakai detail order pakai subtotalFromDetail, selain itu jumlahkan subtotal cart
     */
    public double getSubtotal() {
        // Resets and rewrites the subtotal field on each call, which inputFieldAction later reads.
        // A positive subtotalFromDetail wins; otherwise cart line subtotals are summed, giving 0
        // when there is no cart.
        subtotal = 0;
        if (subtotalFromDetail > 0) {
            subtotal = subtotalFromDetail;
        } else {
            if (checkoutCarts != null) {
                for (Cart item : checkoutCarts.getCartList()) {
                    subtotal = subtotal + item.getSubtotal();
                }
            }
        }
        return subtotal;
    }

    /**
     * Runs from the confirm button: it requires a method, enforces the bank transfer minimum, then
     * either posts the new method in choose-payment mode or opens CheckoutConfirmActivity with the
     * whole checkout state.
     */
    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        // Inti error
        String errorText = "";
        // selectedPayment is null when nothing was chosen, when updatePayment dropped an inactive
        // choice, or when points were unchecked with no earlier choice.
        if (selectedPayment == null) {
            errorText = getString(R.string.checkout_payment_shipping_payment_required);
        }

        // Start if no error
        if (errorText.isEmpty() && errorText.equals("")) {
            // Validate bank transfer
            List<String> listBankTransfer = Arrays.asList("BANK TRANSFER", "TRANSFER BCA", "VA BCA", "VA MANDIRI");
            // Uses the subtotal field from the last getSubtotal call plus shipping only, without
            // voucher, packing or points; -1 shipping counts as 0.
            double subtotalAndShipping = subtotal + (shippingCost == -1 ? 0 : shippingCost);

            if (listBankTransfer.contains(selectedPayment.getMetode())) {
                // Round with ceil
                double roundedSubtotal = (int) Math.ceil(subtotalAndShipping / 100.0) * 100;

                // Example: 9950 rounds up to 10000 and passes; 9850 rounds to 9900, below 10000,
                // so the message is shown and nothing proceeds.
                if (roundedSubtotal < minimalBankTransfer) {
                    new MessageHelper(this).setMessage("Total transaksi Anda (" + AppUtils.getInstance().currencyFormat(roundedSubtotal) + ") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal " + AppUtils.getInstance().currencyFormat(minimalBankTransfer)).show();
                    return;
                }
            }

            // Choose-payment mode posts directly; the response handler then opens SuccessPorter.
            if (isChoosePayment) {
                initApiCall(INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA);
            } else {
                // Same cap rule as calculateSummary, forwarded as the balance the confirm screen
                // may use.
                double alnolinPointBalanceUsed = alnolinPointBalance;
                if (alnolinPointMaxUsage != null && alnolinPointMaxUsage > 100 && alnolinPointMaxUsage < alnolinPointBalance) {
                    alnolinPointBalanceUsed = alnolinPointMaxUsage;
                }

                Intent intent = new Intent(act(), CheckoutConfirmActivity.class);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT, checkoutAccount);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS, checkoutAddress);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK, checkoutAmbilDiApotekId);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS, checkoutAmbilDiApotekAddress);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME, checkoutAmbilDiApotekName);
                // Opening hours are forwarded only when both are valid strings.
                if (DataUtils.getInstance().isValidStrings(new String[]{checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed})) {
                    intent.putExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN, checkoutAmbilDiApotekHourOpen);
                    intent.putExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED, checkoutAmbilDiApotekHourClosed);
                }
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE, checkoutDeliverySource);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE, checkoutDeliverySourceType);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, checkoutIsUnregistered);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, checkoutIsNewAddress);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU, checkoutPackingKayu);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PAYMENT", selectedPayment);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING, checkoutShipping);

                // COD sends the server COD shipping cost unless points pay in full; then the
                // normal shipping cost, -1 when unknown, is sent.
                if (selectedPayment.getMetode().equals("COD") && shippingCostCOD >= 0 && !useAlnoLinPointFull) {
                    intent.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, shippingCostCOD);
                } else {
                    intent.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, shippingCost == -1 ? -1.0 : shippingCost);
                }
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL, checkoutShippingRetrieval);
                intent.putExtra("INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER", minimalBankTransfer);
                // Sent as a boolean, although this screen reads it as an int.
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS, checkoutPaketExpress == 1);
                if (resepImagePath != null && !resepImagePath.isEmpty()) {
                    intent.putExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH", resepImagePath);
                }
                // Both point flags reflect the last calculateSummary run.
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT", checkoutAlnoLinPoint);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_FULL", useAlnoLinPointFull);
                if (checkoutWaktuEstimasi != null && checkoutShipping.getMetode().equals("AMBIL DI APOTEK")) {
                    intent.putExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI, checkoutWaktuEstimasi);
                }

                // AlnoLin balance
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE", alnolinPointBalanceUsed);
                if (forcePriceWithoutPromo) {
                    intent.putExtra(INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO, true);
                }
                if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                    intent.putExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO, dokterSiagaInvoiceNo);
                }
                // Started without a request code, so nothing from the confirm screen returns to
                // onActivityResult.
                startActivity(intent);
            }
        } else {
            new MessageHelper(this).setMessage(errorText).show();
        }
    }

    /**
     * Closes the screen whenever SuccessPorter returns, whatever its result. A voucher returned
     * with RESULT_OK replaces the held one, shows its code with the remove icon and redraws the
     * summary; a cancelled or empty result changes nothing. calculateSummary reads voucherType and
     * voucherValue, not this Voucher object.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDICATOR_INTENT_SUCCESS_PORTER) {
            finish();
        } else if (requestCode == INDICATOR_INTENT_CHECK_VOUCHER) {
            if (resultCode == RESULT_OK && data != null) {
                Voucher vcr = data.getParcelableExtra(INDICATOR_EXTRA_VOUCHER);
                if (vcr != null) {
                    voucher = vcr;
                    voucherFixPrice = data.getBooleanExtra(INDICATOR_EXTRA_VOUCHER_FIX_PRICE, false);
                    textRemoveVoucher.setVisibility(View.VISIBLE);
                    textVoucher.setText(voucher.getKode());
                    layoutVoucherButton.setVisibility(View.GONE);
                    layoutVoucher.setBackgroundResource(R.drawable.border_voucher_new);
                    layoutVoucherText.setVisibility(View.VISIBLE);
                    voucherCheck = true;
                    calculateSummary();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loads checkout state from extras, binds views, builds method categories and the point-only
     * method, draws an initial summary, then starts the load call for the current mode. Without
     * either the full set of checkout extras or an order code it closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set view
        setContentView(R.layout.checkout_payment_shipping_activity);

        // DEBUG
        DebugUtils.getInstance().v("onCreate: " + getTag());

        // Track
        FirebaseAnalytics.getInstance(this).logEvent("checkout", new Bundle());

        // Data param
        if (getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)) {
            // An order code alone switches to choose-payment mode, which also skips the cart,
            // account and address checks below.
            orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
            isChoosePayment = true;
        }
        account = getDbHelper().getLoggedinAccount();

        // Validate intent data
        if ((getIntentExtra(INDICATOR_EXTRA_CHECKOUT_CART, Parcelable.class) && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, int.class) && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT, Parcelable.class) && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, int.class) && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS, Parcelable.class)) || isChoosePayment) {
            // In choose-payment mode these reads may yield null or the defaults below; getSubtotal
            // copes with a null cart.
            checkoutAccount = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT);
            checkoutAddress = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS);
            checkoutAmbilDiApotekAddress = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS);
            checkoutAmbilDiApotekId = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK);
            checkoutAmbilDiApotekName = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME);
            checkoutDeliverySource = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE);
            checkoutDeliverySourceType = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE);
            checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);
            // Integer flags default to -1 when absent, and so does shipping cost.
            checkoutIsNewAddress = getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, -1);
            checkoutIsUnregistered = getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, -1);
            checkoutShipping = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING);
            checkoutShippingRetrieval = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL);
            shippingCost = getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, -1);
            checkoutPackingKayu = getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU, 0);
            // Only the value 1 selects express handling in the summary, the post and the confirm
            // intent.
            checkoutPaketExpress = getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS, -1);
            dokterSiagaInvNo = getIntent().getStringExtra(EXTRA_DS_INVOICE);

            // -1 when absent, which getSubtotal ignores.
            subtotalFromDetail = getIntent().getDoubleExtra(INDICATOR_EXTRA_SUBTOTAL, -1);

            if (getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN, String.class) && getIntentExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED, String.class)) {
                checkoutAmbilDiApotekHourOpen = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN);
                checkoutAmbilDiApotekHourClosed = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED);
            }

            if (getIntentExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH, String.class)) {
                resepImagePath = getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH);
            }

            // An empty path becomes null so later checks see a single absent state.
            if (resepImagePath != null && resepImagePath.isEmpty()) {
                resepImagePath = null;
            }

            if (getIntentExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI, String.class)) {
                checkoutWaktuEstimasi = getIntent().getStringExtra(INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI);
            }

            // Takes the boolean that getIntentExtra returns for this key, as the other checks here
            // do.
            forcePriceWithoutPromo = getIntentExtra(INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO, Boolean.class);

            if (getIntentExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO, String.class)) {
                dokterSiagaInvoiceNo = getIntent().getStringExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO);
            }

            // Toolbar
            initToolbar((Toolbar) findViewById(R.id.checkout_payment_shipping_activity_toolbar), getString(R.string.checkout_step_2));

            // Confirm button
            Button button = findViewById(R.id.checkout_payment_shipping_button);

            // AlnoLin checkbox
            checkBoxAlnoLinPoint = findViewById(R.id.checkout_payment_shipping_activity_checkbox_k24klikpoint);

            // Layout
            layoutDefault = (RelativeLayout) findViewById(R.id.checkout_payment_shipping_activity_layout_default);
            layoutAlnoLinPoint = findViewById(R.id.checkout_payment_shipping_activity_k24klikpoint_layout);
            layoutPayment = findViewById(R.id.checkout_payment_shipping_activity_payment_layout);

            // Recycler
            scrollView = (NestedScrollView) findViewById(R.id.checkout_payment_shipping_activity_scroll);
            summaryRecycler = (RecyclerView) findViewById(R.id.checkout_address_activity_summary_recycler);

            // Text
            textAlnoLinPoint = findViewById(R.id.checkout_payment_shipping_activity_text_k24klikpoint);
            textAlnoLinPointFull = findViewById(R.id.checkout_payment_shipping_activity_text_k24klikpoint_full);
            textTotal = (TextView) findViewById(R.id.checkout_payment_shipping_activity_text_total);
            viewAlnoLinPoint = findViewById(R.id.checkout_payment_shipping_activity_view_k24klikpoint);

            //voucher
            layoutVoucher = findViewById(R.id.checkout_onepage_voucher_layout);
            layoutVoucherButton = findViewById(R.id.checkout_onepage_voucher_layout_button);
            layoutVoucherText = findViewById(R.id.checkout_onepage_voucher_layout_text);
            textRemoveVoucher = findViewById(R.id.checkout_onepage_text_remove_voucher);
            textVoucher = findViewById(R.id.checkout_onepage_text_voucher);

            // Payment methods
            paymentList = getDbHelper().getPaymentMethodList();

            DebugUtils.getInstance().v("ds inv:" + dokterSiagaInvNo);
            // Without a checkout account the point option is hidden.
            if (checkoutAccount == null) {
                layoutAlnoLinPoint.setVisibility(View.GONE);
                viewAlnoLinPoint.setVisibility(View.GONE);
            }
            // Four metode names are dropped ignoring case; removing through the iterator avoids a
            // concurrent modification error.
            for (Iterator<PaymentMethod> iterator = paymentList.iterator(); iterator.hasNext(); ) {
                PaymentMethod method = iterator.next();
                if (method.getMetode().equalsIgnoreCase("FASAPAY") || method.getMetode().equalsIgnoreCase("MUAMALAT") || method.getMetode().equalsIgnoreCase("PERMATANET") || method.getMetode().equalsIgnoreCase("CIMB CLICK")) {
                    iterator.remove();
                }
            }
            // Add all payment to payment category
            for (Iterator<PaymentMethod> iterator = paymentList.iterator(); iterator.hasNext(); ) {
                // Methods are grouped by category text in first-seen order; a null or empty
                // category becomes Lainnya. Each category is created holding one method, so later
                // get(0) calls find an element.
                PaymentMethod method = iterator.next();
                if (method.getCategory() == null || method.getCategory().isEmpty()) {
                    method.setCategory("Lainnya");
                }

                boolean isCategoryFound = false;

                for (PaymentCategory paymentCategory : paymentCategories) {
                    if (paymentCategory.getHeaderText().equals(method.getCategory())) {
                        isCategoryFound = true;
                        paymentCategory.addToList(method);
                        break;
                    }
                }

                if (!isCategoryFound) {
                    PaymentCategory newCategory = new PaymentCategory();

                    newCategory.setHeaderText(method.getCategory());
                    newCategory.addToList(method);

                    paymentCategories.add(newCategory);
                }
            }


            // AlnoLin poin dummy
            paymentPoint = new PaymentMethod();

            // Point-only method: active, no message, not fix-price, shipping status ALL and an
            // empty shipping list. It lives outside paymentList, so setSelectedPaymentPosition
            // never finds it.
            paymentPoint.setMetode("ALNOLIN POINT");
            paymentPoint.setName("ALNOLIN POINT");
            paymentPoint.setActive(true);
            paymentPoint.setMessage("");
            paymentPoint.setFixPrice(false);
            paymentPoint.setShippingStatus("ALL");
            paymentPoint.setShippingList(new String[]{

            });

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.checkout_payment_shipping_activity_payment_linear);
            View categoryLayout;

            // Display all payment methods
            // Inflate layout
            int paymentCategoryPosition = 0;

            for (PaymentCategory paymentCategory : paymentCategories) {
                // One layout per category, added to the container in category order.
                categoryLayout = getLayoutInflater().inflate(R.layout.checkout_payment_category_layout, linearLayout, false);

                linearLayout.addView(categoryLayout);

                // Category text
                TextView headerText = (TextView) categoryLayout.findViewById(R.id.checkout_payment_category_header_text);
                ImageView imageChevron = (ImageView) categoryLayout.findViewById(R.id.checkout_payment_category_chevron);

                String categoryText;

                // A count is appended when a category holds more than one method, so a header with
                // three methods reads as its text followed by (3).
                if (paymentCategory.getList().size() > 1) {
                    categoryText = paymentCategory.getHeaderText() + " (" + paymentCategory.getList().size() + ")";
                } else {
                    categoryText = paymentCategory.getHeaderText();
                }
                headerText.setText(categoryText);

                View header = categoryLayout.findViewById(R.id.checkout_payment_category_header);
                RecyclerView recycler = (RecyclerView) categoryLayout.findViewById(R.id.checkout_payment_category_recycler);

                if (paymentCategory.getList() != null && paymentCategory.getList().size() > 0) {
                    recycler.setLayoutManager(new LinearLayoutManager(act()));
                    recycler.setHasFixedSize(true);
                    recycler.setAdapter(new CheckoutRecyclerPayment(this, paymentCategory.getList()));

                    // Tapping a header selects its category, which expands it and picks its first
                    // method.
                    header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setSelectedPaymentCategoryPosition(paymentCategory);
                        }
                    });

                    header.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.VISIBLE);

                    lastPaymentCategoryIdentifier = header.getId();
                } else {
                    header.setVisibility(View.GONE);
                    recycler.setVisibility(View.GONE);
                }

                // The views are stored on the category so selection and updatePayment can change
                // them later.
                paymentCategory.setHeader(header).setHeaderTextView(headerText).setRecycler(recycler).setImageChevron(imageChevron);

                // Keep cod position
                if (paymentCategory.getHeaderText().equalsIgnoreCase("bayar di tempat")) {
                    codPosition = paymentCategoryPosition;
                }
                paymentCategoryPosition++;
            }

            // Set summary recycler
            summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
            // The layout manager must be set before calculateSummary assigns the first adapter
            // just below.
            summaryRecycler.setHasFixedSize(true);

            // Initial summary
            calculateSummary();

            // View action
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputFieldAction();
                }
            });

            // Choose-payment mode hides the point option and relabels the button; only the other
            // mode wires the point listeners.
            if (isChoosePayment) {
                // Set layout
                layoutAlnoLinPoint.setVisibility(View.GONE);
                button.setText("Ubah Metode");

                // Always call if re order
                setProgressDialog(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA, getString(R.string.checkout_payment_shipping_loading_text_ohd_odd));
                setCallAllowReload(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA, true);
                initApiCall(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA);
            } else {
                // Load payment data for checkout
                setProgressDialog(INDICATOR_CALL_CHECKOUT_PAYMENT, getString(R.string.checkout_payment_shipping_loading_text_ohd_odd));
                setCallAllowReload(INDICATOR_CALL_CHECKOUT_PAYMENT, true);
                initApiCall(INDICATOR_CALL_CHECKOUT_PAYMENT);

                // AlnoLin view action
                layoutAlnoLinPoint.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Tapping the row toggles the box by hand because setChecked does not fire
                        // the checkbox click listener, then refreshes.
                        if (checkBoxAlnoLinPoint.isChecked()) {
                            checkBoxAlnoLinPoint.setChecked(false);
                        } else {
                            checkBoxAlnoLinPoint.setChecked(true);
                        }
                        refreshAlnoLinPoint();
                    }
                });

                // AlnoLin checkbox action
                checkBoxAlnoLinPoint.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The box has already toggled itself when this listener runs.
                        refreshAlnoLinPoint();
                    }
                });

                // AlnoLin help info
                findViewById(R.id.checkout_payment_shipping_activity_text_k24klikpoint_help).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MessageHelper(act()).setMessage("ini adalah jumlah maksimum point yang Anda dapat tukarkan hari ini untuk produk yang sedang dipilih.").show();
                    }
                });
            }
        } else {
            // Missing required extras end the screen before any view is bound.
            DebugUtils.getInstance().v(getTag(), "onCreate: holder invalid, dumping activity");
            finish();
        }
    }

    /**
     * Records a page visit on every resume, not only on creation.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Track
        AppUtils.getInstance().addTrackingPage(act(), "Pembayaran");
    }

    /**
     * A checked box with zero balance is unchecked without recalculating; any other state redraws
     * the summary. Balances from just above 0 up to 100 stay checked, but calculateSummary still
     * treats them as unused.
     */
    private void refreshAlnoLinPoint() {
        if (checkBoxAlnoLinPoint.isChecked() && alnolinPointBalance == 0) {
            checkBoxAlnoLinPoint.setChecked(false);
        } else {
            calculateSummary();
        }
    }

    /**
     * Collapses the previous category, expands the new one and selects its first method. Choosing
     * the same category again collapses and reopens it, and a null argument only collapses.
     */
    public void setSelectedPaymentCategoryPosition(PaymentCategory selected) {
        if (selectedPaymentCategory != null) {
            selectedPaymentCategory.getHeader().setSelected(false);
            selectedPaymentCategory.getRecycler().setVisibility(View.GONE);
            selectedPaymentCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
        }

        selectedPaymentCategory = selected;

        if (selectedPaymentCategory != null) {
            // Header action if avaliable
            if (selectedPaymentCategory.getHeader() != null) {
                selectedPaymentCategory.getHeader().setSelected(true);
                // The chevron background is cleared while open and restored to the down chevron on
                // collapse.
                selectedPaymentCategory.getImageChevron().setBackgroundResource(0);
            }

            // Show recycler if available
            if (selectedPaymentCategory.getRecycler() != null) {
                selectedPaymentCategory.getRecycler().setVisibility(View.VISIBLE);
            }

            // Select default payment
            if (selectedPaymentCategory.getList() != null && selectedPaymentCategory.getList().size() >= 1) {
                // Selecting the first method also reruns calculateSummary; if that method is
                // inactive nothing is selected.
                setSelectedPaymentPosition((PaymentMethod) selectedPaymentCategory.getList().get(0));
            }
        }
    }

    /**
     * Matches by metode against paymentList, the last match winning, so objects from categories or
     * restore logic resolve to the list entry. Unknown or inactive methods are ignored without a
     * message. Otherwise the old radio is unchecked, the method becomes both selectedPayment and
     * oldPayment, the summary is redrawn and the choice is stored in Holder.
     */
    public void setSelectedPaymentPosition(PaymentMethod method) {
        PaymentMethod selectedPayment2 = null;
        for (PaymentMethod pm : paymentList) {
            if (pm.getMetode().equals(method.getMetode())) selectedPayment2 = pm;
        }
        if (selectedPayment2 == null) {
            DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: selected payment is null");
        } else if (!selectedPayment2.isActive()) {
            // Inactive payment cannot be selected
        } else {
            // Deselect old
            if (this.selectedPayment != null && this.selectedPayment.getRadio() != null) {
                this.selectedPayment.getRadio().setChecked(false);
            }

            // Set new
            this.selectedPayment = selectedPayment2;
            // oldPayment is what calculateSummary restores when points are turned off.
            this.oldPayment = selectedPayment2;

            // Check radio
            if (this.selectedPayment.getRadio() != null) {
                this.selectedPayment.getRadio().setChecked(true);
            }

            calculateSummary();

            // doOnApiCallSuccess reads this held method to decide whether to restore a selection.
            Holder.getInstance().setCheckoutPayment(this.selectedPayment);

            DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: " + this.selectedPayment.getMetode());
        }

    }

    @Override
    public String getTag() {
        return "CheckoutPaymentShippingActivity";
    }

    /**
     * Applies each method's active flag to its view and drops the current selection when it became
     * inactive, clearing Holder too. It then styles only the first category whose header text is
     * Bayar di Tempat, ignoring case, judged by its first method.
     */
    public void updatePayment() {
        // Check active status for payment
        for (PaymentMethod method : paymentList) {
            method.setEnabled(act(), method.isActive());
            // Remove selected payment if disabled
            if (this.selectedPayment != null && this.selectedPayment.getMetode().equals(method.getMetode())) {
                // The radio is unchecked before the reference is dropped so the view matches the
                // state.
                if (!method.isActive()) {
                    DebugUtils.getInstance().v("metode bayar selected:" + this.selectedPayment.getMetode().equals(method.getMetode()));
                    // Set old null
                    if (this.selectedPayment.getRadio() != null) {
                        this.selectedPayment.getRadio().setChecked(false);
                    }
                    this.selectedPayment = null;
                    Holder.getInstance().setCheckoutPayment(this.selectedPayment);
                }
            }
        }

        // Update COD category if needed
        for (PaymentCategory paymentCategory : paymentCategories) {
            if (paymentCategory.getHeaderText().equalsIgnoreCase("Bayar di Tempat")) {
                // The first method's active flag and metode stand for the whole category.
                boolean valid = ((PaymentMethod) paymentCategory.getList().get(0)).isActive();

                String cod = ((PaymentMethod) paymentCategory.getList().get(0)).getMetode();
                View codHeader = paymentCategory.getHeader();
                ImageView codChevron = paymentCategory.getImageChevron();

                //dokter siaga code will be disabled
                if (dokterSiagaInvNo != null && !dokterSiagaInvNo.isEmpty()) {
                    // A non-empty EXTRA_DS_INVOICE value greys out and disables the header
                    // whatever the COD flag says.
                    DebugUtils.getInstance().v("Dokter siaga invoice:" + dokterSiagaInvNo);
                    codHeader.setBackgroundResource(R.drawable.payment_category_disabled);
                    codChevron.setBackgroundResource(0);
                    codHeader.setEnabled(false);
                }

                // The click listener is replaced only when the first method's metode is exactly
                // COD and it is inactive.
                if (cod.equals("COD")) {
                    if (!valid) {
                        // Disable background & chevron
                        codHeader.setBackgroundResource(R.drawable.payment_category_disabled);
                        codChevron.setBackgroundResource(0);

                        // Set action
                        codHeader.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Show info dialog
                                if (disableBlockUserCOD != null && !disableBlockUserCOD.isEmpty()) {
                                    // Message priority: account block first, then the max-COD
                                    // message on UNDER ONE HOUR shipping, then the generic
                                    // resource.
                                    new MessageHelper(act()).setMessage(disableBlockUserCOD).show();
                                } else if (checkoutShipping.getMetode().equals("UNDER ONE HOUR") && disableMaxCodMessage != null) {
                                    new MessageHelper(act()).setMessage(disableMaxCodMessage).show();
                                } else {
                                    new MessageHelper(act()).setMessage(getString(R.string.checkout_payment_shipping_cod_disabled_because_non_ada)).show();
                                }
                            }
                        });
                    }
                }
                // Stops after the first matching category.
                break;
            }
        }
    }
}
