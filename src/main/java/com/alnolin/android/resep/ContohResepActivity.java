package com.alnolin.android.resep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.doktersiaga.KonsulActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;

import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class ContohResepActivity extends ApiSupportedActivity {

    public static final String CONTOH_RESEP_FROM = "CONTOH_RESEP_FROM";
    public String contohResepFrom;

    public Button btnKonsul, btnLanjut;

    /* firebase */
    public FirebaseAnalytics mFirebaseAnalytics;
    public MenuActivity activity;

    /**
     * Selects the cart validation call in getCall and its handling in doOnApiCallSuccess. The
     * value 6 below is the request code used to start KonsulActivity.
     */
    public static final int INDICATOR_CALL_GET_MINIMUM_PAYMENT = 2;
    public static final int INDICATOR_INTENT_DOKTERSIAGA_KONSUL = 6;

    /**
     * Filled from the last response that carried a non-empty exclude list; it is not cleared
     * between calls.
     */
    public String productCannotDokterSiaga = "";
    public boolean dokterSiagaKonsulActive = false;
    public boolean dokterSiagaNeedFilePendukung = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contoh_resep_activity);
        DebugUtils.getInstance().v("onCreate: ContohResep");
        // Falls back to an empty string when getIntentExtra reports no such extra, so the equals
        // checks below always compare against a non-null value.
        contohResepFrom = getIntentExtra(CONTOH_RESEP_FROM, String.class) ? getIntent().getStringExtra(CONTOH_RESEP_FROM) : "";
        DebugUtils.getInstance().v("unggah resep from:" + contohResepFrom);
        btnLanjut = (Button) findViewById(R.id.btn_lanjut_unggah_resep);
        btnKonsul = (Button) findViewById(R.id.btn_konsul);
        initToolbar((Toolbar) findViewById(R.id.toolbar), "Unggah Resep");

        if (contohResepFrom.equals("homepage")) {
            btnKonsul.setVisibility(View.GONE);
        }

        btnLanjut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contohResepFrom.equals("homepage")) {
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(act());
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("upload_resep", bundle);
                    AppUtils.getInstance().addTrackingEvent(act(), "Main Menu", getString(R.string.beranda_menu_upload_resep), "");
                    act().startActivity(new Intent(act(), ResepActivity.class));
                } else {
                    Intent intent = new Intent(act(), ResepActivity.class);
                    intent.putExtra(CONTOH_RESEP_FROM, "troli");
                    act().startActivity(intent);
                }
            }
        });

        btnKonsul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initApiCall(INDICATOR_CALL_GET_MINIMUM_PAYMENT);
            }
        });
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_MINIMUM_PAYMENT) {
            String rxProduct = "";
            String cartValidationProductId = "";
            List<Cart> cartList = getDbHelper().getCart();
            // Builds two pipe-joined id lists. Plain products (id not starting with "BING_" and
            // isBingkisan false) go into both lists. All other products go only into the
            // validation list, with a "BING_" prefix added when the id lacks one. Example: A
            // plain, B with isBingkisan, and BING_C give rxProduct "A" and cartValidationProductId
            // "A|BING_B|BING_C" once the trailing pipes are cut. An empty cart sends both lists
            // empty.
            if (cartList.size() > 0) {
                for (Cart cart : cartList) {
                    if (!cart.getProductId().startsWith("BING_") && !cart.isBingkisan) {
                        rxProduct += cart.getProductId() + "|";
                        cartValidationProductId += cart.getProductId() + "|";
                    } else {
                        cartValidationProductId += (cart.getProductId().startsWith("BING_") ? "" : "BING_") + cart.getProductId() + "|";
                    }
                }
                // The pipe is quoted because it means alternation in a regex, and the $ anchor
                // strips only the final separator.
                cartValidationProductId = cartValidationProductId.replaceAll(Pattern.quote("|") + "$", "");
                rxProduct = rxProduct.replaceAll(Pattern.quote("|") + "$", "");
            }
            return getApiService().getCartValidation(rxProduct, cartValidationProductId, getDbHelper().getUserId());
        }
        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_MINIMUM_PAYMENT) {
            // Both flags are reset on every response so that values from an earlier call cannot
            // carry into this one.
            dokterSiagaKonsulActive = false;
            dokterSiagaNeedFilePendukung = false;
            if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_konsul_active") && response.body().get("doktersiaga_konsul_active").getAsBoolean()) {
                dokterSiagaKonsulActive = true;
                StringBuilder productExclude = new StringBuilder();
                if (DataUtils.getInstance().isValidString(response.body(), "doktersiaga_konsul_product_exclude")) productExclude.append(response.body().get("doktersiaga_konsul_product_exclude").getAsString());
                if (productExclude.length() > 0) productCannotDokterSiaga = productExclude.toString();
                if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_need_file_pendukung") && response.body().get("doktersiaga_need_file_pendukung").getAsBoolean())
                    dokterSiagaNeedFilePendukung = true;
            }
            // Runs after every successful response, whether or not the consult is active; the
            // response only shapes the extras.
            toDokterSiagaKonsul();
        }
    }

    public void toDokterSiagaKonsul() {
        CheckoutCarts checkoutCarts = new CheckoutCarts();
        checkoutCarts.setCartList(getDbHelper().getCart());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("BUKA_FORM", bundle);
        Intent toDokterSiagaKonsulIntent = new Intent(this, KonsulActivity.class);
        toDokterSiagaKonsulIntent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
        // Extras are added only when set, so KonsulActivity sees them as absent rather than empty
        // or false.
        if (productCannotDokterSiaga != null && !productCannotDokterSiaga.isEmpty()) toDokterSiagaKonsulIntent.putExtra("INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA", productCannotDokterSiaga);
        if (dokterSiagaNeedFilePendukung)
            toDokterSiagaKonsulIntent.putExtra("INDICATOR_EXTRA_NEED_PENDUKUNG", true);
        // Started for result, but the returned result is left to the superclass handler below.
        startActivityForResult(toDokterSiagaKonsulIntent, INDICATOR_INTENT_DOKTERSIAGA_KONSUL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
