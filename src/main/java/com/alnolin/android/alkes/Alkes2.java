/*
 * One item within a group, holding an id and a label. The activity fills it from the response JSON
 * with Gson.
 */
package com.alnolin.android.alkes;

public class Alkes2 {

    public int id;

    public String label;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Alkes2 setId(int id) {
        this.id = id;
        return this;
    }

    public Alkes2 setLabel(String label) {
        this.label = label;

        return this;
    }
}
