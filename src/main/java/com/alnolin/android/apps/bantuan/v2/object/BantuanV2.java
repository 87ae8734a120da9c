/*
 * Holds one help category as Gson maps it from JSON: id, category label, title, subtitle, sort
 * value and an int active flag. BantuanV2RecyclerAdapter shows the category label in each row. On
 * a tap it reads id, category, title and subtitle and passes them as intent extras to
 * BantuanV2ItemActivity, which uses the id to load the category's items.
 */
package com.alnolin.android.apps.bantuan.v2.object;

import com.google.gson.annotations.SerializedName;

public class BantuanV2 {
    @SerializedName("id")
    public int id;
    @SerializedName("category")
    public String category;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("sort")
    public int sort;
    @SerializedName("active")
    public int active;

    /**
     * Sets all six fields in one step, in the same order as the field declarations.
     */
    public BantuanV2(int id, String category, String title, String subtitle, int sort, int active) {
        this.id = id;
        this.category = category;
        this.title = title;
        this.subtitle = subtitle;
        this.sort = sort;
        this.active = active;
    }

    public int getActive() {
        return active;
    }

    public String getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
