/*
 * Lists the medicines recommended in a consultation and turns the checked ones into a cart and
 * then a checkout. Each resume first fetches the consultation feature flag, and only the first
 * enabled result loads the recommendation list. The list's adapter clears the cart and sends each
 * checked medicine through insertToCart, where a product-detail call adds it to the local cart.
 * The checkout button runs a stock check, then generates the prescription, then opens a checkout
 * screen. All requests go through getCall and the two callbacks, keyed by the indicator constants,
 * and they share noConsul, outletCode, obatList and productId.
 */
package com.alnolin.android.apps.konsultasi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Response;

public class ListObatActivity extends ApiSupportedActivity {

    ListObatRecyclerAdapter adapter;
    RecyclerView recyclerObat;
    LinearLayoutManager layoutManagerObat;
    Account account;
    /**
     * noConsul and outletCode come from the intent; outletCode may be replaced by an outlet
     * returned from the stock check before checkout.
     */
    String listOutlet, noConsul, outletCode;
    boolean isFromRiwayat, fromKonsultasi;
    SharedPreferences.Editor editor;
    public static final String INDICATOR_CALL_NO_CONSUL = "INDICATOR_CALL_NO_CONSUL";
    public static final String INDICATOR_CALL_OUTLET_CODE = "INDICATOR_CALL_OUTLET_CODE";
    public static final String EXTRA_IS_FROM_RIWAYAT = "EXTRA_IS_FROM_RIWAYAT";

    /**
     * Request indicators handled by getCall, doOnApiCallSuccess and doOnApiCallFail; any other
     * value falls through to the superclass.
     */
    private static final int INDICATOR_CALL_REKOMENDASI = 3;
    private static final int INDICATOR_CALL_PRODUCT = 4;
    private static final int INDICATOR_CALL_GENERATE_RESEP = 5;
    private static final int INDICATOR_CALL_CHECK_STOCK_PRODUCT = 6;
    private static final int INDICATOR_CALL_CONSUL_ACTIVE = 21;

