/*
 * Feed post model that Gson fills from JSON, with SerializedName mapping snake_case keys onto
 * fields; it is passed between Android components as a Parcelable. Only six fields travel through
 * a Parcel: ID, label, image, description, likeActive and feedImages. The Parcel constructor
 * resets imageUrl, like, the description display fields and the UI flags to fixed defaults. Fields
 * it does not touch, such as feedCategory, product and urlLinkBlog, stay null after unparceling.
 */
package com.alnolin.android.apps.home.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.apps.product.objects.Product;

import java.util.List;

public class Feed implements Parcelable {
    @SerializedName("id")
    private Integer ID;
    @SerializedName("like_active")
    private Integer likeActive;
    private String label;
    private String image;
    @SerializedName("url_image")
    private String imageUrl;
    private String description;
    @SerializedName("feed_image")
    private List<FeedImage> feedImages;
    private List<Product> product;
    private Integer like;
    @SerializedName("feed_category")
    private String feedCategory;
    @SerializedName("url_link_blog")
    private String urlLinkBlog;
    @SerializedName("user_like")
    private boolean userLike;
    @SerializedName("description_max_length")
    private boolean descriptionMaxLength;
    @SerializedName("description_display")
    private String descriptionDisplay;
    @SerializedName("created_date")
    private String createdDate;
    private Integer active;
    /**
     * Package-private UI state that this class writes only through setIsOpen, setIsLike and
     * setClickLike.
     */
    boolean isOpen;
    boolean isHasLike;
    private int position;
    boolean isClickLike;

    public Feed(Parcel in) {
        isOpen = false;
        isHasLike = false;
        imageUrl = "";
        descriptionMaxLength = false;
        descriptionDisplay = "";
        like = 0;
        position = 0;
        isClickLike = false;

        // Reads must follow the exact order of writeToParcel: ID, label, image, description,
        // likeActive, then the image list. Any mismatch would shift every later value.
        ID = in.readInt();
        label = in.readString();
        image = in.readString();
        description = in.readString();
        likeActive = in.readInt();
        // Passing the FeedImage class loader lets the Parcel find FeedImage's CREATOR when it
        // rebuilds each list element.
        feedImages = in.readArrayList(FeedImage.class.getClassLoader());
    }

    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        dest.writeString(label);
        dest.writeString(image);
        dest.writeString(description);
        dest.writeInt(likeActive);
        dest.writeList(feedImages);
    }

    public Integer getID() {
        return ID;
    }

    public String getFeedCategory() {
        return feedCategory;
    }

    public String getLabel() {
        return label;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrlLinkBlog() { return urlLinkBlog; }

    public String getDescription() {
        return description;
    }

    public String getDescriptionDisplay() { return descriptionDisplay; }

    /**
     * Returns the description_max_length flag from the JSON as the signal to offer "see more".
     */
    public boolean showSeeMore() {
        return descriptionMaxLength;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * The stored Integer is unboxed to int here.
     */
    public int getLikeActive() {
        return likeActive;
    }

    public void setIsLike(boolean isLike) {
        this.isHasLike = isLike;
    }

    public List<FeedImage> getFeedImages() {
        return feedImages;
    }

    public List<Product> getProducts() {
        return product;
    }

    public void setProducts(List<Product> products) {
        product = products;
    }

    public void setPosition(int position) { this.position = position; }

    public int getPosition() { return position; }

    /**
     * like holds the JSON count, or 0 after unparceling, and setCountLike can overwrite it
     * locally.
     */
    public Integer getCountLike() { return like; }

    public void setCountLike(int countLike) { this.like = countLike; }

    public void setClickLike(boolean click) { this.isClickLike = click; }

    public boolean getUserLike() { return userLike; }
}
