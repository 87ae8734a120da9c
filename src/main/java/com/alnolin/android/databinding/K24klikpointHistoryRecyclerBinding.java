/*
 * Gives typed access to the views of an inflated list row: an image, four text views and a
 * LinearLayout, all below a RelativeLayout root. Callers either call inflate, which builds the
 * tree from the layout resource and hands it to bind, or call bind on a tree they already hold.
 * bind resolves each view by id and builds an instance only when every lookup succeeds; otherwise
 * it throws. Every reference is final, so an instance stays tied to the one tree it was bound
 * from.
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

/**
 * The constructor is private, so bind is the only way an instance is made.
 */
public final class K24klikpointHistoryRecyclerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object both here and as mainLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView k24klikpointHistoryRecyclerImage;

  @NonNull
  public final TextView k24klikpointHistoryRecyclerTextAmount;

  @NonNull
  public final TextView k24klikpointHistoryRecyclerTextDate;

  @NonNull
  public final TextView k24klikpointHistoryRecyclerTextDescription;

  @NonNull
  public final TextView k24klikpointHistoryRecyclerTextHeader;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout test;

  private K24klikpointHistoryRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView k24klikpointHistoryRecyclerImage,
      @NonNull TextView k24klikpointHistoryRecyclerTextAmount,
      @NonNull TextView k24klikpointHistoryRecyclerTextDate,
      @NonNull TextView k24klikpointHistoryRecyclerTextDescription,
      @NonNull TextView k24klikpointHistoryRecyclerTextHeader,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout test) {
    this.rootView = rootView;
    this.k24klikpointHistoryRecyclerImage = k24klikpointHistoryRecyclerImage;
    this.k24klikpointHistoryRecyclerTextAmount = k24klikpointHistoryRecyclerTextAmount;
    this.k24klikpointHistoryRecyclerTextDate = k24klikpointHistoryRecyclerTextDate;
    this.k24klikpointHistoryRecyclerTextDescription = k24klikpointHistoryRecyclerTextDescription;
    this.k24klikpointHistoryRecyclerTextHeader = k24klikpointHistoryRecyclerTextHeader;
    this.mainLayout = mainLayout;
    this.test = test;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static K24klikpointHistoryRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static K24klikpointHistoryRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A non-null parent still supplies the root's
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.k24klikpoint_history_recycler, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static K24klikpointHistoryRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the earliest is named:
    // if both the date and header views are absent, id is left at the date id.
    missingId: {
      id = R.id.k24klikpoint_history_recycler_image;
      ImageView k24klikpointHistoryRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryRecyclerImage == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_recycler_text_amount;
      TextView k24klikpointHistoryRecyclerTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryRecyclerTextAmount == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_recycler_text_date;
      TextView k24klikpointHistoryRecyclerTextDate = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryRecyclerTextDate == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_recycler_text_description;
      TextView k24klikpointHistoryRecyclerTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryRecyclerTextDescription == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_recycler_text_header;
      TextView k24klikpointHistoryRecyclerTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryRecyclerTextHeader == null) {
        break missingId;
      }

      // The root is reused as mainLayout with no lookup or null check. A root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.test;
      LinearLayout test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      return new K24klikpointHistoryRecyclerBinding((RelativeLayout) rootView,
          k24klikpointHistoryRecyclerImage, k24klikpointHistoryRecyclerTextAmount,
          k24klikpointHistoryRecyclerTextDate, k24klikpointHistoryRecyclerTextDescription,
          k24klikpointHistoryRecyclerTextHeader, mainLayout, test);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
