/*
 * Shows the signed-in user's wishlist boxes in a grid, or an empty-state layout when there are
 * none. Without a logged-in account it opens LoginActivity first and loads only after a successful
 * return; otherwise it loads at once. Requests are keyed by integer indicators: getCall builds the
 * request for an indicator and doOnApiCallSuccess handles its response, with 71 for loading and
 * INDICATOR_CALL_REMOVE_WISHLIST for deletion. wishlistIdToBeRemoved carries the chosen id from
 * wishlistRemove to both the request and the success handling.
 */
package com.alnolin.android.wishlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.product.list.ProductListGridLayoutManager;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WishlistActivity extends ApiSupportedActivity {

    /**
     * Request codes for startActivityForResult. FROM_PRODUCT_LIST is static so the recycler
     * adapter can start the product list with it.
     */
    public final int FROM_LOGIN = 51;
    public final static int FROM_PRODUCT_LIST = 52;

    public final static int INDICATOR_CALL_REMOVE_WISHLIST = 3;

    public RecyclerView recyclerView;
    public View layoutEmpty;

    public List<WishlistItem> wishlist = new ArrayList<>();

    /**
     * Set by wishlistRemove before the call starts. It is read both when building the delete
     * request and when dropping the item from the list on success.
     */
    public Integer wishlistIdToBeRemoved = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wishlist_activity);

        layoutEmpty = findViewById(R.id.layout_empty);
        recyclerView = findViewById(R.id.recyclerview);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Kotak P3K");

        // The login screen is asked, through the extra, to return a result on success, which
        // onActivityResult turns into a load.
        if (getDbHelper().getLoggedinAccount() == null) {
            final Intent intent = new Intent(act(), LoginActivity.class);

            intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
            startActivityForResult(intent, FROM_LOGIN);
        }
        else {
            init();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed login closes this screen, and the return skips the super call.
        if (requestCode == FROM_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                init();
            }
            else {
                finish();
                return;
            }
        }
        else if (requestCode == FROM_PRODUCT_LIST && resultCode == Activity.RESULT_OK) {
            init();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void init() {
        setProgressDialog(71, getString(R.string.loading_title));
        initApiCall(71);
    }

    /**
     * true builds a new adapter and grid layout manager. false only notifies the existing adapter,
     * so it relies on an earlier call with true having set one. An empty list shows the empty
     * layout and touches no adapter.
     */
    private void refreshWishlistDisplay(Boolean createAdapter) {
        if (wishlist.size() == 0) {
            LayoutUtils.getInstance().setVisibility(layoutEmpty, true);
            LayoutUtils.getInstance().setVisibility(recyclerView, false);
        }
        else {
            if (createAdapter) {
                recyclerView.setAdapter(new WishlistActivityRecyclerAdapter(this, wishlist));
                recyclerView.setLayoutManager(new ProductListGridLayoutManager(this, AppUtils.getInstance().gridColumnBasedOnScreenSize(act())));
            } else {
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            LayoutUtils.getInstance().setVisibility(layoutEmpty, false);
            LayoutUtils.getInstance().setVisibility(recyclerView, true);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == 71) {
            // The response's "wishlist" array replaces the contents in place; clear plus addAll
            // keeps the same list object that the adapter was given.
            final List<WishlistItem> wishlist =
                    AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("wishlist"), new TypeToken<List<WishlistItem>>(){}.getType());
            this.wishlist.clear();
            this.wishlist.addAll(wishlist);

            refreshWishlistDisplay(true);
        }
        else if (indicator == INDICATOR_CALL_REMOVE_WISHLIST) {
            WishlistItem found = null;

            // Finds the first item with the removed id. If none matches, the list stays as it was,
            // but the display is still refreshed.
            for (WishlistItem w : wishlist) {
                if (w.id.equals(wishlistIdToBeRemoved)) {
                    found = w;
                    break;
                }
            }

            if (found != null) {
                wishlist.remove(found);
            }

            refreshWishlistDisplay(false);
        }
        else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == 71) {
            return getApiService().getWishlist(getDbHelper().getUserId());
        }
        else if (indicator == INDICATOR_CALL_REMOVE_WISHLIST) {
            return getApiService().wishlistRemove(getDbHelper().getUserId(), wishlistIdToBeRemoved, "ALL");
        }
        else {
            return super.getCall(indicator);
        }
    }

    public void wishlistRemove(final Integer id) {
        wishlistIdToBeRemoved = id;

        setProgressDialog(INDICATOR_CALL_REMOVE_WISHLIST, getString(R.string.loading_title));
        initApiCall(INDICATOR_CALL_REMOVE_WISHLIST);
    }
}
