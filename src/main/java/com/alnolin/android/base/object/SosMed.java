/*
 * Plain holder of three public strings: a name, a display name and a value.
 */
package com.alnolin.android.base.object;

public class SosMed {

    public String name;
    public String nameDisplay;
    public String value;

    public SosMed(String n, String nd, String v) {
        this.name = n;
        this.nameDisplay = nd;
        this.value = v;
    }

}
