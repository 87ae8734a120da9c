/*
 * Gives typed access to the contoh_resep_activity layout: a LinearLayout root, two Buttons and an
 * included toolbar held as a nested ToolbarDefaultBinding. inflate builds the tree and passes its
 * root to bind. bind finds the toolbar, wraps it, then finds the buttons, and throws a
 * NullPointerException naming the first missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ContohResepActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final Button btnConsultation;

  @NonNull
  public final Button btnUploadPrescription;

  private ContohResepActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull Button btnConsultation,
      @NonNull Button btnUploadPrescription) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.btnConsultation = btnConsultation;
    this.btnUploadPrescription = btnUploadPrescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContohResepActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContohResepActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that the root is returned for bind; parent only supplies
    // LayoutParams, and the root is attached by hand below.
    View root = inflater.inflate(R.layout.contoh_resep_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContohResepActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is checked first, so its absence is reported even when the buttons are also
      // missing.
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // The found view is wrapped through ToolbarDefaultBinding.bind before the buttons are looked
      // up, so anything that call throws ends binding early.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.btn_consultation;
      Button btnConsultation = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultation == null) {
        break missingId;
      }

      id = R.id.btn_upload_prescription;
      Button btnUploadPrescription = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPrescription == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException for a root of another class.
      return new ContohResepActivityBinding((LinearLayout) rootView, binding_appBarToolbar,
          btnConsultation, btnUploadPrescription);
    }
    // A missing consultation button reads "Missing required view with ID:
    // com.alnolin.android:id/btn_consultation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
