/*
 * Gives typed, non-null references to the views of the medicall_form_activity layout, so calling
 * code can read and change the form's text fields, radio options, spinner, buttons and sections
 * without looking each one up. An instance comes either from inflate, which builds the layout and
 * hands its root to bind, or from bind alone on a view tree that already exists. bind searches
 * under rootView for every required ID in a fixed order. It then either passes all of them to the
 * private constructor or throws, naming the first one it could not find. All fields are final and
 * set only in that constructor, so one binding always refers to a single view tree.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Callers may use any public field without a null check, because bind only builds an instance once
 * every lookup has returned a view.
 */
public final class MedicallFormActivityBinding implements ViewBinding {
  /**
   * This is the same view that was given to bind, cast to LinearLayout; it stays private and is
   * reached through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonKirim;

  @NonNull
  public final Button buttonToNotifikasi;

  @NonNull
  public final TextView checkoutAddressActivityTimeTitle;

  @NonNull
  public final EditText editTextAddress;

  @NonNull
  public final EditText editTextAllergy;

  @NonNull
  public final EditText editTextAppointment;

  @NonNull
  public final EditText editTextBirthDate;

  @NonNull
  public final EditText editTextBirthDatePatient;

  @NonNull
  public final EditText editTextChiefComplain;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextEmailPatient;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextNamePatient;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextPhonePatient;

  @NonNull
  public final EditText editTextSpecificRequest;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final LinearLayout layoutAppointment;

  @NonNull
  public final ScrollView layoutMain;

  @NonNull
  public final LinearLayout layoutPatient;

  @NonNull
  public final LinearLayout layoutSuccess;

  /**
   * Each radio option is bound alongside its RadioGroup, so code can either read a group's checked
   * ID or act on a single button; which button sits in which group is fixed by the layout, not
   * recorded in these fields.
   */
  @NonNull
  public final AppCompatRadioButton radioAppointmentLater;

  @NonNull
  public final AppCompatRadioButton radioAppointmentNow;

  @NonNull
  public final AppCompatRadioButton radioGenderFemale;

  @NonNull
  public final AppCompatRadioButton radioGenderMale;

  @NonNull
  public final AppCompatRadioButton radioGenderPatientFemale;

  @NonNull
  public final AppCompatRadioButton radioGenderPatientMale;

  @NonNull
  public final RadioGroup radioGroupAppointment;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final RadioGroup radioGroupGenderPatient;

  @NonNull
  public final RadioGroup radioGroupPatient;

  @NonNull
  public final AppCompatRadioButton radioPatientOther;

  @NonNull
  public final AppCompatRadioButton radioPatientSelf;

  @NonNull
  public final Spinner spinnerService;

  @NonNull
  public final TextView textViewErrorMessage;

  @NonNull
  public final TextView textViewInfoTitle;

