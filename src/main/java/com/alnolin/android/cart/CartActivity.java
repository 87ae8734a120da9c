/*
 * Shows the cart kept in the local database, checks it against the server, and then sends the user
 * on to prescription handling, a doctor consultation or checkout. Each server request starts with
 * initApiCall under an integer indicator: getCall builds the request for that indicator, and the
 * reply comes back to doOnApiCallSuccess or doOnApiCallFail under the same indicator. The
 * minimum-payment reply refreshes quantity limits, prices and cashback, then starts the
 * link-selling call. The product-check reply refreshes stock and can switch to a recommended
 * outlet through a second check. inputFieldAction then validates the cart against flags those
 * replies set before doInitCheckout runs.
 */
package com.alnolin.android.cart;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.doktersiaga.KonsulActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.product.detail.ProductDetailRelatedRecyclerAdapter;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.product.search.ProductSearchActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.CanvasRecyclerView;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PermissionUtil;
import com.alnolin.android.tools.ResepHelper;
import com.alnolin.android.transaction.checkout.CheckoutInitActivity;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.wishlist.WishlistHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements PermissionUtil.PermissionCallbacks only so that each permission callback can be
 * passed on to resepHelper, whenever that helper has been created.
 */
public class CartActivity extends ApiSupportedActivity implements PermissionUtil.PermissionCallbacks {

    public final String FIRST_RUN_CART = "com.alnolin.android.FIRST_RUN_CART";
    /**
     * Preference key for the readable product list that was last reported to analytics. Opening
     * the cart again with an identical list sends no new events.
     */
    public final String LIST_PRODUK_TEMP = "com.alnolin.android.LIST_PRODUK_TEMP";
    /**
     * Opened in onCreate on the preference file named after the package. It stores
     * LIST_PRODUK_TEMP and is also read for the "MESSAGE_PROMO" text.
     */
    public SharedPreferences sharedPreferences = null;

    public FirebaseAnalytics mFirebaseAnalytics;

    // constants for indicator to enforce intent calling on activity result
    public final int INDICATOR_INTENT_CHOOSE_ADDRESS = 9;
    /**
     * CALL indicators select a branch in getCall and doOnApiCallSuccess, and INTENT indicators are
     * request codes checked in onActivityResult. Several other numbers are already taken in this
     * class: 87 for the wishlist result, 88 and 89 for the wishlist calls, and the ResepHelper
     * request codes. A new indicator must not reuse any of them.
     */
    public static final int INDICATOR_CALL_GET_MINIMUM_PAYMENT = 2;
    public static final int INDICATOR_INTENT_CHECKOUT_INIT = 3;
    public static final int INDICATOR_CALL_GET_PROMO = 4;
    public static final int INDICATOR_CALL_GET_DATA_LINK_SELLING = 5;
    public static final int INDICATOR_INTENT_DOKTERSIAGA_KONSUL = 6;
    public static final int INDICATOR_CALL_CHECK_PRODUCT = 7;
    public static final int INDICATOR_CALL_CHECK_PRODUCT_REKOMENDASI = 8;

    public Account account;
    public View layoutCartMain;
    public View layoutCartEmpty;
    public CanvasRecyclerView recycler;
    public RecyclerView recyclerPromo;
    public LinearLayout layoutCashback;
    public TextView totalText;
    public TextView totalCashback;
    /**
     * Set to true only at the end of the minimum-payment success branch. While it stays false,
     * doInitCheckout restarts the activity instead of checking out.
     */
    public boolean getMinimumPaymentSuccess = false;

    public CartRecyclerAdapter adapter;
    public WishlistHelper wishlistHelper;

    /**
     * Currency amount shown as cashback. It equals totalCart times the percentage rate in
     * cashbackValues, divided by 100.
     */
    public double cashbackValue = 0;
    /**
     * Multiplied by the server's cashback rate in the minimum-payment branch. This class never
     * assigns it, so whatever value it holds was set from outside this class, or it is still 0.
     */
    public double totalCart = 0;
    /**
     * Cashback rate in percent, taken from "potensi_cashback_value" in the minimum-payment reply.
     */
    public double cashbackValues = 0;

    public View layoutAlertDialogRemove;
    public View buttonAlertDialogPrimary;
    public View buttonAlertDialogSecondary;
    public View layoutAlertDialogRemoveBackdrop;
    public CartResepBottomSheet cartResepBottomSheet;
    public BottomSheetValidasi bottomSheetValidasi;
    public ResepHelper resepHelper;
    /**
     * Carts that need a prescription. inputFieldAction rebuilds this list, and
     * removeProductWithResep removes these carts from the adapter by product id.
     */
    public List<Cart> cartsNeedResep = new ArrayList<>();
    /**
     * Carts that failed the outlet check (valApotek or valApotek2). inputFieldAction replaces this
     * list on every run.
     */
    public List<Cart> cartsValidation = new ArrayList<>();
    /**
     * Carts that failed a quantity or stock check. inputFieldAction replaces this list on every
     * run, and one cart can appear here more than once.
     */
    public List<Cart> cartsValidationStok = new ArrayList<>();
    /**
     * Adapter position of the row waiting in the remove dialog, set by showRemoveDialog. Null
     * means no removal is pending. The same position is used to index getCart() in
     * saveCartToWishlist and for the removal that follows wishlist call 89.
     */
    public Integer cartToBeRemoved = null;
    public NewSwipeHelper swipeHelper;
    public ItemTouchHelper itemTouchHelper;
    public LinearLayout layoutApotekRekomendasi;
    public TextView selectedApotek;
    public TextView textJarak;
    public TextView textProductPilihan;
    public RelativeLayout checkboxLayoutProductPilihan;
    public RelativeLayout btnTambahItem;

    public LinearLayout layoutLinkSelling;
    public RecyclerView recyclerLinkSelling;
    public LinkSellingRecyclerAdapter linkSellingAdapter;
    public List<Product> linkSellingProducts = new ArrayList<>();

    public List<Cart> carts = new ArrayList<>();
    public boolean dokterSiagaKonsulActive = false;
    public String productCannotDokterSiaga = "";
    public boolean dokterSiagaNeedFilePendukung = false;

    public String apotekName;
    public double jarakApotek;
    /**
     * Outlet code, read from the database for the product check. Once data2 names a recommended
     * outlet, it is replaced by that outlet's code, which the REKOMENDASI call then sends.
     */
    public String outletName, outletCode;
    public CheckoutAddress userAddress;
    /**
     * Outlet collection sent with the product checks. It is refreshed from the database for the
     * first check and taken from data2 for the recommended check.
     */
    public String listOutlet;

    /**
     * Message for the current validation sheet. It is assigned in inputFieldAction just before
     * each BottomSheetValidasi is shown.
     */
    public String textValidasi;

    /**
     * Comma-joined product ids built in onCreate, for example "101,205". They are sent with the
     * product-check and link-selling calls. The product_id of a recommended outlet in data2
     * replaces them.
     */
    public String productIds = "";
    public int outletId, masterBaru;
    /**
     * Values shared between loop iterations while a product-check reply is parsed. stock is reset
     * to 0 for each entry that has no "stok", but productId keeps the previous entry's id when
     * "id" is missing.
     */
    public Integer stock = 0;
    public int productId = 0;
    /**
     * Set to true when the product check finds zero-stock carts and the reply's condition is not
     * 1. Once set, inputFieldAction flags the outlet-validation carts as valApotek2.
     */
    public boolean stockKosong = false;

