/*
 * Binds the beranda_list_item_recycler layout, a ConstraintLayout root holding three ImageViews
 * and five TextViews. inflate creates the tree and passes its root to bind. bind looks up the
 * eight children in a fixed order and returns a binding whose public fields give direct access to
 * them. A missing child stops bind with a NullPointerException naming the id. The binding itself
 * sets no content on these views.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Only bind creates instances, and every field is final. Each binding therefore refers to exactly
 * one item view tree for its whole life.
 */
public final class BerandaListItemRecyclerBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ConstraintLayout rather than View, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView berandaListItemAdsLabel;

  @NonNull
  public final ImageView berandaListItemImage;

  @NonNull
  public final ImageView berandaListItemImageProductType;

  @NonNull
  public final TextView berandaListItemPrice;

  @NonNull
  public final TextView berandaListItemPriceOld;

  @NonNull
  public final TextView berandaListItemPromoBanner;

  @NonNull
  public final TextView berandaListItemTitle;

  @NonNull
  public final TextView textProductSold;

  /**
   * Stores the already-checked views. Null checks happen in bind, not here.
   */
  private BerandaListItemRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView berandaListItemAdsLabel, @NonNull ImageView berandaListItemImage,
      @NonNull ImageView berandaListItemImageProductType, @NonNull TextView berandaListItemPrice,
      @NonNull TextView berandaListItemPriceOld, @NonNull TextView berandaListItemPromoBanner,
      @NonNull TextView berandaListItemTitle, @NonNull TextView textProductSold) {
    this.rootView = rootView;
    this.berandaListItemAdsLabel = berandaListItemAdsLabel;
    this.berandaListItemImage = berandaListItemImage;
    this.berandaListItemImageProductType = berandaListItemImageProductType;
    this.berandaListItemPrice = berandaListItemPrice;
    this.berandaListItemPriceOld = berandaListItemPriceOld;
    this.berandaListItemPromoBanner = berandaListItemPromoBanner;
    this.berandaListItemTitle = berandaListItemTitle;
    this.textProductSold = textProductSold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root get no LayoutParams until the view
   * is added to a parent later.
   */
  @NonNull
  public static BerandaListItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BerandaListItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the ConstraintLayout itself. The
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.beranda_list_item_recycler, parent, false);
    // Attaching dereferences parent, so true requires a non-null parent despite the @Nullable
    // mark.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed bind can leave the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static BerandaListItemRecyclerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups start here, so if several children are missing, the ads label id is the one
      // reported.
      id = R.id.beranda_list_item_ads_label;
      ImageView berandaListItemAdsLabel = ViewBindings.findChildViewById(rootView, id);
      if (berandaListItemAdsLabel == null) {
        break missingId;
      }

      id = R.id.beranda_list_item_image;
      ImageView berandaListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (berandaListItemImage == null) {
        break missingId;
      }

      id = R.id.beranda_list_item_image_product_type;
      ImageView berandaListItemImageProductType = ViewBindings.findChildViewById(rootView, id);
      if (berandaListItemImageProductType == null) {
        break missingId;
      }

      id = R.id.beranda_list_item_price;
      TextView berandaListItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (berandaListItemPrice == null) {
        break missingId;
      }

      id = R.id.beranda_list_item_price_old;
      TextView berandaListItemPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (berandaListItemPriceOld == null) {
        break missingId;
      }

      id = R.id.beranda_list_item_promo_banner;
      TextView berandaListItemPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (berandaListItemPromoBanner == null) {
        break missingId;
      }

      id = R.id.beranda_list_item_title;
      TextView berandaListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (berandaListItemTitle == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor below means all eight children were found.
      id = R.id.text_product_sold;
      TextView textProductSold = ViewBindings.findChildViewById(rootView, id);
      if (textProductSold == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type fails here with a
      // ClassCastException after all lookups succeed.
      return new BerandaListItemRecyclerBinding((ConstraintLayout) rootView,
          berandaListItemAdsLabel, berandaListItemImage, berandaListItemImageProductType,
          berandaListItemPrice, berandaListItemPriceOld, berandaListItemPromoBanner,
          berandaListItemTitle, textProductSold);
    }
    // The message carries the full resource name, such as
    // "com.alnolin.android:id/text_product_sold".
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException signals a layout without a required child, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
