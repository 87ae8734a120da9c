/*
 * Binds each Feed into a RecyclerView row with a header image, an optional horizontal product
 * list, a bold-prefixed label, a like toggle and an HTML description that can expand and collapse.
 * The header shows one Glide-loaded image when the feed has at most one FeedImage, and a
 * ViewPager2 slider with a TabLayout indicator when it has more. Per-row state (expanded
 * description, like count, whether the user tapped like) lives on the Feed objects themselves, so
 * a recycled holder redraws the same state on rebind. Each holder keeps a Handler and Runnable
 * that hide the grey heart shown on a double-tap like. A double-tap checks the like toggle, and
 * that fires the listener installed by setLikeAction.
 */
package com.alnolin.android.apps.home.feed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.konsultasi.HomeKonsultasiActivity;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.DoubleClickListener;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Rows are inflated from feed_list_recycler. Each bind replaces all per-row content and listeners,
 * so nothing from a recycled row carries over.
 */
public class FeedListRecyclerAdapter extends RecyclerView.Adapter<FeedListRecyclerAdapter.FeedViewHolder> {
    /**
     * Used as the Glide context and to start activities. A like is sent to the server only when
     * this is a MenuActivity.
     */
    BaseActivity activity;
    /**
     * Held by reference, not copied. Changes to the list must be announced to the adapter before
     * the next layout pass.
     */
    ArrayList<Feed> feeds;
    /**
     * A null account means no user is logged in. The like layout is then hidden, and double-tap
     * likes are ignored.
     */
    Account account;

    public FeedListRecyclerAdapter(BaseActivity activity, ArrayList<Feed> feeds, Account account){
        this.activity = activity;
        this.feeds = feeds;
        this.account = account;
    }

