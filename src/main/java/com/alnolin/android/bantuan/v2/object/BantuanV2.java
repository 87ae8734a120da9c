package com.alnolin.android.bantuan.v2.object;

import g.f.f.t.c_2;

/**
 * One help category. id is passed on as the int extra "id_bantuan". category, title and subtitle
 * become the toolbar and header texts of BantuanV2ItemActivity.
 */
public class BantuanV2 {
    @c_2("id")
    public int id;
    @c_2("category")
    public String category;
    @c_2("title")
    public String title;
    @c_2("subtitle")
    public String subtitle;
    @c_2("sort")
    public int sort;
    @c_2("active")
    public int active;

    /**
     * Field values are stored exactly as given, with no checks.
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
