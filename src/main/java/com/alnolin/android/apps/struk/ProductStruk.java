/*
 * Gson model for one product line of a receipt, filled from the response's product array in
 * StrukOnlineActivity and read by ProductRecycler. Annotated fields take their JSON key from
 * @SerializedName. The fields id, pajak, tuslah and embalase have no annotation, so their keys
 * must match the field names exactly. Any key missing from the JSON leaves its field at the
 * default: null for Strings and 0 for ints.
 */
package com.alnolin.android.apps.struk;

import com.google.gson.annotations.SerializedName;

public class ProductStruk
{
    /**
     * With no annotation, this is read from the JSON key "id".
     */
    private String id;

    @SerializedName("cart_detail_oksoft_id")
    private String cartDetailOkSoftId;

    @SerializedName("product_code")
    private String productCode;

    @SerializedName("nama_barang")
    private String namaBarang;

    /**
     * Stored as an int, so a fractional value such as 2.5 cannot be read into it, and Gson throws
     * a JsonSyntaxException for the whole list.
     */
    @SerializedName("jumlah")
    private int jumlahBarang;

    @SerializedName("satuan")
    private String satuanProduk;

    /**
     * Also an int. ProductRecycler passes it to currencyFormat for display, and the same rule as
     * the quantity applies to fractional values.
     */
    @SerializedName("harga")
    private int hargaProduk;

    @SerializedName("diskon")
    private int diskonProduk;

    /**
     * Read from the key "pajak", and likewise "tuslah" and "embalase" for the next two fields.
     */
    private int pajak;

    private int tuslah;

    private int embalase;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getCartDetailOkSoftId()
    {
        return cartDetailOkSoftId;
    }

    public void setCartDetailOkSoftId(String cartDetailOkSoftId)
    {
        this.cartDetailOkSoftId = cartDetailOkSoftId;
    }

    public String getProductCode()
    {
        return productCode;
    }

    /**
     * This setter and the next four return this so calls can be chained. The setters for id, the
     * cart detail id, the discount and the last three fields return nothing.
     */
    public ProductStruk setProductCode(String productCode)
    {
        this.productCode = productCode;
        return this;
    }

    public String getNamaBarang()
    {
        return namaBarang;
    }

    public ProductStruk setNamaBarang(String namaBarang)
    {
        this.namaBarang = namaBarang;
        return this;
    }

    public int getJumlahBarang()
    {
        return jumlahBarang;
    }

    public ProductStruk setJumlahBarang(int jumlahBarang)
    {
        this.jumlahBarang = jumlahBarang;
        return this;
    }

    public String getSatuanProduk()
    {
        return satuanProduk;
    }

    public ProductStruk setSatuanProduk(String satuanProduk)
    {
        this.satuanProduk = satuanProduk;
        return this;
    }

    public int getHargaProduk()
    {
        return hargaProduk;
    }

    public ProductStruk setHargaProduk(int hargaProduk)
    {
        this.hargaProduk = hargaProduk;
        return this;
    }

    public int getDiskonProduk()
    {
        return diskonProduk;
    }

    public void setDiskonProduk(int diskonProduk)
    {
        this.diskonProduk = diskonProduk;
    }

    public int getPajak()
    {
        return pajak;
    }

    public void setPajak(int pajak)
    {
        this.pajak = pajak;
    }

    public int getTuslah()
    {
        return tuslah;
    }

    public void setTuslah(int tuslah)
    {
        this.tuslah = tuslah;
    }

    public int getEmbalase()
    {
        return embalase;
    }

    public void setEmbalase(int embalase)
    {
        this.embalase = embalase;
    }
}
