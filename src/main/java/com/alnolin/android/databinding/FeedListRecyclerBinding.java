/*
 * Holds typed references to the fifteen named views of a feed item layout rooted in a
 * RelativeLayout: text labels, images, containers, a product RecyclerView, a custom scroll view, a
 * TabLayout and ViewPager2 pair, and a favorite toggle. Both inflate overloads funnel into bind.
 * bind resolves each id beneath the root in a fixed order, stops at the first one missing and
 * throws with that id's resource name. A binding is therefore only built with all fifteen views
 * present, and its final fields keep pointing at the same views.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;
import com.alnolin.android.tools.NestedScrollViewWithListener;

public final class FeedListRecyclerBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView feedCountLikeLabel;

  @NonNull
  public final TextView feedDescriptionDisplay;

  @NonNull
  public final ImageView feedFavoriteGrey;

  @NonNull
  public final TextView feedLabel;

  @NonNull
  public final LinearLayout feedLayoutContent;

  @NonNull
  public final LinearLayout feedLayoutImage;

  @NonNull
  public final LinearLayout feedLayoutLikeButton;

  @NonNull
  public final ImageView feedListRecyclerImage;

  @NonNull
  public final ImageView feedLogoCircle;

  @NonNull
  public final RecyclerView feedProductRecycler;

  @NonNull
  public final NestedScrollViewWithListener feedScroll;

  /**
   * bind only finds the tab indicator and the pager; it does not connect them to each other.
   */
  @NonNull
  public final TabLayout feedSliderIndicator;

  @NonNull
  public final LinearLayout feedSliderIndicatorLayout;

  @NonNull
  public final ViewPager2 feedSliderViewPager;

  @NonNull
  public final ToggleButton toggleFavoriteButton;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private FeedListRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedCountLikeLabel, @NonNull TextView feedDescriptionDisplay,
      @NonNull ImageView feedFavoriteGrey, @NonNull TextView feedLabel,
      @NonNull LinearLayout feedLayoutContent, @NonNull LinearLayout feedLayoutImage,
      @NonNull LinearLayout feedLayoutLikeButton, @NonNull ImageView feedListRecyclerImage,
      @NonNull ImageView feedLogoCircle, @NonNull RecyclerView feedProductRecycler,
      @NonNull NestedScrollViewWithListener feedScroll, @NonNull TabLayout feedSliderIndicator,
      @NonNull LinearLayout feedSliderIndicatorLayout, @NonNull ViewPager2 feedSliderViewPager,
      @NonNull ToggleButton toggleFavoriteButton) {
    this.rootView = rootView;
    this.feedCountLikeLabel = feedCountLikeLabel;
    this.feedDescriptionDisplay = feedDescriptionDisplay;
    this.feedFavoriteGrey = feedFavoriteGrey;
    this.feedLabel = feedLabel;
    this.feedLayoutContent = feedLayoutContent;
    this.feedLayoutImage = feedLayoutImage;
    this.feedLayoutLikeButton = feedLayoutLikeButton;
    this.feedListRecyclerImage = feedListRecyclerImage;
    this.feedLogoCircle = feedLogoCircle;
    this.feedProductRecycler = feedProductRecycler;
    this.feedScroll = feedScroll;
    this.feedSliderIndicator = feedSliderIndicator;
    this.feedSliderIndicatorLayout = feedSliderIndicatorLayout;
    this.feedSliderViewPager = feedSliderViewPager;
    this.toggleFavoriteButton = toggleFavoriteButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and has no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps parent-derived
    // layout params on the root while this method controls attachment. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.feed_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FeedListRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first and breaks out of missingId on null; the return is reached only
    // if all fifteen lookups succeed. For example, if feed_label is absent, the first three
    // lookups pass, id is left as R.id.feed_label, and the exception names that view.
    missingId: {
      id = R.id.feed_count_like_label;
      TextView feedCountLikeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedCountLikeLabel == null) {
        break missingId;
      }

      id = R.id.feed_description_display;
      TextView feedDescriptionDisplay = ViewBindings.findChildViewById(rootView, id);
      if (feedDescriptionDisplay == null) {
        break missingId;
      }

      id = R.id.feed_favorite_grey;
      ImageView feedFavoriteGrey = ViewBindings.findChildViewById(rootView, id);
      if (feedFavoriteGrey == null) {
        break missingId;
      }

      id = R.id.feed_label;
      TextView feedLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedLabel == null) {
        break missingId;
      }

      id = R.id.feed_layout_content;
      LinearLayout feedLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (feedLayoutContent == null) {
        break missingId;
      }

      id = R.id.feed_layout_image;
      LinearLayout feedLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (feedLayoutImage == null) {
        break missingId;
      }

      id = R.id.feed_layout_like_button;
      LinearLayout feedLayoutLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (feedLayoutLikeButton == null) {
        break missingId;
      }

      id = R.id.feed_list_recycler_image;
      ImageView feedListRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (feedListRecyclerImage == null) {
        break missingId;
      }

      id = R.id.feed_logo_circle;
      ImageView feedLogoCircle = ViewBindings.findChildViewById(rootView, id);
      if (feedLogoCircle == null) {
        break missingId;
      }

      id = R.id.feed_product_recycler;
      RecyclerView feedProductRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feedProductRecycler == null) {
        break missingId;
      }

      id = R.id.feed_scroll;
      // The lookup's result is cast to the app's scroll view subclass on assignment, so a plain
      // scroll view under this id throws ClassCastException here.
      NestedScrollViewWithListener feedScroll = ViewBindings.findChildViewById(rootView, id);
      if (feedScroll == null) {
        break missingId;
      }

      id = R.id.feed_slider_indicator;
      TabLayout feedSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (feedSliderIndicator == null) {
        break missingId;
      }

      id = R.id.feed_slider_indicator_layout;
      LinearLayout feedSliderIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedSliderIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.feed_slider_view_pager;
      ViewPager2 feedSliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (feedSliderViewPager == null) {
        break missingId;
      }

      id = R.id.toggle_favorite_button;
      ToggleButton toggleFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleFavoriteButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind was given a RelativeLayout, and it
      // runs only after every child lookup passes.
      return new FeedListRecyclerBinding((RelativeLayout) rootView, feedCountLikeLabel,
          feedDescriptionDisplay, feedFavoriteGrey, feedLabel, feedLayoutContent, feedLayoutImage,
          feedLayoutLikeButton, feedListRecyclerImage, feedLogoCircle, feedProductRecycler,
          feedScroll, feedSliderIndicator, feedSliderIndicatorLayout, feedSliderViewPager,
          toggleFavoriteButton);
    }
    // Produces the package:type/entry form, for example "com.alnolin.android:id/feed_label".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view fails here at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
