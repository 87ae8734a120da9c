/*
 * Binds the history_refund_fragment layout to typed references for its root ConstraintLayout and
 * ten child views, among them a RecyclerView, a SwipeRefreshLayout and separate loading, reload
 * and no-result containers. Both inflate methods end in bind, which can also take a view inflated
 * elsewhere. bind looks up the children by id in a fixed order, stops at the first one it cannot
 * find and throws with that id's resource name. It builds the binding only when all ten are found.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class HistoryRefundFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the given root to ConstraintLayout to
   * fill this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBelanja;

  @NonNull
  public final ImageView ivNoResult1;

  @NonNull
  public final ImageView ivNoResult2;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ConstraintLayout noResultLayout;

  @NonNull
  public final ProgressBar productListActivityLoadMore;

  @NonNull
  public final RecyclerView refundFragmentRecycler;

  @NonNull
  public final LinearLayout reloadLayout;

  @NonNull
  public final SwipeRefreshLayout swipeMainLayout;

  @NonNull
  public final TextView tvNoResult;

  /**
   * Private, so bind is the only way to build an instance; every argument has already been checked
   * for null there.
   */
  private HistoryRefundFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBelanja, @NonNull ImageView ivNoResult1, @NonNull ImageView ivNoResult2,
      @NonNull RelativeLayout loadingLayout, @NonNull ConstraintLayout noResultLayout,
      @NonNull ProgressBar productListActivityLoadMore,
      @NonNull RecyclerView refundFragmentRecycler, @NonNull LinearLayout reloadLayout,
      @NonNull SwipeRefreshLayout swipeMainLayout, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.buttonBelanja = buttonBelanja;
    this.ivNoResult1 = ivNoResult1;
    this.ivNoResult2 = ivNoResult2;
    this.loadingLayout = loadingLayout;
    this.noResultLayout = noResultLayout;
    this.productListActivityLoadMore = productListActivityLoadMore;
    this.refundFragmentRecycler = refundFragmentRecycler;
    this.reloadLayout = reloadLayout;
    this.swipeMainLayout = swipeMainLayout;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryRefundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root keeps whatever layout params
    // the inflater gives a view that has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRefundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take the parent's layout params
    // while staying detached until the optional addView below.
    View root = inflater.inflate(R.layout.history_refund_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRefundFragmentBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block, so the id of the failed lookup is still known after a break.
    int id;
    missingId: {
      id = R.id.buttonBelanja;
      Button buttonBelanja = ViewBindings.findChildViewById(rootView, id);
      if (buttonBelanja == null) {
        break missingId;
      }

      id = R.id.ivNoResult1;
      ImageView ivNoResult1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResult1 == null) {
        break missingId;
      }

      id = R.id.ivNoResult2;
      ImageView ivNoResult2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResult2 == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.noResultLayout;
      ConstraintLayout noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.product_list_activity_load_more;
      ProgressBar productListActivityLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLoadMore == null) {
        break missingId;
      }

      // Example: if the six lookups before this one succeed but refund_fragment_recycler is
      // absent, the break leaves id at R.id.refund_fragment_recycler, and the exception names that
      // id.
      id = R.id.refund_fragment_recycler;
      RecyclerView refundFragmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (refundFragmentRecycler == null) {
        break missingId;
      }

      id = R.id.reloadLayout;
      LinearLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.swipeMainLayout;
      SwipeRefreshLayout swipeMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMainLayout == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Runs only when none of the ten lookups broke out; rootView must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new HistoryRefundFragmentBinding((ConstraintLayout) rootView, buttonBelanja, ivNoResult1,
          ivNoResult2, loadingLayout, noResultLayout, productListActivityLoadMore,
          refundFragmentRecycler, reloadLayout, swipeMainLayout, tvNoResult);
    }
    // Converts the failed numeric id into its resource name for the message; an id with no
    // resource makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
