/*
 * Binds the checkout_confirm_product_recycler layout, whose root is a LinearLayout, to typed final
 * fields: a RelativeLayout, an ImageView and five TextViews. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up each required child by id in a fixed order, then
 * either returns a fully populated instance or throws. An instance cannot be changed after it is
 * built, and its fields refer to the live views found during bind, so they stay valid as long as
 * that tree does.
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

public final class CheckoutConfirmProductRecyclerBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reachable only through getRoot, which returns it as
   * its concrete LinearLayout type instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout checkoutConfirmProductRecyclerForeground;

  @NonNull
  public final ImageView checkoutConfirmProductRecyclerImage;

  @NonNull
  public final TextView checkoutConfirmProductRecyclerPrice;

  @NonNull
  public final TextView checkoutConfirmProductRecyclerPriceOld;

  @NonNull
  public final TextView checkoutConfirmProductRecyclerQuantity;

  @NonNull
  public final TextView checkoutConfirmProductRecyclerSubtotal;

  @NonNull
  public final TextView checkoutConfirmProductRecyclerTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private CheckoutConfirmProductRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout checkoutConfirmProductRecyclerForeground,
      @NonNull ImageView checkoutConfirmProductRecyclerImage,
      @NonNull TextView checkoutConfirmProductRecyclerPrice,
      @NonNull TextView checkoutConfirmProductRecyclerPriceOld,
      @NonNull TextView checkoutConfirmProductRecyclerQuantity,
      @NonNull TextView checkoutConfirmProductRecyclerSubtotal,
      @NonNull TextView checkoutConfirmProductRecyclerTitle) {
    this.rootView = rootView;
    this.checkoutConfirmProductRecyclerForeground = checkoutConfirmProductRecyclerForeground;
    this.checkoutConfirmProductRecyclerImage = checkoutConfirmProductRecyclerImage;
    this.checkoutConfirmProductRecyclerPrice = checkoutConfirmProductRecyclerPrice;
    this.checkoutConfirmProductRecyclerPriceOld = checkoutConfirmProductRecyclerPriceOld;
    this.checkoutConfirmProductRecyclerQuantity = checkoutConfirmProductRecyclerQuantity;
    this.checkoutConfirmProductRecyclerSubtotal = checkoutConfirmProductRecyclerSubtotal;
    this.checkoutConfirmProductRecyclerTitle = checkoutConfirmProductRecyclerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters declared on the root in XML are not resolved
   * against any container. Use the three-argument form when the view goes into a RecyclerView or
   * another parent.
   */
  @NonNull
  public static CheckoutConfirmProductRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false so that it returns the inflated root itself rather than
   * parent, and bind needs that root. Attaching is done separately, and only when attachToParent
   * is true; in that case parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static CheckoutConfirmProductRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_confirm_product_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree of this layout. Children are resolved with
   * ViewBindings.findChildViewById in declaration order, foreground first and title last.
   */
  @NonNull
  public static CheckoutConfirmProductRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.checkout_confirm_product_recycler_foreground;
      RelativeLayout checkoutConfirmProductRecyclerForeground = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerForeground == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_image;
      ImageView checkoutConfirmProductRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerImage == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_price;
      TextView checkoutConfirmProductRecyclerPrice = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerPrice == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_price_old;
      TextView checkoutConfirmProductRecyclerPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerPriceOld == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_quantity;
      TextView checkoutConfirmProductRecyclerQuantity = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerQuantity == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_subtotal;
      TextView checkoutConfirmProductRecyclerSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerSubtotal == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_title;
      TextView checkoutConfirmProductRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here, after every child was found, so a missing child is always
      // reported before a wrong root type.
      return new CheckoutConfirmProductRecyclerBinding((LinearLayout) rootView,
          checkoutConfirmProductRecyclerForeground, checkoutConfirmProductRecyclerImage,
          checkoutConfirmProductRecyclerPrice, checkoutConfirmProductRecyclerPriceOld,
          checkoutConfirmProductRecyclerQuantity, checkoutConfirmProductRecyclerSubtotal,
          checkoutConfirmProductRecyclerTitle);
    }
    // Example: the foreground and image are found but the price view is absent. id still holds
    // R.id.checkout_confirm_product_recycler_price, so the message ends with a resource name of
    // the form package:id/checkout_confirm_product_recycler_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
