/*
 * Binds the konsultasi_update_patient layout: a name field, a birthdate field inside a
 * TextInputLayout, a male/female radio group, three error text views and a confirm button, all
 * exposed as public final fields. Both inflate overloads end in bind, and bind is the only caller
 * of the private constructor. bind looks up twelve children by id in a fixed order and builds the
 * binding only when every one is found. The thirteenth view field is not looked up at all but
 * reuses the root itself.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

public final class KonsultasiUpdatePatientBinding implements ViewBinding {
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
  public final TextInputLayout layoutDataPribadi;

  /**
   * Same object as rootView, because bind assigns the root here instead of searching for a child,
   * so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout mapCompletionDialogV2Parent;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final TextView registerActivityGenderError;

  /**
   * Both radio buttons are found from the root independently of registerActivityGenderRadioGroup,
   * so bind does not check that they actually sit inside that group.
   */
  @NonNull
  public final RadioButton registerActivityGenderFemale;

  @NonNull
  public final LinearLayout registerActivityGenderLayout;

  @NonNull
  public final RadioButton registerActivityGenderMale;

  @NonNull
  public final RadioGroup registerActivityGenderRadioGroup;

  @NonNull
  public final EditText textNama;

  private KonsultasiUpdatePatientBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout birthdateLayout, @NonNull Button btnKonfirmasi,
      @NonNull TextView dobError, @NonNull EditText editTextBirthdate,
      @NonNull TextInputLayout layoutDataPribadi,
      @NonNull LinearLayout mapCompletionDialogV2Parent, @NonNull TextView nameError,
      @NonNull TextView registerActivityGenderError,
      @NonNull RadioButton registerActivityGenderFemale,
      @NonNull LinearLayout registerActivityGenderLayout,
      @NonNull RadioButton registerActivityGenderMale,
      @NonNull RadioGroup registerActivityGenderRadioGroup, @NonNull EditText textNama) {
    this.rootView = rootView;
    this.birthdateLayout = birthdateLayout;
    this.btnKonfirmasi = btnKonfirmasi;
    this.dobError = dobError;
    this.editTextBirthdate = editTextBirthdate;
    this.layoutDataPribadi = layoutDataPribadi;
    this.mapCompletionDialogV2Parent = mapCompletionDialogV2Parent;
    this.nameError = nameError;
    this.registerActivityGenderError = registerActivityGenderError;
    this.registerActivityGenderFemale = registerActivityGenderFemale;
    this.registerActivityGenderLayout = registerActivityGenderLayout;
    this.registerActivityGenderMale = registerActivityGenderMale;
    this.registerActivityGenderRadioGroup = registerActivityGenderRadioGroup;
    this.textNama = textNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiUpdatePatientBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater without a parent for building the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiUpdatePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given, so the parent only supplies
    // layout params; attaching happens through addView, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.konsultasi_update_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiUpdatePatientBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so a layout missing both
      // birthdate_layout and text_nama reports only birthdate_layout.
      id = R.id.birthdate_layout;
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

      id = R.id.layout_data_pribadi;
      TextInputLayout layoutDataPribadi = ViewBindings.findChildViewById(rootView, id);
      if (layoutDataPribadi == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, so this entry can never be the one named
      // in the missing-view error, and it is placed between two lookups without affecting their
      // order.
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

      id = R.id.text_nama;
      EditText textNama = ViewBindings.findChildViewById(rootView, id);
      if (textNama == null) {
        break missingId;
      }

      // The cast of rootView, here and above, happens only after every lookup has passed, so a
      // root of another type fails with ClassCastException, not with the missing-view message.
      return new KonsultasiUpdatePatientBinding((LinearLayout) rootView, birthdateLayout,
          btnKonfirmasi, dobError, editTextBirthdate, layoutDataPribadi,
          mapCompletionDialogV2Parent, nameError, registerActivityGenderError,
          registerActivityGenderFemale, registerActivityGenderLayout, registerActivityGenderMale,
          registerActivityGenderRadioGroup, textNama);
    }
    // id holds the value set just before the failing break, so getResourceName turns the first
    // missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
