/*
 * Binds the konsultasi_payment_bottom_sheet layout, whose root is a NestedScrollView holding a
 * button, a RecyclerView and a header TextView. inflate builds the tree and delegates to bind.
 * bind finds the three children by id and either returns a fully filled binding or throws, naming
 * the first missing id.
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

public final class KonsultasiPaymentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSelectPayment;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textHeaderPayment;

  private KonsultasiPaymentBottomSheetBinding(@NonNull NestedScrollView rootView,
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

  @NonNull
  public static KonsultasiPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored, since there is no parent to
    // create layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned for bind. The parent, if given, still
    // shapes the layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.konsultasi_payment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiPaymentBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id set to the view just tried. Lookups stop at the first
    // miss, so only that one view is named.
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

      // Throws ClassCastException instead of the missing-view error when the tree's root is not a
      // NestedScrollView.
      return new KonsultasiPaymentBottomSheetBinding((NestedScrollView) rootView, btnSelectPayment,
          recyclerview, textHeaderPayment);
    }
    // Produces a package:id/name string, so a missing list shows up as a name ending in
    // id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
