/*
 * Exposes sixteen views of the phone_auth_activity layout, rooted at a LinearLayout, as final
 * typed fields. Among them are six code text views, a resend button with its time text, and a lock
 * heading and icon group. Both inflate overloads build the tree and delegate to bind, which
 * performs fifteen id lookups and reuses the root for the sixteenth field. A failed lookup stops
 * binding and raises a NullPointerException carrying the missing resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class PhoneAuthActivityBinding implements ViewBinding {
  /**
   * Root of the tree. It is the same object as phoneAuthParent and is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button phoneAuthButtonResend;

  /**
   * The six code views are separate fields, One through Six. Nothing here groups them, so code
   * that reads or fills them must address each one by name.
   */
  @NonNull
  public final AppCompatTextView phoneAuthCodeFive;

  @NonNull
  public final AppCompatTextView phoneAuthCodeFour;

  @NonNull
  public final LinearLayout phoneAuthCodeLayout;

  @NonNull
  public final AppCompatTextView phoneAuthCodeOne;

  @NonNull
  public final AppCompatTextView phoneAuthCodeSix;

  @NonNull
  public final AppCompatTextView phoneAuthCodeThree;

  @NonNull
  public final AppCompatTextView phoneAuthCodeTwo;

  @NonNull
  public final TextView phoneAuthDetailMessage;

  @NonNull
  public final TextView phoneAuthGuide;

  /**
   * Same object as rootView. bind assigns the root cast to LinearLayout instead of searching for
   * an id.
   */
  @NonNull
  public final LinearLayout phoneAuthParent;

  @NonNull
  public final TextView phoneAuthTimeResend;

  @NonNull
  public final TextView verificationCodeLockHeading;

  @NonNull
  public final ImageView verificationCodeLockIcon;

  @NonNull
  public final LinearLayout verificationCodeLockLayout;

  /**
   * Private; only bind calls it, after all fifteen lookups have returned views.
   */
  private PhoneAuthActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText,
      @NonNull Button phoneAuthButtonResend, @NonNull AppCompatTextView phoneAuthCodeFive,
      @NonNull AppCompatTextView phoneAuthCodeFour, @NonNull LinearLayout phoneAuthCodeLayout,
      @NonNull AppCompatTextView phoneAuthCodeOne, @NonNull AppCompatTextView phoneAuthCodeSix,
      @NonNull AppCompatTextView phoneAuthCodeThree, @NonNull AppCompatTextView phoneAuthCodeTwo,
      @NonNull TextView phoneAuthDetailMessage, @NonNull TextView phoneAuthGuide,
      @NonNull LinearLayout phoneAuthParent, @NonNull TextView phoneAuthTimeResend,
      @NonNull TextView verificationCodeLockHeading, @NonNull ImageView verificationCodeLockIcon,
      @NonNull LinearLayout verificationCodeLockLayout) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.phoneAuthButtonResend = phoneAuthButtonResend;
    this.phoneAuthCodeFive = phoneAuthCodeFive;
    this.phoneAuthCodeFour = phoneAuthCodeFour;
    this.phoneAuthCodeLayout = phoneAuthCodeLayout;
    this.phoneAuthCodeOne = phoneAuthCodeOne;
    this.phoneAuthCodeSix = phoneAuthCodeSix;
    this.phoneAuthCodeThree = phoneAuthCodeThree;
    this.phoneAuthCodeTwo = phoneAuthCodeTwo;
    this.phoneAuthDetailMessage = phoneAuthDetailMessage;
    this.phoneAuthGuide = phoneAuthGuide;
    this.phoneAuthParent = phoneAuthParent;
    this.phoneAuthTimeResend = phoneAuthTimeResend;
    this.verificationCodeLockHeading = verificationCodeLockHeading;
    this.verificationCodeLockIcon = verificationCodeLockIcon;
    this.verificationCodeLockLayout = verificationCodeLockLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is this layout's root, which bind
    // requires. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.phone_auth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneAuthActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Lookups follow the alphabetical order of the id names, not the digit order of the code
    // fields. Because phone_auth_code_five is checked before phone_auth_code_one, an error with
    // both absent names five.
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.phone_auth_button_resend;
      Button phoneAuthButtonResend = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthButtonResend == null) {
        break missingId;
      }

      id = R.id.phone_auth_code_five;
      AppCompatTextView phoneAuthCodeFive = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthCodeFive == null) {
        break missingId;
      }

      id = R.id.phone_auth_code_four;
      AppCompatTextView phoneAuthCodeFour = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthCodeFour == null) {
        break missingId;
      }

      id = R.id.phone_auth_code_layout;
      LinearLayout phoneAuthCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthCodeLayout == null) {
        break missingId;
      }

      id = R.id.phone_auth_code_one;
      AppCompatTextView phoneAuthCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthCodeOne == null) {
        break missingId;
      }

      id = R.id.phone_auth_code_six;
      AppCompatTextView phoneAuthCodeSix = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthCodeSix == null) {
        break missingId;
      }

      id = R.id.phone_auth_code_three;
      AppCompatTextView phoneAuthCodeThree = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthCodeThree == null) {
        break missingId;
      }

      id = R.id.phone_auth_code_two;
      AppCompatTextView phoneAuthCodeTwo = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthCodeTwo == null) {
        break missingId;
      }

      id = R.id.phone_auth_detail_message;
      TextView phoneAuthDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthDetailMessage == null) {
        break missingId;
      }

      id = R.id.phone_auth_guide;
      TextView phoneAuthGuide = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthGuide == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds phone_auth_guide's value. That does no harm
      // because this step cannot break. A root of another type throws ClassCastException here.
      LinearLayout phoneAuthParent = (LinearLayout) rootView;

      id = R.id.phone_auth_time_resend;
      TextView phoneAuthTimeResend = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthTimeResend == null) {
        break missingId;
      }

      id = R.id.verification_code_lock_heading;
      TextView verificationCodeLockHeading = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLockHeading == null) {
        break missingId;
      }

      id = R.id.verification_code_lock_icon;
      ImageView verificationCodeLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLockIcon == null) {
        break missingId;
      }

      id = R.id.verification_code_lock_layout;
      LinearLayout verificationCodeLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLockLayout == null) {
        break missingId;
      }

      // The first argument and phoneAuthParent are the same LinearLayout, so the binding stores
      // the root twice under different fields.
      return new PhoneAuthActivityBinding((LinearLayout) rootView, infoText, phoneAuthButtonResend,
          phoneAuthCodeFive, phoneAuthCodeFour, phoneAuthCodeLayout, phoneAuthCodeOne,
          phoneAuthCodeSix, phoneAuthCodeThree, phoneAuthCodeTwo, phoneAuthDetailMessage,
          phoneAuthGuide, phoneAuthParent, phoneAuthTimeResend, verificationCodeLockHeading,
          verificationCodeLockIcon, verificationCodeLockLayout);
    }
    // Reached only through a break. getResourceName maps the failing id to its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
