/*
 * Binds the checkout_receipt_bottom_sheet layout to typed fields. The layout has a
 * NestedScrollView root, two text inputs with their labels, a header, a separator and a confirm
 * button. Either inflate method produces the view tree and passes the root to bind. bind checks
 * seven IDs in order and returns a fully populated binding, or throws with the name of the first
 * ID not found.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CheckoutReceiptBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * The binding exposes the input views themselves, not their text; read getText() from them when
   * the values are needed.
   */
  @NonNull
  public final AppCompatEditText etDoctor;

  @NonNull
  public final AppCompatEditText etReceived;

  @NonNull
  public final AppCompatTextView tvDoctor;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvReceived;

  @NonNull
  public final View vSeparator;

  private CheckoutReceiptBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText etDoctor,
      @NonNull AppCompatEditText etReceived, @NonNull AppCompatTextView tvDoctor,
      @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvReceived,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etDoctor = etDoctor;
    this.etReceived = etReceived;
    this.tvDoctor = tvDoctor;
    this.tvHeader = tvHeader;
    this.tvReceived = tvReceived;
    this.vSeparator = vSeparator;
  }

  /**
   * Returns the NestedScrollView that bind cast and stored.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutReceiptBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false in the inflate call, so the inflater returns the sheet's own root. The
   * optional addView then attaches it, and throws NullPointerException if parent is null.
   */
  @NonNull
  public static CheckoutReceiptBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_receipt_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutReceiptBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If rootView has no children, or is not a ViewGroup, every lookup comes back null. The first
    // one, btn_confirm, is then the ID reported.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_doctor;
      AppCompatEditText etDoctor = ViewBindings.findChildViewById(rootView, id);
      if (etDoctor == null) {
        break missingId;
      }

      id = R.id.et_received;
      AppCompatEditText etReceived = ViewBindings.findChildViewById(rootView, id);
      if (etReceived == null) {
        break missingId;
      }

      id = R.id.tv_doctor;
      AppCompatTextView tvDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_received;
      AppCompatTextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // Runs only after all seven views were found; a root that is not a NestedScrollView throws
      // ClassCastException here.
      return new CheckoutReceiptBottomSheetBinding((NestedScrollView) rootView, btnConfirm,
          etDoctor, etReceived, tvDoctor, tvHeader, tvReceived, vSeparator);
    }
    // The numeric ID is converted to its full resource name, so a missing et_received appears by
    // name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
