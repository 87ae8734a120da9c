/*
 * Holds one product image as a position plus a normal and a large URL, with Gson mapping the
 * url_large key onto urlLarge. It parcels the three strings in declaration order, and the Parcel
 * constructor reads them back in that same order, so adding a field means changing both together.
 */
package com.alnolin.android.apps.product.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductImage implements Parcelable {

    private String position;
    private String url;
    @SerializedName("url_large")
    private String urlLarge;

    public ProductImage(String position, String url, String urlLarge) {
        this.position = position;
        this.url = url;
        this.urlLarge = urlLarge;
    }

    public String getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlLarge() {
        return urlLarge;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlLarge(String urlLarge) {
        this.urlLarge = urlLarge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.position);
        parcel.writeString(this.url);
        parcel.writeString(this.urlLarge);
    }

    public static final Parcelable.Creator<ProductImage> CREATOR = new Creator<ProductImage>() {
        @Override
        public ProductImage createFromParcel(Parcel parcel) {
            return new ProductImage(parcel);
        }

        @Override
        public ProductImage[] newArray(int i) {
            return new ProductImage[i];
        }

    };

    /**
     * Protected, so only this package and subclasses can call it; Android reaches it through
     * CREATOR.
     */
    protected ProductImage(Parcel in) {
        this.position = in.readString();
        this.url = in.readString();
        this.urlLarge = in.readString();
    }
}
