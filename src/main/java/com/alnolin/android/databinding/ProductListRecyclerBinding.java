/*
 * Gives typed access to the views of the product_list_recycler layout. The inflate methods inflate
 * that layout and hand its top view to bind. bind looks up each required child id in a fixed
 * order. It either returns a binding that holds every view, or throws naming the first id it could
 * not find. The binding only stores references: the views themselves stay in the inflated tree,
 * and getRoot returns the top LinearLayout that contains them.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * An instance exists only after bind has found every view, so no field of a constructed binding is
 * null and callers need no null checks on it.
 */
public final class ProductListRecyclerBinding implements ViewBinding {
  /**
   * The top view passed to bind, already cast to LinearLayout; getRoot hands it out, and every
   * public field points into its subtree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once from the lookup in bind under the id matching its
   * name, so a binding always refers to one view tree; binding another tree means calling bind
   * again and getting a new object.
   */
  @NonNull
  public final ImageView icBeli;

  @NonNull
  public final RelativeLayout layoutTextDataType;

  @NonNull
  public final ImageView productListItemAdsLabel;

  @NonNull
  public final ImageView productListRecyclerBannerImage;

  @NonNull
  public final CardView productListRecyclerBannerImageLayout;

  @NonNull
  public final LinearLayout productListRecyclerBannerLayout;

  @NonNull
  public final RelativeLayout productListRecyclerCardBuy;

  @NonNull
  public final ImageView productListRecyclerCardImage;

  @NonNull
  public final ImageView productListRecyclerCardImageProductType;

  @NonNull
  public final ImageView productListRecyclerCardImageRemove;

  @NonNull
  public final TextView productListRecyclerCardMaintext;

  @NonNull
  public final LinearLayout productListRecyclerCardNumberpickerLayout;

  @NonNull
  public final Button productListRecyclerCardNumberpickerMinus;

  @NonNull
  public final Button productListRecyclerCardNumberpickerPlus;

  @NonNull
  public final TextView productListRecyclerCardNumberpickerText;

  @NonNull
  public final Button productListRecyclerCardOutstock;

  @NonNull
  public final TextView productListRecyclerCardPrice;

  @NonNull
  public final TextView productListRecyclerCardPriceOld;

  @NonNull
  public final TextView productListRecyclerCardPromoBanner;

  @NonNull
  public final Button productListRecyclerCardRequest;

  @NonNull
  public final TextView productListRecyclerCardSubtext;

  @NonNull
  public final LinearLayout productListRecyclerContentLayout;

  @NonNull
  public final LinearLayout productListRecyclerLinkDetail;

  @NonNull
  public final RecyclerView productListRecyclerTag;

  @NonNull
  public final TextView textBeliProduk;

  @NonNull
  public final TextView textProductSold;

  @NonNull
  public final TextView textSearchDataType;

