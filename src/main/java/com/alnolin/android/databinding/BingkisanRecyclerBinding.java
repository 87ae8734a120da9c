/*
 * Gives typed access to the eleven child views of the bingkisan_recycler layout. The layout is a
 * LinearLayout whose children include a CardView, an image, several text views and two buttons.
 * Both inflate methods inflate that layout detached and pass its root to bind, and bind can also
 * be called on an already inflated view. bind checks every required id and constructs the binding
 * only when none is missing; otherwise it throws with the name of the first absent id. Fields are
 * public final and keep their views for the binding's lifetime.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class BingkisanRecyclerBinding implements ViewBinding {
  /**
   * The bound root. bind casts the view it is given to LinearLayout, so any other root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bingkisanRecyclerCard;

  @NonNull
  public final ImageView bingkisanRecyclerCardImage;

  @NonNull
  public final TextView bingkisanRecyclerCardMaintext;

  @NonNull
  public final LinearLayout bingkisanRecyclerCardNumberpickerLayout;

  @NonNull
  public final Button bingkisanRecyclerCardNumberpickerMinus;

  @NonNull
  public final Button bingkisanRecyclerCardNumberpickerPlus;

  @NonNull
  public final TextView bingkisanRecyclerCardNumberpickerText;

  @NonNull
  public final TextView bingkisanRecyclerCardOutstock;

  @NonNull
  public final TextView bingkisanRecyclerCardPrice;

  @NonNull
  public final TextView bingkisanRecyclerCardPriceOld;

  @NonNull
  public final LinearLayout bingkisanRecyclerLinkDetail;

  /**
   * Private: the only caller is bind, which has already checked that every argument is non-null,
   * so no checks are repeated here.
   */
  private BingkisanRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bingkisanRecyclerCard, @NonNull ImageView bingkisanRecyclerCardImage,
      @NonNull TextView bingkisanRecyclerCardMaintext,
      @NonNull LinearLayout bingkisanRecyclerCardNumberpickerLayout,
      @NonNull Button bingkisanRecyclerCardNumberpickerMinus,
      @NonNull Button bingkisanRecyclerCardNumberpickerPlus,
      @NonNull TextView bingkisanRecyclerCardNumberpickerText,
      @NonNull TextView bingkisanRecyclerCardOutstock, @NonNull TextView bingkisanRecyclerCardPrice,
      @NonNull TextView bingkisanRecyclerCardPriceOld,
      @NonNull LinearLayout bingkisanRecyclerLinkDetail) {
    this.rootView = rootView;
    this.bingkisanRecyclerCard = bingkisanRecyclerCard;
    this.bingkisanRecyclerCardImage = bingkisanRecyclerCardImage;
    this.bingkisanRecyclerCardMaintext = bingkisanRecyclerCardMaintext;
    this.bingkisanRecyclerCardNumberpickerLayout = bingkisanRecyclerCardNumberpickerLayout;
    this.bingkisanRecyclerCardNumberpickerMinus = bingkisanRecyclerCardNumberpickerMinus;
    this.bingkisanRecyclerCardNumberpickerPlus = bingkisanRecyclerCardNumberpickerPlus;
    this.bingkisanRecyclerCardNumberpickerText = bingkisanRecyclerCardNumberpickerText;
    this.bingkisanRecyclerCardOutstock = bingkisanRecyclerCardOutstock;
    this.bingkisanRecyclerCardPrice = bingkisanRecyclerCardPrice;
    this.bingkisanRecyclerCardPriceOld = bingkisanRecyclerCardPriceOld;
    this.bingkisanRecyclerLinkDetail = bingkisanRecyclerLinkDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingkisanRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root is created
    // without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingkisanRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is this layout's root, which bind requires;
    // parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.bingkisan_recycler, parent, false);
    // Attaching after inflation reproduces an attached inflate; parent must then be non-null,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingkisanRecyclerBinding bind(@NonNull View rootView) {
    // Set before every lookup; after a break it is the id that returned null, which the code after
    // the block reports.
    int id;
    missingId: {
      // Ids are checked alphabetically by name. If, say, both the image and the price are missing,
      // only bingkisan_recycler_card_image appears in the message.
      id = R.id.bingkisan_recycler_card;
      // findChildViewById returns an unchecked generic, so if the layout's view under this id is
      // not a CardView, the assignment throws ClassCastException rather than the missing-view
      // exception.
      CardView bingkisanRecyclerCard = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanRecyclerCard == null) {
        break missingId;
      }

      id = R.id.bingkisan_recycler_card_image;
      ImageView bingkisanRecyclerCardImage = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanRecyclerCardImage == null) {
        break missingId;
      }

      id = R.id.bingkisan_recycler_card_maintext;
      TextView bingkisanRecyclerCardMaintext = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanRecyclerCardMaintext == null) {
        break missingId;
      }

      id = R.id.bingkisan_recycler_card_numberpicker_layout;
      LinearLayout bingkisanRecyclerCardNumberpickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanRecyclerCardNumberpickerLayout == null) {
        break missingId;
      }

      id = R.id.bingkisan_recycler_card_numberpicker_minus;
      Button bingkisanRecyclerCardNumberpickerMinus = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanRecyclerCardNumberpickerMinus == null) {
        break missingId;
      }

      id = R.id.bingkisan_recycler_card_numberpicker_plus;
      Button bingkisanRecyclerCardNumberpickerPlus = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanRecyclerCardNumberpickerPlus == null) {
        break missingId;
      }

      id = R.id.bingkisan_recycler_card_numberpicker_text;
      TextView bingkisanRecyclerCardNumberpickerText = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanRecyclerCardNumberpickerText == null) {
        break missingId;
      }

      id = R.id.bingkisan_recycler_card_outstock;
      TextView bingkisanRecyclerCardOutstock = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanRecyclerCardOutstock == null) {
        break missingId;
      }

      id = R.id.bingkisan_recycler_card_price;
      TextView bingkisanRecyclerCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanRecyclerCardPrice == null) {
        break missingId;
      }

      id = R.id.bingkisan_recycler_card_price_old;
      TextView bingkisanRecyclerCardPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanRecyclerCardPriceOld == null) {
        break missingId;
      }

      id = R.id.bingkisan_recycler_link_detail;
      LinearLayout bingkisanRecyclerLinkDetail = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanRecyclerLinkDetail == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new BingkisanRecyclerBinding((LinearLayout) rootView, bingkisanRecyclerCard,
          bingkisanRecyclerCardImage, bingkisanRecyclerCardMaintext,
          bingkisanRecyclerCardNumberpickerLayout, bingkisanRecyclerCardNumberpickerMinus,
          bingkisanRecyclerCardNumberpickerPlus, bingkisanRecyclerCardNumberpickerText,
          bingkisanRecyclerCardOutstock, bingkisanRecyclerCardPrice, bingkisanRecyclerCardPriceOld,
          bingkisanRecyclerLinkDetail);
    }
    // getResourceName gives the full package:type/name of the failing id, so the message names the
    // view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
