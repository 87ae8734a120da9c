/*
 * Gives typed access to the detail_pesan_recycler layout: a RelativeLayout root holding a nested
 * RelativeLayout and three TextViews. inflate builds the tree and forwards its root to bind. bind
 * finds the date, layout, text and time views in that order and creates an instance only when all
 * four exist. Otherwise it throws a NullPointerException with the first missing id's resource
 * name.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class DetailPesanRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailPesanDate;

  /**
   * A child RelativeLayout below the root, not the root itself, which is reachable only through
   * getRoot.
   */
  @NonNull
  public final RelativeLayout detailPesanLayout;

  @NonNull
  public final TextView detailPesanText;

  @NonNull
  public final TextView detailPesanTime;

  private DetailPesanRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailPesanDate, @NonNull RelativeLayout detailPesanLayout,
      @NonNull TextView detailPesanText, @NonNull TextView detailPesanTime) {
    this.rootView = rootView;
    this.detailPesanDate = detailPesanDate;
    this.detailPesanLayout = detailPesanLayout;
    this.detailPesanText = detailPesanText;
    this.detailPesanTime = detailPesanTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPesanRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied; use the three-argument form
    // with the intended parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPesanRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the root, not the parent, comes back for bind; parent still supplies
    // LayoutParams, and addView below attaches the root on request.
    View root = inflater.inflate(R.layout.detail_pesan_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPesanRecyclerBinding bind(@NonNull View rootView) {
    // Kept in step with each lookup so a break leaves it naming the absent view.
    int id;
    missingId: {
      // Checked first, so when date and time are both absent only detail_pesan_date is reported.
      id = R.id.detail_pesan_date;
      TextView detailPesanDate = ViewBindings.findChildViewById(rootView, id);
      if (detailPesanDate == null) {
        break missingId;
      }

      id = R.id.detail_pesan_layout;
      RelativeLayout detailPesanLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailPesanLayout == null) {
        break missingId;
      }

      id = R.id.detail_pesan_text;
      TextView detailPesanText = ViewBindings.findChildViewById(rootView, id);
      if (detailPesanText == null) {
        break missingId;
      }

      id = R.id.detail_pesan_time;
      TextView detailPesanTime = ViewBindings.findChildViewById(rootView, id);
      if (detailPesanTime == null) {
        break missingId;
      }

      // Needs rootView to be a RelativeLayout; any other root class throws ClassCastException
      // here.
      return new DetailPesanRecyclerBinding((RelativeLayout) rootView, detailPesanDate,
          detailPesanLayout, detailPesanText, detailPesanTime);
    }
    // If the time view is absent, the message reads "Missing required view with ID:
    // com.alnolin.android:id/detail_pesan_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
