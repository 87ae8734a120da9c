/*
 * Binds the item_order_list_product layout: a ConstraintLayout root holding a product image and
 * five texts for new price, old price, quantity, subtotal and title. The inflate overloads build
 * the tree and delegate to bind. bind resolves all six children by id, one after another, and
 * returns a holder with final references. If a child is absent, bind stops at that child and
 * throws a NullPointerException carrying its resource name. Unlike some sibling bindings, no field
 * here aliases the root view.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ItemOrderListProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivItemProduct;

  @NonNull
  public final AppCompatTextView tvItemPriceNew;

  @NonNull
  public final AppCompatTextView tvItemPriceOld;

  @NonNull
  public final AppCompatTextView tvItemQty;

  @NonNull
  public final AppCompatTextView tvItemSubTotal;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  private ItemOrderListProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivItemProduct, @NonNull AppCompatTextView tvItemPriceNew,
      @NonNull AppCompatTextView tvItemPriceOld, @NonNull AppCompatTextView tvItemQty,
      @NonNull AppCompatTextView tvItemSubTotal, @NonNull AppCompatTextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemProduct = ivItemProduct;
    this.tvItemPriceNew = tvItemPriceNew;
    this.tvItemPriceOld = tvItemPriceOld;
    this.tvItemQty = tvItemQty;
    this.tvItemSubTotal = tvItemSubTotal;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. If attachToParent is true, parent
   * receives the root through addView and therefore cannot be null.
   */
  @NonNull
  public static ItemOrderListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListProductBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the failure message names exactly the child that returned
    // null. Lookups run image, new price, old price, quantity, subtotal, title.
    int id;
    missingId: {
      id = R.id.ivItemProduct;
      AppCompatImageView ivItemProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivItemProduct == null) {
        break missingId;
      }

      id = R.id.tvItemPriceNew;
      AppCompatTextView tvItemPriceNew = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPriceNew == null) {
        break missingId;
      }

      // A missing old-price view fails the whole bind like any other child; there is no optional
      // field.
      id = R.id.tvItemPriceOld;
      AppCompatTextView tvItemPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPriceOld == null) {
        break missingId;
      }

      id = R.id.tvItemQty;
      AppCompatTextView tvItemQty = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQty == null) {
        break missingId;
      }

      id = R.id.tvItemSubTotal;
      AppCompatTextView tvItemSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubTotal == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, and only after
      // all six lookups succeed.
      return new ItemOrderListProductBinding((ConstraintLayout) rootView, ivItemProduct,
          tvItemPriceNew, tvItemPriceOld, tvItemQty, tvItemSubTotal, tvItemTitle);
    }
    // Example: if tvItemQty and tvItemTitle are both absent, id stops at R.id.tvItemQty, so only
    // that name appears and the title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
