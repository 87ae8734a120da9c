/*
 * Coordinates the wishlist feature for one ApiSupportedActivity. It builds the bottom sheet,
 * requires login before showing it, and supplies and handles two API requests. The indicator
 * constants link activity.initApiCall, getCall, which builds the Retrofit call, and
 * doOnApiCallSuccess, which routes the response. Before the save request is built, a product id
 * must be set through setProductIdToBeSaved and a label through addToWishlist.
 */
package com.alnolin.android.wishlist;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.MessageHelper;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WishlistHelper {
    public ApiSupportedActivity activity;
    public WishlistBottomSheet wishlistBottomSheet;

    /**
     * Pending values that getCall reads when it builds the save request.
     */
    public Integer productIdToBeSaved = null;
    public String wishlistLabelToBeSaved = null;

    public static final int INDICATOR_CALL_GET_WISHLIST = 88;
    public static final int INDICATOR_CALL_POST_WISHLIST = 89;

    public WishlistHelper(ApiSupportedActivity activity) {
        this.activity = activity;
        wishlistBottomSheet = new WishlistBottomSheet().setHelper(this);
    }

    public void setProductIdToBeSaved(Integer productId) {
        productIdToBeSaved = productId;
    }

    /**
     * Maps an indicator to its request and returns null for any other value.
     */
    public Call<JsonObject> getCall(int d) {
        Call<JsonObject> call = null;
        if (d == INDICATOR_CALL_GET_WISHLIST) {
            call = activity.getApiService().getWishlist(activity.getDbHelper().getUserId());
        } else if (d == INDICATOR_CALL_POST_WISHLIST) {
            call = activity.getApiService().wishlistAdd(
                    activity.getDbHelper().getUserId(),
                    productIdToBeSaved,
                    wishlistLabelToBeSaved
            );
        }
        return call;
    }

    /**
     * The label is stored before the call starts because getCall reads it while building the save
     * request.
     */
    public void addToWishlist(String wishlistLabel) {
        wishlistLabelToBeSaved = wishlistLabel;
        activity.initApiCall(INDICATOR_CALL_POST_WISHLIST);
    }

    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_WISHLIST) {
            Gson formatter = AppUtils.getInstance().gsonFormatter();
            // The TypeToken keeps the generic List<WishlistItem> type that Gson needs to parse the
            // array.
            Type type = new TypeToken<List<WishlistItem>>(){}.getType();
            // Only the "wishlist" member of the JSON body is parsed.
            List<WishlistItem> wishlist = formatter.fromJson(response.body().get("wishlist"), type);
            wishlistBottomSheet.replaceWishlist(wishlist);
        } else if (indicator == INDICATOR_CALL_POST_WISHLIST) {
            new MessageHelper(activity)
                    .setTitle("Berhasil")
                    .setMessage("Obat telah masuk ke kotak P3K Anda")
                    .show();
        }
    }

    /**
     * Request code used when launching the login screen from openWishlistBottomsheet.
     */
    public static final int FROM_LOGIN_TO_WISHLIST = 87;

    public void openWishlistBottomsheet() {
        if (activity != null && !activity.isFinishing()) {
            if (activity.getDbHelper().getLoggedinAccount() == null) {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                activity.startActivityForResult(loginIntent, FROM_LOGIN_TO_WISHLIST);
            } else {
                wishlistBottomSheet.show(activity.getSupportFragmentManager());
            }
        }
    }

    /**
     * An OK result reopens the sheet, which runs the login check again. Any other result shows the
     * need-login toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            openWishlistBottomsheet();
        } else {
            Toast.makeText(activity, activity.getString(R.string.need_login), Toast.LENGTH_SHORT).show();
        }
    }
}
