/*
 * Holds one product line of a digital receipt as Gson maps it from the cart_oksoft array.
 * Annotated fields take the JSON keys named in @SerializedName, while embalase, id, pajak and
 * tuslah are matched by their own field names. Money and quantity are whole ints, unlike the
 * double totals that the activity reads separately from cart_detail_oksoft.
 */
package com.alnolin.android.struk;

import com.google.gson.annotations.SerializedName;

public class ProductStruk {


    @SerializedName("cart_detail_oksoft_id")
    public String cartDetailOkSoftId;

    @SerializedName("diskon")
    public int diskonProduk;

    public int embalase;

    /**
     * The price arrives under "harga" and is displayed by ProductRecycler through the currency
     * formatter.
     */
    @SerializedName("harga")
    public int hargaProduk;
    public String id;

    /**
     * The quantity is an int, and ProductRecycler shows it through Math.round, which leaves whole
     * values unchanged.
     */
    @SerializedName("jumlah")
    public int jumlahBarang;

    @SerializedName("nama_barang")
    public String namaBarang;

    public int pajak;

    @SerializedName("product_code")
    public String productCode;

    @SerializedName("satuan")
    public String satuanProduk;

    public int tuslah;

    public String getCartDetailOkSoftId() {
        return cartDetailOkSoftId;
    }

    public int getDiskonProduk() {
        return diskonProduk;
    }

    public int getEmbalase() {
        return embalase;
    }

    public int getHargaProduk() {
        return hargaProduk;
    }

    public String getId() {
        return id;
    }

    public int getJumlahBarang() {
        return jumlahBarang;
    }

    public String getNamaBarang() {
        return namaBarang;
    }

    public int getPajak() {
        return pajak;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getSatuanProduk() {
        return satuanProduk;
    }

    public int getTuslah() {
        return tuslah;
    }

    public void setCartDetailOkSoftId(String cartDetailOkSoftId) {
        this.cartDetailOkSoftId = cartDetailOkSoftId;
    }

    public void setDiskonProduk(int diskonProduk) {
        this.diskonProduk = diskonProduk;
    }

    public void setEmbalase(int embalase) {
        this.embalase = embalase;
    }

    /**
     * Five setters (price, quantity, name, product code and unit) return this, so calls can be
     * chained, e.g. new ProductStruk().setNamaBarang(n).setHargaProduk(p). The other setters
     * return void.
     */
    public ProductStruk setHargaProduk(int hargaProduk) {
        this.hargaProduk = hargaProduk;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ProductStruk setJumlahBarang(int jumlahBarang) {
        this.jumlahBarang = jumlahBarang;
        return this;
    }

    public ProductStruk setNamaBarang(String namaBarang) {
        this.namaBarang = namaBarang;
        return this;
    }

    public void setPajak(int pajak) {
        this.pajak = pajak;
    }

    public ProductStruk setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    public ProductStruk setSatuanProduk(String satuanProduk) {
        this.satuanProduk = satuanProduk;
        return this;
    }

    public void setTuslah(int tuslah) {
        this.tuslah = tuslah;
    }
}