    Button btnCheckout;
    /**
     * obatList holds the medicines from the last recommendation call and supplies prescribed
     * quantities to getQtyObat; listSelectedObatId is created by the adapter on its first bind and
     * must exist before insertToCart runs.
     */
    public List<Obat> obatList;
    public List<Integer> listSelectedObatId;
    Product product = null;
    /**
     * Set by insertToCart and read when the product-detail call is built.
     */
    Integer productId = null;
    int masterBaru;
    /**
     * Lets only the first enabled feature check load the recommendation list; later resumes just
     * close the loading view.
     */
    boolean isMustLoad = true;
    /**
     * Set when the stock check returns a replacement outlet, and passed to the one-page checkout.
     */
    boolean isNeedApotek = false;
    Boolean fromAds;
    /**
     * Stock value last read by a stock check; it starts at -1 before any is read.
     */
    int stok = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_list_obat_activity);
        DebugUtils.getInstance().v("onCreate: ListObatActivity");
        initToolbar((Toolbar) findViewById(R.id.toolbar), "Daftar Obat", true);

        account = getDbHelper().getLoggedinAccount();
        noConsul = getIntent().getStringExtra(INDICATOR_CALL_NO_CONSUL);
        outletCode = getIntent().getStringExtra(INDICATOR_CALL_OUTLET_CODE);
        isFromRiwayat = getIntent().getBooleanExtra(EXTRA_IS_FROM_RIWAYAT,false);
        recyclerObat = findViewById(R.id.list_obat);
        btnCheckout = findViewById(R.id.btn_checkout);
        // Writes to the app's private preferences named after the package; the feature flag is
        // stored through it.
        editor = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit();
        // Checkout stays hidden until the recommendation response has been handled.
        btnCheckout.setVisibility(View.GONE);
        btnCheckout.setOnClickListener(v -> {
            CheckoutCarts carts = new CheckoutCarts();
            carts.setCartList(getDbHelper().getCart());

            // At least one cart item is needed for the stock check; with an empty cart only a
            // toast appears and no request is sent.
            if (!carts.getCartList().isEmpty()) {
                showLoading();
                initApiCall(INDICATOR_CALL_CHECK_STOCK_PRODUCT);
            } else {
                Toast.makeText(this, "Tidak ada obat yang dipilih!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts prescription generation; showloading is false when the loading view is already up, as
     * after an in-stock check. fromKonsultasi is set so the one-page checkout receives it as an
     * extra.
     */
    private void actionCheckout(boolean showloading){
        if(showloading)
        showLoading();

        fromKonsultasi = true;
        initApiCall(INDICATOR_CALL_GENERATE_RESEP);
    }

    /**
     * Returns the prescribed quantity of the medicine whose item id, as a string, equals itemId,
     * or qty when obatList is null or has no match. For example, an Obat with item id 12 and qty 3
     * gives 3 for itemId "12", while an unlisted id returns the qty passed in.
     */
    private int getQtyObat(String itemId, int qty) {
        int finalQty = qty;
        if (obatList != null) {
            for (Obat cart : obatList)
                if (String.valueOf(cart.getItem_id()).equals(itemId)) {
                    finalQty = cart.getQty();
                    break;
                }
        }
        return finalQty;
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_REKOMENDASI:
                return getApiService().getSuratRekomendasi(noConsul, "2");
            case INDICATOR_CALL_PRODUCT:
                // fromAds counts as false while null, and an apotek id of zero or less is sent as
                // "0".
                return getApiService().detailProduct(productId, null, true, (fromAds != null) ? fromAds : false, getDbHelper().getUserId(),
                        (getDbHelper().getApotekId() > 0) ? String.valueOf(getDbHelper().getApotekId()) :
                                "0", 2);
            case INDICATOR_CALL_GENERATE_RESEP:
                return getApiService().generateResep(noConsul, getDbHelper().getUserId());
            case INDICATOR_CALL_CHECK_STOCK_PRODUCT:
                // Master and outlet data are read fresh on every stock check. Every product in the
                // cart is checked, its ids comma-joined as the cart sends them.
                masterBaru = getDbHelper().getMasterBaru();
                listOutlet = getDbHelper().getOutletList();
                return getApiService().checkProductOnCart(outletCode,
                        masterBaru, listOutlet, getDbHelper().getCart().stream().map(Cart::getProductId)
                                .collect(Collectors.joining(",")), null, null, "3", null);
            case INDICATOR_CALL_CONSUL_ACTIVE:
                // The config key is sent upper-cased; its data value decides whether the screen
                // stays open.
                return getApiService().getConfig("consultation_active_android".toUpperCase());
            default:
                return super.getCall(indicator);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_REKOMENDASI:
                // The medicines are read from the product array of the body; a null body throws
                // here.
                List<Obat> list = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("product"), new TypeToken<List<Obat>>() {
                }.getType());
                obatList = list;
                // The adapter is attached only for a non-empty list, and its binding then fills
                // the cart.
                if (null != obatList && !obatList.isEmpty()) {
                    adapter = new ListObatRecyclerAdapter(this, obatList);
                    layoutManagerObat = new LinearLayoutManager(this);
                    recyclerObat.setAdapter(adapter);
                    recyclerObat.setLayoutManager(layoutManagerObat);
                }

                // Checkout appears and the loading view closes one second after the response, even
                // when the list was empty.
                new Handler().postDelayed(() -> {
                    btnCheckout.setVisibility(View.VISIBLE);
                    dismissLoading();
                }, 1000);
                break;
            case INDICATOR_CALL_CONSUL_ACTIVE:
                if (response.body() != null) {
                    // The flag is stored as the data string, or "0" when the body is null.
                    editor.putString("consultation_active_android", response.body().get("data").getAsString());
                } else {
                    editor.putString("consultation_active_android", "0");
                }
                editor.apply();
                editor.commit();
                // A data value of 0 closes the screen through onBackPressed, which also empties
                // the cart.
                if (response.body() != null && response.body().get("data").getAsInt() == 0) {
                    Toast.makeText(this, "Fitur sedang dalam mode perbaikan", Toast.LENGTH_LONG).show();
                    onBackPressed();
                } else {
                    if (isMustLoad) {
                        initApiCall(INDICATOR_CALL_REKOMENDASI);
                        isMustLoad = false;
                    } else {
                        dismissLoading();
                    }
                }
                break;
            case INDICATOR_CALL_PRODUCT:
                product = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), Product.class);
                // The subtotal is price times the multiply quantity, e.g. price 5000 at multiply 2
                // gives 10000, while the cart quantity comes from the prescription.
                double subtotal = (product.getPrice() * product.getMultiplyQty());
                String satuan = product.getSatuan();
                // With an empty obatList the multiply quantity is used; otherwise getQtyObat
                // supplies the prescribed quantity for this product id, falling back to the
                // multiply quantity.
                AppUtils.getInstance().addToCart(act(), new Cart(String.valueOf(product.getID()), product.getImage(), product.getImageV2(), product.getName(), product.getPrice(), product.getPriceOld(), product.getMaxQty(),
                        product.getMultiplyQty(), false, obatList.isEmpty() ? product.getMultiplyQty() :
                        getQtyObat(String.valueOf(product.getID()), product.getMultiplyQty()), subtotal, satuan, product.getPacket(),0, "", ""));
                dismissLoading();
                break;
            case INDICATOR_CALL_GENERATE_RESEP:
                CheckoutCarts carts = new CheckoutCarts();
                carts.setCartList(getDbHelper().getCart());
                Intent intent;

                // No checkout screen is opened when no account is logged in.
                if (getDbHelper().getLoggedinAccount() != null) {
                    if (!carts.getCartList().isEmpty()) {
                        // A new_checkout config value of "1" selects the one-page checkout, which
                        // also receives the consultation number, outlet code and need-apotek flag;
                        // any other value opens the address step with only the cart.
                        if (getDbHelper().getConfigParam("new_checkout", "").equals("1")) {
                            intent = new Intent(act(), CheckoutOnePageActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", carts);
                            intent.putExtra("INDICATOR_EXTRA_FROM_KONSULTASI", fromKonsultasi);
                            intent.putExtra("INDICATOR_EXTRA_NO_CONSUL", noConsul);
                            intent.putExtra("INDICATOR_EXTRA_OUTLET_CODE", outletCode);
                            intent.putExtra("INDICATOR_EXTRA_NEED_APOTEK", isNeedApotek);
                        } else {
                            intent = new Intent(act(), CheckoutAddressActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", carts);
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        // An empty cart at this point shows a retry message instead of a checkout
                        // screen.
                        dismissLoading();
                        new AlertDialog.Builder(act())
                                .setMessage(getString(R.string.connection_error_message_try_again))
                                .setNegativeButton(getString(R.string.ok), (dialog, which) -> dismissLoading())
                                .setCancelable(false).show();
                    }
                }
                break;
            case INDICATOR_CALL_CHECK_STOCK_PRODUCT:
                // stop at the first product that is out of stock
                for (Map.Entry<String, JsonElement> entry : Objects.requireNonNull(response.body()).get("data").getAsJsonObject().entrySet()) {
                    // Each data entry that has a stok field writes it into stok, so after the loop
                    // stok is 0 when some product ran out, and otherwise the last stock read. An
                    // entry that is not an object, or whose stok is not a number, is skipped by
                    // the catch.
                    try {
                        if (entry.getValue().getAsJsonObject().has("stok")) {
                            int loopStok = entry.getValue().getAsJsonObject().get("stok").getAsInt();
                            if ((stok = loopStok) == 0)
                                break;
                        }
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }

                if (stok == 0) {
                    JsonObject data = new JsonObject();
                    // When data2 is an object whose condition is not 1 and which has outlet_id,
                    // its outlet_code replaces outletCode and isNeedApotek is set; both go to the
                    // one-page checkout.
                    if (response.body().get("data2").isJsonObject()) {
                        data = response.body().get("data2").getAsJsonObject();
                        if(data.getAsJsonObject().get("condition").getAsInt() != 1)
                            if (data.getAsJsonObject().has("outlet_id")) {//SET outlet code
                                outletCode = data.getAsJsonObject().get("outlet_code").getAsString();
                                isNeedApotek = true;
                            }
                    }
                    dismissLoading();
                    // Checkout continues only after the user confirms this notice, and the loading
                    // view is shown again then.
                    new MessageHelper(act())
                            .setMessage("Stok produk habis di apotek pilihan Kakak.\nPesanan akan diproses dari Apotek K24 terdekat dari alamat Kakak berdasarkan ketersediaan produk.")
                            .setOkButton(getString(R.string.ok), (dialog, which) -> {
                                actionCheckout(true);
                            }).show();
                }else{
                    // In-stock carts go straight to prescription generation while the loading view
                    // from the button press is still shown.
                    actionCheckout(false);
                }

                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
                break;
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {

        switch (indicator) {
            // A failed flag request leaves the screen and empties the cart; a failed prescription
            // request only finishes the screen.
            case INDICATOR_CALL_CONSUL_ACTIVE:
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                onBackPressed();
                break;
            case INDICATOR_CALL_GENERATE_RESEP:
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                finish();
                break;
            default:
                super.doOnApiCallFail(indicator, message);
        }
    }

    /**
     * Requests product details for one medicine so the success handler can add it to the cart;
     * nothing happens while listSelectedObatId is empty.
     */
    public void insertToCart(int product_id) {
        if (!listSelectedObatId.isEmpty()) {
            showLoading();
            productId = product_id;
            initApiCall(INDICATOR_CALL_PRODUCT);
        }
    }

    @Override
    protected void onResume() {
        // Each resume rechecks the feature flag, so a disabled feature closes the screen even on
        // return.
        super.onResume();
        showLoading();
        initApiCall(INDICATOR_CALL_CONSUL_ACTIVE);
    }

    @Override
    public void onBackPressed() {
        // Leaving this screen drops the cart built from the recommendation.
        getDbHelper().clearCart();
        finish();
    }
}
