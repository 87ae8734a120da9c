/*
 * Binds the bantuan_list_activity layout: a LinearLayout root containing a RelativeLayout, a
 * RecyclerView and a SwipeRefreshLayout, each found by id. inflate builds the tree and hands the
 * root to bind. bind checks the three children in order. It either constructs the binding with all
 * of them, or stops at the first missing one and throws a NullPointerException carrying its
 * resource name. After a successful return, every field is non-null.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class BantuanListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bantuanListActivityLayoutDefault;

  @NonNull
  public final RecyclerView bantuanListActivityRecycler;

  @NonNull
  public final SwipeRefreshLayout bantuanListActivitySwipe;

  /**
   * Private, so bind is the only caller, and it passes references it has already checked.
   */
  private BantuanListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bantuanListActivityLayoutDefault,
      @NonNull RecyclerView bantuanListActivityRecycler,
      @NonNull SwipeRefreshLayout bantuanListActivitySwipe) {
    this.rootView = rootView;
    this.bantuanListActivityLayoutDefault = bantuanListActivityLayoutDefault;
    this.bantuanListActivityRecycler = bantuanListActivityRecycler;
    this.bantuanListActivitySwipe = bantuanListActivitySwipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BantuanListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BantuanListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root rather than the parent. The parent
    // is still given so that layout parameters are created for the root.
    View root = inflater.inflate(R.layout.bantuan_list_activity, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BantuanListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Example: if the first two views are found but the SwipeRefreshLayout is not, id ends as
    // bantuan_list_activity_swipe and the message names that resource.
    missingId: {
      id = R.id.bantuan_list_activity_layout_default;
      RelativeLayout bantuanListActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (bantuanListActivityLayoutDefault == null) {
        break missingId;
      }

      id = R.id.bantuan_list_activity_recycler;
      RecyclerView bantuanListActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bantuanListActivityRecycler == null) {
        break missingId;
      }

      id = R.id.bantuan_list_activity_swipe;
      SwipeRefreshLayout bantuanListActivitySwipe = ViewBindings.findChildViewById(rootView, id);
      if (bantuanListActivitySwipe == null) {
        break missingId;
      }

      return new BantuanListActivityBinding((LinearLayout) rootView,
          bantuanListActivityLayoutDefault, bantuanListActivityRecycler, bantuanListActivitySwipe);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
