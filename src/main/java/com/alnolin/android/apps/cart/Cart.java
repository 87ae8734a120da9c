/*
 * Holds one cart line for a product as a mutable model that Gson fills from the JSON keys named in
 * the annotations and that Android passes between components as a Parcelable. The three public
 * constructors chain downward: each shorter one fills the fields it omits with fixed defaults,
 * then the full one assigns every field. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, turning nulls into sentinel numbers on the way out and back into
 * plain values on the way in. The max and multiply getters substitute AppUtils defaults for unset
 * values, so callers read those two limits through the getters rather than the raw fields.
 */
package com.alnolin.android.apps.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LinkUtil;

import java.util.List;

public class Cart implements Parcelable {

    @SerializedName("product_id")
    private String productId;
    @SerializedName("image")
    private String image;
    @SerializedName("image_v2")
    private String imageV2;
    @SerializedName("name")
    private String productName;
    @SerializedName("product_price")
    private double productPrice;
    /**
     * Boxed so that no old price can be held as null; the parcel code carries that null as -1.
     */
    @SerializedName("old_price")
    private Double productPriceOld;
    /**
     * Boxed, but a null here is written to a parcel as 0 and comes back as 0, not null.
     */
    @SerializedName("product_type_id")
    private Integer productTypeId;
    /**
     * A null or non-positive value means "no product limit", and getProductMaxQty then falls back
     * to AppUtils.MAXIMUM_BUY.
     */
    @SerializedName("max_qty")
    private Integer productMaxQty;
    @SerializedName("multiply_qty")
    private Integer productMultiplyQty;
    @SerializedName("tag")
    private String tag;
    @SerializedName("qty")
    private double quantity;
    @SerializedName("price")
    private double subtotal;

    private Boolean resep;
    private Boolean isPrekursor;
    private String satuan;

    @SerializedName("packet")
    private Boolean packet;
    /**
     * Public and primitive, so it is never null; it is parceled as 1 or 0.
     */
    @SerializedName("is_bingkisan")
    public boolean isBingkisan = false;
    @SerializedName("stock")
    private int stock;
    @SerializedName("subtitution_count")
    private int subtitutionCount;

    /**
     * No constructor sets this list and the parcel code does not write it, so after unparceling it
     * is null. Only setIsiBingkisan or Gson with the key isiBingkisan fills it.
     */
    private List<Product> isiBingkisan;

    @SerializedName("plu_baru")
    private String plu;
    @SerializedName("is_validate_ocr")
    private String isValidateOcr;
    /**
     * Like resep above, these two have no annotation and are matched by Gson under their field
     * names.
     */
    private String typeSelling;
    private String productSimilarId;

    /**
     * Assigns each argument to its field as passed. productTypeId arrives as int and is boxed.
     * isBingkisan and isiBingkisan are left untouched, keeping false and null.
     */
    public Cart(String productId, String image, String imageV2, String productName, double productPrice,
                Double productPriceOld, int productTypeId, Integer productMaxQty,
                Integer multiply, boolean resep, boolean isPrekursor, String tag, double quantity,
                double subtotal, String satuan, Boolean packet, int stock, int subtitutionCount, String plu, String isValidateOcr,
                String typeSelling, String productSimilarId) {
        this.productId = productId;
        this.image = image;
        this.imageV2 = imageV2;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPriceOld = productPriceOld;
        this.productTypeId = productTypeId;
        this.productMaxQty = productMaxQty;
        this.productMultiplyQty = multiply;
        this.resep = resep;
        this.isPrekursor = isPrekursor;
        this.tag = tag;
        this.quantity = quantity;
        this.subtotal = subtotal;
        this.satuan = satuan;
        this.packet = packet;
        this.stock = stock;
        this.subtitutionCount = subtitutionCount;
        this.plu = plu;
        this.isValidateOcr = isValidateOcr;
        this.typeSelling = typeSelling;
        this.productSimilarId = productSimilarId;
    }

    public Cart(String productId, String image, String imageV2, String productName, double productPrice,
                Double productPriceOld, Integer productMaxQty, Integer multiply, boolean resep, double quantity,
                double subtotal, String satuan, Boolean packet, int stock, String typeSelling, String productSimilarId) {
        // Fills the fields this signature lacks with productTypeId 0, isPrekursor false, tag null,
        // subtitutionCount 0, and plu and isValidateOcr null.
        this(productId, image, imageV2, productName, productPrice, productPriceOld, 0, productMaxQty, multiply, resep,
                false, null, quantity, subtotal, satuan, packet, stock, 0, null, null, typeSelling, productSimilarId);
    }

    public Cart(String productId, String image, String imageV2, String productName, double productPrice,
                Double productPriceOld, Integer productMaxQty, Integer multiply, boolean resep, double quantity,
                double subtotal, String satuan, int stock, String typeSelling, String productSimilarId) {
        // Adds packet false to the defaults of the constructor above, which then supplies the
        // rest.
        this(productId, image, imageV2, productName, productPrice, productPriceOld, productMaxQty, multiply, resep,
                quantity, subtotal, satuan, false, stock, typeSelling, productSimilarId);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        // Does not return the raw field. It hands both image and imageV2 to the LinkUtil singleton
        // and returns whatever that builds, while getImageV2 below returns imageV2 unchanged.
        return LinkUtil.getInstance().getImageS3(image, imageV2);
    }

