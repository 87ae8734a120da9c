/*
 * Holds one voucher's code, status, type, cost and an optional remaining-discount amount, and
 * carries it between Android components as a Parcelable. Gson fills the remaining-discount field
 * from the JSON key "sisa_potongan_voucher". The check methods build on each other: a status
 * match, then an added type match, then an added non-negative cost. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.alnolin.android.apps.transaction;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Voucher implements Parcelable {

    private String kode;
    private String status;
    private String jenis;
    private double biaya;

    /**
     * Boxed Double, so when the JSON key is absent Gson leaves it null, and writeValue/readValue
     * carry that null through a parcel.
     */
    @SerializedName("sisa_potongan_voucher")
    private Double sisaPotonganVoucher;

    public final static String VOUCHER_JENIS_BASE = "voucher";
    public final static String VOUCHER_JENIS_ONGKIR = "ongkir";

    public final static String VOUCHER_STATUS_OK = "oke";
    public final static String VOUCHER_STATUS_NOT_OK = "not oke";

    private boolean isVoucherAstra= false;

    public Voucher() {
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    public String getKode() {
        return kode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJenis() {
        return jenis;
    }

    public void setJenis(String jenis) {
        this.jenis = jenis;
    }

    public double getBiaya() {
        return biaya;
    }

    public void setBiaya(double _biaya) {
        this.biaya = _biaya;
    }

    public Double getSisaPotonganVoucher() {
        return sisaPotonganVoucher;
    }

    public boolean isOk() {
        // Status is compared ignoring case, so "OKE" also passes; a null status or "not oke" gives
        // false.
        if (status!=null && status.equalsIgnoreCase(VOUCHER_STATUS_OK)) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isOkAndJenis(String jenis) {
        if (status!=null && status.equalsIgnoreCase(VOUCHER_STATUS_OK)) {
            // Type is compared case-sensitively, unlike status; a null argument with a non-null
            // jenis gives false.
            if (this.jenis!=null && this.jenis.equals(jenis)) {
                return true;
            }
        }
        return false;
    }

    public boolean isOkAndJenisAndValid(String jenis) {
        if (status!=null && status.equalsIgnoreCase(VOUCHER_STATUS_OK)) {
            // Zero cost counts as valid; a NaN cost fails the comparison and gives false.
            if (this.jenis!=null && this.jenis.equals(jenis) && biaya >= 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isVoucherAstra() {
        return isVoucherAstra;
    }

    public void setVoucherAstra(boolean voucherAstra) {
        isVoucherAstra = voucherAstra;
    }

    /**
     * Reads in the same order writeToParcel writes (kode, status, jenis, biaya, remaining
     * discount, flag); changing the order on one side alone would shift every later value.
     */
    protected Voucher(Parcel in) {
        kode = in.readString();
        status = in.readString();
        jenis = in.readString();
        biaya = in.readDouble();
        sisaPotonganVoucher = (Double) in.readValue(Double.class.getClassLoader());
        // Reader and writer pick the same branch on the same SDK level, so the flag's encoding
        // always matches its decoding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isVoucherAstra = in.readBoolean();
        }else {
            isVoucherAstra = in.readInt() == 1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kode);
        dest.writeString(status);
        dest.writeString(jenis);
        dest.writeDouble(biaya);
        dest.writeValue(sisaPotonganVoucher);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(isVoucherAstra);
        }else {
            dest.writeInt(isVoucherAstra?1:0);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Voucher> CREATOR = new Parcelable.Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel in) {
            return new Voucher(in);
        }

        @Override
        public Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };
}
