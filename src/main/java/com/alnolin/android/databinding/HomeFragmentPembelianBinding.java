/*
 * Binds layout home_fragment_pembelian: a RelativeLayout root with seven required children,
 * including a RecyclerView, a ProgressBar and a SwipeRefreshLayout. Both inflate methods pass the
 * inflated root to bind, which can also wrap a tree inflated elsewhere. bind looks up the seven
 * children by id in field order and constructs the binding only after every lookup succeeds. The
 * first id not found stops the lookups and is named in a NullPointerException.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class HomeFragmentPembelianBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * homeFragmentPembelianDefault and homeFragmentPembelianReload share the type RelativeLayout, so
   * bind cannot tell them apart except by id.
   */
  @NonNull
  public final RelativeLayout homeFragmentPembelianDefault;

  @NonNull
  public final ProgressBar homeFragmentPembelianLoadMore;

  @NonNull
  public final FrameLayout homeFragmentPembelianMain;

  @NonNull
  public final LinearLayout homeFragmentPembelianNoResultLayout;

  @NonNull
  public final RecyclerView homeFragmentPembelianRecycler;

  @NonNull
  public final RelativeLayout homeFragmentPembelianReload;

  @NonNull
  public final SwipeRefreshLayout homeFragmentPembelianSwipe;

  /**
   * Private; bind is its only caller, and it passes seven children it has already checked for
   * null.
   */
  private HomeFragmentPembelianBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeFragmentPembelianDefault,
      @NonNull ProgressBar homeFragmentPembelianLoadMore,
      @NonNull FrameLayout homeFragmentPembelianMain,
      @NonNull LinearLayout homeFragmentPembelianNoResultLayout,
      @NonNull RecyclerView homeFragmentPembelianRecycler,
      @NonNull RelativeLayout homeFragmentPembelianReload,
      @NonNull SwipeRefreshLayout homeFragmentPembelianSwipe) {
    this.rootView = rootView;
    this.homeFragmentPembelianDefault = homeFragmentPembelianDefault;
    this.homeFragmentPembelianLoadMore = homeFragmentPembelianLoadMore;
    this.homeFragmentPembelianMain = homeFragmentPembelianMain;
    this.homeFragmentPembelianNoResultLayout = homeFragmentPembelianNoResultLayout;
    this.homeFragmentPembelianRecycler = homeFragmentPembelianRecycler;
    this.homeFragmentPembelianReload = homeFragmentPembelianReload;
    this.homeFragmentPembelianSwipe = homeFragmentPembelianSwipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentPembelianBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, so the root is inflated without a container's layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentPembelianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only informs the layout params. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_pembelian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentPembelianBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.home_fragment_pembelian_default;
      // Each local is typed, so a child with this id but a different view class throws
      // ClassCastException before the null check is reached.
      RelativeLayout homeFragmentPembelianDefault = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentPembelianDefault == null) {
        break missingId;
      }

      id = R.id.home_fragment_pembelian_load_more;
      ProgressBar homeFragmentPembelianLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentPembelianLoadMore == null) {
        break missingId;
      }

      id = R.id.home_fragment_pembelian_main;
      FrameLayout homeFragmentPembelianMain = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentPembelianMain == null) {
        break missingId;
      }

      id = R.id.home_fragment_pembelian_no_result_layout;
      LinearLayout homeFragmentPembelianNoResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentPembelianNoResultLayout == null) {
        break missingId;
      }

      id = R.id.home_fragment_pembelian_recycler;
      RecyclerView homeFragmentPembelianRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentPembelianRecycler == null) {
        break missingId;
      }

      id = R.id.home_fragment_pembelian_reload;
      RelativeLayout homeFragmentPembelianReload = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentPembelianReload == null) {
        break missingId;
      }

      // The SwipeRefreshLayout is checked last; if it alone is missing, the six earlier children
      // are found and then dropped when the exception is thrown.
      id = R.id.home_fragment_pembelian_swipe;
      SwipeRefreshLayout homeFragmentPembelianSwipe = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentPembelianSwipe == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException after all seven children were found.
      return new HomeFragmentPembelianBinding((RelativeLayout) rootView, homeFragmentPembelianDefault,
          homeFragmentPembelianLoadMore, homeFragmentPembelianMain, homeFragmentPembelianNoResultLayout,
          homeFragmentPembelianRecycler, homeFragmentPembelianReload, homeFragmentPembelianSwipe);
    }
    // id is the lookup that broke out. Example: if home_fragment_pembelian_main and
    // home_fragment_pembelian_swipe are both missing, the message names only
    // home_fragment_pembelian_main, the third lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
