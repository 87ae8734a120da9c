/*
 * Shows the Bingkisan items in a grid with an optional banner slider and a running cart total.
 * onCreate sets up the views and grid and starts the INDICATOR_GET_BINGKISAN call. getCall
 * supplies the request, and doOnApiCallSuccess turns "data" into a BingkisanRecyclerAdapter and
 * "banner_bingkisan" into slider pages. The cart total and menu badge are recomputed from the
 * local cart on create and on every resume. The grid is also rebound on resume so rows show cart
 * changes made on other screens. Rows open BingkisanDetailActivity through goToBingkisanDetail.
 */
package com.alnolin.android.apps.bingkisan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.apps.home.beranda.SliderPagerAdapter;
import com.alnolin.android.apps.home.beranda.SliderViewPager;
import com.alnolin.android.apps.product.list.ProductListGridLayoutManager;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BingkisanActivity extends ApiSupportedActivity {

    /**
     * Request code that initApiCall passes on to getCall and to the success and fail callbacks.
     */
    private static final int INDICATOR_GET_BINGKISAN = 1;

    Button cartButton;
    RecyclerView recyclerView;
    BingkisanRecyclerAdapter adapter;
    SliderViewPager viewPager;
    TextView totalText;
    /**
     * Assigned only in onCreateOptionsMenu, so setBadgeCount receives whatever value it holds when
     * updateCartTotal runs.
     */
    MenuItem menuItemCart;
    /**
     * -1 marks the height as not yet set; isButtonHeightDeclared treats any value of 0 or less as
     * unset.
     */
    int buttonLayoutHeight = -1;

    /**
     * defaultLayout is hidden and mainLayout shown only after a successful load; both are hidden
     * when the reload page is shown.
     */
    View defaultLayout, mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bingkisan_activity);
        initToolbar((Toolbar) findViewById(R.id.toolbar), getString(R.string.bingkisan_title), true);

        viewPager = findViewById(R.id.bingkisan_activity_viewpager);
        recyclerView = findViewById(R.id.bingkisan_activity_recycler);
        totalText = findViewById(R.id.bingkisan_activity_total_text);
        cartButton = findViewById(R.id.bingkisan_activity_button_cart);
        mainLayout = findViewById(R.id.bingkisan_activity_main);
        defaultLayout = findViewById(R.id.bingkisan_activity_default);

        // The column count depends on screen size.
        ProductListGridLayoutManager mLayoutManager = new ProductListGridLayoutManager(act(), AppUtils.getInstance().gridColumnBasedOnScreenSize(act()));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(false);

        initApiCall(INDICATOR_GET_BINGKISAN);
        // Fills the total from the local cart without waiting for the network load.
        updateCartTotal();

        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(act(), CartActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first start the cart total is computed twice.
        reloadProductListOnBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menuItemCart = menu.findItem(R.id.menu_main_cart);
        setBadgeCount(this, menuItemCart);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        Call<JsonObject> call;

        switch (indicator) {
            case INDICATOR_GET_BINGKISAN:
                // Items are requested for the user id stored in the local database.
                String userID = getDbHelper().getUserId();
                call = getApiService().getBingkisan(userID);
                break;
            default:
                call = super.getCall(indicator);
        }

        return call;
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        super.doOnApiCallFail(indicator, message);
        // UI work is skipped once the activity is gone or finishing, since the response can arrive
        // after that.
        if(act() != null && !act().isFinishing()) {
            switch (indicator) {
                case INDICATOR_GET_BINGKISAN:
                    // Both layouts are hidden only when showReloadPage reports that it showed its
                    // reload page.
                    if(AppUtils.getInstance().showReloadPage(act(), message)) {
                        LayoutUtils.getInstance().setVisibility(defaultLayout, false);
                        LayoutUtils.getInstance().setVisibility(mainLayout, false);
                    }
                    break;
            }
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {

        if(act() != null && !act().isFinishing()) {

            switch (indicator) {

                case INDICATOR_GET_BINGKISAN:
                    JsonObject responseObject = response.body().getAsJsonObject();
                    // Any response without success equal to 1 leaves every layout untouched.
                    if(responseObject.has("success") && responseObject.get("success").getAsInt() == 1) {

                        if(responseObject.has("data")) {
                            Gson gsonFormatter = AppUtils.getInstance().gsonFormatter();
                            Type bingkisanArrayListType = new TypeToken<List<Bingkisan>>() {}.getType();
                            List<Bingkisan> items = gsonFormatter.fromJson(responseObject.get("data"), bingkisanArrayListType);
                            // Replaced on each successful load; reloadProductListOnBack rebinds
                            // through this field.
                            adapter = new BingkisanRecyclerAdapter(this, items);
                            recyclerView.setAdapter(adapter);
                            DebugUtils.getInstance().v(TAG, "doOnApiCallSuccess: " + items.size());
                        }

                        if(responseObject.has("banner_bingkisan") && viewPager != null) {
                            Gson gsonFormatter = AppUtils.getInstance().gsonFormatter();
                            Type arrayListType = new TypeToken<List<BingkisanBanner>>() {}.getType();
                            List<BingkisanBanner> items = gsonFormatter.fromJson(responseObject.get("banner_bingkisan"), arrayListType);
                            // This local adapter hides the field of the same name, so the field
                            // keeps pointing at the grid adapter.
                            SliderPagerAdapter adapter = new SliderPagerAdapter(getSupportFragmentManager());
                            // One slider fragment per banner, built from its gambar value; an
                            // empty banner array still shows the pager with no pages.
                            for(BingkisanBanner item : items) {
                                BingkisanSlider slider = BingkisanSlider.newInstance(item.getGambar());
                                adapter.addFragment(slider);
                            }
                            viewPager.setAdapter(adapter);
                            LayoutUtils.getInstance().setVisibility(viewPager, true);
                        } else {
                            // Hidden when the response has no banner_bingkisan key or the pager
                            // view is missing.
                            LayoutUtils.getInstance().setVisibility(viewPager, false);
                        }

                        LayoutUtils.getInstance().setVisibility(defaultLayout, false);
                        LayoutUtils.getInstance().setVisibility(mainLayout, true);

                    }
                    break;
                default:
                    super.doOnApiCallSuccess(indicator, response);
                    break;
            }
        }

    }

    /**
     * Sums the subtotals of all cart rows in the local database, so an empty cart shows a
     * formatted zero. For example, subtotals 15000 and 2500 give 17500 before currency formatting.
     */
    public void updateCartTotal() {
        List<Cart> carts = getDbHelper().getCart();
        double total = 0;
        for(Cart cart : carts) {
            total += cart.getSubtotal();
        }
        totalText.setText(AppUtils.getInstance().currencyFormat(total));
        setBadgeCount(this, menuItemCart);
    }

    private void reloadProductListOnBack() {
        updateCartTotal();
        if(adapter != null) {
            // Rebinds every row without changing the list, so row state that depends on the cart
            // is refreshed.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    /**
     * Any positive height counts as declared.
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

    public void goToBingkisanDetail(Bingkisan bingkisan) {
        Intent intent = new Intent(this, BingkisanDetailActivity.class);
        // The key is INDICATOR_EXTRA_BINGKISAN, and the item travels through its Parcelable
        // implementation.
        intent.putExtra("INDICATOR_EXTRA_BINGKISAN", bingkisan);
        startActivity(intent);
    }

}
