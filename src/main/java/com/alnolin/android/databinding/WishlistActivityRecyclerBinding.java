/*
 * Binds one wishlist_activity_recycler item: a LinearLayout root with a buttonRemove ImageView,
 * four product ImageViews numbered 1 to 4 and a TextView. bind resolves six child IDs in a fixed
 * order and stops at the first one absent, throwing a NullPointerException with that ID's resource
 * name. The container field is the root itself rather than a child, so container and getRoot
 * return the same object, and it can never be the reported missing view.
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

public final class WishlistActivityRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonRemove;

  /**
   * Same object as rootView; bind sets it from the cast root, never from a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageviewProduct1;

  @NonNull
  public final ImageView imageviewProduct2;

  @NonNull
  public final ImageView imageviewProduct3;

  @NonNull
  public final ImageView imageviewProduct4;

  @NonNull
  public final TextView textview;

  private WishlistActivityRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonRemove, @NonNull LinearLayout container,
      @NonNull ImageView imageviewProduct1, @NonNull ImageView imageviewProduct2,
      @NonNull ImageView imageviewProduct3, @NonNull ImageView imageviewProduct4,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.buttonRemove = buttonRemove;
    this.container = container;
    this.imageviewProduct1 = imageviewProduct1;
    this.imageviewProduct2 = imageviewProduct2;
    this.imageviewProduct3 = imageviewProduct3;
    this.imageviewProduct4 = imageviewProduct4;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishlistActivityRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishlistActivityRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout parameters. With attachToParent true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.wishlist_activity_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishlistActivityRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id is set to each ID just before its search, so a break hands the right ID to the message
    // code below.
    missingId: {
      id = R.id.buttonRemove;
      ImageView buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      // No lookup or null check here, so id still holds R.id.buttonRemove until the next
      // assignment replaces it.
      LinearLayout container = (LinearLayout) rootView;

      // For example, if imageview_product_3 is absent, the break fires with id set to
      // R.id.imageview_product_3. The buttonRemove view and products 1 and 2, already found, are
      // discarded and nothing is built.
      id = R.id.imageview_product_1;
      ImageView imageviewProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProduct1 == null) {
        break missingId;
      }

      id = R.id.imageview_product_2;
      ImageView imageviewProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProduct2 == null) {
        break missingId;
      }

      id = R.id.imageview_product_3;
      ImageView imageviewProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProduct3 == null) {
        break missingId;
      }

      id = R.id.imageview_product_4;
      ImageView imageviewProduct4 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProduct4 == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The first argument and container are the same cast root, so the root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new WishlistActivityRecyclerBinding((LinearLayout) rootView, buttonRemove, container,
          imageviewProduct1, imageviewProduct2, imageviewProduct3, imageviewProduct4, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