    public String getImageV2() {
        return imageV2;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductMultiplyQty(Integer productMultiplyQty) {
        this.productMultiplyQty = productMultiplyQty;
    }

    public void setIsiBingkisan(List<Product> isiBingkisan) {
        this.isiBingkisan = isiBingkisan;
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

    public Integer getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(Integer product_type_id) {
        this.productTypeId = product_type_id;
    }

    public Integer getProductMaxQty() {
        // For example, a stored 5 returns 5, while null, 0 or -2 all return AppUtils.MAXIMUM_BUY.
        return (productMaxQty != null && productMaxQty > 0) ? productMaxQty : AppUtils.MAXIMUM_BUY;
    }

    public void setProductMaxQty(Integer productMaxQty) {
        this.productMaxQty = productMaxQty;
    }

    public Integer getProductMultiplyQty() {
        // The threshold here is greater than 1, not 0. A stored 3 returns 3, but null, 0 or 1
        // return AppUtils.STEP_BUY.
        return (productMultiplyQty != null && productMultiplyQty > 1) ? productMultiplyQty : AppUtils.STEP_BUY;
    }

    public Boolean getResep() {
        return resep;
    }

    public void setResep(Boolean resep) {
        this.resep = resep;
    }

    public Boolean getIsPrekursor() {
        return isPrekursor;
    }

    public void setIsPrekursor(Boolean isPrekursor) {
        this.isPrekursor = isPrekursor;
    }

    public String getTag() {
        return tag;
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

    public void setPacket(Boolean paket) {
        this.packet = paket;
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

    public int getSubtitutionCount() {
        return subtitutionCount;
    }

    public void setSubtitutionCount(int subtitutionCount) {
        this.subtitutionCount = subtitutionCount;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getIsValidateOcr() {
        return isValidateOcr;
    }

    public void setIsValidateOcr(String isValidateOcr) {
        this.isValidateOcr = isValidateOcr;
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
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * made to the other, or every later field is read from the wrong offset. Null Integer and
     * Boolean fields come back as 0 and false, not null.
     */
    protected Cart(Parcel in) {
        productId = in.readString();
        image = in.readString();
        imageV2 = in.readString();
        productName = in.readString();
        productPrice = in.readDouble();
        double old = in.readDouble();
        // For example, a null old price was written as -1 and reads back as null, while 12000.0 is
        // kept. Any negative old price also reads back as null.
        productPriceOld = (old < 0) ? null : (Double) old;
        productTypeId = in.readInt();
        // A null max or multiply quantity was written as 0. The getters still treat 0 as unset and
        // fall back to the AppUtils defaults.
        productMaxQty = in.readInt();
        productMultiplyQty = in.readInt();
        tag = in.readString();
        quantity = in.readDouble();
        subtotal = in.readDouble();
        // Only a 1 becomes true; the writer emits 1 or 0 for each of these flags.
        resep = (in.readInt() == 1);
        isPrekursor = (in.readInt() == 1);
        satuan = in.readString();
        isBingkisan = (in.readInt() == 1);
        packet = (in.readInt() == 1);
        stock = in.readInt();
        subtitutionCount = in.readInt();
        plu = in.readString();
        isValidateOcr = in.readString();
        typeSelling =  in.readString();
        productSimilarId = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(image);
        dest.writeString(imageV2);
        dest.writeString(productName);
        dest.writeDouble(productPrice);
        // -1 is the sentinel for a null old price; the reader maps any negative value back to
        // null.
        dest.writeDouble((productPriceOld == null) ? -1 : productPriceOld);
        // Unboxing a null would throw, so nulls are written as 0 instead.
        dest.writeInt((productTypeId == null) ? 0 : productTypeId);
        dest.writeInt((productMaxQty == null) ? 0 : productMaxQty);
        dest.writeInt((productMultiplyQty == null) ? 0 : productMultiplyQty);
        dest.writeString(tag);
        dest.writeDouble(quantity);
        dest.writeDouble(subtotal);
        // resep, isPrekursor and packet are written as 1 only when true; null is written as 0.
        dest.writeInt(Boolean.TRUE.equals(resep) ? 1 : 0);
        dest.writeInt(Boolean.TRUE.equals(isPrekursor) ? 1 : 0);
        dest.writeString(satuan);
        dest.writeInt(isBingkisan ? 1 : 0);
        dest.writeInt(Boolean.TRUE.equals(packet) ? 1 : 0);
        dest.writeInt(stock);
        dest.writeInt(subtitutionCount);
        dest.writeString(plu);
        dest.writeString(isValidateOcr);
        dest.writeString(typeSelling);
        dest.writeString(productSimilarId);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Cart> CREATOR = new Parcelable.Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return new Cart(in);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };
}