    /**
     * Condition from data2, stored only when data2 is an object whose condition is not 1 and which
     * has no outlet_id. The value 4 makes inputFieldAction choose the valApotek sheet.
     */
    public int condition;
    public int outletPosition;
    public int addressPosition = 0;
    public int isRecommended;
    /**
     * Name of the last validation check that matched in inputFieldAction. Each match overwrites
     * it, so the last cart checked decides which sheet is shown.
     */
    public String validationType;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump before the base class attaches it, so that view
        // inflation in this activity goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_activity);
        DebugUtils.getInstance().v("onCreate: CartActivity");
        // Logged-in account read at creation. doInitCheckout asks the database again instead of
        // using this field.
        account = act().getDbHelper().getLoggedinAccount();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPreferences = this.getSharedPreferences(this.getPackageName(),
                Context.MODE_PRIVATE);

        // get toolbar
        Toolbar toolbar = findViewById(R.id.cart_activity_toolbar);
        layoutCartMain = findViewById(R.id.cart_activity_layout_main);
        layoutCartEmpty = findViewById(R.id.cart_activity_layout_empty);
        recycler = findViewById(R.id.cart_activity_recycler);
        recyclerPromo = findViewById(R.id.cart_activity_recycler_promo);
        totalText = findViewById(R.id.cart_activity_total_text);
        totalCashback = findViewById(R.id.cart_activity_total_cashback);
        layoutCashback = findViewById(R.id.cashback_value_layout);
        layoutAlertDialogRemove = findViewById(R.id.layoutAlertDialogRemove);
        buttonAlertDialogPrimary = findViewById(R.id.buttonAlertDialogPrimary);
        buttonAlertDialogSecondary = findViewById(R.id.buttonAlertDialogSecondary);
        layoutAlertDialogRemoveBackdrop = findViewById(R.id.layoutAlertDialogRemoveBackdrop);

        layoutApotekRekomendasi = findViewById(R.id.apotek_rekomendasi_layout);
        selectedApotek = findViewById(R.id.apotek_name_text);
        textJarak = findViewById(R.id.text_jarak_apotek);
        textProductPilihan = findViewById(R.id.text_product_pilihan);
        checkboxLayoutProductPilihan = findViewById(R.id.checkbox_layout_product_pilihan);
        btnTambahItem = findViewById(R.id.btn_tambah_item);

        layoutLinkSelling = findViewById(R.id.cart_activity_linkselling_layout);
        recyclerLinkSelling = findViewById(R.id.cart_activity_linkselling_recycler);
        // The link-selling adapter shares the linkSellingProducts list. The success branch clears
        // and refills that same list and then notifies the adapter, so the list object must never
        // be replaced.
        linkSellingAdapter = new LinkSellingRecyclerAdapter(CartActivity.this.act(), linkSellingProducts);
        recyclerLinkSelling.setLayoutManager(new LinearLayoutManager(CartActivity.this.act(),LinearLayoutManager.HORIZONTAL,false));
        recyclerLinkSelling.setHasFixedSize(false);
        recyclerLinkSelling.setNestedScrollingEnabled(true);
        recyclerLinkSelling.setAdapter(linkSellingAdapter);

        // The "product pilihan" checkbox stays hidden unless a pharmacy has been selected. The
        // apotekName branch below shows it again.
        checkboxLayoutProductPilihan.setVisibility(View.GONE);

        btnTambahItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(act(), ProductSearchActivity.class);
                // CLEAR_TOP with NEW_TASK reuses a ProductSearchActivity that is already on the
                // stack and drops the screens above it, instead of adding another copy.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // init toolbar
        initToolbar(toolbar, getString(R.string.cart_title));
        // This local list hides the field carts for the rest of onCreate. The second cart table is
        // then cleared, because only the recommended-outlet branch fills it, and a fresh check
        // should start without old rows.
        List<Cart> carts = getDbHelper().getCart();
        getDbHelper().deleteCart2();

        double subtotal = 0;
        String listProduk = "";
        // Caps each quantity at its maximum, in memory only; updateCartQuantity below writes the
        // capped values back. For example, quantity 12 with a maximum of 10 becomes 10. The loop
        // also builds a readable list like "2 Name, 1 Other" and the comma-joined productIds
        // field.
        for(Cart cart : carts) {
            if(cart.getQuantity() > cart.getProductMaxQty()){
                cart.setQuantity(cart.getProductMaxQty());
            }
            subtotal += cart.getSubtotal();
            if(listProduk.equals("")) {
                listProduk = String.format("%.0f", cart.getQuantity()) + " " + cart.getProductName();
            } else {
                listProduk += ", " + String.format("%.0f", cart.getQuantity()) + " " + cart.getProductName();
            }
            if (productIds.isEmpty()) {
                productIds = cart.getProductId();
            } else {
                productIds += "," + cart.getProductId();
            }
        }

        // A non-null pharmacy name means the user has selected an outlet. Only then does the cart
        // check stock at that outlet and show the distance, formatted to one decimal place.
        apotekName = getDbHelper().getApotekName();
        DebugUtils.getInstance().v("apotek id: " + apotekName);
        if(apotekName != null) {
            if(carts.size() > 0) {
                // The stock check runs only for a non-empty cart. With an empty cart, the pharmacy
                // labels are still filled but nothing is checked.
                setProgressDialog(INDICATOR_CALL_CHECK_PRODUCT, "Load");
                initApiCall(INDICATOR_CALL_CHECK_PRODUCT);
            }
            checkboxLayoutProductPilihan.setVisibility(View.VISIBLE);
            apotekName = getDbHelper().getApotekName();
            jarakApotek = getDbHelper().getJarakApotek();
            selectedApotek.setText("Produk tersedia di " + apotekName + " (" + String.format("%.1f", jarakApotek) + " km)");
            textJarak.setText(String.format("%.1f", jarakApotek) + " km");
        }


        // Saves the capped quantities from the loop above. The adapter built at the end of
        // onCreate reads the cart again, so it shows these capped values.
        getDbHelper().updateCartQuantity(carts);
        if (carts.size() > 0) {
            // ask for minimum payment and get product recommendation
            setProgressDialog(INDICATOR_CALL_GET_MINIMUM_PAYMENT, getString(R.string.cart_loading_text_minimum_payment));
            // Registers "minimum" for this indicator with the base class; the success branch reads
            // this same key from the reply body.
            setCallRequiredField(INDICATOR_CALL_GET_MINIMUM_PAYMENT, "minimum");
            initApiCall(INDICATOR_CALL_GET_MINIMUM_PAYMENT);

            // get product from cart and calculate subtotal
            String productIds = listProduk;

            // Sends the Firebase cart-open event and the Facebook add_to_cart event only when the
            // list differs from the one stored last time. On a first run the stored default is "",
            // so any non-empty list is sent, and the new list is then stored.
            if (!sharedPreferences.getString(LIST_PRODUK_TEMP, "").equals(productIds)) {
                // Send Firebase Analytic
                Bundle bundleFA = new Bundle();
                mFirebaseAnalytics.logEvent("buka_halaman_troli", bundleFA);
                // Send Facebook Analytic
                Bundle bundleFB = new Bundle();
                bundleFB.putString("product_list", productIds);
                bundleFB.putDouble("subtotal", subtotal);

                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                logger.logEvent("add_to_cart", bundleFB);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(LIST_PRODUK_TEMP, productIds);
                editor.apply();
                editor.commit();
            }
        } else {
            // An empty cart switches to the empty layout. switchLayout(false) also requests promo
            // products for that layout.
            switchLayout(false);
        }
        // get resep helper
        resepHelper = new ResepHelper(this);

