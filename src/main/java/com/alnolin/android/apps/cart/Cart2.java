/*
 * Holds a cart line with a smaller field set than Cart, filled by Gson and passed between Android
 * components as a Parcelable. Its two public constructors assign fields directly instead of
 * chaining, and differ only in whether packet is taken as an argument or left at its false
 * initializer. writeToParcel and the Parcel constructor share a fixed field order that ends with
 * packet. Unlike Cart, getImage returns the stored image as is, and resep, satuan and packet start
 * from non-null initial values.
 */
package com.alnolin.android.apps.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.tools.AppUtils;

import java.util.List;

public class Cart2 implements Parcelable {

    @SerializedName("product_id")
    private String productId;
    /**
     * Without annotations, Gson maps these two fields to the keys image and image_v2 by their
     * field names.
     */
    private String image;
    private String image_v2;
    @SerializedName("name")
    private String productName;
    @SerializedName("product_price")
    private double productPrice;
    @SerializedName("old_price")
    private Double productPriceOld;
    @SerializedName("max_qty")
    private Integer productMaxQty;
    @SerializedName("multiply_qty")
    private Integer productMultiplyQty;
    @SerializedName("qty")
    private double quantity;
    @SerializedName("price")
    private double subtotal;

    /**
     * These initial values apply before a constructor body runs. Both constructors then overwrite
     * resep and satuan, and only the second one overwrites packet.
     */
    private Boolean resep = false;
    private String satuan = "";
    private Boolean packet = false;
    @SerializedName("is_bingkisan")
    public boolean isBingkisan = false;
    @SerializedName("stock")
    private int stock;

    /**
     * No constructor or setter assigns this list, and the parcel code skips it, so after
     * unparceling it is null.
     */
    private List<Product> isiBingkisan;

    private String typeSelling;
    private String productSimilarId;

    /**
     * Leaves packet at its initializer false and isBingkisan at false.
     */
    public Cart2(String productId, String image, String image_v2, String productName, double productPrice,
                Double productPriceOld, Integer productMaxQty,
                Integer multiply, boolean resep, double quantity,
                double subtotal, String satuan, int stock, String typeSelling, String productSimilarId) {
        this.productId = productId;
        this.image = image;
        this.image_v2 = image_v2;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPriceOld = productPriceOld;
        this.productMaxQty = productMaxQty;
        this.productMultiplyQty = multiply;
        this.resep = resep;
        this.quantity = quantity;
        this.subtotal = subtotal;
        this.satuan = satuan;
        this.stock = stock;
        this.typeSelling = typeSelling;
        this.productSimilarId = productSimilarId;
    }

    /**
     * Same as the constructor above, except that packet is taken from the argument and may be
     * null.
     */
    public Cart2(String productId, String image, String image_v2, String productName, double productPrice,
                 Double productPriceOld, Integer productMaxQty,
                 Integer multiply, boolean resep, double quantity,
                 double subtotal, String satuan, Boolean packet, int stock, String typeSelling, String productSimilarId) {
        this.productId = productId;
        this.image = image;
        this.image_v2 = image_v2;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPriceOld = productPriceOld;
        this.productMaxQty = productMaxQty;
        this.productMultiplyQty = multiply;
        this.resep = resep;
        this.quantity = quantity;
        this.subtotal = subtotal;
        this.satuan = satuan;
        this.packet = packet;
        this.stock = stock;
        this.typeSelling = typeSelling;
        this.productSimilarId = productSimilarId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Returns the raw stored value; image_v2 is not combined with it here.
     */
    public String getImage() {
        return image;
    }

    public String getImageV2() {
        return image_v2;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNameWithSatuan() {
        // return production_name + (per 120 pcs)
        return productName + " (per " + getSatuan() + ")";
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPriceOld(Double productPrice) {
        this.productPriceOld = productPrice;
    }

    public Double getProductPriceOld() {
        return productPriceOld;
    }

    public Integer getProductMaxQty() {
        // Same rule as Cart: null or a value of 0 or less yields AppUtils.MAXIMUM_BUY.
        return (productMaxQty != null && productMaxQty > 0) ? productMaxQty : AppUtils.MAXIMUM_BUY;
    }

    public void setProductMaxQty(Integer productMaxQty) {
        this.productMaxQty = productMaxQty;
    }

    public Integer getProductMultiplyQty() {
        // Only values above 1 are kept; null, 0 or 1 yield AppUtils.STEP_BUY.
        return (productMultiplyQty != null && productMultiplyQty > 1) ? productMultiplyQty : AppUtils.STEP_BUY;
    }

    public Boolean getResep() {
        return resep;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public String getSatuan() {
        return satuan;
    }

    public Boolean getPacket() {
        return packet;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public void setSatuan(String satuan) {
        this.satuan = satuan;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public List<Product> getIsiBingkisan() {
        return isiBingkisan;
    }

    public String getTypeSelling(){
        return typeSelling;
    }

    public void setTypeSelling(String typeSelling){
         this.typeSelling = typeSelling;
    }

    public String getProductSimilarId(){
        return productSimilarId;
    }

    public void setProductSimilarId(String productSimilarId){
        this.productSimilarId = productSimilarId;
    }

    /**
     * Must mirror the order in writeToParcel field for field. packet is written as 1 or 0, so a
     * null packet reads back as false.
     */
    protected Cart2(Parcel in) {
        productId = in.readString();
        image = in.readString();
        image_v2 = in.readString();
        productName = in.readString();
        productPrice = in.readDouble();
        double old = in.readDouble();
        // The writer stores a null old price as -1, so any negative value becomes null here.
        productPriceOld = (old < 0) ? null : (Double) old;
        // Null quantities were written as 0 and come back as 0, which the getters treat as unset.
        productMaxQty = in.readInt();
        productMultiplyQty = in.readInt();
        quantity = in.readDouble();
        subtotal = in.readDouble();
        resep = (in.readInt() == 1);
        satuan = in.readString();
        isBingkisan = (in.readInt() == 1);
        stock = in.readInt();
        typeSelling =  in.readString();
        productSimilarId = in.readString();
        // Read last because writeToParcel writes packet last.
        packet = (in.readInt() == 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(image);
        dest.writeString(image_v2);
        dest.writeString(productName);
        dest.writeDouble(productPrice);
        // -1 stands for a null old price.
        dest.writeDouble((productPriceOld == null) ? -1 : productPriceOld);
        // Nulls become 0 because writeInt needs a primitive.
        dest.writeInt((productMaxQty == null) ? 0 : productMaxQty);
        dest.writeInt((productMultiplyQty == null) ? 0 : productMultiplyQty);
        dest.writeDouble(quantity);
        dest.writeDouble(subtotal);
        dest.writeInt(resep ? 1 : 0);
        dest.writeString(satuan);
        // isBingkisan is parceled even though no constructor sets it, so a value set through the
        // public field or by Gson survives the trip.
        dest.writeInt(isBingkisan ? 1 : 0);
        dest.writeInt(stock);
        dest.writeString(typeSelling);
        dest.writeString(productSimilarId);
        // Written after productSimilarId; the Parcel constructor reads it in that same final
        // position. Null is written as 0.
        dest.writeInt(Boolean.TRUE.equals(packet) ? 1 : 0);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Cart2> CREATOR = new Parcelable.Creator<Cart2>() {
        @Override
        public Cart2 createFromParcel(Parcel in) {
            return new Cart2(in);
        }

        @Override
        public Cart2[] newArray(int size) {
            return new Cart2[size];
        }
    };
}
