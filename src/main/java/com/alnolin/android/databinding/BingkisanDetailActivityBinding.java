/*
 * Binds the seventeen child views of the bingkisan_detail_activity layout to typed public final
 * fields, plus the LinearLayout root returned by getRoot. Construction takes one path: either
 * inflate method inflates the layout and hands its root to bind, or a caller with an existing view
 * calls bind directly. bind resolves each id in turn and leaves its labeled block at the first
 * null, then turns that id into a resource name for the thrown NullPointerException. Only when all
 * seventeen resolve does it call the private constructor. The object holds no other state, and
 * each field refers to the same view for the binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class BingkisanDetailActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its type
   * is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bingkisanDetailActivityBuy;

  @NonNull
  public final Button bingkisanDetailActivityCart;

  @NonNull
  public final RelativeLayout bingkisanDetailActivityCartContainer;

  @NonNull
  public final ImageView bingkisanDetailActivityImage;

  @NonNull
  public final RelativeLayout bingkisanDetailActivityLayoutDefault;

  @NonNull
  public final RelativeLayout bingkisanDetailActivityLayoutMain;

  @NonNull
  public final LinearLayout bingkisanDetailActivityNumberpickerLayout;

  @NonNull
  public final Button bingkisanDetailActivityNumberpickerMinus;

  @NonNull
  public final Button bingkisanDetailActivityNumberpickerPlus;

  @NonNull
  public final TextView bingkisanDetailActivityNumberpickerText;

  @NonNull
  public final TextView bingkisanDetailActivityOutstock;

  @NonNull
  public final TextView bingkisanDetailActivityPrice;

  @NonNull
  public final TextView bingkisanDetailActivityPriceOld;

  @NonNull
  public final RecyclerView bingkisanDetailActivityRecycler;

  @NonNull
  public final RelativeLayout bingkisanDetailActivityReload;

  @NonNull
  public final TextView bingkisanDetailActivityTitle;

  @NonNull
  public final TextView bingkisanDetailActivityTotalText;

  /**
   * Takes the root and then the children in the same alphabetical order that bind looks them up
   * in. A new child must be added at the matching position in the parameter list, in the
   * assignments and in the call in bind.
   */
  private BingkisanDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bingkisanDetailActivityBuy, @NonNull Button bingkisanDetailActivityCart,
      @NonNull RelativeLayout bingkisanDetailActivityCartContainer,
      @NonNull ImageView bingkisanDetailActivityImage,
      @NonNull RelativeLayout bingkisanDetailActivityLayoutDefault,
      @NonNull RelativeLayout bingkisanDetailActivityLayoutMain,
      @NonNull LinearLayout bingkisanDetailActivityNumberpickerLayout,
      @NonNull Button bingkisanDetailActivityNumberpickerMinus,
      @NonNull Button bingkisanDetailActivityNumberpickerPlus,
      @NonNull TextView bingkisanDetailActivityNumberpickerText,
      @NonNull TextView bingkisanDetailActivityOutstock, @NonNull TextView bingkisanDetailActivityPrice,
      @NonNull TextView bingkisanDetailActivityPriceOld,
      @NonNull RecyclerView bingkisanDetailActivityRecycler,
      @NonNull RelativeLayout bingkisanDetailActivityReload,
      @NonNull TextView bingkisanDetailActivityTitle,
      @NonNull TextView bingkisanDetailActivityTotalText) {
    this.rootView = rootView;
    this.bingkisanDetailActivityBuy = bingkisanDetailActivityBuy;
    this.bingkisanDetailActivityCart = bingkisanDetailActivityCart;
    this.bingkisanDetailActivityCartContainer = bingkisanDetailActivityCartContainer;
    this.bingkisanDetailActivityImage = bingkisanDetailActivityImage;
    this.bingkisanDetailActivityLayoutDefault = bingkisanDetailActivityLayoutDefault;
    this.bingkisanDetailActivityLayoutMain = bingkisanDetailActivityLayoutMain;
    this.bingkisanDetailActivityNumberpickerLayout = bingkisanDetailActivityNumberpickerLayout;
    this.bingkisanDetailActivityNumberpickerMinus = bingkisanDetailActivityNumberpickerMinus;
    this.bingkisanDetailActivityNumberpickerPlus = bingkisanDetailActivityNumberpickerPlus;
    this.bingkisanDetailActivityNumberpickerText = bingkisanDetailActivityNumberpickerText;
    this.bingkisanDetailActivityOutstock = bingkisanDetailActivityOutstock;
    this.bingkisanDetailActivityPrice = bingkisanDetailActivityPrice;
    this.bingkisanDetailActivityPriceOld = bingkisanDetailActivityPriceOld;
    this.bingkisanDetailActivityRecycler = bingkisanDetailActivityRecycler;
    this.bingkisanDetailActivityReload = bingkisanDetailActivityReload;
    this.bingkisanDetailActivityTitle = bingkisanDetailActivityTitle;
    this.bingkisanDetailActivityTotalText = bingkisanDetailActivityTotalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingkisanDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then carries no layout
    // params from a parent, and the caller is responsible for placing getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingkisanDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Inflating detached keeps the return value as
    // the layout root rather than parent, and parent still provides the layout params for that
    // root.
    View root = inflater.inflate(R.layout.bingkisan_detail_activity, parent, false);
    // Attaching here by hand gives the same hierarchy as an attached inflate; with attachToParent
    // true, a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingkisanDetailActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the view that was
    // absent.
    int id;
    // The labeled block lets each missing view jump straight to the shared error path below,
    // instead of repeating the throw seventeen times.
    missingId: {
      // Lookups run in alphabetical order of id name. When several views are missing, for example
      // both price and title, the message names only the first one checked,
      // bingkisan_detail_activity_price.
      id = R.id.bingkisan_detail_activity_buy;
      // The local's type must match the layout's view class. findChildViewById returns an
      // unchecked generic, so a mismatch throws ClassCastException here instead of reaching the
      // missing-view message. This view is a TextView, unlike the cart Button below.
      TextView bingkisanDetailActivityBuy = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityBuy == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_cart;
      Button bingkisanDetailActivityCart = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityCart == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_cart_container;
      RelativeLayout bingkisanDetailActivityCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityCartContainer == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_image;
      ImageView bingkisanDetailActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityImage == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_layout_default;
      RelativeLayout bingkisanDetailActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityLayoutDefault == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_layout_main;
      RelativeLayout bingkisanDetailActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_numberpicker_layout;
      // Typed LinearLayout like the root, but looked up among the root's children by its own id.
      LinearLayout bingkisanDetailActivityNumberpickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityNumberpickerLayout == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_numberpicker_minus;
      Button bingkisanDetailActivityNumberpickerMinus = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityNumberpickerMinus == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_numberpicker_plus;
      Button bingkisanDetailActivityNumberpickerPlus = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityNumberpickerPlus == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_numberpicker_text;
      TextView bingkisanDetailActivityNumberpickerText = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityNumberpickerText == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_outstock;
      TextView bingkisanDetailActivityOutstock = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityOutstock == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_price;
      TextView bingkisanDetailActivityPrice = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityPrice == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_price_old;
      TextView bingkisanDetailActivityPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityPriceOld == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_recycler;
      RecyclerView bingkisanDetailActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityRecycler == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_reload;
      RelativeLayout bingkisanDetailActivityReload = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityReload == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_title;
      TextView bingkisanDetailActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityTitle == null) {
        break missingId;
      }

      id = R.id.bingkisan_detail_activity_total_text;
      TextView bingkisanDetailActivityTotalText = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanDetailActivityTotalText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast requires the passed root
      // to be a LinearLayout.
      return new BingkisanDetailActivityBinding((LinearLayout) rootView, bingkisanDetailActivityBuy,
          bingkisanDetailActivityCart, bingkisanDetailActivityCartContainer,
          bingkisanDetailActivityImage, bingkisanDetailActivityLayoutDefault,
          bingkisanDetailActivityLayoutMain, bingkisanDetailActivityNumberpickerLayout,
          bingkisanDetailActivityNumberpickerMinus, bingkisanDetailActivityNumberpickerPlus,
          bingkisanDetailActivityNumberpickerText, bingkisanDetailActivityOutstock,
          bingkisanDetailActivityPrice, bingkisanDetailActivityPriceOld,
          bingkisanDetailActivityRecycler, bingkisanDetailActivityReload, bingkisanDetailActivityTitle,
          bingkisanDetailActivityTotalText);
    }
    // Converts the numeric id into its package:type/name form, so the message identifies the view
    // by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with this message is the only failure bind reports for a missing
    // view; no partially built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
