/*
 * Wraps a product tile layout whose root is a RelativeLayout, giving typed access to its image,
 * title, current and old price text, text container and inner layout. bind looks up each child id
 * under the root in order and either builds the binding or throws naming the first absent one. The
 * root is exposed twice, through getRoot and as feedProductLayoutParent, and both refer to the
 * same object.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class FeedProductRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout feedProductLayout;

  /**
   * The same RelativeLayout instance as rootView; bind does no separate lookup for it.
   */
  @NonNull
  public final RelativeLayout feedProductLayoutParent;

  @NonNull
  public final TextView feedProductPrice;

  @NonNull
  public final TextView feedProductPriceOld;

  @NonNull
  public final LinearLayout feedProductRecyclerHolderTextLayout;

  @NonNull
  public final ImageView feedProductRecyclerImage;

  @NonNull
  public final TextView feedProductRecyclerTitle;

  private FeedProductRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout feedProductLayout, @NonNull RelativeLayout feedProductLayoutParent,
      @NonNull TextView feedProductPrice, @NonNull TextView feedProductPriceOld,
      @NonNull LinearLayout feedProductRecyclerHolderTextLayout,
      @NonNull ImageView feedProductRecyclerImage, @NonNull TextView feedProductRecyclerTitle) {
    this.rootView = rootView;
    this.feedProductLayout = feedProductLayout;
    this.feedProductLayoutParent = feedProductLayoutParent;
    this.feedProductPrice = feedProductPrice;
    this.feedProductPriceOld = feedProductPriceOld;
    this.feedProductRecyclerHolderTextLayout = feedProductRecyclerHolderTextLayout;
    this.feedProductRecyclerImage = feedProductRecyclerImage;
    this.feedProductRecyclerTitle = feedProductRecyclerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedProductRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedProductRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it. When attachToParent is true
    // the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.feed_product_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedProductRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is inner layout, price, old price, text layout, image, title. The first null
    // stops the block, so a layout lacking both price views reports only feed_product_price.
    missingId: {
      id = R.id.feed_product_layout;
      RelativeLayout feedProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedProductLayout == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the view it is given, so the root cannot be found
      // that way and is cast directly. This cast throws ClassCastException if the root is not a
      // RelativeLayout, and it runs before the remaining lookups.
      RelativeLayout feedProductLayoutParent = (RelativeLayout) rootView;

      id = R.id.feed_product_price;
      TextView feedProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (feedProductPrice == null) {
        break missingId;
      }

      id = R.id.feed_product_price_old;
      TextView feedProductPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (feedProductPriceOld == null) {
        break missingId;
      }

      id = R.id.feed_product_recycler_holder_text_layout;
      LinearLayout feedProductRecyclerHolderTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedProductRecyclerHolderTextLayout == null) {
        break missingId;
      }

      id = R.id.feed_product_recycler_image;
      ImageView feedProductRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (feedProductRecyclerImage == null) {
        break missingId;
      }

      id = R.id.feed_product_recycler_title;
      TextView feedProductRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedProductRecyclerTitle == null) {
        break missingId;
      }

      return new FeedProductRecyclerBinding((RelativeLayout) rootView, feedProductLayout,
          feedProductLayoutParent, feedProductPrice, feedProductPriceOld,
          feedProductRecyclerHolderTextLayout, feedProductRecyclerImage, feedProductRecyclerTitle);
    }
    // For example, a missing price view gives "Missing required view with ID:
    // com.alnolin.android:id/feed_product_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