  /**
   * The constructor is private, so bind is the only way in; the arguments are stored as given
   * without checks, relying on bind having rejected every null before the call.
   */
  private MedicallFormActivityBinding(@NonNull LinearLayout rootView, @NonNull Button buttonKirim,
      @NonNull Button buttonToNotifikasi, @NonNull TextView checkoutAddressActivityTimeTitle,
      @NonNull EditText editTextAddress, @NonNull EditText editTextAllergy,
      @NonNull EditText editTextAppointment, @NonNull EditText editTextBirthDate,
      @NonNull EditText editTextBirthDatePatient, @NonNull EditText editTextChiefComplain,
      @NonNull EditText editTextEmail, @NonNull EditText editTextEmailPatient,
      @NonNull EditText editTextName, @NonNull EditText editTextNamePatient,
      @NonNull EditText editTextPhone, @NonNull EditText editTextPhonePatient,
      @NonNull EditText editTextSpecificRequest, @NonNull ImageView imageViewInfo,
      @NonNull LinearLayout layoutAppointment, @NonNull ScrollView layoutMain,
      @NonNull LinearLayout layoutPatient, @NonNull LinearLayout layoutSuccess,
      @NonNull AppCompatRadioButton radioAppointmentLater,
      @NonNull AppCompatRadioButton radioAppointmentNow,
      @NonNull AppCompatRadioButton radioGenderFemale, @NonNull AppCompatRadioButton radioGenderMale,
      @NonNull AppCompatRadioButton radioGenderPatientFemale,
      @NonNull AppCompatRadioButton radioGenderPatientMale,
      @NonNull RadioGroup radioGroupAppointment, @NonNull RadioGroup radioGroupGender,
      @NonNull RadioGroup radioGroupGenderPatient, @NonNull RadioGroup radioGroupPatient,
      @NonNull AppCompatRadioButton radioPatientOther,
      @NonNull AppCompatRadioButton radioPatientSelf, @NonNull Spinner spinnerService,
      @NonNull TextView textViewErrorMessage, @NonNull TextView textViewInfoTitle) {
    // Each field keeps the very view object bind found; the binding holds references only and
    // creates no views of its own.
    this.rootView = rootView;
    this.buttonKirim = buttonKirim;
    this.buttonToNotifikasi = buttonToNotifikasi;
    this.checkoutAddressActivityTimeTitle = checkoutAddressActivityTimeTitle;
    this.editTextAddress = editTextAddress;
    this.editTextAllergy = editTextAllergy;
    this.editTextAppointment = editTextAppointment;
    this.editTextBirthDate = editTextBirthDate;
    this.editTextBirthDatePatient = editTextBirthDatePatient;
    this.editTextChiefComplain = editTextChiefComplain;
    this.editTextEmail = editTextEmail;
    this.editTextEmailPatient = editTextEmailPatient;
    this.editTextName = editTextName;
    this.editTextNamePatient = editTextNamePatient;
    this.editTextPhone = editTextPhone;
    this.editTextPhonePatient = editTextPhonePatient;
    this.editTextSpecificRequest = editTextSpecificRequest;
    this.imageViewInfo = imageViewInfo;
    this.layoutAppointment = layoutAppointment;
    this.layoutMain = layoutMain;
    this.layoutPatient = layoutPatient;
    this.layoutSuccess = layoutSuccess;
    this.radioAppointmentLater = radioAppointmentLater;
    this.radioAppointmentNow = radioAppointmentNow;
    this.radioGenderFemale = radioGenderFemale;
    this.radioGenderMale = radioGenderMale;
    this.radioGenderPatientFemale = radioGenderPatientFemale;
    this.radioGenderPatientMale = radioGenderPatientMale;
    this.radioGroupAppointment = radioGroupAppointment;
    this.radioGroupGender = radioGroupGender;
    this.radioGroupGenderPatient = radioGroupGenderPatient;
    this.radioGroupPatient = radioGroupPatient;
    this.radioPatientOther = radioPatientOther;
    this.radioPatientSelf = radioPatientSelf;
    this.spinnerService = spinnerService;
    this.textViewErrorMessage = textViewErrorMessage;
    this.textViewInfoTitle = textViewInfoTitle;
  }

