/*
 * Holds an icon value, display text and tag for one list row, fixed at construction.
 */
package com.alnolin.android.base;

public class BaseListRecyclerObject {

    private Integer icon;
    private String text;
    private String tag;

    public BaseListRecyclerObject(Integer icon, String text, String tag) {
        this.icon = icon;
        this.text = text;
        this.tag = tag;
    }

    /**
     * Unboxes the Integer, so a null icon throws NullPointerException here.
     */
    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getTag() {
        return tag;
    }
}
