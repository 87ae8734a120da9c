/*
 * Wraps the account_profil_dialog_progress layout, which exposes only its RelativeLayout root and
 * no child views. inflate creates the tree, and bind only checks the root and casts it.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnolin.android.R;

public final class AccountProfilDialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private AccountProfilDialogProgressBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfilDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfilDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_profil_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfilDialogProgressBinding bind(@NonNull View rootView) {
    // There are no children to look up, so a null root is the only failure reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new AccountProfilDialogProgressBinding((RelativeLayout) rootView);
  }
}
