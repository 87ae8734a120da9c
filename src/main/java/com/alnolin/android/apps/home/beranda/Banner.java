/*
 * Read-only pair of a banner's target url and image string, with getters and no setters.
 */
package com.alnolin.android.apps.home.beranda;

public class Banner {
    private String url;
    private String image;

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
