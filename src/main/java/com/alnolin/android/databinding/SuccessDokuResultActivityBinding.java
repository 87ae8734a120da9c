/*
 * Binds the success_doku_result_activity layout: inflate builds it and may attach it to a parent,
 * then bind looks up its button and note text view. bind returns a binding holding both plus the
 * LinearLayout root, or throws naming the first id not found.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class SuccessDokuResultActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dokuMandiriClickpayResultButton;

  @NonNull
  public final TextView successTransactionNote;

  private SuccessDokuResultActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button dokuMandiriClickpayResultButton, @NonNull TextView successTransactionNote) {
    this.rootView = rootView;
    this.dokuMandiriClickpayResultButton = dokuMandiriClickpayResultButton;
    this.successTransactionNote = successTransactionNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessDokuResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessDokuResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root comes back for bind; attaching happens on the next
    // line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.success_doku_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessDokuResultActivityBinding bind(@NonNull View rootView) {
    int id;
    // If the button is missing, id still holds the button's id at the break and the note is never
    // looked up; the thrown message then names doku_mandiri_clickpay_result_button.
    missingId: {
      id = R.id.doku_mandiri_clickpay_result_button;
      Button dokuMandiriClickpayResultButton = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayResultButton == null) {
        break missingId;
      }

      id = R.id.success_transaction_note;
      TextView successTransactionNote = ViewBindings.findChildViewById(rootView, id);
      if (successTransactionNote == null) {
        break missingId;
      }

      // Casts the root only after both children were found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new SuccessDokuResultActivityBinding((LinearLayout) rootView,
          dokuMandiriClickpayResultButton, successTransactionNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
