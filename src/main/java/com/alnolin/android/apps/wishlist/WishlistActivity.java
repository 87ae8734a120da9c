/*
 * Lists the signed-in user's wishlist boxes in a grid and lets the user delete them. With no
 * stored account it opens login first, and it closes itself unless login returns OK. Both the load
 * request and the remove request start with initApiCall. This class supplies each request in
 * getCall and handles each reply in doOnApiCallSuccess, matched by indicator. The id to remove
 * travels through a field set just before the call. The list object is shared with the recycler
 * adapter, so changes to it show once that adapter is notified or rebuilt.
 */
package com.alnolin.android.apps.wishlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.product.list.ProductListGridLayoutManager;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WishlistActivity extends ApiSupportedActivity {


    /**
     * These indicators tell the load and remove calls apart in getCall and doOnApiCallSuccess.
     */
    private static final int INDICATOR_CALL_LOAD_WISHLIST = 1;
    public static final int INDICATOR_CALL_REMOVE_WISHLIST = 3;

    /**
     * Request codes for onActivityResult. FROM_PRODUCT_LIST is public because the recycler adapter
     * starts the product list with it.
     */
    private final int FROM_LOGIN = 51;
    public static final int FROM_PRODUCT_LIST = 52;

    RecyclerView recyclerView;
    List<WishlistItem> wishlist = new ArrayList<>();

    View layoutEmpty;

    /**
     * Holds the last requested removal id. getCall reads it to build the request, and
     * doOnApiCallSuccess reads it again to drop the matching local item.
     */
    Integer wishlistIdToBeRemoved = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wishlist_activity);

        layoutEmpty = findViewById(R.id.layout_empty);
        recyclerView = findViewById(R.id.recyclerview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, "Kotak P3K", true);


        // With no account, login runs first and init waits for its result.
        if(getDbHelper().getLoggedinAccount() == null) {
            Intent intent = new Intent(act(), LoginActivity.class);
            intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
            startActivityForResult(intent, FROM_LOGIN);
        } else {
            init();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == FROM_LOGIN) {
            // Leaving login without OK closes this screen, since there is no user whose wishlist
            // could be loaded.
            if(resultCode != Activity.RESULT_OK) {
                finish();
                return;
            }

            init();
        } else if(requestCode == FROM_PRODUCT_LIST) {
            // A product list that returns OK causes a full reload, and any other result leaves the
            // shown list as it is.
            if(resultCode == Activity.RESULT_OK) {
                // reload the wishlist page
                init();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    private void init() {
        setProgressDialog(INDICATOR_CALL_LOAD_WISHLIST, getString(R.string.loading));
        initApiCall(INDICATOR_CALL_LOAD_WISHLIST);
    }


    public void wishlistRemove(Integer wishlistIdToBeRemoved) {
        this.wishlistIdToBeRemoved = wishlistIdToBeRemoved;

        setProgressDialog(INDICATOR_CALL_REMOVE_WISHLIST, getString(R.string.loading));
        initApiCall(INDICATOR_CALL_REMOVE_WISHLIST);
    }



    @Override
    protected Call<JsonObject> getCall(int callIndicator) {

        if(callIndicator == INDICATOR_CALL_LOAD_WISHLIST) {
            return getApiService().getWishlist(getDbHelper().getUserId());
        } else if(callIndicator == INDICATOR_CALL_REMOVE_WISHLIST) {
            // Sends the chosen box id along with the user id and the fixed "ALL" argument.
            return getApiService().wishlistRemove(getDbHelper().getUserId(), wishlistIdToBeRemoved, "ALL");
        }

        return super.getCall(callIndicator);
    }


    @Override
    protected void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response) {
        if(callIndicator == INDICATOR_CALL_LOAD_WISHLIST) {
            if(response.body() != null) {
                Gson gson = AppUtils.getInstance().gsonFormatter();

                // Reads the body's "wishlist" array into WishlistItem objects with the app's
                // configured Gson.
                List<WishlistItem> wishlistItems = gson.fromJson(
                        response.body().get("wishlist"),
                        new TypeToken<List<WishlistItem>>(){}.getType()
                );

                // Clears and refills the same list object rather than replacing it, so an adapter
                // already holding it sees the new items.
                wishlist.clear();
                wishlist.addAll(wishlistItems);

                refreshWishlistDisplay(true);

            } else {
                // A reply with no body is treated as a failed call and given an empty-data
                // message.
                doOnApiCallFail(callIndicator, ContextCompat.getString(this, R.string.error_empty_data));
            }
        } else if(callIndicator == INDICATOR_CALL_REMOVE_WISHLIST) {
            // The reply body is not read here. The local list is updated by removing the first
            // item whose id equals the removed id.
            WishlistItem wishlistItemToBeRemoved = null;
            for(WishlistItem wi : wishlist) {
                if(wi.id.equals(wishlistIdToBeRemoved)) {
                    wishlistItemToBeRemoved = wi;
                    break;
                }
            }

            if(wishlistItemToBeRemoved != null) {
                wishlist.remove(wishlistItemToBeRemoved);
            }

            // Passing false keeps the current adapter and only notifies it, and if the last box is
            // gone the empty view shows instead.
            refreshWishlistDisplay(false);
        } else {
            super.doOnApiCallSuccess(callIndicator, response);
        }
    }






    /**
     * With refresh true, builds a new adapter and a grid whose column count depends on screen
     * size; with false, only notifies the existing adapter. Either way an empty list shows the
     * empty layout and hides the grid.
     */
    private void refreshWishlistDisplay(Boolean refresh) {
        if(wishlist.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(layoutEmpty, true);
            LayoutUtils.getInstance().setVisibility(recyclerView, false);
        } else {
            if(refresh) {
                recyclerView.setAdapter(new WishlistActivityRecyclerAdapter(this, wishlist));
                recyclerView.setLayoutManager(new ProductListGridLayoutManager(
                        this,
                        AppUtils.getInstance().gridColumnBasedOnScreenSize(act())
                ));
            } else {
                if(recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            LayoutUtils.getInstance().setVisibility(layoutEmpty, false);
            LayoutUtils.getInstance().setVisibility(recyclerView, true);
        }
    }

}
