/*
 * Gson model for one wishlist entry parsed from the wishlist API response.
 */
package com.alnolin.android.wishlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishlistItem {
    public Integer id;
    public String label;

    @SerializedName("image_urls")
    public List<String> imageUrls;
}
