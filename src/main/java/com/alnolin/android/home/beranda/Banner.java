/*
 * Holds one slider banner's image address and link target as plain readable fields.
 */
package com.alnolin.android.home.beranda;

public class Banner {

    public String image;

    public String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

}
