/*
 * Gives typed access to the 12 views of the promo_list_bingkisan_recycler layout, whose root is a
 * LinearLayout. Both inflate methods create the layout and finish in bind, which finds each view
 * among the root's children in declaration order and passes them to the private constructor. A
 * binding therefore exists only when all 12 views are present; otherwise bind throws a
 * NullPointerException naming the first absent ID.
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

public final class PromoListBingkisanRecyclerBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after its cast to LinearLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView promoListBingkisanCardBuy;

  @NonNull
  public final LinearLayout promoListBingkisanCardNumberpickerLayout;

  @NonNull
  public final Button promoListBingkisanCardNumberpickerMinus;

  @NonNull
  public final Button promoListBingkisanCardNumberpickerPlus;

  @NonNull
  public final TextView promoListBingkisanCardNumberpickerText;

  @NonNull
  public final TextView promoListBingkisanCardOutstock;

  @NonNull
  public final ImageView promoListBingkisanImage;

  @NonNull
  public final RelativeLayout promoListBingkisanLayoutImage;

  @NonNull
  public final TextView promoListBingkisanPrice;

  @NonNull
  public final TextView promoListBingkisanPriceOld;

  @NonNull
  public final TextView promoListBingkisanPromoBanner;

  @NonNull
  public final TextView promoListBingkisanTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so it stores the arguments without
   * checks.
   */
  private PromoListBingkisanRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView promoListBingkisanCardBuy,
      @NonNull LinearLayout promoListBingkisanCardNumberpickerLayout,
      @NonNull Button promoListBingkisanCardNumberpickerMinus,
      @NonNull Button promoListBingkisanCardNumberpickerPlus,
      @NonNull TextView promoListBingkisanCardNumberpickerText,
      @NonNull TextView promoListBingkisanCardOutstock, @NonNull ImageView promoListBingkisanImage,
      @NonNull RelativeLayout promoListBingkisanLayoutImage,
      @NonNull TextView promoListBingkisanPrice, @NonNull TextView promoListBingkisanPriceOld,
      @NonNull TextView promoListBingkisanPromoBanner,
      @NonNull TextView promoListBingkisanTitle) {
    this.rootView = rootView;
    this.promoListBingkisanCardBuy = promoListBingkisanCardBuy;
    this.promoListBingkisanCardNumberpickerLayout = promoListBingkisanCardNumberpickerLayout;
    this.promoListBingkisanCardNumberpickerMinus = promoListBingkisanCardNumberpickerMinus;
    this.promoListBingkisanCardNumberpickerPlus = promoListBingkisanCardNumberpickerPlus;
    this.promoListBingkisanCardNumberpickerText = promoListBingkisanCardNumberpickerText;
    this.promoListBingkisanCardOutstock = promoListBingkisanCardOutstock;
    this.promoListBingkisanImage = promoListBingkisanImage;
    this.promoListBingkisanLayoutImage = promoListBingkisanLayoutImage;
    this.promoListBingkisanPrice = promoListBingkisanPrice;
    this.promoListBingkisanPriceOld = promoListBingkisanPriceOld;
    this.promoListBingkisanPromoBanner = promoListBingkisanPromoBanner;
    this.promoListBingkisanTitle = promoListBingkisanTitle;
  }

  /**
   * Narrows ViewBinding.getRoot's View return to LinearLayout, so callers can use LinearLayout
   * methods on it without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: nothing is attached, and no parent
   * LayoutParams are built for the root.
   */
  @NonNull
  public static PromoListBingkisanRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView runs without a null
   * check.
   */
  @NonNull
  public static PromoListBingkisanRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root rather than parent;
    // attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.promo_list_bingkisan_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoListBingkisanRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it at the failing ID for the message
    // below.
    missingId: {
      id = R.id.promo_list_bingkisan_card_buy;
      // null here means no child subtree of rootView has this ID; a view of another class under it
      // throws ClassCastException on assignment.
      TextView promoListBingkisanCardBuy = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanCardBuy == null) {
        break missingId;
      }

      id = R.id.promo_list_bingkisan_card_numberpicker_layout;
      LinearLayout promoListBingkisanCardNumberpickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanCardNumberpickerLayout == null) {
        break missingId;
      }

      // Lookups are ordered, so if both number picker buttons were missing, the break happens here
      // and id names promo_list_bingkisan_card_numberpicker_minus only, never the plus button.
      id = R.id.promo_list_bingkisan_card_numberpicker_minus;
      Button promoListBingkisanCardNumberpickerMinus = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanCardNumberpickerMinus == null) {
        break missingId;
      }

      id = R.id.promo_list_bingkisan_card_numberpicker_plus;
      Button promoListBingkisanCardNumberpickerPlus = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanCardNumberpickerPlus == null) {
        break missingId;
      }

      id = R.id.promo_list_bingkisan_card_numberpicker_text;
      TextView promoListBingkisanCardNumberpickerText = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanCardNumberpickerText == null) {
        break missingId;
      }

      id = R.id.promo_list_bingkisan_card_outstock;
      TextView promoListBingkisanCardOutstock = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanCardOutstock == null) {
        break missingId;
      }

      id = R.id.promo_list_bingkisan_image;
      ImageView promoListBingkisanImage = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanImage == null) {
        break missingId;
      }

      id = R.id.promo_list_bingkisan_layout_image;
      RelativeLayout promoListBingkisanLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanLayoutImage == null) {
        break missingId;
      }

      id = R.id.promo_list_bingkisan_price;
      TextView promoListBingkisanPrice = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanPrice == null) {
        break missingId;
      }

      id = R.id.promo_list_bingkisan_price_old;
      TextView promoListBingkisanPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanPriceOld == null) {
        break missingId;
      }

      id = R.id.promo_list_bingkisan_promo_banner;
      TextView promoListBingkisanPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanPromoBanner == null) {
        break missingId;
      }

      // After this last check, all 12 locals are non-null, matching the @NonNull fields.
      id = R.id.promo_list_bingkisan_title;
      TextView promoListBingkisanTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoListBingkisanTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root class throws ClassCastException even
      // though all the child lookups passed.
      return new PromoListBingkisanRecyclerBinding((LinearLayout) rootView,
          promoListBingkisanCardBuy, promoListBingkisanCardNumberpickerLayout,
          promoListBingkisanCardNumberpickerMinus, promoListBingkisanCardNumberpickerPlus,
          promoListBingkisanCardNumberpickerText, promoListBingkisanCardOutstock,
          promoListBingkisanImage, promoListBingkisanLayoutImage, promoListBingkisanPrice,
          promoListBingkisanPriceOld, promoListBingkisanPromoBanner, promoListBingkisanTitle);
    }
    // The message carries the full resource name, for example
    // "com.alnolin.android:id/promo_list_bingkisan_card_buy" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, since the success path has already returned the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
