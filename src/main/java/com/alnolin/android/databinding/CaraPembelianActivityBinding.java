/*
 * Gives callers a typed field for the single ViewPager of the cara_pembelian_activity layout,
 * under a LinearLayout root. inflate produces the root, attaching it by hand when asked, and bind
 * finds the pager or throws.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.R;

public final class CaraPembelianActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager caraPembelianActivityViewpager;

  private CaraPembelianActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager caraPembelianActivityViewpager) {
    this.rootView = rootView;
    this.caraPembelianActivityViewpager = caraPembelianActivityViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaraPembelianActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaraPembelianActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. If attachToParent is true, parent must be non-null
    // for addView to succeed.
    View root = inflater.inflate(R.layout.cara_pembelian_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaraPembelianActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still in id.
    int id;
    missingId: {
      id = R.id.cara_pembelian_activity_viewpager;
      ViewPager caraPembelianActivityViewpager = ViewBindings.findChildViewById(rootView, id);
      if (caraPembelianActivityViewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, so only this layout's root
      // fits.
      return new CaraPembelianActivityBinding((LinearLayout) rootView,
          caraPembelianActivityViewpager);
    }
    // Reached only when cara_pembelian_activity_viewpager was not found; the thrown message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
