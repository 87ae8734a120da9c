/*
 * Binds the account_profil_dialog_phone layout, whose root is a ConstraintLayout. It holds two
 * AppCompatButton views, a PrefixSuffixEditText and the TextInputLayout around it. The inflate
 * overloads produce the view tree and delegate to bind. bind looks each child up by id and either
 * returns a populated instance or throws on the first absent id. The phone field ids carry a
 * register_activity prefix while the buttons use profil_dialog_phone, so renaming any of them in
 * the layout must be matched here.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

public final class AccountProfilDialogPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton profilDialogPhoneButtonCancel;

  @NonNull
  public final AppCompatButton profilDialogPhoneButtonSave;

  @NonNull
  public final PrefixSuffixEditText registerActivityPhone;

  @NonNull
  public final TextInputLayout registerActivityPhoneLayout;

  private AccountProfilDialogPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton profilDialogPhoneButtonCancel,
      @NonNull AppCompatButton profilDialogPhoneButtonSave,
      @NonNull PrefixSuffixEditText registerActivityPhone,
      @NonNull TextInputLayout registerActivityPhoneLayout) {
    this.rootView = rootView;
    this.profilDialogPhoneButtonCancel = profilDialogPhoneButtonCancel;
    this.profilDialogPhoneButtonSave = profilDialogPhoneButtonSave;
    this.registerActivityPhone = registerActivityPhone;
    this.registerActivityPhoneLayout = registerActivityPhoneLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfilDialogPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfilDialogPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach true, the inflater would return parent, so false is passed to keep the layout
    // root for bind. When attachToParent is true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.account_profil_dialog_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfilDialogPhoneBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Checks run in order: cancel, save, phone field, phone layout. The first null skips to the
    // throw, with id naming that view. Example: if register_activity_phone is absent, both buttons
    // are found first, and the thrown message names register_activity_phone.
    missingId: {
      id = R.id.profil_dialog_phone_button_cancel;
      AppCompatButton profilDialogPhoneButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (profilDialogPhoneButtonCancel == null) {
        break missingId;
      }

      id = R.id.profil_dialog_phone_button_save;
      AppCompatButton profilDialogPhoneButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (profilDialogPhoneButtonSave == null) {
        break missingId;
      }

      id = R.id.register_activity_phone;
      // findChildViewById is generic, so a view with this id but of a different class fails at
      // this assignment with ClassCastException rather than returning null.
      PrefixSuffixEditText registerActivityPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityPhone == null) {
        break missingId;
      }

      id = R.id.register_activity_phone_layout;
      TextInputLayout registerActivityPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityPhoneLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new AccountProfilDialogPhoneBinding((ConstraintLayout) rootView,
          profilDialogPhoneButtonCancel, profilDialogPhoneButtonSave, registerActivityPhone,
          registerActivityPhoneLayout);
    }
    // Converts the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
