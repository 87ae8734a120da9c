/*
 * Binds the base_dialog_full layout using the same three ids and field names as BaseDialogBinding.
 * Code that fills the dialog can therefore set text and listeners the same way on either. Only the
 * layout resource passed to the inflater differs. bind resolves the two Buttons and the TextView
 * and throws a NullPointerException on the first one it cannot find.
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

/**
 * Built only by bind. Its final fields point into the single tree that bind was given.
 */
public final class BaseDialogFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button baseDialogButtonNegative;

  @NonNull
  public final Button baseDialogButtonPositive;

  @NonNull
  public final TextView baseDialogText;

  private BaseDialogFullBinding(@NonNull LinearLayout rootView,
      @NonNull Button baseDialogButtonNegative, @NonNull Button baseDialogButtonPositive,
      @NonNull TextView baseDialogText) {
    this.rootView = rootView;
    this.baseDialogButtonNegative = baseDialogButtonNegative;
    this.baseDialogButtonPositive = baseDialogButtonPositive;
    this.baseDialogText = baseDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the LinearLayout root. The parent
    // only lends LayoutParams, and the addView below attaches on request.
    View root = inflater.inflate(R.layout.base_dialog_full, parent, false);
    // A true flag dereferences parent, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogFullBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checked in the order negative, positive, text. The first id that is absent is the one the
      // error names.
      id = R.id.base_dialog_button_negative;
      Button baseDialogButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogButtonNegative == null) {
        break missingId;
      }

      id = R.id.base_dialog_button_positive;
      Button baseDialogButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogButtonPositive == null) {
        break missingId;
      }

      id = R.id.base_dialog_text;
      TextView baseDialogText = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogText == null) {
        break missingId;
      }

      // Casting fails with a ClassCastException if the bound view's root is not a LinearLayout.
      return new BaseDialogFullBinding((LinearLayout) rootView, baseDialogButtonNegative,
          baseDialogButtonPositive, baseDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
