/*
 * Binds the account_profil_dialog_name layout: a LinearLayout root holding cancel and save
 * buttons, an EditText and its TextInputLayout. The inflate overloads inflate the layout and hand
 * the root to bind. bind resolves the four children by id, in the order the fields are declared,
 * and fails fast on the first one that is absent. Callers then read the public final fields for
 * the rest of the instance's life.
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

public final class AccountProfilDialogNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button profilDialogNameButtonCancel;

  @NonNull
  public final Button profilDialogNameButtonSave;

  @NonNull
  public final EditText profilEditActivityName;

  @NonNull
  public final TextInputLayout profilEditActivityNameLayout;

  private AccountProfilDialogNameBinding(@NonNull LinearLayout rootView,
      @NonNull Button profilDialogNameButtonCancel, @NonNull Button profilDialogNameButtonSave,
      @NonNull EditText profilEditActivityName,
      @NonNull TextInputLayout profilEditActivityNameLayout) {
    this.rootView = rootView;
    this.profilDialogNameButtonCancel = profilDialogNameButtonCancel;
    this.profilDialogNameButtonSave = profilDialogNameButtonSave;
    this.profilEditActivityName = profilEditActivityName;
    this.profilEditActivityNameLayout = profilEditActivityNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfilDialogNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfilDialogNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root that bind expects. Attaching then
    // happens by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.account_profil_dialog_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfilDialogNameBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // A missing view breaks straight to the throw below, and id is the last value assigned before
    // the break. Example: if the EditText is absent, the two buttons are found, id ends as
    // R.id.profil_edit_activity_name, and the layout lookup never runs.
    missingId: {
      id = R.id.profil_dialog_name_button_cancel;
      Button profilDialogNameButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (profilDialogNameButtonCancel == null) {
        break missingId;
      }

      id = R.id.profil_dialog_name_button_save;
      Button profilDialogNameButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (profilDialogNameButtonSave == null) {
        break missingId;
      }

      id = R.id.profil_edit_activity_name;
      EditText profilEditActivityName = ViewBindings.findChildViewById(rootView, id);
      if (profilEditActivityName == null) {
        break missingId;
      }

      id = R.id.profil_edit_activity_name_layout;
      TextInputLayout profilEditActivityNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilEditActivityNameLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new AccountProfilDialogNameBinding((LinearLayout) rootView,
          profilDialogNameButtonCancel, profilDialogNameButtonSave, profilEditActivityName,
          profilEditActivityNameLayout);
    }
    // getResourceName gives the readable package:type/entry form of the failed id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
