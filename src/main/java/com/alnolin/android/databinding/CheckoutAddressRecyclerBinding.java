/*
 * Gives typed access to the views of the checkout_address_recycler layout. inflate builds the view
 * tree from that layout and hands it to bind, which looks up five required descendants by id and
 * stores them, with the RelativeLayout root, in final fields. bind can also be called directly on
 * a tree inflated elsewhere. A lookup that finds nothing stops construction with a
 * NullPointerException naming that id, so a returned binding has every field set.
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

public final class CheckoutAddressRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkoutAlamatRecyclerAddress;

  @NonNull
  public final LinearLayout checkoutAlamatRecyclerButton;

  @NonNull
  public final LinearLayout checkoutAlamatRecyclerContainer;

  @NonNull
  public final TextView checkoutAlamatRecyclerLabel;

  @NonNull
  public final TextView checkoutAlamatRecyclerName;

  private CheckoutAddressRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkoutAlamatRecyclerAddress,
      @NonNull LinearLayout checkoutAlamatRecyclerButton,
      @NonNull LinearLayout checkoutAlamatRecyclerContainer,
      @NonNull TextView checkoutAlamatRecyclerLabel, @NonNull TextView checkoutAlamatRecyclerName) {
    this.rootView = rootView;
    this.checkoutAlamatRecyclerAddress = checkoutAlamatRecyclerAddress;
    this.checkoutAlamatRecyclerButton = checkoutAlamatRecyclerButton;
    this.checkoutAlamatRecyclerContainer = checkoutAlamatRecyclerContainer;
    this.checkoutAlamatRecyclerLabel = checkoutAlamatRecyclerLabel;
    this.checkoutAlamatRecyclerName = checkoutAlamatRecyclerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when a parent is available.
   */
  @NonNull
  public static CheckoutAddressRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutAddressRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so that the root's layout
    // params are built for it, and attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_address_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutAddressRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.checkout_alamat_recycler_address;
      TextView checkoutAlamatRecyclerAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAlamatRecyclerAddress == null) {
        break missingId;
      }

      id = R.id.checkout_alamat_recycler_button;
      LinearLayout checkoutAlamatRecyclerButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAlamatRecyclerButton == null) {
        break missingId;
      }

      id = R.id.checkout_alamat_recycler_container;
      LinearLayout checkoutAlamatRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAlamatRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.checkout_alamat_recycler_label;
      TextView checkoutAlamatRecyclerLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAlamatRecyclerLabel == null) {
        break missingId;
      }

      id = R.id.checkout_alamat_recycler_name;
      TextView checkoutAlamatRecyclerName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAlamatRecyclerName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new CheckoutAddressRecyclerBinding((RelativeLayout) rootView,
          checkoutAlamatRecyclerAddress, checkoutAlamatRecyclerButton,
          checkoutAlamatRecyclerContainer, checkoutAlamatRecyclerLabel,
          checkoutAlamatRecyclerName);
    }
    // Turns the failing id into its full resource name, so a missing address view gives a message
    // ending in com.alnolin.android:id/checkout_alamat_recycler_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
