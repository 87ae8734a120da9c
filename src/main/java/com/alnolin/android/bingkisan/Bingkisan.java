/*
 * Holds one bingkisan entry: its price, optional old price, stock limit, unit and contained
 * products. Gson fills it from the API field names given in the annotations, and it is passed
 * between screens as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order: ID, name, image, unit, price, old price, max quantity, then the product list.
 */
package com.alnolin.android.bingkisan;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.product.objects.Product;

import java.util.List;

public class Bingkisan implements Parcelable {
    @SerializedName("id")
    public Integer ID;
    public String name;
    public String image;
    public Double price;
    @SerializedName("old_price")
    public Double priceOld;
    @SerializedName("max_qty")
    public Integer maxQty;
    @SerializedName("satuan_bingkisan")
    public String satuanBingkisan;
    public List<Product> isiBingkisan;

    /**
     * resep is not written to the parcel, so an object rebuilt from a parcel always has false
     * here.
     */
    public boolean resep = false;

    public Bingkisan(Integer id, String nama, String gambar, Double price, Double priceOld, Integer maxQty,
              String satuanBingkisan, List<Product> isiBingkisan) {
        this.ID = id;
        this.name = nama;
        this.image = gambar;
        this.price = price;
        this.priceOld = priceOld;
        this.maxQty = maxQty;
        this.satuanBingkisan = satuanBingkisan;
        this.isiBingkisan = isiBingkisan;
    }
    @NonNull
    public Integer getID() { return ID; }
    public String getImage() { return image; }
    public List<Product> getIsiBingkisan() { return isiBingkisan; }
    public Integer getMaxQty() { return maxQty; }
    public String getName() { return name; }
    public Double getPrice() { return price; }
    public Double getPriceOld() { return priceOld; }
    @NonNull
    public Boolean getResep() { return resep; }
    public String getSatuanBingkisan() { return satuanBingkisan; }
    /**
     * Only an explicit zero counts as out of stock. A null maxQty is treated as in stock.
     */
    public boolean isOutOfStock() { return maxQty != null && maxQty == 0; }
    public void setID(@NonNull Integer ID) { this.ID = ID; }
    public void setImage(String image) { this.image = image; }
    public void setIsiBingkisan(List<Product> isiBingkisan) { this.isiBingkisan = isiBingkisan; }
    public void setMaxQty(Integer maxQty) { this.maxQty = maxQty; }
    public void setName(String name) { this.name = name; }
    public void setPrice(Double price) { this.price = price; }
    public void setSatuanBingkisan(String satuanBingkisan) { this.satuanBingkisan = satuanBingkisan; }

    /* parcelable */
    public static final Parcelable.Creator<Bingkisan> CREATOR = new Parcelable.Creator<Bingkisan>() {
        @Override
        public Bingkisan createFromParcel(Parcel in) {
            return new Bingkisan(in);
        }

        @Override
        public Bingkisan[] newArray(int size) {
            return new Bingkisan[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(ID);
        out.writeString(name);
        out.writeString(image);
        out.writeString(satuanBingkisan);
        out.writeDouble(price);
        // a negative value marks a missing old price
        out.writeDouble(priceOld != null ? priceOld : -1);
        // writeValue can carry null, so a missing maxQty is still null after reading.
        out.writeValue(maxQty);
        // writeList stores each product through writeValue, so Product must be a type Parcel can
        // write.
        out.writeList(isiBingkisan);
    }

    public Bingkisan(Parcel in) {
        ID = in.readInt();
        name = in.readString();
        image = in.readString();
        satuanBingkisan = in.readString();
        price = in.readDouble();
        Double _priceOld = in.readDouble();
        // Any negative stored value comes back as null. For example, a missing old price written
        // as -1 is read back as null, and so would any negative old price.
        priceOld = _priceOld < 0 ? null : _priceOld;
        maxQty = (Integer) in.readValue(Integer.class.getClassLoader());
        // Product's class loader is supplied so the list elements can be recreated.
        isiBingkisan = in.readArrayList(Product.class.getClassLoader());
    }
}
