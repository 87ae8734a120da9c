/*
 * Carries one banner entry parsed by Gson from the "banner_bingkisan" array; BingkisanActivity
 * uses only gambar to build each slider page.
 */
package com.alnolin.android.apps.bingkisan;

import com.google.gson.annotations.SerializedName;

public class BingkisanBanner {

    @SerializedName("id")
    private Integer ID;
    private String label;
    private String gambar;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    /**
     * The Nama getter and setter read and write the label field; no field named nama exists.
     */
    public String getNama() {
        return label;
    }

    public void setNama(String nama) {
        this.label = nama;
    }

    public String getGambar() {
        return gambar;
    }

    public void setGambar(String gambar) {
        this.gambar = gambar;
    }
}
