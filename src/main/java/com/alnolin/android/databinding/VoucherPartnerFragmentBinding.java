/*
 * Binds the voucher_partner_fragment layout, a RelativeLayout root with a TextView and a
 * RecyclerView, to typed fields. Inflation goes through the two inflate overloads, and every path
 * ends in bind. bind looks up the TextView first and then the RecyclerView, and builds the binding
 * only when both exist. Otherwise it throws naming the first missing ID.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class VoucherPartnerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView voucherPartnerFragmentEmpty;

  @NonNull
  public final RecyclerView voucherPartnerFragmentRecycler;

  /**
   * Private, so every instance comes from bind with both child views already resolved and
   * non-null.
   */
  private VoucherPartnerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView voucherPartnerFragmentEmpty,
      @NonNull RecyclerView voucherPartnerFragmentRecycler) {
    this.rootView = rootView;
    this.voucherPartnerFragmentEmpty = voucherPartnerFragmentEmpty;
    this.voucherPartnerFragmentRecycler = voucherPartnerFragmentRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherPartnerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherPartnerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root instead of parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.voucher_partner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherPartnerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the recycler, so when both views are missing the exception names
      // voucher_partner_fragment_empty.
      id = R.id.voucher_partner_fragment_empty;
      TextView voucherPartnerFragmentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (voucherPartnerFragmentEmpty == null) {
        break missingId;
      }

      id = R.id.voucher_partner_fragment_recycler;
      // Overwriting id before this lookup is what makes a failure here report the recycler's ID
      // rather than the earlier one.
      RecyclerView voucherPartnerFragmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (voucherPartnerFragmentRecycler == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type would throw
      // ClassCastException here.
      return new VoucherPartnerFragmentBinding((RelativeLayout) rootView,
          voucherPartnerFragmentEmpty, voucherPartnerFragmentRecycler);
    }
    // Reached only via break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
