// Stand-in for the esafirm image picker (not served by any registry here): a picked or captured image file.
package com.esafirm.imagepicker.model;

public class Image {
    /**
     * Only the path is kept; the library's Image also has an id and a name.
     */
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
