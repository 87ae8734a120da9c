/*
 * Shows one bingkisan with its image, price and contained products, and lets the user change how
 * many of it sit in the cart. The bingkisan arrives either as a parcelable extra, which is
 * displayed at once, or as an id string, which is fetched with
 * initApiCall(INDICATOR_CALL_BINGKISAN); getCall and the success and failure overrides all react
 * to that same indicator. displayData fills the views and wires the quantity buttons, which write
 * cart rows keyed by "BING_" plus the bingkisan id. updateCartTotal then reads the stored quantity
 * and the whole cart total back from the database helper, both after display and on every resume.
 */
package com.alnolin.android.apps.bingkisan;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.list.ProductListGridLayoutManager;
import com.alnolin.android.apps.product.list.ProductListRecyclerAdapter;
import com.alnolin.android.apps.product.list.ProductOrBingkisan;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.RepeatListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BingkisanDetailActivity extends ApiSupportedActivity {

    /**
     * Request indicator for the bingkisan detail call, matched in getCall, doOnApiCallSuccess and
     * doOnApiCallFail.
     */
    public static final int INDICATOR_CALL_BINGKISAN = 2;

    public static final String INDICATOR_EXTRA_BINGKISAN = "INDICATOR_EXTRA_BINGKISAN";
    public static final String INDICATOR_EXTRA_BINGKISAN_ID = "INDICATOR_EXTRA_BINGKISAN_ID";
    public static final String INDICATOR_EXTRA_BINGKISAN_NAME = "INDICATOR_EXTRA_BINGKISAN_NAME";

    /**
     * Loading, reload and content views; each place that changes them sets all three, so exactly
     * one is visible.
     */
    View defaultLayout, reloadLayout, mainLayout;

    ImageView imageView;
    TextView titleText, priceText, priceTextOld, totalText, buyLayout;

    View outStockLayout;

    View numberPickerLayout;
    Button numberPickerPlus, numberPickerMinus;
    TextView numberPickerText;

    Button cartButton;

    RecyclerView recyclerView;

    Bingkisan bingkisan;
    /**
     * Numeric id parsed from the id extra; it is set only on that path and is the argument getCall
     * sends to the detail request.
     */
    Integer bingkisanId;

    /**
     * Stays -1 until setButtonLayoutHeight is called; any value of zero or below counts as
     * undeclared.
     */
    int buttonLayoutHeight = -1;
    private FirebaseAnalytics mFirebaseAnalytics;
    //Menu item cart
    MenuItem menuItemCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bingkisan_detail_activity);

        // Finishes early if the inherited isIntentHasExtras check returns true, or if neither the
        // parcelable extra nor the id extra is present, because displayData needs one of them.
        if (isIntentHasExtras(getIntent()) || (!getIntent().hasExtra(INDICATOR_EXTRA_BINGKISAN) && !getIntent().hasExtra(INDICATOR_EXTRA_BINGKISAN_ID))) {
            DebugUtils.getInstance().v(TAG, "bingkisan extra empty");
            finish();
            return;
        }

        defaultLayout = findViewById(R.id.bingkisan_detail_activity_layout_default);
        reloadLayout = findViewById(R.id.bingkisan_detail_activity_reload);
        mainLayout = findViewById(R.id.bingkisan_detail_activity_layout_main);

        imageView = findViewById(R.id.bingkisan_detail_activity_image);
        titleText = findViewById(R.id.bingkisan_detail_activity_title);
        priceText = findViewById(R.id.bingkisan_detail_activity_price);
        priceTextOld = findViewById(R.id.bingkisan_detail_activity_price_old);

        recyclerView = findViewById(R.id.bingkisan_detail_activity_recycler);

        outStockLayout = findViewById(R.id.bingkisan_detail_activity_outstock);
        buyLayout = findViewById(R.id.bingkisan_detail_activity_buy);

        numberPickerLayout = findViewById(R.id.bingkisan_detail_activity_numberpicker_layout);
        numberPickerPlus = findViewById(R.id.bingkisan_detail_activity_numberpicker_plus);
        numberPickerMinus = findViewById(R.id.bingkisan_detail_activity_numberpicker_minus);
        numberPickerText = findViewById(R.id.bingkisan_detail_activity_numberpicker_text);

        totalText = findViewById(R.id.bingkisan_detail_activity_total_text);
        cartButton = findViewById(R.id.bingkisan_detail_activity_cart);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The buy button label comes from the stored config parameter "wording_button_beli", not
        // from a string resource.
        buyLayout.setText(getDbHelper().getConfigParam("wording_button_beli"));

        cartButton.setOnClickListener(view -> {
            Intent i = new Intent(act(), CartActivity.class);
            startActivity(i);
        });

        // Retry path: show the loading view again and repeat the detail request.
        reloadLayout.setOnClickListener(view -> {
            defaultLayout.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            loadData();
        });

        // A parcelable bingkisan skips the network entirely; the id path shows a loading title
        // until displayData replaces it with the real name.
        if (getIntent().hasExtra(INDICATOR_EXTRA_BINGKISAN)) {
            bingkisan = getIntent().getParcelableExtra(INDICATOR_EXTRA_BINGKISAN);
            initToolbar((Toolbar) findViewById(R.id.toolbar), bingkisan.getName(), true);
            displayData();
        } else if(getIntent().hasExtra(INDICATOR_EXTRA_BINGKISAN_ID)){
            String productId = getIntent().getStringExtra(INDICATOR_EXTRA_BINGKISAN_ID);
            // Strips the cart prefix, so "BING_12" and "12" both give 12, and a null extra gives
            // 0. Text that is still not an integer makes Integer.valueOf throw
            // NumberFormatException.
            bingkisanId = Integer.valueOf(productId != null ? productId.replace("BING_", "").trim() : "0");
            loadData();
            initToolbar((Toolbar) findViewById(R.id.toolbar),getIntent().hasExtra(INDICATOR_EXTRA_BINGKISAN_NAME) ? getIntent().getStringExtra(INDICATOR_EXTRA_BINGKISAN_NAME) : getString(R.string.loading_title), true);
        }

        // First tap on the buy button swaps it for the number picker and adds one unit, using the
        // same limit and cart row as the plus button. It reads the field bingkisan, so it depends
        // on that field having been set.
        buyLayout.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberPickerLayout.setVisibility(View.VISIBLE);
                buyLayout.setVisibility(View.GONE);
                Integer newCounter = Integer.parseInt(numberPickerText.getText().toString()) + 1;

                // A max quantity of zero or less means no per-item limit, so the app-wide
                // MAXIMUM_BUY_BINGKISAN applies. With maxQty 5 and the counter at 5, newCounter is
                // 6 and nothing is added.
                Integer maxBuy = bingkisan.getMaxQty() <= 0 ? AppUtils.MAXIMUM_BUY_BINGKISAN : bingkisan.getMaxQty();

                if (newCounter <= maxBuy) {
                    double currentPrice = bingkisan.getPrice() * 1;
                    String satuan = bingkisan.getSatuanBingkisan();
                    AppUtils.getInstance().addToCart(act(), new Cart(
                            "BING_" + bingkisan.getID().toString(),
                            bingkisan.getImage(),
                            bingkisan.getImage(),
                            bingkisan.getName(),
                            bingkisan.getPrice(),
                            bingkisan.getPriceOld(),
                            0,
                            bingkisan.getMaxQty(),
                            AppUtils.STEP_BUY,
                            bingkisan.getResep(),
                            false,
                            "",
                            1.0,
                            currentPrice,
                            satuan,
                            true,
                            0,
                            0,
                            "",
                            "",
                            "",
                            ""
                    ));
                    // The counter only moves when the cart write was attempted, keeping it in step
                    // with the stored quantity.
                    numberPickerText.setText(String.valueOf(newCounter));
                }
            }
        }));
    }

    private void loadData(){
        initApiCall(INDICATOR_CALL_BINGKISAN);
    }

    /**
     * Logs the "add_troli" analytics event with an empty parameter bundle.
     */
    public void addFirebaseEvent() {
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("add_troli", params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the counter and total on return from other screens, such as CartActivity,
        // where the cart may have changed.
        updateCartTotal();
    }

    //start add menu cart-----------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_cart_only, menu);
        // Stored so later cart changes can update the badge on this item.
        menuItemCart = menu.findItem(R.id.menu_cart_only_cart);
        setBadgeCount(this, menuItemCart);
        return super.onCreateOptionsMenu(menu);
    }

    //end add menu cart-----------------------

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_BINGKISAN) {
            // Sends the parsed bingkisanId together with the logged-in user id from the database
            // helper.
            return getApiService().detailBingkisan(bingkisanId, getDbHelper().getUserId());
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallFail(int indicator, String errorMessage) {
        if (indicator == INDICATOR_CALL_BINGKISAN) {
            // When showReloadPage returns true, the user gets the reload view and can retry.
            // Otherwise the screen closes, because it has nothing to show.
            if (AppUtils.getInstance().showReloadPage(act(), errorMessage)) {
                super.doOnApiCallFail(indicator, errorMessage);
                defaultLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_BINGKISAN) {
            JsonObject respObj = response.body() != null ? response.body().getAsJsonObject() : null;
            // A null body passes this test but then adds nothing, since the data check needs a
            // non-null object. For example, {"success":1,"data":{…}} is parsed and displayed,
            // while {"success":0} or a reply without "success" leaves the loading view in place.
            if (respObj == null || (respObj.has("success") && (respObj.get("success").getAsInt() == 1))) {
                if (respObj != null && respObj.has("data")) {
                    JsonElement dataElement = respObj.get("data");
                    bingkisan = AppUtils.getInstance().gsonFormatter().fromJson(dataElement, Bingkisan.class);
                    displayData();
                }
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Can run twice on the id path if a retry succeeds. Each run rebuilds the adapter and replaces
     * the button listeners, which read the current field bingkisan.
     */
    private void displayData() {
        // A failed parse or a null parcelable ends the screen instead of showing empty views.
        if(bingkisan == null) {
            DebugUtils.getInstance().v(TAG, "display bingkisan is null");
            finish();
            return;
        }
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(bingkisan.getName());
        }

        if (priceTextOld != null) {
            // The struck-through old price appears only for a real discount, for example old 60000
            // and new 50000. Otherwise its visibility is left as the layout sets it.
            if (bingkisan.getPriceOld() != null && bingkisan.getPrice() < bingkisan.getPriceOld()) {
                priceTextOld.setVisibility(View.VISIBLE);
                priceTextOld.setText(AppUtils.getInstance().currencyFormat(bingkisan.getPriceOld().doubleValue()));
                priceTextOld.setPaintFlags(priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Built as the currency-formatted price, " / ", and the lowercased unit, so unit "Paket"
        // shows as "… / paket".
        String price = AppUtils.getInstance().currencyFormat(bingkisan.getPrice()) + " / " + bingkisan.getSatuanBingkisan().toLowerCase();

        titleText.setText(bingkisan.getName());
        priceText.setText(price);

        // The literal text "null" from the server is treated as no image. Glide shows the
        // placeholder while loading and noimage on failure.
        if (bingkisan.getImage() != null && !bingkisan.getImage().isEmpty() && !bingkisan.getImage().equals("null") && act() != null) {
            Glide.with(act())
                    .load(bingkisan.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.noimage);
        }

        // Each contained product is wrapped so the shared product-list adapter can show it in a
        // grid whose column count depends on screen size.
        List<ProductOrBingkisan> listData = new ArrayList<>();
        for (Product product : bingkisan.getIsiBingkisan()) {
            listData.add(new ProductOrBingkisan(product));
        }

        RecyclerView.LayoutManager mLayoutManager = new ProductListGridLayoutManager(act(), AppUtils.getInstance().gridColumnBasedOnScreenSize(act()));
        recyclerView.setLayoutManager(mLayoutManager);
        ProductListRecyclerAdapter adapter = new ProductListRecyclerAdapter(this, listData, true, getDbHelper().getConfigParam("wording_button_beli"), true);
        recyclerView.setAdapter(adapter);

        numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer newCounter = Integer.parseInt(numberPickerText.getText().toString()) + 1;

                // Same limit rule as the buy button: a non-positive maxQty falls back to
                // MAXIMUM_BUY_BINGKISAN.
                Integer maxBuy = bingkisan.getMaxQty() <= 0 ? AppUtils.MAXIMUM_BUY_BINGKISAN : bingkisan.getMaxQty();

                if (newCounter <= maxBuy) {
                    double currentPrice = bingkisan.getPrice() * 1;
                    String satuan = bingkisan.getSatuanBingkisan();
                    AppUtils.getInstance().addToCart(act(), new Cart(
                            "BING_" + bingkisan.getID().toString(),
                            bingkisan.getImage(),
                            bingkisan.getImage(),
                            bingkisan.getName(),
                            bingkisan.getPrice(),
                            bingkisan.getPriceOld(),
                            0,
                            bingkisan.getMaxQty(),
                            AppUtils.STEP_BUY,
                            bingkisan.getResep(),
                            false,
                            "",
                            1.0,
                            currentPrice,
                            satuan,
                            true,
                            0,
                            0,
                            "",
                            "",
                            "",
                            ""
                    ));

                    numberPickerText.setText(String.valueOf(newCounter));
                }
            }
        }));

        numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping down from 1 removes the last unit, sets the counter to 0 and brings the
                // buy button back. Stepping down from 0 gives -1, so nothing is written and the
                // views stay as they are.
                Integer newCounter = Integer.parseInt(numberPickerText.getText().toString()) - 1;

                if (newCounter >= 0) {
                    double currentPrice = bingkisan.getPrice() * 1;
                    String satuan = bingkisan.getSatuanBingkisan();
                    AppUtils.getInstance().subtractFromCart(act(), new Cart(
                            "BING_" + bingkisan.getID().toString(),
                            bingkisan.getImage(),
                            bingkisan.getImage(),
                            bingkisan.getName(),
                            bingkisan.getPrice(),
                            bingkisan.getPriceOld(),
                            0,
                            bingkisan.getMaxQty(),
                            AppUtils.STEP_BUY,
                            bingkisan.getResep(),
                            false,
                            "",
                            1.0,
                            currentPrice,
                            satuan,
                            true,
                            0,
                            0,
                            "",
                            "",
                            "",
                            ""
                    ));

                    numberPickerText.setText(String.valueOf(newCounter));
                }

                if (newCounter == 0) {
                    buyLayout.setVisibility(View.VISIBLE);
                    numberPickerLayout.setVisibility(View.GONE);
                }
            }
        }));

        // Out of stock hides the buy button and anchors the price left of the out-of-stock label.
        // The cast requires priceText to sit in a RelativeLayout.
        if (bingkisan.isOutOfStock()) {
            buyLayout.setVisibility(View.GONE);
            outStockLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) priceText.getLayoutParams();
            rl.addRule(RelativeLayout.LEFT_OF, R.id.bingkisan_detail_activity_outstock);
            priceText.setLayoutParams(rl);
        } else {
            buyLayout.setVisibility(View.VISIBLE);
            outStockLayout.setVisibility(View.GONE);
        }

        defaultLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

        // Must run after the stock branch: when the cart already holds this bingkisan, it swaps
        // the buy button for the number picker, which the branch above would otherwise undo.
        updateCartTotal();
    }

    /**
     * The counter shows only this bingkisan's stored quantity, but the total adds the subtotals of
     * every cart row. For example, rows of 20000 and 35000 give 55000, formatted as currency.
     */
    public void updateCartTotal() {
        double cartTotal = 0;

        // Skipped while the id-path request is still pending, because there is no id to look up
        // yet.
        if (bingkisan != null) {
            numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString())));
            if (getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) > 0) {
                buyLayout.setVisibility(View.GONE);
                numberPickerLayout.setVisibility(View.VISIBLE);
            }
        }

        for (Cart cart : getDbHelper().getCart()) {
            cartTotal += cart.getSubtotal();
        }

        totalText.setText(AppUtils.getInstance().currencyFormat(cartTotal));
        //update menu cart-----
        setBadgeCount(this, menuItemCart);
    }

    /**
     * True only for a positive stored height, so the initial -1 reads as not declared.
     */
    public boolean isButtonHeightDeclared() {
        return buttonLayoutHeight > 0;
    }

    public void setButtonLayoutHeight(int buttonLayoutHeight) {
        this.buttonLayoutHeight = buttonLayoutHeight;
    }

    public int getButtonLayoutHeight() {
        return buttonLayoutHeight;
    }

    /**
     * Opens the detail screen for one contained product, passing its id and name under literal
     * extra keys.
     */
    public void goToProductDetail(Integer productId, String productName) {
        Intent i = new Intent(this, ProductDetailActivity.class);
        i.putExtra("INDICATOR_EXTRA_PRODUCT_ID", productId);
        i.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", productName);
        startActivity(i);
    }
}
