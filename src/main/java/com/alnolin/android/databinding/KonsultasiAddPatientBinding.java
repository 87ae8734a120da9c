/*
 * Wraps one inflated konsultasi_add_patient tree and keeps fifteen of its views in final typed
 * fields, so callers need no findViewById calls. Both inflate methods build the tree and pass its
 * root to bind. bind looks up fourteen required views below the root in a fixed order. It then
 * either hands them all to the private constructor or throws, naming the first id it could not
 * find. The root itself must be a LinearLayout and is stored twice, as rootView and as
 * mapCompletionDialogV2Parent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

public final class KonsultasiAddPatientBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind also stores this same object in
   * mapCompletionDialogV2Parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout birthdateLayout;

  @NonNull
  public final Button btnKonfirmasi;

  @NonNull
  public final TextView dobError;

  @NonNull
  public final EditText editTextBirthdate;

  @NonNull
  public final LinearLayout konsulLayout;

  @NonNull
  public final TextInputLayout layoutDataPribadi;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it and getRoot always
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mapCompletionDialogV2Parent;

  @NonNull
  public final TextView nameError;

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
  public final Spinner spinnerKonsulUntuk;

  @NonNull
  public final EditText textNama;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, and every
   * argument has already been found and checked against null.
   */
  private KonsultasiAddPatientBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout birthdateLayout, @NonNull Button btnKonfirmasi,
      @NonNull TextView dobError, @NonNull EditText editTextBirthdate,
      @NonNull LinearLayout konsulLayout, @NonNull TextInputLayout layoutDataPribadi,
      @NonNull LinearLayout mapCompletionDialogV2Parent, @NonNull TextView nameError,
      @NonNull TextView registerActivityGenderError,
      @NonNull RadioButton registerActivityGenderFemale,
      @NonNull LinearLayout registerActivityGenderLayout,
      @NonNull RadioButton registerActivityGenderMale,
      @NonNull RadioGroup registerActivityGenderRadioGroup,
      @NonNull Spinner spinnerKonsulUntuk, @NonNull EditText textNama) {
    this.rootView = rootView;
    this.birthdateLayout = birthdateLayout;
    this.btnKonfirmasi = btnKonfirmasi;
    this.dobError = dobError;
    this.editTextBirthdate = editTextBirthdate;
    this.konsulLayout = konsulLayout;
    this.layoutDataPribadi = layoutDataPribadi;
    this.mapCompletionDialogV2Parent = mapCompletionDialogV2Parent;
    this.nameError = nameError;
    this.registerActivityGenderError = registerActivityGenderError;
    this.registerActivityGenderFemale = registerActivityGenderFemale;
    this.registerActivityGenderLayout = registerActivityGenderLayout;
    this.registerActivityGenderMale = registerActivityGenderMale;
    this.registerActivityGenderRadioGroup = registerActivityGenderRadioGroup;
    this.spinnerKonsulUntuk = spinnerKonsulUntuk;
    this.textNama = textNama;
  }

  /**
   * No lookup happens here; the root was fixed when bind ran and never changes for this instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root's layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static KonsultasiAddPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiAddPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. If
    // LayoutInflater attached the view itself it would return the parent instead of the layout's
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.konsultasi_add_patient, parent, false);
    if (attachToParent) {
      // parent is only dereferenced here, so a null parent is fine when attachToParent is false
      // but throws NullPointerException when it is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiAddPatientBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // with id still holding the failing value. Lookups run top to bottom, so if btn_konfirmasi and
    // text_nama were both missing, the message would name btn_konfirmasi.
    missingId: {
      id = R.id.birthdate_layout;
      // findChildViewById searches below the root and returns null when nothing matches. Its
      // result is cast to the declared type, so an id bound to a different widget class fails with
      // ClassCastException rather than with the message below.
      TextInputLayout birthdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdateLayout == null) {
        break missingId;
      }

      id = R.id.btn_konfirmasi;
      Button btnKonfirmasi = ViewBindings.findChildViewById(rootView, id);
      if (btnKonfirmasi == null) {
        break missingId;
      }

      id = R.id.dob_error;
      TextView dobError = ViewBindings.findChildViewById(rootView, id);
      if (dobError == null) {
        break missingId;
      }

      id = R.id.edit_text_birthdate;
      EditText editTextBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (editTextBirthdate == null) {
        break missingId;
      }

      id = R.id.konsul_layout;
      LinearLayout konsulLayout = ViewBindings.findChildViewById(rootView, id);
      if (konsulLayout == null) {
        break missingId;
      }

      id = R.id.layout_data_pribadi;
      TextInputLayout layoutDataPribadi = ViewBindings.findChildViewById(rootView, id);
      if (layoutDataPribadi == null) {
        break missingId;
      }

      // No lookup and no null check here; this cast, like the one in the return, throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout mapCompletionDialogV2Parent = (LinearLayout) rootView;

      id = R.id.name_error;
      TextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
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

      id = R.id.spinner_konsul_untuk;
      Spinner spinnerKonsulUntuk = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKonsulUntuk == null) {
        break missingId;
      }

      id = R.id.text_nama;
      EditText textNama = ViewBindings.findChildViewById(rootView, id);
      if (textNama == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views.
      return new KonsultasiAddPatientBinding((LinearLayout) rootView, birthdateLayout,
          btnKonfirmasi, dobError, editTextBirthdate, konsulLayout, layoutDataPribadi,
          mapCompletionDialogV2Parent, nameError, registerActivityGenderError,
          registerActivityGenderFemale, registerActivityGenderLayout, registerActivityGenderMale,
          registerActivityGenderRadioGroup, spinnerKonsulUntuk, textNama);
    }
    // getResourceName turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException; bind never returns null and
    // declares no checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