    @NonNull
    @Override
    public FeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_list_recycler, parent, false);
        return new FeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedViewHolder holder, int position) {
        // Positions outside the list leave the holder showing whatever it last displayed.
        if (position >= 0 && position < feeds.size()){
            Feed feed = feeds.get(position);

            // SET IMAGE HEADER
            String url;
            // The literal text "null" is treated like a missing URL.
            if (feed.getImageUrl() != null && !feed.getImageUrl().isEmpty() && !feed.getImageUrl().equals("null")){
                url = feed.getImageUrl();
            }else {
                url = null;
            }

            // A valid URL alone is not enough. The feed's image list must also be non-null, or the
            // row falls back to the no-image drawable.
            if (url != null && feed.getFeedImages() != null){
                setImageView(holder, feed, url);
            }else {
                LayoutUtils.getInstance().setVisibility(holder.imageView, true);
                LayoutUtils.getInstance().setVisibility(holder.sliderLayout, false);
                LayoutUtils.getInstance().setVisibility(holder.sliderIndicator, false);
                // The listener is cleared because a recycled holder may still carry the click and
                // double-tap handler from another feed.
                holder.imageView.setOnClickListener(null);
                holder.imageView.setImageResource(R.drawable.noimage);
            }

            // SET PRODUCT IS VALID
            List<Product> products = feed.getProducts();
            // getFeedCategory is read only when there are products, and it must then be non-null.
            if (products != null && !products.isEmpty() && feed.getFeedCategory().equalsIgnoreCase("Product")){
                LayoutUtils.getInstance().setVisibility(holder.productRecycler, true);

                //horizontal scrollable
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                holder.productRecycler.setLayoutManager(linearLayoutManager);
                holder.productRecycler.setHasFixedSize(false);
                holder.productRecycler.setNestedScrollingEnabled(true);

                FeedProductAdapter feedProductAdapter;
                // Layout type 1 makes a single product card full width. Type 2 lets several cards
                // wrap their width so they scroll sideways. See
                // FeedProductAdapter.onBindViewHolder.
                if (products.size() == 1){
                    //full
                    feedProductAdapter = new FeedProductAdapter(activity, products, 1);
                }else {
                    //scrollable
                    feedProductAdapter = new FeedProductAdapter(activity, products, 2);
                }

                holder.productRecycler.setAdapter(feedProductAdapter);
            }else {
                LayoutUtils.getInstance().setVisibility(holder.productRecycler, false);
            }

            // This prefix is drawn bold in front of the feed's own label, e.g. "AlnoLin" + " " +
            // label.
            String labelFrom = "AlnoLin";

            //set text label (AlnoLin love this product)
            setTextLabel(holder.label, labelFrom, feed.getLabel());

            //show hide layout like
            if (account != null && feed.getLikeActive() == 1){
                //user is login
                LayoutUtils.getInstance().setVisibility(holder.layoutLikeButton, true);

                //set like
                setLikeAction(holder, feed);
            }else {
                //user not login
                LayoutUtils.getInstance().setVisibility(holder.layoutLikeButton, false);
            }

            //set description
            if (feed.showSeeMore()){
                //show see more
                setDescriptionText(holder.descriptionDisplay, feed);
            }else {
                //hide see more
                holder.descriptionDisplay.setText(htmlText(feed.getDescription()));
            }
        }
    }

    /**
     * Picks the slider when the feed has two or more FeedImages. Otherwise it loads url into the
     * single ImageView. Empty or single-image lists take the single-image path.
     */
    private void setImageView(FeedViewHolder holder, Feed feed, String url) {
        //set image header
        ArrayList<FeedImage> feedImages = new ArrayList<>();
        List<FeedImage> data = feed.getFeedImages();

        if (data != null && data.size() > 1){
            //set visibility
            LayoutUtils.getInstance().setVisibility(holder.imageView, false);
            LayoutUtils.getInstance().setVisibility(holder.sliderLayout, true);
            LayoutUtils.getInstance().setVisibility(holder.sliderIndicator, true);

            // Padding is given in raw pixels, not dp.
            holder.sliderIndicator.setPadding(5, 5, 5, 5);

            //multi image
            for (int i = 0; i < data.size(); i++){
                // Copies each image's position and URL into a fresh list handed to the slider
                // adapter.
                feedImages.add(new FeedImage(data.get(i).getPosition(), data.get(i).getUrl()));
            }

            // The slider adapter is given the holder and stored on it, so slider pages can reach
            // the same row views.
            holder.sliderAdapter = new FeedImageSliderAdapter(activity, feedImages, feed, holder);
            holder.sliderViewPager.setAdapter(holder.sliderAdapter);

            // The tab configurator is empty, so the tabs have no text. attach() creates one tab
            // per slider page and keeps the selection in sync with swipes.
            new TabLayoutMediator(holder.sliderIndicator, holder.sliderViewPager, (tab, position) -> {

            }).attach();
        }else {
            //set visibility
            LayoutUtils.getInstance().setVisibility(holder.imageView, true);
            LayoutUtils.getInstance().setVisibility(holder.sliderLayout, false);
            LayoutUtils.getInstance().setVisibility(holder.sliderIndicator, false);

            //one image
            Glide.with(activity)
                    .load(url)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .override(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels)
                    .into(holder.imageView);

            //click
            holder.imageView.setOnClickListener(new DoubleClickListener() {
                // Double-tap likes only for a logged-in user on a feed with liking active, and
                // only ever checks the toggle. If
                // it was unchecked, setChecked(true) fires the listener from setLikeAction, which
                // sends the like and raises the count. If it was already checked, nothing is sent.
                @Override
                public void onDoubleClick() {
                    // Same condition as showing the like layout in onBindViewHolder, so the
                    // toggle's listener is already installed when this runs.
                    if (account != null && feed.getLikeActive() == 1){
                        // Cancels a pending hide of the grey heart, so rapid double-taps restart
                        // the 1000 ms timer instead of hiding it early.
                        if (holder.handler != null && holder.runnable != null){
                            holder.handler.removeCallbacks(holder.runnable);
                        }

                        // One new animation instance is shared by the grey heart and the toggle
                        // for this tap.
                        ScaleAnimation animation = setAnimationScale();

                        //anime show hide
                        LayoutUtils.getInstance().setVisibility(holder.favoriteGrey, true);
                        holder.favoriteGrey.startAnimation(animation);
                        // Schedules the grey heart to hide again after 1000 ms.
                        startAnimeLike(holder);
                        //end anime

                        holder.toggleButtonLike.setChecked(true);
                        holder.toggleButtonLike.startAnimation(animation);
                    }
                }

                @Override
                public void onSingleClick() {
                    // A single tap does nothing when the blog link is null, empty or "#".
                    if (feed.getUrlLinkBlog() != null && !feed.getUrlLinkBlog().isEmpty() && !"".equalsIgnoreCase(feed.getUrlLinkBlog()) && !feed.getUrlLinkBlog().equals("#")){
                        String url = feed.getUrlLinkBlog();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        if (url != null) {
                            i.setData(Uri.parse(url));
                        }
                        // getData returns the Uri parsed above. It is null only when url was null.
                        Uri uri = i.getData();
                        if (uri != null) {
                            // Get the current path http://localhost/cariObat/zenmectin
                            String path = uri.getPath();
                            DebugUtils.getInstance().v("path:" + path);

                            // Branch order matters. "/cariObat/promo" must be tested before the
                            // general "/cariObat/" prefix, which would also match it. Example:
                            // "/p/vitamin-c-123" opens product "123", the text after the last '-'.
                            // "/cariObat/obat-batuk" searches "obat batuk".
                            if (Objects.requireNonNull(path).contains("/konsultasi/index")) {
                                Intent nextIntent = new Intent(activity, HomeKonsultasiActivity.class);
                                activity.startActivity(nextIntent);
                            }else if (Objects.requireNonNull(path).contains("/p/")){
                                Intent nextIntent = new Intent(activity, ProductDetailActivity.class);
                                nextIntent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", path.substring(path.lastIndexOf("-") + 1));
                                activity.startActivity(nextIntent);
                            }else if (Objects.requireNonNull(path).contains("/cariObat/promo")){
                                Intent nextIntent = new Intent(activity, ProductListActivity.class);
                                nextIntent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_PROMO");
                                nextIntent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", "Produk Promo");
                                activity.startActivity(nextIntent);
                            }else if (Objects.requireNonNull(path).contains("/cariObat/")){
                                Intent nextIntent = new Intent(activity, ProductListActivity.class);
                                nextIntent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_STANDARD");
                                nextIntent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", path.substring(path.lastIndexOf("/") + 1).replaceAll("-", " "));
                                activity.startActivity(nextIntent);
                            }else {
                                // Any other path goes to whatever app handles ACTION_VIEW for the
                                // URL. If none exists, it is only logged.
                                try {
                                    activity.startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    DebugUtils.getInstance().v("no activity for:" + url);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds "title1 title2" and styles only the characters of title1. Example: "AlnoLin" + " " +
     * "loves this" covers indices 0 to 7 with bold, color and size, and the rest keeps the
     * TextView defaults. A null input leaves the label unchanged.
     */
    private void setTextLabel(TextView label, String title1, String title2){
        if (label == null || title1 == null || title2 == null) { return; }

        SpannableString spannableString = new SpannableString(title1 + " " + title2);

        //first line
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, title1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/gotham-medium.otf");
        spannableString.setSpan(font, 0, title1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // true means the size is 14 dip, so it scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, title1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //set textview
        label.setText(spannableString);
    }

    private static CharSequence htmlText(String description){
        // Null or empty descriptions render as empty text.
        if (description == null || description.isEmpty()){
            return "";
        }

        String cleanDescription = description;
        //REMOVE HEADER BIG SIZE
        cleanDescription = cleanDescription.replaceAll("h1", "p");
        cleanDescription = cleanDescription.replaceAll("h2", "p");
        cleanDescription = cleanDescription.replaceAll("h3", "p");
        cleanDescription = cleanDescription.replaceAll("h4", "p");
        cleanDescription = cleanDescription.replaceAll("h5", "p");
        //END REMOVE

        Spanned htmlString = Html.fromHtml(cleanDescription, Html.FROM_HTML_MODE_LEGACY);
        Spannable spannable = new SpannableString(htmlString);
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        // Each link span is replaced by an underline-free URLSpan over the same range. A fixed
        // color and a 14 dip size are added, so links match the body text but stay clickable.
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            spannable.setSpan(span, start, end, 0);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private void setDescriptionText(TextView tDesc, Feed feed) {
        if (tDesc == null || feed == null) {
            return;
        }
        // feed.isOpen decides which label to show, so the expanded state survives rebinding.
        if (!feed.isOpen) {
            spannableClick(tDesc, feed, "View More");
        } else {
            spannableClick(tDesc, feed, "View Less");
        }
    }

    public void spannableClick(final TextView tDesc, final Feed feed, String linkLabel) {
        // Collapsed text is the first 90 characters of getDescriptionDisplay plus "... " and the
        // label. substring requires at least 90 characters there. Expanded text is the full
        // description plus " " and the label. Both pass through htmlText, so the label ends up as
        // plain text.
        String descriptionText = !feed.isOpen ? feed.getDescriptionDisplay().substring(0, 90) + "... " + linkLabel : feed.getDescription() + " " + linkLabel;
        // Must come before setText. With a movement method set, the TextView stores its text as a
        // Spannable, which the cast below relies on. It also lets the ClickableSpan and link spans
        // receive taps.
        tDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tDesc.setText(htmlText(descriptionText));

        // The tap handler reads how the displayed text ends to decide the toggle direction. It
        // stores the new state on the feed and re-renders through this same method, which attaches
        // a fresh span.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (tDesc.getText().toString().endsWith("View More")) {
                    feed.setIsOpen(true);
                    spannableClick(tDesc, feed, "View Less");
                } else if (tDesc.getText().toString().endsWith("View Less")) {
                    feed.setIsOpen(false);
                    spannableClick(tDesc, feed, "View More");
                } else {
                    // When the text ends with neither label, it re-renders from feed.isOpen
                    // without changing it.
                    if (feed.isOpen) {
                        spannableClick(tDesc, feed, "View Less");
                    } else {
                        spannableClick(tDesc, feed, "View More");
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default underline. The color is set by the separate span below.
                ds.setUnderlineText(false);
            }
        };
        // Spans are added to the text the TextView already holds, so no further setText is needed.
        Spannable spannable = (Spannable) tDesc.getText();
        // The label is rendered through htmlText so it is searched in the same form it takes in
        // the displayed text.
        String renderedLabel = htmlText(linkLabel).toString();
        // If the label is not found, the text stays but has no clickable toggle.
        if (tDesc.getText().toString().indexOf(renderedLabel) < 0) {
            return;
        }
        // The span covers the first occurrence of the label, e.g. for "... View More" it covers
        // the last nine characters.
        spannable.setSpan(clickableSpan, tDesc.getText().toString().indexOf(renderedLabel), tDesc.getText().toString().indexOf(renderedLabel) + renderedLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#00a13a")), tDesc.getText().toString().indexOf(renderedLabel), tDesc.getText().toString().indexOf(renderedLabel) + renderedLabel.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Looks up every row view once at creation. Views missing from the layout stay null.
     */
    public static class FeedViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView imageView;
        public TextView label;
        public TextView descriptionDisplay;
        public ViewPager2 sliderViewPager;
        public TabLayout sliderIndicator;
        public LinearLayout sliderLayout;
        public RecyclerView productRecycler;
        public ToggleButton toggleButtonLike;
        public LinearLayout layoutLikeButton;
        public TextView labelLike;
        public ImageView favoriteGrey;

        // slider
        public FeedImageSliderAdapter sliderAdapter;

        // job for handler
        public Runnable runnable;
        /**
         * Created lazily by startAnimeLike and reused for the holder's lifetime, so
         * removeCallbacks can cancel the same pending hide.
         */
        public Handler handler;

        public FeedViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            imageView = itemView.findViewById(R.id.feed_list_recycler_image);
            label = itemView.findViewById(R.id.feed_label);
            descriptionDisplay = itemView.findViewById(R.id.feed_description_display);
            sliderViewPager = itemView.findViewById(R.id.feed_slider_view_pager);
            sliderIndicator = itemView.findViewById(R.id.feed_slider_indicator);
            sliderLayout = itemView.findViewById(R.id.feed_slider_indicator_layout);
            productRecycler = itemView.findViewById(R.id.feed_product_recycler);
            toggleButtonLike = itemView.findViewById(R.id.toggle_favorite_button);
            layoutLikeButton = itemView.findViewById(R.id.feed_layout_like_button);
            labelLike = itemView.findViewById(R.id.feed_count_like_label);
            favoriteGrey = itemView.findViewById(R.id.feed_favorite_grey);
        }
    }

    /**
     * Restores the toggle and count from the feed, then installs the listener that records a user
     * tap.
     */
    public void setLikeAction(FeedViewHolder holder, Feed feed){
        if (holder.toggleButtonLike == null || feed == null) { return; }

        // Created once per bind and reused by every tap on this toggle until the next bind.
        ScaleAnimation animation = setAnimationScale();

        //remove listener while restoring state
        holder.toggleButtonLike.setOnCheckedChangeListener(null);

        //if not click, from server
        if (feed.isClickLike == false && feed.getUserLike() == true && feed.getCountLike() > 0){
            // Server data decides the state only until the user taps like in this session. After
            // that, isClickLike is true and the locally stored isHasLike wins.
            holder.toggleButtonLike.setChecked(true);
        }else {
            // From Session
            holder.toggleButtonLike.setChecked(feed.isHasLike);
        }

        // Update count like
        updateCountLike(holder.labelLike, feed.getCountLike());

        //set listener
        holder.toggleButtonLike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            buttonView.startAnimation(animation);
            // The request goes out on both check and uncheck, and only when hosted in MenuActivity
            // with a logged-in account.
            if (this.activity instanceof MenuActivity){
                if (this.account != null){
                    ((MenuActivity) this.activity).setLike(this.account.getUserId(), feed.getID());
                }
            }

            //update local data
            feed.setIsLike(isChecked);
            // Marks the feed as user-changed, so later rebinds stop trusting the server's like
            // flag.
            feed.setClickLike(true);

            //update UI
            if (isChecked){
                //if checked
                feed.setCountLike(feed.getCountLike() + 1);

                //Update
                updateCountLike(holder.labelLike, feed.getCountLike());
            }else {
                //if not checked
                feed.setCountLike(feed.getCountLike() - 1);

                //Update
                updateCountLike(holder.labelLike, feed.getCountLike());
            }
        });
    }

    private void updateCountLike(TextView labelLike, int count){
        if (labelLike == null){
            return;
        }

        // Zero or negative counts hide the label. One like shows "1 likes".
        if (count > 0){
            //show count
            LayoutUtils.getInstance().setVisibility(labelLike, true);

            //update
            labelLike.setText(count + " likes");
        }else {
            //hide count
            LayoutUtils.getInstance().setVisibility(labelLike, false);
        }
    }

    //SET ANIMATION SCALE
    public static ScaleAnimation setAnimationScale(){
        // Grows from 70% to full size around a pivot at 70% of the view's width and height. A new
        // instance is returned on every call.
        ScaleAnimation anim = new ScaleAnimation(0.7f, 1f, 0.7f, 1f,
                Animation.RELATIVE_TO_SELF, 0.7f,
                Animation.RELATIVE_TO_SELF, 0.7f);
        // 500 ms, with a bounce at the end of the growth.
        anim.setDuration(500);
        anim.setInterpolator(new BounceInterpolator());

        return anim;
    }
    //END ANIME

    public static void startAnimeLike(FeedViewHolder holder){
        if (holder == null) { return; }

        if (holder.handler == null){
            // Handler() binds to the looper of the calling thread, which here is the UI thread
            // running the click.
            holder.handler = new Handler();
        }

        if (holder.runnable == null){
            // Built once per holder and reused, so a later double-tap can cancel exactly this
            // callback.
            holder.runnable = () -> LayoutUtils.getInstance().setVisibility(holder.favoriteGrey, false);
        }

        //start delay
        holder.handler.postDelayed(holder.runnable, 1000);
    }

    /**
     * Keeps URLSpan's click-to-open behavior and colors but draws without an underline.
     */
    private static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            // super runs first because it turns the underline on. Clearing it afterwards is what
            // removes it.
            super.updateDrawState(paint);
            paint.setUnderlineText(false);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every feed, matching the bounds check in onBindViewHolder.
        return feeds.size();
    }
}
