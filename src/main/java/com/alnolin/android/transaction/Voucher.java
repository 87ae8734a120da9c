/*
 * Holds one voucher's biaya, jenis, kode, status and sisaPotonganVoucher, filled by Gson from JSON
 * and passed between Android components as a Parcelable. The isOk checks compare status
 * case-insensitively with oke and can also match jenis exactly. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.alnolin.android.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Voucher implements Parcelable {
    /**
     * Jenis values a caller can pass to isOkAndJenis; that match is exact and case-sensitive,
     * unlike the status check.
     */
    public static final String VOUCHER_JENIS_BASE = "voucher";
    public static final String VOUCHER_JENIS_ONGKIR = "ongkir";
    public static final String VOUCHER_STATUS_NOT_OK = "not oke";
    /**
     * isOk lowercases status before comparing, so OKE also passes, while not oke fails because the
     * whole string must match.
     */
    public static final String VOUCHER_STATUS_OK = "oke";

    public double biaya;
    public String jenis;
    public String kode;
    public String status;

    /**
     * Boxed so it can be null; writeValue and readValue carry that null through a Parcel.
     */
    @SerializedName("sisa_potongan_voucher")
    public Double sisaPotonganVoucher;

    public Voucher() { }

    public double getBiaya() {
        return biaya;
    }

    public String getJenis() {
        return jenis;
    }

    public String getKode() {
        return kode;
    }

    public Double getSisaPotonganVoucher() {
        return sisaPotonganVoucher;
    }

    public int describeContents() {
        return 0;
    }

    public boolean isOk() {
        return status != null && status.toLowerCase().equals(VOUCHER_STATUS_OK);
    }

    public boolean isOkAndJenis(String jenis) {
        return status != null && status.toLowerCase().equals(VOUCHER_STATUS_OK) && this.jenis != null && this.jenis.equals(jenis);
    }

    /**
     * Adds biaya >= 0 to isOkAndJenis, so -1.0 fails while 0.0 passes.
     */
    public boolean isOkAndJenisAndValid(String jenis) {
        return status != null && status.toLowerCase().equals(VOUCHER_STATUS_OK) && this.jenis != null && this.jenis.equals(jenis) && biaya >= 0;
    }

    public void setBiaya(double biaya) {
        this.biaya = biaya;
    }

    public void setJenis(String jenis) {
        this.jenis = jenis;
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads fields in exactly writeToParcel's order; changing one side misreads every later field.
     */
    public Voucher(Parcel in) {
        kode = in.readString();
        status = in.readString();
        jenis = in.readString();
        biaya = in.readDouble();
        sisaPotonganVoucher = (Double) in.readValue(Double.class.getClassLoader());
    }

    public void writeToParcel(Parcel out, int flag) {
        out.writeString(kode);
        out.writeString(status);
        out.writeString(jenis);
        out.writeDouble(biaya);
        out.writeValue(sisaPotonganVoucher);
    }

    public static final Parcelable.Creator<Voucher> CREATOR =
            new Parcelable.Creator<Voucher>() {
                public Voucher createFromParcel(Parcel in) {
                    return new Voucher(in);
                }

                public Voucher[] newArray(int size) {
                    return new Voucher[size];
                }
            };

}
