/*
 * Holds typed references to the views of the transaction_list_recycler layout under a
 * RelativeLayout root. These are five text views, a detail button, an image and a LinearLayout
 * container. inflate builds the tree and passes its root to bind; bind can also be called directly
 * on a tree inflated elsewhere. bind resolves the eight children by ID in a fixed order and stops
 * at the first absent one with a NullPointerException. Only a binding with every field non-null is
 * ever built, and its final fields stay tied to the tree returned by getRoot.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Built only through bind, since the constructor is private; each field is assigned once and never
 * changes.
 */
public final class TransactionListRecyclerBinding implements ViewBinding {
  /**
   * RelativeLayout root. bind casts whatever view it receives to this type, so the layout's top
   * element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noteRefund;

  @NonNull
  public final Button transactionListRecyclerButtonDetail;

  @NonNull
  public final TextView transactionListRecyclerCode;

  @NonNull
  public final TextView transactionListRecyclerDate;

  /**
   * A container rather than a text view. The generic lookup result is cast to LinearLayout at
   * assignment in bind, so a different view type under this ID fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout transactionListRecyclerHolderText;

  @NonNull
  public final ImageView transactionListRecyclerImage;

  @NonNull
  public final TextView transactionListRecyclerShipping;

  @NonNull
  public final TextView transactionListRecyclerStatus;

  /**
   * Argument order must match the field order in bind's final call. Several arguments are
   * TextViews, so a swap would compile but mislabel the views.
   */
  private TransactionListRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noteRefund, @NonNull Button transactionListRecyclerButtonDetail,
      @NonNull TextView transactionListRecyclerCode, @NonNull TextView transactionListRecyclerDate,
      @NonNull LinearLayout transactionListRecyclerHolderText,
      @NonNull ImageView transactionListRecyclerImage,
      @NonNull TextView transactionListRecyclerShipping,
      @NonNull TextView transactionListRecyclerStatus) {
    this.rootView = rootView;
    this.noteRefund = noteRefund;
    this.transactionListRecyclerButtonDetail = transactionListRecyclerButtonDetail;
    this.transactionListRecyclerCode = transactionListRecyclerCode;
    this.transactionListRecyclerDate = transactionListRecyclerDate;
    this.transactionListRecyclerHolderText = transactionListRecyclerHolderText;
    this.transactionListRecyclerImage = transactionListRecyclerImage;
    this.transactionListRecyclerShipping = transactionListRecyclerShipping;
    this.transactionListRecyclerStatus = transactionListRecyclerStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container: the root gets no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent is, and attaching is done below with
    // addView. Passing attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.transaction_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionListRecyclerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each id is assigned before its lookup, and a null result jumps past the return to the throw.
    // With two absent views, only the earlier one in this sequence, for example note_refund before
    // transaction_list_recycler_status, is named.
    missingId: {
      id = R.id.note_refund;
      TextView noteRefund = ViewBindings.findChildViewById(rootView, id);
      if (noteRefund == null) {
        break missingId;
      }

      id = R.id.transaction_list_recycler_button_detail;
      Button transactionListRecyclerButtonDetail = ViewBindings.findChildViewById(rootView, id);
      if (transactionListRecyclerButtonDetail == null) {
        break missingId;
      }

      id = R.id.transaction_list_recycler_code;
      TextView transactionListRecyclerCode = ViewBindings.findChildViewById(rootView, id);
      if (transactionListRecyclerCode == null) {
        break missingId;
      }

      id = R.id.transaction_list_recycler_date;
      TextView transactionListRecyclerDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionListRecyclerDate == null) {
        break missingId;
      }

      id = R.id.transaction_list_recycler_holder_text;
      LinearLayout transactionListRecyclerHolderText = ViewBindings.findChildViewById(rootView, id);
      if (transactionListRecyclerHolderText == null) {
        break missingId;
      }

      id = R.id.transaction_list_recycler_image;
      ImageView transactionListRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionListRecyclerImage == null) {
        break missingId;
      }

      id = R.id.transaction_list_recycler_shipping;
      TextView transactionListRecyclerShipping = ViewBindings.findChildViewById(rootView, id);
      if (transactionListRecyclerShipping == null) {
        break missingId;
      }

      id = R.id.transaction_list_recycler_status;
      TextView transactionListRecyclerStatus = ViewBindings.findChildViewById(rootView, id);
      if (transactionListRecyclerStatus == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only once all eight lookups have found their views. A root
      // of another type therefore raises a ClassCastException, not the missing-view error.
      return new TransactionListRecyclerBinding((RelativeLayout) rootView, noteRefund,
          transactionListRecyclerButtonDetail, transactionListRecyclerCode,
          transactionListRecyclerDate, transactionListRecyclerHolderText,
          transactionListRecyclerImage, transactionListRecyclerShipping, transactionListRecyclerStatus);
    }
    // Turns the failing numeric id into its resource name, for example
    // package:id/transaction_list_recycler_image, so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
