/*
 * Shows the drugs from one consultation's recommendation letter and lets the user check them out.
 * onCreate reads the consultation number from the intent and requests the letter. When the
 * response arrives, the adapter is built, and binding its rows fills the local cart through
 * insertToCart, which fetches each product's details and adds a Cart row. The checkout button
 * first copies the consultation addresses into the user's saved addresses unless the screen came
 * from history. It then requests a generated prescription, and on success opens one of two
 * checkout screens depending on a stored config flag. The screen shares the cart database with the
 * rest of the app and empties it on back press.
 */
package com.alnolin.android.konsultasi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each API request is identified by an int indicator, and getCall, doOnApiCallSuccess and
 * doOnApiCallFail all branch on the same three values.
 */
public class ListObatActivity extends ApiSupportedActivity {

    public Account account;

    /**
     * These three strings are intent extra keys read in onCreate.
     */
    public static final String INDICATOR_CALL_NO_CONSUL = "INDICATOR_CALL_NO_CONSUL";
    public static final String INDICATOR_CALL_OUTLET_CODE = "INDICATOR_CALL_OUTLET_CODE";
    public static final String EXTRA_IS_FROM_RIWAYAT = "EXTRA_IS_FROM_RIWAYAT";
    public static final int INDICATOR_CALL_REKOMENDASI = 3;
    public static final int INDICATOR_CALL_PRODUCT = 4;
    public static final int INDICATOR_CALL_GENERATE_RESEP = 5;
    public String noConsul;
    public String outletCode;
    public Boolean fromAds;
    public boolean fromKonsultasi;
    public boolean isFromRiwayat;

    public int itemId;
    /**
     * Stays null until the adapter's first bind assigns a fresh list, and insertToCart reads its
     * size, so rows must be bound before any product fetch is started.
     */
    public List<Integer> listSelectedObatId;

    public RecyclerView recylerObat;
    public Button btnCheckout;
    public ListObatRecyclerAdapter adapter;
    public Product product;
    public LinearLayoutManager layoutManagerObat;
    /**
     * Written by insertToCart just before the product call and read back by getCall, so it always
     * holds the most recently requested id.
     */
    public Integer productId;

    public ListObatActivity()
    {
        this.product = null;
        this.productId = null;
    }

    /**
     * A failed prescription request closes the screen; every other indicator is passed to the base
     * class's doOnApiCallFinish.
     */
    @Override
    public void doOnApiCallFail(int indicator) {
        if (indicator == INDICATOR_CALL_GENERATE_RESEP) {
            finish();
        } else {
            super.doOnApiCallFinish(indicator);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // Parses the response's "product" array into drug entries and attaches a new adapter;
        // binding its rows then selects each drug and adds it to the cart.
        if (indicator == INDICATOR_CALL_REKOMENDASI) {
            dismissLoading();
            List<Obat> list = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("product"), new TypeToken<List<Obat>>(){}.getType());
            adapter = new ListObatRecyclerAdapter(this, list);
            layoutManagerObat = new LinearLayoutManager(this);
            recylerObat.setAdapter(adapter);
            recylerObat.setLayoutManager(layoutManagerObat);
        } else if (indicator == INDICATOR_CALL_PRODUCT) {
            this.product = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), Product.class);
            Cart cart = new Cart(
                    String.valueOf(product.getID()),
                    product.getImage(),
                    product.getName(),
                    product.getPrice(),
                    product.getPriceOld(),
                    product.getMaxQty(),
                    product.getMultiplyQty(),
                    false,
                    product.getMultiplyQty(),
                    product.getPrice()*product.getMultiplyQty(),
                    product.getSatuan(),
                    product.getPacket(),
                    0,
                    "", "");

