/*
 * Turns the konsultasi_konfirmasi layout into one typed object that holds its views. inflate
 * builds the view tree. bind then looks up each required id under the given root and hands every
 * view to the private constructor. Each field is final and set once, so a binding always refers to
 * the tree it was built from. The tree must contain every listed id, the root must be a
 * ConstraintLayout, and the toolbar view must itself pass ToolbarDefaultBinding.bind. Lookups run
 * in a fixed order, so when several ids are absent the exception names only the first one in that
 * order.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

/**
 * Holds only view references and the nested toolbar binding and adds no behaviour of its own, so
 * callers read and change the views directly through the public fields.
 */
public final class KonsultasiKonfirmasiBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind stores this same object in mapCompletionDialogV2Parent too, so
   * both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a binding object, not a View: bind passes the view found under appBarToolbar to
   * ToolbarDefaultBinding.bind and stores the result here.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final Button btnAddPatient;

  @NonNull
  public final AppCompatImageButton btnBackPatient;

  @NonNull
  public final Button btnKonfirmasi;

  @NonNull
  public final AppCompatCheckBox cbConfirmation;

  @NonNull
  public final ImageView checkoutOnepageActionPayment;

  @NonNull
  public final ImageView checkoutOnepageConfirmImagePaymentMethod;

  @NonNull
  public final TextView checkoutOnepageConfirmTextPaymentMethod;

  @NonNull
  public final TextView checkoutOnepageLabelPaymentMethod;

  @NonNull
  public final EditText editTextBirthdate;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final TextView errorBirthdate;

  @NonNull
  public final TextView errorGender;

  @NonNull
  public final TextView errorName;

  @NonNull
  public final ImageView imgPembayaran;

  @NonNull
  public final ConstraintLayout layoutAddPatient;

  @NonNull
  public final LinearLayout layoutBiaya;

  @NonNull
  public final TextInputLayout layoutBirthdate;

  @NonNull
  public final ConstraintLayout layoutChoosePatient;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextInputLayout layoutName;

  @NonNull
  public final LinearLayout layoutPilihPembayaran;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineView;

  /**
   * Same object as rootView, exposed publicly because the root layout carries this id; getRoot
   * returns it as well.
   */
  @NonNull
  public final ConstraintLayout mapCompletionDialogV2Parent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final Spinner spinnerChoosePatient;

  @NonNull
  public final TextView textBiayaPerSesi;

  @NonNull
  public final TextView textHargaKonsul;

  @NonNull
  public final TextView textPromo;

  @NonNull
  public final TextView textPromoKonsul;

  @NonNull
  public final TextView textTotalBiaya;

  @NonNull
  public final TextView titleAddPatient;

  @NonNull
  public final TextView titleChoosePatient;

  @NonNull
  public final TextView titleDataPribadi;

  @NonNull
  public final AppCompatTextView tvConfirmation;

  @NonNull
  public final AppCompatTextView tvPatient;

  /**
   * Private, so instances come only through bind, which has already null-checked every argument.
   * Several parameters share a type, so the argument order at the call in bind must match this
   * list exactly; a swap would still compile.
   */
  private KonsultasiKonfirmasiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull Button btnAddPatient,
      @NonNull AppCompatImageButton btnBackPatient, @NonNull Button btnKonfirmasi,
      @NonNull AppCompatCheckBox cbConfirmation, @NonNull ImageView checkoutOnepageActionPayment,
      @NonNull ImageView checkoutOnepageConfirmImagePaymentMethod,
      @NonNull TextView checkoutOnepageConfirmTextPaymentMethod,
      @NonNull TextView checkoutOnepageLabelPaymentMethod, @NonNull EditText editTextBirthdate,
      @NonNull EditText editTextName, @NonNull TextView errorBirthdate,
      @NonNull TextView errorGender, @NonNull TextView errorName, @NonNull ImageView imgPembayaran,
      @NonNull ConstraintLayout layoutAddPatient, @NonNull LinearLayout layoutBiaya,
      @NonNull TextInputLayout layoutBirthdate, @NonNull ConstraintLayout layoutChoosePatient,
      @NonNull LinearLayout layoutGender, @NonNull ConstraintLayout layoutMain,
      @NonNull TextInputLayout layoutName, @NonNull LinearLayout layoutPilihPembayaran,
      @NonNull View lineView, @NonNull ConstraintLayout mapCompletionDialogV2Parent,
      @NonNull NestedScrollView nestedScrollView, @NonNull RadioButton radioFemale,
      @NonNull RadioGroup radioGroupGender, @NonNull RadioButton radioMale,
      @NonNull Spinner spinnerChoosePatient, @NonNull TextView textBiayaPerSesi,
      @NonNull TextView textHargaKonsul, @NonNull TextView textPromo,
      @NonNull TextView textPromoKonsul, @NonNull TextView textTotalBiaya,
      @NonNull TextView titleAddPatient, @NonNull TextView titleChoosePatient,
      @NonNull TextView titleDataPribadi, @NonNull AppCompatTextView tvConfirmation,
      @NonNull AppCompatTextView tvPatient) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.btnAddPatient = btnAddPatient;
    this.btnBackPatient = btnBackPatient;
    this.btnKonfirmasi = btnKonfirmasi;
    this.cbConfirmation = cbConfirmation;
    this.checkoutOnepageActionPayment = checkoutOnepageActionPayment;
    this.checkoutOnepageConfirmImagePaymentMethod = checkoutOnepageConfirmImagePaymentMethod;
    this.checkoutOnepageConfirmTextPaymentMethod = checkoutOnepageConfirmTextPaymentMethod;
    this.checkoutOnepageLabelPaymentMethod = checkoutOnepageLabelPaymentMethod;
    this.editTextBirthdate = editTextBirthdate;
    this.editTextName = editTextName;
    this.errorBirthdate = errorBirthdate;
    this.errorGender = errorGender;
    this.errorName = errorName;
    this.imgPembayaran = imgPembayaran;
    this.layoutAddPatient = layoutAddPatient;
    this.layoutBiaya = layoutBiaya;
    this.layoutBirthdate = layoutBirthdate;
    this.layoutChoosePatient = layoutChoosePatient;
    this.layoutGender = layoutGender;
    this.layoutMain = layoutMain;
    this.layoutName = layoutName;
    this.layoutPilihPembayaran = layoutPilihPembayaran;
    this.lineView = lineView;
    this.mapCompletionDialogV2Parent = mapCompletionDialogV2Parent;
    this.nestedScrollView = nestedScrollView;
    this.radioFemale = radioFemale;
    this.radioGroupGender = radioGroupGender;
    this.radioMale = radioMale;
    this.spinnerChoosePatient = spinnerChoosePatient;
    this.textBiayaPerSesi = textBiayaPerSesi;
    this.textHargaKonsul = textHargaKonsul;
    this.textPromo = textPromo;
    this.textPromoKonsul = textPromoKonsul;
    this.textTotalBiaya = textTotalBiaya;
    this.titleAddPatient = titleAddPatient;
    this.titleChoosePatient = titleChoosePatient;
    this.titleDataPribadi = titleDataPribadi;
    this.tvConfirmation = tvConfirmation;
    this.tvPatient = tvPatient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater drops the root's XML layout params and attaches it nowhere, so
   * the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static KonsultasiKonfirmasiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiKonfirmasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root from the
    // parent's type. Attaching is left to the next step, so the returned view is the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.konsultasi_konfirmasi, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is attached, so if bind throws, the view has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static KonsultasiKonfirmasiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // id is assigned before each lookup, so at any break it holds the id that failed. For
      // example, if btnAddPatient and lineView were both absent, the block stops at btnAddPatient,
      // and the exception names only that id.
      id = R.id.appBarToolbar;
      // findChildViewById searches below rootView, not rootView itself. It returns null instead of
      // throwing when the id is absent, and that null is what triggers each break.
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // The toolbar is bound as soon as its view is found. If ToolbarDefaultBinding.bind throws,
      // that exception propagates, and the later ids of this layout are never checked.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.btnAddPatient;
      // findChildViewById takes its return type from the variable, so a view of another class
      // under this id fails with ClassCastException at this assignment rather than with the
      // missing-view exception.
      Button btnAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPatient == null) {
        break missingId;
      }

      id = R.id.btnBackPatient;
      AppCompatImageButton btnBackPatient = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPatient == null) {
        break missingId;
      }

      id = R.id.btn_konfirmasi;
      Button btnKonfirmasi = ViewBindings.findChildViewById(rootView, id);
      if (btnKonfirmasi == null) {
        break missingId;
      }

      id = R.id.cb_confirmation;
      AppCompatCheckBox cbConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmation == null) {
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

      id = R.id.editTextBirthdate;
      EditText editTextBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (editTextBirthdate == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.errorBirthdate;
      TextView errorBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (errorBirthdate == null) {
        break missingId;
      }

      id = R.id.errorGender;
      TextView errorGender = ViewBindings.findChildViewById(rootView, id);
      if (errorGender == null) {
        break missingId;
      }

      id = R.id.errorName;
      TextView errorName = ViewBindings.findChildViewById(rootView, id);
      if (errorName == null) {
        break missingId;
      }

      id = R.id.img_pembayaran;
      ImageView imgPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (imgPembayaran == null) {
        break missingId;
      }

      id = R.id.layoutAddPatient;
      ConstraintLayout layoutAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPatient == null) {
        break missingId;
      }

      id = R.id.layout_biaya;
      LinearLayout layoutBiaya = ViewBindings.findChildViewById(rootView, id);
      if (layoutBiaya == null) {
        break missingId;
      }

      id = R.id.layoutBirthdate;
      TextInputLayout layoutBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthdate == null) {
        break missingId;
      }

      id = R.id.layoutChoosePatient;
      ConstraintLayout layoutChoosePatient = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoosePatient == null) {
        break missingId;
      }

      id = R.id.layoutGender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutName;
      TextInputLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_pilih_pembayaran;
      LinearLayout layoutPilihPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (layoutPilihPembayaran == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root view itself carries this id.
      ConstraintLayout mapCompletionDialogV2Parent = (ConstraintLayout) rootView;

      // Lookups continue in the same order as the constructor's parameters, and that order, not
      // the position of views in the layout, decides which id a failure reports.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.radioFemale;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radioGroupGender;
      RadioGroup radioGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGender == null) {
        break missingId;
      }

      id = R.id.radioMale;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.spinnerChoosePatient;
      Spinner spinnerChoosePatient = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChoosePatient == null) {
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

      id = R.id.titleAddPatient;
      TextView titleAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (titleAddPatient == null) {
        break missingId;
      }

      id = R.id.titleChoosePatient;
      TextView titleChoosePatient = ViewBindings.findChildViewById(rootView, id);
      if (titleChoosePatient == null) {
        break missingId;
      }

      id = R.id.titleDataPribadi;
      TextView titleDataPribadi = ViewBindings.findChildViewById(rootView, id);
      if (titleDataPribadi == null) {
        break missingId;
      }

      id = R.id.tv_confirmation;
      AppCompatTextView tvConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmation == null) {
        break missingId;
      }

      id = R.id.tv_patient;
      AppCompatTextView tvPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvPatient == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. Here rootView must be a ConstraintLayout or
      // the cast throws ClassCastException. The same object fills both the private root and
      // mapCompletionDialogV2Parent.
      return new KonsultasiKonfirmasiBinding((ConstraintLayout) rootView, binding_appBarToolbar,
          btnAddPatient, btnBackPatient, btnKonfirmasi, cbConfirmation,
          checkoutOnepageActionPayment, checkoutOnepageConfirmImagePaymentMethod,
          checkoutOnepageConfirmTextPaymentMethod, checkoutOnepageLabelPaymentMethod,
          editTextBirthdate, editTextName, errorBirthdate, errorGender, errorName, imgPembayaran,
          layoutAddPatient, layoutBiaya, layoutBirthdate, layoutChoosePatient, layoutGender,
          layoutMain, layoutName, layoutPilihPembayaran, lineView, mapCompletionDialogV2Parent,
          nestedScrollView, radioFemale, radioGroupGender, radioMale, spinnerChoosePatient,
          textBiayaPerSesi, textHargaKonsul, textPromo, textPromoKonsul, textTotalBiaya,
          titleAddPatient, titleChoosePatient, titleDataPribadi, tvConfirmation, tvPatient);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form, so the message names the id as written in the layout instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a binding with every field
    // filled or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
