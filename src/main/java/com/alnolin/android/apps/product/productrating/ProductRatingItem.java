/*
 * Gson model of one product review from the API. The product, user and name keys are mapped from
 * snake_case JSON through SerializedName; the rest match by field name. Only helpfull has a
 * setter, used by the adapter's like button to update the count locally.
 */
package com.alnolin.android.apps.product.productrating;

import com.google.gson.annotations.SerializedName;

public class ProductRatingItem{

    Integer id;
    @SerializedName("product_id")
    Integer productId;
    @SerializedName("user_id")
    Integer userId;
    @SerializedName("user_name")
    String userName;
    String date;
    /**
     * A primitive, so a missing rate reads as 0 rather than null.
     */
    float rate;
    String judul;
    String deskripsi;
    Integer helpfull;
    Integer helpless;
    Integer verification;

    public void setHelpfull(Integer helpfull) {
        this.helpfull = helpfull;
    }

    public Integer getId() {
        return id;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDate() {
        return date;
    }

    public float getRate() {
        return rate;
    }

    public String getJudul() {
        return judul;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public Integer getHelpfull() {
        return helpfull;
    }

    public Integer getVerification() {
        return verification;
    }
}
