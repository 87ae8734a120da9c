/*
 * Shows the shopping cart, reconciles the locally stored cart items with server data, and routes
 * the user on to checkout, prescription upload, doctor consultation or login. onResume reloads the
 * carts from the database helper, builds the comma-joined productIds string, and starts a chain of
 * API calls keyed by indicator: a product check when a pharmacy is chosen, then minimum
 * requirements, which rebuilds the adapter, then link-selling products. An empty cart shows the
 * empty layout and loads promos instead. getCall builds each request and the doOnApiCall overrides
 * handle each result, sharing fields such as carts, productIds, outletCode, masterBaru,
 * isGuarantee and isSubtitution.
 */
package com.alnolin.android.apps.cart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.account.profile.ProfileActivity;
import com.alnolin.android.apps.doktersiaga.DoktersiagaKonsulActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.init.model.Config;
import com.alnolin.android.apps.konsultasi.HomeKonsultasiActivity;
import com.alnolin.android.apps.map.MapsActivity;
import com.alnolin.android.apps.product.detail.ProductDetailRelatedRecyclerAdapter;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.product.search.ProductSearchActivity;
import com.alnolin.android.apps.resep.ContohResepActivity;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.CanvasRecyclerView;
import com.alnolin.android.tools.Constant;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PreferenceManager;
import com.alnolin.android.tools.StringStyleBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The INDICATOR_CALL constants are passed to initApiCall and matched again in getCall,
 * doOnApiCallSuccess and doOnApiCallFail. That makes each request and its result handling meet in
 * one switch per hook.
 */
public class CartActivity extends ApiSupportedActivity {

    ImageView ivBack, ivInfo, ivGuarantee;
    TextView tvTitle, promoText, textProductPilihan;
    View layoutCartMain, layoutCartEmpty;
    RecyclerView recyclerPromo;
    CanvasRecyclerView recyclerProduct;
    RelativeLayout btnTambahItem, layoutApotekPilihan;
    public TextView totalText;
    Account account;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. They share a number
     * space with other request codes, not with the API indicators below, so the value 9 appearing
     * in both groups does not collide.
     */
    public final int INDICATOR_INTENT_CHOOSE_ADDRESS = 9;
    public final int INDICATOR_INTENT_LOGIN = 11;
    SharedPreferences sharedPreferences = null;

    CartRecyclerAdapter adapter;
    RecyclerView recyclerLinkSelling;
    LinkSellingRecyclerAdapter linkSellingAdapter;
    public ItemTouchHelper itemTouchHelper;

    /**
     * API call indicators used by getCall and the result hooks.
     * INDICATOR_INTENT_DOKTERSIAGA_KONSUL in this group is an activity request code, not an API
     * indicator.
     */
    private static final int INDICATOR_CALL_GET_MINIMUM_REQUIREMENTS = 2;
    private static final int INDICATOR_CALL_GET_PROMO = 4;
    private static final int INDICATOR_CALL_GET_DATA_LINK_SELLING = 5;
    private static final int INDICATOR_INTENT_DOKTERSIAGA_KONSUL = 6;
    private static final int INDICATOR_CALL_CHECK_PRODUCT = 7;
    private static final int INDICATOR_CALL_PROFILE = 8;
    private static final int INDICATOR_CALL_SUBTITUTION = 9;

    /**
     * Set to true only at the end of a successful minimum-requirements response. doInitCheckout
     * restarts the activity while it is still false, so checkout never runs against a minimum
     * payment that was not loaded.
     */
    boolean getMinimumPaymentSuccess = false;
    String messagePromo;

    LinearLayout layoutCashback;
    ConstraintLayout clGuarantee;
    SwitchCompat scGuarantee;
    public TextView totalCashback;
    /**
     * cashbackValues holds the percentage returned by the server, and cashbackValue is the amount
     * derived from it. For example, a totalCart of 200000 at 5 percent gives 200000 * 5 / 100 =
     * 10000.
     */
    double cashbackValue = 0, totalCart = 0, cashbackValues = 0;
    boolean hasOngoingTransaction = false;

    Address addressSelected;
    /**
     * productIds is the comma-joined list of cart product ids. collectProductIds builds it, a
     * chosen substitution rewrites one entry in it, and the condition 2 product-check branch
     * replaces it with the server's product_id value.
     */
    String pluSubtitution, productIds = "", outletCode, outletName, listOutlet, oldOutletSelected;
    /**
     * indicatorSubtitution is the position in carts of the item being substituted.
     * showSubtitutionProducts sets it, and the substitution pick callback reads it back.
     */
    int outletId, masterBaru, condition, indicatorSubtitution;
    LinearLayout layoutLinkSelling;

