/*
 * Holds typed references to the views of the forgot-password activity layout, built by inflating
 * that layout or by binding an already inflated root. bind looks up each required child by id,
 * wraps the included toolbar in its own binding, and throws with the resource name of the first id
 * it cannot find. The root ConstraintLayout is also stored as forgetPasswordActivityParent, so
 * both fields refer to the same view.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;
import com.alnolin.android.tools.SmartInputEditText;

public final class AccountForgetPasswordActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as forgetPasswordActivityParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final SmartInputEditText etForm;

  @NonNull
  public final AppCompatButton forgetPasswordActivityButton;

  @NonNull
  public final AppCompatImageView forgetPasswordActivityImage;

  /**
   * Taken from the root itself by a cast, not found by a child lookup.
   */
  @NonNull
  public final ConstraintLayout forgetPasswordActivityParent;

  @NonNull
  public final AppCompatTextView infoTextHeading;

  private AccountForgetPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull SmartInputEditText etForm,
      @NonNull AppCompatButton forgetPasswordActivityButton,
      @NonNull AppCompatImageView forgetPasswordActivityImage,
      @NonNull ConstraintLayout forgetPasswordActivityParent,
      @NonNull AppCompatTextView infoTextHeading) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.etForm = etForm;
    this.forgetPasswordActivityButton = forgetPasswordActivityButton;
    this.forgetPasswordActivityImage = forgetPasswordActivityImage;
    this.forgetPasswordActivityParent = forgetPasswordActivityParent;
    this.infoTextHeading = infoTextHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountForgetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the view afterwards when asked, so parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static AccountForgetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_forget_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountForgetPasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // holding the one that was missing, and the code after the block reports it.
    missingId: {
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // The toolbar's child views are resolved by its own generated bind method.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.et_form;
      SmartInputEditText etForm = (SmartInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etForm == null) {
        break missingId;
      }

      id = R.id.forget_password_activity_button;
      AppCompatButton forgetPasswordActivityButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordActivityButton == null) {
        break missingId;
      }

      id = R.id.forget_password_activity_image;
      AppCompatImageView forgetPasswordActivityImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordActivityImage == null) {
        break missingId;
      }

      // The root carries this id itself, so it must be a ConstraintLayout or the cast throws
      // ClassCastException.
      ConstraintLayout forgetPasswordActivityParent = (ConstraintLayout) rootView;

      id = R.id.info_text_heading;
      AppCompatTextView infoTextHeading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTextHeading == null) {
        break missingId;
      }

      return new AccountForgetPasswordActivityBinding((ConstraintLayout) rootView,
          binding_appBarToolbar, etForm, forgetPasswordActivityButton,
          forgetPasswordActivityImage, forgetPasswordActivityParent, infoTextHeading);
    }
    // getResourceName gives the full "package:type/entry" name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
