/*
 * Binds the account_profil_dialog_password layout: a LinearLayout root with cancel and save
 * buttons and two EditText and TextInputLayout pairs, profilEditActivityPassword and
 * profilEditActivityPasswordOld. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves all six children by id in a fixed order. It returns a fully populated
 * instance, or throws an exception naming the first missing id, so every field of a returned
 * object is non-null.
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

public final class AccountProfilDialogPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button profilDialogPasswordButtonCancel;

  @NonNull
  public final Button profilDialogPasswordButtonSave;

  @NonNull
  public final EditText profilEditActivityPassword;

  @NonNull
  public final TextInputLayout profilEditActivityPasswordLayout;

  @NonNull
  public final EditText profilEditActivityPasswordOld;

  @NonNull
  public final TextInputLayout profilEditActivityPasswordOldLayout;

  private AccountProfilDialogPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button profilDialogPasswordButtonCancel,
      @NonNull Button profilDialogPasswordButtonSave,
      @NonNull EditText profilEditActivityPassword,
      @NonNull TextInputLayout profilEditActivityPasswordLayout,
      @NonNull EditText profilEditActivityPasswordOld,
      @NonNull TextInputLayout profilEditActivityPasswordOldLayout) {
    this.rootView = rootView;
    this.profilDialogPasswordButtonCancel = profilDialogPasswordButtonCancel;
    this.profilDialogPasswordButtonSave = profilDialogPasswordButtonSave;
    this.profilEditActivityPassword = profilEditActivityPassword;
    this.profilEditActivityPasswordLayout = profilEditActivityPasswordLayout;
    this.profilEditActivityPasswordOld = profilEditActivityPasswordOld;
    this.profilEditActivityPasswordOldLayout = profilEditActivityPasswordOldLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfilDialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root keeps no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfilDialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root instead of parent. The parent
    // only contributes layout params, and the manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_profil_dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfilDialogPasswordBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Lookups run in this order: cancel, save, password field, its layout, old password field, its
    // layout. The first null breaks out of the block, and the later lookups are skipped. Example:
    // if only profil_edit_activity_password_old_layout is absent, five lookups succeed, id ends as
    // that sixth id, and the throw reports it.
    missingId: {
      id = R.id.profil_dialog_password_button_cancel;
      Button profilDialogPasswordButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (profilDialogPasswordButtonCancel == null) {
        break missingId;
      }

      id = R.id.profil_dialog_password_button_save;
      Button profilDialogPasswordButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (profilDialogPasswordButtonSave == null) {
        break missingId;
      }

      id = R.id.profil_edit_activity_password;
      EditText profilEditActivityPassword = ViewBindings.findChildViewById(rootView, id);
      if (profilEditActivityPassword == null) {
        break missingId;
      }

      id = R.id.profil_edit_activity_password_layout;
      TextInputLayout profilEditActivityPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilEditActivityPasswordLayout == null) {
        break missingId;
      }

      // The old-password pair is checked after the first pair, so when views from both pairs are
      // absent the error names one from the first pair.
      id = R.id.profil_edit_activity_password_old;
      EditText profilEditActivityPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (profilEditActivityPasswordOld == null) {
        break missingId;
      }

      id = R.id.profil_edit_activity_password_old_layout;
      TextInputLayout profilEditActivityPasswordOldLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilEditActivityPasswordOldLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new AccountProfilDialogPasswordBinding((LinearLayout) rootView,
          profilDialogPasswordButtonCancel, profilDialogPasswordButtonSave,
          profilEditActivityPassword, profilEditActivityPasswordLayout,
          profilEditActivityPasswordOld, profilEditActivityPasswordOldLayout);
    }
    // The int id is converted to its package:type/entry name, which makes the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
