/*
 * Binds the product_filter_option_activity layout: a RelativeLayout root containing a button, two
 * nested RelativeLayouts and a RecyclerView. Callers get an instance through inflate, which builds
 * the tree and passes it to bind, or by calling bind directly on an existing view. bind checks the
 * four ids in order. It returns a fully populated instance or throws, naming the first id it could
 * not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProductFilterOptionActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button productFilterOptionActivityButton;

  @NonNull
  public final RelativeLayout productFilterOptionActivityButtonLayout;

  @NonNull
  public final RelativeLayout productFilterOptionActivityContentLayout;

  @NonNull
  public final RecyclerView productFilterOptionActivityRecycler;

  /**
   * Kept private so construction always goes through bind's null checks.
   */
  private ProductFilterOptionActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button productFilterOptionActivityButton,
      @NonNull RelativeLayout productFilterOptionActivityButtonLayout,
      @NonNull RelativeLayout productFilterOptionActivityContentLayout,
      @NonNull RecyclerView productFilterOptionActivityRecycler) {
    this.rootView = rootView;
    this.productFilterOptionActivityButton = productFilterOptionActivityButton;
    this.productFilterOptionActivityButtonLayout = productFilterOptionActivityButtonLayout;
    this.productFilterOptionActivityContentLayout = productFilterOptionActivityContentLayout;
    this.productFilterOptionActivityRecycler = productFilterOptionActivityRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFilterOptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFilterOptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, with parent only supplying layout params.
    View root = inflater.inflate(R.layout.product_filter_option_activity, parent, false);
    // attachToParent true needs a non-null parent, as it is dereferenced here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFilterOptionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Example: with the button layout absent, the button lookup passes and id becomes
    // R.id.product_filter_option_activity_button_layout. The break skips the content layout and
    // recycler, and that id reaches the exception message.
    missingId: {
      id = R.id.product_filter_option_activity_button;
      Button productFilterOptionActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (productFilterOptionActivityButton == null) {
        break missingId;
      }

      id = R.id.product_filter_option_activity_button_layout;
      // The declared RelativeLayout type is enforced by a cast on the generic result, so an id
      // attached to another view class throws ClassCastException here.
      RelativeLayout productFilterOptionActivityButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (productFilterOptionActivityButtonLayout == null) {
        break missingId;
      }

      id = R.id.product_filter_option_activity_content_layout;
      RelativeLayout productFilterOptionActivityContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (productFilterOptionActivityContentLayout == null) {
        break missingId;
      }

      id = R.id.product_filter_option_activity_recycler;
      RecyclerView productFilterOptionActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productFilterOptionActivityRecycler == null) {
        break missingId;
      }

      // Requires the bound view to be a RelativeLayout, or this cast throws.
      return new ProductFilterOptionActivityBinding((RelativeLayout) rootView,
          productFilterOptionActivityButton, productFilterOptionActivityButtonLayout,
          productFilterOptionActivityContentLayout, productFilterOptionActivityRecycler);
    }
    // Only the first absent view is reported, as later ids were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
