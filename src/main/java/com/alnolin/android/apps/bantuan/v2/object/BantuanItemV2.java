/*
 * Holds one help item as Gson maps it from a JSON object: a name, a description, the help entry id
 * it is tied to, a sort value and an active flag stored as an int. The fields are public and also
 * reachable through plain getters and setters, so callers may read or change them either way.
 */
package com.alnolin.android.apps.bantuan.v2.object;

import com.google.gson.annotations.SerializedName;

public class BantuanItemV2 {
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    /**
     * Read from the "bantuan_id" key; the field keeps that JSON name.
     */
    @SerializedName("bantuan_id")
    public int bantuan_id;
    @SerializedName("sort")
    public int sort;
    @SerializedName("active")
    public int active;

    /**
     * BantuanV2ItemActivity uses this constructor to copy each item that Gson parsed into the list
     * its adapter shows.
     */
    public BantuanItemV2(String name, String description, int bantuan_id, int sort, int active) {
        this.name = name;
        this.description = description;
        this.bantuan_id = bantuan_id;
        this.sort = sort;
        this.active = active;
    }

    public int getActive() {
        return active;
    }

    public int getBantuan_id() {
        return bantuan_id;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setBantuan_id(int bantuan_id) {
        this.bantuan_id = bantuan_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
