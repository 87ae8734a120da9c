/*
 * Holds typed references to a short form in transaction_payment_confirmation_code_activity under a
 * LinearLayout root: one button, one EditText and that EditText's TextInputLayout. inflate
 * produces the tree and passes its root to bind. bind stores the root as masterLayout and looks up
 * the three children by ID, stopping at the first absent one with a NullPointerException that
 * names it. When all three are found, a binding is returned whose final fields stay tied to the
 * tree from getRoot.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

/**
 * The private constructor leaves bind as the only source of instances, so no field is ever null.
 */
public final class TransactionPaymentConfirmationCodeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, not a separate child; bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout masterLayout;

  @NonNull
  public final Button paymentConfirmationCodeActivityMainButton;

  /**
   * The EditText and its TextInputLayout are two independent required lookups, so the layout must
   * define both IDs.
   */
  @NonNull
  public final EditText paymentConfirmationCodeActivityOrderCode;

  @NonNull
  public final TextInputLayout paymentConfirmationCodeActivityOrderCodeLayout;

  private TransactionPaymentConfirmationCodeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout masterLayout,
      @NonNull Button paymentConfirmationCodeActivityMainButton,
      @NonNull EditText paymentConfirmationCodeActivityOrderCode,
      @NonNull TextInputLayout paymentConfirmationCodeActivityOrderCodeLayout) {
    this.rootView = rootView;
    this.masterLayout = masterLayout;
    this.paymentConfirmationCodeActivityMainButton = paymentConfirmationCodeActivityMainButton;
    this.paymentConfirmationCodeActivityOrderCode = paymentConfirmationCodeActivityOrderCode;
    this.paymentConfirmationCodeActivityOrderCodeLayout = paymentConfirmationCodeActivityOrderCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionPaymentConfirmationCodeActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without parent layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionPaymentConfirmationCodeActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching happens only through the addView
    // below. That call throws a NullPointerException when attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.transaction_payment_confirmation_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionPaymentConfirmationCodeActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each id is set before its lookup, and a null result jumps to the throw after the block. With
    // the button and the EditText both absent, only the button's ID is reported.
    missingId: {
      // A root that is not a LinearLayout fails here with a ClassCastException before any lookup,
      // which also guarantees the cast at construction succeeds.
      LinearLayout masterLayout = (LinearLayout) rootView;

      id = R.id.payment_confirmation_code_activity_main_button;
      Button paymentConfirmationCodeActivityMainButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationCodeActivityMainButton == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_code_activity_order_code;
      EditText paymentConfirmationCodeActivityOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationCodeActivityOrderCode == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_code_activity_order_code_layout;
      TextInputLayout paymentConfirmationCodeActivityOrderCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationCodeActivityOrderCodeLayout == null) {
        break missingId;
      }

      return new TransactionPaymentConfirmationCodeActivityBinding((LinearLayout) rootView,
          masterLayout, paymentConfirmationCodeActivityMainButton,
          paymentConfirmationCodeActivityOrderCode, paymentConfirmationCodeActivityOrderCodeLayout);
    }
    // Resolves id to a name such as package:id/payment_confirmation_code_activity_order_code for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
