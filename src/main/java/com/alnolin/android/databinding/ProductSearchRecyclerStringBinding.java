/*
 * Binds the product_search_recycler_string layout, a LinearLayout root holding two image views, a
 * RelativeLayout and two text views. inflate creates the tree and hands its root to bind. bind
 * finds the five children by ID in a fixed order and stops at the first one that is absent,
 * reporting its resource name. Only when all five are found does the private constructor store
 * them in final fields, so every public field of an instance is non-null and lies inside the view
 * getRoot returns.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProductSearchRecyclerStringBinding implements ViewBinding {
  /**
   * Set only from bind's cast, so it is always the same view bind was called with.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productSearchRecyclerDeleteButton;

  @NonNull
  public final ImageView productSearchRecyclerStringIconHistory;

  @NonNull
  public final RelativeLayout productSearchRecyclerStringItem;

  @NonNull
  public final TextView productSearchRecyclerStringMaintext;

  @NonNull
  public final TextView productSearchRecyclerStringTitle;

  /**
   * Private, so instances come only from bind, after each of the five views has passed its null
   * check.
   */
  private ProductSearchRecyclerStringBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productSearchRecyclerDeleteButton,
      @NonNull ImageView productSearchRecyclerStringIconHistory,
      @NonNull RelativeLayout productSearchRecyclerStringItem,
      @NonNull TextView productSearchRecyclerStringMaintext,
      @NonNull TextView productSearchRecyclerStringTitle) {
    this.rootView = rootView;
    this.productSearchRecyclerDeleteButton = productSearchRecyclerDeleteButton;
    this.productSearchRecyclerStringIconHistory = productSearchRecyclerStringIconHistory;
    this.productSearchRecyclerStringItem = productSearchRecyclerStringItem;
    this.productSearchRecyclerStringMaintext = productSearchRecyclerStringMaintext;
    this.productSearchRecyclerStringTitle = productSearchRecyclerStringTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchRecyclerStringBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching. The root then gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSearchRecyclerStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. When attachToParent is true, addView
    // needs a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.product_search_recycler_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSearchRecyclerStringBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and its ID is reported.
    int id;
    missingId: {
      // The delete button is looked up first. If it and the title are both missing, id still holds
      // product_search_recycler_delete_button when the block is left, so that is the name
      // reported.
      id = R.id.product_search_recycler_delete_button;
      ImageView productSearchRecyclerDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (productSearchRecyclerDeleteButton == null) {
        break missingId;
      }

      id = R.id.product_search_recycler_string_icon_history;
      ImageView productSearchRecyclerStringIconHistory = ViewBindings.findChildViewById(rootView, id);
      if (productSearchRecyclerStringIconHistory == null) {
        break missingId;
      }

      id = R.id.product_search_recycler_string_item;
      RelativeLayout productSearchRecyclerStringItem = ViewBindings.findChildViewById(rootView, id);
      if (productSearchRecyclerStringItem == null) {
        break missingId;
      }

      id = R.id.product_search_recycler_string_maintext;
      TextView productSearchRecyclerStringMaintext = ViewBindings.findChildViewById(rootView, id);
      if (productSearchRecyclerStringMaintext == null) {
        break missingId;
      }

      id = R.id.product_search_recycler_string_title;
      TextView productSearchRecyclerStringTitle = ViewBindings.findChildViewById(rootView, id);
      if (productSearchRecyclerStringTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast needs the layout root to be a
      // LinearLayout.
      return new ProductSearchRecyclerStringBinding((LinearLayout) rootView,
          productSearchRecyclerDeleteButton, productSearchRecyclerStringIconHistory,
          productSearchRecyclerStringItem, productSearchRecyclerStringMaintext,
          productSearchRecyclerStringTitle);
    }
    // Converts the numeric ID held in id into its resource name so the message shows which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
