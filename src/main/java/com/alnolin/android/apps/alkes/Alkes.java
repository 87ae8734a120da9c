/*
 * Category model for the level-1 list. It holds a title, an image label used to build the image
 * URL, an int from the menu drawable lookup, and the level-2 items. Setters return this, so the
 * activity can build one in a single chain.
 */
package com.alnolin.android.apps.alkes;

import java.util.List;

public class Alkes {

    private String title;
    private String imageLabel;
    /**
     * Set from LayoutUtils.getImageMenuDrawable for the same image label.
     */
    private int imageAlkes;
    private List<Alkes2> dataAlkes2;

    public String getTitle() {
        return title;
    }

    public Alkes setTitle(String title) {
        this.title = title;
        return this;
    }


    public int getImageAlkes() {
        return imageAlkes;
    }

    public Alkes setImageAlkes(int imageAlkes) {
        this.imageAlkes = imageAlkes;
        return this;
    }

    public String getImageLabel() {
        return imageLabel;
    }

    public Alkes setImageLabel(String imageLabel) {
        this.imageLabel = imageLabel;
        return this;
    }

    public List<Alkes2> getDataAlkes2() {
        return dataAlkes2;
    }

    public Alkes setDataAlkes2(List<Alkes2> dataAlkes2) {
        this.dataAlkes2 = dataAlkes2;
        return this;
    }

}