  /**
   * Private, so bind is the only way to create a binding; it receives views that bind has already
   * checked against null, passed in the same order as the fields.
   */
  private ProductListRecyclerBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBeli,
      @NonNull RelativeLayout layoutTextDataType, @NonNull ImageView productListItemAdsLabel,
      @NonNull ImageView productListRecyclerBannerImage,
      @NonNull CardView productListRecyclerBannerImageLayout,
      @NonNull LinearLayout productListRecyclerBannerLayout,
      @NonNull RelativeLayout productListRecyclerCardBuy,
      @NonNull ImageView productListRecyclerCardImage,
      @NonNull ImageView productListRecyclerCardImageProductType,
      @NonNull ImageView productListRecyclerCardImageRemove,
      @NonNull TextView productListRecyclerCardMaintext,
      @NonNull LinearLayout productListRecyclerCardNumberpickerLayout,
      @NonNull Button productListRecyclerCardNumberpickerMinus,
      @NonNull Button productListRecyclerCardNumberpickerPlus,
      @NonNull TextView productListRecyclerCardNumberpickerText,
      @NonNull Button productListRecyclerCardOutstock, @NonNull TextView productListRecyclerCardPrice,
      @NonNull TextView productListRecyclerCardPriceOld,
      @NonNull TextView productListRecyclerCardPromoBanner,
      @NonNull Button productListRecyclerCardRequest,
      @NonNull TextView productListRecyclerCardSubtext,
      @NonNull LinearLayout productListRecyclerContentLayout,
      @NonNull LinearLayout productListRecyclerLinkDetail,
      @NonNull RecyclerView productListRecyclerTag, @NonNull TextView textBeliProduk,
      @NonNull TextView textProductSold, @NonNull TextView textSearchDataType) {
    this.rootView = rootView;
    this.icBeli = icBeli;
    this.layoutTextDataType = layoutTextDataType;
    this.productListItemAdsLabel = productListItemAdsLabel;
    this.productListRecyclerBannerImage = productListRecyclerBannerImage;
    this.productListRecyclerBannerImageLayout = productListRecyclerBannerImageLayout;
    this.productListRecyclerBannerLayout = productListRecyclerBannerLayout;
    this.productListRecyclerCardBuy = productListRecyclerCardBuy;
    this.productListRecyclerCardImage = productListRecyclerCardImage;
    this.productListRecyclerCardImageProductType = productListRecyclerCardImageProductType;
    this.productListRecyclerCardImageRemove = productListRecyclerCardImageRemove;
    this.productListRecyclerCardMaintext = productListRecyclerCardMaintext;
    this.productListRecyclerCardNumberpickerLayout = productListRecyclerCardNumberpickerLayout;
    this.productListRecyclerCardNumberpickerMinus = productListRecyclerCardNumberpickerMinus;
    this.productListRecyclerCardNumberpickerPlus = productListRecyclerCardNumberpickerPlus;
    this.productListRecyclerCardNumberpickerText = productListRecyclerCardNumberpickerText;
    this.productListRecyclerCardOutstock = productListRecyclerCardOutstock;
    this.productListRecyclerCardPrice = productListRecyclerCardPrice;
    this.productListRecyclerCardPriceOld = productListRecyclerCardPriceOld;
    this.productListRecyclerCardPromoBanner = productListRecyclerCardPromoBanner;
    this.productListRecyclerCardRequest = productListRecyclerCardRequest;
    this.productListRecyclerCardSubtext = productListRecyclerCardSubtext;
    this.productListRecyclerContentLayout = productListRecyclerContentLayout;
    this.productListRecyclerLinkDetail = productListRecyclerLinkDetail;
    this.productListRecyclerTag = productListRecyclerTag;
    this.textBeliProduk = textBeliProduk;
    this.textProductSold = textProductSold;
    this.textSearchDataType = textSearchDataType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on every call, typed as LinearLayout because bind casts the root to
    // that class before constructing.
    return rootView;
  }

  /**
   * Inflates with no parent, so the top view gets no layout params from one and is not attached
   * anywhere; the caller has to add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ProductListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching; with true the inflater would return parent instead of the layout's own top view,
    // so attaching is left to addView below.
    View root = inflater.inflate(R.layout.product_list_recycler, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly; the one-argument overload always passes null with false, so it never reaches this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Fills a binding from an existing tree, for example one inflated elsewhere; rootView must be a
   * LinearLayout whose subtree contains every id below, each with a view of the declared class, or
   * this throws.
   */
  @NonNull
  public static ProductListRecyclerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw at the
    // end; only a run where every lookup succeeds reaches the constructor call.
    missingId: {
      id = R.id.ic_beli;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when rootView is not a ViewGroup, so then this first lookup
      // already fails. The result is cast to the variable's type, so a view of another class under
      // this id throws ClassCastException here.
      ImageView icBeli = ViewBindings.findChildViewById(rootView, id);
      if (icBeli == null) {
        break missingId;
      }

      id = R.id.layout_text_data_type;
      RelativeLayout layoutTextDataType = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextDataType == null) {
        break missingId;
      }

      id = R.id.product_list_item_ads_label;
      ImageView productListItemAdsLabel = ViewBindings.findChildViewById(rootView, id);
      if (productListItemAdsLabel == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_banner_image;
      ImageView productListRecyclerBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerBannerImage == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_banner_image_layout;
      // Every block follows the same pattern: assign id, look up, break on null. Because id is
      // reassigned before each search, after a break it names exactly the lookup that failed.
      CardView productListRecyclerBannerImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerBannerImageLayout == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_banner_layout;
      LinearLayout productListRecyclerBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerBannerLayout == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_buy;
      RelativeLayout productListRecyclerCardBuy = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardBuy == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_image;
      ImageView productListRecyclerCardImage = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardImage == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_image_product_type;
      ImageView productListRecyclerCardImageProductType = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardImageProductType == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_image_remove;
      ImageView productListRecyclerCardImageRemove = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardImageRemove == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_maintext;
      TextView productListRecyclerCardMaintext = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardMaintext == null) {
        break missingId;
      }

      // Lookups stop at the first failure: if both the numberpicker layout and the price view were
      // absent, only this id would be reported, and the price id would never be searched.
      id = R.id.product_list_recycler_card_numberpicker_layout;
      LinearLayout productListRecyclerCardNumberpickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardNumberpickerLayout == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_numberpicker_minus;
      Button productListRecyclerCardNumberpickerMinus = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardNumberpickerMinus == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_numberpicker_plus;
      Button productListRecyclerCardNumberpickerPlus = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardNumberpickerPlus == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_numberpicker_text;
      TextView productListRecyclerCardNumberpickerText = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardNumberpickerText == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_outstock;
      Button productListRecyclerCardOutstock = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardOutstock == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_price;
      TextView productListRecyclerCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardPrice == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_price_old;
      TextView productListRecyclerCardPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardPriceOld == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_promo_banner;
      TextView productListRecyclerCardPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardPromoBanner == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_request;
      Button productListRecyclerCardRequest = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardRequest == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_subtext;
      TextView productListRecyclerCardSubtext = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardSubtext == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_content_layout;
      LinearLayout productListRecyclerContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerContentLayout == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_link_detail;
      LinearLayout productListRecyclerLinkDetail = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerLinkDetail == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_tag;
      // Only the reference is stored; bind sets no adapter or layout manager on this RecyclerView.
      RecyclerView productListRecyclerTag = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerTag == null) {
        break missingId;
      }

      id = R.id.text_beli_produk;
      TextView textBeliProduk = ViewBindings.findChildViewById(rootView, id);
      if (textBeliProduk == null) {
        break missingId;
      }

      id = R.id.text_product_sold;
      TextView textProductSold = ViewBindings.findChildViewById(rootView, id);
      if (textProductSold == null) {
        break missingId;
      }

      // Adding a view to this binding needs a field, a constructor parameter, a block here and a
      // constructor argument, all in matching positions. The constructor takes arguments by
      // position, so two swapped views of the same class would still compile and bind to the wrong
      // fields.
      id = R.id.text_search_data_type;
      TextView textSearchDataType = ViewBindings.findChildViewById(rootView, id);
      if (textSearchDataType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; it runs after all
      // lookups, so a wrong root type that also lacks children reports the missing id instead.
      return new ProductListRecyclerBinding((LinearLayout) rootView, icBeli, layoutTextDataType,
          productListItemAdsLabel, productListRecyclerBannerImage,
          productListRecyclerBannerImageLayout, productListRecyclerBannerLayout,
          productListRecyclerCardBuy, productListRecyclerCardImage,
          productListRecyclerCardImageProductType, productListRecyclerCardImageRemove,
          productListRecyclerCardMaintext, productListRecyclerCardNumberpickerLayout,
          productListRecyclerCardNumberpickerMinus, productListRecyclerCardNumberpickerPlus,
          productListRecyclerCardNumberpickerText, productListRecyclerCardOutstock,
          productListRecyclerCardPrice, productListRecyclerCardPriceOld,
          productListRecyclerCardPromoBanner, productListRecyclerCardRequest,
          productListRecyclerCardSubtext, productListRecyclerContentLayout,
          productListRecyclerLinkDetail, productListRecyclerTag, textBeliProduk, textProductSold,
          textSearchDataType);
    }
    // getResourceName gives the full name, for example "com.alnolin.android:id/ic_beli", so the
    // failing view can be identified in a crash log. It throws Resources.NotFoundException if the
    // id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown whichever id failed; its message is the fixed prefix followed
    // by the resource name built above, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
