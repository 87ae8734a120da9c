/*
 * Holds typed references to the views of the account_register_activity layout, so callers reach
 * them without findViewById calls or casts. Both inflate overloads end in bind. bind looks up each
 * required child id below the root in a fixed order and stops at the first id it cannot find,
 * reporting that id by resource name. Otherwise it passes every found view to the private
 * constructor. The resulting object only stores those references and keeps no other state. The
 * root must be a LinearLayout, because bind casts it to one.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every public field is final, and once bind returns it refers to a view that was actually found
 * under the root.
 */
public final class AccountRegisterActivityBinding implements ViewBinding {
  /**
   * The layout's outermost view, reachable only through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout registerActivityAccountLayout;

  @NonNull
  public final LinearLayout registerActivityAccountLayoutAll;

  @NonNull
  public final EditText registerActivityAddress;

  @NonNull
  public final TextView registerActivityAddressContainerHeader;

  @NonNull
  public final RelativeLayout registerActivityAddressContainerLayout;

  /**
   * Each EditText field here has a separate TextInputLayout field with its own id, and bind
   * requires both to exist, so removing either view from the layout makes bind throw.
   */
  @NonNull
  public final TextInputLayout registerActivityAddressLayout;

  @NonNull
  public final RelativeLayout registerActivityBiodataLayout;

  /**
   * Typed as the AndroidX NestedScrollView, so the layout must use that class under this id, not
   * the platform ScrollView.
   */
  @NonNull
  public final NestedScrollView registerActivityBiodataScrollview;

  @NonNull
  public final EditText registerActivityBirthdate;

  @NonNull
  public final TextInputLayout registerActivityBirthdateLayout;

  @NonNull
  public final Button registerActivityButtonRegister;

  @NonNull
  public final TextView registerActivityGenderError;

  @NonNull
  public final RadioButton registerActivityGenderFemale;

  @NonNull
  public final LinearLayout registerActivityGenderLayout;

  @NonNull
  public final RadioButton registerActivityGenderMale;

  @NonNull
  public final RadioGroup registerActivityGenderRadioGroup;

  @NonNull
  public final EditText registerActivityLastName;

  @NonNull
  public final TextInputLayout registerActivityLastNameLayout;

  @NonNull
  public final EditText registerActivityName;

  @NonNull
  public final TextInputLayout registerActivityNameLayout;

  @NonNull
  public final EditText registerActivityPassword;

  @NonNull
  public final TextInputLayout registerActivityPasswordLayout;

  /**
   * Declared with the PrefixSuffixEditText type, so callers get that class's own methods directly.
   * A plain EditText under this id would fail bind with a ClassCastException.
   */
  @NonNull
  public final PrefixSuffixEditText registerActivityPhone;

  @NonNull
  public final TextInputLayout registerActivityPhoneLayout;

  @NonNull
  public final Spinner registerActivityPrefix;

  @NonNull
  public final TextView registerActivityPrefixError;

  @NonNull
  public final LinearLayout registerActivityPrefixLayout;

  @NonNull
  public final EditText registerActivityReferral;

  /**
   * Although the name says checkbox, the field type is ToggleButton, and the view under this id
   * must be a ToggleButton or a subclass.
   */
  @NonNull
  public final ToggleButton registerActivityReferralCheckbox;

  @NonNull
  public final EditText registerActivityReferralCode;

  @NonNull
  public final RelativeLayout registerActivityReferralCodeLayout;

  @NonNull
  public final TextInputLayout registerActivityReferralCodeTextLayout;

  @NonNull
  public final TextInputLayout registerActivityReferralLayout;

  @NonNull
  public final TextView registerActivityRegisterSubtitle;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View registerActivitySeparator;

  @NonNull
  public final EditText registerActivityUsername;

  @NonNull
  public final TextInputLayout registerActivityUsernameLayout;

  /**
   * This is the only field whose id lacks the register_activity_ prefix. Its lookup is the last
   * one in bind.
   */
  @NonNull
  public final TextView textKetentuanLayanan;

