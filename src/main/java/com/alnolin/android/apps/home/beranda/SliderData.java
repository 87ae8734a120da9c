/*
 * Holds one slider banner: an image address, set by the constructor, and a link address that stays
 * null until setUrl is called.
 */
package com.alnolin.android.apps.home.beranda;

public class SliderData {

    public String image_banner;
    public String url;

    public SliderData(String image_banner) {
        this.image_banner = image_banner;
    }

    public String getImgUrl() {
        return image_banner;
    }

    public String getUrl() {
        return url;
    }

    public void setImgUrl(String imgUrl) {
        this.image_banner = imgUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
