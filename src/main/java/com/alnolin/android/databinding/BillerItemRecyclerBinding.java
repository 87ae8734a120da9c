/*
 * Gives typed access to the views of the biller_item_recycler layout: a RelativeLayout root with a
 * LinearLayout container and three TextViews for a title, a price and a note. The inflate
 * overloads build the tree and pass its root to bind, which finds all four children by ID and
 * hands them to the private constructor, so each field is set once and is never null.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class BillerItemRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout billerItemContainer;

  @NonNull
  public final TextView billerItemNote;

  @NonNull
  public final TextView billerItemPrice;

  @NonNull
  public final TextView billerItemTitle;

  private BillerItemRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout billerItemContainer, @NonNull TextView billerItemNote,
      @NonNull TextView billerItemPrice, @NonNull TextView billerItemTitle) {
    this.rootView = rootView;
    this.billerItemContainer = billerItemContainer;
    this.billerItemNote = billerItemNote;
    this.billerItemPrice = billerItemPrice;
    this.billerItemTitle = billerItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillerItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillerItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only supplies layout parameters; when
    // attachToParent is true, addView runs on the parent and needs it non-null.
    View root = inflater.inflate(R.layout.biller_item_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillerItemRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in the order container, note, price, title, so when more than one view is
    // missing the container is reported first.
    missingId: {
      id = R.id.biller_item_container;
      LinearLayout billerItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (billerItemContainer == null) {
        break missingId;
      }

      id = R.id.biller_item_note;
      TextView billerItemNote = ViewBindings.findChildViewById(rootView, id);
      if (billerItemNote == null) {
        break missingId;
      }

      id = R.id.biller_item_price;
      TextView billerItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (billerItemPrice == null) {
        break missingId;
      }

      id = R.id.biller_item_title;
      TextView billerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (billerItemTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new BillerItemRecyclerBinding((RelativeLayout) rootView, billerItemContainer,
          billerItemNote, billerItemPrice, billerItemTitle);
    }
    // The ID left in id names the first view not found; if only the price text is missing, the
    // message ends with the resource name of biller_item_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
