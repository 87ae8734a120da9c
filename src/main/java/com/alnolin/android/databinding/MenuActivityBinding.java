/*
 * Binds the views of the menu_activity layout to typed final fields so callers reach each one
 * without repeated lookups. Both inflate methods inflate that layout and end in bind, which can
 * also be called directly on a view already inflated from it. bind looks up the required child ids
 * in field order and builds the binding only when every one is found. The first absent id stops
 * the walk and is reported in a NullPointerException.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;
import com.alnolin.android.tools.DisableSwipeViewPager;

public final class MenuActivityBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind fills it by casting the given view to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Refers to the same object as rootView, since bind fills it from the root itself rather than
   * from a child id.
   */
  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView ivCart;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final TextView menuActivitySearch;

  @NonNull
  public final TextView menuActivitySearch2;

  @NonNull
  public final TabLayout menuActivityTabs;

  @NonNull
  public final Toolbar menuActivityToolbar;

  @NonNull
  public final DisableSwipeViewPager menuActivityViewpager;

  @NonNull
  public final ImageSlider slider;

  @NonNull
  public final AppCompatTextView tvBadgeCart;

  @NonNull
  public final AppCompatTextView tvBadgeMessages;

  /**
   * Private, so bind is the only way to build a binding, and bind passes only views it has already
   * found.
   */
  private MenuActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout clContent,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView ivCart,
      @NonNull AppCompatImageView ivMessage, @NonNull TextView menuActivitySearch,
      @NonNull TextView menuActivitySearch2, @NonNull TabLayout menuActivityTabs,
      @NonNull Toolbar menuActivityToolbar,
      @NonNull DisableSwipeViewPager menuActivityViewpager, @NonNull ImageSlider slider,
      @NonNull AppCompatTextView tvBadgeCart, @NonNull AppCompatTextView tvBadgeMessages) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clContent = clContent;
    this.collapsingToolbar = collapsingToolbar;
    this.ivCart = ivCart;
    this.ivMessage = ivMessage;
    this.menuActivitySearch = menuActivitySearch;
    this.menuActivitySearch2 = menuActivitySearch2;
    this.menuActivityTabs = menuActivityTabs;
    this.menuActivityToolbar = menuActivityToolbar;
    this.menuActivityViewpager = menuActivityViewpager;
    this.slider = slider;
    this.tvBadgeCart = tvBadgeCart;
    this.tvBadgeMessages = tvBadgeMessages;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below lets parent supply layout params while
    // attachment stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.menu_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in the order listed, so only the first missing view is named; for example, if
    // both iv_cart and iv_message are absent, the exception names iv_cart and iv_message is never
    // looked up.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns null when no child of the root has this id, and that null
      // triggers the break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself is cast, so a root that is not a
      // CoordinatorLayout fails with ClassCastException instead of the missing-view message.
      CoordinatorLayout clContent = (CoordinatorLayout) rootView;

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      AppCompatImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.menu_activity_search;
      TextView menuActivitySearch = ViewBindings.findChildViewById(rootView, id);
      if (menuActivitySearch == null) {
        break missingId;
      }

      id = R.id.menu_activity_search2;
      TextView menuActivitySearch2 = ViewBindings.findChildViewById(rootView, id);
      if (menuActivitySearch2 == null) {
        break missingId;
      }

      id = R.id.menu_activity_tabs;
      TabLayout menuActivityTabs = ViewBindings.findChildViewById(rootView, id);
      if (menuActivityTabs == null) {
        break missingId;
      }

      id = R.id.menu_activity_toolbar;
      Toolbar menuActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (menuActivityToolbar == null) {
        break missingId;
      }

      id = R.id.menu_activity_viewpager;
      DisableSwipeViewPager menuActivityViewpager = ViewBindings.findChildViewById(rootView, id);
      if (menuActivityViewpager == null) {
        break missingId;
      }

      id = R.id.slider;
      ImageSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_badge_cart;
      AppCompatTextView tvBadgeCart = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCart == null) {
        break missingId;
      }

      id = R.id.tv_badge_messages;
      AppCompatTextView tvBadgeMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeMessages == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root is cast again, giving the same
      // object as clContent.
      return new MenuActivityBinding((CoordinatorLayout) rootView, appBarLayout, clContent,
          collapsingToolbar, ivCart, ivMessage, menuActivitySearch, menuActivitySearch2,
          menuActivityTabs, menuActivityToolbar, menuActivityViewpager, slider, tvBadgeCart,
          tvBadgeMessages);
    }
    // getResourceName turns the numeric id held at the break into its readable package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no catch clause and the failure
    // propagates unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
