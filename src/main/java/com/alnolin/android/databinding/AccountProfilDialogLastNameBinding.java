/*
 * Keeps typed references to the views of the account_profil_dialog_last_name layout: a cancel
 * button, a save button, an EditText and the TextInputLayout around it, under a LinearLayout root.
 * Both inflate overloads end in bind. bind finds each child by id in a fixed order, then either
 * builds the object through the private constructor or throws an exception that names the first id
 * it could not find. The fields are final, so one instance belongs to one inflated view tree.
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

public final class AccountProfilDialogLastNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button profilDialogLastNameButtonCancel;

  @NonNull
  public final Button profilDialogLastNameButtonSave;

  @NonNull
  public final EditText profilEditActivityLastName;

  @NonNull
  public final TextInputLayout profilEditActivityLastNameLayout;

  private AccountProfilDialogLastNameBinding(@NonNull LinearLayout rootView,
      @NonNull Button profilDialogLastNameButtonCancel,
      @NonNull Button profilDialogLastNameButtonSave,
      @NonNull EditText profilEditActivityLastName,
      @NonNull TextInputLayout profilEditActivityLastNameLayout) {
    this.rootView = rootView;
    this.profilDialogLastNameButtonCancel = profilDialogLastNameButtonCancel;
    this.profilDialogLastNameButtonSave = profilDialogLastNameButtonSave;
    this.profilEditActivityLastName = profilEditActivityLastName;
    this.profilEditActivityLastNameLayout = profilEditActivityLastNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfilDialogLastNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfilDialogLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because with true the inflater returns parent rather than the
    // layout root, and bind needs the root. The parent still supplies layout params. When
    // attachToParent is true, parent must be non-null, because the root is added by hand below.
    View root = inflater.inflate(R.layout.account_profil_dialog_last_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfilDialogLastNameBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Each lookup searches rootView's descendants. A null result breaks out of this labelled
    // block, which skips the return and reaches the throw with id still holding the failed lookup.
    // Example: if the cancel button is found but the save button is not, id is
    // R.id.profil_dialog_last_name_button_save when the throw runs.
    missingId: {
      id = R.id.profil_dialog_last_name_button_cancel;
      Button profilDialogLastNameButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (profilDialogLastNameButtonCancel == null) {
        break missingId;
      }

      id = R.id.profil_dialog_last_name_button_save;
      Button profilDialogLastNameButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (profilDialogLastNameButtonSave == null) {
        break missingId;
      }

      id = R.id.profil_edit_activity_last_name;
      EditText profilEditActivityLastName = ViewBindings.findChildViewById(rootView, id);
      if (profilEditActivityLastName == null) {
        break missingId;
      }

      id = R.id.profil_edit_activity_last_name_layout;
      TextInputLayout profilEditActivityLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilEditActivityLastNameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AccountProfilDialogLastNameBinding((LinearLayout) rootView,
          profilDialogLastNameButtonCancel, profilDialogLastNameButtonSave,
          profilEditActivityLastName, profilEditActivityLastNameLayout);
    }
    // Turns the int id into its full package:type/entry name, so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
