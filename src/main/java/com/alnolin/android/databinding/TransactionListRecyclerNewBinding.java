/*
 * Wraps the transaction_list_recycler_new layout, whose root is a RelativeLayout, and exposes its
 * refund note, detail button, code, date, shipping and status texts, text holder and image as
 * typed fields. Callers get an instance from an inflate overload or by passing an already inflated
 * view to bind. The other paths all lead into bind. bind resolves the eight child views one by one
 * and throws at the first missing one, so a successful binding always has every field set.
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

public final class TransactionListRecyclerNewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. This is the view a list adapter would hand to its
   * holder, with the child fields pointing into its subtree.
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

  @NonNull
  public final LinearLayout transactionListRecyclerHolderText;

  @NonNull
  public final ImageView transactionListRecyclerImage;

  @NonNull
  public final TextView transactionListRecyclerShipping;

  @NonNull
  public final TextView transactionListRecyclerStatus;

  /**
   * Called only from bind after every lookup has returned a view, so no field is ever left null.
   */
  private TransactionListRecyclerNewBinding(@NonNull RelativeLayout rootView,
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
  public static TransactionListRecyclerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller places the returned
    // root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionListRecyclerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to build layout parameters. Attaching is done
    // explicitly below, and only when attachToParent is true, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.transaction_list_recycler_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionListRecyclerNewBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the ID being looked up. Leaving the block through break
    // keeps that value for the error message, while a full pass returns from inside the block and
    // skips the throw.
    missingId: {
      // The lookups run from note_refund through transaction_list_recycler_status. If both the
      // date and the status views were absent, the message would name
      // transaction_list_recycler_date, because it is checked first.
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

      // The root cast throws ClassCastException when bind receives a view that is not a
      // RelativeLayout, even if all eight children were found.
      return new TransactionListRecyclerNewBinding((RelativeLayout) rootView, noteRefund,
          transactionListRecyclerButtonDetail, transactionListRecyclerCode,
          transactionListRecyclerDate, transactionListRecyclerHolderText, transactionListRecyclerImage,
          transactionListRecyclerShipping, transactionListRecyclerStatus);
    }
    // The numeric ID is converted to its resource name so the thrown NullPointerException reads,
    // for example, Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
