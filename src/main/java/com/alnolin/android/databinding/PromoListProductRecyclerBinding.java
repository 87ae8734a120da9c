/*
 * Wraps one inflated promo_list_product_recycler layout, whose root is a LinearLayout, and exposes
 * its sixteen identified child views as typed fields. A binding comes either from one of the two
 * inflate overloads, which both end in bind, or from passing an already inflated view straight to
 * bind. bind resolves every id in a fixed order and calls the private constructor only when all
 * sixteen are found; otherwise it throws, so a binding never holds a null view. The fields are
 * final and set once, so a binding keeps pointing at the same views for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Instances can only come from the static factories, because the constructor is private.
 */
public final class PromoListProductRecyclerBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView promoListProductAdsLabel;

  /**
   * Typed as TextView, not Button, so only TextView methods are available here without a cast.
   */
  @NonNull
  public final TextView promoListProductCardBuy;

  @NonNull
  public final LinearLayout promoListProductCardNumberpickerLayout;

  /**
   * Minus, plus and request are typed as Button; if the layout holds some other view type under
   * one of these ids, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button promoListProductCardNumberpickerMinus;

  @NonNull
  public final Button promoListProductCardNumberpickerPlus;

  @NonNull
  public final TextView promoListProductCardNumberpickerText;

  @NonNull
  public final TextView promoListProductCardOutstock;

  @NonNull
  public final Button promoListProductCardRequest;

  @NonNull
  public final ImageView promoListProductImage;

  /**
   * The only RelativeLayout among the fields; bind requires the view under this id to be a
   * RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout promoListProductImageContainer;

  @NonNull
  public final ImageView promoListProductImageProductType;

  @NonNull
  public final TextView promoListProductPrice;

  @NonNull
  public final TextView promoListProductPriceOld;

  @NonNull
  public final TextView promoListProductPromoBanner;

  @NonNull
  public final LinearLayout promoListProductRecyclerLinkDetail;

  @NonNull
  public final TextView promoListProductTitle;

  /**
   * Only bind calls this, passing views that are all non-null and in the same order as the fields
   * are declared.
   */
  private PromoListProductRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView promoListProductAdsLabel, @NonNull TextView promoListProductCardBuy,
      @NonNull LinearLayout promoListProductCardNumberpickerLayout,
      @NonNull Button promoListProductCardNumberpickerMinus,
      @NonNull Button promoListProductCardNumberpickerPlus,
      @NonNull TextView promoListProductCardNumberpickerText,
      @NonNull TextView promoListProductCardOutstock, @NonNull Button promoListProductCardRequest,
      @NonNull ImageView promoListProductImage,
      @NonNull RelativeLayout promoListProductImageContainer,
      @NonNull ImageView promoListProductImageProductType, @NonNull TextView promoListProductPrice,
      @NonNull TextView promoListProductPriceOld, @NonNull TextView promoListProductPromoBanner,
      @NonNull LinearLayout promoListProductRecyclerLinkDetail,
      @NonNull TextView promoListProductTitle) {
    this.rootView = rootView;
    this.promoListProductAdsLabel = promoListProductAdsLabel;
    this.promoListProductCardBuy = promoListProductCardBuy;
    this.promoListProductCardNumberpickerLayout = promoListProductCardNumberpickerLayout;
    this.promoListProductCardNumberpickerMinus = promoListProductCardNumberpickerMinus;
    this.promoListProductCardNumberpickerPlus = promoListProductCardNumberpickerPlus;
    this.promoListProductCardNumberpickerText = promoListProductCardNumberpickerText;
    this.promoListProductCardOutstock = promoListProductCardOutstock;
    this.promoListProductCardRequest = promoListProductCardRequest;
    this.promoListProductImage = promoListProductImage;
    this.promoListProductImageContainer = promoListProductImageContainer;
    this.promoListProductImageProductType = promoListProductImageProductType;
    this.promoListProductPrice = promoListProductPrice;
    this.promoListProductPriceOld = promoListProductPriceOld;
    this.promoListProductPromoBanner = promoListProductPromoBanner;
    this.promoListProductRecyclerLinkDetail = promoListProductRecyclerLinkDetail;
    this.promoListProductTitle = promoListProductTitle;
  }

  /**
   * Returns the same LinearLayout on every call, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has nothing from which to
   * build the root's layout parameters, so the root's layout_ attributes are not applied and
   * nothing is attached.
   */
  @NonNull
  public static PromoListProductRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoListProductRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent here would make the inflater return parent instead of the new view,
    // and bind would then search the wrong tree. So false is always passed; the parent still
    // supplies layout parameters, and the view is added by hand below.
    View root = inflater.inflate(R.layout.promo_list_product_recycler, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // If a child is missing, bind throws even though the root may already have been added to
    // parent above.
    return bind(root);
  }

  /**
   * Accepts any view, not only one made by inflate. rootView must be a LinearLayout that contains
   * all sixteen ids, or the cast or the missing-id path throws.
   */
  @NonNull
  public static PromoListProductRecyclerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A failed lookup leaves this labeled block with break and skips the return. Code after the
    // block therefore runs only on failure.
    missingId: {
      // Because lookups follow field order, only the first missing view is named: if both price
      // and title are absent, the message names promo_list_product_price, since it is tried before
      // title.
      id = R.id.promo_list_product_ads_label;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches. Its generic result is cast to ImageView on assignment.
      ImageView promoListProductAdsLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductAdsLabel == null) {
        break missingId;
      }

      id = R.id.promo_list_product_card_buy;
      TextView promoListProductCardBuy = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductCardBuy == null) {
        break missingId;
      }

      id = R.id.promo_list_product_card_numberpicker_layout;
      // The four number-picker views are separate lookups, so a layout missing any one of them
      // fails the whole bind.
      LinearLayout promoListProductCardNumberpickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductCardNumberpickerLayout == null) {
        break missingId;
      }

      id = R.id.promo_list_product_card_numberpicker_minus;
      Button promoListProductCardNumberpickerMinus = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductCardNumberpickerMinus == null) {
        break missingId;
      }

      id = R.id.promo_list_product_card_numberpicker_plus;
      Button promoListProductCardNumberpickerPlus = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductCardNumberpickerPlus == null) {
        break missingId;
      }

      id = R.id.promo_list_product_card_numberpicker_text;
      TextView promoListProductCardNumberpickerText = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductCardNumberpickerText == null) {
        break missingId;
      }

      id = R.id.promo_list_product_card_outstock;
      TextView promoListProductCardOutstock = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductCardOutstock == null) {
        break missingId;
      }

      id = R.id.promo_list_product_card_request;
      Button promoListProductCardRequest = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductCardRequest == null) {
        break missingId;
      }

      id = R.id.promo_list_product_image;
      ImageView promoListProductImage = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductImage == null) {
        break missingId;
      }

      id = R.id.promo_list_product_image_container;
      RelativeLayout promoListProductImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductImageContainer == null) {
        break missingId;
      }

      id = R.id.promo_list_product_image_product_type;
      ImageView promoListProductImageProductType = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductImageProductType == null) {
        break missingId;
      }

      id = R.id.promo_list_product_price;
      TextView promoListProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductPrice == null) {
        break missingId;
      }

      id = R.id.promo_list_product_price_old;
      TextView promoListProductPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductPriceOld == null) {
        break missingId;
      }

      id = R.id.promo_list_product_promo_banner;
      TextView promoListProductPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductPromoBanner == null) {
        break missingId;
      }

      id = R.id.promo_list_product_recycler_link_detail;
      LinearLayout promoListProductRecyclerLinkDetail = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductRecyclerLinkDetail == null) {
        break missingId;
      }

      id = R.id.promo_list_product_title;
      TextView promoListProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoListProductTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new PromoListProductRecyclerBinding((LinearLayout) rootView, promoListProductAdsLabel,
          promoListProductCardBuy, promoListProductCardNumberpickerLayout,
          promoListProductCardNumberpickerMinus, promoListProductCardNumberpickerPlus,
          promoListProductCardNumberpickerText, promoListProductCardOutstock,
          promoListProductCardRequest, promoListProductImage, promoListProductImageContainer,
          promoListProductImageProductType, promoListProductPrice, promoListProductPriceOld,
          promoListProductPromoBanner, promoListProductRecyclerLinkDetail, promoListProductTitle);
    }
    // id still holds the lookup that failed. Its name has the form package:type/entry, e.g.
    // com.alnolin.android:id/promo_list_product_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the full resource name appended, so the message points
    // at the id that must be added to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
