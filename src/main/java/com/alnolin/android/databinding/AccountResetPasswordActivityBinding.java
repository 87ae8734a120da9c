/*
 * Holds typed references to the views of the account_reset_password_activity layout: a button, two
 * EditText fields and the TextInputLayout for each. inflate inflates the layout, optionally adds
 * it to a parent, then calls bind. bind looks up each view below the root and throws on the first
 * id it cannot find; on success, the private constructor only stores the references.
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

public final class AccountResetPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button resetPasswordActivityButton;

  @NonNull
  public final EditText resetPasswordActivityConfirmNewPasword;

  @NonNull
  public final TextInputLayout resetPasswordActivityConfirmNewPaswordLayout;

  @NonNull
  public final EditText resetPasswordActivityNewPasword;

  @NonNull
  public final TextInputLayout resetPasswordActivityNewPaswordLayout;

  private AccountResetPasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button resetPasswordActivityButton,
      @NonNull EditText resetPasswordActivityConfirmNewPasword,
      @NonNull TextInputLayout resetPasswordActivityConfirmNewPaswordLayout,
      @NonNull EditText resetPasswordActivityNewPasword,
      @NonNull TextInputLayout resetPasswordActivityNewPaswordLayout) {
    this.rootView = rootView;
    this.resetPasswordActivityButton = resetPasswordActivityButton;
    this.resetPasswordActivityConfirmNewPasword = resetPasswordActivityConfirmNewPasword;
    this.resetPasswordActivityConfirmNewPaswordLayout = resetPasswordActivityConfirmNewPaswordLayout;
    this.resetPasswordActivityNewPasword = resetPasswordActivityNewPasword;
    this.resetPasswordActivityNewPaswordLayout = resetPasswordActivityNewPaswordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params, but attaching is done only by
    // addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_reset_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountResetPasswordActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id set to the lookup that failed, and later lookups are skipped. For example,
    // a missing new-password field yields a message ending in
    // id/reset_password_activity_new_pasword.
    missingId: {
      id = R.id.reset_password_activity_button;
      Button resetPasswordActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordActivityButton == null) {
        break missingId;
      }

      id = R.id.reset_password_activity_confirm_new_pasword;
      EditText resetPasswordActivityConfirmNewPasword = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordActivityConfirmNewPasword == null) {
        break missingId;
      }

      id = R.id.reset_password_activity_confirm_new_pasword_layout;
      TextInputLayout resetPasswordActivityConfirmNewPaswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordActivityConfirmNewPaswordLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_activity_new_pasword;
      EditText resetPasswordActivityNewPasword = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordActivityNewPasword == null) {
        break missingId;
      }

      id = R.id.reset_password_activity_new_pasword_layout;
      TextInputLayout resetPasswordActivityNewPaswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordActivityNewPaswordLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout. The two EditText and
      // two TextInputLayout arguments share types, so swapping them would compile but bind the
      // wrong views.
      return new AccountResetPasswordActivityBinding((LinearLayout) rootView,
          resetPasswordActivityButton, resetPasswordActivityConfirmNewPasword,
          resetPasswordActivityConfirmNewPaswordLayout, resetPasswordActivityNewPasword,
          resetPasswordActivityNewPaswordLayout);
    }
    // Reported as NullPointerException, naming only the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
