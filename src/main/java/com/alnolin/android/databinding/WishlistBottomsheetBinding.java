/*
 * Holds typed references into the wishlist_bottomsheet layout: a NestedScrollView root, a
 * buttonAdd ImageView, a buttonCancel Button, a layoutLoading TextView, a layoutMain LinearLayout
 * and a RecyclerView. Both inflate overloads feed the new tree into bind. bind resolves the five
 * children in declaration order and returns an instance only when all exist; otherwise it throws a
 * NullPointerException carrying the first missing ID's resource name.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class WishlistBottomsheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView buttonAdd;

  @NonNull
  public final Button buttonCancel;

  /**
   * Declared as a TextView, so the view with ID layout_loading must be a TextView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView layoutLoading;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final RecyclerView recyclerview;

  private WishlistBottomsheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView buttonAdd, @NonNull Button buttonCancel, @NonNull TextView layoutLoading,
      @NonNull LinearLayout layoutMain, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonCancel = buttonCancel;
    this.layoutLoading = layoutLoading;
    this.layoutMain = layoutMain;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WishlistBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for an unattached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishlistBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of being passed to the inflater,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.wishlist_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishlistBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_add;
      ImageView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // For example, with button_add and button_cancel present but layout_loading absent, the
      // break runs with id equal to R.id.layout_loading, and layout_main and recyclerview are
      // never searched.
      id = R.id.layout_loading;
      TextView layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast, not looked up.
      return new WishlistBottomsheetBinding((NestedScrollView) rootView, buttonAdd, buttonCancel,
          layoutLoading, layoutMain, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
