/*
 * Holds one Bingkisan item as parsed by Gson from the server and passes it between activities as a
 * Parcelable. The JSON names differ from the field names for id, image_v2, satuan_bingkisan,
 * old_price and max_qty. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.alnolin.android.apps.bingkisan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.apps.product.objects.Product;

import java.util.List;

public class Bingkisan implements Parcelable {

    @SerializedName("id")
    private Integer ID;
    private String name;
    private String image;

    @SerializedName("image_v2")
    private String imageV2;

    @SerializedName("satuan_bingkisan")
    private String satuanBingkisan;
    private Double price;

    @SerializedName("old_price")
    private Double priceOld;

    @SerializedName("max_qty")
    private Integer maxQty;
    private List<Product> isiBingkisan;
    /**
     * Not written to or read from the parcel, so an instance rebuilt from a parcel always has
     * false.
     */
    private boolean resep = false;

    protected Bingkisan(Parcel in) {
        // readValue lets a null Integer round-trip, matching writeValue in writeToParcel.
        ID = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        image = in.readString();
        imageV2 = in.readString();
        satuanBingkisan = in.readString();
        price = (Double) in.readValue(Double.class.getClassLoader());
        // a negative value marks a missing old price
        Double tempPrice = in.readDouble();
        priceOld = tempPrice < 0 ? null : tempPrice;
        maxQty = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reads back the Product list written last by writeList, using Product's class loader.
        isiBingkisan = in.readArrayList(Product.class.getClassLoader());
    }

    public static final Creator<Bingkisan> CREATOR = new Creator<Bingkisan>() {
        @Override
        public Bingkisan createFromParcel(Parcel in) {
            return new Bingkisan(in);
        }

        @Override
        public Bingkisan[] newArray(int size) {
            return new Bingkisan[size];
        }
    };

    /**
     * resep is not a parameter here and keeps its default of false.
     */
    public Bingkisan(Integer ID, String name, String image, String imageV2, Double price, Double priceOld, Integer maxQty, String satuanBingkisan, List<Product> isiBingkisan) {
        this.ID = ID;
        this.name = name;
        this.image = image;
        this.imageV2 = imageV2;
        this.price = price;
        this.priceOld = priceOld;
        this.maxQty = maxQty;
        this.satuanBingkisan = satuanBingkisan;
        this.isiBingkisan = isiBingkisan;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageV2() {
        return imageV2;
    }

    public void setImageV2(String imageV2) {
        this.imageV2 = imageV2;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPriceOld() {
        return priceOld;
    }

    public Integer getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(Integer maxQty) {
        this.maxQty = maxQty;
    }

    public String getSatuanBingkisan() {
        return satuanBingkisan;
    }

    public void setSatuanBingkisan(String satuanBingkisan) {
        this.satuanBingkisan = satuanBingkisan;
    }

    /**
     * Returns the primitive field boxed, so it is never null.
     */
    public Boolean getResep() {
        return resep;
    }

    public List<Product> getIsiBingkisan() {
        return isiBingkisan;
    }

    public void setIsiBingkisan(List<Product> isiBingkisan) {
        this.isiBingkisan = isiBingkisan;
    }

    /**
     * A null maxQty counts as in stock; only an explicit 0 is out of stock.
     */
    public boolean isOutOfStock() {
        return maxQty != null && maxQty == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ID);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(imageV2);
        dest.writeString(satuanBingkisan);
        dest.writeValue(price);
        // writeDouble cannot carry null, so a missing old price is written as -1; any negative
        // value, even a real one, reads back as null.
        dest.writeDouble(priceOld == null ? -1 : priceOld);
        dest.writeValue(maxQty);
        dest.writeList(isiBingkisan);
    }
}
