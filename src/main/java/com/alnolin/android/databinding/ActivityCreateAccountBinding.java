/*
 * Binds the activity_create_account layout to typed references: a toolbar binding, an OK button,
 * two edit fields and a title. Either inflate builds the tree and forwards it to bind, or a caller
 * passes an existing tree to bind directly. bind checks each required id in a fixed order and
 * stops at the first one missing. It throws a NullPointerException naming that id, so the private
 * constructor only ever receives non-null views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ActivityCreateAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the toolbar subtree, built from the view that carries app_bar_layout rather than
   * held as a raw view.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarLayout;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatEditText etEmail;

  /**
   * etEmail and etPassword share a type, so only their ids tell them apart. Swapping them in the
   * constructor call would still compile.
   */
  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityCreateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarLayout, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etPassword,
      @NonNull ConstraintLayout main, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnOk = btnOk;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.main = main;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in this call so the inflater only sizes layout params for parent. Adding
    // the root is left to the check below, which throws NullPointerException if the flag is true
    // and parent is null.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarDefaultBinding binding_appBarLayout = ToolbarDefaultBinding.bind(appBarLayout);

      id = R.id.btn_ok;
      // The assignment casts the found view, so a view under btn_ok that is not an AppCompatButton
      // throws ClassCastException.
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // main is the root itself, so no lookup is needed. The cast runs only after the four lookups
      // above succeed; a non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as main. The arguments follow the
      // constructor's parameter order.
      return new ActivityCreateAccountBinding((ConstraintLayout) rootView, binding_appBarLayout,
          btnOk, etEmail, etPassword, main, tvTitle);
    }
    // Example: if et_password is missing, the toolbar, btn_ok and et_email are found first, id is
    // left at R.id.et_password, and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
