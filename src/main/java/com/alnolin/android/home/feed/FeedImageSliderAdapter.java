/*
 * Pages a feed post's images inside a ViewPager. Each page reuses the product image layout but
 * hides its zoom view and shows a plain image. A single tap opens the post's blog link. A double
 * tap, when an account is given, plays the like animation on the feed row that owns this pager and
 * ticks its like toggle. Pages are added to the container in instantiateItem and removed in
 * destroyItem, and each page's key object is its own view.
 */
package com.alnolin.android.home.feed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DoubleClickListener;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.photoview.PhotoView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FeedImageSliderAdapter extends PagerAdapter {
    public ArrayList<FeedImage> feedImages;
    public LayoutInflater inflater;
    public BaseActivity activity;
    public Feed feed;
    /**
     * The feed row holding this pager. Double taps animate its heart views, so it must be the row
     * that displays `feed`.
     */
    public FeedListRecyclerAdapter.FeedViewHolder holder;
    public Account account;

    public FeedImageSliderAdapter(BaseActivity activity, ArrayList<FeedImage> feedImages, Feed feed,
                                   FeedListRecyclerAdapter.FeedViewHolder holder,
                                   Account account) {
        this.activity = activity;
        this.feedImages = feedImages;
        this.feed = feed;
        this.holder = holder;
        this.account = account;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.product_detail_image_alt_item, container, false);

        //sembunyikan view photo zoom, tampilkan gambar feed
        PhotoView photoView = view.findViewById(R.id.image);
        ImageView imageView = view.findViewById(R.id.image_from_feed);

        // The zoom view is hidden, so feed images cannot be pinch-zoomed here.
        LayoutUtils.getInstance().setVisibility(photoView, false);
        LayoutUtils.getInstance().setVisibility(imageView, true);

        FeedImage feedImage = feedImages.get(position);
        // A null URL leaves the page with no image and no tap handling.
        if (feedImage.getUrl() != null) {
            // The image is resized to the full screen size in pixels.
            Glide.with(activity)
                    .load(feedImage.getUrl())
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .override(Resources.getSystem().getDisplayMetrics().widthPixels,
                            Resources.getSystem().getDisplayMetrics().heightPixels)
                    .into(imageView);

            imageView.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onSingleClick() {
                    // The link is ignored when it is null, empty or "#".
                    if (null != feed.getUrlLinkBlog() && !feed.getUrlLinkBlog().equals("") && !feed.getUrlLinkBlog().equals("#")) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(feed.getUrlLinkBlog()));
                        try {
                            activity.startActivity(myIntent);
                        } catch (ActivityNotFoundException e) {
                            new MessageHelper(activity)
                                    .setTitle("Pesan")
                                    .setMessage("Url tidak valid")
                                    .show();
                        }
                    }
                }

                @Override
                public void onDoubleClick() {
                    // Without an account, a double tap does nothing.
                    if (account != null) {
                        // The same scale animation runs on both the grey heart and the like
                        // toggle.
                        ScaleAnimation scaleAnimation = FeedListRecyclerAdapter.setAnimationScale();
                        LayoutUtils.getInstance().setVisibility(holder.favoriteGrey, true);
                        holder.favoriteGrey.startAnimation(scaleAnimation);
                        FeedListRecyclerAdapter.startAnimeLike(holder);
                        holder.toggleButtonLike.setChecked(true);
                        holder.toggleButtonLike.startAnimation(scaleAnimation);
                    }
                }
            });
        }


        // The page view is added and also returned as the key object, which isViewFromObject
        // relies on.
        container.addView(view, 0);
        return view;
    }

    @Override
    public int getCount() {
        return feedImages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A view belongs to a page exactly when it is the object returned from instantiateItem.
        return arg0.equals(arg1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view itself, so it can be removed directly.
        container.removeView((View) object);
    }
}
