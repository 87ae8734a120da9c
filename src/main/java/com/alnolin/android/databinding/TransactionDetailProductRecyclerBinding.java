/*
 * Binds the views of the transaction_detail_product_recycler layout: a LinearLayout root, a
 * RelativeLayout, an image and five text views. The inflate overloads inflate the layout and pass
 * the root to bind, and bind can also wrap a view that was inflated elsewhere. bind checks the
 * seven child IDs in a fixed order and throws on the first missing one, so an instance never
 * carries a null view. Each call creates a new instance, so a caller holding several inflated
 * copies keeps one binding per copy.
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

public final class TransactionDetailProductRecyclerBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the tracking bindings, no separate public field also holds it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout transactionDetailProductRecyclerForeground;

  @NonNull
  public final ImageView transactionDetailProductRecyclerImage;

  @NonNull
  public final TextView transactionDetailProductRecyclerPrice;

  /**
   * A distinct view from transactionDetailProductRecyclerPrice, and it is required by bind just
   * like the current price.
   */
  @NonNull
  public final TextView transactionDetailProductRecyclerPriceOld;

  @NonNull
  public final TextView transactionDetailProductRecyclerQuantity;

  @NonNull
  public final TextView transactionDetailProductRecyclerSubtotal;

  @NonNull
  public final TextView transactionDetailProductRecyclerTitle;

  /**
   * Private: instances come only from bind, once every view has been found.
   */
  private TransactionDetailProductRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout transactionDetailProductRecyclerForeground,
      @NonNull ImageView transactionDetailProductRecyclerImage,
      @NonNull TextView transactionDetailProductRecyclerPrice,
      @NonNull TextView transactionDetailProductRecyclerPriceOld,
      @NonNull TextView transactionDetailProductRecyclerQuantity,
      @NonNull TextView transactionDetailProductRecyclerSubtotal,
      @NonNull TextView transactionDetailProductRecyclerTitle) {
    this.rootView = rootView;
    this.transactionDetailProductRecyclerForeground = transactionDetailProductRecyclerForeground;
    this.transactionDetailProductRecyclerImage = transactionDetailProductRecyclerImage;
    this.transactionDetailProductRecyclerPrice = transactionDetailProductRecyclerPrice;
    this.transactionDetailProductRecyclerPriceOld = transactionDetailProductRecyclerPriceOld;
    this.transactionDetailProductRecyclerQuantity = transactionDetailProductRecyclerQuantity;
    this.transactionDetailProductRecyclerSubtotal = transactionDetailProductRecyclerSubtotal;
    this.transactionDetailProductRecyclerTitle = transactionDetailProductRecyclerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailProductRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailProductRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false whatever attachToParent says, so the returned view is this
    // layout's root. Passing a parent with attachToParent false gives the root layout params sized
    // for that parent without adding it, which suits a container that adds its child views itself.
    View root = inflater.inflate(R.layout.transaction_detail_product_recycler, parent, false);
    // Attaching by hand calls addView on parent, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailProductRecyclerBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so the error path reports the lookup that failed, not
    // the last one attempted in source order.
    int id;
    // Any missing view breaks out of this block; falling through to the return inside means all
    // seven were found.
    missingId: {
      id = R.id.transaction_detail_product_recycler_foreground;
      // The lookups run in this order, so a layout missing both the foreground and the title
      // reports only the foreground.
      RelativeLayout transactionDetailProductRecyclerForeground = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerForeground == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_image;
      ImageView transactionDetailProductRecyclerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerImage == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_price;
      TextView transactionDetailProductRecyclerPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerPrice == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_price_old;
      TextView transactionDetailProductRecyclerPriceOld = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerPriceOld == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_quantity;
      TextView transactionDetailProductRecyclerQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerQuantity == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_subtotal;
      TextView transactionDetailProductRecyclerSubtotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerSubtotal == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_title;
      TextView transactionDetailProductRecyclerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after the lookups; a root of another ViewGroup
      // class throws ClassCastException only at this point.
      return new TransactionDetailProductRecyclerBinding((LinearLayout) rootView,
          transactionDetailProductRecyclerForeground, transactionDetailProductRecyclerImage,
          transactionDetailProductRecyclerPrice, transactionDetailProductRecyclerPriceOld,
          transactionDetailProductRecyclerQuantity, transactionDetailProductRecyclerSubtotal,
          transactionDetailProductRecyclerTitle);
    }
    // getResourceName converts the numeric ID into its full resource name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
