/*
 * Plain data holder: the public snake_case fields carry the JSON key names, so a field-based JSON
 * mapper can fill them, and the camelCase getters just return them.
 */
package com.alnolin.android.apps.home.video;

/**
 * One health video of the list; the fields take the JSON keys of the web service.
 */
public class Video {

    public String video_id;
    public String url_video;
    public String url_image;
    public String description;

    public String getVideoID() {
        return video_id;
    }

    public String getUrlVideo() {
        return url_video;
    }

    public String getUrlImage() {
        return url_image;
    }

    public String getDescription() {
        return description;
    }
}
