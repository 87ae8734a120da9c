/*
 * Ties the address_checkout_adapter layout to typed fields for seven views. inflate builds the
 * tree and passes its root to bind, which finds six children by id, reuses the root as
 * rlAddressParent, and either returns the binding or throws naming the first id it could not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class AddressCheckoutAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id btnEdit must be a LinearLayout; a view of another type throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final RadioButton rbSelected;

  /**
   * Same object as rootView; bind takes it from the root instead of searching the children.
   */
  @NonNull
  public final ConstraintLayout rlAddressParent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private AddressCheckoutAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnEdit, @NonNull RadioButton rbSelected,
      @NonNull ConstraintLayout rlAddressParent, @NonNull TextView tvAddress,
      @NonNull TextView tvCurrentLocation, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.rbSelected = rbSelected;
    this.rlAddressParent = rlAddressParent;
    this.tvAddress = tvAddress;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressCheckoutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressCheckoutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, is returned, which bind needs;
    // attaching, when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.address_checkout_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCheckoutAdapterBinding bind(@NonNull View rootView) {
    // Any required view that is missing jumps to the error below.
    int id;
    // Each id is stored before its lookup, so a break leaves it naming the missing view; the first
    // miss ends the search, so only one id is ever reported.
    missingId: {
      id = R.id.btnEdit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.rbSelected;
      RadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, before tvAddress is
      // looked up.
      ConstraintLayout rlAddressParent = (ConstraintLayout) rootView;

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCurrentLocation;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new AddressCheckoutAdapterBinding((ConstraintLayout) rootView, btnEdit, rbSelected,
          rlAddressParent, tvAddress, tvCurrentLocation, tvName, tvPhone);
    }
    // getResourceName turns the failing id into its package:id/name form for the message, for
    // example package:id/tvPhone when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
