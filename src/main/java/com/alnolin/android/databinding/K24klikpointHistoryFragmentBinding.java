/*
 * Gives typed access to the views of the k24klikpoint_history_fragment layout, which has nine
 * required child views, among them filter texts, a RecyclerView and a loading overlay with a
 * ProgressBar. inflate builds the tree and passes its root to bind. bind finds each view by id in
 * a fixed order, throws on the first that is missing, and otherwise calls the private constructor.
 * Every field is final, so one binding belongs to one inflated tree.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class K24klikpointHistoryFragmentBinding implements ViewBinding {
  /**
   * This holds the view given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout k24klikpointHistoryFragmentLayoutMain;

  @NonNull
  public final RecyclerView k24klikpointHistoryFragmentRecyclerMain;

  @NonNull
  public final TextView k24klikpointHistoryFragmentTabEmpty;

  @NonNull
  public final TextView k24klikpointHistoryFragmentTextEmpty;

  @NonNull
  public final TextView k24klikpointHistoryFragmentTextFilterAll;

  @NonNull
  public final TextView k24klikpointHistoryFragmentTextFilterIn;

  @NonNull
  public final TextView k24klikpointHistoryFragmentTextFilterOut;

  /**
   * These two fields come from ids written without the k24klikpoint prefix. They are looked up
   * anywhere under the root, so another view in the subtree with the same id would be returned
   * instead, whichever findChildViewById reaches first.
   */
  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this constructor, after all nine lookups have succeeded, so no field is ever
   * null. The argument order in bind must follow this parameter list.
   */
  private K24klikpointHistoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout k24klikpointHistoryFragmentLayoutMain,
      @NonNull RecyclerView k24klikpointHistoryFragmentRecyclerMain,
      @NonNull TextView k24klikpointHistoryFragmentTabEmpty,
      @NonNull TextView k24klikpointHistoryFragmentTextEmpty,
      @NonNull TextView k24klikpointHistoryFragmentTextFilterAll,
      @NonNull TextView k24klikpointHistoryFragmentTextFilterIn,
      @NonNull TextView k24klikpointHistoryFragmentTextFilterOut,
      @NonNull RelativeLayout layoutLoading, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.k24klikpointHistoryFragmentLayoutMain = k24klikpointHistoryFragmentLayoutMain;
    this.k24klikpointHistoryFragmentRecyclerMain = k24klikpointHistoryFragmentRecyclerMain;
    this.k24klikpointHistoryFragmentTabEmpty = k24klikpointHistoryFragmentTabEmpty;
    this.k24klikpointHistoryFragmentTextEmpty = k24klikpointHistoryFragmentTextEmpty;
    this.k24klikpointHistoryFragmentTextFilterAll = k24klikpointHistoryFragmentTextFilterAll;
    this.k24klikpointHistoryFragmentTextFilterIn = k24klikpointHistoryFragmentTextFilterIn;
    this.k24klikpointHistoryFragmentTextFilterOut = k24klikpointHistoryFragmentTextFilterOut;
    this.layoutLoading = layoutLoading;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static K24klikpointHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static K24klikpointHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from the parent while the
    // call still returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.k24klikpoint_history_fragment, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static K24klikpointHistoryFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.k24klikpoint_history_fragment_layout_main;
      LinearLayout k24klikpointHistoryFragmentLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryFragmentLayoutMain == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_fragment_recycler_main;
      RecyclerView k24klikpointHistoryFragmentRecyclerMain = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryFragmentRecyclerMain == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_fragment_tab_empty;
      TextView k24klikpointHistoryFragmentTabEmpty = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryFragmentTabEmpty == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_fragment_text_empty;
      TextView k24klikpointHistoryFragmentTextEmpty = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryFragmentTextEmpty == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_fragment_text_filter_all;
      TextView k24klikpointHistoryFragmentTextFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryFragmentTextFilterAll == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_fragment_text_filter_in;
      TextView k24klikpointHistoryFragmentTextFilterIn = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryFragmentTextFilterIn == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_fragment_text_filter_out;
      TextView k24klikpointHistoryFragmentTextFilterOut = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryFragmentTextFilterOut == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If the root of the layout is not a LinearLayout, this cast throws ClassCastException after
      // all lookups have passed.
      return new K24klikpointHistoryFragmentBinding((LinearLayout) rootView,
          k24klikpointHistoryFragmentLayoutMain, k24klikpointHistoryFragmentRecyclerMain,
          k24klikpointHistoryFragmentTabEmpty, k24klikpointHistoryFragmentTextEmpty,
          k24klikpointHistoryFragmentTextFilterAll, k24klikpointHistoryFragmentTextFilterIn,
          k24klikpointHistoryFragmentTextFilterOut, layoutLoading, progressBar);
    }
    // The message carries the full resource name, for example com.alnolin.android:id/progressBar
    // when only the ProgressBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
