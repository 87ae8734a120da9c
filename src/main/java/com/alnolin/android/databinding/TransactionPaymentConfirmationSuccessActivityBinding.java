/*
 * Holds typed references to transaction_payment_confirmation_success_activity: a LinearLayout
 * root, kept both as rootView and as masterLayout, and one title TextView. inflate builds the tree
 * and passes its root to bind. bind casts the root, looks up the title by ID, and either returns
 * the binding or throws a NullPointerException naming the absent ID.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class TransactionPaymentConfirmationSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout masterLayout;

  @NonNull
  public final TextView transactionPaymentConfirmationSuccessTitleText;

  private TransactionPaymentConfirmationSuccessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout masterLayout,
      @NonNull TextView transactionPaymentConfirmationSuccessTitleText) {
    this.rootView = rootView;
    this.masterLayout = masterLayout;
    this.transactionPaymentConfirmationSuccessTitleText = transactionPaymentConfirmationSuccessTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionPaymentConfirmationSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionPaymentConfirmationSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_payment_confirmation_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionPaymentConfirmationSuccessActivityBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type throws a ClassCastException even
    // when the title view exists. masterLayout and rootView end up as the same object.
    LinearLayout masterLayout = (LinearLayout) rootView;

    // With only one required view, the failure is handled inline; no labeled block is needed to
    // skip further lookups.
    int id = R.id.transaction_payment_confirmation_success_title_text;
    TextView transactionPaymentConfirmationSuccessTitleText = ViewBindings.findChildViewById(rootView, id);
    if (transactionPaymentConfirmationSuccessTitleText == null) {
      // Example: without the title view, the message ends with a name of the form
      // package:id/transaction_payment_confirmation_success_title_text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TransactionPaymentConfirmationSuccessActivityBinding((LinearLayout) rootView,
        masterLayout, transactionPaymentConfirmationSuccessTitleText);
  }
}
