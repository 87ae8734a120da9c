/*
 * Connects the account_login_activity layout to typed, public references for its 25 child views
 * plus its NestedScrollView root. Both inflate methods build the view tree from that layout and
 * pass its top view to bind. bind looks up each child by ID in a fixed order and stops at the
 * first one that is absent. It calls the private constructor only when every lookup has succeeded,
 * so an instance never holds a null view. A missing view instead ends in a NullPointerException
 * naming the resource ID, and getRoot hands back the top view.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;
import com.alnolin.android.tools.SmartInputEditText;

/**
 * Holds one final reference per bound child view. Callers read the public fields directly. The
 * fields are fixed once bind has built the instance, so a view later swapped into the tree under
 * the same ID is not reflected here.
 */
public final class AccountLoginActivityBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; it stays private and is exposed only through getRoot, with its
   * concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonPhone;

  @NonNull
  public final Button checkoutInitActivityLoginNext;

  @NonNull
  public final ConstraintLayout checkoutInitActivityNextLayout;

  @NonNull
  public final TextView checkoutInitActivityTextLogin;

  @NonNull
  public final LinearLayout layoutButtonGoogleSignin;

  @NonNull
  public final Button loginActivityButtonLogin;

  @NonNull
  public final ConstraintLayout loginActivityEmailFrame;

  @NonNull
  public final ImageView loginActivityLogo;

  @NonNull
  public final Button loginActivityLupaPassword;

  @NonNull
  public final EditText loginActivityPassword;

  @NonNull
  public final TextInputLayout loginActivityPasswordLayout;

  @NonNull
  public final View loginActivitySeparator2Atas;

  @NonNull
  public final View loginActivitySeparator2Bawah;

  @NonNull
  public final View loginActivitySeparatorAtas;

  @NonNull
  public final View loginActivitySeparatorBawah;

  @NonNull
  public final TextView loginActivitySeparatorTextAtas;

  @NonNull
  public final TextView loginActivitySeparatorTextBawah;

  @NonNull
  public final SmartInputEditText loginActivityUsername;

  @NonNull
  public final TextInputLayout loginActivityUsernameLayout;

  @NonNull
  public final TextView loginText1;

  @NonNull
  public final TextView loginText2;

  @NonNull
  public final TextView textKetentuanLayanan;

  @NonNull
  public final TextView tvFooterContent;

  @NonNull
  public final TextView tvFooterLink;

  @NonNull
  public final TextView tvSearchCaption;

  /**
   * Private, so bind is the only way to get an instance, and bind passes each view only after
   * checking it is non-null. The parameter order must match the argument order in bind's final
   * call. Many neighbouring parameters share a type (Button, TextView, View), so a swapped pair
   * would still compile and silently bind the wrong views.
   */
  private AccountLoginActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonPhone, @NonNull Button checkoutInitActivityLoginNext,
      @NonNull ConstraintLayout checkoutInitActivityNextLayout,
      @NonNull TextView checkoutInitActivityTextLogin,
      @NonNull LinearLayout layoutButtonGoogleSignin, @NonNull Button loginActivityButtonLogin,
      @NonNull ConstraintLayout loginActivityEmailFrame, @NonNull ImageView loginActivityLogo,
      @NonNull Button loginActivityLupaPassword, @NonNull EditText loginActivityPassword,
      @NonNull TextInputLayout loginActivityPasswordLayout,
      @NonNull View loginActivitySeparator2Atas, @NonNull View loginActivitySeparator2Bawah,
      @NonNull View loginActivitySeparatorAtas, @NonNull View loginActivitySeparatorBawah,
      @NonNull TextView loginActivitySeparatorTextAtas,
      @NonNull TextView loginActivitySeparatorTextBawah,
      @NonNull SmartInputEditText loginActivityUsername,
      @NonNull TextInputLayout loginActivityUsernameLayout, @NonNull TextView loginText1,
      @NonNull TextView loginText2, @NonNull TextView textKetentuanLayanan,
      @NonNull TextView tvFooterContent, @NonNull TextView tvFooterLink,
      @NonNull TextView tvSearchCaption) {
    this.rootView = rootView;
    this.buttonPhone = buttonPhone;
    this.checkoutInitActivityLoginNext = checkoutInitActivityLoginNext;
    this.checkoutInitActivityNextLayout = checkoutInitActivityNextLayout;
    this.checkoutInitActivityTextLogin = checkoutInitActivityTextLogin;
    this.layoutButtonGoogleSignin = layoutButtonGoogleSignin;
    this.loginActivityButtonLogin = loginActivityButtonLogin;
    this.loginActivityEmailFrame = loginActivityEmailFrame;
    this.loginActivityLogo = loginActivityLogo;
    this.loginActivityLupaPassword = loginActivityLupaPassword;
    this.loginActivityPassword = loginActivityPassword;
    this.loginActivityPasswordLayout = loginActivityPasswordLayout;
    this.loginActivitySeparator2Atas = loginActivitySeparator2Atas;
    this.loginActivitySeparator2Bawah = loginActivitySeparator2Bawah;
    this.loginActivitySeparatorAtas = loginActivitySeparatorAtas;
    this.loginActivitySeparatorBawah = loginActivitySeparatorBawah;
    this.loginActivitySeparatorTextAtas = loginActivitySeparatorTextAtas;
    this.loginActivitySeparatorTextBawah = loginActivitySeparatorTextBawah;
    this.loginActivityUsername = loginActivityUsername;
    this.loginActivityUsernameLayout = loginActivityUsernameLayout;
    this.loginText1 = loginText1;
    this.loginText2 = loginText2;
    this.textKetentuanLayanan = textKetentuanLayanan;
    this.tvFooterContent = tvFooterContent;
    this.tvFooterLink = tvFooterLink;
    this.tvSearchCaption = tvSearchCaption;
  }

  /**
   * Returns the same object bind received. The return type is narrower than the interface's View,
   * so callers can use NestedScrollView methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes are not turned into layout parameters and
   * nothing is attached.
   */
  @NonNull
  public static AccountLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because this method calls parent.addView
   * itself. If it is false, a non-null parent only supplies layout parameters for the root.
   */
  @NonNull
  public static AccountLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate returns the layout's own top view rather than
    // parent; bind needs that view to search and cast. The parent is still passed so the root's
    // layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.account_login_activity, parent, false);
    // Attaches by hand after inflation, which honours the caller's choice while root still refers
    // to the inflated layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order, and each step stores the ID it is about to look up
   * in id. The first null result breaks out of the labeled block, and children after it are never
   * looked up. For example, if button_phone and checkout_init_activity_login_next are found but
   * checkout_init_activity_next_layout is not, bind stops at the third step and the exception
   * names that third ID.
   */
  @NonNull
  public static AccountLoginActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read the ID of the
    // view that was not found.
    int id;
    // Labeled block that gives every failed lookup one exit. Success returns from inside the
    // block, so reaching the statements after it always means some view was missing.
    missingId: {
      id = R.id.button_phone;
      // The result is cast to the declared type on assignment. A view with this ID but a different
      // class therefore fails here with ClassCastException, not with the missing-view exception
      // below; the same holds for every lookup.
      Button buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.checkout_init_activity_login_next;
      Button checkoutInitActivityLoginNext = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInitActivityLoginNext == null) {
        break missingId;
      }

      id = R.id.checkout_init_activity_next_layout;
      ConstraintLayout checkoutInitActivityNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInitActivityNextLayout == null) {
        break missingId;
      }

      id = R.id.checkout_init_activity_text_login;
      TextView checkoutInitActivityTextLogin = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInitActivityTextLogin == null) {
        break missingId;
      }

      id = R.id.layout_button_google_signin;
      LinearLayout layoutButtonGoogleSignin = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonGoogleSignin == null) {
        break missingId;
      }

      id = R.id.login_activity_button_login;
      Button loginActivityButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityButtonLogin == null) {
        break missingId;
      }

      id = R.id.login_activity_email_frame;
      ConstraintLayout loginActivityEmailFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityEmailFrame == null) {
        break missingId;
      }

      id = R.id.login_activity_logo;
      ImageView loginActivityLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityLogo == null) {
        break missingId;
      }

      id = R.id.login_activity_lupa_password;
      Button loginActivityLupaPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityLupaPassword == null) {
        break missingId;
      }

      id = R.id.login_activity_password;
      EditText loginActivityPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityPassword == null) {
        break missingId;
      }

      id = R.id.login_activity_password_layout;
      TextInputLayout loginActivityPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityPasswordLayout == null) {
        break missingId;
      }

      id = R.id.login_activity_separator2_atas;
      View loginActivitySeparator2Atas = ViewBindings.findChildViewById(rootView, id);
      if (loginActivitySeparator2Atas == null) {
        break missingId;
      }

      id = R.id.login_activity_separator2_bawah;
      View loginActivitySeparator2Bawah = ViewBindings.findChildViewById(rootView, id);
      if (loginActivitySeparator2Bawah == null) {
        break missingId;
      }

      id = R.id.login_activity_separator_atas;
      View loginActivitySeparatorAtas = ViewBindings.findChildViewById(rootView, id);
      if (loginActivitySeparatorAtas == null) {
        break missingId;
      }

      id = R.id.login_activity_separator_bawah;
      View loginActivitySeparatorBawah = ViewBindings.findChildViewById(rootView, id);
      if (loginActivitySeparatorBawah == null) {
        break missingId;
      }

      id = R.id.login_activity_separator_text_atas;
      TextView loginActivitySeparatorTextAtas = ViewBindings.findChildViewById(rootView, id);
      if (loginActivitySeparatorTextAtas == null) {
        break missingId;
      }

      id = R.id.login_activity_separator_text_bawah;
      TextView loginActivitySeparatorTextBawah = ViewBindings.findChildViewById(rootView, id);
      if (loginActivitySeparatorTextBawah == null) {
        break missingId;
      }

      id = R.id.login_activity_username;
      SmartInputEditText loginActivityUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityUsername == null) {
        break missingId;
      }

      id = R.id.login_activity_username_layout;
      TextInputLayout loginActivityUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityUsernameLayout == null) {
        break missingId;
      }

      id = R.id.login_text1;
      TextView loginText1 = ViewBindings.findChildViewById(rootView, id);
      if (loginText1 == null) {
        break missingId;
      }

      id = R.id.login_text2;
      TextView loginText2 = ViewBindings.findChildViewById(rootView, id);
      if (loginText2 == null) {
        break missingId;
      }

      id = R.id.text_ketentuan_layanan;
      TextView textKetentuanLayanan = ViewBindings.findChildViewById(rootView, id);
      if (textKetentuanLayanan == null) {
        break missingId;
      }

      id = R.id.tv_footer_content;
      TextView tvFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterContent == null) {
        break missingId;
      }

      id = R.id.tv_footer_link;
      TextView tvFooterLink = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterLink == null) {
        break missingId;
      }

      id = R.id.tvSearchCaption;
      TextView tvSearchCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCaption == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast makes bind fail with
      // ClassCastException if the top view passed in is not a NestedScrollView.
      return new AccountLoginActivityBinding((NestedScrollView) rootView, buttonPhone,
          checkoutInitActivityLoginNext, checkoutInitActivityNextLayout,
          checkoutInitActivityTextLogin, layoutButtonGoogleSignin, loginActivityButtonLogin,
          loginActivityEmailFrame, loginActivityLogo, loginActivityLupaPassword,
          loginActivityPassword, loginActivityPasswordLayout, loginActivitySeparator2Atas,
          loginActivitySeparator2Bawah, loginActivitySeparatorAtas, loginActivitySeparatorBawah,
          loginActivitySeparatorTextAtas, loginActivitySeparatorTextBawah, loginActivityUsername,
          loginActivityUsernameLayout, loginText1, loginText2, textKetentuanLayanan,
          tvFooterContent, tvFooterLink, tvSearchCaption);
    }
    // Turns the numeric ID left in id into its resource name, so the message identifies the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: callers get either every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