        // get wishlist helper
        wishlistHelper = new WishlistHelper(this);

        // get promo message
        String promoMessage = sharedPreferences.getString("MESSAGE_PROMO", "");
        if (!promoMessage.isEmpty()) {
            TextView promoText = findViewById(R.id.cart_activity_promo_text);
            promoText.setVisibility(View.VISIBLE);
            promoText.setText(promoMessage);
        }

        // Saves the pending row to the wishlist. cartToBeRemoved is left set so that the wishlist
        // flow can later remove that same position through call 89.
        buttonAlertDialogPrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCartToWishlist();
                LayoutUtils.getInstance()
                        .setVisibility(layoutAlertDialogRemove, false);
            }
        });
        // Removes the pending row by position without saving it. The link-selling call then runs
        // again, because its request is built from the product ids.
        buttonAlertDialogSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && cartToBeRemoved != null) {
                    adapter.remove(cartToBeRemoved.intValue());
                    updateLinkSelling();
                }
                LayoutUtils.getInstance()
                        .setVisibility(layoutAlertDialogRemove, false);
            }
        });
        // Tapping outside the dialog cancels it: the pending position is cleared so that no later
        // path acts on it.
        layoutAlertDialogRemoveBackdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartToBeRemoved = null;
                LayoutUtils.getInstance()
                        .setVisibility(layoutAlertDialogRemove, false);
            }
        });

        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Reads the cart again from the database after updateCartQuantity, so the list shows the
        // capped quantities. cashbackValue is copied from cashbackValues before any reply has
        // arrived.
        adapter = new CartRecyclerAdapter(this, getDbHelper().getCart());
        recycler.setAdapter(adapter);
        cashbackValue = cashbackValues;
        adapter.calculateTotal(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // add analytic track
        AppUtils.getInstance().addTrackingPage(act(), "Troli");

        // Every resume repeats the stock check when a pharmacy is selected. Unlike onCreate, it
        // shows no progress dialog for this call.
        List<Cart> carts = getDbHelper().getCart();
        if(carts.size() > 0) {
            if(getDbHelper().getApotekName() != null) {
                initApiCall(INDICATOR_CALL_CHECK_PRODUCT);
            }
        }

        // The adapter is rebuilt on every resume, so changes made to the cart on other screens
        // show up here.
        adapter = new CartRecyclerAdapter(this, carts);
        adapter.calculateTotal(true);
        recycler.setAdapter(adapter);
        recycler.getAdapter().notifyDataSetChanged();

        // checking cart
        if (carts == null || carts.size() <= 0) {
            switchLayout(false);
        }
    }

    @Override
    public String getTag() {
        return "CartActivity";
    }

    @Override
    public void onBackPressed() {
        // Swipe removals that are still pending are written to the database before leaving, so
        // they are not lost. The menu is then opened with CLEAR_TOP and this activity finishes.
        forceRemovePendingCart();

        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The help item opens CartNoteActivity. Any other item goes to the base handling.
        if (itemId == R.id.menu_search_and_help_help) {
            Intent intent = new Intent(act(), CartNoteActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both consultation result codes remove the prescription products. Only 1995 also turns
        // the consultation flag off, both here and on an open prescription sheet.
        if(requestCode == INDICATOR_INTENT_DOKTERSIAGA_KONSUL) {
            if(resultCode == 1996){
                removeProductWithResep();
            } else if(resultCode == 1995){
                removeProductWithResep();
                dokterSiagaKonsulActive = false;
                if(cartResepBottomSheet != null) cartResepBottomSheet.setDokterSiagaKonsulActive(false);
            }
        }

        // The adapter is rebuilt from the database after every result, including checkout and
        // address results, so changes made in the launched screen are shown.
        adapter = new CartRecyclerAdapter(this, getDbHelper().getCart());
        adapter.calculateTotal(false);
        recycler.setAdapter(adapter);

        // Image and camera results from the prescription flow first close the prescription sheet,
        // then go to resepHelper, which handles the picked or captured image.
        if (requestCode == ResepHelper.INDICATOR_INTENT_PICK_IMAGE ||
                requestCode == ResepHelper.INDICATOR_INTENT_CAMERA ||
                requestCode == ResepHelper.INDICATOR_INTENT_DISPLAY_IMAGE ||
                requestCode == ResepHelper.PERMISSION_CAMERA_SETTING) {
            if(cartResepBottomSheet != null) cartResepBottomSheet.dismiss();
            resepHelper.onActivityResult(requestCode, resultCode, data);
        } else if(requestCode == 87){
            // wishlist intent
            wishlistHelper.onActivityResult(requestCode, resultCode, data);
        } else if(requestCode == INDICATOR_INTENT_CHOOSE_ADDRESS && resultCode == RESULT_OK){
            // A new address resets outletPosition to 0, since an outlet chosen for the old address
            // no longer applies. addressPosition falls back to 0 when the extra is missing.
            userAddress = data.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS");
            addressPosition = data.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);
            outletPosition = 0;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // resepHelper is created in onCreate, so each permission callback checks it for null
        // before passing the call on.
        if (resepHelper != null) {
            resepHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (resepHelper != null) {
            resepHelper.onPermissionsGranted(requestCode, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (resepHelper != null) {
            resepHelper.onPermissionsDenied(requestCode, perms);
        }
    }

    @Override
    public void onShowPermissionRationale() {
        if (resepHelper != null) resepHelper.onShowPermissionRationale();
    }

    @Override
    public void onShowPermissionPermanentDeny() {
        if (resepHelper != null) resepHelper.onShowPermissionPermanentDeny();
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        // Builds two pipe-joined id lists from the current cart. For carts "10", "BING_7", and
        // "12" marked isBingkisan, the loop gives productIds "10|" and productBings
        // "10|BING_7|BING_12|". A plain product appears in both lists, and a gift appears only in
        // productBings, with "BING_" added when it is missing.
        if (indicator == INDICATOR_CALL_GET_MINIMUM_PAYMENT) {
            List<Cart> carts = getDbHelper().getCart();
            String productIds = "";
            String productBings = "";
            if (carts.size() > 0) {
                for (Cart cart : carts) {
                    if(!cart.getProductId().startsWith("BING_") && cart.isBingkisan == false) {
                        productIds += cart.getProductId() + "|";
                        productBings += cart.getProductId() + "|";
                    } else {
                        productBings += (cart.getProductId().startsWith("BING_") ? "" : "BING_") + cart.getProductId() + "|";
                    }
                }
            }

            // Removes one trailing pipe, so the lists become "10" and "10|BING_7|BING_12".
            // Pattern.quote is needed because a bare | is alternation in a regex. An empty cart
            // sends two empty strings.
            String productIdsVal = productIds.replaceAll(Pattern.quote("|") + "$", "");
            String productBingsVal = productBings.replaceAll(Pattern.quote("|") + "$", "");

            return getApiService().getCartValidation(productIdsVal, productBingsVal, getDbHelper().getUserId());
        } if (indicator == INDICATOR_CALL_GET_PROMO) {
            return getApiService().searchProductEncoded("promo", getDbHelper().getUserId(),1,  1, "", "", "");
        } else if (indicator == 88 || indicator == 89) {
            // wishlist calls
            Call<JsonObject> wislistCall = wishlistHelper.getCall(indicator);
            if (wislistCall != null) return wislistCall;
        } else if (indicator == INDICATOR_CALL_CHECK_PRODUCT){
            // Reads the outlet fields from the database before each check. The stored fields are
            // later used by the REKOMENDASI call, or overwritten from data2.
            masterBaru = getDbHelper().getMasterBaru();
            outletCode = String.valueOf(getDbHelper().getOutletCode());
            listOutlet = getDbHelper().getOutletList();
            return getApiService().checkProductOnCart(outletCode, masterBaru, listOutlet, productIds);
        } else if (indicator == INDICATOR_CALL_CHECK_PRODUCT_REKOMENDASI) {
            // Sends outletCode, masterBaru, listOutlet and productIds exactly as the product-check
            // branch stored them from data2. This call must therefore run only after that branch
            // has filled them.
            return getApiService().checkProductOnCart(outletCode, masterBaru, listOutlet, productIds);
        } else if(indicator == INDICATOR_CALL_GET_DATA_LINK_SELLING) {
            // Without a selected pharmacy, link selling is requested with a null outlet code and
            // masterBaru 0.
            if (getDbHelper().getApotekName() != null) {
                masterBaru = getDbHelper().getMasterBaru();
                outletCode = String.valueOf(getDbHelper().getOutletCode());
            } else {
                masterBaru = 0;
                outletCode = null;
            }
            return getApiService().getDataLinkSelling(productIds, outletCode, masterBaru);
        }
        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallFail(int indicator, String errorMessage) {
        // A failed promo load is ignored: the promo list stays hidden and no error reaches the
        // base class.
        if(indicator == INDICATOR_CALL_GET_PROMO){
            return;
        }
        super.doOnApiCallFail(indicator, errorMessage);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if(indicator == INDICATOR_CALL_GET_MINIMUM_PAYMENT) {
            // set minimum payment into db
            getDbHelper().setMinimumPayment(response.body().get("minimum").getAsDouble());
            cashbackValues = response.body().get("potensi_cashback_value").getAsDouble();
            Boolean potensi_cashback_status =  response.body().get("potensi_cashback").getAsBoolean();
            cashbackValue = totalCart * cashbackValues / 100;
            totalCashback.setText(AppUtils.getInstance().currencyFormat(cashbackValue));
            if(potensi_cashback_status){
                LayoutUtils.getInstance().setVisibility(layoutCashback, true);
            } else {
                LayoutUtils.getInstance().setVisibility(layoutCashback, false);
            }
            boolean cartChanged = false;
            // "product" maps each product id to its limits. A missing max_qty or multiply_qty
            // falls back to AppUtils.MAXIMUM_BUY or STEP_BUY. The database is updated only when a
            // value differs, and any update sets cartChanged.
            if(response.body().has("product")) {
                for (Map.Entry<String, JsonElement> productEntry : response.body().get("product").getAsJsonObject().entrySet()) {
                    String productId = productEntry.getKey();
                    Integer productMaxQty = AppUtils.MAXIMUM_BUY;
                    if(productEntry.getValue().getAsJsonObject().has("max_qty")) {
                        productMaxQty = productEntry.getValue().getAsJsonObject().get("max_qty").getAsInt();
                    }
                    Integer productMultiplyQty = AppUtils.STEP_BUY;
                    if(productEntry.getValue().getAsJsonObject().has("multiply_qty")) {
                        productMultiplyQty = productEntry.getValue().getAsJsonObject().get("multiply_qty").getAsInt();
                    }

                    // equals compares the boxed Integer values, whereas == on Integer would
                    // compare identities. updateCartMaxMultipleQtyAndValidate receives both limits
                    // at once.
                    if(!productMaxQty.equals(getDbHelper().getProductMaxQtyInCart(productId)) ||
                            !productMultiplyQty.equals(getDbHelper().getProductMultiplyQtyInCart(productId))) {
                        getDbHelper().updateCartMaxMultipleQtyAndValidate(productId, productMaxQty, productMultiplyQty);
                        cartChanged = true;
                    }

                    if(productEntry.getValue().getAsJsonObject().has("price")) {
                        double productPrice = productEntry.getValue().getAsJsonObject().get("price").getAsDouble();
                        // Prices are compared with exact double inequality, so any difference in
                        // the reply rewrites the stored price.
                        if (productPrice != getDbHelper().getProductPriceInCart(productId)) {
                            getDbHelper().updateCartPrice(productId, productPrice);
                            cartChanged = true;
                        }
                    }
                }
            }

            if(response.body().has("bingkisan")) {
                for (Map.Entry<String, JsonElement> productEntry : response.body().get("bingkisan").getAsJsonObject().entrySet()) {
                    // Gift keys arrive without the prefix, so "BING_" is added to match the cart
                    // ids. This is the same form getCall sends. Only the maximum quantity is
                    // checked for gifts.
                    String bingkisanId = "BING_" + productEntry.getKey();
                    Integer productMaxQty = AppUtils.MAXIMUM_BUY;
                    if (productEntry.getValue().getAsJsonObject().has("max_qty")) {
                        productMaxQty = productEntry.getValue().getAsJsonObject().get("max_qty").getAsInt();
                    }
                    if (!productMaxQty.equals(getDbHelper().getProductMaxQtyInCart(bingkisanId))) {
                        getDbHelper().updateCartMaxAndValidate(bingkisanId, productMaxQty);
                        cartChanged = true;
                    }
                }
            }

            List<String> alertMessageList = new ArrayList<>();
            // After any limit or price change, the adapter is rebuilt from the database before the
            // out-of-stock removals below, so those removals act on current rows. A general "cart
            // changed" message is queued.
            if(cartChanged) {
                this.adapter = new CartRecyclerAdapter(this, getDbHelper().getCart());
                recycler.setAdapter(adapter);
                adapter.calculateTotal(false);
                alertMessageList.add(getString(R.string.cart_changed_message));
            }

            // show message for product cannot be buy in paket
            // and product out of stock
            if(response.body().has("produktidakbisapaket") && response.body().get("produktidakbisapaket").getAsJsonObject().has("success") &&
                    response.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1") &&
                    response.body().get("produktidakbisapaket").getAsJsonObject().has("data") &&
                    !response.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty() &&
                    response.body().get("produktidakbisapaket").getAsJsonObject().has("data_name") &&
                    !response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()) {
                // Shown only when success is "1" and both data and data_name are non-empty. The
                // affected products are named in the message but stay in the cart.
                String produkNameTidakBisaPaket = response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString();
                alertMessageList.add(getString(R.string.cart_product_tidak_bisa_paket, produkNameTidakBisaPaket));
            }

            if(response.body().has("produkoos") && response.body().get("produkoos").getAsJsonObject().has("success") &&
                    response.body().get("produkoos").getAsJsonObject().get("success").getAsString().equals("1") &&
                    response.body().get("produkoos").getAsJsonObject().has("data") &&
                    !response.body().get("produkoos").getAsJsonObject().get("data").getAsString().isEmpty() &&
                    response.body().get("produkoos").getAsJsonObject().has("data_name") &&
                    !response.body().get("produkoos").getAsJsonObject().get("data_name").getAsString().isEmpty()) {
                // Under the same guard as above, out-of-stock products are both named and removed.
                // For example, data "10|12" removes products "10" and "12" from the adapter by id.
                String produkNameOutOfStock = response.body().get("produkoos").getAsJsonObject().get("data_name").getAsString();
                alertMessageList.add(getString(R.string.cart_product_out_stock, produkNameOutOfStock));

                String produkToBeRemoved = response.body().get("produkoos").getAsJsonObject().get("data").getAsString();
                String[] productToBeRemovedList = produkToBeRemoved.split(Pattern.quote("|"));
                for (String productId : productToBeRemovedList) {
                    adapter.remove(productId);
                }
            }

            String alertMessages = "";
            // A single message is shown as it is. Several messages become dash lines, for example
            // "- A\n- B".
            if(alertMessageList.size() == 1) {
                alertMessages = alertMessageList.get(0);
            } else if(alertMessageList.size() > 1) {
                for (String message: alertMessageList) {
                    alertMessages = alertMessages + (alertMessages.isEmpty() ? "" : "\n") + "- " + message;
                }
            }

            if(!alertMessages.isEmpty()) {
                showBaseDialog(this, alertMessages, getString(R.string.ok), "", false, false);
            }

            // Checkout is allowed once this reply has been handled, even when a message dialog is
            // still open.
            getMinimumPaymentSuccess = true;

            // Both consultation flags are cleared for every reply, so a reply without
            // "doktersiaga_konsul_active" turns the consultation off. productCannotDokterSiaga is
            // overwritten only by a non-empty value, so an earlier exclusion list is kept
            // otherwise.
            dokterSiagaKonsulActive = false;
            dokterSiagaNeedFilePendukung = false;
            if(DataUtils.getInstance().isValid(response.body(), "doktersiaga_konsul_active") &&
                    response.body().get("doktersiaga_konsul_active").getAsBoolean()) {

                dokterSiagaKonsulActive = true;
                if(cartResepBottomSheet != null) cartResepBottomSheet.setDokterSiagaKonsulActive(true);

                StringBuilder productCannotDokterSiagaTemp = new StringBuilder();
                if(DataUtils.getInstance().isValidString(response.body(), "doktersiaga_konsul_product_exclude")){
                    productCannotDokterSiagaTemp.append(response.body().get("doktersiaga_konsul_product_exclude").getAsString());
                }

                if (productCannotDokterSiagaTemp.length() > 0) productCannotDokterSiaga =productCannotDokterSiagaTemp.toString();

                dokterSiagaNeedFilePendukung = (DataUtils.getInstance().isValid(response.body(), "doktersiaga_need_file_pendukung") &&
                response.body().get("doktersiaga_need_file_pendukung").getAsBoolean());
            }
            // The link-selling call is chained here, so on first load it runs only after the
            // minimum-payment reply has been applied.
            initApiCall(INDICATOR_CALL_GET_DATA_LINK_SELLING);
        } else if (indicator == INDICATOR_CALL_GET_PROMO){
            JsonObject responseData = response.body().get("data").getAsJsonObject();
            // When totalData is 0 or less, the promo list stays hidden. Otherwise "output" is
            // parsed into Product objects and shown in a horizontal list.
            if(responseData.get("totalData").getAsInt() <= 0) return;

            Type listType = new TypeToken<List<Product>>() {}.getType();
            List<Product> products =
                    AppUtils.getInstance().gsonFormatter().fromJson(responseData.get("output"), listType);

            recyclerPromo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerPromo.setHasFixedSize(false);
            recyclerPromo.setNestedScrollingEnabled(true);
            recyclerPromo.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, products));
            recyclerPromo.setVisibility(View.VISIBLE);
        } else if(indicator == 88){
            wishlistHelper.doOnApiCallSuccess(indicator, response);
        } else if(indicator == 89){
            // Wishlist call 89 finished, so the row at cartToBeRemoved is removed from the
            // adapter.
            if(adapter != null) adapter.remove(cartToBeRemoved.intValue());
        } else if(indicator == INDICATOR_CALL_GET_DATA_LINK_SELLING){
            // The section is visible only when "data" has entries. The shared list is refilled in
            // place and the adapter is notified.
            JsonArray linkSellingData = response.body().get("data").getAsJsonArray();
            if(linkSellingData.size() > 0) {
                layoutLinkSelling.setVisibility(View.VISIBLE);
            } else {
                layoutLinkSelling.setVisibility(View.GONE);
            }
            Type collection = new TypeToken<Collection<Product>>() {}.getType();
            List<Product> data = AppUtils.getInstance().gsonFormatter().fromJson(linkSellingData, collection);
            linkSellingProducts.clear();
            linkSellingProducts.addAll(data);
            linkSellingAdapter.notifyDataSetChanged();
        } else if(indicator == INDICATOR_CALL_CHECK_PRODUCT) {
            // The "data" object maps entries to "stok" and "id". The database update sits outside
            // the try, so it also runs for an entry whose parsing threw, using the stock and
            // productId left over from before. The adapter is rebuilt once for each entry.
            JsonObject products = response.body().get("data").getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : products.entrySet()) {

                try {

                    if(entry.getValue().getAsJsonObject().has("stok")) {
                        stock = entry.getValue().getAsJsonObject().get("stok").getAsInt();
                    } else {
                        stock = 0;
                    }
                    if(entry.getValue().getAsJsonObject().has("id")) {
                        productId = entry.getValue().getAsJsonObject().get("id").getAsInt();
                    }

                } catch (Exception e) {
                    e.getMessage();
                }
                getDbHelper().updateCartStock(stock, productId);
                getDbHelper().updateStockNull();

                this.adapter = new CartRecyclerAdapter(this, carts);
                adapter.calculateTotal(false);
                recycler.setAdapter(adapter);
            }

            // Lowers each quantity to the available stock when the stock is positive but smaller.
            // For example, stock 3 with quantity 5 becomes 3. Zero stock is left unchanged here
            // for inputFieldAction to flag.
            List<Cart> cartQty = getDbHelper().getCart();
            if (cartQty.size() > 0) {
                for (Cart cart : cartQty) {
                    if (cart.getStock() < cart.getQuantity() && cart.getStock() > 0) {
                        DebugUtils.getInstance().v("cek stock qty:" + cart.getStock() + " " + cart.getQuantity());
                        getDbHelper().updateQtytoStock(cart.getProductId(), cart.getStock());
                    }
                }
                this.adapter = new CartRecyclerAdapter(this, cartQty);
                adapter.calculateTotal(false);
                recycler.setAdapter(adapter);
            }

            // Zero-stock carts together with a condition other than 1 (a missing condition skips
            // this block) mark the cart as stock-empty. What happens next depends on whether data2
            // is an object.
            if (getDbHelper().getStokZero() > 0 && products.has("condition") && products.get("condition").getAsInt() != 1) {
                stockKosong = true;

                // No recommended outlet was given. "Lanjut" deletes the chosen pharmacy, hides its
                // labels and calls onResume directly; with no pharmacy stored, onResume skips the
                // stock check.
                if(!response.body().get("data2").isJsonObject()){
                    Dialog dialog = new AlertDialog.Builder(act())
                            .setMessage("Stok kosong dan outlet rekomendasi tidak tersedia di area kakak.Tenang, kakak masih bisa order dengan metode paket ya")
                            .setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                        getDbHelper().deletePilihApotek();
                                        selectedApotek.setVisibility(View.GONE);
                                        textJarak.setVisibility((View.GONE));
                                        onResume();
                                }
                            }).create();
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                } else {
                    DebugUtils.getInstance().v("data is json object");
                    // A data2 object with a condition other than 1 either names an outlet, which
                    // then replaces the selected pharmacy and is checked again through
                    // REKOMENDASI, or has no outlet_id, in which case only its condition is kept
                    // for inputFieldAction.
                    JsonElement data = response.body().get("data2").getAsJsonObject();
                    if (data.getAsJsonObject().get("condition").getAsInt() != 1) {
                        if (data.getAsJsonObject().has("outlet_id")) {
                        outletId = data.getAsJsonObject().get("outlet_id").getAsInt();
                        outletName = data.getAsJsonObject().get("outlet_name").getAsString();
                        outletCode = data.getAsJsonObject().get("outlet_code").getAsString();
                        masterBaru = data.getAsJsonObject().get("master_baru").getAsInt();
                        listOutlet = data.getAsJsonObject().get("collection").getAsString();
                        productIds = data.getAsJsonObject().get("product_id").getAsString();
                        getDbHelper().deleteSelectedApotek();
                        getDbHelper().insertSelectedApotek(outletId, outletName, outletCode);
                        DebugUtils.getInstance().v("switch on");
                        initApiCall(INDICATOR_CALL_CHECK_PRODUCT_REKOMENDASI);

                        } else {
                            condition = data.getAsJsonObject().get("condition").getAsInt();
                        }
                    }
                }
            }
        } else if (indicator == INDICATOR_CALL_CHECK_PRODUCT_REKOMENDASI) {
            DebugUtils.getInstance().v("call api apotek rekomendasi");
            // Shows the recommended-outlet panel before the reply is parsed, so the panel appears
            // even when no entry is valid.
            layoutApotekRekomendasi.setVisibility(View.VISIBLE);
            JsonObject products = response.body().get("data").getAsJsonObject();
            // The second cart table is cleared and refilled from this response. A missing "stok"
            // resets stock to 0, while productId keeps the previous entry's value when "id" is
            // missing. The insert is inside the try, so an entry that throws is skipped.
            getDbHelper().deleteCart2();
            for (Map.Entry<String, JsonElement> entry : products.entrySet()) {

                try {

                    if(entry.getValue().getAsJsonObject().has("stok")) {
                        stock = entry.getValue().getAsJsonObject().get("stok").getAsInt();
                    } else {
                        stock = 0;
                    }
                    if(entry.getValue().getAsJsonObject().has("id")) {
                        productId = entry.getValue().getAsJsonObject().get("id").getAsInt();
                    }
                    getDbHelper().insertCart2(stock, productId);

                } catch (Exception e) {
                    e.getMessage();
                }
            }

            // When the second table has rows, quantities are adjusted by the multiply quantity and
            // the adapter is rebuilt from the main cart table.
            if(getDbHelper().getCart2().size() > 0) {
                int multiplyQty = getDbHelper().getMultiplyQty();
                getDbHelper().updateQtyCart2(multiplyQty);
                List<Cart> cart2 = getDbHelper().getCart();
                this.adapter = new CartRecyclerAdapter(this, cart2);
                recycler.setAdapter(adapter);
                adapter.calculateTotal(false);
            }
        }else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();


        // Clears the second cart table and writes pending swipe removals to the database, so that
        // every check below reads the stored cart.
        getDbHelper().deleteCart2();
        forceRemovePendingCart();

        // cart not have items. show dialog with option to search or back to menu.
        final List<Cart> carts = getDbHelper().getCart();
        // An empty cart cannot go to checkout. The dialog offers a product search, or a return to
        // the menu through actionCartGoToHome.
        if (carts.size() == 0) {
            Dialog dialog = new AlertDialog.Builder(act())
                    .setMessage(getString(R.string.cart_empty))
                    .setPositiveButton(getResources().getString(R.string.cart_empty_to_search), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ProductSearchActivity.Factory.launch(act());
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cart_empty_to_category), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            actionCartGoToHome(null);
                        }
                    }).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            return;
        }

        final List<Cart> carts2 = getDbHelper().getCartValidation();
        cartsValidation = new ArrayList<>();
        cartsValidationStok = new ArrayList<>();
        // A cart can be added more than once, and validationType keeps the last check that
        // matched. For example, quantity 0 with stock 0 and a pharmacy selected adds the cart for
        // valQty, skips both stock > 0 checks, then adds it again and leaves validationType as
        // "valStockZero".
        for (Cart cart: carts) {
            if(cart.getQuantity() == 0) {
                validationType = "valQty";
                cartsValidationStok.add(cart);
            }
            if(getDbHelper().getApotekName() != null) {
                // Quantities are doubles and are rounded before the comparison. Quantity 5 with
                // stock 3 fails, and so does quantity 2 with multiply quantity 6 and stock 4.
                // Stock 0 is left to the check that follows.
                if (Math.round(cart.getQuantity()) > cart.getStock() && cart.getStock() > 0 ) {
                    validationType = "valStock";
                    cartsValidationStok.add(cart);
                } else if(Math.round(cart.getProductMultiplyQty()) > cart.getStock() && cart.getStock() > 0) {
                    validationType = "valStock";
                    cartsValidationStok.add(cart);

                }
            }


            if(getDbHelper().getApotekName() != null && cart.getStock() == 0) {
                validationType = "valStockZero";
                cartsValidationStok.add(cart);
            }
        }

        // jika produk yang tidak ada di apotek dan sudah pilih apotek akan masuk list to be removed
        for(Cart cart2 : carts2) {

            // Applies only with a pharmacy selected. Condition 4 from data2 marks carts as
            // valApotek; otherwise a stock-empty cart marks them as valApotek2.
            if (condition == 4){
                if(getDbHelper().getApotekName() != null) {
                    validationType = "valApotek";
                    cartsValidation.add(cart2);
                }
            } else {
                if(stockKosong) {

                    if (getDbHelper().getApotekName() != null) {
                        validationType = "valApotek2";
                        cartsValidation.add(cart2);
                    }

                }
            }
        }


        // kalau, produk yang tidak ada di apotek ada dan sudah pilih apotek
        if (!cartsValidation.isEmpty()) {
            // Every addition to cartsValidation also sets validationType to valApotek or
            // valApotek2, and nothing assigns it afterwards. So one of these two branches always
            // runs and returns before the stock checks.
            if(validationType.equals("valApotek")) {
                bottomSheetValidasi = new BottomSheetValidasi()
                        .setActivity(this)
                        .setCarts(cartsValidation)
                        .setConditionProduct(condition);
                // Only this sheet receives the condition value. Outlet problems are reported
                // before quantity or stock problems.
                textValidasi = "Mohon maaf produk tidak tersedia di apotek terdekat dalam radius 10km.";
                bottomSheetValidasi.show(getSupportFragmentManager());
                adapter.notifyDataSetChanged();
                return;
            } else if(validationType.equals("valApotek2")) {
                bottomSheetValidasi = new BottomSheetValidasi()
                        .setActivity(this)
                        .setCarts(cartsValidation);
                textValidasi = "Mohon maaf stok kosong di apotek yang kakak pilih";
                bottomSheetValidasi.show(getSupportFragmentManager());
                return;
            }
        }

        if (!cartsValidationStok.isEmpty()) {
            // The outlet loop added nothing, so the last assignment of validationType came from
            // the first loop. One of the three branches below therefore runs.
            if(validationType.equals("valQty")) {
                bottomSheetValidasi = new BottomSheetValidasi()
                        .setActivity(this)
                        .setCarts(cartsValidationStok);
                textValidasi = "Mohon maaf jumlah produk masih 0 atau produk tidak tersedia di Apotek yang kakak pilih.";
                bottomSheetValidasi.show(getSupportFragmentManager());
                return;
            } else if (validationType.equals("valStock")){
                bottomSheetValidasi = new BottomSheetValidasi()
                        .setActivity(this)
                        .setCarts(cartsValidationStok);
                // The last cart added to the list is the one whose check set "valStock".
                textValidasi = "Mohon maaf stok tidak mencukupi. Stok yang tersedia: " + cartsValidationStok.get(cartsValidationStok.size() - 1).getStock();
                bottomSheetValidasi.show(getSupportFragmentManager());
                return;
            } else if(validationType.equals("valStockZero")){
                bottomSheetValidasi = new BottomSheetValidasi()
                        .setActivity(this)
                        .setCarts(cartsValidationStok);
                textValidasi = "Mohon maaf stok kosong di apotek yang kakak pilih";
                bottomSheetValidasi.show(getSupportFragmentManager());
                return;
            }
        }

        // checking cart for cartsNeedResep
        cartsNeedResep = new ArrayList<>();
        // Collects carts flagged as needing a prescription. They go to the prescription sheet
        // instead of straight to checkout.
        for (Cart cart : carts) {

            if (cart.getResep()) {
                cartsNeedResep.add(cart);
            }
        }

        DebugUtils.getInstance().v("size cart resep:"+cartsNeedResep.size());
        if (!cartsNeedResep.isEmpty()) {

            // The minimum payment is enforced before the prescription sheet opens, using the same
            // message that doInitCheckout shows.
            if (adapter.calculateTotal(false) < getDbHelper().getMinimumPayment()) {
                Dialog dialog = new AlertDialog.Builder(act())
                        .setMessage(getString(R.string.cart_bayar_kurang).replace("[price]", AppUtils.getInstance().currencyFormat(getDbHelper().getMinimumPayment())))
                        .setPositiveButton(getResources().getString(R.string.cart_bayar_kurang_button), null).create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                return ;
            }

            // Built again on every call, so it carries the current list and consult flag.
            cartResepBottomSheet = new CartResepBottomSheet()
                    .setActivity(this)
                    .setCarts(cartsNeedResep)
                    .setDokterSiagaKonsulActive(dokterSiagaKonsulActive);

            cartResepBottomSheet.show(getSupportFragmentManager());
            return;
        }

        // Reached only when every check has passed and no prescription product remains in the
        // cart.
        doInitCheckout();
    }

    public void removeProductWithResep() {

        // Each prescription product is removed from the adapter by id. Pressing "LANJUT" runs
        // inputFieldAction again, which rebuilds cartsNeedResep from the cart that is left.
        if(cartsNeedResep != null && cartsNeedResep.size() != 0){
            for (Cart cart : cartsNeedResep) {
                adapter.remove(cart.getProductId());
            }

            String message = "Produk yang membutuhkan resep telah dihilangkan dari keranjang";

            new MessageHelper(this)
                    .setMessage(message)
                    .setCancelButton("Keranjang")
                    .setOkButton("LANJUT", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            inputFieldAction();
                        }
                    })
                    .show();

        }

    }

    /**
     * Each pending row is matched to a database cart by product id, and the first match is deleted
     * from both the database and the local list. The break stops the inner loop right after the
     * remove call changes that list.
     */
    private void forceRemovePendingCart() {
        List<Cart> carts = getDbHelper().getCart();
        if (adapter.cartsPendingRemoval.size() > 0) {
            for(Cart cart1 : adapter.cartsPendingRemoval) {
                for(Cart cart2 : carts) {
                    if(cart2.getProductId().equals(cart1.getProductId())) {
                        getDbHelper().removeCart(cart2);
                        carts.remove(cart2);
                        break;
                    }
                }
            }
        }
        // Marks all pending removals as handled, whether or not any of them were pending.
        adapter.clearAllHandledRemoval();
    }

    private void doInitCheckout() {

        // put cart to checkout carts
        if (!getMinimumPaymentSuccess) {
            // Without a handled minimum-payment reply, the activity restarts with its own intent
            // so that onCreate requests it again.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        } else if (adapter.calculateTotal(false) < getDbHelper().getMinimumPayment()) {
            // cart is less than minimum payment, send message
            Dialog dialog = new AlertDialog.Builder(act())
                    .setMessage(getString(R.string.cart_bayar_kurang).replace("[price]", AppUtils.getInstance().currencyFormat(getDbHelper().getMinimumPayment())))
                    .setPositiveButton(getResources().getString(R.string.cart_bayar_kurang_button), null).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();

        } else {
            // The checkout data is built from a fresh database read, so it includes every
            // quantity, price and removal made on this screen.
            final CheckoutCarts checkoutCarts = new CheckoutCarts();
            checkoutCarts.setCartList(getDbHelper().getCart());

            // if user login, user go to checkout
            if (getDbHelper().getLoggedinAccount() != null) {
                // Config value "1" selects the one-page checkout. Any other value, including the
                // "" default, goes to the address step.
                if (getDbHelper().getConfigParam("NEW_CHECKOUT", "").equals("1")) {
                    Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(act(), CheckoutAddressActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                    startActivity(intent);
                }
            } else {
                // open checkout init activity in order to handling authentication
                Intent intent = new Intent(act(), CheckoutInitActivity.class);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                startActivityForResult(intent, INDICATOR_INTENT_CHECKOUT_INIT);
            }
        }
    }

    /**
     * Takes a View so that it can be bound as a layout onClick handler. It opens CartActivity2.
     */
    public void actionApotekPilihan(View v) {
        Intent intent = new Intent(act(), CartActivity2.class);
        startActivity(intent);
    }

    /**
     * true shows the cart layout, and false shows the empty layout and also requests promo
     * products for it.
     */
    public void switchLayout(Boolean flag) {
        LayoutUtils.getInstance().setVisibility(layoutCartMain, flag);
        LayoutUtils.getInstance().setVisibility(layoutCartEmpty, !flag);
        if (!flag) {
            initApiCall(INDICATOR_CALL_GET_PROMO);
        }
    }

    /**
     * Deletes the cart from the database and closes the remove dialog. The adapter is not told
     * about the change.
     */
    public void removeItem(Cart finalCart1) {
        getDbHelper().removeCart(finalCart1);
        cartToBeRemoved = null;
        LayoutUtils.getInstance()
                .setVisibility(layoutAlertDialogRemove, false);
    }

    private void saveCartToWishlist() {
        if(!isFinishing() && this.cartToBeRemoved != null) {
            // The pending position indexes a fresh database list, so adapter order must match
            // database order. Gift ids carry a "BING_" prefix and would fail Integer.parseInt,
            // which is why they are skipped.
            Cart cart = getDbHelper().getCart().get(cartToBeRemoved);
            if(cart == null || cart.getProductId().startsWith("BING_")) return;

            wishlistHelper.setProductIdToBeSaved(Integer.parseInt(cart.getProductId()));
            wishlistHelper.openWishlistBottomsheet();
        }
    }

    /**
     * Remembers the row and opens the remove dialog. The dialog buttons and the backdrop decide
     * what happens to that row.
     */
    public void showRemoveDialog(int position) {
        // remove from cart
        this.cartToBeRemoved = position;
        LayoutUtils.getInstance().setVisibility(layoutAlertDialogRemove, true);
    }

    public void updateCartQuantity() {
        // Writes the stored cart back through updateCartQuantity, the same call onCreate makes
        // after capping quantities.
        getDbHelper().updateCartQuantity(getDbHelper().getCart());
    }

    public void actionCartGoToHome(View v) {
        Intent intent = new Intent(act(), MenuActivity.class);
        startActivity(intent);
    }

    public void actionLanjutBayar(View v) {
        inputFieldAction();
    }

    /**
     * The consultation screen receives the current cart, the excluded products when there are any,
     * and a flag for supporting files. Its result arrives in onActivityResult under
     * INDICATOR_INTENT_DOKTERSIAGA_KONSUL.
     */
    public void toDokterSiagaKonsul() {

        final CheckoutCarts checkoutCarts = new CheckoutCarts();
        checkoutCarts.setCartList(getDbHelper().getCart());

        Intent intent = new Intent(this, KonsulActivity.class);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);

        if (productCannotDokterSiaga != null && !productCannotDokterSiaga.isEmpty()) {
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA", productCannotDokterSiaga);
        }

        // extra
        if (dokterSiagaNeedFilePendukung) intent.putExtra("INDICATOR_EXTRA_NEED_PENDUKUNG", true);

        startActivityForResult(intent, INDICATOR_INTENT_DOKTERSIAGA_KONSUL);
    }

    private void setUpAnimationDecoratorHelper() {
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {

            // we want to cache this and not allocate anything repeatedly in the onDraw method
            Drawable background;
            boolean initiated;

            private void init() {
                background = new ColorDrawable(getResources().getColor(R.color.colorPrimaryRed));
                initiated = true;
            }
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                if (!initiated) {
                    init();
                }

                // only if animation is in progress
                if (parent.getItemAnimator().isRunning()) {

                    // some items might be animating down and some items might be animating up to close the gap left by the removed item
                    // this is not exclusive, both movement can be happening at the same time
                    // to reproduce this leave just enough items so the first one and the last one would be just a little off screen
                    // then remove one from the middle

                    // find first child with translationY > 0
                    // and last one with translationY < 0
                    // we're after a rect that is not covered in recycler-view views at this point in time
                    View lastViewComingDown = null;
                    View firstViewComingUp = null;

                    // this is fixed
                    int left = 0;
                    int right = parent.getWidth();

                    // this we need to find out
                    int top = 0;
                    int bottom = 0;

                    // find relevant translating views
                    int childCount = parent.getLayoutManager().getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = parent.getLayoutManager().getChildAt(i);
                        if (child.getTranslationY() < 0) {
                            // view is coming down
                            lastViewComingDown = child;
                        } else if (child.getTranslationY() > 0) {
                            // view is coming up
                            if (firstViewComingUp == null) {
                                firstViewComingUp = child;
                            }
                        }
                    }

                    if (lastViewComingDown != null && firstViewComingUp != null) {
                        // views are coming down AND going up to fill the void
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    }
                    else if (lastViewComingDown != null) {
                        // views are going down to fill the void
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = lastViewComingDown.getBottom();
                    }
                    else if (firstViewComingUp != null) {
                        // views are coming up to fill the void
                        top = firstViewComingUp.getTop();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    }

                    background.setBounds(left, top, right, bottom);
                    background.draw(c);
                }
                super.onDraw(c, parent, state);
            }

        });
    }


    private void setUpItemTouchHelper() {

        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            // we want to cache these and not allocate anything repeatedly in the onChildDraw method
            Drawable background;
            Drawable xMark;
            Drawable xMarkReversed;
            int xMarkMargin;
            boolean initiated;

            private void init() {
                background = new ColorDrawable(getResources().getColor(R.color.colorPrimaryRed));
                xMark = ContextCompat.getDrawable(act(), R.drawable.ic_delete_sweep_white_36dp);
                xMark.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                xMarkReversed = ContextCompat.getDrawable(act(), R.drawable.ic_delete_sweep_reverse_white_36dp);
                xMarkReversed.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                xMarkMargin = (int) getResources().getDimension(R.dimen.cart_product_icon_margin_right);
                initiated = true;
            }

            // not important, we don't want drag & drop
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                CartRecyclerAdapter testAdapter = (CartRecyclerAdapter) recyclerView.getAdapter();
                if (testAdapter.isPendingRemoval(position)) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

                int position = viewHolder.getAdapterPosition();
                CartRecyclerAdapter testAdapter = (CartRecyclerAdapter) recycler.getAdapter();
                testAdapter.pendingRemoval(position);
            }


            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                View itemView = viewHolder.itemView;

                // not sure why, but this method get's called for viewholder that are already swiped away
                if (viewHolder.getAdapterPosition() == -1) {
                    // not interested in those
                    return;
                }

                if (!initiated) {
                    init();
                }

                // draw red background
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int intrinsicWidth = xMark.getIntrinsicWidth();
                int intrinsicHeight = xMark.getIntrinsicWidth();

                int xMarkTop = itemView.getTop() + ((itemHeight - intrinsicHeight) / 2);
                int xMarkBottom = xMarkTop + intrinsicHeight;

                int xMarkLeft;
                int xMarkRight;
                if (dX < 0) {
                    background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                    background.draw(c);

                    xMarkLeft = itemView.getRight() - xMarkMargin - intrinsicWidth;
                    xMarkRight = itemView.getRight() - xMarkMargin;
                    xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);
                    xMark.draw(c);
                } else if(dX > 0) {
                    background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX, itemView.getBottom());
                    background.draw(c);

                    xMarkLeft = itemView.getLeft() + xMarkMargin;
                    xMarkRight = itemView.getLeft() + xMarkMargin + intrinsicWidth;
                    xMarkReversed.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);
                    xMarkReversed.draw(c);
                }

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

        };
        new ItemTouchHelper(callback).attachToRecyclerView(recycler);
    }

    /**
     * Returns the condition stored from data2, which is 0 until a product-check reply sets it.
     */
    public int getConditionProduct(){
        return condition;
    }

    /**
     * Requests link-selling products again for the current productIds. It runs after a row is
     * removed through the remove dialog.
     */
    private void updateLinkSelling(){
        initApiCall(INDICATOR_CALL_GET_DATA_LINK_SELLING);
    }
}
