package com.alnolin.android.tools;

/**
 * A product tag; TagAdapter shows it and searches for it when tapped.
 */
public class Tag {
    private final String tag;

    public Tag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
