/*
 * Binds the product_filter_recycler layout, a RelativeLayout root with one RadioButton and one
 * TextView, to typed fields. inflate builds the tree and hands it to bind. bind finds rbFilter,
 * then textFilter, and throws with the resource name of whichever is absent first.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProductFilterRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbFilter;

  @NonNull
  public final TextView textFilter;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ProductFilterRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbFilter, @NonNull TextView textFilter) {
    this.rootView = rootView;
    this.rbFilter = rbFilter;
    this.textFilter = textFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFilterRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFilterRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; parent, if any, only provides layout
    // params.
    View root = inflater.inflate(R.layout.product_filter_recycler, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFilterRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rb_filter;
      RadioButton rbFilter = ViewBindings.findChildViewById(rootView, id);
      if (rbFilter == null) {
        break missingId;
      }

      id = R.id.text_filter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the bound view is a RelativeLayout.
      return new ProductFilterRecyclerBinding((RelativeLayout) rootView, rbFilter, textFilter);
    }
    // Example: if the tree has rb_filter but no text_filter, id is R.id.text_filter here, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
