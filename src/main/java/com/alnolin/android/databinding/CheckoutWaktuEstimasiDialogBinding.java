/*
 * Gives typed access to the views of the checkout_waktu_estimasi_dialog layout: a LinearLayout
 * root, two Buttons, two BaseSpinners and one TextView. inflate builds the tree and forwards its
 * root to bind. bind finds the five children in a fixed order and builds an instance only when all
 * are present, so its fields are never null. If any view is missing, bind throws a
 * NullPointerException with that id's resource name, and no instance is created.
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
import com.alnolin.android.base.BaseSpinner;

public final class CheckoutWaktuEstimasiDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkoutWaktuEstimasiButtonCancel;

  @NonNull
  public final Button checkoutWaktuEstimasiButtonOk;

  /**
   * Held as BaseSpinner, so callers can use that class's own methods without casting.
   */
  @NonNull
  public final BaseSpinner checkoutWaktuEstimasiSpinnerDate;

  @NonNull
  public final BaseSpinner checkoutWaktuEstimasiSpinnerHour;

  @NonNull
  public final TextView checkoutWaktuEstimasiTextviewDate;

  private CheckoutWaktuEstimasiDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button checkoutWaktuEstimasiButtonCancel,
      @NonNull Button checkoutWaktuEstimasiButtonOk,
      @NonNull BaseSpinner checkoutWaktuEstimasiSpinnerDate,
      @NonNull BaseSpinner checkoutWaktuEstimasiSpinnerHour,
      @NonNull TextView checkoutWaktuEstimasiTextviewDate) {
    this.rootView = rootView;
    this.checkoutWaktuEstimasiButtonCancel = checkoutWaktuEstimasiButtonCancel;
    this.checkoutWaktuEstimasiButtonOk = checkoutWaktuEstimasiButtonOk;
    this.checkoutWaktuEstimasiSpinnerDate = checkoutWaktuEstimasiSpinnerDate;
    this.checkoutWaktuEstimasiSpinnerHour = checkoutWaktuEstimasiSpinnerHour;
    this.checkoutWaktuEstimasiTextviewDate = checkoutWaktuEstimasiTextviewDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutWaktuEstimasiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, which drops the root's layout_* params, and
    // never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutWaktuEstimasiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams from parent yet returns the
    // root itself. bind needs that root, while an attaching inflate would return parent.
    View root = inflater.inflate(R.layout.checkout_waktu_estimasi_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutWaktuEstimasiDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup and read after a break to name the missing view.
    int id;
    missingId: {
      // The order of these checks sets which id is reported when several views are missing: the
      // cancel button first, the date TextView last.
      id = R.id.checkout_waktu_estimasi_button_cancel;
      Button checkoutWaktuEstimasiButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWaktuEstimasiButtonCancel == null) {
        break missingId;
      }

      id = R.id.checkout_waktu_estimasi_button_ok;
      Button checkoutWaktuEstimasiButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWaktuEstimasiButtonOk == null) {
        break missingId;
      }

      id = R.id.checkout_waktu_estimasi_spinner_date;
      // The generic result is cast to BaseSpinner on assignment, so a plain Spinner or other view
      // under this id throws ClassCastException rather than NullPointerException.
      BaseSpinner checkoutWaktuEstimasiSpinnerDate = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWaktuEstimasiSpinnerDate == null) {
        break missingId;
      }

      id = R.id.checkout_waktu_estimasi_spinner_hour;
      BaseSpinner checkoutWaktuEstimasiSpinnerHour = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWaktuEstimasiSpinnerHour == null) {
        break missingId;
      }

      id = R.id.checkout_waktu_estimasi_textview_date;
      TextView checkoutWaktuEstimasiTextviewDate = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWaktuEstimasiTextviewDate == null) {
        break missingId;
      }

      // This line is reached only after all five lookups returned non-null; the cast requires the
      // root to be a LinearLayout.
      return new CheckoutWaktuEstimasiDialogBinding((LinearLayout) rootView,
          checkoutWaktuEstimasiButtonCancel, checkoutWaktuEstimasiButtonOk,
          checkoutWaktuEstimasiSpinnerDate, checkoutWaktuEstimasiSpinnerHour,
          checkoutWaktuEstimasiTextviewDate);
    }
    // E.g. a layout lacking the hour spinner yields "Missing required view with ID:
    // com.alnolin.android:id/checkout_waktu_estimasi_spinner_hour".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
