/*
 * Binds the item_product_list layout, a ConstraintLayout root with six child views, to typed
 * fields so callers can set the image and text views without looking up IDs themselves. Both
 * inflate overloads end in bind. bind checks each ID in field order and either returns a filled
 * instance or throws a NullPointerException naming the first ID it could not find.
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

public final class ItemProductListBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same view object that bind received, cast to
   * ConstraintLayout.
   */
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

  /**
   * Only bind calls this constructor, after every argument has passed its null check.
   */
  private ItemProductListBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Same as calling the three-argument inflate with a null parent and false.
   */
  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from adding the root itself; when attachToParent is true,
    // the branch below does that with addView instead.
    View root = inflater.inflate(R.layout.item_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every lookup one shared failure path, which reports whichever lookup
    // broke out first, because id is overwritten just before each lookup.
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

      // Reached only when all six lookups found a view; the root must itself be a
      // ConstraintLayout, or this cast throws.
      return new ItemProductListBinding((ConstraintLayout) rootView, ivItemProduct, tvItemPriceNew,
          tvItemPriceOld, tvItemQty, tvItemSubTotal, tvItemTitle);
    }
    // For example, a missing tvItemQty leaves id at R.id.tvItemQty, and the message ends with its
    // full resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
