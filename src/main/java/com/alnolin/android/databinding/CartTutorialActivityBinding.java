/*
 * Binds the cart_tutorial_activity layout, whose only bound view is its RelativeLayout root, so
 * bind performs no child lookups and the two fields refer to the same object.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnolin.android.R;

public final class CartTutorialActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cartTutorialParent;

  private CartTutorialActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cartTutorialParent) {
    this.rootView = rootView;
    this.cartTutorialParent = cartTutorialParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartTutorialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartTutorialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_tutorial_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartTutorialActivityBinding bind(@NonNull View rootView) {
    // Needed because no lookup touches rootView before the cast, and casting null succeeds in
    // Java, which would otherwise produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is exposed twice, as rootView for getRoot and as cartTutorialParent; a root of
    // another class throws ClassCastException here.
    RelativeLayout cartTutorialParent = (RelativeLayout) rootView;

    return new CartTutorialActivityBinding((RelativeLayout) rootView, cartTutorialParent);
  }
}