    Integer cartToBeRemoved = null;
    /**
     * cartsNeedResep is rebuilt in inputFieldAction from the carts whose getResep is true.
     * removeProductWithResep later removes those items through the adapter.
     */
    List<Cart> carts = new ArrayList<>(), cartsNeedResep = new ArrayList<>();
    List<Cart> cartsValidation = new ArrayList<>(), cartsValidationStok = new ArrayList<>();
    /**
     * productSubtitution collects one Subtitution per pick in the substitution sheet.
     * doInitCheckout updates its quantities, and saveSubtitutionReport persists it.
     */
    ArrayList<Subtitution> productSubtitution = new ArrayList<>();
    boolean dokterSiagaKonsulActive = false;
    String productCannotDokterSiaga = "";
    boolean dokterSiagaNeedFilePendukung = false;
    List<Product> linkSellingProducts = new ArrayList<>();
    /**
     * isUseCollectionStock comes from config at creation. isSubtitution is recomputed on every
     * product check from data2 and config, and it decides the info icon, the adapter mode and the
     * pay-button warning.
     */
    boolean isUseCollectionStock, stockKosong, isSubtitution;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_activity);
        DebugUtils.getInstance().v("onCreate: CartActivity");
        account = getDbHelper().getLoggedinAccount();
        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // A pharmacy counts as chosen only when a non-empty name is stored. The guarantee switch
        // starts in the same state, and showGuarantee later keeps the two flags tied.
        isChooseApotek = getDbHelper().getApotekName() != null && !getDbHelper().getApotekName().isEmpty();
        isGuarantee = isChooseApotek;
        // Config is stored as JSON in preferences. The "{}" default yields a Config whose fields
        // are unset rather than a missing object.
        Config config = new Gson().fromJson(PreferenceManager.INSTANCE.getString(
                this, "config", "{}"), Config.class);
        String conConfig = config != null ? config.isUseNewCheckCollectionStock() : "0";

        // The literal is compared first, so a null config value yields false instead of throwing.
        // Only "1" in any letter case turns the newer collection-stock handling on.
        isUseCollectionStock = "1".equalsIgnoreCase(conConfig);

        // toolbar init start...
        View toolbar = findViewById(R.id.appBarToolbar);
        // These views are looked up inside the included app bar view, not the activity root,
        // because the toolbar layout carries its own ids.
        ivBack = toolbar.findViewById(R.id.iv_back);
        tvTitle = toolbar.findViewById(R.id.tv_title);
        ivInfo = toolbar.findViewById(R.id.iv_info);

        ivBack.setOnClickListener(v -> finish());

        tvTitle.setText(getString(R.string.cart_title));

        ivInfo.setOnClickListener(v -> showInformation());
        // toolbar init end...

        layoutCartMain = findViewById(R.id.cart_activity_layout_main);
        layoutCartEmpty = findViewById(R.id.cart_activity_layout_empty);
        recyclerProduct = findViewById(R.id.cart_activity_recycler);
        recyclerPromo = findViewById(R.id.cart_activity_recycler_promo);

        totalText = findViewById(R.id.cart_activity_total_text);
        totalCashback = findViewById(R.id.cart_activity_total_cashback);
        layoutCashback = findViewById(R.id.cashback_value_layout);
        textProductPilihan = findViewById(R.id.text_product_pilihan);
        layoutApotekPilihan = findViewById(R.id.layout_apotek_pilihan);
        btnTambahItem = findViewById(R.id.btn_tambah_item);
        ivGuarantee = findViewById(R.id.iv_guarantee);
        scGuarantee = findViewById(R.id.sc_guarantee);
        clGuarantee = findViewById(R.id.cl_guarantee);

        layoutLinkSelling = findViewById(R.id.cart_activity_linkselling_layout);
        recyclerLinkSelling = findViewById(R.id.cart_activity_linkselling_recycler);
        linkSellingAdapter = new LinkSellingRecyclerAdapter(act(), linkSellingProducts);
        recyclerLinkSelling.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
        recyclerLinkSelling.setHasFixedSize(false);
        recyclerLinkSelling.setNestedScrollingEnabled(true);
        recyclerLinkSelling.setAdapter(linkSellingAdapter);

        layoutApotekPilihan.setVisibility(View.GONE);

        recyclerProduct.setNestedScrollingEnabled(false);
        recyclerProduct.setLayoutManager(new LinearLayoutManager(this));

        // cashbackValues is still 0 here. The real cashback is computed only when minimum
        // requirements return.
        cashbackValue = cashbackValues;

        messagePromo = sharedPreferences.getString("message_promo", "");

        // promoText is bound only when a stored promo message exists, so it stays null otherwise.
        // onResume checks for null before touching it on the pharmacy branch.
        if (!messagePromo.isEmpty()) {
            promoText = findViewById(R.id.cart_activity_promo_text);
            promoText.setVisibility(View.VISIBLE);
            promoText.setText(messagePromo);
        }

        // The delivery address is kept as JSON under address_selected. With no stored value, "{}"
        // gives an Address whose coordinates are null, and the product check then sends null
        // latitude and longitude.
        addressSelected = new Gson().fromJson(PreferenceManager.INSTANCE.getString(
                this,"address_selected","{}"), Address.class);

        // Explains the two states of the guarantee switch in a non-dismissable dialog. Bold labels
        // are built with StringStyleBuilder.
        ivGuarantee.setOnClickListener(view -> {
            StringStyleBuilder builder = new StringStyleBuilder();
            builder.addBold("ON");
            builder.addRegular(" : Bisa diantar cepat!");
            builder.addRegular("\nProduk dikirim sesuai stok produk apotek pilihan.\n\n");
            builder.addBold("OFF");
            builder.addRegular(" : Beli lebih banyak!");
            builder.addRegular("\nSistem akan mencarikan apotek sesuai jumlah product yang diinginkan.");

            SpannableStringBuilder message = builder.get();
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setTitle("Jaminan 24 menit sampai!")
                    .setDismissable(false)
                    .setMessage(message).show();
        });

        // Turning the guarantee on reruns the product check, which itself chains into minimum
        // requirements. Turning it off skips straight to minimum requirements, so the quantity
        // clamping in both handlers follows the new flag.
        scGuarantee.setOnCheckedChangeListener((compoundButton, b) -> {
            showLoading();
            isGuarantee = b;
            if (b) {
                checkProductOnCart();
            } else {
                initApiCall(INDICATOR_CALL_GET_MINIMUM_REQUIREMENTS);
            }
        });

        btnTambahItem.setOnClickListener(view -> AppUtils.getInstance()
                .clearStartActivity(act(), ProductSearchActivity.class));

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Builds a non-cancelable notes dialog. In substitution mode it shows the substitution note.
     * Otherwise it shows the default note, with the minimum payment replacing "[price]", or hides
     * the minimum row when the stored minimum is 0 or less.
     */
    private void showInformation() {
        View cartNote = getLayoutInflater().inflate(R.layout.cart_note_activity, null);
        View layoutMiniumCartNote = cartNote.findViewById(R.id.cart_note_minimum_layout);
        TextView cartNoteMinimum = cartNote.findViewById(R.id.cart_note_minimum);
        LinearLayout defaultNote = cartNote.findViewById(R.id.l_default_note), subtitutionNote = cartNote.findViewById(R.id.l_subtitution_note);
        Button cartNoteButton = cartNote.findViewById(R.id.cart_note_button);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(cartNote);
        dialogBuilder.setCancelable(false);

        AlertDialog alertDialog = dialogBuilder.create();

        if (isSubtitution) {
            defaultNote.setVisibility(View.GONE);
            subtitutionNote.setVisibility(View.VISIBLE);
            // setTitle is called on the activity itself, not on the dialog.
            setTitle("Informasi Penting Mengenai\nPengiriman Produk");
        } else {
            defaultNote.setVisibility(View.VISIBLE);
            subtitutionNote.setVisibility(View.GONE);
            setTitle(getString(R.string.cart_ketentuan_title));

            if (getDbHelper().getMinimumPayment() > 0) {
                cartNoteMinimum.setText(getString(R.string.cart_ketentuan_first_text)
                        .replace("[price]", AppUtils.getInstance().currencyFormat(
                                getDbHelper().getMinimumPayment())));
            } else {
                layoutMiniumCartNote.setVisibility(View.GONE);
            }
        }

        cartNoteButton.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Deletes the item from the database only and leaves the in-memory carts list alone. It then
     * clears the pending single removal and recomputes the contraception flag.
     */
    public void removeItem(Cart cart) {
        getDbHelper().removeCart(cart);
        cartToBeRemoved = null;
        checkProductContraception();
    }

    /**
     * Swaps to the empty-cart layout and loads promo products for recyclerPromo. This is also
     * reached when a minimum-requirements response finds no carts.
     */
    public void switchLayoutCartEmpty() {
        LayoutUtils.getInstance().setVisibility(layoutCartEmpty, true);
        LayoutUtils.getInstance().setVisibility(layoutCartMain, false);
        initApiCall(INDICATOR_CALL_GET_PROMO);
    }

    /**
     * Does nothing when no prescription items were collected. Otherwise it removes each one from
     * the adapter by product id and offers to continue. Continuing reruns inputFieldAction, which
     * rebuilds cartsNeedResep from the remaining items.
     */
    public void removeProductWithResep() {
        if (cartsNeedResep != null && !cartsNeedResep.isEmpty()) {
            for (Cart c : cartsNeedResep) {
                adapter.remove(c.getProductId());
            }

            new MessageHelper(this)
                    .setMessage("Produk yang membutuhkan resep telah dihilangkan dari keranjang")
                    .setDismissable(false)
                    .setOkButton("LANJUT", (dialog, which) -> inputFieldAction())
                    .setCancelButton("Keranjang")
                    .show();
        }
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            // Outlet code and masterBaru are sent only when a pharmacy is chosen. Otherwise they
            // are 0 and null. A null stored apotek id becomes 0.
            case INDICATOR_CALL_GET_DATA_LINK_SELLING:
                if (isChooseApotek) {
                    masterBaru = getDbHelper().getMasterBaru();
                    outletCode = String.valueOf(getDbHelper().getOutletCode());
                } else {
                    masterBaru = 0;
                    outletCode = null;
                }

                int apotekId = getDbHelper().getApotekId() != null ? getDbHelper().getApotekId() : 0;

                return getApiService().getDataLinkSelling(productIds, outletCode, masterBaru, apotekId);
            // patientId stays 0 unless the stored apotek id is positive. The fixed paging and
            // empty filter arguments are passed unchanged on every promo call.
            case INDICATOR_CALL_GET_PROMO:
                int patientId = 0;

                if (getDbHelper().getApotekId() > 0) {
                    patientId = getDbHelper().getApotekId();
                }

                return getApiService()
                        .searchProductEncoded(
                                "promo",
                                getDbHelper().getUserId(),
                                1,
                                1,
                                "",
                                "",
                                "",
                                patientId
                         );
            // Uses the PLU of the tapped cart item, the outletId left by the last product check,
            // and the current productIds.
            case INDICATOR_CALL_SUBTITUTION:
                return getApiService().subtitution(pluSubtitution, String.valueOf(outletId), productIds, 1);
            case INDICATOR_CALL_PROFILE:
                // A logged-in account without a user id requests profile 0.
                return getApiService().profil(account.getUserId() != null ? account.getUserId() : 0);
            // The selected apotek code wins over the stored outlet code. masterBaru and listOutlet
            // are reread from the database on each check, replacing any values held in the fields.
            case INDICATOR_CALL_CHECK_PRODUCT:
                String getAddressLatitude = null;
                String getAddressLongitude = null;

                outletCode = getDbHelper().getSelectedApotekCode() != null && !getDbHelper().getSelectedApotekCode().isEmpty()
                        ? getDbHelper().getSelectedApotekCode()
                        : String.valueOf(getDbHelper().getOutletCode());
                masterBaru = getDbHelper().getMasterBaru();
                listOutlet = getDbHelper().getOutletList();


                // Each coordinate is sent as null when there is no address or that coordinate is
                // missing.
                if (addressSelected != null) {
                    getAddressLatitude = addressSelected.getLatitude() != null
                            ? String.valueOf(addressSelected.getLatitude())
                            : null;
                    getAddressLongitude = addressSelected.getLongitude() != null
                            ? String.valueOf(addressSelected.getLongitude())
                            : null;
                }

                return getApiService().checkProductOnCart(outletCode,
                        masterBaru,
                        listOutlet,
                        productIds,
                        getAddressLatitude,
                        getAddressLongitude,
                        "3",
                        "cart-android");
            // Builds two pipe-joined id lists. Gift items, either prefixed BING_ or flagged
            // isBingkisan, go only into productId and gain the prefix if missing. All other items
            // go into both lists. For example, ids 12, BING_7 and a flagged 9 give productId
            // "12|BING_7|BING_9" and productPacket "12".
            case INDICATOR_CALL_GET_MINIMUM_REQUIREMENTS:
                StringBuilder productPacket = new StringBuilder();
                StringBuilder productId = new StringBuilder();

                if (carts != null && !carts.isEmpty()) {
                    for (Cart cart : carts) {
                        if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                            String pId = cart.getProductId().startsWith("BING_") ? "" : "BING_";

                            productId.append(pId).append(cart.getProductId()).append("|");
                        } else {
                            productId.append(cart.getProductId()).append("|");
                            productPacket.append(cart.getProductId()).append("|");
                        }
                    }

                    // Removes only the single trailing pipe. Pattern.quote is needed because a
                    // bare "|" is regex alternation. Empty carts leave both strings empty.
                    productId = new StringBuilder(productId.toString().replaceAll(Pattern.quote("|") + "$", ""));
                    productPacket = new StringBuilder(productPacket.toString()
                            .replaceAll(Pattern.quote("|") + "$", ""));
                }

                return getApiService().checkMinimumRequirements(
                        productPacket.toString(), productId.toString(), getDbHelper().getUserId()
                );
            default:
                return super.getCall(indicator);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        switch (indicator) {
            // Promo and link-selling failures are silent. Those sections just stay as they were.
            case INDICATOR_CALL_GET_PROMO:
            case INDICATOR_CALL_GET_DATA_LINK_SELLING:
                dismissLoading();
                break;
            case INDICATOR_CALL_CHECK_PRODUCT:
            case INDICATOR_CALL_SUBTITUTION:
                dismissLoading();
                LayoutUtils.getInstance().customToast(this, message);
                break;
            // Profile failure loops: OK shows loading and retries the same call until it succeeds,
            // because the dialog cannot be dismissed otherwise.
            case INDICATOR_CALL_PROFILE:
                dismissLoading();
                new MessageHelper(this)
                        .setMessage("Terjadi kesalahan saat mengambil data.")
                        .setDismissable(false)
                        .setOkButton("OK", (dialog, which) -> {
                            showLoading();
                            initApiCall(INDICATOR_CALL_PROFILE);
                        }).show();
                break;
            case INDICATOR_CALL_GET_MINIMUM_REQUIREMENTS:
                dismissLoading();
                LayoutUtils.getInstance().customToast(this, message);
                break;
            default:
                super.doOnApiCallFail(indicator, message);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            // A null body skips all reconciliation and still falls through to dismissLoading and
            // the minimum-requirements call below.
            case INDICATOR_CALL_CHECK_PRODUCT:
                if (response.body() != null) {
                    JsonObject dataResponse = response.body().get("data").getAsJsonObject();
                    Type type = new TypeToken<Collection<Product>>() {
                    }.getType();
                    List<Product> rowDataProduct = AppUtils.getInstance().gsonFormatter().fromJson(dataResponse.get("products"), type);
                    // Flags are reset on every check. showGuarantee(isGuarantee) keeps the switch
                    // visible only if a pharmacy is chosen and the guarantee is already on, and
                    // forces isGuarantee false otherwise.
                    stockKosong = false;
                    isSubtitution = false;
                    showGuarantee(isGuarantee);

                    if (response.body().has("data2")
                            && !response.body().get("data2").isJsonNull()) {
                        JsonObject data2 = response.body().get("data2").getAsJsonObject();

                        if (data2 != null) {
                            // Any non-empty data2 object enables substitution mode, but only when
                            // the config switch onOffSubstitutionFeature is "1".
                            if (!data2.entrySet().isEmpty()) {
                                Config config = new Gson().fromJson(PreferenceManager.INSTANCE.getString(
                                        this, "config", "{}"), Config.class);
                                String conSubstitutionFeature = config != null ? config.getOnOffSubstitutionFeature() : "0";
                                isSubtitution = "1".equalsIgnoreCase(conSubstitutionFeature);
                            }

                            // A missing or JSON-null condition becomes -1, which matches neither
                            // branch below.
                            condition = data2.has("condition")
                                    && !data2.get("condition").isJsonNull()
                                    ? data2.get("condition").getAsInt() : -1;

                            // Condition 4 shows a fixed notice only when data2 carries a valid
                            // message. It then takes outletId from the stored apotek and turns the
                            // guarantee off.
                            if (4 == condition) {
                                if (DataUtils.getInstance().isValid(data2, "message")) {
                                    new MessageHelper(this)
                                            .setDismissable(false)
                                            .setMessage("Beberapa produk tidak tersedia di apotek terdekat sesuai alamat pengiriman Anda.")
                                            .show();
                                }
                                outletId = getDbHelper().getApotekId();
                                showGuarantee(false);
                            } else if (condition == 2) {
                                if (data2.has("outlet_id")) {
                                    outletId = data2.get("outlet_id").getAsInt();
                                    outletName = data2.get("outlet_name").getAsString();
                                    outletCode = data2.get("outlet_code").getAsString();
                                    masterBaru = data2.get("master_baru").getAsInt();
                                    listOutlet = data2.get("collection").getAsString();
                                    productIds = data2.get("product_id").getAsString();

                                    getDbHelper().deleteSelectedApotek();
                                    getDbHelper().insertSelectedApotek(outletId, outletName, outletCode);

                                    checkProductOnCart();
                                    return;
                                } else {
                                    showGuarantee(false);
                                }
                            }
                        }
                    }

                    // With collection stock on, the outlet picked by the server overrides
                    // outletId, which the substitution request sends next.
                    if (isUseCollectionStock) {
                        if(response.body().has("outlet_selection_info")){
                           JsonObject infoApotekPilih = response.body().get("outlet_selection_info").getAsJsonObject();
                            if (infoApotekPilih.has("outlet_id")){
                                outletId = infoApotekPilih.get("outlet_id").getAsInt();
                            }
                        }
                    }

                    // A blinking info icon signals that substitutions are available. The static
                    // icon is the placeholder and the error fallback.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(ivInfo)
                            .load(isSubtitution ? R.drawable.ic_info_blink : R.drawable.ic_info_white)
                            .placeholder(R.drawable.ic_info_white)
                            .error(R.drawable.ic_info_white);

                    requestBuilder.into(ivInfo);

                    // Matches cart items to server products by id, ignoring case. Each matched
                    // item gets fresh stock, max qty and substitution count, then a recomputed
                    // subtotal that is stored with setCart.
                    for (Cart itemCart : carts) {
                        for (Product row : rowDataProduct) {
                            if (itemCart.getProductId().equalsIgnoreCase(String.valueOf(row.getID()))) {
                                itemCart.setStock(row.getStock());
                                itemCart.setProductMaxQty(row.getMaxQty());
                                itemCart.setSubtitutionCount(row.getSubtitutionCount());

                                // With the guarantee on, quantity is cut to the largest multiple
                                // of the multiply quantity that fits the stock. For example, stock
                                // 7, multiple 3 and quantity 10 give floor(7 / 3) * 3 = 6. Stock 0
                                // gives 0.
                                if (isGuarantee) {
                                    if (itemCart.getQuantity() > itemCart.getStock()) {
                                        itemCart.setQuantity(
                                                Math.floor((double) itemCart.getStock() / itemCart.getProductMultiplyQty()) * itemCart.getProductMultiplyQty()
                                        );
                                    }
                                }

                                // Subtotal is recomputed for every matched item, clipped or not,
                                // so price changes from the server still reach it.
                                itemCart.setSubtotal(itemCart.getQuantity() * itemCart.getProductPrice());

                                AppUtils.getInstance().setCart(this, itemCart);
                            }
                        }
                    }
                }

                // Loading is hidden before the next call. The minimum-requirements handler shows
                // no loading of its own.
                dismissLoading();
                initApiCall(INDICATOR_CALL_GET_MINIMUM_REQUIREMENTS);
                break;
            case INDICATOR_CALL_SUBTITUTION:
                dismissLoading();
                if (response.body() != null && response.body().has("data")) {
                    // Throws if data is not an array. A missing data key falls to the toast branch
                    // below.
                    String data = response.body().get("data").getAsJsonArray().toString();
                    Type type = new TypeToken<Collection<Product>>() {
                    }.getType();
                    ArrayList<Product> products = AppUtils.getInstance().gsonFormatter().fromJson(data, type);

                    for (Product p : products) {
                        // Marks each product as a substitute before the sheet shows it.
                        p.setSubstitution(true);
                    }

                    SubtitutionBottomSheet subtitutionBottomSheet = new SubtitutionBottomSheet()
                            .setData(products)
                            .setOnItemClickListener(prod -> {

                                // Records the swap: the old id parsed as int, the old quantity,
                                // the new id, and the new product's multiply quantity as its
                                // starting quantity. doInitCheckout later overwrites that quantity
                                // with the final one.
                                Subtitution subtitution = new Subtitution(
                                        Integer.parseInt(carts.get(indicatorSubtitution).getProductId()),
                                        (int) carts.get(indicatorSubtitution).getQuantity(),
                                        prod.getID(),
                                        prod.getMultiplyQty()
                                );

                                productSubtitution.add(subtitution);

                                String oldProductId = String.valueOf(carts.get(indicatorSubtitution).getProductId());
                                String newProductId = String.valueOf(prod.getID());
                                // Replaces the old id in place and keeps the order. For example,
                                // "12,34,56" with 34 swapped for 99 gives "12,99,56". The -1 limit
                                // keeps empty entries, so the element count never changes.
                                productIds = Arrays.stream(productIds.split(",", -1))
                                        .map(id -> id.equals(oldProductId) ? newProductId : id)
                                        .collect(Collectors.joining(","));

                                // The old item leaves the database before the new one is added.
                                // The new item starts at its multiply quantity, with subtotal
                                // price times that quantity.
                                getDbHelper().removeCart(carts.get(indicatorSubtitution));

                                prod.setQuantity(prod.getMultiplyQty());

                                // The quantity argument and the subtotal argument are both derived
                                // from the multiply quantity set just above.
                                Cart newCart = new Cart(
                                        String.valueOf(prod.getID()),
                                        prod.getImage(),
                                        prod.getImageV2(),
                                        prod.getName(),
                                        prod.getPrice().doubleValue(),
                                        prod.getPriceOld(),
                                        Integer.parseInt(prod.getProductTypeId()),
                                        prod.getMaxQty(),
                                        prod.getMultiplyQty(),
                                        prod.getResep(),
                                        prod.getIsPrekursor(),
                                        prod.getTag(),
                                        prod.getMultiplyQty(),
                                        prod.getPrice().doubleValue() * prod.getMultiplyQty(),
                                        prod.getSatuan(),
                                        prod.getPacket(),
                                        prod.getStock(),
                                        prod.getSubtitutionCount(),
                                        prod.getPlu(),
                                        prod.isValidateOcr(),
                                        "",
                                        ""
                                );

                                AppUtils.getInstance().addToCart(this, newCart);
                                // The replacement keeps the old list position, so only that
                                // adapter row is refreshed. The product check that follows
                                // refreshes stock, limits and totals.
                                carts.set(indicatorSubtitution, newCart);
                                if (recyclerProduct.getAdapter() != null) {
                                    recyclerProduct.getAdapter().notifyItemChanged(indicatorSubtitution);
                                }
                                checkProductContraception();
                                checkProductOnCart();
                                // The listener is a Kotlin function type, so the lambda must
                                // return Unit.
                                return Unit.INSTANCE;
                            });
                    subtitutionBottomSheet.show(getSupportFragmentManager());
                } else {
                    LayoutUtils.getInstance().customToast(this, "Tidak ada produk subtitusi yang ditemukan!");
                }
                break;
            case INDICATOR_CALL_PROFILE:
                dismissLoading();
                // requireNonNull throws on an empty body rather than building an account from
                // null.
                Account accountFromResponse = AppUtils.getInstance().gsonFormatter().fromJson(
                        Objects.requireNonNull(response.body()).get("data"), Account.class
                );

                // Keeps the local user id and password. Every other field comes from the server's
                // profile data.
                account = new Account(
                        account.getUserId(),
                        accountFromResponse.getUsername(),
                        account.getPassword(),
                        accountFromResponse.getCountryId(),
                        accountFromResponse.getProvinceId(),
                        accountFromResponse.getCityId(),
                        accountFromResponse.getDistrictId(),
                        accountFromResponse.getVillageId(),
                        accountFromResponse.getVillage(),
                        accountFromResponse.getZipCode(),
                        accountFromResponse.getLatitude(),
                        accountFromResponse.getLongitude(),
                        accountFromResponse.getPrefix(),
                        accountFromResponse.getName(),
                        accountFromResponse.getLastName(),
                        accountFromResponse.getGender(),
                        accountFromResponse.getAddress(),
                        accountFromResponse.getMobilePhone(),
                        accountFromResponse.getMobilePhoneVerified(),
                        accountFromResponse.getBirthDate(),
                        accountFromResponse.getReferralCode(),
                        accountFromResponse.getAddressString(),
                        accountFromResponse.getAddressNote(),
                        accountFromResponse.isActive()
                );
                break;
            case INDICATOR_CALL_GET_MINIMUM_REQUIREMENTS:
                // The minimum stored here is what showInformation, inputFieldAction and
                // doInitCheckout compare against.
                getDbHelper().setMinimumPayment(
                        Objects.requireNonNull(response.body()).get("minimum").getAsDouble()
                );

                // Read by checkOnGoingOrder when the user taps pay.
                hasOngoingTransaction = response.body().get("has_ongoing_transaction").getAsBoolean();

                cashbackValues = response.body().get("potensi_cashback_value").getAsDouble();
                boolean cashback = response.body().get("potensi_cashback").getAsBoolean();

                // The server sends a percentage, and it is applied to totalCart. potensi_cashback
                // alone decides whether the row is visible.
                cashbackValue = (totalCart * cashbackValues) / 100;
                totalCashback.setText(AppUtils.getInstance().currencyFormat(cashbackValue));
                LayoutUtils.getInstance().setVisibility(layoutCashback, cashback);

                // product maps product ids to limits. A cart item matches its key ignoring case.
                if (response.body().has("product")) {
                    JsonObject rowsProduct = response.body().get("product").getAsJsonObject();
                    Set<Map.Entry<String, JsonElement>> dataProduct = rowsProduct.entrySet();

                    for (Map.Entry<String, JsonElement> prod : dataProduct) {
                        for (Cart itemCart : carts) {
                            if (!itemCart.getProductId().equalsIgnoreCase(prod.getKey())) {
                                continue;
                            }

                            JsonObject valueProduct = prod.getValue().getAsJsonObject();
                            int maxQty = valueProduct.get("max_qty").getAsInt();

                            // With the guarantee on, max qty can only shrink and quantity is cut
                            // to a multiple. For example, max 5, multiple 2 and quantity 8 give
                            // floor(5 / 2) * 2 = 4. With it off, the server's max is taken as is
                            // and quantity is left alone.
                            if (isGuarantee) {
                                if (maxQty < itemCart.getProductMaxQty()) {
                                    itemCart.setProductMaxQty(maxQty);
                                }

                                if (itemCart.getQuantity() > itemCart.getProductMaxQty()) {
                                    itemCart.setQuantity(
                                            Math.floor((double) itemCart.getProductMaxQty() / itemCart.getProductMultiplyQty()) * itemCart.getProductMultiplyQty()
                                    );
                                }
                            } else {
                                itemCart.setProductMaxQty(maxQty);
                            }

                            itemCart.setSubtotal(itemCart.getQuantity() * itemCart.getProductPrice());

                            AppUtils.getInstance().setCart(this, itemCart);
                        }
                    }
                }

                // A new adapter is built on each response, so it always wraps the current carts
                // list and the current mode flags. No carts means the empty layout, plus a promo
                // call.
                if (carts != null && !carts.isEmpty()) {
                    adapter = new CartRecyclerAdapter(this, carts);
                    recyclerProduct.setAdapter(adapter);
                    adapter.setSubtitution(isSubtitution);
                    adapter.setGuarantee(isGuarantee);

                    adapter.calculateTotal();
                    adapter.notifyDataSetChanged();
                } else {
                    switchLayoutCartEmpty();
                }

                // Needs success "1" and non-empty data and data_name. The items listed in data2
                // lose their packet flag in memory, and the toast names them from data_name.
                if (response.body().has("produktidakbisapaket")) {
                    if (response.body().get("produktidakbisapaket").getAsJsonObject().has("success")
                            && response.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1")) {
                        if (response.body().get("produktidakbisapaket").getAsJsonObject().has("data")
                                && !response.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty()) {
                            if (response.body().get("produktidakbisapaket").getAsJsonObject().has("data_name")
                                    && !response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()) {
                                Type type = new TypeToken<Collection<Product>>() {
                                }.getType();
                                List<Product> rowDataProduct = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("produktidakbisapaket").getAsJsonObject().get("data2"), type);

                                for (Product datum : rowDataProduct) {
                                    for (Cart cartItem : carts) {
                                        if (!cartItem.getProductId().equalsIgnoreCase(String.valueOf(datum.getID()))) {
                                            continue;
                                        }

                                        cartItem.setPacket(false);
                                    }
                                }

                                LayoutUtils.getInstance().customToast(this, getString(
                                        R.string.cart_product_tidak_bisa_paket,
                                        response.body().get("produktidakbisapaket")
                                                .getAsJsonObject().get("data_name").getAsString()
                                ));
                            }
                        }
                    }
                }

                List<String> messages = new ArrayList<>();

                // Out-of-stock items are named in the message. Their pipe-separated ids in data
                // are removed through the adapter built just above.
                if (response.body().has("produkoos")) {
                    if (response.body().get("produkoos").getAsJsonObject().has("success")
                            && response.body().get("produkoos").getAsJsonObject().get("success").getAsString().equals("1")) {
                        if (response.body().get("produkoos").getAsJsonObject().has("data")
                                && !response.body().get("produkoos").getAsJsonObject().get("data").getAsString().isEmpty()) {
                            if (response.body().get("produkoos").getAsJsonObject().has("data_name")
                                    && !response.body().get("produkoos").getAsJsonObject().get("data_name").getAsString().isEmpty()) {

                                String productNames = response.body().get("produkoos").getAsJsonObject().get("data_name").getAsString();

                                messages.add(getString(
                                        R.string.cart_product_out_stock,
                                        productNames
                                ));

                                String[] cartIds = response.body().get("produkoos")
                                        .getAsJsonObject().get("data").getAsString().split(Pattern.quote("|"));

                                for (String cartId : cartIds) {
                                    adapter.remove(cartId);
                                }
                            }
                        }
                    }
                }

                // One message is shown as it is. Several are joined as dash lines. For example, A
                // and B give "- A\n- B".
                StringBuilder message = new StringBuilder();
                if (messages.size() == 1) {
                    message = new StringBuilder(messages.get(0));
                } else if (messages.size() > 1) {
                    for (String msg : messages) {
                        message.append(message.length() == 0 ? "" : "\n").append("- ").append(msg);
                    }
                }

                if (message.length() > 0) {
                    new MessageHelper(this)
                            .setMessage(String.valueOf(message))
                            .setDismissable(false)
                            .show();
                }

                getMinimumPaymentSuccess = true;

                // Both flags are reset on every response and set only when the server reports the
                // consultation active. productCannotDokterSiaga is not reset here, so it keeps its
                // last non-empty value.
                dokterSiagaKonsulActive = false;
                dokterSiagaNeedFilePendukung = false;

                if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_konsul_active")) {
                    if (response.body().get("doktersiaga_konsul_active").getAsBoolean()) {
                        dokterSiagaKonsulActive = true;

                        StringBuilder messageNotAllow = new StringBuilder();
                        if (DataUtils.getInstance().isValidString(response.body(), "doktersiaga_konsul_product_exclude")) {
                            messageNotAllow.append(response.body().get("doktersiaga_konsul_product_exclude").getAsString());
                        }
                        if (messageNotAllow.length() > 0) {
                            productCannotDokterSiaga = messageNotAllow.toString();
                        }

                        dokterSiagaNeedFilePendukung = DataUtils.getInstance().isValid(response.body(), "doktersiaga_need_file_pendukung")
                                && response.body().get("doktersiaga_need_file_pendukung").getAsBoolean();
                    }
                }

                // Ends the chain started by onResume or the product check: dismiss loading,
                // recompute the contraception flag, then fetch link-selling products.
                dismissLoading();

                checkProductContraception();

                initApiCall(INDICATOR_CALL_GET_DATA_LINK_SELLING);
                break;
            case INDICATOR_CALL_GET_PROMO:
                JsonObject object = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();

                // Promos are shown only when totalData is positive. Otherwise recyclerPromo is
                // left as it was.
                if (object.get("totalData").getAsInt() > 0) {
                    Type type = new TypeToken<List<Product>>() {
                    }.getType();
                    List<Product> dataProduct = AppUtils.getInstance().gsonFormatter().fromJson(object.get("output"), type);
                    recyclerPromo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    recyclerPromo.setHasFixedSize(false);
                    recyclerPromo.setNestedScrollingEnabled(true);

                    ProductDetailRelatedRecyclerAdapter recyclerAdapter = new ProductDetailRelatedRecyclerAdapter(
                            this, dataProduct
                    );

                    recyclerPromo.setAdapter(recyclerAdapter);
                    recyclerPromo.setVisibility(View.VISIBLE);
                }
                break;
            case INDICATOR_CALL_GET_DATA_LINK_SELLING:
                // The section is hidden for an empty array and shown otherwise.
                JsonArray arrayLinkSelling = Objects.requireNonNull(response.body()).get("data").getAsJsonArray();
                if(arrayLinkSelling != null && !arrayLinkSelling.isEmpty()) {
                    layoutLinkSelling.setVisibility(View.VISIBLE);
                }else{
                    layoutLinkSelling.setVisibility(View.GONE);
                }
                Type type = new TypeToken<Collection<Product>>() {
                }.getType();
                List<Product> array = AppUtils.getInstance()
                        .gsonFormatter()
                        .fromJson(arrayLinkSelling, type);
                if (array != null) {
                    // The list is refilled in place, not reassigned, because it is the instance
                    // handed to linkSellingAdapter in onCreate.
                    linkSellingProducts.clear();
                    linkSellingProducts.addAll(array);
                    linkSellingAdapter.notifyDataSetChanged();
                }
                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Final gate before leaving the cart. If minimum requirements never loaded, it restarts this
     * activity with its own intent to rerun the load chain. A total under the minimum shows a
     * dialog and stops.
     */
    private void doInitCheckout() {
        if (!getMinimumPaymentSuccess) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
            return;
        }

        if (adapter.calculateTotal() < getDbHelper().getMinimumPayment()) {
            new MessageHelper(this)
                    .setMessage(ContextCompat.getString(this, R.string.cart_bayar_kurang)
                            .replace("[price]", AppUtils.getInstance().currencyFormat(getDbHelper().getMinimumPayment())))
                    .setDismissable(false)
                    .setOkButton(ContextCompat.getString(this, R.string.cart_bayar_kurang_button), null)
                    .show();
            return;
        }

        // Clears the stored cart and rewrites it from carts, so the database matches the
        // quantities adjusted by the server responses.
        getDbHelper().clearCart();
        for (Cart c : carts) {
            getDbHelper().upsertCart(this, c, true);
        }

        // Each recorded substitution takes the final quantity of the cart item whose id equals its
        // substitute id.
        for (Subtitution subtit : productSubtitution) {
            for (Cart c : carts) {
                if (Objects.equals(String.valueOf(subtit.getSubstituteProductId()), c.getProductId())) {
                    subtit.setSubstituteQty((int) c.getQuantity());
                }
            }
        }

        checkoutCarts.setCartList(carts);

        if (account != null) {
            // Checkout only proceeds when the new_checkout config is "1". Otherwise a toast is
            // shown and nothing is launched.
            String configNewCheckout = getDbHelper().getConfigParam("new_checkout", "");
            if (!configNewCheckout.equals("1")) {
                LayoutUtils.getInstance().customToast(this, getString(R.string.error_checkout_config));
                return;
            }
            saveSubtitutionReport();
            Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
            intent.putExtra("INDICATOR_EXTRA_IS_NEED_APOTEK", isGuarantee);
            startActivity(intent);
        } else {
            // A guest is sent to login with the cart attached. The login result sets account in
            // onActivityResult.
            Intent intent = new Intent(act(), LoginActivity.class);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
            intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", false);
            intent.putExtra("INDICATOR_EXTRA_IS_NEED_APOTEK", isGuarantee);
            startActivityForResult(intent, INDICATOR_INTENT_LOGIN);
        }
    }

    /**
     * Does nothing before the first adapter exists. Otherwise it deletes the items the adapter
     * holds as pending removal from both the database and carts, then clears the adapter's pending
     * state.
     */
    private void forceRemovePendingCart() {
        if (adapter == null) {
            return;
        }
        if (adapter.cartsPendingRemoval != null && !adapter.cartsPendingRemoval.isEmpty()) {
            for (Cart cartPendingRemoval : adapter.cartsPendingRemoval) {
                for (Cart cart : carts) {
                    if (cart.getProductId().equals(cartPendingRemoval.getProductId())) {
                        getDbHelper().removeCart(cart);
                        // The break right after remove stops iterating carts, so removing inside
                        // the for-each never hits a concurrent modification.
                        carts.remove(cart);
                        break;
                    }
                }
            }
        }

        adapter.clearAllHandledRemoval();
    }

    boolean isContraception = false;

    /**
     * True when any item id equals either contraception constant, ignoring case. A null or empty
     * carts list leaves the previous value untouched.
     */
    private void checkProductContraception() {
        if (carts != null && !carts.isEmpty()) {
            isContraception = false;

            for (Cart cart : carts) {
                if (cart.getProductId() != null) {
                    if (cart.getProductId().equalsIgnoreCase(Constant.CONTRACEPTION.POSTINOR) || cart.getProductId().equalsIgnoreCase(Constant.CONTRACEPTION.POSTPIL)) {
                        isContraception = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A no-op on an empty cart, so callers that showed loading before calling it get no response
     * to dismiss it.
     */
    public void checkProductOnCart() {
        if (!carts.isEmpty()) {
            initApiCall(INDICATOR_CALL_CHECK_PRODUCT);
        }
    }

    /**
     * Opens the substitution sheet for one item in delete mode. The delete callback removes the
     * returned id through the adapter.
     */
    public void bottomSheetDelete(Cart cart) {
        SubtitutionBottomSheet subtitutionBottomSheet = new SubtitutionBottomSheet()
                .setDatum(cart)
                .setOnDeleteClicked(s -> {
                    adapter.remove(s);
                    return Unit.INSTANCE;
                });
        subtitutionBottomSheet.show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both consultation results strip the prescription items. RESULT_PREVENT_ANOTHER also
        // turns the consultation off for the rest of this screen's life.
        if (requestCode == INDICATOR_INTENT_DOKTERSIAGA_KONSUL) {
            if (resultCode == DoktersiagaKonsulActivity.RESULT_REMOVE_PRODUCT) {
                removeProductWithResep();
            } else if (resultCode == DoktersiagaKonsulActivity.RESULT_PREVENT_ANOTHER) {
                removeProductWithResep();
                dokterSiagaKonsulActive = false;
            }
        }

        if (requestCode == INDICATOR_INTENT_CHOOSE_ADDRESS) {
            if (resultCode == RESULT_OK) {
                // The chosen address is stored as JSON, so the next product check and the next
                // onCreate send its coordinates.
                addressSelected = data.getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED");
                PreferenceManager.INSTANCE.putString(
                        this,"address_selected", new Gson().toJson(addressSelected)
                );
                return;
            }
        }

        if (requestCode == INDICATOR_INTENT_LOGIN) {
            if (resultCode == RESULT_OK) {
                account = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
            }
        }
    }

    @Override
    protected void onResume() {
        // Account and carts are reloaded every time the screen returns, so edits made elsewhere
        // are picked up. The profile call runs alongside the cart chain.
        super.onResume();

        account = getDbHelper().getLoggedinAccount();

        if (account != null) {
            initApiCall(INDICATOR_CALL_PROFILE);
        }

        carts = getDbHelper().getCart();

        if (carts != null && !carts.isEmpty()) {
            collectProductIds();

            // With a pharmacy chosen, the chain starts at the product check. Without one, the
            // guarantee is hidden and the chain starts at minimum requirements.
            if (isChooseApotek) {
                if (promoText != null) {
                    if (messagePromo != null) {
                        promoText.setVisibility(View.VISIBLE);
                    } else {
                        promoText.setVisibility(View.GONE);
                    }
                }
                showLoading();
                checkProductOnCart();
            } else {
                showGuarantee(false);
                LayoutUtils.getInstance().setVisibility(promoText, messagePromo != null);
                initApiCall(INDICATOR_CALL_GET_MINIMUM_REQUIREMENTS);
            }
        } else {
            switchLayoutCartEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the selected apotek makes the next product check fall back to the stored outlet
        // code.
        getDbHelper().deleteSelectedApotek();
        super.onDestroy();
    }

    public void collectProductIds() {
        // For example, ids 12 and 34 give "12,34". An empty cart gives "".
        productIds = carts.stream()
                .map(Cart::getProductId)
                .collect(Collectors.joining(","));
    }

    public String textValidasi;
    /**
     * With substitution mode on, the user must confirm a warning sheet before the ongoing-order
     * check. The change option only returns.
     */
    public void actionLanjutBayar(View view) {
        if (isSubtitution) {
            PacketWarningBottomSheet packetWarningBottomSheet = new PacketWarningBottomSheet().setOnConfirmClickListener(() -> {
                checkOnGoingOrder();
                return Unit.INSTANCE;
            }).setOnChangeClickListener(() -> {
                return Unit.INSTANCE;
            });

            packetWarningBottomSheet.show(getSupportFragmentManager());
        } else {
            checkOnGoingOrder();
        }
    }

    private void checkOnGoingOrder() {
        // hasOngoingTransaction comes from the last minimum-requirements response. Without one,
        // the flow goes straight to actionNewOrder.
        if (hasOngoingTransaction) {
            final View customAlertDialogView = getLayoutInflater().
                    inflate(R.layout.dialog_base_piled_button, null);

            final AppCompatImageView ivTitle = customAlertDialogView.findViewById(R.id.iv_title);
            final AppCompatTextView tvTitle = customAlertDialogView.findViewById(R.id.tv_title);
            final AppCompatTextView tvContent = customAlertDialogView.findViewById(R.id.tv_content);
            final AppCompatTextView btnPositive = customAlertDialogView.findViewById(R.id.btn_positive);
            final AppCompatTextView btnNegative = customAlertDialogView.findViewById(R.id.btn_negative);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(customAlertDialogView);

            final AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);

            ivTitle.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);

            tvTitle.setText("Pesanan Belum Selesai");
            tvContent.setText("Terdapat pesanan kamu yang belum terbayar.\nApakah kamu ingin menyelesaikan pembayaran terlebih dahulu?");

            btnPositive.setText("Lanjutkan Belanja");
            btnPositive.setOnClickListener(v -> {
                alertDialog.dismiss();
                actionNewOrder();
            });

            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText("Selesaikan Pembayaran");
            // Opens the menu flagged for the unpaid order and closes every activity of this task
            // with finishAffinity.
            btnNegative.setOnClickListener(v -> {
                alertDialog.dismiss();

                Intent menuActivityIntent = new Intent(this, MenuActivity.class);
                menuActivityIntent.putExtra("INDICATOR_EXTRA_HAS_ONGOING_TRANSACTION", true);
                startActivity(menuActivityIntent);
                finishAffinity();
            });

            alertDialog.show();
        } else {
            actionNewOrder();
        }
    }

    /**
     * A logged-in user must have a valid phone number first, then a valid address. Each prompt
     * opens the matching screen and ends the flow there. Guests skip both checks.
     */
    private void actionNewOrder() {
        if (account != null) {
            if (AppUtils.getInstance().isMustUpdateNumberHP(account)) {
                new MessageHelper(this)
                        .setMessage(getString(R.string.warning_update_phone))
                        .setDismissable(false)
                        .setOkButton("OK", (dialog, which) -> {
                            Intent intent = new Intent(act(), ProfileActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                            startActivity(intent);
                        })
                        .show();
            } else if (AppUtils.getInstance().isMustUpdateAddress(account)) {
                new MessageHelper(this)
                        .setMessage(getString(R.string.warning_address))
                        .setDismissable(false)
                        .setOkButton("OK", (dialog, which) -> {
                            Intent intent = new Intent(act(), MapsActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_IS_REGISTER_ADDRESS", true);
                            intent.putExtra("INDICATOR_EXTRA_IS_UPDATE_DEFAULT_ADDRESS", true);
                            startActivity(intent);
                        })
                        .show();
            } else {
                inputFieldAction();
            }
        } else {
            inputFieldAction();
        }
    }

    @Override
    protected void inputFieldAction() {
        // The parent is called first. Then pending removals are applied so the total and the
        // prescription list below see the final cart.
        super.inputFieldAction();
        forceRemovePendingCart();

        cartsValidation = new ArrayList<>();
        cartsValidationStok = new ArrayList<>();

        if (carts != null && !carts.isEmpty()) {
            // A null adapter means minimum requirements never built one, so the activity restarts
            // instead of continuing.
            if (adapter == null) {
                Intent intent = getIntent();
                finish();
                startActivity(intent);
                return;
            }
            if (adapter.calculateTotal() < getDbHelper().getMinimumPayment()) {
                new MessageHelper(this).setMessage(ContextCompat.getString(this, R.string.cart_bayar_kurang)
                        .replace("[price]", AppUtils.getInstance().currencyFormat(getDbHelper().getMinimumPayment())))
                        .setDismissable(false)
                        .setOkButton(ContextCompat.getString(this, R.string.cart_bayar_kurang_button), null)
                        .show();
                return;
            }

            // Collects the prescription items again on each attempt. Any of them routes the user
            // to the prescription sheet instead of checkout.
            cartsNeedResep = new ArrayList<>();
            for (Cart c : carts) {
                if (c.getResep()) {
                    cartsNeedResep.add(c);
                }
            }

            DebugUtils.getInstance().v("size cart resep:"+cartsNeedResep.size());

            checkoutCarts.setCartList(carts);

            if (!cartsNeedResep.isEmpty()) {
                // A fresh sheet is built every time, carrying the current consultation and
                // contraception flags and the shared checkoutCarts.
                if (cartResepBottomSheet != null) {
                    cartResepBottomSheet = null;
                }

                cartResepBottomSheet = new CartResepBottomSheet()
                        .setActivity(this)
                        .setCartsNeedPrescription(cartsNeedResep)
                        .setCheckoutCarts(checkoutCarts)
                        .setDokterSiagaKonsulActive(dokterSiagaKonsulActive)
                        .setContraception(isContraception);
                cartResepBottomSheet.show(getSupportFragmentManager());
            } else {
                doInitCheckout();
            }
        } else {
            // An empty cart offers search or going home instead of checkout.
            new MessageHelper(this).setMessage(ContextCompat.getString(this, R.string.cart_empty))
                    .setDismissable(false)
                    .setOkButton(ContextCompat.getString(this, R.string.cart_empty_to_search),
                            (dialog, which) -> ProductSearchActivity.Factory.launch(act()))
                    .setCancelButton(ContextCompat.getString(this, R.string.cart_empty_to_category),
                            (dialog, which) -> actionCartGoToHome(null))
                    .show();
        }
    }

    private boolean isNeedOCR() {
        for (int i = 0; i < carts.size(); i++) {
            // Any item whose validate flag equals "1", ignoring case, requires OCR.
            if ("1".equalsIgnoreCase(carts.get(i).getIsValidateOcr())) {
                return true;
            }
        }
        return false;
    }

    /**
     * These defaults are overwritten in onCreate from the stored apotek name.
     */
    boolean isChooseApotek = true;
    boolean isGuarantee = true;

    /**
     * Shows the switch and forces the guarantee on only when a pharmacy is chosen and show is
     * true. Any other case hides it and forces the guarantee off. The switch's checked state is
     * not changed here.
     */
    private void showGuarantee(boolean show) {
        if (isChooseApotek && show) {
            clGuarantee.setVisibility(View.VISIBLE);
            isGuarantee = true;
        } else {
            clGuarantee.setVisibility(View.GONE);
            isGuarantee = false;
        }
    }

    public void showSubtitutionProducts(Cart cart, int indicatorSubtitution) {
        showLoading();
        pluSubtitution = cart.getPlu();
        this.indicatorSubtitution = indicatorSubtitution;
        // The outlet from before the first substitution is kept. Later substitutions do not
        // overwrite it.
        if (oldOutletSelected == null || oldOutletSelected.isEmpty() ||  oldOutletSelected.isBlank()   ) {
            oldOutletSelected = String.valueOf(getDbHelper().getApotekId());
        }
        initApiCall(INDICATOR_CALL_SUBTITUTION);
    }

    private void saveSubtitutionReport() {
        // Stores the original outlet and every recorded swap as JSON under subtitution_report. It
        // runs before checkout, consultation and prescription upload.
        RequestSubtitution subtitution = new RequestSubtitution(oldOutletSelected, productSubtitution);
        String json = new Gson().toJson(subtitution);
        PreferenceManager.INSTANCE.putString(this, "subtitution_report", json);
    }

    /**
     * Action Listener
     * **/
    public void actionCartGoToHome(View view) {
        AppUtils.getInstance().forceStartActivity(this, MenuActivity.class);
    }

    CartResepBottomSheet cartResepBottomSheet;
    CheckoutCarts checkoutCarts = new CheckoutCarts();

    public void toDokterSiagaKonsul() {
        // Uses its own CheckoutCarts rather than the shared checkoutCarts. The exclusion text and
        // the supporting-file flag are added only when set.
        CheckoutCarts konsulCarts = new CheckoutCarts();
        konsulCarts.setCartList(carts);

        saveSubtitutionReport();
        Intent intent = new Intent(this, DoktersiagaKonsulActivity.class);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", konsulCarts);
        if (productCannotDokterSiaga != null && !productCannotDokterSiaga.isEmpty()) {
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA", productCannotDokterSiaga);
        }
        if (dokterSiagaNeedFilePendukung) {
            intent.putExtra("INDICATOR_EXTRA_NEED_PENDUKUNG", true);
        }
        startActivityForResult(intent, INDICATOR_INTENT_DOKTERSIAGA_KONSUL);

    }

    public void toUploadResep() {
        // Relies on checkoutCarts already holding the carts, which inputFieldAction sets before
        // showing the prescription sheet.
        saveSubtitutionReport();
        Intent intent = new Intent(this, ContohResepActivity.class);
        intent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_FROM", false);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
        intent.putExtra("INDICATOR_EXTRA_IS_CONTRACEPTION", isContraception);
        intent.putExtra("INDICATOR_EXTRA_IS_NEED_OCR", isNeedOCR());
        startActivity(intent);
    }

    public void toTelemedicine() {
        Intent intent = new Intent(this, HomeKonsultasiActivity.class);
        startActivity(intent);
    }
}
