/*
 * Binds the home_pembelian_fragment layout: a LinearLayout root holding a TabLayout and a
 * ViewPager. inflate builds the layout detached and then hands its root to bind, appending it to
 * the parent first only when asked. bind looks up the tab layout and then the pager, so the tab
 * layout is the one reported when both are absent. The binding only pairs the two views and does
 * not connect them to each other.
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

import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;

public final class HomePembelianFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout fragmentPembelianTabLayout;

  @NonNull
  public final ViewPager fragmentPembelianViewPager;

  private HomePembelianFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout fragmentPembelianTabLayout,
      @NonNull ViewPager fragmentPembelianViewPager) {
    this.rootView = rootView;
    this.fragmentPembelianTabLayout = fragmentPembelianTabLayout;
    this.fragmentPembelianViewPager = fragmentPembelianViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePembelianFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePembelianFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout params here. When attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.home_pembelian_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePembelianFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means that after a break it holds the id that was missing,
    // which the code below turns into a readable name.
    missingId: {
      id = R.id.fragment_pembelian_tab_layout;
      TabLayout fragmentPembelianTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPembelianTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_pembelian_view_pager;
      ViewPager fragmentPembelianViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPembelianViewPager == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so neither field is ever null. The root must be a
      // LinearLayout for the cast.
      return new HomePembelianFragmentBinding((LinearLayout) rootView, fragmentPembelianTabLayout,
          fragmentPembelianViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
