/*
 * Binds the product_search_recycler layout, whose ConstraintLayout root holds one image view and
 * two text views. inflate builds the tree and passes the root to bind, which resolves the three
 * children by ID and hands them to the private constructor. A binding exists only after all three
 * were found, and its fields all descend from the root that getRoot returns.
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

public final class ProductSearchRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBestSeller;

  @NonNull
  public final AppCompatTextView productSearchRecyclerMaintext;

  @NonNull
  public final AppCompatTextView productSearchRecyclerSubtext;

  private ProductSearchRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBestSeller,
      @NonNull AppCompatTextView productSearchRecyclerMaintext,
      @NonNull AppCompatTextView productSearchRecyclerSubtext) {
    this.rootView = rootView;
    this.ivBestSeller = ivBestSeller;
    this.productSearchRecyclerMaintext = productSearchRecyclerMaintext;
    this.productSearchRecyclerSubtext = productSearchRecyclerSubtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height are not applied as layout
    // params. The three-argument form lets a container supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSearchRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflated root as the returned view even when a parent is given; an item
    // meant for a RecyclerView should pass attachToParent false so the list adds it itself.
    View root = inflater.inflate(R.layout.product_search_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSearchRecyclerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and its ID is reported.
    int id;
    missingId: {
      // Checked first, so when this and a text view are both missing, the message names
      // iv_best_seller.
      id = R.id.iv_best_seller;
      AppCompatImageView ivBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (ivBestSeller == null) {
        break missingId;
      }

      id = R.id.product_search_recycler_maintext;
      AppCompatTextView productSearchRecyclerMaintext = ViewBindings.findChildViewById(rootView, id);
      if (productSearchRecyclerMaintext == null) {
        break missingId;
      }

      id = R.id.product_search_recycler_subtext;
      AppCompatTextView productSearchRecyclerSubtext = ViewBindings.findChildViewById(rootView, id);
      if (productSearchRecyclerSubtext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown here.
      return new ProductSearchRecyclerBinding((ConstraintLayout) rootView, ivBestSeller,
          productSearchRecyclerMaintext, productSearchRecyclerSubtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