            AppUtils.getInstance().addToCart(act(), cart);
        } else if (indicator == INDICATOR_CALL_GENERATE_RESEP) {
            CheckoutCarts carts = new CheckoutCarts();
            carts.setCartList(getDbHelper().getCart());
            if (getDbHelper().getLoggedinAccount() != null) {
                if (carts.getCartList().size() > 0) {
                    if (getDbHelper().getConfigParam("NEW_CHECKOUT","").equals("1")) {
                        Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", carts);
                        intent.putExtra("INDICATOR_EXTRA_FROM_KONSULTASI", fromKonsultasi);
                        intent.putExtra("INDICATOR_EXTRA_NO_CONSUL", noConsul);
                        intent.putExtra("INDICATOR_EXTRA_OUTLET_CODE", outletCode);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(act(), CheckoutAddressActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", carts);
                        startActivity(intent);
                    }
                } else {
                    // An empty cart leaves the user on this screen with a blocking message instead
                    // of starting checkout.
                    new android.app.AlertDialog.Builder(act())
                            .setMessage("Produk belum dipilih")
                            .setNegativeButton("close", null)
                            .setCancelable(false)
                            .show();
                }
            }
            // Runs after every branch above, including when no account is logged in and nothing
            // else happens, so the spinner shown by the checkout button is always hidden.
            dismissLoading();
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator)
    {
        if (indicator == INDICATOR_CALL_REKOMENDASI) {
            return getApiService().getSuratRekomendasi(noConsul);
        } else if (indicator == INDICATOR_CALL_PRODUCT) {
            return getApiService().detailProduct(
                    this.productId,
                    this.fromAds != null ? this.fromAds : false,
                    getDbHelper().getUserId()
            );
        } else if (indicator == INDICATOR_CALL_GENERATE_RESEP) {
            return getApiService().generateResep(noConsul);
        }
        return super.getCall(indicator);
    }

    /**
     * Does nothing while the selection list is empty; otherwise it remembers the id and starts a
     * product fetch, whose success handler adds the product to the cart.
     */
    public void insertToCart(int id)
    {
        if (listSelectedObatId.size() > 0) {
            this.productId = id;
            initApiCall(INDICATOR_CALL_PRODUCT);
        }
    }

    @Override
    public void onBackPressed() {
        // Empties the cart before leaving, so drugs selected here do not remain in the cart after
        // the screen closes.
        getDbHelper().clearCart();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.konsultasi_list_obat_activity);

        DebugUtils.getInstance().v("onCreate: ListObatActivity");

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Daftar Obat");

        account = getDbHelper().getLoggedinAccount();
        // The consultation number is needed by both the recommendation request and the
        // prescription request.
        noConsul = getIntent().getStringExtra(INDICATOR_CALL_NO_CONSUL);
        outletCode = getIntent().getStringExtra((INDICATOR_CALL_OUTLET_CODE));
        isFromRiwayat = getIntent().getBooleanExtra(EXTRA_IS_FROM_RIWAYAT, false);

        recylerObat = (RecyclerView) findViewById(R.id.list_obat);

        btnCheckout = (Button) findViewById(R.id.btn_checkout);

        // The loading indicator stays up until the recommendation response is handled.
        showLoading();

        initApiCall(INDICATOR_CALL_REKOMENDASI);

        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                // Set before the prescription request so the one-page checkout intent receives
                // true.
                fromKonsultasi = true;
                if (!isFromRiwayat) {
                    // Replace the user's saved addresses with the consultation addresses
                    List<AddressKonsul> listAddress = new ArrayList<>();
                    listAddress = getDbHelper().getAddressKonsul();
                    // Deleting first means only the consultation addresses remain afterwards;
                    // account.getID() below needs a logged-in account at this point.
                    getDbHelper().deleteAddress();
                    for (AddressKonsul address: listAddress) {
                        getDbHelper().insertUserAddress(
                                address.getPrefix(),
                                account.getID(),
                                address.getName(),
                                address.getLastName(),
                                address.getMobilePhone(),
                                address.getCountryId(),
                                address.getProvinceId(),
                                address.getCityId(),
                                address.getDistrictId(),
                                address.getVillageId(),
                                address.getAddressNote(),
                                address.getZipCode(),
                                address.getLatitude(),
                                address.getLongitude(),
                                address.getAddressDetail()
                        );
                    }
                }
                // Sent only after the addresses are replaced, so the checkout opened on success
                // can read them.
                initApiCall(INDICATOR_CALL_GENERATE_RESEP);
            }
        });
    }
}
