package com.alnolin.android.voucher;

import com.google.gson.annotations.SerializedName;

/**
 * One row in either voucher tab. Which constructor built it decides which fields are set.
 */
public class VoucherList {

    @SerializedName("jenis_voucher")
    public String jenisVoucher;

    @SerializedName("kode_voucher")
    public String kodeVoucher;

    @SerializedName("masa_berlaku")
    public String masaBerlaku;

    @SerializedName("minimal_transaksi")
    public Integer minimalTransaksi;

    /**
     * This default, and produk's empty string, hold only for partner vouchers, since the other
     * constructor overwrites both.
     */
    @SerializedName("fix_price")
    public Boolean fixPrice = false;

    public String produk = "";
    public Integer nominal;
    public String persen;
    public String location;

    /**
     * VoucherList constructor alnolin.
     *
     * @param jenisVoucher          voucher type.
     * @param kodeVoucher           voucher code.
     * @param minimalTransaksi      minimum transaction.
     * @param fixPrice              fixed price flag.
     * @param produk                product.
     * @param nominal               nominal.
     * @param persen                percent.
     * @param masaBerlaku           validity period.
     * @param location              location of voucher.
     */
    public VoucherList(String jenisVoucher, String kodeVoucher, Integer minimalTransaksi,
                       Boolean fixPrice, String produk, Integer nominal, String persen,
                       String masaBerlaku, String location) {
        this.jenisVoucher = jenisVoucher;
        this.kodeVoucher = kodeVoucher;
        this.minimalTransaksi = minimalTransaksi;
        // fixPrice and produk take the passed values even when null, replacing their field
        // defaults.
        this.fixPrice = fixPrice;
        this.produk = produk;
        this.nominal = nominal;
        this.persen = persen;
        this.masaBerlaku = masaBerlaku;
        this.location = location;
    }

    public String partner;

    /**
     * VoucherList constructor partner.
     *
     * @param jenisVoucher          voucher type.
     * @param kodeVoucher           voucher code.
     * @param minimalTransaksi      minimum transaction.
     * @param partner               partner.
     * @param masaBerlaku           validity period.
     */
    public VoucherList(String jenisVoucher, String kodeVoucher, Integer minimalTransaksi,
                       String partner, String masaBerlaku) {
        // Leaves fixPrice false, produk empty, and nominal, persen and location null. partner is
        // set only here.
        this.jenisVoucher = jenisVoucher;
        this.kodeVoucher = kodeVoucher;
        this.minimalTransaksi = minimalTransaksi;
        this.partner = partner;
        this.masaBerlaku = masaBerlaku;
    }

    public Boolean getFixPrice() {
        return fixPrice;
    }

    public String getJenisVoucher() {
        return jenisVoucher;
    }

    public String getKodeVoucher() {
        return kodeVoucher;
    }

    public String getMasaBerlaku() {
        return masaBerlaku;
    }

    public Integer getMinimalTransaksi() {
        return minimalTransaksi;
    }

    public Integer getNominal() {
        return nominal;
    }

    public String getPartner() {
        return partner;
    }

    public String getPersen() {
        return persen;
    }

    public String getProduk() {
        return produk;
    }

}