  /**
   * Returns the view the binding was built from; after inflate it is the freshly inflated layout
   * root, and it has a parent only if attachToParent was true or the caller added it later.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicallFormActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and built without a
    // parent's layout params; attaching it, for example through setContentView(binding.getRoot()),
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicallFormActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attaching, and the root is added by hand below, so the
    // inflater returns the layout's own root rather than the parent; the parent is still passed so
    // that layout params suited to it can be created from the layout's attributes.
    View root = inflater.inflate(R.layout.medicall_form_activity, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown while
    // the root is already inside the parent.
    return bind(root);
  }

  /**
   * Expects a view tree built from this layout: the lookups search below rootView, and rootView
   * itself must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static MedicallFormActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The labeled block lets any failed lookup leave with break; id is assigned before each
    // search, so after a break it holds the ID that was just searched for and not found.
    missingId: {
      // The order of these searches decides which ID is reported when several views are missing:
      // if both buttonKirim and editTextName are absent, only buttonKirim appears in the message.
      id = R.id.buttonKirim;
      // findChildViewById returns whatever type the variable asks for, so a view with this ID that
      // is not a Button throws ClassCastException here instead of taking the break path.
      Button buttonKirim = ViewBindings.findChildViewById(rootView, id);
      if (buttonKirim == null) {
        break missingId;
      }

      id = R.id.buttonToNotifikasi;
      Button buttonToNotifikasi = ViewBindings.findChildViewById(rootView, id);
      if (buttonToNotifikasi == null) {
        break missingId;
      }

      // This ID is written with underscores in the layout, unlike most others here; only the Java
      // field uses the camel-case name checkoutAddressActivityTimeTitle.
      id = R.id.checkout_address_activity_time_title;
      TextView checkoutAddressActivityTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityTimeTitle == null) {
        break missingId;
      }

      id = R.id.editTextAddress;
      EditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editTextAllergy;
      EditText editTextAllergy = ViewBindings.findChildViewById(rootView, id);
      if (editTextAllergy == null) {
        break missingId;
      }

      id = R.id.editTextAppointment;
      EditText editTextAppointment = ViewBindings.findChildViewById(rootView, id);
      if (editTextAppointment == null) {
        break missingId;
      }

      id = R.id.editTextBirthDate;
      EditText editTextBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextBirthDate == null) {
        break missingId;
      }

      id = R.id.editTextBirthDatePatient;
      EditText editTextBirthDatePatient = ViewBindings.findChildViewById(rootView, id);
      if (editTextBirthDatePatient == null) {
        break missingId;
      }

      id = R.id.editTextChiefComplain;
      EditText editTextChiefComplain = ViewBindings.findChildViewById(rootView, id);
      if (editTextChiefComplain == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextEmailPatient;
      EditText editTextEmailPatient = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailPatient == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextNamePatient;
      EditText editTextNamePatient = ViewBindings.findChildViewById(rootView, id);
      if (editTextNamePatient == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextPhonePatient;
      EditText editTextPhonePatient = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhonePatient == null) {
        break missingId;
      }

      id = R.id.editTextSpecificRequest;
      EditText editTextSpecificRequest = ViewBindings.findChildViewById(rootView, id);
      if (editTextSpecificRequest == null) {
        break missingId;
      }

      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.layoutAppointment;
      LinearLayout layoutAppointment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppointment == null) {
        break missingId;
      }

      // The same type rule applies here: this ID must name a ScrollView, while layoutAppointment,
      // layoutPatient and layoutSuccess must each be a LinearLayout.
      id = R.id.layoutMain;
      ScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutPatient;
      LinearLayout layoutPatient = ViewBindings.findChildViewById(rootView, id);
      if (layoutPatient == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.radioAppointmentLater;
      AppCompatRadioButton radioAppointmentLater = ViewBindings.findChildViewById(rootView, id);
      if (radioAppointmentLater == null) {
        break missingId;
      }

      id = R.id.radioAppointmentNow;
      AppCompatRadioButton radioAppointmentNow = ViewBindings.findChildViewById(rootView, id);
      if (radioAppointmentNow == null) {
        break missingId;
      }

      id = R.id.radioGenderFemale;
      AppCompatRadioButton radioGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioGenderFemale == null) {
        break missingId;
      }

      id = R.id.radioGenderMale;
      AppCompatRadioButton radioGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (radioGenderMale == null) {
        break missingId;
      }

      id = R.id.radioGenderPatientFemale;
      AppCompatRadioButton radioGenderPatientFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioGenderPatientFemale == null) {
        break missingId;
      }

      id = R.id.radioGenderPatientMale;
      AppCompatRadioButton radioGenderPatientMale = ViewBindings.findChildViewById(rootView, id);
      if (radioGenderPatientMale == null) {
        break missingId;
      }

      id = R.id.radioGroupAppointment;
      RadioGroup radioGroupAppointment = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAppointment == null) {
        break missingId;
      }

      id = R.id.radioGroupGender;
      RadioGroup radioGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGender == null) {
        break missingId;
      }

      id = R.id.radioGroupGenderPatient;
      RadioGroup radioGroupGenderPatient = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGenderPatient == null) {
        break missingId;
      }

      id = R.id.radioGroupPatient;
      RadioGroup radioGroupPatient = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPatient == null) {
        break missingId;
      }

      id = R.id.radioPatientOther;
      AppCompatRadioButton radioPatientOther = ViewBindings.findChildViewById(rootView, id);
      if (radioPatientOther == null) {
        break missingId;
      }

      id = R.id.radioPatientSelf;
      AppCompatRadioButton radioPatientSelf = ViewBindings.findChildViewById(rootView, id);
      if (radioPatientSelf == null) {
        break missingId;
      }

      id = R.id.spinnerService;
      Spinner spinnerService = ViewBindings.findChildViewById(rootView, id);
      if (spinnerService == null) {
        break missingId;
      }

      id = R.id.textViewErrorMessage;
      TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      id = R.id.textViewInfoTitle;
      TextView textViewInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast of rootView is the last check, so a
      // root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view message.
      return new MedicallFormActivityBinding((LinearLayout) rootView, buttonKirim,
          buttonToNotifikasi, checkoutAddressActivityTimeTitle, editTextAddress, editTextAllergy,
          editTextAppointment, editTextBirthDate, editTextBirthDatePatient, editTextChiefComplain,
          editTextEmail, editTextEmailPatient, editTextName, editTextNamePatient, editTextPhone,
          editTextPhonePatient, editTextSpecificRequest, imageViewInfo, layoutAppointment,
          layoutMain, layoutPatient, layoutSuccess, radioAppointmentLater, radioAppointmentNow,
          radioGenderFemale, radioGenderMale, radioGenderPatientFemale, radioGenderPatientMale,
          radioGroupAppointment, radioGroupGender, radioGroupGenderPatient, radioGroupPatient,
          radioPatientOther, radioPatientSelf, spinnerService, textViewErrorMessage,
          textViewInfoTitle);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.alnolin.android:id/buttonKirim", so the message names the exact view missing from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly filled binding; the
    // message is the fixed prefix followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
