/*
 * Holds one cart line: product identity, prices, quantities, stock and flags. Gson maps it from
 * JSON through the SerializedName keys, and it travels between Android components as a Parcelable.
 * The quantity getters replace unset or out-of-range limits with defaults from AppUtils, so
 * callers always receive a usable maximum and step. writeToParcel and the Parcel constructor must
 * keep the same field order, and nullable fields are written as marker numbers that the reader
 * converts back. The packet flag and isiBingkisan are not parceled, so a copy read from a Parcel
 * has packet false and isiBingkisan null.
 */
package com.alnolin.android.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cart implements Parcelable {

    @SerializedName("product_id")
    public String productId;
    public String image;
    @SerializedName("name")
    public String productName;
    @SerializedName("product_price")
    public double productPrice;
    /**
     * Boxed so that a missing old price can be null.
     */
    @SerializedName("old_price")
    public Double productPriceOld;
    /**
     * A null or non-positive value means there is no limit for this product, and getProductMaxQty
     * returns the default instead.
     */
    @SerializedName("max_qty")
    public Integer productMaxQty;
    @SerializedName("multiply_qty")
    public Integer productMultiplyQty;
    /**
     * Stored as a double, so the JSON qty value may be fractional.
     */
    @SerializedName("qty")
    public double quantity;
    /**
     * The JSON key price fills subtotal, not productPrice, which comes from product_price.
     */
    @SerializedName("price")
    public double subtotal;
    /**
     * Boxed with a default of false. writeToParcel unboxes it, so it must not be null when the
     * cart is parceled.
     */
    public Boolean resep = false;
    public String satuan = "";
    public Boolean packet = false;
    @SerializedName("is_bingkisan")
    public boolean isBingkisan = false;
    /**
     * The validation sheet treats a stock of exactly 0 as out of stock.
     */
    @SerializedName("stock")
    public int stock;
    public List<Product> isiBingkisan;

    public String typeSelling;
    public String productSimilarId;


    /**
     * Leaves packet at its default of false; the overload below takes it as an argument.
     */
    public Cart(String productId, String image, String productName, double productPrice, Double productPriceOld, Integer productMaxQty, Integer productMultiplyQty, boolean resep, double quantity, double subtotal, String satuan, int stock, String typeSelling, String productSimilarId) {
        this.productId = productId;
        this.image = image;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPriceOld = productPriceOld;
        this.productMaxQty = productMaxQty;
        this.productMultiplyQty = productMultiplyQty;
        this.resep = resep;
        this.quantity = quantity;
        this.subtotal = subtotal;
        this.satuan = satuan;
        this.stock = stock;
        this.typeSelling = typeSelling;
        this.productSimilarId = productSimilarId;
    }

    public Cart(String productId, String image, String productName, double productPrice, Double productPriceOld, Integer productMaxQty, Integer productMultiplyQty, boolean resep, double quantity, double subtotal, String satuan, Boolean packet, int stock, String typeSelling, String productSimilarId) {
        this.productId = productId;
        this.image = image;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPriceOld = productPriceOld;
        this.productMaxQty = productMaxQty;
        this.productMultiplyQty = productMultiplyQty;
        this.resep = resep;
        this.quantity = quantity;
        this.subtotal = subtotal;
        this.satuan = satuan;
        this.packet = packet;
        this.stock = stock;
        this.typeSelling = typeSelling;
        this.productSimilarId = productSimilarId;
    }

    public Cart() {
    }

    public String getImage() {
        return image;
    }

    public List<Product> getIsiBingkisan() {
        return isiBingkisan;
    }

    public Boolean getPacket() {
        return packet;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Example: null, 0 or -2 return AppUtils.MAXIMUM_BUY, while 5 returns 5.
     */
    public Integer getProductMaxQty() {
        if (productMaxQty == null || productMaxQty <= 0) {
            return AppUtils.MAXIMUM_BUY;
        }

        return productMaxQty;
    }

    /**
     * Values of 1 or less count as unset: 1 returns AppUtils.STEP_BUY, and 3 returns 3.
     */
    public Integer getProductMultiplyQty() {
        if (productMultiplyQty == null || productMultiplyQty <= 1) {
            return AppUtils.STEP_BUY;
        }

        return productMultiplyQty;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * For example, productName "Vitamin C" and satuan "box" give "Vitamin C (per box)"; a null
     * satuan prints as "null".
     */
    public String getProductNameWithSatuan() {
        return productName + " (per " + getSatuan() + ")";
    }

    public double getProductPrice() {
        return productPrice;
    }

    public Double getProductPriceOld() {
        return productPriceOld;
    }

    public String getProductSimilarId() {
        return productSimilarId;
    }

    public double getQuantity() {
        return quantity;
    }

    public Boolean getResep() {
        return resep;
    }

    public String getSatuan() {
        return satuan;
    }

    public int getStock() {
        return stock;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public String getTypeSelling() {
        return typeSelling;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsiBingkisan(List<Product> isiBingkisan) {
        this.isiBingkisan = isiBingkisan;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductMaxQty(Integer productMaxQty) {
        this.productMaxQty = productMaxQty;
    }

    public void setProductMultiplyQty(Integer productMultiplyQty) {
        this.productMultiplyQty = productMultiplyQty;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductPriceOld(Double productPriceOld) {
        this.productPriceOld = productPriceOld;
    }

    public void setProductSimilarId(String productSimilarId) {
        this.productSimilarId = productSimilarId;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setSatuan(String satuan) {
        this.satuan = satuan;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public void setTypeSelling(String typeSelling) {
        this.typeSelling = typeSelling;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild carts, and it does so through the
     * Cart(Parcel) constructor.
     */
    public static final Creator<Cart> CREATOR = new Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return new Cart(in);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(image);
        dest.writeString(productName);
        dest.writeDouble(productPrice);
        // writeDouble cannot carry null, so a missing old price is written as -1.0.
        dest.writeDouble(productPriceOld == null ? -1.0d : productPriceOld);
        // A null limit is written as 0 and read back as 0, not null. The getters treat 0 as unset,
        // so they return the same default either way.
        dest.writeInt(productMaxQty == null ? 0 : productMaxQty);
        dest.writeInt(productMultiplyQty == null ? 0 : productMultiplyQty);
        dest.writeDouble(quantity);
        dest.writeDouble(subtotal);
        // Booleans are written as 1 or 0, and the reader compares with 1.
        dest.writeInt(resep ? 1 : 0);
        dest.writeString(satuan);
        dest.writeInt(isBingkisan ? 1 : 0);
        dest.writeInt(stock);
        dest.writeString(typeSelling);
        dest.writeString(productSimilarId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so adding or moving a field
     * needs the same change on both sides.
     */
    public Cart(Parcel in) {
        productId = in.readString();
        image = in.readString();
        productName = in.readString();
        productPrice = in.readDouble();
        productPriceOld = in.readDouble();
        // a negative value marks a missing old price
        productPriceOld = productPriceOld < 0.0d ? null : productPriceOld;
        productMaxQty = in.readInt();
        productMultiplyQty = in.readInt();
        quantity = in.readDouble();
        subtotal = in.readDouble();
        resep = in.readInt() == 1;
        satuan = in.readString();
        isBingkisan = in.readInt() == 1;
        stock = in.readInt();
        typeSelling = in.readString();
        productSimilarId = in.readString();
    }


}
