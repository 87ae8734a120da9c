/*
 * Holds one review as parsed by Gson: snake_case keys are mapped with SerializedName, and the
 * other fields take their JSON key names directly. Absent keys leave the Integer fields null and
 * rate at 0. setHelpfull is the only setter, which lets the list update the helpful count in
 * memory after a like.
 */
package com.alnolin.android.product.productrating;

import com.google.gson.annotations.SerializedName;

public class ProductRatingItem {

    public Integer id;

    @SerializedName("user_id")
    public Integer userId;

    @SerializedName("product_id")
    public Integer productId;

    @SerializedName("user_name")
    public String userName;

    public String date;

    public Integer verification;

    public float rate;

    public String judul;

    public String deskripsi;

    public Integer helpfull;

    public Integer helpless;

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDate() {
        return date;
    }

    public Integer getVerification() {
        return verification;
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

    public void setHelpfull(Integer helpfull) {
        this.helpfull = helpfull;
    }

}
