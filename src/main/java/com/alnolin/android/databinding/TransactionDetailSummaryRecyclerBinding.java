/*
 * Binds the transaction_detail_summary_recycler layout, a RelativeLayout root with three TextViews
 * found by id, to public final fields. The inflate methods build the view tree and pass its root
 * to bind, which looks up the label, note and value views in that order and throws, naming the
 * first missing id. The layout field is the root itself rather than a child view.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class TransactionDetailSummaryRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView transactionDetailSummaryRecyclerLabel;

  /**
   * The same object as rootView. bind fills both from one cast of its argument.
   */
  @NonNull
  public final RelativeLayout transactionDetailSummaryRecyclerLayout;

  @NonNull
  public final TextView transactionDetailSummaryRecyclerNote;

  @NonNull
  public final TextView transactionDetailSummaryRecyclerValue;

  /**
   * Private, so instances come only from bind after each TextView lookup has succeeded.
   */
  private TransactionDetailSummaryRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView transactionDetailSummaryRecyclerLabel,
      @NonNull RelativeLayout transactionDetailSummaryRecyclerLayout,
      @NonNull TextView transactionDetailSummaryRecyclerNote,
      @NonNull TextView transactionDetailSummaryRecyclerValue) {
    this.rootView = rootView;
    this.transactionDetailSummaryRecyclerLabel = transactionDetailSummaryRecyclerLabel;
    this.transactionDetailSummaryRecyclerLayout = transactionDetailSummaryRecyclerLayout;
    this.transactionDetailSummaryRecyclerNote = transactionDetailSummaryRecyclerNote;
    this.transactionDetailSummaryRecyclerValue = transactionDetailSummaryRecyclerValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailSummaryRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailSummaryRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind, and any attaching is
    // done below.
    View root = inflater.inflate(R.layout.transaction_detail_summary_recycler, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailSummaryRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups stop at the first null. If label and value are both missing, the message names
      // only the label.
      id = R.id.transaction_detail_summary_recycler_label;
      TextView transactionDetailSummaryRecyclerLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailSummaryRecyclerLabel == null) {
        break missingId;
      }

      // Taken straight from rootView instead of being looked up, so it cannot fail and leaves id
      // unchanged. It does throw ClassCastException if the root is not a RelativeLayout.
      RelativeLayout transactionDetailSummaryRecyclerLayout = (RelativeLayout) rootView;

      id = R.id.transaction_detail_summary_recycler_note;
      TextView transactionDetailSummaryRecyclerNote = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailSummaryRecyclerNote == null) {
        break missingId;
      }

      id = R.id.transaction_detail_summary_recycler_value;
      TextView transactionDetailSummaryRecyclerValue = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailSummaryRecyclerValue == null) {
        break missingId;
      }

      // Reached only when label, note and value were all found.
      return new TransactionDetailSummaryRecyclerBinding((RelativeLayout) rootView,
          transactionDetailSummaryRecyclerLabel, transactionDetailSummaryRecyclerLayout,
          transactionDetailSummaryRecyclerNote, transactionDetailSummaryRecyclerValue);
    }
    // Names the id of the failed lookup, as a package:type/entry string, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
