/*
 * Wraps one wishlist_bottomsheet_recycler row, a LinearLayout root holding an imageviewProduct
 * ImageView and a textviewName TextView. bind looks up those two children by ID, in that order,
 * and reports the first absent one through a NullPointerException with its resource name.
 * layoutMain is not a child but the root itself, so layoutMain and getRoot refer to one object.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class WishlistBottomsheetRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewProduct;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView textviewName;

  private WishlistBottomsheetRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewProduct, @NonNull LinearLayout layoutMain,
      @NonNull TextView textviewName) {
    this.rootView = rootView;
    this.imageviewProduct = imageviewProduct;
    this.layoutMain = layoutMain;
    this.textviewName = textviewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishlistBottomsheetRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishlistBottomsheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds to parent only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.wishlist_bottomsheet_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishlistBottomsheetRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview_product;
      ImageView imageviewProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProduct == null) {
        break missingId;
      }

      // Taken straight from the root, so it has no null check and cannot be the reported missing
      // view. A non-LinearLayout root throws ClassCastException here.
      LinearLayout layoutMain = (LinearLayout) rootView;

      // For example, if textview_name is absent, id switches from R.id.imageview_product to
      // R.id.textview_name before the failed search, so the message names textview_name.
      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      return new WishlistBottomsheetRecyclerBinding((LinearLayout) rootView, imageviewProduct,
          layoutMain, textviewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
