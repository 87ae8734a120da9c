/*
 * Binds a list of Feed posts into RecyclerView rows. Each bind chooses between one Glide image and
 * a swipeable slider. It fills a nested horizontal product list for product posts, puts a fixed
 * bold prefix before the label, and sets up a like toggle. The description can collapse behind a
 * clickable View More/View Less link. Expanded state, like state and like count are written back
 * onto the Feed objects, so a recycled row redraws them on its next bind. Each holder keeps its
 * own Handler and Runnable, shared by the double-tap like and startAnimeLike, to hide the grey
 * heart after a delay.
 */
package com.alnolin.android.home.feed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.home.beranda.SliderViewPager;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.DoubleClickListener;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.rd.PageIndicatorView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FeedListRecyclerAdapter extends RecyclerView.Adapter<FeedListRecyclerAdapter.FeedViewHolder> {

    /**
     * Kept by reference from the constructor, and getItemCount reads its size on each call, so
     * changes made through this list need a notify call before the RecyclerView sees them.
     */
    public ArrayList<Feed> feeds;

    public BaseActivity activity;

    /**
     * May be null. A null account hides the like button and makes a double tap on the image do
     * nothing.
     */
    public Account account;

    public FeedListRecyclerAdapter(BaseActivity activity, ArrayList<Feed> feeds, Account account) {
        this.activity = activity;
        this.feeds = feeds;
        this.account = account;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_list_recycler, parent, false);
        return new FeedViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(final FeedViewHolder holder, int position) {
        // Guards against a position outside the list; in that case the row keeps whatever an
        // earlier bind left in it.
        if (position < 0 || position >= feeds.size()){
            return;
        }

        Feed feed = feeds.get(position);
        // Starts empty and is handed to the slider adapter. setImageView later adds the images to
        // this same list and then notifies that adapter.
        final ArrayList<FeedImage> images = new ArrayList<>();
        //prepare images
        holder.sliderAdapter = new FeedImageSliderAdapter(activity, images, feed, holder, account);
        holder.sliderViewPager.setAdapter(holder.sliderAdapter);

        String imageUrl = null;
        // Empty strings and the literal text "null" count as no image, which leads to the noimage
        // placeholder below.
        if(feed.getImageUrl() != null && !feed.getImageUrl().isEmpty() && !feed.getImageUrl().equals("null")) {
            imageUrl = feed.getImageUrl();
        }

        // With a main image URL and a non-null image list, setImageView chooses between the slider
        // (two or more images) and a single image. Otherwise the static placeholder is shown, and
        // any click listener left by a recycled row is cleared.
        if(imageUrl != null && feed.getFeedImages() != null){
            setImageView(holder,feed,imageUrl,images);
        }
        else {
            LayoutUtils.getInstance().setVisibility(holder.imageView,true);
            LayoutUtils.getInstance().setVisibility(holder.sliderLayout,false);
            LayoutUtils.getInstance().setVisibility(holder.sliderIndicator,false);
            holder.imageView.setOnClickListener(null);
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        List<Product> products = feed.getProducts();
        // The nested list appears only when the category equals "Product", ignoring case, and
        // there is at least one product. The last argument tells FeedProductAdapter whether a lone
        // card fills the width (1) or sizes to its content (2).
        if(products != null && products.size() > 0 && feed.getFeedCategory().equalsIgnoreCase("Product")){

            LayoutUtils.getInstance().setVisibility(holder.productRecycler,true);
            holder.productRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.productRecycler.setHasFixedSize(false);
            holder.productRecycler.setNestedScrollingEnabled(true);

            if(products.size() == 1)
                holder.productRecycler.setAdapter(new FeedProductAdapter(activity, products,1));
            else
                holder.productRecycler.setAdapter(new FeedProductAdapter(activity, products,2));

        } else {
            LayoutUtils.getInstance().setVisibility(holder.productRecycler,false);
        }

        String label = feed.getLabel();

        // See setTextlabel for how the span ranges are built.
        setTextlabel(holder.label, "AlnoLin", label);

        // The like button is shown only to a signed-in account on feeds with getLikeActive() == 1.
        // When it is hidden, the checked listener is removed, so a later setChecked, such as the
        // double tap in setImageView, cannot report a like for this feed.
        if(account != null && feed.getLikeActive() == 1){
            LayoutUtils.getInstance().setVisibility(holder.layoutLikeButton,true);
            setLikeAction(holder,feed);
        } else {
            holder.toggleButtonLike.setOnCheckedChangeListener(null);
            LayoutUtils.getInstance().setVisibility(holder.layoutLikeButton,false);
        }

        // Feeds with showSeeMore get the collapsible text; all others show the full description
        // rendered as HTML, with no toggle.
        if(feed.showSeeMore())
            setDescriptionText(holder.descriptionDisplay, feed);
        else
            holder.descriptionDisplay.setText(htmlText(feed.getDescription()));
    }

    /**
     * Picks the link label from feed.isOpen. That flag persists across rebinds, so a recycled row
     * comes back in the same expanded or collapsed state.
     */
    private void setDescriptionText(TextView tDesc, Feed feed){
        if(tDesc == null || feed == null){
            return;
        }
        if(!feed.isOpen){
            spannableClick(tDesc, feed, "View More");
        } else {
            spannableClick(tDesc, feed, "View Less");
        }
    }

    /**
     * Renders the description with a trailing link label and makes only that label clickable.
     * Collapsed text is the first 90 characters of getDescriptionDisplay(), then "... " and the
     * label, so that string needs at least 90 characters. Expanded text is the full
     * getDescription(), a space and the label. Each click flips feed.isOpen and calls this method
     * again with the other label.
     */
    public void spannableClick(final TextView tDesc, final Feed feed, String showmore){
        String value = null;
        if(!feed.isOpen) {
            value = feed.getDescriptionDisplay().substring(0, 90) + "... " + showmore;
            // Setting a movement method before setText makes TextView store the text as a
            // Spannable, which the casts in the setSpan calls below rely on. It also lets
            // LinkMovementMethod deliver taps to the ClickableSpan.
            tDesc.setMovementMethod(LinkMovementMethod.getInstance());
            tDesc.setText(htmlText(value));

        } else if (feed.isOpen){
            value = feed.getDescription() + " " + showmore;
            tDesc.setMovementMethod(LinkMovementMethod.getInstance());
            tDesc.setText(htmlText(value));
        }

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                // The state is read from the label at the end of the shown text and then written
                // to feed.isOpen. For example, text ending in "View More" becomes open and is
                // redrawn ending in "View Less".
                if (tDesc.getText().toString().endsWith("View More")) {
                    feed.setIsOpen(true);
                    spannableClick(tDesc, feed, "View Less");
                } else if (tDesc.getText().toString().endsWith("View Less")) {
                    feed.setIsOpen(false);
                    spannableClick(tDesc, feed, "View More");
                } else {
                    // When the text ends with neither label, it is redrawn from the current isOpen
                    // without changing that flag.
                    if (!feed.isOpen) {
                        spannableClick(tDesc, feed, "View More");
                    } else {
                        spannableClick(tDesc, feed, "View Less");
                    }
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link label without an underline; its colour comes from the
                // ForegroundColorSpan set below.
                ds.setUnderlineText(false);
            }
        };

        // The label is found by its first occurrence in the rendered text. If the HTML conversion
        // left no such text, no span is added and the description stays plain. Both the click and
        // colour spans cover [index, index + label length), which is a 9-character range for "View
        // More".
        if (tDesc.getText().toString().indexOf(htmlText(showmore).toString()) < 0) {
            return;
        }
        ((Spannable) tDesc.getText()).setSpan(clickSpan, tDesc.getText().toString().indexOf(htmlText(showmore).toString())
                , tDesc.getText().toString().indexOf(htmlText(showmore).toString())
                        + htmlText(showmore).toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((Spannable) tDesc.getText()).setSpan(new ForegroundColorSpan(Color.parseColor("#00a13a"))
                , tDesc.getText().toString().indexOf(htmlText(showmore).toString())
                , tDesc.getText().toString().indexOf(htmlText(showmore).toString())
                        + htmlText(showmore).toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Caches the row's views from R.layout.feed_list_recycler. sliderAdapter is replaced on every
     * bind, while handler and runnable are created lazily by startAnimeLike and then kept for the
     * holder's lifetime.
     */
    public static class FeedViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public ImageView imageView;
        public TextView label;
        public TextView descriptionDisplay;
        public FeedImageSliderAdapter sliderAdapter;
        public SliderViewPager sliderViewPager;
        public PageIndicatorView sliderIndicator;
        public LinearLayout sliderLayout;
        public RecyclerView productRecycler;
        public ToggleButton toggleButtonLike;
        public LinearLayout layoutLikeButton;
        public TextView labelLike;
        public ImageView favoriteGrey;
        public Handler handler;
        public Runnable runnable;

        public FeedViewHolder(View itemView){
            super(itemView);
            this.itemView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.feed_list_recycler_image);
            label = (TextView) itemView.findViewById(R.id.feed_label);
            descriptionDisplay = (TextView) itemView.findViewById(R.id.feed_description_display);
            sliderViewPager = (SliderViewPager) itemView.findViewById(R.id.feed_slider_view_pager);
            sliderIndicator = (PageIndicatorView) itemView.findViewById(R.id.feed_slider_indicator);
            sliderLayout = (LinearLayout) itemView.findViewById(R.id.feed_slider_indicator_layout);
            productRecycler = (RecyclerView) itemView.findViewById(R.id.feed_product_recycler);
            toggleButtonLike = (ToggleButton) itemView.findViewById(R.id.toggle_favorite_button);
            layoutLikeButton = (LinearLayout) itemView.findViewById(R.id.feed_layout_like_button);
            labelLike = (TextView) itemView.findViewById(R.id.feed_count_like_label);
            favoriteGrey = (ImageView) itemView.findViewById(R.id.feed_favorite_grey);
        }
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    /**
     * Copies feed.getFeedImages() into images and shows the slider when there are two or more.
     * Otherwise it loads imageUrl into the single ImageView. If any argument is null, it returns
     * without touching the views.
     */
    private void setImageView(FeedViewHolder holder, Feed feed, String imageUrl, ArrayList<FeedImage> images){
        if(feed == null || imageUrl == null || images == null){
            return;
        }

        List<FeedImage> feedImages= feed.getFeedImages();
        // One image or none falls to the single-image branch, and that branch loads imageUrl, not
        // the entry from getFeedImages().
        if(feedImages != null && feedImages.size() > 1){
            LayoutUtils.getInstance().setVisibility(holder.imageView,false);
            LayoutUtils.getInstance().setVisibility(holder.sliderLayout,true);
            LayoutUtils.getInstance().setVisibility(holder.sliderIndicator,true);
            holder.sliderIndicator.setRadius(3);
            holder.sliderIndicator.setPadding(5);
            for( int i = 0; i < feedImages.size(); i ++){
                // Copies the position and URL into new FeedImage objects rather than adding the
                // feed's own instances.
                FeedImage image = new FeedImage(feedImages.get(i).getPosition(),feedImages.get(i).getUrl());
                images.add(image);
            }

            // Tells the slider adapter created in onBindViewHolder that the shared list now holds
            // the images.
            holder.sliderAdapter.notifyDataSetChanged();
            // Keeps the dot indicator in step with the page the user swipes to.
            holder.sliderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    holder.sliderIndicator.setSelection(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            LayoutUtils.getInstance().setVisibility(holder.imageView,true);
            LayoutUtils.getInstance().setVisibility(holder.sliderLayout,false);
            LayoutUtils.getInstance().setVisibility(holder.sliderIndicator,false);
            // Loads the image at the full screen size in pixels, taken from the system display
            // metrics. product_placeholder shows while loading and noimage on failure.
            Glide.with(activity)
                    .load(imageUrl)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .override(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels)
                    .into(holder.imageView);

            // DoubleClickListener separates taps: a double tap likes, and a single tap opens the
            // blog link.
            holder.imageView.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onDoubleClick() {
                    // Only a signed-in account can like by double tap. Any pending hide from an
                    // earlier double tap is removed first, so the grey heart stays visible for a
                    // full second after the latest tap.
                    if(account != null){
                        if(holder.handler != null && holder.runnable != null)
                            holder.handler.removeCallbacks(holder.runnable);

                        ScaleAnimation myAnim= setAnimationScale();
                        LayoutUtils.getInstance().setVisibility(holder.favoriteGrey,true);
                        holder.favoriteGrey.startAnimation(myAnim);
                        startAnimeLike(holder);
                        // setChecked(true) fires the listener from setLikeAction only when one is
                        // set and the toggle was unchecked. So a double tap never unlikes and
                        // never counts twice.
                        holder.toggleButtonLike.setChecked(true);
                        holder.toggleButtonLike.startAnimation(myAnim);

                    }
                }

                @Override
                public void onSingleClick() {
                    // Null, empty or "#" link values are ignored. A URL that no app can open shows
                    // a message dialog instead of crashing.
                    if(feed.getUrlLinkBlog() != null && !feed.getUrlLinkBlog().equals("") && !feed.getUrlLinkBlog().equals("#")){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(feed.getUrlLinkBlog()));
                        try{
                            activity.startActivity(intent);
                        }catch (ActivityNotFoundException e){
                            new MessageHelper(activity).setTitle("Pesan").setMessage("Url tidak valid").show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Schedules the grey heart to hide 1000 ms later. The Handler and Runnable are created once
     * per holder and reused, which is what lets removeCallbacks on that runnable cancel a pending
     * hide.
     */
    public static void startAnimeLike(final FeedViewHolder holder){
        if(holder == null){
            return;
        }

        if(holder.handler == null)
            holder.handler = new Handler();

        if(holder.runnable == null){
            holder.runnable = new Runnable() {
                @Override
                public void run() {
                    LayoutUtils.getInstance().setVisibility(holder.favoriteGrey,false);
                }
            };
        }

        holder.handler.postDelayed(holder.runnable, 1000);
    }

    /**
     * Shows the like state and count for this feed and wires the toggle to report changes. The
     * listener is detached before setChecked, so restoring state on a recycled row does not call
     * setLike or change the count.
     */
    public void setLikeAction(final FeedViewHolder holder, final Feed feed){
        if(holder.toggleButtonLike == null || feed == null){
            return;
        }

        final ScaleAnimation myAnim= setAnimationScale();
        holder.toggleButtonLike.setOnCheckedChangeListener(null);
        // Until the user taps the toggle for this feed, the server flags decide: it is checked
        // when getUserLike() is true and the count is positive. After a tap (isClickLike), the
        // locally kept isHasLike is used instead.
        if(!feed.isClickLike && feed.getUserLike() && feed.getCountLike() > 0){
            holder.toggleButtonLike.setChecked(true);
        }else
            holder.toggleButtonLike.setChecked(feed.isHasLike);
        updateCountLike(holder.labelLike,feed.getCountLike());
        holder.toggleButtonLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                buttonView.startAnimation(myAnim);
                // The like request is sent only through MenuActivity. In any other activity the
                // change stays local to the Feed object.
                if(activity instanceof MenuActivity && account != null) {
                    ((MenuActivity)activity).setLike(account.getID(), feed.getID());
                }
                feed.setIsLike(isChecked);
                feed.setClickLike(true);
                // The count moves by one per change. For example, 4 likes checked becomes 5, and 1
                // unchecked becomes 0, which hides the label in updateCountLike.
                if(isChecked){
                    feed.setCountLike(feed.getCountLike()+1);
                    updateCountLike(holder.labelLike,feed.getCountLike());
                }else {
                    feed.setCountLike(feed.getCountLike()-1);
                    updateCountLike(holder.labelLike,feed.getCountLike());
                }
            }
        });
    }

    /**
     * Shows "N likes" for positive counts and hides the label for zero or negative counts, so "0
     * likes" is never shown.
     */
    private void updateCountLike(TextView textView, int count){
       if(textView != null){
           if(count > 0){
               LayoutUtils.getInstance().setVisibility(textView,true);
               textView.setText(count + " likes");
           } else {
               LayoutUtils.getInstance().setVisibility(textView,false);
           }
       }
    }

    /**
     * Builds a new scale-up from 70% to 100% on both axes, pivoted at 70% of the view's width and
     * height, running 500 ms with a bounce. setLikeAction makes one per bind and reuses it for
     * every toggle change.
     */
    public static ScaleAnimation setAnimationScale() {
        ScaleAnimation myAnim= new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,  Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
        myAnim.setDuration(500);

        BounceInterpolator interpolator = new BounceInterpolator();
        myAnim.setInterpolator(interpolator);
        return myAnim;
    }

    /**
     * Converts description HTML into styled text. Null or empty input returns an empty string.
     * Otherwise the result is a SpannableString whose links have no underline, a fixed colour and
     * 14dp text.
     */
    public static CharSequence htmlText(String text) {
        if(text == null || text.equals("")) {
            return "";
        }
        // Substring replacement turns h1 to h5 heading tags into paragraph tags, so headings
        // render at body size.
        String string = text.replaceAll("h1", "p")
                .replaceAll("h2", "p")
                .replaceAll("h3", "p")
                .replaceAll("h4", "p")
                .replaceAll("h5", "p");

        CharSequence charSequence = null;
        // The flags overload of Html.fromHtml exists from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            charSequence = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
        } else
            charSequence = Html.fromHtml(string);

        // Copied into a SpannableString so that spans can be removed and added.
        SpannableString spannableString = new SpannableString(charSequence);
        URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        // Each URLSpan is swapped for a URLSpanNoUnderline over the same start and end, keeping
        // its URL, and is given the link colour and a 14dp size.
        for (URLSpan span : spans) {
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            spannableString.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            spannableString.setSpan(span, start, end, 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Writes text1, a space and text2, and styles only text1. For a seven-letter prefix the spans
     * cover indices 0 to 7, and text2 starts at index 8. If any argument is null, the TextView
     * keeps its previous text.
     */
    private void setTextlabel(TextView textView, String text1, String text2) {
        if(textView == null || text1 == null || text2 == null){
            return;
        }
        SpannableString values = new SpannableString(text1 + " " + text2);

        values.setSpan(new StyleSpan(Typeface.BOLD), 0, text1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        values.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, text1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        values.setSpan(Typeface.createFromAsset(activity.getAssets(), "fonts/gotham-medium.otf"), 0, text1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        values.setSpan(new AbsoluteSizeSpan(14, true), 0, text1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(values);
    }

    /**
     * Link span that keeps the standard link drawing but turns off the underline; htmlText uses it
     * for every link.
     */
    public static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url){
            super(url);
        }
        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
        }
    }
}
