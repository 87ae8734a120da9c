/*
 * Gson model of one feed post with its images and linked products, plus fields that track like
 * count, open state, list position and like taps. It is also Parcelable. The parcel carries only
 * the id, label, image, description, like flag and image list, so every other field comes back at
 * its default after unparceling.
 */
package com.alnolin.android.home.feed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alnolin.android.product.objects.Product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Feed implements Parcelable {
    @SerializedName("id")
    public Integer ID;
    public String label;
    public String image;
    @SerializedName("feed_image")
    public List<FeedImage> feedImages;
    /**
     * Filled from the JSON key "product" and returned by getProducts.
     */
    public List<Product> product;

    @SerializedName("url_image")
    public String imageUrl = "";

    @SerializedName("description_max_length")
    public boolean descriptionMaxLength = false;

    @SerializedName("description_display")
    public String descriptionDisplay = "";

    @SerializedName("feed_category")
    public String feedCategory;

    public String description;
    @SerializedName("like_active")
    public Integer likeActive;
    @SerializedName("user_like")
    public boolean userLike;

    @SerializedName("created_date")
    public String createdDate;

    @SerializedName("url_link_blog")
    public String urlLinkBlog;

    /**
     * It starts at 0, so getCountLike returns 0 rather than null until a count is set or parsed.
     */
    public Integer like = 0;
    public boolean isOpen = false;
    public boolean isHasLike = false;
    public int position = 0;
    public Integer active;
    public boolean isClickLike = false;

    /**
     * The read order must match writeToParcel exactly: int, three strings, int, then the list.
     */
    public Feed(Parcel in) {
        ID = in.readInt();
        label = in.readString();
        image = in.readString();
        description = in.readString();
        likeActive = in.readInt();
        // Images are read with FeedImage's class loader so the list entries come back as FeedImage
        // objects.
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

    public void setClickLike(boolean clickLike) { isClickLike = clickLike; }

    public void setCountLike(int i) { like = i; }
    public Integer getCountLike() { return like; }

    public void setIsLike(boolean like) { isHasLike = like; }

    public void setIsOpen(boolean isOpen) { this.isOpen = isOpen; }

    public void setPosition(int position) { this.position = position; }

    public int getPosition() { return position; }

    public boolean getUserLike() { return userLike; }

    public String getUrlLinkBlog() { return urlLinkBlog; }

    /**
     * This unboxes the field, so a post parsed without "like_active" throws here.
     */
    public int getLikeActive() { return likeActive; }

    public String getDescription() { return description; }

    public String getImage() { return image; }

    public String getLabel() { return label; }

    public Integer getID() { return ID; }

    public String getImageUrl() { return imageUrl; }

    public String getDescriptionDisplay() { return descriptionDisplay; }

    public String getFeedCategory() { return feedCategory; }

    public List<FeedImage> getFeedImages() { return feedImages; }

    public List<Product> getProducts() {
        return product;
    }

    public void setProducts(List<Product> product) {
        this.product = product;
    }

    /**
     * Returns the "description_max_length" flag, which is false when the JSON omits it.
     */
    public boolean showSeeMore() { return descriptionMaxLength; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Both ID and likeActive are unboxed by writeInt, so they must be non-null before the post
        // is parcelled.
        dest.writeInt(ID);
        dest.writeString(label);
        dest.writeString(image);
        dest.writeString(description);
        dest.writeInt(likeActive);
        dest.writeList(feedImages);
    }
}
