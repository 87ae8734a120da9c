/*
 * Binds the product_list_suggestion_recycler layout, whose top LinearLayout must contain one
 * Button under the suggestion button id; inflate passes the inflated top view to bind, which
 * returns a binding holding that button or throws.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProductListSuggestionRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button productListSuggestionRecyclerButton;

  private ProductListSuggestionRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull Button productListSuggestionRecyclerButton) {
    this.rootView = rootView;
    this.productListSuggestionRecyclerButton = productListSuggestionRecyclerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListSuggestionRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListSuggestionRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater parent only for layout params, never attaching; addView below attaches
    // when asked and needs parent non-null.
    View root = inflater.inflate(R.layout.product_list_suggestion_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListSuggestionRecyclerBinding bind(@NonNull View rootView) {
    int id = R.id.product_list_suggestion_recycler_button;
    Button productListSuggestionRecyclerButton = ViewBindings.findChildViewById(rootView,
        id);
    // With one required view there is no labeled block: a missing button throws at once, named
    // through getResourceName, which itself throws Resources.NotFoundException for an unknown id.
    if (productListSuggestionRecyclerButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ProductListSuggestionRecyclerBinding((LinearLayout) rootView,
        productListSuggestionRecyclerButton);
  }
}
