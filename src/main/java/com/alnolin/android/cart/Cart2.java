/*
 * Carries the same cart-line data as Cart, with the same Gson keys, the same quantity defaults and
 * the same Parcel field order. It has no no-argument constructor and no setters for image, product
 * name, multiply quantity or isiBingkisan, so those values are set through a constructor, Gson or
 * the public fields. Nullable fields go into the Parcel as marker numbers that the reader converts
 * back. packet and isiBingkisan are never parceled, so a copy read from a Parcel has packet false
 * and isiBingkisan null.
 */
package com.alnolin.android.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cart2 implements Parcelable {

    @SerializedName("product_id")
    public String productId;
    public String image;
    @SerializedName("name")
    public String productName;
    @SerializedName("product_price")
    public double productPrice;
    /**
     * Can be null when there is no old price to show.
     */
    @SerializedName("old_price")
    public Double productPriceOld;
    /**
     * A null or non-positive value means there is no product limit, and the getter returns the
     * default.
     */
    @SerializedName("max_qty")
    public Integer productMaxQty;
    @SerializedName("multiply_qty")
    public Integer productMultiplyQty;
    @SerializedName("qty")
    public double quantity;
    /**
     * Filled from the JSON key price, while productPrice comes from product_price.
     */
    @SerializedName("price")
    public double subtotal;
    /**
     * Unboxed in writeToParcel, so it must not be null when the object is parceled.
     */
    public Boolean resep = false;
    public String satuan = "";
    public Boolean packet = false;
    @SerializedName("is_bingkisan")
    public boolean isBingkisan = false;
    @SerializedName("stock")
    public int stock;
    public List<Product> isiBingkisan;

    public String typeSelling;
    public String productSimilarId;

    /**
     * packet keeps its default of false here; the next overload sets it.
     */
    public Cart2(String productId,
                 String image, String productName, double productPrice,
                 Double productPriceOld, Integer productMaxQty, Integer productMultiplyQty, boolean resep,
                 double quantity, double subtotal, String satuan, int stock, String typeSelling, String productSimilarId) {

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

    public Cart2(String productId,
                 String image, String productName, double productPrice,
                 Double productPriceOld, Integer productMaxQty, Integer productMultiplyQty, boolean resep,
                 double quantity, double subtotal, String satuan, Boolean packet, int stock, String typeSelling, String productSimilarId) {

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
     * Example: null or 0 returns AppUtils.MAXIMUM_BUY, and 10 returns 10.
     */
    public Integer getProductMaxQty() {
        if (productMaxQty == null || productMaxQty <= 0) {
            return AppUtils.MAXIMUM_BUY;
        }

        return productMaxQty;
    }

    /**
     * Example: null, 0 or 1 return AppUtils.STEP_BUY, and 4 returns 4.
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
     * For example, a productName "Salep" with satuan "tube" gives "Salep (per tube)".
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

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductMaxQty(Integer productMaxQty) {
        this.productMaxQty = productMaxQty;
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
     * Android finds this field by the name CREATOR and builds each object through the
     * Cart2(Parcel) constructor.
     */
    public static final Creator<Cart2> CREATOR = new Creator<Cart2>() {
        @Override
        public Cart2 createFromParcel(Parcel in) {
            return new Cart2(in);
        }

        @Override
        public Cart2[] newArray(int size) {
            return new Cart2[size];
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
        // A null old price is written as -1.0, because writeDouble cannot carry null.
        dest.writeDouble(productPriceOld == null ? -1.0d : productPriceOld);
        // Null limits are written as 0 and come back as 0. The getters treat that as unset and
        // return the defaults.
        dest.writeInt(productMaxQty == null ? 0 : productMaxQty);
        dest.writeInt(productMultiplyQty == null ? 0 : productMultiplyQty);
        dest.writeDouble(quantity);
        dest.writeDouble(subtotal);
        // Each boolean is written as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(resep ? 1 : 0);
        dest.writeString(satuan);
        dest.writeInt(isBingkisan ? 1 : 0);
        dest.writeInt(stock);
        dest.writeString(typeSelling);
        dest.writeString(productSimilarId);
    }

    /**
     * The read order must match writeToParcel field for field, or every later value is read into
     * the wrong field.
     */
    public Cart2(Parcel in) {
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
