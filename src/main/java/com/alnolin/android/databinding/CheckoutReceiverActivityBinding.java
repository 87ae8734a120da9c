/*
 * Binds the checkout receiver screen's view tree to typed, final references so callers can reach
 * each widget without their own lookups. Either inflate overload builds the tree from the layout
 * resource and passes its root to bind. bind looks up every required view by id in a fixed order,
 * stops at the first one it cannot find, and otherwise calls the private constructor with all
 * results. The toolbar is wrapped in its own nested binding rather than kept as a plain view. Once
 * built, an instance only hands out references and never changes them.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

/**
 * A view binding class for the layout file {@code R.layout.checkout_receiver_activity}.
 */
public final class CheckoutReceiverActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to ConstraintLayout, so a layout whose top
   * element is another class fails with ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View. bind finds the toolbar's view by id and passes it to
   * ToolbarDefaultBinding.bind, so that binding's own lookups run relative to the toolbar's view
   * rather than this screen's root.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  /**
   * Field names mirror the ids that bind looks up, written in camel case. Renaming an id in the
   * layout therefore changes which view bind searches for, and bind's id list must match the
   * layout's.
   */
  @NonNull
  public final Button checkoutReceiverActivityButton;

  /**
   * Typed as AppCompatCheckBox, not the platform CheckBox. If the layout declares a different
   * class for this id, the assignment in bind throws ClassCastException rather than producing the
   * missing-view message.
   */
  @NonNull
  public final AppCompatCheckBox checkoutReceiverActivityCheck;

  @NonNull
  public final LinearLayout checkoutReceiverActivityCheckoutStepIndicator;

  /**
   * The gender choice has its own error TextView because RadioGroup, unlike TextInputLayout,
   * offers no built-in error slot. Callers must show and hide this view themselves.
   */
  @NonNull
  public final TextView checkoutReceiverActivityGenderError;

  @NonNull
  public final RadioButton checkoutReceiverActivityGenderFemale;

  @NonNull
  public final RadioButton checkoutReceiverActivityGenderMale;

  /**
   * Holds the two gender RadioButtons below as direct references, so callers can read the checked
   * id from the group or test each button separately.
   */
  @NonNull
  public final RadioGroup checkoutReceiverActivityGenderRadioGroup;

  @NonNull
  public final TextView checkoutReceiverActivityReceiverHeader;

  /**
   * Each text field is kept twice: the EditText that holds the typed text, and the TextInputLayout
   * wrapper that carries hint and error state. Keeping both saves callers from walking the view
   * tree from one to the other.
   */
  @NonNull
  public final EditText checkoutReceiverActivityReceiverLastName;

  @NonNull
  public final TextInputLayout checkoutReceiverActivityReceiverLastNameLayout;

  @NonNull
  public final LinearLayout checkoutReceiverActivityReceiverLayout;

  @NonNull
  public final EditText checkoutReceiverActivityReceiverName;

  @NonNull
  public final TextInputLayout checkoutReceiverActivityReceiverNameLayout;

  @NonNull
  public final EditText checkoutReceiverActivityReceiverPhone;

  @NonNull
  public final TextInputLayout checkoutReceiverActivityReceiverPhoneLayout;

  /**
   * The phone prefix is a Spinner, not an EditText. Like the gender group, it has a separate error
   * TextView and its own LinearLayout container instead of a TextInputLayout.
   */
  @NonNull
  public final Spinner checkoutReceiverActivityReceiverPrefix;

  @NonNull
  public final TextView checkoutReceiverActivityReceiverPrefixError;

  @NonNull
  public final LinearLayout checkoutReceiverActivityReceiverPrefixLayout;

  /**
   * The sender group repeats the receiver's name, last name, phone and prefix views and adds
   * username and password, each with a matching TextInputLayout.
   */
  @NonNull
  public final TextView checkoutReceiverActivitySenderHeader;

  @NonNull
  public final EditText checkoutReceiverActivitySenderLastName;

  @NonNull
  public final TextInputLayout checkoutReceiverActivitySenderLastNameLayout;

  /**
   * A container for the sender inputs, held separately from the receiver container so callers can
   * show or hide one group as a whole.
   */
  @NonNull
  public final LinearLayout checkoutReceiverActivitySenderLayout;

  @NonNull
  public final EditText checkoutReceiverActivitySenderName;

  @NonNull
  public final TextInputLayout checkoutReceiverActivitySenderNameLayout;

  /**
   * Kept as a plain EditText. Any input type or masking comes from the layout, not from this
   * class.
   */
  @NonNull
  public final EditText checkoutReceiverActivitySenderPassword;

  @NonNull
  public final TextInputLayout checkoutReceiverActivitySenderPasswordLayout;

  @NonNull
  public final EditText checkoutReceiverActivitySenderPhone;

  @NonNull
  public final TextInputLayout checkoutReceiverActivitySenderPhoneLayout;

  @NonNull
  public final Spinner checkoutReceiverActivitySenderPrefix;

  @NonNull
  public final TextView checkoutReceiverActivitySenderPrefixError;

  @NonNull
  public final LinearLayout checkoutReceiverActivitySenderPrefixLayout;

  @NonNull
  public final EditText checkoutReceiverActivitySenderUsername;

  @NonNull
  public final TextInputLayout checkoutReceiverActivitySenderUsernameLayout;

  /**
   * Unlike most fields, this id lacks the "activity" part of the prefix, so the field name is
   * shorter. Its layout id is checkout_receiver_birthdate.
   */
  @NonNull
  public final EditText checkoutReceiverBirthdate;

  @NonNull
  public final TextInputLayout checkoutReceiverBirthdateLayout;

  /**
   * Its id carries the register_activity prefix although it belongs to this layout. The field name
   * follows that id, not the screen.
   */
  @NonNull
  public final TextView registerActivityBiodataGenderTitle;

  /**
   * Only bind calls this constructor, which is private. Its parameters are positional and many
   * share a type, so swapping two EditText or TextInputLayout arguments in bind's call would still
   * compile and silently cross the fields.
   */
  private CheckoutReceiverActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull Button checkoutReceiverActivityButton,
      @NonNull AppCompatCheckBox checkoutReceiverActivityCheck,
      @NonNull LinearLayout checkoutReceiverActivityCheckoutStepIndicator,
      @NonNull TextView checkoutReceiverActivityGenderError,
      @NonNull RadioButton checkoutReceiverActivityGenderFemale,
      @NonNull RadioButton checkoutReceiverActivityGenderMale,
      @NonNull RadioGroup checkoutReceiverActivityGenderRadioGroup,
      @NonNull TextView checkoutReceiverActivityReceiverHeader,
      @NonNull EditText checkoutReceiverActivityReceiverLastName,
      @NonNull TextInputLayout checkoutReceiverActivityReceiverLastNameLayout,
      @NonNull LinearLayout checkoutReceiverActivityReceiverLayout,
      @NonNull EditText checkoutReceiverActivityReceiverName,
      @NonNull TextInputLayout checkoutReceiverActivityReceiverNameLayout,
      @NonNull EditText checkoutReceiverActivityReceiverPhone,
      @NonNull TextInputLayout checkoutReceiverActivityReceiverPhoneLayout,
      @NonNull Spinner checkoutReceiverActivityReceiverPrefix,
      @NonNull TextView checkoutReceiverActivityReceiverPrefixError,
      @NonNull LinearLayout checkoutReceiverActivityReceiverPrefixLayout,
      @NonNull TextView checkoutReceiverActivitySenderHeader,
      @NonNull EditText checkoutReceiverActivitySenderLastName,
      @NonNull TextInputLayout checkoutReceiverActivitySenderLastNameLayout,
      @NonNull LinearLayout checkoutReceiverActivitySenderLayout,
      @NonNull EditText checkoutReceiverActivitySenderName,
      @NonNull TextInputLayout checkoutReceiverActivitySenderNameLayout,
      @NonNull EditText checkoutReceiverActivitySenderPassword,
      @NonNull TextInputLayout checkoutReceiverActivitySenderPasswordLayout,
      @NonNull EditText checkoutReceiverActivitySenderPhone,
      @NonNull TextInputLayout checkoutReceiverActivitySenderPhoneLayout,
      @NonNull Spinner checkoutReceiverActivitySenderPrefix,
      @NonNull TextView checkoutReceiverActivitySenderPrefixError,
      @NonNull LinearLayout checkoutReceiverActivitySenderPrefixLayout,
      @NonNull EditText checkoutReceiverActivitySenderUsername,
      @NonNull TextInputLayout checkoutReceiverActivitySenderUsernameLayout,
      @NonNull EditText checkoutReceiverBirthdate,
      @NonNull TextInputLayout checkoutReceiverBirthdateLayout,
      @NonNull TextView registerActivityBiodataGenderTitle) {
    // No null checks are needed here: bind leaves its block early for any missing view, so it
    // never reaches this constructor with null.
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.checkoutReceiverActivityButton = checkoutReceiverActivityButton;
    this.checkoutReceiverActivityCheck = checkoutReceiverActivityCheck;
    this.checkoutReceiverActivityCheckoutStepIndicator = checkoutReceiverActivityCheckoutStepIndicator;
    this.checkoutReceiverActivityGenderError = checkoutReceiverActivityGenderError;
    this.checkoutReceiverActivityGenderFemale = checkoutReceiverActivityGenderFemale;
    this.checkoutReceiverActivityGenderMale = checkoutReceiverActivityGenderMale;
    this.checkoutReceiverActivityGenderRadioGroup = checkoutReceiverActivityGenderRadioGroup;
    this.checkoutReceiverActivityReceiverHeader = checkoutReceiverActivityReceiverHeader;
    this.checkoutReceiverActivityReceiverLastName = checkoutReceiverActivityReceiverLastName;
    this.checkoutReceiverActivityReceiverLastNameLayout = checkoutReceiverActivityReceiverLastNameLayout;
    this.checkoutReceiverActivityReceiverLayout = checkoutReceiverActivityReceiverLayout;
    this.checkoutReceiverActivityReceiverName = checkoutReceiverActivityReceiverName;
    this.checkoutReceiverActivityReceiverNameLayout = checkoutReceiverActivityReceiverNameLayout;
    this.checkoutReceiverActivityReceiverPhone = checkoutReceiverActivityReceiverPhone;
    this.checkoutReceiverActivityReceiverPhoneLayout = checkoutReceiverActivityReceiverPhoneLayout;
    this.checkoutReceiverActivityReceiverPrefix = checkoutReceiverActivityReceiverPrefix;
    this.checkoutReceiverActivityReceiverPrefixError = checkoutReceiverActivityReceiverPrefixError;
    this.checkoutReceiverActivityReceiverPrefixLayout = checkoutReceiverActivityReceiverPrefixLayout;
    this.checkoutReceiverActivitySenderHeader = checkoutReceiverActivitySenderHeader;
    this.checkoutReceiverActivitySenderLastName = checkoutReceiverActivitySenderLastName;
    this.checkoutReceiverActivitySenderLastNameLayout = checkoutReceiverActivitySenderLastNameLayout;
    this.checkoutReceiverActivitySenderLayout = checkoutReceiverActivitySenderLayout;
    this.checkoutReceiverActivitySenderName = checkoutReceiverActivitySenderName;
    this.checkoutReceiverActivitySenderNameLayout = checkoutReceiverActivitySenderNameLayout;
    this.checkoutReceiverActivitySenderPassword = checkoutReceiverActivitySenderPassword;
    this.checkoutReceiverActivitySenderPasswordLayout = checkoutReceiverActivitySenderPasswordLayout;
    this.checkoutReceiverActivitySenderPhone = checkoutReceiverActivitySenderPhone;
    this.checkoutReceiverActivitySenderPhoneLayout = checkoutReceiverActivitySenderPhoneLayout;
    this.checkoutReceiverActivitySenderPrefix = checkoutReceiverActivitySenderPrefix;
    this.checkoutReceiverActivitySenderPrefixError = checkoutReceiverActivitySenderPrefixError;
    this.checkoutReceiverActivitySenderPrefixLayout = checkoutReceiverActivitySenderPrefixLayout;
    this.checkoutReceiverActivitySenderUsername = checkoutReceiverActivitySenderUsername;
    this.checkoutReceiverActivitySenderUsernameLayout = checkoutReceiverActivitySenderUsernameLayout;
    this.checkoutReceiverBirthdate = checkoutReceiverBirthdate;
    this.checkoutReceiverBirthdateLayout = checkoutReceiverBirthdateLayout;
    this.registerActivityBiodataGenderTitle = registerActivityBiodataGenderTitle;
  }

  /**
   * Satisfies the ViewBinding contract with a narrower return type, so callers get the
   * ConstraintLayout without a cast, for example when passing it to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, so it is the top of the tree every field was found
    // in.
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout_ attributes
   * against, so those attributes are dropped. The caller then supplies layout params when it adds
   * the root somewhere.
   */
  @NonNull
  public static CheckoutReceiverActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so nothing is attached and the caller
    // places the returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * With a parent given, the root's layout_ attributes are resolved against it even when
   * attachToParent is false, so they take effect once the root is added.
   */
  @NonNull
  public static CheckoutReceiverActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false in every case. With true, LayoutInflater would return the parent rather
    // than the new root, and bind would then search the parent and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.checkout_receiver_activity, parent, false);
    // Callers passing true must also pass a non-null parent. With a null parent, the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment. The lookup only searches under root, so attaching root to the
    // parent does not change which views bind finds.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere from this same layout, for example through an include
   * tag. Lookups go through ViewBindings.findChildViewById, which searches the views below
   * rootView.
   */
  @NonNull
  public static CheckoutReceiverActivityBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up. When a lookup fails, the code after the
    // labeled block reads it to name the view that was missing.
    int id;
    // A labeled block used as a single failure exit. Each failed lookup breaks out of it, skipping
    // the constructor. A complete lookup returns from inside the block, so the code after it runs
    // only when a view is missing.
    missingId: {
      id = R.id.appBarToolbar;
      // Found as a plain View first, because the toolbar is an included layout and is wrapped by
      // its own binding on the next step.
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any failure inside ToolbarDefaultBinding.bind surfaces
      // here, ahead of the checks for this screen's own views.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      // The order of these lookups decides which id is reported. If both the button and the
      // birthdate field were absent, the error would name the button's id, because the button is
      // checked first and bind stops there.
      id = R.id.checkout_receiver_activity_button;
      // findChildViewById is generic, so its result is cast to Button at this assignment. A view
      // of the wrong class under this id throws ClassCastException instead of breaking to the
      // missing-view path.
      Button checkoutReceiverActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityButton == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_check;
      AppCompatCheckBox checkoutReceiverActivityCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityCheck == null) {
        break missingId;
      }

      // The step indicator is expected to be a LinearLayout. A different container class under
      // this id fails the cast in the same way.
      id = R.id.checkout_receiver_activity_checkout_step_indicator;
      LinearLayout checkoutReceiverActivityCheckoutStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityCheckoutStepIndicator == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_gender_error;
      TextView checkoutReceiverActivityGenderError = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityGenderError == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_gender_female;
      RadioButton checkoutReceiverActivityGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityGenderFemale == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_gender_male;
      RadioButton checkoutReceiverActivityGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityGenderMale == null) {
        break missingId;
      }

      // The group is looked up after its two RadioButtons. Both lookups search the whole tree from
      // rootView, so they succeed whether or not the buttons sit inside the group.
      id = R.id.checkout_receiver_activity_gender_radio_group;
      RadioGroup checkoutReceiverActivityGenderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityGenderRadioGroup == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_receiver_header;
      TextView checkoutReceiverActivityReceiverHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityReceiverHeader == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_receiver_last_name;
      EditText checkoutReceiverActivityReceiverLastName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityReceiverLastName == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_receiver_last_name_layout;
      TextInputLayout checkoutReceiverActivityReceiverLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityReceiverLastNameLayout == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_receiver_layout;
      LinearLayout checkoutReceiverActivityReceiverLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityReceiverLayout == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_receiver_name;
      EditText checkoutReceiverActivityReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityReceiverName == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_receiver_name_layout;
      TextInputLayout checkoutReceiverActivityReceiverNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityReceiverNameLayout == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_receiver_phone;
      EditText checkoutReceiverActivityReceiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityReceiverPhone == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_receiver_phone_layout;
      TextInputLayout checkoutReceiverActivityReceiverPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityReceiverPhoneLayout == null) {
        break missingId;
      }

      // The receiver prefix Spinner, its error text and its container are looked up one after
      // another. Any one of them missing aborts the bind just as a missing text field would.
      id = R.id.checkout_receiver_activity_receiver_prefix;
      Spinner checkoutReceiverActivityReceiverPrefix = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityReceiverPrefix == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_receiver_prefix_error;
      TextView checkoutReceiverActivityReceiverPrefixError = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityReceiverPrefixError == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_receiver_prefix_layout;
      LinearLayout checkoutReceiverActivityReceiverPrefixLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivityReceiverPrefixLayout == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_header;
      TextView checkoutReceiverActivitySenderHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderHeader == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_last_name;
      EditText checkoutReceiverActivitySenderLastName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderLastName == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_last_name_layout;
      TextInputLayout checkoutReceiverActivitySenderLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderLastNameLayout == null) {
        break missingId;
      }

      // The sender container is looked up in the middle of the sender fields. As with all lookups,
      // its position affects only which missing id is reported first.
      id = R.id.checkout_receiver_activity_sender_layout;
      LinearLayout checkoutReceiverActivitySenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderLayout == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_name;
      EditText checkoutReceiverActivitySenderName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderName == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_name_layout;
      TextInputLayout checkoutReceiverActivitySenderNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderNameLayout == null) {
        break missingId;
      }

      // The password field is required like every other view here. A layout variant without it
      // cannot be bound by this class.
      id = R.id.checkout_receiver_activity_sender_password;
      EditText checkoutReceiverActivitySenderPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderPassword == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_password_layout;
      TextInputLayout checkoutReceiverActivitySenderPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderPasswordLayout == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_phone;
      EditText checkoutReceiverActivitySenderPhone = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderPhone == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_phone_layout;
      TextInputLayout checkoutReceiverActivitySenderPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderPhoneLayout == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_prefix;
      Spinner checkoutReceiverActivitySenderPrefix = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderPrefix == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_prefix_error;
      TextView checkoutReceiverActivitySenderPrefixError = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderPrefixError == null) {
        break missingId;
      }

      // As on the receiver side, the sender prefix is covered by three separate lookups: Spinner,
      // error text and container.
      id = R.id.checkout_receiver_activity_sender_prefix_layout;
      LinearLayout checkoutReceiverActivitySenderPrefixLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderPrefixLayout == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_username;
      EditText checkoutReceiverActivitySenderUsername = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderUsername == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_activity_sender_username_layout;
      TextInputLayout checkoutReceiverActivitySenderUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverActivitySenderUsernameLayout == null) {
        break missingId;
      }

      // This is one of two ids looked up here without the "activity" part of the prefix, so they
      // must match the layout exactly as written.
      id = R.id.checkout_receiver_birthdate;
      EditText checkoutReceiverBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverBirthdate == null) {
        break missingId;
      }

      id = R.id.checkout_receiver_birthdate_layout;
      TextInputLayout checkoutReceiverBirthdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReceiverBirthdateLayout == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every required view was found and
      // none is null.
      id = R.id.register_activity_biodata_gender_title;
      TextView registerActivityBiodataGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityBiodataGenderTitle == null) {
        break missingId;
      }

      // Casts the root as described for the rootView field. The argument order must match the
      // constructor's parameter list one to one.
      return new CheckoutReceiverActivityBinding((ConstraintLayout) rootView, binding_appBarToolbar,
          checkoutReceiverActivityButton, checkoutReceiverActivityCheck,
          checkoutReceiverActivityCheckoutStepIndicator, checkoutReceiverActivityGenderError,
          checkoutReceiverActivityGenderFemale, checkoutReceiverActivityGenderMale,
          checkoutReceiverActivityGenderRadioGroup, checkoutReceiverActivityReceiverHeader,
          checkoutReceiverActivityReceiverLastName, checkoutReceiverActivityReceiverLastNameLayout,
          checkoutReceiverActivityReceiverLayout, checkoutReceiverActivityReceiverName,
          checkoutReceiverActivityReceiverNameLayout, checkoutReceiverActivityReceiverPhone,
          checkoutReceiverActivityReceiverPhoneLayout, checkoutReceiverActivityReceiverPrefix,
          checkoutReceiverActivityReceiverPrefixError, checkoutReceiverActivityReceiverPrefixLayout,
          checkoutReceiverActivitySenderHeader, checkoutReceiverActivitySenderLastName,
          checkoutReceiverActivitySenderLastNameLayout, checkoutReceiverActivitySenderLayout,
          checkoutReceiverActivitySenderName, checkoutReceiverActivitySenderNameLayout,
          checkoutReceiverActivitySenderPassword, checkoutReceiverActivitySenderPasswordLayout,
          checkoutReceiverActivitySenderPhone, checkoutReceiverActivitySenderPhoneLayout,
          checkoutReceiverActivitySenderPrefix, checkoutReceiverActivitySenderPrefixError,
          checkoutReceiverActivitySenderPrefixLayout, checkoutReceiverActivitySenderUsername,
          checkoutReceiverActivitySenderUsernameLayout, checkoutReceiverBirthdate,
          checkoutReceiverBirthdateLayout, registerActivityBiodataGenderTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, for example ending in
    // id/checkout_receiver_activity_sender_password when that field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as NullPointerException with the resource name appended. Only the first
    // missing view in lookup order is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
