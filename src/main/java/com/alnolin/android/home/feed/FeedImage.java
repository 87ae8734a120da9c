/*
 * Holds one feed image: its URL from "url_image" and a position string. It round-trips through a
 * Parcel by writing and reading those two strings in the same order.
 */
package com.alnolin.android.home.feed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class FeedImage implements Parcelable {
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
    /**
     * It defaults to an empty string when the JSON has no "url_image". The two-argument
     * constructor, however, stores whatever it is given.
     */
    @SerializedName("url_image")
    public String url = "";
    public String position;

    public FeedImage(String position, String url) {
        this.position = position;
        this.url = url;
    }

    public String getPosition() { return position; }

    public String getUrl() { return url; }

    public void setPosition(String position) { this.position = position; }

    public void setUrl(String url) { this.url = url; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(position);
        dest.writeString(url);
    }

    /**
     * Reads the position first, then the URL, mirroring writeToParcel. Swapping either order would
     * swap the two fields.
     */
    public FeedImage(Parcel in) {
        position = in.readString();
        url = in.readString();
    }
}
