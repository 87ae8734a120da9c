/*
 * Wraps the views of the voucher_alnolin_fragment layout in one object, so callers reach them
 * through typed fields instead of repeated lookups. Both inflate overloads build the view tree and
 * hand it to bind. bind finds the two children, checks them and is the only caller of the private
 * constructor, so a binding exists only when every field is non-null.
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

/**
 * Binding for voucher_alnolin_fragment. Its RelativeLayout root holds the TextView
 * voucherAlnolinFragmentEmpty and the RecyclerView voucherAlnolinFragmentRecycler, both required.
 */
public final class VoucherAlnolinFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView voucherAlnolinFragmentEmpty;

  @NonNull
  public final RecyclerView voucherAlnolinFragmentRecycler;

  private VoucherAlnolinFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView voucherAlnolinFragmentEmpty,
      @NonNull RecyclerView voucherAlnolinFragmentRecycler) {
    this.rootView = rootView;
    this.voucherAlnolinFragmentEmpty = voucherAlnolinFragmentEmpty;
    this.voucherAlnolinFragmentRecycler = voucherAlnolinFragmentRecycler;
  }

  /**
   * Returns the RelativeLayout that was passed to bind, which is the whole inflated tree; both
   * public fields are descendants of it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherAlnolinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherAlnolinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so parent only
    // supplies layout params and the view is added by hand below. When attachToParent is true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.voucher_alnolin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherAlnolinFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // If both views are missing, only voucher_alnolin_fragment_empty is reported, since it is
    // checked first.
    missingId: {
      id = R.id.voucher_alnolin_fragment_empty;
      TextView voucherAlnolinFragmentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (voucherAlnolinFragmentEmpty == null) {
        break missingId;
      }

      id = R.id.voucher_alnolin_fragment_recycler;
      RecyclerView voucherAlnolinFragmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (voucherAlnolinFragmentRecycler == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, and it throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new VoucherAlnolinFragmentBinding((RelativeLayout) rootView,
          voucherAlnolinFragmentEmpty, voucherAlnolinFragmentRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
