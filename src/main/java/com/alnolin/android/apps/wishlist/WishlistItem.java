/*
 * Gson model of one wishlist entry, read from each element of the response's wishlist array.
 */
package com.alnolin.android.apps.wishlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishlistItem {
    public Integer id;
    public String label;
    @SerializedName("image_urls_v2")
    List<String> imageUrlsV2;
}
