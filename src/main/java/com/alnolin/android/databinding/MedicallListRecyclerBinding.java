/*
 * Gives typed, non-null references to the views of the medicall_list_recycler layout, whose root
 * is a RelativeLayout. inflate builds it and passes the root to bind, or bind is applied to an
 * existing tree. bind takes container from the root itself, then checks six child IDs in order and
 * throws, naming the first one missing.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class MedicallListRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView: bind takes it from the root itself rather than from a
   * lookup, so container and getRoot() are always identical.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView imageViewContainer;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDoctor;

  @NonNull
  public final TextView textViewPlaceholder;

  @NonNull
  public final TextView textViewStatus;

  private MedicallListRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView imageView,
      @NonNull CardView imageViewContainer, @NonNull TextView textViewDate,
      @NonNull TextView textViewDoctor, @NonNull TextView textViewPlaceholder,
      @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.textViewDate = textViewDate;
    this.textViewDoctor = textViewDoctor;
    this.textViewPlaceholder = textViewPlaceholder;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicallListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicallListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added through addView when attachToParent is true;
    // passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.medicall_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicallListRecyclerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // rootView is cast here before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once, not a missing-view message; unlike the other bindings,
      // container needs no ID check.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      CardView imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDoctor;
      TextView textViewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoctor == null) {
        break missingId;
      }

      id = R.id.textViewPlaceholder;
      TextView textViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView is cast again, which cannot fail
      // after the cast at the start of the block.
      return new MedicallListRecyclerBinding((RelativeLayout) rootView, container, imageView,
          imageViewContainer, textViewDate, textViewDoctor, textViewPlaceholder, textViewStatus);
    }
    // id still holds the ID searched last, so the message names the first view not found: for
    // example textViewDate if it and textViewStatus are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
