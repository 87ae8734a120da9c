/*
 * Binds the profile_address_fragment layout, a ConstraintLayout root holding an add button and a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind finds both children by
 * ID, or throws naming the first one missing. Both fields of an instance are therefore non-null
 * and sit inside the root getRoot returns.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProfileAddressFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddAddress;

  @NonNull
  public final RecyclerView rvAddress;

  private ProfileAddressFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddAddress, @NonNull RecyclerView rvAddress) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.rvAddress = rvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's own layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView below. Inflating with false
    // keeps the layout root as the view that bind receives.
    View root = inflater.inflate(R.layout.profile_address_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAddressFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and its ID is reported.
    int id;
    missingId: {
      // If btnAddAddress is missing, the lookup stops here and rvAddress is never checked.
      id = R.id.btnAddAddress;
      Button btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.rvAddress;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ProfileAddressFragmentBinding((ConstraintLayout) rootView, btnAddAddress,
          rvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
