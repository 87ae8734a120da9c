/*
 * Connects the account_login_phone_activity layout to typed references for its 17 child views and
 * its LinearLayout root. inflate builds the tree and hands its top view to bind. bind searches for
 * each child by ID in a fixed sequence and builds an instance only if none is missing. Otherwise
 * it throws a NullPointerException carrying the resource name of the first ID it could not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

/**
 * Every public field is final and set once by the private constructor, which only bind calls after
 * a non-null check on each view.
 */
public final class AccountLoginPhoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTextHeading;

  @NonNull
  public final TextView labelEmailText;

  @NonNull
  public final View loginActivitySeparator;

  @NonNull
  public final View loginActivitySeparator2;

  @NonNull
  public final TextView loginActivitySeparatorText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout loginWithPhoneLayout;

  @NonNull
  public final ImageView loginWithPhoneLogo;

  @NonNull
  public final Button lupaPasswordButton;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Typed as the library's PrefixSuffixEditText. The assignment in bind casts to that class, so if
   * the layout puts a different view class under phone_text, bind throws ClassCastException.
   */
  @NonNull
  public final PrefixSuffixEditText phoneText;

  @NonNull
  public final LinearLayout resetEmailLayout;

  @NonNull
  public final LinearLayout resetPasswordActivityLayout;

  @NonNull
  public final LinearLayout resetPasswordActivitySeparatorLayout;

  @NonNull
  public final ImageView resetPasswordWithPhoneLogo;

  @NonNull
  public final TextView textKetentuanLayanan;

  /**
   * The argument list in bind's final call must follow this parameter order. Several adjacent
   * parameters share a type (TextView, View, LinearLayout), so a reordering would compile but bind
   * views to the wrong fields.
   */
  private AccountLoginPhoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoText, @NonNull TextView infoTextHeading, @NonNull TextView labelEmailText,
      @NonNull View loginActivitySeparator, @NonNull View loginActivitySeparator2,
      @NonNull TextView loginActivitySeparatorText, @NonNull Button loginButton,
      @NonNull LinearLayout loginWithPhoneLayout, @NonNull ImageView loginWithPhoneLogo,
      @NonNull Button lupaPasswordButton, @NonNull TextInputLayout phoneLayout,
      @NonNull PrefixSuffixEditText phoneText, @NonNull LinearLayout resetEmailLayout,
      @NonNull LinearLayout resetPasswordActivityLayout,
      @NonNull LinearLayout resetPasswordActivitySeparatorLayout,
      @NonNull ImageView resetPasswordWithPhoneLogo, @NonNull TextView textKetentuanLayanan) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.infoTextHeading = infoTextHeading;
    this.labelEmailText = labelEmailText;
    this.loginActivitySeparator = loginActivitySeparator;
    this.loginActivitySeparator2 = loginActivitySeparator2;
    this.loginActivitySeparatorText = loginActivitySeparatorText;
    this.loginButton = loginButton;
    this.loginWithPhoneLayout = loginWithPhoneLayout;
    this.loginWithPhoneLogo = loginWithPhoneLogo;
    this.lupaPasswordButton = lupaPasswordButton;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.resetEmailLayout = resetEmailLayout;
    this.resetPasswordActivityLayout = resetPasswordActivityLayout;
    this.resetPasswordActivitySeparatorLayout = resetPasswordActivitySeparatorLayout;
    this.resetPasswordWithPhoneLogo = resetPasswordWithPhoneLogo;
    this.textKetentuanLayanan = textKetentuanLayanan;
  }

  /**
   * Gives callers the root as a LinearLayout rather than the interface's plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout parameters are derived for the root and the view stays
   * detached.
   */
  @NonNull
  public static AccountLoginPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since this method calls parent.addView
   * itself.
   */
  @NonNull
  public static AccountLoginPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout's top view (what bind must
    // receive) and not parent. Passing parent still lets the root's layout attributes become
    // layout parameters.
    View root = inflater.inflate(R.layout.account_login_phone_activity, parent, false);
    // Adds the view to parent only after inflation, so root keeps referring to the layout's top
    // view whichever way the caller chose.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records the target ID in id before calling findChildViewById. The first null breaks
   * out with id still holding that ID, and the remaining lookups are skipped. For example, if
   * info_text and info_text_heading are found but label_email_text is not, the exception names
   * label_email_text and nothing after it is checked.
   */
  @NonNull
  public static AccountLoginPhoneActivityBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the code after it can name the ID that failed.
    int id;
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_text_heading;
      TextView infoTextHeading = ViewBindings.findChildViewById(rootView, id);
      if (infoTextHeading == null) {
        break missingId;
      }

      id = R.id.label_email_text;
      TextView labelEmailText = ViewBindings.findChildViewById(rootView, id);
      if (labelEmailText == null) {
        break missingId;
      }

      id = R.id.login_activity_separator;
      View loginActivitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (loginActivitySeparator == null) {
        break missingId;
      }

      id = R.id.login_activity_separator2;
      View loginActivitySeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (loginActivitySeparator2 == null) {
        break missingId;
      }

      id = R.id.login_activity_separator_text;
      TextView loginActivitySeparatorText = ViewBindings.findChildViewById(rootView, id);
      if (loginActivitySeparatorText == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_with_phone_layout;
      LinearLayout loginWithPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginWithPhoneLayout == null) {
        break missingId;
      }

      id = R.id.login_with_phone_logo;
      ImageView loginWithPhoneLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginWithPhoneLogo == null) {
        break missingId;
      }

      id = R.id.lupa_password_button;
      Button lupaPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (lupaPasswordButton == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_text;
      PrefixSuffixEditText phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.reset_email_layout;
      LinearLayout resetEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetEmailLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_activity_layout;
      LinearLayout resetPasswordActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordActivityLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_activity_separator_layout;
      LinearLayout resetPasswordActivitySeparatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordActivitySeparatorLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_with_phone_logo;
      ImageView resetPasswordWithPhoneLogo = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordWithPhoneLogo == null) {
        break missingId;
      }

      // R.id.text_ketentuan_layanan is the same app-wide constant the login binding uses. Each
      // bind still resolves it to its own view because it searches only the tree it was given.
      id = R.id.text_ketentuan_layanan;
      TextView textKetentuanLayanan = ViewBindings.findChildViewById(rootView, id);
      if (textKetentuanLayanan == null) {
        break missingId;
      }

      // Runs only after all 17 views were found. Casting rootView means a top view that is not a
      // LinearLayout fails here with ClassCastException.
      return new AccountLoginPhoneActivityBinding((LinearLayout) rootView, infoText, infoTextHeading,
          labelEmailText, loginActivitySeparator, loginActivitySeparator2,
          loginActivitySeparatorText, loginButton, loginWithPhoneLayout, loginWithPhoneLogo,
          lupaPasswordButton, phoneLayout, phoneText, resetEmailLayout, resetPasswordActivityLayout,
          resetPasswordActivitySeparatorLayout, resetPasswordWithPhoneLogo, textKetentuanLayanan);
    }
    // Reached only through a break, so id is always the first missing view's ID when its resource
    // name is looked up for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
