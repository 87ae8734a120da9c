/*
 * Binds the checkout_payment_bottom_sheet layout, whose root is a NestedScrollView, to a select
 * button, a RecyclerView and a header TextView. inflate creates the tree, and bind resolves the
 * three children in order. It returns an instance only when every one of them is present. Nothing
 * here sets an adapter or layout manager on the RecyclerView.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CheckoutPaymentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSelectPayment;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textHeaderPayment;

  private CheckoutPaymentBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSelectPayment, @NonNull RecyclerView recyclerview,
      @NonNull TextView textHeaderPayment) {
    this.rootView = rootView;
    this.btnSelectPayment = btnSelectPayment;
    this.recyclerview = recyclerview;
    this.textHeaderPayment = textHeaderPayment;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against a
   * container.
   */
  @NonNull
  public static CheckoutPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the root itself for bind. Attaching happens only
   * when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static CheckoutPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_payment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups run in order: button, RecyclerView, header. The root is cast to NestedScrollView
   * only after all three succeed.
   */
  @NonNull
  public static CheckoutPaymentBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_select_payment;
      Button btnSelectPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPayment == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text_header_payment;
      TextView textHeaderPayment = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderPayment == null) {
        break missingId;
      }

      return new CheckoutPaymentBottomSheetBinding((NestedScrollView) rootView, btnSelectPayment,
          recyclerview, textHeaderPayment);
    }
    // Example: when the RecyclerView is missing, id is R.id.recyclerview at the break, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
