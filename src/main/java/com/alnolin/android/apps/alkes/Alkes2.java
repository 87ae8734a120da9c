/*
 * Level-2 item with an id and a label, filled by Gson and the database in the activity; setters
 * return this for chaining.
 */
package com.alnolin.android.apps.alkes;

public class Alkes2 {

    private String label;
    private int id;

    public int getId() {
        return id;
    }

    public Alkes2 setId(int id) {
        this.id = id;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public Alkes2 setLabel(String title) {
        this.label = title;
        return this;
    }
}
