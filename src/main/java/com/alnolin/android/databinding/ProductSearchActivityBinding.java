/*
 * Turns the product_search_activity layout into typed view references. inflate builds the view
 * tree and hands its root to bind, which looks up eleven child views by ID and passes them, with
 * the root cast to LinearLayout, to the private constructor. An instance therefore exists only
 * once every lookup has succeeded, so all its public fields are non-null and belong to the same
 * tree that getRoot returns. The fields are final and set once, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProductSearchActivityBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. The cast in bind throws ClassCastException before this is set
   * if the layout root is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type comes from the local variable in bind that findChildViewById assigns to, so a
   * different widget class under this ID fails with ClassCastException there.
   */
  @NonNull
  public final TextView btnAllLastSeen;

  @NonNull
  public final Button btnSeeLess;

  @NonNull
  public final Button btnSeeMore;

  @NonNull
  public final RecyclerView productDetailActivityTagRecycler;

  @NonNull
  public final RecyclerView productHistoryRecycler;

  @NonNull
  public final RecyclerView productListActivityRecycler;

  @NonNull
  public final LinearLayout productRekomendasiContainer;

  @NonNull
  public final RecyclerView productSearchActivityRecycler;

  @NonNull
  public final SwipeRefreshLayout productSearchActivitySwipe;

  @NonNull
  public final RelativeLayout progressSearch;

  @NonNull
  public final TextView textLihatKembali;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check.
   */
  private ProductSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAllLastSeen, @NonNull Button btnSeeLess, @NonNull Button btnSeeMore,
      @NonNull RecyclerView productDetailActivityTagRecycler,
      @NonNull RecyclerView productHistoryRecycler,
      @NonNull RecyclerView productListActivityRecycler,
      @NonNull LinearLayout productRekomendasiContainer,
      @NonNull RecyclerView productSearchActivityRecycler,
      @NonNull SwipeRefreshLayout productSearchActivitySwipe,
      @NonNull RelativeLayout progressSearch, @NonNull TextView textLihatKembali) {
    this.rootView = rootView;
    this.btnAllLastSeen = btnAllLastSeen;
    this.btnSeeLess = btnSeeLess;
    this.btnSeeMore = btnSeeMore;
    this.productDetailActivityTagRecycler = productDetailActivityTagRecycler;
    this.productHistoryRecycler = productHistoryRecycler;
    this.productListActivityRecycler = productListActivityRecycler;
    this.productRekomendasiContainer = productRekomendasiContainer;
    this.productSearchActivityRecycler = productSearchActivityRecycler;
    this.productSearchActivitySwipe = productSearchActivitySwipe;
    this.progressSearch = progressSearch;
    this.textLihatKembali = textLihatKembali;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_width and layout_height are not turned into layout
   * params, and nothing is attached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ProductSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root, since passing true
    // would return parent instead. A non-null parent still supplies layout params, and attaching
    // is done by hand below so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.product_search_activity, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these IDs, freshly inflated or already on screen.
   * findChildViewById searches rootView's descendants.
   */
  @NonNull
  public static ProductSearchActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and its ID is reported.
    int id;
    // Lookups run in field order, and id holds the current one when a break fires. If btn_see_less
    // and progress_search are both absent, the exception names btn_see_less.
    missingId: {
      id = R.id.btn_all_last_seen;
      TextView btnAllLastSeen = ViewBindings.findChildViewById(rootView, id);
      if (btnAllLastSeen == null) {
        break missingId;
      }

      id = R.id.btn_see_less;
      Button btnSeeLess = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeLess == null) {
        break missingId;
      }

      id = R.id.btn_see_more;
      Button btnSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_tag_recycler;
      RecyclerView productDetailActivityTagRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTagRecycler == null) {
        break missingId;
      }

      id = R.id.product_history_recycler;
      RecyclerView productHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.product_list_activity_recycler;
      RecyclerView productListActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityRecycler == null) {
        break missingId;
      }

      id = R.id.product_rekomendasi_container;
      LinearLayout productRekomendasiContainer = ViewBindings.findChildViewById(rootView, id);
      if (productRekomendasiContainer == null) {
        break missingId;
      }

      id = R.id.product_search_activity_recycler;
      RecyclerView productSearchActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productSearchActivityRecycler == null) {
        break missingId;
      }

      id = R.id.product_search_activity_swipe;
      SwipeRefreshLayout productSearchActivitySwipe = ViewBindings.findChildViewById(rootView, id);
      if (productSearchActivitySwipe == null) {
        break missingId;
      }

      id = R.id.progress_search;
      RelativeLayout progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.text_lihat_kembali;
      TextView textLihatKembali = ViewBindings.findChildViewById(rootView, id);
      if (textLihatKembali == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new ProductSearchActivityBinding((LinearLayout) rootView, btnAllLastSeen, btnSeeLess,
          btnSeeMore, productDetailActivityTagRecycler, productHistoryRecycler,
          productListActivityRecycler, productRekomendasiContainer, productSearchActivityRecycler,
          productSearchActivitySwipe, progressSearch, textLihatKembali);
    }
    // getResourceName turns the numeric ID back into a readable name ending in id/ and the entry,
    // such as id/text_lihat_kembali, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
