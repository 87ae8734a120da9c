/*
 * Gson-filled banner record for the bingkisan slider. BingkisanActivity reads only its image.
 */
package com.alnolin.android.bingkisan;

import com.google.gson.annotations.SerializedName;

public class BingkisanBanner {
    @SerializedName("id")
    public Integer ID;
    public String label;
    public String gambar;

    public String getGambar() { return gambar; }
    public Integer getID() { return ID; }
    /**
     * getNama and setNama read and write the label field.
     */
    public String getNama() { return label; }
    public void setGambar(String gambar) { this.gambar = gambar; }
    public void setID(Integer ID) { this.ID = ID; }
    public void setNama(String nama) { this.label = nama; }
}
