/*
 * Wraps the alat_kesehatan_product_activity layout and exposes only its LinearLayout root. No
 * child views are looked up, so bind never fails because of a missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnolin.android.R;

public final class AlatKesehatanProductActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlatKesehatanProductActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlatKesehatanProductActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlatKesehatanProductActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alat_kesehatan_product_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlatKesehatanProductActivityBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not checked at run time. A null root is therefore
    // rejected here with a NullPointerException whose message is just rootView. Without this
    // check, casting null would succeed and the null would end up stored in the instance.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    return new AlatKesehatanProductActivityBinding((LinearLayout) rootView);
  }
}
