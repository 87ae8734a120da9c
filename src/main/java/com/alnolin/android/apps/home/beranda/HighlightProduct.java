/*
 * Immutable value holder: the three fields are set once in the constructor and only read.
 * SQLiteDatabaseHelper.getHighlights builds it from the id, title and icon columns.
 */
package com.alnolin.android.apps.home.beranda;

/**
 * A highlight (a named group of products): id, title and icon, read by Gson and from the highlight table.
 */
public class HighlightProduct {
    private Integer id;
    private String title;
    private String icon;

    public HighlightProduct(Integer id, String title, String icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
