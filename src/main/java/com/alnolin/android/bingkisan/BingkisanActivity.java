/*
 * Lists bingkisan entries in a grid, with a banner slider and a running cart total. onCreate binds
 * the views, sets a grid sized to the screen, starts the INDICATOR_GET_BINGKISAN request (whose
 * call getCall supplies) and shows the current cart total. The response arrives in
 * doOnApiCallSuccess, which builds the list adapter and banner fragments and swaps the default
 * layout for the main one. A failure arrives in doOnApiCallFail, which may hide both layouts.
 * onResume recomputes the total and redraws every row, so cart changes made on other screens show
 * on return.
 */
package com.alnolin.android.bingkisan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CartActivity;
import com.alnolin.android.home.beranda.SliderPagerAdapter;
import com.alnolin.android.home.beranda.SliderViewPager;
import com.alnolin.android.product.list.ProductListGridLayoutManager;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BingkisanActivity extends ApiSupportedActivity {
    /**
     * Ties this screen's request together across initApiCall, getCall and both callbacks.
     */
    public static final int INDICATOR_GET_BINGKISAN = 1;
    public BingkisanRecyclerAdapter adapter;

    /* layout */
    public Button cartButton;
    public MenuItem menuItemCart;
    public View defaultLayout;
    public View mainLayout;
    public RecyclerView recyclerView;
    public TextView totalText;
    public SliderViewPager viewPager;

    /**
     * -1 means not yet set. isButtonHeightDeclared accepts only positive values, so 0 also counts
     * as undeclared.
     */
    public int buttonLayoutHeight = -1;

    /**
     * Redraws all rows in place without replacing the adapter. Before the first successful
     * response, adapter is null and only the total is updated.
     */
    private void reloadProductListOnBack() {
        updateCartTotal();
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    @Override
    public void doOnApiCallFail(int indicator, String message) {
        // The superclass handles the message first. Layouts are hidden only for this screen's
        // request, and only when showReloadPage returns true.
        super.doOnApiCallFail(indicator, message);
        if (act() != null && !act().isFinishing()) {
            if (indicator == INDICATOR_GET_BINGKISAN && AppUtils.getInstance().showReloadPage(act(), message)) {
                LayoutUtils.getInstance().setVisibility(defaultLayout, false);
                LayoutUtils.getInstance().setVisibility(mainLayout, false);
            }
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonElement> response) {
        // Callbacks that arrive once the activity is finishing are ignored, so a closing screen's
        // views are not touched.
        if (act() != null && !act().isFinishing()) {
            if (indicator == INDICATOR_GET_BINGKISAN) {
                final JsonObject json = response.body().getAsJsonObject();
                // A body without success equal to 1 leaves the layouts unchanged, so the default
                // layout stays visible.
                if (json.has("success") && json.get("success").getAsInt() == 1) {
                    if (json.has("data")) {
                        final List<Bingkisan> objects = AppUtils.getInstance().gsonFormatter().fromJson(json.get("data"),
                                new TypeToken<List<Bingkisan>>() {}.getType());
                        // Every successful response replaces the adapter with a new one over the
                        // parsed list.
                        adapter = new BingkisanRecyclerAdapter(this, objects);
                        recyclerView.setAdapter(adapter);
                        DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: " + objects.size());
                    }

                    if (json.has("banner_bingkisan") && viewPager != null) {
                        final List<BingkisanBanner> sliders = AppUtils.getInstance().gsonFormatter().fromJson(json.get("banner_bingkisan"),
                                new TypeToken<List<BingkisanBanner>>() {}.getType());
                        // This local adapter shadows the field, so the product adapter is
                        // untouched. Each banner's image becomes one slider fragment; for example,
                        // three banners give three pages.
                        SliderPagerAdapter adapter = new SliderPagerAdapter(getSupportFragmentManager());
                        for (BingkisanBanner product : sliders) {
                            adapter.addFragment(BingkisanSlider.newInstance(product.getGambar()));
                        }
                        viewPager.setAdapter(adapter);
                        LayoutUtils.getInstance().setVisibility(viewPager, true);
                    }
                    else {
                        // The pager is hidden when the response has no banner data or the layout
                        // has no pager.
                        LayoutUtils.getInstance().setVisibility(viewPager, false);
                    }

                    LayoutUtils.getInstance().setVisibility(defaultLayout, false);
                    LayoutUtils.getInstance().setVisibility(mainLayout, true);
                }
            }
            else {
                super.doOnApiCallSuccess(indicator, response);
            }
        }
    }

    public int getButtonLayoutHeight() { return buttonLayoutHeight; }

    @Nullable
    @Override
    public Call<JsonElement> getCall(int status) {
        if (status == INDICATOR_GET_BINGKISAN) {
            return getApiService().getBingkisan(getDbHelper().getUserId());
        }
        else {
            return super.getCall(status);
        }
    }

    public void goToBingkisanDetail(Bingkisan bingkisan) {
        Intent intent = new Intent(this, BingkisanDetailActivity.class);
        intent.putExtra("INDICATOR_EXTRA_BINGKISAN", bingkisan);
        startActivity(intent);
    }

    public boolean isButtonHeightDeclared() { return buttonLayoutHeight > 0; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bingkisan_activity);
        initToolbar((Toolbar) findViewById(R.id.bingkisan_activity_toolbar), getString(R.string.bingkisan_title));
        viewPager = findViewById(R.id.bingkisan_activity_viewpager);
        recyclerView = findViewById(R.id.bingkisan_activity_recycler);
        totalText = findViewById(R.id.bingkisan_activity_total_text);
        cartButton = findViewById(R.id.bingkisan_activity_button_cart);
        mainLayout = findViewById(R.id.bingkisan_activity_main);
        defaultLayout = findViewById(R.id.bingkisan_activity_default);

        /* set recycler view: product */
        ProductListGridLayoutManager manager = new ProductListGridLayoutManager(act(), AppUtils.getInstance().gridColumnBasedOnScreenSize(act()));
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(false);

        /* make api calls */
        initApiCall(INDICATOR_GET_BINGKISAN);

        // Shows the stored cart total before the response arrives.
        updateCartTotal();

        /* set action listener */
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(act(), CartActivity.class));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        this.menuItemCart = menu.findItem(R.id.menu_main_cart);
        setBadgeCount(this, menuItemCart);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadProductListOnBack();
    }

    public void setButtonLayoutHeight(int h) { buttonLayoutHeight = h; }

    /**
     * Sums the subtotal of every cart row in the database; for example, subtotals 25000 and 10000
     * give 35000. It then shows the sum as currency and refreshes the cart badge.
     */
    public void updateCartTotal() {
        double total = 0;
        for (Cart cart : getDbHelper().getCart()) {
            total += cart.getSubtotal();
        }

        totalText.setText(AppUtils.getInstance().currencyFormat(total));
        setBadgeCount(this, menuItemCart);
    }
}
