/*
 * Holds one consultation record, read from JSON by Gson through the `@SerializedName` keys and
 * carried between activities as a `Parcelable`. `writeToParcel` and the `Parcel` constructor must
 * use the same order: four strings, then the cart list, which is encoded by `DoktersiagaCart`'s
 * own parcel logic. Adding a field means adding it at the same position in both methods.
 */
package com.alnolin.android.apps.doktersiaga;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Doktersiaga implements Parcelable {

    @SerializedName("date_konsul")
    public String dateKonsul;
    @SerializedName("invoice_id")
    public String invoiceID;
    @SerializedName("invoice_no")
    public String invoiceNo;
    @SerializedName("konsul_status")
    public String konsulStatus;
    @SerializedName("doktersiaga_cart")
    public ArrayList<DoktersiagaCart> dokterSiagaCarts;

    protected Doktersiaga(Parcel in) {
        dateKonsul = in.readString();
        invoiceID = in.readString();
        invoiceNo = in.readString();
        konsulStatus = in.readString();
        // A null list written by `writeTypedList` reads back as null here, so `dokterSiagaCarts`
        // can still be null after a round trip.
        dokterSiagaCarts = in.createTypedArrayList(DoktersiagaCart.CREATOR);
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

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dateKonsul);
        parcel.writeString(invoiceID);
        parcel.writeString(invoiceNo);
        parcel.writeString(konsulStatus);
        parcel.writeTypedList(dokterSiagaCarts);
    }
}
