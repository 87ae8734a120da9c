/*
 * Lets the user apply a voucher during checkout. On open, it loads the user's available vouchers
 * into a list. It then checks a typed or tapped code with the server against the cart, shipping,
 * payment and account that the caller passed in as intent extras. Both requests go through the
 * base class hooks getCall, doOnApiCallSuccess and doOnApiCallFail, and an integer indicator tells
 * them apart. A voucher the server accepts is kept in the voucher field and, once the user taps
 * Ok, is put on the activity's own intent with a fix-price flag and returned as RESULT_OK. The
 * list adapter calls validateVoucher(String) when a row's button is tapped.
 */
package com.alnolin.android.apps.transaction.checkout.confirm;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.ShippingMethod;
import com.alnolin.android.apps.transaction.Voucher;
import com.alnolin.android.apps.voucher.VoucherList;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CheckoutVoucherActivity extends ApiSupportedActivity {

    /**
     * Indicators are passed to setProgressDialog and initApiCall and come back to getCall and the
     * success and fail hooks, which branch on them to choose the request and its handling; any
     * other value falls through to the base class.
     */
    private static final int INDICATOR_CALL_VOUCHER = 1,
                             INDICATOR_CALL_LIST_VOUCHER = 2;

    /**
     * Keys the caller uses to hand over checkout state. Numeric extras use sentinels: a missing
     * shipping cost reads as -1 and is sent as "null", a missing unregistered flag reads as -1 and
     * counts as logged in, and a negative subtotal override is dropped.
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART",
                               INDICATOR_EXTRA_CHECKOUT_PAYMENT = "INDICATOR_EXTRA_CHECKOUT_PAYMENT",
                               INDICATOR_EXTRA_CHECKOUT_SHIPPING = "INDICATOR_EXTRA_CHECKOUT_SHIPPING",
                               INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST = "INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST",
                               INDICATOR_EXTRA_CHECKOUT_ACCOUNT = "INDICATOR_EXTRA_CHECKOUT_ACCOUNT",
                               INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED = "INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED",
                               INDICATOR_EXTRA_SUBTOTAL_OVERRIDE = "INDICATOR_EXTRA_SUBTOTAL_OVERRIDE";

    /**
     * Rows shown by the list adapter, which gets this same list instance, so all entries are added
     * before the adapter is set.
     */
    List<VoucherList> voucherLists = new ArrayList<>();
    CheckoutCarts checkoutCarts;
    PaymentMethod checkoutPayment;
    ShippingMethod checkoutShipping;
    double checkoutShippingCost;
    Account checkoutAccount;
    int checkoutIsUnregistered;
    /**
     * When non-null, getSubtotal returns this instead of summing the carts; null means use the
     * carts.
     */
    Double subtotalOverride;
    InputField inputVoucher;
    /**
     * Last voucher the server accepted. It is null before any check, while a new check is pending,
     * and after a failed one; back press returns it only when non-null.
     */
    Voucher voucher;
    /**
     * Refreshed from the "fix_price" field of every check response, where "1" means true, and
     * returned alongside the voucher.
     */
    boolean voucherFixPrice = false;
    RelativeLayout listVoucherLayout;
    RecyclerView voucherRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.checkout_voucher_activity);
        DebugUtils.getInstance().v("onCreate: " + CheckoutConfirmActivity.class.getSimpleName());

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Gunakan Voucher", true);

        checkoutAccount = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT);
        checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);
        checkoutIsUnregistered = getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, -1);
        checkoutPayment = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_PAYMENT);
        checkoutShipping = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING);
        checkoutShippingCost = getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST, -1d);

        // Carts are required, because the voucher request and the fail handler both iterate the
        // cart list; only getSubtotal tolerates null.
        if (checkoutCarts == null) {
            LayoutUtils.getInstance().customToast(this, "Terjadi kesalahan dalam mengambil data. Silahkan coba lagi.");
            finish();
        }

        // The override is read only when the extra is present. The -1 default and any negative
        // value both leave it null, so an extra of -5 falls back to the cart sum.
        if (getIntentExtra(INDICATOR_EXTRA_SUBTOTAL_OVERRIDE, Double.class)) {
            subtotalOverride = getIntent().getDoubleExtra(INDICATOR_EXTRA_SUBTOTAL_OVERRIDE, -1);
            if (subtotalOverride < 0) {
                subtotalOverride = null;
            }
        }

        Button btnCheckVoucher = findViewById(R.id.checkout_voucher_button_check);
        listVoucherLayout = findViewById(R.id.checkout_voucher_list_layout);
        voucherRecycler = findViewById(R.id.checkout_voucher_activity_recycler);

        inputVoucher = new InputField()
                .setEditor(findViewById(R.id.checkout_voucher_edit_text_voucher))
                .setValidation(new Integer[] { 0 })
                .setLabelResource(R.string.checkout_confirm_hint_voucher);
        // The AllCaps filter also applies to text set from a list row, so every code reaches the
        // server and the stored voucher in upper case.
        inputVoucher.getEditor().setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        btnCheckVoucher.setOnClickListener(v -> validateVoucher());

        // The available vouchers load as soon as the screen opens, and the list branch of the
        // success hook dismisses this loading dialog.
        setProgressDialog(INDICATOR_CALL_LIST_VOUCHER, "Load data voucher");
        initApiCall(INDICATOR_CALL_LIST_VOUCHER);
    }

    /**
     * Blank or whitespace-only input shows a field-empty message and sends nothing. Otherwise it
     * starts the voucher request, whose body getCall builds from the field text at that moment.
     */
    private void validateVoucher() {
        if (inputVoucher.getText() == null || inputVoucher.getText().trim().isEmpty()) {
            new MessageHelper(this).setMessage(String.format(getString(R.string.field_empty), getString(R.string.checkout_confirm_hint_voucher_small))).show();
            return;
        }

        setProgressDialog(INDICATOR_CALL_VOUCHER, getString(R.string.checkout_confirm_voucher_loading));
        initApiCall(INDICATOR_CALL_VOUCHER);
    }

    /**
     * Entry point for list rows: it writes the tapped code into the field so that the request and
     * the stored voucher both use it, then runs the same check.
     */
    public void validateVoucher(String kodeVoucher) {
        inputVoucher.getEditor().setText(kodeVoucher);
        validateVoucher();
    }

    /**
     * Returns the override when set, otherwise the sum of cart subtotals; for example, carts of
     * 15000 and 5000 give 20000, and with no carts it returns 0.
     */
    private double getSubtotal() {
        if (subtotalOverride != null) {
            return subtotalOverride;
        }

        double subtotal = 0;
        if (checkoutCarts != null) {
            for (Cart cart : checkoutCarts.getCartList()) {
                subtotal += cart.getSubtotal();
            }
        }

        return subtotal;
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_VOUCHER) {
            String outletId = null;

            // The outlet id comes from the shipping result shared through Holder, not from this
            // screen's extras. It is added only when that result has a non-null "outlet" object
            // containing "id".
            if (null != Holder.getInstance().checkoutNewShippingResult) {
                JsonObject shippingResult = null;
                shippingResult = Holder.getInstance().checkoutNewShippingResult;
                if (null != shippingResult
                    && shippingResult.has("outlet")
                    && !shippingResult.get("outlet").isJsonNull()
                    && shippingResult.get("outlet").getAsJsonObject().has("id")) {

                    JsonObject newOutlet = null;
                    newOutlet = shippingResult.get("outlet").getAsJsonObject();
                    outletId = newOutlet.get("id").getAsString();
                }
            }

            // Cleared before sending, so a pending or failed check never leaves an earlier voucher
            // to be returned by back press.
            voucher = null;
            Map<String, Object> map = new HashMap<>();
            map.put("voucher", inputVoucher.getText());
            map.put("subtotal", getSubtotal());
            map.put("delivery", checkoutShipping.getMetode());
            // A negative cost, including the -1 default when the extra is missing, is sent as the
            // string "null" instead of a formatted number.
            map.put("feeship", checkoutShippingCost >= 0d ? AppUtils.getInstance().standardNumberFormat(checkoutShippingCost) : "null");
            map.put("payment", checkoutPayment.getMetode());
            map.put("email", checkoutAccount.getUsername());

            if(null != outletId && !outletId.isBlank()) {
                // A blank id leaves the key out. Otherwise the id must be numeric, because
                // Integer.valueOf parses it.
                map.put("outlet_id", Integer.valueOf(outletId));
            }

            // A flag of 1 means unregistered, so login is "0" only in that case; the -1 default
            // sends "1".
            map.put("login", checkoutIsUnregistered != 1 ? "1" : "0");

            String productId;
            Cart cart;
            // Cart rows go out as indexed form keys; the first row, for example, gives
            // troli[0][id] and troli[0][qty]. The quantity is truncated to an int.
            for (int i = 0; i < checkoutCarts.getCartList().size(); i++) {
                cart = checkoutCarts.getCartList().get(i);

                productId = cart.getProductId();
                // bingkisan items are sent without their BING_ prefix
                if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                    // replace strips every occurrence of the prefix, so "BING_12" becomes "12". An
                    // item flagged isBingkisan without the prefix keeps its id but is still
                    // marked.
                    productId = productId.replace("BING_", "");
                    map.put("troli[" + i + "][is_bingkisan]", true);
                }

                map.put("troli[" + i + "][id]", productId);
                map.put("troli[" + i + "][qty]", Double.valueOf(cart.getQuantity()).intValue());
            }

            return getApiService().voucher(map);
        }
        else if (indicator == INDICATOR_CALL_LIST_VOUCHER) {
            // Fetches the available vouchers for the user id held by the database helper.
            return getApiService().getDataVoucher(getDbHelper().getUserId(),0);
        }

        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int calledIndicator, Response<JsonObject> response) {
        if (calledIndicator == INDICATOR_CALL_VOUCHER) {
            DebugUtils.getInstance().v("subtotal:" + getSubtotal());
            // A response counts as valid only when it has status, jenis and biaya and the parsed
            // voucher's isOk() also holds; anything else takes the failure branch.
            boolean voucherValid = response.body() != null
                    && response.body().has("status")
                    && response.body().has("jenis")
                    && response.body().has("biaya");
            if (voucherValid) {
                voucher = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Voucher.class);
                // The code comes from the field, not the response, so the stored voucher carries
                // exactly the code that was sent.
                voucher.setKode(inputVoucher.getText());
                voucherValid = voucher.isOk();
            }
            // This is read outside the validity check, so the flag changes on every response,
            // valid or not.
            voucherFixPrice = response.body() != null && response.body().has("fix_price") && response.body().get("fix_price").getAsString().equals("1");
            if (voucherValid) {
                String superstoreMsg = getString(R.string.checkout_confirm_voucher_success);
                // A non-empty superstore_message replaces the default success text and sets the
                // voucher's flag through its setter; otherwise the flag is cleared.
                if (response.body().has("superstore_message") && !response.body().get("superstore_message").getAsString().isEmpty()) {
                    superstoreMsg = response.body().get("superstore_message").getAsString();
                    voucher.setVoucherAstra(true);
                } else {
                    voucher.setVoucherAstra(false);
                }
                new MessageHelper(this)
                        .setMessage(superstoreMsg)
                        .setOkButton("Ok", (dialog, which) -> {
                            // The result goes out only after the user taps Ok, on the activity's
                            // own intent, with the same extra keys that onBackPressed uses.
                            getIntent().putExtra("INDICATOR_EXTRA_VOUCHER", voucher);
                            getIntent().putExtra("INDICATOR_EXTRA_VOUCHER_FIX_PRICE", voucherFixPrice);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        })
                        .show();
            }
            else {
                voucher = null;
                // A present, non-null, non-empty voucher_fail_message is shown as is; any other
                // body falls back to the generic failure string.
                if (response.body() != null && response.body().has("voucher_fail_message") && !response.body().get("voucher_fail_message").isJsonNull() && response.body().get("voucher_fail_message").getAsString() != null && !response.body().get("voucher_fail_message").getAsString().isEmpty()) {
                    new MessageHelper(this).setMessage(response.body().get("voucher_fail_message").getAsString()).show();
                }
                else {
                    new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_failed)).show();
                }
            }
        } else if (calledIndicator == INDICATOR_CALL_LIST_VOUCHER) {
            // Loading is dismissed here for the list call. An empty body leaves the recycler
            // without an adapter.
            dismissLoading();
            if (response.body() != null) {
                JsonObject vouchers = response.body().get("data").getAsJsonObject();
                JsonArray k24VoucherArray = vouchers.getAsJsonArray("voucher_alnolin");
                List<VoucherList> k24VoucherLists = new ArrayList<>();
                if (!k24VoucherArray.isEmpty()) {
                    VoucherList k24Voucher;
                    // Each entry must have jenis_voucher, kode_voucher, minimal_transaksi,
                    // fix_price, produk, nominal, persen and masa_berlaku. A JSON-null nominal
                    // stays null and a null persen becomes an empty string, while a missing
                    // location stays null.
                    for (int i = 0; i < k24VoucherArray.size(); i++) {
                        JsonObject k24obj = k24VoucherArray.get(i).getAsJsonObject();
                        String jenisVoucher = k24obj.get("jenis_voucher").getAsString();
                        String kodeVoucher = k24obj.get("kode_voucher").getAsString();
                        Integer minimalTransaksi = k24obj.get("minimal_transaksi").getAsInt();
                        Boolean fixPrice = k24obj.get("fix_price").getAsBoolean();
                        String produk = k24obj.get("produk").getAsString();
                        Integer nominal = null;
                        if (!k24obj.get("nominal").isJsonNull()) {
                            nominal = k24obj.get("nominal").getAsInt();
                        }
                        String percentage = "";
                        if (!k24obj.get("persen").isJsonNull()) {
                            percentage = k24obj.get("persen").getAsString();
                        }
                        String expDate = k24obj.get("masa_berlaku").getAsString();
                        String location = null;
                        if (k24obj.has("location")) {
                            location = k24obj.get("location").getAsString();
                        }

                        k24Voucher = new VoucherList(jenisVoucher, kodeVoucher, minimalTransaksi, fixPrice, produk, nominal, percentage, expDate, location);
                        k24VoucherLists.add(k24Voucher);
                    }
                    voucherLists.addAll(k24VoucherLists);
                }

                // The open voucher array is optional: when it is missing or empty, nothing is
                // added.
                JsonArray openVoucherArray = vouchers.getAsJsonArray("voucher_open");
                List<VoucherList> openVoucherLists = new ArrayList<>();
                if (openVoucherArray != null && !openVoucherArray.isEmpty()) {
                    VoucherList openVoucher;
                    for (int i = 0; i < openVoucherArray.size(); i++) {
                        JsonObject openObj = openVoucherArray.get(i).getAsJsonObject();
                        String partnerName = openObj.get("keterangan").getAsString();
                        String kode = openObj.get("kode_voucher").getAsString();
                        // The expiry is built as date, a space, then end hour, which the adapter
                        // reformats when it matches its "yyyy-MM-dd HH:mm" pattern.
                        String masaBerlaku = openObj.get("expired_date").getAsString() + " " + openObj.get("end_hour").getAsString();

                        // Open vouchers use the four-argument constructor, with the partner name
                        // taken from keterangan.
                        openVoucher = new VoucherList(partnerName, kode, masaBerlaku, 20000);
                        openVoucherLists.add(openVoucher);
                    }
                    voucherLists.addAll(openVoucherLists);
                }

                // The adapter is attached only after both arrays are appended, because it reads
                // voucherLists directly.
                voucherRecycler.setLayoutManager(new LinearLayoutManager(this));
                voucherRecycler.setHasFixedSize(true);
                voucherRecycler.setAdapter(new CheckoutVoucherListAdapter(this, voucherLists));
                voucherRecycler.setNestedScrollingEnabled(false);
            }
        }
        else {
            super.doOnApiCallSuccess(calledIndicator, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int calledIndicator, Response<JsonObject> response) {
        if (calledIndicator == INDICATOR_CALL_VOUCHER) {
            // A failed check only logs the cart product ids. The base fail handler is skipped for
            // this indicator, so nothing here tells the user about the failure.
            for (int i = 0; i < checkoutCarts.getCartList().size(); i++) {
                String productId = checkoutCarts.getCartList().get(i).getProductId();
                DebugUtils.getInstance().v("product id:" + productId);
            }
        }
        else {
            super.doOnApiCallFail(calledIndicator, response);
        }
    }

    @Override
    public void onBackPressed() {
        // With a voucher held, back returns it to a caller of this app that started the screen for
        // a result. Otherwise the screen just closes.
        if (voucher != null) {
            if (getCallingActivity() != null && getCallingActivity().getPackageName().equals(getPackageName())) {
                getIntent().putExtra("INDICATOR_EXTRA_VOUCHER", voucher);
                getIntent().putExtra("INDICATOR_EXTRA_VOUCHER_FIX_PRICE", voucherFixPrice);
                setResult(RESULT_OK, getIntent());
                finish();
            }
            else {
                finish();
            }
        }
        else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears focus from the voucher field each time the screen resumes.
        inputVoucher.getEditor().clearFocus();
    }
}
