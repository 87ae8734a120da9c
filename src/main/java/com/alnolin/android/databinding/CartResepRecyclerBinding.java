/*
 * Binds the cart_resep_recycler layout to its LinearLayout root plus an image view, a
 * RelativeLayout and four text views found by id. inflate creates the tree and calls bind, and
 * bind may also wrap a view created elsewhere. bind returns a binding only when all six lookups
 * succeed; otherwise it throws a NullPointerException naming the first missing id.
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

public final class CartResepRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RelativeLayout layoutResep;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceOld;

  @NonNull
  public final TextView textQty;

  @NonNull
  public final TextView textview;

  /**
   * Private; bind is its only caller and passes the views in field order.
   */
  private CartResepRecyclerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageview,
      @NonNull RelativeLayout layoutResep, @NonNull TextView textPrice,
      @NonNull TextView textPriceOld, @NonNull TextView textQty, @NonNull TextView textview) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.layoutResep = layoutResep;
    this.textPrice = textPrice;
    this.textPriceOld = textPriceOld;
    this.textQty = textQty;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartResepRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartResepRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; the root is attached by addView below,
    // and only if attachToParent is true.
    View root = inflater.inflate(R.layout.cart_resep_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartResepRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Starts with imageview and stops at the first null, so if imageview and text_qty were both
      // missing only imageview is named.
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.layout_resep;
      RelativeLayout layoutResep = ViewBindings.findChildViewById(rootView, id);
      if (layoutResep == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_old;
      TextView textPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (textPriceOld == null) {
        break missingId;
      }

      id = R.id.text_qty;
      TextView textQty = ViewBindings.findChildViewById(rootView, id);
      if (textQty == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root class throws ClassCastException.
      return new CartResepRecyclerBinding((LinearLayout) rootView, imageview, layoutResep,
          textPrice, textPriceOld, textQty, textview);
    }
    // The message carries the resource name, for example package:id/text_price, rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
