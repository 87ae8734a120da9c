/*
 * Gives typed access to the views of the checkout_voucher_list_recycler layout: a ConstraintLayout
 * root and ten child views, seven TextViews, one ImageView and two plain Views. Instances come
 * from inflate, which inflates the layout and hands its root to bind, or from bind on an existing
 * tree. bind looks up every child in a fixed order and calls the private constructor only when all
 * have been found. The first absent id ends binding with a NullPointerException that carries that
 * id's resource name. All fields are final and set once, so an instance is a fixed snapshot of one
 * inflated tree.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CheckoutVoucherListRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final TextView tvTitleSnk;

  /**
   * Declared as View, not a subclass, so any widget class with this id passes the lookup; callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View vVerticalLine;

  /**
   * Typed TextView even though the name says button, because bind assigns the lookup to a
   * TextView, and a Button, being a TextView subclass, also fits.
   */
  @NonNull
  public final TextView voucherListRecyclerButton;

  @NonNull
  public final TextView voucherListRecyclerCondition;

  @NonNull
  public final TextView voucherListRecyclerDate;

  @NonNull
  public final TextView voucherListRecyclerKode;

  @NonNull
  public final View voucherListRecyclerSeparator;

  @NonNull
  public final TextView voucherListRecyclerSnkText;

  @NonNull
  public final TextView voucherListRecyclerValue;

  private CheckoutVoucherListRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDetail, @NonNull TextView tvTitleSnk, @NonNull View vVerticalLine,
      @NonNull TextView voucherListRecyclerButton, @NonNull TextView voucherListRecyclerCondition,
      @NonNull TextView voucherListRecyclerDate, @NonNull TextView voucherListRecyclerKode,
      @NonNull View voucherListRecyclerSeparator, @NonNull TextView voucherListRecyclerSnkText,
      @NonNull TextView voucherListRecyclerValue) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
    this.tvTitleSnk = tvTitleSnk;
    this.vVerticalLine = vVerticalLine;
    this.voucherListRecyclerButton = voucherListRecyclerButton;
    this.voucherListRecyclerCondition = voucherListRecyclerCondition;
    this.voucherListRecyclerDate = voucherListRecyclerDate;
    this.voucherListRecyclerKode = voucherListRecyclerKode;
    this.voucherListRecyclerSeparator = voucherListRecyclerSeparator;
    this.voucherListRecyclerSnkText = voucherListRecyclerSnkText;
    this.voucherListRecyclerValue = voucherListRecyclerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutVoucherListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater ignores the root's layout_* attributes; the three-argument
    // form resolves them against a real parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutVoucherListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false in the inflate call so that the root, not the parent, comes
    // back for bind; when asked, the root is added to parent by hand.
    View root = inflater.inflate(R.layout.checkout_voucher_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutVoucherListRecyclerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path knows which view failed.
    int id;
    missingId: {
      // Lookups run in this order, so if both ivDetail and voucher_list_recycler_value are absent,
      // only ivDetail is reported.
      id = R.id.ivDetail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.tv_title_snk;
      TextView tvTitleSnk = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSnk == null) {
        break missingId;
      }

      id = R.id.vVerticalLine;
      // A View-typed lookup checks only that the id exists, while the typed lookups also fail with
      // ClassCastException on a mismatched class.
      View vVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalLine == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_button;
      TextView voucherListRecyclerButton = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerButton == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_condition;
      TextView voucherListRecyclerCondition = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerCondition == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_date;
      TextView voucherListRecyclerDate = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerDate == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_kode;
      TextView voucherListRecyclerKode = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerKode == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_separator;
      View voucherListRecyclerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerSeparator == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_snk_text;
      TextView voucherListRecyclerSnkText = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerSnkText == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_value;
      TextView voucherListRecyclerValue = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException when the tree's root is some other
      // class, before any instance is built.
      return new CheckoutVoucherListRecyclerBinding((ConstraintLayout) rootView, ivDetail,
          tvTitleSnk, vVerticalLine, voucherListRecyclerButton, voucherListRecyclerCondition,
          voucherListRecyclerDate, voucherListRecyclerKode, voucherListRecyclerSeparator,
          voucherListRecyclerSnkText, voucherListRecyclerValue);
    }
    // For a missing date view the message would be "Missing required view with ID:
    // com.alnolin.android:id/voucher_list_recycler_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
