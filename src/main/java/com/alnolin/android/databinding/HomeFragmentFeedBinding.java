/*
 * Binds layout home_fragment_feed: a RelativeLayout root with six required children, namely two
 * RelativeLayouts, a ProgressBar, a FrameLayout, a LinearLayout and a RecyclerView. Both inflate
 * methods hand the new root to bind, which can also be called directly on a tree that already
 * exists. bind searches for the children by id in a fixed order and constructs the binding only
 * when all are present. Otherwise it throws with the resource name of the first id not found.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class HomeFragmentFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * homeFragmentFeedDefault and homeFragmentFeedReload are both RelativeLayout. If the layout
   * swaps their ids, bind still succeeds, with each field pointing at the other view.
   */
  @NonNull
  public final RelativeLayout homeFragmentFeedDefault;

  @NonNull
  public final ProgressBar homeFragmentFeedLoadMore;

  @NonNull
  public final FrameLayout homeFragmentFeedMain;

  @NonNull
  public final LinearLayout homeFragmentFeedNoResultLayout;

  @NonNull
  public final RecyclerView homeFragmentFeedRecycler;

  @NonNull
  public final RelativeLayout homeFragmentFeedReload;

  /**
   * Private; bind is the single entry point, and it passes only children it has checked for null.
   */
  private HomeFragmentFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeFragmentFeedDefault,
      @NonNull ProgressBar homeFragmentFeedLoadMore, @NonNull FrameLayout homeFragmentFeedMain,
      @NonNull LinearLayout homeFragmentFeedNoResultLayout,
      @NonNull RecyclerView homeFragmentFeedRecycler,
      @NonNull RelativeLayout homeFragmentFeedReload) {
    this.rootView = rootView;
    this.homeFragmentFeedDefault = homeFragmentFeedDefault;
    this.homeFragmentFeedLoadMore = homeFragmentFeedLoadMore;
    this.homeFragmentFeedMain = homeFragmentFeedMain;
    this.homeFragmentFeedNoResultLayout = homeFragmentFeedNoResultLayout;
    this.homeFragmentFeedRecycler = homeFragmentFeedRecycler;
    this.homeFragmentFeedReload = homeFragmentFeedReload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent only helps build layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.home_fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentFeedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.home_fragment_feed_default;
      // Each lookup is typed. A child with this id but another class throws ClassCastException
      // instead of the missing-view exception.
      RelativeLayout homeFragmentFeedDefault = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentFeedDefault == null) {
        break missingId;
      }

      id = R.id.home_fragment_feed_load_more;
      ProgressBar homeFragmentFeedLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentFeedLoadMore == null) {
        break missingId;
      }

      id = R.id.home_fragment_feed_main;
      FrameLayout homeFragmentFeedMain = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentFeedMain == null) {
        break missingId;
      }

      id = R.id.home_fragment_feed_no_result_layout;
      LinearLayout homeFragmentFeedNoResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentFeedNoResultLayout == null) {
        break missingId;
      }

      id = R.id.home_fragment_feed_recycler;
      RecyclerView homeFragmentFeedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentFeedRecycler == null) {
        break missingId;
      }

      id = R.id.home_fragment_feed_reload;
      RelativeLayout homeFragmentFeedReload = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentFeedReload == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; other root types throw
      // ClassCastException here.
      return new HomeFragmentFeedBinding((RelativeLayout) rootView, homeFragmentFeedDefault,
          homeFragmentFeedLoadMore, homeFragmentFeedMain, homeFragmentFeedNoResultLayout,
          homeFragmentFeedRecycler, homeFragmentFeedReload);
    }
    // Only a break reaches this line, so id is the first id that failed. Example: with only
    // home_fragment_feed_recycler missing, the five earlier lookups pass, and the message names
    // home_fragment_feed_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
