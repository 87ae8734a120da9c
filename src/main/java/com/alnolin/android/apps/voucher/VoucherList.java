/*
 * Holds one voucher's fields. Lombok @Getter generates getters only for the annotated fields, so
 * fixPrice and location get none. The @SerializedName keys match the response keys, but
 * InboxVoucherActivity builds every instance by hand through the constructors.
 */
package com.alnolin.android.apps.voucher;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * One voucher entry. The two constructors match the "voucher_alnolin" and "voucher_open" response
 * items.
 */
public class VoucherList
{
    @SerializedName("jenis_voucher")
    @Getter
    private String jenisVoucher;
    @SerializedName("kode_voucher")
    @Getter
    private String kodeVoucher;
    @SerializedName("minimal_transaksi")
    @Getter
    private Integer minimalTransaksi;
    @SerializedName("fix_price")
    private Boolean fixPrice;
    @Getter
    private String produk;
    @Getter
    private Integer nominal;
    @Getter
    private String persen;
    @Getter
    private String partner;
    @SerializedName("masa_berlaku")
    @Getter
    private String masaBerlaku;
    
    /**
     * Package-private with no getter. It is null when the four-argument constructor is used or the
     * item has no "location".
     */
    String location;
    
    /**
     * Stores every value as given, nulls included. The parser passes nominal as null and persen as
     * "" when the server sends JSON null.
     */
    public VoucherList(String jenisVoucher, String kodeVoucher, Integer minimalTransaksi, Boolean fixPrice,
                       String produk, Integer nominal, String persen, String masaBerlaku, String location) {
        this.jenisVoucher = jenisVoucher;
        this.kodeVoucher = kodeVoucher;
        this.minimalTransaksi = minimalTransaksi;
        this.fixPrice = fixPrice;
        this.produk = produk;
        this.nominal = nominal;
        this.persen = persen;
        this.masaBerlaku = masaBerlaku;
        this.location = location;
    }
    
    /**
     * Sets fixPrice to false and produk to "", so these are never null for "voucher_open" entries.
     * minimalTransaksi, persen and location stay null.
     */
    public VoucherList(String jenisVoucher, String kodeVoucher, String masaBerlaku, Integer nominal) {
        this.jenisVoucher = jenisVoucher;
        this.kodeVoucher = kodeVoucher;
        this.masaBerlaku = masaBerlaku;
        this.nominal = nominal;
        this.fixPrice = false;
        this.produk = "";
    }
}
