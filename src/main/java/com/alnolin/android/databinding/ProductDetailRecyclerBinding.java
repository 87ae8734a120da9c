/*
 * Binds the product_detail_recycler layout, a LinearLayout root holding two required TextViews, a
 * main text and a sub text. Both inflate overloads end in bind. bind checks the main id and then
 * the sub id, and throws an exception naming the first missing one instead of returning a binding
 * with a null field.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProductDetailRecyclerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView productDetailRecyclerTextMain;

  public final TextView productDetailRecyclerTextSub;

  private ProductDetailRecyclerBinding(LinearLayout rootView, TextView productDetailRecyclerTextMain,
      TextView productDetailRecyclerTextSub) {
    this.rootView = rootView;
    this.productDetailRecyclerTextMain = productDetailRecyclerTextMain;
    this.productDetailRecyclerTextSub = productDetailRecyclerTextSub;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProductDetailRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductDetailRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the parent supply LayoutParams while the layout's own root is
    // returned for bind.
    View root = inflater.inflate(R.layout.product_detail_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductDetailRecyclerBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so on a break it names the failing view. For example, if only the
    // sub text is missing, the message names product_detail_recycler_text_sub.
    missingId: {
      id = R.id.product_detail_recycler_text_main;
      TextView productDetailRecyclerTextMain = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRecyclerTextMain == null) {
        break missingId;
      }

      id = R.id.product_detail_recycler_text_sub;
      TextView productDetailRecyclerTextSub = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRecyclerTextSub == null) {
        break missingId;
      }

      // The rootView cast runs after both lookups, so a wrong root type fails here with
      // ClassCastException rather than with the missing-id exception.
      return new ProductDetailRecyclerBinding((LinearLayout) rootView, productDetailRecyclerTextMain, productDetailRecyclerTextSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
