/*
 * Wraps one inflated product_alkes_recycler layout and exposes each required child view as a final
 * field. The root is a LinearLayout, and its children include a product card, a banner area, a
 * quantity picker with minus and plus buttons, price labels and a nested RecyclerView. Both
 * inflate overloads end in bind, as does any caller holding an already inflated view. bind looks
 * up all 25 child ids in a fixed order and calls the private constructor only after every lookup
 * succeeds. If any id is absent it throws an exception naming that id, so no instance ever holds a
 * null field and later code reads the fields instead of searching the view tree again.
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

public final class ProductAlkesRecyclerBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so the layout's
   * top element must be a LinearLayout or bind throws ClassCastException after all id lookups have
   * passed.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final CardView productListRecyclerCard;

  /**
   * Typed as TextView rather than Button. bind assigns the lookup result straight into this type,
   * so changing the element in the layout to an incompatible class means changing this field too,
   * or bind fails with ClassCastException at that lookup.
   */
  @NonNull
  public final TextView productListRecyclerCardBuy;

  @NonNull
  public final ImageView productListRecyclerCardImage;

  @NonNull
  public final ImageView productListRecyclerCardImageProductType;

  @NonNull
  public final ImageView productListRecyclerCardImageRemove;

  @NonNull
  public final TextView productListRecyclerCardMaintext;

  /**
   * The picker's layout, its two buttons and its text are bound as four independent required
   * fields. Removing any one from the layout makes bind throw, so hiding the picker has to be done
   * through visibility rather than by deleting views.
   */
  @NonNull
  public final LinearLayout productListRecyclerCardNumberpickerLayout;

  @NonNull
  public final Button productListRecyclerCardNumberpickerMinus;

  @NonNull
  public final Button productListRecyclerCardNumberpickerPlus;

  @NonNull
  public final TextView productListRecyclerCardNumberpickerText;

  @NonNull
  public final TextView productListRecyclerCardOutstock;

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

  /**
   * A nested list inside the row. The binding only finds it and sets neither an adapter nor a
   * layout manager, so the caller must supply both before it shows any items.
   */
  @NonNull
  public final RecyclerView productListRecyclerTag;

  @NonNull
  public final TextView textSearchDataType;

  private ProductAlkesRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutTextDataType, @NonNull ImageView productListItemAdsLabel,
      @NonNull ImageView productListRecyclerBannerImage,
      @NonNull CardView productListRecyclerBannerImageLayout,
      @NonNull LinearLayout productListRecyclerBannerLayout,
      @NonNull CardView productListRecyclerCard, @NonNull TextView productListRecyclerCardBuy,
      @NonNull ImageView productListRecyclerCardImage,
      @NonNull ImageView productListRecyclerCardImageProductType,
      @NonNull ImageView productListRecyclerCardImageRemove,
      @NonNull TextView productListRecyclerCardMaintext,
      @NonNull LinearLayout productListRecyclerCardNumberpickerLayout,
      @NonNull Button productListRecyclerCardNumberpickerMinus,
      @NonNull Button productListRecyclerCardNumberpickerPlus,
      @NonNull TextView productListRecyclerCardNumberpickerText,
      @NonNull TextView productListRecyclerCardOutstock,
      @NonNull TextView productListRecyclerCardPrice,
      @NonNull TextView productListRecyclerCardPriceOld,
      @NonNull TextView productListRecyclerCardPromoBanner,
      @NonNull Button productListRecyclerCardRequest,
      @NonNull TextView productListRecyclerCardSubtext,
      @NonNull LinearLayout productListRecyclerContentLayout,
      @NonNull LinearLayout productListRecyclerLinkDetail,
      @NonNull RecyclerView productListRecyclerTag, @NonNull TextView textSearchDataType) {
    this.rootView = rootView;
    this.layoutTextDataType = layoutTextDataType;
    this.productListItemAdsLabel = productListItemAdsLabel;
    this.productListRecyclerBannerImage = productListRecyclerBannerImage;
    this.productListRecyclerBannerImageLayout = productListRecyclerBannerImageLayout;
    this.productListRecyclerBannerLayout = productListRecyclerBannerLayout;
    this.productListRecyclerCard = productListRecyclerCard;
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
    this.textSearchDataType = textSearchDataType;
  }

  /**
   * Returns the exact view bind received, cast to LinearLayout; every other field points at a view
   * found below it, so this is the view to hand to a parent or adapter.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have no container to build
   * LayoutParams from and are dropped.
   */
  @NonNull
  public static ProductAlkesRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView directly.
   */
  @NonNull
  public static ProductAlkesRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build LayoutParams from the parent's type
    // while still returning the layout's own root. Passing true would return parent instead, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.product_alkes_recycler, parent, false);
    // Attaching happens here by hand and before bind, so if bind then throws for a missing id, the
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view that already contains this layout, looks up every required id, and returns a
   * fully populated binding or throws.
   */
  @NonNull
  public static ProductAlkesRecyclerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed, which the code after the block turns into a resource name.
    int id;
    // Each step sets id before searching. The first null result breaks out, skipping the remaining
    // lookups and the return, so only the earliest missing view in this order is reported. For
    // example, if both product_list_recycler_card_price and text_search_data_type were absent, the
    // message would name only the price id.
    missingId: {
      id = R.id.layout_text_data_type;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // An element of another type under this id fails here with ClassCastException rather than
      // with the missing-id exception.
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
      CardView productListRecyclerBannerImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerBannerImageLayout == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_banner_layout;
      LinearLayout productListRecyclerBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerBannerLayout == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card;
      CardView productListRecyclerCard = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCard == null) {
        break missingId;
      }

      id = R.id.product_list_recycler_card_buy;
      TextView productListRecyclerCardBuy = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.product_list_recycler_card_numberpicker_layout;
      LinearLayout productListRecyclerCardNumberpickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerCardNumberpickerLayout == null) {
        break missingId;
      }

      // Both picker controls are bound as Button, unlike the TextView used for the buy label, so
      // the layout must keep Button-compatible views under these two ids.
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
      TextView productListRecyclerCardOutstock = ViewBindings.findChildViewById(rootView, id);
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

      // Only the presence of the nested RecyclerView is checked; its contents are left empty.
      id = R.id.product_list_recycler_tag;
      RecyclerView productListRecyclerTag = ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerTag == null) {
        break missingId;
      }

      // Last lookup; passing it means all 25 views were found.
      id = R.id.text_search_data_type;
      TextView textSearchDataType = ViewBindings.findChildViewById(rootView, id);
      if (textSearchDataType == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The rootView cast is the final check,
      // so a root that is not a LinearLayout passes every id lookup and then fails here.
      return new ProductAlkesRecyclerBinding((LinearLayout) rootView, layoutTextDataType,
          productListItemAdsLabel, productListRecyclerBannerImage,
          productListRecyclerBannerImageLayout, productListRecyclerBannerLayout,
          productListRecyclerCard, productListRecyclerCardBuy, productListRecyclerCardImage,
          productListRecyclerCardImageProductType, productListRecyclerCardImageRemove,
          productListRecyclerCardMaintext, productListRecyclerCardNumberpickerLayout,
          productListRecyclerCardNumberpickerMinus, productListRecyclerCardNumberpickerPlus,
          productListRecyclerCardNumberpickerText, productListRecyclerCardOutstock,
          productListRecyclerCardPrice, productListRecyclerCardPriceOld,
          productListRecyclerCardPromoBanner, productListRecyclerCardRequest,
          productListRecyclerCardSubtext, productListRecyclerContentLayout,
          productListRecyclerLinkDetail, productListRecyclerTag, textSearchDataType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing price view reports a name ending in id/product_list_recycler_card_price, which makes
    // the layout mismatch readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads surface this same exception, so an out-of-sync layout makes inflate
    // throw rather than return a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
