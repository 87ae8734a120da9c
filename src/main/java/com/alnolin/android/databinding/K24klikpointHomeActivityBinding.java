/*
 * Gives typed access to the views of one inflated layout under a LinearLayout root: five image
 * views, three RelativeLayouts, two text views, and an AppBarLayout, CollapsingToolbarLayout,
 * TabLayout, ViewPager, NestedScrollView, FrameLayout and LinearLayout. inflate builds the tree
 * from the layout resource and passes its root to bind, and bind can also be called on a tree the
 * caller already holds. bind looks up each view by id in a fixed order and constructs an instance
 * only when all seventeen are found. Otherwise it throws, naming the first id whose lookup
 * returned null.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;

/**
 * Only bind creates instances, through the private constructor, and every field is final, so the
 * references never change after bind returns.
 */
public final class K24klikpointHomeActivityBinding implements ViewBinding {
  /**
   * The root is never looked up by id. bind only casts it, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBtnBack;

  @NonNull
  public final AppBarLayout k24klikpointHomeAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout k24klikpointHomeCollapsingToolbarLayout;

  @NonNull
  public final ImageView k24klikpointHomeImageMenu1;

  @NonNull
  public final ImageView k24klikpointHomeImageMenu2;

  @NonNull
  public final ImageView k24klikpointHomeImageMenu3;

  @NonNull
  public final ImageView k24klikpointHomeImageMenu4;

  @NonNull
  public final RelativeLayout k24klikpointHomeLayoutHeader;

  @NonNull
  public final LinearLayout k24klikpointHomeLayoutPoint;

  @NonNull
  public final FrameLayout k24klikpointHomeLayoutTab;

  @NonNull
  public final NestedScrollView k24klikpointHomeScrollMain;

  @NonNull
  public final TabLayout k24klikpointHomeTablayout;

  @NonNull
  public final TextView k24klikpointHomeText;

  @NonNull
  public final TextView k24klikpointHomeTextPointShowMore;

  @NonNull
  public final ViewPager k24klikpointHomeViewpager;

  @NonNull
  public final RelativeLayout rlPointGame;

  @NonNull
  public final RelativeLayout rlPointSK;

  /**
   * Takes the views in the order bind resolves them, with the root first. The arguments are stored
   * as given, with no checks of their own.
   */
  private K24klikpointHomeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icBtnBack, @NonNull AppBarLayout k24klikpointHomeAppBarLayout,
      @NonNull CollapsingToolbarLayout k24klikpointHomeCollapsingToolbarLayout,
      @NonNull ImageView k24klikpointHomeImageMenu1, @NonNull ImageView k24klikpointHomeImageMenu2,
      @NonNull ImageView k24klikpointHomeImageMenu3, @NonNull ImageView k24klikpointHomeImageMenu4,
      @NonNull RelativeLayout k24klikpointHomeLayoutHeader,
      @NonNull LinearLayout k24klikpointHomeLayoutPoint,
      @NonNull FrameLayout k24klikpointHomeLayoutTab,
      @NonNull NestedScrollView k24klikpointHomeScrollMain,
      @NonNull TabLayout k24klikpointHomeTablayout, @NonNull TextView k24klikpointHomeText,
      @NonNull TextView k24klikpointHomeTextPointShowMore,
      @NonNull ViewPager k24klikpointHomeViewpager, @NonNull RelativeLayout rlPointGame,
      @NonNull RelativeLayout rlPointSK) {
    this.rootView = rootView;
    this.icBtnBack = icBtnBack;
    this.k24klikpointHomeAppBarLayout = k24klikpointHomeAppBarLayout;
    this.k24klikpointHomeCollapsingToolbarLayout = k24klikpointHomeCollapsingToolbarLayout;
    this.k24klikpointHomeImageMenu1 = k24klikpointHomeImageMenu1;
    this.k24klikpointHomeImageMenu2 = k24klikpointHomeImageMenu2;
    this.k24klikpointHomeImageMenu3 = k24klikpointHomeImageMenu3;
    this.k24klikpointHomeImageMenu4 = k24klikpointHomeImageMenu4;
    this.k24klikpointHomeLayoutHeader = k24klikpointHomeLayoutHeader;
    this.k24klikpointHomeLayoutPoint = k24klikpointHomeLayoutPoint;
    this.k24klikpointHomeLayoutTab = k24klikpointHomeLayoutTab;
    this.k24klikpointHomeScrollMain = k24klikpointHomeScrollMain;
    this.k24klikpointHomeTablayout = k24klikpointHomeTablayout;
    this.k24klikpointHomeText = k24klikpointHomeText;
    this.k24klikpointHomeTextPointShowMore = k24klikpointHomeTextPointShowMore;
    this.k24klikpointHomeViewpager = k24klikpointHomeViewpager;
    this.rlPointGame = rlPointGame;
    this.rlPointSK = rlPointSK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static K24klikpointHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static K24klikpointHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. A non-null parent still supplies the root's
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.k24klikpoint_home_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the lookups search the same tree in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static K24klikpointHomeActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The single id variable is overwritten before each lookup, so when a null result breaks out,
    // it holds exactly the id that failed.
    missingId: {
      id = R.id.ic_btn_back;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException rather than the missing-view
      // error.
      ImageView icBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (icBtnBack == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_app_bar_layout;
      AppBarLayout k24klikpointHomeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeAppBarLayout == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_collapsing_toolbar_layout;
      // Order matters only for the report. With both the collapsing toolbar and the tab layout
      // missing, the break here leaves id at the collapsing toolbar id, and the later lookup never
      // runs.
      CollapsingToolbarLayout k24klikpointHomeCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_image_menu1;
      ImageView k24klikpointHomeImageMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeImageMenu1 == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_image_menu2;
      ImageView k24klikpointHomeImageMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeImageMenu2 == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_image_menu3;
      ImageView k24klikpointHomeImageMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeImageMenu3 == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_image_menu4;
      ImageView k24klikpointHomeImageMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeImageMenu4 == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_layout_header;
      RelativeLayout k24klikpointHomeLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeLayoutHeader == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_layout_point;
      LinearLayout k24klikpointHomeLayoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeLayoutPoint == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_layout_tab;
      FrameLayout k24klikpointHomeLayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeLayoutTab == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_scroll_main;
      NestedScrollView k24klikpointHomeScrollMain = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeScrollMain == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_tablayout;
      TabLayout k24klikpointHomeTablayout = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeTablayout == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_text;
      TextView k24klikpointHomeText = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeText == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_text_point_show_more;
      TextView k24klikpointHomeTextPointShowMore = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeTextPointShowMore == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_home_viewpager;
      ViewPager k24klikpointHomeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHomeViewpager == null) {
        break missingId;
      }

      id = R.id.rlPointGame;
      RelativeLayout rlPointGame = ViewBindings.findChildViewById(rootView, id);
      if (rlPointGame == null) {
        break missingId;
      }

      id = R.id.rlPointSK;
      // Last lookup: if this one fails, every earlier view was found, and the message names
      // rlPointSK.
      RelativeLayout rlPointSK = ViewBindings.findChildViewById(rootView, id);
      if (rlPointSK == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has passed. So a root of
      // another type that is also missing a child reports the missing id instead of a
      // ClassCastException.
      return new K24klikpointHomeActivityBinding((LinearLayout) rootView, icBtnBack,
          k24klikpointHomeAppBarLayout, k24klikpointHomeCollapsingToolbarLayout,
          k24klikpointHomeImageMenu1, k24klikpointHomeImageMenu2, k24klikpointHomeImageMenu3,
          k24klikpointHomeImageMenu4, k24klikpointHomeLayoutHeader, k24klikpointHomeLayoutPoint,
          k24klikpointHomeLayoutTab, k24klikpointHomeScrollMain, k24klikpointHomeTablayout,
          k24klikpointHomeText, k24klikpointHomeTextPointShowMore, k24klikpointHomeViewpager,
          rlPointGame, rlPointSK);
    }
    // Reached only by a break; getResourceName maps the numeric id to its resource name for the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
