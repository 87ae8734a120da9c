/*
 * Holds one voucher's fields as Gson reads them from JSON, with the annotations mapping snake_case
 * keys onto the fields, and lets the voucher travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the nine fields in the same order.
 * The id goes through writeValue so that a null id survives the round trip.
 */
package com.alnolin.android.apps.voucher.voucherbook;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoucherOnBook implements Parcelable {

    Integer id;
    @SerializedName("kode_voucher")
    String kodeVoucher;
    @SerializedName("image_url")
    String imageUrl;
    @SerializedName("header_string")
    String headerString;
    @SerializedName("main_string")
    String mainString;
    @SerializedName("sub_string")
    String subString;
    String minimum;
    @SerializedName("expired_string")
    String expiredString;
    String snk;

    public VoucherOnBook() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.kodeVoucher);
        dest.writeString(this.imageUrl);
        dest.writeString(this.headerString);
        dest.writeString(this.mainString);
        dest.writeString(this.subString);
        dest.writeString(this.minimum);
        dest.writeString(this.expiredString);
        dest.writeString(this.snk);
    }

    protected VoucherOnBook(Parcel in) {
        // Calling readValue with Integer's class loader brings back the boxed id, including null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.kodeVoucher = in.readString();
        this.imageUrl = in.readString();
        this.headerString = in.readString();
        this.mainString = in.readString();
        this.subString = in.readString();
        this.minimum = in.readString();
        this.expiredString = in.readString();
        this.snk = in.readString();
    }

    /**
     * Android needs this static CREATOR field to rebuild instances from a Parcel and to make typed
     * arrays.
     */
    public static final Creator<VoucherOnBook> CREATOR = new Creator<VoucherOnBook>() {
        @Override
        public VoucherOnBook createFromParcel(Parcel source) {
            return new VoucherOnBook(source);
        }

        @Override
        public VoucherOnBook[] newArray(int size) {
            return new VoucherOnBook[size];
        }
    };
}
