/*
 * Gives typed access to the two views of the biller_main_activity layout, a TabLayout and a
 * ViewPager, under a LinearLayout root. The inflate overloads build the tree and pass its root to
 * bind, which finds both views by ID before the private constructor stores them, so neither field
 * is ever null.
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

public final class BillerMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout billerMainActTabLayout;

  @NonNull
  public final ViewPager billerMainActViewPager;

  private BillerMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout billerMainActTabLayout, @NonNull ViewPager billerMainActViewPager) {
    this.rootView = rootView;
    this.billerMainActTabLayout = billerMainActTabLayout;
    this.billerMainActViewPager = billerMainActViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillerMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillerMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters; attaching
    // is done by addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.biller_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillerMainActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.biller_main_act_tab_layout;
      TabLayout billerMainActTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (billerMainActTabLayout == null) {
        break missingId;
      }

      id = R.id.biller_main_act_view_pager;
      ViewPager billerMainActViewPager = ViewBindings.findChildViewById(rootView, id);
      if (billerMainActViewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // when both views were found.
      return new BillerMainActivityBinding((LinearLayout) rootView, billerMainActTabLayout,
          billerMainActViewPager);
    }
    // If the TabLayout is present but the ViewPager is not, id still holds the ViewPager ID and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
