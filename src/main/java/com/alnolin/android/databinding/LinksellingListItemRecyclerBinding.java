/*
 * Binds one list item of the linkselling_list_item_recycler layout: a title, current and old
 * prices, a promo banner, and an image with its container plus ads-label and product-type icons.
 * Both inflate overloads inflate the layout and delegate to bind, which finds eight children by id
 * in field order and calls the private constructor only when all are present. Each view is
 * required, so a layout variant that leaves out any of them, such as the promo banner or old
 * price, cannot be bound and throws instead of leaving a field empty.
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

public final class LinksellingListItemRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView berandaListItemAdsLabel;

  @NonNull
  public final ImageView berandaListItemImage;

  /**
   * Found from the root like the image views, so bind does not check that the image and icons are
   * nested inside this container.
   */
  @NonNull
  public final RelativeLayout berandaListItemImageContainer;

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

  private LinksellingListItemRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView berandaListItemAdsLabel, @NonNull ImageView berandaListItemImage,
      @NonNull RelativeLayout berandaListItemImageContainer,
      @NonNull ImageView berandaListItemImageProductType, @NonNull TextView berandaListItemPrice,
      @NonNull TextView berandaListItemPriceOld, @NonNull TextView berandaListItemPromoBanner,
      @NonNull TextView berandaListItemTitle) {
    this.rootView = rootView;
    this.berandaListItemAdsLabel = berandaListItemAdsLabel;
    this.berandaListItemImage = berandaListItemImage;
    this.berandaListItemImageContainer = berandaListItemImageContainer;
    this.berandaListItemImageProductType = berandaListItemImageProductType;
    this.berandaListItemPrice = berandaListItemPrice;
    this.berandaListItemPriceOld = berandaListItemPriceOld;
    this.berandaListItemPromoBanner = berandaListItemPromoBanner;
    this.berandaListItemTitle = berandaListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinksellingListItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not built from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinksellingListItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the parent only supplies layout params;
    // addView then attaches it only when asked, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.linkselling_list_item_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinksellingListItemRecyclerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run in field order and the first null ends them, so a layout missing both the ads
      // label and the title reports only the ads label.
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

      id = R.id.beranda_list_item_image_container;
      RelativeLayout berandaListItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (berandaListItemImageContainer == null) {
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

      // The cast to LinearLayout happens only after all eight lookups succeed, so a root of
      // another type throws ClassCastException here instead.
      return new LinksellingListItemRecyclerBinding((LinearLayout) rootView,
          berandaListItemAdsLabel, berandaListItemImage, berandaListItemImageContainer,
          berandaListItemImageProductType, berandaListItemPrice, berandaListItemPriceOld,
          berandaListItemPromoBanner, berandaListItemTitle);
    }
    // id is the value assigned just before the break, so the message carries the resource name of
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
