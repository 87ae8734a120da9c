/*
 * Wraps the product_detail_related_recycler layout so callers get its root LinearLayout and nine
 * child views as typed final fields instead of looking them up again. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves every child id in a fixed order and calls the
 * private constructor only after all nine are found. If any is absent it throws, naming the first
 * absent id. The instance holds only these references, so it stays tied to the single tree it was
 * bound to.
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

public final class ProductDetailRelatedRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productDetailRelatedRecyclerAdsLabel;

  @NonNull
  public final ImageView productDetailRelatedRecyclerImage;

  @NonNull
  public final RelativeLayout productDetailRelatedRecyclerImageContainer;

  @NonNull
  public final ImageView productDetailRelatedRecyclerImageProductType;

  @NonNull
  public final TextView productDetailRelatedRecyclerPrice;

  @NonNull
  public final TextView productDetailRelatedRecyclerPriceOld;

  @NonNull
  public final TextView productDetailRelatedRecyclerPromoBanner;

  @NonNull
  public final TextView productDetailRelatedRecyclerTitle;

  @NonNull
  public final TextView textProductSold;

  /**
   * Private, so every instance comes from bind, which calls it only after each argument has been
   * found non-null.
   */
  private ProductDetailRelatedRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productDetailRelatedRecyclerAdsLabel,
      @NonNull ImageView productDetailRelatedRecyclerImage,
      @NonNull RelativeLayout productDetailRelatedRecyclerImageContainer,
      @NonNull ImageView productDetailRelatedRecyclerImageProductType,
      @NonNull TextView productDetailRelatedRecyclerPrice,
      @NonNull TextView productDetailRelatedRecyclerPriceOld,
      @NonNull TextView productDetailRelatedRecyclerPromoBanner,
      @NonNull TextView productDetailRelatedRecyclerTitle, @NonNull TextView textProductSold) {
    this.rootView = rootView;
    this.productDetailRelatedRecyclerAdsLabel = productDetailRelatedRecyclerAdsLabel;
    this.productDetailRelatedRecyclerImage = productDetailRelatedRecyclerImage;
    this.productDetailRelatedRecyclerImageContainer = productDetailRelatedRecyclerImageContainer;
    this.productDetailRelatedRecyclerImageProductType = productDetailRelatedRecyclerImageProductType;
    this.productDetailRelatedRecyclerPrice = productDetailRelatedRecyclerPrice;
    this.productDetailRelatedRecyclerPriceOld = productDetailRelatedRecyclerPriceOld;
    this.productDetailRelatedRecyclerPromoBanner = productDetailRelatedRecyclerPromoBanner;
    this.productDetailRelatedRecyclerTitle = productDetailRelatedRecyclerTitle;
    this.textProductSold = textProductSold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailRelatedRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailRelatedRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than parent;
    // parent, when given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.product_detail_related_recycler, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailRelatedRecyclerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Every null lookup breaks out of this labeled block. Finding all nine returns from inside it,
    // so falling out of the block is the only path to the exception.
    missingId: {
      id = R.id.product_detail_related_recycler_ads_label;
      // The generic return is cast to the local's declared type, so an id that belongs to a view
      // of another class fails with ClassCastException rather than yielding null.
      ImageView productDetailRelatedRecyclerAdsLabel = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRelatedRecyclerAdsLabel == null) {
        break missingId;
      }

      id = R.id.product_detail_related_recycler_image;
      ImageView productDetailRelatedRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRelatedRecyclerImage == null) {
        break missingId;
      }

      id = R.id.product_detail_related_recycler_image_container;
      RelativeLayout productDetailRelatedRecyclerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRelatedRecyclerImageContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_related_recycler_image_product_type;
      ImageView productDetailRelatedRecyclerImageProductType = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRelatedRecyclerImageProductType == null) {
        break missingId;
      }

      id = R.id.product_detail_related_recycler_price;
      TextView productDetailRelatedRecyclerPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRelatedRecyclerPrice == null) {
        break missingId;
      }

      id = R.id.product_detail_related_recycler_price_old;
      TextView productDetailRelatedRecyclerPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRelatedRecyclerPriceOld == null) {
        break missingId;
      }

      id = R.id.product_detail_related_recycler_promo_banner;
      TextView productDetailRelatedRecyclerPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRelatedRecyclerPromoBanner == null) {
        break missingId;
      }

      id = R.id.product_detail_related_recycler_title;
      TextView productDetailRelatedRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRelatedRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.text_product_sold;
      TextView textProductSold = ViewBindings.findChildViewById(rootView, id);
      if (textProductSold == null) {
        break missingId;
      }

      // Assumes the bound view is a LinearLayout; any other root type throws ClassCastException
      // here, after all lookups have succeeded.
      return new ProductDetailRelatedRecyclerBinding((LinearLayout) rootView,
          productDetailRelatedRecyclerAdsLabel, productDetailRelatedRecyclerImage,
          productDetailRelatedRecyclerImageContainer, productDetailRelatedRecyclerImageProductType,
          productDetailRelatedRecyclerPrice, productDetailRelatedRecyclerPriceOld,
          productDetailRelatedRecyclerPromoBanner, productDetailRelatedRecyclerTitle,
          textProductSold);
    }
    // Example: if only the price view is absent, the first four lookups succeed and id is
    // R.id.product_detail_related_recycler_price. getResourceName then returns a
    // package:type/entry name such as
    // com.alnolin.android:id/product_detail_related_recycler_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the absent one are never searched, so only the first absent id is reported even
    // if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
