/*
 * Voucher data that Gson fills from snake_case JSON keys and that can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.alnolin.android.voucher.voucherbook;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoucherOnBook implements Parcelable {

    public Integer id;

    @SerializedName("kode_voucher")
    public String kodeVoucher;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("header_string")
    public String headerString;

    @SerializedName("main_string")
    public String mainString;

    @SerializedName("sub_string")
    public String subString;

    public String minimum;

    @SerializedName("expired_string")
    public String expiredString;

    public String snk;

    /**
     * Gson uses a no-argument constructor when one exists; it leaves every field null until the
     * JSON sets it.
     */
    public VoucherOnBook() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for id so that a null Integer survives the round trip, which writeInt
        // could not carry.
        dest.writeValue(id);
        dest.writeString(kodeVoucher);
        dest.writeString(imageUrl);
        dest.writeString(headerString);
        dest.writeString(mainString);
        dest.writeString(subString);
        dest.writeString(minimum);
        dest.writeString(expiredString);
        dest.writeString(snk);
    }

    public VoucherOnBook(Parcel in) {
        // Reads must follow exactly the order writeToParcel wrote. A new field has to be added at
        // the same position in both methods, or every later field shifts.
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.kodeVoucher = in.readString();
        this.imageUrl = in.readString();
        this.headerString = in.readString();
        this.mainString = in.readString();
        this.subString = in.readString();
        this.minimum = in.readString();
        this.expiredString = in.readString();
        this.snk = in.readString();
    }

    public static final Parcelable.Creator<VoucherOnBook> CREATOR = new Parcelable.Creator<VoucherOnBook>() {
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
