/*
 * Drives the wishlist flow for one host activity: it opens the bottom sheet and posts a product to
 * a named wishlist. Opening the sheet first sends a logged-out user to LoginActivity for a result.
 * Callers set productIdToBeSaved, then addToWishlist stores the label and hands
 * INDICATOR_CALL_POST_WISHLIST to the activity's initApiCall. getCall and doOnApiCallSuccess map
 * the same two indicator values to the Retrofit request and to the handling of its result. A
 * fetched list is pushed into the shared bottom sheet, and a saved item shows a fixed success
 * dialog.
 */
package com.alnolin.android.apps.wishlist;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WishlistHelper {
    public ApiSupportedActivity activity;
    WishlistBottomSheet wishlistBottomSheet;

    public static final int INDICATOR_CALL_GET_WISHLIST = 88;
    public static final int INDICATOR_CALL_POST_WISHLIST = 89;

    /**
     * Request code used when LoginActivity is started from openWishlistBottomSheet.
     */
    public static final int FROM_LOGIN_TO_WISHLIST = 87;
    public Integer productIdToBeSaved = null;
    public String wishlistLabelToBeSaved = null;

    public WishlistHelper(ApiSupportedActivity activity){
        this.activity = activity;
        this.wishlistBottomSheet = new WishlistBottomSheet().setHelper(this);
    }

    public void setProductIdToBeSaved(Integer productIdToBeSaved) {
        this.productIdToBeSaved = productIdToBeSaved;
    }

    /**
     * requestCode is not checked, so any RESULT_OK passed in reopens the sheet, which checks the
     * login again; every other result shows the need-login toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(resultCode == Activity.RESULT_OK){
            openWishlistBottomSheet();
        } else {
            LayoutUtils.getInstance().customToast(activity, ContextCompat.getString(activity, R.string.need_login));
        }
    }

    public void addToWishlist(String wishlistLabelToBeSaved){
        this.wishlistLabelToBeSaved = wishlistLabelToBeSaved;
        this.activity.initApiCall(INDICATOR_CALL_POST_WISHLIST);
    }

    public void openWishlistBottomSheet(){
        if(activity == null || activity.isFinishing()) return;

        if (activity.getDbHelper().getLoggedinAccount() == null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
            activity.startActivityForResult(intent, FROM_LOGIN_TO_WISHLIST);
        } else {
            if(null != wishlistBottomSheet)
                wishlistBottomSheet.show(activity.getSupportFragmentManager());
        }
    }

    /* API call section start from here */
    public Call<JsonObject> getCall(int indicatorCallWishList) {
        // The post request reads productIdToBeSaved and wishlistLabelToBeSaved, so both must be
        // set before it is built; an unknown indicator yields null.
        if(indicatorCallWishList == INDICATOR_CALL_GET_WISHLIST)
            return activity.getApiService().getWishlist(activity.getDbHelper().getUserId());
        else if(indicatorCallWishList == INDICATOR_CALL_POST_WISHLIST)
            return activity.getApiService().wishlistAdd(activity.getDbHelper().getUserId(), productIdToBeSaved, wishlistLabelToBeSaved);

        return null;
    }

    public void doOnApiCallSuccess(int indicatorCallWishList, Response<JsonObject> response) {
        if(indicatorCallWishList == INDICATOR_CALL_GET_WISHLIST) {
            if(response.body() != null) {
                // TypeToken keeps the List<WishlistItem> element type that erasure would drop, so
                // Gson builds WishlistItem objects from the "wishlist" array.
                Type type = new TypeToken<List<WishlistItem>>() {}.getType();
                List<WishlistItem> wishlist = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("wishlist"), type);
                wishlistBottomSheet.replaceWishlist(wishlist);
            }
        } else if(indicatorCallWishList == INDICATOR_CALL_POST_WISHLIST) {
            new MessageHelper(activity)
                    .setTitle("Berhasil")
                    .setMessage("Obat telah masuk ke kotak P3K Anda")
                    .show();
        }
    }
}
