/*
 * Pairs a filter type with either a text value or a whole-number value, and parcels all three
 * fields. Each public constructor fills one value and leaves the other at null or 0. The Parcel
 * constructor reads type, text and number in the same order that writeToParcel writes them.
 */
package com.alnolin.android.apps.product.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductFilter implements Parcelable {

    private String type;
    private String stringValue;
    private int nominalValue;

    public ProductFilter(String type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    public ProductFilter(String type, int value) {
        this.type = type;
        this.nominalValue = value;
    }

    public String getType() {
        return type;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.stringValue);
        dest.writeInt(this.nominalValue);
    }

    /**
     * Private, so outside code can rebuild a filter from a parcel only through CREATOR.
     */
    private ProductFilter(Parcel in) {
        this.type = in.readString();
        this.stringValue = in.readString();
        this.nominalValue = in.readInt();
    }

    public static final Parcelable.Creator<ProductFilter> CREATOR = new Parcelable.Creator<ProductFilter>() {
        public ProductFilter createFromParcel(Parcel source) {
            return new ProductFilter(source);
        }

        public ProductFilter[] newArray(int size) {
            return new ProductFilter[size];
        }
    };

}
