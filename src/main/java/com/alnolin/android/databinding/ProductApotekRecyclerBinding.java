/*
 * Wraps one inflated product_apotek_recycler layout and exposes its nine required children as
 * final fields. The root is a LinearLayout holding an image area, a title, price and old-price
 * labels, a promo label and a buy label. The two inflate overloads first inflate without
 * attaching, then optionally add the view to the parent, then call bind. bind looks up each id in
 * order and builds the object only when all nine are present. A missing id stops the lookups at
 * the first gap and throws an exception naming it, so a returned binding never holds a null view.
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

public final class ProductApotekRecyclerBinding implements ViewBinding {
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

  /**
   * Uses the same id constant, product_list_recycler_card_buy, that ProductAlkesRecyclerBinding
   * binds as its buy label, although every other field here uses the
   * product_detail_related_recycler prefix; a layout change to that id affects both bindings.
   */
  @NonNull
  public final TextView productListRecyclerCardBuy;

  /**
   * Private, so the only caller is bind, which passes each argument only after its null check.
   */
  private ProductApotekRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productDetailRelatedRecyclerAdsLabel,
      @NonNull ImageView productDetailRelatedRecyclerImage,
      @NonNull RelativeLayout productDetailRelatedRecyclerImageContainer,
      @NonNull ImageView productDetailRelatedRecyclerImageProductType,
      @NonNull TextView productDetailRelatedRecyclerPrice,
      @NonNull TextView productDetailRelatedRecyclerPriceOld,
      @NonNull TextView productDetailRelatedRecyclerPromoBanner,
      @NonNull TextView productDetailRelatedRecyclerTitle,
      @NonNull TextView productListRecyclerCardBuy) {
    this.rootView = rootView;
    this.productDetailRelatedRecyclerAdsLabel = productDetailRelatedRecyclerAdsLabel;
    this.productDetailRelatedRecyclerImage = productDetailRelatedRecyclerImage;
    this.productDetailRelatedRecyclerImageContainer = productDetailRelatedRecyclerImageContainer;
    this.productDetailRelatedRecyclerImageProductType = productDetailRelatedRecyclerImageProductType;
    this.productDetailRelatedRecyclerPrice = productDetailRelatedRecyclerPrice;
    this.productDetailRelatedRecyclerPriceOld = productDetailRelatedRecyclerPriceOld;
    this.productDetailRelatedRecyclerPromoBanner = productDetailRelatedRecyclerPromoBanner;
    this.productDetailRelatedRecyclerTitle = productDetailRelatedRecyclerTitle;
    this.productListRecyclerCardBuy = productListRecyclerCardBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductApotekRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductApotekRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's LayoutParams to the root while still
    // returning the layout's own root, which is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.product_apotek_recycler, parent, false);
    // parent must be non-null when attachToParent is true. The view is added before bind runs, so
    // a failed bind leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductApotekRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, each setting id first; the first missing view breaks out, and id
    // keeps its value for the error message.
    missingId: {
      id = R.id.product_detail_related_recycler_ads_label;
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

      // Last lookup; no binding is built until this one succeeds as well.
      id = R.id.product_list_recycler_card_buy;
      TextView productListRecyclerCardBuy = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardBuy == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast even after every lookup has passed.
      return new ProductApotekRecyclerBinding((LinearLayout) rootView,
          productDetailRelatedRecyclerAdsLabel, productDetailRelatedRecyclerImage,
          productDetailRelatedRecyclerImageContainer, productDetailRelatedRecyclerImageProductType,
          productDetailRelatedRecyclerPrice, productDetailRelatedRecyclerPriceOld,
          productDetailRelatedRecyclerPromoBanner, productDetailRelatedRecyclerTitle,
          productListRecyclerCardBuy);
    }
    // Resolves the failing numeric id to its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
