/*
 * Wraps one inflated konsultasi_daftar tree and exposes twenty-seven of its views as final typed
 * fields. It repeats the form views of the add-patient binding and adds further ImageView,
 * TextView and LinearLayout references. inflate builds the tree and calls bind. bind runs
 * twenty-six id lookups below the root in alphabetical order of their ids, reuses the root as
 * mapCompletionDialogV2Parent, and either constructs the binding or throws with the first missing
 * id's name. The root must be a LinearLayout.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class KonsultasiDaftarBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind stores the same object again in mapCompletionDialogV2Parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout birthdateLayout;

  @NonNull
  public final Button btnKonfirmasi;

  @NonNull
  public final ImageView checkoutOnepageActionPayment;

  @NonNull
  public final ImageView checkoutOnepageConfirmImagePaymentMethod;

  @NonNull
  public final TextView checkoutOnepageConfirmTextPaymentMethod;

  @NonNull
  public final TextView checkoutOnepageLabelPaymentMethod;

  @NonNull
  public final TextView dobError;

  @NonNull
  public final EditText editTextBirthdate;

  @NonNull
  public final ImageView imgPembayaran;

  @NonNull
  public final LinearLayout konsulLayout;

  @NonNull
  public final LinearLayout layoutBiaya;

  @NonNull
  public final TextInputLayout layoutDataPribadi;

  @NonNull
  public final LinearLayout layoutPilihPembayaran;

  /**
   * Filled by casting the root rather than by an id lookup, so it is always identical to getRoot.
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
  public final TextView textBiayaPerSesi;

  @NonNull
  public final TextView textHargaKonsul;

  @NonNull
  public final EditText textNama;

  @NonNull
  public final TextView textPromo;

  @NonNull
  public final TextView textPromoKonsul;

  @NonNull
  public final TextView textTotalBiaya;

  /**
   * Private and purely positional. Ten of the parameters are TextViews, so two of them swapped in
   * bind's call would still compile and quietly bind the wrong views; the argument order there
   * must match this list exactly.
   */
  private KonsultasiDaftarBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout birthdateLayout, @NonNull Button btnKonfirmasi,
      @NonNull ImageView checkoutOnepageActionPayment,
      @NonNull ImageView checkoutOnepageConfirmImagePaymentMethod,
      @NonNull TextView checkoutOnepageConfirmTextPaymentMethod,
      @NonNull TextView checkoutOnepageLabelPaymentMethod, @NonNull TextView dobError,
      @NonNull EditText editTextBirthdate, @NonNull ImageView imgPembayaran,
      @NonNull LinearLayout konsulLayout, @NonNull LinearLayout layoutBiaya,
      @NonNull TextInputLayout layoutDataPribadi, @NonNull LinearLayout layoutPilihPembayaran,
      @NonNull LinearLayout mapCompletionDialogV2Parent, @NonNull TextView nameError,
      @NonNull TextView registerActivityGenderError,
      @NonNull RadioButton registerActivityGenderFemale,
      @NonNull LinearLayout registerActivityGenderLayout,
      @NonNull RadioButton registerActivityGenderMale,
      @NonNull RadioGroup registerActivityGenderRadioGroup,
      @NonNull Spinner spinnerKonsulUntuk, @NonNull TextView textBiayaPerSesi,
      @NonNull TextView textHargaKonsul, @NonNull EditText textNama, @NonNull TextView textPromo,
      @NonNull TextView textPromoKonsul, @NonNull TextView textTotalBiaya) {
    this.rootView = rootView;
    this.birthdateLayout = birthdateLayout;
    this.btnKonfirmasi = btnKonfirmasi;
    this.checkoutOnepageActionPayment = checkoutOnepageActionPayment;
    this.checkoutOnepageConfirmImagePaymentMethod = checkoutOnepageConfirmImagePaymentMethod;
    this.checkoutOnepageConfirmTextPaymentMethod = checkoutOnepageConfirmTextPaymentMethod;
    this.checkoutOnepageLabelPaymentMethod = checkoutOnepageLabelPaymentMethod;
    this.dobError = dobError;
    this.editTextBirthdate = editTextBirthdate;
    this.imgPembayaran = imgPembayaran;
    this.konsulLayout = konsulLayout;
    this.layoutBiaya = layoutBiaya;
    this.layoutDataPribadi = layoutDataPribadi;
    this.layoutPilihPembayaran = layoutPilihPembayaran;
    this.mapCompletionDialogV2Parent = mapCompletionDialogV2Parent;
    this.nameError = nameError;
    this.registerActivityGenderError = registerActivityGenderError;
    this.registerActivityGenderFemale = registerActivityGenderFemale;
    this.registerActivityGenderLayout = registerActivityGenderLayout;
    this.registerActivityGenderMale = registerActivityGenderMale;
    this.registerActivityGenderRadioGroup = registerActivityGenderRadioGroup;
    this.spinnerKonsulUntuk = spinnerKonsulUntuk;
    this.textBiayaPerSesi = textBiayaPerSesi;
    this.textHargaKonsul = textHargaKonsul;
    this.textNama = textNama;
    this.textPromo = textPromo;
    this.textPromoKonsul = textPromoKonsul;
    this.textTotalBiaya = textTotalBiaya;
  }

  /**
   * Returns the view bind was given, unchanged; no search is repeated.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment.
   */
  @NonNull
  public static KonsultasiDaftarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiDaftarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. With attach set to true LayoutInflater
    // returns the parent, not the layout's root, and bind would look for children in the wrong
    // tree.
    View root = inflater.inflate(R.layout.konsultasi_daftar, parent, false);
    if (attachToParent) {
      // Only here is parent used, so passing null with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    // Any missing view makes inflate throw as well, after the tree was created and, if requested,
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static KonsultasiDaftarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each null lookup jumps past the return to the throw, with id naming the failed view. The
    // lookups follow alphabetical id order, not the order in the layout. If img_pembayaran and
    // text_total_biaya were both missing, only img_pembayaran would be reported, because it is
    // checked earlier.
    missingId: {
      // findChildViewById searches the root's descendants. The result is cast to the field's type,
      // so an id on a widget of another class fails with ClassCastException rather than with this
      // method's message.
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

      id = R.id.checkout_onepage_action_payment;
      ImageView checkoutOnepageActionPayment = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageActionPayment == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_image_payment_method;
      ImageView checkoutOnepageConfirmImagePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmImagePaymentMethod == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_text_payment_method;
      TextView checkoutOnepageConfirmTextPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmTextPaymentMethod == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_label_payment_method;
      TextView checkoutOnepageLabelPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageLabelPaymentMethod == null) {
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

      id = R.id.img_pembayaran;
      ImageView imgPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (imgPembayaran == null) {
        break missingId;
      }

      id = R.id.konsul_layout;
      LinearLayout konsulLayout = ViewBindings.findChildViewById(rootView, id);
      if (konsulLayout == null) {
        break missingId;
      }

      id = R.id.layout_biaya;
      LinearLayout layoutBiaya = ViewBindings.findChildViewById(rootView, id);
      if (layoutBiaya == null) {
        break missingId;
      }

      id = R.id.layout_data_pribadi;
      TextInputLayout layoutDataPribadi = ViewBindings.findChildViewById(rootView, id);
      if (layoutDataPribadi == null) {
        break missingId;
      }

      id = R.id.layout_pilih_pembayaran;
      LinearLayout layoutPilihPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (layoutPilihPembayaran == null) {
        break missingId;
      }

      // The root has no id lookup or null check; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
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

      id = R.id.text_biaya_per_sesi;
      TextView textBiayaPerSesi = ViewBindings.findChildViewById(rootView, id);
      if (textBiayaPerSesi == null) {
        break missingId;
      }

      id = R.id.text_harga_konsul;
      TextView textHargaKonsul = ViewBindings.findChildViewById(rootView, id);
      if (textHargaKonsul == null) {
        break missingId;
      }

      id = R.id.text_nama;
      EditText textNama = ViewBindings.findChildViewById(rootView, id);
      if (textNama == null) {
        break missingId;
      }

      id = R.id.text_promo;
      TextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      id = R.id.text_promo_konsul;
      TextView textPromoKonsul = ViewBindings.findChildViewById(rootView, id);
      if (textPromoKonsul == null) {
        break missingId;
      }

      id = R.id.text_total_biaya;
      TextView textTotalBiaya = ViewBindings.findChildViewById(rootView, id);
      if (textTotalBiaya == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeeded; the root is cast a second time for
      // the rootView argument.
      return new KonsultasiDaftarBinding((LinearLayout) rootView, birthdateLayout, btnKonfirmasi,
          checkoutOnepageActionPayment, checkoutOnepageConfirmImagePaymentMethod,
          checkoutOnepageConfirmTextPaymentMethod, checkoutOnepageLabelPaymentMethod, dobError,
          editTextBirthdate, imgPembayaran, konsulLayout, layoutBiaya, layoutDataPribadi,
          layoutPilihPembayaran, mapCompletionDialogV2Parent, nameError, registerActivityGenderError,
          registerActivityGenderFemale, registerActivityGenderLayout, registerActivityGenderMale,
          registerActivityGenderRadioGroup, spinnerKonsulUntuk, textBiayaPerSesi, textHargaKonsul,
          textNama, textPromo, textPromoKonsul, textTotalBiaya);
    }
    // Converts the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
