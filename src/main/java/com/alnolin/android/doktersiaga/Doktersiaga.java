/*
 * Parcelable model of one consultation record, filled by Gson from the JSON keys in its
 * annotations and passed between screens as an intent extra. The constructor reads back, in the
 * same order, the three strings and the typed list of DoktersiagaCart items that writeToParcel
 * writes, and DoktersiagaCart.CREATOR rebuilds each item.
 */
package com.alnolin.android.doktersiaga;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Doktersiaga implements Parcelable {

    @SerializedName("date_konsul")
    public String dateKonsul;

    @SerializedName("invoice_no")
    public String invoiceNo;

    @SerializedName("konsul_status")
    public String konsulStatus;

    @SerializedName("doktersiaga_cart")
    public ArrayList<DoktersiagaCart> dokterSiagaCarts;

    /**
     * Reads must keep the exact order used in writeToParcel, because reordering either side shifts
     * every later field.
     */
    public Doktersiaga(Parcel in) {
        dateKonsul = in.readString();
        invoiceNo = in.readString();
        konsulStatus = in.readString();
        dokterSiagaCarts = in.createTypedArrayList(DoktersiagaCart.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateKonsul);
        dest.writeString(invoiceNo);
        dest.writeString(konsulStatus);
        dest.writeTypedList(dokterSiagaCarts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Doktersiaga> CREATOR = new Creator<Doktersiaga>() {
        @Override
        public Doktersiaga createFromParcel(Parcel in) {
            return new Doktersiaga(in);
        }

        @Override
        public Doktersiaga[] newArray(int size) {
            return new Doktersiaga[size];
        }
    };

}
