/*
 * Pairs an image URL, read from the url_image JSON key, with a position string. It can be written
 * to and rebuilt from a Parcel, which lets Feed carry its list of images between components.
 */
package com.alnolin.android.apps.home.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedImage implements Parcelable {
    private String position;
    @SerializedName("url_image")
    private String url;

    protected FeedImage(Parcel in) {
        url = "";

        // Reads must match the order of writeToParcel: position first, then url.
        position = in.readString();
        url = in.readString();
    }

    public FeedImage(String position, String url) {
        this.position = position;
        this.url = url;
    }

    public static final Creator<FeedImage> CREATOR = new Creator<FeedImage>() {
        @Override
        public FeedImage createFromParcel(Parcel in) {
            return new FeedImage(in);
        }

        @Override
        public FeedImage[] newArray(int size) {
            return new FeedImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position);
        dest.writeString(url);
    }

    public String getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
