/*
 * Holds one cart line of a consultation, filled by Gson through the `@SerializedName` keys and
 * passed inside `Doktersiaga` parcels. Each boxed number is written as a presence byte, 0 for null
 * or 1 for a value, followed by the value only when the byte is 1. The constructor reads that byte
 * first and then decides whether to read the value. `needResep` uses a three-state byte instead.
 * The read order in the constructor must match the write order in `writeToParcel` field by field,
 * or every later field shifts.
 */
package com.alnolin.android.apps.doktersiaga;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DoktersiagaCart implements Parcelable {

    @SerializedName("id_product")
    public Integer idProduct;
    @SerializedName("product_name")
    public String productName;
    public Integer qty;
    public String satuan;
    public Double price;
    @SerializedName("max_qty")
    public Integer maxQty;
    @SerializedName("multiply_qty")
    public Integer multiplyQty;
    /**
     * Although it starts as false, the `Parcel` constructor can set it to null when byte 0 is
     * read.
     */
    @SerializedName("need_resep")
    public Boolean needResep = false;
    public String image;
    @SerializedName("image_v2")
    public String imageV2;

    protected DoktersiagaCart(Parcel in) {
        // Presence byte: 0 means the value was null and nothing follows, so no int is read.
        if (in.readByte() == 0) {
            idProduct = null;
        } else {
            idProduct = in.readInt();
        }
        productName = in.readString();
        if (in.readByte() == 0) {
            qty = null;
        } else {
            qty = in.readInt();
        }
        satuan = in.readString();
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readDouble();
        }
        if (in.readByte() == 0) {
            maxQty = null;
        } else {
            maxQty = in.readInt();
        }
        if (in.readByte() == 0) {
            multiplyQty = null;
        } else {
            multiplyQty = in.readInt();
        }
        byte tmpNeedResep = in.readByte();
        // Decodes 0 as null, 1 as true and any other byte as false. For example, false is written
        // as 2, and 2 == 1 fails, giving false.
        needResep = tmpNeedResep == 0 ? null : tmpNeedResep == 1;
        image = in.readString();
        imageV2 = in.readString();
    }

    public static final Creator<DoktersiagaCart> CREATOR = new Creator<DoktersiagaCart>() {
        @Override
        public DoktersiagaCart createFromParcel(Parcel in) {
            return new DoktersiagaCart(in);
        }

        @Override
        public DoktersiagaCart[] newArray(int size) {
            return new DoktersiagaCart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, `idProduct` 7 writes byte 1 then int 7, while null writes only byte 0.
        if (idProduct == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(idProduct);
        }
        dest.writeString(productName);
        if (qty == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(qty);
        }
        dest.writeString(satuan);
        if (price == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(price);
        }
        if (maxQty == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(maxQty);
        }
        if (multiplyQty == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(multiplyQty);
        }
        // Three-state encoding matched by the constructor: null as 0, true as 1, false as 2.
        dest.writeByte((byte) (needResep == null ? 0 : needResep ? 1 : 2));
        dest.writeString(image);
        dest.writeString(imageV2);
    }
}