  /**
   * Only assigns, with no null checks, because bind calls it only after every lookup has returned
   * non-null. Parameter order matches the field order and the argument list in bind, so adding or
   * removing a view means changing all three together.
   */
  private AccountRegisterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout registerActivityAccountLayout,
      @NonNull LinearLayout registerActivityAccountLayoutAll,
      @NonNull EditText registerActivityAddress,
      @NonNull TextView registerActivityAddressContainerHeader,
      @NonNull RelativeLayout registerActivityAddressContainerLayout,
      @NonNull TextInputLayout registerActivityAddressLayout,
      @NonNull RelativeLayout registerActivityBiodataLayout,
      @NonNull NestedScrollView registerActivityBiodataScrollview,
      @NonNull EditText registerActivityBirthdate,
      @NonNull TextInputLayout registerActivityBirthdateLayout,
      @NonNull Button registerActivityButtonRegister, @NonNull TextView registerActivityGenderError,
      @NonNull RadioButton registerActivityGenderFemale,
      @NonNull LinearLayout registerActivityGenderLayout,
      @NonNull RadioButton registerActivityGenderMale,
      @NonNull RadioGroup registerActivityGenderRadioGroup,
      @NonNull EditText registerActivityLastName,
      @NonNull TextInputLayout registerActivityLastNameLayout, @NonNull EditText registerActivityName,
      @NonNull TextInputLayout registerActivityNameLayout,
      @NonNull EditText registerActivityPassword,
      @NonNull TextInputLayout registerActivityPasswordLayout,
      @NonNull PrefixSuffixEditText registerActivityPhone,
      @NonNull TextInputLayout registerActivityPhoneLayout, @NonNull Spinner registerActivityPrefix,
      @NonNull TextView registerActivityPrefixError,
      @NonNull LinearLayout registerActivityPrefixLayout,
      @NonNull EditText registerActivityReferral,
      @NonNull ToggleButton registerActivityReferralCheckbox,
      @NonNull EditText registerActivityReferralCode,
      @NonNull RelativeLayout registerActivityReferralCodeLayout,
      @NonNull TextInputLayout registerActivityReferralCodeTextLayout,
      @NonNull TextInputLayout registerActivityReferralLayout,
      @NonNull TextView registerActivityRegisterSubtitle, @NonNull View registerActivitySeparator,
      @NonNull EditText registerActivityUsername,
      @NonNull TextInputLayout registerActivityUsernameLayout,
      @NonNull TextView textKetentuanLayanan) {
    // This is the same object bind received, only cast, so getRoot returns exactly the view that
    // was inflated or passed to bind.
    this.rootView = rootView;
    this.registerActivityAccountLayout = registerActivityAccountLayout;
    this.registerActivityAccountLayoutAll = registerActivityAccountLayoutAll;
    this.registerActivityAddress = registerActivityAddress;
    this.registerActivityAddressContainerHeader = registerActivityAddressContainerHeader;
    this.registerActivityAddressContainerLayout = registerActivityAddressContainerLayout;
    this.registerActivityAddressLayout = registerActivityAddressLayout;
    this.registerActivityBiodataLayout = registerActivityBiodataLayout;
    this.registerActivityBiodataScrollview = registerActivityBiodataScrollview;
    this.registerActivityBirthdate = registerActivityBirthdate;
    this.registerActivityBirthdateLayout = registerActivityBirthdateLayout;
    this.registerActivityButtonRegister = registerActivityButtonRegister;
    this.registerActivityGenderError = registerActivityGenderError;
    this.registerActivityGenderFemale = registerActivityGenderFemale;
    this.registerActivityGenderLayout = registerActivityGenderLayout;
    this.registerActivityGenderMale = registerActivityGenderMale;
    this.registerActivityGenderRadioGroup = registerActivityGenderRadioGroup;
    this.registerActivityLastName = registerActivityLastName;
    this.registerActivityLastNameLayout = registerActivityLastNameLayout;
    this.registerActivityName = registerActivityName;
    this.registerActivityNameLayout = registerActivityNameLayout;
    this.registerActivityPassword = registerActivityPassword;
    this.registerActivityPasswordLayout = registerActivityPasswordLayout;
    this.registerActivityPhone = registerActivityPhone;
    this.registerActivityPhoneLayout = registerActivityPhoneLayout;
    this.registerActivityPrefix = registerActivityPrefix;
    this.registerActivityPrefixError = registerActivityPrefixError;
    this.registerActivityPrefixLayout = registerActivityPrefixLayout;
    this.registerActivityReferral = registerActivityReferral;
    this.registerActivityReferralCheckbox = registerActivityReferralCheckbox;
    this.registerActivityReferralCode = registerActivityReferralCode;
    this.registerActivityReferralCodeLayout = registerActivityReferralCodeLayout;
    this.registerActivityReferralCodeTextLayout = registerActivityReferralCodeTextLayout;
    this.registerActivityReferralLayout = registerActivityReferralLayout;
    this.registerActivityRegisterSubtitle = registerActivityRegisterSubtitle;
    this.registerActivitySeparator = registerActivitySeparator;
    this.registerActivityUsername = registerActivityUsername;
    this.registerActivityUsernameLayout = registerActivityUsernameLayout;
    this.textKetentuanLayanan = textKetentuanLayanan;
  }

  /**
   * The return type is narrowed from ViewBinding's View to LinearLayout, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The caller must put getRoot() into a view
   * hierarchy itself, for example by passing it to an activity's setContentView.
   */
  @NonNull
  public static AccountRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static AccountRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build the root's layout
    // params from it. Attaching is never left to the inflater, because false is passed here; it is
    // done by addView below.
    View root = inflater.inflate(R.layout.account_register_activity, parent, false);
    // Adding happens before bind, so if a required view is missing the root is already inside
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere. The view must be a LinearLayout with all 38 ids below
   * it, each on a view of the matching class. Lookups run in the order below, and later ones are
   * skipped once one fails.
   */
  @NonNull
  public static AccountRegisterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the code after the block, with id still holding the id
    // whose lookup failed.
    missingId: {
      id = R.id.register_activity_account_layout;
      // findChildViewById is generic in its result type, so the cast to RelativeLayout happens at
      // this assignment. A view with the right id but a different class throws ClassCastException
      // here instead of reaching the missing-view message.
      RelativeLayout registerActivityAccountLayout = ViewBindings.findChildViewById(rootView, id);
      // Null means no view with this id exists below rootView. Each later check repeats this
      // pattern for its own id.
      if (registerActivityAccountLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_account_layout_all;
      LinearLayout registerActivityAccountLayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityAccountLayoutAll == null) {
        break missingId;
      }

      id = R.id.register_activity_address;
      EditText registerActivityAddress = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityAddress == null) {
        break missingId;
      }

      id = R.id.register_activity_address_container_header;
      TextView registerActivityAddressContainerHeader = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityAddressContainerHeader == null) {
        break missingId;
      }

      id = R.id.register_activity_address_container_layout;
      RelativeLayout registerActivityAddressContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityAddressContainerLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_address_layout;
      TextInputLayout registerActivityAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityAddressLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_biodata_layout;
      RelativeLayout registerActivityBiodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityBiodataLayout == null) {
        break missingId;
      }

      // The lookup must return a NestedScrollView or a subclass, for the same type reason as the
      // first lookup.
      id = R.id.register_activity_biodata_scrollview;
      NestedScrollView registerActivityBiodataScrollview = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityBiodataScrollview == null) {
        break missingId;
      }

      id = R.id.register_activity_birthdate;
      EditText registerActivityBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityBirthdate == null) {
        break missingId;
      }

      id = R.id.register_activity_birthdate_layout;
      TextInputLayout registerActivityBirthdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityBirthdateLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_button_register;
      Button registerActivityButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityButtonRegister == null) {
        break missingId;
      }

      id = R.id.register_activity_gender_error;
      TextView registerActivityGenderError = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityGenderError == null) {
        break missingId;
      }

      id = R.id.register_activity_gender_female;
      RadioButton registerActivityGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityGenderFemale == null) {
        break missingId;
      }

      id = R.id.register_activity_gender_layout;
      LinearLayout registerActivityGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityGenderLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_gender_male;
      RadioButton registerActivityGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityGenderMale == null) {
        break missingId;
      }

      id = R.id.register_activity_gender_radio_group;
      RadioGroup registerActivityGenderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityGenderRadioGroup == null) {
        break missingId;
      }

      id = R.id.register_activity_last_name;
      EditText registerActivityLastName = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityLastName == null) {
        break missingId;
      }

      id = R.id.register_activity_last_name_layout;
      TextInputLayout registerActivityLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityLastNameLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_name;
      EditText registerActivityName = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityName == null) {
        break missingId;
      }

      id = R.id.register_activity_name_layout;
      TextInputLayout registerActivityNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityNameLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_password;
      EditText registerActivityPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityPassword == null) {
        break missingId;
      }

      id = R.id.register_activity_password_layout;
      TextInputLayout registerActivityPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityPasswordLayout == null) {
        break missingId;
      }

      // The phone field is checked against the PrefixSuffixEditText class, not EditText, so the
      // layout must declare that class for this id.
      id = R.id.register_activity_phone;
      PrefixSuffixEditText registerActivityPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityPhone == null) {
        break missingId;
      }

      id = R.id.register_activity_phone_layout;
      TextInputLayout registerActivityPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityPhoneLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_prefix;
      Spinner registerActivityPrefix = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityPrefix == null) {
        break missingId;
      }

      id = R.id.register_activity_prefix_error;
      TextView registerActivityPrefixError = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityPrefixError == null) {
        break missingId;
      }

      id = R.id.register_activity_prefix_layout;
      LinearLayout registerActivityPrefixLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityPrefixLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_referral;
      EditText registerActivityReferral = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityReferral == null) {
        break missingId;
      }

      id = R.id.register_activity_referral_checkbox;
      ToggleButton registerActivityReferralCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityReferralCheckbox == null) {
        break missingId;
      }

      id = R.id.register_activity_referral_code;
      EditText registerActivityReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityReferralCode == null) {
        break missingId;
      }

      id = R.id.register_activity_referral_code_layout;
      RelativeLayout registerActivityReferralCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityReferralCodeLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_referral_code_text_layout;
      TextInputLayout registerActivityReferralCodeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityReferralCodeTextLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_referral_layout;
      TextInputLayout registerActivityReferralLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityReferralLayout == null) {
        break missingId;
      }

      id = R.id.register_activity_register_subtitle;
      TextView registerActivityRegisterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityRegisterSubtitle == null) {
        break missingId;
      }

      // The lookup uses View as its type, so only a missing id can fail it, never a wrong class.
      id = R.id.register_activity_separator;
      View registerActivitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (registerActivitySeparator == null) {
        break missingId;
      }

      id = R.id.register_activity_username;
      EditText registerActivityUsername = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityUsername == null) {
        break missingId;
      }

      id = R.id.register_activity_username_layout;
      TextInputLayout registerActivityUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityUsernameLayout == null) {
        break missingId;
      }

      // This is the final check; reaching the return below means all 38 lookups found a view.
      id = R.id.text_ketentuan_layanan;
      TextView textKetentuanLayanan = ViewBindings.findChildViewById(rootView, id);
      if (textKetentuanLayanan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another ViewGroup type, even though
      // every child was found. The arguments must follow the constructor's parameter order. Many
      // neighbours share a type, such as the EditText and TextInputLayout pairs, so a swap would
      // still compile and bind fields to the wrong views.
      return new AccountRegisterActivityBinding((LinearLayout) rootView,
          registerActivityAccountLayout, registerActivityAccountLayoutAll,
          registerActivityAddress, registerActivityAddressContainerHeader,
          registerActivityAddressContainerLayout, registerActivityAddressLayout,
          registerActivityBiodataLayout, registerActivityBiodataScrollview,
          registerActivityBirthdate, registerActivityBirthdateLayout,
          registerActivityButtonRegister, registerActivityGenderError,
          registerActivityGenderFemale, registerActivityGenderLayout,
          registerActivityGenderMale, registerActivityGenderRadioGroup,
          registerActivityLastName, registerActivityLastNameLayout, registerActivityName,
          registerActivityNameLayout, registerActivityPassword, registerActivityPasswordLayout,
          registerActivityPhone, registerActivityPhoneLayout, registerActivityPrefix,
          registerActivityPrefixError, registerActivityPrefixLayout, registerActivityReferral,
          registerActivityReferralCheckbox, registerActivityReferralCode,
          registerActivityReferralCodeLayout, registerActivityReferralCodeTextLayout,
          registerActivityReferralLayout, registerActivityRegisterSubtitle,
          registerActivitySeparator, registerActivityUsername, registerActivityUsernameLayout,
          textKetentuanLayanan);
    }
    // getResourceName gives a name of the form package:type/entry. For example, if the birthdate
    // field is absent, id holds R.id.register_activity_birthdate and the message ends in
    // id/register_activity_birthdate.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller handling it must catch that
    // type. Only the first missing id is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
