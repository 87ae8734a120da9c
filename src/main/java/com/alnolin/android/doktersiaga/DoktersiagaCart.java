/*
 * Parcelable model of one product line inside a consultation, filled by Gson from the annotated
 * JSON keys. Each nullable number is written as a flag byte, 0 for null and 1 for present,
 * followed by its value only when present. The constructor reads the same sequence back in the
 * same field order.
 */
package com.alnolin.android.doktersiaga;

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
     * The parcel constructor overwrites this default, and sets null when the flag byte is 0.
     */
    @SerializedName("need_resep")
    public Boolean needResep = false;

    public String image;

    /**
     * Expects a parcel written by writeToParcel below: a flag byte of 0 means no value follows, so
     * reading an int or double anyway would consume the next field's bytes.
     */
    public DoktersiagaCart(Parcel in) {
        if (in.readByte() == 0)
            idProduct = null;
        else
            idProduct = in.readInt();
        productName = in.readString();
        if (in.readByte() == 0)
            qty = null;
        else
            qty = in.readInt();
        satuan = in.readString();
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readDouble();
        }
        if (in.readByte() == 0)
            maxQty = null;
        else
            maxQty = in.readInt();
        if (in.readByte() == 0)
            multiplyQty = null;
        else
            multiplyQty = in.readInt();
        byte tmpNeedResep = in.readByte();
        // Decodes the three-state flag: 0 gives null, 1 gives true, and any other byte gives
        // false; writeToParcel writes false as 2.
        needResep = tmpNeedResep == 0 ? null : tmpNeedResep == 1;
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (idProduct == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(idProduct);
        }
        dest.writeString(productName);
        if (qty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(qty);
        }
        dest.writeString(satuan);
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price);
        }
        if (maxQty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxQty);
        }
        if (multiplyQty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(multiplyQty);
        }
        // Encodes needResep as 0 for null, 1 for true and 2 for false, so a null survives the
        // round trip instead of turning into false.
        dest.writeByte((byte) (needResep == null ? 0 : needResep ? 1 : 2));
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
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

}
