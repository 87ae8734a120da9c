/*
 * Holds one equipment group: its title, image label, local drawable id and item list. The setters
 * return this so the activity can build a group in one chained expression. The level-1 adapter
 * displays the image from imageLabel, not from imageAlkes.
 */
package com.alnolin.android.alkes;

import java.util.List;

public class Alkes {
    public String title, imageLabel;
    public List<Alkes2> dataAlkes2;
    /**
     * A drawable resource id resolved from the image label by LayoutUtils.
     */
    public int imageAlkes;

    public List<Alkes2> getDataAlkes2() {
        return dataAlkes2;
    }

    public int getImageAlkes() {
        return imageAlkes;
    }

    public String getImageLabel() {
        return imageLabel;
    }

    public String getTitle() {
        return title;
    }

    public Alkes setDataAlkes2(List<Alkes2> dataAlkes2) {
        this.dataAlkes2 = dataAlkes2;

        return this;
    }

    public Alkes setImageAlkes(int imageAlkes) {
        this.imageAlkes = imageAlkes;

        return this;
    }

    public Alkes setImageLabel(String imageLabel) {
        this.imageLabel = imageLabel;

        return this;
    }

    public Alkes setTitle(String title) {
        this.title = title;

        return this;
    }
}
